/*
 * Saves the article edit form into the local SQL database when the confirm button is pressed. The
 * resumable sub validates the form and fills blank numeric fields with "0". It turns each toggle
 * into a "1"/"0" string, then inserts or updates the Listino row and its description for the
 * back-office language. With that product ID it rewrites the price-list, ingredient, extra-printer
 * and warehouse rows, and writes obsolete-flag notification files. Finally it refreshes the list
 * through _aggiornalista and waits for its completion event before the success toast. The form
 * widgets and _id_elementoselezionato on the outer object are the state shared between the class
 * and the sub.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Holds the widgets of the article form and references to the other modules it needs.
 * ResumableSub_Btn_Conferma_Click reads and writes all of them through its parent field, so they
 * must be set up before a save starts.
 */
public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Runtime keyword helper used for toasts, IsNumber, logging, file access and WaitFor.
     */
    public Common __c = null;
    /**
     * ID of the product being edited, where 0 means a new product. The save routine overwrites it
     * with the newly assigned ID after an insert, so every later step works on the saved row.
     */
    public long _id_elementoselezionato = 0L;
    /**
     * Shows the product ID and is updated after a new product is inserted.
     */
    public LabelWrapper _txt_id = null;
    /**
     * Checked state becomes the Obsoleto value, 1 or 0, and is compared with the stored value to
     * decide whether devices are notified.
     */
    public CompoundButtonWrapper.CheckBoxWrapper _chb_obsoleto = null;
    public EditTextWrapper _txt_descrizione = null;
    public EditTextWrapper _txt_alias = null;
    /**
     * Spinner whose _getid result is read at index 0 as the category ID and at index 1 as the
     * category name stored in the Categoria column.
     */
    public spinnermod _txt_categoria = null;
    /**
     * Read only when not in lite mode; an empty ID becomes "0".
     */
    public spinnermod _txt_sottocategoria = null;
    /**
     * Its selected index is used as a position in _lst_intfiscali, and only when main._a_int_fisc
     * has more than one entry.
     */
    public SpinnerWrapper _txt_intfiscali = null;
    /**
     * Parallel to the _txt_intfiscali spinner: the entry at the spinner's selected index is the ID
     * saved as IDIntFiscale.
     */
    public List _lst_intfiscali = null;
    /**
     * The save is refused when this spinner holds no items; an empty selected ID becomes "0".
     */
    public spinnermod _txt_iva = null;
    public spinnermod _txt_multiprodotto = null;
    /**
     * Its ID also picks how many price decimals are allowed, through
     * utils._calcoladecimaliprezzounitamisura.
     */
    public spinnermod _txt_unitamisura = null;
    /**
     * Blank text is replaced by "0" before it is parsed as a double for the Prezzo column.
     */
    public EditTextWrapper _txt_prezzo = null;
    /**
     * One child panel per price list. The panel tag is the list's IDTab, child view 1 is the price
     * EditText, and child view 2 is the "not managed" CheckBox.
     */
    public PanelWrapper _pnl_lstn_prezzi = null;
    public EditTextWrapper _txt_prezzomax = null;
    public EditTextWrapper _txt_supplementoasporto = null;
    public EditTextWrapper _txt_supplementodomicilio = null;
    public spinnermod _txt_stampanteprincipale = null;
    /**
     * One row panel per extra printer. Child view 1 is a spinner whose tag is a Map array with an
     * "ID" key per item, and child view 2 is the layout spinner.
     */
    public PanelWrapper _pnl_stampantiagg = null;
    public EditTextWrapper _txt_codicebarcode = null;
    /**
     * Selected index 0 to 3 is mapped to the EanTipo2 code saved with the product.
     */
    public SpinnerWrapper _txt_codiceean = null;
    /**
     * Like the toggles below, its checked state is written as the string "1" or "0".
     */
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_venditalibera = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_abilitaasporto = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_ammettevariazioni = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_ammettepersonalizzazioni = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_preferito = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_escludidastamp = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_escludicontoprz = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_menufisso = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_menuayce = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_presentesukiosk = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_presentesuweb = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_richiedepersonalizzazioni = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_opzstampasingola = null;
    /**
     * Honoured only when main._gestionecoperti is "L"; otherwise UsaComeCoperto is saved as "0".
     */
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_usacomecoperto = null;
    /**
     * The tag holds a colour integer; an empty tag means no colour, and an empty string is then
     * saved in Colore.
     */
    public PanelWrapper _txt_colore = null;
    /**
     * One row panel per ingredient. The panel tag is the row number, child view 2 is a label whose
     * tag is the ingredient ID, and child view 3 is the consumption EditText.
     */
    public PanelWrapper _panelcontingr = null;
    public SpinnerWrapper _spn_catricerca = null;
    public EditTextWrapper _txt_pesonetto = null;
    public EditTextWrapper _txt_pesolordo = null;
    /**
     * Set to true just before _btn_muoviingr_click is called at the start of a save.
     */
    public boolean _muoviingr = false;
    /**
     * Passed to _aggiornalista when the list is refreshed after saving.
     */
    public boolean _modificarapida = false;
    public main_2 _main = null;
    public utils _utils = null;
    public backoffice _backoffice = null;
    public s_skt _s_skt = null;
    public apiutils _apiutils = null;

    /**
     * Runs the confirm-button save as a state machine. Every local becomes a field so its value
     * survives between resume calls, and state picks the next block to run. Each limitN/stepN pair
     * holds the bounds of one for-loop. In order: price check, price save, ingredients, printers,
     * warehouses, then kiosk, menu and waiter notifications.
     */
    public static class ResumableSub_Btn_Conferma_Click extends BA.ResumableSub {
        int limit211;
        int limit303;
        int limit333;
        int limit357;
        int limit378;
        int limit397;
        int limit403;
        int limit409;
        int step211;
        int step303;
        int step333;
        int step357;
        int step378;
        int step397;
        int step403;
        int step409;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _bccursor = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _spncursor = null;
        int _selindex = 0;
        String _descrizione = "";
        String _alias = "";
        String _categoria = "";
        String _sottocategoria = "";
        String _barcode = "";
        String _iva = "";
        String _multiprod = "";
        String _unitamisura = "";
        String _prezzomax = "";
        String _supplmasp = "";
        String _suppldom = "";
        String _stpprinc = "";
        String _preferito = "";
        String _solobanco = "";
        String _escludidastamp = "";
        String _escludidacontprz = "";
        String _abilitaasporto = "";
        String _menufisso = "";
        String _menuayce = "";
        String _accvar = "";
        String _accpers = "";
        String _nomecat = "";
        String _ean = "";
        String _pressukiosk = "";
        String _pressuweb = "";
        String _usacomecop = "";
        String _richiedepers = "";
        String _opzstpsing = "";
        long _idintfiscale = 0L;
        double _prezzo = 0;
        double _pesonetto = 0;
        double _pesolordo = 0;
        int _oldobsol = 0;
        int _obsol = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _ocur = null;
        String[] _cat = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _tccursor = null;
        String[] _sottocat = null;
        String[] _arrayiva = null;
        String[] _arraymulti = null;
        String[] _arrayunmis = null;
        int _ndecprod = 0;
        String[] _arrval = null;
        int _l = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _lpcursor = null;
        anywheresoftware.b4a.objects.PanelWrapper _thispnlprz = null;
        String _qry = "";
        /**
         * Form whose widgets and fields are read and updated throughout the save.
         */
        backoffice_articoli parent;
        anywheresoftware.b4a.objects.EditTextWrapper _thisprzvalore = null;
        String _valprz = "";
        String _nongest = "";
        String[] _arraystamp = null;
        String _valcolore = "";
        String _statoagg = "";
        long _maxid = 0L;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;
        long _maxiddesc = 0L;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _desccursor = null;
        String _qrylingua = "";
        anywheresoftware.b4a.sql.SQL.CursorWrapper _lingcursor = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _codcursor = null;
        long _newid_descrizioni = 0L;
        anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _thisprznongest = null;
        int _v = 0;
        anywheresoftware.b4a.objects.PanelWrapper _curpanel = null;
        anywheresoftware.b4a.objects.LabelWrapper _curspn = null;
        anywheresoftware.b4a.objects.EditTextWrapper _txtconsumo = null;
        long _idingrsel = 0L;
        int _s = 0;
        anywheresoftware.b4a.objects.PanelWrapper _pnlrow = null;
        anywheresoftware.b4a.objects.SpinnerWrapper _sp1 = null;
        anywheresoftware.b4a.objects.SpinnerWrapper _sp2 = null;
        long _idstp = 0L;
        Map[] _mymap = null;
        String _kind = "";
        anywheresoftware.b4a.sql.SQL.CursorWrapper _dcur = null;
        int _i = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _depcur = null;
        String _filtrocat = "";
        String _caststring = "";
        int _k = 0;

        /**
         * Only stores the form; the work starts when resume is first called with state 0.
         */
        public ResumableSub_Btn_Conferma_Click(backoffice_articoli parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Outer loop lets execution continue at catchState after a caught exception instead of
            // leaving the method.
            while (true) {
            try {
            while (true) {
                switch (state) {
                    // Finished: any further resume call returns at once.
                    case -1:
                        return;

case 0:
this.state = 1;
if (true) break;

case 1:
// Default next state is 4; moving to 3 stops the save with a message before anything is written.
this.state = 4;
// saving is not allowed for the demo company
if ((parent._main._company_id).equals(BA.NumberToString(46))) {
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile personalizzare in modalità demo"),
        BA.ObjectToCharSequence(parent._main._applicationname), ba);
// MsgboxAsync does not wait, so this return ends the save while the dialog is still showing.
return;

case 4:
this.state = 5;
// The flag is set before the handler is called so that the handler runs with _muoviingr already
// true.
parent._muoviingr = true;
parent._btn_muoviingr_click();
 if (true) break;

case 5:
this.state = 8;
// A blank or whitespace-only description stops the save before any database write.
if ((parent._txt_descrizione.getText().trim()).equals("") == true) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Descrizione obbligatoria",parent._backoffice._linguabackoffice)),parent.__c.False);
return;

case 8:
this.state = 9;
_bccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (true) break;

case 9:
this.state = 12;
// An empty barcode gets a generated one before the duplicate check below.
if ((parent._txt_codicebarcode.getText().trim()).equals("") == true) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
// empty barcode: use the highest numeric barcode of the company plus one
_bccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(CAST(BarCode AS Numeric)) as MaxBarcode FROM Listino WHERE IDAzienda = "+parent._main._company_id)));
_bccursor.setPosition((int) (0));
parent._txt_codicebarcode.setText(BA.ObjectToCharSequence(_bccursor.GetLong("MaxBarcode")+1));
_bccursor.Close();
 if (true) break;

case 12:
this.state = 15;
// With no VAT rate loaded, no IVA ID could be saved, so the save stops here.
if (parent._txt_iva._spinner.getSize()==0) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Nessuna aliquota iva inserita a sistema. Impossibile salvare il prodotto senza aliquota associata."),
        BA.ObjectToCharSequence(parent._main._applicationname), ba);
return;

case 15:
this.state = 16;
// Looks across all Listino rows for the same non-empty barcode on a different product ID; for a
// new product the ID used is 0.
_bccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery2("SELECT * FROM Listino WHERE BarCode = ? AND BarCode <> '' AND ID_Prodotto <> "+BA.NumberToString(parent._id_elementoselezionato), new String[]{parent._txt_codicebarcode.getText().trim()})));
if (true) break;

case 16:
this.state = 19;
if (_bccursor.getRowCount()!=0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// barcode already used by another product: replace it with a free one
_bccursor.Close();
// The save is not stopped: both toasts are shown and the barcode is replaced with the next free
// numeric one, computed as in state 11.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Esiste già un articolo con barcode ",parent._backoffice._linguabackoffice)+"'"+parent._txt_codicebarcode.getText().trim()+"'"),parent.__c.False);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Verrà inserito un codice a barre libero",parent._backoffice._linguabackoffice)),parent.__c.False);
_bccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(CAST(BarCode AS Numeric)) as MaxBarcode FROM Listino WHERE IDAzienda = "+parent._main._company_id)));
_bccursor.setPosition((int) (0));
parent._txt_codicebarcode.setText(BA.ObjectToCharSequence(_bccursor.GetLong("MaxBarcode")+1));
_bccursor.Close();
 if (true) break;

case 19:
this.state = 20;
_bccursor.Close();
if (true) break;

case 20:
this.state = 25;
// These six checks turn blank numeric fields into "0" so that the Double.parseDouble calls below
// do not throw on empty text.
if ((parent._txt_prezzo.getText().trim()).equals("")) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 25;
parent._txt_prezzo.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 31;
if ((parent._txt_prezzomax.getText().trim()).equals("")) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 31;
parent._txt_prezzomax.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 37;
if ((parent._txt_supplementoasporto.getText().trim()).equals("")) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
parent._txt_supplementoasporto.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 43;
if ((parent._txt_supplementodomicilio.getText().trim()).equals("")) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 43;
parent._txt_supplementodomicilio.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 49;
if ((parent._txt_pesonetto.getText().trim()).equals("")) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 49;
parent._txt_pesonetto.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
this.state = 55;
if ((parent._txt_pesolordo.getText().trim()).equals("")) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 55;
parent._txt_pesolordo.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 55:
this.state = 56;
_spncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_selindex = 0;
_descrizione = "";
_alias = "";
_categoria = "";
_sottocategoria = "";
_barcode = "";
_iva = "";
_multiprod = "";
_unitamisura = "";
_prezzomax = "";
_supplmasp = "";
_suppldom = "";
_stpprinc = "";
_preferito = "";
_solobanco = "";
_escludidastamp = "";
_escludidacontprz = "";
_abilitaasporto = "";
_menufisso = "";
_menuayce = "";
_accvar = "";
_accpers = "";
_nomecat = "";
_ean = "";
_pressukiosk = "";
_pressuweb = "";
_usacomecop = "";
_richiedepers = "";
_opzstpsing = "";
_idintfiscale = 0L;
_prezzo = 0;
_pesonetto = 0;
_pesolordo = 0;
_oldobsol = 0;
_obsol = 0;
// Straight apostrophes in the description become typographic ones for the Prodotto column, while
// the alias is taken as typed.
_descrizione = parent._txt_descrizione.getText().replace("'","’");
_alias = parent._txt_alias.getText();
// Non-numeric price or weight text throws here, and with catchState 0 the exception leaves resume
// and ends the save.
_prezzo = (double)(Double.parseDouble(parent._txt_prezzo.getText()));
_prezzomax = parent._txt_prezzomax.getText();
_supplmasp = parent._txt_supplementoasporto.getText();
_suppldom = parent._txt_supplementodomicilio.getText();
_barcode = parent._txt_codicebarcode.getText();
_pesonetto = (double)(Double.parseDouble(parent._txt_pesonetto.getText().trim()));
_pesolordo = (double)(Double.parseDouble(parent._txt_pesolordo.getText().trim()));
 if (true) break;

case 56:
this.state = 61;
// With several fiscal entries the spinner choice is used, and with exactly one that entry is
// parsed. With none, IDIntFiscale stays 0.
if (parent._main._a_int_fisc.length>1) { 
this.state = 58;
}else if (parent._main._a_int_fisc.length==1) { 
this.state = 60;
}if (true) break;

case 58:
this.state = 61;
_idintfiscale = BA.ObjectToLongNumber(parent._lst_intfiscali.Get(parent._txt_intfiscali.getSelectedIndex()));
 if (true) break;

case 60:
this.state = 61;
_idintfiscale = (long)(Double.parseDouble(parent._main._a_int_fisc[(int) (0)]));
 if (true) break;

case 61:
this.state = 66;
// From here each toggle becomes "1" or "0"; these strings are concatenated straight into the
// INSERT and UPDATE statements.
if (parent._txt_venditalibera.getChecked()) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
this.state = 66;
_solobanco = "1";
 if (true) break;

case 65:
this.state = 66;
_solobanco = "0";
 if (true) break;

case 66:
this.state = 71;
if (parent._txt_abilitaasporto.getChecked()) { 
this.state = 68;
}else {
this.state = 70;
}if (true) break;

case 68:
this.state = 71;
_abilitaasporto = "1";
 if (true) break;

case 70:
this.state = 71;
_abilitaasporto = "0";
 if (true) break;

case 71:
this.state = 76;
if (parent._txt_ammettevariazioni.getChecked()) { 
this.state = 73;
}else {
this.state = 75;
}if (true) break;

case 73:
this.state = 76;
_accvar = "1";
 if (true) break;

case 75:
this.state = 76;
_accvar = "0";
 if (true) break;

case 76:
this.state = 81;
if (parent._txt_ammettepersonalizzazioni.getChecked()) { 
this.state = 78;
}else {
this.state = 80;
}if (true) break;

case 78:
this.state = 81;
_accpers = "1";
 if (true) break;

case 80:
this.state = 81;
_accpers = "0";
 if (true) break;

case 81:
this.state = 86;
if (parent._txt_menuayce.getChecked()) { 
this.state = 83;
}else {
this.state = 85;
}if (true) break;

case 83:
this.state = 86;
_menuayce = "1";
 if (true) break;

case 85:
this.state = 86;
_menuayce = "0";
 if (true) break;

case 86:
this.state = 91;
if (parent._txt_menufisso.getChecked()) { 
this.state = 88;
}else {
this.state = 90;
}if (true) break;

case 88:
this.state = 91;
_menufisso = "1";
 if (true) break;

case 90:
this.state = 91;
_menufisso = "0";
 if (true) break;

case 91:
this.state = 96;
if (parent._txt_preferito.getChecked()) { 
this.state = 93;
}else {
this.state = 95;
}if (true) break;

case 93:
this.state = 96;
_preferito = "1";
 if (true) break;

case 95:
this.state = 96;
_preferito = "0";
 if (true) break;

case 96:
this.state = 101;
if (parent._txt_escludidastamp.getChecked()) { 
this.state = 98;
}else {
this.state = 100;
}if (true) break;

case 98:
this.state = 101;
_escludidastamp = "1";
 if (true) break;

case 100:
this.state = 101;
_escludidastamp = "0";
 if (true) break;

case 101:
this.state = 106;
if (parent._txt_escludicontoprz.getChecked()) { 
this.state = 103;
}else {
this.state = 105;
}if (true) break;

case 103:
this.state = 106;
_escludidacontprz = "1";
 if (true) break;

case 105:
this.state = 106;
_escludidacontprz = "0";
 if (true) break;

case 106:
this.state = 111;
if (parent._txt_presentesukiosk.getChecked()) { 
this.state = 108;
}else {
this.state = 110;
}if (true) break;

case 108:
this.state = 111;
_pressukiosk = "1";
 if (true) break;

case 110:
this.state = 111;
_pressukiosk = "0";
 if (true) break;

case 111:
this.state = 116;
if (parent._txt_presentesuweb.getChecked()) { 
this.state = 113;
}else {
this.state = 115;
}if (true) break;

case 113:
this.state = 116;
_pressuweb = "1";
 if (true) break;

case 115:
this.state = 116;
_pressuweb = "0";
 if (true) break;

case 116:
this.state = 127;
// Only in mode "L" is the toggle read; every other mode forces "0".
if (parent._main._gestionecoperti.equals("L")) { 
this.state = 118;
}else {
this.state = 126;
}if (true) break;

case 118:
this.state = 119;
 if (true) break;

case 119:
this.state = 124;
if (parent._txt_usacomecoperto.getChecked()) { 
this.state = 121;
}else {
this.state = 123;
}if (true) break;

case 121:
this.state = 124;
_usacomecop = "1";
 if (true) break;

case 123:
this.state = 124;
_usacomecop = "0";
 if (true) break;

case 124:
this.state = 127;
 if (true) break;

case 126:
this.state = 127;
_usacomecop = "0";
 if (true) break;

case 127:
this.state = 132;
if (parent._txt_richiedepersonalizzazioni.getChecked()) { 
this.state = 129;
}else {
this.state = 131;
}if (true) break;

case 129:
this.state = 132;
_richiedepers = "1";
 if (true) break;

case 131:
this.state = 132;
_richiedepers = "0";
 if (true) break;

case 132:
this.state = 137;
if (parent._txt_opzstampasingola.getChecked()) { 
this.state = 134;
}else {
this.state = 136;
}if (true) break;

case 134:
this.state = 137;
_opzstpsing = "1";
 if (true) break;

case 136:
this.state = 137;
_opzstpsing = "0";
 if (true) break;

case 137:
this.state = 142;
// Stored as an int so it can be compared with the Obsoleto value read from the database.
if (parent._chb_obsoleto.getChecked()) { 
this.state = 139;
}else {
this.state = 141;
}if (true) break;

case 139:
this.state = 142;
_obsol = (int) (1);
 if (true) break;

case 141:
this.state = 142;
_obsol = (int) (0);
 if (true) break;

case 142:
this.state = 149;
// existing product: read the stored obsolete flag to detect a change
if (parent._id_elementoselezionato>0) { 
this.state = 144;
}if (true) break;

case 144:
this.state = 145;
_ocur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ocur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Obsoleto FROM Listino WHERE ID_Prodotto = "+BA.NumberToString(parent._id_elementoselezionato))));
if (true) break;

case 145:
this.state = 148;
// With no stored row, _oldobsol keeps 0, so only a product saved as obsolete counts as a change.
if (_ocur.getRowCount()!=0) { 
this.state = 147;
}if (true) break;

case 147:
this.state = 148;
_ocur.setPosition((int) (0));
_oldobsol = _ocur.GetInt("Obsoleto");
 if (true) break;

case 148:
this.state = 149;
_ocur.Close();
 if (true) break;

case 149:
this.state = 150;
// Index 0 of the result is the category ID and index 1 its name, whose apostrophes are replaced as
// for the description.
_cat = parent._txt_categoria._getid();
_categoria = _cat[(int) (0)];
_nomecat = _cat[(int) (1)];
_nomecat = _nomecat.replace("'","’");
_tccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the category type; a missing category row or a null Tipo skips the alias check.
_tccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tipo FROM Tab_Categorie_Gestione WHERE IDTab = "+_categoria)));
if (true) break;

case 150:
this.state = 161;
if (_tccursor.getRowCount()!=0) { 
this.state = 152;
}if (true) break;

case 152:
this.state = 153;
_tccursor.setPosition((int) (0));
 if (true) break;

case 153:
this.state = 160;
if (_tccursor.GetString("Tipo")!= null) { 
this.state = 155;
}if (true) break;

case 155:
this.state = 156;
 if (true) break;

case 156:
this.state = 159;
// tobacco products need a numeric alias
if ((_tccursor.GetString("Tipo")).equals("T") && parent.__c.IsNumber(_alias)==parent.__c.False) { 
this.state = 158;
}if (true) break;

case 158:
this.state = 159;
_tccursor.Close();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Alias errato, impossibile salvare."+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+"Questo prodotto è un tabacco, l'alias deve corrispondere al codice AAMS."),
        BA.ObjectToCharSequence(parent._main._applicationname), ba);
return;

case 159:
this.state = 160;
 if (true) break;

case 160:
this.state = 161;
 if (true) break;

case 161:
this.state = 162;
_tccursor.Close();
 if (true) break;

case 162:
this.state = 171;
// Lite mode has no subcategory, so "0" is saved.
if (parent._main._islite==parent.__c.False) { 
this.state = 164;
}else {
this.state = 170;
}if (true) break;

case 164:
this.state = 165;
_sottocat = parent._txt_sottocategoria._getid();
parent.__c.LogImpl("426738972",_sottocat[(int) (0)]+"   SOTTOCATEGORIA",0);
_sottocategoria = _sottocat[(int) (0)];
 if (true) break;

case 165:
this.state = 168;
if (_sottocategoria.equals("")) { 
this.state = 167;
}if (true) break;

case 167:
this.state = 168;
_sottocategoria = BA.NumberToString(0);
 if (true) break;

case 168:
this.state = 171;
 if (true) break;

case 170:
this.state = 171;
_sottocategoria = BA.NumberToString(0);
 if (true) break;

case 171:
this.state = 172;
parent.__c.LogImpl("426738981","BTN_CONFERMA",0);
// An empty VAT ID becomes "0".
_arrayiva = parent._txt_iva._getid();
_iva = _arrayiva[(int) (0)];
 if (true) break;

case 172:
this.state = 177;
if (_iva.trim().equals("")) { 
this.state = 174;
}if (true) break;

case 174:
this.state = 177;
_iva = "0";
 if (true) break;

case 177:
this.state = 178;
if (true) break;

case 178:
this.state = 187;
// Lite mode has no multi-product link, so "0" is saved.
if (parent._main._islite==parent.__c.False) { 
this.state = 180;
}else {
this.state = 186;
}if (true) break;

case 180:
this.state = 181;
_arraymulti = parent._txt_multiprodotto._getid();
_multiprod = _arraymulti[(int) (0)];
 if (true) break;

case 181:
this.state = 184;
if (_multiprod.equals("")) { 
this.state = 183;
}if (true) break;

case 183:
this.state = 184;
_multiprod = "0";
 if (true) break;

case 184:
this.state = 187;
 if (true) break;

case 186:
this.state = 187;
_multiprod = "0";
 if (true) break;

case 187:
this.state = 188;
// An empty unit ID becomes "0", which leaves the two-decimal default in place.
_arrayunmis = parent._txt_unitamisura._getid();
_unitamisura = _arrayunmis[(int) (0)];
 if (true) break;

case 188:
this.state = 191;
if (_unitamisura.equals("")) { 
this.state = 190;
}if (true) break;

case 190:
this.state = 191;
_unitamisura = "0";
 if (true) break;

case 191:
this.state = 192;
// two price decimals unless the unit of measure allows more
_ndecprod = (int) (2);
if (true) break;

case 192:
this.state = 199;
// Only a numeric unit ID greater than zero asks utils for its decimal count. If that returns 3,
// "1.234" passes while "1.2345" is rejected.
if (parent.__c.IsNumber(_unitamisura)) { 
this.state = 194;
}if (true) break;

case 194:
this.state = 195;
 if (true) break;

case 195:
this.state = 198;
if ((double)(Double.parseDouble(_unitamisura))>0) { 
this.state = 197;
}if (true) break;

case 197:
this.state = 198;
_ndecprod = parent._utils._calcoladecimaliprezzounitamisura(ba,(long)(Double.parseDouble(_unitamisura)));
 if (true) break;

case 198:
this.state = 199;
 if (true) break;

case 199:
this.state = 212;
// A price with exactly one dot has its fraction length checked; "4.567" with _ndecprod 2 has a
// 3-character fraction and stops the save. Other dotted text has every dot removed from the field.
if (parent._txt_prezzo.getText().contains(".")) { 
this.state = 201;
}if (true) break;

case 201:
this.state = 202;
_arrval = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",parent._txt_prezzo.getText());
 if (true) break;

case 202:
this.state = 211;
if (_arrval.length==2) { 
this.state = 204;
}else {
this.state = 210;
}if (true) break;

case 204:
this.state = 205;
 if (true) break;

case 205:
this.state = 208;
if (_arrval[(int) (1)].length()>_ndecprod) { 
this.state = 207;
}if (true) break;

case 207:
this.state = 208;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile salvare un prezzo con più di due decimali."+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+"Per poterlo inserire occorre associare una Unità di Misura con configurati gli stessi decimali sotto la voce \"DECIMALI PREZZI PRODOTTI\". "),
        BA.ObjectToCharSequence(parent._main._applicationname), ba);
return;

case 208:
this.state = 211;
 if (true) break;

case 210:
this.state = 211;
parent._txt_prezzo.setText(BA.ObjectToCharSequence(parent._txt_prezzo.getText().replace(".","")));
 if (true) break;

case 211:
this.state = 212;
 if (true) break;

case 212:
this.state = 238;
// validate the prices of the price lists
this.step211 = 1;
this.limit211 = parent._pnl_lstn_prezzi.getNumberOfViews()-1;
_l = 0;
this.state = 380;
if (true) break;

case 214:
this.state = 215;
_lpcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_thispnlprz = new anywheresoftware.b4a.objects.PanelWrapper();
// Row panel for this index; child view 1 holds the price typed for that list.
_thispnlprz = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._pnl_lstn_prezzi.GetView(_l).getObject()));
_thisprzvalore = new anywheresoftware.b4a.objects.EditTextWrapper();
_thisprzvalore = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_thispnlprz.GetView((int) (1)).getObject()));
_valprz = "";
_nongest = "";
 if (true) break;

