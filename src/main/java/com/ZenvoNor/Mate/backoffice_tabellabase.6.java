/*
 * Builds the detail editor for one record of a base table inside a scrolling panel, as a resumable
 * sub that the BA runtime drives by calling resume again and again. The fields of
 * backoffice_tabellabase hold the table's identity and flags, the selected ids and the view
 * wrappers. CaricaSingolo re-initializes every one of those views on each load. Control runs in a
 * fixed order. It clears the scroll panel, then stacks label/input rows whose count depends on the
 * foreign-key flag and on _idtabella, then pauses 10 ms and sets the buttons and edit mode. Last,
 * it queries Tab_TabelleAggiuntive and stacks one extra sub-view per row below the description
 * panel.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the state that the resumable loader reads and writes through its parent reference: table
 * identity, selection ids, layout flags and every view wrapper of the detail panel.
 */
public class backoffice_tabellabase extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Keyword helper used for colours, dip conversion, Sleep, CallSubNew and the True/False/Null
 * constants.
 */
public Common __c = null;
/**
 * Table name. The loader compares it with Tab_Allergeni and Tab_Nazioni to hide all edit buttons.
 */
public String _tabellabase = "";
/**
 * Numeric table id. The values 11, 12, 14 and 16 switch the loader to the reduced layout, and the
 * id is also the key in the Tab_TabelleAggiuntive query.
 */
public long _idtabella = 0L;
public boolean _tabellaconimmagini = false;
/**
 * When true, the loader adds the RIFERIMENTO spinner row and uses the foreign-key id to initialize
 * the category sub-views.
 */
public boolean _tabellaconfk = false;
/**
 * Scroll view whose inner panel receives the description panel and all extra sub-views. Its panel
 * height is reset as each view is stacked.
 */
public ScrollViewWrapper _scrolltabelleaggiuntive = null;
/**
 * Selected record id. When it is 0, each extra sub-view is switched into edit mode after its
 * Refresh.
 */
public long _id_elementoselezionato = 0L;
/**
 * Foreign-key id passed to the category sub-views instead of the record id when _tabellaconfk is
 * set.
 */
public long _id_fk_elementoselezionato = 0L;
public ButtonWrapper _btn_modifica = null;
public ButtonWrapper _btn_duplica = null;
public ButtonWrapper _btn_elimina = null;
public ButtonWrapper _btn_conferma = null;
public ButtonWrapper _btn_annulla = null;
public PanelWrapper _panel_descrizione = null;
public LabelWrapper _lbl_descrizione = null;
public EditTextWrapper _txt_descrizione = null;
public LabelWrapper _lbl_id = null;
public LabelWrapper _txt_id = null;
public LabelWrapper _lbl_obsoleto = null;
public CompoundButtonWrapper.CheckBoxWrapper _chb_obsoleto = null;
public LabelWrapper _lbl_note = null;
public EditTextWrapper _txt_note = null;
public LabelWrapper _lbl_codice = null;
public EditTextWrapper _txt_codice = null;
public LabelWrapper _lbl_alias = null;
public EditTextWrapper _txt_alias = null;
public LabelWrapper _lbl_immagine = null;
/**
 * File name and directory of the placeholder image, set only in the image branch of the loader.
 */
public String _txt_immagine = "";
public String _txt_percorso = "";
public ImageViewWrapper _img_immagine = null;
public CanvasWrapper.BitmapWrapper _img_bitmap = null;
public LabelWrapper _lbl_campofk = null;
public SpinnerWrapper _txt_campofk = null;
/**
 * One slot per row returned by the Tab_TabelleAggiuntive query, holding the sub-view object built
 * for that row or null when the name was not recognised.
 */
public Object[] _objs_tabaggiuntive = null;
public main_2 _main = null;
public utils _utils = null;
public backoffice _backoffice = null;

