/*
 * Drives a network-attached device over one TCP socket to run four jobs: reprinting a stored sale,
 * two command sequences, and a single one-command job. Each job is a resumable state machine that
 * connects to the address held in the two outer string fields, wraps the socket in AsyncStreams,
 * and sends its command strings in order through _printstring, waiting for each "complete" result.
 * It then closes both the stream and the socket and posts a "<name>_completed" call with a success
 * flag to _mcallback. Every job reuses the same socket and stream fields of the outer object, so
 * two jobs running at once would act on the same connection.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the connection settings, the callback target and the shared socket/stream pair that every
 * nested resumable job reads through its parent reference.
 */
public class protocollo_micrelecsf20 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    /**
     * Host passed to SocketWrapper.Connect by every job; it must be set before a job starts.
     */
    public String _ipmisuratore = "";
    /**
     * Port kept as text and parsed with Double.parseDouble and then cast to int at each connect,
     * so "9100" and "9100.0" both give 9100, while non-numeric text throws outside any try region
     * and escapes resume.
     */
    public String _portamisuratore = "";
    /**
     * Object whose "<job>_completed" sub receives the result through CallSubDelayed2/3, which runs
     * the sub later instead of calling it inline.
     */
    public Object _mcallback = null;
    /**
     * Shared stream, set up again on each run and closed when each run ends; it raises its events
     * under the "XonXoffStream" prefix.
     */
    public AsyncStreams _xonxoffstream = new AsyncStreams();
    /**
     * Shared socket; it is initialised only when not already initialised, and every job closes it
     * at the end, so each job opens a new connection.
     */
    public SocketWrapper _xonxoffsocket = new SocketWrapper();
    public main_2 _main = null;
    public utils _utils = null;

    // Reprints a receipt stored on the fiscal printer (RT), looked up by document number.
    public static class ResumableSub_Micrelec_RistampaScontrinoDaRT extends BA.ResumableSub {
        String _qry = "";
        /**
         * Cursor over the rows whose NumDoc matches; it is closed on both the not-found path and
         * the found path before any network work starts.
         */
        SQL.CursorWrapper _ventestacursor = null;
        String _numscontrino = "";
        String _nchiusura = "";
        /**
         * Result reported to the callback; it stays false unless the print step returns, so the
         * catch path and a failed connect both report false.
         */
        boolean _successristampa = false;
        /**
         * Value delivered by the socket's Connected event: true when the connection opened within
         * the 5000 ms timeout.
         */
        boolean _successful = false;
        String _stringbyte = "";
        /**
         * Holds the string returned by the print wait; it is stored but not read again in this
         * job.
         */
        String _mfr = "";
        protocollo_micrelecsf20 parent;
        /**
         * Document number used in the SQL filter; it is a long, so the query holds only digits and
         * an optional minus sign.
         */
        long _numdoc;

        /**
         * The constructor only stores its arguments; the work starts when the framework first
         * calls resume with state 0.
         */
        public ResumableSub_Micrelec_RistampaScontrinoDaRT(protocollo_micrelecsf20 parent, long numDoc) {
            this.parent = parent;
            this._numdoc = numDoc;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Outer loop: an exception thrown in a try region is caught below and sends control
            // back here with state set to the catch case.
            while (true) {
                // Inner loop: each case sets the next state and either continues to run it at once
                // or returns to wait for an event, after which resume re-enters at the stored
                // state.
                try {
                    while (true) {
                        switch (state) {
                            // Terminal state, reached by the continue after the final cleanup
                            // case; any later resume returns at once.
                            case -1:
                                return;

                            case 0:
                                this.state = 1;
                                _qry = "";
                                // Example: numDoc 42 gives "SELECT * FROM Vendite_Testa WHERE
                                // NumDoc = 42".
                                _qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = " + BA.NumberToString(_numdoc);
                                _ventestacursor = new SQL.CursorWrapper();
                                // ExecQuery runs on the SQL connection held statically by main_2,
                                // and the result is wrapped so that the row count and typed
                                // getters can be used.
                                _ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                                continue;

                            case 1:
                                this.state = 4;
                                // When no sale matches, control goes to case 3; otherwise it falls
                                // through to reading the first row in case 4.
                                if (_ventestacursor.getRowCount() == 0) {
                                    this.state = 3;
                                }
                                continue;

                            case 3:
                                this.state = 4;
                                _ventestacursor.Close();
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"), false);
                                // The not-found path reports false and returns before any socket
                                // is touched, so no cleanup is needed here.
                                Common.CallSubDelayed2(ba, parent._mcallback, "Micrelec_RistampaScontrinoDaRT_completed", false);
                                return;

                            case 4:
                                this.state = 5;
                                // Only the first matching row is read; any further rows with the
                                // same NumDoc are ignored.
                                _ventestacursor.setPosition(0);
                                // Progressivo and nChiusura are read as longs and turned into
                                // decimal text for the command string, for example 345 and 12.
                                _numscontrino = BA.NumberToString(_ventestacursor.GetLong("Progressivo"));
                                _nchiusura = BA.NumberToString(_ventestacursor.GetLong("nChiusura"));
                                _ventestacursor.Close();
                                _successristampa = false;
                                continue;

                            case 5:
                                this.state = 8;
                                // The socket is initialised only once per lifetime of the object;
                                // later runs reuse it after the previous run closed it.
                                if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
                                    this.state = 7;
                                }
                                continue;

                            case 7:
                                this.state = 8;
                                // The "XonXoffSocket" prefix makes the framework raise
                                // xonxoffsocket_connected, which is the event name that the
                                // WaitFor below listens for.
                                parent._xonxoffsocket.Initialize("XonXoffSocket");
                                continue;

                            case 8:
                                this.state = 9;
                                // Connects with a 5000 ms timeout; the outcome arrives as an event
                                // and is not returned by this call.
                                parent._xonxoffsocket.Connect(ba, parent._ipmisuratore,
                                        (int) Double.parseDouble(parent._portamisuratore), 5000);
                                // Suspends the job until the Connected event fires; resume then
                                // runs again at case 25 with the event's Boolean in result[0].
                                Common.WaitFor("xonxoffsocket_connected", ba, this, null);
                                this.state = 25;
                                return;

                            case 25:
                                this.state = 9;
                                _successful = (Boolean) result[0];
                                continue;

                            case 9:
                                this.state = 24;
                                // A failed connect goes to case 23, which copies the false flag
                                // and skips all sending.
                                if (_successful) {
                                    this.state = 11;
                                } else {
                                    this.state = 23;
                                }
                                continue;

                            case 11:
                                this.state = 12;
                                continue;

                            case 12:
                                this.state = 21;
                                // When the socket is not initialised, the stream setup is skipped
                                // and control moves straight to case 21, which sends the print
                                // string.
                                if (parent._xonxoffsocket.IsInitialized()) {
                                    this.state = 14;
                                }
                                continue;

                            case 14:
                                this.state = 15;
                                continue;

                            case 15:
                                // try
                                this.state = 20;
                                // Arms the catch: an exception raised while catchState is 19 is
                                // caught by the outer handler, which jumps to case 19 instead of
                                // leaving resume.
                                this.catchState = 19;
                                this.state = 17;
                                continue;

                            case 17:
                                this.state = 20;
                                this.catchState = 19;
                                // Binds AsyncStreams to the socket's input and output streams;
                                // this must happen before _printstring writes anything.
                                parent._xonxoffstream.Initialize(ba, parent._xonxoffsocket.getInputStream(),
                                        parent._xonxoffsocket.getOutputStream(), "XonXoffStream");
                                continue;

                            case 19:
                                // catch
                                this.state = 20;
                                this.catchState = 0;
                                // Catch path: closes the stream and the socket, then posts the
                                // still-false flag and returns without passing through case 24.
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                Common.CallSubDelayed2(ba, parent._mcallback, "Micrelec_RistampaScontrinoDaRT_completed",
                                        _successristampa);
                                return;

                            case 20:
                                this.state = 21;
                                // Leaving the try region disarms the catch, so later exceptions
                                // escape resume to the caller.
                                this.catchState = 0;
                                continue;

                            case 21:
                                this.state = 24;
                                // Example: nChiusura 12 and Progressivo 345 give
                                // "@/1/0/12/345/345///1/", with the receipt number placed twice.
                                _stringbyte = "@/1/0/" + _nchiusura + "/" + _numscontrino + "/" + _numscontrino + "///1/";
                                // _printstring returns the object to wait on; the job resumes at
                                // case 26 when that object raises "complete", with its String
                                // result in result[0].
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, _stringbyte));
                                this.state = 26;
                                return;

                            case 26:
                                this.state = 24;
                                _mfr = (String) result[0];
                                // Success here only means the print wait finished; the content of
                                // _mfr is not checked.
                                _successristampa = true;
                                continue;

                            case 23:
                                this.state = 24;
                                // Reached only when _successful is false, so this always sets
                                // false.
                                _successristampa = _successful;
                                continue;

                            case 24:
                                // Sets the end state first, so the continue after the callback
                                // lands on case -1 and returns.
                                this.state = -1;
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                // Posts the final flag; because the call is delayed, the callback
                                // runs after resume has returned.
                                Common.CallSubDelayed2(ba, parent._mcallback, "Micrelec_RistampaScontrinoDaRT_completed",
                                        _successristampa);
                                continue;

                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions outside a try region (catchState 0), such as a bad port string,
                    // propagate to the framework.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    // Moves the machine to the armed catch case and records the exception so the
                    // catch code can read it through LastException.
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Connects, sends "+/" and then "x/1///" through _printstring, waiting for each "complete"
     * before sending the next, and then reports the outcome to Flusso_completed.
     */
    public static class ResumableSub_Flusso extends BA.ResumableSub {
        /**
         * Reported flag; it becomes true only after both sends have completed.
         */
        boolean _successflusso = false;
        boolean _successful = false;
        String _mfr = "";
        protocollo_micrelecsf20 parent;

        public ResumableSub_Flusso(protocollo_micrelecsf20 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            // Clears the flag so that the connect-failure and catch paths report
                            // false.
                            case 0:
                                this.state = 1;
                                _successflusso = false;
                                continue;

                            case 1:
                                this.state = 4;
                                // Same one-time socket initialisation as in the other jobs; the
                                // socket is shared through parent.
                                if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
                                    this.state = 3;
                                }
                                continue;

                            case 3:
                                this.state = 4;
                                parent._xonxoffsocket.Initialize("XonXoffSocket");
                                continue;

                            case 4:
                                this.state = 5;
                                // Asynchronous connect with a 5000 ms timeout; the Boolean result
                                // comes back at case 21.
                                parent._xonxoffsocket.Connect(ba, parent._ipmisuratore,
                                        (int) Double.parseDouble(parent._portamisuratore), 5000);
                                Common.WaitFor("xonxoffsocket_connected", ba, this, null);
                                this.state = 21;
                                return;

                            case 21:
                                this.state = 5;
                                _successful = (Boolean) result[0];
                                continue;

                            case 5:
                                this.state = 20;
                                // The false branch skips every send and goes through case 19 to
                                // the cleanup in case 20.
                                if (_successful) {
                                    this.state = 7;
                                } else {
                                    this.state = 19;
                                }
                                continue;

                            case 7:
                                this.state = 8;
                                continue;

                            case 8:
                                this.state = 17;
                                // An uninitialised socket skips the stream setup but still reaches
                                // the sends in case 17.
                                if (parent._xonxoffsocket.IsInitialized()) {
                                    this.state = 10;
                                }
                                continue;

                            case 10:
                                this.state = 11;
                                continue;

                            case 11:
                                // try
                                this.state = 16;
                                // Any exception from the stream setup in case 13 jumps to case 15.
                                this.catchState = 15;
                                this.state = 13;
                                continue;

                            case 13:
                                this.state = 16;
                                this.catchState = 15;
                                parent._xonxoffstream.Initialize(ba, parent._xonxoffsocket.getInputStream(),
                                        parent._xonxoffsocket.getOutputStream(), "XonXoffStream");
                                continue;

                            case 15:
                                // catch
                                this.state = 16;
                                this.catchState = 0;
                                // The toast text passes through utils._traduciparole with the
                                // language in main_2._linguamate before it is shown as a long
                                // toast.
                                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Impossibile stampare Il flusso", main_2._linguamate)), true);
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                // The catch path posts false and returns after closing both
                                // resources.
                                Common.CallSubDelayed2(ba, parent._mcallback, "Flusso_completed", _successflusso);
                                return;

                            case 16:
                                this.state = 17;
                                this.catchState = 0;
                                continue;

                            case 17:
                                this.state = 20;
                                // The first command; the job resumes at case 22 when its
                                // "complete" fires.
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "+/"));
                                this.state = 22;
                                return;

                            case 22:
                                this.state = 20;
                                _mfr = (String) result[0];
                                // The second command is sent only after the first has completed,
                                // so the two strings reach the device in this order.
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "x/1///"));
                                this.state = 23;
                                return;

                            case 23:
                                this.state = 20;
                                _mfr = (String) result[0];
                                // Both waits finished; nothing in either reply is inspected.
                                _successflusso = true;
                                continue;

                            case 19:
                                this.state = 20;
                                // Reached only on a failed connect, so the flag stays false.
                                _successflusso = _successful;
                                continue;

                            case 20:
                                // Final cleanup, shared by the success and connect-failure paths:
                                // close both resources, post the flag, then stop at case -1.
                                this.state = -1;
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                Common.CallSubDelayed2(ba, parent._mcallback, "Flusso_completed", _successflusso);
                                continue;

                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // An exception outside the armed try region leaves resume.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Connects, optionally sends "+/" and "x/4///", then always sends "+/" and "x/7///", and
     * reports to Chiusura_completed with a flag and an empty string.
     */
    public static class ResumableSub_Chiusura extends BA.ResumableSub {
        boolean _successchiusura = false;
        boolean _successful = false;
        String _mfr = "";
        protocollo_micrelecsf20 parent;
        /**
         * Any non-zero value adds the first command pair before the required pair; zero sends only
         * "+/" and "x/7///".
         */
        int _chiusuraconriep;

        /**
         * Stores the caller's choice; the network work starts on the first resume.
         */
        public ResumableSub_Chiusura(protocollo_micrelecsf20 parent, int chiusuraConRiep) {
            this.parent = parent;
            this._chiusuraconriep = chiusuraConRiep;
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
                                _successchiusura = false;
                                continue;

                            case 1:
                                this.state = 4;
                                if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
                                    this.state = 3;
                                }
                                continue;

                            case 3:
                                this.state = 4;
                                parent._xonxoffsocket.Initialize("XonXoffSocket");
                                continue;

                            case 4:
                                this.state = 5;
                                parent._xonxoffsocket.Connect(ba, parent._ipmisuratore,
                                        (int) Double.parseDouble(parent._portamisuratore), 5000);
                                Common.WaitFor("xonxoffsocket_connected", ba, this, null);
                                this.state = 24;
                                return;

                            case 24:
                                this.state = 5;
                                // True when the Connected event reports success within the 5000 ms
                                // timeout.
                                _successful = (Boolean) result[0];
                                continue;

                            case 5:
                                this.state = 23;
                                if (_successful) {
                                    this.state = 7;
                                } else {
                                    // Connect failure: case 22 forces the flag to false and then
                                    // falls into cleanup.
                                    this.state = 22;
                                }
                                continue;

                            case 7:
                                this.state = 8;
                                continue;

                            case 8:
                                this.state = 17;
                                if (parent._xonxoffsocket.IsInitialized()) {
                                    this.state = 10;
                                }
                                continue;

                            case 10:
                                this.state = 11;
                                continue;

                            case 11:
                                // try
                                this.state = 16;
                                // Arms the catch for the stream setup so that a failure lands in
                                // case 15.
                                this.catchState = 15;
                                this.state = 13;
                                continue;

                            case 13:
                                this.state = 16;
                                this.catchState = 15;
                                parent._xonxoffstream.Initialize(ba, parent._xonxoffsocket.getInputStream(),
                                        parent._xonxoffsocket.getOutputStream(), "XonXoffStream");
                                continue;

                            case 15:
                                // catch
                                this.state = 16;
                                this.catchState = 0;
                                // Shows a translated long toast before cleaning up on the catch
                                // path.
                                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Impossibile stampare la chiusura", main_2._linguamate)), true);
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                // CallSubDelayed3 passes two arguments, the flag and an empty
                                // string, to the callback sub.
                                Common.CallSubDelayed3(ba, parent._mcallback, "Chiusura_completed", _successchiusura, "");
                                return;

                            case 16:
                                this.state = 17;
                                this.catchState = 0;
                                continue;

                            case 17:
                                this.state = 20;
                                // Example: chiusuraConRiep 1 sends four commands in total, while 0
                                // sends two.
                                if (_chiusuraconriep != 0) {
                                    this.state = 19;
                                }
                                continue;

                            case 19:
                                this.state = 20;
                                // First optional command; the job resumes at case 25 on
                                // "complete".
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "+/"));
                                this.state = 25;
                                return;

                            case 25:
                                this.state = 20;
                                _mfr = (String) result[0];
                                // Second optional command, sent only after "+/" has completed.
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "x/4///"));
                                this.state = 26;
                                return;

                            case 26:
                                this.state = 20;
                                // After the optional pair, control continues to the required pair
                                // in case 20.
                                _mfr = (String) result[0];
                                continue;

                            case 20:
                                this.state = 23;
                                // The required pair starts here on both branches of case 17.
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "+/"));
                                this.state = 27;
                                return;

                            case 27:
                                this.state = 23;
                                _mfr = (String) result[0];
                                // The last command; its completion at case 28 is the only place
                                // where the flag turns true.
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "x/7///"));
                                this.state = 28;
                                return;

                            case 28:
                                this.state = 23;
                                _mfr = (String) result[0];
                                // True only once every command chosen for this run has completed.
                                _successchiusura = true;
                                continue;

                            case 22:
                                this.state = 23;
                                // Explicit false for a failed connect; the flag was already
                                // cleared in case 0.
                                _successchiusura = false;
                                continue;

                            case 23:
                                this.state = -1;
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                // Same two-argument callback as the catch path, now carrying the
                                // final flag.
                                Common.CallSubDelayed3(ba, parent._mcallback, "Chiusura_completed", _successchiusura, "");
                                continue;

                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With no catch armed, the exception propagates out of resume.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Connects, sends the single string "q/1" through _printstring, waits for its "complete" and
     * reports to ApriCassetto_completed.
     */
    public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
        /**
         * Cleared in case 0, set true only after the send completes, and copied from the connect
         * result on failure.
         */
        boolean _successapricassetto = false;
        boolean _successful = false;
        String _mfr = "";
        protocollo_micrelecsf20 parent;

        public ResumableSub_ApriCassetto(protocollo_micrelecsf20 parent) {
            this.parent = parent;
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
                                _successapricassetto = false;
                                continue;

                            case 1:
                                this.state = 4;
                                // Initialises the shared socket only when it is not yet
                                // initialised, so repeated runs reuse the same wrapper.
                                if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
                                    this.state = 3;
                                }
                                continue;

                            case 3:
                                this.state = 4;
                                parent._xonxoffsocket.Initialize("XonXoffSocket");
                                continue;

                            case 4:
                                this.state = 5;
                                parent._xonxoffsocket.Connect(ba, parent._ipmisuratore,
                                        (int) Double.parseDouble(parent._portamisuratore), 5000);
                                Common.WaitFor("xonxoffsocket_connected", ba, this, null);
                                this.state = 21;
                                return;

                            case 21:
                                this.state = 5;
                                _successful = (Boolean) result[0];
                                continue;

                            case 5:
                                this.state = 20;
                                // A successful connect goes on to the stream setup and the send; a
                                // failure goes to case 19.
                                if (_successful) {
                                    this.state = 7;
                                } else {
                                    this.state = 19;
                                }
                                continue;

                            case 7:
                                this.state = 8;
                                continue;

                            case 8:
                                this.state = 17;
                                if (parent._xonxoffsocket.IsInitialized()) {
                                    this.state = 10;
                                }
                                continue;

                            case 10:
                                this.state = 11;
                                continue;

                            case 11:
                                // try
                                this.state = 16;
                                // Arms the catch so that an exception in the stream setup is
                                // handled at case 15.
                                this.catchState = 15;
                                this.state = 13;
                                continue;

                            case 13:
                                this.state = 16;
                                this.catchState = 15;
                                parent._xonxoffstream.Initialize(ba, parent._xonxoffsocket.getInputStream(),
                                        parent._xonxoffsocket.getOutputStream(), "XonXoffStream");
                                continue;

                            case 15:
                                // catch
                                this.state = 16;
                                this.catchState = 0;
                                // Shows a long toast with text translated into the language in
                                // main_2._linguamate.
                                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Impossibile aprire il cassetto", main_2._linguamate)), true);
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                // The catch path posts false and returns after closing the stream
                                // and the socket.
                                Common.CallSubDelayed2(ba, parent._mcallback, "ApriCassetto_completed",
                                        _successapricassetto);
                                return;

                            case 16:
                                this.state = 17;
                                this.catchState = 0;
                                continue;

                            case 17:
                                this.state = 20;
                                // The only command this job sends; it resumes at case 22 when the
                                // result arrives.
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "q/1"));
                                this.state = 22;
                                return;

                            case 22:
                                this.state = 20;
                                _mfr = (String) result[0];
                                // Marks success once the wait returns; the returned string is not
                                // checked.
                                _successapricassetto = true;
                                continue;

                            case 19:
                                this.state = 20;
                                // Reached only when the connection failed, so false is copied.
                                _successapricassetto = _successful;
                                continue;

                            case 20:
                                // Marks the machine finished before cleanup, so the continue after
                                // the callback exits through case -1.
                                this.state = -1;
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                Common.CallSubDelayed2(ba, parent._mcallback, "ApriCassetto_completed",
                                        _successapricassetto);
                                continue;

                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions outside the armed try region propagate to the framework.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