case 215:
this.state = 220;
// Non-numeric text is treated as -1, which, like 0, skips the decimal check.
if (parent.__c.IsNumber(_thisprzvalore.getText())==parent.__c.True) { 
this.state = 217;
}else {
this.state = 219;
}if (true) break;

case 217:
this.state = 220;
_valprz = _thisprzvalore.getText();
 if (true) break;

case 219:
this.state = 220;
_valprz = "-1";
 if (true) break;

case 220:
this.state = 237;
if ((double)(Double.parseDouble(_valprz))>0) { 
this.state = 222;
}if (true) break;

case 222:
this.state = 223;
 if (true) break;

case 223:
this.state = 236;
if (_valprz.contains(".")) { 
this.state = 225;
}if (true) break;

case 225:
this.state = 226;
_arrval = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_valprz);
 if (true) break;

case 226:
this.state = 235;
if (_arrval.length==2) { 
this.state = 228;
}else {
this.state = 234;
}if (true) break;

case 228:
this.state = 229;
 if (true) break;

case 229:
this.state = 232;
if (_arrval[(int) (1)].length()>_ndecprod) { 
this.state = 231;
}if (true) break;

case 231:
this.state = 232;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile salvare un prezzo con più di due decimali."+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+"Per poterlo inserire occorre associare una Unità di Misura con configurati gli stessi decimali sotto la voce \"DECIMALI PREZZI PRODOTTI\". "),
        BA.ObjectToCharSequence(parent._main._applicationname), ba);
