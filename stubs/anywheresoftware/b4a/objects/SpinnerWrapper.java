// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): Spinner, a drop-down list of strings; the event
// itemclick(position, value) is raised when the user picks an item (not when the code sets the selection).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	/** The Android Spinner with its list of strings and the colours of its text and drop-down. */
	public static class B4ASpinner extends Spinner {
		final ArrayList<String> items = new ArrayList<String>();
		int textColor = 0xFF000000, dropdownTextColor = 0xFF000000, dropdownBackgroundColor = 0xFFFFFFFF;
		float textSize = 16;
		/** The position last selected (by the user or the code); only other positions raise itemclick. */
		int reported = -1;
		final BaseAdapter adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				return row(position, convertView, textColor, 0);
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				return row(position, convertView, dropdownTextColor, dropdownBackgroundColor);
			}
		};

		public B4ASpinner(Context context) {
			super(context, MODE_DROPDOWN);
			setAdapter(adapter);
		}

		private View row(int position, View convertView, int color, int background) {
			TextView t = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
			int pad = (int) (8 * getResources().getDisplayMetrics().density);
			t.setPadding(pad, pad, pad, pad);
			t.setText(items.get(position));
			t.setTextColor(color);
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			if (background != 0)
				t.setBackground(new ColorDrawable(background));
			return t;
		}
	}

	@Override
	protected B4ASpinner createView(Context context) {
		return new B4ASpinner(context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOld) {
		super.innerInitialize(ba, eventName, keepOld);
		final B4ASpinner s = getObject();
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == s.reported)
					return;
				s.reported = position;
				if (eventName.length() > 0)
					ba.raiseEventFromUI(s, eventName + "_itemclick", position, s.items.get(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		B4ASpinner s = getObject();
		s.items.add(item);
		s.adapter.notifyDataSetChanged();
		if (s.items.size() == 1) { // the first item is the one selected, as a B4A spinner shows it
			s.reported = 0;
			s.setSelection(0);
		}
	}

	public void AddAll(anywheresoftware.b4a.objects.collections.List list) {
		for (int i = 0; i < list.getSize(); i++)
			Add(BA.ObjectToString(list.Get(i)));
	}

	public void Clear() {
		B4ASpinner s = getObject();
		s.items.clear();
		s.reported = -1;
		s.adapter.notifyDataSetChanged();
	}

	public String GetItem(int index) {
		return getObject().items.get(index);
	}

	public int IndexOf(String value) {
		return getObject().items.indexOf(value);
	}

	public int getSize() {
		return getObject().items.size();
	}

	public int getSelectedIndex() {
		return getObject().items.isEmpty() ? -1 : getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		B4ASpinner s = getObject();
		s.reported = index;
		s.setSelection(index);
	}

	public String getSelectedItem() {
		int i = getSelectedIndex();
		return i < 0 ? "" : getObject().items.get(i);
	}

	public void setTextColor(int color) {
		getObject().textColor = color;
		getObject().adapter.notifyDataSetChanged();
	}

	public void setTextSize(float size) {
		getObject().textSize = size;
		getObject().adapter.notifyDataSetChanged();
	}

	public void setDropdownTextColor(int color) {
		getObject().dropdownTextColor = color;
	}

	public void setDropdownBackgroundColor(int color) {
		getObject().dropdownBackgroundColor = color;
		getObject().setPopupBackgroundDrawable(new ColorDrawable(color));
	}

	public void setPadding(int[] p) {
		getObject().setPadding(p[0], p[1], p[2], p[3]);
	}
}
