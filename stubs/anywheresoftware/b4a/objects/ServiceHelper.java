// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): ServiceHelper, the service plumbing; StarterHelper
// holds other services' starts until the starter service has been created.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import anywheresoftware.b4a.BA;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;
	/** How the service may be put in the foreground automatically (3: never); recorded only. */
	public int AutomaticForegroundMode;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	private static boolean initialized;

	/** Once per process: uncaught errors go to the starter's Application_Error (True lets the system handle them). */
	public static synchronized void init() {
		if (initialized)
			return;
		initialized = true;
		final Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				boolean toSystem = true;
				try {
					Method m = Class.forName(BA.applicationContext.getPackageName() + ".starter").getMethod("_application_error", B4AException.class, String.class);
					B4AException w = new B4AException();
					w.setObject(e instanceof Exception ? (Exception) e : new RuntimeException(e));
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					toSystem = (Boolean) m.invoke(null, w, sw.toString());
				} catch (Throwable ignored) {
					// no Application_Error: the system handles the error
				}
				if (toSystem && system != null)
					system.uncaughtException(t, e);
				else
					android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}

	public void StopAutomaticForeground() {
		service.stopForeground(true);
	}

	public static class StarterHelper {
		private static boolean starterCreated;
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

		public static void startServiceFromReceiver(Context context, Intent intent, boolean starter, Class<?> baClass) {
			context.startService(intent);
		}

		/** Whether service_create may run now; if the starter service has not run yet, it is started first. */
		public static boolean startFromServiceCreate(BA processBA, boolean delayed) {
			if (!starterCreated) {
				try {
					Context ctx = processBA.context != null ? processBA.context : BA.applicationContext;
					ctx.startService(new Intent(ctx, Class.forName(processBA.packageName + ".starter")));
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
			}
			return starterCreated;
		}

		/** Runs the start now when the starter service has been created; else the caller queues it. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (!starterCreated)
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			synchronized (waiting) {
				waiting.add(r);
			}
		}

		public static void removeWaitForLayout() {
			synchronized (waiting) {
				if (!waiting.isEmpty())
					waiting.remove(0);
			}
		}

		/** Called by the starter service when it is created: runs the starts that waited for it. */
		public static boolean runWaitForLayouts() {
			starterCreated = true;
			ArrayList<Runnable> copy;
			synchronized (waiting) {
				copy = new ArrayList<Runnable>(waiting);
			}
			for (Runnable r : copy)
				r.run();
			return true;
		}

		/** The intent that started the service (the one a receiver forwarded, if any) for Service_Start. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper w = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent")) {
				Parcelable p = intent.getParcelableExtra("b4a_internal_intent");
				if (p instanceof Intent)
					intent = (Intent) p;
			}
			w.setObject(intent);
			return w;
		}
	}
}
