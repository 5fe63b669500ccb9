/*
 * Android service that, while started, sends sales invoices and credit notes from the local
 * database to a remote billing web service every thirty minutes, then asks that service for the
 * delivery state of documents already sent. Each timer tick first runs GYB_InviaFattureSospese,
 * which takes each unsent header, gets a recover code when one is missing and hands the sale to
 * GYB_InviaFattura. GYB_InviaFattura builds a JSON document with customer, rows, VAT summary and a
 * Base64 PDF, and posts it. The tick then runs GYB_ControllaStatoFattureInviate, which calls
 * GYB_AggiornaStatoFatturaInviata for each sent header. Each long operation is a resumable sub
 * that suspends on HTTP jobs and reports back by calling a "_completed" sub that its caller waits
 * for. They share the static processBA, the service instance in mostCurrent, the resend timer and
 * the access and refresh tokens kept in main, and every authorized request expects a token refresh
 * to have run before it.
 */
package com.ZenvoNor.Mate;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;

import b4a.example.dateutils;

public class gybservice extends Service {
    /**
     * Running instance, set in onCreate and cleared in onDestroy. The static subs reach the
     * service helper and other modules through it (mostCurrent._main, mostCurrent._utils), so they
     * can only run while the service instance exists.
     */
    static gybservice mostCurrent;
    /**
     * Process-wide runtime object, built by the first onCreate in the process and reused by later
     * ones. It dispatches events by name, records the last exception and holds the sub table that
     * handleStart consults.
     */
    public static BA processBA;
    private ServiceHelper _service;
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
     * Drives GYB_ResendTimer_Tick. It is created by _process_globals, initialized once in
     * _service_create and enabled in _service_start, and each tick disables it while its pass
     * runs.
     */
    public static Timer _gyb_resendtimer;
    public static com.rootsoft.pdfwriter.StandardFonts _fonts;
    /**
     * Holds the error text last passed to _pdfwriter1_conversiondone; _process_globals resets it
     * to empty.
     */
    public static String _pdfcontent = "";

    /**
     * Class token used as the target module for HTTP jobs and for delayed sub calls, so their
     * events and completions are dispatched back to the static subs of this service.
     */
    public static Class<?> getObject() {
        return gybservice.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The runtime is built only on the first creation in a process; later creations reuse it
        // and only attach the new instance to it.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.gybservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs main_2.initializeProcessGlobals by reflection so that the process globals
                // of the modules exist before any event runs here. Any failure aborts creation as
                // a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs with the subs of this class; handleStart looks up
            // service_start in this table, and event dispatch by name depends on it.
            processBA.loadHtSubs(getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.ZenvoNor.Mate.gybservice", processBA, _service, Common.Density);
        }
        // When the starter helper allows it, service_create is raised now. Otherwise
        // onStartCommand queues a runnable that raises it just before the first start is handled.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (gybservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Legacy start callback, routed through onStartCommand with zero flags and id so that both
        // paths share one start sequence.
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // If the helper cannot run the start at once, the queued runnable raises service_create
        // and then handles the start, so in that path creation still comes before service_start.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }
        })) {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (gybservice) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
        // With START_NOT_STICKY, Android does not recreate the service by itself after killing it,
        // so the resend timer runs again only after a new start request.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (gybservice) Start **");
        // The sub is looked up by its lowercase name in the table loaded in onCreate. If
        // service_start declares a parameter, the incoming intent is wrapped and passed to it;
        // otherwise the event is raised with no arguments.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (gybservice) Destroy **");
        // service_destroy is raised before the references are cleared, so it can still reach
        // mostCurrent. After this, the statics that go through mostCurrent can no longer run.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered: clients start the service instead.
        return null;
    }

    // Extracts a readable error message from the JSON error body returned by the service
    public static String _gyb_errorediritorno(String _returnerr) throws Exception {
        JSONParser _jsonp = null;
        anywheresoftware.b4a.objects.collections.Map _mymap = null;
        anywheresoftware.b4a.objects.collections.Map _modelstate = null;
        anywheresoftware.b4a.objects.collections.Map _errori = null;
        _jsonp = new JSONParser();
        _mymap = new anywheresoftware.b4a.objects.collections.Map();
        _modelstate = new anywheresoftware.b4a.objects.collections.Map();
        _errori = new anywheresoftware.b4a.objects.collections.Map();
        try {
            // A blank body yields an empty message without parsing. A null argument throws inside
            // the try and also ends with an empty string.
            if (_returnerr.trim().equals("")) {
                return "";
            }
            _jsonp.Initialize(_returnerr);
            _mymap = _jsonp.NextObject();
            // Keys are tried in a fixed order and the first match wins: error, error_description,
            // rows[0].itemDescription, then errorCode together with errorMessage. For example
            // {"error":"x","errorMessage":"y"} returns x.
            if (_mymap.ContainsKey("error")) {
                return BA.ObjectToString(_mymap.Get("error"));
            } else if (_mymap.ContainsKey("error_description")) {
                // Square brackets are stripped so that a value whose string form is a bracketed
                // list, such as [a, b], reads as a, b.
                return BA.ObjectToString(_mymap.Get("error_description")).replace("[", "").replace("]", "");
            } else if (_mymap.ContainsKey("rows[0].itemDescription")) {
                return BA.ObjectToString(_mymap.Get("rows[0].itemDescription")).replace("[", "").replace("]", "");
            } else if (_mymap.ContainsKey("errorCode") && _mymap.ContainsKey("errorMessage")) {
                return BA.ObjectToString(_mymap.Get("errorMessage"));
            }else{
                // Fallback shape: a ModelState object whose second entry, index 1 in the parser's
                // key order, holds the messages under $values. A missing ModelState, or one with
                // fewer than two entries, throws and ends in the catch.
                _modelstate = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _mymap.Get("ModelState")));
                _errori = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _modelstate.GetValueAt((int) (1))));
                return BA.ObjectToString(_errori.Get((Object)("$values"))).replace("[", "").replace("]", "");
            }
        } catch (Exception e) {
            // Any failure is recorded as the last exception, and the method falls through to
            // return an empty string.
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _pdfwriter1_conversiondone(String errormessage) throws Exception {
        _pdfcontent = errormessage;
        return "";
    }

    public static String  _process_globals() throws Exception {
        // Resets the statics. The new timer is not initialized, so the next _service_create
        // initializes it with the tick event name.
        _gyb_resendtimer = new Timer();
        _fonts = new com.rootsoft.pdfwriter.StandardFonts();
        _pdfcontent = "";
        return "";
    }

    public static byte[] _readfile_asbyte(String _pathdir, String _pdffile) throws Exception {
        anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
        _out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
        // Reads the whole file into an in-memory stream that starts at 100 bytes and grows as
        // needed. A missing file throws from OpenInput, and the exception goes to the caller.
        _out.InitializeToBytesArray((int) (100));
        anywheresoftware.b4a.objects.streams.File.Copy2((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_pathdir,_pdffile).getObject()), (java.io.OutputStream)(_out.getObject()));
        return _out.ToBytesArray();
    }

    public static String _service_create() throws Exception {
        // The static timer outlives a service instance, so it is initialized only once. The
        // interval 30 * 60 * 1000 is 1,800,000 ms, one tick every thirty minutes, dispatched to
        // _gyb_resendtimer_tick through the event name GYB_ResendTimer.
        if (_gyb_resendtimer.IsInitialized() == false) {
            _gyb_resendtimer.Initialize(processBA, "GYB_ResendTimer", (long) (30 * 60 * 1000));
        }
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    public static String _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception {
        // Dereferences mostCurrent, so it runs only while the instance exists. Each start enables
        // the timer, and the first tick then comes one full interval later rather than at once.
        mostCurrent._service.AutomaticForegroundMode = 3;
        _gyb_resendtimer.setEnabled(true);
        return "";
    }

    /**
     * Empty target for the completion that GYB_InviaFattura delivers with CallSubDelayed3. A
     * resumable sub waiting with WaitFor on this name receives the two arguments instead.
     */
    public static void _gyb_inviafattura_completed(boolean _completed, String _errormessage) throws Exception {
    }

    /**
     * Runs the state machine synchronously up to its first wait; the result is reported later
     * through GYB_InviaFattura_completed on _mymodule. _params must hold thirteen values, in the
     * order that state 0 reads them.
     */
    public static void _gyb_inviafattura(Object _mymodule,Object[] _params) throws Exception{
        new ResumableSub_GYB_InviaFattura(null,_mymodule,_params).resume(processBA, null);
    }
    /**
     * State machine for one send. The state field selects the next step, and each WaitFor returns
     * from resume; the HTTP job then arrives in result[0] on the next call. Locals live in fields
     * so that they survive those suspensions.
     */
    public static class ResumableSub_GYB_InviaFattura extends BA.ResumableSub {
        public ResumableSub_GYB_InviaFattura(gybservice parent,Object _mymodule,Object[] _params) {
            this.parent = parent;
            this._mymodule = _mymodule;
            this._params = _params;
        }
        gybservice parent;
        Object _mymodule;
        Object[] _params;

        /**
         * limit93 and step93 drive the VAT summary loop, limit178 and step178 the row loop. The
         * step is always 1, so each loop runs from 0 to the row count minus 1 and skips its body
         * when its cursor is empty.
         */
        int limit93;
        int step93;
        int limit178;
        int step178;
        /**
         * Holds the per-device counter passed in params[0]. Before the send it is replaced by the
         * composed id, which is written back to the header on success.
         */
        long _transaction_id = 0L;
        String _recover_code = "";
        String _fatt_logotipo = "";
        int _fatt_progressivo = 0;
        String _fatt_datadoc = "";
        int _fatt_anno = 0;
        int _fatt_ncassa = 0;
        int _fatt_nchiusura = 0;
        int _fatt_idintfiscale = 0;
        int _fatt_idazienda = 0;
        double _fatt_sconto = 0;
        int _fatt_idcliente = 0;
        String _fatt_devicecliente = "";
        String _qry = "";
        anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _ivacursor = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
        boolean _readfrommenufissi = false;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rcursor = null;
        boolean _tokensucc = false;
        String _payload = "";
        httpjob _j = null;
        String _json = "";
        anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
        anywheresoftware.b4a.objects.collections.Map _mymap = null;
        String _acriva = "";
        String _acrcli = "";
        String _acrdet = "";
        double _percsconto = 0;
        double _totalenettofattura = 0;
        int _i = 0;
        String _jsoniva = "";
        double _vat_amount = 0;
        double _net_amount = 0;
        double _gross_amount = 0;
        double _iva_per = 0;
        String _castvatkind = "";
        String _cliusercode = "";
        String _cliuserid = "";
        String _clivat = "";
        String _clitax = "";
        String _clidesc = "";
        String _cliaddr = "";
        String _clicity = "";
        String _clicap = "";
        String _cliprov = "";
        String _clinaz = "";
        String _clipec = "";
        String _clicuu = "";
        double _totaledarighe = 0;
        String _jsonprod = "";
        String _idprodlong = "";
        String _idprod = "";
        String _rifscontrino = "";
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rifcursor = null;
        String _nrscontrino = "";
        String _datascontr = "";
        String _detvatkind = "";
        String _detvaloresconto = "";
        byte[] _pdfbytes = null;
        anywheresoftware.b4a.objects.StringUtils _strutils = null;
        String _fattfilename = "";
        com.ZenvoNor.Mate.makepdf _mpdf = null;
        String _pdfstring = "";
        String _locationstring = "";
        String _strsezionale = "";
        String _completedocprefix = "";
        String _datetimedoc = "";
        double _totalev = 0;
        double _scontov = 0;
        String _causale = "";
        String _gyb_doctype = "";
        String _gyb_campinotacredito = "";
        anywheresoftware.b4a.sql.SQL.CursorWrapper _tesfattrifcursor = null;
        String _reverseddoctransactionid = "";
        String _reverseddocnumber = "";
        String _reverseddocdate = "";
        boolean _ritorno = false;
        boolean _succinvio = false;
        httpjob _jif = null;
        String _errstr = "";
        String _rispmsg = "";
        String _errgen = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
// catchState stays 0 until the token response arrives. An exception in the queries before that
// point propagates out of resume instead of reaching catch state 205.
this.state = 1;
// Numbers may arrive as strings, because GYB_InviaFattureSospese passes cursor strings;
// BA.ObjectToNumber parses them.
_transaction_id = BA.ObjectToLongNumber(_params[(int) (0)]);
_recover_code = BA.ObjectToString(_params[(int) (1)]);
_fatt_logotipo = BA.ObjectToString(_params[(int) (2)]);
_fatt_progressivo = (int) (BA.ObjectToNumber(_params[(int) (3)]));
_fatt_datadoc = BA.ObjectToString(_params[(int) (4)]);
_fatt_anno = (int) (BA.ObjectToNumber(_params[(int) (5)]));
_fatt_ncassa = (int) (BA.ObjectToNumber(_params[(int) (6)]));
_fatt_nchiusura = (int) (BA.ObjectToNumber(_params[(int) (7)]));
_fatt_idintfiscale = (int) (BA.ObjectToNumber(_params[(int) (8)]));
_fatt_idazienda = (int) (BA.ObjectToNumber(_params[(int) (9)]));
_fatt_sconto = BA.ObjectToNumber(_params[(int) (10)]);
_fatt_idcliente = (int) (BA.ObjectToNumber(_params[(int) (11)]));
_fatt_devicecliente = BA.ObjectToString(_params[(int) (12)]);
_qry = "";
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ivacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Header lookup by the full sale key. Logotipo and DataDoc are bound as parameters, while the
// numeric parts are concatenated into the text.
_qry = "SELECT * FROM Vendite_Testa WHERE ID_Azienda = "+BA.NumberToString(_fatt_idazienda)+" AND Progressivo = "+BA.NumberToString(_fatt_progressivo)+" AND Logotipo = ? AND Anno = "+BA.NumberToString(_fatt_anno)+" AND DataDoc = ? AND nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" ";
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2(_qry, new String[]{_fatt_logotipo, _fatt_datadoc})));
if (true) break;

