// Stand-in for the B4A library Reflection (anywheresoftware.b4a.agraham.reflection): fields and methods of Target by
// name through java.lang.reflect; argument types are given as class names ("java.lang.int" for the primitive int).
package anywheresoftware.b4a.agraham.reflection;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	public Object GetField(String Field) throws Exception {
		return JavaObject.findField(Target.getClass(), Field).get(Target);
	}

	public Object GetStaticField(String ClassName, String Field) throws Exception {
		return JavaObject.findField(Class.forName(ClassName), Field).get(null);
	}

	public Object RunMethod(String Method) throws Exception {
		return RunMethod4(Method, new Object[0], new String[0]);
	}

	public Object RunMethod2(String Method, String Arg1, String Type1) throws Exception {
		return RunMethod4(Method, new Object[] { Arg1 }, new String[] { Type1 });
	}

	public Object RunMethod3(String Method, String Arg1, String Type1, String Arg2, String Type2) throws Exception {
		return RunMethod4(Method, new Object[] { Arg1, Arg2 }, new String[] { Type1, Type2 });
	}

	public Object RunMethod4(String Method, Object[] Args, String[] Types) throws Exception {
		Class<?>[] types = new Class<?>[Types.length];
		Object[] args = new Object[Args.length];
		for (int i = 0; i < Types.length; i++) {
			types[i] = classOf(Types[i]);
			args[i] = Args[i] instanceof String && types[i] != String.class ? parse((String) Args[i], types[i]) : Args[i];
		}
		Method m = null;
		for (Class<?> k = Target.getClass(); k != null && m == null; k = k.getSuperclass())
			try {
				m = k.getDeclaredMethod(Method, types);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		if (m == null)
			m = Target.getClass().getMethod(Method, types);
		m.setAccessible(true);
		return JavaObject.invoke(m, Target, args);
	}

	/** Clicks on the Target view raise the sub with the view's Tag. */
	public void SetOnClickListener(final BA ba, final String Sub) {
		((View) Target).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEventFromUI(v, Sub.toLowerCase(), v.getTag());
			}
		});
	}

	private static Class<?> classOf(String name) throws ClassNotFoundException {
		switch (name.startsWith("java.lang.") ? name.substring(10) : name) {
		case "int":
			return int.class;
		case "long":
			return long.class;
		case "float":
			return float.class;
		case "double":
			return double.class;
		case "boolean":
			return boolean.class;
		case "short":
			return short.class;
		case "byte":
			return byte.class;
		case "char":
			return char.class;
		default:
			return Class.forName(name);
		}
	}

	private static Object parse(String s, Class<?> t) {
		if (t == boolean.class || t == Boolean.class)
			return Boolean.parseBoolean(s);
		if (t == char.class || t == Character.class)
			return s.charAt(0);
		return BA.numberCast(t, Double.parseDouble(s));
	}
}
