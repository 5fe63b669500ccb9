package com.ZenvoNor.Mate;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

// Fiscal printer command entry points and their shared setup; each command
// hands its work to a resumable sub-routine.
public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first initialize. Later calls reuse it and only rerun the
        // globals reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.protocollo_epsonfpmate");
            // htSubs is static, so the first instance fills it by reflection over this class and
            // every later instance shares that map.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked reflectively. Otherwise it is raised as the
        // class_globals event. Either way every field is reset to its default.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", protocollo_epsonfpmate.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _ipmisuratore = "";
    public Object _mcallback = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _viewconverter = null;
    public boolean _logrt = false;
    public com.ZenvoNor.Mate.main_2._tiposcontrinodigitale _datiscontrinodigitale = null;
    public b4a.example.dateutils _dateutils = null;
    public com.ZenvoNor.Mate.main_2 _main = null;
    public com.ZenvoNor.Mate.utils _utils = null;
    public com.ZenvoNor.Mate.backoffice _backoffice = null;
    public com.ZenvoNor.Mate.utility _utility = null;
    public com.ZenvoNor.Mate.syncservice _syncservice = null;
    public com.ZenvoNor.Mate.s_skt _s_skt = null;
    public com.ZenvoNor.Mate.activitysumup _activitysumup = null;
    public com.ZenvoNor.Mate.apiutils _apiutils = null;
    public com.ZenvoNor.Mate.arubaservice _arubaservice = null;
    public com.ZenvoNor.Mate.asaservice _asaservice = null;
    public com.ZenvoNor.Mate.autostart _autostart = null;
    public com.ZenvoNor.Mate.charts _charts = null;
    public com.ZenvoNor.Mate.customerdisplay _customerdisplay = null;
    public com.ZenvoNor.Mate.dbutils _dbutils = null;
    public com.ZenvoNor.Mate.ecrutils _ecrutils = null;
    public com.ZenvoNor.Mate.gybservice _gybservice = null;
    public com.ZenvoNor.Mate.httppost _httppost = null;
    public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
    public com.ZenvoNor.Mate.idaservice _idaservice = null;
    public com.ZenvoNor.Mate.incomingcall _incomingcall = null;
    public com.ZenvoNor.Mate.inizializzadb _inizializzadb = null;
    public com.ZenvoNor.Mate.models _models = null;
    public com.ZenvoNor.Mate.printspooler _printspooler = null;
    public com.ZenvoNor.Mate.s_smb _s_smb = null;
    public com.ZenvoNor.Mate.seacservice _seacservice = null;
    public com.ZenvoNor.Mate.settings _settings = null;
    public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
    public com.ZenvoNor.Mate.starter _starter = null;
    public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;

    public void _apricassetto() throws Exception {
        // Each command builds a fresh resumable sub and starts it with no prior result. The call
        // returns when the sub first pauses or ends, so a return here does not mean the printer
        // work has finished.
        new ResumableSub_ApriCassetto(this).resume(ba, null);
    }

    public void _chiusura(int mode) throws Exception {
        new ResumableSub_Chiusura(this, mode).resume(ba, null);
    }

    /**
     * Resets all per-instance state. The printer address becomes empty, the callback becomes a
     * placeholder object and logging is turned off.
     */
    public String _class_globals() throws Exception {
        _ipmisuratore = "";
        _mcallback = new Object();
        _viewconverter = new anywheresoftware.b4a.objects.ButtonWrapper();
        _logrt = false;
        _datiscontrinodigitale = new com.ZenvoNor.Mate.main_2._tiposcontrinodigitale();
        return "";
    }

    public void _epsonfpmate_annullascontrino(Object sender, long id) throws Exception {
        new ResumableSub_EpsonFpMate_AnnullaScontrino(this, sender, id).resume(ba, null);
    }

    public void _epsonfpmate_leggiscontrinoelettronico(Object sender, int first, int second) throws Exception {
        new ResumableSub_EpsonFPMate_LeggiScontrinoElettronico(this, sender, first, second).resume(ba, null);
    }

    public void _epsonfpmate_resoscontrino(Object sender, long id, ScrollViewWrapper scrollView) throws Exception {
        new ResumableSub_EpsonFpMate_ResoScontrino(this, sender, id, scrollView).resume(ba, null);
    }

    public void _epsonfpmate_ristampascontrinodart(long id) throws Exception {
        new ResumableSub_EpsonFPMate_RistampaScontrinoDaRT(this, id).resume(ba, null);
    }

    public void _epsonfpmate_stampacorrispettivononriscosso(long id) throws Exception {
        new ResumableSub_EpsonFPMate_StampaCorrispettivoNonRiscosso(this, id).resume(ba, null);
    }

    public void _epsonfpmate_stampafattura_nf(long id) throws Exception {
        new ResumableSub_EpsonFPMate_StampaFattura_NF(this, id).resume(ba, null);
    }

    public void _epsonfpmate_stampalinkscontrinodigitale(Object sender, String first, String second) throws Exception {
        new ResumableSub_EpsonFPMate_StampaLinkScontrinoDigitale(this, sender, first, second).resume(ba, null);
    }

    public void _epsonfpmate_stampamatrice(regutils reg, long id) throws Exception {
        new ResumableSub_EpsonFPMate_StampaMatrice(this, reg, id).resume(ba, null);
    }

    public void _epsonfpmate_stampapreconto(regutils reg, long id) throws Exception {
        new ResumableSub_EpsonFPMate_StampaPreconto(this, reg, id).resume(ba, null);
    }

    public void _epsonfpmate_stampascontrino(regutils reg, long id) throws Exception {
        new ResumableSub_EpsonFPMate_StampaScontrino(this, reg, id).resume(ba, null);
    }

    public void _epsonfpmate_stampascontrinocortesia(long id) throws Exception {
        new ResumableSub_EpsonFPMate_StampaScontrinoCortesia(this, id).resume(ba, null);
    }

    public void _epsonfpmate_stampascontrinodavendita(long id) throws Exception {
        new ResumableSub_EpsonFpMate_StampaScontrinoDaVendita(this, id).resume(ba, null);
    }

    public void _flusso() throws Exception {
        new ResumableSub_Flusso(this).resume(ba, null);
    }

    public String _initialize(BA _ba, String ip, Object callback, int logRt) throws Exception {
        // This must run before the assignments below, because it resets _ipmisuratore, _mcallback
        // and _logrt through class_globals. Swapping the order would wipe the values passed in.
        innerInitialize(_ba);
        _ipmisuratore = ip;
        _mcallback = callback;
        // Only exactly 1 enables logging. For example, 0, 2 and -1 all leave it off.
        _logrt = logRt == 1;
        return "";
    }

    public void _inviopagamentoapos(double amount) throws Exception {
        new ResumableSub_InvioPagamentoAPos(this, amount).resume(ba, null);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored for the sub being called. This method always answers SubNotFound,
        // so no sub is dispatched from here.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    public void _epsonfpmate_leggiscontrinoelettronico_completed(boolean success, Map result) throws Exception {}

    public void _epsonfpmate_stampalinkscontrinodigitale_completed() throws Exception {}

    public void _jobdone(httpjob job) throws Exception {}
}
