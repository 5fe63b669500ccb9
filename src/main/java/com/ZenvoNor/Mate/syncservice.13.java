/*
 * Synchronises this device's registry data with a web server. It downloads the entities, their
 * accounting data, contacts and addresses as one JSON object, then inserts or updates each record
 * in the local database held by main_2._ssql. After that it sends every locally queued deletion to
 * the server as an HTTP DELETE, one request per queued row. Each resumable sub is a state machine
 * whose resume method is re-entered after every WaitFor, with the finished job in result[0]. The
 * requests share the static _webpath, processBA, and main_2's company id, device serial, access id
 * and PIN. The download phase ends by calling ScaricaAnagrafiche_completed on the stored callback
 * with a success flag.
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

/**
 * Static fields here are shared by every resumable sub in the class, which read them directly
 * instead of through an instance.
 */
public class syncservice extends Service {
    /**
     * Starts empty, and every request URL below is built by appending a path to it, so it must
     * hold the server base address before a sync runs.
     */
    public static String _webpath = "";
    static syncservice mostCurrent;
    /**
     * Passed to every job, WaitFor, models call and log call below; it also stores the exception
     * that the catch handlers read back through Common.LastException.
     */
    public static BA processBA;
    public main_2 _main = null;
    public httputils2service _httputils2service = null;
    public models _models = null;

    /**
     * Downloads the registry data (entities, accounting data, contacts, addresses),
     * stores it locally and then sends the pending deletions to the server.
     */
    public static class ResumableSub_ScaricaAnagrafiche extends BA.ResumableSub {
        /**
         * Each limitN and stepN pair holds the upper bound and increment of one For loop. The
         * bound is the size minus one, so an empty list or cursor gives -1 and that loop body is
         * skipped.
         */
        int limit109;
        int limit22;
        int limit30;
        int limit54;
        int limit77;
        /**
         * Every step is set to 1 before its loop starts, so only the ascending half of each loop
         * condition can ever be true.
         */
        int step109;
        int step22;
        int step30;
        int step54;
        int step77;
        /**
         * Reused by all three upsert loops; it holds the SQL text built for the current record
         * until ExecNonQuery2 runs it.
         */
        String _qry = "";
        /**
         * Becomes true only in state 73, after all four download loops finish without reaching the
         * outer handler. A failed download or any exception that reaches state 75 leaves it false,
         * and the deletion phase never changes it.
         */
        boolean _esitopositivo = false;
        /**
         * The download job. It is released in state 77 on both the success and failure paths
         * before the deletion phase starts.
         */
        httpjob _job = null;
        /**
         * Kept as a field so that the outer error handler can log the raw response next to the
         * exception message.
         */
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapjson = null;
        List _listanag = null;
        List _listdati = null;
        List _listcontatti = null;
        List _listindirizzi = null;
        /**
         * A single index shared by the four download loops; each loop resets it to 0 before
         * starting.
         */
        int _a = 0;
        Map _mapanagr = null;
        models._anagrafica_entitacontabili _an_enco = null;
        Map _mapandc = null;
        /**
         * Holds the per-record lookup cursor during the upsert loops, then the deletion-queue
         * cursor. Each lookup cursor is closed before the loop moves to the next record, and the
         * queue cursor is closed in state 111.
         */
        SQL.CursorWrapper _ecursor = null;
        Map _mapancont = null;
        Map _mapanind = null;
        /**
         * Row index into the deletion-queue cursor; it also selects which row the DELETE
         * statements read their keys from.
         */
        int _e = 0;
        String _payload = "";
        httpjob _delanagr = null;
        String _res = "";
        JSONParser _jsonp = null;
        Map _myres = null;
        /**
         * Positional arguments whose order must match the ? placeholders in _qry exactly,
         * including the WHERE keys that UPDATE statements repeat at the end.
         */
        List _qryargs = null;
        /**
         * Target of the final CallSubDelayed2, which receives the success flag.
         */
        Object _callback;

