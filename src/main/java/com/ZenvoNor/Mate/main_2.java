package com.ZenvoNor.Mate;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import java.lang.ref.WeakReference;

/**
 * Main activity of the program (the B4A module "Main"). Every module reads its process globals
 * (settings, session, the current order) and creates its Types; the runtime reflects on it for
 * initializeProcessGlobals.
 */
public class main_2 extends Activity implements B4AActivity{
	public static main_2 mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.main_2");
			processBA.loadHtSubs(this.getClass());
		}
		// Dialogs and UI keywords called with processBA appear on the activity on screen.
		processBA.activity = this;
		initializeProcessGlobals();
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.main_2");
		activityBA.processBA = processBA;
		activityBA.htSubs = processBA.htSubs;
        _activity = new ActivityWrapper();
        _activity.setObject(layout);
        try { _globals(); } catch (Exception e) { throw new RuntimeException(e); }
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a module with an Activity_KeyPress sub takes the keys.
		if (processBA.htSubs.containsKey("activity_keypress"))
			return new HandleKeyDelayed().runDirectly(keyCode);
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		processBA.setActivityPaused(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		if (mostCurrent == this)
			mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        processBA.activity = this;
        if (activityBA != null)
            BA.handler.post(new ResumeMessage(mostCurrent));
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main_2 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(current._activity, "activity_resume");
		}
    }
	private class HandleKeyDelayed {
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() != 0) {
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
			else
				BA.handler.postDelayed(this, 5);
		}
	}
	public static Class<?> getObject() {
		return main_2.class;
	}
	// The items of Activity.AddMenuItem {title, event name}.
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (_activity == null || _activity.menuItems.size() == 0)
			return false;
		for (Object[] item : _activity.menuItems)
			menu.add((CharSequence) item[0]).setOnMenuItemClickListener(new B4AMenuItemsClickListener((String) item[1]));
		return true;
	}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	public static void initializeProcessGlobals() {
		if (processGlobalsRun == false) {
			processGlobalsRun = true;
			try {
				main_2._process_globals();
				starter._process_globals();
				utils._process_globals();
				backoffice._process_globals();
				utility._process_globals();
				syncservice._process_globals();
				s_skt._process_globals();
				apiutils._process_globals();
				arubaservice._process_globals();
				asaservice._process_globals();
				customerdisplay._process_globals();
				dbutils._process_globals();
				ecrutils._process_globals();
				gybservice._process_globals();
				httppost._process_globals();
				idaservice._process_globals();
				incomingcall._process_globals();
				inizializzadb._process_globals();
				models._process_globals();
				printspooler._process_globals();
				s_smb._process_globals();
				seacservice._process_globals();
				sp_skt._process_globals();
				xuiviewsutils._process_globals();
				b4a.example.dateutils._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
public static class _pagamento{
public boolean IsInitialized;
public String CodicePagamento;
public String Descrizione;
public long IDPagamento;
public double ValorePagamento;
public int ValoreTender;
public boolean Eseguito;
public void Initialize() {
IsInitialized = true;
CodicePagamento = "";
Descrizione = "";
IDPagamento = 0L;
ValorePagamento = 0;
ValoreTender = 0;
Eseguito = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tiposcontrinodigitale{
public boolean IsInitialized;
public int EmissioneScontrinoDigitale;
public int IDScontrinoDigitale;
public String Valore;
public String LinkScontrino;
public void Initialize() {
IsInitialized = true;
EmissioneScontrinoDigitale = 0;
IDScontrinoDigitale = 0;
Valore = "";
LinkScontrino = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _resultandvalue{
public boolean IsInitialized;
public boolean Result;
public Object Value;
public void Initialize() {
IsInitialized = true;
Result = false;
Value = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _chiaveriga{
public boolean IsInitialized;
public int Riga;
public int Sottoriga;
public void Initialize() {
IsInitialized = true;
Riga = 0;
Sottoriga = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _valueandid{
public boolean IsInitialized;
public int Id;
public String Value;
public void Initialize() {
IsInitialized = true;
Id = 0;
Value = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _abilutente{
public boolean IsInitialized;
public int MODI_LISTINO;
public int DUPLI_LISTINO;
public int ELIMINA_VEND;
public int ELIMINA_TAB;
public int ELIMINA_ART_INVIATO;
public int STATISTICHE;
public int CHIUSURA_CASSA;
public int STP_MAT;
public int APRI_CASSA;
public int OPERAZIONI_CASSA;
public int DATI_AZIENDA;
public int STP_PRECONTO;
public int ORD_ASPORTO;
public int VEDI_LISTA_ORDINI;
public int FATTURE;
public int STP_SCONTRINO;
public int RICEVUTE;
public int ADD_CAMERA;
public int ACC_UTILITA;
public int MODI_ART_INVIATO;
public int CAMBIO_PRZ_ART;
public int RIPR_TAV_CHIUSO;
public int ARCHIVI_TABELLE;
public int ELIMINA_PROD;
public int ELIMINA_ORDINE;
public int COMPATTA_VEND;
public int MOSTRA_MAT;
public void Initialize() {
IsInitialized = true;
MODI_LISTINO = 0;
DUPLI_LISTINO = 0;
ELIMINA_VEND = 0;
ELIMINA_TAB = 0;
ELIMINA_ART_INVIATO = 0;
STATISTICHE = 0;
CHIUSURA_CASSA = 0;
STP_MAT = 0;
APRI_CASSA = 0;
OPERAZIONI_CASSA = 0;
DATI_AZIENDA = 0;
STP_PRECONTO = 0;
ORD_ASPORTO = 0;
VEDI_LISTA_ORDINI = 0;
FATTURE = 0;
STP_SCONTRINO = 0;
RICEVUTE = 0;
ADD_CAMERA = 0;
ACC_UTILITA = 0;
MODI_ART_INVIATO = 0;
CAMBIO_PRZ_ART = 0;
RIPR_TAV_CHIUSO = 0;
ARCHIVI_TABELLE = 0;
ELIMINA_PROD = 0;
ELIMINA_ORDINE = 0;
COMPATTA_VEND = 0;
MOSTRA_MAT = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _emissionescontrinodigitale{
public boolean IsInitialized;
public int CARTA;
public int DIGITALE;
public int CARTA_E_DIGITALE;
public void Initialize() {
IsInitialized = true;
CARTA = 0;
DIGITALE = 0;
CARTA_E_DIGITALE = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _idscontrinodigitale{
public boolean IsInitialized;
public int ANONYMOUS1;
public int EMAIL;
public int CUSTOMER_ID;
public void Initialize() {
IsInitialized = true;
ANONYMOUS1 = 0;
EMAIL = 0;
CUSTOMER_ID = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _logoperat{
public boolean IsInitialized;
public int INIZIO_TURNO;
public int FINE_TURNO;
public void Initialize() {
IsInitialized = true;
INIZIO_TURNO = 0;
FINE_TURNO = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static long _accesso_id = 0L;
public static int _accesso_opermf = 0;
public static String _accesso_pin = "";
public static String _accesso_str_per = "";
public static int _accesso_tipo = 0;
public static String _accesso_user = "";
public static String _codicecanone = "";
public static String _company_id = "";
public static int _disp_seriale_id = 0;
public static int _disp_seriale_prog = 0;
public static String _disp_seriale_tipo = "";
public static boolean _islite = false;
public static String _mod_tablet = "";
public static String _pintecnico = "";
public static int _progressivoterminale = 0;
public static long[] _a_paga_idfs = null;
public static double[] _a_paga_qnta = null;
public static int[] _a_paga_riga = null;
public static String _code_fidelity_selez = "";
public static String _codice_lotteriasco_selez = "";
public static String _device_cliente_selez = "";
public static String _gyb_access_token = "";
public static String _gyb_refresh_token = "";
public static int _gybtransactionid = 0;
public static long _id_cliente_selez = 0L;
public static long _id_fidelity_selez = 0L;
public static int _idsalasel = 0;
public static anywheresoftware.b4a.objects.collections.List _lst_righesegnapostimodificati = null;
public static anywheresoftware.b4a.objects.collections.Map _rigainviataprima = null;
public static boolean _multigustoattivo = false;
public static int _multigustorigaatt = 0;
public static int _multigustorighe = 0;
public static int _ncoperti_in_conto = 0;
public static _pagamento[] _ordine_pagamenti = null;
public static boolean _procedifidelity = false;
public static String _procedifidelity_codice = "";
public static String _procedifidelity_tipo = "";
public static double _sconto_e = 0;
public static double _sconto_p = 0;
public static boolean _scontrdigitcopiacartaauto = false;
public static boolean _scontrinodigitaleauto = false;
public static String _testo_codamessaggio = "";
public static String _tipo_fidelity_selez = "";
public static String _tipofatturasel = "";
public static String _tuso_fidelity_selez = "";
public static double _val_fidelity_selez = 0;
public static String[] _a_int_fisc = null;
public static String[] _a_mis_fiscali = null;
public static String _abilitalogftp = "";
public static boolean _abilitaoasporto = false;
public static boolean _abilitaocalendario = false;
public static boolean _abilitaodomicilio = false;
public static boolean _abilitaotavolo = false;
public static String _automaticcash_ip = "";
public static String _automaticcash_modello = "";
public static String _automaticcash_password = "";
public static boolean _ayce = false;
public static String _aziendaasa = "";
public static int _bottoniperriga = 0;
public static boolean _callerid_attivo = false;
public static String _callerid_password = "";
public static int _callerid_porta = 0;
public static int _callerid_rimuovisx = 0;
public static String _callerid_uri = "";
public static String _callerid_username = "";
public static String _caratterecomandaasp = "";
public static String _caratterecomandaomb = "";
public static String _caratterecomandatav = "";
public static int _chiusuraconriep = 0;
public static boolean _chiusurafiscaleautomatica = false;
public static boolean _comandedifferite = false;
public static boolean _contilista = false;
public static boolean _credenzialiasa = false;
public static boolean _deschotelpercnt = false;
public static String _descrizionecoperti = "";
public static String _descrvariazscontrino = "";
public static boolean _dettrettcomanda = false;
public static int _dimensionetestobottoni = 0;
public static boolean _dirottainterne = false;
public static boolean _disattivamonitorcortesia = false;
public static String _displaycortesia = "";
public static String _ditta_areainteresse = "";
public static long _ditta_intfiscrepartocoperto = 0L;
public static int _ditta_ivacoperto = 0;
public static int _ditta_valorerepartocoperto = 0;
public static int _doppcopyreprtfirma = 0;
public static String _escludiprezzozeroscontrino = "";
public static boolean _evasioneordini = false;
public static boolean _evidenziaaggord = false;
public static boolean _evidenziausciteurg = false;
public static boolean _fatriep_estesa = false;
public static String _filtroasamanuale = "";
public static String _gestionecoperti = "";
public static String _gestionefidelity = "";
public static boolean _hasappfattorino = false;
public static boolean _hasaruba = false;
public static boolean _hasasa = false;
public static boolean _hascercapersone = false;
public static boolean _hasgyb = false;
public static boolean _hasida = false;
public static boolean _hasinoltroautofatture = false;
public static boolean _hasinoltromail = false;
public static boolean _hasinviopcfatture = false;
public static boolean _haslinkingenico = false;
public static boolean _haslock = false;
public static boolean _hasseac = false;
public static boolean _hassegnaposto = false;
public static long _id_int_fisc_default = 0L;
public static long _idlistinoattivo = 0L;
public static int _idpuntovendita = 0;
public static long _idstampante = 0L;
public static long _idstanzaida = 0L;
public static boolean _infocamerareport = false;
public static boolean _inpreparazioneauto = false;
public static String _interf_wscale = "";
public static boolean _inviovendite_sagraiol = false;
public static String _inviovendite_sagraiol_ip = "";
public static String _ipingenico = "";
public static String _ipinviopcfatture = "";
public static String _ipmisuratore = "";
public static String _ipstampante = "";
public static int _limitprodotti = 0;
public static long _linguamate = 0L;
public static boolean _mod_contisep = false;
public static String _mod_ip = "";
public static boolean _mod_mis_3i = false;
public static boolean _mod_mis_custom = false;
public static boolean _mod_mis_ditron = false;
public static boolean _mod_mis_dtr_xonxoff = false;
public static boolean _mod_mis_edit = false;
public static boolean _mod_mis_epson = false;
public static boolean _mod_mis_micrelec = false;
public static boolean _mod_mis_olivetti = false;
public static boolean _mod_mis_rch = false;
public static boolean _mod_scontoperc = false;
public static boolean _modaruba = false;
public static boolean _modbilance = false;
public static boolean _modcarburanti = false;
public static boolean _modcasseauto = false;
public static boolean _modcollepsinge = false;
public static boolean _moddisponibilita = false;
public static String _modelstampante = "";
public static boolean _modfidelityweb = false;
public static boolean _modgyb = false;
public static boolean _modingenico = false;
public static boolean _modlinkstanze = false;
public static boolean _modombrelloni = false;
public static boolean _modsagraiol = false;
public static boolean _modseac = false;
public static boolean _modselforder = false;
public static boolean _modtabacchi = false;
public static boolean _modusciteportate = false;
public static boolean _modvariazprod = false;
public static int _molenumprodotti = 0;
public static boolean _mostracambioop = false;
public static boolean _mostrauscitecomanda = false;
public static boolean _multifiscalita_attiva = false;
public static String _nomecassaasa = "";
public static boolean _numcopiefattura = false;
public static String _passwordasa = "";
public static double _percscontocoperti = 0;
public static boolean _pers_casio = false;
public static int _portaingenico = 0;
public static int _portamisuratore = 0;
public static boolean _preparazordini = false;
public static double _prezzocoperto = 0;
public static String _progcassaasa = "";
public static boolean _progrdacloud = false;
public static boolean _reportchiusura_cat = false;
public static boolean _reportchiusura_prod = false;
public static boolean _richiediidordine = false;
public static int _ritardocassa = 0;
public static boolean _servizi_produzione = false;
public static boolean _servizio1 = false;
public static boolean _servizio2 = false;
public static String _serviziosagraiol = "";
public static String _sezionalefatture = "";
public static boolean _stampaautoordcloud = false;
public static boolean _stampachiusuraconmatrice = false;
public static boolean _stampafattescpos = false;
public static boolean _stampaintsupreconti = false;
public static boolean _stampanfsumat = false;
public static String _stampaopscontrino = "";
public static boolean _stampaprodottivaicon = false;
public static boolean _stampariepilogocompleto = false;
public static boolean _stampariepilogouscite = false;
public static boolean _stampascontrinoanonimo = false;
public static boolean _stampasottprodmulti = false;
public static boolean _stmpcatnoart = false;
public static boolean _stmpordsuscontrino = false;
public static boolean _stmprifsuscontrino = false;
public static boolean _stpbarcodeevasione = false;
public static String _stpnonriscossi = "";
public static boolean _stpnumeroordine = false;
public static String _stpprodmonop = "";
public static int _tempoattesaasp = 0;
public static int _tempoattesadom = 0;
public static int _tempoattesatav = 0;
public static String _tipobuzzer = "";
public static String _tipomisuratore = "";
public static int _tipoordineord = 0;
public static int _tipoordineprod = 0;
public static String _tipostampacomanda = "";
public static String _tipostampante = "";
public static String _titolodescriccliente = "";
public static String _titolostampamatrice = "";
public static String _titolostampapreconto = "";
public static String _tmlingenico = "";
public static boolean _to_zip = false;
public static boolean _uscita1immediata = false;
public static String _usernameasa = "";
public static boolean _virgolainclusa = false;
public static boolean _xml7attivo = false;
public static String[] _a_colori_ordcons = null;
public static _abilutente _abilutente = null;
public static boolean _agg_incorso = false;
public static anywheresoftware.b4a.objects.collections.List _agg_versionicoinvolte = null;
public static String _applicationname = "";
public static int _cat_theme_color = 0;
public static int _con_theme_color = 0;
public static String _descmis_3i = "";
public static String _descmis_custom_webserv = "";
public static String _descmis_ditron_xonxoff = "";
public static String _descmis_dtr_xonxoff = "";
public static String _descmis_edit = "";
public static String _descmis_epson_epos = "";
public static String _descmis_micrelec = "";
public static String _descmis_olivetti = "";
public static String _descmis_rch = "";
public static String _dirfatsmb = "";
public static String _dirlst = "";
public static String _dirskt = "";
public static String _dirsmb = "";
public static _emissionescontrinodigitale _emissionescontrinodigitale = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font_bold = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font_regular = null;
public static String _gyb_netpath = "";
public static _idscontrinodigitale _idscontrinodigitale = null;
public static String _imagepath_webuniversale = "";
public static _logoperat _logoperat = null;
public static String _page_name = "";
public static int _palette_color2 = 0;
public static int _palette_color3 = 0;
public static String _path_wscale = "";
public static String _pathcam = "";
public static String _pathkiosk = "";
public static String _pathmmenu = "";
public static String _pathslave = "";
public static String _percorsoftp = "";
public static String _percorsoida = "";
public static int _pre_theme_color = 0;
public static int _pri_theme_color = 0;
public static String _server_type = "";
public static anywheresoftware.b4a.sql.SQL _ssql = null;
public static String _strasporto = "";
public static String _strcoperti = "";
public static String _strdomicilio = "";
public static String _strtav = "";
public static String _strtav_ = "";
public static String _strtavolo = "";
public static int _sup_theme_color = 0;
public static String _targetdir = "";
public static String _cloudhost = "";
public static boolean _avviocompletato = false;
public static long _idordineaperto = 0L;
public static long _idcategoriasel = 0L;
public static int _rigaselezionata = 0;
public static double _valoretastierino = 0;
public static long _idrepartorv = 0L;
public static boolean _stampaprecontoconfermata = false;
public static String _tipodocumentosel = "";
public static String _esitopagamentopos = "";
public static double _importopagamento = 0;
public static long _idpagamentosel = 0L;
public static main_2._tiposcontrinodigitale _datiscontrinodigitale = null;
public static anywheresoftware.b4a.objects.collections.List _riferimentipa = null;
public static long _numdocreso = 0L;
public static String  _process_globals() throws Exception{
_accesso_id = 0L;
_accesso_opermf = 0;
_accesso_pin = "";
_accesso_str_per = "";
_accesso_tipo = 0;
_accesso_user = "";
_codicecanone = "";
_company_id = "";
_disp_seriale_id = 0;
_disp_seriale_prog = 0;
_disp_seriale_tipo = "";
_islite = false;
_mod_tablet = "";
_pintecnico = "";
_progressivoterminale = 0;
_a_paga_idfs = new long[(int) (0)];
_a_paga_qnta = new double[(int) (0)];
_a_paga_riga = new int[(int) (0)];
_code_fidelity_selez = "";
_codice_lotteriasco_selez = "";
_device_cliente_selez = "";
_gyb_access_token = "";
_gyb_refresh_token = "";
_gybtransactionid = 0;
_id_cliente_selez = 0L;
_id_fidelity_selez = 0L;
_idsalasel = 0;
_lst_righesegnapostimodificati = new anywheresoftware.b4a.objects.collections.List();
_rigainviataprima = new anywheresoftware.b4a.objects.collections.Map();
_multigustoattivo = false;
_multigustorigaatt = 0;
_multigustorighe = 0;
_ncoperti_in_conto = 0;
_ordine_pagamenti = new _pagamento[(int) (0)];
_procedifidelity = false;
_procedifidelity_codice = "";
_procedifidelity_tipo = "";
_sconto_e = 0;
_sconto_p = 0;
_scontrdigitcopiacartaauto = false;
_scontrinodigitaleauto = false;
_testo_codamessaggio = "";
_tipo_fidelity_selez = "";
_tipofatturasel = "";
_tuso_fidelity_selez = "";
_val_fidelity_selez = 0;
_a_int_fisc = new String[(int) (0)];
_a_mis_fiscali = new String[(int) (0)];
_abilitalogftp = "";
_abilitaoasporto = false;
_abilitaocalendario = false;
_abilitaodomicilio = false;
_abilitaotavolo = false;
_automaticcash_ip = "";
_automaticcash_modello = "";
_automaticcash_password = "";
_ayce = false;
_aziendaasa = "";
_bottoniperriga = (int) (5);
_callerid_attivo = false;
_callerid_password = "";
_callerid_porta = 0;
_callerid_rimuovisx = 0;
_callerid_uri = "";
_callerid_username = "";
_caratterecomandaasp = "";
_caratterecomandaomb = "";
_caratterecomandatav = "";
_chiusuraconriep = 0;
_chiusurafiscaleautomatica = false;
_comandedifferite = false;
_contilista = false;
_credenzialiasa = false;
_deschotelpercnt = false;
_descrizionecoperti = "";
_descrvariazscontrino = "None";
_dettrettcomanda = false;
_dimensionetestobottoni = (int) (14);
_dirottainterne = false;
_disattivamonitorcortesia = false;
_displaycortesia = "";
_ditta_areainteresse = "";
_ditta_intfiscrepartocoperto = 0L;
_ditta_ivacoperto = 0;
_ditta_valorerepartocoperto = 0;
_doppcopyreprtfirma = 0;
_escludiprezzozeroscontrino = "";
_evasioneordini = false;
_evidenziaaggord = false;
_evidenziausciteurg = false;
_fatriep_estesa = false;
_filtroasamanuale = "";
_gestionecoperti = "";
_gestionefidelity = "";
_hasappfattorino = false;
_hasaruba = false;
_hasasa = false;
_hascercapersone = false;
_hasgyb = false;
_hasida = false;
_hasinoltroautofatture = false;
_hasinoltromail = false;
_hasinviopcfatture = false;
_haslinkingenico = false;
_haslock = false;
_hasseac = false;
_hassegnaposto = false;
_id_int_fisc_default = 0L;
_idlistinoattivo = 0L;
_idpuntovendita = 0;
_idstampante = 0L;
_idstanzaida = 0L;
_infocamerareport = false;
_inpreparazioneauto = false;
_interf_wscale = "";
_inviovendite_sagraiol = false;
_inviovendite_sagraiol_ip = "";
_ipingenico = "";
_ipinviopcfatture = "";
_ipmisuratore = "";
_ipstampante = "";
_limitprodotti = (int) (200);
_linguamate = 0L;
_mod_contisep = false;
_mod_ip = "";
_mod_mis_3i = false;
_mod_mis_custom = false;
_mod_mis_ditron = false;
_mod_mis_dtr_xonxoff = false;
_mod_mis_edit = false;
_mod_mis_epson = false;
_mod_mis_micrelec = false;
_mod_mis_olivetti = false;
_mod_mis_rch = false;
_mod_scontoperc = false;
_modaruba = false;
_modbilance = false;
_modcarburanti = false;
_modcasseauto = false;
_modcollepsinge = false;
_moddisponibilita = false;
_modelstampante = "";
_modfidelityweb = false;
_modgyb = false;
_modingenico = false;
_modlinkstanze = false;
_modombrelloni = false;
_modsagraiol = false;
_modseac = false;
_modselforder = false;
_modtabacchi = false;
_modusciteportate = false;
_modvariazprod = false;
_molenumprodotti = 0;
_mostracambioop = false;
_mostrauscitecomanda = false;
_multifiscalita_attiva = false;
_nomecassaasa = "";
_numcopiefattura = false;
_passwordasa = "";
_percscontocoperti = 0;
_pers_casio = false;
_portaingenico = 0;
_portamisuratore = 0;
_preparazordini = false;
_prezzocoperto = 0;
_progcassaasa = "";
_progrdacloud = false;
_reportchiusura_cat = false;
_reportchiusura_prod = false;
_richiediidordine = false;
_ritardocassa = 0;
_servizi_produzione = false;
_servizio1 = false;
_servizio2 = false;
_serviziosagraiol = "";
_sezionalefatture = "";
_stampaautoordcloud = false;
_stampachiusuraconmatrice = false;
_stampafattescpos = false;
_stampaintsupreconti = false;
_stampanfsumat = false;
_stampaopscontrino = "";
_stampaprodottivaicon = false;
_stampariepilogocompleto = false;
_stampariepilogouscite = false;
_stampascontrinoanonimo = false;
_stampasottprodmulti = false;
_stmpcatnoart = false;
_stmpordsuscontrino = false;
_stmprifsuscontrino = false;
_stpbarcodeevasione = false;
_stpnonriscossi = "";
_stpnumeroordine = false;
_stpprodmonop = "";
_tempoattesaasp = (int) (-2);
_tempoattesadom = (int) (-2);
_tempoattesatav = (int) (-2);
_tipobuzzer = "";
_tipomisuratore = "";
_tipoordineord = 0;
_tipoordineprod = 0;
_tipostampacomanda = "";
_tipostampante = "";
_titolodescriccliente = "";
_titolostampamatrice = "";
_titolostampapreconto = "";
_tmlingenico = "";
_to_zip = false;
_uscita1immediata = false;
_usernameasa = "";
_virgolainclusa = false;
_xml7attivo = false;
_a_colori_ordcons = new String[]{"-16777216","-14575885","-12627531","-16738680","-5317","-26624","-769226","-6543440","-10011977","-8825528","-65536"};
_agg_incorso = false;
_agg_versionicoinvolte = new anywheresoftware.b4a.objects.collections.List();
_applicationname = "Mate";
_cat_theme_color = (int) (0xff00897b);
_con_theme_color = (int) (0xff546e7a);
_descmis_3i = "3i XON/XOFF";
_descmis_custom_webserv = "CUSTOM WEBSERVICE";
_descmis_ditron_xonxoff = "DITRON XON/XOFF";
_descmis_dtr_xonxoff = "DTR XON/XOFF";
_descmis_edit = "EDIT";
_descmis_epson_epos = "EPSON FP MATE (ePOS)";
_descmis_micrelec = "MICRELEC SF20";
_descmis_olivetti = "OLIVETTI ELA";
_descmis_rch = "RCH PRINT!F";
_dirfatsmb = "";
_dirlst = "";
_dirskt = "";
_dirsmb = "";
_font_bold = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), android.graphics.Typeface.DEFAULT_BOLD);
_font_regular = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), android.graphics.Typeface.DEFAULT);
_gyb_netpath = "";
_imagepath_webuniversale = "";
_page_name = "";
_palette_color2 = (int) (0xffffb300);
_palette_color3 = (int) (0xff43a047);
_path_wscale = "";
_pathcam = "";
_pathkiosk = "";
_pathmmenu = "";
_pathslave = "";
_percorsoftp = "";
_percorsoida = "";
_pre_theme_color = (int) (0xffb0bec5);
_pri_theme_color = (int) (0xff1565c0);
_server_type = "";
_ssql = new anywheresoftware.b4a.sql.SQL();
_strasporto = "ASPORTO";
_strcoperti = "COPERTI";
_strdomicilio = "DOMICILIO";
_strtav = "TAV.";
_strtav_ = "TAV";
_strtavolo = "TAVOLO";
_sup_theme_color = (int) (0xffeceff1);
_targetdir = "";
_cloudhost = "";
_avviocompletato = false;
_idordineaperto = 0L;
_idcategoriasel = 0L;
_rigaselezionata = (int) (0);
_valoretastierino = 0;
_idrepartorv = 0L;
_stampaprecontoconfermata = false;
_tipodocumentosel = "SCO";
_esitopagamentopos = "";
_importopagamento = 0;
_idpagamentosel = 0L;
_datiscontrinodigitale = new main_2._tiposcontrinodigitale();
_riferimentipa = new anywheresoftware.b4a.objects.collections.List();
_riferimentipa.Initialize();
_numdocreso = 0L;
_abilutente = new _abilutente();
_abilutente.Initialize();
_abilutente.MODI_LISTINO = (int) (1);
_abilutente.DUPLI_LISTINO = (int) (2);
_abilutente.ELIMINA_VEND = (int) (3);
_abilutente.ELIMINA_TAB = (int) (4);
_abilutente.ELIMINA_ART_INVIATO = (int) (5);
_abilutente.STATISTICHE = (int) (6);
_abilutente.CHIUSURA_CASSA = (int) (7);
_abilutente.STP_MAT = (int) (8);
_abilutente.APRI_CASSA = (int) (9);
_abilutente.OPERAZIONI_CASSA = (int) (10);
_abilutente.DATI_AZIENDA = (int) (11);
_abilutente.STP_PRECONTO = (int) (12);
_abilutente.ORD_ASPORTO = (int) (13);
_abilutente.VEDI_LISTA_ORDINI = (int) (14);
_abilutente.FATTURE = (int) (15);
_abilutente.STP_SCONTRINO = (int) (16);
_abilutente.RICEVUTE = (int) (17);
_abilutente.ADD_CAMERA = (int) (18);
_abilutente.ACC_UTILITA = (int) (19);
_abilutente.MODI_ART_INVIATO = (int) (20);
_abilutente.CAMBIO_PRZ_ART = (int) (21);
_abilutente.RIPR_TAV_CHIUSO = (int) (22);
_abilutente.ARCHIVI_TABELLE = (int) (23);
_abilutente.ELIMINA_PROD = (int) (24);
_abilutente.ELIMINA_ORDINE = (int) (25);
_abilutente.COMPATTA_VEND = (int) (26);
_abilutente.MOSTRA_MAT = (int) (27);
_emissionescontrinodigitale = new _emissionescontrinodigitale();
_emissionescontrinodigitale.Initialize();
_emissionescontrinodigitale.CARTA = (int) (1);
_emissionescontrinodigitale.DIGITALE = (int) (2);
_emissionescontrinodigitale.CARTA_E_DIGITALE = (int) (3);
_idscontrinodigitale = new _idscontrinodigitale();
_idscontrinodigitale.Initialize();
_idscontrinodigitale.ANONYMOUS1 = (int) (1);
_idscontrinodigitale.EMAIL = (int) (2);
_idscontrinodigitale.CUSTOMER_ID = (int) (3);
_logoperat = new _logoperat();
_logoperat.Initialize();
_logoperat.INIZIO_TURNO = (int) (1);
_logoperat.FINE_TURNO = (int) (2);
return "";
}
// Shows a message raised by a service (gybservice reports the e-invoice errors this way).
public static String  _stampamessagebox(String _testo) throws Exception{
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_testo),BA.ObjectToCharSequence(_applicationname),processBA);
return "";
}
public com.ZenvoNor.Mate.licenceform _frmlicenza = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_principale = null;
public anywheresoftware.b4j.object.JavaObject _casiodevice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_notifordini = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_categorie = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_prodotti = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_barcodejolly = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_conto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_ordine = null;
public com.ZenvoNor.Mate.widget_anteprimaordine _anteprimaordine = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_totale = null;
public com.ZenvoNor.Mate.selezioneportata _selportata = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_tastierino = null;
public com.ZenvoNor.Mate.numerickeyboard _tastierino = null;
public com.ZenvoNor.Mate.tabledialog _dlgtavoli = null;
public com.ZenvoNor.Mate.view_variantifisse _variantifisse = null;
public com.ZenvoNor.Mate.view_funzionepreferiti _funzionipreferiti = null;
public com.ZenvoNor.Mate.view_barcodegrattaevinci _grattaevinci = null;
public com.ZenvoNor.Mate.newbarcodeprod_read _barcodenuovo = null;
public com.ZenvoNor.Mate.slave_newid _slavenewid = null;
public com.ZenvoNor.Mate.seatdialog _dlgpostazioni = null;
public com.ZenvoNor.Mate.view_inserimentoordine _inserimentoordine = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btninserimentoordine = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_inserimentoordine = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnaprigestionesala = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_sala = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_sale = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_tavoli = null;
public com.ZenvoNor.Mate.view_associaconto _associaconto = null;
public com.ZenvoNor.Mate.view_selezionaconto _selezionaconto = null;
public com.ZenvoNor.Mate.view_codiciconti _codiciconti = null;
public com.ZenvoNor.Mate.fasceorarie _fasceorarie = null;
public com.ZenvoNor.Mate.fasceorariedet _fasceorariedet = null;
public com.ZenvoNor.Mate.searchreservation _ricercaprenotazioni = null;
public com.ZenvoNor.Mate.view_riepilogoordini _riepilogoordini = null;
public com.ZenvoNor.Mate.view_statoordinecloud _statoordinecloud = null;
public com.ZenvoNor.Mate.view_storicocliente _storicocliente = null;
public com.ZenvoNor.Mate.view_conticliente _conticliente = null;
public com.ZenvoNor.Mate.view_gestionecercapersone _cercapersone = null;
public com.ZenvoNor.Mate.view_attivitaselforder _attivitaselforder = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_telefono = null;
public com.ZenvoNor.Mate.view_phonebutton _phonebutton = null;
public com.ZenvoNor.Mate.view_incomingcalls _chiamate = null;
public com.ZenvoNor.Mate.view_incomingcallsevo _chiamateevo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpreconto = null;
public com.ZenvoNor.Mate.view_articolievasi _articolievasi = null;
public com.ZenvoNor.Mate.layout_gestionesale _gestionesale = null;
public com.ZenvoNor.Mate.view_prenotazionievento _prenotazionievento = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_pagamento = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_conto = null;
public com.ZenvoNor.Mate.view_cassaautomatica _viewpagamento = null;
public com.ZenvoNor.Mate.ingenico17 _pos = null;
public com.ZenvoNor.Mate.view_procedura _procedura = null;
public com.ZenvoNor.Mate.view_tagliticket _tagliticket = null;
public com.ZenvoNor.Mate.automaticcash _cassaauto = null;
public com.ZenvoNor.Mate.cashmatic _cashmatic = null;
public com.ZenvoNor.Mate.cashlogy _cashlogy = null;
public com.ZenvoNor.Mate.pagamico _pagamico = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstampantioffline = null;
public com.ZenvoNor.Mate.view_stampantioffline _stampantioffline = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_reso = null;
public com.ZenvoNor.Mate.view_formscontrinodigitale _scontrinodigitale = null;
public com.ZenvoNor.Mate.view_inserimentoacconti _acconti = null;
public com.ZenvoNor.Mate.view_completamentodatipa _datipa = null;
public static String  _globals() throws Exception{
mostCurrent._frmlicenza = new com.ZenvoNor.Mate.licenceform();
mostCurrent._lbl_principale = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._casiodevice = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._lbl_notifordini = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scr_categorie = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._scr_prodotti = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._txt_barcodejolly = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnl_conto = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl_ordine = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._anteprimaordine = new com.ZenvoNor.Mate.widget_anteprimaordine();
mostCurrent._lbl_totale = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._selportata = new com.ZenvoNor.Mate.selezioneportata();
mostCurrent._pnl_tastierino = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tastierino = new com.ZenvoNor.Mate.numerickeyboard();
mostCurrent._dlgtavoli = new com.ZenvoNor.Mate.tabledialog();
mostCurrent._variantifisse = new com.ZenvoNor.Mate.view_variantifisse();
mostCurrent._funzionipreferiti = new com.ZenvoNor.Mate.view_funzionepreferiti();
mostCurrent._grattaevinci = new com.ZenvoNor.Mate.view_barcodegrattaevinci();
mostCurrent._barcodenuovo = new com.ZenvoNor.Mate.newbarcodeprod_read();
mostCurrent._slavenewid = new com.ZenvoNor.Mate.slave_newid();
mostCurrent._dlgpostazioni = new com.ZenvoNor.Mate.seatdialog();
mostCurrent._inserimentoordine = new com.ZenvoNor.Mate.view_inserimentoordine();
mostCurrent._btninserimentoordine = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnl_inserimentoordine = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnaprigestionesala = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnl_sala = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scr_sale = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnl_tavoli = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._associaconto = new com.ZenvoNor.Mate.view_associaconto();
mostCurrent._selezionaconto = new com.ZenvoNor.Mate.view_selezionaconto();
mostCurrent._codiciconti = new com.ZenvoNor.Mate.view_codiciconti();
mostCurrent._fasceorarie = new com.ZenvoNor.Mate.fasceorarie();
mostCurrent._fasceorariedet = new com.ZenvoNor.Mate.fasceorariedet();
mostCurrent._ricercaprenotazioni = new com.ZenvoNor.Mate.searchreservation();
mostCurrent._riepilogoordini = new com.ZenvoNor.Mate.view_riepilogoordini();
mostCurrent._statoordinecloud = new com.ZenvoNor.Mate.view_statoordinecloud();
mostCurrent._storicocliente = new com.ZenvoNor.Mate.view_storicocliente();
mostCurrent._conticliente = new com.ZenvoNor.Mate.view_conticliente();
mostCurrent._cercapersone = new com.ZenvoNor.Mate.view_gestionecercapersone();
mostCurrent._attivitaselforder = new com.ZenvoNor.Mate.view_attivitaselforder();
mostCurrent._pnl_telefono = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._phonebutton = new com.ZenvoNor.Mate.view_phonebutton();
mostCurrent._chiamate = new com.ZenvoNor.Mate.view_incomingcalls();
mostCurrent._chiamateevo = new com.ZenvoNor.Mate.view_incomingcallsevo();
mostCurrent._btnpreconto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._articolievasi = new com.ZenvoNor.Mate.view_articolievasi();
mostCurrent._gestionesale = new com.ZenvoNor.Mate.layout_gestionesale();
mostCurrent._prenotazionievento = new com.ZenvoNor.Mate.view_prenotazionievento();
mostCurrent._pnl_pagamento = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl_conto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._viewpagamento = new com.ZenvoNor.Mate.view_cassaautomatica();
mostCurrent._pos = new com.ZenvoNor.Mate.ingenico17();
mostCurrent._procedura = new com.ZenvoNor.Mate.view_procedura();
mostCurrent._tagliticket = new com.ZenvoNor.Mate.view_tagliticket();
mostCurrent._cassaauto = new com.ZenvoNor.Mate.automaticcash();
mostCurrent._cashmatic = new com.ZenvoNor.Mate.cashmatic();
mostCurrent._cashlogy = new com.ZenvoNor.Mate.cashlogy();
mostCurrent._pagamico = new com.ZenvoNor.Mate.pagamico();
mostCurrent._btnstampantioffline = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._stampantioffline = new com.ZenvoNor.Mate.view_stampantioffline();
mostCurrent._scr_reso = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._scontrinodigitale = new com.ZenvoNor.Mate.view_formscontrinodigitale();
mostCurrent._acconti = new com.ZenvoNor.Mate.view_inserimentoacconti();
mostCurrent._datipa = new com.ZenvoNor.Mate.view_completamentodatipa();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
// the program's folder (config.ini, PRINT, IDA, public/ ...), the same printspooler picks
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_targetdir = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 }else {
_targetdir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
_leggiconfigini();
// the folders of the messages that s_skt sends to each device (a subfolder per progressivo), of the
// waiters' lists and of the files that s_smb uploads
_pathcam = _cartella("Cam");
_pathkiosk = _cartella("Kiosk");
_pathmmenu = _cartella("MMenu");
_pathslave = _cartella("Slave");
_dirlst = _cartella("Lst");
_dirsmb = _cartella("Smb");
// the orders a slave hands to its master (sp_skt) and the invoices sent to the PC (s_smb)
_dirskt = _cartella("Skt");
_dirfatsmb = _cartella("FatSmb");
// the bundled database is copied only when there is none
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Genial_Food.db")==false) { 
dbutils._copydbfromassets(processBA,"Genial_Food.db");
 };
_ssql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Genial_Food.db",false);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_applicationname));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if (_avviocompletato) { 
_mostraschermataprincipale();
return "";
 };
// Licence gate: without a valid key the form shows itself; it raises Licenza_Completed only after
// a valid key or its own Demo button.
mostCurrent._frmlicenza._initialize(mostCurrent.activityBA,main_2.getObject(),mostCurrent._activity,"Licenza");
mostCurrent._frmlicenza._checklicenceandshow();
return "";
}
public static String  _cartella(String _nome) throws Exception{
anywheresoftware.b4a.keywords.Common.File.MakeDir(_targetdir,_nome);
return _targetdir+"/"+_nome;
}
// config.ini of the program's folder: "5" the room shown last, "7" the IP of the cash printer,
// "CloudHost" the base address that replaces the vendor's servers (e.g. http://127.0.0.1:8443); the other keys
// are the settings of this terminal that no screen sets (_leggiimpostazioni).
public static String  _leggiconfigini() throws Exception{
String _v = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_targetdir,"config.ini")) { 
_v = utility._readini(BA.NumberToString(5),_targetdir,"config.ini");
if (anywheresoftware.b4a.keywords.Common.IsNumber(_v)) { 
_idsalasel = (int)(Double.parseDouble(_v));};
_v = utility._readini(BA.NumberToString(7),_targetdir,"config.ini");
if ((_v).equals("....Errore....")==false) { 
_ipstampante = _v;};
_v = utility._readini("CloudHost",_targetdir,"config.ini");
if ((_v).equals("....Errore....")==false) { 
_cloudhost = _v;};
_leggiimpostazioni(anywheresoftware.b4a.keywords.Common.File.ReadMap(_targetdir,"config.ini"));
 };
syncservice._webpath = _indirizzocloud(syncservice._webpath);
anywheresoftware.b4a.keywords.Common.LogImpl("0","Cloud: "+syncservice._webpath,0);
return "";
}
// A fixed address of the vendor's servers, pointed at _cloudhost when it is set: http(s) addresses
// take its scheme, host and port, the others (ftp, smtp) only its host.
public static String  _indirizzocloud(String _url) throws Exception{
if ((_cloudhost).equals("")) { 
return _url;};
int _inizio = _url.indexOf("://")+3;
int _fine = _url.indexOf("/",_inizio);
if (_fine<0) { 
_fine = _url.length();};
if (_url.toLowerCase().startsWith("http")) { 
return _cloudhost+_url.substring(_fine);};
String _autorita = _url.substring(_inizio,_fine);
String _porta = "";
if (_autorita.contains(":")) { 
_porta = _autorita.substring(_autorita.indexOf(":"));};
return _url.substring(0,_inizio)+_hostcloud(_autorita)+_porta+_url.substring(_fine);
}
// A fixed host name of the vendor's servers, replaced by the host of _cloudhost when it is set.
public static String  _hostcloud(String _host) throws Exception{
if ((_cloudhost).equals("")) { 
return _host;};
return android.net.Uri.parse(_cloudhost).getHost();
}
// Raised by licenceform after a valid key (or its OK after the registration) or its Demo button.
public static String  _licenza_completed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("0","Licenza: azienda "+_company_id+", dispositivo "+BA.NumberToString(_disp_seriale_id)+", terminale "+BA.NumberToString(_progressivoterminale),0);
inizializzadb._prepara_db(processBA);
inizializzadb._prepara_db_2(processBA);
inizializzadb._prepara_db_3(processBA);
inizializzadb._prepara_db_4(processBA);
inizializzadb._prepara_db_5(processBA);
inizializzadb._prepara_db_6(processBA);
inizializzadb._prepara_db_7(processBA);
inizializzadb._prepara_db_8(processBA);
inizializzadb._prepara_db_9(processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("0","Database preparato",0);
// after an activation the form imports the company's data; it answers with PrimoImport_Completed
mostCurrent._frmlicenza._primoimport(main_2.getObject());
return "";
}
public static String  _checkexpirationdate_completed(boolean _valido) throws Exception{
if (_valido==false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0","Licenza scaduta",0);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Licenza scaduta",_linguamate)),BA.ObjectToCharSequence(_applicationname),processBA);
return "";
 };
_avviocompletato = true;
_avviaservizi();
if (mostCurrent != null) { 
_mostraschermataprincipale();};
return "";
}
// The settings of this terminal kept in the database.
public static String  _caricaparametri() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _v = "";
// this terminal's row (inizializzadb finds its point of sale the same way)
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT IDPuntoVendita, Tipo_Applicativo, Progressivo FROM Tab_DispositiviApp WHERE IDAzienda = ? AND Progressivo = ? AND Tipo_Applicativo = 'MATE'",new String[]{_company_id,BA.NumberToString(_progressivoterminale)})));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_idpuntovendita = _c.GetInt("IDPuntoVendita");
_disp_seriale_tipo = _c.GetString("Tipo_Applicativo");
_disp_seriale_prog = _c.GetInt("Progressivo");
 };
_c.Close();
_v = BA.ObjectToString(utils._leggiparametro(processBA,"IDStampanteCassa",(int) (1)));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_v)) { 
_idstampante = (long)(Double.parseDouble(_v));};
_v = utils._leggiparametro(processBA,"SezionaleFatture",(int) (1));
_sezionalefatture = _v==null ? "" : _v;
// the company's default fiscal holder: its fiscal printer (Tab_Retail_Param) takes the receipts
_id_int_fisc_default = (long)(Double.parseDouble(_ssql.ExecQuerySingleResult2("SELECT IFNULL(MIN(ID),0) FROM Anagrafica_EntitaContabili WHERE IDAzienda = ? AND IntFiscDefault = '1'",new String[]{_company_id})));
// this terminal's fiscal printers (Tab_Retail_Param): the fiscal holders they print for, their till numbers
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT IFNULL(IDIntFiscale,0) AS IDIntFiscale, IFNULL(Prog_Cassa,1) AS Prog_Cassa FROM Tab_Retail_Param WHERE IDDispSeriale = ? ORDER BY ID",new String[]{BA.NumberToString(_disp_seriale_id)})));
_a_int_fisc = new String[_c.getRowCount()];
_a_mis_fiscali = new String[_c.getRowCount()];
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_a_int_fisc[_i] = _c.GetString("IDIntFiscale");
_a_mis_fiscali[_i] = _c.GetString("Prog_Cassa");
}
_c.Close();
// the subscription: its code (the 'C' row of Archivio_Moduli) and the cloud services syncservice
// stored in cloudServices.txt (update flag, version, API_1, API_2, API_3)
_v = _ssql.ExecQuerySingleResult("SELECT codice FROM Archivio_Moduli WHERE tipo = 'C'");
_codicecanone = _v==null ? "" : _v;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"cloudServices.txt")) { 
anywheresoftware.b4a.objects.collections.List _servizi = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"cloudServices.txt");
if (_servizi.getSize()>=4) { 
_servizio1 = BA.ObjectToString(_servizi.Get((int) (2))).equals("true");
_servizio2 = BA.ObjectToString(_servizi.Get((int) (3))).equals("true");
 };
 };
// the licensed modules of the integrations
_hasida = _moduloattivo(syncservice._food_mod_ida);
_hasgyb = _moduloattivo(syncservice._food_mod_gyb);
_hasaruba = _moduloattivo(syncservice._food_mod_aruba);
_hasasa = _moduloattivo(syncservice._food_mod_asa);
_hasseac = _moduloattivo(syncservice._food_mod_seac);
_callerid_attivo = _moduloattivo(syncservice._food_mod_callerid) || _moduloattivo(syncservice._food_mod_calleridevo);
_hascercapersone = _moduloattivo(syncservice._food_mod_pager);
_modselforder = _moduloattivo(syncservice._food_mod_selforder);
_hassegnaposto = _moduloattivo(syncservice._food_mod_segnaposti);
// the digital receipt asked at every receipt (view_formscontrinodigitale keeps it per device)
_scontrinodigitaleauto = (utils._leggiparametro(processBA,"ScontrinoDigitaleAuto",_disp_seriale_id)).equals("1");
// the card terminal (straight or through the Epson printer) and the cash machines
_modingenico = _moduloattivo(syncservice._food_mod_conn_ingenico);
_modcollepsinge = _moduloattivo(syncservice._food_mod_epsinge);
_modcasseauto = _moduloattivo(syncservice._food_mod_casse_auto);
return "";
}
// A module is active while an Archivio_Moduli row of its code has not expired (as backoffice_moduliattivi shows it).
public static boolean  _moduloattivo(String _codice) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
boolean _attivo = false;
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT scadenza FROM Archivio_Moduli WHERE codice = ?",new String[]{_codice})));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
for (int _i = 0; _i <= _c.getRowCount()-1; _i++) {
_c.setPosition(_i);
try { 
if (anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_c.GetString("scadenza"))>anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
_attivo = true;};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("0",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
 }
;
_c.Close();
return _attivo;
}
public static String  _avviaservizi() throws Exception{
_avviaservizio(syncservice.getObject());
_avviaservizio(printspooler.getObject());
// a slave terminal talks to its master through sp_skt, a master serves the others through s_skt
if ((_mod_tablet).equals("C")) { 
_avviaservizio(sp_skt.getObject());
 }else {
_avviaservizio(s_skt.getObject());
 };
if (_inviovendite_sagraiol || _hasinviopcfatture) { 
_avviaservizio(s_smb.getObject());};
if (_callerid_attivo) { 
_avviaservizio(incomingcall.getObject());};
if (_hasasa) { 
_avviaservizio(asaservice.getObject());};
if (_hasida) { 
_avviaservizio(idaservice.getObject());};
if (_hasgyb) { 
_avviaservizio(gybservice.getObject());};
if (_hasaruba) { 
_avviaservizio(arubaservice.getObject());};
if (_hasseac) { 
_avviaservizio(seacservice.getObject());};
return "";
}
public static String  _avviaservizio(Object _servizio) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("0","StartService "+((Class<?>) _servizio).getSimpleName(),0);
anywheresoftware.b4a.keywords.Common.StartService(processBA,_servizio);
return "";
}
public static String  _mostraschermataprincipale() throws Exception{
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Backoffice"),"MnuBackoffice");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Utility"),"MnuUtility");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Dati aziendali"),"MnuAzienda");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Configurazione RT"),"MnuSettaggioMis");
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"License.key")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Disassocia licenza"),"MnuDisassocia");};
mostCurrent._lbl_principale.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_principale.setTextSize((float) (22));
mostCurrent._lbl_principale.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbl_principale.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl_principale.setText(BA.ObjectToCharSequence(_applicationname+anywheresoftware.b4a.keywords.Common.CRLF+"Azienda "+_company_id+" - terminale "+BA.NumberToString(_progressivoterminale)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_principale.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
_creaschermatavendita();
anywheresoftware.b4a.keywords.Common.LogImpl("0","Schermata principale",0);
return "";
}
public static String  _mnubackoffice_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,backoffice.getObject());
return "";
}
public static String  _mnuutility_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,utility.getObject());
return "";
}
// Called by licenceform's Demo button: on the Casio terminals, when the change of operator is
// shown, the reader of the operators' Dallas keys is opened.
public static String  _mcr_letturachiavedallas() throws Exception{
if (_mostracambioop==false) { 
return "";};
if (anywheresoftware.b4a.phone.Phone.getModel().equals("V-R200") || anywheresoftware.b4a.phone.Phone.getModel().equals("V-R7000")) { 
try { 
mostCurrent._casiodevice.InitializeNewInstance("jp.co.casio.vx.framework.device.IButton",new Object[0]);
mostCurrent._casiodevice.RunMethod("open",new Object[]{mostCurrent._casiodevice.GetField("OPENMODE_COMMON"),mostCurrent._casiodevice.GetField("DEVICE_HOST_LOCALHOST")});
mostCurrent._casiodevice.RunMethod("setCallback",new Object[]{mostCurrent._casiodevice.CreateEvent(processBA,"jp.co.casio.vx.framework.device.IButton.StatCallback","IbuttonOnChange",false)});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("0",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
 };
return "";
}
public static Object  _ibuttononchange_event(String _methodname,Object[] _args) throws Exception{
if (_methodname.equals("onChangeIbutton") && _args[0].equals((Object)(true))) { 
_readdallas();
return null;
 };
return true;
}
// The operator whose key is on the reader becomes the user of the terminal.
public static String  _readdallas() throws Exception{
try { 
byte[] _data = new byte[9];
boolean[] _flags = new boolean[1];
mostCurrent._casiodevice.RunMethod("readData",new Object[]{_data,_flags});
if (_data[0]==1) { 
String _key = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter().StringFromBytes(_data,"UTF-8");
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT ID, Alias, PIN FROM Archivio_Utenti WHERE DallasKey = ? AND IDAzienda = ?",new String[]{_key,_company_id})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_accesso_id = _c.GetLong("ID");
_accesso_user = _c.GetString("Alias");
_accesso_pin = _c.GetString("PIN");
 };
_c.Close();
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("0",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
// The sale screen: categories and products of the active price list on the left, the open order
// (widget_anteprimaordine) with its total, course, keypad and commands on the right.
public static String  _creaschermatavendita() throws Exception{
int _w = 0;
int _h = 0;
int _alto = 0;
int _destra = 0;
int _hconto = 0;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_w = mostCurrent._activity.getWidth();
_h = mostCurrent._activity.getHeight();
_alto = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_destra = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400));
mostCurrent._lbl_principale.SetLayout((int) (0),(int) (0),(int) ((_w-_destra)/(double)2),_alto);
mostCurrent._lbl_principale.setTextSize((float) (16));
mostCurrent._lbl_principale.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lbl_notifordini.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_notifordini.setTextColor(_pri_theme_color);
mostCurrent._lbl_notifordini.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_notifordini.getObject()),(int) ((_w-_destra)/(double)2),(int) (0),(int) ((_w-_destra)/(double)2),_alto);
mostCurrent._scr_categorie.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scr_categorie.getObject()),(int) (0),_alto,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),(int) (_h-_alto));
mostCurrent._scr_prodotti.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scr_prodotti.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),_alto,(int) (_w-_destra-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130))),(int) (_h-_alto*2));
// barcodes read by a scanner or typed: a product, else the reader of unknown codes
mostCurrent._txt_barcodejolly.Initialize(mostCurrent.activityBA,"Txt_BarcodeJolly");
mostCurrent._txt_barcodejolly.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txt_barcodejolly.setHint("Barcode");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txt_barcodejolly.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),(int) (_h-_alto),(int) (_w-_destra-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130))),_alto);
mostCurrent._pnl_conto.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnl_conto.setColor(_sup_theme_color);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_conto.getObject()),(int) (_w-_destra),(int) (0),_destra,_h);
mostCurrent._lbl_ordine.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_ordine.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbl_ordine.setTextSize((float) (16));
mostCurrent._lbl_ordine.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._pnl_conto.AddView((android.view.View)(mostCurrent._lbl_ordine.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),(int) (0),(int) (_destra-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),_alto);
// from the bottom: the commands, the keypad, the total with the course; the rows take the rest
_hconto = (int) (_h-_alto-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (230))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._anteprimaordine._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject());
mostCurrent._pnl_conto.AddView((android.view.View)(mostCurrent._anteprimaordine._getview().getObject()),(int) (0),_alto,_destra,_hconto);
mostCurrent._anteprimaordine._setlayout((int) (0),_alto,_destra,_hconto);
mostCurrent._lbl_totale.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_totale.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbl_totale.setTextSize((float) (26));
mostCurrent._lbl_totale.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._pnl_conto.AddView((android.view.View)(mostCurrent._lbl_totale.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),(int) (_alto+_hconto),(int) (_destra-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._selportata._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"SelPortata",mostCurrent._pnl_conto,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._selportata._setlayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_alto+_hconto),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._pnl_tastierino.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnl_conto.AddView((android.view.View)(mostCurrent._pnl_tastierino.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_alto+_hconto+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (_destra-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (230)));
mostCurrent._tastierino._initialize(mostCurrent.activityBA,main_2.getObject(),"Tastierino",mostCurrent._pnl_tastierino);
mostCurrent._tastierino._setlayout((int) (0),(int) (0),mostCurrent._pnl_tastierino.getWidth(),mostCurrent._pnl_tastierino.getHeight());
_i = (int) (0);
for (String _comando : new String[]{"INVIA","NUOVO","FUNZIONI","TAVOLO","CONTO"}) {
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"BtnComando");
_btn.setText(BA.ObjectToCharSequence(_comando));
_btn.setTag((Object)(_comando));
_btn.setTextSize((float) (12));
mostCurrent._pnl_conto.AddView((android.view.View)(_btn.getObject()),(int) (_i*_destra/(double)5),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),(int) (_destra/(double)5),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
_i = (int) (_i+1);
}
_idlistinoattivo = _calcolaidlistinoattivo();
_caricacategorie();
_ricaricanumeroordini();
_ricaricarigheordine();
_creavistasala();
_creainserimentoordine();
return "";
}
// Back on the screen (from the back office, an import): the products may have changed.
public static String  _activity_resume() throws Exception{
if (_avviocompletato && mostCurrent._scr_categorie.IsInitialized()) { 
_idlistinoattivo = _calcolaidlistinoattivo();
_caricacategorie();
 };
return "";
}
// The price list active now for this point of sale (Gestione_Listini within its hours): a date rule
// wins over a weekday rule, which wins over an always-valid one; 0 with none. A window within the day
// needs both bounds; one whose start is after its end runs over midnight and needs either.
public static long  _calcolaidlistinoattivo() throws Exception{
String _ora = utils._calcolaora(processBA).replace(":","");
String _v = _ssql.ExecQuerySingleResult2("SELECT Gestione_Listini.IDListino FROM Gestione_Listini INNER JOIN ListiniPrezzi_Testa ON Gestione_Listini.IDListino = ListiniPrezzi_Testa.ID WHERE Gestione_Listini.IDAzienda = ? AND Gestione_Listini.IDPuntoVendita = ? AND ListiniPrezzi_Testa.Obsoleto = '0' AND ((Gestione_Listini.TipoIntervallo = 'D' AND Gestione_Listini.Valore = ?) OR (Gestione_Listini.TipoIntervallo = 'W' AND Gestione_Listini.Valore = ?) OR Gestione_Listini.TipoIntervallo = 'A') AND (? >= REPLACE(Gestione_Listini.OraInizio,':','') AND (? <= REPLACE(Gestione_Listini.OraFine,':','') OR REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) OR ? <= REPLACE(Gestione_Listini.OraFine,':','') AND REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) ORDER BY CASE Gestione_Listini.TipoIntervallo WHEN 'D' THEN 0 WHEN 'W' THEN 1 ELSE 2 END",new String[]{_company_id,BA.NumberToString(_idpuntovendita),utils._calcolagiornoannuale(processBA),BA.NumberToString(utility._calcolagiornosettimanale()),_ora,_ora,_ora});
if (_v==null || anywheresoftware.b4a.keywords.Common.IsNumber(_v)==false) { 
return 0L;};
return (long)(Double.parseDouble(_v));
}
// The categories that hold products, in their order; the first one is shown.
public static String  _caricacategorie() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
int _sfondo = 0;
int _top = 0;
mostCurrent._scr_categorie.getPanel().RemoveAllViews();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT DISTINCT Tab_Categorie.ID AS ID, IFNULL(Tab_Categorie_Gestione.Colore_Sfondo,'') AS Colore, Tab_Categorie_Gestione.Ordinamento AS Ordinamento FROM Tab_Categorie INNER JOIN Tab_Categorie_Gestione ON Tab_Categorie.ID = Tab_Categorie_Gestione.IDTab AND Tab_Categorie_Gestione.IDSottoCat = 0 INNER JOIN Listino ON Listino.ID_Categoria = Tab_Categorie.ID AND Listino.IDAzienda = Tab_Categorie.IDAzienda AND Listino.Obsoleto = 0 WHERE Tab_Categorie.IDAzienda = ? AND Tab_Categorie.Obsoleto = 0 ORDER BY Ordinamento, Tab_Categorie.ID",new String[]{_company_id})));
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
if (_i==0 && _idcategoriasel==0) { 
_idcategoriasel = _c.GetLong("ID");};
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"BtnCategoria");
_btn.setTag((Object)(_c.GetLong("ID")));
_btn.setText(BA.ObjectToCharSequence(utils._getdescelemento(processBA,_c.GetLong("ID"),"Tab_Categorie",_linguamate)));
_sfondo = ((_c.GetString("Colore")).equals("")) ? _cat_theme_color : utils._convertistringaacolore(processBA,_c.GetString("Colore"));
_btn.setTextColor(utils._ottienicoloretesto(processBA,_sfondo));
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize(_sfondo,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_btn.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
mostCurrent._scr_categorie.getPanel().AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_top,(int) (mostCurrent._scr_categorie.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
}
_c.Close();
mostCurrent._scr_categorie.getPanel().setHeight(_top);
_caricaprodotti();
return "";
}
public static String  _btncategoria_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_idcategoriasel = BA.ObjectToLongNumber(_b.getTag());
_caricaprodotti();
return "";
}
// One button per product of the category: description, price of the active list (products the
// list does not manage are left out) and the availability AggiornaDisponib_GrigliaProdotti shows.
public static String  _caricaprodotti() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
String _colore = "";
String _v = "";
double _prezzo = 0;
int _colonne = 0;
int _larg = 0;
int _alt = 0;
int _n = 0;
mostCurrent._scr_prodotti.getPanel().RemoveAllViews();
_colonne = (int) (anywheresoftware.b4a.keywords.Common.Max(1,mostCurrent._scr_prodotti.getWidth()/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))));
_larg = (int) (mostCurrent._scr_prodotti.getWidth()/(double)_colonne);
_alt = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT Listino.ID_Prodotto AS ID, IFNULL(Listino.Prezzo,0) AS Prezzo, IFNULL(Listino.Colore,'') AS Colore, IFNULL(Tab_Categorie_Gestione.Colore_Sfondo,'') AS ColoreCat FROM Listino LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Tab_Categorie_Gestione.IDSottoCat = 0 WHERE Listino.IDAzienda = ? AND Listino.ID_Categoria = ? AND Listino.Obsoleto = 0 ORDER BY Listino.Alias, Listino.ID_Prodotto",new String[]{_company_id,BA.NumberToString(_idcategoriasel)})));
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_prezzo = _c.GetDouble("Prezzo");
if (_idlistinoattivo!=0) { 
_v = _ssql.ExecQuerySingleResult2("SELECT CASE WHEN IFNULL(NonGestito,0) = 1 THEN 'X' ELSE Prezzo END FROM ListiniPrezzi_Coda WHERE IDTab = ? AND IDProdotto = ?",new String[]{BA.NumberToString(_idlistinoattivo),_c.GetString("ID")});
if (_v!=null && (_v).equals("X")) { 
continue;};
if (_v!=null && anywheresoftware.b4a.keywords.Common.IsNumber(_v)) { 
_prezzo = Double.parseDouble(_v);};
 };
