// Stand-in for the AppCompat check box wrapper, written from the app's calls: an
// android.widget.CheckBox that raises prefix_checkedchange(checked) when the user changes it.
package de.amberhome.objects.appcompat;

import android.widget.CheckBox;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;

public class ACCheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
	public void Initialize(BA ba, String eventName) {
		initializeCompound(ba, new CheckBox(ba.context), eventName);
	}
}