return;

case 232:
this.state = 235;
 if (true) break;

case 234:
this.state = 235;
// Dots are stripped from the field text itself, so the save loop below reads the cleaned value.
_thisprzvalore.setText(BA.ObjectToCharSequence(_thisprzvalore.getText().replace(".","")));
 if (true) break;

case 235:
this.state = 236;
 if (true) break;

case 236:
this.state = 237;
 if (true) break;

case 237:
// Returns to the loop increment after each panel.
this.state = 381;
 if (true) break;

case 238:
this.state = 239;
// An empty main-printer ID becomes "0".
_arraystamp = parent._txt_stampanteprincipale._getid();
_stpprinc = _arraystamp[(int) (0)];
 if (true) break;

case 239:
this.state = 242;
if (_stpprinc.equals("")) { 
this.state = 241;
}if (true) break;

case 241:
this.state = 242;
_stpprinc = "0";
 if (true) break;

case 242:
this.state = 251;
// Spinner index 0 to 3 maps to NONE, PESO, PREZ, PZ, as the spinner lists them. Any other index
// leaves _ean empty.
if (parent._txt_codiceean.getSelectedIndex()==0) { 
this.state = 244;
}else 
if (parent._txt_codiceean.getSelectedIndex()==1) { 
this.state = 246;
}else 
if (parent._txt_codiceean.getSelectedIndex()==2) { 
this.state = 248;
}else 
if (parent._txt_codiceean.getSelectedIndex()==3) { 
this.state = 250;
}if (true) break;

