package com.ZenvoNor.Mate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Looper;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.io.DataInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import standin.Cloud;
import standin.OlivettiEla;

/**
 * ecrutils through protocollo_olivettiela (made by regutils), s_skt as main_2's start runs it, styleview on a back-office
 * page. Each test has a sandbox of its own (a fresh process): Robolectric shares one between tests of the same configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class SmallModulesTest {
	final Application app = RuntimeEnvironment.getApplication();
	Cloud cloud;
	Start.Run avviato;

	@After
	public void chiudi() throws Exception {
		if (s_skt.mostCurrent != null)
			avviato.services.get(s_skt.class).destroy(); // frees its ports (65499) for the next sandbox
		cloud.stop();
	}

	/** The start as StartTest runs it, the licence form answered with Demo; `dispositivo` is a device the cloud import registered. */
	Start.Run avvia(Object... dispositivo) throws Exception {
		cloud = StartTest.cloud();
		Start.Run host = avviato = StartTest.start(app);
		if (dispositivo.length > 0)
			sql("INSERT INTO Tab_DispositiviApp (IDAzienda, IDDispSeriale, Progressivo, Tipo_Applicativo, IDPuntoVendita, Interfaccia) VALUES (46, 99, ?, ?, 1, '')", dispositivo);
		Start.Run.find(host.screens.get(0).getWindow().getDecorView(), "Procedi in demo").performClick();
		host.run(app, 10);
		assertTrue(main_2._avviocompletato);
		return host;
	}

	@Test
	@Config(instrumentedPackages = "process.olivetti")
	public void theDrawerAndAReprintReachTheOlivettiElaPrinterInstructionByInstructionAndStopAtARejectedOne() throws Exception {
		avvia();
		try (OlivettiEla misuratore = new OlivettiEla(0)) {
			sql("INSERT INTO Tab_Retail_Param (IDDispSeriale, IDIntFiscale, IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini) VALUES (?, 77, '127.0.0.1', ?, 'OLI', 0, 0, 0)", main_2._disp_seriale_id, misuratore.port());
			sql("INSERT INTO Vendite_Testa (NumDoc, IDIntFiscale, ValoreSconto) VALUES (901, 77, 0)");
			sql("INSERT INTO Vendite_Det (NumDoc, IDProdotto, Descrizione, Prezzo, Qta, IDReparto, ScontoV, ScontoP, Variazioni) VALUES (901, 0, 'Caffè', 1.2, 2, 0, 0, 0, '')");
			sql("INSERT INTO Vendite_Pagamenti (NumDoc, TipoPagamento, Valore, IDPagamento) VALUES (901, 'C', 2.4, 999)");
			List<String> ricevute = misuratore.received;
			attendi("apricassetto_completed", () -> regutils()._apricassetto(77));
			assertEquals("$1029!1", ricevute.get(ricevute.size() - 1));

			ricevute.clear();
			assertEquals(true, attendi("ristampascontrinodavendita_completed", () -> regutils()._ristampascontrinodavendita(901))[0]);
			List<String> attese = Arrays.asList("$1300", "$1020!1", "$1021!1!1!0  &Caffe'$1,20!2", "$1030!1!1(CONTANTI$2,40", "$1029!1", "$1302\"10\"31", "$1302\"10\"40");
			ricevute.removeIf(s -> s.startsWith("#112")); // the NFR licence lines
			assertEquals(attese, ricevute);

			ricevute.clear();
			misuratore.refuse = "$1021";
			assertEquals(false, attendi("ristampascontrinodavendita_completed", () -> regutils()._ristampascontrinodavendita(901))[0]);
			ricevute.removeIf(s -> s.startsWith("#112"));
			assertEquals(attese.subList(0, 3), ricevute);
		}
	}

	interface Lavoro {
		void esegui() throws Exception;
	}

	/** regutils as a page uses it, answering to main_2. */
	static regutils regutils() throws Exception {
		regutils r = new regutils();
		r._initialize(main_2.processBA, main_2.getObject());
		return r;
	}

	/** Runs `lavoro` and waits for the event it raises to main_2; returns the event's values. */
	static Object[] attendi(String evento, Lavoro lavoro) throws Exception {
		Object[][] esito = { null };
		Common.WaitFor(evento, main_2.processBA, new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
				esito[0] = result == null ? new Object[0] : result;
			}
		}, null);
		lavoro.esegui();
		for (int i = 0; i < 1000 && esito[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertNotNull(evento + " not raised", esito[0]);
		return esito[0];
	}

	@Test
	@Config(instrumentedPackages = "process.sskt")
	public void sSktStartedByMainPushesAFileDroppedForASlaveToItsConnection() throws Exception {
		int prog = 30;
		while (!libera(1200 + prog))
			prog++;
		Start.Run host = avvia(prog, "MATE");
		try (Socket slave = new Socket("127.0.0.1", 1200 + prog)) {
			slave.setSoTimeout(10000);
			assertEquals(1, s_skt._slave.length);
			host.run(app, 1);
			assertTrue(s_skt._slave[0]._connected);
			utils._creajson_ordine(main_2.processBA, 5, true, true, null, false, false, ""); // an order for the slaves
			File cartella = new File(main_2._pathslave, String.valueOf(prog));
			String nome = cartella.list()[0];
			host.run(app, 3);
			DataInputStream in = new DataInputStream(slave.getInputStream());
			String msg;
			do {
				byte[] b = new byte[in.readInt()];
				in.readFully(b);
				msg = new String(b, StandardCharsets.UTF_8);
			} while (msg.equals("#KEEPALIVE#"));
			assertTrue(msg, msg.startsWith(nome + "{") && msg.contains("\"Ordine_Testa\""));
			assertEquals(0, cartella.list().length);
		} finally {
			host.services.get(s_skt.class).destroy();
		}
	}

	@Test
	@Config(instrumentedPackages = "process.styleview")
	public void styleviewTintsTheUnderlineOfTheCompanyDataFields() throws Exception {
		Start.Run host = avvia();
		RoboMenu menu = new RoboMenu(host.screens.get(0));
		host.screens.get(0).onCreateOptionsMenu(menu);
		menu.findMenuItem("Backoffice").click();
		host.run(app, 2);
		backoffice._apripaginaclasse("backoffice_datiazienda", "Dati azienda");
		View campo = (View) ((backoffice_datiazienda) backoffice.mostCurrent._paginacorrente)._txt_ragsociale.getObject();
		// the underline is the nine-patch the EditText's background shows
		Drawable riga = ((DrawableWrapper) campo.getBackground()).getDrawable().getCurrent();
		assertEquals(new PorterDuffColorFilter(main_2._pri_theme_color, PorterDuff.Mode.SRC_ATOP), ((NinePatchDrawable) riga).getPaint().getColorFilter());
	}

	static void sql(String q, Object... args) {
		main_2._ssql.ExecNonQuery2(q, Common.ArrayToList(args));
	}

	static boolean libera(int porta) {
		try (ServerSocket s = new ServerSocket(porta)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
