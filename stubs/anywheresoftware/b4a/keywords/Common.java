// Stand-in for the framework's keywords (the functions a module calls without an object),
// written from the app's calls: modal dialogs, toasts, Sleep, sizes in dip and percent, files,
// starting activities and services, and calls into other modules.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final String CRLF = "\n";
	public static final Object Null = null;
	public static final boolean True = true;
	public static final boolean False = false;
	/** The display's scale (1 = 160 dpi). */
	public static float Density = Resources.getSystem().getDisplayMetrics().density;

	// Other keyword classes, reached through these fields; all their members are static.
	public static final Bit Bit = null;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final Regex Regex = null;
	public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = null;

	private static ProgressDialog progressDialog;

	/** The activity of an activity BA, or of the activity BA that a process BA shares. */
	private static Activity activityOf(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		if (ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null) {
			BA a = ba.sharedProcessBA.activityBA.get();
			if (a != null)
				return a.activity;
		}
		return null;
	}

	// ---- modal dialogs ----

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Returns DialogResponse.POSITIVE, NEGATIVE or CANCEL: the button pressed, CANCEL if none. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		Activity act = activityOf(ba);
		final int[] result = { DialogResponse.CANCEL };
		final boolean[] done = { false };
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
				done[0] = true;
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(act).setTitle(title).setMessage(message);
		if (positive != null && positive.length() > 0)
			b.setPositiveButton(positive, click); // BUTTON_POSITIVE = DialogResponse.POSITIVE
		if (cancel != null && cancel.length() > 0)
			b.setNeutralButton(cancel, click); // BUTTON_NEUTRAL = DialogResponse.CANCEL
		if (negative != null && negative.length() > 0)
			b.setNegativeButton(negative, click); // BUTTON_NEGATIVE = DialogResponse.NEGATIVE
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(act.getResources(), icon));
		return waitForAnswer(b, result, done);
	}

	/** Shows the dialog modally; backing out of it answers DialogResponse.CANCEL. */
	private static int waitForAnswer(AlertDialog.Builder b, final int[] result, final boolean[] done) {
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				result[0] = DialogResponse.CANCEL;
				done[0] = true;
			}
		});
		anywheresoftware.b4a.Msgbox.waitFor(b.create(), () -> done[0]);
		return result[0];
	}

	/** Returns the index of the chosen item, or DialogResponse.CANCEL. */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
		Activity act = activityOf(ba);
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		final int[] result = { DialogResponse.CANCEL };
		final boolean[] done = { false };
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
				done[0] = true;
				dialog.dismiss();
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(act).setTitle(title);
		if (checkedItem >= 0)
			b.setSingleChoiceItems(texts, checkedItem, click);
		else
			b.setItems(texts, click);
		return waitForAnswer(b, result, done);
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	/** Shows a progress dialog on the BA's activity, in place of one already shown. */
	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		Activity act = activityOf(ba);
		if (act == null || act.isFinishing()) {
			BA.LogInfo("ProgressDialogShow: no activity to show it on.");
			return;
		}
		progressDialog = new ProgressDialog(act);
		progressDialog.setMessage(text);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public static void ToastMessageShow(final CharSequence text, final boolean longDuration) {
		Runnable show = new Runnable() {
			public void run() {
				Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper())
			show.run();
		else
			BA.handler.post(show);
	}

	// ---- the main thread ----

	/** Returns at once; rsub.resume(ba, null) runs on the main thread after ms milliseconds. */
	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rsub.resume(ba, null);
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, Math.max(0, ms));
	}

	/** Runs the messages of the main queue that are already due (at most 100), then returns. */
	public static void DoEvents() {
		if (Looper.myLooper() != Looper.getMainLooper())
			return;
		for (int i = 0; i < 100 && anywheresoftware.b4a.Msgbox.runDueMessage(); i++)
			;
	}

	// ---- sizes ----

	/** Dips to pixels with the device scale, e.g. 50 dip at scale 3 is 150 px. */
	public static int DipToCurrent(int dip) {
		return Math.round(dip * BALayout.getDeviceScale());
	}

	/** The activity's content size, or the display's when there is no laid-out activity. */
	private static int[] activitySize(BA ba) {
		Activity act = activityOf(ba);
		if (act != null) {
			View content = act.findViewById(android.R.id.content);
			if (content != null && content.getWidth() > 0)
				return new int[] { content.getWidth(), content.getHeight() };
		}
		Context ctx = ba.context != null ? ba.context : BA.applicationContext;
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return Math.round(percent / 100f * activitySize(ba)[0]);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return Math.round(percent / 100f * activitySize(ba)[1]);
	}

	/** The display's size in pixels and its scale. */
	public static class LayoutValues {
		public int Width, Height;
		public float Scale;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		Context ctx = ba.context != null ? ba.context : BA.applicationContext;
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	// ---- files and bitmaps ----

	/** Decodes a bitmap from the assets (dir = File.getDirAssets()) or from a file. */
	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		Bitmap bmp;
		if (anywheresoftware.b4a.objects.streams.File.getDirAssets().equals(dir)) {
			InputStream in = BA.applicationContext.getAssets().open(fileName);
			try {
				bmp = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} else {
			java.io.File f = new java.io.File(dir, fileName);
			if (!f.isFile())
				throw new java.io.FileNotFoundException(f.getPath());
			bmp = BitmapFactory.decodeFile(f.getPath());
		}
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.setObject(bmp);
		return bw;
	}

	// ---- activities, services and other modules ----

	/** Starts an activity from an Intent or a component class. */
	public static void StartActivity(BA ba, Object target) {
		Context ctx = ba.context != null ? ba.context : BA.applicationContext;
		Intent intent;
		if (target instanceof Intent)
			intent = (Intent) target;
		else if (target instanceof Class)
			intent = new Intent(ctx, (Class<?>) target);
		else
			throw new IllegalArgumentException("StartActivity expects an Intent or a component class: " + target);
		if (!(ctx instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/** Stops the service of the given class, or with "" the calling service itself. */
	public static void StopService(BA ba, Object service) {
		Context ctx = ba.context != null ? ba.context : BA.applicationContext;
		if (service instanceof Class)
			ctx.stopService(new Intent(ctx, (Class<?>) service));
		else if ("".equals(service)) {
			if (ba.service != null)
				ba.service.stopSelf();
		} else
			throw new IllegalArgumentException("StopService expects a service class or \"\": " + service);
	}

	/** The static processBA of a module class, or null. */
	private static BA processBAOf(Object component) {
		Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
		try {
			Field f = cls.getDeclaredField("processBA");
			f.setAccessible(true);
			Object o = f.get(null);
			return o instanceof BA ? (BA) o : null;
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	/** Calls the module's sub with one argument when the module is running; "" otherwise. */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		BA target = processBAOf(component);
		if (target == null || target.isActivityPaused())
			return "";
		Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
		String name = "_" + sub.toLowerCase(BA.cul);
		for (Method m : cls.getDeclaredMethods()) {
			if (Modifier.isStatic(m.getModifiers()) && m.getParameterTypes().length == 1
					&& m.getName().toLowerCase(BA.cul).equals(name))
				return BA.invokeSub(m, new Object[] { arg });
		}
		return "";
	}

	/** True unless the module has a process BA that is not paused. */
	public static boolean IsPaused(BA ba, Object component) {
		BA target = processBAOf(component);
		return target == null || target.isActivityPaused();
	}

	/** The exception that the latest Try caught, as stored with setLastException. */
	public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
		public String getMessage() {
			Exception e = getObject();
			if (e == null)
				return "";
			return e.getMessage() != null ? e.getMessage() : e.toString();
		}
	}

	public static ExceptionWrapper LastException(BA ba) {
		ExceptionWrapper w = new ExceptionWrapper();
		w.setObject(ba.getLastException());
		return w;
	}

	// ---- text and numbers ----

	public static void LogImpl(String id, String message, int color) {
		BA.LogInfo(message);
	}

	/** With format "" the value as plain text; else String.format. */
	public static String SmartStringFormatter(String format, Object value) {
		return format.length() == 0 ? String.valueOf(value) : String.format(BA.cul, format, value);
	}

	public static List ArrayToList(String[] array) {
		List l = new List();
		l.Initialize();
		for (String s : array)
			l.Add(s);
		return l;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	/** True for a text that parses as a number. */
	public static boolean IsNumber(String text) {
		if (text == null)
			return false;
		String t = text.trim();
		if (t.length() == 0)
			return false;
		try {
			Double.parseDouble(t);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