case 1:
this.state = 4;
// No header: the only cursor opened so far is closed, and the caller is told that the sale was not
// found.
if (_tescursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_tescursor.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_mymodule,"GYB_InviaFattura_completed",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)("Vendita non trovata"));
return;

case 4:
this.state = 5;
_tescursor.setPosition((int) (0));
// Lines are read from Vendite_det_MenuFissi when the sale has any there
_readfrommenufissi = anywheresoftware.b4a.keywords.Common.False;
_rcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2("SELECT * FROM Vendite_det_MenuFissi WHERE ID_Azienda = "+mostCurrent._main._company_id+" AND Progressivo = "+BA.NumberToString(_fatt_progressivo)+" AND Logotipo = ? AND Anno = '"+BA.NumberToString(_fatt_anno)+"'  AND DataDoc = ? AND nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" ", new String[]{_fatt_logotipo, _fatt_datadoc})));
if (true) break;

case 5:
this.state = 8;
// Only the row count matters here; the cursor is closed in state 8 right after.
if (_rcursor.getRowCount()!=0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_readfrommenufissi = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 8:
this.state = 9;
_rcursor.Close();
if (true) break;

case 9:
this.state = 14;
// Both branches build the same VAT-grouped query, one row per rate and exemption nature with
// Totale summed, against either Vendite_det or Vendite_det_MenuFissi.
if (_readfrommenufissi==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
_qry = "SELECT\t\tVendite_det.Logotipo AS Logotipo, Vendite_det.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det.Totale) As Totale, Tab_IVA_Gestione.NaturaEsenzione AS Natura FROM     \tVendite_det INNER JOIN Tab_IVA_Gestione ON \tVendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det.Logotipo = ? AND Vendite_det.Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Vendite_det.Id_Azienda = "+BA.NumberToString(_fatt_idazienda)+" AND Vendite_det.Anno = "+BA.NumberToString(_fatt_anno)+" AND Vendite_det.DataDoc = ? AND Vendite_det.nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND Vendite_det.nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND Vendite_det.IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" GROUP BY \tVendite_det.Logotipo, Vendite_det.Progressivo,Tab_IVA_Gestione.Aliquota, Tab_IVA_Gestione.NaturaEsenzione ";
if (true) break;

case 13:
this.state = 14;
_qry = "SELECT\t\tVendite_det_MenuFissi.Logotipo AS Logotipo, Vendite_det_MenuFissi.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det_MenuFissi.Totale) As Totale, Tab_IVA_Gestione.NaturaEsenzione AS Natura FROM     \tVendite_det_MenuFissi INNER JOIN Tab_IVA_Gestione ON \tVendite_det_MenuFissi.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det_MenuFissi.Logotipo = ? AND Vendite_det_MenuFissi.Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Vendite_det_MenuFissi.Id_Azienda = "+BA.NumberToString(_fatt_idazienda)+" AND Vendite_det_MenuFissi.Anno = "+BA.NumberToString(_fatt_anno)+" AND Vendite_det_MenuFissi.DataDoc = ? AND Vendite_det_MenuFissi.nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND Vendite_det_MenuFissi.nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND Vendite_det_MenuFissi.IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" GROUP BY \tVendite_det_MenuFissi.Logotipo, Vendite_det_MenuFissi.Progressivo,Tab_IVA_Gestione.Aliquota, Tab_IVA_Gestione.NaturaEsenzione ";
if (true) break;

case 14:
this.state = 15;
_ivacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2(_qry, new String[]{_fatt_logotipo, _fatt_datadoc})));
anywheresoftware.b4a.keywords.Common.LogImpl("4163512416",_qry,0);
if (true) break;

case 15:
this.state = 20;
// Row query with the same choice of table. The LEFT JOIN keeps lines whose IDIva has no VAT entry;
// for those, ValoreIva and NaturaIva are null.
if (_readfrommenufissi==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
_qry = "SELECT     Tab_IVA_Gestione.Aliquota AS ValoreIva, Tab_IVA_Gestione.NaturaEsenzione AS NaturaIva, Vendite_det.IDProdotto AS IDProd, Vendite_det.Descrizione AS Desc, Vendite_det.Rif_FatDiff AS Rif_FatDiff, Vendite_det.Qta AS Qta, Vendite_det.Totale AS Totale, Vendite_det.Prezzo AS Prezzo, Vendite_det.ScontoV AS ScontoV, Vendite_det.ScontoP AS ScontoP, Vendite_det.TotaleNetto AS TotaleNetto FROM         Vendite_det LEFT JOIN Tab_IVA_Gestione ON Vendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det.Logotipo = ? AND Vendite_det.Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Vendite_det.Id_Azienda = "+BA.NumberToString(_fatt_idazienda)+" AND Vendite_det.Anno = '"+BA.NumberToString(_fatt_anno)+"' AND Vendite_det.DataDoc = ? AND Vendite_det.nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND Vendite_det.nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND Vendite_det.IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" ";
if (true) break;

case 19:
this.state = 20;
_qry = "SELECT     Tab_IVA_Gestione.Aliquota AS ValoreIva, Tab_IVA_Gestione.NaturaEsenzione AS NaturaIva, Vendite_det_MenuFissi.IDProdotto AS IDProd, Vendite_det_MenuFissi.Descrizione AS Desc, Vendite_det_MenuFissi.Rif_FatDiff AS Rif_FatDiff, Vendite_det_MenuFissi.Qta AS Qta, Vendite_det_MenuFissi.Totale AS Totale, Vendite_det_MenuFissi.Prezzo AS Prezzo, Vendite_det_MenuFissi.ScontoV AS ScontoV, Vendite_det_MenuFissi.ScontoP AS ScontoP, Vendite_det_MenuFissi.TotaleNetto AS TotaleNetto FROM         Vendite_det_MenuFissi LEFT JOIN Tab_IVA_Gestione ON Vendite_det_MenuFissi.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det_MenuFissi.Logotipo = ? AND Vendite_det_MenuFissi.Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Vendite_det_MenuFissi.Id_Azienda = "+BA.NumberToString(_fatt_idazienda)+" AND Vendite_det_MenuFissi.Anno = '"+BA.NumberToString(_fatt_anno)+"' AND Vendite_det_MenuFissi.DataDoc = ? AND Vendite_det_MenuFissi.nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND Vendite_det_MenuFissi.nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND Vendite_det_MenuFissi.IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" ";
if (true) break;

case 20:
this.state = 21;
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2(_qry, new String[]{_fatt_logotipo, _fatt_datadoc})));
anywheresoftware.b4a.keywords.Common.LogImpl("4163512461",_qry,0);
// Customer lookup by ID, owning device and company. The country code comes from Tab_Nazioni
// through a LEFT JOIN, so it is null when IDNazione has no match.
_qry = "SELECT     Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Indirizzo, Anagrafica_EntitaContabili.Cap, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.Provincia, Anagrafica_EntitaContabili.CodiceFiscale, Anagrafica_EntitaContabili.PartitaIva, Anagrafica_EntitaContabili.GYBSincronizzato, Anagrafica_EntitaContabili.PEC, Anagrafica_EntitaContabili.CUU, Anagrafica_EntitaContabili.GYBUserCode, Anagrafica_EntitaContabili.GYBUserId, Tab_Nazioni.Codice AS Nazione FROM       Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE     Anagrafica_EntitaContabili.ID = "+BA.NumberToString(_fatt_idcliente)+" AND Anagrafica_EntitaContabili.Device = ? AND Anagrafica_EntitaContabili.IDAzienda = "+BA.NumberToString(_fatt_idazienda)+" ";
_clicursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2(_qry, new String[]{_fatt_devicecliente})));
if (true) break;

