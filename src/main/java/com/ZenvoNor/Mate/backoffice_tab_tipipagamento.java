/*
 * Sets up a backoffice tab object for payment types whose only state is one panel wrapper.
 * _initialize calls innerInitialize, which builds the BA and runs class_globals. class_globals
 * creates the PanelWrapper but never initializes it or adds views to it. callSub answers every
 * name with SubNotFound.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class backoffice_tab_tipipagamento extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Method table shared by all instances. The first instance fills it and later instances reuse
     * it.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates the BA only while ba is null, then runs class_globals either through reflection in
     * shell mode or as a raised event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_tipipagamento");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", backoffice_tab_tipipagamento.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public Common __c = null;
    /**
     * Created in _class_globals but never initialized here.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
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

    /**
     * Gives the panel field a new wrapper. Any previous wrapper is dropped.
     */
    public String _class_globals() throws Exception {
        _panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
        return "";
    }

    /**
     * The only setup step is innerInitialize, so after this call the panel exists but is still
     * uninitialized.
     */
    public String _initialize(anywheresoftware.b4a.BA _ba) throws Exception {
        innerInitialize(_ba);
        return "";
    }

    /**
     * Stores the sender and reports every sub name as not found, since none are dispatched here.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
