/*
 * Cancels a sale's receipt on a fiscal printer. It looks up the sale's fiscal interface in
 * Vendite_Testa, loads that interface's printer settings for the current device from
 * Tab_Retail_Param, then hands the cancel request to a protocol class chosen by printer type. The
 * resumable sub is a state machine: resume runs until it finishes or waits on the protocol's
 * completion event, and it is re-entered with that event's result. Each path raises
 * AnnullaScontrinoDaVendita_completed exactly once on the object in _mcallback, passing a success
 * flag and a message. The file also declares a plain customer record type.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class regutils extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    /**
     * Every completion event is raised on the object held here, so whatever it holds when the sub
     * reports is what gets notified.
     */
    public Object _mcallback = null;
    public main_2 _main = null;
    public utils _utils = null;

    // Cancels the receipt of a sale on the fiscal printer configured for it and reports
    // the outcome through AnnullaScontrinoDaVendita_completed on the callback.
    public static class ResumableSub_AnnullaScontrinoDaVendita extends BA.ResumableSub {
        /**
         * Stays 0 when the sale has no Vendite_Testa row, so the printer lookup then runs with
         * IDIntFiscale = 0.
         */
        long _idintfiscale = 0L;
        SQL.CursorWrapper _icursor = null;
        String _strerror = "";
        boolean _annsuccess = false;
        SQL.CursorWrapper _mfcursor = null;
        int _portamisuratore = 0;
        int _ritardocassa = 0;
        int _chiusuraconriep = 0;
        int _abilitalogrt = 0;
        String _ipmisuratore = "";
        String _tipomisuratore = "";
        protocollo_epsonfpmate _epson = null;
        /**
         * Each success flag is filled from result[0] in states 48 to 52, after its Wait For
         * returns and before the matching check state reads it.
         */
        boolean _epsonsuccess = false;
        protocollo_customwebservice _custom = null;
        boolean _customsuccess = false;
        protocollo_micrelecsf20 _micre = null;
        boolean _micresuccess = false;
        protocollo_rchprintf _printf = null;
        boolean _printfsuccess = false;
        protocollo_dtrxonxoff _dtrxonxoff = null;
        boolean _dtrxonxoffsuccess = false;
        /**
         * parent gives access to _mcallback and is handed to every protocol object. _tag and
         * _numdoc are passed unchanged to the protocol's cancel call.
         */
        regutils parent;
        Object _tag;
        long _numdoc;

        /**
         * Only stores the arguments; no query runs until resume is first called with state 0.
         */
        public ResumableSub_AnnullaScontrinoDaVendita(regutils parent, Object _tag, long _numdoc) {
            this.parent = parent;
            this._tag = _tag;
            this._numdoc = _numdoc;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state and continues. A return either ends the sub or
            // suspends it until a Wait For event calls resume again with that state.
            while (true) {
                switch (state) {
                    // Terminal state: a resume that lands here does nothing.
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // fiscal interface of the sale
                        _idintfiscale = 0L;
                        _icursor = new SQL.CursorWrapper();
                        // The query text is built from the numeric document number, so NumDoc 1234
                        // gives "... WHERE NumDoc = 1234".
                        _icursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "
                                + BA.NumberToString(_numdoc)));
                        continue;
                    case 1:
                        state = 4;
                        // With zero rows, state 3 is skipped and _idintfiscale keeps its 0; the
                        // cursor is still closed in state 4 on both paths.
                        if (_icursor.getRowCount() != 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Only the first row is read if several sales share the document number.
                        _icursor.setPosition(0);
                        _idintfiscale = _icursor.GetLong("IDIntFiscale");
                        continue;
                    case 4:
                        state = 5;
                        _icursor.Close();
                        _strerror = "";
                        _annsuccess = false;
                        // printer parameters for this device and fiscal interface
                        _mfcursor = new SQL.CursorWrapper();
                        // The settings row must match both the current device id and the fiscal
                        // interface, for example device 3 with interface 0 when the sale was not
                        // found.
                        _mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "
                                + BA.NumberToString(main_2._disp_seriale_id) + " AND IDIntFiscale = "
                                + BA.NumberToString(_idintfiscale)));
                        continue;
                    case 5:
                        state = 8;
                        if (_mfcursor.getRowCount() == 0) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        _annsuccess = false;
                        // This path closes the cursor itself because state 8, which normally
                        // closes it, is skipped. The return reports here without going through
                        // state 47.
                        _mfcursor.Close();
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _annsuccess, "Misuratore non configurato");
                        return;
                    case 8:
                        state = 9;
                        _portamisuratore = 0;
                        _ritardocassa = 0;
                        _chiusuraconriep = 0;
                        _abilitalogrt = 0;
                        _ipmisuratore = "";
                        _tipomisuratore = "";
                        // Only the first matching settings row is used. The locals are reset above
                        // so no value carries over from an earlier pass.
                        _mfcursor.setPosition(0);
                        // Seriale is read as an int and later turned into the port string for
                        // MICRE and DTR, so 9100 becomes "9100".
                        _portamisuratore = _mfcursor.GetInt("Seriale");
                        _ipmisuratore = _mfcursor.GetString("IndirizzoIP");
                        _tipomisuratore = _mfcursor.GetString("Registratore");
                        _ritardocassa = _mfcursor.GetInt("ritardo_cassa");
                        _chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
                        _abilitalogrt = _mfcursor.GetInt("LogScontrini");
                        _mfcursor.Close();
                        continue;
                    case 9:
                        state = 12;
                        // The IP check runs for every printer type, including NONE, so a bad
                        // address fails before any dispatch.
                        if (!utils._isvalidip(ba, _ipmisuratore)) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        _annsuccess = false;
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _annsuccess,
                                "L'indirizzo IP del misuratore che \u00e8 stato inserito non \u00e8 valido");
                        return;
                    case 12:
                        // dispatch on the printer type
                        state = 47;
                        // Matching is exact and case-sensitive. A value such as "Epsonfpmate"
                        // falls through to state 46 and is reported as unsupported.
                        if (_tipomisuratore.equals("NONE")) {
                            state = 14;
                            continue;
                        }
                        if (_tipomisuratore.equals("EPSONFPMATE")) {
                            state = 16;
                            continue;
                        }
                        if (_tipomisuratore.equals("CUSTOMWEBSERV")) {
                            state = 22;
                            continue;
                        }
                        if (_tipomisuratore.equals("MICRE")) {
                            state = 28;
                            continue;
                        }
                        if (_tipomisuratore.equals("PRINTF")) {
                            state = 34;
                            continue;
                        }
                        if (_tipomisuratore.equals("DTR")) {
                            state = 40;
                            continue;
                        }
                        state = 46;
                        continue;
                    case 14:
                        state = 47;
                        // NONE sends nothing to a printer and is reported as a success with an
                        // empty message in state 47.
                        _annsuccess = true;
                        continue;
                    case 16:
                        state = 17;
                        _epson = new protocollo_epsonfpmate();
                        // _abilitalogrt is passed only to the EPSONFPMATE, MICRE and PRINTF
                        // initializers; the CUSTOMWEBSERV and DTR initializers do not take it.
                        _epson._initialize(ba, _ipmisuratore, parent, _abilitalogrt);
                        _epson._epsonfpmate_annullascontrino(_tag, _numdoc);
                        // Wait For registers this sub for the named event. The state 17 set above
                        // is overwritten by 48 before returning, so the next resume first stores
                        // the event result and then reaches the check in state 17.
                        Common.WaitFor("epsonfpmate_annullascontrino_completed", ba, this, null);
                        state = 48;
                        return;
                    case 17:
                        state = 20;
                        // On failure the sub reports false with a fixed message and returns
                        // without reaching state 47. On success state 20 copies the flag, and
                        // state 47 reports it with the still-empty _strerror.
                        if (!_epsonsuccess) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        state = 20;
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _epsonsuccess, "Impossibile annullare lo scontrino");
                        return;
                    case 20:
                        state = 47;
                        _annsuccess = _epsonsuccess;
                        continue;
                    case 22:
                        state = 23;
                        _custom = new protocollo_customwebservice();
                        _custom._initialize(ba, _ipmisuratore, parent);
                        _custom._customwebservice_annullascontrino(_tag, _numdoc);
                        // Same pattern as the EPSONFPMATE branch: resume continues in state 49,
                        // which stores the flag and then checks it in state 23.
                        Common.WaitFor("customwebservice_annullascontrino_completed", ba, this, null);
                        state = 49;
                        return;
                    case 23:
                        state = 26;
                        if (!_customsuccess) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        state = 26;
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _customsuccess, "Impossibile annullare lo scontrino");
                        return;
                    case 26:
                        state = 47;
                        _annsuccess = _customsuccess;
                        continue;
                    case 28:
                        state = 29;
                        _micre = new protocollo_micrelecsf20();
                        _micre._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent,
                                _abilitalogrt);
                        _micre._micrelecsf20_annullascontrino(_tag, _numdoc);
                        // Resumes in state 50. Both the IP and the Seriale port go to this
                        // protocol object.
                        Common.WaitFor("micrelecsf20_annullascontrino_completed", ba, this, null);
                        state = 50;
                        return;
                    case 29:
                        state = 32;
                        if (!_micresuccess) {
                            state = 31;
                        }
                        continue;
                    case 31:
                        state = 32;
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _micresuccess, "Impossibile annullare lo scontrino");
                        return;
                    case 32:
                        state = 47;
                        _annsuccess = _micresuccess;
                        _strerror = "";
                        continue;
                    case 34:
                        state = 35;
                        _printf = new protocollo_rchprintf();
                        _printf._initialize(ba, _ipmisuratore, parent, _abilitalogrt);
                        _printf._rchprintf_annullascontrino(_tag, _numdoc);
                        Common.WaitFor("rchprintf_annullascontrino_completed", ba, this, null);
                        state = 51;
                        return;
                    case 35:
                        state = 38;
                        if (!_printfsuccess) {
                            state = 37;
                        }
                        continue;
                    case 37:
                        state = 38;
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _printfsuccess, "Impossibile annullare lo scontrino");
                        return;
                    case 38:
                        state = 47;
                        _annsuccess = _printfsuccess;
                        _strerror = "";
                        continue;
                    case 40:
                        state = 41;
                        _dtrxonxoff = new protocollo_dtrxonxoff();
                        // This branch, like MICRE, passes the port, and it resumes in state 52.
                        _dtrxonxoff._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent);
                        _dtrxonxoff._dtrxonxoff_annullascontrino(_tag, _numdoc);
                        Common.WaitFor("dtrxonxoff_annullascontrino_completed", ba, this, null);
                        state = 52;
                        return;
                    case 41:
                        state = 44;
                        if (!_dtrxonxoffsuccess) {
                            state = 43;
                        }
                        continue;
                    case 43:
                        state = 44;
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _dtrxonxoffsuccess, "Impossibile annullare lo scontrino");
                        return;
                    case 44:
                        state = 47;
                        _annsuccess = _dtrxonxoffsuccess;
                        _strerror = "";
                        continue;
                    case 46:
                        state = 47;
                        // Any unknown type ends as a failure carrying this message, reported by
                        // state 47.
                        _strerror = "Questa funzionalit\u00e0 non \u00e8 presente per questo misuratore";
                        _annsuccess = false;
                        continue;
                    case 47:
                        state = -1;
                        // The single reporting point for NONE, successful protocol calls and
                        // unknown types. Setting -1 first makes the next loop pass return.
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _annsuccess, _strerror);
                        continue;
                    // results of the Wait For calls
                    case 48:
                        state = 17;
                        // The event's first argument is cast to Boolean and stored as the flag, so
                        // that event must supply a Boolean there.
                        _epsonsuccess = (Boolean) result[0];
                        continue;
                    case 49:
                        state = 23;
                        _customsuccess = (Boolean) result[0];
                        continue;
                    case 50:
                        state = 29;
                        _micresuccess = (Boolean) result[0];
                        continue;
                    case 51:
                        state = 35;
                        _printfsuccess = (Boolean) result[0];
                        continue;
                    case 52:
                        state = 41;
                        _dtrxonxoffsuccess = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

/**
 * A record of customer fields, all strings apart from the IsInitialized flag.
 */
public static class _cliente{
public boolean IsInitialized;
public String RagSociale;
public String Nome;
public String Cognome;
public String Indirizzo;
public String Citta;
public String Provincia;
public String PIva;
public String CodFiscale;
/**
 * Sets every string to "" and marks the record initialized. Before this call the strings are null.
 */
public void Initialize() {
IsInitialized = true;
RagSociale = "";
Nome = "";
Cognome = "";
Indirizzo = "";
Citta = "";
Provincia = "";
PIva = "";
CodFiscale = "";
}
@Override
 public String toString() {
  // The text form is built by BA.TypeToString from this record's fields.
  return BA.TypeToString(this, false);
}}
}
