package com.ZenvoNor.Mate;
import android.view.ViewGroup;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class backoffice_store extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    private static HashMap<String, Method> htSubs;

    public Common __c = null;
    public PanelWrapper _panelcontainer = null;
    public LabelWrapper _lbl_stato = null;
    public SpinnerWrapper _spn_stato = null;
    public HorizontalScrollViewWrapper _scroll_items = null;
    public ButtonWrapper _btn_carrello = null;
    public ButtonWrapper _lbl_carrelloitms = null;
    public PanelWrapper _panelanimation = null;
    public PanelWrapper _panelordine = null;
    public ButtonWrapper _btntornahome = null;
    public ScrollViewWrapper _scroll_riepordine = null;
    public LabelWrapper _lbl_titledes = null;
    public LabelWrapper _lbl_titledur = null;
    public LabelWrapper _lbl_titlepre = null;
    public LabelWrapper _lbl_richriv_des = null;
    public LabelWrapper _lbl_richriv_num = null;
    public PanelWrapper _btn_richriv_inv = null;
    public LabelWrapper _lbl_richriv_inv = null;
    public LabelWrapper _lbl_richriv_invimg = null;
    public PanelWrapper _btn_acquista = null;
    public LabelWrapper _lbl_acquista = null;
    public LabelWrapper _lbl_acquistaimg = null;
    public boolean _pagamentostripe = false;
    public List _lstcarrello = null;
    public SMTPWrapper _mail = null;
    public int _lasttop = 0;
    public ActivityWrapper _mactivity = null;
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
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_store");
            // The sub lookup table is static and is loaded only by the first instance.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", backoffice_store.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public String  _aggiornapulsantiaggiungirimuovi() throws Exception{
// With no item panels, limit is -1 and the loop does not run.
final int limit = _scroll_items.getPanel().getNumberOfViews() - 1;
for (int _i = 0; _i <= limit; _i++) {
final PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
        (ViewGroup) _scroll_items.getPanel().GetView(_i).getObject());
final ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
        (Button) _p.GetView(6).getObject());
long _iid = BA.ObjectToLongNumber(_p.getTag());
final SQL.CursorWrapper _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
        main_2._ssql.ExecQuery("SELECT DISTINCT Archivio_Moduli.* FROM Archivio_Moduli LEFT JOIN Tab_DispositiviApp ON Archivio_Moduli.IDdispositivo = Tab_DispositiviApp.IDDispSeriale AND Tab_DispositiviApp.IDPuntoVendita = "+BA.NumberToString(main_2._idpuntovendita)+" INNER JOIN Store_Prodotti ON Archivio_Moduli.Codice = Store_Prodotti.CodiceLicenzaMod WHERE Store_Prodotti.IDProdottoAcquistabile = "+BA.NumberToString(_iid)+" ORDER BY tipo DESC, Codice "));
boolean _installato;
boolean _rinnovabile;
// With no matching module, the product is treated as not installed and shows "AGGIUNGI" unless it
// is in the cart.
if (_c.getRowCount()==0) {
_installato = false;
_rinnovabile = false;
 }else {
// Only the first row is read, so the ORDER BY decides which module's expiry date is used when
// several match.
_c.setPosition(0);
String _scadenza = _c.GetString("scadenza");
try {
// This date format is set globally on DateTime and stays in effect after this method returns, so
// later DateTime parsing and formatting use yyyyMMdd.
DateTime.setDateFormat("yyyyMMdd");
long _dtscadenza = DateTime.DateParse(_scadenza);
long _now = DateTime.getNow();
// renewable only during the last 14 days before the expiry date
if (_now >= DateTime.Add(_dtscadenza, 0, 0, -14)) {
// Once the expiry moment has passed, the module is no longer renewable and the button falls
// through to "RIATTIVA".
_rinnovabile = DateTime.getNow() < _dtscadenza;
 }else {
_rinnovabile = false;
 }
} catch (Exception e) {
ba.setLastException(e);
// If the expiry date cannot be parsed, the module counts as renewable, so the button shows
// "RINNOVA ORA" rather than "RIATTIVA".
_rinnovabile = true;
}
_installato = true;
 };
_c.Close();
final int _color;
// Being in the cart takes precedence over the installed state, giving a red "RIMUOVI" button.
if (_lstcarrello.IndexOf((Object)(_iid))>-1) {
_btn.setText(BA.ObjectToCharSequence("RIMUOVI"));
_color = Colors.Red;
 }else {
_color = main_2._pri_theme_color;
if (_installato) {
if (!_rinnovabile) {
_btn.setText(BA.ObjectToCharSequence("RIATTIVA"));
 }else {
_btn.setText(BA.ObjectToCharSequence("RINNOVA ORA"));
 };
 }else {
_btn.setText(BA.ObjectToCharSequence("AGGIUNGI"));
 };
 };
final StateListDrawable _states = new StateListDrawable();
_states.Initialize();
final ColorDrawable _da_n = new ColorDrawable();
final ColorDrawable _da_p = new ColorDrawable();
// The normal and pressed backgrounds differ only in fill, using a 10dip corner radius and a 2dip
// border in the chosen color.
_da_n.Initialize2(Colors.RGB(240,240,240),Common.DipToCurrent(10),Common.DipToCurrent(2),_color);
_da_p.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent(10),Common.DipToCurrent(2),_color);
_states.AddState(android.R.attr.state_pressed,_da_p.getObject());
// The pressed state is added before the catch-all because a state list uses the first state that
// matches.
_states.AddCatchAllState(_da_n.getObject());
_btn.setBackground(_states.getObject());
}
return "";
}

public void  _btn_acquista_click() throws Exception{
// The click handler returns immediately, and the purchase flow continues whenever the resumable
// sub resumes.
ResumableSub_Btn_Acquista_Click rsub = new ResumableSub_Btn_Acquista_Click(this);
rsub.resume(ba, null);
}
}
