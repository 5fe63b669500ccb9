/*
 * Builds the form for editing one article inside a scroll view. _disponi places each label and
 * field pair as one fixed-height row in a single column, and it moves a running y offset down by
 * one row for each row it shows. Some rows depend on global settings read from main_2: lite mode,
 * the number of fiscal interfaces and how covers are handled. Three database queries produce a
 * variable number of rows: extra barcodes, active price lists and extra printers for the article
 * whose ID is in _id_elementoselezionato. The scroll view must already be sized and the ID must be
 * set before the call, because every x position comes from the scroll width and the queries use
 * the ID. After the layout, the method styles the views, draws one separator line that most labels
 * share, and sets the label texts, most of them translated into the back-office language.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A B4A class. The ba context used throughout _disponi is passed to every Initialize call and to
 * every helper that needs it.
 */
public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * The host scroll view. Its inner panel receives the spinnermod views. Its width is the base
     * of every x position and width in _disponi, so it must be sized before that method runs.
     */
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollelemento = null;
/**
 * ID of the article being shown. _disponi formats it with BA.NumberToString and inserts it into
 * the extra-barcode query and the extra-printer query.
 */
public long _id_elementoselezionato = 0L;
/**
 * Each form row is a pair. An lbl_ label spans the whole row width and a field lies over its right
 * part, so the label text sits on the left and the label's bottom line runs under both.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbl_id = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_id = null;
    /**
     * Unlike every other row, the obsoleto label and checkbox do not get a row of their own. They
     * sit at the right end of the ID row, over the ID field.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_obsoleto = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb_obsoleto = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_descrizione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_descrizione = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_alias = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_alias = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_categoria = null;
/**
 * spinnermod fields are never moved with SetLayout. _disponi adds their _getview() to the scroll
 * panel with the row's bounds instead.
 */