case 244:
this.state = 251;
_ean = "NONE";
 if (true) break;

case 246:
this.state = 251;
_ean = "PESO";
 if (true) break;

case 248:
this.state = 251;
_ean = "PREZ";
 if (true) break;

case 250:
this.state = 251;
_ean = "PZ";
 if (true) break;

case 251:
this.state = 256;
// Empty category and subcategory IDs become "0", and a category of "0" then stops the save with a
// message.
if (_categoria.equals("")) { 
this.state = 253;
}if (true) break;

case 253:
this.state = 256;
_categoria = "0";
 if (true) break;

case 256:
this.state = 257;
if (true) break;

case 257:
this.state = 262;
if (_sottocategoria.equals("")) { 
this.state = 259;
}if (true) break;

case 259:
this.state = 262;
_sottocategoria = "0";
 if (true) break;

case 262:
this.state = 263;
if (true) break;

case 263:
this.state = 266;
if ((_categoria).equals("0")) { 
this.state = 265;
}if (true) break;

case 265:
this.state = 266;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("La categoria è obbligatoria"),
        BA.ObjectToCharSequence(parent._main._applicationname), ba);
return;

case 266:
this.state = 267;
_valcolore = "";
if (true) break;

case 267:
this.state = 270;
// An empty tag keeps _valcolore empty; otherwise the colour integer is converted by
// utils._converticolore_argb.
if ((parent._txt_colore.getTag()).equals("") == false) { 
this.state = 269;
}if (true) break;