_colore = _c.GetString("Colore").equals("") ? _c.GetString("ColoreCat") : _c.GetString("Colore");
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"BtnProdotto");
_pnl.setTag((Object)(_c.GetLong("ID")));
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize2(utils._convertistringaacolore(processBA,_colore),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_pnl.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
mostCurrent._scr_prodotti.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) ((_n%_colonne)*_larg+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (((int) (_n/(double)_colonne))*_alt+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_larg-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_alt-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
// view 0 the description, view 1 the price, view 2 the availability
for (int _k = 0; _k < 3; _k++) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextColor(utils._convertistringaacoloretesto(processBA,_colore));
_lbl.setTextSize((float) ((_k==0) ? _dimensionetestobottoni : 12));
_lbl.setGravity((_k==0) ? anywheresoftware.b4a.keywords.Common.Gravity.CENTER : anywheresoftware.b4a.keywords.Common.Bit.Or((_k==1) ? anywheresoftware.b4a.keywords.Common.Gravity.RIGHT : anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM));
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (0),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) ((_k==0) ? _pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)) : _pnl.getHeight()));
}
((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (0)).getObject()))).setText(BA.ObjectToCharSequence(utils._getdescelemento(processBA,_c.GetLong("ID"),"Listino",_linguamate)));
((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (1)).getObject()))).setText(BA.ObjectToCharSequence("€ "+utils._formattaprezzo(processBA,BA.NumberToString(_prezzo))));
_n = (int) (_n+1);
}
_c.Close();
mostCurrent._scr_prodotti.getPanel().setHeight((int) (((int) ((_n+_colonne-1)/(double)_colonne))*_alt));
_aggiornadisponib_grigliaprodotti();
return "";
}
// Raised by syncservice, sp_skt, ordinicloudutils and view_prenotazionievento after a change of
// stock: each product button shows what Listino_Depositi has available for this point of sale.
public static String  _aggiornadisponib_grigliaprodotti() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = new anywheresoftware.b4a.objects.PanelWrapper();
String _disp = "";
if (mostCurrent==null || mostCurrent._scr_prodotti.IsInitialized()==false) { 
return "";};
for (int _i = 0; _i < mostCurrent._scr_prodotti.getPanel().getNumberOfViews(); _i++) {
_pnl.setObject((android.view.ViewGroup)(mostCurrent._scr_prodotti.getPanel().GetView(_i).getObject()));
_disp = _ssql.ExecQuerySingleResult2("SELECT Disponibilita FROM Listino_Depositi WHERE IDTab = ? AND IDDeposito = ? AND DevDeposito = 'BO' AND IFNULL(TipoDisponibilita,'N') NOT IN ('N','')",new String[]{BA.ObjectToString(_pnl.getTag()),BA.NumberToString(_idpuntovendita)});
((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()))).setText(BA.ObjectToCharSequence((_disp==null) ? "" : "Disp. "+utils._formattaprezzo(processBA,_disp)));
}
return "";
}
public static String  _btnprodotto_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_inserisciprodotto(BA.ObjectToLongNumber(_b.getTag()));
return "";
}
// A touched product: the flavour of a menu waiting for one, a scratch card (its barcodes first) or
// a new row of the open order.
public static String  _inserisciprodotto(long _idprod) throws Exception{
if (_multigustoattivo && _idordineaperto!=0 && mostCurrent._anteprimaordine._getsize()>0) { 
_inseriscisottoprodotto(_idprod);
return "";
 };
if (_ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Archivio_Prodotti WHERE TipoProd = 'GV' AND IDAzienda = ? AND IDTab = ?",new String[]{_company_id,BA.NumberToString(_idprod)}).equals("0")==false) { 
mostCurrent._grattaevinci = new com.ZenvoNor.Mate.view_barcodegrattaevinci();
mostCurrent._grattaevinci._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"GrattaEVinci",_idprod);
mostCurrent._grattaevinci._refresh();
return "";
 };
