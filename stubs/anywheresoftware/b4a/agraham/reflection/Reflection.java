// Stand-in for the reflection library, written from the app's calls: methods and fields of the
// object in Target (or of a class, by name) are found and called by name. Argument types are named
// by strings: "java.lang.int" means the primitive int.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) {
		return BA.applicationContext != null ? BA.applicationContext : ba.context;
	}

	/** An instance field of Target, declared in its class or a superclass. */
	public Object GetField(String name) throws Exception {
		Field f = findField(Target.getClass(), name);
		return f.get(Target);
	}

	public Object GetStaticField(String className, String name) throws Exception {
		Field f = findField(Class.forName(className), name);
		return f.get(null);
	}

	public Object RunMethod(String name) throws Exception {
		return invoke(name, new Object[0], new Class<?>[0]);
	}

	/** arg is converted from its text to the type named by type. */
	public Object RunMethod2(String name, String arg, String type) throws Exception {
		Class<?> c = typeOf(type);
		return invoke(name, new Object[] { convert(arg, c) }, new Class<?>[] { c });
	}

	public Object RunMethod3(String name, Object arg1, String type1, String arg2, String type2) throws Exception {
		Class<?> c1 = typeOf(type1), c2 = typeOf(type2);
		return invoke(name, new Object[] { convert(arg1, c1), convert(arg2, c2) }, new Class<?>[] { c1, c2 });
	}

	public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types.length];
		Object[] values = new Object[args.length];
		for (int i = 0; i < types.length; i++) {
			classes[i] = typeOf(types[i]);
			values[i] = convert(args[i], classes[i]);
		}
		return invoke(name, values, classes);
	}

	private Object invoke(String name, Object[] args, Class<?>[] types) throws Exception {
		Method m = findMethod(Target.getClass(), name, types);
		try {
			return m.invoke(Target, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof Exception)
				throw (Exception) t;
			throw new RuntimeException(t);
		}
	}

	/** A method with exactly these parameter types, reached through a public type where possible. */
	private static Method findMethod(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
		// public methods, then declared ones up the superclasses
		Method found = null;
		try {
			found = cls.getMethod(name, types);
		} catch (NoSuchMethodException e) {
			for (Class<?> c = cls; c != null && found == null; c = c.getSuperclass()) {
				try {
					found = c.getDeclaredMethod(name, types);
				} catch (NoSuchMethodException e2) {
					// look in the superclass
				}
			}
		}
		if (found == null)
			throw new NoSuchMethodException(cls.getName() + "." + name);
		return BA.reachableMethod(found, cls);
	}

	private static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				if (!Modifier.isPublic(f.getModifiers()) || !Modifier.isPublic(c.getModifiers()))
					f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(cls.getName() + "." + name);
	}

	/** "java.lang.int" names the primitive int; other names are class names. */
	private static Class<?> typeOf(String name) throws ClassNotFoundException {
		return name.equals("java.lang.int") ? int.class : Class.forName(name);
	}

	/** A text argument for an int is parsed; other values pass as they are. */
	private static Object convert(Object value, Class<?> type) {
		if (type == int.class && value instanceof String)
			return (int) Double.parseDouble(((String) value).trim());
		return value;
	}
}