case 269:
this.state = 270;
_valcolore = parent._utils._converticolore_argb(ba,(int)(BA.ObjectToNumber(parent._txt_colore.getTag())));
 if (true) break;

case 270:
this.state = 271;
_qry = "";
// "N" = new product, "M" = modified product
_statoagg = "M";
 if (true) break;

case 271:
this.state = 282;
// ID 0 inserts a new product with status "N"; any other ID updates the existing row with status
// "M".
if (parent._id_elementoselezionato==0) { 
this.state = 273;
}else {
this.state = 275;
}if (true) break;

case 273:
this.state = 282;
_statoagg = "N";
_maxid = (long) (0);
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The new ID is the highest ID_Prodotto in the whole table plus one; for example, a maximum of 340
// gives 341.
_icursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(ID_Prodotto) AS MaxID FROM Listino ")));
_icursor.setPosition((int) (0));
_maxid = _icursor.GetLong("MaxID")+1L;
_icursor.Close();
// Eight ? markers, in order Prodotto, Alias, Categoria, DifferenzaAsporto, BarCode, Colore,
// PrezzoMax and DifferenzaDomicilio; all other values are concatenated into the text.
_qry = "INSERT INTO Listino(ID_Prodotto, Prodotto, IDAzienda, ID_Categoria, Alias, Categoria, OrdinaCategoria, ScritteRegistratore, Prezzo, DifferenzaAsporto, BarCode, Opz1, Opz2, Opz3, Opz4, Opz5, ID_Stampante, OpzSuBar, OpzSuCucina, OpzSuFrittura, Ritiro_a_Parte, OpzSuPizza, Blocco, OpzStampaSingola, PercorsoImg, IDIva, VenditaLibera, Colore, Obsoleto, Preferiti, Note, AccettaVariazioni, AccettaPersonalizzazioni, IDSottoCategoria, Asporto, PresenteSuWeb, UsaComeCoperto, IDMultiGusto, EscludiDaStampe, EscludiDaContoPrz0, IDUnMisura, EanTipo2, EsclusiSuDesktop, PrezzoMax, Flag_Menu, DifferenzaDomicilio, Menu_AYCE, IDIntFiscale, PresenteSuKIOSK, IDCentroDiCosto, RichiedePersonalizzazione, PesoNetto, PesoLordo) VALUES ("
        +BA.NumberToString(_maxid)+", ?,"+parent._main._company_id+","+_categoria+","
        +"?,?,0,'',"+BA.NumberToString(_prezzo)+","
        +"?,?,'','','','',''," +_stpprinc
        +",'','','','','','','"+_opzstpsing+"',''," +_iva+","+_solobanco
        +",?,'"+BA.NumberToString(_obsol)+"','"+_preferito
        +"','','"+_accvar+"','"+_accpers+"',"+_sottocategoria+",'"
        +_abilitaasporto+"','"+_pressuweb+"','"+_usacomecop+"',"
        +_multiprod+",'"+_escludidastamp+"','"+_escludidacontprz+"',"
        +_unitamisura+",'"+_ean+"','0',?,'"+_menufisso
        +"',?,'"+_menuayce+"',"
        +BA.NumberToString(_idintfiscale)+",'"+_pressukiosk+"',0,'"
        +_richiedepers+"', "+BA.NumberToString(_pesonetto)+", "
        +BA.NumberToString(_pesolordo)+")";
// The list order must match the ? order of the statement, so adding a bound column means changing
// both.
parent._main._ssql.ExecNonQuery2(_qry, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{
        _descrizione, _alias, _nomecat, Double.parseDouble(_supplmasp), _barcode,
        _valcolore, Double.parseDouble(_prezzomax), _suppldom}));
// The description row gets the highest Listino_Descrizioni ID plus one and the back-office
// language. It stores the raw text with apostrophes doubled for the SQL literal.
_maxiddesc = 0L;
_desccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_desccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Listino_Descrizioni ")));
_desccursor.setPosition((int) (0));
_maxiddesc = _desccursor.GetLong("MaxID")+1L;
_desccursor.Close();
_qry = "INSERT INTO Listino_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES ("
        +BA.NumberToString(_maxiddesc)+","+BA.NumberToString(_maxid)+","+BA.NumberToString(parent._backoffice._linguabackoffice)
        +",'"+parent._txt_descrizione.getText().replace("'","''")+"','')";
parent._main._ssql.ExecNonQuery(_qry);
// From here on the new ID drives the price, ingredient, printer, warehouse and notification steps
// and the ID label.
parent._id_elementoselezionato = _maxid;
parent._txt_id.setText(BA.ObjectToCharSequence(_maxid));
if (true) break;