case 21:
this.state = 24;
// Without a customer no payload can be built. All four cursors are closed before reporting, and no
// token request is made.
if (_clicursor.getRowCount()==0) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("4163512481","GYBServie GYB_InviaFattura: Impossibile estrarre il destinatario",0);
_tescursor.Close();
_ivacursor.Close();
_detcursor.Close();
_clicursor.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_mymodule,"GYB_InviaFattura_completed",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)("Impossibile trovare il cliente"));
return;

case 24:
this.state = 25;
_clicursor.setPosition((int) (0));
// Refresh the access token before sending the invoice
_tokensucc = anywheresoftware.b4a.keywords.Common.False;
// The body is {"token": "<refresh token>"}, quoted with Chr(34). The refresh token comes from the
// value persisted by utils, not from the copy held in main.
_payload = "{"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"token"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+": "+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+mostCurrent._utils._gyb_getrefreshtoken(processBA)+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"}";
_j = new httpjob();
_j._initialize(processBA,"",gybservice.getObject());
_j._getrequest().setTimeout((int) (10000));
_j._poststring(mostCurrent._main._gyb_netpath+"/Token",_payload);
_j._getrequest().SetContentType("application/json");
// Suspends until the jobdone event of this job; resume then continues at state 199 with the job in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 199;
return;

case 199:
this.state = 25;
// From here on, exceptions go to state 205, which closes the cursors and reports False with the
// exception message.
this.catchState = 205;
_j = (httpjob) result[0];
if (true) break;

case 25:
this.state = 30;
if (_j._success) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
_json = "";
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
_json = _j._getstring();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_jsonp.Initialize(_json);
_mymap = _jsonp.NextObject();
// Both tokens are replaced, and the new refresh token is persisted at once, so the next refresh,
// here or in the other subs, reads the new value. The access token in main authorizes the /Doc
// request below.
mostCurrent._main._gyb_access_token = BA.ObjectToString(_mymap.Get((Object)("access_token")));
mostCurrent._main._gyb_refresh_token = BA.ObjectToString(_mymap.Get((Object)("refresh_token")));
mostCurrent._utils._gyb_setrefreshtoken(processBA,mostCurrent._main._gyb_refresh_token);
if (true) break;

case 29:
this.state = 30;
// A failed token request ends the send before any PDF or payload work; the cursors are closed
// first.
_tescursor.Close();
_ivacursor.Close();
_detcursor.Close();
_clicursor.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_mymodule,"GYB_InviaFattura_completed",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)("Token non valido"));
return;

case 30:
this.state = 31;
_tokensucc = _j._success;
_j._release();
_acriva = "";
_acrcli = "";
_acrdet = "";
_percsconto = 0;
_percsconto = _tescursor.GetDouble("ValoreSconto")*100/(_tescursor.GetDouble("TotaleV")+_tescursor.GetDouble("ValoreSconto"));
_totalenettofattura = 0;
_totalenettofattura = _tescursor.GetDouble("TotaleV");
_totalenettofattura = mostCurrent._utils._round5up(processBA,_totalenettofattura,(int) (2));
if (true) break;

case 31:
// One "vats" entry per VAT rate
this.state = 46;
this.step93 = 1;
this.limit93 = (int) (_ivacursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 200;
if (true) break;

case 200:
this.state = 46;
// Loop test: state 200 either enters the body at 33 or leaves to 46. The body ends in 45, which
// goes to 201 to step _i and test again.
if ((this.step93 > 0 && _i <= this.limit93) || (this.step93 < 0 && _i >= this.limit93)) this.state = 33;
if (true) break;

case 201:
this.state = 200;
_i = ((int)(0 + _i + this.step93)) ;
if (true) break;

case 33:
this.state = 34;
_ivacursor.setPosition(_i);
_jsoniva = "";
_vat_amount = 0;
_net_amount = 0;
_gross_amount = 0;
_iva_per = 0;
_iva_per = _ivacursor.GetDouble("ValoreIva");
_gross_amount = _ivacursor.GetDouble("Totale");
_gross_amount = mostCurrent._utils._round5up(processBA,_gross_amount,(int) (2));
// Net is taken out of the rounded gross. With gross 122.00 and rate 22, net is 122*100/122 =
// 100.00 and VAT is 22.00. VAT is gross minus the rounded net, so net plus VAT equals gross to the
// cent.
_net_amount = _gross_amount*100/(_iva_per+100);
_net_amount = mostCurrent._utils._round5up(processBA,_net_amount,(int) (2));
_vat_amount = mostCurrent._utils._round5up(processBA,_gross_amount-_net_amount,(int) (2));
// vatKind is the JSON literal null unless the rate is zero and the row has a Natura; in that case
// the nature is sent as a quoted string.
_castvatkind = "null";
if (true) break;

case 34:
this.state = 41;
if (_iva_per==0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
if (true) break;

case 37:
this.state = 40;
if (_ivacursor.GetString("Natura")!= null) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
_castvatkind = "\""+_ivacursor.GetString("Natura")+"\"";
if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
this.state = 42;
_jsoniva = "{ \"vatPercent\":"+mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(_iva_per))+",\"vatCode\": null,\"vatKind\": "+_castvatkind+",\"netAmount\":"+mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(_net_amount))+",\"vatAmount\":"+mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(_vat_amount))+",\"grossAmount\":"+mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(_gross_amount))+"  }";
_acriva = _acriva+_jsoniva;
if (true) break;

case 42:
this.state = 45;
// A comma follows every entry except the last, so the concatenation forms the body of a JSON
// array. With no VAT rows, _acriva stays empty and vats is sent as [].
if (_i!=_ivacursor.getRowCount()-1) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
_acriva = _acriva+",";
if (true) break;

case 45:
this.state = 201;
if (true) break;

case 46:
this.state = 47;
_cliusercode = "";
_cliuserid = "";
_clivat = "";
_clitax = "";
_clidesc = "";
_cliaddr = "";
_clicity = "";
_clicap = "";
_cliprov = "";
_clinaz = "";
_clipec = "";
_clicuu = "";
if (true) break;

case 47:
this.state = 52;
// Each customer field follows one rule: a null or empty column becomes the literal null, otherwise
// the text is passed through a utils cleaner and wrapped in quotes. controllastringaxml is used
// for codes and contacts, controllastringagyb for name, address and city.
if (_clicursor.GetString("GYBUserCode")!= null && !_clicursor.GetString("GYBUserCode").equals("")) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
this.state = 52;
_cliusercode = "\""+mostCurrent._utils._controllastringaxml(processBA,_clicursor.GetString("GYBUserCode"),anywheresoftware.b4a.keywords.Common.False)+"\"";
if (true) break;

case 51:
this.state = 52;
_cliusercode = "null";
if (true) break;

case 52:
this.state = 57;
// The customer id is inserted bare, with no quotes: the cleaned GYBUserId text, or 0 when the
// column is empty.
if (_clicursor.GetString("GYBUserId")!= null && !_clicursor.GetString("GYBUserId").equals("")) { 
this.state = 54;
}else {
this.state = 56;
}if (true) break;

