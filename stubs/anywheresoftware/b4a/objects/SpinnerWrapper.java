// Stand-in for the framework's spinner wrapper, written from the app's calls: an android Spinner
// (drop-down) with a list of strings; picking an item raises prefix_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ItemAdapter adapter;
	/** The position the spinner shows; a selection event for it is not the user's pick. */
	private int selected = -1;

	public void Initialize(final BA ba, String eventName) {
		setObject(new Spinner(ba.context, Spinner.MODE_DROPDOWN));
		innerInitialize(ba, eventName, false);
		adapter = new ItemAdapter(ba.context);
		getObject().setAdapter(adapter);
		if (this.eventName.length() == 0)
			return;
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == selected)
					return;
				selected = position;
				ba.raiseEvent(getObject(), SpinnerWrapper.this.eventName + "_itemclick", position, adapter.getItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		adapter.add(item);
		if (selected < 0)
			selected = 0;
	}

	public void AddAll(anywheresoftware.b4a.objects.collections.List items) {
		for (Object o : items.getObject())
			adapter.add(String.valueOf(o));
		if (selected < 0 && adapter.getCount() > 0)
			selected = 0;
	}

	public void Clear() {
		adapter.clear();
		selected = -1;
	}

	/** Selects the item without raising prefix_itemclick. */
	public void setSelectedIndex(int index) {
		selected = index;
		getObject().setSelection(index);
	}

	public void setTextSize(float size) {
		adapter.textSize = size;
		adapter.notifyDataSetChanged();
	}

	public void setTextColor(int color) {
		adapter.textColor = color;
		adapter.notifyDataSetChanged();
	}

	public void setDropdownTextColor(int color) {
		adapter.dropdownTextColor = color;
		adapter.notifyDataSetChanged();
	}

	public void setDropdownBackgroundColor(int color) {
		getObject().setPopupBackgroundDrawable(new ColorDrawable(color));
		adapter.dropdownBackgroundColor = color;
		adapter.notifyDataSetChanged();
	}

	/** Builds the item views itself, so the size and colors apply to them. */
	private static class ItemAdapter extends ArrayAdapter<String> {
		float textSize = 16;
		Integer textColor, dropdownTextColor, dropdownBackgroundColor;

		ItemAdapter(Context context) {
			super(context, 0, new ArrayList<String>());
		}

		private TextView itemView(int position, View convertView, Integer color, boolean dropdown) {
			TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
			float density = getContext().getResources().getDisplayMetrics().density;
			int pad = (int) (8 * density);
			tv.setPadding(pad, dropdown ? pad : 0, pad, dropdown ? pad : 0);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setSingleLine(true);
			tv.setText(getItem(position));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			if (color != null)
				tv.setTextColor(color);
			if (dropdown && dropdownBackgroundColor != null)
				tv.setBackgroundColor(dropdownBackgroundColor);
			return tv;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return itemView(position, convertView, textColor, false);
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return itemView(position, convertView, dropdownTextColor, true);
		}
	}
}
