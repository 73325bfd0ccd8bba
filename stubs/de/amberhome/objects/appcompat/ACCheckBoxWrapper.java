// Stand-in for the AppCompat check box wrapper, written from the app's calls: an
// android.widget.CheckBox that raises prefix_checkedchange(checked) when the user changes it.
package de.amberhome.objects.appcompat;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACCheckBoxWrapper extends ViewWrapper<CheckBox> {
	private boolean settingFromCode;

	public void Initialize(final BA ba, String eventName) {
		setObject(new CheckBox(ba.context));
		innerInitialize(ba, eventName, false);
		if (this.eventName.length() == 0)
			return;
		getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (!settingFromCode)
					ba.raiseEvent(getObject(), ACCheckBoxWrapper.this.eventName + "_checkedchange", checked);
			}
		});
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	/** A change made by the code raises no event. */
	public void setChecked(boolean checked) {
		settingFromCode = true;
		try {
			getObject().setChecked(checked);
		} finally {
			settingFromCode = false;
		}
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

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}
}