case 54:
this.state = 57;
_cliuserid = mostCurrent._utils._controllastringaxml(processBA,_clicursor.GetString("GYBUserId"),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 56:
this.state = 57;
_cliuserid = BA.NumberToString(0);
if (true) break;

case 57:
this.state = 62;
if (_clicursor.GetString("PartitaIva")!= null && !_clicursor.GetString("PartitaIva").equals("")) { 
this.state = 59;
}else {
this.state = 61;
}if (true) break;

case 59:
this.state = 62;
_clivat = "\""+mostCurrent._utils._controllastringaxml(processBA,_clicursor.GetString("PartitaIva"),anywheresoftware.b4a.keywords.Common.False)+"\"";
if (true) break;

case 61:
this.state = 62;
_clivat = "null";
if (true) break;

case 62:
this.state = 67;
if (_clicursor.GetString("CodiceFiscale")!= null && !_clicursor.GetString("CodiceFiscale").equals("")) { 
this.state = 64;
}else {
this.state = 66;
}if (true) break;

case 64:
this.state = 67;
_clitax = "\""+mostCurrent._utils._controllastringaxml(processBA,_clicursor.GetString("CodiceFiscale"),anywheresoftware.b4a.keywords.Common.False)+"\"";
if (true) break;

case 66:
this.state = 67;
_clitax = "null";
if (true) break;

case 67:
this.state = 72;
if (_clicursor.GetString("RagioneSociale")!= null && !_clicursor.GetString("RagioneSociale").equals("")) { 
this.state = 69;
}else {
this.state = 71;
}if (true) break;

case 69:
this.state = 72;
_clidesc = "\""+mostCurrent._utils._controllastringagyb(processBA,_clicursor.GetString("RagioneSociale"))+"\"";
if (true) break;

case 71:
this.state = 72;
_clidesc = "null";
if (true) break;

case 72:
this.state = 77;
if (_clicursor.GetString("Indirizzo")!= null && !_clicursor.GetString("Indirizzo").equals("")) { 
this.state = 74;
}else {
this.state = 76;
}if (true) break;

case 74:
this.state = 77;
_cliaddr = "\""+mostCurrent._utils._controllastringagyb(processBA,_clicursor.GetString("Indirizzo"))+"\"";
if (true) break;

case 76:
this.state = 77;
_cliaddr = "null";
if (true) break;

case 77:
this.state = 82;
if (_clicursor.GetString("Citta")!= null && !_clicursor.GetString("Citta").equals("")) { 
this.state = 79;
}else {
this.state = 81;
}if (true) break;

case 79:
this.state = 82;
_clicity = "\""+mostCurrent._utils._controllastringagyb(processBA,_clicursor.GetString("Citta"))+"\"";
if (true) break;

case 81:
this.state = 82;
_clicity = "null";
if (true) break;

case 82:
this.state = 87;
if (_clicursor.GetString("Cap")!= null && !_clicursor.GetString("Cap").equals("")) { 
this.state = 84;
}else {
this.state = 86;
}if (true) break;

case 84:
this.state = 87;
_clicap = "\""+mostCurrent._utils._controllastringaxml(processBA,_clicursor.GetString("Cap"),anywheresoftware.b4a.keywords.Common.False)+"\"";
if (true) break;

case 86:
this.state = 87;
_clicap = "null";
if (true) break;

case 87:
this.state = 92;
if (_clicursor.GetString("Provincia")!= null && !_clicursor.GetString("Provincia").equals("")) { 
this.state = 89;
}else {
this.state = 91;
}if (true) break;

case 89:
this.state = 92;
_cliprov = "\""+mostCurrent._utils._controllastringaxml(processBA,_clicursor.GetString("Provincia"),anywheresoftware.b4a.keywords.Common.False)+"\"";
if (true) break;

case 91:
this.state = 92;
_cliprov = "null";
if (true) break;

case 92:
this.state = 97;
if (_clicursor.GetString("Nazione")!= null && !_clicursor.GetString("Nazione").equals("")) { 
this.state = 94;
}else {
this.state = 96;
}if (true) break;

case 94:
this.state = 97;
_clinaz = "\""+mostCurrent._utils._controllastringaxml(processBA,_clicursor.GetString("Nazione"),anywheresoftware.b4a.keywords.Common.False)+"\"";
if (true) break;

case 96:
this.state = 97;
_clinaz = "null";
if (true) break;

case 97:
this.state = 102;
if (_clicursor.GetString("PEC")!= null && !_clicursor.GetString("PEC").equals("")) { 
this.state = 99;
}else {
this.state = 101;
}if (true) break;

case 99:
this.state = 102;
_clipec = "\""+mostCurrent._utils._controllastringaxml(processBA,_clicursor.GetString("PEC"),anywheresoftware.b4a.keywords.Common.False)+"\"";
if (true) break;

case 101:
this.state = 102;
_clipec = "null";
if (true) break;

case 102:
this.state = 107;
if (_clicursor.GetString("CUU")!= null && !_clicursor.GetString("CUU").equals("")) { 
this.state = 104;
}else {
this.state = 106;
}if (true) break;

case 104:
this.state = 107;
_clicuu = "\""+mostCurrent._utils._controllastringaxml(processBA,_clicursor.GetString("CUU"),anywheresoftware.b4a.keywords.Common.False)+"\"";
if (true) break;

case 106:
this.state = 107;
_clicuu = "null";
if (true) break;

case 107:
this.state = 108;
// Customer object. Every value is either a quoted string or null, except id, which is inserted
// bare.
_acrcli = "{ \"id\":"+_cliuserid+",\"code\":"+_cliusercode+",\"vatNumber\":"+_clivat+",\"taxCode\":"+_clitax+",\"description\":"+_clidesc+",\"address\":"+_cliaddr+",\"city\":"+_clicity+",\"zipCode\":"+_clicap+",\"province\":"+_cliprov+",\"country\":"+_clinaz+",\"pec\":"+_clipec+",\"intermediaryCode\":"+_clicuu+"  }";
// Running sum of the raw line totals, compared later with the header total to decide whether a
// document discount is sent.
_totaledarighe = 0;
if (true) break;

case 108:
// One "rows" entry per sale line
this.state = 141;
this.step178 = 1;
this.limit178 = (int) (_detcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 202;
if (true) break;

case 202:
this.state = 141;
if ((this.step178 > 0 && _i <= this.limit178) || (this.step178 < 0 && _i >= this.limit178)) this.state = 110;
if (true) break;

case 203:
this.state = 202;
_i = ((int)(0 + _i + this.step178)) ;
if (true) break;

case 110:
this.state = 111;
_detcursor.setPosition(_i);
_jsonprod = "";
_vat_amount = 0;
_net_amount = 0;
_gross_amount = 0;
_iva_per = 0;
_iva_per = _detcursor.GetDouble("ValoreIva");
_gross_amount = _detcursor.GetDouble("Totale");
_net_amount = _gross_amount*100/(_iva_per+100);
_vat_amount = mostCurrent._utils._round5up(processBA,_gross_amount-_net_amount,(int) (2));
_idprodlong = "";
_idprod = "";
// The product code defaults to IDProd as text. A zero id marks a free-text line, which is handled
// next.
_idprodlong = BA.NumberToString(_detcursor.GetLong("IDProd"));
_idprod = _idprodlong;
if (true) break;

case 111:
this.state = 114;
if ((_idprodlong).equals(BA.NumberToString(0))) { 
this.state = 113;
}if (true) break;

case 113:
// Products without an ID get a progressive code prefixed with the device serial
this.state = 114;
_idprodlong = mostCurrent._utils._gyb_getprogprodliberi(processBA);
_idprodlong = BA.NumberToString(Double.parseDouble(_idprodlong)+1);
// The counter is saved before the send, so every free line uses up a number even when the send
// later fails. For example, a stored 41 becomes 42, and the code becomes the device serial, then
// X, then 42.
mostCurrent._utils._gyb_setprogprodliberi(processBA,_idprodlong);
_idprod = BA.NumberToString(mostCurrent._main._disp_seriale_id)+"X"+_idprodlong;
if (true) break;

case 114:
this.state = 115;
_rifscontrino = "";
if (true) break;

case 115:
this.state = 124;
// A Rif_FatDiff that is neither empty nor 0 points to a receipt by NumDoc. Its Progressivo becomes
// receiptNumber, and its date and time become receiptDate, with slashes in the date turned into
// dashes and a T before OraDoc.
if ((_detcursor.GetString("Rif_FatDiff")).equals("0") == false && (_detcursor.GetString("Rif_FatDiff")).equals("") == false) { 
this.state = 117;
}else {
this.state = 123;
}if (true) break;

case 117:
this.state = 118;
_rifcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "SELECT Progressivo, DataDoc, OraDoc FROM Vendite_testa WHERE NumDoc = ?";
_rifcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2(_qry, new String[]{_detcursor.GetString("Rif_FatDiff")})));
if (true) break;

case 118:
this.state = 121;
// If the referenced receipt is missing, _rifscontrino stays empty and the row leaves out both
// receipt keys instead of sending nulls.
if (_rifcursor.getRowCount()>0) { 
this.state = 120;
}if (true) break;

case 120:
this.state = 121;
_rifcursor.setPosition((int) (0));
_nrscontrino = "";
_datascontr = "";
_nrscontrino = _rifcursor.GetString("Progressivo");
_datascontr = _rifcursor.GetString("DataDoc").replace("/","-")+"T"+_rifcursor.GetString("OraDoc");
_rifscontrino = "\"receiptNumber\": \""+_nrscontrino+"\",\"receiptDate\": \""+_datascontr+"\",";
if (true) break;

case 121:
this.state = 124;
_rifcursor.Close();
if (true) break;

case 123:
this.state = 124;
_rifscontrino = "\"receiptNumber\": null,\"receiptDate\": null,";
if (true) break;

case 124:
this.state = 125;
// Same nature rule as the VAT summary, this time reading NaturaIva.
_detvatkind = "null";
if (true) break;

case 125:
this.state = 132;
if (_iva_per==0) { 
this.state = 127;
}if (true) break;

case 127:
this.state = 128;
if (true) break;

case 128:
this.state = 131;
if (_detcursor.GetString("NaturaIva")!= null) { 
this.state = 130;
}if (true) break;

case 130:
this.state = 131;
_detvatkind = "\""+_detcursor.GetString("NaturaIva")+"\"";
if (true) break;

case 131:
this.state = 132;
if (true) break;

case 132:
this.state = 133;
_detvaloresconto = "0.00";
if (true) break;

case 133:
this.state = 136;
// Only a positive ScontoV is sent; zero or a negative value keeps the discount at 0.00.
if (_detcursor.GetDouble("ScontoV")>0) { 
this.state = 135;
}if (true) break;

case 135:
this.state = 136;
_detvaloresconto = mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(mostCurrent._utils._round5up(processBA,_detcursor.GetDouble("ScontoV"),(int) (2))));
if (true) break;

case 136:
this.state = 137;
// The unrounded line total is added before the JSON is built, so every row counts toward the
// comparison with TotaleV.
_totaledarighe = _totaledarighe+_detcursor.GetDouble("Totale");
// grossAmount takes the row's TotaleNetto and itemDescription the cleaned Desc. The license plate,
// ddt and unit keys are fixed nulls, and the receipt keys come from _rifscontrino.
_jsonprod = "{ \"code\":\""+_idprod+"\",\"grossAmount\":"+mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(mostCurrent._utils._round5up(processBA,_detcursor.GetDouble("TotaleNetto"),(int) (2))))+",\"quantity\":"+mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(mostCurrent._utils._round5up(processBA,_detcursor.GetDouble("Qta"),(int) (2))))+",\"itemPrice\":"+mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(mostCurrent._utils._round5up(processBA,_detcursor.GetDouble("Prezzo"),(int) (2))))+",\"itemDescription\":\""+mostCurrent._utils._controllastringagyb(processBA,_detcursor.GetString("Desc"))+"\",\"itemVatAmount\":"+mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(_detcursor.GetDouble("ValoreIva")))+",\"itemVatCode\":null,\"itemVatKind\":"+_detvatkind+",\"itemCodeType\": null,\"itemCodeValue\": null,\"licensePlate\": null,\"ddtNumber\": null,\"ddtDate\": null,"+_rifscontrino+"\"unit\": null,\"discount\": "+_detvaloresconto+"  }";
_acrdet = _acrdet+_jsonprod;
if (true) break;

