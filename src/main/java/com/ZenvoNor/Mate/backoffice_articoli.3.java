/*
 * Builds the views of a back-office editing screen and gives them a shared look: a list scroll
 * view, a detail scroll view of captioned fields, toggles and selectors, and panels for a PDF
 * viewer, ingredients and deposits. _class_globals replaces every field with a fresh wrapper,
 * empty collection or default value, so it must run before any other method reads a field. The
 * _disegnaview_ helpers then style one view each. The caption helpers read the width of
 * _scrollelemento, and the toggle helper reads the language held in backoffice. Every helper
 * returns an empty string that carries no result.
 */
package com.ZenvoNor.Mate;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Implementing BA.SubDelegator lets the B4A runtime call this instance's subs by name. All fields
 * are public instance state shared by every method of the class.
 */
public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Each view field is declared null and holds a wrapper only after _class_globals assigns it. A
	 * caption helper called before that would dereference a null _scrollelemento.
	 */
	public PanelWrapper _panelmain = null;
	public PanelWrapper _panelpdfviewer = null;
	public PanelWrapper _panelbottoni = null;
	public ButtonWrapper _btn_stampapdf = null;
	public ButtonWrapper _btn_salvapdf = null;
	public ButtonWrapper _btn_annullapdf = null;
	public ScrollViewWrapper _scrolllista = null;
	public ScrollViewWrapper _scrollelemento = null;
	/**
	 * Holds a long id, which _class_globals sets to 0L.
	 */
	public long _id_elementoselezionato = 0L;
	public ButtonWrapper _btn_ricerca = null;
	public EditTextWrapper _txt_ricerca = null;
	public Timer _tmr_ricerca = null;
	public PanelWrapper _panelintestazione = null;
	public ButtonWrapper _btn_aggiungi = null;
	public ButtonWrapper _btn_modificarapida = null;
	public ButtonWrapper _btn_salvamodificarapida = null;
	public boolean _modificaabilitata = false;
	public ButtonWrapper _btn_modifica = null;
	public ButtonWrapper _btn_duplica = null;
	public ButtonWrapper _btn_elimina = null;
	public ButtonWrapper _btn_conferma = null;
	public ButtonWrapper _btn_annulla = null;
	public LabelWrapper _lbl_id = null;
	/**
	 * _txt_id is a LabelWrapper, not an edit text, so it matches the parameter of
	 * _disegnaview_edittext_id and not that of _disegnaview_edittext.
	 */
	public LabelWrapper _txt_id = null;
	public LabelWrapper _lbl_obsoleto = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chb_obsoleto = null;
	public LabelWrapper _lbl_descrizione = null;
	public EditTextWrapper _txt_descrizione = null;
	public LabelWrapper _lbl_alias = null;
	public EditTextWrapper _txt_alias = null;
	public LabelWrapper _lbl_categoria = null;
	public spinnermod _txt_categoria = null;
	public LabelWrapper _lbl_sottocategoria = null;
	public spinnermod _txt_sottocategoria = null;
	public LabelWrapper _lbl_intfiscali = null;
	public SpinnerWrapper _txt_intfiscali = null;
	/**
	 * _lst_intfiscali is a B4A List kept apart from the _txt_intfiscali spinner declared just
	 * above it; _class_globals creates it empty.
	 */
	public List _lst_intfiscali = null;
	public LabelWrapper _lbl_iva = null;
	public spinnermod _txt_iva = null;
	public LabelWrapper _lbl_multiprodotto = null;
	public spinnermod _txt_multiprodotto = null;
	public LabelWrapper _lbl_unitamisura = null;
	public spinnermod _txt_unitamisura = null;
	public LabelWrapper _lbl_prezzo = null;
	public EditTextWrapper _txt_prezzo = null;
	public LabelWrapper _unm_prezzo = null;
	public LabelWrapper _lbl_lstn_nome = null;
	public LabelWrapper _lbl_lstn_prezzo = null;
	public LabelWrapper _lbl_lstn_noninuso = null;
	public PanelWrapper _pnl_lstn_prezzi = null;
	public LabelWrapper _lbl_prezzomax = null;
	public EditTextWrapper _txt_prezzomax = null;
	public LabelWrapper _unm_prezzomax = null;
	public LabelWrapper _lbl_supplementoasporto = null;
	public EditTextWrapper _txt_supplementoasporto = null;
	public LabelWrapper _unm_supplementoasporto = null;
	public LabelWrapper _lbl_supplementodomicilio = null;
	public EditTextWrapper _txt_supplementodomicilio = null;
	public LabelWrapper _unm_supplementodomicilio = null;
	public LabelWrapper _lbl_stampanteprincipale = null;
	public spinnermod _txt_stampanteprincipale = null;
	public PanelWrapper _pnl_stampantiagg = null;
	public ButtonWrapper _btn_aggstampante = null;
	public LabelWrapper _lbl_codicebarcode = null;
	public EditTextWrapper _txt_codicebarcode = null;
	public PanelWrapper _pnl_codiciagg = null;
	public LabelWrapper _lbl_codiceean = null;
	public SpinnerWrapper _txt_codiceean = null;
	public LabelWrapper _lbl_venditalibera = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_venditalibera = null;
	public LabelWrapper _lbl_abilitaasporto = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_abilitaasporto = null;
	public LabelWrapper _lbl_ammettevariazioni = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_ammettevariazioni = null;
	public LabelWrapper _lbl_ammettepersonalizzazioni = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_ammettepersonalizzazioni = null;
	public LabelWrapper _lbl_preferito = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_preferito = null;
	public LabelWrapper _lbl_escludidastamp = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_escludidastamp = null;
	public LabelWrapper _lbl_escludicontoprz = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_escludicontoprz = null;
	/**
	 * _txt_colore is a PanelWrapper, unlike the other _txt_ fields, which are edit texts, labels,
	 * spinners or toggles, so none of the _disegnaview_ helpers accepts it.
	 */
	public PanelWrapper _txt_colore = null;
	public LabelWrapper _lbl_menufisso = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_menufisso = null;
	public LabelWrapper _lbl_menuayce = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_menuayce = null;
	public LabelWrapper _lbl_presentesukiosk = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_presentesukiosk = null;
	public LabelWrapper _lbl_presentesuweb = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_presentesuweb = null;
	public LabelWrapper _lbl_richiedepersonalizzazioni = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_richiedepersonalizzazioni = null;
	public LabelWrapper _lbl_opzstampasingola = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_opzstampasingola = null;
	public LabelWrapper _lbl_usacomecoperto = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _txt_usacomecoperto = null;
	public LabelWrapper _lbl_colore = null;
	public LabelWrapper _rem_colore = null;
	public LabelWrapper _nac_colore = null;
	public PanelWrapper _panelingredienti = null;
	public PanelWrapper _panelcontingr = null;
	public PanelWrapper _pnlinserisciingr = null;
	public LabelWrapper _lbl_ingredienti = null;
	public ButtonWrapper _btn_aggingr = null;
	public ButtonWrapper _btn_muoviingr = null;
	public LabelWrapper _lbl_riga = null;
	public LabelWrapper _lbl_descr = null;
	public LabelWrapper _lbl_consumo = null;
	public LabelWrapper _lbl_cestino = null;
	public PanelWrapper _panel_depositi = null;
	public PanelWrapper _panel_depositi_elementi = null;
	public LabelWrapper _lbl_deposito = null;
	public LabelWrapper _lbl_esistenza = null;
	public LabelWrapper _lbl_scortamin = null;
	public SpinnerWrapper _spn_catricerca = null;
	public LabelWrapper _lbl_pesonetto = null;
	public EditTextWrapper _txt_pesonetto = null;
	public LabelWrapper _unm_pesonetto = null;
	public LabelWrapper _lbl_pesolordo = null;
	public EditTextWrapper _txt_pesolordo = null;
	public LabelWrapper _unm_pesolordo = null;
	public String _path = "";
	public pdfcreator _pdfcreator = null;
	public PanelWrapper _panelallergeni = null;
	public LabelWrapper _lbl_intestazione = null;
	public boolean _apertoingr = false;
	public boolean _muoviingr = false;
	/**
	 * A jagged long array: each row is a separate long[] of its own length, and _class_globals
	 * leaves the array with no rows.
	 */
	public long[][] _arraytaging = null;
	public boolean _isvisibleelemento = false;
	public int _lastpanelclick = 0;
	/**
	 * Starts as an empty array, so there are no CheckBoxWrapper slots until a new array of another
	 * length is assigned.
	 */
	public CompoundButtonWrapper.CheckBoxWrapper[] _chbarray = null;
	public boolean _modificarapida = false;
	public List _listcategoria = null;
	public List _listiva = null;
	public List _liststampante = null;
	/**
	 * _mapcat and _lstcat are separate collections; _class_globals creates both empty.
	 */
	public Map _mapcat = null;
	public List _lstcat = null;
	public boolean _textchange = false;
	public String _barcodestr = "";
	public ButtonWrapper _btn_applicatopfiltro = null;
	public EditTextWrapper _txt_topfiltro = null;
	public LabelWrapper _lbl_topfiltro = null;
	public int _proc_id_aggiornalista = 0;
	public boolean _aggiornamentolista = false;
	/**
	 * _class_globals sets each of these three fields to a plain java.lang.Object, which has no
	 * state of its own, and each is a distinct instance.
	 */
	public Object _referencebackground_item = null;
	public Object _referencebackground_item2 = null;
	public Object _referencebackground_item3 = null;

	/**
	 * Assigns a new wrapper, an empty collection or a default value to each field and returns an
	 * empty string. A second call drops every wrapper and collection the fields held before, so
	 * views or data reached through them are no longer referenced by this class.
	 */
	public String _class_globals() throws Exception{
		_panelmain = new PanelWrapper();
		_panelpdfviewer = new PanelWrapper();
		_panelbottoni = new PanelWrapper();
		_btn_stampapdf = new ButtonWrapper();
		_btn_salvapdf = new ButtonWrapper();
		_btn_annullapdf = new ButtonWrapper();
		_scrolllista = new ScrollViewWrapper();
		_scrollelemento = new ScrollViewWrapper();
		// Non-view fields get their defaults here: 0L for the id, false for the flags, "" for the
		// strings and 0 for the ints further down.
		_id_elementoselezionato = 0L;
		_btn_ricerca = new ButtonWrapper();
		_txt_ricerca = new EditTextWrapper();
		_tmr_ricerca = new Timer();
		_panelintestazione = new PanelWrapper();
		_btn_aggiungi = new ButtonWrapper();
		_btn_modificarapida = new ButtonWrapper();
		_btn_salvamodificarapida = new ButtonWrapper();
		_modificaabilitata = false;
		_btn_modifica = new ButtonWrapper();
		_btn_duplica = new ButtonWrapper();
		_btn_elimina = new ButtonWrapper();
		_btn_conferma = new ButtonWrapper();
		_btn_annulla = new ButtonWrapper();
		_lbl_id = new LabelWrapper();
		_txt_id = new LabelWrapper();
		_lbl_obsoleto = new LabelWrapper();
		_chb_obsoleto = new CompoundButtonWrapper.CheckBoxWrapper();
		_lbl_descrizione = new LabelWrapper();
		_txt_descrizione = new EditTextWrapper();
		_lbl_alias = new LabelWrapper();
		_txt_alias = new EditTextWrapper();
		_lbl_categoria = new LabelWrapper();
		_txt_categoria = new spinnermod();
		_lbl_sottocategoria = new LabelWrapper();
		_txt_sottocategoria = new spinnermod();
		_lbl_intfiscali = new LabelWrapper();
		_txt_intfiscali = new SpinnerWrapper();
		_lst_intfiscali = new List();
		_lbl_iva = new LabelWrapper();
		_txt_iva = new spinnermod();
		_lbl_multiprodotto = new LabelWrapper();
		_txt_multiprodotto = new spinnermod();
		_lbl_unitamisura = new LabelWrapper();
		_txt_unitamisura = new spinnermod();
		_lbl_prezzo = new LabelWrapper();
		_txt_prezzo = new EditTextWrapper();
		_unm_prezzo = new LabelWrapper();
		_lbl_lstn_nome = new LabelWrapper();
		_lbl_lstn_prezzo = new LabelWrapper();
		_lbl_lstn_noninuso = new LabelWrapper();
		_pnl_lstn_prezzi = new PanelWrapper();
		_lbl_prezzomax = new LabelWrapper();
		_txt_prezzomax = new EditTextWrapper();
		_unm_prezzomax = new LabelWrapper();
		_lbl_supplementoasporto = new LabelWrapper();
		_txt_supplementoasporto = new EditTextWrapper();
		_unm_supplementoasporto = new LabelWrapper();
		_lbl_supplementodomicilio = new LabelWrapper();
		_txt_supplementodomicilio = new EditTextWrapper();
		_unm_supplementodomicilio = new LabelWrapper();
		_lbl_stampanteprincipale = new LabelWrapper();
		_txt_stampanteprincipale = new spinnermod();
		_pnl_stampantiagg = new PanelWrapper();
		_btn_aggstampante = new ButtonWrapper();
		_lbl_codicebarcode = new LabelWrapper();
		_txt_codicebarcode = new EditTextWrapper();
		_pnl_codiciagg = new PanelWrapper();
		_lbl_codiceean = new LabelWrapper();
		_txt_codiceean = new SpinnerWrapper();
		_lbl_venditalibera = new LabelWrapper();
		_txt_venditalibera = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_abilitaasporto = new LabelWrapper();
		_txt_abilitaasporto = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_ammettevariazioni = new LabelWrapper();
		_txt_ammettevariazioni = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_ammettepersonalizzazioni = new LabelWrapper();
		_txt_ammettepersonalizzazioni = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_preferito = new LabelWrapper();
		_txt_preferito = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_escludidastamp = new LabelWrapper();
		_txt_escludidastamp = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_escludicontoprz = new LabelWrapper();
		_txt_escludicontoprz = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_menufisso = new LabelWrapper();
		_txt_menufisso = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_menuayce = new LabelWrapper();
		_txt_menuayce = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_presentesukiosk = new LabelWrapper();
		_txt_presentesukiosk = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_presentesuweb = new LabelWrapper();
		_txt_presentesuweb = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_richiedepersonalizzazioni = new LabelWrapper();
		_txt_richiedepersonalizzazioni = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_opzstampasingola = new LabelWrapper();
		_txt_opzstampasingola = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_usacomecoperto = new LabelWrapper();
		_txt_usacomecoperto = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_colore = new LabelWrapper();
		_txt_colore = new PanelWrapper();
		_rem_colore = new LabelWrapper();
		_nac_colore = new LabelWrapper();
		_panelingredienti = new PanelWrapper();
		_panelcontingr = new PanelWrapper();
		_pnlinserisciingr = new PanelWrapper();
		_lbl_ingredienti = new LabelWrapper();
		_btn_aggingr = new ButtonWrapper();
		_btn_muoviingr = new ButtonWrapper();
		_lbl_riga = new LabelWrapper();
		_lbl_descr = new LabelWrapper();
		_lbl_consumo = new LabelWrapper();
		_lbl_cestino = new LabelWrapper();
		_panel_depositi = new PanelWrapper();
		_panel_depositi_elementi = new PanelWrapper();
		_lbl_deposito = new LabelWrapper();
		_lbl_esistenza = new LabelWrapper();
		_lbl_scortamin = new LabelWrapper();
		_spn_catricerca = new SpinnerWrapper();
		_lbl_pesonetto = new LabelWrapper();
		_txt_pesonetto = new EditTextWrapper();
		_unm_pesonetto = new LabelWrapper();
		_lbl_pesolordo = new LabelWrapper();
		_txt_pesolordo = new EditTextWrapper();
		_unm_pesolordo = new LabelWrapper();
		_path = "";
		_pdfcreator = new pdfcreator();
		_panelallergeni = new PanelWrapper();
		_lbl_intestazione = new LabelWrapper();
		_apertoingr = false;
		_muoviingr = false;
		// The outer length is 0, so the loop below never runs. With a length of 3, for example,
		// each of the three rows would get its own empty long[0] instead of staying null.
		_arraytaging = new long[0][];
		{
			int d0 = _arraytaging.length;
			for (int i0 = 0;i0 < d0;i0++) {
				_arraytaging[i0] = new long[0];
			}
		}
		_isvisibleelemento = false;
		_lastpanelclick = 0;
		// The same pattern for check boxes: at length 0 no wrapper is made. At length n, each slot
		// would get a separate new CheckBoxWrapper rather than a shared one or null.
		_chbarray = new CompoundButtonWrapper.CheckBoxWrapper[0];
		{
			int d0 = _chbarray.length;
			for (int i0 = 0;i0 < d0;i0++) {
				_chbarray[i0] = new CompoundButtonWrapper.CheckBoxWrapper();
			}
		}
		_modificarapida = false;
		_listcategoria = new List();
		_listiva = new List();
		_liststampante = new List();
		_mapcat = new Map();
		_lstcat = new List();
		_textchange = false;
		_barcodestr = "";
		_btn_applicatopfiltro = new ButtonWrapper();
		_txt_topfiltro = new EditTextWrapper();
		_lbl_topfiltro = new LabelWrapper();
		_proc_id_aggiornalista = 0;
		_aggiornamentolista = false;
		_referencebackground_item = new Object();
		_referencebackground_item2 = new Object();
		_referencebackground_item3 = new Object();
		// The empty string is only the B4A return value; callers get nothing from it.
		return "";
	}
