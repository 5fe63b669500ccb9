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
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.keywords.Regex;
import java.util.Arrays;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.keywords.constants.Colors;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class protocollo_micrelecsf20 
    extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * The printer address, used as it is at connect time.
     */
    /**
     * The printer address and port are kept as text. The port is parsed as a number when
     * connecting.
     */
    /**
     * Host and port of the printer. The port is kept as text and parsed each time a connection is
     * made.
     */
    public String _ipmisuratore = "";
    public String _portamisuratore = "";
    /**
     * Target that receives the "_completed" sub call along with the success flag.
     */
    /**
     * Receives "MicrelecSF20_StampaScontrino_completed" with the success flag, and either the
     * receipt key map or Null.
     */
    /**
     * This is the target that receives the completion sub with a Boolean result.
     */
    /**
     * The target for the MicrelecSF20_..._completed callbacks.
     */
    /**
     * Target of every CallSubDelayed completion event. The event names are fixed per operation,
     * for example "Flusso_completed".
     */
    public Object _mcallback = null;
    /**
     * The stream and socket belong to the instance, so every print routine of this object shares
     * them. Each routine closes both on exit.
     */
    /**
     * This stream and the socket below are shared by every receipt. Each run closes both on every
     * exit path.
     */
    /**
     * The stream and socket are shared by the print runs. Each run closes both when it finishes.
     */
    /**
     * All operations share this stream and the socket below. Every finishing or failing path
     * closes both, so each call starts on a closed socket.
     */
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
    public void _micrelecsf20_annullascontrino(Object tag, long numDoc) throws Exception {
        new ResumableSub_MicrelecSF20_AnnullaScontrino(this, tag, numDoc).resume(ba, null);
    }
    public void _micrelecsf20_resoscontrino(Object tag, long numDoc, ScrollViewWrapper scrollView) throws Exception {
        new ResumableSub_MicrelecSF20_ResoScontrino(this, tag, numDoc, scrollView).resume(ba, null);
    }
    public void _micrelecsf20_stampacorrispettivononriscosso(long numDoc) throws Exception {
        new ResumableSub_MicrelecSF20_StampaCorrispettivoNonRiscosso(this, numDoc).resume(ba, null);
    }
    public void _micrelecsf20_stampafattura_nf(long numDoc) throws Exception {
        new ResumableSub_MicrelecSF20_StampaFattura_NF(this, numDoc).resume(ba, null);
    }
    public void _micrelecsf20_stampamatrice(regutils reg, long idIntFiscale) throws Exception {
        new ResumableSub_MicrelecSF20_StampaMatrice(this, reg, idIntFiscale).resume(ba, null);
    }
    public void _micrelecsf20_stampapreconto(regutils reg, long idIntFiscale) throws Exception {
        new ResumableSub_MicrelecSF20_StampaPreconto(this, reg, idIntFiscale).resume(ba, null);
    }
    public void _micrelecsf20_stampascontrino(regutils reg, long idIntFiscale) throws Exception {
        new ResumableSub_MicrelecSF20_StampaScontrino(this, reg, idIntFiscale).resume(ba, null);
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
     * Reprints the fiscal receipt of a stored sale identified by NumDoc. The flow connects, reads the
     * header, rows and payments, sends one command per item, discount and payment, and raises the
     * completed callback exactly once.
     */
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
        /**
         * Every local is a field, so its value survives each WaitFor suspension.
         */
        long _numdoc;
	public ResumableSub_MicrelecSF20_StampaScontrinoDaVendita(com.ZenvoNor.Mate.protocollo_micrelecsf20 parent,long _numdoc) {
		this.parent = parent;
		this._numdoc = _numdoc;
	}
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The outer loop lets execution continue at catchState after an exception is caught below.
    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_successriscontrino = false;
_stringainviata = "";
// Breaking out of the switch runs the state just assigned on the next pass of the inner loop.
if (true) break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
this.state = 5;
// The port is stored as text and parsed as a double before the int cast, so "9100" works and a
// non-numeric value throws. The connect timeout is 5000 ms.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),5000);
// Suspends here. Execution resumes at state 188, with result[0] holding the connect outcome.
anywheresoftware.b4a.keywords.Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 188;
return;
case 188:
this.state = 5;
_successful = (Boolean) result[0];
if (true) break;

case 5:
this.state = 187;
if (_successful) { 
this.state = 7;
}else {
this.state = 186;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 16;
// Only the stream initialisation in case 13 is covered. A failure there lands in case 15.
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
// the stream could not be opened
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),anywheresoftware.b4a.keywords.Common.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"MicrelecSF20_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),anywheresoftware.b4a.keywords.Common.Null);
// Returns directly instead of reaching case 187, so the callback is raised exactly once. Every
// early exit below follows the same rule and closes the stream and socket itself.
if (true) return ;

case 16:
this.state = 17;
this.catchState = 0;
 if (true) break;

case 17:
this.state = 18;
_sendbytes = "";
_mfr = "";
_qry = "";
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
_ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 18:
this.state = 21;
if (_ventestacursor.getRowCount()==0) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_ventestacursor.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),anywheresoftware.b4a.keywords.Common.False);
_successriscontrino = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"MicrelecSF20_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),anywheresoftware.b4a.keywords.Common.Null);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return ;

case 21:
this.state = 22;
_vendetcursor = new SQL.CursorWrapper();
// rows of a fixed menu are read first
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP, 0 AS IDUnMisura FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 22:
this.state = 25;
if (_vendetcursor.getRowCount()==0) { 
this.state = 24;
}if (true) break;

case 24:
// no fixed menu rows: use the ordinary sale rows
this.state = 25;
_vendetcursor.Close();
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.ScontoV, Vendite_Det.ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 25:
this.state = 28;
if (_vendetcursor.getRowCount()==0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_vendetcursor.Close();
_ventestacursor.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),anywheresoftware.b4a.keywords.Common.False);
_successriscontrino = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"MicrelecSF20_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),anywheresoftware.b4a.keywords.Common.Null);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return ;

case 28:
this.state = 29;
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new SQL.CursorWrapper();
_venpagcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 29:
this.state = 32;
if (_venpagcursor.getRowCount()==0) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),anywheresoftware.b4a.keywords.Common.False);
_venpagcursor.Close();
_vendetcursor.Close();
_ventestacursor.Close();
_successriscontrino = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"MicrelecSF20_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),anywheresoftware.b4a.keywords.Common.Null);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return ;

case 32:
this.state = 33;
_sendbytes = "";
if (true) break;

case 33:
this.state = 184;
if (parent._xonxoffstream.IsInitialized() && _numdoc!=0L) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_sendbytes = "a/";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 189;
return;
case 189:
// the reply carries the printer type in its sixth field
this.state = 36;
_mfr = (String) result[0];
_tipomis = "";
_lungdescamm = 0;
_arrmis = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_mfr);
// The reply to "a/" is split on "/" and its sixth field is the printer type. A reply with fewer
// than six fields leaves the type empty, so the non-TN width applies.
if (_arrmis.length>5) {
_tipomis = _arrmis[5];
}
if (true) break;

case 36:
this.state = 41;
// A TN printer allows 30 description characters and any other type allows 20. Every item line
// below depends on this width.
if ((_tipomis).equals("TN")) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
_lungdescamm = 30;
 if (true) break;

case 40:
this.state = 41;
_lungdescamm = 20;
 if (true) break;

case 41:
this.state = 42;
// "+/" is sent before the first item line. Its reply is stored in _mfr but never tested.
_sendbytes = "+/";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 190;
return;
case 190:
this.state = 42;
_mfr = (String) result[0];
_ri = 0;
if (true) break;

case 42:
// loop over the sale rows
this.step79 = 1;
// Both loops run from 0 to RowCount-1 inclusive with step 1. States 192 and 197 perform the
// increment and serve as the continue target for skipped rows.
this.limit79 = _vendetcursor.getRowCount()-1;
_i = 0;
this.state = 191;
if (true) break;

case 191:
this.state = 101;
if (step79 > 0 && _i <= limit79 || step79 < 0 && _i >= limit79) this.state = 44;
if (true) break;

case 192:
this.state = 191;
_i = 0 + _i + step79;
if (true) break;

case 44:
this.state = 45;
_vendetcursor.setPosition(_i);
_prodottofiscale = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 45:
this.state = 48;
// Rows with IDProdotto 0 skip the category check and are treated as fiscal.
if (_vendetcursor.GetInt("IDProdotto")!=0) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_vendetcursor.GetInt("IDProdotto"));
 if (true) break;

case 48:
this.state = 53;
if (!_prodottofiscale) { 
this.state = 50;
}if (true) break;

case 50:
// non-fiscal product: go on with the next row
this.state = 192;
 if (true) break;

case 53:
this.state = 54;
_decprod = 2;
if (true) break;

case 54:
this.state = 57;
// Menu rows select 0 AS IDUnMisura, so they always keep 2 decimals.
if (_vendetcursor.GetLong("IDUnMisura")>0L) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_vendetcursor.GetLong("IDUnMisura"));
 if (true) break;

case 57:
this.state = 58;
_vv = _vendetcursor.GetString("Variazioni");
_prezzodet = 0;
// Prezzo is read as text and parsed, so a null or non-numeric value throws here with catchState 0.
_prezzodet = Double.parseDouble(_vendetcursor.GetString("Prezzo"));
// The rounded price is used only for the zero-price test. The line itself sends the unrounded
// Prezzo unless the weighed-item branch rewrites it.
_prz = parent._utils._round5up(ba,_prezzodet,2);
if (true) break;

case 58:
this.state = 61;
// Zero-priced rows are skipped only when _escludiprezzozeroscontrino is exactly "1".
if (_prz==0 && (parent._main._escludiprezzozeroscontrino).equals("1")) { 
this.state = 60;
}if (true) break;

case 60:
// zero-priced rows are left off the receipt
this.state = 192;
 if (true) break;

case 61:
this.state = 62;
_descpro = "";
if (true) break;

case 62:
this.state = 67;
// When _stmpcatnoart is set, the category name replaces the article description, but only if Cat
// is not null.
if (parent._main._stmpcatnoart && _vendetcursor.GetString("Cat")!= null) { 
this.state = 64;
}else {
this.state = 66;
}if (true) break;

case 64:
this.state = 67;
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Cat"));
 if (true) break;

case 66:
this.state = 67;
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
 if (true) break;

case 67:
this.state = 70;
// Descriptions are cut to the printer width. A 25-character name becomes its first 20 characters
// on a non-TN printer, or stays whole on a TN printer with its limit of 30.
if (_descpro.length()>_lungdescamm) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
_descpro = _descpro.substring(0,_lungdescamm);
 if (true) break;

case 70:
this.state = 71;
_comnd = "";
if (true) break;

case 71:
this.state = 76;
// A positive price sends a sale line "S". A zero or negative price sends "V", with the price as
// an absolute value.
if (_prezzodet>0) { 
this.state = 73;
}else {
this.state = 75;
}if (true) break;

case 73:
this.state = 76;
_comnd = "S";
 if (true) break;

case 75:
this.state = 76;
_comnd = "V";
_prezzodet = anywheresoftware.b4a.keywords.Common.Abs(_prezzodet);
 if (true) break;

case 76:
this.state = 77;
_qtaris = "";
if (true) break;

case 77:
this.state = 82;
// Whole quantities are sent without decimals, so 2.0 goes as "2" and 0.5 goes as "0.5".
if (_vendetcursor.GetDouble("Qta").doubleValue()%1.0==0.0) { 
this.state = 79;
}else {
this.state = 81;
}if (true) break;

case 79:
this.state = 82;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
 if (true) break;

case 81:
this.state = 82;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
 if (true) break;

case 82:
this.state = 85;
// Units of measure with more than two price decimals are sent as one piece at the line total. For
// example, Qta 0.5 at price 12 becomes quantity "1" at price 6.
if (_decprod>2) { 
this.state = 84;
}if (true) break;

case 84:
// weighed products are sent as one item with the total price
this.state = 85;
_prezzodet = parent._utils._round5up(ba,Double.parseDouble(_qtaris)*_prezzodet,2);
_qtaris = "1";
 if (true) break;

case 85:
this.state = 90;
if (!(_vv).equals("")) { 
this.state = 87;
}else {
this.state = 89;
}if (true) break;

case 87:
this.state = 90;
_sendbytes = "3/"+_comnd+"/"+_descpro+"/ +Variaz./"+_qtaris+"/"+BA.NumberToString(_prezzodet)+"/"+BA.NumberToString(parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto")))+"//";
 if (true) break;

case 89:
this.state = 90;
_sendbytes = "3/"+_comnd+"/"+_descpro+"//"+_qtaris+"/"+BA.NumberToString(_prezzodet)+"/"+BA.NumberToString(parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto")))+"//";
 if (true) break;

case 90:
this.state = 91;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 193;
return;
case 193:
this.state = 91;
_mfr = (String) result[0];
if (true) break;

case 91:
this.state = 100;
if (_vendetcursor.GetDouble("ScontoV").doubleValue()!=0.0) { 
this.state = 93;
}if (true) break;

case 93:
this.state = 94;
_scontovdet = BA.NumberToString(parent._utils._round5up(ba,_vendetcursor.GetDouble("ScontoV").doubleValue(),2));
_scontopdet = parent._utils._round5up(ba,_vendetcursor.GetDouble("ScontoP"),2);
if (true) break;

case 94:
this.state = 99;
// A percentage discount wins over a value discount. Percent lines end in "0/" and value lines in
// "1/", for example "4/10///0/0/0/" against "4/1.5///0/0/1/".
if (_scontopdet!=0) { 
this.state = 96;
}else if (_scontopdet==0 && !(_scontovdet).equals(BA.NumberToString(0))) { 
this.state = 98;
}if (true) break;

case 96:
this.state = 99;
_sendbytes = "4/"+BA.NumberToString(_scontopdet)+"///0/0/0/";
 if (true) break;

case 98:
this.state = 99;
_sendbytes = "4/"+_scontovdet+"///0/0/1/";
 if (true) break;

case 99:
this.state = 100;
// Discount lines are written straight to the stream rather than through _printstring, so no reply
// is awaited. The pause of _ritardocassa stands in for it, and only these lines are appended to
// _stringainviata.
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+anywheresoftware.b4a.keywords.Common.CRLF+_sendbytes;
 if (true) break;

case 100:
this.state = 192;
if (true) break;

case 101:
this.state = 102;
_ventestacursor.setPosition(0);
if (true) break;

case 102:
this.state = 121;
// A header discount goes out as a subtotal discount line. When _xml7attivo is set, it goes instead
// as an "SP" payment, using the ECR parameter of the SP payment type or tender 11 if that
// parameter is missing or 0.
if (_ventestacursor.GetDouble("ValoreSconto")>0.0) { 
this.state = 104;
}if (true) break;

case 104:
this.state = 105;
if (true) break;

case 105:
this.state = 120;
if (!parent._main._xml7attivo) { 
this.state = 107;
}else {
this.state = 109;
}if (true) break;

case 107:
this.state = 120;
_sendbytes = "4/"+BA.NumberToString(parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto").doubleValue(),2))+"///0/1/1/";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 194;
return;
case 194:
this.state = 120;
_mfr = (String) result[0];
if (true) break;

case 109:
this.state = 110;
_valtendersp = 0;
_pcursor = new SQL.CursorWrapper();
_pcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Tab_TipiPagamento INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Gestione.IDTab WHERE TipoPagamento = 'SP' "));
if (true) break;

case 110:
this.state = 113;
if (_pcursor.getRowCount()>0) { 
this.state = 112;
}if (true) break;

case 112:
this.state = 113;
_pcursor.setPosition(0);
_valtendersp = _pcursor.GetInt("ParametroECR");
 if (true) break;

case 113:
this.state = 114;
_pcursor.Close();
if (true) break;

case 114:
this.state = 119;
if (_valtendersp==0) { 
this.state = 116;
}else {
this.state = 118;
}if (true) break;

case 116:
this.state = 119;
_sendbytes = "5/11/"+BA.NumberToString(parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto").doubleValue(),2))+"////SP/SP/";
 if (true) break;

case 118:
this.state = 119;
_sendbytes = "5/"+BA.NumberToString(_valtendersp)+"/"+BA.NumberToString(parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto").doubleValue(),2))+"////SP/SP/";
 if (true) break;

case 119:
this.state = 120;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 195;
return;
case 195:
this.state = 120;
_mfr = (String) result[0];
if (true) break;

case 120:
this.state = 121;
if (true) break;

case 121:
this.state = 122;
_totalepag = 0;
_tndrcnt = parent._utils._ottienitendercontanti(ba);
if (true) break;

case 122:
this.state = 183;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 124;
}else {
this.state = 176;
}if (true) break;

case 124:
this.state = 125;
if (true) break;

case 125:
// loop over the payments
this.step167 = 1;
this.limit167 = _venpagcursor.getRowCount()-1;
_p = 0;
this.state = 196;
if (true) break;

case 196:
this.state = 174;
if (step167 > 0 && _p <= limit167 || step167 < 0 && _p >= limit167) this.state = 127;
if (true) break;

case 197:
this.state = 196;
_p = 0 + _p + step167;
if (true) break;

case 127:
this.state = 128;
_venpagcursor.setPosition(_p);
_totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
_pagval = parent._utils._round5up(ba,_venpagcursor.GetDouble("Valore"),2);
if (true) break;

case 128:
this.state = 173;
// A positive ParametroECR is sent as the tender number directly. Otherwise the tender is chosen
// from TipoPagamento: C/AC 1, NR 2, T/AT 3, P 4, CA 5, A 6.
if (_venpagcursor.GetInt("ParametroECR")>0) { 
this.state = 130;
}else {
this.state = 146;
}if (true) break;

case 130:
this.state = 131;
if (true) break;

case 131:
this.state = 144;
if (parent._main._xml7attivo) { 
this.state = 133;
}else {
this.state = 143;
}if (true) break;

case 133:
this.state = 134;
if (true) break;

case 134:
this.state = 141;
// With _xml7attivo, T and AT payments get the "NR/TKT/1/" suffix, NR payments are sent at 0.00 with
// the "NR/SF" flags and other types are sent plain.
if (!_venpagcursor.GetString("TipoPagamento").equals("T") && !_venpagcursor.GetString("TipoPagamento").equals("AT") && !_venpagcursor.GetString("TipoPagamento").equals("NR")) { 
this.state = 136;
}else if (_venpagcursor.GetString("TipoPagamento").equals("NR")) { 
this.state = 138;
}else {
this.state = 140;
}if (true) break;

case 136:
this.state = 141;
_sendbytes = "5/"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 138:
this.state = 141;
_sendbytes = "5/"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"/0.00////NR/SF//";
 if (true) break;

case 140:
this.state = 141;
_sendbytes = "5/"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"/"+BA.NumberToString(_pagval)+"////NR/TKT/1/";
 if (true) break;

case 141:
this.state = 144;
if (true) break;

case 143:
this.state = 144;
_sendbytes = "5/"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 144:
this.state = 173;
if (true) break;

case 146:
this.state = 147;
if (true) break;

case 147:
// no ECR parameter: the tender follows the payment type
this.state = 172;
if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) { 
this.state = 149;
}else if (_venpagcursor.GetString("TipoPagamento").equals("P")) { 
this.state = 151;
}else if (_venpagcursor.GetString("TipoPagamento").equals("CA")) { 
this.state = 153;
}else if (_venpagcursor.GetString("TipoPagamento").equals("A")) { 
this.state = 155;
}else if (_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) { 
this.state = 157;
}else if (_venpagcursor.GetString("TipoPagamento").equals("NR")) { 
this.state = 165;
}if (true) break;

case 149:
this.state = 172;
_sendbytes = "5/1/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 151:
this.state = 172;
_sendbytes = "5/4/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 153:
this.state = 172;
_sendbytes = "5/5/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 155:
this.state = 172;
_sendbytes = "5/6/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 157:
this.state = 158;
if (true) break;

case 158:
this.state = 163;
if (parent._main._xml7attivo) { 
this.state = 160;
}else {
this.state = 162;
}if (true) break;

case 160:
this.state = 163;
_sendbytes = "5/3/"+BA.NumberToString(_pagval)+"////NR/TKT/1/";
 if (true) break;

case 162:
this.state = 163;
_sendbytes = "5/3/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 163:
this.state = 172;
if (true) break;

case 165:
this.state = 166;
if (true) break;

case 166:
this.state = 171;
if (parent._main._xml7attivo) { 
this.state = 168;
}else {
this.state = 170;
}if (true) break;

case 168:
this.state = 171;
// With _xml7attivo, an NR payment is sent as tender 16 with amount 0.00 and the "NR/SF" flags.
_sendbytes = "5/16/0.00////NR/SF//";
 if (true) break;

case 170:
this.state = 171;
_sendbytes = "5/2/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 171:
this.state = 172;
if (true) break;

case 172:
this.state = 173;
if (true) break;

case 173:
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 198;
return;
case 198:
this.state = 197;
_mfr = (String) result[0];
if (true) break;

case 174:
this.state = 183;
if (true) break;

case 176:
this.state = 177;
if (true) break;

case 177:
// no payments stored: close the receipt with the cash tender
this.state = 182;
// Used only when no payment rows are read. The receipt closes at 0.00 on the configured cash
// tender, or on tender 1 if that is not positive.
if (_tndrcnt>0) { 
this.state = 179;
}else {
this.state = 181;
}if (true) break;

case 179:
this.state = 182;
_sendbytes = "5/"+BA.NumberToString(_tndrcnt)+"/0.00////";
 if (true) break;

case 181:
this.state = 182;
_sendbytes = "5/1/0.00////";
 if (true) break;

case 182:
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 199;
return;
case 199:
this.state = 183;
_mfr = (String) result[0];
if (true) break;

case 183:
this.state = 184;
if (true) break;

case 184:
this.state = 187;
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
// Cursors are closed only on this path. Every early exit closes the cursor it had just opened.
_successriscontrino = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 186:
this.state = 187;
// _successful is false on this branch, so the callback reports failure.
_successriscontrino = _successful;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 187:
this.state = -1;
// Common exit for the connect failure and the full print. Both connections are closed before the
// callback, which CallSubDelayed3 delivers as a later message carrying the success flag.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"MicrelecSF20_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),anywheresoftware.b4a.keywords.Common.Null);
 if (true) break;

default:
if (true) break;
            }
        }
        } catch (Exception e) {
            // With catchState 0 the exception propagates to the caller. Otherwise the outer loop
            // resumes at the handler state, which is case 15 while the stream is being opened.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
    }
// Prints a courtesy receipt for a sales document on the Micrelec SF20 printer.
public static class ResumableSub_MicrelecSF20_StampaScontrinoCortesia extends BA.ResumableSub {
/**
 * Keeps the owning instance, which holds the shared socket, stream and callback, together
 * with the number of the document to print.
 */
public ResumableSub_MicrelecSF20_StampaScontrinoCortesia(com.ZenvoNor.Mate.protocollo_micrelecsf20 parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.protocollo_micrelecsf20 parent;
long _numdoc;
int limit104;
int limit114;
int limit74;
int limit78;
int limit82;
int limit86;
int step104;
int step114;
int step74;
int step78;
int step82;
int step86;
Map _receiptkey = null;
boolean _successstp = false;
String _sendbytes = "";
String _mfr = "";
boolean _successful = false;
int _justification = 0;
int _numcol = 0;
String _progress = "";
String _datadoc = "";
String _oradoc = "";
long _idintfisc = 0L;
SQL.CursorWrapper _tescursor = null;
String _tipomis = "";
int _lungdescamm = 0;
String[] _arrmis = null;
SQL.CursorWrapper _emecursor = null;
String _qry = "";
String _codiceintestatario = "";
String _ragionesociale = "";
String _indirizzo = "";
String _citta = "";
String _telefono = "";
String[] _arr_codiceintestatario = null;
String[] _arr_ragionesociale = null;
String[] _arr_indirizzo = null;
String[] _arr_citta = null;
int _r = 0;
SQL.CursorWrapper _detcursor = null;
int _i = 0;
String _descitem = "";
int _decprod = 0;
double _qtaitem = 0;
String[] _arrayprod = null;
int _p = 0;
/**
 * Drives a printer at _ipmisuratore:_portamisuratore over a socket wrapped in AsyncStreams, and
 * reports outcomes to _mcallback.
 */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            _receiptkey = new Map();
                            _successstp = Common.True;
                            _sendbytes = "";
                            _mfr = "";
                            break;

                        case 1:
                            this.state = 4;
                            // The socket is initialized only when it is not already initialized. A
                            // socket left over from an earlier call is reused under the same event
                            // prefix.
                            if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
                                this.state = 3;
                            }
                            break;

                        case 3:
                            this.state = 4;
                            parent._xonxoffsocket.Initialize("XonXoffSocket");
                            break;

                        case 4:
                            this.state = 5;
                            // connect to the printer and wait for the outcome
                            parent._xonxoffsocket.Connect(ba, parent._ipmisuratore,
                                    (int) (Double.parseDouble(parent._portamisuratore)), 5000);
                            // The port string above is parsed as a double and truncated, so "9100"
                            // gives 9100. A non-numeric port throws NumberFormatException, which
                            // leaves resume because catchState is still 0. Connect waits up to
                            // 5000 ms. The connected event's success flag is stored in state 81
                            // before state 5 branches on it.
                            Common.WaitFor("xonxoffsocket_connected", ba, this, null);
                            this.state = 81;
                            return;

                        case 5:
                            this.state = 80;
                            // On a failed connection, state 79 sets the result to false. State 80
                            // then closes the stream and socket and reports the result.
                            if (_successful) {
                                this.state = 7;
                            } else {
                                this.state = 79;
                            }
                            break;

                        case 7:
                            this.state = 8;
                            break;

                        case 8:
                            this.state = 17;
                            if (parent._xonxoffsocket.IsInitialized()) {
                                this.state = 10;
                            }
                            break;

                        case 10:
                            this.state = 11;
                            break;

                        case 11:
                            this.state = 16;
                            // catchState 15 sends an exception thrown while opening the stream to
                            // the failure branch. The state set on the line above is immediately
                            // replaced by 13.
                            this.catchState = 15;
                            this.state = 13;
                            break;

                        case 13:
                            this.state = 16;
                            this.catchState = 15;
                            parent._xonxoffstream.Initialize(ba, parent._xonxoffsocket.getInputStream(),
                                    parent._xonxoffsocket.getOutputStream(), "XonXoffStream");
                            break;

                        case 15:
                            // the stream could not be opened: report the failure and stop
                            this.state = 16;
                            this.catchState = 0;
                            Common.ToastMessageShow(
                                    BA.ObjectToCharSequence(
                                            parent._utils._traduciparole(ba,
                                                    "Impossibile stampare il reso dello scontrino",
                                                    parent._main._linguamate)),
                                    Common.True);
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            _successstp = Common.False;
                            // This path reports completion and returns without passing through
                            // state 80, so the callback fires once, with false. It uses
                            // CallSubDelayed2, while state 80 uses CallSubNew2.
                            Common.CallSubDelayed2(ba, parent._mcallback, "MicrelecSF20_StampaScontrinoCortesia_completed",
                                    (Object) (_successstp));
                            return;

                        case 16:
                            this.state = 17;
                            // Setting catchState back to 0 ends the guarded region. Errors in
                            // later steps are then rethrown instead of re-entering the stream
                            // failure branch.
                            this.catchState = 0;
                            break;

