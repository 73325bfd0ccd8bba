/*
 * Checks that a push message reaches the open tips screen. message replays Firebase delivery: the
 * receiver gets the broadcast and starts the service, which the test then creates and starts, then
 * idles the main looper so the events it posts run.
 */
package org.fennofen.phoneinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	/** A message as Firebase delivers it: the broadcast that the receiver gets, then the service it starts. */
	static void message(String body) {
		Application app = RuntimeEnvironment.getApplication();
		Intent m = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "Tip").putExtra("body", body)
				.putExtra("subtitle", "").putExtra("ticker", "New tip").putExtra("topic", "");
		new firebasemessaging.firebasemessaging_BR().onReceive(app, m);
		// The receiver is expected to start the messaging service rather than handle the message
		// itself.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(firebasemessaging.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(firebasemessaging.class, start).create().startCommand(0, 0);
		// Lets the events posted by the service run on the main thread.
		Screens.idle(50);
	}

	static atips openTips() throws Exception {
		Screens.start();
		return Screens.open(atips.class, new Intent(RuntimeEnvironment.getApplication(), atips.class));
	}

	@Test
	public void aMessageWhileTheTipsScreenIsOpenShowsOnTop() throws Exception {
		atips tips = openTips();
		message("Dial *#0*# for the test menu");
		// The new tip is listed above the default tip.
		assertEquals(Arrays.asList("Dial *#0*# for the test menu", atips._default_tip),
				Screens.texts(tips._tiplist._aspanel().getObject()));
	}

	@Test
	public void theTipsScreenShowsItsTips() throws Exception {
		atips tips = openTips();
		assertEquals(Arrays.asList(atips._default_tip), Screens.texts(tips._tiplist._aspanel().getObject()));
	}
}