_aggiungiprodotto(_idprod,"");
return "";
}
// The row goes in with the quantity of the keypad's X and the course chosen (else the category's).
public static String  _aggiungiprodotto(long _idprod,String _nota) throws Exception{
String _qta = "null";
String _uscita = "null";
int _riga = 0;
if (_idordineaperto==0) { 
_nuovoordine();};
if (mostCurrent._tastierino._btnoperazioni_pressed) { 
_qta = BA.NumberToString(mostCurrent._tastierino._getvaloreoperazione());
_svuotatastierino();
 };
if (mostCurrent._selportata._getuscitabloccata()) { 
_uscita = BA.NumberToString(mostCurrent._selportata._getuscitaselezionata());};
_riga = mostCurrent._anteprimaordine._creadettagliolistino(_idordineaperto,_idprod,_qta,"null",_uscita);
if ((_nota).equals("")==false) { 
_ssql.ExecNonQuery2("UPDATE Ordine_Det SET NoteRiga = ? WHERE ID_Ordine = ? AND Riga = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_nota),(Object)(_idordineaperto),(Object)(_riga)}));};
mostCurrent._anteprimaordine._aggiungidettaglio(utils._compilaclassedettaglio(processBA,_idordineaperto,_riga));
return "";
}
// The next flavour of the menu row that waits for its products (CambioSottoProdotto picks which).
public static String  _inseriscisottoprodotto(long _idprod) throws Exception{
widget_anteprimaordine._dettaglio _det = mostCurrent._anteprimaordine._getdettaglioattivo()._getdettaglio();
_multigustorigaatt = (int) (_multigustorigaatt+1);
_ssql.ExecNonQuery2("UPDATE Ordine_RigheMultiple SET ID_Prodotto = ? WHERE ID_Ordine = ? AND Riga_Ordine = ? AND Riga_Prodotto = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idprod),(Object)(_det.det.ID_Ordine),(Object)(_det.det.Riga),(Object)(_multigustorigaatt)}));
utils._aggiornaprezzirighemultigusto(processBA,_det.det.ID_Ordine);
if (_multigustorigaatt>=_multigustorighe) { 
_multigustoattivo = false;};
mostCurrent._anteprimaordine._aggiornariga(_det.det.Riga);
_aggiornatotale();
return "";
}
// A new order at the counter, headed as the other writers of Ordine_Testa do; a slave asks the
// master for its id.
public static String  _nuovoordine() throws Exception{
_idordineaperto = utils._createstataordineindipendente(processBA,false);
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET ID_Tavolo = -1, Domicilio = 0, Note = '' WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idordineaperto)}));
_rigaselezionata = (int) (0);
_multigustoattivo = false;
_ncoperti_in_conto = (int) (0);
_sconto_p = 0;
_sconto_e = 0;
_id_cliente_selez = 0L;
_device_cliente_selez = "";
_id_fidelity_selez = 0L;
_code_fidelity_selez = "";
_codice_lotteriasco_selez = "";
mostCurrent._anteprimaordine._svuota();
_ricaricanumeroordini();
if ((_mod_tablet).equals("C")) { 
mostCurrent._slavenewid = new com.ZenvoNor.Mate.slave_newid();
mostCurrent._slavenewid._initialize(processBA,_idordineaperto);
mostCurrent._slavenewid._ottieni_id_server();
 };
_aggiornatotale();
return "";
}
public static String  _btncomando_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_b.getTag(),"INVIA","NUOVO","FUNZIONI","TAVOLO","CONTO")) {
case 0: 
_inviacomanda();
 break;
case 1: 
_nuovoordine();
 break;
case 2: 
// fixed menus and order supplements, for the product of the chosen row
mostCurrent._funzionipreferiti = new com.ZenvoNor.Mate.view_funzionepreferiti();
mostCurrent._funzionipreferiti._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),(long)(Double.parseDouble("0"+_ssql.ExecQuerySingleResult2("SELECT IFNULL(MAX(ID_Prodotto),'') FROM Ordine_Det WHERE ID_Ordine = ? AND Riga = ?",new String[]{BA.NumberToString(_idordineaperto),BA.NumberToString(_rigaselezionata)}))));
 break;
case 3: 
mostCurrent._dlgtavoli = new com.ZenvoNor.Mate.tabledialog();
mostCurrent._dlgtavoli._initialize(mostCurrent.activityBA,"T");
mostCurrent._dlgtavoli._showasync(main_2.getObject(),utils._traduciparole(processBA,"TAVOLO",_linguamate));
 break;
case 4: 
_mostraconto();
 break;
}
;
return "";
}
// Sends the rows not yet sent: the kitchen tickets into the spooler's folder and the order to the
// other devices. An order without rows sends nothing.
public static String  _inviacomanda() throws Exception{
com.ZenvoNor.Mate.ordinicloudutils _ordinicloud = null;
if (_idordineaperto==0 || _ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Ordine_Det WHERE ID_Ordine = ?",new String[]{BA.NumberToString(_idordineaperto)}).equals("0")) { 
return "";};
// a cloud order changed here: the cloud is told (ordinicloudutils leaves a local order alone)
_ordinicloud = new com.ZenvoNor.Mate.ordinicloudutils();
_ordinicloud._initialize(processBA,main_2.getObject());
_ordinicloud._notificamodificaordinesucloud(_idordineaperto);
utils._lanciastampacomanda(processBA,_idordineaperto,false,(int) (0),false,(anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null))));
_inviarettifichesegnaposti();
utils._creajson_ordine(processBA,(int) (_idordineaperto),false,false,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null))),false,true,"");
_ricaricarigheordine();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Comanda inviata",_linguamate)),false);
return "";
}
// The seats changed on rows already sent (widget_dettaglioordine keeps their old seats): the new
// ones beside them, to the printers (each gets the rows routed to it).
public static String  _inviarettifichesegnaposti() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _nuoviposti = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
com.ZenvoNor.Mate.print _p = null;
if (_lst_righesegnapostimodificati.IsInitialized()==false || _lst_righesegnapostimodificati.getSize()==0) { 
return "";};
for (int _i = 0; _i < _lst_righesegnapostimodificati.getSize(); _i++) {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst_righesegnapostimodificati.Get(_i)));
_nuoviposti = new anywheresoftware.b4a.objects.collections.List();
_nuoviposti.Initialize();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT NumeroPosto FROM Ordine_Segnaposti WHERE ID_Ordine = ? AND Riga_Ordine = ? ORDER BY NumeroPosto",new String[]{BA.NumberToString(_idordineaperto),BA.ObjectToString(_m.Get((Object)("riga")))})));
for (int _j = 0; _j < _c.getRowCount(); _j++) {
_c.setPosition(_j);
_nuoviposti.Add((Object)(_c.GetInt("NumeroPosto")));
}
_c.Close();
_m.Put((Object)("nuoviPosti"),(Object)(_nuoviposti.getObject()));
}
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT ID FROM Tab_Stampanti WHERE IDAzienda = ?",new String[]{_company_id})));
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_p = new com.ZenvoNor.Mate.print();
_p._initialize(processBA,_c.GetLong("ID"));
_p._generarettifichesegnaposti(_idordineaperto,_lst_righesegnapostimodificati,_accesso_id);
}
_c.Close();
_lst_righesegnapostimodificati.Clear();
return "";
}
// "Vai con": the course chosen on the long tap goes to the kitchen.
public static String  _selportata_vaiconeseguito(Object _uscita) throws Exception{
if (_idordineaperto==0) { 
return "";};
utils._lanciastampacomanda(processBA,_idordineaperto,false,(int)(BA.ObjectToNumber(_uscita)),false,(anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null))));
_ricaricarigheordine();
return "";
}
// The rows of the open order, from the database (sp_skt, view_variantifisse, view_barcodegrattaevinci).
public static String  _ricaricarigheordine() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
if (mostCurrent==null || mostCurrent._anteprimaordine._getview().IsInitialized()==false) { 
return "";};
mostCurrent._anteprimaordine._svuota();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT Riga FROM Ordine_Det WHERE ID_Ordine = ? ORDER BY Riga",new String[]{BA.NumberToString(_idordineaperto)})));
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
mostCurrent._anteprimaordine._aggiungidettaglio(utils._compilaclassedettaglio(processBA,_idordineaperto,_c.GetInt("Riga")));
}
_c.Close();
_ncoperti_in_conto = (int)(Double.parseDouble("0"+_ssql.ExecQuerySingleResult2("SELECT IFNULL(MAX(Coperti),'') FROM Ordine_Testa WHERE ID_Ordine = ?",new String[]{BA.NumberToString(_idordineaperto)})));
_aggiornatotale();
return "";
}
// fasceorariedet (and slave_newid) open an order on the screen.
public static String  _caricaordine(int _idordine) throws Exception{
_idordineaperto = _idordine;
_rigaselezionata = (int) (0);
_multigustoattivo = false;
_ricaricarigheordine();
return "";
}
public static String  _get_idordine() throws Exception{
if (_idordineaperto==0) { 
return "";};
return BA.NumberToString(_idordineaperto);
}
// printspooler leaves the order on screen out of the deferred tickets.
public static long  _ottientiordineaperto() throws Exception{
return _idordineaperto;
}
// The order's label, total and the customer display.
public static String  _aggiornatotale() throws Exception{
double _totale = 0;
if (mostCurrent==null || mostCurrent._lbl_totale.IsInitialized()==false) { 
return "";};
_totale = Double.parseDouble(utils._calcolatotaleordineid(processBA,BA.NumberToString(_idordineaperto),false,true,true,true));
if (_sconto_p>0) { 
_totale = _totale-utils._round5up(processBA,_totale*_sconto_p/(double)100,(int) (2));};
_totale = anywheresoftware.b4a.keywords.Common.Max(0,_totale-_sconto_e);
// the total the account lists and the room view read
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET TotaleO = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(utils._round5up(processBA,_totale,(int) (2))),(Object)(_idordineaperto)}));
mostCurrent._lbl_totale.setText(BA.ObjectToCharSequence("€ "+utils._formattaprezzo(processBA,BA.NumberToString(utils._round5up(processBA,_totale,(int) (2))))));
if (_idordineaperto==0) { 
mostCurrent._lbl_ordine.setText(BA.ObjectToCharSequence(""));}
else {
mostCurrent._lbl_ordine.setText(BA.ObjectToCharSequence(utils._traduciparole(processBA,"ORDINE",_linguamate)+" "+BA.NumberToString(_idordineaperto)+" - "+utils._calcolaunitavendita(processBA,BA.NumberToString(_idordineaperto))+((_ncoperti_in_conto>0) ? " - "+_strcoperti+" "+BA.NumberToString(_ncoperti_in_conto) : "")+((_code_fidelity_selez).equals("") ? "" : " - "+_code_fidelity_selez)));
 };
_customerdisplay_aggiornaconto();
return "";
}
public static String  _customerdisplay_aggiornaconto() throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(customerdisplay.getObject()))==false) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(customerdisplay.getObject()),"AggiornaConto");};
return "";
}
// syncservice, sp_skt, s_skt: the orders still open on this point of sale.
public static String  _ricaricanumeroordini() throws Exception{
if (mostCurrent==null || mostCurrent._lbl_notifordini.IsInitialized()==false) { 
return "";};
mostCurrent._lbl_notifordini.setText(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Ordini aperti",_linguamate)+": "+_ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Ordine_Testa WHERE Id_Azienda = ? AND IFNULL(Pagato,'N') = 'N'",new String[]{_company_id})));
return "";
}
// syncservice: the cloud orders waiting to be accepted.
public static String  _aggiornalabelnotifordine(int _nordini) throws Exception{
_ricaricanumeroordini();
if (_nordini>0 && mostCurrent!=null && mostCurrent._lbl_notifordini.IsInitialized()) { 
mostCurrent._lbl_notifordini.setText(BA.ObjectToCharSequence(BA.NumberToString(_nordini)+" "+utils._traduciparole(processBA,"ordini da accettare",_linguamate)+" - "+mostCurrent._lbl_notifordini.getText()));};
return "";
}
// The keypad: its value is read by the next command.
public static String  _tastierino_new(String _testo) throws Exception{
_valoretastierino = (anywheresoftware.b4a.keywords.Common.IsNumber(_testo)) ? Double.parseDouble(_testo) : 0;
return "";
}
public static String  _svuotatastierino() throws Exception{
mostCurrent._tastierino._clear();
_valoretastierino = 0;
return "";
}
// X: the typed value becomes the quantity of the next product; pressed again it is dropped.
public static String  _operazioneincorso() throws Exception{
if (mostCurrent._tastierino._btnoperazioni_pressed==false && _valoretastierino>0) { 
mostCurrent._tastierino._setvaloreoperazione(_valoretastierino);
mostCurrent._tastierino._btnoperazioni_pressed = true;
mostCurrent._tastierino._settacolorbtnoperazioni(_con_theme_color);
_valoretastierino = 0;
 }else {
mostCurrent._tastierino._setvaloreoperazione(0);
mostCurrent._tastierino._btnoperazioni_pressed = false;
mostCurrent._tastierino._settacolorbtnoperazioni(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
return "";
}
// PLU: the typed number is the product's code.
public static String  _inseriscimisplu() throws Exception{
long _idprod = (long) (_valoretastierino);
if (_idprod<=0) { 
return "";};
_svuotatastierino();
if (_ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Listino WHERE ID_Prodotto = ? AND IDAzienda = ? AND Obsoleto = 0",new String[]{BA.NumberToString(_idprod),_company_id}).equals("0")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Prodotto non trovato",_linguamate)+" "+BA.NumberToString(_idprod)),false);
return "";
 };