                        case 17:
                            this.state = 18;
                            _justification = (int) (1);
                            _numcol = (int) (45);
                            _progress = "";
                            _datadoc = "";
                            _oradoc = "";
                            _idintfisc = (long) (0);
                            _tescursor = new SQL.CursorWrapper();
                            _tescursor = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    parent._main._ssql.ExecQuery("SELECT Progressivo, DataDoc, OraDoc, IDIntFiscale "
                                            + "FROM Vendite_Testa WHERE NumDoc = " + BA.NumberToString(_numdoc))));
                            break;

                        case 18:
                            this.state = 21;
                            // With no header row, the progressive number, date and time stay empty
                            // and IDIntFiscale stays 0. The reference line then prints with
                            // blanks, and the holder lookup uses ID 0.
                            if (_tescursor.getRowCount() != 0) {
                                this.state = 20;
                            }
                            break;

                        case 20:
                            this.state = 21;
                            _tescursor.setPosition((int) (0));
                            _progress = _tescursor.GetString("Progressivo");
                            _datadoc = _tescursor.GetString("DataDoc");
                            _oradoc = _tescursor.GetString("OraDoc");
                            _idintfisc = _tescursor.GetLong("IDIntFiscale");
                            break;

                        case 21:
                            this.state = 22;
                            _tescursor.Close();
                            // "a/" is the first command sent. Its reply supplies the type code
                            // read in state 82. The header cursor is closed before the wait.
                            _sendbytes = "a/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 82;
                            return;

                        case 22:
                            this.state = 27;
                            if (_tipomis.equals("TN")) {
                                this.state = 24;
                            } else {
                                this.state = 26;
                            }
                            break;

                        case 24:
                            this.state = 27;
                            _lungdescamm = (int) (30);
                            break;

                        case 26:
                            this.state = 27;
                            _lungdescamm = (int) (20);
                            break;

                        case 27:
                            this.state = 28;
                            _emecursor = new SQL.CursorWrapper();
                            _qry = "";
                            _qry = "SELECT \tAnagrafica_EntitaContabili.*, Tab_Nazioni.Codice AS Nazione FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "
                                    + parent._main._company_id
                                    + " AND Anagrafica_EntitaContabili.ID = " + BA.NumberToString(_idintfisc) + " ";
                            _emecursor = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    parent._main._ssql.ExecQuery(_qry)));
                            break;

                        case 28:
                            this.state = 31;
                            // The point-of-sale record is tried only when the holder query finds
                            // nothing. The first cursor is closed before the second query, so only
                            // one cursor stays open.
                            if (_emecursor.getRowCount() == 0) {
                                this.state = 30;
                            }
                            break;

                        case 30:
                            // no fiscal holder found: fall back to the point of sale
                            this.state = 31;
                            _emecursor.Close();
                            _qry = "SELECT \tAnagrafica_EntitaContabili.*, Tab_Nazioni.Codice AS Nazione FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "
                                    + parent._main._company_id
                                    + " AND Anagrafica_EntitaContabili.PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "
                                    + BA.NumberToString(parent._main._idpuntovendita);
                            _emecursor = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    parent._main._ssql.ExecQuery(_qry)));
                            break;

                        case 31:
                            this.state = 59;
                            // If neither query returns a row, all holder lines are skipped and
                            // printing goes straight to state 59, which still closes the cursor.
                            if (_emecursor.getRowCount() != 0) {
                                this.state = 33;
                            }
                            break;

                        case 33:
                            this.state = 34;
                            _emecursor.setPosition((int) (0));
                            _codiceintestatario = "";
                            _ragionesociale = "";
                            _indirizzo = "";
                            _citta = "";
                            _telefono = "";
                            break;

                        case 34:
                            this.state = 39;
                            if (!_emecursor.GetString("PartitaIva").equals("")) {
                                this.state = 36;
                            } else {
                                this.state = 38;
                            }
                            break;

                        case 36:
                            this.state = 39;
                            _codiceintestatario = parent._utils._controllastringascontrino(ba,
                                    "P.IVA " + _emecursor.GetString("PartitaIva"));
                            break;

                        case 38:
                            this.state = 39;
                            _codiceintestatario = parent._utils._controllastringascontrino(ba,
                                    "COD.F " + _emecursor.GetString("CodiceFiscale"));
                            break;

                        case 39:
                            this.state = 40;
                            _ragionesociale = parent._utils._controllastringascontrino(ba,
                                    _emecursor.GetString("RagioneSociale").trim().toUpperCase());
                            _indirizzo = parent._utils._controllastringascontrino(ba,
                                    _emecursor.GetString("Indirizzo").trim());
                            _citta = parent._utils
                                    ._controllastringascontrino(ba,
                                            _emecursor.GetString("Cap").trim() + " "
                                                    + _emecursor.GetString("Citta").trim() + " "
                                                    + _emecursor.GetString("Provincia").trim().toUpperCase());
                            break;

                        case 40:
                            this.state = 45;
                            if (_emecursor.GetString("Telefono") != null) {
                                this.state = 42;
                            }
                            break;

                        case 42:
                            this.state = 45;
                            _telefono = parent._utils._controllastringascontrino(ba,
                                    "Tel. " + _emecursor.GetString("Telefono").trim());
                            break;

                        case 45:
                            this.state = 46;
                            _arr_codiceintestatario = new String[(int) (0)];
                            Arrays.fill(_arr_codiceintestatario, "");
                            _arr_ragionesociale = new String[(int) (0)];
                            Arrays.fill(_arr_ragionesociale, "");
                            _arr_indirizzo = new String[(int) (0)];
                            Arrays.fill(_arr_indirizzo, "");
                            _arr_citta = new String[(int) (0)];
                            Arrays.fill(_arr_citta, "");
                            // Each holder field is wrapped to _numcol (45) characters per line.
                            // These results replace the empty arrays created above.
                            _arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba, _codiceintestatario,
                                    _numcol);
                            _arr_ragionesociale = parent._utils._ottienimultirigasmart(ba, _ragionesociale, _numcol);
                            _arr_indirizzo = parent._utils._ottienimultirigasmart(ba, _indirizzo, _numcol);
                            _arr_citta = parent._utils._ottienimultirigasmart(ba, _citta, _numcol);
                            break;

                        case 46:
                            // for each line of the company name
                            this.state = 49;
                            this.step74 = 1;
                            // Loop shape: the step is always 1 and the limit is length minus 1, so
                            // an empty array gives no iterations. States 83, 84 and 85 test the
                            // index, advance it, and store the reply after each line. The address,
                            // city and code loops follow the same shape, as do the row and
                            // description loops.
                            limit74 = (int) (_arr_ragionesociale.length - 1);
                            _r = (int) (0);
                            this.state = 83;
                            break;

                        case 48:
                            this.state = 84;
                            // Every printed text line is sent as "7/1/1/", then the text, then a
                            // closing "/".
                            _sendbytes = "7/1/1/" + _arr_ragionesociale[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 85;
                            return;

                        case 49:
                            // for each line of the address
                            this.state = 52;
                            this.step78 = 1;
                            limit78 = (int) (_arr_indirizzo.length - 1);
                            _r = (int) (0);
                            this.state = 86;
                            break;

                        case 51:
                            this.state = 87;
                            _sendbytes = "7/1/1/" + _arr_indirizzo[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 88;
                            return;

                        case 52:
                            // for each line of the city
                            this.state = 55;
                            this.step82 = 1;
                            limit82 = (int) (_arr_citta.length - 1);
                            _r = (int) (0);
                            this.state = 89;
                            break;

                        case 54:
                            this.state = 90;
                            _sendbytes = "7/1/1/" + _arr_citta[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 91;
                            return;

                        case 55:
                            // for each line of the VAT / tax code
                            this.state = 58;
                            this.step86 = 1;
                            limit86 = (int) (_arr_codiceintestatario.length - 1);
                            _r = (int) (0);
                            this.state = 92;
                            break;

                        case 57:
                            this.state = 93;
                            _sendbytes = "7/1/1/" + _arr_codiceintestatario[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 94;
                            return;

                        case 58:
                            this.state = 59;
                            break;

                        case 59:
                            this.state = 60;
                            _emecursor.Close();
                            // "7/1/1/ /" prints a line holding a single space as a blank
                            // separator. It is sent after the holder block whether or not a holder
                            // was found.
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 95;
                            return;

                        case 60:
                            // for each document row
                            this.state = 77;
                            this.step104 = 1;
                            // A row count of 0 gives limit -1, which skips straight to state 77.
                            // An empty document still prints the closing blank line and "m/".
                            limit104 = (int) (_detcursor.getRowCount() - 1);
                            _i = (int) (0);
                            this.state = 100;
                            break;

                        case 62:
                            this.state = 63;
                            _detcursor.setPosition(_i);
                            _descitem = parent._utils._controllastringascontrino(ba, _detcursor.GetString("Descrizione"));
                            _decprod = (int) (0);
                            _qtaitem = 0;
                            break;

                        case 63:
                            this.state = 66;
                            // Decimals come from the unit of measure only when IDUnMisura is above
                            // 0. Otherwise _decprod stays 0 and the quantity is rounded with no
                            // decimals.
                            if (_detcursor.GetLong("IDUnMisura") > 0) {
                                this.state = 65;
                            }
                            break;

                        case 65:
                            this.state = 66;
                            _decprod = parent._utils
                                    ._calcoladecimaliprezzounitamisura(ba, _detcursor.GetLong("IDUnMisura"));
                            break;

                        case 66:
                            this.state = 67;
                            _qtaitem = parent._utils._round5up(ba, _detcursor.GetDouble("Qta"), _decprod);
                            // Descriptions wrap to 39 columns (45 - 6) to leave room for the
                            // quantity prefix on the first line.
                            _arrayprod = parent._utils._ottienimultirigasmart(ba, _descitem, _numcol - 6);
                            break;

                        case 67:
                            // for each line of the item description
                            this.state = 76;
                            this.step114 = 1;
                            limit114 = (int) (_arrayprod.length - 1);
                            _p = (int) (0);
                            this.state = 102;
                            break;

                        case 69:
                            this.state = 70;
                            break;

                        case 70:
                            this.state = 75;
                            if (_p == 0) {
                                this.state = 72;
                            } else {
                                this.state = 74;
                            }
                            break;

                        case 72:
                            // the first line carries the quantity
                            this.state = 75;
                            // The first line holds the quantity plus a space, padded to 5
                            // characters by _riempistringasx, followed by the text padded by
                            // _riempistringa to 33 characters (45 - 12). For example, quantity 2
                            // gives "2 ", brought to 5 characters, before the text.
                            _arrayprod[_p] = parent._utils._riempistringasx(ba, BA.NumberToString(_qtaitem) + " ", 5, " ")
                                    + parent._utils._riempistringa(ba, _arrayprod[_p], _numcol - 12, " ");
                            break;

                        case 74:
                            this.state = 75;
                            // Continuation lines get five spaces so they line up under the text
                            // that follows the 5-character quantity field.
                            _arrayprod[_p] = "     " + _arrayprod[_p];
                            break;

                        case 75:
                            this.state = 103;
                            _sendbytes = "7/1/1/" + _arrayprod[_p] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 104;
                            return;

                        case 76:
                            this.state = 101;
                            break;

                        case 77:
                            this.state = 80;
                            _detcursor.Close();
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 105;
                            return;

                        case 79:
                            this.state = 80;
                            _successstp = Common.False;
                            break;

                        case 80:
                            this.state = -1;
                            // Reached both after a full print and after a failed connection. It
                            // closes the stream and socket before passing _successstp to the
                            // callback.
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            Common.CallSubNew2(ba, parent._mcallback, "MicrelecSF20_StampaScontrinoCortesia_completed",
                                    (Object) (_successstp));
                            break;

                        case 81:
                            this.state = 5;
                            _successful = (Boolean) result[0];
                            break;

                        case 82:
                            this.state = 22;
                            _mfr = (String) result[0];
                            _tipomis = "";
                            _lungdescamm = (int) (0);
                            _arrmis = Regex.Split("/", _mfr);
                            // The first reply is split on "/" and field 5 (zero-based, so the
                            // sixth) becomes the type code. For "a/b/c/d/e/TN" this is "TN". A
                            // reply with fewer than six fields leaves the type empty.
                            if (_arrmis.length>5) {
                            _tipomis = _arrmis[(int) (5)];
                            }
                            break;

                        case 83:
                            this.state = 49;
                            if (this.step74 > 0 && _r <= limit74 || this.step74 < 0 && _r >= limit74) {
                                this.state = 48;
                            }
                            break;

                        case 84:
                            this.state = 83;
                            _r = _r + 0 + this.step74;
                            break;

                        case 85:
                            this.state = 84;
                            _mfr = (String) result[0];
                            break;

                        case 86:
                            this.state = 52;
                            if (this.step78 > 0 && _r <= limit78 || this.step78 < 0 && _r >= limit78) {
                                this.state = 51;
                            }
                            break;

                        case 87:
                            this.state = 86;
                            _r = _r + 0 + this.step78;
                            break;

                        case 88:
                            this.state = 87;
                            _mfr = (String) result[0];
                            break;

                        case 89:
                            this.state = 55;
                            if (this.step82 > 0 && _r <= limit82 || this.step82 < 0 && _r >= limit82) {
                                this.state = 54;
                            }
                            break;

                        case 90:
                            this.state = 89;
                            _r = _r + 0 + this.step82;
                            break;

                        case 91:
                            this.state = 90;
                            _mfr = (String) result[0];
                            break;

                        case 92:
                            this.state = 58;
                            if (this.step86 > 0 && _r <= limit86 || this.step86 < 0 && _r >= limit86) {
                                this.state = 57;
                            }
                            break;

                        case 93:
                            this.state = 92;
                            _r = _r + 0 + this.step86;
                            break;

                        case 94:
                            this.state = 93;
                            _mfr = (String) result[0];
                            break;

                        case 95:
                            // States 95 to 99 print the title, a blank line, the reference,
                            // another blank line, and then load the detail rows. Each of them sets
                            // state 60, but that value is overwritten before the return. Only the
                            // last assignment before return decides where the machine resumes.
                            this.state = 60;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/SCONTRINO DI CORTESIA/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 96;
                            return;

                        case 96:
                            this.state = 60;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 97;
                            return;

                        case 97:
                            // reference to the original document: number, date and time
                            this.state = 60;
                            _mfr = (String) result[0];
                            // Slashes in the date become dashes, because "/" separates the fields
                            // of the command string. For example, dd/mm/yyyy prints as dd-mm-yyyy.
                            _sendbytes = "7/1/1/rif. s.f. " + _progress + " - " + _datadoc.replace("/", "-") + " " + _oradoc
                                    + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 98;
                            return;

                        case 98:
                            this.state = 60;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 99;
                            return;

                        case 99:
                            this.state = 60;
                            _mfr = (String) result[0];
                            _detcursor = new SQL.CursorWrapper();
                            // The LEFT JOIN keeps document rows that have no matching Listino
                            // entry.
                            _detcursor = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Listino.IDUnMisura FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "
                                            + BA.NumberToString(_numdoc) + " ")));
                            break;

                        case 100:
                            this.state = 77;
                            if (this.step104 > 0 && _i <= limit104 || this.step104 < 0 && _i >= limit104) {
                                this.state = 62;
                            }
                            break;

                        case 101:
                            this.state = 100;
                            _i = _i + 0 + this.step104;
                            break;

                        case 102:
                            this.state = 76;
                            if (this.step114 > 0 && _p <= limit114 || this.step114 < 0 && _p >= limit114) {
                                this.state = 69;
                            }
                            break;

                        case 103:
                            this.state = 102;
                            _p = _p + 0 + this.step114;
                            break;

                        case 104:
                            this.state = 103;
                            _mfr = (String) result[0];
                            break;

                        case 105:
                            // close the receipt
                            this.state = 80;
                            _mfr = (String) result[0];
                            // "m/" is the last command. Its reply is stored, and state 80 then
                            // closes the connection and reports success.
                            _sendbytes = "m/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 106;
                            return;

                        case 106:
                            this.state = 80;
                            _mfr = (String) result[0];
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // With catchState 0 the exception goes to the caller. Otherwise the machine
                    // jumps to the catch state and records the exception as the last exception.
                    // Only the stream-opening step runs with catchState 15.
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
	 * Resume state for printing one receipt. The states read parent, _regut and _idintfiscale from
	 * the start, so all three must be set before the first resume. Commands go out in a fixed
	 * order: "a/", the customer id, one line per paid row, covers, ticket remainder, single-use
	 * voucher, lottery code, end discount, courtesy lines, barcode, tenders, "9/", and last "i/"
	 * for the counters.
	 */
	// State object for the receipt-printing resumable sub, with its loop limits, step counters and working variables.
public static class ResumableSub_MicrelecSF20_StampaScontrino extends BA.ResumableSub {
		/**
		 * Each stepN/limitN pair holds one For loop's increment and end value. They are fields
		 * rather than locals so a loop can carry on after the sub suspends and resumes.
		 */
		int step230;
		/**
		 * The limit and step pairs keep For-loop bounds across suspensions. Every step is 1.
		 */
		int limit230;
		int step233;
		int limit233;
		int step237;
		int limit237;
		int step241;
		int limit241;
		int step244;
		int limit244;
		int step286;
		int limit286;
		int step309;
		int limit309;
		int step52;
		int limit52;
		/**
		 * The working variables are fields for the same reason: each value must outlive a
		 * suspension. They start empty, zero, false or null until the resumed code sets them.
		 */
		Map _receiptkey = null;
		boolean _successscontrino = false;
		String _mfr = "";
		String _stringainviata = "";
		boolean _successful = false;
		String _sendbytes = "";
		String _tipomis = "";
		int _lungdescamm = 0;
		String[] _arrmis = null;
		SQL.CursorWrapper _ocursor = null;
		String _qry = "";
		int _ri = 0;
		int _i = 0;
		String _descpro = "";
		String _scontovdet = "";
		double _scontopdet = 0;
		double _valsupp = 0;
		int _tiposupp = 0;
		boolean _prodottofiscale = false;
		double _vv = 0;
		double _qtadet = 0;
		double _prezzodet = 0;
		int _decprod = 0;
		String _variapersnote = "";
		String _comnd = "";
		double _scontovalore = 0;
		double _scontovalorecop = 0;
		double _restoticket = 0;
		double _totalesel = 0;
		double _totaleselfisc = 0;
		int _valtendersp = 0;
		SQL.CursorWrapper _pcursor = null;
		List _righedesctorec = null;
		String _codiceintestatario = "";
		String _ragionesociale = "";
		String _nomecognome = "";
		String _indirizzo = "";
		String _citta = "";
		String[] _arr_codiceintestatario = null;
		String[] _arr_ragionesociale = null;
		String[] _arr_nomecognome = null;
		String[] _arr_indirizzo = null;
		String[] _arr_citta = null;
		int _r = 0;
		SQL.CursorWrapper _tescursor = null;
		SQL.CursorWrapper _tcursor = null;
		String _rifcli = "";
		int _j = 0;
		String _barcodeevas = "";
		double _totalepag = 0;
		int _tndrcnt = 0;
		int _p = 0;
		double _pagval = 0;
		int _ntendernr = 0;
		/**
		 * Filled from the replies to "9/" and "i/". Each is 0 when its reply is too short.
		 */
		int _progultimoscontrino = 0;
		int _progultimachiusura = 0;
		String[] _aesito = null;
		protocollo_micrelecsf20 parent;
		regutils _regut;
		/**
		 * Fiscal entity being printed. Rows from other entities are skipped only under
		 * multi-fiscal mode.
		 */
		long _idintfiscale;
		/**
		 * Only the parent, _regut and _idintfiscale are set on creation. The constructor checks
		 * none of them for null.
		 */
		public ResumableSub_MicrelecSF20_StampaScontrino(protocollo_micrelecsf20 parent,regutils _regut,long _idintfiscale) {
			this.parent = parent;
			this._regut = _regut;
			this._idintfiscale = _idintfiscale;
		}
/**
 * Driver for the fiscal printer reached over TCP. Each command is a slash-separated string handed
 * to _printstring, and the sub waits for its "complete" event. The first result of that event is
 * kept in _mfr as the last reply. The outcome goes back to _mcallback through CallSubDelayed3.
 */
        // State machine: every Wait For suspends here and resumes at the stored state.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state and breaks. The method returns only after a WaitFor or
            // at state -1.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            _receiptkey = new Map();
                            _successscontrino = false;
                            _mfr = "";
                            _stringainviata = "";
                            break;

                        case 1:
                            this.state = 4;
                            // The socket is initialised only once and then reused by later
                            // receipts.
                            if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
                                this.state = 3;
                            }
                            break;

                        case 3:
                            this.state = 4;
                            parent._xonxoffsocket.Initialize("XonXoffSocket");
                            break;

                        case 4:
                            this.state = 5;
                            // The port string goes through Double.parseDouble before the int cast.
                            // The connect timeout is 5000 ms, and the connected event delivers the
                            // success flag as result[0].
                            parent._xonxoffsocket.Connect(ba, parent._ipmisuratore,
                                    (int) Double.parseDouble(parent._portamisuratore), 5000);
                            Common.WaitFor("xonxoffsocket_connected", ba, this, null);
                            this.state = 387;
                            return;

                        case 5:
                            this.state = 386;
                            if (_successful) {
                                this.state = 7;
                            } else {
                                this.state = 385;
                            }
                            break;

                        case 7:
                            this.state = 8;
                            break;

                        case 8:
                            this.state = 17;
                            // If the socket is not initialised after the connect, the stream is
                            // not opened. State 18 then finds it uninitialised and skips printing.
                            if (parent._xonxoffsocket.IsInitialized()) {
                                this.state = 10;
                            }
                            break;

                        case 10:
                            this.state = 11;
                            break;

                        case 11:
                            this.state = 16;
                            // Only the stream initialisation has a catch target. If it fails,
                            // state 15 closes everything and reports false with Null.
                            this.catchState = 15;
                            this.state = 13;
                            break;

                        case 13:
                            this.state = 16;
                            this.catchState = 15;
                            parent._xonxoffstream.Initialize(ba, parent._xonxoffsocket.getInputStream(),
                                    parent._xonxoffsocket.getOutputStream(), "XonXoffStream");
                            break;

                        case 15:
                            this.state = 16;
                            this.catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                    "Impossibile stampare lo scontrino", main_2._linguamate)), true);
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            Common.CallSubDelayed3(ba, parent._mcallback, "MicrelecSF20_StampaScontrino_completed",
                                    _successscontrino, Common.Null);
                            return;

                        case 16:
                            this.state = 17;
                            this.catchState = 0;
                            break;

                        case 17:
                            this.state = 18;
                            _sendbytes = "";
                            break;

                        case 18:
                            this.state = 383;
                            // With an uninitialised stream or an empty order id, nothing is
                            // printed. The flow goes straight to 383, so the callback still gets
                            // true together with a receipt key that was never filled.
                            if (parent._xonxoffstream.IsInitialized() && !_regut._idordine.equals("")) {
                                this.state = 20;
                            }
                            break;

                        case 20:
                            this.state = 21;
                            _sendbytes = "a/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 388;
                            return;

                        case 21:
                            this.state = 24;
                            if (_arrmis.length < 5) {
                                this.state = 23;
                            }
                            break;

                        case 23:
                            this.state = 24;
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                    "Impossibile stampare lo scontrino", main_2._linguamate)), true);
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            // Early abort. Both streams are closed and the callback gets false
                            // with Null instead of a receipt key.
                            Common.CallSubDelayed3(ba, parent._mcallback, "MicrelecSF20_StampaScontrino_completed",
                                    _successscontrino, Common.Null);
                            return;

                        case 24:
                            this.state = 29;
                            // "TN" allows 30-character descriptions and anything else allows 20.
                            // _tipomis is reset to "" after the "a/" reply.
                            if (_tipomis.equals("TN")) {
                                this.state = 26;
                            } else {
                                this.state = 28;
                            }
                            break;

                        case 26:
                            this.state = 29;
                            _lungdescamm = 30;
                            break;

                        case 28:
                            this.state = 29;
                            _lungdescamm = 20;
                            break;

                        case 29:
                            this.state = 30;
                            _ocursor = new SQL.CursorWrapper();
                            _qry = "";
                            _ri = 0;
                            break;

                        case 30:
                            this.state = 39;
                            if (main_2._tipofatturasel.equals("SP")) {
                                this.state = 32;
                            }
                            break;

                        case 32:
                            this.state = 33;
                            break;

                        case 33:
                            this.state = 38;
                            // The customer's VAT number takes precedence over the fiscal code.
                            if (!_regut._regcliente.PIva.equals("")) {
                                this.state = 35;
                            } else if (!_regut._regcliente.CodFiscale.equals("")) {
                                this.state = 37;
                            }
                            break;

                        case 35:
                            this.state = 38;
                            _sendbytes = "I/" + _regut._regcliente.PIva + "/0/1";
                            break;

                        case 37:
                            this.state = 38;
                            _sendbytes = "I/" + _regut._regcliente.CodFiscale + "/0/1";
                            break;

                        case 38:
                            this.state = 39;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 389;
                            return;

                        case 39:
                            this.state = 140;
                            this.step52 = 1;
                            this.limit52 = main_2._a_paga_riga.length - 1;
                            _i = 0;
                            this.state = 390;
                            break;

                        case 41:
                            this.state = 42;
                            break;

                        case 42:
                            this.state = 47;
                            // Skip rows that belong to another fiscal entity, but only while
                            // multi-fiscal mode is active.
                            if (main_2._a_paga_idfs[_i] != _idintfiscale && main_2._multifiscalita_attiva) {
                                this.state = 44;
                            }
                            break;

                        case 44:
                            this.state = 47;
                            this.state = 391;
                            break;

                        case 47:
                            this.state = 48;
                            _qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Listino.IDUnMisura, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Ordine_Det.Acconto, Ordine_Det.TipoRiga FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = ? AND Ordine_det.Riga = "
                                    + BA.NumberToString(main_2._a_paga_riga[_i]);
                            _ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2(_qry, new String[]{_regut._idordine}));
                            break;

                        case 48:
                            this.state = 139;
                            // A row missing from Ordine_Det is skipped. The cursor is closed at
                            // 139.
                            if (_ocursor.getRowCount() != 0) {
                                this.state = 50;
                            }
                            break;

                        case 50:
                            this.state = 51;
                            _ocursor.setPosition(0);
                            _descpro = "";
                            _scontovdet = BA.NumberToString(utils._round5up(ba,
                                    _ocursor.GetDouble("ScontoV").doubleValue(), 2));
                            _scontopdet = utils._round5up(ba, _ocursor.GetDouble("ScontoP"), 2);
                            break;

                        case 51:
                            this.state = 56;
                            // With _stmpcatnoart set, the category name is printed in place of the
                            // product description.
                            if (!main_2._stmpcatnoart) {
                                this.state = 53;
                            } else {
                                this.state = 55;
                            }
                            break;

                        case 53:
                            this.state = 56;
                            _descpro = _ocursor.GetString("Prod");
                            break;

                        case 55:
                            this.state = 56;
                            _descpro = utils._ottieninomecategoriadirigaordine(ba,
                                    (long) Double.parseDouble(_regut._idordine), main_2._a_paga_riga[_i]);
                            break;

                        case 56:
                            this.state = 57;
                            _descpro = utils._controllastringascontrino(ba, _descpro);
                            break;

                        case 57:
                            this.state = 62;
                            // The advance prefix is added before truncation at 390, so it counts
                            // against the description length. A long description loses its tail,
                            // not the prefix.
                            if (_ocursor.GetInt("Acconto") == 1) {
                                this.state = 59;
                            } else if (_ocursor.GetInt("Acconto") == 2) {
                                this.state = 61;
                            }
                            break;

                        case 59:
                            this.state = 62;
                            _descpro = utils._controllastringascontrino(ba,
                                    utils._traduciparole(ba, "ACCONTO", main_2._linguamate)) + " " + _descpro;
                            break;

                        case 61:
                            this.state = 62;
                            _descpro = utils._controllastringascontrino(ba,
                                    utils._traduciparole(ba, "DETRAZIONE ACCONTO", main_2._linguamate)) + " "
                                    + _descpro;
                            break;

                        case 62:
                            this.state = 65;
                            if (_descpro.length() > _lungdescamm) {
                                this.state = 64;
                            }
                            break;

                        case 64:
                            this.state = 65;
                            _descpro = _descpro.substring(0, _lungdescamm);
                            break;

                        case 65:
                            this.state = 74;
                            // Supplement rows ("S") are sent as a "4/" command with the absolute
                            // value. The flag is 1 for positive values and 0 for zero or negative
                            // ones.
                            if (_ocursor.GetString("TipoRiga").equals("S")) {
                                this.state = 67;
                            }
                            break;

                        case 67:
                            this.state = 68;
                            _valsupp = utils._round5up(ba, _ocursor.GetDouble("Pre"), 2);
                            _tiposupp = 0;
                            break;

                        case 68:
                            this.state = 73;
                            if (_valsupp > 0.0) {
                                this.state = 70;
                            } else {
                                this.state = 72;
                            }
                            break;

                        case 70:
                            this.state = 73;
                            _tiposupp = 1;
                            break;

                        case 72:
                            this.state = 73;
                            _tiposupp = 0;
                            break;

                        case 73:
                            this.state = 74;
                            _sendbytes = "4/" + BA.NumberToString(Common.Abs(_valsupp)) + "/" + _descpro + "//"
                                    + BA.NumberToString(_tiposupp) + "/1/1/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 392;
                            return;

                        case 74:
                            this.state = 75;
                            _prodottofiscale = true;
                            break;

                        case 75:
                            this.state = 78;
                            // A row with ID 0 has no product to check and is treated as fiscal.
                            if (_ocursor.GetInt("ID") != 0) {
                                this.state = 77;
                            }
                            break;

                        case 77:
                            this.state = 78;
                            _prodottofiscale = utils._controllafiscalitacategoria(ba, _ocursor.GetInt("ID"));
                            break;

                        case 78:
                            this.state = 85;
                            // A row whose category is not fiscal is left out of the receipt unless
                            // _stpprodmonop is "FISC". On a "CNR" document every row is kept.
                            if (!_prodottofiscale && !main_2._tipofatturasel.equals("CNR")) {
                                this.state = 80;
                            }
                            break;

                        case 80:
                            this.state = 81;
                            break;

                        case 81:
                            this.state = 84;
                            if (!main_2._stpprodmonop.equals("FISC")) {
                                this.state = 83;
                            }
                            break;

                        case 83:
                            this.state = 84;
                            _ocursor.Close();
                            this.state = 391;
                            break;

                        case 84:
                            this.state = 85;
                            break;

                        case 85:
                            this.state = 86;
                            _vv = utils._calcolavalorevariazioni(ba, _regut._idordine, _ocursor.GetString("Rig"), 0,
                                    true);
                            _qtadet = 0.0;
                            _prezzodet = 0.0;
                            _decprod = 2;
                            break;

                        case 86:
                            this.state = 89;
                            if (_ocursor.GetLong("IDUnMisura") > 0L) {
                                this.state = 88;
                            }
                            break;

                        case 88:
                            this.state = 89;
                            _decprod = utils._calcoladecimaliprezzounitamisura(ba, _ocursor.GetLong("IDUnMisura"));
                            break;

                        case 89:
                            this.state = 94;
                            // Units of measure with more than 2 price decimals are sent as
                            // quantity 1, with the price multiplied by the paid quantity. For
                            // example, 3.50 × 2 paid gives quantity 1 at 7.00. Otherwise the paid
                            // quantity goes in its own field and the price is left unmultiplied.
                            if (_decprod > 2) {
                                this.state = 91;
                            } else {
                                this.state = 93;
                            }
                            break;

                        case 91:
                            this.state = 94;
                            _qtadet = 1.0;
                            _prezzodet = utils._round5up(ba, utils._calcolatotalerigaordine(ba,
                                    (int) Double.parseDouble(_regut._idordine), _ocursor.GetInt("Rig"))
                                    * main_2._a_paga_qnta[_i], 2);
                            break;

                        case 93:
                            this.state = 94;
                            _qtadet = main_2._a_paga_qnta[_i];
                            _prezzodet = utils._round5up(ba, utils._calcolatotalerigaordine(ba,
                                    (int) Double.parseDouble(_regut._idordine), _ocursor.GetInt("Rig")), 2);
                            break;

                        case 94:
                            this.state = 97;
                            // Zero-price rows are dropped only when _escludiprezzozeroscontrino is
                            // "1". Otherwise they print as "V" lines at 0.
                            if (_prezzodet == 0.0 && main_2._escludiprezzozeroscontrino.equals("1")) {
                                this.state = 96;
                            }
                            break;

                        case 96:
                            this.state = 97;
                            _ocursor.Close();
                            this.state = 391;
                            break;

                        case 97:
                            this.state = 98;
                            _variapersnote = "";
                            break;

                        case 98:
                            this.state = 109;
                            // Variation notes are added only when the variations are worth
                            // something and product names are printed. "Alias" reads notes per
                            // row, "Fissa" uses a fixed text, and any other value gives no note.
                            if (_vv != 0.0 && !main_2._stmpcatnoart) {
                                this.state = 100;
                            }
                            break;

                        case 100:
                            this.state = 101;
                            break;

                        case 101:
                            this.state = 108;
                            if (main_2._descrvariazscontrino.equals("Alias")) {
                                this.state = 103;
                            } else if (main_2._descrvariazscontrino.equals("Fissa")) {
                                this.state = 105;
                            } else if (main_2._descrvariazscontrino.equals("None")) {
                                this.state = 107;
                            }
                            break;

                        case 103:
                            this.state = 108;
                            _variapersnote = utils._getvariapersnoteperscontrino(ba,
                                    (long) Double.parseDouble(_regut._idordine), main_2._a_paga_riga[_i]);
                            break;

                        case 105:
                            this.state = 108;
                            _variapersnote = "+Variaz";
                            break;

                        case 107:
                            this.state = 108;
                            _variapersnote = "";
                            break;

                        case 108:
                            this.state = 109;
                            break;

                        case 109:
                            this.state = 112;
                            // Notes are cut to the same limit as descriptions.
                            if (_variapersnote.length() > _lungdescamm) {
                                this.state = 111;
                            }
                            break;

                        case 111:
                            this.state = 112;
                            _variapersnote = _variapersnote.substring(0, _lungdescamm);
                            break;

                        case 112:
                            this.state = 113;
                            _comnd = "";
                            break;

                        case 113:
                            this.state = 118;
                            // Positive prices go out as "S" lines. Zero and negative prices go out
                            // as "V".
                            if (_prezzodet > 0.0) {
                                this.state = 115;
                            } else {
                                this.state = 117;
                            }
                            break;

                        case 115:
                            this.state = 118;
                            _comnd = "S";
                            break;

                        case 117:
                            this.state = 118;
                            _comnd = "V";
                            _prezzodet = Common.Abs(_prezzodet);
                            break;

                        case 118:
                            this.state = 121;
                            if (_ocursor.GetInt("Acconto") == 2) {
                                this.state = 120;
                            }
                            break;

                        case 120:
                            this.state = 121;
                            // Quantity is fixed at 1 and the price is sent as an absolute value,
                            // so a negative deduction prints as a positive amount on a "B" line.
                            _sendbytes = "3/B/" + _descpro + "//" + BA.NumberToString(1) + "/"
                                    + BA.NumberToString(Common.Abs(_prezzodet)) + "/"
                                    + BA.NumberToString(utils._calcolarepartoprodotto(ba, _ocursor.GetInt("ID"),
                                    _ocursor.GetInt("Rig"), _regut._idordine)) + "//";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 393;
                            return;

                        case 121:
                            this.state = 126;
                            // With variations the note fills the field between description and
                            // quantity. Without them that field is empty.
                            if (_vv != 0.0) {
                                this.state = 123;
                            } else {
                                this.state = 125;
                            }
                            break;

                        case 123:
                            this.state = 126;
                            _sendbytes = "3/" + _comnd + "/" + _descpro + "/" + _variapersnote + "/"
                                    + BA.NumberToString(_qtadet) + "/" + BA.NumberToString(_prezzodet) + "/"
                                    + BA.NumberToString(utils._calcolarepartoprodotto(ba, _ocursor.GetInt("ID"),
                                    _ocursor.GetInt("Rig"), _regut._idordine)) + "//";
                            break;

                        case 125:
                            this.state = 126;
                            _sendbytes = "3/" + _comnd + "/" + _descpro + "//" + BA.NumberToString(_qtadet) + "/"
                                    + BA.NumberToString(_prezzodet) + "/"
                                    + BA.NumberToString(utils._calcolarepartoprodotto(ba, _ocursor.GetInt("ID"),
                                    _ocursor.GetInt("Rig"), _regut._idordine)) + "//";
                            break;

                        case 126:
                            this.state = 127;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 394;
                            return;

                        case 127:
                            this.state = 138;
                            // Discount rule. A non-zero value discount with a percentage below 100
                            // sends one discount command. A percentage of exactly 100 sends a
                            // "OMAGGIO" line instead. A percentage alone, with a value discount of
                            // "0", sends nothing. The compare works on strings, so it relies on
                            // round5up of 0 printing as "0".
                            if (!_scontovdet.equals(BA.NumberToString(0)) && _scontopdet < 100.0) {
                                this.state = 129;
                            } else if (_scontopdet == 100.0) {
                                this.state = 137;
                            }
                            break;

                        case 129:
                            this.state = 130;
                            // The row's value discount is spread over the quantity paid now. For
                            // example, ScontoV 3.00 on Quant 3 with 2 paid gives 2.00.
                            _scontovalore = utils._round5up(ba, Double.parseDouble(_scontovdet)
                                    / _ocursor.GetDouble("Quant") * main_2._a_paga_qnta[_i], 2);
                            break;

                        case 130:
                            this.state = 135;
                            // A non-zero percentage takes precedence and is sent as a percentage.
                            // Only when the percentage is 0 is the prorated value sent.
                            if (_scontopdet != 0.0) {
                                this.state = 132;
                            } else if (_scontopdet == 0.0 && !_scontovdet.equals(BA.NumberToString(0))) {
                                this.state = 134;
                            }
                            break;

                        case 132:
                            this.state = 135;
                            _sendbytes = "4/" + BA.NumberToString(_scontopdet) + "///0/0/0/";
                            break;

                        case 134:
                            this.state = 135;
                            _sendbytes = "4/" + BA.NumberToString(_scontovalore) + "///0/0/1/";
                            break;

                        case 135:
                            this.state = 138;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 395;
                            return;

                        case 137:
                            this.state = 138;
                            _sendbytes = "3/G/OMAGGIO//" + BA.NumberToString(_qtadet) + "/"
                                    + BA.NumberToString(_prezzodet) + "/"
                                    + BA.NumberToString(utils._calcolarepartoprodotto(ba, _ocursor.GetInt("ID"),
                                    _ocursor.GetInt("Rig"), _regut._idordine)) + "//";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 396;
                            return;

                        case 138:
                            this.state = 139;
                            break;

                        case 139:
                            this.state = 391;
                            _ocursor.Close();
                            break;

                        case 140:
                            this.state = 147;
                            // Covers are printed only when there is at least one cover and the
                            // cover price is non-zero. They are skipped when multi-fiscal is
                            // active and a non-zero _idintfiscale differs from the cover
                            // department's fiscal id. With _idintfiscale = 0 they are never
                            // skipped for that reason.
                            if (main_2._ncoperti_in_conto > 0 && main_2._prezzocoperto != 0.0
                                    && !(main_2._ditta_intfiscrepartocoperto != _idintfiscale && _idintfiscale != 0L
                                    && main_2._multifiscalita_attiva)) {
                                this.state = 142;
                            }
                            break;

                        case 142:
                            this.state = 143;
                            _sendbytes = "3/S/" + main_2._descrizionecoperti + "//"
                                    + BA.NumberToString(main_2._ncoperti_in_conto) + "/"
                                    + BA.NumberToString(main_2._prezzocoperto) + "/"
                                    + BA.NumberToString(main_2._ditta_valorerepartocoperto) + "//";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 397;
                            return;

                        case 143:
                            this.state = 146;
                            if (main_2._percscontocoperti > 0.0) {
                                this.state = 145;
                            }
                            break;

                        case 145:
                            this.state = 146;
                            _scontovalorecop = utils._round5up(ba, ((double) main_2._ncoperti_in_conto
                                    * main_2._prezzocoperto) * main_2._percscontocoperti / 100.0, 2);
                            // Only the percentage is sent for the cover discount, and it applies
                            // to the covers line just sent. For example, 4 covers × 2.50 at 10%
                            // comes to 1.00.
                            _sendbytes = "4/" + BA.NumberToString(main_2._percscontocoperti) + "///0/0/0/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 398;
                            return;

                        case 146:
                            this.state = 147;
                            break;

                        case 147:
                            this.state = 148;
                            _restoticket = BA.ObjectToNumber(Common.CallSubNew(ba, main_2.getObject(),
                                    "CheckRestoTicket"));
                            break;

                        case 148:
                            this.state = 151;
                            // Any ticket remainder from CheckRestoTicket is printed as its own
                            // line, in the department for VAT rate 0.
                            if (_restoticket > 0.0) {
                                this.state = 150;
                            }
                            break;

                        case 150:
                            this.state = 151;
                            _sendbytes = "3/S/Buono ticket//" + BA.NumberToString(1) + "/"
                                    + BA.NumberToString(utils._round5up(ba, _restoticket, 2)) + "/"
                                    + BA.NumberToString(utils._cercarepartodaaliquotaiva(ba, 0)) + "//";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 399;
                            return;

                        case 151:
                            this.state = 152;
                            _totalesel = BA.ObjectToNumber(Common.CallSubNew(ba, main_2.getObject(),
                                    "CalcolaTotaleOrdineSelezionato"));
                            _totaleselfisc = utils._round5up(ba,
                                    utils._calcolatotaleordine_fiscale(ba, _regut._idordine, _idintfiscale), 2);
                            break;

                        case 152:
                            this.state = 155;
                            // A single-use fidelity voucher is printed as an "M" line for the
                            // whole fiscal total, not for the selected total.
                            if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("S")
                                    && (main_2._tuso_fidelity_selez.equals("MONO")
                                    || main_2._tuso_fidelity_selez.equals(""))) {
                                this.state = 154;
                            }
                            break;

                        case 154:
                            this.state = 155;
                            _sendbytes = "3/M/BUONO MONOUSO//" + BA.NumberToString(1) + "/"
                                    + BA.NumberToString(_totaleselfisc) + "/"
                                    + BA.NumberToString(utils._calcolarepartovalore(ba,
                                    BA.NumberToString(utils._calcolarepartoricaricafidelity(ba,
                                    main_2._id_fidelity_selez)))) + "//";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 400;
                            return;

                        case 155:
                            this.state = 158;
                            // The lottery code is sent only when it is exactly 8 characters long.
                            // Any other length is ignored silently.
                            if (main_2._codice_lotteriasco_selez.length() == 8) {
                                this.state = 157;
                            }
                            break;

                        case 157:
                            this.state = 158;
                            _sendbytes = "I/" + main_2._codice_lotteriasco_selez + "/0/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 401;
                            return;

                        case 158:
                            this.state = 165;
                            // The end-of-sale discount is sent as a discount command only without
                            // XML7. With XML7 it becomes an SP tender at 165 instead.
                            if (main_2._sconto_e > 0.0) {
                                this.state = 160;
                            }
                            break;

                        case 160:
                            this.state = 161;
                            break;

                        case 161:
                            this.state = 164;
                            if (!main_2._xml7attivo) {
                                this.state = 163;
                            }
                            break;

                        case 163:
                            this.state = 164;
                            _sendbytes = "4/" + BA.NumberToString(utils._round5up(ba, main_2._sconto_e, 2))
                                    + "///0/1/1/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 402;
                            return;

                        case 164:
                            this.state = 165;
                            break;

                        case 165:
                            this.state = 182;
                            if (main_2._sconto_e > 0.0) {
                                this.state = 167;
                            }
                            break;

                        case 167:
                            this.state = 168;
                            break;

                        case 168:
                            this.state = 181;
                            if (main_2._xml7attivo) {
                                this.state = 170;
                            }
                            break;

                        case 170:
                            this.state = 171;
                            _valtendersp = 0;
                            _pcursor = new SQL.CursorWrapper();
                            _pcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT * FROM Tab_TipiPagamento INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Gestione.IDTab WHERE TipoPagamento = 'SP' "));
                            break;

                        case 171:
                            this.state = 174;
                            // Only the first SP payment type is used. When there is none, or its
                            // ParametroECR is 0, tender 11 is used.
                            if (_pcursor.getRowCount() > 0) {
                                this.state = 173;
                            }
                            break;

                        case 173:
                            this.state = 174;
                            _pcursor.setPosition(0);
                            _valtendersp = _pcursor.GetInt("ParametroECR");
                            break;

                        case 174:
                            this.state = 175;
                            _pcursor.Close();
                            break;

                        case 175:
                            this.state = 180;
                            if (_valtendersp == 0) {
                                this.state = 177;
                            } else {
                                this.state = 179;
                            }
                            break;

                        case 177:
                            this.state = 180;
                            _sendbytes = "5/11/" + BA.NumberToString(utils._round5up(ba, main_2._sconto_e, 2))
                                    + "////SP/SP/";
                            break;

                        case 179:
                            this.state = 180;
                            _sendbytes = "5/" + BA.NumberToString(_valtendersp) + "/"
                                    + BA.NumberToString(utils._round5up(ba, main_2._sconto_e, 2)) + "////SP/SP/";
                            break;

                        case 180:
                            this.state = 181;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 403;
                            return;

                        case 181:
                            this.state = 182;
                            break;

                        case 182:
                            this.state = 183;
                            _righedesctorec = new List();
                            _righedesctorec.Initialize();
                            break;

                        case 183:
                            this.state = 212;
                            // Header lines for a "CNR" document. Each field is wrapped to 32
                            // characters, and the name line is added only when the company name
                            // gives no lines.
                            if (main_2._tipofatturasel.equals("CNR")) {
                                this.state = 185;
                            }
                            break;

                        case 185:
                            this.state = 186;
                            _codiceintestatario = "";
                            _ragionesociale = "";
                            _nomecognome = "";
                            _indirizzo = "";
                            _citta = "";
                            break;

                        case 186:
                            this.state = 191;
                            if (!_regut._regcliente.PIva.equals("")) {
                                this.state = 188;
                            } else {
                                this.state = 190;
                            }
                            break;

                        case 188:
                            this.state = 191;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "P.IVA " + _regut._regcliente.PIva);
                            break;

                        case 190:
                            this.state = 191;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "COD.F " + _regut._regcliente.CodFiscale);
                            break;

                        case 191:
                            this.state = 192;
                            _ragionesociale = utils._controllastringascontrino(ba, _regut._regcliente.RagSociale);
                            _nomecognome = utils._controllastringascontrino(ba,
                                    _regut._regcliente.Nome + " " + _regut._regcliente.Cognome);
                            _indirizzo = utils._controllastringascontrino(ba, _regut._regcliente.Indirizzo);
                            _citta = utils._controllastringascontrino(ba,
                                    _regut._regcliente.Citta + " " + _regut._regcliente.Provincia);
                            _arr_codiceintestatario = new String[0];
                            Arrays.fill(_arr_codiceintestatario, "");
                            _arr_ragionesociale = new String[0];
                            Arrays.fill(_arr_ragionesociale, "");
                            _arr_nomecognome = new String[0];
                            Arrays.fill(_arr_nomecognome, "");
                            _arr_indirizzo = new String[0];
                            Arrays.fill(_arr_indirizzo, "");
                            _arr_citta = new String[0];
                            Arrays.fill(_arr_citta, "");
                            // The empty arrays above are replaced here by the wrapped lines.
                            _arr_codiceintestatario = utils._ottienimultirigasmart(ba, _codiceintestatario, 32);
                            _arr_ragionesociale = utils._ottienimultirigasmart(ba, _ragionesociale, 32);
                            _arr_nomecognome = utils._ottienimultirigasmart(ba, _nomecognome, 32);
                            _arr_indirizzo = utils._ottienimultirigasmart(ba, _indirizzo, 32);
                            _arr_citta = utils._ottienimultirigasmart(ba, _citta, 32);
                            break;

                        case 192:
                            this.state = 195;
                            this.step230 = 1;
                            this.limit230 = _arr_codiceintestatario.length - 1;
                            _r = 0;
                            this.state = 404;
                            break;

                        case 194:
                            this.state = 405;
                            // One wrapped line of the holder code per iteration. Lines are added
                            // in the order code, company, name, address, city.
                            _righedesctorec.Add(_arr_codiceintestatario[_r]);
                            break;

                        case 195:
                            this.state = 198;
                            this.step233 = 1;
                            this.limit233 = _arr_ragionesociale.length - 1;
                            _r = 0;
                            this.state = 406;
                            break;

                        case 197:
                            this.state = 407;
                            _righedesctorec.Add(_arr_ragionesociale[_r]);
                            break;

                        case 198:
                            this.state = 205;
                            // The personal name is printed only when the company name produced no
                            // lines.
                            if (_arr_ragionesociale.length == 0) {
                                this.state = 200;
                            }
                            break;

                        case 200:
                            this.state = 201;
                            break;

                        case 201:
                            this.state = 204;
                            this.step237 = 1;
                            this.limit237 = _arr_nomecognome.length - 1;
                            _r = 0;
                            this.state = 408;
                            break;

                        case 203:
                            this.state = 409;
                            _righedesctorec.Add(_arr_nomecognome[_r]);
                            break;

                        case 204:
                            this.state = 205;
                            break;

                        case 205:
                            this.state = 208;
                            this.step241 = 1;
                            this.limit241 = _arr_indirizzo.length - 1;
                            _r = 0;
                            this.state = 410;
                            break;

                        case 207:
                            this.state = 411;
                            _righedesctorec.Add(_arr_indirizzo[_r]);
                            break;

                        case 208:
                            this.state = 211;
                            this.step244 = 1;
                            this.limit244 = _arr_citta.length - 1;
                            _r = 0;
                            this.state = 412;
                            break;

                        case 210:
                            this.state = 413;
                            _righedesctorec.Add(_arr_citta[_r]);
                            break;

                        case 211:
                            this.state = 212;
                            break;

                        case 212:
                            this.state = 215;
                            // The order reference line is added when orders are evaded or printed
                            // on the receipt.
                            if (main_2._evasioneordini || main_2._stmpordsuscontrino) {
                                this.state = 214;
                            }
                            break;

                        case 214:
                            this.state = 215;
                            _righedesctorec.Add(utils._controllastringascontrino(ba,
                                    utils._calcolaunitavendita(ba, _regut._idordine)) + " ORDINE "
                                    + _regut._idordine);
                            break;

                        case 215:
                            this.state = 226;
                            if (main_2._stampaopscontrino.equals("1")) {
                                this.state = 217;
                            }
                            break;

                        case 217:
                            this.state = 218;
                            _tescursor = new SQL.CursorWrapper();
                            _tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "
                                    + BA.NumberToString(main_2._accesso_id)));
                            break;

                        case 218:
                            this.state = 225;
                            if (_tescursor.getRowCount() != 0) {
                                this.state = 220;
                            }
                            break;

                        case 220:
                            this.state = 221;
                            _tescursor.setPosition(0);
                            break;

                        case 221:
                            this.state = 224;
                            // An operator whose Alias is null adds no line.
                            if (_tescursor.GetString("Alias") != null) {
                                this.state = 223;
                            }
                            break;

                        case 223:
                            this.state = 224;
                            _righedesctorec.Add("OPERATORE: " + _tescursor.GetString("Alias"));
                            break;

                        case 224:
                            this.state = 225;
                            break;

                        case 225:
                            this.state = 226;
                            _tescursor.Close();
                            break;

                        case 226:
                            this.state = 247;
                            if (main_2._stmprifsuscontrino) {
                                this.state = 228;
                            }
                            break;

                        case 228:
                            this.state = 229;
                            _tcursor = new SQL.CursorWrapper();
                            _tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = ?",
                                    new String[]{_regut._idordine}));
                            break;

                        case 229:
                            this.state = 246;
                            if (_tcursor.getRowCount() != 0) {
                                this.state = 231;
                            }
                            break;

                        case 231:
                            this.state = 232;
                            _tcursor.setPosition(0);
                            break;

                        case 232:
                            this.state = 245;
                            if (_tcursor.GetString("PersonaRif") != null) {
                                this.state = 234;
                            }
                            break;

                        case 234:
                            this.state = 235;
                            _rifcli = _tcursor.GetString("PersonaRif").trim();
                            break;

                        case 235:
                            this.state = 240;
                            // The reference is trimmed, then cut to 38 characters. If it is blank
                            // after trimming, no line is added.
                            if (_rifcli.length() > 38) {
                                this.state = 237;
                            }
                            break;

                        case 237:
                            this.state = 240;
                            _rifcli = _rifcli.substring(0, 38);
                            break;

                        case 240:
                            this.state = 241;
                            break;

                        case 241:
                            this.state = 244;
                            if (!_rifcli.equals("")) {
                                this.state = 243;
                            }
                            break;

                        case 243:
                            this.state = 244;
                            _righedesctorec.Add("RIF.: " + _rifcli);
                            break;

                        case 244:
                            this.state = 245;
                            break;

                        case 245:
                            this.state = 246;
                            break;

                        case 246:
                            this.state = 247;
                            _tcursor.Close();
                            break;

                        case 247:
                            this.state = 252;
                            if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("S")) {
                                this.state = 249;
                            } else if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("P")) {
                                this.state = 251;
                            }
                            break;

                        case 249:
                            this.state = 252;
                            _righedesctorec.Add("FIDELITY " + main_2._code_fidelity_selez);
                            // For a stored-value card the shown balance is the card value minus
                            // the selected total, in euro. For a points card ("P") the value is
                            // shown unchanged as points.
                            _righedesctorec.Add("VALORE ATTUALE " + utils._formattaprezzo(ba,
                                    BA.NumberToString(utils._round5up(ba, main_2._val_fidelity_selez - _totalesel, 2)))
                                    + " EURO ");
                            break;

                        case 251:
                            this.state = 252;
                            _righedesctorec.Add("FIDELITY " + main_2._code_fidelity_selez);
                            _righedesctorec.Add("VALORE ATTUALE " + utils._formattaprezzo(ba,
                                    BA.NumberToString(utils._round5up(ba, main_2._val_fidelity_selez, 2)))
                                    + " PUNTI ");
                            break;

                        case 252:
                            this.state = 259;
                            // The "j/" command is sent only when there is at least one courtesy
                            // line.
                            if (_righedesctorec.getSize() > 0) {
                                this.state = 254;
                            }
                            break;

                        case 254:
                            this.state = 255;
                            _sendbytes = "j/";
                            break;

                        case 255:
                            this.state = 258;
                            this.step286 = 1;
                            this.limit286 = _righedesctorec.getSize() - 1;
                            _j = 0;
                            this.state = 414;
                            break;

                        case 257:
                            this.state = 415;
                            // Each line is followed by a "/" separator.
                            _sendbytes = _sendbytes + BA.ObjectToString(_righedesctorec.Get(_j)) + "/";
                            break;

                        case 258:
                            this.state = 259;
                            // The count passed is 9 minus the number of lines. For example, 4
                            // lines give 5. More than nine lines give a negative count.
                            _sendbytes = _sendbytes + utils._riempistringa(ba, "", 9 - _righedesctorec.getSize(), "/")
                                    + "0/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 416;
                            return;

                        case 259:
                            this.state = 262;
                            if (main_2._evasioneordini && main_2._stpbarcodeevasione) {
                                this.state = 261;
                            }
                            break;

                        case 261:
                            this.state = 262;
                            // The length field counts the characters of the payload. For example,
                            // order "125" gives "X|125", which has length 5.
                            _barcodeevas = "X|" + _regut._idordine;
                            _sendbytes = "[/100/3/2/73/" + BA.NumberToString(_barcodeevas.length()) + "/"
                                    + _barcodeevas;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 417;
                            return;

                        case 262:
                            this.state = 366;
                            if (!main_2._tipofatturasel.equals("CNR")) {
                                this.state = 264;
                            } else {
                                this.state = 347;
                            }
                            break;

                        case 264:
                            this.state = 265;
                            _totalepag = 0.0;
                            _tndrcnt = utils._ottienitendercontanti(ba);
                            break;

                        case 265:
                            this.state = 330;
                            // A stored-value fidelity card ("S") replaces the normal payment list.
                            // "MULTI" pays the whole fiscal total on tender 12 marked SP/BM.
                            // "MONO" or an empty type sends a zero tender, because the voucher
                            // line at 154 already covers the total.
                            if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("S")) {
                                this.state = 267;
                            } else {
                                this.state = 275;
                            }
                            break;

                        case 267:
                            this.state = 268;
                            break;

                        case 268:
                            this.state = 273;
                            if (main_2._tuso_fidelity_selez.equals("MULTI")) {
                                this.state = 270;
                            } else if (main_2._tuso_fidelity_selez.equals("MONO")
                                    || main_2._tuso_fidelity_selez.equals("")) {
                                this.state = 272;
                            }
                            break;

                        case 270:
                            this.state = 273;
                            _sendbytes = "5/12/" + BA.NumberToString(_totaleselfisc) + "////SP/BM/";
                            break;

                        case 272:
                            this.state = 273;
                            _sendbytes = "5/1/0////";
                            break;

                        case 273:
                            this.state = 330;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 418;
                            return;

                        case 275:
                            this.state = 276;
                            break;

                        case 276:
                            this.state = 329;
                            // An empty payment list sends a single zero-amount tender. In that
                            // case _totalepag stays 0 and is set to the fiscal total at 332, so no
                            // top-up tender follows.
                            if (main_2._ordine_pagamenti.length != 0) {
                                this.state = 278;
                            } else {
                                this.state = 322;
                            }
                            break;

                        case 278:
                            this.state = 279;
                            break;

                        case 279:
                            this.state = 320;
                            this.step309 = 1;
                            this.limit309 = main_2._ordine_pagamenti.length - 1;
                            _p = 0;
                            this.state = 419;
                            break;

                        case 281:
                            this.state = 282;
                            // The running total uses the raw payment value, while the command uses
                            // the value rounded to 2 decimals. The total is rounded only once, at
                            // 335.
                            _totalepag = _totalepag + main_2._ordine_pagamenti[_p].ValorePagamento;
                            _pagval = utils._round5up(ba, main_2._ordine_pagamenti[_p].ValorePagamento, 2);
                            break;

                        case 282:
                            this.state = 319;
                            // A positive ValoreTender is used as the tender number as it is. Only
                            // payments without one fall back to the code table at 299.
                            if (main_2._ordine_pagamenti[_p].ValoreTender > 0) {
                                this.state = 284;
                            } else {
                                this.state = 298;
                            }
                            break;

                        case 284:
                            this.state = 285;
                            break;

                        case 285:
                            this.state = 296;
                            // Under XML7, T/AT payments that carry their own tender number also
                            // get the "NR/TKT/1/" suffix. Every other payment is sent plain.
                            if (main_2._xml7attivo) {
                                this.state = 287;
                            } else {
                                this.state = 295;
                            }
                            break;

                        case 287:
                            this.state = 288;
                            break;

                        case 288:
                            this.state = 293;
                            if (!main_2._ordine_pagamenti[_p].CodicePagamento.equals("T")
                                    && !main_2._ordine_pagamenti[_p].CodicePagamento.equals("AT")) {
                                this.state = 290;
                            } else {
                                this.state = 292;
                            }
                            break;

                        case 290:
                            this.state = 293;
                            _sendbytes = "5/" + BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender) + "/"
                                    + BA.NumberToString(_pagval) + "////";
                            Common.LogImpl("4198312641", "SendBytes Pag classici -> " + _sendbytes,
                                    Colors.RGB(41, 124, 51));
                            break;

                        case 292:
                            this.state = 293;
                            _sendbytes = "5/" + BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender) + "/"
                                    + BA.NumberToString(_pagval) + "////NR/TKT/1/";
                            Common.LogImpl("4198312645", "SendBytes Pag T/AT -> " + _sendbytes,
                                    Colors.RGB(41, 124, 51));
                            break;

                        case 293:
                            this.state = 296;
                            break;

                        case 295:
                            this.state = 296;
                            _sendbytes = "5/" + BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender) + "/"
                                    + BA.NumberToString(_pagval) + "////";
                            break;

                        case 296:
                            this.state = 319;
                            break;

                        case 298:
                            this.state = 299;
                            break;

                        case 299: {
                            this.state = 318;
                            String codicePagamento = main_2._ordine_pagamenti[_p].CodicePagamento;
                            // Mapping from payment code to tender number: C/AC → 1, P → 4, CA and
                            // B → 5, A → 6, T/AT → 3. T/AT add "NR/TKT/1/" only when XML7 is
                            // active.
                            if (codicePagamento.equals("C") || codicePagamento.equals("AC")) {
                                this.state = 301;
                            } else if (codicePagamento.equals("P")) {
                                this.state = 303;
                            } else if (codicePagamento.equals("CA")) {
                                this.state = 305;
                            } else if (codicePagamento.equals("B")) {
                                this.state = 307;
                            } else if (codicePagamento.equals("A")) {
                                this.state = 309;
                            } else if (codicePagamento.equals("T") || codicePagamento.equals("AT")) {
                                this.state = 311;
                            }
                            break;
                        }

                        case 301:
                            this.state = 318;
                            _sendbytes = "5/1/" + BA.NumberToString(_pagval) + "////";
                            break;

                        case 303:
                            this.state = 318;
                            _sendbytes = "5/4/" + BA.NumberToString(_pagval) + "////";
                            break;

                        case 305:
                            this.state = 318;
                            _sendbytes = "5/5/" + BA.NumberToString(_pagval) + "////";
                            break;

                        case 307:
                            this.state = 318;
                            _sendbytes = "5/5/" + BA.NumberToString(_pagval) + "////";
                            break;

                        case 309:
                            this.state = 318;
                            _sendbytes = "5/6/" + BA.NumberToString(_pagval) + "////";
                            break;

                        case 311:
                            this.state = 312;
                            break;

                        case 312:
                            this.state = 317;
                            if (main_2._xml7attivo) {
                                this.state = 314;
                            } else {
                                this.state = 316;
                            }
                            break;

                        case 314:
                            this.state = 317;
                            _sendbytes = "5/3/" + BA.NumberToString(_pagval) + "////NR/TKT/1/";
                            break;

                        case 316:
                            this.state = 317;
                            _sendbytes = "5/3/" + BA.NumberToString(_pagval) + "////";
                            break;

                        case 317:
                            this.state = 318;
                            break;

                        case 318:
                            this.state = 319;
                            Common.LogImpl("4198312680", "SendBytes Pag val_tend_class -> " + _sendbytes,
                                    Colors.RGB(41, 124, 51));
                            break;

                        case 319:
                            this.state = 420;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 421;
                            return;

                        case 320:
                            this.state = 329;
                            break;

                        case 322:
                            this.state = 323;
                            break;

                        case 323:
                            this.state = 328;
                            // Zero-amount tender on the cash tender number. Tender 1 is used when
                            // none is configured.
                            if (_tndrcnt > 0) {
                                this.state = 325;
                            } else {
                                this.state = 327;
                            }
                            break;

                        case 325:
                            this.state = 328;
                            _sendbytes = "5/" + BA.NumberToString(_tndrcnt) + "/0.00////";
                            break;

                        case 327:
                            this.state = 328;
                            _sendbytes = "5/1/0.00////";
                            break;

                        case 328:
                            this.state = 329;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 422;
                            return;

                        case 329:
                            this.state = 330;
                            break;

                        case 330:
                            this.state = 335;
                            // A total paid of 0 means nothing was recorded, so the fiscal total is
                            // assumed to be paid and no difference tender is sent.
                            if (_totalepag == 0.0) {
                                this.state = 332;
                            }
                            break;

                        case 332:
                            this.state = 335;
                            _totalepag = _totaleselfisc;
                            break;

                        case 335:
                            this.state = 336;
                            _totalepag = utils._round5up(ba, _totalepag, 2);
                            break;

                        case 336:
                            this.state = 345;
                            // If payments fall short of the fiscal total, the difference is sent
                            // as one more tender. For example, 20.00 fiscal with 15.00 paid sends
                            // 5.00 on the cash tender, or on tender 1 when _ottienitendercontanti
                            // gives 0 or less.
                            if (_totalepag < _totaleselfisc) {
                                this.state = 338;
                            }
                            break;

                        case 338:
                            this.state = 339;
                            _totalepag = utils._round5up(ba, _totaleselfisc - _totalepag, 2);
                            break;

                        case 339:
                            this.state = 344;
                            if (_tndrcnt > 0) {
                                this.state = 341;
                            } else {
                                this.state = 343;
                            }
                            break;

                        case 341:
                            this.state = 344;
                            _sendbytes = "5/" + BA.NumberToString(_tndrcnt) + "/" + BA.NumberToString(_totalepag)
                                    + "////";
                            break;

                        case 343:
                            this.state = 344;
                            _sendbytes = "5/1/" + BA.NumberToString(_totalepag) + "////";
                            break;

                        case 344:
                            this.state = 345;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 423;
                            return;

                        case 345:
                            this.state = 366;
                            break;

                        case 347:
                            this.state = 348;
                            _ntendernr = 0;
                            _ntendernr = utils._ottienitendernonriscosso(ba);
                            break;

                        // A "CNR" document sends one zero-amount "non riscosso" tender. When no
                        // tender number is configured, the default is 16 with the NR/SF suffix
                        // under XML7, or 2 without it.
                        case 348:
                            this.state = 365;
                            if (main_2._xml7attivo) {
                                this.state = 350;
                            } else {
                                this.state = 358;
                            }
                            break;

                        case 350:
                            this.state = 351;
                            break;

                        case 351:
                            this.state = 356;
                            if (_ntendernr > 0) {
                                this.state = 353;
                            } else {
                                this.state = 355;
                            }
                            break;

                        case 353:
                            this.state = 356;
                            _sendbytes = "5/" + BA.NumberToString(_ntendernr) + "/0.00////NR/SF//";
                            break;

                        case 355:
                            this.state = 356;
                            _sendbytes = "5/16/0.00////NR/SF//";
                            break;

                        case 356:
                            this.state = 365;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 424;
                            return;

                        case 358:
                            this.state = 359;
                            break;

                        case 359:
                            this.state = 364;
                            if (_ntendernr > 0) {
                                this.state = 361;
                            } else {
                                this.state = 363;
                            }
                            break;

                        case 361:
                            this.state = 364;
                            _sendbytes = "5/" + BA.NumberToString(_ntendernr) + "/0.00////";
                            break;

                        case 363:
                            this.state = 364;
                            _sendbytes = "5/2/0.00////";
                            break;

                        case 364:
                            this.state = 365;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 425;
                            return;

                        case 365:
                            this.state = 366;
                            break;

                        case 366:
                            this.state = 367;
                            // "9/" is sent after the tenders. Its reply carries the receipt
                            // number.
                            _sendbytes = "9/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 426;
                            return;

                        case 367:
                            this.state = 374;
                            if (_mfr.length() > 0) {
                                this.state = 369;
                            }
                            break;

                        case 369:
                            this.state = 370;
                            _aesito = new String[0];
                            Arrays.fill(_aesito, "");
                            _aesito = Regex.Split("/", _mfr);
                            break;

                        case 370:
                            this.state = 373;
                            if (_aesito.length > 8) {
                                this.state = 372;
                            }
                            break;

                        case 372:
                            this.state = 373;
                            // Field 8 of the "9/" reply becomes "Progressivo". A non-numeric field
                            // throws NumberFormatException, and because catchState is 0 here it
                            // propagates out.
                            _progultimoscontrino = (int) Double.parseDouble(_aesito[8]);
                            break;

                        case 373:
                            this.state = 374;
                            break;

                        case 374:
                            this.state = 375;
                            // "i/" is sent after "9/". Its reply carries the closure counter used
                            // for nChiusura.
                            _sendbytes = "i/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 427;
                            return;

                        case 375:
                            this.state = 382;
                            if (_mfr.length() > 0) {
                                this.state = 377;
                            }
                            break;

                        case 377:
                            this.state = 378;
                            _aesito = new String[0];
                            Arrays.fill(_aesito, "");
                            _aesito = Regex.Split("/", _mfr);
                            break;

                        case 378:
                            this.state = 381;
                            if (_aesito.length > 5) {
                                this.state = 380;
                            }
                            break;

                        case 380:
                            this.state = 381;
                            // Field 5 of the "i/" reply plus one becomes "nChiusura". For example,
                            // a field of "41" is stored as 42.
                            _progultimachiusura = (int) Double.parseDouble(_aesito[5]) + 1;
                            break;

                        case 381:
                            this.state = 382;
                            break;

                        case 382:
                            this.state = 383;
                            // The receipt key is filled only on the full print path. On every
                            // other path the callback gets the empty map created in state 0.
                            _receiptkey.Initialize();
                            _receiptkey.Put("Progressivo", _progultimoscontrino);
                            _receiptkey.Put("nChiusura", _progultimachiusura);
                            break;

                        case 383:
                            this.state = 386;
                            // Reached both after a full print and when printing was skipped at 18.
                            _successscontrino = true;
                            break;

                        case 385:
                            this.state = 386;
                            // A failed connect reports false with a short toast. The receipt key
                            // is left empty.
                            _successscontrino = _successful;
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                    "Impossibile stampare lo scontrino", main_2._linguamate)), false);
                            break;

                        case 386:
                            this.state = -1;
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            // Every path that reaches the end closes the stream and socket and
                            // then notifies the caller. The socket is closed even when the connect
                            // failed.
                            Common.CallSubDelayed3(ba, parent._mcallback, "MicrelecSF20_StampaScontrino_completed",
                                    _successscontrino, _receiptkey);
                            break;

                        case 387:
                            this.state = 5;
                            _successful = (Boolean) result[0];
                            break;

                        case 388:
                            this.state = 21;
                            // The "a/" reply is split on "/". Fewer than 5 fields aborts the
                            // receipt at 23.
                            _mfr = (String) result[0];
                            _tipomis = "";
                            _lungdescamm = 0;
                            _arrmis = Regex.Split("/", _mfr);
                            break;

                        case 389:
                            this.state = 39;
                            _mfr = (String) result[0];
                            break;

                        case 390:
                            this.state = 140;
                            // For-loop test over the rows to pay. An empty _a_paga_riga gives
                            // limit -1, so no row is printed. _a_paga_idfs and _a_paga_qnta are
                            // read with the same index and need at least as many entries.
                            if (step52 > 0 && _i <= limit52 || step52 < 0 && _i >= limit52) {
                                this.state = 41;
                            }
                            break;

                        case 391:
                            this.state = 390;
                            // Next row. States 44, 83, 96, 139, 392 and 393 all come here, which
                            // works as "continue" for the row loop.
                            _i = 0 + _i + step52;
                            break;

                        case 392:
                            // A supplement row ends here. The cursor is closed and the next row
                            // starts, so no product line, variation or discount is sent for it.
                            // The overwrite of state 74 by 391 is what skips the rest.
                            this.state = 74;
                            _mfr = (String) result[0];
                            _ocursor.Close();
                            this.state = 391;
                            break;

                        case 393:
                            // An "Acconto" = 2 row ends after its "3/B/" line. Its discounts and
                            // the normal product line are never sent.
                            this.state = 121;
                            _mfr = (String) result[0];
                            _ocursor.Close();
                            this.state = 391;
                            break;

                        case 394:
                            this.state = 127;
                            _mfr = (String) result[0];
                            break;

                        case 395:
                            this.state = 138;
                            _mfr = (String) result[0];
                            break;

                        case 396:
                            this.state = 138;
                            _mfr = (String) result[0];
                            break;

                        case 397:
                            this.state = 143;
                            _mfr = (String) result[0];
                            break;

                        case 398:
                            this.state = 146;
                            _mfr = (String) result[0];
                            break;

                        case 399:
                            this.state = 151;
                            _mfr = (String) result[0];
                            break;

                        case 400:
                            this.state = 155;
                            _mfr = (String) result[0];
                            break;

                        case 401:
                            this.state = 158;
                            _mfr = (String) result[0];
                            break;

                        case 402:
                            this.state = 164;
                            _mfr = (String) result[0];
                            break;

                        case 403:
                            this.state = 181;
                            _mfr = (String) result[0];
                            break;

                        case 404:
                            this.state = 195;
                            if (step230 > 0 && _r <= limit230 || step230 < 0 && _r >= limit230) {
                                this.state = 194;
                            }
                            break;

                        case 405:
                            this.state = 404;
                            _r = 0 + _r + step230;
                            break;

                        case 406:
                            this.state = 198;
                            if (step233 > 0 && _r <= limit233 || step233 < 0 && _r >= limit233) {
                                this.state = 197;
                            }
                            break;

                        case 407:
                            this.state = 406;
                            _r = 0 + _r + step233;
                            break;

                        case 408:
                            this.state = 204;
                            if (step237 > 0 && _r <= limit237 || step237 < 0 && _r >= limit237) {
                                this.state = 203;
                            }
                            break;

                        case 409:
                            this.state = 408;
                            _r = 0 + _r + step237;
                            break;

                        case 410:
                            this.state = 208;
                            if (step241 > 0 && _r <= limit241 || step241 < 0 && _r >= limit241) {
                                this.state = 207;
                            }
                            break;

                        case 411:
                            this.state = 410;
                            _r = 0 + _r + step241;
                            break;

                        case 412:
                            this.state = 211;
                            if (step244 > 0 && _r <= limit244 || step244 < 0 && _r >= limit244) {
                                this.state = 210;
                            }
                            break;

                        case 413:
                            this.state = 412;
                            _r = 0 + _r + step244;
                            break;

                        case 414:
                            this.state = 258;
                            if (step286 > 0 && _j <= limit286 || step286 < 0 && _j >= limit286) {
                                this.state = 257;
                            }
                            break;

                        case 415:
                            this.state = 414;
                            _j = 0 + _j + step286;
                            break;

                        case 416:
                            this.state = 259;
                            _mfr = (String) result[0];
                            break;

                        case 417:
                            this.state = 262;
                            _mfr = (String) result[0];
                            break;

                        case 418:
                            this.state = 330;
                            _mfr = (String) result[0];
                            break;

                        case 419:
                            this.state = 320;
                            if (step309 > 0 && _p <= limit309 || step309 < 0 && _p >= limit309) {
                                this.state = 281;
                            }
                            break;

                        case 420:
                            this.state = 419;
                            _p = 0 + _p + step309;
                            break;

                        case 421:
                            this.state = 420;
                            _mfr = (String) result[0];
                            break;

                        case 422:
                            this.state = 329;
                            _mfr = (String) result[0];
                            break;

                        case 423:
                            this.state = 345;
                            _mfr = (String) result[0];
                            break;

                        case 424:
                            this.state = 365;
                            _mfr = (String) result[0];
                            break;

                        case 425:
                            this.state = 365;
                            _mfr = (String) result[0];
                            break;

                        case 426:
                            this.state = 367;
                            _mfr = (String) result[0];
                            // Reset before parsing, so a short or empty "9/" or "i/" reply leaves
                            // 0 in the receipt key.
                            _progultimoscontrino = 0;
                            _progultimachiusura = 0;
                            break;

                        case 427:
                            this.state = 375;
                            _mfr = (String) result[0];
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Outside state 13, catchState is back to 0, so any exception here is rethrown
                    // out of resume. In that case the completion callback is not raised and the
                    // socket and stream are not closed by this sub.
                    if (catchState == 0) {
                        throw e;
                    }
                    // Jump to the catch target and keep the exception, so the catch state can read
                    // it through the last exception.
                    this.state = catchState;
                    ba.setLastException(e);
                }
            }
        }
	}
    /**
     * This prints a pre-bill, one device command per line, and waits for the reply to each command
     * before sending the next.
     */
    /**
     * Resume state for printing the pre-bill. It keeps the parent, the register data and the
     * fiscal entity id across suspensions.
     */