case 275:
this.state = 276;
_statoagg = "M";
// Bound values follow the ? order Prodotto, Categoria, Alias, DifferenzaAsporto, BarCode, Colore,
// PrezzoMax, DifferenzaDomicilio; the list below keeps that order.
_qry = "UPDATE Listino SET Prodotto = ?, ID_Categoria = "
        +_categoria+", Categoria = ?, Alias = ?"
        +", Prezzo = "+BA.NumberToString(_prezzo)+", DifferenzaAsporto = "
        +"?, BarCode = ?, ID_Stampante = "+_stpprinc
        +", IDIva = "+_iva+", VenditaLibera = "+_solobanco+", Obsoleto = "
        +BA.NumberToString(_obsol)+", Preferiti = "+_preferito+", Colore = "
        +"?, AccettaVariazioni = '"+_accvar
        +"', AccettaPersonalizzazioni = '"+_accpers+"', IDSottoCategoria = "
        +_sottocategoria+", Asporto = "+_abilitaasporto+", IDMultiGusto = "
        +_multiprod+", EscludiDaStampe = "+_escludidastamp
        +", UsaComeCoperto = '"+_usacomecop+"', EscludiDaContoPrz0 = "
        +_escludidacontprz+", IDUnMisura = "+_unitamisura+", EanTipo2 = '"
        +_ean+"', PrezzoMax = ?, Flag_Menu = "+_menufisso
        +", DifferenzaDomicilio = ?, Menu_AYCE = "+_menuayce
        +", PresenteSuKIOSK = '"+_pressukiosk+"', PresenteSuWeb = '"
        +_pressuweb+"', RichiedePersonalizzazione = '"+_richiedepers
        +"', OpzStampaSingola = '"+_opzstpsing+"', IDIntFiscale = "
        +BA.NumberToString(_idintfiscale)+", PesoNetto = "
        +BA.NumberToString(_pesonetto)+", PesoLordo = "
        +BA.NumberToString(_pesolordo)+"  WHERE ID_Prodotto = "
        +BA.NumberToString(parent._id_elementoselezionato);
parent._main._ssql.ExecNonQuery2(_qry, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{
        _descrizione, _nomecat, _alias, Double.parseDouble(_supplmasp), _barcode,
        _valcolore, Double.parseDouble(_prezzomax), Double.parseDouble(_suppldom)}));
// Looks for the description row of the current back-office language. State 278 updates it when
// found, and state 280 inserts it otherwise.
_qrylingua = " SELECT *  FROM  Listino_Descrizioni  WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)
        +" AND IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice);
_lingcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lingcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery(_qrylingua)));
if (true) break;

case 276:
this.state = 281;
if (_lingcursor.getRowCount()>0) { 
this.state = 278;
}else {
this.state = 280;
}if (true) break;

case 278:
this.state = 281;
parent._main._ssql.ExecNonQuery("UPDATE Listino_Descrizioni SET Descrizione = '"+parent._txt_descrizione.getText().replace("'","''")
        +"', Note = '' WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND IDLingua = "
        +BA.NumberToString(parent._backoffice._linguabackoffice));
 if (true) break;

case 280:
this.state = 281;
_codcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_newid_descrizioni = 0L;
// Same MAX plus one numbering as used for new products.
_codcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Listino_Descrizioni ")));
_codcursor.setPosition((int) (0));
_newid_descrizioni = _codcursor.GetLong("MaxID")+1L;
_codcursor.Close();
_qry = "INSERT INTO Listino_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES ("
        +BA.NumberToString(_newid_descrizioni)+","+BA.NumberToString(parent._id_elementoselezionato)+","+BA.NumberToString(parent._backoffice._linguabackoffice)
        +",'"+parent._txt_descrizione.getText().replace("'","''")+"','')";
parent._main._ssql.ExecNonQuery(_qry);
 if (true) break;

case 281:
this.state = 282;
_lingcursor.Close();
 if (true) break;

case 282:
this.state = 283;
// Called after the Listino and description rows are written, passing status "N" or "M" and the
// device serial.
parent._apiutils._prepataagg_articolo(ba,parent._id_elementoselezionato,_statoagg,parent._main._disp_seriale_id);
 if (true) break;

case 283:
this.state = 303;
// save the prices of the price lists
this.step303 = 1;
// Same loop shape as the price check, using states 382 to test and 383 to increment.
this.limit303 = parent._pnl_lstn_prezzi.getNumberOfViews()-1;
_l = 0;
this.state = 382;
if (true) break;

case 285:
this.state = 286;
_lpcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_thispnlprz = new anywheresoftware.b4a.objects.PanelWrapper();
_thispnlprz = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._pnl_lstn_prezzi.GetView(_l).getObject()));
_thisprzvalore = new anywheresoftware.b4a.objects.EditTextWrapper();
_thisprznongest = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_thisprzvalore = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_thispnlprz.GetView((int) (1)).getObject()));
// Child view 2 of each price-list row is the "not managed" checkbox, saved as NonGestito.
_thisprznongest = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_thispnlprz.GetView((int) (2)).getObject()));
_valprz = "";
_nongest = "";
 if (true) break;

case 286:
this.state = 291;
if (parent.__c.IsNumber(_thisprzvalore.getText())==parent.__c.True) { 
this.state = 288;
}else {
this.state = 290;
}if (true) break;

case 288:
this.state = 291;
_valprz = _thisprzvalore.getText();
 if (true) break;

case 290:
this.state = 291;
// A non-numeric price is saved as -1.
_valprz = "-1";
 if (true) break;

case 291:
this.state = 296;
if (_thisprznongest.getChecked()) { 
this.state = 293;
}else {
this.state = 295;
}if (true) break;

case 293:
this.state = 296;
_nongest = "1";
 if (true) break;

case 295:
this.state = 296;
_nongest = "0";
 if (true) break;

case 296:
this.state = 297;
// One row per list and product, keyed by the panel tag as IDTab. It updates an existing row or
// inserts one with an ID from utils._ottieninuovoid.
_lpcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM ListiniPrezzi_Coda WHERE IDTab = "+BA.ObjectToString(_thispnlprz.getTag())+" AND IDProdotto = "+BA.NumberToString(parent._id_elementoselezionato))));
if (true) break;

case 297:
this.state = 302;
if (_lpcursor.getRowCount()!=0) { 
this.state = 299;
}else {
this.state = 301;
}if (true) break;

case 299:
this.state = 302;
_lpcursor.setPosition((int) (0));
parent._main._ssql.ExecNonQuery("UPDATE ListiniPrezzi_Coda SET Prezzo = "+_valprz+", NonGestito = '"+_nongest+"' WHERE IDTab = "+BA.ObjectToString(_thispnlprz.getTag())+" AND IDProdotto = "+BA.NumberToString(parent._id_elementoselezionato));
 if (true) break;

case 301:
this.state = 302;
parent._main._ssql.ExecNonQuery("INSERT INTO ListiniPrezzi_Coda (ID, IDTab, IDProdotto, Prezzo, NonGestito) VALUES ("+BA.NumberToString(parent._utils._ottieninuovoid(ba,"ListiniPrezzi_Coda","ID"))+","+BA.ObjectToString(_thispnlprz.getTag())+","+BA.NumberToString(parent._id_elementoselezionato)+","+_valprz+",'"+_nongest+"') ");
 if (true) break;

case 302:
this.state = 383;
_lpcursor.Close();
 if (true) break;

