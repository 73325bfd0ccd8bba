// Stand-in for the quick-action item, written from acode's calls: an id, a title and an icon shown
// as one button of the QuickAction popup.
package de.amberhome.quickaction;

import android.graphics.drawable.Drawable;

public class ActionItem {
	int id;
	String title;
	Drawable icon;
	boolean selected;
	boolean sticky;

	public void Initialize(int id, String title, Drawable icon) {
		this.id = id;
		this.title = title;
		this.icon = icon;
	}

	/** The item's button is shown in the selected state. */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** A sticky item leaves the popup open when it is clicked. */
	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}
}