public com.ZenvoNor.Mate.spinnermod _txt_categoria = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_sottocategoria = null;
public com.ZenvoNor.Mate.spinnermod _txt_sottocategoria = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_intfiscali = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_intfiscali = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_iva = null;
public spinnermod _txt_iva = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_multiprodotto = null;
public com.ZenvoNor.Mate.spinnermod _txt_multiprodotto = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_unitamisura = null;
public com.ZenvoNor.Mate.spinnermod _txt_unitamisura = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_prezzo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_prezzo = null;
    /**
     * unm_ labels show a unit symbol just left of their field. All of them take txt_prezzo's left
     * edge as the reference, which works because every field starts at the same x.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _unm_prezzo = null;
/**
 * Header labels of the price-list grid. Their left and width also fix the columns of each
 * generated price-list row.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbl_lstn_nome = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_lstn_prezzo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_lstn_noninuso = null;
    /**
     * Receives one generated row per active price list. It is emptied before new rows are added.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_lstn_prezzi = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_prezzomax = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_prezzomax = null;
    public anywheresoftware.b4a.objects.LabelWrapper _unm_prezzomax = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_supplementoasporto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_supplementoasporto = null;
    public anywheresoftware.b4a.objects.LabelWrapper _unm_supplementoasporto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_supplementodomicilio = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_supplementodomicilio = null;
    public anywheresoftware.b4a.objects.LabelWrapper _unm_supplementodomicilio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_stampanteprincipale = null;
public com.ZenvoNor.Mate.spinnermod _txt_stampanteprincipale = null;
    /**
     * Receives one generated row per extra printer linked to the article.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_stampantiagg = null;
/**
 * Sits right of the main printer spinner, which is one row height narrower than other fields to
 * make room for it.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggstampante = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codicebarcode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_codicebarcode = null;
    /**
     * Receives one row per extra barcode. Its height is set from the query's row count.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_codiciagg = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codiceean = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_codiceean = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_venditalibera = null;
/**
 * The on/off options from here on are toggle buttons. They are laid out like any other field and
 * styled by _disegnaview_toggle.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_venditalibera = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_abilitaasporto = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_abilitaasporto = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_ammettevariazioni = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_ammettevariazioni = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_ammettepersonalizzazioni = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_ammettepersonalizzazioni = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_preferito = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_preferito = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_escludidastamp = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_escludidastamp = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_escludicontoprz = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_escludicontoprz = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_menufisso = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_menufisso = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_menuayce = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_menuayce = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_presentesukiosk = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_presentesukiosk = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_presentesuweb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_presentesuweb = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_richiedepersonalizzazioni = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_richiedepersonalizzazioni = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_opzstampasingola = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_opzstampasingola = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_usacomecoperto = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_usacomecoperto = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_pesonetto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pesonetto = null;
    public anywheresoftware.b4a.objects.LabelWrapper _unm_pesonetto = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_pesolordo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pesolordo = null;
    public anywheresoftware.b4a.objects.LabelWrapper _unm_pesolordo = null;
    /**
     * Lays out, styles and labels the whole form in logged phases and returns an empty string.
     * Every placed row adds to _controlli, so the order of the blocks below is the order on
     * screen. To insert a row, add its SetLayout plus an increment at the chosen point.
     */
    public String _disponi() throws Exception{
        double _altezzapassopanelli = 0;
        double _larghezzacolonna = 0;
        double _larghezzaunm = 0;
        int _colorescolo = 0;
        int _controlli = 0;
        int _i = 0;
        int _y = 0;
// Row height, column offset and unit-label width are given in dip and converted to pixels. On a
// density-2 screen the 50 dip row becomes 100 px.
_altezzapassopanelli = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_larghezzacolonna = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_larghezzaunm = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
// Light border colour. It is used for the obsoleto label and for the frame of the extra-printer
// panel.
_colorescolo = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
anywheresoftware.b4a.keywords.Common.LogImpl("425100298","DISPONGO LAYOUT",0);
// The label spans the full width. The field starts at width/3 + 50 dip and is width*2/3 - 50 dip
// wide, so its right edge meets the scroll width. At 900 px and density 1 the field runs from 350
// to 900 and is 550 wide.
_lbl_id.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0),_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_id.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),(int) (0),(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
// At 900 px and density 1, the label starts at 900 - (100 + 20) = 780 and is 100 wide. The
// checkbox starts at 850 and is 50 wide, so both lie over the right end of the ID field on row 0.
_lbl_obsoleto.SetLayout((int) (_scrollelemento.getWidth()-(2*_larghezzacolonna+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),(int) (0),(int) (2*_altezzapassopanelli),(int) (_altezzapassopanelli));
_chb_obsoleto.SetLayout((int) (_scrollelemento.getWidth()-_larghezzacolonna),(int) (0),(int) (_altezzapassopanelli),(int) (_altezzapassopanelli));
// _controlli is the running y offset in pixels. The ID row ends at one row height, so the alias
// row starts there.
_controlli = (int) (_altezzapassopanelli);
_lbl_alias.SetLayout((int) (0),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_alias.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_descrizione.SetLayout((int) (0),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_descrizione.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_categoria.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
// The spinnermod's underlying view is added to the scroll panel at the field position; it is not
// moved with SetLayout.
_scrollelemento.getPanel().AddView((android.view.View)(_txt_categoria._getview().getObject()),(int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
// In lite mode the subcategory row is not placed, its spinner is not added, and _controlli does
// not grow. Every later row therefore moves up by one row height.
if (!main_2._islite) { 
_lbl_sottocategoria.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_sottocategoria._getview().getObject()),(int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
 };
// The main barcode row comes first. The read-only panel of extra barcodes starts directly under
// it.
_lbl_codicebarcode.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_codicebarcode.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
// additional barcodes of the selected article, shown read-only
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Joins extra barcodes to their product and its price-list entry. It keeps product types P, T and
// GV and drops any barcode equal to Listino.BarCode of the same entry.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(("SELECT Archivio_Prodotti_Barcode.* FROM Archivio_Prodotti_Barcode INNER JOIN Archivio_Prodotti ON Archivio_Prodotti_Barcode.IDUniversale = Archivio_Prodotti.ID INNER JOIN Listino ON Archivio_Prodotti.IDTab = Listino.ID_Prodotto AND Archivio_Prodotti.TipoProd IN ('P', 'T', 'GV') AND Listino.BarCode <> Archivio_Prodotti_Barcode.Barcode WHERE Archivio_Prodotti.IDTab = "+BA.NumberToString(_id_elementoselezionato)+" ")));
// The panel is one row tall per returned barcode. With 3 rows it is 150 dip tall and _controlli
// grows by 150 dip; with none its height is 0 and no gap appears.
_pnl_codiciagg.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),(int) (_controlli),(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli*_cur.getRowCount()));
_controlli = (int) (_controlli+(_altezzapassopanelli*_cur.getRowCount()));
{
final int step15 = 1;
final int limit15 = (int) (_cur.getRowCount()-1);
// The loop runs i from 0 to rowcount - 1. With 0 rows the limit is -1, so the body never runs.
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
_cur.setPosition(_i);
anywheresoftware.b4a.objects.PanelWrapper _pnl_singolo = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.EditTextWrapper _txtsingolocodice = new anywheresoftware.b4a.objects.EditTextWrapper();
anywheresoftware.b4a.objects.SpinnerWrapper _sp_singolomodcodice = new anywheresoftware.b4a.objects.SpinnerWrapper();
_pnl_singolo.Initialize(ba,"");
_txtsingolocodice.Initialize(ba,"");
_sp_singolomodcodice.Initialize(ba,"");
// Each row panel sits at i row heights inside pnl_codiciagg. Its code field takes the left two
// thirds and the type spinner the last third. In a 550 px row that is 366 px for the field, then
// the spinner from 366 with width 183.
_pnl_codiciagg.AddView((android.view.View)(_pnl_singolo.getObject()),(int) (0),(int) (_i*_altezzapassopanelli),_pnl_codiciagg.getWidth(),(int) (_altezzapassopanelli));
_pnl_singolo.AddView((android.view.View)(_txtsingolocodice.getObject()),(int) (0),(int) (0),(int) (_pnl_singolo.getWidth()/(double)3*2),_pnl_singolo.getHeight());
_pnl_singolo.AddView((android.view.View)(_sp_singolomodcodice.getObject()),(int) (_pnl_singolo.getWidth()/(double)3*2),(int) (0),(int) (_pnl_singolo.getWidth()/(double)3),_pnl_singolo.getHeight());
// trim strips surrounding whitespace, then every line feed left inside the code is removed before
// display.
_txtsingolocodice.setText(BA.ObjectToCharSequence(_cur.GetString("Barcode").trim().replace("\n","")));
// The order of this list fixes the indexes chosen below: 0 is Barcode, 1 is Seriale and 2 is
// Confezione.
_sp_singolomodcodice.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Barcode","Seriale","Confezione"}));
_disegnaview_edittext(_txtsingolocodice);
_disegnaview_spinner(_sp_singolomodcodice);
// The type index follows the value of the TipoCodice column. "C" gives 2 (Confezione), "S" gives 1
// (Seriale), and any other value or null gives 0 (Barcode).
if (_cur.GetString("TipoCodice")!= null) { 
if ((_cur.GetString("TipoCodice")).equals("C")) { 
_sp_singolomodcodice.setSelectedIndex((int) (2));
 }else if((_cur.GetString("TipoCodice")).equals("S")) { 
_sp_singolomodcodice.setSelectedIndex((int) (1));
 }else {
_sp_singolomodcodice.setSelectedIndex((int) (0));
 };
 }else {
_sp_singolomodcodice.setSelectedIndex((int) (0));
 };
 }
};
// Called after the loop, so every row built above is already in the panel when it runs.
dbutils._abilitapanel(ba,_pnl_codiciagg,anywheresoftware.b4a.keywords.Common.False);
// The cursor is closed before the variable is reused for the price-list query.
_cur.Close();
// The fiscal-interface row is shown only when main_2._a_int_fisc has more than one entry. With 0
// or 1 entries it is skipped and later rows move up.
if (main_2._a_int_fisc.length>1) { 
_lbl_intfiscali.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_intfiscali.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
 };
_lbl_iva.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_iva._getview().getObject()),(int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
// The multiproduct row follows the same lite-mode rule as the subcategory row.
if (!main_2._islite) { 
_lbl_multiprodotto.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_multiprodotto._getview().getObject()),(int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
 };
_lbl_unitamisura.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_unitamisura._getview().getObject()),(int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_prezzo.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_prezzo.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
// The unit label ends where the price field starts. Its left is the field's left minus 25 dip, so
// at density 1 it runs from 325 to 350.
_unm_prezzo.SetLayout((int) (_txt_prezzo.getLeft()-_larghezzaunm),_controlli,(int) (_larghezzaunm),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
// one row per active price list
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(("SELECT * FROM ListiniPrezzi_Testa WHERE IDAzienda = "+main_2._company_id+" AND Obsoleto = '0' ")));
// With no active price list the whole block, header included, is skipped and _controlli does not
// change.
if (_cur.getRowCount()!=0) { 
// The grid splits the width into sevenths: 3/7 for the name, 3/7 for the price and 1/7 for the
// checkbox. At 700 px the columns are 0-300, 300-600 and 600-700.
_lbl_lstn_nome.SetLayout((int) (0),_controlli,(int) (_scrollelemento.getWidth()/(double)7*3),(int) (_altezzapassopanelli));
_lbl_lstn_prezzo.SetLayout((int) (_scrollelemento.getWidth()/(double)7*3),_controlli,(int) (_scrollelemento.getWidth()/(double)7*3),(int) (_altezzapassopanelli));
_lbl_lstn_noninuso.SetLayout((int) (_scrollelemento.getWidth()/(double)7*6),_controlli,(int) (_scrollelemento.getWidth()/(double)7),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
// The panel is first laid out with height 0. RemoveAllViews then drops any rows from an earlier
// call, and the height is set to rows times row height.
_pnl_lstn_prezzi.SetLayout((int) (0),_controlli,_scrollelemento.getWidth(),(int) (0));
_pnl_lstn_prezzi.RemoveAllViews();
_pnl_lstn_prezzi.setHeight((int) (_cur.getRowCount()*_altezzapassopanelli));
_controlli = (int) (_controlli+(_cur.getRowCount()*_altezzapassopanelli));
{
final int step60 = 1;
final int limit60 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step60 > 0 && _i <= limit60) || (step60 < 0 && _i >= limit60); _i = ((int)(0 + _i + step60)) ) {
// The cursor moves to row i before its Descrizione and ID are read.
_cur.setPosition(_i);
anywheresoftware.b4a.objects.PanelWrapper _pnl = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _lb_lstn_nome = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.EditTextWrapper _txt_lstn_prezzo = new anywheresoftware.b4a.objects.EditTextWrapper();
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _txt_lstn_noninuso = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_pnl.Initialize(ba,"");
_lb_lstn_nome.Initialize(ba,"");
_txt_lstn_prezzo.Initialize(ba,"");
// Only the checkbox gets an event prefix, Txt_Lstn_NonInUso, so its events go to subs with that
// prefix. The name label and price field raise no events.
_txt_lstn_noninuso.Initialize(ba,"Txt_Lstn_NonInUso");
_lb_lstn_nome.setText(BA.ObjectToCharSequence(_cur.GetString("Descrizione")));
// Every checkbox starts unchecked and every price field starts empty. This method does not read
// saved prices per list.
_txt_lstn_noninuso.setChecked(anywheresoftware.b4a.keywords.Common.False);
// The panel tag keeps the price list's ID as a Long. That is how the row is tied to its list.
_pnl.setTag(_cur.GetLong("ID"));
// Row i sits at i row heights. pnl_lstn_prezzi starts at x 0 and spans the full width, so the
// header labels' left and width give the same columns inside it.
_pnl_lstn_prezzi.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (_i*_altezzapassopanelli),_pnl_lstn_prezzi.getWidth(),(int) (_altezzapassopanelli));
_pnl.AddView((android.view.View)(_lb_lstn_nome.getObject()),_lbl_lstn_nome.getLeft(),(int) (0),_lbl_lstn_nome.getWidth(),(int) (_altezzapassopanelli));
_pnl.AddView((android.view.View)(_txt_lstn_prezzo.getObject()),_lbl_lstn_prezzo.getLeft(),(int) (0),_lbl_lstn_prezzo.getWidth(),(int) (_altezzapassopanelli));
// The checkbox starts 15 dip left of its column's centre and reaches the column's right edge. With
// the column at 600-700 and density 1 it spans 635 to 700, and its 30 dip left padding pushes the
// box further right.
_pnl.AddView((android.view.View)(_txt_lstn_noninuso.getObject()),(int) (_lbl_lstn_noninuso.getLeft()+_lbl_lstn_noninuso.getWidth()/(double)2-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)))),(int) (0),(int) (_lbl_lstn_noninuso.getWidth()/(double)2+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)))),(int) (_altezzapassopanelli));
_disegnaview_label(_lb_lstn_nome,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb_lstn_nome.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_txt_lstn_prezzo.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// The price fields in the grid get the same input type as txt_prezzo, set near the end of the
// method.
_txt_lstn_prezzo.setInputType((int) (12290));
_txt_lstn_prezzo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// A new styleview wraps each grid price field so that its underline colour can be set to gray.
com.ZenvoNor.Mate.styleview _se = new com.ZenvoNor.Mate.styleview();
_se._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_lstn_prezzo.getObject())));
_se._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_checkbox_changecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_lstn_noninuso.getObject())),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_txt_lstn_noninuso.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (0),(int) (0),(int) (0)});
_txt_lstn_prezzo.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 }
};
 };