public static class ResumableSub_MicrelecSF20_StampaPreconto extends BA.ResumableSub {
        int limit77;
        int limit92;
        int step77;
        int step92;
        Map _receiptkey = null;
        String _scontrino = "";
        int _numcol = 0;
        String _id_ordine = "";
        String _mfr = "";
        SQL.CursorWrapper _clicursor = null;
        SQL.CursorWrapper _tescursor = null;
        double _totale = 0.0;
        String _datacons = "";
        String _oracons = "";
        String _numtavolo = "";
        boolean _successful = false;
        String _sendbytes = "";
        String _tipomis = "";
        int _lungdescamm = 0;
        String[] _arrmis = null;
        int _i = 0;
        SQL.CursorWrapper _detcursor = null;
        String _descitem = "";
        int _decprod = 0;
        String _qtaitem = "";
        String _prztotitem = "";
        String[] _arrayprod = null;
        int _p = 0;
        String _strscontop = "";
        double _scontopdet = 0.0;
        String _strsxcop = "";
        String _strdxcop = "";
        protocollo_micrelecsf20 parent;
        regutils _regut;
        long _idintfiscale;
        /**
         * Stores the three values that the resume steps read.
         */
        public ResumableSub_MicrelecSF20_StampaPreconto(protocollo_micrelecsf20 parent, regutils regut,
                long idintfiscale) {
            this.parent = parent;
            _regut = regut;
            _idintfiscale = idintfiscale;
        }
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each WaitFor stores the state to resume at and returns, and resume is called again with the
    // event result. The loop ends only through a return.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
// This line width of 45 is the base for all padding and wrapping below.
_numcol = (int) (45);
_id_ordine = _regut._idordine;
_mfr = "";
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
if (true) break;

case 1:
//if
this.state = 4;
// The socket is created once and reused on later calls. It is only connected here.
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
this.state = 5;
// The port is held as text and must parse as a number. The connection times out after 750 ms.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (750));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 90;
return;
case 90:
this.state = 5;
_successful = (Boolean) result[0];
if (true) break;

case 5:
//if
this.state = 89;
// When the connection fails, no line is sent and control jumps to the final close and callback.
if (_successful) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
//Try
this.state = 16;
// Only the stream initialisation is covered by this Try. Errors in later steps leave the sub with
// no callback.
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
// On a stream error the user is told, both objects are closed and the caller gets False. The sub
// then returns without reaching state 89.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_StampaPreconto_completed",(Object)(parent.__c.False));
return;

case 16:
this.state = 17;
this.catchState = 0;
if (true) break;

case 17:
this.state = 18;
_sendbytes = "";
if (true) break;

case 18:
//if
this.state = 88;
// Nothing is printed without an initialised stream and a non-empty order id. Either way the sub
// still ends at state 89.
if (parent._xonxoffstream.IsInitialized() && _regut._idordine.equals("") == false) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_sendbytes = "a/";
// Each command waits for its "complete" event before the next is sent. result[0] carries the
// device reply, which is kept in _mfr.
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 91;
return;
case 91:
this.state = 21;
_mfr = (String) result[0];
_tipomis = "";
_lungdescamm = (int) (0);
_arrmis = parent.__c.Regex.Split("/",_mfr);
// The reply to "a/" is split on "/" and field 5 decides the description width. A reply with fewer
// than six fields leaves the type empty.
if (_arrmis.length>5) {
_tipomis = _arrmis[(int) (5)];
}
if (true) break;

case 21:
//if
this.state = 26;
if (_tipomis.equals("TN")) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
_lungdescamm = (int) (30);
 if (true) break;

case 25:
this.state = 26;
_lungdescamm = (int) (20);
 if (true) break;

case 26:
//if
this.state = 29;
if (parent._main._titolostampapreconto.trim().equals("")==parent.__c.False) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// This centres the title by padding it on the left to numcol/2 + length/2. For example, a title of
// 8 characters gives 22.5+4 = 26.5, which is cast to 26. The length comes from the raw title, not
// the checked one.
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,parent._main._titolostampapreconto),(int)(_numcol/(double)2+parent._main._titolostampapreconto.length()/(double)2)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 92;
return;
case 92:
this.state = 29;
_mfr = (String) result[0];
 if (true) break;