/**
 * Styles an editable text field: black text at size 18, 1 dip of padding on each side, left
 * aligned and vertically centred, and limited to one line. Bit.Or merges the horizontal and
 * vertical gravity flags into one int, because they occupy different bits.
 */
public String  _disegnaview_edittext(EditTextWrapper _et) throws Exception{
		_et.setTextColor(Colors.Black);
		_et.setTextSize(18.0F);
		_et.setPadding(new int[]{Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1),
				Common.DipToCurrent(1)});
		_et.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
		_et.setSingleLine(true);
       return "";
	
}
/**
 * Gives a LabelWrapper the same colour, size, padding and gravity as _disegnaview_edittext, but
 * without the single-line setting, which only the edit text helper applies.
 */
public String  _disegnaview_edittext_id(LabelWrapper _et) throws Exception{
		_et.setTextColor(Colors.Black);
		_et.setTextSize(18.0F);
		_et.setPadding(new int[]{Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1),
				Common.DipToCurrent(1)});
		_et.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
       return "";
	
}
/**
 * Styles a field caption: background from _idbg, text RGB(59, 89, 152) at size 16, 10 dip left
 * padding, and right padding of a third of the _scrollelemento width minus 25 dip. For example,
 * with a width of 900 px and DipToCurrent(25) giving 25, the right padding is 300 - 25 = 275 px.
 * The width is read once, when the method runs, so the scroll view must already be laid out. At
 * width 0 the right padding comes out as -DipToCurrent(25), and a later resize does not recompute
 * it.
 */
