/*
 * Builds the layout of a customer-record form inside a scrollable container: each field gets a
 * fixed-height row, with a caption label on the left and an input or display view on the right.
 * _disponi runs three passes in order. First it styles every view through the _disegnaview_*
 * helpers, then it positions each view on its row from the container width read at call time, and
 * last it sets the caption texts. Most captions are localised through utils._traduciparole with
 * backoffice._linguabackoffice. All the widget fields must already be created, and _scrollelemento
 * must already have its final width, before _disponi is called.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

/**
 * Each public field holds one widget of the form, and _disponi only styles, places and captions
 * them. The _lbl_ fields are captions and the _txt_ fields hold the values, except _chb_obsoleto,
 * which is the checkbox beside the "Non in uso" caption.
 */
public class backoffice_clienti extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * This is the scrolling container of the form. Every x position and width in _disponi is computed
 * from its getWidth(), and _disponi sets the height of its inner panel so the scroll range covers
 * all the rows.
 */
public ScrollViewWrapper _scrollelemento = null;
public LabelWrapper _lbl_id = null;
/**
 * Although it sits in the value column, this is a LabelWrapper and not an edit box, so the ID is
 * shown and cannot be typed. _txt_datanascita and _txt_fidelity are read-only labels in the same
 * way.
 */
public LabelWrapper _txt_id = null;
public LabelWrapper _lbl_obsoleto = null;
public CompoundButtonWrapper.CheckBoxWrapper _chb_obsoleto = null;
public LabelWrapper _lbl_ragionesociale = null;
public EditTextWrapper _txt_ragionesociale = null;
public LabelWrapper _lbl_nome = null;
public EditTextWrapper _txt_nome = null;
public LabelWrapper _lbl_cognome = null;
public EditTextWrapper _txt_cognome = null;
public LabelWrapper _lbl_note = null;
public EditTextWrapper _txt_note = null;
public LabelWrapper _lbl_alias = null;
public EditTextWrapper _txt_alias = null;
public LabelWrapper _lbl_sesso = null;
public SpinnerWrapper _txt_sesso = null;
public LabelWrapper _lbl_indirizzo = null;
public EditTextWrapper _txt_indirizzo = null;
public LabelWrapper _lbl_cap = null;
public EditTextWrapper _txt_cap = null;
public LabelWrapper _lbl_citta = null;
public EditTextWrapper _txt_citta = null;
public LabelWrapper _lbl_provincia = null;
public EditTextWrapper _txt_provincia = null;
public LabelWrapper _lbl_nazione = null;
public SpinnerWrapper _txt_nazione = null;
public LabelWrapper _lbl_partitaiva = null;
public EditTextWrapper _txt_partitaiva = null;
public LabelWrapper _lbl_codicefiscale = null;
public EditTextWrapper _txt_codicefiscale = null;
public LabelWrapper _lbl_datanascita = null;
public LabelWrapper _txt_datanascita = null;
public LabelWrapper _lbl_rea = null;
public EditTextWrapper _txt_rea = null;
public LabelWrapper _lbl_iva = null;
public SpinnerWrapper _txt_iva = null;
public LabelWrapper _lbl_splitpay = null;
/**
 * _txt_splitpay, _txt_fatturefinemese and _txt_emettitorebp are toggle buttons, so they are styled
 * by _disegnaview_toggle and not by the edit-text helper.
 */
public CompoundButtonWrapper.ToggleButtonWrapper _txt_splitpay = null;
public LabelWrapper _lbl_telefono = null;
public EditTextWrapper _txt_telefono = null;
public LabelWrapper _lbl_cellulare = null;
public EditTextWrapper _txt_cellulare = null;
public LabelWrapper _lbl_email = null;
public EditTextWrapper _txt_email = null;
public LabelWrapper _lbl_fax = null;
public EditTextWrapper _txt_fax = null;
public LabelWrapper _lbl_fidelity = null;
public LabelWrapper _txt_fidelity = null;
public LabelWrapper _lbl_tiposocieta = null;
public SpinnerWrapper _txt_tiposocieta = null;
public LabelWrapper _lbl_pec = null;
public EditTextWrapper _txt_pec = null;
public LabelWrapper _lbl_codicedestinatario = null;
public EditTextWrapper _txt_codicedestinatario = null;
public LabelWrapper _lbl_iban = null;
public EditTextWrapper _txt_iban = null;
public LabelWrapper _lbl_scontopred = null;
public EditTextWrapper _txt_scontopred = null;
public LabelWrapper _lbl_fatturefinemese = null;
public CompoundButtonWrapper.ToggleButtonWrapper _txt_fatturefinemese = null;
public LabelWrapper _lbl_emettitorebp = null;
public CompoundButtonWrapper.ToggleButtonWrapper _txt_emettitorebp = null;
public LabelWrapper _lbl_notealert = null;
public EditTextWrapper _txt_notealert = null;
public LabelWrapper _lbl_pagdefault = null;
/**
 * This is a spinnermod object and not a plain view, so _disponi places it through its _getview()
 * and then calls its _refresh. It is the only value field that no _disegnaview_ helper styles.
 */