_inserisciprodotto(_idprod);
return "";
}
// RV: the typed amount as a free row of the chosen department.
public static String  _btnmisrvclick() throws Exception{
int _riga = 0;
double _prezzo = _valoretastierino;
if (_prezzo<=0) { 
return "";};
_svuotatastierino();
if (_idordineaperto==0) { 
_nuovoordine();};
if (_idrepartorv==0) { 
_btnmisrvlongclick();};
_riga = mostCurrent._anteprimaordine._creadettagliorigalibera(_idordineaperto,_idrepartorv,(long) (0),(_idrepartorv==0) ? "VARIE" : utils._getdescelemento(processBA,_idrepartorv,"Tab_RepartiReg",_linguamate),_prezzo,1,(mostCurrent._selportata._getuscitabloccata()) ? mostCurrent._selportata._getuscitaselezionata() : 0);
mostCurrent._anteprimaordine._aggiungidettaglio(utils._compilaclassedettaglio(processBA,_idordineaperto,_riga));
return "";
}
// RV held: the next department.
public static String  _btnmisrvlongclick() throws Exception{
String _v = _ssql.ExecQuerySingleResult2("SELECT IFNULL(MIN(ID),'') FROM Tab_RepartiReg WHERE IDAzienda = ? AND IFNULL(Obsoleto,'0') = '0' AND ID > ?",new String[]{_company_id,BA.NumberToString(_idrepartorv)});
if ((_v).equals("")) { 
_v = _ssql.ExecQuerySingleResult2("SELECT IFNULL(MIN(ID),0) FROM Tab_RepartiReg WHERE IDAzienda = ? AND IFNULL(Obsoleto,'0') = '0'",new String[]{_company_id});};
_idrepartorv = (long)(Double.parseDouble(_v));
if (_idrepartorv!=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._getdescelemento(processBA,_idrepartorv,"Tab_RepartiReg",_linguamate)),false);};
return "";
}
// SC. %: on the chosen row, else on the whole order (sconto_p, which the receipts read).
public static String  _inserisciscontodatastierino() throws Exception{
double _perc = _valoretastierino;
if (_perc<=0 || _perc>100) { 
return "";};
_svuotatastierino();
if (_rigaselezionata>0 && _idordineaperto!=0) { 
_ssql.ExecNonQuery2("UPDATE Ordine_Det SET ScontoP = ?, ScontoV = ? WHERE ID_Ordine = ? AND Riga = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_perc),(Object)(utils._round5up(processBA,utils._calcolatotalerigaordine(processBA,(int) (_idordineaperto),_rigaselezionata)*Double.parseDouble(_ssql.ExecQuerySingleResult2("SELECT Qta FROM Ordine_Det WHERE ID_Ordine = ? AND Riga = ?",new String[]{BA.NumberToString(_idordineaperto),BA.NumberToString(_rigaselezionata)}))*_perc/(double)100,(int) (2))),(Object)(_idordineaperto),(Object)(_rigaselezionata)}));
mostCurrent._anteprimaordine._aggiornariga(_rigaselezionata);
 }else {
_sconto_p = _perc;
_sconto_e = 0;
 };
_aggiornatotale();
return "";
}
// SC. €: the same with an amount (sconto_e for the order).
public static String  _inserisciscontoedatastierino() throws Exception{
double _valore = _valoretastierino;
if (_valore<=0) { 
return "";};
_svuotatastierino();
if (_rigaselezionata>0 && _idordineaperto!=0) { 
_ssql.ExecNonQuery2("UPDATE Ordine_Det SET ScontoP = 0, ScontoV = ? WHERE ID_Ordine = ? AND Riga = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_valore),(Object)(_idordineaperto),(Object)(_rigaselezionata)}));
mostCurrent._anteprimaordine._aggiornariga(_rigaselezionata);
 }else {
_sconto_e = _valore;
_sconto_p = 0;
 };
_aggiornatotale();
return "";
}
// The events of the order's rows (widget_anteprimaordine).
public static String  _inseritodettaglio(widget_anteprimaordine._dettaglio _mdet) throws Exception{
_rigaselezionata = _mdet.det.Riga;
_aggiornatotale();
return "";
}
public static String  _clickdettaglio(widget_anteprimaordine._dettaglio _mdet) throws Exception{
_rigaselezionata = _mdet.det.Riga;
return "";
}
// Held: the fixed variants of a product row.
public static String  _longclickdettaglio(widget_anteprimaordine._dettaglio _mdet) throws Exception{
_rigaselezionata = _mdet.det.Riga;
if ((_mdet.det.TipoRiga).equals("L")==false) { 
return "";};
// a row already sent, as it was: the kitchen gets the correction of each variant changed
_rigainviataprima = new anywheresoftware.b4a.objects.collections.Map();
if (_mdet.det.Stampato==1) { 
_rigainviataprima = _recordrigaordine(_mdet.det.ID_Ordine,_mdet.det.Riga);};
mostCurrent._variantifisse = new com.ZenvoNor.Mate.view_variantifisse();
mostCurrent._variantifisse._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"VariantiFisse",_mdet.det.ID_Ordine,_mdet.det.Riga);
mostCurrent._variantifisse._refresh();
return "";
}
// The quantity: the typed one, else one more.
public static String  _quantdettaglio(widget_anteprimaordine._dettaglio _mdet) throws Exception{
double _qta = (_valoretastierino>0) ? _valoretastierino : _mdet.det.Qta+1;
_svuotatastierino();
_aggiornacopertiriga(_mdet,_qta-_mdet.det.Qta);
_stamparettifica(_mdet,_qta);
_ssql.ExecNonQuery2("UPDATE Ordine_Det SET Qta = ? WHERE ID_Ordine = ? AND Riga = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_qta),(Object)(_mdet.det.ID_Ordine),(Object)(_mdet.det.Riga)}));
mostCurrent._anteprimaordine._aggiornariga(_mdet.det.Riga);
_aggiornatotale();
return "";
}
// The price: the typed one.
public static String  _prezzodettaglio(widget_anteprimaordine._dettaglio _mdet) throws Exception{
if (_valoretastierino<=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Digitare il prezzo",_linguamate)),false);
return "";
 };
_ssql.ExecNonQuery2("UPDATE Ordine_Det SET Prezzo = ? WHERE ID_Ordine = ? AND Riga = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_valoretastierino),(Object)(_mdet.det.ID_Ordine),(Object)(_mdet.det.Riga)}));
_svuotatastierino();
mostCurrent._anteprimaordine._aggiornariga(_mdet.det.Riga);
_aggiornatotale();
return "";
}
// The row and what hangs on it leave the order; a cover row gives its covers back.
public static String  _eliminadettaglio(widget_anteprimaordine._dettaglio _mdet) throws Exception{
_aggiornacopertiriga(_mdet,-_mdet.det.Qta);
_stamparettifica(_mdet,0);
_ssql.ExecNonQuery2("DELETE FROM Ordine_Det WHERE ID_Ordine = ? AND Riga = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_mdet.det.ID_Ordine),(Object)(_mdet.det.Riga)}));
for (String _t : new String[]{"Ordine_Variazioni","Ordine_Personalizzazioni","Ordine_RigheLibere","Ordine_RigheMultiple","Ordine_Utenti","Ordine_Segnaposti"}) {
_ssql.ExecNonQuery2("DELETE FROM "+_t+" WHERE ID_Ordine = ? AND Riga_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_mdet.det.ID_Ordine),(Object)(_mdet.det.Riga)}));
}
if (_rigaselezionata==_mdet.det.Riga) { 
_rigaselezionata = (int) (0);};
mostCurrent._anteprimaordine._rimuovidettaglio(_mdet);
_aggiornatotale();
return "";
}
// A row already sent: its correction (old and new quantity, 0 when deleted) to the row's printers.
public static String  _stamparettifica(widget_anteprimaordine._dettaglio _mdet,double _qta) throws Exception{
com.ZenvoNor.Mate.print _p = null;
if (_mdet.det.Stampato!=1) { 
return "";};
_p = new com.ZenvoNor.Mate.print();
_p._initialize(processBA,(long) (0));
_p._generarettifica(_mdet.det.ID_Ordine,_mdet.det.ID_Prodotto,_mdet.det.Descrizione,_mdet.det.Descrizione,BA.NumberToString(_mdet.det.Qta),BA.NumberToString(_qta),_accesso_id,(long) (_mdet.det.Riga));
return "";
}
// The covers of the order follow the quantity of a product used as cover.
public static String  _aggiornacopertiriga(widget_anteprimaordine._dettaglio _mdet,double _delta) throws Exception{
if (_delta==0 || _ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Listino WHERE ID_Prodotto = ? AND UsaComeCoperto = 1",new String[]{BA.NumberToString(_mdet.det.ID_Prodotto)}).equals("0") || (_mdet.det.TipoRiga).equals("L")==false) { 
return "";};
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET Coperti = MAX(0, IFNULL(Coperti,0) + ?) WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)((int) (_delta)),(Object)(_mdet.det.ID_Ordine)}));
_aggiornalabelcoperti((int)(Double.parseDouble(_ssql.ExecQuerySingleResult2("SELECT Coperti FROM Ordine_Testa WHERE ID_Ordine = ?",new String[]{BA.NumberToString(_mdet.det.ID_Ordine)}))));
return "";
}
public static String  _aggiornalabelcoperti(int _coperti) throws Exception{
_ncoperti_in_conto = _coperti;
_aggiornatotale();
return "";
}
// A swipe moves the row to the next course, to the right (true, as widget_dettaglioordine raises it),
// or to the previous one.
public static String  _swipedettaglio(widget_anteprimaordine._dettaglio _mdet,boolean _versodestra) throws Exception{
int _uscita = (int) (anywheresoftware.b4a.keywords.Common.Max(-1,anywheresoftware.b4a.keywords.Common.Min(9,_mdet.det.OrdineConsegna+((_versodestra) ? 1 : -1))));
_ssql.ExecNonQuery2("UPDATE Ordine_Det SET OrdineConsegna = ? WHERE ID_Ordine = ? AND Riga = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_uscita),(Object)(_mdet.det.ID_Ordine),(Object)(_mdet.det.Riga)}));
mostCurrent._anteprimaordine._aggiornariga(_mdet.det.Riga);
mostCurrent._anteprimaordine._ordinadettagli(false);
return "";
}
// The change button of a flavour: the next product touched goes into it.
public static String  _cambiosottoprodotto(widget_anteprimaordine._dettaglio _mdet,int _whicharea) throws Exception{
_multigustoattivo = true;
_multigustorighe = _whicharea;
_multigustorigaatt = (int) (_whicharea-1);
return "";
}
// A flavour touched takes the course chosen.
public static String  _clicksottoprodotto(widget_anteprimaordine._dettaglio _mdet,int _whicharea) throws Exception{
if (mostCurrent._selportata._getuscitabloccata()==false) { 
return "";};
_ssql.ExecNonQuery2("UPDATE Ordine_RigheMultiple SET OrdineConsegna = ? WHERE ID_Ordine = ? AND Riga_Ordine = ? AND Riga_Prodotto = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._selportata._getuscitaselezionata()),(Object)(_mdet.det.ID_Ordine),(Object)(_mdet.det.Riga),(Object)(_whicharea)}));
mostCurrent._anteprimaordine._aggiornariga(_mdet.det.Riga);
return "";
}
public static String  _antordine_scrolling(int _position) throws Exception{
utils._chiuditastiera(mostCurrent.activityBA);
return "";
}
// An order row as print._generarettificavariazioni reads it: quantity, note and fixed variants.
public static anywheresoftware.b4a.objects.collections.Map  _recordrigaordine(long _idordine,int _riga) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _v = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("ID_Ordine"),(Object)(_idordine));
_m.Put((Object)("Riga"),(Object)(_riga));
_m.Put((Object)("Qta"),(Object)(Double.parseDouble(_ssql.ExecQuerySingleResult2("SELECT Qta FROM Ordine_Det WHERE ID_Ordine = ? AND Riga = ?",new String[]{BA.NumberToString(_idordine),BA.NumberToString(_riga)}))));
_m.Put((Object)("Note"),(Object)(_ssql.ExecQuerySingleResult2("SELECT IFNULL(NoteRiga,'') FROM Ordine_Det WHERE ID_Ordine = ? AND Riga = ?",new String[]{BA.NumberToString(_idordine),BA.NumberToString(_riga)})));
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT Ordine_Variazioni.ID_Tipo_Variazione AS IDVar, IFNULL(Ordine_Variazioni.ID_Ingrediente,0) AS IDIngr, IFNULL(Tab_VariantiFisse_Gestione.Segno,'') AS Segno FROM Ordine_Variazioni LEFT JOIN Tab_VariantiFisse_Gestione ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse_Gestione.IDTab WHERE Ordine_Variazioni.ID_Ordine = ? AND Ordine_Variazioni.Riga_Ordine = ? AND IFNULL(Ordine_Variazioni.SottoRiga_Ordine,0) = 0 ORDER BY Ordine_Variazioni.Riga_Variazione",new String[]{BA.NumberToString(_idordine),BA.NumberToString(_riga)})));
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_v = new anywheresoftware.b4a.objects.collections.Map();
_v.Initialize();
_v.Put((Object)("IDVarFiss"),(Object)(_c.GetLong("IDVar")));
_v.Put((Object)("IDVar"),(Object)(_c.GetLong("IDVar")));
_v.Put((Object)("IDIngr"),(Object)(_c.GetLong("IDIngr")));
_v.Put((Object)("Segno"),(Object)(_c.GetString("Segno")));
_l.Add((Object)(_v.getObject()));
}
_c.Close();
_m.Put((Object)("Ordine_Variazioni"),(Object)(_l.getObject()));
return _m;
}
// view_variantifisse: a variant added to or taken from a row.
public static String  _aggiornavarperclvordini(long _idordine,int _riga) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rigadopo = null;
com.ZenvoNor.Mate.print _p = null;
if (_idordine!=_idordineaperto) { 
return "";};
if (_rigainviataprima.IsInitialized() && BA.ObjectToLongNumber(_rigainviataprima.Get((Object)("ID_Ordine")))==_idordine && BA.ObjectToNumber(_rigainviataprima.Get((Object)("Riga")))==_riga) { 
_rigadopo = _recordrigaordine(_idordine,_riga);
_p = new com.ZenvoNor.Mate.print();
_p._initialize(processBA,(long) (0));
_p._generarettificavariazioni(_idordine,_riga,(int) (0),_rigainviataprima,_rigadopo,_accesso_id);
_rigainviataprima = _rigadopo;
 };
mostCurrent._anteprimaordine._aggiornariga(_riga);
_aggiornatotale();
return "";
}
// view_funzionepreferiti: a fixed menu is sold as the product that carries it.
public static String  _nuovafunzione_menufisso(long _idpreferito,long _idmenu) throws Exception{
String _v = _ssql.ExecQuerySingleResult2("SELECT IFNULL(MIN(ID_Prodotto),0) FROM Listino WHERE IDMultiGusto = ? AND IDAzienda = ? AND Obsoleto = 0",new String[]{BA.NumberToString(_idmenu),_company_id});
if ((_v).equals("0")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Prodotto non trovato",_linguamate)),false);
return "";
 };
_aggiungiprodotto((long)(Double.parseDouble(_v)),"");
return "";
}
// view_funzionepreferiti: the supplement of the order; one not applied per row is a row of its own.
public static String  _nuovafunzione_supplementoordine(long _idpreferito,long _idsuppl) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
if (_idordineaperto==0) { 
_nuovoordine();};
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET IDSupplemento = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idsuppl),(Object)(_idordineaperto)}));
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT IFNULL(Valore,0) AS Valore, IFNULL(ApplicaPerRiga,'0') AS ApplicaPerRiga FROM Tab_SupplementiOrdine_Gestione WHERE IDTab = ?",new String[]{BA.NumberToString(_idsuppl)})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
if ((_c.GetString("ApplicaPerRiga")).equals("1")==false) { 
mostCurrent._anteprimaordine._aggiungidettaglio(utils._compilaclassedettaglio(processBA,_idordineaperto,mostCurrent._anteprimaordine._creadettagliosupplordine(_idordineaperto,_idsuppl,_c.GetDouble("Valore"))));};
 };
_c.Close();
_aggiornatotale();
return "";
}
// tabledialog: the open order moves to the table chosen (to the account with "C" or "A").
public static String  _dialog_result(int _result) throws Exception{
long _tavoloprec = 0L;
com.ZenvoNor.Mate.print _p = null;
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE || mostCurrent._dlgtavoli._seat_id==0) { 
return "";};
if (_idordineaperto==0) { 
_nuovoordine();};
_tavoloprec = (long)(Double.parseDouble(_ssql.ExecQuerySingleResult2("SELECT IFNULL(MAX(ID_Tavolo),0) FROM Ordine_Testa WHERE ID_Ordine = ?",new String[]{BA.NumberToString(_idordineaperto)})));
if ((mostCurrent._dlgtavoli._gettipopostazione()).equals("T")) { 
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET ID_Tavolo = ?, IDConto = 0 WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._dlgtavoli._seat_id),(Object)(_idordineaperto)}));}
else {
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET ID_Tavolo = 0, IDConto = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._dlgtavoli._seat_id),(Object)(_idordineaperto)}));};
_ricaricarigheordine();
// an order already sent to the kitchen and moved to another table: the table change to its printers
if ((mostCurrent._dlgtavoli._gettipopostazione()).equals("T") && _tavoloprec!=mostCurrent._dlgtavoli._seat_id && _ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Ordine_Det WHERE ID_Ordine = ? AND Stampato = '1'",new String[]{BA.NumberToString(_idordineaperto)}).equals("0")==false) { 
_p = new com.ZenvoNor.Mate.print();
_p._initialize(processBA,(long) (0));
_p._generarettificatavolo(_idordineaperto,_tavoloprec);
 };
return "";
}
// view_barcodegrattaevinci: a scratch card sold, with the barcode taken from its stock.
public static String  _frombarcodegrattaevinci_inserisci_prodotto(long _idprod,String _barcode) throws Exception{
_aggiungiprodotto(_idprod,_barcode);
if ((_barcode).equals("")==false) { 
_ssql.ExecNonQuery2("UPDATE Archivio_Prodotti_Barcode SET QtaProdotto = QtaProdotto - 1 WHERE Barcode = ? AND TipoCodice = 'S' AND IDUniversale IN (SELECT ID FROM Archivio_Prodotti WHERE TipoProd = 'GV' AND IDTab = ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_barcode),(Object)(_idprod)}));};
return "";
}
public static String  _txt_barcodejolly_richiedifocus() throws Exception{
mostCurrent._txt_barcodejolly.RequestFocus();
return "";
}
// A barcode read: the product that has it, else newbarcodeprod_read offers what to do with it.
public static String  _txt_barcodejolly_enterpressed() throws Exception{
String _barcode = mostCurrent._txt_barcodejolly.getText().trim();
String _v = "";
mostCurrent._txt_barcodejolly.setText(BA.ObjectToCharSequence(""));
if ((_barcode).equals("")) { 
return "";};
_v = _ssql.ExecQuerySingleResult2("SELECT IFNULL(MIN(ID_Prodotto),0) FROM Listino WHERE IDAzienda = ? AND Obsoleto = 0 AND (BarCode = ? OR ID_Prodotto IN (SELECT Archivio_Prodotti.IDTab FROM Archivio_Prodotti INNER JOIN Archivio_Prodotti_Barcode ON Archivio_Prodotti.ID = Archivio_Prodotti_Barcode.IDUniversale WHERE Archivio_Prodotti.TipoProd = 'P' AND Archivio_Prodotti_Barcode.Barcode = ?))",new String[]{_company_id,_barcode,_barcode});
if ((_v).equals("0")==false) { 
_inserisciprodotto((long)(Double.parseDouble(_v)));
return "";
 };
mostCurrent._barcodenuovo = new com.ZenvoNor.Mate.newbarcodeprod_read();
mostCurrent._barcodenuovo._initialize(mostCurrent.activityBA,main_2.getObject(),"BarcodeNuovo",mostCurrent._activity,_barcode);
return "";
}
public static String  _barcodenuovo_completed(Object _risultato) throws Exception{
_txt_barcodejolly_richiedifocus();
return "";
}
// newbarcodeprod_read: the product now known for the barcode, or the one chosen for it.
public static String  _barcode_inserisciprodotto(String _barcode,long _idprod) throws Exception{
if (_idprod>0) { 
_inserisciprodotto(_idprod);};
return "";
}
public static String  _fromcall_inserisci_prodotto(long _idprod) throws Exception{
_inserisciprodotto(_idprod);
return "";
}
// newbarcodeprod_read: the fidelity card of the code, and its customer, go with the order.
public static String  _fidelity_cercacliente(String _barcode) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT ID, Codice, IFNULL(Tipo,'') AS Tipo, IFNULL(Valore,0) AS Valore, IFNULL(IDCliente,0) AS IDCliente, IFNULL(DeviceCliente,'') AS DeviceCliente FROM Archivio_Fidelity WHERE Codice = ? AND IDAzienda = ?",new String[]{_barcode,_company_id})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_id_fidelity_selez = _c.GetLong("ID");
_code_fidelity_selez = _c.GetString("Codice");
_tipo_fidelity_selez = _c.GetString("Tipo");
_val_fidelity_selez = _c.GetDouble("Valore");
_id_cliente_selez = _c.GetLong("IDCliente");
_device_cliente_selez = _c.GetString("DeviceCliente");
if (_idordineaperto!=0) { 
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET IDCliente = ?, DeviceCliente = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id_cliente_selez),(Object)(_device_cliente_selez),(Object)(_idordineaperto)}));};
 };
_c.Close();
_aggiornatotale();
return "";
}
// newbarcodeprod_read: the receipt lottery code of the customer, for the receipt of this order.
public static String  _inserisci_codicelotteriascontrino(String _barcode) throws Exception{
_codice_lotteriasco_selez = _barcode;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Codice lotteria",_linguamate)+" "+_barcode),false);
return "";
}
// The main screen's rooms, accounts, bookings, time slots, order lists and calls.
// The room view takes the place of the categories and products: the rooms on its left, their
// tables and account boxes where the room editor (layout_gestionesale) put them.
public static String  _creavistasala() throws Exception{
int _w = 0;
int _h = 0;
int _alto = 0;
int _destra = 0;
_w = mostCurrent._activity.getWidth();
_h = mostCurrent._activity.getHeight();
_alto = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_destra = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400));
mostCurrent._lbl_notifordini.setWidth((int) ((_w-_destra)/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))));
mostCurrent._btnaprigestionesala.Initialize(mostCurrent.activityBA,"BtnApriGestioneSala");
mostCurrent._btnaprigestionesala.setText(BA.ObjectToCharSequence(utils._traduciparole(processBA,"SALA",_linguamate)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnaprigestionesala.getObject()),(int) (_w-_destra-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(int) (_alto-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
mostCurrent._pnl_sala.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnl_sala.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_sala.getObject()),(int) (0),_alto,(int) (_w-_destra),(int) (_h-_alto));
mostCurrent._scr_sale.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._pnl_sala.AddView((android.view.View)(mostCurrent._scr_sale.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),mostCurrent._pnl_sala.getHeight());
mostCurrent._pnl_tavoli.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnl_sala.AddView((android.view.View)(mostCurrent._pnl_tavoli.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),(int) (0),(int) (mostCurrent._pnl_sala.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130))),mostCurrent._pnl_sala.getHeight());
mostCurrent._pnl_sala.setVisible(anywheresoftware.b4a.keywords.Common.False);
// PRECONTO, beside the order's label
mostCurrent._lbl_ordine.setWidth((int) (mostCurrent._lbl_ordine.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (115))));
mostCurrent._btnpreconto.Initialize(mostCurrent.activityBA,"BtnPreConto");
mostCurrent._btnpreconto.setText(BA.ObjectToCharSequence(utils._traduciparole(processBA,"PRECONTO",_linguamate)));
mostCurrent._pnl_conto.AddView((android.view.View)(mostCurrent._btnpreconto.getObject()),(int) (_destra-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105)),(int) (_alto-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
// the caller-ID's phone, left of SALA, with its licensed module only
if (_callerid_attivo) { 
mostCurrent._lbl_notifordini.setWidth((int) (mostCurrent._lbl_notifordini.getWidth()-_alto));
mostCurrent._pnl_telefono.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_telefono.getObject()),(int) (mostCurrent._btnaprigestionesala.getLeft()-_alto),(int) (0),_alto,_alto);
mostCurrent._phonebutton._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"PhoneButton",mostCurrent._pnl_telefono);
_incomingcall_aggiornaview_iconatelefono();
 };
return "";
}
// SALA: the room view in place of the products; sp_skt presses it after a slave imported a booking.
public static String  _btnaprigestionesala_click() throws Exception{
if (mostCurrent==null || mostCurrent._pnl_sala.IsInitialized()==false) { 
return "";};
mostCurrent._pnl_sala.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_sala.BringToFront();
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.True,_idsalasel);
return "";
}
// PRODOTTI, under the rooms: the products again.
public static String  _chiudivistasala() throws Exception{
mostCurrent._pnl_sala.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
// syncservice: orders changed by another device or the cloud.
public static String  _aggiornasalasevisibile() throws Exception{
if (mostCurrent!=null && mostCurrent._pnl_sala.IsInitialized() && mostCurrent._pnl_sala.getVisible()) { 
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,_idsalasel);};
return "";
}
// sp_skt: a slave received the rooms, tables and accounts of its master.
public static String  _sp_importastanze(boolean _ridisegna) throws Exception{
if (_ridisegna && mostCurrent!=null && mostCurrent._pnl_sala.IsInitialized() && mostCurrent._pnl_sala.getVisible()) { 
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.True,_idsalasel);};
return "";
}
// The rooms (with _listasale) and the tables and accounts of a room; a table with an open order
// shows its total. A room that is gone gives way to the first one.
public static String  _disegna_tavoli(boolean _listasale,int _idsala) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
String _totale = "";
int _top = 0;
int _colore = 0;
if (mostCurrent==null || mostCurrent._pnl_sala.IsInitialized()==false) { 
return "";};
if (_ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Tab_Stanze WHERE ID_Azienda = ? AND ID_Stanza = ?",new String[]{_company_id,BA.NumberToString(_idsala)}).equals("0")) { 
_idsala = (int)(Double.parseDouble(_ssql.ExecQuerySingleResult2("SELECT IFNULL(MIN(ID_Stanza),0) FROM Tab_Stanze WHERE ID_Azienda = ? AND Ordina_Stanza = (SELECT MIN(Ordina_Stanza) FROM Tab_Stanze WHERE ID_Azienda = ?)",new String[]{_company_id,_company_id})));
_listasale = anywheresoftware.b4a.keywords.Common.True;
 };
