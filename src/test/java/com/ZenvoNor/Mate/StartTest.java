package com.ZenvoNor.Mate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.widget.EditText;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import standin.Cloud;
import standin.Http;

/**
 * The start from the launcher (starter, then main_2): the licence gate holds, and its Demo button opens the main screen,
 * where the demo's catalogue sells.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (a fresh process): Robolectric shares one between test classes of the same configuration
@Config(qualifiers = "w1024dp-h768dp-land-mdpi", instrumentedPackages = "process.start")
public class StartTest {

	/** The cloud stand-in on this machine, refusing every licence call, with config.ini's CloudHost pointing at it. */
	static Cloud cloud() throws Exception {
		Cloud cloud = new Cloud(Http.server(0), null);
		cloudHost(cloud.server.getAddress().getPort());
		return cloud;
	}

	static void cloudHost(int port) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
		dir.mkdirs();
		try (FileWriter w = new FileWriter(new File(dir, "config.ini"))) {
			w.write("CloudHost=http://127.0.0.1:" + port + "\n");
		}
	}

	/** Runs starter and the manifest's launcher activity as Android would, with the start runner's host. */
	static Start.Run start(Application app) throws Exception {
		Start.Run host = new Start.Run();
		Robolectric.buildService(starter.class).create().startCommand(0, 1);
		host.launch(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		host.run(app, 3);
		return host;
	}

	@Test
	public void withoutAValidKeyOnlyDemoOpensTheMainScreenWithThePreparedDatabase() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = cloud();
		File key = new File(app.getFilesDir(), "License.key");
		Files.writeString(key.toPath(), "zzzzzzzzzzzzzzzz"); // 16 characters with wrong check characters
		Start.Run host = start(app);
		android.view.View root = host.screens.get(0).getWindow().getDecorView();
		assertNotNull("the licence form shows", Start.Run.find(root, "Inserire il vostro codice licenza:"));
		assertFalse("main screen with an invalid stored key", main_2._avviocompletato);

		for (int i = 1; i <= 4; i++) // a key typed in the form, which the licence server refuses
			((EditText) root.findViewWithTag(String.valueOf(i))).setText("zzzz");
		Start.Run.find(root, "ASSOCIA LICENZA").performClick();
		host.run(app, 5);
		String asked = server.received.get(0);
		assertTrue(asked, asked.startsWith("POST /api/Licenses/ ") && asked.contains("zzzzzzzzzzzzzzzz"));
		assertFalse("main screen without a valid key", main_2._avviocompletato);
		assertTrue("no service before the licence", host.services.isEmpty());
		assertFalse("no menu (backoffice, utility) before the licence", host.screens.get(0).onCreateOptionsMenu(new RoboMenu(app)));
		assertEquals("zzzzzzzzzzzzzzzz", Files.readString(key.toPath()));
		assertEquals("Licenza non valida", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		Start.Run.find(root, "Procedi in demo").performClick();
		host.run(app, 10);
		assertTrue(main_2._avviocompletato);
		assertNull("the form is closed", Start.Run.find(root, "Procedi in demo"));
		assertEquals(main_2._applicationname + "\nAzienda 46 - terminale 9", main_2.mostCurrent._lbl_principale.getObject().getText().toString());
		assertEquals("0", main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Log_RT")); // a table prepara_db_9 adds
		assertEquals(1, main_2._idpuntovendita);
		assertTrue(host.services.keySet().containsAll(java.util.List.of(syncservice.class, printspooler.class, s_skt.class)));
		host.services.get(s_skt.class).destroy(); // frees its ports for the next sandbox
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.demo.sale")
	public void withDemoAProductOfTheDemosCatalogueIsSentAndPaidCashOnTheFiscalPrinter() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = cloud();
		com.sun.net.httpserver.HttpServer http = Http.server(0);
		standin.EpsonFpMate printer = new standin.EpsonFpMate(http);
		Start.Run host = start(app);
		android.view.View root = host.screens.get(0).getWindow().getDecorView();
		Start.Run.find(root, "Procedi in demo").performClick();
		host.run(app, 10);
		// the store's payment type and fiscal printer, as the cloud import and the back office write them
		PaymentTest.paymentType(1, "CONTANTI", "C", "1", null);
		PaymentTest.fiscalPrinter("EPSONFPMATE", "127.0.0.1:" + http.getAddress().getPort(), 0);
		((android.view.View) Start.Run.find(root, "Margherita").getParent()).performClick();
		host.run(app, 1);
		Start.Run.find(root, "INVIA").performClick();
		host.run(app, 1);
		assertEquals("sent", "1", UtilsTest.query("SELECT Stampato FROM Ordine_Det"));
		Start.Run.find(root, "CONTO").performClick();
		host.run(app, 1);
		Start.Run.find(root, "CONTANTI").performClick();
		for (int i = 0; i < 100 && main_2._idordineaperto != 0; i++)
			host.run(app, 1);
		String receipt = printer.received.get(0).replaceAll("\\s+", " ");
		assertTrue(receipt, receipt.contains("<printRecItem operator=\"0\" description= \"Margherita\" quantity=\"1\" unitPrice=\"6.5\" department=\"1\"")
				&& receipt.contains("<printRecTotal operator=\"0\" description=\"CONTANTI\" payment=\"6.5\""));
		assertEquals("S|Margherita 6.5 1 1", UtilsTest.query("SELECT Pagato || '|' || (SELECT Descrizione || ' ' || Totale || ' ' || IDIva || ' ' || IDReparto FROM Vendite_det) FROM Ordine_Testa"));
		host.services.get(s_skt.class).destroy();
		http.stop(0);
		server.stop();
	}
}
