/*
 * Prints a fiscal receipt or a pre-bill on the fiscal printer set up for this device and fiscal
 * interface, then reports the outcome to a callback object. Each of the two resumable subs reads
 * one row of Tab_Retail_Param, matched on main_2._disp_seriale_id and the given interface id. It
 * picks a protocol class from the Registratore column, starts that protocol's print call and waits
 * for the protocol's completion event. It then posts a completed event to the parent's _mcallback.
 * The subs share state with the parent only through _mcallback and, for the Epson FP Mate receipt
 * path, _datiscontrinodigitale, both read when those steps run.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the callback target and digital receipt data that the two resumable print subs read
 * through their parent reference.
 */
public class regutils extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    /**
     * Target object of every CallSubDelayed2/CallSubDelayed3 made by the nested subs, so it must
     * point at the object that handles StampaScontrino_completed and StampaPreconto_completed.
     */
    public Object _mcallback = null;
    /**
     * Digital receipt data handed to the Epson FP Mate protocol before a receipt is printed; no
     * other protocol branch reads it.
     */
    public main_2._tiposcontrinodigitale _datiscontrinodigitale = null;
    public main_2 _main = null;

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Reports every sub name as not found, so nothing in this class is reachable by name
        // through this delegator.
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Reads the fiscal printer settings for a fiscal interface and prints a receipt
     * through the matching printer protocol, then raises "StampaScontrino_completed"
     * on the callback with the receipt keys and the success flag.
     */
    public static class ResumableSub_StampaScontrino extends BA.ResumableSub {
        /**
         * Receipt keys passed as the first argument of StampaScontrino_completed; starts as an
         * empty Map and is replaced by the protocol result on the branches that return one.
         */
        Map _recepitkey = null;
        SQL.CursorWrapper _mfcursor = null;
        /**
         * Value of the Seriale column, passed to the serial-style protocols as a port string.
         */
        int _portamisuratore = 0;
        int _ritardocassa = 0;
        int _chiusuraconriep = 0;
        /**
         * Value of the LogScontrini column, passed only to the Micrelec, Epson FP Mate and RCH
         * printf protocols.
         */
        int _abilitalogrt = 0;
        String _ipmisuratore = "";
        String _tipomisuratore = "";
        /**
         * Success flag sent with the completed event; it stays false unless a branch sets it.
         */
        boolean _succesprintscontr = false;
        protocollo_epsonxonxoff _epsonxonxoff = null;
        boolean _epsonxonxoffsuccess = false;
        Map _reckey = null;
        protocollo_ditronxonxoff _ditronxonxoff = null;
        boolean _ditronxonxoffsuccess = false;
        protocollo_treixonxoff _treixonxoff = null;
        boolean _treixonxoffsuccess = false;
        protocollo_micrelecsf20 _micrelecsf20 = null;
        boolean _micrelecsf20success = false;
        protocollo_olivettiela _olivettiela = null;
        boolean _olivettisuccess = false;
        protocollo_dtrxonxoff _dtrxonxoff = null;
        boolean _dtrsuccess = false;
        protocollo_customwebservice _custom = null;
        boolean _customsuccess = false;
        protocollo_epsonfpmate _epson = null;
        boolean _epsonsuccess = false;
        protocollo_rchprintf _printf = null;
        boolean _rchsuccess = false;
        regutils parent;
        /**
         * Fiscal interface id used both in the settings query and in each protocol's print call.
         */
        long _idintfiscale;

        public ResumableSub_StampaScontrino(regutils parent, long _idintfiscale) {
            this.parent = parent;
            this._idintfiscale = _idintfiscale;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state before doing its work. A case that starts an
            // asynchronous print sets the state again and returns, and the framework calls resume
            // later with the event arguments in result. The loop then carries on at that state
            // until the state reaches -1.
            while (true) {
                switch (this.state) {
                    // Terminal state, reached after the completed event has been posted.
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _recepitkey = new Map();
                        _mfcursor = new SQL.CursorWrapper();
                        // Loads the printer settings for this device and fiscal interface; the
                        // resulting cursor is read in state 4 and closed in state 3 or 4.
                        _mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "
                                + BA.NumberToString(main_2._disp_seriale_id) + " AND IDIntFiscale = "
                                + BA.NumberToString(_idintfiscale)));
                        continue;
                    case 1:
                        this.state = 4;
                        // An empty result sends the flow to the failure path in state 3; any rows
                        // at all lead to state 4.
                        if (_mfcursor.getRowCount() == 0) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        // no settings for this fiscal interface
                        this.state = 4;
                        _mfcursor.Close();
                        // The failure is reported with a null key map and false, and the method
                        // returns at once, so the normal completion in state 30 does not also run.
                        Common.CallSubDelayed3(ba, parent._mcallback, "StampaScontrino_completed", Common.Null, false);
                        return;
                    case 4:
                        this.state = 5;
                        // Only the first row is used; if several rows match, the others are
                        // ignored.
                        _mfcursor.setPosition(0);
                        _portamisuratore = 0;
                        _ritardocassa = 0;
                        _chiusuraconriep = 0;
                        _abilitalogrt = 0;
                        _ipmisuratore = "";
                        _tipomisuratore = "";
                        _portamisuratore = _mfcursor.GetInt("Seriale");
                        _ipmisuratore = _mfcursor.GetString("IndirizzoIP");
                        _tipomisuratore = _mfcursor.GetString("Registratore");
                        _ritardocassa = _mfcursor.GetInt("ritardo_cassa");
                        _chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
                        _abilitalogrt = _mfcursor.GetInt("LogScontrini");
                        // The cursor is closed right after the values are copied, so nothing below
                        // reads from it.
                        _mfcursor.Close();
                        _succesprintscontr = false;
                        continue;
                    case 5:
                        this.state = 30;
                        // First-level dispatch. PRINTF, EPSONFPMATE and CUSTOMWEBSERV go straight
                        // to their own states; any other type goes through states 7 and 8 to the
                        // second-level dispatch. Example: "DITRON" is none of the three, so it
                        // takes state 7, then 8, then 14.
                        if (!_tipomisuratore.equals("PRINTF") && !_tipomisuratore.equals("EPSONFPMATE")
                                && !_tipomisuratore.equals("CUSTOMWEBSERV")) {
                            this.state = 7;
                            continue;
                        }
                        if (_tipomisuratore.equals("CUSTOMWEBSERV")) {
                            this.state = 25;
                            continue;
                        }
                        if (_tipomisuratore.equals("EPSONFPMATE")) {
                            this.state = 27;
                            continue;
                        }
                        // Only PRINTF can reach this line, since the other two types were handled
                        // above.
                        this.state = 29;
                        continue;
                    case 7:
                        this.state = 8;
                        continue;
                    case 8:
                        this.state = 23;
                        // Second-level dispatch for the serial-style printers. Each branch returns
                        // through state 23 and then 30, and a type matching no name here keeps
                        // state 23, so it ends with the empty key map and false.
                        if (_tipomisuratore.equals("NONE")) {
                            this.state = 10;
                            continue;
                        }
                        if (_tipomisuratore.equals("EPSON")) {
                            this.state = 12;
                            continue;
                        }
                        // DITRON, EDIT and CUSTOM all use the Ditron protocol in state 14. Types
                        // outside these three are tested one by one below.
                        if (!_tipomisuratore.equals("DITRON") && !_tipomisuratore.equals("EDIT")
                                && !_tipomisuratore.equals("CUSTOM")) {
                            if (_tipomisuratore.equals("3I")) {
                                this.state = 16;
                                continue;
                            }
                            if (_tipomisuratore.equals("MICRE")) {
                                this.state = 18;
                                continue;
                            }
                            if (_tipomisuratore.equals("OLI")) {
                                this.state = 20;
                                continue;
                            }
                            // Past this test no further type is checked, so the state stays 23 set
                            // at the top of this case.
                            if (_tipomisuratore.equals("DTR")) {
                                this.state = 22;
                            }
                            continue;
                        }
                        this.state = 14;
                        continue;
                    case 10:
                        this.state = 23;
                        // With no printer configured the receipt counts as printed, and the key
                        // map wraps null rather than the empty map made in state 0.
                        _recepitkey = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
                        _succesprintscontr = true;
                        continue;
                    case 12:
                        this.state = 23;
                        _epsonxonxoff = new protocollo_epsonxonxoff();
                        // The port is passed as a string built from the integer Seriale value,
                        // together with the IP address and the parent.
                        _epsonxonxoff._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent);
                        _epsonxonxoff._epsonxonxoff_stampascontrino(parent, _idintfiscale);
                        // The wait is registered before the state is changed and the method
                        // returns; the matching completion event resumes at state 31 with the
                        // protocol's results in result.
                        Common.WaitFor("epsonxonxoff_stampascontrino_completed", ba, this, null);
                        this.state = 31;
                        return;
                    case 14:
                        this.state = 23;
                        _ditronxonxoff = new protocollo_ditronxonxoff();
                        _ditronxonxoff._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent);
                        // State 32 reads only the success flag from this protocol's event, so the
                        // key map stays as created in state 0.
                        _ditronxonxoff._ditronxonxoff_stampascontrino(parent, _idintfiscale);
                        Common.WaitFor("ditronxonxoff_stampascontrino_completed", ba, this, null);
                        this.state = 32;
                        return;
                    case 16:
                        this.state = 23;
                        _treixonxoff = new protocollo_treixonxoff();
                        _treixonxoff._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent);
                        // As with Ditron, state 33 takes only the success flag, leaving the empty
                        // key map from state 0.
                        _treixonxoff._treixonxoff_stampascontrino(parent, _idintfiscale);
                        Common.WaitFor("treixonxoff_stampascontrino_completed", ba, this, null);
                        this.state = 33;
                        return;
                    case 18:
                        this.state = 23;
                        _micrelecsf20 = new protocollo_micrelecsf20();
                        // Micrelec is the only serial-style protocol here that also receives the
                        // LogScontrini flag.
                        _micrelecsf20._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent,
                                _abilitalogrt);
                        _micrelecsf20._micrelecsf20_stampascontrino(parent, _idintfiscale);
                        Common.WaitFor("micrelecsf20_stampascontrino_completed", ba, this, null);
                        this.state = 34;
                        return;
                    case 20:
                        this.state = 23;
                        _olivettiela = new protocollo_olivettiela();
                        _olivettiela._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent);
                        // Olivetti uses its management-receipt call, and its completion event has
                        // that name.
                        _olivettiela._olivettiela_stampascontrinogestionale(parent, _idintfiscale);
                        Common.WaitFor("olivettiela_stampascontrinogestionale_completed", ba, this, null);
                        this.state = 35;
                        return;
                    case 22:
                        this.state = 23;
                        _dtrxonxoff = new protocollo_dtrxonxoff();
                        _dtrxonxoff._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent);
                        _dtrxonxoff._dtrxonxoff_stampascontrino(parent, _idintfiscale);
                        Common.WaitFor("dtrxonxoff_stampascontrino_completed", ba, this, null);
                        this.state = 36;
                        return;
                    case 23:
                        this.state = 30;
                        continue;
                    case 25:
                        this.state = 30;
                        _custom = new protocollo_customwebservice();
                        // The custom web-service protocol gets only the address and the parent,
                        // with no port and no log flag.
                        _custom._initialize(ba, _ipmisuratore, parent);
                        _custom._customwebservice_stampascontrino(parent, _idintfiscale);
                        Common.WaitFor("customwebservice_stampascontrino_completed", ba, this, null);
                        this.state = 37;
                        return;
                    case 27:
                        this.state = 30;
                        _epson = new protocollo_epsonfpmate();
                        _epson._initialize(ba, _ipmisuratore, parent, _abilitalogrt);
                        // The digital receipt data is copied from the parent before the print
                        // call, so the protocol can use it during that call.
                        _epson._datiscontrinodigitale = parent._datiscontrinodigitale;
                        _epson._epsonfpmate_stampascontrino(parent, _idintfiscale);
                        Common.WaitFor("epsonfpmate_stampascontrino_completed", ba, this, null);
                        this.state = 38;
                        return;
                    case 29:
                        this.state = 30;
                        _printf = new protocollo_rchprintf();
                        _printf._initialize(ba, _ipmisuratore, parent, _abilitalogrt);
                        _printf._rchprintf_stampascontrino(parent, _idintfiscale);
                        // This branch waits on "stampartprintf_completed", an event name that does
                        // not follow the protocol-name pattern of the other branches.
                        Common.WaitFor("stampartprintf_completed", ba, this, null);
                        this.state = 39;
                        return;
                    case 30:
                        // State -1 is set first, so the loop returns on its next pass once the
                        // event has been posted. CallSubDelayed3 queues the call, so the callback
                        // runs after this resume has returned.
                        this.state = -1;
                        Common.CallSubDelayed3(ba, parent._mcallback, "StampaScontrino_completed", _recepitkey,
                                _succesprintscontr);
                        continue;
                    case 31:
                        {
                            this.state = 23;
                            // Protocols that return keys send result[0] as the Boolean success and
                            // result[1] as the key Map; both are copied into the fields that state
                            // 30 reports.
                            boolean success = _epsonxonxoffsuccess = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    case 32:
                        this.state = 23;
                        // Only result[0] is read for this protocol.
                        _succesprintscontr = _ditronxonxoffsuccess = (Boolean) result[0];
                        continue;
                    case 33:
                        this.state = 23;
                        _succesprintscontr = _treixonxoffsuccess = (Boolean) result[0];
                        continue;
                    case 34:
                        {
                            this.state = 23;
                            boolean success = _micrelecsf20success = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    case 35:
                        {
                            this.state = 23;
                            boolean success = _olivettisuccess = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    case 36:
                        {
                            this.state = 23;
                            boolean success = _dtrsuccess = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    case 37:
                        {
                            // The web-service, FP Mate and printf branches never pass through
                            // state 23, so their result states go straight to state 30.
                            this.state = 30;
                            boolean success = _customsuccess = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    case 38:
                        {
                            this.state = 30;
                            boolean success = _epsonsuccess = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    case 39:
                        {
                            this.state = 30;
                            boolean success = _rchsuccess = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    // States with no case, such as 2 or 6, are never set by this code; this keeps
                    // the loop going if one were.
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Reads the fiscal printer settings for a fiscal interface and prints a pre-bill
     * through the matching printer protocol, then raises "StampaPreconto_completed"
     * on the callback with the success flag.
     */
    public static class ResumableSub_StampaPreconto extends BA.ResumableSub {
        /**
         * Created in state 0 but not included in StampaPreconto_completed, which carries only the
         * success flag.
         */
        Map _recepitkey = null;
        SQL.CursorWrapper _mfcursor = null;
        int _portamisuratore = 0;
        int _ritardocassa = 0;
        int _chiusuraconriep = 0;
        int _abilitalogrt = 0;
        String _ipmisuratore = "";
        String _tipomisuratore = "";
        /**
         * Success flag sent with StampaPreconto_completed; false unless the NONE branch or a
         * protocol result sets it.
         */
        boolean _succesprintscontr = false;
        protocollo_epsonfpmate _epson = null;
        boolean _epsonsuccess = false;
        protocollo_micrelecsf20 _micre = null;
        boolean _micresuccess = false;
        protocollo_rchprintf _printf = null;
        boolean _printfsuccess = false;
        protocollo_customwebservice _custom = null;
        boolean _customsuccess = false;
        regutils parent;
        long _idintfiscale;

        public ResumableSub_StampaPreconto(regutils parent, long _idintfiscale) {
            this.parent = parent;
            this._idintfiscale = _idintfiscale;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _recepitkey = new Map();
                        _mfcursor = new SQL.CursorWrapper();
                        _mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "
                                + BA.NumberToString(main_2._disp_seriale_id) + " AND IDIntFiscale = "
                                + BA.NumberToString(_idintfiscale)));
                        // Uses the same settings query as the receipt path, with the device id
                        // from main_2 and this sub's fiscal interface id.
                        continue;
                    case 1:
                        this.state = 4;
                        if (_mfcursor.getRowCount() == 0) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        // no settings for this fiscal interface
                        this.state = 4;
                        _mfcursor.Close();
                        // With no settings row the pre-bill is reported as failed and the method
                        // returns at once, so state 16 does not also post the event.
                        Common.CallSubDelayed2(ba, parent._mcallback, "StampaPreconto_completed", false);
                        return;
                    case 4:
                        this.state = 5;
                        // Only the first matching row supplies the settings.
                        _mfcursor.setPosition(0);
                        _portamisuratore = 0;
                        _ritardocassa = 0;
                        _chiusuraconriep = 0;
                        _abilitalogrt = 0;
                        _ipmisuratore = "";
                        _tipomisuratore = "";
                        _portamisuratore = _mfcursor.GetInt("Seriale");
                        _ipmisuratore = _mfcursor.GetString("IndirizzoIP");
                        _tipomisuratore = _mfcursor.GetString("Registratore");
                        _ritardocassa = _mfcursor.GetInt("ritardo_cassa");
                        _chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
                        _abilitalogrt = _mfcursor.GetInt("LogScontrini");
                        _mfcursor.Close();
                        _succesprintscontr = false;
                        continue;
                    case 5:
                        // Pre-bill printing supports only NONE, EPSONFPMATE, MICRE, PRINTF and
                        // CUSTOMWEBSERV. Example: "DITRON" matches none of them, so the state
                        // stays 16 and the callback receives false.
                        this.state = 16;
                        if (_tipomisuratore.equals("NONE")) {
                            this.state = 7;
                            continue;
                        }
                        if (_tipomisuratore.equals("EPSONFPMATE")) {
                            this.state = 9;
                            continue;
                        }
                        if (_tipomisuratore.equals("MICRE")) {
                            this.state = 11;
                            continue;
                        }
                        if (_tipomisuratore.equals("PRINTF")) {
                            this.state = 13;
                            continue;
                        }
                        // This is the last type checked, so an unmatched type keeps state 16 set
                        // above.
                        if (_tipomisuratore.equals("CUSTOMWEBSERV")) {
                            this.state = 15;
                        }
                        continue;
                    case 7:
                        this.state = 16;
                        // With no printer configured the pre-bill counts as printed even though
                        // nothing is sent anywhere.
                        _succesprintscontr = true;
                        continue;
                    case 9:
                        this.state = 16;
                        _epson = new protocollo_epsonfpmate();
                        // The FP Mate protocol is set up with the address and log flag only;
                        // unlike the receipt path, the digital receipt data is not set here.
                        _epson._initialize(ba, _ipmisuratore, parent, _abilitalogrt);
                        _epson._epsonfpmate_stampapreconto(parent, _idintfiscale);
                        Common.WaitFor("epsonfpmate_stampapreconto_completed", ba, this, null);
                        this.state = 17;
                        return;
                    case 11:
                        this.state = 16;
                        _micre = new protocollo_micrelecsf20();
                        // Micrelec again receives the port string and the log flag, matching its
                        // setup in the receipt path.
                        _micre._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent,
                                _abilitalogrt);
                        _micre._micrelecsf20_stampapreconto(parent, _idintfiscale);
                        Common.WaitFor("micrelecsf20_stampapreconto_completed", ba, this, null);
                        this.state = 18;
                        return;
                    case 13:
                        this.state = 16;
                        _printf = new protocollo_rchprintf();
                        _printf._initialize(ba, _ipmisuratore, parent, _abilitalogrt);
                        _printf._rchprintf_stampapreconto(parent, _idintfiscale);
                        // The wait registered here resumes at state 19 once the protocol raises
                        // its pre-bill completion event.
                        Common.WaitFor("rchprintf_stampapreconto_completed", ba, this, null);
                        this.state = 19;
                        return;
                    case 15:
                        this.state = 16;
                        _custom = new protocollo_customwebservice();
                        _custom._initialize(ba, _ipmisuratore, parent);
                        _custom._customwebservice_stampapreconto(parent, _idintfiscale);
                        Common.WaitFor("customwebservice_stampapreconto_completed", ba, this, null);
                        this.state = 20;
                        return;
                    case 16:
                        // Setting -1 before continue makes the loop return on its next pass, so
                        // the completed event is posted only once.
                        this.state = -1;
                        Common.CallSubDelayed2(ba, parent._mcallback, "StampaPreconto_completed",
                                _succesprintscontr);
                        continue;
                    case 17:
                        this.state = 16;
                        // Only result[0] is read here; any other event arguments are ignored
                        // because the pre-bill event reports just the flag.
                        _succesprintscontr = _epsonsuccess = (Boolean) result[0];
                        continue;
                    case 18:
                        this.state = 16;
                        _succesprintscontr = _micresuccess = (Boolean) result[0];
                        continue;
                    case 19:
                        this.state = 16;
                        _succesprintscontr = _printfsuccess = (Boolean) result[0];
                        continue;
                    case 20:
                        this.state = 16;
                        _succesprintscontr = _customsuccess = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