public String  _disegnaview_label(LabelWrapper _lbl,int _idbg) throws Exception{
		_lbl.setColor(_idbg);
		_lbl.setTextColor(Colors.RGB(59, 89, 152));
		_lbl.setTextSize(16.0F);
		// right padding leaves the label about a third of the detail view's width
		_lbl.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(1),
				(int) (_scrollelemento.getWidth() / 3.0 - Common.DipToCurrent(25)), Common.DipToCurrent(1)});
		_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
       return "";
	
}
/**
 * Applies the same styling and right-padding formula as _disegnaview_label, then sets the caption
 * text. _txt passes through BA.ObjectToCharSequence because setText takes a CharSequence.
 */
public String  _disegnaview_label2(LabelWrapper _lbl,int _idbg,String _txt) throws Exception{
		_lbl.setColor(_idbg);
		_lbl.setTextColor(Colors.RGB(59, 89, 152));
		_lbl.setTextSize(16.0F);
		// right padding leaves the label about a third of the detail view's width
		_lbl.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(1),
				(int) (_scrollelemento.getWidth() / 3.0 - Common.DipToCurrent(25)), Common.DipToCurrent(1)});
		_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
		_lbl.setText(BA.ObjectToCharSequence(_txt));
       return "";
	
}
/**
 * Unlike the other caption helpers, this one takes the text colour as a parameter, uses a fixed 1
 * dip right padding (so the width of _scrollelemento plays no part) and centres the text
 * horizontally. The colour comes before the background in the arguments, so swapping the two int
 * arguments swaps text and background colours.
 */
