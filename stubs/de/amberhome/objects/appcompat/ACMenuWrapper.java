// Stand-in for the menu that the AppCompat toolbar wrapper's getMenu() returns, written from
// acode's calls: the toolbar's own android.view.Menu (when the toolbar is the action bar, an
// options-menu rebuild of the activity clears it and fills it again).
package de.amberhome.objects.appcompat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ACMenuWrapper extends AbsObjectWrapper<Menu> {
	/** Adds an item; itemId is what ACMenuItemWrapper.getId() returns, order sorts the items. */
	public ACMenuItemWrapper Add(int itemId, int order, String title, Bitmap icon) {
		MenuItem item = getObject().add(Menu.NONE, itemId, order, title);
		if (icon != null)
			item.setIcon(new BitmapDrawable(BA.applicationContext.getResources(), icon));
		return wrap(item);
	}

	/** Closes the menu's popup if it is open. */
	public void Close() {
		getObject().close();
	}

	/** The item with that id; the wrapper holds null when there is none. */
	public ACMenuItemWrapper FindItem(int id) {
		return wrap(getObject().findItem(id));
	}

	public ACMenuItemWrapper GetItem(int index) {
		return wrap(getObject().getItem(index));
	}

	public int Size() {
		return getObject().size();
	}

	private static ACMenuItemWrapper wrap(MenuItem item) {
		ACMenuItemWrapper w = new ACMenuItemWrapper();
		w.setObject(item);
		return w;
	}
}
