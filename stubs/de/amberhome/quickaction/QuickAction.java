// Stand-in for the quick-action popup, written from acode's calls: a PopupWindow anchored on a view
// with one button (icon above title) per ActionItem. A click dismisses the popup (unless the item
// is sticky), which raises prefix_dismiss, then raises prefix_click(position, actionId).
package de.amberhome.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class QuickAction {
	private BA ba;
	private String eventName;
	private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	private boolean animateTrack;
	private PopupWindow popup;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		items.clear();
	}

	public void AddActionItem(ActionItem item) {
		items.add(item);
	}

	/** With true the popup opens and closes with the platform's animation, else without one. */
	public void setAnimateTrack(boolean animate) {
		animateTrack = animate;
	}

	/** Shows the items below the anchor (above it when there is no room). */
	public void Show(View anchor) {
		if (popup != null && popup.isShowing())
			popup.dismiss();
		Context ctx = anchor.getContext();
		int iconSize = Math.round(32 * ctx.getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(ctx);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setBackgroundColor(0xF0303030);
		final PopupWindow window = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		for (int i = 0; i < items.size(); i++) {
			final ActionItem item = items.get(i);
			final int position = i;
			Button b = new Button(ctx, null, android.R.attr.borderlessButtonStyle);
			b.setText(item.title);
			b.setTextColor(Color.WHITE);
			b.setAllCaps(false);
			b.setSelected(item.selected);
			if (item.icon != null) {
				Drawable d = item.icon.getConstantState() != null ? item.icon.getConstantState().newDrawable().mutate() : item.icon;
				d.setBounds(0, 0, iconSize, iconSize);
				b.setCompoundDrawables(null, d, null, null);
			}
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (!item.sticky)
						window.dismiss();
					ba.raiseEvent(QuickAction.this, eventName + "_click", position, item.id);
				}
			});
			row.addView(b, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
		window.setAnimationStyle(animateTrack ? -1 : 0);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				ba.raiseEvent(QuickAction.this, eventName + "_dismiss");
			}
		});
		popup = window;
		window.showAsDropDown(anchor);
	}
}
