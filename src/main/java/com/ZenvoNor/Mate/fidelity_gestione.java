/*
 * Runs a modal overlay for one Archivio_Fidelity card. It shows the card code, lets the operator
 * link the card to a customer row in Anagrafica_EntitaContabili by searching or by entering a new
 * one, shows the balance reported by the server and performs top-ups. _initialize must run first:
 * it builds every view on a shadow panel added to the caller's activity, loads nations, the card
 * row and the payment types from main_2._ssql, and starts an empty search. The linked customer is
 * held in _id_cliente_fid and _device_cliente_fid, which the result handler, the new and change
 * buttons and the save flow all read or reset. Saving and top-up run as resumable state machines
 * that wait on dialogs, payment helpers, HTTP jobs and printing; every close path removes the
 * overlay and calls the caller's <event>_completed sub with the card ID.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fidelity_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance of this class. The first instance that initializes
     * loads it from the class's methods, and later instances reuse the cached table.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _panel_shadow = null;
    public PanelWrapper _panel_base = null;
    /**
     * _aobject is the caller that gets the <_eventname>_completed call on close and
     * RicaricaFidelity_Completed after a top-up send. _amodule is the activity the overlay is
     * added to, and it is also passed to the payment helpers.
     */
    public Object _aobject = null;
    public ActivityWrapper _amodule = null;
    /**
     * Archivio_Fidelity.ID of the card being managed; it keys every query, update and server
     * request in this class.
     */
    public long _idfidelity = 0L;
    public String _eventname = "";
    /**
     * Modalita of the card's type, read in _initialize. Only "S" and "A" show the balance and
     * top-up controls, and the value picks the unit shown after the balance: euro for "S", punti
     * for "A".
     */
    public String _tipofidelity = "";
    /**
     * Key of the linked customer, made of ID plus Device; every lookup matches both parts. 0 and
     * "" mean no customer, which makes the save flow insert a new row, while a non-zero pair makes
     * it update that row.
     */
    public long _id_cliente_fid = 0L;
    public String _device_cliente_fid = "";
    /**
     * One map per nation with keys "ID" and "Descrizione", added in the same order as the items of
     * _txt_nazione after its leading blank item. Lookups between the two always go by description
     * text, never by index.
     */
    public Map[] _map_nazioni = null;
    /**
     * Order amount passed to _initialize. -1 means no order, which skips the coverage check in the
     * top-up flow and shows a zero total; any value not above 0 hides the total and difference
     * labels.
     */
    public double _totaleordine = 0.0;
    public LabelWrapper _lbl_codicefidelity = null;
    public ImageViewWrapper _img_ricerca = null;
    public EditTextWrapper _txt_ricerca = null;
    public ButtonWrapper _btn_nuovo = null;
    public ScrollViewWrapper _scr_ricerca = null;
    public ButtonWrapper _btn_chiudi = null;
    public PanelWrapper _pnl_cliente = null;
    public LabelWrapper _lbl_inst = null;
    public LabelWrapper _lbl_cognome = null;
    public EditTextWrapper _txt_cognome = null;
    public LabelWrapper _lbl_nome = null;
    public EditTextWrapper _txt_nome = null;
    public LabelWrapper _lbl_indirizzo = null;
    public EditTextWrapper _txt_indirizzo = null;
    public LabelWrapper _lbl_cap = null;
    public EditTextWrapper _txt_cap = null;
    public LabelWrapper _lbl_citta = null;
    public EditTextWrapper _txt_citta = null;
    public LabelWrapper _lbl_provincia = null;
    public EditTextWrapper _txt_provincia = null;
    public LabelWrapper _lbl_telefono = null;
    public EditTextWrapper _txt_telefono = null;
    public LabelWrapper _lbl_nazione = null;
    public SpinnerWrapper _txt_nazione = null;
    public ButtonWrapper _btn_cambia = null;
    public ButtonWrapper _btn_salva = null;
    public LabelWrapper _txt_differenzaordine = null;
    public LabelWrapper _lbl_totaleordine = null;
    public LabelWrapper _lbl_saldo = null;
    public LabelWrapper _lbl_ricarica = null;
    public EditTextWrapper _txt_ricarica = null;
    public SpinnerWrapper _spn_pagamento = null;
    public ButtonWrapper _btn_ricarica = null;
    public ButtonWrapper _btn_aprimov = null;
    /**
     * Web view for the card's movements page. While it is visible, _btn_chiudi first hides it
     * instead of closing the overlay.
     */
    public WebViewWrapper _pnl_movimenti = null;
    /**
     * Payment helpers created unready by _class_globals; the top-up flow sets up the one chosen by
     * the payment type and main_2 settings only when that branch runs.
     */
    public automaticcash _autopayment = null;
    public view_cassaautomatica _viewpagattivo = null;
    public view_cassaautomatica _viewpagingenico = null;
    public cashmatic _paymentcashmatic = null;
    public ingenico _paymentingenico = null;
    public pagamico _paymentpagamico = null;
    public cashlogy _paymentcashlogy = null;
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

    /**
     * Runs once per instance from _initialize. Both branches below run _class_globals, which
     * replaces every view field with a new wrapper, so nothing may be stored in fields before this
     * call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.fidelity_gestione");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is called through reflection; otherwise it is raised as the
        // class_globals event. Either way it completes before _initialize continues.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", fidelity_gestione.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Click handler for the result cards built by the search state machine with the event name
     * BottAnagrafica. It reloads that customer by the ID and Device in the card's tag, switches
     * from the search list to the customer form, fills every field and the nation, and stores the
     * key for the save flow. The top-up button is left as it was; it becomes enabled only by
     * saving, or in _initialize when the card already has a customer.
     */
    public String _bottanagrafica_click() throws Exception {
        // The tag of the tapped result holds ID and Device of the customer
        Object[] _campi = (Object[]) ((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) Common.Sender(ba))).getTag();
        _btn_salva.setText(BA.ObjectToCharSequence("Salva ed associa"));
        // Reads the customer again instead of using the card text, so a row deleted after the
        // search ends in the message branch below. Tag index 0 is the numeric ID and index 1 the
        // Device text; both are placed into the query as they are.
        SQL.CursorWrapper _mcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT   Anagrafica_EntitaContabili.ID As IDCliente, Anagrafica_EntitaContabili.Device AS DeviceCliente, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Indirizzo, Anagrafica_EntitaContabili.Cap, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.Provincia, Anagrafica_EntitaContabili.Telefono, Anagrafica_EntitaContabili.IDNazione FROM         Anagrafica_EntitaContabili WHERE Anagrafica_EntitaContabili.ID = "
                + BA.ObjectToString(_campi[0]) + " AND Anagrafica_EntitaContabili.Device = '" + BA.ObjectToString(_campi[1])
                + "' "));
        // Only the first row is used; ID plus Device identifies one customer.
        if (_mcursor.getRowCount() != 0) {
            _mcursor.setPosition(0);
            // Hide the search and show the customer panel
            _img_ricerca.setVisible(false);
            _txt_ricerca.setVisible(false);
            _btn_nuovo.setVisible(false);
            _scr_ricerca.setVisible(false);
            _pnl_cliente.setVisible(true);
            // Each NULL column becomes an empty field, so no value from the customer shown before
            // stays in the form.
            if (_mcursor.GetString("Nome") != null) {
                _txt_nome.setText(BA.ObjectToCharSequence(_mcursor.GetString("Nome")));
            } else {
                _txt_nome.setText(BA.ObjectToCharSequence(""));
            }
            if (_mcursor.GetString("Cognome") != null) {
                _txt_cognome.setText(BA.ObjectToCharSequence(_mcursor.GetString("Cognome")));
            } else {
                _txt_cognome.setText(BA.ObjectToCharSequence(""));
            }
            if (_mcursor.GetString("Indirizzo") != null) {
                _txt_indirizzo.setText(BA.ObjectToCharSequence(_mcursor.GetString("Indirizzo")));
            } else {
                _txt_indirizzo.setText(BA.ObjectToCharSequence(""));
            }
            if (_mcursor.GetString("Cap") != null) {
                _txt_cap.setText(BA.ObjectToCharSequence(_mcursor.GetString("Cap")));
            } else {
                _txt_cap.setText(BA.ObjectToCharSequence(""));
            }
            if (_mcursor.GetString("Citta") != null) {
                _txt_citta.setText(BA.ObjectToCharSequence(_mcursor.GetString("Citta")));
            } else {
                _txt_citta.setText(BA.ObjectToCharSequence(""));
            }
            if (_mcursor.GetString("Provincia") != null) {
                _txt_provincia.setText(BA.ObjectToCharSequence(_mcursor.GetString("Provincia")));
            } else {
                _txt_provincia.setText(BA.ObjectToCharSequence(""));
            }
            if (_mcursor.GetString("Telefono") != null) {
                _txt_telefono.setText(BA.ObjectToCharSequence(_mcursor.GetString("Telefono")));
            } else {
                _txt_telefono.setText(BA.ObjectToCharSequence(""));
            }
            // Selects the spinner item of the customer's nation. The map holds IDs put as Long
            // from GetLong, and the cursor value is boxed to Long too, so equals compares values.
            // Example: IDNazione 5 with map entry 3 holding ID 5 selects the first item with that
            // entry's description, index 4 when descriptions are unique, since index 0 is the
            // blank item. With no match the spinner keeps its previous selection.
            int limit = _map_nazioni.length - 1;
            for (int _i = 0; _i <= limit; _i++) {
                if (_map_nazioni[_i].Get("ID").equals(_mcursor.GetLong("IDNazione"))) {
                    _txt_nazione.setSelectedIndex(_txt_nazione.IndexOf(BA.ObjectToString(_map_nazioni[_i].Get("Descrizione"))));
                    break;
                }
            }
            // From here on the save flow takes its update branch for this customer instead of
            // inserting a new row.
            _id_cliente_fid = _mcursor.GetLong("IDCliente");
            _device_cliente_fid = _mcursor.GetString("DeviceCliente");
            Common.LogImpl("4160628811", "ID Cliente per fid " + BA.NumberToString(_id_cliente_fid), 0);
            Common.LogImpl("4160628812", "DEV Cliente per fid " + _device_cliente_fid, 0);
        } else {
            // Reached when the customer was deleted after the list was built; the form stays
            // hidden and the stored key keeps its previous value.
            Common.MsgboxAsync(BA.ObjectToCharSequence("Cliente non pi\u00f9 disponibile"),
                    BA.ObjectToCharSequence(main_2._applicationname), ba);
        }
        _mcursor.Close();
        // Runs after both branches, so the keyboard opened by the search field is dismissed either
        // way.
        utils._chiuditastiera(ba);
        return "";
    }

    /**
     * Opens the movements page over the form and totals. Both action buttons are hidden while the
     * page shows; _btn_chiudi_click restores them and decides _btn_ricarica's visibility by
     * _tipofidelity again. The address is built by main_2._indirizzocloud from the company ID and
     * this card's ID.
     */
    public String _btn_aprimov_click() throws Exception {
        _img_ricerca.setVisible(false);
        _btn_nuovo.setVisible(false);
        _pnl_movimenti.setVisible(true);
        // Brought to the front because it overlaps the totals column and the form, which were
        // added earlier.
        _pnl_movimenti.BringToFront();
        _btn_ricarica.setVisible(false);
        _btn_aprimov.setVisible(false);
        _pnl_movimenti.setJavaScriptEnabled(true);
        _pnl_movimenti.LoadUrl(main_2._indirizzocloud("http://203.0.113.10/movimenti.wgx?Usr=GM&Ico=" + main_2._company_id + "&Ifc="
                + BA.NumberToString(_idfidelity)));
        return "";
    }

    /**
     * Unlinks the customer in memory only and returns to the search list; the card row keeps its
     * old IDCliente until a later save writes another one. Top-up is disabled because no customer
     * is chosen. The form fields keep their text until _btn_nuovo_click or _bottanagrafica_click
     * overwrite it.
     */
    public String _btn_cambia_click() throws Exception {
        _btn_ricarica.setEnabled(false);
        _id_cliente_fid = 0L;
        _device_cliente_fid = "";
        _img_ricerca.setVisible(true);
        _txt_ricerca.setVisible(true);
        _btn_nuovo.setVisible(true);
        _scr_ricerca.setVisible(true);
        _pnl_cliente.setVisible(false);
        return "";
    }

    /**
     * Two-step close: the first tap hides an open movements page and restores the buttons, a tap
     * with no page open closes the whole overlay through _panel_shadow_click.
     */
    public String _btn_chiudi_click() throws Exception {
        if (_pnl_movimenti.getVisible()) {
            _pnl_movimenti.setVisible(false);
            _btn_aprimov.setVisible(true);
            // Same rule as in _initialize: only Modalita "S" or "A" offers a top-up. The null and
            // empty checks come first, so a card type without Modalita hides the button instead of
            // failing on equals.
            if (_tipofidelity != null && !_tipofidelity.equals("")
                    && (_tipofidelity.equals("S") || _tipofidelity.equals("A"))) {
                _btn_ricarica.setVisible(true);
            } else {
                _btn_ricarica.setVisible(false);
            }
        } else {
            _panel_shadow_click();
        }
        return "";
    }

    /**
     * Shows an empty form for a new customer. Clearing the key pair is what makes the save flow
     * insert a new Anagrafica_EntitaContabili row; top-up stays disabled until that save.
     */
    public String _btn_nuovo_click() throws Exception {
        _btn_ricarica.setEnabled(false);
        _id_cliente_fid = 0L;
        _device_cliente_fid = "";
        _img_ricerca.setVisible(false);
        _txt_ricerca.setVisible(false);
        _btn_nuovo.setVisible(false);
        _scr_ricerca.setVisible(false);
        _pnl_cliente.setVisible(true);
        _txt_nome.setText(BA.ObjectToCharSequence(""));
        _txt_cognome.setText(BA.ObjectToCharSequence(""));
        _txt_indirizzo.setText(BA.ObjectToCharSequence(""));
        _txt_cap.setText(BA.ObjectToCharSequence(""));
        _txt_citta.setText(BA.ObjectToCharSequence(""));
        _txt_provincia.setText(BA.ObjectToCharSequence(""));
        _txt_telefono.setText(BA.ObjectToCharSequence(""));
        // The default nation is picked by its description text, the same way _initialize sets it.
        _txt_nazione.setSelectedIndex(_txt_nazione.IndexOf("Italy"));
        _btn_salva.setText(BA.ObjectToCharSequence("Salva nuovo ed associa"));
        return "";
    }

    /**
     * Starts the top-up state machine. It runs until its first wait, the confirmation dialog, and
     * then returns here, so this handler ends long before the top-up does.
     */
    public void _btn_ricarica_click() throws Exception {
        ResumableSub_Btn_Ricarica_Click rsub = new ResumableSub_Btn_Ricarica_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * Starts the save state machine, which returns here once it waits for the cloud sync; the
     * toast appears later, when that wait ends.
     */
    public void _btn_salva_click() throws Exception {
        ResumableSub_Btn_Salva_Click rsub = new ResumableSub_Btn_Salva_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * Completion callback from _paymentcashmatic. The view always gets the transaction message.
     * The top-up flow, waiting for viewpagattivo_completato, is resumed from here only on success
     * with an empty message; otherwise only _view_cassaautomatica_conferma resumes it.
     * CallSubDelayed3 queues the call, so the flow resumes after this callback returns.
     */
    public String _cashmatic_transazionecompletata(boolean _successo, double _valore) throws Exception {
        if (_viewpagattivo.IsInitialized()) {
            _viewpagattivo._impostacompletato(_paymentcashmatic._messaggiotransazione);
        }
        if (_successo && _paymentcashmatic._messaggiotransazione.trim().equals("")) {
            Common.CallSubDelayed3(ba, this, "ViewPagAttivo_completato", _successo, _valore);
        }
        return "";
    }

    /**
     * Progress callback from _paymentcashmatic: the required, poured and disbursed amounts reach
     * the view only when all three are numeric, so one missing or non-numeric key skips the whole
     * update. Example: required 20, poured 25, disbursed 5 are passed on unchanged.
     */
    public String _cashmatic_transazionevalori(Map _collmap) throws Exception {
        if (_viewpagattivo.IsInitialized() && Common.IsNumber(BA.ObjectToString(_collmap.Get("required")))
                && Common.IsNumber(BA.ObjectToString(_collmap.Get("poured")))
                && Common.IsNumber(BA.ObjectToString(_collmap.Get("disbursed")))) {
            _viewpagattivo._impostavalori(BA.ObjectToNumber(_collmap.Get("required")),
                    BA.ObjectToNumber(_collmap.Get("poured")), BA.ObjectToNumber(_collmap.Get("disbursed")));
        }
        return "";
    }

    /**
     * Called through innerInitialize. Creates unready wrappers for every view and helper and
     * resets the card and customer state; the views get real Android views only in _initialize.
     * _map_nazioni starts as an empty array, so the loop after it adds nothing.
     */
    public String _class_globals() throws Exception {
        _panel_shadow = new PanelWrapper();
        _panel_base = new PanelWrapper();
        _aobject = new Object();
        _amodule = new ActivityWrapper();
        _idfidelity = 0L;
        _eventname = "";
        _tipofidelity = "";
        _id_cliente_fid = 0L;
        _device_cliente_fid = "";
        _map_nazioni = new Map[0];
        for (int i0 = 0; i0 < _map_nazioni.length; i0++) {
            _map_nazioni[i0] = new Map();
        }
        _totaleordine = 0.0;
        _lbl_codicefidelity = new LabelWrapper();
        _img_ricerca = new ImageViewWrapper();
        _txt_ricerca = new EditTextWrapper();
        _btn_nuovo = new ButtonWrapper();
        _scr_ricerca = new ScrollViewWrapper();
        _btn_chiudi = new ButtonWrapper();
        _pnl_cliente = new PanelWrapper();
        _lbl_inst = new LabelWrapper();
        _lbl_cognome = new LabelWrapper();
        _txt_cognome = new EditTextWrapper();
        _lbl_nome = new LabelWrapper();
        _txt_nome = new EditTextWrapper();
        _lbl_indirizzo = new LabelWrapper();
        _txt_indirizzo = new EditTextWrapper();
        _lbl_cap = new LabelWrapper();
        _txt_cap = new EditTextWrapper();
        _lbl_citta = new LabelWrapper();
        _txt_citta = new EditTextWrapper();
        _lbl_provincia = new LabelWrapper();
        _txt_provincia = new EditTextWrapper();
        _lbl_telefono = new LabelWrapper();
        _txt_telefono = new EditTextWrapper();
        _lbl_nazione = new LabelWrapper();
        _txt_nazione = new SpinnerWrapper();
        _btn_cambia = new ButtonWrapper();
        _btn_salva = new ButtonWrapper();
        _txt_differenzaordine = new LabelWrapper();
        _lbl_totaleordine = new LabelWrapper();
        _lbl_saldo = new LabelWrapper();
        _lbl_ricarica = new LabelWrapper();
        _txt_ricarica = new EditTextWrapper();
        _spn_pagamento = new SpinnerWrapper();
        _btn_ricarica = new ButtonWrapper();
        _btn_aprimov = new ButtonWrapper();
        _pnl_movimenti = new WebViewWrapper();
        _autopayment = new automaticcash();
        _viewpagattivo = new view_cassaautomatica();
        _viewpagingenico = new view_cassaautomatica();
        _paymentcashmatic = new cashmatic();
        _paymentingenico = new ingenico();
        _paymentpagamico = new pagamico();
        _paymentcashlogy = new cashlogy();
        return "";
    }

    /**
     * Closing by name from other modules, the CLOSE entry in callSub, takes the same path as
     * tapping outside the dialog.
     */
    public String _close() throws Exception {
        _panel_shadow_click();
        return "";
    }

    /**
     * Builds the overlay for card _fidelityselez over _ctrl. _totaleordine1 is -1 when there is no
     * order; _totaleordineincassato, the amount already paid, is used only for the difference
     * label and is not kept.
     */
    public String _initialize(BA _ba, Object _mycaller, ActivityWrapper _ctrl, String _event, long _fidelityselez,
            double _totaleordine1, double _totaleordineincassato) throws Exception {
        // Must come first: it runs _class_globals, which would replace any field assigned before
        // this line.
        innerInitialize(_ba);
        _aobject = _mycaller;
        _amodule = _ctrl;
        _idfidelity = _fidelityselez;
        _eventname = _event;
        _totaleordine = _totaleordine1;

        // The shadow's event name makes a tap on the dimmed area call _panel_shadow_click and
        // close the overlay; Panel_Base routes to the empty _panel_base_click.
        _panel_shadow.Initialize(ba, "Panel_Shadow");
        _panel_base.Initialize(ba, "Panel_Base");
        // The shadow covers the caller's whole activity, so its size is the reference for the
        // dialog below.
        _ctrl.AddView(_panel_shadow.getObject(), 0, 0, _ctrl.getWidth(), _ctrl.getHeight());
        // Centers the white panel with fixed margins. Example: a 1280 × 800 px shadow at 1 px per
        // dip gives left (1280 − 980) / 2 = 150, top (800 − 600) / 2 = 100, width 980 and height
        // 600, so 150 dip on each side and 100 dip above and below.
        _panel_shadow.AddView(_panel_base.getObject(),
                (int) ((_panel_shadow.getWidth() - (_panel_shadow.getWidth() - Common.DipToCurrent(300))) / 2.0),
                (int) ((_panel_shadow.getHeight() - (_panel_shadow.getHeight() - Common.DipToCurrent(200))) / 2.0),
                _panel_shadow.getWidth() - Common.DipToCurrent(300),
                _panel_shadow.getHeight() - Common.DipToCurrent(200));
        // Black with alpha 100 of 255, so the caller's screen stays visible behind the dialog.
        _panel_shadow.setColor(Colors.ARGB(100, 0, 0, 0));
        _panel_base.setColor(Colors.White);
        _panel_shadow.BringToFront();

        _lbl_codicefidelity.Initialize(ba, "");
        _img_ricerca.Initialize(ba, "");
        // Views initialized with an empty event name raise no events; named ones route to subs
        // such as _txt_ricerca_textchanged, _btn_nuovo_click and the _txt_*_textchanged filters
        // further down.
        _txt_ricerca.Initialize(ba, "Txt_Ricerca");
        _btn_nuovo.Initialize(ba, "Btn_Nuovo");
        _scr_ricerca.Initialize(ba, 0);
        _pnl_cliente.Initialize(ba, "");
        _lbl_inst.Initialize(ba, "");
        _lbl_cognome.Initialize(ba, "");
        _txt_cognome.Initialize(ba, "Txt_Cognome");
        _lbl_nome.Initialize(ba, "");
        _txt_nome.Initialize(ba, "Txt_Nome");
        _lbl_indirizzo.Initialize(ba, "");
        _txt_indirizzo.Initialize(ba, "Txt_Indirizzo");
        _lbl_cap.Initialize(ba, "");
        _txt_cap.Initialize(ba, "Txt_Cap");
        _lbl_citta.Initialize(ba, "");
        _txt_citta.Initialize(ba, "Txt_Citta");
        _lbl_provincia.Initialize(ba, "");
        _txt_provincia.Initialize(ba, "Txt_Provincia");
        _lbl_telefono.Initialize(ba, "");
        _txt_telefono.Initialize(ba, "Txt_Telefono");
        _lbl_nazione.Initialize(ba, "");
        _txt_nazione.Initialize(ba, "");
        _btn_cambia.Initialize(ba, "Btn_Cambia");
        _btn_salva.Initialize(ba, "Btn_Salva");
        _lbl_totaleordine.Initialize(ba, "Lbl_TotaleOrdine");
        _txt_differenzaordine.Initialize(ba, "Txt_DifferenzaOrdine");
        _lbl_saldo.Initialize(ba, "Lbl_Saldo");
        _lbl_ricarica.Initialize(ba, "");
        _txt_ricarica.Initialize(ba, "Txt_Ricarica");
        _spn_pagamento.Initialize(ba, "Txt_Ricarica");
        _btn_ricarica.Initialize(ba, "Btn_Ricarica");
        _btn_aprimov.Initialize(ba, "Btn_ApriMov");
        _pnl_movimenti.Initialize(ba, "Pnl_Movimenti");

        // Caption texts are translated by utils._traduciparole for main_2._linguamate. The same
        // captions are set again after the layout below, and those later texts are the ones shown.
        _lbl_cognome.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Cognome", main_2._linguamate)));
        _lbl_nome.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Nome", main_2._linguamate)));
        _lbl_indirizzo.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Indirizzo", main_2._linguamate)));
        _lbl_cap.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "CAP", main_2._linguamate)));
        _lbl_citta.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Citt\u00e0", main_2._linguamate)));
        _lbl_provincia.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Provincia", main_2._linguamate)));
        _lbl_telefono.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Telefono", main_2._linguamate)));
        _lbl_nazione.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Nazione", main_2._linguamate)));
        _lbl_ricarica.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Ricarica fidelity", main_2._linguamate)));
        // The hint shows 0 in the category theme color until the operator types an amount.
        _txt_ricarica.setHint("0");
        _txt_ricarica.setHintColor(main_2._cat_theme_color);
        _btn_ricarica.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Procedi", main_2._linguamate)));
        _lbl_cognome.setTextColor(main_2._pri_theme_color);
        _lbl_nome.setTextColor(main_2._pri_theme_color);
        _lbl_indirizzo.setTextColor(main_2._pri_theme_color);
        _lbl_cap.setTextColor(main_2._pri_theme_color);
        _lbl_citta.setTextColor(main_2._pri_theme_color);
        _lbl_provincia.setTextColor(main_2._pri_theme_color);
        _lbl_telefono.setTextColor(main_2._pri_theme_color);
        _lbl_nazione.setTextColor(main_2._pri_theme_color);
        // Each caption is centered at the top of its own box; the layout later lays every caption
        // over the top half of its field, so with the 3 dip top padding it reads as a title inside
        // the field border.
        _lbl_cognome.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.TOP));
        _lbl_nome.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.TOP));
        _lbl_indirizzo.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.TOP));
        _lbl_cap.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.TOP));
        _lbl_citta.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.TOP));
        _lbl_provincia.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.TOP));
        _lbl_telefono.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.TOP));
        _lbl_nazione.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.TOP));
        _lbl_cognome.setPadding(new int[]{0, Common.DipToCurrent(3), 0, 0});
        _lbl_nome.setPadding(new int[]{0, Common.DipToCurrent(3), 0, 0});
        _lbl_indirizzo.setPadding(new int[]{0, Common.DipToCurrent(3), 0, 0});
        _lbl_cap.setPadding(new int[]{0, Common.DipToCurrent(3), 0, 0});
        _lbl_citta.setPadding(new int[]{0, Common.DipToCurrent(3), 0, 0});
        _lbl_provincia.setPadding(new int[]{0, Common.DipToCurrent(3), 0, 0});
        _lbl_telefono.setPadding(new int[]{0, Common.DipToCurrent(3), 0, 0});
        _lbl_nazione.setPadding(new int[]{0, Common.DipToCurrent(3), 0, 0});
        _txt_cognome.setSingleLine(true);
        _txt_nome.setSingleLine(true);
        _txt_indirizzo.setSingleLine(true);
        _txt_cap.setSingleLine(true);
        _txt_citta.setSingleLine(true);
        _txt_provincia.setSingleLine(true);
        _txt_telefono.setSingleLine(true);

        // Search area on the left half
        int _rowheight = Common.DipToCurrent(50);
        // Row 0 of the base panel holds the card code across the full width; the search row is row
        // 1 and the list starts at row 2.
        _panel_base.AddView(_lbl_codicefidelity.getObject(), 0, 0, _panel_base.getWidth(), _rowheight);
        _panel_base.AddView(_img_ricerca.getObject(), Common.DipToCurrent(10), _rowheight, _rowheight, _rowheight);
        // The search field fills the left half between the icon and the new-customer button.
        // Example with a 980 px base and 50 px rows: it starts at 10 + 50 = 60, is 490 − 20 − 100
        // = 370 wide, and _btn_nuovo follows at 430.
        _panel_base.AddView(_txt_ricerca.getObject(), _img_ricerca.getLeft() + _img_ricerca.getWidth(), _rowheight,
                (int) (_panel_base.getWidth() / 2.0 - Common.DipToCurrent(20) - _rowheight * 2), _rowheight);
        _panel_base.AddView(_btn_nuovo.getObject(), _txt_ricerca.getLeft() + _txt_ricerca.getWidth(), _rowheight,
                _rowheight, _rowheight);
        // Results list under the search row in the same left half, reaching the bottom of the base
        // panel; with a 600 px base it starts at 100 and is 500 tall.
        _panel_base.AddView(_scr_ricerca.getObject(), Common.DipToCurrent(10), _rowheight * 2,
                (int) (_panel_base.getWidth() / 2.0 - Common.DipToCurrent(20)), _panel_base.getHeight() - _rowheight * 2);
        _scr_ricerca.setColor(main_2._cat_theme_color);

        _btn_chiudi.Initialize(ba, "Btn_Chiudi");
        // Close button in the top-right corner of the base panel, one row square, drawn as a glyph
        // of the FontAwesome typeface on a transparent background.
        _panel_base.AddView(_btn_chiudi.getObject(), _panel_base.getWidth() - _rowheight, 0, _rowheight, _rowheight);
        _btn_chiudi.setColor(Colors.Transparent);
        _btn_chiudi.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xF00D))));
        _btn_chiudi.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _btn_chiudi.setTextColor(Colors.RGB(100, 100, 100));
        _btn_chiudi.setTextSize(45.0F);
        _btn_chiudi.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _btn_chiudi.setPadding(new int[]{0, 0, 0, 0});

        _txt_ricerca.setForceDoneButton(true);
        _txt_ricerca.setSingleLine(true);
        _txt_ricerca.setTextColor(Colors.Black);
        // Icons come from the assets folder, resized to the row height with their aspect ratio
        // kept.
        _img_ricerca.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(), "cerca.png", _rowheight,
                _rowheight, true).getObject());
        _btn_nuovo.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(), "link_off.png", _rowheight,
                _rowheight, true).getObject());
        // Large centered title; its text is set from the card row further down, and stays empty
        // when the card ID matches no row.
        _lbl_codicefidelity.setTextSize(30.0F);
        _lbl_codicefidelity.setTextColor(Colors.Black);
        _lbl_codicefidelity.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _lbl_inst.setTextColor(Colors.Black);
        _lbl_inst.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _lbl_inst.setTextSize(22.0F);
        _lbl_inst.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Fidelity associata a", main_2._linguamate)));
        _lbl_cognome.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Cognome", main_2._linguamate)));
        _lbl_nome.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Nome", main_2._linguamate)));
        _lbl_indirizzo.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Indirizzo", main_2._linguamate)));
        _lbl_cap.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "CAP", main_2._linguamate)));
        _lbl_citta.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Citta", main_2._linguamate)));
        _lbl_provincia.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Provincia", main_2._linguamate)));
        _lbl_telefono.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Telefono", main_2._linguamate)));
        _lbl_nazione.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Nazione", main_2._linguamate)));
        _btn_cambia.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Cambia cliente", main_2._linguamate)));
        _btn_salva.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Salva ed associa", main_2._linguamate)));
        _panel_base.setColor(Colors.White);

        // Customer data panel on the left half, six rows
        _panel_base.AddView(_pnl_cliente.getObject(), 0, _rowheight, (int) (_panel_base.getWidth() / 2.0),
                _panel_base.getHeight() - _rowheight);
        int _padicontop = Common.DipToCurrent(10);
        // Example: a 550 px form gives rows of 91 px (550 / 6 truncated) and fields 71 px high at
        // 1 px per dip.
        int _altezzariga = (int) (_pnl_cliente.getHeight() / 6.0);
        int _altezzacampo = _altezzariga - _padicontop * 2;
        // Row 0 is the instruction caption, rows 1 to 4 hold the fields in pairs and row 5 the two
        // buttons.
        _pnl_cliente.AddView(_lbl_inst.getObject(), 0, 0, _pnl_cliente.getWidth(), _altezzariga);
        // Surname and name split the form in halves. Example with a 490 px form: surname at 10,
        // 225 wide; name at 245 + 5 = 250, 225 wide.
        _pnl_cliente.AddView(_txt_cognome.getObject(), _padicontop, _altezzariga,
                (int) (_pnl_cliente.getWidth() / 2.0 - _padicontop * 2), _altezzacampo);
        _pnl_cliente.AddView(_lbl_cognome.getObject(), _txt_cognome.getLeft(), _txt_cognome.getTop(),
                _txt_cognome.getWidth(), (int) (_txt_cognome.getHeight() / 2.0));
        _pnl_cliente.AddView(_txt_nome.getObject(), (int) (_pnl_cliente.getWidth() / 2.0 + _padicontop / 2.0),
                _altezzariga, (int) (_pnl_cliente.getWidth() / 2.0 - _padicontop * 2), _altezzacampo);
        _pnl_cliente.AddView(_lbl_nome.getObject(), _txt_nome.getLeft(), _txt_nome.getTop(), _txt_nome.getWidth(),
                (int) (_txt_nome.getHeight() / 2.0));
        // Address, city and phone take two thirds, CAP, province and nation the last third.
        // Example with 490 px: address at 10, 316 wide (326.67 − 10 truncated); CAP at 336, 143
        // wide.
        _pnl_cliente.AddView(_txt_indirizzo.getObject(), _padicontop, _altezzariga * 2,
                (int) (_pnl_cliente.getWidth() / 3.0 * 2.0 - _padicontop), _altezzacampo);
        _pnl_cliente.AddView(_lbl_indirizzo.getObject(), _txt_indirizzo.getLeft(), _txt_indirizzo.getTop(),
                _txt_indirizzo.getWidth(), (int) (_txt_indirizzo.getHeight() / 2.0));
        _pnl_cliente.AddView(_txt_cap.getObject(), (int) (_pnl_cliente.getWidth() / 3.0 * 2.0 + _padicontop),
                _altezzariga * 2, (int) (_pnl_cliente.getWidth() / 3.0 - _padicontop * 2), _altezzacampo);
        _pnl_cliente.AddView(_lbl_cap.getObject(), _txt_cap.getLeft(), _txt_cap.getTop(), _txt_cap.getWidth(),
                (int) (_txt_cap.getHeight() / 2.0));
        _pnl_cliente.AddView(_txt_citta.getObject(), _padicontop, _altezzariga * 3,
                (int) (_pnl_cliente.getWidth() / 3.0 * 2.0 - _padicontop), _altezzacampo);
        _pnl_cliente.AddView(_lbl_citta.getObject(), _txt_citta.getLeft(), _txt_citta.getTop(), _txt_citta.getWidth(),
                (int) (_txt_citta.getHeight() / 2.0));
        _pnl_cliente.AddView(_txt_provincia.getObject(), (int) (_pnl_cliente.getWidth() / 3.0 * 2.0 + _padicontop),
                _altezzariga * 3, (int) (_pnl_cliente.getWidth() / 3.0 - _padicontop * 2), _altezzacampo);
        _pnl_cliente.AddView(_lbl_provincia.getObject(), _txt_provincia.getLeft(), _txt_provincia.getTop(),
                _txt_provincia.getWidth(), (int) (_txt_provincia.getHeight() / 2.0));
        _pnl_cliente.AddView(_txt_telefono.getObject(), _padicontop, _altezzariga * 4,
                (int) (_pnl_cliente.getWidth() / 3.0 * 2.0 - _padicontop), _altezzacampo);
        _pnl_cliente.AddView(_lbl_telefono.getObject(), _txt_telefono.getLeft(), _txt_telefono.getTop(),
                _txt_telefono.getWidth(), _txt_telefono.getHeight());
        _pnl_cliente.AddView(_txt_nazione.getObject(), (int) (_pnl_cliente.getWidth() / 3.0 * 2.0 + _padicontop),
                _altezzariga * 4, (int) (_pnl_cliente.getWidth() / 3.0 - _padicontop * 2), _altezzacampo);
        _pnl_cliente.AddView(_lbl_nazione.getObject(), _txt_nazione.getLeft(), _txt_nazione.getTop(),
                _txt_nazione.getWidth(), (int) (_txt_nazione.getHeight() / 2.0));
        // Change-customer button on the left and save button on the right of the last row, each a
        // third of the form wide. Example with 490 px: change at 20, save at 490 − 163.33 − 20 =
        // 306, both 163 wide.
        _pnl_cliente.AddView(_btn_cambia.getObject(), _padicontop * 2, _altezzariga * 5,
                (int) (_pnl_cliente.getWidth() / 3.0), _altezzacampo);
        _pnl_cliente.AddView(_btn_salva.getObject(),
                (int) (_pnl_cliente.getWidth() - _pnl_cliente.getWidth() / 3.0 - _padicontop * 2), _altezzariga * 5,
                (int) (_pnl_cliente.getWidth() / 3.0), _altezzacampo);

        // Totals and top-up column on the right half
        int _conttotaledif = (int) (_panel_base.getWidth() / 5.0);
        double _altcont = _altezzariga;
        double _metacont = _conttotaledif / 2.0;
        int _larghezzatotali = (int) (_conttotaledif + _metacont);
        int _sinistra = (int) (_panel_base.getWidth() / 2.0 + _panel_base.getWidth() / 4.0 - _metacont);
        _panel_base.AddView(_lbl_totaleordine.getObject(), _sinistra, (int) _altcont, _larghezzatotali, _altezzacampo);
        // Stacks the column in form rows. With 91 px rows: total at 91, difference at 182 with
        // height 45.5 − 2 truncated to 43, balance at 227, top-up caption at 318, amount field and
        // payment spinner at 409.
        double _top = _altcont + _altcont;
        double _metaalt = _altcont / 2.0;
        _panel_base.AddView(_txt_differenzaordine.getObject(), _sinistra, (int) _top, _larghezzatotali,
                (int) (_metaalt - 2.0));
        _top = _top + _metaalt;
        _panel_base.AddView(_lbl_saldo.getObject(), _sinistra, (int) _top, _larghezzatotali, _altezzacampo);
        _top = _top + _altcont;
        _panel_base.AddView(_lbl_ricarica.getObject(), _sinistra, (int) _top, _conttotaledif, _altezzacampo);
        _panel_base.AddView(_txt_ricarica.getObject(), _sinistra, (int) (_top + _altcont), _conttotaledif,
                _altezzacampo);
        // The payment spinner sits right of the amount field, 10 dip apart, with the same width.
        _panel_base.AddView(_spn_pagamento.getObject(),
                _txt_ricarica.getLeft() + _txt_ricarica.getWidth() + Common.DipToCurrent(10), _txt_ricarica.getTop(),
                _conttotaledif, _altezzacampo);
        styleview _styleview = new styleview();
        _styleview._initialize(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _spn_pagamento.getObject()));
        _styleview._edit_changeunderlinecolor(main_2._pri_theme_color);
        // Placed in base-panel coordinates on the level of the form's last row: five rows plus the
        // 50 dip of row 0, e.g. 5 × 91 + 50 = 505.
        _panel_base.AddView(_btn_ricarica.getObject(), _sinistra, _altezzariga * 5 + _rowheight, _conttotaledif,
                _altezzacampo);
        // Movements button: a 50 dip square 10 dip from the base panel's bottom-right corner.
        _panel_base.AddView(_btn_aprimov.getObject(),
                _panel_base.getWidth() - Common.DipToCurrent(50) - Common.DipToCurrent(10),
                _panel_base.getHeight() - Common.DipToCurrent(50) - Common.DipToCurrent(10), Common.DipToCurrent(50),
                Common.DipToCurrent(50));
        // _lbl_inst's position is relative to _pnl_cliente, so the page starts one form row (91 px
        // in the example) below the base panel's top and covers the rest of the panel at full
        // width, totals included. It starts hidden.
        _panel_base.AddView(_pnl_movimenti.getObject(), 0, _lbl_inst.getTop() + _lbl_inst.getHeight(),
                _panel_base.getWidth(), _panel_base.getHeight() - (_lbl_inst.getTop() + _lbl_inst.getHeight()));
        _pnl_movimenti.setVisible(false);

        _btn_aprimov.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), "movimenti.png").getObject());
        _btn_aprimov.setGravity(Gravity.CENTER);

        _txt_cognome.setTextColor(Colors.Black);
        _txt_nome.setTextColor(Colors.Black);
        _txt_indirizzo.setTextColor(Colors.Black);
        _txt_cap.setTextColor(Colors.Black);
        _txt_citta.setTextColor(Colors.Black);
        _txt_provincia.setTextColor(Colors.Black);
        _txt_telefono.setTextColor(Colors.Black);
        _txt_nazione.setTextColor(Colors.Black);

        // CAP and phone fields get restricted keyboard input types; the CAP length is also limited
        // in _txt_cap_textchanged.
        _txt_cap.setInputType(2);
        _txt_telefono.setInputType(3);

        // Load the countries into the spinner
        SQL.CursorWrapper _nazcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT IDTab, Descrizione FROM Tab_Nazioni_Descrizioni"));
        // Resizes the map array to one entry per nation row. The spinner gets a blank first item
        // so no nation can be selected, which the save flow turns into IDNazione 0.
        _map_nazioni = utils._redimarray_map(ba, _nazcursor.getRowCount(), _map_nazioni);
        _txt_nazione.Clear();
        _txt_nazione.Add("");
        int limitNaz = _nazcursor.getRowCount() - 1;
        for (int _i = 0; _i <= limitNaz; _i++) {
            _nazcursor.setPosition(_i);
            _map_nazioni[_i].Initialize();
            _map_nazioni[_i].Put("ID", _nazcursor.GetLong("IDTab"));
            _map_nazioni[_i].Put("Descrizione", _nazcursor.GetString("Descrizione"));
            // Spinner items follow the cursor order, the same order as the map entries.
            _txt_nazione.Add(_nazcursor.GetString("Descrizione"));
        }
        _nazcursor.Close();
        // Default selection by text; a card that already has a customer replaces it further down.
        _txt_nazione.setSelectedIndex(_txt_nazione.IndexOf("Italy"));

        ColorDrawable _cdcfs = new ColorDrawable();
        // Each text field gets a white box with 5 dip corner radius and a 1 dip black border; the
        // drawable wrapper is initialized again before each assignment.
        _cdcfs.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(1), Colors.Black);
        _txt_cognome.setBackground(_cdcfs.getObject());
        _cdcfs.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(1), Colors.Black);
        _txt_nome.setBackground(_cdcfs.getObject());
        _cdcfs.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(1), Colors.Black);
        _txt_indirizzo.setBackground(_cdcfs.getObject());
        _cdcfs.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(1), Colors.Black);
        _txt_cap.setBackground(_cdcfs.getObject());
        _cdcfs.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(1), Colors.Black);
        _txt_citta.setBackground(_cdcfs.getObject());
        _cdcfs.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(1), Colors.Black);
        _txt_provincia.setBackground(_cdcfs.getObject());
        _cdcfs.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(1), Colors.Black);
        _txt_telefono.setBackground(_cdcfs.getObject());
        _cdcfs.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(1), Colors.Black);
        _txt_nazione.setBackground(_cdcfs.getObject());

        _cdcfs.Initialize(main_2._pri_theme_color, Common.DipToCurrent(5));
        // The two form buttons share one drawable filled with the primary theme color.
        _btn_cambia.setBackground(_cdcfs.getObject());
        _btn_salva.setBackground(_cdcfs.getObject());

        // Grey background while the top-up button is disabled
        StateListDrawable _sld = new StateListDrawable();
        ColorDrawable _cddisabled = new ColorDrawable();
        _cdcfs.Initialize(main_2._pri_theme_color, Common.DipToCurrent(5));
        _cddisabled.Initialize(Colors.RGB(189, 189, 189), Common.DipToCurrent(5));
        _sld.Initialize();
        // The not-enabled entry must be added before the catch-all, because a state list uses the
        // first entry that matches; the negative attribute matches when the view is disabled.
        _sld.AddState(-android.R.attr.state_enabled, _cddisabled.getObject());
        _sld.AddCatchAllState(_cdcfs.getObject());
        _btn_ricarica.setBackground(_sld.getObject());
        // Disabled until a customer is known: enabled below when the card already has one, or by
        // the save flow.
        _btn_ricarica.setEnabled(false);

        _btn_cambia.setTextColor(Colors.White);
        _btn_salva.setTextColor(Colors.White);
        _btn_cambia.setTextSize(20.0F);
        _btn_salva.setTextSize(20.0F);
        _btn_ricarica.setTextColor(Colors.White);
        _btn_ricarica.setTextSize(20.0F);
        _txt_ricarica.setForceDoneButton(true);
        _btn_cambia.setPadding(new int[]{0, 0, 0, 0});
        _btn_salva.setPadding(new int[]{0, 0, 0, 0});
        _lbl_totaleordine.setTextSize(22.0F);
        _txt_differenzaordine.setTextSize(22.0F);
        _lbl_saldo.setTextSize(22.0F);
        _lbl_ricarica.setTextSize(22.0F);
        _lbl_saldo.setTextColor(Colors.Black);
        _lbl_totaleordine.setTypeface(main_2._font_bold.getObject());
        _lbl_saldo.setTypeface(main_2._font_bold.getObject());
        _lbl_ricarica.setTextColor(main_2._pri_theme_color);
        _txt_ricarica.setTextColor(Colors.Black);
        _txt_differenzaordine.setTextColor(Colors.Red);
        _txt_ricarica.setTextSize(20.0F);
        // Number input, signed and decimal
        _txt_ricarica.setInputType(12290);
        _lbl_totaleordine.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _txt_differenzaordine.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _lbl_saldo.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _lbl_ricarica.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));

        // -1 means no order. Otherwise the amount still to pay is shown only when positive.
        // Example: order 30 with 12 already paid shows a difference of 18, rounded to two decimals
        // by utils._round5up and formatted by utils._formattaprezzo; 30 or more paid hides it.
        if (_totaleordine != -1.0) {
            _lbl_totaleordine.setText(BA.ObjectToCharSequence("Totale ordine  "
                    + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totaleordine, 2))) + " \u20ac"));
            if (_totaleordine - _totaleordineincassato > 0.0) {
                _txt_differenzaordine.setText(BA.ObjectToCharSequence("Differenza  " + utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _totaleordine - _totaleordineincassato, 2))) + " \u20ac"));
            } else {
                _txt_differenzaordine.setVisible(false);
            }
        } else {
            _lbl_totaleordine.setText(BA.ObjectToCharSequence("Totale ordine  0.00  \u20ac"));
        }
        // Visibility is decided again by the order total alone: a total of 0 or less hides both
        // labels, a positive one shows both, so the difference label hidden just above becomes
        // visible again with no text set, and _txt_differenzaordine_click ignores it while its
        // text is empty.
        if (_totaleordine > 0.0) {
            _lbl_totaleordine.setVisible(true);
            _txt_differenzaordine.setVisible(true);
        } else {
            _lbl_totaleordine.setVisible(false);
            _txt_differenzaordine.setVisible(false);
        }

        // The LEFT JOINs keep the card row even without a linked customer or a type configuration;
        // then the customer columns or Modalita come back NULL and drive the branches below. When
        // the ID matches no card, everything up to the cursor close is skipped.
        SQL.CursorWrapper _mcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT     Archivio_Fidelity.ID, Archivio_Fidelity.Codice, Archivio_Fidelity.Descrizione, Archivio_Fidelity.Tipo, Archivio_Fidelity.Obsoleto, Archivio_Fidelity.DataAttivazione, Archivio_Fidelity.DataScadenza, Anagrafica_EntitaContabili.ID As IDCliente, Anagrafica_EntitaContabili.Device AS DeviceCliente, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Indirizzo, Anagrafica_EntitaContabili.Cap, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.Provincia, Anagrafica_EntitaContabili.Telefono, Anagrafica_EntitaContabili.IDNazione, Tab_TipiFidelity_Gestione.Modalita FROM         Archivio_Fidelity LEFT JOIN Anagrafica_EntitaContabili ON Anagrafica_EntitaContabili.ID = Archivio_Fidelity.IDCliente AND Anagrafica_EntitaContabili.Device = Archivio_Fidelity.DeviceCliente LEFT JOIN Tab_TipiFidelity_Gestione ON Archivio_Fidelity.Tipo = Tab_TipiFidelity_Gestione.IDTab WHERE Archivio_Fidelity.ID = "
                + BA.NumberToString(_idfidelity) + " "));
        if (_mcursor.getRowCount() != 0) {
            _mcursor.setPosition(0);
            // The title keeps the "FIDELITY " prefix, which the top-up flow strips to get the code
            // for the coupon.
            _lbl_codicefidelity.setText(BA.ObjectToCharSequence("FIDELITY " + _mcursor.GetString("Codice")));
            _tipofidelity = _mcursor.GetString("Modalita");
            // Balance and top-up controls only for Modalita "S" or "A"; _tipofidelity keeps the
            // raw value for _jobdone, the close button and the top-up flow.
            if (_mcursor.GetString("Modalita") != null && !_mcursor.GetString("Modalita").equals("")
                    && (_mcursor.GetString("Modalita").equals("S") || _mcursor.GetString("Modalita").equals("A"))) {
                _lbl_saldo.setVisible(true);
                _lbl_ricarica.setVisible(true);
                _txt_ricarica.setVisible(true);
                _btn_ricarica.setVisible(true);
                _spn_pagamento.setVisible(true);
                // Ask the server for the current balance
                if (!Common.IsPaused(ba, syncservice.getObject())) {
                    // The balance arrives later in _jobdone under the job name Saldo. The request
                    // is skipped while syncservice is paused, which leaves the balance label
                    // empty; the user ID and PIN go in the User and PIN headers.
                    httpjob _job = new httpjob();
                    _job._initialize(ba, "Saldo", this);
                    _job._download(syncservice._webpath + "/Fidelity/Saldo/" + main_2._company_id + "?idFidelity="
                            + BA.NumberToString(_idfidelity));
                    _job._getrequest().setTimeout(15000);
                    _job._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                    _job._getrequest().SetHeader("PIN", main_2._accesso_pin);
                }
            } else {
                // Other card types also hide the order total, even when a positive total showed it
                // above.
                _lbl_totaleordine.setVisible(false);
                _lbl_saldo.setVisible(false);
                _lbl_ricarica.setVisible(false);
                _txt_ricarica.setVisible(false);
                _btn_ricarica.setVisible(false);
                _spn_pagamento.setVisible(false);
            }
            // A NULL customer ID or Device means the card has no usable link, so the operator must
            // search or create a customer.
            if (_mcursor.GetString("IDCliente") == null || _mcursor.GetString("DeviceCliente") == null) {
                // No customer linked yet: show the search
                _img_ricerca.setVisible(true);
                _txt_ricerca.setVisible(true);
                _btn_nuovo.setVisible(true);
                _scr_ricerca.setVisible(true);
                _pnl_cliente.setVisible(false);
            } else {
                _img_ricerca.setVisible(false);
                _txt_ricerca.setVisible(false);
                _btn_nuovo.setVisible(false);
                _scr_ricerca.setVisible(false);
                _pnl_cliente.setVisible(true);
                if (_mcursor.GetString("Nome") != null) {
                    _txt_nome.setText(BA.ObjectToCharSequence(_mcursor.GetString("Nome")));
                } else {
                    _txt_nome.setText(BA.ObjectToCharSequence(""));
                }
                if (_mcursor.GetString("Cognome") != null) {
                    _txt_cognome.setText(BA.ObjectToCharSequence(_mcursor.GetString("Cognome")));
                } else {
                    _txt_cognome.setText(BA.ObjectToCharSequence(""));
                }
                if (_mcursor.GetString("Indirizzo") != null) {
                    _txt_indirizzo.setText(BA.ObjectToCharSequence(_mcursor.GetString("Indirizzo")));
                } else {
                    _txt_indirizzo.setText(BA.ObjectToCharSequence(""));
                }
                if (_mcursor.GetString("Cap") != null) {
                    _txt_cap.setText(BA.ObjectToCharSequence(_mcursor.GetString("Cap")));
                } else {
                    _txt_cap.setText(BA.ObjectToCharSequence(""));
                }
                if (_mcursor.GetString("Citta") != null) {
                    _txt_citta.setText(BA.ObjectToCharSequence(_mcursor.GetString("Citta")));
                } else {
                    _txt_citta.setText(BA.ObjectToCharSequence(""));
                }
                if (_mcursor.GetString("Provincia") != null) {
                    _txt_provincia.setText(BA.ObjectToCharSequence(_mcursor.GetString("Provincia")));
                } else {
                    _txt_provincia.setText(BA.ObjectToCharSequence(""));
                }
                if (_mcursor.GetString("Telefono") != null) {
                    _txt_telefono.setText(BA.ObjectToCharSequence(_mcursor.GetString("Telefono")));
                } else {
                    _txt_telefono.setText(BA.ObjectToCharSequence(""));
                }
                // Same nation lookup as in _bottanagrafica_click; no match keeps the default set
                // above.
                int limit = _map_nazioni.length - 1;
                for (int _i = 0; _i <= limit; _i++) {
                    if (_map_nazioni[_i].Get("ID").equals(_mcursor.GetLong("IDNazione"))) {
                        _txt_nazione.setSelectedIndex(_txt_nazione.IndexOf(BA.ObjectToString(_map_nazioni[_i]
                                .Get("Descrizione"))));
                        break;
                    }
                }
                _id_cliente_fid = _mcursor.GetLong("IDCliente");
                _device_cliente_fid = _mcursor.GetString("DeviceCliente");
                // The only place in _initialize that enables top-up: the card already points to a
                // customer.
                _btn_ricarica.setEnabled(true);
            }
        }
        // Closed on every path, including when no card row was found.
        _mcursor.Close();

        // Payment types usable for the top-up
        _spn_pagamento.Clear();
        // Payment types whose TipoPagamento is C, AC, CA or P, each with its description in
        // main_2._linguamate or from a row with NULL language; when neither exists, the CASE
        // subquery takes a description of that type from any language.
        _mcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_TipiPagamento.ID AS ID, (CASE WHEN Tab_TipiPagamento_Descrizioni.Descrizione IS NULL THEN (SELECT pd.Descrizione FROM Tab_TipiPagamento_Descrizioni As pd WHERE pd.IDTab = Tab_TipiPagamento.ID) ELSE Tab_TipiPagamento_Descrizioni.Descrizione END ) As Descrizione, Tab_TipiPagamento_Gestione.TipoPagamento AS Tipo FROM Tab_TipiPagamento INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Gestione.IDTab LEFT JOIN Tab_TipiPagamento_Descrizioni ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Descrizioni.IDTab AND (Tab_TipiPagamento_Descrizioni.IDLingua = "
                + BA.NumberToString(main_2._linguamate)
                + " OR Tab_TipiPagamento_Descrizioni.IDLingua IS Null) WHERE (Tab_TipiPagamento_Gestione.TipoPagamento = 'C' OR Tab_TipiPagamento_Gestione.TipoPagamento = 'AC' OR Tab_TipiPagamento_Gestione.TipoPagamento = 'CA' OR Tab_TipiPagamento_Gestione.TipoPagamento = 'P' )"));
        // Parallel array stored as the spinner's tag: entry i describes spinner item i, with no
        // blank item in front, which the top-up flow relies on when it reads the selected index.
        Map[] _pagamcursortag = new Map[_mcursor.getRowCount()];
        for (int i0 = 0; i0 < _pagamcursortag.length; i0++) {
            _pagamcursortag[i0] = new Map();
        }
        int limitPag = _mcursor.getRowCount() - 1;
        for (int _i = 0; _i <= limitPag; _i++) {
            _mcursor.setPosition(_i);
            _pagamcursortag[_i].Initialize();
            _pagamcursortag[_i].Put("ID", _mcursor.GetLong("ID"));
            _pagamcursortag[_i].Put("Tipo", _mcursor.GetString("Tipo"));
            _pagamcursortag[_i].Put("Descrizione", _mcursor.GetString("Descrizione"));
            _spn_pagamento.Add(_mcursor.GetString("Descrizione"));
        }
        _mcursor.Close();
        // The tag carries the ID and TipoPagamento per item, so the top-up flow needs no second
        // lookup by description.
        _spn_pagamento.setTag(_pagamcursortag);
        _spn_pagamento.setTextSize(20.0F);
        _spn_pagamento.setDropdownBackgroundColor(Colors.White);
        _spn_pagamento.setDropdownTextColor(Colors.Black);
        _spn_pagamento.setTextColor(Colors.Black);

        // Lists customers right away: old "1" and new "" differ, so the search runs, and empty
        // text means no LIMIT and a %% pattern that every non-NULL value matches.
        _txt_ricerca_textchanged("1", "");
        return "";
    }

    /**
     * Handles the balance request started in _initialize. The reported balance is written to
     * Archivio_Fidelity.Valore, which the top-up flow later reads for its coverage check, then
     * shown with a unit chosen by _tipofidelity.
     */
    public String _jobdone(httpjob _job) throws Exception {
        // Only a successful Saldo job is read; a failed one leaves the balance label empty.
        if (_job._jobname.equals("Saldo") && _job._success) {
            JSONParser _jsonprs = new JSONParser();
            String _sjson = _job._getstring();
            _jsonprs.Initialize(_sjson);
            Map _smap = _jsonprs.NextObject();
            // A missing or non-numeric balance leaves both the stored value and the label
            // unchanged.
            if (Common.IsNumber(BA.ObjectToString(_smap.Get("balance")))) {
                double _saldo = BA.ObjectToNumber(_smap.Get("balance"));
                main_2._ssql.ExecNonQuery("UPDATE Archivio_Fidelity SET Valore = " + BA.NumberToString(_saldo)
                        + " WHERE ID = " + BA.NumberToString(_idfidelity));
                Common.LogImpl("4160235535", "AGGIORNO VALORE FIDELITY " + BA.NumberToString(_idfidelity) + ": "
                        + BA.NumberToString(_saldo), Colors.RGB(146, 0, 255));
                if (_tipofidelity.equals("S")) {
                    // Fractional amounts are rounded to two decimals, whole ones shown without
                    // decimals, both through utils._formattaprezzo. Example: 12.345 is rounded to
                    // two decimals, 40.0 goes through Round to 40.
                    if (_saldo % 1.0 != 0.0) {
                        _lbl_saldo.setText(BA.ObjectToCharSequence("Saldo "
                                + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _saldo, 2))) + " \u20ac"));
                    } else {
                        _lbl_saldo.setText(BA.ObjectToCharSequence("Saldo "
                                + utils._formattaprezzo(ba, BA.NumberToString(Common.Round(_saldo))) + " \u20ac"));
                    }
                } else if (_tipofidelity.equals("A")) {
                    // Points cards show the rounded number without price formatting.
                    _lbl_saldo.setText(BA.ObjectToCharSequence("Saldo "
                            + BA.NumberToString(utils._round5up(ba, _saldo, 2)) + " punti"));
                }
            }
        }
        // Only Saldo jobs are released here, whether they succeeded or not; the top-up job, named
        // "", is released by the top-up state machine after its own wait ends.
        if (_job._jobname.equals("Saldo")) {
            _job._release();
        }
        return "";
    }

    /**
     * Every close path ends here: the overlay and its child views are removed, then the caller's
     * <_eventname>_completed sub gets the card ID, so the caller can reload the card after it
     * changed here.
     */
    public String _panel_shadow_click() throws Exception {
        _panel_shadow.RemoveAllViews();
        _panel_shadow.RemoveView();
        Common.CallSubNew2(ba, _aobject, _eventname + "_completed", _idfidelity);
        return "";
    }

    /**
     * Status callbacks for the terminal view created in the top-up flow: _statopos_closing hands
     * over the closing text, _statopos_message a progress message.
     */
    public String _statopos_closing(String _errore) throws Exception {
        _viewpagingenico._impostacompletato(_errore);
        return "";
    }

    public String _statopos_message(String _msg) throws Exception {
        _viewpagingenico._impostamessaggio(_msg);
        return "";
    }

    /**
     * Allows at most five characters by rejecting growth past five: old "2012" to "20123" is kept,
     * "20123" to "201234" restores "20123" and moves the cursor to the end. Deletions pass, and
     * empty text returns early.
     */
    public String _txt_cap_textchanged(String _old, String _new) throws Exception {
        if (_new.trim().equals("")) {
            return "";
        }
        // At most five characters
        if (_new.length() > _old.length() && _new.length() > 5) {
            _txt_cap.setText(BA.ObjectToCharSequence(_old));
            _txt_cap.setSelectionStart(_txt_cap.getText().length());
        }
        return "";
    }

    /**
     * Straight apostrophes are replaced by the typographic one and the cursor is moved to the end.
     * Setting the text raises this event again, but the new text holds no straight apostrophe, so
     * the second call changes nothing.
     */
    public String _txt_citta_textchanged(String _old, String _new) throws Exception {
        if (_new.contains("'")) {
            _txt_citta.setText(BA.ObjectToCharSequence(_new.replace("'", "\u2019")));
            _txt_citta.setSelectionStart(_txt_citta.getText().length());
        }
        return "";
    }

    /**
     * Same apostrophe replacement as for the city.
     */
    public String _txt_cognome_textchanged(String _old, String _new) throws Exception {
        if (_new.contains("'")) {
            _txt_cognome.setText(BA.ObjectToCharSequence(_new.replace("'", "\u2019")));
            _txt_cognome.setSelectionStart(_txt_cognome.getText().length());
        }
        return "";
    }

    /**
     * Tapping the difference copies its amount into the top-up field. A label reading "Differenza
     * 18 €" gives 18 after the prefix and suffix are removed, so the formatted amount must be text
     * that Double.parseDouble accepts; an empty label does nothing.
     */
    public String _txt_differenzaordine_click() throws Exception {
        if (!_txt_differenzaordine.getText().equals("")) {
            double _val = Double.parseDouble(_txt_differenzaordine.getText().replace("Differenza  ", "")
                    .replace(" \u20ac", ""));
            _txt_ricarica.setText(BA.ObjectToCharSequence(Double.valueOf(_val)));
        }
        return "";
    }

    /**
     * Same apostrophe replacement as for the city.
     */
    public String _txt_indirizzo_textchanged(String _old, String _new) throws Exception {
        if (_new.contains("'")) {
            _txt_indirizzo.setText(BA.ObjectToCharSequence(_new.replace("'", "\u2019")));
            _txt_indirizzo.setSelectionStart(_txt_indirizzo.getText().length());
        }
        return "";
    }

    /**
     * Same apostrophe replacement as for the city.
     */
    public String _txt_nome_textchanged(String _old, String _new) throws Exception {
        if (_new.contains("'")) {
            _txt_nome.setText(BA.ObjectToCharSequence(_new.replace("'", "\u2019")));
            _txt_nome.setSelectionStart(_txt_nome.getText().length());
        }
        return "";
    }

    /**
     * Province filter, applied only when the text grows: more than two characters, or any
     * non-letter, restores the old text; otherwise the text is upper-cased. Example: "m" becomes
     * "M", and the event raised by that change keeps the same length, so it passes unchanged. "MI"
     * to "MI1" is rolled back. Regex.IsMatch tests the whole text.
     */
    public String _txt_provincia_textchanged(String _old, String _new) throws Exception {
        if (_new.trim().equals("")) {
            return "";
        }
        if (_new.length() > _old.length()) {
            // At most two letters, shown in upper case
            if (_new.length() > 2) {
                _txt_provincia.setText(BA.ObjectToCharSequence(_old));
                _txt_provincia.setSelectionStart(_txt_provincia.getText().length());
                return "";
            }
            if (Common.Not(Regex.IsMatch("[a-zA-Z]+", _new))) {
                _txt_provincia.setText(BA.ObjectToCharSequence(_old));
                _txt_provincia.setSelectionStart(_txt_provincia.getText().length());
            } else {
                _txt_provincia.setText(BA.ObjectToCharSequence(_new.toUpperCase()));
                _txt_provincia.setSelectionStart(_txt_provincia.getText().length());
            }
        }
        return "";
    }

    /**
     * Each text change starts its own search state machine; one that finds more than ten rows
     * pauses along the way, so its work is spread over several turns of the message loop.
     */
    public void _txt_ricerca_textchanged(String _old, String _new) throws Exception {
        ResumableSub_Txt_Ricerca_TextChanged rsub = new ResumableSub_Txt_Ricerca_TextChanged(this, _old, _new);
        rsub.resume(ba, null);
    }

    /**
     * Cancel from the automatic cash view: stops the _paymentcashmatic transaction when it was set
     * up.
     */
    public String _view_cassaautomatica_annulla() throws Exception {
        if (_paymentcashmatic.IsInitialized()) {
            _paymentcashmatic._cancellatransazione();
        }
        return "";
    }

    /**
     * Confirm from the same view: resumes the waiting top-up flow through ViewPagAttivo_completato
     * with the helper's success flag, or false when it was never set up; the amount passed is 0.
     */
    public String _view_cassaautomatica_conferma() throws Exception {
        boolean _successo = _paymentcashmatic.IsInitialized() ? _paymentcashmatic._successotransazione : false;
        Common.CallSubDelayed3(ba, this, "ViewPagAttivo_completato", _successo, 0.0);
        return "";
    }

    /**
     * Cancel from the terminal view: aborts the _paymentingenico transaction when it was set up.
     */
    public String _viewpagingenico_annulla() throws Exception {
        if (_paymentingenico.IsInitialized()) {
            _paymentingenico._cancellatransazione();
        }
        return "";
    }

    /**
     * Confirm from the terminal view: takes the transaction result, removes the view and resumes
     * the top-up flow waiting for ingenicopagamentocompletato. Without a set-up helper the result
     * is false and the view stays.
     */
    public String _viewpagingenico_conferma() throws Exception {
        boolean _successo;
        if (_paymentingenico.IsInitialized()) {
            _successo = _paymentingenico._successotransazione;
            _viewpagingenico._rimuovi();
        } else {
            _successo = false;
        }
        Common.CallSubDelayed2(ba, this, "IngenicoPagamentoCompletato", _successo);
        return "";
    }

    /**
     * Entry for subs raised by name from other modules, such as the Saldo job's JOBDONE and the
     * payment callbacks. The sender is stored first so Common.Sender works inside the called sub;
     * names not listed return SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Arguments arrive untyped, so each is cast to the type the handler expects; a numeric
        // value is converted through Number.
        if (BA.fastSubCompare(sub, "CASHMATIC_TRANSAZIONECOMPLETATA")) {
            return _cashmatic_transazionecompletata((Boolean) args[0], ((Number) args[1]).doubleValue());
        }
        if (BA.fastSubCompare(sub, "CASHMATIC_TRANSAZIONEVALORI")) {
            return _cashmatic_transazionevalori((Map) args[0]);
        }
        if (BA.fastSubCompare(sub, "CLOSE")) {
            return _close();
        }
        if (BA.fastSubCompare(sub, "JOBDONE")) {
            return _jobdone((httpjob) args[0]);
        }
        if (BA.fastSubCompare(sub, "STATOPOS_CLOSING")) {
            return _statopos_closing((String) args[0]);
        }
        if (BA.fastSubCompare(sub, "STATOPOS_MESSAGE")) {
            return _statopos_message((String) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty bodies: each of these names matches an event awaited by a WaitFor in the state
     * machines below, which take the values themselves.
     */
    public void _connect_completed(double _totalepagato) throws Exception {}

    public void _ingenicopagamentocompletato(boolean _successo) throws Exception {}

    public void _iniziapagamento_completed(double _valorerimanentecassa) throws Exception {}

    public void _inviafidelityacloud_completed(boolean _successo) throws Exception {}

    public void _inviopagamentoapos_completed(boolean _success) throws Exception {}

    public void _msgbox_result(int _result) throws Exception {}

    /**
     * Click sub for the base panel; it does nothing, so a tap on the dialog body has no effect.
     */
    public String _panel_base_click() throws Exception {
        return "";
    }

    public void _paymentrequest_completed(double _totalepagato) throws Exception {}

    public void _pr_fidelity_completed() throws Exception {}

    /**
     * Phone input is not filtered beyond its input type.
     */
    public String _txt_telefono_textchanged(String _old, String _new) throws Exception {
        return "";
    }

    public void _viewpagattivo_completato(boolean _successo, double _valore) throws Exception {}

    /**
     * State machine behind _txt_ricerca_textchanged. It clears the results, queries customers
     * whose company name, surname, name or VAT number contains the text, and adds one tappable
     * card per row to _scr_ricerca's panel with the tag [ID, Device, display name]. Unchanged text
     * ends it at once.
     */
    public static class ResumableSub_Txt_Ricerca_TextChanged extends BA.ResumableSub {
        int limit30;
        int step30;
        String _qry = "";
        SQL.CursorWrapper _acursor = null;
        double _containerheight = 0.0;
        String _limit = "";
        int _i = 0;
        Object[] _tag = null;
        PanelWrapper _panelcontainer = null;
        ColorDrawable _bganagr = null;
        LabelWrapper _lblragsoc = null;
        LabelWrapper _lblpiva = null;
        LabelWrapper _lblindr = null;
        LabelWrapper _lblcitta = null;
        String _strtouppr = "";
        fidelity_gestione parent;
        String _old;
        String _new;

        public ResumableSub_Txt_Ricerca_TextChanged(fidelity_gestione parent, String _old, String _new) {
            this.parent = parent;
            this._old = _old;
            this._new = _new;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 50;
                        // Unchanged text jumps straight to state 50 and ends.
                        if (!_new.equals(_old)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _qry = "";
                        _acursor = new SQL.CursorWrapper();
                        _containerheight = Common.DipToCurrent(100);
                        // Old result cards are removed before the new query runs.
                        parent._scr_ricerca.getPanel().RemoveAllViews();
                        _limit = "";
                        continue;
                    case 4:
                        state = 7;
                        // Non-empty text limits the list to 10 rows; empty text lists every
                        // matching customer.
                        if (!_new.equals("")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _limit = "LIMIT 10";
                        continue;
                    case 7:
                        {
                            state = 8;
                            _qry = "SELECT RagioneSociale, Cognome, Nome, PartitaIva, Indirizzo, Citta, Provincia, ID, Device FROM Anagrafica_EntitaContabili WHERE  RagioneSociale LIKE ? OR Cognome LIKE ? OR Nome LIKE ? OR PartitaIva LIKE ? "
                                    + _limit;
                            // The text is bound as a parameter inside %…%, once per compared
                            // column, so quotes in it need no escaping. Example: typing ros
                            // matches rows where any of the four columns contains ros.
                            String _pattern = "%" + _new + "%";
                            _acursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2(_qry, new String[]{_pattern, _pattern, _pattern, _pattern}));
                            // Panel height for the scroll view. Example: 3 results give 3 × (100 +
                            // 5) = 315 dip, and the cards sit at 10, 110 and 210 dip, each 90 dip
                            // high.
                            parent._scr_ricerca.getPanel().setHeight(
                                    (int) (_acursor.getRowCount() * (_containerheight + Common.DipToCurrent(5))));
                            continue;
                        }
                    case 8:
                        // Loop over the rows: state 51 tests _i against the last row index, 10 to
                        // 40 build and add one card, 41 to 48 may yield, 52 advances _i, and 49
                        // closes the cursor when done. No rows gives a limit of -1, so the body
                        // never runs.
                        state = 49;
                        step30 = 1;
                        limit30 = _acursor.getRowCount() - 1;
                        _i = 0;
                        state = 51;
                        continue;
                    case 10:
                        state = 11;
                        _acursor.setPosition(_i);
                        // Tag entries 0 and 1 are the key read back by _bottanagrafica_click;
                        // entry 2, the display name, is set in the states below.
                        _tag = new Object[3];
                        for (int i0 = 0; i0 < _tag.length; i0++) {
                            _tag[i0] = new Object();
                        }
                        _panelcontainer = new PanelWrapper();
                        _panelcontainer.Initialize(ba, "BottAnagrafica");
                        _tag[0] = _acursor.GetLong("ID");
                        _tag[1] = _acursor.GetString("Device");
                        continue;
                    case 11:
                        state = 22;
                        // Display name: RagioneSociale when present and not blank, else "Cognome
                        // Nome". Example: RagioneSociale "  " with Cognome X and Nome Y gives "X
                        // Y".
                        if (_acursor.GetString("RagioneSociale") != null) {
                            state = 13;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 19;
                        if (!_acursor.GetString("RagioneSociale").trim().equals("")) {
                            state = 16;
                            continue;
                        }
                        state = 18;
                        continue;
                    case 16:
                        state = 19;
                        _tag[2] = _acursor.GetString("RagioneSociale");
                        continue;
                    case 18:
                        state = 19;
                        _tag[2] = _acursor.GetString("Cognome") + " " + _acursor.GetString("Nome");
                        continue;
                    case 19:
                        state = 22;
                        continue;
                    case 21:
                        state = 22;
                        _tag[2] = _acursor.GetString("Cognome") + " " + _acursor.GetString("Nome");
                        continue;
                    case 22:
                        state = 23;
                        _panelcontainer.setTag(_tag);
                        _bganagr = new ColorDrawable();
                        _bganagr.Initialize(Colors.White, Common.DipToCurrent(10));
                        _panelcontainer.setBackground(_bganagr.getObject());
                        _lblragsoc = new LabelWrapper();
                        _lblpiva = new LabelWrapper();
                        _lblindr = new LabelWrapper();
                        _lblcitta = new LabelWrapper();
                        _lblragsoc.Initialize(ba, "");
                        _lblpiva.Initialize(ba, "");
                        _lblindr.Initialize(ba, "");
                        _lblcitta.Initialize(ba, "");
                        // The display name is shown upper-cased in the larger 18-point font on the
                        // card's first line.
                        _strtouppr = BA.ObjectToString(_tag[2]);
                        _lblragsoc.setText(BA.ObjectToCharSequence(_strtouppr.toUpperCase()));
                        _lblragsoc.setTextColor(Colors.Black);
                        _lblragsoc.setTypeface(main_2._font_regular.getObject());
                        _lblragsoc.setPadding(new int[]{Common.DipToCurrent(5), 0, Common.DipToCurrent(5), 0});
                        _lblragsoc.setTextSize(18.0F);
                        continue;
                    case 23:
                        state = 26;
                        // The VAT line only gets text when PartitaIva is not blank; it is still
                        // added empty, keeping the four-line layout.
                        if (_acursor.GetString("PartitaIva") != null
                                && !_acursor.GetString("PartitaIva").trim().equals("")) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        state = 26;
                        _lblpiva.setText(BA.ObjectToCharSequence("PARTITA IVA "
                                + _acursor.GetString("PartitaIva").toUpperCase()));
                        continue;
                    case 26:
                        state = 27;
                        _lblpiva.setTextColor(Colors.RGB(50, 50, 50));
                        _lblpiva.setTypeface(main_2._font_regular.getObject());
                        _lblpiva.setPadding(new int[]{Common.DipToCurrent(5), 0, Common.DipToCurrent(5), 0});
                        _lblpiva.setTextSize(14.0F);
                        continue;
                    case 27:
                        state = 30;
                        // Address and city are shown upper-cased only when not NULL; a non-empty
                        // province is then appended in parentheses, e.g. city X with province ab
                        // gives "X (AB)".
                        if (_acursor.GetString("Indirizzo") != null) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        state = 30;
                        _lblindr.setText(BA.ObjectToCharSequence(_acursor.GetString("Indirizzo").toUpperCase()));
                        continue;
                    case 30:
                        state = 31;
                        _lblindr.setTextColor(Colors.RGB(50, 50, 50));
                        _lblindr.setTypeface(main_2._font_regular.getObject());
                        _lblindr.setPadding(new int[]{Common.DipToCurrent(5), 0, Common.DipToCurrent(5), 0});
                        _lblindr.setTextSize(14.0F);
                        continue;
                    case 31:
                        state = 34;
                        if (_acursor.GetString("Citta") != null) {
                            state = 33;
                        }
                        continue;
                    case 33:
                        state = 34;
                        _lblcitta.setText(BA.ObjectToCharSequence(_acursor.GetString("Citta").toUpperCase()));
                        continue;
                    case 34:
                        state = 37;
                        if (_acursor.GetString("Provincia") != null && !_acursor.GetString("Provincia").equals("")) {
                            state = 36;
                        }
                        continue;
                    case 36:
                        state = 37;
                        _lblcitta.setText(BA.ObjectToCharSequence(_lblcitta.getText() + " ("
                                + _acursor.GetString("Provincia").toUpperCase() + ")"));
                        continue;
                    case 37:
                        state = 38;
                        _lblcitta.setTextColor(Colors.RGB(50, 50, 50));
                        _lblcitta.setTypeface(main_2._font_regular.getObject());
                        _lblcitta.setPadding(new int[]{Common.DipToCurrent(5), 0, Common.DipToCurrent(5), 0});
                        _lblcitta.setTextSize(14.0F);
                        continue;
                    case 38:
                        state = 41;
                        if (parent._scr_ricerca.IsInitialized()) {
                            state = 40;
                        }
                        continue;
                    case 40:
                        state = 41;
                        // Card i sits at i × 100 + 10 dip, 10 dip in from both sides, and its four
                        // labels take a quarter of its height each: name, VAT, address, city.
                        parent._scr_ricerca.getPanel().AddView(_panelcontainer.getObject(), Common.DipToCurrent(10),
                                (int) (_i * _containerheight + Common.DipToCurrent(10)),
                                parent._scr_ricerca.getWidth() - Common.DipToCurrent(20),
                                (int) (_containerheight - Common.DipToCurrent(10)));
                        _panelcontainer.AddView(_lblragsoc.getObject(), 0, 0, _panelcontainer.getWidth(),
                                (int) (_panelcontainer.getHeight() / 4.0));
                        _panelcontainer.AddView(_lblpiva.getObject(), 0, (int) (_panelcontainer.getHeight() / 4.0),
                                _panelcontainer.getWidth(), (int) (_panelcontainer.getHeight() / 4.0));
                        _panelcontainer.AddView(_lblindr.getObject(), 0,
                                (int) (_panelcontainer.getHeight() / 4.0 * 2.0), _panelcontainer.getWidth(),
                                (int) (_panelcontainer.getHeight() / 4.0));
                        _panelcontainer.AddView(_lblcitta.getObject(), 0,
                                (int) (_panelcontainer.getHeight() / 4.0 * 3.0), _panelcontainer.getWidth(),
                                (int) (_panelcontainer.getHeight() / 4.0));
                        continue;
                    case 41:
                        // Yield to the UI every ten results
                        state = 48;
                        // Yields after the rows at indexes 10, 20 and so on, letting the UI draw.
                        // With the LIMIT 10 of a non-empty search _i never reaches 10, so only the
                        // full list started by empty text pauses.
                        if (_i % 10 == 0 && _i != 0) {
                            state = 43;
                        }
                        continue;
                    case 43:
                        state = 44;
                        // Sleep 0 returns now and resumes at state 53, which goes on to 44.
                        Common.Sleep(ba, this, 0);
                        state = 53;
                        return;
                    case 44:
                        state = 47;
                        // After a pause the search stops when the backoffice module is paused: it
                        // posts AggiornaLista_completed to the parent, closes the cursor and
                        // returns without finishing the list.
                        if (Common.IsPaused(ba, backoffice.getObject())) {
                            state = 46;
                        }
                        continue;
                    case 46:
                        state = 47;
                        Common.CallSubDelayed(ba, parent, "AggiornaLista_completed");
                        _acursor.Close();
                        return;
                    case 47:
                        state = 48;
                        continue;
                    case 48:
                        state = 52;
                        continue;
                    case 49:
                        state = 50;
                        _acursor.Close();
                        continue;
                    case 50:
                        state = -1;
                        continue;
                    case 51:
                        state = 49;
                        if (step30 > 0 && _i <= limit30 || step30 < 0 && _i >= limit30) {
                            state = 10;
                        }
                        continue;
                    case 52:
                        state = 51;
                        _i = _i + step30;
                        continue;
                    case 53:
                        state = 44;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * State machine behind _btn_salva_click. It either flags the linked customer as modified or
     * inserts a placeholder row for a new one, then writes the form fields and nation, links the
     * card to that customer, enables top-up and waits for the card to be sent to the cloud.
     */
    public static class ResumableSub_Btn_Salva_Click extends BA.ResumableSub {
        int limit34;
        int step34;
        SQL.CursorWrapper _mcursor = null;
        long _id = 0L;
        String _codice = "";
        String _modificato = "";
        long _idnaz = 0L;
        int _i = 0;
        syncutils _sincu = null;
        boolean _inviosuccess = false;
        fidelity_gestione parent;

        public ResumableSub_Btn_Salva_Click(fidelity_gestione parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        // Existing customer: only mark it as modified, otherwise create a new one
                        state = 24;
                        // Both key parts must be set; a new form has 0 and "" from
                        // _btn_nuovo_click or _btn_cambia_click.
                        if (parent._id_cliente_fid != 0L && !parent._device_cliente_fid.equals("")) {
                            state = 17;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 3:
                        state = 4;
                        _mcursor = new SQL.CursorWrapper();
                        _id = 0L;
                        _codice = "";
                        // Next customer code for this company and terminal device "TB<n>": the
                        // highest numeric Codice plus one, left-padded with zeros to six
                        // characters. Example: 41 gives "000042"; no codes give "000001".
                        _mcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT max(cast(Codice as integer)) As maxCod FROM Anagrafica_EntitaContabili WHERE IDAzienda = "
                                + main_2._company_id + " AND Device = 'TB"
                                + BA.NumberToString(main_2._progressivoterminale) + "' "));
                        // An aggregate query always returns one row, so position 0 exists even
                        // when the company has no customers on this device.
                        _mcursor.setPosition(0);
                        continue;
                    case 4:
                        state = 9;
                        if (_mcursor.GetInt("maxCod") == 0) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        _codice = "000001";
                        continue;
                    case 8:
                        state = 9;
                        _codice = utils._riempistringasx(ba,
                                BA.NumberToString(Double.parseDouble(_mcursor.GetString("maxCod")) + 1.0), 6, "0");
                        continue;
                    case 9:
                        state = 10;
                        _mcursor.Close();
                        // The new ID is the highest numeric ID among rows of this device plus one,
                        // e.g. 57 gives 58; the same ID can exist on other devices, so every
                        // lookup here matches both ID and Device.
                        _mcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("Select Max(cast(ID as integer)) As maxID FROM Anagrafica_EntitaContabili WHERE Device = 'TB"
                                + BA.NumberToString(main_2._progressivoterminale) + "'"));
                        _mcursor.setPosition(0);
                        _id = _mcursor.GetInt("maxID") + 1;
                        // The key is stored at once, so a second save on this form takes the
                        // update branch instead of inserting again.
                        parent._id_cliente_fid = _id;
                        parent._device_cliente_fid = "TB" + BA.NumberToString(main_2._progressivoterminale);
                        _modificato = "";
                        continue;
                    // Modificato is "A" when main_2._servizio2 is false; otherwise a new row gets
                    // "N" and an existing one "M".
                    case 10:
                        state = 15;
                        if (!main_2._servizio2) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        _modificato = "A";
                        continue;
                    case 14:
                        state = 15;
                        _modificato = "N";
                        continue;
                    case 15:
                        state = 24;
                        // Inserts the row with empty texts and zeros, using the new ID, code,
                        // device and Modificato; the form values are written by the common update
                        // in state 32.
                        main_2._ssql.ExecNonQuery("INSERT INTO Anagrafica_EntitaContabili(ID, IDAzienda, Codice, RagioneSociale, Cognome, Nome, Cap, Provincia, Email, Telefono, PartitaIva, CodiceFiscale, Indirizzo, Citta, Device, Modificato,Alias, IDTipoSociet\u00e0, IDNazione, IDZona, IDSottozona, IDLingua, Cellulare, Fax, IscrizioneREA, Note, DataNascita, Sesso, PercorsoImg, PIN, PUK, Obsoleto,Layout_OrdiniMobile, InterfacciaWeb, DataModifica, IdIva, IntestatarioFiscale, Destinazione, PuntoVendita, IntFiscDefault, GYBLocationId,PEC,CUU,GYBUserCode,GYBUserId) VALUES ("
                                + BA.NumberToString(parent._id_cliente_fid) + "," + main_2._company_id + ",'" + _codice
                                + "' , '' , '' , '' , '' , '' , '' , '' , '' , '' , '' , '','"
                                + parent._device_cliente_fid + "', '" + _modificato + "','',0,"
                                + BA.NumberToString(380) + ",0,0,0,'','','','','','','','','',0,'','','',"
                                + BA.NumberToString(0) + ",0,0,0,0,0,'','','','0')");
                        _mcursor.Close();
                        continue;
                    case 17:
                        state = 18;
                        _modificato = "";
                        // An existing customer keeps its code: it is read back so the common
                        // update rewrites the same Codice.
                        _codice = main_2._ssql.ExecQuerySingleResult2("SELECT Codice FROM Anagrafica_EntitaContabili WHERE ID = ? AND Device = ?",
                                new String[]{BA.NumberToString(parent._id_cliente_fid), parent._device_cliente_fid});
                        continue;
                    case 18:
                        state = 23;
                        if (!main_2._servizio2) {
                            state = 20;
                            continue;
                        }
                        state = 22;
                        continue;
                    case 20:
                        state = 23;
                        _modificato = "A";
                        continue;
                    case 22:
                        state = 23;
                        _modificato = "M";
                        continue;
                    case 23:
                        state = 24;
                        // For an existing row only the Modificato flag changes here; the field
                        // values follow in state 32.
                        main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Modificato = '"
                                + _modificato + "' WHERE ID = " + BA.NumberToString(parent._id_cliente_fid)
                                + " AND Device = '" + parent._device_cliente_fid + "' ");
                        continue;
                    case 24:
                        state = 25;
                        // 0 stays as IDNazione when no nation matches.
                        _idnaz = 0L;
                        continue;
                    case 25:
                        state = 32;
                        step34 = 1;
                        // Finds the ID of the nation whose description equals the spinner's
                        // selected text, stopping at the first match; the blank item or no match
                        // gives 0.
                        limit34 = parent._map_nazioni.length - 1;
                        _i = 0;
                        state = 33;
                        continue;
                    case 27:
                        state = 28;
                        continue;
                    case 28:
                        state = 31;
                        // Compares description text, since the map array has no blank entry and
                        // its indexes are one less than the spinner's.
                        if (parent._map_nazioni[_i].Get("Descrizione").equals(parent._txt_nazione.getSelectedItem())) {
                            state = 30;
                        }
                        continue;
                    case 30:
                        state = 31;
                        _idnaz = BA.ObjectToLongNumber(parent._map_nazioni[_i].Get("ID"));
                        state = 32;
                        continue;
                    case 31:
                        state = 34;
                        continue;
                    case 32:
                        state = -1;
                        // Common tail of both branches. Form values are bound as parameters, then
                        // the card row is pointed at this customer, so the link exists locally
                        // before the cloud sync starts.
                        parent._btn_ricarica.setEnabled(true);
                        main_2._ssql.ExecNonQuery2("UPDATE Anagrafica_EntitaContabili SET Nome = ?, Codice = ?, Cognome = ?, Indirizzo = ?, Cap = ?, Citta = ?, Provincia = ?, Telefono = ?, IDNazione = "
                                + BA.NumberToString(_idnaz) + " WHERE ID = "
                                + BA.NumberToString(parent._id_cliente_fid) + " AND Device = '"
                                + parent._device_cliente_fid + "' ",
                                Common.ArrayToList(new Object[]{parent._txt_nome.getText(), _codice,
                                        parent._txt_cognome.getText(), parent._txt_indirizzo.getText(),
                                        parent._txt_cap.getText(), parent._txt_citta.getText(),
                                        parent._txt_provincia.getText(), parent._txt_telefono.getText()}));
                        main_2._ssql.ExecNonQuery("UPDATE Archivio_Fidelity SET IDCliente = "
                                + BA.NumberToString(parent._id_cliente_fid) + ", DeviceCliente = '"
                                + parent._device_cliente_fid + "' WHERE ID = " + BA.NumberToString(parent._idfidelity));
                        Common.ProgressDialogShow(ba, BA.ObjectToCharSequence(utils._traduciparole(ba,
                                "Sincronizzazione Fidelity con Cloud", backoffice._linguabackoffice)));
                        // The card is sent with the operation "M" and this object as the target of
                        // inviafidelityacloud_completed.
                        _sincu = new syncutils();
                        _sincu._initialize(ba);
                        _sincu._inviafidelityacloud(parent, parent._idfidelity, "M");
                        // Waits for inviafidelityacloud_completed; the state -1 set above is
                        // replaced by 35, where the flow resumes with the send result.
                        Common.WaitFor("inviafidelityacloud_completed", ba, this, null);
                        state = 35;
                        return;
                    case 33:
                        state = 32;
                        if (step34 > 0 && _i <= limit34 || step34 < 0 && _i >= limit34) {
                            state = 27;
                        }
                        continue;
                    case 34:
                        state = 33;
                        _i = _i + step34;
                        continue;
                    case 35:
                        state = -1;
                        // Hides the progress dialog and shows the success toast whatever value
                        // _inviosuccess holds.
                        _inviosuccess = (Boolean) result[0];
                        Common.ProgressDialogHide();
                        Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                "Salvataggio Effettuato correttamente", backoffice._linguabackoffice)), false);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * State machine behind _btn_ricarica_click. After confirmation and validation it collects the
     * amount through the helper matching the selected payment type, posts a RICARICA movement to
     * the server, stores the returned balance, prints according to main_2._gestionefidelity, and
     * reports to the caller. Early stops show a message and return; RicaricaFidelity_Completed is
     * called only once the send step has run.
     */
    public static class ResumableSub_Btn_Ricarica_Click extends BA.ResumableSub {
        int _result = 0;
        double _valric = 0.0;
        double _saldofid = 0.0;
        double _totalefid = 0.0;
        String _qry = "";
        SQL.CursorWrapper _saldocursor = null;
        JSONParser.JSONGenerator _jsonc = null;
        Map _mappl = null;
        String _payload = "";
        String _nrfidelity = "";
        long _now = 0L;
        Map[] _pagmap = null;
        Map _mymap = null;
        long _idpag = 0L;
        long _idrepric = 0L;
        SQL.CursorWrapper _rcursor = null;
        SQL.CursorWrapper _pcursor = null;
        String _tipopagam = "";
        boolean _pagerr = false;
        double _totpagato = 0.0;
        boolean _pagcassauto = false;
        double _pagcassvers = 0.0;
        double _totalepagato = 0.0;
        regutils _rtutils = null;
        boolean _success = false;
        boolean _successing = false;
        httpjob _job = null;
        JSONParser _jsonprs = null;
        String _sjson = "";
        Map _smap = null;
        double _saldo = 0.0;
        printreceipt _pr = null;
        print _printfid = null;
        Object[] _param = null;
        fidelity_gestione parent;

        public ResumableSub_Btn_Ricarica_Click(fidelity_gestione parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = 1;
                            CanvasWrapper.BitmapWrapper _noicon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper
                                    .ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                            // Asks for confirmation with Si and No buttons; the answer arrives in
                            // state 124 through msgbox_result.
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Ricaricare la fidelity?"),
                                    BA.ObjectToCharSequence(main_2._applicationname), "Si", "", "No", _noicon, ba, true);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 124;
                            return;
                        }
                    case 1:
                        state = 4;
                        // Any answer other than the positive button ends the flow.
                        if (_result != DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        return;
                    case 4:
                        state = 7;
                        // The amount must be numeric before anything is read or charged.
                        if (!Common.IsNumber(parent._txt_ricarica.getText())) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Valore inserito non valido"),
                                BA.ObjectToCharSequence(main_2._applicationname), ba);
                        return;
                    case 7:
                        state = 8;
                        // _valric is the amount charged, sent and printed in every later step.
                        _valric = Double.parseDouble(parent._txt_ricarica.getText());
                        continue;
                    case 8:
                        // When paying an order, the top-up plus the balance must cover it
                        state = 19;
                        // Coverage check when paying an order: the amount plus the locally stored
                        // balance, Archivio_Fidelity.Valore last written by _jobdone or an earlier
                        // top-up, must reach the order total. Example: total 30 and stored balance
                        // 12 reject a top-up of 15 (27) and accept 20 (32). A missing card row
                        // leaves the sum at 0.
                        if (parent._totaleordine != -1.0) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        _saldofid = 0.0;
                        _totalefid = 0.0;
                        _qry = "SELECT Valore FROM Archivio_Fidelity WHERE ID = " + BA.NumberToString(parent._idfidelity);
                        _saldocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(_qry));
                        continue;
                    case 11:
                        state = 14;
                        if (_saldocursor.getRowCount() > 0) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        state = 14;
                        _saldocursor.setPosition(0);
                        _saldofid = _saldocursor.GetDouble("Valore");
                        _totalefid = _valric + _saldofid;
                        continue;
                    case 14:
                        state = 15;
                        _saldocursor.Close();
                        continue;
                    case 15:
                        state = 18;
                        // An order total of 0 always passes, since 0 is not below 0.
                        if (_totalefid < parent._totaleordine) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        state = 18;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Valore inserito inferiore al totale della vendita"),
                                BA.ObjectToCharSequence(main_2._applicationname), ba);
                        return;
                    case 18:
                        state = 19;
                        continue;
                    case 19:
                        state = 20;
                        _jsonc = new JSONParser.JSONGenerator();
                        _mappl = new Map();
                        _payload = "";
                        _nrfidelity = "";
                        _now = DateTime.getNow();
                        DateTime.setTimeFormat("HH:mm:ss");
                        DateTime.setDateFormat("yyyy-MM-dd");
                        // The selected spinner index picks the matching entry of the tag array
                        // built in _initialize, giving the payment type ID.
                        _pagmap = (Map[]) parent._spn_pagamento.getTag();
                        _mymap = _pagmap[parent._spn_pagamento.getSelectedIndex()];
                        _idpag = BA.ObjectToLongNumber(_mymap.Get("ID"));
                        _idrepric = 0L;
                        // RepartoRicarica of the card's type and the card code. The INNER JOIN
                        // drops a card without a type row, which leaves _idrepric at 0 and stops
                        // the flow at state 26.
                        _rcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT Tab_TipiFIdelity_Gestione.RepartoRicarica, Archivio_Fidelity.Codice FROM Archivio_Fidelity INNER JOIN Tab_TipiFIdelity_Gestione ON Archivio_Fidelity.Tipo = Tab_TipiFIdelity_Gestione.IDTab WHERE Archivio_Fidelity.ID = "
                                + BA.NumberToString(parent._idfidelity) + " "));
                        continue;
                    case 20:
                        state = 23;
                        if (_rcursor.getRowCount() != 0) {
                            state = 22;
                        }
                        continue;
                    case 22:
                        state = 23;
                        _rcursor.setPosition(0);
                        _idrepric = _rcursor.GetLong("RepartoRicarica");
                        _nrfidelity = _rcursor.GetString("Codice");
                        continue;
                    case 23:
                        state = 24;
                        _rcursor.Close();
                        continue;
                    case 24:
                        state = 27;
                        // A top-up cannot be sent without RepartoRicarica configured, so the flow
                        // stops before any payment is taken.
                        if (_idrepric == 0L) {
                            state = 26;
                        }
                        continue;
                    case 26:
                        state = 27;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Reparto di ricarica non configurato su questo tipo fidelity"),
                                BA.ObjectToCharSequence(main_2._applicationname), ba);
                        return;
                    case 27:
                        state = 28;
                        // TipoPagamento of the chosen payment; with no row the payment step is
                        // skipped and the movement is sent straight away.
                        _pcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT TipoPagamento FROM Tab_TipiPagamento_Gestione WHERE IDTab = "
                                + BA.NumberToString(_idpag)));
                        continue;
                    case 28:
                        state = 96;
                        if (_pcursor.getRowCount() != 0) {
                            state = 30;
                        }
                        continue;
                    case 30:
                        state = 31;
                        _pcursor.setPosition(0);
                        _tipopagam = _pcursor.GetString("TipoPagamento");
                        _pcursor.Close();
                        continue;
                    case 31:
                        // "AC" automatic cash desk, "P"/"CA" electronic payment
                        state = 95;
                        if (_tipopagam.equals("AC")) {
                            state = 33;
                            continue;
                        }
                        // Other types, such as "C", skip the payment helpers and go on to the send
                        // step.
                        if (!_tipopagam.equals("P") && !_tipopagam.equals("CA")) {
                            continue;
                        }
                        state = 74;
                        continue;
                    case 33:
                        state = 34;
                        continue;
                    case 34:
                        state = 37;
                        // Automatic cash desks need main_2._modcasseauto.
                        if (!main_2._modcasseauto) {
                            state = 36;
                        }
                        continue;
                    case 36:
                        state = 37;
                        Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                "Impossibile procedere con questo pagamento perch\u00e9 il modulo per le casse automatiche non \u00e8 attivo.",
                                main_2._linguamate)), BA.ObjectToCharSequence(main_2._applicationname), ba);
                        return;
                    case 37:
                        state = 38;
                        _pagerr = false;
                        continue;
                    case 38:
                        state = 69;
                        // The model setting picks the helper; an unknown model leaves _pagerr
                        // false and goes on to the send step with no device call.
                        if (main_2._automaticcash_modello.equals("VNE")) {
                            state = 40;
                            continue;
                        }
                        if (main_2._automaticcash_modello.equals("CASHMATIC")) {
                            state = 48;
                            continue;
                        }
                        if (main_2._automaticcash_modello.equals("PAGAMICO")) {
                            state = 50;
                            continue;
                        }
                        if (main_2._automaticcash_modello.equals("CASHLOGY")) {
                            state = 62;
                        }
                        continue;
                    case 40:
                        state = 41;
                        // Requests the amount from _autopayment and resumes in state 125 with the
                        // total paid.
                        parent._autopayment._initialize(ba, parent._amodule, parent);
                        parent._autopayment._paymentrequest(_valric);
                        Common.WaitFor("paymentrequest_completed", ba, this, null);
                        state = 125;
                        return;
                    case 41:
                        state = 46;
                        // A total of 0 counts as a failed payment.
                        if (_totpagato == 0.0) {
                            state = 43;
                        }
                        continue;
                    case 43:
                        state = 46;
                        _pagerr = true;
                        continue;
                    case 46:
                        state = 69;
                        continue;
                    case 48:
                        state = 69;
                        // Shows the cash view, starts a _paymentcashmatic transaction for the
                        // amount and waits for viewpagattivo_completato, raised by
                        // _cashmatic_transazionecompletata or the view's confirm; state 126 turns
                        // a false flag into _pagerr and removes the view.
                        parent._viewpagattivo._initialize(ba, parent._amodule, parent, "View_CassaAutomatica", false, true);
                        parent._viewpagattivo._disegna();
                        parent._paymentcashmatic._initialize(ba, parent);
                        parent._paymentcashmatic._iniziatransazione(_valric, 1);
                        Common.WaitFor("viewpagattivo_completato", ba, this, null);
                        state = 126;
                        return;
                    case 50:
                        state = 51;
                        continue;
                    case 51:
                        state = 54;
                        // _paymentpagamico is set up once per dialog and reused for later top-ups.
                        if (!parent._paymentpagamico.IsInitialized()) {
                            state = 53;
                        }
                        continue;
                    case 53:
                        state = 54;
                        parent._paymentpagamico._initialize(ba, parent._amodule, parent);
                        continue;
                    case 54:
                        state = 55;
                        parent._paymentpagamico._connect(_valric);
                        // Resumes in state 127 with the total paid.
                        Common.WaitFor("connect_completed", ba, this, null);
                        state = 127;
                        return;
                    case 55:
                        state = 60;
                        // A total of 0 counts as a failed payment.
                        if (_totalepagato == 0.0) {
                            state = 57;
                        }
                        continue;
                    case 57:
                        state = 60;
                        _pagerr = true;
                        continue;
                    case 60:
                        state = 69;
                        continue;
                    case 62:
                        state = 63;
                        // Resumes in state 128 with the total paid.
                        parent._paymentcashlogy._iniziapagamento(_valric);
                        Common.WaitFor("iniziapagamento_completed", ba, this, null);
                        state = 128;
                        return;
                    case 63:
                        state = 68;
                        // 0 and -1 both count as failure; any other total passes.
                        if (_totalepagato != 0.0 && _totalepagato != -1.0) {
                            continue;
                        }
                        state = 65;
                        continue;
                    case 65:
                        state = 68;
                        _pagerr = true;
                        continue;
                    case 68:
                        state = 69;
                        continue;
                    case 69:
                        state = 72;
                        // Any failure stops before the movement is sent, so the server balance
                        // stays as it was.
                        if (_pagerr) {
                            state = 71;
                        }
                        continue;
                    case 71:
                        state = 72;
                        Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                "Attenzione, il metodo di pagamento inserito non copre il totale dello scontrino",
                                main_2._linguamate)), BA.ObjectToCharSequence(main_2._applicationname), ba);
                        return;
                    case 72:
                        state = 95;
                        continue;
                    case 74:
                        state = 75;
                        continue;
                    case 75:
                        state = 94;
                        // Terminal payments: the regutils path needs main_2._modcollepsinge, the
                        // _paymentingenico path main_2._modingenico, and both need
                        // main_2._haslinkingenico; with neither set the flow goes on to the send
                        // step.
                        if (main_2._modcollepsinge && main_2._haslinkingenico) {
                            state = 77;
                            continue;
                        }
                        if (main_2._modingenico && main_2._haslinkingenico) {
                            state = 83;
                        }
                        continue;
                    case 77:
                        state = 78;
                        _rtutils = new regutils();
                        _rtutils._initialize(ba, parent);
                        // The progress dialog stays until state 129 hides it after
                        // inviopagamentoapos_completed.
                        _rtutils._inviopagamentoapos(_valric);
                        Common.ProgressDialogShow2(ba,
                                BA.ObjectToCharSequence("Transazione in corso, seguire le indicazioni sul tastierino..."),
                                false);
                        Common.WaitFor("inviopagamentoapos_completed", ba, this, null);
                        state = 129;
                        return;
                    case 78:
                        state = 81;
                        // A failed terminal payment stops the flow with a message and nothing is
                        // sent.
                        if (!_success) {
                            state = 80;
                        }
                        continue;
                    case 80:
                        state = 81;
                        Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                "Attenzione, pagamento elettronico non andato a buon fine ", main_2._linguamate)),
                                BA.ObjectToCharSequence(main_2._applicationname), ba);
                        return;
                    case 81:
                        state = 94;
                        continue;
                    case 83:
                        state = 84;
                        // Opens the connection with the configured main_2 values, shows the
                        // terminal view with the amount and waits for ingenicopagamentocompletato,
                        // which _viewpagingenico_conferma raises.
                        parent._paymentingenico._initialize(ba, parent, main_2._ipingenico,
                                BA.NumberToString(main_2._portaingenico), main_2._tmlingenico);
                        parent._paymentingenico._inviopagamento(_valric);
                        parent._viewpagingenico._initialize(ba, parent._amodule, parent, "ViewPagIngenico", true, true);
                        parent._viewpagingenico._disegna();
                        parent._viewpagingenico._impostavalori(_valric, 0.0, 0.0);
                        parent._viewpagingenico._impostamessaggio("CONNETTO...");
                        Common.WaitFor("ingenicopagamentocompletato", ba, this, null);
                        state = 130;
                        return;
                    case 84:
                        state = 89;
                        if (parent._paymentingenico.IsInitialized()) {
                            state = 86;
                        }
                        continue;
                    case 86:
                        state = 89;
                        // The socket is closed on both outcomes before the result is checked.
                        parent._paymentingenico._closesocket();
                        continue;
                    case 89:
                        state = 90;
                        continue;
                    case 90:
                        state = 93;
                        // A failed terminal payment stops the flow with a message and nothing is
                        // sent.
                        if (!_successing) {
                            state = 92;
                        }
                        continue;
                    case 92:
                        state = 93;
                        Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                "Attenzione, pagamento elettronico non andato a buon fine ", main_2._linguamate)),
                                BA.ObjectToCharSequence(main_2._applicationname), ba);
                        return;
                    case 93:
                        state = 94;
                        continue;
                    case 94:
                        state = 95;
                        continue;
                    case 95:
                        state = 96;
                        continue;
                    case 96:
                        // Send the top-up movement to the server
                        state = 97;
                        // Send step, reached after a successful payment or when no device applies.
                        // The movement has ID 0, sign "+", the amount and Trasferito "N", and is
                        // pretty-printed with indent 3.
                        _pcursor.Close();
                        Common.ProgressDialogShow(ba, BA.ObjectToCharSequence("Invio ricarica"));
                        _mappl.Initialize();
                        _mappl.Put("ID", 0);
                        _mappl.Put("IDAzienda", main_2._company_id);
                        _mappl.Put("IDFidelity", parent._idfidelity);
                        // Date and time come from _now, taken before the payment step, formatted
                        // with the patterns set in state 19.
                        _mappl.Put("DataMovimento", DateTime.Date(_now));
                        _mappl.Put("OraMovimento", DateTime.Time(_now));
                        _mappl.Put("Operazione", "RICARICA");
                        _mappl.Put("Segno", "+");
                        _mappl.Put("Valore", _valric);
                        _mappl.Put("Trasferito", "N");
                        _jsonc.Initialize(_mappl);
                        _payload = _jsonc.ToPrettyString(3);
                        _job = new httpjob();
                        _job._initialize(ba, "", parent);
                        // Posted as JSON with company, user, PIN and serial headers.
                        _job._poststring(syncservice._webpath + "/Fidelity/Movimento/", _payload);
                        _job._getrequest().SetContentType("application/json");
                        _job._getrequest().setTimeout(15000);
                        _job._getrequest().SetHeader("Company", main_2._company_id);
                        _job._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                        _job._getrequest().SetHeader("PIN", main_2._accesso_pin);
                        _job._getrequest().SetHeader("SerialID", BA.NumberToString(main_2._disp_seriale_id));
                        // WaitFor with _job as sender resumes only on this job's jobdone, in state
                        // 131.
                        Common.WaitFor("jobdone", ba, this, _job);
                        state = 131;
                        return;
                    case 97:
                        state = 123;
                        // On failure only a log line is written in state 122, and the flow goes to
                        // the common end with success false.
                        if (_job._success) {
                            state = 99;
                            continue;
                        }
                        state = 122;
                        continue;
                    case 99:
                        state = 100;
                        _jsonprs = new JSONParser();
                        // The response is expected to be one JSON object holding the new balance.
                        _sjson = _job._getstring();
                        _smap = new Map();
                        _jsonprs.Initialize(_sjson);
                        _smap = _jsonprs.NextObject();
                        continue;
                    case 100:
                        state = 114;
                        // A numeric balance is stored locally, added to the local movement record
                        // and kept in main_2._val_fidelity_selez; a missing one leaves the label
                        // as it was, and printing still follows.
                        if (Common.IsNumber(BA.ObjectToString(_smap.Get("balance")))) {
                            state = 102;
                        }
                        continue;
                    case 102:
                        state = 103;
                        _saldo = BA.ObjectToNumber(_smap.Get("balance"));
                        utils._salvamovimentofidelity(ba, parent._idfidelity, _valric);
                        main_2._ssql.ExecNonQuery("UPDATE Archivio_Fidelity SET Valore = " + BA.NumberToString(_saldo)
                                + " WHERE ID = " + BA.NumberToString(parent._idfidelity));
                        Common.LogImpl("4161349850", "AGGIORNO VALORE FIDELITY " + BA.NumberToString(parent._idfidelity)
                                + ": " + BA.NumberToString(_saldo), Colors.RGB(255, 0, 114));
                        main_2._ssql.ExecNonQuery("UPDATE Archivio_Fidelity SET Valore = " + BA.NumberToString(_saldo)
                                + " WHERE ID = " + BA.NumberToString(parent._idfidelity));
                        // main_2._val_fidelity_selez keeps the new balance for the rest of the app
                        // after this dialog closes.
                        main_2._val_fidelity_selez = _saldo;
                        continue;
                    case 103:
                        state = 108;
                        // The label is built in two steps, number then unit. Example: 42.5 shows
                        // "Saldo 42.5" plus " €" for "S"; 40.0 shows "Saldo 40" plus " punti" for
                        // "A"; other Modalita values get no unit.
                        if (_saldo % 1.0 != 0.0) {
                            state = 105;
                            continue;
                        }
                        state = 107;
                        continue;
                    case 105:
                        state = 108;
                        parent._lbl_saldo.setText(BA.ObjectToCharSequence("Saldo "
                                + BA.NumberToString(utils._round5up(ba, _saldo, 2))));
                        continue;
                    case 107:
                        state = 108;
                        parent._lbl_saldo.setText(BA.ObjectToCharSequence("Saldo " + BA.NumberToString(Common.Round(_saldo))));
                        continue;
                    case 108:
                        state = 113;
                        if (parent._tipofidelity.equals("S")) {
                            state = 110;
                            continue;
                        }
                        if (parent._tipofidelity.equals("A")) {
                            state = 112;
                        }
                        continue;
                    case 110:
                        state = 113;
                        parent._lbl_saldo.setText(BA.ObjectToCharSequence(parent._lbl_saldo.getText() + " \u20ac"));
                        continue;
                    case 112:
                        state = 113;
                        parent._lbl_saldo.setText(BA.ObjectToCharSequence(parent._lbl_saldo.getText() + " punti"));
                        continue;
                    case 113:
                        state = 114;
                        continue;
                    case 114:
                        state = 115;
                        // The progress dialog text changes to printing; it is hidden only at the
                        // common end.
                        Common.ProgressDialogShow(ba, BA.ObjectToCharSequence("Stampo lo scontrino"));
                        continue;
                    case 115:
                        state = 120;
                        // Printing by main_2._gestionefidelity: "C" calls _stamparicaricafidelity
                        // with false, "G" first passes the coupon values to
                        // _generatagliandofidelity and then calls it with true; other values skip
                        // printing. Both printing paths wait for pr_fidelity_completed.
                        if (main_2._gestionefidelity.equals("C")) {
                            state = 117;
                            continue;
                        }
                        if (main_2._gestionefidelity.equals("G")) {
                            state = 119;
                        }
                        continue;
                    case 117:
                        state = 120;
                        _pr = new printreceipt();
                        _pr._initialize(ba, parent, "pr_fidelity", 0L, 0, 0L, "", 0L, 0.0);
                        _pr._utenteesec_id = main_2._accesso_id;
                        _pr._stamparicaricafidelity(_valric, (int) _idrepric, false, _nrfidelity, _idpag,
                                parent._id_cliente_fid, parent._device_cliente_fid);
                        Common.WaitFor("pr_fidelity_completed", ba, this, null);
                        state = 132;
                        return;
                    case 119:
                        state = 120;
                        _printfid = new print();
                        _printfid._initialize(ba, main_2._idstampante);
                        _param = new Object[7];
                        for (int i0 = 0; i0 < _param.length; i0++) {
                            _param[i0] = new Object();
                        }
                        // Coupon values: customer key, card code taken from the title without its
                        // prefix, previous balance, amount, new balance and Modalita. Example: new
                        // balance 50 after a top-up of 20 gives a previous balance of 30.
                        _param[0] = parent._id_cliente_fid;
                        _param[1] = parent._device_cliente_fid;
                        _param[2] = parent._lbl_codicefidelity.getText().replace("FIDELITY ", "");
                        _param[3] = _saldo - _valric;
                        _param[4] = _valric;
                        _param[5] = _saldo;
                        _param[6] = parent._tipofidelity;
                        _printfid._generatagliandofidelity(_param);
                        _pr = new printreceipt();
                        _pr._initialize(ba, parent, "pr_fidelity", 0L, 0, 0L, "", 0L, 0.0);
                        _pr._utenteesec_id = main_2._accesso_id;
                        _pr._stamparicaricafidelity(_valric, (int) _idrepric, true, _nrfidelity, _idpag,
                                parent._id_cliente_fid, parent._device_cliente_fid);
                        Common.WaitFor("pr_fidelity_completed", ba, this, null);
                        state = 133;
                        return;
                    case 120:
                        state = 123;
                        // Clears the amount after a successful send, so the field is empty for the
                        // next top-up.
                        parent._txt_ricarica.setText(BA.ObjectToCharSequence(""));
                        continue;
                    case 122:
                        state = 123;
                        Common.LogImpl("4161349909", "Errore Invio", Colors.Red);
                        continue;
                    case 123:
                        state = -1;
                        // Common end for sent movements: releases the job, hides the progress
                        // dialog and posts RicaricaFidelity_Completed with the job's success flag
                        // to the caller.
                        _job._release();
                        Common.ProgressDialogHide();
                        Common.CallSubDelayed2(ba, parent._aobject, "RicaricaFidelity_Completed", _job._success);
                        continue;
                    case 124:
                        state = 1;
                        // Each state from 124 on stores a value from a resumed WaitFor and jumps
                        // back into the main sequence: 124 the dialog answer, 125 to 128 the
                        // payment results, 129 and 130 terminal outcomes, 131 the finished job,
                        // 132 and 133 the end of printing.
                        _result = (Integer) result[0];
                        continue;
                    case 125:
                        state = 41;
                        _totpagato = (Double) result[0];
                        Common.LogImpl("4161349728", "", 0);
                        continue;
                    case 126:
                        state = 69;
                        // Cash view result: success flag and amount; a false flag sets _pagerr,
                        // and the view is removed in both cases.
                        _pagcassauto = (Boolean) result[0];
                        _pagcassvers = (Double) result[1];
                        _pagerr = Common.Not(_pagcassauto);
                        parent._viewpagattivo._rimuovi();
                        continue;
                    case 127:
                        state = 55;
                        _totalepagato = (Double) result[0];
                        continue;
                    case 128:
                        state = 63;
                        _totalepagato = (Double) result[0];
                        continue;
                    case 129:
                        state = 78;
                        _success = (Boolean) result[0];
                        Common.ProgressDialogHide();
                        continue;
                    case 130:
                        state = 84;
                        _successing = (Boolean) result[0];
                        continue;
                    case 131:
                        state = 97;
                        _job = (httpjob) result[0];
                        continue;
                    case 132:
                        state = 120;
                        continue;
                    case 133:
                        state = 120;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
