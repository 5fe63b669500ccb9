/*
 * Synchronises reservation data between the device's local SQLite database and a web server, run
 * as a resumable subroutine inside an Android service. The subroutine runs in this order. It first
 * pushes each pending local change through _inviaprenotazione. It can then import the server's
 * reservation list and its deleted list, and confirm each received ID with a PUT. Last, it sends a
 * DELETE for each pending 'D' row. Every network or sub call stores the next state, registers a
 * WaitFor and returns, and resume is re-entered later with the event's result. The subroutine
 * shares the database handle, company, device and credential values read through
 * mostCurrent._main, plus the static _webpath prefix.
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
 * The static fields let the nested static resumable class reach the running service instance and
 * its process context across suspensions.
 */
public class syncservice extends Service {
    /**
     * Every database, credential and error-message access below goes through this instance, so it
     * must be set before the subroutine is resumed.
     */
    static syncservice mostCurrent;
    public static BA processBA;
    /**
     * Prefix prepended to every endpoint path used below; the routes are built by plain string
     * concatenation onto it.
     */
    public static String _webpath = "";
    public main_2 _main = null;
    public httputils2service _httputils2service = null;

    // Sends local reservation changes, imports the server's reservations and pushes pending deletions.
    public static class ResumableSub_Sincronizza_Prenotazioni extends BA.ResumableSub {
        /**
         * When false, states 7 to 35 are skipped entirely, so only the upload and server-deletion
         * phases run.
         */
        boolean _daimportare;

        /**
         * Each loop's bound and step live in fields rather than locals because the loop spans
         * returns out of resume. Step is always 1 and the limit is the count minus one, so an
         * empty set gives limit -1 and the body never runs.
         */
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
        /**
         * All working values are fields for the same reason: they must survive each
         * return-and-resume across a WaitFor.
         */
        SQL.CursorWrapper _scursor = null;
        String _qry = "";
        int _s = 0;
        String _stato = "";
        long _idpren = 0;
        /**
         * Only logged; a false result does not stop the remaining uploads.
         */
        boolean _invioprensucc = false;
        /**
         * Collects every reservation ID received from either server list, so that each one can be
         * acknowledged with a PUT in states 28 to 35.
         */
        List _listok = null;
        httpjob _get = null;
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapnew = null;
        String _nonqry = "";
        List _dlstdati = null;
        int _i = 0;
        Map _mapele = null;
        long _idtavloc = 0;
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

        /**
         * Packs the arguments into a B4A List in the given order for ExecNonQuery2, so the order
         * must match the ? placeholders in the statement.
         */
        private static List _bindargs(Object... values) {
            List args = new List();
            args.Initialize();
            for (Object v : values) {
                args.Add(v);
            }
            return args;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                try {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _scursor = new SQL.CursorWrapper();
                        _qry = "";
                        // The inner join limits the upload to pending operations whose reservation
                        // still exists in Archivio_Prenotazioni; device and company IDs are
                        // concatenated into the SQL text.
                        _qry = "SELECT Sinc_Prenotazioni.Operazione, Sinc_Prenotazioni.IDPrenotazione FROM Sinc_Prenotazioni ";
                        _qry = _qry+" INNER JOIN Archivio_Prenotazioni ON Sinc_Prenotazioni.IDPrenotazione = Archivio_Prenotazioni.ID_Prenotazione";
                        _qry = _qry+" WHERE Sinc_Prenotazioni.IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" AND Sinc_Prenotazioni.IDAzienda = "+mostCurrent._main._company_id+" ";
                        _scursor.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery(_qry)));
                        if (true) break;

                    case 1:
                        //for
                        this.state = 4;
                        this.step5 = 1;
                        // For example, 3 pending rows give limit 2, so _s takes 0, 1 and 2 before
                        // the condition in state 67 sends control to state 4.
                        this.limit5 = (int) (_scursor.getRowCount()-1);
                        _s = (int) (0) ;
                        this.state = 67;
                        if (true) break;

