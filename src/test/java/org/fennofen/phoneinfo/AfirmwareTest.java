/*
 * Robolectric tests for the firmware screen, which fetches a firmware site's page for the model,
 * lists its rows, and opens either a detail screen or the browser for a row. openFirmware() fixes
 * the device model and sales code, restarts, and opens main's third row, and loaded() then waits
 * for the fetch. LocalWeb answers the requests and records them. PAGE is built by item() in the
 * table layout the screen reads, and find() and shows() inspect the views and the icon pixels.
 */
package org.fennofen.phoneinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toolbar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AfirmwareTest {
	static final String URL = "http://www.sammobile.com/firmwares/SM-G960F/XEU/";
	static final String LINK = "http://www.sammobile.com/firmwares/galaxy-s9/SM-G960F/XEU/download/";
	// Unquoted attributes as the site writes them; a header row (keys) and a data row (values) per item.
	static final String PAGE = "<html><head><meta charset=utf-8></head><body><h1>SM-G960F</h1>"
			+ "<div class=firmware-responsive-table>"
			+ item("G960FXXU2BRH6/", "PDA", "G960FXXU2BRH6", "Kies", "YES", "Version", "8.0.0")
			+ item("G960FXXU1ARC5/", "PDA", "G960FXXU1ARC5", "SS PC", "NO", "Date", "2018-03-01")
			+ "</div><div class=footer>x</div></body></html>";

	/**
	 * Cells come as key, value pairs: even indexes go to the header row and odd ones to the data
	 * row. For example, item(link, "PDA", "X") gives one header cell PDA and one data cell X. An
	 * odd count would index past the end.
	 */
	static String item(String link, String... cells) {
		StringBuilder keys = new StringBuilder(), values = new StringBuilder();
		for (int i = 0; i < cells.length; i += 2) {
			keys.append("<div class=cell>").append(cells[i]).append("</div>");
			values.append("<div class=cell>").append(cells[i + 1]).append("</div>");
		}
		// The href is relative to the site, so the listed link is expected to be the host plus
		// this path, as LINK shows.
		return "<div class=\"row firmware-latest-item\"><a href=/firmwares/galaxy-s9/SM-G960F/XEU/download/" + link + ">"
				+ "<div class=\"row firmware-latest-header\">" + keys + "</div>"
				+ "<div class=\"row firmware-latest-row\">" + values + "</div></a></div>";
	}

	static afirmware openFirmware(LocalWeb web) throws Exception {
		// The expected URL leaves out the model's part before the dash, and the sales code becomes
		// the last part of the path.
		ShadowBuild.setModel("SAMSUNG-SM-G960F");
		ShadowSystemProperties.override("ro.csc.sales_code", "XEU");
		Screens.start();
		return loaded((afirmware) Screens.openRow(2));
	}

	/** Waits (bounded) until the fetch has ended and its result is shown. */
	static afirmware loaded(afirmware screen) throws Exception {
		// This loop runs at most 500 rounds of a 10 ms sleep plus a 10 ms idle while the loading
		// row is shown. The final idle lets the result be drawn.
		for (int i = 0; i < 500 && Screens.texts(screen._lvrom._aspanel().getObject()).contains("Loading, please wait..."); i++) {
			Thread.sleep(10);
			Screens.idle(10);
		}
		Screens.idle(50);
		return screen;
	}

	static void back(Activity screen) {
		// The navigation button is taken as the first ImageButton found depth-first inside the
		// toolbar.
		find(find(screen.getWindow().getDecorView(), Toolbar.class), ImageButton.class).performClick();
		Screens.idle(50);
		assertTrue(screen.isFinishing());
	}

	/**
	 * The search is depth-first, checking the view itself before its children, and returns the
	 * first match or null.
	 */
	static View find(View v, Class<?> cls) {
		if (cls.isInstance(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), cls);
				if (f != null)
					return f;
			}
		return null;
	}

	/** True when the row's icon has the pixels of that asset. */
	static boolean shows(customlistview lv, int row, String asset) throws Exception {
		Bitmap shown = ((BitmapDrawable) ((ImageView) find(lv._getitempanel(row).getObject(), ImageView.class)).getDrawable()).getBitmap();
		Bitmap want = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(asset));
		// Only the top-left 32 by 32 pixels are compared, and getPixels throws if either bitmap is
		// smaller than that.
		int[] a = new int[32 * 32], b = new int[32 * 32];
		shown.getPixels(a, 0, 32, 0, 0, 32, 32);
		want.getPixels(b, 0, 32, 0, 0, 32, 32);
		return Arrays.equals(a, b);
	}

	@Test
	public void searchesAtOnceAndListsTheFirmwareRows() throws Exception {
		try (LocalWeb web = new LocalWeb().page(URL, 200, PAGE)) {
			customlistview lv = openFirmware(web)._lvrom;
			// Exactly one GET must happen on opening, without pressing search.
			assertEquals(Arrays.asList("GET " + URL), web.requests);
			// Each row shows the PDA value and the third cell pair as "key: value". The Kies pair
			// shows only as the icon: the plain asset for YES and the _g asset for NO.
			assertEquals(Arrays.asList("G960FXXU2BRH6", "Version: 8.0.0", "G960FXXU1ARC5", "Date: 2018-03-01"),
					Screens.texts(lv._aspanel().getObject()));
			assertTrue(shows(lv, 0, "kieslogo.png"));
			assertTrue(shows(lv, 1, "kieslogo_g.png"));
			assertEquals(LINK + "G960FXXU2BRH6/", lv._getcustomitem(0));
			assertEquals(LINK + "G960FXXU1ARC5/", lv._getcustomitem(1));
		}
	}

	@Test
	public void aFailedFetchShowsTheErrorRowAndAPageWithoutTheTableAToast() throws Exception {
		// The second page holds no firmware table, to check the empty result.
		try (LocalWeb web = new LocalWeb().page(URL, 500, "down").page("http://www.sammobile.com/firmwares/SM-X/", 200,
				"<html><body><div class=other>none</div></body></html>")) {
			afirmware screen = openFirmware(web);
			// A failed status leaves a single error row holding the status code and the body.
			assertEquals(Arrays.asList("Error:\n500 Status down"), Screens.texts(screen._lvrom._aspanel().getObject()));
			// The model is typed in lower case, yet the request is expected upper-cased with the
			// sales code appended.
			screen._modelinput.setText("sm-x");
			screen._findbutton.getObject().performClick();
			loaded(screen);
			assertEquals("GET http://www.sammobile.com/firmwares/SM-X/XEU/", web.requests.get(1));
			// A page without the table is expected to give no rows and a toast with the site
			// prefix.
			assertEquals(0, screen._lvrom._getsize());
			assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("SamMobile: "));
		}
	}

	@Test
	public void aRowOpensTheDetailScreenAndALongPressTheBrowser() throws Exception {
		try (LocalWeb web = new LocalWeb().page(URL, 200, PAGE)) {
			afirmware screen = openFirmware(web);
			// A long press opens the link in a browser through ACTION_VIEW.
			screen._lvrom._getitempanel(1).getObject().performLongClick();
			Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals(LINK + "G960FXXU1ARC5/", browser.getDataString());
			screen._lvrom._getitempanel(1).getObject().performClick();
			// A click opens the detail screen, which receives the link in its static field and
			// shows it.
			asamdetail detail = (asamdetail) Screens.openStarted();
			assertEquals(LINK + "G960FXXU1ARC5/", asamdetail._downloadlink);
			assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains(LINK + "G960FXXU1ARC5/"));
			detail._btnopen.getObject().performClick();
			// The detail screen's open button must start an intent that equals the long-press one
			// in action and data.
			assertTrue(browser.filterEquals(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
			// Both screens are closed through their toolbar back buttons.
			back(detail);
			back(screen);
		}
	}
}
