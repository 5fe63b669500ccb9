/*
 * Keeps the till's room accounts, guest links and guest registry in step with a hotel reservation
 * web service, and sends a room's table back to it. _initialize builds the service URL from main_2
 * settings and must run before any other call. Each public method starts a resumable state
 * machine. The machine posts a SOAP envelope with an httpjob, suspends with WaitFor until jobdone,
 * turns the reply into nested maps with xml2map, and writes Tab_Conti, Tab_Conti_Ospiti and
 * Anagrafica_EntitaContabili through main_2._ssql. Room syncs wait on the guest import before
 * going on, and finished flows report to subs on _callback.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Instances are B4A class objects. BA.SubDelegator lets the runtime offer sub calls to callSub
 * first, and each instance gets its own BA from innerInitialize. The resumable subs read this.ba,
 * _servicepath and _callback, so _initialize has to run before any of the start methods.
 */
public class asautils extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Name-to-method table shared by every instance. It is filled by reflection the first time any
     * instance initializes and reused by all later ones.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * URL template with two placeholders. _class_globals resets it to the template and _initialize
     * replaces the placeholders, so it only holds a usable address after _initialize.
     */
    public String _servicepath = "";
    /**
     * True while a full reservation download runs. A _ottieniprenotazioni call that finds it set
     * completes at once without touching the database. The final state of the running download
     * clears it.
     */
    public boolean _ottieniprenotazioniincorso = false;
    /**
     * NomeConto of the account currently open. The full sync keeps that account's guest links when
     * it clears the others in the area. When no account in the area has this name, nothing is
     * excluded.
     */
    public String _filtroattivo = "";
    /**
     * Receives the completion subs OttieniPrenotazioni_completed, OttieniCameraSingola_completed
     * and ImpostaTavoloSuCamera_completed, plus Aggiorna_Elenco and AggiungiRigaSingola.
     * _initialize replaces the placeholder object created by _class_globals.
     */
    public Object _callback = null;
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
     * Creates this instance's BA only on the first call, so a repeated call keeps the existing
     * one. htSubs is loaded only when still null, which in practice means by the first instance.
     * The globals are then set on every call. In shell mode that happens by calling _class_globals
     * directly through reflection; otherwise class_globals is raised as an event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.ZenvoNor.Mate.asautils");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", asautils.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Runs from innerInitialize, so calling _initialize again also puts the URL template back
     * before its placeholders are replaced. It also clears the in-progress flag and the
     * active-account filter.
     */
    public String _class_globals() throws Exception {
        _servicepath = "http://#IPADDR#/#ALSAZ#/ws/hotel";
        _ottieniprenotazioniincorso = false;
        _filtroattivo = "";
        _callback = new Object();
        return "";
    }

    /**
     * Builds the guest-import state machine and runs it up to its first suspension, then returns.
     * The caller learns the import has finished through the ImportaOspitiStanza_completed event,
     * which is raised on this object.
     */
    public void _importaospitistanza(Map mapimport, long idstanza, long resnumb, String globarr, String globdep,
            Map prenguest, boolean aggiornarigheview) throws Exception {
        new ResumableSub_ImportaOspitiStanza(this, mapimport, idstanza, resnumb, globarr, globdep, prenguest,
                aggiornarigheview).resume(ba, null);
    }

    /**
     * Starts the table update for one account and returns at the first suspension. The outcome
     * arrives later as a boolean on ImpostaTavoloSuCamera_completed.
     */
    public void _impostatavolosucamera(long idtavolo, long idcamera) throws Exception {
        new ResumableSub_ImpostaTavoloSuCamera(this, idtavolo, idcamera).resume(ba, null);
    }

    /**
     * Worked example: with main_2._percorsoida h and main_2._aziendaasa c, the part after the
     * scheme becomes h/c/ws/hotel. The scheme stays http without credentials. With
     * main_2._credenzialiasa set it becomes https, and the contains check keeps an https template
     * from turning into httpss.
     */
    public String _initialize(BA ba, Object callback) throws Exception {
        innerInitialize(ba);
        _callback = callback;
        // Both placeholders are filled from main_2 values as they are at this moment. A later
        // change to those settings is picked up only when _initialize runs again, because
        // innerInitialize first restores the template.
        _servicepath = _servicepath.replace("#IPADDR#", main_2._percorsoida);
        _servicepath = _servicepath.replace("#ALSAZ#", main_2._aziendaasa);
        // With credentials the service is reached over https
        if (main_2._credenzialiasa && !_servicepath.contains("https")) {
            _servicepath = _servicepath.replace("http", "https");
        }
        return "";
    }

    /**
     * Starts the single-room sync. Completion is reported through OttieniCameraSingola_completed
     * on the callback, whether the room was found or not.
     */
    public void _ottienicamerasingola(String numerocamera) throws Exception {
        new ResumableSub_OttieniCameraSingola(this, numerocamera).resume(ba, null);
    }

    /**
     * Starts the full sync. The flag says whether each imported guest is also pushed to the
     * callback's AggiungiRigaSingola.
     */
    public void _ottieniprenotazioni(boolean aggiornarigheview) throws Exception {
        new ResumableSub_OttieniPrenotazioni(this, aggiornarigheview).resume(ba, null);
    }

    /**
     * Only records the sender and answers SubNotFound. The runtime then resolves the sub through
     * its normal lookup in htSubs.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty handler for the event the guest import raises on this object. The work that follows an
     * import is carried out by the room sync that waits for this event with WaitFor.
     */
    public void _importaospitistanza_completed() throws Exception {}

    /**
     * Empty handler. Each httpjob is started with this object as its target, and the resumable
     * subs receive the jobdone events they wait for through WaitFor.
     */
    public void _jobdone(httpjob job) throws Exception {}

    // Downloads all in-house reservations and syncs the room accounts of the current room area.
    public static class ResumableSub_OttieniPrenotazioni extends BA.ResumableSub {
        /**
         * Bounds and steps of the two counted loops. The 73 pair walks the reservations and the
         * 119 pair walks the account cursor, and both loops reuse _i.
         */
        int limit119;
        int limit73;
        int step119;
        int step73;
        httpjob _job = null;
        String _payload = "";
        String _today = "";
        long _now = 0L;
        String _usrpsw = "";
        String _auth = "";
        StringUtils _su = null;
        ByteConverter _bc = null;
        String _response = "";
        long _idcontoaperto = 0L;
        SQL.CursorWrapper _cntapcursor = null;
        String _filtrocontoaperto = "";
        xml2map _xmlparser = null;
        Map _xmlmap = null;
        Map _mymap = null;
        /**
         * Size of a newly created room account and of one grid cell in the layout pass, as
         * fractions of the area: 0.14 wide and 0.1 high. Both are set in state 25.
         */
        double _dim_x = 0.0;
        double _dim_y = 0.0;
        /**
         * Room numbers that passed the zero check, collected from the reply. In the layout pass,
         * any account in the area whose name is not in this list is deleted.
         */
        List _roomlist = null;
        List _reservations = null;
        int _i = 0;
        Map _mapres = null;
        Map _roomres = null;
        Map _maproomguestmap = null;
        String _qry = "";
        long _numeroprenotazione = 0L;
        Map _prenguest = null;
        Map _mapreservat = null;
        String _roomnumber = "";
        String _numberofguests = "";
        String _status = "";
        String _tableno = "";
        String _globarr = "";
        String _globdep = "";
        long _idcontocamera = 0L;
        SQL.CursorWrapper _ccursor = null;
        double _pos_x = 0.0;
        double _pos_y = 0.0;
        SQL.CursorWrapper _scursor = null;
        String _arrroomnum = "";
        asautils parent;
        boolean _aggiornarigheview;

        public ResumableSub_OttieniPrenotazioni(asautils parent, boolean aggiornarigheview) {
            this.parent = parent;
            _aggiornarigheview = aggiornarigheview;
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
                                state = 1;
                                _job = new httpjob();
                                _payload = "";
                                _today = "";
                                _now = DateTime.getNow();
                                // setDateFormat is a process-wide DateTime setting, so it changes
                                // the format of every later DateTime.Date call in the app, not
                                // only here.
                                DateTime.setDateFormat("yyyy-MM-dd");
                                _today = DateTime.Date(_now);
                                continue;
                            case 1:
                                // A room area id of 0 means no area is selected, so there is
                                // nowhere to store accounts. The flow reports completion and
                                // stops.
                                state = 4;
                                if (main_2._idstanzaida == 0L) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                // Returns without moving to state -1 or 69. The sub is never
                                // resumed, and the in-progress flag keeps its current value.
                                Common.CallSubDelayed(ba, parent._callback, "OttieniPrenotazioni_completed");
                                return;
                            case 4:
                                // Guards against overlapping full syncs. The second caller still
                                // gets OttieniPrenotazioni_completed, but from this early exit,
                                // while the first sync may still be running.
                                state = 7;
                                if (parent._ottieniprenotazioniincorso) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                Common.CallSubDelayed(ba, parent._callback, "OttieniPrenotazioni_completed");
                                return;
                            case 7:
                                state = 8;
                                DateTime.setTimeFormat("HH:mm:ss.SSS");
                                Common.LogImpl("445744154", DateTime.Time(DateTime.getNow()) + "INIZIO",
                                        Colors.RGB(23, 37, 163));
                                // The flag is set before the first suspension. Any call that
                                // arrives while this sync waits for the HTTP reply therefore takes
                                // the early exit.
                                parent._ottieniprenotazioniincorso = true;
                                continue;
                            case 8:
                                // Opens the protected region. From state 10 until state 69 is
                                // reached, any exception jumps to state 68.
                                state = 69;
                                catchState = 68;
                                state = 10;
                                continue;
                            case 10:
                                state = 11;
                                catchState = 68;
                                // Clears every sub-guest registry entry of the company before the
                                // download. ImportaOspitiStanza recreates the entries that appear
                                // in the reply, using Device ASA_SO.
                                main_2._ssql.ExecNonQuery("DELETE FROM Anagrafica_EntitaContabili WHERE Device = 'ASA_SO' AND IDAzienda = "
                                        + main_2._company_id + " ");
                                main_2._ssql.ExecNonQuery("DELETE FROM Anagrafica_EntitaContabili WHERE Device = 'ASA_SO' AND IDAzienda = "
                                        + main_2._company_id + " ");
                                // SOAP request for every in-house room reservation, with room
                                // guests included. The houses element is sent empty.
                                _payload = "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> <env:Header/> <env:Body> <getInHouseRoomReservations xmlns=\"http://www.asahotel.com/hotel\"> <houses></houses> <includeRoomGuests>true</includeRoomGuests> <resData>all</resData> <guestData>pos</guestData> </getInHouseRoomReservations> </env:Body> </env:Envelope> ";
                                // Initializing with parent as target makes jobdone fire on this
                                // asautils instance, where the WaitFor in state 14 catches it.
                                _job._initialize(ba, "", parent);
                                _job._poststring(parent._servicepath + "/reservation", _payload);
                                _job._getrequest().SetContentType("");
                                // A 3000 ms timeout, so a server that does not answer fails the
                                // job after three seconds, and the flow continues on the failure
                                // path.
                                _job._getrequest().setTimeout(3000);
                                continue;
                            case 11:
                                state = 14;
                                // With credentials enabled, the request carries HTTP Basic
                                // authentication. User and password are joined by a colon, encoded
                                // as UTF-8 bytes, then Base64-encoded behind the word Basic.
                                if (main_2._credenzialiasa) {
                                    state = 13;
                                }
                                continue;
                            case 13:
                                state = 14;
                                _usrpsw = main_2._usernameasa + ":" + main_2._passwordasa;
                                _auth = "";
                                _su = new StringUtils();
                                _bc = new ByteConverter();
                                _auth = "Basic " + _su.EncodeBase64(_bc.StringToBytes(_usrpsw, "utf-8"));
                                _job._getrequest().SetHeader("Authorization", _auth);
                                continue;
                            case 14:
                                state = 15;
                                // Suspends until jobdone fires for this job. State 70 is assigned
                                // after WaitFor so that the next resume lands there. That state
                                // copies the returned job from result[0] and goes on to 15.
                                Common.WaitFor("jobdone", ba, this, _job);
                                state = 70;
                                return;
                            case 15:
                                // A failed job skips parsing, guest-link clearing and layout.
                                // State 65 logs the error and state 66 releases the job, so
                                // existing accounts and guest links remain as they were.
                                state = 66;
                                if (_job._success) {
                                    state = 17;
                                    continue;
                                }
                                state = 65;
                                continue;
                            case 17:
                                state = 18;
                                DateTime.setTimeFormat("HH:mm:ss.SSS");
                                Common.LogImpl("445744204", DateTime.Time(DateTime.getNow()) + "SCARICATO CAMERE",
                                        Colors.RGB(23, 37, 163));
                                // The raw reply is logged in full before parsing.
                                _response = _job._getstring();
                                Common.LogImpl("445744209", _response, 0);
                                _idcontoaperto = 0L;
                                _cntapcursor = new SQL.CursorWrapper();
                                // Finds the account in the current area whose name equals
                                // _filtroattivo. When several rows match, state 20 reads only the
                                // first.
                                _cntapcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery2("SELECT ID FROM Tab_Conti WHERE NomeConto = ? AND IDStanza = "
                                        + BA.NumberToString(main_2._idstanzaida)
                                        + " AND IDAzienda = " + main_2._company_id + " ",
                                        new String[]{parent._filtroattivo}));
                                continue;
                            case 18:
                                state = 21;
                                if (_cntapcursor.getRowCount() != 0) {
                                    state = 20;
                                }
                                continue;
                            case 20:
                                state = 21;
                                _cntapcursor.setPosition(0);
                                _idcontoaperto = _cntapcursor.GetLong("ID");
                                continue;
                            case 21:
                                state = 22;
                                _cntapcursor.Close();
                                _filtrocontoaperto = "";
                                continue;
                            case 22:
                                state = 25;
                                // Example: if the open account has ID 57, the filter becomes AND
                                // Tab_Conti.ID <> 57, and the DELETE in state 25 keeps that
                                // account's guest links. When no account matches, the ID stays 0
                                // and every account's links in the area are cleared.
                                if (_idcontoaperto > 0L) {
                                    state = 24;
                                }
                                continue;
                            case 24:
                                state = 25;
                                _filtrocontoaperto = " AND Tab_Conti.ID <> " + BA.NumberToString(_idcontoaperto) + " ";
                                continue;
                            case 25:
                                state = 26;
                                // Guest links of the area are rebuilt from the reply. They are
                                // deleted here, and ImportaOspitiStanza inserts them again room by
                                // room. A link left in place for the open account is updated
                                // instead.
                                main_2._ssql.ExecNonQuery("DELETE FROM Tab_Conti_Ospiti WHERE ID_Conto IN (Select Tab_Conti.ID FROM Tab_Conti WHERE Tab_Conti.IDStanza = "
                                        + BA.NumberToString(main_2._idstanzaida) + " AND Tab_Conti.IdAzienda = "
                                        + main_2._company_id + _filtrocontoaperto + " )");
                                // xml2map turns the reply into nested maps keyed by element name
                                // without namespace prefixes. The code therefore walks Envelope,
                                // Body and the response element one level at a time.
                                _xmlparser = new xml2map();
                                _xmlmap = new Map();
                                _xmlparser._initialize(ba);
                                _xmlmap = _xmlparser._parse(_response);
                                _mymap = new Map();
                                _mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _xmlmap.Get("Envelope"));
                                // These two values set both the size of new accounts in state 43
                                // and the grid spacing in states 59 to 62.
                                _dim_x = 0.14;
                                _dim_y = 0.1;
                                _roomlist = new List();
                                _roomlist.Initialize();
                                _mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mymap.Get("Body"));
                                _mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mymap.Get("getInHouseRoomReservationsResponse"));
                                continue;
                            case 26:
                                state = 52;
                                // An empty result element means there are no in-house
                                // reservations. The flow then goes straight to the layout pass
                                // with an empty room list, and that pass deletes every account of
                                // the area.
                                if (!_mymap.Get("getInHouseRoomReservationsResult").equals("")) {
                                    state = 28;
                                }
                                continue;
                            case 28:
                                state = 29;
                                _mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mymap.Get("getInHouseRoomReservationsResult"));
                                _reservations = new List();
                                continue;
                            case 29:
                                // A single reservation is not wrapped in a list
                                state = 34;
                                if (_mymap.Get("roomReservation") instanceof java.util.List) {
                                    state = 31;
                                    continue;
                                }
                                state = 33;
                                continue;
                            case 31:
                                state = 34;
                                _reservations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _mymap.Get("roomReservation"));
                                continue;
                            case 33:
                                state = 34;
                                // The list is initialized only in this branch. In the other branch
                                // the wrapper points at the list that was already parsed.
                                _reservations.Initialize();
                                _reservations.Add(_mymap.Get("roomReservation"));
                                continue;
                            case 34:
                                state = 51;
                                // Counted loop over the reservations. With three entries limit73
                                // is 2 and _i takes 0, 1 and 2. With none, the limit is -1 and
                                // state 71 leaves at once for 51.
                                step73 = 1;
                                limit73 = _reservations.getSize() - 1;
                                _i = 0;
                                state = 71;
                                continue;
                            case 36:
                                state = 37;
                                // Reads the room, roomGuests, reservation number and reservation
                                // guest of entry _i. If roomGuests is absent, the wrapper stays
                                // uninitialized, and ImportaOspitiStanza treats that as a room
                                // with no listed guests.
                                _mapres = new Map();
                                _mapres = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _reservations.Get(_i));
                                _roomres = new Map();
                                _maproomguestmap = new Map();
                                _qry = "";
                                _numeroprenotazione = 0L;
                                _prenguest = new Map();
                                _roomres = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mapres.Get("room"));
                                _maproomguestmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mapres.Get("roomGuests"));
                                _mapreservat = new Map();
                                _mapreservat = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mapres.Get("reservation"));
                                _numeroprenotazione = BA.ObjectToLongNumber(_mapreservat.Get("number"));
                                _prenguest = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mapreservat.Get("guest"));
                                _roomnumber = "";
                                _numberofguests = "";
                                _status = "";
                                _roomnumber = BA.ObjectToString(_roomres.Get("number"));
                                continue;
                            case 37:
                                state = 40;
                                // The room number is compared as text with 0. Only that exact
                                // value is skipped: it is not added to _roomlist and gets no
                                // account, so an existing account with that name is removed in the
                                // layout pass.
                                if (_roomnumber.equals(BA.NumberToString(0))) {
                                    state = 39;
                                }
                                continue;
                            case 39:
                                // Room 0: skip to the next reservation
                                state = 72;
                                continue;
                            case 40:
                                state = 41;
                                // Adding the room to _roomlist here is what keeps its account
                                // alive in the layout pass. The adults count is read but not
                                // stored.
                                _numberofguests = BA.ObjectToString(_mapres.Get("adults"));
                                _roomlist.Add(_roomnumber);
                                _tableno = BA.ObjectToString(_mapres.Get("table"));
                                _globarr = "";
                                _globdep = "";
                                _globarr = BA.ObjectToString(_mapres.Get("arrival"));
                                _globdep = BA.ObjectToString(_mapres.Get("departure"));
                                _idcontocamera = 0L;
                                _ccursor = new SQL.CursorWrapper();
                                // A room account is matched by its name, which is the room number,
                                // within the current area and company.
                                _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery2("SELECT ID FROM Tab_Conti WHERE NomeConto = ? AND IDStanza = "
                                        + BA.NumberToString(main_2._idstanzaida) + " AND IDAzienda = " + main_2._company_id + " ",
                                        new String[]{_roomnumber}));
                                continue;
                            case 41:
                                state = 46;
                                if (_ccursor.getRowCount() == 0) {
                                    state = 43;
                                    continue;
                                }
                                state = 45;
                                continue;
                            case 43:
                                state = 46;
                                // The new account gets its ID from utils._getmaxid. It starts at
                                // position 0,0 with size 0.14 by 0.1 and colour white, and stores
                                // the reservation number in IDCamera. The layout pass later moves
                                // it to its grid slot.
                                _idcontocamera = utils._getmaxid(parent.getActivityBA(), "Tab_Conti", "ID");
                                _qry = "INSERT INTO Tab_Conti (ID,IDAzienda,IDStanza,NomeConto,ColoreObj,IDCliente,PosObj_X,PosObj_Y,DimObj_X,DimObj_Y,IDConto_Locale,DeviceCliente,IDCamera) VALUES  ("
                                        + BA.NumberToString(_idcontocamera) + ", " + main_2._company_id + ", "
                                        + BA.NumberToString(main_2._idstanzaida) + ", ?, 'white', 0, "
                                        + BA.NumberToString(0) + ", " + BA.NumberToString(0) + ", "
                                        + BA.NumberToString(_dim_x) + ", " + BA.NumberToString(_dim_y) + ", 0, '', "
                                        + BA.NumberToString(_numeroprenotazione) + ")";
                                // The room number is bound as a parameter, while the numeric
                                // values are concatenated into the statement.
                                main_2._ssql.ExecNonQuery2(_qry, Common.ArrayToList(new Object[]{_roomnumber}));
                                continue;
                            case 45:
                                state = 46;
                                _ccursor.setPosition(0);
                                _idcontocamera = _ccursor.GetLong("ID");
                                continue;
                            case 46:
                                state = 47;
                                _ccursor.Close();
                                continue;
                            case 47:
                                state = 50;
                                // Only a numeric table value links a table. For example, 7 sets
                                // ID_Tavolo_Collegato to the ID_Tavolo of the table whose
                                // Numero_Tavolo matches 7, or to NULL when no table matches. An
                                // empty or non-numeric value leaves the existing link untouched.
                                if (Common.IsNumber(_tableno)) {
                                    state = 49;
                                }
                                continue;
                            case 49:
                                state = 50;
                                main_2._ssql.ExecNonQuery2("UPDATE [Tab_Conti] SET ID_Tavolo_Collegato = (SELECT ID_Tavolo FROM Tab_Tavoli WHERE Numero_Tavolo LIKE ?) WHERE ID = "
                                        + BA.NumberToString(_idcontocamera) + " ",
                                        Common.ArrayToList(new Object[]{_tableno}));
                                continue;
                            case 50:
                                state = 72;
                                // Imports this room's guests, then waits for
                                // ImportaOspitiStanza_completed before moving to the next
                                // reservation, so room imports never overlap. State 73 then leads
                                // to 72, which advances _i.
                                parent._importaospitistanza(_maproomguestmap, _idcontocamera, _numeroprenotazione,
                                        _globarr, _globdep, _prenguest, _aggiornarigheview);
                                Common.WaitFor("importaospitistanza_completed", ba, this, null);
                                state = 73;
                                return;
                            case 51:
                                state = 52;
                                continue;
                            case 52:
                                // Lay out the remaining room accounts on a grid, removing rooms no longer in house
                                state = 53;
                                // Grid walk. x starts at 0.02 and moves by width plus a 0.02 gap,
                                // 0.16 per account, giving 0.02, 0.18, 0.34, 0.50, 0.66 and 0.82.
                                // The next slot would start at 0.98, and 0.98 + 0.14 >= 1, so the
                                // row wraps to x 0.02 and y 0.14. Six accounts fit in each row.
                                _pos_x = 0.02;
                                _pos_y = 0.02;
                                _scursor = new SQL.CursorWrapper();
                                _scursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT * FROM Tab_Conti WHERE IDStanza = "
                                        + BA.NumberToString(main_2._idstanzaida) + " AND IDAzienda = " + main_2._company_id + " "));
                                continue;
                            case 53:
                                state = 63;
                                step119 = 1;
                                // Walks every account row of the area, including accounts that
                                // were just created. A cursor with no rows gives limit -1 and
                                // exits at once to state 63.
                                limit119 = _scursor.getRowCount() - 1;
                                _i = 0;
                                state = 74;
                                continue;
                            case 55:
                                state = 56;
                                _scursor.setPosition(_i);
                                _arrroomnum = "";
                                _arrroomnum = _scursor.GetString("NomeConto");
                                continue;
                            case 56:
                                state = 59;
                                // An account whose name is not among this reply's rooms is
                                // deleted. The walk then jumps straight to 75, so a deleted
                                // account takes no grid slot and does not move x.
                                if (_roomlist.IndexOf(_arrroomnum) == -1) {
                                    state = 58;
                                }
                                continue;
                            case 58:
                                state = 59;
                                main_2._ssql.ExecNonQuery2("DELETE FROM Tab_Conti WHERE NomeConto = ? AND IDStanza = "
                                        + BA.NumberToString(main_2._idstanzaida) + " AND IDAzienda = " + main_2._company_id + " ",
                                        Common.ArrayToList(new Object[]{_arrroomnum}));
                                state = 75;
                                continue;
                            case 59:
                                state = 62;
                                // Wraps when the account would reach or pass the right edge. y
                                // moves down by one height plus the 0.02 gap.
                                if (_pos_x + _dim_x >= 1.0) {
                                    state = 61;
                                }
                                continue;
                            case 61:
                                state = 62;
                                _pos_x = 0.02;
                                _pos_y = _pos_y + _dim_y + 0.02;
                                continue;
                            case 62:
                                state = 75;
                                // Stores the slot for the account with this name, then moves x one
                                // cell to the right for the next account.
                                main_2._ssql.ExecNonQuery2("UPDATE Tab_Conti SET PosObj_X = " + BA.NumberToString(_pos_x)
                                        + ", PosObj_Y = " + BA.NumberToString(_pos_y) + " WHERE NomeConto = ? AND IDStanza = "
                                        + BA.NumberToString(main_2._idstanzaida) + " AND IDAzienda = " + main_2._company_id + " ",
                                        Common.ArrayToList(new Object[]{_arrroomnum}));
                                _pos_x = _pos_x + _dim_x + 0.02;
                                continue;
                            case 63:
                                state = 66;
                                _scursor.Close();
                                // Removes guest links whose account no longer exists for the
                                // company. This covers the accounts deleted in state 58 in every
                                // area.
                                main_2._ssql.ExecNonQuery("DELETE FROM Tab_Conti_Ospiti WHERE Tab_Conti_Ospiti.ID_Conto NOT IN (SELECT Tab_Conti.ID FROM Tab_Conti WHERE Tab_Conti.IDAzienda = "
                                        + main_2._company_id + ") ");
                                Common.LogImpl("445744411", "", 0);
                                continue;
                            case 65:
                                state = 66;
                                // Both the error message and the response body are logged in red.
                                Common.LogImpl("445744415", _job._errormessage + httputils2service._lasterrormessage, Colors.Red);
                                Common.LogImpl("445744416", _job._getstring(), Colors.Red);
                                continue;
                            case 66:
                                state = 69;
                                // Reached from both the success path and the failure path, so the
                                // job is released exactly once before the final state.
                                _job._release();
                                continue;
                            case 68:
                                state = 69;
                                catchState = 0;
                                // Any exception in the protected region ends up here. Its text is
                                // written to a file in the default external directory, replacing
                                // any earlier content. The flow then still continues to 69, which
                                // clears the flag and notifies the callback.
                                File.WriteString(File.getDirDefaultExternal(), "ASA_HOTEL_OttieniPrenotazioni_ERR",
                                        BA.ObjectToString(Common.LastException(parent.getActivityBA())));
                                continue;
                            case 69:
                                state = -1;
                                catchState = 0;
                                // Shared final state after the guards. It clears the in-progress
                                // flag, runs Aggiorna_Elenco on the callback immediately, and then
                                // queues OttieniPrenotazioni_completed through the message queue.
                                parent._ottieniprenotazioniincorso = false;
                                Common.CallSubNew(ba, parent._callback, "Aggiorna_Elenco");
                                Common.CallSubDelayed(ba, parent._callback, "OttieniPrenotazioni_completed");
                                continue;
                            case 70:
                                // Resume point after jobdone: the job delivered with the event
                                // replaces _job before the success check in state 15.
                                state = 15;
                                _job = (httpjob) result[0];
                                continue;
                            case 71:
                                state = 51;
                                // Keeps looping while _i <= limit73. The negative-step branch
                                // would apply only with a negative step, and step73 is always 1
                                // here.
                                if (step73 > 0 && _i <= limit73 || step73 < 0 && _i >= limit73) {
                                    state = 36;
                                }
                                continue;
                            case 72:
                                state = 71;
                                _i = _i + step73;
                                continue;
                            case 73:
                                state = 72;
                                continue;
                            case 74:
                                state = 63;
                                if (step119 > 0 && _i <= limit119 || step119 < 0 && _i >= limit119) {
                                    state = 55;
                                }
                                continue;
                            case 75:
                                state = 74;
                                _i = _i + step119;
                                continue;
                            default:
                                continue;
                        }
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

    // Downloads the reservation of a single room and syncs its account and guests.
    public static class ResumableSub_OttieniCameraSingola extends BA.ResumableSub {
        httpjob _job = null;
        String _payload = "";
        String _today = "";
        long _now = 0L;
        String _usrpsw = "";
        String _auth = "";
        StringUtils _su = null;
        ByteConverter _bc = null;
        String _response = "";
        xml2map _xmlparser = null;
        Map _xmlmap = null;
        Map _mymap = null;
        double _dim_x = 0.0;
        double _dim_y = 0.0;
        List _roomlist = null;
        Map _bodymap = null;
        Map _bodyresmap = null;
        Map _mapres = null;
        Map _roomres = null;
        String _qry = "";
        Map _prenguest = null;
        Map _mapresdata = null;
        long _numeroprenotazione = 0L;
        String _roomnumber = "";
        String _numberofguests = "";
        String _status = "";
        String _tableno = "";
        String _globarr = "";
        String _globdep = "";
        Map _maproomguestmap = null;
        long _idcontocamera = 0L;
        SQL.CursorWrapper _ccursor = null;
        asautils parent;
        /**
         * Room number sent as the element text of the request. The reply's own room number is what
         * names the account.
         */
        String _numerocamera;

        public ResumableSub_OttieniCameraSingola(asautils parent, String numerocamera) {
            this.parent = parent;
            _numerocamera = numerocamera;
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
                                state = 1;
                                _job = new httpjob();
                                _payload = "";
                                _today = "";
                                _now = DateTime.getNow();
                                DateTime.setDateFormat("yyyy-MM-dd");
                                _today = DateTime.Date(_now);
                                continue;
                            case 1:
                                state = 4;
                                // With no room area selected, the flow reports completion and
                                // returns without ever entering the protected region.
                                if (main_2._idstanzaida == 0L) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                Common.CallSubDelayed(ba, parent._callback, "OttieniCameraSingola_completed");
                                return;
                            case 4:
                                state = 5;
                                DateTime.setTimeFormat("HH:mm:ss.SSS");
                                Common.LogImpl("445875218", DateTime.Time(DateTime.getNow()) + "INIZIO",
                                        Colors.RGB(23, 37, 163));
                                continue;
                            case 5:
                                // Protected region: from state 7 until state 38, an exception
                                // jumps to state 37.
                                state = 38;
                                catchState = 37;
                                state = 7;
                                continue;
                            case 7:
                                state = 8;
                                catchState = 37;
                                // Requests the reservation of one room, with guestData all rather
                                // than the pos level used by the full sync.
                                _payload = "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> <env:Header/> <env:Body> <getInHouseRoomReservation xmlns=\"http://www.asahotel.com/hotel\"> <room> <number>"
                                        + _numerocamera
                                        + "</number> </room> <includeRoomGuests>True</includeRoomGuests> <resData>all</resData> <guestData>all</guestData> </getInHouseRoomReservation> </env:Body> </env:Envelope> ";
                                // The job is named JobCamereSing and targets parent, so its
                                // jobdone reaches the WaitFor in state 11.
                                _job._initialize(ba, "JobCamereSing", parent);
                                _job._poststring(parent._servicepath + "/reservation", _payload);
                                _job._getrequest().SetContentType("");
                                _job._getrequest().setTimeout(3000);
                                continue;
                            case 8:
                                state = 11;
                                if (main_2._credenzialiasa) {
                                    state = 10;
                                }
                                continue;
                            case 10:
                                state = 11;
                                _usrpsw = main_2._usernameasa + ":" + main_2._passwordasa;
                                _auth = "";
                                _su = new StringUtils();
                                _bc = new ByteConverter();
                                _auth = "Basic " + _su.EncodeBase64(_bc.StringToBytes(_usrpsw, "utf-8"));
                                _job._getrequest().SetHeader("Authorization", _auth);
                                continue;
                            case 11:
                                state = 12;
                                // Suspends for jobdone. State 39 then stores the returned job and
                                // moves to the success check in 12.
                                Common.WaitFor("jobdone", ba, this, _job);
                                state = 39;
                                return;
                            case 12:
                                state = 35;
                                // On failure, only the error messages are logged (state 34), not
                                // the response body; the job is still released in 35.
                                if (_job._success) {
                                    state = 14;
                                    continue;
                                }
                                state = 34;
                                continue;
                            case 14:
                                state = 15;
                                // The reply is logged in full before it is parsed.
                                _response = _job._getstring();
                                Common.LogImpl("445875269", _response, 0);
                                _xmlparser = new xml2map();
                                _xmlmap = new Map();
                                _xmlparser._initialize(ba);
                                _xmlmap = _xmlparser._parse(_response);
                                _mymap = new Map();
                                _mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _xmlmap.Get("Envelope"));
                                _dim_x = 0.14;
                                _dim_y = 0.1;
                                _roomlist = new List();
                                _roomlist.Initialize();
                                _bodymap = new Map();
                                _bodyresmap = new Map();
                                _bodymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mymap.Get("Body"));
                                _bodyresmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _bodymap.Get("getInHouseRoomReservationResponse"));
                                continue;
                            case 15:
                                state = 32;
                                // An empty result means the room has no in-house reservation.
                                // Nothing is written, and only the orphan-link cleanup in state 32
                                // runs.
                                if (!_bodyresmap.Get("getInHouseRoomReservationResult").equals("")) {
                                    state = 17;
                                }
                                continue;
                            case 17:
                                state = 18;
                                // The result element holds one reservation directly, so there is
                                // no list to unpack as there is in the full sync.
                                _mapres = new Map();
                                _mapres = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _bodyresmap.Get("getInHouseRoomReservationResult"));
                                _roomres = new Map();
                                _qry = "";
                                _prenguest = new Map();
                                _mapresdata = new Map();
                                _mapresdata = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mapres.Get("reservation"));
                                _prenguest = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mapresdata.Get("guest"));
                                _numeroprenotazione = 0L;
                                _numeroprenotazione = BA.ObjectToLongNumber(_mapresdata.Get("number"));
                                _roomres = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mapres.Get("room"));
                                _roomnumber = "";
                                _numberofguests = "";
                                _status = "";
                                _roomnumber = BA.ObjectToString(_roomres.Get("number"));
                                _numberofguests = BA.ObjectToString(_mapres.Get("adults"));
                                // The status is fixed to occupied here, so state 18 always
                                // continues into the account sync.
                                _status = "occupied";
                                _tableno = BA.ObjectToString(_mapres.Get("table"));
                                _globarr = "";
                                _globdep = "";
                                _globarr = BA.ObjectToString(_mapres.Get("arrival"));
                                _globdep = BA.ObjectToString(_mapres.Get("departure"));
                                _maproomguestmap = new Map();
                                _maproomguestmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mapres.Get("roomGuests"));
                                _idcontocamera = 0L;
                                continue;
                            case 18:
                                state = 31;
                                if (_status.equals("occupied")) {
                                    state = 20;
                                }
                                continue;
                            case 20:
                                state = 21;
                                _ccursor = new SQL.CursorWrapper();
                                // Looks up the account by room number within the current area and
                                // company, as the full sync does.
                                _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery2("SELECT ID FROM Tab_Conti WHERE NomeConto = ? AND IDStanza = "
                                        + BA.NumberToString(main_2._idstanzaida) + " AND IDAzienda = " + main_2._company_id + " ",
                                        new String[]{_roomnumber}));
                                continue;
                            case 21:
                                state = 26;
                                if (_ccursor.getRowCount() == 0) {
                                    state = 23;
                                    continue;
                                }
                                state = 25;
                                continue;
                            case 23:
                                state = 26;
                                // A new account uses the same column values as in the full sync,
                                // including the reservation number in IDCamera and position 0,0.
                                _idcontocamera = utils._getmaxid(parent.getActivityBA(), "Tab_Conti", "ID");
                                _qry = "INSERT INTO Tab_Conti (ID,IDAzienda,IDStanza,NomeConto,ColoreObj,IDCliente,PosObj_X,PosObj_Y,DimObj_X,DimObj_Y,IDConto_Locale,DeviceCliente,IDCamera) VALUES  ("
                                        + BA.NumberToString(_idcontocamera) + ", " + main_2._company_id + ", "
                                        + BA.NumberToString(main_2._idstanzaida) + ", ?, 'white', 0, "
                                        + BA.NumberToString(0) + ", " + BA.NumberToString(0) + ", "
                                        + BA.NumberToString(_dim_x) + ", " + BA.NumberToString(_dim_y) + ", 0, '', "
                                        + BA.NumberToString(_numeroprenotazione) + ")";
                                main_2._ssql.ExecNonQuery2(_qry, Common.ArrayToList(new Object[]{_roomnumber}));
                                continue;
                            case 25:
                                state = 26;
                                _ccursor.setPosition(0);
                                _idcontocamera = _ccursor.GetLong("ID");
                                continue;
                            case 26:
                                state = 27;
                                _ccursor.Close();
                                continue;
                            case 27:
                                state = 30;
                                // A table is linked only when the table value is numeric. A
                                // non-matching number sets the link to NULL through the subquery.
                                if (Common.IsNumber(_tableno)) {
                                    state = 29;
                                }
                                continue;
                            case 29:
                                state = 30;
                                main_2._ssql.ExecNonQuery2("UPDATE [Tab_Conti] SET ID_Tavolo_Collegato = (SELECT ID_Tavolo FROM Tab_Tavoli WHERE Numero_Tavolo LIKE ?) WHERE ID = "
                                        + BA.NumberToString(_idcontocamera) + " ",
                                        Common.ArrayToList(new Object[]{_tableno}));
                                continue;
                            case 30:
                                state = 31;
                                // The guests are always pushed to the callback, because
                                // aggiornarigheview is true. The sync waits for
                                // ImportaOspitiStanza_completed before finishing; state 40 then
                                // leads to the cleanup.
                                parent._importaospitistanza(_maproomguestmap, _idcontocamera, _numeroprenotazione,
                                        _globarr, _globdep, _prenguest, true);
                                Common.WaitFor("importaospitistanza_completed", ba, this, null);
                                state = 40;
                                return;
                            case 31:
                                state = 32;
                                continue;
                            case 32:
                                state = 35;
                                // Drops guest links whose account is gone, for every area of the
                                // company.
                                main_2._ssql.ExecNonQuery("DELETE FROM Tab_Conti_Ospiti WHERE Tab_Conti_Ospiti.ID_Conto NOT IN (SELECT Tab_Conti.ID FROM Tab_Conti WHERE Tab_Conti.IDAzienda = "
                                        + main_2._company_id + ") ");
                                Common.LogImpl("445875401", "", 0);
                                continue;
                            case 34:
                                state = 35;
                                Common.LogImpl("445875405", _job._errormessage + httputils2service._lasterrormessage, Colors.Red);
                                continue;
                            case 35:
                                state = 38;
                                _job._release();
                                continue;
                            case 37:
                                state = 38;
                                catchState = 0;
                                // Writes to the same error file as the full sync, so the newer
                                // error replaces the older one.
                                File.WriteString(File.getDirDefaultExternal(), "ASA_HOTEL_OttieniPrenotazioni_ERR",
                                        BA.ObjectToString(Common.LastException(parent.getActivityBA())));
                                continue;
                            case 38:
                                state = -1;
                                catchState = 0;
                                // Final state for all paths past the area check. It queues
                                // OttieniCameraSingola_completed on the callback.
                                Common.CallSubDelayed(ba, parent._callback, "OttieniCameraSingola_completed");
                                continue;
                            case 39:
                                state = 12;
                                _job = (httpjob) result[0];
                                continue;
                            case 40:
                                state = 31;
                                continue;
                            default:
                                continue;
                        }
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

    // Sends the table linked to a room to the hotel service.
    public static class ResumableSub_ImpostaTavoloSuCamera extends BA.ResumableSub {
        String _nomecamera = "";
        String _nometavolo = "";
        boolean _reqsucc = false;
        SQL.CursorWrapper _ccur = null;
        String _payload = "";
        httpjob _job = null;
        String _usrpsw = "";
        String _auth = "";
        StringUtils _su = null;
        ByteConverter _bc = null;
        String _response = "";
        xml2map _xmlparser = null;
        Map _xmlmap = null;
        Map _mymap = null;
        String _strsucc = "";
        asautils parent;
        long _idtavolo;
        long _idcamera;

        public ResumableSub_ImpostaTavoloSuCamera(asautils parent, long idtavolo, long idcamera) {
            this.parent = parent;
            _idtavolo = idtavolo;
            _idcamera = idcamera;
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
                                state = 1;
                                _nomecamera = "";
                                _nometavolo = "";
                                _reqsucc = false;
                                _ccur = new SQL.CursorWrapper();
                                _ccur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT NomeConto FROM Tab_Conti WHERE ID = "
                                        + BA.NumberToString(_idcamera)));
                                continue;
                            case 1:
                                state = 4;
                                // An unknown account ID leaves the room name empty. The request is
                                // still sent with an empty room number.
                                if (_ccur.getRowCount() != 0) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                _ccur.setPosition(0);
                                _nomecamera = _ccur.GetString("NomeConto");
                                continue;
                            case 4:
                                state = 5;
                                _ccur.Close();
                                // The same cursor variable is reused for the table lookup after
                                // the first cursor is closed.
                                _ccur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT Numero_Tavolo FROM Tab_Tavoli WHERE ID_Tavolo = "
                                        + BA.NumberToString(_idtavolo)));
                                continue;
                            case 5:
                                state = 8;
                                // An unknown table ID leaves the table number empty, and the
                                // request goes out with an empty table element.
                                if (_ccur.getRowCount() != 0) {
                                    state = 7;
                                }
                                continue;
                            case 7:
                                state = 8;
                                _ccur.setPosition(0);
                                _nometavolo = _ccur.GetString("Numero_Tavolo");
                                continue;
                            case 8:
                                state = 9;
                                _ccur.Close();
                                _payload = "";
                                // Only the room number and table are filled in. The three
                                // annotation elements are sent empty.
                                _payload = "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> <env:Header/> <env:Body> <updateDiningInfo xmlns=\"http://www.asahotel.com/hotel\"> <room> <number>"
                                        + _nomecamera + "</number> </room> <table>" + _nometavolo
                                        + "</table> <diningAnnotation></diningAnnotation> <diningRoomAnnotation></diningRoomAnnotation> <kitchenAnnotation></kitchenAnnotation> </updateDiningInfo> </env:Body> </env:Envelope> ";
                                _job = new httpjob();
                                // The job is named JAT; its jobdone reaches the WaitFor in state
                                // 12, and state 27 stores the returned job.
                                _job._initialize(ba, "JAT", parent);
                                _job._poststring(parent._servicepath + "/reservation", _payload);
                                _job._getrequest().SetContentType("");
                                _job._getrequest().setTimeout(3000);
                                continue;
                            case 9:
                                state = 12;
                                if (main_2._credenzialiasa) {
                                    state = 11;
                                }
                                continue;
                            case 11:
                                state = 12;
                                _usrpsw = main_2._usernameasa + ":" + main_2._passwordasa;
                                _auth = "";
                                _su = new StringUtils();
                                _bc = new ByteConverter();
                                _auth = "Basic " + _su.EncodeBase64(_bc.StringToBytes(_usrpsw, "utf-8"));
                                _job._getrequest().SetHeader("Authorization", _auth);
                                continue;
                            case 12:
                                state = 13;
                                Common.WaitFor("jobdone", ba, this, _job);
                                state = 27;
                                return;
                            case 13:
                                state = 26;
                                // Only a successful job is parsed. Otherwise _reqsucc stays false
                                // and the flow goes straight to release in state 26.
                                if (_job._success) {
                                    state = 15;
                                }
                                continue;
                            case 15:
                                state = 16;
                                _response = _job._getstring();
                                _xmlparser = new xml2map();
                                _xmlmap = new Map();
                                _xmlparser._initialize(ba);
                                continue;
                            case 16:
                                state = 25;
                                // The protected region covers only the parsing (states 18 to 25).
                                // An error here is logged, not written to a file, and the flow
                                // still reports its result.
                                catchState = 24;
                                state = 18;
                                continue;
                            case 18:
                                state = 19;
                                catchState = 24;
                                _xmlmap = _xmlparser._parse(_response);
                                _mymap = new Map();
                                _mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _xmlmap.Get("Envelope"));
                                _mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mymap.Get("Body"));
                                _mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mymap.Get("updateDiningInfoResponse"));
                                _mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _mymap.Get("updateDiningInfoResult"));
                                // Walks Envelope, Body, updateDiningInfoResponse and
                                // updateDiningInfoResult, then reads the success element as text.
                                _strsucc = BA.ObjectToString(_mymap.Get("success"));
                                continue;
                            case 19:
                                state = 22;
                                // Example: 1 and 1.0 both parse to 1 and set success. 0 leaves
                                // false. A non-numeric value such as true makes parseDouble throw,
                                // and the flow goes to state 24.
                                if ((int) Double.parseDouble(_strsucc) == 1) {
                                    state = 21;
                                }
                                continue;
                            case 21:
                                state = 22;
                                _reqsucc = true;
                                continue;
                            case 22:
                                state = 25;
                                continue;
                            case 24:
                                state = 25;
                                catchState = 0;
                                // Logs the stored exception. _reqsucc keeps the value it had,
                                // which is false at this point.
                                Common.LogImpl("445940806",
                                        BA.ObjectToString(Common.LastException(parent.getActivityBA())), 0);
                                continue;
                            case 25:
                                state = 26;
                                catchState = 0;
                                continue;
                            case 26:
                                // Reached on success and on failure. It releases the job and
                                // delivers _reqsucc through ImpostaTavoloSuCamera_completed.
                                state = -1;
                                _job._release();
                                Common.CallSubDelayed2(ba, parent._callback, "ImpostaTavoloSuCamera_completed",
                                        _reqsucc);
                                continue;
                            case 27:
                                state = 13;
                                _job = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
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

    // Imports the guests of a room into the registry and links them to the room account.
    public static class ResumableSub_ImportaOspitiStanza extends BA.ResumableSub {
        int limit25;
        int step25;
        List _listguest = null;
        Map _tempmap = null;
        int _g = 0;
        Map _mapguest = null;
        boolean _sottoospite = false;
        long _idospitepren = 0L;
        String _fammemb = "";
        String _capo = "";
        String _arrival = "";
        String _departure = "";
        long _idguest = 0L;
        String _nome = "";
        String _cognome = "";
        String _genere = "";
        String _datadinascita = "";
        String _via = "";
        String _cap = "";
        String _citta = "";
        String _prov = "";
        String _paese = "";
        String _devanag = "";
        String _qryins = "";
        SQL.CursorWrapper _acursor = null;
        SQL.CursorWrapper _cocursor = null;
        Object[] _obj = null;
        asautils parent;
        Map _mapimport;
        long _idstanza;
        long _resnumb;
        String _globarr;
        String _globdep;
        Map _prenguest;
        boolean _aggiornarigheview;

        public ResumableSub_ImportaOspitiStanza(asautils parent, Map mapimport, long idstanza, long resnumb,
                String globarr, String globdep, Map prenguest, boolean aggiornarigheview) {
            this.parent = parent;
            _mapimport = mapimport;
            _idstanza = idstanza;
            _resnumb = resnumb;
            _globarr = globarr;
            _globdep = globdep;
            _prenguest = prenguest;
            _aggiornarigheview = aggiornarigheview;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _listguest = new List();
                        continue;
                    case 1:
                        state = 12;
                        // mapimport is uninitialized when the reply had no roomGuests element.
                        // That case ends with an empty list in state 11.
                        if (_mapimport.IsInitialized()) {
                            state = 3;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        // A single guest is not wrapped in a list
                        state = 9;
                        if (_mapimport.Get("roomGuest") instanceof java.util.List) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        _listguest = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _mapimport.Get("roomGuest"));
                        continue;
                    case 8:
                        state = 9;
                        // A lone guest is wrapped in a one-element list, so the loop below handles
                        // both reply shapes the same way.
                        _listguest.Initialize();
                        _listguest.Add(_mapimport.Get("roomGuest"));
                        continue;
                    case 9:
                        state = 12;
                        continue;
                    case 11:
                        state = 12;
                        _listguest.Initialize();
                        continue;
                    case 12:
                        state = 19;
                        // Fallback when there are no room guests. A single entry is built from the
                        // reservation guest, with id 0, the reservation's arrival and departure,
                        // and familyMember 0, which marks it as the reference person.
                        if (_listguest.getSize() == 0) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        // No room guests: fall back to the reservation holder
                        state = 15;
                        _tempmap = new Map();
                        _tempmap.Initialize();
                        // id 0 becomes IDInRoom 0 and, when the holder's guest map has no id of
                        // its own, also the registry ID.
                        _tempmap.Put("id", 0);
                        _tempmap.Put("arrival", _globarr);
                        _tempmap.Put("departure", _globdep);
                        _tempmap.Put("boardCode", "");
                        _tempmap.Put("familyMember", 0);
                        continue;
                    case 15:
                        state = 18;
                        // If the reservation has no guest either, the list stays empty, the loop
                        // runs zero times, and the import completes without writing anything.
                        if (_prenguest.IsInitialized()) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        state = 18;
                        _tempmap.Put("guest", _prenguest.getObject());
                        _listguest.Add(_tempmap.getObject());
                        continue;
                    case 18:
                        state = 19;
                        continue;
                    case 19:
                        state = 62;
                        step25 = 1;
                        // Counted loop over the guests from 0 to size-1. An empty list gives limit
                        // -1 and goes straight to state 62.
                        limit25 = _listguest.getSize() - 1;
                        _g = 0;
                        state = 63;
                        continue;
                    case 21:
                        state = 22;
                        _mapguest = new Map();
                        _mapguest = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _listguest.Get(_g));
                        _sottoospite = false;
                        _idospitepren = 0L;
                        _fammemb = "";
                        _capo = "";
                        _arrival = "";
                        _departure = "";
                        // familyMember decides the reference flag. The text 0 gives
                        // PersonaDiRiferimento 1, and any other value gives 0.
                        _fammemb = BA.ObjectToString(_mapguest.Get("familyMember"));
                        continue;
                    case 22:
                        state = 27;
                        if (_fammemb.equals("0")) {
                            state = 24;
                            continue;
                        }
                        state = 26;
                        continue;
                    case 24:
                        state = 27;
                        _capo = "1";
                        continue;
                    case 26:
                        state = 27;
                        _capo = "0";
                        continue;
                    case 27:
                        state = 28;
                        _arrival = BA.ObjectToString(_mapguest.Get("arrival"));
                        _departure = BA.ObjectToString(_mapguest.Get("departure"));
                        // The roomGuest entry's id becomes IDInRoom, which together with the
                        // account ID identifies the guest link. The wrapper is then narrowed to
                        // the nested guest map.
                        _idospitepren = BA.ObjectToLongNumber(_mapguest.Get("id"));
                        _mapguest = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _mapguest.Get("guest"));
                        _idguest = 0L;
                        _nome = "";
                        _cognome = "";
                        _genere = "";
                        _datadinascita = "";
                        _via = "";
                        _cap = "";
                        _citta = "";
                        _prov = "";
                        _paese = "";
                        continue;
                    case 28:
                        // A guest without its own id is a sub-guest and uses the reservation guest id
                        state = 33;
                        if (_mapguest.Get("id") == null) {
                            state = 30;
                            continue;
                        }
                        state = 32;
                        continue;
                    case 30:
                        state = 33;
                        _sottoospite = true;
                        // A sub-guest reuses the roomGuest id as its registry ID. Its Device is
                        // ASA_SO, so it does not collide with a regular guest that has the same
                        // number.
                        _idguest = _idospitepren;
                        continue;
                    case 32:
                        state = 33;
                        _sottoospite = false;
                        _idguest = BA.ObjectToLongNumber(_mapguest.Get("id"));
                        continue;
                    case 33:
                        state = 34;
                        _cognome = BA.ObjectToString(_mapguest.Get("lastName"));
                        _nome = BA.ObjectToString(_mapguest.Get("firstName"));
                        _genere = BA.ObjectToString(_mapguest.Get("gender"));
                        continue;
                    case 34:
                        state = 39;
                        // male becomes M and female becomes F. Any other value, including an empty
                        // one, is stored as received.
                        if (_genere.equals("male")) {
                            state = 36;
                            continue;
                        }
                        if (_genere.equals("female")) {
                            state = 38;
                        }
                        continue;
                    case 36:
                        state = 39;
                        _genere = "M";
                        continue;
                    case 38:
                        state = 39;
                        _genere = "F";
                        continue;
                    case 39:
                        state = 40;
                        _datadinascita = BA.ObjectToString(_mapguest.Get("dateOfBirth"));
                        _via = BA.ObjectToString(_mapguest.Get("street"));
                        _cap = BA.ObjectToString(_mapguest.Get("postalCode"));
                        _citta = BA.ObjectToString(_mapguest.Get("city"));
                        _prov = BA.ObjectToString(_mapguest.Get("provinceCode"));
                        _devanag = "ASA";
                        continue;
                    case 40:
                        state = 45;
                        // Registry entries are keyed by company, ID and Device. A sub-guest
                        // (ASA_SO) and a regular guest (ASA) with the same number are therefore
                        // separate records.
                        if (_sottoospite) {
                            state = 42;
                            continue;
                        }
                        state = 44;
                        continue;
                    case 42:
                        state = 45;
                        _devanag = "ASA_SO";
                        continue;
                    case 44:
                        state = 45;
                        _devanag = "ASA";
                        continue;
                    case 45:
                        state = 46;
                        _qryins = "";
                        _acursor = new SQL.CursorWrapper();
                        // Looks up the registry entry by company, ID and device to decide between
                        // insert and update.
                        _acursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "
                                + main_2._company_id + " AND ID = " + BA.NumberToString(_idguest)
                                + " AND Device = '" + _devanag + "' "));
                        continue;
                    case 46:
                        state = 51;
                        if (_acursor.getRowCount() == 0) {
                            state = 48;
                            continue;
                        }
                        state = 50;
                        continue;
                    case 48:
                        state = 51;
                        // Names, gender and address are bound parameters, while ID, device and
                        // company are concatenated. The new entry is stored as not obsolete.
                        _qryins = "INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, Cognome, Nome, Sesso, DataNascita, Indirizzo, Cap, Citta, Provincia, Obsoleto) VALUES ("
                                + BA.NumberToString(_idguest) + ", '" + _devanag + "', " + main_2._company_id
                                + ", ?, ?, ?, '', ?, ?, ?, ?,'0')";
                        main_2._ssql.ExecNonQuery2(_qryins,
                                Common.ArrayToList(new Object[]{_cognome, _nome, _genere, _via, _cap, _citta, _prov}));
                        continue;
                    case 50:
                        state = 51;
                        // Refreshes only names, gender and address of the existing entry; its key
                        // columns stay as they are.
                        _qryins = "UPDATE Anagrafica_EntitaContabili SET Cognome = ?, Nome = ?"
                                + ", Sesso = ?, Indirizzo = ?, Cap = ?, Citta = ?"
                                + ", Provincia = ? WHERE IDAzienda = " + main_2._company_id
                                + " AND ID = " + BA.NumberToString(_idguest) + " AND Device = '" + _devanag + "' ";
                        main_2._ssql.ExecNonQuery2(_qryins,
                                Common.ArrayToList(new Object[]{_cognome, _nome, _genere, _via, _cap, _citta, _prov}));
                        continue;
                    case 51:
                        state = 52;
                        _acursor.Close();
                        _cocursor = new SQL.CursorWrapper();
                        // The guest link is found by account ID and IDInRoom. For links cleared by
                        // the full sync this finds nothing, and a new link is inserted.
                        _cocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT * FROM Tab_Conti_Ospiti WHERE ID_Conto = "
                                + BA.NumberToString(_idstanza) + " AND IDInRoom = "
                                + BA.NumberToString(_idospitepren) + " "));
                        continue;
                    case 52:
                        state = 57;
                        if (_cocursor.getRowCount() == 0) {
                            state = 54;
                            continue;
                        }
                        state = 56;
                        continue;
                    case 54:
                        state = 57;
                        // The new link ID comes from utils._ottieninuovoid. The reference flag,
                        // device and reservation number come from this guest and from the caller's
                        // arguments.
                        _qryins = "INSERT INTO Tab_Conti_Ospiti (ID, ID_Conto, ID_Cliente, Device_Cliente, PersonaDiRiferimento, IDInRoom, DataArrivo, DataPartenza, PrenNumb) VALUES ("
                                + BA.NumberToString(utils._ottieninuovoid(parent.getActivityBA(), "Tab_Conti_Ospiti", "ID"))
                                + "," + BA.NumberToString(_idstanza) + "," + BA.NumberToString(_idguest) + ",'"
                                + _devanag + "','" + _capo + "'," + BA.NumberToString(_idospitepren) + ",?,?,"
                                + BA.NumberToString(_resnumb) + ")";
                        continue;
                    case 56:
                        state = 57;
                        // Points the existing link at the current registry entry, device, dates
                        // and reservation. Its account and IDInRoom stay the same.
                        _qryins = "UPDATE Tab_Conti_Ospiti SET IDInRoom = " + BA.NumberToString(_idospitepren)
                                + ", DataArrivo = ?, DataPartenza = ?, PrenNumb = "
                                + BA.NumberToString(_resnumb) + ", ID_Cliente = " + BA.NumberToString(_idguest)
                                + ", Device_Cliente = '" + _devanag + "' WHERE ID_Conto = "
                                + BA.NumberToString(_idstanza) + " AND IDInRoom = " + BA.NumberToString(_idospitepren)
                                + " ";
                        continue;
                    case 57:
                        state = 58;
                        // Both statements take arrival and departure as parameters, in this order
                        main_2._ssql.ExecNonQuery2(_qryins, Common.ArrayToList(new Object[]{_arrival, _departure}));
                        _cocursor.Close();
                        _obj = new Object[3];
                        for (int i = 0; i < _obj.length; i++) {
                            _obj[i] = new Object();
                        }
                        // Row data for the callback: the account ID, the registry ID and the
                        // device.
                        _obj[0] = _idstanza;
                        _obj[1] = _idguest;
                        _obj[2] = _devanag;
                        continue;
                    case 58:
                        state = 61;
                        // AggiungiRigaSingola is queued, not called directly, and only when the
                        // caller asked for view rows.
                        if (_aggiornarigheview) {
                            state = 60;
                        }
                        continue;
                    case 60:
                        state = 61;
                        Common.CallSubDelayed2(ba, parent._callback, "AggiungiRigaSingola", _obj);
                        continue;
                    case 61:
                        state = 64;
                        // Pauses 50 ms after each guest. The resume lands in 65, and 64 then
                        // advances _g. The pause also lets queued calls such as
                        // AggiungiRigaSingola run before the next guest is written.
                        Common.Sleep(parent.getActivityBA(), this, 50);
                        state = 65;
                        return;
                    case 62:
                        state = -1;
                        // Raised on the parent, not on the callback. This is the event the room
                        // syncs wait for with WaitFor before they move on.
                        Common.CallSubDelayed(ba, parent, "ImportaOspitiStanza_completed");
                        continue;
                    case 63:
                        state = 62;
                        // Keeps looping while _g <= limit25. step25 is always 1, so the
                        // negative-step branch does not apply.
                        if (step25 > 0 && _g <= limit25 || step25 < 0 && _g >= limit25) {
                            state = 21;
                        }
                        continue;
                    case 64:
                        state = 63;
                        _g = _g + step25;
                        continue;
                    case 65:
                        state = 64;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
