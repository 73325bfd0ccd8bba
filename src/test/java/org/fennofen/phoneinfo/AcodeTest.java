/*
 * Robolectric tests for the secret codes screen. Fake packages are installed into the shadow
 * package manager, the screen is opened from main's first row, and the tests check its rows, the
 * stored codes file, the toolbar menu and the quick actions popup. On the first open, codes are
 * scanned from the manifests of the installed system packages and written to seccodes.dat, one
 * line per code. Later opens read that file instead. Dialogs are answered by clicks that are
 * posted to the main looper before the action that shows them.
 */
package org.fennofen.phoneinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AcodeTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Installs a package whose compiled manifest is src/test/secretcodes/AndroidManifest.xml (aapt
	 * makes secretcodes.apk next to app-resources.apk); the package context's assets read it from
	 * (public)sourceDir. The label is the package name's last part.
	 */
	private void install(String pkg, int flags) throws Exception {
		// The test config properties on the class path give the resource apk path, and
		// secretcodes.apk is looked for in the same folder.
		Properties p = new Properties();
		p.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		// The label is the text after the last dot, for example "hiddenmenu" for
		// com.example.hiddenmenu, which is what the rows show.
		pi.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
		// Only packages with FLAG_SYSTEM are expected to be scanned. Flag 0 makes a user app,
		// which the first test expects to be left out.
		pi.applicationInfo.flags = flags;
		pi.applicationInfo.sourceDir = pi.applicationInfo.publicSourceDir =
				new File(p.getProperty("android_resource_apk")).getParent() + "/secretcodes.apk";
		shadowOf(app.getPackageManager()).installPackage(pi);
	}

	/** A new process, main opened, the secret codes row clicked. */
	private static acode open() throws Exception {
		Screens.start();
		return (acode) Screens.openRow(0);
	}

	/** Each row as "code label": its title and the first line of its body. */
	private static List<String> rows(acode a) throws Exception {
		// The panel's texts come in pairs, a title and then a body. Only the first line of each
		// body is kept, and the i + 1 bound drops an odd trailing text.
		List<String> t = Screens.texts(a._listview._aspanel().getObject()), out = new ArrayList<String>();
		for (int i = 0; i + 1 < t.size(); i += 2)
			out.add(t.get(i) + " " + t.get(i + 1).split("\n")[0]);
		return out;
	}

	private List<String> stored() throws Exception {
		return Files.readAllLines(new File(app.getFilesDir(), "seccodes.dat").toPath());
	}

	/** Clicks that button of the next modal dialog. */
	private static void answer(int button) {
		// The click is posted rather than made at once, so it runs from the main looper while the
		// dialog of the next action is showing. It must therefore be called before that action.
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick());
	}

	private static void menu(acode a, int id) {
		a._toolbar.getObject().getMenu().performIdentifierAction(id, 0);
	}

	@Test
	public void firstOpenScansTheSystemPackagesManifests() throws Exception {
		install("com.example.hiddenmenu", ApplicationInfo.FLAG_SYSTEM);
		install("com.example.service", ApplicationInfo.FLAG_SYSTEM);
		install("com.example.user", 0);
		acode a = open();
		// Three codes from each of the two system packages make six.
		assertEquals("Secret Codes (6 codes)", a._toolbar.getObject().getTitle().toString());
		// not 1111 (receiver outside application), 2222 (data before the SECRET_CODE action), 3333
		// (a later filter without it), 5555 (an activity); 4636 keeps the filter's scheme; no user app
		assertEquals(Arrays.asList("0842 hiddenmenu", "0842 service", "4636 hiddenmenu", "4636 service",
				"7780 hiddenmenu <factory_reset>", "7780 service <factory_reset>"), rows(a));
		// Each stored line maps package/receiver/prefix/code to
		// code|prefix|receiver|package|label, as the contains check below shows.
		List<String> lines = stored();
		assertEquals(6, lines.size());
		assertTrue(lines.contains("com.example.hiddenmenu/com.example.hiddenmenu.Codes/android_secret_code/0842="
				+ "0842|android_secret_code|com.example.hiddenmenu.Codes|com.example.hiddenmenu|hiddenmenu"));
	}

	@Test
	public void laterOpenReadsTheStoredCodesAndTheMenuSortsRebuildsAndAsks() throws Exception {
		install("com.example.hiddenmenu", ApplicationInfo.FLAG_SYSTEM);
		install("com.example.service", ApplicationInfo.FLAG_SYSTEM);
		open();
		// Both packages are removed, so the six rows of the next open can only come from the
		// stored file.
		shadowOf(app.getPackageManager()).removePackage("com.example.hiddenmenu");
		shadowOf(app.getPackageManager()).removePackage("com.example.service");
		acode a = open();
		assertEquals(6, a._listview._getsize());
		acode._secret_code_info s = (acode._secret_code_info) a._secretcodelist.Get(0);
		assertEquals("0842|android_secret_code|com.example.hiddenmenu.Codes|com.example.hiddenmenu|hiddenmenu",
				String.join("|", s.Code, s.Prefix, s.Receiver, s.Package, s.AppLabel));
		// Menu item 2 orders the rows by package and shows the package name in place of the label.
		menu(a, 2);
		assertEquals(Arrays.asList("0842 com.example.hiddenmenu", "4636 com.example.hiddenmenu",
				"7780 com.example.hiddenmenu <factory_reset>", "0842 com.example.service", "4636 com.example.service",
				"7780 com.example.service <factory_reset>"), rows(a));
		// Menu item 3 orders the rows by code, so the second row becomes the other package's first
		// code.
		menu(a, 3);
		assertEquals("0842 com.example.service", rows(a).get(1));
		// This answer is queued for the dialog of menu item 1, which is answered with its negative
		// button; the store link for the lite id is then expected.
		answer(AlertDialog.BUTTON_NEGATIVE);
		menu(a, 1);
		assertEquals("market://details?id=com.example.shortcutmaster.lite",
				shadowOf(app).getNextStartedActivity().getDataString());
		// Only one package is reinstalled, and rebuilding with item 4 rescans, so both the rows
		// and the stored file drop to three codes.
		install("com.example.service", ApplicationInfo.FLAG_SYSTEM);
		menu(a, 4);
		assertEquals(Arrays.asList("0842 service", "4636 service", "7780 service <factory_reset>"), rows(a));
		assertEquals(3, stored().size());
	}

	@Test
	public void quickActionsLaunchTheCodeAndAResetCodeAsksFirst() throws Exception {
		install("com.example.hiddenmenu", ApplicationInfo.FLAG_SYSTEM);
		acode a = open();
		ViewGroup actions = tap(a, 0);
		assertEquals(Arrays.asList("Launch 0", "Launch 1", "Launch 2", "Favorite"), Screens.texts(actions));
		// The first launch action goes through a shell broadcast, which is expected to raise no
		// toast here.
		actions.getChildAt(0).performClick(); // am broadcast through the shell: no error shown
		assertEquals(0, ShadowToast.shownToastCount());
		tap(a, 0).getChildAt(1).performClick();
		// The second action sends the broadcast itself, with the prefix as the scheme and the code
		// as the host.
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("android.provider.Telephony.SECRET_CODE", sent.getAction());
		assertEquals("android_secret_code://0842", sent.getDataString());
		tap(a, 0).getChildAt(2).performClick();
		// The third action copies the code wrapped in *# and # and opens the dialer. In the tel:
		// URI, each # is escaped as %23.
		assertEquals("*#0842#", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
				.getItemAt(0).getText().toString());
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:*%230842%23", dial.getAction() + " " + dial.getDataString());
		// The Favorite action raises a dialog, and its positive button opens the store link
		// checked next.
		answer(AlertDialog.BUTTON_POSITIVE);
		tap(a, 0).getChildAt(3).performClick();
		assertEquals("market://details?id=com.example.shortcutmaster", shadowOf(app).getNextStartedActivity().getDataString());
		// factory_reset prefix: the warning's Cancel sends nothing
		answer(AlertDialog.BUTTON_NEUTRAL);
		tap(a, 2).getChildAt(1).performClick();
		assertEquals("Cancel", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		assertEquals(1, shadowOf(app).getBroadcastIntents().size());
	}

	/** Taps the row; the quick actions open anchored on its panel. */
	private ViewGroup tap(acode a, int row) throws Exception {
		a._listview._getitempanel(row).getObject().performClick();
		PopupWindow w = shadowOf(app).getLatestPopupWindow();
		assertTrue(w.isShowing());
		// The popup's anchor is read from the private mAnchor weak reference, to prove that the
		// popup is pinned to that row's panel.
		assertSame(a._listview._getitempanel(row).getObject(), ((WeakReference<?>) ReflectionHelpers.getField(w, "mAnchor")).get());
		return (ViewGroup) w.getContentView();
	}
}
