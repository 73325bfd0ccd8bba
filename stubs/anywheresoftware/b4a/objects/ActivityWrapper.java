// Stand-in for the framework's activity wrapper, written from the app's calls: it wraps the
// activity's BALayout (the first child of its content view), where the views are added at
// absolute positions, and finishes the activity.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		init(ba, eventName);
	}

	/** Takes the BALayout that the activity of ba shows. */
	private void init(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		View content = ba.activity.findViewById(android.R.id.content);
		if (content instanceof BALayout)
			setObject((BALayout) content);
		else if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
				&& ((ViewGroup) content).getChildAt(0) instanceof BALayout)
			setObject((BALayout) ((ViewGroup) content).getChildAt(0));
		else
			throw new IllegalStateException("The activity shows no BALayout.");
	}

	public void reinitializeForShell(BA ba, String eventName) {
		init(ba, eventName);
	}

	/** Adds the view at left, top with that width and height, in pixels. */
	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	/** The layout's width: its measured size, or the size pinned in its LayoutParams. */
	@Override
	public int getWidth() {
		int w = getObject().getWidth();
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return w == 0 && lp != null && lp.width > 0 ? lp.width : w;
	}

	@Override
	public int getHeight() {
		int h = getObject().getHeight();
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return h == 0 && lp != null && lp.height > 0 ? lp.height : h;
	}

	public void Finish() {
		ba.activity.finish();
	}
}
