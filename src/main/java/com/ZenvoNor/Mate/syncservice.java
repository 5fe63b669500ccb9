package com.ZenvoNor.Mate;

import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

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
	public static Timer _timersync_lv4;
	public static String _webpath = "";
	public static BA processBA;

	// Returns the additional tables linked to the given table (case-insensitive),
	// an empty array for Tab_ZONE and null for tables with no known links.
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
		// Tab_ZONE is a known table with no linked tables, so it gets an empty array. Only unknown
		// names reach the null at the end. Callers must tell these two cases apart: a for-each
		// over the result is fine with the empty array but throws NullPointerException on null.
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
		// Any name not matched above ends here with null, not an empty array.
		return null;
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
}