// Resumable sub that loads a single table's detail view: it lays out the description,
// id, flag, note, code, alias and foreign-key fields, applies colours, fonts and
// padding, and then adds the extra per-table sub-views listed in the database.
 public static class ResumableSub_CaricaSingolo extends BA.ResumableSub {
	/**
	 * Captures the owning instance and the record id. resume starts at case 0.
	 */
	public ResumableSub_CaricaSingolo(com.ZenvoNor.Mate.backoffice_tabellabase parent,long _id_tab) {
this.parent = parent;
this._id_tab = _id_tab;
	}
	/**
	 * Bounds and step of the counted loop over the cursor rows, kept as fields so the loop
	 * survives across resume calls.
	 */
	int limit204;
	int step204;
	/**
	 * True when the alias and code rows are hidden and take no vertical space.
	 */
	boolean _ridotto = false;
	/**
	 * Row height and horizontal margin, both 50 dip, reused for every row and for the image area.
	 */
	double _height = 0;
	double _margn = 0;
	/**
	 * Running y position of the next row, held as text and parsed back to a double each time it is
	 * read or advanced.
	 */
	String _top = "";
	SQL.CursorWrapper _ccursor = null;
	String _qry = "";
	/**
	 * Bottom edge, in pixels, of the last view stacked in the scroll panel. The next sub-view is
	 * placed there.
	 */
	double _lastviewbottom = 0;
	int _i = 0;
	Object _obj = null;
	String _nomeobj = "";
	backoffice_tab_categorie_gestioneo _obj_cat_gesto = null;
	backoffice_tab_categorie_variazioni _obj_cat_variaz = null;
	backoffice_tab_tipimultigusto_gestione _obj_tipimultig_gest = null;
	backoffice_tab_tipipersonalizzazioni_gestione _obj_tipipers_gest = null;
	backoffice_gestione_personalizzazioni _obj_gest_pers = null;
	backoffice_gestione_variazioni _obj_gest_var = null;
	backoffice_tab_tipivariazioni_gestione _obj_tipivargest = null;
	backoffice_tab_stampanti_gestione _obj_stamp_gest = null;
	backoffice_tab_stampanti_sale _obj_stamp_sale = null;
	backoffice_tab_iva_gestione _obj_iva_gest = null;
	backoffice_tab_unitamisura_gestione _obj_unmis_gest = null;
	backoffice_tab_ingredienti_cat _obj_tabingr_cat = null;
	backoffice_tab_ingredienti_magazzino _obj_tabingr_magazzino = null;
	backoffice_tab_ingredienti_depositi _obj_tabingr_depositi = null;
	backoffice_tab_repartireg_gestione _obj_repreg_gestione = null;
	backoffice_tab_tipifidelity_gestione _obj_tipifid_gest = null;
	backoffice_tab_persprodotti_cat _obj_persprod_cat = null;
	backoffice_tab_tipivariazione_cat _obj_tipivar_cat = null;
	backoffice_tab_ingredienti_gestione _obj_ingr_gest = null;
	backoffice_tab_ingredienti_allergeni _obj_ingr_all = null;
	backoffice_tab_tipipagamento_gestione _obj_tipipag_ge = null;
	backoffice_tab_soglievariazioni_gestione _obj_tipivar_sog = null;
	backoffice_tab_tipisocieta _obj_tipisoc = null;
	backoffice_tab_spesetrasporto_gestione _obj_spesetraspgest = null;
	backoffice_tab_spesetrasporto_soglie _obj_spesetraspsoglie = null;
	backoffice_tab_tipimultigusto_prodotti _obj_tipimultiprodotti = null;
	backoffice_tab_puntipreparazione_gestione _obj_puntiprepgest = null;
	backoffice_tab_puntipreparazione_monitor _obj_puntiprepmoni = null;
	backoffice_tab_usciteportate_gestione _obj_uscpor = null;
	backoffice_tab_categorieingredienti_gestione _obj_cating = null;
	backoffice_tab_supplementiordine_gestione _obj_supordgest = null;
	PanelWrapper _obj_baseview = null;
	int _color1 = 0;
	/**
	 * Owning instance whose fields and views this sub reads and mutates.
	 */
	com.ZenvoNor.Mate.backoffice_tabellabase parent;
	long _id_tab;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
state = 1;
// Removes the previous load's views first, so reloading does not stack a second copy of the panel
// and sub-views.
parent._scrolltabelleaggiuntive.getPanel().RemoveAllViews();
// Every wrapper is re-initialized, creating fresh views. Names such as Txt_Descrizione and
// Chb_Obsoleto are the event prefixes these views raise to; empty names raise none.
parent._panel_descrizione.Initialize(ba,"Panel_Descrizione");
parent._lbl_descrizione.Initialize(ba,"");
parent._txt_descrizione.Initialize(ba,"Txt_Descrizione");
parent._lbl_id.Initialize(ba,"");
parent._txt_id.Initialize(ba,"");
parent._lbl_obsoleto.Initialize(ba,"");
parent._chb_obsoleto.Initialize(ba,"Chb_Obsoleto");
parent._lbl_note.Initialize(ba,"");
parent._txt_note.Initialize(ba,"Txt_Note");
parent._lbl_codice.Initialize(ba,"");
parent._txt_codice.Initialize(ba,"Txt_Codice");
parent._lbl_alias.Initialize(ba,"");
parent._txt_alias.Initialize(ba,"Txt_Alias");
parent._lbl_campofk.Initialize(ba,"");
parent._txt_campofk.Initialize(ba,"");
// The spinner row is hidden up front when there is no foreign key. The layout branch below also
// skips it, so it consumes no height.
parent._lbl_campofk.setVisible(parent._tabellaconfk);
parent._txt_campofk.setVisible(parent._tabellaconfk);
// Added with zero size. The real bounds come from SetLayout once the row height is known.
parent._scrolltabelleaggiuntive.getPanel().AddView((android.view.View)(parent._panel_descrizione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_ridotto = parent.__c.False;
if (true) break;

// Some tables use the reduced layout (no alias and no code). Any other id falls through to state
// 10 with _ridotto still false.
case 1:
// some tables use the reduced layout (no alias and no code)
state = 10;
if (parent._idtabella==11) { 
state = 3;
}else if (parent._idtabella==12) { 
state = 5;
}else if (parent._idtabella==14) { 
state = 7;
}else if (parent._idtabella==16) { 
state = 9;
}
if (true) break;

case 3:
state = 10;
_ridotto = parent.__c.True;
if (true) break;

case 5:
state = 10;
_ridotto = parent.__c.True;
if (true) break;

case 7:
state = 10;
_ridotto = parent.__c.True;
if (true) break;

case 9:
state = 10;
_ridotto = parent.__c.True;
if (true) break;

case 10:
state = 11;
// All fourteen children are added regardless of mode. Rows not used are later hidden rather than
// omitted, so every wrapper is valid for the rest of the class.
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_id.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._txt_id.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_obsoleto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._chb_obsoleto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_campofk.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._txt_campofk.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_descrizione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._txt_descrizione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_note.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._txt_note.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_codice.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._txt_codice.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_alias.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._txt_alias.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_height = parent.__c.DipToCurrent((int) (50));
_margn = parent.__c.DipToCurrent((int) (50));
// Rows are stacked top to bottom in this order: id, optional foreign key, optional alias,
// description, optional code, note. Each row advances _top by one _height.
_top = BA.NumberToString(0);
// Must run before the child layouts, because every child reads the panel's width. The height of
// four rows is provisional and is replaced by the final _top later.
parent._panel_descrizione.SetLayout(parent.__c.DipToCurrent((int) (0)),(int) (0),parent._scrolltabelleaggiuntive.getWidth(),(int) (_height*4));
// Labels span the full panel width and rely on their right padding of one third of the width to
// keep text out of the input area.
parent._lbl_id.SetLayout(parent.__c.DipToCurrent((int) (0)),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
// The input starts one third across plus the margin and ends at the right edge. For example, width
// 900 px at density 1 gives x = 300+50 = 350 and width 600-50 = 550, so it ends at 900.
parent._txt_id.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
// The Non in uso label and the checkbox share the id row at its right end. With width 900 and
// density 1, the label starts at 900-(100+20) = 780 and is 100 wide, and the checkbox sits at 850
// and is 50 wide.
parent._lbl_obsoleto.SetLayout((int) (parent._panel_descrizione.getWidth()-(2*_margn+parent.__c.DipToCurrent((int) (20)))),(int) (Double.parseDouble(_top)),(int) (2*_height),(int) (_height));
parent._chb_obsoleto.SetLayout((int) (parent._panel_descrizione.getWidth()-_margn),(int) (Double.parseDouble(_top)),(int) (_height),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
// The checkbox carries the record id as its tag, so Chb_Obsoleto event handling can tell which
// record it belongs to.
parent._chb_obsoleto.setTag((Object)(_id_tab));
parent._checkbox_changecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._chb_obsoleto.getObject()))),parent._main._pri_theme_color);
if (true) break;

case 11:
state = 28;
// The foreign-key and plain branches lay out the same alias and description rows. The only
// difference is that the foreign-key row is inserted first.
if (parent._tabellaconfk) { 
state = 13;
}else {
state = 21;
}if (true) break;

case 13:
state = 14;
parent._lbl_campofk.SetLayout((int) (0),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
parent._txt_campofk.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
if (true) break;

case 14:
state = 19;
// In the reduced layout the alias row is hidden and _top is not advanced, so the description moves
// up into its place.
if (_ridotto==parent.__c.False) { 
state = 16;
}else {
state = 18;
}if (true) break;

case 16:
state = 19;
parent._lbl_alias.SetLayout((int) (0),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
parent._txt_alias.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
if (true) break;

case 18:
state = 19;
parent._lbl_alias.setVisible(parent.__c.False);
parent._txt_alias.setVisible(parent.__c.False);
if (true) break;

case 19:
state = 28;
parent._lbl_descrizione.SetLayout((int) (0),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
parent._txt_descrizione.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
if (true) break;

case 21:
state = 22;
if (true) break;

case 22:
state = 27;
if (_ridotto==parent.__c.False) { 
state = 24;
}else {
state = 26;
}if (true) break;

case 24:
state = 27;
parent._lbl_alias.SetLayout((int) (0),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
parent._txt_alias.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
if (true) break;

case 26:
state = 27;
parent._lbl_alias.setVisible(parent.__c.False);
parent._txt_alias.setVisible(parent.__c.False);
if (true) break;

case 27:
state = 28;
parent._lbl_descrizione.SetLayout((int) (0),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
parent._txt_descrizione.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
if (true) break;

case 28:
state = 33;
// The code row is laid out only in the full layout. Note always comes last.
if (_ridotto==parent.__c.False) { 
state = 30;
}else {
state = 32;
}if (true) break;

case 30:
state = 33;
parent._lbl_codice.SetLayout(parent.__c.DipToCurrent((int) (0)),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
// The field's top is the description field's top plus one row. This equals _top here, because the
// code row directly follows the description row in both branches.
parent._txt_codice.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (parent._txt_descrizione.getTop()+_height),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
if (true) break;

case 32:
state = 33;
parent._lbl_codice.setVisible(parent.__c.False);
parent._txt_codice.setVisible(parent.__c.False);
if (true) break;

case 33:
state = 34;
// The panel's height becomes the total of the rows used. For example, with a foreign key in the
// full layout that is six rows (300 dip); reduced without a foreign key it is three rows (150
// dip).
parent._lbl_note.SetLayout(parent.__c.DipToCurrent((int) (0)),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
parent._txt_note.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
parent._panel_descrizione.setHeight((int) (Double.parseDouble(_top)));
// Starting height of the scroll content. Each extra sub-view then resets it to that view's bottom.
parent._scrolltabelleaggiuntive.getPanel().setHeight(parent.__c.DipToCurrent((int) (330)));
if (true) break;

case 34:
state = 39;
// The two colour sets alternate white and the tinted RGB background down the visible rows. Without
// a foreign key the id row is tinted, and with one the id row is white and the RIFERIMENTO row is
// tinted.
if (parent._tabellaconfk) { 
state = 36;
}else {
state = 38;
}if (true) break;

case 36:
state = 39;
parent._lbl_id.setColor(parent.__c.Colors.White);
parent._lbl_obsoleto.setColor(parent.__c.Colors.Transparent);
parent._lbl_campofk.setColor(parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235)));
parent._lbl_alias.setColor(parent.__c.Colors.White);
parent._lbl_descrizione.setColor(parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235)));
parent._lbl_codice.setColor(parent.__c.Colors.White);
parent._lbl_note.setColor(parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235)));
if (true) break;

case 38:
state = 39;
parent._lbl_id.setColor(parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235)));
parent._lbl_obsoleto.setColor(parent.__c.Colors.Transparent);
parent._lbl_alias.setColor(parent.__c.Colors.White);
parent._lbl_descrizione.setColor(parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235)));
parent._lbl_codice.setColor(parent.__c.Colors.White);
parent._lbl_note.setColor(parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235)));
if (true) break;