case 29:
this.state = 30;
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 93;
return;
case 93:
this.state = 30;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ORDINE:    "+_id_ordine+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 94;
return;
case 94:
this.state = 30;
_mfr = (String) result[0];
_sendbytes = "7/1/1/OPERATORE: "+parent._main._accesso_user+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 95;
return;
case 95:
this.state = 30;
_mfr = (String) result[0];
// The order id is concatenated as a bare number, so it must be numeric text. It is also parsed
// with Double.parseDouble when the row totals are computed.
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_id_ordine));
 if (true) break;

case 30:
//if
this.state = 43;
// With no header row, the table, account and delivery lines are skipped, but items and totals
// still print.
if (_tescursor.getRowCount()!=0) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_tescursor.setPosition((int) (0));
_datacons = _tescursor.GetString("DataConsegna");
_oracons = _tescursor.GetString("OraConsegna");
if (true) break;

case 33:
//if
this.state = 36;
if (_tescursor.GetString("Numero_Tavolo")!= null) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_sendbytes = "7/1/1/TAVOLO:    "+_numtavolo+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 96;
return;
case 96:
this.state = 36;
_mfr = (String) result[0];
 if (true) break;

case 36:
//if
this.state = 39;
if (_tescursor.GetString("NomeConto")!= null) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_sendbytes = "7/1/1/CONTO:     "+_tescursor.GetString("NomeConto")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 97;
return;
case 97:
this.state = 39;
_mfr = (String) result[0];
 if (true) break;

case 39:
//if
this.state = 42;
// An order without a table (ID_Tavolo 0) prints the delivery date and time instead.
if (_tescursor.GetLong("ID_Tavolo").longValue()==0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
_sendbytes = "7/1/1/DATA CONSEGNA: "+_datacons+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 98;
return;
case 98:
this.state = 42;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ORA CONSEGNA:  "+_oracons+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 99;
return;
case 99:
this.state = 42;
_mfr = (String) result[0];
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = 44;
_tescursor.Close();
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+parent.__c.Chr((int) (10));
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 100;
return;
case 100:
this.state = 44;
_mfr = (String) result[0];
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 101;
return;
case 101:
this.state = 44;
_mfr = (String) result[0];
if (true) break;

case 44:
//for
this.state = 84;
step77 = 1;
// The loop walks a_paga_riga and indexes a_paga_idfs and a_paga_qnta with the same i, so those
// arrays must be at least as long. An empty array gives limit -1 and no item lines.
limit77 = (int) (parent._main._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 102;
if (true) break;

case 102:
this.state = 84;
if ((step77 > 0 && _i <= limit77) || (step77 < 0 && _i >= limit77)) this.state = 46;
if (true) break;

case 103:
this.state = 102;
_i = ((int)(0 + _i + step77)) ;
if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
//if
this.state = 52;
// Rows are filtered by fiscal interface only while multi-fiscality is active. Otherwise every paid
// row is printed.
if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) { 
this.state = 49;
}if (true) break;

case 49:
// row of another fiscal interface: go on with the next one
this.state = 52;
this.state = 103;
if (true) break;

case 52:
this.state = 53;
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+_id_ordine+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" "));
 if (true) break;

case 53:
//if
this.state = 83;
// A row with no match in Ordine_Det prints nothing and adds nothing to the total.
if (_detcursor.getRowCount()!=0) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_detcursor.setPosition((int) (0));
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 56:
//if
this.state = 59;
// Only a positive unit-of-measure id sets decimals for the quantity. Otherwise it is rounded to 0
// decimals.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 59:
this.state = 60;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,parent._main._a_paga_qnta[_i],_decprod));
// The printed line price is the value _calcolatotalerigaordine gives for this row, multiplied by
// the quantity being paid for it.
_prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int)(Double.parseDouble(_id_ordine)),parent._main._a_paga_riga[_i])*parent._main._a_paga_qnta[_i]);
// The description is wrapped to 45-12 = 33 columns, so the first line is 5 (quantity) + 33
// (description) + 7 (price) = 45 columns.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
if (true) break;

case 60:
//for
this.state = 69;
step92 = 1;
limit92 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 104;
if (true) break;

case 104:
this.state = 69;
if ((step92 > 0 && _p <= limit92) || (step92 < 0 && _p >= limit92)) this.state = 62;
if (true) break;

case 105:
this.state = 104;
_p = ((int)(0 + _p + step92)) ;
if (true) break;

case 62:
this.state = 63;
if (true) break;

case 63:
//if
this.state = 68;
if (_p==0) { 
this.state = 65;
}else {
this.state = 67;
}if (true) break;

case 65:
// first line: quantity, description and total price
this.state = 68;
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),(int) (7)," ");
 if (true) break;

case 67:
this.state = 68;
// Continuation lines are indented 5 spaces so they sit under the description, past the quantity
// column.
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 68:
this.state = 105;
_sendbytes = "7/1/1/"+_arrayprod[_p]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 106;
return;
case 106:
this.state = 105;
_mfr = (String) result[0];
 if (true) break;

case 69:
//if
this.state = 82;
// The discount line appears only for a nonzero value discount. The percentage is shown in it only
// when ScontoP, rounded to 2 decimals, is nonzero.
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 72:
//if
this.state = 81;
if (_scontopdet!=0) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
 if (true) break;

case 75:
//if
this.state = 80;
// A whole percentage is printed without decimals, for example 10.0 as " 10%". Other values go
// through _formattaprezzo.
if (_scontopdet%1==0) { 
this.state = 77;
}else {
this.state = 79;
}if (true) break;

case 77:
this.state = 80;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
 if (true) break;

case 79:
this.state = 80;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 80:
this.state = 81;
 if (true) break;

case 81:
this.state = 82;
// The fixed prefix "     SCONTO : " is 14 characters, so the amount is padded to fill the line.
// For example, with " 10%" (4 characters) the pad width is 45-18 = 27, and 14+4+27 = 45.
_sendbytes = "7/1/1/     SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,0-_detcursor.GetDouble("ScontoV"),(int) (2)))),(int) (_numcol-(_strscontop.length()+14))," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 107;
return;
case 107:
this.state = 82;
_mfr = (String) result[0];
 if (true) break;

case 82:
this.state = 83;
// The running total adds the unrounded line price minus the value discount. Rounding to 2 decimals
// happens only when the total is printed.
_totale = _totale+Double.parseDouble(_prztotitem)-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 83:
this.state = 103;
_detcursor.Close();
 if (true) break;

case 84:
//if
this.state = 87;
// cover charge line, skipped when it belongs to another fiscal interface
if (parent._main._ncoperti_in_conto>0 && parent._main._gestionecoperti.equals("F") && (parent._main._ditta_intfiscrepartocoperto==_idintfiscale || _idintfiscale==0 || parent._main._multifiscalita_attiva==false)) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
_strsxcop = "";
_strdxcop = "";
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._ncoperti_in_conto),(int) (4)," ")+" "+parent._main._descrizionecoperti;
// The amount column width is whatever remains after the left text, so the line totals 45 columns.
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._ncoperti_in_conto*parent._main._prezzocoperto,(int) (2)))),(int) (_numcol-_strsxcop.length())," ");
_sendbytes = "7/1/1/"+_strsxcop+_strdxcop+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 108;
return;
case 108:
this.state = 87;
_mfr = (String) result[0];
_totale = _totale+(parent._main._ncoperti_in_conto*parent._main._prezzocoperto);
 if (true) break;

case 87:
this.state = 88;
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 109;
return;
case 109:
this.state = 88;
_mfr = (String) result[0];
// "TOT. EURO" is 9 characters, so the amount is right-aligned in 45-9 = 36 columns.
_sendbytes = "7/1/1/TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-9)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 110;
return;
case 110:
this.state = 88;
_mfr = (String) result[0];
_sendbytes = "m/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 111;
return;
case 111:
this.state = 88;
_mfr = (String) result[0];
 if (true) break;

case 88:
this.state = 89;
 if (true) break;

// Every path except the stream-initialisation catch ends here. It closes the stream and socket and
// reports to the callback whether the connection succeeded.
case 89:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubNew2(ba,parent._mcallback,"MicrelecSF20_StampaPreconto_completed",(Object)(_successful));
if (true) break;

default:
if (true) break;
            }
        }
        catch (Exception e) {
            // inside the Try block the error goes on at the catch state
            if (catchState == 0)
                throw e;
            // Execution continues at the catch state, with the exception recorded as the last
            // exception.
            state = catchState;
            ba.setLastException(e);
        }
    }
}
    }
	/**
	 * This holds the locals of the resumable sub so they survive each wait between resumes.
	 */
public static class ResumableSub_MicrelecSF20_StampaMatrice extends BA.ResumableSub {
/**
 * This prints one order's receipt to the device, one command at a time. Each command waits for
 * the device reply before the next is sent, and the outcome goes to the callback when done.
 */
public  ResumableSub_MicrelecSF20_StampaMatrice(com.ZenvoNor.Mate.protocollo_micrelecsf20 parent,regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.protocollo_micrelecsf20 parent;
regutils _regut;
long _idintfiscale;
Map _receiptkey = null;
String _scontrino = "";
int _numcol = 0;
String _id_ordine = "";
String _mfr = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
double _totale = 0;
String _datacons = "";
String _oracons = "";
String _numtavolo = "";
String _googlemapstr = "";
boolean _successful = false;
String _sendbytes = "";
String _tipomis = "";
int _lungdescamm = 0;
String[] _arrmis = null;
String _codiceintestatario = "";
String _ragionesociale = "";
String _nomecognome = "";
String _indirizzo = "";
String _citta = "";
String[] _arr_codiceintestatario = null;
String[] _arr_ragionesociale = null;
String[] _arr_nomecognome = null;
String[] _arr_indirizzo = null;
String[] _arr_citta = null;
int _r = 0;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
String _descitem = "";
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
String _strsxcop = "";
String _strdxcop = "";
double _totalepag = 0;
String _rowpag = "";
main_2._pagamento _mpagam = null;
String _rowrest = "";
int step96;
int limit96;
int step101;
int limit101;
int step106;
int limit106;
int step111;
int limit111;
int step116;
int limit116;
int step134;
int limit134;
int step149;
int limit149;
int step198;
int limit198;
    @Override
    public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
// Every padding and wrap below is computed against this 45-column width.
_numcol = 45;
_id_ordine = _regut._idordine;
_mfr = "";
_clicursor = new SQL.CursorWrapper();
_tescursor = new SQL.CursorWrapper();
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
_googlemapstr = "";
break;

case 1:
this.state = 4;
// The socket is initialised only once and reused by later prints.
if (Common.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
break;

case 4:
this.state = 5;
// The port string is parsed as a double and then truncated, so "9100" and "9100.0" both work. The
// connect waits at most 750 ms, and the result arrives in state 135.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int) Double.parseDouble(parent._portamisuratore),750);
Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 135;
return;

case 5:
this.state = 134;
if (_successful) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 16;
// Only the stream initialisation runs under a handler. If it fails, state 15 shows a message,
// closes both ends and reports false.
this.catchState = 15;
this.state = 13;
break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
break;

case 15:
this.state = 16;
this.catchState = 0;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_StampaMatrice_completed",false);
return;

case 16:
this.state = 17;
this.catchState = 0;
break;

case 17:
this.state = 18;
_sendbytes = "";
break;

case 18:
this.state = 133;
// Nothing is printed without an open stream and a non-empty order id. In that case it goes
// straight to closing and the callback.
if (parent._xonxoffstream.IsInitialized() && _regut._idordine.equals("") == false) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
_sendbytes = "a/";
// Each command's reply lands in _mfr when the wait resumes.
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 136;
return;

case 21:
this.state = 26;
// A "TN" device gets 30, any other type 20.
if ((_tipomis).equals("TN")) { 
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 26;
_lungdescamm = 30;
break;

case 25:
this.state = 26;
_lungdescamm = 20;
break;

case 26:
this.state = 29;
if (parent._main._titolostampamatrice.trim().equals("") == false) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
// title centred on the line
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,parent._main._titolostampamatrice),(int) (_numcol/2.0+parent._main._titolostampamatrice.length()/2.0)," ")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 137;
return;

case 29:
this.state = 30;
_sendbytes = "7/1/1/ /";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 138;
return;

case 30:
this.state = 43;
if (_tescursor.getRowCount()!=0) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
_tescursor.setPosition(0);
_datacons = _tescursor.GetString("DataConsegna");
_oracons = _tescursor.GetString("OraConsegna");
break;

case 33:
this.state = 36;
// Table number and account name come from LEFT JOINs, so they are null when absent and their rows
// are skipped.
if (_tescursor.GetString("Numero_Tavolo")!= null) { 
this.state = 35;
}
break;

case 35:
this.state = 36;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_sendbytes = "7/1/1/TAVOLO:    "+_numtavolo+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 141;
return;

case 36:
this.state = 39;
if (_tescursor.GetString("NomeConto")!= null) { 
this.state = 38;
}
break;

case 38:
this.state = 39;
_sendbytes = "7/1/1/CONTO:     "+_tescursor.GetString("NomeConto")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 142;
return;

case 39:
this.state = 42;
// Delivery date and time are printed only for orders with no table (ID_Tavolo 0).
if (_tescursor.GetLong("ID_Tavolo").longValue()==0L) { 
this.state = 41;
}
break;

case 41:
this.state = 42;
_sendbytes = "7/1/1/DATA CONSEGNA: "+_datacons+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 143;
return;

case 42:
this.state = 43;
break;

case 43:
this.state = 44;
_tescursor.Close();
// The customer must match the order on both id and device.
_clicursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery2("SELECT Anagrafica_EntitaContabili.*, Ordine_Testa.Domicilio, Ordine_Testa.ID_Tavolo FROM Anagrafica_EntitaContabili INNER JOIN Ordine_Testa ON Anagrafica_EntitaContabili.ID = Ordine_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Ordine_Testa.DeviceCliente WHERE Ordine_Testa.ID_Ordine = ?", new String[] {_id_ordine}));
break;

case 44:
this.state = 72;
if (_clicursor.getRowCount()!=0) { 
this.state = 46;
}
break;

case 46:
this.state = 47;
_clicursor.setPosition(0);
_sendbytes = "7/1/1/ /";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 145;
return;

case 47:
this.state = 52;
if ((_clicursor.GetString("PartitaIva")).equals("") == false) { 
this.state = 49;
}else {
this.state = 51;
}
break;

case 49:
this.state = 52;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_clicursor.GetString("PartitaIva"));
break;

case 51:
this.state = 52;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_clicursor.GetString("CodiceFiscale"));
break;

case 52:
this.state = 53;
_ragionesociale = parent._utils._controllastringascontrino(ba,_clicursor.GetString("RagioneSociale").trim().toUpperCase());
_nomecognome = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Nome").trim().toUpperCase()+" "+_clicursor.GetString("Cognome").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Citta").trim()+" "+_clicursor.GetString("Provincia").trim().toUpperCase());
_arr_codiceintestatario = new String[0];
Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[0];
Arrays.fill(_arr_ragionesociale,"");
_arr_nomecognome = new String[0];
Arrays.fill(_arr_nomecognome,"");
_arr_indirizzo = new String[0];
Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[0];
Arrays.fill(_arr_citta,"");
// Every customer field is wrapped to 45-column rows. An empty result gives an empty array, so its
// print loop runs zero times.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
break;

// Rows print as business name, tax code, person name, address, then city, which differs from the
// order the fields were built in.
case 53:
this.state = 56;
this.step96 = 1;
// For an empty array the limit is -1, so the loop test fails at once.
this.limit96 = _arr_ragionesociale.length-1;
_r = 0;
this.state = 147;
break;

case 55:
this.state = 148;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \""+_arr_ragionesociale[_r]+"\"  />"+BA.ObjectToString(Common.Chr(10));
_sendbytes = "7/1/1/"+_arr_ragionesociale[_r]+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 149;
return;

case 56:
this.state = 59;
this.step101 = 1;
this.limit101 = _arr_codiceintestatario.length-1;
_r = 0;
this.state = 150;
break;

case 58:
this.state = 151;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \""+_arr_codiceintestatario[_r]+"\"  />"+BA.ObjectToString(Common.Chr(10));
_sendbytes = "7/1/1/"+_arr_codiceintestatario[_r]+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 152;
return;

case 59:
this.state = 62;
this.step106 = 1;
this.limit106 = _arr_nomecognome.length-1;
_r = 0;
this.state = 153;
break;

case 61:
this.state = 154;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \""+_arr_nomecognome[_r]+"\"  />"+BA.ObjectToString(Common.Chr(10));
_sendbytes = "7/1/1/"+_arr_nomecognome[_r]+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 155;
return;

case 62:
this.state = 65;
this.step111 = 1;
this.limit111 = _arr_indirizzo.length-1;
_r = 0;
this.state = 156;
break;

case 64:
this.state = 157;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \""+_arr_indirizzo[_r]+"\"  />"+BA.ObjectToString(Common.Chr(10));
_sendbytes = "7/1/1/"+_arr_indirizzo[_r]+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 158;
return;

case 65:
this.state = 68;
this.step116 = 1;
this.limit116 = _arr_citta.length-1;
_r = 0;
this.state = 159;
break;

case 67:
this.state = 160;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \""+_arr_citta[_r]+"\"  />"+BA.ObjectToString(Common.Chr(10));
_sendbytes = "7/1/1/"+_arr_citta[_r]+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 161;
return;

case 68:
this.state = 71;
// The address query is built only for home deliveries with no table.
if (_clicursor.GetInt("Domicilio")==1 && _clicursor.GetInt("ID_Tavolo")==0) { 
this.state = 70;
}
break;

case 70:
this.state = 71;
_googlemapstr = "http://maps.google.com/maps?q=";
// Spaces become '+' so the address fits in the query string.
_googlemapstr = _googlemapstr+_clicursor.GetString("Indirizzo").replace(" ","+");
_googlemapstr = _googlemapstr+",+"+_clicursor.GetString("Citta").replace(" ","+");
_googlemapstr = _googlemapstr+",+"+_clicursor.GetString("Cap").replace(" ","+");
_googlemapstr = _googlemapstr+",+"+_clicursor.GetString("Provincia").replace(" ","+");
break;

case 71:
this.state = 72;
break;

case 72:
this.state = 73;
_clicursor.Close();
_sendbytes = "7/1/1/ /";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 162;
return;

case 73:
this.state = 113;
this.step134 = 1;
// _a_paga_riga, _a_paga_idfs and _a_paga_qnta are read at the same index, so they must be the same
// length.
this.limit134 = parent._main._a_paga_riga.length-1;
_i = 0;
this.state = 164;
break;

case 75:
this.state = 76;
break;

case 76:
this.state = 81;
// with multi-fiscality, rows of another fiscal unit are skipped
if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) { 
this.state = 78;
}
break;

case 78:
this.state = 81;
this.state = 165;
break;

case 81:
this.state = 82;
_detcursor = new SQL.CursorWrapper();
// The row number is concatenated into the SQL as a number, and the order id is bound as a
// parameter.
_detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery2("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = ? AND Ordine_Det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" ", new String[] {_id_ordine}));
break;

case 82:
this.state = 112;
if (_detcursor.getRowCount()!=0) { 
this.state = 84;
}
break;

case 84:
this.state = 85;
_detcursor.setPosition(0);
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
_decprod = 0;
_qtaitem = "";
_prztotitem = "";
break;

case 85:
this.state = 88;
// Quantity decimals come from the unit of measure only when one is set. Otherwise the quantity is
// rounded to 0 decimals.
if (_detcursor.GetLong("IDUnMisura")>0L) { 
this.state = 87;
}
break;

case 87:
this.state = 88;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
break;

case 88:
this.state = 89;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,parent._main._a_paga_qnta[_i],_decprod));
// The line price is the row total times the paid quantity. The order id is parsed as a number
// here, so a non-numeric id throws.
_prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int) Double.parseDouble(_id_ordine),parent._main._a_paga_riga[_i])*parent._main._a_paga_qnta[_i]);
// Descriptions wrap at 33 columns (45 - 12) so the first row fits 5 for quantity, 33 for text and
// 7 for price: 5 + 33 + 7 = 45.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,_numcol-12);
break;