        /**
         * Turns a JSON value into text but keeps null as null, so a missing or null field is bound
         * as null rather than converted.
         */
        private static Object _field_text(Object value) {
            return value == null ? null : BA.ObjectToString(value);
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
                            _qry = "";
                            _esitopositivo = false;
                            _job = new httpjob();
                            _job._initialize(processBA, "", getObject());
                            // For example, with company id 5 and device serial 12, the request
                            // goes to _webpath followed by "/Anagrafiche/5?IDDisp=12".
                            _job._download(_webpath + "/Anagrafiche/" + main_2._company_id + "?IDDisp="
                                    + BA.NumberToString(main_2._disp_seriale_id));
                            // The timeout is in milliseconds, so the request is given 20 seconds.
                            _job._getrequest().setTimeout(20000);
                            // The User and PIN headers carry main_2's access id and PIN; both
                            // requests in this sub send the same pair.
                            _job._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                            _job._getrequest().SetHeader("PIN", main_2._accesso_pin);
                            // Registers this sub to be resumed when jobdone fires for _job. State
                            // 112 is stored first so the next resume continues from there.
                            Common.WaitFor("jobdone", processBA, this, _job);
                            state = 112;
                            return;

                        case 112:
                            state = 1;
                            // The finished job arrives as the first event argument and replaces
                            // the local reference.
                            _job = (httpjob) result[0];
                            break;

                        case 1:
                            // On failure it jumps straight to state 77. The download phase is
                            // skipped and the flag stays false, but queued deletions are still
                            // sent.
                            state = 77;
                            if (_job._success) {
                                state = 3;
                            }
                            break;

                        case 3:
                            state = 4;
                            // The body is read once here. Everything below parses this string, not
                            // the job.
                            _sjson = _job._getstring();
                            _json_p = new JSONParser();
                            _mapjson = new Map();
                            _listanag = new List();
                            _listdati = new List();
                            _listcontatti = new List();
                            _listindirizzi = new List();
                            break;

                        case 4:
                            // Opens the outer try: state 6 runs next, and any exception from
                            // parsing or the loops lands in state 75. The assignment of 76 is
                            // overwritten at once.
                            state = 76;
                            catchState = 75;
                            state = 6;
                            break;

                        case 6:
                            state = 7;
                            catchState = 75;
                            _json_p.Initialize(_sjson);
                            // The response must be a JSON object with four arrays, one per local
                            // table, under the keys read below.
                            _mapjson = _json_p.NextObject();
                            _listanag = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapjson.Get("Anagrafica_EntitaContabili"));
                            _listdati = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapjson.Get("AnEntCont_DatiContabili"));
                            _listcontatti = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapjson.Get("AnEntCont_Contatti"));
                            _listindirizzi = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapjson.Get("AnEntCont_Indirizzi"));
                            break;

                        // For a = 0 To ListAnag.Size - 1
                        case 7:
                            state = 10;
                            step22 = 1;
                            // For example, with 3 entities the limit is 2, so indices 0, 1 and 2
                            // run. With none, the limit is -1, the test in state 113 fails at
                            // once, and the dati loop starts.
                            limit22 = _listanag.getSize() - 1;
                            _a = 0;
                            state = 113;
                            break;

                        case 113:
                            state = 10;
                            // The loop body runs in state 9, and state 114 increments the index
                            // and comes back here. Once the index passes the limit, control moves
                            // to state 10.
                            if (step22 > 0 && _a <= limit22 || step22 < 0 && _a >= limit22) {
                                state = 9;
                            }
                            break;

                        case 114:
                            state = 113;
                            _a = _a + 0 + step22;
                            break;

                        case 9:
                            state = 114;
                            _mapanagr = new Map();
                            _mapanagr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listanag.Get(_a));
                            _an_enco = new models._anagrafica_entitacontabili();
                            // Parsing and inserting go through models with no local try, so an
                            // exception here ends the whole download phase at state 75 with the
                            // flag left false.
                            _an_enco = models._parse_map_anagrafica_entitacontabili(processBA, _mapanagr);
                            models._insert_anagrafica_entitacontabili(processBA, _an_enco);
                            // Called after the insert, with the record's ID converted to a long
                            // and its Device value as text.
                            _confermaelementoanagrafiche(BA.ObjectToLongNumber(_mapanagr.Get("ID")),
                                    BA.ObjectToString(_mapanagr.Get("Device")));
                            break;

                        // For a = 0 To ListDati.Size - 1
                        case 10:
                            state = 31;
                            step30 = 1;
                            // Same loop shape as the entity loop, using states 115 and 116 and
                            // ending at state 31.
                            limit30 = _listdati.getSize() - 1;
                            _a = 0;
                            state = 115;
                            break;

                        case 115:
                            state = 31;
                            if (step30 > 0 && _a <= limit30 || step30 < 0 && _a >= limit30) {
                                state = 12;
                            }
                            break;

                        case 116:
                            state = 115;
                            _a = _a + 0 + step30;
                            break;

                        case 12:
                            state = 13;
                            _mapandc = new Map();
                            _mapandc = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listdati.Get(_a));
                            _ecursor = new SQL.CursorWrapper();
                            // The existing row is looked up by entity and device only, so each
                            // entity is treated as having at most one accounting row. The row
                            // count decides between insert and update.
                            _ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2("SELECT * FROM AnEntCont_DatiContabili WHERE IDEntita = ? AND DeviceEntita = ? ",
                                    new String[] { BA.ObjectToString(_mapandc.Get("IDEntita")),
                                            BA.ObjectToString(_mapandc.Get("DeviceEntita")) }));
                            break;

                        case 13:
                            state = 30;
                            // Zero rows leads to INSERT at state 15; otherwise UPDATE at state 23.
                            // Both paths end at state 30, which closes the cursor before the next
                            // record.
                            if (_ecursor.getRowCount() == 0) {
                                state = 15;
                                break;
                            }
                            state = 23;
                            break;

                        case 15:
                            state = 16;
                            // 16 columns but 15 placeholders. FattureFineMese is concatenated into
                            // the text as _field_getboolean returns it, so the argument list holds
                            // only the first 15 columns, in column order.
                            _qry = "INSERT INTO AnEntCont_DatiContabili (ID, IDAzienda, IDEntita, DeviceEntita, Tipo, Sconto1, Sconto2, Sconto3, IDIva, IDPagamento, NoteFattura, CIG, CUP, EsigibilitaIva, IDListino, FattureFineMese)  VALUES ("
                                    + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                                    + _field_getboolean(_mapandc.Get("FattureFineMese")) + ") ";
                            _qryargs = Common.ArrayToList(new Object[] {
                                    _field_text(_mapandc.Get("ID")),
                                    _field_text(_mapandc.Get("IDAzienda")),
                                    _field_text(_mapandc.Get("IDEntita")),
                                    _field_text(_mapandc.Get("DeviceEntita")),
                                    _field_text(_mapandc.Get("Tipo")),
                                    _field_text(_mapandc.Get("Sconto1")),
                                    _field_text(_mapandc.Get("Sconto2")),
                                    _field_text(_mapandc.Get("Sconto3")),
                                    _field_text(_mapandc.Get("IDIva")),
                                    _field_text(_mapandc.Get("IDPagamento")),
                                    _field_text(_mapandc.Get("NoteFattura")),
                                    _field_text(_mapandc.Get("CIG")),
                                    _field_text(_mapandc.Get("CUP")),
                                    _field_text(_mapandc.Get("EsigibilitaIva")),
                                    _field_text(_mapandc.Get("IDListino")) });
                            // Logs only the SQL text, not the bound values.
                            Common.LogImpl("430212209", _qry, 0);
                            break;

                        case 16:
                            // Opens an inner try: if the insert fails, state 20 logs it and the
                            // loop carries on with the next record. States 20 and 21 set
                            // catchState back to 75, so later errors go to the outer handler
                            // again.
                            state = 21;
                            catchState = 20;
                            state = 18;
                            break;

                        case 18:
                            state = 21;
                            catchState = 20;
                            main_2._ssql.ExecNonQuery2(_qry, _qryargs);
                            break;

                        case 20:
                            state = 21;
                            catchState = 75;
                            Common.LogImpl("430212213", BA.ObjectToString(Common.LastException(processBA)), 0);
                            break;

                        case 21:
                            state = 30;
                            catchState = 75;
                            break;

                        case 23:
                            state = 24;
                            // 15 SET placeholders plus 3 WHERE keys make 18 arguments. The WHERE
                            // clause also matches IDAzienda, which the lookup query did not use,
                            // and the row's ID is overwritten with the incoming value.
                            _qry = "UPDATE AnEntCont_DatiContabili SET ID = ?, IDAzienda = ?, IDEntita = ?, DeviceEntita = ?, Tipo = ?, "
                                    + "Sconto1 = ?, Sconto2 = ?, Sconto3 = ?, IDIva = ?, IDPagamento = ?, NoteFattura = ?, "
                                    + "CIG = ?, CUP = ?, EsigibilitaIva = ?, IDListino = ?, FattureFineMese = "
                                    + _field_getboolean(_mapandc.Get("FattureFineMese"))
                                    + " WHERE IDAzienda = ? AND IDEntita = ? AND DeviceEntita = ? ";
                            _qryargs = Common.ArrayToList(new Object[] {
                                    _field_text(_mapandc.Get("ID")),
                                    _field_text(_mapandc.Get("IDAzienda")),
                                    _field_text(_mapandc.Get("IDEntita")),
                                    _field_text(_mapandc.Get("DeviceEntita")),
                                    _field_text(_mapandc.Get("Tipo")),
                                    _field_text(_mapandc.Get("Sconto1")),
                                    _field_text(_mapandc.Get("Sconto2")),
                                    _field_text(_mapandc.Get("Sconto3")),
                                    _field_text(_mapandc.Get("IDIva")),
                                    _field_text(_mapandc.Get("IDPagamento")),
                                    _field_text(_mapandc.Get("NoteFattura")),
                                    _field_text(_mapandc.Get("CIG")),
                                    _field_text(_mapandc.Get("CUP")),
                                    _field_text(_mapandc.Get("EsigibilitaIva")),
                                    _field_text(_mapandc.Get("IDListino")),
                                    _field_text(_mapandc.Get("IDAzienda")),
                                    _field_text(_mapandc.Get("IDEntita")),
                                    _field_text(_mapandc.Get("DeviceEntita")) });
                            Common.LogImpl("430212235", _qry, 0);
                            break;

                        case 24:
                            // Same inner try as for the insert: a failed update is logged in state
                            // 28 and does not stop the loop.
                            state = 29;
                            catchState = 28;
                            state = 26;
                            break;

                        case 26:
                            state = 29;
                            catchState = 28;
                            main_2._ssql.ExecNonQuery2(_qry, _qryargs);
                            break;

                        case 28:
                            state = 29;
                            catchState = 75;
                            Common.LogImpl("430212239", BA.ObjectToString(Common.LastException(processBA)), 0);
                            break;

                        case 29:
                            state = 30;
                            catchState = 75;
                            break;

                        case 30:
                            state = 116;
                            _ecursor.Close();
                            break;

                        // For a = 0 To ListContatti.Size - 1
                        case 31:
                            state = 52;
                            step54 = 1;
                            // Same loop shape, using states 117 and 118 and ending at state 52.
                            limit54 = _listcontatti.getSize() - 1;
                            _a = 0;
                            state = 117;
                            break;

                        case 117:
                            state = 52;
                            if (step54 > 0 && _a <= limit54 || step54 < 0 && _a >= limit54) {
                                state = 33;
                            }
                            break;

                        case 118:
                            state = 117;
                            _a = _a + 0 + step54;
                            break;

                        case 33:
                            state = 34;
                            _mapancont = new Map();
                            _mapancont = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listcontatti.Get(_a));
                            _ecursor = new SQL.CursorWrapper();
                            // Unlike the accounting lookup, this one includes the contact's ID, so
                            // one entity can hold several contacts, each matched on its own.
                            _ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2("SELECT * FROM AnEntCont_Contatti WHERE IDEntita = ? AND DeviceEntita = ? AND ID = ? ",
                                    new String[] { BA.ObjectToString(_mapancont.Get("IDEntita")),
                                            BA.ObjectToString(_mapancont.Get("DeviceEntita")),
                                            BA.ObjectToString(_mapancont.Get("ID")) }));
                            break;

                        case 34:
                            state = 51;
                            // Zero rows inserts at state 36; otherwise the update runs at state
                            // 44. State 51 closes the cursor on both paths.
                            if (_ecursor.getRowCount() == 0) {
                                state = 36;
                                break;
                            }
                            state = 44;
                            break;

                        case 36:
                            state = 37;
                            // 14 columns and 13 placeholders. Pubblico is concatenated into the
                            // 13th position and IDIndirizzo is bound last, so the argument list
                            // puts IDIndirizzo after Note.
                            _qry = "INSERT INTO AnEntCont_Contatti (ID, IDAzienda, IDEntita, DeviceEntita, Nome, Cognome, Posizione, EMail, Cellulare, Ufficio, DataNascita, Note, Pubblico, IDIndirizzo)  VALUES ("
                                    + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                                    + _field_getboolean(_mapancont.Get("Pubblico")) + ", ?) ";
                            _qryargs = Common.ArrayToList(new Object[] {
                                    _field_text(_mapancont.Get("ID")),
                                    _field_text(_mapancont.Get("IDAzienda")),
                                    _field_text(_mapancont.Get("IDEntita")),
                                    _field_text(_mapancont.Get("DeviceEntita")),
                                    _field_text(_mapancont.Get("Nome")),
                                    _field_text(_mapancont.Get("Cognome")),
                                    _field_text(_mapancont.Get("Posizione")),
                                    _field_text(_mapancont.Get("EMail")),
                                    _field_text(_mapancont.Get("Cellulare")),
                                    _field_text(_mapancont.Get("Ufficio")),
                                    _field_text(_mapancont.Get("DataNascita")),
                                    _field_text(_mapancont.Get("Note")),
                                    _field_text(_mapancont.Get("IDIndirizzo")) });
                            Common.LogImpl("430212287", _qry, 0);
                            break;

                        case 37:
                            // A failed contact insert is logged in state 41 and the loop
                            // continues. The contact update uses the same arrangement through
                            // states 45 to 50.
                            state = 42;
                            catchState = 41;
                            state = 39;
                            break;

                        case 39:
                            state = 42;
                            catchState = 41;
                            main_2._ssql.ExecNonQuery2(_qry, _qryargs);
                            break;

                        case 41:
                            state = 42;
                            catchState = 75;
                            Common.LogImpl("430212291", BA.ObjectToString(Common.LastException(processBA)), 0);
                            break;

                        case 42:
                            state = 51;
                            catchState = 75;
                            break;

                        case 44:
                            state = 45;
                            // 17 arguments: 12 before Pubblico, IDIndirizzo, then the four WHERE
                            // keys.
                            _qry = "UPDATE AnEntCont_Contatti SET ID = ?, IDAzienda = ?, IDEntita = ?, DeviceEntita = ?, Nome = ?, "
                                    + "Cognome = ?, Posizione = ?, EMail = ?, Cellulare = ?, Ufficio = ?, DataNascita = ?, "
                                    + "Note = ?, Pubblico = "
                                    + _field_getboolean(_mapancont.Get("Pubblico")) + ", IDIndirizzo = ?"
                                    + " WHERE IDAzienda = ? AND IDEntita = ? AND DeviceEntita = ? AND ID = ? ";
                            _qryargs = Common.ArrayToList(new Object[] {
                                    _field_text(_mapancont.Get("ID")),
                                    _field_text(_mapancont.Get("IDAzienda")),
                                    _field_text(_mapancont.Get("IDEntita")),
                                    _field_text(_mapancont.Get("DeviceEntita")),
                                    _field_text(_mapancont.Get("Nome")),
                                    _field_text(_mapancont.Get("Cognome")),
                                    _field_text(_mapancont.Get("Posizione")),
                                    _field_text(_mapancont.Get("EMail")),
                                    _field_text(_mapancont.Get("Cellulare")),
                                    _field_text(_mapancont.Get("Ufficio")),
                                    _field_text(_mapancont.Get("DataNascita")),
                                    _field_text(_mapancont.Get("Note")),
                                    _field_text(_mapancont.Get("IDIndirizzo")),
                                    _field_text(_mapancont.Get("IDAzienda")),
                                    _field_text(_mapancont.Get("IDEntita")),
                                    _field_text(_mapancont.Get("DeviceEntita")),
                                    _field_text(_mapancont.Get("ID")) });
                            Common.LogImpl("430212312", _qry, 0);
                            break;

                        case 45:
                            state = 50;
                            catchState = 49;
                            state = 47;
                            break;

                        case 47:
                            state = 50;
                            catchState = 49;
                            main_2._ssql.ExecNonQuery2(_qry, _qryargs);
                            break;

                        case 49:
                            state = 50;
                            catchState = 75;
                            Common.LogImpl("430212316", BA.ObjectToString(Common.LastException(processBA)), 0);
                            break;

                        case 50:
                            state = 51;
                            catchState = 75;
                            break;

                        case 51:
                            state = 118;
                            _ecursor.Close();
                            break;

                        // For a = 0 To ListIndirizzi.Size - 1
                        case 52:
                            state = 73;
                            step77 = 1;
                            // Same loop shape, using states 119 and 120. When it ends, control
                            // goes to state 73, which marks the download as successful.
                            limit77 = _listindirizzi.getSize() - 1;
                            _a = 0;
                            state = 119;
                            break;

                        case 119:
                            state = 73;
                            if (step77 > 0 && _a <= limit77 || step77 < 0 && _a >= limit77) {
                                state = 54;
                            }
                            break;

                        case 120:
                            state = 119;
                            _a = _a + 0 + step77;
                            break;

                        case 54:
                            state = 55;
                            _mapanind = new Map();
                            _mapanind = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listindirizzi.Get(_a));
                            _ecursor = new SQL.CursorWrapper();
                            // Addresses are matched by entity, device and their own ID, just as
                            // contacts are.
                            _ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2("SELECT * FROM AnEntCont_Indirizzi WHERE IDEntita = ? AND DeviceEntita = ? AND ID = ? ",
                                    new String[] { BA.ObjectToString(_mapanind.Get("IDEntita")),
                                            BA.ObjectToString(_mapanind.Get("DeviceEntita")),
                                            BA.ObjectToString(_mapanind.Get("ID")) }));
                            break;

                        case 55:
                            state = 72;
                            // Zero rows inserts at state 57; otherwise the update runs at state
                            // 65. State 72 closes the cursor before the index is advanced.
                            if (_ecursor.getRowCount() == 0) {
                                state = 57;
                                break;
                            }
                            state = 65;
                            break;

                        case 57:
                            state = 58;
                            // Only Preferito is concatenated into the text. That leaves 15
                            // placeholders: 10 leading ones, Scala, Piano, Interno, Citofono and Note.
                            _qry = "INSERT INTO AnEntCont_Indirizzi (ID, IDAzienda, IDEntita, DeviceEntita, Descrizione, Indirizzo, Citta, CAP, Provincia, IDNazione, Preferito, Scala, Piano, Interno, Citofono, Note)  VALUES ("
                                    + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                                    + _field_getboolean(_mapanind.Get("Preferito")) + ", ?, ?, ?, ?, ?) ";
                            // 15 values in column order with Preferito left out, because its value
                            // is already part of the SQL text.
                            _qryargs = Common.ArrayToList(new Object[] {
                                    _field_text(_mapanind.Get("ID")),
                                    _field_text(_mapanind.Get("IDAzienda")),
                                    _field_text(_mapanind.Get("IDEntita")),
                                    _field_text(_mapanind.Get("DeviceEntita")),
                                    _field_text(_mapanind.Get("Descrizione")),
                                    _field_text(_mapanind.Get("Indirizzo")),
                                    _field_text(_mapanind.Get("Citta")),
                                    _field_text(_mapanind.Get("CAP")),
                                    _field_text(_mapanind.Get("Provincia")),
                                    _field_text(_mapanind.Get("IDNazione")),
                                    _field_text(_mapanind.Get("Scala")),
                                    _field_text(_mapanind.Get("Piano")),
                                    _field_text(_mapanind.Get("Interno")),
                                    _field_text(_mapanind.Get("Citofono")),
                                    _field_text(_mapanind.Get("Note")) });
                            Common.LogImpl("430212370", _qry, 0);
                            break;

                        case 58:
                            state = 63;
                            catchState = 62;
                            state = 60;
                            break;

                        case 60:
                            state = 63;
                            catchState = 62;
                            main_2._ssql.ExecNonQuery2(_qry, _qryargs);
                            break;

                        case 62:
                            state = 63;
                            catchState = 75;
                            Common.LogImpl("430212374", BA.ObjectToString(Common.LastException(processBA)), 0);
                            break;

                        case 63:
                            state = 72;
                            catchState = 75;
                            break;

                        case 65:
                            state = 66;
                            // Only Preferito is concatenated here. The 19 arguments are the 15
                            // bound SET values followed by the four WHERE keys.
                            _qry = "UPDATE AnEntCont_Indirizzi SET ID = ?, IDAzienda = ?, IDEntita = ?, DeviceEntita = ?, "
                                    + "Descrizione = ?, Indirizzo = ?, Citta = ?, CAP = ?, Provincia = ?, IDNazione = ?, Preferito = "
                                    + _field_getboolean(_mapanind.Get("Preferito"))
                                    + ", Scala = ?, Piano = ?, Interno = ?, Citofono = ?, Note = ?"
                                    + " WHERE IDAzienda = ? AND IDEntita = ? AND DeviceEntita = ? AND ID = ? ";
                            // The last four entries repeat IDAzienda, IDEntita, DeviceEntita and
                            // ID for the WHERE clause, in the order the clause lists them.
                            _qryargs = Common.ArrayToList(new Object[] {
                                    _field_text(_mapanind.Get("ID")),
                                    _field_text(_mapanind.Get("IDAzienda")),
                                    _field_text(_mapanind.Get("IDEntita")),
                                    _field_text(_mapanind.Get("DeviceEntita")),
                                    _field_text(_mapanind.Get("Descrizione")),
                                    _field_text(_mapanind.Get("Indirizzo")),
                                    _field_text(_mapanind.Get("Citta")),
                                    _field_text(_mapanind.Get("CAP")),
                                    _field_text(_mapanind.Get("Provincia")),
                                    _field_text(_mapanind.Get("IDNazione")),
                                    _field_text(_mapanind.Get("Scala")),
                                    _field_text(_mapanind.Get("Piano")),
                                    _field_text(_mapanind.Get("Interno")),
                                    _field_text(_mapanind.Get("Citofono")),
                                    _field_text(_mapanind.Get("Note")),
                                    _field_text(_mapanind.Get("IDAzienda")),
                                    _field_text(_mapanind.Get("IDEntita")),
                                    _field_text(_mapanind.Get("DeviceEntita")),
                                    _field_text(_mapanind.Get("ID")) });
                            Common.LogImpl("430212397", _qry, 0);
                            break;

                        case 66:
                            state = 71;
                            catchState = 70;
                            state = 68;
                            break;

                        case 68:
                            state = 71;
                            catchState = 70;
                            main_2._ssql.ExecNonQuery2(_qry, _qryargs);
                            break;

                        case 70:
                            state = 71;
                            catchState = 75;
                            Common.LogImpl("430212401", BA.ObjectToString(Common.LastException(processBA)), 0);
                            break;

                        case 71:
                            state = 72;
                            catchState = 75;
                            break;

                        case 72:
                            state = 120;
                            _ecursor.Close();
                            break;

                        case 73:
                            state = 76;
                            // Per-row SQL failures in the three upsert loops are only logged, so
                            // the download still counts as successful when some rows failed to
                            // write.
                            _esitopositivo = true;
                            break;

                        case 75:
                            state = 76;
                            catchState = 0;
                            // Logs the exception message and the raw response in red. catchState
                            // is reset to 0 so that a further error rethrows.
                            Common.LogImpl("430212423", Common.LastException(processBA).getMessage()
                                    + Common.CRLF + _sjson, Colors.Red);
                            break;

                        case 76:
                            // The success path and the error path meet here before the deletion
                            // phase.
                            state = 77;
                            catchState = 0;
                            break;

                        // pending deletions to send to the server
                        case 77:
                            state = 78;
                            // The download job is released here whether or not it succeeded.
                            _job._release();
                            _ecursor = new SQL.CursorWrapper();
                            _ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Operazione, IDEntita, DeviceEntita FROM Sinc_Anagrafiche WHERE IDDisp = "
                                    + BA.NumberToString(main_2._disp_seriale_id) + " AND IDAzienda = "
                                    + main_2._company_id + " AND Operazione = 'D' "));
                            break;

                        case 78:
                            state = 111;
                            // With no queued deletions, control jumps straight to state 111, which
                            // closes the cursor and reports the result.
                            if (_ecursor.getRowCount() != 0) {
                                state = 80;
                            }
                            break;

                        case 80:
                            state = 81;
                            break;

                        // For e = 0 To eCursor.RowCount - 1
                        case 81:
                            state = 110;
                            step109 = 1;
                            // For example, 2 queued rows give a limit of 1, so rows 0 and 1 are
                            // each sent in their own request.
                            limit109 = _ecursor.getRowCount() - 1;
                            _e = 0;
                            state = 121;
                            break;

                        case 121:
                            state = 110;
                            if (step109 > 0 && _e <= limit109 || step109 < 0 && _e >= limit109) {
                                state = 83;
                            }
                            break;

                        case 122:
                            state = 121;
                            _e = _e + 0 + step109;
                            break;

                        case 83:
                            state = 84;
                            // Positions the cursor on row _e. The position is not moved while the
                            // request is pending, so the DELETE statements after the wait read the
                            // same row's keys.
                            _ecursor.setPosition(_e);
                            _payload = "";
                            // For company 5, entity 42 and device "A1", the body is { "idAzienda":
                            // 5, "idAnag": 42, "devAnag": "A1" }, laid out over several lines with
                            // CRLF and a tab. The device value is inserted as it is, without
                            // escaping.
                            _payload = "{ " + Common.CRLF + "\t\"idAzienda\": " + main_2._company_id + ", "
                                    + Common.CRLF + "\t\"idAnag\": "
                                    + BA.NumberToString(_ecursor.GetLong("IDEntita")) + ", "
                                    + Common.CRLF + "\t\"devAnag\": \""
                                    + _ecursor.GetString("DeviceEntita") + "\" "
                                    + Common.CRLF + "}";
                            _delanagr = new httpjob();
                            // The job is named DelAnagr and, like the download job, points back to
                            // this module's object.
                            _delanagr._initialize(processBA, "DelAnagr", getObject());
                            _delanagr._download(_webpath + "/Anagrafiche/");
                            // InitializeDelete2 replaces the request that _download built with a
                            // DELETE to /Anagrafiche/Service, carrying the payload as UTF-8 bytes.
                            _delanagr._getrequest().InitializeDelete2(_webpath + "/Anagrafiche/Service",
                                    _payload.getBytes("UTF8"));
                            // Deletions get 30 seconds, more than the 20 given to the download.
                            _delanagr._getrequest().setTimeout(30000);
                            _delanagr._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                            _delanagr._getrequest().SetHeader("PIN", main_2._accesso_pin);
                            _delanagr._getrequest().SetContentType("application/json");
                            // Suspends until this request's jobdone fires, then resumes at state
                            // 123. Requests are therefore sent one at a time, in cursor order.
                            Common.WaitFor("jobdone", processBA, this, _delanagr);
                            state = 123;
                            return;

                        case 123:
                            state = 84;
                            _delanagr = (httpjob) result[0];
                            break;

                        case 84:
                            state = 109;
                            // On success the queued row is deleted at state 86. On failure, state
                            // 88 reads the error body to decide whether to drop the row anyway.
                            if (_delanagr._success) {
                                state = 86;
                                break;
                            }
                            state = 88;
                            break;

                        case 86:
                            state = 109;
                            // Removes only the queue entry for this entity and device; the keys
                            // come from the current cursor row.
                            main_2._ssql.ExecNonQuery2("DELETE FROM Sinc_Anagrafiche WHERE IDDisp = "
                                    + BA.NumberToString(main_2._disp_seriale_id)
                                    + " AND IDAzienda = " + main_2._company_id
                                    + " AND Operazione = 'D' AND IDEntita = ? AND DeviceEntita = ? ",
                                    Common.ArrayToList(new Object[] { _ecursor.GetLong("IDEntita"),
                                            _ecursor.GetString("DeviceEntita") }));
                            break;

                        case 88:
                            state = 89;
                            _res = "";
                            _jsonp = new JSONParser();
                            _myres = new Map();
                            break;

                        case 89:
                            state = 103;
                            // Opens an outer try around the failure handling. Any exception inside
                            // it, including one from the fallback parse in state 96, is logged in
                            // state 102 and the row stays queued.
                            catchState = 102;
                            state = 91;
                            break;

                        case 91:
                            state = 92;
                            catchState = 102;
                            break;

                        case 92:
                            state = 97;
                            // Inner try: if reading or parsing the job's body fails, state 96
                            // parses httputils2service._lasterrormessage instead.
                            catchState = 96;
                            state = 94;
                            break;

                        case 94:
                            state = 97;
                            catchState = 96;
                            _res = _delanagr._getstring();
                            _jsonp.Initialize(_res);
                            _myres = _jsonp.NextObject();
                            break;

                        case 96:
                            state = 97;
                            catchState = 102;
                            _res = httputils2service._lasterrormessage;
                            _jsonp.Initialize(_res);
                            _myres = _jsonp.NextObject();
                            break;

                        case 97:
                            state = 100;
                            catchState = 102;
                            // equals compares against an Integer -1, so only an Integer value of
                            // -1 matches. If stato is missing, Get returns null and this line
                            // throws, which sends control to state 102.
                            if (_myres.Get("stato").equals(-1)) {
                                state = 99;
                            }
                            break;

                        case 99:
                            state = 100;
                            // A stato of -1 drops the queue entry just as a success does. Any
                            // other value leaves the row queued for the next sync.
                            main_2._ssql.ExecNonQuery2("DELETE FROM Sinc_Anagrafiche WHERE IDDisp = "
                                    + BA.NumberToString(main_2._disp_seriale_id)
                                    + " AND IDAzienda = " + main_2._company_id
                                    + " AND Operazione = 'D' AND IDEntita = ? AND DeviceEntita = ? ",
                                    Common.ArrayToList(new Object[] { _ecursor.GetLong("IDEntita"),
                                            _ecursor.GetString("DeviceEntita") }));
                            break;

                        case 100:
                            state = 103;
                            break;

                        case 102:
                            state = 103;
                            catchState = 0;
                            Common.LogImpl("430212486", "Bad Request - Bad Connection", 0);
                            break;

                        case 103:
                            state = 108;
                            // Leaves the previous try, then opens a separate one just for logging.
                            // A failure to read the body is caught in state 107, which logs the
                            // last error message instead.
                            catchState = 0;
                            catchState = 107;
                            state = 105;
                            break;

                        case 105:
                            state = 108;
                            catchState = 107;
                            Common.LogImpl("430212491", _delanagr._getstring(), 0);
                            break;

                        case 107:
                            state = 108;
                            catchState = 0;
                            Common.LogImpl("430212493", httputils2service._lasterrormessage, 0);
                            break;

                        case 108:
                            state = 109;
                            catchState = 0;
                            break;

                        case 109:
                            state = 122;
                            // The delete job is released after every row, whatever the outcome,
                            // before the index advances in state 122.
                            _delanagr._release();
                            break;

                        case 110:
                            state = 111;
                            break;

                        case 111:
                            state = -1;
                            _ecursor.Close();
                            // The callback gets the download flag only. For example, a failed
                            // download with successful deletions still reports false.
                            // CallSubDelayed2 queues the call instead of running it inside this
                            // resume.
                            Common.CallSubDelayed2(processBA, _callback, "ScaricaAnagrafiche_completed",
                                    _esitopositivo);
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // With no handler set, the exception goes to the caller. Otherwise it is
                    // stored for Common.LastException and the loop continues at the handler state.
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
     * Holds the working state for sending one sale: loop bounds and steps, cursors, maps and lists
     * for the JSON parts, a JSON generator and an HTTP job, plus the parent module, callback and
     * document number.
     */
    public static class ResumableSub_InviaVendita extends BA.ResumableSub {
        int limit127;
        int limit153;
        int limit179;
        int limit203;
        int limit54;
        int limit92;
        int step127;
        int step153;
        int step179;
        int step203;
        int step54;
        int step92;
        /**
         * Success flag, in the same role as the one in the download sub.
         */
        boolean _esitopositivo = false;
        String _payload = "";
        SQL.CursorWrapper _tcursor = null;
        SQL.CursorWrapper _dcursor = null;
        SQL.CursorWrapper _pcursor = null;
        Map _mapvendita = null;
        Map _maptesta = null;
        List _listdet = null;
        int _d = 0;
        Map _mapdet = null;
        List _listmenuf = null;
        Map _mapmenuf = null;
        List _listpagamenti = null;
        int _p = 0;
        Map _mappag = null;
        List _listutenti = null;
        Map _maputnt = null;
        List _listpers = null;
        Map _mappers = null;
        List _listvar = null;
        Map _mapvar = null;
        /**
         * Generator available for turning the assembled maps and lists into JSON text.
         */
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _job = null;
        syncservice parent;
        Object _callback;
        long _numdoc;

        /**
         * Only stores the three arguments in fields, without checking them; _numdoc identifies the
         * document to send.
         */
        public ResumableSub_InviaVendita(syncservice parent, Object _callback, long _numdoc) {
            this.parent = parent;
            this._callback = _callback;
            this._numdoc = _numdoc;
        }
    }
}