if (_idsala!=_idsalasel) { 
_listasale = anywheresoftware.b4a.keywords.Common.True;};
_idsalasel = _idsala;
if (_listasale) { 
mostCurrent._scr_sale.getPanel().RemoveAllViews();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT ID_Stanza, Desc_Stanza FROM Tab_Stanze WHERE ID_Azienda = ? ORDER BY Ordina_Stanza, ID_Stanza",new String[]{_company_id})));
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"BtnStanza");
_btn.setTag((Object)(_c.GetInt("ID_Stanza")));
_btn.setText(BA.ObjectToCharSequence(_c.GetString("Desc_Stanza")));
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize((_c.GetInt("ID_Stanza")==_idsalasel) ? _pri_theme_color : _cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_btn.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._scr_sale.getPanel().AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_top,(int) (mostCurrent._scr_sale.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
}
_c.Close();
// below the rooms, the commands of the room view
// the hotel rooms, the pagers and the self-order times with their licensed modules only
for (String _comando : new String[]{"CONTI","ASSOCIA CONTO","ASPORTO","PRENOTAZIONI","ORDINI","STORICO CLIENTE","GESTIONE SALE",(_hasasa) ? "CAMERE" : "",(_hascercapersone) ? "CERCAPERSONE" : "",(_modselforder) ? "SELF ORDER" : "","PRODOTTI"}) {
if ((_comando).equals("")) { 
continue;};
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"BtnComandoSala");
_btn.setTag((Object)(_comando));
_btn.setText(BA.ObjectToCharSequence(utils._traduciparole(processBA,_comando,_linguamate)));
mostCurrent._scr_sale.getPanel().AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_top,(int) (mostCurrent._scr_sale.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
}
mostCurrent._scr_sale.getPanel().setHeight(_top);
 };
mostCurrent._pnl_tavoli.RemoveAllViews();
// tables ("T" square, "O" round) and the room's account boxes ("C"), sizes as fractions of the room
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT ID_Tavolo AS ID, Numero_Tavolo AS NUM, IFNULL(Tipo_Tavolo,'T') AS TIPO, Pos_Tavolo_X AS PosX, Pos_Tavolo_Y AS PosY, Dim_Tavolo_X AS DimX, Dim_Tavolo_Y AS DimY FROM Tab_Tavoli WHERE ID_Stanza = ? AND ID_Azienda = ? UNION ALL SELECT ID, NomeConto, 'C', PosObj_X, PosObj_Y, DimObj_X, DimObj_Y FROM Tab_Conti WHERE IDStanza = ? AND IDAzienda = ?",new String[]{BA.NumberToString(_idsalasel),_company_id,BA.NumberToString(_idsalasel),_company_id})));
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_totale = _ssql.ExecQuerySingleResult2("SELECT SUM(IFNULL(TotaleO,0)) FROM Ordine_Testa WHERE Id_Azienda = ? AND IFNULL(Pagato,'N') NOT IN ('S','D') AND "+(((_c.GetString("TIPO")).equals("C")) ? "IDConto" : "ID_Tavolo")+" = ?",new String[]{_company_id,_c.GetString("ID")});
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,((_c.GetString("TIPO")).equals("C")) ? "BtnContoSala" : "BtnTavoloSala");
_pnl.setTag((Object)(_c.GetLong("ID")));
if ((_c.GetString("TIPO")).equals("C")) { 
_colore = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (200),(int) (135));}
else if(_totale==null) { 
_colore = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (255),(int) (200));}
else {
_colore = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (150),(int) (150));};
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize2(_colore,((_c.GetString("TIPO")).equals("O")) ? anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3000)) : (int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_pnl.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
mostCurrent._pnl_tavoli.AddView((android.view.View)(_pnl.getObject()),(int) (_c.GetDouble("PosX")*mostCurrent._pnl_tavoli.getWidth()),(int) (_c.GetDouble("PosY")*mostCurrent._pnl_tavoli.getHeight()),(int) (_c.GetDouble("DimX")*mostCurrent._pnl_tavoli.getWidth()),(int) (_c.GetDouble("DimY")*mostCurrent._pnl_tavoli.getHeight()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTextSize((float) (18));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl.setText(BA.ObjectToCharSequence(_c.GetString("NUM")+((_totale==null) ? "" : anywheresoftware.b4a.keywords.Common.CRLF+"€ "+utils._formattaprezzo(processBA,_totale))));
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
}
_c.Close();
return "";
}
// A room touched: its tables, and config.ini "5" keeps it for the next start.
public static String  _btnstanza_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.True,(int)(BA.ObjectToNumber(_b.getTag())));
utility._writeini(BA.NumberToString(5),BA.NumberToString(_idsalasel),_targetdir,"config.ini");
return "";
}
// A table touched: its open order, else a new order on it; the products come back.
public static String  _btntavolosala_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_apriordinesala("ID_Tavolo",BA.ObjectToLongNumber(_b.getTag()));
return "";
}
// An account box touched: the account's open order, else a new one on it.
public static String  _btncontosala_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_apriordinesala("IDConto",BA.ObjectToLongNumber(_b.getTag()));
return "";
}
public static String  _apriordinesala(String _campo,long _id) throws Exception{
String _v = _ssql.ExecQuerySingleResult2("SELECT IFNULL(MAX(ID_Ordine),0) FROM Ordine_Testa WHERE Id_Azienda = ? AND IFNULL(Pagato,'N') NOT IN ('S','D') AND "+_campo+" = ?",new String[]{_company_id,BA.NumberToString(_id)});
if ((_v).equals("0")==false) { 
_caricaordine((int)(Double.parseDouble(_v)));}
else {
_nuovoordine();
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET ID_Tavolo = ?, IDConto = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(((_campo).equals("ID_Tavolo")) ? _id : 0),(Object)(((_campo).equals("IDConto")) ? _id : 0),(Object)(_idordineaperto)}));
_aggiornatotale();
 };
_chiudivistasala();
return "";
}
public static String  _btncomandosala_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_b.getTag(),"CONTI","ASSOCIA CONTO","ASPORTO","PRENOTAZIONI","ORDINI","PRODOTTI","STORICO CLIENTE","CAMERE","CERCAPERSONE","SELF ORDER","GESTIONE SALE")) {
case 0: 
// the accounts with an open order
mostCurrent._selezionaconto = new com.ZenvoNor.Mate.view_selezionaconto();
mostCurrent._selezionaconto._initialize(mostCurrent.activityBA,main_2.getObject(),mostCurrent._activity);
mostCurrent._selezionaconto._disponi();
 break;
case 1: 
// the open order onto an account: one of the list, a new one, or a new one for a customer
mostCurrent._associaconto = new com.ZenvoNor.Mate.view_associaconto();
mostCurrent._associaconto._initialize(mostCurrent.activityBA,main_2.getObject(),mostCurrent._activity);
mostCurrent._associaconto._disponi();
 break;
case 2: 
// the open order taken away at a time slot of today
if (_idordineaperto==0) { 
_nuovoordine();};
mostCurrent._fasceorarie = new com.ZenvoNor.Mate.fasceorarie();
mostCurrent._fasceorarie._initialize(mostCurrent.activityBA,main_2.getObject(),mostCurrent._activity,"FasceOrarie",BA.NumberToString(_idordineaperto));
 break;
case 3: 
// the bookings of today, by name
mostCurrent._ricercaprenotazioni = new com.ZenvoNor.Mate.searchreservation();
mostCurrent._ricercaprenotazioni._initialize(mostCurrent.activityBA,main_2.getObject(),mostCurrent._activity,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._ricercaprenotazioni._ricarica();
 break;
case 4: 
_mostra_elenco_ordini((int) (0),"");
 break;
case 5: 
_chiudivistasala();
 break;
case 6: 
// what the order's customer bought before
if (_id_cliente_selez==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Nessun cliente",_linguamate)),false);
return "";
 };
mostCurrent._storicocliente = new com.ZenvoNor.Mate.view_storicocliente();
mostCurrent._storicocliente._initialize(mostCurrent.activityBA,main_2.getObject(),mostCurrent._activity,_id_cliente_selez,_device_cliente_selez);
 break;
case 7: 
// the guests' rooms of the hotel (ASA)
mostCurrent._conticliente = new com.ZenvoNor.Mate.view_conticliente();
mostCurrent._conticliente._initialize(mostCurrent.activityBA,main_2.getObject(),"ContiCliente",mostCurrent._activity);
 break;
case 8: 
mostCurrent._cercapersone = new com.ZenvoNor.Mate.view_gestionecercapersone();
mostCurrent._cercapersone._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject());
 break;
case 9: 
mostCurrent._attivitaselforder = new com.ZenvoNor.Mate.view_attivitaselforder();
mostCurrent._attivitaselforder._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"AttivitaSelfOrder");
 break;
case 10: 
// the room editor of the back office in place of the tables; a room touched shows them again
mostCurrent._gestionesale = new com.ZenvoNor.Mate.layout_gestionesale();
mostCurrent._gestionesale._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,main_2.getObject());
mostCurrent._pnl_tavoli.RemoveAllViews();
mostCurrent._pnl_tavoli.AddView((android.view.View)(mostCurrent._gestionesale._getview().getObject()),(int) (0),(int) (0),mostCurrent._pnl_tavoli.getWidth(),mostCurrent._pnl_tavoli.getHeight());
mostCurrent._gestionesale._refresh();
 break;
}
;
return "";
}
// An account box held: the codes (cards) that name the account.
public static String  _btncontosala_longclick() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._codiciconti = new com.ZenvoNor.Mate.view_codiciconti();
mostCurrent._codiciconti._initialize(mostCurrent.activityBA,mostCurrent._activity,(int)(BA.ObjectToNumber(_b.getTag())));
return "";
}
// view_selezionaconto: the account's open order on the screen.
public static String  _contoselezionato(long _idconto) throws Exception{
mostCurrent._selezionaconto._close();
_apriordinesala("IDConto",_idconto);
return "";
}
public static String  _selezionaconto_chiuso() throws Exception{
return "";
}
// view_associaconto: an account of the list.
public static String  _associaconto_esistente(long _idconto) throws Exception{
_assegnacontoordine(_idconto);
return "";
}
// view_associaconto: a new account named by the reference typed.
public static String  _associaconto_nuovo(String _riferimento) throws Exception{
long _idconto = _nuovoconto(_riferimento,(long) (0),"");
_assegnacontoordine(_idconto);
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET PersonaRif = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_riferimento),(Object)(_idordineaperto)}));
return "";
}
// view_associaconto: a new account for the customer chosen, who becomes the order's customer.
public static String  _associaconto_cliente(long _idcliente,String _device) throws Exception{
String _nome = _ssql.ExecQuerySingleResult2("SELECT CASE WHEN IFNULL(RagioneSociale,'') = '' THEN TRIM(IFNULL(Nome,'') || ' ' || IFNULL(Cognome,'')) ELSE RagioneSociale END FROM Anagrafica_EntitaContabili WHERE ID = ? AND Device = ?",new String[]{BA.NumberToString(_idcliente),_device});
long _idconto = _nuovoconto((_nome==null) ? "" : _nome,_idcliente,_device);
_assegnacontoordine(_idconto);
_id_cliente_selez = _idcliente;
_device_cliente_selez = _device;
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET IDCliente = ?, DeviceCliente = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idcliente),(Object)(_device),(Object)(_idordineaperto)}));
return "";
}
public static String  _associaconto_chiuso() throws Exception{
_aggiornasalasevisibile();
return "";
}
// An account outside the rooms, as the room editor writes them.
public static long  _nuovoconto(String _nome,long _idcliente,String _device) throws Exception{
long _idconto = utils._getmaxid(processBA,"Tab_Conti","ID");
_ssql.ExecNonQuery2("INSERT INTO Tab_Conti (ID, IDAzienda, IDStanza, NomeConto, ColoreObj, IDCliente, PosObj_X, PosObj_Y, DimObj_X, DimObj_Y, IDConto_Locale, DeviceCliente, IDCamera) VALUES (?, ?, 0, ?, 'white', ?, 0, 0, 0, 0, 0, ?, 0)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idconto),(Object)(_company_id),(Object)(_nome),(Object)(_idcliente),(Object)(_device)}));
return _idconto;
}
// The open order (a new one when there is none) goes onto the account.
public static String  _assegnacontoordine(long _idconto) throws Exception{
if (_idordineaperto==0) { 
_nuovoordine();};
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET ID_Tavolo = 0, IDConto = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idconto),(Object)(_idordineaperto)}));
mostCurrent._associaconto._close();
_aggiornatotale();
return "";
}
// fasceorarie: the slot touched (HH:mm) becomes the delivery time of the open order, taken away today.
public static String  _fasceorarie_done(String _ora) throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET ID_Tavolo = 0, IDConto = 0, Domicilio = 0, DataConsegna = ?, OraConsegna = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(Object)(_ora),(Object)(_idordineaperto)}));
_aggiornatotale();
_chiudivistasala();
return "";
}
// The change button: the slots with their orders (fasceorariedet), and back.
public static String  _fasceorarie_change() throws Exception{
mostCurrent._fasceorariedet = new com.ZenvoNor.Mate.fasceorariedet();
mostCurrent._fasceorariedet._initialize(mostCurrent.activityBA,main_2.getObject(),mostCurrent._activity,"FasceOrarieDet",BA.NumberToString(_idordineaperto),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _fasceorariedet_done(String _ora) throws Exception{
_fasceorarie_done(_ora);
return "";
}
public static String  _fasceorariedet_change() throws Exception{
mostCurrent._fasceorarie = new com.ZenvoNor.Mate.fasceorarie();
mostCurrent._fasceorarie._initialize(mostCurrent.activityBA,main_2.getObject(),mostCurrent._activity,"FasceOrarie",BA.NumberToString(_idordineaperto));
return "";
}
// searchreservation: the booking's table in the room view, and its order on the screen, named and
// with the covers of the booking; the booking keeps its order. A booking of an event shows the
// event's bookings as the cloud holds them (view_prenotazionievento).
public static String  _searchreservazion_reservationclick(long _idprenotazione) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
long _idordine = 0L;
String _idedizione = _ssql.ExecQuerySingleResult2("SELECT IFNULL(MAX(IDEvento),0) FROM Archivio_Prenotazioni WHERE ID_Prenotazione = ?",new String[]{BA.NumberToString(_idprenotazione)});
if ((_idedizione).equals("0")==false) { 
mostCurrent._prenotazionievento = new com.ZenvoNor.Mate.view_prenotazionievento();
mostCurrent._prenotazionievento._initialize(mostCurrent.activityBA,main_2.getObject(),mostCurrent._activity,(long)(Double.parseDouble("0"+_ssql.ExecQuerySingleResult2("SELECT IFNULL(MAX(IDTab),'') FROM Tab_ServiziAgg_Edizioni WHERE ID = ?",new String[]{_idedizione}))),(long)(Double.parseDouble(_idedizione)));
return "";
 };
// a booking with no table and no open order is seated first at a bookable table (seatdialog)
if (_ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Archivio_Prenotazioni WHERE ID_Prenotazione = ? AND IFNULL(ID_Tavolo,0) = 0 AND IFNULL(IDOrdineAssociato,0) NOT IN (SELECT ID_Ordine FROM Ordine_Testa WHERE IFNULL(Pagato,'N') NOT IN ('S','D')) AND EXISTS (SELECT 1 FROM Tab_Tavoli INNER JOIN Tab_Stanze ON Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza WHERE Tab_Tavoli.ID_Azienda = ? AND Tab_Stanze.Tipo_Stanza = 'S' AND Tab_Tavoli.Prenotabile = '1')",new String[]{BA.NumberToString(_idprenotazione),_company_id}).equals("0")==false) { 
_assegnatavoloprenotazione(_idprenotazione);
return "";
 };
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT Archivio_Prenotazioni.ID_Tavolo AS ID_Tavolo, IFNULL(Tab_Tavoli.ID_Stanza,0) AS ID_Stanza, IFNULL(Archivio_Prenotazioni.Nome,'') AS Nome, IFNULL(Archivio_Prenotazioni.Posti,0) AS Posti, IFNULL(Archivio_Prenotazioni.IDCliente,0) AS IDCliente, IFNULL(Archivio_Prenotazioni.DeviceCliente,'') AS DeviceCliente, IFNULL(Archivio_Prenotazioni.IDOrdineAssociato,0) AS IDOrdine FROM Archivio_Prenotazioni LEFT JOIN Tab_Tavoli ON Archivio_Prenotazioni.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Archivio_Prenotazioni.ID_Prenotazione = ?",new String[]{BA.NumberToString(_idprenotazione)})));
if (_c.getRowCount()==0) { 
_c.Close();
return "";
 };
_c.setPosition((int) (0));
_idordine = _c.GetLong("IDOrdine");
if (_idordine!=0 && _ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Ordine_Testa WHERE ID_Ordine = ? AND IFNULL(Pagato,'N') NOT IN ('S','D')",new String[]{BA.NumberToString(_idordine)}).equals("0")==false) { 
_caricaordine((int) (_idordine));}
else {
if (_c.GetLong("ID_Tavolo")>0) { 
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.True,_c.GetInt("ID_Stanza"));
_apriordinesala("ID_Tavolo",_c.GetLong("ID_Tavolo"));}
else {
_nuovoordine();};
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET PersonaRif = ?, Coperti = ?, IDCliente = ?, DeviceCliente = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_c.GetString("Nome")),(Object)(_c.GetInt("Posti")),(Object)(_c.GetLong("IDCliente")),(Object)(_c.GetString("DeviceCliente")),(Object)(_idordineaperto)}));
_ssql.ExecNonQuery2("UPDATE Archivio_Prenotazioni SET IDOrdineAssociato = ? WHERE ID_Prenotazione = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idordineaperto),(Object)(_idprenotazione)}));
_id_cliente_selez = _c.GetLong("IDCliente");
_device_cliente_selez = _c.GetString("DeviceCliente");
_ricaricarigheordine();
 };
_c.Close();
_chiudivistasala();
return "";
}
// view_prenotazionievento: closed; its bookings may have taken tables.
public static String  _view_prenotazionievento_closed() throws Exception{
_aggiornasalasevisibile();
return "";
}
// ORDINI: the open orders in place of the tables (view_statoordinecloud asks for it again after a
// change of state); an order touched comes on the screen, STATO shows a cloud order's state.
// Tipo 0 and an empty filter: every open order.
public static String  _mostra_elenco_ordini(int _tipo,String _filtro) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scr = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
String _testo = "";
int _alt = 0;
if (mostCurrent==null || mostCurrent._pnl_sala.IsInitialized()==false) { 
return "";};
mostCurrent._pnl_sala.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_sala.BringToFront();
mostCurrent._pnl_tavoli.RemoveAllViews();
_alt = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"BtnRiepilogoOrdini");
_btn.setText(BA.ObjectToCharSequence(utils._traduciparole(processBA,"RIEPILOGO",_linguamate)));
mostCurrent._pnl_tavoli.AddView((android.view.View)(_btn.getObject()),(int) (mostCurrent._pnl_tavoli.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (165))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)),_alt);
_scr = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scr.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._pnl_tavoli.AddView((android.view.View)(_scr.getObject()),(int) (0),_alt,mostCurrent._pnl_tavoli.getWidth(),(int) (mostCurrent._pnl_tavoli.getHeight()-_alt));
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT ID_Ordine, IFNULL(ID_Ordine_Cloud,0) AS Cloud, IFNULL(OraConsegna,'') AS Ora, IFNULL(PersonaRif,'') AS Rif, IFNULL(TotaleO,0) AS Totale FROM Ordine_Testa WHERE Id_Azienda = ? AND IFNULL(Pagato,'N') NOT IN ('S','D') AND IFNULL(PersonaRif,'') LIKE ? ORDER BY ID_Ordine DESC",new String[]{_company_id,"%"+_filtro+"%"})));
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_testo = utils._traduciparole(processBA,"ORDINE",_linguamate)+" "+_c.GetString("ID_Ordine")+" - "+utils._calcolaunitavendita(processBA,_c.GetString("ID_Ordine"));
if ((_c.GetString("Ora")).equals("")==false) { 
_testo = _testo+" "+_c.GetString("Ora");};
if ((_c.GetString("Rif")).equals("")==false) { 
_testo = _testo+" - "+_c.GetString("Rif");};
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"LblElencoOrdini");
_lbl.setTag((Object)(_c.GetLong("ID_Ordine")));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTextSize((float) (16));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setColor((_i%2==0) ? _sup_theme_color : anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setText(BA.ObjectToCharSequence(_testo+"  € "+utils._formattaprezzo(processBA,_c.GetString("Totale"))));
_scr.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (_i*_alt),(int) (_scr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (215))),_alt);
if (_c.GetLong("Cloud")!=0) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"BtnStatoOrdine");
_btn.setTag((Object)(_c.GetLong("ID_Ordine")));
_btn.setText(BA.ObjectToCharSequence(utils._traduciparole(processBA,"STATO",_linguamate)));
_scr.getPanel().AddView((android.view.View)(_btn.getObject()),(int) (_scr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105))),(int) (_i*_alt),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),_alt);
 };
// "ELIMINARE COMPLETAMENTE UN ORDINE" (backoffice_utenti) gives the user the order's deletion
if (utils._utenteabilitato(processBA,BA.NumberToString(_abilutente.ELIMINA_ORDINE))) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"BtnEliminaOrdine");
_btn.setTag((Object)(_c.GetLong("ID_Ordine")));
_btn.setText(BA.ObjectToCharSequence(utils._traduciparole(processBA,"ELIMINA",_linguamate)));
_scr.getPanel().AddView((android.view.View)(_btn.getObject()),(int) (_scr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (210))),(int) (_i*_alt),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),_alt);
 };
}
_scr.getPanel().setHeight((int) (_c.getRowCount()*_alt));
_c.Close();
return "";
}
public static String  _lblelencoordini_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_caricaordine((int)(BA.ObjectToNumber(_b.getTag())));
_chiudivistasala();
return "";
}
// ELIMINA of the list, after a yes: the order's deletion ticket to its printers, the order deleted
// (Pagato 'D', out of the open orders) and the operator log's "ELIMINATO ORDINE" (the LOG page's filter).
public static void  _btneliminaordine_click() throws Exception{
ResumableSub_BtnEliminaOrdine_Click rsub = new ResumableSub_BtnEliminaOrdine_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BtnEliminaOrdine_Click extends BA.ResumableSub {
public ResumableSub_BtnEliminaOrdine_Click(com.ZenvoNor.Mate.main_2 parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.main_2 parent;
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = null;
long _idordine = 0L;
int _result = 0;
com.ZenvoNor.Mate.print _p = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_idordine = BA.ObjectToLongNumber(_b.getTag());
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Eliminare l'ordine?",_linguamate)),BA.ObjectToCharSequence(_applicationname),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 2;
return;

case 2:
//C
this.state = -1;
_result = (Integer) result[0];
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_p = new com.ZenvoNor.Mate.print();
_p._initialize(processBA,(long) (0));
_p._generaeliminazioneordine(_idordine,_accesso_id);
utils._scrivi_log(processBA,"ORDINE_TESTA","ID_ORDINE",(int) (_idordine),"D","ELIMINATO ORDINE "+BA.NumberToString(_idordine)+" "+utils._calcolaunitavendita(processBA,BA.NumberToString(_idordine)),BA.NumberToString(_accesso_id),(int) (0),(double) (0));
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET Pagato = 'D' WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idordine)}));
if (_idordine==_idordineaperto) { 
_ordinepagato();};
_ricaricanumeroordini();
_mostra_elenco_ordini((int) (0),"");
 };
