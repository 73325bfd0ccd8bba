// Stand-in for the framework's phone helper, written from the app's calls: the SDK version,
// hiding the keyboard, sending a broadcast, and running a shell command as a real process.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** Hides the soft keyboard of the activity's focused view (or of its window). */
	public static void HideKeyboard(ActivityWrapper activity) {
		View layout = activity.getObject();
		Context ctx = layout.getContext();
		View focus = ctx instanceof Activity ? ((Activity) ctx).getCurrentFocus() : null;
		IBinder token = focus != null ? focus.getWindowToken() : layout.getWindowToken();
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && token != null)
			imm.hideSoftInputFromWindow(token, 0);
	}

	public static void SendBroadcastIntent(Intent intent) {
		BA.applicationContext.sendBroadcast(intent);
	}

	/**
	 * Runs cmd with args (when args is null, cmd is split on spaces into the program and its
	 * arguments), waits for it and appends its whole output and error output. A program that does
	 * not exist throws IOException ("Cannot run program ...: No such file or directory").
	 */
	public static int Shell(String cmd, String[] args, StringBuilder stdout, StringBuilder stderr) throws IOException, InterruptedException {
		ArrayList<String> command = new ArrayList<String>();
		if (args == null) {
			for (String part : cmd.split(" "))
				if (part.length() > 0)
					command.add(part);
		} else {
			command.add(cmd);
			command.addAll(Arrays.asList(args));
		}
		final Process p = new ProcessBuilder(command).start();
		p.getOutputStream().close();
		final ByteArrayOutputStream err = new ByteArrayOutputStream();
		Thread errReader = new Thread(new Runnable() {
			public void run() {
				try {
					copy(p.getErrorStream(), err);
				} catch (IOException e) {
					// the process ended; what was read is kept
				}
			}
		});
		errReader.start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(p.getInputStream(), out);
		errReader.join();
		int exit = p.waitFor();
		if (stdout != null)
			stdout.append(new String(out.toByteArray(), StandardCharsets.UTF_8));
		if (stderr != null)
			stderr.append(new String(err.toByteArray(), StandardCharsets.UTF_8));
		return exit;
	}

	private static void copy(InputStream in, ByteArrayOutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1)
			out.write(buf, 0, n);
		in.close();
	}

	public static class PhoneIntents {
		/** An intent that shows the address in the browser (or the app that handles it). */
		public static Intent OpenBrowser(String uri) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		}
	}
}
