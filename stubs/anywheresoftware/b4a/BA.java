// Stand-in for the B4A runtime (anywheresoftware.b4a): BA, the per-module context that raises events, resumes
// waiting ResumableSubs and converts values the B4A way.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public HashMap<String, Method> htSubs;
	public BA processBA;
	public Service service;
	public Context context;
	public Activity activity;
	public final Object eventsTarget;
	/** The panel that this module's LoadLayout filled: the module's %x and %y are taken against it. */
	public anywheresoftware.b4a.objects.PanelWrapper layoutPanel;
	public final String className;
	public final String packageName;
	private final boolean classInstance;
	private volatile boolean paused;
	private Exception lastException;
	private static volatile Exception globalLastException;

	/** B4A class instance: shares the context of the module that created it. */
	public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
		this.packageName = className.substring(0, Math.max(0, className.lastIndexOf('.')));
		this.classInstance = true;
		if (parentBA != null) {
			context = parentBA.context;
			activity = parentBA.activity;
			service = parentBA.service;
			processBA = parentBA.processBA != null ? parentBA.processBA : parentBA;
		}
	}

	/** Service or activity module: the module's subs are its static methods. */
	public BA(Context context, Object eventsTarget, HashMap<String, Method> htSubs, String packageName, String className) {
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
		this.packageName = packageName;
		this.classInstance = false;
		this.context = context;
		if (context instanceof Activity)
			activity = (Activity) context;
		if (context instanceof Service)
			service = (Service) context;
		if (context != null) {
			Context app = context.getApplicationContext();
			applicationContext = app != null ? app : context;
			anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
		}
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = subsOf(cls);
	}

	private static final ConcurrentHashMap<Class<?>, HashMap<String, Method>> subsCache = new ConcurrentHashMap<>();

	/** Subs of a module: methods "_name", keyed by the lower-case name without the underscore. */
	public static HashMap<String, Method> subsOf(Class<?> cls) {
		HashMap<String, Method> m = subsCache.get(cls);
		if (m == null) {
			m = new HashMap<String, Method>();
			for (Method me : cls.getDeclaredMethods()) {
				if (me.getName().startsWith("_") && !me.isSynthetic()) {
					me.setAccessible(true);
					m.put(me.getName().substring(1).toLowerCase(Locale.ROOT), me);
				}
			}
			subsCache.put(cls, m);
		}
		return m;
	}

	/** The module that events of this BA belong to: the class instance, or the module's class name. */
	public Object moduleKey() {
		return classInstance ? eventsTarget : className;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEventFromUI(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Raises the event on the main thread (for events that come from other threads). */
	public void raiseEventFromDifferentThread(final Object sender, final Object container, final int taskId,
			final String event, final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissing, params);
			}
		});
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		String ev = event.toLowerCase(Locale.ROOT);
		if (resumeWaiter(moduleKey(), ev, sender, params))
			return null;
		if (!allowDuringPause && paused) {
			LogInfo("ignoring event: " + ev);
			return null;
		}
		try {
			Object r = invokeSub(eventsTarget, htSubs != null || processBA == null ? htSubs : processBA.htSubs, ev, sender, params);
			if (r == NOT_FOUND) {
				if (throwErrorIfMissing)
					throw new RuntimeException("Sub " + ev + " was not found.");
				return null;
			}
			return r;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static final Object NOT_FOUND = new Object();

	/** Calls sub `ev` (lower case) on a module: first the target's callSub, then the "_name" method. */
	public static Object invokeSub(Object target, HashMap<String, Method> subs, String ev, Object sender, Object[] params) throws Exception {
		if (params == null)
			params = new Object[0];
		senderHolder.set(sender);
		if (target instanceof SubDelegator) {
			Object r = ((SubDelegator) target).callSub(ev, sender, params);
			if (r != SubDelegator.SubNotFound)
				return r;
		}
		Method m = subs == null ? null : subs.get(ev);
		if (m == null && target != null)
			m = subsOf(target instanceof Class ? (Class<?>) target : target.getClass()).get(ev);
		if (m == null)
			return NOT_FOUND;
		senderHolder.set(sender);
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, adapt(m.getParameterTypes(), params));
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof Exception)
				throw (Exception) c;
			throw (Error) c;
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Object[] adapt(Class<?>[] types, Object[] params) throws Exception {
		Object[] a = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Object v = i < params.length ? params[i] : null;
			Class<?> t = types[i];
			if (t.isPrimitive()) {
				if (t == boolean.class)
					v = v == null ? false : ObjectToBoolean(v);
				else if (t == char.class)
					v = v == null ? (char) 0 : ObjectToChar(v);
				else
					v = numberCast(t, v == null ? 0 : v);
			} else if (t == String.class && v != null && !(v instanceof String)) {
				v = ObjectToString(v);
			} else if (ObjectWrapper.class.isAssignableFrom(t) && v != null && !t.isInstance(v)) {
				ObjectWrapper w = (ObjectWrapper) t.getDeclaredConstructor().newInstance();
				w.setObject(v instanceof ObjectWrapper ? ((ObjectWrapper) v).getObject() : v);
				v = w;
			}
			a[i] = v;
		}
		return a;
	}

	// ---- Wait For ----
	private static final class Waiter {
		final String event;
		final Object key;
		final BA ba;
		final ResumableSub rs;
		final Object filter;

		Waiter(String event, Object key, BA ba, ResumableSub rs, Object filter) {
			this.event = event;
			this.key = key;
			this.ba = ba;
			this.rs = rs;
			this.filter = filter;
		}
	}

	private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

	/** One-shot: the next matching event resumes `rs` with the event's parameters instead of calling the sub. */
	public static void registerWaiter(String event, BA ba, ResumableSub rs, Object senderFilter) {
		synchronized (waiters) {
			for (int i = waiters.size() - 1; i >= 0; i--)
				if (waiters.get(i).rs == rs)
					waiters.remove(i);
			waiters.add(new Waiter(event.toLowerCase(Locale.ROOT), ba.moduleKey(), ba, rs, senderFilter));
		}
	}

	private static Object unwrap(Object o) {
		if (o instanceof AbsObjectWrapper)
			return ((AbsObjectWrapper<?>) o).getObjectOrNull();
		if (o instanceof ObjectWrapper)
			return ((ObjectWrapper<?>) o).getObject();
		return o;
	}

	private static boolean senderMatches(Waiter w, Object sender) {
		return w.filter == null || unwrap(w.filter) == unwrap(sender);
	}

	/** Resumes the waiter of this event (same module first, else one whose sender filter matches exactly). */
	public static boolean resumeWaiter(Object moduleKey, String ev, Object sender, Object[] params) {
		Waiter found = null;
		synchronized (waiters) {
			for (Waiter w : waiters)
				if (w.event.equals(ev) && Objects.equals(w.key, moduleKey) && senderMatches(w, sender)) {
					found = w;
					break;
				}
			if (found == null)
				for (Waiter w : waiters)
					if (w.event.equals(ev) && w.filter != null && senderMatches(w, sender)) {
						found = w;
						break;
					}
			if (found == null)
				return false;
			waiters.remove(found);
		}
		senderHolder.set(sender);
		resumeSub(found.ba, found.rs, params);
		return true;
	}

	/** Whether some ResumableSub waits for this event (with this sender). */
	public static boolean hasWaiter(String ev, Object sender) {
		synchronized (waiters) {
			for (Waiter w : waiters)
				if (w.event.equals(ev) && senderMatches(w, sender))
					return true;
		}
		return false;
	}

	public static void resumeSub(BA ba, ResumableSub rs, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	// ---- state ----
	public void setLastException(Exception e) {
		lastException = e;
		globalLastException = e;
		if (processBA != null)
			processBA.lastException = e;
	}

	public Exception getLastException() {
		return lastException != null ? lastException : globalLastException;
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	public boolean isActivityPaused() {
		return paused;
	}

	public boolean runHook(String hookName, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1 == s2 || s1.equalsIgnoreCase(s2);
	}

	// ---- conversions ----
	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		if (Double.isNaN(value) || Double.isInfinite(value))
			return Double.toString(value);
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(float value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e7)
			return Long.toString((long) value);
		return NumberToString(Double.parseDouble(Float.toString(value)));
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(Number value) {
		if (value instanceof Double || value instanceof BigDecimal)
			return NumberToString(value.doubleValue());
		if (value instanceof Float)
			return NumberToString(value.floatValue());
		return value.toString();
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof String)
			return (String) o;
		if (o instanceof Double || o instanceof Float)
			return NumberToString((Number) o);
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return Double.parseDouble(String.valueOf(o));
		if (o instanceof Boolean)
			throw new NumberFormatException("Boolean is not a number: " + o);
		if (o == null)
			throw new NumberFormatException("null is not a number");
		return Double.parseDouble(o.toString().trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte)
			return ((Number) o).longValue();
		if (o instanceof Number)
			return (long) ((Number) o).doubleValue();
		if (o == null)
			throw new NumberFormatException("null is not a number");
		String s = o.toString().trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return (long) Double.parseDouble(s);
		}
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		String s = String.valueOf(o);
		if (s.equalsIgnoreCase("true"))
			return true;
		if (s.equalsIgnoreCase("false"))
			return false;
		throw new RuntimeException("Cannot parse: " + s + " as boolean");
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Number)
			return (char) ((Number) o).intValue();
		return String.valueOf(o).charAt(0);
	}

	/** Index of the first value equal to `test` (numbers compared by value), or -1: the B4A Select Case. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (test instanceof Number || v instanceof Number) {
				try {
					if (ObjectToNumber(test) == ObjectToNumber(v))
						return i;
				} catch (NumberFormatException e) {
					// not equal
				}
			} else if (Objects.equals(test == null ? null : ObjectToString(test), v == null ? null : ObjectToString(v))) {
				return i;
			}
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	public static <T> T numberCast(Class<T> cls, Object o) {
		Number n = o instanceof Number ? (Number) o : Double.valueOf(ObjectToNumber(o));
		Object r;
		if (cls == int.class || cls == Integer.class)
			r = n.intValue();
		else if (cls == long.class || cls == Long.class)
			r = n.longValue();
		else if (cls == double.class || cls == Double.class)
			r = n.doubleValue();
		else if (cls == float.class || cls == Float.class)
			r = n.floatValue();
		else if (cls == short.class || cls == Short.class)
			r = n.shortValue();
		else if (cls == byte.class || cls == Byte.class)
			r = n.byteValue();
		else
			r = n;
		return (T) r;
	}

	/** The text of a B4A Type: its fields as [name=value, ...]. */
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic())
				continue;
			try {
				f.setAccessible(true);
				if (sb.length() > 1)
					sb.append(", ");
				String n = f.getName();
				sb.append(n.startsWith("_") ? n.substring(1) : n).append('=').append(ObjectToString(f.get(o)));
			} catch (Exception e) {
				// field not readable
			}
		}
		return sb.append(']').toString();
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String value) {
		return Enum.valueOf(cls, value);
	}
}
