// Stand-in for the JavaObject library, written from the app's calls: it holds any object (or, after
// InitializeStatic, a class) and calls its methods, constructors and fields by name. Arguments are
// matched loosely: boxed numbers go to primitive (and wider) parameters, a String to a CharSequence
// parameter or to an enum constant of that name.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Calls members by reflection, picking the constructor or method whose parameters give the lowest
 * total cost: an exact class costs 0, another instance or a null reference 1, a String naming an
 * enum constant 2, a widened number 1 plus the rank distance and a narrowed one 10 plus it. For
 * example, an Integer fits a long parameter (2) before a double one (4) or a short one (11).
 * Candidate methods include non-public ones declared up the superclass chain. After
 * InitializeStatic only static methods count, and setObject drops that mode. An exception thrown
 * inside the call is rethrown itself, or wrapped in a RuntimeException when it is not an
 * Exception.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
	/** Set by InitializeStatic: the object is a Class whose static members are used. */
	private boolean isStatic;

	@Override
	public void setObject(Object o) {
		isStatic = false;
		super.setObject(o);
	}

	/** The current activity of the BA's module when there is one, else the application context. */
	public void InitializeContext(BA ba) {
		Object ctx = ba.activity;
		if (ctx == null && ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null) {
			BA activityBA = ba.sharedProcessBA.activityBA.get();
			if (activityBA != null)
				ctx = activityBA.activity;
		}
		setObject(ctx != null ? ctx : BA.applicationContext);
	}

	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		isStatic = true;
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		if (args == null)
			args = new Object[0];
		Class<?> cls = Class.forName(className);
		Constructor<?> best = null;
		int bestCost = Integer.MAX_VALUE;
		for (Constructor<?> c : cls.getConstructors()) {
			int cost = cost(c, args);
			if (cost < bestCost) {
				best = c;
				bestCost = cost;
			}
		}
		if (best == null)
			throw new NoSuchMethodException("No constructor of " + className + " takes these " + args.length + " arguments");
		try {
			setObject(best.newInstance(convertArgs(best, args)));
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		if (args == null)
			args = new Object[0];
		Class<?> cls = targetClass();
		Method best = null;
		int bestCost = Integer.MAX_VALUE;
		ArrayList<Method> candidates = new ArrayList<Method>();
		for (Method m : cls.getMethods())
			candidates.add(m);
		for (Class<?> c = cls; c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (!Modifier.isPublic(m.getModifiers()))
					candidates.add(m);
		for (Method m : candidates) {
			if (!m.getName().equals(name) || (isStatic && !Modifier.isStatic(m.getModifiers())))
				continue;
			int cost = cost(m, args);
			if (cost < bestCost) {
				best = m;
				bestCost = cost;
			}
		}
		if (best == null)
			throw new NoSuchMethodException(cls.getName() + "." + name + " with " + args.length + " arguments");
		best = BA.reachableMethod(best, cls);
		try {
			return best.invoke(Modifier.isStatic(best.getModifiers()) ? null : getObject(), convertArgs(best, args));
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	/** A field of the object (or a static field of the class after InitializeStatic). */
	public Object GetField(String name) throws Exception {
		Class<?> cls = targetClass();
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			Field f;
			try {
				f = c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				continue;
			}
			if (!Modifier.isPublic(f.getModifiers()) || !Modifier.isPublic(c.getModifiers()))
				f.setAccessible(true);
			return f.get(Modifier.isStatic(f.getModifiers()) ? null : getObject());
		}
		for (Class<?> i : cls.getInterfaces()) {
			try {
				return i.getField(name).get(null);
			} catch (NoSuchFieldException e) {
				// look in the next interface
			}
		}
		throw new NoSuchFieldException(cls.getName() + "." + name);
	}

	private Class<?> targetClass() {
		return isStatic ? (Class<?>) getObject() : getObject().getClass();
	}

	private static Exception unwrap(InvocationTargetException e) {
		Throwable t = e.getCause();
		return t instanceof Exception ? (Exception) t : new RuntimeException(t);
	}

	/** How well the arguments fit the parameters: 0 exact, higher for conversions, MAX_VALUE no fit. */
	private static int cost(Executable e, Object[] args) {
		Class<?>[] types = e.getParameterTypes();
		if (types.length != args.length)
			return Integer.MAX_VALUE;
		int total = 0;
		for (int i = 0; i < types.length; i++) {
			int c = cost(types[i], args[i]);
			if (c == Integer.MAX_VALUE)
				return c;
			total += c;
		}
		return total;
	}

	private static final Class<?>[] NUMERIC = { byte.class, short.class, int.class, long.class, float.class, double.class };

	private static int rank(Class<?> primitive) {
		for (int i = 0; i < NUMERIC.length; i++)
			if (NUMERIC[i] == primitive)
				return i;
		return -1;
	}

	private static Class<?> primitiveOf(Object o) {
		if (o instanceof Integer)
			return int.class;
		if (o instanceof Long)
			return long.class;
		if (o instanceof Float)
			return float.class;
		if (o instanceof Double)
			return double.class;
		if (o instanceof Short)
			return short.class;
		if (o instanceof Byte)
			return byte.class;
		if (o instanceof Boolean)
			return boolean.class;
		if (o instanceof Character)
			return char.class;
		return null;
	}

	private static int cost(Class<?> type, Object arg) {
		if (arg == null)
			return type.isPrimitive() ? Integer.MAX_VALUE : 1;
		if (type.isPrimitive()) {
			Class<?> p = primitiveOf(arg);
			if (p == type)
				return 0;
			int from = rank(p), to = rank(type);
			if (from >= 0 && to >= 0)
				return to > from ? 1 + to - from : 10 + from - to; // widening before narrowing
			return Integer.MAX_VALUE;
		}
		if (type.isInstance(arg))
			return type == arg.getClass() ? 0 : 1;
		if (type.isEnum() && arg instanceof String) {
			for (Object c : type.getEnumConstants())
				if (((Enum<?>) c).name().equals(arg))
					return 2;
			return Integer.MAX_VALUE;
		}
		return Integer.MAX_VALUE;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object[] convertArgs(Executable e, Object[] args) {
		Class<?>[] types = e.getParameterTypes();
		Object[] out = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Object a = args[i];
			Class<?> t = types[i];
			if (a instanceof String && t.isEnum())
				a = Enum.valueOf((Class<? extends Enum>) t, (String) a);
			else if (t.isPrimitive() && a instanceof Number && primitiveOf(a) != t) {
				Number n = (Number) a;
				if (t == int.class)
					a = n.intValue();
				else if (t == long.class)
					a = n.longValue();
				else if (t == float.class)
					a = n.floatValue();
				else if (t == double.class)
					a = n.doubleValue();
				else if (t == short.class)
					a = n.shortValue();
				else if (t == byte.class)
					a = n.byteValue();
			}
			out[i] = a;
		}
		return out;
	}
}
