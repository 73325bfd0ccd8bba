// Stand-in for the AppCompat flat button wrapper, written from the app's calls: a borderless
// android.widget.Button; prefix_click and prefix_longclick come from ViewWrapper.innerInitialize.
package de.amberhome.objects.appcompat;

import android.widget.Button;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class ACFlatButtonWrapper extends TextViewWrapper<Button> {
	public void Initialize(BA ba, String eventName) {
		setObject(new Button(ba.context, null, android.R.attr.borderlessButtonStyle));
		innerInitialize(ba, eventName, false);
	}
}
