/*
 * Synchronises local database tables with a web API: queued local changes are posted as JSON,
 * server rows are downloaded and written back, and queued deletions are sent as DELETE requests.
 * Static helpers turn JSON values into SQL literals and quote identifiers, because the statements
 * are built as text. ResumableSub_Sincronizza_Tabella drives one table through these phases as a
 * state machine that suspends at each http request. It reads main_2's database handle and its
 * company, device, user and PIN values, and it ends by scheduling SincronizzaTabella_completed.
 * ResumableSub_Sincronizza_Prenotazioni keeps the state of a second sub of the same kind.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

public class syncservice extends Service {
    /**
     * Prefix of every request URL built in the sync subs, such as _webpath + "/Tabelle/". It
     * starts as the empty string, so a path like "/Tabelle/" is used exactly as written until a
     * base address is assigned to this field.
     */
    public static String _webpath = "";
    static syncservice mostCurrent;
    /**
     * Process-wide BA passed to every httpjob, WaitFor, CallSubDelayed and utility call in the
     * sync subs. Its setLastException is also how an exception caught by the state machine becomes
     * visible to Common.LastException in the catch states.
     */
    public static BA processBA;
    public main_2 _main = null;
    public utils _utils = null;
    public apiutils _apiutils = null;
    public httputils2service _httputils2service = null;

    /**
     * Renders a JSON value as an unquoted SQL numeric literal for the INSERT and DELETE statements
     * built from downloaded data. Java null gives the keyword null. Numbers and Booleans are
     * printed as they are. Any other value is parsed from its trimmed text, first as a long and
     * then as a double, so the result is always a plain number or an exception.
     */
    private static String _field_getnumeric(Object value) {
        if (value == null) {
            return "null";
        }
        // Numbers and Booleans skip parsing: a Long 12 gives "12", a Double 2.0 stays "2.0", and a
        // Boolean becomes the bare word true or false.
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        // Text is trimmed and tried as a long first, which turns " 007 " into "7" and "-3" into
        // "-3".
        String text = String.valueOf(value).trim();
        try {
            return Long.toString(Long.parseLong(text));
        } catch (NumberFormatException e) {
            double number = Double.parseDouble(text);
            // parseDouble accepts "NaN" and "Infinity", which have no numeric SQL literal, so they
            // are rejected with the same exception type as any other unparsable text.
            if (Double.isNaN(number) || Double.isInfinite(number)) {
                throw new NumberFormatException(text);
            }
            return Double.toString(number);
        }
    }

    /**
     * Wraps a table or column name in double quotes and doubles any quote inside it, so Tab"X
     * becomes "Tab""X". It is used for the correlated-table UPDATE, whose table and column names
     * come from the server's correlation response.
     */
    private static String _field_getidentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Renders a value as a single-quoted SQL text literal and doubles embedded apostrophes, so
     * O'Neil becomes 'O''Neil'. Java null and the org.json null marker both give the unquoted
     * keyword NULL, so missing JSON values are stored as SQL NULL and not as the text "null".
     */
    public static String _field_getstring(Object _localval) throws Exception {
        if (_localval == null || _localval == org.json.JSONObject.NULL) {
            return "NULL";
        }
        return "'" + BA.ObjectToString(_localval).replace("'", "''") + "'";
    }

    /**
     * Maps a flag to the text literal '1' or '0'. Trimmed "true" in any case, "1" or "-1" give
     * '1'; "false", "0", "yes", "2" or an empty string all give '0'. Null and the JSON null marker
     * give NULL. A Boolean true is converted by ObjectToString to "true" and so also gives '1'.
     */
    public static String _field_getboolean(Object _localval) throws Exception {
        if (_localval == null || _localval == org.json.JSONObject.NULL) {
            return "NULL";
        }
        String _s = BA.ObjectToString(_localval).trim();
        if (_s.equalsIgnoreCase("true") || _s.equals("1") || _s.equals("-1")) {
            return "'1'";
        }
        return "'0'";
    }

    /**
     * Returns the service class, which the sync subs pass as the event target of each httpjob and
     * as the component on which CallSubDelayed raises SincronizzaTabella_completed.
     */
    private static Class<?> getObject() {
        return syncservice.class;
    }

    /**
     * Resumable sub that synchronises the table named by _nometabella in three phases that run in
     * order. First it uploads the pending insert and change entries from Sinc_Tabella, then it
     * optionally downloads and rewrites the server's rows, and last it sends the pending
     * deletions. Every run ends by raising SincronizzaTabella_completed through CallSubDelayed.
     * This includes the early exit taken when the correlation request fails.
     */
    public static class ResumableSub_Sincronizza_Tabella extends BA.ResumableSub {
        /**
         * Each limitN/stepN pair holds the bounds of one counted loop. They are fields because a
         * loop's position must survive the returns at each WaitFor. Every step is set to 1 just
         * before its loop starts, so each loop runs its index upward from 0 to its limit.
         */
        int limit105;
        int limit116;
        int limit126;
        int limit130;
        int limit188;
        int limit197;
        int limit257;
        int limit276;
        int limit290;
        int limit30;
        int limit302;
        int limit310;
        int limit313;
        int limit318;
        int limit342;
        int limit378;
        int limit381;
        int limit385;
        int limit427;
        int limit434;
        int limit74;
        int limit91;
        int step105;
        int step116;
        int step126;
        int step130;
        int step188;
        int step197;
        int step257;
        int step276;
        int step290;
        int step30;
        int step302;
        int step310;
        int step313;
        int step318;
        int step342;
        int step378;
        int step381;
        int step385;
        int step427;
        int step434;
        int step74;
        int step91;
        /**
         * Pending non-delete entries of Sinc_Tabella for this table, device and company. Its row
         * count sets the bound of the upload loop over _s.
         */
        SQL.CursorWrapper _scursor = null;
        /**
         * Entries from the Tabelle_Correlazioni array of the server's correlation response. Each
         * entry names a table and a column that hold references to this table's IDs, and those
         * references must follow any ID the server reassigns.
         */
        List _listtabcorr = null;
        boolean _reqsucc = false;
        httpjob _upd = null;
        String _tabres = "";
        JSONParser _parserres = null;
        Map _mapres = null;
        int _s = 0;
        /**
         * Operation code of the current queue entry, sent as Stato. The value "N" always triggers
         * the local ID rewrite after the upload, even when the server returns the same ID.
         */
        String _stato = "";
        /**
         * Local ID of the current record as stored in the queue entry. Every WHERE clause of the
         * ID rewrite matches this old value.
         */
        long _idtab = 0L;
        /**
         * JSON body of one upload. Its keys are Stato, Nome, Tabella, DescrizioniTabella and
         * ImmaginiTabella, plus one key per additional table whose Sincronizza flag is set, named
         * after that table.
         */
        Map _mapglob = null;
        SQL.CursorWrapper _ccursor = null;
        Map _mapbase = null;
        String _fieldfk = "";
        String _alias = "";
        List _listdesc = null;
        int _i = 0;
        Map _mapdesc = null;
        List _listimmg = null;
        Map _mapimmg = null;
        int _t = 0;
        String _qry = "";
        String _stringacampi = "";
        SQL.CursorWrapper _tacursor = null;
        String _nometabaggiuntiva = "";
        String _nomecampochiave = "";
        boolean _dasincronizzare = false;
        List _listacampi = null;
        List _listtabagg = null;
        int _c = 0;
        /**
         * One entry from _listacampi, used as {column name, type tag}. Only the tags LONG and TEXT
         * produce values.
         */
        String[] _cmplist = null;
        Map _maptabagg = null;
        int _f = 0;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _job = null;
        JSONParser _resparse = null;
        Map _resmap = null;
        /**
         * ID returned by the server in webID. When the queue entry is new, or when this ID differs
         * from _idtab, every local reference is moved from _idtab to it.
         */
        long _newid = 0L;
        int _r = 0;
        Map _maptabcorr = null;
        String _corrnomet = "";
        String _corrchiave = "";
        String _clausula = "";
        /**
         * Parent IDs found in downloaded additional-table rows whose parent was not among the
         * downloaded main records. Each ID is kept once, and they are confirmed together with the
         * downloaded IDs at the end of the download phase.
         */
        List _listrecordorf = null;
        /**
         * IDs of the main records written from the download, boxed as Long. Because of the boxing,
         * IndexOf with Long.valueOf finds them.
         */
        List _listok = null;
        httpjob _get = null;
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapnew = null;
        String _nonqry = "";
        List _listtb = null;
        Map _mapele = null;
        String _strfk = "";
        String _fldfk = "";
        List _listdsc = null;
        SQL.CursorWrapper _checkcursor = null;
        List _listimg = null;
        List _listta = null;
        String _stringavalori = "";
        /**
         * Copy of one downloaded additional-table row with all keys lower-cased, so columns are
         * found whatever case the server used.
         */
        Map _maplow = null;
        int _v = 0;
        String _keyat = "";
        long _idchiaveele = 0L;
        String _aggelemento = "";
        SQL.CursorWrapper _ecursor = null;
        int _e = 0;
        httpjob _del = null;
        String _res = "";
        JSONParser _jsonp = null;
        Map _myres = null;
        /**
         * Inputs of the sub. They are the table name and the descriptors of its additional tables,
         * each read for NomeTabellaAggiuntiva, NomeCampoChiave and Sincronizza. They also say
         * whether the table has an _Immagini table, name an optional linked table and its key
         * column (empty string for none) and an optional foreign-key column of the main table, and
         * say whether to run the download phase.
         */
        String _nometabella;
        Map[] _maptabaggiuntive;
        boolean _haimmagini;
        String _tabellajolly;
        String _chiavejolly;
        String _nomecampofk;
        boolean _elementidascaricare;

        // State machine: each WaitFor stores the next state and returns; the job result resumes it.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The outer loop restarts the dispatcher after a caught exception. The catch block
            // jumps to catchState and records the exception so that Common.LastException can read
            // it. With catchState 0 the exception is rethrown and leaves resume.
            while (true) {
                try {
                    while (true) {
                        // Each case does one step, stores the next state and continues back into
                        // the switch. The states numbered 347 and above are loop tests, loop
                        // increments, and the points where the sub resumes after a WaitFor.
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                // Reads the pending non-delete entries for this table, device and
                                // company. The table name is compared with LIKE, so a _ or % in a
                                // table name acts as a wildcard.
                                state = 1;
                                _scursor = new SQL.CursorWrapper();
                                _listtabcorr = new List();
                                _scursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT Operazione, IDTab FROM Sinc_Tabella WHERE NomeTabella LIKE '"
                                        + _nometabella + "' AND IDDisp = " + BA.NumberToString(main_2._disp_seriale_id)
                                        + " AND IDAzienda = " + main_2._company_id + " AND Operazione <> 'D' "));
                                continue;
                            case 1:
                                state = 14;
                                // With no pending entries the correlation request is skipped, and
                                // the upload loop at state 14 then runs zero times.
                                if (_scursor.getRowCount() != 0) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                // Before uploading, asks the server which tables refer to this
                                // one, so that their references can follow a reassigned ID. The
                                // request sends the User and PIN headers and uses a 25-second
                                // timeout.
                                state = 4;
                                _reqsucc = false;
                                _upd = new httpjob();
                                _upd._initialize(syncservice.processBA, "", syncservice.getObject());
                                _upd._download(syncservice._webpath + "/Tabelle/Correlate/" + main_2._company_id + "?IDDisp="
                                        + BA.NumberToString(main_2._disp_seriale_id) + "&Tabella=" + _nometabella);
                                _upd._getrequest().setTimeout(25000);
                                _upd._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                                _upd._getrequest().SetHeader("PIN", main_2._accesso_pin);
                                // WaitFor parks the sub until this job raises jobdone. The sub
                                // then resumes at state 347, which takes the job from result[0]
                                // and continues at state 4.
                                Common.WaitFor("jobdone", syncservice.processBA, this, _upd);
                                state = 347;
                                return;
                            case 4:
                                state = 9;
                                if (_upd._success) {
                                    state = 6;
                                    continue;
                                }
                                state = 8;
                                continue;
                            case 6:
                                // Parses the response and keeps its Tabelle_Correlazioni list.
                                // catchState is still 0 here, so a body that is not JSON makes the
                                // exception leave resume.
                                state = 9;
                                _tabres = _upd._getstring();
                                _parserres = new JSONParser();
                                _mapres = new Map();
                                _parserres.Initialize(_tabres);
                                _mapres = _parserres.NextObject();
                                _listtabcorr = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _mapres.Get("Tabelle_Correlazioni"));
                                _reqsucc = true;
                                continue;
                            case 8:
                                state = 9;
                                _reqsucc = false;
                                continue;
                            case 9:
                                // The job is released on both outcomes, and only after that does
                                // the success flag decide whether to go on.
                                state = 10;
                                _upd._release();
                                continue;
                            case 10:
                                state = 13;
                                if (!_reqsucc) {
                                    state = 12;
                                }
                                continue;
                            case 12:
                                // Without the correlation list the whole run stops before any
                                // upload, download or delete. The caller is still notified through
                                // SincronizzaTabella_completed.
                                state = 13;
                                _scursor.Close();
                                Common.CallSubDelayed(syncservice.processBA, syncservice.getObject(),
                                        "SincronizzaTabella_completed");
                                return;
                            case 13:
                                state = 14;
                                continue;
                            case 14:
                                // Upload loop over the pending rows, with _s running from 0 to
                                // rowCount-1. For 3 pending rows, limit30 is 2 and states 16
                                // through 152 run three times, once per row.
                                state = 153;
                                this.step30 = 1;
                                limit30 = _scursor.getRowCount() - 1;
                                _s = 0;
                                state = 348;
                                continue;
                            case 16:
                                // Starts a fresh payload for the current queue row. _mapglob and
                                // _mapbase are rebuilt each time, so no keys carry over from the
                                // previous record.
                                state = 17;
                                _scursor.setPosition(_s);
                                _stato = "";
                                _idtab = 0L;
                                _mapglob = new Map();
                                _mapglob.Initialize();
                                _stato = _scursor.GetString("Operazione");
                                _idtab = _scursor.GetLong("IDTab");
                                _ccursor = new SQL.CursorWrapper();
                                _mapglob.Put("Stato", _stato);
                                _mapglob.Put("Nome", _nometabella);
                                _mapbase = new Map();
                                _mapbase.Initialize();
                                _fieldfk = "";
                                continue;
                            case 17:
                                state = 20;
                                if (!_nomecampofk.equals("")) {
                                    state = 19;
                                }
                                continue;
                            case 19:
                                // Adds the foreign-key column to the SELECT; for a column C the
                                // fragment is ", C AS C". This lets the value be copied into the
                                // payload as FK.
                                state = 20;
                                _fieldfk = ", " + _nomecampofk + " AS " + _nomecampofk;
                                continue;
                            case 20:
                                // Reads the local record named by the queue entry. The columns ID,
                                // IDAzienda, Codice, Alias and Obsoleto must exist in every table
                                // synchronised this way.
                                state = 21;
                                _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(" SELECT ID AS ID, IDAzienda AS IDAzienda, Codice AS Codice, Alias AS Alias, Obsoleto AS Obsoleto "
                                        + _fieldfk + " FROM " + _nometabella + " WHERE IDAzienda = " + main_2._company_id
                                        + " AND ID = " + BA.NumberToString(_idtab)));
                                continue;
                            case 21:
                                // No row means the record was removed locally after it was queued,
                                // and state 35 handles that case.
                                state = 36;
                                if (_ccursor.getRowCount() != 0) {
                                    state = 23;
                                    continue;
                                }
                                state = 35;
                                continue;
                            case 23:
                                state = 24;
                                _ccursor.setPosition(0);
                                _alias = "";
                                continue;
                            case 24:
                                state = 29;
                                if (_ccursor.GetString("Alias").length() > 10) {
                                    state = 26;
                                    continue;
                                }
                                state = 28;
                                continue;
                            case 26:
                                // An alias longer than 10 characters is cut to its first 10, so
                                // "Margherita Pizza" is sent as "Margherita". Shorter aliases are
                                // sent unchanged.
                                state = 29;
                                _alias = _ccursor.GetString("Alias").substring(0, 10);
                                continue;
                            case 28:
                                state = 29;
                                _alias = _ccursor.GetString("Alias");
                                continue;
                            case 29:
                                // Fills the record map. The alias goes under the key Alia, and
                                // Obsoleto is read as an int.
                                state = 30;
                                _mapbase.Put("ID", _ccursor.GetLong("ID"));
                                _mapbase.Put("IDAzienda", _ccursor.GetLong("IDAzienda"));
                                _mapbase.Put("Codice", _ccursor.GetString("Codice"));
                                _mapbase.Put("Alia", _alias);
                                _mapbase.Put("Obsoleto", _ccursor.GetInt("Obsoleto"));
                                continue;
                            case 30:
                                state = 33;
                                if (!_nomecampofk.equals("") && _nomecampofk != null) {
                                    state = 32;
                                }
                                continue;
                            case 32:
                                // The FK value is read as a long from the column that state 19
                                // added to the SELECT.
                                state = 33;
                                _mapbase.Put("FK", _ccursor.GetLong(_nomecampofk));
                                continue;
                            case 33:
                                state = 36;
                                continue;
                            case 35:
                                // The record no longer exists locally: drop its pending sync entry
                                state = 36;
                                _ccursor.Close();
                                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Tabella WHERE NomeTabella = '" + _nometabella
                                        + "' AND IDDisp = " + BA.NumberToString(main_2._disp_seriale_id)
                                        + " AND IDAzienda = " + main_2._company_id
                                        + " AND IDTab = " + BA.NumberToString(_idtab));
                                // Jumps straight to 349, the loop increment, so nothing is posted
                                // for this entry.
                                state = 349;
                                continue;
                            case 36:
                                // Closes the record cursor and reuses the wrapper for this
                                // record's description rows, which are selected by IDTab.
                                state = 37;
                                _ccursor.Close();
                                _mapglob.Put("Tabella", _mapbase.getObject());
                                _listdesc = new List();
                                _listdesc.Initialize();
                                _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(" SELECT ID AS ID, IDTab AS IDTab, IDLingua AS IDLingua, Descrizione AS Descrizione, Note AS Note FROM "
                                        + _nometabella + "_Descrizioni WHERE IDTab = " + BA.NumberToString(_idtab)));
                                continue;
                            case 37:
                                state = 40;
                                this.step74 = 1;
                                limit74 = _ccursor.getRowCount() - 1;
                                _i = 0;
                                state = 350;
                                continue;
                            case 39:
                                // Each description row becomes a map with ID, IDTab, IDLingua,
                                // Descrizione and Note. With no rows, DescrizioniTabella is sent
                                // as an empty list.
                                state = 351;
                                _ccursor.setPosition(_i);
                                _mapdesc = new Map();
                                _mapdesc.Initialize();
                                _mapdesc.Put("ID", _ccursor.GetLong("ID"));
                                _mapdesc.Put("IDTab", _ccursor.GetLong("IDTab"));
                                _mapdesc.Put("IDLingua", _ccursor.GetLong("IDLingua"));
                                _mapdesc.Put("Descrizione", _ccursor.GetString("Descrizione"));
                                _mapdesc.Put("Note", _ccursor.GetString("Note"));
                                _listdesc.Add(_mapdesc.getObject());
                                continue;
                            case 40:
                                state = 41;
                                _ccursor.Close();
                                _mapglob.Put("DescrizioniTabella", _listdesc.getObject());
                                _listimmg = new List();
                                _listimmg.Initialize();
                                continue;
                            case 41:
                                state = 48;
                                // Images are read only for tables with an _Immagini table.
                                // Otherwise ImmaginiTabella is sent as an empty list.
                                if (_haimmagini) {
                                    state = 43;
                                }
                                continue;
                            case 43:
                                state = 44;
                                _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(" SELECT ID AS ID, IDTab AS IDTab, Riga AS Riga, Descrizione AS Descrizione, Percorso AS Percorso FROM "
                                        + _nometabella + "_Immagini WHERE IDTab = " + BA.NumberToString(_idtab)));
                                continue;
                            case 44:
                                state = 47;
                                this.step91 = 1;
                                limit91 = _ccursor.getRowCount() - 1;
                                _i = 0;
                                state = 352;
                                continue;
                            case 46:
                                state = 353;
                                _ccursor.setPosition(_i);
                                _mapimmg = new Map();
                                _mapimmg.Initialize();
                                _mapimmg.Put("ID", _ccursor.GetLong("ID"));
                                _mapimmg.Put("IDTab", _ccursor.GetLong("IDTab"));
                                _mapimmg.Put("Riga", _ccursor.GetInt("Riga"));
                                _mapimmg.Put("Descrizione", _ccursor.GetString("Descrizione"));
                                _mapimmg.Put("Percorso", _ccursor.GetString("Percorso"));
                                _listimmg.Add(_mapimmg.getObject());
                                continue;
                            case 47:
                                state = 48;
                                _ccursor.Close();
                                continue;
                            case 48:
                                state = 49;
                                _mapglob.Put("ImmaginiTabella", _listimmg.getObject());
                                continue;
                            case 49:
                                // Loop over the additional-table descriptors. An empty array gives
                                // limit105 = -1, and the sub goes straight to the upload at state
                                // 90.
                                state = 90;
                                this.step105 = 1;
                                limit105 = _maptabaggiuntive.length - 1;
                                _t = 0;
                                state = 354;
                                continue;
                            case 51:
                                state = 52;
                                continue;
                            case 52:
                                // Opens the guarded block for one additional table. Any exception
                                // up to state 89 jumps to state 88, which logs it and moves on to
                                // the next table.
                                state = 89;
                                catchState = 88;
                                state = 54;
                                continue;
                            case 54:
                                // Reads the descriptor and asks apiutils for the column list of
                                // the additional table. The descriptor's Sincronizza flag decides
                                // whether the table's rows are sent.
                                state = 55;
                                catchState = 88;
                                _qry = "";
                                _stringacampi = "";
                                _tacursor = new SQL.CursorWrapper();
                                _nometabaggiuntiva = BA.ObjectToString(_maptabaggiuntive[_t].Get("NomeTabellaAggiuntiva"));
                                _nomecampochiave = BA.ObjectToString(_maptabaggiuntive[_t].Get("NomeCampoChiave"));
                                _dasincronizzare = BA.ObjectToBoolean(_maptabaggiuntive[_t].Get("Sincronizza"));
                                _listacampi = new List();
                                _listacampi = apiutils._ottienilistacampi(syncservice.processBA, _nometabaggiuntiva);
                                continue;
                            case 55:
                                state = 86;
                                if (_dasincronizzare) {
                                    state = 57;
                                }
                                continue;
                            case 57:
                                state = 58;
                                _listtabagg = new List();
                                _listtabagg.Initialize();
                                continue;
                            case 58:
                                // First pass over the columns builds the SELECT list. A comma is
                                // added before every column except the first, so columns A, B, C
                                // give "A,B,C".
                                state = 65;
                                this.step116 = 1;
                                limit116 = _listacampi.getSize() - 1;
                                _c = 0;
                                state = 356;
                                continue;
                            case 60:
                                state = 61;
                                _cmplist = new String[2];
                                Arrays.fill(_cmplist, "");
                                _cmplist = (String[]) _listacampi.Get(_c);
                                continue;
                            case 61:
                                state = 64;
                                if (_c != 0) {
                                    state = 63;
                                }
                                continue;
                            case 63:
                                state = 64;
                                _stringacampi = _stringacampi + ",";
                                continue;
                            case 64:
                                state = 357;
                                _stringacampi = _stringacampi + _cmplist[0];
                                continue;
                            case 65:
                                // Selects the additional-table rows whose key column equals the
                                // current record's ID.
                                state = 66;
                                _qry = "SELECT " + _stringacampi + " FROM " + _nometabaggiuntiva + " WHERE "
                                        + _nomecampochiave + " = " + BA.NumberToString(_idtab) + " ";
                                _tacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(_qry));
                                continue;
                            case 66:
                                state = 85;
                                this.step126 = 1;
                                limit126 = _tacursor.getRowCount() - 1;
                                _c = 0;
                                state = 358;
                                continue;
                            case 68:
                                state = 69;
                                _tacursor.setPosition(_c);
                                _maptabagg = new Map();
                                _maptabagg.Initialize();
                                continue;
                            case 69:
                                // For each row, a second pass copies the values into a map
                                // according to each column's type tag. Columns tagged neither LONG
                                // nor TEXT are left out of the map.
                                state = 84;
                                this.step130 = 1;
                                limit130 = _listacampi.getSize() - 1;
                                _f = 0;
                                state = 360;
                                continue;
                            case 71:
                                state = 72;
                                _cmplist = new String[2];
                                Arrays.fill(_cmplist, "");
                                _cmplist = (String[]) _listacampi.Get(_f);
                                continue;
                            case 72:
                                state = 83;
                                if (_cmplist[1].equals("LONG")) {
                                    state = 74;
                                    continue;
                                }
                                if (_cmplist[1].equals("TEXT")) {
                                    state = 82;
                                }
                                continue;
                            case 74:
                                state = 75;
                                continue;
                            case 75:
                                // A LONG column holding a whole number is stored as a long, and a
                                // fractional value is stored as a double. So 4.0 is sent as 4 and
                                // 4.25 as 4.25.
                                state = 80;
                                if (_tacursor.GetDouble(_cmplist[0]).doubleValue() % 1.0 == 0.0) {
                                    state = 77;
                                    continue;
                                }
                                state = 79;
                                continue;
                            case 77:
                                state = 80;
                                _maptabagg.Put(_cmplist[0], _tacursor.GetLong(_cmplist[0]));
                                continue;
                            case 79:
                                state = 80;
                                _maptabagg.Put(_cmplist[0], _tacursor.GetDouble(_cmplist[0]));
                                continue;
                            case 80:
                                state = 83;
                                continue;
                            case 82:
                                state = 83;
                                _maptabagg.Put(_cmplist[0], _tacursor.GetString(_cmplist[0]));
                                continue;
                            case 83:
                                state = 361;
                                continue;
                            case 84:
                                state = 359;
                                _listtabagg.Add(_maptabagg.getObject());
                                continue;
                            case 85:
                                // The rows are placed in the payload under the additional table's
                                // own name as the key.
                                state = 86;
                                _tacursor.Close();
                                _mapglob.Put(_nometabaggiuntiva, _listtabagg.getObject());
                                continue;
                            case 86:
                                state = 89;
                                continue;
                            case 88:
                                // Logs the failure and leaves this additional table out of the
                                // payload. The record itself is still uploaded.
                                state = 89;
                                catchState = 0;
                                Common.LogImpl("429163763",
                                        "Impossibile sincronizzare la tabella aggiuntiva di " + _nometabella, 0);
                                continue;
                            case 89:
                                state = 355;
                                catchState = 0;
                                continue;
                            case 90:
                                // Serialises the payload with indent 1 and logs it. A copy is
                                // saved to PayloadJSONtabella.txt in the default external folder
                                // and is overwritten for every record. The POST sends the Company,
                                // User, PIN and SerialID headers and uses a 60-second timeout.
                                state = 91;
                                _payload = "";
                                _jsongen = new JSONParser.JSONGenerator();
                                _jsongen.Initialize(_mapglob);
                                _payload = _jsongen.ToPrettyString(1);
                                Common.LogImpl("429163774", _payload, -3355444);
                                _job = new httpjob();
                                _job._initialize(syncservice.processBA, "", syncservice.getObject());
                                _job._poststring(syncservice._webpath + "/Tabelle/", _payload);
                                _job._getrequest().SetContentType("application/json");
                                _job._getrequest().setTimeout(60000);
                                _job._getrequest().SetHeader("Company", main_2._company_id);
                                _job._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                                _job._getrequest().SetHeader("PIN", main_2._accesso_pin);
                                _job._getrequest().SetHeader("SerialID", BA.NumberToString(main_2._disp_seriale_id));
                                File.WriteString(File.getDirDefaultExternal(), "PayloadJSONtabella.txt", _payload);
                                Common.WaitFor("jobdone", syncservice.processBA, this, _job);
                                state = 362;
                                return;
                            case 91:
                                // When the POST fails, state 151 only logs the error and the queue
                                // entry is kept, so the record is sent again on a later run.
                                state = 152;
                                if (_job._success) {
                                    state = 93;
                                    continue;
                                }
                                state = 151;
                                continue;
                            case 93:
                                state = 94;
                                continue;
                            case 94:
                                state = 149;
                                catchState = 148;
                                state = 96;
                                continue;
                            case 96:
                                // Reads the server's webID. From here on catchState is 148, so a
                                // body that cannot be parsed is logged there and the queue entry
                                // stays.
                                state = 97;
                                catchState = 148;
                                _resparse = new JSONParser();
                                _resmap = new Map();
                                _resparse.Initialize(_job._getstring());
                                _resmap = _resparse.NextObject();
                                _newid = 0L;
                                _newid = BA.ObjectToLongNumber(_resmap.Get("webID"));
                                continue;
                            case 97:
                                // A new record, or one whose ID was reassigned by the server, needs its local references updated
                                state = 143;
                                if (!_stato.equals("N") && _newid == _idtab) {
                                    continue;
                                }
                                state = 99;
                                continue;
                            case 99:
                                // Moves the record and its descriptions from the old ID to the new
                                // one. Each UPDATE matches the old value, so the order between
                                // them does not change the result.
                                state = 100;
                                main_2._ssql.ExecNonQuery("UPDATE " + _nometabella + " SET ID = "
                                        + BA.NumberToString(_newid) + " WHERE ID = " + BA.NumberToString(_idtab));
                                main_2._ssql.ExecNonQuery("UPDATE " + _nometabella + "_Descrizioni SET IDTab = "
                                        + BA.NumberToString(_newid) + " WHERE IDTab = " + BA.NumberToString(_idtab));
                                continue;
                            case 100:
                                state = 103;
                                if (_haimmagini) {
                                    state = 102;
                                }
                                continue;
                            case 102:
                                state = 103;
                                main_2._ssql.ExecNonQuery("UPDATE " + _nometabella + "_Immagini SET IDTab = "
                                        + BA.NumberToString(_newid) + " WHERE IDTab = " + BA.NumberToString(_idtab));
                                continue;
                            case 103:
                                state = 110;
                                // For the printer table, the stored cash printer ID is also moved
                                // when it pointed at the old ID, and it is written again as the
                                // IDStampanteCassa parameter.
                                if (_nometabella.equals("Tab_Stampanti")) {
                                    state = 105;
                                }
                                continue;
                            case 105:
                                state = 106;
                                continue;
                            case 106:
                                state = 109;
                                if (main_2._idstampante == _idtab) {
                                    state = 108;
                                }
                                continue;
                            case 108:
                                state = 109;
                                main_2._idstampante = _newid;
                                utils._scriviparametro_tab(syncservice.processBA, "IDStampanteCassa", 1,
                                        BA.NumberToString(main_2._idstampante));
                                continue;
                            case 109:
                                state = 110;
                                continue;
                            case 110:
                                // Rewrites the key column of each additional table from the old ID
                                // to the new one. A failing table is logged at 117 and the loop
                                // goes on, because catchState is set back to 148 for the outer
                                // block.
                                state = 119;
                                this.step188 = 1;
                                limit188 = _maptabaggiuntive.length - 1;
                                _t = 0;
                                state = 363;
                                continue;
                            case 112:
                                state = 113;
                                continue;
                            case 113:
                                state = 118;
                                catchState = 117;
                                state = 115;
                                continue;
                            case 115:
                                state = 118;
                                catchState = 117;
                                _nometabaggiuntiva = BA.ObjectToString(_maptabaggiuntive[_t].Get("NomeTabellaAggiuntiva"));
                                _nomecampochiave = BA.ObjectToString(_maptabaggiuntive[_t].Get("NomeCampoChiave"));
                                main_2._ssql.ExecNonQuery("UPDATE " + _nometabaggiuntiva + " SET "
                                        + _nomecampochiave + " = " + BA.NumberToString(_newid) + " WHERE "
                                        + _nomecampochiave + " = " + BA.NumberToString(_idtab));
                                continue;
                            case 117:
                                state = 118;
                                catchState = 148;
                                Common.LogImpl("429163838", Common.LastException(syncservice.processBA).getMessage(),
                                        -65536);
                                continue;
                            case 118:
                                state = 364;
                                catchState = 148;
                                continue;
                            case 119:
                                state = 133;
                                this.step197 = 1;
                                limit197 = _listtabcorr.getSize() - 1;
                                _r = 0;
                                state = 365;
                                continue;
                            case 121:
                                // Each correlation entry gives a table and column whose values
                                // equal this table's IDs. A missing key in the entry turns into
                                // the text given by ObjectToString.
                                state = 122;
                                _maptabcorr = new Map();
                                _maptabcorr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _listtabcorr.Get(_r));
                                _corrnomet = "";
                                _corrchiave = "";
                                _corrnomet = BA.ObjectToString(_maptabcorr.Get("NomeTabellaCorrelata"));
                                _corrchiave = BA.ObjectToString(_maptabcorr.Get("NomeCampoCorrelato"));
                                _clausula = "";
                                continue;
                            case 122:
                                // For Tab_Categorie_Variazioni the update is narrowed by Tipo: 'V'
                                // when this table is Tab_TipiVariazioni and 'P' when it is
                                // Tab_PersProdotti. Every other combination uses no extra clause.
                                state = 127;
                                if (_corrnomet.equals("Tab_Categorie_Variazioni")
                                        && _nometabella.equals("Tab_TipiVariazioni")) {
                                    state = 124;
                                    continue;
                                }
                                if (_corrnomet.equals("Tab_Categorie_Variazioni")
                                        && _nometabella.equals("Tab_PersProdotti")) {
                                    state = 126;
                                }
                                continue;
                            case 124:
                                state = 127;
                                _clausula = " AND Tipo = 'V' ";
                                continue;
                            case 126:
                                state = 127;
                                _clausula = " AND Tipo = 'P' ";
                                continue;
                            case 127:
                                state = 132;
                                catchState = 131;
                                state = 129;
                                continue;
                            case 129:
                                // Table and column names are quoted with _field_getidentifier. A
                                // missing table or column makes the UPDATE fail, and state 131
                                // logs it without stopping the loop.
                                state = 132;
                                catchState = 131;
                                main_2._ssql.ExecNonQuery("UPDATE " + syncservice._field_getidentifier(_corrnomet) + " SET "
                                        + syncservice._field_getidentifier(_corrchiave) + " = "
                                        + BA.NumberToString(_newid) + " WHERE " + syncservice._field_getidentifier(_corrchiave) + " = "
                                        + BA.NumberToString(_idtab) + _clausula);
                                continue;
                            case 131:
                                state = 132;
                                catchState = 148;
                                Common.LogImpl("429163861", "Tabella " + _corrnomet + " probabilmente non esistente ",
                                        -3355444);
                                continue;
                            case 132:
                                state = 366;
                                catchState = 148;
                                continue;
                            case 133:
                                state = 142;
                                if (!_tabellajolly.equals("")) {
                                    state = 135;
                                }
                                continue;
                            case 135:
                                state = 136;
                                continue;
                            case 136:
                                state = 141;
                                catchState = 140;
                                state = 138;
                                continue;
                            case 138:
                                // The linked table's key column is moved in the same way when
                                // _tabellajolly is set, and a failure is logged at 140.
                                state = 141;
                                catchState = 140;
                                main_2._ssql.ExecNonQuery("UPDATE " + _tabellajolly + " SET " + _chiavejolly + " = "
                                        + BA.NumberToString(_newid) + " WHERE " + _chiavejolly + " = "
                                        + BA.NumberToString(_idtab));
                                continue;
                            case 140:
                                state = 141;
                                catchState = 148;
                                Common.LogImpl("429163870",
                                        "TabellaJolly " + _tabellajolly + " probabilmente non esistente ", -3355444);
                                continue;
                            case 141:
                                state = 142;
                                catchState = 148;
                                continue;
                            case 142:
                                state = 143;
                                continue;
                            case 143:
                                // Reached both after the ID rewrite and directly when the ID was
                                // kept, in which case _newid equals _idtab. If a linked table is
                                // set, apiutils._prepataagg_tabella receives that ID, the
                                // operation "M" and the linked table name.
                                state = 146;
                                if (!_tabellajolly.equals("")) {
                                    state = 145;
                                }
                                continue;
                            case 145:
                                state = 146;
                                apiutils._prepataagg_tabella(syncservice.processBA, _newid, "M", _tabellajolly);
                                continue;
                            case 146:
                                // The queue entry is removed only here, after the server returned
                                // a parsable ID and the local references were updated. The DELETE
                                // still uses _idtab, the ID the entry was stored under.
                                state = 149;
                                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Tabella WHERE NomeTabella = '" + _nometabella
                                        + "' AND IDDisp = " + BA.NumberToString(main_2._disp_seriale_id)
                                        + " AND IDAzienda = " + main_2._company_id
                                        + " AND IDTab = " + BA.NumberToString(_idtab));
                                continue;
                            case 148:
                                // Handling the response failed, so the body is logged and the
                                // queue entry stays for the next run.
                                state = 149;
                                catchState = 0;
                                Common.LogImpl("429163886",
                                        "Impossibile elaborare la risposta dal server: " + _job._getstring(), -65536);
                                continue;
                            case 149:
                                state = 152;
                                catchState = 0;
                                continue;
                            case 151:
                                state = 152;
                                Common.LogImpl("429163889", _job._errormessage + httputils2service._lasterrormessage,
                                        -65536);
                                continue;
                            case 152:
                                // Releases the POST job and returns to the loop increment for the
                                // next queue row.
                                state = 349;
                                _job._release();
                                continue;
                            case 153:
                                // Upload is finished. The orphan list is created here so that the
                                // confirmation step still works when the download phase is
                                // skipped.
                                state = 154;
                                _scursor.Close();
                                _listrecordorf = new List();
                                _listrecordorf.Initialize();
                                continue;
                            case 154:
                                // The download runs only when _elementidascaricare is set and
                                // apiutils._tabellasincronizzata returns true for _tabellajolly.
                                // Otherwise the sub goes straight to the delete phase at 317.
                                state = 317;
                                if (_elementidascaricare
                                        && apiutils._tabellasincronizzata(syncservice.processBA, _tabellajolly)) {
                                    state = 156;
                                }
                                continue;
                            case 156:
                                // Requests the server's rows for this table, device and company,
                                // with a 35-second timeout.
                                state = 157;
                                _listok = new List();
                                _listok.Initialize();
                                _get = new httpjob();
                                _get._initialize(syncservice.processBA, "", syncservice.getObject());
                                _get._download(syncservice._webpath + "/Tabelle/" + main_2._company_id + "?IDDisp="
                                        + BA.NumberToString(main_2._disp_seriale_id) + "&Tabella=" + _nometabella);
                                _get._getrequest().setTimeout(35000);
                                _get._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                                _get._getrequest().SetHeader("PIN", main_2._accesso_pin);
                                Common.WaitFor("jobdone", syncservice.processBA, this, _get);
                                state = 367;
                                return;
                            case 157:
                                state = 309;
                                if (_get._success) {
                                    state = 159;
                                }
                                continue;
                            case 159:
                                // The response is a map keyed by table name, read here for the
                                // main table, its _Descrizioni and _Immagini lists, each
                                // additional table and the linked table. catchState is 0, so a
                                // body that is not JSON leaves resume.
                                state = 160;
                                _sjson = _get._getstring();
                                _json_p = new JSONParser();
                                _mapnew = new Map();
                                _nonqry = "";
                                _json_p.Initialize(_sjson);
                                _mapnew = _json_p.NextObject();
                                _listtb = new List();
                                _listtb = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _mapnew.Get(_nometabella));
                                continue;
                            case 160:
                                state = 171;
                                this.step257 = 1;
                                limit257 = _listtb.getSize() - 1;
                                _i = 0;
                                state = 368;
                                continue;
                            case 162:
                                // Each downloaded main record replaces the local one: the row is
                                // deleted by ID and then inserted again with the server's values.
                                state = 163;
                                _mapele = new Map();
                                _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _listtb.Get(_i));
                                main_2._ssql.ExecNonQuery("DELETE FROM " + _nometabella + " WHERE ID = "
                                        + syncservice._field_getnumeric(_mapele.Get("ID")));
                                _strfk = "";
                                _fldfk = "";
                                continue;
                            case 163:
                                state = 166;
                                if (_mapele.ContainsKey(_nomecampofk)) {
                                    state = 165;
                                }
                                continue;
                            case 165:
                                // The FK column is written only when the downloaded record has
                                // that key; otherwise both fragments stay empty and the INSERT
                                // leaves the column out. For C = 7 the fragments are ",7" and ",
                                // C".
                                state = 166;
                                _strfk = "," + syncservice._field_getnumeric(_mapele.Get(_nomecampofk));
                                _fldfk = ", " + _nomecampofk;
                                continue;
                            case 166:
                                // Builds the INSERT with the literal helpers: IDs through
                                // _field_getnumeric, text through _field_getstring, and Obsoleto
                                // as '1' or '0'. The record's local descriptions are then deleted
                                // so that the downloaded ones replace them.
                                state = 167;
                                _nonqry = "INSERT INTO " + _nometabella + " (ID, IDAzienda, Codice" + _fldfk
                                        + ", Alias, Obsoleto ) VALUES (" + syncservice._field_getnumeric(_mapele.Get("ID"))
                                        + "," + syncservice._field_getnumeric(_mapele.Get("IDAzienda")) + ","
                                        + syncservice._field_getstring(_mapele.Get("Codice")) + _strfk + ","
                                        + syncservice._field_getstring(_mapele.Get("Alias")) + ","
                                        + syncservice._field_getboolean(_mapele.Get("Obsoleto")) + ")";
                                main_2._ssql.ExecNonQuery(_nonqry);
                                main_2._ssql.ExecNonQuery("DELETE FROM " + _nometabella
                                        + "_Descrizioni WHERE IDTab = " + syncservice._field_getnumeric(_mapele.Get("ID")));
                                continue;
                            case 167:
                                state = 170;
                                if (_haimmagini) {
                                    state = 169;
                                }
                                continue;
                            case 169:
                                state = 170;
                                main_2._ssql.ExecNonQuery("DELETE FROM " + _nometabella + "_Immagini WHERE IDTab = "
                                        + syncservice._field_getnumeric(_mapele.Get("ID")));
                                continue;
                            case 170:
                                // The ID is recorded so that additional-table rows for it are
                                // accepted later, and so that it is confirmed at the end.
                                state = 369;
                                _listok.Add(BA.ObjectToLongNumber(_mapele.Get("ID")));
                                continue;
                            case 171:
                                // Descriptions are inserted after all main records have been
                                // handled, so the deletions by IDTab in state 166 have already run
                                // for every downloaded record.
                                state = 172;
                                _listdsc = new List();
                                _listdsc = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _mapnew.Get(_nometabella + "_Descrizioni"));
                                continue;
                            case 172:
                                state = 179;
                                this.step276 = 1;
                                limit276 = _listdsc.getSize() - 1;
                                _i = 0;
                                state = 370;
                                continue;
                            case 174:
                                state = 175;
                                _mapele = new Map();
                                _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _listdsc.Get(_i));
                                _checkcursor = new SQL.CursorWrapper();
                                _checkcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT * FROM " + _nometabella
                                        + "_Descrizioni WHERE ID = " + syncservice._field_getnumeric(_mapele.Get("ID"))));
                                continue;
                            case 175:
                                state = 178;
                                // When a local row already uses the downloaded description ID, the
                                // description gets a fresh ID from utils._ottieninuovoid and keeps
                                // its IDTab.
                                if (_checkcursor.getRowCount() > 0) {
                                    state = 177;
                                }
                                continue;
                            case 177:
                                // The ID is already taken locally: assign a fresh one
                                state = 178;
                                _mapele.Put("ID",
                                        utils._ottieninuovoid(syncservice.processBA, _nometabella + "_Descrizioni", "ID"));
                                continue;
                            case 178:
                                // IDTab and IDLingua go through _field_getnumeric. catchState is 0
                                // here, so a non-numeric value throws out of resume.
                                state = 371;
                                _checkcursor.Close();
                                _nonqry = "INSERT INTO " + _nometabella
                                        + "_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note ) VALUES ("
                                        + syncservice._field_getnumeric(_mapele.Get("ID")) + ","
                                        + syncservice._field_getnumeric(_mapele.Get("IDTab")) + ","
                                        + syncservice._field_getnumeric(_mapele.Get("IDLingua")) + ","
                                        + syncservice._field_getstring(_mapele.Get("Descrizione")) + ","
                                        + syncservice._field_getstring(_mapele.Get("Note")) + ")";
                                main_2._ssql.ExecNonQuery(_nonqry);
                                continue;
                            case 179:
                                state = 190;
                                if (_haimmagini) {
                                    state = 181;
                                }
                                continue;
                            case 181:
                                state = 182;
                                _listimg = new List();
                                _listimg = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _mapnew.Get(_nometabella + "_Immagini"));
                                continue;
                            case 182:
                                state = 189;
                                this.step290 = 1;
                                limit290 = _listimg.getSize() - 1;
                                _i = 0;
                                state = 372;
                                continue;
                            case 184:
                                // Images follow the same clash check and fresh-ID rule as
                                // descriptions, applied to the _Immagini table.
                                state = 185;
                                _mapele = new Map();
                                _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _listimg.Get(_i));
                                _checkcursor = new SQL.CursorWrapper();
                                _checkcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT * FROM " + _nometabella
                                        + "_Immagini WHERE ID = " + syncservice._field_getnumeric(_mapele.Get("ID"))));
                                continue;
                            case 185:
                                state = 188;
                                if (_checkcursor.getRowCount() > 0) {
                                    state = 187;
                                }
                                continue;
                            case 187:
                                state = 188;
                                _mapele.Put("ID",
                                        utils._ottieninuovoid(syncservice.processBA, _nometabella + "_Immagini", "ID"));
                                continue;
                            case 188:
                                state = 373;
                                _checkcursor.Close();
                                _nonqry = "INSERT INTO " + _nometabella
                                        + "_Immagini (ID, IDTab, Riga, Descrizione, Percorso ) VALUES ("
                                        + syncservice._field_getnumeric(_mapele.Get("ID")) + ","
                                        + syncservice._field_getnumeric(_mapele.Get("IDTab")) + ","
                                        + syncservice._field_getnumeric(_mapele.Get("Riga")) + ","
                                        + syncservice._field_getstring(_mapele.Get("Descrizione")) + ","
                                        + syncservice._field_getstring(_mapele.Get("Percorso")) + ")";
                                main_2._ssql.ExecNonQuery(_nonqry);
                                continue;
                            case 189:
                                state = 190;
                                continue;
                            case 190:
                                // Loop over the additional tables for the download. A table is
                                // handled only if apiutils reports that it exists locally and the
                                // response has a list under its name.
                                state = 257;
                                this.step302 = 1;
                                limit302 = _maptabaggiuntive.length - 1;
                                _t = 0;
                                state = 374;
                                continue;
                            case 192:
                                state = 193;
                                _nometabaggiuntiva = BA.ObjectToString(_maptabaggiuntive[_t].Get("NomeTabellaAggiuntiva"));
                                _nomecampochiave = BA.ObjectToString(_maptabaggiuntive[_t].Get("NomeCampoChiave"));
                                _listacampi = new List();
                                _listacampi = apiutils._ottienilistacampi(syncservice.processBA, _nometabaggiuntiva);
                                continue;
                            case 193:
                                state = 256;
                                if (apiutils._tabellaesistente(syncservice.processBA, _nometabaggiuntiva)) {
                                    state = 195;
                                }
                                continue;
                            case 195:
                                state = 196;
                                _listta = new List();
                                _listta = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _mapnew.Get(_nometabaggiuntiva));
                                continue;
                            case 196:
                                state = 255;
                                // IsInitialized is false when the response has no key for this
                                // table, so the table is skipped and not cleared.
                                if (_listta.IsInitialized()) {
                                    state = 198;
                                }
                                continue;
                            case 198:
                                state = 199;
                                continue;
                            case 199:
                                state = 202;
                                this.step310 = 1;
                                limit310 = _listok.getSize() - 1;
                                _i = 0;
                                state = 376;
                                continue;
                            case 201:
                                // First deletes the local rows of every downloaded parent, so the
                                // rows inserted below replace them instead of being added to them.
                                state = 377;
                                main_2._ssql.ExecNonQuery("DELETE FROM " + _nometabaggiuntiva + " WHERE "
                                        + _nomecampochiave + " = " + BA.ObjectToString(_listok.Get(_i)));
                                continue;
                            case 202:
                                state = 254;
                                this.step313 = 1;
                                limit313 = _listta.getSize() - 1;
                                _i = 0;
                                state = 378;
                                continue;
                            case 204:
                                // Each downloaded row starts with empty column and value strings.
                                state = 205;
                                _qry = "";
                                _stringacampi = "";
                                _stringavalori = "";
                                _mapele = new Map();
                                _maplow = new Map();
                                _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _listta.Get(_i));
                                _maplow.Initialize();
                                continue;
                            case 205:
                                state = 208;
                                this.step318 = 1;
                                limit318 = _mapele.getSize() - 1;
                                _v = 0;
                                state = 380;
                                continue;
                            case 207:
                                // Copy with lower-case keys so field lookups ignore case
                                state = 381;
                                _keyat = "";
                                _keyat = BA.ObjectToString(_mapele.GetKeyAt(_v));
                                _maplow.Put(_keyat.toLowerCase(), _mapele.GetValueAt(_v));
                                continue;
                            case 208:
                                state = 221;
                                catchState = 220;
                                state = 210;
                                continue;
                            case 210:
                                // Logs the row's id. The clash check below runs under catch state
                                // 220, so a failing lookup is logged and the row is still inserted
                                // with its own id.
                                state = 211;
                                catchState = 220;
                                Common.LogImpl("429164071", BA.ObjectToString(_maplow.Get("id")), 0);
                                continue;
                            case 211:
                                state = 218;
                                // A row without an id key skips the clash check entirely.
                                if (_maplow.Get("id") != null) {
                                    state = 213;
                                }
                                continue;
                            case 213:
                                // When the server row carries an id that is already used locally,
                                // it is replaced by a fresh ID from utils._ottieninuovoid before
                                // the INSERT is built.
                                state = 214;
                                _checkcursor = new SQL.CursorWrapper();
                                _checkcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT * FROM " + _nometabaggiuntiva
                                        + " WHERE ID = " + syncservice._field_getnumeric(_maplow.Get("id"))));
                                continue;
                            case 214:
                                state = 217;
                                if (_checkcursor.getRowCount() > 0) {
                                    state = 216;
                                }
                                continue;
                            case 216:
                                state = 217;
                                _maplow.Put("id", utils._ottieninuovoid(syncservice.processBA, _nometabaggiuntiva, "ID"));
                                continue;
                            case 217:
                                state = 218;
                                _checkcursor.Close();
                                continue;
                            case 218:
                                state = 221;
                                continue;
                            case 220:
                                state = 221;
                                catchState = 0;
                                Common.LogImpl("429164080",
                                        BA.ObjectToString(Common.LastException(syncservice.processBA)), 0);
                                continue;
                            case 221:
                                // Reads the parent ID by looking up the key column name in lower
                                // case, to match the lower-cased copy. This step is outside any
                                // catch state.
                                state = 222;
                                catchState = 0;
                                _idchiaveele = BA.ObjectToLongNumber(_maplow.Get(_nomecampochiave.toLowerCase()));
                                continue;
                            case 222:
                                // A row whose parent is not among the downloaded main records is
                                // not inserted, and its parent ID is collected once in
                                // _listrecordorf.
                                state = 229;
                                if (_listok.IndexOf(Long.valueOf(_idchiaveele)) == -1) {
                                    state = 224;
                                }
                                continue;
                            case 224:
                                state = 225;
                                continue;
                            case 225:
                                state = 228;
                                if (_listrecordorf.IndexOf(Long.valueOf(_idchiaveele)) == -1) {
                                    state = 227;
                                }
                                continue;
                            case 227:
                                state = 228;
                                _listrecordorf.Add(_idchiaveele);
                                continue;
                            case 228:
                                // Record whose parent was not downloaded: skip it
                                state = 229;
                                state = 379;
                                continue;
                            case 229:
                                // Builds matching column and value lists. For the columns ID
                                // (LONG) and Nota (TEXT) with values 5 and "a'b", it gives
                                // "ID,Nota" and "5,'a''b'".
                                state = 248;
                                this.step342 = 1;
                                limit342 = _listacampi.getSize() - 1;
                                _c = 0;
                                state = 382;
                                continue;
                            case 231:
                                state = 232;
                                _cmplist = new String[2];
                                Arrays.fill(_cmplist, "");
                                _cmplist = (String[]) _listacampi.Get(_c);
                                continue;
                            case 232:
                                state = 235;
                                if (_c != 0) {
                                    state = 234;
                                }
                                continue;
                            case 234:
                                state = 235;
                                _stringacampi = _stringacampi + ",";
                                _stringavalori = _stringavalori + ",";
                                continue;
                            case 235:
                                state = 236;
                                _stringacampi = _stringacampi + _cmplist[0];
                                _aggelemento = "";
                                continue;
                            case 236:
                                state = 247;
                                if (_cmplist[1].equals("LONG")) {
                                    state = 238;
                                    continue;
                                }
                                if (_cmplist[1].equals("TEXT")) {
                                    state = 240;
                                }
                                continue;
                            case 238:
                                state = 247;
                                _aggelemento = syncservice._field_getnumeric(_maplow.Get(_cmplist[0].toLowerCase()));
                                continue;
                            case 240:
                                state = 241;
                                continue;
                            case 241:
                                // A TEXT column whose JSON value is a Boolean is written as '1' or
                                // '0'. Any other value becomes a quoted string.
                                state = 246;
                                if (_maplow.Get(_cmplist[0].toLowerCase()) instanceof Boolean) {
                                    state = 243;
                                    continue;
                                }
                                state = 245;
                                continue;
                            case 243:
                                state = 246;
                                _aggelemento = syncservice._field_getboolean(_maplow.Get(_cmplist[0].toLowerCase()));
                                continue;
                            case 245:
                                state = 246;
                                _aggelemento = syncservice._field_getstring(_maplow.Get(_cmplist[0].toLowerCase()));
                                continue;
                            case 246:
                                state = 247;
                                continue;
                            case 247:
                                state = 383;
                                _stringavalori = _stringavalori + _aggelemento;
                                continue;
                            case 248:
                                state = 253;
                                catchState = 252;
                                state = 250;
                                continue;
                            case 250:
                                // A failing INSERT is logged together with the statement at state
                                // 252, and the loop goes on to the next row.
                                state = 253;
                                catchState = 252;
                                _qry = "INSERT INTO " + _nometabaggiuntiva + " (" + _stringacampi + ") VALUES ("
                                        + _stringavalori + ") ";
                                main_2._ssql.ExecNonQuery(_qry);
                                continue;
                            case 252:
                                state = 253;
                                catchState = 0;
                                Common.LogImpl("429164132", Common.LastException(syncservice.processBA).getMessage()
                                        + BA.ObjectToString(Common.Chr(10)) + _qry, -65536);
                                continue;
                            case 253:
                                state = 379;
                                catchState = 0;
                                continue;
                            case 254:
                                state = 255;
                                continue;
                            case 255:
                                state = 256;
                                continue;
                            case 256:
                                state = 375;
                                continue;
                            case 257:
                                // The linked table, when set and present locally, is refreshed in
                                // the same way, but its keys are not lower-cased and its rows are
                                // not filtered by parent.
                                state = 308;
                                if (!_tabellajolly.equals("")) {
                                    state = 259;
                                }
                                continue;
                            case 259:
                                state = 260;
                                _listacampi = new List();
                                _listacampi = apiutils._ottienilistacampi(syncservice.processBA, _tabellajolly);
                                continue;
                            case 260:
                                state = 307;
                                if (apiutils._tabellaesistente(syncservice.processBA, _tabellajolly)) {
                                    state = 262;
                                }
                                continue;
                            case 262:
                                state = 263;
                                _listta = new List();
                                _listta = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _mapnew.Get(_tabellajolly));
                                continue;
                            case 263:
                                state = 306;
                                if (_listta.IsInitialized()) {
                                    state = 265;
                                }
                                continue;
                            case 265:
                                state = 266;
                                continue;
                            case 266:
                                state = 269;
                                this.step378 = 1;
                                limit378 = _listok.getSize() - 1;
                                _i = 0;
                                state = 384;
                                continue;
                            case 268:
                                // Clears the linked rows of every downloaded record by
                                // _chiavejolly before inserting the server's rows.
                                state = 385;
                                main_2._ssql.ExecNonQuery("DELETE FROM " + _tabellajolly + " WHERE " + _chiavejolly
                                        + " = " + BA.ObjectToString(_listok.Get(_i)));
                                continue;
                            case 269:
                                state = 305;
                                this.step381 = 1;
                                limit381 = _listta.getSize() - 1;
                                _i = 0;
                                state = 386;
                                continue;
                            case 271:
                                state = 272;
                                _qry = "";
                                _stringacampi = "";
                                _stringavalori = "";
                                _mapele = new Map();
                                _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _listta.Get(_i));
                                continue;
                            case 272:
                                state = 304;
                                this.step385 = 1;
                                limit385 = _listacampi.getSize() - 1;
                                _c = 0;
                                state = 388;
                                continue;
                            case 274:
                                state = 275;
                                _cmplist = new String[2];
                                Arrays.fill(_cmplist, "");
                                _cmplist = (String[]) _listacampi.Get(_c);
                                continue;
                            case 275:
                                state = 278;
                                if (_c != 0) {
                                    state = 277;
                                }
                                continue;
                            case 277:
                                state = 278;
                                _stringacampi = _stringacampi + ",";
                                _stringavalori = _stringavalori + ",";
                                continue;
                            case 278:
                                state = 279;
                                _stringacampi = _stringacampi + _cmplist[0];
                                _aggelemento = "";
                                continue;
                            case 279:
                                state = 290;
                                if (_cmplist[1].equals("LONG")) {
                                    state = 281;
                                    continue;
                                }
                                if (_cmplist[1].equals("TEXT")) {
                                    state = 283;
                                }
                                continue;
                            case 281:
                                state = 290;
                                _aggelemento = syncservice._field_getnumeric(_mapele.Get(_cmplist[0]));
                                continue;
                            case 283:
                                state = 284;
                                continue;
                            case 284:
                                // As in the additional tables, a Boolean JSON value in a TEXT
                                // column becomes '1' or '0'; any other value becomes a quoted
                                // string.
                                state = 289;
                                if (_mapele.Get(_cmplist[0]) instanceof Boolean) {
                                    state = 286;
                                    continue;
                                }
                                state = 288;
                                continue;
                            case 286:
                                state = 289;
                                _aggelemento = syncservice._field_getboolean(_mapele.Get(_cmplist[0]));
                                continue;
                            case 288:
                                state = 289;
                                _aggelemento = syncservice._field_getstring(_mapele.Get(_cmplist[0]));
                                continue;
                            case 289:
                                state = 290;
                                continue;
                            case 290:
                                state = 303;
                                catchState = 302;
                                state = 292;
                                continue;
                            case 292:
                                state = 293;
                                catchState = 302;
                                continue;
                            case 293:
                                // Only for the column named id, in any case: if the downloaded
                                // value is already used locally, the value just built for it is
                                // replaced with a fresh ID.
                                state = 300;
                                if (_cmplist[0].toLowerCase().equals("id")) {
                                    state = 295;
                                }
                                continue;
                            case 295:
                                state = 296;
                                _checkcursor = new SQL.CursorWrapper();
                                _checkcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT * FROM " + _tabellajolly + " WHERE ID = "
                                        + syncservice._field_getnumeric(_mapele.Get(_cmplist[0]))));
                                continue;
                            case 296:
                                state = 299;
                                if (_checkcursor.getRowCount() > 0) {
                                    state = 298;
                                }
                                continue;
                            case 298:
                                state = 299;
                                _aggelemento = BA.NumberToString(utils._ottieninuovoid(syncservice.processBA,
                                        _tabellajolly, "ID"));
                                continue;
                            case 299:
                                state = 300;
                                _checkcursor.Close();
                                continue;
                            case 300:
                                state = 303;
                                continue;
                            case 302:
                                state = 303;
                                catchState = 0;
                                Common.LogImpl("429164200",
                                        BA.ObjectToString(Common.LastException(syncservice.processBA)), 0);
                                continue;
                            case 303:
                                // The value is appended after the id check, so a replaced ID is
                                // the one that goes into the INSERT.
                                state = 389;
                                catchState = 0;
                                _stringavalori = _stringavalori + _aggelemento;
                                continue;
                            case 304:
                                // This INSERT runs with catchState 0, so an SQL error here leaves
                                // resume.
                                state = 387;
                                _qry = "INSERT INTO " + _tabellajolly + " (" + _stringacampi + ") VALUES ("
                                        + _stringavalori + ") ";
                                main_2._ssql.ExecNonQuery(_qry);
                                continue;
                            case 305:
                                state = 306;
                                continue;
                            case 306:
                                state = 307;
                                continue;
                            case 307:
                                state = 308;
                                continue;
                            case 308:
                                state = 309;
                                continue;
                            case 309:
                                // Reached after the download whether it succeeded or not. A failed
                                // GET leaves _listok empty, so no IDs are confirmed.
                                state = 310;
                                _get._release();
                                continue;
                            case 310:
                                state = 313;
                                if (_listrecordorf.getSize() > 0) {
                                    state = 312;
                                }
                                continue;
                            case 312:
                                // Orphan parent IDs join the downloaded ones. For downloaded IDs 1
                                // and 2 and orphan 9, the list becomes 1, 2, 9, and all three are
                                // passed on.
                                state = 313;
                                _listok.AddAll(_listrecordorf);
                                continue;
                            case 313:
                                state = 316;
                                this.step427 = 1;
                                limit427 = _listok.getSize() - 1;
                                _i = 0;
                                state = 390;
                                continue;
                            case 315:
                                // Each ID is passed to _confermaelementotabella together with the
                                // table name.
                                state = 391;
                                syncservice._confermaelementotabella(BA.ObjectToLongNumber(_listok.Get(_i)),
                                        _nometabella);
                                continue;
                            case 316:
                                state = 317;
                                continue;
                            case 317:
                                // Delete phase: selects the entries queued with Operazione 'D'. It
                                // runs whether or not the upload and download ran.
                                state = 318;
                                _ecursor = new SQL.CursorWrapper();
                                _ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT Operazione, IDTab FROM Sinc_Tabella WHERE NomeTabella LIKE '"
                                        + _nometabella + "' AND IDDisp = " + BA.NumberToString(main_2._disp_seriale_id)
                                        + " AND IDAzienda = " + main_2._company_id + " AND Operazione = 'D' "));
                                continue;
                            case 318:
                                state = 346;
                                if (_ecursor.getRowCount() != 0) {
                                    state = 320;
                                }
                                continue;
                            case 320:
                                state = 321;
                                continue;
                            case 321:
                                state = 345;
                                this.step434 = 1;
                                limit434 = _ecursor.getRowCount() - 1;
                                _e = 0;
                                state = 392;
                                continue;
                            case 323:
                                // The job is set up with _download and then turned into a DELETE
                                // on /Tabelle/Service/ by InitializeDelete. The request carries
                                // the idDisp, Tabella and idTab query parameters and uses a
                                // 25-second timeout.
                                state = 324;
                                _ecursor.setPosition(_e);
                                _del = new httpjob();
                                _del._initialize(syncservice.processBA, "Del", syncservice.getObject());
                                _del._download(syncservice._webpath + "/Tabelle/" + main_2._company_id);
                                _del._getrequest().InitializeDelete(syncservice._webpath + "/Tabelle/Service/"
                                        + main_2._company_id + "?idDisp=" + BA.NumberToString(main_2._disp_seriale_id)
                                        + "&Tabella=" + _nometabella + "&idTab="
                                        + BA.NumberToString(_ecursor.GetLong("IDTab")));
                                _del._getrequest().setTimeout(25000);
                                _del._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                                _del._getrequest().SetHeader("PIN", main_2._accesso_pin);
                                Common.WaitFor("jobdone", syncservice.processBA, this, _del);
                                state = 394;
                                return;
                            case 324:
                                state = 344;
                                if (_del._success) {
                                    state = 326;
                                    continue;
                                }
                                state = 328;
                                continue;
                            case 326:
                                // A successful DELETE removes the queue entry for this IDTab.
                                state = 344;
                                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Tabella WHERE NomeTabella LIKE '" + _nometabella
                                        + "' AND IDDisp = " + BA.NumberToString(main_2._disp_seriale_id)
                                        + " AND IDAzienda = " + main_2._company_id
                                        + " AND Operazione = 'D' AND IDTab = "
                                        + BA.NumberToString(_ecursor.GetLong("IDTab")));
                                continue;
                            case 328:
                                // On failure the error body is examined, and the entry is kept
                                // unless the server reports stato -1.
                                state = 329;
                                _res = "";
                                _jsonp = new JSONParser();
                                _myres = new Map();
                                continue;
                            case 329:
                                state = 343;
                                catchState = 342;
                                state = 331;
                                continue;
                            case 331:
                                state = 332;
                                catchState = 342;
                                continue;
                            case 332:
                                state = 337;
                                catchState = 336;
                                state = 334;
                                continue;
                            case 334:
                                // Reads the job's body. If that fails, state 336 parses
                                // httputils2service._lasterrormessage instead, and a failure there
                                // ends at state 342.
                                state = 337;
                                catchState = 336;
                                _res = _del._getstring();
                                _jsonp.Initialize(_res);
                                _myres = _jsonp.NextObject();
                                continue;
                            case 336:
                                state = 337;
                                catchState = 342;
                                _res = httputils2service._lasterrormessage;
                                _jsonp.Initialize(_res);
                                _myres = _jsonp.NextObject();
                                continue;
                            case 337:
                                // The server reports the record as already gone: drop the pending delete
                                state = 340;
                                catchState = 342;
                                // equals compares with a boxed Integer -1, so only an Integer
                                // value of -1 matches. A missing stato makes Get return null, and
                                // the call then throws and ends at state 342.
                                if (_myres.Get("stato").equals(-1)) {
                                    state = 339;
                                }
                                continue;
                            case 339:
                                state = 340;
                                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Tabella WHERE NomeTabella LIKE '" + _nometabella
                                        + "' AND IDDisp = " + BA.NumberToString(main_2._disp_seriale_id)
                                        + " AND IDAzienda = " + main_2._company_id
                                        + " AND Operazione = 'D' AND IDTab = "
                                        + BA.NumberToString(_ecursor.GetLong("IDTab")));
                                continue;
                            case 340:
                                state = 343;
                                continue;
                            case 342:
                                // Logs the failure and keeps the entry, and the loop moves on to
                                // the next deletion.
                                state = 343;
                                catchState = 0;
                                Common.LogImpl("429164280", "Bad Request - Bad Connection", 0);
                                continue;
                            case 343:
                                state = 344;
                                catchState = 0;
                                continue;
                            case 344:
                                // Releases the DELETE job and advances _e to the next queued
                                // deletion.
                                state = 393;
                                _del._release();
                                continue;
                            case 345:
                                state = 346;
                                continue;
                            case 346:
                                // Final step. state -1 ends the sub on the next pass, after
                                // SincronizzaTabella_completed has been scheduled.
                                state = -1;
                                _ecursor.Close();
                                Common.CallSubDelayed(syncservice.processBA, syncservice.getObject(),
                                        "SincronizzaTabella_completed");
                                continue;
                            case 347:
                                // Resumption points such as this one and states 362, 367 and 394
                                // store the finished job from result[0] back into its field before
                                // its outcome is tested.
                                state = 4;
                                _upd = (httpjob) result[0];
                                continue;
                            case 348:
                                state = 153;
                                // Loop tests compare the index with the limit in the direction of
                                // the step. With step 1 and limit -1, meaning no rows, the body
                                // never runs.
                                if (step30 > 0 && _s <= limit30 || step30 < 0 && _s >= limit30) {
                                    state = 16;
                                }
                                continue;
                            case 349:
                                // Increment states add the step and return to their test. State
                                // 349 is also where the missing-record path and each finished
                                // upload rejoin the loop.
                                state = 348;
                                _s = _s + step30;
                                continue;
                            case 350:
                                state = 40;
                                if (step74 > 0 && _i <= limit74 || step74 < 0 && _i >= limit74) {
                                    state = 39;
                                }
                                continue;
                            case 351:
                                state = 350;
                                _i = _i + step74;
                                continue;
                            case 352:
                                state = 47;
                                if (step91 > 0 && _i <= limit91 || step91 < 0 && _i >= limit91) {
                                    state = 46;
                                }
                                continue;
                            case 353:
                                state = 352;
                                _i = _i + step91;
                                continue;
                            case 354:
                                state = 90;
                                if (step105 > 0 && _t <= limit105 || step105 < 0 && _t >= limit105) {
                                    state = 51;
                                }
                                continue;
                            case 355:
                                state = 354;
                                _t = _t + step105;
                                continue;
                            case 356:
                                state = 65;
                                if (step116 > 0 && _c <= limit116 || step116 < 0 && _c >= limit116) {
                                    state = 60;
                                }
                                continue;
                            case 357:
                                state = 356;
                                _c = _c + step116;
                                continue;
                            case 358:
                                state = 85;
                                if (step126 > 0 && _c <= limit126 || step126 < 0 && _c >= limit126) {
                                    state = 68;
                                }
                                continue;
                            case 359:
                                state = 358;
                                _c = _c + step126;
                                continue;
                            case 360:
                                state = 84;
                                if (step130 > 0 && _f <= limit130 || step130 < 0 && _f >= limit130) {
                                    state = 71;
                                }
                                continue;
                            case 361:
                                state = 360;
                                _f = _f + step130;
                                continue;
                            case 362:
                                state = 91;
                                _job = (httpjob) result[0];
                                continue;
                            case 363:
                                state = 119;
                                if (step188 > 0 && _t <= limit188 || step188 < 0 && _t >= limit188) {
                                    state = 112;
                                }
                                continue;
                            case 364:
                                state = 363;
                                _t = _t + step188;
                                continue;
                            case 365:
                                state = 133;
                                if (step197 > 0 && _r <= limit197 || step197 < 0 && _r >= limit197) {
                                    state = 121;
                                }
                                continue;
                            case 366:
                                state = 365;
                                _r = _r + step197;
                                continue;
                            case 367:
                                state = 157;
                                _get = (httpjob) result[0];
                                continue;
                            case 368:
                                state = 171;
                                if (step257 > 0 && _i <= limit257 || step257 < 0 && _i >= limit257) {
                                    state = 162;
                                }
                                continue;
                            case 369:
                                state = 368;
                                _i = _i + step257;
                                continue;
                            case 370:
                                state = 179;
                                if (step276 > 0 && _i <= limit276 || step276 < 0 && _i >= limit276) {
                                    state = 174;
                                }
                                continue;
                            case 371:
                                state = 370;
                                _i = _i + step276;
                                continue;
                            case 372:
                                state = 189;
                                if (step290 > 0 && _i <= limit290 || step290 < 0 && _i >= limit290) {
                                    state = 184;
                                }
                                continue;
                            case 373:
                                state = 372;
                                _i = _i + step290;
                                continue;
                            case 374:
                                state = 257;
                                if (step302 > 0 && _t <= limit302 || step302 < 0 && _t >= limit302) {
                                    state = 192;
                                }
                                continue;
                            case 375:
                                state = 374;
                                _t = _t + step302;
                                continue;
                            case 376:
                                state = 202;
                                if (step310 > 0 && _i <= limit310 || step310 < 0 && _i >= limit310) {
                                    state = 201;
                                }
                                continue;
                            case 377:
                                state = 376;
                                _i = _i + step310;
                                continue;
                            case 378:
                                state = 254;
                                if (step313 > 0 && _i <= limit313 || step313 < 0 && _i >= limit313) {
                                    state = 204;
                                }
                                continue;
                            case 379:
                                state = 378;
                                _i = _i + step313;
                                continue;
                            case 380:
                                state = 208;
                                if (step318 > 0 && _v <= limit318 || step318 < 0 && _v >= limit318) {
                                    state = 207;
                                }
                                continue;
                            case 381:
                                state = 380;
                                _v = _v + step318;
                                continue;
                            case 382:
                                state = 248;
                                if (step342 > 0 && _c <= limit342 || step342 < 0 && _c >= limit342) {
                                    state = 231;
                                }
                                continue;
                            case 383:
                                state = 382;
                                _c = _c + step342;
                                continue;
                            case 384:
                                state = 269;
                                if (step378 > 0 && _i <= limit378 || step378 < 0 && _i >= limit378) {
                                    state = 268;
                                }
                                continue;
                            case 385:
                                state = 384;
                                _i = _i + step378;
                                continue;
                            case 386:
                                state = 305;
                                if (step381 > 0 && _i <= limit381 || step381 < 0 && _i >= limit381) {
                                    state = 271;
                                }
                                continue;
                            case 387:
                                state = 386;
                                _i = _i + step381;
                                continue;
                            case 388:
                                state = 304;
                                if (step385 > 0 && _c <= limit385 || step385 < 0 && _c >= limit385) {
                                    state = 274;
                                }
                                continue;
                            case 389:
                                state = 388;
                                _c = _c + step385;
                                continue;
                            case 390:
                                state = 316;
                                if (step427 > 0 && _i <= limit427 || step427 < 0 && _i >= limit427) {
                                    state = 315;
                                }
                                continue;
                            case 391:
                                state = 390;
                                _i = _i + step427;
                                continue;
                            case 392:
                                state = 345;
                                if (step434 > 0 && _e <= limit434 || step434 < 0 && _e >= limit434) {
                                    state = 323;
                                }
                                continue;
                            case 393:
                                state = 392;
                                _e = _e + step434;
                                continue;
                            case 394:
                                state = 324;
                                _del = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means no guarded block is active, so the exception leaves
                    // resume and reaches the caller.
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
     * Holds the fields of the Sincronizza_Prenotazioni resumable sub. They are a queue cursor,
     * http jobs named _get, _rmv, _put and _del, parsed JSON maps, and the same limitN/stepN loop
     * bounds as the table sync.
     */
    public static class ResumableSub_Sincronizza_Prenotazioni extends BA.ResumableSub {
        int limit33;
        int limit5;
        int limit67;
        int limit75;
        int limit96;
        int step33;
        int step5;
        int step67;
        int step75;
        int step96;
        SQL.CursorWrapper _scursor = null;
        String _qry = "";
        int _s = 0;
        String _stato = "";
        long _idpren = 0L;
        boolean _invioprensucc = false;
        List _listok = null;
        httpjob _get = null;
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapnew = null;
        String _nonqry = "";
        List _dlstdati = null;
        int _i = 0;
        Map _mapele = null;
        long _idtavloc = 0L;
        SQL.CursorWrapper _tcursor = null;
        httpjob _rmv = null;
        String _prenconferm = "";
        httpjob _put = null;
        SQL.CursorWrapper _ecursor = null;
        int _e = 0;
        httpjob _del = null;
        String _res = "";
        JSONParser _jsonp = null;
        Map _myres = null;
        syncservice parent;
        boolean _daimportare;

        /**
         * Keeps the owning service and the _daimportare flag as fields so that they survive
         * between resumptions.
         */
        public ResumableSub_Sincronizza_Prenotazioni(syncservice parent, boolean _daimportare) {
            this.parent = parent;
            this._daimportare = _daimportare;
        }
    }
}
