// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords): the B4A keywords (Common).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final String TAB = "\t";
	public static final String QUOTE = "\"";
	public static float Density = 1f;

	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = new anywheresoftware.b4a.keywords.constants.Gravity();
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = new anywheresoftware.b4a.keywords.constants.DialogResponse();
	public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
	public static final anywheresoftware.b4a.keywords.Bit Bit = new anywheresoftware.b4a.keywords.Bit();
	public static final anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();
	public static final anywheresoftware.b4a.keywords.DateTime DateTime = new anywheresoftware.b4a.keywords.DateTime();
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

	// ---- events, Wait For, subs of other modules ----
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		BA.registerWaiter(event, ba, rs, senderFilter);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, long ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				BA.resumeSub(ba, rs, null);
			}
		}, Math.max(0, ms));
	}

	/** The value a ResumableSub returns: raised as "complete" to whoever waits on its wrapper. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA.resumeWaiter(null, "complete", rs, new Object[] { value });
			}
		});
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba == null ? null : ba.getLastException());
		return e;
	}

	/** The module that `target` names: a Class (activity/service/code module), a class instance, or a module name. */
	private static Object module(BA ba, Object target) {
		if (target instanceof String) {
			try {
				return Class.forName(ba.packageName + "." + ((String) target).toLowerCase(Locale.ROOT));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		return target;
	}

	private static Object keyOf(Object module) {
		if (module instanceof Class)
			return ((Class<?>) module).getName();
		return module;
	}

	private static BA processBAOf(Class<?> c) {
		try {
			java.lang.reflect.Field f = c.getDeclaredField("processBA");
			f.setAccessible(true);
			return (BA) f.get(null);
		} catch (Exception e) {
			return null;
		}
	}

	private static boolean isComponent(Object m) {
		return m instanceof Class && (Activity.class.isAssignableFrom((Class<?>) m) || Service.class.isAssignableFrom((Class<?>) m));
	}

	public static boolean IsPaused(BA ba, Object target) {
		Object m = module(ba, target);
		if (!isComponent(m))
			return false;
		BA p = processBAOf((Class<?>) m);
		return p == null || p.isActivityPaused();
	}

	private static Object callSub(BA ba, Object target, String sub, Object[] args) {
		Object m = module(ba, target);
		String ev = sub.toLowerCase(Locale.ROOT);
		Object sender = ba == null ? null : ba.eventsTarget;
		if (BA.resumeWaiter(keyOf(m), ev, sender, args))
			return null;
		if (m == null || (isComponent(m) && IsPaused(ba, m)))
			return null;
		try {
			BA tba = m instanceof B4AClass.ImplB4AClass ? ((B4AClass.ImplB4AClass) m).ba : null;
			Object r = BA.invokeSub(m, tba == null ? null : tba.htSubs, ev, sender, args);
			return r == BA.NOT_FOUND ? null : r instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) r).getObjectOrNull() : r;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Object CallSubNew(BA ba, Object target, String sub) {
		return callSub(ba, target, sub, new Object[0]);
	}

	public static Object CallSubNew2(BA ba, Object target, String sub, Object arg1) {
		return callSub(ba, target, sub, new Object[] { arg1 });
	}

	public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
		return callSub(ba, target, sub, new Object[] { arg1, arg2 });
	}

	/** Posted call; a paused activity or a service that does not run is started first. */
	private static void callSubDelayed(final BA ba, final Object target, final String sub, final Object[] args) {
		BA.handler.post(new Runnable() {
			int tries;

			public void run() {
				Object m = module(ba, target);
				if (isComponent(m) && IsPaused(ba, m) && !BA.hasWaiter(sub.toLowerCase(Locale.ROOT), ba == null ? null : ba.eventsTarget)) {
					if (tries == 0) {
						if (Service.class.isAssignableFrom((Class<?>) m))
							StartService(ba, m);
						else
							StartActivity(ba, m);
					}
					if (++tries < 100)
						BA.handler.postDelayed(this, 50);
					else
						BA.LogInfo("CallSubDelayed: " + sub + " not called, " + m + " is not running");
					return;
				}
				callSub(ba, target, sub, args);
			}
		});
	}

	public static void CallSubDelayed(BA ba, Object target, String sub) {
		callSubDelayed(ba, target, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg1) {
		callSubDelayed(ba, target, sub, new Object[] { arg1 });
	}

	public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
		callSubDelayed(ba, target, sub, new Object[] { arg1, arg2 });
	}

	public static boolean SubExists(BA ba, Object target, String sub) {
		Object m = module(ba, target);
		if (m == null)
			return false;
		return BA.subsOf(m instanceof Class ? (Class<?>) m : m.getClass()).containsKey(sub.toLowerCase(Locale.ROOT));
	}

	/** The context views and intents are made in: the activity of the BA when it has one. */
	public static Context context(BA ba) {
		if (ba != null && ba.activity != null)
			return ba.activity;
		if (ba != null && ba.context != null)
			return ba.context;
		return BA.applicationContext;
	}

	private static Intent intentFor(BA ba, Object target) {
		Object m = module(ba, target);
		if (m instanceof ObjectWrapper)
			m = ((ObjectWrapper<?>) m).getObject();
		if (m instanceof Intent)
			return (Intent) m;
		Class<?> c = m instanceof Class ? (Class<?>) m : m.getClass();
		return new Intent(context(ba), c);
	}

	public static void StartActivity(BA ba, Object target) {
		Context ctx = context(ba);
		Intent i = intentFor(ba, target);
		if (!(ctx instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	public static void StartService(BA ba, Object target) {
		context(ba).startService(intentFor(ba, target));
	}

	/** The stand-in does not pump the message queue from inside a sub. */
	public static void DoEvents() {
	}

	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// ---- logs ----
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", String.valueOf(message));
	}

	public static void Log(String message) {
		Log.i("B4A", String.valueOf(message));
	}

	// ---- strings and numbers ----
	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Asc(char c) {
		return c;
	}

	public static String Quote(String s) {
		return QUOTE + s + QUOTE;
	}

	public static String NumberToString(double value) {
		return BA.NumberToString(value);
	}

	public static String NumberToString(long value) {
		return BA.NumberToString(value);
	}

	public static boolean IsNumber(String s) {
		return s != null && s.matches("\\s*[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?\\s*");
	}

	public static long Round(double value) {
		return Math.round(value);
	}

	public static double Round2(double value, int digits) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return value;
		return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).doubleValue();
	}

	public static String NumberFormat(double value, int minInt, int maxFrac) {
		return NumberFormat2(value, minInt, maxFrac, 0, true);
	}

	public static String NumberFormat2(double value, int minInt, int maxFrac, int minFrac, boolean grouping) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance();
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		f.setGroupingUsed(grouping);
		f.setRoundingMode(RoundingMode.HALF_UP);
		return f.format(value);
	}

	/** $"${value}"$ of a smart string: numbers B4A style, or with a "minInt.maxFrac" format. */
	public static String SmartStringFormatter(String format, Object value) {
		String f = format == null ? "" : format.toLowerCase(Locale.ROOT);
		if (f.length() == 0)
			return BA.ObjectToString(value);
		if (f.equals("xml"))
			return BA.ObjectToString(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
		if (f.equals("date"))
			return anywheresoftware.b4a.keywords.DateTime.Date(BA.ObjectToLongNumber(value));
		if (f.equals("time"))
			return anywheresoftware.b4a.keywords.DateTime.Time(BA.ObjectToLongNumber(value));
		if (f.equals("datetime"))
			return anywheresoftware.b4a.keywords.DateTime.Date(BA.ObjectToLongNumber(value)) + " "
					+ anywheresoftware.b4a.keywords.DateTime.Time(BA.ObjectToLongNumber(value));
		int dot = f.indexOf('.');
		int minInt = Integer.parseInt(dot < 0 ? f : f.substring(0, dot));
		int maxFrac = dot < 0 ? 0 : Integer.parseInt(f.substring(dot + 1));
		return NumberFormat(BA.ObjectToNumber(value), minInt, maxFrac);
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) {
		try {
			return new String(data, start, length, charset);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	/** Arrays of numbers (long[], byte[] ...) become lists of their boxed values. */
	private static List primitiveArrayToList(Object array) {
		List l = new List();
		l.Initialize();
		for (int i = 0; i < java.lang.reflect.Array.getLength(array); i++)
			l.Add(java.lang.reflect.Array.get(array, i));
		return l;
	}

	public static List ArrayToList(long[] array) {
		return primitiveArrayToList(array);
	}

	public static List ArrayToList(byte[] array) {
		return primitiveArrayToList(array);
	}

	public static List ArrayToList(int[] array) {
		return primitiveArrayToList(array);
	}

	public static double Abs(double v) {
		return Math.abs(v);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static double Sqrt(double v) {
		return Math.sqrt(v);
	}

	private static final Random random = new Random();

	/** A random integer from min (included) to max (excluded). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	// ---- UI keywords (written with the view stand-ins) ----
	/** Blocking message box (OK button). */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Blocking message box; returns the DialogResponse of the button pressed. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			android.graphics.Bitmap icon, BA ba) {
		int[] result = new int[1];
		anywheresoftware.b4a.objects.DialogHelper.showModal(
				anywheresoftware.b4a.objects.DialogHelper.alert(ba, message, title, positive, cancel, negative, icon, result).create());
		return result[0];
	}

	/** Message box that raises msgbox_result (DialogResponse) when closed; returns the sender of that event. */
	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
		int[] result = new int[1];
		android.app.AlertDialog d = anywheresoftware.b4a.objects.DialogHelper.alert(ba, message, title, positive, cancel, negative,
				icon == null ? null : icon.getObjectOrNull(), result).setCancelable(cancelable).create();
		return anywheresoftware.b4a.objects.DialogHelper.showAsync(ba, d, "msgbox_result", result);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		android.widget.Toast.makeText(BA.applicationContext, message,
				longDuration ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
	}

	@SuppressWarnings("deprecation")
	private static android.app.ProgressDialog progressDialog;

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	/** Shows the one progress dialog of the program (replacing the previous one). */
	@SuppressWarnings("deprecation")
	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = new android.app.ProgressDialog(anywheresoftware.b4a.objects.DialogHelper.activity(ba));
		progressDialog.setMessage(text);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName)
			throws java.io.IOException {
		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	/** The bitmap scaled to width x height (fitting inside when keepAspectRatio). */
	public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName,
			int width, int height, boolean keepAspectRatio) throws java.io.IOException {
		return LoadBitmap(dir, fileName).Resize(width, height, keepAspectRatio);
	}

	/** Percent of the width / height of the activity, or of the panel the module's layout fills, in pixels. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (screenSize(ba, true) * percent / 100f);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (screenSize(ba, false) * percent / 100f);
	}

	private static int screenSize(BA ba, boolean width) {
		if (ba.layoutPanel != null)
			return width ? ba.layoutPanel.getWidth() : ba.layoutPanel.getHeight();
		android.app.Activity a = ba.activity != null ? ba.activity : ba.processBA != null ? ba.processBA.activity : null;
		android.view.View content = a == null ? null : a.findViewById(android.R.id.content);
		int s = content == null ? 0 : width ? content.getWidth() : content.getHeight();
		if (s > 0)
			return s;
		android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return width ? dm.widthPixels : dm.heightPixels;
	}
}