case 89:
this.state = 98;
this.step149 = 1;
this.limit149 = _arrayprod.length-1;
_p = 0;
this.state = 166;
break;

case 91:
this.state = 92;
break;

case 92:
this.state = 97;
if (_p==0) { 
this.state = 94;
}else {
this.state = 96;
}
break;

case 94:
this.state = 97;
// The first wrapped row carries quantity and line price. Continuation rows get five spaces so they
// line up under the description.
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",5," ")+parent._utils._riempistringa(ba,_arrayprod[_p],_numcol-12," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),2))),7," ");
break;

case 96:
this.state = 97;
_arrayprod[_p] = "     "+_arrayprod[_p];
break;

case 97:
this.state = 167;
_sendbytes = "7/1/1/"+_arrayprod[_p]+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 168;
return;

case 98:
this.state = 111;
// A discount row appears only for a non-zero value discount. The percentage label is added only
// when ScontoP is non-zero too.
if (_detcursor.GetDouble("ScontoV").doubleValue()!=0.0) { 
this.state = 100;
}
break;

case 100:
this.state = 101;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),2);
break;

case 101:
this.state = 110;
if (_scontopdet!=0.0) { 
this.state = 103;
}
break;

case 103:
this.state = 104;
break;

case 104:
this.state = 109;
if (_scontopdet%1.0==0.0) { 
this.state = 106;
}else {
this.state = 108;
}
break;

case 106:
this.state = 109;
_strscontop = " "+BA.NumberToString(Common.Round(_scontopdet))+"%";
break;

case 108:
this.state = 109;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
break;

case 109:
this.state = 110;
break;

case 110:
this.state = 111;
// "     SCONTO : " is 14 characters. With " 10%" (4 characters) the amount is padded to 45 - (4 +
// 14) = 27, so the row stays 45 wide. The value discount is printed negated.
_sendbytes = "7/1/1/     SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,0.0-_detcursor.GetDouble("ScontoV").doubleValue(),2))),_numcol-(_strscontop.length()+14)," ")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 169;
return;

case 111:
this.state = 112;
// The running total takes each line price minus its value discount, before any cover charge or
// order discount.
_totale = _totale+Double.parseDouble(_prztotitem)-_detcursor.GetDouble("ScontoV");
break;

case 112:
this.state = 165;
_detcursor.Close();
break;

case 113:
this.state = 116;
// cover charge is skipped when it belongs to another fiscal unit
if (parent._main._ncoperti_in_conto>0 && (parent._main._gestionecoperti).equals("F")
        && !(parent._main._ditta_intfiscrepartocoperto!=_idintfiscale && _idintfiscale!=0L && parent._main._multifiscalita_attiva)) { 
this.state = 115;
}
break;

case 115:
this.state = 116;
_strsxcop = "";
_strdxcop = "";
// The count is padded to 4 plus a space and the description, and the amount fills the rest to 45.
// "   2 COPERTO" is 12 characters, so the amount is padded to 33.
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._ncoperti_in_conto),4," ")+" "+parent._main._descrizionecoperti;
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._ncoperti_in_conto*parent._main._prezzocoperto,2))),_numcol-_strsxcop.length()," ");
_sendbytes = "7/1/1/"+_strsxcop+_strdxcop+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 170;
return;

case 116:
this.state = 119;
// With an order discount, gross total and discount are printed first. The discount is subtracted
// in state 173, before TOT. EURO.
if (parent._main._sconto_e>0.0) { 
this.state = 118;
}
break;

case 118:
this.state = 119;
_sendbytes = "7/1/1/ /";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 171;
return;

case 119:
this.state = 120;
_sendbytes = "7/1/1/ /";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 174;
return;

case 120:
this.state = 132;
// With recorded payments each one is printed, and change follows only when they exceed the total.
// With none, the whole total prints as CONTANTI.
if (parent._main._ordine_pagamenti.length>0) { 
this.state = 122;
}else {
this.state = 131;
}
break;

case 122:
this.state = 123;
_totalepag = 0;
break;

case 123:
this.state = 126;
this.step198 = 1;
this.limit198 = parent._main._ordine_pagamenti.length-1;
_i = 0;
this.state = 176;
break;

case 125:
this.state = 177;
_rowpag = "";
_mpagam = parent._main._ordine_pagamenti[_i];
// The paid sum is rounded to 2 decimals after each addition.
_totalepag = parent._utils._round5up(ba,_totalepag+_mpagam.ValorePagamento,2);
_rowpag = _mpagam.Descrizione;
// The description is left-aligned and the amount right-aligned in the remaining 45 - length
// columns.
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_mpagam.ValorePagamento,2))),_numcol-_rowpag.length()," ");
_sendbytes = "7/1/1/"+_rowpag+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 178;
return;

case 126:
this.state = 129;
// No change row is printed when payments equal or fall short of the total.
if (_totalepag>_totale) { 
this.state = 128;
}
break;

case 128:
this.state = 129;
_rowrest = "RESTO";
_rowrest = _rowrest+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalepag-_totale,2))),_numcol-_rowrest.length()," ");
_sendbytes = "7/1/1/"+_rowrest+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 179;
return;

case 129:
this.state = 132;
break;

case 131:
this.state = 132;
_rowpag = "CONTANTI";
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,2))),_numcol-_rowpag.length()," ");
_sendbytes = "7/1/1/"+_rowpag+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 180;
return;

case 132:
this.state = 133;
// This command is sent last, after all rows and before the connection is closed.
_sendbytes = "m/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 181;
return;

case 133:
this.state = 134;
break;

case 134:
this.state = -1;
// This is reached both after printing and when the connect did not succeed.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubNew2(ba,parent._mcallback,"MicrelecSF20_StampaMatrice_completed",_successful);
break;

case 135:
this.state = 5;
_successful = (Boolean) result[0];
break;

case 136:
this.state = 21;
_mfr = (String) result[0];
_tipomis = "";
_lungdescamm = 0;
// the sixth field of the device reply is the device type
_arrmis = Regex.Split("/",_mfr);
// A reply with fewer than six '/'-separated fields leaves the type empty.
if (_arrmis.length>5) {
_tipomis = _arrmis[5];
}
break;

case 137:
this.state = 29;
_mfr = (String) result[0];
break;

case 138:
this.state = 30;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ORDINE:    "+_id_ordine+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 139;
return;

case 139:
this.state = 30;
_mfr = (String) result[0];
_sendbytes = "7/1/1/OPERATORE: "+parent._main._accesso_user+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 140;
return;

case 140:
this.state = 30;
_mfr = (String) result[0];
_tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery2("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = ?", new String[] {_id_ordine}));
break;

case 141:
this.state = 36;
_mfr = (String) result[0];
break;

case 142:
this.state = 39;
_mfr = (String) result[0];
break;

case 143:
this.state = 42;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ORA CONSEGNA:  "+_oracons+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 144;
return;

case 144:
this.state = 42;
_mfr = (String) result[0];
break;

case 145:
this.state = 47;
_mfr = (String) result[0];
_sendbytes = "7/1/1/DESTINATARIO:/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 146;
return;

case 146:
this.state = 47;
_mfr = (String) result[0];
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
break;

case 147:
this.state = 56;
// With step 1 the body runs while _r <= limit, and state 148 advances _r.
if ((step96 > 0 && _r <= limit96) || (step96 < 0 && _r >= limit96)) this.state = 55;
break;

case 148:
this.state = 147;
_r = _r + 0 + this.step96;
break;

case 149:
this.state = 148;
_mfr = (String) result[0];
break;

case 150:
this.state = 59;
if ((step101 > 0 && _r <= limit101) || (step101 < 0 && _r >= limit101)) this.state = 58;
break;

case 151:
this.state = 150;
_r = _r + 0 + this.step101;
break;

case 152:
this.state = 151;
_mfr = (String) result[0];
break;

case 153:
this.state = 62;
if ((step106 > 0 && _r <= limit106) || (step106 < 0 && _r >= limit106)) this.state = 61;
break;

case 154:
this.state = 153;
_r = _r + 0 + this.step106;
break;

case 155:
this.state = 154;
_mfr = (String) result[0];
break;

case 156:
this.state = 65;
if ((step111 > 0 && _r <= limit111) || (step111 < 0 && _r >= limit111)) this.state = 64;
break;

case 157:
this.state = 156;
_r = _r + 0 + this.step111;
break;

case 158:
this.state = 157;
_mfr = (String) result[0];
break;

case 159:
this.state = 68;
if ((step116 > 0 && _r <= limit116) || (step116 < 0 && _r >= limit116)) this.state = 67;
break;

case 160:
this.state = 159;
_r = _r + 0 + this.step116;
break;

case 161:
this.state = 160;
_mfr = (String) result[0];
break;

case 162:
this.state = 73;
_mfr = (String) result[0];
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 163;
return;

case 163:
this.state = 73;
_mfr = (String) result[0];
break;

case 164:
this.state = 113;
// Rows skipped for another fiscal unit jump to state 165, which only advances _i.
if ((step134 > 0 && _i <= limit134) || (step134 < 0 && _i >= limit134)) this.state = 75;
break;

case 165:
this.state = 164;
_i = _i + 0 + this.step134;
break;

case 166:
this.state = 98;
if ((step149 > 0 && _p <= limit149) || (step149 < 0 && _p >= limit149)) this.state = 91;
break;

case 167:
this.state = 166;
_p = _p + 0 + this.step149;
break;

case 168:
this.state = 167;
_mfr = (String) result[0];
break;

case 169:
this.state = 111;
_mfr = (String) result[0];
break;

case 170:
this.state = 116;
_mfr = (String) result[0];
// The cover amount joins the total only after its row has been printed.
_totale = _totale+(parent._main._ncoperti_in_conto*parent._main._prezzocoperto);
break;

case 171:
this.state = 119;
_mfr = (String) result[0];
// "TOT. LORDO" is 10 characters, so the amount is padded to 35 and the row totals 45.
_sendbytes = "7/1/1/TOT. LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,2))),_numcol-10," ")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 172;
return;

case 172:
this.state = 119;
_mfr = (String) result[0];
// "SCONTO EURO" is 11 characters, so the amount is padded to 34.
_sendbytes = "7/1/1/SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._sconto_e,2))),_numcol-11," ")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 173;
return;

case 173:
this.state = 119;
_mfr = (String) result[0];
_totale = _totale-parent._main._sconto_e;
break;

case 174:
this.state = 120;
_mfr = (String) result[0];
// "TOT. EURO" is 9 characters, so the amount is padded to 36.
_sendbytes = "7/1/1/TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,2))),_numcol-9," ")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 175;
return;

case 175:
this.state = 120;
_mfr = (String) result[0];
break;

case 176:
this.state = 126;
if ((step198 > 0 && _i <= limit198) || (step198 < 0 && _i >= limit198)) this.state = 125;
break;

case 177:
this.state = 176;
_i = _i + 0 + this.step198;
break;

case 178:
this.state = 177;
_mfr = (String) result[0];
break;

case 179:
this.state = 129;
_mfr = (String) result[0];
break;

case 180:
this.state = 132;
_mfr = (String) result[0];
break;

case 181:
this.state = 133;
_mfr = (String) result[0];
break;
                }
                }
                catch (Exception e) {
                    // With catchState 0 the exception propagates. Otherwise the state jumps to the
                    // handler and the exception is kept on ba.
                    if (catchState == 0)
                        throw e;
                    else {
                        state = catchState;
                        ba.setLastException(e);
                    }
                }
            }
        }
}
/**
 * Drives a Micrelec SF20 printer over a TCP socket through an AsyncStreams wrapper. Each print
 * routine runs as a resumable sub that sends one command per line and waits for the "complete"
 * event before sending the next.
 */
    /**
     * Prints a non-fiscal invoice copy on the Micrelec SF20 fiscal printer,
     * one line at a time, as a resumable state machine.
     */
