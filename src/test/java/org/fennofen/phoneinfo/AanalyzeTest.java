/*
 * Robolectric tests for the analyze screen, driven through its input fields, buttons and fetch
 * box, with the results read as the result list's texts joined by "|". open() restarts through
 * Screens.start and opens main's second row. analyze() fills both fields and clicks Analyze, and
 * fetched() polls until no row says "Retrieving...". Web look-ups are answered by LocalWeb pages,
 * and settings are written through statemanager before a restart.
 */
package org.fennofen.phoneinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AanalyzeTest {
	private static final String PAGE = "<html><h2>Information about your phone</h2>"
			+ "<p><span>Brand:</span> Samsung </p><p><span>Model:</span> Galaxy S7 </p></html>";

	private static aanalyze open() throws Exception {
		Screens.start();
		return (aanalyze) Screens.openRow(1);
	}

	/** Enters both fields, presses Analyze and returns the result rows' texts. */
	private static String analyze(String sn, String imei) {
		// Both fields are set on every call, so an empty string clears a value left over from the
		// previous analysis.
		aanalyze.mostCurrent._sninput.setText(sn);
		aanalyze.mostCurrent._imeiinput.setText(imei);
		aanalyze.mostCurrent._btnanalyze.getObject().performClick();
		return results();
	}

	private static String results() {
		// The rows' texts are joined with "|", so an empty list gives the empty string that the
		// test expects for two empty inputs.
		return String.join("|", Screens.texts(aanalyze.mostCurrent._resultlist._sv));
	}

	/** Waits (bounded) for the look-up to come back to the main thread. */
	private static String fetched() throws Exception {
		// This loop runs at most 300 rounds of a 10 ms sleep plus a 10 ms idle, and it stops early
		// once no row holds "Retrieving...". The text is returned either way, so a timeout shows
		// up as a failed assertion.
		for (int i = 0; i < 300 && results().contains("Retrieving..."); i++) {
			Thread.sleep(10);
			Screens.idle(10);
		}
		return results();
	}

	@Test
	public void analyzesSerialAndImeiInMainsLanguage() throws Exception {
		Screens.start();
		// The language is stored and saved before open() restarts, so the screen is built in that
		// language; the month name "Oktober" below proves it.
		statemanager._setsetting(main.processBA, asettings._langkey, "de");
		statemanager._savesettings(main.processBA);
		open();
		String r = analyze("RS9CAGASE8Z", "356938035643809");
		// The expected Luhn digit comes from the first 14 digits 35693803564380. Doubling every
		// second digit gives 10, 18, 16, 6, 12, 6, 0, whose digit sums add to 32. The other digits
		// add to 29, and 61 needs 9 to reach 70.
		assertTrue(r, r.startsWith("S/N Analyzer:|• Country of Origin: MADE IN BRAZIL\n• Manufacturing Date: Oktober 2012|IMEI Analyzer:|"
				+ "The Check Digit is correct.\nThe IMEI looks valid.\n\n• Type Allocation Code: 356938\n• Reporting Body Identifier: 35\n"
				+ "• Mobile Equipment Type: 6938\n• Final Assembly Code: 03\n• Serial Number: 564380\n• Check Digit: 9\n• Luhn Check Digit: 9"));
		// These are the same digits with the last one changed to 1, so the stated check digit 1
		// must be reported as wrong while the computed one stays 9.
		r = analyze("R58MXXXXXXX", "356938035643801");
		assertTrue(r, r.startsWith("S/N Analyzer:|Invalid serial number.") && r.contains("Invalid IMEI number.\nThe Check Digit is not correct.")
				&& r.contains("Check Digit: 1\n• Luhn Check Digit: 9"));
		// A 14-digit entry is completed with its Luhn digit 8: the doubled digit sums give 30 and
		// the rest give 22, and 52 needs 8 to reach 60. With an empty serial, no S/N section is
		// expected.
		assertTrue(analyze("", "49015420323751").startsWith("IMEI Analyzer:|Full IMEI: 490154203237518\n"));
		// Five digits fail the length rule before any digit check.
		assertEquals("IMEI Analyzer:|Invalid IMEI number.\n\nThe IMEI should be 14 or 15 digits in length.", analyze("", "12345"));
		assertEquals("", analyze("", ""));
	}

	@Test
	public void fetchesBrandAndModelOrShowsTheError() throws Exception {
		try (LocalWeb web = new LocalWeb().page("https://www.imei.info/", 200, PAGE)) {
			open();
			// Ticking the box turns the web look-up on. It stays on for the second block, which
			// does not click it again.
			aanalyze.mostCurrent._chkfetch.getObject().performClick();
			analyze("", "35693803564380");
			assertTrue(fetched().endsWith("Data from www.imei.info:\n• Brand: Samsung\n• Model: Galaxy S7"));
			// The request carries 15 digits: the 14 entered digits plus the computed 9.
			assertEquals("GET https://www.imei.info/?imei=356938035643809", web.requests.get(0));
		}
		try (LocalWeb web = new LocalWeb().page("https://www.imei.info/", 503, "busy")) {
			// The entered check digit here is 1, yet the request below expects the computed 9
			// rather than the entered digit.
			analyze("", "356938035643801");
			// A non-200 status is expected to show as its code in the result row.
			assertTrue(fetched().contains("Data from www.imei.info:\nError: 503"));
			assertEquals("GET https://www.imei.info/?imei=356938035643809", web.requests.get(0));
		}
	}

	@Test
	public void fetchBoxIsRemembered() throws Exception {
		open();
		assertFalse(aanalyze.mostCurrent._chkfetch.getChecked());
		aanalyze.mostCurrent._chkfetch.getObject().performClick();
		// The second open() restarts, so the checked state can only come from the stored setting.
		open();
		assertTrue(aanalyze.mostCurrent._chkfetch.getChecked());
	}

	@Test
	public void mySerialAndMyImeiClearAndBack() throws Exception {
		// Build.SERIAL is a static field, so it is overwritten by reflection to give My S/N a
		// known value.
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "R58M12ABCDE");
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(0, "356938035643809");
		// The permission is denied first, so My IMEI has to ask for it.
		shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		aanalyze a = open();
		a._btnmysn.getObject().performClick();
		assertEquals("R58M12ABCDE", a._sninput.getText());
		a._btnmyimei.getObject().performClick();
		assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		// The denial is passed to the activity by hand with request code 1, and the IMEI field
		// must stay empty.
		a.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_DENIED});
		Screens.idle(50);
		assertEquals("", a._imeiinput.getText());
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		a._btnmyimei.getObject().performClick();
		Screens.idle(50);
		assertEquals("356938035643809", a._imeiinput.getText());
		a._btnanalyze.getObject().performClick();
		a._btnclear.getObject().performClick();
		// Clear empties both fields and the result list, leaving only the two separators.
		assertEquals("||", a._sninput.getText() + "|" + a._imeiinput.getText() + "|" + results());
		ArrayList<View> up = new ArrayList<View>();
		// The toolbar's up button is found by its content description, and clicking it must finish
		// the screen.
		a._toolbar.getObject().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		up.get(0).performClick();
		assertTrue(a.isFinishing());
	}
}
