// Stand-in for the AppCompat flat button wrapper, written from the app's calls: a borderless
// android.widget.Button; prefix_click and prefix_longclick come from ViewWrapper.innerInitialize.
package de.amberhome.objects.appcompat;

import android.widget.Button;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACFlatButtonWrapper extends ViewWrapper<Button> {
	public void Initialize(BA ba, String eventName) {
		setObject(new Button(ba.context, null, android.R.attr.borderlessButtonStyle));
		innerInitialize(ba, eventName, false);
	}

	public void setText(Object text) {
		getObject().setText(BA.ObjectToCharSequence(text));
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	/** The size is in scaled points, as TextView.setTextSize takes it. */
	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}
}