_cur.Close();
// The maximum price and the two supplement rows follow the price grid. Each has a € unit label
// that takes txt_prezzo's left as its reference.
_lbl_prezzomax.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_prezzomax.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_unm_prezzomax.SetLayout((int) (_txt_prezzo.getLeft()-_larghezzaunm),_controlli,(int) (_larghezzaunm),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_supplementoasporto.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_supplementoasporto.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_unm_supplementoasporto.SetLayout((int) (_txt_prezzo.getLeft()-_larghezzaunm),_controlli,(int) (_larghezzaunm),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_supplementodomicilio.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_supplementodomicilio.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_unm_supplementodomicilio.SetLayout((int) (_txt_prezzo.getLeft()-_larghezzaunm),_controlli,(int) (_larghezzaunm),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
// _controlli grows a second time here, which leaves an empty row between the delivery supplement
// row and the printer row.
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_stampanteprincipale.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
// The main printer spinner is one row height narrower than the other fields. At 900 px with 50 px
// rows it starts at 350 and is 900*2/3 - 50 - 50 = 500 wide, so the button runs from 850 to 900.
_scrollelemento.getPanel().AddView((android.view.View)(_txt_stampanteprincipale._getview().getObject()),(int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna-_altezzapassopanelli),(int) (_altezzapassopanelli));
_btn_aggstampante.SetLayout((int) (_txt_stampanteprincipale._getview().getLeft()+_txt_stampanteprincipale._getview().getWidth()),_controlli,(int) (_altezzapassopanelli),(int) (_altezzapassopanelli));
_btn_aggstampante.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_aggstampante.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The button shows an icon glyph drawn with the Material Icons typeface set on the next line.
_btn_aggstampante.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (57670))));
_btn_aggstampante.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_aggstampante.setTextSize((float) (30));
// Brought to front so it is drawn over the neighbouring views on the scroll panel.
_btn_aggstampante.BringToFront();
_controlli = (int) (_controlli+_altezzapassopanelli);
// list of the active printers, used by every additional printer row
anywheresoftware.b4a.objects.collections.Map[] _a_stampanti = new anywheresoftware.b4a.objects.collections.Map[(int) (0)];
// Active printers of the company, each with its description in the back-office language or with no
// language set. The rows are ordered by printer ID.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Descrizioni.IDTab AS ID,Tab_Stampanti.Alias as Alias FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  And (Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(backoffice._linguabackoffice)+" Or Tab_Stampanti_Descrizioni.IDLingua Is Null)  WHERE  Tab_Stampanti.IDAzienda = "+main_2._company_id+" And Tab_Stampanti.Obsoleto = '0'  ORDER BY Tab_Stampanti.ID")));
// utils._redimarray_map sizes the array to the row count. Each map is initialized in the loop
// before its first Put.
_a_stampanti = utils._redimarray_map(ba,_cur.getRowCount(),_a_stampanti);
{
final int step98 = 1;
final int limit98 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step98 > 0 && _i <= limit98) || (step98 < 0 && _i >= limit98); _i = ((int)(0 + _i + step98)) ) {
_cur.setPosition(_i);
_a_stampanti[_i].Initialize();
// Descrizione joins the alias and the description with one space. For example, alias K1 and
// description Bar give "K1 Bar".
_a_stampanti[_i].Put((Object)("Descrizione"),(Object)(_cur.GetString("Alias")+" "+_cur.GetString("DESC")));
// The ID is stored as a Long from GetLong. The equals test in the row loop then compares it with
// GetLong("IDTab"), so both sides are Long values.
_a_stampanti[_i].Put((Object)("ID"),(Object)(_cur.GetLong("ID")));
 }
};
_cur.Close();
// additional printers of the selected article
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(("SELECT Tab_Stampanti_Descrizioni.IDTab, Tab_Stampanti_Descrizioni.Descrizione, Listino_Stampanti.Layout FROM Listino_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Listino_Stampanti.IDStampante = Tab_Stampanti_Descrizioni.IDTab And (Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(backoffice._linguabackoffice)+" Or Tab_Stampanti_Descrizioni.IDLingua Is Null) WHERE Listino_Stampanti.IDTab = "+BA.NumberToString(_id_elementoselezionato))));
// The panel is made visible on every call, even when the query returns no rows and its height
// becomes 0.
_pnl_stampantiagg.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_stampantiagg.SetLayout((int) (0),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli*_cur.getRowCount()));
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The background has a white fill, corner radius 0 and a border 2 dip wide in colorescolo.
_d.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_colorescolo);
_pnl_stampantiagg.setBackground(_d.getObject());
_controlli = (int) (_controlli+(_altezzapassopanelli*_cur.getRowCount()));
// The block takes rows times row height, and one more row height is left as space below it.
_controlli = (int) (_controlli+_altezzapassopanelli);
{
final int step109 = 1;
final int limit109 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step109 > 0 && _i <= limit109) || (step109 < 0 && _i >= limit109); _i = ((int)(0 + _i + step109)) ) {
// Row i of the link query decides which printer and which layout this row's two spinners select.
_cur.setPosition(_i);
anywheresoftware.b4a.objects.PanelWrapper _s_agg_stampante = new anywheresoftware.b4a.objects.PanelWrapper();
_s_agg_stampante.Initialize(ba,"");
_s_agg_stampante.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Each row panel is transparent over the white panel background and sits at i row heights.
_pnl_stampantiagg.AddView((android.view.View)(_s_agg_stampante.getObject()),(int) (0),(int) (_i*_altezzapassopanelli),_pnl_stampantiagg.getWidth(),(int) (_altezzapassopanelli));
anywheresoftware.b4a.objects.LabelWrapper _lblstampante = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.SpinnerWrapper _spstampanteprincipale = new anywheresoftware.b4a.objects.SpinnerWrapper();
anywheresoftware.b4a.objects.SpinnerWrapper _spstampanteprodotto = new anywheresoftware.b4a.objects.SpinnerWrapper();
anywheresoftware.b4a.objects.ButtonWrapper _btnlblagg = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblstampante.Initialize(ba,"");
_spstampanteprincipale.Initialize(ba,"");
_spstampanteprodotto.Initialize(ba,"");
// Every row's button shares the BtnLblAgg event prefix, so a handler has to look at the sender to
// know which row was pressed.
_btnlblagg.Initialize(ba,"BtnLblAgg");
_btnlblagg.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnlblagg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_btnlblagg.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61460))));
_btnlblagg.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btnlblagg.setTextSize((float) (30));
_btnlblagg.BringToFront();
_disegnaview_label3(_lblstampante,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lblstampante.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_disegnaview_spinner(_spstampanteprodotto);
_spstampanteprodotto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_spstampanteprodotto.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0)});
// The row widths add up to the panel width: the label is W/3, each spinner is W/3 minus half a row
// height, and the button is one row height. At 900 px with 50 px rows: 300 + 275 + 275 + 50 = 900.
_s_agg_stampante.AddView((android.view.View)(_lblstampante.getObject()),(int) (0),(int) (0),(int) (_pnl_stampantiagg.getWidth()/(double)3),(int) (_altezzapassopanelli));
// Each view's left comes from the previous view's getLeft plus getWidth, so the views have to be
// added in this order.
_s_agg_stampante.AddView((android.view.View)(_spstampanteprincipale.getObject()),(int) (_lblstampante.getLeft()+_lblstampante.getWidth()),(int) (0),(int) (_pnl_stampantiagg.getWidth()/(double)3-_altezzapassopanelli/(double)2),(int) (_altezzapassopanelli));
_s_agg_stampante.AddView((android.view.View)(_spstampanteprodotto.getObject()),(int) (_spstampanteprincipale.getLeft()+_spstampanteprincipale.getWidth()),(int) (0),(int) (_pnl_stampantiagg.getWidth()/(double)3-_altezzapassopanelli/(double)2),(int) (_altezzapassopanelli));
_s_agg_stampante.AddView((android.view.View)(_btnlblagg.getObject()),(int) (_spstampanteprodotto.getLeft()+_spstampanteprodotto.getWidth()),(int) (0),(int) (_altezzapassopanelli),(int) (_altezzapassopanelli));
_disegnaview_spinner(_spstampanteprincipale);
_spstampanteprincipale.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spstampanteprincipale.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0)});
// The row caption is a literal and does not go through the translation helper.
_lblstampante.setText(BA.ObjectToCharSequence("STAMPA ANCHE SU"));
_spstampanteprincipale.Clear();
// The tag holds the whole printer array. Items are added in array order, so spinner index y
// matches array index y, and the chosen printer's ID can be read back from the tag.
_spstampanteprincipale.setTag((Object)(_a_stampanti));
{
final int step125 = 1;
final int limit125 = (int) (_a_stampanti.length-1);
for (_y = (int) (0) ; (step125 > 0 && _y <= limit125) || (step125 < 0 && _y >= limit125); _y = ((int)(0 + _y + step125)) ) {
_spstampanteprincipale.Add(BA.ObjectToString(_a_stampanti[_y].Get((Object)("Descrizione"))));
// Selects the entry whose ID matches this row's linked printer. If no entry matches,
// setSelectedIndex is never called for this spinner.
if ((_a_stampanti[_y].Get((Object)("ID"))).equals((Object)(_cur.GetLong("IDTab")))) { 
_spstampanteprincipale.setSelectedIndex(_y);
 };
 }
};
// Index 0 stands for Layout STD and index 1 for RIE.
_spstampanteprodotto.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Stampa come prodotto","Stampa come riferimento"}));
// A Layout value other than STD or RIE leads to no setSelectedIndex call, so the spinner keeps the
// state AddAll left it in.
if ((_cur.GetString("Layout")).equals("STD")) { 
_spstampanteprodotto.setSelectedIndex((int) (0));
 }else if((_cur.GetString("Layout")).equals("RIE")) { 
_spstampanteprodotto.setSelectedIndex((int) (1));
 };
 }
};
_cur.Close();
_lbl_colore.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
// The colour field is 2 row heights wide and inset 3 dip at top and bottom, so it is 44 px tall in
// a 50 px row at density 1. rem_colore is a square of that height placed 10 dip to its right.
_txt_colore.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),(int) (_controlli+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (2*_altezzapassopanelli),(int) (_altezzapassopanelli-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
_rem_colore.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna+(2*_altezzapassopanelli)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_controlli+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_altezzapassopanelli-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_altezzapassopanelli-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
// nac_colore is placed at 0,0 with the colour field's size, which is why it must come after the
// field's SetLayout above.
_nac_colore.SetLayout((int) (0),(int) (0),_txt_colore.getWidth(),_txt_colore.getHeight());
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_preferito.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_preferito.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_venditalibera.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_venditalibera.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_escludidastamp.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_escludidastamp.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_escludicontoprz.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_escludicontoprz.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_abilitaasporto.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_abilitaasporto.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_menufisso.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_menufisso.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_menuayce.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_menuayce.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_ammettevariazioni.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_ammettevariazioni.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_ammettepersonalizzazioni.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_ammettepersonalizzazioni.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_codiceean.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_codiceean.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_presentesukiosk.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_presentesukiosk.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_presentesuweb.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_presentesuweb.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_richiedepersonalizzazioni.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_richiedepersonalizzazioni.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_opzstampasingola.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_opzstampasingola.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_pesonetto.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_pesonetto.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_unm_pesonetto.SetLayout((int) (_txt_prezzo.getLeft()-_larghezzaunm),_controlli,(int) (_larghezzaunm),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_pesolordo.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_pesolordo.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_unm_pesolordo.SetLayout((int) (_txt_prezzo.getLeft()-_larghezzaunm),_controlli,(int) (_larghezzaunm),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
// The cover row appears only when main_2._gestionecoperti equals "L"; otherwise both views are
// hidden. _controlli is not increased after it, because no row follows.
if ((main_2._gestionecoperti).equals("L")) { 
_lbl_usacomecoperto.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_usacomecoperto.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_lbl_usacomecoperto.setVisible(anywheresoftware.b4a.keywords.Common.True);
_txt_usacomecoperto.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lbl_usacomecoperto.setVisible(anywheresoftware.b4a.keywords.Common.False);
_txt_usacomecoperto.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// From here the styling helpers run for every row's views, including rows that were not placed
// because of lite mode or a single fiscal interface.
anywheresoftware.b4a.keywords.Common.LogImpl("425100677","DISPONGO STILI E COLORI",0);
_disegnaview_label(_lbl_id,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext_id(_txt_id);
_disegnaview_label3(_lbl_obsoleto,_colorescolo,anywheresoftware.b4a.keywords.Common.Colors.White);
// The checkbox can be wrapped as a LabelWrapper because a CheckBox is a TextView subclass. That
// lets the ID field's styling helper be reused for it.
_disegnaview_edittext_id((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_chb_obsoleto.getObject())));
_disegnaview_label(_lbl_alias,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_alias);
_disegnaview_label(_lbl_descrizione,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_descrizione);
_disegnaview_label(_lbl_categoria,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_sottocategoria,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_codicebarcode,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_codicebarcode);
_disegnaview_label(_lbl_intfiscali,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_spinner(_txt_intfiscali);
_disegnaview_label(_lbl_iva,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_multiprodotto,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_unitamisura,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_prezzo,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_prezzo);
_disegnaview_labelunm(_unm_prezzo);
_disegnaview_label(_lbl_prezzomax,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_prezzomax);
_disegnaview_labelunm(_unm_prezzomax);
_disegnaview_label(_lbl_supplementoasporto,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_supplementoasporto);
_disegnaview_labelunm(_unm_supplementoasporto);
_disegnaview_label(_lbl_supplementodomicilio,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_supplementodomicilio);
_disegnaview_labelunm(_unm_supplementodomicilio);
_disegnaview_label(_lbl_stampanteprincipale,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_colore,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_preferito,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_preferito);
_disegnaview_label(_lbl_venditalibera,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_venditalibera);
_disegnaview_label(_lbl_escludidastamp,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_escludidastamp);
_disegnaview_label(_lbl_escludicontoprz,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_escludicontoprz);
_disegnaview_label(_lbl_abilitaasporto,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_abilitaasporto);
_disegnaview_label(_lbl_menufisso,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_menufisso);
_disegnaview_label(_lbl_menuayce,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_menuayce);
_disegnaview_label(_lbl_ammettevariazioni,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_ammettevariazioni);
_disegnaview_label(_lbl_ammettepersonalizzazioni,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_ammettepersonalizzazioni);
_disegnaview_label(_lbl_codiceean,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_spinner(_txt_codiceean);
_disegnaview_toggle(_txt_presentesukiosk);
_disegnaview_label(_lbl_presentesukiosk,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_presentesuweb);
_disegnaview_label(_lbl_presentesuweb,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_richiedepersonalizzazioni,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_richiedepersonalizzazioni);
_disegnaview_label(_lbl_opzstampasingola,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_opzstampasingola);
_disegnaview_toggle(_txt_usacomecoperto);
_disegnaview_label(_lbl_usacomecoperto,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_pesonetto,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_pesonetto);
_disegnaview_labelunm(_unm_pesonetto);
_disegnaview_label(_lbl_pesolordo,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_pesolordo);
_disegnaview_labelunm(_unm_pesolordo);
// rem_colore shows a red icon glyph in the Material Icons typeface, centred, with all padding
// removed.
_rem_colore.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (58829))));
_rem_colore.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_rem_colore.setTextSize((float) (32));
_rem_colore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_rem_colore.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_rem_colore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The no-colour text is red, small and centred with no padding, so it fits inside the short colour
// field.
_nac_colore.setText(BA.ObjectToCharSequence("NESSUN COLORE SELEZIONATO"));
_nac_colore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_nac_colore.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_nac_colore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_nac_colore.setTextSize((float) (12));
// bottom separator line, drawn once on lbl_id and shared by the other labels
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The canvas draws on lbl_id, which already has its final size. The 2 dip line is centred on the
// bottom edge at y = height, so only its upper half falls inside the label.
_cc.Initialize((android.view.View)(_lbl_id.getObject()));
_cc.DrawLine((float) (0),_lbl_id.getHeight(),_lbl_id.getWidth(),_lbl_id.getHeight(),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (230),(int) (230),(int) (230)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Each label below gets lbl_id's background object. Every one of them spans the full width at one
// row height, so the line falls on each bottom edge. lbl_obsoleto is not given this background and
// is made transparent below.
_lbl_alias.setBackground(_lbl_id.getBackground());
_lbl_descrizione.setBackground(_lbl_id.getBackground());
_lbl_categoria.setBackground(_lbl_id.getBackground());
_lbl_sottocategoria.setBackground(_lbl_id.getBackground());
_lbl_codicebarcode.setBackground(_lbl_id.getBackground());
_lbl_intfiscali.setBackground(_lbl_id.getBackground());
_lbl_iva.setBackground(_lbl_id.getBackground());
_lbl_multiprodotto.setBackground(_lbl_id.getBackground());
_lbl_unitamisura.setBackground(_lbl_id.getBackground());
_lbl_prezzo.setBackground(_lbl_id.getBackground());
_lbl_prezzomax.setBackground(_lbl_id.getBackground());
_lbl_supplementoasporto.setBackground(_lbl_id.getBackground());
_lbl_supplementodomicilio.setBackground(_lbl_id.getBackground());
_lbl_stampanteprincipale.setBackground(_lbl_id.getBackground());
_lbl_colore.setBackground(_lbl_id.getBackground());
_lbl_preferito.setBackground(_lbl_id.getBackground());
_lbl_venditalibera.setBackground(_lbl_id.getBackground());
_lbl_escludidastamp.setBackground(_lbl_id.getBackground());
_lbl_escludicontoprz.setBackground(_lbl_id.getBackground());
_lbl_abilitaasporto.setBackground(_lbl_id.getBackground());
_lbl_menufisso.setBackground(_lbl_id.getBackground());
_lbl_menuayce.setBackground(_lbl_id.getBackground());
_lbl_ammettevariazioni.setBackground(_lbl_id.getBackground());
_lbl_ammettepersonalizzazioni.setBackground(_lbl_id.getBackground());
_lbl_codiceean.setBackground(_lbl_id.getBackground());
_lbl_presentesukiosk.setBackground(_lbl_id.getBackground());
_lbl_presentesuweb.setBackground(_lbl_id.getBackground());
_lbl_richiedepersonalizzazioni.setBackground(_lbl_id.getBackground());
_lbl_opzstampasingola.setBackground(_lbl_id.getBackground());
_lbl_usacomecoperto.setBackground(_lbl_id.getBackground());
_lbl_pesonetto.setBackground(_lbl_id.getBackground());
_lbl_pesolordo.setBackground(_lbl_id.getBackground());
// lbl_obsoleto is styled apart from the other labels: coloured 12-size text, a transparent fill,
// and top-left gravity set further down.
_lbl_obsoleto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_obsoleto.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_obsoleto.setTextSize((float) (12));
// The texts come next. Most go through utils._traduciparole with backoffice._linguabackoffice;
// "ID", "PREZZO " and the unit symbols are set as literals.
anywheresoftware.b4a.keywords.Common.LogImpl("425100812","DISPONGO SCRITTE",0);
_lbl_id.setText(BA.ObjectToCharSequence("ID"));
_lbl_obsoleto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"Non in uso",backoffice._linguabackoffice)));
_lbl_descrizione.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"DESCRIZIONE",backoffice._linguabackoffice)));
_lbl_alias.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ALIAS",backoffice._linguabackoffice)));
_lbl_categoria.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CATEGORIA",backoffice._linguabackoffice)));
_lbl_sottocategoria.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SOTTOCATEGORIA",backoffice._linguabackoffice)));
_lbl_intfiscali.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"INT. FISCALE",backoffice._linguabackoffice)));
_lbl_iva.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"IVA",backoffice._linguabackoffice)));
_lbl_multiprodotto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"MULTIPRODOTTO",backoffice._linguabackoffice)));
_lbl_unitamisura.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"UNITÁ DI MISURA",backoffice._linguabackoffice)));
_lbl_prezzo.setText(BA.ObjectToCharSequence("PREZZO "));
// The € and kg symbols fill the unm_ labels that sit just left of the value fields.
_unm_prezzo.setText(BA.ObjectToCharSequence("€"));
_lbl_prezzomax.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PREZZO MASSIMO",backoffice._linguabackoffice)));
_unm_prezzomax.setText(BA.ObjectToCharSequence("€"));
_lbl_supplementoasporto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SUPPLEMENTO ASPORTO",backoffice._linguabackoffice)));
_unm_supplementoasporto.setText(BA.ObjectToCharSequence("€"));
_lbl_supplementodomicilio.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SUPPLEMENTO DOMICILIO",backoffice._linguabackoffice)));
_unm_supplementodomicilio.setText(BA.ObjectToCharSequence("€"));
_lbl_stampanteprincipale.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"STAMPANTE",backoffice._linguabackoffice)));
_lbl_preferito.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PREFERITO",backoffice._linguabackoffice)));
_lbl_codicebarcode.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CODICE A BARRE",backoffice._linguabackoffice)));
_lbl_codiceean.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CODICE EAN",backoffice._linguabackoffice)));
_lbl_venditalibera.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SOLO AL BANCO",backoffice._linguabackoffice)));
_lbl_abilitaasporto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ABILITA SU ASPORTO",backoffice._linguabackoffice)));
_lbl_ammettevariazioni.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ACCETTA VARIAZIONI",backoffice._linguabackoffice)));
_lbl_ammettepersonalizzazioni.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ACCETTA PERSONALIZZAZIONI",backoffice._linguabackoffice)));
_lbl_escludidastamp.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ESCLUDI DALLE STAMPE",backoffice._linguabackoffice)));
_lbl_escludicontoprz.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ESCLUDI DA CONTO SE PRZ A 0",backoffice._linguabackoffice)));
_lbl_menuayce.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"MENU AYCE",backoffice._linguabackoffice)));
_lbl_menufisso.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"USA COME MENU FISSO",backoffice._linguabackoffice)));
_lbl_colore.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"COLORE SFONDO",backoffice._linguabackoffice)));
_lbl_presentesukiosk.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"MOSTRA SUL CHIOSCO",backoffice._linguabackoffice)));
_lbl_presentesuweb.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"MOSTRA SULL’E-COMMERCE",backoffice._linguabackoffice)));
_lbl_usacomecoperto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"USA COME COPERTO",backoffice._linguabackoffice)));
_lbl_richiedepersonalizzazioni.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"RICHIEDI PERSONALIZZAZIONE",backoffice._linguabackoffice)));
_lbl_opzstampasingola.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"STAMPA TAGLIANDINO A PARTE",backoffice._linguabackoffice)));
_lbl_pesonetto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PESO NETTO",backoffice._linguabackoffice)));
_unm_pesonetto.setText(BA.ObjectToCharSequence("kg"));
// The two weight fields get the same input type as the price fields.
_txt_pesonetto.setInputType((int) (12290));
_lbl_pesolordo.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PESO LORDO",backoffice._linguabackoffice)));
_unm_pesolordo.setText(BA.ObjectToCharSequence("kg"));
_txt_pesolordo.setInputType((int) (12290));
_lbl_obsoleto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
// The last step sets input types on the price and supplement fields and on the barcode field, and
// makes the description field single-line.
anywheresoftware.b4a.keywords.Common.LogImpl("425100904","DISPONGO INPUT",0);
_txt_prezzo.setInputType((int) (12290));
_txt_prezzomax.setInputType((int) (12290));
_txt_supplementoasporto.setInputType((int) (12290));
_txt_supplementodomicilio.setInputType((int) (12290));
// The barcode field gets a different input type from the numeric fields above.
_txt_codicebarcode.setInputType((int) (1));
_txt_descrizione.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// The method always returns an empty string, so its result carries no information.
return "";
}
}