public String  _disegnaview_label3(LabelWrapper _lbl,int _colore,int _idbg) throws Exception{
		_lbl.setColor(_idbg);
		_lbl.setTextColor(_colore);
		_lbl.setTextSize(16.0F);
		_lbl.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(1), Common.DipToCurrent(1),
				Common.DipToCurrent(1)});
		_lbl.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
       return "";
	
}
/**
 * Styles a unit label placed beside a value field: transparent background, the same blue text as
 * captions at size 16, and 1 dip of padding all round. It takes no background argument, unlike the
 * caption helpers.
 */
public String  _disegnaview_labelunm(LabelWrapper _lbl) throws Exception{
		_lbl.setColor(Colors.Transparent);
		_lbl.setTextColor(Colors.RGB(59, 89, 152));
		_lbl.setTextSize(16.0F);
		_lbl.setPadding(new int[]{Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1),
				Common.DipToCurrent(1)});
		_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
       return "";
	
}
/**
 * Styles a SpinnerWrapper: black text at size 18, 1 dip of padding, and a white dropdown list with
 * black item text. No gravity is set, so alignment keeps whatever value the spinner already has.
 */
public String  _disegnaview_spinner(SpinnerWrapper _spn) throws Exception{
		_spn.setTextColor(Colors.Black);
		_spn.setTextSize(18.0F);
		_spn.setPadding(new int[]{Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1),
				Common.DipToCurrent(1)});
		_spn.setDropdownBackgroundColor(Colors.White);
		_spn.setDropdownTextColor(Colors.Black);
       return "";
	
}
/**
 * Styles an on/off toggle: transparent background, black text at size 18, 1 dip of padding, left
 * aligned and vertically centred. The two captions come from utils._traduciparole using the
 * current backoffice._linguabackoffice.
 */
public String  _disegnaview_toggle(CompoundButtonWrapper.ToggleButtonWrapper _tbtn) throws Exception{
		// The translation is fetched at call time. A toggle styled before
		// backoffice._linguabackoffice changes keeps its old SI/NO captions until this helper runs
		// on it again.
		_tbtn.setTextOff(BA.ObjectToCharSequence(utils._traduciparole(ba, "NO", backoffice._linguabackoffice)));
		_tbtn.setTextOn(BA.ObjectToCharSequence(utils._traduciparole(ba, "SI", backoffice._linguabackoffice)));
		// The transparent background lets the parent's colour show through, so the toggle matches
		// whatever row background the captions were given.
		_tbtn.setColor(Colors.Transparent);
		_tbtn.setTextColor(Colors.Black);
		_tbtn.setTextSize(18.0F);
		_tbtn.setPadding(new int[]{Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1),
				Common.DipToCurrent(1)});
		_tbtn.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
       return "";
	
}
}
