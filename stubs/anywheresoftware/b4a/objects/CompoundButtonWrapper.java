// Stand-in for the framework's base of the check box and switch wrappers, written from the app's
// calls: prefix_checkedchange(checked) is raised when the user changes the state, not the code.
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	private boolean settingFromCode;

	protected void initializeCompound(final BA ba, T button, String eventName) {
		setObject(button);
		innerInitialize(ba, eventName, false);
		if (this.eventName.length() == 0)
			return;
		getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton b, boolean checked) {
				if (!settingFromCode)
					ba.raiseEvent(getObject(), CompoundButtonWrapper.this.eventName + "_checkedchange", checked);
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
}
