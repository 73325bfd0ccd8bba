/*
 * Opens the main screen, checks that its menu list has five rows, then taps each row in turn and
 * checks the class of the screen started, that its static mostCurrent has been set, and that it is
 * not finishing.
 */
package org.fennofen.phoneinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void eachEntryOpensItsScreen() throws Exception {
		Screens.start();
		Class<?>[] screens = {acode.class, aanalyze.class, afirmware.class, aother.class, asettings.class};
		assertEquals(5, main.mostCurrent._menulist._getsize());
		for (int i = 0; i < screens.length; i++) {
			Activity screen = Screens.openRow(i);
			assertEquals(screens[i], screen.getClass());
			assertNotNull(screens[i].getField("mostCurrent").get(null));
			assertFalse(screen.isFinishing());
		}
	}
}