                    case 67:
                        //for condition
                        this.state = 4;
                        // The condition is written for either step sign, but here step is always
                        // 1, so only the first branch applies.
                        if (step5 > 0 && _s <= limit5 || step5 < 0 && _s >= limit5) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 68;
                        // The cursor stays open across the await, so it is repositioned on every
                        // iteration rather than advanced.
                        _scursor.setPosition(_s);
                        _stato = _scursor.GetString("Operazione");
                        _idpren = _scursor.GetLong("IDPrenotazione");
                        // This subroutine is passed as the caller, and the called sub is expected
                        // to raise inviaprenotazione_completed with a Boolean as its first value.
                        com.ZenvoNor.Mate.syncservice._inviaprenotazione(getObject(),new Object[]{(Object)(_idpren),(Object)(_stato)});
                        // The wait is registered and the resume state is set before returning, so
                        // the completion event resumes in state 69.
                        Common.WaitFor("inviaprenotazione_completed", processBA, this, null);
                        this.state = 69;
                        return;
                    case 69:
                        this.state = 68;
                        // A non-Boolean first value would fail this cast, and with catchState 0
                        // the exception is rethrown out of resume.
                        _invioprensucc = (Boolean) result[0];
                        Common.LogImpl("428966931","invio prenotazione "+BA.NumberToString(_idpren)+": "+BA.ObjectToString(_invioprensucc),0);
                        if (true) break;

                    case 68:
                        this.state = 67;
                        // After advancing the index, control returns to the condition in state 67.
                        _s = _s + 0 + step5;
                        if (true) break;

                case 4:
                    this.state = 5;
                    // The upload cursor is closed before the import phase; the deletion phase
                    // opens its own cursor in state 36.
                    _scursor.Close();
                    if (true) break;

                case 5:
                    //if
                    this.state = 36;
                    // If not set, control goes straight to state 36, the pending-deletion phase.
                    if (_daimportare) { 
                        this.state = 7;
                    }if (true) break;

                case 7:
                    // Download the reservations for this device
                    this.state = 8;
                    _listok = new List();
                    _listok.Initialize();
                    _get = new com.ZenvoNor.Mate.httpjob();
                    _get._initialize(processBA,"", syncservice.getObject());
                    // The company ID goes in the path and the device serial in the query string,
                    // so the server returns only this device's list.
                    _get._download(_webpath+"/Ordini/Prenotazioni/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
                    // Each job gets its own timeout, and the User and PIN headers carry the login
                    // values held in main.
                    _get._getrequest().setTimeout((int) (25000));
                    _get._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                    _get._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
                    // Passing _get as the sender means only this job's jobdone event resumes here.
                    Common.WaitFor("jobdone", processBA, this, _get);
                    this.state = 70;
                    return;
                case 70:
                    this.state = 8;
                    _get = (com.ZenvoNor.Mate.httpjob) result[0];
                    if (true) break;

                case 8:
                    //if
                    this.state = 19;
                    // A failed download skips the import but still reaches state 19, which
                    // releases _get and fetches the deleted list.
                    if (_get._success) { 
                        this.state = 10;
                    }if (true) break;

                case 10:
                    this.state = 11;
                    _sjson = _get._getstring();
                    _json_p = new JSONParser();
                    _mapnew = new Map();
                    _nonqry = "";
                    _json_p.Initialize(_sjson);
                    _mapnew = _json_p.NextObject();
                    _dlstdati = new List();
                    // The body must be a JSON object with an array under Archivio_Prenotazioni; if
                    // parsing throws here, catchState is 0, so the exception escapes resume.
                    _dlstdati = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapnew.Get((Object) ("Archivio_Prenotazioni")));
                    if (true) break;

                case 11:
                    //for
                    this.state = 18;
                    this.step33 = 1;
                    this.limit33 = (int) (_dlstdati.getSize()-1);
                    _i = (int) (0) ;
                    this.state = 71;
                    if (true) break;

                case 71:
                    //for condition
                    this.state = 18;
                    if (step33 > 0 && _i <= limit33 || step33 < 0 && _i >= limit33) {
                        this.state = 13;
                    }
                    if (true) break;