case 137:
this.state = 140;
// Same comma rule as the VAT loop; with no rows the array is empty.
if (_i!=_detcursor.getRowCount()-1) { 
this.state = 139;
}if (true) break;

case 139:
this.state = 140;
_acrdet = _acrdet+",";
if (true) break;

case 140:
this.state = 203;
if (true) break;

case 141:
this.state = 142;
_pdfbytes = new byte[(int) (0)];
_strutils = new anywheresoftware.b4a.objects.StringUtils();
_fattfilename = "";
// The file name joins year, Logotipo and Progressivo padded with zeros to eight digits. For
// example, Progressivo 125 under NAC gives Documento_<anno>_NAC00000125.pdf.
_fattfilename = "Documento_"+BA.NumberToString(_fatt_anno)+"_"+_fatt_logotipo+mostCurrent._utils._riempistringasx(processBA,BA.NumberToString(_fatt_progressivo),(int) (8),"0")+".pdf";
if (true) break;

case 142:
this.state = 145;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir+"/Archivio_Fatture",_fattfilename))) { 
this.state = 144;
}if (true) break;

case 144:
// Generates the invoice PDF when it is not archived yet
this.state = 145;
_mpdf = new makepdf();
_mpdf._initialize(processBA);
// The read in state 145 looks only in Archivio_Fatture under targetdir, under the name built
// above, so the generated file has to land there.
_mpdf._generafattura(anywheresoftware.b4a.keywords.Common.False,_fatt_logotipo,_fatt_progressivo,_fatt_datadoc,_fatt_anno,_fatt_ncassa,_fatt_nchiusura,_fatt_idintfiscale,_fatt_idazienda,_fatt_idcliente,_fatt_devicecliente);
if (true) break;

case 145:
this.state = 146;
// Reading fails with an exception if the file is still absent. The catch state then closes the
// cursors and fires the completion with False.
_pdfbytes = _readfile_asbyte(mostCurrent._main._targetdir+"/Archivio_Fatture",_fattfilename);
_pdfstring = "";
// The Base64 text of the whole PDF goes into docPdf, so the size of the payload grows with the
// file.
_pdfstring = _strutils.EncodeBase64(_pdfbytes);
// Transaction id: company id + device serial + progressive padded to 6 digits
_transaction_id = (long)(Double.parseDouble(mostCurrent._main._company_id+BA.NumberToString(mostCurrent._main._disp_seriale_id)+mostCurrent._utils._riempistringasx(processBA,BA.NumberToString(_transaction_id),(int) (6),"0")));
_locationstring = "";
_strsezionale = "";
if (true) break;

case 146:
this.state = 149;
// A non-blank sezionale is appended as a slash and its value, both to the complete document number
// and to the reversed document number of credit notes.
if ((mostCurrent._main._sezionalefatture.trim()).equals("") == false) { 
this.state = 148;
}if (true) break;

case 148:
this.state = 149;
_strsezionale = "/"+mostCurrent._main._sezionalefatture;
if (true) break;

case 149:
this.state = 150;
_completedocprefix = "";
_datetimedoc = "";
// For example, Logotipo NAC, Progressivo 125 and sezionale A give NAC00000125/A. docNumber still
// sends the bare Progressivo.
_completedocprefix = _fatt_logotipo+mostCurrent._utils._riempistringasx(processBA,BA.NumberToString(_fatt_progressivo),(int) (8),"0")+_strsezionale;
// Only the date part is sent: the time is fixed at midnight, and slashes become dashes.
_datetimedoc = _tescursor.GetString("DataDoc").replace("/","-")+"T00:00:00";
_totalev = 0;
_scontov = 0;
_totalev = _tescursor.GetDouble("TotaleV");
_causale = "null";
if (true) break;

case 150:
this.state = 157;
// A null or blank Causale leaves the note as the literal null. Otherwise it is cleaned and quoted,
// like the customer fields.
if (_tescursor.GetString("Causale")!= null) { 
this.state = 152;
}if (true) break;

case 152:
this.state = 153;
if (true) break;

case 153:
this.state = 156;
if ((_tescursor.GetString("Causale").trim()).equals("") == false) { 
this.state = 155;
}if (true) break;

case 155:
this.state = 156;
_causale = "\""+mostCurrent._utils._controllastringagyb(processBA,_tescursor.GetString("Causale"))+"\"";
if (true) break;

case 156:
this.state = 157;
if (true) break;

case 157:
// A discount is sent only when the lines do not add up to the document total
this.state = 168;
if (mostCurrent._utils._round5up(processBA,_totaledarighe,(int) (2))!=mostCurrent._utils._round5up(processBA,_totalev,(int) (2))) { 
this.state = 159;
}else {
this.state = 167;
}if (true) break;

case 159:
this.state = 160;
if (true) break;

case 160:
this.state = 165;
// For lines from Vendite_det, the header's ValoreSconto is sent as it is. For lines from
// Vendite_det_MenuFissi the gap is derived: lines summing 50.00 against a TotaleV of 45.00 give
// 5.00.
if (_readfrommenufissi==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 162;
}else {
this.state = 164;
}if (true) break;

case 162:
this.state = 165;
_scontov = _tescursor.GetDouble("ValoreSconto");
if (true) break;

case 164:
this.state = 165;
_scontov = _totaledarighe-_totalev;
if (true) break;

case 165:
this.state = 168;
if (true) break;

case 167:
this.state = 168;
_scontov = 0;
if (true) break;

case 168:
this.state = 169;
_gyb_doctype = "61";
if (true) break;

case 169:
this.state = 174;
// Logotipo NAC is sent as docType 62, and every other logotype as 61.
if ((_fatt_logotipo).equals("NAC") == false) { 
this.state = 171;
}else {
this.state = 173;
}if (true) break;

case 171:
this.state = 174;
_gyb_doctype = "61";
if (true) break;

case 173:
this.state = 174;
_gyb_doctype = "62";
if (true) break;

case 174:
this.state = 175;
_gyb_campinotacredito = "";
if (true) break;

case 175:
this.state = 182;
if ((_gyb_doctype).equals("62")) { 
this.state = 177;
}if (true) break;

case 177:
// Credit notes reference the reversed invoice
this.state = 178;
_tesfattrifcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The reversed invoice is the header whose NumDoc equals this header's EvasoBarOra. Its
// EvasoBarData holds the transaction id written there when that invoice was sent successfully
// (state 185), and that id is inserted without quotes.
_tesfattrifcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2("SELECT * FROM Vendite_Testa WHERE NumDoc = ?", new String[]{_tescursor.GetString("EvasoBarOra")})));
if (true) break;

case 178:
this.state = 181;
// With no matching header, the three reversed-document keys are left out of the payload.
if (_tesfattrifcursor.getRowCount()!=0) { 
this.state = 180;
}if (true) break;

case 180:
this.state = 181;
_tesfattrifcursor.setPosition((int) (0));
_reverseddoctransactionid = _tesfattrifcursor.GetString("EvasoBarData");
_reverseddocnumber = _tesfattrifcursor.GetString("Logotipo")+mostCurrent._utils._riempistringasx(processBA,_tesfattrifcursor.GetString("Progressivo"),(int) (8),"0")+_strsezionale;
_reverseddocdate = _tesfattrifcursor.GetString("DataDoc").replace("/","-")+"T00:00:00";
_gyb_campinotacredito = "\"reversedDocTransactionId\":"+_reverseddoctransactionid+",\"reversedDocNumber\":\""+_reverseddocnumber+"\",\"reversedDocDate\":\""+_reverseddocdate+"\",";
if (true) break;

case 181:
this.state = 182;
_tesfattrifcursor.Close();
if (true) break;

case 182:
this.state = 183;
// The logged copy of the payload puts <PDF> in place of the Base64 document.
anywheresoftware.b4a.keywords.Common.LogImpl("4163512900","{\"transactionId\":"+BA.NumberToString(_transaction_id)+",\"recoverCode\":\""+_recover_code+"\",\"docNumber\":"+BA.NumberToString(_fatt_progressivo)+",\"completeDocNumber\":\""+_completedocprefix+"\",\"docDate\":\""+_datetimedoc+"\",\"docPdf\":\"<PDF>\",\"docType\":"+_gyb_doctype+","+_gyb_campinotacredito+"\"customer\": "+_acrcli+",\"rows\": ["+_acrdet+"],\"vats\": ["+_acriva+"], \"discount\":"+mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(mostCurrent._utils._round5up(processBA,_scontov,(int) (2))))+",\"total\":"+mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(mostCurrent._utils._round5up(processBA,_totalev,(int) (2))))+",\"note\":"+_causale+" }",0);
// _ritorno starts True, and only a 400 error code in the failure text turns it False. It is the
// first value of the completion.
_ritorno = anywheresoftware.b4a.keywords.Common.True;
_payload = "";
_payload = "{\"transactionId\":"+BA.NumberToString(_transaction_id)+",\"recoverCode\":\""+_recover_code+"\",\"docNumber\":"+BA.NumberToString(_fatt_progressivo)+",\"completeDocNumber\":\""+_completedocprefix+"\",\"docDate\":\""+_datetimedoc+"\",\"docPdf\":\""+_pdfstring+"\",\"docType\":"+_gyb_doctype+","+_gyb_campinotacredito+"\"customer\": "+_acrcli+",\"rows\": ["+_acrdet+"],\"vats\": ["+_acriva+"], \"discount\":"+mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(mostCurrent._utils._round5up(processBA,_scontov,(int) (2))))+",\"total\":"+mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(mostCurrent._utils._round5up(processBA,_totalev,(int) (2))))+",\"note\":"+_causale+" }";
// The full payload, PDF included, is written to PAYLOAD_FATTURA.txt in the default external
// folder, replacing the file left by the previous send.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"PAYLOAD_FATTURA.txt",_payload);
_succinvio = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("4163512945","GetYourBill invio fattura "+_recover_code+" progressivo "+BA.NumberToString(_fatt_progressivo),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
_jif = new httpjob();
_jif._initialize(processBA,"SendXft",gybservice.getObject());
_jif._poststring(mostCurrent._main._gyb_netpath+"/Doc",_payload);
// The bearer value is the access token refreshed at the start of this sub; the request times out
// after 20000 ms.
_jif._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._main._gyb_access_token);
_jif._getrequest().SetContentType("application/json");
_jif._getrequest().setTimeout((int) (20000));
anywheresoftware.b4a.keywords.Common.LogImpl("4163512953",_payload,0);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jif);
this.state = 204;
return;

