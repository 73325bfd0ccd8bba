package org.fennofen.phoneinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: starts the app as Android does and opens the screens that it starts. */
final class Screens {
	private static final Class<?>[] MODULES = {main.class, acode.class, aanalyze.class, afirmware.class,
			aother.class, asettings.class, atips.class, asamdetail.class, firebasemessaging.class};

	private Screens() {
	}

	/** A new process: the modules' static state is cleared, as it is when Android starts the app. */
	static void newProcess() throws Exception {
		for (Class<?> c : MODULES) {
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
			set(c, "previousOne", null);
			set(c, "processGlobalsRun", false);
		}
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (NoSuchFieldException e) {
			// not every module has every glue field
		}
	}

	/** Lets the main thread run what is due, moving the clock in small steps. */
	static void idle(int ms) {
		for (int i = 0; i < ms / 10; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle(200);
		return a;
	}

	static main start() throws Exception {
		newProcess();
		return open(main.class, new Intent(RuntimeEnvironment.getApplication(), main.class));
	}

	/** The activity that the app asked Android to start last, opened. */
	static Activity openStarted() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try {
			return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps that row of main's list (0 acode, 1 aanalyze, 2 afirmware, 3 aother, 4 asettings) and opens the screen. */
	static Activity openRow(int row) throws Exception {
		main.mostCurrent._menulist._getitempanel(row).getObject().performClick();
		return openStarted();
	}

	/** Every text shown under the view, in layout order. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}
}