if (true) break;
            }
        }
    }
}
// A cloud order: its state as the cloud has it, which can be changed there.
public static String  _btnstatoordine_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._statoordinecloud = new com.ZenvoNor.Mate.view_statoordinecloud();
mostCurrent._statoordinecloud._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"StatoOrdine",BA.ObjectToLongNumber(_b.getTag()));
return "";
}
// RIEPILOGO: what the orders of a delivery day need, by time slot and kind, to print.
public static String  _btnriepilogoordini_click() throws Exception{
mostCurrent._riepilogoordini = new com.ZenvoNor.Mate.view_riepilogoordini();
mostCurrent._riepilogoordini._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject());
return "";
}
// PRECONTO: the bill of the order on screen on the cash printer; with the dispatch of the orders the
// served items are shown first (view_articolievasi), whose PRECONTO prints it.
public static String  _btnpreconto_click() throws Exception{
if (_idordineaperto==0) { 
return "";};
if (_evasioneordini && _stampaprecontoconfermata==false) { 
mostCurrent._articolievasi = new com.ZenvoNor.Mate.view_articolievasi();
mostCurrent._articolievasi._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"ArticoliEvasi",_idordineaperto,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
return "";
 };
_stampaprecontoconfermata = false;
_stampapreconto();
return "";
}
// view_articolievasi: printing goes on (True) or not; the dialog closes.
public static String  _articolievasi_goprint(boolean _stampa) throws Exception{
_stampaprecontoconfermata = _stampa;
if (mostCurrent._articolievasi._isopen()) { 
mostCurrent._articolievasi._close();};
return "";
}
// The rows still to pay, all of them, and the pre-bill on the printer of the cash desk.
public static String  _stampapreconto() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
com.ZenvoNor.Mate.print _p = null;
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT Riga, Qta - IFNULL(QtaPagate,0) AS Qnt, IFNULL(IDIntFiscale,0) AS IDIntFiscale FROM Ordine_Det WHERE ID_Ordine = ? AND Riga <> 0 AND Qta - IFNULL(QtaPagate,0) > 0 ORDER BY Riga",new String[]{BA.NumberToString(_idordineaperto)})));
_a_paga_riga = new int[_c.getRowCount()];
_a_paga_qnta = new double[_c.getRowCount()];
_a_paga_idfs = new long[_c.getRowCount()];
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_a_paga_riga[_i] = _c.GetInt("Riga");
_a_paga_qnta[_i] = _c.GetDouble("Qnt");
_a_paga_idfs[_i] = (_c.GetLong("IDIntFiscale")==0) ? _id_int_fisc_default : _c.GetLong("IDIntFiscale");
}
_c.Close();
if (_ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Tab_Stampanti WHERE ID = ? AND IDAzienda = ?",new String[]{BA.NumberToString(_idstampante),_company_id}).equals("0")) { 
return "";};
_p = new com.ZenvoNor.Mate.print();
_p._initialize(processBA,_idstampante);
_p._utenteinstampa_id = _accesso_id;
_p._generapreconti(BA.NumberToString(_idordineaperto),(long) (0));
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET StampaPreconto = 1 WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idordineaperto)}));
return "";
}
// view_storicocliente and view_incomingcallsevo: a product bought before goes into the open order
// (the variants that come with it are copied by the caller onto the last row).
public static String  _aggiungiprodottostoricocliente(long _idprod,boolean _convarianti) throws Exception{
_aggiungiprodotto(_idprod,"");
return "";
}
// view_incomingcallsevo: a variant or a personalisation copied onto a row of the open order.
public static String  _aggiornavarpersordine(int _riga) throws Exception{
_aggiornavarperclvordini(_idordineaperto,_riga);
return "";
}
// view_conticliente: ready, or a room searched: the guests' accounts from the hotel.
public static String  _initialize_completed() throws Exception{
mostCurrent._conticliente._avviasincronizzazione();
return "";
}
public static String  _ricercacamere_completed() throws Exception{
mostCurrent._conticliente._avviasincronizzazione();
return "";
}
// view_conticliente: the room chosen {account, customer, device} is charged with the open order and
// its slip printed; an empty array when it closes without a choice.
public static String  _conticliente_completed(Object[] _conto) throws Exception{
if (_conto.length<3) { 
return "";};
_assegnacontoordine(BA.ObjectToLongNumber(_conto[(int) (0)]));
_id_cliente_selez = BA.ObjectToLongNumber(_conto[(int) (1)]);
_device_cliente_selez = BA.ObjectToString(_conto[(int) (2)]);
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET IDCliente = ?, DeviceCliente = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id_cliente_selez),(Object)(_device_cliente_selez),(Object)(_idordineaperto)}));
// the slip of the charge to the room, for the guest's signature (_doppcopyreprtfirma)
_printreceiptconto()._stampaprecontohotel(BA.ObjectToLongNumber(_conto[(int) (0)]),_id_cliente_selez,_device_cliente_selez);
// the extras go onto the room's account at the hotel (asaservice), with the rows still to pay
_preparaconto();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,asaservice.getObject(),"SalvaContoEPaga",(Object)(new Object[]{main_2.getObject(),(Object)(_idordineaperto),(Object)(_a_paga_riga),(Object)(_a_paga_qnta),_conto[(int) (0)],(Object)(_id_cliente_selez)}));
return "";
}
// asaservice: the room charged, the order paid; or the hotel's refusal.
public static String  _salvacontoepaga_completed(boolean _success,String _errmsg) throws Exception{
if (_success==false) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_errmsg),BA.ObjectToCharSequence(_applicationname),processBA);
return "";
 };
_printreceiptconto()._aggiornapagatosuordine();
_ordinepagato();
return "";
}
// view_gestionecercapersone: a pager of an order rings ("R"), or stops ("P"); the cloud passes it on.
public static String  _pagersuona(long _idpager) throws Exception{
String _stato = (_ssql.ExecQuerySingleResult2("SELECT IFNULL(Stato,'') FROM Archivio_Cercapersone WHERE ID = ?",new String[]{BA.NumberToString(_idpager)}).equals("R")) ? "P" : "R";
_inviastatopager(_idpager,_stato);
return "";
}
// view_gestionecercapersone: the pager is free again.
public static String  _pagerdisassocia(long _idpager) throws Exception{
_inviastatopager(_idpager,"L");
return "";
}
public static String  _inviastatopager(long _idpager,String _stato) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
com.ZenvoNor.Mate.webutils _wu = null;
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT Codice, IFNULL(IDOrdine,0) AS IDOrdine FROM Archivio_Cercapersone WHERE ID = ?",new String[]{BA.NumberToString(_idpager)})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_wu = new com.ZenvoNor.Mate.webutils();
_wu._initialize(processBA);
_wu._cercapersone_inviastato(main_2.getObject(),_c.GetString("Codice"),_stato,((_stato).equals("L")) ? (long) (0) : _c.GetLong("IDOrdine"));
_ssql.ExecNonQuery2("UPDATE Archivio_Cercapersone SET Stato = ?, IDOrdine = ? WHERE ID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_stato),(Object)(((_stato).equals("L")) ? (long) (0) : _c.GetLong("IDOrdine")),(Object)(_idpager)}));
 };
_c.Close();
return "";
}
public static String  _cercapersone_inviastato_completed(boolean _esito) throws Exception{
if (_esito==false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Cercapersone non raggiunto",_linguamate)),false);};
return "";
}
public static String  _attivitaselforder_completed() throws Exception{
return "";
}
// The caller-ID (licensed module): the phone on the screen opens the calls; a call chosen makes the
// open order the caller's, taken away ("ASP") or delivered ("DOM").
public static String  _phonebutton_click() throws Exception{
if (_moduloattivo(syncservice._food_mod_calleridevo)) { 
mostCurrent._chiamateevo = new com.ZenvoNor.Mate.view_incomingcallsevo();
mostCurrent._chiamateevo._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"IncomingCalls",(long) (0));}
else {
mostCurrent._chiamate = new com.ZenvoNor.Mate.view_incomingcalls();
mostCurrent._chiamate._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"IncomingCalls");};
return "";
}
public static String  _incomingcalls_completed(Object[] _chiamata) throws Exception{
if (_idordineaperto==0) { 
_nuovoordine();};
_id_cliente_selez = BA.ObjectToLongNumber(_chiamata[(int) (1)]);
_device_cliente_selez = BA.ObjectToString(_chiamata[(int) (2)]);
_ssql.ExecNonQuery2("UPDATE Ordine_Testa SET ID_Tavolo = 0, IDConto = 0, Domicilio = ?, IDCliente = ?, DeviceCliente = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)((BA.ObjectToString(_chiamata[(int) (3)]).equals("DOM")) ? 1 : 0),(Object)(_id_cliente_selez),(Object)(_device_cliente_selez),(Object)(_idordineaperto)}));
_aggiornatotale();
return "";
}
// incomingcall: a call came or ended; the phone shows the calls waiting.
public static String  _incomingcall_aggiornaview() throws Exception{
_incomingcall_aggiornaview_iconatelefono();
return "";
}
public static String  _incomingcall_aggiornaview_iconatelefono() throws Exception{
if (mostCurrent==null || mostCurrent._pnl_telefono.IsInitialized()==false) { 
return "";};
mostCurrent._phonebutton._setlayout((int) (0),(int) (0),mostCurrent._pnl_telefono.getWidth(),mostCurrent._pnl_telefono.getHeight());
return "";
}
// The main screen's settings and tools: the terminal's settings from config.ini, the first import after an
// activation, the company form, the fiscal printer's configuration and the release of the licence.
public static String  _leggiimpostazioni(anywheresoftware.b4a.objects.collections.Map _ini) throws Exception{
// a slave terminal ("C") of the master at ModIP: its orders, their ids and the queries of its room layout
_mod_tablet = BA.ObjectToString(_ini.GetDefault((Object)("ModTablet"),(Object)("")));
_mod_ip = BA.ObjectToString(_ini.GetDefault((Object)("ModIP"),(Object)("")));
_richiediidordine = BA.ObjectToString(_ini.GetDefault((Object)("RichiediIDOrdine"),(Object)("0"))).equals("1");
_percorsoftp = BA.ObjectToString(_ini.GetDefault((Object)("PercorsoFTP"),(Object)("")));
_page_name = BA.ObjectToString(_ini.GetDefault((Object)("PageName"),(Object)("")));
_server_type = BA.ObjectToString(_ini.GetDefault((Object)("ServerType"),(Object)("")));
// the files s_smb sends: the sales to Sagraiol, the invoices to the PC
_inviovendite_sagraiol = BA.ObjectToString(_ini.GetDefault((Object)("InvioVenditeSagraiol"),(Object)("0"))).equals("1");
_inviovendite_sagraiol_ip = BA.ObjectToString(_ini.GetDefault((Object)("InvioVenditeSagraiolIP"),(Object)("")));
_hasinviopcfatture = BA.ObjectToString(_ini.GetDefault((Object)("InvioPCFatture"),(Object)("0"))).equals("1");
_ipinviopcfatture = BA.ObjectToString(_ini.GetDefault((Object)("InvioPCFattureIP"),(Object)("")));
// the invoices sent by e-mail to the administrator of Tab_Impostazioni_Email (backoffice_fatture)
_hasinoltromail = BA.ObjectToString(_ini.GetDefault((Object)("InoltroMail"),(Object)("0"))).equals("1");
// the SIP account of the caller ID (incomingcall)
_callerid_uri = BA.ObjectToString(_ini.GetDefault((Object)("CallerIdURI"),(Object)("")));
_callerid_username = BA.ObjectToString(_ini.GetDefault((Object)("CallerIdUsername"),(Object)("")));
_callerid_password = BA.ObjectToString(_ini.GetDefault((Object)("CallerIdPassword"),(Object)("")));
_callerid_porta = (int)(BA.ObjectToNumber(_ini.GetDefault((Object)("CallerIdPorta"),(Object)("0"))));
_callerid_rimuovisx = (int)(BA.ObjectToNumber(_ini.GetDefault((Object)("CallerIdRimuoviSx"),(Object)("0"))));
// the hotel programs: ASA's web service and IDA's share
_usernameasa = BA.ObjectToString(_ini.GetDefault((Object)("AsaUsername"),(Object)("")));
_passwordasa = BA.ObjectToString(_ini.GetDefault((Object)("AsaPassword"),(Object)("")));
_credenzialiasa = BA.ObjectToString(_ini.GetDefault((Object)("AsaCredenziali"),(Object)("0"))).equals("1");
_aziendaasa = BA.ObjectToString(_ini.GetDefault((Object)("AsaAzienda"),(Object)("")));
_nomecassaasa = BA.ObjectToString(_ini.GetDefault((Object)("AsaNomeCassa"),(Object)("")));
_progcassaasa = BA.ObjectToString(_ini.GetDefault((Object)("AsaProgCassa"),(Object)("")));
_filtroasamanuale = BA.ObjectToString(_ini.GetDefault((Object)("AsaFiltroManuale"),(Object)("0")));
_percorsoida = BA.ObjectToString(_ini.GetDefault((Object)("IdaPercorso"),(Object)("")));
_idstanzaida = (long)(BA.ObjectToNumber(_ini.GetDefault((Object)("IdaStanza"),(Object)("0"))));
// the cash machine, the card terminal and the scale's PC
_automaticcash_ip = BA.ObjectToString(_ini.GetDefault((Object)("CassaAutomaticaIP"),(Object)("")));
_automaticcash_modello = BA.ObjectToString(_ini.GetDefault((Object)("CassaAutomaticaModello"),(Object)("")));
_automaticcash_password = BA.ObjectToString(_ini.GetDefault((Object)("CassaAutomaticaPassword"),(Object)("")));
_ipingenico = BA.ObjectToString(_ini.GetDefault((Object)("IngenicoIP"),(Object)("")));
_portaingenico = (int)(BA.ObjectToNumber(_ini.GetDefault((Object)("IngenicoPorta"),(Object)("0"))));
_tmlingenico = BA.ObjectToString(_ini.GetDefault((Object)("IngenicoTML"),(Object)("")));
_haslinkingenico = BA.ObjectToString(_ini.GetDefault((Object)("IngenicoCollegato"),(Object)("0"))).equals("1");
_interf_wscale = BA.ObjectToString(_ini.GetDefault((Object)("BilanciaInterfaccia"),(Object)("")));
_path_wscale = BA.ObjectToString(_ini.GetDefault((Object)("BilanciaPercorso"),(Object)("")));
// the fiscal closing at Flag_Azienda.OraChiusura (syncservice)
_chiusurafiscaleautomatica = BA.ObjectToString(_ini.GetDefault((Object)("ChiusuraFiscaleAutomatica"),(Object)("0"))).equals("1");
// the products kept off the receipt (tobacco, newspapers, ...): on it all the same (FISC), on a
// non-fiscal receipt (NFISC), in the cash printer's matrix (TERM) or not printed (NONS)
_stpprodmonop = BA.ObjectToString(_ini.GetDefault((Object)("StpProdMonop"),(Object)("")));
// the receipts not collected (FAT_D) numbered by the store, not the fiscal printer: a memo of the cash printer (TERM) or A4
_stpnonriscossi = BA.ObjectToString(_ini.GetDefault((Object)("StpNonRiscossi"),(Object)("")));
return "";
}
public static String  _primoimport_completed() throws Exception{
_caricaparametri();
// the fiscal printer models whose connection module is licensed (DTR has no module)
_mod_mis_epson = _moduloattivo(syncservice._food_mod_mis_epson);
_mod_mis_micrelec = _moduloattivo(syncservice._food_mod_mis_micrelec);
_mod_mis_ditron = _moduloattivo(syncservice._food_mod_mis_ditron);
_mod_mis_olivetti = _moduloattivo(syncservice._food_mod_mis_olivetti);
_mod_mis_rch = _moduloattivo(syncservice._food_mod_mis_rch);
_mod_mis_3i = _moduloattivo(syncservice._food_mod_mis_3i);
_mod_mis_edit = _moduloattivo(syncservice._food_mod_mis_edit);
_mod_mis_custom = _moduloattivo(syncservice._food_mod_mis_custom);
// the licence's expiry date; the form answers with CheckExpirationDate_Completed
mostCurrent._frmlicenza._checkexpirationdate();
return "";
}
public static String  _mnuazienda_click() throws Exception{
com.ZenvoNor.Mate.companyform _frmazienda = new com.ZenvoNor.Mate.companyform();
_frmazienda._initialize(mostCurrent.activityBA,main_2.getObject(),mostCurrent._activity,"Azienda");
_frmazienda._show();
return "";
}
public static String  _mnusettaggiomis_click() throws Exception{
com.ZenvoNor.Mate.view_settaggiomis _settaggio = new com.ZenvoNor.Mate.view_settaggiomis();
_settaggio._initialize(mostCurrent.activityBA,main_2.getObject(),"SettaggioMis",mostCurrent._activity);
return "";
}
// APPLICA of the fiscal printer's configuration: type, address, port and delay become this device's
// Tab_Retail_Param row, which the receipts and the closings read, and go to the cloud with it.
public static String  _settaggiomis_completed(Object[] _config) throws Exception{
_tipomisuratore = BA.ObjectToString(_config[0]);
_ipmisuratore = BA.ObjectToString(_config[1]);
_portamisuratore = (int)(BA.ObjectToNumber(_config[2]));
_ritardocassa = (int)(BA.ObjectToNumber(_config[3]));
// a device with no row gets one for its point of sale, as register 1
if ((_ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Tab_Retail_Param WHERE IDDispSeriale = ?",new String[]{BA.NumberToString(_disp_seriale_id)})).equals("0")) { 
_ssql.ExecNonQuery2("INSERT INTO Tab_Retail_Param (ID, IDAzienda, IDDispSeriale, IDPuntoVendita, IDIntFiscale, Prog_Cassa, Metodo, ChiusuraConRiep, LogScontrini, Matricola) SELECT IFNULL(MAX(ID), 0) + 1, ?, ?, ?, ?, 1, 0, 0, 0, '' FROM Tab_Retail_Param",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_company_id),(Object)(_disp_seriale_id),(Object)(_idpuntovendita),(Object)(_idpuntovendita)}));
 };
_ssql.ExecNonQuery2("UPDATE Tab_Retail_Param SET Registratore = ?, IndirizzoIP = ?, Seriale = ?, ritardo_cassa = ? WHERE IDDispSeriale = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_tipomisuratore),(Object)(_ipmisuratore),(Object)(_portamisuratore),(Object)(_ritardocassa),(Object)(_disp_seriale_id)}));
anywheresoftware.b4a.keywords.Common.LogImpl("0","Misuratore "+_tipomisuratore+" "+_ipmisuratore+":"+BA.NumberToString(_portamisuratore),0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,syncservice.getObject(),"Invia_Retail_Param",anywheresoftware.b4a.keywords.Common.Null);
return "";
}
public static String  _mnudisassocia_click() throws Exception{
mostCurrent._frmlicenza._disassocialicenza(main_2.getObject());
return "";
}
// Raised by licenceform after the release of the licence: the server refused it when the key is still stored,
// and the program goes on as it was; a released licence closes the program, which asks for a key at the next start.
public static String  _disassocialicenza_completed() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"License.key")) { 
return "";};
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
// The order insertion (view_inserimentoordine) and the table of a booking (seatdialog).
// INSERIMENTO ORDINE, beside the terminal's name.
public static String  _creainserimentoordine() throws Exception{
int _w = 0;
int _alto = 0;
int _destra = 0;
_w = mostCurrent._activity.getWidth();
_alto = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_destra = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400));
mostCurrent._lbl_principale.setWidth((int) (mostCurrent._lbl_principale.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))));
mostCurrent._btninserimentoordine.Initialize(mostCurrent.activityBA,"BtnInserimentoOrdine");
mostCurrent._btninserimentoordine.setText(BA.ObjectToCharSequence(utils._traduciparole(processBA,"INSERIMENTO ORDINE",_linguamate)));
mostCurrent._btninserimentoordine.setTextSize((float) (12));
mostCurrent._btninserimentoordine.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btninserimentoordine.getObject()),(int) ((_w-_destra)/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(int) (_alto-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
return "";
}
// The products of the active price list and their quantities over the whole screen; CONFERMA puts
// them into the open order, ANNULLA leaves it as it was.
public static String  _btninserimentoordine_click() throws Exception{
int _w = 0;
int _h = 0;
int _alto = 0;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_w = mostCurrent._activity.getWidth();
_h = mostCurrent._activity.getHeight();
_alto = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
mostCurrent._pnl_inserimentoordine.Initialize(mostCurrent.activityBA,"Pnl_InserimentoOrdine");
mostCurrent._pnl_inserimentoordine.setColor(_sup_theme_color);
// above the buttons of the screen, which are raised
mostCurrent._pnl_inserimentoordine.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_inserimentoordine.getObject()),(int) (0),(int) (0),_w,_h);
_i = (int) (0);
for (String _comando : new String[]{"CONFERMA","ANNULLA"}) {
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"BtnComandoInserimentoOrdine");
_btn.setText(BA.ObjectToCharSequence(utils._traduciparole(processBA,_comando,_linguamate)));
_btn.setTag((Object)(_comando));
mostCurrent._pnl_inserimentoordine.AddView((android.view.View)(_btn.getObject()),(int) (_w-(_i+1)*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (165))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)),(int) (_alto-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
_i = (int) (_i+1);
}
mostCurrent._inserimentoordine = new com.ZenvoNor.Mate.view_inserimentoordine();
mostCurrent._inserimentoordine._initialize(mostCurrent.activityBA,main_2.getObject(),_idlistinoattivo);
mostCurrent._pnl_inserimentoordine.AddView((android.view.View)(mostCurrent._inserimentoordine._getpanel().getObject()),(int) (0),_alto,_w,(int) (_h-_alto));
mostCurrent._inserimentoordine._refresh();
return "";
}
public static String  _pnl_inserimentoordine_click() throws Exception{
return "";
}
// CONFERMA: each product of the list a row of the open order (a new order when there is none), with
// its quantity and the course chosen.
public static String  _btncomandoinserimentoordine_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
anywheresoftware.b4a.objects.collections.List _lista = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _uscita = "null";
int _riga = 0;
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if ((_b.getTag()).equals((Object)("CONFERMA"))) { 
_lista = mostCurrent._inserimentoordine._getordine();
if (_lista.getSize()>0 && _idordineaperto==0) { 
_nuovoordine();};
if (mostCurrent._selportata._getuscitabloccata()) { 
_uscita = BA.NumberToString(mostCurrent._selportata._getuscitaselezionata());};
for (int _i = 0; _i < _lista.getSize(); _i++) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((java.util.Map)(_lista.Get(_i)));
_riga = mostCurrent._anteprimaordine._creadettagliolistino(_idordineaperto,BA.ObjectToLongNumber(_m.Get((Object)("IDProd"))),BA.NumberToString(BA.ObjectToNumber(_m.Get((Object)("Qta")))),"null",_uscita);
mostCurrent._anteprimaordine._aggiungidettaglio(utils._compilaclassedettaglio(processBA,_idordineaperto,_riga));
}
 };
mostCurrent._pnl_inserimentoordine.RemoveView();
_aggiornatotale();
return "";
}
// The tables of the rooms that can be booked, each with the bookings of the booking's day; the one
// chosen becomes the booking's (sent to the cloud with its next sync) and its order opens there.
public static void  _assegnatavoloprenotazione(long _idprenotazione) throws Exception{
ResumableSub_AssegnaTavoloPrenotazione rsub = new ResumableSub_AssegnaTavoloPrenotazione(null,_idprenotazione);
rsub.resume(processBA, null);
}
public static class ResumableSub_AssegnaTavoloPrenotazione extends BA.ResumableSub {
public ResumableSub_AssegnaTavoloPrenotazione(com.ZenvoNor.Mate.main_2 parent,long _idprenotazione) {
this.parent = parent;
this._idprenotazione = _idprenotazione;
}
com.ZenvoNor.Mate.main_2 parent;
long _idprenotazione;
int _result = 0;
com.ZenvoNor.Mate.print _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
mostCurrent._dlgpostazioni = new com.ZenvoNor.Mate.seatdialog();
mostCurrent._dlgpostazioni._initialize(mostCurrent.activityBA,"T");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
mostCurrent._dlgpostazioni._viewdate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_ssql.ExecQuerySingleResult2("SELECT Giorno FROM Archivio_Prenotazioni WHERE ID_Prenotazione = ?",new String[]{BA.NumberToString(_idprenotazione)}));
mostCurrent._dlgpostazioni._showasync(main_2.getObject(),utils._traduciparole(processBA,"TAVOLO",_linguamate)+" - "+_ssql.ExecQuerySingleResult2("SELECT IFNULL(Nome,'') FROM Archivio_Prenotazioni WHERE ID_Prenotazione = ?",new String[]{BA.NumberToString(_idprenotazione)}),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE || mostCurrent._dlgpostazioni._seat_id==0) { 
return;};
_ssql.ExecNonQuery2("UPDATE Archivio_Prenotazioni SET ID_Tavolo = ?, ID_Sala = (SELECT ID_Stanza FROM Tab_Tavoli WHERE ID_Tavolo = ?) WHERE ID_Prenotazione = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._dlgpostazioni._seat_id),(Object)(mostCurrent._dlgpostazioni._seat_id),(Object)(_idprenotazione)}));
utils._inviaappuntamento(processBA,_idprenotazione,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
// the booking's memo with its place (postazione) on the cash printer
if (_ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Tab_Stampanti WHERE ID = ? AND IDAzienda = ?",new String[]{BA.NumberToString(_idstampante),_company_id}).equals("0")==false) { 
_p = new com.ZenvoNor.Mate.print();
_p._initialize(processBA,_idstampante);
_p._generamemoprenotazioni(BA.NumberToString(_idprenotazione),(long)(Double.parseDouble(_ssql.ExecQuerySingleResult2("SELECT IFNULL(IDCliente,0) FROM Archivio_Prenotazioni WHERE ID_Prenotazione = ?",new String[]{BA.NumberToString(_idprenotazione)}))),_ssql.ExecQuerySingleResult2("SELECT IFNULL(DeviceCliente,'') FROM Archivio_Prenotazioni WHERE ID_Prenotazione = ?",new String[]{BA.NumberToString(_idprenotazione)}));
 };
_searchreservazion_reservationclick(_idprenotazione);
if (true) break;

            }
        }
    }
}
// The sale screen's bill, its payment, the receipts and the payment devices.
// CONTO: the bill of the order on screen. The document it issues (receipt, invoice, receipt not
// collected), the payment types of Tab_TipiPagamento that pay it, the bill's and the till's functions.
public static String  _mostraconto() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _w = 0;
int _h = 0;
int _n = 0;
_chiudiconto();
_w = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (650));
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (470));
mostCurrent._pnl_pagamento.Initialize(mostCurrent.activityBA,"Pnl_Pagamento");
mostCurrent._pnl_pagamento.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_pagamento.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnl_pagamento.AddView((android.view.View)(_pnl.getObject()),(int) ((mostCurrent._activity.getWidth()-_w)/(double)2),(int) ((mostCurrent._activity.getHeight()-_h)/(double)2),_w,_h);
mostCurrent._lbl_conto.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_conto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbl_conto.setTextSize((float) (20));
mostCurrent._lbl_conto.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnl.AddView((android.view.View)(mostCurrent._lbl_conto.getObject()),(int) (0),(int) (0),_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_aggiornatitoloconto();
// the documents, then the payment types, then the prints without payment: five buttons a row
for (String _doc : new String[]{"SCONTRINO","FATTURA","NON RISCOSSO"}) {
_aggiungitastoconto(_pnl,_doc,(Object)(_doc),"BtnDocumento",_n);
_n = (int) (_n+1);
}
_n = (int) (5);
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT Tab_TipiPagamento.ID AS ID FROM Tab_TipiPagamento INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Gestione.IDTab WHERE Tab_TipiPagamento.IDAzienda = ? AND IFNULL(Tab_TipiPagamento.Obsoleto,'0') = '0' ORDER BY Tab_TipiPagamento.ID",new String[]{_company_id})));
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_aggiungitastoconto(_pnl,utils._getdescelemento(processBA,_c.GetLong("ID"),"Tab_TipiPagamento",_linguamate),(Object)(_c.GetLong("ID")),"BtnPagamento",_n);
_n = (int) (_n+1);
}
_c.Close();
_n = (int) (((int) ((_n+4)/(double)5))*5);
for (String _fz : new String[]{"TICKET","ACCONTO","DIGITALE","ESCI","","CASSETTO","RISTAMPA","CORTESIA","RESO","ANNULLO","CHIUSURA","FLUSSO"}) {
// the till's functions on a row of their own
if ((_fz).equals("")==false) { 
_aggiungitastoconto(_pnl,_fz,(Object)(_fz),"BtnFunzioneConto",_n);};
_n = (int) (_n+1);
}
return "";
}
// The n-th button of the bill's panel, five a row under its title.
public static String  _aggiungitastoconto(anywheresoftware.b4a.objects.PanelWrapper _pnl,String _testo,Object _tag,String _evento,int _n) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
int _larg = 0;
_larg = (int) ((_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))/(double)5);
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,_evento);
_btn.setText(BA.ObjectToCharSequence(_testo));
_btn.setTag(_tag);
_btn.setTextSize((float) (14));
_pnl.AddView((android.view.View)(_btn.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+(_n%5)*_larg),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))+((int) (_n/(double)5))*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))),_larg,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
return "";
}
public static String  _aggiornatitoloconto() throws Exception{
String _doc = "";
switch (BA.switchObjectToInt(_tipodocumentosel,"SCO","FAT","NR")) {
case 0: 
_doc = "SCONTRINO";
 break;
case 1: 
_doc = "FATTURA";
 break;
case 2: 
_doc = "NON RISCOSSO";
 break;
}
;
mostCurrent._lbl_conto.setText(BA.ObjectToCharSequence(utils._traduciparole(processBA,"CONTO",_linguamate)+" "+mostCurrent._lbl_totale.getText()+" - "+utils._traduciparole(processBA,_doc,_linguamate)));
return "";
}
// view_articolievasi in payment mode: its SCONTRINO leads to the bill of the order, its PRECONTO held
// prints the pre-bill straight away.
public static String  _btnscontrino_click() throws Exception{
_stampaprecontoconfermata = false;
_mostraconto();
return "";
}
public static String  _btnpreconto_longclick() throws Exception{
_stampaprecontoconfermata = false;
_stampapreconto();
return "";
}
public static String  _pnl_pagamento_click() throws Exception{
return "";
}
public static String  _chiudiconto() throws Exception{
if (mostCurrent._pnl_pagamento.IsInitialized()) { 
mostCurrent._pnl_pagamento.RemoveAllViews();
mostCurrent._pnl_pagamento.RemoveView();
 };
return "";
}
public static String  _btndocumento_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_b.getTag(),"SCONTRINO","FATTURA","NON RISCOSSO")) {
case 0: 
_tipodocumentosel = "SCO";
 break;
case 1: 
_tipodocumentosel = "FAT";
 break;
case 2: 
_tipodocumentosel = "NR";
 break;
}
;
_aggiornatitoloconto();
return "";
}
public static String  _btnpagamento_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_contodapagare()==false) { 
return "";};
_chiudiconto();
_avviapagamento(BA.ObjectToLongNumber(_b.getTag()));
return "";
}
// Before the payment, what its document needs: the customer of an invoice or of a receipt not collected,
// the references of an invoice to a public administration (view_completamentodatipa), the digital
// receipt asked at every receipt.
public static String  _avviapagamento(long _idpagamento) throws Exception{
anywheresoftware.b4a.objects.collections.List _righe = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
if (_id_cliente_selez==0) { 
_id_cliente_selez = (long)(Double.parseDouble(_ssql.ExecQuerySingleResult2("SELECT IFNULL(MAX(IDCliente),0) FROM Ordine_Testa WHERE ID_Ordine = ?",new String[]{BA.NumberToString(_idordineaperto)})));
_device_cliente_selez = BA.ObjectToString(_ssql.ExecQuerySingleResult2("SELECT IFNULL(MAX(DeviceCliente),'') FROM Ordine_Testa WHERE ID_Ordine = ?",new String[]{BA.NumberToString(_idordineaperto)}));
 };
if (((_tipodocumentosel).equals("FAT") || (_tipodocumentosel).equals("NR")) && _id_cliente_selez==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Associare un cliente all'ordine",_linguamate)),BA.ObjectToCharSequence(_applicationname),processBA);
return "";
 };
if ((_tipodocumentosel).equals("FAT") && _riferimentipa.getSize()==0 && (_ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Anagrafica_EntitaContabili WHERE ID = ? AND Device = ? AND LENGTH(IFNULL(CUU,'')) = 6",new String[]{BA.NumberToString(_id_cliente_selez),_device_cliente_selez})).equals("0")==false) { 
_idpagamentosel = _idpagamento;
_righe = new anywheresoftware.b4a.objects.collections.List();
_righe.Initialize();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT Riga, Descrizione FROM Ordine_Det WHERE ID_Ordine = ? AND Riga <> 0 AND Qta > IFNULL(QtaPagate,0) ORDER BY Riga",new String[]{BA.NumberToString(_idordineaperto)})));
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("Riga"),(Object)(_c.GetInt("Riga")));
_m.Put((Object)("Descrizione"),(Object)(_c.GetString("Descrizione")));
_righe.Add((Object)(_m.getObject()));
}
_c.Close();
mostCurrent._datipa = new com.ZenvoNor.Mate.view_completamentodatipa();
mostCurrent._datipa._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"DatiPA",_id_cliente_selez,_device_cliente_selez,_righe,anywheresoftware.b4a.keywords.Common.False);
return "";
 };