case 204:
this.state = 183;
_jif = (httpjob) result[0];
_errstr = "";
if (true) break;

case 183:
this.state = 198;
if (_jif._success) { 
this.state = 185;
}else {
this.state = 187;
}if (true) break;

case 185:
this.state = 198;
_rispmsg = _jif._getstring();
// On success the header is marked as sent and not yet delivered (InviatoGYB 1, InviatoSDI 0), gets
// the composed transaction id in EvasoBarData and the recover code, and has #ERR# removed from
// NoteExtra. The header then drops out of the pending-send query and enters the status-check
// query.
mostCurrent._main._ssql.ExecNonQuery2("UPDATE Vendite_Testa SET EvasoBarData = '"+BA.NumberToString(_transaction_id)+"' , InviatoGYB = '1',InviatoSDI = '0', RecoverCode = ?, NoteExtra = REPLACE(NoteExtra,'#ERR#','') WHERE Logotipo = ? AND Progressivo = "+BA.NumberToString(_fatt_progressivo)+" AND Anno = '"+BA.NumberToString(_fatt_anno)+"' AND DataDoc = ? AND nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_recover_code,_fatt_logotipo,_fatt_datadoc}));
anywheresoftware.b4a.keywords.Common.LogImpl("4163512971","GetyourBill fattura "+_recover_code+" progressivo "+BA.NumberToString(_fatt_progressivo)+" inviata",anywheresoftware.b4a.keywords.Common.Colors.Green);
if (true) break;

case 187:
this.state = 188;
// The failure text comes from two places: the job's own error message, kept for the log, and the
// last message recorded by httputils2service, which is parsed for the user and returned.
_errgen = _jif._errormessage;
if (true) break;

case 188:
this.state = 197;
// Errors raised while reporting are caught by state 196, which skips the rest of the report and
// goes on to cleanup.
this.catchState = 196;
this.state = 190;
if (true) break;

case 190:
this.state = 191;
this.catchState = 196;
_errstr = mostCurrent._httputils2service._lasterrormessage;
if (true) break;

case 191:
this.state = 194;
// Only a 400 in the error text makes the completion report False. Other failures keep True and
// still carry the error text.
if (_errstr.contains("\"errorCode\":400")) { 
this.state = 193;
}if (true) break;

case 193:
this.state = 194;
_ritorno = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 194:
this.state = 197;
// Shows the parsed message through main's StampaMessageBox. _gyb_errorediritorno returns an empty
// string when the text is not JSON of a known shape.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"StampaMessageBox",(Object)(_gyb_errorediritorno(_errstr)));
anywheresoftware.b4a.keywords.Common.LogImpl("4163512990","GYBServie GYB_InviaFattura: Impossibile inviare la fattura ",anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("4163512991",_errgen,anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("4163512992",_gyb_errorediritorno(_errstr),anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) break;

case 196:
this.state = 197;
this.catchState = 205;
if (true) break;

case 197:
this.state = 198;
this.catchState = 205;
if (true) break;

case 198:
this.state = -1;
this.catchState = 0;
// Common exit for success and failure: the job is released, all four cursors are closed, and the
// completion fires with _ritorno and the error text, which is empty on success.
_succinvio = _jif._success;
_jif._release();
_tescursor.Close();
_ivacursor.Close();
_detcursor.Close();
_clicursor.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_mymodule,"GYB_InviaFattura_completed",(Object)(_ritorno),(Object)(_errstr));
if (true) break;

case 205:
this.state = -1;
this.catchState = 0;
_tescursor.Close();
_ivacursor.Close();
_detcursor.Close();
_clicursor.Close();
// Exception exit: the message comes from the last recorded exception, and the result is False.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_mymodule,"GYB_InviaFattura_completed",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()));
if (true) break;

}
} 
       catch (Exception e) {
			if (catchState == 0) throw e;
			this.state = catchState;
			processBA.setLastException(e);
		}
		}
	}
}
/**
 * Starts the status check for one header by NumDoc. The result reaches _callback as
 * GYB_AggiornaStatoFatturaInviata_completed, with the job's success and its HTTP status code.
 */
public static void  _gyb_aggiornastatofatturainviata(Object _callback,String _numdoc) throws Exception{
ResumableSub_GYB_AggiornaStatoFatturaInviata rsub = new ResumableSub_GYB_AggiornaStatoFatturaInviata(null,_callback,_numdoc);
rsub.resume(processBA, null);
}
/**
 * Reads the RecoverCode, asks the service for the document state and writes the outcome into
 * InviatoSDI and NoteExtra. It makes no token request of its own, so the access token in main must
 * already be fresh; GYB_ControllaStatoFattureInviate refreshes it first.
 */
public static class  ResumableSub_GYB_AggiornaStatoFatturaInviata extends BA.ResumableSub {
public ResumableSub_GYB_AggiornaStatoFatturaInviata(gybservice parent,Object _callback,String _numdoc) {
this.parent = parent;
this._callback = _callback;
this._numdoc = _numdoc;
}
gybservice parent;
Object _callback;
String _numdoc;
String _recovercode = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _fcur = null;
boolean _fatturainviatasdi = false;
httpjob _j2 = null;
String _json = "";
JSONParser _jsonp = null;
String _intermediaryerrormessage = "";
String _deliverydatetime = "";
String _sdierrormessage = "";
String _impossibledeliverydatetime = "";
String _noteextra = "";
anywheresoftware.b4a.objects.collections.Map _mymap = null;
boolean _gyb_richiestaaccesstoken_response = false;
int _statuscode = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_recovercode = "";
_fcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A missing header leaves the recover code empty, and the request then goes to /Doc/State/ with
// nothing after the slash.
_fcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2("SELECT RecoverCode FROM Vendite_Testa WHERE NumDoc = ?", new String[]{_numdoc})));
if (true) break;

case 1:
this.state = 4;
if (_fcur.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_fcur.setPosition((int) (0));
_recovercode = _fcur.GetString("RecoverCode");
if (true) break;

case 4:
// Asks the service for the delivery state of the invoice
this.state = 5;
_fcur.Close();
_fatturainviatasdi = anywheresoftware.b4a.keywords.Common.False;
_j2 = new httpjob();
_j2._initialize(processBA,"C4",gybservice.getObject());
_j2._download(mostCurrent._main._gyb_netpath+"/Doc/State/"+_recovercode);
_j2._getrequest().SetHeader("Accept","application/json");
_j2._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._main._gyb_access_token);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j2);
this.state = 25;
return;

case 25:
this.state = 5;
_j2 = (httpjob) result[0];
if (true) break;

case 5:
this.state = 24;
if (_j2._success) { 
this.state = 7;
}else {
this.state = 23;
}if (true) break;

case 7:
this.state = 8;
_json = "";
_jsonp = new JSONParser();
_intermediaryerrormessage = "";
_deliverydatetime = "";
_sdierrormessage = "";
_impossibledeliverydatetime = "";
_noteextra = "";
_json = _j2._getstring();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_jsonp.Initialize(_json);
_mymap = _jsonp.NextObject();
// A missing key or a JSON null becomes the text null through BA.ObjectToString, which is why the
// checks below compare against "null".
_intermediaryerrormessage = BA.ObjectToString(_mymap.Get((Object)("intermediaryErrorMessage")));
_deliverydatetime = BA.ObjectToString(_mymap.Get((Object)("deliveryDateTime")));
_sdierrormessage = BA.ObjectToString(_mymap.Get((Object)("sdiErrorMessage")));
_impossibledeliverydatetime = BA.ObjectToString(_mymap.Get((Object)("impossibleDeliveryDateTime")));
if (true) break;

case 8:
this.state = 21;
// A delivery time marks the invoice as delivered. InviatoSDI becomes 1, which takes the header out
// of the status-check query, and NoteExtra holds that time.
if ((_deliverydatetime).equals("null") == false) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 21;
mostCurrent._main._ssql.ExecNonQuery2("UPDATE Vendite_Testa SET InviatoSDI = '1', NoteExtra = ? WHERE NumDoc = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_deliverydatetime,_numdoc}));
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 20;
// Otherwise NoteExtra gets the first message present, in this order: impossible-delivery time, SDI
// error, intermediary error. When none is present, NoteExtra is cleared to empty.
if ((_impossibledeliverydatetime).equals("null") == false) { 
this.state = 15;
}else if((_sdierrormessage).equals("null") == false) { 
this.state = 17;
}else if((_intermediaryerrormessage).equals("null") == false) { 
this.state = 19;
}if (true) break;

case 15:
this.state = 20;
_noteextra = _impossibledeliverydatetime;
if (true) break;

case 17:
this.state = 20;
_noteextra = _sdierrormessage;
if (true) break;

case 19:
this.state = 20;
_noteextra = _intermediaryerrormessage;
if (true) break;

case 20:
this.state = 21;
// NoteExtra is concatenated into the SQL after utils._controllastringaquery, while NumDoc is bound
// as a parameter.
mostCurrent._main._ssql.ExecNonQuery2("UPDATE Vendite_Testa SET NoteExtra = '"+mostCurrent._utils._controllastringaquery(processBA,_noteextra)+"' WHERE NumDoc = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_numdoc}));
if (true) break;

case 21:
this.state = 24;
_j2._release();
if (true) break;

case 23:
this.state = 24;
_j2._release();
if (true) break;

case 24:
this.state = -1;
// The completion carries the job's success flag and status code; a 503 here makes
// GYB_ControllaStatoFattureInviate stop its loop.
_gyb_richiestaaccesstoken_response = _j2._success;
_statuscode = _j2._statuscode;
_j2._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_callback,"GYB_AggiornaStatoFatturaInviata_completed",(Object)(_gyb_richiestaaccesstoken_response),(Object)(_statuscode));
if (true) break;

}
    }
}
}
public static void _gyb_aggiornastatofatturainviata_completed(boolean _response,int _statuscode) throws Exception{
}
/**
 * Entry point run by the timer tick. Every exit of the sub delivers its completion to this service
 * as GYB_ControllaStatoFattureInviate_completed, which has no arguments.
 */
