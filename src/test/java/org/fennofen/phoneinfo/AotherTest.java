/*
 * Robolectric tests for the other tools screen, which is opened from main's fourth row before each
 * test. Before each click, a test queues answers with answer() for the modal dialogs that the
 * click raises, and each answered dialog's title and message are recorded in shown. The tests then
 * check the toasts, the stored service mode setting, or the requests that LocalWeb records.
 */
package org.fennofen.phoneinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AotherTest {
	/** "title: message" of the modal dialogs answered, in order. */
	private final List<String> shown = new ArrayList<String>();

	@Before
	public void open() throws Exception {
		Screens.start();
		Screens.openRow(3);
	}

	/** Answers the next modal dialog: a list's item when item >= 0, else the button (0: backs out). */
	private void answer(final int button, final int item) {
		// The dialog that is already showing is remembered, so the poll waits for a new one.
		final Dialog before = ShadowDialog.getLatestDialog();
		final Handler h = new Handler(Looper.getMainLooper());
		h.post(new Runnable() {
			public void run() {
				Dialog d = ShadowDialog.getLatestDialog();
				// ProgressDialog is a subclass of AlertDialog, so it is excluded by name. The
				// runnable reposts itself every 10 ms, with no limit, until a new AlertDialog is
				// showing.
				if (d == before || d instanceof ProgressDialog || !(d instanceof AlertDialog) || !d.isShowing()) {
					h.postDelayed(this, 10);
					return;
				}
				AlertDialog a = (AlertDialog) d;
				shown.add(shadowOf(a).getTitle() + ": " + shadowOf(a).getMessage());
				if (item >= 0)
					shadowOf(a).clickOnItem(item);
				else if (button == 0)
					a.cancel();
				else
					a.getButton(button).performClick();
			}
		});
	}

	@Test
	public void cscChangerListsCodesAndFallsBackToSecretCode() throws Exception {
		// The available codes are set straight on main's static field, and the dialog is expected
		// to list them comma-separated with their count, 2.
		main._avail_csc_list = "XAA; TMB";
		// The neutral button closes without a toast. On the second click, the positive button is
		// expected to fall back to the secret code toast, giving one toast in all.
		answer(AlertDialog.BUTTON_NEUTRAL, -1);
		aother.mostCurrent._btnchanger.getObject().performClick();
		assertNull(ShadowToast.getLatestToast());
		assertTrue(shown.get(0), shown.get(0).startsWith("CSC Changer: Available CSC codes (2):\nXAA, TMB.\n\nWARNING"));
		answer(AlertDialog.BUTTON_POSITIVE, -1);
		aother.mostCurrent._btnchanger.getObject().performClick();
		assertEquals("CSC Changer: Try opening by using secret code...", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void cscVerifierFallsBackToSecretCode() throws Exception {
		aother.mostCurrent._btncscverify.getObject().performClick();
		assertEquals("CSC Verifier: Try opening by using secret code...", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void serviceModeLongPressStoresThePickedCode() throws Exception {
		// Cancelling the code list leaves the setting at the default passed in. statemanager never
		// uses its BA argument, so null works here.
		answer(0, -1);
		aother.mostCurrent._btnservicemoderoot.getObject().performLongClick();
		assertEquals("none", statemanager._getsetting(null, aother._servicemodekey, "none"));
		// Picking item 1 stores its code, and a plain click afterwards then shows no toast.
		answer(0, 1);
		aother.mostCurrent._btnservicemoderoot.getObject().performLongClick();
		assertEquals("197328640", statemanager._getsetting(null, aother._servicemodekey, "none"));
		aother.mostCurrent._btnservicemoderoot.getObject().performClick();
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void serviceModeNoRootShowsInstructions() throws Exception {
		answer(AlertDialog.BUTTON_POSITIVE, -1);
		aother.mostCurrent._btnservicemodenoroot.getObject().performClick();
		assertTrue(shown.get(0), shown.get(0).contains("- Enter *#0011# (no need to tap the Call button)."));
	}

	@Test
	public void recallCheckPostsTheValueAndShowsTheResult() throws Exception {
		// The recall page names the POST address inside its script and holds the result text in
		// the span under class "errors y".
		String page = "<script>function checkImei() { $.ajax({ url: 'https://sso-us.samsung.com/hqsso/service/gsnote7_valimei', type: 'POST' }); }</script>"
				+ "<p class=\"errors y\"><span class=\"t\">Your device is affected.</span></p>";
		try (LocalWeb web = new LocalWeb().page("https://www.samsung.com/us/note7recall/", 200, page)
				.page("https://sso-us.samsung.com/hqsso/service/gsnote7_valimei", 200, "{\"message\":\"Checked.\",\"result_cd\":\"y\"}")) {
			// Item 0 of the first dialog is picked, and then the result dialog is confirmed.
			answer(0, 0);
			answer(AlertDialog.BUTTON_POSITIVE, -1);
			aother.mostCurrent._btnrecallcheck.getObject().performClick();
			// This loop polls, at most 500 rounds, until both dialogs have been answered.
			for (int i = 0; i < 500 && shown.size() < 2; i++) {
				Screens.idle(20);
				Thread.sleep(10);
			}
			// The result is expected to join the JSON message with the page's span text.
			assertEquals("Note7 Recall Check: Checked.\n\nYour device is affected.", shown.get(1));
			assertEquals("POST https://sso-us.samsung.com/hqsso/service/gsnote7_valimei\nimei=<IMEI>", web.requests.get(1));
		}
		// A failed page fetch is expected to end in a toast with the status and body rather than a
		// dialog.
		try (LocalWeb web = new LocalWeb().page("https://www.samsung.com/us/note7recall/", 500, "down")) {
			answer(0, 0);
			aother.mostCurrent._btnrecallcheck.getObject().performClick();
			for (int i = 0; i < 500 && ShadowToast.shownToastCount() == 0; i++) {
				Screens.idle(20);
				Thread.sleep(10);
			}
			assertEquals("Error: 500 Status down", ShadowToast.getTextOfLatestToast());
		}
	}
}
