package com.ZenvoNor.Mate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (mvn -q test-compile exec:java): runs the program under Robolectric as Android would, the
 * starter service and then the launcher activity of the manifest, launches the activities and services the
 * program starts, keeps the main looper running and writes the screens (PNG) and the log to target/start/.
 * Beside the program it runs the stand-ins of stubs/standin on their default ports and points the program's settings
 * at them: config.ini (CloudHost http://127.0.0.1:8443, the cash printer 127.0.0.1) and the store's rows that the cloud
 * stand-in holds (printers, fiscal printer, parameters), written as the cloud import writes them. The licence form is
 * answered with its own Demo button; a product of the demo's catalogue is sent to the kitchen printer (127.0.0.2).
 */
public class Start {
	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(Run.class);
		r.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.out.println("Start: " + (r.wasSuccessful() ? "ok" : "failed") + ", screens and log in target/start/");
		System.exit(r.wasSuccessful() ? 0 : 1); // Robolectric leaves a non-daemon thread
	}

	@RunWith(RobolectricTestRunner.class)
	@Config(sdk = 35, qualifiers = "w1024dp-h768dp-land-mdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run {
		static final File OUT = new File("target/start");
		/** The stand-ins, kept while the program runs. */
		static final ArrayList<Object> STANDINS = new ArrayList<>();
		static standin.Cloud cloud;
		final ArrayList<Activity> screens = new ArrayList<>();
		final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
		int shots, starts;

		@Test
		public void start() throws Exception {
			OUT.mkdirs();
			ShadowLog.stream = new PrintStream(new FileOutputStream(new File(OUT, "start.log")), true, "UTF-8");
			Application app = RuntimeEnvironment.getApplication();
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			File dir = app.getExternalFilesDir(null); // File.DirDefaultExternal, the program's folder
			dir.mkdirs();
			standins();
			try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, "config.ini")), "UTF-8")) {
				// the cloud, the cash printer, the cash machine and the card terminal
				w.write("CloudHost=http://127.0.0.1:8443\n7=127.0.0.1\nCassaAutomaticaIP=127.0.0.1\nCassaAutomaticaPassword=cassa\n"
						+ "IngenicoIP=127.0.0.1\nIngenicoPorta=10000\nIngenicoTML=12345678\nIngenicoCollegato=1\n");
			}
			Robolectric.buildService(starter.class).create().startCommand(0, ++starts);
			launch(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
			run(app, 5);
			impostazioni("46", "Tab_Stampanti", "Tab_Stampanti_Descrizioni", "Tab_Stampanti_Gestione", "Tab_Parametri", "Tab_Retail_Param");
			shot("licenza");
			if (main_2._avviocompletato)
				throw new AssertionError("the main screen was reached without a licence key or Demo");
			View demo = find(screens.get(0).getWindow().getDecorView(), "Procedi in demo");
			if (demo == null)
				throw new AssertionError("the licence form is not shown");
			demo.performClick();
			run(app, 60);
			shot("principale");
			// a product of the demo's catalogue sent to the kitchen printer
			((View) find(screens.get(0).getWindow().getDecorView(), "Margherita").getParent()).performClick();
			find(screens.get(0).getWindow().getDecorView(), "INVIA").performClick();
			run(app, 3);
			// the bill of the sale screen: its documents, the store's payment types (whose tables the start of the
			// database made), its functions
			impostazioni("46", "Tab_TipiPagamento", "Tab_TipiPagamento_Descrizioni", "Tab_TipiPagamento_Gestione");
			find(screens.get(0).getWindow().getDecorView(), "CONTO").performClick();
			run(app, 1);
			shot("conto");
			find(screens.get(0).getWindow().getDecorView(), "ESCI").performClick();
			RoboMenu menu = new RoboMenu(screens.get(0));
			screens.get(0).onCreateOptionsMenu(menu);
			for (int i = 0; i < menu.size(); i++) {
				((RoboMenuItem) menu.getItem(i)).click();
				run(app, 5);
				shot(String.valueOf(menu.getItem(i).getTitle()));
				while (screens.size() > 1) // back to the sale screen, for the next item
					screens.remove(screens.size() - 1).finish();
				View azienda = find(screens.get(0).getWindow().getDecorView(), "Inserire i dati aziendali dell'attività:");
				if (azienda != null) // the company form closes with its CONFERMA
					find((View) azienda.getParent(), "CONFERMA").performClick();
			}
		}

		/** The stand-ins on their default ports (see README); what the printers and the FTP server get goes to target/start/. */
		static void standins() throws Exception {
			com.sun.net.httpserver.HttpServer http80 = standin.Http.server(80), http8443 = standin.Http.server(8443);
			STANDINS.add(cloud = new standin.Cloud(http8443, new File("stubs/standin/cloud.json")));
			STANDINS.add(new standin.Gyb(http8443));
			STANDINS.add(new standin.Aruba(http8443));
			STANDINS.add(new standin.Seac(http8443));
			STANDINS.add(new standin.TicketPrinter(9100, new File(OUT, "stampante.txt")));
			STANDINS.add(new standin.TicketPrinter("127.0.0.2", 9100, new File(OUT, "cucina.txt"))); // the kitchen printer
			STANDINS.add(new standin.EpsonFpMate(http80));
			STANDINS.add(new standin.RchPrintF(http80));
			STANDINS.add(new standin.CustomWebService(http80, "99MEX000001"));
			STANDINS.add(new standin.OlivettiEla(9101));
			STANDINS.add(new standin.XonXoff(9102));
			STANDINS.add(new standin.MicrelecSf20(9103, "TN"));
			STANDINS.add(new standin.Ingenico(10000));
			STANDINS.add(new standin.Cashmatic(50100, "cassa"));
			STANDINS.add(new standin.Cashlogy(8092));
			standin.SelfCash selfCash = new standin.SelfCash(443);
			STANDINS.add(selfCash);
			STANDINS.add(new standin.Mail(465, 110));
			STANDINS.add(new standin.Ftp(21, new File(OUT, "ftp"), "FTP_USER", "FTP_PASSWORD"));
			// the device trusts the SelfCash machine's certificate
			java.security.KeyStore trust = java.security.KeyStore.getInstance("PKCS12");
			trust.load(null, null);
			trust.setCertificateEntry("selfcash", selfCash.certificate());
			File store = new File(OUT, "trust.p12");
			try (FileOutputStream o = new FileOutputStream(store)) {
				trust.store(o, "standin".toCharArray());
			}
			System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
			System.setProperty("javax.net.ssl.trustStorePassword", "standin");
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		}

		/** The store's rows of these tables as the cloud stand-in holds them, written into the program's database. */
		static void impostazioni(String company, String... tables) throws Exception {
			for (String t : tables) {
				org.json.JSONArray rows = cloud.rows(company, t);
				for (int r = 0; r < rows.length(); r++) {
					org.json.JSONObject row = rows.getJSONObject(r);
					ArrayList<String> names = new ArrayList<>();
					anywheresoftware.b4a.objects.collections.List values = new anywheresoftware.b4a.objects.collections.List();
					values.Initialize();
					for (java.util.Iterator<String> k = row.keys(); k.hasNext();) {
						names.add(k.next());
						values.Add(row.get(names.get(names.size() - 1)));
					}
					main_2._ssql.ExecNonQuery2("INSERT INTO " + t + " (" + String.join(", ", names) + ") VALUES (" + "?, ".repeat(names.size() - 1) + "?)", values);
				}
			}
		}

		/** Runs the main looper, starting the services and activities the program asks for, as the host would. */
		void run(Application app, int seconds) throws Exception {
			for (int t = 0; t < seconds * 10; t++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Intent i;
				while ((i = shadowOf(app).getNextStartedService()) != null) {
					Class<? extends Service> c = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
					if (services.containsKey(c))
						services.get(c).get().onStartCommand(i, 0, ++starts);
					else
						services.put(c, Robolectric.buildService(c, i).create().startCommand(0, ++starts));
				}
				while ((i = shadowOf(app).getNextStartedActivity()) != null)
					launch(app, i);
				Thread.sleep(2);
			}
		}

		void launch(Application app, Intent i) throws Exception {
			log("start " + i.getComponent().getClassName());
			screens.add(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get());
		}

		void shot(String name) throws Exception {
			View root = screens.get(screens.size() - 1).getWindow().getDecorView().getRootView();
			Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(b));
			File f = new File(OUT, ++shots + "_" + name + ".png");
			try (FileOutputStream o = new FileOutputStream(f)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, o);
			}
			log("screen " + f);
		}

		static View find(View v, String text) {
			if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
				return v;
			if (v instanceof ViewGroup)
				for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
					View r = find(((ViewGroup) v).getChildAt(k), text);
					if (r != null)
						return r;
				}
			return null;
		}

		static void log(String s) {
			android.util.Log.i("Start", s);
		}
	}
}
