// Stand-in for the AppCompat dark toolbar wrapper, written from the app's calls: an
// android.widget.Toolbar with a dark theme overlay that can become the activity's action bar.
// Events: prefix_navigationitemclick (the up arrow) and, after InitMenuListener,
// prefix_menuitemclick(ACMenuItemWrapper). getMenu() is the toolbar's own menu: once the toolbar
// is the action bar, the activity's options menu (onCreateOptionsMenu, invalidateOptionsMenu) is
// built into that same menu, which clears the items added before.
package de.amberhome.objects.appcompat;

import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarDarkWrapper extends ViewWrapper<Toolbar> {
	public void Initialize(BA ba, String eventName) {
		Toolbar toolbar = new Toolbar(new ContextThemeWrapper(ba.context, android.R.style.ThemeOverlay_Material_Dark_ActionBar));
		TypedValue primary = new TypedValue();
		if (ba.context.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true)
				&& primary.type >= TypedValue.TYPE_FIRST_COLOR_INT && primary.type <= TypedValue.TYPE_LAST_COLOR_INT)
			toolbar.setBackgroundColor(primary.data);
		setObject(toolbar);
		innerInitialize(ba, eventName, false);
		hookNavigation();
	}

	public void setTitle(CharSequence title) {
		getObject().setTitle(title);
	}

	/** 1 = dark popup menus, 2 = light ones; any other value is taken as a theme resource id. */
	public void setPopupTheme(int theme) {
		if (theme == 1)
			theme = android.R.style.ThemeOverlay_Material_Dark;
		else if (theme == 2)
			theme = android.R.style.ThemeOverlay_Material_Light;
		getObject().setPopupTheme(theme);
	}

	/**
	 * Makes the toolbar the activity's action bar. The platform then routes the navigation button
	 * to the options menu, so it is hooked again to raise prefix_navigationitemclick.
	 */
	public void SetAsActionBar(BA ba) {
		ba.activity.setActionBar(getObject());
		hookNavigation();
	}

	/** A click on an item of the toolbar's menu raises prefix_menuitemclick(item). */
	public void InitMenuListener() {
		hookNavigation();
		if (eventName.length() == 0)
			return;
		getObject().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				String event = eventName + "_menuitemclick";
				if (!ba.subExists(event))
					return false;
				ACMenuItemWrapper w = new ACMenuItemWrapper();
				w.setObject(item);
				ba.raiseEvent(getObject(), event, w);
				return true;
			}
		});
	}

	/** The toolbar's own menu (the options menu shown in it when it is the action bar). */
	public ACMenuWrapper getMenu() {
		ACMenuWrapper menu = new ACMenuWrapper();
		menu.setObject(getObject().getMenu());
		return menu;
	}

	private void hookNavigation() {
		if (eventName.length() == 0)
			return;
		getObject().setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(getObject(), eventName + "_navigationitemclick");
			}
		});
	}
}
