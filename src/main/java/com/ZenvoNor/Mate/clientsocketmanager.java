/*
 * Keeps a TCP client connection to a fixed host and port, with each message framed by a length
 * prefix. Three timers drive it once _start has been called after _initialize. Monitor fires every
 * 3 s and calls _refresh to reconnect or finish setting up the stream. TimeOut closes the
 * connection after 20 s with no incoming data. KeepAlive sends "#KEEPALIVE#" every 5 s. Incoming
 * messages are optionally zlib-decompressed, decoded as UTF-8, and passed to the owning module's
 * subs named from the event prefix. _connecting, _connected and _locktimeout carry state between
 * timer ticks and socket callbacks.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.randomaccessfile.CompressedStreams;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clientsocketmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public SocketWrapper _connsocket = null;
    public AsyncStreams _connstream = null;
    public Timer _monitor = null;
    public Timer _timeout = null;
    public String _ip = "";
    public int _port = 0;
    public Object _module = null;
    public String _eventname = "";
    public boolean _connecting = false;
    public boolean _connected = false;
    public boolean _is_zip = false;
    public boolean _locktimeout = false;
    public Timer _keepalive = null;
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

    private void innerInitialize(BA ba) throws Exception {
        // Builds the BA context once per instance and the static sub table once per class, then
        // resets all fields through _class_globals.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.ZenvoNor.Mate.clientsocketmanager");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", clientsocketmanager.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _class_globals() throws Exception {
        _connsocket = new SocketWrapper();
        _connstream = new AsyncStreams();
        _monitor = new Timer();
        _timeout = new Timer();
        _ip = "";
        _port = 0;
        _module = new Object();
        _eventname = "";
        _connecting = false;
        _connected = false;
        _is_zip = false;
        _locktimeout = false;
        _keepalive = new Timer();
        return "";
    }

    /**
     * Callback of the Connect started in _refresh; on failure the socket and stream are closed so
     * the next Monitor tick tries again.
     */
    public String _connsocket_connected(boolean successful) throws Exception {
        if (successful) {
            Common.LogImpl("4137822211", "Passato per ConnSocket_Connected con successo", Common.Colors.Magenta);
            if (_connstream == null) {
                return "";
            }
            if (!_connstream.IsInitialized()) {
                _connstream = new AsyncStreams();
                try {
                    // Prefix mode with big-endian lengths makes each Write one framed message and
                    // each NewData one whole message. A failure is only recorded, which leaves the
                    // stream uninitialized for _refresh to retry.
                    _connstream.InitializePrefix(ba, _connsocket.getInputStream(), true, _connsocket.getOutputStream(),
                            "ConnStream");
                } catch (Exception e) {
                    ba.setLastException(e);
                }
            }
            // Arms the 20 s no-data timer as soon as the link is up.
            _timeout.setEnabled(true);
            _connecting = false;
            return "";
        }
        _connstream.Close();
        _connsocket.Close();
        return "";
    }

    public String _connstream_newdata(byte[] buffer) throws Exception {
        String message;
        if (_is_zip) {
            CompressedStreams compressor = new CompressedStreams();
            try {
                // With _is_zip set, each message is expected to be zlib data, but a message that
                // fails to decompress is still read as plain text.
                byte[] decompressed = compressor.DecompressBytes(buffer, "zlib");
                message = Common.BytesToString(decompressed, 0, decompressed.length, "UTF8");
            } catch (Exception e) {
                ba.setLastException(e);
                // Fall back to the raw data when it is not compressed
                message = Common.BytesToString(buffer, 0, buffer.length, "UTF8");
            }
        } else {
            message = Common.BytesToString(buffer, 0, buffer.length, "UTF8");
        }
        // Restart the timeout timer on any received data
        _timeout.setEnabled(false);
        _timeout.setEnabled(true);
        // "#OK#" anywhere in the text wins. Only a message exactly equal to "#KEEPALIVE#" is
        // dropped, and everything else goes to _NewString.
        if (message.contains("#OK#")) {
            Common.CallSubNew2(ba, _module, _eventname + "_JSONAccepted", message);
            return "";
        }
        if (message.equals("#KEEPALIVE#")) {
            return "";
        }
        Common.CallSubNew2(ba, _module, _eventname + "_NewString", message);
        return "";
    }

    public String _connstream_terminated() throws Exception {
        // Only reports the end of the stream; reconnecting is left to the Monitor timer.
        Common.CallSubNew(ba, _module, _eventname + "_Terminated");
        return "";
    }

    public String _initialize(BA ba, Object module, String eventName, boolean isZip) throws Exception {
        innerInitialize(ba);
        _module = module;
        _eventname = eventName;
        _connsocket.Initialize("ConnSocket");
        // Intervals in milliseconds: Monitor 3 s, TimeOut 20 s, KeepAlive 5 s; none is enabled
        // until _start or the connected callback enables it.
        _monitor.Initialize(this.ba, "Monitor", 3000L);
        _timeout.Initialize(this.ba, "TimeOut", 20000L);
        _is_zip = isZip;
        _keepalive.Initialize(this.ba, "KeepAlive", 5000L);
        return "";
    }

    public String _keepalive_tick() throws Exception {
        _sendstring("#KEEPALIVE#");
        return "";
    }

    /**
     * Returns a new array holding first then second, for example 3 and 2 bytes give 5 bytes with
     * second starting at index 3.
     */
    public Object _merge(byte[] first, byte[] second) throws Exception {
        ByteConverter converter = new ByteConverter();
        byte[] merged = new byte[first.length + second.length];
        converter.ArrayCopy(first, 0, merged, 0, first.length);
        converter.ArrayCopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    public String _monitor_tick() throws Exception {
        // Computed before _refresh runs, so it reflects the previous attempt. If a Connect is
        // still pending, _connecting is true and _connected becomes false.
        _connected = Common.Not(_connecting);
        _refresh();
        return "";
    }

    // Reconnects the socket if needed, otherwise makes sure the stream is initialized.
    public String _refresh() throws Exception {
        // Re-creates the socket when it is not initialized, so the connection can be retried after
        // a close.
        if (!_connsocket.IsInitialized()) {
            _connsocket.Initialize("ConnSocket");
        }
        if (!_connsocket.getConnected()) {
            _connecting = true;
            // Waits at most 1000 ms; the outcome arrives in _connsocket_connected, which clears
            // _connecting.
            _connsocket.Connect(ba, _ip, _port, 1000);
        } else {
            if (!_connstream.IsInitialized()) {
                try {
                    _connstream.InitializePrefix(ba, _connsocket.getInputStream(), true, _connsocket.getOutputStream(),
                            "ConnStream");
                } catch (Exception e) {
                    ba.setLastException(e);
                }
            }
            _connecting = false;
        }
        return "";
    }

    public boolean _sendstring(String text) throws Exception {
        // While set, a TimeOut tick returns without closing the link.
        _locktimeout = true;
        boolean sent;
        // Returns false without writing unless the socket is initialized and connected and the
        // stream is ready, so keep-alives sent while disconnected are dropped.
        if (_connsocket.IsInitialized() && _connsocket.getConnected() && _connstream.IsInitialized()) {
            if (_is_zip) {
                CompressedStreams compressor = new CompressedStreams();
                sent = _connstream.Write(compressor.CompressBytes(text.getBytes("UTF8"), "zlib"));
            } else {
                sent = _connstream.Write(text.getBytes("UTF8"));
            }
        } else {
            sent = false;
        }
        _locktimeout = false;
        return sent;
    }

    public String _start(String ip, int port) throws Exception {
        _ip = ip;
        _port = port;
        _monitor.setEnabled(true);
        // Runs the first connection attempt at once instead of after the first 3 s interval.
        _monitor_tick();
        _keepalive.setEnabled(true);
        return "";
    }

    public String _stop() throws Exception {
        _connstream.Close();
        _connsocket.Close();
        // Disables only Monitor; the KeepAlive and TimeOut timers keep their state.
        _monitor.setEnabled(false);
        return "";
    }

    public String _timeout_tick() throws Exception {
        if (_locktimeout) {
            return "";
        }
        // Disables itself and closes the link, so the next Monitor tick sees a disconnected socket
        // and reconnects.
        _timeout.setEnabled(false);
        Common.LogImpl("4137691141", "Passato per Timeout_Tick", Common.Colors.Magenta);
        _connstream.Close();
        _connsocket.Close();
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Only REFRESH is routed here directly; every other name returns SubNotFound.
        if (BA.fastSubCompare(sub, "REFRESH")) {
            return _refresh();
        }
        return BA.SubDelegator.SubNotFound;
    }
}