public static class ResumableSub_MicrelecSF20_StampaFattura_NF extends BA.ResumableSub {
        public ResumableSub_MicrelecSF20_StampaFattura_NF(com.ZenvoNor.Mate.protocollo_micrelecsf20 parent,long _numdoc) {
            this.parent = parent;
            this._numdoc = _numdoc;
        }
        /**
         * Loop bounds and steps are fields so that a loop can pause on a WaitFor and resume
         * mid-iteration.
         */
        int limit102;
        int limit106;
        int limit110;
        int limit114;
        int limit118;
        int limit130;
        int limit168;
        int limit198;
        int limit245;
        int step102;
        int step106;
        int step110;
        int step114;
        int step118;
        int step130;
        int step168;
        int step198;
        int step245;
        Map _receiptkey = null;
        int _numcol = 0;
        String _qry = "";
        String _mfr = "";
        SQL.CursorWrapper _clicursor = null;
        SQL.CursorWrapper _tescursor = null;
        SQL.CursorWrapper _detcursor = null;
        SQL.CursorWrapper _ivacursor = null;
        double _totalesel = 0;
        double _percsconto = 0;
        double _valoresconto = 0;
        double _totaledettagli = 0;
        String _annofattura = "";
        String _logotipofattura = "";
        String _progressivofattura = "";
        String _datafattura = "";
        String _strsezionale = "";
        boolean _successful = false;
        String _sendbytes = "";
        String _tipomis = "";
        int _lungdescamm = 0;
        String[] _arrmis = null;
        String _codiceintestatario = "";
        String _ragionesociale = "";
        String _nomecognome = "";
        String _indirizzo = "";
        String _citta = "";
        String[] _arr_codiceintestatario = null;
        String[] _arr_ragionesociale = null;
        String[] _arr_nomecognome = null;
        String[] _arr_indirizzo = null;
        String[] _arr_citta = null;
        int _r = 0;
        long _rif_fatdiff = 0L;
        boolean _includidettagli = false;
        int _i = 0;
        SQL.CursorWrapper _rifcursor = null;
        String _datarifsf = "";
        String _strdetrif = "";
        String _strdetrif1 = "";
        String _strdetrif2 = "";
        int _decprod = 0;
        String _qtaitem = "";
        String _prztotitem = "";
        String _descitem = "";
        String[] _arrayprod = null;
        int _p = 0;
        String _strscontop = "";
        double _scontopdet = 0;
        double _sumnet = 0;
        double _sumvat = 0;
        double _vat_amount = 0;
        double _net_amount = 0;
        double _gross_amount = 0;
        double _iva_per = 0;
        String _strsplitpay = "";
        SQL.CursorWrapper _spcursor = null;
        SQL.CursorWrapper _pcursor = null;
        String _rowpag = "";
        protocollo_micrelecsf20 parent;
        /**
         * Every query in this run filters on this document number.
         */
        long _numdoc;
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each WaitFor returns from resume. The framework then calls resume again with the
            // event's values in result, and execution continues at the state that was set just
            // before the return.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            // Each case sets the next state before its body runs. A case that
                            // waits then overwrites state with its resume target and returns.
                            state = 1;
                            _receiptkey = new Map();
                            // This is the line width in characters. Every padding and wrap width
                            // below is derived from it.
                            _numcol = 45;
                            _qry = "";
                            _mfr = "";
                            _clicursor = new SQL.CursorWrapper();
                            _tescursor = new SQL.CursorWrapper();
                            _detcursor = new SQL.CursorWrapper();
                            _ivacursor = new SQL.CursorWrapper();
                            _totalesel = 0;
                            _percsconto = 0;
                            _valoresconto = 0;
                            _totaledettagli = 0;
                            _annofattura = "";
                            _logotipofattura = "";
                            _progressivofattura = "";
                            _datafattura = "";
                            _strsezionale = "";
                            break;
                        case 1:
                            state = 4;
                            if (!main_2._sezionalefatture.trim().equals("")) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            // The separator is added only when a section is set, so an empty
                            // section leaves no trailing "/". The blank check uses the trimmed
                            // value, but the appended value is not trimmed.
                            _strsezionale = "/" + main_2._sezionalefatture;
                            break;
                        case 4:
                            state = 5;
                            // Totals are grouped by Logotipo, Progressivo and rate. The same rate
                            // can therefore give more than one row when detail lines carry
                            // different Logotipo or Progressivo values.
                            _qry = "SELECT\t\tVendite_det.Logotipo AS Logotipo, Vendite_det.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det.Totale) As Totale FROM     \tVendite_det INNER JOIN Tab_IVA_Gestione ON \tVendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det.NumDoc = "
                                    + BA.NumberToString(_numdoc)
                                    + " GROUP BY \tVendite_det.Logotipo, Vendite_det.Progressivo,Tab_IVA_Gestione.Aliquota ";
                            _ivacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qry));
                            // Fixed-menu detail rows are read first. State 7 queries the ordinary
                            // details only when this query returns no rows.
                            _qry = "SELECT     Tab_IVA_Gestione.Aliquota AS ValoreIva, Vendite_det_MenuFissi.IDProdotto AS IDProd, Vendite_det_MenuFissi.Descrizione AS Desc, Vendite_det_MenuFissi.Qta AS Qta, Vendite_det_MenuFissi.Totale AS Totale, Vendite_det_MenuFissi.Rif_FatDiff AS Rif_FatDiff, Vendite_det_MenuFissi.Prezzo AS Prezzo, Vendite_det_MenuFissi.ScontoV AS ScontoV, Vendite_det_MenuFissi.ScontoP AS ScontoP, Vendite_det_MenuFissi.TotaleNetto AS TotaleNetto, Listino.IDUnMisura AS IDUnMisura, Vendite_det_MenuFissi.Variazioni AS Variazioni FROM         Vendite_det_MenuFissi LEFT JOIN Tab_IVA_Gestione ON Vendite_det_MenuFissi.IDIva = Tab_IVA_Gestione.IDTab LEFT JOIN Listino ON Vendite_det_MenuFissi.IDProdotto = Listino.ID_Prodotto WHERE     \tVendite_det_MenuFissi.NumDoc = "
                                    + BA.NumberToString(_numdoc) + " ";
                            _detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qry));
                            break;
                        case 5:
                            state = 8;
                            if (_detcursor.getRowCount() == 0) {
                                state = 7;
                            }
                            break;
                        case 7:
                            // no fixed-menu rows: fall back to the ordinary sale details
                            state = 8;
                            _detcursor.Close();
                            _qry = "SELECT     Tab_IVA_Gestione.Aliquota AS ValoreIva, Vendite_det.IDProdotto AS IDProd, Vendite_det.Descrizione AS Desc, Vendite_det.Qta AS Qta, Vendite_det.Totale AS Totale, Vendite_det.Rif_FatDiff AS Rif_FatDiff, Vendite_det.Prezzo AS Prezzo, Vendite_det.ScontoV AS ScontoV, Vendite_det.ScontoP AS ScontoP, Vendite_det.TotaleNetto AS TotaleNetto, Listino.IDUnMisura AS IDUnMisura, Vendite_det.Variazioni AS Variazioni FROM         Vendite_det LEFT JOIN Tab_IVA_Gestione ON Vendite_det.IDIva = Tab_IVA_Gestione.IDTab LEFT JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto WHERE     \tVendite_det.NumDoc = "
                                    + BA.NumberToString(_numdoc) + " ";
                            _detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qry));
                            break;
                        case 8:
                            state = 9;
                            _tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT * FROM Vendite_Testa WHERE NumDoc = "
                                            + BA.NumberToString(_numdoc)));
                            break;
                        case 9:
                            state = 12;
                            // With no head row, every total stays 0 and the number, year and date
                            // fields stay "".
                            if (_tescursor.getRowCount() != 0) {
                                state = 11;
                            }
                            break;
                        case 11:
                            state = 12;
                            _tescursor.setPosition(0);
                            // The head total, rounded to 2 decimals, is what the TOTALE EURO line
                            // prints.
                            _totalesel = utils._round5up(ba, _tescursor.GetDouble("TotaleV"), 2);
                            _valoresconto = _tescursor.GetDouble("ValoreSconto");
                            // Gives the discount as a share of the pre-discount total.
                            // ValoreSconto 10 and TotaleV 90 give 10 * 100 / 100 = 10. When both
                            // are 0, the double division yields NaN instead of throwing.
                            _percsconto = _tescursor.GetDouble("ValoreSconto") * 100.0
                                    / (_tescursor.GetDouble("TotaleV") + _tescursor.GetDouble("ValoreSconto"));
                            _annofattura = _tescursor.GetString("Anno");
                            _datafattura = _tescursor.GetString("DataDoc");
                            _logotipofattura = _tescursor.GetString("Logotipo");
                            _progressivofattura = _tescursor.GetString("Progressivo");
                            break;
                        case 12:
                            state = 13;
                            // Closed whether or not it had a row. Only the values already copied
                            // into fields are used after this.
                            _tescursor.Close();
                            break;
                        case 13:
                            state = 16;
                            // The socket is initialised only once per instance and reused by later
                            // runs. Each run still connects again in state 16.
                            if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
                                state = 15;
                            }
                            break;
                        case 15:
                            state = 16;
                            parent._xonxoffsocket.Initialize("XonXoffSocket");
                            break;
                        case 16:
                            state = 17;
                            // The port is kept as text and parsed as a double, so "9100" and
                            // "9100.0" both work. Non-numeric text throws here, before the try
                            // block starts, so the exception propagates out of resume. 750 is the
                            // connect timeout in milliseconds.
                            parent._xonxoffsocket.Connect(ba, parent._ipmisuratore,
                                    (int) Double.parseDouble(parent._portamisuratore), 750);
                            // Pauses until the socket's Connected event. State 153 reads the
                            // success flag from result[0].
                            Common.WaitFor("xonxoffsocket_connected", ba, this, null);
                            state = 153;
                            return;
                        case 17:
                            state = 152;
                            // When the connection fails, all printing is skipped. State 152 then
                            // closes the stream and socket and calls the completed callback with
                            // false.
                            if (_successful) {
                                state = 19;
                            }
                            break;
                        case 19:
                            state = 20;
                            break;
                        case 20:
                            state = 29;
                            if (parent._xonxoffsocket.IsInitialized()) {
                                state = 22;
                            }
                            break;
                        case 22:
                            state = 23;
                            break;
                        case 23:
                            // try
                            state = 28;
                            // While catchState is 27, any exception goes to state 27 through the
                            // handler at the bottom of resume.
                            catchState = 27;
                            state = 25;
                            break;
                        case 25:
                            state = 28;
                            catchState = 27;
                            // Binds the async stream to the connected socket. Its events use the
                            // XonXoffStream prefix.
                            parent._xonxoffstream.Initialize(ba, parent._xonxoffsocket.getInputStream(),
                                    parent._xonxoffsocket.getOutputStream(), "XonXoffStream");
                            break;
                        case 27:
                            // catch: the stream could not be opened
                            state = 28;
                            catchState = 0;
                            // This is the failure path. It closes both the stream and the socket,
                            // then ends the run with false. The call is delayed, so the callback
                            // runs after resume has returned.
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                    "Impossibile stampare lo scontrino", main_2._linguamate)), true);
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            _ivacursor.Close();
                            _detcursor.Close();
                            Common.CallSubDelayed2(ba, parent._mcallback,
                                    "MicrelecSF20_StampaFattura_NF_completed", false);
                            return;
                        case 28:
                            state = 29;
                            catchState = 0;
                            break;
                        case 29:
                            state = 30;
                            _sendbytes = "";
                            break;
                        case 30:
                            state = 151;
                            // Output is sent only when the stream is initialised. Otherwise
                            // nothing is printed and the run finishes at state 152.
                            if (parent._xonxoffstream.IsInitialized()) {
                                state = 32;
                            }
                            break;
                        case 32:
                            state = 33;
                            _sendbytes = "a/";
                            // The reply to this first command is split on "/" in state 154 and
                            // used to set _lungdescamm.
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 154;
                            return;
                        case 33:
                            state = 44;
                            // When the reply has at least six "/"-separated fields, the sixth
                            // decides: "TN" gives 30 and anything else gives 20. A shorter reply
                            // gives 30.
                            if (_arrmis.length >= 6) {
                                state = 35;
                            } else {
                                state = 43;
                            }
                            break;
                        case 35:
                            state = 36;
                            _tipomis = _arrmis[5];
                            break;
                        case 36:
                            state = 41;
                            if (_tipomis.equals("TN")) {
                                state = 38;
                            } else {
                                state = 40;
                            }
                            break;
                        case 38:
                            state = 41;
                            _lungdescamm = 30;
                            break;
                        case 40:
                            state = 41;
                            _lungdescamm = 20;
                            break;
                        case 41:
                            state = 44;
                            break;
                        case 43:
                            state = 44;
                            _lungdescamm = 30;
                            break;
                        case 44:
                            state = 45;
                            // Every printed line is sent as "7/1/1/" + text + "/", one command per
                            // WaitFor. The heading joins Logotipo, Progressivo padded to 8
                            // characters with "0", and the optional section suffix.
                            _sendbytes = "7/1/1/FATTURA N. " + _logotipofattura
                                    + utils._riempistringasx(ba, _progressivofattura, 8, "0")
                                    + _strsezionale + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 155;
                            return;
                        case 45:
                            state = 70;
                            if (_clicursor.getRowCount() != 0) {
                                state = 47;
                            }
                            break;
                        case 47:
                            state = 48;
                            _clicursor.setPosition(0);
                            _sendbytes = "7/1/1/DESTINATARIO:/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 158;
                            return;
                        case 48:
                            state = 53;
                            // The VAT number takes precedence. The tax code is printed only when
                            // PartitaIva is empty.
                            if (!_clicursor.GetString("PartitaIva").equals("")) {
                                state = 50;
                            } else {
                                state = 52;
                            }
                            break;
                        case 50:
                            state = 53;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "P.IVA " + _clicursor.GetString("PartitaIva"));
                            break;
                        case 52:
                            state = 53;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "COD.F " + _clicursor.GetString("CodiceFiscale"));
                            break;
                        case 53:
                            state = 54;
                            _ragionesociale = utils._controllastringascontrino(ba,
                                    _clicursor.GetString("RagioneSociale").trim().toUpperCase());
                            _nomecognome = utils._controllastringascontrino(ba,
                                    _clicursor.GetString("Nome").trim().toUpperCase() + " "
                                            + _clicursor.GetString("Cognome").trim().toUpperCase());
                            _indirizzo = utils._controllastringascontrino(ba,
                                    _clicursor.GetString("Indirizzo").trim());
                            _citta = utils._controllastringascontrino(ba,
                                    _clicursor.GetString("Citta").trim() + " "
                                            + _clicursor.GetString("Provincia").trim().toUpperCase());
                            _arr_codiceintestatario = new String[0];
                            Arrays.fill(_arr_codiceintestatario, "");
                            _arr_ragionesociale = new String[0];
                            Arrays.fill(_arr_ragionesociale, "");
                            _arr_nomecognome = new String[0];
                            Arrays.fill(_arr_nomecognome, "");
                            _arr_indirizzo = new String[0];
                            Arrays.fill(_arr_indirizzo, "");
                            _arr_citta = new String[0];
                            Arrays.fill(_arr_citta, "");
                            // Each block is wrapped to _numcol = 45 columns and printed in this
                            // order: company name, code, name, address, city.
                            _arr_codiceintestatario = utils._ottienimultirigasmart(ba, _codiceintestatario, _numcol);
                            _arr_ragionesociale = utils._ottienimultirigasmart(ba, _ragionesociale, _numcol);
                            _arr_nomecognome = utils._ottienimultirigasmart(ba, _nomecognome.trim(), _numcol);
                            _arr_indirizzo = utils._ottienimultirigasmart(ba, _indirizzo, _numcol);
                            _arr_citta = utils._ottienimultirigasmart(ba, _citta, _numcol);
                            break;
                        case 54:
                            // for r = 0 to ragionesociale lines - 1
                            state = 57;
                            step102 = 1;
                            // The limit is length - 1, so an empty array gives -1 and the test in
                            // state 159 fails immediately.
                            limit102 = _arr_ragionesociale.length - 1;
                            _r = 0;
                            state = 159;
                            break;
                        case 56:
                            state = 160;
                            _sendbytes = "7/1/1/" + _arr_ragionesociale[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 161;
                            return;
                        case 57:
                            state = 60;
                            step106 = 1;
                            limit106 = _arr_codiceintestatario.length - 1;
                            _r = 0;
                            state = 162;
                            break;
                        case 59:
                            state = 163;
                            _sendbytes = "7/1/1/" + _arr_codiceintestatario[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 164;
                            return;
                        case 60:
                            state = 63;
                            step110 = 1;
                            limit110 = _arr_nomecognome.length - 1;
                            _r = 0;
                            state = 165;
                            break;
                        case 62:
                            state = 166;
                            _sendbytes = "7/1/1/" + _arr_nomecognome[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 167;
                            return;
                        case 63:
                            state = 66;
                            step114 = 1;
                            limit114 = _arr_indirizzo.length - 1;
                            _r = 0;
                            state = 168;
                            break;
                        case 65:
                            state = 169;
                            _sendbytes = "7/1/1/" + _arr_indirizzo[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 170;
                            return;
                        case 66:
                            state = 69;
                            step118 = 1;
                            limit118 = _arr_citta.length - 1;
                            _r = 0;
                            state = 171;
                            break;
                        case 68:
                            state = 172;
                            _sendbytes = "7/1/1/" + _arr_citta[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 173;
                            return;
                        case 69:
                            state = 70;
                            break;
                        case 70:
                            state = 71;
                            _clicursor.Close();
                            // A blank line separates the header from the items. The customer
                            // cursor is closed whether or not it had a row.
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 174;
                            return;
                        case 71:
                            // for each detail row
                            state = 126;
                            step130 = 1;
                            // The limit is the row count minus 1. With no detail rows, the loop
                            // body never runs and _totaledettagli stays 0.
                            limit130 = _detcursor.getRowCount() - 1;
                            _i = 0;
                            state = 176;
                            break;
                        case 73:
                            state = 74;
                            _detcursor.setPosition(_i);
                            break;
                        case 74:
                            state = 79;
                            // Zero-priced rows are dropped only when the setting equals "1". Any
                            // other value prints them.
                            if (_detcursor.GetDouble("Prezzo") == 0.0
                                    && main_2._escludiprezzozeroscontrino.equals("1")) {
                                state = 76;
                            }
                            break;
                        // Jumping straight to state 177 also skips state 125, so an excluded row
                        // adds nothing to _totaledettagli.
                        case 76:
                            // zero-priced item excluded: go to the next row
                            state = 79;
                            state = 177;
                            break;
                        case 79:
                            state = 80;
                            break;
                        case 80:
                            state = 91;
                            // _rif_fatdiff starts at 0, so rows with Rif_FatDiff 0 print no
                            // reference block. A block is printed each time the value changes
                            // between consecutive rows, not once per distinct value.
                            if (_rif_fatdiff != _detcursor.GetLong("Rif_FatDiff")) {
                                state = 82;
                            }
                            break;
                        case 82:
                            state = 83;
                            _rifcursor = new SQL.CursorWrapper();
                            _qry = "SELECT Progressivo, DataDoc, TotaleV FROM Vendite_Testa WHERE NumDoc = "
                                    + BA.NumberToString(_detcursor.GetLong("Rif_FatDiff"));
                            _rifcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qry));
                            break;
                        case 83:
                            state = 90;
                            if (_rifcursor.getRowCount() != 0) {
                                state = 85;
                            }
                            break;
                        case 85:
                            state = 86;
                            _rifcursor.setPosition(0);
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 178;
                            return;
                        case 86:
                            state = 89;
                            if (!main_2._fatriep_estesa) {
                                state = 88;
                            }
                            break;
                        // Without the extended setting, the first referenced document found turns
                        // item lines off, and nothing in the loop turns them back on. Totals still
                        // accumulate in state 125.
                        case 88:
                            state = 89;
                            _includidettagli = false;
                            break;
                        case 89:
                            state = 90;
                            break;
                        case 90:
                            state = 91;
                            // The reference cursor is closed on both paths: found and not found.
                            _rifcursor.Close();
                            // Recorded even when the referenced head row was not found, so
                            // following rows with the same reference do not repeat the lookup.
                            _rif_fatdiff = _detcursor.GetLong("Rif_FatDiff");
                            break;
                        case 91:
                            state = 125;
                            if (_includidettagli) {
                                state = 93;
                            }
                            break;
                        case 93:
                            state = 94;
                            _decprod = 0;
                            _qtaitem = "";
                            _prztotitem = "";
                            break;
                        case 94:
                            state = 97;
                            // Quantity decimals come from the unit of measure only when one is
                            // set. Otherwise _decprod stays 0 and the quantity is rounded to 0
                            // decimals.
                            if (_detcursor.GetLong("IDUnMisura") > 0L) {
                                state = 96;
                            }
                            break;
                        case 96:
                            state = 97;
                            _decprod = utils._calcoladecimaliprezzounitamisura(ba, _detcursor.GetLong("IDUnMisura"));
                            break;
                        case 97:
                            state = 98;
                            _qtaitem = BA.NumberToString(utils._round5up(ba, _detcursor.GetDouble("Qta"), _decprod));
                            _descitem = utils._controllastringascontrino(ba, _detcursor.GetString("Desc"));
                            break;
                        case 98:
                            state = 101;
                            // A negative ACCONTO row is prefixed with the deduction phrase,
                            // translated into the current language.
                            if (_detcursor.GetString("Variazioni").equals("ACCONTO")
                                    && _detcursor.GetDouble("Totale") < 0.0) {
                                state = 100;
                            }
                            break;
                        case 100:
                            state = 101;
                            _descitem = utils._controllastringascontrino(ba,
                                    utils._traduciparole(ba, "DETRAZIONE ACCONTO", main_2._linguamate)) + " " + _descitem;
                            break;
                        case 101:
                            state = 102;
                            // The description wraps at _numcol - 12 = 33 characters, leaving 12
                            // columns for quantity (5) and total (7).
                            _arrayprod = utils._ottienimultirigasmart(ba, _descitem, _numcol - 12);
                            break;
                        case 102:
                            state = 111;
                            step168 = 1;
                            limit168 = _arrayprod.length - 1;
                            _p = 0;
                            state = 180;
                            break;
                        case 104:
                            state = 105;
                            break;
                        case 105:
                            state = 110;
                            if (_p == 0) {
                                state = 107;
                            } else {
                                state = 109;
                            }
                            break;
                        case 107:
                            // first line: quantity, description and total
                            state = 110;
                            // The first line is the quantity padded to 5, the description padded
                            // to 33 and the total padded to 7: 5 + 33 + 7 = 45 columns.
                            _arrayprod[_p] = utils._riempistringasx(ba, _qtaitem + " ", 5, " ")
                                    + utils._riempistringa(ba, _arrayprod[_p], _numcol - 12, " ")
                                    + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                            BA.NumberToString(utils._round5up(ba, _detcursor.GetDouble("Totale"), 2))), 7, " ");
                            break;
                        case 109:
                            state = 110;
                            // Continuation lines get 5 spaces so they line up under the
                            // description column rather than the quantity column.
                            _arrayprod[_p] = "     " + _arrayprod[_p];
                            break;
                        case 110:
                            state = 181;
                            _sendbytes = "7/1/1/" + _arrayprod[_p] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 182;
                            return;
                        case 111:
                            state = 124;
                            // A discount line follows only rows with a non-zero ScontoV. The
                            // percentage text is added only when ScontoP, rounded to 2 decimals,
                            // is also non-zero.
                            if (_detcursor.GetDouble("ScontoV") != 0.0) {
                                state = 113;
                            }
                            break;
                        case 113:
                            state = 114;
                            _strscontop = "";
                            _scontopdet = utils._round5up(ba, _detcursor.GetDouble("ScontoP"), 2);
                            break;
                        case 114:
                            state = 123;
                            if (_scontopdet != 0.0) {
                                state = 116;
                            }
                            break;
                        case 116:
                            state = 117;
                            break;
                        case 117:
                            state = 122;
                            // A whole percentage prints without decimals, so 10.0 becomes " 10%".
                            // Any other value, such as 12.5, goes through _formattaprezzo.
                            if (_scontopdet % 1.0 == 0.0) {
                                state = 119;
                            } else {
                                state = 121;
                            }
                            break;
                        case 119:
                            state = 122;
                            _strscontop = " " + BA.NumberToString(Common.Round(_scontopdet)) + "%";
                            break;
                        case 121:
                            state = 122;
                            _strscontop = " " + utils._formattaprezzo(ba, BA.NumberToString(_scontopdet)) + "%";
                            break;
                        case 122:
                            state = 123;
                            break;
                        case 123:
                            state = 124;
                            // "   SCONTO : " is 12 characters, so the amount field is _numcol
                            // minus that and the percent text. With " 10%" it is 45 - (4 + 12) =
                            // 29. ScontoV is negated so the discount prints as a negative amount.
                            _sendbytes = "7/1/1/   SCONTO : " + _strscontop + utils._riempistringasx(ba,
                                    utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba,
                                            0.0 - _detcursor.GetDouble("ScontoV"), 2))),
                                    _numcol - (_strscontop.length() + 12), " ") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 183;
                            return;
                        case 124:
                            state = 125;
                            break;
                        case 125:
                            state = 177;
                            // Each non-excluded row adds Totale minus ScontoV; for example, 50.00
                            // - 5.00 = 45.00. This runs even when item lines are suppressed. State
                            // 131 compares the sum with the head total.
                            _totaledettagli = _totaledettagli + _detcursor.GetDouble("Totale")
                                    - _detcursor.GetDouble("ScontoV");
                            break;
                        case 126:
                            state = 127;
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 184;
                            return;
                        case 127:
                            // for each VAT rate
                            state = 130;
                            step198 = 1;
                            limit198 = _ivacursor.getRowCount() - 1;
                            // _i is reused here; the detail loop has already finished.
                            _i = 0;
                            state = 186;
                            break;
                        case 129:
                            state = 187;
                            _ivacursor.setPosition(_i);
                            _vat_amount = 0;
                            _net_amount = 0;
                            _gross_amount = 0;
                            _iva_per = 0;
                            _iva_per = _ivacursor.GetDouble("ValoreIva");
                            _gross_amount = _ivacursor.GetDouble("Totale");
                            // Extracts the net amount from a VAT-inclusive total. For example,
                            // gross 122.00 at 22% gives 122 * 100 / 122 = 100.00 net.
                            _net_amount = _gross_amount * 100.0 / (_iva_per + 100.0);
                            _net_amount = utils._round5up(ba, _net_amount, 2);
                            // VAT is the gross minus the already rounded net, so net plus VAT
                            // always adds back to the grouped gross to the cent: 122.00 - 100.00 =
                            // 22.00.
                            _vat_amount = utils._round5up(ba, _gross_amount - _net_amount, 2);
                            // Three columns of (int)(45 / 3.0) = 15 characters each fill the
                            // 45-character line: rate, taxable amount and VAT.
                            _sendbytes = "7/1/1/"
                                    + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                            BA.NumberToString(utils._round5up(ba, _iva_per, 2))), (int) (_numcol / 3.0), " ")
                                    + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                            BA.NumberToString(_net_amount)), (int) (_numcol / 3.0), " ")
                                    + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                            BA.NumberToString(_vat_amount)), (int) (_numcol / 3.0), " ")
                                    + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 188;
                            return;
                        case 130:
                            state = 131;
                            _sendbytes = "7/1/1/"
                                    + utils._riempistringasx(ba, "TOT.", (int) (_numcol / 3.0), " ")
                                    + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                            BA.NumberToString(utils._round5up(ba, _sumnet, 2))), (int) (_numcol / 3.0), " ")
                                    + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                            BA.NumberToString(utils._round5up(ba, _sumvat, 2))), (int) (_numcol / 3.0), " ")
                                    + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 189;
                            return;
                        case 131:
                            state = 134;
                            // The gross and discount lines appear only when the head has a
                            // discount and the detail sum differs from the head total, both
                            // rounded to 2 decimals.
                            if (_valoresconto != 0.0
                                    && utils._round5up(ba, _totaledettagli, 2) != utils._round5up(ba, _totalesel, 2)) {
                                state = 133;
                            }
                            break;
                        case 133:
                            state = 134;
                            // The gross is the head total plus the head discount: 90.00 + 10.00 =
                            // 100.00. "TOT. LORDO" is 10 characters, so the amount field is 45 -
                            // 10 = 35.
                            _sendbytes = "7/1/1/TOT. LORDO" + utils._riempistringasx(ba,
                                    utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba,
                                            _totalesel + _valoresconto, 2))), _numcol - 10, " ") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 192;
                            return;
                        case 134:
                            state = 135;
                            // "TOTALE EURO" is 11 characters, so the amount field is 45 - 11 = 34,
                            // keeping the line at 45 columns.
                            _sendbytes = "7/1/1/TOTALE EURO" + utils._riempistringasx(ba,
                                    utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalesel, 2))),
                                    _numcol - 11, " ") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 196;
                            return;
                        case 135:
                            state = 146;
                            if (_spcursor.getRowCount() != 0) {
                                state = 137;
                            }
                            break;
                        case 137:
                            state = 138;
                            _spcursor.setPosition(0);
                            break;
                        case 138:
                            state = 145;
                            // Checks for null before calling equals, which would throw on a null
                            // column value.
                            if (_spcursor.GetString("EsigibilitaIva") != null) {
                                state = 140;
                            }
                            break;
                        case 140:
                            state = 141;
                            break;
                        case 141:
                            state = 144;
                            if (_spcursor.GetString("EsigibilitaIva").equals("S")) {
                                state = 143;
                            }
                            break;
                        case 143:
                            state = 144;
                            // This marker is appended to every payment description below. When no
                            // row is found, it stays "".
                            _strsplitpay = " (split)";
                            break;
                        case 144:
                            state = 145;
                            break;
                        case 145:
                            state = 146;
                            break;
                        case 146:
                            state = 147;
                            _spcursor.Close();
                            _pcursor = new SQL.CursorWrapper();
                            _qry = "SELECT    Vendite_pagamenti.Valore AS Valore, Tab_TipiPagamento_Descrizioni.Descrizione AS DescPag FROM         Vendite_pagamenti LEFT JOIN Tab_TipiPagamento_Descrizioni ON Vendite_pagamenti.IDPagamento = Tab_TipiPagamento_Descrizioni.IDTab WHERE     \tVendite_pagamenti.NumDoc = "
                                    + BA.NumberToString(_numdoc) + " ";
                            _pcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qry));
                            break;
                        case 147:
                            // for each payment
                            state = 150;
                            step245 = 1;
                            limit245 = _pcursor.getRowCount() - 1;
                            // _p is reused here; the item loop that also uses it has already
                            // finished.
                            _p = 0;
                            state = 198;
                            break;
                        case 149:
                            state = 199;
                            _pcursor.setPosition(_p);
                            _rowpag = "";
                            // The description plus the split marker comes first. The amount is
                            // then padded to whatever remains of the 45 columns.
                            _rowpag = _pcursor.GetString("DescPag") + _strsplitpay;
                            _rowpag = _rowpag + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                    BA.NumberToString(utils._round5up(ba, _pcursor.GetDouble("Valore"), 2))),
                                    _numcol - _rowpag.length(), " ");
                            _sendbytes = "7/1/1/" + _rowpag + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 200;
                            return;
                        case 150:
                            state = 151;
                            _pcursor.Close();
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 201;
                            return;
                        case 151:
                            state = 152;
                            break;
                        case 152:
                            state = -1;
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            _ivacursor.Close();
                            _detcursor.Close();
                            // The success path calls the callback directly while still inside
                            // resume, unlike the delayed call used on the stream failure path.
                            Common.CallSubNew2(ba, parent._mcallback, "MicrelecSF20_StampaFattura_NF_completed", _successful);
                            break;
                        case 153:
                            state = 17;
                            _successful = (Boolean) result[0];
                            break;
                        case 154:
                            state = 33;
                            _mfr = (String) result[0];
                            _tipomis = "";
                            _lungdescamm = 0;
                            // The reply, split on "/", is checked in state 33.
                            _arrmis = Regex.Split("/", _mfr);
                            break;
                        case 155:
                            state = 45;
                            _mfr = (String) result[0];
                            // DataDoc is stored as yyyy/MM/dd and printed as dd MMM yyyy.
                            _sendbytes = "7/1/1/del " + utils._cambiaformatodata(ba, _datafattura, "yyyy/MM/dd",
                                    "dd MMM yyyy") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 156;
                            return;
                        case 156:
                            state = 45;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 157;
                            return;
                        case 157:
                            state = 45;
                            _mfr = (String) result[0];
                            // The join matches the sale head on both customer ID and customer
                            // device. When nothing matches, state 45 skips the whole customer
                            // block.
                            _clicursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.* FROM Anagrafica_EntitaContabili INNER JOIN Vendite_Testa ON Anagrafica_EntitaContabili.ID = Vendite_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "
                                            + BA.NumberToString(_numdoc)));
                            break;
                        case 158:
                            state = 48;
                            _mfr = (String) result[0];
                            _codiceintestatario = "";
                            _ragionesociale = "";
                            _nomecognome = "";
                            _indirizzo = "";
                            _citta = "";
                            break;
                        case 159:
                            state = 57;
                            // This is the for-loop test. step is always 1 here, so only the first
                            // clause can pass.
                            if (step102 > 0 && _r <= limit102 || step102 < 0 && _r >= limit102) {
                                state = 56;
                            }
                            break;
                        case 160:
                            state = 159;
                            _r = _r + 0 + step102;
                            break;
                        case 161:
                            state = 160;
                            _mfr = (String) result[0];
                            break;
                        case 162:
                            state = 60;
                            if (step106 > 0 && _r <= limit106 || step106 < 0 && _r >= limit106) {
                                state = 59;
                            }
                            break;
                        case 163:
                            state = 162;
                            _r = _r + 0 + step106;
                            break;
                        case 164:
                            state = 163;
                            _mfr = (String) result[0];
                            break;
                        case 165:
                            state = 63;
                            if (step110 > 0 && _r <= limit110 || step110 < 0 && _r >= limit110) {
                                state = 62;
                            }
                            break;
                        case 166:
                            state = 165;
                            _r = _r + 0 + step110;
                            break;
                        case 167:
                            state = 166;
                            _mfr = (String) result[0];
                            break;
                        case 168:
                            state = 66;
                            if (step114 > 0 && _r <= limit114 || step114 < 0 && _r >= limit114) {
                                state = 65;
                            }
                            break;
                        case 169:
                            state = 168;
                            _r = _r + 0 + step114;
                            break;
                        case 170:
                            state = 169;
                            _mfr = (String) result[0];
                            break;
                        case 171:
                            state = 69;
                            if (step118 > 0 && _r <= limit118 || step118 < 0 && _r >= limit118) {
                                state = 68;
                            }
                            break;
                        case 172:
                            state = 171;
                            _r = _r + 0 + step118;
                            break;
                        case 173:
                            state = 172;
                            _mfr = (String) result[0];
                            break;
                        case 174:
                            state = 71;
                            _mfr = (String) result[0];
                            // The "EURO" column heading is padded to the full 45 columns.
                            _sendbytes = "7/1/1/" + utils._riempistringasx(ba, "EURO", _numcol, " ") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 175;
                            return;
                        case 175:
                            state = 71;
                            _mfr = (String) result[0];
                            // Reset before the item loop, so no reference has been seen yet and
                            // item lines are enabled.
                            _rif_fatdiff = 0L;
                            _includidettagli = true;
                            break;
                        case 176:
                            state = 126;
                            if (step130 > 0 && _i <= limit130 || step130 < 0 && _i >= limit130) {
                                state = 73;
                            }
                            break;
                        case 177:
                            state = 176;
                            _i = _i + 0 + step130;
                            break;
                        case 178:
                            state = 86;
                            _mfr = (String) result[0];
                            _datarifsf = "";
                            _datarifsf = utils._cambiaformatodata(ba, _rifcursor.GetString("DataDoc"), "yyyy/MM/dd",
                                    "dd-MM-yyyy");
                            _strdetrif = "";
                            _strdetrif1 = "";
                            _strdetrif2 = "";
                            // The reference line shows the progressive number and date of the
                            // referenced document, followed by its total padded to fill the
                            // remaining columns of the 45.
                            _strdetrif1 = "Rif. s.f. " + BA.NumberToString(_rifcursor.GetLong("Progressivo"))
                                    + " del " + _datarifsf;
                            _strdetrif2 = utils._formattaprezzo(ba,
                                    BA.NumberToString(utils._round5up(ba, _rifcursor.GetDouble("TotaleV"), 2)));
                            _strdetrif = _strdetrif1 + utils._riempistringasx(ba, _strdetrif2,
                                    _numcol - _strdetrif1.length(), " ");
                            _sendbytes = "7/1/1/" + _strdetrif + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 179;
                            return;
                        case 179:
                            state = 86;
                            _mfr = (String) result[0];
                            break;
                        case 180:
                            state = 111;
                            if (step168 > 0 && _p <= limit168 || step168 < 0 && _p >= limit168) {
                                state = 104;
                            }
                            break;
                        case 181:
                            state = 180;
                            _p = _p + 0 + step168;
                            break;
                        case 182:
                            state = 181;
                            _mfr = (String) result[0];
                            break;
                        case 183:
                            state = 124;
                            _mfr = (String) result[0];
                            break;
                        case 184:
                            state = 127;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/"
                                    + utils._riempistringasx(ba, "ALIQ.", (int) (_numcol / 3.0), " ")
                                    + utils._riempistringasx(ba, "IMPONIBILE.", (int) (_numcol / 3.0), " ")
                                    + utils._riempistringasx(ba, "IVA", (int) (_numcol / 3.0), " ")
                                    + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 185;
                            return;
                        case 185:
                            state = 127;
                            _mfr = (String) result[0];
                            // Reset before the VAT loop. Only rows printed in that loop add to
                            // these totals.
                            _sumnet = 0;
                            _sumvat = 0;
                            break;
                        case 186:
                            state = 130;
                            if (step198 > 0 && _i <= limit198 || step198 < 0 && _i >= limit198) {
                                state = 129;
                            }
                            break;
                        case 187:
                            state = 186;
                            _i = _i + 0 + step198;
                            break;
                        case 188:
                            state = 187;
                            _mfr = (String) result[0];
                            // The running totals add the rounded per-rate values just printed. The
                            // TOT. row is therefore the sum of the printed rows, rounded again to
                            // 2 decimals.
                            _sumnet += _net_amount;
                            _sumvat += _vat_amount;
                            break;
                        case 189:
                            state = 131;
                            _mfr = (String) result[0];
                            // A line of _numcol underscores closes the VAT table.
                            _sendbytes = "7/1/1/" + utils._riempistringa(ba, "", _numcol, "_") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 190;
                            return;
                        case 190:
                            state = 131;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 191;
                            return;
                        case 191:
                            state = 131;
                            _mfr = (String) result[0];
                            break;
                        case 192:
                            state = 134;
                            _mfr = (String) result[0];
                            // "SCONTO EURO" is 11 characters too, so its amount field is 34 as
                            // well.
                            _sendbytes = "7/1/1/SCONTO EURO" + utils._riempistringasx(ba,
                                    utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _valoresconto, 2))),
                                    _numcol - 11, " ") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 193;
                            return;
                        case 193:
                            state = 134;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/" + utils._riempistringa(ba, "", _numcol, "_") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 194;
                            return;
                        case 194:
                            state = 134;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 195;
                            return;
                        case 195:
                            state = 134;
                            _mfr = (String) result[0];
                            break;
                        case 196:
                            state = 135;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 197;
                            return;
                        case 197:
                            state = 135;
                            _mfr = (String) result[0];
                            _strsplitpay = "";
                            _spcursor = new SQL.CursorWrapper();
                            _spcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT AnEntCont_DatiContabili.EsigibilitaIva FROM AnEntCont_DatiContabili INNER JOIN Vendite_Testa ON AnEntCont_DatiContabili.IDEntita = Vendite_Testa.IDCliente AND AnEntCont_DatiContabili.DeviceEntita = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "
                                            + BA.NumberToString(_numdoc) + " "));
                            break;
                        case 198:
                            state = 150;
                            if (step245 > 0 && _p <= limit245 || step245 < 0 && _p >= limit245) {
                                state = 149;
                            }
                            break;
                        case 199:
                            state = 198;
                            _p = _p + 0 + step245;
                            break;
                        case 200:
                            state = 199;
                            _mfr = (String) result[0];
                            break;
                        case 201:
                            state = 151;
                            _mfr = (String) result[0];
                            // The 21-character notice is padded to (int)(45 / 2.0 + 10.0) = 32
                            // characters.
                            _sendbytes = "7/1/1/" + utils._riempistringasx(ba, "- COPIA DI CORTESIA -",
                                    (int) (_numcol / 2.0 + 10.0), " ") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 202;
                            return;
                        case 202:
                            state = 151;
                            _mfr = (String) result[0];
                            // This is the last command of the run, sent after the final text line
                            // and before the connection is closed.
                            _sendbytes = "m/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 203;
                            return;
                        case 203:
                            state = 151;
                            _mfr = (String) result[0];
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // catchState 0 means no try block is active, so the exception leaves resume.
                    // Otherwise execution jumps to the catch state.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    // The exception is stored so the catch state can read it as the last
                    // exception.
                    ba.setLastException(e);
                }
            }
        }
    }
    /**
     * Locals of the routine kept as fields so their values survive each Wait For. resume runs the
     * steps as numbered states, and _numdoc selects the document in every query.
     */
    /**
     * Holds the state of the MicrelecSF20_StampaCorrispettivoNonRiscosso print run. Its fields
     * keep the sub's locals across each WaitFor.
     */