public spinnermod _txt_pagdefault = null;
/**
 * Returns an empty string on every call. All row positions are multiples of _yrow, so inserting a
 * row means shifting every later multiplier and raising the panel-height factor as well.
 */
public String  _disponi() throws Exception{
double _yrow = 0;
double _s = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cq = null;
float _temph = 0f;
anywheresoftware.b4a.objects.IME _ime = null;
// row height
_yrow = Common.DipToCurrent((int) (50));
// spacing between the label column and the field column
_s = Common.DipToCurrent((int) (50));
Common.DipToCurrent((int) (25));
// Writes a fixed marker message to the log each time the layout pass starts.
anywheresoftware.b4a.keywords.Common.LogImpl("449283078","DISPONGO LAYOUT",0);
// The ID row is given a provisional size here so that the label already has a width and height
// when the canvas below draws on it. It is laid out again with the same values in the positioning
// pass.
_lbl_id.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0),_scrollelemento.getWidth(),(int) (_yrow));
_txt_id.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (0),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
// The panel is given 35 rows of height. Rows 0 to 34 are all used, because the four-row notes
// block takes rows 5 to 8 and the payment row sits at row 34. With a density of 1 this gives 50 ×
// 35 = 1750 px.
_scrollelemento.getPanel().setHeight((int) (_yrow*35));
anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
// separator line under the ID row
_cq = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The canvas draws straight onto the ID label's own view. That is why the label had to be laid out
// first: with zero width or height, getWidth() and getHeight() would give an empty line.
_cq.Initialize((android.view.View)(_lbl_id.getObject()));
_temph = _lbl_id.getHeight();
// Draws a horizontal line from x 0 to the label's full width at y equal to its height, so it lies
// along the bottom edge. The colour is light grey (230, 230, 230) and the stroke is 2 dip wide.
_cq.DrawLine((float) (0),_temph,_lbl_id.getWidth(),_lbl_id.getHeight(),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (230),(int) (230),(int) (230)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// The styling pass runs before positioning, and the calls mostly go in pairs, caption helper then
// value helper. Some captions are styled well ahead of their fields, which follow later in this
// method.
_disegnaview_label(_lbl_id);
_disegnaview_edittext_id(_txt_id);
_disegnaview_label(_lbl_obsoleto);
_disegnaview_label(_lbl_alias);
_disegnaview_edittext(_txt_alias);
_disegnaview_label(_lbl_ragionesociale);
_disegnaview_edittext(_txt_ragionesociale);
_disegnaview_label(_lbl_nome);
_disegnaview_edittext(_txt_nome);
_disegnaview_label(_lbl_cognome);
_disegnaview_edittext(_txt_cognome);
_disegnaview_label(_lbl_note);
_disegnaview_edittext(_txt_note);
// The notes caption and field are changed after their helper calls, so these settings are applied
// last. The caption is pinned to the top left and pushed down 18 dip, so its text sits near the
// top of the four-row block and is not centred in it.
_lbl_note.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_lbl_note.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
// The notes field is switched to multi-line with top-left gravity after _disegnaview_edittext, so
// text starts at the top of its four-row area and wraps instead of staying on one line.
_txt_note.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_txt_note.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_disegnaview_label(_lbl_sesso);
_disegnaview_spinner(_txt_sesso);
_disegnaview_label(_lbl_indirizzo);
_disegnaview_edittext(_txt_indirizzo);
_disegnaview_label(_lbl_cap);
_disegnaview_edittext(_txt_cap);
_disegnaview_label(_lbl_citta);
_disegnaview_edittext(_txt_citta);
_disegnaview_label(_lbl_provincia);
_disegnaview_edittext(_txt_provincia);
_disegnaview_label(_lbl_nazione);
_disegnaview_spinner(_txt_nazione);
_disegnaview_label(_lbl_partitaiva);
_disegnaview_edittext(_txt_partitaiva);
_disegnaview_label(_lbl_codicefiscale);
_disegnaview_edittext(_txt_codicefiscale);
_disegnaview_label(_lbl_datanascita);
// The birth-date value is a label, so it goes through the _id variant of the edit-text helper, as
// the ID and fidelity values do.
_disegnaview_edittext_id(_txt_datanascita);
_disegnaview_label(_lbl_rea);
_disegnaview_edittext(_txt_rea);
_disegnaview_label(_lbl_iva);
_disegnaview_spinner(_txt_iva);
_disegnaview_label(_lbl_splitpay);
_disegnaview_toggle(_txt_splitpay);
_disegnaview_label(_lbl_telefono);
_disegnaview_edittext(_txt_telefono);
_disegnaview_label(_lbl_cellulare);
_disegnaview_edittext(_txt_cellulare);
_disegnaview_label(_lbl_email);
_disegnaview_edittext(_txt_email);
_disegnaview_label(_lbl_fax);
_disegnaview_edittext(_txt_fax);
_disegnaview_label(_lbl_fidelity);
_disegnaview_edittext_id(_txt_fidelity);
_disegnaview_label(_lbl_tiposocieta);
_disegnaview_spinner(_txt_tiposocieta);
_disegnaview_label(_lbl_pec);
_disegnaview_edittext(_txt_pec);
// These three captions are styled here, but their value views are styled later (the
// destination-code field and the issuer toggle) or not by a helper at all (the payment
// spinnermod). The order does not change the final positions, which are all set in the pass below.
_disegnaview_label(_lbl_codicedestinatario);
_disegnaview_label(_lbl_emettitorebp);
_disegnaview_label(_lbl_pagdefault);
_disegnaview_label(_lbl_iban);
_disegnaview_edittext(_txt_iban);
// the IBAN field only accepts letters and digits
_ime = new anywheresoftware.b4a.objects.IME();
// "inptIme" is the event prefix given to this IME instance. Any IME events it raises are looked up
// under that name.
_ime.Initialize("inptIme");
// The filter uses input type 1, the Android text class, and accepts only digits and upper- and
// lower-case Latin letters. Spaces and punctuation in a pasted or typed IBAN are therefore
// rejected as they are entered.
_ime.SetCustomFilter((android.view.View)(_txt_iban.getObject()),(int) (1),"0123456789QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm");
_disegnaview_label(_lbl_notealert);
_disegnaview_edittext(_txt_notealert);
_disegnaview_label(_lbl_scontopred);
_disegnaview_label(_lbl_fatturefinemese);
_disegnaview_edittext(_txt_scontopred);
// 12290 is 2 + 4096 + 8192: the Android number class with the signed and decimal flags. The
// default-discount field therefore gets a numeric keyboard that also allows a minus sign and a
// decimal point.
_txt_scontopred.setInputType((int) (12290));
// The two toggles and the destination-code field are styled only now, after the discount field, so
// their helper calls come last in the styling pass.
_disegnaview_toggle(_txt_fatturefinemese);
_disegnaview_edittext(_txt_codicedestinatario);
_disegnaview_toggle(_txt_emettitorebp);
// Positioning pass. In each row k the caption starts at x 0, y = _yrow × k, and spans the full
// container width. The value view starts at width/3 + _s and is width × 2/3 − _s wide, so it ends
// exactly at the right edge. Example: width 900 px at density 1 gives a value view at x 350, 550
// px wide, ending at 900.
_lbl_id.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0),_scrollelemento.getWidth(),(int) (_yrow));
_txt_id.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (0),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
// The "not in use" caption and checkbox share row 0 with the ID, at the right end. With width 900
// and density 1, the caption starts at 900 − (100 + 20) = 780 and is 100 wide. The checkbox starts
// at 850 and is 50 wide, so it ends at the right edge.
_lbl_obsoleto.SetLayout((int) (_scrollelemento.getWidth()-(_s*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),(int) (0),(int) (_yrow*2),(int) (_yrow));
_chb_obsoleto.SetLayout((int) (_scrollelemento.getWidth()-_s),(int) (0),(int) (_yrow),(int) (_yrow));
_lbl_alias.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow),_scrollelemento.getWidth(),(int) (_yrow));
_txt_alias.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_ragionesociale.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*2),_scrollelemento.getWidth(),(int) (_yrow));
_txt_ragionesociale.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*2),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_nome.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*3),_scrollelemento.getWidth(),(int) (_yrow));
_txt_nome.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*3),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_cognome.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*4),_scrollelemento.getWidth(),(int) (_yrow));
_txt_cognome.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*4),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
// the notes field spans four rows
_lbl_note.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*5),_scrollelemento.getWidth(),(int) (_yrow*4));
_txt_note.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*5),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow*4));
// The notes block takes rows 5 to 8, so the next row, gender, is at row 9 and every later row
// keeps its multiplier from here on.
_lbl_sesso.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*9),_scrollelemento.getWidth(),(int) (_yrow));
_txt_sesso.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*9),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_indirizzo.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*10),_scrollelemento.getWidth(),(int) (_yrow));
_txt_indirizzo.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*10),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_cap.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*11),_scrollelemento.getWidth(),(int) (_yrow));
_txt_cap.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*11),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_citta.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*12),_scrollelemento.getWidth(),(int) (_yrow));
_txt_citta.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*12),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_provincia.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*13),_scrollelemento.getWidth(),(int) (_yrow));
_txt_provincia.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*13),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_nazione.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*14),_scrollelemento.getWidth(),(int) (_yrow));
_txt_nazione.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*14),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_partitaiva.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*15),_scrollelemento.getWidth(),(int) (_yrow));
_txt_partitaiva.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*15),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_codicefiscale.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*16),_scrollelemento.getWidth(),(int) (_yrow));
_txt_codicefiscale.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*16),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_datanascita.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*17),_scrollelemento.getWidth(),(int) (_yrow));
_txt_datanascita.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*17),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_rea.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*18),_scrollelemento.getWidth(),(int) (_yrow));
_txt_rea.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*18),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_iva.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*19),_scrollelemento.getWidth(),(int) (_yrow));
_txt_iva.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*19),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_splitpay.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*20),_scrollelemento.getWidth(),(int) (_yrow));
// The split-payment toggle is only width/3 − _s wide, not width × 2/3 − _s. At width 900 it is 250
// px, starting at 350, so it fills only the left part of the value column.
_txt_splitpay.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*20),(int) (_scrollelemento.getWidth()/(double)3-_s),(int) (_yrow));
_lbl_telefono.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*21),_scrollelemento.getWidth(),(int) (_yrow));
_txt_telefono.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*21),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_cellulare.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*22),_scrollelemento.getWidth(),(int) (_yrow));
_txt_cellulare.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*22),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_email.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*23),_scrollelemento.getWidth(),(int) (_yrow));
_txt_email.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*23),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_fax.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*24),_scrollelemento.getWidth(),(int) (_yrow));
_txt_fax.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*24),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_fidelity.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*25),_scrollelemento.getWidth(),(int) (_yrow));
_txt_fidelity.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*25),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_tiposocieta.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*26),_scrollelemento.getWidth(),(int) (_yrow));
_txt_tiposocieta.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*26),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_pec.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*27),_scrollelemento.getWidth(),(int) (_yrow));
_txt_pec.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*27),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_codicedestinatario.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*28),_scrollelemento.getWidth(),(int) (_yrow));
_txt_codicedestinatario.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*28),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_iban.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*29),_scrollelemento.getWidth(),(int) (_yrow));
_txt_iban.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*29),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_scontopred.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*30),_scrollelemento.getWidth(),(int) (_yrow));
_txt_scontopred.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*30),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
// Writing 0 directly gives the same x as DipToCurrent(0) in the other rows, since zero dip is zero
// pixels at any density.
_lbl_notealert.SetLayout((int) (0),(int) (_yrow*31),_scrollelemento.getWidth(),(int) (_yrow));
_txt_notealert.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*31),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
// Row 32 goes to the month-end toggle and row 33 to the meal-voucher issuer toggle. Both use the
// full value-column width, unlike the split-payment toggle.
_lbl_fatturefinemese.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*32),_scrollelemento.getWidth(),(int) (_yrow));
_txt_fatturefinemese.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*32),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_emettitorebp.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*33),_scrollelemento.getWidth(),(int) (_yrow));
_txt_emettitorebp.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*33),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_pagdefault.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*34),_scrollelemento.getWidth(),(int) (_yrow));
// Row 34 is the last row and ends at 35 × _yrow, the panel height set earlier. The spinnermod is
// laid out through its _getview() before _refresh(0) is called on it.
_txt_pagdefault._getview().SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*34),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_txt_pagdefault._refresh((long) (0));
// Caption pass. The ID caption is set as a fixed string, with no translation lookup.
_lbl_id.setText(BA.ObjectToCharSequence("ID"));
// Every caption that goes through utils._traduciparole passes its Italian text together with
// backoffice._linguabackoffice. It displays whatever that call returns.
_lbl_obsoleto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"Non in uso",backoffice._linguabackoffice)));
_lbl_alias.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ALIAS",backoffice._linguabackoffice)));
_lbl_ragionesociale.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"RAGIONE SOCIALE",backoffice._linguabackoffice)));
_lbl_nome.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"NOME",backoffice._linguabackoffice)));
_lbl_cognome.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"COGNOME",backoffice._linguabackoffice)));
_lbl_sesso.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SESSO",backoffice._linguabackoffice)));
_lbl_indirizzo.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"INDIRIZZO",backoffice._linguabackoffice)));
_lbl_cap.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CAP",backoffice._linguabackoffice)));
_lbl_citta.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CITTÁ",backoffice._linguabackoffice)));
_lbl_provincia.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PROVINCIA",backoffice._linguabackoffice)));
_lbl_nazione.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"NAZIONE",backoffice._linguabackoffice)));
_lbl_partitaiva.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PARTITA IVA",backoffice._linguabackoffice)));
_lbl_codicefiscale.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CODICE FISCALE",backoffice._linguabackoffice)));
_lbl_datanascita.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"DATA DI NASCITA",backoffice._linguabackoffice)));
// The REA, PEC, destination-code, IBAN and ALERT captions are set as fixed text and skip the
// translation call, so they appear unchanged whatever backoffice._linguabackoffice holds.
_lbl_rea.setText(BA.ObjectToCharSequence("CODICE REA"));
_lbl_iva.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"IVA",backoffice._linguabackoffice)));
_lbl_splitpay.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SPLIT PAYMENT",backoffice._linguabackoffice)));
_lbl_telefono.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"TELEFONO",backoffice._linguabackoffice)));
_lbl_cellulare.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CELLULARE",backoffice._linguabackoffice)));
_lbl_email.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"EMAIL",backoffice._linguabackoffice)));
_lbl_fax.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"FAX",backoffice._linguabackoffice)));
// The notes caption text is set here, separately from its custom gravity and padding, which were
// applied in the styling pass.
_lbl_note.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"NOTE",backoffice._linguabackoffice)));
_lbl_fidelity.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"FIDELITY ASSOCIATA",backoffice._linguabackoffice)));
_lbl_tiposocieta.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"TIPO SOCIETÁ",backoffice._linguabackoffice)));
_lbl_pec.setText(BA.ObjectToCharSequence("INDIRIZZO PEC"));
_lbl_codicedestinatario.setText(BA.ObjectToCharSequence("COD. DESTINATARIO (CUU)"));
_lbl_iban.setText(BA.ObjectToCharSequence("IBAN"));
_lbl_notealert.setText(BA.ObjectToCharSequence("ALERT"));
_lbl_scontopred.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SCONTO PREDEFINITO (%)",backoffice._linguabackoffice)));
_lbl_fatturefinemese.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CORR. NON RISCOSSO DI DEFAULT",backoffice._linguabackoffice)));
_lbl_emettitorebp.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"EMETTITORE BUONI PASTO",backoffice._linguabackoffice)));
_lbl_pagdefault.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PAGAMENTO PREDEFINITO",backoffice._linguabackoffice)));
// The checkbox is wrapped as a generic ConcreteViewWrapper so it can be passed to
// _checkbox_changecolor along with main_2._pri_theme_color.
_checkbox_changecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_chb_obsoleto.getObject()))),main_2._pri_theme_color);
// The "not in use" caption is restyled last, after _disegnaview_label ran on it in the styling
// pass. It gets a blue text colour (59, 89, 152), a transparent background, size 12 text, top-left
// gravity and a 10 dip left padding.
_lbl_obsoleto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_obsoleto.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_obsoleto.setTextSize((float) (12));
_lbl_obsoleto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_lbl_obsoleto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
// The empty string is the only result. Callers get nothing back beyond the side effects on the
// views.
return "";
}
}