case 39:
state = 42;
// With alias and code hidden, description directly follows id (or the foreign-key row), so it
// turns white to keep the alternation. For example, reduced with a foreign key gives id white,
// foreign key tinted, description white, note tinted.
if (_ridotto) { 
state = 41;
}if (true) break;

case 41:
state = 42;
parent._lbl_descrizione.setColor(parent.__c.Colors.White);
if (true) break;

case 42:
state = 43;
parent._lbl_id.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._lbl_obsoleto.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._txt_id.setTextColor(parent.__c.Colors.Black);
parent._lbl_campofk.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._txt_campofk.setTextColor(parent.__c.Colors.Black);
parent._lbl_alias.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._txt_alias.setTextColor(parent.__c.Colors.Black);
parent._lbl_descrizione.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._txt_descrizione.setTextColor(parent.__c.Colors.Black);
parent._lbl_note.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._lbl_codice.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._txt_descrizione.setTextColor(parent.__c.Colors.Black);
parent._txt_note.setTextColor(parent.__c.Colors.Black);
parent._txt_codice.setTextColor(parent.__c.Colors.Black);
parent._lbl_id.setTextSize((float) (16));
parent._lbl_obsoleto.setTextSize((float) (12));
parent._lbl_descrizione.setTextSize((float) (16));
parent._lbl_note.setTextSize((float) (16));
parent._lbl_codice.setTextSize((float) (16));
parent._lbl_campofk.setTextSize((float) (16));
parent._lbl_alias.setTextSize((float) (16));
parent._txt_id.setTextSize((float) (18));
parent._txt_descrizione.setTextSize((float) (18));
parent._txt_alias.setTextSize((float) (18));
parent._txt_note.setTextSize((float) (18));
parent._txt_codice.setTextSize((float) (18));
parent._txt_campofk.setTextSize((float) (18));
parent._txt_campofk.setDropdownBackgroundColor(parent.__c.Colors.White);
parent._txt_campofk.setDropdownTextColor(parent.__c.Colors.Black);
// The right padding of one third of the panel width confines label text to the left third, where
// the input fields do not overlap it.
parent._lbl_id.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),(int) (parent._panel_descrizione.getWidth()/(double)3),parent.__c.DipToCurrent((int) (1))});
parent._lbl_descrizione.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),(int) (parent._panel_descrizione.getWidth()/(double)3),parent.__c.DipToCurrent((int) (1))});
parent._lbl_alias.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),(int) (parent._panel_descrizione.getWidth()/(double)3),parent.__c.DipToCurrent((int) (1))});
parent._lbl_note.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),(int) (parent._panel_descrizione.getWidth()/(double)3),parent.__c.DipToCurrent((int) (1))});
parent._lbl_codice.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),(int) (parent._panel_descrizione.getWidth()/(double)3),parent.__c.DipToCurrent((int) (1))});
parent._lbl_campofk.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),(int) (parent._panel_descrizione.getWidth()/(double)3),parent.__c.DipToCurrent((int) (1))});
parent._txt_id.setPadding(new int[]{parent.__c.DipToCurrent((int) (7)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1))});
parent._lbl_id.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._lbl_obsoleto.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.TOP));
parent._lbl_descrizione.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._lbl_alias.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._lbl_note.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._lbl_codice.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._lbl_campofk.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_id.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_descrizione.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_alias.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_note.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_codice.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_descrizione.setSingleLine(parent.__c.True);
parent._txt_alias.setSingleLine(parent.__c.True);
parent._txt_note.setSingleLine(parent.__c.True);
parent._txt_codice.setSingleLine(parent.__c.True);
// All captions except ID pass through utils._traduciparole with the back-office language, so
// changing that language changes only these label texts.
parent._lbl_id.setText(BA.ObjectToCharSequence("ID"));
parent._lbl_obsoleto.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Non in uso",parent._backoffice._linguabackoffice)));
parent._lbl_alias.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"ALIAS",parent._backoffice._linguabackoffice)));
parent._lbl_descrizione.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"DESCRIZIONE",parent._backoffice._linguabackoffice)));
parent._lbl_note.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"NOTE",parent._backoffice._linguabackoffice)));
parent._lbl_codice.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"CODICE",parent._backoffice._linguabackoffice)));
parent._lbl_campofk.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"RIFERIMENTO",parent._backoffice._linguabackoffice)));
// Yields for 10 ms. The method returns here, and the runtime resumes at state 148 to set the
// buttons.
parent.__c.Sleep(ba,this,(int) (10));
this.state = 148;
return;