public static class ResumableSub_MicrelecSF20_StampaCorrispettivoNonRiscosso extends BA.ResumableSub {
        /**
         * Keeps the owning instance, which provides the socket, stream and callback, together with
         * the document number to print.
         */
        public ResumableSub_MicrelecSF20_StampaCorrispettivoNonRiscosso(protocollo_micrelecsf20 parent,long _numdoc) {
            this.parent = parent;
            this._numdoc = _numdoc;
        }
        int limit101;
        int limit108;
        int limit115;
        int limit130;
        int limit146;
        int limit201;
        int limit221;
        int limit87;
        int limit94;
        int step101;
        int step108;
        int step115;
        int step130;
        int step146;
        int step201;
        int step221;
        int step87;
        int step94;
        protocollo_micrelecsf20 parent;
        long _numdoc;
        Map _receiptkey = null;
        String _scontrino = "";
        int _numcol = 0;
        String _mfr = "";
        SQL.CursorWrapper _clicursor = null;
        SQL.CursorWrapper _tescursor = null;
        double _totale = 0;
        String _datacons = "";
        boolean _successful = false;
        String _sendbytes = "";
        String _tipomis = "";
        int _lungdescamm = 0;
        String[] _arrmis = null;
        String _intestaz = "";
        int _opermf = 0;
        SQL.CursorWrapper _opecursor = null;
        String _aliasutente = "";
        double _valoresconto = 0;
        String _codiceintestatario = "";
        String _ragionesociale = "";
        String _nomecognome = "";
        String _indirizzo = "";
        String _citta = "";
        String[] _arr_codiceintestatario = null;
        String[] _arr_ragionesociale = null;
        String[] _arr_nomecognome = null;
        String[] _arr_indirizzo = null;
        String[] _arr_citta = null;
        int _r = 0;
        SQL.CursorWrapper _detcursor = null;
        int _i = 0;
        String _descitem = "";
        int _decprod = 0;
        String _qtaitem = "";
        String _prztotitem = "";
        String _przunit = "";
        String[] _arrayprod = null;
        int _p = 0;
        String _strscontop = "";
        double _scontopdet = 0;
        SQL.CursorWrapper _ivacursor = null;
        String _qry = "";
        double _sumnet = 0;
        double _sumvat = 0;
        double _percsconto = 0;
        double _vat_amount = 0;
        double _net_amount = 0;
        double _gross_amount = 0;
        double _iva_per = 0;
        SQL.CursorWrapper _pagcursor = null;
        String _rowpag = "";
/**
 * Builds receipts and sends them line by line over a socket to the device at
 * _ipmisuratore:_portamisuratore, then reports the outcome to the sub named on _mcallback.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // each Wait For returns here and resumes at the state set before returning
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
// Line width in characters. Every padding and column width below derives from it: 15 per VAT
// column, 35 for wrapped item text.
_numcol = (int) (45);
_mfr = "";
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = 0;
_datacons = "";
if (true) break;

case 1:
//if
this.state = 4;
// The socket object is initialized only once and kept in the instance; each call connects it
// again.
if (parent._xonxoffsocket.IsInitialized()==parent.__c.False) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
if (true) break;

case 4:
this.state = 5;
// The port is stored as a string and parsed as a number, so a non-numeric value throws
// NumberFormatException before connecting. 750 is the connect timeout in milliseconds.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (750));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 147;
return;

case 5:
//if
this.state = 146;
// State 146 is the common exit. It is reached after printing, when the stream is not initialized,
// and when the connection did not succeed.
if (_successful) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
//try
this.state = 16;
// While catchState is 15, an exception from initializing the stream jumps to state 15 instead of
// leaving resume.
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
if (true) break;

case 15:
//catch
this.state = 16;
// With catchState back at 0, later exceptions are rethrown out of resume rather than landing in
// this catch again.
this.catchState = 0;
parent.__c.ToastMessageShow((CharSequence)(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// The failure path closes both stream and socket, reports False, and returns without setting state
// to -1.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_StampaCorrispettivoNonRiscosso_completed",(Object)(parent.__c.False));
return;

case 16:
this.state = 17;
// Leaving the try region: from here on, exceptions are no longer routed to state 15.
this.catchState = 0;
if (true) break;

case 17:
this.state = 18;
_sendbytes = "";
if (true) break;

case 18:
//if
this.state = 145;
// If the stream is not initialized, no command is sent and the routine goes straight to closing
// and the callback.
if (parent._xonxoffstream.IsInitialized()) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
// initialises the receipt
_sendbytes = "a/";
// Each line goes through _printstring, and the routine waits for its "complete" event before
// building the next. The reply arrives as result[0] in the state set just below.
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 148;
return;

case 21:
//if
this.state = 26;
if (_tipomis.equals("TN")) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
_lungdescamm = (int) (30);
if (true) break;

case 25:
this.state = 26;
_lungdescamm = (int) (20);
if (true) break;

case 26:
this.state = 27;
_intestaz = "CORR. NON RISCOSSO";
// header centred on the line
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,_intestaz),(int) (_numcol/(double)2+_intestaz.length()/(double)2)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 149;
return;

case 27:
//if
this.state = 30;
// The operator line and NrOperatoreMF come from the first row only. With no row the line is
// skipped and _opermf stays 1.
if (_opecursor.getRowCount()!=0) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_opecursor.setPosition((int) (0));
_aliasutente = _opecursor.GetString("Alias");
_opermf = _opecursor.GetInt("NrOperatoreMF");
_sendbytes = "7/1/1/OPERATORE: "+_aliasutente+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 151;
return;

case 30:
this.state = 31;
_opecursor.Close();
_valoresconto = 0;
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Vendite_Testa.DataDoc AS Data, Vendite_Testa.Progressivo AS Progressivo, Vendite_Testa.ValoreSconto AS ValoreSconto FROM Vendite_Testa WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 31:
//if
this.state = 34;
if (_tescursor.getRowCount()!=0) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
_tescursor.setPosition((int) (0));
_valoresconto = _tescursor.GetDouble("ValoreSconto");
// Every command is a "/"-separated string ending in "/", so slashes in the date become dashes and
// are not read as field separators.
_datacons = _tescursor.GetString("Data").replace("/","-");
_sendbytes = "7/1/1/NUM. DOC.: "+_tescursor.GetString("Progressivo")+" DEL "+_datacons+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 152;
return;

case 34:
this.state = 35;
_tescursor.Close();
_clicursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.* FROM Anagrafica_EntitaContabili INNER JOIN Vendite_Testa ON Anagrafica_EntitaContabili.ID = Vendite_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 35:
//if
this.state = 80;
if (_clicursor.getRowCount()!=0) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_clicursor.setPosition((int) (0));
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 153;
return;

case 38:
//if
this.state = 43;
// The VAT number is preferred; the fiscal code is used only when PartitaIva is empty.
if ((_clicursor.GetString("PartitaIva").equals("")) == false) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 40:
this.state = 43;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_clicursor.GetString("PartitaIva"));
if (true) break;

case 42:
this.state = 43;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_clicursor.GetString("CodiceFiscale"));
if (true) break;

case 43:
this.state = 44;
_ragionesociale = parent._utils._controllastringascontrino(ba,_clicursor.GetString("RagioneSociale").trim().toUpperCase());
_nomecognome = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Nome").trim().toUpperCase()+" "+_clicursor.GetString("Cognome").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Citta").trim()+" "+_clicursor.GetString("Provincia").trim().toUpperCase());
_arr_codiceintestatario = new String[(int) (0)];
java.util.Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[(int) (0)];
java.util.Arrays.fill(_arr_ragionesociale,"");
_arr_nomecognome = new String[(int) (0)];
java.util.Arrays.fill(_arr_nomecognome,"");
_arr_indirizzo = new String[(int) (0)];
java.util.Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[(int) (0)];
java.util.Arrays.fill(_arr_citta,"");
// Each customer field is wrapped with _numcol as the width. The loops below print the pieces in
// this order: company name, tax code, name, address, city.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
if (true) break;

case 44:
//for
this.state = 51;
this.step87 = 1;
// With an empty array the limit is -1, and state 155 skips the body at once.
this.limit87 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 155;
if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
//if
this.state = 50;
// Blank wrapped pieces are not printed, so an empty company name produces no line.
if (_arr_ragionesociale[_r].trim().length()>0) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
_scontrino = _scontrino+parent.__c.Chr(((int) 9))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= \""+_arr_ragionesociale[_r]+"\"  />"+parent.__c.Chr(((int) 10));
_sendbytes = "7/1/1/"+_arr_ragionesociale[_r]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 157;
return;

case 50:
this.state = 156;
if (true) break;

case 51:
//for
this.state = 58;
this.step94 = 1;
this.limit94 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 158;
if (true) break;

case 53:
this.state = 54;
if (true) break;

case 54:
//if
this.state = 57;
if (_arr_codiceintestatario[_r].trim().length()>0) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
_scontrino = _scontrino+parent.__c.Chr(((int) 9))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= \""+_arr_codiceintestatario[_r]+"\"  />"+parent.__c.Chr(((int) 10));
_sendbytes = "7/1/1/"+_arr_codiceintestatario[_r]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 160;
return;

case 57:
this.state = 159;
if (true) break;

case 58:
//for
this.state = 65;
this.step101 = 1;
this.limit101 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 161;
if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
//if
this.state = 64;
if (_arr_nomecognome[_r].trim().length()>0) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
_scontrino = _scontrino+parent.__c.Chr(((int) 9))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= \""+_arr_nomecognome[_r]+"\"  />"+parent.__c.Chr(((int) 10));
_sendbytes = "7/1/1/"+_arr_nomecognome[_r]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 163;
return;

case 64:
this.state = 162;
if (true) break;

case 65:
//for
this.state = 72;
this.step108 = 1;
this.limit108 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 164;
if (true) break;

case 67:
this.state = 68;
if (true) break;

case 68:
//if
this.state = 71;
if (_arr_indirizzo[_r].trim().length()>0) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
_scontrino = _scontrino+parent.__c.Chr(((int) 9))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= \""+_arr_indirizzo[_r]+"\"  />"+parent.__c.Chr(((int) 10));
_sendbytes = "7/1/1/"+_arr_indirizzo[_r]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 166;
return;

case 71:
this.state = 165;
if (true) break;

case 72:
//for
this.state = 79;
this.step115 = 1;
this.limit115 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 167;
if (true) break;

case 74:
this.state = 75;
if (true) break;

case 75:
//if
this.state = 78;
if (_arr_citta[_r].trim().length()>0) { 
this.state = 77;
}if (true) break;

case 77:
this.state = 78;
_scontrino = _scontrino+parent.__c.Chr(((int) 9))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= \""+_arr_citta[_r]+"\"  />"+parent.__c.Chr(((int) 10));
_sendbytes = "7/1/1/"+_arr_citta[_r]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 169;
return;

case 78:
this.state = 168;
if (true) break;

case 79:
this.state = 80;
if (true) break;

case 80:
this.state = 81;
_clicursor.Close();
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 170;
return;

case 81:
//for
this.state = 122;
this.step130 = 1;
this.limit130 = (int) (_detcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 172;
if (true) break;

case 83:
this.state = 84;
_detcursor.setPosition(_i);
if (true) break;

case 84:
//if
this.state = 89;
// A row is skipped only when its price is exactly 0 and _escludiprezzozeroscontrino is the string
// "1".
if (_detcursor.GetDouble("Prezzo")==0 && (parent._main._escludiprezzozeroscontrino).equals("1")) { 
this.state = 86;
}if (true) break;

case 86:
// skips zero-price rows
this.state = 89;
// Jumping to state 173, the loop increment, acts as continue: nothing else for this row is printed
// or added to _totale.
this.state = 173;
if (true) break;

case 89:
this.state = 90;
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
if (true) break;

case 90:
//if
this.state = 93;
// Advance-payment rows with a negative total get a translated prefix in front of the description.
if ((_detcursor.GetString("Variazioni")).equals("ACCONTO") && _detcursor.GetDouble("Totale")<0) { 
this.state = 92;
}if (true) break;

case 92:
this.state = 93;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descitem;
if (true) break;

case 93:
this.state = 94;
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
_przunit = "";
if (true) break;

case 94:
//if
this.state = 97;
// Quantity decimals come from the product's unit of measure. When IDUnMisura is not above 0, the
// quantity is rounded to 0 decimals.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
if (true) break;

case 97:
this.state = 98;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,_detcursor.GetDouble("Qta"),_decprod));
_prztotitem = BA.NumberToString(_detcursor.GetDouble("TotaleNetto"));
_przunit = BA.NumberToString(_detcursor.GetDouble("Prezzo"));
// Descriptions are wrapped with a width of 35 (45 - 10).
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-10));
if (true) break;

case 98:
//for
this.state = 107;
this.step146 = 1;
this.limit146 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 174;
if (true) break;

case 100:
this.state = 101;
if (true) break;

case 101:
//if
this.state = 106;
if (_p==0) { 
this.state = 103;
}else {
this.state = 105;
}if (true) break;

case 103:
this.state = 106;
// First line of an item: quantity padded to 6, description to 31 (45 - 14), and "x" plus the unit
// price to 8, so 6 + 31 + 8 fills the 45-column line.
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (6)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-14)," ")+parent._utils._riempistringasx(ba,"x"+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_przunit),(int) (2)))),(int) (8)," ");
if (true) break;

case 105:
this.state = 106;
// Continuation lines get six spaces so they line up under the description column of the first
// line.
_arrayprod[_p] = "      "+_arrayprod[_p];
if (true) break;

case 106:
this.state = 175;
_sendbytes = "7/1/1/"+_arrayprod[_p]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 176;
return;

case 107:
this.state = 108;
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),_numcol," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 177;
return;

case 108:
//if
this.state = 121;
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 111:
//if
this.state = 120;
if (_scontopdet!=0) { 
this.state = 113;
}if (true) break;

case 113:
this.state = 114;
if (true) break;

case 114:
//if
this.state = 119;
if (_scontopdet%1==0) { 
this.state = 116;
}else {
this.state = 118;
}if (true) break;

case 116:
this.state = 119;
// A whole-number percentage prints without decimals (10.0 becomes " 10%"). A fractional one such
// as 12.5 goes through _formattaprezzo instead.
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
if (true) break;

case 118:
this.state = 119;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
if (true) break;

case 119:
this.state = 120;
if (true) break;

case 120:
this.state = 121;
// The literal "     SCONTO : " is 14 characters, so the amount width is 45 minus the percent text
// minus 14. With " 10%" that is 27, and 14 + 4 + 27 = 45. ScontoV is negated so the discount
// prints as a negative amount.
_sendbytes = "7/1/1/     SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,0-_detcursor.GetDouble("ScontoV"),(int) (2)))),(int) (_numcol-(_strscontop.length()+14))," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 178;
return;

case 121:
this.state = 173;
// The running total adds each item's TotaleNetto minus its line discount. Rows skipped for zero
// price jump past this step and are not counted.
_totale = _totale+(double)(Double.parseDouble(_prztotitem))-_detcursor.GetDouble("ScontoV");
if (true) break;

case 122:
this.state = 123;
_detcursor.Close();
if (true) break;

case 123:
//if
this.state = 126;
// The gross and discount lines appear only when the document discount is above 0. Otherwise
// _totale goes straight to TOT. EURO.
if (_valoresconto>0) { 
this.state = 125;
}if (true) break;

case 125:
this.state = 126;
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 179;
return;

case 126:
this.state = 127;
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 182;
return;

case 127:
//if
this.state = 130;
// The VAT summary reads Vendite_det_MenuFissi first (query built in state 184). It falls back to
// Vendite_det only when that returns no rows, so swapping the order changes which table feeds the
// summary.
if (_ivacursor.getRowCount()==0) { 
this.state = 129;
}if (true) break;

case 129:
this.state = 130;
_qry = "SELECT\t\tVendite_det.Logotipo AS Logotipo, Vendite_det.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det.Totale) As Totale FROM     \tVendite_det INNER JOIN Tab_IVA_Gestione ON \tVendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det.NumDoc = "+BA.NumberToString(_numdoc)+" GROUP BY \tVendite_det.Logotipo, Vendite_det.Progressivo,Tab_IVA_Gestione.Aliquota ";
_ivacursor.Close();
_ivacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 130:
this.state = 131;
// Each summary column is 45/3 = 15 wide. The rate, net and VAT rows and the TOT. row use the same
// three widths.
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,"ALIQ.",(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,"IMPONIBILE",(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,"IVA",(int) (_numcol/(double)3)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 185;
return;

case 131:
//for
this.state = 134;
this.step201 = 1;
this.limit201 = (int) (_ivacursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 186;
if (true) break;

case 133:
this.state = 187;
_ivacursor.setPosition(_i);
_vat_amount = 0;
_net_amount = 0;
_gross_amount = 0;
_iva_per = 0;
_iva_per = _ivacursor.GetDouble("ValoreIva");
_gross_amount = _ivacursor.GetDouble("Totale");
// Net is taken back out of the VAT-inclusive total. Gross 12.20 at rate 22 gives 12.20*100/122 =
// 10.00; a rate of 0 leaves net equal to gross.
_net_amount = _gross_amount*100/(double)(_iva_per+100);
_net_amount = parent._utils._round5up(ba,_net_amount,(int) (2));
// VAT is gross minus the already rounded net, so the two printed figures always add back to the
// gross to the cent: in the example above, 12.20 - 10.00 = 2.20.
_vat_amount = parent._utils._round5up(ba,_gross_amount-_net_amount,(int) (2));
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_iva_per)),(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_net_amount,(int) (2)))),(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_vat_amount)),(int) (_numcol/(double)3)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 188;
return;

case 134:
this.state = 135;
_ivacursor.Close();
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,"TOT.",(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_sumnet,(int) (2)))),(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_sumvat)),(int) (_numcol/(double)3)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 189;
return;

case 135:
//if
this.state = 144;
// With payment rows, each is printed with its amount. With none, a single NON RISCOSSO line
// carries _totale after any document discount.
if (_pagcursor.getRowCount()>0) { 
this.state = 137;
}else {
this.state = 143;
}if (true) break;

case 137:
this.state = 138;
if (true) break;

case 138:
//for
this.state = 141;
this.step221 = 1;
this.limit221 = (int) (_pagcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 191;
if (true) break;

case 140:
this.state = 192;
_pagcursor.setPosition(_i);
_rowpag = "";
_rowpag = _pagcursor.GetString("Descrizione");
// The amount is padded to whatever the description leaves of the 45 columns; for example, a
// 10-character description leaves 35.
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_pagcursor.GetDouble("Valore"),(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_sendbytes = "7/1/1/"+_rowpag+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 193;
return;

case 141:
this.state = 144;
if (true) break;

case 143:
this.state = 144;
_rowpag = "NON RISCOSSO";
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_sendbytes = "7/1/1/"+_rowpag+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 194;
return;

case 144:
this.state = 145;
_pagcursor.Close();
// "m/" is the last command, sent only after every line above has been answered.
_sendbytes = "m/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 195;
return;

case 145:
this.state = 146;
if (true) break;

case 146:
this.state = -1;
// Stream and socket are both closed before the completion callback is called.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubNew2(ba,parent._mcallback,"MicrelecSF20_StampaCorrispettivoNonRiscosso_completed",(Object)(_successful));
if (true) break;

case 147:
this.state = 5;
// The connected event's first argument tells whether the connection succeeded; state 5 branches on
// it.
_successful = (Boolean) result[0];
if (true) break;

case 148:
this.state = 21;
_mfr = (String) result[0];
_tipomis = "";
_lungdescamm = (int) (0);
// The reply to the opening command is split on "/" and field 5 is kept. A reply with fewer than
// six fields leaves the type empty.
_arrmis = parent.__c.Regex.Split("/",_mfr);
if (_arrmis.length>5) {
_tipomis = _arrmis[(int) (5)];
}
if (true) break;

case 149:
this.state = 27;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 150;
return;

case 150:
this.state = 27;
_mfr = (String) result[0];
// Operator number 1 is the default when the document has no matching user row.
_opermf = (int) (1);
_opecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_opecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias, Archivio_Utenti.NrOperatoreMF FROM Archivio_Utenti INNER JOIN Vendite_Testa ON Archivio_Utenti.ID = Vendite_Testa.IDUtente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 151:
this.state = 30;
_mfr = (String) result[0];
if (true) break;

case 152:
this.state = 34;
_mfr = (String) result[0];
if (true) break;

case 153:
this.state = 38;
_mfr = (String) result[0];
_sendbytes = "7/1/1/RIF. CLIENTE:/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 154;
return;

case 154:
this.state = 38;
_mfr = (String) result[0];
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 155:
this.state = 51;
// The step is always 1 here, so only the first half of the test applies: the body runs while _r <=
// limit.
if ((step87 > 0 && _r <= limit87) || (step87 < 0 && _r >= limit87)) this.state = 46;
if (true) break;

case 156:
this.state = 155;
_r = ((int)(0 + _r + step87 )) ;
if (true) break;

case 157:
this.state = 50;
_mfr = (String) result[0];
if (true) break;

case 158:
this.state = 58;
if ((step94 > 0 && _r <= limit94) || (step94 < 0 && _r >= limit94)) this.state = 53;
if (true) break;

case 159:
this.state = 158;
_r = ((int)(0 + _r + step94 )) ;
if (true) break;

case 160:
this.state = 57;
_mfr = (String) result[0];
if (true) break;

case 161:
this.state = 65;
if ((step101 > 0 && _r <= limit101) || (step101 < 0 && _r >= limit101)) this.state = 60;
if (true) break;

case 162:
this.state = 161;
_r = ((int)(0 + _r + step101 )) ;
if (true) break;

case 163:
this.state = 64;
_mfr = (String) result[0];
if (true) break;

case 164:
this.state = 72;
if ((step108 > 0 && _r <= limit108) || (step108 < 0 && _r >= limit108)) this.state = 67;
if (true) break;

case 165:
this.state = 164;
_r = ((int)(0 + _r + step108 )) ;
if (true) break;

case 166:
this.state = 71;
_mfr = (String) result[0];
if (true) break;

case 167:
this.state = 79;
if ((step115 > 0 && _r <= limit115) || (step115 < 0 && _r >= limit115)) this.state = 74;
if (true) break;

case 168:
this.state = 167;
_r = ((int)(0 + _r + step115 )) ;
if (true) break;

case 169:
this.state = 78;
_mfr = (String) result[0];
if (true) break;

case 170:
this.state = 81;
_mfr = (String) result[0];
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 171;
return;

case 171:
this.state = 81;
_mfr = (String) result[0];
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Vendite_Det.Prezzo, Vendite_Det.Totale, Vendite_Det.TotaleNetto, Vendite_Det.ScontoV, Vendite_Det.ScontoP, Listino.IDUnMisura, Vendite_Det.Variazioni FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc)+" "));
if (true) break;

case 172:
this.state = 122;
if ((step130 > 0 && _i <= limit130) || (step130 < 0 && _i >= limit130)) this.state = 83;
if (true) break;

case 173:
this.state = 172;
_i = ((int)(0 + _i + step130 )) ;
if (true) break;

case 174:
this.state = 107;
if ((step146 > 0 && _p <= limit146) || (step146 < 0 && _p >= limit146)) this.state = 100;
if (true) break;

case 175:
this.state = 174;
_p = ((int)(0 + _p + step146 )) ;
if (true) break;

case 176:
this.state = 175;
_mfr = (String) result[0];
if (true) break;

case 177:
this.state = 108;
_mfr = (String) result[0];
if (true) break;

case 178:
this.state = 121;
_mfr = (String) result[0];
if (true) break;

case 179:
this.state = 126;
_mfr = (String) result[0];
// "TOT. LORDO" is 10 characters, so the amount gets the remaining 35 of the 45 columns. The SCONTO
// EURO and TOT. EURO lines use 11 and 9 the same way.
_sendbytes = "7/1/1/TOT. LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-10)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 180;
return;

case 180:
this.state = 126;
_mfr = (String) result[0];
_sendbytes = "7/1/1/SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_valoresconto,(int) (2)))),(int) (_numcol-11)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 181;
return;

case 181:
this.state = 126;
_mfr = (String) result[0];
// The document discount is subtracted only after TOT. LORDO and SCONTO EURO have been printed, so
// the gross line shows the total before the discount.
_totale = _totale-_valoresconto;
if (true) break;

case 182:
this.state = 127;
_mfr = (String) result[0];
_sendbytes = "7/1/1/TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-9)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 183;
return;

case 183:
this.state = 127;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 184;
return;

case 184:
this.state = 127;
_mfr = (String) result[0];
_ivacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
// This query runs before state 127 tests the row count, so fixed-menu rows take precedence over
// the plain detail rows.
_qry = "SELECT\t\tVendite_det_MenuFissi.Logotipo AS Logotipo, Vendite_det_MenuFissi.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det_MenuFissi.Totale) As Totale FROM     \tVendite_det_MenuFissi INNER JOIN Tab_IVA_Gestione ON \tVendite_det_MenuFissi.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc)+" GROUP BY \tVendite_det_MenuFissi.Logotipo, Vendite_det_MenuFissi.Progressivo,Tab_IVA_Gestione.Aliquota ";
_ivacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 185:
this.state = 131;
_mfr = (String) result[0];
_sumnet = 0;
_sumvat = 0;
_percsconto = 100*_valoresconto/(double)(_totale+_valoresconto);
if (true) break;

case 186:
this.state = 134;
if ((step201 > 0 && _i <= limit201) || (step201 < 0 && _i >= limit201)) this.state = 133;
if (true) break;

case 187:
this.state = 186;
_i = ((int)(0 + _i + step201 )) ;
if (true) break;

case 188:
this.state = 187;
_mfr = (String) result[0];
// Sums grow only after the row's line has been answered, and they feed the TOT. row.
_sumnet = _sumnet+_net_amount;
_sumvat = _sumvat+_vat_amount;
if (true) break;

case 189:
this.state = 135;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 190;
return;

case 190:
this.state = 135;
_mfr = (String) result[0];
_pagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Vendite_Pagamenti WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 191:
this.state = 141;
if ((step221 > 0 && _i <= limit221) || (step221 < 0 && _i >= limit221)) this.state = 140;
if (true) break;

case 192:
this.state = 191;
_i = ((int)(0 + _i + step221 )) ;
if (true) break;

case 193:
this.state = 192;
_mfr = (String) result[0];
if (true) break;

case 194:
this.state = 144;
_mfr = (String) result[0];
if (true) break;

case 195:
this.state = 145;
_mfr = (String) result[0];
if (true) break;

            }
        } catch (Exception e0) {
            // Outside a try region catchState is 0 and the exception propagates. Inside one, the
            // machine moves to the catch state and records the exception as the last exception.
            if (this.catchState == 0) {
                throw e0;
            }
            this.state = this.catchState;
            ba.setLastException(e0);
        }
    }
}
    }
// Prints a refund receipt for the rows checked in _scroll on the fiscal printer,
// then saves the refund locally and reports the result to _mcallback.
/**
 * Locals of the return routine, kept as fields for the same reason. The constructor stores the
 * caller's tag, document number and scroll view.
 */
public static class ResumableSub_MicrelecSF20_ResoScontrino extends BA.ResumableSub {
public ResumableSub_MicrelecSF20_ResoScontrino(protocollo_micrelecsf20 parent,Object _tag,long _numdoc,anywheresoftware.b4a.objects.ScrollViewWrapper _scroll) {
this.parent = parent;
this._tag = _tag;
this._numdoc = _numdoc;
this._scroll = _scroll;
}
protocollo_micrelecsf20 parent;
Object _tag;
long _numdoc;
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll;
int limit79;
int step79;
Map _receiptkey = null;
Object[] _tags = null;
List _listprod = null;
List _listpag = null;
Map _mapvenddet = null;
Map _mapvendpag = null;
boolean _successreso = false;
String _prog = "";
String _chiusu = "";
String _datadoc = "";
String _datadoc2 = "";
Object[] _chiave = null;
double _totsconto = 0;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
double _sconto = 0;
double _totalevendita = 0;
String[] _datatemp = null;
String _strreso = "";
boolean _successful = false;
String _mfr = "";
String _tipomis = "";
int _lungdescamm = 0;
String[] _arrmis = null;
String[] _splitmfr = null;
double _totalereso = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqtatot = null;
anywheresoftware.b4a.objects.EditTextWrapper _qtas = null;
anywheresoftware.b4a.objects.LabelWrapper _descr = null;
anywheresoftware.b4a.objects.LabelWrapper _prezzo = null;
long _qtaselez = 0L;
String _descrprodotto = "";
String _przprodotto = "";
Object[] _tagprezzo = null;
long _id = 0L;
long _idiva = 0L;
String _tiporiga = "";
long _reparto = 0L;
double _scontov = 0;
String _detvaring = "";
String _detpers = "";
double _scontop = 0;
double _qtatot = 0;
String _strsconto = "";
double _totriga = 0;
double _resoscontov = 0;
long _idpag = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _pcursor = null;
String _sendbytes = "";
int _progultimoscontrino = 0;
int _progultimachiusura = 0;
String[] _aesito = null;
printreceipt _prtrec = null;
/**
 * Drives a fiscal printer over a TCP socket wrapped in AsyncStreams. Each command goes through
 * _printstring, and the printer's "/"-separated reply arrives with the "complete" event.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_receiptkey = new Map();
_tags = (Object[])(_tag);
_listprod = new List();
_listprod.Initialize();
_listpag = new List();
_listpag.Initialize();
_mapvenddet = new Map();
_mapvendpag = new Map();
_successreso = parent.__c.False;
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
// Keeps the dd/mm/yyyy form, because _datadoc is rewritten to yyyymmdd in state 12.
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
_chiave = new Object[(int) (5)];
for (int k = 0; k < _chiave.length; k++) {
_chiave[k] = new Object();
}
_totsconto = 0;
_qry = "";
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
_ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 1:
this.state = 6;
// When no sale matches, this returns without any callback to _mcallback.
if (_ventestacursor.getRowCount()==0) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
return;

case 5:
this.state = 6;
// Key of the original sale: logo, progressive, date, year, document number
_ventestacursor.setPosition((int) (0));
_chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
_chiave[(int) (1)] = (Object)(_prog);
_chiave[(int) (2)] = (Object)(_ventestacursor.GetString("DataDoc"));
_chiave[(int) (3)] = (Object)(_ventestacursor.GetString("Anno"));
_chiave[(int) (4)] = (Object)(_numdoc);
break;

case 6:
this.state = 7;
_sconto = 0;
_totalevendita = 0;
break;

case 7:
this.state = 12;
// The cursor is still on row 0 from state 5. Example: TotaleV 90 and ValoreSconto 10 give a
// _totalevendita of 100, the total before the discount.
if (_ventestacursor.GetDouble("ValoreSconto")>0) {
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
_sconto = _ventestacursor.GetDouble("ValoreSconto");
_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
break;

case 11:
this.state = 12;
_sconto = 0;
_totalevendita = 0;
break;

case 12:
this.state = 13;
_ventestacursor.Close();
// dd/mm/yyyy -> yyyymmdd
_datatemp = parent.__c.Regex.Split("/",_datadoc);
// The date needs at least three "/" parts, otherwise indexing throws.
_datadoc = _datatemp[(int) (2)]+_datatemp[(int) (1)]+_datatemp[(int) (0)];
_strreso = "";
break;

case 13:
this.state = 16;
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized())) {
this.state = 15;
}
break;

case 15:
this.state = 16;
parent._xonxoffsocket.Initialize("XonXoffSocket");
break;

case 16:
this.state = 17;
// The port text is parsed as a double and then truncated to int, and the timeout is 5000 ms.
// Non-numeric text throws here while catchState is 0, so the exception propagates. The connected
// flag arrives in state 89.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int) Double.parseDouble(parent._portamisuratore),(int) (5000));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 89;
return;

case 17:
this.state = 88;
// If the connection failed, this goes straight to state 88, which closes everything and reports
// false.
if (_successful) {
this.state = 19;
}
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 29;
if (parent._xonxoffsocket.IsInitialized()) {
this.state = 22;
}
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 28;
// A failure while opening the stream reports false through "MicrelecSF20_ResoScontrino_completed",
// the same name used in state 88.
this.catchState = 27;
this.state = 25;
break;

case 25:
this.state = 28;
this.catchState = 27;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
break;

case 27:
this.state = 28;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare il reso dello scontrino",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successreso = parent.__c.False;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_ResoScontrino_completed",_successreso);
return;

case 28:
this.state = 29;
this.catchState = 0;
break;

case 29:
this.state = 30;
// The reply to "a/" is read in state 90. Its field 5, when present, decides the description length.
_strreso = "a/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_strreso));
this.state = 90;
return;

case 30:
this.state = 35;
// "TN" printers accept 30 description characters, all others 20.
if ((_tipomis).equals("TN")) {
this.state = 32;
}else {
this.state = 34;
}
break;

case 32:
this.state = 35;
_lungdescamm = (int) (30);
break;

case 34:
this.state = 35;
_lungdescamm = (int) (20);
break;

case 35:
this.state = 36;
// Refund header: the document date as yyyymmdd, then the closure number and the progressive of the
// original receipt.
_strreso = "-/"+_datadoc+"/"+_chiusu+"/"+_prog+"//";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_strreso));
this.state = 91;
return;

case 36:
this.state = 87;
// Only a reply whose first field is "00" prints the rows. Any other reply ends with _successreso
// false and saves nothing.
if ((_splitmfr[(int) (0)]).equals("00")) {
this.state = 38;
}else {
this.state = 86;
}
break;

case 38:
this.state = 39;
_totalereso = 0;
break;

case 39:
this.state = 68;
step79 = 1;
// Visits every row panel. With no rows, limit is -1, the loop is skipped, and a zero payment is
// still sent.
limit79 = (int) (_scroll.getPanel().getNumberOfViews()-1);
_i = (int) (0);
this.state = 92;
break;

case 41:
this.state = 42;
_panel = new PanelWrapper();
// Row layout: 0 is the total quantity label, 1 the quantity edit, 2 the description, 3 the price,
// 4 the checkbox.
_panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_scroll.getPanel().GetView(_i).getObject()));
_check = new CompoundButtonWrapper.CheckBoxWrapper();
_check = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(_panel.GetView((int) (4)).getObject()));
break;

case 42:
this.state = 67;
if (_check.getChecked()) {
this.state = 44;
}
break;

case 44:
this.state = 45;
_lblqtatot = new LabelWrapper();
_lblqtatot = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (0)).getObject()));
_qtas = new EditTextWrapper();
_qtas = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_panel.GetView((int) (1)).getObject()));
_descr = new LabelWrapper();
_descr = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (2)).getObject()));
_prezzo = new LabelWrapper();
_prezzo = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (3)).getObject()));
// The typed quantity is truncated, so "2.7" refunds 2. Empty text throws.
_qtaselez = (long) Double.parseDouble(_qtas.getText());
_descrprodotto = parent._utils._controllastringascontrino(ba,_descr.getText());
_przprodotto = _prezzo.getText();
// Price tag: id, idIva, tipoRiga, reparto, scontoV, detVarIng, detPers, scontoP
_tagprezzo = (Object[])(_prezzo.getTag());
_id = BA.ObjectToLongNumber(_tagprezzo[(int) (0)]);
_idiva = BA.ObjectToLongNumber(_tagprezzo[(int) (1)]);
_tiporiga = BA.ObjectToString(_tagprezzo[(int) (2)]);
_reparto = BA.ObjectToLongNumber(_tagprezzo[(int) (3)]);
_scontov = BA.ObjectToNumber(_tagprezzo[(int) (4)]);
_detvaring = BA.ObjectToString(_tagprezzo[(int) (5)]);
_detpers = BA.ObjectToString(_tagprezzo[(int) (6)]);
_scontop = BA.ObjectToNumber(_tagprezzo[(int) (7)]);
_qtatot = Double.parseDouble(_lblqtatot.getText());
_strsconto = "";
_totriga = 0;
_resoscontov = 0;
// Gross line amount. Example: 3 × 1.50 = 4.50.
_totriga = parent._utils._round5up(ba,_qtaselez*Double.parseDouble(_przprodotto),(int) (2));
break;

case 45:
this.state = 58;
if (_scontov!=0) {
this.state = 47;
}
break;

case 47:
this.state = 48;
// Share of the row discount for the refunded quantity
_resoscontov = (_scontov/_qtatot)*_qtaselez;
_strsconto = "SCONTO ";
break;

case 48:
this.state = 57;
if (_scontop!=0) {
this.state = 50;
}
break;

case 50:
this.state = 51;
break;

case 51:
this.state = 56;
// Whole percentages print without decimals, e.g. 10 becomes "-10%" and 12.5 becomes "-12.5%".
if (_scontop%1==0) {
this.state = 53;
}else {
this.state = 55;
}
break;

case 53:
this.state = 56;
_strsconto = _strsconto+" "+BA.NumberToString(parent.__c.Round(_scontop)*-1L)+"%";
break;

case 55:
this.state = 56;
_strsconto = _strsconto+" "+BA.NumberToString(parent._utils._round5up(ba,_scontop,(int) (2))*-1)+"%";
break;

case 56:
this.state = 57;
break;

case 57:
this.state = 58;
// Shows the gross amount and the negated discount, then reduces _totriga to the net amount.
_strsconto = _strsconto+" ("+parent._utils._formattaprezzo(ba,BA.NumberToString(_totriga))+" "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_resoscontov*-1,(int) (2))))+")";
_totriga = parent._utils._round5up(ba,_totriga-_resoscontov,(int) (2));
break;

case 58:
this.state = 59;
// This sum is not rounded per row. It is rounded once in state 72.
_totalereso = _totalereso+Double.parseDouble(_przprodotto)*_qtaselez-_resoscontov;
// A new map for each row. It is added to _listprod in state 94 once the printer replies, whatever
// the reply says.
_mapvenddet.Initialize();
_mapvenddet.Put((Object)("IDProdotto"),(Object)(_id));
_mapvenddet.Put((Object)("Descrizione"),(Object)(_descrprodotto));
_mapvenddet.Put((Object)("Qta"),(Object)(_qtaselez));
_mapvenddet.Put((Object)("Prezzo"),(Object)(_przprodotto));
_mapvenddet.Put((Object)("Reparto"),(Object)(_reparto));
_mapvenddet.Put((Object)("IDIva"),(Object)(_idiva));
_mapvenddet.Put((Object)("TipoRiga"),(Object)(_tiporiga));
_mapvenddet.Put((Object)("DetVarIng"),(Object)(_detvaring));
_mapvenddet.Put((Object)("DetPers"),(Object)(_detpers));
// Stores the discount share for the refunded quantity, not the original row discount.
_mapvenddet.Put((Object)("ScontoV"),(Object)(_resoscontov));
_mapvenddet.Put((Object)("ScontoP"),(Object)(_scontop));
break;

case 59:
this.state = 62;
// The map already holds the full description. Only the printed text is shortened.
if (_descrprodotto.length()>_lungdescamm) {
this.state = 61;
}
break;

case 61:
this.state = 62;
_descrprodotto = _descrprodotto.substring((int) (0),_lungdescamm);
break;

case 62:
this.state = 63;
// The quantity appears inside the description. The quantity field is always 1 and the amount is
// the net line total.
_strreso = "3/N/"+_descrprodotto+"(x"+BA.NumberToString(_qtaselez)+")/"+parent._utils._controllastringascontrino(ba,_strsconto)+"/"+BA.NumberToString(1)+"/"+BA.NumberToString(_totriga)+"/"+BA.NumberToString(_reparto)+"///";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_strreso));
this.state = 94;
return;

case 63:
this.state = 66;
if (_sconto>0) {
this.state = 65;
}
break;

case 65:
this.state = 66;
// Share of the sale discount attributable to this row
_totsconto = _totsconto+Double.parseDouble(_przprodotto)*_qtaselez*_sconto/_totalevendita;
break;

case 66:
this.state = 67;
break;

case 67:
this.state = 93;
break;

case 68:
this.state = 69;
_idpag = 0L;
_pcursor = new SQL.CursorWrapper();
// Takes the first cash payment type. If there is none, _idpag stays 0.
_pcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_TipiPagamento_Descrizioni.IDTab AS ID, Tab_TipiPagamento_Descrizioni.Descrizione as Pagamento, Tab_TipiPagamento_Gestione.TipoPagamento AS TipoPagamento FROM   Tab_TipiPagamento_Descrizioni INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento_Descrizioni.IDTab = Tab_TipiPagamento_Gestione.IDTab WHERE Tab_TipiPagamento_Gestione.TipoPagamento = 'C' "));
break;

case 69:
this.state = 72;
if (_pcursor.getRowCount()>0) {
this.state = 71;
}
break;

case 71:
this.state = 72;
_pcursor.setPosition((int) (0));
_idpag = _pcursor.GetLong("ID");
break;

case 72:
this.state = 73;
_pcursor.Close();
_totalereso = parent._utils._round5up(ba,_totalereso,(int) (2));
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)("CONTANTI"));
_mapvendpag.Put((Object)("Tipo"),(Object)("C"));
_mapvendpag.Put((Object)("ID"),(Object)(_idpag));
_mapvendpag.Put((Object)("Valore"),(Object)(_totalereso));
_listpag.Add(_mapvendpag.getObject());
_sendbytes = "";
// Cash payment of the rounded refund total. Its reply is discarded, and "9/" is sent next.
_sendbytes = "5/1/"+BA.NumberToString(_totalereso)+"////";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 95;
return;

case 73:
this.state = 80;
if (_mfr.length()>0) {
this.state = 75;
}
break;

case 75:
this.state = 76;
_aesito = new String[(int) (0)];
Arrays.fill(_aesito,"");
_aesito = parent.__c.Regex.Split("/",_mfr);
break;

case 76:
this.state = 79;
if (_aesito.length>8) {
this.state = 78;
}
break;

case 78:
this.state = 79;
// Field 8 of the "9/" reply is taken as the last receipt's progressive. It is used only when the
// reply has more than 8 fields, otherwise it stays 0 from state 96.
_progultimoscontrino = (int) Double.parseDouble(_aesito[(int) (8)]);
break;

case 79:
this.state = 80;
break;

case 80:
this.state = 81;
_sendbytes = "i/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 97;
return;

case 81:
this.state = 84;
if (_mfr.length()>0) {
this.state = 83;
}
break;

case 83:
this.state = 84;
_aesito = new String[(int) (0)];
Arrays.fill(_aesito,"");
_aesito = parent.__c.Regex.Split("/",_mfr);
// The next closure number is field 5 of the "i/" reply plus 1. Example: 41 gives 42.
_progultimachiusura = (int) Double.parseDouble(_aesito[(int) (5)])+1;
break;

case 84:
this.state = 87;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
_prtrec = new printreceipt();
_prtrec._initialize(ba,parent,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),(double) (0));
// Saves the refund locally as "RDC", keyed to the original sale, with totals rounded to 2
// decimals.
_prtrec._salvavenditadavenditainlocale("RDC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totalereso,(int) (2)),_listpag,parent._utils._round5up(ba,_totsconto,(int) (2)));
_successreso = parent.__c.True;
break;

case 86:
this.state = 87;
_successreso = parent.__c.False;
break;

case 87:
this.state = 88;
break;

case 88:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// The single success or failure report for every path that gets past the connection attempt.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_ResoScontrino_completed",_successreso);
break;

case 89:
this.state = 17;
// The connected flag from the socket event.
_successful = (Boolean) result[0];
break;

case 90:
this.state = 30;
_mfr = (String) result[0];
_tipomis = "";
_lungdescamm = (int) (0);
// Field 5 of the printer reply is the printer type
_arrmis = parent.__c.Regex.Split("/",_mfr);
if (_arrmis.length>5) {
_tipomis = _arrmis[(int) (5)];
}
break;

case 91:
this.state = 36;
_mfr = (String) result[0];
_splitmfr = parent.__c.Regex.Split("/",_mfr);
break;

case 92:
this.state = 68;
// The step is always 1, so rows run from 0 up to limit79.
if ((step79 > 0 && _i <= limit79) || (step79 < 0 && _i >= limit79)) this.state = 41;
break;

case 93:
this.state = 92;
_i = ((int)(0 + _i + step79));
break;

case 94:
this.state = 63;
_mfr = (String) result[0];
_listprod.Add(_mapvenddet.getObject());
break;

case 95:
this.state = 73;
_mfr = (String) result[0];
_sendbytes = "9/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 96;
return;

case 96:
this.state = 73;
_mfr = (String) result[0];
_progultimoscontrino = 0;
_progultimachiusura = 0;
break;

case 97:
this.state = 81;
_mfr = (String) result[0];
break;

default:
break;
        }
        }
        catch (Exception e) {
            // With no handler state set, the exception leaves resume. Otherwise execution jumps to
            // the handler state.
            if (catchState == 0) throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Resumable state machine for annulling a receipt. Each WaitFor stores the next state and returns,
 * and resume re-enters the switch with the event result. Every path that ends normally calls
 * MicrelecSF20_AnnullaScontrino_completed once with a Boolean.
 */
/**
 * Holds the state of the receipt-void coroutine. The parent, the tag array and the document number
 * are kept for use across resumes.
 */
public static class ResumableSub_MicrelecSF20_AnnullaScontrino extends BA.ResumableSub {
public ResumableSub_MicrelecSF20_AnnullaScontrino(com.ZenvoNor.Mate.protocollo_micrelecsf20 parent,Object _tag,long _numdoc) {
this.parent = parent;
this._tag = _tag;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.protocollo_micrelecsf20 parent;
int limit139;
int limit83;
int step139;
int step83;
Map _receiptkey = null;
Object[] _tags = null;
String _prog = "";
String _chiusu = "";
String _datadoc = "";
String _datadoc2 = "";
Object[] _chiave = null;
List _listprod = null;
List _listpag = null;
Map _mapvenddet = null;
Map _mapvendpag = null;
String[] _datatemp = null;
String _anno = "";
String _strannullo = "";
boolean _annsuccess = false;
boolean _successful = false;
String _mfr = "";
String[] _splitmfr = null;
String _qry = "";
SQL.CursorWrapper _ventestacursor = null;
SQL.CursorWrapper _vendetcursor = null;
SQL.CursorWrapper _venpagcursor = null;
int _i = 0;
boolean _prodottofiscale = false;
String _qtaris = "";
double _prz = 0.0;
String _descpro = "";
int _reparto = 0;
double _sconto = 0.0;
String[] _siglapag = null;
String[] _pagamento = null;
String[] _valorepag = null;
int[] _indicepag = null;
int _tndrcnt = 0;
double _totalepag = 0.0;
int _p = 0;
double _valoreriga = 0.0;
double _pagval = 0.0;
String _sendbytes = "";
int _progultimoscontrino = 0;
int _progultimachiusura = 0;
String[] _aesito = null;
printreceipt _prtrec = null;
Object _tag;
long _numdoc;
/**
 * Holds the connection settings and the socket and stream pair for the device at
 * _ipmisuratore:_portamisuratore; results are reported to _mcallback through CallSubDelayed2.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
this._receiptkey = new anywheresoftware.b4a.objects.collections.Map();
// Tag layout: 0 is the receipt progressive, 1 the closure number, 2 the document date with '/'
// separators.
_tags = (Object[])(_tag);
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
// _datadoc2 keeps the date as received, because _datadoc is rewritten below; the saved key uses
// this original form.
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
_chiave = new Object[(int) (5)];
{
int d0 = _chiave.length;
for (int i0 = 0;i0 < d0;i0++) {
_chiave[i0] = new Object();
}
}
;
_listprod = new anywheresoftware.b4a.objects.collections.List();
_listprod.Initialize();
_listpag = new anywheresoftware.b4a.objects.collections.List();
_listpag.Initialize();
_mapvenddet = new anywheresoftware.b4a.objects.collections.Map();
_mapvendpag = new anywheresoftware.b4a.objects.collections.Map();
// the document date is rebuilt in reverse field order for the printer command
_datatemp = parent.__c.Regex.Split("/",_datadoc);
// An input "AAAA/BB/CC" becomes "CCBBAAAA"; the date needs at least three '/'-separated fields.
_datadoc = _datatemp[(int) (2)]+_datatemp[(int) (1)]+_datatemp[(int) (0)];
// Characters 2 and 3 of the first field, so "AAAA" gives "AA"; that field must be at least four
// characters long or substring throws.
_anno = _datatemp[(int) (0)].substring((int) (2),(int) (4));
_strannullo = "";
_annsuccess = parent.__c.False;
if (true) break;

case 1:
//if
this.state = 4;
// The socket wrapper is initialised only the first time; later calls reuse it.
if (parent._xonxoffsocket.IsInitialized()==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
//C
this.state = 5;
// The port is parsed as a double and truncated, so "9100" and "9100.0" both give 9100. A
// non-numeric value throws before any Try block is active. The connect timeout is 5000 ms.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int) (Double.parseDouble(parent._portamisuratore)),(int) (5000));
// Suspends until the connected event; result[0] is its success flag.
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 105;
return;
case 105:
//C
this.state = 5;
_successful = (Boolean) result[0];
;
if (true) break;

case 5:
//if
this.state = 104;
if (_successful) { 
this.state = 7;
}else {
this.state = 103;
}if (true) break;

case 7:
//C
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
if (true) break;

case 11:
//try
this.state = 16;
// Only the stream setup is covered by this Try; an exception there resumes at state 15.
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
//C
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,(java.io.InputStream)(parent._xonxoffsocket.getInputStream()),(java.io.OutputStream)(parent._xonxoffsocket.getOutputStream()),"XonXoffStream");
 if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
// This path ends the sub directly, so it closes the stream and socket and reports False itself
// instead of passing through state 104.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare l'annullo dello scontrino",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_AnnullaScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 16:
//C
this.state = 17;
this.catchState = 0;
;
if (true) break;

case 17:
//C
this.state = 18;
// send the receipt annulment command to the printer
_strannullo = ("+/1/"+_datadoc+"/"+_chiusu+"/"+_prog+"////");
// The "complete" result of _printstring arrives in result[0] at state 106.
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_strannullo));
this.state = 106;
return;
case 106:
//C
this.state = 18;
// The annulment reply stays split in _splitmfr until the "00" check after the database reads, so
// the lookups below run whatever the printer answered.
_mfr = (String) result[0];
;
_splitmfr = parent.__c.Regex.Split("/",_mfr);
_qry = "";
// NumDoc is a long, so it is concatenated without quotes.
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ventestacursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 18:
//if
this.state = 23;
// With no header row there is no Logotipo for the key and no ValoreSconto, so the sub stops here.
// This cursor stays open until the discount is read after the row loop.
if (_ventestacursor.getRowCount()==0) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
//C
this.state = 23;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_AnnullaScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 22:
//C
this.state = 23;
_ventestacursor.setPosition((int) (0));
_chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
_chiave[(int) (1)] = (Object)(_prog);
_chiave[(int) (2)] = (Object)(_datadoc2);
_chiave[(int) (3)] = (Object)(_anno);
_chiave[(int) (4)] = (Object)(_numdoc);
 if (true) break;

case 23:
//C
this.state = 24;
;
_vendetcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fixed-menu rows are tried first; their category text comes from the department descriptions in
// language 0.
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat,Vendite_Det_MenuFissi.IDIva, Vendite_Det_MenuFissi.TipoRiga, Vendite_Det_MenuFissi.DetVarIng, Vendite_Det_MenuFissi.DetPers, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 24:
//if
this.state = 27;
if (_vendetcursor.getRowCount()==0) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 27;
// no fixed-menu rows: read the ordinary sale rows
_vendetcursor.Close();
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.IDIva, Vendite_Det.TipoRiga, Vendite_Det.DetVarIng, Vendite_Det.DetPers, Vendite_Det.ScontoV, Vendite_Det.ScontoP FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vendetcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 27:
//if
this.state = 30;
if (_vendetcursor.getRowCount()==0) { 
this.state = 29;
}if (true) break;

case 29:
//C
this.state = 30;
_vendetcursor.Close();
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),parent.__c.False);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_AnnullaScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 30:
//C
this.state = 31;
;
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_venpagcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 31:
//if
this.state = 34;
if (_venpagcursor.getRowCount()==0) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 34;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),parent.__c.False);
_venpagcursor.Close();
_vendetcursor.Close();
_ventestacursor.Close();
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_AnnullaScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 34:
//for
this.state = 61;
this.step83 = 1;
// Inclusive bound, so rows 0 to count-1 are visited.
this.limit83 = (int) (_vendetcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 107;
if (true) break;

case 107:
//C
this.state = 61;
if ((step83 > 0 && _i <= limit83) || (step83 < 0 && _i >= limit83)) this.state = 36;
if (true) break;

case 108:
//C
this.state = 107;
_i = ((int)(0 + _i + step83)) ;
if (true) break;

case 36:
//C
this.state = 37;
_vendetcursor.setPosition(_i);
_prodottofiscale = parent.__c.True;
if (true) break;

case 37:
//if
this.state = 40;
// Rows with IDProdotto 0 stay fiscal without the category lookup.
if (_vendetcursor.GetInt("IDProdotto")!=0) { 
this.state = 39;
}if (true) break;

case 39:
//C
this.state = 40;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_vendetcursor.GetInt("IDProdotto"));
 if (true) break;

case 40:
//if
this.state = 45;
if (_prodottofiscale==parent.__c.False) { 
this.state = 42;
}if (true) break;

case 42:
//C
// non-fiscal product: skip the row
this.state = 45;
this.state = 108;
if (true) break;

case 45:
//C
this.state = 46;
_qtaris = "";
if (true) break;

case 46:
//if
this.state = 51;
// A whole quantity is sent without decimals: 2.0 becomes "2", while 1.5 stays "1.5".
if (_vendetcursor.GetDouble("Qta")%1==0) { 
this.state = 48;
}else {
this.state = 50;
}if (true) break;

case 48:
//C
this.state = 51;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
 if (true) break;

case 50:
//C
this.state = 51;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
 if (true) break;

case 51:
//C
this.state = 52;
_prz = parent._utils._round5up(ba,Double.parseDouble(_vendetcursor.GetString("Prezzo")),(int) (2));
_descpro = "";
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
if (true) break;

case 52:
//if
this.state = 55;
// The description is cleaned first and then cut to 30 characters.
if (_descpro.length()>30) { 
this.state = 54;
}if (true) break;

case 54:
//C
this.state = 55;
_descpro = _descpro.substring((int) (0),(int) (30));
 if (true) break;

case 55:
//if
this.state = 60;
// The zero check comes after price and description are prepared, so those are computed even for
// rows that are skipped.
if (_vendetcursor.GetDouble("Qta")==0) { 
this.state = 57;
}if (true) break;

case 57:
//C
// zero quantity: skip the row
this.state = 60;
this.state = 108;
if (true) break;

case 60:
//C
this.state = 108;
_reparto = parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
// Initialize is called for each row so the list entries do not share one map.
_mapvenddet.Initialize();
_mapvenddet.Put((Object)("IDProdotto"),(Object)(_vendetcursor.GetLong("IDProdotto")));
_mapvenddet.Put((Object)("Descrizione"),(Object)(_descpro));
_mapvenddet.Put((Object)("Qta"),(Object)(_qtaris));
_mapvenddet.Put((Object)("Prezzo"),(Object)(_prz));
_mapvenddet.Put((Object)("Reparto"),(Object)(_reparto));
_mapvenddet.Put((Object)("IDIva"),(Object)(_vendetcursor.GetString("IDIva")));
_mapvenddet.Put((Object)("TipoRiga"),(Object)(_vendetcursor.GetString("TipoRiga")));
_mapvenddet.Put((Object)("DetVarIng"),(Object)(_vendetcursor.GetString("DetVarIng")));
_mapvenddet.Put((Object)("DetPers"),(Object)(_vendetcursor.GetString("DetPers")));
_mapvenddet.Put((Object)("ScontoV"),(Object)(_vendetcursor.GetString("ScontoV")));
_mapvenddet.Put((Object)("ScontoP"),(Object)(_vendetcursor.GetString("ScontoP")));
_listprod.Add(_mapvenddet.getObject());
 if (true) break;

case 61:
//C
this.state = 62;
;
_vendetcursor.Close();
// The header cursor is still open; its first row is selected again to read the discount.
_ventestacursor.setPosition((int) (0));
_sconto = 0;
if (true) break;

case 62:
//if
this.state = 65;
// Only a positive discount is used; zero or a negative value leaves _sconto at 0.
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 64;
}if (true) break;

case 64:
//C
this.state = 65;
_sconto = parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2));
 if (true) break;

case 65:
//C
this.state = 66;
;
_ventestacursor.Close();
if (true) break;

case 66:
//if
this.state = 71;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 68;
}else {
this.state = 70;
}if (true) break;

case 68:
//C
this.state = 71;
_siglapag = new String[_venpagcursor.getRowCount()];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[_venpagcursor.getRowCount()];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new String[_venpagcursor.getRowCount()];
java.util.Arrays.fill(_valorepag,"");
_indicepag = new int[_venpagcursor.getRowCount()];
 if (true) break;

case 70:
//C
this.state = 71;
_siglapag = new String[(int) (1)];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new String[(int) (1)];
java.util.Arrays.fill(_valorepag,"");
_indicepag = new int[(int) (1)];
 if (true) break;

case 71:
//C
this.state = 72;
;
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_totalepag = 0;
if (true) break;

case 72:
//if
this.state = 87;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 74;
}else {
this.state = 80;
}
if (true) break;

case 74:
//C
this.state = 75;
if (true) break;

case 75:
//for
this.state = 78;
this.step139 = 1;
this.limit139 = (int) (_venpagcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 109;
if (true) break;

case 109:
//C
this.state = 78;
if ((step139 > 0 && _p <= limit139) || (step139 < 0 && _p >= limit139)) this.state = 77;
if (true) break;

case 110:
//C
this.state = 109;
_p = ((int)(0 + _p + step139)) ;
if (true) break;

case 77:
//C
this.state = 110;
_venpagcursor.setPosition(_p);
// Sum of the raw payment values; it is rounded to two decimals only when passed to the save call.
_totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
_valoreriga = _venpagcursor.GetDouble("Valore");
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
_mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
_mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
_mapvendpag.Put((Object)("Valore"),(Object)(_valoreriga));
_listpag.Add(_mapvendpag.getObject());
_pagval = parent._utils._round5up(ba,_venpagcursor.GetDouble("Valore"),(int) (2));
 if (true) break;

case 78:
//for
this.state = 87;
;
 if (true) break;

case 80:
//C
this.state = 81;
if (true) break;

case 81:
//if
this.state = 86;
if (_tndrcnt>0) { 
this.state = 83;
}else {
this.state = 85;
}if (true) break;

case 83:
//C
this.state = 86;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = _tndrcnt;
 if (true) break;

case 85:
//C
this.state = 86;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = (int) (0);
 if (true) break;

case 86:
//C
this.state = 87;
// no payment rows: record a zero cash payment
_pagamento[(int) (0)] = "CONTANTI";
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)("CONTANTI"));
_mapvendpag.Put((Object)("Tipo"),(Object)("C"));
_mapvendpag.Put((Object)("ID"),(Object)("0"));
_mapvendpag.Put((Object)("Valore"),(Object)(0));
_listpag.Add(_mapvendpag.getObject());
 if (true) break;

case 87:
//C
this.state = 88;
;
_venpagcursor.Close();
if (true) break;

case 88:
//if
this.state = 101;
// Only a reply whose first '/'-separated field is "00" counts as an accepted annulment. In that
// case the rows, payments and discount read above are saved. Otherwise they are dropped and the
// callback gets False.
if ((_splitmfr[(int) (0)]).equals("00")) { 
this.state = 90;
}else {
this.state = 100;
}if (true) break;

case 90:
//C
this.state = 91;
// The progressive queries are sent only after an accepted annulment, and each one waits for its
// reply before the next command.
_sendbytes = "9/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 111;
return;
case 111:
//C
this.state = 91;
_mfr = (String) result[0];
;
_progultimoscontrino = (int) (0);
_progultimachiusura = (int) (0);
if (true) break;

case 91:
//if
this.state = 94;
if (_mfr.length()>0) { 
this.state = 93;
}if (true) break;

case 93:
//C
this.state = 94;
// last receipt progressive from the printer reply
_aesito = new String[(int) (0)];
java.util.Arrays.fill(_aesito,"");
_aesito = parent.__c.Regex.Split("/",_mfr);
// Field 8 of the "9/" reply, so the reply needs at least nine fields; an empty reply leaves the
// progressive at 0.
_progultimoscontrino = (int) (Double.parseDouble(_aesito[(int) (8)]));
 if (true) break;

case 94:
//C
this.state = 95;
;
_sendbytes = "i/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 112;
return;
case 112:
//C
this.state = 95;
_mfr = (String) result[0];
;
if (true) break;

case 95:
//if
this.state = 98;
if (_mfr.length()>0) { 
this.state = 97;
}if (true) break;

case 97:
//C
this.state = 98;
// next closure number from the printer reply
_aesito = new String[(int) (0)];
java.util.Arrays.fill(_aesito,"");
_aesito = parent.__c.Regex.Split("/",_mfr);
// Field 5 of the "i/" reply plus one, e.g. 41 gives 42; an empty reply leaves 0.
_progultimachiusura = (int) (Double.parseDouble(_aesito[(int) (5)]))+1;
 if (true) break;

case 98:
//C
this.state = 101;
;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
_prtrec = new com.ZenvoNor.Mate.printreceipt();
// The receipt object reports to the same callback under "SalvaAnnulloScontrino"; all numeric
// arguments are zero.
_prtrec._initialize(ba,parent._mcallback,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),(double) (0));
// Saved as an "ADC" document keyed by _chiave (Logotipo, progressive, original date, year,
// NumDoc), with the progressives read from the printer in _receiptkey.
_prtrec._salvavenditadavenditainlocale("ADC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totalepag,(int) (2)),_listpag,_sconto);
_annsuccess = parent.__c.True;
 if (true) break;

case 100:
//C
this.state = 101;
_annsuccess = parent.__c.False;
 if (true) break;

case 101:
//C
this.state = 104;
;
 if (true) break;

case 103:
//C
this.state = 104;
_annsuccess = parent.__c.False;
 if (true) break;

case 104:
//C
this.state = -1;
;
// Common end for a failed connection, a rejected reply and an accepted annulment; the early exits
// above close and report on their own.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_AnnullaScontrino_completed",(Object)(_annsuccess));
if (true) break;

            }
} catch (Exception e) {
// errors inside a Try block resume at its catch state
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
        }
    }
}
/**
 * Drives the fiscal printer over a TCP socket. Each operation is a resumable state machine: it
 * connects, opens the stream, sends one or more command strings through _printstring, closes the
 * socket and stream, and reports a boolean to _mcallback.
 */
    // Reprints a receipt stored on the fiscal printer (RT), looked up by document number.
public static class ResumableSub_Micrelec_RistampaScontrinoDaRT extends BA.ResumableSub {
        String _qry = "";
        SQL.CursorWrapper _ventestacursor = null;
        String _numscontrino = "";
        String _nchiusura = "";
        boolean _successristampa = false;
        /**
         * Result of the Connected event. Success of the whole reprint is tracked separately in
         * _successristampa.
         */
        boolean _successful = false;
        String _stringbyte = "";
        String _mfr = "";
        protocollo_micrelecsf20 parent;
        long _numdoc;
        public ResumableSub_Micrelec_RistampaScontrinoDaRT(protocollo_micrelecsf20 parent, long numDoc) {
            this.parent = parent;
            this._numdoc = numDoc;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                // Any exception thrown inside the switch is caught below. It jumps to catchState
                // when one is set and is rethrown when catchState is 0.
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            case 0:
                                this.state = 1;
                                _qry = "";
                                // _numdoc is a long, so the text appended here is its decimal
                                // form.
                                _qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = " + BA.NumberToString(_numdoc);
                                _ventestacursor = new SQL.CursorWrapper();
                                // Wraps the raw cursor returned by ExecQuery. The CursorWrapper
                                // created on the previous line is discarded.
                                _ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                                continue;

                            case 1:
                                this.state = 4;
                                // With no matching sale the sub returns before any connection is
                                // made. The caller still receives the completion event, with
                                // false.
                                if (_ventestacursor.getRowCount() == 0) {
                                    this.state = 3;
                                }
                                continue;

                            case 3:
                                this.state = 4;
                                _ventestacursor.Close();
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"), false);
                                Common.CallSubDelayed2(ba, parent._mcallback, "Micrelec_RistampaScontrinoDaRT_completed", false);
                                return;

                            case 4:
                                this.state = 5;
                                // Only the first matching row is read. Its Progressivo and
                                // nChiusura become the receipt number and closure number of the
                                // reprint command.
                                _ventestacursor.setPosition(0);
                                _numscontrino = BA.NumberToString(_ventestacursor.GetLong("Progressivo"));
                                _nchiusura = BA.NumberToString(_ventestacursor.GetLong("nChiusura"));
                                _ventestacursor.Close();
                                _successristampa = false;
                                continue;

                            case 5:
                                this.state = 8;
                                // The socket is initialized only when it is not already, so it can
                                // be reused across calls.
                                if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
                                    this.state = 7;
                                }
                                continue;

                            case 7:
                                this.state = 8;
                                parent._xonxoffsocket.Initialize("XonXoffSocket");
                                continue;

                            case 8:
                                this.state = 9;
                                // The port string goes through Double.parseDouble and is then
                                // truncated, so "9100" and "9100.0" both give 9100. Text that
                                // isn't a number throws here while catchState is 0, and the
                                // exception propagates to the caller. The timeout is 5000 ms.
                                parent._xonxoffsocket.Connect(ba, parent._ipmisuratore,
                                        (int) Double.parseDouble(parent._portamisuratore), 5000);
                                // Execution suspends here. When the Connected event fires, resume
                                // runs again in state 25 with result[0] holding the connection
                                // outcome.
                                Common.WaitFor("xonxoffsocket_connected", ba, this, null);
                                this.state = 25;
                                return;

                            case 25:
                                this.state = 9;
                                _successful = (Boolean) result[0];
                                continue;

                            case 9:
                                this.state = 24;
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
                                // If the socket is not initialized, stream setup is skipped and
                                // the flow goes straight to sending the command.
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
                                // From here until state 20, an exception in stream setup diverts
                                // to state 19.
                                this.catchState = 19;
                                this.state = 17;
                                continue;

                            case 17:
                                this.state = 20;
                                this.catchState = 19;
                                parent._xonxoffstream.Initialize(ba, parent._xonxoffsocket.getInputStream(),
                                        parent._xonxoffsocket.getOutputStream(), "XonXoffStream");
                                continue;

                            // The stream failed to open. Both ends are closed and the completion
                            // event fires with _successristampa, which is still false at this
                            // point. The sub then returns.
                            case 19:
                                // catch
                                this.state = 20;
                                this.catchState = 0;
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                Common.CallSubDelayed2(ba, parent._mcallback, "Micrelec_RistampaScontrinoDaRT_completed",
                                        _successristampa);
                                return;

                            case 20:
                                this.state = 21;
                                this.catchState = 0;
                                continue;

                            case 21:
                                this.state = 24;
                                // The receipt number is passed twice, as the first and the last of
                                // the range. For example, nChiusura 12 and Progressivo 345 give
                                // "@/1/0/12/345/345///1/".
                                _stringbyte = "@/1/0/" + _nchiusura + "/" + _numscontrino + "/" + _numscontrino + "///1/";
                                // Waits for the "complete" event of the sub returned by
                                // _printstring. That sub's String result arrives in result[0] at
                                // state 26.
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, _stringbyte));
                                this.state = 26;
                                return;

