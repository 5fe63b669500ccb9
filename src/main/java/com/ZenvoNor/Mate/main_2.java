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
public static String  _globals() throws Exception{
mostCurrent._frmlicenza = new com.ZenvoNor.Mate.licenceform();
mostCurrent._lbl_principale = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._casiodevice = new anywheresoftware.b4j.object.JavaObject();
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
// _copydbfromassets deletes the database it finds, so it runs only when there is none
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
_interf_wscale = BA.ObjectToString(_ini.GetDefault((Object)("BilanciaInterfaccia"),(Object)("")));
_path_wscale = BA.ObjectToString(_ini.GetDefault((Object)("BilanciaPercorso"),(Object)("")));
// the fiscal closing at Flag_Azienda.OraChiusura (syncservice)
_chiusurafiscaleautomatica = BA.ObjectToString(_ini.GetDefault((Object)("ChiusuraFiscaleAutomatica"),(Object)("0"))).equals("1");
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
// Raised by slave_newid with the id of a new order that the master gave (or the one it was given, when the
// master did not answer); the sale screen of a slave numbers its new order with it.
public static String  _slave_newid_completed(long _idordine) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("0","ID ordine dal server: "+BA.NumberToString(_idordine),0);
return "";
}
}