                case 13:
                    this.state = 14;
                    _mapele = new Map();
                    _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _dlstdati.Get(_i));
                    // Deleting by ID before the insert in state 17 makes a re-downloaded
                    // reservation replace the local row instead of adding a duplicate.
                    mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Archivio_Prenotazioni WHERE ID_Prenotazione = ?", _bindargs(_mapele.Get((Object) ("ID_Prenotazione"))));
                    _idtavloc = (long) (0);
                    _tcursor = new SQL.CursorWrapper();
                    // Maps the server's ID_Tavolo onto a local table through
                    // Tab_Tavoli.ID_Tavolo_Locale; with no match, _idtavloc stays 0 and that 0 is
                    // stored.
                    _tcursor.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery2("SELECT ID_Tavolo FROM Tab_Tavoli WHERE ID_Tavolo_Locale = ?", new String[]{BA.ObjectToString(_mapele.Get((Object) ("ID_Tavolo")))})));
                    if (true) break;

                case 14:
                    //if
                    this.state = 17;
                    if (_tcursor.getRowCount()!=0) { 
                        this.state = 16;
                    }if (true) break;

                case 16:
                    this.state = 17;
                    // Only the first matching row is used if several share the same local table
                    // ID.
                    _tcursor.setPosition((int) (0));
                    _idtavloc = _tcursor.GetLong("ID_Tavolo");
                    if (true) break;

                case 17:
                    this.state = 72;
                    _tcursor.Close();
                    // Twenty columns are listed. Ten values are bound through ? and ten are
                    // spliced in as text, interleaved in this order: ID_Tavolo, Nome, Giorno,
                    // Da_Ora, A_Ora, Note, Colore, Pagato, DeviceCliente and Stato.
                    _nonqry = "INSERT INTO Archivio_Prenotazioni (ID_Prenotazione,ID_Azienda,ID_Tavolo,ID_Festa,Nome,Giorno,Da_Ora,A_Ora,Posti,Note,Colore,NEtichette,Pagato,Acconto,IDCliente,DeviceCliente,IDOrdineAssociato,ID_Sala,Stato, IDEvento) VALUES (";
                    // The _field_get* helpers return text that is inserted into the SQL as it
                    // stands; Giorno is passed with the pattern yyyy/MM/dd.
                    _nonqry = _nonqry+"?, ?, "+BA.NumberToString(_idtavloc)+", ?, "+syncservice._field_getstring(_mapele.Get((Object) ("Nome")))+", "+syncservice._field_getdate(BA.ObjectToString(_mapele.Get((Object) ("Giorno"))),"yyyy/MM/dd")+", "+syncservice._field_getstring(_mapele.Get((Object) ("Da_Ora")))+", "+syncservice._field_getstring(_mapele.Get((Object) ("A_Ora")))+", ?, "+syncservice._field_getstring(_mapele.Get((Object) ("Note")))+", "+syncservice._field_getstring(_mapele.Get((Object) ("Colore")))+", ?, "+syncservice._field_getboolean(_mapele.Get((Object) ("Pagato")))+", ?, ?, "+syncservice._field_getstring(_mapele.Get((Object) ("DeviceCliente")))+", ?, ?, "+syncservice._field_getstring(_mapele.Get((Object) ("Stato")))+", ?)";
                    // The ten bound values follow the ? positions exactly: ID_Prenotazione,
                    // ID_Azienda, ID_Festa, Posti, NEtichette, Acconto, IDCliente,
                    // IDOrdineAssociato, ID_Sala, IDEvento.
                    mostCurrent._main._ssql.ExecNonQuery2(_nonqry, _bindargs(_mapele.Get((Object) ("ID_Prenotazione")), _mapele.Get((Object) ("ID_Azienda")), _mapele.Get((Object) ("ID_Festa")), _mapele.Get((Object) ("Posti")), _mapele.Get((Object) ("NEtichette")), _mapele.Get((Object) ("Acconto")), _mapele.Get((Object) ("IDCliente")), _mapele.Get((Object) ("IDOrdineAssociato")), _mapele.Get((Object) ("ID_Sala")), _mapele.Get((Object) ("IDEvento"))));
                    // The ID is queued for confirmation only after its insert ran; a throwing
                    // insert aborts the whole subroutine first.
                    _listok.Add(_mapele.Get((Object) ("ID_Prenotazione")));
                    if (true) break;

                case 72:
                    this.state = 71;
                    _i = _i + 0 + step33;
                    if (true) break;

                case 18:
                    this.state = 19;
                    if (true) break;

                case 19:
                    // Download the reservations deleted on the server
                    this.state = 20;
                    // Released on both the success and failure paths, since state 19 is reached
                    // either way.
                    _get._release();
                    _rmv = new com.ZenvoNor.Mate.httpjob();
                    _rmv._initialize(processBA,"", syncservice.getObject());
                    // Same company and device filter as the main list, on the Eliminate route.
                    _rmv._download(_webpath+"/Ordini/Prenotazioni/Eliminate/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
                    _rmv._getrequest().setTimeout((int) (25000));
                    _rmv._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                    _rmv._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
                    Common.WaitFor("jobdone", processBA, this, _rmv);
                    this.state = 73;
                    return;
                case 73:
                    this.state = 20;
                    _rmv = (com.ZenvoNor.Mate.httpjob) result[0];
                    if (true) break;

                case 20:
                    //if
                    this.state = 27;
                    // A failed download skips the marking but still releases the job in state 27
                    // and moves on to the confirmations.
                    if (_rmv._success) { 
                        this.state = 22;
                    }if (true) break;

                case 22:
                    this.state = 23;
                    _sjson = _rmv._getstring();
                    _json_p = new JSONParser();
                    _mapnew = new Map();
                    _nonqry = "";
                    _json_p.Initialize(_sjson);
                    _mapnew = _json_p.NextObject();
                    _dlstdati = new List();
                    // Again expects an array under Archivio_Prenotazioni, but its elements are
                    // read with the key IDPrenotazione rather than ID_Prenotazione.
                    _dlstdati = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapnew.Get((Object) ("Archivio_Prenotazioni")));
                    if (true) break;

                case 23:
                    //for
                    this.state = 26;
                    this.step67 = 1;
                    this.limit67 = (int) (_dlstdati.getSize()-1);
                    _i = (int) (0) ;
                    this.state = 74;
                    if (true) break;

                case 74:
                    //for condition
                    this.state = 26;
                    if (step67 > 0 && _i <= limit67 || step67 < 0 && _i >= limit67) {
                        this.state = 25;
                    }
                    if (true) break;

                case 25:
                    this.state = 75;
                    _mapele = new Map();
                    _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _dlstdati.Get(_i));
                    // The row is kept and only its Stato is set to 'D'; an ID with no local row
                    // updates nothing but is still confirmed below.
                    mostCurrent._main._ssql.ExecNonQuery2("UPDATE Archivio_Prenotazioni SET Stato = 'D' WHERE ID_Prenotazione = ?", _bindargs(_mapele.Get((Object) ("IDPrenotazione"))));
                    _listok.Add(_mapele.Get((Object) ("IDPrenotazione")));
                    if (true) break;

                case 75:
                    this.state = 74;
                    _i = _i + 0 + step67;
                    if (true) break;

                case 26:
                    this.state = 27;
                    if (true) break;

                case 27:
                    this.state = 28;
                    _rmv._release();
                    if (true) break;

                case 28:
                    //for
                    this.state = 35;
                    this.step75 = 1;
                    // For example, 4 imported plus 2 deleted IDs give limit 5 and six PUT
                    // requests, sent one at a time.
                    this.limit75 = (int) (_listok.getSize()-1);
                    _i = (int) (0) ;
                    this.state = 76;
                    if (true) break;

                case 76:
                    //for condition
                    this.state = 35;
                    if (step75 > 0 && _i <= limit75 || step75 < 0 && _i >= limit75) {
                        this.state = 30;
                    }
                    if (true) break;

                case 30:
                    // Confirm each received reservation to the server
                    this.state = 31;
                    _prenconferm = "";
                    // The JSON is built by concatenation, with each ID inserted unquoted through
                    // ObjectToString.
                    _prenconferm = "{ \"IDAzienda\": "+mostCurrent._main._company_id+", \"IDDisp\": "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+", \"IDPrenotazione\": "+BA.ObjectToString(_listok.Get(_i))+" }";
                    _put = new com.ZenvoNor.Mate.httpjob();
                    _put._initialize(processBA,"Put", syncservice.getObject());
                    _put._download(_webpath+"/Ordini/Prenotazioni/"+mostCurrent._main._company_id+"/");
                    // InitializePut2 re-initialises the job's request as a PUT to the same URL
                    // carrying the UTF-8 body, so the headers and content type set next apply to
                    // the PUT.
                    _put._getrequest().InitializePut2(_webpath+"/Ordini/Prenotazioni/"+mostCurrent._main._company_id+"/",_prenconferm.getBytes("UTF8"));
                    // Confirmations get 30 seconds, longer than the 25-second downloads.
                    _put._getrequest().setTimeout((int) (30000));
                    _put._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                    _put._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
                    _put._getrequest().SetContentType("application/json");
                    Common.WaitFor("jobdone", processBA, this, _put);
                    this.state = 78;
                    return;
                case 78:
                    this.state = 31;
                    _put = (com.ZenvoNor.Mate.httpjob) result[0];
                    if (true) break;

                case 31:
                    //if
                    this.state = 34;
                    // A failed confirmation is neither logged nor retried; the loop simply moves
                    // to the next ID.
                    if (_put._success) { 
                        this.state = 33;
                    }if (true) break;

                case 33:
                    this.state = 34;
                    Common.LogImpl("428967082","Prenotazione confermo "+BA.ObjectToString(_listok.Get(_i)),Colors.LightGray);
                    if (true) break;

                case 34:
                    this.state = 77;
                    // Each PUT job is released before the next one is created.
                    _put._release();
                    if (true) break;

                case 77:
                    this.state = 76;
                    _i = _i + 0 + step75;
                    if (true) break;

                case 35:
                    this.state = 36;
                    if (true) break;

                case 36:
                    this.state = 37;
                    _ecursor = new SQL.CursorWrapper();
                    // This phase runs whether or not the import ran. Unlike the upload query it
                    // has no join, so a deletion is sent even when the reservation is no longer in
                    // the archive.
                    _ecursor.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT Operazione, IDPrenotazione FROM Sinc_Prenotazioni WHERE IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+mostCurrent._main._company_id+" AND Operazione = 'D' ")));
                    if (true) break;

                case 37:
                    //if
                    this.state = 66;
                    // With no pending deletions, control jumps to state 66, which still closes the
                    // cursor and raises the completion event.
                    if (_ecursor.getRowCount()!=0) { 
                        this.state = 39;
                    }if (true) break;

                case 39:
                    this.state = 40;
                    if (true) break;

                case 40:
                    //for
                    this.state = 65;
                    this.step96 = 1;
                    this.limit96 = (int) (_ecursor.getRowCount()-1);
                    _e = (int) (0) ;
                    this.state = 79;
                    if (true) break;

                case 79:
                    //for condition
                    this.state = 65;
                    if (step96 > 0 && _e <= limit96 || step96 < 0 && _e >= limit96) {
                        this.state = 42;
                    }
                    if (true) break;

                case 42:
                    // Send each pending deletion to the server
                    this.state = 43;
                    _ecursor.setPosition(_e);
                    _del = new com.ZenvoNor.Mate.httpjob();
                    _del._initialize(processBA,"Del", syncservice.getObject());
                    _del._download(_webpath+"/Ordini/Prenotazioni/"+mostCurrent._main._company_id);
                    // InitializeDelete replaces the request with a DELETE whose query string
                    // carries the device serial and the reservation ID from the current cursor
                    // row.
                    _del._getrequest().InitializeDelete(_webpath+"/Ordini/Prenotazioni/"+mostCurrent._main._company_id+"?idDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id)+"&idPrenotazione="+BA.NumberToString(_ecursor.GetLong("IDPrenotazione")));
                    _del._getrequest().setTimeout((int) (20000));
                    _del._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                    _del._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
                    Common.WaitFor("jobdone", processBA, this, _del);
                    this.state = 81;
                    return;
                case 81:
                    this.state = 43;
                    _del = (com.ZenvoNor.Mate.httpjob) result[0];
                    if (true) break;

                case 43:
                    //if
                    this.state = 64;
                    // On success the pending row is removed; on failure the response body decides
                    // whether it can still be dropped.
                    if (_del._success) { 
                        this.state = 45;
                    }else {
                        this.state = 47;
                    }if (true) break;

                case 45:
                    this.state = 64;
                    // Only the matching 'D' row for this device and company is removed, so rows
                    // whose DELETE failed remain for the next run.
                    mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Prenotazioni WHERE IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+mostCurrent._main._company_id+" AND Operazione = 'D' AND IDPrenotazione = "+BA.NumberToString(_ecursor.GetLong("IDPrenotazione")));
                    if (true) break;

                case 47:
                    this.state = 48;
                    _res = "";
                    _jsonp = new JSONParser();
                    _myres = new Map();
                    if (true) break;

                case 48:
                    //try
                    this.state = 63;
                    // Any exception from here up to state 60 jumps to state 62, which logs the
                    // error and then continues to release the job.
                    this.catchState = 62;
                    this.state = 50;
                    if (true) break;

                case 50:
                    this.state = 51;
                    this.catchState = 62;
                    if (true) break;

                case 51:
                    //try
                    this.state = 56;
                    // This nested handler covers only the body read: if _getstring throws, state
                    // 55 substitutes the last error message and parsing still goes ahead.
                    this.catchState = 55;
                    this.state = 53;
                    if (true) break;

                case 53:
                    this.state = 56;
                    this.catchState = 55;
                    _res = _del._getstring();
                    if (true) break;

                case 55:
                    // Fall back to the last HTTP error message
                    this.state = 56;
                    this.catchState = 62;
                    _res = mostCurrent._httputils2service._lasterrormessage;
                    if (true) break;

                case 56:
                    this.state = 57;
                    this.catchState = 62;
                    // A reply that is not a JSON object makes the parser throw, which lands in
                    // state 62.
                    _jsonp.Initialize(_res);
                    _myres = _jsonp.NextObject();
                    if (true) break;

                case 57:
                    //if
                    this.state = 60;
                    // A reply whose stato equals -1 is treated as the deletion being done, so the
                    // pending row is dropped as on success. A missing stato key makes Get return
                    // null, the equals call then throws, and control reaches state 62.
                    if ((_myres.Get((Object)("stato"))).equals((Object)(-1))) { 
                        this.state = 59;
                    }if (true) break;

                case 59:
                    this.state = 60;
                    mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Prenotazioni WHERE IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+mostCurrent._main._company_id+" AND Operazione = 'D' AND IDPrenotazione = "+BA.NumberToString(_ecursor.GetLong("IDPrenotazione")));
                    if (true) break;

                case 60:
                    this.state = 63;
                    if (true) break;

                // The pending row is kept, so this deletion is attempted again on the next
                // synchronisation.
                case 62:
                    this.state = 63;
                    // Resetting catchState to 0 makes exceptions after the try block escape resume
                    // again.
                    this.catchState = 0;
                    Common.LogImpl("428967128","Bad Request - Bad Connection",0);
                    if (true) break;

                case 63:
                    this.state = 64;
                    // Normal exit from the try block also clears catchState before the job is
                    // released.
                    this.catchState = 0;
                    if (true) break;

                case 64:
                    this.state = 80;
                    // Reached on every outcome of the DELETE, so each job is released before the
                    // next iteration creates another.
                    _del._release();
                    if (true) break;

                case 80:
                    this.state = 79;
                    _e = _e + 0 + step96;
                    if (true) break;

                case 65:
                    this.state = 66;
                    if (true) break;

                case 66:
                    // Setting -1 first means a later resume returns at once from case -1.
                    this.state = -1;
                    _ecursor.Close();
                    // The completion event is raised on the service after this call returns, with
                    // no result values; callers waiting for it learn only that the run finished.
                    Common.CallSubDelayed(processBA,syncservice.getObject(),"SincronizzaPrenotazioni_completed");
                    if (true) break;
                }
                } catch (Exception e) {
                    // With catchState 0, exceptions propagate to the caller; otherwise the loop
                    // continues at the handler state with the exception recorded on processBA.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

}