                            case 26:
                                this.state = 24;
                                // The reply is stored but not examined. Reaching this state is
                                // what sets success to true.
                                _mfr = (String) result[0];
                                _successristampa = true;
                                continue;

                            // Connection failed, so the reported result equals the false
                            // connection outcome.
                            case 23:
                                this.state = 24;
                                _successristampa = _successful;
                                continue;

                            // Single exit for the connected and not-connected paths. It closes the
                            // stream and socket, then queues the completion event. The continue
                            // then reaches state -1, which ends the sub.
                            case 24:
                                this.state = -1;
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                Common.CallSubDelayed2(ba, parent._mcallback, "Micrelec_RistampaScontrinoDaRT_completed",
                                        _successristampa);
                                continue;

                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means no try block is active, so the exception leaves resume.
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
     * Sends "+/" and then "x/1///" to the printer, one after the other. It reports the outcome to
     * _mcallback through "Flusso_completed".
     */
public static class ResumableSub_Flusso extends BA.ResumableSub {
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

                            case 0:
                                this.state = 1;
                                _successflusso = false;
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
                                // Same port handling as the other operations. A non-numeric port
                                // throws before any try block is active.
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
                                // An exception while opening the stream leads to state 15, which
                                // shows a translated toast and reports false.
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
                                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Impossibile stampare Il flusso", main_2._linguamate)), true);
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                Common.CallSubDelayed2(ba, parent._mcallback, "Flusso_completed", _successflusso);
                                return;

                            case 16:
                                this.state = 17;
                                this.catchState = 0;
                                continue;

                            case 17:
                                this.state = 20;
                                // The second command is sent only after the first has completed.
                                // result[0] of each is the String produced by _printstring.
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "+/"));
                                this.state = 22;
                                return;

                            case 22:
                                this.state = 20;
                                _mfr = (String) result[0];
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "x/1///"));
                                this.state = 23;
                                return;

                            case 23:
                                this.state = 20;
                                _mfr = (String) result[0];
                                // Success is set only after both commands have completed. Their
                                // replies in _mfr are not checked.
                                _successflusso = true;
                                continue;

                            case 19:
                                this.state = 20;
                                _successflusso = _successful;
                                continue;

                            // Closes both ends and reports on every normal path. On connection
                            // failure the reported value is false.
                            case 20:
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
     * Sends the closure command sequence. When _chiusuraconriep is non-zero, "+/" and "x/4///" are
     * sent first. "+/" and "x/7///" are always sent. The completion event "Chiusura_completed"
     * carries the success flag and an empty string.
     */
public static class ResumableSub_Chiusura extends BA.ResumableSub {
        boolean _successchiusura = false;
        boolean _successful = false;
        String _mfr = "";
        protocollo_micrelecsf20 parent;
        int _chiusuraconriep;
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
                                _successful = (Boolean) result[0];
                                continue;

                            case 5:
                                this.state = 23;
                                if (_successful) {
                                    this.state = 7;
                                } else {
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
                                // A stream-setup exception leads to state 15, which reports false
                                // with an empty string.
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
                                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Impossibile stampare la chiusura", main_2._linguamate)), true);
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                Common.CallSubDelayed3(ba, parent._mcallback, "Chiusura_completed", _successchiusura, "");
                                return;

                            case 16:
                                this.state = 17;
                                this.catchState = 0;
                                continue;

                            case 17:
                                this.state = 20;
                                // Any non-zero value enables the extra pair of commands. Zero
                                // skips straight to state 20.
                                if (_chiusuraconriep != 0) {
                                    this.state = 19;
                                }
                                continue;

                            case 19:
                                this.state = 20;
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "+/"));
                                this.state = 25;
                                return;

                            case 25:
                                this.state = 20;
                                _mfr = (String) result[0];
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "x/4///"));
                                this.state = 26;
                                return;

                            case 26:
                                this.state = 20;
                                _mfr = (String) result[0];
                                continue;

                            case 20:
                                this.state = 23;
                                // This pair runs after the optional pair, or directly when the
                                // flag is 0.
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "+/"));
                                this.state = 27;
                                return;

                            case 27:
                                this.state = 23;
                                _mfr = (String) result[0];
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "x/7///"));
                                this.state = 28;
                                return;

                            case 28:
                                this.state = 23;
                                _mfr = (String) result[0];
                                // Success requires the final "x/7///" command to complete. Earlier
                                // replies are overwritten in _mfr and not inspected.
                                _successchiusura = true;
                                continue;

                            // Reached only when the connection fails.
                            case 22:
                                this.state = 23;
                                _successchiusura = false;
                                continue;

                            case 23:
                                this.state = -1;
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                Common.CallSubDelayed3(ba, parent._mcallback, "Chiusura_completed", _successchiusura, "");
                                continue;

                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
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
     * Sends "q/1" to the printer and reports through "ApriCassetto_completed". The success flag is
     * true once the command completes and false on connection or stream failure.
     */
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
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
                                // A stream-setup exception leads to state 15, which shows a
                                // translated toast and reports false.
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
                                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Impossibile aprire il cassetto", main_2._linguamate)), true);
                                parent._xonxoffstream.Close();
                                parent._xonxoffsocket.Close();
                                Common.CallSubDelayed2(ba, parent._mcallback, "ApriCassetto_completed",
                                        _successapricassetto);
                                return;

                            case 16:
                                this.state = 17;
                                this.catchState = 0;
                                continue;

                            case 17:
                                this.state = 20;
                                Common.WaitFor("complete", ba, this, parent._printstring(parent, "q/1"));
                                this.state = 22;
                                return;

                            case 22:
                                this.state = 20;
                                _mfr = (String) result[0];
                                // Any reply counts as success. Its content is not checked.
                                _successapricassetto = true;
                                continue;

                            case 19:
                                this.state = 20;
                                _successapricassetto = _successful;
                                continue;

                            case 20:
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
