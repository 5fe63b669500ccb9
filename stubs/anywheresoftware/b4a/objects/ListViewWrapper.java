// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): ListView of one- or two-line items (with an
// optional bitmap and a return value); events itemclick(position, value) and itemlongclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private static class Item {
		CharSequence line1, line2;
		Bitmap bitmap;
		Object value;
	}

	/** The look of the single-line items: Label (a template whose colour, size and gravity are copied) and ItemHeight. */
	public static class SingleLineLayout {
		public LabelWrapper Label = new LabelWrapper();
		public int ItemHeight;
	}

	private final ArrayList<Item> items = new ArrayList<Item>();
	private SingleLineLayout singleLine;
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position).value;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Item it = items.get(position);
			Context c = parent.getContext();
			float d = c.getResources().getDisplayMetrics().density;
			LinearLayout row = new LinearLayout(c);
			row.setPadding((int) (8 * d), (int) (4 * d), (int) (8 * d), (int) (4 * d));
			if (it.bitmap != null) {
				ImageView iv = new ImageView(c);
				iv.setImageBitmap(it.bitmap);
				row.addView(iv, new LinearLayout.LayoutParams((int) (50 * d), (int) (50 * d)));
			}
			LinearLayout texts = new LinearLayout(c);
			texts.setOrientation(LinearLayout.VERTICAL);
			TextView t1 = new TextView(c);
			t1.setText(it.line1);
			TextView template = singleLine.Label.getObject();
			t1.setTextColor(template.getCurrentTextColor());
			t1.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
			t1.setGravity(template.getGravity());
			texts.addView(t1);
			if (it.line2 != null) {
				TextView t2 = new TextView(c);
				t2.setText(it.line2);
				texts.addView(t2);
			} else if (singleLine.ItemHeight > 0)
				t1.setMinHeight(singleLine.ItemHeight);
			row.addView(texts);
			return row;
		}
	};

	@Override
	protected ListView createView(Context context) {
		ListView lv = new ListView(context);
		singleLine = new SingleLineLayout();
		singleLine.Label.setObject(new TextView(context));
		singleLine.ItemHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		lv.setAdapter(adapter);
		return lv;
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOld) {
		super.innerInitialize(ba, eventName, keepOld);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEventFromUI(getObject(), eventName + "_itemclick", position, items.get(position).value);
			}
		});
		getObject().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEventFromUI(getObject(), eventName + "_itemlongclick", position, items.get(position).value);
				return true;
			}
		});
	}

	private void add(CharSequence line1, CharSequence line2, Bitmap bitmap, Object value) {
		Item it = new Item();
		it.line1 = line1;
		it.line2 = line2;
		it.bitmap = bitmap;
		it.value = value;
		items.add(it);
		adapter.notifyDataSetChanged();
	}

	public void AddSingleLine(CharSequence text) {
		add(text, null, null, text);
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		add(text, null, null, value);
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
		add(text1, text2, null, value);
	}

	public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
		add(text1, text2, bitmap, text1);
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}
}