case 303:
this.state = 324;
// ingredients are not handled in the lite version
if (parent._main._islite==parent.__c.False) { 
this.state = 305;
}if (true) break;

case 305:
this.state = 306;
// All ingredient rows are deleted first and re-inserted from the panels, so rows removed from the
// form vanish from the table.
parent._main._ssql.ExecNonQuery("DELETE FROM Listino_Ingredienti WHERE ID_Prodotto = "+BA.NumberToString(parent._id_elementoselezionato));
 if (true) break;

case 306:
this.state = 323;
this.step333 = 1;
// Loops over the ingredient panels with states 384 and 385.
this.limit333 = parent._panelcontingr.getNumberOfViews()-1;
_v = 0;
this.state = 384;
if (true) break;

case 308:
this.state = 309;
_curpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_curpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._panelcontingr.GetView(_v).getObject()));
_curspn = new anywheresoftware.b4a.objects.LabelWrapper();
_curspn = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_curpanel.GetView((int) (2)).getObject()));
_txtconsumo = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtconsumo = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_curpanel.GetView((int) (3)).getObject()));
 if (true) break;

case 309:
this.state = 312;
// An empty, lone "." or other non-numeric consumption becomes "0.0", and a decimal comma becomes a
// dot, so that parseDouble below accepts it.
if (_txtconsumo.getText().trim().equals("")) { 
this.state = 311;
}if (true) break;

case 311:
this.state = 312;
_txtconsumo.setText(BA.ObjectToCharSequence("0.0"));
 if (true) break;

case 312:
this.state = 315;
_txtconsumo.setText(BA.ObjectToCharSequence(_txtconsumo.getText().replace(",",".")));
if ((_txtconsumo.getText().length()==1 && _txtconsumo.getText().equals(".")) || parent.__c.IsNumber(_txtconsumo.getText())==parent.__c.False) { 
this.state = 314;
}if (true) break;

case 314:
this.state = 315;
_txtconsumo.setText(BA.ObjectToCharSequence("0.0"));
 if (true) break;

case 315:
this.state = 316;
_idingrsel = (long) (0);
 if (true) break;

case 316:
this.state = 319;
// Only a numeric label tag gives an ingredient ID; a row left at 0 is not inserted.
if (parent.__c.IsNumber(BA.ObjectToString(_curspn.getTag()))) { 
this.state = 318;
}if (true) break;

case 318:
this.state = 319;
_idingrsel = BA.ObjectToLongNumber(_curspn.getTag());
 if (true) break;

case 319:
this.state = 322;
if (_idingrsel!=0) { 
this.state = 321;
}if (true) break;

case 321:
this.state = 322;
// Riga comes from the row panel tag, Costo is fixed at 0 and TipoRiga at 'I'; the consumption is
// bound as a double.
_qry = "INSERT INTO Listino_Ingredienti (ID_Prodotto, Riga, ID_Ingrediente, Consumo, Costo, TipoRiga) VALUES ("+BA.NumberToString(parent._id_elementoselezionato)+","+BA.ObjectToString(_curpanel.getTag())+","+BA.NumberToString(_idingrsel)+",?,"+"0"+",'"+"I"+"')";
parent._main._ssql.ExecNonQuery2(_qry, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{Double.parseDouble(_txtconsumo.getText())}));
 if (true) break;

case 322:
this.state = 385;
 if (true) break;

case 323:
this.state = 324;
 if (true) break;

case 324:
this.state = 325;
// Extra printers are also replaced wholesale, and unlike ingredients this also runs in lite mode.
parent._main._ssql.ExecNonQuery("DELETE FROM Listino_Stampanti WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato));
 if (true) break;

case 325:
this.state = 340;
// additional printers
this.step357 = 1;
this.limit357 = parent._pnl_stampantiagg.getNumberOfViews()-1;
_s = 0;
this.state = 386;
if (true) break;

case 327:
this.state = 328;
_pnlrow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlrow = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._pnl_stampantiagg.GetView(_s).getObject()));
_sp1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp2 = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp1 = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_pnlrow.GetView((int) (1)).getObject()));
_sp2 = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_pnlrow.GetView((int) (2)).getObject()));
 if (true) break;

case 328:
this.state = 339;
// an error on a single printer row is logged and the row skipped
this.catchState = 338;
this.state = 330;
if (true) break;

case 330:
this.state = 331;
this.catchState = 338;
// No selection (index -1) or a missing Map tag throws here, and the catch jumps to state 338 so
// the loop goes on with the next row.
_idstp = BA.ObjectToLongNumber((_mymap = (Map[]) _sp1.getTag())[_sp1.getSelectedIndex()].Get("ID"));
_kind = "";
 if (true) break;

case 331:
this.state = 336;
// Layout spinner index 0 saves "STD"; any other index saves "RIE".
if (_sp2.getSelectedIndex()==0) { 
this.state = 333;
}else {
this.state = 335;
}if (true) break;

case 333:
this.state = 336;
_kind = "STD";
 if (true) break;

case 335:
this.state = 336;
_kind = "RIE";
 if (true) break;

case 336:
this.state = 339;
// Each row takes its ID from utils._getmaxid.
parent._main._ssql.ExecNonQuery("INSERT INTO Listino_Stampanti (ID,IDTab,IDStampante,Layout) VALUES ("+BA.NumberToString(parent._utils._getmaxid(ba,"Listino_Stampanti","ID"))+","+BA.NumberToString(parent._id_elementoselezionato)+","+BA.NumberToString(_idstp)+",'"+_kind+"') ");
 if (true) break;

case 338:
this.state = 339;
this.catchState = 0;
parent.__c.LogImpl("426739532","",0);
 if (true) break;

case 339:
this.state = 387;
// Resetting catchState means exceptions after the printer rows leave resume again.
this.catchState = 0;
 if (true) break;

case 340:
this.state = 341;
_dcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Active warehouses only: Obsoleto '0' and Destinazione '1'.
_dcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT RagioneSociale, Nome, Cognome, ID, Device FROM Anagrafica_EntitaContabili WHERE Obsoleto = '0' AND Destinazione = '1' ")));
if (true) break;

case 341:
this.state = 348;
// make sure every active warehouse has a row for this product
this.step378 = 1;
this.limit378 = _dcur.getRowCount()-1;
_i = 0;
this.state = 388;
if (true) break;

case 343:
this.state = 344;
_dcur.setPosition(_i);
_depcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A warehouse is matched by its ID and device together with the product ID.
_depcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery2("SELECT * FROM Listino_Depositi WHERE IDDeposito = "+BA.NumberToString(_dcur.GetLong("ID"))+" AND DevDeposito = '"+_dcur.GetString("Device")+"' AND IDTab = ?",new String[]{BA.NumberToString(parent._id_elementoselezionato)})));
if (true) break;

case 344:
this.state = 347;
if (_depcur.getRowCount()==0) { 
this.state = 346;
}if (true) break;

case 346:
this.state = 347;
// Creates the missing warehouse row with the flag "N".
parent._utils._inizializza_listino_depositi(ba,parent._id_elementoselezionato,_dcur.GetLong("ID"),_dcur.GetString("Device"),"N");
 if (true) break;

case 347:
this.state = 389;
_depcur.Close();
 if (true) break;

case 348:
this.state = 349;
_dcur.Close();
_filtrocat = "";
 if (true) break;

case 349:
this.state = 354;
if (parent._spn_catricerca.getSelectedIndex()!=0 && (parent._spn_catricerca.getSelectedItem()).equals("- Filtra per categoria -")==false) { 
this.state = 353;
}else {
this.state = 351;
}if (true) break;

case 351:
this.state = 354;
_filtrocat = "";
 if (true) break;

