/*
 * Moves orders, help requests and reservations in both directions between the local database in
 * main_2._ssql and a web service rooted at syncservice._webpath. Each public sub starts a nested
 * resumable state machine. The machine builds a JSON or query-string request on an httpjob,
 * suspends on WaitFor for that job's jobdone event, and on resume writes the outcome into local
 * tables. Completion goes out by CallSubDelayed2 as "<Sub>_completed" with a Boolean to the object
 * stored by _initialize, except AggiornaOrdineLocaleSucloud, which reports to this instance so
 * ScaricaOrdineDaWeb can wait on it. _initialize must run before any other sub, because every
 * state machine uses ba and _mcallback; login headers come from static fields of main_2, and the
 * Field_* helpers turn values into SQL text through syncservice.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Extends the runtime's class base and implements SubDelegator so the three Field_* helpers can
 * also be reached by name through callSub; the state machines are static nested classes that keep
 * a parent reference to this instance.
 */
public class ordinicloudutils extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Name-to-Method table of this class's subs, static so it is filled by the first instance's
     * innerInitialize and then handed to every later BA; the runtime uses it to find subs such as
     * jobdone and the *_completed targets by name.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Target of the *_completed notifications. _class_globals first puts a plain Object here and
     * _initialize then overwrites it with the caller's object, so the order inside _initialize
     * (innerInitialize first, assignment second) is what lets callbacks reach the caller.
     */
    public Object _mcallback = null;
    /**
     * Recreated by _class_globals each time the class globals run.
     */
    public ButtonWrapper _viewconverter = null;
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
     * Sets up the runtime context: the BA is created on the first call only, the shared sub table
     * is filled once per class, and then the class globals run. Every other sub relies on this.ba,
     * which is why _initialize calls this before storing the callback.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            // The BA is bound to the caller's context _ba and to the static table, which is still
            // null for the very first instance; that is why the table is loaded right after and
            // saved back into the static field.
            this.ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.ordinicloudutils");
            if (htSubs == null) {
                // Only the first instance scans the class by reflection; later instances receive
                // the saved table through the BA constructor.
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Both branches end in _class_globals: in shell mode it is looked up and invoked by
        // reflection, otherwise the runtime raises the class_globals event. Either way the globals
        // are reset before _initialize assigns _mcallback.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", ordinicloudutils.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Starts the state machine and returns at its first suspension point, so the caller learns the
     * result only through AggiornaEvasoSucloud_completed(Boolean) on the callback object, never
     * from this call.
     */
    public void _aggiornaevasosucloud(long _idordinelocale, String _evaso, String _stato) throws Exception {
        new ResumableSub_AggiornaEvasoSucloud(this, _idordinelocale, _evaso, _stato).resume(ba, null);
    }

    /**
     * Pushes an order's Evaso flag and optional Stato to POST /Ordini/Stato/ for orders that came
     * from the cloud. It reads the cloud id and operator type of the local head row and returns
     * early for local orders. Otherwise it translates Stato into a numeric Accettato, writes that
     * locally before the request goes out, then posts and reports the HTTP outcome.
     */
    public static class ResumableSub_AggiornaEvasoSucloud extends BA.ResumableSub {
        ordinicloudutils parent;
        long _idordinelocale;
        String _evaso;
        String _stato;
        Map _mapreq = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        long _idordcloud = 0L;
        String _tipoop = "";
        SQL.CursorWrapper _zcursor = null;
        int _numbstato = 0;
        httpjob _jconford = null;

        public ResumableSub_AggiornaEvasoSucloud(ordinicloudutils parent, long _idordinelocale, String _evaso,
                String _stato) {
            this.parent = parent;
            this._idordinelocale = _idordinelocale;
            this._evaso = _evaso;
            this._stato = _stato;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state before doing its work and breaks to run the next one
            // at once. A return either ends the sub or suspends after WaitFor; the runtime later
            // calls resume again with result filled and state already pointing at the receiving
            // case.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _mapreq = new Map();
                        _payload = "";
                        _jsongen = new JSONParser.JSONGenerator();
                        _idordcloud = 0L;
                        // Defaults that hold when the head row is missing: with zero rows
                        // _idordcloud stays 0 and _tipoop stays "T", so state 5 treats the order
                        // as local and nothing is sent.
                        _tipoop = "T";
                        _zcursor = new SQL.CursorWrapper();
                        // The local id is concatenated into the SQL as its decimal text;
                        // ConvertToWrapper wraps the raw cursor returned by ExecQuery so its row
                        // methods can be used.
                        _zcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT ID_Ordine_Cloud, Tipo_Operatore FROM Ordine_Testa WHERE ID_Ordine = "
                                        + BA.NumberToString(_idordinelocale)));
                        break;
                    case 1:
                        state = 4;
                        // With zero rows the read in state 3 is skipped, but the flow still passes
                        // state 4, so the cursor is closed in both cases.
                        if (_zcursor.getRowCount() != 0) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        // Only the first row is read; if several rows matched the id, the later
                        // ones would be ignored.
                        _zcursor.setPosition(0);
                        _idordcloud = _zcursor.GetLong("ID_Ordine_Cloud");
                        _tipoop = _zcursor.GetString("Tipo_Operatore");
                        break;
                    case 4:
                        state = 5;
                        _zcursor.Close();
                        break;
                    case 5:
                        // Only cloud orders (or any order with the fidelity web module) are notified
                        state = 8;
                        // Sends only when the head has a nonzero cloud id and either the operator
                        // type is "C" or main_2._modfidelityweb is on. Example: cloud id 42 with
                        // type "T" and the flag off gives 0L==42 false and !(false||false) true,
                        // so the order is skipped. The same order with type "C" proceeds to state
                        // 8, while cloud id 0 is skipped whatever the flag.
                        if (_idordcloud == 0L || !(_tipoop.equals("C") || main_2._modfidelityweb)) {
                            state = 7;
                        }
                        break;
                    case 7:
                        state = 8;
                        Common.LogImpl("4185860117", "Non cambio Evaso " + _evaso + " su ordine "
                                + BA.NumberToString(_idordinelocale) + " perch\u00e9 locale", Colors.Cyan);
                        // A local order is reported as a success: the caller receives true
                        // although no request was built, and the return ends the sub here because
                        // no WaitFor was registered.
                        Common.CallSubDelayed2(ba, parent._mcallback, "AggiornaEvasoSucloud_completed", true);
                        return;
                    case 8:
                        state = 9;
                        // Initialize must precede Put on the wrapped map. IDOrdine carries the
                        // cloud id read from the head, not the local id passed in.
                        _mapreq.Initialize();
                        _mapreq.Put("IDOrdine", _idordcloud);
                        _mapreq.Put("Evaso", _evaso);
                        break;
                    case 9:
                        state = 36;
                        // A null or empty Stato goes straight to state 36, so only IDOrdine and
                        // Evaso are posted and the local Accettato column is left untouched.
                        if (_stato != null && !_stato.equals("")) {
                            state = 11;
                        }
                        break;
                    case 11:
                        state = 12;
                        _mapreq.Put("Stato", _stato);
                        // Maps the one-letter Stato to the number stored in Accettato: "A" gives
                        // 1, "U" gives 5 and "C" gives 6, while "R" or any other letter keeps the
                        // starting 0. The checks in states 12 to 30 are separate ifs, but a single
                        // string can match only one. Example: "U" fails the "A" and "R" tests,
                        // sets 5 at state 26, fails "C", and reaches state 35 with 5.
                        _numbstato = 0;
                        break;
                    case 12:
                        state = 18;
                        if (_stato.equals("A")) {
                            state = 14;
                        }
                        break;
                    case 14:
                        state = 18;
                        _numbstato = 1;
                        break;
                    case 18:
                        state = 24;
                        if (_stato.equals("R")) {
                            state = 20;
                        }
                        break;
                    case 20:
                        state = 24;
                        _numbstato = 0;
                        break;
                    case 24:
                        state = 30;
                        if (_stato.equals("U")) {
                            state = 26;
                        }
                        break;
                    case 26:
                        state = 30;
                        _numbstato = 5;
                        break;
                    case 30:
                        state = 35;
                        if (_stato.equals("C")) {
                            state = 32;
                        }
                        break;
                    case 32:
                        state = 35;
                        _numbstato = 6;
                        break;
                    case 35:
                        state = 36;
                        // The local Accettato update runs before the HTTP request, so the local
                        // table holds the new state even when the post later fails and the
                        // callback reports false.
                        main_2._ssql.ExecNonQuery("UPDATE Ordine_Testa SET Accettato = " + BA.NumberToString(_numbstato)
                                + " WHERE ID_Ordine = " + BA.NumberToString(_idordinelocale));
                        break;
                    case 36:
                        state = 37;
                        // The map becomes the JSON body; ToPrettyString(1) indents nested levels
                        // by one space.
                        _jsongen.Initialize(_mapreq);
                        _payload = _jsongen.ToPrettyString(1);
                        _jconford = new httpjob();
                        // The job is named "JConfOrd" and raises its event on the parent instance,
                        // whose jobdone sub is empty; the WaitFor below, keyed to this job as
                        // sender, is what receives it.
                        _jconford._initialize(ba, "JConfOrd", parent);
                        // PostString creates the request and queues the job for submission after
                        // the current code yields, so the content type, timeout and headers set on
                        // the following lines are in place before it is sent.
                        _jconford._poststring(syncservice._webpath + "/Ordini/Stato/", _payload);
                        _jconford._getrequest().SetContentType("application/json");
                        // Timeout in milliseconds: 25000 gives the server 25 seconds before the
                        // job fails.
                        _jconford._getrequest().setTimeout(25000);
                        // The server identifies the caller only from these headers: the company id
                        // text, the numeric user id and device serial id converted with
                        // NumberToString, and the login PIN.
                        _jconford._getrequest().SetHeader("Company", main_2._company_id);
                        _jconford._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                        _jconford._getrequest().SetHeader("PIN", main_2._accesso_pin);
                        _jconford._getrequest().SetHeader("SerialID", BA.NumberToString(main_2._disp_seriale_id));
                        Common.LogImpl("4185860154", "Cambio Evaso '" + _evaso + "', Stato '" + _stato + "' ",
                                Colors.Cyan);
                        Common.LogImpl("4185860155", BA.ObjectToString(_mapreq), Colors.Cyan);
                        // Suspends here; when the job finishes, resume is called with result[0]
                        // set to the job, and execution continues at state 43.
                        Common.WaitFor("jobdone", ba, this, _jconford);
                        state = 43;
                        return;
                    case 43:
                        state = 37;
                        _jconford = (httpjob) result[0];
                        break;
                    case 37:
                        // _success is the job's own outcome flag; it is false when the request did
                        // not complete successfully.
                        if (_jconford._success) {
                            state = 39;
                        } else {
                            state = 41;
                        }
                        break;
                    case 39:
                        state = 42;
                        Common.LogImpl("4185860160", "Cambiato Evaso " + _evaso + " su ordine web "
                                + BA.NumberToString(_idordcloud), Colors.Cyan);
                        Common.CallSubDelayed2(ba, parent._mcallback, "AggiornaEvasoSucloud_completed", true);
                        break;
                    case 41:
                        state = 42;
                        Common.LogImpl("4185860163", "Impossibile cambiare Evaso " + _evaso + " su ordine web "
                                + BA.NumberToString(_idordcloud) + ". Errore: "
                                + httputils2service._lasterrormessage, Colors.Red);
                        Common.CallSubDelayed2(ba, parent._mcallback, "AggiornaEvasoSucloud_completed", false);
                        break;
                    case 42:
                        state = -1;
                        // The success and failure branches both meet here, so the job is released
                        // exactly once, after the callback has been queued.
                        _jconford._release();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Tells the web service which local order id now corresponds to a cloud order; its result is
     * raised on this instance rather than on _mcallback.
     */
    public void _aggiornaordinelocalesucloud(long _idordinelocale, long _idordinecloud) throws Exception {
        new ResumableSub_AggiornaOrdineLocaleSucloud(this, _idordinelocale, _idordinecloud).resume(ba, null);
    }

    /**
     * Posts {IDOrdine: cloud id, idOrdinePuntoVendita: local id} to /Ordini/Stato/Cloud/ and
     * reports success or failure through AggiornaOrdineLocaleSucloud_completed. Unlike the other
     * status machines it has no lookup and no early exit: the request is always sent.
     */
    public static class ResumableSub_AggiornaOrdineLocaleSucloud extends BA.ResumableSub {
        ordinicloudutils parent;
        long _idordinelocale;
        long _idordinecloud;
        Map _mapreq = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _jconford = null;

        public ResumableSub_AggiornaOrdineLocaleSucloud(ordinicloudutils parent, long _idordinelocale,
                long _idordinecloud) {
            this.parent = parent;
            this._idordinelocale = _idordinelocale;
            this._idordinecloud = _idordinecloud;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _mapreq = new Map();
                        _payload = "";
                        _jsongen = new JSONParser.JSONGenerator();
                        _mapreq.Initialize();
                        _mapreq.Put("IDOrdine", _idordinecloud);
                        _mapreq.Put("idOrdinePuntoVendita", _idordinelocale);
                        _jsongen.Initialize(_mapreq);
                        _payload = _jsongen.ToPrettyString(1);
                        _jconford = new httpjob();
                        _jconford._initialize(ba, "JConfOrd", parent);
                        // Same endpoint as ConfermaStatoOrdineWeb, which adds Stato and the
                        // modification date and time to these two ids.
                        _jconford._poststring(syncservice._webpath + "/Ordini/Stato/Cloud/", _payload);
                        _jconford._getrequest().SetContentType("application/json");
                        _jconford._getrequest().setTimeout(25000);
                        _jconford._getrequest().SetHeader("Company", main_2._company_id);
                        _jconford._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                        _jconford._getrequest().SetHeader("PIN", main_2._accesso_pin);
                        _jconford._getrequest().SetHeader("SerialID", BA.NumberToString(main_2._disp_seriale_id));
                        Common.WaitFor("jobdone", ba, this, _jconford);
                        state = 7;
                        return;
                    case 7:
                        state = 1;
                        _jconford = (httpjob) result[0];
                        break;
                    case 1:
                        if (_jconford._success) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        Common.LogImpl("4185794593", "Cambiato ID_Ordine " + BA.NumberToString(_idordinelocale)
                                + " su ordine web " + BA.NumberToString(_idordinecloud), Colors.Cyan);
                        // The result is awaited by this class itself (see ScaricaOrdineDaWeb)
                        Common.CallSubDelayed2(ba, parent, "AggiornaOrdineLocaleSucloud_completed", true);
                        break;
                    case 5:
                        state = 6;
                        Common.LogImpl("4185794596", "Impossibile cambiare ID_Ordine "
                                + BA.NumberToString(_idordinelocale) + " su ordine web "
                                + BA.NumberToString(_idordinecloud) + ". Errore: "
                                + httputils2service._lasterrormessage, Colors.Red);
                        // On false, ScaricaOrdineDaWeb stops before writing the downloaded head
                        // whenever it asked for this confirmation.
                        Common.CallSubDelayed2(ba, parent, "AggiornaOrdineLocaleSucloud_completed", false);
                        break;
                    case 6:
                        state = -1;
                        // Released after the completion is queued, on both branches.
                        _jconford._release();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Has an empty body: the event raised by CallSubDelayed2 on this instance is taken by the
     * WaitFor in ScaricaOrdineDaWeb, which reads the Boolean from result[0].
     */
    public void _aggiornaordinelocalesucloud_completed(boolean _success) throws Exception {}

    /**
     * Resets the instance globals. innerInitialize runs this before _initialize replaces the
     * placeholder callback, so running it afterwards would drop the stored callback.
     */
    public String _class_globals() throws Exception {
        _mcallback = new Object();
        _viewconverter = new ButtonWrapper();
        return "";
    }

    /**
     * Confirms a help request to the web service and, on success, removes it from the local
     * archive; the outcome arrives as ConfermaRichiestaAiuto_completed.
     */
    public void _confermarichiestaaiuto(long _idrichiestaaiuto) throws Exception {
        new ResumableSub_ConfermaRichiestaAiuto(this, _idrichiestaaiuto).resume(ba, null);
    }

    /**
     * Sends a PUT with an empty body to /Ordini/RichiestaAiuto/<company>?idRichiestaAiuto=<id>.
     * When the job succeeds, the local Archivio_RichiesteAiuto row is marked Evasa and then
     * deleted; in both outcomes the callback carries the job's success flag.
     */
    public static class ResumableSub_ConfermaRichiestaAiuto extends BA.ResumableSub {
        ordinicloudutils parent;
        long _idrichiestaaiuto;
        httpjob _jput = null;

        public ResumableSub_ConfermaRichiestaAiuto(ordinicloudutils parent, long _idrichiestaaiuto) {
            this.parent = parent;
            this._idrichiestaaiuto = _idrichiestaaiuto;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _jput = new httpjob();
                        _jput._initialize(ba, "jPut", parent);
                        // _download sets up the job and its URL. InitializePut2 then replaces the
                        // request with a PUT to the same URL whose body is the UTF-8 bytes of an
                        // empty string, so the method actually sent is PUT.
                        _jput._download(syncservice._webpath + "/Ordini/RichiestaAiuto/" + main_2._company_id
                                + "?idRichiestaAiuto=" + BA.NumberToString(_idrichiestaaiuto));
                        _jput._getrequest().InitializePut2(syncservice._webpath + "/Ordini/RichiestaAiuto/"
                                + main_2._company_id + "?idRichiestaAiuto=" + BA.NumberToString(_idrichiestaaiuto),
                                "".getBytes("UTF8"));
                        _jput._getrequest().SetContentType("application/json");
                        _jput._getrequest().setTimeout(25000);
                        // Only User and PIN headers are set here; the company id travels in the
                        // path instead of a Company header.
                        _jput._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                        _jput._getrequest().SetHeader("PIN", main_2._accesso_pin);
                        Common.WaitFor("jobdone", ba, this, _jput);
                        state = 5;
                        return;
                    case 5:
                        state = 1;
                        _jput = (httpjob) result[0];
                        break;
                    case 1:
                        state = 4;
                        // A failed request skips the local changes, so the help request stays in
                        // the archive.
                        if (_jput._success) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        // The Evasa update is followed by the delete of the same row, so after
                        // success no row with this ID remains.
                        main_2._ssql.ExecNonQuery("UPDATE Archivio_RichiesteAiuto SET Evasa = '1' WHERE ID = "
                                + BA.NumberToString(_idrichiestaaiuto));
                        main_2._ssql.ExecNonQuery("DELETE FROM Archivio_RichiesteAiuto WHERE ID = "
                                + BA.NumberToString(_idrichiestaaiuto));
                        break;
                    case 4:
                        state = -1;
                        // The flag is read from the job before the job is released, so the value
                        // passed is the job's final outcome.
                        Common.CallSubDelayed2(ba, parent._mcallback, "ConfermaRichiestaAiuto_completed",
                                _jput._success);
                        _jput._release();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Confirms a cloud order's new Stato to the web service, with the given date and time, and
     * applies it locally once the service accepts it.
     */
    public void _confermastatoordineweb(long _idordinecloud, long _idordinelocale, String _stato, String _dataordine,
            String _oraordine) throws Exception {
        new ResumableSub_ConfermaStatoOrdineWeb(this, _idordinecloud, _idordinelocale, _stato, _dataordine,
                _oraordine).resume(ba, null);
    }

    /**
     * Posts the ids, Stato, date and time to /Ordini/Stato/Cloud/ and writes the local head only
     * after success. For "A" it then prints the order when auto-printing of cloud orders is on,
     * updates product availability and refreshes the main grid. For any accepted request it
     * rebuilds the order JSON through utils._creajson_ordine before reporting true. On failure the
     * local head is left as it was and false is reported.
     */
    public static class ResumableSub_ConfermaStatoOrdineWeb extends BA.ResumableSub {
        ordinicloudutils parent;
        long _idordinecloud;
        long _idordinelocale;
        String _stato;
        String _dataordine;
        String _oraordine;
        Map _mapreq = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _jconford = null;
        int _intstato = 0;

        public ResumableSub_ConfermaStatoOrdineWeb(ordinicloudutils parent, long _idordinecloud, long _idordinelocale,
                String _stato, String _dataordine, String _oraordine) {
            this.parent = parent;
            this._idordinecloud = _idordinecloud;
            this._idordinelocale = _idordinelocale;
            this._stato = _stato;
            this._dataordine = _dataordine;
            this._oraordine = _oraordine;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _mapreq = new Map();
                        _payload = "";
                        _jsongen = new JSONParser.JSONGenerator();
                        _mapreq.Initialize();
                        _mapreq.Put("IDOrdine", _idordinecloud);
                        _mapreq.Put("idOrdinePuntoVendita", _idordinelocale);
                        _mapreq.Put("Stato", _stato);
                        // The same date and time strings are sent as the modification moment and
                        // later stored locally as DataConsegna and OraConsegna.
                        _mapreq.Put("DataModificaStato", _dataordine);
                        _mapreq.Put("OraModificaStato", _oraordine);
                        _jsongen.Initialize(_mapreq);
                        _payload = _jsongen.ToPrettyString(1);
                        _jconford = new httpjob();
                        _jconford._initialize(ba, "JConfOrd", parent);
                        _jconford._poststring(syncservice._webpath + "/Ordini/Stato/Cloud/", _payload);
                        _jconford._getrequest().SetContentType("application/json");
                        _jconford._getrequest().setTimeout(25000);
                        _jconford._getrequest().SetHeader("Company", main_2._company_id);
                        _jconford._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                        _jconford._getrequest().SetHeader("PIN", main_2._accesso_pin);
                        _jconford._getrequest().SetHeader("SerialID", BA.NumberToString(main_2._disp_seriale_id));
                        Common.WaitFor("jobdone", ba, this, _jconford);
                        state = 25;
                        return;
                    case 25:
                        state = 1;
                        _jconford = (httpjob) result[0];
                        break;
                    case 1:
                        if (_jconford._success) {
                            state = 3;
                        } else {
                            state = 23;
                        }
                        break;
                    case 3:
                        state = 4;
                        // Numeric Accettato for the local row: "A" gives 1 and "R" gives 0. Any
                        // other value also keeps 0, because the else-if falls through to state 9
                        // without changing it.
                        _intstato = 0;
                        break;
                    case 4:
                        state = 9;
                        if (_stato.equals("A")) {
                            state = 6;
                        } else if (_stato.equals("R")) {
                            state = 8;
                        }
                        break;
                    case 6:
                        state = 9;
                        _intstato = 1;
                        break;
                    case 8:
                        state = 9;
                        _intstato = 0;
                        break;
                    case 9:
                        {
                            state = 10;
                            // The three values are bound to the ? placeholders in list order,
                            // while the local id is concatenated into the WHERE text. Example:
                            // Stato "A" with date d and time t writes Accettato "1", DataConsegna
                            // d and OraConsegna t.
                            List args = new List();
                            args.Initialize();
                            args.Add(BA.NumberToString(_intstato));
                            args.Add(_dataordine);
                            args.Add(_oraordine);
                            main_2._ssql.ExecNonQuery2("UPDATE Ordine_Testa SET Accettato = ?, DataConsegna = ?, OraConsegna = ? WHERE ID_Ordine = "
                                    + BA.NumberToString(_idordinelocale), args);
                            break;
                        }
                    case 10:
                        state = 21;
                        // Only an accepted order triggers printing and availability work; other
                        // states go straight to state 21.
                        if (_stato.equals("A")) {
                            state = 13;
                        }
                        break;
                    case 13:
                        state = 16;
                        // Printing depends on main_2._stampaautoordcloud, while availability is
                        // refreshed for every accepted order.
                        if (main_2._stampaautoordcloud) {
                            state = 15;
                        }
                        break;
                    case 15:
                        state = 16;
                        utils._lanciastampacomanda(ba, _idordinelocale, false, 0, false,
                                (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
                        break;
                    case 16:
                        state = 17;
                        utils._aggiornadisponibilitaordine(ba, _idordinelocale);
                        break;
                    case 17:
                        state = 21;
                        // The grid refresh sub of main_2 is called only while that activity is not
                        // paused.
                        if (!Common.IsPaused(ba, main_2.getObject())) {
                            state = 19;
                        }
                        break;
                    case 19:
                        state = 21;
                        Common.CallSubNew(ba, main_2.getObject(), "AggiornaDisponib_GrigliaProdotti");
                        break;
                    case 21:
                        state = 24;
                        // The long local id is narrowed to int for this call, so it keeps its
                        // value only within the int range.
                        utils._creajson_ordine(ba, (int) _idordinelocale, false, false,
                                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null), false,
                                false, "ConfermaStatoOrdineWeb");
                        Common.LogImpl("4185598009", "Cambiato ID_Ordine " + BA.NumberToString(_idordinelocale)
                                + " su ordine web " + BA.NumberToString(_idordinecloud), Colors.Cyan);
                        // Success is reported to _mcallback only after the local update and JSON
                        // rebuild have run.
                        Common.CallSubDelayed2(ba, parent._mcallback, "ConfermaStatoOrdineWeb_completed", true);
                        break;
                    case 23:
                        state = 24;
                        Common.LogImpl("4185598012", "Impossibile cambiare ID_Ordine "
                                + BA.NumberToString(_idordinelocale) + " su ordine web "
                                + BA.NumberToString(_idordinecloud) + ". Errore: "
                                + httputils2service._lasterrormessage, Colors.Red);
                        // The failure path makes no local change before reporting false.
                        Common.CallSubDelayed2(ba, parent._mcallback, "ConfermaStatoOrdineWeb_completed", false);
                        break;
                    case 24:
                        state = -1;
                        _jconford._release();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Delegates to syncservice's Field_GetBoolean through CallSubNew2 and converts the result to
     * text. Callers splice the returned text directly into SQL where a value belongs, as the "'1'"
     * alternative in ScaricaOrdineDaWeb shows.
     */
    public String _field_getboolean(Object _field) throws Exception {
        return BA.ObjectToString(Common.CallSubNew2(ba, syncservice.getObject(), "Field_GetBoolean", _field));
    }

    /**
     * Same delegation for dates: the raw text and a pattern such as "yyyy/MM/dd" go to
     * syncservice's Field_GetDate, and the result comes back as text for concatenation into SQL.
     */
    public String _field_getdate(String _fielddata, String _dataformat) throws Exception {
        return BA.ObjectToString(Common.CallSubNew3(ba, syncservice.getObject(), "Field_GetDate", _fielddata,
                _dataformat));
    }

    /**
     * Delegates to syncservice's Field_GetString; the returned text stands in the SQL statement in
     * place of a value, so any quoting the statement needs is left to that sub.
     */
    public String _field_getstring(Object _field) throws Exception {
        return BA.ObjectToString(Common.CallSubNew2(ba, syncservice.getObject(), "Field_GetString", _field));
    }

    /**
     * Builds an initialized runtime List holding the values in argument order, ready for
     * ExecNonQuery2. The count and order must match the ? placeholders of the statement; for
     * example, queryArgs(a, b) binds a to the first ? and b to the second.
     */
    private static List queryArgs(Object... values) {
        List args = new List();
        args.Initialize();
        for (Object value : values) {
            args.Add(value);
        }
        return args;
    }

    /**
     * Entry point that must be called first. It builds the runtime context and runs the class
     * globals, and only then stores _callback as the target of every *_completed event except
     * AggiornaOrdineLocaleSucloud_completed.
     */
    public String _initialize(BA _ba, Object _callback) throws Exception {
        innerInitialize(_ba);
        _mcallback = _callback;
        return "";
    }

    /**
     * Uploads a local order with all its rows and customer data; the outcome arrives as
     * InviaOrdineAWeb_completed.
     */
    public void _inviaordineaweb(long _id_ord) throws Exception {
        new ResumableSub_InviaOrdineAWeb(this, _id_ord).resume(ba, null);
    }

    /**
     * Reads the head row and the Ordine_Det, Ordine_Personalizzazioni, Ordine_Variazioni,
     * Ordine_RigheLibere and Ordine_RigheMultiple rows of a local order, plus the customer,
     * delivery address and contact. It nests them into one JSON document posted to /Ordini/Cloud,
     * translating table and account ids through Tab_Tavoli and Tab_Conti on the way out. When the
     * post succeeds, the ID_Ordine_Cloud returned by the service is written onto the local head; a
     * failure to parse that reply is only logged. The callback carries the HTTP outcome, not the
     * parse outcome.
     */
    public static class ResumableSub_InviaOrdineAWeb extends BA.ResumableSub {
        ordinicloudutils parent;
        long _id_ord;
        Map _mapordine = null;
        Map _maptesta = null;
        List _lstdettagli = null;
        List _lstpers = null;
        List _lstvaria = null;
        List _lstrighelibere = null;
        List _lstrighemultip = null;
        SQL.CursorWrapper _tcursor = null;
        String _personarif = "";
        long _idtavweb = 0L;
        SQL.CursorWrapper _cnvcursor = null;
        long _idcntweb = 0L;
        SQL.CursorWrapper _dcursor = null;
        int _i = 0;
        Map _rowmap = null;
        List _lstanagr = null;
        Map _mapanagr = null;
        Map _mapanagrcompl = null;
        Map _mapindirizzi = null;
        Map _mapcontatti = null;
        List _lstanagrdc = null;
        List _lstanagrcontatto = null;
        List _lstanagrindirizzo = null;
        SQL.CursorWrapper _indcursor = null;
        SQL.CursorWrapper _contcursor = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsonmaker = null;
        boolean _reqsucc = false;
        httpjob _jobio = null;
        JSONParser _jsontomap = null;
        String _strres = "";
        Map _newidordcloudmap = null;
        long _newidordcloud = 0L;
        /**
         * Bounds of the five row loops: each step is 1 and each limit is the row count minus one,
         * so an empty table gives limit -1 and the loop body never runs.
         */
        int step79;
        int limit79;
        int step110;
        int limit110;
        int step121;
        int limit121;
        int step135;
        int limit135;
        int step150;
        int limit150;

        public ResumableSub_InviaOrdineAWeb(ordinicloudutils parent, long _id_ord) {
            this.parent = parent;
            this._id_ord = _id_ord;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                // The try wraps every state: when catchState is nonzero an exception jumps to that
                // state, otherwise it is rethrown out of resume.
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _mapordine = new Map();
                            _maptesta = new Map();
                            _lstdettagli = new List();
                            _lstpers = new List();
                            _lstvaria = new List();
                            _lstrighelibere = new List();
                            _lstrighemultip = new List();
                            _mapordine.Initialize();
                            _maptesta.Initialize();
                            _lstdettagli.Initialize();
                            _lstpers.Initialize();
                            _lstvaria.Initialize();
                            _lstrighelibere.Initialize();
                            _lstrighemultip.Initialize();
                            _tcursor = new SQL.CursorWrapper();
                            _tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT * FROM Ordine_Testa WHERE ID_Ordine = "
                                            + BA.NumberToString(_id_ord)));
                            break;
                        case 1:
                            // When the order id has no head row, the cursor is closed,
                            // InviaOrdineAWeb_completed is raised with true, and the sub ends
                            // without building or sending anything.
                            if (_tcursor.getRowCount() == 0) {
                                state = 3;
                            } else {
                                state = 5;
                            }
                            break;
                        case 3:
                            state = 26;
                            _tcursor.Close();
                            Common.CallSubDelayed2(ba, parent._mcallback, "InviaOrdineAWeb_completed", true);
                            return;
                        case 5:
                            state = 6;
                            _tcursor.setPosition(0);
                            _personarif = "";
                            _personarif = _tcursor.GetString("PersonaRif");
                            break;
                        case 6:
                            state = 9;
                            // PersonaRif is cut to its first 50 characters before sending; a
                            // 62-character name is sent as characters 0 to 49.
                            if (_personarif.length() > 50) {
                                state = 8;
                            }
                            break;
                        case 8:
                            state = 9;
                            _personarif = _personarif.substring(0, 50);
                            break;
                        case 9:
                            state = 10;
                            // Starts with the local table id and replaces it with
                            // Tab_Tavoli.ID_Tavolo_Locale when a matching row exists. Example:
                            // ID_Tavolo 3 whose row has ID_Tavolo_Locale 7 is sent as 7. With no
                            // matching row, 3 is sent unchanged, and ids of 0 or less skip the
                            // lookup.
                            _idtavweb = _tcursor.GetLong("ID_Tavolo");
                            _cnvcursor = new SQL.CursorWrapper();
                            break;
                        case 10:
                            state = 17;
                            if (_tcursor.GetLong("ID_Tavolo") > 0L) {
                                state = 12;
                            }
                            break;
                        case 12:
                            state = 13;
                            _cnvcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT ID_Tavolo_Locale FROM Tab_Tavoli WHERE ID_Tavolo = "
                                            + BA.NumberToString(_tcursor.GetLong("ID_Tavolo"))));
                            break;
                        case 13:
                            state = 16;
                            // The conversion cursor is closed in state 16 only on the branch that
                            // opened it; with no table id the flow jumps from state 10 to 17.
                            if (_cnvcursor.getRowCount() != 0) {
                                state = 15;
                            }
                            break;
                        case 15:
                            state = 16;
                            _cnvcursor.setPosition(0);
                            _idtavweb = _cnvcursor.GetLong("ID_Tavolo_Locale");
                            break;
                        case 16:
                            state = 17;
                            _cnvcursor.Close();
                            break;
                        case 17:
                            state = 18;
                            // Same translation for the account: IDConto is replaced with
                            // Tab_Conti.IDConto_Locale from the row whose ID matches, and kept as
                            // it is when no row matches or the id is 0 or less.
                            _idcntweb = _tcursor.GetLong("IDConto");
                            break;
                        case 18:
                            state = 25;
                            if (_tcursor.GetLong("IDConto") > 0L) {
                                state = 20;
                            }
                            break;
                        case 20:
                            state = 21;
                            _cnvcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT IDConto_Locale FROM Tab_Conti WHERE ID = "
                                            + BA.NumberToString(_tcursor.GetLong("IDConto"))));
                            break;
                        case 21:
                            state = 24;
                            if (_cnvcursor.getRowCount() != 0) {
                                state = 23;
                            }
                            break;
                        case 23:
                            state = 24;
                            _cnvcursor.setPosition(0);
                            _idcntweb = _cnvcursor.GetLong("IDConto_Locale");
                            break;
                        case 24:
                            state = 25;
                            _cnvcursor.Close();
                            break;
                        case 25:
                            state = 26;
                            // Head keys repeat the column names, with these exceptions: ID_Tavolo
                            // and IDConto carry the translated ids, PersonaRif the shortened text,
                            // IDPVRitiro the static main_2._idpuntovendita instead of a column,
                            // and Fattura a fixed 0.
                            _maptesta.Put("ID_Ordine", _id_ord);
                            _maptesta.Put("ID_Azienda", _tcursor.GetLong("ID_Azienda"));
                            _maptesta.Put("ID_Tavolo", _idtavweb);
                            _maptesta.Put("Coperti", _tcursor.GetInt("Coperti"));
                            _maptesta.Put("CopertiPagati", _tcursor.GetInt("CopertiPagati"));
                            _maptesta.Put("DataOrdine", _tcursor.GetString("DataOrdine"));
                            _maptesta.Put("OraOrdine", _tcursor.GetString("OraOrdine"));
                            _maptesta.Put("DataConsegna", _tcursor.GetString("DataConsegna"));
                            _maptesta.Put("OraConsegna", _tcursor.GetString("OraConsegna"));
                            _maptesta.Put("PersonaRif", _personarif);
                            _maptesta.Put("Tipo_Operatore", _tcursor.GetString("Tipo_Operatore"));
                            _maptesta.Put("ID_Operatore", _tcursor.GetLong("ID_Operatore"));
                            _maptesta.Put("Evaso", _tcursor.GetString("Evaso"));
                            _maptesta.Put("Pagato", _tcursor.GetString("Pagato"));
                            _maptesta.Put("Accettato", _tcursor.GetInt("Accettato"));
                            _maptesta.Put("Note", _tcursor.GetString("Note"));
                            _maptesta.Put("Domicilio", _tcursor.GetInt("Domicilio"));
                            _maptesta.Put("IDCliente", _tcursor.GetLong("IDCliente"));
                            _maptesta.Put("ID_Ordine_Web", _tcursor.GetLong("ID_Ordine_Web"));
                            _maptesta.Put("ID_Ordine_Cloud", _tcursor.GetLong("ID_Ordine_Cloud"));
                            _maptesta.Put("StampaPreconto", _tcursor.GetInt("StampaPreconto"));
                            _maptesta.Put("IDConto", _idcntweb);
                            _maptesta.Put("IDPVRitiro", main_2._idpuntovendita);
                            _maptesta.Put("DeviceCliente", _tcursor.GetString("DeviceCliente"));
                            _maptesta.Put("ID_Ordine_Conto", _tcursor.GetLong("ID_Ordine_Conto"));
                            _maptesta.Put("IDSupplemento", _tcursor.GetLong("IDSupplemento"));
                            _maptesta.Put("IdFattorino", _tcursor.GetLong("IDFattorino"));
                            _maptesta.Put("Fattura", 0);
                            _maptesta.Put("TotaleO", _tcursor.GetDouble("TotaleO"));
                            _maptesta.Put("IDIndirizzoCons", _tcursor.GetString("IDIndirizzoCons"));
                            _maptesta.Put("IDContatto", _tcursor.GetString("IDContatto"));
                            // getObject stores the underlying Java map so the generator nests it
                            // as an object inside the outer document.
                            _mapordine.Put("Testata_Ordine", _maptesta.getObject());
                            break;
                        case 26:
                            state = 27;
                            _tcursor.Close();
                            _dcursor = new SQL.CursorWrapper();
                            // Detail rows whose TipoRiga is 'RO' are left out of the upload.
                            _dcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT * FROM Ordine_Det WHERE ID_Ordine = "
                                            + BA.NumberToString(_id_ord) + " AND TipoRiga <> 'RO'"));
                            break;
                        case 27:
                            state = 69;
                            step79 = 1;
                            // Example: three detail rows give limit 2, so _i runs 0, 1 and 2
                            // through states 29 and 70 before state 69 leads on to 30.
                            limit79 = _dcursor.getRowCount() - 1;
                            _i = 0;
                            break;
                        case 69:
                            state = 30;
                            // Generic For test that also supports negative steps; here the step is
                            // always 1, so only the _i <= limit part decides.
                            if (step79 > 0 && _i <= limit79 || step79 < 0 && _i >= limit79) {
                                state = 29;
                            }
                            break;
                        case 70:
                            state = 69;
                            _i = _i + step79;
                            break;
                        case 29:
                            state = 70;
                            // A fresh map is built for each row so every list entry is a separate
                            // object; reusing one map would leave every entry referring to the
                            // same data.
                            _dcursor.setPosition(_i);
                            _rowmap = new Map();
                            _rowmap.Initialize();
                            _rowmap.Put("ID_Ordine", _dcursor.GetLong("ID_Ordine"));
                            _rowmap.Put("Riga", _dcursor.GetInt("Riga"));
                            _rowmap.Put("ID_Prodotto", _dcursor.GetLong("ID_Prodotto"));
                            _rowmap.Put("Qta", _dcursor.GetDouble("Qta"));
                            _rowmap.Put("QtaPagate", _dcursor.GetDouble("QtaPagate"));
                            _rowmap.Put("Inviato", _dcursor.GetInt("Inviato"));
                            _rowmap.Put("Inviato_Ora", _dcursor.GetString("Inviato_Ora"));
                            _rowmap.Put("Stampato", _dcursor.GetInt("Stampato"));
                            _rowmap.Put("Stampato_Ora", _dcursor.GetString("Stampato_Ora"));
                            _rowmap.Put("Evaso", _dcursor.GetInt("Evaso"));
                            _rowmap.Put("Evaso_Ora", _dcursor.GetString("Evaso_Ora"));
                            _rowmap.Put("Pagato", _dcursor.GetString("Pagato"));
                            // RigaAnnullata is sent as 0 for every row, whatever the local data
                            // holds.
                            _rowmap.Put("RigaAnnullata", 0);
                            _rowmap.Put("NumRicevuta", _dcursor.GetString("NumRicevuta"));
                            _rowmap.Put("TipoRiga", _dcursor.GetString("TipoRiga"));
                            _rowmap.Put("Trasferito", _dcursor.GetInt("Trasferito"));
                            _rowmap.Put("Trasferito_Ora", _dcursor.GetString("Trasferito_Ora"));
                            _rowmap.Put("OrdineConsegna", _dcursor.GetInt("OrdineConsegna"));
                            _rowmap.Put("Prezzo", _dcursor.GetDouble("Prezzo"));
                            _rowmap.Put("Descrizione", _dcursor.GetString("Descrizione"));
                            _rowmap.Put("NoteRiga", _dcursor.GetString("NoteRiga"));
                            _rowmap.Put("ScontoV", _dcursor.GetDouble("ScontoV"));
                            _rowmap.Put("ScontoP", _dcursor.GetDouble("ScontoP"));
                            // The list receives the underlying Java map, which the generator turns
                            // into one JSON object per row.
                            _lstdettagli.Add(_rowmap.getObject());
                            break;
                        case 30:
                            state = 31;
                            _dcursor.Close();
                            // The same cursor variable is reused for each child table and is
                            // closed before being reassigned, so only one of these cursors is open
                            // at a time.
                            _dcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT * FROM Ordine_Personalizzazioni WHERE ID_Ordine = "
                                            + BA.NumberToString(_id_ord)));
                            break;
                        case 31:
                            state = 71;
                            step110 = 1;
                            limit110 = _dcursor.getRowCount() - 1;
                            _i = 0;
                            break;
                        case 71:
                            state = 34;
                            if (step110 > 0 && _i <= limit110 || step110 < 0 && _i >= limit110) {
                                state = 33;
                            }
                            break;
                        case 72:
                            state = 71;
                            _i = _i + step110;
                            break;
                        case 33:
                            state = 72;
                            _dcursor.setPosition(_i);
                            _rowmap = new Map();
                            _rowmap.Initialize();
                            // Only three fields per personalization are sent: order id, order line
                            // and personalization id.
                            _rowmap.Put("ID_Ordine", _dcursor.GetLong("ID_Ordine"));
                            _rowmap.Put("Riga_Ordine", _dcursor.GetInt("Riga_Ordine"));
                            _rowmap.Put("ID_Pers", _dcursor.GetLong("ID_Pers"));
                            _lstpers.Add(_rowmap.getObject());
                            break;
                        case 34:
                            state = 35;
                            _dcursor.Close();
                            _dcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT * FROM Ordine_Variazioni WHERE ID_Ordine = "
                                            + BA.NumberToString(_id_ord)));
                            break;
                        case 35:
                            state = 73;
                            step121 = 1;
                            limit121 = _dcursor.getRowCount() - 1;
                            _i = 0;
                            break;
                        case 73:
                            state = 38;
                            if (step121 > 0 && _i <= limit121 || step121 < 0 && _i >= limit121) {
                                state = 37;
                            }
                            break;
                        case 74:
                            state = 73;
                            _i = _i + step121;
                            break;
                        case 37:
                            state = 74;
                            _dcursor.setPosition(_i);
                            _rowmap = new Map();
                            _rowmap.Initialize();
                            _rowmap.Put("ID_Ordine", _dcursor.GetLong("ID_Ordine"));
                            _rowmap.Put("Riga_Ordine", _dcursor.GetInt("Riga_Ordine"));
                            _rowmap.Put("Riga_Variazione", _dcursor.GetInt("Riga_Variazione"));
                            _rowmap.Put("ID_Tipo_Variazione", _dcursor.GetLong("ID_Tipo_Variazione"));
                            _rowmap.Put("ID_Ingrediente", _dcursor.GetLong("ID_Ingrediente"));
                            _rowmap.Put("SottoRiga_Ordine", _dcursor.GetInt("SottoRiga_Ordine"));
                            _lstvaria.Add(_rowmap.getObject());
                            break;
                        case 38:
                            state = 39;
                            _dcursor.Close();
                            _dcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT * FROM Ordine_RigheLibere WHERE ID_Ordine = "
                                            + BA.NumberToString(_id_ord)));
                            break;
                        case 39:
                            state = 75;
                            step135 = 1;
                            limit135 = _dcursor.getRowCount() - 1;
                            _i = 0;
                            break;
                        case 75:
                            state = 42;
                            if (step135 > 0 && _i <= limit135 || step135 < 0 && _i >= limit135) {
                                state = 41;
                            }
                            break;
                        case 76:
                            state = 75;
                            _i = _i + step135;
                            break;
                        case 41:
                            state = 76;
                            _dcursor.setPosition(_i);
                            _rowmap = new Map();
                            _rowmap.Initialize();
                            _rowmap.Put("ID_Ordine", _dcursor.GetLong("ID_Ordine"));
                            _rowmap.Put("Riga_Ordine", _dcursor.GetInt("Riga_Ordine"));
                            _rowmap.Put("Descrizione", _dcursor.GetString("Descrizione"));
                            _rowmap.Put("Prezzo", _dcursor.GetDouble("Prezzo"));
                            _rowmap.Put("IDIntFiscale", _dcursor.GetLong("IDIntFiscale"));
                            _rowmap.Put("IDStampante", _dcursor.GetLong("IDStampante"));
                            _rowmap.Put("IDReparto", _dcursor.GetLong("IDReparto"));
                            _lstrighelibere.Add(_rowmap.getObject());
                            break;
                        case 42:
                            state = 43;
                            _dcursor.Close();
                            _dcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT * FROM Ordine_RigheMultiple WHERE ID_Ordine = "
                                            + BA.NumberToString(_id_ord)));
                            break;
                        case 43:
                            state = 77;
                            step150 = 1;
                            limit150 = _dcursor.getRowCount() - 1;
                            _i = 0;
                            break;
                        case 77:
                            state = 46;
                            if (step150 > 0 && _i <= limit150 || step150 < 0 && _i >= limit150) {
                                state = 45;
                            }
                            break;
                        case 78:
                            state = 77;
                            _i = _i + step150;
                            break;
                        case 45:
                            state = 78;
                            _dcursor.setPosition(_i);
                            _rowmap = new Map();
                            _rowmap.Initialize();
                            _rowmap.Put("ID_Ordine", _dcursor.GetLong("ID_Ordine"));
                            _rowmap.Put("Riga_Ordine", _dcursor.GetInt("Riga_Ordine"));
                            _rowmap.Put("Riga_Prodotto", _dcursor.GetInt("Riga_Prodotto"));
                            _rowmap.Put("ID_Prodotto", _dcursor.GetLong("ID_Prodotto"));
                            _rowmap.Put("OrdineConsegna", _dcursor.GetInt("OrdineConsegna"));
                            _rowmap.Put("Inviato", _dcursor.GetInt("Inviato"));
                            _rowmap.Put("Inviato_Ora", _dcursor.GetString("Inviato_Ora"));
                            _rowmap.Put("Stampato", _dcursor.GetInt("Stampato"));
                            _rowmap.Put("Stampato_Ora", _dcursor.GetString("Stampato_Ora"));
                            _rowmap.Put("Evaso", _dcursor.GetInt("Evaso"));
                            _rowmap.Put("Evaso_Ora", _dcursor.GetString("Evaso_Ora"));
                            _rowmap.Put("InPreparazione", _dcursor.GetInt("InPreparazione"));
                            _rowmap.Put("InPreparazione_Ora", _dcursor.GetString("InPreparazione_Ora"));
                            _rowmap.Put("ProssimaPrep", _dcursor.GetInt("ProssimaPrep"));
                            _rowmap.Put("ProssimaPrep_Ora", _dcursor.GetString("ProssimaPrep_Ora"));
                            _lstrighemultip.Add(_rowmap.getObject());
                            break;
                        case 46:
                            state = 47;
                            _dcursor.Close();
                            // Containers for the customer block. Each is initialized even when no
                            // customer matches, so Anagrafica_Ordine is then sent as an empty list
                            // rather than left out.
                            _lstanagr = new List();
                            _mapanagr = new Map();
                            _mapanagrcompl = new Map();
                            _mapindirizzi = new Map();
                            _mapcontatti = new Map();
                            _lstanagrdc = new List();
                            _lstanagrcontatto = new List();
                            _lstanagrindirizzo = new List();
                            _lstanagr.Initialize();
                            _mapanagrcompl.Initialize();
                            _mapanagr.Initialize();
                            _mapindirizzi.Initialize();
                            _mapcontatti.Initialize();
                            _lstanagrdc.Initialize();
                            _lstanagrcontatto.Initialize();
                            _lstanagrindirizzo.Initialize();
                            // The customer is found by joining on both IDCliente and
                            // DeviceCliente, so a row with the same ID but a different Device does
                            // not match.
                            _dcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.* FROM\tAnagrafica_EntitaContabili INNER JOIN Ordine_Testa ON \tAnagrafica_EntitaContabili.ID = Ordine_Testa.IDCliente AND \tAnagrafica_EntitaContabili.Device = Ordine_Testa.DeviceCliente WHERE \tOrdine_Testa.ID_Ordine = "
                                            + BA.NumberToString(_id_ord)));
                            break;
                        case 47:
                            state = 58;
                            if (_dcursor.getRowCount() != 0) {
                                state = 49;
                            }
                            break;
                        case 49:
                            state = 50;
                            _dcursor.setPosition(0);
                            // Only the first joined row is used. Keys mostly repeat the column
                            // names; "Alia" is taken from Alias, and IDTipoSocieta from the
                            // accented column name.
                            _mapanagr.Put("Id", _dcursor.GetLong("ID"));
                            _mapanagr.Put("Device", _dcursor.GetString("Device"));
                            _mapanagr.Put("IdAzienda", _dcursor.GetLong("IDAzienda"));
                            _mapanagr.Put("Codice", _dcursor.GetString("Codice"));
                            _mapanagr.Put("Alia", _dcursor.GetString("Alias"));
                            _mapanagr.Put("RagioneSociale", _dcursor.GetString("RagioneSociale"));
                            _mapanagr.Put("Cognome", _dcursor.GetString("Cognome"));
                            _mapanagr.Put("Nome", _dcursor.GetString("Nome"));
                            _mapanagr.Put("IDTipoSocieta", _dcursor.GetLong("IDTipoSociet\u00e0"));
                            _mapanagr.Put("Indirizzo", _dcursor.GetString("Indirizzo"));
                            _mapanagr.Put("Citta", _dcursor.GetString("Citta"));
                            _mapanagr.Put("Cap", _dcursor.GetString("Cap"));
                            _mapanagr.Put("Provincia", _dcursor.GetString("Provincia"));
                            _mapanagr.Put("IDNazione", _dcursor.GetLong("IDNazione"));
                            _mapanagr.Put("IDZona", _dcursor.GetLong("IDZona"));
                            _mapanagr.Put("IDSottozona", _dcursor.GetLong("IDSottozona"));
                            _mapanagr.Put("IDLingua", _dcursor.GetLong("IDLingua"));
                            _mapanagr.Put("PartitaIva", _dcursor.GetString("PartitaIva"));
                            _mapanagr.Put("CodiceFiscale", _dcursor.GetString("CodiceFiscale"));
                            _mapanagr.Put("Telefono", _dcursor.GetString("Telefono"));
                            _mapanagr.Put("Cellulare", _dcursor.GetString("Cellulare"));
                            _mapanagr.Put("Fax", _dcursor.GetString("Fax"));
                            _mapanagr.Put("Email", _dcursor.GetString("Email"));
                            _mapanagr.Put("IscrizioneREA", _dcursor.GetString("IscrizioneREA"));
                            _mapanagr.Put("Note", _dcursor.GetString("Note"));
                            _mapanagr.Put("DataNascita", _dcursor.GetString("DataNascita"));
                            _mapanagr.Put("Sesso", _dcursor.GetString("Sesso"));
                            _mapanagr.Put("PercorsoImg", _dcursor.GetString("PercorsoImg"));
                            _mapanagr.Put("PIN", _dcursor.GetString("PIN"));
                            _mapanagr.Put("PUK", _dcursor.GetString("PUK"));
                            _mapanagr.Put("Obsoleto", _dcursor.GetInt("Obsoleto"));
                            _mapanagr.Put("Layout_OrdiniMobile", _dcursor.GetString("Layout_OrdiniMobile"));
                            _mapanagr.Put("InterfacciaWeb", _dcursor.GetString("InterfacciaWeb"));
                            _mapanagr.Put("Modificato", _dcursor.GetString("Modificato"));
                            // DataModifica is reformatted through apiutils._post_getdate with
                            // pattern "yyyy/MM/dd" instead of being copied as text.
                            _mapanagr.Put("DataModifica",
                                    apiutils._post_getdate(ba, _dcursor.GetString("DataModifica"), "yyyy/MM/dd"));
                            _mapanagr.Put("IdIva", _dcursor.GetLong("IdIva"));
                            _mapanagr.Put("IntestatarioFiscale", _dcursor.GetInt("IntestatarioFiscale"));
                            _mapanagr.Put("Destinazione", _dcursor.GetInt("Destinazione"));
                            _mapanagr.Put("PuntoVendita", _dcursor.GetInt("PuntoVendita"));
                            _mapanagr.Put("IntFiscDefault", _dcursor.GetInt("IntFiscDefault"));
                            _mapanagr.Put("GYBLocationId", _dcursor.GetString("GYBLocationId"));
                            _mapanagr.Put("Cittadinanza", _dcursor.GetString("Cittadinanza"));
                            _mapanagr.Put("LuogoNascita", _dcursor.GetString("LuogoNascita"));
                            _mapanagr.Put("EmettitoreBP", _dcursor.GetInt("EmettitoreBP"));
                            _mapanagr.Put("CUU", _dcursor.GetString("CUU"));
                            _mapanagr.Put("PEC", _dcursor.GetString("PEC"));
                            _mapanagr.Put("GYBUserCode", _dcursor.GetString("GYBUserCode"));
                            _mapanagr.Put("GYBUserId", _dcursor.GetString("GYBUserId"));
                            _mapanagr.Put("Vettore", _dcursor.GetInt("Vettore"));
                            _indcursor = new SQL.CursorWrapper();
                            // The delivery address is the AnEntCont_Indirizzi row whose ID equals
                            // the head's IDIndirizzoCons; its ID is read as text.
                            _indcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT AnEntCont_Indirizzi.* FROM\tAnEntCont_Indirizzi INNER JOIN Ordine_Testa ON \tAnEntCont_Indirizzi.ID = Ordine_Testa.IDIndirizzoCons WHERE \tOrdine_Testa.ID_Ordine = "
                                            + BA.NumberToString(_id_ord)));
                            break;
                        case 50:
                            state = 53;
                            // At most one address is added; with no match, Aec_Indirizzi stays an
                            // empty list.
                            if (_indcursor.getRowCount() > 0) {
                                state = 52;
                            }
                            break;
                        case 52:
                            state = 53;
                            _indcursor.setPosition(0);
                            _mapindirizzi.Put("ID", _indcursor.GetString("ID"));
                            _mapindirizzi.Put("IDAzienda", _indcursor.GetLong("IDAzienda"));
                            _mapindirizzi.Put("IDEntita", _indcursor.GetLong("IDEntita"));
                            _mapindirizzi.Put("DeviceEntita", _indcursor.GetString("DeviceEntita"));
                            _mapindirizzi.Put("Descrizione", _indcursor.GetString("Descrizione"));
                            _mapindirizzi.Put("Indirizzo", _indcursor.GetString("Indirizzo"));
                            _mapindirizzi.Put("Citta", _indcursor.GetString("Citta"));
                            _mapindirizzi.Put("CAP", _indcursor.GetString("CAP"));
                            _mapindirizzi.Put("Provincia", _indcursor.GetString("Provincia"));
                            _mapindirizzi.Put("IDNazione", _indcursor.GetLong("IDNazione"));
                            _mapindirizzi.Put("Preferito", _indcursor.GetLong("Preferito"));
                            _mapindirizzi.Put("Scala", _indcursor.GetString("Scala"));
                            _mapindirizzi.Put("Piano", _indcursor.GetString("Piano"));
                            _mapindirizzi.Put("Interno", _indcursor.GetString("Interno"));
                            _mapindirizzi.Put("Citofono", _indcursor.GetString("Citofono"));
                            _mapindirizzi.Put("Note", _indcursor.GetString("Note"));
                            _lstanagrindirizzo.Add(_mapindirizzi.getObject());
                            break;
                        case 53:
                            state = 54;
                            _indcursor.Close();
                            _contcursor = new SQL.CursorWrapper();
                            // The contact follows the same pattern through IDContatto and adds at
                            // most one entry to Aec_Contatti.
                            _contcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT AnEntCont_Contatti.* FROM\tAnEntCont_Contatti INNER JOIN Ordine_Testa ON \tAnEntCont_Contatti.ID = Ordine_Testa.IDContatto WHERE \tOrdine_Testa.ID_Ordine = "
                                            + BA.NumberToString(_id_ord)));
                            break;
                        case 54:
                            state = 57;
                            if (_contcursor.getRowCount() > 0) {
                                state = 56;
                            }
                            break;
                        case 56:
                            state = 57;
                            _contcursor.setPosition(0);
                            _mapcontatti.Put("ID", _contcursor.GetString("ID"));
                            _mapcontatti.Put("IDAzienda", _contcursor.GetLong("IDAzienda"));
                            _mapcontatti.Put("IDEntita", _contcursor.GetLong("IDEntita"));
                            _mapcontatti.Put("DeviceEntita", _contcursor.GetString("DeviceEntita"));
                            _mapcontatti.Put("Nome", _contcursor.GetString("Nome"));
                            _mapcontatti.Put("Cognome", _contcursor.GetString("Cognome"));
                            _mapcontatti.Put("Posizione", _contcursor.GetString("Posizione"));
                            _mapcontatti.Put("EMail", _contcursor.GetString("EMail"));
                            _mapcontatti.Put("Cellulare", _contcursor.GetString("Cellulare"));
                            _mapcontatti.Put("Ufficio", _contcursor.GetString("Ufficio"));
                            _mapcontatti.Put("DataNascita", _contcursor.GetString("DataNascita"));
                            _mapcontatti.Put("Note", _contcursor.GetString("Note"));
                            _mapcontatti.Put("Pubblico", _contcursor.GetInt("Pubblico"));
                            _mapcontatti.Put("IDIndirizzo", _contcursor.GetString("IDIndirizzo"));
                            _lstanagrcontatto.Add(_mapcontatti.getObject());
                            break;
                        case 57:
                            state = 58;
                            _contcursor.Close();
                            // The customer block always has four parts. Aec_DatiContabili is the
                            // list created above, which gets no entries in this sub, so it goes
                            // out empty.
                            _mapanagrcompl.Put("Aec_DatiGenerali", _mapanagr.getObject());
                            _mapanagrcompl.Put("Aec_DatiContabili", _lstanagrdc.getObject());
                            _mapanagrcompl.Put("Aec_Indirizzi", _lstanagrindirizzo.getObject());
                            _mapanagrcompl.Put("Aec_Contatti", _lstanagrcontatto.getObject());
                            _lstanagr.Add(_mapanagrcompl.getObject());
                            break;
                        case 58:
                            state = 59;
                            // Reached from both customer branches, so the joined cursor is closed
                            // whether or not a customer was found.
                            _dcursor.Close();
                            // The six lists are attached last; tables with no rows simply yield
                            // empty arrays.
                            _mapordine.Put("Dettagli_Ordine", _lstdettagli.getObject());
                            _mapordine.Put("Personalizzazioni_Ordine", _lstpers.getObject());
                            _mapordine.Put("Variazioni_Ordine", _lstvaria.getObject());
                            _mapordine.Put("RigheLibere_Ordine", _lstrighelibere.getObject());
                            _mapordine.Put("RigheMultiple_Ordine", _lstrighemultip.getObject());
                            _mapordine.Put("Anagrafica_Ordine", _lstanagr.getObject());
                            _payload = "";
                            _jsonmaker = new JSONParser.JSONGenerator();
                            _jsonmaker.Initialize(_mapordine);
                            // Pretty printing with an indent of 4 for the upload body.
                            _payload = _jsonmaker.ToPrettyString(4);
                            // A copy of the exact payload is written to the app's default external
                            // directory before the request is configured; the same text is written
                            // again under a second file name just before waiting.
                            File.WriteString(File.getDirDefaultExternal(), "Payload_InvioOrdineACloud.txt", _payload);
                            _reqsucc = false;
                            _jobio = new httpjob();
                            _jobio._initialize(ba, "JobIO", parent);
                            _jobio._poststring(syncservice._webpath + "/Ordini/Cloud", _payload);
                            _jobio._getrequest().SetContentType("application/json");
                            // This upload waits 15 seconds, less than the 25 seconds used by the
                            // status requests.
                            _jobio._getrequest().setTimeout(15000);
                            _jobio._getrequest().SetHeader("Company", main_2._company_id);
                            _jobio._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                            _jobio._getrequest().SetHeader("PIN", main_2._accesso_pin);
                            _jobio._getrequest().SetHeader("SerialID", BA.NumberToString(main_2._disp_seriale_id));
                            File.WriteString(File.getDirDefaultExternal(), "PayloadJSONordine.txt", _payload);
                            Common.WaitFor("jobdone", ba, this, _jobio);
                            state = 79;
                            return;
                        case 79:
                            state = 59;
                            _jobio = (httpjob) result[0];
                            // _reqsucc keeps the HTTP outcome for the final callback; nothing that
                            // happens while reading the reply changes it.
                            _reqsucc = _jobio._success;
                            break;
                        case 59:
                            state = 68;
                            if (_jobio._success) {
                                state = 62;
                            }
                            break;
                        // Entering the protected block: catchState 66 makes any exception in state
                        // 64 land in the logging state 66.
                        case 62:
                            state = 67;
                            catchState = 66;
                            state = 64;
                            break;
                        case 64:
                            state = 67;
                            catchState = 66;
                            _jsontomap = new JSONParser();
                            _strres = _jobio._getstring();
                            _jsontomap.Initialize(_strres);
                            _newidordcloudmap = new Map();
                            _newidordcloud = 0L;
                            // The reply must parse as a JSON object carrying ID_Ordine_Cloud. A
                            // reply that is not a JSON object throws and is logged by state 66,
                            // while the upload is still reported as successful.
                            _newidordcloudmap = _jsontomap.NextObject();
                            _newidordcloud = BA.ObjectToLongNumber(_newidordcloudmap.Get("ID_Ordine_Cloud"));
                            // The returned cloud id is stored on the local head; the status subs
                            // in this class read this column and skip heads where it is 0.
                            main_2._ssql.ExecNonQuery("UPDATE Ordine_Testa SET ID_Ordine_Cloud = "
                                    + BA.NumberToString(_newidordcloud) + " WHERE ID_Ordine = "
                                    + BA.NumberToString(_id_ord));
                            // Rebuilds the order JSON once the cloud id is known; unlike the other
                            // callers in this class, the second argument here is true.
                            utils._creajson_ordine(ba, (int) _id_ord, true, false,
                                    (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null),
                                    false, false, "invia ord a web");
                            break;
                        case 66:
                            state = 67;
                            catchState = 0;
                            // Only logged: the callback below still reports the HTTP outcome.
                            Common.LogImpl("4185467296", "IMPOSSIBILE AGGIORNARE L'ID CLOUD SULL'ORDINE "
                                    + BA.NumberToString(_id_ord), Colors.Magenta);
                            break;
                        case 67:
                            state = 68;
                            catchState = 0;
                            break;
                        case 68:
                            state = -1;
                            // The success and failure paths both end here: the job is released and
                            // the HTTP outcome is reported.
                            _jobio._release();
                            Common.CallSubDelayed2(ba, parent._mcallback, "InviaOrdineAWeb_completed", _reqsucc);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // catchState 0 means the failing state was outside a protected block, so the
                    // exception leaves resume. Otherwise the exception is recorded for
                    // LastException and execution continues in the catch state.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Event target for the httpjobs started with this instance as target. It has an empty body
     * because each job's jobdone is taken by the WaitFor waiting on that job.
     */
    public void _jobdone(httpjob _jobdl) throws Exception {}

    /**
     * Marks a cloud order as changed on the web service; the outcome arrives as
     * NotificaModificaOrdineSucloud_completed.
     */
    public void _notificamodificaordinesucloud(long _idordinelocale) throws Exception {
        new ResumableSub_NotificaModificaOrdineSucloud(this, _idordinelocale).resume(ba, null);
    }

    /**
     * Looks up the cloud id and operator type of the local head and, when the order qualifies,
     * posts {IDOrdine: cloud id, Modificato: "S"} to /Ordini/Stato/. The qualification test and
     * the early success report match AggiornaEvasoSucloud.
     */
    public static class ResumableSub_NotificaModificaOrdineSucloud extends BA.ResumableSub {
        ordinicloudutils parent;
        long _idordinelocale;
        Map _mapreq = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        long _idordcloud = 0L;
        String _tipoop = "";
        SQL.CursorWrapper _zcursor = null;
        httpjob _jconford = null;

        public ResumableSub_NotificaModificaOrdineSucloud(ordinicloudutils parent, long _idordinelocale) {
            this.parent = parent;
            this._idordinelocale = _idordinelocale;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _mapreq = new Map();
                        _payload = "";
                        _jsongen = new JSONParser.JSONGenerator();
                        _idordcloud = 0L;
                        _tipoop = "T";
                        _zcursor = new SQL.CursorWrapper();
                        _zcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT ID_Ordine_Cloud, Tipo_Operatore FROM Ordine_Testa WHERE ID_Ordine = "
                                        + BA.NumberToString(_idordinelocale)));
                        break;
                    case 1:
                        state = 4;
                        if (_zcursor.getRowCount() != 0) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _zcursor.setPosition(0);
                        _idordcloud = _zcursor.GetLong("ID_Ordine_Cloud");
                        _tipoop = _zcursor.GetString("Tipo_Operatore");
                        break;
                    case 4:
                        state = 5;
                        _zcursor.Close();
                        break;
                    case 5:
                        // Only cloud orders (or any order with the fidelity web module) are notified
                        state = 8;
                        // Example: a head with cloud id 15 and type "C" is notified. The same head
                        // with cloud id 0, or with type "T" while main_2._modfidelityweb is off,
                        // is reported as done without any request.
                        if (_idordcloud == 0L || !(_tipoop.equals("C") || main_2._modfidelityweb)) {
                            state = 7;
                        }
                        break;
                    case 7:
                        state = 8;
                        Common.LogImpl("4185925652", "Non notifico stato ordine " + BA.NumberToString(_idordinelocale)
                                + " perch\u00e9 locale", Colors.Cyan);
                        Common.CallSubDelayed2(ba, parent._mcallback, "NotificaModificaOrdineSucloud_completed", true);
                        return;
                    case 8:
                        state = 9;
                        _mapreq.Initialize();
                        _mapreq.Put("IDOrdine", _idordcloud);
                        _mapreq.Put("Modificato", "S");
                        _jsongen.Initialize(_mapreq);
                        _payload = _jsongen.ToPrettyString(1);
                        _jconford = new httpjob();
                        _jconford._initialize(ba, "JConfOrd", parent);
                        // Same endpoint as AggiornaEvasoSucloud, but this body carries only the
                        // cloud id and the Modificato marker, with no Evaso or Stato.
                        _jconford._poststring(syncservice._webpath + "/Ordini/Stato/", _payload);
                        _jconford._getrequest().SetContentType("application/json");
                        _jconford._getrequest().setTimeout(25000);
                        _jconford._getrequest().SetHeader("Company", main_2._company_id);
                        _jconford._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                        _jconford._getrequest().SetHeader("PIN", main_2._accesso_pin);
                        _jconford._getrequest().SetHeader("SerialID", BA.NumberToString(main_2._disp_seriale_id));
                        Common.WaitFor("jobdone", ba, this, _jconford);
                        state = 15;
                        return;
                    case 15:
                        state = 9;
                        _jconford = (httpjob) result[0];
                        break;
                    case 9:
                        if (_jconford._success) {
                            state = 11;
                        } else {
                            state = 13;
                        }
                        break;
                    case 11:
                        state = 14;
                        Common.LogImpl("4185925680", "Notificato cambio ordine web " + BA.NumberToString(_idordcloud),
                                Colors.Cyan);
                        Common.CallSubDelayed2(ba, parent._mcallback, "NotificaModificaOrdineSucloud_completed", true);
                        break;
                    case 13:
                        state = 14;
                        Common.LogImpl("4185925683", "Impossibile notificare cambio ordine web "
                                + BA.NumberToString(_idordcloud) + ". Errore: "
                                + httputils2service._lasterrormessage, Colors.Red);
                        Common.CallSubDelayed2(ba, parent._mcallback, "NotificaModificaOrdineSucloud_completed", false);
                        break;
                    case 14:
                        state = -1;
                        // Both outcomes meet here, so the job is released after the callback has
                        // been queued.
                        _jconford._release();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Empty completion target on this instance for the sale saved by printreceipt, which
     * ScaricaOrdineDaWeb awaits with the receipt object as sender.
     */
    public void _salvavenditaordinecloud_completed() throws Exception {}

    /**
     * Downloads a cloud order into the local tables. _confermaid asks the service to record the
     * new local id first and also enables the sale-saving step. _stampaordine enables printing for
     * accepted orders, and _inviaadisp forwards the result through utils._creajson_ordine.
     */
    public void _scaricaordinedaweb(long _idordinecloud, boolean _confermaid, boolean _stampaordine,
            boolean _inviaadisp) throws Exception {
        new ResumableSub_ScaricaOrdineDaWeb(this, _idordinecloud, _confermaid, _stampaordine, _inviaadisp)
                .resume(ba, null);
    }

    /**
     * Requires main_2._modselforder, then GETs /Ordini/<company>?ID_Ordine=<cloud id> and parses
     * the reply into one list per table. It deletes any earlier local head of type 'C' with the
     * same cloud id, gets a new local id, and optionally confirms that id with the service. It
     * then writes the head, inserts detail, personalization, variation, free and multiple rows
     * under that id, upserts the customer, addresses and contacts, and recomputes the total.
     * Optional steps follow: saving a sale, printing with an availability update, and forwarding
     * the order. _succ turns true only if every step from parsing on completes without an
     * exception.
     */
    public static class ResumableSub_ScaricaOrdineDaWeb extends BA.ResumableSub {
        ordinicloudutils parent;
        long _idordinecloud;
        boolean _confermaid;
        boolean _stampaordine;
        boolean _inviaadisp;
        httpjob _getord = null;
        boolean _succ = false;
        String _jsonord = "";
        Map _mapord = null;
        JSONParser _jsonp = null;
        List _listtesta = null;
        List _listdet = null;
        List _listpers = null;
        List _listvar = null;
        List _listrighelib = null;
        List _listrighemult = null;
        List _listanagr = null;
        List _listaindir = null;
        List _listacont = null;
        String _qry = "";
        long _idordloc = 0L;
        boolean _aggidsucc = false;
        Map _maptest = null;
        long _idtavlocale = 0L;
        SQL.CursorWrapper _cnvcursor = null;
        String _dataordine = "";
        String _dataconsegna = "";
        int _statoaccettato = 0;
        int _i = 0;
        Map _mapdet = null;
        String _inpreparazione = "";
        Map _mappers = null;
        Map _mapvar = null;
        Map _mapriglib = null;
        Map _maprigmul = null;
        Map _mapanagr = null;
        models._anagrafica_entitacontabili _an_enco = null;
        Map _mapindir = null;
        SQL.CursorWrapper _ccur = null;
        Map _mapcont = null;
        double _totordscaricato = 0.0;
        SQL.CursorWrapper _opcur = null;
        double _totpagca = 0.0;
        long _idpagca = 0L;
        SQL.CursorWrapper _cacursor = null;
        printreceipt _prrec = null;
        int step66;
        int limit66;
        int step78;
        int limit78;
        int step83;
        int limit83;
        int step88;
        int limit88;
        int step93;
        int limit93;
        int step108;
        int limit108;
        int step123;
        int limit123;

        public ResumableSub_ScaricaOrdineDaWeb(ordinicloudutils parent, long _idordinecloud, boolean _confermaid,
                boolean _stampaordine, boolean _inviaadisp) {
            this.parent = parent;
            this._idordinecloud = _idordinecloud;
            this._confermaid = _confermaid;
            this._stampaordine = _stampaordine;
            this._inviaadisp = _inviaadisp;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            break;
                        case 1:
                            state = 4;
                            // With the self-order module off, the sub reports false and returns
                            // before any request is built.
                            if (!main_2._modselforder) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            Common.LogImpl("4185729028", "MODULO SELF ORDER NON ATTIVO", Colors.Red);
                            Common.CallSubDelayed2(ba, parent._mcallback, "ScaricaOrdineDaWeb_completed", false);
                            return;
                        case 4:
                            state = 5;
                            _getord = new httpjob();
                            _getord._initialize(ba, "GetOrd", parent);
                            _getord._download(syncservice._webpath + "/Ordini/" + main_2._company_id + "?ID_Ordine="
                                    + BA.NumberToString(_idordinecloud));
                            // Timeout is 30 seconds for the download, longer than the 25 seconds
                            // used for status posts.
                            _getord._getrequest().setTimeout(30000);
                            _getord._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                            _getord._getrequest().SetHeader("PIN", main_2._accesso_pin);
                            _getord._getrequest().SetHeader("SerialID", BA.NumberToString(main_2._disp_seriale_id));
                            _getord._getrequest().SetHeader("Company", main_2._company_id);
                            Common.WaitFor("jobdone", ba, this, _getord);
                            state = 123;
                            return;
                        case 123:
                            state = 5;
                            _getord = (httpjob) result[0];
                            // _succ starts false and is set true only in state 118, after all
                            // writes.
                            _succ = false;
                            break;
                        case 5:
                            state = 122;
                            // A failed download jumps to state 122, which releases the job and
                            // reports false.
                            if (_getord._success) {
                                state = 7;
                            }
                            break;
                        case 7:
                            state = 8;
                            _jsonord = _getord._getstring();
                            _mapord = new Map();
                            _jsonp = new JSONParser();
                            break;
                        case 8:
                            state = 121;
                            // Opens the protected block that spans parsing and every database
                            // write up to state 118; any exception there goes to state 120, which
                            // logs it and leaves _succ false.
                            catchState = 120;
                            state = 10;
                            break;
                        case 10:
                            state = 11;
                            catchState = 120;
                            _jsonp.Initialize(_jsonord);
                            _mapord = _jsonp.NextObject();
                            _listtesta = new List();
                            _listdet = new List();
                            _listpers = new List();
                            _listvar = new List();
                            _listrighelib = new List();
                            _listrighemult = new List();
                            _listanagr = new List();
                            _listaindir = new List();
                            _listacont = new List();
                            // A missing key produces a list wrapper around null. An empty or
                            // missing Ordine_Testa therefore makes Get(0) in state 18 throw into
                            // state 120, while the address and contact lists are checked with
                            // IsInitialized before use.
                            _listtesta = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapord.Get("Ordine_Testa"));
                            _listdet = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapord.Get("Ordine_Det"));
                            _listpers = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapord.Get("Ordine_Personalizzazioni"));
                            _listvar = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapord.Get("Ordine_Variazioni"));
                            _listrighelib = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapord.Get("Ordine_RigheLibere"));
                            _listrighemult = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapord.Get("Ordine_RigheMultiple"));
                            _listanagr = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapord.Get("Anagrafica_EntitaContabili"));
                            _listaindir = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapord.Get("AnEntCont_Indirizzi"));
                            _listacont = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapord.Get("AnEntCont_Contatti"));
                            // Removes only earlier head rows for this cloud id whose
                            // Tipo_Operatore is 'C'; child rows are not deleted here, and heads of
                            // other operator types are kept.
                            main_2._ssql.ExecNonQuery("DELETE FROM Ordine_Testa WHERE ID_Ordine_Cloud = "
                                    + BA.NumberToString(_idordinecloud) + " AND Tipo_Operatore = 'C' ");
                            _qry = "";
                            // The downloaded head is written later with UPDATE ... WHERE ID_Ordine
                            // = this id, so a row with this id must exist by then for the head
                            // fields to be stored.
                            _idordloc = utils._createstataordineindipendente(ba, false);
                            break;
                        case 11:
                            state = 18;
                            if (_confermaid) {
                                state = 13;
                            }
                            break;
                        case 13:
                            state = 14;
                            // Calls the sibling sub, which returns at its first suspension. Its
                            // completion is raised on this instance, and the WaitFor with a null
                            // sender accepts it and delivers the Boolean in result[0].
                            parent._aggiornaordinelocalesucloud(_idordloc, _idordinecloud);
                            Common.WaitFor("aggiornaordinelocalesucloud_completed", ba, this, null);
                            state = 124;
                            return;
                        case 124:
                            state = 14;
                            _aggidsucc = (Boolean) result[0];
                            break;
                        case 14:
                            state = 18;
                            // When the service rejects the id mapping, the job is released, false
                            // is reported, and the sub ends before the head fields or any rows are
                            // written.
                            if (!_aggidsucc) {
                                state = 16;
                            }
                            break;
                        case 16:
                            state = 18;
                            _getord._release();
                            Common.CallSubDelayed2(ba, parent._mcallback, "ScaricaOrdineDaWeb_completed", false);
                            return;
                        case 18:
                            state = 19;
                            _maptest = new Map();
                            // Only the first head element is used; _idtavlocale starts as the
                            // cloud table value.
                            _maptest = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listtesta.Get(0));
                            _idtavlocale = BA.ObjectToLongNumber(_maptest.Get("ID_Tavolo"));
                            _cnvcursor = new SQL.CursorWrapper();
                            break;
                        case 19:
                            state = 26;
                            // Reverse of the upload translation: the cloud table id is looked up
                            // in Tab_Tavoli.ID_Tavolo_Locale and replaced by that row's ID_Tavolo.
                            // Example: cloud value 7 with a row holding ID_Tavolo_Locale 7 and
                            // ID_Tavolo 3 is stored as 3. With no such row 7 is kept, and 0 skips
                            // the lookup.
                            if (BA.ObjectToNumber(_maptest.Get("ID_Tavolo")) > 0.0) {
                                state = 21;
                            }
                            break;
                        case 21:
                            state = 22;
                            _cnvcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2("SELECT ID_Tavolo FROM Tab_Tavoli WHERE ID_Tavolo_Locale = ?",
                                            new String[] {BA.ObjectToString(_maptest.Get("ID_Tavolo"))}));
                            break;
                        case 22:
                            state = 25;
                            if (_cnvcursor.getRowCount() != 0) {
                                state = 24;
                            }
                            break;
                        case 24:
                            state = 25;
                            _cnvcursor.setPosition(0);
                            _idtavlocale = _cnvcursor.GetLong("ID_Tavolo");
                            break;
                        case 25:
                            state = 26;
                            _cnvcursor.Close();
                            break;
                        case 26:
                            state = 27;
                            _dataordine = BA.ObjectToString(_maptest.Get("DataOrdine"));
                            break;
                        case 27:
                            state = 30;
                            // Dots in the order date become slashes, so text in the form
                            // dd.MM.yyyy is stored as dd/MM/yyyy; text without dots is kept as it
                            // is.
                            if (_dataordine.contains(".")) {
                                state = 29;
                            }
                            break;
                        case 29:
                            state = 30;
                            _dataordine = _dataordine.replace(".", "/");
                            break;
                        case 30:
                            state = 31;
                            _dataconsegna = BA.ObjectToString(_maptest.Get("DataConsegna"));
                            break;
                        case 31:
                            state = 34;
                            if (_dataconsegna.contains(".")) {
                                state = 33;
                            }
                            break;
                        case 33:
                            state = 34;
                            _dataconsegna = _dataconsegna.replace(".", "/");
                            break;
                        case 34:
                            state = 35;
                            // Accettato is kept as a number for the print decision in state 108,
                            // and is also written as text into the head by the UPDATE below.
                            _statoaccettato = (int) BA.ObjectToNumber(_maptest.Get("Accettato"));
                            // Mixes eleven ? placeholders with helper text and directly
                            // concatenated numbers. The placeholders fill ID_Ordine_Cloud (from
                            // the cloud ID_Ordine), ID_Azienda, Coperti, CopertiPagati,
                            // ID_Operatore, IDCliente, IDConto, IDPVRitiro, ID_Ordine_Conto,
                            // IDSupplemento and IdFattorino, in that order. ID_Ordine_Web receives
                            // the new local id, ID_Tavolo the translated table, and IDIntFiscale
                            // the device default.
                            _qry = "UPDATE Ordine_Testa SET  ID_Ordine_Cloud = ?"
                                    + ", ID_Ordine_Web = " + BA.NumberToString(_idordloc)
                                    + ", ID_Azienda = ?"
                                    + ", ID_Tavolo = " + BA.NumberToString(_idtavlocale)
                                    + ", Coperti = ?"
                                    + ", CopertiPagati = ?"
                                    + ", DataOrdine = " + parent._field_getstring(_dataordine)
                                    + ", OraOrdine = " + parent._field_getstring(_maptest.Get("OraOrdine"))
                                    + ", DataConsegna = " + parent._field_getstring(_dataconsegna)
                                    + ", OraConsegna = " + parent._field_getstring(_maptest.Get("OraConsegna"))
                                    + ", PersonaRif = " + parent._field_getstring(_maptest.Get("PersonaRif"))
                                    + ", Tipo_Operatore = " + parent._field_getstring(_maptest.Get("Tipo_Operatore"))
                                    + ", ID_Operatore = ?"
                                    + ", Evaso = " + parent._field_getstring(_maptest.Get("Evaso"))
                                    + ", Pagato = " + parent._field_getstring(_maptest.Get("Pagato"))
                                    + ", Accettato = " + parent._field_getstring(_maptest.Get("Accettato"))
                                    + ", Note = " + parent._field_getstring(_maptest.Get("Note"))
                                    + ", Domicilio = " + parent._field_getboolean(_maptest.Get("Domicilio"))
                                    + ", IDCliente = ?"
                                    + ", StampaPreconto = " + parent._field_getboolean(_maptest.Get("StampaPreconto"))
                                    + ", IDConto = ?"
                                    + ", IDPVRitiro = ?"
                                    + ", DeviceCliente = " + parent._field_getstring(_maptest.Get("DeviceCliente"))
                                    + ", ID_Ordine_Conto = ?"
                                    + ", IDSupplemento = ?"
                                    + ", IdFattorino = ?"
                                    + ", IDContatto = " + parent._field_getstring(_maptest.Get("IDContatto"))
                                    + ", IDIndirizzoCons = " + parent._field_getstring(_maptest.Get("IDIndirizzoCons"))
                                    + ", IDIntFiscale = " + BA.NumberToString(main_2._id_int_fisc_default)
                                    + " WHERE ID_Ordine = " + BA.NumberToString(_idordloc) + " ";
                            // The eleven values here must stay in the same order as the ? marks
                            // above; adding a placeholder column means adding its value at the
                            // matching position.
                            main_2._ssql.ExecNonQuery2(_qry, queryArgs(_maptest.Get("ID_Ordine"),
                                    _maptest.Get("ID_Azienda"), _maptest.Get("Coperti"), _maptest.Get("CopertiPagati"),
                                    _maptest.Get("ID_Operatore"), _maptest.Get("IDCliente"), _maptest.Get("IDConto"),
                                    _maptest.Get("IDPVRitiro"), _maptest.Get("ID_Ordine_Conto"),
                                    _maptest.Get("IDSupplemento"), _maptest.Get("IdFattorino")));
                            break;
                        case 35:
                            state = 125;
                            step66 = 1;
                            // Loop over the downloaded detail rows; an empty list gives limit -1
                            // and goes straight to state 44.
                            limit66 = _listdet.getSize() - 1;
                            _i = 0;
                            break;
                        case 125:
                            state = 44;
                            if (step66 > 0 && _i <= limit66 || step66 < 0 && _i >= limit66) {
                                state = 37;
                            }
                            break;
                        case 126:
                            state = 125;
                            _i = _i + step66;
                            break;
                        case 37:
                            state = 38;
                            _mapdet = new Map();
                            _mapdet = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listdet.Get(_i));
                            _inpreparazione = "";
                            break;
                        case 38:
                            // With automatic preparation on, every downloaded line is stored as in
                            // preparation with the literal '1'; otherwise the cloud InPreparazione
                            // flag is converted by Field_GetBoolean.
                            if (main_2._inpreparazioneauto) {
                                state = 40;
                            } else {
                                state = 42;
                            }
                            break;
                        case 40:
                            state = 43;
                            _inpreparazione = "'1'";
                            break;
                        case 42:
                            state = 43;
                            _inpreparazione = parent._field_getboolean(_mapdet.Get("InPreparazione"));
                            break;
                        case 43:
                            state = 126;
                            // Eight ? marks are bound from Riga, ID_Prodotto, Qta, QtaPagate,
                            // OrdineConsegna, Prezzo, ScontoP and ScontoV, in that order. The
                            // other columns come from helper text or fixed values: the new local
                            // order id, the device default IDIntFiscale, Acconto 0, ProssimaPrep
                            // equal to the InPreparazione value, and a fixed timestamp literal for
                            // ProssimaPrep_Ora.
                            _qry = "INSERT INTO Ordine_Det (ID_Ordine, Riga, ID_Prodotto, Qta, QtaPagate, InPreparazione, Inviato, Inviato_Ora, Stampato, Stampato_Ora, Evaso, Evaso_Ora, Pagato, RigaAnnullata, NumRicevuta, TipoRiga, Trasferito, Trasferito_Ora, OrdineConsegna, Prezzo, Descrizione, NoteRiga, InPreparazione_Ora, ScontoP, ScontoV, DescrizioneRicCliente, IDIntFiscale, Acconto, ProssimaPrep, ProssimaPrep_Ora, StampatoRiepilogo, StampatoRiepilogo_Ora) VALUES ("
                                    + BA.NumberToString(_idordloc) + ", ?, ?, ?, ?, "
                                    + _inpreparazione + ", "
                                    + parent._field_getboolean(_mapdet.Get("Inviato")) + ", "
                                    + parent._field_getstring(_mapdet.Get("Inviato_Ora")) + ", "
                                    + parent._field_getboolean(_mapdet.Get("Stampato")) + ", "
                                    + parent._field_getstring(_mapdet.Get("Stampato_Ora")) + ", "
                                    + parent._field_getboolean(_mapdet.Get("Evaso")) + ", "
                                    + parent._field_getstring(_mapdet.Get("Evaso_Ora")) + ", "
                                    + parent._field_getstring(_mapdet.Get("Pagato")) + ", "
                                    + parent._field_getboolean(_mapdet.Get("RigaAnnullata")) + ", "
                                    + parent._field_getstring(_mapdet.Get("NumRicevuta")) + ", "
                                    + parent._field_getstring(_mapdet.Get("TipoRiga")) + ", "
                                    + parent._field_getboolean(_mapdet.Get("Trasferito")) + ", "
                                    + parent._field_getstring(_mapdet.Get("Trasferito_Ora")) + ", "
                                    + "?, ?, "
                                    + parent._field_getstring(_mapdet.Get("Descrizione")) + ", "
                                    + parent._field_getstring(_mapdet.Get("NoteRiga")) + ", "
                                    + parent._field_getstring(_mapdet.Get("InPreparazione_Ora")) + ", "
                                    + "?, ?, "
                                    + parent._field_getstring(_mapdet.Get("DescrizioneRicCliente")) + ", "
                                    + BA.NumberToString(main_2._id_int_fisc_default) + ", 0, "
                                    + _inpreparazione + ", '1900-01-01T00:00:00', "
                                    + parent._field_getboolean(_mapdet.Get("StampatoRiepilogo")) + ", "
                                    + parent._field_getstring(_mapdet.Get("StampatoRiepilogo_Ora")) + " ) ";
                            main_2._ssql.ExecNonQuery2(_qry, queryArgs(_mapdet.Get("Riga"), _mapdet.Get("ID_Prodotto"),
                                    _mapdet.Get("Qta"), _mapdet.Get("QtaPagate"), _mapdet.Get("OrdineConsegna"),
                                    _mapdet.Get("Prezzo"), _mapdet.Get("ScontoP"), _mapdet.Get("ScontoV")));
                            break;
                        case 44:
                            state = 45;
                            // Runs once, after all detail lines are inserted and before the
                            // dependent tables are filled.
                            utils._aggiornadescrizionidettagliordine(ba, _idordloc);
                            break;
                        case 45:
                            state = 127;
                            step78 = 1;
                            limit78 = _listpers.getSize() - 1;
                            _i = 0;
                            break;
                        case 127:
                            state = 48;
                            if (step78 > 0 && _i <= limit78 || step78 < 0 && _i >= limit78) {
                                state = 47;
                            }
                            break;
                        case 128:
                            state = 127;
                            _i = _i + step78;
                            break;
                        case 47:
                            state = 128;
                            _mappers = new Map();
                            _mappers = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listpers.Get(_i));
                            // Each personalization is reattached to the new local order id; only
                            // Riga_Ordine and ID_Pers come from the cloud row.
                            _qry = "INSERT INTO Ordine_Personalizzazioni (ID_Ordine, Riga_Ordine, ID_Pers) VALUES ("
                                    + BA.NumberToString(_idordloc) + ", ?, ? ) ";
                            main_2._ssql.ExecNonQuery2(_qry,
                                    queryArgs(_mappers.Get("Riga_Ordine"), _mappers.Get("ID_Pers")));
                            break;
                        case 48:
                            state = 129;
                            step83 = 1;
                            limit83 = _listvar.getSize() - 1;
                            _i = 0;
                            break;
                        case 129:
                            state = 51;
                            if (step83 > 0 && _i <= limit83 || step83 < 0 && _i >= limit83) {
                                state = 50;
                            }
                            break;
                        case 130:
                            state = 129;
                            _i = _i + step83;
                            break;
                        case 50:
                            state = 130;
                            _mapvar = new Map();
                            _mapvar = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listvar.Get(_i));
                            // Five placeholders, bound in column order from Riga_Ordine to
                            // SottoRiga_Ordine.
                            _qry = "INSERT INTO Ordine_Variazioni (ID_Ordine, Riga_Ordine, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine) VALUES ("
                                    + BA.NumberToString(_idordloc) + ", ?, ?, ?, ?, ? ) ";
                            main_2._ssql.ExecNonQuery2(_qry, queryArgs(_mapvar.Get("Riga_Ordine"),
                                    _mapvar.Get("Riga_Variazione"), _mapvar.Get("ID_Tipo_Variazione"),
                                    _mapvar.Get("ID_Ingrediente"), _mapvar.Get("SottoRiga_Ordine")));
                            break;
                        case 51:
                            state = 131;
                            step88 = 1;
                            limit88 = _listrighelib.getSize() - 1;
                            _i = 0;
                            break;
                        case 131:
                            state = 54;
                            if (step88 > 0 && _i <= limit88 || step88 < 0 && _i >= limit88) {
                                state = 53;
                            }
                            break;
                        case 132:
                            state = 131;
                            _i = _i + step88;
                            break;
                        case 53:
                            state = 132;
                            _mapriglib = new Map();
                            _mapriglib = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listrighelib.Get(_i));
                            // Nine placeholders: Riga_Ordine, Prezzo, IDIntFiscale, IDReparto and
                            // IDStampante, then IDStampante2 to IDStampante5. Descrizione and Tipo
                            // are spliced in as helper text.
                            _qry = "INSERT INTO Ordine_RigheLibere (ID_Ordine, Riga_Ordine, Descrizione, Prezzo, IDIntFiscale, IDReparto, IDStampante, Tipo, IDStampante2, IDStampante3, IDStampante4, IDStampante5) VALUES ("
                                    + BA.NumberToString(_idordloc) + ", ?, "
                                    + parent._field_getstring(_mapriglib.Get("Descrizione")) + ", ?, ?, ?, ?, "
                                    + parent._field_getstring(_mapriglib.Get("Tipo")) + ", ?, ?, ?, ?) ";
                            main_2._ssql.ExecNonQuery2(_qry, queryArgs(_mapriglib.Get("Riga_Ordine"),
                                    _mapriglib.Get("Prezzo"), _mapriglib.Get("IDIntFiscale"), _mapriglib.Get("IDReparto"),
                                    _mapriglib.Get("IDStampante"), _mapriglib.Get("IDStampante2"),
                                    _mapriglib.Get("IDStampante3"), _mapriglib.Get("IDStampante4"),
                                    _mapriglib.Get("IDStampante5")));
                            break;
                        case 54:
                            state = 133;
                            step93 = 1;
                            limit93 = _listrighemult.getSize() - 1;
                            _i = 0;
                            break;
                        case 133:
                            state = 57;
                            if (step93 > 0 && _i <= limit93 || step93 < 0 && _i >= limit93) {
                                state = 56;
                            }
                            break;
                        case 134:
                            state = 133;
                            _i = _i + step93;
                            break;
                        case 56:
                            state = 134;
                            _maprigmul = new Map();
                            _maprigmul = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listrighemult.Get(_i));
                            // Four placeholders, for Riga_Ordine, Riga_Prodotto, ID_Prodotto and
                            // OrdineConsegna; the status flags and their times are helper text.
                            _qry = "INSERT INTO Ordine_RigheMultiple (ID_Ordine, Riga_Ordine, Riga_Prodotto, ID_Prodotto, OrdineConsegna, Inviato, Inviato_Ora, Stampato, Stampato_Ora, Evaso, Evaso_Ora, InPreparazione, InPreparazione_Ora, ProssimaPrep, ProssimaPrep_Ora, StampatoRiepilogo, StampatoRiepilogo_Ora) VALUES ("
                                    + BA.NumberToString(_idordloc) + ", ?, ?, ?, ?, "
                                    + parent._field_getboolean(_maprigmul.Get("Inviato")) + ", "
                                    + parent._field_getstring(_maprigmul.Get("Inviato_Ora")) + ", "
                                    + parent._field_getboolean(_maprigmul.Get("Stampato")) + ", "
                                    + parent._field_getstring(_maprigmul.Get("Stampato_Ora")) + ", "
                                    + parent._field_getboolean(_maprigmul.Get("Evaso")) + ", "
                                    + parent._field_getstring(_maprigmul.Get("Evaso_Ora")) + ", "
                                    + parent._field_getboolean(_maprigmul.Get("InPreparazione")) + ", "
                                    + parent._field_getstring(_maprigmul.Get("InPreparazione_Ora")) + ", "
                                    + parent._field_getboolean(_maprigmul.Get("ProssimaPrep")) + ", "
                                    + parent._field_getstring(_maprigmul.Get("ProssimaPrep_Ora")) + ", "
                                    + parent._field_getboolean(_maprigmul.Get("StampatoRiepilogo")) + ", "
                                    + parent._field_getstring(_maprigmul.Get("StampatoRiepilogo_Ora")) + " ) ";
                            main_2._ssql.ExecNonQuery2(_qry, queryArgs(_maprigmul.Get("Riga_Ordine"),
                                    _maprigmul.Get("Riga_Prodotto"), _maprigmul.Get("ID_Prodotto"),
                                    _maprigmul.Get("OrdineConsegna")));
                            break;
                        case 57:
                            state = 58;
                            _mapanagr = new Map();
                            break;
                        case 58:
                            state = 61;
                            // Only the first customer entry is stored, through the models parser
                            // and insert routine.
                            if (_listanagr.getSize() > 0) {
                                state = 60;
                            }
                            break;
                        case 60:
                            state = 61;
                            _mapanagr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listanagr.Get(0));
                            _an_enco = new models._anagrafica_entitacontabili();
                            _an_enco = models._parse_map_anagrafica_entitacontabili(ba, _mapanagr);
                            models._insert_anagrafica_entitacontabili(ba, _an_enco);
                            break;
                        case 61:
                            state = 62;
                            // The address and contact lists are read from the parsed reply again.
                            // When a key is absent the wrapper holds null, and the IsInitialized
                            // checks below skip that whole block.
                            _listaindir = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapord.Get("AnEntCont_Indirizzi"));
                            _listacont = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapord.Get("AnEntCont_Contatti"));
                            break;
                        case 62:
                            state = 75;
                            // Each address is upserted by ID: an existing row is updated in place,
                            // otherwise a new row is inserted.
                            if (_listaindir != null && _listaindir.IsInitialized()) {
                                state = 65;
                            }
                            break;
                        case 65:
                            state = 135;
                            step108 = 1;
                            limit108 = _listaindir.getSize() - 1;
                            _i = 0;
                            break;
                        case 135:
                            state = 75;
                            if (step108 > 0 && _i <= limit108 || step108 < 0 && _i >= limit108) {
                                state = 67;
                            }
                            break;
                        case 136:
                            state = 135;
                            _i = _i + step108;
                            break;
                        case 67:
                            state = 68;
                            _mapindir = new Map();
                            _mapindir = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listaindir.Get(_i));
                            _ccur = new SQL.CursorWrapper();
                            _ccur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2("SELECT * FROM AnEntCont_Indirizzi WHERE ID = ?",
                                            new String[] {BA.ObjectToString(_mapindir.Get("ID"))}));
                            break;
                        case 68:
                            if (_ccur.getRowCount() != 0) {
                                state = 70;
                            } else {
                                state = 72;
                            }
                            break;
                        case 70:
                            {
                                state = 73;
                                // Two placeholders: IDNazione, then the ID as text for the WHERE
                                // clause. IDAzienda, IDEntita and DeviceEntita of an existing
                                // address are not changed.
                                _qry = "UPDATE AnEntCont_Indirizzi    SET Descrizione = "
                                        + parent._field_getstring(_mapindir.Get("Descrizione"))
                                        + ",Indirizzo = " + parent._field_getstring(_mapindir.Get("Indirizzo"))
                                        + ", Citta = " + parent._field_getstring(_mapindir.Get("Citta"))
                                        + ", CAP = " + parent._field_getstring(_mapindir.Get("CAP"))
                                        + ", Provincia = " + parent._field_getstring(_mapindir.Get("Provincia"))
                                        + ", IDNazione = ?"
                                        + ", Preferito = " + parent._field_getboolean(_mapindir.Get("Preferito"))
                                        + ", Scala = " + parent._field_getstring(_mapindir.Get("Scala"))
                                        + ", Piano = " + parent._field_getstring(_mapindir.Get("Piano"))
                                        + ", Interno = " + parent._field_getstring(_mapindir.Get("Interno"))
                                        + ", Citofono = " + parent._field_getstring(_mapindir.Get("Citofono"))
                                        + ", Note = " + parent._field_getstring(_mapindir.Get("Note"))
                                        + " WHERE ID = ?";
                                List qryargs = new List();
                                qryargs.Initialize();
                                qryargs.Add(_mapindir.Get("IDNazione"));
                                qryargs.Add(BA.ObjectToString(_mapindir.Get("ID")));
                                main_2._ssql.ExecNonQuery2(_qry, qryargs);
                                break;
                            }
                        case 72:
                            state = 73;
                            // ID and DeviceEntita are spliced in as helper text, while IDAzienda,
                            // IDEntita and IDNazione are bound to the three placeholders in that
                            // order.
                            _qry = "INSERT INTO AnEntCont_Indirizzi  (ID, IDAzienda, IDEntita, DeviceEntita, Descrizione, Indirizzo, Citta, CAP, Provincia, IDNazione, Preferito, Scala, Piano, Interno, Citofono, Note ) VALUES ( "
                                    + parent._field_getstring(_mapindir.Get("ID")) + ", ?, ?, "
                                    + parent._field_getstring(_mapindir.Get("DeviceEntita")) + ", "
                                    + parent._field_getstring(_mapindir.Get("Descrizione")) + ", "
                                    + parent._field_getstring(_mapindir.Get("Indirizzo")) + ", "
                                    + parent._field_getstring(_mapindir.Get("Citta")) + ", "
                                    + parent._field_getstring(_mapindir.Get("CAP")) + ", "
                                    + parent._field_getstring(_mapindir.Get("Provincia")) + ", "
                                    + "?, "
                                    + parent._field_getboolean(_mapindir.Get("Preferito")) + ", "
                                    + parent._field_getstring(_mapindir.Get("Scala")) + ", "
                                    + parent._field_getstring(_mapindir.Get("Piano")) + ", "
                                    + parent._field_getstring(_mapindir.Get("Interno")) + ", "
                                    + parent._field_getstring(_mapindir.Get("Citofono")) + ", "
                                    + parent._field_getstring(_mapindir.Get("Note")) + " )";
                            main_2._ssql.ExecNonQuery2(_qry, queryArgs(_mapindir.Get("IDAzienda"),
                                    _mapindir.Get("IDEntita"), _mapindir.Get("IDNazione")));
                            break;
                        case 73:
                            state = 136;
                            // The per-element cursor is closed before the loop moves to the next
                            // address, on both the update path and the insert path.
                            _ccur.Close();
                            break;
                        case 75:
                            state = 88;
                            // Contacts follow the same upsert by ID as addresses.
                            if (_listacont != null && _listacont.IsInitialized()) {
                                state = 78;
                            }
                            break;
                        case 78:
                            state = 137;
                            step123 = 1;
                            limit123 = _listacont.getSize() - 1;
                            _i = 0;
                            break;
                        case 137:
                            state = 88;
                            if (step123 > 0 && _i <= limit123 || step123 < 0 && _i >= limit123) {
                                state = 80;
                            }
                            break;
                        case 138:
                            state = 137;
                            _i = _i + step123;
                            break;
                        case 80:
                            state = 81;
                            _mapcont = new Map();
                            _mapcont = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listacont.Get(_i));
                            _ccur = new SQL.CursorWrapper();
                            _ccur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2("SELECT * FROM AnEntCont_Contatti WHERE ID = ?",
                                            new String[] {BA.ObjectToString(_mapcont.Get("ID"))}));
                            break;
                        case 81:
                            if (_ccur.getRowCount() != 0) {
                                state = 83;
                            } else {
                                state = 85;
                            }
                            break;
                        case 83:
                            {
                                state = 86;
                                // Two placeholders, IDIndirizzo then the ID as text; DataNascita
                                // is converted by Field_GetDate with pattern "yyyy/MM/dd".
                                _qry = "UPDATE AnEntCont_Contatti    SET Nome = "
                                        + parent._field_getstring(_mapcont.Get("Nome"))
                                        + ",Cognome = " + parent._field_getstring(_mapcont.Get("Cognome"))
                                        + ", Posizione = " + parent._field_getstring(_mapcont.Get("Posizione"))
                                        + ", EMail = " + parent._field_getstring(_mapcont.Get("EMail"))
                                        + ", Cellulare = " + parent._field_getstring(_mapcont.Get("Cellulare"))
                                        + ", Ufficio = " + parent._field_getstring(_mapcont.Get("Ufficio"))
                                        + ", DataNascita = "
                                        + parent._field_getdate(BA.ObjectToString(_mapcont.Get("DataNascita")),
                                                "yyyy/MM/dd")
                                        + ", Note = " + parent._field_getstring(_mapcont.Get("Note"))
                                        + ", Pubblico = " + parent._field_getboolean(_mapcont.Get("Pubblico"))
                                        + ", IDIndirizzo = ?"
                                        + " WHERE ID = ?";
                                List qryargs = new List();
                                qryargs.Initialize();
                                qryargs.Add(_mapcont.Get("IDIndirizzo"));
                                qryargs.Add(BA.ObjectToString(_mapcont.Get("ID")));
                                main_2._ssql.ExecNonQuery2(_qry, qryargs);
                                break;
                            }
                        case 85:
                            state = 86;
                            // Three placeholders, bound from IDAzienda, IDEntita and IDIndirizzo;
                            // every other column is helper text.
                            _qry = "INSERT INTO AnEntCont_Contatti  (ID, IDAzienda, IDEntita, DeviceEntita, Nome, Cognome, Posizione, EMail, Cellulare, Ufficio, DataNascita, Note, Pubblico, IDIndirizzo ) VALUES ( "
                                    + parent._field_getstring(_mapcont.Get("ID")) + ", ?, ?, "
                                    + parent._field_getstring(_mapcont.Get("DeviceEntita")) + ", "
                                    + parent._field_getstring(_mapcont.Get("Nome")) + ", "
                                    + parent._field_getstring(_mapcont.Get("Cognome")) + ", "
                                    + parent._field_getstring(_mapcont.Get("Posizione")) + ", "
                                    + parent._field_getstring(_mapcont.Get("EMail")) + ", "
                                    + parent._field_getstring(_mapcont.Get("Cellulare")) + ", "
                                    + parent._field_getstring(_mapcont.Get("Ufficio")) + ", "
                                    + parent._field_getdate(BA.ObjectToString(_mapcont.Get("DataNascita")), "yyyy/MM/dd")
                                    + ", "
                                    + parent._field_getstring(_mapcont.Get("Note")) + ", "
                                    + parent._field_getboolean(_mapcont.Get("Pubblico")) + ", ? )";
                            main_2._ssql.ExecNonQuery2(_qry, queryArgs(_mapcont.Get("IDAzienda"),
                                    _mapcont.Get("IDEntita"), _mapcont.Get("IDIndirizzo")));
                            break;
                        case 86:
                            state = 138;
                            _ccur.Close();
                            break;
                        case 88:
                            state = 89;
                            // Once all rows exist, two utils passes run over the new order, then
                            // the total is recomputed and stored in TotaleO. The total text from
                            // utils must parse as a double, otherwise the exception ends in state
                            // 120.
                            utils._aggiornaintestatariosudettagliordine(ba, _idordloc);
                            utils._aggiornaprezzirighemultigusto(ba, _idordloc);
                            _totordscaricato = 0.0;
                            _totordscaricato = Double.parseDouble(utils._calcolatotaleordineid(ba,
                                    BA.NumberToString(_idordloc), false, true, false, true));
                            main_2._ssql.ExecNonQuery("UPDATE Ordine_Testa SET TotaleO = "
                                    + BA.NumberToString(_totordscaricato) + " WHERE ID_Ordine = "
                                    + BA.NumberToString(_idordloc));
                            break;
                        case 89:
                            state = 108;
                            // The sale step needs both _confermaid and main_2._modsagraiol;
                            // otherwise the flow moves on to the print decision.
                            if (_confermaid) {
                                state = 92;
                            }
                            break;
                        case 92:
                            state = 108;
                            if (main_2._modsagraiol) {
                                state = 94;
                            }
                            break;
                        case 94:
                            state = 95;
                            _opcur = new SQL.CursorWrapper();
                            // Finds the head by cloud id rather than by the new local id; only its
                            // first row is used.
                            _opcur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Pagato, ID_Ordine, Coperti, IDCliente, DeviceCliente FROM Ordine_Testa WHERE ID_Ordine_Cloud = "
                                            + BA.NumberToString(_idordinecloud)));
                            break;
                        case 95:
                            state = 106;
                            if (_opcur.getRowCount() != 0) {
                                state = 97;
                            }
                            break;
                        case 97:
                            state = 98;
                            _opcur.setPosition(0);
                            break;
                        case 98:
                            state = 106;
                            // Only a head whose Pagato is "O" gets a saved sale.
                            if (_opcur.GetString("Pagato").equals("O")) {
                                state = 100;
                            }
                            break;
                        case 100:
                            state = 101;
                            // The amount is the order total from utils. The payment type is the
                            // first non-obsolete type for this company whose management type is
                            // 'CA', or 0 when there is none.
                            _totpagca = Double.parseDouble(utils._calcolatotaleordineid(ba,
                                    BA.NumberToString(_opcur.GetLong("ID_Ordine")), false, true, false, true));
                            _idpagca = 0L;
                            _cacursor = new SQL.CursorWrapper();
                            _cacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Tab_TipiPagamento.ID FROM Tab_TipiPagamento INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Gestione.IDTab WHERE Tab_TipiPagamento.IDAzienda = "
                                            + main_2._company_id
                                            + " AND Tab_TipiPagamento.Obsoleto = '0' AND Tab_TipiPagamento_Gestione.TipoPagamento = 'CA' "));
                            break;
                        case 101:
                            state = 104;
                            if (_cacursor.getRowCount() != 0) {
                                state = 103;
                            }
                            break;
                        case 103:
                            state = 104;
                            _cacursor.setPosition(0);
                            _idpagca = _cacursor.GetLong("ID");
                            break;
                        case 104:
                            state = 106;
                            _cacursor.Close();
                            _prrec = new printreceipt();
                            // The receipt object gets this instance as its callback and then saves
                            // the sale. The WaitFor with _prrec as sender resumes here when its
                            // SalvaVenditaOrdineCloud_completed event arrives on this instance.
                            _prrec._initialize(ba, parent, "prRec", _opcur.GetLong("ID_Ordine"), _opcur.GetInt("Coperti"),
                                    _opcur.GetLong("IDCliente"), _opcur.GetString("DeviceCliente"), _idpagca, _totpagca);
                            _prrec._salvavenditaordinecloud(_opcur.GetLong("ID_Ordine"));
                            Common.WaitFor("salvavenditaordinecloud_completed", ba, this, _prrec);
                            state = 139;
                            return;
                        case 139:
                            state = 106;
                            break;
                        case 106:
                            state = 108;
                            // Closed on every sale-step path, including when no head, or no head
                            // paid with "O", was found.
                            _opcur.Close();
                            break;
                        case 108:
                            state = 115;
                            // Printing requires Accettato 1 in the downloaded head and
                            // _stampaordine. The calls then run in order:
                            // utils._aggiornaimpegnatoordine, the print, and the availability
                            // update.
                            if (_statoaccettato == 1 && _stampaordine) {
                                state = 110;
                            }
                            break;
                        case 110:
                            state = 111;
                            utils._aggiornaimpegnatoordine(ba, _idordloc);
                            utils._lanciastampacomanda(ba, _idordloc, false, 0, false,
                                    (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
                            utils._aggiornadisponibilitaordine(ba, _idordloc);
                            break;
                        case 111:
                            state = 115;
                            // As in ConfermaStatoOrdineWeb, the grid is refreshed only while
                            // main_2 is not paused.
                            if (!Common.IsPaused(ba, main_2.getObject())) {
                                state = 113;
                            }
                            break;
                        case 113:
                            state = 115;
                            Common.CallSubNew(ba, main_2.getObject(), "AggiornaDisponib_GrigliaProdotti");
                            break;
                        case 115:
                            state = 118;
                            if (_inviaadisp) {
                                state = 117;
                            }
                            break;
                        case 117:
                            state = 118;
                            // Forwarding uses the same int narrowing of the local id as the other
                            // calls, with the sixth argument true here.
                            utils._creajson_ordine(ba, (int) _idordloc, false, false,
                                    (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null), false,
                                    true, "scarica ordine web");
                            break;
                        case 118:
                            state = 121;
                            // Reached only when no exception occurred since state 10; this is the
                            // only place that sets success.
                            _succ = true;
                            break;
                        case 120:
                            state = 121;
                            catchState = 0;
                            // Logs the recorded exception text; _succ stays false, and the catch
                            // region is closed by resetting catchState.
                            Common.LogImpl("4185729559", BA.ObjectToString(Common.LastException(ba)), 0);
                            break;
                        case 121:
                            state = 122;
                            catchState = 0;
                            break;
                        case 122:
                            state = -1;
                            // The download job is released here on every path that gets past the
                            // module check and the id confirmation, and the result is reported.
                            _getord._release();
                            Common.CallSubDelayed2(ba, parent._mcallback, "ScaricaOrdineDaWeb_completed", _succ);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Downloads reservations and their customers into the local tables; the outcome arrives as
     * ScaricaPrenotazioneDaWeb_completed.
     */
    public void _scaricaprenotazionedaweb(long _idprenotazione) throws Exception {
        new ResumableSub_ScaricaPrenotazioneDaWeb(this, _idprenotazione).resume(ba, null);
    }

    /**
     * GETs /Ordini/Prenotazione/<company>?idPrenotazione=<id>. For every element of
     * Archivio_Prenotazioni in the reply, it deletes the local row with that ID_Prenotazione and
     * inserts it again with the table, room and linked order translated to local ids. It then
     * marks success and inserts every customer entry through models. No protected block is set up
     * here, so an exception from parsing or SQL leaves resume and no completion is raised.
     */
    public static class ResumableSub_ScaricaPrenotazioneDaWeb extends BA.ResumableSub {
        ordinicloudutils parent;
        long _idprenotazione;
        httpjob _get = null;
        boolean _subsucc = false;
        String _qry = "";
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapnew = null;
        String _nonqry = "";
        List _dlstdati = null;
        List _dlstanag = null;
        int _i = 0;
        Map _mapele = null;
        long _idtavloc = 0L;
        long _idsalaloc = 0L;
        SQL.CursorWrapper _tcursor = null;
        long _idordloc = 0L;
        SQL.CursorWrapper _ocursor = null;
        int _a = 0;
        Map _mapanagr = null;
        models._anagrafica_entitacontabili _an_enco = null;
        int step20;
        int limit20;
        int step46;
        int limit46;

        public ResumableSub_ScaricaPrenotazioneDaWeb(ordinicloudutils parent, long _idprenotazione) {
            this.parent = parent;
            this._idprenotazione = _idprenotazione;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _get = new httpjob();
                        // The job name is empty; the result is matched by the WaitFor on this job
                        // object.
                        _get._initialize(ba, "", parent);
                        _get._download(syncservice._webpath + "/Ordini/Prenotazione/" + main_2._company_id
                                + "?idPrenotazione=" + BA.NumberToString(_idprenotazione));
                        _get._getrequest().setTimeout(25000);
                        _get._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                        _get._getrequest().SetHeader("PIN", main_2._accesso_pin);
                        // Stays false on a failed request, which goes straight to state 20.
                        _subsucc = false;
                        Common.WaitFor("jobdone", ba, this, _get);
                        state = 21;
                        return;
                    case 21:
                        state = 1;
                        _get = (httpjob) result[0];
                        break;
                    case 1:
                        state = 20;
                        if (_get._success) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _qry = "";
                        _sjson = _get._getstring();
                        _json_p = new JSONParser();
                        _mapnew = new Map();
                        _nonqry = "";
                        _json_p.Initialize(_sjson);
                        _mapnew = _json_p.NextObject();
                        _dlstdati = new List();
                        _dlstanag = new List();
                        _dlstdati = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _mapnew.Get("Archivio_Prenotazioni"));
                        _dlstanag = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _mapnew.Get("Anagrafica_EntitaContabili"));
                        break;
                    case 4:
                        state = 22;
                        step20 = 1;
                        limit20 = _dlstdati.getSize() - 1;
                        _i = 0;
                        break;
                    case 22:
                        state = 15;
                        if (step20 > 0 && _i <= limit20 || step20 < 0 && _i >= limit20) {
                            state = 6;
                        }
                        break;
                    case 23:
                        state = 22;
                        _i = _i + step20;
                        break;
                    case 6:
                        state = 7;
                        _mapele = new Map();
                        _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _dlstdati.Get(_i));
                        // Deleting before inserting makes the download replace any local copy of
                        // the same reservation.
                        main_2._ssql.ExecNonQuery2("DELETE FROM Archivio_Prenotazioni WHERE ID_Prenotazione = ?",
                                queryArgs(_mapele.Get("ID_Prenotazione")));
                        _idtavloc = 0L;
                        _idsalaloc = 0L;
                        _tcursor = new SQL.CursorWrapper();
                        // Table and room come from the Tab_Tavoli row whose ID_Tavolo_Locale
                        // equals the cloud table id; with no match, both stay 0.
                        _tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery2("SELECT ID_Tavolo, ID_Stanza FROM Tab_Tavoli WHERE ID_Tavolo_Locale = ?",
                                        new String[] {BA.ObjectToString(_mapele.Get("ID_Tavolo"))}));
                        break;
                    case 7:
                        state = 10;
                        if (_tcursor.getRowCount() != 0) {
                            state = 9;
                        }
                        break;
                    case 9:
                        state = 10;
                        _tcursor.setPosition(0);
                        _idtavloc = _tcursor.GetLong("ID_Tavolo");
                        _idsalaloc = _tcursor.GetLong("ID_Stanza");
                        break;
                    case 10:
                        state = 11;
                        _tcursor.Close();
                        // The linked order starts as the cloud id and is replaced by the local
                        // ID_Ordine whose ID_Ordine_Cloud matches. Example: IDOrdineAssociato 15
                        // with a local head holding ID_Ordine_Cloud 15 and ID_Ordine 4 is stored
                        // as 4; with no such head, 15 is stored.
                        _idordloc = BA.ObjectToLongNumber(_mapele.Get("IDOrdineAssociato"));
                        _ocursor = new SQL.CursorWrapper();
                        _ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery2("SELECT ID_Ordine FROM Ordine_Testa WHERE ID_Ordine_Cloud = ?",
                                        new String[] {BA.ObjectToString(_mapele.Get("IDOrdineAssociato"))}));
                        break;
                    case 11:
                        state = 14;
                        if (_ocursor.getRowCount() != 0) {
                            state = 13;
                        }
                        break;
                    case 13:
                        state = 14;
                        _ocursor.setPosition(0);
                        _idordloc = _ocursor.GetLong("ID_Ordine");
                        break;
                    case 14:
                        state = 23;
                        _ocursor.Close();
                        // Eight placeholders, in this order: ID_Prenotazione, ID_Azienda,
                        // ID_Festa, Posti, NEtichette, Acconto, IDCliente, IDEvento. The
                        // translated table, room and order ids are concatenated, and Giorno passes
                        // through Field_GetDate with "yyyy/MM/dd".
                        _nonqry = "INSERT INTO Archivio_Prenotazioni (ID_Prenotazione,ID_Azienda,ID_Tavolo,ID_Festa,Nome,Giorno,Da_Ora,A_Ora,Posti,Note,Colore,NEtichette,Pagato,Acconto,IDCliente,DeviceCliente,IDOrdineAssociato,ID_Sala,Stato, IDEvento) VALUES ("
                                + "?, ?, "
                                + BA.NumberToString(_idtavloc) + ", ?, "
                                + parent._field_getstring(_mapele.Get("Nome")) + ", "
                                + parent._field_getdate(BA.ObjectToString(_mapele.Get("Giorno")), "yyyy/MM/dd") + ", "
                                + parent._field_getstring(_mapele.Get("Da_Ora")) + ", "
                                + parent._field_getstring(_mapele.Get("A_Ora")) + ", "
                                + "?, "
                                + parent._field_getstring(_mapele.Get("Note")) + ", "
                                + parent._field_getstring(_mapele.Get("Colore")) + ", ?, "
                                + parent._field_getboolean(_mapele.Get("Pagato")) + ", ?, ?, "
                                + parent._field_getstring(_mapele.Get("DeviceCliente")) + ", "
                                + BA.NumberToString(_idordloc) + ", "
                                + BA.NumberToString(_idsalaloc) + ", "
                                + parent._field_getstring(_mapele.Get("Stato")) + ", ?)";
                        main_2._ssql.ExecNonQuery2(_nonqry, queryArgs(_mapele.Get("ID_Prenotazione"),
                                _mapele.Get("ID_Azienda"), _mapele.Get("ID_Festa"), _mapele.Get("Posti"),
                                _mapele.Get("NEtichette"), _mapele.Get("Acconto"), _mapele.Get("IDCliente"),
                                _mapele.Get("IDEvento")));
                        break;
                    case 15:
                        state = 16;
                        // Success is set once all reservations are written, before the customers
                        // are stored.
                        _subsucc = true;
                        break;
                    case 16:
                        state = 24;
                        step46 = 1;
                        limit46 = _dlstanag.getSize() - 1;
                        _a = 0;
                        break;
                    case 24:
                        state = 20;
                        if (step46 > 0 && _a <= limit46 || step46 < 0 && _a >= limit46) {
                            state = 18;
                        }
                        break;
                    case 25:
                        state = 24;
                        _a = _a + step46;
                        break;
                    case 18:
                        state = 25;
                        _mapanagr = new Map();
                        // Each customer entry is parsed into the model and inserted through
                        // models, in list order.
                        _mapanagr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _dlstanag.Get(_a));
                        _an_enco = new models._anagrafica_entitacontabili();
                        _an_enco = models._parse_map_anagrafica_entitacontabili(ba, _mapanagr);
                        models._insert_anagrafica_entitacontabili(ba, _an_enco);
                        break;
                    case 20:
                        state = -1;
                        _get._release();
                        // The job is released and the flag reported on both the success path and
                        // the failed-request path.
                        Common.CallSubDelayed2(ba, parent._mcallback, "ScaricaPrenotazioneDaWeb_completed", _subsucc);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Lets the runtime call the three Field_* helpers by name. The sender is stored first so
     * Sender works inside the called sub, names are compared in upper case through fastSubCompare,
     * and any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        if (BA.fastSubCompare(_sub, "FIELD_GETBOOLEAN")) {
            return _field_getboolean(_args[0]);
        }
        if (BA.fastSubCompare(_sub, "FIELD_GETDATE")) {
            // The date helper expects both arguments as strings; a non-string argument fails the
            // cast.
            return _field_getdate((String) _args[0], (String) _args[1]);
        }
        if (BA.fastSubCompare(_sub, "FIELD_GETSTRING")) {
            return _field_getstring(_args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