case 148:
this.state = 43;
parent._btn_duplica.setVisible(parent.__c.True);
// The delete button's visibility follows the user's ELIMINA_TAB permission as reported by
// utils._utenteabilitato.
parent._btn_elimina.setVisible(parent._utils._utenteabilitato(ba,BA.NumberToString(parent._main._abilutente.ELIMINA_TAB)));
parent._btn_conferma.setVisible(parent.__c.False);
if (true) break;

// These tables are read-only.
case 43:
// these tables are read-only
this.state = 54;
// Exact, case-sensitive name comparison. For these two tables every action button is hidden and
// editing is switched off, overriding the visibility set at state 148.
if (!parent._tabellabase.equals("Tab_Allergeni") && !parent._tabellabase.equals("Tab_Nazioni")) { 
this.state = 47;
}else {
this.state = 45;
}if (true) break;

case 45:
this.state = 54;
parent._attivamodifica(parent.__c.False);
parent._btn_annulla.setVisible(parent.__c.False);
parent._btn_modifica.setVisible(parent.__c.False);
parent._btn_conferma.setVisible(parent.__c.False);
parent._btn_elimina.setVisible(parent.__c.False);
parent._btn_duplica.setVisible(parent.__c.False);
if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 53;
// A positive id opens an existing record in view mode with Modifica shown. Zero or a negative id
// is treated as a new record, opened directly in edit mode with Conferma and Annulla shown.
if (_id_tab > 0) { 
this.state = 50;
}else {
this.state = 52;
}if (true) break;

