// Stand-in for the framework's package manager wrapper, written from the app's calls: an installed
// package's icon and label from the system's PackageManager; an unknown package throws.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class PackageManagerWrapper {
	public Drawable GetApplicationIcon(String packageName) throws PackageManager.NameNotFoundException {
		return BA.applicationContext.getPackageManager().getApplicationIcon(packageName);
	}

	public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
		PackageManager pm = BA.applicationContext.getPackageManager();
		return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
	}
}
