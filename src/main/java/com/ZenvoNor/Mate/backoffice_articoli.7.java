/*
 * Drives a back-office article screen with two parts: a list of item rows in _scrolllista, and an
 * ingredient editor inside _scrollelemento. Clicking a row in the list highlights it and loads its
 * detail through _caricaelemento. In the editor, ingredient rows are added, deleted and reordered
 * by dragging. The fields hold the panels, three drawables reused by every row, and flags:
 * _modificarapida blocks row selection and _muoviingr enables dragging. Adding or deleting an
 * ingredient row recomputes, in this order, the ingredient container height, the ingredient panel
 * height, the allergen panel top and the scroll content height, because each value is built on the
 * one before it.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
	public anywheresoftware.b4a.objects.ScrollViewWrapper _scrolllista = null;
	public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollelemento = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panelingredienti = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panelcontingr = null;
	/**
	 * Re-initialized for every added ingredient row, so afterwards it refers only to the last
	 * row's trash label; a trash click finds its own row through the event sender instead.
	 */
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_cestino = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panelallergeni = null;

	/**
	 * When true, touches on ingredient rows drag them and stop the container and the scroll view
	 * from intercepting the gesture.
	 */
	public boolean _muoviingr = false;
	public boolean _isvisibleelemento = false;

	/**
	 * Tag of the last selected list row, truncated to int.
	 */
	public int _lastpanelclick = 0;
	/**
	 * When true, list row clicks skip selection and return the string form of true.
	 */
	public boolean _modificarapida = false;
	/**
	 * Plain row background: restored on every list row before one is highlighted, and set on each
	 * new ingredient row.
	 */
	public Object _referencebackground_item = null;
	/**
	 * Background shared by the number label and the quantity field of ingredient rows.
	 */
	public Object _referencebackground_item2 = null;
	/**
	 * Background of the description label of ingredient rows.
	 */
	public Object _referencebackground_item3 = null;

	/**
	 * Click event of a list row: resets every row's background, highlights the clicked one and
	 * loads its detail.
	 */
	public String _itemlista_click() throws Exception {
		if (_modificarapida == false) {
			anywheresoftware.b4a.objects.PanelWrapper _panel = new anywheresoftware.b4a.objects.PanelWrapper();
			// The sender is the clicked row panel, whose tag holds the record id.
			_panel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
					new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) Common.Sender(ba));

			{
				final int step13 = 1;
				// The limit is the child count minus one, so an empty list skips the loop.
				final int limit13 = (int) (_scrolllista.getPanel().getNumberOfViews() - 1);

				for (int _i = (int) (0); (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int) (0
						+ _i + step13))) {
					anywheresoftware.b4a.objects.PanelWrapper _panelcontroll = new anywheresoftware.b4a.objects.PanelWrapper();

					_panelcontroll = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
							new anywheresoftware.b4a.objects.PanelWrapper(),
							(android.view.ViewGroup) (_scrolllista.getPanel().GetView((int) (_i)).getObject()));

					// Resetting every row first keeps at most one row highlighted.
					_panelcontroll.setBackground((android.graphics.drawable.Drawable) (_referencebackground_item));

				}
			}
			;

			anywheresoftware.b4a.objects.drawable.ColorDrawable _c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
			// Solid warm-grey fill with a 0 corner radius, so the highlight has square corners.
			_c.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB(235, 230, 225),
					anywheresoftware.b4a.keywords.Common.DipToCurrent(0));

			_panel.setBackground((android.graphics.drawable.Drawable) (_c.getObject()));

			// The same tag is read as a long for loading here and as an int for _lastpanelclick
			// below.
			_caricaelemento((long) (anywheresoftware.b4a.BA.ObjectToLongNumber(_panel.getTag())));

			_isvisibleelemento = true;

			_lastpanelclick = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_panel.getTag()));

			// Lets pending view changes draw before the event returns.
			anywheresoftware.b4a.keywords.Common.DoEvents();

			// The result is not used.
			anywheresoftware.b4a.keywords.Common.IsPaused(ba, backoffice.getObject());

		} else {
			return BA.ObjectToString(true);
		}
		return "";
	}

	public String _itemlista_longclick() throws Exception {
		anywheresoftware.b4a.objects.PanelWrapper _panel = new anywheresoftware.b4a.objects.PanelWrapper();
		_panel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) Common.Sender(ba));

		_caricamenucontestualeriga((anywheresoftware.b4a.objects.PanelWrapper) (_panel));

		return "";
	}

	/**
	 * Selection called with an id instead of from an event. Every list row is reset, and the row
	 * whose tag, read as text, equals the id as text is highlighted.
	 */
	public String _itemlistaclick(long _idriga, anywheresoftware.b4a.objects.PanelWrapper _panel)
			throws Exception {
		anywheresoftware.b4a.objects.PanelWrapper _paneltemp = new anywheresoftware.b4a.objects.PanelWrapper();

		if (_modificarapida == false) {
			if (true) {
				final int step5 = 1;
				final int limit5 = (int) (_scrolllista.getPanel().getNumberOfViews() - 1);

				for (int _i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int) (0
						+ _i + step5))) {
					anywheresoftware.b4a.objects.PanelWrapper _panelcontroll = new anywheresoftware.b4a.objects.PanelWrapper();

					_panelcontroll = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
							new anywheresoftware.b4a.objects.PanelWrapper(),
							(android.view.ViewGroup) (_scrolllista.getPanel().GetView((int) (_i)).getObject()));

					_panelcontroll.setBackground((android.graphics.drawable.Drawable) (_referencebackground_item));

					if (BA.ObjectToString(_panelcontroll.getTag())
							.equals(BA.NumberToString((long) (_idriga)))) {
						anywheresoftware.b4a.objects.drawable.ColorDrawable _c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
						_c.Initialize((int) (anywheresoftware.b4a.keywords.Common.Colors.RGB(235, 230, 225)),
								(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(0)));

						_panelcontroll.setBackground((android.graphics.drawable.Drawable) (_c.getObject()));
					}

				}
			}
			;

			anywheresoftware.b4a.objects.drawable.ColorDrawable _c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
			_c.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB(235, 230, 225),
					anywheresoftware.b4a.keywords.Common.DipToCurrent(0));

			// The passed panel is highlighted too, and _lastpanelclick comes from its tag, not
			// from _idriga.
			_panel.setBackground((android.graphics.drawable.Drawable) (_c.getObject()));

			_caricaelemento((long) _idriga);

			_isvisibleelemento = true;

			_lastpanelclick = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_panel.getTag()));

			anywheresoftware.b4a.keywords.Common.DoEvents();

			anywheresoftware.b4a.keywords.Common.IsPaused(ba, backoffice.getObject());

		} else {
			return BA.ObjectToString(true);
		}
		return "";
	}

	/**
	 * The sender is the menu label inside a row; its parent is the row passed to the context menu.
	 */
	public String _itemlistamenu_click() throws Exception {
		anywheresoftware.b4a.objects.LabelWrapper _labelmenu = new anywheresoftware.b4a.objects.LabelWrapper();
		anywheresoftware.b4a.objects.PanelWrapper _panel = new anywheresoftware.b4a.objects.PanelWrapper();

		_labelmenu = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) Common.Sender(ba));

		_panel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) _labelmenu.getParent());

		_caricamenucontestualeriga((anywheresoftware.b4a.objects.PanelWrapper) (_panel));

		return "";
	}

	/**
	 * Appends an ingredient row for ingredient _id below the existing rows, grows the surrounding
	 * layout, and fills the row with a trash icon, a number label, a description and a quantity
	 * field.
	 */
	public String _lbl_aggiungiingrclick(long _id) throws Exception {
		anywheresoftware.b4a.objects.PanelWrapper _panelcontr = new anywheresoftware.b4a.objects.PanelWrapper();

		anywheresoftware.b4a.objects.LabelWrapper _lbl_nr = new anywheresoftware.b4a.objects.LabelWrapper();
		anywheresoftware.b4a.objects.LabelWrapper _lbl_descriz = new anywheresoftware.b4a.objects.LabelWrapper();
		anywheresoftware.b4a.objects.EditTextWrapper _txt_consum = new anywheresoftware.b4a.objects.EditTextWrapper();

		// Row height in pixels, also used as the trash icon size and inside the column widths.
		double _options = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
		anywheresoftware.b4a.objects.ConcreteViewWrapper _cll = new anywheresoftware.b4a.objects.ConcreteViewWrapper();

		double _btn_l = 0;

		// With no rows, the new row starts at the top of the container.
		if (_panelcontingr.getNumberOfViews() == 0) {
			_btn_l = 0;
		} else {
			// The new row goes under the lowest bottom among the children, not at count × 50dip, so it
			// stays correct when earlier rows were moved.
			for (int _k = 0; _k < _panelcontingr.getNumberOfViews(); _k++) {
				_cll = (anywheresoftware.b4a.objects.ConcreteViewWrapper) (_panelcontingr.GetView(_k));
				_btn_l = anywheresoftware.b4a.keywords.Common.Max(_btn_l, _cll.getTop() + _cll.getHeight());
			}
		}

		// The container grows by exactly one row height per added row.
		_panelcontingr.setHeight((int) (_panelcontingr.getHeight() + (anywheresoftware.b4a.keywords.Common
				.DipToCurrent(50))));

		// The ingredient panel keeps a 50dip margin below the container, the allergen panel starts
		// 50dip below that, and the scroll content ends 100dip below the allergen panel.
		_panelingredienti.setHeight((int) ((_panelcontingr.getTop() + _panelcontingr.getHeight())
				+ (anywheresoftware.b4a.keywords.Common.DipToCurrent(50))));

		_panelallergeni
				.setTop((int) ((_panelingredienti.getTop() + _panelingredienti.getHeight()) + anywheresoftware.b4a.keywords.Common.DipToCurrent(50)));

		_scrollelemento.getPanel().setHeight(
				(int) ((_panelallergeni.getTop() + _panelallergeni.getHeight()) + anywheresoftware.b4a.keywords.Common.DipToCurrent(100)));

		// The scroll position is set once before and once after DoEvents processes the new
		// heights.
		_scrollelemento.setScrollPosition((int) ((_panelingredienti.getTop())));

		anywheresoftware.b4a.keywords.Common.DoEvents();

		_scrollelemento.setScrollPosition((int) ((_panelingredienti.getTop())));

		anywheresoftware.b4a.keywords.Common.DoEvents();

		// The event prefix sends this row's touches to _panelelement_touch.
		_panelcontr.Initialize(ba, "PanelElement");

		// The child count here is taken before the new row is added.
		if (_panelcontingr.getNumberOfViews() > 0) {
			anywheresoftware.b4a.objects.PanelWrapper _panelctrl = new anywheresoftware.b4a.objects.PanelWrapper();
			double _maxtag = 0;
			for (int _k = 0; _k < _panelcontingr.getNumberOfViews(); _k++) {
				_panelctrl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
						new anywheresoftware.b4a.objects.PanelWrapper(),
						(android.view.ViewGroup) (_panelcontingr.GetView(_k).getObject()));
				// Tags are compared as numbers; for example, tags 1, 2 and 5 give 5, so the new
				// tag is 6.
				_maxtag = anywheresoftware.b4a.keywords.Common.Max(_maxtag, anywheresoftware.b4a.BA.ObjectToNumber(_panelctrl.getTag()));
			}

			// The row tag is the highest row tag plus one (1 for the first row). It is the row's
			// order number used by dragging and by the number label.
			_panelcontr.setTag(_maxtag + 1.0);
		} else {
			_panelcontr.setTag((int) (1));
		}
		// Added at zero size, then given its position: top at the lowest bottom, full _panelmain
		// width, 50dip high.
		_panelcontingr.AddView((android.view.View) (_panelcontr.getObject()), (int) (0), (int) (0), (int) (0),
				(int) (0));

		_panelcontr.SetLayout((int) (0), (int) (_btn_l), (int) (_panelmain.getWidth()), (int) (_options));

		// Children are added in a fixed order: trash at index 0, number at 1, description at 2,
		// quantity at 3. Dragging reads the number label at index 1.
		_lbl_cestino.Initialize(ba, "Lbl_Cestino");
		_panelcontr.AddView((android.view.View) (_lbl_cestino.getObject()), (int) (0), (int) (0), (int) (0),
				(int) (0));

		// A square inset by 3dip on each side, so 44dip wide inside the 50dip row.
		_lbl_cestino.SetLayout((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)),
				(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)),
				(int) (_options - (anywheresoftware.b4a.keywords.Common.DipToCurrent(6))),
				(int) (_options - (anywheresoftware.b4a.keywords.Common.DipToCurrent(6))));

		// The icon is loaded from assets, resized to the 44dip square and keeps its aspect ratio.
		_lbl_cestino.SetBackgroundImageNew(
				(android.graphics.Bitmap) (anywheresoftware.b4a.keywords.Common
						.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "elimina_medium.png",
								(int) (_options - (anywheresoftware.b4a.keywords.Common.DipToCurrent(6))),
								(int) (_options - (anywheresoftware.b4a.keywords.Common.DipToCurrent(6))), true))
						.getObject());

		// Empty event name: this label raises no events.
		_lbl_nr.Initialize(ba, "");
		_panelcontr.AddView((android.view.View) (_lbl_nr.getObject()), (int) (0), (int) (0), (int) (0), (int) (0));

		// The text is the child count after adding, which equals the row tag only while tags run
		// 1, 2, 3 without gaps.
		_disegnaview_label2(_lbl_nr, (int) (anywheresoftware.b4a.keywords.Common.Colors.White),
				BA.NumberToString(_panelcontingr.getNumberOfViews()));

		_lbl_nr.setTextColor((int) (anywheresoftware.b4a.keywords.Common.Colors.RGB(59, 89, 152)));

		if (_panelcontingr.getNumberOfViews() > 0) {
			_lbl_nr.setTag(_panelcontr.getTag());
		} else {
			_lbl_nr.setTag((int) (1));
		}
		_lbl_nr.setGravity((int) (anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,
				anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL)));

		// Columns follow from panel width w and row height h: number at h, width w/6; description
		// at w/6+h, width w/2; quantity at w/6+w/2+h, width w/3−h. Example: w=600 and h=100 give
		// 100–200, 200–500 and 500–600, so the quantity field ends at w.
		_lbl_nr.SetLayout((int) (_options), (int) (0), (int) ((double) (0 + _panelingredienti.getWidth()) / (double) 6),
				(int) (_options));

		_lbl_nr.setBackground((android.graphics.drawable.Drawable) (_referencebackground_item2));

		_lbl_nr.setPadding(new int[] { (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)), (int) (0),
				(int) (0), (int) (0) });

		_lbl_descriz.Initialize(ba, "Lbl_Descriz");
		_panelcontr.AddView((android.view.View) (_lbl_descriz.getObject()), 0, 0, 0, 0);

		_disegnaview_label(_lbl_descriz, anywheresoftware.b4a.keywords.Common.Colors.White);

		_lbl_descriz.setTextColor((int) (anywheresoftware.b4a.keywords.Common.Colors.RGB(59, 89, 152)));

		_lbl_descriz.SetLayout(
				(int) (((double) (0 + _panelingredienti.getWidth()) / (double) 6) + _options),
				0, (int) ((double) (0 + _panelingredienti.getWidth()) / (double) 2), (int) (_options));

		_lbl_descriz.setBackground((android.graphics.drawable.Drawable) (_referencebackground_item3));

		_lbl_descriz.setPadding(new int[] { (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)), (int) (0),
				(int) (0), (int) (0) });

		anywheresoftware.b4a.sql.SQL.CursorWrapper _clcampi = new anywheresoftware.b4a.sql.SQL.CursorWrapper();

		// Fetches the ingredient's description in the back-office language, or its Alias when no
		// description exists, limited to the company and to non-obsolete ingredients.
		_clcampi.setObject((android.database.Cursor) (main_2._ssql.ExecQuery(
				"SELECT CASE WHEN Tab_Ingredienti_Descrizioni.Descrizione IS NULL THEN Tab_Ingredienti.Alias ELSE Tab_Ingredienti_Descrizioni.Descrizione END "
						+ " as Descr, Tab_Ingredienti.ID as ID FROM Tab_Ingredienti "
						+ "LEFT JOIN Tab_Ingredienti_Descrizioni ON Tab_Ingredienti.ID = Tab_Ingredienti_Descrizioni.IDTab and Tab_Ingredienti_Descrizioni.IDLingua = "
						+ BA.NumberToString(backoffice._linguabackoffice) + " " + "WHERE Tab_Ingredienti.IDAzienda = "
						+ main_2._company_id + " And Tab_Ingredienti.Obsoleto = 0 AND  Tab_Ingredienti.ID = "
						+ BA.NumberToString(_id) + " ")));
		// Without a matching row, the label keeps no text and no tag.
		if (_clcampi.getRowCount() > 0) {
			_clcampi.setPosition((int) (0));

			_lbl_descriz.setText(BA.ObjectToCharSequence(_clcampi.GetString("Descr")));
			// The tag carries the ingredient ID as a string.
			_lbl_descriz.setTag(_clcampi.GetString("ID"));
		}
		_clcampi.Close();

		_txt_consum.Initialize(ba, "Txt_Consum");
		_panelcontr.AddView((android.view.View) (_txt_consum.getObject()), 0, 0, 0, 0);

		_disegnaview_edittext(_txt_consum);

		// New rows start with a quantity of 0.0.
		_txt_consum.setText(BA.ObjectToCharSequence("0.0"));
		_txt_consum.setTextColor((int) (anywheresoftware.b4a.keywords.Common.Colors.RGB(59, 89, 152)));

		_txt_consum.setGravity((int) (anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,
				anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL)));

		_txt_consum.SetLayout(
				(int) ((double) (0 + _panelingredienti.getWidth()) / (double) 6 + (double) (0 + _panelingredienti
						.getWidth()) / (double) 2 + _options),
				(int) (0),
				(int) ((double) (0 + _panelingredienti.getWidth()) / (double) 3 - _options), (int) (_options));

		_txt_consum.setBackground((android.graphics.drawable.Drawable) (_referencebackground_item2));

		// signed decimal number input
		_txt_consum.setInputType((int) (12290));

		_panelcontr.setBackground((android.graphics.drawable.Drawable) (_referencebackground_item));

		return "";
	}

	/**
	 * Trash click: detaches the trash label's parent row from the container and recomputes the
	 * layout chain.
	 */
	public String _lbl_cestino_click() throws Exception {
		anywheresoftware.b4a.objects.LabelWrapper _lab = new anywheresoftware.b4a.objects.LabelWrapper();
		anywheresoftware.b4a.objects.PanelWrapper _panelroot = new anywheresoftware.b4a.objects.PanelWrapper();
		anywheresoftware.b4a.objects.LabelWrapper _lab_num = new anywheresoftware.b4a.objects.LabelWrapper();

		_lab = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) Common.Sender(ba));

		_panelroot = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) _lab.getParent());

		// Only the row is detached here; the container height is not reduced in this method.
		_panelroot.RemoveView();

		_lab_num = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) (_panelroot
						.GetView((int) (1)).getObject()));

		// Runs after the row has been detached.
		_riposiziona();

		// Uses the ingredient panel height from before the next line recomputes it; for example,
		// top 400 and height 300 give 1300.
		_panelmain.setHeight((int) ((_panelingredienti.getTop()) + (_panelingredienti.getHeight() * 3)));

		_panelingredienti
				.setHeight((int) ((_panelcontingr.getTop() + _panelcontingr.getHeight())
						+ (anywheresoftware.b4a.keywords.Common.DipToCurrent(50))));

		_panelallergeni
				.setTop((int) ((_panelingredienti.getTop() + _panelingredienti.getHeight()) + anywheresoftware.b4a.keywords.Common.DipToCurrent(50)));

		_scrollelemento.getPanel().setHeight(
				(int) ((_panelallergeni.getTop() + _panelallergeni.getHeight()) + anywheresoftware.b4a.keywords.Common.DipToCurrent(100)));
		return "";
	}

	/**
	 * Opens the spinner's dropdown by calling the Android view's performClick through reflection,
	 * as a tap would, then lets the UI process it.
	 */
	public String _openspinner(anywheresoftware.b4a.objects.SpinnerWrapper _spin) throws Exception {
		anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
		_r.Target = (Object) (_spin.getObject());

		_r.RunMethod("performClick");

		anywheresoftware.b4a.keywords.Common.DoEvents();
		return "";
	}

	/**
	 * Touch event of an ingredient row. While drag mode is on, it moves the row, swaps order tags
	 * with the neighbour it passes, and snaps the row into place on release. Move returns the
	 * empty string; down, an up with no snap, and other actions return the string form of true.
	 */
	public String _panelelement_touch(int _action, float _x, float _y) throws Exception {
		anywheresoftware.b4a.objects.PanelWrapper _panelclicked = new anywheresoftware.b4a.objects.PanelWrapper();
		anywheresoftware.b4a.objects.PanelWrapper _panelcontroll = new anywheresoftware.b4a.objects.PanelWrapper();

		int _idrig = 0;

		int _i = 0;
		anywheresoftware.b4a.objects.LabelWrapper _lbl_descr = new anywheresoftware.b4a.objects.LabelWrapper();
		anywheresoftware.b4a.objects.LabelWrapper _lbl_cont = new anywheresoftware.b4a.objects.LabelWrapper();

		_panelclicked = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) Common.Sender(ba));

		// Without this, vertical moves could be taken over by the scroll view as scrolling.
		if (_muoviingr == true) {
			anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
			_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
					new anywheresoftware.b4j.object.JavaObject(), _panelcontingr.getObject());

			_jo.RunMethod("requestDisallowInterceptTouchEvent", new Object[] { true });

			_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
					new anywheresoftware.b4j.object.JavaObject(), _scrollelemento.getObject());

			_jo.RunMethod("requestDisallowInterceptTouchEvent", new Object[] { true });

		}

		// A disabled row, or drag mode off, returns the empty string at once.
		if (_panelclicked.getEnabled() == true && _muoviingr == true) {
			// touch actions: 0 = down, 2 = move, 1 = up
			if (_action == 0) {
				anywheresoftware.b4a.keywords.Common.LogImpl("424641550", BA.NumberToString(_x) + " " + BA.NumberToString(_y),
						0);

				// Lifts the dragged row above its siblings while it moves.
				_panelclicked.setElevation(10.0F);
			} else if (_action == 2) {
				anywheresoftware.b4a.keywords.Common.LogImpl("424641554", "MOVING", 0);

				// y is relative to the row, and dividing it by 3 slows the drag; for example, top
				// 200 and y 60 give 220.
				double _s = _panelclicked.getTop() + _y / (double) 3;

				// A move that would put the row above the container top, or let its bottom reach
				// the container bottom, is ignored.
				if (_s < 0) {
					return "";
				}

				if (_s + _panelclicked.getHeight() >= _panelcontingr.getHeight()) {

					return "";
				}

				_panelclicked.setTop((int) (_s));

				_idrig = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_panelclicked.getTag()));

				if (true) {
					final int step43 = 1;
					final int limit43 = (int) (_panelcontingr.getNumberOfViews() - 1);

					for (_i = (int) (0); (step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43); _i = ((int) (0
							+ _i + step43))) {
						_panelcontroll = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper
								.ConvertToWrapper(
										new anywheresoftware.b4a.objects.PanelWrapper(),
										(android.view.ViewGroup) (_panelcontingr.GetView(
												(int) (_i)).getObject()));

						anywheresoftware.b4a.keywords.Common.LogImpl("424641579",
								BA.ObjectToString(_panelcontroll.getTag()) + " - " + BA.NumberToString(_idrig),
								0);

						// The neighbour tagged one less is the row before in order; they swap once
						// the dragged row's new top reaches or passes that neighbour's top.
						if (_panelcontroll.getTag().equals(_panelclicked.getTag()) == false
								&& _idrig - 1 == anywheresoftware.b4a.BA.ObjectToNumber(_panelcontroll.getTag())) {

							if (_panelcontroll.getTop() >= _s) {

								// Index 1 is the number label, so both rows show their new order
								// numbers after the swap.
								_lbl_descr = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper
										.ConvertToWrapper(
												new anywheresoftware.b4a.objects.LabelWrapper(),
												(android.widget.TextView) (_panelclicked.GetView(
														(int) (1)).getObject()));

								_lbl_cont = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper
										.ConvertToWrapper(
												new anywheresoftware.b4a.objects.LabelWrapper(),
												(android.widget.TextView) (_panelcontroll.GetView(
														(int) (1)).getObject()));

								// The neighbour steps down one row into the slot being vacated.
								_panelcontroll.setTop((int) (_panelcontroll.getTop() + (anywheresoftware.b4a.keywords.Common
										.DipToCurrent(50))));

								// Example: dragged row tag 3 moves to s=95 while the row tagged 2
								// sits at 100. That row moves to 200, the tags swap, and the
								// labels show 2 and 3.
								int _temp = (int) (anywheresoftware.b4a.BA
										.ObjectToNumber(_panelclicked.getTag()));
								_panelclicked.setTag(_panelcontroll.getTag());
								_panelcontroll.setTag(_temp);

								_lbl_descr.setText(BA.ObjectToCharSequence(_panelclicked.getTag()));
								_lbl_cont.setText(BA.ObjectToCharSequence(_panelcontroll.getTag()));

								// At most one swap happens per move event.
								return "";

							}

						} else if (_panelcontroll.getTag().equals(_panelclicked.getTag()) == false
								&& _idrig + 1 == anywheresoftware.b4a.BA.ObjectToNumber(_panelcontroll.getTag())) {

							// Mirror case for the row tagged one more, below: it swaps once its
							// top is above the new position and steps up one row.
							if (_panelcontroll.getTop() < _s) {

								_lbl_descr = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper
										.ConvertToWrapper(
												new anywheresoftware.b4a.objects.LabelWrapper(),
												(android.widget.TextView) (_panelclicked.GetView(
														(int) (1)).getObject()));

								_lbl_cont = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper
										.ConvertToWrapper(
												new anywheresoftware.b4a.objects.LabelWrapper(),
												(android.widget.TextView) (_panelcontroll.GetView(
														(int) (1)).getObject()));

								_panelcontroll.setTop((int) (_panelcontroll.getTop() - (anywheresoftware.b4a.keywords.Common
										.DipToCurrent(50))));

								int _temp = (int) (anywheresoftware.b4a.BA
										.ObjectToNumber(_panelclicked.getTag()));
								_panelclicked.setTag(_panelcontroll.getTag());
								_panelcontroll.setTag(_temp);

								_lbl_descr.setText(BA.ObjectToCharSequence(_panelclicked.getTag()));
								_lbl_cont.setText(BA.ObjectToCharSequence(_panelcontroll.getTag()));

								return "";

							}

						}

					}
				}
				;

				return "";

			} else if (_action == 1) {
				// On release, the row snaps to exactly 50dip below the row tagged one less and
				// drops its elevation, when such a row lies above it. The row tagged 1 snaps to the top.
				_idrig = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_panelclicked.getTag()));

				if (true) {
					final int step72 = 1;
					final int limit72 = (int) (_panelcontingr.getNumberOfViews() - 1);

					for (_i = (int) (0); (step72 > 0 && _i <= limit72) || (step72 < 0 && _i >= limit72); _i = ((int) (0
							+ _i + step72))) {
						_panelcontroll = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper
								.ConvertToWrapper(
										new anywheresoftware.b4a.objects.PanelWrapper(),
										(android.view.ViewGroup) (_panelcontingr.GetView(
												(int) (_i)).getObject()));

						if (_panelcontroll.getTag().equals(_panelclicked.getTag()) == false
								&& _idrig - 1 == anywheresoftware.b4a.BA.ObjectToNumber(_panelcontroll.getTag())) {
							double _newp = _panelcontroll.getTop();

							anywheresoftware.b4a.keywords.Common.LogImpl("424641631",
									BA.NumberToString(_newp) + "<" + BA.NumberToString(_panelclicked.getTop()), 0);

							// It snaps only when the row before it lies higher; otherwise it stays
							// where it was dropped.
							if (_newp < _panelclicked.getTop()) {
								_panelclicked.setTop((int) (_newp + (anywheresoftware.b4a.keywords.Common
										.DipToCurrent(50))));

								_panelclicked.setElevation(0.0F);

								return "";
							}

						}

					}
				}
				;

				if (_idrig == 1) {
					_panelclicked.setTop((int) (0));
					_panelclicked.setElevation(0.0F);
					return "";
				}

			}

		} else {
			return "";
		}
		// Reached after a down action, after an up with no snap, and for any other action.
		return BA.ObjectToString(true);
	}
}