case 50:
this.state = 53;
parent._btn_annulla.setVisible(parent.__c.False);
parent._btn_modifica.setVisible(parent.__c.True);
parent._btn_conferma.setVisible(parent.__c.False);
parent._attivamodifica(parent.__c.False);
if (true) break;

case 52:
this.state = 53;
parent._btn_annulla.setVisible(parent.__c.True);
parent._btn_modifica.setVisible(parent.__c.False);
parent._btn_conferma.setVisible(parent.__c.True);
parent._attivamodifica(parent.__c.True);
if (true) break;

case 53:
this.state = 54;
if (true) break;

case 54:
this.state = 55;
_ccursor = new SQL.CursorWrapper();
_qry = "";
// The first sub-view is stacked just under the description panel.
_lastviewbottom = parent._panel_descrizione.getTop()+parent._panel_descrizione.getHeight();
// Only rows with IDAzienda 0 are read. The table id is concatenated into the SQL text.
_qry = "SELECT NomeDll FROM Tab_TabelleAggiuntive WHERE IDTabellaBase = "+BA.NumberToString(parent._idtabella)+" And IDAzienda = 0";
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry)));
// The slot array is rebuilt from the row count, so slot i always matches cursor row i.
parent._objs_tabaggiuntive = parent._utils._redimarray_object(ba,_ccursor.getRowCount(),parent._objs_tabaggiuntive);
if (true) break;