public static void  _gyb_controllastatofattureinviate() throws Exception{
ResumableSub_GYB_ControllaStatoFattureInviate rsub = new ResumableSub_GYB_ControllaStatoFattureInviate(null);
rsub.resume(processBA, null);
}
/**
 * Refreshes the token once, then checks each header that was sent but not delivered, one at a
 * time, waiting for each check before starting the next.
 */
public static class  ResumableSub_GYB_ControllaStatoFattureInviate extends BA.ResumableSub {
public ResumableSub_GYB_ControllaStatoFattureInviate(gybservice parent) {
this.parent = parent;
}
gybservice parent;
int limit34;
int step34;
anywheresoftware.b4a.sql.SQL.CursorWrapper _gyb_cursor_datifatt = null;
String _qry = "";
boolean _tokensucc = false;
String _payload = "";
httpjob _j = null;
String _json = "";
JSONParser _jsonp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _i = 0;
boolean _aggstatus = false;
int _aggstatuscode = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Invoices already sent to the service but not yet delivered to SDI
this.state = 1;
_gyb_cursor_datifatt = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
_qry = "SELECT\t\tAnagrafica_EntitaContabili.GYBLocationID AS GYBLocationID, Vendite_testa.NumDoc AS NumDoc, Vendite_testa.RecoverCode AS RecoverCode, Vendite_testa.Logotipo AS Logotipo, Vendite_testa.Progressivo AS Progressivo, Vendite_testa.Anno AS Anno, Vendite_testa.ValoreSconto AS ValoreSconto, Vendite_testa.IDCliente AS IDCliente, Vendite_testa.DeviceCliente AS DeviceCliente FROM\t\tVendite_testa LEFT OUTER JOIN Anagrafica_EntitaContabili ON Vendite_testa.IDCliente = Anagrafica_EntitaContabili.ID AND Vendite_testa.ID_Azienda = Anagrafica_EntitaContabili.IDAzienda AND Vendite_testa.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE\t\tVendite_testa.ID_Azienda = "+mostCurrent._main._company_id+" AND Vendite_testa.InviatoGYB = '1' AND Vendite_testa.InviatoSDI = '0' ";
_gyb_cursor_datifatt = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 1:
this.state = 4;
// Nothing to check, so no token request is made.
if (_gyb_cursor_datifatt.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_gyb_cursor_datifatt.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,gybservice.getObject(),"GYB_ControllaStatoFattureInviate_completed");
return;

case 4:
this.state = 5;
_tokensucc = anywheresoftware.b4a.keywords.Common.False;
// Same token refresh as in GYB_InviaFattura, using the persisted refresh token. The new access
// token then serves every GYB_AggiornaStatoFatturaInviata call in the loop.
_payload = "{"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"token"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+": "+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+mostCurrent._utils._gyb_getrefreshtoken(processBA)+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"}";
_j = new httpjob();
_j._initialize(processBA,"",gybservice.getObject());
_j._getrequest().setTimeout((int) (10000));
_j._poststring(mostCurrent._main._gyb_netpath+"/Token",_payload);
_j._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 19;
return;

case 19:
this.state = 5;
_j = (httpjob) result[0];
if (true) break;

case 5:
this.state = 10;
if (_j._success) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
_json = "";
_jsonp = new JSONParser();
_json = _j._getstring();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_jsonp.Initialize(_json);
_mymap = _jsonp.NextObject();
mostCurrent._main._gyb_access_token = BA.ObjectToString(_mymap.Get((Object)("access_token")));
mostCurrent._main._gyb_refresh_token = BA.ObjectToString(_mymap.Get((Object)("refresh_token")));
mostCurrent._utils._gyb_setrefreshtoken(processBA,mostCurrent._main._gyb_refresh_token);
if (true) break;

case 9:
this.state = 10;
// A token failure ends the whole check; no header is queried.
_gyb_cursor_datifatt.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,gybservice.getObject(),"GYB_ControllaStatoFattureInviate_completed");
return;

case 10:
this.state = 11;
_tokensucc = _j._success;
_j._release();
if (true) break;

case 11:
this.state = 18;
this.step34 = 1;
this.limit34 = (int) (_gyb_cursor_datifatt.getRowCount()-1);
_i = (int) (0) ;
this.state = 20;
if (true) break;

case 20:
this.state = 18;
if ((this.step34 > 0 && _i <= this.limit34) || (this.step34 < 0 && _i >= this.limit34)) this.state = 13;
if (true) break;

case 21:
this.state = 20;
_i = ((int)(0 + _i + this.step34)) ;
if (true) break;

case 13:
this.state = 14;
_gyb_cursor_datifatt.setPosition(_i);
// Passes this service as the callback, so the completion lands on the empty handler below and
// resumes this loop through WaitFor. NumDoc is read as a long and sent as text.
_gyb_aggiornastatofatturainviata(gybservice.getObject(),BA.NumberToString(_gyb_cursor_datifatt.GetLong("NumDoc")));
anywheresoftware.b4a.keywords.Common.WaitFor("gyb_aggiornastatofatturainviata_completed", processBA, this, null);
this.state = 22;
return;

case 22:
this.state = 14;
_aggstatus = (Boolean) result[0];
_aggstatuscode = (Integer) result[1];
if (true) break;

case 14:
// Stops checking when the service answers 503
this.state = 17;
// Failure with a 503 breaks out to state 18, so the remaining headers wait for the next tick. Any
// other failure moves on to the next header.
if (_aggstatus==anywheresoftware.b4a.keywords.Common.False && _aggstatuscode==503) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
this.state = 18;
if (true) break;

case 17:
this.state = 21;
if (true) break;

case 18:
this.state = -1;
_gyb_cursor_datifatt.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,gybservice.getObject(),"GYB_ControllaStatoFattureInviate_completed");
if (true) break;

}
    }
}
}
public static void _gyb_controllastatofattureinviate_completed() throws Exception{
}
/**
 * Entry point run by the timer tick when automatic forwarding is on. Its completion is sent to
 * this service as GYB_InviaFattureSospese_completed.
 */
public static void  _gyb_inviafatturesospese() throws Exception{
ResumableSub_GYB_InviaFattureSospese rsub = new ResumableSub_GYB_InviaFattureSospese(null);
rsub.resume(processBA, null);
}
/**
 * Sends every unsent invoice-type header one at a time: it fetches or reuses a recover code, then
 * sends the invoice and waits for the result before moving on.
 */
