package com.ZenvoNor.Mate;

import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import android.content.Intent;
import android.os.IBinder;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.sql.SQL;
import b4a.example.dateutils;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.util.Arrays;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Every member is static, so the timers, lists, mail wrapper and module codes are shared by the
 * whole process, not held per service instance.
 */
public class syncservice extends  Service{
	public static String _food_mod_accessi = "";
	public static String _food_mod_annunci = "";
	public static String _food_mod_api_selforder = "";
	public static String _food_mod_app = "";
	public static String _food_mod_app_conti = "";
	public static String _food_mod_aruba = "";
	public static String _food_mod_asa = "";
	public static String _food_mod_biglietti = "";
	public static String _food_mod_bilance = "";
	public static String _food_mod_callerid = "";
	public static String _food_mod_calleridevo = "";
	public static String _food_mod_cantieri = "";
	public static String _food_mod_casse_auto = "";
	public static String _food_mod_conn_ingenico = "";
	public static String _food_mod_conti = "";
	public static String _food_mod_conti_separati = "";
	public static String _food_mod_d_hub = "";
	public static String _food_mod_disp = "";
	public static String _food_mod_display_cort = "";
	public static String _food_mod_edi = "";
	public static String _food_mod_epsinge = "";
	public static String _food_mod_etichette_prod = "";
	public static String _food_mod_fc_web = "";
	public static String _food_mod_fidelity = "";
	public static String _food_mod_fo_so = "";
	public static String _food_mod_funz_pre = "";
	public static String _food_mod_gv = "";
	public static String _food_mod_gyb = "";
	public static String _food_mod_ida = "";
	public static String _food_mod_invia_ord_cloud = "";
	public static String _food_mod_kiosk = "";
	public static String _food_mod_link_stanze = "";
	public static String _food_mod_listino_el = "";
	public static String _food_mod_m_eventi = "";
	public static String _food_mod_mag_base = "";
	public static String _food_mod_mag_evo = "";
	public static String _food_mod_mis_3i = "";
	public static String _food_mod_mis_custom = "";
	public static String _food_mod_mis_ditron = "";
	public static String _food_mod_mis_edit = "";
	public static String _food_mod_mis_epson = "";
	public static String _food_mod_mis_micrelec = "";
	public static String _food_mod_mis_olivetti = "";
	public static String _food_mod_mis_rch = "";
	public static String _food_mod_mon_and = "";
	public static String _food_mod_mon_cuc = "";
	public static String _food_mod_multifisc = "";
	public static String _food_mod_multilist = "";
	public static String _food_mod_ombr = "";
	public static String _food_mod_pager = "";
	public static String _food_mod_plan = "";
	public static String _food_mod_prenotazioni_online = "";
	public static String _food_mod_retail = "";
	public static String _food_mod_ricette = "";
	public static String _food_mod_seac = "";
	public static String _food_mod_segnaposti = "";
	public static String _food_mod_selforder = "";
	public static String _food_mod_slave_mate = "";
	public static String _food_mod_slave_st = "";
	public static String _food_mod_spese_trasp = "";
	public static String _food_mod_sta_web = "";
	public static String _food_mod_sta_webm = "";
	public static String _food_mod_stripe = "";
	public static String _food_mod_tab = "";
	public static String _food_mod_uscite = "";
	public static String _food_mod_variaz_prod = "";
	public static String _food_mod_webappcam = "";
	public static String _food_mod_webappcli = "";
	public static String _gr_mod_carb = "";
	public static boolean _hasmailamm;
	public static List _list_aggdispcloud;
	public static List _list_aggdispingrcloud;
	public static SMTPWrapper _mail;
	public static boolean _mailinit;
	public static long _timer1_disabmom;
	public static Timer _timer_aggdispcloud;
	public static Timer _timerchkauto;
	public static Timer _timerlog;
	public static Timer _timermonitor;
	public static Timer _timersync_lv1;
	public static Timer _timersync_lv2;
	public static Timer _timersync_lv3;
	//Imposto la sincronizzazione sul server
	public static Timer _timersync_lv4;
	//Imposto l'indirizzo per le chiamate API ai web services
	/**
	 * Base URL prefixed to every request path; it starts empty, so it has to be set before any
	 * sync runs or the request paths are relative.
	 */
	/**
	 * This is the prefix for every server URL built here, for example _webpath + "/Listino/".
	 */
	/**
	 * Base address that each endpoint path below is appended to.
	 */
	/**
	 * Base URL prefix. The request paths below are appended to it, starting with "/Tabelle/...".
	 */
	/**
	 * Base URL for every PUT below; each sub appends its own path, so this must be set before any
	 * of them runs.
	 */
	public static String _webpath = "";
	public static BA processBA;
	// Returns the additional tables linked to the given table (case-insensitive),
	// an empty array for Tab_ZONE and for tables with no known links.
	public static Map[] _ottienitabellecollegate(String tableName) throws Exception {
		// Both sides of every comparison are lowercased, so "TAB_IVA", "tab_iva" and "Tab_Iva" all
		// reach the same branch. A null tableName throws NullPointerException here before any
		// branch is tried.
		String lowerName = tableName.toLowerCase();
		boolean isUscitePortate = lowerName.equals("Tab_UscitePortate".toLowerCase());
		// One boxed true is stored under Sincronizza in every entry of every branch. No branch
		// returns a map with false, so a caller cannot yet see a linked table that is excluded
		// from sync.
		Boolean sync = true;
		if (isUscitePortate) {
			Map[] maps = new Map[1];
			(maps[0] = new Map()).Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_UscitePortate_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_Iva".toLowerCase())) {
			Map[] maps = new Map[1];
			(maps[0] = new Map()).Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_Iva_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_RepartiReg".toLowerCase())) {
			Map[] maps = new Map[1];
			(maps[0] = new Map()).Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_RepartiReg_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_SupplementiOrdine".toLowerCase())) {
			Map[] maps = new Map[1];
			(maps[0] = new Map()).Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_SupplementiOrdine_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_TipiSocieta".toLowerCase())) {
			Map[] maps = new Map[1];
			(maps[0] = new Map()).Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_TipiSocieta_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_PuntiPreparazione".toLowerCase())) {
			Map[] maps = new Map[2];
			// This loop only constructs the maps. Each one is still initialised just before its
			// own Puts below, so a new entry needs both steps.
			for (int i = 0; i < 2; i++) {
				maps[i] = new Map();
			}
			maps[0].Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_PuntiPreparazione_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			maps[1].Initialize();
			maps[1].Put("NomeTabellaAggiuntiva", "Tab_PuntiPreparazione_Monitor");
			maps[1].Put("NomeCampoChiave", "IDTab");
			maps[1].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_Stampanti".toLowerCase())) {
			Map[] maps = new Map[2];
			for (int i = 0; i < 2; i++) {
				maps[i] = new Map();
			}
			maps[0].Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_Stampanti_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			maps[1].Initialize();
			maps[1].Put("NomeTabellaAggiuntiva", "Tab_Stampanti_Sale");
			maps[1].Put("NomeCampoChiave", "IDTab");
			maps[1].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_UnitaMisura".toLowerCase())) {
			Map[] maps = new Map[1];
			(maps[0] = new Map()).Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_UnitaMisura_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_Depositi".toLowerCase())) {
			Map[] maps = new Map[1];
			(maps[0] = new Map()).Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_Depositi_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_TipiVariazioni".toLowerCase())) {
			Map[] maps = new Map[1];
			(maps[0] = new Map()).Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_TipiVariazioni_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_SoglieVariazioni".toLowerCase())) {
			Map[] maps = new Map[1];
			(maps[0] = new Map()).Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_SoglieVariazioni_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_Categorie".toLowerCase())) {
			Map[] maps = new Map[2];
			for (int i = 0; i < 2; i++) {
				maps[i] = new Map();
			}
			maps[0].Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_Categorie_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			maps[1].Initialize();
			maps[1].Put("NomeTabellaAggiuntiva", "Tab_Categorie_Variazioni");
			maps[1].Put("NomeCampoChiave", "IDTab");
			maps[1].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_SottoCategorie".toLowerCase())) {
			Map[] maps = new Map[2];
			for (int i = 0; i < 2; i++) {
				maps[i] = new Map();
			}
			maps[0].Initialize();
			// Sub-categories share Tab_Categorie_Gestione and Tab_Categorie_Variazioni with
			// Tab_Categorie, but they are matched on IDSottoCat instead of IDTab. So the same
			// linked table is keyed by a different column depending on which source table asked.
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_Categorie_Gestione");
			maps[0].Put("NomeCampoChiave", "IDSottoCat");
			maps[0].Put("Sincronizza", sync);
			maps[1].Initialize();
			maps[1].Put("NomeTabellaAggiuntiva", "Tab_Categorie_Variazioni");
			maps[1].Put("NomeCampoChiave", "IDSottoCat");
			maps[1].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_CategorieIngredienti".toLowerCase())) {
			Map[] maps = new Map[1];
			(maps[0] = new Map()).Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_CategorieIngredienti_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_Ingredienti".toLowerCase())) {
			// This branch links six tables, all keyed on IDTab. The array size and the loop bound
			// must both change if an entry is added or removed.
			Map[] maps = new Map[6];
			for (int i = 0; i < 6; i++) {
				maps[i] = new Map();
			}
			maps[0].Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_Ingredienti_Allergeni");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			maps[1].Initialize();
			maps[1].Put("NomeTabellaAggiuntiva", "Tab_Ingredienti_Cat");
			maps[1].Put("NomeCampoChiave", "IDTab");
			maps[1].Put("Sincronizza", sync);
			maps[2].Initialize();
			maps[2].Put("NomeTabellaAggiuntiva", "Tab_Ingredienti_Consumi");
			maps[2].Put("NomeCampoChiave", "IDTab");
			maps[2].Put("Sincronizza", sync);
			maps[3].Initialize();
			maps[3].Put("NomeTabellaAggiuntiva", "Tab_Ingredienti_Depositi");
			maps[3].Put("NomeCampoChiave", "IDTab");
			maps[3].Put("Sincronizza", sync);
			maps[4].Initialize();
			maps[4].Put("NomeTabellaAggiuntiva", "Tab_Ingredienti_Gestione");
			maps[4].Put("NomeCampoChiave", "IDTab");
			maps[4].Put("Sincronizza", sync);
			maps[5].Initialize();
			maps[5].Put("NomeTabellaAggiuntiva", "Tab_Ingredienti_Magazzino");
			maps[5].Put("NomeCampoChiave", "IDTab");
			maps[5].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_TipiPersonalizzazioni".toLowerCase())) {
			Map[] maps = new Map[1];
			(maps[0] = new Map()).Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_TipiPersonalizzazioni_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_PersProdotti".toLowerCase())) {
			Map[] maps = new Map[2];
			for (int i = 0; i < 2; i++) {
				maps[i] = new Map();
			}
			maps[0].Initialize();
			// This is the only entry not named after its source table and the only one keyed on
			// ID_Pers. The second entry repeats the Tab_TipiPersonalizzazioni link, keyed on
			// IDTab.
			maps[0].Put("NomeTabellaAggiuntiva", "Gestione_Personalizzazioni");
			maps[0].Put("NomeCampoChiave", "ID_Pers");
			maps[0].Put("Sincronizza", sync);
			maps[1].Initialize();
			maps[1].Put("NomeTabellaAggiuntiva", "Tab_TipiPersonalizzazioni_Gestione");
			maps[1].Put("NomeCampoChiave", "IDTab");
			maps[1].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_TipiFidelity".toLowerCase())) {
			Map[] maps = new Map[2];
			for (int i = 0; i < 2; i++) {
				maps[i] = new Map();
			}
			maps[0].Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_TipiFidelity_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			maps[1].Initialize();
			maps[1].Put("NomeTabellaAggiuntiva", "Tab_TipiFidelity_SogliePremi");
			maps[1].Put("NomeCampoChiave", "IDTab");
			maps[1].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_TipiMultiGusto".toLowerCase())) {
			Map[] maps = new Map[2];
			for (int i = 0; i < 2; i++) {
				maps[i] = new Map();
			}
			maps[0].Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_TipiMultiGusto_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			maps[1].Initialize();
			maps[1].Put("NomeTabellaAggiuntiva", "Tab_TipiMultiGusto_PrzMenuFissi");
			maps[1].Put("NomeCampoChiave", "IDTab");
			maps[1].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_TipiPagamento".toLowerCase())) {
			Map[] maps = new Map[2];
			for (int i = 0; i < 2; i++) {
				maps[i] = new Map();
			}
			maps[0].Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_TipiPagamento_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			maps[1].Initialize();
			maps[1].Put("NomeTabellaAggiuntiva", "Tab_TipiPagamento_Rate");
			maps[1].Put("NomeCampoChiave", "IDTab");
			maps[1].Put("Sincronizza", sync);
			return maps;
		}
		// Tab_ZONE is a known table with no linked tables, so it gets an empty array, as do the
		// unknown names at the end.
		if (lowerName.equals("Tab_ZONE".toLowerCase())) {
			return new Map[0];
		}
		if (lowerName.equals("Tab_SpeseTrasporto".toLowerCase())) {
			// Three entries, so both the array size and the loop bound are 3. Every map carries
			// the same three keys: NomeTabellaAggiuntiva, NomeCampoChiave and Sincronizza.
			Map[] maps = new Map[3];
			for (int i = 0; i < 3; i++) {
				maps[i] = new Map();
			}
			maps[0].Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_SpeseTrasporto_Gestione");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			maps[1].Initialize();
			maps[1].Put("NomeTabellaAggiuntiva", "Tab_SpeseTrasporto_Soglie");
			maps[1].Put("NomeCampoChiave", "IDTab");
			maps[1].Put("Sincronizza", sync);
			maps[2].Initialize();
			maps[2].Put("NomeTabellaAggiuntiva", "Tab_SpeseTrasporto_IndirizziZona");
			maps[2].Put("NomeCampoChiave", "IDTab");
			maps[2].Put("Sincronizza", sync);
			return maps;
		}
		if (lowerName.equals("Tab_ServiziAgg".toLowerCase())) {
			Map[] maps = new Map[3];
			for (int i = 0; i < 3; i++) {
				maps[i] = new Map();
			}
			maps[0].Initialize();
			maps[0].Put("NomeTabellaAggiuntiva", "Tab_ServiziAgg_Edizioni");
			maps[0].Put("NomeCampoChiave", "IDTab");
			maps[0].Put("Sincronizza", sync);
			maps[1].Initialize();
			maps[1].Put("NomeTabellaAggiuntiva", "Tab_ServiziAgg_Gestione");
			maps[1].Put("NomeCampoChiave", "IDTab");
			maps[1].Put("Sincronizza", sync);
			maps[2].Initialize();
			maps[2].Put("NomeTabellaAggiuntiva", "Tab_ServiziAgg_Iscritti");
			maps[2].Put("NomeCampoChiave", "IDTab");
			maps[2].Put("Sincronizza", sync);
			return maps;
		}
		// Any name not matched above (Tab_Nazioni, Tab_Allergeni ...) has no linked tables.
		return new Map[0];
	}
	/**
	 * Until this runs, the module code fields and _webpath hold "" and the timer, list and mail
	 * fields are null. Anything that reads them must run after it. The return value is always "".
	 */
	public static String _process_globals() throws Exception {
		_timersync_lv1 = new Timer();
		_timersync_lv2 = new Timer();
		_timersync_lv3 = new Timer();
		_timersync_lv4 = new Timer();
		_timerlog = new Timer();
		_timermonitor = new Timer();
		// This is the only numeric field here, and it starts at 0.
		_timer1_disabmom = 0L;
		_timerchkauto = new Timer();
		_timer_aggdispcloud = new Timer();
		_list_aggdispcloud = new List();
		_list_aggdispingrcloud = new List();
		_webpath = "https://203.0.113.10:8443/api";
		_mail = new SMTPWrapper();
		// Both mail flags are set to false on every call. Calling this again resets them and also
		// replaces the timers and lists with fresh instances.
		_hasmailamm = false;
		_mailinit = false;
		// Module codes
		_food_mod_app = "MOD001";
		_food_mod_app_conti = "MOD01C";
		_food_mod_webappcam = "MOD002";
		_food_mod_slave_st = "MOD003";
		_food_mod_slave_mate = "MOD004";
		_food_mod_fidelity = "MOD005";
		_food_mod_biglietti = "MOD006";
		_food_mod_webappcli = "MOD007";
		_food_mod_sta_web = "MOD008";
		_food_mod_sta_webm = "MOD009";
		_food_mod_multilist = "MOD010";
		_food_mod_accessi = "MOD011";
		_food_mod_mag_base = "MOD012";
		_food_mod_mag_evo = "MOD013";
		_food_mod_ricette = "MOD014";
		_food_mod_m_eventi = "MOD015";
		_food_mod_multifisc = "MOD016";
		_food_mod_mon_and = "MOD017";
		_food_mod_mon_cuc = "MOD018";
		_food_mod_tab = "MOD019";
		_food_mod_edi = "MOD020";
		_food_mod_gv = "MOD021";
		_food_mod_ida = "MOD022";
		_food_mod_gyb = "MOD023";
		_food_mod_plan = "MOD024";
		_food_mod_retail = "MOD025";
		_food_mod_aruba = "MOD026";
		_food_mod_kiosk = "MOD027";
		_food_mod_selforder = "MOD028";
		_food_mod_callerid = "MOD029";
		_food_mod_listino_el = "MOD030";
		_food_mod_stripe = "MOD031";
		_food_mod_prenotazioni_online = "MOD032";
		_food_mod_annunci = "MOD033";
		_food_mod_asa = "MOD034";
		_food_mod_calleridevo = "MOD040";
		_food_mod_api_selforder = "MAPI01";
		_food_mod_fo_so = "MOD042";
		_food_mod_fc_web = "MOD043";
		_gr_mod_carb = "MOD044";
		_food_mod_conti = "MOD045";
		_food_mod_ombr = "MOD046";
		_food_mod_disp = "MOD047";
		_food_mod_epsinge = "MOD048";
		_food_mod_cantieri = "MOD049";
		_food_mod_bilance = "MOD050";
		_food_mod_conn_ingenico = "MOD052";
		_food_mod_segnaposti = "MOD053";
		_food_mod_seac = "MOD055";
		_food_mod_d_hub = "MOD056";
		_food_mod_spese_trasp = "MOD058";
		_food_mod_uscite = "MOD059";
		_food_mod_casse_auto = "MOD060";
		_food_mod_link_stanze = "MOD061";
		_food_mod_variaz_prod = "MOD062";
		_food_mod_funz_pre = "MOD063";
		_food_mod_etichette_prod = "MOD066";
		_food_mod_pager = "MOD068";
		_food_mod_invia_ord_cloud = "MOD069";
		_food_mod_mis_epson = "MRT001";
		_food_mod_mis_micrelec = "MRT002";
		_food_mod_mis_ditron = "MRT003";
		_food_mod_mis_olivetti = "MRT004";
		_food_mod_mis_rch = "MRT005";
		_food_mod_mis_3i = "MRT006";
		_food_mod_mis_edit = "MRT007";
		_food_mod_mis_custom = "MRT008";
		// These two are set after the MRT block. Assignment order has no effect because each field
		// is set independently.
		_food_mod_display_cort = "MOD041";
		_food_mod_conti_separati = "MOD051";
		return "";
	}
	public static void _scaricaanagrafiche(Object webpath) throws Exception {
		// Nothing is returned and the result of resume is discarded, so the caller gets no
		// completion value from this call. It relies on the static processBA being set.
		new ResumableSub_ScaricaAnagrafiche(null, webpath).resume(processBA, null);
	}
	public static void _scaricamovmagazzino(Object webpath) throws Exception {
		// This follows the same pattern as _scaricaanagrafiche. The caller receives nothing back
		// and cannot wait on the result through this method.
		new ResumableSub_ScaricaMovMagazzino(null, webpath).resume(processBA, null);
	}
/**
 * Background sync service. All state is static and tied to processBA, so timers and queues live on
 * across restarts of the service object.
 */
    /**
     * The subs read company, user, PIN and database through this static instance, so it must be
     * assigned before any sub resumes.
     */
    static syncservice mostCurrent;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return syncservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.syncservice");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ZenvoNor.Mate.syncservice", processBA, _service, Common.Density);
		}
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (syncservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
	@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ;
        else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (syncservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (syncservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (syncservice) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }
    public dateutils _dateutils = null;
public main_2 _main = null;
public dbutils _dbutils = null;
 
 /**
  * Sets up every timer's interval. Lv1 is 30 s, Lv2 50 s, Lv3 35 s, Lv4 100 s, TimerLog 10*60*1000
  * = 600000 ms, and TimerChkAuto and TimerMonitor 60000 ms each. Lv1, Lv2, TimerChkAuto and
  * TimerMonitor start disabled; _service_start turns them on.
  */
 public static String  _service_create() throws Exception{
mostCurrent._service.AutomaticForegroundMode = 3;
 //BA.debugLine="TimerSync_Lv1.Initialize(processBA, \"TimerSync_Lv";
_timersync_lv1.Initialize(processBA,"TimerSync_Lv1",(long) (30*1000));
 //BA.debugLine="TimerSync_Lv1.Enabled = False";
_timersync_lv1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="TimerSync_Lv2.Initialize(processBA, \"TimerSync_Lv";
_timersync_lv2.Initialize(processBA,"TimerSync_Lv2",(long) (50*1000));
 //BA.debugLine="TimerSync_Lv2.Enabled = False";
_timersync_lv2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="TimerSync_Lv3.Initialize(processBA, \"TimerSync_Lv";
_timersync_lv3.Initialize(processBA,"TimerSync_Lv3",(long) (35*1000));
 //BA.debugLine="TimerSync_Lv3.Enabled = True";
_timersync_lv3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerSync_Lv4.Initialize(processBA, \"TimerSync_Lv";
_timersync_lv4.Initialize(processBA,"TimerSync_Lv4",(long) (100*1000));
 //BA.debugLine="TimerSync_Lv4.Enabled = True";
_timersync_lv4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerLog.Initialize(processBA, \"TimerLog\", (10 * 6";
_timerlog.Initialize(processBA,"TimerLog",(long) ((10*60)*1000));
 //BA.debugLine="TimerLog.Enabled = True";
_timerlog.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerChkAuto.Initialize(processBA, \"TimerChkAuto\"";
_timerchkauto.Initialize(processBA,"TimerChkAuto",(long) (1*60*1000));
 //BA.debugLine="TimerChkAuto.Enabled = False";
_timerchkauto.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="TimerMonitor.Initialize(processBA, \"TimerMonitor\"";
_timermonitor.Initialize(processBA,"TimerMonitor",(long) (1*60*1000));
 //BA.debugLine="TimerMonitor.Enabled = False";
_timermonitor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="End Sub";
return "";
}
 @Override
	 public IBinder onBind(Intent intent) {
		 // Binding is not supported; the service is only started.
		 return null;
	 }
/**
 * Runs on each start. It re-enables every sync timer, so a timer that stopped itself is restarted
 * here as well.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
 //BA.debugLine="TimerSync_Lv1.Enabled = True";
_timersync_lv1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerSync_Lv2.Enabled = True";
_timersync_lv2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerSync_Lv3.Enabled = True";
_timersync_lv3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerSync_Lv4.Enabled = True";
_timersync_lv4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerChkAuto.Enabled = ChiusuraFiscaleAutomatica";
_timerchkauto.setEnabled(main_2._chiusurafiscaleautomatica);
 //BA.debugLine="TimerMonitor.Enabled = True";
_timermonitor.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Timer1_DisabMom = DateTime.Now";
_timer1_disabmom = DateTime.getNow();
 //BA.debugLine="TimerLog.Enabled = True";
_timerlog.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Each sync entry point wraps a resumable sub and starts it at once. The call returns at the sub's
 * first Wait For, so callers must not expect the work to be done.
 */
public static void  _sicronizza_retail_param(Object _cref) throws Exception{
ResumableSub_Sicronizza_Retail_Param rsub = new ResumableSub_Sicronizza_Retail_Param(null,_cref);
rsub.resume(processBA, null);
}
public static void  _sincronizza_fidelity(boolean _domainok) throws Exception{
ResumableSub_Sincronizza_Fidelity rsub = new ResumableSub_Sincronizza_Fidelity(null,_domainok);
rsub.resume(processBA, null);
}
public static void  _sincronizza_listino(Object _cref, boolean _flag) throws Exception{
ResumableSub_Sincronizza_Listino rsub = new ResumableSub_Sincronizza_Listino(null,_cref,_flag);
rsub.resume(processBA, null);
}
public static void  _sincronizza_ordini(boolean _flag) throws Exception{
ResumableSub_Sincronizza_Ordini rsub = new ResumableSub_Sincronizza_Ordini(null,_flag);
rsub.resume(processBA, null);
}
public static void  _sincronizza_parametri(Object _cref) throws Exception{
ResumableSub_Sincronizza_Parametri rsub = new ResumableSub_Sincronizza_Parametri(null,_cref);
rsub.resume(processBA, null);
}
public static void  _sincronizza_prenotazioni(boolean _flag) throws Exception{
ResumableSub_Sincronizza_Prenotazioni rsub = new ResumableSub_Sincronizza_Prenotazioni(null,_flag);
rsub.resume(processBA, null);
}
public static void  _sincronizza_tabella(String _tablename, Map[] _maps, boolean _flag1, String _text1, String _text2, String _text3,
        boolean _flag2) throws Exception{
ResumableSub_Sincronizza_Tabella rsub = new ResumableSub_Sincronizza_Tabella(null,_tablename,_maps,_flag1,_text1,_text2,_text3,_flag2);
rsub.resume(processBA, null);
}
public static void  _sincronizza_utenti(boolean _flag) throws Exception{
ResumableSub_Sincronizza_Utenti rsub = new ResumableSub_Sincronizza_Utenti(null,_flag);
rsub.resume(processBA, null);
}
public static String  _svuotarichiesteaiuto() throws Exception{
// Marks every help request that is still open (Evasa = '0') as confirmed on the cloud, one call
// per row.
SQL.CursorWrapper _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID FROM Archivio_RichiesteAiuto WHERE Evasa = '0' "));
// With no open rows, the cloud helper is never created.
if (_cursor.getRowCount() != 0) {
ordinicloudutils _ordinicloud = new ordinicloudutils();
_ordinicloud._initialize(processBA, getObject());
int limit = _cursor.getRowCount() - 1;
for (int _i = 0; _i <= limit; _i++) {
_cursor.setPosition(_i);
_ordinicloud._confermarichiestaaiuto(_cursor.GetLong("ID"));
}
}
_cursor.Close();
return "";
}
/**
 * Drains both availability queues. Each item is sent through its own delayed call.
 */
public static String  _timer_aggdispcloud_tick() throws Exception{
// The timer fires once per batch; the code that fills the queues has to re-enable it.
_timer_aggdispcloud.setEnabled(false);
if (_list_aggdispcloud.IsInitialized()) {
int limit = _list_aggdispcloud.getSize() - 1;
for (int _i = 0; _i <= limit; _i++) {
Common.CallSubDelayed2(processBA, getObject(), "InviaDisponibilitaSuCloud", _list_aggdispcloud.Get(_i));
}
// Clearing after dispatch keeps the same item from being sent again on the next tick. The delayed
// calls already hold their own argument.
_list_aggdispcloud.Clear();
}
if (_list_aggdispingrcloud.IsInitialized()) {
int limit = _list_aggdispingrcloud.getSize() - 1;
for (int _i = 0; _i <= limit; _i++) {
Common.CallSubDelayed2(processBA, getObject(), "InviaDisponibilitaIngredienteSuCloud", _list_aggdispingrcloud.Get(_i));
}
_list_aggdispingrcloud.Clear();
}
return "";
}
public static void  _timerchkauto_tick() throws Exception{
ResumableSub_TimerChkAuto_Tick rsub = new ResumableSub_TimerChkAuto_Tick(null);
rsub.resume(processBA, null);
}
public static String  _timerlog_tick() throws Exception{
// Nothing to send until a user has logged in
if (main_2._accesso_id == 0L) {
return "";
}
// Paused during the import so a slow run cannot overlap with the next tick.
_timerlog.setEnabled(false);
if (main_2._ssql.IsInitialized()) {
// Any failure is only logged. Execution still reaches the re-enable below, so logging keeps
// running after an error.
try {
_importarichiestainviolog(getObject());
} catch (Exception e) {
processBA.setLastException(e);
Common.LogImpl("428704779", BA.ObjectToString(Common.LastException(processBA)), 0);
}
}
_timerlog.setEnabled(true);
return "";
}
public static String  _timermonitor_tick() throws Exception{
// Re-enables the first sync timer if it has stayed disabled for too long
if (!_timersync_lv1.getEnabled()) {
dateutils._period _period = dateutils._periodbetween(processBA, _timer1_disabmom, DateTime.getNow());
// Restarts Lv1 once it has been off for more than 5 minutes. For example, 6 min restarts it,
// exactly 5 min does not, and 1 h 0 min does. The check measures from _timer1_disabmom.
if (_period.Minutes > 5 || _period.Hours > 0) {
_timersync_lv1.setEnabled(true);
dbutils._scrivilog(processBA, main_2._targetdir, "Riavviato timer 1 per inattivit\u00e0");
Common.LogImpl("431653896", "Riavviato timer 1 per inattivit\u00e0", Colors.Red);
}
}
return "";
}
public static void  _timersync_lv1_tick() throws Exception{
ResumableSub_TimerSync_Lv1_Tick rsub = new ResumableSub_TimerSync_Lv1_Tick(null);
rsub.resume(processBA, null);
}
public static void  _timersync_lv2_tick() throws Exception{
ResumableSub_TimerSync_Lv2_Tick rsub = new ResumableSub_TimerSync_Lv2_Tick(null);
rsub.resume(processBA, null);
}
public static void  _timersync_lv3_tick() throws Exception{
ResumableSub_TimerSync_Lv3_Tick rsub = new ResumableSub_TimerSync_Lv3_Tick(null);
rsub.resume(processBA, null);
}
public static void  _timersync_lv4_tick() throws Exception{
ResumableSub_TimerSync_Lv4_Tick rsub = new ResumableSub_TimerSync_Lv4_Tick(null);
rsub.resume(processBA, null);
}
// Event targets awaited with Wait For by the resumable subs
public static void  _accettazioneordiniautomatica_completed() throws Exception{}
public static void  _checkexpirationdate_completed(boolean _success) throws Exception{}
public static void  _complete(boolean _success) throws Exception{}
public static void  _confermamovmagazzino_completed(boolean _success) throws Exception{}
public static void  _eliminacalcellatidacloud_completed() throws Exception{}
public static void  _eliminavendita_completed(boolean _success) throws Exception{}
public static void  _esegui_chiusurafiscale_completed(boolean _success, String _message) throws Exception{}
public static void  _importa_listino_completed(boolean _success) throws Exception{}
public static void  _inviaanagrafica_completed(boolean _success) throws Exception{}
public static void  _inviaemailfattureamm_completed() throws Exception{}
public static void  _invialogeventi_completed() throws Exception{}
public static void  _inviamagazzinomov_completed(boolean _success) throws Exception{}
public static void  _inviaordineaweb_completed(boolean _success) throws Exception{}
public static void  _inviaprenotazione_completed(boolean _success) throws Exception{}
public static void  _inviatabellasingola_completed() throws Exception{}
public static void  _inviavendita_completed(boolean _success) throws Exception{}
public static void  _inviofilelog_completed(boolean _success) throws Exception{}
public static void  _jobdone(httpjob _job) throws Exception{}
public static void  _scaricaanagrafiche_completed(boolean _success) throws Exception{}
public static void  _scaricamovmagazzino_completed() throws Exception{}
public static void  _scaricaordinedaweb_completed(boolean _success) throws Exception{}
public static String  _service_destroy() throws Exception{
return "";
}
public static void  _sincronizza_fidelity_completed() throws Exception{}
public static void  _sincronizza_utenti_completed() throws Exception{}
public static void  _sincronizzalistino_completed() throws Exception{}
public static void  _sincronizzaordini_completed() throws Exception{}
public static void  _sincronizzaprenotazioni_completed() throws Exception{}
public static void  _sincronizzatabella_completed() throws Exception{}
public static void  _smtpclient_messagesent(boolean _success) throws Exception{}
/**
 * Resumable body of the sync timer tick. The state field records where to continue, so a WaitFor
 * can suspend the tick and resume() later picks it up at the saved state. catchState names the
 * state that handles an exception, and 0 means none.
 */
/**
 * State of the Lv4 tick coroutine. Locals are kept as fields so their values survive each Wait For
 * suspension. The limitN/stepN pairs hold loop bounds across resumes.
 */
public static class ResumableSub_TimerSync_Lv4_Tick extends BA.ResumableSub {
int limit104;
int limit110;
int limit125;
int limit27;
int limit53;
int limit9;
int step104;
int step110;
int step125;
int step27;
int step53;
int step9;
SQL.CursorWrapper _ecursor = null;
int _i = 0;
Map _mapstn = null;
List _lsttav = null;
SQL.CursorWrapper _tcursor = null;
int _t = 0;
Map _maptav = null;
List _lstcnt = null;
Map _mapcnt = null;
String _payload = "";
JSONParser.JSONGenerator _jsongen = null;
httpjob _job = null;
String _response = "";
JSONParser _jsonpar = null;
Map _mapids = null;
List _lstidstav = null;
List _lstidscnt = null;
long _res_idlocale = 0L;
long _res_idcloud = 0L;
int _r = 0;
Map _mapidstav = null;
Map _mapidscnt = null;
httpjob _del = null;
syncservice parent;
/**
 * The wrappers pass null here, so parent is not available to the sub.
 */
public ResumableSub_TimerSync_Lv4_Tick(syncservice parent) {
this.parent = parent;
}
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
if (true) break;

case 1:
state = 6;
// These early returns come before the timer is touched, so it keeps running and the next tick
// checks again.
if (mostCurrent._main._accesso_id==0L) { 
state = 3;
}if (true) break;

case 3:
state = 6;
if (true) return;
if (true) break;

case 6:
state = 7;
 if (true) break;

case 7:
state = 12;
// Only a device whose mod_tablet is "I" sends rooms.
if (mostCurrent._main._mod_tablet.equals("I") == false) { 
state = 9;
}if (true) break;

case 9:
state = 12;
if (true) return;
if (true) break;

case 12:
state = 13;
// The timer is stopped while the sync runs so that a new tick cannot start during the HTTP waits.
// State 70 re-enables it with a 150000 ms (2.5 minute) interval, on the normal path and after the
// outer handler alike.
_timersync_lv4.setEnabled(false);
_timersync_lv4.setInterval((long) (150000));
if (true) break;

case 13:
state = 70;
// If the database is not open or servizio2 is off, the tick goes straight to state 70 and only
// re-enables the timer.
if (mostCurrent._main._ssql.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && mostCurrent._main._servizio2==anywheresoftware.b4a.keywords.Common.True) { 
state = 15;
}if (true) break;

case 15:
state = 16;
if (true) break;

case 16:
// errors in the whole sync are handled by state 68
state = 69;
this.catchState = 68;
state = 18;
if (true) break;

case 18:
state = 19;
this.catchState = 68;
_ecursor = new SQL.CursorWrapper();
// These are rooms of type 'S' that have a pending change in Sinc_Stanze other than a delete.
_ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT Tab_Stanze.* FROM Tab_Stanze INNER JOIN Sinc_Stanze ON Tab_Stanze.ID_Stanza = Sinc_Stanze.IDStanza WHERE Tab_Stanze.Tipo_Stanza = 'S' AND Sinc_Stanze.Operazione <> 'D' "));
if (true) break;

case 19:
state = 58;
this.step9 = 1;
// The loop runs from 0 to rowCount-1. An empty cursor gives a limit of -1, so the body never runs,
// and the same holds for every loop below.
limit9 = (int) (_ecursor.getRowCount()-1);
_i = (int) (0) ;
state = 71;
 if (true) break;

case 21:
state = 22;
_ecursor.setPosition(_i);
_mapstn = new Map();
_mapstn.Initialize();
_mapstn.Put((Object)("ID_Stanza"),(Object)(_ecursor.GetLong("ID_Stanza")));
_mapstn.Put((Object)("ID_Azienda"),(Object)(_ecursor.GetLong("ID_Azienda")));
_mapstn.Put((Object)("Desc_Stanza"),(Object)(_ecursor.GetString("Desc_Stanza")));
_mapstn.Put((Object)("Immagine_Stanza"),(Object)(_ecursor.GetString("Immagine_Stanza")));
_mapstn.Put((Object)("Ordina_Stanza"),(Object)(_ecursor.GetInt("Ordina_Stanza")));
_mapstn.Put((Object)("ID_Stanza_Locale"),(Object)(_ecursor.GetLong("ID_Stanza_Locale")));
_mapstn.Put((Object)("Tipo_Stanza"),(Object)(_ecursor.GetString("Tipo_Stanza")));
_mapstn.Put((Object)("Indirizzo_URL"),(Object)(_ecursor.GetString("Indirizzo_URL")));
_mapstn.Put((Object)("IDPuntoVendita"),(Object)(_ecursor.GetLong("IDPuntoVendita")));
_mapstn.Put((Object)("IDDispSeriale"),(Object)(_ecursor.GetLong("IDDispSeriale")));
_lsttav = new List();
_lsttav.Initialize();
_tcursor = new SQL.CursorWrapper();
_tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Tab_Tavoli WHERE ID_Stanza = "+BA.NumberToString(_ecursor.GetLong("ID_Stanza"))));
if (true) break;

case 22:
state = 25;
this.step27 = 1;
limit27 = (int) (_tcursor.getRowCount()-1);
_t = (int) (0) ;
state = 73;
 if (true) break;

case 24:
state = 74;
_tcursor.setPosition(_t);
_maptav = new Map();
_maptav.Initialize();
_maptav.Put((Object)("ID_Tavolo"),(Object)(_tcursor.GetLong("ID_Tavolo")));
_maptav.Put((Object)("ID_Stanza"),(Object)(_tcursor.GetLong("ID_Stanza")));
_maptav.Put((Object)("Numero_Tavolo"),(Object)(_tcursor.GetString("Numero_Tavolo")));
_maptav.Put((Object)("ID_Azienda"),(Object)(_tcursor.GetLong("ID_Azienda")));
_maptav.Put((Object)("Tipo_Tavolo"),(Object)(_tcursor.GetString("Tipo_Tavolo")));
_maptav.Put((Object)("Pos_Tavolo_X"),(Object)(_tcursor.GetDouble("Pos_Tavolo_X")));
_maptav.Put((Object)("Pos_Tavolo_Y"),(Object)(_tcursor.GetDouble("Pos_Tavolo_Y")));
_maptav.Put((Object)("Dim_Tavolo_X"),(Object)(_tcursor.GetDouble("Dim_Tavolo_X")));
_maptav.Put((Object)("Dim_Tavolo_Y"),(Object)(_tcursor.GetDouble("Dim_Tavolo_Y")));
_maptav.Put((Object)("PostiSedere"),(Object)(_tcursor.GetInt("PostiSedere")));
_maptav.Put((Object)("ID_Tavolo_Locale"),(Object)(_tcursor.GetLong("ID_Tavolo_Locale")));
_maptav.Put((Object)("InParcheggio"),(Object)(_tcursor.GetInt("InParcheggio")));
_maptav.Put((Object)("PresenteSuWeb"),(Object)(_tcursor.GetInt("PresenteSuWeb")));
_maptav.Put((Object)("Prenotabile"),(Object)(_tcursor.GetInt("Prenotabile")));
_lsttav.Add((Object)(_maptav.getObject()));
 if (true) break;

case 25:
state = 26;
_tcursor.Close();
// The tables and then the accounts are nested in the room map, so one POST carries the whole room.
_mapstn.Put((Object)("Tavoli_Associati"),(Object)(_lsttav.getObject()));
_lstcnt = new List();
_lstcnt.Initialize();
_tcursor = new SQL.CursorWrapper();
_tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Tab_Conti WHERE IDStanza = "+BA.NumberToString(_ecursor.GetLong("ID_Stanza"))));
if (true) break;

case 26:
state = 29;
this.step53 = 1;
limit53 = (int) (_tcursor.getRowCount()-1);
_t = (int) (0) ;
state = 75;
 if (true) break;

case 28:
state = 76;
_tcursor.setPosition(_t);
_mapcnt = new Map();
_mapcnt.Initialize();
_mapcnt.Put((Object)("ID"),(Object)(_tcursor.GetLong("ID")));
_mapcnt.Put((Object)("IDAzienda"),(Object)(_tcursor.GetLong("IDAzienda")));
_mapcnt.Put((Object)("IDStanza"),(Object)(_tcursor.GetLong("IDStanza")));
_mapcnt.Put((Object)("NomeConto"),(Object)(_tcursor.GetString("NomeConto")));
_mapcnt.Put((Object)("ColoreObj"),(Object)(_tcursor.GetString("ColoreObj")));
_mapcnt.Put((Object)("IDCliente"),(Object)(_tcursor.GetLong("IDCliente")));
_mapcnt.Put((Object)("PosObj_X"),(Object)(_tcursor.GetDouble("PosObj_X")));
_mapcnt.Put((Object)("PosObj_Y"),(Object)(_tcursor.GetDouble("PosObj_Y")));
_mapcnt.Put((Object)("DimObj_X"),(Object)(_tcursor.GetDouble("DimObj_X")));
_mapcnt.Put((Object)("DimObj_Y"),(Object)(_tcursor.GetDouble("DimObj_Y")));
_mapcnt.Put((Object)("DeviceCliente"),(Object)(_tcursor.GetString("DeviceCliente")));
_mapcnt.Put((Object)("IDCamera"),(Object)(_tcursor.GetLong("IDCamera")));
_mapcnt.Put((Object)("ID_Tavolo_Collegato"),(Object)(_tcursor.GetLong("ID_Tavolo_Collegato")));
_lstcnt.Add((Object)(_mapcnt.getObject()));
 if (true) break;

case 29:
// send the room with its tables and accounts to the server
state = 30;
_tcursor.Close();
_mapstn.Put((Object)("Conti_Associati"),(Object)(_lstcnt.getObject()));
_payload = "";
_jsongen = new JSONParser.JSONGenerator();
_jsongen.Initialize(_mapstn);
_payload = _jsongen.ToPrettyString((int) (1));
anywheresoftware.b4a.keywords.Common.LogImpl("428639347",_payload,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_job = new httpjob();
_job._initialize(processBA,"",syncservice.getObject());
_job._poststring(_webpath+"/Stanze/",_payload);
_job._getrequest().SetContentType("application/json");
_job._getrequest().setTimeout(30000);
_job._getrequest().SetHeader("Company",mostCurrent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
// The tick suspends here. It resumes at state 77 with the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 77;
return;
case 77:
this.state = 30;
_job = (httpjob) result[0];
if (true) break;

case 30:
state = 57;
if (_job._success) { 
state = 32;
}else {
state = 56;
}if (true) break;

case 32:
state = 33;
// The pending row is removed as soon as the POST succeeds and before the answer is parsed. A
// failure while reading the answer therefore does not cause the room to be sent again.
parent_delete:
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Stanze WHERE IDStanza = "+BA.NumberToString(_ecursor.GetLong("ID_Stanza"))+" AND IDAzienda = "+mostCurrent._main._company_id+" ");
if (true) break;

case 33:
// errors while reading the server's answer are handled by state 53
state = 54;
this.catchState = 53;
state = 35;
if (true) break;

case 35:
state = 36;
this.catchState = 53;
_response = _job._getstring();
_jsonpar = new JSONParser();
_mapids = new Map();
_lstidstav = new List();
_lstidscnt = new List();
_jsonpar.Initialize(_response);
_mapids = _jsonpar.NextObject();
// The answer's keys begin with a lowercase "iD_", and Map lookups are case-sensitive.
_res_idlocale = BA.ObjectToLongNumber(_mapids.Get((Object)("iD_Stanza_Locale")));
_res_idcloud = BA.ObjectToLongNumber(_mapids.Get((Object)("iD_Stanza_Cloud")));
if (true) break;

case 36:
state = 39;
// The cloud id is stored in ID_Stanza_Locale only when the server echoes back this room's own
// ID_Stanza.
if (_ecursor.GetLong("ID_Stanza")==_res_idlocale) { 
state = 38;
}if (true) break;

case 38:
state = 39;
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Stanze SET ID_Stanza_Locale = "+BA.NumberToString(_res_idcloud)+" WHERE ID_Stanza = "+BA.NumberToString(_res_idlocale));
 if (true) break;

case 39:
state = 40;
// Each entry pairs iD_Tavolo_Locale, the local ID_Tavolo, with iD_Tavolo_Cloud. The cloud id is
// written into ID_Tavolo_Locale.
_lstidstav = (List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mapids.Get((Object)("lista_Tavoli"))));
if (true) break;

case 40:
state = 43;
this.step104 = 1;
this.limit104 = (int) (_lstidstav.getSize()-1);
_r = (int) (0) ;
state = 78;
if (true) break;

case 42:
state = 79;
_mapidstav = new Map();
_mapidstav = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstidstav.Get(_r)));
mostCurrent._main._ssql.ExecNonQuery2("UPDATE Tab_Tavoli SET ID_Tavolo_Locale = ? WHERE ID_Tavolo = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapidstav.Get((Object)("iD_Tavolo_Cloud")),_mapidstav.Get((Object)("iD_Tavolo_Locale"))}));
 if (true) break;

case 43:
state = 44;
_lstidscnt = (List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mapids.Get((Object)("lista_Conti"))));
if (true) break;

case 44:
state = 51;
// lista_Conti may be missing from the answer, and in that case no account is updated.
if (_lstidscnt.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
state = 46;
}if (true) break;

case 46:
state = 47;
if (true) break;

case 47:
state = 50;
this.step110 = 1;
this.limit110 = (int) (_lstidscnt.getSize()-1);
_r = (int) (0) ;
state = 80;
if (true) break;

case 49:
state = 81;
_mapidscnt = new Map();
_mapidscnt = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstidscnt.Get(_r)));
mostCurrent._main._ssql.ExecNonQuery2("UPDATE Tab_Conti SET IDConto_Locale = ? WHERE ID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapidscnt.Get((Object)("iD_Conto_Cloud")),_mapidscnt.Get((Object)("iD_Conto_Locale"))}));
 if (true) break;

case 50:
state = 51;
 if (true) break;

case 51:
state = 54;
 if (true) break;

// Errors while reading the answer are logged in red, and the outer handler becomes active again.
// The job is still released at state 57.
case 53:
state = 54;
this.catchState = 68;
anywheresoftware.b4a.keywords.Common.LogImpl("428639396",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 54:
state = 57;
this.catchState = 68;
 if (true) break;

case 56:
state = 57;
// On failure the Sinc_Stanze row stays in place, so the room is sent again on a later tick.
anywheresoftware.b4a.keywords.Common.LogImpl("428639399",_job._errormessage+mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 57:
state = 72;
_job._release();
 if (true) break;

case 58:
// rooms marked for deletion are removed on the server
state = 59;
_ecursor.Close();
// The second pass works on rooms whose pending operation is 'D'.
_ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Sinc_Stanze WHERE Operazione = 'D' "));
if (true) break;

case 59:
state = 66;
this.step125 = 1;
this.limit125 = (int) (_ecursor.getRowCount()-1);
_i = (int) (0) ;
state = 82;
if (true) break;

case 61:
state = 62;
_ecursor.setPosition(_i);
_del = new httpjob();
_del._initialize(processBA,"Del",syncservice.getObject());
_del._download(_webpath+"/Stanze/");
// The request prepared by _download is replaced by a DELETE. The company id goes in the path and
// the device and room go in the query, for example
// <webpath>/Stanze/<company>?idDisp=7&idStanza=12.
_del._getrequest().InitializeDelete(_webpath+"/Stanze/"+mostCurrent._main._company_id+"?idDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id)+"&idStanza="+BA.NumberToString(_ecursor.GetLong("IDStanza")));
_del._getrequest().setTimeout(30000);
// Unlike the POST, this request sends no Company or SerialID header, because the company already
// travels in the path.
_del._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_del._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _del);
this.state = 84;
return;
case 84:
this.state = 62;
_del = (httpjob) result[0];
if (true) break;

case 62:
state = 65;
// Only a successful DELETE clears the pending row. Otherwise the row is retried on the next tick.
if (_del._success) { 
state = 64;
}if (true) break;

case 64:
state = 65;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Stanze WHERE IDStanza = "+BA.NumberToString(_ecursor.GetLong("IDStanza"))+" AND IDAzienda = "+mostCurrent._main._company_id+" ");
 if (true) break;

case 65:
state = 83;
 if (true) break;

case 66:
state = 69;
_ecursor.Close();
 if (true) break;

case 68:
state = 69;
this.catchState = 0;
// Any unhandled error in the sync is logged here. The tick then reaches state 70, so the timer
// still restarts.
anywheresoftware.b4a.keywords.Common.LogImpl("428639447",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 if (true) break;

case 69:
state = 70;
this.catchState = 0;
 if (true) break;

case 70:
state = -1;
_timersync_lv4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 71:
state = 58;
if (step9 > 0 && _i <= limit9 || step9 < 0 && _i >= limit9) {
state = 21;
}
if (true) break;

case 72:
state = 71;
_i = ((int)(0 + _i + step9));
 if (true) break;

case 73:
state = 25;
if (step27 > 0 && _t <= limit27 || step27 < 0 && _t >= limit27) {
state = 24;
}
if (true) break;

case 74:
state = 73;
_t = ((int)(0 + _t + step27));
 if (true) break;

case 75:
state = 29;
if (step53 > 0 && _t <= limit53 || step53 < 0 && _t >= limit53) {
state = 28;
}
if (true) break;

case 76:
state = 75;
_t = ((int)(0 + _t + step53));
 if (true) break;

case 78:
state = 43;
if (step104 > 0 && _r <= limit104 || step104 < 0 && _r >= limit104) {
state = 42;
}
if (true) break;

case 79:
state = 78;
_r = ((int)(0 + _r + step104));
 if (true) break;

case 80:
state = 50;
if (step110 > 0 && _r <= limit110 || step110 < 0 && _r >= limit110) {
state = 49;
}
if (true) break;

case 81:
state = 80;
_r = ((int)(0 + _r + step110));
 if (true) break;

case 82:
state = 66;
if (step125 > 0 && _i <= limit125 || step125 < 0 && _i >= limit125) {
state = 61;
}
if (true) break;

case 83:
state = 82;
_i = ((int)(0 + _i + step125));
 if (true) break;
            }
        }
        catch (Exception e) {
            // With no handler set, the exception leaves resume(). Otherwise control jumps to the
            // handler state, which reads the exception back through LastException.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
public httputils2service _httputils2service = null;
public com.ZenvoNor.Mate.apiutils _apiutils = null;
// Timer tick: asks the server which tables changed, then synchronizes them in dependency order
// and finally updates the delivery-driver data of paid home-delivery orders.
public static class ResumableSub_TimerSync_Lv2_Tick extends BA.ResumableSub {
public ResumableSub_TimerSync_Lv2_Tick(com.ZenvoNor.Mate.syncservice parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.syncservice parent;
int limit258;
int limit45;
int step258;
int step45;
boolean _updtordini = false;
boolean _updtlistino = false;
boolean _updtutenti = false;
boolean _updtfidelity = false;
boolean _updtprenotazioni = false;
boolean _updtmovmagazzino = false;
anywheresoftware.b4a.objects.collections.List _updttabelle = null;
com.ZenvoNor.Mate.httpjob _get = null;
com.ZenvoNor.Mate.licenceform _lm = null;
boolean _getsuccess = false;
String _json = "";
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _jmap = null;
anywheresoftware.b4a.objects.collections.List _tmpupstt = null;
int _t = 0;
String _strtab = "";
boolean _dasincronizzare = false;
anywheresoftware.b4a.objects.collections.Map[] _map_usc = null;
anywheresoftware.b4a.objects.collections.Map[] _map_iva = null;
anywheresoftware.b4a.objects.collections.Map[] _map_rep = null;
anywheresoftware.b4a.objects.collections.Map[] _map_sup = null;
anywheresoftware.b4a.objects.collections.Map[] _map_var = null;
anywheresoftware.b4a.objects.collections.Map[] _map_prep = null;
anywheresoftware.b4a.objects.collections.Map[] _map_stp = null;
anywheresoftware.b4a.objects.collections.Map[] _map_unm = null;
anywheresoftware.b4a.objects.collections.Map[] _map_dep = null;
anywheresoftware.b4a.objects.collections.Map[] _map_sov = null;
anywheresoftware.b4a.objects.collections.Map[] _map_cat = null;
anywheresoftware.b4a.objects.collections.Map[] _map_soc = null;
anywheresoftware.b4a.objects.collections.Map[] _map_catin = null;
anywheresoftware.b4a.objects.collections.Map[] _map_ing = null;
anywheresoftware.b4a.objects.collections.Map _mapchiavi = null;
anywheresoftware.b4a.objects.collections.Map _mapjoind = null;
anywheresoftware.b4a.objects.collections.Map[] _map_tpp = null;
anywheresoftware.b4a.objects.collections.Map[] _map_per = null;
anywheresoftware.b4a.objects.collections.Map[] _map_naz = null;
anywheresoftware.b4a.objects.collections.Map[] _map_all = null;
anywheresoftware.b4a.objects.collections.Map[] _map_fid = null;
anywheresoftware.b4a.objects.collections.Map[] _map_pag = null;
anywheresoftware.b4a.objects.collections.Map[] _map_tz = null;
anywheresoftware.b4a.objects.collections.Map[] _map_sed = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
int _o = 0;
long _aggidord = 0L;
long _aggidordweb = 0L;
com.ZenvoNor.Mate.httpjob _getordfa = null;
boolean _succ = false;
String _jsonord = "";
anywheresoftware.b4a.objects.collections.Map _mapord = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
long _stato = 0L;
long _idfat = 0L;
anywheresoftware.b4a.objects.collections.List _listtesta = null;
anywheresoftware.b4a.objects.collections.Map _maptesta = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each call runs states until a Common.WaitFor, which records the next state and returns; the
    // framework calls resume again with the awaited event's arguments in result, and the loop
    // carries on from that state.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The "if (true) break" pattern leaves the switch so the while loop dispatches the state just
// assigned.
if (true) break;

case 1:
this.state = 6;
// With no logged-in user the tick ends before the timer is touched, so it keeps firing at whatever
// interval it already has.
if (mostCurrent._main._accesso_id==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// The timer is stopped for the whole run so a slow sync cannot overlap the next tick; the 50000 ms
// interval applies once it is re-enabled at the end. The failed-request branch replaces it with
// 600000 ms.
_timersync_lv2.setInterval((long) (50000));
_timersync_lv2.setEnabled(false);
if (true) break;

case 7:
this.state = 127;
// Without an open local database every sync step is skipped and control goes straight to
// re-enabling the timer.
if (mostCurrent._main._ssql.IsInitialized()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//try
this.state = 126;
// From here to state 126 any exception lands in state 125, which logs it and still reaches the
// timer re-enable, so one failure never stops future ticks.
this.catchState = 125;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 125;
_updtordini = false;
_updtlistino = false;
_updtutenti = false;
_updtfidelity = false;
_updtprenotazioni = false;
_updtmovmagazzino = false;
_updttabelle = new anywheresoftware.b4a.objects.collections.List();
_updttabelle.Initialize();
if (true) break;

case 13:
this.state = 26;
// When servizio1 is off the server is never asked what changed. All update flags stay false and
// the table list stays empty, so only steps that run without a flag can still do work.
if (mostCurrent._main._servizio1) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// Cancelled records are removed first, and the server request starts only after that step signals
// completion.
_eliminacalcellatidacloud();
Common.WaitFor("eliminacalcellatidacloud_completed", processBA, this, null);
this.state = 128;
return;
case 128:
this.state = 16;
_get = new com.ZenvoNor.Mate.httpjob();
_get._initialize(processBA,"",getObject());
_get._download(_webpath+"/Tabelle/DaAggiornare/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
_get._getrequest().setTimeout((int) (30000));
_get._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_get._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
_get._getrequest().SetHeader("Company",mostCurrent._main._company_id);
_lm = new com.ZenvoNor.Mate.licenceform();
// The licence form is built with a null layout just to read the device serial and the stored
// licence for the request headers.
_lm._initialize(processBA,getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),"LicenseForm");
_get._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
// Spaces are stripped from the stored licence code before it is sent.
_get._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
Common.WaitFor("jobdone", processBA, this, _get);
this.state = 129;
return;
case 129:
this.state = 16;
// result[0] is the job that raised jobdone.
_get = (com.ZenvoNor.Mate.httpjob) result[0];
_getsuccess = _get._success;
 if (true) break;

case 16:
this.state = 25;
if (_getsuccess) { 
this.state = 18;
}else {
this.state = 24;
}if (true) break;

case 18:
this.state = 19;
_json = _get._getstring();
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_json);
_jmap = new anywheresoftware.b4a.objects.collections.Map();
_jmap = _jparser.NextObject();
_tmpupstt = new anywheresoftware.b4a.objects.collections.List();
_updtordini = BA.ObjectToBoolean(_jmap.Get((Object)("Ordini")));
_updtlistino = BA.ObjectToBoolean(_jmap.Get((Object)("Listino")));
_updtutenti = BA.ObjectToBoolean(_jmap.Get((Object)("Utenti")));
_updtfidelity = BA.ObjectToBoolean(_jmap.Get((Object)("Fidelity")));
_updtprenotazioni = BA.ObjectToBoolean(_jmap.Get((Object)("Prenotazioni")));
_updtmovmagazzino = BA.ObjectToBoolean(_jmap.Get((Object)("MovMagazzino")));
// The server returns a list of changed table names under "Tabelle".
_tmpupstt = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jmap.Get((Object)("Tabelle"))));
if (true) break;

case 19:
//for
this.state = 22;
this.step45 = 1;
// An empty list gives a limit of -1, so the loop body never runs.
this.limit45 = (int) (_tmpupstt.getSize()-1);
_t = (int) (0) ;
this.state = 130;
if (true) break;

case 130:
this.state = 22;
// The generic test covers either step sign; here step45 is always 1.
if ((step45 > 0 && _t <= limit45) || (step45 < 0 && _t >= limit45)) this.state = 21;
if (true) break;

case 131:
this.state = 130;
_t = ((int)(0 + _t + step45)) ;
if (true) break;

case 21:
this.state = 131;
_strtab = "";
_strtab = BA.ObjectToString(_tmpupstt.Get(_t));
// Names are stored lower-cased because every later lookup lower-cases the table name too, so
// matches ignore the server's casing.
_updttabelle.Add((Object)(_strtab.toLowerCase()));
 if (true) break;

case 22:
this.state = 25;
_get._release();
 if (true) break;

case 24:
this.state = 25;
// If the change query fails, nothing is synchronized: the job is released, the timer is re-armed
// at 600000 ms (10 minutes) and the run ends here.
_get._release();
_timersync_lv2.setInterval((long) (600000));
_timersync_lv2.setEnabled(true);
return;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = 27;
_dasincronizzare = false;
 if (true) break;

case 27:
this.state = 30;
// Orders are synchronized only when the server flagged them.
if (_updtordini) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_sincronizza_ordini(_updtordini);
Common.WaitFor("sincronizzaordini_completed", processBA, this, null);
this.state = 132;
return;
case 132:
this.state = 30;
 if (true) break;

case 30:
this.state = 33;
if (mostCurrent._main._servizio2) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
// Reservations run whenever servizio2 is on. The flag is passed on rather than used as a gate.
_sincronizza_prenotazioni(_updtprenotazioni);
Common.WaitFor("sincronizzaprenotazioni_completed", processBA, this, null);
this.state = 133;
return;
case 133:
this.state = 33;
 if (true) break;

case 33:
this.state = 36;
// Warehouse movements are downloaded only in tablet mode "I" and only when flagged.
if (mostCurrent._main._mod_tablet.equals("I") && _updtmovmagazzino) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_scaricamovmagazzino(getObject());
Common.WaitFor("scaricamovmagazzino_completed", processBA, this, null);
this.state = 134;
return;
case 134:
this.state = 36;
 if (true) break;

case 36:
this.state = 93;
if (mostCurrent._main._servizio1) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
// Each table follows the same steps: collect its linked tables, mark it for download only if the
// server listed it, then wait for completion before the next one. Later tables are gated on
// apiutils reporting their referenced tables as synchronized, so this order must be kept.
_map_usc = _ottienitabellecollegate("Tab_UscitePortate");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_UscitePortate".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_UscitePortate",_map_usc,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 135;
return;
case 135:
this.state = 39;
_map_iva = _ottienitabellecollegate("Tab_IVA");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_IVA".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_IVA",_map_iva,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 136;
return;
case 136:
this.state = 39;
 if (true) break;

case 39:
this.state = 42;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Iva")) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
_map_rep = _ottienitabellecollegate("Tab_RepartiReg");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_RepartiReg".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_RepartiReg",_map_rep,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 137;
return;
case 137:
this.state = 42;
 if (true) break;

case 42:
this.state = 45;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_RepartiReg")) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
_map_sup = _ottienitabellecollegate("Tab_SupplementiOrdine");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_SupplementiOrdine".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_SupplementiOrdine",_map_sup,true,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 138;
return;
case 138:
this.state = 45;
 if (true) break;

case 45:
this.state = 46;
// _map_var is reused for several tables; each use overwrites it right before the call.
_map_var = _ottienitabellecollegate("Tab_TipiSocieta");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_TipiSocieta".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_TipiSocieta",_map_var,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 139;
return;
case 139:
this.state = 46;
_map_prep = _ottienitabellecollegate("Tab_PuntiPreparazione");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_PuntiPreparazione".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_PuntiPreparazione",_map_prep,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 140;
return;
case 140:
this.state = 46;
_map_stp = _ottienitabellecollegate("Tab_Stampanti");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_Stampanti".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_Stampanti",_map_stp,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 141;
return;
case 141:
this.state = 46;
_map_unm = _ottienitabellecollegate("Tab_UnitaMisura");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_UnitaMisura".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_UnitaMisura",_map_unm,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 142;
return;
case 142:
this.state = 46;
 if (true) break;

case 46:
this.state = 49;
// Deposits are synchronized only once new master records have been sent.
if (mostCurrent._apiutils._anagrafichenuoveinviate(processBA)) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
_map_dep = _ottienitabellecollegate("Tab_Depositi");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_Depositi".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_Depositi",_map_dep,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 143;
return;
case 143:
this.state = 49;
 if (true) break;

case 49:
this.state = 50;
_map_var = _ottienitabellecollegate("Tab_TipiVariazioni");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_TipiVariazioni".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
// For Tab_TipiVariazioni, Gestione_Variazioni and ID_TipoVariazione are passed as extra arguments.
_sincronizza_tabella("Tab_TipiVariazioni",_map_var,false,"Gestione_Variazioni","ID_TipoVariazione","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 144;
return;
case 144:
this.state = 50;
 if (true) break;

case 50:
this.state = 53;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_TipiVariazioni")) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
_map_sov = _ottienitabellecollegate("Tab_SoglieVariazioni");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_SoglieVariazioni".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_SoglieVariazioni",_map_sov,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 145;
return;
case 145:
this.state = 53;
 if (true) break;

case 53:
this.state = 56;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_TipiVariazioni")) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_map_cat = _ottienitabellecollegate("Tab_Categorie");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_Categorie".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_Categorie",_map_cat,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 146;
return;
case 146:
this.state = 56;
 if (true) break;

case 56:
this.state = 59;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_TipiVariazioni") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Categorie")) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
_map_soc = _ottienitabellecollegate("Tab_SottoCategorie");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_SottoCategorie".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_SottoCategorie",_map_soc,false,"","","FK",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 147;
return;
case 147:
this.state = 59;
 if (true) break;

case 59:
this.state = 60;
_map_catin = _ottienitabellecollegate("Tab_CategorieIngredienti");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_CategorieIngredienti".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_CategorieIngredienti",_map_catin,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 148;
return;
case 148:
this.state = 60;
 if (true) break;

case 60:
this.state = 63;
// Ingredients depend on all eight tables listed here being synchronized.
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_TipiVariazioni") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Categorie") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_SottoCategorie") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Depositi") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Stampanti") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_IVA") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_UnitaMisura") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_CategorieIngredienti")) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 63;
_map_ing = _ottienitabellecollegate("Tab_Ingredienti");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_Ingredienti".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_Ingredienti",_map_ing,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 149;
return;
case 149:
this.state = 63;
 if (true) break;

case 63:
this.state = 66;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Ingredienti") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Categorie") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_SottoCategorie")) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 66;
// Gestione_Variazioni rows are sent using the composite key ID_TipoVariazione + ID_Ingrediente.
// They are joined to Tab_TipiVariazioni on its ID through the FK ID_TipoVariazione, with IDAzienda
// as the company column.
_mapchiavi = new anywheresoftware.b4a.objects.collections.Map();
_mapjoind = new anywheresoftware.b4a.objects.collections.Map();
_mapchiavi.Initialize();
_mapjoind.Initialize();
_mapchiavi.Put((Object)("ID_TipoVariazione"),(Object)(""));
_mapchiavi.Put((Object)("ID_Ingrediente"),(Object)(""));
_mapjoind.Put((Object)("NomeCampoCompany"),(Object)("IDAzienda"));
_mapjoind.Put((Object)("NomeCampoFK"),(Object)("ID_TipoVariazione"));
_mapjoind.Put((Object)("NomeTabJoin"),(Object)("Tab_TipiVariazioni"));
_mapjoind.Put((Object)("NomeCampoJoin"),(Object)("ID"));
_inviatabellasingola("Gestione_Variazioni",_mapchiavi,"ID_TipoVariazione",_mapjoind);
Common.WaitFor("inviatabellasingola_completed", processBA, this, null);
this.state = 150;
return;
case 150:
this.state = 66;
 if (true) break;

case 66:
this.state = 67;
_map_tpp = _ottienitabellecollegate("Tab_TipiPersonalizzazioni");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_TipiPersonalizzazioni".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_TipiPersonalizzazioni",_map_tpp,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 151;
return;
case 151:
this.state = 67;
 if (true) break;

case 67:
this.state = 70;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Ingredienti") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_TipiPersonalizzazioni")) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
_map_per = _ottienitabellecollegate("Tab_PersProdotti");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_PersProdotti".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_PersProdotti",_map_per,false,"","","IDTipo",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 152;
return;
case 152:
this.state = 70;
 if (true) break;

case 70:
this.state = 71;
// A zero-length array means no linked tables, so the fill loop does nothing. The same applies to
// Tab_Allergeni and Tab_ZONE.
_map_naz = new anywheresoftware.b4a.objects.collections.Map[(int) (0)];
{
int length = _map_naz.length;
for (int i1 = 0;i1 < length;i1++) {
_map_naz[i1] = new anywheresoftware.b4a.objects.collections.Map();
}
}
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_Nazioni".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_Nazioni",_map_naz,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 153;
return;
case 153:
this.state = 71;
_map_all = new anywheresoftware.b4a.objects.collections.Map[(int) (0)];
{
int length = _map_all.length;
for (int i1 = 0;i1 < length;i1++) {
_map_all[i1] = new anywheresoftware.b4a.objects.collections.Map();
}
}
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_Allergeni".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_Allergeni",_map_all,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 154;
return;
case 154:
this.state = 71;
 if (true) break;

case 71:
this.state = 74;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_RepartiReg")) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 74;
_map_fid = _ottienitabellecollegate("Tab_TipiFidelity");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_TipiFidelity".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_TipiFidelity",_map_fid,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 155;
return;
case 155:
this.state = 74;
 if (true) break;

case 74:
this.state = 75;
_map_var = _ottienitabellecollegate("Tab_TipiMultiGusto");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_TipiMultiGusto".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_TipiMultiGusto",_map_var,false,"Tab_TipiMultiGusto_Prodotti","IDTab","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 156;
return;
case 156:
this.state = 75;
 if (true) break;

case 75:
this.state = 78;
if (mostCurrent._apiutils._anagrafichenuoveinviate(processBA)) { 
this.state = 77;
}if (true) break;

case 77:
this.state = 78;
_map_pag = _ottienitabellecollegate("Tab_TipiPagamento");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_TipiPagamento".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_TipiPagamento",_map_pag,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 157;
return;
case 157:
this.state = 78;
 if (true) break;

case 78:
this.state = 81;
// The price list waits on every table it references, plus new master records and warehouse
// movements having been sent.
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Ingredienti") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Categorie") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_SottoCategorie") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Stampanti") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_IVA") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_TipiMultiGusto") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_UnitaMisura") && mostCurrent._apiutils._anagrafichenuoveinviate(processBA) && mostCurrent._apiutils._movimentimagazzinoinviati(processBA)) { 
this.state = 80;
}if (true) break;

case 80:
this.state = 81;
_sincronizza_listino(getObject(),_updtlistino);
Common.WaitFor("sincronizzalistino_completed", processBA, this, null);
this.state = 158;
return;
case 158:
this.state = 81;
 if (true) break;

case 81:
this.state = 82;
_map_tz = new anywheresoftware.b4a.objects.collections.Map[(int) (0)];
{
int length = _map_tz.length;
for (int i1 = 0;i1 < length;i1++) {
_map_tz[i1] = new anywheresoftware.b4a.objects.collections.Map();
}
}
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_ZONE".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_ZONE",_map_tz,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 159;
return;
case 159:
this.state = 82;
 if (true) break;

case 82:
this.state = 85;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_RepartiReg")) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
_map_rep = _ottienitabellecollegate("Tab_SpeseTrasporto");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_SpeseTrasporto".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_SpeseTrasporto",_map_rep,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 160;
return;
case 160:
this.state = 85;
 if (true) break;

case 85:
this.state = 86;
_map_sed = _ottienitabellecollegate("Tab_ServiziAgg");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_ServiziAgg".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_ServiziAgg",_map_sed,true,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 161;
return;
case 161:
this.state = 86;
 if (true) break;

case 86:
this.state = 89;
// Multi-flavour product rows are sent only after the price list is synchronized. Key: IDTab + Riga
// + IDProdotto, joined to Tab_TipiMultiGusto on ID.
if (mostCurrent._apiutils._listinosincronizzato(processBA)) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 89;
_mapchiavi = new anywheresoftware.b4a.objects.collections.Map();
_mapjoind = new anywheresoftware.b4a.objects.collections.Map();
_mapchiavi.Initialize();
_mapjoind.Initialize();
_mapchiavi.Put((Object)("IDTab"),(Object)(""));
_mapchiavi.Put((Object)("Riga"),(Object)(""));
_mapchiavi.Put((Object)("IDProdotto"),(Object)(""));
_mapjoind.Put((Object)("NomeCampoCompany"),(Object)("IDAzienda"));
_mapjoind.Put((Object)("NomeCampoFK"),(Object)("IDTab"));
_mapjoind.Put((Object)("NomeTabJoin"),(Object)("Tab_TipiMultiGusto"));
_mapjoind.Put((Object)("NomeCampoJoin"),(Object)("ID"));
_inviatabellasingola("Tab_TipiMultiGusto_Prodotti",_mapchiavi,"IDTab",_mapjoind);
Common.WaitFor("inviatabellasingola_completed", processBA, this, null);
this.state = 162;
return;
case 162:
this.state = 89;
 if (true) break;

case 89:
this.state = 92;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_IVA")) { 
this.state = 91;
}if (true) break;

case 91:
this.state = 92;
_mapchiavi = new anywheresoftware.b4a.objects.collections.Map();
_mapchiavi.Initialize();
_mapchiavi.Put((Object)("IDAzienda"),(Object)(""));
_mapjoind = new anywheresoftware.b4a.objects.collections.Map();
_mapjoind.Initialize();
// Empty join fields send Flag_Azienda on its IDAzienda key with no join table.
_mapjoind.Put((Object)("NomeCampoCompany"),(Object)(""));
_mapjoind.Put((Object)("NomeCampoFK"),(Object)(""));
_mapjoind.Put((Object)("NomeTabJoin"),(Object)(""));
_mapjoind.Put((Object)("NomeCampoJoin"),(Object)(""));
_inviatabellasingola("Flag_Azienda",_mapchiavi,"IDAzienda",_mapjoind);
Common.WaitFor("inviatabellasingola_completed", processBA, this, null);
this.state = 163;
return;
case 163:
this.state = 92;
 if (true) break;

case 92:
this.state = 93;
// Fis_Azienda is sent even when Tab_IVA is not synchronized, on its IDAzienda key.
_mapchiavi = new anywheresoftware.b4a.objects.collections.Map();
_mapchiavi.Initialize();
_mapchiavi.Put((Object)("IDAzienda"),(Object)(""));
_mapjoind = new anywheresoftware.b4a.objects.collections.Map();
_mapjoind.Initialize();
_mapjoind.Put((Object)("NomeCampoCompany"),(Object)(""));
_mapjoind.Put((Object)("NomeCampoFK"),(Object)(""));
_mapjoind.Put((Object)("NomeTabJoin"),(Object)(""));
_mapjoind.Put((Object)("NomeCampoJoin"),(Object)(""));
_inviatabellasingola("Fis_Azienda",_mapchiavi,"IDAzienda",_mapjoind);
Common.WaitFor("inviatabellasingola_completed", processBA, this, null);
this.state = 164;
return;
case 164:
this.state = 93;
// User synchronization belongs to the servizio1 block and runs after all table steps.
_sincronizza_utenti(_updtutenti);
Common.WaitFor("sincronizza_utenti_completed", processBA, this, null);
this.state = 165;
return;
case 165:
this.state = 93;
 if (true) break;

case 93:
this.state = 96;
if (mostCurrent._main._servizio2) { 
this.state = 95;
}if (true) break;

case 95:
this.state = 96;
_sincronizza_fidelity(_updtfidelity);
Common.WaitFor("sincronizza_fidelity_completed", processBA, this, null);
this.state = 166;
return;
case 166:
this.state = 96;
 if (true) break;

case 96:
this.state = 123;
// Delivery-driver lookups run only when the driver app is enabled.
if (mostCurrent._main._hasappfattorino) { 
this.state = 98;
}if (true) break;

case 98:
this.state = 99;
// Paid home-delivery orders that have no delivery driver assigned yet
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT ID_Ordine, ID_Ordine_Web FROM Ordine_Testa WHERE ID_Tavolo = 0 AND Domicilio = '1' AND Pagato = 'S' AND IDFattorino = 0 ")));
if (true) break;

case 99:
//for
this.state = 122;
this.step258 = 1;
// An empty result gives a limit of -1, so no order is queried.
this.limit258 = (int) (_ocursor.getRowCount()-1);
_o = (int) (0) ;
this.state = 167;
if (true) break;

case 167:
this.state = 122;
if ((step258 > 0 && _o <= limit258) || (step258 < 0 && _o >= limit258)) this.state = 101;
if (true) break;

case 168:
this.state = 167;
_o = ((int)(0 + _o + step258)) ;
if (true) break;

case 101:
this.state = 102;
_ocursor.setPosition(_o);
_aggidord = (long) (0);
_aggidordweb = (long) (0);
_aggidordweb = _ocursor.GetLong("ID_Ordine_Web");
_aggidord = _ocursor.GetLong("ID_Ordine");
if (true) break;

case 102:
this.state = 121;
// Rows whose web ID equals the local ID, including 0 = 0, are never queried online.
if (_aggidordweb!=_aggidord) { 
this.state = 104;
}if (true) break;

case 104:
this.state = 105;
_getordfa = new com.ZenvoNor.Mate.httpjob();
_getordfa._initialize(processBA,"GetOrdfa",getObject());
_getordfa._download(_webpath+"/Ordini/"+mostCurrent._main._company_id+"?ID_Ordine="+BA.NumberToString(_aggidordweb));
// A 10-second timeout keeps one slow order from holding up the tick for long.
_getordfa._getrequest().setTimeout((int) (10000));
_getordfa._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_getordfa._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_getordfa._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
_getordfa._getrequest().SetHeader("Company",mostCurrent._main._company_id);
Common.WaitFor("jobdone", processBA, this, _getordfa);
this.state = 169;
return;
case 169:
this.state = 105;
_getordfa = (com.ZenvoNor.Mate.httpjob) result[0];
_succ = false;
Common.ProgressDialogHide();
 if (true) break;

case 105:
this.state = 120;
// On failure, state 119 overrides 120 with 122. The loop ends and the cursor is closed, and the
// remaining orders wait for a later tick.
if (_getordfa._success) { 
this.state = 107;
}else {
this.state = 119;
}if (true) break;

case 107:
this.state = 108;
if (true) break;

case 108:
//try
this.state = 117;
// The inner try sends a bad response for one order to state 116, which logs it and continues with
// the next order.
this.catchState = 116;
this.state = 110;
if (true) break;

case 110:
this.state = 111;
this.catchState = 116;
_jsonord = _getordfa._getstring();
_mapord = new anywheresoftware.b4a.objects.collections.Map();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonp.Initialize(_jsonord);
_mapord = _jsonp.NextObject();
Common.LogImpl("428443253",_jsonord,0);
_stato = 0L;
_idfat = 0L;
_listtesta = new anywheresoftware.b4a.objects.collections.List();
_listtesta = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapord.Get((Object)("Ordine_Testa"))));
_maptesta = new anywheresoftware.b4a.objects.collections.Map();
// Only the first Ordine_Testa element is read. An empty list throws and is handled by the inner
// catch.
_maptesta = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listtesta.Get((int) (0))));
_stato = BA.ObjectToLongNumber(_maptesta.Get((Object)("Accettato")));
if (true) break;

case 111:
this.state = 114;
// Without IdFattorino the driver ID stays 0, so the order still matches the query on the next
// tick. Accettato is updated in any case.
if (_maptesta.Get((Object)("IdFattorino"))!= null) { 
this.state = 113;
}if (true) break;

case 113:
this.state = 114;
_idfat = BA.ObjectToLongNumber(_maptesta.Get((Object)("IdFattorino")));
 if (true) break;

case 114:
this.state = 117;
mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Testa SET Accettato = "+BA.NumberToString(_stato)+", IDFattorino = "+BA.NumberToString(_idfat)+" WHERE ID_Ordine = "+BA.NumberToString(_aggidord));
// Only the newest sale document for this order with UnitaVendita 'D' (highest NumDoc) receives the
// driver ID.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET IDFattorino = "+BA.NumberToString(_idfat)+" WHERE NumDoc IN (SELECT NumDoc FROM Vendite_Testa WHERE IDOrdine = "+BA.NumberToString(_aggidord)+" AND UnitaVendita = 'D' ORDER BY NumDoc DESC LIMIT 1 )");
 if (true) break;

case 116:
this.state = 117;
// The outer catch target is restored once the inner try is left.
this.catchState = 125;
Common.LogImpl("428443273",BA.ObjectToString(Common.LastException(processBA)),0);
 if (true) break;

case 117:
this.state = 120;
this.catchState = 125;
 if (true) break;

case 119:
this.state = 120;
_getordfa._release();
this.state = 122;
if (true) break;

case 120:
this.state = 121;
_getordfa._release();
 if (true) break;

case 121:
this.state = 168;
 if (true) break;

case 122:
this.state = 123;
// Reached both after the last row and after a failed request, so the cursor is always closed on
// those paths.
_ocursor.Close();
 if (true) break;

case 123:
this.state = 126;
 if (true) break;

case 125:
this.state = 126;
this.catchState = 0;
Common.LogImpl("428443286",Common.LastException(processBA).getMessage(),Colors.Red);
 if (true) break;

case 126:
this.state = 127;
this.catchState = 0;
 if (true) break;

case 127:
this.state = -1;
// Reached on normal completion, after a caught exception and when the database was not open. This
// is the only point where those paths re-enable the timer.
_timersync_lv2.setEnabled(true);
 if (true) break;

default:
 if (true) break;
}
        } catch (Exception e) {
            // catchState 0 means no try block is active, so the exception propagates out of
            // resume.
            if (this.catchState == 0) {
                throw e;
            }
            // Jumping to the catch state and storing the exception lets the catch states read it
            // through LastException.
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
// This file holds one section of the syncservice class: the resumable subroutine that
// uploads the changed user records with their images and permissions, optionally downloads
// the users from the server, and then sends the pending user deletions. The members below
// are declared in other sections and are only used here:
//   public static Class<?> getObject()
//   public static void _confermaelementoutenti(long l) throws Exception
//   public static String _field_getboolean(Object o) throws Exception
//   public static String _field_getstring(Object o) throws Exception
public utils _utils = null;
public static class ResumableSub_Sincronizza_Utenti extends BA.ResumableSub {
public ResumableSub_Sincronizza_Utenti(com.ZenvoNor.Mate.syncservice parent,boolean _daimportare) {
this.parent = parent;
this._daimportare = _daimportare;
}
com.ZenvoNor.Mate.syncservice parent;
int limitUsers;
int limitUserImages;
int limitAbil;
int limitRemoteUsers;
int limitRemoteImages;
int limitRemoteAbil;
int limitOk;
int limitDel;
int stepUsers;
int stepUserImages;
int stepAbil;
int stepRemoteUsers;
int stepRemoteImages;
int stepRemoteAbil;
int stepOk;
int stepDel;
SQL.CursorWrapper _scursor = null;
String _qry = "";
int _s = 0;
Map _mapglob = null;
long _idutente = 0L;
String _stato = "";
SQL.CursorWrapper _ccursor = null;
Map _mapdati = null;
List _listimmg = null;
int _i = 0;
Map _mapdesc = null;
List _listingr = null;
String _payload = "";
JSONParser.JSONGenerator _jsongen = null;
httpjob _job = null;
licenceform _lm = null;
JSONParser _resparse = null;
Map _resmap = null;
long _newid = 0L;
List _listok = null;
httpjob _get = null;
licenceform _getlm = null;
String _sjson = "";
JSONParser _json_p = null;
Map _mapnew = null;
String _nonqry = "";
List _dlstdati = null;
Map _mapele = null;
SQL.CursorWrapper _pcursor = null;
List _dlstimmg = null;
SQL.CursorWrapper _checkcursor = null;
List _dlstingr = null;
SQL.CursorWrapper _ecursor = null;
int _e = 0;
httpjob _del = null;
String _res = "";
JSONParser _jsonp = null;
Map _myres = null;
boolean _daimportare;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
// pending local changes (new or modified users) for this device and company
this.state = 1;
_scursor = new SQL.CursorWrapper();
_qry = "";
_qry = "SELECT Operazione, IDUtente FROM Sinc_Utenti WHERE IDDisp = "+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id+" AND Operazione <> 'D' ";
_scursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 1:
//for
this.state = 34;
this.stepUsers = 1;
this.limitUsers = (int) (_scursor.getRowCount()-1);
_s = 0;
this.state = 108;
if (true) break;

case 3:
this.state = 4;
_scursor.setPosition(_s);
_mapglob = new Map();
_idutente = _scursor.GetLong("IDUtente");
_stato = _scursor.GetString("Operazione");
_mapglob.Initialize();
_mapglob.Put((Object)("Stato"),(Object)(_stato));
_ccursor = new SQL.CursorWrapper();
_ccursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_idutente)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id)));
if (true) break;

case 4:
//if
this.state = 9;
if (_ccursor.getRowCount()!=0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_ccursor.setPosition((int) (0));
_mapdati = new Map();
_mapdati.Initialize();
_mapdati.Put((Object)("ID"),(Object)(_ccursor.GetLong("ID")));
_mapdati.Put((Object)("IDAzienda"),(Object)(_ccursor.GetLong("IDAzienda")));
_mapdati.Put((Object)("Codice"),(Object)(_ccursor.GetString("Codice")));
_mapdati.Put((Object)("Alia"),(Object)(_ccursor.GetString("Alias")));
_mapdati.Put((Object)("Nome"),(Object)(_ccursor.GetString("Nome")));
_mapdati.Put((Object)("Cognome"),(Object)(_ccursor.GetString("Cognome")));
_mapdati.Put((Object)("Descrizione"),(Object)(_ccursor.GetString("Descrizione")));
_mapdati.Put((Object)("Password"),(Object)(_ccursor.GetString("Password")));
_mapdati.Put((Object)("TipoUtente"),(Object)(_ccursor.GetInt("TipoUtente")));
_mapdati.Put((Object)("IDLinguaDefault"),(Object)(_ccursor.GetLong("IDLinguaDefault")));
_mapdati.Put((Object)("IDMenu"),(Object)(_ccursor.GetLong("IDMenu")));
_mapdati.Put((Object)("Dir_Server"),(Object)(_ccursor.GetString("Dir_Server")));
_mapdati.Put((Object)("Dir_Locale"),(Object)(_ccursor.GetString("Dir_Locale")));
_mapdati.Put((Object)("PIN"),(Object)(_ccursor.GetString("PIN")));
_mapdati.Put((Object)("InterfacciaWeb"),(Object)(_ccursor.GetString("InterfacciaWeb")));
_mapdati.Put((Object)("Layout_OrdiniMobile"),(Object)(_ccursor.GetString("Layout_OrdiniMobile")));
_mapdati.Put((Object)("DimPulsantiWeb"),(Object)(_ccursor.GetString("DimPulsantiWeb")));
_mapdati.Put((Object)("NrOperatoreMF"),(Object)(_ccursor.GetInt("NrOperatoreMF")));
_mapdati.Put((Object)("IDCassa"),(Object)(_ccursor.GetInt("IDCassa")));
_mapdati.Put((Object)("ScontrinoDaWeb"),(Object)(_ccursor.GetInt("ScontrinoDaWeb")));
_mapdati.Put((Object)("TestoProdottiWeb"),(Object)(_ccursor.GetString("TestoProdottiWeb")));
_mapdati.Put((Object)("TestoProdottiCassa"),(Object)(_ccursor.GetString("TestoProdottiCassa")));
_mapdati.Put((Object)("MostraTuttiWeb"),(Object)(_ccursor.GetInt("MostraTuttiWeb")));
_mapdati.Put((Object)("SelezioneObblSottoCat"),(Object)(_ccursor.GetInt("SelezioneObblSottoCat")));
_mapdati.Put((Object)("MostraPreferitiWeb"),(Object)(_ccursor.GetInt("MostraPreferitiWeb")));
_mapdati.Put((Object)("AbilitaModificaRigaInv"),(Object)(_ccursor.GetInt("AbilitaModificaRigaInv")));
_mapdati.Put((Object)("AbilitaModPesoRigaInvWebApp"),(Object)(_ccursor.GetInt("AbilitaModPesoRigaInvWebApp")));
_mapdati.Put((Object)("MostraAlfabetoProdWebApp"),(Object)(_ccursor.GetInt("MostraAlfabetoProdWebApp")));
_mapdati.Put((Object)("RighePulsantiLiberi"),(Object)(_ccursor.GetLong("RighePulsantiLiberi")));
_mapdati.Put((Object)("DimPulsantiLiberi"),(Object)(_ccursor.GetLong("DimPulsantiLiberi")));
_mapdati.Put((Object)("TempoLimiteOperazione"),(Object)(_ccursor.GetInt("TempoLimiteOperazione")));
_mapdati.Put((Object)("FormAvvio"),(Object)(_ccursor.GetString("FormAvvio")));
_mapdati.Put((Object)("DallasKey"),(Object)(_ccursor.GetString("DallasKey")));
_mapdati.Put((Object)("Fattorino"),(Object)(_ccursor.GetInt("Fattorino")));
_mapdati.Put((Object)("IDPagamentoDefault"),(Object)(_ccursor.GetLong("IDPagamentoDefault")));
_mapdati.Put((Object)("StrPersonale"),(Object)(_ccursor.GetString("StrPersonale")));
_mapglob.Put((Object)("DatiUtente"),(Object)(_mapdati.getObject()));
if (true) break;

case 8:
// the user no longer exists locally: drop the pending entry and go to the next one
this.state = 9;
_ccursor.Close();
syncservice.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Utenti WHERE IDUtente = "+BA.NumberToString(_idutente)+" AND IDDisp = "+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id+" ");
this.state = 109;
if (true) break;

case 9:
this.state = 10;
_ccursor.Close();
_listimmg = new List();
_listimmg.Initialize();
_ccursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Archivio_Utenti_Immagini WHERE IDTab = "+BA.NumberToString(_idutente))));
if (true) break;

case 10:
//for
this.state = 13;
this.stepUserImages = 1;
this.limitUserImages = (int) (_ccursor.getRowCount()-1);
_i = 0;
this.state = 110;
if (true) break;

case 12:
this.state = 111;
_ccursor.setPosition(_i);
_mapdesc = new Map();
_mapdesc.Initialize();
_mapdesc.Put((Object)("ID"),(Object)(_ccursor.GetLong("ID")));
_mapdesc.Put((Object)("IDTab"),(Object)(_ccursor.GetLong("IDTab")));
_mapdesc.Put((Object)("Descrizione"),(Object)(_ccursor.GetString("Descrizione")));
_mapdesc.Put((Object)("Percorso"),(Object)(_ccursor.GetString("Percorso")));
_listimmg.Add(_mapdesc.getObject());
if (true) break;

case 111:
this.state = 110;
_i = _i + 0 + this.stepUserImages;
if (true) break;

case 13:
this.state = 14;
_ccursor.Close();
_mapglob.Put((Object)("ImmaginiUtente"),(Object)(_listimmg.getObject()));
_listingr = new List();
_listingr.Initialize();
_ccursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Gestione_Abil_Utenti WHERE IDTab = "+BA.NumberToString(_idutente))));
if (true) break;

case 14:
//for
this.state = 17;
this.stepAbil = 1;
this.limitAbil = (int) (_ccursor.getRowCount()-1);
_i = 0;
this.state = 112;
if (true) break;

case 16:
this.state = 113;
_ccursor.setPosition(_i);
_mapdesc = new Map();
_mapdesc.Initialize();
_mapdesc.Put((Object)("ID"),(Object)(_ccursor.GetLong("ID")));
_mapdesc.Put((Object)("IDAzienda"),(Object)(_ccursor.GetLong("IDAzienda")));
_mapdesc.Put((Object)("IDTab"),(Object)(_ccursor.GetLong("IDTab")));
_mapdesc.Put((Object)("Operazione"),(Object)(_ccursor.GetString("Operazione")));
_mapdesc.Put((Object)("Abilitato"),(Object)(_ccursor.GetInt("Abilitato")));
_listingr.Add(_mapdesc.getObject());
if (true) break;

case 113:
this.state = 112;
_i = _i + 0 + this.stepAbil;
if (true) break;

case 17:
// send the collected user data to the server
this.state = 18;
_ccursor.Close();
_mapglob.Put((Object)("AbilitazioniUtente"),(Object)(_listingr.getObject()));
_payload = "";
_jsongen = new JSONParser.JSONGenerator();
_jsongen.Initialize(_mapglob);
_payload = _jsongen.ToPrettyString((int) (1));
_job = new httpjob();
_job._initialize(processBA,"",getObject());
_job._poststring(_webpath+"/Utenti/",_payload);
_job._getrequest().SetContentType("application/json");
_job._getrequest().setTimeout((int) (15000));
_job._getrequest().SetHeader("Company",syncservice.mostCurrent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",syncservice.mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id));
_lm = new licenceform();
_lm._initialize(processBA,getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),"LicenseForm");
_job._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
_job._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 114;
return;

case 114:
this.state = 18;
_job = (httpjob) result[0];
if (true) break;

case 18:
//if
this.state = 33;
if (_job._success) { 
this.state = 20;
}else {
this.state = 32;
}if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
//Try
this.state = 30;
this.catchState = 29;
this.state = 23;
if (true) break;

case 23:
this.state = 24;
this.catchState = 29;
_resparse = new JSONParser();
_resmap = new Map();
_resparse.Initialize(_job._getstring());
_resmap = _resparse.NextObject();
_newid = (long) (0);
_newid = BA.ObjectToLongNumber(_resmap.Get((Object)("webID")));
if (true) break;

case 24:
//if
this.state = 27;
if (_stato.equals("N") || _idutente!=_newid) { 
this.state = 26;
}if (true) break;

case 26:
// the server assigned a different ID: update every local reference to the user
this.state = 27;
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Utenti SET ID = "+BA.NumberToString(_newid)+" WHERE ID = "+BA.NumberToString(_idutente));
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Utenti_Immagini SET IDTab = "+BA.NumberToString(_newid)+" WHERE IDTab = "+BA.NumberToString(_idutente));
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Gestione_Abil_Utenti SET IDTab = "+BA.NumberToString(_newid)+" WHERE IDTab = "+BA.NumberToString(_idutente));
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET IDUtente = "+BA.NumberToString(_newid)+" WHERE IDUtente = "+BA.NumberToString(_idutente));
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Testa SET ID_Operatore = "+BA.NumberToString(_newid)+" WHERE ID_Operatore = "+BA.NumberToString(_idutente));
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_eventi SET Utente = "+BA.NumberToString(_newid)+" WHERE Utente = "+BA.NumberToString(_idutente));
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_Operatori SET IDUtente = "+BA.NumberToString(_newid)+" WHERE IDUtente = "+BA.NumberToString(_idutente));
if (true) break;

case 27:
this.state = 30;
syncservice.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Utenti WHERE IDUtente = "+BA.NumberToString(_idutente)+" AND IDDisp = "+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id+" ");
if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("428836016","Impossibile elaborare la risposta dal server: "+_job._getstring(),anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) break;

case 30:
this.state = 33;
this.catchState = 0;
if (true) break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.LogImpl("428836019",_job._errormessage+syncservice.mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) break;

case 33:
this.state = 109;
_job._release();
if (true) break;

case 109:
this.state = 108;
_s = _s + 0 + this.stepUsers;
if (true) break;

case 34:
this.state = 35;
_scursor.Close();
if (true) break;

case 35:
//if
this.state = 72;
if (_daimportare==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 37;
}if (true) break;

case 37:
// download the users stored on the server
this.state = 38;
_listok = new List();
_listok.Initialize();
_get = new httpjob();
_get._initialize(processBA,"",getObject());
_get._download(_webpath+"/Utenti/"+syncservice.mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id));
_get._getrequest().setTimeout((int) (30000));
_get._getrequest().SetHeader("User",BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN",syncservice.mostCurrent._main._accesso_pin);
_get._getrequest().SetHeader("SerialID",BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id));
_get._getrequest().SetHeader("Company",syncservice.mostCurrent._main._company_id);
_getlm = new licenceform();
_getlm._initialize(processBA,getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),BA.ObjectToString(_getlm));
_get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ",""));
_get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _get);
this.state = 115;
return;

case 115:
this.state = 38;
_get = (httpjob) result[0];
if (true) break;

case 38:
//if
this.state = 67;
if (_get._success) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_sjson = _get._getstring();
_json_p = new JSONParser();
_mapnew = new Map();
_nonqry = "";
_json_p.Initialize(_sjson);
_mapnew = _json_p.NextObject();
_dlstdati = new List();
_dlstdati = (List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_mapnew.Get((Object)("Archivio_Utenti"))));
if (true) break;

case 41:
//for
this.state = 50;
this.stepRemoteUsers = 1;
this.limitRemoteUsers = (int) (_dlstdati.getSize()-1);
_i = 0;
this.state = 116;
if (true) break;

case 43:
// replace the local user record; DallasKey is passed as a parameter
this.state = 44;
_mapele = new Map();
_mapele = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_dlstdati.Get(_i)));
syncservice.mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Archivio_Utenti WHERE ID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID"))}));
_nonqry = "INSERT INTO Archivio_Utenti (ID,IDAzienda,Codice,Alias,Nome,Cognome,Descrizione,Password,TipoUtente,IDLinguaDefault,IDMenu,Dir_Server,Dir_Locale,PIN,InterfacciaWeb,Layout_OrdiniMobile,DimPulsantiWeb,NrOperatoreMF,IDCassa,ScontrinoDaWeb,TestoProdottiWeb,TestoProdottiCassa,MostraTuttiWeb,SelezioneObblSottoCat,MostraPreferitiWeb,AbilitaModificaRigaInv,AbilitaModPesoRigaInvWebApp,MostraAlfabetoProdWebApp,RighePulsantiLiberi,DimPulsantiLiberi,TempoLimiteOperazione,FormAvvio, Fattorino, DallasKey, IDPagamentoDefault, StrPersonale) VALUES ";
_nonqry = _nonqry+" (?,?,"+_field_getstring(_mapele.Get((Object)("Codice")))+","+_field_getstring(_mapele.Get((Object)("Alias")))+","+_field_getstring(_mapele.Get((Object)("Nome")))+","+_field_getstring(_mapele.Get((Object)("Cognome")))+","+_field_getstring(_mapele.Get((Object)("Descrizione")))+","+_field_getstring(_mapele.Get((Object)("Password")))+",?";
_nonqry = _nonqry+",?,?,"+_field_getstring(_mapele.Get((Object)("Dir_Server")))+","+_field_getstring(_mapele.Get((Object)("Dir_Locale")))+","+_field_getstring(_mapele.Get((Object)("PIN")));
_nonqry = _nonqry+","+_field_getstring(_mapele.Get((Object)("InterfacciaWeb")))+","+_field_getstring(_mapele.Get((Object)("Layout_OrdiniMobile")))+","+_field_getstring(_mapele.Get((Object)("DimPulsantiWeb")))+",?";
_nonqry = _nonqry+",?,"+_field_getboolean(_mapele.Get((Object)("ScontrinoDaWeb")))+","+_field_getstring(_mapele.Get((Object)("TestoProdottiWeb")))+","+_field_getstring(_mapele.Get((Object)("TestoProdottiCassa")))+","+_field_getboolean(_mapele.Get((Object)("MostraTuttiWeb")))+","+_field_getboolean(_mapele.Get((Object)("SelezioneObblSottoCat")))+","+_field_getboolean(_mapele.Get((Object)("MostraPreferitiWeb")));
_nonqry = _nonqry+","+_field_getboolean(_mapele.Get((Object)("AbilitaModificaRigaInv")))+","+_field_getboolean(_mapele.Get((Object)("AbilitaModPesoRigaInvWebApp")))+","+_field_getboolean(_mapele.Get((Object)("MostraAlfabetoProdWebApp")))+",?,?";
_nonqry = _nonqry+",?,"+_field_getstring(_mapele.Get((Object)("FormAvvio")))+","+_field_getboolean(_mapele.Get((Object)("Fattorino")))+",?,?,"+_field_getstring(_mapele.Get((Object)("StrPersonale")))+")";
syncservice.mostCurrent._main._ssql.ExecNonQuery2(_nonqry,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID")),_mapele.Get((Object)("IDAzienda")),_mapele.Get((Object)("TipoUtente")),_mapele.Get((Object)("IDLinguaDefault")),_mapele.Get((Object)("IDMenu")),_mapele.Get((Object)("NrOperatoreMF")),_mapele.Get((Object)("IDCassa")),_mapele.Get((Object)("RighePulsantiLiberi")),_mapele.Get((Object)("DimPulsantiLiberi")),_mapele.Get((Object)("TempoLimiteOperazione")),BA.ObjectToString(_mapele.Get((Object)("DallasKey"))),_mapele.Get((Object)("IDPagamentoDefault"))}));
_pcursor = new SQL.CursorWrapper();
_pcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Tab_Parametri WHERE ini = 'ASPXPO' AND Riga = "+BA.NumberToString(BA.ObjectToLongNumber(_mapele.Get((Object)("ID")))))));
if (true) break;

case 44:
//if
this.state = 49;
if (_pcursor.getRowCount()==0) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
this.state = 49;
syncservice.mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Tab_Parametri (ini, Riga, Descrizione, IDAzienda, Sincronizza) VALUES ('ASPXPO',?,"+_field_getstring(_mapele.Get((Object)("PIN")))+","+syncservice.mostCurrent._main._company_id+", '0') ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID"))}));
if (true) break;

case 48:
this.state = 49;
syncservice.mostCurrent._main._ssql.ExecNonQuery2("UPDATE Tab_Parametri SET Descrizione = "+_field_getstring(_mapele.Get((Object)("PIN")))+" WHERE ini = 'ASPXPO' AND Riga = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID"))}));
if (true) break;

case 49:
this.state = 117;
_pcursor.Close();
syncservice.mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Archivio_Utenti_Immagini WHERE IDTab = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID"))}));
syncservice.mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Gestione_Abil_Utenti WHERE IDTab = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID"))}));
_listok.Add(_mapele.Get((Object)("ID")));
if (true) break;

case 117:
this.state = 116;
_i = _i + 0 + this.stepRemoteUsers;
if (true) break;

case 50:
this.state = 51;
_dlstimmg = new List();
_dlstimmg = (List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_mapnew.Get((Object)("Archivio_Utenti_Immagini"))));
if (true) break;

case 51:
//for
this.state = 58;
this.stepRemoteImages = 1;
this.limitRemoteImages = (int) (_dlstimmg.getSize()-1);
_i = 0;
this.state = 118;
if (true) break;

case 53:
this.state = 54;
_mapele = new Map();
_mapele = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_dlstimmg.Get(_i)));
_checkcursor = new SQL.CursorWrapper();
_checkcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Archivio_Utenti_Immagini WHERE ID = "+BA.NumberToString(BA.ObjectToLongNumber(_mapele.Get((Object)("ID")))))));
if (true) break;

case 54:
//if
this.state = 57;
if (_checkcursor.getRowCount()>0) { 
this.state = 56;
}if (true) break;

case 56:
// the ID is already taken locally: assign a new one
this.state = 57;
_mapele.Put((Object)("ID"),(Object)(syncservice.mostCurrent._utils._ottieninuovoid(processBA,"Archivio_Utenti_Immagini","ID")));
if (true) break;

case 57:
this.state = 119;
_checkcursor.Close();
_nonqry = "INSERT INTO Archivio_Utenti_Immagini (ID, IDTab, Riga, Descrizione, Percorso) VALUES (?,?,?,"+_field_getstring(_mapele.Get((Object)("Descrizione")))+","+_field_getstring(_mapele.Get((Object)("Percorso")))+")";
syncservice.mostCurrent._main._ssql.ExecNonQuery2(_nonqry,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID")),_mapele.Get((Object)("IDTab")),_mapele.Get((Object)("Riga"))}));
if (true) break;

case 119:
this.state = 118;
_i = _i + 0 + this.stepRemoteImages;
if (true) break;

case 58:
this.state = 59;
_dlstingr = new List();
_dlstingr = (List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_mapnew.Get((Object)("Gestione_Abil_Utenti"))));
if (true) break;

case 59:
//for
this.state = 66;
this.stepRemoteAbil = 1;
this.limitRemoteAbil = (int) (_dlstingr.getSize()-1);
_i = 0;
this.state = 120;
if (true) break;

case 61:
this.state = 62;
_mapele = new Map();
_mapele = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_dlstingr.Get(_i)));
_checkcursor = new SQL.CursorWrapper();
_checkcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Gestione_Abil_Utenti WHERE ID = "+BA.NumberToString(BA.ObjectToLongNumber(_mapele.Get((Object)("ID")))))));
if (true) break;

case 62:
//if
this.state = 65;
if (_checkcursor.getRowCount()>0) { 
this.state = 64;
}if (true) break;

case 64:
// the ID is already taken locally: assign a new one
this.state = 65;
_mapele.Put((Object)("ID"),(Object)(syncservice.mostCurrent._utils._ottieninuovoid(processBA,"Gestione_Abil_Utenti","ID")));
if (true) break;

case 65:
this.state = 121;
_checkcursor.Close();
_nonqry = "INSERT INTO Gestione_Abil_Utenti (ID, IDAzienda, IDTab, Operazione, Abilitato) VALUES (?,?,?,"+_field_getstring(_mapele.Get((Object)("Operazione")))+","+_field_getboolean(_mapele.Get((Object)("Abilitato")))+")";
syncservice.mostCurrent._main._ssql.ExecNonQuery2(_nonqry,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID")),_mapele.Get((Object)("IDAzienda")),_mapele.Get((Object)("IDTab"))}));
if (true) break;

case 121:
this.state = 120;
_i = _i + 0 + this.stepRemoteAbil;
if (true) break;

case 66:
this.state = 67;
if (true) break;

case 67:
this.state = 68;
_get._release();
if (true) break;

case 68:
//for
this.state = 71;
this.stepOk = 1;
this.limitOk = (int) (_listok.getSize()-1);
_i = 0;
this.state = 122;
if (true) break;

case 70:
this.state = 123;
_confermaelementoutenti(BA.ObjectToLongNumber(_listok.Get(_i)));
if (true) break;

case 123:
this.state = 122;
_i = _i + 0 + this.stepOk;
if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
// pending deletions for this device and company
this.state = 73;
_ecursor = new SQL.CursorWrapper();
_ecursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT Operazione, IDUtente FROM Sinc_Utenti WHERE IDDisp = "+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id+" AND Operazione = 'D' ")));
if (true) break;

case 73:
//if
this.state = 107;
if (_ecursor.getRowCount()!=0) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
if (true) break;

case 76:
//for
this.state = 106;
this.stepDel = 1;
this.limitDel = (int) (_ecursor.getRowCount()-1);
_e = 0;
this.state = 124;
if (true) break;

case 78:
this.state = 79;
_ecursor.setPosition(_e);
_del = new httpjob();
_del._initialize(processBA,"Del",getObject());
_del._download(_webpath+"/Utenti/"+syncservice.mostCurrent._main._company_id);
_del._getrequest().InitializeDelete(_webpath+"/Utenti/Service/"+syncservice.mostCurrent._main._company_id+"?idDisp="+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+"&idUser="+BA.NumberToString(_ecursor.GetLong("IDUtente")));
_del._getrequest().setTimeout((int) (30000));
_del._getrequest().SetHeader("User",BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
_del._getrequest().SetHeader("PIN",syncservice.mostCurrent._main._accesso_pin);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _del);
this.state = 126;
return;

case 126:
this.state = 79;
_del = (httpjob) result[0];
if (true) break;

case 79:
//if
this.state = 105;
if (_del._success) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
this.state = 105;
syncservice.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Utenti WHERE IDDisp = "+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id+" AND Operazione = 'D' AND IDUtente = "+BA.NumberToString(_ecursor.GetLong("IDUtente")));
if (true) break;

case 83:
this.state = 84;
_res = "";
_jsonp = new JSONParser();
_myres = new Map();
if (true) break;

case 84:
//Try
this.state = 99;
this.catchState = 98;
this.state = 86;
if (true) break;

case 86:
this.state = 87;
this.catchState = 98;
if (true) break;

case 87:
//Try
this.state = 92;
this.catchState = 91;
this.state = 89;
if (true) break;

case 89:
this.state = 92;
this.catchState = 91;
_res = _del._getstring();
if (true) break;

case 91:
this.state = 92;
this.catchState = 98;
_res = syncservice.mostCurrent._httputils2service._lasterrormessage;
if (true) break;

case 92:
this.state = 93;
this.catchState = 98;
_jsonp.Initialize(_res);
_myres = _jsonp.NextObject();
if (true) break;

case 93:
//if
this.state = 96;
if ((_myres.Get((Object)("stato"))).equals((Object)(-1))) { 
this.state = 95;
}if (true) break;

case 95:
// the server reports stato -1: drop the pending deletion
this.state = 96;
syncservice.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Utenti WHERE IDDisp = "+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id+" AND Operazione = 'D' AND IDUtente = "+BA.NumberToString(_ecursor.GetLong("IDUtente")));
if (true) break;

case 96:
this.state = 99;
if (true) break;

case 98:
this.state = 99;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("428836250","Bad Request - Bad Connection",0);
if (true) break;

case 99:
//Try
this.state = 104;
this.catchState = 0;
this.catchState = 103;
this.state = 101;
if (true) break;

case 101:
this.state = 104;
this.catchState = 103;
anywheresoftware.b4a.keywords.Common.LogImpl("428836255",_del._getstring(),0);
if (true) break;

case 103:
this.state = 104;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("428836257",syncservice.mostCurrent._httputils2service._lasterrormessage,0);
if (true) break;

case 104:
this.state = 105;
this.catchState = 0;
if (true) break;

case 105:
this.state = 125;
_del._release();
if (true) break;

case 125:
this.state = 124;
_e = _e + 0 + this.stepDel;
if (true) break;

case 106:
this.state = 107;
if (true) break;

case 107:
this.state = -1;
_ecursor.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"Sincronizza_Utenti_completed");
if (true) break;

case 108:
//for
this.state = 34;
int stepUsers = this.stepUsers;
if ((stepUsers > 0 && _s <= limitUsers) || (stepUsers < 0 && _s >= limitUsers)) { this.state = 3; }if (true) break;

case 110:
//for
this.state = 13;
int stepUserImages = this.stepUserImages;
if ((stepUserImages > 0 && _i <= limitUserImages) || (stepUserImages < 0 && _i >= limitUserImages)) { this.state = 12; }
if (true) break;

case 112:
//for
this.state = 17;
int stepAbil = this.stepAbil;
if ((stepAbil > 0 && _i <= limitAbil) || (stepAbil < 0 && _i >= limitAbil)) { this.state = 16; }
if (true) break;

case 116:
//for
this.state = 50;
int stepRemoteUsers = this.stepRemoteUsers;
if ((stepRemoteUsers > 0 && _i <= limitRemoteUsers) || (stepRemoteUsers < 0 && _i >= limitRemoteUsers)) { this.state = 43; }if (true) break;

case 118:
//for
this.state = 58;
int stepRemoteImages = this.stepRemoteImages;
if ((stepRemoteImages > 0 && _i <= limitRemoteImages) || (stepRemoteImages < 0 && _i >= limitRemoteImages)) { this.state = 53; }if (true) break;

case 120:
//for
this.state = 66;
int stepRemoteAbil = this.stepRemoteAbil;
if ((stepRemoteAbil > 0 && _i <= limitRemoteAbil) || (stepRemoteAbil < 0 && _i >= limitRemoteAbil)) { this.state = 61; }if (true) break;

case 122:
//for
this.state = 71;
int stepOk = this.stepOk;
if ((stepOk > 0 && _i <= limitOk) || (stepOk < 0 && _i >= limitOk)) { this.state = 70; }if (true) break;

case 124:
//for
this.state = 106;
int stepDel = this.stepDel;
if ((stepDel > 0 && _e <= limitDel) || (stepDel < 0 && _e >= limitDel)) { this.state = 78; }if (true) break;
}
}
catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
                }
            }
    }
}
}
    private static String _field_getnumeric(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        String text = String.valueOf(value).trim();
        try {
            return Long.toString(Long.parseLong(text));
        } catch (NumberFormatException e) {
            double number = Double.parseDouble(text);
            if (Double.isNaN(number) || Double.isInfinite(number)) {
                throw new NumberFormatException(text);
            }
            return Double.toString(number);
        }
    }
    private static String _field_getidentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
    public static class ResumableSub_Sincronizza_Tabella extends BA.ResumableSub {
        public ResumableSub_Sincronizza_Tabella(com.ZenvoNor.Mate.syncservice parent,String _nometabella,Map[] _maptabaggiuntive,boolean _haimmagini,String _tabellajolly,String _chiavejolly,String _nomecampofk,boolean _elementidascaricare) {
            this.parent = parent;
            this._nometabella = _nometabella;
            this._maptabaggiuntive = _maptabaggiuntive;
            this._haimmagini = _haimmagini;
            this._tabellajolly = _tabellajolly;
            this._chiavejolly = _chiavejolly;
            this._nomecampofk = _nomecampofk;
            this._elementidascaricare = _elementidascaricare;
        }
        com.ZenvoNor.Mate.syncservice parent;
        int limit105;
        int limit116;
        int limit126;
        int limit130;
        int limit188;
        int limit197;
        int limit257;
        int limit276;
        int limit290;
        int limit30;
        int limit302;
        int limit310;
        int limit313;
        int limit318;
        int limit342;
        int limit378;
        int limit381;
        int limit385;
        int limit427;
        int limit434;
        int limit74;
        int limit91;
        int step105;
        int step116;
        int step126;
        int step130;
        int step188;
        int step197;
        int step257;
        int step276;
        int step290;
        int step30;
        int step302;
        int step310;
        int step313;
        int step318;
        int step342;
        int step378;
        int step381;
        int step385;
        int step427;
        int step434;
        int step74;
        int step91;
        SQL.CursorWrapper _scursor = null;
        List _listtabcorr = null;
        boolean _reqsucc = false;
        httpjob _upd = null;
        String _tabres = "";
        JSONParser _parserres = null;
        Map _mapres = null;
        int _s = 0;
        String _stato = "";
        long _idtab = 0L;
        Map _mapglob = null;
        SQL.CursorWrapper _ccursor = null;
        Map _mapbase = null;
        String _fieldfk = "";
        String _alias = "";
        List _listdesc = null;
        int _i = 0;
        Map _mapdesc = null;
        List _listimmg = null;
        Map _mapimmg = null;
        int _t = 0;
        String _qry = "";
        String _stringacampi = "";
        SQL.CursorWrapper _tacursor = null;
        String _nometabaggiuntiva = "";
        String _nomecampochiave = "";
        boolean _dasincronizzare = false;
        List _listacampi = null;
        List _listtabagg = null;
        int _c = 0;
        String[] _cmplist = null;
        Map _maptabagg = null;
        int _f = 0;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _job = null;
        JSONParser _resparse = null;
        Map _resmap = null;
        long _newid = 0L;
        int _r = 0;
        Map _maptabcorr = null;
        String _corrnomet = "";
        String _corrchiave = "";
        String _clausula = "";
        List _listrecordorf = null;
        List _listok = null;
        httpjob _get = null;
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapnew = null;
        String _nonqry = "";
        List _listtb = null;
        Map _mapele = null;
        String _strfk = "";
        String _fldfk = "";
        List _listdsc = null;
        SQL.CursorWrapper _checkcursor = null;
        List _listimg = null;
        List _listta = null;
        String _stringavalori = "";
        Map _maplow = null;
        int _v = 0;
        String _keyat = "";
        long _idchiaveele = 0L;
        String _aggelemento = "";
        SQL.CursorWrapper _ecursor = null;
        int _e = 0;
        httpjob _del = null;
        String _res = "";
        JSONParser _jsonp = null;
        Map _myres = null;
        String _nometabella;
        Map[] _maptabaggiuntive;
        boolean _haimmagini;
        String _tabellajolly;
        String _chiavejolly;
        String _nomecampofk;
        boolean _elementidascaricare;
        // State machine: each WaitFor stores the next state and returns; the job result resumes it.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                _scursor = new SQL.CursorWrapper();
                                _listtabcorr = new List();
                                _scursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT Operazione, IDTab FROM Sinc_Tabella WHERE NomeTabella LIKE '"
                                        + _nometabella + "' AND IDDisp = " + BA.NumberToString(main_2._disp_seriale_id)
                                        + " AND IDAzienda = " + main_2._company_id + " AND Operazione <> 'D' "));
                                continue;
                            case 1:
                                state = 14;
                                if (_scursor.getRowCount() != 0) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                _reqsucc = false;
                                _upd = new httpjob();
                                _upd._initialize(syncservice.processBA, "", syncservice.getObject());
                                _upd._download(syncservice._webpath + "/Tabelle/Correlate/" + main_2._company_id + "?IDDisp="
                                        + BA.NumberToString(main_2._disp_seriale_id) + "&Tabella=" + _nometabella);
                                _upd._getrequest().setTimeout(25000);
                                _upd._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                                _upd._getrequest().SetHeader("PIN", main_2._accesso_pin);
                                Common.WaitFor("jobdone", syncservice.processBA, this, _upd);
                                state = 347;
                                return;
                            case 4:
                                state = 9;
                                if (_upd._success) {
                                    state = 6;
                                    continue;
                                }
                                state = 8;
                                continue;
                            case 6:
                                state = 9;
                                _tabres = _upd._getstring();
                                _parserres = new JSONParser();
                                _mapres = new Map();
                                _parserres.Initialize(_tabres);
                                _mapres = _parserres.NextObject();
                                _listtabcorr = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _mapres.Get("Tabelle_Correlazioni"));
                                _reqsucc = true;
                                continue;
                            case 8:
                                state = 9;
                                _reqsucc = false;
                                continue;
                            case 9:
                                state = 10;
                                _upd._release();
                                continue;
                            case 10:
                                state = 13;
                                if (!_reqsucc) {
                                    state = 12;
                                }
                                continue;
                            case 12:
                                state = 13;
                                _scursor.Close();
                                Common.CallSubDelayed(syncservice.processBA, syncservice.getObject(),
                                        "SincronizzaTabella_completed");
                                return;
                            case 13:
                                state = 14;
                                continue;
                            case 14:
                                state = 153;
                                this.step30 = 1;
                                limit30 = _scursor.getRowCount() - 1;
                                _s = 0;
                                state = 348;
                                continue;
                            case 16:
                                state = 17;
                                _scursor.setPosition(_s);
                                _stato = "";
                                _idtab = 0L;
                                _mapglob = new Map();
                                _mapglob.Initialize();
                                _stato = _scursor.GetString("Operazione");
                                _idtab = _scursor.GetLong("IDTab");
                                _ccursor = new SQL.CursorWrapper();
                                _mapglob.Put("Stato", _stato);
                                _mapglob.Put("Nome", _nometabella);
                                _mapbase = new Map();
                                _mapbase.Initialize();
                                _fieldfk = "";
                                continue;
                            case 17:
                                state = 20;
                                if (!_nomecampofk.equals("")) {
                                    state = 19;
                                }
                                continue;
                            case 19:
                                state = 20;
                                _fieldfk = ", " + _nomecampofk + " AS " + _nomecampofk;
                                continue;
                            case 20:
                                state = 21;
                                _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(" SELECT ID AS ID, IDAzienda AS IDAzienda, Codice AS Codice, Alias AS Alias, Obsoleto AS Obsoleto "
                                        + _fieldfk + " FROM " + _nometabella + " WHERE IDAzienda = " + main_2._company_id
                                        + " AND ID = " + BA.NumberToString(_idtab)));
                                continue;
                            case 21:
                                state = 36;
                                if (_ccursor.getRowCount() != 0) {
                                    state = 23;
                                    continue;
                                }
                                state = 35;
                                continue;
                            case 23:
                                state = 24;
                                _ccursor.setPosition(0);
                                _alias = "";
                                continue;
                            case 24:
                                state = 29;
                                if (_ccursor.GetString("Alias").length() > 10) {
                                    state = 26;
                                    continue;
                                }
                                state = 28;
                                continue;
                            case 26:
                                state = 29;
                                _alias = _ccursor.GetString("Alias").substring(0, 10);
                                continue;
                            case 28:
                                state = 29;
                                _alias = _ccursor.GetString("Alias");
                                continue;
                            case 29:
                                state = 30;
                                _mapbase.Put("ID", _ccursor.GetLong("ID"));
                                _mapbase.Put("IDAzienda", _ccursor.GetLong("IDAzienda"));
                                _mapbase.Put("Codice", _ccursor.GetString("Codice"));
                                _mapbase.Put("Alia", _alias);
                                _mapbase.Put("Obsoleto", _ccursor.GetInt("Obsoleto"));
                                continue;
                            case 30:
                                state = 33;
                                if (!_nomecampofk.equals("") && _nomecampofk != null) {
                                    state = 32;
                                }
                                continue;
                            case 32:
                                state = 33;
                                _mapbase.Put("FK", _ccursor.GetLong(_nomecampofk));
                                continue;
                            case 33:
                                state = 36;
                                continue;
                            case 35:
                                // The record no longer exists locally: drop its pending sync entry
                                state = 36;
                                _ccursor.Close();
                                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Tabella WHERE NomeTabella = '" + _nometabella
                                        + "' AND IDDisp = " + BA.NumberToString(main_2._disp_seriale_id)
                                        + " AND IDAzienda = " + main_2._company_id
                                        + " AND IDTab = " + BA.NumberToString(_idtab));
                                state = 349;
                                continue;
                            case 36:
                                state = 37;
                                _ccursor.Close();
                                _mapglob.Put("Tabella", _mapbase.getObject());
                                _listdesc = new List();
                                _listdesc.Initialize();
                                _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(" SELECT ID AS ID, IDTab AS IDTab, IDLingua AS IDLingua, Descrizione AS Descrizione, Note AS Note FROM "
                                        + _nometabella + "_Descrizioni WHERE IDTab = " + BA.NumberToString(_idtab)));
                                continue;
                            case 37:
                                state = 40;
                                this.step74 = 1;
                                limit74 = _ccursor.getRowCount() - 1;
                                _i = 0;
                                state = 350;
                                continue;
                            case 39:
                                state = 351;
                                _ccursor.setPosition(_i);
                                _mapdesc = new Map();
                                _mapdesc.Initialize();
                                _mapdesc.Put("ID", _ccursor.GetLong("ID"));
                                _mapdesc.Put("IDTab", _ccursor.GetLong("IDTab"));
                                _mapdesc.Put("IDLingua", _ccursor.GetLong("IDLingua"));
                                _mapdesc.Put("Descrizione", _ccursor.GetString("Descrizione"));
                                _mapdesc.Put("Note", _ccursor.GetString("Note"));
                                _listdesc.Add(_mapdesc.getObject());
                                continue;
                            case 40:
                                state = 41;
                                _ccursor.Close();
                                _mapglob.Put("DescrizioniTabella", _listdesc.getObject());
                                _listimmg = new List();
                                _listimmg.Initialize();
                                continue;
                            case 41:
                                state = 48;
                                if (_haimmagini) {
                                    state = 43;
                                }
                                continue;
                            case 43:
                                state = 44;
                                _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(" SELECT ID AS ID, IDTab AS IDTab, Riga AS Riga, Descrizione AS Descrizione, Percorso AS Percorso FROM "
                                        + _nometabella + "_Immagini WHERE IDTab = " + BA.NumberToString(_idtab)));
                                continue;
                            case 44:
                                state = 47;
                                this.step91 = 1;
                                limit91 = _ccursor.getRowCount() - 1;
                                _i = 0;
                                state = 352;
                                continue;
                            case 46:
                                state = 353;
                                _ccursor.setPosition(_i);
                                _mapimmg = new Map();
                                _mapimmg.Initialize();
                                _mapimmg.Put("ID", _ccursor.GetLong("ID"));
                                _mapimmg.Put("IDTab", _ccursor.GetLong("IDTab"));
                                _mapimmg.Put("Riga", _ccursor.GetInt("Riga"));
                                _mapimmg.Put("Descrizione", _ccursor.GetString("Descrizione"));
                                _mapimmg.Put("Percorso", _ccursor.GetString("Percorso"));
                                _listimmg.Add(_mapimmg.getObject());
                                continue;
                            case 47:
                                state = 48;
                                _ccursor.Close();
                                continue;
                            case 48:
                                state = 49;
                                _mapglob.Put("ImmaginiTabella", _listimmg.getObject());
                                continue;
                            case 49:
                                state = 90;
                                this.step105 = 1;
                                limit105 = _maptabaggiuntive.length - 1;
                                _t = 0;
                                state = 354;
                                continue;
                            case 51:
                                state = 52;
                                continue;
                            case 52:
                                state = 89;
                                catchState = 88;
                                state = 54;
                                continue;
                            case 54:
                                state = 55;
                                catchState = 88;
                                _qry = "";
                                _stringacampi = "";
                                _tacursor = new SQL.CursorWrapper();
                                _nometabaggiuntiva = BA.ObjectToString(_maptabaggiuntive[_t].Get("NomeTabellaAggiuntiva"));
                                _nomecampochiave = BA.ObjectToString(_maptabaggiuntive[_t].Get("NomeCampoChiave"));
                                _dasincronizzare = BA.ObjectToBoolean(_maptabaggiuntive[_t].Get("Sincronizza"));
                                _listacampi = new List();
                                _listacampi = apiutils._ottienilistacampi(syncservice.processBA, _nometabaggiuntiva);
                                continue;
                            case 55:
                                state = 86;
                                if (_dasincronizzare) {
                                    state = 57;
                                }
                                continue;
                            case 57:
                                state = 58;
                                _listtabagg = new List();
                                _listtabagg.Initialize();
                                continue;
                            case 58:
                                state = 65;
                                this.step116 = 1;
                                limit116 = _listacampi.getSize() - 1;
                                _c = 0;
                                state = 356;
                                continue;
                            case 60:
                                state = 61;
                                _cmplist = new String[2];
                                Arrays.fill(_cmplist, "");
                                _cmplist = (String[]) _listacampi.Get(_c);
                                continue;
                            case 61:
                                state = 64;
                                if (_c != 0) {
                                    state = 63;
                                }
                                continue;
                            case 63:
                                state = 64;
                                _stringacampi = _stringacampi + ",";
                                continue;
                            case 64:
                                state = 357;
                                _stringacampi = _stringacampi + _cmplist[0];
                                continue;
                            case 65:
                                state = 66;
                                _qry = "SELECT " + _stringacampi + " FROM " + _nometabaggiuntiva + " WHERE "
                                        + _nomecampochiave + " = " + BA.NumberToString(_idtab) + " ";
                                _tacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(_qry));
                                continue;
                            case 66:
                                state = 85;
                                this.step126 = 1;
                                limit126 = _tacursor.getRowCount() - 1;
                                _c = 0;
                                state = 358;
                                continue;
                            case 68:
                                state = 69;
                                _tacursor.setPosition(_c);
                                _maptabagg = new Map();
                                _maptabagg.Initialize();
                                continue;
                            case 69:
                                state = 84;
                                this.step130 = 1;
                                limit130 = _listacampi.getSize() - 1;
                                _f = 0;
                                state = 360;
                                continue;
                            case 71:
                                state = 72;
                                _cmplist = new String[2];
                                Arrays.fill(_cmplist, "");
                                _cmplist = (String[]) _listacampi.Get(_f);
                                continue;
                            case 72:
                                state = 83;
                                if (_cmplist[1].equals("LONG")) {
                                    state = 74;
                                    continue;
                                }
                                if (_cmplist[1].equals("TEXT")) {
                                    state = 82;
                                }
                                continue;
                            case 74:
                                state = 75;
                                continue;
                            case 75:
                                state = 80;
                                if (_tacursor.GetDouble(_cmplist[0]).doubleValue() % 1.0 == 0.0) {
                                    state = 77;
                                    continue;
                                }
                                state = 79;
                                continue;
                            case 77:
                                state = 80;
                                _maptabagg.Put(_cmplist[0], _tacursor.GetLong(_cmplist[0]));
                                continue;
                            case 79:
                                state = 80;
                                _maptabagg.Put(_cmplist[0], _tacursor.GetDouble(_cmplist[0]));
                                continue;
                            case 80:
                                state = 83;
                                continue;
                            case 82:
                                state = 83;
                                _maptabagg.Put(_cmplist[0], _tacursor.GetString(_cmplist[0]));
                                continue;
                            case 83:
                                state = 361;
                                continue;
                            case 84:
                                state = 359;
                                _listtabagg.Add(_maptabagg.getObject());
                                continue;
                            case 85:
                                state = 86;
                                _tacursor.Close();
                                _mapglob.Put(_nometabaggiuntiva, _listtabagg.getObject());
                                continue;
                            case 86:
                                state = 89;
                                continue;
                            case 88:
                                state = 89;
                                catchState = 0;
                                Common.LogImpl("429163763",
                                        "Impossibile sincronizzare la tabella aggiuntiva di " + _nometabella, 0);
                                continue;
                            case 89:
                                state = 355;
                                catchState = 0;
                                continue;
                            case 90:
                                state = 91;
                                _payload = "";
                                _jsongen = new JSONParser.JSONGenerator();
                                _jsongen.Initialize(_mapglob);
                                _payload = _jsongen.ToPrettyString(1);
                                Common.LogImpl("429163774", _payload, Colors.LightGray);
                                _job = new httpjob();
                                _job._initialize(syncservice.processBA, "", syncservice.getObject());
                                _job._poststring(syncservice._webpath + "/Tabelle/", _payload);
                                _job._getrequest().SetContentType("application/json");
                                _job._getrequest().setTimeout(60000);
                                _job._getrequest().SetHeader("Company", main_2._company_id);
                                _job._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                                _job._getrequest().SetHeader("PIN", main_2._accesso_pin);
                                _job._getrequest().SetHeader("SerialID", BA.NumberToString(main_2._disp_seriale_id));
                                File.WriteString(File.getDirDefaultExternal(), "PayloadJSONtabella.txt", _payload);
                                Common.WaitFor("jobdone", syncservice.processBA, this, _job);
                                state = 362;
                                return;
                            case 91:
                                state = 152;
                                if (_job._success) {
                                    state = 93;
                                    continue;
                                }
                                state = 151;
                                continue;
                            case 93:
                                state = 94;
                                continue;
                            case 94:
                                state = 149;
                                catchState = 148;
                                state = 96;
                                continue;
                            case 96:
                                state = 97;
                                catchState = 148;
                                _resparse = new JSONParser();
                                _resmap = new Map();
                                _resparse.Initialize(_job._getstring());
                                _resmap = _resparse.NextObject();
                                _newid = 0L;
                                _newid = BA.ObjectToLongNumber(_resmap.Get("webID"));
                                continue;
                            case 97:
                                // A new record, or one whose ID was reassigned by the server, needs its local references updated
                                state = 143;
                                if (!_stato.equals("N") && _newid == _idtab) {
                                    continue;
                                }
                                state = 99;
                                continue;
                            case 99:
                                state = 100;
                                main_2._ssql.ExecNonQuery("UPDATE " + _nometabella + " SET ID = "
                                        + BA.NumberToString(_newid) + " WHERE ID = " + BA.NumberToString(_idtab));
                                main_2._ssql.ExecNonQuery("UPDATE " + _nometabella + "_Descrizioni SET IDTab = "
                                        + BA.NumberToString(_newid) + " WHERE IDTab = " + BA.NumberToString(_idtab));
                                continue;
                            case 100:
                                state = 103;
                                if (_haimmagini) {
                                    state = 102;
                                }
                                continue;
                            case 102:
                                state = 103;
                                main_2._ssql.ExecNonQuery("UPDATE " + _nometabella + "_Immagini SET IDTab = "
                                        + BA.NumberToString(_newid) + " WHERE IDTab = " + BA.NumberToString(_idtab));
                                continue;
                            case 103:
                                state = 110;
                                if (_nometabella.equals("Tab_Stampanti")) {
                                    state = 105;
                                }
                                continue;
                            case 105:
                                state = 106;
                                continue;
                            case 106:
                                state = 109;
                                if (main_2._idstampante == _idtab) {
                                    state = 108;
                                }
                                continue;
                            case 108:
                                state = 109;
                                main_2._idstampante = _newid;
                                utils._scriviparametro_tab(syncservice.processBA, "IDStampanteCassa", 1,
                                        BA.NumberToString(main_2._idstampante));
                                continue;
                            case 109:
                                state = 110;
                                continue;
                            case 110:
                                state = 119;
                                this.step188 = 1;
                                limit188 = _maptabaggiuntive.length - 1;
                                _t = 0;
                                state = 363;
                                continue;
                            case 112:
                                state = 113;
                                continue;
                            case 113:
                                state = 118;
                                catchState = 117;
                                state = 115;
                                continue;
                            case 115:
                                state = 118;
                                catchState = 117;
                                _nometabaggiuntiva = BA.ObjectToString(_maptabaggiuntive[_t].Get("NomeTabellaAggiuntiva"));
                                _nomecampochiave = BA.ObjectToString(_maptabaggiuntive[_t].Get("NomeCampoChiave"));
                                main_2._ssql.ExecNonQuery("UPDATE " + _nometabaggiuntiva + " SET "
                                        + _nomecampochiave + " = " + BA.NumberToString(_newid) + " WHERE "
                                        + _nomecampochiave + " = " + BA.NumberToString(_idtab));
                                continue;
                            case 117:
                                state = 118;
                                catchState = 148;
                                Common.LogImpl("429163838", Common.LastException(syncservice.processBA).getMessage(),
                                        Colors.Red);
                                continue;
                            case 118:
                                state = 364;
                                catchState = 148;
                                continue;
                            case 119:
                                state = 133;
                                this.step197 = 1;
                                limit197 = _listtabcorr.getSize() - 1;
                                _r = 0;
                                state = 365;
                                continue;
                            case 121:
                                state = 122;
                                _maptabcorr = new Map();
                                _maptabcorr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _listtabcorr.Get(_r));
                                _corrnomet = "";
                                _corrchiave = "";
                                _corrnomet = BA.ObjectToString(_maptabcorr.Get("NomeTabellaCorrelata"));
                                _corrchiave = BA.ObjectToString(_maptabcorr.Get("NomeCampoCorrelato"));
                                _clausula = "";
                                continue;
                            case 122:
                                state = 127;
                                if (_corrnomet.equals("Tab_Categorie_Variazioni")
                                        && _nometabella.equals("Tab_TipiVariazioni")) {
                                    state = 124;
                                    continue;
                                }
                                if (_corrnomet.equals("Tab_Categorie_Variazioni")
                                        && _nometabella.equals("Tab_PersProdotti")) {
                                    state = 126;
                                }
                                continue;
                            case 124:
                                state = 127;
                                _clausula = " AND Tipo = 'V' ";
                                continue;
                            case 126:
                                state = 127;
                                _clausula = " AND Tipo = 'P' ";
                                continue;
                            case 127:
                                state = 132;
                                catchState = 131;
                                state = 129;
                                continue;
                            case 129:
                                state = 132;
                                catchState = 131;
                                main_2._ssql.ExecNonQuery("UPDATE " + syncservice._field_getidentifier(_corrnomet) + " SET "
                                        + syncservice._field_getidentifier(_corrchiave) + " = "
                                        + BA.NumberToString(_newid) + " WHERE " + syncservice._field_getidentifier(_corrchiave) + " = "
                                        + BA.NumberToString(_idtab) + _clausula);
                                continue;
                            case 131:
                                state = 132;
                                catchState = 148;
                                Common.LogImpl("429163861", "Tabella " + _corrnomet + " probabilmente non esistente ",
                                        Colors.LightGray);
                                continue;
                            case 132:
                                state = 366;
                                catchState = 148;
                                continue;
                            case 133:
                                state = 142;
                                if (!_tabellajolly.equals("")) {
                                    state = 135;
                                }
                                continue;
                            case 135:
                                state = 136;
                                continue;
                            case 136:
                                state = 141;
                                catchState = 140;
                                state = 138;
                                continue;
                            case 138:
                                state = 141;
                                catchState = 140;
                                main_2._ssql.ExecNonQuery("UPDATE " + _tabellajolly + " SET " + _chiavejolly + " = "
                                        + BA.NumberToString(_newid) + " WHERE " + _chiavejolly + " = "
                                        + BA.NumberToString(_idtab));
                                continue;
                            case 140:
                                state = 141;
                                catchState = 148;
                                Common.LogImpl("429163870",
                                        "TabellaJolly " + _tabellajolly + " probabilmente non esistente ", Colors.LightGray);
                                continue;
                            case 141:
                                state = 142;
                                catchState = 148;
                                continue;
                            case 142:
                                state = 143;
                                continue;
                            case 143:
                                state = 146;
                                if (!_tabellajolly.equals("")) {
                                    state = 145;
                                }
                                continue;
                            case 145:
                                state = 146;
                                apiutils._prepataagg_tabella(syncservice.processBA, _newid, "M", _tabellajolly);
                                continue;
                            case 146:
                                state = 149;
                                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Tabella WHERE NomeTabella = '" + _nometabella
                                        + "' AND IDDisp = " + BA.NumberToString(main_2._disp_seriale_id)
                                        + " AND IDAzienda = " + main_2._company_id
                                        + " AND IDTab = " + BA.NumberToString(_idtab));
                                continue;
                            case 148:
                                state = 149;
                                catchState = 0;
                                Common.LogImpl("429163886",
                                        "Impossibile elaborare la risposta dal server: " + _job._getstring(), Colors.Red);
                                continue;
                            case 149:
                                state = 152;
                                catchState = 0;
                                continue;
                            case 151:
                                state = 152;
                                Common.LogImpl("429163889", _job._errormessage + httputils2service._lasterrormessage,
                                        Colors.Red);
                                continue;
                            case 152:
                                state = 349;
                                _job._release();
                                continue;
                            case 153:
                                state = 154;
                                _scursor.Close();
                                _listrecordorf = new List();
                                _listrecordorf.Initialize();
                                continue;
                            case 154:
                                state = 317;
                                if (_elementidascaricare
                                        && apiutils._tabellasincronizzata(syncservice.processBA, _tabellajolly)) {
                                    state = 156;
                                }
                                continue;
                            case 156:
                                state = 157;
                                _listok = new List();
                                _listok.Initialize();
                                _get = new httpjob();
                                _get._initialize(syncservice.processBA, "", syncservice.getObject());
                                _get._download(syncservice._webpath + "/Tabelle/" + main_2._company_id + "?IDDisp="
                                        + BA.NumberToString(main_2._disp_seriale_id) + "&Tabella=" + _nometabella);
                                _get._getrequest().setTimeout(35000);
                                _get._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                                _get._getrequest().SetHeader("PIN", main_2._accesso_pin);
                                Common.WaitFor("jobdone", syncservice.processBA, this, _get);
                                state = 367;
                                return;
                            case 157:
                                state = 309;
                                if (_get._success) {
                                    state = 159;
                                }
                                continue;
                            case 159:
                                state = 160;
                                _sjson = _get._getstring();
                                _json_p = new JSONParser();
                                _mapnew = new Map();
                                _nonqry = "";
                                _json_p.Initialize(_sjson);
                                _mapnew = _json_p.NextObject();
                                _listtb = new List();
                                _listtb = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _mapnew.Get(_nometabella));
                                continue;
                            case 160:
                                state = 171;
                                this.step257 = 1;
                                limit257 = _listtb.getSize() - 1;
                                _i = 0;
                                state = 368;
                                continue;
                            case 162:
                                state = 163;
                                _mapele = new Map();
                                _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _listtb.Get(_i));
                                main_2._ssql.ExecNonQuery("DELETE FROM " + _nometabella + " WHERE ID = "
                                        + syncservice._field_getnumeric(_mapele.Get("ID")));
                                _strfk = "";
                                _fldfk = "";
                                continue;
                            case 163:
                                state = 166;
                                if (_mapele.ContainsKey(_nomecampofk)) {
                                    state = 165;
                                }
                                continue;
                            case 165:
                                state = 166;
                                _strfk = "," + syncservice._field_getnumeric(_mapele.Get(_nomecampofk));
                                _fldfk = ", " + _nomecampofk;
                                continue;
                            case 166:
                                state = 167;
                                _nonqry = "INSERT INTO " + _nometabella + " (ID, IDAzienda, Codice" + _fldfk
                                        + ", Alias, Obsoleto ) VALUES (" + syncservice._field_getnumeric(_mapele.Get("ID"))
                                        + "," + syncservice._field_getnumeric(_mapele.Get("IDAzienda")) + ","
                                        + syncservice._field_getstring(_mapele.Get("Codice")) + _strfk + ","
                                        + syncservice._field_getstring(_mapele.Get("Alias")) + ","
                                        + syncservice._field_getboolean(_mapele.Get("Obsoleto")) + ")";
                                main_2._ssql.ExecNonQuery(_nonqry);
                                main_2._ssql.ExecNonQuery("DELETE FROM " + _nometabella
                                        + "_Descrizioni WHERE IDTab = " + syncservice._field_getnumeric(_mapele.Get("ID")));
                                continue;
                            case 167:
                                state = 170;
                                if (_haimmagini) {
                                    state = 169;
                                }
                                continue;
                            case 169:
                                state = 170;
                                main_2._ssql.ExecNonQuery("DELETE FROM " + _nometabella + "_Immagini WHERE IDTab = "
                                        + syncservice._field_getnumeric(_mapele.Get("ID")));
                                continue;
                            case 170:
                                state = 369;
                                _listok.Add(BA.ObjectToLongNumber(_mapele.Get("ID")));
                                continue;
                            case 171:
                                state = 172;
                                _listdsc = new List();
                                _listdsc = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _mapnew.Get(_nometabella + "_Descrizioni"));
                                continue;
                            case 172:
                                state = 179;
                                this.step276 = 1;
                                limit276 = _listdsc.getSize() - 1;
                                _i = 0;
                                state = 370;
                                continue;
                            case 174:
                                state = 175;
                                _mapele = new Map();
                                _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _listdsc.Get(_i));
                                _checkcursor = new SQL.CursorWrapper();
                                _checkcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT * FROM " + _nometabella
                                        + "_Descrizioni WHERE ID = " + syncservice._field_getnumeric(_mapele.Get("ID"))));
                                continue;
                            case 175:
                                state = 178;
                                if (_checkcursor.getRowCount() > 0) {
                                    state = 177;
                                }
                                continue;
                            case 177:
                                // The ID is already taken locally: assign a fresh one
                                state = 178;
                                _mapele.Put("ID",
                                        utils._ottieninuovoid(syncservice.processBA, _nometabella + "_Descrizioni", "ID"));
                                continue;
                            case 178:
                                state = 371;
                                _checkcursor.Close();
                                _nonqry = "INSERT INTO " + _nometabella
                                        + "_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note ) VALUES ("
                                        + syncservice._field_getnumeric(_mapele.Get("ID")) + ","
                                        + syncservice._field_getnumeric(_mapele.Get("IDTab")) + ","
                                        + syncservice._field_getnumeric(_mapele.Get("IDLingua")) + ","
                                        + syncservice._field_getstring(_mapele.Get("Descrizione")) + ","
                                        + syncservice._field_getstring(_mapele.Get("Note")) + ")";
                                main_2._ssql.ExecNonQuery(_nonqry);
                                continue;
                            case 179:
                                state = 190;
                                if (_haimmagini) {
                                    state = 181;
                                }
                                continue;
                            case 181:
                                state = 182;
                                _listimg = new List();
                                _listimg = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _mapnew.Get(_nometabella + "_Immagini"));
                                continue;
                            case 182:
                                state = 189;
                                this.step290 = 1;
                                limit290 = _listimg.getSize() - 1;
                                _i = 0;
                                state = 372;
                                continue;
                            case 184:
                                state = 185;
                                _mapele = new Map();
                                _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _listimg.Get(_i));
                                _checkcursor = new SQL.CursorWrapper();
                                _checkcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT * FROM " + _nometabella
                                        + "_Immagini WHERE ID = " + syncservice._field_getnumeric(_mapele.Get("ID"))));
                                continue;
                            case 185:
                                state = 188;
                                if (_checkcursor.getRowCount() > 0) {
                                    state = 187;
                                }
                                continue;
                            case 187:
                                state = 188;
                                _mapele.Put("ID",
                                        utils._ottieninuovoid(syncservice.processBA, _nometabella + "_Immagini", "ID"));
                                continue;
                            case 188:
                                state = 373;
                                _checkcursor.Close();
                                _nonqry = "INSERT INTO " + _nometabella
                                        + "_Immagini (ID, IDTab, Riga, Descrizione, Percorso ) VALUES ("
                                        + syncservice._field_getnumeric(_mapele.Get("ID")) + ","
                                        + syncservice._field_getnumeric(_mapele.Get("IDTab")) + ","
                                        + syncservice._field_getnumeric(_mapele.Get("Riga")) + ","
                                        + syncservice._field_getstring(_mapele.Get("Descrizione")) + ","
                                        + syncservice._field_getstring(_mapele.Get("Percorso")) + ")";
                                main_2._ssql.ExecNonQuery(_nonqry);
                                continue;
                            case 189:
                                state = 190;
                                continue;
                            case 190:
                                state = 257;
                                this.step302 = 1;
                                limit302 = _maptabaggiuntive.length - 1;
                                _t = 0;
                                state = 374;
                                continue;
                            case 192:
                                state = 193;
                                _nometabaggiuntiva = BA.ObjectToString(_maptabaggiuntive[_t].Get("NomeTabellaAggiuntiva"));
                                _nomecampochiave = BA.ObjectToString(_maptabaggiuntive[_t].Get("NomeCampoChiave"));
                                _listacampi = new List();
                                _listacampi = apiutils._ottienilistacampi(syncservice.processBA, _nometabaggiuntiva);
                                continue;
                            case 193:
                                state = 256;
                                if (apiutils._tabellaesistente(syncservice.processBA, _nometabaggiuntiva)) {
                                    state = 195;
                                }
                                continue;
                            case 195:
                                state = 196;
                                _listta = new List();
                                _listta = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _mapnew.Get(_nometabaggiuntiva));
                                continue;
                            case 196:
                                state = 255;
                                if (_listta.IsInitialized()) {
                                    state = 198;
                                }
                                continue;
                            case 198:
                                state = 199;
                                continue;
                            case 199:
                                state = 202;
                                this.step310 = 1;
                                limit310 = _listok.getSize() - 1;
                                _i = 0;
                                state = 376;
                                continue;
                            case 201:
                                state = 377;
                                main_2._ssql.ExecNonQuery("DELETE FROM " + _nometabaggiuntiva + " WHERE "
                                        + _nomecampochiave + " = " + BA.ObjectToString(_listok.Get(_i)));
                                continue;
                            case 202:
                                state = 254;
                                this.step313 = 1;
                                limit313 = _listta.getSize() - 1;
                                _i = 0;
                                state = 378;
                                continue;
                            case 204:
                                state = 205;
                                _qry = "";
                                _stringacampi = "";
                                _stringavalori = "";
                                _mapele = new Map();
                                _maplow = new Map();
                                _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _listta.Get(_i));
                                _maplow.Initialize();
                                continue;
                            case 205:
                                state = 208;
                                this.step318 = 1;
                                limit318 = _mapele.getSize() - 1;
                                _v = 0;
                                state = 380;
                                continue;
                            case 207:
                                // Copy with lower-case keys so field lookups ignore case
                                state = 381;
                                _keyat = "";
                                _keyat = BA.ObjectToString(_mapele.GetKeyAt(_v));
                                _maplow.Put(_keyat.toLowerCase(), _mapele.GetValueAt(_v));
                                continue;
                            case 208:
                                state = 221;
                                catchState = 220;
                                state = 210;
                                continue;
                            case 210:
                                state = 211;
                                catchState = 220;
                                Common.LogImpl("429164071", BA.ObjectToString(_maplow.Get("id")), 0);
                                continue;
                            case 211:
                                state = 218;
                                if (_maplow.Get("id") != null) {
                                    state = 213;
                                }
                                continue;
                            case 213:
                                state = 214;
                                _checkcursor = new SQL.CursorWrapper();
                                _checkcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT * FROM " + _nometabaggiuntiva
                                        + " WHERE ID = " + syncservice._field_getnumeric(_maplow.Get("id"))));
                                continue;
                            case 214:
                                state = 217;
                                if (_checkcursor.getRowCount() > 0) {
                                    state = 216;
                                }
                                continue;
                            case 216:
                                state = 217;
                                _maplow.Put("id", utils._ottieninuovoid(syncservice.processBA, _nometabaggiuntiva, "ID"));
                                continue;
                            case 217:
                                state = 218;
                                _checkcursor.Close();
                                continue;
                            case 218:
                                state = 221;
                                continue;
                            case 220:
                                state = 221;
                                catchState = 0;
                                Common.LogImpl("429164080",
                                        BA.ObjectToString(Common.LastException(syncservice.processBA)), 0);
                                continue;
                            case 221:
                                state = 222;
                                catchState = 0;
                                _idchiaveele = BA.ObjectToLongNumber(_maplow.Get(_nomecampochiave.toLowerCase()));
                                continue;
                            case 222:
                                state = 229;
                                if (_listok.IndexOf(Long.valueOf(_idchiaveele)) == -1) {
                                    state = 224;
                                }
                                continue;
                            case 224:
                                state = 225;
                                continue;
                            case 225:
                                state = 228;
                                if (_listrecordorf.IndexOf(Long.valueOf(_idchiaveele)) == -1) {
                                    state = 227;
                                }
                                continue;
                            case 227:
                                state = 228;
                                _listrecordorf.Add(_idchiaveele);
                                continue;
                            case 228:
                                // Record whose parent was not downloaded: skip it
                                state = 229;
                                state = 379;
                                continue;
                            case 229:
                                state = 248;
                                this.step342 = 1;
                                limit342 = _listacampi.getSize() - 1;
                                _c = 0;
                                state = 382;
                                continue;
                            case 231:
                                state = 232;
                                _cmplist = new String[2];
                                Arrays.fill(_cmplist, "");
                                _cmplist = (String[]) _listacampi.Get(_c);
                                continue;
                            case 232:
                                state = 235;
                                if (_c != 0) {
                                    state = 234;
                                }
                                continue;
                            case 234:
                                state = 235;
                                _stringacampi = _stringacampi + ",";
                                _stringavalori = _stringavalori + ",";
                                continue;
                            case 235:
                                state = 236;
                                _stringacampi = _stringacampi + _cmplist[0];
                                _aggelemento = "";
                                continue;
                            case 236:
                                state = 247;
                                if (_cmplist[1].equals("LONG")) {
                                    state = 238;
                                    continue;
                                }
                                if (_cmplist[1].equals("TEXT")) {
                                    state = 240;
                                }
                                continue;
                            case 238:
                                state = 247;
                                _aggelemento = syncservice._field_getnumeric(_maplow.Get(_cmplist[0].toLowerCase()));
                                continue;
                            case 240:
                                state = 241;
                                continue;
                            case 241:
                                state = 246;
                                if (_maplow.Get(_cmplist[0].toLowerCase()) instanceof Boolean) {
                                    state = 243;
                                    continue;
                                }
                                state = 245;
                                continue;
                            case 243:
                                state = 246;
                                _aggelemento = syncservice._field_getboolean(_maplow.Get(_cmplist[0].toLowerCase()));
                                continue;
                            case 245:
                                state = 246;
                                _aggelemento = syncservice._field_getstring(_maplow.Get(_cmplist[0].toLowerCase()));
                                continue;
                            case 246:
                                state = 247;
                                continue;
                            case 247:
                                state = 383;
                                _stringavalori = _stringavalori + _aggelemento;
                                continue;
                            case 248:
                                state = 253;
                                catchState = 252;
                                state = 250;
                                continue;
                            case 250:
                                state = 253;
                                catchState = 252;
                                _qry = "INSERT INTO " + _nometabaggiuntiva + " (" + _stringacampi + ") VALUES ("
                                        + _stringavalori + ") ";
                                main_2._ssql.ExecNonQuery(_qry);
                                continue;
                            case 252:
                                state = 253;
                                catchState = 0;
                                Common.LogImpl("429164132", Common.LastException(syncservice.processBA).getMessage()
                                        + BA.ObjectToString(Common.Chr(10)) + _qry, Colors.Red);
                                continue;
                            case 253:
                                state = 379;
                                catchState = 0;
                                continue;
                            case 254:
                                state = 255;
                                continue;
                            case 255:
                                state = 256;
                                continue;
                            case 256:
                                state = 375;
                                continue;
                            case 257:
                                state = 308;
                                if (!_tabellajolly.equals("")) {
                                    state = 259;
                                }
                                continue;
                            case 259:
                                state = 260;
                                _listacampi = new List();
                                _listacampi = apiutils._ottienilistacampi(syncservice.processBA, _tabellajolly);
                                continue;
                            case 260:
                                state = 307;
                                if (apiutils._tabellaesistente(syncservice.processBA, _tabellajolly)) {
                                    state = 262;
                                }
                                continue;
                            case 262:
                                state = 263;
                                _listta = new List();
                                _listta = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _mapnew.Get(_tabellajolly));
                                continue;
                            case 263:
                                state = 306;
                                if (_listta.IsInitialized()) {
                                    state = 265;
                                }
                                continue;
                            case 265:
                                state = 266;
                                continue;
                            case 266:
                                state = 269;
                                this.step378 = 1;
                                limit378 = _listok.getSize() - 1;
                                _i = 0;
                                state = 384;
                                continue;
                            case 268:
                                state = 385;
                                main_2._ssql.ExecNonQuery("DELETE FROM " + _tabellajolly + " WHERE " + _chiavejolly
                                        + " = " + BA.ObjectToString(_listok.Get(_i)));
                                continue;
                            case 269:
                                state = 305;
                                this.step381 = 1;
                                limit381 = _listta.getSize() - 1;
                                _i = 0;
                                state = 386;
                                continue;
                            case 271:
                                state = 272;
                                _qry = "";
                                _stringacampi = "";
                                _stringavalori = "";
                                _mapele = new Map();
                                _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _listta.Get(_i));
                                continue;
                            case 272:
                                state = 304;
                                this.step385 = 1;
                                limit385 = _listacampi.getSize() - 1;
                                _c = 0;
                                state = 388;
                                continue;
                            case 274:
                                state = 275;
                                _cmplist = new String[2];
                                Arrays.fill(_cmplist, "");
                                _cmplist = (String[]) _listacampi.Get(_c);
                                continue;
                            case 275:
                                state = 278;
                                if (_c != 0) {
                                    state = 277;
                                }
                                continue;
                            case 277:
                                state = 278;
                                _stringacampi = _stringacampi + ",";
                                _stringavalori = _stringavalori + ",";
                                continue;
                            case 278:
                                state = 279;
                                _stringacampi = _stringacampi + _cmplist[0];
                                _aggelemento = "";
                                continue;
                            case 279:
                                state = 290;
                                if (_cmplist[1].equals("LONG")) {
                                    state = 281;
                                    continue;
                                }
                                if (_cmplist[1].equals("TEXT")) {
                                    state = 283;
                                }
                                continue;
                            case 281:
                                state = 290;
                                _aggelemento = syncservice._field_getnumeric(_mapele.Get(_cmplist[0]));
                                continue;
                            case 283:
                                state = 284;
                                continue;
                            case 284:
                                state = 289;
                                if (_mapele.Get(_cmplist[0]) instanceof Boolean) {
                                    state = 286;
                                    continue;
                                }
                                state = 288;
                                continue;
                            case 286:
                                state = 289;
                                _aggelemento = syncservice._field_getboolean(_mapele.Get(_cmplist[0]));
                                continue;
                            case 288:
                                state = 289;
                                _aggelemento = syncservice._field_getstring(_mapele.Get(_cmplist[0]));
                                continue;
                            case 289:
                                state = 290;
                                continue;
                            case 290:
                                state = 303;
                                catchState = 302;
                                state = 292;
                                continue;
                            case 292:
                                state = 293;
                                catchState = 302;
                                continue;
                            case 293:
                                state = 300;
                                if (_cmplist[0].toLowerCase().equals("id")) {
                                    state = 295;
                                }
                                continue;
                            case 295:
                                state = 296;
                                _checkcursor = new SQL.CursorWrapper();
                                _checkcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT * FROM " + _tabellajolly + " WHERE ID = "
                                        + syncservice._field_getnumeric(_mapele.Get(_cmplist[0]))));
                                continue;
                            case 296:
                                state = 299;
                                if (_checkcursor.getRowCount() > 0) {
                                    state = 298;
                                }
                                continue;
                            case 298:
                                state = 299;
                                _aggelemento = BA.NumberToString(utils._ottieninuovoid(syncservice.processBA,
                                        _tabellajolly, "ID"));
                                continue;
                            case 299:
                                state = 300;
                                _checkcursor.Close();
                                continue;
                            case 300:
                                state = 303;
                                continue;
                            case 302:
                                state = 303;
                                catchState = 0;
                                Common.LogImpl("429164200",
                                        BA.ObjectToString(Common.LastException(syncservice.processBA)), 0);
                                continue;
                            case 303:
                                state = 389;
                                catchState = 0;
                                _stringavalori = _stringavalori + _aggelemento;
                                continue;
                            case 304:
                                state = 387;
                                _qry = "INSERT INTO " + _tabellajolly + " (" + _stringacampi + ") VALUES ("
                                        + _stringavalori + ") ";
                                main_2._ssql.ExecNonQuery(_qry);
                                continue;
                            case 305:
                                state = 306;
                                continue;
                            case 306:
                                state = 307;
                                continue;
                            case 307:
                                state = 308;
                                continue;
                            case 308:
                                state = 309;
                                continue;
                            case 309:
                                state = 310;
                                _get._release();
                                continue;
                            case 310:
                                state = 313;
                                if (_listrecordorf.getSize() > 0) {
                                    state = 312;
                                }
                                continue;
                            case 312:
                                state = 313;
                                _listok.AddAll(_listrecordorf);
                                continue;
                            case 313:
                                state = 316;
                                this.step427 = 1;
                                limit427 = _listok.getSize() - 1;
                                _i = 0;
                                state = 390;
                                continue;
                            case 315:
                                state = 391;
                                syncservice._confermaelementotabella(BA.ObjectToLongNumber(_listok.Get(_i)),
                                        _nometabella);
                                continue;
                            case 316:
                                state = 317;
                                continue;
                            case 317:
                                state = 318;
                                _ecursor = new SQL.CursorWrapper();
                                _ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery("SELECT Operazione, IDTab FROM Sinc_Tabella WHERE NomeTabella LIKE '"
                                        + _nometabella + "' AND IDDisp = " + BA.NumberToString(main_2._disp_seriale_id)
                                        + " AND IDAzienda = " + main_2._company_id + " AND Operazione = 'D' "));
                                continue;
                            case 318:
                                state = 346;
                                if (_ecursor.getRowCount() != 0) {
                                    state = 320;
                                }
                                continue;
                            case 320:
                                state = 321;
                                continue;
                            case 321:
                                state = 345;
                                this.step434 = 1;
                                limit434 = _ecursor.getRowCount() - 1;
                                _e = 0;
                                state = 392;
                                continue;
                            case 323:
                                state = 324;
                                _ecursor.setPosition(_e);
                                _del = new httpjob();
                                _del._initialize(syncservice.processBA, "Del", syncservice.getObject());
                                _del._download(syncservice._webpath + "/Tabelle/" + main_2._company_id);
                                _del._getrequest().InitializeDelete(syncservice._webpath + "/Tabelle/Service/"
                                        + main_2._company_id + "?idDisp=" + BA.NumberToString(main_2._disp_seriale_id)
                                        + "&Tabella=" + _nometabella + "&idTab="
                                        + BA.NumberToString(_ecursor.GetLong("IDTab")));
                                _del._getrequest().setTimeout(25000);
                                _del._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                                _del._getrequest().SetHeader("PIN", main_2._accesso_pin);
                                Common.WaitFor("jobdone", syncservice.processBA, this, _del);
                                state = 394;
                                return;
                            case 324:
                                state = 344;
                                if (_del._success) {
                                    state = 326;
                                    continue;
                                }
                                state = 328;
                                continue;
                            case 326:
                                state = 344;
                                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Tabella WHERE NomeTabella LIKE '" + _nometabella
                                        + "' AND IDDisp = " + BA.NumberToString(main_2._disp_seriale_id)
                                        + " AND IDAzienda = " + main_2._company_id
                                        + " AND Operazione = 'D' AND IDTab = "
                                        + BA.NumberToString(_ecursor.GetLong("IDTab")));
                                continue;
                            case 328:
                                state = 329;
                                _res = "";
                                _jsonp = new JSONParser();
                                _myres = new Map();
                                continue;
                            case 329:
                                state = 343;
                                catchState = 342;
                                state = 331;
                                continue;
                            case 331:
                                state = 332;
                                catchState = 342;
                                continue;
                            case 332:
                                state = 337;
                                catchState = 336;
                                state = 334;
                                continue;
                            case 334:
                                state = 337;
                                catchState = 336;
                                _res = _del._getstring();
                                _jsonp.Initialize(_res);
                                _myres = _jsonp.NextObject();
                                continue;
                            case 336:
                                state = 337;
                                catchState = 342;
                                _res = httputils2service._lasterrormessage;
                                _jsonp.Initialize(_res);
                                _myres = _jsonp.NextObject();
                                continue;
                            case 337:
                                // The server reports the record as already gone: drop the pending delete
                                state = 340;
                                catchState = 342;
                                if (_myres.Get("stato").equals(-1)) {
                                    state = 339;
                                }
                                continue;
                            case 339:
                                state = 340;
                                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Tabella WHERE NomeTabella LIKE '" + _nometabella
                                        + "' AND IDDisp = " + BA.NumberToString(main_2._disp_seriale_id)
                                        + " AND IDAzienda = " + main_2._company_id
                                        + " AND Operazione = 'D' AND IDTab = "
                                        + BA.NumberToString(_ecursor.GetLong("IDTab")));
                                continue;
                            case 340:
                                state = 343;
                                continue;
                            case 342:
                                state = 343;
                                catchState = 0;
                                Common.LogImpl("429164280", "Bad Request - Bad Connection", 0);
                                continue;
                            case 343:
                                state = 344;
                                catchState = 0;
                                continue;
                            case 344:
                                state = 393;
                                _del._release();
                                continue;
                            case 345:
                                state = 346;
                                continue;
                            case 346:
                                state = -1;
                                _ecursor.Close();
                                Common.CallSubDelayed(syncservice.processBA, syncservice.getObject(),
                                        "SincronizzaTabella_completed");
                                continue;
                            case 347:
                                state = 4;
                                _upd = (httpjob) result[0];
                                continue;
                            case 348:
                                state = 153;
                                if (step30 > 0 && _s <= limit30 || step30 < 0 && _s >= limit30) {
                                    state = 16;
                                }
                                continue;
                            case 349:
                                state = 348;
                                _s = _s + step30;
                                continue;
                            case 350:
                                state = 40;
                                if (step74 > 0 && _i <= limit74 || step74 < 0 && _i >= limit74) {
                                    state = 39;
                                }
                                continue;
                            case 351:
                                state = 350;
                                _i = _i + step74;
                                continue;
                            case 352:
                                state = 47;
                                if (step91 > 0 && _i <= limit91 || step91 < 0 && _i >= limit91) {
                                    state = 46;
                                }
                                continue;
                            case 353:
                                state = 352;
                                _i = _i + step91;
                                continue;
                            case 354:
                                state = 90;
                                if (step105 > 0 && _t <= limit105 || step105 < 0 && _t >= limit105) {
                                    state = 51;
                                }
                                continue;
                            case 355:
                                state = 354;
                                _t = _t + step105;
                                continue;
                            case 356:
                                state = 65;
                                if (step116 > 0 && _c <= limit116 || step116 < 0 && _c >= limit116) {
                                    state = 60;
                                }
                                continue;
                            case 357:
                                state = 356;
                                _c = _c + step116;
                                continue;
                            case 358:
                                state = 85;
                                if (step126 > 0 && _c <= limit126 || step126 < 0 && _c >= limit126) {
                                    state = 68;
                                }
                                continue;
                            case 359:
                                state = 358;
                                _c = _c + step126;
                                continue;
                            case 360:
                                state = 84;
                                if (step130 > 0 && _f <= limit130 || step130 < 0 && _f >= limit130) {
                                    state = 71;
                                }
                                continue;
                            case 361:
                                state = 360;
                                _f = _f + step130;
                                continue;
                            case 362:
                                state = 91;
                                _job = (httpjob) result[0];
                                continue;
                            case 363:
                                state = 119;
                                if (step188 > 0 && _t <= limit188 || step188 < 0 && _t >= limit188) {
                                    state = 112;
                                }
                                continue;
                            case 364:
                                state = 363;
                                _t = _t + step188;
                                continue;
                            case 365:
                                state = 133;
                                if (step197 > 0 && _r <= limit197 || step197 < 0 && _r >= limit197) {
                                    state = 121;
                                }
                                continue;
                            case 366:
                                state = 365;
                                _r = _r + step197;
                                continue;
                            case 367:
                                state = 157;
                                _get = (httpjob) result[0];
                                continue;
                            case 368:
                                state = 171;
                                if (step257 > 0 && _i <= limit257 || step257 < 0 && _i >= limit257) {
                                    state = 162;
                                }
                                continue;
                            case 369:
                                state = 368;
                                _i = _i + step257;
                                continue;
                            case 370:
                                state = 179;
                                if (step276 > 0 && _i <= limit276 || step276 < 0 && _i >= limit276) {
                                    state = 174;
                                }
                                continue;
                            case 371:
                                state = 370;
                                _i = _i + step276;
                                continue;
                            case 372:
                                state = 189;
                                if (step290 > 0 && _i <= limit290 || step290 < 0 && _i >= limit290) {
                                    state = 184;
                                }
                                continue;
                            case 373:
                                state = 372;
                                _i = _i + step290;
                                continue;
                            case 374:
                                state = 257;
                                if (step302 > 0 && _t <= limit302 || step302 < 0 && _t >= limit302) {
                                    state = 192;
                                }
                                continue;
                            case 375:
                                state = 374;
                                _t = _t + step302;
                                continue;
                            case 376:
                                state = 202;
                                if (step310 > 0 && _i <= limit310 || step310 < 0 && _i >= limit310) {
                                    state = 201;
                                }
                                continue;
                            case 377:
                                state = 376;
                                _i = _i + step310;
                                continue;
                            case 378:
                                state = 254;
                                if (step313 > 0 && _i <= limit313 || step313 < 0 && _i >= limit313) {
                                    state = 204;
                                }
                                continue;
                            case 379:
                                state = 378;
                                _i = _i + step313;
                                continue;
                            case 380:
                                state = 208;
                                if (step318 > 0 && _v <= limit318 || step318 < 0 && _v >= limit318) {
                                    state = 207;
                                }
                                continue;
                            case 381:
                                state = 380;
                                _v = _v + step318;
                                continue;
                            case 382:
                                state = 248;
                                if (step342 > 0 && _c <= limit342 || step342 < 0 && _c >= limit342) {
                                    state = 231;
                                }
                                continue;
                            case 383:
                                state = 382;
                                _c = _c + step342;
                                continue;
                            case 384:
                                state = 269;
                                if (step378 > 0 && _i <= limit378 || step378 < 0 && _i >= limit378) {
                                    state = 268;
                                }
                                continue;
                            case 385:
                                state = 384;
                                _i = _i + step378;
                                continue;
                            case 386:
                                state = 305;
                                if (step381 > 0 && _i <= limit381 || step381 < 0 && _i >= limit381) {
                                    state = 271;
                                }
                                continue;
                            case 387:
                                state = 386;
                                _i = _i + step381;
                                continue;
                            case 388:
                                state = 304;
                                if (step385 > 0 && _c <= limit385 || step385 < 0 && _c >= limit385) {
                                    state = 274;
                                }
                                continue;
                            case 389:
                                state = 388;
                                _c = _c + step385;
                                continue;
                            case 390:
                                state = 316;
                                if (step427 > 0 && _i <= limit427 || step427 < 0 && _i >= limit427) {
                                    state = 315;
                                }
                                continue;
                            case 391:
                                state = 390;
                                _i = _i + step427;
                                continue;
                            case 392:
                                state = 345;
                                if (step434 > 0 && _e <= limit434 || step434 < 0 && _e >= limit434) {
                                    state = 323;
                                }
                                continue;
                            case 393:
                                state = 392;
                                _e = _e + step434;
                                continue;
                            case 394:
                                state = 324;
                                _del = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    syncservice.processBA.setLastException(e);
                }
            }
        }
    }
    // Sends local reservation changes, imports the server's reservations and pushes pending deletions.
    public static class ResumableSub_Sincronizza_Prenotazioni extends BA.ResumableSub {
        int limit33;
        int limit5;
        int limit67;
        int limit75;
        int limit96;
        int step33;
        int step5;
        int step67;
        int step75;
        int step96;
        SQL.CursorWrapper _scursor = null;
        String _qry = "";
        int _s = 0;
        String _stato = "";
        long _idpren = 0L;
        boolean _invioprensucc = false;
        List _listok = null;
        httpjob _get = null;
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapnew = null;
        String _nonqry = "";
        List _dlstdati = null;
        int _i = 0;
        Map _mapele = null;
        long _idtavloc = 0L;
        SQL.CursorWrapper _tcursor = null;
        httpjob _rmv = null;
        String _prenconferm = "";
        httpjob _put = null;
        SQL.CursorWrapper _ecursor = null;
        int _e = 0;
        httpjob _del = null;
        String _res = "";
        JSONParser _jsonp = null;
        Map _myres = null;
        syncservice parent;
        boolean _daimportare;
        public ResumableSub_Sincronizza_Prenotazioni(syncservice parent, boolean _daimportare) {
            this.parent = parent;
            this._daimportare = _daimportare;
        }
        private static List _bindargs(Object... values) {
            List args = new List();
            args.Initialize();
            for (Object v : values) {
                args.Add(v);
            }
            return args;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                try {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _scursor = new SQL.CursorWrapper();
                        _qry = "";
                        _qry = "SELECT Sinc_Prenotazioni.Operazione, Sinc_Prenotazioni.IDPrenotazione FROM Sinc_Prenotazioni ";
                        _qry = _qry+" INNER JOIN Archivio_Prenotazioni ON Sinc_Prenotazioni.IDPrenotazione = Archivio_Prenotazioni.ID_Prenotazione";
                        _qry = _qry+" WHERE Sinc_Prenotazioni.IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" AND Sinc_Prenotazioni.IDAzienda = "+mostCurrent._main._company_id+" ";
                        _scursor.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery(_qry)));
                        if (true) break;

                    case 1:
                        //for
                        this.state = 4;
                        this.step5 = 1;
                        this.limit5 = (int) (_scursor.getRowCount()-1);
                        _s = (int) (0) ;
                        this.state = 67;
                        if (true) break;

                    case 67:
                        //for condition
                        this.state = 4;
                        if (step5 > 0 && _s <= limit5 || step5 < 0 && _s >= limit5) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 68;
                        _scursor.setPosition(_s);
                        _stato = _scursor.GetString("Operazione");
                        _idpren = _scursor.GetLong("IDPrenotazione");
                        com.ZenvoNor.Mate.syncservice._inviaprenotazione(getObject(),new Object[]{(Object)(_idpren),(Object)(_stato)});
                        Common.WaitFor("inviaprenotazione_completed", processBA, this, null);
                        this.state = 69;
                        return;
                    case 69:
                        this.state = 68;
                        _invioprensucc = (Boolean) result[0];
                        Common.LogImpl("428966931","invio prenotazione "+BA.NumberToString(_idpren)+": "+BA.ObjectToString(_invioprensucc),0);
                        if (true) break;

                    case 68:
                        this.state = 67;
                        _s = _s + 0 + step5;
                        if (true) break;

                case 4:
                    this.state = 5;
                    _scursor.Close();
                    if (true) break;

                case 5:
                    //if
                    this.state = 36;
                    if (_daimportare) { 
                        this.state = 7;
                    }if (true) break;

                case 7:
                    // Download the reservations for this device
                    this.state = 8;
                    _listok = new List();
                    _listok.Initialize();
                    _get = new com.ZenvoNor.Mate.httpjob();
                    _get._initialize(processBA,"", syncservice.getObject());
                    _get._download(_webpath+"/Ordini/Prenotazioni/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
                    _get._getrequest().setTimeout((int) (25000));
                    _get._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                    _get._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
                    Common.WaitFor("jobdone", processBA, this, _get);
                    this.state = 70;
                    return;
                case 70:
                    this.state = 8;
                    _get = (com.ZenvoNor.Mate.httpjob) result[0];
                    if (true) break;

                case 8:
                    //if
                    this.state = 19;
                    if (_get._success) { 
                        this.state = 10;
                    }if (true) break;

                case 10:
                    this.state = 11;
                    _sjson = _get._getstring();
                    _json_p = new JSONParser();
                    _mapnew = new Map();
                    _nonqry = "";
                    _json_p.Initialize(_sjson);
                    _mapnew = _json_p.NextObject();
                    _dlstdati = new List();
                    _dlstdati = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapnew.Get((Object) ("Archivio_Prenotazioni")));
                    if (true) break;

                case 11:
                    //for
                    this.state = 18;
                    this.step33 = 1;
                    this.limit33 = (int) (_dlstdati.getSize()-1);
                    _i = (int) (0) ;
                    this.state = 71;
                    if (true) break;

                case 71:
                    //for condition
                    this.state = 18;
                    if (step33 > 0 && _i <= limit33 || step33 < 0 && _i >= limit33) {
                        this.state = 13;
                    }
                    if (true) break;

                case 13:
                    this.state = 14;
                    _mapele = new Map();
                    _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _dlstdati.Get(_i));
                    mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Archivio_Prenotazioni WHERE ID_Prenotazione = ?", _bindargs(_mapele.Get((Object) ("ID_Prenotazione"))));
                    _idtavloc = (long) (0);
                    _tcursor = new SQL.CursorWrapper();
                    _tcursor.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery2("SELECT ID_Tavolo FROM Tab_Tavoli WHERE ID_Tavolo_Locale = ?", new String[]{BA.ObjectToString(_mapele.Get((Object) ("ID_Tavolo")))})));
                    if (true) break;

                case 14:
                    //if
                    this.state = 17;
                    if (_tcursor.getRowCount()!=0) { 
                        this.state = 16;
                    }if (true) break;

                case 16:
                    this.state = 17;
                    _tcursor.setPosition((int) (0));
                    _idtavloc = _tcursor.GetLong("ID_Tavolo");
                    if (true) break;

                case 17:
                    this.state = 72;
                    _tcursor.Close();
                    _nonqry = "INSERT INTO Archivio_Prenotazioni (ID_Prenotazione,ID_Azienda,ID_Tavolo,ID_Festa,Nome,Giorno,Da_Ora,A_Ora,Posti,Note,Colore,NEtichette,Pagato,Acconto,IDCliente,DeviceCliente,IDOrdineAssociato,ID_Sala,Stato, IDEvento) VALUES (";
                    _nonqry = _nonqry+"?, ?, "+BA.NumberToString(_idtavloc)+", ?, "+syncservice._field_getstring(_mapele.Get((Object) ("Nome")))+", "+syncservice._field_getdate(BA.ObjectToString(_mapele.Get((Object) ("Giorno"))),"yyyy/MM/dd")+", "+syncservice._field_getstring(_mapele.Get((Object) ("Da_Ora")))+", "+syncservice._field_getstring(_mapele.Get((Object) ("A_Ora")))+", ?, "+syncservice._field_getstring(_mapele.Get((Object) ("Note")))+", "+syncservice._field_getstring(_mapele.Get((Object) ("Colore")))+", ?, "+syncservice._field_getboolean(_mapele.Get((Object) ("Pagato")))+", ?, ?, "+syncservice._field_getstring(_mapele.Get((Object) ("DeviceCliente")))+", ?, ?, "+syncservice._field_getstring(_mapele.Get((Object) ("Stato")))+", ?)";
                    mostCurrent._main._ssql.ExecNonQuery2(_nonqry, _bindargs(_mapele.Get((Object) ("ID_Prenotazione")), _mapele.Get((Object) ("ID_Azienda")), _mapele.Get((Object) ("ID_Festa")), _mapele.Get((Object) ("Posti")), _mapele.Get((Object) ("NEtichette")), _mapele.Get((Object) ("Acconto")), _mapele.Get((Object) ("IDCliente")), _mapele.Get((Object) ("IDOrdineAssociato")), _mapele.Get((Object) ("ID_Sala")), _mapele.Get((Object) ("IDEvento"))));
                    _listok.Add(_mapele.Get((Object) ("ID_Prenotazione")));
                    if (true) break;

                case 72:
                    this.state = 71;
                    _i = _i + 0 + step33;
                    if (true) break;

                case 18:
                    this.state = 19;
                    if (true) break;

                case 19:
                    // Download the reservations deleted on the server
                    this.state = 20;
                    _get._release();
                    _rmv = new com.ZenvoNor.Mate.httpjob();
                    _rmv._initialize(processBA,"", syncservice.getObject());
                    _rmv._download(_webpath+"/Ordini/Prenotazioni/Eliminate/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
                    _rmv._getrequest().setTimeout((int) (25000));
                    _rmv._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                    _rmv._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
                    Common.WaitFor("jobdone", processBA, this, _rmv);
                    this.state = 73;
                    return;
                case 73:
                    this.state = 20;
                    _rmv = (com.ZenvoNor.Mate.httpjob) result[0];
                    if (true) break;

                case 20:
                    //if
                    this.state = 27;
                    if (_rmv._success) { 
                        this.state = 22;
                    }if (true) break;

                case 22:
                    this.state = 23;
                    _sjson = _rmv._getstring();
                    _json_p = new JSONParser();
                    _mapnew = new Map();
                    _nonqry = "";
                    _json_p.Initialize(_sjson);
                    _mapnew = _json_p.NextObject();
                    _dlstdati = new List();
                    _dlstdati = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapnew.Get((Object) ("Archivio_Prenotazioni")));
                    if (true) break;

                case 23:
                    //for
                    this.state = 26;
                    this.step67 = 1;
                    this.limit67 = (int) (_dlstdati.getSize()-1);
                    _i = (int) (0) ;
                    this.state = 74;
                    if (true) break;

                case 74:
                    //for condition
                    this.state = 26;
                    if (step67 > 0 && _i <= limit67 || step67 < 0 && _i >= limit67) {
                        this.state = 25;
                    }
                    if (true) break;

                case 25:
                    this.state = 75;
                    _mapele = new Map();
                    _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _dlstdati.Get(_i));
                    mostCurrent._main._ssql.ExecNonQuery2("UPDATE Archivio_Prenotazioni SET Stato = 'D' WHERE ID_Prenotazione = ?", _bindargs(_mapele.Get((Object) ("IDPrenotazione"))));
                    _listok.Add(_mapele.Get((Object) ("IDPrenotazione")));
                    if (true) break;

                case 75:
                    this.state = 74;
                    _i = _i + 0 + step67;
                    if (true) break;

                case 26:
                    this.state = 27;
                    if (true) break;

                case 27:
                    this.state = 28;
                    _rmv._release();
                    if (true) break;

                case 28:
                    //for
                    this.state = 35;
                    this.step75 = 1;
                    this.limit75 = (int) (_listok.getSize()-1);
                    _i = (int) (0) ;
                    this.state = 76;
                    if (true) break;

                case 76:
                    //for condition
                    this.state = 35;
                    if (step75 > 0 && _i <= limit75 || step75 < 0 && _i >= limit75) {
                        this.state = 30;
                    }
                    if (true) break;

                case 30:
                    // Confirm each received reservation to the server
                    this.state = 31;
                    _prenconferm = "";
                    _prenconferm = "{ \"IDAzienda\": "+mostCurrent._main._company_id+", \"IDDisp\": "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+", \"IDPrenotazione\": "+BA.ObjectToString(_listok.Get(_i))+" }";
                    _put = new com.ZenvoNor.Mate.httpjob();
                    _put._initialize(processBA,"Put", syncservice.getObject());
                    _put._download(_webpath+"/Ordini/Prenotazioni/"+mostCurrent._main._company_id+"/");
                    _put._getrequest().InitializePut2(_webpath+"/Ordini/Prenotazioni/"+mostCurrent._main._company_id+"/",_prenconferm.getBytes("UTF8"));
                    _put._getrequest().setTimeout((int) (30000));
                    _put._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                    _put._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
                    _put._getrequest().SetContentType("application/json");
                    Common.WaitFor("jobdone", processBA, this, _put);
                    this.state = 78;
                    return;
                case 78:
                    this.state = 31;
                    _put = (com.ZenvoNor.Mate.httpjob) result[0];
                    if (true) break;

                case 31:
                    //if
                    this.state = 34;
                    if (_put._success) { 
                        this.state = 33;
                    }if (true) break;

                case 33:
                    this.state = 34;
                    Common.LogImpl("428967082","Prenotazione confermo "+BA.ObjectToString(_listok.Get(_i)),Colors.LightGray);
                    if (true) break;

                case 34:
                    this.state = 77;
                    _put._release();
                    if (true) break;

                case 77:
                    this.state = 76;
                    _i = _i + 0 + step75;
                    if (true) break;

                case 35:
                    this.state = 36;
                    if (true) break;

                case 36:
                    this.state = 37;
                    _ecursor = new SQL.CursorWrapper();
                    _ecursor.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT Operazione, IDPrenotazione FROM Sinc_Prenotazioni WHERE IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+mostCurrent._main._company_id+" AND Operazione = 'D' ")));
                    if (true) break;

                case 37:
                    //if
                    this.state = 66;
                    if (_ecursor.getRowCount()!=0) { 
                        this.state = 39;
                    }if (true) break;

                case 39:
                    this.state = 40;
                    if (true) break;

                case 40:
                    //for
                    this.state = 65;
                    this.step96 = 1;
                    this.limit96 = (int) (_ecursor.getRowCount()-1);
                    _e = (int) (0) ;
                    this.state = 79;
                    if (true) break;

                case 79:
                    //for condition
                    this.state = 65;
                    if (step96 > 0 && _e <= limit96 || step96 < 0 && _e >= limit96) {
                        this.state = 42;
                    }
                    if (true) break;

                case 42:
                    // Send each pending deletion to the server
                    this.state = 43;
                    _ecursor.setPosition(_e);
                    _del = new com.ZenvoNor.Mate.httpjob();
                    _del._initialize(processBA,"Del", syncservice.getObject());
                    _del._download(_webpath+"/Ordini/Prenotazioni/"+mostCurrent._main._company_id);
                    _del._getrequest().InitializeDelete(_webpath+"/Ordini/Prenotazioni/"+mostCurrent._main._company_id+"?idDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id)+"&idPrenotazione="+BA.NumberToString(_ecursor.GetLong("IDPrenotazione")));
                    _del._getrequest().setTimeout((int) (20000));
                    _del._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                    _del._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
                    Common.WaitFor("jobdone", processBA, this, _del);
                    this.state = 81;
                    return;
                case 81:
                    this.state = 43;
                    _del = (com.ZenvoNor.Mate.httpjob) result[0];
                    if (true) break;

                case 43:
                    //if
                    this.state = 64;
                    if (_del._success) { 
                        this.state = 45;
                    }else {
                        this.state = 47;
                    }if (true) break;

                case 45:
                    this.state = 64;
                    mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Prenotazioni WHERE IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+mostCurrent._main._company_id+" AND Operazione = 'D' AND IDPrenotazione = "+BA.NumberToString(_ecursor.GetLong("IDPrenotazione")));
                    if (true) break;

                case 47:
                    this.state = 48;
                    _res = "";
                    _jsonp = new JSONParser();
                    _myres = new Map();
                    if (true) break;

                case 48:
                    //try
                    this.state = 63;
                    this.catchState = 62;
                    this.state = 50;
                    if (true) break;

                case 50:
                    this.state = 51;
                    this.catchState = 62;
                    if (true) break;

                case 51:
                    //try
                    this.state = 56;
                    this.catchState = 55;
                    this.state = 53;
                    if (true) break;

                case 53:
                    this.state = 56;
                    this.catchState = 55;
                    _res = _del._getstring();
                    if (true) break;

                case 55:
                    // Fall back to the last HTTP error message
                    this.state = 56;
                    this.catchState = 62;
                    _res = mostCurrent._httputils2service._lasterrormessage;
                    if (true) break;

                case 56:
                    this.state = 57;
                    this.catchState = 62;
                    _jsonp.Initialize(_res);
                    _myres = _jsonp.NextObject();
                    if (true) break;

                case 57:
                    //if
                    this.state = 60;
                    if ((_myres.Get((Object)("stato"))).equals((Object)(-1))) { 
                        this.state = 59;
                    }if (true) break;

                case 59:
                    this.state = 60;
                    mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Prenotazioni WHERE IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+mostCurrent._main._company_id+" AND Operazione = 'D' AND IDPrenotazione = "+BA.NumberToString(_ecursor.GetLong("IDPrenotazione")));
                    if (true) break;

                case 60:
                    this.state = 63;
                    if (true) break;

                case 62:
                    this.state = 63;
                    this.catchState = 0;
                    Common.LogImpl("428967128","Bad Request - Bad Connection",0);
                    if (true) break;

                case 63:
                    this.state = 64;
                    this.catchState = 0;
                    if (true) break;

                case 64:
                    this.state = 80;
                    _del._release();
                    if (true) break;

                case 80:
                    this.state = 79;
                    _e = _e + 0 + step96;
                    if (true) break;

                case 65:
                    this.state = 66;
                    if (true) break;

                case 66:
                    this.state = -1;
                    _ecursor.Close();
                    Common.CallSubDelayed(processBA,syncservice.getObject(),"SincronizzaPrenotazioni_completed");
                    if (true) break;
                }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }
/**
 * Android service that syncs local tables with the server through resumable subs; each sub keeps
 * its local variables as fields so they survive the waits between network calls.
 */
    /**
     * Replaces the whole local Tab_Parametri with the server copy and reports through the
     * callback's Sincronizza_Parametri_completed, passing whether it succeeded.
     */
public static class ResumableSub_Sincronizza_Parametri extends BA.ResumableSub {
        int limit21;
        int step21;
        boolean _esitopositivo = false;
        httpjob _job = null;
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapnew = null;
        String _nonqry = "";
        List _dlstdati = null;
        int _i = 0;
        Map _mapele = null;
        syncservice parent;
        Object _callback;
        public ResumableSub_Sincronizza_Parametri(syncservice parent, Object _callback) {
            this.parent = parent;
            this._callback = _callback;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state before its work; continue runs the next state at once,
            // break reaches the return and waits, and -1 ends the sub.
            while (true) {
                try {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        this.state = 1;
                        _esitopositivo = false;
                        _job = new httpjob();
                        _job._initialize(processBA, "", syncservice.getObject());
                        _job._download(_webpath + "/Parametri/TabParametri/" + mostCurrent._main._company_id);
                        // Timeout is in milliseconds, so 15000 is 15 seconds.
                        _job._getrequest().setTimeout(15000);
                        _job._getrequest().SetHeader("Company", mostCurrent._main._company_id);
                        _job._getrequest().SetHeader("User", BA.NumberToString(mostCurrent._main._accesso_id));
                        _job._getrequest().SetHeader("PIN", mostCurrent._main._accesso_pin);
                        _job._getrequest().SetHeader("SerialID", BA.NumberToString(mostCurrent._main._disp_seriale_id));
                        // Wait for the download to finish
                        Common.WaitFor("jobdone", processBA, this, _job);
                        // The break ends this resume; when jobdone fires, execution comes back in
                        // state 11 with the finished job in result[0].
                        this.state = 11;
                        break;
                    case 11:
                        this.state = 1;
                        _job = (httpjob) result[0];
                        continue;
                    case 1:
                        this.state = 10;
                        if (_job._success) {
                            this.state = 3;
                        } else {
                            this.state = 9;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        // The table is cleared before the new rows go in, so after a full pass it
                        // holds exactly the rows from this response.
                        mostCurrent._main._ssql.BeginTransaction();
                        this.catchState = 14;
                        mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Tab_Parametri");
                        _sjson = _job._getstring();
                        _json_p = new JSONParser();
                        _mapnew = new Map();
                        _nonqry = "";
                        _json_p.Initialize(_sjson);
                        _mapnew = _json_p.NextObject();
                        _dlstdati = new List();
                        _dlstdati = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _mapnew.Get("Tab_Parametri"));
                        continue;
                    case 4:
                        this.state = 7;
                        this.step21 = 1;
                        // The loop runs from 0 to size-1, so 3 rows give limit 2 and indexes 0, 1,
                        // 2; an empty list gives -1, inserts nothing and still counts as success.
                        this.limit21 = _dlstdati.getSize() - 1;
                        _i = 0;
                        this.state = 12;
                        continue;
                    case 6:
                        this.state = 13;
                        _mapele = new Map();
                        _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _dlstdati.Get(_i));
                        // IDAzienda comes from each JSON row, not from the current company_id.
                        _nonqry = "INSERT INTO Tab_Parametri (Ini,Riga,Descrizione,IDAzienda,Sincronizza) VALUES  (?,?,?,?,'0')";
                        mostCurrent._main._ssql.ExecNonQuery2(_nonqry,
                                Common.ArrayToList(new Object[] {_mapele.Get("Ini"), _mapele.Get("Riga"),
                                        _mapele.Get("Descrizione"), _mapele.Get("IDAzienda")}));
                        continue;
                    case 7:
                        this.state = 10;
                        // Reached only after the download succeeded and every insert ran; the
                        // failure path goes to state 10 with the flag still false.
                        mostCurrent._main._ssql.TransactionSuccessful();
                        this.catchState = 0;
                        mostCurrent._main._ssql.EndTransaction();
                        _esitopositivo = true;
                        continue;
                    case 14:
                        this.state = 10;
                        this.catchState = 0;
                        mostCurrent._main._ssql.EndTransaction();
                        continue;
                    case 9:
                        this.state = 10;
                        Common.LogImpl("431391797", "Errore Invio", Colors.Red);
                        Common.LogImpl("431391798",
                                _job._errormessage + mostCurrent._httputils2service._lasterrormessage, Colors.Red);
                        continue;
                    case 10:
                        this.state = -1;
                        // State 10 is shared by success and failure, so the job is released and
                        // the callback fires exactly once on either path.
                        _job._release();
                        // The callback is queued rather than called directly, so it runs after
                        // this resume returns.
                        Common.CallSubDelayed2(processBA, _callback, "Sincronizza_Parametri_completed",
                                _esitopositivo);
                        continue;
                    case 12:
                        {
                            this.state = 7;
                            int step21 = this.step21;
                            // The check handles both step signs; here step is always 1, so this is
                            // i <= limit.
                            if (step21 > 0 && _i <= limit21 || step21 < 0 && _i >= limit21) {
                                this.state = 6;
                            }
                            continue;
                        }
                    case 13:
                        this.state = 12;
                        _i = _i + 0 + this.step21;
                        continue;
                    default:
                        continue;
                }
                return;
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }
    /**
     * When _daimportare is set, fetches order status changes for this device, writes them to
     * Ordine_Testa, confirms each one to the server and refreshes the main screen; it always ends
     * by raising SincronizzaOrdini_completed on this service.
     */
public static class ResumableSub_Sincronizza_Ordini extends BA.ResumableSub {
        int limit23;
        int step23;
        SQL.CursorWrapper _scursor = null;
        String _qry = "";
        httpjob _get = null;
        licenceform _lm = null;
        boolean _ordinimodificati = false;
        String _sjson = "";
        JSONParser _json_p = null;
        List _lststati = null;
        String _nonqry = "";
        int _i = 0;
        Map _mapele = null;
        long _idordinecloud = 0L;
        long _idordinelocale = 0L;
        String _evaso = "";
        String _pagato = "";
        String _dataconsegna = "";
        String _oraconsegna = "";
        SQL.CursorWrapper _ocur = null;
        ordiniutils _ordu = null;
        syncservice parent;
        boolean _daimportare;
        public ResumableSub_Sincronizza_Ordini(syncservice parent, boolean _daimportare) {
            this.parent = parent;
            this._daimportare = _daimportare;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // An exception thrown while catchState is non-zero jumps to that state and the loop
            // goes on; with catchState 0 it is rethrown to the caller.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                _scursor = new SQL.CursorWrapper();
                                _qry = "";
                                continue;
                            case 1:
                                // When nothing has to be imported, the sub jumps straight to the
                                // completion event.
                                this.state = 25;
                                if (_daimportare) {
                                    this.state = 3;
                                }
                                continue;
                            case 3:
                                this.state = 4;
                                _get = new httpjob();
                                _get._initialize(processBA, "", syncservice.getObject());
                                _get._download(_webpath + "/Ordini/NuoviStati/" + mostCurrent._main._company_id
                                        + "?IDDisp=" + BA.NumberToString(mostCurrent._main._disp_seriale_id));
                                _get._getrequest().SetHeader("User", BA.NumberToString(mostCurrent._main._accesso_id));
                                _get._getrequest().SetHeader("PIN", mostCurrent._main._accesso_pin);
                                _lm = new licenceform();
                                // The form is created without an activity, only to read the serial
                                // number and local licence sent as headers.
                                _lm._initialize(processBA, syncservice.getObject(),
                                        (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),
                                        (BALayout) Common.Null), "LicenseForm");
                                _get._getrequest().SetHeader("SerialNr", _lm._leggiserialnumber());
                                // Spaces are removed from the licence code before it is sent.
                                _get._getrequest().SetHeader("LicenseCode", _lm._readlocallicence().replace(" ", ""));
                                // Wait for the download to finish
                                Common.WaitFor("jobdone", processBA, this, _get);
                                this.state = 26;
                                return;
                            case 26:
                                this.state = 4;
                                _get = (httpjob) result[0];
                                continue;
                            case 4:
                                // A failed download skips processing and goes to state 24, which
                                // only releases the job; nothing is logged.
                                this.state = 24;
                                if (_get._success) {
                                    this.state = 6;
                                }
                                continue;
                            case 6:
                                this.state = 7;
                                continue;
                            case 7:
                                // Start of the Try block
                                this.state = 23;
                                // From here to the end of the loop any exception goes to state 22,
                                // which drops the remaining orders but still releases the job.
                                this.catchState = 22;
                                this.state = 9;
                                continue;
                            case 9:
                                this.state = 10;
                                this.catchState = 22;
                                _ordinimodificati = false;
                                _sjson = _get._getstring();
                                _json_p = new JSONParser();
                                _lststati = new List();
                                _nonqry = "";
                                _json_p.Initialize(_sjson);
                                _lststati = _json_p.NextArray();
                                continue;
                            case 10:
                                this.state = 17;
                                this.step23 = 1;
                                // An empty array gives limit -1, so no order is processed and
                                // _ordinimodificati stays false.
                                this.limit23 = _lststati.getSize() - 1;
                                _i = 0;
                                this.state = 27;
                                continue;
                            case 12:
                                this.state = 13;
                                _mapele = new Map();
                                _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _lststati.Get(_i));
                                _idordinecloud = 0L;
                                _idordinelocale = 0L;
                                _evaso = "";
                                _pagato = "";
                                _dataconsegna = "";
                                _oraconsegna = "";
                                _idordinecloud = BA.ObjectToLongNumber(_mapele.Get("ID_Ordine"));
                                _evaso = BA.ObjectToString(_mapele.Get("Evaso"));
                                _pagato = BA.ObjectToString(_mapele.Get("Pagato"));
                                _dataconsegna = BA.ObjectToString(_mapele.Get("DataConsegna"));
                                _oraconsegna = BA.ObjectToString(_mapele.Get("OraConsegna"));
                                _ocur = new SQL.CursorWrapper();
                                // Only the first matching local row is read, and only ID_Ordine is
                                // used from it.
                                _ocur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        mostCurrent._main._ssql.ExecQuery("SELECT ID_Ordine, Pagato FROM Ordine_Testa WHERE ID_Ordine_Cloud = "
                                        + BA.NumberToString(_idordinecloud)));
                                continue;
                            case 13:
                                this.state = 16;
                                // If no local order has this cloud id, the cursor is closed and
                                // the order is skipped.
                                if (_ocur.getRowCount() != 0) {
                                    this.state = 15;
                                } else {
                                    _ocur.Close();
                                    this.state = 28;
                                }
                                continue;
                            case 15:
                                this.state = 16;
                                _ocur.setPosition(0);
                                _idordinelocale = _ocur.GetLong("ID_Ordine");
                                continue;
                            case 16:
                                this.state = 28;
                                // The cursor is closed before the update.
                                _ocur.Close();
                                _nonqry = "UPDATE Ordine_Testa SET DataConsegna = ?, OraConsegna = ?, Evaso = ?, Pagato = ? WHERE ID_Ordine_Cloud = "
                                        + BA.NumberToString(_idordinecloud) + " ";
                                mostCurrent._main._ssql.ExecNonQuery2(_nonqry,
                                        Common.ArrayToList(new Object[] {_dataconsegna, _oraconsegna, _evaso, _pagato}));
                                // The local id is narrowed to int here and in _creajson_ordine, so
                                // it must fit in an int.
                                mostCurrent._utils._scrivi_log(processBA, "ORDINE_TESTA", "ID_Ordine", (int) _idordinelocale, "U",
                                        "L’ORDINE " + BA.NumberToString(_idordinelocale)
                                        + " È STATO IMPOSTATO COME PAGATO DA UN SERVIZIO ESTERNO",
                                        BA.NumberToString(mostCurrent._main._accesso_id), 0, 0.0);
                                // The change is confirmed to the server for each order right after
                                // the local update.
                                syncservice._confermaaggiornamentoordine(_idordinecloud);
                                _ordu = new ordiniutils();
                                _ordu._initialize(processBA, syncservice.getObject());
                                _ordu._evadiprodottialpagamentorichiesti(_idordinelocale);
                                mostCurrent._utils._creajson_ordine(processBA, (int) _idordinelocale, false, false,
                                        (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null),
                                        false, false, "Sincronizza_Ordini");
                                _ordinimodificati = true;
                                continue;
                            case 17:
                                this.state = 20;
                                // The main screen is refreshed only if some order changed and the
                                // main activity is not paused; both calls are queued.
                                if (_ordinimodificati
                                        && !Common.IsPaused(processBA, mostCurrent._main.getObject())) {
                                    this.state = 19;
                                }
                                continue;
                            case 19:
                                this.state = 20;
                                Common.CallSubDelayed(processBA, mostCurrent._main.getObject(), "AggiornaSalaSeVisibile");
                                Common.CallSubDelayed(processBA, mostCurrent._main.getObject(), "RicaricaNumeroOrdini");
                                continue;
                            case 20:
                                this.state = 23;
                                continue;
                            case 22:
                                // Catch block: the error is ignored
                                this.state = 23;
                                // Clearing catchState makes any later exception rethrow instead of
                                // looping back here.
                                this.catchState = 0;
                                continue;
                            case 23:
                                this.state = 24;
                                this.catchState = 0;
                                continue;
                            case 24:
                                this.state = 25;
                                _get._release();
                                continue;
                            case 25:
                                this.state = -1;
                                // Raised on every path, whether the download succeeded, failed,
                                // the error was ignored or there was nothing to import.
                                Common.CallSubDelayed(processBA, syncservice.getObject(),
                                        "SincronizzaOrdini_completed");
                                continue;
                            case 27:
                                {
                                    this.state = 17;
                                    int step23 = this.step23;
                                    if (step23 > 0 && _i <= limit23 || step23 < 0 && _i >= limit23) {
                                        this.state = 12;
                                    }
                                    continue;
                                }
                            case 28:
                                this.state = 27;
                                _i = _i + 0 + this.step23;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means the exception came from outside the protected region.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }
    /**
     * Sends every pending product change (Sinc_Listino) to the server, then the pending deletions,
     * and finally raises SincronizzaListino_completed on the callback.
     */
    /**
     * Holds the state of the price list sync between waits; the constructor stores the callback to
     * notify and the import flag.
     */
public static class ResumableSub_Sincronizza_Listino extends BA.ResumableSub {
        /**
         * There is one limit/step pair per loop. The limit is always the cursor's RowCount - 1 and
         * the step is always 1.
         */
        int limit113;
        int limit130;
        int limit146;
        int limit162;
        int limit245;
        int limit5;
        int limit81;
        int limit97;
        int step113;
        int step130;
        int step146;
        int step162;
        int step245;
        int step5;
        int step81;
        int step97;
        SQL.CursorWrapper _scursor = null;
        String _qry = "";
        int _s = 0;
        Map _mapglob = null;
        long _idprodotto = 0L;
        String _stato = "";
        SQL.CursorWrapper _ccursor = null;
        String _alias = "";
        Map _mapdati = null;
        List _listdesc = null;
        int _i = 0;
        Map _mapdesc = null;
        List _listimmg = null;
        List _listingr = null;
        List _listprz = null;
        Map _mapprez = null;
        List _liststp = null;
        Map _mapstmp = null;
        List _listdep = null;
        Map _mapdep = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _job = null;
        JSONParser _resparse = null;
        Map _resmap = null;
        long _newid = 0L;
        boolean _succlistino = false;
        SQL.CursorWrapper _ecursor = null;
        int _e = 0;
        httpjob _del = null;
        String _res = "";
        JSONParser _jsonp = null;
        Map _myres = null;
        syncservice parent;
        /**
         * This is the target of the SincronizzaListino_completed event raised in state 103.
         */
        Object _callback;
        /**
         * When set, the price list is imported after the changes are sent and before the deletions
         * run.
         */
        boolean _daimportare;
        public ResumableSub_Sincronizza_Listino(syncservice parent, Object _callback, boolean _daimportare) {
            this.parent = parent;
            this._callback = _callback;
            this._daimportare = _daimportare;
        }
/**
 * The static fields are shared by the whole process. The resumable sub reads the database,
 * company, device and login values through mostCurrent._main.
 */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass runs one state. The method returns only when the state is -1 or after a
            // WaitFor; the next resume call re-enters at the state that was set before the return.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            _scursor = new SQL.CursorWrapper();
                            _qry = "";
                            // The first pass picks up every pending operation except deletions for
                            // this device and company. Deletions are handled after all changes are
                            // sent.
                            _qry = "SELECT Operazione, IDProdotto FROM Sinc_Listino WHERE IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND IDAzienda = " + mostCurrent._main._company_id + " AND Operazione <> 'D' ";
                            _scursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery(_qry));
                            break;

                        case 1:
                            // for s = 0 to sCursor.RowCount - 1
                            this.state = 70;
                            this.step5 = 1;
                            // A loop with zero rows gets a limit of -1, so the test in state 104
                            // fails at once and the body never runs. With 3 rows the limit is 2,
                            // and _s takes the values 0, 1 and 2.
                            this.limit5 = _scursor.getRowCount() - 1;
                            _s = 0;
                            this.state = 104;
                            break;

                        case 3:
                            this.state = 4;
                            _scursor.setPosition(_s);
                            _mapglob = new Map();
                            _idprodotto = _scursor.GetLong("IDProdotto");
                            _stato = _scursor.GetString("Operazione");
                            _mapglob.Initialize();
                            // Stato holds the pending operation code. State 56 treats "N" as a new
                            // product whose local id must be replaced.
                            _mapglob.Put((Object) ("Stato"), (Object) (_stato));
                            _ccursor = new SQL.CursorWrapper();
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino WHERE ID_Prodotto = " + BA.NumberToString(_idprodotto) + " AND IDAzienda = " + mostCurrent._main._company_id));
                            break;

                        case 4:
                            this.state = 21;
                            if (_ccursor.getRowCount() != 0) {
                                this.state = 6;
                            } else {
                                this.state = 20;
                            }
                            break;

                        case 6:
                            this.state = 7;
                            // Only the first Listino row for the product and company is read. Any
                            // further rows are ignored.
                            _ccursor.setPosition(0);
                            _alias = "";
                            break;

                        case 7:
                            this.state = 18;
                            // A null Alias is sent as an empty string rather than null.
                            if (_ccursor.GetString("Alias") != null) {
                                this.state = 9;
                            } else {
                                this.state = 17;
                            }
                            break;

                        case 9:
                            this.state = 10;
                            break;

                        case 10:
                            // the alias is cut to 10 characters
                            this.state = 15;
                            if (_ccursor.GetString("Alias").length() > 10) {
                                this.state = 12;
                            } else {
                                this.state = 14;
                            }
                            break;

                        case 12:
                            this.state = 15;
                            // Example: "Margherita Special" becomes "Margherita", its first 10
                            // characters.
                            _alias = _ccursor.GetString("Alias").substring(0, 10);
                            break;

                        case 14:
                            this.state = 15;
                            _alias = _ccursor.GetString("Alias");
                            break;

                        case 15:
                            this.state = 18;
                            break;

                        case 17:
                            this.state = 18;
                            _alias = "";
                            break;

                        case 18:
                            this.state = 21;
                            _mapdati = new Map();
                            _mapdati.Initialize();
                            _mapdati.Put((Object) ("ID_Prodotto"), (Object) (_ccursor.GetLong("ID_Prodotto")));
                            _mapdati.Put((Object) ("Prodotto"), (Object) (_ccursor.GetString("Prodotto")));
                            _mapdati.Put((Object) ("IDAzienda"), (Object) (_ccursor.GetLong("IDAzienda")));
                            _mapdati.Put((Object) ("ID_Categoria"), (Object) (_ccursor.GetLong("ID_Categoria")));
                            // The key is sent as "Alia" and holds the alias truncated in the
                            // states above.
                            _mapdati.Put((Object) ("Alia"), (Object) (_alias));
                            _mapdati.Put((Object) ("Categoria"), (Object) (_ccursor.GetString("Categoria")));
                            // OrdinaCategoria is always sent empty, whatever Listino contains.
                            _mapdati.Put((Object) ("OrdinaCategoria"), (Object) (""));
                            _mapdati.Put((Object) ("Prezzo"), (Object) (_ccursor.GetDouble("Prezzo")));
                            _mapdati.Put((Object) ("DifferenzaAsporto"), (Object) (_ccursor.GetDouble("DifferenzaAsporto")));
                            _mapdati.Put((Object) ("BarCode"), (Object) (_ccursor.GetString("BarCode")));
                            _mapdati.Put((Object) ("ID_Stampante"), (Object) (_ccursor.GetLong("ID_Stampante")));
                            _mapdati.Put((Object) ("Ritiro_a_Parte"), (Object) (_ccursor.GetString("Ritiro_a_Parte")));
                            _mapdati.Put((Object) ("Blocco"), (Object) (_ccursor.GetString("Blocco")));
                            _mapdati.Put((Object) ("OpzStampaSingola"), (Object) (_ccursor.GetString("OpzStampaSingola")));
                            _mapdati.Put((Object) ("PercorsoImg"), (Object) (_ccursor.GetString("PercorsoImg")));
                            _mapdati.Put((Object) ("IDIva"), (Object) (_ccursor.GetLong("IDIva")));
                            _mapdati.Put((Object) ("VenditaLibera"), (Object) (_ccursor.GetInt("VenditaLibera")));
                            _mapdati.Put((Object) ("Colore"), (Object) (_ccursor.GetString("Colore")));
                            _mapdati.Put((Object) ("Obsoleto"), (Object) (_ccursor.GetInt("Obsoleto")));
                            _mapdati.Put((Object) ("Preferiti"), (Object) (_ccursor.GetInt("Preferiti")));
                            _mapdati.Put((Object) ("Note"), (Object) (_ccursor.GetString("Note")));
                            _mapdati.Put((Object) ("AccettaVariazioni"), (Object) (_ccursor.GetInt("AccettaVariazioni")));
                            _mapdati.Put((Object) ("AccettaPersonalizzazioni"), (Object) (_ccursor.GetInt("AccettaPersonalizzazioni")));
                            _mapdati.Put((Object) ("IDSottoCategoria"), (Object) (_ccursor.GetLong("IDSottoCategoria")));
                            _mapdati.Put((Object) ("Asporto"), (Object) (_ccursor.GetInt("Asporto")));
                            _mapdati.Put((Object) ("PresenteSuWeb"), (Object) (_ccursor.GetInt("PresenteSuWeb")));
                            _mapdati.Put((Object) ("UsaComeCoperto"), (Object) (_ccursor.GetInt("UsaComeCoperto")));
                            _mapdati.Put((Object) ("IDMultiGusto"), (Object) (_ccursor.GetLong("IDMultiGusto")));
                            _mapdati.Put((Object) ("EscludiDaStampe"), (Object) (_ccursor.GetInt("EscludiDaStampe")));
                            _mapdati.Put((Object) ("EscludiDaContoPrz0"), (Object) (_ccursor.GetInt("EscludiDaContoPrz0")));
                            _mapdati.Put((Object) ("IDUnMisura"), (Object) (_ccursor.GetLong("IDUnMisura")));
                            _mapdati.Put((Object) ("EanTipo2"), (Object) (_ccursor.GetString("EanTipo2")));
                            _mapdati.Put((Object) ("Flag_Menu"), (Object) (_ccursor.GetInt("Flag_Menu")));
                            _mapdati.Put((Object) ("DifferenzaDomicilio"), (Object) (_ccursor.GetDouble("DifferenzaDomicilio")));
                            _mapdati.Put((Object) ("EsclusiSuDesktop"), (Object) (_ccursor.GetInt("EsclusiSuDesktop")));
                            _mapdati.Put((Object) ("PrezzoMax"), (Object) (_ccursor.GetDouble("PrezzoMax")));
                            _mapdati.Put((Object) ("Menu_AYCE"), (Object) (_ccursor.GetInt("Menu_AYCE")));
                            _mapdati.Put((Object) ("IDIntFiscale"), (Object) (_ccursor.GetLong("IDIntFiscale")));
                            _mapdati.Put((Object) ("PresenteSuKIOSK"), (Object) (_ccursor.GetInt("PresenteSuKIOSK")));
                            _mapdati.Put((Object) ("IDCentroDiCosto"), (Object) (_ccursor.GetLong("IDCentroDiCosto")));
                            _mapdati.Put((Object) ("RichiedePersonalizzazione"), (Object) (_ccursor.GetInt("RichiedePersonalizzazione")));
                            _mapdati.Put((Object) ("PesoNetto"), (Object) (_ccursor.GetDouble("PesoNetto")));
                            _mapdati.Put((Object) ("PesoLordo"), (Object) (_ccursor.GetDouble("PesoLordo")));
                            // The payload nests the product row under DatiArticolo. The next to
                            // the Stato key set for the row.
                            _mapglob.Put((Object) ("DatiArticolo"), (Object) (_mapdati.getObject()));
                            break;

                        case 20:
                            // the product no longer exists: drop the pending entry and go on with the next one
                            this.state = 21;
                            _ccursor.Close();
                            // The product row is gone, so no payload is built. The non-'D' entries
                            // are deleted and a pending 'D' row is kept, then state 105 replaces the 21
                            // set above and moves to the next pending row.
                            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Listino WHERE IDProdotto = " + BA.NumberToString(_idprodotto) + " AND IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND IDAzienda = " + mostCurrent._main._company_id + " AND Operazione <> 'D' ");
                            this.state = 105;
                            break;

                        case 21:
                            this.state = 22;
                            // This closes the Listino cursor opened in state 3. From here on
                            // _ccursor is reused for one child table at a time, and each is closed
                            // before the next query.
                            _ccursor.Close();
                            _listdesc = new List();
                            _listdesc.Initialize();
                            // The child tables are filtered by product id only, with no company
                            // condition.
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Descrizioni WHERE IDTab = " + BA.NumberToString(_idprodotto)));
                            break;

                        case 22:
                            this.state = 25;
                            this.step81 = 1;
                            this.limit81 = _ccursor.getRowCount() - 1;
                            // _i is shared by all the child-table loops. This works because the
                            // loops run one after another and each resets it to 0.
                            _i = 0;
                            this.state = 106;
                            break;

                        case 24:
                            this.state = 107;
                            _ccursor.setPosition(_i);
                            _mapdesc = new Map();
                            _mapdesc.Initialize();
                            _mapdesc.Put((Object) ("ID"), (Object) (_ccursor.GetLong("ID")));
                            _mapdesc.Put((Object) ("IDTab"), (Object) (_ccursor.GetLong("IDTab")));
                            _mapdesc.Put((Object) ("IDLingua"), (Object) (_ccursor.GetLong("IDLingua")));
                            _mapdesc.Put((Object) ("Descrizione"), (Object) (_ccursor.GetString("Descrizione")));
                            _mapdesc.Put((Object) ("Note"), (Object) (_ccursor.GetString("Note")));
                            _listdesc.Add((Object) (_mapdesc.getObject()));
                            break;

                        case 25:
                            this.state = 26;
                            _ccursor.Close();
                            _mapglob.Put((Object) ("DescrizioniArticolo"), (Object) (_listdesc.getObject()));
                            _listimmg = new List();
                            _listimmg.Initialize();
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Immagini WHERE IDTab = " + BA.NumberToString(_idprodotto)));
                            break;

                        case 26:
                            this.state = 29;
                            this.step97 = 1;
                            this.limit97 = _ccursor.getRowCount() - 1;
                            _i = 0;
                            this.state = 108;
                            break;

                        case 28:
                            this.state = 109;
                            _ccursor.setPosition(_i);
                            // _mapdesc is recreated here, so image rows do not share a map with
                            // the description rows added earlier.
                            _mapdesc = new Map();
                            _mapdesc.Initialize();
                            _mapdesc.Put((Object) ("ID"), (Object) (_ccursor.GetLong("ID")));
                            _mapdesc.Put((Object) ("IDTab"), (Object) (_ccursor.GetLong("IDTab")));
                            _mapdesc.Put((Object) ("Riga"), (Object) (_ccursor.GetLong("Riga")));
                            _mapdesc.Put((Object) ("Descrizione"), (Object) (_ccursor.GetString("Descrizione")));
                            _mapdesc.Put((Object) ("Percorso"), (Object) (_ccursor.GetString("Percorso")));
                            _listimmg.Add((Object) (_mapdesc.getObject()));
                            break;

                        case 29:
                            this.state = 30;
                            _ccursor.Close();
                            _mapglob.Put((Object) ("ImmaginiArticolo"), (Object) (_listimmg.getObject()));
                            _listingr = new List();
                            _listingr.Initialize();
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Ingredienti WHERE ID_Prodotto = " + BA.NumberToString(_idprodotto)));
                            break;

                        case 30:
                            this.state = 33;
                            this.step113 = 1;
                            this.limit113 = _ccursor.getRowCount() - 1;
                            _i = 0;
                            this.state = 110;
                            break;

                        case 32:
                            this.state = 111;
                            _ccursor.setPosition(_i);
                            _mapdesc = new Map();
                            _mapdesc.Initialize();
                            _mapdesc.Put((Object) ("ID_Prodotto"), (Object) (_ccursor.GetLong("ID_Prodotto")));
                            _mapdesc.Put((Object) ("Riga"), (Object) (_ccursor.GetLong("Riga")));
                            _mapdesc.Put((Object) ("ID_Ingrediente"), (Object) (_ccursor.GetLong("ID_Ingrediente")));
                            _mapdesc.Put((Object) ("Consumo"), (Object) (_ccursor.GetDouble("Consumo")));
                            _mapdesc.Put((Object) ("Costo"), (Object) (_ccursor.GetDouble("Costo")));
                            _mapdesc.Put((Object) ("TipoRiga"), (Object) (_ccursor.GetString("TipoRiga")));
                            _listingr.Add((Object) (_mapdesc.getObject()));
                            break;

                        case 33:
                            this.state = 34;
                            _ccursor.Close();
                            _mapglob.Put((Object) ("IngredientiArticolo"), (Object) (_listingr.getObject()));
                            _listprz = new List();
                            _listprz.Initialize();
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM ListiniPrezzi_Coda WHERE IDProdotto = " + BA.NumberToString(_idprodotto)));
                            break;

                        case 34:
                            this.state = 37;
                            this.step130 = 1;
                            this.limit130 = _ccursor.getRowCount() - 1;
                            _i = 0;
                            this.state = 112;
                            break;

                        case 36:
                            this.state = 113;
                            _ccursor.setPosition(_i);
                            _mapprez = new Map();
                            _mapprez.Initialize();
                            _mapprez.Put((Object) ("ID"), (Object) (_ccursor.GetLong("ID")));
                            _mapprez.Put((Object) ("IDTab"), (Object) (_ccursor.GetLong("IDTab")));
                            _mapprez.Put((Object) ("IDProdotto"), (Object) (_ccursor.GetLong("IDProdotto")));
                            _mapprez.Put((Object) ("Prezzo"), (Object) (_ccursor.GetDouble("Prezzo")));
                            _mapprez.Put((Object) ("NonGestito"), (Object) (_ccursor.GetInt("NonGestito")));
                            _listprz.Add((Object) (_mapprez.getObject()));
                            break;

                        case 37:
                            this.state = 38;
                            _ccursor.Close();
                            _mapglob.Put((Object) ("PrezziArticolo"), (Object) (_listprz.getObject()));
                            _liststp = new List();
                            _liststp.Initialize();
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Stampanti WHERE IDTab = " + BA.NumberToString(_idprodotto)));
                            break;

                        case 38:
                            this.state = 41;
                            this.step146 = 1;
                            this.limit146 = _ccursor.getRowCount() - 1;
                            _i = 0;
                            this.state = 114;
                            break;

                        case 40:
                            this.state = 115;
                            _ccursor.setPosition(_i);
                            _mapstmp = new Map();
                            _mapstmp.Initialize();
                            _mapstmp.Put((Object) ("ID"), (Object) (_ccursor.GetLong("ID")));
                            _mapstmp.Put((Object) ("IDTab"), (Object) (_ccursor.GetLong("IDTab")));
                            _mapstmp.Put((Object) ("IDStampante"), (Object) (_ccursor.GetLong("IDStampante")));
                            _mapstmp.Put((Object) ("Layout"), (Object) (_ccursor.GetString("Layout")));
                            _liststp.Add((Object) (_mapstmp.getObject()));
                            break;

                        case 41:
                            this.state = 42;
                            _ccursor.Close();
                            _mapglob.Put((Object) ("StpAggArticolo"), (Object) (_liststp.getObject()));
                            break;

                        case 42:
                            // warehouse data is only sent in mode "I"
                            this.state = 49;
                            // In any other mode the payload has no DepositiArticolo key.
                            if (mostCurrent._main._mod_tablet.equals("I")) {
                                this.state = 44;
                            }
                            break;

                        case 44:
                            this.state = 45;
                            _listdep = new List();
                            _listdep.Initialize();
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Depositi WHERE IDTab = " + BA.NumberToString(_idprodotto)));
                            break;

                        case 45:
                            this.state = 48;
                            this.step162 = 1;
                            this.limit162 = _ccursor.getRowCount() - 1;
                            _i = 0;
                            this.state = 116;
                            break;

                        case 47:
                            this.state = 117;
                            _ccursor.setPosition(_i);
                            _mapdep = new Map();
                            _mapdep.Initialize();
                            _mapdep.Put((Object) ("ID"), (Object) (_ccursor.GetLong("ID")));
                            _mapdep.Put((Object) ("IDTab"), (Object) (_ccursor.GetLong("IDTab")));
                            _mapdep.Put((Object) ("IDDeposito"), (Object) (_ccursor.GetLong("IDDeposito")));
                            _mapdep.Put((Object) ("Esistenza"), (Object) (_ccursor.GetDouble("Esistenza")));
                            _mapdep.Put((Object) ("ScortaMinima"), (Object) (_ccursor.GetDouble("ScortaMinima")));
                            _mapdep.Put((Object) ("IdUMAcquisto"), (Object) (_ccursor.GetLong("IdUMAcquisto")));
                            _mapdep.Put((Object) ("FatConversione"), (Object) (_ccursor.GetDouble("FatConversione")));
                            _mapdep.Put((Object) ("DevDeposito"), (Object) (_ccursor.GetString("DevDeposito")));
                            _mapdep.Put((Object) ("ValorizzaMag"), (Object) (_ccursor.GetInt("ValorizzaMag")));
                            _mapdep.Put((Object) ("Ubicazione"), (Object) (_ccursor.GetString("Ubicazione")));
                            _mapdep.Put((Object) ("TipoDisponibilita"), (Object) (_ccursor.GetString("TipoDisponibilita")));
                            _mapdep.Put((Object) ("Disponibilita"), (Object) (_ccursor.GetDouble("Disponibilita")));
                            _mapdep.Put((Object) ("Impegnato"), (Object) (_ccursor.GetDouble("Impegnato")));
                            _mapdep.Put((Object) ("AttivaDispSO"), (Object) (_ccursor.GetInt("AttivaDispSO")));
                            _listdep.Add((Object) (_mapdep.getObject()));
                            break;

                        case 48:
                            this.state = 49;
                            _ccursor.Close();
                            // DepositiArticolo is added after StpAggArticolo, so it is the last
                            // list in the payload.
                            _mapglob.Put((Object) ("DepositiArticolo"), (Object) (_listdep.getObject()));
                            break;

                        case 49:
                            this.state = 50;
                            _payload = "";
                            _jsongen = new JSONParser.JSONGenerator();
                            _jsongen.Initialize(_mapglob);
                            // Pretty printing with an indent of 1 keeps the logged and saved
                            // payload readable; the server receives the same text.
                            _payload = _jsongen.ToPrettyString(1);
                            Common.LogImpl("430277882", _payload, Common.Colors.LightGray);
                            // The file is overwritten for each product, so after the loop it holds
                            // only the last payload sent.
                            Common.File.WriteString(mostCurrent._main._targetdir, "Payload_Articolo.txt", _payload);
                            _job = new httpjob();
                            _job._initialize(processBA, "", syncservice.getObject());
                            _job._poststring(_webpath + "/Listino/", _payload);
                            _job._getrequest().SetContentType("application/json");
                            // 60000 ms, so the upload waits at most 60 seconds.
                            _job._getrequest().setTimeout(60000);
                            // Company, User, PIN and SerialID identify the device to the server on
                            // every product upload.
                            _job._getrequest().SetHeader("Company", mostCurrent._main._company_id);
                            _job._getrequest().SetHeader("User", BA.NumberToString(mostCurrent._main._accesso_id));
                            _job._getrequest().SetHeader("PIN", mostCurrent._main._accesso_pin);
                            _job._getrequest().SetHeader("SerialID", BA.NumberToString(mostCurrent._main._disp_seriale_id));
                            // Execution stops here until jobdone fires for this job. State 118
                            // then copies the finished job from result[0] and continues at state
                            // 50.
                            Common.WaitFor("jobdone", processBA, this, _job);
                            this.state = 118;
                            return;

                        case 50:
                            this.state = 69;
                            if (_job._success) {
                                this.state = 52;
                            } else {
                                this.state = 68;
                            }
                            break;

                        case 52:
                            this.state = 53;
                            break;

                        case 53:
                            this.state = 66;
                            // Any exception raised from state 55 through state 63 jumps to state
                            // 65 instead of ending the sub. State 66 resets catchState to 0, which
                            // rethrows errors that occur outside this block.
                            this.catchState = 65;
                            this.state = 55;
                            break;

                        case 55:
                            this.state = 56;
                            this.catchState = 65;
                            _resparse = new JSONParser();
                            _resmap = new Map();
                            _resparse.Initialize(_job._getstring());
                            _resmap = _resparse.NextObject();
                            _newid = 0L;
                            // webID is the id the server assigned to the product. It is compared
                            // with the local id below and used to renumber references.
                            _newid = BA.ObjectToLongNumber(_resmap.Get((Object) ("webID")));
                            break;

                        case 56:
                            // local ids are replaced by the server id for new products or when the id changed
                            this.state = 63;
                            // Renumbering runs for every new ("N") product, even when webID equals
                            // the local id; those UPDATEs then change nothing. Example: a local id
                            // of 5 and a webID of 1042 move every reference from 5 to 1042.
                            if (_stato.equals("N") || _idprodotto != _newid) {
                                this.state = 58;
                            }
                            break;

                        case 58:
                            this.state = 59;
                            // All thirteen tables that refer to the product by id are rewritten
                            // from the old id to the server id. A table left out of this list
                            // would keep pointing at an id that no longer exists in Listino.
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino SET ID_Prodotto = " + BA.NumberToString(_newid) + " WHERE ID_Prodotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Descrizioni SET IDTab = " + BA.NumberToString(_newid) + " WHERE IDTab = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Immagini SET IDTab = " + BA.NumberToString(_newid) + " WHERE IDTab = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Ingredienti SET ID_Prodotto = " + BA.NumberToString(_newid) + " WHERE ID_Prodotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Depositi SET IDTab = " + BA.NumberToString(_newid) + " WHERE IDTab = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Prodotti SET IDProdotto = " + BA.NumberToString(_newid) + " WHERE IDProdotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_det SET IDProdotto = " + BA.NumberToString(_newid) + " WHERE IDProdotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_det_MenuFissi SET IDProdotto = " + BA.NumberToString(_newid) + " WHERE IDProdotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Det SET ID_Prodotto = " + BA.NumberToString(_newid) + " WHERE ID_Prodotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_RigheMultiple SET ID_Prodotto = " + BA.NumberToString(_newid) + " WHERE ID_Prodotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE ListiniPrezzi_Coda SET IDProdotto = " + BA.NumberToString(_newid) + " WHERE IDProdotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Stampanti SET IDTab = " + BA.NumberToString(_newid) + " WHERE IDTab = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Ordinamento SET IDProdotto = " + BA.NumberToString(_newid) + " WHERE IDProdotto = " + BA.NumberToString(_idprodotto));
                            break;

                        case 59:
                            this.state = 62;
                            if (mostCurrent._main._mod_tablet.equals("I")) {
                                this.state = 61;
                            }
                            break;

                        case 61:
                            this.state = 62;
                            // The file is prepared with the new id first, then the old id. This
                            // happens only in mode "I", matching the warehouse block sent in state
                            // 44.
                            mostCurrent._apiutils._preparafileagglistino(processBA, _newid, _idprodotto);
                            break;

                        case 62:
                            this.state = 63;
                            break;

                        case 63:
                            this.state = 66;
                            // The old local id is used here on purpose. Sinc_Listino is not among
                            // the tables renumbered in state 58, so its rows still carry the
                            // pre-sync id. The statement has no Operazione filter, so a pending
                            // 'D' row for the same product is removed along with the sent change.
                            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Listino WHERE IDProdotto = " + BA.NumberToString(_idprodotto) + " AND IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND IDAzienda = " + mostCurrent._main._company_id + " ");
                            break;

                        // Either the response was not JSON or webID was missing. Nothing is
                        // renumbered and the pending row is kept. LastException works here because
                        // the catch block stores the exception before jumping to this state.
                        case 65:
                            this.state = 66;
                            this.catchState = 0;
                            Common.LogImpl("430277957", "Impossibile elaborare la risposta dal server: " + _job._getstring(), Common.Colors.Red);
                            Common.LogImpl("430277958", "Errore Android: " + Common.LastException(processBA).getMessage(), Common.Colors.Red);
                            break;

                        case 66:
                            this.state = 69;
                            this.catchState = 0;
                            break;

                        case 68:
                            this.state = 69;
                            // On an HTTP failure the Sinc_Listino row is kept, so the product is
                            // sent again on the next run. The job is still released in state 69.
                            Common.LogImpl("430277961", _job._errormessage + httputils2service._lasterrormessage, Common.Colors.Red);
                            break;

                        case 69:
                            this.state = 105;
                            // This releases the job after success, a parse error or an HTTP
                            // failure, before the next pending row.
                            _job._release();
                            break;

                        case 70:
                            this.state = 71;
                            _scursor.Close();
                            break;

                        case 71:
                            this.state = 74;
                            if (_daimportare) {
                                this.state = 73;
                            }
                            break;

                        case 73:
                            this.state = 74;
                            // This runs once, after every pending change has been sent, and only
                            // when _daimportare is set.
                            _importa_listino(syncservice.getObject(), false);
                            // The deletions below wait for the import to finish. The import's
                            // Boolean result is stored in state 119, and the deletions run
                            // whatever its value.
                            Common.WaitFor("importa_listino_completed", processBA, this, null);
                            this.state = 119;
                            return;

                        case 74:
                            // pending deletions
                            this.state = 75;
                            _ecursor = new SQL.CursorWrapper();
                            // _ecursor is opened even when the change loop found nothing. State
                            // 103 closes it on every path.
                            _ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT Operazione, IDProdotto FROM Sinc_Listino WHERE IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND IDAzienda = " + mostCurrent._main._company_id + " AND Operazione = 'D' "));
                            break;

                        case 75:
                            this.state = 103;
                            // With no pending deletions the sub goes straight to the completion
                            // callback.
                            if (_ecursor.getRowCount() != 0) {
                                this.state = 77;
                            }
                            break;

                        case 77:
                            this.state = 78;
                            break;

                        case 78:
                            this.state = 102;
                            this.step245 = 1;
                            this.limit245 = _ecursor.getRowCount() - 1;
                            _e = 0;
                            this.state = 120;
                            break;

                        case 80:
                            this.state = 81;
                            _ecursor.setPosition(_e);
                            _del = new httpjob();
                            _del._initialize(processBA, "Del", syncservice.getObject());
                            // The job is given the name "Del" to set it apart from the unnamed
                            // upload jobs.
                            _del._download(_webpath + "/Listino/" + mostCurrent._main._company_id);
                            // The request is re-initialized as a DELETE on the Service URL. The
                            // device and product ids go in the query string; the company goes in
                            // the path.
                            _del._getrequest().InitializeDelete(_webpath + "/Listino/Service/" + mostCurrent._main._company_id + "?idDisp=" + BA.NumberToString(mostCurrent._main._disp_seriale_id) + "&idProdotto=" + BA.NumberToString(_ecursor.GetLong("IDProdotto")));
                            // The timeout is 25 seconds, compared with 60 seconds for the product
                            // upload. Only the User and PIN headers are sent with the delete.
                            _del._getrequest().setTimeout(25000);
                            _del._getrequest().SetHeader("User", BA.NumberToString(mostCurrent._main._accesso_id));
                            _del._getrequest().SetHeader("PIN", mostCurrent._main._accesso_pin);
                            // Execution stops here until jobdone fires for this request. State 122
                            // reads the job from result[0] before its success flag is checked.
                            Common.WaitFor("jobdone", processBA, this, _del);
                            this.state = 122;
                            return;

                        case 81:
                            this.state = 101;
                            if (_del._success) {
                                this.state = 83;
                            } else {
                                this.state = 85;
                            }
                            break;

                        case 83:
                            this.state = 101;
                            // After a successful DELETE only the 'D' row for this product is
                            // removed. Any other pending operation for the same product stays.
                            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Listino WHERE IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND IDAzienda = " + mostCurrent._main._company_id + " AND Operazione = 'D' AND IDProdotto = " + BA.NumberToString(_ecursor.GetLong("IDProdotto")));
                            break;

                        case 85:
                            this.state = 86;
                            _res = "";
                            _jsonp = new JSONParser();
                            _myres = new Map();
                            break;

                        case 86:
                            this.state = 100;
                            this.catchState = 99;
                            this.state = 88;
                            break;

                        case 88:
                            this.state = 89;
                            this.catchState = 99;
                            break;

                        case 89:
                            this.state = 94;
                            this.catchState = 93;
                            this.state = 91;
                            break;

                        case 91:
                            this.state = 94;
                            this.catchState = 93;
                            _res = _del._getstring();
                            _jsonp.Initialize(_res);
                            _myres = _jsonp.NextObject();
                            break;

                        // This is the inner catch. If parsing the last error message also throws,
                        // catchState 99 takes over, logs a generic message and keeps the
                        // Sinc_Listino row.
                        case 93:
                            // the response body could not be read: parse the last error message instead
                            this.state = 94;
                            this.catchState = 99;
                            _res = httputils2service._lasterrormessage;
                            _jsonp.Initialize(_res);
                            _myres = _jsonp.NextObject();
                            break;

                        case 94:
                            // "stato" = -1: the product is already gone on the server
                            this.state = 97;
                            this.catchState = 99;
                            // A missing "stato" key makes Get return null, and equals then throws;
                            // that exception lands in state 99. The match is made against the
                            // integer -1, and only a match drops the pending deletion.
                            if (_myres.Get((Object) ("stato")).equals(-1)) {
                                this.state = 96;
                            }
                            break;

                        case 96:
                            this.state = 97;
                            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Listino WHERE IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND IDAzienda = " + mostCurrent._main._company_id + " AND Operazione = 'D' AND IDProdotto = " + BA.NumberToString(_ecursor.GetLong("IDProdotto")));
                            break;

                        case 97:
                            this.state = 100;
                            break;

                        // Reaching this state leaves the 'D' row in place, so the same deletion is
                        // attempted again on the next run.
                        case 99:
                            this.state = 100;
                            this.catchState = 0;
                            Common.LogImpl("430278022", "Bad Request - Bad Connection", 0);
                            break;

                        case 100:
                            this.state = 101;
                            this.catchState = 0;
                            break;

                        case 101:
                            this.state = 121;
                            _del._release();
                            break;

                        case 102:
                            this.state = 103;
                            break;

                        case 103:
                            this.state = -1;
                            _ecursor.Close();
                            // The completion event is raised after state -1 is set, once for the
                            // whole run, however many rows failed.
                            Common.CallSubDelayed(processBA, _callback, "SincronizzaListino_completed");
                            break;

                        case 104:
                            this.state = 70;
                            // The loop test allows for either step sign; here the step is always
                            // 1, so this reduces to _s <= limit5. Leaving the loop leads to state
                            // 70, which closes the outer cursor.
                            if ((step5 > 0 && _s <= limit5) || (step5 < 0 && _s >= limit5)) {
                                this.state = 3;
                            }
                            break;

                        case 105:
                            this.state = 104;
                            // This is the only place the outer index advances. Every path through
                            // a row ends here, whether it succeeded, failed or was skipped in
                            // state 20.
                            _s = _s + step5;
                            break;

                        case 106:
                            this.state = 25;
                            if ((step81 > 0 && _i <= limit81) || (step81 < 0 && _i >= limit81)) {
                                this.state = 24;
                            }
                            break;

                        case 107:
                            this.state = 106;
                            _i = _i + step81;
                            break;

                        case 108:
                            this.state = 29;
                            if ((step97 > 0 && _i <= limit97) || (step97 < 0 && _i >= limit97)) {
                                this.state = 28;
                            }
                            break;

                        case 109:
                            this.state = 108;
                            _i = _i + step97;
                            break;

                        case 110:
                            this.state = 33;
                            if ((step113 > 0 && _i <= limit113) || (step113 < 0 && _i >= limit113)) {
                                this.state = 32;
                            }
                            break;

                        case 111:
                            this.state = 110;
                            _i = _i + step113;
                            break;

                        case 112:
                            this.state = 37;
                            if ((step130 > 0 && _i <= limit130) || (step130 < 0 && _i >= limit130)) {
                                this.state = 36;
                            }
                            break;

                        case 113:
                            this.state = 112;
                            _i = _i + step130;
                            break;

                        case 114:
                            this.state = 41;
                            if ((step146 > 0 && _i <= limit146) || (step146 < 0 && _i >= limit146)) {
                                this.state = 40;
                            }
                            break;

                        case 115:
                            this.state = 114;
                            _i = _i + step146;
                            break;

                        case 116:
                            this.state = 48;
                            if ((step162 > 0 && _i <= limit162) || (step162 < 0 && _i >= limit162)) {
                                this.state = 47;
                            }
                            break;

                        case 117:
                            this.state = 116;
                            _i = _i + step162;
                            break;

                        case 118:
                            this.state = 50;
                            _job = (httpjob) result[0];
                            break;

                        case 119:
                            // After the import, flow continues with the pending deletions at state
                            // 74.
                            this.state = 74;
                            _succlistino = (Boolean) result[0];
                            break;

                        case 120:
                            this.state = 102;
                            if ((step245 > 0 && _e <= limit245) || (step245 < 0 && _e >= limit245)) {
                                this.state = 80;
                            }
                            break;

                        case 121:
                            this.state = 120;
                            _e = _e + step245;
                            break;

                        case 122:
                            this.state = 81;
                            _del = (httpjob) result[0];
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // With catchState 0 there is no handler, so the exception propagates out of
                    // resume and the sub ends without raising SincronizzaListino_completed.
                    if (catchState == 0) {
                        throw e;
                    }
                    this.state = catchState;
                    // This stores the exception so that Common.LastException can read it in the
                    // handler state selected above.
                    processBA.setLastException(e);
                }
            }
        }
    }
public static class ResumableSub_Sincronizza_Fidelity extends BA.ResumableSub {
public ResumableSub_Sincronizza_Fidelity(syncservice parent, boolean daImportare) {
this.parent = parent;
this._daimportare = daImportare;
}
syncservice parent;
boolean _daimportare;
int limit108;
int limit5;
int limit98;
int step108;
int step5;
int step98;
SQL.CursorWrapper _scursor = null;
String _qry = "";
int _s = 0;
Map _mapglob = null;
long _idfidelity = 0L;
String _stato = "";
SQL.CursorWrapper _ccursor = null;
Map _mapdati = null;
String _payload = "";
JSONParser.JSONGenerator _jsongen = null;
httpjob _job = null;
JSONParser _resparse = null;
Map _resmap = null;
long _newid = 0L;
List _listok = null;
httpjob _get = null;
String _sjson = "";
JSONParser _json_p = null;
Map _mapnew = null;
String _nonqry = "";
List _dlstdati = null;
int _i = 0;
Map _mapele = null;
// Drops the pending Sinc_Fidelity entry of this device for the card being processed.
private void _mainDeletePending() throws Exception{
mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Sinc_Fidelity WHERE IDFidelity = ? AND IDDisp = ? AND IDAzienda = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idfidelity),(Object)(mostCurrent._main._disp_seriale_id),(Object)(mostCurrent._main._company_id)}));
}
// Sends the pending fidelity changes to the server one by one, then (if requested)
// downloads the server's fidelity archive and confirms each imported record.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_scursor = new SQL.CursorWrapper();
_qry = "";
// Pending fidelity records of this device and company with no customer or one that is not new
_qry = "SELECT Sinc_Fidelity.Operazione, Sinc_Fidelity.IDFidelity FROM Sinc_Fidelity  INNER JOIN Archivio_Fidelity ON Sinc_Fidelity.IDFidelity = Archivio_Fidelity.ID LEFT  JOIN Anagrafica_EntitaContabili ON Archivio_Fidelity.IDCliente = Anagrafica_EntitaContabili.ID AND Archivio_Fidelity.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Sinc_Fidelity.IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" AND Sinc_Fidelity.IDAzienda = "+mostCurrent._main._company_id+" AND (Anagrafica_EntitaContabili.Modificato IS NULL OR Anagrafica_EntitaContabili.Modificato <> 'N') ";
_scursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery(_qry));
if (true) break;

case 1:
// loop over the pending records
this.state = 26;
step5 = 1;
limit5 = _scursor.getRowCount()-1;
_s = 0;
this.state = 43;
if (true) break;

case 3:
this.state = 4;
_scursor.setPosition(_s);
_mapglob = new Map();
_idfidelity = _scursor.GetLong("IDFidelity");
_stato = _scursor.GetString("Operazione");
_mapglob.Initialize();
_mapglob.Put((Object)("Stato"),(Object)(_stato));
// Check whether the record still exists
_ccursor = new SQL.CursorWrapper();
_ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Archivio_Fidelity WHERE ID = "+BA.NumberToString(_idfidelity)+" AND IDAzienda = "+mostCurrent._main._company_id));
if (true) break;

case 4:
this.state = 9;
if (_ccursor.getRowCount()!=0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_ccursor.setPosition(0);
_mapdati = new Map();
_mapdati.Initialize();
_mapdati.Put((Object)("ID"),(Object)(_ccursor.GetLong("ID")));
_mapdati.Put((Object)("IDAzienda"),(Object)(_ccursor.GetLong("IDAzienda")));
_mapdati.Put((Object)("Codice"),(Object)(_ccursor.GetString("Codice")));
_mapdati.Put((Object)("Alia"),(Object)(_ccursor.GetString("Alias")));
_mapdati.Put((Object)("Descrizione"),(Object)(_ccursor.GetString("Descrizione")));
_mapdati.Put((Object)("Tipo"),(Object)(_ccursor.GetString("Tipo")));
_mapdati.Put((Object)("IDCliente"),(Object)(_ccursor.GetLong("IDCliente")));
_mapdati.Put((Object)("DataAttivazione"),(Object)(_ccursor.GetString("DataAttivazione")));
_mapdati.Put((Object)("DataScadenza"),(Object)(_ccursor.GetString("DataScadenza")));
_mapdati.Put((Object)("Valore"),(Object)(_ccursor.GetDouble("Valore")));
_mapdati.Put((Object)("Note"),(Object)(_ccursor.GetString("Note")));
_mapdati.Put((Object)("Modificato"),(Object)(_ccursor.GetString("Modificato")));
_mapdati.Put((Object)("Obsoleto"),(Object)(_ccursor.GetInt("Obsoleto")));
_mapdati.Put((Object)("SogliaRifiutata"),(Object)(_ccursor.GetDouble("SogliaRifiutata")));
_mapdati.Put((Object)("DeviceCliente"),(Object)(_ccursor.GetString("DeviceCliente")));
_mapdati.Put((Object)("Attiva"),(Object)(_ccursor.GetInt("Attiva")));
_mapdati.Put((Object)("QRCode"),(Object)(_ccursor.GetString("QRCode")));
_mapglob.Put((Object)("DatiFidelity"),(Object)(_mapdati.getObject()));
if (true) break;

case 8:
this.state = 9;
_ccursor.Close();
_mainDeletePending();
// The record can't be sent: skip to the next one
this.state = 44;
if (true) break;

case 9:
this.state = 10;
_ccursor.Close();
_payload = "";
_jsongen = new JSONParser.JSONGenerator();
_jsongen.Initialize(_mapglob);
_payload = _jsongen.ToPrettyString(1);
Common.LogImpl("429098055",_payload,Colors.LightGray);
_job = new httpjob();
_job._initialize(processBA,"",syncservice.getObject());
_job._poststring(_webpath+"/Fidelity/",_payload);
_job._getrequest().SetContentType("application/json");
_job._getrequest().setTimeout(30000);
_job._getrequest().SetHeader("Company",mostCurrent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 45;
return;
case 45:
this.state = 10;
_job = (httpjob) result[0];
if (true) break;

case 10:
this.state = 25;
if (_job._success) { 
this.state = 12;
}else {
this.state = 24;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
// try
this.state = 22;
this.catchState = 21;
this.state = 15;
if (true) break;

case 15:
this.state = 16;
this.catchState = 21;
_resparse = new JSONParser();
_resmap = new Map();
_resparse.Initialize(_job._getstring());
_resmap = _resparse.NextObject();
_newid = 0L;
_newid = BA.ObjectToLongNumber(_resmap.Get((Object)("webID")));
if (true) break;

case 16:
this.state = 19;
// New record or ID changed by the server: align the local IDs
if ((_stato.equals("N") || _idfidelity!=_newid)) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Fidelity SET ID = "+BA.NumberToString(_newid)+" WHERE ID = "+BA.NumberToString(_idfidelity));
mostCurrent._main._ssql.ExecNonQuery("UPDATE Mov_Fidelity SET IDFidelity = "+BA.NumberToString(_newid)+" WHERE IDFidelity = "+BA.NumberToString(_idfidelity));
if (true) break;

case 19:
this.state = 22;
_mainDeletePending();
if (true) break;

case 21:
// catch
this.state = 22;
this.catchState = 0;
Common.LogImpl("429098093","Impossibile elaborare la risposta dal server: "+_job._getstring(),Colors.Red);
if (true) break;

case 22:
this.state = 25;
this.catchState = 0;
if (true) break;

case 24:
this.state = 25;
Common.LogImpl("429098096",_job._errormessage+mostCurrent._httputils2service._lasterrormessage,Colors.Red);
if (true) break;

case 25:
this.state = 44;
_job._release();
if (true) break;

case 26:
this.state = 27;
_scursor.Close();
if (true) break;

case 27:
this.state = 42;
if (_daimportare) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_listok = new List();
_listok.Initialize();
_get = new httpjob();
_get._initialize(processBA,"",syncservice.getObject());
_get._download(_webpath+"/Fidelity/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
_get._getrequest().setTimeout(30000);
_get._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
Common.WaitFor("jobdone", processBA, this, _get);
this.state = 46;
return;
case 46:
this.state = 30;
_get = (httpjob) result[0];
if (true) break;

case 30:
this.state = 37;
if (_get._success) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_sjson = _get._getstring();
_json_p = new JSONParser();
_mapnew = new Map();
_nonqry = "";
_json_p.Initialize(_sjson);
_mapnew = _json_p.NextObject();
_dlstdati = new List();
_dlstdati = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mapnew.Get((Object)("Archivio_Fidelity"))));
if (true) break;

case 33:
// loop over the downloaded records
this.state = 36;
step98 = 1;
limit98 = _dlstdati.getSize()-1;
_i = 0;
this.state = 47;
if (true) break;

case 35:
this.state = 48;
_mapele = new Map();
_mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_dlstdati.Get(_i)));
mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Archivio_Fidelity WHERE ID = ?", Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID"))}));
_nonqry = "INSERT INTO Archivio_Fidelity (ID,IDAzienda,Codice,Alias,Descrizione,Tipo,IDCliente,DataAttivazione,DataScadenza,Valore,Note,Modificato,Obsoleto,SogliaRifiutata,DeviceCliente,Attiva,QRCode) VALUES (?, ?, "+syncservice._field_getstring(_mapele.Get((Object)("Codice")))+", "+syncservice._field_getstring(_mapele.Get((Object)("Alias")))+", "+syncservice._field_getstring(_mapele.Get((Object)("Descrizione")))+", "+syncservice._field_getstring(_mapele.Get((Object)("Tipo")))+", ?, "+syncservice._field_getstring(_mapele.Get((Object)("DataAttivazione")))+", "+syncservice._field_getstring(_mapele.Get((Object)("DataScadenza")))+", ?, "+syncservice._field_getstring(_mapele.Get((Object)("Note")))+", "+syncservice._field_getstring(_mapele.Get((Object)("Modificato")))+", "+syncservice._field_getboolean(_mapele.Get((Object)("Obsoleto")))+", ?, "+syncservice._field_getstring(_mapele.Get((Object)("DeviceCliente")))+", "+syncservice._field_getboolean(_mapele.Get((Object)("Attiva")))+", "+syncservice._field_getstring(_mapele.Get((Object)("QRCode")))+")";
mostCurrent._main._ssql.ExecNonQuery2(_nonqry, Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID")), _mapele.Get((Object)("IDAzienda")), _mapele.Get((Object)("IDCliente")), _mapele.Get((Object)("Valore")), _mapele.Get((Object)("SogliaRifiutata"))}));
_listok.Add(_mapele.Get((Object)("ID")));
if (true) break;

case 36:
this.state = 37;
if (true) break;

case 37:
this.state = 38;
_get._release();
if (true) break;

case 38:
// confirm every imported record to the server
this.state = 41;
step108 = 1;
limit108 = _listok.getSize()-1;
_i = 0;
this.state = 49;
if (true) break;

case 40:
this.state = 50;
syncservice._confermaelementofidelity(BA.ObjectToLongNumber(_listok.Get(_i)));
if (true) break;

case 41:
this.state = 42;
if (true) break;

case 42:
this.state = -1;
Common.CallSubDelayed(processBA,syncservice.getObject(),"Sincronizza_Fidelity_completed");
if (true) break;

case 43:
this.state = 26;
if (step5 > 0 && _s <= limit5 || step5 < 0 && _s >= limit5) this.state = 3;
if (true) break;

case 44:
this.state = 43;
_s = _s + 0 + step5;
if (true) break;

case 47:
this.state = 36;
if (step98 > 0 && _i <= limit98 || step98 < 0 && _i >= limit98) this.state = 35;
if (true) break;

case 48:
this.state = 47;
_i = _i + 0 + step98;
if (true) break;

case 49:
this.state = 41;
if (step108 > 0 && _i <= limit108 || step108 < 0 && _i >= limit108) this.state = 40;
if (true) break;

case 50:
this.state = 49;
_i = _i + 0 + step108;
if (true) break;
}
}
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/** Downloads the retail parameters for this device and stores them in the local Tab_Retail_Param table. */
public static class ResumableSub_Sicronizza_Retail_Param extends BA.ResumableSub {
public ResumableSub_Sicronizza_Retail_Param(com.ZenvoNor.Mate.syncservice parent,Object callback) {
this.parent = parent;
this._callback = callback;
}
com.ZenvoNor.Mate.syncservice parent;
Object _callback;
boolean _esitopositivo = false;
httpjob _job = null;
licenceform _lm = null;
String _sjson = "";
anywheresoftware.b4a.objects.collections.JSONParser _json_p = null;
anywheresoftware.b4a.objects.collections.Map _mapelements = null;
anywheresoftware.b4a.objects.collections.Map _mapele = null;
String _nonqry = "";
anywheresoftware.b4a.objects.collections.List _listretail = null;
int _i = 0;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rcursor = null;
int limit25;
int step25;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_esitopositivo = Common.True;
_job = new httpjob();
_job._initialize(processBA,"",com.ZenvoNor.Mate.syncservice.getObject());
_job._download(com.ZenvoNor.Mate.syncservice._webpath +"/Parametri/GetParametriRT/"+mostCurrent._main._company_id +"?idDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
_job._getrequest().setTimeout((int) (15000));
OkHttpClientWrapper.OkHttpRequest request = _job._getrequest();
request.SetHeader("Company",mostCurrent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
_lm = new licenceform();
_lm._initialize(processBA,com.ZenvoNor.Mate.syncservice.getObject(),(anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(Common.Null)),"LicenseForm");
_job._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
_job._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 29;
return;
case 29:
this.state = 1;
_job = (httpjob) result[0];
if (true) break;

case 1:
this.state = 28;
if (_job._success) { 
this.state = 3;
}else {
this.state = 27;
}if (true) break;

case 3:
this.state = 4;
_sjson = _job._getstring();
_json_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_mapelements = new anywheresoftware.b4a.objects.collections.Map();
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_nonqry = "";
_json_p.Initialize(_sjson);
_mapelements = _json_p.NextObject();
_listretail = new anywheresoftware.b4a.objects.collections.List();
_listretail = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapelements.Get((Object)("Tab_Retail_Param"))));
if (true) break;

case 4:
this.state = 25;
if (_listretail.getSize()>0) { 
this.state = 6;
}else {
this.state = 24;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
// loop over the received rows
this.state = 22;
step25 = 1;
limit25 = (int) (_listretail.getSize()-1);
_i = 0 ;
this.state = 30;
if (true) break;

case 30:
this.state = 22;
if ((step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25)) this.state = 9;
if (true) break;

case 31:
this.state = 30;
_i = ((int)(0 + _i + step25)) ;
if (true) break;

case 9:
this.state = 10;
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listretail.Get(_i)));
if (true) break;

case 10:
// rows of other devices are skipped
this.state = 15;
if ((int)(BA.ObjectToNumber(_mapele.Get((Object)("IDDispSeriale"))))!=mostCurrent._main._disp_seriale_id) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
this.state = 31;
if (true) break;

case 15:
this.state = 16;
_qry = "";
_rcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Tab_Retail_Param WHERE IDAzienda = "+mostCurrent._main._company_id +" AND ID = "+BA.ObjectToString(_mapele.Get((Object)("ID")))));
if (true) break;

case 16:
this.state = 21;
if (_rcursor.getRowCount()!=0) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
_qry = "UPDATE Tab_Retail_Param SET Prog_Cassa = "+_field_getstring(_mapele.Get((Object)("Prog_Cassa")))+" , DepositoNegozio = "+_field_getstring(_mapele.Get((Object)("DepositoNegozio")))+" , IDIntFiscale = "+BA.ObjectToString(_mapele.Get((Object)("IDIntFiscale")))+" , IDDispSeriale = "+BA.ObjectToString(_mapele.Get((Object)("IDDispSeriale")))+" , IDPuntoVendita = "+BA.ObjectToString(_mapele.Get((Object)("IDPuntoVendita")))+" WHERE IDAzienda = "+mostCurrent._main._company_id +" AND ID = "+BA.ObjectToString(_mapele.Get((Object)("ID")));
 if (true) break;

case 20:
this.state = 21;
_qry = "INSERT INTO Tab_Retail_Param ( ID, IDAzienda, Prog_Cassa, DepositoNegozio, IDIntFiscale, IDDispSeriale, Seriale, Metodo, SaturnoSpool, Registratore, progressivo_scontrini, ritardo_cassa, RchSpool, Rch_EXE, RitardoSecondiScontrino, RitardoSecondiChiusuraFiscale, RitardoSecondiFlussoGiorno, Registratore_Modello, NrPLU, Epson_EXE, EpsonSpool, Saturno_EXE, Flag_RCHXONXOFF, Flag_EPSONXONXOFF, ScadenzaRevisioneFiscale, Olivetti_EXE, OlivettiSpool, Flag_OLIVETTIXONXOFF, Flag_Totale_SuTavoli, Flag_FDiff_StpMatrice, Flag_RicordaParamFatture, Flag_EPSON_INT, IndirizzoIP, IDPuntoVendita, ChiusuraConRiep, LogScontrini, Matricola, Epson_NrStpFpMate) VALUES ( "+BA.ObjectToString(_mapele.Get((Object)("ID")))+" , "+BA.ObjectToString(_mapele.Get((Object)("IDAzienda")))+" , "+_field_getstring(_mapele.Get((Object)("Prog_Cassa")))+" , "+_field_getstring(_mapele.Get((Object)("DepositoNegozio")))+" , "+BA.ObjectToString(_mapele.Get((Object)("IDIntFiscale")))+" , "+BA.ObjectToString(_mapele.Get((Object)("IDDispSeriale")))+" , "+_field_getstring(_mapele.Get((Object)("Seriale")))+" , "+_field_getstring(_mapele.Get((Object)("Metodo")))+" , "+_field_getstring(_mapele.Get((Object)("SaturnoSpool")))+" , "+_field_getstring(_mapele.Get((Object)("Registratore")))+" , "+_field_getstring(_mapele.Get((Object)("progressivo_scontrini")))+" , "+_field_getstring(_mapele.Get((Object)("ritardo_cassa")))+" , "+_field_getstring(_mapele.Get((Object)("RchSpool")))+" , "+_field_getstring(_mapele.Get((Object)("Rch_EXE")))+" , "+_field_getstring(_mapele.Get((Object)("RitardoSecondiScontrino")))+" , "+_field_getstring(_mapele.Get((Object)("RitardoSecondiChiusuraFiscale")))+" , "+_field_getstring(_mapele.Get((Object)("RitardoSecondiFlussoGiorno")))+" , "+_field_getstring(_mapele.Get((Object)("Registratore_Modello")))+" , "+BA.ObjectToString(_mapele.Get((Object)("NrPLU")))+" , "+_field_getstring(_mapele.Get((Object)("Epson_EXE")))+" , "+_field_getstring(_mapele.Get((Object)("EpsonSpool")))+" , "+_field_getstring(_mapele.Get((Object)("Saturno_EXE")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_RCHXONXOFF")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_EPSONXONXOFF")))+" , "+_field_getstring(_mapele.Get((Object)("ScadenzaRevisioneFiscale")))+" , "+_field_getstring(_mapele.Get((Object)("Olivetti_EXE")))+" , "+_field_getstring(_mapele.Get((Object)("OlivettiSpool")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_OLIVETTIXONXOFF")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_Totale_SuTavoli")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_FDiff_StpMatrice")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_RicordaParamFatture")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_EPSON_INT")))+" , "+_field_getstring(_mapele.Get((Object)("IndirizzoIP")))+" , "+BA.ObjectToString(_mapele.Get((Object)("IDPuntoVendita")))+" , "+_field_getboolean(_mapele.Get((Object)("ChiusuraConRiep")))+" , "+_field_getboolean(_mapele.Get((Object)("LogScontrini")))+" , "+_field_getstring(_mapele.Get((Object)("Matricola")))+" , "+BA.ObjectToString(_mapele.Get((Object)("Epson_NrStpFpMate")))+" )";
 if (true) break;

case 21:
this.state = 31;
_rcursor.Close();
Common.LogImpl("431457417",_qry,0);
mostCurrent._main._ssql.ExecNonQuery(_qry);
 if (true) break;

case 22:
this.state = 25;
 if (true) break;

case 24:
this.state = 25;
_esitopositivo = Common.False;
 if (true) break;

case 25:
this.state = 28;
 if (true) break;

case 27:
this.state = 28;
_esitopositivo = Common.False;
 if (true) break;

case 28:
this.state = -1;
_job._release();
Common.CallSubDelayed2(processBA,_callback,"Sicronizza_Retail_Param_completed",(Object)(_esitopositivo));
if (true) return;
}
}
}
}
    public static class ResumableSub_ScaricaMovMagazzino extends BA.ResumableSub {
        int limit19;
        int limit31;
        int limit76;
        int step19;
        int step31;
        int step76;
        String _qry = "";
        boolean _esitopositivo = false;
        httpjob _job = null;
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapjson = null;
        List _listmovmag = null;
        int _m = 0;
        Map _mapmovmag = null;
        boolean _succconf = false;
        boolean _ncassadiversa = false;
        int _c = 0;
        double _qtamod = 0.0;
        long _idelem = 0L;
        httpjob _jobdel = null;
        List _listmovmagelim = null;
        int _i = 0;
        com.ZenvoNor.Mate.syncservice parent;
        Object _callback;
        public ResumableSub_ScaricaMovMagazzino(com.ZenvoNor.Mate.syncservice parent,Object callback) {
            this.parent = parent;
            this._callback = callback;
        }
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
                            _qry = "";
                            _esitopositivo = false;
                            _job = new httpjob();
                            _job._initialize(processBA,"",com.ZenvoNor.Mate.syncservice.getObject());
                            // download the warehouse movements of this device
                            _job._download(_webpath+"/MovMagazzino/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
                            _job._getrequest().setTimeout(30000);
                            OkHttpClientWrapper.OkHttpRequest request = _job._getrequest();
                            request.SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                            OkHttpClientWrapper.OkHttpRequest request1 = _job._getrequest();
                            request1.SetHeader("PIN",mostCurrent._main._accesso_pin);
                            Common.WaitFor("jobdone", processBA, this, _job);
                            this.state = 55;
                            return;
                        case 1:
                            //if
                            this.state = 46;
                            if (_job._success) {
                                this.state = 3;
                            }
                            break;
                        case 3:
                            //C
                            this.state = 4;
                            _sjson = _job._getstring();
                            _json_p = new JSONParser();
                            _mapjson = new Map();
                            _listmovmag = new List();
                            break;
                        case 4:
                            //Try
                            this.state = 45;
                            this.catchState = 44;
                            this.state = 6;
                            break;
                        case 6:
                            //C
                            this.state = 7;
                            this.catchState = 44;
                            _json_p.Initialize(_sjson);
                            _mapjson = _json_p.NextObject();
                            _listmovmag = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapjson.Get("Mov_Magazzino"));
                            break;
                        case 7:
                            //for
                            this.state = 42;
                            this.step19 = 1;
                            limit19 = _listmovmag.getSize()-1;
                            _m = 0;
                            this.state = 56;
                            break;
                        case 9:
                            //C
                            this.state = 10;
                            _mapmovmag = new Map();
                            _mapmovmag = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listmovmag.Get(_m));
                            mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Mov_Magazzino WHERE ID = ?", Common.ArrayToList(new Object[]{_mapmovmag.Get("ID")}));
                            _qry = "INSERT INTO [Mov_Magazzino] \t(IDLocale, ID, IDAzienda, Data, Ora, IDDocumento, TipoDoc, ProgressivoDoc, DataDocumento, nCassaDoc, nChiusuraDoc, IDCausale, IDEntita, DeviceEntita, RigaDocumento, Operazione, IDProdottoUniv, TipoProdotto, IDProdotto, CodProdotto, Descrizione, Segno, Qta, QtaMov, IDUm, Annullato, Trasferito) VALUES ( "+
                            BA.NumberToString(mostCurrent._utils._ottieninuovoid(processBA,"Mov_Magazzino","IDLocale"))+", ?, "+
                            "?, "+_field_getdate(BA.ObjectToString(_mapmovmag.Get("Data")),"dd/MM/yyyy")+", "+_field_getstring(_mapmovmag.Get("Ora"))+", ?, "+_field_getstring(_mapmovmag.Get("TipoDoc"))+
                            ", "+_field_getstring(_mapmovmag.Get("ProgressivoDoc"))+", "+_field_getdate(BA.ObjectToString(_mapmovmag.Get("DataDocumento")),"yyyy/MM/dd")+", ?, ?"+
                            ", ?, ?, "+_field_getstring(_mapmovmag.Get("DeviceEntita"))+
                            ", ?, "+_field_getstring(_mapmovmag.Get("Operazione"))+
                            ", ?, "+_field_getstring(_mapmovmag.Get("TipoProdotto"))+", ?"+
                            ", "+_field_getstring(_mapmovmag.Get("CodProdotto"))+", "+_field_getstring(_mapmovmag.Get("Descrizione"))+", "+_field_getstring(_mapmovmag.Get("Segno"))+
                            ", ?, ?, ?"+
                            ", "+_field_getboolean(_mapmovmag.Get("Annullato"))+", '1') ";
                            mostCurrent._main._ssql.ExecNonQuery2(_qry, Common.ArrayToList(new Object[]{
                                    _mapmovmag.Get("ID"), _mapmovmag.Get("IDAzienda"), _mapmovmag.Get("IDDocumento"),
                                    _mapmovmag.Get("nCassaDoc"), _mapmovmag.Get("nChiusuraDoc"), _mapmovmag.Get("IDCausale"),
                                    _mapmovmag.Get("IDEntita"), _mapmovmag.Get("RigaDocumento"), _mapmovmag.Get("IDProdottoUniv"),
                                    _mapmovmag.Get("IDProdotto"), _mapmovmag.Get("Qta"), _mapmovmag.Get("QtaMov"), _mapmovmag.Get("IDUm")}));
                            _confermamovmagazzino(com.ZenvoNor.Mate.syncservice.getObject(),BA.ObjectToLongNumber(_mapmovmag.Get("ID")));
                            Common.WaitFor("confermamovmagazzino_completed", processBA, this, null);
                            this.state = 58;
                            return;
                        case 10:
                            //if
                            this.state = 41;
                            if (_succconf) {
                                this.state = 12;
                            }
                            break;
                        case 12:
                            //C
                            this.state = 13;
                            _ncassadiversa = true;
                            break;
                        case 13:
                            //Try
                            this.state = 26;
                            this.catchState = 25;
                            this.state = 15;
                            break;
                        case 15:
                            //C
                            this.state = 16;
                            this.catchState = 25;
                            break;
                        case 16:
                            //for
                            this.state = 23;
                            this.step31 = 1;
                            limit31 = mostCurrent._main._a_mis_fiscali.length-1;
                            _c = 0;
                            this.state = 59;
                            break;
                        case 18:
                            //C
                            this.state = 19;
                            break;
                        case 19:
                            //if
                            this.state = 22;
                            // the movement belongs to one of this device's fiscal registers
                            if ((int) BA.ObjectToNumber(_mapmovmag.Get("nCassaDoc"))==(int) Double.parseDouble(mostCurrent._main._a_mis_fiscali[_c])) {
                                this.state = 21;
                            }
                            break;
                        case 21:
                            //C
                            this.state = 22;
                            _ncassadiversa = false;
                            break;
                        case 22:
                            //C
                            this.state = 60;
                            break;
                        case 23:
                            //C
                            this.state = 26;
                            break;
                        case 25:
                            //C
                            this.state = 26;
                            this.catchState = 44;
                            break;
                        case 26:
                            //if
                            this.state = 40;
                            this.catchState = 44;
                            if (_ncassadiversa) {
                                this.state = 28;
                            }
                            break;
                        case 28:
                            //C
                            this.state = 29;
                            _qtamod = 0.0;
                            _idelem = BA.ObjectToLongNumber(_mapmovmag.Get("IDProdotto"));
                            break;
                        case 29:
                            //if
                            this.state = 34;
                            if (_mapmovmag.Get("Segno").equals("-")) {
                                this.state = 31;
                            }
                            else {
                                this.state = 33;
                            }
                            break;
                        case 31:
                            //C
                            this.state = 34;
                            _qtamod = -Common.Abs(BA.ObjectToNumber(_mapmovmag.Get("Qta")));
                            break;
                        case 33:
                            //C
                            this.state = 34;
                            _qtamod = Common.Abs(BA.ObjectToNumber(_mapmovmag.Get("Qta")));
                            break;
                        case 34:
                            //if
                            this.state = 39;
                            // "I" marks an ingredient, anything else a product
                            if (_mapmovmag.Get("TipoProdotto").equals("I")) {
                                this.state = 36;
                            }
                            else {
                                this.state = 38;
                            }
                            break;
                        case 36:
                            //C
                            this.state = 39;
                            mostCurrent._utils._aggiornasoloimpegnatoingrediente(processBA,_idelem,_qtamod);
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Ingredienti_Depositi SET Esistenza = Esistenza + "+BA.NumberToString(_qtamod)+" WHERE IDTab = "+BA.NumberToString(_idelem)+" AND IDDeposito = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND DevDeposito = 'BO'");
                            mostCurrent._utils._aggiornatrasmettidisponibilitaingredienti(processBA,Common.ArrayToList(new long[]{_idelem}),false);
                            break;
                        case 38:
                            //C
                            this.state = 39;
                            mostCurrent._utils._aggiornasoloimpegnatoprodotto(processBA,_idelem,_qtamod);
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Depositi SET Esistenza = Esistenza + "+BA.NumberToString(_qtamod)+" WHERE IDTab = "+BA.NumberToString(_idelem)+" AND IDDeposito = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND DevDeposito = 'BO'");
                            mostCurrent._utils._aggiornatrasmettidisponibilitaprodotti(processBA,Common.ArrayToList(new long[]{_idelem}),false);
                            break;
                        case 39:
                            //C
                            this.state = 40;
                            break;
                        case 40:
                            //C
                            this.state = 41;
                            break;
                        case 41:
                            //C
                            this.state = 57;
                            break;
                        case 42:
                            //C
                            this.state = 45;
                            _esitopositivo = true;
                            break;
                        case 44:
                            //C
                            this.state = 45;
                            this.catchState = 0;
                            Common.LogImpl("429622424",Common.LastException(processBA).getMessage()+BA.ObjectToString(Common.Chr(10))+_sjson,Colors.Red);
                            break;
                        case 45:
                            //C
                            this.state = 46;
                            this.catchState = 0;
                            break;
                        case 46:
                            //C
                            this.state = 47;
                            _job._release();
                            _jobdel = new httpjob();
                            _jobdel._initialize(processBA,"",com.ZenvoNor.Mate.syncservice.getObject());
                            // download the IDs of the movements deleted on the server
                            _jobdel._download(_webpath+"/MovMagazzino/Eliminati/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
                            _jobdel._getrequest().setTimeout(30000);
                            OkHttpClientWrapper.OkHttpRequest requestDel = _jobdel._getrequest();
                            requestDel.SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                            OkHttpClientWrapper.OkHttpRequest requestDel1 = _jobdel._getrequest();
                            requestDel1.SetHeader("PIN",mostCurrent._main._accesso_pin);
                            Common.WaitFor("jobdone", processBA, this, _jobdel);
                            this.state = 61;
                            return;
                        case 47:
                            //if
                            this.state = 54;
                            if (_jobdel._success) {
                                this.state = 49;
                            }
                            break;
                        case 49:
                            //C
                            this.state = 50;
                            this.catchState = 54;
                            _sjson = _jobdel._getstring();
                            _json_p = new JSONParser();
                            _listmovmagelim = new List();
                            _json_p.Initialize(_sjson);
                            _listmovmagelim = _json_p.NextArray();
                            break;
                        case 50:
                            //for
                            this.state = 53;
                            this.step76 = 1;
                            limit76 = _listmovmagelim.getSize()-1;
                            _i = 0;
                            this.state = 62;
                            break;
                        case 52:
                            //C
                            this.state = 63;
                            Common.LogImpl("429622449","Mov_Magazzino "+BA.ObjectToString(_listmovmagelim.Get(_i)),0);
                            mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Mov_Magazzino WHERE ID = ?", Common.ArrayToList(new Object[]{_listmovmagelim.Get(_i)}));
                            _confermamovmagazzino(com.ZenvoNor.Mate.syncservice.getObject(),BA.ObjectToLongNumber(_listmovmagelim.Get(_i)));
                            Common.WaitFor("confermamovmagazzino_completed", processBA, this, null);
                            this.state = 64;
                            return;
                        case 53:
                            //C
                            this.state = 54;
                            break;
                        case 54:
                            //C
                            this.state = -1;
                            this.catchState = 0;
                            _jobdel._release();
                            Common.CallSubDelayed2(processBA,_callback,"ScaricaMovMagazzino_completed",_esitopositivo);
                            break;
                        case 55:
                            //C
                            this.state = 1;
                            _job = (httpjob) result[0];
                            break;
                        case 56:
                            //C
                            this.state = 42;
                            int step19 = this.step19;
                            if ((step19 > 0 && _m <= limit19) || (step19 < 0 && _m >= limit19)) {
                                this.state = 9;
                            }
                            break;
                        case 57:
                            //C
                            this.state = 56;
                            _m = _m + 0 + this.step19;
                            break;
                        case 58:
                            //C
                            this.state = 10;
                            _succconf = (Boolean) result[0];
                            Common.LogImpl("429622386","",0);
                            break;
                        case 59:
                            //C
                            this.state = 23;
                            int step31 = this.step31;
                            if ((step31 > 0 && _c <= limit31) || (step31 < 0 && _c >= limit31)) {
                                this.state = 18;
                            }
                            break;
                        case 60:
                            //C
                            this.state = 59;
                            _c = _c + 0 + this.step31;
                            break;
                        case 61:
                            //C
                            this.state = 47;
                            _jobdel = (httpjob) result[0];
                            break;
                        case 62:
                            //C
                            this.state = 53;
                            int step76 = this.step76;
                            if ((step76 > 0 && _i <= limit76) || (step76 < 0 && _i >= limit76)) {
                                this.state = 52;
                            }
                            break;
                        case 63:
                            //C
                            this.state = 62;
                            _i = _i + 0 + this.step76;
                            break;
                        case 64:
                            //C
                            this.state = 63;
                            _succconf = (Boolean) result[0];
                            Common.LogImpl("429622454","",0);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }
    /**
     * Downloads the registry data (entities, accounting data, contacts, addresses),
     * stores it locally and then sends the pending deletions to the server.
     */
    public static class ResumableSub_ScaricaAnagrafiche extends BA.ResumableSub {
        int limit109;
        int limit22;
        int limit30;
        int limit54;
        int limit77;
        int step109;
        int step22;
        int step30;
        int step54;
        int step77;
        String _qry = "";
        boolean _esitopositivo = false;
        httpjob _job = null;
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapjson = null;
        List _listanag = null;
        List _listdati = null;
        List _listcontatti = null;
        List _listindirizzi = null;
        int _a = 0;
        Map _mapanagr = null;
        models._anagrafica_entitacontabili _an_enco = null;
        Map _mapandc = null;
        SQL.CursorWrapper _ecursor = null;
        Map _mapancont = null;
        Map _mapanind = null;
        int _e = 0;
        String _payload = "";
        httpjob _delanagr = null;
        String _res = "";
        JSONParser _jsonp = null;
        Map _myres = null;
        com.ZenvoNor.Mate.syncservice parent;
        Object _callback;
        public ResumableSub_ScaricaAnagrafiche(com.ZenvoNor.Mate.syncservice parent,Object callback) {
            this.parent = parent;
            this._callback = callback;
        }
        List _qryargs = null;
        /**
         * Keeps null as null instead of passing it through BA.ObjectToString, so a missing JSON
         * field reaches the query as null rather than as text.
         */
        private static Object _field_text(Object value) {
            return value == null ? null : BA.ObjectToString(value);
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            state = 1;
                            _qry = "";
                            _esitopositivo = false;
                            _job = new httpjob();
                            _job._initialize(processBA, "", getObject());
                            // The URL carries the company and device ids. For example, company 3
                            // and device 7 give _webpath + "/Anagrafiche/3?IDDisp=7".
                            _job._download(_webpath + "/Anagrafiche/" + main_2._company_id + "?IDDisp="
                                    + BA.NumberToString(main_2._disp_seriale_id));
                            _job._getrequest().setTimeout(20000);
                            // Credentials go in the User and PIN headers on every request to the
                            // server.
                            _job._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                            _job._getrequest().SetHeader("PIN", main_2._accesso_pin);
                            // Execution suspends here. When "jobdone" fires, resume is re-entered
                            // at state 112 with the finished job in result[0].
                            Common.WaitFor("jobdone", processBA, this, _job);
                            state = 112;
                            return;

                        case 112:
                            state = 1;
                            _job = (httpjob) result[0];
                            break;

                        case 1:
                            state = 77;
                            // On a failed download, parsing and storing are skipped and the flag
                            // stays false.
                            if (_job._success) {
                                state = 3;
                            }
                            break;

                        case 3:
                            state = 4;
                            _sjson = _job._getstring();
                            _json_p = new JSONParser();
                            _mapjson = new Map();
                            _listanag = new List();
                            _listdati = new List();
                            _listcontatti = new List();
                            _listindirizzi = new List();
                            break;

                        case 4:
                            state = 76;
                            // Opens the try block. The catch at 75 covers JSON parsing and all
                            // four loops that follow.
                            catchState = 75;
                            state = 6;
                            break;

                        case 6:
                            state = 7;
                            catchState = 75;
                            _json_p.Initialize(_sjson);
                            // Each of the four keys must hold a JSON array. A value of another
                            // type fails the cast to java.util.List and ends in the catch at 75.
                            _mapjson = _json_p.NextObject();
                            _listanag = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapjson.Get("Anagrafica_EntitaContabili"));
                            _listdati = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapjson.Get("AnEntCont_DatiContabili"));
                            _listcontatti = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapjson.Get("AnEntCont_Contatti"));
                            _listindirizzi = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _mapjson.Get("AnEntCont_Indirizzi"));
                            break;

                        // For a = 0 To ListAnag.Size - 1
                        case 7:
                            state = 10;
                            step22 = 1;
                            // The step is always 1 and the limit is size - 1, so an empty list
                            // gives -1 and the body never runs. The step < 0 test below is never
                            // true.
                            limit22 = _listanag.getSize() - 1;
                            // _a is shared by all four loops and is reset to 0 at the start of
                            // each one.
                            _a = 0;
                            state = 113;
                            break;

                        case 113:
                            state = 10;
                            if (step22 > 0 && _a <= limit22 || step22 < 0 && _a >= limit22) {
                                state = 9;
                            }
                            break;

                        case 114:
                            state = 113;
                            _a = _a + 0 + step22;
                            break;

                        case 9:
                            state = 114;
                            _mapanagr = new Map();
                            _mapanagr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listanag.Get(_a));
                            _an_enco = new models._anagrafica_entitacontabili();
                            _an_enco = models._parse_map_anagrafica_entitacontabili(processBA, _mapanagr);
                            // Each entity is inserted through models, then
                            // _confermaelementoanagrafiche is called with its ID and Device.
                            models._insert_anagrafica_entitacontabili(processBA, _an_enco);
                            _confermaelementoanagrafiche(BA.ObjectToLongNumber(_mapanagr.Get("ID")),
                                    BA.ObjectToString(_mapanagr.Get("Device")));
                            break;

                        // For a = 0 To ListDati.Size - 1
                        case 10:
                            state = 31;
                            step30 = 1;
                            limit30 = _listdati.getSize() - 1;
                            _a = 0;
                            state = 115;
                            break;

                        case 115:
                            state = 31;
                            if (step30 > 0 && _a <= limit30 || step30 < 0 && _a >= limit30) {
                                state = 12;
                            }
                            break;

                        case 116:
                            state = 115;
                            _a = _a + 0 + step30;
                            break;

                        case 12:
                            state = 13;
                            _mapandc = new Map();
                            _mapandc = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listdati.Get(_a));
                            _ecursor = new SQL.CursorWrapper();
                            // A new cursor is opened for every data row and closed at 30 before
                            // the next iteration.
                            _ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2("SELECT * FROM AnEntCont_DatiContabili WHERE IDEntita = ? AND DeviceEntita = ? ",
                                    new String[] { BA.ObjectToString(_mapandc.Get("IDEntita")),
                                            BA.ObjectToString(_mapandc.Get("DeviceEntita")) }));
                            break;

                        case 13:
                            state = 30;
                            // An INSERT is done only when no row exists yet for this entity and
                            // device. Otherwise the incoming values rewrite the rows matched by
                            // company, entity and device in the UPDATE.
                            if (_ecursor.getRowCount() == 0) {
                                state = 15;
                                break;
                            }
                            state = 23;
                            break;

                        case 15:
                            state = 16;
                            // The FattureFineMese value is concatenated into the statement text
                            // rather than bound, so it is not counted among the 15 placeholders or
                            // arguments.
                            _qry = "INSERT INTO AnEntCont_DatiContabili (ID, IDAzienda, IDEntita, DeviceEntita, Tipo, Sconto1, Sconto2, Sconto3, IDIva, IDPagamento, NoteFattura, CIG, CUP, EsigibilitaIva, IDListino, FattureFineMese)  VALUES ("
                                    + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                                    + _field_getboolean(_mapandc.Get("FattureFineMese")) + ") ";
                            // Argument order must follow the placeholder order in _qry exactly: 15
                            // values for 15 placeholders.
                            _qryargs = Common.ArrayToList(new Object[] {
                                    _field_text(_mapandc.Get("ID")),
                                    _field_text(_mapandc.Get("IDAzienda")),
                                    _field_text(_mapandc.Get("IDEntita")),
                                    _field_text(_mapandc.Get("DeviceEntita")),
                                    _field_text(_mapandc.Get("Tipo")),
                                    _field_text(_mapandc.Get("Sconto1")),
                                    _field_text(_mapandc.Get("Sconto2")),
                                    _field_text(_mapandc.Get("Sconto3")),
                                    _field_text(_mapandc.Get("IDIva")),
                                    _field_text(_mapandc.Get("IDPagamento")),
                                    _field_text(_mapandc.Get("NoteFattura")),
                                    _field_text(_mapandc.Get("CIG")),
                                    _field_text(_mapandc.Get("CUP")),
                                    _field_text(_mapandc.Get("EsigibilitaIva")),
                                    _field_text(_mapandc.Get("IDListino")) });
                            Common.LogImpl("430212209", _qry, 0);
                            break;

                        case 16:
                            state = 21;
                            // Inner try around the single statement. A failure is logged at 20 and
                            // the loop moves on to the next row.
                            catchState = 20;
                            state = 18;
                            break;

                        case 18:
                            state = 21;
                            catchState = 20;
                            main_2._ssql.ExecNonQuery2(_qry, _qryargs);
                            break;

                        case 20:
                            state = 21;
                            // Restores the outer handler, so later errors in this loop again end
                            // in the catch at 75.
                            catchState = 75;
                            Common.LogImpl("430212213", BA.ObjectToString(Common.LastException(processBA)), 0);
                            break;

                        case 21:
                            state = 30;
                            catchState = 75;
                            break;

                        case 23:
                            state = 24;
                            _qry = "UPDATE AnEntCont_DatiContabili SET ID = ?, IDAzienda = ?, IDEntita = ?, DeviceEntita = ?, Tipo = ?, "
                                    + "Sconto1 = ?, Sconto2 = ?, Sconto3 = ?, IDIva = ?, IDPagamento = ?, NoteFattura = ?, "
                                    + "CIG = ?, CUP = ?, EsigibilitaIva = ?, IDListino = ?, FattureFineMese = "
                                    + _field_getboolean(_mapandc.Get("FattureFineMese"))
                                    + " WHERE IDAzienda = ? AND IDEntita = ? AND DeviceEntita = ? ";
                            // 18 arguments: the 15 SET values, then IDAzienda, IDEntita and
                            // DeviceEntita again for the WHERE clause.
                            _qryargs = Common.ArrayToList(new Object[] {
                                    _field_text(_mapandc.Get("ID")),
                                    _field_text(_mapandc.Get("IDAzienda")),
                                    _field_text(_mapandc.Get("IDEntita")),
                                    _field_text(_mapandc.Get("DeviceEntita")),
                                    _field_text(_mapandc.Get("Tipo")),
                                    _field_text(_mapandc.Get("Sconto1")),
                                    _field_text(_mapandc.Get("Sconto2")),
                                    _field_text(_mapandc.Get("Sconto3")),
                                    _field_text(_mapandc.Get("IDIva")),
                                    _field_text(_mapandc.Get("IDPagamento")),
                                    _field_text(_mapandc.Get("NoteFattura")),
                                    _field_text(_mapandc.Get("CIG")),
                                    _field_text(_mapandc.Get("CUP")),
                                    _field_text(_mapandc.Get("EsigibilitaIva")),
                                    _field_text(_mapandc.Get("IDListino")),
                                    _field_text(_mapandc.Get("IDAzienda")),
                                    _field_text(_mapandc.Get("IDEntita")),
                                    _field_text(_mapandc.Get("DeviceEntita")) });
                            Common.LogImpl("430212235", _qry, 0);
                            break;

                        case 24:
                            state = 29;
                            catchState = 28;
                            state = 26;
                            break;

                        case 26:
                            state = 29;
                            catchState = 28;
                            main_2._ssql.ExecNonQuery2(_qry, _qryargs);
                            break;

                        case 28:
                            state = 29;
                            catchState = 75;
                            Common.LogImpl("430212239", BA.ObjectToString(Common.LastException(processBA)), 0);
                            break;

                        case 29:
                            state = 30;
                            catchState = 75;
                            break;

                        case 30:
                            state = 116;
                            // Closes this row's cursor before the loop advances, because _ecursor
                            // is reassigned on the next iteration.
                            _ecursor.Close();
                            break;

                        // For a = 0 To ListContatti.Size - 1
                        case 31:
                            state = 52;
                            step54 = 1;
                            limit54 = _listcontatti.getSize() - 1;
                            _a = 0;
                            state = 117;
                            break;

                        case 117:
                            state = 52;
                            if (step54 > 0 && _a <= limit54 || step54 < 0 && _a >= limit54) {
                                state = 33;
                            }
                            break;

                        case 118:
                            state = 117;
                            _a = _a + 0 + step54;
                            break;

                        case 33:
                            state = 34;
                            _mapancont = new Map();
                            _mapancont = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listcontatti.Get(_a));
                            _ecursor = new SQL.CursorWrapper();
                            _ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2("SELECT * FROM AnEntCont_Contatti WHERE IDEntita = ? AND DeviceEntita = ? AND ID = ? ",
                                    new String[] { BA.ObjectToString(_mapancont.Get("IDEntita")),
                                            BA.ObjectToString(_mapancont.Get("DeviceEntita")),
                                            BA.ObjectToString(_mapancont.Get("ID")) }));
                            break;

                        case 34:
                            state = 51;
                            if (_ecursor.getRowCount() == 0) {
                                state = 36;
                                break;
                            }
                            state = 44;
                            break;

                        case 36:
                            state = 37;
                            // Pubblico is concatenated into the text. 12 placeholders precede it
                            // and IDIndirizzo follows, giving 13 bound arguments.
                            _qry = "INSERT INTO AnEntCont_Contatti (ID, IDAzienda, IDEntita, DeviceEntita, Nome, Cognome, Posizione, EMail, Cellulare, Ufficio, DataNascita, Note, Pubblico, IDIndirizzo)  VALUES ("
                                    + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                                    + _field_getboolean(_mapancont.Get("Pubblico")) + ", ?) ";
                            _qryargs = Common.ArrayToList(new Object[] {
                                    _field_text(_mapancont.Get("ID")),
                                    _field_text(_mapancont.Get("IDAzienda")),
                                    _field_text(_mapancont.Get("IDEntita")),
                                    _field_text(_mapancont.Get("DeviceEntita")),
                                    _field_text(_mapancont.Get("Nome")),
                                    _field_text(_mapancont.Get("Cognome")),
                                    _field_text(_mapancont.Get("Posizione")),
                                    _field_text(_mapancont.Get("EMail")),
                                    _field_text(_mapancont.Get("Cellulare")),
                                    _field_text(_mapancont.Get("Ufficio")),
                                    _field_text(_mapancont.Get("DataNascita")),
                                    _field_text(_mapancont.Get("Note")),
                                    _field_text(_mapancont.Get("IDIndirizzo")) });
                            Common.LogImpl("430212287", _qry, 0);
                            break;

                        case 37:
                            state = 42;
                            catchState = 41;
                            state = 39;
                            break;

                        case 39:
                            state = 42;
                            catchState = 41;
                            main_2._ssql.ExecNonQuery2(_qry, _qryargs);
                            break;

                        case 41:
                            state = 42;
                            catchState = 75;
                            Common.LogImpl("430212291", BA.ObjectToString(Common.LastException(processBA)), 0);
                            break;

                        case 42:
                            state = 51;
                            catchState = 75;
                            break;

                        case 44:
                            state = 45;
                            // 17 arguments: 12 before Pubblico, IDIndirizzo, then the four WHERE
                            // keys.
                            _qry = "UPDATE AnEntCont_Contatti SET ID = ?, IDAzienda = ?, IDEntita = ?, DeviceEntita = ?, Nome = ?, "
                                    + "Cognome = ?, Posizione = ?, EMail = ?, Cellulare = ?, Ufficio = ?, DataNascita = ?, "
                                    + "Note = ?, Pubblico = "
                                    + _field_getboolean(_mapancont.Get("Pubblico")) + ", IDIndirizzo = ?"
                                    + " WHERE IDAzienda = ? AND IDEntita = ? AND DeviceEntita = ? AND ID = ? ";
                            _qryargs = Common.ArrayToList(new Object[] {
                                    _field_text(_mapancont.Get("ID")),
                                    _field_text(_mapancont.Get("IDAzienda")),
                                    _field_text(_mapancont.Get("IDEntita")),
                                    _field_text(_mapancont.Get("DeviceEntita")),
                                    _field_text(_mapancont.Get("Nome")),
                                    _field_text(_mapancont.Get("Cognome")),
                                    _field_text(_mapancont.Get("Posizione")),
                                    _field_text(_mapancont.Get("EMail")),
                                    _field_text(_mapancont.Get("Cellulare")),
                                    _field_text(_mapancont.Get("Ufficio")),
                                    _field_text(_mapancont.Get("DataNascita")),
                                    _field_text(_mapancont.Get("Note")),
                                    _field_text(_mapancont.Get("IDIndirizzo")),
                                    _field_text(_mapancont.Get("IDAzienda")),
                                    _field_text(_mapancont.Get("IDEntita")),
                                    _field_text(_mapancont.Get("DeviceEntita")),
                                    _field_text(_mapancont.Get("ID")) });
                            Common.LogImpl("430212312", _qry, 0);
                            break;

                        case 45:
                            state = 50;
                            catchState = 49;
                            state = 47;
                            break;

                        case 47:
                            state = 50;
                            catchState = 49;
                            main_2._ssql.ExecNonQuery2(_qry, _qryargs);
                            break;

                        case 49:
                            state = 50;
                            catchState = 75;
                            Common.LogImpl("430212316", BA.ObjectToString(Common.LastException(processBA)), 0);
                            break;

                        case 50:
                            state = 51;
                            catchState = 75;
                            break;

                        case 51:
                            state = 118;
                            _ecursor.Close();
                            break;

                        // For a = 0 To ListIndirizzi.Size - 1
                        case 52:
                            state = 73;
                            step77 = 1;
                            limit77 = _listindirizzi.getSize() - 1;
                            _a = 0;
                            state = 119;
                            break;

                        case 119:
                            state = 73;
                            if (step77 > 0 && _a <= limit77 || step77 < 0 && _a >= limit77) {
                                state = 54;
                            }
                            break;

                        case 120:
                            state = 119;
                            _a = _a + 0 + step77;
                            break;

                        case 54:
                            state = 55;
                            _mapanind = new Map();
                            _mapanind = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listindirizzi.Get(_a));
                            _ecursor = new SQL.CursorWrapper();
                            _ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2("SELECT * FROM AnEntCont_Indirizzi WHERE IDEntita = ? AND DeviceEntita = ? AND ID = ? ",
                                    new String[] { BA.ObjectToString(_mapanind.Get("IDEntita")),
                                            BA.ObjectToString(_mapanind.Get("DeviceEntita")),
                                            BA.ObjectToString(_mapanind.Get("ID")) }));
                            break;

                        case 55:
                            state = 72;
                            if (_ecursor.getRowCount() == 0) {
                                state = 57;
                                break;
                            }
                            state = 65;
                            break;

                        case 57:
                            state = 58;
                            // Only Preferito is concatenated into the text. That leaves 15
                            // placeholders: 10 leading ones, Scala, Piano, Interno, Citofono and Note.
                            _qry = "INSERT INTO AnEntCont_Indirizzi (ID, IDAzienda, IDEntita, DeviceEntita, Descrizione, Indirizzo, Citta, CAP, Provincia, IDNazione, Preferito, Scala, Piano, Interno, Citofono, Note)  VALUES ("
                                    + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                                    + _field_getboolean(_mapanind.Get("Preferito")) + ", ?, ?, ?, ?, ?) ";
                            _qryargs = Common.ArrayToList(new Object[] {
                                    _field_text(_mapanind.Get("ID")),
                                    _field_text(_mapanind.Get("IDAzienda")),
                                    _field_text(_mapanind.Get("IDEntita")),
                                    _field_text(_mapanind.Get("DeviceEntita")),
                                    _field_text(_mapanind.Get("Descrizione")),
                                    _field_text(_mapanind.Get("Indirizzo")),
                                    _field_text(_mapanind.Get("Citta")),
                                    _field_text(_mapanind.Get("CAP")),
                                    _field_text(_mapanind.Get("Provincia")),
                                    _field_text(_mapanind.Get("IDNazione")),
                                    _field_text(_mapanind.Get("Scala")),
                                    _field_text(_mapanind.Get("Piano")),
                                    _field_text(_mapanind.Get("Interno")),
                                    _field_text(_mapanind.Get("Citofono")),
                                    _field_text(_mapanind.Get("Note")) });
                            Common.LogImpl("430212370", _qry, 0);
                            break;

                        case 58:
                            state = 63;
                            catchState = 62;
                            state = 60;
                            break;

                        case 60:
                            state = 63;
                            catchState = 62;
                            main_2._ssql.ExecNonQuery2(_qry, _qryargs);
                            break;

                        case 62:
                            state = 63;
                            catchState = 75;
                            Common.LogImpl("430212374", BA.ObjectToString(Common.LastException(processBA)), 0);
                            break;

                        case 63:
                            state = 72;
                            catchState = 75;
                            break;

                        case 65:
                            state = 66;
                            // Only Preferito is concatenated here. The 19 arguments are the 15
                            // bound SET values followed by the four WHERE keys.
                            _qry = "UPDATE AnEntCont_Indirizzi SET ID = ?, IDAzienda = ?, IDEntita = ?, DeviceEntita = ?, "
                                    + "Descrizione = ?, Indirizzo = ?, Citta = ?, CAP = ?, Provincia = ?, IDNazione = ?, Preferito = "
                                    + _field_getboolean(_mapanind.Get("Preferito"))
                                    + ", Scala = ?, Piano = ?, Interno = ?, Citofono = ?, Note = ?"
                                    + " WHERE IDAzienda = ? AND IDEntita = ? AND DeviceEntita = ? AND ID = ? ";
                            _qryargs = Common.ArrayToList(new Object[] {
                                    _field_text(_mapanind.Get("ID")),
                                    _field_text(_mapanind.Get("IDAzienda")),
                                    _field_text(_mapanind.Get("IDEntita")),
                                    _field_text(_mapanind.Get("DeviceEntita")),
                                    _field_text(_mapanind.Get("Descrizione")),
                                    _field_text(_mapanind.Get("Indirizzo")),
                                    _field_text(_mapanind.Get("Citta")),
                                    _field_text(_mapanind.Get("CAP")),
                                    _field_text(_mapanind.Get("Provincia")),
                                    _field_text(_mapanind.Get("IDNazione")),
                                    _field_text(_mapanind.Get("Scala")),
                                    _field_text(_mapanind.Get("Piano")),
                                    _field_text(_mapanind.Get("Interno")),
                                    _field_text(_mapanind.Get("Citofono")),
                                    _field_text(_mapanind.Get("Note")),
                                    _field_text(_mapanind.Get("IDAzienda")),
                                    _field_text(_mapanind.Get("IDEntita")),
                                    _field_text(_mapanind.Get("DeviceEntita")),
                                    _field_text(_mapanind.Get("ID")) });
                            Common.LogImpl("430212397", _qry, 0);
                            break;

                        case 66:
                            state = 71;
                            catchState = 70;
                            state = 68;
                            break;

                        case 68:
                            state = 71;
                            catchState = 70;
                            main_2._ssql.ExecNonQuery2(_qry, _qryargs);
                            break;

                        case 70:
                            state = 71;
                            catchState = 75;
                            Common.LogImpl("430212401", BA.ObjectToString(Common.LastException(processBA)), 0);
                            break;

                        case 71:
                            state = 72;
                            catchState = 75;
                            break;

                        case 72:
                            state = 120;
                            _ecursor.Close();
                            break;

                        case 73:
                            state = 76;
                            // The flag is set only after all four lists are processed without
                            // reaching the catch at 75. A single failed INSERT or UPDATE does not
                            // clear it, because those failures are caught per statement.
                            _esitopositivo = true;
                            break;

                        // Reached from any uncaught error in parsing or in the four loops. The
                        // remaining lists are skipped, the flag stays false, and the log carries
                        // the exception message followed by the whole response body.
                        case 75:
                            state = 76;
                            catchState = 0;
                            Common.LogImpl("430212423", Common.LastException(processBA).getMessage()
                                    + Common.CRLF + _sjson, Colors.Red);
                            break;

                        case 76:
                            state = 77;
                            catchState = 0;
                            break;

                        // pending deletions to send to the server
                        case 77:
                            state = 78;
                            _job._release();
                            _ecursor = new SQL.CursorWrapper();
                            // This cursor must stay open until 111, because the deletion loop
                            // reads the current row's keys from it after each request.
                            _ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Operazione, IDEntita, DeviceEntita FROM Sinc_Anagrafiche WHERE IDDisp = "
                                    + BA.NumberToString(main_2._disp_seriale_id) + " AND IDAzienda = "
                                    + main_2._company_id + " AND Operazione = 'D' "));
                            break;

                        // With no pending deletions, the loop is skipped and execution goes
                        // straight to closing the cursor and raising the callback.
                        case 78:
                            state = 111;
                            if (_ecursor.getRowCount() != 0) {
                                state = 80;
                            }
                            break;

                        case 80:
                            state = 81;
                            break;

                        // For e = 0 To eCursor.RowCount - 1
                        case 81:
                            state = 110;
                            step109 = 1;
                            // The loop runs once per pending row. setPosition(_e) selects the row
                            // whose keys go into the payload and the local DELETE.
                            limit109 = _ecursor.getRowCount() - 1;
                            _e = 0;
                            state = 121;
                            break;

                        case 121:
                            state = 110;
                            if (step109 > 0 && _e <= limit109 || step109 < 0 && _e >= limit109) {
                                state = 83;
                            }
                            break;

                        case 122:
                            state = 121;
                            _e = _e + 0 + step109;
                            break;

                        case 83:
                            state = 84;
                            _ecursor.setPosition(_e);
                            _payload = "";
                            // The JSON is built by hand. For example, with company 5, IDEntita 12
                            // and DeviceEntita "ABC", the body is {"idAzienda": 5, "idAnag": 12,
                            // "devAnag": "ABC"}. The company id goes in unquoted, so it must
                            // render as a JSON number.
                            _payload = "{ " + Common.CRLF + "\t\"idAzienda\": " + main_2._company_id + ", "
                                    + Common.CRLF + "\t\"idAnag\": "
                                    + BA.NumberToString(_ecursor.GetLong("IDEntita")) + ", "
                                    + Common.CRLF + "\t\"devAnag\": \""
                                    + _ecursor.GetString("DeviceEntita") + "\" "
                                    + Common.CRLF + "}";
                            _delanagr = new httpjob();
                            _delanagr._initialize(processBA, "DelAnagr", getObject());
                            _delanagr._download(_webpath + "/Anagrafiche/");
                            // The request is re-initialized as a DELETE to /Anagrafiche/Service
                            // carrying the UTF-8 JSON body, replacing the request that _download
                            // set up.
                            _delanagr._getrequest().InitializeDelete2(_webpath + "/Anagrafiche/Service",
                                    _payload.getBytes("UTF8"));
                            // The timeout, headers and content type are set after
                            // InitializeDelete2 so they apply to the re-initialized request. The
                            // timeout here is 30 s, against 20 s for the download.
                            _delanagr._getrequest().setTimeout(30000);
                            _delanagr._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                            _delanagr._getrequest().SetHeader("PIN", main_2._accesso_pin);
                            _delanagr._getrequest().SetContentType("application/json");
                            Common.WaitFor("jobdone", processBA, this, _delanagr);
                            state = 123;
                            return;

                        case 123:
                            state = 84;
                            _delanagr = (httpjob) result[0];
                            break;

                        case 84:
                            state = 109;
                            if (_delanagr._success) {
                                state = 86;
                                break;
                            }
                            state = 88;
                            break;

                        // Removes the pending row only after the server accepted the DELETE. The
                        // key values are read from the current cursor position, so the cursor must
                        // not move between setPosition and here.
                        case 86:
                            state = 109;
                            main_2._ssql.ExecNonQuery2("DELETE FROM Sinc_Anagrafiche WHERE IDDisp = "
                                    + BA.NumberToString(main_2._disp_seriale_id)
                                    + " AND IDAzienda = " + main_2._company_id
                                    + " AND Operazione = 'D' AND IDEntita = ? AND DeviceEntita = ? ",
                                    Common.ArrayToList(new Object[] { _ecursor.GetLong("IDEntita"),
                                            _ecursor.GetString("DeviceEntita") }));
                            break;

                        case 88:
                            state = 89;
                            _res = "";
                            _jsonp = new JSONParser();
                            _myres = new Map();
                            break;

                        case 89:
                            state = 103;
                            catchState = 102;
                            state = 91;
                            break;

                        case 91:
                            state = 92;
                            catchState = 102;
                            break;

                        case 92:
                            state = 97;
                            catchState = 96;
                            state = 94;
                            break;

                        case 94:
                            state = 97;
                            catchState = 96;
                            _res = _delanagr._getstring();
                            _jsonp.Initialize(_res);
                            _myres = _jsonp.NextObject();
                            break;

                        // If the response body cannot be read or parsed, the last error message
                        // from httputils2service is parsed instead, so the "stato" check below
                        // still has a map to look at.
                        case 96:
                            state = 97;
                            catchState = 102;
                            _res = httputils2service._lasterrormessage;
                            _jsonp.Initialize(_res);
                            _myres = _jsonp.NextObject();
                            break;

                        case 97:
                            state = 100;
                            catchState = 102;
                            // equals(-1) boxes -1 as an Integer, so this matches only when the
                            // parser produced an Integer for "stato". When it matches, the pending
                            // row is dropped even though the request failed.
                            if (_myres.Get("stato").equals(-1)) {
                                state = 99;
                            }
                            break;

                        case 99:
                            state = 100;
                            // Same DELETE as on success, keyed on the current cursor row.
                            main_2._ssql.ExecNonQuery2("DELETE FROM Sinc_Anagrafiche WHERE IDDisp = "
                                    + BA.NumberToString(main_2._disp_seriale_id)
                                    + " AND IDAzienda = " + main_2._company_id
                                    + " AND Operazione = 'D' AND IDEntita = ? AND DeviceEntita = ? ",
                                    Common.ArrayToList(new Object[] { _ecursor.GetLong("IDEntita"),
                                            _ecursor.GetString("DeviceEntita") }));
                            break;

                        case 100:
                            state = 103;
                            break;

                        // Any failure while reading the error reply ends here with a fixed log
                        // text. The pending row is kept and is retried on the next run.
                        case 102:
                            state = 103;
                            catchState = 0;
                            Common.LogImpl("430212486", "Bad Request - Bad Connection", 0);
                            break;

                        case 103:
                            state = 108;
                            catchState = 0;
                            catchState = 107;
                            state = 105;
                            break;

                        // The response body is always logged, whether or not it was handled above.
                        // If reading it fails, the catch at 107 logs the last error message
                        // instead.
                        case 105:
                            state = 108;
                            catchState = 107;
                            Common.LogImpl("430212491", _delanagr._getstring(), 0);
                            break;

                        case 107:
                            state = 108;
                            catchState = 0;
                            Common.LogImpl("430212493", httputils2service._lasterrormessage, 0);
                            break;

                        case 108:
                            state = 109;
                            // From here to 111, catchState is 0. An exception outside the inner
                            // try blocks, such as one from the local DELETE at 86, propagates out
                            // of resume.
                            catchState = 0;
                            break;

                        // Each DELETE job is released before the next one starts, on both the
                        // success and the failure path.
                        case 109:
                            state = 122;
                            _delanagr._release();
                            break;

                        case 110:
                            state = 111;
                            break;

                        case 111:
                            state = -1;
                            // Closes the pending-deletions cursor on every path that reaches here,
                            // including when it had no rows.
                            _ecursor.Close();
                            // The flag reports only the download and local store. Results of the
                            // deletion phase are not reflected in it.
                            Common.CallSubDelayed2(processBA, _callback, "ScaricaAnagrafiche_completed",
                                    _esitopositivo);
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Any exception sends control to the current catchState and keeps the loop
                    // running; catchState 0 means no handler is active, so the exception leaves
                    // resume and the completion callback is never raised.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }
    public models _models = null;
    /**
     * Resumable body of InviaVendita. Each resume call runs the switch until the HTTP wait
     * suspends it or the state reaches -1. Every local lives in a field so it survives the
     * suspension. The flow reads one sale (NumDoc) from the local tables, builds a JSON object,
     * posts it to _webpath + "/Vendite/", and reports the outcome to _callback as a boolean.
     */
    /**
     * Holds the state of an asynchronous send, keeping the owning service, the callback target and
     * the document number passed to the constructor.
     */
public static class ResumableSub_InviaVendita extends BA.ResumableSub {
        int limit127;
        int limit153;
        int limit179;
        int limit203;
        int limit54;
        int limit92;
        int step127;
        int step153;
        int step179;
        int step203;
        int step54;
        int step92;
        boolean _esitopositivo = false;
        String _payload = "";
        SQL.CursorWrapper _tcursor = null;
        SQL.CursorWrapper _dcursor = null;
        SQL.CursorWrapper _pcursor = null;
        Map _mapvendita = null;
        Map _maptesta = null;
        List _listdet = null;
        int _d = 0;
        Map _mapdet = null;
        List _listmenuf = null;
        Map _mapmenuf = null;
        List _listpagamenti = null;
        int _p = 0;
        Map _mappag = null;
        List _listutenti = null;
        Map _maputnt = null;
        List _listpers = null;
        Map _mappers = null;
        List _listvar = null;
        Map _mapvar = null;
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _job = null;
        syncservice parent;
        Object _callback;
        long _numdoc;
        public ResumableSub_InviaVendita(syncservice parent, Object _callback, long _numdoc) {
            this.parent = parent;
            this._callback = _callback;
            this._numdoc = _numdoc;
        }
        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

            // Each case sets the next state before it does its work, so a break always continues
            // at the right step. Only the return inside case 51's predecessor leaves the loop
            // while the work is still pending.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
this.state = 1;
_esitopositivo = false;
_payload = "";
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mapvendita = new anywheresoftware.b4a.objects.collections.Map();
_mapvendita.Initialize();
// _numdoc is a long turned into text and concatenated into the query, so it always yields a
// numeric literal. All six queries and both updates select by the same NumDoc.
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
this.state = 38;
// With no header row the flow jumps straight to state 38. No request is sent, the header cursor is
// still closed, and the callback receives false.
if (_tcursor.getRowCount()!=0) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// Only the first header row is read. Any further rows with the same NumDoc are ignored.
_tcursor.setPosition((int) (0));
_maptesta = new anywheresoftware.b4a.objects.collections.Map();
_maptesta.Initialize();
_maptesta.Put((Object)("IdAzienda"),(Object)(_tcursor.GetLong("ID_Azienda")));
_maptesta.Put((Object)("NumDoc"),(Object)(_numdoc));
_maptesta.Put((Object)("Logotipo"),(Object)(_tcursor.GetString("Logotipo")));
_maptesta.Put((Object)("Progressivo"),(Object)(_tcursor.GetLong("Progressivo")));
_maptesta.Put((Object)("Anno"),(Object)(_tcursor.GetString("Anno")));
_maptesta.Put((Object)("DataDoc"),(Object)(_tcursor.GetString("DataDoc")));
_maptesta.Put((Object)("NCassa"),(Object)(_tcursor.GetInt("nCassa")));
_maptesta.Put((Object)("NChiusura"),(Object)(_tcursor.GetLong("nChiusura")));
_maptesta.Put((Object)("IDIntFiscale"),(Object)(_tcursor.GetLong("IDIntFiscale")));
_maptesta.Put((Object)("OraDoc"),(Object)(_tcursor.GetString("OraDoc")));
_maptesta.Put((Object)("TotaleV"),(Object)(_tcursor.GetDouble("TotaleV")));
_maptesta.Put((Object)("RestoC"),(Object)(_tcursor.GetDouble("RestoC")));
_maptesta.Put((Object)("ValoreSconto"),(Object)(_tcursor.GetDouble("ValoreSconto")));
_maptesta.Put((Object)("IdCliente"),(Object)(_tcursor.GetLong("IDCliente")));
_maptesta.Put((Object)("DeviceCliente"),(Object)(_tcursor.GetString("DeviceCliente")));
_maptesta.Put((Object)("Evaso"),(Object)(_tcursor.GetInt("Evaso")));
_maptesta.Put((Object)("IDOrdine"),(Object)(_tcursor.GetLong("IDOrdine")));
_maptesta.Put((Object)("Asporto"),(Object)(_tcursor.GetInt("Asporto")));
_maptesta.Put((Object)("Domicilio"),(Object)(_tcursor.GetInt("Domicilio")));
_maptesta.Put((Object)("InPreparazione"),(Object)(_tcursor.GetInt("InPreparazione")));
_maptesta.Put((Object)("NumCoperti"),(Object)(_tcursor.GetInt("NumCoperti")));
_maptesta.Put((Object)("Servizio"),(Object)(_tcursor.GetString("Servizio")));
_maptesta.Put((Object)("BuonoPasto"),(Object)(_tcursor.GetString("BuonoPasto")));
_maptesta.Put((Object)("NoteExtra"),(Object)(_tcursor.GetString("NoteExtra")));
_maptesta.Put((Object)("IDUtente"),(Object)(_tcursor.GetLong("IDUtente")));
_maptesta.Put((Object)("TipoPagamento"),(Object)(_tcursor.GetString("TipoPagamento")));
_maptesta.Put((Object)("IDIva"),(Object)(_tcursor.GetLong("IDIva")));
_maptesta.Put((Object)("InviatoGYB"),(Object)(_tcursor.GetInt("InviatoGYB")));
_maptesta.Put((Object)("InviatoSDI"),(Object)(_tcursor.GetInt("InviatoSDI")));
_maptesta.Put((Object)("InviatoAruba"),(Object)(_tcursor.GetInt("InviatoAruba")));
_maptesta.Put((Object)("NomeFileXML"),(Object)(_tcursor.GetString("NomeFileXML")));
_maptesta.Put((Object)("RecoverCode"),(Object)(_tcursor.GetString("RecoverCode")));
_maptesta.Put((Object)("EvasoBarData"),(Object)(_tcursor.GetString("EvasoBarData")));
_maptesta.Put((Object)("EvasoBarOra"),(Object)(_tcursor.GetString("EvasoBarOra")));
// IDDoc is always sent as 0, whatever the local row holds.
_maptesta.Put((Object)("IDDoc"),(Object)(0));
_maptesta.Put((Object)("IDTavolo"),(Object)(_tcursor.GetLong("IDTavolo")));
_maptesta.Put((Object)("UnitaVendita"),(Object)(_tcursor.GetString("UnitaVendita")));
// The map keys here and in every section below are the JSON field names the server receives. Their
// casing differs between sections (for example "id" and "NCassa" in V_Righe, "ID" and "nCassa" in
// V_Utenti), so renaming a key changes the payload.
_mapvendita.Put((Object)("V_Testa"),(Object)(_maptesta.getObject()));
_listdet = new anywheresoftware.b4a.objects.collections.List();
_listdet.Initialize();
_dcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Det WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 4:
this.state = 7;
this.step54 = 1;
// Each loop runs from 0 to rowCount-1 inclusive. For example, 3 rows give limit 2 and positions 0,
// 1, 2. With 0 rows the limit is -1, the body is skipped, and an empty list is still added under
// its key.
this.limit54 = (int) (_dcursor.getRowCount()-1);
_d = (int) (0) ;
this.state = 39;
if (true) break;
case 39:
this.state = 7;
if ((this.step54 > 0 && _d <= this.limit54) || (this.step54 < 0 && _d >= this.limit54)) this.state = 6;
if (true) break;

case 6:
this.state = 40;
_dcursor.setPosition(_d);
_mapdet = new anywheresoftware.b4a.objects.collections.Map();
_mapdet.Initialize();
_mapdet.Put((Object)("id"),(Object)(_dcursor.GetLong("ID")));
// NumDoc is taken from the parameter, not from the row, so every line carries the requested
// document number.
_mapdet.Put((Object)("NumDoc"),(Object)(_numdoc));
_mapdet.Put((Object)("IdAzienda"),(Object)(_dcursor.GetLong("Id_Azienda")));
_mapdet.Put((Object)("Logotipo"),(Object)(_dcursor.GetString("Logotipo")));
_mapdet.Put((Object)("Progressivo"),(Object)(_dcursor.GetLong("Progressivo")));
_mapdet.Put((Object)("Anno"),(Object)(_dcursor.GetString("Anno")));
_mapdet.Put((Object)("DataDoc"),(Object)(_dcursor.GetString("DataDoc")));
_mapdet.Put((Object)("NCassa"),(Object)(_dcursor.GetLong("nCassa")));
_mapdet.Put((Object)("NChiusura"),(Object)(_dcursor.GetLong("nChiusura")));
_mapdet.Put((Object)("IDIntFiscale"),(Object)(_dcursor.GetLong("IDIntFiscale")));
_mapdet.Put((Object)("TipoRiga"),(Object)(_dcursor.GetString("TipoRiga")));
_mapdet.Put((Object)("IDProdotto"),(Object)(_dcursor.GetLong("IDProdotto")));
_mapdet.Put((Object)("Descrizione"),(Object)(_dcursor.GetString("Descrizione")));
_mapdet.Put((Object)("Qta"),(Object)(_dcursor.GetDouble("Qta")));
_mapdet.Put((Object)("Prezzo"),(Object)(_dcursor.GetDouble("Prezzo")));
_mapdet.Put((Object)("Totale"),(Object)(_dcursor.GetDouble("Totale")));
_mapdet.Put((Object)("TotaleVar"),(Object)(_dcursor.GetDouble("TotaleVar")));
_mapdet.Put((Object)("DetVarIng"),(Object)(_dcursor.GetString("DetVarIng")));
_mapdet.Put((Object)("DetPers"),(Object)(_dcursor.GetString("DetPers")));
_mapdet.Put((Object)("Variazioni"),(Object)(_dcursor.GetString("Variazioni")));
_mapdet.Put((Object)("DescrizioneRicCliente"),(Object)(_dcursor.GetString("DescrizioneRicCliente")));
_mapdet.Put((Object)("IDIva"),(Object)(_dcursor.GetLong("IDIva")));
_mapdet.Put((Object)("IDReparto"),(Object)(_dcursor.GetLong("IDReparto")));
_mapdet.Put((Object)("Rif_FatDiff"),(Object)(_dcursor.GetLong("Rif_FatDiff")));
_mapdet.Put((Object)("ScontoV"),(Object)(_dcursor.GetDouble("ScontoV")));
_mapdet.Put((Object)("ScontoP"),(Object)(_dcursor.GetDouble("ScontoP")));
_mapdet.Put((Object)("TotaleNetto"),(Object)(_dcursor.GetDouble("TotaleNetto")));
_listdet.Add((Object)(_mapdet.getObject()));
if (true) break;

case 40:
this.state = 39;
_d = (int) (_d+0+this.step54);
if (true) break;

case 7:
this.state = 8;
// _dcursor is closed before it is reassigned to the fixed-menu query. Reassigning first would
// leave the detail cursor open.
_dcursor.Close();
_mapvendita.Put((Object)("V_Righe"),(Object)(_listdet.getObject()));
_listmenuf = new anywheresoftware.b4a.objects.collections.List();
_listmenuf.Initialize();
// This reuses _dcursor and _d. The previous loop has finished and its cursor is closed, so sharing
// them is safe only because the sections run strictly one after another.
_dcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_det_MenuFissi WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 8:
this.state = 11;
this.step92 = 1;
this.limit92 = (int) (_dcursor.getRowCount()-1);
_d = (int) (0) ;
this.state = 41;
if (true) break;
case 41:
this.state = 11;
if ((this.step92 > 0 && _d <= this.limit92) || (this.step92 < 0 && _d >= this.limit92)) this.state = 10;
if (true) break;

case 10:
this.state = 42;
_dcursor.setPosition(_d);
_mapmenuf = new anywheresoftware.b4a.objects.collections.Map();
_mapmenuf.Initialize();
_mapmenuf.Put((Object)("id"),(Object)(_dcursor.GetLong("ID")));
_mapmenuf.Put((Object)("NumDoc"),(Object)(_numdoc));
_mapmenuf.Put((Object)("IdAzienda"),(Object)(_dcursor.GetLong("Id_Azienda")));
_mapmenuf.Put((Object)("Logotipo"),(Object)(_dcursor.GetString("Logotipo")));
_mapmenuf.Put((Object)("Progressivo"),(Object)(_dcursor.GetLong("Progressivo")));
_mapmenuf.Put((Object)("Anno"),(Object)(_dcursor.GetString("Anno")));
_mapmenuf.Put((Object)("DataDoc"),(Object)(_dcursor.GetString("DataDoc")));
_mapmenuf.Put((Object)("NCassa"),(Object)(_dcursor.GetLong("nCassa")));
_mapmenuf.Put((Object)("NChiusura"),(Object)(_dcursor.GetLong("nChiusura")));
_mapmenuf.Put((Object)("IDIntFiscale"),(Object)(_dcursor.GetLong("IDIntFiscale")));
_mapmenuf.Put((Object)("TipoRiga"),(Object)(_dcursor.GetString("TipoRiga")));
_mapmenuf.Put((Object)("IDProdotto"),(Object)(_dcursor.GetLong("IDProdotto")));
_mapmenuf.Put((Object)("Descrizione"),(Object)(_dcursor.GetString("Descrizione")));
_mapmenuf.Put((Object)("Qta"),(Object)(_dcursor.GetDouble("Qta")));
_mapmenuf.Put((Object)("Prezzo"),(Object)(_dcursor.GetDouble("Prezzo")));
_mapmenuf.Put((Object)("Totale"),(Object)(_dcursor.GetDouble("Totale")));
_mapmenuf.Put((Object)("TotaleVar"),(Object)(_dcursor.GetDouble("TotaleVar")));
_mapmenuf.Put((Object)("DetVarIng"),(Object)(_dcursor.GetString("DetVarIng")));
_mapmenuf.Put((Object)("DetPers"),(Object)(_dcursor.GetString("DetPers")));
_mapmenuf.Put((Object)("Variazioni"),(Object)(_dcursor.GetString("Variazioni")));
_mapmenuf.Put((Object)("DescrizioneRicCliente"),(Object)(_dcursor.GetString("DescrizioneRicCliente")));
_mapmenuf.Put((Object)("IDIva"),(Object)(_dcursor.GetLong("IDIva")));
_mapmenuf.Put((Object)("IDReparto"),(Object)(_dcursor.GetLong("IDReparto")));
_mapmenuf.Put((Object)("Rif_FatDiff"),(Object)(_dcursor.GetLong("Rif_FatDiff")));
_listmenuf.Add((Object)(_mapmenuf.getObject()));
if (true) break;

case 42:
this.state = 41;
_d = (int) (_d+0+this.step92);
if (true) break;

case 11:
this.state = 12;
_dcursor.Close();
_mapvendita.Put((Object)("V_Righe_MF"),(Object)(_listmenuf.getObject()));
_listpagamenti = new anywheresoftware.b4a.objects.collections.List();
_listpagamenti.Initialize();
// _pcursor is reused the same way for payments, users, customisations and variations. Each section
// closes it before the next query replaces it.
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Pagamenti WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 12:
this.state = 15;
this.step127 = 1;
this.limit127 = (int) (_pcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 43;
if (true) break;
case 43:
this.state = 15;
if ((this.step127 > 0 && _p <= this.limit127) || (this.step127 < 0 && _p >= this.limit127)) this.state = 14;
if (true) break;

case 14:
this.state = 44;
_pcursor.setPosition(_p);
_mappag = new anywheresoftware.b4a.objects.collections.Map();
_mappag.Initialize();
_mappag.Put((Object)("id"),(Object)(_pcursor.GetLong("ID")));
_mappag.Put((Object)("NumDoc"),(Object)(_numdoc));
_mappag.Put((Object)("IdAzienda"),(Object)(_pcursor.GetLong("Id_Azienda")));
_mappag.Put((Object)("Logotipo"),(Object)(_pcursor.GetString("Logotipo")));
_mappag.Put((Object)("Progressivo"),(Object)(_pcursor.GetLong("Progressivo")));
_mappag.Put((Object)("Anno"),(Object)(_pcursor.GetString("Anno")));
_mappag.Put((Object)("DataDoc"),(Object)(_pcursor.GetString("DataDoc")));
_mappag.Put((Object)("NCassa"),(Object)(_pcursor.GetLong("nCassa")));
_mappag.Put((Object)("NChiusura"),(Object)(_pcursor.GetLong("nChiusura")));
_mappag.Put((Object)("Valore"),(Object)(_pcursor.GetDouble("Valore")));
_mappag.Put((Object)("TipoPagamento"),(Object)(_pcursor.GetString("TipoPagamento")));
_mappag.Put((Object)("IDPagamento"),(Object)(_pcursor.GetLong("IDPagamento")));
_mappag.Put((Object)("Descrizione"),(Object)(_pcursor.GetString("Descrizione")));
_mappag.Put((Object)("Riscosso"),(Object)(_pcursor.GetInt("Riscosso")));
_mappag.Put((Object)("IDIntFiscale"),(Object)(_pcursor.GetLong("IDIntFiscale")));
_listpagamenti.Add((Object)(_mappag.getObject()));
if (true) break;

case 44:
this.state = 43;
_p = (int) (_p+0+this.step127);
if (true) break;

case 15:
this.state = 16;
_pcursor.Close();
_mapvendita.Put((Object)("V_Pag"),(Object)(_listpagamenti.getObject()));
_listutenti = new anywheresoftware.b4a.objects.collections.List();
_listutenti.Initialize();
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Utenti WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 16:
this.state = 19;
this.step153 = 1;
this.limit153 = (int) (_pcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 45;
if (true) break;
case 45:
this.state = 19;
if ((this.step153 > 0 && _p <= this.limit153) || (this.step153 < 0 && _p >= this.limit153)) this.state = 18;
if (true) break;

case 18:
this.state = 46;
_pcursor.setPosition(_p);
_maputnt = new anywheresoftware.b4a.objects.collections.Map();
_maputnt.Initialize();
_maputnt.Put((Object)("ID"),(Object)(_pcursor.GetLong("ID")));
_maputnt.Put((Object)("NumDoc"),(Object)(_numdoc));
_maputnt.Put((Object)("IdAzienda"),(Object)(_pcursor.GetLong("Id_Azienda")));
_maputnt.Put((Object)("Logotipo"),(Object)(_pcursor.GetString("Logotipo")));
_maputnt.Put((Object)("Progressivo"),(Object)(_pcursor.GetLong("Progressivo")));
_maputnt.Put((Object)("Anno"),(Object)(_pcursor.GetString("Anno")));
_maputnt.Put((Object)("DataDoc"),(Object)(_pcursor.GetString("DataDoc")));
_maputnt.Put((Object)("nCassa"),(Object)(_pcursor.GetLong("nCassa")));
_maputnt.Put((Object)("nChiusura"),(Object)(_pcursor.GetLong("nChiusura")));
_maputnt.Put((Object)("Qta"),(Object)(_pcursor.GetDouble("Qta")));
_maputnt.Put((Object)("IDProdotto"),(Object)(_pcursor.GetLong("IDProdotto")));
_maputnt.Put((Object)("Descrizione"),(Object)(_pcursor.GetString("Descrizione")));
_maputnt.Put((Object)("IDUtente"),(Object)(_pcursor.GetLong("IDUtente")));
_maputnt.Put((Object)("Prezzo"),(Object)(_pcursor.GetDouble("Prezzo")));
_maputnt.Put((Object)("IDIntFiscale"),(Object)(_pcursor.GetLong("IDIntFiscale")));
_listutenti.Add((Object)(_maputnt.getObject()));
if (true) break;

case 46:
this.state = 45;
_p = (int) (_p+0+this.step153);
if (true) break;

case 19:
this.state = 20;
_pcursor.Close();
_mapvendita.Put((Object)("V_Utenti"),(Object)(_listutenti.getObject()));
_listpers = new anywheresoftware.b4a.objects.collections.List();
_listpers.Initialize();
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Personalizzazioni WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 20:
this.state = 23;
this.step179 = 1;
this.limit179 = (int) (_pcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 47;
if (true) break;
case 47:
this.state = 23;
if ((this.step179 > 0 && _p <= this.limit179) || (this.step179 < 0 && _p >= this.limit179)) this.state = 22;
if (true) break;

case 22:
this.state = 48;
_pcursor.setPosition(_p);
_mappers = new anywheresoftware.b4a.objects.collections.Map();
_mappers.Initialize();
_mappers.Put((Object)("ID"),(Object)(_pcursor.GetLong("ID")));
_mappers.Put((Object)("NumDoc"),(Object)(_numdoc));
_mappers.Put((Object)("Id_Azienda"),(Object)(_pcursor.GetLong("Id_Azienda")));
_mappers.Put((Object)("Logotipo"),(Object)(_pcursor.GetString("Logotipo")));
_mappers.Put((Object)("Progressivo"),(Object)(_pcursor.GetLong("Progressivo")));
_mappers.Put((Object)("Anno"),(Object)(_pcursor.GetString("Anno")));
_mappers.Put((Object)("nCassa"),(Object)(_pcursor.GetLong("nCassa")));
_mappers.Put((Object)("DataDoc"),(Object)(_pcursor.GetString("DataDoc")));
_mappers.Put((Object)("nChiusura"),(Object)(_pcursor.GetLong("nChiusura")));
_mappers.Put((Object)("IDIntFiscale"),(Object)(_pcursor.GetLong("IDIntFiscale")));
_mappers.Put((Object)("IDDet"),(Object)(_pcursor.GetLong("IDDet")));
_mappers.Put((Object)("ID_Pers"),(Object)(_pcursor.GetLong("ID_Pers")));
_mappers.Put((Object)("Valore"),(Object)(_pcursor.GetDouble("Valore")));
_listpers.Add((Object)(_mappers.getObject()));
if (true) break;

case 48:
this.state = 47;
_p = (int) (_p+0+this.step179);
if (true) break;

case 23:
this.state = 24;
_pcursor.Close();
_mapvendita.Put((Object)("V_Pers"),(Object)(_listpers.getObject()));
_listvar = new anywheresoftware.b4a.objects.collections.List();
_listvar.Initialize();
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Variazioni WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 24:
this.state = 27;
this.step203 = 1;
this.limit203 = (int) (_pcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 49;
if (true) break;
case 49:
this.state = 27;
if ((this.step203 > 0 && _p <= this.limit203) || (this.step203 < 0 && _p >= this.limit203)) this.state = 26;
if (true) break;

case 26:
this.state = 50;
_pcursor.setPosition(_p);
_mapvar = new anywheresoftware.b4a.objects.collections.Map();
_mapvar.Initialize();
_mapvar.Put((Object)("ID"),(Object)(_pcursor.GetLong("ID")));
_mapvar.Put((Object)("NumDoc"),(Object)(_numdoc));
_mapvar.Put((Object)("Id_Azienda"),(Object)(_pcursor.GetLong("Id_Azienda")));
_mapvar.Put((Object)("Logotipo"),(Object)(_pcursor.GetString("Logotipo")));
_mapvar.Put((Object)("Progressivo"),(Object)(_pcursor.GetLong("Progressivo")));
_mapvar.Put((Object)("Anno"),(Object)(_pcursor.GetString("Anno")));
_mapvar.Put((Object)("nCassa"),(Object)(_pcursor.GetLong("nCassa")));
_mapvar.Put((Object)("DataDoc"),(Object)(_pcursor.GetString("DataDoc")));
_mapvar.Put((Object)("nChiusura"),(Object)(_pcursor.GetLong("nChiusura")));
_mapvar.Put((Object)("IDIntFiscale"),(Object)(_pcursor.GetLong("IDIntFiscale")));
_mapvar.Put((Object)("IDDet"),(Object)(_pcursor.GetLong("IDDet")));
_mapvar.Put((Object)("Riga_Variazione"),(Object)(_pcursor.GetLong("Riga_Variazione")));
_mapvar.Put((Object)("ID_Tipo_Variazione"),(Object)(_pcursor.GetLong("ID_Tipo_Variazione")));
_mapvar.Put((Object)("ID_Ingrediente"),(Object)(_pcursor.GetLong("ID_Ingrediente")));
_mapvar.Put((Object)("SottoRiga_Ordine"),(Object)(_pcursor.GetLong("SottoRiga_Ordine")));
_mapvar.Put((Object)("Descrizione"),(Object)(_pcursor.GetString("Descrizione")));
_mapvar.Put((Object)("Valore"),(Object)(_pcursor.GetDouble("Valore")));
_listvar.Add((Object)(_mapvar.getObject()));
if (true) break;

case 50:
this.state = 49;
_p = (int) (_p+0+this.step203);
if (true) break;

case 27:
this.state = 28;
_pcursor.Close();
_mapvendita.Put((Object)("V_Var"),(Object)(_listvar.getObject()));
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_mapvendita);
// The whole sale is a single JSON object with sections V_Testa, V_Righe, V_Righe_MF, V_Pag,
// V_Utenti, V_Pers and V_Var, pretty-printed with an indent of 1.
_payload = _jsongen.ToPrettyString((int) (1));
anywheresoftware.b4a.keywords.Common.LogImpl("429425973",_payload,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_job = new com.ZenvoNor.Mate.httpjob();
_job._initialize(syncservice.processBA,"",syncservice.getObject());
// _poststring prepares the request that _getrequest returns. The content type, timeout and headers
// below must therefore be set after this call.
_job._poststring(syncservice._webpath+"/Vendite/",_payload);
_job._getrequest().SetContentType("application/json");
// The timeout is in milliseconds: 30000 means 30 seconds.
_job._getrequest().setTimeout((int) (30000));
// The identification headers come from values held by _main at send time. The numeric ones are
// sent as their decimal text.
_job._getrequest().SetHeader("Company",syncservice.mostCurrent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",syncservice.mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id));
// Every send rewrites PayloadJSONvendita.txt in the default external directory, so it holds only
// the most recent payload.
File.WriteString(File.getDirDefaultExternal(),"PayloadJSONvendita.txt",_payload);
// This suspends until the job's "jobdone" event for this job fires. The sub resumes at state 51
// with the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", syncservice.processBA, this, _job);
this.state = 51;
return;
case 51:
this.state = 28;
_job = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 28:
this.state = 37;
// Only a successful job sets _esitopositivo to true and marks the header row Inviata = '1'. A
// failure leaves the row unsent, so it can be sent again later.
if (_job._success) { 
this.state = 30;
}else {
this.state = 32;
}
if (true) break;

case 30:
this.state = 37;
_esitopositivo = true;
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET Inviata = '1' WHERE NumDoc = "+BA.NumberToString(_numdoc));
if (true) break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.LogImpl("429425993","Errore Invio",anywheresoftware.b4a.keywords.Common.Colors.Red);
// The log joins the job's own error message with the last error recorded by _httputils2service,
// which is also the value tested in the next step.
anywheresoftware.b4a.keywords.Common.LogImpl("429425994",_job._errormessage+syncservice.mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) break;

case 33:
// This match is exact text. A message that differs in any character is treated as an ordinary
// failure and leaves the row unsent.
this.state = 36;
// the server already holds this sale, so it counts as sent
if (syncservice.mostCurrent._httputils2service._lasterrormessage.equals("-1 vendita già presente")) { 
this.state = 35;
}
if (true) break;

case 35:
this.state = 36;
// On this path the row is marked sent, but _esitopositivo stays false. The callback therefore
// reports false even though the sale will not be sent again.
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET Inviata = '1' WHERE NumDoc = "+BA.NumberToString(_numdoc));
if (true) break;

case 36:
this.state = 37;
if (true) break;

case 37:
this.state = 38;
// The job is released on both the success and failure paths, once its result has been read.
_job._release();
if (true) break;

// Every path ends here: an empty header, success, or failure. The header cursor is closed exactly
// once, and the caller is then notified.
case 38:
this.state = -1;
_tcursor.Close();
// The result reaches the caller as the InviaVendita_completed event on _callback, raised later
// through the message queue rather than synchronously.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(syncservice.processBA, _callback, "InviaVendita_completed", _esitopositivo);
if (true) break;

            }
        }
    }
    }
 // Sends every pending change of one table to the server and clears the matching rows of Sinc_Tabella.
public static class ResumableSub_InviaTabellaSingola extends BA.ResumableSub {
public ResumableSub_InviaTabellaSingola(com.ZenvoNor.Mate.syncservice parent,String _nometabella,anywheresoftware.b4a.objects.collections.Map _mapcambiinchiave,String _recordmain,anywheresoftware.b4a.objects.collections.Map _chiavijoindel) {
this.parent = parent;
this._nometabella = _nometabella;
this._mapcambiinchiave = _mapcambiinchiave;
this._recordmain = _recordmain;
this._chiavijoindel = _chiavijoindel;
}
int limit15;
int limit19;
int limit9;
int step15;
int step19;
int step9;
com.ZenvoNor.Mate.syncservice parent;
String _nometabella;
anywheresoftware.b4a.objects.collections.Map _mapcambiinchiave;
String _recordmain;
anywheresoftware.b4a.objects.collections.Map _chiavijoindel;
anywheresoftware.b4a.sql.SQL.CursorWrapper _scursor = null;
anywheresoftware.b4a.objects.collections.Map _mapglob = null;
anywheresoftware.b4a.objects.collections.List _listglob = null;
boolean _foundsomething = false;
anywheresoftware.b4a.objects.collections.List _listacampi = null;
int _s = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
int _t = 0;
anywheresoftware.b4a.objects.collections.Map _maprec = null;
int _f = 0;
String[] _cmplist = null;
String _payload = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.ZenvoNor.Mate.httpjob _jobts = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

// Each case sets the next state and breaks; return at -1 ends the sub, the return after WaitFor
// suspends it.
while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_scursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mapglob = new anywheresoftware.b4a.objects.collections.Map();
_listglob = new anywheresoftware.b4a.objects.collections.List();
_mapglob.Initialize();
_listglob.Initialize();
_foundsomething = anywheresoftware.b4a.keywords.Common.False;
_listacampi = new anywheresoftware.b4a.objects.collections.List();
_listacampi = parent.mostCurrent._apiutils._ottienilistacampi(processBA,_nometabella);
// Pending operations are scoped to the device serial id and the company.
_scursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery("SELECT Operazione, IDTab FROM Sinc_Tabella WHERE NomeTabella LIKE '"+_nometabella+"' AND IDDisp = "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+parent.mostCurrent._main._company_id+" ")));
if (true) break;

case 1:
this.state = 6;
if (_scursor.getRowCount()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_foundsomething = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
// loop over the pending operations
this.state = 42;
step9 = 1;
// With no pending rows the limit is -1, so the body never runs and state 42 closes the cursor and
// raises the completed event.
limit9 = (int) (_scursor.getRowCount()-1);
_s = (int) (0) ;
this.state = 43;
if (true) break;

case 43:
this.state = 42;
if ((step9 > 0 && _s <= limit9) || (step9 < 0 && _s >= limit9)) this.state = 9;
if (true) break;

case 44:
this.state = 43;
_s = ((int)(0 + _s + step9)) ;
if (true) break;

case 9:
this.state = 10;
_scursor.setPosition(_s);
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the rows whose _recordmain column equals the IDTab of the current pending operation.
_tcursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery("SELECT * FROM "+_nometabella+" WHERE "+_recordmain+" = "+BA.NumberToString(_scursor.GetLong("IDTab")))));
if (true) break;

case 10:
this.state = 41;
if (_tcursor.getRowCount()!=0) { 
this.state = 12;
}else {
this.state = 40;
}if (true) break;

case 12:
this.state = 13;
// Cleared for each pending operation, so a payload carries only the rows of one IDTab.
_listglob.Clear();
if (true) break;

case 13:
// loop over the table rows
this.state = 32;
step15 = 1;
limit15 = (int) (_tcursor.getRowCount()-1);
_t = (int) (0) ;
this.state = 45;
if (true) break;

case 45:
this.state = 32;
if ((step15 > 0 && _t <= limit15) || (step15 < 0 && _t >= limit15)) this.state = 15;
if (true) break;

case 46:
this.state = 45;
_t = ((int)(0 + _t + step15)) ;
if (true) break;

case 15:
this.state = 16;
_tcursor.setPosition(_t);
_maprec = new anywheresoftware.b4a.objects.collections.Map();
_maprec.Initialize();
if (true) break;

case 16:
// loop over the fields of the table
this.state = 31;
step19 = 1;
// Each entry is a String[2] of column name and type.
limit19 = (int) (_listacampi.getSize()-1);
_f = (int) (0) ;
this.state = 47;
if (true) break;

case 47:
this.state = 31;
if ((step19 > 0 && _f <= limit19) || (step19 < 0 && _f >= limit19)) this.state = 18;
if (true) break;

case 48:
this.state = 47;
_f = ((int)(0 + _f + step19)) ;
if (true) break;

case 18:
this.state = 19;
_cmplist = new String[(int) (2)];
java.util.Arrays.fill(_cmplist,"");
_cmplist = (String[])(_listacampi.Get(_f));
if (true) break;

case 19:
this.state = 30;
// Only LONG and TEXT fields are put in the row map; a field of any other type is left out of the
// payload.
if ((_cmplist[(int) (1)]).equals("LONG")) { 
this.state = 21;
}else if((_cmplist[(int) (1)]).equals("TEXT")) { 
this.state = 29;
}if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
// whole numbers are sent as Long, the others as Double
this.state = 27;
if (_tcursor.GetDouble(_cmplist[(int) (0)]) == null || _tcursor.GetDouble(_cmplist[(int) (0)]).doubleValue() % 1.0 == 0.0) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
_maprec.Put((Object)(_cmplist[(int) (0)]),(Object)(_tcursor.GetLong(_cmplist[(int) (0)])));
 if (true) break;

case 26:
this.state = 27;
_maprec.Put((Object)(_cmplist[(int) (0)]),(Object)(_tcursor.GetDouble(_cmplist[(int) (0)])));
 if (true) break;

case 27:
this.state = 30;
 if (true) break;

case 29:
this.state = 30;
_maprec.Put((Object)(_cmplist[(int) (0)]),(Object)(_tcursor.GetString(_cmplist[(int) (0)])));
 if (true) break;

case 30:
this.state = 48;
 if (true) break;

case 31:
this.state = 46;
_listglob.Add((Object)(_maprec.getObject()));
 if (true) break;

case 32:
this.state = 33;
// The server gets the table name, the join keys, the key-change map and the row list in one
// object.
_mapglob.Put((Object)("Nome"),(Object)(_nometabella));
_mapglob.Put((Object)("NomeCampoCompany"),_chiavijoindel.Get((Object)("NomeCampoCompany")));
_mapglob.Put((Object)("NomeCampoFK"),_chiavijoindel.Get((Object)("NomeCampoFK")));
_mapglob.Put((Object)("NomeTabJoin"),_chiavijoindel.Get((Object)("NomeTabJoin")));
_mapglob.Put((Object)("NomeCampoJoin"),_chiavijoindel.Get((Object)("NomeCampoJoin")));
_mapglob.Put((Object)("Campi_Chiave"),_mapcambiinchiave.getObject());
_mapglob.Put((Object)("Struttura_Tabella"),_listglob.getObject());
_payload = "";
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_mapglob);
_payload = _jsongen.ToPrettyString((int) (1));
Common.LogImpl("428770376",_payload,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_jobts = new com.ZenvoNor.Mate.httpjob();
_jobts._initialize(processBA,"JobTS",syncservice.getObject());
_jobts._poststring(_webpath+"/Tabelle/TabellaAggiuntiva/",_payload);
_jobts._getrequest().SetContentType("application/json");
// Timeout in milliseconds (25 s).
_jobts._getrequest().setTimeout((int) (25000));
// These headers identify company, user, PIN and device on every request.
_jobts._getrequest().SetHeader("Company",parent.mostCurrent._main._company_id);
_jobts._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_jobts._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_jobts._getrequest().SetHeader("SerialID",BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
// Suspends until the job's jobdone event, then resumes at state 49 with the finished job in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobts));
this.state = 49;
return;
case 49:
this.state = 33;
_jobts = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 33:
this.state = 38;
// On failure the rows stay in Sinc_Tabella and the error is only logged.
if (_jobts._success) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
// On success the pending row of this table for this device and company is deleted for the current
// IDTab only.
parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Tabella WHERE NomeTabella = '"+_nometabella+"' AND IDDisp = "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+parent.mostCurrent._main._company_id+" AND IDTab = "+BA.NumberToString(_scursor.GetLong("IDTab")));
 if (true) break;

case 37:
this.state = 38;
Common.LogImpl("428770398",_jobts._errormessage+parent.mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 38:
this.state = 41;
// Released on both branches before moving to the next pending operation.
_jobts._release();
 if (true) break;

case 40:
// the record no longer exists: drop its pending operation
this.state = 44;
_tcursor.Close();
// This delete, like the one after a successful send, is limited to the current IDTab.
parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Tabella WHERE NomeTabella = '"+_nometabella+"' AND IDDisp = "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+parent.mostCurrent._main._company_id+" AND IDTab = "+BA.NumberToString(_scursor.GetLong("IDTab")));
 if (true) break;

case 41:
this.state = 44;
// Closed on the send path, while state 40 closes it on the delete path. Both then advance to the
// next pending row.
_tcursor.Close();
 if (true) break;

case 42:
this.state = -1;
_scursor.Close();
// Raised once, after every pending operation of this table has been handled.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,syncservice.getObject(),"InviaTabellaSingola_completed");
 if (true) break;

            }
        }
    }
}
// Sends one reservation to the server, stores the id it returns and reports the outcome to the callback.
public static class ResumableSub_InviaPrenotazione extends BA.ResumableSub {
public ResumableSub_InviaPrenotazione(com.ZenvoNor.Mate.syncservice parent,Object _callback,Object[] _params) {
this.parent = parent;
this._callback = _callback;
this._params = _params;
}
com.ZenvoNor.Mate.syncservice parent;
Object _callback;
Object[] _params;
boolean _reqsucc = false;
long _idpren = 0L;
String _stato = "";
anywheresoftware.b4a.objects.collections.Map _mapglob = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
anywheresoftware.b4a.objects.collections.Map _mapdati = null;
String _payload = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.ZenvoNor.Mate.httpjob _job = null;
anywheresoftware.b4a.objects.collections.JSONParser _resparse = null;
anywheresoftware.b4a.objects.collections.Map _resmap = null;
long _newid = 0L;
@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {

        switch (state) {
            case -1:
// Callers waiting on this sub get null; the outcome reaches the callback instead.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_idpren = 0L;
_stato = "";
// _params[0] is the reservation id and _params[1] its state.
_idpren = BA.ObjectToLongNumber(_params[(int) (0)]);
_stato = BA.ObjectToString(_params[(int) (1)]);
_mapglob = new anywheresoftware.b4a.objects.collections.Map();
_mapglob.Initialize();
// The top-level Stato is the passed value. The nested map carries the stored Stato column.
_mapglob.Put((Object)("Stato"),(Object)(_stato));
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// LEFT JOIN keeps the reservation even when no Tab_Tavoli row matches its table.
_ccursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery("SELECT Archivio_Prenotazioni.*, Tab_Tavoli.ID_Tavolo_Locale  FROM Archivio_Prenotazioni  LEFT JOIN Tab_Tavoli ON Archivio_Prenotazioni.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Archivio_Prenotazioni.ID_Prenotazione = "+BA.NumberToString(_idpren)+" AND Archivio_Prenotazioni.ID_Azienda = "+parent.mostCurrent._main._company_id)));
if (true) break;

case 1:
this.state = 6;
if (_ccursor.getRowCount()!=0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_ccursor.setPosition((int) (0));
_mapdati = new anywheresoftware.b4a.objects.collections.Map();
_mapdati.Initialize();
_mapdati.Put((Object)("ID_Prenotazione"),(Object)(_ccursor.GetLong("ID_Prenotazione")));
_mapdati.Put((Object)("ID_Azienda"),(Object)(_ccursor.GetLong("ID_Azienda")));
// ID_Tavolo is filled from the joined Tab_Tavoli.ID_Tavolo_Locale, not from the reservation's own
// ID_Tavolo.
_mapdati.Put((Object)("ID_Tavolo"),(Object)(_ccursor.GetLong("ID_Tavolo_Locale")));
_mapdati.Put((Object)("ID_Festa"),(Object)(_ccursor.GetLong("ID_Festa")));
_mapdati.Put((Object)("Nome"),(Object)(_ccursor.GetString("Nome")));
_mapdati.Put((Object)("Giorno"),(Object)(_ccursor.GetString("Giorno")));
_mapdati.Put((Object)("Da_Ora"),(Object)(_ccursor.GetString("Da_Ora")));
_mapdati.Put((Object)("A_Ora"),(Object)(_ccursor.GetString("A_Ora")));
_mapdati.Put((Object)("Posti"),(Object)(_ccursor.GetInt("Posti")));
_mapdati.Put((Object)("Note"),(Object)(_ccursor.GetString("Note")));
_mapdati.Put((Object)("Colore"),(Object)(_ccursor.GetString("Colore")));
_mapdati.Put((Object)("NEtichette"),(Object)(_ccursor.GetInt("NEtichette")));
_mapdati.Put((Object)("Pagato"),(Object)(_ccursor.GetInt("Pagato")));
_mapdati.Put((Object)("Acconto"),(Object)(_ccursor.GetDouble("Acconto")));
_mapdati.Put((Object)("IDCliente"),(Object)(_ccursor.GetLong("IDCliente")));
_mapdati.Put((Object)("DeviceCliente"),(Object)(_ccursor.GetString("DeviceCliente")));
_mapdati.Put((Object)("IDOrdineAssociato"),(Object)(_ccursor.GetLong("IDOrdineAssociato")));
_mapdati.Put((Object)("ID_Sala"),(Object)(_ccursor.GetLong("ID_Sala")));
_mapdati.Put((Object)("Stato"),(Object)(_ccursor.GetString("Stato")));
_mapdati.Put((Object)("IDEvento"),(Object)(_ccursor.GetLong("IDEvento")));
_mapglob.Put((Object)("Arc_Prenotazione"),_mapdati.getObject());
 if (true) break;

case 5:
// the reservation no longer exists: drop its pending sync and stop
this.state = 6;
_ccursor.Close();
parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Prenotazioni WHERE IDPrenotazione = "+BA.NumberToString(_idpren)+" AND IDDisp = "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+parent.mostCurrent._main._company_id+" ");
// Setting -1 after the state 6 assignment skips the send. The sub returns null and the callback is
// not called on this path.
this.state = -1;
 if (true) break;

case 6:
this.state = 7;
_ccursor.Close();
_payload = "";
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_mapglob);
_payload = _jsongen.ToPrettyString((int) (1));
Common.LogImpl("429032509",_payload,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_job = new com.ZenvoNor.Mate.httpjob();
_job._initialize(processBA,"",syncservice.getObject());
_job._poststring(_webpath+"/Ordini/Prenotazioni/",_payload);
_job._getrequest().SetContentType("application/json");
// Timeout in milliseconds (15 s).
_job._getrequest().setTimeout((int) (15000));
_job._getrequest().SetHeader("Company",parent.mostCurrent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 23;
return;
case 23:
this.state = 7;
_job = (com.ZenvoNor.Mate.httpjob) result[0];
// Becomes true only after the reply is parsed and local data updated.
_reqsucc = false;
if (true) break;

case 7:
this.state = 22;
if (_job._success) { 
this.state = 9;
}else {
this.state = 21;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 19;
// An exception while reading the reply jumps to state 18. The pending row stays and the callback
// gets false.
this.catchState = 18;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 18;
_resparse = new anywheresoftware.b4a.objects.collections.JSONParser();
_resmap = new anywheresoftware.b4a.objects.collections.Map();
_resparse.Initialize(_job._getstring());
_resmap = _resparse.NextObject();
_newid = (long) (0);
_newid = BA.ObjectToLongNumber(_resmap.Get((Object)("webID")));
if (true) break;

case 13:
// a new reservation, or one whose id changed on the server, gets the server id locally
this.state = 16;
// "N" marks a new reservation. An existing one is also rewritten when the server returns a
// different webID.
if (_stato.equals("N") || (_idpren!=_newid)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// The local id is changed before the appointment is sent with _newid, so the row can be found
// under the new id.
parent.mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Prenotazioni SET ID_Prenotazione = "+BA.NumberToString(_newid)+" WHERE ID_Prenotazione = "+BA.NumberToString(_idpren));
 if (true) break;

case 16:
this.state = 19;
parent.mostCurrent._utils._inviaappuntamento(processBA,_newid,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
// The pending row is matched on the old _idpren, the id it was queued under.
parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Prenotazioni WHERE IDPrenotazione = "+BA.NumberToString(_idpren)+" AND IDDisp = "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+parent.mostCurrent._main._company_id+" ");
_reqsucc = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 18:
this.state = 19;
// The handler is cleared so later exceptions are thrown again instead of looping back here.
this.catchState = 0;
Common.LogImpl("429032553","Impossibile elaborare la risposta dal server: "+_job._getstring(),anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 19:
this.state = 22;
this.catchState = 0;
 if (true) break;

case 21:
this.state = 22;
Common.LogImpl("429032556",_job._errormessage+parent.mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 22:
this.state = -1;
_job._release();
// The callback always gets the outcome as a boolean, including after a failed request.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_callback,"InviaPrenotazione_completed",(Object)(_reqsucc));
 if (true) break;

            }
        }
        catch (Exception e) {
            // With no handler armed the exception propagates; otherwise execution resumes at the
            // handler's state.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
// Background sync routines that post parameter tables and stock movements to the remote service.
    // Resumable state machine: each case is one step; WaitFor suspends it until "jobdone" resumes it.
public static class ResumableSub_InviaMovimentoMag extends BA.ResumableSub {
        /**
         * Sends one Mag_Movimento_Apg row, chosen by _idmov, and reports the outcome to _callback
         * through InviaMovimentoMag_completed.
         */
        public ResumableSub_InviaMovimentoMag(com.ZenvoNor.Mate.syncservice parent,Object callback,long _idmov) {
            this.parent = parent;
            this._callback = callback;
            this._idmov = _idmov;
        }
        com.ZenvoNor.Mate.syncservice parent;
        Object _callback;
        long _idmov;
        boolean _esitopositivo = false;
        String _payload = "";
        SQL.CursorWrapper _tcursor = null;
        Map _mapvendita = null;
        Map _maptesta = null;
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _job = null;
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;

                        _esitopositivo = false;
                        _payload = "";
                        _tcursor = new SQL.CursorWrapper();
                        _mapvendita = new Map();
                        _mapvendita.Initialize();
                        _tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Mag_Movimento_Apg WHERE ID = "+BA.NumberToString(_idmov)));
                         if (true) break;

                    case 1:
                        this.state = 10;
                        // With no row for this ID the sub jumps straight to case 10. No request is
                        // made, _job stays null and the callback gets false.
                        if (_tcursor.getRowCount()!=0) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        // Only the first row is used, even if several rows share this ID.
                        _tcursor.setPosition((int) (0));
                        _maptesta = new Map();
                        _maptesta.Initialize();
                        _maptesta.Put((Object)("IDAzienda"),(Object)(_tcursor.GetLong("IDAzienda")));
                        _maptesta.Put((Object)("Data"),(Object)(mostCurrent._apiutils._post_getdate(processBA,_tcursor.GetString("Data"),"dd/MM/yyyy")));
                        _maptesta.Put((Object)("Ora"),(Object)(mostCurrent._apiutils._post_gettime(processBA,_tcursor.GetString("Ora"),"HH:mm:ss")));
                        _maptesta.Put((Object)("Operazione"),(Object)(_tcursor.GetString("Operazione")));
                        _maptesta.Put((Object)("TipoProdotto"),(Object)(_tcursor.GetString("TipoProdotto")));
                        _maptesta.Put((Object)("IDProdotto"),(Object)(_tcursor.GetLong("IDProdotto")));
                        _maptesta.Put((Object)("Segno"),(Object)(_tcursor.GetString("Segno")));
                        _maptesta.Put((Object)("Qta"),(Object)(_tcursor.GetDouble("Qta")));
                        _maptesta.Put((Object)("Annullato"),(Object)(_tcursor.GetInt("Annullato")));
                        _maptesta.Put((Object)("IDDocumento"),(Object)(_tcursor.GetLong("IDDocumento")));
                        _maptesta.Put((Object)("RigaDocumento"),(Object)(_tcursor.GetInt("RigaDocumento")));
                        _maptesta.Put((Object)("DataDocumento"),(Object)(mostCurrent._apiutils._post_getdate(processBA,_tcursor.GetString("DataDocumento"),"dd/MM/yyyy")));
                        _maptesta.Put((Object)("IDCausale"),(Object)(_tcursor.GetLong("IDCausale")));
                        _maptesta.Put((Object)("IDMittente"),(Object)(_tcursor.GetLong("IDMittente")));
                        _maptesta.Put((Object)("IDDestinatario"),(Object)(_tcursor.GetLong("IDDestinatario")));
                        _maptesta.Put((Object)("IDDeposito"),(Object)(_tcursor.GetLong("IDDeposito")));
                        _maptesta.Put((Object)("IDUm"),(Object)(_tcursor.GetLong("IDUm")));
                        _maptesta.Put((Object)("Trasferito"),(Object)(_tcursor.GetString("Trasferito")));
                        _maptesta.Put((Object)("LogotipoDoc"),(Object)(_tcursor.GetString("LogotipoDoc")));
                        _maptesta.Put((Object)("ProgressivoDoc"),(Object)(_tcursor.GetLong("ProgressivoDoc")));
                        _maptesta.Put((Object)("nCassaDoc"),(Object)(_tcursor.GetInt("nCassaDoc")));
                        // The movement is wrapped under the key "Mag_movimento", so the body has
                        // the form {"Mag_movimento": {...}}.
                        _mapvendita.Put((Object)("Mag_movimento"),(Object)(_maptesta.getObject()));
                        _jsongen = new JSONParser.JSONGenerator();
                        _jsongen.Initialize(_mapvendita);
                        _payload = _jsongen.ToPrettyString((int) (1));
                        anywheresoftware.b4a.keywords.Common.LogImpl("429491260",_payload,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
                        _job = new httpjob();
                        // The job targets this service, which is where the "jobdone" event awaited
                        // below is raised.
                        _job._initialize(processBA,"",syncservice.getObject());
                        _job._poststring(_webpath+"/MovimentiMag/",_payload);
                        _job._getrequest().SetContentType("application/json");
                        // The timeout is 30000 ms, so a stalled post fails after 30 seconds and
                        // ends in case 8.
                        _job._getrequest().setTimeout((int) (30000));
                        // The same four identification headers taken from main are sent by both
                        // routines.
                        _job._getrequest().SetHeader("Company",mostCurrent._main._company_id);
                        _job._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                        _job._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
                        _job._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
                        // The next state is stored before returning, so when "jobdone" fires,
                        // resume re-enters at case 11. That case takes the finished job from
                        // result[0] and then checks its outcome.
                        this.state = 11;
                        return;
                    case 4:
                        this.state = 9;
                        if (_job._success) { 
                            this.state = 6;
                        }
                        else {
                            this.state = 8;
                        }if (true) break;

                    case 6:
                        this.state = 9;
                        _esitopositivo = true;
                        // The local row is deleted only after the server accepted it. On failure
                        // it stays in Mag_Movimento_Apg, so a later call can send it again.
                        mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Mag_Movimento_Apg WHERE ID = "+BA.NumberToString(_idmov));
                        if (true) break;

                    case 8:
                        this.state = 9;
                        anywheresoftware.b4a.keywords.Common.LogImpl("429491279","Errore Invio",anywheresoftware.b4a.keywords.Common.Colors.Red);
                        if (true) break;

                    case 9:
                        this.state = 10;
                        // Only reached when a job was created, because the not-found path goes
                        // from case 1 straight to case 10.
                        _job._release();
                        if (true) break;

                    case 10:
                        this.state = -1;
                        // The cursor stays open across the wait and is closed only here, on both
                        // the found and not-found paths.
                        _tcursor.Close();
                        // Reports true only when the post succeeded and the local row was deleted.
                        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callback,"InviaMovimentoMag_completed",(Object)(_esitopositivo));
                        if (true) break;

                    case 11:
                        this.state = 4;
                        _job = (httpjob) result[0];
                        ;
                        if (true) break;
                }
            }
        }
    }
    // Resumable state machine: each case is one step; WaitFor suspends it until "jobdone" resumes it.
public static class ResumableSub_InviaParametri extends BA.ResumableSub {
        /**
         * Sends every Tab_Parametri row of the current company flagged Sincronizza = '1' in a
         * single post. The outcome goes to _callback through InviaParametri_completed.
         */
        public ResumableSub_InviaParametri(com.ZenvoNor.Mate.syncservice parent,Object callback) {
            this.parent = parent;
            this._callback = callback;
        }
        com.ZenvoNor.Mate.syncservice parent;
        Object _callback;
        List _listdet = null;
        Map _mapparametri = null;
        SQL.CursorWrapper _paramcursor = null;
        int _d = 0;
        Map _mapparam = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        boolean _esitopositivo = false;
        httpjob _job = null;
        int step1;
        int limit1;
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;

                        _listdet = new List();
                        _listdet.Initialize();
                        _mapparametri = new Map();
                        _mapparametri.Initialize();
                        _paramcursor = new SQL.CursorWrapper();
                        _paramcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Tab_Parametri WHERE IDAzienda = "+mostCurrent._main._company_id+" AND Sincronizza = '1'"));
                         if (true) break;

                    case 1:
                        // loop over all cursor rows
                        this.state = 4;
                        step1 = 1;
                        // With zero rows limit1 is -1, so the body never runs and an empty
                        // Tab_Parametri list is still posted.
                        limit1 = (int) (_paramcursor.getRowCount()-1);
                        _d = (int) (0) ;
                        this.state = 11;
                        if (true) break;

                    case 3:
                        this.state = 12;
                        _paramcursor.setPosition(_d);
                        _mapparam = new Map();
                        _mapparam.Initialize();
                        _mapparam.Put((Object)("Ini"),(Object)(_paramcursor.GetString("ini")));
                        _mapparam.Put((Object)("Riga"),(Object)(_paramcursor.GetLong("Riga")));
                        _mapparam.Put((Object)("Descrizione"),(Object)(_paramcursor.GetString("Descrizione")));
                        _mapparam.Put((Object)("IDAzienda"),(Object)(_paramcursor.GetLong("IDAzienda")));
                        _listdet.Add(_mapparam.getObject());
                         if (true) break;

                    case 4:
                        this.state = 5;
                        // Closed before the request, since every row has already been copied into
                        // _listdet.
                        _paramcursor.Close();
                        // The body has the form {"Tab_Parametri": [ {Ini, Riga, Descrizione,
                        // IDAzienda}, ... ]}, with one object per flagged row.
                        _mapparametri.Put((Object)("Tab_Parametri"),(Object)(_listdet.getObject()));
                        _payload = "";
                        _jsongen = new JSONParser.JSONGenerator();
                        _jsongen.Initialize(_mapparametri);
                        _payload = _jsongen.ToPrettyString((int) (1));
                        _esitopositivo = false;
                        _job = new httpjob();
                        _job._initialize(processBA,"",syncservice.getObject());
                        _job._poststring(_webpath+"/Parametri/TabParametri",_payload);
                        _job._getrequest().SetContentType("application/json");
                        // The timeout is 15000 ms, a 15 second limit for this post, half the limit
                        // used for a stock movement.
                        _job._getrequest().setTimeout((int) (15000));
                        _job._getrequest().SetHeader("Company",mostCurrent._main._company_id);
                        _job._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                        _job._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
                        _job._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
                        // The next state is stored before returning, so the "jobdone" resume lands
                        // in case 13. That case takes the finished job from result[0].
                        this.state = 13;
                        return;
                    case 5:
                        this.state = 10;
                        if (_job._success) { 
                            this.state = 7;
                        }
                        else {
                            this.state = 9;
                        }if (true) break;

                    case 7:
                        this.state = 10;
                        _esitopositivo = true;
                        // The flag is cleared only after a successful post. On failure the rows
                        // keep Sincronizza = '1' and are sent again on the next call.
                        // Only the rows exactly as they were sent are cleared, so a row changed
                        // while the post was in flight keeps its flag.
                        for (_d = 0; _d <= (int) (_listdet.getSize()-1); _d = _d + 1) {
                            _mapparam = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listdet.Get(_d)));
                            mostCurrent._main._ssql.ExecNonQuery2("UPDATE Tab_Parametri SET Sincronizza = '0' WHERE IDAzienda = ? AND Sincronizza = '1' AND ini IS ? AND Riga IS ? AND Descrizione IS ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._main._company_id),_mapparam.Get((Object)("Ini")),_mapparam.Get((Object)("Riga")),_mapparam.Get((Object)("Descrizione"))}));
                        }
                        if (true) break;

                    case 9:
                        this.state = 10;
                        anywheresoftware.b4a.keywords.Common.LogImpl("431326263","Errore Invio",anywheresoftware.b4a.keywords.Common.Colors.Red);
                        // Logs the job's own error text followed by the service-wide last error
                        // message.
                        anywheresoftware.b4a.keywords.Common.LogImpl("431326264",_job._errormessage+mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
                        if (true) break;

                    case 10:
                        this.state = -1;
                        // Always reached after a request was made, so the job exists and is
                        // released on both the success and failure paths.
                        _job._release();
                        // Reports true only when the post succeeded and the flags were cleared.
                        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callback,"InviaParametri_completed",(Object)(_esitopositivo));
                        if (true) break;
                    case 11:
                        this.state = 4;
                        // This is the loop test. step1 is always 1 here, so rows 0 to limit1 are
                        // visited before control moves to case 4.
                        if ((step1 > 0 && _d <= limit1) || (step1 < 0 && _d >= limit1)) this.state = 3;
                        if (true) break;
                    case 12:
                        this.state = 11;
                        _d = _d + step1 ;
                        if (true) break;
                    case 13:
                        this.state = 5;
                        _job = (httpjob) result[0];
                        ;
                        if (true) break;
                }
            }
        }
    }
/**
 * Background service that uploads local warehouse movements and event logs to the server at
 * _webpath, reading shared values from _main.
 */
    // Sends one local warehouse movement to the server and marks it as transferred.
public static class ResumableSub_InviaMagazzinoMov extends BA.ResumableSub {
        boolean _esitopositivo = false;
        String _payload = "";
        SQL.CursorWrapper _tcursor = null;
        Map _mapvendita = null;
        Map _maptesta = null;
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _job = null;
        JSONParser _jsonp = null;
        Map _mapresp = null;
        syncservice parent;
        Object _callback;
        long _idmovlocale;
        public ResumableSub_InviaMagazzinoMov(syncservice parent, Object _callback, long _idmovlocale) {
            this.parent = parent;
            this._callback = _callback;
            this._idmovlocale = _idmovlocale;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state before doing its work. Returning after WaitFor
            // suspends the sub, and the next resume call re-enters this loop at the saved state.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            _esitopositivo = false;
                            _payload = "";
                            _tcursor = new SQL.CursorWrapper();
                            _mapvendita = new Map();
                            _mapvendita.Initialize();
                            // IDLocale is the local key. Only the first matching row is sent,
                            // since state 3 reads position 0.
                            _tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Mov_Magazzino WHERE IDLocale = "
                                    + BA.NumberToString(_idmovlocale)));
                            break;
                        case 1:
                            this.state = 16;
                            // With no matching row the send is skipped, and state 16 closes the
                            // cursor and reports False.
                            if (_tcursor.getRowCount() != 0) {
                                this.state = 3;
                            }
                            break;
                        case 3:
                            this.state = 4;
                            _tcursor.setPosition(0);
                            _maptesta = new Map();
                            _maptesta.Initialize();
                            _maptesta.Put("ID", _tcursor.GetLong("ID"));
                            _maptesta.Put("IDAzienda", _tcursor.GetLong("IDAzienda"));
                            _maptesta.Put("Data", syncservice.mostCurrent._apiutils._post_getdate(syncservice.processBA,
                                    _tcursor.GetString("Data"), "dd/MM/yyyy"));
                            _maptesta.Put("Ora", syncservice.mostCurrent._apiutils._post_gettime(syncservice.processBA,
                                    _tcursor.GetString("Ora"), "HH:mm:ss"));
                            _maptesta.Put("IDDocumento", _tcursor.GetLong("IDDocumento"));
                            _maptesta.Put("TipoDoc", _tcursor.GetString("TipoDoc"));
                            _maptesta.Put("ProgressivoDoc", _tcursor.GetLong("ProgressivoDoc"));
                            _maptesta.Put("DataDocumento", syncservice.mostCurrent._apiutils._post_getdate(syncservice.processBA,
                                    _tcursor.GetString("DataDocumento"), "yyyy/MM/dd"));
                            _maptesta.Put("nCassaDoc", _tcursor.GetInt("nCassaDoc"));
                            _maptesta.Put("nChiusuraDoc", _tcursor.GetInt("nChiusuraDoc"));
                            _maptesta.Put("IDCausale", _tcursor.GetLong("IDCausale"));
                            _maptesta.Put("IDEntita", _tcursor.GetLong("IDEntita"));
                            _maptesta.Put("DeviceEntita", _tcursor.GetString("DeviceEntita"));
                            _maptesta.Put("RigaDocumento", _tcursor.GetInt("RigaDocumento"));
                            _maptesta.Put("Operazione", _tcursor.GetString("Operazione"));
                            _maptesta.Put("IDProdottoUniv", _tcursor.GetLong("IDProdottoUniv"));
                            _maptesta.Put("TipoProdotto", _tcursor.GetString("TipoProdotto"));
                            _maptesta.Put("IDProdotto", _tcursor.GetLong("IDProdotto"));
                            _maptesta.Put("CodProdotto", _tcursor.GetString("CodProdotto"));
                            _maptesta.Put("Descrizione", _tcursor.GetString("Descrizione"));
                            _maptesta.Put("Segno", _tcursor.GetString("Segno"));
                            _maptesta.Put("Qta", _tcursor.GetDouble("Qta"));
                            _maptesta.Put("QtaMov", _tcursor.GetDouble("QtaMov"));
                            _maptesta.Put("IDUm", _tcursor.GetLong("IDUm"));
                            _maptesta.Put("Annullato", _tcursor.GetInt("Annullato"));
                            // Trasferito is sent as 1, although the local row is flagged only
                            // after the server answers successfully.
                            _maptesta.Put("Trasferito", 1);
                            // The movement is nested under the key Mov_mag, giving {"Mov_mag":
                            // {...}}.
                            _mapvendita.Put("Mov_mag", _maptesta.getObject());
                            _jsongen = new JSONParser.JSONGenerator();
                            _jsongen.Initialize(_mapvendita);
                            _payload = _jsongen.ToPrettyString(1);
                            _job = new httpjob();
                            _job._initialize(syncservice.processBA, "", syncservice.getObject());
                            _job._poststring(syncservice._webpath + "/MovMagazzino/", _payload);
                            _job._getrequest().SetContentType("application/json");
                            // 30000 ms gives a 30 second request timeout.
                            _job._getrequest().setTimeout(30000);
                            // Both senders set these four headers the same way, from the values
                            // held by _main.
                            _job._getrequest().SetHeader("Company", syncservice.mostCurrent._main._company_id);
                            _job._getrequest().SetHeader("User", BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
                            _job._getrequest().SetHeader("PIN", syncservice.mostCurrent._main._accesso_pin);
                            _job._getrequest().SetHeader("SerialID", BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id));
                            Common.WaitFor("jobdone", syncservice.processBA, this, _job);
                            // When jobdone fires, resume continues at state 17. That state takes
                            // the finished job from result[0] before state 4 checks success.
                            this.state = 17;
                            return;
                        case 4:
                            this.state = 15;
                            if (_job._success) {
                                this.state = 6;
                            } else {
                                this.state = 14;
                            }
                            break;
                        case 6:
                            this.state = 7;
                            // The success flag is set before the response is parsed, so the
                            // callback gets True whenever the HTTP call succeeded, even if reading
                            // idMovIns or updating the row then fails.
                            _esitopositivo = true;
                            Common.LogImpl("429556817", _job._getstring(), 0);
                            break;
                        case 7:
                            // the response parsing runs inside a try block handled by state 11
                            this.state = 12;
                            this.catchState = 11;
                            this.state = 9;
                            break;
                        case 9:
                            this.state = 12;
                            this.catchState = 11;
                            _jsonp = new JSONParser();
                            _mapresp = new Map();
                            _jsonp.Initialize(_job._getstring());
                            _mapresp = _jsonp.NextObject();
                            // The row is matched by IDLocale because this statement overwrites ID
                            // with the server's idMovIns, so a later lookup by the old ID would
                            // find nothing.
                            syncservice.mostCurrent._main._ssql.ExecNonQuery2("UPDATE Mov_Magazzino SET Trasferito = '1', ID = ?"
                                    + " WHERE IDLocale = " + BA.NumberToString(_idmovlocale),
                                    Common.ArrayToList(new Object[]{_mapresp.Get("idMovIns")}));
                            break;
                        case 11:
                            this.state = 12;
                            this.catchState = 0;
                            // A parse or update failure is only logged, and the local row keeps
                            // its old Trasferito and ID.
                            Common.LogImpl("429556831", BA.ObjectToString(Common.LastException(syncservice.processBA)), Colors.Red);
                            break;
                        case 12:
                            this.state = 15;
                            // Leaving the try block resets catchState to 0, so failures in later
                            // states are no longer caught by state 11.
                            this.catchState = 0;
                            break;
                        case 14:
                            this.state = 15;
                            Common.LogImpl("429556834", "Errore Invio", Colors.Red);
                            break;
                        case 15:
                            this.state = 16;
                            _job._release();
                            break;
                        case 16:
                            this.state = -1;
                            _tcursor.Close();
                            // CallSubDelayed2 makes the callback run after this resume returns,
                            // passing True only on HTTP success.
                            Common.CallSubDelayed2(syncservice.processBA, _callback, "InviaMagazzinoMov_completed", _esitopositivo);
                            break;
                        case 17:
                            this.state = 4;
                            _job = (httpjob) result[0];
                            break;
                        default:
                            break;
                    }
                } catch (Exception e0) {
                    // With catchState 0 no try block is open and the exception leaves resume.
                    // Otherwise execution jumps to the handler state, with the exception stored as
                    // LastException.
                    if (this.catchState == 0) {
                        throw e0;
                    }
                    this.state = this.catchState;
                    syncservice.processBA.setLastException(e0);
                }
            }
        }
    }
    // Sends up to 250 unsent event log rows to the server and flags them as sent.
public static class ResumableSub_InviaLogEventi extends BA.ResumableSub {
        /**
         * Loop bounds and steps for the two loops in resume are kept in fields so they survive
         * suspension at WaitFor.
         */
        int limit47;
        int limit9;
        int step47;
        int step9;
        String _payload = "";
        SQL.CursorWrapper _lcur = null;
        List _idslist = null;
        List _updtlist = null;
        int _i = 0;
        Map _mmap = null;
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _job = null;
        String _strids = "";
        syncservice parent;
        Object _callback;
        public ResumableSub_InviaLogEventi(syncservice parent, Object _callback) {
            this.parent = parent;
            this._callback = _callback;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _payload = "";
                        _lcur = new SQL.CursorWrapper();
                        // At most 250 unsent rows for the current company are read per call. A
                        // larger backlog goes out over repeated calls, as each sent batch is
                        // flagged.
                        _lcur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Log_Eventi WHERE IDAzienda = "
                                + syncservice.mostCurrent._main._company_id + " AND Inviato = '0' LIMIT 250 "));
                        break;
                    case 1:
                        this.state = 22;
                        if (_lcur.getRowCount() != 0) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        _idslist = new List();
                        _updtlist = new List();
                        _idslist.Initialize();
                        _updtlist.Initialize();
                        break;
                    case 4:
                        this.state = 7;
                        this.step9 = 1;
                        // The loop runs _i from 0 to the row count minus 1, so with 250 rows it
                        // covers 0 to 249.
                        this.limit9 = _lcur.getRowCount() - 1;
                        _i = 0;
                        this.state = 23;
                        break;
                    case 6:
                        this.state = 24;
                        _lcur.setPosition(_i);
                        _idslist.Add(_lcur.GetLong("ID"));
                        _mmap = new Map();
                        _mmap.Initialize();
                        _mmap.Put("ID", _lcur.GetLong("ID"));
                        _mmap.Put("IDAzienda", _lcur.GetLong("IDAzienda"));
                        _mmap.Put("Programma", _lcur.GetString("Programma"));
                        _mmap.Put("Chiave", _lcur.GetString("Chiave"));
                        _mmap.Put("ValoreChiave", _lcur.GetString("ValoreChiave"));
                        _mmap.Put("TipoOperazione", _lcur.GetString("TipoOperazione"));
                        _mmap.Put("Data", _lcur.GetString("Data"));
                        _mmap.Put("Ora", _lcur.GetString("Ora"));
                        // Utente is sent as a string, unlike the other numeric ids in this map.
                        _mmap.Put("Utente", BA.NumberToString(_lcur.GetLong("Utente")));
                        _mmap.Put("Descrizione", _lcur.GetString("Descrizione"));
                        _mmap.Put("Area", _lcur.GetString("Area"));
                        _mmap.Put("Delta", _lcur.GetDouble("Delta"));
                        _mmap.Put("Inviato", _lcur.GetInt("Inviato"));
                        _mmap.Put("IDDispSeriale", _lcur.GetLong("IDDispSeriale"));
                        _updtlist.Add(_mmap.getObject());
                        break;
                    case 7:
                        this.state = 8;
                        // The cursor is closed once every row is copied into _updtlist, before the
                        // upload starts.
                        _lcur.Close();
                        _jsongen = new JSONParser.JSONGenerator();
                        _jsongen.Initialize2(_updtlist);
                        _payload = _jsongen.ToPrettyString(1);
                        Common.LogImpl("429360171", _payload, Colors.LightGray);
                        _job = new httpjob();
                        _job._initialize(syncservice.processBA, "", syncservice.getObject());
                        _job._poststring(syncservice._webpath + "/Log/LogEventi/", _payload);
                        _job._getrequest().SetContentType("application/json");
                        _job._getrequest().setTimeout(30000);
                        _job._getrequest().SetHeader("Company", syncservice.mostCurrent._main._company_id);
                        _job._getrequest().SetHeader("User", BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
                        _job._getrequest().SetHeader("PIN", syncservice.mostCurrent._main._accesso_pin);
                        _job._getrequest().SetHeader("SerialID", BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id));
                        // As in the movement send, state 25 stores the finished job and state 8
                        // then branches on its success.
                        Common.WaitFor("jobdone", syncservice.processBA, this, _job);
                        this.state = 25;
                        return;
                    case 8:
                        this.state = 21;
                        if (_job._success) {
                            this.state = 10;
                        } else {
                            this.state = 20;
                        }
                        break;
                    case 10:
                        this.state = 11;
                        _strids = "";
                        break;
                    case 11:
                        this.state = 18;
                        this.step47 = 1;
                        this.limit47 = _idslist.getSize() - 1;
                        _i = 0;
                        this.state = 26;
                        break;
                    case 13:
                        this.state = 14;
                        break;
                    case 14:
                        this.state = 17;
                        // A separator goes before every id except the first, so ids 5, 7 and 9
                        // become "5, 7, 9".
                        if (_i != 0) {
                            this.state = 16;
                        }
                        break;
                    case 16:
                        this.state = 17;
                        _strids = _strids + ", ";
                        break;
                    case 17:
                        this.state = 27;
                        _strids = _strids + BA.ObjectToString(_idslist.Get(_i));
                        break;
                    case 18:
                        this.state = 21;
                        // The id list is never empty here, because this branch is reached only
                        // when the query returned at least one row.
                        syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_Eventi SET Inviato = '1' WHERE ID IN ("
                                + _strids + ") ");
                        break;
                    case 20:
                        // keep the rejected payload for inspection
                        this.state = 21;
                        // On failure the rows keep Inviato = '0', so the next call selects them
                        // again. The file is overwritten each time.
                        File.WriteString(File.getDirDefaultExternal(), "PayloadJSONLogEventi.txt", _payload);
                        break;
                    case 21:
                        this.state = 22;
                        _job._release();
                        break;
                    case 22:
                        this.state = -1;
                        _lcur.Close();
                        // Completion is signalled to this service itself, with no result value.
                        Common.CallSubDelayed(syncservice.processBA, syncservice.getObject(), "InviaLogEventi_completed");
                        break;
                    case 23:
                        this.state = 7;
                        // The condition also allows a negative step, but step9 is always 1 here.
                        if (this.step9 > 0 && _i <= this.limit9 || this.step9 < 0 && _i >= this.limit9) {
                            this.state = 6;
                        }
                        break;
                    case 24:
                        this.state = 23;
                        _i = _i + 0 + this.step9;
                        break;
                    case 25:
                        this.state = 8;
                        _job = (httpjob) result[0];
                        break;
                    case 26:
                        this.state = 18;
                        if (this.step47 > 0 && _i <= this.limit47 || this.step47 < 0 && _i >= this.limit47) {
                            this.state = 13;
                        }
                        break;
                    case 27:
                        this.state = 26;
                        _i = _i + 0 + this.step47;
                        break;
                    default:
                        break;
                }
            }
        }
    }
	public static class ResumableSub_InviaEmailFattureAmm extends BA.ResumableSub {
		public ResumableSub_InviaEmailFattureAmm(com.ZenvoNor.Mate.syncservice parent) {
			this.parent = parent;
		}
		com.ZenvoNor.Mate.syncservice parent;
		int limit3;
		int step3;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
		int _v = 0;
		String _filename = "";
		String _nomecliente = "";
		long _idcliente = 0L;
		String _devicecliente = "";
		String _datadoc = "";
		String _rootextdir = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ecursor = null;
		boolean _ssl = false;
		boolean _tls = false;
		boolean _success = false;
		@Override
		public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_vcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Picks this company's invoices not yet flagged InviatoAmm = '1' whose Logotipo matches the
// company's Logotipo_Fat, its Logotipo_Fat_Conti, or 'NAC'.
_vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Testa WHERE ID_Azienda = "+mostCurrent._main._company_id+" AND InviatoAmm <> '1' AND ( Logotipo = (SELECT Logotipo_Fat FROM Flag_Azienda WHERE ID_Azienda = "+mostCurrent._main._company_id+") OR Logotipo = 'NAC' OR Logotipo = (SELECT Logotipo_Fat_Conti FROM Flag_Azienda WHERE ID_Azienda = "+mostCurrent._main._company_id+"))")));
if (true) break;

case 1:
//for
this.state = 68;
this.step3 = 1;
// With zero rows the limit is -1, so the loop body never runs and control goes straight to state
// 68, which still closes the cursor and raises the completed event.
this.limit3 = (int) ((_vcursor.getRowCount()-1));
_v = (int) (0) ;
this.state = 69;
if (true) break;

case 69:
this.state = 68;
// step3 is always 1 here, so only the first half of the condition can hold.
if ((step3 > 0 && _v <= limit3) || (step3 < 0 && _v >= limit3)) this.state = 3;
if (true) break;

case 70:
this.state = 69;
_v = _v + 0 + step3;
if (true) break;

case 3:
this.state = 4;
_vcursor.setPosition(_v);
_filename = "";
_nomecliente = "";
_idcliente = (long) (0);
_devicecliente = "";
_datadoc = "";
if (true) break;

case 4:
//if
this.state = 11;
if (_vcursor.GetString("NomeFileXML")!= null) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
if ((_vcursor.GetString("NomeFileXML").trim()).equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_filename = _vcursor.GetString("NomeFileXML");
 if (true) break;

case 10:
this.state = 11;
;
 if (true) break;

case 11:
this.state = 12;
;
_idcliente = _vcursor.GetLong("IDCliente");
_devicecliente = _vcursor.GetString("DeviceCliente");
_datadoc = _vcursor.GetString("DataDoc");
_rootextdir = "";
_rootextdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
if (true) break;

case 12:
//if
this.state = 15;
// Skip the document when its XML file is missing or has no name
if (!(anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate/XML_Fatture/",_filename) && _filename.equals("")==false)) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 70;
 if (true) break;

case 15:
this.state = 16;
;
// Customer is matched on company, ID and device together; only the device value is bound as a
// parameter.
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery2("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+mostCurrent._main._company_id+" AND ID = "+BA.NumberToString(_idcliente)+" AND Device = ? ", new String[]{String.valueOf(_devicecliente)})));
if (true) break;

case 16:
//if
this.state = 38;
// When no customer row is found, the name stays empty and the email is still sent with an empty
// recipient name in the body.
if (_ccursor.getRowCount()!=0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_ccursor.setPosition((int) (0));
if (true) break;

case 19:
//if
this.state = 22;
if (_ccursor.GetString("RagioneSociale")!= null) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_nomecliente = _ccursor.GetString("RagioneSociale");
 if (true) break;

case 22:
//if
this.state = 37;
// The fallback to Cognome and Nome is used only when RagioneSociale is null or empty. For example,
// Cognome null and Nome "Mario" gives " Mario", which the trim at state 37 turns into "Mario".
if ((_nomecliente).equals("")) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
//if
this.state = 30;
if (_ccursor.GetString("Cognome")!= null) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_nomecliente = _ccursor.GetString("Cognome");
 if (true) break;

case 30:
this.state = 31;
;
if (true) break;

case 31:
//if
this.state = 36;
if (_ccursor.GetString("Nome")!= null) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 36;
_nomecliente = _nomecliente+" "+_ccursor.GetString("Nome");
 if (true) break;

case 36:
this.state = 37;
;
 if (true) break;

case 37:
this.state = 38;
_nomecliente = _nomecliente.trim();
 if (true) break;

case 38:
this.state = 39;
;
_ccursor.Close();
// Settings are read again for every invoice and closed at state 67 before moving to the next row.
_ecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT ID,IDAzienda,SMTP_Host,SMTP_Port,SMTP_Credential_User,SMTP_Credential_Psw,SMTP_SSL,SMTP_TLS,InviaFattAmministr,EmailAmministr FROM Tab_Impostazioni_Email WHERE IDAzienda = "+mostCurrent._main._company_id)));
if (true) break;

case 39:
//if
this.state = 67;
// Without an email settings row, each remaining invoice shows "Non configurato" and stays
// unflagged, so it is picked up again on the next run.
if (_ecursor.getRowCount()!=0) { 
this.state = 41;
}else {
this.state = 66;
}if (true) break;

case 41:
this.state = 42;
_ecursor.setPosition((int) (0));
_ssl = false;
_tls = false;
if (true) break;

case 42:
//if
this.state = 47;
// Only the value 1 enables SSL; any other value, including 0 or a missing value, turns it off.
if (_ecursor.GetInt("SMTP_SSL")==1) { 
this.state = 44;
}else {
this.state = 46;
}if (true) break;

case 44:
this.state = 47;
_ssl = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 46:
this.state = 47;
_ssl = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 47:
//if
this.state = 52;
if (_ecursor.GetInt("SMTP_TLS")==1) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
this.state = 52;
_tls = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 51:
this.state = 52;
_tls = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 52:
this.state = 53;
;
_mail.setStartTLSMode(_tls);
_mail.setUseSSL(_ssl);
if (true) break;

case 53:
//if
this.state = 58;
// AUTH_LOGIN is set only when TLS is on. _mail is static, so without TLS the auth method is
// whatever the shared client last had.
if (_tls) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 58;
_mail.setAuthMethod(_mail.AUTH_LOGIN);
 if (true) break;

case 58:
this.state = 59;
;
_mail.getTo().Add(_ecursor.GetString("EmailAmministr"));
_mail.setSubject("Fattura "+BA.NumberToString(_vcursor.GetLong("Progressivo"))+" emessa "+_datadoc);
_mail.setHtmlBody(anywheresoftware.b4a.keywords.Common.True);
_mail.setBody("<font size="+anywheresoftware.b4a.keywords.Common.QUOTE+"5"+anywheresoftware.b4a.keywords.Common.QUOTE+"> Gentile cliente,<br />"+" In allegato la fattura nr. "+BA.NumberToString(_vcursor.GetLong("Progressivo"))+" da voi emessa in data "+_datadoc+" <br /><br />"+" Fattura emessa verso "+_nomecliente+" <br /><br />"+" </font>"+" <a href="+anywheresoftware.b4a.keywords.Common.QUOTE+"http://www.vendor.example/"+anywheresoftware.b4a.keywords.Common.QUOTE+">"+" <img src="+anywheresoftware.b4a.keywords.Common.QUOTE+"https://www.vendor.example/images/Risorsa1.png"+anywheresoftware.b4a.keywords.Common.QUOTE+" alt="+anywheresoftware.b4a.keywords.Common.QUOTE+"Vendor"+anywheresoftware.b4a.keywords.Common.QUOTE+">"+" </a>"+" ");
_mail.Sender = _ecursor.GetString("SMTP_Credential_User");
// Same folder and file name that state 12 checked for existence.
_mail.AddAttachment(_rootextdir+"/GenialMate/XML_Fatture/",_filename);
_mail.Send(processBA);
// Wait for the SMTP send result
anywheresoftware.b4a.keywords.Common.WaitFor("smtpclient_messagesent", processBA, this, null);
this.state = 71;
return;
case 71:
this.state = 59;
_success = (Boolean) result[0];
;
if (true) break;

case 59:
//if
this.state = 64;
if (_success) { 
this.state = 61;
}else {
this.state = 63;
}if (true) break;

case 61:
this.state = 64;
anywheresoftware.b4a.keywords.Common.LogImpl("430933079","EMAIL INVIATA",anywheresoftware.b4a.keywords.Common.Colors.Black);
// The flag is set by NumDoc alone, so every Vendite_Testa row with that NumDoc is marked as sent.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET InviatoAmm = '1' WHERE NumDoc = "+BA.NumberToString(_vcursor.GetLong("NumDoc")));
 if (true) break;

case 63:
this.state = 64;
// On failure InviatoAmm is left unchanged, so the invoice is retried on the next run.
anywheresoftware.b4a.keywords.Common.LogImpl("430933082","EMAIL NON INVIATA",anywheresoftware.b4a.keywords.Common.Colors.Black);
 if (true) break;

case 64:
this.state = 67;
;
 if (true) break;

case 66:
this.state = 67;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Non configurato"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 67:
this.state = 70;
;
_ecursor.Close();
 if (true) break;

case 68:
this.state = -1;
;
_vcursor.Close();
// Raised once after all rows are processed, including when there were none.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,com.ZenvoNor.Mate.syncservice.getObject(),"InviaEmailFattureAmm_completed");
if (true) break;

            }
        }
    }
}
	/**
	 * Pushes availability and committed quantity for one product at the current point of sale,
	 * depot 'BO', to the cloud. The outcome is only logged.
	 */
public static class ResumableSub_InviaDisponibilitaSuCloud extends BA.ResumableSub {
		public ResumableSub_InviaDisponibilitaSuCloud(com.ZenvoNor.Mate.syncservice parent,long _idprodotto) {
			this.parent = parent;
			this._idprodotto = _idprodotto;
		}
		com.ZenvoNor.Mate.syncservice parent;
		long _idprodotto;
		boolean _esitopositivo = false;
		String _movmagdisp = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _pcur = null;
		com.ZenvoNor.Mate.httpjob _postjob = null;
		@Override
		public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_esitopositivo = false;
_movmagdisp = "";
_pcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the first matching row is used.
_pcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT Disponibilita, Impegnato FROM Listino_Depositi WHERE IDTab = "+BA.NumberToString(_idprodotto)+" AND IDDeposito = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND DevDeposito = 'BO' ")));
if (true) break;

case 1:
//if
this.state = 10;
if (_pcur.getRowCount()!=0) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
_pcur.setPosition((int) (0));
// For example, depot 3, product 42, Disponibilita 10 and Impegnato 2 give { "IDDeposito": 3,
// "DevDeposito": "BO", "IDProdotto": 42, "Disponibilita": 10, "Impegnato": 2 }.
_movmagdisp = "{ \"IDDeposito\": "+BA.NumberToString(mostCurrent._main._idpuntovendita)+", \"DevDeposito\": \"BO\", \"IDProdotto\": "+BA.NumberToString(_idprodotto)+", \"Disponibilita\": "+BA.NumberToString(_pcur.GetInt("Disponibilita"))+", \"Impegnato\": "+BA.NumberToString(_pcur.GetInt("Impegnato"))+" }";
// The cursor is closed here on the found path and at state 9 on the not-found path, so it is never
// left open.
_pcur.Close();
_postjob = new com.ZenvoNor.Mate.httpjob();
_postjob._initialize(processBA,"",com.ZenvoNor.Mate.syncservice.getObject());
_postjob._poststring(_webpath+"/MovMagazzino/Disponibilita/",_movmagdisp);
// Timeout is in milliseconds, so 30000 means 30 seconds.
_postjob._getrequest().setTimeout((int) (30000));
_postjob._getrequest().SetContentType("application/json");
_postjob._getrequest().SetHeader("Company",mostCurrent._main._company_id);
_postjob._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_postjob._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_postjob._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
// Wait for the upload to finish
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_postjob));
this.state = 11;
return;
case 11:
this.state = 4;
_postjob = (com.ZenvoNor.Mate.httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 7;
if (_postjob._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_esitopositivo = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 7:
this.state = 10;
;
// Released on both success and failure. Any failure just leaves the logged result false.
_postjob._release();
 if (true) break;

case 9:
this.state = 10;
_pcur.Close();
 if (true) break;

// When no depot row exists, nothing is posted and the log reports false.
case 10:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("430081062","Agg disponibilit\u00e0 su cloud "+BA.NumberToString(_idprodotto)+" esito: "+BA.ObjectToString(_esitopositivo),0);
if (true) break;

            }
        }
    }
}
	/**
	 * Same flow as the product version, but it reads Tab_Ingredienti_Depositi, sends
	 * IDIngrediente, and posts to the Ingrediente endpoint.
	 */
public static class ResumableSub_InviaDisponibilitaIngredienteSuCloud extends BA.ResumableSub {
		public ResumableSub_InviaDisponibilitaIngredienteSuCloud(com.ZenvoNor.Mate.syncservice parent,long _idingrediente) {
			this.parent = parent;
			this._idingrediente = _idingrediente;
		}
		com.ZenvoNor.Mate.syncservice parent;
		long _idingrediente;
		boolean _esitopositivo = false;
		String _movmagdisp = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _pcur = null;
		com.ZenvoNor.Mate.httpjob _postjob = null;
		@Override
		public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_esitopositivo = false;
_movmagdisp = "";
_pcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the first matching row for this ingredient, point of sale and depot 'BO' is used.
_pcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT Disponibilita, Impegnato FROM Tab_Ingredienti_Depositi WHERE IDTab = "+BA.NumberToString(_idingrediente)+" AND IDDeposito = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND DevDeposito = 'BO' ")));
if (true) break;

case 1:
//if
this.state = 10;
if (_pcur.getRowCount()!=0) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
_pcur.setPosition((int) (0));
_movmagdisp = "{ \"IDDeposito\": "+BA.NumberToString(mostCurrent._main._idpuntovendita)+", \"DevDeposito\": \"BO\", \"IDIngrediente\": "+BA.NumberToString(_idingrediente)+", \"Disponibilita\": "+BA.NumberToString(_pcur.GetInt("Disponibilita"))+", \"Impegnato\": "+BA.NumberToString(_pcur.GetInt("Impegnato"))+" }";
// Closed before the upload. The not-found path closes it at state 9 instead.
_pcur.Close();
_postjob = new com.ZenvoNor.Mate.httpjob();
_postjob._initialize(processBA,"",com.ZenvoNor.Mate.syncservice.getObject());
_postjob._poststring(_webpath+"/MovMagazzino/Disponibilita/Ingrediente/",_movmagdisp);
_postjob._getrequest().setTimeout((int) (30000));
_postjob._getrequest().SetContentType("application/json");
_postjob._getrequest().SetHeader("Company",mostCurrent._main._company_id);
_postjob._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_postjob._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_postjob._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
// Wait for the upload to finish
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_postjob));
this.state = 11;
return;
case 11:
this.state = 4;
_postjob = (com.ZenvoNor.Mate.httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 7;
if (_postjob._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_esitopositivo = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 7:
this.state = 10;
;
// Released whether or not the post succeeded.
_postjob._release();
 if (true) break;

case 9:
this.state = 10;
_pcur.Close();
 if (true) break;

case 10:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("430146598","Agg disponibilit\u00e0 su cloud ingrediente "+BA.NumberToString(_idingrediente)+" esito: "+BA.ObjectToString(_esitopositivo),0);
if (true) break;

            }
        }
    }
}
/**
 * Every local of the original sub lives in a field so that its value survives the suspension while
 * the HTTP request runs.
 */
public static class ResumableSub_InviaAnagrafica extends BA.ResumableSub {
/**
 * The id and device together identify the customer. Every query and the final update filter on
 * both.
 */
public ResumableSub_InviaAnagrafica(syncservice parent,Object _callback,long _idcliente,String _devicecliente) {
this.parent = parent;
this._callback = _callback;
this._idcliente = _idcliente;
this._devicecliente = _devicecliente;
}
syncservice parent;
Object _callback;
long _idcliente;
String _devicecliente;
int stepDatiCont;
int limitDatiCont;
int stepContatti;
int limitContatti;
int stepIndirizzi;
int limitIndirizzi;
boolean _esitopositivo = false;
String _payload = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _acursor = null;
anywheresoftware.b4a.objects.collections.Map _mapglob = null;
anywheresoftware.b4a.objects.collections.Map _mapanagr = null;
anywheresoftware.b4a.objects.collections.List _listdaticont = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _spcursor = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapdaticont = null;
anywheresoftware.b4a.objects.collections.List _listcontatti = null;
anywheresoftware.b4a.objects.collections.List _listindirizzi = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cncursor = null;
anywheresoftware.b4a.objects.collections.Map _mapcnt = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _incursor = null;
anywheresoftware.b4a.objects.collections.Map _mapind = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
httpjob _job = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _fjcursor = null;
// State machine: reads the customer record with its accounting data, contacts and addresses,
// posts them as JSON and reports the outcome to the callback.
@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (this.state) {
case -1:
return;

case 0:
this.state = 1;
_esitopositivo = false;
_payload = "";
_acursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_acursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_acursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery2("SELECT * FROM Anagrafica_EntitaContabili WHERE ID = "+BA.NumberToString(_idcliente)+" AND Device = ? ",new String[]{_devicecliente})));
if (true) break;

case 1:
this.state = 26;
// If there is no customer row, the flow jumps straight to state 26. No request is sent, and the
// callback receives false.
if (_acursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Only the first row is used. Any further rows matching the same ID and device are ignored.
_acursor.setPosition((int) (0));
_mapglob = new anywheresoftware.b4a.objects.collections.Map();
_mapglob.Initialize();
_mapanagr = new anywheresoftware.b4a.objects.collections.Map();
_mapanagr.Initialize();
_mapanagr.Put((Object)("IdAzienda"),(Object)(_acursor.GetLong("IDAzienda")));
_mapanagr.Put((Object)("Id"),(Object)(_acursor.GetLong("ID")));
_mapanagr.Put((Object)("Device"),(Object)(_acursor.GetString("Device")));
_mapanagr.Put((Object)("Codice"),(Object)(_acursor.GetString("Codice")));
_mapanagr.Put((Object)("Alia"),(Object)(_acursor.GetString("Alias")));
_mapanagr.Put((Object)("RagioneSociale"),(Object)(_acursor.GetString("RagioneSociale")));
_mapanagr.Put((Object)("Cognome"),(Object)(_acursor.GetString("Cognome")));
_mapanagr.Put((Object)("Nome"),(Object)(_acursor.GetString("Nome")));
_mapanagr.Put((Object)("IDTipoSocieta"),(Object)(_acursor.GetLong("IDTipoSocietà")));
_mapanagr.Put((Object)("Indirizzo"),(Object)(_acursor.GetString("Indirizzo")));
_mapanagr.Put((Object)("Citta"),(Object)(_acursor.GetString("Citta")));
_mapanagr.Put((Object)("Cap"),(Object)(_acursor.GetString("Cap")));
_mapanagr.Put((Object)("Provincia"),(Object)(_acursor.GetString("Provincia")));
_mapanagr.Put((Object)("IDNazione"),(Object)(_acursor.GetLong("IDNazione")));
_mapanagr.Put((Object)("IDZona"),(Object)(_acursor.GetLong("IDZona")));
_mapanagr.Put((Object)("IDSottozona"),(Object)(_acursor.GetLong("IDSottozona")));
_mapanagr.Put((Object)("IDLingua"),(Object)(_acursor.GetLong("IDLingua")));
_mapanagr.Put((Object)("PartitaIva"),(Object)(_acursor.GetString("PartitaIva")));
_mapanagr.Put((Object)("CodiceFiscale"),(Object)(_acursor.GetString("CodiceFiscale")));
_mapanagr.Put((Object)("CUU"),(Object)(_acursor.GetString("CUU")));
_mapanagr.Put((Object)("Telefono"),(Object)(_acursor.GetString("Telefono")));
_mapanagr.Put((Object)("Cellulare"),(Object)(_acursor.GetString("Cellulare")));
_mapanagr.Put((Object)("Fax"),(Object)(_acursor.GetString("Fax")));
_mapanagr.Put((Object)("Email"),(Object)(_acursor.GetString("Email")));
_mapanagr.Put((Object)("PEC"),(Object)(_acursor.GetString("PEC")));
_mapanagr.Put((Object)("Note"),(Object)(_acursor.GetString("Note")));
_mapanagr.Put((Object)("Cittadinanza"),(Object)(_acursor.GetString("Cittadinanza")));
_mapanagr.Put((Object)("LuogoNascita"),(Object)(_acursor.GetString("LuogoNascita")));
_mapanagr.Put((Object)("DataNascita"),(Object)(parent.mostCurrent._apiutils._post_getdate(processBA,_acursor.GetString("DataNascita"),"yyyy/MM/dd")));
_mapanagr.Put((Object)("IscrizioneREA"),(Object)(_acursor.GetString("IscrizioneREA")));
_mapanagr.Put((Object)("Sesso"),(Object)(_acursor.GetString("Sesso")));
_mapanagr.Put((Object)("PercorsoImg"),(Object)(_acursor.GetString("PercorsoImg")));
_mapanagr.Put((Object)("PIN"),(Object)(_acursor.GetString("PIN")));
_mapanagr.Put((Object)("PUK"),(Object)(_acursor.GetString("PUK")));
_mapanagr.Put((Object)("Obsoleto"),(Object)(_acursor.GetInt("Obsoleto")));
_mapanagr.Put((Object)("Layout_OrdiniMobile"),(Object)(_acursor.GetString("Layout_OrdiniMobile")));
_mapanagr.Put((Object)("InterfacciaWeb"),(Object)(_acursor.GetString("InterfacciaWeb")));
_mapanagr.Put((Object)("Modificato"),(Object)(_acursor.GetString("Modificato")));
_mapanagr.Put((Object)("DataModifica"),(Object)(parent.mostCurrent._apiutils._post_getdate(processBA,_acursor.GetString("DataModifica"),"yyyy/MM/dd")));
_mapanagr.Put((Object)("IdIva"),(Object)(_acursor.GetLong("IdIva")));
_mapanagr.Put((Object)("IntestatarioFiscale"),(Object)(_acursor.GetInt("IntestatarioFiscale")));
_mapanagr.Put((Object)("Destinazione"),(Object)(_acursor.GetInt("Destinazione")));
_mapanagr.Put((Object)("PuntoVendita"),(Object)(_acursor.GetInt("PuntoVendita")));
_mapanagr.Put((Object)("IntFiscDefault"),(Object)(_acursor.GetInt("IntFiscDefault")));
_mapanagr.Put((Object)("EmettitoreBP"),(Object)(_acursor.GetInt("EmettitoreBP")));
_mapanagr.Put((Object)("Vettore"),(Object)(_acursor.GetInt("Vettore")));
_mapanagr.Put((Object)("GYBLocationID"),(Object)(_acursor.GetString("GYBLocationId")));
_mapanagr.Put((Object)("GYBUserId"),(Object)(_acursor.GetLong("GYBUserId")));
_mapanagr.Put((Object)("GYBUserCode"),(Object)(_acursor.GetString("GYBUserCode")));
_mapanagr.Put((Object)("IdUtenteEcommerce"),(Object)(_acursor.GetString("IdUtenteEcommerce")));
_mapanagr.Put((Object)("NoteAlert"),(Object)(_acursor.GetString("NoteAlert")));
_mapanagr.Put((Object)("Iban"),(Object)(_acursor.GetString("Iban")));
_mapanagr.Put((Object)("CoordinateIndirizzo"),(Object)(_acursor.GetString("CoordinateIndirizzo")));
_listdaticont = new anywheresoftware.b4a.objects.collections.List();
_listdaticont.Initialize();
_spcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_spcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_spcursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery2("SELECT * FROM AnEntCont_DatiContabili WHERE IDEntita = "+BA.NumberToString(_idcliente)+" AND DeviceEntita = ? ",new String[]{_devicecliente})));
if (true) break;

case 4:
this.state = 7;
this.stepDatiCont = 1;
// The limit is rowCount minus 1. With no rows it is -1, the loop body never runs, and an empty
// list is still sent under its key.
this.limitDatiCont = (int) (_spcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 27;
if (true) break;

case 27:
this.state = 7;
// The step is always 1 here, so only the first test matters: rows 0 to limit are visited in order.
if ((this.stepDatiCont > 0 && _i <= limitDatiCont) || (this.stepDatiCont < 0 && _i >= limitDatiCont)) this.state = 6;
if (true) break;

// Advances the row index, then returns to the bound check in state 27.
case 28:
this.state = 27;
_i = _i + 0 + this.stepDatiCont;
if (true) break;

case 6:
this.state = 28;
_spcursor.setPosition(_i);
_mapdaticont = new anywheresoftware.b4a.objects.collections.Map();
_mapdaticont.Initialize();
_mapdaticont.Put((Object)("ID"),(Object)(_spcursor.GetLong("ID")));
_mapdaticont.Put((Object)("IDAzienda"),(Object)(_spcursor.GetLong("IDAzienda")));
_mapdaticont.Put((Object)("IDEntita"),(Object)(_spcursor.GetLong("IDEntita")));
_mapdaticont.Put((Object)("DeviceEntita"),(Object)(_spcursor.GetString("DeviceEntita")));
_mapdaticont.Put((Object)("Tipo"),(Object)(_spcursor.GetString("Tipo")));
_mapdaticont.Put((Object)("Sconto1"),(Object)(_spcursor.GetDouble("Sconto1")));
_mapdaticont.Put((Object)("Sconto2"),(Object)(_spcursor.GetDouble("Sconto2")));
_mapdaticont.Put((Object)("Sconto3"),(Object)(_spcursor.GetDouble("Sconto3")));
_mapdaticont.Put((Object)("IDIva"),(Object)(_spcursor.GetLong("IDIva")));
_mapdaticont.Put((Object)("IDPagamento"),(Object)(_spcursor.GetLong("IDPagamento")));
_mapdaticont.Put((Object)("NoteFattura"),(Object)(_spcursor.GetString("NoteFattura")));
_mapdaticont.Put((Object)("CIG"),(Object)(_spcursor.GetString("CIG")));
_mapdaticont.Put((Object)("CUP"),(Object)(_spcursor.GetString("CUP")));
_mapdaticont.Put((Object)("EsigibilitaIva"),(Object)(_spcursor.GetString("EsigibilitaIva")));
_mapdaticont.Put((Object)("IDListino"),(Object)(_spcursor.GetLong("IDListino")));
_mapdaticont.Put((Object)("FattureFineMese"),(Object)(_spcursor.GetInt("FattureFineMese")));
// The underlying map object is added, so the JSON generator sees plain nested maps and lists.
_listdaticont.Add(_mapdaticont.getObject());
if (true) break;

case 7:
this.state = 8;
// The accounting cursor is closed only after every row has been copied into maps, since the maps
// hold values, not cursor positions.
_spcursor.Close();
_listcontatti = new anywheresoftware.b4a.objects.collections.List();
_listindirizzi = new anywheresoftware.b4a.objects.collections.List();
_listcontatti.Initialize();
_listindirizzi.Initialize();
_cncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cncursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery2("SELECT * FROM AnEntCont_Contatti WHERE IDEntita = "+BA.NumberToString(_idcliente)+" AND DeviceEntita = ? ",new String[]{_devicecliente})));
if (true) break;

case 8:
this.state = 11;
this.stepContatti = 1;
this.limitContatti = (int) (_cncursor.getRowCount()-1);
// The same index _i serves all three loops. Each loop resets it to 0 before it starts.
_i = (int) (0) ;
this.state = 29;
if (true) break;

case 29:
this.state = 11;
if ((this.stepContatti > 0 && _i <= limitContatti) || (this.stepContatti < 0 && _i >= limitContatti)) this.state = 10;
if (true) break;

case 30:
this.state = 29;
_i = _i + 0 + this.stepContatti;
if (true) break;

case 10:
this.state = 30;
_cncursor.setPosition(_i);
_mapcnt = new anywheresoftware.b4a.objects.collections.Map();
_mapcnt.Initialize();
_mapcnt.Put((Object)("Id"),(Object)(_cncursor.GetString("ID")));
_mapcnt.Put((Object)("IdAzienda"),(Object)(_cncursor.GetLong("IDAzienda")));
_mapcnt.Put((Object)("IdEntita"),(Object)(_cncursor.GetLong("IDEntita")));
_mapcnt.Put((Object)("DeviceEntita"),(Object)(_cncursor.GetString("DeviceEntita")));
_mapcnt.Put((Object)("Nome"),(Object)(_cncursor.GetString("Nome")));
_mapcnt.Put((Object)("Cognome"),(Object)(_cncursor.GetString("Cognome")));
_mapcnt.Put((Object)("Posizione"),(Object)(_cncursor.GetString("Posizione")));
_mapcnt.Put((Object)("EMail"),(Object)(_cncursor.GetString("EMail")));
_mapcnt.Put((Object)("Cellulare"),(Object)(_cncursor.GetString("Cellulare")));
_mapcnt.Put((Object)("Ufficio"),(Object)(_cncursor.GetString("Ufficio")));
_mapcnt.Put((Object)("DataNascita"),(Object)(parent.mostCurrent._apiutils._post_getdate(processBA,_cncursor.GetString("DataNascita"),"yyyy/MM/dd")));
_mapcnt.Put((Object)("Note"),(Object)(_cncursor.GetString("Note")));
_mapcnt.Put((Object)("Pubblico"),(Object)(_cncursor.GetInt("Pubblico")));
_mapcnt.Put((Object)("IDIndirizzo"),(Object)(_cncursor.GetLong("IDIndirizzo")));
_listcontatti.Add(_mapcnt.getObject());
if (true) break;

case 11:
this.state = 12;
_cncursor.Close();
_incursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_incursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_incursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery2("SELECT * FROM AnEntCont_Indirizzi WHERE IDEntita = "+BA.NumberToString(_idcliente)+" AND DeviceEntita = ? ",new String[]{_devicecliente})));
if (true) break;

case 12:
this.state = 15;
this.stepIndirizzi = 1;
this.limitIndirizzi = (int) (_incursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 31;
if (true) break;

case 31:
this.state = 15;
if ((this.stepIndirizzi > 0 && _i <= limitIndirizzi) || (this.stepIndirizzi < 0 && _i >= limitIndirizzi)) this.state = 14;
if (true) break;

case 32:
this.state = 31;
_i = _i + 0 + this.stepIndirizzi;
if (true) break;

case 14:
this.state = 32;
_incursor.setPosition(_i);
_mapind = new anywheresoftware.b4a.objects.collections.Map();
_mapind.Initialize();
_mapind.Put((Object)("Id"),(Object)(_incursor.GetString("ID")));
_mapind.Put((Object)("IdAzienda"),(Object)(_incursor.GetLong("IDAzienda")));
_mapind.Put((Object)("IdEntita"),(Object)(_incursor.GetLong("IDEntita")));
_mapind.Put((Object)("DeviceEntita"),(Object)(_incursor.GetString("DeviceEntita")));
_mapind.Put((Object)("Descrizione"),(Object)(_incursor.GetString("Descrizione")));
_mapind.Put((Object)("Indirizzo"),(Object)(_incursor.GetString("Indirizzo")));
_mapind.Put((Object)("Citta"),(Object)(_incursor.GetString("Citta")));
_mapind.Put((Object)("CAP"),(Object)(_incursor.GetString("CAP")));
_mapind.Put((Object)("Provincia"),(Object)(_incursor.GetString("Provincia")));
_mapind.Put((Object)("IDNazione"),(Object)(_incursor.GetLong("IDNazione")));
_mapind.Put((Object)("Preferito"),(Object)(_incursor.GetInt("Preferito")));
_mapind.Put((Object)("Scala"),(Object)(_incursor.GetString("Scala")));
_mapind.Put((Object)("Piano"),(Object)(_incursor.GetString("Piano")));
_mapind.Put((Object)("Interno"),(Object)(_incursor.GetString("Interno")));
_mapind.Put((Object)("Citofono"),(Object)(_incursor.GetString("Citofono")));
_mapind.Put((Object)("Note"),(Object)(_incursor.GetString("Note")));
_listindirizzi.Add(_mapind.getObject());
if (true) break;

case 15:
this.state = 16;
_incursor.Close();
// Each key holds either one map (general data) or a list of maps (one per child row). A list may
// be empty.
_mapglob.Put((Object)("Aec_DatiGenerali"),(Object)(_mapanagr.getObject()));
_mapglob.Put((Object)("Aec_DatiContabili"),(Object)(_listdaticont.getObject()));
_mapglob.Put((Object)("Aec_Contatti"),(Object)(_listcontatti.getObject()));
_mapglob.Put((Object)("Aec_Indirizzi"),(Object)(_listindirizzi.getObject()));
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_mapglob);
// The argument is the indentation width used by the pretty printer.
_payload = _jsongen.ToPrettyString((int) (1));
// The payload carries PIN and PUK, so only its size is logged
anywheresoftware.b4a.keywords.Common.LogImpl("429229231","Payload: "+_payload.length()+" chars",anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_job = new httpjob();
// The empty job name means the job is recognised here only through the object returned by WaitFor.
_job._initialize(processBA,"",syncservice.getObject());
_job._poststring(parent._webpath+"/Anagrafiche/",_payload);
// GetRequest returns the request built by _poststring, so the content type, timeout and headers
// must be set after that call and before the wait.
_job._getrequest().SetContentType("application/json");
// The timeout is in milliseconds: 30000 is 30 seconds.
_job._getrequest().setTimeout((int) (30000));
_job._getrequest().SetHeader("Company",parent.mostCurrent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
// File.WriteString overwrites the file, so it holds only the most recent payload.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PayloadJSONanagrafica.txt",_payload);
// WaitFor suspends this sub and returns control. The next resume enters state 33 with the finished
// job in result[0], and it matches only because the job was initialized with this service as its
// target.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 33;
return;

case 33:
this.state = 16;
_job = (httpjob) result[0];
if (true) break;

case 16:
this.state = 25;
if (_job._success) { 
this.state = 18;
}else {
this.state = 24;
}if (true) break;

case 18:
this.state = 19;
_esitopositivo = true;
// The record is marked 'A' only after a successful post. On failure its Modificato value is left
// unchanged.
parent.mostCurrent._main._ssql.ExecNonQuery2("UPDATE Anagrafica_EntitaContabili SET Modificato = 'A' WHERE ID = "+BA.NumberToString(_idcliente)+" AND Device = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_devicecliente}));
_fjcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fjcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fjcursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery2("SELECT ID FROM Archivio_Fidelity WHERE IDCliente = "+BA.NumberToString(_idcliente)+" AND DeviceCliente = ?",new String[]{_devicecliente})));
if (true) break;

case 19:
this.state = 22;
// Only the first fidelity row for this customer is prepared for update. Any further rows are
// ignored.
if (_fjcursor.getRowCount()!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_fjcursor.setPosition((int) (0));
parent.mostCurrent._apiutils._prepataagg_fidelity(processBA,_fjcursor.GetLong("ID"),"M");
anywheresoftware.b4a.keywords.Common.LogImpl("429229257","PREPARO AGG FIDELITY "+BA.NumberToString(_fjcursor.GetLong("ID")),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
if (true) break;

case 22:
this.state = 25;
// The fidelity cursor is closed whether or not it returned a row.
_fjcursor.Close();
if (true) break;

case 24:
this.state = 25;
// Both the job's own message and the service-wide last error are logged together, one after the
// other.
anywheresoftware.b4a.keywords.Common.LogImpl("429229264","ERRORE INVIO ANAGRAFICA: "+_job._errormessage+parent.mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) break;

// State 25 is reached from both the success and the error branch, so the job is released exactly
// once per request sent.
case 25:
this.state = 26;
_job._release();
if (true) break;

// State 26 is reached both after the request and when no customer row was found. That makes it the
// single place where the main cursor is closed and the callback fires.
case 26:
this.state = -1;
_acursor.Close();
// CallSubDelayed2 queues the call instead of running it inline. The caller gets true only when the
// server accepted the post, and false in every other case.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callback,"InviaAnagrafica_completed",(Object)(_esitopositivo));
if (true) break;

}
}
}
}
    // Sends every Tab_Retail_Param row of this company and device to the cloud as JSON,
    // then reports the outcome of the last upload to the callback.
public static class ResumableSub_Invia_Retail_Param extends BA.ResumableSub {
        public ResumableSub_Invia_Retail_Param(syncservice parent, Object callback) {
            this.parent = parent;
            this._callback = callback;
        }
        syncservice parent;
        Object _callback;
        SQL.CursorWrapper _retailcursor = null;
        int _d = 0;
        Map _mapret = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        boolean _esitopositivo = false;
        httpjob _job = null;
        int step2;
        int limit2;
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state before breaking, so the loop runs the next step at
            // once. A return suspends the sub until WaitFor resumes it at the stored state.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;

                        _retailcursor = new SQL.CursorWrapper();
                        // Only rows for the current company and device serial are read. The cursor
                        // stays open across every wait and is closed only in state 10, after the
                        // loop.
                        _retailcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Tab_Retail_Param WHERE IDAzienda = " + main_2._company_id + " AND IDDispSeriale = " + BA.NumberToString(main_2._disp_seriale_id)));
                        if (true) break;

                    case 1:
                        // loop over every row of the cursor
                        this.state = 10;
                        this.step2 = 1;
                        // The last index is rowCount-1. With zero rows the limit is -1, so the
                        // loop body never runs: the cursor is closed and the callback gets false.
                        this.limit2 = (int) (_retailcursor.getRowCount()-1);
                        _d = 0;
                        this.state = 15;
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _retailcursor.setPosition(_d);
                        _mapret = new Map();
                        _mapret.Initialize();
                        _mapret.Put((Object)("id"),(Object)(_retailcursor.GetLong("ID")));
                        _mapret.Put((Object)("idAzienda"),(Object)(_retailcursor.GetLong("IDAzienda")));
                        _mapret.Put((Object)("nCassa"),(Object)(_retailcursor.GetString("Prog_Cassa")));
                        _mapret.Put((Object)("depNegozio"),(Object)(_retailcursor.GetString("DepositoNegozio")));
                        _mapret.Put((Object)("IDIntFiscale"),(Object)(_retailcursor.GetLong("IDIntFiscale")));
                        _mapret.Put((Object)("IDDispSeriale"),(Object)(_retailcursor.GetLong("IDDispSeriale")));
                        _mapret.Put((Object)("seriale"),(Object)(_retailcursor.GetString("Seriale")));
                        _mapret.Put((Object)("metodo"),(Object)(_retailcursor.GetString("Metodo")));
                        _mapret.Put((Object)("saturnoSpool"),(Object)(_retailcursor.GetString("SaturnoSpool")));
                        _mapret.Put((Object)("registratore"),(Object)(_retailcursor.GetString("Registratore")));
                        _mapret.Put((Object)("progressivo_scontrini"),(Object)(_retailcursor.GetString("progressivo_scontrini")));
                        _mapret.Put((Object)("ritardo_cassa"),(Object)(_retailcursor.GetString("ritardo_cassa")));
                        _mapret.Put((Object)("RchSpool"),(Object)(_retailcursor.GetString("RchSpool")));
                        _mapret.Put((Object)("Rch_EXE"),(Object)(_retailcursor.GetString("Rch_EXE")));
                        _mapret.Put((Object)("RitardoSecondiScontrino"),(Object)(_retailcursor.GetString("RitardoSecondiScontrino")));
                        _mapret.Put((Object)("RitardoSecondiChiusuraFiscale"),(Object)(_retailcursor.GetString("RitardoSecondiChiusuraFiscale")));
                        _mapret.Put((Object)("RitardoSecondiFlussoGiorno"),(Object)(_retailcursor.GetString("RitardoSecondiFlussoGiorno")));
                        _mapret.Put((Object)("Registratore_Modello"),(Object)(_retailcursor.GetString("Registratore_Modello")));
                        _mapret.Put((Object)("NrPLU"),(Object)(_retailcursor.GetLong("NrPLU")));
                        _mapret.Put((Object)("Epson_EXE"),(Object)(_retailcursor.GetString("Epson_EXE")));
                        _mapret.Put((Object)("EpsonSpool"),(Object)(_retailcursor.GetString("EpsonSpool")));
                        _mapret.Put((Object)("Saturno_EXE"),(Object)(_retailcursor.GetString("Saturno_EXE")));
                        _mapret.Put((Object)("Flag_RCHXONXOFF"),(Object)(_retailcursor.GetString("Flag_RCHXONXOFF")));
                        _mapret.Put((Object)("Flag_EPSONXONXOFF"),(Object)(_retailcursor.GetString("Flag_EPSONXONXOFF")));
                        _mapret.Put((Object)("ScadenzaRevisioneFiscale"),(Object)(_retailcursor.GetString("ScadenzaRevisioneFiscale")));
                        _mapret.Put((Object)("Olivetti_EXE"),(Object)(_retailcursor.GetString("Olivetti_EXE")));
                        _mapret.Put((Object)("OlivettiSpool"),(Object)(_retailcursor.GetString("OlivettiSpool")));
                        _mapret.Put((Object)("Flag_OLIVETTIXONXOFF"),(Object)(_retailcursor.GetString("Flag_OLIVETTIXONXOFF")));
                        _mapret.Put((Object)("Flag_Totale_SuTavoli"),(Object)(_retailcursor.GetString("Flag_Totale_SuTavoli")));
                        _mapret.Put((Object)("Flag_FDiff_StpMatrice"),(Object)(_retailcursor.GetString("Flag_FDiff_StpMatrice")));
                        _mapret.Put((Object)("Flag_RicordaParamFatture"),(Object)(_retailcursor.GetString("Flag_RicordaParamFatture")));
                        _mapret.Put((Object)("Flag_EPSON_INT"),(Object)(_retailcursor.GetString("Flag_EPSON_INT")));
                        _mapret.Put((Object)("IndirizzoIP"),(Object)(_retailcursor.GetString("IndirizzoIP")));
                        _mapret.Put((Object)("IDPuntoVendita"),(Object)(_retailcursor.GetLong("IDPuntoVendita")));
                        _mapret.Put((Object)("ChiusuraConRiep"),(Object)(_retailcursor.GetInt("ChiusuraConRiep")));
                        _mapret.Put((Object)("LogScontrini"),(Object)(_retailcursor.GetInt("LogScontrini")));
                        _mapret.Put((Object)("Matricola"),(Object)(_retailcursor.GetString("Matricola")));
                        _mapret.Put((Object)("Epson_NrStpFpMate"),(Object)(_retailcursor.GetInt("Epson_NrStpFpMate")));
                        _payload = "";
                        _jsongen = new JSONParser.JSONGenerator();
                        // The map holds one row only. Each row becomes its own JSON payload and
                        // its own POST, not one batch.
                        _jsongen.Initialize(_mapret);
                        _payload = _jsongen.ToPrettyString((int) (1));
                        anywheresoftware.b4a.keywords.Common.LogImpl("431522880",_payload,0);
                        // The result is reset for every row, so the callback only reflects the
                        // last upload. An earlier failure followed by a success still reports
                        // true.
                        _esitopositivo = false;
                        _job = new httpjob();
                        // The job's event target is this service, which is why the WaitFor on
                        // "jobdone" below can match this job's completion.
                        _job._initialize(processBA,"",syncservice.getObject());
                        _job._poststring(_webpath+"/Parametri/ParametriRT/",_payload);
                        _job._getrequest().SetContentType("application/json");
                        // The timeout is in milliseconds: 15*1000 = 15000, or 15 seconds per row.
                        _job._getrequest().setTimeout((int) (15*1000));
                        // These four headers go on every request and identify the company, user,
                        // PIN and device serial.
                        _job._getrequest().SetHeader("Company",main_2._company_id);
                        _job._getrequest().SetHeader("User",BA.NumberToString(main_2._accesso_id));
                        _job._getrequest().SetHeader("PIN",main_2._accesso_pin);
                        _job._getrequest().SetHeader("SerialID",BA.NumberToString(main_2._disp_seriale_id));
                        // wait for the JobDone event of this job
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
                        // The next row is built only after this job has completed, so uploads run
                        // strictly one after another.
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 4;
                        // The completed job comes back as the first event argument and replaces
                        // the local reference before its success flag is read.
                        _job = (httpjob) result[0];
                        if (true) break;

                    case 4:
                        this.state = 9;
                        if (_job._success) { 
                            this.state = 6;
                        }
                        else {
                            this.state = 8;
                        }if (true) break;

                    case 6:
                        this.state = 9;
                        _esitopositivo = true;
                        anywheresoftware.b4a.keywords.Common.LogImpl("431522899","RT aggiornato su cloud",anywheresoftware.b4a.keywords.Common.Colors.Green);
                         if (true) break;

                    case 8:
                        this.state = 9;
                        anywheresoftware.b4a.keywords.Common.LogImpl("431522902","Errore Invio",anywheresoftware.b4a.keywords.Common.Colors.Red);
                        // The job's own error message is logged together with the service's last
                        // error message.
                        anywheresoftware.b4a.keywords.Common.LogImpl("431522903",_job._errormessage+httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
                         if (true) break;

                    case 9:
                        this.state = 16;
                        // Both the success and the failure branches reach this point, so every job
                        // is released before the index advances.
                        _job._release();
                        if (true) break;
                    case 10:
                        this.state = 11;
                        _retailcursor.Close();
                        if (true) break;

                    case 11:
                        this.state = 14;
                        // With a null callback the upload still runs, but nobody is notified.
                        if (_callback!= null) { 
                            this.state = 13;
                        };
                        if (true) break;

                    case 13:
                        this.state = 14;
                        // The result is delivered later through the callback's
                        // Invia_Retail_Param_completed sub, with the boolean as its one argument.
                        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callback,"Invia_Retail_Param_completed",(Object)(_esitopositivo));
                        if (true) break;

                    case 14:
                        this.state = -1;
                        if (true) break;
                    case 15:
                        // loop condition
                        this.state = 10;
                        int step17 = this.step2;
                        int limit17 = this.limit2;
                        // The step is always 1 here, so only the _d <= limit branch applies. Once
                        // it fails, control falls through to closing the cursor.
                        if ((step17 > 0 && _d <= limit17) || (step17 < 0 && _d >= limit17)) this.state = 3;
                        if (true) break;
                    case 16:
                        this.state = 15;
                        _d = _d + 0 + this.step2;
                        if (true) break;
                }
            }
        }
    }
    // Downloads the users of the company and rebuilds the local user, image and permission tables.
public static class ResumableSub_ImportaUtenti extends BA.ResumableSub {
        public ResumableSub_ImportaUtenti(syncservice parent, Object CallBack) {
            this.parent = parent;
            this._callback = CallBack;
        }
        syncservice parent;
        Object _callback;
        httpjob _get = null;
        licenceform _getlm = null;
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapnew = null;
        String _nonqry = "";
        List _dlstdati = null;
        int _i = 0;
        Map _mapele = null;
        SQL.CursorWrapper _pcursor = null;
        List _listdel = null;
        List _dlstimmg = null;
        List _dlstingr = null;
        int step26;
        int limit26;
        int step44;
        int limit44;
        int step57;
        int limit57;
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _get = new httpjob();
                        _get._initialize(processBA, "", syncservice.getObject());
                        _get._download(parent._webpath+"/Utenti/"+parent.mostCurrent._main._company_id);
                        _get._getrequest().setTimeout((int) (30000));
                        _get._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
                        _get._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
                        _get._getrequest().SetHeader("SerialID",BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
                        _get._getrequest().SetHeader("Company",parent.mostCurrent._main._company_id);
                        _getlm = new licenceform();
                        _getlm._initialize(processBA, syncservice.getObject(), (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), BA.ObjectToString(_getlm));
                        _get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ", ""));
                        _get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
                        Common.WaitFor("jobdone", processBA, this, (Object) (_get));
                        this.state = 31;
                        return;
                    case 31:
                        this.state = 1;
                        _get = (httpjob) result[0];
                        if (true) break;

                    case 1:
                        this.state = 30;
                        if (_get._success) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _sjson = _get._getstring();
                        _json_p = new JSONParser();
                        _mapnew = new Map();
                        _nonqry = "";
                        _json_p.Initialize(_sjson);
                        _mapnew = _json_p.NextObject();
                        _dlstdati = new List();
                        _dlstdati = (List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_mapnew.Get((Object) ("Archivio_Utenti")))));
                        parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Gestione_Abil_Utenti ");
                        parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Utenti_Immagini ");
                        parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Utenti ");
                        this.state = 13;
                        this.step26 = 1;
                        this.limit26 = _dlstdati.getSize() - 1;
                        _i = 0 ;
                        this.state = 32;
                        if (true) break;

                    case 32:
                        this.state = 13;
                        if ((step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26)) this.state = 6;
                        if (true) break;

                    case 33:
                        this.state = 32;
                        _i = ((int)(0 + _i + step26)) ;
                        if (true) break;

                    case 6:
                        this.state = 7;
                        _mapele = new Map();
                        _mapele = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_dlstdati.Get((int) (_i)))));
                        _nonqry = "INSERT INTO Archivio_Utenti (ID,IDAzienda,Codice,Alias,Nome,Cognome,Descrizione,Password,TipoUtente,IDLinguaDefault,IDMenu,Dir_Server,Dir_Locale,PIN,InterfacciaWeb,Layout_OrdiniMobile,DimPulsantiWeb,NrOperatoreMF,IDCassa,ScontrinoDaWeb,TestoProdottiWeb,TestoProdottiCassa,MostraTuttiWeb,SelezioneObblSottoCat,MostraPreferitiWeb,AbilitaModificaRigaInv,AbilitaModPesoRigaInvWebApp,MostraAlfabetoProdWebApp,RighePulsantiLiberi,DimPulsantiLiberi,TempoLimiteOperazione,FormAvvio, Fattorino, DallasKey, IDPagamentoDefault) VALUES  ";
                        // DallasKey is bound as the query parameter "?"
                        _nonqry = _nonqry+"(?,?,"+syncservice._field_getstring(_mapele.Get((Object) ("Codice")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Alias")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Nome")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Cognome")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Descrizione")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Password")))+",?,?,?,"+syncservice._field_getstring(_mapele.Get((Object) ("Dir_Server")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Dir_Locale")))+","+syncservice._field_getstring(_mapele.Get((Object) ("PIN")))+","+syncservice._field_getstring(_mapele.Get((Object) ("InterfacciaWeb")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Layout_OrdiniMobile")))+","+syncservice._field_getstring(_mapele.Get((Object) ("DimPulsantiWeb")))+",?,?,"+syncservice._field_getboolean(_mapele.Get((Object) ("ScontrinoDaWeb")))+","+syncservice._field_getstring(_mapele.Get((Object) ("TestoProdottiWeb")))+","+syncservice._field_getstring(_mapele.Get((Object) ("TestoProdottiCassa")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("MostraTuttiWeb")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("SelezioneObblSottoCat")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("MostraPreferitiWeb")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("AbilitaModificaRigaInv")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("AbilitaModPesoRigaInvWebApp")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("MostraAlfabetoProdWebApp")))+",?,?,?,"+syncservice._field_getstring(_mapele.Get((Object) ("FormAvvio")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("Fattorino")))+",?,?)";
                        parent.mostCurrent._main._ssql.ExecNonQuery2(_nonqry,Common.ArrayToList(new Object[]{_mapele.Get((Object) ("ID")),_mapele.Get((Object) ("IDAzienda")),_mapele.Get((Object) ("TipoUtente")),_mapele.Get((Object) ("IDLinguaDefault")),_mapele.Get((Object) ("IDMenu")),_mapele.Get((Object) ("NrOperatoreMF")),_mapele.Get((Object) ("IDCassa")),_mapele.Get((Object) ("RighePulsantiLiberi")),_mapele.Get((Object) ("DimPulsantiLiberi")),_mapele.Get((Object) ("TempoLimiteOperazione")),BA.ObjectToString(_mapele.Get((Object) ("DallasKey"))),_mapele.Get((Object) ("IDPagamentoDefault"))}));
                        _pcursor = new SQL.CursorWrapper();
                        _pcursor = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._main._ssql.ExecQuery2("SELECT * FROM Tab_Parametri WHERE ini = 'ASPXPO' AND Riga = ?", new String[]{BA.ObjectToString(_mapele.Get((Object) ("ID")))})));
                        if (true) break;

                    case 7:
                        this.state = 12;
                        if (_pcursor.getRowCount()==0) {
                            this.state = 9;
                        }
                        else {
                            this.state = 11;
                        }
                        if (true) break;

                    case 9:
                        this.state = 12;
                        parent.mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Tab_Parametri (ini, Riga, Descrizione, IDAzienda) VALUES ('ASPXPO',?,"+syncservice._field_getstring(_mapele.Get((Object) ("PIN")))+","+parent.mostCurrent._main._company_id+") ",Common.ArrayToList(new Object[]{_mapele.Get((Object) ("ID"))}));
                        if (true) break;

                    case 11:
                        this.state = 12;
                        parent.mostCurrent._main._ssql.ExecNonQuery2("UPDATE Tab_Parametri SET Descrizione = "+syncservice._field_getstring(_mapele.Get((Object) ("PIN")))+" WHERE ini = 'ASPXPO' AND Riga = ?",Common.ArrayToList(new Object[]{_mapele.Get((Object) ("ID"))}));
                        if (true) break;

                    case 12:
                        this.state = 33;
                        _pcursor.Close();
                        if (true) break;
                    case 13:
                        this.state = 14;
                        _listdel = new List();
                        _listdel.Initialize();
                        _dlstimmg = new List();
                        _dlstimmg = (List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_mapnew.Get((Object) ("Archivio_Utenti_Immagini")))));
                        this.state = 21;
                        this.step44 = 1;
                        this.limit44 = _dlstimmg.getSize() - 1;
                        _i = 0 ;
                        this.state = 34;
                        if (true) break;

                    case 34:
                        this.state = 21;
                        if ((step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44)) this.state = 16;
                        if (true) break;

                    case 35:
                        this.state = 34;
                        _i = ((int)(0 + _i + step44)) ;
                        if (true) break;

                    case 16:
                        this.state = 17;
                        _mapele = new Map();
                        _mapele = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_dlstimmg.Get((int) (_i)))));
                        if (true) break;

                    case 17:
                        this.state = 20;
                        if (_listdel.IndexOf(_mapele.Get((Object) ("IDTab")))==-1) {
                            this.state = 19;
                        }
                        if (true) break;

                    case 19:
                        this.state = 20;
                        parent.mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Archivio_Utenti_Immagini WHERE IDTab = ?",Common.ArrayToList(new Object[]{_mapele.Get((Object) ("IDTab"))}));
                        _listdel.Add(_mapele.Get((Object) ("IDTab")));
                        if (true) break;

                    case 20:
                        this.state = 35;
                        _nonqry = "INSERT INTO Archivio_Utenti_Immagini (ID, IDTab, Riga, Descrizione, Percorso) VALUES (?,?,?,"+syncservice._field_getstring(_mapele.Get((Object) ("Descrizione")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Percorso")))+")";
                        parent.mostCurrent._main._ssql.ExecNonQuery2(_nonqry,Common.ArrayToList(new Object[]{_mapele.Get((Object) ("ID")),_mapele.Get((Object) ("IDTab")),_mapele.Get((Object) ("Riga"))}));
                        if (true) break;
                    case 21:
                        this.state = 22;
                        _dlstingr = new List();
                        _dlstingr = (List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_mapnew.Get((Object) ("Gestione_Abil_Utenti")))));
                        _listdel.Clear();
                        this.state = 29;
                        this.step57 = 1;
                        this.limit57 = _dlstingr.getSize() - 1;
                        _i = 0 ;
                        this.state = 36;
                        if (true) break;

                    case 36:
                        this.state = 29;
                        if ((step57 > 0 && _i <= limit57) || (step57 < 0 && _i >= limit57)) this.state = 24;
                        if (true) break;

                    case 37:
                        this.state = 36;
                        _i = ((int)(0 + _i + step57)) ;
                        if (true) break;

                    case 24:
                        this.state = 25;
                        _mapele = new Map();
                        _mapele = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_dlstingr.Get((int) (_i)))));
                        if (true) break;

                    case 25:
                        this.state = 28;
                        if (_listdel.IndexOf(_mapele.Get((Object) ("IDTab")))==-1) {
                            this.state = 27;
                        }
                        if (true) break;

                    case 27:
                        this.state = 28;
                        parent.mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Gestione_Abil_Utenti WHERE IDTab = ?",Common.ArrayToList(new Object[]{_mapele.Get((Object) ("IDTab"))}));
                        _listdel.Add(_mapele.Get((Object) ("IDTab")));
                        if (true) break;

                    case 28:
                        this.state = 37;
                        _nonqry = "INSERT INTO Gestione_Abil_Utenti (ID, IDAzienda, IDTab, Operazione, Abilitato) VALUES (?,?,?,"+syncservice._field_getstring(_mapele.Get((Object) ("Operazione")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("Abilitato")))+")";
                        parent.mostCurrent._main._ssql.ExecNonQuery2(_nonqry,Common.ArrayToList(new Object[]{_mapele.Get((Object) ("ID")),_mapele.Get((Object) ("IDAzienda")),_mapele.Get((Object) ("IDTab"))}));
                        if (true) break;
                    case 29:
                        this.state = 30;
                        if (true) break;

                    case 30:
                        this.state = -1;
                        _get._release();
                        Common.CallSubDelayed(processBA, _callback, "ImportaUtenti_completed");
                        if (true) break;
                }
            }
        }
    }
    // Asks the server whether a log upload is requested for this device and, if so, sends the log file.
public static class ResumableSub_ImportaRichiestaInvioLog extends BA.ResumableSub {
        public ResumableSub_ImportaRichiestaInvioLog(syncservice parent,Object CallBack) {
            this.parent = parent;
            this._callback = CallBack;
        }
        syncservice parent;
        Object _callback;
        httpjob _get = null;
        licenceform _getlm = null;
        String _sjson = "";
        logutils _loginvio = null;
        boolean _success = false;
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _get = new httpjob();
                        _get._initialize(processBA, "", syncservice.getObject());
                        _get._download(_webpath+"/Parametri/GetRichiesteLog/"+parent.mostCurrent._main._company_id+"?idDisp="+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
                        _get._getrequest().setTimeout((int) (25000));
                        _get._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
                        _get._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
                        _get._getrequest().SetHeader("SerialID",BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
                        _get._getrequest().SetHeader("Company",parent.mostCurrent._main._company_id);
                        _getlm = new licenceform();
                        _getlm._initialize(processBA, syncservice.getObject(), (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), BA.ObjectToString(_getlm));
                        _get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ", ""));
                        _get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
                        Common.WaitFor("jobdone", processBA, this, (Object) (_get));
                        this.state = 15;
                        return;
                    case 15:
                        this.state = 1;
                        _get = (httpjob) result[0];
                        if (true) break;

                    case 1:
                        this.state = 14;
                        if (_get._success) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _sjson = _get._getstring();
                        Common.LogImpl("431588374","Risposta "+_sjson,Colors.Red);
                        if (true) break;

                    case 4:
                        this.state = 7;
                        if (_sjson.equals("N") || _sjson.equals("")) {
                            this.state = 6;
                        }
                        if (true) break;

                    case 6:
                        // no log requested: stop here
                        this.state = 7;
                        _get._release();
                        if (true) return ;

                    case 7:
                        this.state = 8;
                        _loginvio = new logutils();
                        _loginvio._initialize(processBA, syncservice.getObject());
                        _loginvio._inviofilelog();
                        Common.WaitFor("inviofilelog_completed", processBA, this, null);
                        this.state = 16;
                        return;
                    case 16:
                        this.state = 8;
                        _success = (Boolean) result[0];
                        if (true) break;

                    case 8:
                        this.state = 13;
                        if (_success) {
                            this.state = 10;
                        }
                        else {
                            this.state = 12;
                        }
                        if (true) break;

                    case 10:
                        this.state = 13;
                        if (true) break;

                    case 12:
                        this.state = 13;
                        Common.LogImpl("431588390",BA.ObjectToString(Common.LastException(processBA)),0);
                        if (true) break;

                    case 13:
                        this.state = 14;
                        if (true) break;

                    case 14:
                        this.state = -1;
                        _get._release();
                        if (true) break;
                }
            }
        }
    }
/**
 * Service whose resumable subs download tables from _webpath, rebuild the matching local SQL
 * tables and report the result through a callback.
 */
/**
 * Downloads /Tabacchi/Filtri, replaces every row of Tabacchi_Filtri, then raises
 * Importa_TabacchiFiltri_completed on _callback with true only if parsing and all inserts
 * succeeded.
 */
public static class ResumableSub_Importa_TabacchiFiltri extends BA.ResumableSub {
public ResumableSub_Importa_TabacchiFiltri(syncservice parent,Object _callback) {
this.parent = parent;
this._callback = _callback;
}
syncservice parent;
Object _callback;
httpjob _get = null;
licenceform _getlm = null;
boolean _reqsucc = false;
List _listt = null;
String _sjson = "";
JSONParser _json_p = null;
Map _mapnew = null;
String _nonqry = "";
int _i = 0;
Map _mmap = null;
long _id = 0L;
long _idcategoria = 0L;
long _livello = 0L;
String _testo = "";
int step26;
int limit26;
@Override
public void resume(BA ba, Object[] result) throws Exception{
        // Each resume call runs states until one returns; an exception inside the try region jumps
        // to catchState instead of escaping.
        while (true) {
        try {
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
_get = new httpjob();
_get._initialize(syncservice.processBA, "", syncservice.getObject());
_get._download(syncservice._webpath + "/Tabacchi/Filtri");
// 15000 ms, so a job with no answer within 15 s ends as failed.
_get._getrequest().setTimeout(15000);
_get._getrequest().SetHeader("User", BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN", syncservice.mostCurrent._main._accesso_pin);
_get._getrequest().SetHeader("Company", syncservice.mostCurrent._main._company_id);
_getlm = new licenceform();
_getlm._initialize(syncservice.processBA, syncservice.getObject(), (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), "GetLM");
// Spaces are stripped from the stored licence before it is sent as a header.
_get._getrequest().SetHeader("LicenseCode", _getlm._readlocallicence().replace(" ", ""));
_get._getrequest().SetHeader("SerialNr", _getlm._leggiserialnumber());
// Resumes in state 17 once the download job has finished
Common.WaitFor("jobdone", syncservice.processBA, this, _get);
this.state = 17;
return;

case 1:
//if
this.state = 16;
if (_get._success) {
this.state = 3;
continue;
}
this.state = 15;
continue;

case 3:
//C
this.state = 4;
_sjson = _get._getstring();
_json_p = new JSONParser();
_mapnew = new Map();
_nonqry = "";
continue;

case 4:
//try
this.state = 13;
this.catchState = 12;
this.state = 6;
continue;

case 6:
//C
this.state = 7;
this.catchState = 12;
syncservice.mostCurrent._main._ssql.BeginTransaction();
_json_p.Initialize(_sjson);
_mapnew = _json_p.NextObject();
_listt = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapnew.Get("Filtri"));
// The delete and the inserts share one transaction, so after an error the table keeps its
// previous rows.
syncservice.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Tabacchi_Filtri");
continue;

case 7:
//for
this.state = 10;
step26 = 1;
// An empty "Filtri" list gives limit -1, so nothing is inserted and the result is still true, with
// an empty table.
limit26 = _listt.getSize() - 1;
_i = 0;
this.state = 18;
continue;

case 9:
//C
this.state = 19;
_mmap = new Map();
_mmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listt.Get(_i));
_id = 0L;
_idcategoria = 0L;
_livello = 0L;
_testo = "";
_id = BA.ObjectToLongNumber(_mmap.Get("ID"));
_idcategoria = BA.ObjectToLongNumber(_mmap.Get("IDCategoria"));
_livello = BA.ObjectToLongNumber(_mmap.Get("Livello"));
_testo = BA.ObjectToString(_mmap.Get("Testo"));
_nonqry = "";
_nonqry = "INSERT INTO Tabacchi_Filtri (ID,IDCategoria,Livello,Testo) VALUES (" + BA.NumberToString(_id) + "," + BA.NumberToString(_idcategoria) + "," + BA.NumberToString(_livello) + "," + syncservice._field_getstring(_testo) + ") ";
syncservice.mostCurrent._main._ssql.ExecNonQuery(_nonqry);
continue;

case 10:
//C
this.state = 13;
// Reached only when the loop ends without an exception; the catch path leaves _reqsucc false.
syncservice.mostCurrent._main._ssql.TransactionSuccessful();
_reqsucc = true;
continue;

case 12:
//C
this.state = 13;
this.catchState = 0;
Common.LogImpl("432047153", BA.ObjectToString(Common.LastException(syncservice.processBA)), 0);
continue;

case 13:
//C
this.state = 16;
this.catchState = 0;
syncservice.mostCurrent._main._ssql.EndTransaction();
continue;

case 15:
//C
this.state = 16;
// The failed job's response body is logged as well as its error message.
Common.LogImpl("432047156", _get._errormessage, 0);
Common.LogImpl("432047157", _get._getstring(), 0);
Common.LogImpl("432047158", syncservice.mostCurrent._httputils2service._lasterrormessage, 0);
continue;

case 16:
//C
this.state = -1;
// Every path ends here, so the callback always gets exactly one completion event.
Common.CallSubDelayed2(syncservice.processBA, _callback, "Importa_TabacchiFiltri_completed", _reqsucc);
continue;

case 17:
//C
this.state = 1;
_get = (httpjob) result[0];
// Cleared here so any path other than a finished loop reports false.
_reqsucc = false;
_listt = new List();
_listt.Initialize();
continue;

case 18:
//C
this.state = 10;
// This loop test works for either step sign; step is always 1 here, so _i counts from 0 to size-1.
if (step26 > 0 && _i <= limit26 || step26 < 0 && _i >= limit26) {
this.state = 9;
}
continue;

case 19:
//C
this.state = 18;
_i = 0 + _i + step26;
continue;

default:
continue;
            }
        }
    }
    catch (Exception e) {
        // catchState 0 means the code is outside the try region, so the exception goes up to the
        // caller.
        if (catchState == 0) {
            throw e;
        }
        // Resumes at the catch state, which logs the exception and then still reaches the
        // callback.
        state = catchState;
        syncservice.processBA.setLastException(e);
    }
        }
}
}
/**
 * Same flow for /Tabacchi/Categorie into Tabacchi_Categorie, ending with
 * Importa_TabacchiCategorie_completed.
 */
public static class ResumableSub_Importa_TabacchiCategorie extends BA.ResumableSub {
public ResumableSub_Importa_TabacchiCategorie(syncservice parent,Object _callback) {
this.parent = parent;
this._callback = _callback;
}
syncservice parent;
Object _callback;
httpjob _get = null;
licenceform _getlm = null;
boolean _reqsucc = false;
List _listt = null;
String _sjson = "";
JSONParser _json_p = null;
Map _mapnew = null;
String _nonqry = "";
int _i = 0;
Map _mmap = null;
long _id = 0L;
long _nrconf1unitaordine = 0L;
String _descrizione = "";
String _obsoleto = "";
double _corr1kg = 0.0;
int step26;
int limit26;
@Override
public void resume(BA ba, Object[] result) throws Exception{
        while (true) {
        try {
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
_get = new httpjob();
_get._initialize(syncservice.processBA, "", syncservice.getObject());
_get._download(syncservice._webpath + "/Tabacchi/Categorie");
_get._getrequest().setTimeout(15000);
_get._getrequest().SetHeader("User", BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN", syncservice.mostCurrent._main._accesso_pin);
_get._getrequest().SetHeader("Company", syncservice.mostCurrent._main._company_id);
_getlm = new licenceform();
_getlm._initialize(syncservice.processBA, syncservice.getObject(), (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), "GetLM");
_get._getrequest().SetHeader("LicenseCode", _getlm._readlocallicence().replace(" ", ""));
_get._getrequest().SetHeader("SerialNr", _getlm._leggiserialnumber());
// Resumes in state 17 once the download job has finished
Common.WaitFor("jobdone", syncservice.processBA, this, _get);
this.state = 17;
return;

case 1:
//if
this.state = 16;
if (_get._success) {
this.state = 3;
continue;
}
this.state = 15;
continue;

case 3:
//C
this.state = 4;
_sjson = _get._getstring();
_json_p = new JSONParser();
_mapnew = new Map();
_nonqry = "";
continue;

case 4:
//try
this.state = 13;
this.catchState = 12;
this.state = 6;
continue;

case 6:
//C
this.state = 7;
this.catchState = 12;
_json_p.Initialize(_sjson);
_mapnew = _json_p.NextObject();
_listt = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapnew.Get("Categorie"));
syncservice.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Tabacchi_Categorie");
continue;

case 7:
//for
this.state = 10;
step26 = 1;
// An empty "Categorie" list also gives limit -1: no inserts, an emptied table and a true result.
limit26 = _listt.getSize() - 1;
_i = 0;
this.state = 18;
continue;

case 9:
//C
this.state = 19;
_mmap = new Map();
_mmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listt.Get(_i));
_id = 0L;
_nrconf1unitaordine = 0L;
_descrizione = "";
_obsoleto = "";
_corr1kg = 0.0;
_id = BA.ObjectToLongNumber(_mmap.Get("ID"));
_descrizione = BA.ObjectToString(_mmap.Get("Descrizione"));
_obsoleto = BA.ObjectToString(_mmap.Get("Obsoleto"));
// Corr1kg is read as a double and written through NumberToString; Obsoleto goes through
// _field_getboolean, unlike the numeric columns.
_corr1kg = BA.ObjectToNumber(_mmap.Get("Corr1kg"));
_nrconf1unitaordine = BA.ObjectToLongNumber(_mmap.Get("NrConf1UnitaOrdine"));
_nonqry = "";
_nonqry = "INSERT INTO Tabacchi_Categorie (ID,Descrizione,Obsoleto,Corr1kg,NrConf1UnitaOrdine) VALUES (" + BA.NumberToString(_id) + "," + syncservice._field_getstring(_descrizione) + "," + syncservice._field_getboolean(_obsoleto) + "," + BA.NumberToString(_corr1kg) + "," + BA.NumberToString(_nrconf1unitaordine) + ") ";
syncservice.mostCurrent._main._ssql.ExecNonQuery(_nonqry);
continue;

case 10:
//C
this.state = 13;
_reqsucc = true;
continue;

case 12:
//C
this.state = 13;
this.catchState = 0;
Common.LogImpl("431981619", BA.ObjectToString(Common.LastException(syncservice.processBA)), 0);
continue;

case 13:
//C
this.state = 16;
this.catchState = 0;
continue;

case 15:
//C
this.state = 16;
Common.LogImpl("431981622", _get._errormessage, 0);
Common.LogImpl("431981623", _get._getstring(), 0);
Common.LogImpl("431981624", syncservice.mostCurrent._httputils2service._lasterrormessage, 0);
continue;

case 16:
//C
this.state = -1;
Common.CallSubDelayed2(syncservice.processBA, _callback, "Importa_TabacchiCategorie_completed", _reqsucc);
continue;

case 17:
//C
this.state = 1;
_get = (httpjob) result[0];
_reqsucc = false;
_listt = new List();
_listt.Initialize();
continue;

case 18:
//C
this.state = 10;
if (step26 > 0 && _i <= limit26 || step26 < 0 && _i >= limit26) {
this.state = 9;
}
continue;

case 19:
//C
this.state = 18;
_i = 0 + _i + step26;
continue;

default:
continue;
            }
        }
    }
    catch (Exception e) {
        if (catchState == 0) {
            throw e;
        }
        state = catchState;
        syncservice.processBA.setLastException(e);
    }
        }
}
}
/**
 * State for the listino import; the constructor only stores the parent, the callback and the
 * _importatutto flag.
 */
public static class ResumableSub_Importa_Listino extends BA.ResumableSub {
public ResumableSub_Importa_Listino(syncservice parent,Object _mcallback,boolean _importatutto) {
this.parent = parent;
this._mcallback = _mcallback;
this._importatutto = _importatutto;
}
int limit102;
int limit117;
int limit131;
int limit145;
int limit160;
int limit172;
int limit191;
int limit31;
int limit52;
int limit70;
int limit88;
int step102;
int step117;
int step131;
int step145;
int step160;
int step172;
int step191;
int step31;
int step52;
int step70;
int step88;
List _listok = null;
httpjob _get = null;
licenceform _getlm = null;
String _sjson = "";
JSONParser _json_p = null;
Map _mapnew = null;
String _nonqry = "";
List _dlstdati = null;
int _i = 0;
Map _mapele = null;
List _dlstdesc = null;
SQL.CursorWrapper _checkcursor = null;
List _dlstimmg = null;
List _dlstingr = null;
List _dlstprzz = null;
List _dlststmp = null;
List _dlstdep = null;
List _dlstprcode = null;
List _dlstprdesc = null;
String _extsrg = "";
syncservice parent;
Object _mcallback;
boolean _importatutto;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_listok = new anywheresoftware.b4a.objects.collections.List();
_listok.Initialize();
_get = new com.ZenvoNor.Mate.httpjob();
_get._initialize(processBA,"",syncservice.getObject());
if (true) break;

case 1:
this.state = 6;
if (_importatutto) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_get._download(_webpath+"/Listino/"+mostCurrent._main._company_id);
 if (true) break;

case 5:
this.state = 6;
_get._download(_webpath+"/Listino/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
 if (true) break;

case 6:
this.state = 7;
_get._getrequest().setTimeout(100000);
_get._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_getlm = new com.ZenvoNor.Mate.licenceform();
_getlm._initialize(processBA,syncservice.getObject(),(anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.Null))),anywheresoftware.b4a.BA.ObjectToString(_getlm));
_get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ",""));
_get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _get);
this.state = 121;
return;

case 7:
this.state = 112;
if (_get._success) { 
this.state = 9;
}else {
this.state = 111;
}if (true) break;

case 9:
this.state = 10;
_sjson = _get._getstring();
_json_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_mapnew = new anywheresoftware.b4a.objects.collections.Map();
_nonqry = "";
if (true) break;

case 10:
this.state = 109;
this.catchState = 108;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 108;
_json_p.Initialize(_sjson);
_mapnew = _json_p.NextObject();
_dlstdati = new anywheresoftware.b4a.objects.collections.List();
_dlstdati = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Listino"))));
if (true) break;

case 13:
this.state = 16;
if (_importatutto) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino ");
 if (true) break;

case 16:
this.state = 19;
step31 = 1;
limit31 = (int) (_dlstdati.getSize()-1);
_i = (int) (0) ;
this.state = 122;
if (true) break;

case 18:
this.state = 123;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstdati.Get(_i)));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino WHERE ID_Prodotto = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
_nonqry = "INSERT INTO Listino (ID_Prodotto,Prodotto,IDAzienda,ID_Categoria,Alias,Categoria,OrdinaCategoria,Prezzo,DifferenzaAsporto,BarCode,ID_Stampante,Ritiro_a_Parte,Blocco,OpzStampaSingola,PercorsoImg,IDIva,VenditaLibera,Colore,Obsoleto,Preferiti,Note,AccettaVariazioni,AccettaPersonalizzazioni,IDSottoCategoria,Asporto,PresenteSuWeb,UsaComeCoperto,IDMultiGusto,EscludiDaStampe,EscludiDaContoPrz0,IDUnMisura,EanTipo2,Flag_Menu,DifferenzaDomicilio,EsclusiSuDesktop,PrezzoMax,Menu_AYCE,IDIntFiscale, PresenteSuKIOSK, IDCentroDiCosto, RichiedePersonalizzazione, PesoNetto, PesoLordo ) VALUES ( ";
_nonqry = _nonqry+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto")))+","+_field_getstring(_mapele.Get((Object)("Prodotto")))+","+BA.ObjectToString(_mapele.Get((Object)("IDAzienda")))+","+BA.ObjectToString(_mapele.Get((Object)("ID_Categoria")))+","+_field_getstring(_mapele.Get((Object)("Alias")))+","+_field_getstring(_mapele.Get((Object)("Categoria")))+","+_field_getstring(_mapele.Get((Object)("OrdinaCategoria")))+","+BA.ObjectToString(_mapele.Get((Object)("Prezzo")))+","+BA.ObjectToString(_mapele.Get((Object)("DifferenzaAsporto")))+","+_field_getstring(_mapele.Get((Object)("BarCode")))+","+BA.ObjectToString(_mapele.Get((Object)("ID_Stampante")))+","+_field_getstring(_mapele.Get((Object)("Ritiro_a_Parte")))+","+_field_getstring(_mapele.Get((Object)("Blocco")))+","+_field_getstring(_mapele.Get((Object)("OpzStampaSingola")))+","+_field_getstring(_mapele.Get((Object)("PercorsoImg")))+","+BA.ObjectToString(_mapele.Get((Object)("IDIva")))+","+_field_getboolean(_mapele.Get((Object)("VenditaLibera")))+","+_field_getstring(_mapele.Get((Object)("Colore")))+","+_field_getboolean(_mapele.Get((Object)("Obsoleto")))+","+_field_getboolean(_mapele.Get((Object)("Preferiti")))+","+_field_getstring(_mapele.Get((Object)("Note")))+","+_field_getboolean(_mapele.Get((Object)("AccettaVariazioni")))+","+_field_getboolean(_mapele.Get((Object)("AccettaPersonalizzazioni")))+","+BA.ObjectToString(_mapele.Get((Object)("IDSottoCategoria")))+","+_field_getboolean(_mapele.Get((Object)("Asporto")))+","+_field_getboolean(_mapele.Get((Object)("PresenteSuWeb")))+","+_field_getboolean(_mapele.Get((Object)("UsaComeCoperto")))+","+BA.ObjectToString(_mapele.Get((Object)("IDMultiGusto")))+","+_field_getboolean(_mapele.Get((Object)("EscludiDaStampe")))+","+_field_getboolean(_mapele.Get((Object)("EscludiDaContoPrz0")))+","+BA.ObjectToString(_mapele.Get((Object)("IDUnMisura")))+","+_field_getstring(_mapele.Get((Object)("EanTipo2")))+","+_field_getboolean(_mapele.Get((Object)("Flag_Menu")))+","+BA.ObjectToString(_mapele.Get((Object)("DifferenzaDomicilio")))+","+_field_getboolean(_mapele.Get((Object)("EsclusiSuDesktop")))+","+BA.ObjectToString(_mapele.Get((Object)("PrezzoMax")))+","+_field_getboolean(_mapele.Get((Object)("Menu_AYCE")))+","+BA.ObjectToString(_mapele.Get((Object)("IDIntFiscale")))+", "+_field_getboolean(_mapele.Get((Object)("PresenteSuKIOSK")))+", "+BA.ObjectToString(_mapele.Get((Object)("IDCentroDiCosto")))+", "+_field_getboolean(_mapele.Get((Object)("RichiedePersonalizzazione")))+", "+BA.ObjectToString(_mapele.Get((Object)("PesoNetto")))+", "+BA.ObjectToString(_mapele.Get((Object)("PesoLordo")))+" ) ";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Descrizioni WHERE IDTab = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Immagini WHERE IDTab = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Ingredienti WHERE ID_Prodotto = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM ListiniPrezzi_Coda WHERE IDProdotto = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Stampanti WHERE IDTab = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Depositi WHERE IDTab = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
anywheresoftware.b4a.keywords.Common.LogImpl("430408857","Importo Listino prodotto "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto")))+" ["+BA.NumberToString(_i)+"]",anywheresoftware.b4a.keywords.Common.Colors.Blue);
_listok.Add(_mapele.Get((Object)("ID_Prodotto")));
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 124;
return;

case 19:
this.state = 20;
_dlstdesc = new anywheresoftware.b4a.objects.collections.List();
_dlstdesc = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Listino_Descrizioni"))));
if (true) break;

case 20:
this.state = 23;
if (_importatutto) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Descrizioni ");
 if (true) break;

case 23:
this.state = 30;
step52 = 1;
limit52 = (int) (_dlstdesc.getSize()-1);
_i = (int) (0) ;
this.state = 125;
if (true) break;

case 25:
this.state = 26;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstdesc.Get(_i)));
_checkcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_checkcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Descrizioni WHERE ID = "+BA.ObjectToString(_mapele.Get((Object)("ID"))))));
if (true) break;

case 26:
this.state = 29;
if (_checkcursor.getRowCount()>0) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
_mapele.Put((Object)("ID"),(Object)(mostCurrent._utils._ottieninuovoid(processBA,"Listino_Descrizioni","ID")));
 if (true) break;

case 29:
this.state = 126;
_checkcursor.Close();
_nonqry = "INSERT INTO Listino_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+","+BA.ObjectToString(_mapele.Get((Object)("IDLingua")))+","+_field_getstring(_mapele.Get((Object)("Descrizione")))+","+_field_getstring(_mapele.Get((Object)("Note")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.LogImpl("430408905","Importo Listino_Descrizioni prodotto "+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+" ["+BA.NumberToString(_i)+"]",anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 127;
return;

case 30:
this.state = 31;
_dlstimmg = new anywheresoftware.b4a.objects.collections.List();
_dlstimmg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Listino_Immagini"))));
if (true) break;

case 31:
this.state = 34;
if (_importatutto) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Immagini ");
 if (true) break;

case 34:
this.state = 41;
step70 = 1;
limit70 = (int) (_dlstimmg.getSize()-1);
_i = (int) (0) ;
this.state = 128;
if (true) break;

case 36:
this.state = 37;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstimmg.Get(_i)));
_checkcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_checkcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Immagini WHERE ID = "+BA.ObjectToString(_mapele.Get((Object)("ID"))))));
if (true) break;

case 37:
this.state = 40;
if (_checkcursor.getRowCount()>0) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
_mapele.Put((Object)("ID"),(Object)(mostCurrent._utils._ottieninuovoid(processBA,"Listino_Immagini","ID")));
 if (true) break;

case 40:
this.state = 129;
_checkcursor.Close();
_nonqry = "INSERT INTO Listino_Immagini (ID, IDTab, Riga, Descrizione, Percorso) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+","+BA.ObjectToString(_mapele.Get((Object)("Riga")))+","+_field_getstring(_mapele.Get((Object)("Descrizione")))+","+_field_getstring(_mapele.Get((Object)("Percorso")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.LogImpl("430408949","Importo Listino_Immagini prodotto "+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+" ["+BA.NumberToString(_i)+"]",anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 130;
return;

case 41:
this.state = 42;
_dlstingr = new anywheresoftware.b4a.objects.collections.List();
_dlstingr = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Listino_Ingredienti"))));
if (true) break;

case 42:
this.state = 45;
if (_importatutto) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Ingredienti ");
 if (true) break;

case 45:
this.state = 48;
step88 = 1;
limit88 = (int) (_dlstingr.getSize()-1);
_i = (int) (0) ;
this.state = 131;
if (true) break;

case 47:
this.state = 132;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstingr.Get(_i)));
_nonqry = "INSERT INTO Listino_Ingredienti (ID_Prodotto, Riga, ID_Ingrediente, Consumo, Costo, TipoRiga) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto")))+","+BA.ObjectToString(_mapele.Get((Object)("Riga")))+","+BA.ObjectToString(_mapele.Get((Object)("ID_Ingrediente")))+","+BA.ObjectToString(_mapele.Get((Object)("Consumo")))+","+BA.ObjectToString(_mapele.Get((Object)("Costo")))+","+_field_getstring(_mapele.Get((Object)("TipoRiga")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.LogImpl("430408992","Importo Listino_Ingredienti prodotto "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto")))+" ["+BA.NumberToString(_i)+"]",anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 133;
return;

case 48:
this.state = 49;
_dlstprzz = new anywheresoftware.b4a.objects.collections.List();
_dlstprzz = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("ListiniPrezzi_Coda"))));
if (true) break;

case 49:
this.state = 59;
if (_dlstprzz.IsInitialized()) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 55;
if (_importatutto) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM ListiniPrezzi_Coda ");
 if (true) break;

case 55:
this.state = 58;
step102 = 1;
limit102 = (int) (_dlstprzz.getSize()-1);
_i = (int) (0) ;
this.state = 134;
if (true) break;

case 57:
this.state = 135;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstprzz.Get(_i)));
_nonqry = "INSERT INTO ListiniPrezzi_Coda (ID, IDTab, IDProdotto, Prezzo, NonGestito) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+","+BA.ObjectToString(_mapele.Get((Object)("IDProdotto")))+","+BA.ObjectToString(_mapele.Get((Object)("Prezzo")))+","+_field_getboolean(_mapele.Get((Object)("NonGestito")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.LogImpl("430409029","Importo ListiniPrezzi_Coda prodotto "+BA.ObjectToString(_mapele.Get((Object)("IDProdotto")))+" ["+BA.NumberToString(_i)+"]",anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 136;
return;

case 58:
this.state = 59;
 if (true) break;

case 59:
this.state = 60;
_dlststmp = new anywheresoftware.b4a.objects.collections.List();
_dlststmp = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Listino_Stampanti"))));
if (true) break;

case 60:
this.state = 70;
if (_dlststmp.IsInitialized()) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 63;
if (true) break;

case 63:
this.state = 66;
if (_importatutto) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 66;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Stampanti ");
 if (true) break;

case 66:
this.state = 69;
step117 = 1;
limit117 = (int) (_dlststmp.getSize()-1);
_i = (int) (0) ;
this.state = 137;
if (true) break;

case 68:
this.state = 138;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlststmp.Get(_i)));
_nonqry = "INSERT INTO Listino_Stampanti (ID, IDTab, IDStampante, Layout) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+","+BA.ObjectToString(_mapele.Get((Object)("IDStampante")))+","+_field_getstring(_mapele.Get((Object)("Layout")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 139;
return;

case 69:
this.state = 70;
 if (true) break;

case 70:
this.state = 71;
_dlstdep = new anywheresoftware.b4a.objects.collections.List();
_dlstdep = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Listino_Depositi"))));
if (true) break;

case 71:
this.state = 81;
if (_dlstdep.IsInitialized()) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 74;
if (true) break;

case 74:
this.state = 77;
if (_importatutto) { 
this.state = 76;
}if (true) break;

case 76:
this.state = 77;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Depositi ");
 if (true) break;

case 77:
this.state = 80;
step131 = 1;
limit131 = (int) (_dlstdep.getSize()-1);
_i = (int) (0) ;
this.state = 140;
if (true) break;

case 79:
this.state = 141;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstdep.Get(_i)));
_nonqry = "INSERT INTO Listino_Depositi (ID, IDTab, IDDeposito, DevDeposito, TipoDisponibilita, Disponibilita, Esistenza,Impegnato, ScortaMinima, IdUMAcquisto, FatConversione, ValorizzaMag, Ubicazione, AttivaDispSO )VALUES  ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+", "+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+","+BA.ObjectToString(_mapele.Get((Object)("IDDeposito")))+","+_field_getstring(_mapele.Get((Object)("DevDeposito")))+","+_field_getstring(_mapele.Get((Object)("TipoDisponibilita")))+","+BA.ObjectToString(_mapele.Get((Object)("Disponibilita")))+","+BA.ObjectToString(_mapele.Get((Object)("Esistenza")))+","+BA.ObjectToString(_mapele.Get((Object)("Impegnato")))+","+BA.ObjectToString(_mapele.Get((Object)("ScortaMinima")))+","+BA.ObjectToString(_mapele.Get((Object)("IdUMAcquisto")))+","+BA.ObjectToString(_mapele.Get((Object)("FatConversione")))+","+_field_getboolean(_mapele.Get((Object)("ValorizzaMag")))+","+_field_getstring(_mapele.Get((Object)("Ubicazione")))+","+_field_getboolean(_mapele.Get((Object)("AttivaDispSO")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 142;
return;

case 80:
this.state = 81;
 if (true) break;

case 81:
this.state = 82;
_dlstdati = new anywheresoftware.b4a.objects.collections.List();
_dlstdati = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Archivio_Prodotti"))));
if (true) break;

case 82:
this.state = 106;
if (_dlstdati.IsInitialized()) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
if (true) break;

case 85:
this.state = 88;
if (_importatutto) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 88;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti ");
 if (true) break;

case 88:
this.state = 91;
step145 = 1;
limit145 = (int) (_dlstdati.getSize()-1);
_i = (int) (0) ;
this.state = 143;
if (true) break;

case 90:
this.state = 144;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstdati.Get(_i)));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti WHERE IDAzienda = "+BA.ObjectToString(_mapele.Get((Object)("IDAzienda")))+" AND TipoProd = "+_field_getstring(_mapele.Get((Object)("TipoProd")))+" AND IDTab = "+BA.ObjectToString(_mapele.Get((Object)("IDTab"))));
_nonqry = "INSERT INTO Archivio_Prodotti (ID,IDAzienda,TipoProd,IDTab,Codice,CodiceComposto,Alias,Obsoleto ) VALUES ( "+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDAzienda")))+","+_field_getstring(_mapele.Get((Object)("TipoProd")))+","+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+","+_field_getstring(_mapele.Get((Object)("Codice")))+","+_field_getstring(_mapele.Get((Object)("CodiceComposto")))+","+_field_getstring(_mapele.Get((Object)("Alias")))+","+_field_getboolean(_mapele.Get((Object)("Obsoleto")))+" ) ";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti_Barcode WHERE IDUniversale = "+BA.ObjectToString(_mapele.Get((Object)("ID"))));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti_Descrizioni WHERE IDUniversale = "+BA.ObjectToString(_mapele.Get((Object)("ID"))));
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 145;
return;

case 91:
this.state = 92;
_dlstprcode = new anywheresoftware.b4a.objects.collections.List();
_dlstprcode = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Archivio_Prodotti_Barcode"))));
if (true) break;

case 92:
this.state = 95;
if (_importatutto) { 
this.state = 94;
}if (true) break;

case 94:
this.state = 95;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti_Barcode ");
 if (true) break;

case 95:
this.state = 98;
step160 = 1;
limit160 = (int) (_dlstprcode.getSize()-1);
_i = (int) (0) ;
this.state = 146;
if (true) break;

case 97:
this.state = 147;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstprcode.Get(_i)));
_nonqry = "INSERT INTO Archivio_Prodotti_Barcode (ID, IDUniversale, IDDettaglio, Barcode, TipoCodice, QtaProdotto) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDUniversale")))+","+BA.ObjectToString(_mapele.Get((Object)("IDDettaglio")))+","+_field_getstring(_mapele.Get((Object)("Barcode")))+","+_field_getstring(_mapele.Get((Object)("TipoCodice")))+","+BA.ObjectToString(_mapele.Get((Object)("QtaProdotto")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 148;
return;

case 98:
this.state = 99;
_dlstprdesc = new anywheresoftware.b4a.objects.collections.List();
_dlstprdesc = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Archivio_Prodotti_Descrizioni"))));
if (true) break;

case 99:
this.state = 102;
if (_importatutto) { 
this.state = 101;
}if (true) break;

case 101:
this.state = 102;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti_Descrizioni ");
 if (true) break;

case 102:
this.state = 105;
step172 = 1;
limit172 = (int) (_dlstprdesc.getSize()-1);
_i = (int) (0) ;
this.state = 149;
if (true) break;

case 104:
this.state = 150;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstprdesc.Get(_i)));
_nonqry = "INSERT INTO Archivio_Prodotti_Descrizioni (ID, IDUniversale, IDLingua, Descrizione, Note) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDUniversale")))+","+BA.ObjectToString(_mapele.Get((Object)("IDLingua")))+","+_field_getstring(_mapele.Get((Object)("Descrizione")))+","+_field_getstring(_mapele.Get((Object)("Note")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 151;
return;

case 105:
this.state = 106;
 if (true) break;

case 106:
this.state = 109;
if (true) break;

case 108:
this.state = 109;
this.catchState = 0;
_extsrg = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
anywheresoftware.b4a.keywords.Common.File.WriteString(_extsrg,"Errore_SincListino_download.txt",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
_get._release();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_mcallback,"Importa_Listino_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
if (true) return;
 if (true) break;

case 109:
this.state = 112;
this.catchState = 0;
if (true) break;

case 111:
this.state = 112;
_get._release();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_mcallback,"Importa_Listino_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
if (true) return;
 if (true) break;

case 112:
this.state = 113;
_get._release();
if (true) break;

case 113:
this.state = 120;
if (anywheresoftware.b4a.keywords.Common.Not(_importatutto)) { 
this.state = 115;
}if (true) break;

case 115:
this.state = 116;
if (true) break;

case 116:
this.state = 119;
step191 = 1;
limit191 = (int) (_listok.getSize()-1);
_i = (int) (0) ;
this.state = 152;
if (true) break;

case 118:
this.state = 153;
_confermaelementolistino(anywheresoftware.b4a.BA.ObjectToLongNumber(_listok.Get(_i)));
 if (true) break;

case 119:
this.state = 120;
 if (true) break;

case 120:
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_mcallback,"Importa_Listino_completed",(Object)(anywheresoftware.b4a.keywords.Common.True));
if (true) break;

case 121:
this.state = 7;
_get = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 122:
this.state = 19;
if (this.step31 > 0 && _i <= limit31 || this.step31 < 0 && _i >= limit31) this.state = 18;
if (true) break;

case 123:
this.state = 122;
_i = ((int)(0 + _i + step31)) ;
if (true) break;

case 124:
this.state = 123;
if (true) break;

case 125:
this.state = 30;
if (this.step52 > 0 && _i <= limit52 || this.step52 < 0 && _i >= limit52) this.state = 25;
if (true) break;

case 126:
this.state = 125;
_i = ((int)(0 + _i + step52)) ;
if (true) break;

case 127:
this.state = 126;
if (true) break;

case 128:
this.state = 41;
if (this.step70 > 0 && _i <= limit70 || this.step70 < 0 && _i >= limit70) this.state = 36;
if (true) break;

case 129:
this.state = 128;
_i = ((int)(0 + _i + step70)) ;
if (true) break;

case 130:
this.state = 129;
if (true) break;

case 131:
this.state = 48;
if (this.step88 > 0 && _i <= limit88 || this.step88 < 0 && _i >= limit88) this.state = 47;
if (true) break;

case 132:
this.state = 131;
_i = ((int)(0 + _i + step88)) ;
if (true) break;

case 133:
this.state = 132;
if (true) break;

case 134:
this.state = 58;
if (this.step102 > 0 && _i <= limit102 || this.step102 < 0 && _i >= limit102) this.state = 57;
if (true) break;

case 135:
this.state = 134;
_i = ((int)(0 + _i + step102)) ;
if (true) break;

case 136:
this.state = 135;
if (true) break;

case 137:
this.state = 69;
if (this.step117 > 0 && _i <= limit117 || this.step117 < 0 && _i >= limit117) this.state = 68;
if (true) break;

case 138:
this.state = 137;
_i = ((int)(0 + _i + step117)) ;
if (true) break;

case 139:
this.state = 138;
if (true) break;

case 140:
this.state = 80;
if (this.step131 > 0 && _i <= limit131 || this.step131 < 0 && _i >= limit131) this.state = 79;
if (true) break;

case 141:
this.state = 140;
_i = ((int)(0 + _i + step131)) ;
if (true) break;

case 142:
this.state = 141;
if (true) break;

case 143:
this.state = 91;
if (this.step145 > 0 && _i <= limit145 || this.step145 < 0 && _i >= limit145) this.state = 90;
if (true) break;

case 144:
this.state = 143;
_i = ((int)(0 + _i + step145)) ;
if (true) break;

case 145:
this.state = 144;
if (true) break;

case 146:
this.state = 98;
if (this.step160 > 0 && _i <= limit160 || this.step160 < 0 && _i >= limit160) this.state = 97;
if (true) break;

case 147:
this.state = 146;
_i = ((int)(0 + _i + step160)) ;
if (true) break;

case 148:
this.state = 147;
if (true) break;

case 149:
this.state = 105;
if (this.step172 > 0 && _i <= limit172 || this.step172 < 0 && _i >= limit172) this.state = 104;
if (true) break;

case 150:
this.state = 149;
_i = ((int)(0 + _i + step172)) ;
if (true) break;

case 151:
this.state = 150;
if (true) break;

case 152:
this.state = 119;
if (this.step191 > 0 && _i <= limit191 || this.step191 < 0 && _i >= limit191) this.state = 118;
if (true) break;

case 153:
this.state = 152;
_i = ((int)(0 + _i + step191)) ;
if (true) break;
}
}
// errors inside the protected block jump to the state stored in catchState
catch (Exception e) {
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
processBA.setLastException(e);
}
}
}
}
/**
 * Android service that hosts the cloud-sync routines. The static processBA is the context passed
 * to every helper, HTTP job and SQL call made below.
 */
     /**
      * Downloads from the cloud the records deleted there and removes them from the local
      * database: products, accounts, users, fidelity cards and generic tables. It runs as a state
      * machine. Each WaitFor suspends it, and resume continues from the saved state when the HTTP
      * job completes.
      */
public static class ResumableSub_EliminaCalcellatiDaCloud extends BA.ResumableSub {
         public ResumableSub_EliminaCalcellatiDaCloud(com.ZenvoNor.Mate.syncservice parent) {
             this.parent = parent;
         }
         com.ZenvoNor.Mate.syncservice parent;
         /**
          * The limitN/stepN pairs are the bounds of the seven for-loops. They are fields so they
          * survive the returns at each WaitFor.
          */
         int limit133;
         int limit136;
         int limit144;
         int limit29;
         int limit42;
         int limit66;
         int limit86;
         int limit92;
         int step133;
         int step136;
         int step144;
         int step29;
         int step42;
         int step66;
         int step86;
         int step92;
         httpjob _get = null;
         licenceform _lm = null;
         boolean _getsuccess = false;
         String _json = "";
         JSONParser _jparser = null;
         Map _jmap = null;
         Map _maptabelle = null;
         List _lstidlistino = null;
         List _lstidanagrafiche = null;
         List _lstidutenti = null;
         List _lstidfidelity = null;
         /**
          * _i is shared by the four top-level loops and the per-element table loop. Each loop
          * resets it to 0 before use.
          */
         int _i = 0;
         long _idprodotto = 0L;
         Map _mapidanagr = null;
         long _idanagr = 0L;
         String _deviceanagr = "";
         SQL.CursorWrapper _acur = null;
         String _descanentcont = "";
         long _idutente = 0L;
         SQL.CursorWrapper _ucur = null;
         String _descuser = "";
         long _idfidelity = 0L;
         int _t = 0;
         List _lstidtabella = null;
         String _nometabella = "";
         boolean _reqtabcorrsucc = false;
         List _listtabcorr = null;
         httpjob _jcorr = null;
         String _tabres = "";
         JSONParser _parserres = null;
         Map _mapres = null;
         String _nonqry = "";
         Map[] _arrmaptabellecoll = null;
         boolean _haimmagini = false;
         String _desctabbase = "";
         SQL.CursorWrapper _tcur = null;
         long _idelementotab = 0L;
         int _c = 0;
         Map _mtabcoll = null;
         String _nometabellacoll = "";
         String _nomechiavetabcoll = "";
         Map _maptabcorr = null;
         String _corrnomet = "";
         String _corrchiave = "";
         String _tipoop = "";
         String _clausula = "";
        /**
         * Makes a server-supplied table or column name usable as an SQL identifier, because
         * identifiers cannot be bound as parameters. It wraps the name in double quotes and
         * doubles any inner quote, so my"tab becomes "my""tab".
         */
        private static String quoteIdentifier(String name) {
            return "\"" + name.replace("\"", "\"\"") + "\"";
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    // Runs states until one returns, either at the end (-1) or while waiting for an HTTP job.
    while (true) {
      try {
        switch (state) {
            case -1:
                return;

            case 0:
                //C
                this.state = 1;
                ;
                if (true) break;

            case 1:
                //if
                this.state = 3;
                // When _servizio1 is off, nothing is downloaded, but state 105 still raises the
                // completion event.
                if (main_2._servizio1) {
                    this.state = 3;
                    ;
                }else {
                    this.state = 105;
                }
                if (true) break;

            case 3:
                //C
                this.state = 4;
                _get = new httpjob();
                // The job's completion is delivered to this service as "jobdone", which the
                // WaitFor below listens for.
                _get._initialize(processBA,"",syncservice.getObject());
                _get._download(_webpath /*String*/ +"/Tabelle/DaEliminare/"+main_2._company_id+"?IDDisp="+BA.NumberToString(main_2._disp_seriale_id));
                // The timeout is given in milliseconds: 30*1000 = 30000, i.e. 30 s.
                _get._getrequest().setTimeout((int) (30*1000));
                _get._getrequest().SetHeader("User",BA.NumberToString(main_2._accesso_id));
                _get._getrequest().SetHeader("PIN",main_2._accesso_pin);
                _get._getrequest().SetHeader("SerialID",BA.NumberToString(main_2._disp_seriale_id));
                _get._getrequest().SetHeader("Company",main_2._company_id);
                _lm = new licenceform();
                _lm._initialize(processBA, syncservice.getObject(), (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), "LicenseForm");
                _get._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
                // Spaces are stripped from the stored licence code before it is sent.
                _get._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
                Common.WaitFor("jobdone", processBA, this, _get);
                this.state = 106;
                return;
            case 106:
                //C
                this.state = 4;
                // result[0] is the finished job handed back by the jobdone event.
                _get = (httpjob) result[0];
                ;
                _getsuccess = _get._success;
                ;
                if (true) break;

            case 4:
                //if
                this.state = 104;
                if (_getsuccess) {
                    this.state = 6;
                }else {
                    // On a failed request nothing is deleted locally. The job is released and the
                    // completion event is still raised.
                    this.state = 103;
                }
                if (true) break;

            case 6:
                //C
                this.state = 7;
                _json = _get._getstring();
                _jparser = new JSONParser();
                _jmap = new Map();
                _jparser.Initialize(_json);
                // Expected response shape: Prodotti, Utenti and Fidelity are lists of numeric IDs.
                // Anagrafiche is a list of maps with ID and Device. Tabelle maps each table name
                // to a list of IDs.
                _jmap = _jparser.NextObject();
                _maptabelle = new Map();
                _lstidlistino = new List();
                _lstidanagrafiche = new List();
                _lstidutenti = new List();
                _lstidfidelity = new List();
                _lstidlistino = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_jmap.Get((Object)("Prodotti"))));
                _lstidanagrafiche = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_jmap.Get((Object)("Anagrafiche"))));
                _lstidutenti = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_jmap.Get((Object)("Utenti"))));
                _lstidfidelity = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_jmap.Get((Object)("Fidelity"))));
                _maptabelle = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_jmap.Get((Object)("Tabelle"))));
                if (true) break;

            case 7:
                //for
                this.state = 10;
                step29 = 1;
                // For an empty list the limit is -1, so the loop check fails at once and the body
                // never runs. The step is always 1, so only the ascending branch of the check
                // applies.
                limit29 = (int) (_lstidlistino.getSize()-1);
                _i = (int) (0) ;
                this.state = 107;
                if (true) break;

            case 9:
                //C
                this.state = 108;
                _idprodotto = BA.ObjectToLongNumber(_lstidlistino.Get(_i));
                // The log entry is written before the deletes, while the product rows still exist.
                // The log takes an int ID, so an ID above 2147483647 wraps in the log entry, while
                // the deletes use the full long value.
                utils._scrivi_log(processBA,"LISTINO","ID_PRODOTTO",(int) (_idprodotto),"D","ELIMINATO ARTICOLO DA B.O. CLOUD "+utils._getdescelemento(processBA,_idprodotto,"Listino", (long) (0))+" "+BA.NumberToString(_idprodotto),BA.NumberToString(0),1, (double) (0));
                // Dependent product tables are cleared first, then Listino itself, then its
                // Sinc_Listino tracking row.
                main_2._ssql.ExecNonQuery("DELETE FROM Listino_Depositi WHERE IDTab = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM Listino_Stampanti WHERE IDTab = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM ListiniPrezzi_Coda WHERE IDProdotto = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM Listino_Ingredienti WHERE ID_Prodotto = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM Listino_Immagini WHERE IDTab = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM Listino_Descrizioni WHERE IDTab = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM Listino WHERE ID_Prodotto = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Listino WHERE IDProdotto = "+BA.NumberToString(_idprodotto));
                // Called only after every local delete for this product has run.
                _confermaelementolistino(_idprodotto);
                if (true) break;

            case 10:
                //for
                this.state = 39;
                step42 = 1;
                limit42 = (int) (_lstidanagrafiche.getSize()-1);
                _i = (int) (0) ;
                this.state = 109;
                if (true) break;

            case 12:
                //C
                this.state = 13;
                _mapidanagr = new Map();
                // Each account is identified by the pair ID + Device, not by ID alone.
                _mapidanagr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstidanagrafiche.Get(_i)));
                _idanagr = BA.ObjectToLongNumber(_mapidanagr.Get((Object)("ID")));
                _deviceanagr = BA.ObjectToString(_mapidanagr.Get((Object)("Device")));
                _acur = new SQL.CursorWrapper();
                _descanentcont = "";
                _acur.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT PuntoVendita, IntestatarioFiscale, RagioneSociale, Nome, Cognome FROM Anagrafica_EntitaContabili WHERE ID = "+BA.NumberToString(_idanagr)+" AND Device = ? and IDAzienda = "+main_2._company_id, new String[] {_deviceanagr})));
                if (true) break;

            case 13:
                //if
                this.state = 38;
                // When no local row matches, the description stays empty, but the account is still
                // logged and deleted.
                if (_acur.getRowCount()!=0) {
                    this.state = 15;
                }
                if (true) break;

            case 15:
                //C
                this.state = 16;
                _acur.setPosition((int) (0));
                if (true) break;

            case 16:
                //if
                this.state = 21;
                if (_acur.GetString("RagioneSociale")!= null) {
                    this.state = 18;
                }
                if (true) break;

            case 18:
                //C
                this.state = 21;
                // The description prefers RagioneSociale. Cognome + Nome are used only when that
                // is null or trimmed to empty.
                _descanentcont = _acur.GetString("RagioneSociale").trim();
                if (true) break;

            case 21:
                //C
                this.state = 22;
                ;
                if (true) break;

            case 22:
                //if
                this.state = 37;
                if (_descanentcont.equals("")) {
                    this.state = 24;
                }
                if (true) break;

            case 24:
                //C
                this.state = 25;
                ;
                if (true) break;

            case 25:
                //if
                this.state = 30;
                if (_acur.GetString("Cognome")!= null) {
                    this.state = 27;
                }
                if (true) break;

            case 27:
                //C
                this.state = 30;
                _descanentcont = _acur.GetString("Cognome").trim();
                if (true) break;

            case 30:
                //C
                this.state = 31;
                ;
                if (true) break;

            case 31:
                //if
                this.state = 36;
                if (_acur.GetString("Nome")!= null) {
                    this.state = 33;
                }
                if (true) break;

            case 33:
                //C
                this.state = 36;
                // Nome is appended after a space, and the result is trimmed in state 36. For
                // example, Cognome " AB " and Nome "CD" give "AB CD", and a null Cognome with Nome
                // "CD" gives "CD".
                _descanentcont = _descanentcont+" "+_acur.GetString("Nome").trim();
                if (true) break;

            case 36:
                //C
                this.state = 37;
                _descanentcont = _descanentcont.trim();
                if (true) break;

            case 37:
                //C
                this.state = 38;
                ;
                if (true) break;

            case 38:
                //C
                {
                this.state = 110;
                // Reached whether or not a row was found, so the cursor is always closed.
                _acur.Close();
                // The log field name carries the device ("ID_" + device), because the numeric ID
                // alone does not identify the account.
                utils._scrivi_log(processBA,"ELIMINA_ANAGR","ID_"+_deviceanagr,(int) (_idanagr),"D","ELIMINATA ANAGRAFICA DA B.O. CLOUD "+_descanentcont,BA.NumberToString(0),1, (double) (0));
                // the device id comes from the server, so it is bound as a parameter
                List deviceArgs = new List();
                deviceArgs.Initialize();
                deviceArgs.Add(_deviceanagr);
                main_2._ssql.ExecNonQuery2("DELETE FROM AnEntCont_Indirizzi WHERE IDEntita = " + BA.NumberToString(_idanagr) + " AND DeviceEntita = ?", deviceArgs);
                main_2._ssql.ExecNonQuery2("DELETE FROM AnEntCont_Contatti WHERE IDEntita = " + BA.NumberToString(_idanagr) + " AND DeviceEntita = ?", deviceArgs);
                main_2._ssql.ExecNonQuery2("DELETE FROM AnEntCont_DatiContabili WHERE IDEntita = " + BA.NumberToString(_idanagr) + " AND DeviceEntita = ?", deviceArgs);
                main_2._ssql.ExecNonQuery2("DELETE FROM Anagrafica_EntitaContabili WHERE ID = " + BA.NumberToString(_idanagr) + " AND Device = ?", deviceArgs);
                main_2._ssql.ExecNonQuery2("DELETE FROM Sinc_Anagrafiche WHERE IDEntita = " + BA.NumberToString(_idanagr) + " AND DeviceEntita = ?", deviceArgs);
                // Confirmation is sent with the same ID + Device pair used for the deletes.
                _confermaelementoanagrafiche(_idanagr,_deviceanagr);
                if (true) break;
                }

            case 39:
                //for
                this.state = 46;
                step66 = 1;
                limit66 = (int) (_lstidutenti.getSize()-1);
                _i = (int) (0) ;
                this.state = 111;
                if (true) break;

            case 41:
                //C
                this.state = 42;
                _idutente = BA.ObjectToLongNumber(_lstidutenti.Get(_i));
                _ucur = new SQL.CursorWrapper();
                _descuser = "";
                _ucur.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Codice FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_idutente))));
                if (true) break;

            case 42:
                //if
                this.state = 45;
                if (_ucur.getRowCount()!=0) {
                    this.state = 44;
                }
                if (true) break;

            case 44:
                //C
                this.state = 45;
                _ucur.setPosition((int) (0));
                // _descuser stays empty when the user no longer exists locally.
                _descuser = _ucur.GetString("Codice");
                if (true) break;

            case 45:
                //C
                this.state = 112;
                _ucur.Close();
                utils._scrivi_log(processBA,"UTENTI","ID_UTENTE",(int) (_idutente),"D","ELIMINATO UTENTE DA B.O. CLOUD"+_descuser+" "+BA.NumberToString(_idutente),BA.NumberToString(0),1, (double) (0));
                main_2._ssql.ExecNonQuery("DELETE FROM Gestione_Abil_Utenti WHERE IDTab = "+BA.NumberToString(_idutente));
                main_2._ssql.ExecNonQuery("DELETE FROM Archivio_Utenti_Immagini WHERE IDTab = "+BA.NumberToString(_idutente));
                main_2._ssql.ExecNonQuery("DELETE FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_idutente));
                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Utenti WHERE IDUtente = " + BA.NumberToString(_idutente));
                // Sales, orders and logs that reference the user are kept, and their user ID is
                // reset to 0 rather than deleted.
                main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET IDUtente = 0 WHERE IDUtente = "+BA.NumberToString(_idutente));
                main_2._ssql.ExecNonQuery("UPDATE Ordine_Testa SET ID_Operatore = 0 WHERE ID_Operatore = "+BA.NumberToString(_idutente));
                main_2._ssql.ExecNonQuery("UPDATE Log_eventi SET Utente = 0 WHERE Utente = "+BA.NumberToString(_idutente));
                main_2._ssql.ExecNonQuery("UPDATE Log_Operatori SET IDUtente = 0 WHERE IDUtente = "+BA.NumberToString(_idutente));
                _confermaelementoutenti(_idutente);
                if (true) break;

            case 46:
                //for
                this.state = 49;
                step86 = 1;
                limit86 = (int) (_lstidfidelity.getSize()-1);
                _i = (int) (0) ;
                this.state = 113;
                if (true) break;

            case 48:
                //C
                this.state = 114;
                // Fidelity deletions write no log entry.
                _idfidelity = BA.ObjectToLongNumber(_lstidfidelity.Get(_i));
                main_2._ssql.ExecNonQuery("DELETE FROM Archivio_Fidelity WHERE ID = "+BA.NumberToString(_idfidelity));
                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Fidelity WHERE IDFidelity = "+BA.NumberToString(_idfidelity));
                _confermaelementofidelity(_idfidelity);
                if (true) break;

            case 49:
                //for
                this.state = 101;
                step92 = 1;
                limit92 = (int) (_maptabelle.getSize()-1);
                _t = (int) (0) ;
                this.state = 115;
                if (true) break;

            case 51:
                //C
                this.state = 52;
                _lstidtabella = new List();
                _nometabella = "";
                _nometabella = BA.ObjectToString(_maptabelle.GetKeyAt(_t));
                // The list holds the IDs to delete from the table named by this key.
                _lstidtabella = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_maptabelle.Get((Object)(_nometabella))));
                _reqtabcorrsucc = false;
                _listtabcorr = new List();
                _jcorr = new httpjob();
                _jcorr._initialize(processBA,"",syncservice.getObject());
                // One extra request per table fetches the tables that reference it. It is sent
                // with only the User and PIN headers and a 25 s timeout.
                _jcorr._download(_webpath /*String*/ +"/Tabelle/Correlate/"+main_2._company_id+"?IDDisp="+BA.NumberToString(main_2._disp_seriale_id)+"&Tabella="+_nometabella);
                _jcorr._getrequest().setTimeout((int) (25*1000));
                _jcorr._getrequest().SetHeader("User",BA.NumberToString(main_2._accesso_id));
                _jcorr._getrequest().SetHeader("PIN",main_2._accesso_pin);
                Common.WaitFor("jobdone", processBA, this, _jcorr);
                this.state = 117;
                return;
            case 117:
                //C
                this.state = 52;
                _jcorr = (httpjob) result[0];
                ;
                if (true) break;

            case 52:
                //if
                this.state = 57;
                if (_jcorr._success) {
                    this.state = 54;
                }else {
                    // If this request fails, the whole table is skipped. Its elements are neither
                    // deleted nor confirmed, and the loop moves to the next table.
                    this.state = 56;
                }
                if (true) break;

            case 54:
                //C
                this.state = 57;
                _tabres = _jcorr._getstring();
                _parserres = new JSONParser();
                _mapres = new Map();
                _parserres.Initialize(_tabres);
                _mapres = _parserres.NextObject();
                _listtabcorr = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mapres.Get((Object)("Tabelle_Correlazioni"))));
                _reqtabcorrsucc = true;
                if (true) break;

            case 56:
                //C
                this.state = 57;
                _reqtabcorrsucc = false;
                if (true) break;

            case 57:
                //C
                this.state = 58;
                // The job is released in both outcomes before the branch on _reqtabcorrsucc.
                _jcorr._release();
                ;
                if (true) break;

            case 58:
                //if
                this.state = 100;
                if (_reqtabcorrsucc) {
                    this.state = 60;
                }
                if (true) break;

            case 60:
                //C
                this.state = 61;
                _nonqry = "";
                _arrmaptabellecoll = new Map[0];
                for (int i = 0;i < _arrmaptabellecoll.length;i++) {
                    _arrmaptabellecoll[i] = new Map();
                }
                ;
                // Linked tables whose rows are keyed by the element's ID. Each map supplies
                // NomeTabellaAggiuntiva and NomeCampoChiave.
                _arrmaptabellecoll = _ottienitabellecollegate(_nometabella);
                _haimmagini = false;
                if (true) break;

            case 61:
                //if
                this.state = 64;
                // Checked once per table, not per element: the rows of <table>_Immagini are
                // removed only when that table exists.
                if (apiutils._tabellaesistente(processBA,_nometabella+"_Immagini")) {
                    this.state = 63;
                }
                if (true) break;

            case 63:
                //C
                this.state = 64;
                _haimmagini = true;
                if (true) break;

            case 64:
                //C
                this.state = 65;
                ;
                _desctabbase = "";
                _tcur = new SQL.CursorWrapper();
                // Human-readable table description, used only in the log text. It comes from the
                // first matching row and stays empty when none match.
                _tcur.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Tab_Menu_Elementi_Descrizioni.Descrizione AS Descrizione FROM Tab_TabelleBase INNER JOIN Tab_Menu_Elementi ON Tab_TabelleBase.ID = Tab_Menu_Elementi.FunzioneSpecifica INNER JOIN Tab_Menu_Elementi_Descrizioni ON Tab_Menu_Elementi_Descrizioni.IDElemento = Tab_Menu_Elementi.ID WHERE Tab_Menu_Elementi.FunzioneDLL = 1 AND Nome_Tabella LIKE ? ", new String[] {_nometabella})));
                if (true) break;

            case 65:
                //if
                this.state = 68;
                if (_tcur.getRowCount()!=0) {
                    this.state = 67;
                }
                if (true) break;

            case 67:
                //C
                this.state = 68;
                _tcur.setPosition((int) (0));
                _desctabbase = _tcur.GetString("Descrizione");
                if (true) break;

            case 68:
                //C
                this.state = 69;
                _tcur.Close();
                if (true) break;

            case 69:
                //for
                this.state = 99;
                step133 = 1;
                limit133 = (int) (_lstidtabella.getSize()-1);
                _i = (int) (0) ;
                this.state = 118;
                if (true) break;

            case 71:
                //C
                this.state = 72;
                _idelementotab = BA.ObjectToLongNumber(_lstidtabella.Get(_i));
                // Logged before any delete, so the element can still be described.
                utils._scrivi_log(processBA,_nometabella,"ID",(int) (_idelementotab),"D","ELIMINATO TB DA B.O. CLOUD "+_desctabbase+" "+utils._getdescelemento(processBA,_idelementotab,_nometabella, (long) (0))+" "+BA.NumberToString(_idelementotab),BA.NumberToString(0),1, (double) (0));
                if (true) break;

            case 72:
                //for
                this.state = 75;
                step136 = 1;
                limit136 = (int) (_arrmaptabellecoll.length-1);
                _c = (int) (0) ;
                this.state = 120;
                if (true) break;

            case 74:
                //C
                this.state = 121;
                _mtabcoll = new Map();
                _mtabcoll = _arrmaptabellecoll[_c];
                _nometabellacoll = BA.ObjectToString(_mtabcoll.Get((Object)("NomeTabellaAggiuntiva")));
                _nomechiavetabcoll = BA.ObjectToString(_mtabcoll.Get((Object)("NomeCampoChiave")));
                // Linked-table deletes run outside the try block. A failure here propagates out of
                // resume, and the remaining steps, including the completion call, do not run.
                _nonqry = "DELETE FROM "+quoteIdentifier(_nometabellacoll)+" WHERE "+quoteIdentifier(_nomechiavetabcoll)+" = " + BA.NumberToString(_idelementotab);
                Common.LogImpl("432112834","[del,C] "+_nonqry,Common.Colors.Magenta);
                main_2._ssql.ExecNonQuery(_nonqry);
                if (true) break;

            case 75:
                //for
                this.state = 95;
                step144 = 1;
                limit144 = (int) (_listtabcorr.getSize()-1);
                _c = (int) (0) ;
                this.state = 122;
                if (true) break;

            case 77:
                //C
                this.state = 78;
                _maptabcorr = new Map();
                _maptabcorr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listtabcorr.Get(_c)));
                _corrnomet = "";
                _corrchiave = "";
                _tipoop = "";
                _corrnomet = BA.ObjectToString(_maptabcorr.Get((Object)("NomeTabellaCorrelata")));
                _corrchiave = BA.ObjectToString(_maptabcorr.Get((Object)("NomeCampoCorrelato")));
                // AzioneDelete "U" resets the referencing column to 0, and "D" deletes the
                // referencing rows. Any other value leaves the correlated table untouched.
                _tipoop = BA.ObjectToString(_maptabcorr.Get((Object)("AzioneDelete")));
                _clausula = "";
                if (true) break;

            case 78:
                //if
                this.state = 83;
                // Tab_Categorie_Variazioni holds references to two parent tables, told apart by
                // Tipo. The extra clause limits the update or delete to the rows of the parent
                // being processed. For every other combination the clause is empty.
                if (_corrnomet.equals("Tab_Categorie_Variazioni") && _nometabella.equals("Tab_TipiVariazioni")) {
                    this.state = 80;
                }else if(_corrnomet.equals("Tab_Categorie_Variazioni") && _nometabella.equals("Tab_PersProdotti")) {
                    this.state = 82;
                }
                if (true) break;

            case 80:
                //C
                this.state = 83;
                _clausula = " AND Tipo = 'V' ";
                if (true) break;

            case 82:
                //C
                this.state = 83;
                _clausula = " AND Tipo = 'P' ";
                if (true) break;

            case 83:
                //try
                this.state = 94;
                // From here to state 91 an exception goes to state 93 instead of propagating.
                this.catchState = 93;
                this.state = 85;
                if (true) break;

            case 85:
                //C
                this.state = 86;
                this.catchState = 93;
                if (true) break;

            case 86:
                //if
                this.state = 91;
                if (_tipoop.equals("U")) {
                    this.state = 88;
                }else if(_tipoop.equals("D")) {
                    this.state = 90;
                }
                if (true) break;

            case 88:
                //C
                this.state = 91;
                _nonqry = "UPDATE "+quoteIdentifier(_corrnomet)+" SET "+quoteIdentifier(_corrchiave)+" = 0 WHERE "+quoteIdentifier(_corrchiave)+" = " + BA.NumberToString(_idelementotab) + _clausula;
                Common.LogImpl("432112858","[del,C] "+_nonqry,Common.Colors.Magenta);
                main_2._ssql.ExecNonQuery(_nonqry);
                if (true) break;

            case 90:
                //C
                this.state = 91;
                _nonqry = "DELETE FROM "+quoteIdentifier(_corrnomet)+" WHERE "+quoteIdentifier(_corrchiave)+" = " + BA.NumberToString(_idelementotab) + _clausula;
                Common.LogImpl("432112862","[del,C] "+_nonqry,Common.Colors.Magenta);
                main_2._ssql.ExecNonQuery(_nonqry);
                if (true) break;

            case 91:
                //C
                this.state = 94;
                if (true) break;

            case 93:
                //C
                this.state = 94;
                this.catchState = 0;
                // A failing correlated statement is only logged, and the loop continues with the
                // next correlation.
                Common.LogImpl("432112866","Tabella "+_corrnomet+" probabilmente non esistente ",Colors.LightGray);
                if (true) break;
            case 94:
                //C
                this.state = 123;
                // catchState goes back to 0 after each correlation, so later failures propagate
                // again.
                this.catchState = 0;
                ;
                if (true) break;

            case 95:
                //if
                this.state = 98;
                if (_haimmagini) {
                    this.state = 97;
                }
                if (true) break;

            case 97:
                //C
                this.state = 98;
                _nonqry = "DELETE FROM "+quoteIdentifier(_nometabella+"_Immagini")+" WHERE IDTab = " + BA.NumberToString(_idelementotab);
                Common.LogImpl("432112874","[del,C] "+_nonqry,Common.Colors.Magenta);
                main_2._ssql.ExecNonQuery(_nonqry);
                if (true) break;

            case 98:
                //C
                this.state = 119;
                // The main row is deleted last, after all linked, correlated and image rows.
                _nonqry = "DELETE FROM "+quoteIdentifier(_nometabella)+" WHERE ID = " + BA.NumberToString(_idelementotab);
                Common.LogImpl("432112880","[del,C] "+_nonqry,Common.Colors.Magenta);
                main_2._ssql.ExecNonQuery(_nonqry);
                // Confirmed only after every delete for this element has run.
                _confermaelementotabella(_idelementotab,_nometabella);
                if (true) break;

            case 99:
                //C
                this.state = 100;
                ;
                if (true) break;
            case 100:
                //C
                this.state = 116;
                ;
                if (true) break;

            case 101:
                //C
                this.state = 104;
                // The main job is released only after every table has been processed, because _get
                // was still referenced until then.
                _get._release();
                ;
                if (true) break;

            case 103:
                //C
                this.state = 104;
                _get._release();
                if (true) break;

            case 104:
                //C
                this.state = 105;
                ;
                if (true) break;

            case 105:
                //C
                this.state = -1;
                ;
                // Raised on every path that reaches this state: service disabled, request failed,
                // or all deletions done.
                Common.CallSubNew(processBA,syncservice.getObject(),"EliminaCalcellatiDaCloud_completed");
                if (true) break;

            case 107:
                //for check
                this.state = 10;
                if (step29 > 0 && _i <= limit29 || step29 < 0 && _i >= limit29) {
                    this.state = 9;
                }
                if (true) break;
            case 108:
                //for step
                this.state = 107;
                _i = _i + 0 + step29;
                if (true) break;

            case 109:
                //for check
                this.state = 39;
                if (step42 > 0 && _i <= limit42 || step42 < 0 && _i >= limit42) {
                    this.state = 12;
                }
                if (true) break;
            case 110:
                //for step
                this.state = 109;
                _i = _i + 0 + step42;
                if (true) break;

            case 111:
                //for check
                this.state = 46;
                if (step66 > 0 && _i <= limit66 || step66 < 0 && _i >= limit66) {
                    this.state = 41;
                }
                if (true) break;
            case 112:
                //for step
                this.state = 111;
                _i = _i + 0 + step66;
                if (true) break;

            case 113:
                //for check
                this.state = 49;
                if (step86 > 0 && _i <= limit86 || step86 < 0 && _i >= limit86) {
                    this.state = 48;
                }
                if (true) break;
            case 114:
                //for step
                this.state = 113;
                _i = _i + 0 + step86;
                if (true) break;

            case 115:
                //for check
                this.state = 101;
                if (step92 > 0 && _t <= limit92 || step92 < 0 && _t >= limit92) {
                    this.state = 51;
                }
                if (true) break;
            case 116:
                //for step
                this.state = 115;
                _t = _t + 0 + step92;
                if (true) break;

            case 118:
                //for check
                this.state = 99;
                if (step133 > 0 && _i <= limit133 || step133 < 0 && _i >= limit133) {
                    this.state = 71;
                }
                if (true) break;
            case 119:
                //for step
                this.state = 118;
                _i = _i + 0 + step133;
                if (true) break;

            case 120:
                //for check
                this.state = 75;
                if (step136 > 0 && _c <= limit136 || step136 < 0 && _c >= limit136) {
                    this.state = 74;
                }
                if (true) break;
            case 121:
                //for step
                this.state = 120;
                _c = _c + 0 + step136;
                if (true) break;

            case 122:
                //for check
                this.state = 95;
                if (step144 > 0 && _c <= limit144 || step144 < 0 && _c >= limit144) {
                    this.state = 77;
                }
                if (true) break;
            case 123:
                //for step
                this.state = 122;
                _c = _c + 0 + step144;
                if (true) break;

            default:
                break;
        }
      } catch (Exception e) {
          // A catchState of 0 means no try block is active, so the exception leaves resume.
          // Otherwise execution resumes at the handler state, and the exception is stored on
          // processBA.
          if (catchState == 0) {
              throw e;
          }
          this.state = catchState;
          processBA.setLastException(e);
      }
    }
}
}
// Resumable subs that send confirmation PUT requests to the cloud web service for
// warehouse movements, users, table items, price lists, loyalty cards, registry
// entries and order status changes.
	/**
	 * Confirms one warehouse movement to the cloud. It always ends by raising
	 * ConfermaMovMagazzino_completed on _callback, with true only when the PUT succeeded.
	 */
public static class ResumableSub_ConfermaMovMagazzino extends BA.ResumableSub {
		public ResumableSub_ConfermaMovMagazzino(syncservice parent,Object _callback,long _idmovimento) {
			this.parent = parent;
			this._callback = _callback;
			this._idmovimento = _idmovimento;
		}
		syncservice parent;
		Object _callback;
		long _idmovimento;
		boolean _esitopositivo = false;
		String _movmagconferm = "";
		httpjob _put = null;
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

// Each resume call loops through the states until it either parks on the wait (return in state 0)
// or reaches -1. State 0 sends the request, 5 takes the finished job, 1 branches on success, 3
// handles success and 4 cleans up.
while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_esitopositivo = false;
_movmagconferm = "";
// Char 34 is the double quote, so with company 5, device 12 and movement 340 the body is {
// "IDAzienda": 5, "IDDisp": 12, "IDMovimento": 340 }. The company id is concatenated as is, the
// other numbers through NumberToString.
_movmagconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"IDMovimento"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_idmovimento)+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
// _download only queues the job. The request is rebuilt as a PUT on the same URL before this sub
// yields, so the PUT is what gets sent and both URLs must stay identical.
_put._download(_webpath+"/MovMagazzino/");
_put._getrequest().InitializePut2(_webpath+"/MovMagazzino/",_movmagconferm.getBytes("UTF8"));
// 30 000 ms, i.e. 30 seconds, before the job fails with a timeout.
_put._getrequest().setTimeout((int) (30000));
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_put._getrequest().SetContentType("application/json");
// The sub returns here and is resumed in state 5 when JobDone fires for this job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
// A failed job (timeout, network or HTTP error) skips state 3, so _esitopositivo stays false.
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_esitopositivo = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("429687828","Confermo mov magazzino "+BA.NumberToString(_idmovimento),anywheresoftware.b4a.keywords.Common.Colors.Gray);
 if (true) break;

case 4:
this.state = -1;
// Reached on both the success and failure paths, so the job is released exactly once per call.
_put._release();
// Delayed, so the callback runs after this sub has finished, and only once per confirmation.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callback,"ConfermaMovMagazzino_completed",(Object)(_esitopositivo));
if (true) break;

            }
        }
    }
}
/**
 * Confirms one user record. It has no callback, so the outcome is visible only in the log.
 */
public static class ResumableSub_ConfermaElementoUtenti extends BA.ResumableSub {
	public ResumableSub_ConfermaElementoUtenti(syncservice parent,long _idutente) {
		this.parent = parent;
		this._idutente = _idutente;
	}
	syncservice parent;
	long _idutente;
	String _tabellaconferm = "";
	httpjob _put = null;
	@Override
	public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_tabellaconferm = "";
_tabellaconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"IDUtente"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_idutente)+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
_put._download(_webpath+"/Utenti/");
_put._getrequest().InitializePut2(_webpath+"/Utenti/",_tabellaconferm.getBytes("UTF8"));
_put._getrequest().setTimeout((int) (30000));
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_put._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("430605331","Utenti confermo "+BA.NumberToString(_idutente),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 4:
this.state = -1;
_put._release();
if (true) break;

            }
        }
    }
}
/**
 * Confirms one element of the table named by _nometabella. The name is sent as a JSON string and
 * the id as "IDTab".
 */
public static class ResumableSub_ConfermaElementoTabella extends BA.ResumableSub {
	public ResumableSub_ConfermaElementoTabella(syncservice parent,long _idelemento,String _nometabella) {
		this.parent = parent;
		this._idelemento = _idelemento;
		this._nometabella = _nometabella;
	}
	syncservice parent;
	long _idelemento;
	String _nometabella;
	String _tabellaconferm = "";
	httpjob _put = null;
	@Override
	public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_tabellaconferm = "";
// With element 7 in table Sale the body ends with "IDTab": 7, "NomeTabella": "Sale" }.
_tabellaconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"IDTab"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_idelemento)+", "+BA.ObjectToString(((char)(34)))+"NomeTabella"+BA.ObjectToString(((char)(34)))+": "+BA.ObjectToString(((char)(34)))+""+_nometabella+""+BA.ObjectToString(((char)(34)))+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
_put._download(_webpath+"/Tabelle/");
_put._getrequest().InitializePut2(_webpath+"/Tabelle/",_tabellaconferm.getBytes("UTF8"));
// 25 seconds here and for the price list, against 30 seconds for the other confirmations.
_put._getrequest().setTimeout((int) (25000));
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_put._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("430670867",_nometabella+" confermo "+BA.NumberToString(_idelemento),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 4:
this.state = -1;
_put._release();
if (true) break;

            }
        }
    }
}
/**
 * Confirms one price list product. Unlike most subs here it signals completion, so a caller can
 * wait for it. No success value is returned.
 */
public static class ResumableSub_ConfermaElementoListino extends BA.ResumableSub {
	public ResumableSub_ConfermaElementoListino(syncservice parent,long _idprodotto) {
		this.parent = parent;
		this._idprodotto = _idprodotto;
	}
	syncservice parent;
	long _idprodotto;
	String _tabellaconferm = "";
	httpjob _put = null;
	@Override
	public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
// Completes with null, so a waiting caller learns only that the request is over, not whether it
// succeeded.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_tabellaconferm = "";
_tabellaconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"IDProdotto"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_idprodotto)+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
_put._download(_webpath+"/Listino/");
_put._getrequest().InitializePut2(_webpath+"/Listino/",_tabellaconferm.getBytes("UTF8"));
_put._getrequest().setTimeout((int) (25000));
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_put._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("430474258","Listino confermo "+BA.NumberToString(_idprodotto),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 4:
this.state = -1;
_put._release();
if (true) break;

            }
        }
    }
}
/**
 * Confirms one loyalty card record. Failures are silent apart from the missing log line.
 */
public static class ResumableSub_ConfermaElementoFidelity extends BA.ResumableSub {
	public ResumableSub_ConfermaElementoFidelity(syncservice parent,long _idfidelity) {
		this.parent = parent;
		this._idfidelity = _idfidelity;
	}
	syncservice parent;
	long _idfidelity;
	String _tabellaconferm = "";
	httpjob _put = null;
	@Override
	public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_tabellaconferm = "";
_tabellaconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"IDFidelity"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_idfidelity)+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
_put._download(_webpath+"/Fidelity/");
_put._getrequest().InitializePut2(_webpath+"/Fidelity/",_tabellaconferm.getBytes("UTF8"));
_put._getrequest().setTimeout((int) (30000));
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_put._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("429753363","Fidelity confermo "+BA.NumberToString(_idfidelity),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 4:
this.state = -1;
_put._release();
if (true) break;

            }
        }
    }
}
/**
 * Confirms one registry entry for the device given in _device.
 */
public static class ResumableSub_ConfermaElementoAnagrafiche extends BA.ResumableSub {
	public ResumableSub_ConfermaElementoAnagrafiche(syncservice parent,long _id,String _device) {
		this.parent = parent;
		this._id = _id;
		this._device = _device;
	}
	syncservice parent;
	long _id;
	String _device;
	String _anagrconferm = "";
	httpjob _put = null;
	@Override
	public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_anagrconferm = "";
// The Device value goes out as a JSON string, in double quotes, as NomeTabella in the table
// confirmation.
_anagrconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"ID"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_id)+", "+BA.ObjectToString(((char)(34)))+"Device"+BA.ObjectToString(((char)(34)))+": "+BA.ObjectToString(((char)(34)))+_device+BA.ObjectToString(((char)(34)))+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
_put._download(_webpath+"/Anagrafiche/");
_put._getrequest().InitializePut2(_webpath+"/Anagrafiche/",_anagrconferm.getBytes("UTF8"));
_put._getrequest().setTimeout((int) (30000));
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_put._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("430539796","Anagrafiche_EntCont confermo "+BA.NumberToString(_id)+" "+_device,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 4:
this.state = -1;
_put._release();
if (true) break;

            }
        }
    }
}
/**
 * Confirms an order status change to the cloud. The request also carries the device serial number
 * and licence code headers.
 */
public static class ResumableSub_ConfermaAggiornamentoOrdine extends BA.ResumableSub {
	public ResumableSub_ConfermaAggiornamentoOrdine(syncservice parent,long _idordine) {
		this.parent = parent;
		this._idordine = _idordine;
	}
	syncservice parent;
	long _idordine;
	String _ordinconferm = "";
	httpjob _put = null;
	licenceform _lm = null;
	@Override
	public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_ordinconferm = "";
// The sales point id is added here; it is the only body field beyond the usual company and device
// ids plus the record id.
_ordinconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"IDOrdine"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_idordine)+", "+BA.ObjectToString(((char)(34)))+"IDPuntoVendita"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._idpuntovendita)+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
// The company id is appended to the path and also sent in the body. The URL must match the one
// passed to InitializePut2.
_put._download(_webpath+"/Ordini/NuovoStato/"+parent.mostCurrent._main._company_id);
_put._getrequest().InitializePut2(_webpath+"/Ordini/NuovoStato/"+parent.mostCurrent._main._company_id,_ordinconferm.getBytes("UTF8"));
_put._getrequest().SetContentType("application/json");
_put._getrequest().setTimeout((int) (30000));
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
// the licence form supplies the device serial number and the local licence code
_lm = new licenceform();
// A fresh licenceform is created on every call with a null activity, used only to read the serial
// number and the licence.
_lm._initialize(processBA,parent.getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),(BALayout) Common.Null),"LicenseForm");
_put._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
// Spaces are removed from the stored licence before it is sent.
_put._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Only logged on success, so a missing line means the order status was not confirmed.
anywheresoftware.b4a.keywords.Common.LogImpl("4313655319","Stato ordine cloud confermo ordine "+BA.NumberToString(_idordine),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 4:
this.state = -1;
_put._release();
if (true) break;

            }
        }
    }
}
	/**
	 * Replaces the Archivio_Moduli table with the module list returned by Licenses/GetModuli for
	 * the current company.
	 */
public static class ResumableSub_checkLicenzeModuliAttivi extends BA.ResumableSub {
		public ResumableSub_checkLicenzeModuliAttivi(com.ZenvoNor.Mate.syncservice parent,Object callback) {
			this.parent = parent;
			this._callback = callback;
		}
		com.ZenvoNor.Mate.syncservice parent;
		Object _callback;
		com.ZenvoNor.Mate.httpjob _get = null;
		com.ZenvoNor.Mate.licenceform _getlm = null;
		JSONParser _jparser = null;
		List _resmap = null;
		String _res = "";
		boolean _turnooper = false;
		int _i = 0;
		Map _map = null;
		int step23;
		int limit23;
		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			// each case is one step of the sub; WaitFor suspends it and the finished job resumes it in state 11
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						_webpath = _webpath;
						_get = new com.ZenvoNor.Mate.httpjob();
						_get._initialize(parent.processBA,"",parent.getObject());
						_get._download(_webpath+"/Licenses/GetModuli/"+parent.mostCurrent._main._company_id);
						// 7.5*1000 gives a 7500 ms timeout.
						_get._getrequest().setTimeout((int) (7.5*1000));
						_get._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
						_get._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
						_getlm = new com.ZenvoNor.Mate.licenceform();
						// No activity is attached. The form is used here only to read the local
						// licence and the serial number.
						_getlm._initialize(parent.processBA,parent.getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),BA.ObjectToString(_getlm));
						// Spaces are stripped from the stored licence code before it is sent.
						_get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ",""));
						_get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
						// The sub suspends here. The jobdone event resumes it with the finished
						// job in result[0].
						anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", parent.processBA, this, (Object)(_get));
						this.state = 11;
						return;
					case 11:
						this.state = 1;
						_get = (com.ZenvoNor.Mate.httpjob) result[0];
						;
						if (true) break;

					case 1:
						//if
						this.state = 10;
						if (_get._success) { 
							this.state = 3;
						}
						else {
							this.state = 9;
						}
						if (true) break;

					case 3:
						this.state = 4;
						_jparser = new JSONParser();
						_resmap = new List();
						_res = "";
						_res = _get._getstring();
						_jparser.Initialize(_res);
						_resmap = _jparser.NextArray();
						anywheresoftware.b4a.keywords.Common.LogImpl("431129624",BA.ObjectToString(_resmap),0);
						_turnooper = anywheresoftware.b4a.keywords.Common.False;
						// The table is emptied before the inserts, so after a successful pass it
						// holds exactly the server's list.
						parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Moduli ");
						if (true) break;

					case 4:
						//for
						this.state = 7;
						this.step23 = 1;
						// limit is size-1, so an empty array gives -1 and the body never runs,
						// leaving Archivio_Moduli empty.
						this.limit23 = (int) (_resmap.getSize()-1);
						_i = (int) (0) ;
						this.state = 12;
						if (true) break;

					case 6:
						this.state = 13;
						_map = new Map();
						// Each array element must be a JSON object, or the conversion to Map
						// fails.
						_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_resmap.Get(_i)));
						// idDispositivo and idDispositivoCollegato are bound as parsed, not
						// converted to strings like the other columns.
						parent.mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Archivio_Moduli (tipo,codice,scadenza,idDispositivo,idDispositivoCollegato,versione,TipoDispCollegato) VALUES (?, ?, ?, ?, ?, ?, ? )",Common.ArrayToList(new Object[]{BA.ObjectToString(_map.Get((Object)("tipo"))),BA.ObjectToString(_map.Get((Object)("codice"))),BA.ObjectToString(_map.Get((Object)("scadenza"))),_map.Get((Object)("idDispositivo")),_map.Get((Object)("idDispositivoCollegato")),BA.ObjectToString(_map.Get((Object)("versione"))),BA.ObjectToString(_map.Get((Object)("tipoDispCollegato")))}));
						if (true) break;

					case 7:
						this.state = 10;
						;
						anywheresoftware.b4a.keywords.Common.LogImpl("431129652","Moduli aggiornati",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
						if (true) break;

					case 9:
						this.state = 10;
						anywheresoftware.b4a.keywords.Common.LogImpl("431129654","Moduli non aggiornati",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
						if (true) break;

					case 10:
						this.state = -1;
						;
						// Runs after both the success and the failure branch, so the caller always
						// gets checkLicenzeModuliAttivi_completed.
						anywheresoftware.b4a.keywords.Common.CallSubDelayed(parent.processBA,_callback,"checkLicenzeModuliAttivi_completed");
						if (true) break;
					case 12:
						this.state = 7;
						;
						// Generated for-loop test. With step 1 it runs for _i from 0 to limit
						// inclusive.
						if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 6;
						if (true) break;
					case 13:
						this.state = 12;
						_i = _i + step23 ;
						if (true) break;
					default:
						break;
				}
			}
		}
	}
/**
 * Reads the service code from Archivio_Moduli, queries Licenses/GetServizi and saves the returned
 * update and service flags to the database and cloudServices.txt.
 */
public static class ResumableSub_checkCanoniAttivi extends BA.ResumableSub {
		public ResumableSub_checkCanoniAttivi(com.ZenvoNor.Mate.syncservice parent,Object callback) {
			this.parent = parent;
			this._callback = callback;
		}
		com.ZenvoNor.Mate.syncservice parent;
		Object _callback;
		String _codicecanone = "";
		SQL.CursorWrapper _ccursor = null;
		com.ZenvoNor.Mate.httpjob _get = null;
		com.ZenvoNor.Mate.licenceform _getlm = null;
		JSONParser _jparser = null;
		Map _resmap = null;
		String _res = "";
		boolean _aggsoftw = false;
		String _versione = "";
		boolean _serv1 = false;
		boolean _serv2 = false;
		boolean _serv3 = false;
		List _serv = null;
		int _i = 0;
		String _internaldir = "";
		int step45;
		int limit45;
		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			// each case is one step of the sub; an exception while catchState is set resumes in that state
			while (true) {
				try {
					switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						_webpath = _webpath;
						_codicecanone = "";
						_ccursor = new SQL.CursorWrapper();
						// Only the first row of type 'C' is used. With no rows the code stays ""
						// and the request path ends in "/GetServizi/".
						_ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._main._ssql.ExecQuery("SELECT codice FROM Archivio_Moduli WHERE tipo = 'C' "));
						if (true) break;

					case 1:
						//if
						this.state = 4;
						if (_ccursor.getRowCount()!=0) { 
							this.state = 3;
						}
						if (true) break;

					case 3:
						this.state = 4;
						_ccursor.setPosition((int) (0));
						_codicecanone = _ccursor.GetString("codice");
						if (true) break;

					case 4:
						this.state = 5;
						;
						// Closed before the request, whether or not a row was read.
						_ccursor.Close();
						_get = new com.ZenvoNor.Mate.httpjob();
						_get._initialize(parent.processBA,"",parent.getObject());
						_get._download(parent._webpath+"/Licenses/GetServizi/"+_codicecanone);
						_get._getrequest().setTimeout((int) (7.5*1000));
						_get._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
						_get._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
						_get._getrequest().SetHeader("Company",parent.mostCurrent._main._company_id);
						_get._getrequest().SetHeader("SerialID",BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
						_getlm = new com.ZenvoNor.Mate.licenceform();
						_getlm._initialize(parent.processBA,parent.getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),BA.ObjectToString(_getlm));
						_get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ",""));
						_get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
						anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", parent.processBA, this, (Object)(_get));
						this.state = 35;
						return;
					case 35:
						this.state = 5;
						_get = (com.ZenvoNor.Mate.httpjob) result[0];
						;
						if (true) break;

					case 5:
						//if
						this.state = 34;
						if (_get._success) { 
							this.state = 7;
						}
						else {
							this.state = 33;
						}
						if (true) break;

					case 7:
						this.state = 8;
						break;
					case 8:
						this.state = 31;
						// From here to case 28, any exception jumps to case 30. So a malformed
						// response is logged and the callback still fires instead of the error
						// propagating.
						this.catchState = 30;
						this.state = 10;
						break;
					case 10:
						this.state = 11;
						this.catchState = 30;
						_jparser = new JSONParser();
						_resmap = new Map();
						_res = "";
						_res = _get._getstring();
						_jparser.Initialize(_res);
						_resmap = _jparser.NextObject();
						_aggsoftw = false;
						_versione = "";
						_serv1 = false;
						_serv2 = false;
						_serv3 = false;
						_serv = new List();
						if (true) break;

					case 11:
						//if
						this.state = 16;
						// A missing "Aggiornamenti" key makes Get return null, so equals throws
						// and control lands in case 30.
						if ((_resmap.Get((Object)("Aggiornamenti"))).equals((Object)("S"))) { 
							this.state = 13;
						}
						else {
							this.state = 15;
						}
						if (true) break;

					case 13:
						this.state = 16;
						_aggsoftw = anywheresoftware.b4a.keywords.Common.True;
						if (true) break;

					case 15:
						this.state = 16;
						_aggsoftw = anywheresoftware.b4a.keywords.Common.False;
						if (true) break;

					case 16:
						this.state = 17;
						;
						_versione = BA.ObjectToString(_resmap.Get((Object)("Versione")));
						// Only the row for this device's 'L'/'MATE' licence gets the maximum
						// version. The device id is concatenated into the SQL, while the version
						// is bound.
						parent.mostCurrent._main._ssql.ExecNonQuery2("UPDATE Archivio_Moduli SET VersioneMaxAgg = ? WHERE tipo = 'L' AND codice = 'MATE' AND idDispositivo = "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id),Common.ArrayToList(new Object[]{_versione}));
						// "Servizi" must be a JSON array. A missing key or another type throws and
						// ends in case 30.
						_serv = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_resmap.Get((Object)("Servizi"))));
						if (true) break;

					case 17:
						//for
						this.state = 28;
						this.step45 = 1;
						this.limit45 = (int) (_serv.getSize()-1);
						_i = (int) (0) ;
						this.state = 36;
						if (true) break;

					case 19:
						this.state = 20;
						anywheresoftware.b4a.keywords.Common.LogImpl("431195195",BA.ObjectToString(_serv.Get(_i)),0);
						if (true) break;

					case 20:
						//if
						this.state = 27;
						// Unknown service names are logged and ignored. Flags are only ever set to
						// true, so duplicates are harmless.
						if ((_serv.Get(_i)).equals((Object)("API_1"))) { 
							this.state = 22;
						}
						else if ((_serv.Get(_i)).equals((Object)("API_2"))) { 
							this.state = 24;
						}
						else if ((_serv.Get(_i)).equals((Object)("API_3"))) { 
							this.state = 26;
						}
						if (true) break;

					case 22:
						this.state = 27;
						_serv1 = anywheresoftware.b4a.keywords.Common.True;
						anywheresoftware.b4a.keywords.Common.LogImpl("431195198","SERV 1: "+BA.ObjectToString(_serv1),anywheresoftware.b4a.keywords.Common.Colors.Green);
						if (true) break;

					case 24:
						this.state = 27;
						_serv2 = anywheresoftware.b4a.keywords.Common.True;
						anywheresoftware.b4a.keywords.Common.LogImpl("431195201","SERV 2: "+BA.ObjectToString(_serv2),anywheresoftware.b4a.keywords.Common.Colors.Green);
						if (true) break;

					case 26:
						this.state = 27;
						_serv3 = anywheresoftware.b4a.keywords.Common.True;
						anywheresoftware.b4a.keywords.Common.LogImpl("431195205","SERV 3: "+BA.ObjectToString(_serv3),anywheresoftware.b4a.keywords.Common.Colors.Green);
						if (true) break;

					case 27:
						this.state = 37;
						;
						if (true) break;
					case 28:
						this.state = 31;
						;
						_internaldir = "";
						_internaldir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
						// The five lines are, in order: update flag, version, then the API_1,
						// API_2 and API_3 flags. Readers of cloudServices.txt depend on this
						// order. The file is written only when the whole response parsed without
						// an exception.
						anywheresoftware.b4a.keywords.Common.File.WriteList(_internaldir,"cloudServices.txt",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_aggsoftw),_versione,BA.ObjectToString(_serv1),BA.ObjectToString(_serv2),BA.ObjectToString(_serv3)}));
						anywheresoftware.b4a.keywords.Common.LogImpl("431195216","Canone aggiornato",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
						if (true) break;

					case 30:
						this.state = 31;
						// Reset so that an exception in a later state is no longer routed back to
						// case 30.
						this.catchState = 0;
						anywheresoftware.b4a.keywords.Common.LogImpl("431195218","Canone non aggiornato "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.processBA)),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
						if (true) break;

					case 31:
						this.state = 34;
						this.catchState = 0;
						;
						if (true) break;

					case 33:
						this.state = 34;
						anywheresoftware.b4a.keywords.Common.LogImpl("431195221","Canone non aggiornato",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
						if (true) break;

					case 34:
						this.state = -1;
						;
						// Reached from success, parse failure (case 30) and HTTP failure (case
						// 33), so checkCanoniAttivi_completed is always raised.
						anywheresoftware.b4a.keywords.Common.CallSubDelayed(parent.processBA,_callback,"checkCanoniAttivi_completed");
						if (true) break;
					case 36:
						this.state = 28;
						;
						if ((step45 > 0 && _i <= limit45) || (step45 < 0 && _i >= limit45)) this.state = 19;
						if (true) break;
					case 37:
						this.state = 36;
						_i = _i + step45 ;
						if (true) break;
					}
				} 
				catch (Exception e) {
					// With catchState 0 the exception leaves the sub. Otherwise it is stored as
					// LastException and execution continues in the catch state.
					if (catchState == 0)
						 throw e;
					else {state = catchState; processBA.setLastException(e); continue;}
				}
			}
		}
	}
/**
 * Adds a product id to the pending cloud availability list. This runs only when _mod_tablet is
 * "I".
 */
public static class ResumableSub_AggDisponibilitaProdottoSuCloud extends BA.ResumableSub {
		public ResumableSub_AggDisponibilitaProdottoSuCloud(com.ZenvoNor.Mate.syncservice parent,long _idprodotto) {
			this.parent = parent;
			this._idprodotto = _idprodotto;
		}
		com.ZenvoNor.Mate.syncservice parent;
		long _idprodotto;
		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			// queues the id once and restarts Timer_AggDispCloud after a Sleep(0)
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						if (true) break;

					case 1:
						//if
						this.state = 6;
						// Any value other than "I" ends the sub without queuing or touching the
						// timer.
						if ((parent.mostCurrent._main._mod_tablet).equals("I") == false) { 
							this.state = 3;
						}
						if (true) break;

					case 3:
						this.state = 6;
						if (true) return ;

					case 6:
						this.state = 7;
						;
						if (true) break;

					case 7:
						//if
						this.state = 10;
						if (_timer_aggdispcloud.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
							this.state = 9;
						}
						if (true) break;

					case 9:
						this.state = 10;
						// Initialized once, with an interval of 5000 ms. The product and
						// ingredient subs share this timer and its Timer_AggDispCloud event.
						_timer_aggdispcloud.Initialize(processBA,"Timer_AggDispCloud",(long) (5000));
						if (true) break;

					case 10:
						this.state = 11;
						;
						// Disabling and later re-enabling restarts the 5 s countdown. Repeated
						// calls within 5 s therefore push the tick back and batch the ids.
						_timer_aggdispcloud.setEnabled(anywheresoftware.b4a.keywords.Common.False);
						if (true) break;

					case 11:
						//if
						this.state = 14;
						if (_list_aggdispcloud.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
							this.state = 13;
						}
						if (true) break;

					case 13:
						this.state = 14;
						_list_aggdispcloud.Initialize();
						if (true) break;

					case 14:
						this.state = 17;
						;
						if (true) break;

					case 17:
						//if
						this.state = 18;
						// Duplicate ids are skipped, so each product is sent once per batch.
						if (_list_aggdispcloud.IndexOf((Object)(_idprodotto))==-1) { 
							this.state = 16;
						}
						if (true) break;

					case 16:
						this.state = 18;
						_list_aggdispcloud.Add((Object)(_idprodotto));
						if (true) break;

					case 18:
						this.state = -1;
						;
						// Sleep(0) yields to the message queue before the timer is enabled again.
						anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
						this.state = 19;
						return;
					case 19:
						this.state = -1;
						;
						_timer_aggdispcloud.setEnabled(anywheresoftware.b4a.keywords.Common.True);
						if (true) break;
				}
			}
		}
	}
/**
 * Same flow as the product variant, but the id goes into _list_aggdispingrcloud while the timer is
 * shared.
 */
public static class ResumableSub_AggDisponibilitaIngredienteSuCloud extends BA.ResumableSub {
		public ResumableSub_AggDisponibilitaIngredienteSuCloud(com.ZenvoNor.Mate.syncservice parent,long _idingrediente) {
			this.parent = parent;
			this._idingrediente = _idingrediente;
		}
		com.ZenvoNor.Mate.syncservice parent;
		long _idingrediente;
		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			// queues the id once and restarts Timer_AggDispCloud after a Sleep(0)
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						if (true) break;

					case 1:
						//if
						this.state = 6;
						if ((parent.mostCurrent._main._mod_tablet).equals("I") == false) { 
							this.state = 3;
						}
						if (true) break;

					case 3:
						this.state = 6;
						if (true) return ;

					case 6:
						this.state = 7;
						;
						if (true) break;

					case 7:
						//if
						this.state = 10;
						if (_timer_aggdispcloud.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
							this.state = 9;
						}
						if (true) break;

					case 9:
						this.state = 10;
						_timer_aggdispcloud.Initialize(processBA,"Timer_AggDispCloud",(long) (5000));
						if (true) break;

					case 10:
						this.state = 11;
						;
						_timer_aggdispcloud.setEnabled(anywheresoftware.b4a.keywords.Common.False);
						if (true) break;

					case 11:
						//if
						this.state = 14;
						if (_list_aggdispingrcloud.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
							this.state = 13;
						}
						if (true) break;

					case 13:
						this.state = 14;
						_list_aggdispingrcloud.Initialize();
						if (true) break;

					case 14:
						this.state = 17;
						;
						if (true) break;

					case 17:
						//if
						this.state = 18;
						// Duplicate ingredient ids are skipped.
						if (_list_aggdispingrcloud.IndexOf((Object)(_idingrediente))==-1) { 
							this.state = 16;
						}
						if (true) break;

					case 16:
						this.state = 18;
						_list_aggdispingrcloud.Add((Object)(_idingrediente));
						if (true) break;

					case 18:
						this.state = -1;
						;
						anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
						this.state = 19;
						return;
					case 19:
						this.state = -1;
						;
						_timer_aggdispcloud.setEnabled(anywheresoftware.b4a.keywords.Common.True);
						if (true) break;
				}
			}
		}
	}
	/**
	 * This receiver wraps the received intent in an extra on a new intent and starts the service
	 * with it.
	 */
public static class syncservice_BR extends android.content.BroadcastReceiver {
		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (syncservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, syncservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}
	}
public static class ResumableSub_AccettazioneOrdiniAutomatica extends BA.ResumableSub {
public ResumableSub_AccettazioneOrdiniAutomatica(com.ZenvoNor.Mate.syncservice parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.syncservice parent;
com.ZenvoNor.Mate.httpjob _getord = null;
anywheresoftware.b4a.objects.collections.List _listtesta = null;
anywheresoftware.b4a.objects.collections.List _listrichaiuto = null;
String _jsonord = "";
anywheresoftware.b4a.objects.collections.Map _mapord = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapresp = null;
long _idordcloud = 0L;
anywheresoftware.b4a.objects.collections.Map _mapreq = null;
String _payload = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.ZenvoNor.Mate.httpjob _jconford = null;
com.ZenvoNor.Mate.ordinicloudutils _ordcloud = null;
boolean _downlsucc = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tscur = null;
anywheresoftware.b4a.objects.collections.Map _mapaiuto = null;
int limit31;
int limit94;
int step31;
int step94;
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Any exception thrown in a state with catchState 0 propagates to the caller. Otherwise it
    // jumps to catchState, is stored as the last exception, and the machine keeps running.
    while (true) {
        try {
            while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// request the pending cloud orders and help requests
_getord = new com.ZenvoNor.Mate.httpjob();
_getord._initialize(processBA,"GetOrdini",syncservice.getObject());
_getord._download(parent._webpath+"/Ordini/Lista/"+mostCurrent._main._company_id);
// The timeout is in milliseconds: 30*1000 gives 30 seconds.
_getord._getrequest().setTimeout((int) (30*1000));
_getord._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_getord._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_getord._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
_getord._getrequest().SetHeader("Company",mostCurrent._main._company_id);
// These wrappers are never Initialized. If the GET fails, they stay uninitialized, so the
// IsInitialized checks in states 15 and 54 skip both loops.
_listtesta = new anywheresoftware.b4a.objects.collections.List();
_listrichaiuto = new anywheresoftware.b4a.objects.collections.List();
// The sub returns here and resumes in state 65 when jobdone fires for this job, with the job in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_getord));
this.state = 65;
return;

case 65:
this.state = 1;
_getord = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 1:
this.state = 14;
if (_getord._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_jsonord = _getord._getstring();
_mapord = new anywheresoftware.b4a.objects.collections.Map();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
if (true) break;

case 4:
// parse the response; on error state 12 leaves both lists uninitialized
this.state = 13;
// While states 6 to 10 run, a parse or cast exception is routed to state 12 instead of escaping
// the sub.
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 12;
_jsonp.Initialize(_jsonord);
_mapord = _jsonp.NextObject();
_listtesta = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapord.Get((Object)("Ordini"))));
_listrichaiuto = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapord.Get((Object)("RichiesteAiuto"))));
if (true) break;

case 7:
this.state = 10;
// The main screen's notification label is only updated when at least one order arrived.
if (_listtesta.getSize()!=0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"AggiornaLabelNotifOrdine",(Object)(_listtesta.getSize()));
if (true) break;

case 10:
this.state = 13;
if (true) break;

case 12:
this.state = 13;
// Clearing catchState here means later exceptions propagate instead of looping back into state 12.
this.catchState = 0;
_listtesta = new anywheresoftware.b4a.objects.collections.List();
_listrichaiuto = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 13:
this.state = 14;
this.catchState = 0;
if (true) break;

case 14:
this.state = 15;
// The GET job is released on success and on failure, before the lists are processed.
_getord._release();
if (true) break;

case 15:
this.state = 54;
if (_listtesta.IsInitialized()) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
// loop over the received orders
this.state = 53;
step31 = 1;
// The loop bound is size minus one. For 3 orders, the indexes are 0, 1 and 2. An empty list gives
// a limit of -1, so the body never runs.
limit31 = (int) (_listtesta.getSize()-1);
_i = (int) (0) ;
this.state = 66;
if (true) break;

case 66:
this.state = 53;
// The step is always 1 here, so only the upward branch of this generic for-loop test can pass.
if ((step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31)) this.state = 20;
if (true) break;

case 67:
this.state = 66;
_i = ((int)(0 + _i + step31));
if (true) break;

case 20:
this.state = 21;
_mapresp = new anywheresoftware.b4a.objects.collections.Map();
// Reset per order so a failed conversion never reuses the previous order's ID.
_idordcloud = (long) (0);
_mapresp = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listtesta.Get(_i)));
_idordcloud = BA.ObjectToLongNumber(_mapresp.Get((Object)("ID_Ordine")));
// mark the order as accepted on the cloud
_mapreq = new anywheresoftware.b4a.objects.collections.Map();
_payload = "";
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_mapreq.Initialize();
_mapreq.Put((Object)("IDOrdine"),(Object)(_idordcloud));
// Each received order is posted back with state A before it is downloaded. The download only
// starts if that post succeeds.
_mapreq.Put((Object)("Stato"),(Object)("A"));
_mapreq.Put((Object)("NoteStato"),(Object)(""));
_jsongen.Initialize(_mapreq);
_payload = _jsongen.ToPrettyString((int) (1));
anywheresoftware.b4a.keywords.Common.LogImpl("431064127",_payload,anywheresoftware.b4a.keywords.Common.Colors.Gray);
_jconford = new com.ZenvoNor.Mate.httpjob();
_jconford._initialize(processBA,"JConfOrd",syncservice.getObject());
_jconford._poststring(parent._webpath+"/Ordini/Stato/Cloud/",_payload);
_jconford._getrequest().SetContentType("application/json");
// The timeout is 25000 ms, which is 25 seconds, shorter than the GET above.
_jconford._getrequest().setTimeout((int) (25000));
_jconford._getrequest().SetHeader("Company",mostCurrent._main._company_id);
_jconford._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_jconford._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_jconford._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jconford));
this.state = 68;
return;

case 68:
this.state = 21;
_jconford = (com.ZenvoNor.Mate.httpjob) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 21:
this.state = 52;
if (_jconford._success) { 
this.state = 23;
}else {
this.state = 51;
}if (true) break;

case 23:
// download the accepted order into the local database
this.state = 24;
_ordcloud = new com.ZenvoNor.Mate.ordinicloudutils();
_ordcloud._initialize(processBA,syncservice.getObject());
_ordcloud._scaricaordinedaweb(_idordcloud,anywheresoftware.b4a.keywords.Common.True,mostCurrent._main._stampaautoordcloud,anywheresoftware.b4a.keywords.Common.True);
// The wait is for the event name with no sender object, so any scaricaordinedaweb_completed raised
// to this service resumes the sub.
anywheresoftware.b4a.keywords.Common.WaitFor("scaricaordinedaweb_completed", processBA, this, null);
this.state = 69;
return;

case 69:
this.state = 24;
// The completion event must pass a Boolean as its first argument, or this cast throws.
_downlsucc = (Boolean) result[0];
if (true) break;

case 24:
this.state = 49;
if (_downlsucc==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 26:
this.state = 49;
anywheresoftware.b4a.keywords.Common.LogImpl("431064150","Impossibile scaricare ordine "+BA.NumberToString(_idordcloud),0);
if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 48;
// UI refreshes are skipped while main is paused. The order is still downloaded and the "Scaricato"
// line is still logged.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"AggiornaDisponib_GrigliaProdotti");
_mcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Count(*) always yields one row, so nOrd decides whether the label is updated.
_mcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT Count(*) AS nOrd FROM Ordine_Testa WHERE Accettato = '2' ")));
if (true) break;

case 32:
this.state = 39;
if (_mcursor.getRowCount()!=0) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
_mcursor.setPosition((int) (0));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"RicaricaNumeroOrdini");
if (true) break;

case 35:
this.state = 38;
if (_mcursor.GetInt("nOrd")!=0) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"AggiornaLabelNotifOrdine",(Object)(_mcursor.GetInt("nOrd")));
if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
// redraw the tables if the order belongs to the room being shown
this.state = 40;
_mcursor.Close();
_tscur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The numeric cloud ID is concatenated straight into the query to find the room of the order's
// table.
_tscur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT Tab_Tavoli.ID_Stanza FROM Ordine_Testa INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine_Cloud = "+BA.NumberToString(_idordcloud))));
if (true) break;

case 40:
this.state = 47;
if (_tscur.getRowCount()!=0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_tscur.setPosition((int) (0));
if (true) break;

case 43:
this.state = 46;
// Tables are redrawn only when the order's room is the one currently selected in main.
if (_tscur.GetLong("ID_Stanza")==mostCurrent._main._idsalasel) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._main.getObject()),"Disegna_Tavoli",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tscur.GetInt("ID_Stanza")));
if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 48;
_tscur.Close();
if (true) break;

case 48:
this.state = 49;
anywheresoftware.b4a.keywords.Common.LogImpl("431064183","Scaricato ordine "+BA.NumberToString(_idordcloud),0);
if (true) break;

case 49:
this.state = 52;
if (true) break;

case 51:
this.state = 52;
// This logs both the last stored exception and the HTTP service's last error message, separated by
// line feeds.
anywheresoftware.b4a.keywords.Common.LogImpl("431064189","Errore Invio "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) break;

case 52:
this.state = 67;
// Each confirmation job is released before moving to the next index, whatever the outcome.
_jconford._release();
if (true) break;

case 53:
this.state = 54;
if (true) break;

case 54:
this.state = 64;
if (_listrichaiuto.IsInitialized()) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
// store the received help requests
this.state = 60;
step94 = 1;
limit94 = (int) (_listrichaiuto.getSize()-1);
_i = (int) (0) ;
this.state = 70;
if (true) break;

case 70:
this.state = 60;
if ((step94 > 0 && _i <= limit94) || (step94 < 0 && _i >= limit94)) this.state = 59;
if (true) break;

case 71:
this.state = 70;
_i = ((int)(0 + _i + step94));
if (true) break;

case 59:
this.state = 71;
_mapaiuto = new anywheresoftware.b4a.objects.collections.Map();
_mapaiuto = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listrichaiuto.Get(_i)));
mostCurrent._utils._inseriscirichiestaaiuto(processBA,_mapaiuto);
if (true) break;

case 60:
this.state = 63;
// The room refresh runs only when at least one help request arrived and main is not paused.
if (_listrichaiuto.getSize()>0) { 
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) {
this.state = 62;
}
}if (true) break;

case 62:
this.state = 63;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"AggiornaSalaSeVisibile");
if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
this.state = -1;
// The completion event is always raised, even when the fetch failed or both lists were empty, so a
// caller waiting on it always resumes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(syncservice.getObject()),"AccettazioneOrdiniAutomatica_completed");
if (true) break;

default:
if (true) break;
            }
        }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Entry points of the resumable bodies above, named by the callers (directly or through
 * CallSub by name). Each one starts its body at once and returns at its first Wait For.
 */
public static void  _accettazioneordiniautomatica() throws Exception{
ResumableSub_AccettazioneOrdiniAutomatica rsub = new ResumableSub_AccettazioneOrdiniAutomatica(null);
rsub.resume(processBA, null);
}
public static void  _aggdisponibilitaingredientesucloud(long _idingrediente) throws Exception{
ResumableSub_AggDisponibilitaIngredienteSuCloud rsub = new ResumableSub_AggDisponibilitaIngredienteSuCloud(null,_idingrediente);
rsub.resume(processBA, null);
}
public static void  _aggdisponibilitaprodottosucloud(long _idprodotto) throws Exception{
ResumableSub_AggDisponibilitaProdottoSuCloud rsub = new ResumableSub_AggDisponibilitaProdottoSuCloud(null,_idprodotto);
rsub.resume(processBA, null);
}
// Tell the utility screen whether each sync timer is running.
public static boolean  _chechtimer1() throws Exception{
return _timersync_lv1.getEnabled();
}
public static boolean  _chechtimer2() throws Exception{
return _timersync_lv2.getEnabled();
}
public static boolean  _chechtimer3() throws Exception{
return _timersync_lv3.getEnabled();
}
public static boolean  _chechtimer4() throws Exception{
return _timersync_lv4.getEnabled();
}
public static void  _checkcanoniattivi(Object _callback) throws Exception{
ResumableSub_checkCanoniAttivi rsub = new ResumableSub_checkCanoniAttivi(null,_callback);
rsub.resume(processBA, null);
}
public static void  _checklicenzemoduliattivi(Object _callback) throws Exception{
ResumableSub_checkLicenzeModuliAttivi rsub = new ResumableSub_checkLicenzeModuliAttivi(null,_callback);
rsub.resume(processBA, null);
}
public static void  _confermaaggiornamentoordine(long _idordine) throws Exception{
ResumableSub_ConfermaAggiornamentoOrdine rsub = new ResumableSub_ConfermaAggiornamentoOrdine(null,_idordine);
rsub.resume(processBA, null);
}
public static void  _confermaelementoanagrafiche(long _id,String _device) throws Exception{
ResumableSub_ConfermaElementoAnagrafiche rsub = new ResumableSub_ConfermaElementoAnagrafiche(null,_id,_device);
rsub.resume(processBA, null);
}
public static void  _confermaelementofidelity(long _idfidelity) throws Exception{
ResumableSub_ConfermaElementoFidelity rsub = new ResumableSub_ConfermaElementoFidelity(null,_idfidelity);
rsub.resume(processBA, null);
}
public static void  _confermaelementolistino(long _idprodotto) throws Exception{
ResumableSub_ConfermaElementoListino rsub = new ResumableSub_ConfermaElementoListino(null,_idprodotto);
rsub.resume(processBA, null);
}
public static void  _confermaelementotabella(long _idelemento,String _nometabella) throws Exception{
ResumableSub_ConfermaElementoTabella rsub = new ResumableSub_ConfermaElementoTabella(null,_idelemento,_nometabella);
rsub.resume(processBA, null);
}
public static void  _confermaelementoutenti(long _idutente) throws Exception{
ResumableSub_ConfermaElementoUtenti rsub = new ResumableSub_ConfermaElementoUtenti(null,_idutente);
rsub.resume(processBA, null);
}
public static void  _confermamovmagazzino(Object _callback,long _idmovimento) throws Exception{
ResumableSub_ConfermaMovMagazzino rsub = new ResumableSub_ConfermaMovMagazzino(null,_callback,_idmovimento);
rsub.resume(processBA, null);
}
public static void  _eliminacalcellatidacloud() throws Exception{
ResumableSub_EliminaCalcellatiDaCloud rsub = new ResumableSub_EliminaCalcellatiDaCloud(null);
rsub.resume(processBA, null);
}
/**
 * Field_Get* turn a value read from the server JSON into the SQL literal that the INSERT and
 * UPDATE texts above concatenate: NULL for a missing value, otherwise a quoted text with its
 * quotes doubled.
 */
public static String  _field_getboolean(Object _localval) throws Exception{
if (_localval == null || _localval == org.json.JSONObject.NULL) {
return "NULL";
}
String _s = BA.ObjectToString(_localval).trim();
if (_s.equalsIgnoreCase("true") || _s.equals("1") || _s.equals("-1")) {
return "'1'";
}
return "'0'";
}
// _localval is parsed with the first of the server's date layouts that fits, then written with
// _datetimeformat (for example "dd/MM/yyyy").
public static String  _field_getdate(String _localval,String _datetimeformat) throws Exception{
if (_localval == null || _localval.trim().equals("") || _localval.equalsIgnoreCase("null")) {
return "NULL";
}
String[] _layouts = new String[]{"yyyy-MM-dd'T'HH:mm:ss","yyyy-MM-dd HH:mm:ss","yyyy-MM-dd","yyyy/MM/dd","dd/MM/yyyy"};
for (String _l : _layouts) {
java.text.SimpleDateFormat _in = new java.text.SimpleDateFormat(_l, java.util.Locale.ITALY);
_in.setLenient(false);
java.text.ParsePosition _pos = new java.text.ParsePosition(0);
java.util.Date _d = _in.parse(_localval.trim(), _pos);
if (_d != null) {
return _field_getstring(new java.text.SimpleDateFormat(_datetimeformat, java.util.Locale.ITALY).format(_d));
}
}
return _field_getstring(_localval);
}
public static String  _field_getstring(Object _localval) throws Exception{
if (_localval == null || _localval == org.json.JSONObject.NULL) {
return "NULL";
}
return "'"+BA.ObjectToString(_localval).replace("'","''")+"'";
}
public static void  _getpintecnico(Object _callback) throws Exception{
ResumableSub_getPinTecnico rsub = new ResumableSub_getPinTecnico(null,_callback);
rsub.resume(processBA, null);
}
public static void  _importa_fasceorarieazienda(Object _callback) throws Exception{
ResumableSub_Importa_FasceOrarieAzienda rsub = new ResumableSub_Importa_FasceOrarieAzienda(null,_callback);
rsub.resume(processBA, null);
}
public static void  _importa_listino(Object _mcallback,boolean _importatutto) throws Exception{
ResumableSub_Importa_Listino rsub = new ResumableSub_Importa_Listino(null,_mcallback,_importatutto);
rsub.resume(processBA, null);
}
public static void  _importa_tabacchicategorie(Object _callback) throws Exception{
ResumableSub_Importa_TabacchiCategorie rsub = new ResumableSub_Importa_TabacchiCategorie(null,_callback);
rsub.resume(processBA, null);
}
public static void  _importa_tabacchifiltri(Object _callback) throws Exception{
ResumableSub_Importa_TabacchiFiltri rsub = new ResumableSub_Importa_TabacchiFiltri(null,_callback);
rsub.resume(processBA, null);
}
public static void  _importarichiestainviolog(Object _callback) throws Exception{
ResumableSub_ImportaRichiestaInvioLog rsub = new ResumableSub_ImportaRichiestaInvioLog(null,_callback);
rsub.resume(processBA, null);
}
public static void  _importautenti(Object _callback) throws Exception{
ResumableSub_ImportaUtenti rsub = new ResumableSub_ImportaUtenti(null,_callback);
rsub.resume(processBA, null);
}
public static void  _invia_retail_param(Object _callback) throws Exception{
ResumableSub_Invia_Retail_Param rsub = new ResumableSub_Invia_Retail_Param(null,_callback);
rsub.resume(processBA, null);
}
public static void  _inviaanagrafica(Object _callback,long _idcliente,String _devicecliente) throws Exception{
ResumableSub_InviaAnagrafica rsub = new ResumableSub_InviaAnagrafica(null,_callback,_idcliente,_devicecliente);
rsub.resume(processBA, null);
}
public static void  _inviadisponibilitaingredientesucloud(long _idingrediente) throws Exception{
ResumableSub_InviaDisponibilitaIngredienteSuCloud rsub = new ResumableSub_InviaDisponibilitaIngredienteSuCloud(null,_idingrediente);
rsub.resume(processBA, null);
}
public static void  _inviadisponibilitasucloud(long _idprodotto) throws Exception{
ResumableSub_InviaDisponibilitaSuCloud rsub = new ResumableSub_InviaDisponibilitaSuCloud(null,_idprodotto);
rsub.resume(processBA, null);
}
public static void  _inviaemailfattureamm() throws Exception{
ResumableSub_InviaEmailFattureAmm rsub = new ResumableSub_InviaEmailFattureAmm(null);
rsub.resume(processBA, null);
}
public static void  _invialogeventi(Object _callback) throws Exception{
ResumableSub_InviaLogEventi rsub = new ResumableSub_InviaLogEventi(null,_callback);
rsub.resume(processBA, null);
}
public static void  _inviamagazzinomov(Object _callback,long _idmovlocale) throws Exception{
ResumableSub_InviaMagazzinoMov rsub = new ResumableSub_InviaMagazzinoMov(null,_callback,_idmovlocale);
rsub.resume(processBA, null);
}
public static void  _inviamovimentomag(Object _callback,long _idmov) throws Exception{
ResumableSub_InviaMovimentoMag rsub = new ResumableSub_InviaMovimentoMag(null,_callback,_idmov);
rsub.resume(processBA, null);
}
public static void  _inviaparametri(Object _callback) throws Exception{
ResumableSub_InviaParametri rsub = new ResumableSub_InviaParametri(null,_callback);
rsub.resume(processBA, null);
}
public static void  _inviaprenotazione(Object _callback,Object[] _params) throws Exception{
ResumableSub_InviaPrenotazione rsub = new ResumableSub_InviaPrenotazione(null,_callback,_params);
rsub.resume(processBA, null);
}
public static void  _inviatabellasingola(String _nometabella,Map _mapcambiinchiave,String _recordmain,Map _chiavijoindel) throws Exception{
ResumableSub_InviaTabellaSingola rsub = new ResumableSub_InviaTabellaSingola(null,_nometabella,_mapcambiinchiave,_recordmain,_chiavijoindel);
rsub.resume(processBA, null);
}
public static void  _inviavendita(Object _callback,long _numdoc) throws Exception{
ResumableSub_InviaVendita rsub = new ResumableSub_InviaVendita(null,_callback,_numdoc);
rsub.resume(processBA, null);
}
/**
 * Lv1 tick (every 30 s): sends what this device has queued for the "vendite e movimenti" service
 * (servizio2): sales not yet sent (Vendite_Testa.Inviata = '0'), new or changed customers
 * (Modificato 'N' or 'M'), stock movements not yet transferred and the orders changed (Sinc_Ordine,
 * through ordinicloudutils.InviaOrdineAWeb). Each item waits for its own
 * *_completed; the first failure stops that queue until the next tick. The timer is off while it
 * runs and _timer1_disabmom records when, so TimerMonitor can restart it if a run hangs.
 */
public static class ResumableSub_TimerSync_Lv1_Tick extends BA.ResumableSub {
public ResumableSub_TimerSync_Lv1_Tick(com.ZenvoNor.Mate.syncservice parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.syncservice parent;
SQL.CursorWrapper _cursor = null;
int _i = 0;
boolean _success = false;
ordinicloudutils _ordinicloud = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// nothing is sent before a user logs in or while the service is off
if (mostCurrent._main._accesso_id==0L || mostCurrent._main._servizio2==false || mostCurrent._main._ssql.IsInitialized()==false) {
return;
}
_timersync_lv1.setEnabled(false);
_timer1_disabmom = DateTime.getNow();
this.catchState = 90;
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2("SELECT NumDoc FROM Vendite_Testa WHERE ID_Azienda = ? AND Inviata = '0' ",new String[]{mostCurrent._main._company_id}));
_i = 0;
break;

case 1:
// sales
if (_i>=_cursor.getRowCount()) {
_cursor.Close();
this.state = 3;
break;
}
_cursor.setPosition(_i);
_inviavendita(getObject(),_cursor.GetLong("NumDoc"));
Common.WaitFor("inviavendita_completed", processBA, this, null);
this.state = 2;
return;

case 2:
this.state = 1;
_success = (Boolean) result[0];
_i = _success ? _i+1 : _cursor.getRowCount();
break;

case 3:
this.state = 4;
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2("SELECT ID, Device FROM Anagrafica_EntitaContabili WHERE IDAzienda = ? AND (Modificato = 'N' OR Modificato = 'M') ",new String[]{mostCurrent._main._company_id}));
_i = 0;
break;

case 4:
// customers
if (_i>=_cursor.getRowCount()) {
_cursor.Close();
this.state = 6;
break;
}
_cursor.setPosition(_i);
_inviaanagrafica(getObject(),_cursor.GetLong("ID"),_cursor.GetString("Device"));
Common.WaitFor("inviaanagrafica_completed", processBA, this, null);
this.state = 5;
return;

case 5:
this.state = 4;
_success = (Boolean) result[0];
_i = _success ? _i+1 : _cursor.getRowCount();
break;

case 6:
this.state = 7;
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2("SELECT IDLocale FROM Mov_Magazzino WHERE Trasferito = '0' AND IDAzienda = ? ",new String[]{mostCurrent._main._company_id}));
_i = 0;
break;

case 7:
// stock movements
if (_i>=_cursor.getRowCount()) {
_cursor.Close();
this.state = 9;
break;
}
_cursor.setPosition(_i);
_inviamagazzinomov(getObject(),_cursor.GetLong("IDLocale"));
Common.WaitFor("inviamagazzinomov_completed", processBA, this, null);
this.state = 8;
return;

case 8:
this.state = 7;
_success = (Boolean) result[0];
_i = _success ? _i+1 : _cursor.getRowCount();
break;

case 9:
this.state = 10;
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2("SELECT ID_Ordine FROM Sinc_Ordine WHERE IDAzienda = ? AND IDDisp = ? ",new String[]{mostCurrent._main._company_id,BA.NumberToString(mostCurrent._main._disp_seriale_id)}));
_ordinicloud = new ordinicloudutils();
_ordinicloud._initialize(processBA,getObject());
_i = 0;
break;

case 10:
// the orders changed on this device (Sinc_Ordine, queued by utils.CreaJSON_Ordine)
if (_i>=_cursor.getRowCount()) {
_cursor.Close();
this.state = 91;
break;
}
_cursor.setPosition(_i);
_ordinicloud._inviaordineaweb(_cursor.GetLong("ID_Ordine"));
Common.WaitFor("inviaordineaweb_completed", processBA, this, null);
this.state = 11;
return;

case 11:
this.state = 10;
_success = (Boolean) result[0];
if (_success) mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Sinc_Ordine WHERE ID_Ordine = ? AND IDAzienda = ? AND IDDisp = ?",Common.ArrayToList(new Object[]{_cursor.GetLong("ID_Ordine"),mostCurrent._main._company_id,mostCurrent._main._disp_seriale_id}));
_i = _success ? _i+1 : _cursor.getRowCount();
break;

case 90:
this.state = 91;
this.catchState = 0;
Common.LogImpl("432100001",BA.ObjectToString(Common.LastException(processBA)),Colors.Red);
break;

case 91:
this.state = -1;
this.catchState = 0;
_timersync_lv1.setEnabled(true);
break;
}
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Lv3 tick (every 35 s): sends the event log, downloads the customers changed elsewhere (with
 * servizio2), accepts the pending cloud orders (self-order module) and mails the invoices to the
 * administration. The timer is off while it runs.
 */
public static class ResumableSub_TimerSync_Lv3_Tick extends BA.ResumableSub {
public ResumableSub_TimerSync_Lv3_Tick(com.ZenvoNor.Mate.syncservice parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.syncservice parent;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (mostCurrent._main._accesso_id==0L || mostCurrent._main._ssql.IsInitialized()==false) {
return;
}
_timersync_lv3.setEnabled(false);
this.catchState = 90;
_invialogeventi(getObject());
Common.WaitFor("invialogeventi_completed", processBA, this, null);
return;

case 1:
this.state = 3;
if (mostCurrent._main._servizio2) {
this.state = 2;
_scaricaanagrafiche(getObject());
Common.WaitFor("scaricaanagrafiche_completed", processBA, this, null);
return;
}
break;

case 2:
this.state = 3;
break;

case 3:
this.state = 5;
if (mostCurrent._main._modselforder) {
this.state = 4;
_accettazioneordiniautomatica();
Common.WaitFor("accettazioneordiniautomatica_completed", processBA, this, null);
return;
}
break;

case 4:
this.state = 5;
break;

case 5:
this.state = 91;
_inviaemailfattureamm();
Common.WaitFor("inviaemailfattureamm_completed", processBA, this, null);
return;

case 90:
this.state = 91;
this.catchState = 0;
Common.LogImpl("432100002",BA.ObjectToString(Common.LastException(processBA)),Colors.Red);
break;

case 91:
this.state = -1;
this.catchState = 0;
_timersync_lv3.setEnabled(true);
break;
}
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * TimerChkAuto tick (every minute, on only when ChiusuraFiscaleAutomatica is set): in the minute
 * that matches Flag_Azienda.OraChiusura it runs the fiscal day closing (Z) on the default fiscal
 * interface through regutils and logs the outcome.
 */
public static class ResumableSub_TimerChkAuto_Tick extends BA.ResumableSub {
public ResumableSub_TimerChkAuto_Tick(com.ZenvoNor.Mate.syncservice parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.syncservice parent;
SQL.CursorWrapper _ocursor = null;
String _orachiusura = "";
String _oraattuale = "";
regutils _regut = null;
boolean _success = false;
String _message = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (mostCurrent._main._ssql.IsInitialized()==false) {
return;
}
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2("SELECT OraChiusura FROM Flag_Azienda WHERE IdAzienda = ? ",new String[]{mostCurrent._main._company_id}));
_orachiusura = "";
if (_ocursor.getRowCount()>0) {
_ocursor.setPosition((int) (0));
_orachiusura = BA.ObjectToString(_ocursor.GetString("OraChiusura"));
}
_ocursor.Close();
_oraattuale = Common.NumberFormat(DateTime.GetHour(DateTime.getNow()),(int) (2),(int) (0))+":"+Common.NumberFormat(DateTime.GetMinute(DateTime.getNow()),(int) (2),(int) (0));
if (_orachiusura.length()<5 || _orachiusura.substring(0,5).equals(_oraattuale)==false) {
return;
}
_timerchkauto.setEnabled(false);
_regut = new regutils();
_regut._initialize(processBA,getObject());
_regut._esegui_chiusurafiscale(mostCurrent._main._id_int_fisc_default);
Common.WaitFor("esegui_chiusurafiscale_completed", processBA, this, null);
return;

case 1:
this.state = -1;
_success = (Boolean) result[0];
_message = BA.ObjectToString(result[1]);
dbutils._scrivilog(processBA,mostCurrent._main._targetdir,"Chiusura fiscale automatica "+(_success ? "eseguita" : "non eseguita")+" "+_message);
// back on after the closing minute, so the closing runs once a day
_timerchkauto.setEnabled(true);
break;
}
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Reads the technician PIN of the company from the server into main's _pintecnico (users may not
 * take it as their own PIN) and reports getPinTecnico_completed to the caller.
 */
public static class ResumableSub_getPinTecnico extends BA.ResumableSub {
public ResumableSub_getPinTecnico(com.ZenvoNor.Mate.syncservice parent,Object _callback) {
this.parent = parent;
this._callback = _callback;
}
com.ZenvoNor.Mate.syncservice parent;
Object _callback;
httpjob _get = null;
licenceform _getlm = null;
JSONParser _json_p = null;
Map _mapres = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_get = new httpjob();
_get._initialize(processBA,"",getObject());
_get._download(_webpath+"/Licenses/GetPinTecnico/"+mostCurrent._main._company_id);
_get._getrequest().setTimeout((int) (15000));
_get._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_get._getrequest().SetHeader("Company",mostCurrent._main._company_id);
_getlm = new licenceform();
_getlm._initialize(processBA,getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),"GetLM");
_get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ",""));
_get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
Common.WaitFor("jobdone", processBA, this, _get);
return;

case 1:
this.state = 3;
_get = (httpjob) result[0];
this.catchState = 2;
if (_get._success) {
_json_p = new JSONParser();
_json_p.Initialize(_get._getstring());
_mapres = _json_p.NextObject();
mostCurrent._main._pintecnico = BA.ObjectToString(_mapres.GetDefault((Object)("PinTecnico"),(Object)("")));
}else {
Common.LogImpl("432100003",_get._errormessage,Colors.Red);
}
break;

case 2:
this.state = 3;
Common.LogImpl("432100003",BA.ObjectToString(Common.LastException(processBA)),Colors.Red);
break;

case 3:
this.state = -1;
this.catchState = 0;
_get._release();
Common.CallSubDelayed(processBA,_callback,"getPinTecnico_completed");
break;
}
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Replaces the company's time bands (FasceOrarie_Azienda) with the ones on the server and reports
 * Importa_FasceOrarieAzienda_completed(success) to the caller.
 */
public static class ResumableSub_Importa_FasceOrarieAzienda extends BA.ResumableSub {
public ResumableSub_Importa_FasceOrarieAzienda(com.ZenvoNor.Mate.syncservice parent,Object _callback) {
this.parent = parent;
this._callback = _callback;
}
com.ZenvoNor.Mate.syncservice parent;
Object _callback;
httpjob _get = null;
licenceform _getlm = null;
boolean _reqsucc = false;
JSONParser _json_p = null;
Map _mapnew = null;
List _listf = null;
Map _mmap = null;
int _i = 0;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_get = new httpjob();
_get._initialize(processBA,"",getObject());
_get._download(_webpath+"/FasceOrarie/"+mostCurrent._main._company_id);
_get._getrequest().setTimeout((int) (15000));
_get._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_get._getrequest().SetHeader("Company",mostCurrent._main._company_id);
_getlm = new licenceform();
_getlm._initialize(processBA,getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),"GetLM");
_get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ",""));
_get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
Common.WaitFor("jobdone", processBA, this, _get);
return;

case 1:
this.state = 3;
_get = (httpjob) result[0];
_reqsucc = false;
if (_get._success==false) {
Common.LogImpl("432100004",_get._errormessage,Colors.Red);
break;
}
this.catchState = 2;
_json_p = new JSONParser();
_json_p.Initialize(_get._getstring());
_mapnew = _json_p.NextObject();
_listf = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapnew.Get((Object)("FasceOrarie")));
mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM FasceOrarie_Azienda WHERE IDAzienda = ?",Common.ArrayToList(new Object[]{(Object)(mostCurrent._main._company_id)}));
for (_i = 0; _i <= _listf.getSize()-1; _i++) {
_mmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listf.Get(_i));
mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO FasceOrarie_Azienda (ID, IDAzienda, Giorno, Turno, DescrTurno, InizioTurno, FineTurno, SoTavoloAttivo, SoAsportoAttivo, SoDomicilioAttivo, TipoFascia) VALUES (?,?,?,?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{_mmap.Get((Object)("ID")),(Object)(mostCurrent._main._company_id),_mmap.Get((Object)("Giorno")),_mmap.Get((Object)("Turno")),_mmap.Get((Object)("DescrTurno")),_mmap.Get((Object)("InizioTurno")),_mmap.Get((Object)("FineTurno")),_mmap.Get((Object)("SoTavoloAttivo")),_mmap.Get((Object)("SoAsportoAttivo")),_mmap.Get((Object)("SoDomicilioAttivo")),_mmap.Get((Object)("TipoFascia"))}));
}
_reqsucc = true;
break;

case 2:
this.state = 3;
Common.LogImpl("432100004",BA.ObjectToString(Common.LastException(processBA)),Colors.Red);
break;

case 3:
this.state = -1;
this.catchState = 0;
_get._release();
Common.CallSubDelayed2(processBA,_callback,"Importa_FasceOrarieAzienda_completed",(Object)(_reqsucc));
break;
}
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
}
