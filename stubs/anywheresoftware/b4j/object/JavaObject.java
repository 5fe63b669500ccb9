// Stand-in for the B4A library JavaObject (anywheresoftware.b4j.object.JavaObject): calls constructors, methods and
// fields by name through java.lang.reflect, and builds event listeners with java.lang.reflect.Proxy.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** Set by InitializeContext: the module whose own (inline) methods RunMethod also reaches. */
	private BA contextBA;

	public JavaObject InitializeStatic(String ClassName) throws ClassNotFoundException {
		setObject(classFor(ClassName));
		return this;
	}

	public void InitializeNewInstance(String ClassName, Object[] Params) throws Exception {
		final Object[] args = Params == null ? new Object[0] : Params;
		for (Constructor<?> c : classFor(ClassName).getConstructors())
			if (matches(c.getParameterTypes(), args)) {
				setObject(unwrapInvocation(() -> c.newInstance(convert(c.getParameterTypes(), args))));
				return;
			}
		throw new NoSuchMethodException("No constructor of " + ClassName + " for " + args.length + " arguments");
	}

	/** The context of the module: its activity, its service or the application. */
	public void InitializeContext(BA ba) {
		contextBA = ba;
		Object ctx = ba.activity != null ? ba.activity : ba.context != null ? ba.context : BA.applicationContext;
		setObject(ctx != null ? ctx : ba.eventsTarget);
	}

	public void InitializeLightweight(Object Object) {
		setObject(Object);
	}

	public Object RunMethod(String MethodName, Object[] Params) throws Exception {
		Params = Params == null ? new Object[0] : Params;
		Object o = getObject();
		Method m = findMethod(o instanceof Class ? (Class<?>) o : o.getClass(), MethodName, Params);
		if (m == null && contextBA != null) {
			// the program's own inline methods live in the module that asked for its context
			Object t = contextBA.eventsTarget;
			m = t == null ? null : findMethod(t.getClass(), MethodName, Params);
			if (m != null)
				o = t;
			else {
				Class<?> mc = Class.forName(contextBA.className);
				m = findMethod(mc, MethodName, Params);
				if (m != null && !Modifier.isStatic(m.getModifiers()) && !mc.isInstance(o))
					throw new IllegalStateException(MethodName + " needs a running " + mc.getSimpleName());
			}
		}
		if (m == null)
			throw new NoSuchMethodException(MethodName + " (" + Params.length + " arguments) in " + getObject());
		return invoke(m, Modifier.isStatic(m.getModifiers()) ? null : o, Params);
	}

	public JavaObject RunMethodJO(String MethodName, Object[] Params) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(MethodName, Params));
		return jo;
	}

	public Object GetField(String Field) throws Exception {
		Object o = getObject();
		Field f = findField(o instanceof Class ? (Class<?>) o : o.getClass(), Field);
		return f.get(Modifier.isStatic(f.getModifiers()) ? null : o);
	}

	public JavaObject GetFieldJO(String Field) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(GetField(Field));
		return jo;
	}

	/** A listener implementing the interface: each call raises <EventName>_Event (MethodName, Args()). */
	public Object CreateEvent(final BA ba, String Interface, String EventName, final Object DefaultReturnValue) throws ClassNotFoundException {
		final String ev = EventName.toLowerCase() + "_event";
		Class<?> itf = classFor(Interface);
		return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] { itf }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getDeclaringClass() == Object.class) {
					switch (method.getName()) {
					case "equals":
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					default:
						return "Proxy(" + ev + ")";
					}
				}
				Object r = ba.raiseEventFromUI(proxy, ev, method.getName(), args == null ? new Object[0] : args);
				return r != null ? r : DefaultReturnValue;
			}
		});
	}

	// ---- helpers shared with Reflection ----
	/** The class of a name; nested classes may be written with dots (a.b.Outer.Inner). */
	public static Class<?> classFor(String name) throws ClassNotFoundException {
		String n = name;
		while (true) {
			try {
				return Class.forName(n);
			} catch (ClassNotFoundException e) {
				int i = n.lastIndexOf('.');
				if (i < 0)
					throw new ClassNotFoundException(name);
				n = n.substring(0, i) + "$" + n.substring(i + 1);
			}
		}
	}

	public static Method findMethod(Class<?> c, String name, Object[] args) {
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && matches(m.getParameterTypes(), args))
				return m;
		for (Class<?> k = c; k != null; k = k.getSuperclass())
			for (Method m : k.getDeclaredMethods())
				if (m.getName().equals(name) && matches(m.getParameterTypes(), args)) {
					m.setAccessible(true);
					return m;
				}
		return null;
	}

	public static Field findField(Class<?> c, String name) throws NoSuchFieldException {
		for (Class<?> k = c; k != null; k = k.getSuperclass())
			try {
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		throw new NoSuchFieldException(name);
	}

	private static Class<?> boxed(Class<?> t) {
		if (!t.isPrimitive())
			return t;
		if (t == int.class)
			return Integer.class;
		if (t == long.class)
			return Long.class;
		if (t == double.class)
			return Double.class;
		if (t == float.class)
			return Float.class;
		if (t == boolean.class)
			return Boolean.class;
		if (t == char.class)
			return Character.class;
		if (t == short.class)
			return Short.class;
		return Byte.class;
	}

	static boolean matches(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = boxed(types[i]);
			Object a = args[i];
			if (a == null ? types[i].isPrimitive() : !(t.isInstance(a) || (Number.class.isAssignableFrom(t) && a instanceof Number)))
				return false;
		}
		return true;
	}

	static Object[] convert(Class<?>[] types, Object[] args) {
		Object[] r = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> t = boxed(types[i]);
			r[i] = args[i] instanceof Number && Number.class.isAssignableFrom(t) && !t.isInstance(args[i]) ? BA.numberCast(t, args[i]) : args[i];
		}
		return r;
	}

	interface Call {
		Object call() throws Exception;
	}

	static Object unwrapInvocation(Call c) throws Exception {
		try {
			return c.call();
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof Exception)
				throw (Exception) t;
			throw (Error) t;
		}
	}

	public static Object invoke(final Method m, final Object target, final Object[] args) throws Exception {
		return unwrapInvocation(() -> m.invoke(target, convert(m.getParameterTypes(), args)));
	}

}
