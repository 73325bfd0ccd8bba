// Stand-in for the framework's runtime-permission helper, written from the app's calls: a granted
// permission is reported at once (on the next message); otherwise the activity asks the user and
// its onRequestPermissionsResult raises activity_permissionresult.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	private static final int REQUEST_CODE = 1;

	public void CheckAndRequest(BA ba, String permission) {
		Context ctx = ba.context != null ? ba.context : BA.applicationContext;
		Activity activity = ba.activity;
		if (activity == null && ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null) {
			BA activityBA = ba.sharedProcessBA.activityBA.get();
			if (activityBA != null)
				activity = activityBA.activity;
		}
		boolean granted = ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
		if (granted || activity == null) {
			// Without an activity nobody can be asked, so a missing permission is reported as denied.
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] { permission, granted });
			return;
		}
		activity.requestPermissions(new String[] { permission }, REQUEST_CODE);
	}
}