case 353: {
this.state = 354;
_caststring = "";
_caststring = parent._spn_catricerca.getSelectedItem();
String escapedCategory = _caststring.replace("'","''");
_filtrocat = "INNER JOIN Tab_Categorie_Descrizioni "+"ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab "+"And Tab_Categorie_Descrizioni.Descrizione = '"+escapedCategory+"' "+"AND Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" ";
 if (true) break;
}

case 354:
this.state = 379;
// obsolete flag changed: notify kiosk, menu and waiter devices
if (parent._id_elementoselezionato>0 && _oldobsol!=_obsol) { 
this.state = 356;
}if (true) break;

case 356:
this.state = 357;
 if (true) break;

case 357:
this.state = 364;
this.step397 = 1;
// Loops over the kiosk devices with states 390 and 391.
this.limit397 = parent._s_skt._kiosk.length-1;
_k = 0;
this.state = 390;
if (true) break;

case 359:
this.state = 360;
if (true) break;

case 360:
this.state = 363;
// A folder named after the device's progressive number is created under the kiosk path when
// missing.
if (parent.__c.File.Exists(parent._main._pathkiosk,BA.NumberToString(parent._s_skt._kiosk[_k]._progressivo))==parent.__c.False) { 
this.state = 362;
}if (true) break;

case 362:
this.state = 363;
parent.__c.File.MakeDir(parent._main._pathkiosk,BA.NumberToString(parent._s_skt._kiosk[_k]._progressivo));
 if (true) break;

case 363:
this.state = 391;
// the message is carried by the (empty) file's name
parent.__c.File.WriteString(parent._main._pathkiosk+"/"+BA.NumberToString(parent._s_skt._kiosk[_k]._progressivo),BA.NumberToString(parent._s_skt._kiosk[_k]._progressivo)+"#OBSOLETO#"+BA.NumberToString(_obsol)+"#"+BA.NumberToString(parent._id_elementoselezionato)+"#","");
 if (true) break;

case 364:
this.state = 371;
this.step403 = 1;
// Same notification for the menu devices, under the menu path, using states 392 and 393.
this.limit403 = parent._s_skt._mmenu.length-1;
_k = 0;
this.state = 392;
if (true) break;

case 366:
this.state = 367;
if (true) break;

case 367:
this.state = 370;
if (parent.__c.File.Exists(parent._main._pathmmenu,BA.NumberToString(parent._s_skt._mmenu[_k]._progressivo))==parent.__c.False) { 
this.state = 369;
}if (true) break;

case 369:
this.state = 370;
parent.__c.File.MakeDir(parent._main._pathmmenu,BA.NumberToString(parent._s_skt._mmenu[_k]._progressivo));
 if (true) break;

case 370:
this.state = 393;
parent.__c.File.WriteString(parent._main._pathmmenu+"/"+BA.NumberToString(parent._s_skt._mmenu[_k]._progressivo),BA.NumberToString(parent._s_skt._mmenu[_k]._progressivo)+"#OBSOLETO#"+BA.NumberToString(_obsol)+"#"+BA.NumberToString(parent._id_elementoselezionato)+"#","");
 if (true) break;

case 371:
this.state = 378;
this.step409 = 1;
// Same notification for the waiter devices, under the waiter path, using states 394 and 395.
this.limit409 = parent._s_skt._cameriere.length-1;
_k = 0;
this.state = 394;
if (true) break;

case 373:
this.state = 374;
if (true) break;

case 374:
this.state = 377;
if (parent.__c.File.Exists(parent._main._pathcam,BA.NumberToString(parent._s_skt._cameriere[_k]._progressivo))==parent.__c.False) { 
this.state = 376;
}if (true) break;

case 376:
this.state = 377;
parent.__c.File.MakeDir(parent._main._pathcam,BA.NumberToString(parent._s_skt._cameriere[_k]._progressivo));
 if (true) break;

case 377:
this.state = 395;
parent.__c.File.WriteString(parent._main._pathcam+"/"+BA.NumberToString(parent._s_skt._cameriere[_k]._progressivo),BA.NumberToString(parent._s_skt._cameriere[_k]._progressivo)+"#OBSOLETO#"+BA.NumberToString(_obsol)+"#"+BA.NumberToString(parent._id_elementoselezionato)+"#","");
 if (true) break;

case 378:
this.state = 379;
 if (true) break;

case 379:
this.state = -1;
// The list refresh runs before the success message; WaitFor registers this sub for the
// aggiornalista_completed event.
parent._aggiornalista(parent._modificarapida);
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
// Setting 396 before returning makes the event's resume call continue at the final step.
this.state = 396;
return;

case 380:
this.state = 238;
// Loop test used by every for-loop here; it allows negative steps, though every step set here is
// 1.
if ((this.step211 > 0 && _l <= this.limit211) || (this.step211 < 0 && _l >= this.limit211)) this.state = 214;
if (true) break;

case 381:
this.state = 380;
_l = ((int)(0 + _l + this.step211));
if (true) break;

case 382:
this.state = 303;
if ((this.step303 > 0 && _l <= this.limit303) || (this.step303 < 0 && _l >= this.limit303)) this.state = 285;
if (true) break;

case 383:
this.state = 382;
_l = ((int)(0 + _l + this.step303));
if (true) break;

case 384:
this.state = 323;
if ((this.step333 > 0 && _v <= this.limit333) || (this.step333 < 0 && _v >= this.limit333)) this.state = 308;
if (true) break;

case 385:
this.state = 384;
_v = ((int)(0 + _v + this.step333));
if (true) break;

case 386:
this.state = 340;
if ((this.step357 > 0 && _s <= this.limit357) || (this.step357 < 0 && _s >= this.limit357)) this.state = 327;
if (true) break;

case 387:
this.state = 386;
_s = ((int)(0 + _s + this.step357));
if (true) break;

case 388:
this.state = 348;
if ((this.step378 > 0 && _i <= this.limit378) || (this.step378 < 0 && _i >= this.limit378)) this.state = 343;
if (true) break;

case 389:
this.state = 388;
_i = ((int)(0 + _i + this.step378));
if (true) break;

case 390:
this.state = 364;
if ((this.step397 > 0 && _k <= this.limit397) || (this.step397 < 0 && _k >= this.limit397)) this.state = 359;
if (true) break;

case 391:
this.state = 390;
_k = ((int)(0 + _k + this.step397));
if (true) break;

case 392:
this.state = 371;
if ((this.step403 > 0 && _k <= this.limit403) || (this.step403 < 0 && _k >= this.limit403)) this.state = 366;
if (true) break;

case 393:
this.state = 392;
_k = ((int)(0 + _k + this.step403));
if (true) break;

case 394:
this.state = 378;
if ((this.step409 > 0 && _k <= this.limit409) || (this.step409 < 0 && _k >= this.limit409)) this.state = 373;
if (true) break;

case 395:
this.state = 394;
_k = ((int)(0 + _k + this.step409));
if (true) break;

case 396:
this.state = -1;
// Reached only after the refresh has completed; it closes the keyboard and confirms the save.
parent._utils._chiuditastiera(ba);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Salvataggio Effettuato correttamente",parent._backoffice._linguabackoffice)),parent.__c.False);
 if (true) break;

default:
 if (true) break;
                }
            }
            } catch (Exception e) {
                // With catchState 0 the exception leaves resume; otherwise execution jumps to the
                // handler block.
                if (this.catchState == 0) {
                    throw e;
                }
                this.state = this.catchState;
                // Stores the exception in the runtime before the handler state runs.
                ba.setLastException(e);
            }
            }
        }
    }
}
