// Stand-in for the framework's service helper, written from the app's calls. The app has no
// starter service, so the starter's checks let activities and services start at once; a
// receiver starts its service with startService, and the service gets back the intent that the
// receiver wrapped.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Called once when a service module's process BA is made: no wait from an earlier start is left. */
	public static void init() {
		StarterHelper.removeWaitForLayout();
	}

	public static class StarterHelper {
		private static Runnable waitForLayout;

		/** There is no starter service to wait for: the activity posts its layout wait itself. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
			return true;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> cls) {
			context.startService(intent);
		}

		/** The service may raise Service_Create at once. */
		public static boolean startFromServiceCreate(BA processBA, boolean b) {
			return true;
		}

		/** Runs the start handling at once. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		/** Keeps the Runnable and runs it on the next message, unless removed before. */
		public static void addWaitForLayout(Runnable r) {
			waitForLayout = r;
			BA.handler.post(new Runnable() {
				public void run() {
					Runnable pending = waitForLayout;
					if (pending != null) {
						waitForLayout = null;
						pending.run();
					}
				}
			});
		}

		public static void removeWaitForLayout() {
			waitForLayout = null;
		}

		/** The intent that a receiver wrapped under "b4a_internal_intent", else the intent itself. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent")) {
				Object inner = intent.getParcelableExtra("b4a_internal_intent");
				iw.setObject(inner instanceof Intent ? (Intent) inner : intent);
			} else
				iw.setObject(intent);
			return iw;
		}
	}
}