case 55:
this.state = 143;
this.step204 = 1;
// Counted loop from 0 to rowCount-1. For example, three rows give limit 2 and i = 0, 1, 2, while
// zero rows give limit -1, so state 149 goes straight to 143.
this.limit204 = (int) (_ccursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 149;
if (true) break;

case 57:
this.state = 58;
_ccursor.setPosition(_i);
_obj = new Object();
_nomeobj = "";
_nomeobj = _ccursor.GetString("NomeDll");
if (true) break;

// Builds the extra sub-view object named in the NomeDll column.
case 58:
// builds the extra sub-view object named in the NomeDll column
this.state = 135;
// Matching is exact and case-sensitive, so a NomeDll value spelled differently from these literals
// falls to the last branch and yields no sub-view.
if ((_nomeobj.equals("Backoffice_Tab_Categorie_GestioneO"))) { 
this.state = 60;
}else if((_nomeobj.equals("Backoffice_Tab_Categorie_Variazioni"))) { 
this.state = 68;
}else if((_nomeobj.equals("Backoffice_Tab_TipiMultiGusto_Gestione"))) { 
this.state = 76;
}else if((_nomeobj.equals("Backoffice_Tab_TipiPersonalizzazioni_Gestione"))) { 
this.state = 78;
}else if((_nomeobj.equals("Backoffice_Gestione_Personalizzazioni"))) { 
this.state = 80;
}else if((_nomeobj.equals("Backoffice_Gestione_Variazioni"))) { 
this.state = 82;
}else if((_nomeobj.equals("Backoffice_Tab_TipiVariazioni_Gestione"))) { 
this.state = 84;
}else if((_nomeobj.equals("Backoffice_Tab_Stampanti_Gestione"))) { 
this.state = 86;
}else if((_nomeobj.equals("Backoffice_Tab_Stampanti_Sale"))) { 
this.state = 88;
}else if((_nomeobj.equals("Backoffice_Tab_IVA_Gestione"))) { 
this.state = 90;
}else if((_nomeobj.equals("Backoffice_Tab_UnitaMisura_Gestione"))) { 
this.state = 92;
}else if((_nomeobj.equals("Backoffice_Tab_Ingredienti_Cat"))) { 
this.state = 94;
}else if((_nomeobj.equals("Backoffice_Tab_Ingredienti_Magazzino"))) { 
this.state = 96;
}else if((_nomeobj.equals("Backoffice_Tab_Ingredienti_Depositi"))) { 
this.state = 98;
}else if((_nomeobj.equals("Backoffice_Tab_RepartiReg_Gestione"))) { 
this.state = 100;
}else if((_nomeobj.equals("Backoffice_Tab_TipiFidelity_Gestione"))) { 
this.state = 102;
}else if((_nomeobj.equals("Backoffice_Tab_PersProdotti_Cat"))) { 
this.state = 104;
}else if((_nomeobj.equals("Backoffice_Tab_TipiVariazione_Cat"))) { 
this.state = 106;
}else if((_nomeobj.equals("BackOffice_Tab_Ingredienti_Gestione"))) { 
this.state = 108;
}else if((_nomeobj.equals("Backoffice_Tab_Ingredienti_Allergeni"))) { 
this.state = 110;
}else if((_nomeobj.equals("BackOffice_Tab_TipiPagamento_Gestione"))) { 
this.state = 112;
}else if((_nomeobj.equals("BackOffice_Tab_SoglieVariazioni_Gestione"))) { 
this.state = 114;
}else if((_nomeobj.equals("BackOffice_Tab_TipiSocieta"))) { 
this.state = 116;
}else if((_nomeobj.equals("BackOffice_Tab_SpeseTrasporto_Gestione"))) { 
this.state = 118;
}else if((_nomeobj.equals("BackOffice_Tab_SpeseTrasporto_Soglie"))) { 
this.state = 120;
}else if((_nomeobj.equals("Backoffice_Tab_TipiMultigusto_Prodotti"))) { 
this.state = 122;
}else if((_nomeobj.equals("BackOffice_Tab_PuntiPreparazione_Gestione"))) { 
this.state = 124;
}else if((_nomeobj.equals("BackOffice_Tab_PuntiPreparazione_Monitor"))) { 
this.state = 126;
}else if((_nomeobj.equals("BackOffice_Tab_UscitePortate_Gestione"))) { 
this.state = 128;
}else if((_nomeobj.equals("BackOffice_Tab_CategorieIngredienti_Gestione"))) { 
this.state = 130;
}else if((_nomeobj.equals("BackOffice_Tab_SupplementiOrdine_Gestione"))) { 
this.state = 132;
}else {
this.state = 134;
}if (true) break;

case 60:
this.state = 61;
_obj_cat_gesto = new backoffice_tab_categorie_gestioneo();
if (true) break;

case 61:
this.state = 66;
// Only the two category sub-views depend on the foreign-key flag. Every other sub-view is
// initialized with the record id.
if (parent._tabellaconfk) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
this.state = 66;
// With a foreign key, the sub-view is keyed on the parent record's foreign-key id, and the current
// record id is handed over through _setsottocategoria.
_obj_cat_gesto._initialize(ba,parent,parent._id_fk_elementoselezionato);
_obj = _obj_cat_gesto;
_obj_cat_gesto._setsottocategoria(_id_tab);
if (true) break;

case 65:
this.state = 66;
_obj_cat_gesto._initialize(ba,parent,_id_tab);
_obj = _obj_cat_gesto;
if (true) break;

case 66:
this.state = 135;
if (true) break;

case 68:
this.state = 69;
_obj_cat_variaz = new backoffice_tab_categorie_variazioni();
if (true) break;

case 69:
this.state = 74;
if (parent._tabellaconfk) { 
this.state = 71;
}else {
this.state = 73;
}if (true) break;

case 71:
this.state = 74;
_obj_cat_variaz._initialize(ba,parent,parent._id_fk_elementoselezionato);
_obj = _obj_cat_variaz;
_obj_cat_variaz._setsottocategoria(_id_tab);
if (true) break;

case 73:
this.state = 74;
_obj_cat_variaz._initialize(ba,parent,_id_tab);
_obj = _obj_cat_variaz;
if (true) break;

case 74:
this.state = 135;
if (true) break;

case 76:
this.state = 135;
_obj_tipimultig_gest = new backoffice_tab_tipimultigusto_gestione();
// Each sub-view receives this instance as its parent and the record id, and is stored in _obj for
// the shared placement code at state 135.
_obj_tipimultig_gest._initialize(ba,parent,_id_tab);
_obj = _obj_tipimultig_gest;
if (true) break;

case 78:
this.state = 135;
_obj_tipipers_gest = new backoffice_tab_tipipersonalizzazioni_gestione();
_obj_tipipers_gest._initialize(ba,parent,_id_tab);
_obj = _obj_tipipers_gest;
if (true) break;

case 80:
this.state = 135;
_obj_gest_pers = new backoffice_gestione_personalizzazioni();
_obj_gest_pers._initialize(ba,parent,_id_tab);
_obj = _obj_gest_pers;
if (true) break;

case 82:
this.state = 135;
_obj_gest_var = new backoffice_gestione_variazioni();
_obj_gest_var._initialize(ba,parent,_id_tab);
_obj = _obj_gest_var;
if (true) break;

case 84:
this.state = 135;
_obj_tipivargest = new backoffice_tab_tipivariazioni_gestione();
_obj_tipivargest._initialize(ba,parent,_id_tab);
_obj = _obj_tipivargest;
if (true) break;

case 86:
this.state = 135;
_obj_stamp_gest = new backoffice_tab_stampanti_gestione();
_obj_stamp_gest._initialize(ba,parent,_id_tab);
_obj = _obj_stamp_gest;
if (true) break;

case 88:
this.state = 135;
_obj_stamp_sale = new backoffice_tab_stampanti_sale();
_obj_stamp_sale._initialize(ba,parent,_id_tab);
_obj = _obj_stamp_sale;
if (true) break;

case 90:
this.state = 135;
_obj_iva_gest = new backoffice_tab_iva_gestione();
_obj_iva_gest._initialize(ba,parent,_id_tab);
_obj = _obj_iva_gest;
if (true) break;

case 92:
this.state = 135;
_obj_unmis_gest = new backoffice_tab_unitamisura_gestione();
_obj_unmis_gest._initialize(ba,parent,_id_tab);
_obj = _obj_unmis_gest;
if (true) break;

case 94:
this.state = 135;
_obj_tabingr_cat = new backoffice_tab_ingredienti_cat();
_obj_tabingr_cat._initialize(ba,parent,_id_tab);
_obj = _obj_tabingr_cat;
if (true) break;

case 96:
this.state = 135;
_obj_tabingr_magazzino = new backoffice_tab_ingredienti_magazzino();
_obj_tabingr_magazzino._initialize(ba,parent,_id_tab);
_obj = _obj_tabingr_magazzino;
if (true) break;

case 98:
this.state = 135;
_obj_tabingr_depositi = new backoffice_tab_ingredienti_depositi();
_obj_tabingr_depositi._initialize(ba,parent,_id_tab);
_obj = _obj_tabingr_depositi;
if (true) break;

case 100:
this.state = 135;
_obj_repreg_gestione = new backoffice_tab_repartireg_gestione();
_obj_repreg_gestione._initialize(ba,parent,_id_tab);
_obj = _obj_repreg_gestione;
if (true) break;

case 102:
this.state = 135;
_obj_tipifid_gest = new backoffice_tab_tipifidelity_gestione();
_obj_tipifid_gest._initialize(ba,parent,_id_tab);
_obj = _obj_tipifid_gest;
if (true) break;

case 104:
this.state = 135;
_obj_persprod_cat = new backoffice_tab_persprodotti_cat();
_obj_persprod_cat._initialize(ba,parent,_id_tab);
_obj = _obj_persprod_cat;
if (true) break;

case 106:
this.state = 135;
_obj_tipivar_cat = new backoffice_tab_tipivariazione_cat();
_obj_tipivar_cat._initialize(ba,parent,_id_tab);
_obj = _obj_tipivar_cat;
if (true) break;

case 108:
this.state = 135;
_obj_ingr_gest = new backoffice_tab_ingredienti_gestione();
_obj_ingr_gest._initialize(ba,parent,_id_tab);
_obj = _obj_ingr_gest;
if (true) break;

case 110:
this.state = 135;
_obj_ingr_all = new backoffice_tab_ingredienti_allergeni();
_obj_ingr_all._initialize(ba,parent,_id_tab);
_obj = _obj_ingr_all;
if (true) break;

case 112:
this.state = 135;
_obj_tipipag_ge = new backoffice_tab_tipipagamento_gestione();
_obj_tipipag_ge._initialize(ba,parent,_id_tab);
_obj = _obj_tipipag_ge;
if (true) break;

case 114:
this.state = 135;
_obj_tipivar_sog = new backoffice_tab_soglievariazioni_gestione();
_obj_tipivar_sog._initialize(ba,parent,_id_tab);
_obj = _obj_tipivar_sog;
if (true) break;

case 116:
this.state = 135;
_obj_tipisoc = new backoffice_tab_tipisocieta();
_obj_tipisoc._initialize(ba,parent,_id_tab);
_obj = _obj_tipisoc;
if (true) break;

case 118:
this.state = 135;
_obj_spesetraspgest = new backoffice_tab_spesetrasporto_gestione();
_obj_spesetraspgest._initialize(ba,parent,_id_tab);
_obj = _obj_spesetraspgest;
if (true) break;

case 120:
this.state = 135;
_obj_spesetraspsoglie = new backoffice_tab_spesetrasporto_soglie();
_obj_spesetraspsoglie._initialize(ba,parent,_id_tab);
_obj = _obj_spesetraspsoglie;
if (true) break;

case 122:
this.state = 135;
_obj_tipimultiprodotti = new backoffice_tab_tipimultigusto_prodotti();
_obj_tipimultiprodotti._initialize(ba,parent,_id_tab);
_obj = _obj_tipimultiprodotti;
if (true) break;

case 124:
this.state = 135;
_obj_puntiprepgest = new backoffice_tab_puntipreparazione_gestione();
_obj_puntiprepgest._initialize(ba,parent,_id_tab);
_obj = _obj_puntiprepgest;
if (true) break;

case 126:
this.state = 135;
_obj_puntiprepmoni = new backoffice_tab_puntipreparazione_monitor();
_obj_puntiprepmoni._initialize(ba,parent,_id_tab);
_obj = _obj_puntiprepmoni;
if (true) break;

case 128:
this.state = 135;
_obj_uscpor = new backoffice_tab_usciteportate_gestione();
_obj_uscpor._initialize(ba,parent,_id_tab);
_obj = _obj_uscpor;
if (true) break;

case 130:
this.state = 135;
_obj_cating = new backoffice_tab_categorieingredienti_gestione();
_obj_cating._initialize(ba,parent,_id_tab);
_obj = _obj_cating;
if (true) break;

case 132:
this.state = 135;
_obj_supordgest = new backoffice_tab_supplementiordine_gestione();
_obj_supordgest._initialize(ba,parent,_id_tab);
_obj = _obj_supordgest;
if (true) break;

case 134:
this.state = 135;
// An unrecognised name leaves _obj null, so placement is skipped but the slot is still written.
_obj = parent.__c.Null;
if (true) break;

case 135:
this.state = 142;
// The sub-view objects are reached only through CallSubNew by name, so each must provide GetView,
// Refresh and AttivaModifica subs.
if (_obj!= parent.__c.Null) { 
this.state = 137;
}if (true) break;

case 137:
this.state = 138;
_obj_baseview = new PanelWrapper();
// GetView must return a view group, because it is cast to one and wrapped as a panel.
_obj_baseview = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.__c.CallSubNew(ba,_obj,"GetView"))));
// Placed at the current bottom, full panel width, with zero height. Its final height is whatever
// the sub-view holds after Refresh, and that height is read below.
parent._scrolltabelleaggiuntive.getPanel().AddView((android.view.View)(_obj_baseview.getObject()),parent.__c.DipToCurrent((int) (0)),(int) (_lastviewbottom),(int) (parent._panel_descrizione.getWidth()),(int) (0));
// Refresh runs after the view is attached, so the sub-view can populate its own content for the
// record it was initialized with.
parent.__c.CallSubNew(ba,_obj,"Refresh");
if (true) break;

