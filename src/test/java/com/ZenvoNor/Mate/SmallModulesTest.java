package com.ZenvoNor.Mate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

/** ecrutils through protocollo_olivettiela (made by regutils), s_skt as main_2 starts it, styleview on a back-office page. */
@RunWith(RobolectricTestRunner.class)
public class SmallModulesTest {

	@Test
	public void olivettiElaReceiptIsSentInstructionByInstructionAndStopsAtARejectedOne() throws Exception {
		avvia();
		List<String> ricevute = new CopyOnWriteArrayList<>();
		String[] rifiuta = { "" };
		ServerSocket misuratore = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			try {
				while (true)
					try (Socket s = misuratore.accept()) {
						InputStream in = s.getInputStream();
						StringBuilder b = new StringBuilder();
						for (int c; (c = in.read()) != -1;) {
							if (c != 3) {
								b.append((char) c);
								continue;
							}
							String istr = b.substring(1);
							ricevute.add(b.charAt(0) == 2 ? istr : "senza STX: " + b);
							b.setLength(0);
							String codice = istr.substring(0, istr.charAt(0) - 31);
							String resto = istr.equals("$1300") ? "0" : istr.startsWith("$1302\"10\"") ? "\"10\"" + istr.substring(9) + " 12" : "";
							String risposta = "\2" + codice + (codice.equals(rifiuta[0]) ? "\"12" : " " + resto);
							s.getOutputStream().write(risposta.getBytes(StandardCharsets.ISO_8859_1));
						}
					}
			} catch (Exception e) {
				// closed at the end of the test
			}
		});
		t.start();
		sql("INSERT INTO Tab_Retail_Param (IDDispSeriale, IDIntFiscale, IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini) VALUES (?, 77, '127.0.0.1', ?, 'OLI', 0, 0, 0)", main_2._disp_seriale_id, misuratore.getLocalPort());
		sql("INSERT INTO Vendite_Testa (NumDoc, IDIntFiscale, ValoreSconto) VALUES (901, 77, 0)");
		sql("INSERT INTO Vendite_Det (NumDoc, IDProdotto, Descrizione, Prezzo, Qta, IDReparto, ScontoV, ScontoP, Variazioni) VALUES (901, 0, 'Caffè', 1.2, 2, 0, 0, 0, '')");
		sql("INSERT INTO Vendite_Pagamenti (NumDoc, TipoPagamento, Valore, IDPagamento) VALUES (901, 'C', 2.4, 999)");
		try {
			assertEquals(true, ristampa());
			List<String> attese = new ArrayList<>(Arrays.asList("$1300", "$1020!1", "$1021!1!1!0  &Caffe'$1,20!2", "$1030!1!1(CONTANTI$2,40", "$1029!1", "$1302\"10\"31", "$1302\"10\"40"));
			ricevute.removeIf(s -> s.startsWith("#112")); // the NFR licence lines
			assertEquals(attese, ricevute);

			ricevute.clear();
			rifiuta[0] = "$1021";
			assertEquals(false, ristampa());
			ricevute.removeIf(s -> s.startsWith("#112"));
			assertEquals(attese.subList(0, 3), ricevute);
		} finally {
			misuratore.close();
		}
	}

	/** regutils as a page uses it: the reprint of sale 901, answered to main_2 with RistampaScontrinoDaVendita_completed. */
	private static Object ristampa() throws Exception {
		Object[] esito = { null };
		Common.WaitFor("ristampascontrinodavendita_completed", main_2.processBA, new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
				esito[0] = result[0];
			}
		}, null);
		regutils r = new regutils();
		r._initialize(main_2.processBA, main_2.getObject());
		r._ristampascontrinodavendita(901);
		for (int i = 0; i < 1000 && esito[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return esito[0];
	}

	@Test
	public void sSktStartedByMainPushesAFileDroppedForASlaveToItsConnection() throws Exception {
		avvia();
		int prog = 30;
		while (!libera(1200 + prog))
			prog++;
		sql("INSERT INTO Tab_DispositiviApp (IDAzienda, IDDispSeriale, Progressivo, Tipo_Applicativo, IDPuntoVendita) VALUES (?, 99, ?, 'MATE', ?)", main_2._company_id, prog, main_2._idpuntovendita);
		ServiceController<s_skt> servizio = Robolectric.buildService(s_skt.class, sSkt).create().startCommand(0, 1);
		try (Socket slave = new Socket("127.0.0.1", 1200 + prog)) {
			slave.setSoTimeout(10000);
			assertEquals(1, s_skt._slave.length);
			for (int k = 0; k < 100 && !s_skt._slave[0]._connected; k++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertTrue(s_skt._slave[0]._connected);
			utils._creajson_ordine(main_2.processBA, 5, true, true, null, false, false, "");
			File cartella = new File(main_2._pathslave, String.valueOf(prog));
			assertEquals(1, cartella.list().length);
			String nome = cartella.list()[0];
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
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
			servizio.destroy();
		}
	}

	@Test
	public void styleviewTintsTheUnderlineOfTheCompanyDataFields() throws Exception {
		avvia();
		Robolectric.buildActivity(backoffice.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		backoffice._apripaginaclasse("backoffice_datiazienda", "Dati azienda");
		View campo = (View) ((backoffice_datiazienda) backoffice.mostCurrent._paginacorrente)._txt_ragsociale.getObject();
		// the underline is the nine-patch the EditText's background shows
		Drawable riga = ((DrawableWrapper) campo.getBackground()).getDrawable().getCurrent();
		assertEquals(new PorterDuffColorFilter(main_2._pri_theme_color, PorterDuff.Mode.SRC_ATOP), ((NinePatchDrawable) riga).getPaint().getColorFilter());
	}

	/**
	 * The program's start as Android runs it: starter, main_2, its licence form answered with Demo. Robolectric keeps the
	 * statics of one run for all the tests, so the program started by an earlier test keeps running, as its process would.
	 */
	private static Application avvia() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		if (main_2._avviocompletato)
			return app;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = app.getExternalFilesDir(null);
		dir.mkdirs();
		try (ServerSocket s = new ServerSocket(0); FileOutputStream o = new FileOutputStream(new File(dir, "config.ini"))) {
			o.write(("CloudHost=http://127.0.0.1:" + s.getLocalPort() + "\n").getBytes(StandardCharsets.UTF_8)); // nothing answers there
		}
		Robolectric.buildService(starter.class).create().startCommand(0, 1);
		Activity a = Robolectric.buildActivity(main_2.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		cerca(a.getWindow().getDecorView(), "Procedi in demo").performClick();
		for (int k = 0; k < 600 && !main_2._avviocompletato; k++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(2);
		}
		assertTrue(main_2._avviocompletato);
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;)
			if (i.getComponent().getClassName().endsWith(".s_skt"))
				sSkt = i;
		return app;
	}

	/** The start of s_skt that main_2 asks for. */
	static Intent sSkt;

	private static View cerca(View v, String testo) {
		if (v instanceof TextView && testo.contentEquals(((TextView) v).getText()))
			return v;
		for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
			View r = cerca(((ViewGroup) v).getChildAt(k), testo);
			if (r != null)
				return r;
		}
		return null;
	}

	private static void sql(String q, Object... args) {
		main_2._ssql.ExecNonQuery2(q, Common.ArrayToList(args));
	}

	private static boolean libera(int porta) {
		try (ServerSocket s = new ServerSocket(porta)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
