// Stand-in for the AppCompat switch wrapper, written from the app's calls: an
// android.widget.Switch that raises prefix_checkedchange(checked) when the user changes it.
package de.amberhome.objects.appcompat;

import android.widget.Switch;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;

public class ACSwitchCompatWrapper extends CompoundButtonWrapper<Switch> {
	public void Initialize(BA ba, String eventName) {
		initializeCompound(ba, new Switch(ba.context), eventName);
	}
}
