/*
 * Builds a back-office screen for user records: a main panel holding a search box, a list scroll
 * view, a detail scroll view and five icon buttons. _initialize must run first to create and
 * attach the views, and _refresh then places them relative to the panel's size and hands a user
 * query to _aggiornalista. Clicking a list item highlights it and passes its tag to
 * _caricaelemento. When enabled and running on one of two listed device models, a key reader is
 * opened whose callback reaches _ibuttononchange_event, which calls _readdallas. _readdallas
 * checks the read key against Archivio_Utenti and _id_utenteselezionato before writing it into
 * _txt_dallaskey.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

public class backoffice_utenti extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public PanelWrapper _panelmain = null;
	public ScrollViewWrapper _scrolllista = null;
	public ScrollViewWrapper _scrollelemento = null;
	/**
	 * Id of the user whose record is being edited; _readdallas compares stored key owners against
	 * it to tell a conflict from a replacement.
	 */
	public long _id_utenteselezionato = 0L;
	public ImageViewWrapper _img_ricerca = null;
	public EditTextWrapper _txt_ricerca = null;
	public ButtonWrapper _btn_aggiungi = null;
	public ButtonWrapper _btn_modifica = null;
	public ButtonWrapper _btn_elimina = null;
	public ButtonWrapper _btn_conferma = null;
	public ButtonWrapper _btn_annulla = null;
	public List _lst_tipoutente = null;
	public EditTextWrapper _txt_dallaskey = null;
	// Casio iButton reader device
	public JavaObject _casiodeviceut = null;

	public void _elimina_utente_sincrono(long _id_utente) throws Exception {
		// The deletion work runs inside the resumable-sub object, which is started here with the
		// given id rather than executed inline.
		new ResumableSub_Elimina_Utente_Sincrono(this, _id_utente).resume(ba, null);
	}

	public PanelWrapper _getview() throws Exception {
		return _panelmain;
	}

	/**
	 * Receives every call made on the reader callback as a method name plus its argument array.
	 */
	public Object _ibuttononchange_event(String _methodname, Object[] _eventargs) throws Exception {
		Common.LogImpl("4133169153", _methodname, 0);
		Common.LogImpl("4133169154", BA.ObjectToString(_eventargs), 0);
		// Only an onChangeIbutton call whose first argument is Boolean TRUE triggers a read and
		// returns null; any other call returns true.
		if (_methodname.equals("onChangeIbutton") && _eventargs[0].equals(Boolean.TRUE)) {
			_readdallas();
			return null;
		}
		return true;
	}

	public void _img_immagine_click() throws Exception {
		new ResumableSub_Img_Immagine_Click(this).resume(ba, null);
	}

	public String _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		// Event prefixes given here route the view events to subs such as Btn_Aggiungi_Click and
		// Txt_Ricerca events; _img_ricerca gets an empty prefix.
		_panelmain.Initialize(this.ba, "PanelMain");
		_scrolllista.Initialize(this.ba, 100);
		_scrollelemento.Initialize(this.ba, 100);
		_img_ricerca.Initialize(this.ba, "");
		_txt_ricerca.Initialize(this.ba, "Txt_Ricerca");
		_btn_aggiungi.Initialize(this.ba, "Btn_Aggiungi");
		_btn_elimina.Initialize(this.ba, "Btn_Elimina");
		_btn_modifica.Initialize(this.ba, "Btn_Modifica");
		_btn_conferma.Initialize(this.ba, "Btn_Conferma");
		_btn_annulla.Initialize(this.ba, "Btn_Annulla");
		_lst_tipoutente.Initialize();
		// Views are attached with zero size here; their real positions and sizes are set only in
		// _refresh.
		_panelmain.AddView(_btn_aggiungi.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_btn_modifica.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_btn_elimina.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_btn_conferma.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_btn_annulla.getObject(), 0, 0, 0, 0);

		// Material icon buttons
		_btn_aggiungi.setTypeface(TypefaceWrapper.getMATERIALICONS());
		_btn_aggiungi.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57669))));
		_btn_aggiungi.setTextColor(Colors.RGB(59, 89, 152));
		_btn_aggiungi.setColor(Colors.White);
		// The add button uses size 50 while the other four icon buttons use 40.
		_btn_aggiungi.setTextSize(50.0F);
		_btn_aggiungi.setPadding(new int[]{0, 0, 0, 0});

		_btn_modifica.setTypeface(TypefaceWrapper.getMATERIALICONS());
		_btn_modifica.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57940))));
		_btn_modifica.setTextColor(Colors.RGB(59, 89, 152));
		_btn_modifica.setColor(Colors.White);
		_btn_modifica.setTextSize(40.0F);
		_btn_modifica.setPadding(new int[]{0, 0, 0, 0});

		_btn_conferma.setTypeface(TypefaceWrapper.getMATERIALICONS());
		_btn_conferma.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57697))));
		_btn_conferma.setTextColor(Colors.RGB(59, 89, 152));
		_btn_conferma.setColor(Colors.White);
		_btn_conferma.setTextSize(40.0F);
		_btn_conferma.setPadding(new int[]{0, 0, 0, 0});

		_btn_annulla.setTypeface(TypefaceWrapper.getMATERIALICONS());
		_btn_annulla.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57676))));
		_btn_annulla.setTextColor(Colors.RGB(59, 89, 152));
		_btn_annulla.setColor(Colors.White);
		_btn_annulla.setTextSize(40.0F);
		_btn_annulla.setPadding(new int[]{0, 0, 0, 0});

		_btn_elimina.setTypeface(TypefaceWrapper.getMATERIALICONS());
		_btn_elimina.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59506))));
		_btn_elimina.setTextColor(Colors.RGB(59, 89, 152));
		_btn_elimina.setColor(Colors.White);
		_btn_elimina.setTextSize(40.0F);
		_btn_elimina.setPadding(new int[]{0, 0, 0, 0});

		// Only the add button starts visible; the other four are shown later and share screen
		// slots in pairs.
		_btn_modifica.setVisible(false);
		_btn_conferma.setVisible(false);
		_btn_annulla.setVisible(false);
		_btn_elimina.setVisible(false);
		_panelmain.AddView(_img_ricerca.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_txt_ricerca.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_scrolllista.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_scrollelemento.getObject(), 0, 0, 0, 0);
		return "";
	}

	public String _itemlista_click() throws Exception {
		// Sender is the clicked item panel; its tag carries the record id loaded below.
		PanelWrapper _item = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
				(ViewGroup) Common.Sender(ba));
		// Reset the background of every item in the list
		int _last = _scrolllista.getPanel().getNumberOfViews() - 1;
		// Every child of the list's inner panel is treated as a panel and reset to the shared item
		// background, so that only one item stays highlighted.
		for (int _index = 0; _index <= _last; _index++) {
			((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
					(ViewGroup) _scrolllista.getPanel().GetView(_index).getObject()))
					.setBackground((Drawable) backoffice._referencebackground_item);
		}
		// Highlight the selected item
		ColorDrawable _highlight = new ColorDrawable();
		_highlight.Initialize(Colors.RGB(235, 230, 225), Common.DipToCurrent(0));
		_item.setBackground(_highlight.getObject());
		// The tag is converted to a long id and passed to _caricaelemento after the highlight is
		// applied.
		_caricaelemento(BA.ObjectToLongNumber(_item.getTag()));
		// DoEvents lets the new highlight repaint before the click handler returns.
		Common.DoEvents();
		return "";
	}

	public String _mcr_letturachiavedallas() throws Exception {
		// The reader is opened only when main_2._mostracambioop is true; otherwise nothing is set
		// up.
		if (!main_2._mostracambioop) {
			return "";
		}
		// Only Casio terminals have the iButton reader
		if (Phone.getModel().equals("V-R200") || Phone.getModel().equals("V-R7000")) {
			try {
				// Any failure from here on, such as a missing class or a failed open, is caught,
				// logged with its message and not rethrown.
				_casiodeviceut.InitializeNewInstance("jp.co.casio.vx.framework.device.IButton", new Object[0]);
				// The numeric results of open and setCallback are converted and then discarded.
				BA.ObjectToNumber(_casiodeviceut.RunMethod("open",
						new Object[]{_casiodeviceut.GetField("OPENMODE_COMMON"),
						_casiodeviceut.GetField("DEVICE_HOST_LOCALHOST")}));
				// The callback proxy created under the event name IbuttonOnChange is what delivers
				// reader changes to _ibuttononchange_event.
				JavaObject _callback = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
						_casiodeviceut.CreateEvent(ba, "jp.co.casio.vx.framework.device.IButton.StatCallback",
						"IbuttonOnChange", false));
				BA.ObjectToNumber(_casiodeviceut.RunMethod("setCallback", new Object[]{_callback.getObject()}));
			} catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("4133103653", Common.LastException(ba).getMessage(), 0);
			}
		}
		return "";
	}

	public String _readdallas() throws Exception {
		try {
			// A 9-byte buffer and a one-element flag array are passed to readData to be filled.
			byte[] _data = new byte[9];
			boolean[] _flags = new boolean[1];
			BA.ObjectToNumber(_casiodeviceut.RunMethod("readData", new Object[]{_data, _flags}));
			ByteConverter _converter = new ByteConverter();
			// A lookup is done only when the first byte is 1; the key string is then decoded from
			// all 9 bytes, this first byte included.
			if (_data[0] == 1) {
				Common.LogImpl("4133234703", "TRUE", 0);
				String _key = _converter.StringFromBytes(_data, "UTF-8");
				String _query = "SELECT * FROM Archivio_Utenti WHERE DallasKey = ? AND IDAzienda = " + main_2._company_id;
				SQL.CursorWrapper _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
						main_2._ssql.ExecQuery2(_query, new String[]{_key}));
				// Only the first matching row is examined.
				if (_cursor.getRowCount() > 0) {
					_cursor.setPosition(0);
					// Key already assigned to another user
					if (_cursor.GetLong("ID").longValue() != _id_utenteselezionato) {
						_txt_dallaskey.setText(BA.ObjectToCharSequence(""));
						Common.Msgbox(BA.ObjectToCharSequence(utils._traduciparole(ba,
								"Chive Dallas gi\u00e0 presente nell' utente: ", backoffice._linguabackoffice)
								+ _cursor.GetString("Alias")), BA.ObjectToCharSequence(main_2._applicationname), ba);
					}
					// For the user being edited, a prompt appears only if a different, non-empty
					// key is already stored; if the stored key is empty or equal to the read one,
					// the field is left unchanged.
					if (_cursor.GetLong("ID").longValue() == _id_utenteselezionato
							&& !_cursor.GetString("DallasKey").equals("") && !_cursor.GetString("DallasKey").equals(_key)) {
						int _answer = Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,
								"Sovrascrivere la presente chiave Dallas con quella nuova?",
								backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname),
								utils._traduciparole(ba, "SOSTITUISCI", backoffice._linguabackoffice), "",
								utils._traduciparole(ba, "ANNULLA", backoffice._linguabackoffice), (Bitmap) Common.Null,
								ba);
						// Only the positive SOSTITUISCI answer writes the new key; cancelling
						// keeps the current field text.
						if (_answer == DialogResponse.POSITIVE) {
							_txt_dallaskey.setText(BA.ObjectToCharSequence(_key));
						}
					}
				} else {
					// An unassigned key is written into the field; if the user being edited already
					// has a different stored key, the replacement is confirmed first.
					String _stored = main_2._ssql.ExecQuerySingleResult2(
							"SELECT DallasKey FROM Archivio_Utenti WHERE ID = ?", new String[]{BA.NumberToString(_id_utenteselezionato)});
					if (_stored == null || _stored.equals("") || Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,
							"Sovrascrivere la presente chiave Dallas con quella nuova?",
							backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname),
							utils._traduciparole(ba, "SOSTITUISCI", backoffice._linguabackoffice), "",
							utils._traduciparole(ba, "ANNULLA", backoffice._linguabackoffice), (Bitmap) Common.Null,
							ba) == DialogResponse.POSITIVE) {
						_txt_dallaskey.setText(BA.ObjectToCharSequence(_key));
					}
				}
				_cursor.Close();
			}
			Common.LogImpl("4133234748", "", 0);
		} catch (Exception e) {
			// Read or query errors are logged, not rethrown, so a failed read leaves the field as
			// it was.
			ba.setLastException(e);
			Common.LogImpl("4133234750", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		return "";
	}

	public String _refresh() throws Exception {
		// _offset is 50 dip and sets both the vertical shift of the search row and the button
		// size; for example, at 1 px per dip it is 50 px.
		double _offset = Common.DipToCurrent(50);
		_img_ricerca.SetLayout(Common.DipToCurrent(15), (int) (Common.DipToCurrent(20) + _offset),
				Common.DipToCurrent(40), Common.DipToCurrent(40));
		_txt_ricerca.SetLayout(Common.DipToCurrent(10), (int) (Common.DipToCurrent(15) + _offset),
				(int) (_panelmain.getWidth() / 5.0 * 2.0 - Common.DipToCurrent(15)), Common.DipToCurrent(50));
		_img_ricerca.BringToFront();
		_img_ricerca.setGravity(Gravity.FILL);
		_txt_ricerca.setTextSize(18.0F);
		_txt_ricerca.setTextColor(Colors.Black);
		_txt_ricerca.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
		ColorDrawable _background = new ColorDrawable();
		_background.Initialize2(Colors.White, Common.DipToCurrent(10), Common.DipToCurrent(1), Colors.LightGray);
		_txt_ricerca.setBackground(_background.getObject());
		// The left padding of 60 keeps typed text clear of the search icon brought to the front
		// above.
		_txt_ricerca.setPadding(new int[]{60, 0, 0, 0});

		// Buttons are square with side _offset, with the top at one sixth of it; at 50 px that
		// gives a top of 8 after the int cast.
		int _buttontop = (int) (_offset / 6.0);
		int _buttonsize = (int) _offset;
		// With a panel width of 1000 and 1 px per dip, the add button sits at 400 − 50 = 350, the
		// right edge of the list column.
		_btn_aggiungi.SetLayout((int) (_panelmain.getWidth() / 5.0 * 2.0 - _offset), _buttontop, _buttonsize,
				_buttonsize);
		// Delete and confirm share the left slot (1000 − 100 − 15 = 885), and modify and cancel
		// share the right slot (935), so only one button of each pair should be visible at a time.
		_btn_elimina.SetLayout((int) (_panelmain.getWidth() - _offset * 2.0 - Common.DipToCurrent(15)), _buttontop,
				_buttonsize, _buttonsize);
		_btn_modifica.SetLayout((int) (_panelmain.getWidth() - 1.0 * _offset - Common.DipToCurrent(15)), _buttontop,
				_buttonsize, _buttonsize);
		_btn_conferma.SetLayout((int) (_panelmain.getWidth() - _offset * 2.0 - Common.DipToCurrent(15)), _buttontop,
				_buttonsize, _buttonsize);
		_btn_annulla.SetLayout((int) (_panelmain.getWidth() - 1.0 * _offset - Common.DipToCurrent(15)), _buttontop,
				_buttonsize, _buttonsize);

		// The list takes two fifths of the width (400 of 1000) and starts 70 dip plus _offset from
		// the top.
		_scrolllista.SetLayout(0, (int) (Common.DipToCurrent(70) + _offset), (int) (_panelmain.getWidth() / 5.0 * 2.0),
				(int) (_panelmain.getHeight() - Common.DipToCurrent(70) - _offset));
		// The detail view starts 15 dip right of the list, at 415, and takes three fifths minus 30
		// dip, which is 570.
		_scrollelemento.SetLayout((int) (_panelmain.getWidth() / 5.0 * 2.0 + Common.DipToCurrent(15)),
				(int) (_offset + Common.DipToCurrent(15)),
				(int) (_panelmain.getWidth() / 5.0 * 3.0 - Common.DipToCurrent(30)),
				(int) (_panelmain.getHeight() - _offset - Common.DipToCurrent(15)));
		// The query is rebuilt each time from main_2._company_id, so a refresh shows only that
		// company's users.
		_aggiornalista("SELECT ID AS ID, Alias as Descrizione  FROM Archivio_Utenti WHERE IDAzienda = "
				+ main_2._company_id);
		return "";
	}
}