case 138:
this.state = 141;
// With no element selected, each sub-view is put into edit mode to match the new-record state of
// the main panel.
if (parent._id_elementoselezionato==0) { 
this.state = 140;
}if (true) break;

case 140:
this.state = 141;
parent.__c.CallSubNew2(ba,_obj,"AttivaModifica",(Object)(parent.__c.True));
if (true) break;

case 141:
this.state = 142;
// Advances the stacking point and grows the scroll content to end at this sub-view, so a later
// sub-view lands directly below it.
_lastviewbottom = _obj_baseview.getTop()+_obj_baseview.getHeight();
parent._scrolltabelleaggiuntive.getPanel().setHeight((int) (_lastviewbottom));
if (true) break;

case 142:
this.state = 150;
// Written for every row, including null for unrecognised names, so indexes stay aligned with the
// cursor rows.
parent._objs_tabaggiuntive[_i] = _obj;
if (true) break;

case 143:
this.state = 144;
// The cursor is closed only after the loop ends, because each iteration repositions it.
_ccursor.Close();
// Replaces the bitmap with a wrapper around null, so no image from an earlier record stays
// referenced.
parent._img_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
parent._img_bitmap = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(parent._img_bitmap, (android.graphics.Bitmap)(parent.__c.Null)));
parent._tabellaconimmagini = parent.__c.False;
if (true) break;