if (_scontrinodigitaleauto && (_tipodocumentosel).equals("SCO") && _datiscontrinodigitale.IsInitialized==false) { 
_idpagamentosel = _idpagamento;
_chiediscontrinodigitale();
return "";
 };
// an order on a room of the hotel (config.ini IdaStanza) goes to the hotel's program (idaservice) as it is paid
if (_hasida && _ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Ordine_Testa INNER JOIN Tab_Conti ON Tab_Conti.ID = Ordine_Testa.IDConto WHERE Ordine_Testa.ID_Ordine = ? AND Tab_Conti.IDStanza = ?",new String[]{BA.NumberToString(_idordineaperto),BA.NumberToString(_idstanzaida)}).equals("0")==false) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,idaservice.getObject(),"Esporta_Ordine_IDA",(Object)(BA.NumberToString(_idordineaperto)));};
_pagaconto(_idpagamento);
return "";
}
// view_completamentodatipa: the references of the invoice's rows, then its payment.
public static String  _datipa_completed(boolean _confermato,anywheresoftware.b4a.objects.collections.List _riferimenti) throws Exception{
long _idpag = _idpagamentosel;
_idpagamentosel = 0L;
if (_confermato==false) { 
return "";};
_riferimentipa = _riferimenti;
_avviapagamento(_idpag);
return "";
}
// An order with rows still to pay, else a toast says there is none.
public static boolean  _contodapagare() throws Exception{
if (_idordineaperto==0 || _ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Ordine_Det WHERE ID_Ordine = ? AND Qta > IFNULL(QtaPagate,0)",new String[]{BA.NumberToString(_idordineaperto)}).equals("0")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Nessun articolo da pagare",_linguamate)),false);
return false;
 };
return true;
}
// The bill's functions: the meal tickets, the deposits and the digital receipt of the bill; the till's
// drawer, the last sale's reprint, courtesy copy, return and cancellation, the Z closing and the daily
// file on the fiscal printer (regutils, which answers with its *_completed subs).
public static String  _btnfunzioneconto_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
com.ZenvoNor.Mate.regutils _rt = null;
long _numdoc = 0L;
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_chiudiconto();
_rt = new com.ZenvoNor.Mate.regutils();
_rt._initialize(processBA,main_2.getObject());
_numdoc = (long)(Double.parseDouble(_ssql.ExecQuerySingleResult2("SELECT IFNULL(MAX(CAST(NumDoc AS decimal)),0) FROM Vendite_Testa WHERE ID_Azienda = ? AND Logotipo = (SELECT Logotipo_Scontrino FROM Flag_Azienda WHERE IDAzienda = ?)",new String[]{_company_id,_company_id})));
switch (BA.switchObjectToInt(_b.getTag(),"CASSETTO","RISTAMPA","CORTESIA","RESO","ANNULLO","CHIUSURA","FLUSSO","TICKET","ACCONTO","DIGITALE","CONFERMA")) {
case 0: 
_rt._apricassetto(_id_int_fisc_default);
 break;
case 1: 
_rt._ristampascontrinodavendita(_numdoc);
 break;
case 2: 
_rt._stampascontrinocortesia(_numdoc);
 break;
case 3: 
_mostrareso(_numdoc);
 break;
case 10: 
// the rows of the return ticked, with their quantities
_rt._resoscontrinodavendita((Object)(_chiavevendita(_numdocreso)),_numdocreso,mostCurrent._scr_reso);
 break;
case 4: 
_rt._annullascontrinodavendita((Object)(_chiavevendita(_numdoc)),_numdoc);
 break;
case 5: 
_chiusurafiscale();
 break;
case 6: 
_rt._esegui_flusso(_id_int_fisc_default);
 break;
case 8: 
// the deposits not settled, of the order's customer when it has one
if (_contodapagare()) { 
mostCurrent._acconti = new com.ZenvoNor.Mate.view_inserimentoacconti();
mostCurrent._acconti._initialize(mostCurrent.activityBA,main_2.getObject(),"InserimentoAcconti",mostCurrent._activity,_id_cliente_selez,_device_cliente_selez,(long) (0));
 };
 break;
case 9: 
if (_contodapagare()) { 
_idpagamentosel = 0L;
_chiediscontrinodigitale();
 };
 break;
case 7: 
// the meal tickets that pay the bill, the rest with the payment it is closed with
if (_contodapagare()) { 
_preparaconto();
mostCurrent._tagliticket = new com.ZenvoNor.Mate.view_tagliticket();
mostCurrent._tagliticket._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"TagliTicket",_idordineaperto);
 };
 break;
}
;
return "";
}
// RESO: the rows of the sale, each ticked to be returned with its quantity (all of it until changed);
// CONFERMA returns them on the fiscal printer that issued the sale. The views of a row are in the order
// the protocols read them: the quantity sold, the quantity returned, the description, the price (its
// tag: product, VAT, row type, the department as the printer numbers it, discount, variations,
// personalisations, discount %), the tick.
public static String  _mostrareso(long _numdoc) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _riga = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _w = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (650));
int _h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (470));
int _hr = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_numdocreso = _numdoc;
mostCurrent._pnl_pagamento.Initialize(mostCurrent.activityBA,"Pnl_Pagamento");
mostCurrent._pnl_pagamento.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_pagamento.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnl_pagamento.AddView((android.view.View)(_pnl.getObject()),(int) ((mostCurrent._activity.getWidth()-_w)/(double)2),(int) ((mostCurrent._activity.getHeight()-_h)/(double)2),_w,_h);
// the receipt returned, as the printer numbered it
mostCurrent._lbl_conto.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_conto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbl_conto.setTextSize((float) (20));
mostCurrent._lbl_conto.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl_conto.setText(BA.ObjectToCharSequence(utils._traduciparole(processBA,"RESO SCONTRINO",_linguamate)+" "+BA.ObjectToString(_chiavevendita(_numdoc)[(int) (0)])));
_pnl.AddView((android.view.View)(mostCurrent._lbl_conto.getObject()),(int) (0),(int) (0),_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_aggiungitastoconto(_pnl,"CONFERMA",(Object)("CONFERMA"),"BtnFunzioneConto",(int) (0));
_aggiungitastoconto(_pnl,"ESCI",(Object)("ESCI"),"BtnFunzioneConto",(int) (4));
mostCurrent._scr_reso.Initialize(mostCurrent.activityBA,(int) (0));
_pnl.AddView((android.view.View)(mostCurrent._scr_reso.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),_w,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130))));
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT IFNULL(IDProdotto,0) AS IDProdotto, Descrizione, Qta, Prezzo, IFNULL(IDIva,0) AS IDIva, IFNULL(TipoRiga,'') AS TipoRiga, IFNULL((SELECT NrReparto FROM Tab_RepartiReg_Gestione WHERE IDTab = Vendite_det.IDReparto),0) AS Reparto, IFNULL(ScontoV,0) AS ScontoV, IFNULL(DetVarIng,'') AS DetVarIng, IFNULL(DetPers,'') AS DetPers, IFNULL(ScontoP,0) AS ScontoP FROM Vendite_det WHERE NumDoc = ? ORDER BY ID",new String[]{BA.NumberToString(_numdoc)})));
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_riga = new anywheresoftware.b4a.objects.PanelWrapper();
_riga.Initialize(mostCurrent.activityBA,"");
mostCurrent._scr_reso.getPanel().AddView((android.view.View)(_riga.getObject()),(int) (0),(int) (_i*_hr),_w,_hr);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(BA.NumberToString(_c.GetDouble("Qta"))));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_riga.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_hr);
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt.Initialize(mostCurrent.activityBA,"");
_txt.setText(BA.ObjectToCharSequence(BA.NumberToString(_c.GetDouble("Qta"))));
_riga.AddView((android.view.View)(_txt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),_hr);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(_c.GetString("Descrizione")));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_riga.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),_hr);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(BA.NumberToString(_c.GetDouble("Prezzo"))));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTag((Object)(new Object[]{(Object)(_c.GetLong("IDProdotto")),(Object)(_c.GetLong("IDIva")),(Object)(_c.GetString("TipoRiga")),(Object)(_c.GetLong("Reparto")),(Object)(_c.GetDouble("ScontoV")),(Object)(_c.GetString("DetVarIng")),(Object)(_c.GetString("DetPers")),(Object)(_c.GetDouble("ScontoP"))}));
_riga.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (480)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),_hr);
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk.Initialize(mostCurrent.activityBA,"");
_riga.AddView((android.view.View)(_chk.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (580)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),_hr);
}
mostCurrent._scr_reso.getPanel().setHeight((int) (_c.getRowCount()*_hr));
_c.Close();
return "";
}
// view_inserimentoacconti: the deposit chosen (or a free amount, id 0) comes off the bill as a row of
// its department marked as a deduction (Acconto 2, which the receipts print as such); the deposit is
// settled.
public static String  _inserimentoacconti_selected(double _valore,long _idacconto) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
long _idrep = 0L;
String _desc = "ACCONTO";
int _riga = 0;
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT IFNULL(IDReparto,0) AS IDReparto, IFNULL(Descrizione,'') AS Descrizione FROM Archivio_Acconti WHERE ID = ?",new String[]{BA.NumberToString(_idacconto)})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_idrep = _c.GetLong("IDReparto");
if ((_c.GetString("Descrizione")).equals("")==false) { 
_desc = _c.GetString("Descrizione");};
 };
_c.Close();
_riga = mostCurrent._anteprimaordine._creadettagliorigalibera(_idordineaperto,_idrep,(long) (0),utils._controllastringaquery(processBA,_desc),-_valore,1,(int) (0));
_ssql.ExecNonQuery2("UPDATE Ordine_Det SET Acconto = 2 WHERE ID_Ordine = ? AND Riga = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idordineaperto),(Object)(_riga)}));
_ssql.ExecNonQuery2("UPDATE Archivio_Acconti SET Saldato = '1' WHERE ID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idacconto)}));
mostCurrent._anteprimaordine._aggiungidettaglio(utils._compilaclassedettaglio(processBA,_idordineaperto,_riga));
_aggiornatotale();
_mostraconto();
return "";
}
// DIGITALE: the receipt of this bill sent by e-mail or to the customer's code, with or without its paper
// copy (view_formscontrinodigitale; the Epson printer sends it).
public static String  _chiediscontrinodigitale() throws Exception{
mostCurrent._scontrinodigitale = new com.ZenvoNor.Mate.view_formscontrinodigitale();
mostCurrent._scontrinodigitale._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"ScontrinoDigitale");
return "";
}
// The digital receipt chosen goes with the bill: the payment type chosen before pays it, else the bill
// shows again for one.
public static String  _scontrinodigitale_completed(boolean _scelto,Object _dati) throws Exception{
long _idpag = _idpagamentosel;
_idpagamentosel = 0L;
if (_scelto==false) { 
return "";};
_datiscontrinodigitale = (main_2._tiposcontrinodigitale) _dati;
if (_idpag!=0) { 
_avviapagamento(_idpag);
 }else {
_mostraconto();
 };
return "";
}
// view_tagliticket: the tickets chosen and the rest pay the bill (1 SCONTRINO; 2 INSERISCI, for the
// separate accounts), or nothing (0).
public static String  _tagliticket_completed(int _codice,anywheresoftware.b4a.objects.collections.List _pagamenti) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
if (_codice==0) { 
_annullaconto();
return "";
 };
_ordine_pagamenti = new main_2._pagamento[(int) (0)];
for (int _i = 0; _i < _pagamenti.getSize(); _i++) {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_pagamenti.Get(_i)));
_aggiungipagamentoconto(BA.ObjectToLongNumber(_m.Get((Object)("IDPagamento"))),BA.ObjectToNumber(_m.Get((Object)("Valore"))));
}
_emettidocumento();
return "";
}
// The receipt of a sale as the fiscal printer knows it: its number, its closing and its date.
public static Object[]  _chiavevendita(long _numdoc) throws Exception{
Object[] _chiave = new Object[]{(Object)(""),(Object)(""),(Object)("")};
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT Progressivo, nChiusura, DataDoc FROM Vendite_Testa WHERE NumDoc = ?",new String[]{BA.NumberToString(_numdoc)})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_chiave = new Object[]{(Object)(_c.GetString("Progressivo")),(Object)(_c.GetString("nChiusura")),(Object)(_c.GetString("DataDoc"))};
 };
_c.Close();
return _chiave;
}
// printreceipt with the bill of main_2: the same rows, quantities, payments and discounts.
public static com.ZenvoNor.Mate.printreceipt  _printreceiptconto() throws Exception{
com.ZenvoNor.Mate.printreceipt _pr = null;
_pr = new com.ZenvoNor.Mate.printreceipt();
_pr._initialize(processBA,main_2.getObject(),"Vendita",_idordineaperto,_ncoperti_in_conto,_id_cliente_selez,_device_cliente_selez,(long) (0),0);
_pr._o_riga = _a_paga_riga;
_pr._o_qnta = _a_paga_qnta;
_pr._o_idfs = _a_paga_idfs;
_pr._ordine_pagamenti = _ordine_pagamenti;
_pr._sconto_e = _sconto_e;
_pr._sconto_p = _sconto_p;
_pr._mod_scontoperc = _mod_scontoperc;
_pr._utenteesec_id = _accesso_id;
return _pr;
}
// CHIUSURA: the Z closing of the fiscal printer, after the user confirms it.
public static void  _chiusurafiscale() throws Exception{
ResumableSub_ChiusuraFiscale rsub = new ResumableSub_ChiusuraFiscale(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ChiusuraFiscale extends BA.ResumableSub {
public ResumableSub_ChiusuraFiscale(com.ZenvoNor.Mate.main_2 parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.main_2 parent;
int _result = 0;
com.ZenvoNor.Mate.regutils _rt = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Eseguire la chiusura fiscale?",_linguamate)),BA.ObjectToCharSequence(_applicationname),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 2;
return;

case 2:
//C
this.state = -1;
_result = (Integer) result[0];
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_rt = new com.ZenvoNor.Mate.regutils();
_rt._initialize(processBA,main_2.getObject());
_rt._esegui_chiusurafiscale(_id_int_fisc_default);
 };
if (true) break;
            }
        }
    }
}
public static String  _esegui_chiusurafiscale_completed(boolean _successo,String _errore) throws Exception{
_esitooperazione(_successo,"Chiusura fiscale eseguita",_errore);
return "";
}
public static String  _esegui_flusso_completed() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Flusso giornaliero inviato",_linguamate)),false);
return "";
}
public static String  _ristampascontrinodavendita_completed(boolean _successo) throws Exception{
_esitooperazione(_successo,"Scontrino ristampato","Impossibile ristampare lo scontrino");
return "";
}
public static String  _stampascontrinocortesia_completed(boolean _successo) throws Exception{
_esitooperazione(_successo,"Scontrino di cortesia stampato","Impossibile stampare lo scontrino di cortesia");
return "";
}
public static String  _resoscontrinodavendita_completed(boolean _successo,String _errore) throws Exception{
_esitooperazione(_successo,"Reso eseguito",_errore);
return "";
}
public static String  _annullascontrinodavendita_completed(boolean _successo,String _errore) throws Exception{
_esitooperazione(_successo,"Scontrino annullato",_errore);
return "";
}
// The outcome of an operation of the fiscal printer: a toast when done, a message with its error when not.
public static String  _esitooperazione(boolean _successo,String _ok,String _errore) throws Exception{
if (_successo) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(processBA,_ok,_linguamate)),false);
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(processBA,(_errore).equals("") ? "Operazione non riuscita" : _errore,_linguamate)),BA.ObjectToCharSequence(_applicationname),processBA);
 };
return "";
}
// The bill: the rows of the order still to pay with their quantities and fiscal holders, the covers
// still to pay; an order discount in percent becomes its amount (sconto_e, which the receipts print).
// Returns the total to pay.
public static double  _preparaconto() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT Riga, (Qta - IFNULL(QtaPagate,0)) AS QNT, IFNULL(IDIntFiscale,0) AS IDIntFiscale FROM Ordine_Det WHERE ID_Ordine = ? AND Riga <> 0 AND Qta > IFNULL(QtaPagate,0) ORDER BY Riga",new String[]{BA.NumberToString(_idordineaperto)})));
_a_paga_riga = new int[_c.getRowCount()];
_a_paga_qnta = new double[_c.getRowCount()];
_a_paga_idfs = new long[_c.getRowCount()];
for (int _i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_a_paga_riga[_i] = _c.GetInt("Riga");
_a_paga_qnta[_i] = _c.GetDouble("QNT");
_a_paga_idfs[_i] = (_c.GetLong("IDIntFiscale")==0) ? _id_int_fisc_default : _c.GetLong("IDIntFiscale");
}
_c.Close();
_ncoperti_in_conto = (int)(Double.parseDouble(_ssql.ExecQuerySingleResult2("SELECT IFNULL(MAX(IFNULL(Coperti,0) - IFNULL(CopertiPagati,0)),0) FROM Ordine_Testa WHERE ID_Ordine = ?",new String[]{BA.NumberToString(_idordineaperto)})));
_mod_scontoperc = _sconto_p>0;
if (_mod_scontoperc) { 
_sconto_e = 0;
_sconto_e = utils._round5up(processBA,Double.parseDouble(_calcolatotaleordineselezionato())*_sconto_p/(double)100,(int) (2));
 };
return Double.parseDouble(_calcolatotaleordineselezionato());
}
// The total of the bill (the protocols and view_tagliticket ask for it): the selected quantities of
// the rows with their share of the row discounts, the covers unless the order has a cover row ('RO'),
// less the order discount.
public static String  _calcolatotaleordineselezionato() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
double _totale = 0;
for (int _i = 0; _i <= _a_paga_riga.length-1; _i++) {
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT IFNULL(ScontoV,0) AS ScontoV, Qta FROM Ordine_Det WHERE ID_Ordine = ? AND Riga = ?",new String[]{BA.NumberToString(_idordineaperto),BA.NumberToString(_a_paga_riga[_i])})));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
_totale = _totale+utils._round5up(processBA,utils._calcolatotalerigaordine(processBA,(int) (_idordineaperto),_a_paga_riga[_i])*_a_paga_qnta[_i],(int) (2));
if (_rs.GetDouble("Qta")!=0) { 
_totale = _totale-utils._round5up(processBA,_rs.GetDouble("ScontoV")/(double)_rs.GetDouble("Qta")*_a_paga_qnta[_i],(int) (2));};
 };
_rs.Close();
}
if (_ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Ordine_Det WHERE ID_Ordine = ? AND TipoRiga = 'RO'",new String[]{BA.NumberToString(_idordineaperto)}).equals("0")) { 
_totale = _totale+_ncoperti_in_conto*_prezzocoperto;};
_totale = _totale-_sconto_e;
return BA.NumberToString(utils._round5up(processBA,_totale,(int) (2)));
}
// The change of the meal tickets: tickets ('T') worth more than the bill give no change, the receipt
// carries the difference as an item of its own.
public static double  _checkrestoticket() throws Exception{
double _ticket = 0;
double _totale = 0;
for (int _i = 0; _i <= _ordine_pagamenti.length-1; _i++) {
if ((_ordine_pagamenti[_i].CodicePagamento).equals("T")) { 
_ticket = _ticket+_ordine_pagamenti[_i].ValorePagamento;};
}
_totale = Double.parseDouble(_calcolatotaleordineselezionato());
if (_ticket>_totale) { 
return utils._round5up(processBA,_ticket-_totale,(int) (2));};
return 0;
}
// The payment of the bill with one payment type: its device first (card terminal, POS through the
// fiscal printer), then the document chosen. A payment that fails leaves the order open.
public static void  _pagaconto(long _idpagamento) throws Exception{
ResumableSub_PagaConto rsub = new ResumableSub_PagaConto(null,_idpagamento);
rsub.resume(processBA, null);
}
public static class ResumableSub_PagaConto extends BA.ResumableSub {
public ResumableSub_PagaConto(com.ZenvoNor.Mate.main_2 parent,long _idpagamento) {
this.parent = parent;
this._idpagamento = _idpagamento;
}
com.ZenvoNor.Mate.main_2 parent;
long _idpagamento;
String _tipo = "";
double _totale = 0;
boolean _successo = false;
String _messaggio = "";
double _pagato = 0;
com.ZenvoNor.Mate.regutils _rt = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_totale = _preparaconto();
_tipofatturasel = ((_tipodocumentosel).equals("FAT")) ? "FA" : (((_tipodocumentosel).equals("NR")) ? "CNR" : "");
_ordine_pagamenti = new main_2._pagamento[(int) (0)];
_aggiungipagamentoconto(_idpagamento,_totale);
if (_ordine_pagamenti.length==0) { 
_annullaconto();
return;
 };
_tipo = _ordine_pagamenti[(int) (0)].CodicePagamento;
if (true) break;

case 1:
//if
this.state = 50;
// cards (bancomat, credit cards) on the linked terminal: straight, or through the Epson printer
if (((_tipo).equals("P") || (_tipo).equals("CA")) && _haslinkingenico && _modingenico) { 
this.state = 10;
}else if(((_tipo).equals("P") || (_tipo).equals("CA")) && _haslinkingenico && _modcollepsinge) { 
this.state = 20;
}else if((_tipo).equals("AC")) { 
this.state = 30;
}if (true) break;

case 10:
//C
this.state = 11;
_messaggio = "Attenzione, pagamento elettronico non andato a buon fine ";
_esitopagamentopos = "";
_importopagamento = _totale;
mostCurrent._viewpagamento = new com.ZenvoNor.Mate.view_cassaautomatica();
mostCurrent._viewpagamento._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"ViewPagPos",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._viewpagamento._disegna();
mostCurrent._viewpagamento._impostavalori(_totale,0,0);
mostCurrent._viewpagamento._impostamessaggio("CONNETTO...");
mostCurrent._pos = new com.ZenvoNor.Mate.ingenico17();
mostCurrent._pos._initialize(processBA,main_2.getObject(),_ipingenico,BA.NumberToString(_portaingenico),_tmlingenico);
mostCurrent._pos._connect();
anywheresoftware.b4a.keywords.Common.WaitFor("pagamentodispositivo_completed", processBA, this, null);
this.state = 101;
return;

case 101:
//C
this.state = 11;
_successo = (Boolean) result[0];
if (true) break;

case 30:
//if
this.state = 50;
_messaggio = "Attenzione, il metodo di pagamento inserito non copre il totale dello scontrino";
// the automatic cash desks of its licensed module; a model it does not know takes the cash as paid
if (_modcasseauto==false) { 
_messaggio = "Impossibile procedere con questo pagamento perch\u00e9 il modulo per le casse automatiche non \u00e8 attivo.";
this.state = 90;
}else if((_automaticcash_modello).equals("VNE")) { 
this.state = 31;
}else if((_automaticcash_modello).equals("CASHMATIC")) { 
this.state = 32;
}else if((_automaticcash_modello).equals("PAGAMICO")) { 
this.state = 33;
}else if((_automaticcash_modello).equals("CASHLOGY")) { 
this.state = 34;
}if (true) break;

case 31:
//C
this.state = 11;
mostCurrent._cassaauto = new com.ZenvoNor.Mate.automaticcash();
mostCurrent._cassaauto._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject());
mostCurrent._cassaauto._paymentrequest(_totale);
anywheresoftware.b4a.keywords.Common.WaitFor("pagamentodispositivo_completed", processBA, this, null);
this.state = 101;
return;

