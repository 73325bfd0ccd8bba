// Stand-in for the AppCompat action bar wrapper, written from the app's calls: the activity's own
// android.app.ActionBar (the toolbar once SetAsActionBar has run) shows or hides the up arrow.
package de.amberhome.objects.appcompat;

import android.app.ActionBar;

import anywheresoftware.b4a.BA;

public class ACActionBar {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	/** Shows the up arrow (the navigation button) when the activity has an action bar. */
	public void setShowUpIndicator(boolean show) {
		ActionBar bar = ba.activity == null ? null : ba.activity.getActionBar();
		if (bar != null)
			bar.setDisplayHomeAsUpEnabled(show);
	}
}
