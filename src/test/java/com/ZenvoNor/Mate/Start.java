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
 * The vendor's servers are pointed at this machine by config.ini (CloudHost, -Dcloud=..., default
 * http://127.0.0.1:8443). The licence form is answered with its own Demo button.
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
			try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, "config.ini")), "UTF-8")) {
				w.write("CloudHost=" + System.getProperty("cloud", "http://127.0.0.1:8443") + "\n");
			}
			Robolectric.buildService(starter.class).create().startCommand(0, ++starts);
			launch(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
			run(app, 5);
			shot("licenza");
			if (main_2._avviocompletato)
				throw new AssertionError("the main screen was reached without a licence key or Demo");
			View demo = find(screens.get(0).getWindow().getDecorView(), "Procedi in demo");
			if (demo == null)
				throw new AssertionError("the licence form is not shown");
			demo.performClick();
			run(app, 60);
			shot("principale");
			RoboMenu menu = new RoboMenu(screens.get(0));
			screens.get(0).onCreateOptionsMenu(menu);
			for (int i = 0; i < menu.size(); i++) {
				((RoboMenuItem) menu.getItem(i)).click();
				run(app, 5);
				shot(String.valueOf(menu.getItem(i).getTitle()));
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