case 32:
//C
this.state = 11;
mostCurrent._viewpagamento = new com.ZenvoNor.Mate.view_cassaautomatica();
mostCurrent._viewpagamento._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject(),"View_CassaAutomatica",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._viewpagamento._disegna();
mostCurrent._cashmatic = new com.ZenvoNor.Mate.cashmatic();
mostCurrent._cashmatic._initialize(processBA,main_2.getObject());
mostCurrent._cashmatic._iniziatransazione(_totale,(int) (1));
anywheresoftware.b4a.keywords.Common.WaitFor("pagamentodispositivo_completed", processBA, this, null);
this.state = 101;
return;

case 33:
//C
this.state = 11;
mostCurrent._pagamico = new com.ZenvoNor.Mate.pagamico();
mostCurrent._pagamico._initialize(processBA,mostCurrent._activity,main_2.getObject());
mostCurrent._pagamico._connect(_totale);
anywheresoftware.b4a.keywords.Common.WaitFor("connect_completed", processBA, this, null);
this.state = 103;
return;

case 103:
//C
this.state = 11;
_pagato = (Double) result[0];
_successo = _pagato!=0;
if (true) break;

case 34:
//C
this.state = 35;
mostCurrent._cashlogy = new com.ZenvoNor.Mate.cashlogy();
mostCurrent._cashlogy._initialize(mostCurrent.activityBA,mostCurrent._activity,main_2.getObject());
mostCurrent._cashlogy._connect();
anywheresoftware.b4a.keywords.Common.WaitFor("connect_completed", processBA, this, null);
this.state = 104;
return;

case 104:
//C
this.state = 35;
_successo = (Boolean) result[0];
if (true) break;

case 35:
//if
this.state = 90;
if (_successo) { 
this.state = 36;
}if (true) break;

case 36:
//C
this.state = 11;
mostCurrent._cashlogy._iniziapagamento(_totale);
anywheresoftware.b4a.keywords.Common.WaitFor("iniziapagamento_completed", processBA, this, null);
this.state = 105;
return;

case 105:
//C
this.state = 11;
_pagato = (Double) result[0];
_successo = _pagato!=0 && _pagato!=-1;
if (true) break;

case 11:
//if
this.state = 50;
if (_successo==false) { 
this.state = 90;
}if (true) break;

case 20:
//C
this.state = 21;
_messaggio = "Attenzione, pagamento elettronico non andato a buon fine ";
_rt = new com.ZenvoNor.Mate.regutils();
_rt._initialize(processBA,main_2.getObject());
_rt._inviopagamentoapos(_totale);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(processBA,BA.ObjectToCharSequence("Transazione in corso, seguire le indicazioni sul tastierino..."),false);
anywheresoftware.b4a.keywords.Common.WaitFor("inviopagamentoapos_completed", processBA, this, null);
this.state = 102;
return;

case 102:
//C
this.state = 11;
_successo = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 50:
//C
this.state = -1;
_emettidocumento();
if (true) break;

case 90:
//C
this.state = -1;
_annullaconto();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(processBA,_messaggio,_linguamate)),BA.ObjectToCharSequence(_applicationname),processBA);
if (true) break;
            }
        }
    }
}
// A payment of the bill: its type of Tab_TipiPagamento (code, description, the fiscal printer's tender).
public static String  _aggiungipagamentoconto(long _idpagamento,double _valore) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
main_2._pagamento _pag = null;
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT TipoPagamento, IFNULL(ParametroECR,'') AS ParametroECR FROM Tab_TipiPagamento_Gestione WHERE IDTab = ?",new String[]{BA.NumberToString(_idpagamento)})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_pag = new main_2._pagamento();
_pag.Initialize();
_pag.CodicePagamento = _c.GetString("TipoPagamento");
_pag.Descrizione = utils._getdescelemento(processBA,_idpagamento,"Tab_TipiPagamento",_linguamate);
_pag.IDPagamento = _idpagamento;
_pag.ValorePagamento = utils._round5up(processBA,_valore,(int) (2));
_pag.ValoreTender = (int)(Double.parseDouble("0"+_c.GetString("ParametroECR").trim()));
_pag.Eseguito = anywheresoftware.b4a.keywords.Common.True;
_ordine_pagamenti = utils._redimarray_pagamento(processBA,(int) (_ordine_pagamenti.length+1),_ordine_pagamenti);
_ordine_pagamenti[(int) (_ordine_pagamenti.length-1)] = _pag;
 };
_c.Close();
return "";
}
// The bill not paid: an order discount in percent is again only the percent.
public static String  _annullaconto() throws Exception{
if (_mod_scontoperc) { 
_sconto_e = 0;};
_mod_scontoperc = false;
return "";
}
// The document of the bill, paid: the fiscal receipt (also the one not collected, with its customer)
// through regutils on the till's fiscal printer and the sale saved with the printer's numbers, or the
// invoice through printreceipt; then the order closed. A print that fails leaves the order open.
public static void  _emettidocumento() throws Exception{
ResumableSub_EmettiDocumento rsub = new ResumableSub_EmettiDocumento(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_EmettiDocumento extends BA.ResumableSub {
public ResumableSub_EmettiDocumento(com.ZenvoNor.Mate.main_2 parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.main_2 parent;
boolean _successo = false;
com.ZenvoNor.Mate.regutils _rt = null;
com.ZenvoNor.Mate.printreceipt _pr = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.Map _recepitkey = null;
String _logotipo = "";
double _totalenonfiscale = 0;
main_2._pagamento[] _pagamenti = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if ((_tipodocumentosel).equals("FAT")) { 
this.state = 20;
if (true) break;
 };
_logotipo = ((_tipodocumentosel).equals("NR")) ? "FAT_D" : BA.ObjectToString(_ssql.ExecQuerySingleResult2("SELECT Logotipo_Scontrino FROM Flag_Azienda WHERE IDAzienda = ?",new String[]{_company_id}));
// the receipt of a bill with products kept off it carries its share of the payments; with only
// such products there is no receipt
_pr = _printreceiptconto();
_totalenonfiscale = _totalenonfiscaleconto(_pr);
_pagamenti = _ordine_pagamenti;
if (_totalenonfiscale>0 && _pr._printreceipt_calcolatotaleordine_fiscale(_id_int_fisc_default)==0) { 
_logotipo = "";
_successo = anywheresoftware.b4a.keywords.Common.True;
_recepitkey = new anywheresoftware.b4a.objects.collections.Map();
if (true) break;
 };
// a receipt not collected on the cash printer has no fiscal receipt
if ((_logotipo).equals("FAT_D") && (_stpnonriscossi).equals("TERM")) { 
_successo = anywheresoftware.b4a.keywords.Common.True;
_recepitkey = new anywheresoftware.b4a.objects.collections.Map();
if (true) break;
 };
if (_totalenonfiscale>0) { 
_ordine_pagamenti = _quotapagamenti(_pagamenti,Double.parseDouble(_calcolatotaleordineselezionato())-_totalenonfiscale);};
mostCurrent._procedura = new com.ZenvoNor.Mate.view_procedura();
mostCurrent._procedura._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._procedura._settesto(utils._traduciparole(processBA,"Stampa scontrino in corso...",_linguamate));
_rt = new com.ZenvoNor.Mate.regutils();
_rt._initialize(processBA,main_2.getObject());
_rt._idordine = BA.NumberToString(_idordineaperto);
_rt._datiscontrinodigitale = _datiscontrinodigitale;
// the customer the receipt not collected is issued to
_rt._regcliente.Initialize();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT IFNULL(RagioneSociale,'') AS RagioneSociale, IFNULL(Nome,'') AS Nome, IFNULL(Cognome,'') AS Cognome, IFNULL(Indirizzo,'') AS Indirizzo, IFNULL(Citta,'') AS Citta, IFNULL(Provincia,'') AS Provincia, IFNULL(PartitaIva,'') AS PartitaIva, IFNULL(CodiceFiscale,'') AS CodiceFiscale FROM Anagrafica_EntitaContabili WHERE ID = ? AND Device = ?",new String[]{BA.NumberToString(_id_cliente_selez),_device_cliente_selez})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_rt._regcliente.RagSociale = _c.GetString("RagioneSociale");
_rt._regcliente.Nome = _c.GetString("Nome");
_rt._regcliente.Cognome = _c.GetString("Cognome");
_rt._regcliente.Indirizzo = _c.GetString("Indirizzo");
_rt._regcliente.Citta = _c.GetString("Citta");
_rt._regcliente.Provincia = _c.GetString("Provincia");
_rt._regcliente.PIva = _c.GetString("PartitaIva");
_rt._regcliente.CodFiscale = _c.GetString("CodiceFiscale");
 };
_c.Close();
_rt._stampascontrino(_id_int_fisc_default);
anywheresoftware.b4a.keywords.Common.WaitFor("stampascontrino_completed", processBA, this, null);
this.state = 101;
return;

case 101:
//C
this.state = 1;
_recepitkey = (anywheresoftware.b4a.objects.collections.Map) result[0];
_successo = (Boolean) result[1];
_ordine_pagamenti = _pagamenti;
mostCurrent._procedura._chiudi();
if (true) break;

case 1:
//C
this.state = -1;
if (_successo) { 
_salvavenditaconto(_logotipo,_recepitkey);
 }else {
_annullaconto();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(processBA,"Impossibile stampare lo scontrino",_linguamate)),BA.ObjectToCharSequence(_applicationname),processBA);
 };
if (true) break;

case 20:
//C
this.state = 21;
_pr = _printreceiptconto();
_pr._stampafattura(_id_int_fisc_default);
anywheresoftware.b4a.keywords.Common.WaitFor("stampafattura_completed", processBA, this, (Object)(_pr));
this.state = 102;
return;

case 102:
//C
this.state = -1;
_salvariferimentipa();
_pr._aggiornapagatosuordine();
_ordinepagato();
if (true) break;
            }
        }
    }
}
// The references of an invoice to a public administration, on the rows of the invoice just saved.
public static String  _salvariferimentipa() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.Map _r = null;
if (_riferimentipa.getSize()==0) { 
return "";};
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_ssql.ExecQuery2("SELECT NumDoc, Logotipo, Progressivo, Anno, IDIntFiscale, nCassa, nChiusura, DataDoc FROM Vendite_Testa WHERE IDOrdine = ? AND Logotipo = (SELECT Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = ?) ORDER BY CAST(NumDoc AS decimal) DESC",new String[]{BA.NumberToString(_idordineaperto),_company_id})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
for (int _i = 0; _i < _riferimentipa.getSize(); _i++) {
_r = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_riferimentipa.Get(_i)));
_ssql.ExecNonQuery2("INSERT INTO Vendite_det_RifDoc (ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, IDIntFiscale, nCassa, nChiusura, DataDoc, Riga, TipoDocRif, NrDocRif, DataDocRif, NumItem, CodCommessa, CUP, CIG) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '', ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(utils._ottieninuovoid(processBA,"Vendite_det_RifDoc","ID")),(Object)(_c.GetString("NumDoc")),(Object)(_company_id),(Object)(_c.GetString("Logotipo")),(Object)(_c.GetString("Progressivo")),(Object)(_c.GetString("Anno")),(Object)(_c.GetString("IDIntFiscale")),(Object)(_c.GetString("nCassa")),(Object)(_c.GetString("nChiusura")),(Object)(_c.GetString("DataDoc")),_r.Get((Object)("Riga")),_r.Get((Object)("TipoDoc")),_r.Get((Object)("NumDoc")),_r.Get((Object)("DataDoc")),_r.Get((Object)("CodComm")),_r.Get((Object)("CUP")),_r.Get((Object)("CIG"))}));
}
 };
_c.Close();
return "";
}
// The sale of the bill in Vendite_* (printreceipt with the same rows, payments and discount, the
// receipt's numbers from the printer), then the rows paid and the order closed.
public static void  _salvavenditaconto(String _logotipo,anywheresoftware.b4a.objects.collections.Map _recepitkey) throws Exception{
ResumableSub_SalvaVenditaConto rsub = new ResumableSub_SalvaVenditaConto(null,_logotipo,_recepitkey);
rsub.resume(processBA, null);
}
public static class ResumableSub_SalvaVenditaConto extends BA.ResumableSub {
public ResumableSub_SalvaVenditaConto(com.ZenvoNor.Mate.main_2 parent,String _logotipo,anywheresoftware.b4a.objects.collections.Map _recepitkey) {
this.parent = parent;
this._logotipo = _logotipo;
this._recepitkey = _recepitkey;
}
com.ZenvoNor.Mate.main_2 parent;
String _logotipo;
anywheresoftware.b4a.objects.collections.Map _recepitkey;
com.ZenvoNor.Mate.printreceipt _pr = null;
double _totalenonfiscale = 0;
main_2._pagamento[] _pagamenti = null;
com.ZenvoNor.Mate.print _stampa = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 2;
_pr = _printreceiptconto();
_totalenonfiscale = _totalenonfiscaleconto(_pr);
_pagamenti = _ordine_pagamenti;
if ((_logotipo).equals("")) { 
if (true) break;};
if (_totalenonfiscale>0) { 
_pr._ordine_pagamenti = _quotapagamenti(_pagamenti,Double.parseDouble(_calcolatotaleordineselezionato())-_totalenonfiscale);};
_pr._salvavenditeinlocale(_logotipo,(int) (_id_int_fisc_default),_recepitkey);
anywheresoftware.b4a.keywords.Common.WaitFor("salvavenditeinlocale_completed", processBA, this, (Object)(_pr));
return;

case 2:
//C
// the receipt not collected saved in its series (FAT_D): its memo on the cash printer (TERM)
if ((_logotipo).equals("FAT_D") && (_stpnonriscossi).equals("TERM") && _ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Tab_Stampanti WHERE ID = ? AND IDAzienda = ?",new String[]{BA.NumberToString(_idstampante),_company_id}).equals("0")==false) { 
_stampa = new com.ZenvoNor.Mate.print();
_stampa._initialize(processBA,_idstampante);
_stampa._generamemononriscossodavendita((long)(Double.parseDouble(_ssql.ExecQuerySingleResult2("SELECT MAX(CAST(NumDoc AS decimal)) FROM Vendite_Testa WHERE IDOrdine = ? AND Logotipo = 'FAT_D'",new String[]{BA.NumberToString(_idordineaperto)}))),anywheresoftware.b4a.keywords.Common.False);
 };
// the products kept off the receipt: on a non-fiscal receipt of the fiscal printer (NFISC), in the
// matrix of the cash printer (TERM) or not printed (NONS); then a sale of their own (CNF)
this.state = 4;
if (_totalenonfiscale==0) { 
if (true) break;};
this.state = 3;
_pr._ordine_pagamenti = _quotapagamenti(_pagamenti,_totalenonfiscale);
if ((_stpprodmonop).equals("NFISC")) { 
_pr._stampascontrinononfiscale((Object)(_pr),_id_int_fisc_default);
anywheresoftware.b4a.keywords.Common.WaitFor("stampanonfiscale_completed", processBA, this, (Object)(_pr));
return;
 };
if ((_stpprodmonop).equals("TERM") && _ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Tab_Stampanti WHERE ID = ? AND IDAzienda = ?",new String[]{BA.NumberToString(_idstampante),_company_id}).equals("0")==false) { 
_stampa = new com.ZenvoNor.Mate.print();
_stampa._initialize(processBA,_idstampante);
_stampa._generamatrice(BA.NumberToString(_idordineaperto),_id_int_fisc_default);
 };
if (true) break;

case 3:
//C
this.state = 4;
_pr._salvavenditeinlocale("CNF",(int) (_id_int_fisc_default),_recepitkey);
anywheresoftware.b4a.keywords.Common.WaitFor("salvavenditeinlocale_completed", processBA, this, (Object)(_pr));
return;

case 4:
//C
this.state = -1;
_pr._aggiornapagatosuordine();
_ordinepagato();
if (true) break;
            }
        }
    }
}
// The part of a receipt's bill kept off it (the products whose category utils._controllafiscalitacategoria
// refuses), a sale of its own; none when the store prints them on the receipt (FISC) or for a receipt
// not collected, which carries them.
public static double  _totalenonfiscaleconto(com.ZenvoNor.Mate.printreceipt _pr) throws Exception{
if ((_tipodocumentosel).equals("SCO")==false || (_stpprodmonop).equals("FISC")) { 
return 0;};
return _pr._calcolatotaleordine_nonfiscale((int) (_idordineaperto));
}
// The payments of the bill in proportion to a part of its total.
public static main_2._pagamento[]  _quotapagamenti(main_2._pagamento[] _pagamenti,double _parte) throws Exception{
main_2._pagamento[] _quota = new main_2._pagamento[_pagamenti.length];
double _totale = Double.parseDouble(_calcolatotaleordineselezionato());
for (int _u = 0; _u < _pagamenti.length; _u++) {
_quota[_u] = new main_2._pagamento();
_quota[_u].Initialize();
_quota[_u].CodicePagamento = _pagamenti[_u].CodicePagamento;
_quota[_u].Descrizione = _pagamenti[_u].Descrizione;
_quota[_u].IDPagamento = _pagamenti[_u].IDPagamento;
_quota[_u].ValoreTender = _pagamenti[_u].ValoreTender;
_quota[_u].Eseguito = _pagamenti[_u].Eseguito;
_quota[_u].ValorePagamento = utils._round5up(processBA,_parte*_pagamenti[_u].ValorePagamento/(double)_totale,(int) (2));
}
return _quota;
}
// The order paid leaves the screen; the next product opens a new one.
public static String  _ordinepagato() throws Exception{
_idordineaperto = 0L;
_rigaselezionata = (int) (0);
_multigustoattivo = false;
_ncoperti_in_conto = (int) (0);
_sconto_p = 0;
_sconto_e = 0;
_mod_scontoperc = false;
_id_cliente_selez = 0L;
_device_cliente_selez = "";
_id_fidelity_selez = 0L;
_code_fidelity_selez = "";
_codice_lotteriasco_selez = "";
_tipofatturasel = "";
_tipodocumentosel = "SCO";
_datiscontrinodigitale = new main_2._tiposcontrinodigitale();
_riferimentipa = new anywheresoftware.b4a.objects.collections.List();
_riferimentipa.Initialize();
_a_paga_riga = new int[(int) (0)];
_a_paga_qnta = new double[(int) (0)];
_a_paga_idfs = new long[(int) (0)];
_ordine_pagamenti = new main_2._pagamento[(int) (0)];
if (mostCurrent!=null && mostCurrent._anteprimaordine._getview().IsInitialized()) { 
mostCurrent._anteprimaordine._svuota();};
_ricaricanumeroordini();
_aggiornatotale();
return "";
}
// printspooler, at each turn: a printer of its queue failed 15 times (True) or none did. STAMPANTI
// OFFLINE, beside the open orders, shows them with their substitutes (view_stampantioffline).
public static String  _notificaanomalia(boolean _anomalia) throws Exception{
if (mostCurrent==null || mostCurrent._lbl_notifordini.IsInitialized()==false) { 
return "";};
if (mostCurrent._btnstampantioffline.IsInitialized()==false) { 
mostCurrent._btnstampantioffline.Initialize(mostCurrent.activityBA,"BtnStampantiOffline");
mostCurrent._btnstampantioffline.setText(BA.ObjectToCharSequence(utils._traduciparole(processBA,"STAMPANTI OFFLINE",_linguamate)));
mostCurrent._btnstampantioffline.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnstampantioffline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnstampantioffline.getObject()),mostCurrent._lbl_notifordini.getLeft(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)),(int) (mostCurrent._lbl_notifordini.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
 };
mostCurrent._btnstampantioffline.setVisible(_anomalia);
return "";
}
public static String  _btnstampantioffline_click() throws Exception{
mostCurrent._stampantioffline = new com.ZenvoNor.Mate.view_stampantioffline();
mostCurrent._stampantioffline._initialize(mostCurrent.activityBA,main_2.getObject(),"StampantiOffline",mostCurrent._activity);
return "";
}
// automaticcash (SelfCash): the amount the machine took, 0 when the payment did not end.
public static String  _paymentrequest_completed(double _importo) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,main_2.getObject(),"PagamentoDispositivo_completed",(Object)(_importo!=0));
return "";
}
// cashmatic: the amounts asked, put in and given back, then the end of the transaction; a clean success
// ends the payment, else the user reads the machine's message and confirms.
public static String  _cashmatic_transazionevalori(anywheresoftware.b4a.objects.collections.Map _valori) throws Exception{
if (mostCurrent._viewpagamento.IsInitialized() && anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_valori.Get((Object)("required")))) && anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_valori.Get((Object)("poured")))) && anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_valori.Get((Object)("disbursed"))))) { 
mostCurrent._viewpagamento._impostavalori(BA.ObjectToNumber(_valori.Get((Object)("required"))),BA.ObjectToNumber(_valori.Get((Object)("poured"))),BA.ObjectToNumber(_valori.Get((Object)("disbursed"))));};
return "";
}
public static String  _cashmatic_transazionecompletata(boolean _successo,double _valore) throws Exception{
mostCurrent._viewpagamento._impostacompletato(mostCurrent._cashmatic._messaggiotransazione);
if (_successo && (mostCurrent._cashmatic._messaggiotransazione.trim()).equals("")) { 
mostCurrent._viewpagamento._rimuovi();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,main_2.getObject(),"PagamentoDispositivo_completed",(Object)(_successo));
 };
return "";
}
public static String  _view_cassaautomatica_annulla() throws Exception{
mostCurrent._cashmatic._cancellatransazione();
return "";
}
public static String  _view_cassaautomatica_conferma() throws Exception{
mostCurrent._viewpagamento._rimuovi();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,main_2.getObject(),"PagamentoDispositivo_completed",(Object)(mostCurrent._cashmatic._successotransazione));
return "";
}
// ingenico17: the link to the terminal is up, the amount goes.
public static String  _connect_completed(boolean _connesso) throws Exception{
if (_connesso) { 
mostCurrent._pos._inviopagamento(_importopagamento);
 }else {
_concludipagamentopos("KO",utils._traduciparole(processBA,"Impossibile collegarsi al POS",_linguamate));
 };
return "";
}
// ingenico17: the payment could not be sent (no settings, no connection).
public static String  _inviopagamento_completed(boolean _inviato) throws Exception{
if (_inviato==false) { 
_concludipagamentopos("KO",utils._traduciparole(processBA,"Impossibile collegarsi al POS",_linguamate));};
return "";
}
public static String  _statopos_message(String _messaggio) throws Exception{
if ((_esitopagamentopos).equals("") && mostCurrent._viewpagamento.IsInitialized()) { 
mostCurrent._viewpagamento._impostamessaggio(_messaggio);};
return "";
}
// The terminal ends the transaction: "E" with "00" approved, "E" with another result or an error
// code of its own refused.
public static String  _statopos_event(String _tipo,String _esito) throws Exception{
if ((_tipo).equals("M01INIZIO")) { 
_statopos_message(utils._traduciparole(processBA,"TRANSAZIONE IN CORSO",_linguamate));
return "";
 };
if ((_tipo).equals("E") && (_esito).equals("00")) { 
_concludipagamentopos("OK",utils._traduciparole(processBA,"PAGAMENTO ESEGUITO",_linguamate));
 }else {
_concludipagamentopos("KO",mostCurrent._pos._ingenico_error(((_tipo).equals("E")) ? _esito : _tipo));
 };
return "";
}
// The terminal closed the transaction without approving it (cancelled, connection closed).
public static String  _statopos_closing(String _messaggio) throws Exception{
_concludipagamentopos("KO",_messaggio);
return "";
}
// The first outcome of the transaction stays; the user reads it and confirms.
public static String  _concludipagamentopos(String _esito,String _messaggio) throws Exception{
if ((_esitopagamentopos).equals("")==false) { 
return "";};
_esitopagamentopos = _esito;
if (mostCurrent._viewpagamento.IsInitialized()) { 
mostCurrent._viewpagamento._impostacompletato(_messaggio);};
return "";
}
public static String  _viewpagpos_annulla() throws Exception{
mostCurrent._pos._cancellatransazione();
return "";
}
public static String  _viewpagpos_conferma() throws Exception{
mostCurrent._viewpagamento._rimuovi();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,main_2.getObject(),"PagamentoDispositivo_completed",(Object)((_esitopagamentopos).equals("OK")));
return "";
}
}
