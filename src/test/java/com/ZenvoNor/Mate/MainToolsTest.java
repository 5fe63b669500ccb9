package com.ZenvoNor.Mate;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;
import standin.Cloud;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The main screen's tools and the terminal's settings (config.ini), from the start with Demo: the release of the
 * licence, the fiscal printer's network scan, a slave's order ids, s_smb's upload, and the back office's
 * translations and company parameters. Each test has a sandbox of its own (a fresh process).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class MainToolsTest {
	final Application app = RuntimeEnvironment.getApplication();
	Cloud cloud;
	Start.Run host;
	Process smbd;

	@After
	public void chiudi() throws Exception {
		for (Class<?> c : new Class<?>[] { s_skt.class, sp_skt.class })
			if (host.services.containsKey(c))
				host.services.get(c).destroy(); // frees s_skt's ports for the next sandbox
		cloud.stop();
		if (smbd != null)
			smbd.destroy();
	}

	/** The start as StartTest runs it, with these config.ini lines beside CloudHost, answered with Demo. */
	void avvia(String... impostazioni) throws Exception {
		cloud = StartTest.cloud();
		try (FileWriter w = new FileWriter(new File(app.getExternalFilesDir(null), "config.ini"), true)) {
			for (String riga : impostazioni)
				w.write(riga + "\n");
		}
		host = StartTest.start(app);
		Start.Run.find(schermo(), "Procedi in demo").performClick();
		host.run(app, 10);
		assertTrue(main_2._avviocompletato);
	}

	View schermo() {
		return host.screens.get(host.screens.size() - 1).getWindow().getDecorView();
	}

	void menu(String voce) throws Exception {
		RoboMenu menu = new RoboMenu(app);
		host.screens.get(0).onCreateOptionsMenu(menu);
		assertNotNull(voce, menu.findMenuItem(voce));
		menu.findMenuItem(voce).click();
		host.run(app, 2);
	}

	/** The back office from the main menu, and one of its entries. */
	Object paginaBackoffice(String voce) throws Exception {
		menu("Backoffice");
		Activity bo = host.screens.get(host.screens.size() - 1);
		Start.Run.find(bo.getWindow().getDecorView(), voce).performClick();
		host.run(app, 2);
		return backoffice.mostCurrent._paginacorrente;
	}

	void click(String testo) throws Exception {
		Start.Run.find(schermo(), testo).performClick();
		host.run(app, 2);
	}

	/** Runs the looper for up to 30 s of real time (sockets, smbd) until `done`. */
	void until(BooleanSupplier done) throws Exception {
		long fine = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < fine) {
			host.run(app, 1);
			Thread.sleep(200);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	static String ultimoMessaggio() {
		if (ShadowAlertDialog.getLatestAlertDialog() == null)
			return null;
		return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static <T extends View> T trova(View v, Class<T> tipo) {
		if (tipo.isInstance(v))
			return tipo.cast(v);
		if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				T r = trova(((ViewGroup) v).getChildAt(k), tipo);
				if (r != null)
					return r;
			}
		return null;
	}

	@Test
	@Config(instrumentedPackages = "process.tools.licence")
	public void releasingTheLicenceIsRefusedByTheLicenceServerAndTheDemoGoesOn() throws Exception {
		File key = new File(app.getFilesDir(), "License.key");
		Files.writeString(key.toPath(), "zzzzzzzzzzzzzzzz"); // a stored key the licence server does not know
		avvia();
		menu("Disassocia licenza");
		assertEquals("Sei sicuro di voler disassociare questa licenza?", ultimoMessaggio());
		android.app.AlertDialog domanda = ShadowAlertDialog.getLatestAlertDialog();
		domanda.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != domanda); // the licence server's answer comes back in real time
		assertTrue(cloud.received.toString(), cloud.received.stream().anyMatch(r -> r.startsWith("DELETE ") && r.contains("/Licenses/") && r.contains("\"Licenza\":\"zzzzzzzzzzzzzzzz\"")));
		assertEquals("Impossibile disassociare la licenza", ultimoMessaggio());
		assertEquals("zzzzzzzzzzzzzzzz", Files.readString(key.toPath()));
		assertTrue(main_2._avviocompletato);
		assertEquals("46", main_2._company_id);
		// the demo goes on: the menu opens the company form
		menu("Dati aziendali");
		assertNotNull(Start.Run.find(schermo(), "Inserire i dati aziendali dell'attività:"));
	}

	@Test
	@Config(instrumentedPackages = "process.tools.azienda")
	public void theCompanyFormShowsTheDemoPointOfSaleAndItsConfirmClosesIt() throws Exception {
		avvia();
		menu("Dati aziendali");
		View pannello = (View) Start.Run.find(schermo(), "Inserire i dati aziendali dell'attività:").getParent();
		for (String dato : new String[] { "Ragione sociale", "Punto vendita", "Codice", "000001", "Alias", "PV" })
			assertNotNull(dato, Start.Run.find(pannello, dato));
		assertNull(Start.Run.find(pannello, "null")); // the demo company's empty Fis_Azienda row
		Start.Run.find(pannello, "CONFERMA").performClick();
		host.run(app, 2);
		assertNull(Start.Run.find(schermo(), "Inserire i dati aziendali dell'attività:"));
		click("CONTO"); // the sale screen answers again
		assertNotNull(Start.Run.find(schermo(), "ESCI"));
	}

	@Test
	@Config(instrumentedPackages = "process.tools.rt")
	public void theFiscalPrinterSetupOffersNoModelWhoseConnectionModuleIsNotLicensed() throws Exception {
		avvia(); // the licence server refuses the modules: no MRT connection module in demo
		menu("Configurazione RT");
		assertNotNull(Start.Run.find(schermo(), "CERCA"));
		assertEquals(0, trova(schermo(), Spinner.class).getCount());
		assertEquals("0", main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Tab_Retail_Param"));
	}

	@Test
	@Config(instrumentedPackages = "process.tools.slave")
	public void aSlaveStartedFromConfigIniTakesTheIdOfItsNewOrderFromTheMaster() throws Exception {
		avvia("ModTablet=C", "ModIP=127.0.0.1", "RichiediIDOrdine=1");
		assertTrue(main_2._richiediidordine);
		assertTrue(host.services.containsKey(sp_skt.class));
		assertFalse(host.services.containsKey(s_skt.class));
		// the master's side of the link, in this process: s_skt serves the new ids on 65499 (another run may hold it a while)
		for (int i = 0; i < 300 && !SmallModulesTest.libera(65499); i++)
			Thread.sleep(200);
		host.services.put(s_skt.class, org.robolectric.Robolectric.buildService(s_skt.class).create());
		s_skt._ultimoidordine = 44; // ids the master already gave to other slaves
		((View) Start.Run.find(schermo(), "Margherita").getParent()).performClick();
		until(() -> main_2._idordineaperto == 45);
		assertEquals("45|Margherita", main_2._ssql.ExecQuerySingleResult("SELECT ID_Ordine || '|' || Descrizione FROM Ordine_Det"));
	}

	@Test
	@Config(instrumentedPackages = "process.tools.smb")
	public void sSmbUploadsTheSagraiolExportToTheShare() throws Exception {
		File dir = Files.createTempDirectory("smb").toFile(), share = new File(dir, "share");
		new File(share, "Mate_CSV").mkdirs();
		new File(share, "Mate_PB").mkdirs();
		int port;
		try (ServerSocket libera = new ServerSocket(0)) {
			port = libera.getLocalPort();
		}
		try (FileWriter w = new FileWriter(new File(dir, "smb.conf"))) {
			w.write("[global]\nsmb ports = " + port + "\nbind interfaces only = yes\ninterfaces = 127.0.0.1\nmap to guest = Bad User\n"
					+ "guest account = " + System.getProperty("user.name") + "\nserver role = standalone server\nload printers = no\n"
					+ "disable spoolss = yes\nlog file = " + dir + "/log.%m\n");
			for (String d : new String[] { "lock directory", "state directory", "cache directory", "pid directory", "private dir", "ncalrpc dir" }) {
				new File(dir, d.replace(' ', '_')).mkdir();
				w.write(d + " = " + dir + "/" + d.replace(' ', '_') + "\n");
			}
			w.write("[Sagraiol]\npath = " + share + "\nguest ok = yes\nread only = no\n");
		}
		smbd = new ProcessBuilder("/usr/sbin/smbd", "-F", "-s", dir + "/smb.conf").redirectErrorStream(true)
				.redirectOutput(new File(dir, "smbd.out")).start();
		for (int i = 0; i < 50; i++)
			try (Socket s = new Socket("127.0.0.1", port)) {
				break;
			} catch (java.io.IOException e) {
				Thread.sleep(200);
			}
		avvia("InvioVenditeSagraiol=1", "InvioVenditeSagraiolIP=127.0.0.1:" + port);
		assertTrue(host.services.containsKey(s_smb.class));
		menu("Utility");
		click("Importa dati");
		click("ESPORTA VENDITE");
		File inviato = new File(share, "Mate_CSV/ExportListino.csv");
		until(() -> inviato.exists() && !new File(main_2._dirsmb, "ExportListino.csv").exists());
		until(() -> "Export effettuato correttamente".equals(ultimoMessaggio()));
	}

	@Test
	@Config(instrumentedPackages = "process.tools.traduzioni")
	public void aTranslationAddedInTheBackOfficeShowsOnTheLabelsItTranslates() throws Exception {
		avvia();
		backoffice_traduzioni traduzioni = (backoffice_traduzioni) paginaBackoffice("Traduzioni");
		traduzioni._txt_testo.setText("nome");
		traduzioni._txt_descrbreve.setText("RAGIONE SOCIALE");
		((View) traduzioni._btn_conferma.getObject()).performClick();
		assertEquals("RAGIONE SOCIALE", utils._traduciparole(main_2.processBA, "NOME", 0));
		Activity bo = host.screens.get(host.screens.size() - 1);
		Start.Run.find(bo.getWindow().getDecorView(), "Dati azienda").performClick();
		host.run(app, 2);
		assertEquals("RAGIONE SOCIALE:", ((backoffice_datiazienda) backoffice.mostCurrent._paginacorrente)._lbl_ragsociale.getText());
	}

	@Test
	@Config(instrumentedPackages = "process.tools.flag")
	public void aClosingTimeSetInTheBackOfficeStartsTheAutomaticFiscalClosingThen() throws Exception {
		avvia("ChiusuraFiscaleAutomatica=1");
		backoffice_flagazienda parametri = (backoffice_flagazienda) paginaBackoffice("Parametri di configurazione");
		assertEquals("OraChiusura", parametri._campi[1]);
		while (new Date().getTime() / 1000 % 60 > 45) // the closing minute must still be now after 61 s of the looper's time
			Thread.sleep(1000);
		String ora = new SimpleDateFormat("HH:mm").format(new Date());
		parametri._txt_campi[1].setText(ora);
		((View) parametri._btn_conferma.getObject()).performClick();
		assertEquals(ora, main_2._ssql.ExecQuerySingleResult("SELECT OraChiusura FROM Flag_Azienda WHERE IDAzienda = 46"));
		host.run(app, 61);
		// syncservice's timer read it and ran the closing, which fails: this device has no fiscal printer
		File log = new File(main_2._targetdir, new SimpleDateFormat("yyyyMMdd").format(new Date()) + "_FTP_LOG9.TXT");
		until(() -> log.exists() && read(log).contains("Chiusura fiscale automatica non eseguita"));
	}

	static String read(File f) {
		try {
			return Files.readString(f.toPath());
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}
}
