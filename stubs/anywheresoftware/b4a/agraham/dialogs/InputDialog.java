// Stand-in for the B4A library Dialogs (anywheresoftware.b4a.agraham.dialogs): InputDialog (a text input),
// CustomLayoutDialog (a panel the program fills) and FileDialog (pick a folder / file name). Show blocks until
// the dialog closes; ShowAsync returns the sender of the later "dialog_result" (and "dialog_ready") events.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.DialogHelper;
import anywheresoftware.b4a.objects.PanelWrapper;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class InputDialog {
	private String input = "";
	private int inputType = android.text.InputType.TYPE_CLASS_TEXT;

	public String getInput() {
		return input;
	}

	public void setInput(String value) {
		input = value;
	}

	public void setInputType(int type) {
		inputType = type;
	}

	private AlertDialog build(CharSequence message, CharSequence title, String positive, String cancel, String negative, BA ba,
			Bitmap icon, final int[] result) {
		final EditText et = new EditText(DialogHelper.activity(ba));
		et.setInputType(inputType);
		et.setText(input);
		AlertDialog d = DialogHelper.alert(ba, message, title, positive, cancel, negative, icon, result).setView(et).create();
		et.addTextChangedListener(new android.text.TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int c) {
			}

			public void onTextChanged(CharSequence s, int a, int b, int c) {
			}

			public void afterTextChanged(android.text.Editable s) {
				input = s.toString();
			}
		});
		return d;
	}

	/** Blocks until closed; returns the DialogResponse; the text is then in getInput. */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		int[] result = new int[1];
		DialogHelper.showModal(build(message, title, positive, cancel, negative, ba, icon, result));
		return result[0];
	}

	public Object ShowAsync(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon,
			boolean cancelable) {
		int[] result = new int[1];
		AlertDialog d = build(message, title, positive, cancel, negative, ba, icon, result);
		d.setCancelable(cancelable);
		return DialogHelper.showAsync(ba, d, "dialog_result", result);
	}

	/** A dialog holding a panel: "dialog_ready"(panel) is raised once it shows, "dialog_result" when it closes. */
	public static class CustomLayoutDialog {
		private int width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
		private BALayout panel;

		public void SetSize(int width, int height) {
			this.width = width;
			this.height = height;
			if (panel != null)
				panel.setLayoutParams(new BALayout.LayoutParams(0, 0, width, height));
		}

		public Object ShowAsync(String title, String positive, String cancel, String negative, final BA ba, Bitmap icon,
				boolean cancelable) {
			int[] result = new int[1];
			panel = new BALayout(DialogHelper.activity(ba));
			panel.setLayoutParams(new BALayout.LayoutParams(0, 0, width, height));
			final AlertDialog d = DialogHelper.alert(ba, null, title, positive, cancel, negative, icon, result).setView(panel)
					.setCancelable(cancelable).create();
			DialogHelper.showAsync(ba, d, "dialog_result", result);
			BA.handler.post(new Runnable() {
				public void run() {
					ba.raiseEventFromUI(d, "dialog_ready", AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), panel));
				}
			});
			return d;
		}
	}

	/** Browses the folders below FilePath (files matching FileFilter shown too) and takes a file name. */
	public static class FileDialog {
		public int TextColor = 0xFF000000;
		private String filePath = "/", fileFilter = "", chosenName = "";
		private int response, backgroundColor = 0xFFFFFFFF;
		private boolean fastScroll;

		public void setFilePath(String path) {
			filePath = path;
		}

		public String getFilePath() {
			return filePath;
		}

		public void setFileFilter(String filter) {
			fileFilter = filter;
		}

		public void setFastScroll(boolean value) {
			fastScroll = value;
		}

		public void setScrollingBackgroundColor(int color) {
			backgroundColor = color;
		}

		public String getChosenName() {
			return chosenName;
		}

		public int getResponse() {
			return response;
		}

		private void fill(ArrayAdapter<String> adapter, File dir) {
			adapter.clear();
			if (dir.getParentFile() != null)
				adapter.add("..");
			String[] names = dir.list();
			if (names != null) {
				Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
				ArrayList<String> files = new ArrayList<String>();
				for (String n : names)
					if (new File(dir, n).isDirectory())
						adapter.add(n + "/");
					else if (n.toLowerCase().endsWith(fileFilter.toLowerCase()))
						files.add(n);
				adapter.addAll(files);
			}
		}

		public int Show(CharSequence title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			Activity a = DialogHelper.activity(ba);
			final LinearLayout ll = new LinearLayout(a);
			ll.setOrientation(LinearLayout.VERTICAL);
			final EditText name = new EditText(a);
			name.setSingleLine(true);
			name.setText(chosenName);
			final ListView lv = new ListView(a);
			lv.setBackgroundColor(backgroundColor);
			lv.setFastScrollEnabled(fastScroll);
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					((android.widget.TextView) v).setTextColor(TextColor);
					return v;
				}
			};
			lv.setAdapter(adapter);
			fill(adapter, new File(filePath));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String item = adapter.getItem(position);
					File dir = new File(filePath);
					if (item.equals("..")) {
						filePath = dir.getParent();
						fill(adapter, new File(filePath));
					} else if (item.endsWith("/")) {
						filePath = new File(dir, item.substring(0, item.length() - 1)).getPath();
						fill(adapter, new File(filePath));
					} else
						name.setText(item);
				}
			});
			ll.addView(name);
			ll.addView(lv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * a.getResources().getDisplayMetrics().density)));
			int[] result = new int[1];
			DialogHelper.showModal(DialogHelper.alert(ba, null, title, positive, cancel, negative, icon, result).setView(ll).create());
			chosenName = name.getText().toString();
			response = result[0];
			return response;
		}
	}
}
