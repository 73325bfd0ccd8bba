package org.fennofen.phoneinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Not a test: starts the app under Robolectric as Android starts it, and prints what main shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		main m = Screens.start();
		for (String text : Screens.texts(m.getWindow().getDecorView()))
			System.out.println(text);
	}
}
