// Stand-in for the framework's panel wrapper, written from the app's calls: an absolute layout
// (BALayout) that views are added to at a left, top, width and height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	public void Initialize(BA ba, String eventName) {
		setObject(new PanelLayout(ba.context));
		innerInitialize(ba, eventName, false);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	/** A panel inside a scroll view is measured with no height limit; it then takes its own height. */
	private static class PanelLayout extends BALayout {
		PanelLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			ViewGroup.LayoutParams lp = getLayoutParams();
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && lp != null && lp.height >= 0)
				setMeasuredDimension(getMeasuredWidth(), lp.height);
		}
	}
}
