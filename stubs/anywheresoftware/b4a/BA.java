// Stand-in for the framework's runtime core, written from the app's calls: one BA per process
// (the subs of a module, found by name) and one per activity; events are raised by calling the
// static sub "_" + the lower-cased event name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static String packageName;
	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());

	public final Context context;
	public final Activity activity;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public final String className;
	public Service service;
	public HashMap<String, Method> htSubs;
	private boolean activityPaused = true;

	/** State that a module's process BA shares with its activity BAs. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		Exception lastException;
	}

	public BA(Context ctx, BALayout layout, BA processBA, String notUsedPackage, String className) {
		this.context = ctx;
		this.activity = ctx instanceof Activity ? (Activity) ctx : null;
		this.processBA = processBA;
		this.className = className;
		if (ctx != null) {
			applicationContext = ctx.getApplicationContext();
			packageName = applicationContext.getPackageName();
		}
		if (processBA == null) {
			sharedProcessBA = new SharedProcessBA();
			htSubs = new HashMap<String, Method>();
		} else {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		}
	}

	/** Every static sub "_name" of the module becomes reachable as event "name". */
	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean paused) {
		if (processBA != null)
			processBA.setActivityPaused(paused);
		else
			activityPaused = paused;
	}

	public boolean isActivityPaused() {
		return processBA != null ? processBA.isActivityPaused() : activityPaused;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the event sub; a paused module ignores events unless allowDuringPause is set. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (!allowDuringPause && isActivityPaused())
			return null;
		Method m = htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		return invokeSub(m, params);
	}

	public static Object invokeSub(Method m, Object[] params) {
		try {
			if (params == null)
				params = new Object[0];
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** A non-public class's public method is called through a public superclass or interface. */
	public static Method reachableMethod(Method m, Class<?> cls) {
		if (Modifier.isPublic(m.getModifiers()) && Modifier.isPublic(m.getDeclaringClass().getModifiers()))
			return m;
		if (Modifier.isPublic(m.getModifiers())) {
			ArrayDeque<Class<?>> queue = new ArrayDeque<Class<?>>();
			queue.add(cls);
			while (!queue.isEmpty()) {
				Class<?> c = queue.poll();
				if (Modifier.isPublic(c.getModifiers())) {
					try {
						Method pm = c.getMethod(m.getName(), m.getParameterTypes());
						if (Modifier.isPublic(pm.getDeclaringClass().getModifiers()))
							return pm;
					} catch (NoSuchMethodException e) {
						// not here
					}
				}
				if (c.getSuperclass() != null)
					queue.add(c.getSuperclass());
				for (Class<?> i : c.getInterfaces())
					queue.add(i);
			}
		}
		m.setAccessible(true);
		return m;
	}

	/** Raises the event on a later message of the main thread. */
	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean allowDuringPause, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, allowDuringPause, event, false, params);
			}
		});
	}

	/** A hook is a sub of that name; one that returns true takes over. */
	public boolean runHook(String hook, Object target, Object[] args) {
		Method m = htSubs.get(hook);
		if (m == null)
			return false;
		return Boolean.TRUE.equals(invokeSub(m, args));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		raiseEvent(null, "activity_result", requestCode, resultCode);
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	/** The framework's hidden-string call: the bytes are returned as they are, undecoded. */
	public static String __b(byte[] data, int key) {
		return new String(data, java.nio.charset.StandardCharsets.UTF_8);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static char ObjectToChar(Object o) {
		return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	/** The index of the first option equal to value, or -1. */
	public static int switchObjectToInt(Object value, Object... options) {
		for (int i = 0; i < options.length; i++) {
			Object o = options[i];
			if (value instanceof Number && o instanceof Number) {
				if (((Number) value).doubleValue() == ((Number) o).doubleValue())
					return i;
			} else if (value == null ? o == null : value.equals(o))
				return i;
		}
		return -1;
	}

	/** A user type's text: its public fields as [name=value, ...]. */
	public static String TypeToString(Object o, boolean clazz) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append("=").append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append("]").toString();
	}

	/** A sub that waits: state holds the next step, -1 ends it. */
	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}
}
