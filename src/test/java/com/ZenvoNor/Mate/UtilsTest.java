package com.ZenvoNor.Mate;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import standin.Cloud;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

/**
 * utils' business subs through the program's own callers, after the start behind the licence gate (Demo, company 46):
 * the sale that printreceipt saves, the back office's availability page. Each test has a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class UtilsTest {
	final Application app = RuntimeEnvironment.getApplication();
	Cloud cloud;
	Start.Run host;

	@Before
	public void avvia() throws Exception {
		cloud = StartTest.cloud();
		host = StartTest.start(app);
		Start.Run.find(host.screens.get(0).getWindow().getDecorView(), "Procedi in demo").performClick();
		host.run(app, 10);
		assertTrue(main_2._avviocompletato);
		assertEquals("46", main_2._company_id);
	}

	@After
	public void chiudi() throws Exception {
		host.services.get(s_skt.class).destroy(); // frees its ports for the next sandbox
		cloud.stop();
	}

	static void execute(String sql, Object... args) {
		main_2._ssql.ExecNonQuery2(sql, Common.ArrayToList(args));
	}

	static String query(String sql, Object... args) {
		String[] a = new String[args.length];
		for (int i = 0; i < a.length; i++)
			a[i] = String.valueOf(args[i]);
		return main_2._ssql.ExecQuerySingleResult2(sql, a);
	}

	void click(AbsObjectWrapper<? extends View> v) throws Exception {
		((View) v.getObject()).performClick();
		host.run(app, 1);
	}

	@Test
	@Config(instrumentedPackages = "process.utils.sale")
	public void aSaleStoresItsTotalWithVariationAndDiscountsAndTheVatAndDepartmentOfEachRow() throws Exception {
		// in the demo's catalogue: the pizza's category has a department (VAT from it), the beer's has none (department
		// from the beer's VAT)
		execute("INSERT INTO Listino (ID_Prodotto, Prodotto, ID_Categoria, IDSottoCategoria, IDIva, IDAzienda) VALUES (?, ?, ?, 0, ?, 46), (?, ?, ?, 0, ?, 46)", 10, "Pizza", 1, 0, 11, "Birra", 2, 2);
		execute("INSERT INTO Gestione_Variazioni (ID_TipoVariazione, ID_Ingrediente, Segno, Valore) VALUES (?, ?, ?, ?)", 1, 3, "+", 0.5);
		// the order as the sale screen takes it: 2 pizzas with a variation and a row discount, a beer
		execute("INSERT INTO Ordine_Testa (ID_Ordine, Id_Azienda, ID_Tavolo, IDConto, Domicilio, Coperti, CopertiPagati, Pagato, Tipo_Operatore) VALUES (?, ?, 0, 0, 0, 0, 0, 'N', 'A')", 1, 46);
		execute("INSERT INTO Ordine_Det (ID_Ordine, Riga, ID_Prodotto, Descrizione, TipoRiga, Qta, QtaPagate, Prezzo, ScontoV, ScontoP, IDIntFiscale) VALUES (?, ?, ?, ?, 'L', ?, 0, ?, ?, 0, 0), (?, ?, ?, ?, 'L', ?, 0, ?, 0, 0, 0)", 1, 1, 10, "Pizza", 2, 6, 1, 1, 2, 11, "Birra", 1, 4);
		execute("INSERT INTO Ordine_Variazioni (ID_Ordine, Riga_Ordine, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine) VALUES (?, ?, ?, ?, ?, 0)", 1, 1, 1, 1, 3);

		printreceipt pr = new printreceipt(); // as the sale screen (main_2) closes the order
		pr._initialize(main_2.processBA, main_2.getObject(), "prRec", 1, 0, 0, "", 0, 0);
		pr._aggiungiriga(1, 2, 0);
		pr._aggiungiriga(2, 1, 0);
		pr._sconto_e = 1.5;
		pr._salvavendita("MF", 0);
		host.run(app, 1);

		// (6 + 0.50 variation) x 2 - 1 row discount + 4 - 1.50 order discount
		assertEquals(14.5, Double.parseDouble(query("SELECT TotaleV FROM Vendite_Testa")), 0.001);
		assertEquals("6.5|12|1|1", query("SELECT Prezzo || '|' || Totale || '|' || IDIva || '|' || IDReparto FROM Vendite_det WHERE IDProdotto = ?", 10));
		assertEquals("4|4|2|2", query("SELECT Prezzo || '|' || Totale || '|' || IDIva || '|' || IDReparto FROM Vendite_det WHERE IDProdotto = ?", 11));
		// the demo company keeps no stock (its Flag_Azienda.Magazzino is 0): its sales move none
		assertEquals("0", query("SELECT COUNT(*) FROM Mov_Magazzino"));
	}

	@Test
	@Config(instrumentedPackages = "process.utils.pricelist")
	public void aPriceListFromTenAtNightToTwoIsTheActiveOneAtOneInTheMorning() throws Exception {
		execute("INSERT INTO ListiniPrezzi_Testa (ID, Obsoleto, Descrizione, IDAzienda) VALUES (7, '0', 'Notte', 46)");
		execute("INSERT INTO Gestione_Listini (IDListino, IDAzienda, IDPuntoVendita, TipoIntervallo, OraInizio, OraFine, Valore) VALUES (7, 46, 1, 'A', '22:00', '02:00', 0)");
		TimeZone zone = TimeZone.getDefault();
		long minute = System.currentTimeMillis() / 60000 % 1440; // of the UTC day
		TimeZone.setDefault(new SimpleTimeZone((int) ((60 - minute + 1440 + 720) % 1440 - 720) * 60000, "01:00 now"));
		try {
			((main_2) host.screens.get(0)).onPause(); // the sale screen resumed
			((main_2) host.screens.get(0)).onResume();
			host.run(app, 1);
			assertEquals(7, main_2._idlistinoattivo);
			RoboMenu menu = new RoboMenu(host.screens.get(0));
			host.screens.get(0).onCreateOptionsMenu(menu);
			menu.findMenuItem("Utility").click();
			host.run(app, 2);
			assertEquals(7, utility._calcolaidlistinoattivo());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	@Config(instrumentedPackages = "process.utils.stock")
	public void theAvailabilityPageRecordsStockMovementsAndShowsItsLabelsInTheCompanysWording() throws Exception {
		// a product of the demo's catalogue, the point of sale as its own deposit, the company's wording of a label (Italian)
		execute("INSERT INTO Listino (ID_Prodotto, Prodotto, BarCode, Obsoleto, IDAzienda) VALUES (10, 'Pizza', '', '0', 46)");
		execute("INSERT INTO Listino_Descrizioni (IDTab, IDLingua, Descrizione) VALUES (10, 0, 'Pizza')");
		execute("UPDATE Anagrafica_EntitaContabili SET Destinazione = '1' WHERE ID = 1 AND Device = 'BO'");
		execute("INSERT INTO Tab_Traduzioni (IDAzienda, ObjTag, IDLingua, DescrBreve) VALUES (46, 'Mostra', 0, 'Visualizza')");
		RoboMenu menu = new RoboMenu(host.screens.get(0));
		host.screens.get(0).onCreateOptionsMenu(menu);
		menu.findMenuItem("Backoffice").click();
		host.run(app, 2);
		Activity bo = host.screens.get(host.screens.size() - 1);
		View root = bo.getWindow().getDecorView();
		Start.Run.find(root, "Gestione disponibilit\u00e0 prodotti").performClick();
		host.run(app, 2);
		backoffice_gestionedisponibilita page = (backoffice_gestionedisponibilita) backoffice.mostCurrent._paginacorrente;
		assertEquals("Visualizza", page._lbl_prodingre.getText());
		assertEquals("Mostra tutti gli articoli", page._chk_visibiletutti.getText()); // no row for it: the text itself

		click(page._chk_visibiletutti);
		((View) Start.Run.find(root, "Pizza").getParent()).performClick();
		page._txt_tipodisp.setSelectedIndex(1); // ATTIVA
		click(page._btn_conferma);
		page._txt_creaagg.setText("5"); // CARICO
		click(page._btn_creaagg);
		page._spn_creaagg.setSelectedIndex(1); // SCARICO
		page._txt_creaagg.setText("2");
		click(page._btn_creaagg);

		assertEquals("C+5 S-2", query("SELECT group_concat(Operazione || Segno || QtaMov, ' ') FROM (SELECT * FROM Mov_Magazzino WHERE IDProdotto = 10 ORDER BY IDLocale)"));
		assertEquals("S|3|3", query("SELECT TipoDisponibilita || '|' || Esistenza || '|' || Disponibilita FROM Listino_Depositi WHERE IDTab = 10"));
		assertEquals("3 3", page._txt_esistenz.getText() + " " + page._txt_disponib.getText());
	}
}