public static class  ResumableSub_GYB_InviaFattureSospese extends BA.ResumableSub {
public ResumableSub_GYB_InviaFattureSospese(gybservice parent) {
this.parent = parent;
}
gybservice parent;
anywheresoftware.b4a.sql.SQL.CursorWrapper _gyb_cursor_datifatt = null;
String _qry = "";
int _i = 0;
String _gyb_recovercode = "";
long _gybtransactionid = 0L;
String _recovercode = "";
boolean _completed = false;
String _gybmessage = "";
int step10;
int limit10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Invoices not yet sent to the service
this.state = 1;
_gyb_cursor_datifatt = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
// Eligible logotypes are those listed in Flag_Azienda under Logotipo_Fat or Logotipo_Fat_Conti,
// plus NAC, limited to the company set in main.
_qry = "SELECT\t\tAnagrafica_EntitaContabili.GYBLocationID AS GYBLocationID, Vendite_testa.Logotipo AS Logotipo, Vendite_testa.Progressivo AS Progressivo, Vendite_testa.DataDoc AS DataDoc, Vendite_testa.Anno AS Anno, Vendite_testa.nCassa AS nCassa, Vendite_testa.nChiusura AS nChiusura, Vendite_testa.IDIntFiscale AS IDIntFiscale, Vendite_testa.ValoreSconto AS ValoreSconto, Vendite_testa.IDCliente AS IDCliente, Vendite_testa.RecoverCode AS RecoverCode, Vendite_testa.DeviceCliente AS DeviceCliente FROM\t\tVendite_testa LEFT OUTER JOIN Anagrafica_EntitaContabili ON Vendite_testa.IDCliente = Anagrafica_EntitaContabili.ID AND Vendite_testa.ID_Azienda = Anagrafica_EntitaContabili.IDAzienda AND Vendite_testa.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE\t\tVendite_testa.ID_Azienda = "+mostCurrent._main._company_id+" AND Vendite_testa.InviatoGYB = '0' AND (Vendite_testa.Logotipo IN (SELECT Logotipo_Fat FROM Flag_Azienda) OR Vendite_testa.Logotipo IN (SELECT Logotipo_Fat_Conti FROM Flag_Azienda)  OR Vendite_testa.Logotipo = 'NAC' ) ";
_gyb_cursor_datifatt = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 1:
this.state = 4;
if (_gyb_cursor_datifatt.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_gyb_cursor_datifatt.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,gybservice.getObject(),"GYB_InviaFattureSospese_completed");
return;

case 4:
this.state = 19;
this.step10 = 1;
this.limit10 = (int) (_gyb_cursor_datifatt.getRowCount()-1);
_i = (int) (0) ;
this.state = 20;
if (true) break;

case 20:
this.state = 19;
if ((this.step10 > 0 && _i <= this.limit10) || (this.step10 < 0 && _i >= this.limit10)) this.state = 6;
if (true) break;

case 21:
this.state = 20;
_i = ((int)(0 + _i + this.step10)) ;
if (true) break;

case 6:
this.state = 7;
_gyb_recovercode = "";
_gybtransactionid = 0L;
_gyb_cursor_datifatt.setPosition(_i);
if (true) break;

case 7:
this.state = 18;
// A blank stored RecoverCode triggers a request to the service by Progressivo; the answer arrives
// through GYB_RichiediRecoverCode_completed.
if ((_gyb_cursor_datifatt.GetString("RecoverCode").trim()).equals("")) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
_gyb_richiedirecovercode(gybservice.getObject(),_gyb_cursor_datifatt.GetLong("Progressivo"));
anywheresoftware.b4a.keywords.Common.WaitFor("gyb_richiedirecovercode_completed", processBA, this, null);
this.state = 22;
return;

case 22:
this.state = 10;
_recovercode = (String) result[0];
if (true) break;

case 10:
this.state = 15;
if (_recovercode.equals("")) { 
this.state = 12;
}if (true) break;

case 12:
// No recover code: skip this invoice
this.state = 15;
this.state = 21;
if (true) break;

case 15:
this.state = 18;
_gyb_recovercode = _recovercode;
// The new code is saved at once, keyed by Logotipo, Anno and Progressivo, so a later pass reuses
// it instead of asking again.
mostCurrent._main._ssql.ExecNonQuery2("UPDATE Vendite_Testa SET RecoverCode = ? WHERE Logotipo = ? AND Anno = ? AND Progressivo = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_gyb_recovercode,_gyb_cursor_datifatt.GetString("Logotipo"),_gyb_cursor_datifatt.GetString("Anno"),_gyb_cursor_datifatt.GetString("Progressivo")}));
if (true) break;

case 17:
this.state = 18;
_gyb_recovercode = _gyb_cursor_datifatt.GetString("RecoverCode").trim();
if (true) break;

case 18:
this.state = 21;
// The next transaction counter is the stored value plus 1, so a stored 44 gives 45. It is stored
// back only after the send completes, whatever the outcome, so each attempt uses a new number.
_gybtransactionid = (long) Double.parseDouble(mostCurrent._utils._gyb_gettransactionid(processBA))+1L;
// Arguments follow the order that GYB_InviaFattura reads in its state 0. The company id comes from
// main rather than from the cursor.
_gyb_inviafattura(gybservice.getObject(),new Object[]{(Object)(_gybtransactionid),(Object)(_gyb_recovercode),(Object)(_gyb_cursor_datifatt.GetString("Logotipo")),(Object)(_gyb_cursor_datifatt.GetString("Progressivo")),(Object)(_gyb_cursor_datifatt.GetString("DataDoc")),(Object)(_gyb_cursor_datifatt.GetString("Anno")),(Object)(_gyb_cursor_datifatt.GetString("nCassa")),(Object)(_gyb_cursor_datifatt.GetString("nChiusura")),(Object)(_gyb_cursor_datifatt.GetString("IDIntFiscale")),(Object)(mostCurrent._main._company_id),(Object)(_gyb_cursor_datifatt.GetString("ValoreSconto")),(Object)(_gyb_cursor_datifatt.GetString("IDCliente")),(Object)(_gyb_cursor_datifatt.GetString("DeviceCliente"))});
anywheresoftware.b4a.keywords.Common.WaitFor("gyb_inviafattura_completed", processBA, this, null);
this.state = 23;
return;

case 23:
this.state = 21;
_completed = (Boolean) result[0];
_gybmessage = (String) result[1];
mostCurrent._utils._gyb_settransactionid(processBA,BA.NumberToString(_gybtransactionid));
if (true) break;

case 19:
this.state = -1;
_gyb_cursor_datifatt.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,gybservice.getObject(),"GYB_InviaFattureSospese_completed");
if (true) break;

}
    }
}
}
public static void _gyb_inviafatturesospese_completed() throws Exception{
}
/**
 * Timer event. It runs one pass of sending and status checking as a resumable sub.
 */
public static void  _gyb_resendtimer_tick() throws Exception{
ResumableSub_GYB_ResendTimer_Tick rsub = new ResumableSub_GYB_ResendTimer_Tick(null);
rsub.resume(processBA, null);
}
public static class  ResumableSub_GYB_ResendTimer_Tick extends BA.ResumableSub {
public ResumableSub_GYB_ResendTimer_Tick(gybservice parent) {
this.parent = parent;
}
gybservice parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
// The timer is paused while the pending invoices are processed
this.state = 1;
_gyb_resendtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
if (true) break;

case 4:
this.state = 7;
// Sending runs only when main._hasinoltroautofatture is true; the status check follows in either
// case.
if (mostCurrent._main._hasinoltroautofatture) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_gyb_inviafatturesospese();
anywheresoftware.b4a.keywords.Common.WaitFor("gyb_inviafatturesospese_completed", processBA, this, null);
this.state = 11;
return;

case 11:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
_gyb_controllastatofattureinviate();
anywheresoftware.b4a.keywords.Common.WaitFor("gyb_controllastatofattureinviate_completed", processBA, this, null);
this.state = 12;
return;

case 12:
this.state = 10;
if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
// An exception raised while this sub runs is written to the log file under targetdir with the
// LOG_servizio_gyb prefix, and the timer is then re-enabled in state 10.
mostCurrent._dbutils._scrivilog(processBA,mostCurrent._main._targetdir,"LOG_servizio_gyb-> "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
// This is the only place the timer is re-enabled. It stays off until both awaited completions
// arrive or the catch state runs, so a second pass cannot start while one is in progress.
_gyb_resendtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

            }
        } 
        catch (Exception e) {
			if (catchState == 0) throw e;
			this.state = catchState;
			processBA.setLastException(e);
		}
        }
    }
}
/**
 * Requests a recover code for invoice Progressivo _progrfatt and delivers it, or an empty string,
 * to _callback as GYB_RichiediRecoverCode_completed.
 */
public static void  _gyb_richiedirecovercode(Object _callback,long _progrfatt) throws Exception{
ResumableSub_GYB_RichiediRecoverCode rsub = new ResumableSub_GYB_RichiediRecoverCode(null,_callback,_progrfatt);
rsub.resume(processBA, null);
}
public static class  ResumableSub_GYB_RichiediRecoverCode extends BA.ResumableSub {
public ResumableSub_GYB_RichiediRecoverCode(gybservice parent,Object _callback,long _progrfatt) {
this.parent = parent;
this._callback = _callback;
this._progrfatt = _progrfatt;
}
gybservice parent;
Object _callback;
long _progrfatt;
String _recovercode = "";
String _payload = "";
httpjob _j = null;
String _json = "";
JSONParser _jsonp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
boolean _tokensucc = false;
httpjob _j2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_recovercode = "";
// Unlike the other token requests, this one sends the refresh token held in main and uses a 5000
// ms timeout.
_payload = "{"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"token"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+": "+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+mostCurrent._main._gyb_refresh_token+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"}";
_j = new httpjob();
_j._initialize(processBA,"",gybservice.getObject());
_j._getrequest().setTimeout((int) (5000));
_j._poststring(mostCurrent._main._gyb_netpath+"/Token",_payload);
_j._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 17;
return;

case 17:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
this.state = 6;
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_json = "";
_jsonp = new JSONParser();
_json = _j._getstring();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_jsonp.Initialize(_json);
_mymap = _jsonp.NextObject();
mostCurrent._main._gyb_access_token = BA.ObjectToString(_mymap.Get((Object)("access_token")));
mostCurrent._main._gyb_refresh_token = BA.ObjectToString(_mymap.Get((Object)("refresh_token")));
mostCurrent._utils._gyb_setrefreshtoken(processBA,mostCurrent._main._gyb_refresh_token);
if (true) break;

case 5:
this.state = 6;
// A failed token request only shows a translated toast with the job's error. The sub then skips
// the recover-code request and reports an empty code.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._utils._traduciparole(processBA,"Impossibile raggiungere il servizio. Controllare la connessione."+_j._errormessage,mostCurrent._main._linguamate)),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 6:
this.state = 7;
_tokensucc = _j._success;
_j._release();
if (true) break;

case 7:
this.state = 16;
if (_tokensucc) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("4163577901","Richiedo RecoverCode fattura numero "+BA.NumberToString(_progrfatt),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
_j2 = new httpjob();
_j2._initialize(processBA,"C4",gybservice.getObject());
// The invoice Progressivo is the last path segment, and the recoverCode field of the response is
// returned as text.
_j2._download(mostCurrent._main._gyb_netpath+"/Doc/RecoverCode/"+BA.NumberToString(_progrfatt));
_j2._getrequest().SetHeader("Accept","application/json");
_j2._getrequest().SetHeader("Authorization","Bearer "+mostCurrent._main._gyb_access_token);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j2);
this.state = 18;
return;

case 18:
this.state = 10;
_j2 = (httpjob) result[0];
if (true) break;

case 10:
this.state = 15;
if (_j2._success) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
_json = "";
_jsonp = new JSONParser();
_json = _j2._getstring();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_jsonp.Initialize(_json);
_mymap = _jsonp.NextObject();
_recovercode = BA.ObjectToString(_mymap.Get((Object)("recoverCode")));
if (true) break;

case 14:
this.state = 15;
// An HTTP failure returns an empty code, which the caller reads as no code available.
_recovercode = "";
if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("4163577926","RecoverCode fattura "+_recovercode,anywheresoftware.b4a.keywords.Common.Colors.Magenta);
_j2._release();
if (true) break;

case 16:
this.state = -1;
// Every path reaches this point, with either the code or an empty string.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callback,"GYB_RichiediRecoverCode_completed",(Object)(_recovercode));
if (true) break;

}
    }
}
}
public static void _gyb_richiedirecovercode_completed(String _recovercode) throws Exception{
}
/**
 * Empty target named after the HTTP job completion event. WaitFor("jobdone") in the resumable subs
 * receives the finished job instead.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}

    /**
     * Receiver that starts this service and forwards the received intent as the
     * b4a_internal_intent extra, so that start handling can pass it on to service_start.
     */
    public static class gybservice_BR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (gybservice) OnReceive **");
            Intent in = new Intent(context, gybservice.class);
            if (intent != null) {
                in.putExtra("b4a_internal_intent", intent);
            }
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }
    }
}
