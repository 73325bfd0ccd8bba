// Stand-in for the AppCompat menu item wrapper, written from the app's calls: an
// android.view.MenuItem with its id and title (the toolbar's menuitemclick event passes it).
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
	/** The item id given to ACMenuWrapper.Add. */
	public int getId() {
		return getObject().getItemId();
	}

	public String getTitle() {
		CharSequence title = getObject().getTitle();
		return title == null ? "" : title.toString();
	}
}
