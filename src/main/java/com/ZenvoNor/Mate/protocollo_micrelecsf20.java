package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class protocollo_micrelecsf20 
    extends B4AClass.ImplB4AClass implements BA.SubDelegator {
      
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _ipmisuratore = "";
    public String _portamisuratore = "";
    public Object _mcallback = null;
    public AsyncStreams _xonxoffstream = null;
    public SocketWrapper _xonxoffsocket = null;
    public ButtonWrapper _viewconverter = null;
    public boolean _logrt = false;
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

    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            // The BA is built only once per instance, so calling initialize again skips this block
            // and keeps the existing BA.
            this.ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.protocollo_micrelecsf20");
            // The sub table is static and shared by every instance; only the first instance scans
            // the class for it.
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode class_globals is called directly through reflection; otherwise it is
        // raised as an event. Either way the fields are reset to their defaults.
        if (BA.isShellModeRuntimeCheck(this.ba)) 
            this.getClass().getMethod("_class_globals", protocollo_micrelecsf20.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Each of these entry points starts a resumable sub that runs until its first wait and then
     * returns. The caller gets no result and no completion signal.
     */
    public void _apricassetto() throws Exception {
        new ResumableSub_ApriCassetto(this).resume(ba, null);
    }

    public void _chiusura(int tipo) throws Exception {
        new ResumableSub_Chiusura(this, tipo).resume(ba, null);
    }

    public String _class_globals() throws Exception {
        _ipmisuratore = "";
        _portamisuratore = "";
        _mcallback = new Object();
        // These are fresh wrappers that are not yet initialized; nothing here opens the socket or
        // the stream.
        _xonxoffstream = new AsyncStreams();
        _xonxoffsocket = new SocketWrapper();
        _viewconverter = new ButtonWrapper();
        _logrt = false;
        return "";
    }

    public void _flusso() throws Exception {
        new ResumableSub_Flusso(this).resume(ba, null);
    }

    public String _initialize(BA _ba, String ip, String porta, Object callback, int logRt) throws Exception {
        // This must run before the assignments below, because it triggers class_globals, which
        // would reset the IP, port and callback to empty values.
        innerInitialize(_ba);
        _ipmisuratore = ip;
        _portamisuratore = porta;
        _mcallback = callback;
        // 1 enables logging of the traffic with the fiscal printer
        _logrt = logRt == 1;
        return "";
    }

    public void _micrelec_ristampascontrinodart(long numDoc) throws Exception {
        new ResumableSub_Micrelec_RistampaScontrinoDaRT(this, numDoc).resume(ba, null);
    }

    public void _micrelecsf20_annullascontrino(Object callback, long numDoc) throws Exception {
        new ResumableSub_MicrelecSF20_AnnullaScontrino(this, callback, numDoc).resume(ba, null);
    }

    public void _micrelecsf20_resoscontrino(Object callback, long numDoc, ScrollViewWrapper scrollView) throws Exception {
        new ResumableSub_MicrelecSF20_ResoScontrino(this, callback, numDoc, scrollView).resume(ba, null);
    }

    public void _micrelecsf20_stampacorrispettivononriscosso(long numDoc) throws Exception {
        new ResumableSub_MicrelecSF20_StampaCorrispettivoNonRiscosso(this, numDoc).resume(ba, null);
    }

    public void _micrelecsf20_stampafattura_nf(long numDoc) throws Exception {
        new ResumableSub_MicrelecSF20_StampaFattura_NF(this, numDoc).resume(ba, null);
    }

    public void _micrelecsf20_stampamatrice(regutils reg, long numDoc) throws Exception {
        new ResumableSub_MicrelecSF20_StampaMatrice(this, reg, numDoc).resume(ba, null);
    }

    public void _micrelecsf20_stampapreconto(regutils reg, long numDoc) throws Exception {
        new ResumableSub_MicrelecSF20_StampaPreconto(this, reg, numDoc).resume(ba, null);
    }

    public void _micrelecsf20_stampascontrino(regutils reg, long numDoc) throws Exception {
        new ResumableSub_MicrelecSF20_StampaScontrino(this, reg, numDoc).resume(ba, null);
    }

    public void _micrelecsf20_stampascontrinocortesia(long numDoc) throws Exception {
        new ResumableSub_MicrelecSF20_StampaScontrinoCortesia(this, numDoc).resume(ba, null);
    }

    public void _micrelecsf20_stampascontrinodavendita(long numDoc) throws Exception {
        new ResumableSub_MicrelecSF20_StampaScontrinoDaVendita(this, numDoc).resume(ba, null);
    }

    /**
     * Returns a wrapper so the caller can wait for the reply string. The sub has already written
     * the bytes and is suspended on the first reply by the time this returns.
     */
    public Common.ResumableSubWrapper _printstring(Object callback, String sendBytes) throws Exception {
        ResumableSub_PrintString rsub = new ResumableSub_PrintString(this, callback, sendBytes);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is recorded even though no sub is ever resolved here; every call gets
        // SubNotFound.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(String result) throws Exception {}

    public void _xonxoffsocket_connected(boolean successful) throws Exception {}

    public void _xonxoffstream_newdata(byte[] buffer) throws Exception {}

    // Sends a string to the printer and waits for its reply, logging both when enabled
    public static class ResumableSub_PrintString extends BA.ResumableSub {
        byte[] _buffer = null;
        String _mfr = "";
        protocollo_micrelecsf20 parent;
        Object _thiscallback;
        String _sendbytes;

        public ResumableSub_PrintString(protocollo_micrelecsf20 parent, Object callback, String sendBytes) {
            this.parent = parent;
            _thiscallback = callback;
            _sendbytes = sendBytes;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // This is a state machine. Each return suspends the sub, and the next resume continues
            // from the saved state.
            while (true) {
                if (state == -1) {
                    break;
                }
                switch (state) {
                    case 0:
                        this.state = 1;
                        // The string is sent as UTF-8 before it is logged, so a failure while
                        // logging cannot stop the send.
                        parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
                        break;

                    case 1:
                        this.state = 6;
                        if (parent._logrt) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        // true marks outgoing traffic in the log; the reply below is logged with
                        // false.
                        utils._scrivilogrt(ba, "MICRELEC", parent._ipmisuratore, true, _sendbytes);
                        break;

                    case 6:
                        this.state = 7;
                        // State 13 is set after registering the wait, so the next resume lands on
                        // decoding the reply.
                        Common.WaitFor("xonxoffstream_newdata", ba, this, null);
                        this.state = 13;
                        return;

                    case 13:
                        this.state = 7;
                        // Only the first newdata event is taken as the whole reply. Any bytes that
                        // arrive in later events are not included in the returned string.
                        _buffer = (byte[]) result[0];
                        _mfr = "";
                        _mfr = Common.BytesToString(_buffer, 0, _buffer.length, "UTF8");
                        break;

                    case 7:
                        this.state = 12;
                        if (parent._logrt) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 12;
                        utils._scrivilogrt(ba, "MICRELEC", parent._ipmisuratore, false, _mfr);
                        break;

                    case 12:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, _mfr);
                        return;

                    default:
                        break;
                }
            }
            // This is reached only if resume is called after the sub has already finished. In that
            // case it returns null instead of the reply.
            Common.ReturnFromResumableSub(this, null);
        }
    }

    /**
     * Prints a receipt for the given sale document. Locals are kept as fields so that their values
     * survive each suspension and resume.
     */
    public static class ResumableSub_MicrelecSF20_StampaScontrinoDaVendita extends BA.ResumableSub {
        int limit167;
        int limit79;
        int step167;
        int step79;
        boolean _successriscontrino = false;
        String _stringainviata = "";
        boolean _successful = false;
        String _sendbytes = "";
        String _mfr = "";
        String _qry = "";
        SQL.CursorWrapper _ventestacursor = null;
        SQL.CursorWrapper _vendetcursor = null;
        SQL.CursorWrapper _venpagcursor = null;
        String _tipomis = "";
        int _lungdescamm = 0;
        String[] _arrmis = null;
        int _ri = 0;
        int _i = 0;
        boolean _prodottofiscale = false;
        int _decprod = 0;
        String _vv = "";
        double _prezzodet = 0.0;
        double _prz = 0.0;
        String _descpro = "";
        String _comnd = "";
        String _qtaris = "";
        String _scontovdet = "";
        double _scontopdet = 0.0;
        int _valtendersp = 0;
        SQL.CursorWrapper _pcursor = null;
        double _totalepag = 0.0;
        int _tndrcnt = 0;
        int _p = 0;
        double _pagval = 0.0;
        protocollo_micrelecsf20 parent;
        long _numdoc;

        public ResumableSub_MicrelecSF20_StampaScontrinoDaVendita(protocollo_micrelecsf20 parent, long numDoc) {
            this.parent = parent;
            _numdoc = numDoc;
        }
    }
}