case 144:
this.state = 147;
if (parent._tabellaconimmagini) { 
this.state = 146;
}if (true) break;

case 146:
this.state = 147;
// Both views use the Img_Immagine event prefix and start disabled, so they respond only after
// something enables them.
parent._lbl_immagine.Initialize(ba,"Img_Immagine");
parent._img_immagine.Initialize(ba,"Img_Immagine");
parent._scrolltabelleaggiuntive.getPanel().AddView((android.view.View)(parent._lbl_immagine.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._scrolltabelleaggiuntive.getPanel().AddView((android.view.View)(parent._img_immagine.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._lbl_immagine.setTextColor(parent.__c.Colors.White);
parent._lbl_immagine.setTextSize((float) (18));
parent._lbl_immagine.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1))});
parent._lbl_immagine.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
parent._lbl_immagine.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"SELEZIONA UN'IMMAGINE",parent._backoffice._linguabackoffice)));
parent._lbl_immagine.setEnabled(parent.__c.False);
parent._img_immagine.setEnabled(parent.__c.False);
_color1 = parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235));
parent._lbl_immagine.setColor(parent._main._pri_theme_color);
parent._txt_immagine = "BackOffice_Galleria.png";
parent._txt_percorso = parent.__c.File.getDirAssets();
parent._img_immagine.setColor(parent.__c.Colors.LightGray);
// The caption row sits at the current stacking point with the standard row height.
parent._lbl_immagine.SetLayout(parent.__c.DipToCurrent((int) (0)),(int) (_lastviewbottom),parent._panel_descrizione.getWidth(),(int) (_height));
// A 150 dip square centred horizontally, half a row below the caption. For example, width 900 px
// at density 1 gives x = 450-75 = 375 and top = bottom + 50 + 25.
parent._img_immagine.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)2-parent.__c.DipToCurrent((int) (75))),(int) (_lastviewbottom+_height+_height/(double)2),parent.__c.DipToCurrent((int) (150)),parent.__c.DipToCurrent((int) (150)));
_lastviewbottom = parent._img_immagine.getTop()+parent._img_immagine.getHeight();
// The scroll content extends half an image height plus a sixth of a row below the image, leaving
// space under it.
parent._scrolltabelleaggiuntive.getPanel().setHeight((int) (parent._img_immagine.getTop()+parent._img_immagine.getHeight()*1.5+_height/(double)6));
if (true) break;

case 147:
// Moving to -1 makes the next pass of the loop return, ending the sub.
this.state = -1;
if (true) break;

case 149:
this.state = 143;
// The loop test supports either step sign. With step fixed at 1 it continues while _i is at most
// the limit, otherwise it exits to 143.
if ((this.step204 > 0 && _i <= this.limit204) || (this.step204 < 0 && _i >= this.limit204)) {this.state = 57;}
if (true) break;

case 150:
this.state = 149;
// Advances the index, then returns to the test at state 149.
_i = ((int)(0 + _i + this.step204));
if (true) break;
            }
        }
    }
}
}
