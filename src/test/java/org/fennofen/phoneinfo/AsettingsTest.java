/*
 * Robolectric tests for the settings screen, which is opened from main's fifth row. Choices are
 * made on its spinners and check boxes, the screen is closed and paused, and after a restart they
 * must be shown again or applied. Instrumentation makes the pause and resume calls directly, and
 * stored values are read back through statemanager.
 */
package org.fennofen.phoneinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;

import anywheresoftware.b4a.keywords.constants.Colors;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsettingsTest {
	private static final Instrumentation ANDROID = new Instrumentation();

	private static void choose(Spinner s, int position) {
		// setSelection reaches the listener through the looper, so the idle lets the choice be
		// handled.
		s.setSelection(position);
		Screens.idle(100);
	}

	/** The back arrow, then Android pausing the closed screen. */
	private static void back(Activity screen) {
		ViewGroup bar = asettings.mostCurrent._toolbar.getObject();
		// Every ImageButton child of the toolbar is clicked, and the back arrow is one of them.
		for (int i = 0; i < bar.getChildCount(); i++)
			if (bar.getChildAt(i) instanceof ImageButton)
				bar.getChildAt(i).performClick();
		assertTrue(screen.isFinishing());
		// The pause is called by hand so that the work done on pausing happens before the next
		// restart.
		ANDROID.callActivityOnPause(screen);
	}

	private static List<String> items(Spinner s) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < s.getCount(); i++)
			l.add(String.valueOf(s.getItemAtPosition(i)));
		return l;
	}

	@Test
	public void choicesAreKeptAndShownAgain() throws Exception {
		Screens.start();
		Activity s = Screens.openRow(4);
		assertTrue(Screens.texts(s.getWindow().getDecorView()).contains("Select theme:"));
		// Every key is the same hidden string "", so the choices share one setting: each here stores "1".
		choose(asettings.mostCurrent._spnfloat.getObject(), 1);
		choose(asettings.mostCurrent._spntheme.getObject(), 1);
		choose(asettings.mostCurrent._spnunit.getObject(), 1);
		asettings.mostCurrent._chkhidesamsung.getObject().performClick();
		asettings.mostCurrent._chkhidefcm.getObject().performClick();
		// Closing and restarting makes the reopened screen read its selections from storage.
		back(s);
		Screens.start();
		Screens.openRow(4);
		assertEquals("Top", asettings.mostCurrent._spnfloat.getObject().getSelectedItem());
		assertEquals("Dark", asettings.mostCurrent._spntheme.getObject().getSelectedItem());
		assertEquals("Fahrenheit (\u00b0F)", asettings.mostCurrent._spnunit.getObject().getSelectedItem());
		assertTrue(asettings.mostCurrent._chkhidesamsung.getObject().isChecked());
		assertTrue(asettings.mostCurrent._chkhidefcm.getObject().isChecked());
	}

	@Test
	public void languageListHoldsAutomaticEntryAndAssetFiles() throws Exception {
		Screens.start();
		Screens.openRow(4);
		Spinner lang = asettings.mostCurrent._spnlang.getObject();
		List<String> shown = items(lang);
		assertEquals("", shown.get(0));
		// Asset file names are listed with a capital first letter, while the stored value is the
		// lower-case name.
		int none = shown.indexOf("None.png");
		assertTrue(shown.toString(), none > 0 && shown.contains("Kieslogo.png"));
		choose(lang, none);
		assertEquals("none.png", statemanager._getsetting(null, asettings._langkey, ""));
		assertEquals(none, lang.getSelectedItemPosition());
		// Choosing a language must neither move the selection nor rebuild the list.
		assertEquals(shown, items(lang));
		assertEquals("English: App's default language.", asettings.mostCurrent._lbltranslator.getObject().getText().toString());
	}

	@Test
	public void mainAppliesTheStoredThemeToTheOtherScreens() throws Exception {
		main m = Screens.start();
		Activity s = Screens.openRow(4);
		choose(asettings.mostCurrent._spntheme.getObject(), 1);
		back(s);
		// Pausing and resuming main makes it read the theme again, which the analyze screen's
		// label color then shows.
		ANDROID.callActivityOnPause(m);
		ANDROID.callActivityOnResume(m);
		Screens.idle(100);
		Screens.openRow(1);
		assertEquals(Colors.LightGray, aanalyze.mostCurrent._snlabel.getObject().getCurrentTextColor());
		Screens.start();
		// After another restart, main's flag is expected to be "1".
		assertEquals("1", main._darkthemeflag);
	}
}
