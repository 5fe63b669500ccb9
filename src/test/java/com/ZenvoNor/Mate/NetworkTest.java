package com.ZenvoNor.Mate;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.keywords.Common;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import java.net.InetAddress;
import java.util.*;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;
import standin.Cloud;
import standin.TicketPrinter;

/**
 * After the start behind the licence gate (Demo): the utility screen's printer check and cloud import (httpjob POSTs
 * and GETs against the cloud stand-in, which refuses every licence call, and a cloud that fails), s_skt's LAN link with
 * a slave's clientsocketmanager, barcode's Code 128. Each test has a sandbox of its own (a fresh process).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class NetworkTest {
	/** The slave's module (sp_skt's part): takes the acknowledgements of its connection. */
	public static class Slave {
		public String got;
		public void _cli_jsonaccepted(String s) { got = s; }
	}

	/** The caller of syncservice's price-list import, in place of the utility screen's full re-import: takes its outcome. */
	public static class Sincronizzazione {
		public Boolean riuscito;
		public void _importa_listino_completed(boolean b) { riuscito = b; }
	}

	final Application app = RuntimeEnvironment.getApplication();
	Cloud cloud;
	MockWebServer guasto;
	Start.Run host;

	@After
	public void chiudi() throws Exception {
		host.services.get(s_skt.class).destroy(); // frees its ports for the next sandbox
		if (cloud != null)
			cloud.stop();
		if (guasto != null)
			guasto.shutdown();
	}

	/** The start as StartTest runs it, answered with Demo; `slave` > 0 is a till of this store as the cloud import registers it. */
	void avvia(int slave) throws Exception {
		if (guasto == null)
			cloud = StartTest.cloud();
		host = StartTest.start(app);
		if (slave > 0)
			main_2._ssql.ExecNonQuery2("INSERT INTO Tab_DispositiviApp (IDAzienda, IDDispSeriale, Progressivo, Tipo_Applicativo, IDPuntoVendita, Interfaccia) VALUES (46, 99, ?, 'MATE', 1, '')", Common.ArrayToList(new Object[] { slave }));
		Start.Run.find(host.screens.get(0).getWindow().getDecorView(), "Procedi in demo").performClick();
		host.run(app, 10);
		assertTrue(main_2._avviocompletato);
	}

	/** Utility from the main menu; returns its screen. */
	View utility() throws Exception {
		RoboMenu menu = new RoboMenu(host.screens.get(0));
		host.screens.get(0).onCreateOptionsMenu(menu);
		menu.findMenuItem("Utility").click();
		host.run(app, 2);
		return host.screens.get(host.screens.size() - 1).getWindow().getDecorView();
	}

	void until(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 60 && !done.getAsBoolean(); i++)
			host.run(app, 1);
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Utility from the main menu, its "Importa dati" tab, IMPORTA DATI answered "Si"; returns the closing message. */
	String importa() throws Exception {
		View root = utility();
		Start.Run.find(root, "Importa dati").performClick();
		host.run(app, 1);
		new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		Start.Run.find(root, "IMPORTA DATI").performClick();
		until(() -> utility._importato);
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static String query(String sql) {
		return main_2._ssql.ExecQuerySingleResult(sql);
	}

	@Test
	@Config(instrumentedPackages = "process.net.connessioni")
	public void theConnectionsTabShowsTheTicketPrinterOn127001AsReachableAndAnotherAsNot() throws Exception {
		avvia(0);
		try (TicketPrinter stampante = new TicketPrinter(9100, null)) {
			// two kitchen printers as the printer page saves them, one at the stand-in, one where nothing listens
			for (Object[] p : new Object[][] { { 1, "Cucina", "127.0.0.1" }, { 2, "Bar", "127.0.0.2" } }) {
				SmallModulesTest.sql("INSERT INTO Tab_Stampanti (ID, Obsoleto, IDAzienda, Alias, Codice) VALUES (?, '0', 46, ?, ?)", p[0], p[1], p[0]);
				SmallModulesTest.sql("INSERT INTO Tab_Stampanti_Descrizioni (ID, Descrizione, IDTab, IDLingua) VALUES (?, ?, ?, 1)", p[0], p[1], p[0]);
				SmallModulesTest.sql("INSERT INTO Tab_Stampanti_Gestione (ID, IndirizzoIp, IDTab) VALUES (?, ?, ?)", p[0], p[2], p[0]);
			}
			View root = utility(); // opens on its "Connessioni" tab
			host.run(app, 7); // one check every 5.5 s
			assertNotNull(Start.Run.find(root, "Cucina (127.0.0.1)"));
			assertEquals(Color.GREEN, ((TextView) root.findViewWithTag("1")).getCurrentTextColor());
			assertEquals(Color.RED, ((TextView) root.findViewWithTag("2")).getCurrentTextColor());
		}
	}

	@Test
	@Config(instrumentedPackages = "process.net.import")
	public void theCloudImportBringsWhatTheCloudHoldsWhileTheLicenceCallsAreRefused() throws Exception {
		avvia(0);
		cloud.rows("46", "Tab_Lingue").put(new JSONObject("{\"ID\":3,\"Codice\":\"FRA\",\"Descrizione\":\"FRANCESE\",\"Immagine\":\"\",\"Importanza\":0}"));
		cloud.rows("46", "FasceOrarie").put(new JSONObject("{\"ID\":1,\"Giorno\":1,\"Turno\":1,\"DescrTurno\":\"Pranzo\",\"InizioTurno\":\"12:00\",\"FineTurno\":\"15:00\","
				+ "\"SoTavoloAttivo\":\"1\",\"SoAsportoAttivo\":\"0\",\"SoDomicilioAttivo\":\"0\",\"TipoFascia\":\"T\"}"));
		cloud.licences.clear();
		assertEquals("Importazione terminata", importa());
		assertTrue(cloud.received.contains("POST /DEMOCLOUD/API/tables_json/get_table.aspx company=46&table=Tab_Lingue"));
		assertEquals("3 FRANCESE", query("SELECT ID || ' ' || Descrizione FROM Tab_Lingue"));
		assertTrue(cloud.received.contains("GET /api/FasceOrarie/46 "));
		assertEquals("Pranzo 12:00-15:00", query("SELECT DescrTurno || ' ' || InizioTurno || '-' || FineTurno FROM FasceOrarie_Azienda WHERE IDAzienda = 46"));
		// the modules and the technician's PIN are asked of the licence server, which refuses: no module comes in
		assertEquals(Arrays.asList("/api/Licenses/GetModuli/46", "/api/Licenses/GetPinTecnico/46"), cloud.licences);
		assertEquals("0", query("SELECT COUNT(*) FROM Archivio_Moduli"));
	}

	@Test
	@Config(instrumentedPackages = "process.net.twice")
	public void aLanguageTheCloudListsTwiceIsImportedOnce() throws Exception {
		avvia(0);
		JSONObject francese = new JSONObject("{\"ID\":3,\"Codice\":\"FRA\",\"Descrizione\":\"FRANCESE\",\"Immagine\":\"\",\"Importanza\":0}");
		cloud.rows("46", "Tab_Lingue").put(francese).put(francese);
		assertEquals("Importazione terminata", importa());
		assertEquals("3 FRANCESE", query("SELECT group_concat(ID || ' ' || Descrizione) FROM Tab_Lingue"));
	}

	@Test
	@Config(instrumentedPackages = "process.net.page")
	public void aTableThatComesBackAsAPageInsteadOfJsonIsSkippedAndTheImportEnds() throws Exception {
		avvia(0);
		// the table export answers Tab_Lingue with a web page, the other tables empty as this cloud holds them
		cloud.server.createContext("/DEMOCLOUD/API/tables_json/get_table.aspx", x -> standin.Http.reply(x, 200, "text/html",
				standin.Http.body(x).endsWith("table=Tab_Lingue") ? "<html>Servizio non disponibile</html>" : "[]"));
		assertEquals("Importazione terminata", importa());
		assertEquals("Errore formato json Tab_Lingue", ShadowToast.getTextOfLatestToast());
		assertTrue("the settings tabs usable again", utility.mostCurrent._tabhst_settings.getEnabled());
	}

	@Test
	@Config(instrumentedPackages = "process.net.listino")
	public void aPriceListWhoseSecondProductFailsToInsertIsReportedAsFailed() throws Exception {
		avvia(0);
		// the second product's price comes with a decimal comma, which breaks its INSERT
		cloud.rows("46", "Listino").put(new JSONObject("{\"ID_Prodotto\":301,\"Prodotto\":\"Tiramisu\",\"IDAzienda\":46,\"Prezzo\":4.5}"))
				.put(new JSONObject("{\"ID_Prodotto\":302,\"Prodotto\":\"Panna cotta\",\"IDAzienda\":46,\"Prezzo\":\"4,50\"}"));
		Sincronizzazione sincronizzazione = new Sincronizzazione();
		syncservice._importa_listino(sincronizzazione, true);
		until(() -> sincronizzazione.riuscito != null);
		assertFalse(sincronizzazione.riuscito);
	}

	@Test
	@Config(instrumentedPackages = "process.net.down")
	public void aFailingCloudEndsTheImportWithErrorsAndItsErrorReachesTheWaitingSub() throws Exception {
		// a cloud that refuses every call and, once the import starts, fails all but the tobacco lists (a failed one
		// would stop the import: syncservice logs its GetString, which throws)
		boolean[] giu = { false };
		guasto = new MockWebServer();
		guasto.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest r) {
				if (!giu[0] || r.getPath().contains("/Licenses/"))
					return new MockResponse().setResponseCode(400).setBody("{\"descrizione\":\"Licenza non valida\"}");
				if (r.getPath().startsWith("/api/Tabacchi/"))
					return new MockResponse().setBody(r.getPath().endsWith("Filtri") ? "{\"Filtri\":[]}" : "{\"Categorie\":[]}");
				return new MockResponse().setResponseCode(503).setBody("cloud in manutenzione");
			}
		});
		guasto.start(InetAddress.getByName("127.0.0.1"), 0);
		StartTest.cloudHost(guasto.getPort());
		avvia(0);
		String lingue = query("SELECT COUNT(*) FROM Tab_Lingue");
		ShadowLog.clear();
		giu[0] = true;
		assertEquals("Importazione terminata con errori, verificare la connessione ad Internet", importa());
		assertEquals(lingue, query("SELECT COUNT(*) FROM Tab_Lingue"));
		// Importa_FasceOrarieAzienda logs the error its job brought
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("cloud in manutenzione")));
		assertEquals("0", query("SELECT COUNT(*) FROM FasceOrarie_Azienda"));
	}

	@Test
	@Config(instrumentedPackages = "process.net.params")
	public void aParametersAnswerThatIsNotJsonLeavesTheStoresParametersAsTheyWere() throws Exception {
		// once the import starts, the cloud takes the parameters' post but answers their read with a page that is not JSON
		boolean[] giu = { false };
		guasto = new MockWebServer();
		guasto.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest r) {
				if (!giu[0] || r.getPath().contains("/Licenses/"))
					return new MockResponse().setResponseCode(400).setBody("{\"descrizione\":\"Licenza non valida\"}");
				if (r.getPath().startsWith("/api/Tabacchi/"))
					return new MockResponse().setBody(r.getPath().endsWith("Filtri") ? "{\"Filtri\":[]}" : "{\"Categorie\":[]}");
				if (r.getPath().startsWith("/api/Parametri/TabParametri"))
					return new MockResponse().setBody(r.getMethod().equals("POST") ? "{}" : "<html>Servizio in manutenzione</html>");
				return new MockResponse().setResponseCode(503).setBody("cloud in manutenzione");
			}
		});
		guasto.start(InetAddress.getByName("127.0.0.1"), 0);
		StartTest.cloudHost(guasto.getPort());
		avvia(0);
		giu[0] = true;
		importa();
		assertEquals("1", query("SELECT COUNT(*) FROM Tab_Parametri WHERE ini = 'IDStampanteCassa'"));
	}

	@Test
	@Config(instrumentedPackages = "process.net.filters")
	public void aTobaccoFilterWithoutItsLevelLeavesTheFiltersAsTheyWere() throws Exception {
		avvia(0);
		main_2._ssql.ExecNonQuery("INSERT INTO Tabacchi_Filtri (ID, IDCategoria, Livello, Testo) VALUES (1, 1, 1, 'Sigarette')");
		cloud.rows("46", "Filtri").put(new JSONObject("{\"ID\":2,\"IDCategoria\":1,\"Livello\":1,\"Testo\":\"Sigari\"}"))
				.put(new JSONObject("{\"ID\":3,\"IDCategoria\":1,\"Testo\":\"Trinciati\"}"));
		importa();
		assertTrue(cloud.received.stream().anyMatch(r -> r.startsWith("GET /api/Tabacchi/Filtri ")));
		assertEquals("1 Sigarette", query("SELECT group_concat(ID || ' ' || Testo) FROM Tabacchi_Filtri"));
	}

	@Test
	@Config(instrumentedPackages = "process.net.lan")
	public void aSlavesClientSocketSendsJsonToSSktWhichAcknowledgesIt() throws Exception {
		int prog = 30;
		while (!SmallModulesTest.libera(1200 + prog))
			prog++;
		avvia(prog);
		Slave slave = new Slave();
		clientsocketmanager cli = new clientsocketmanager();
		cli._initialize(main_2.processBA, slave, "Cli", main_2._to_zip);
		cli._start("127.0.0.1", 1200 + prog);
		until(() -> s_skt._slave[0]._connected && cli._connstream.IsInitialized());
		String json = "#TAVOLI#t7#{\"ID_Tavolo\":7,\"Stato\":\"O\"}";
		assertTrue(cli._sendstring(json));
		until(() -> slave.got != null);
		assertEquals("#OK#t7", slave.got);
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("s_skt ricevuto: " + json)));
		cli._stop();
	}

	@Test
	@Config(instrumentedPackages = "process.net.barcode")
	public void barcodeDrawsACode128ThatReadsBack() throws Exception {
		avvia(0);
		barcode b = new barcode();
		b._initialize(main_2.processBA);
		Bitmap bmp = b._drawcode128("000123").getObject();
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] px = new int[w * h];
		bmp.getPixels(px, 0, w, 0, 0, w, h);
		Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))));
		assertEquals(BarcodeFormat.CODE_128, r.getBarcodeFormat());
		assertEquals("000123", r.getText());
	}
}
