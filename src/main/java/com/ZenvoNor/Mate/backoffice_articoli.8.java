/*
 * Backs an article back-office screen on the B4A runtime. It holds the views of a scrolling list
 * and an edit form, reacts to their events, and lets other modules call its subs by name through
 * callSub. Text-changed handlers replace straight apostrophes with a typographic one and cap field
 * lengths. Each search keystroke restarts a timer whose tick calls _elaboraricerca, while the
 * Enter key and the category spinner reload the list in resumable subs that pause on WaitFor until
 * aggiornalista_completed is raised. Colour picking opens a dialog asynchronously and resumes on
 * its color_result, and layout helpers stack fixed-height rows and shift the views below a resized
 * panel.
 */
package com.ZenvoNor.Mate;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Implements SubDelegator so the runtime can invoke subs by their upper-case names through
 * callSub; the event handlers below are reached by their lower-case underscored names.
 */
public class backoffice_articoli
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {

    public Common __c = null;

    public anywheresoftware.b4a.objects.ScrollViewWrapper _scrolllista = null;
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollelemento = null;
    /**
     * The value 0 means no element is selected. In that case _spinnerclick loads default data when
     * a category is chosen.
     */
    public long _id_elementoselezionato = 0L;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_ricerca = null;
    /**
     * Restarted on every keystroke in the search box, so its tick fires only after typing pauses.
     */
    public anywheresoftware.b4a.objects.Timer _tmr_ricerca = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_descrizione = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_alias = null;
    public spinnermod _txt_sottocategoria = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_stampantiagg = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_codicebarcode = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_escludidastamp = null;
    public anywheresoftware.b4a.objects.PanelWrapper _txt_colore = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panelingredienti = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panelcontingr = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggingr = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _spn_catricerca = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panelallergeni = null;
    /**
     * Each row pairs an index in column 0 with the value passed to _lbl_aggiungiingrclick in
     * column 1.
     */
    public long[][] _arraytaging = null;
    /**
     * Passed to _aggiornalista on every list reload, both from the category spinner and from the
     * Enter key.
     */
    public boolean _modificarapida = false;
    /**
     * Written only through the SETBARCODE and SVUOTABARCODE entries of callSub.
     */
    public String _barcodestr = "";
    public com.ZenvoNor.Mate.main_2 _main = null;
    public com.ZenvoNor.Mate.utils _utils = null;
    public com.ZenvoNor.Mate.backoffice _backoffice = null;

    /**
     * State machine behind the colour click. State 0 shows the dialog and suspends. The resume
     * lands in state 5, which reads the success flag. State 1 then goes to 3 to apply the colour,
     * or ends.
     */
    public static class ResumableSub_Txt_Colore_Click extends BA.ResumableSub {
        public ResumableSub_Txt_Colore_Click(com.ZenvoNor.Mate.backoffice_articoli parent) {
            this.parent = parent;
        }

        com.ZenvoNor.Mate.backoffice_articoli parent;
        com.ZenvoNor.Mate.colorwheeldialog _cw = null;
        boolean _success = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each break re-enters the switch with the new state. The loop leaves only through a
            // return, either at state -1 or after a WaitFor.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _cw = new com.ZenvoNor.Mate.colorwheeldialog();
                        _cw._initialize(ba, false, true, true, true, "L");
                        _cw._showasync(parent, "Seleziona colore");
                        // The state is set to 5 before returning, so that when color_result
                        // arrives the sub resumes by reading result[0].
                        anywheresoftware.b4a.keywords.Common.WaitFor("color_result", ba, this, _cw);
                        this.state = 5;
                        return;
                    case 1:
                        this.state = 4;
                        if (_success) {
                            this.state = 3;
                        }else
                        {
                            this.state = -1;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        // Setting both the tag and the shown colour keeps them in step.
                        // _rem_colore_click resets the same pair.
                        parent._txt_colore.setTag(_cw._getcolore());
                        parent._txt_colore.setColor(_cw._getcolore());
                        parent._applicalabelcolore();
                        if (true) break;

                    case 4:
                        this.state = -1;
                        if (true) break;

                    case 5:
                        this.state = 1;
                        // The boolean raised with color_result. False, for example when the dialog
                        // is cancelled, ends the sub without touching the panel.
                        _success = (Boolean) result[0];
                        if (true) break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reloads the list with the current quick-edit flag and waits for the reload to finish before
     * ending.
     */
    public static class ResumableSub_Spn_CatRicerca_ItemClick extends BA.ResumableSub {
        public ResumableSub_Spn_CatRicerca_ItemClick(com.ZenvoNor.Mate.backoffice_articoli parent,
                                                     int _position, Object _value) {
            this.parent = parent;
            this._position = _position;
            this._value = _value;
        }

        com.ZenvoNor.Mate.backoffice_articoli parent;
        int _position;
        Object _value;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        this.state = -1;
                        parent._aggiornalista(parent._modificarapida);
                        // Suspends until aggiornalista_completed is raised. The resume lands in
                        // state 1 and ends.
                        anywheresoftware.b4a.keywords.Common.WaitFor("aggiornalista_completed", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        if (true) break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs the resumable refresh from state 0. Control returns here when it first suspends or
     * finishes.
     */
    public void _refresh() throws Exception {
        new ResumableSub_Refresh((backoffice_articoli) this).resume(ba, null);
    }

    /**
     * Empty target for the aggiornalista_completed event that the resumable subs wait on.
     */
    public void _aggiornalista_completed() throws Exception {
    }

    public String _btn_modifica_click() throws Exception {
        return "";
    }

    public String _chb_obsoleto_checkedchange(boolean b) throws Exception {
        return "";
    }

    /**
     * Empty target for the color_result event that the colour click waits on.
     */
    public void _color_result(boolean value) throws Exception {
    }

    public void _elimina_articolo_sincrono_completed(anywheresoftware.b4a.objects.collections.Map params) throws Exception {
    }

    public void _jobdone(httpjob _job) throws Exception {
    }

    public String _mc_rigatabella_cancel() throws Exception {
        return "";
    }

    public String _mc_rigatabella_closed() throws Exception {
        return "";
    }

    public void _msgbox_result(int Result) throws Exception {
    }

    /**
     * Resets the colour panel to an empty tag and white, the reverse of what the colour dialog
     * applies. It then refreshes the label colour.
     */
    public String _rem_colore_click() throws Exception {
        _txt_colore.setTag("");
        _txt_colore.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
        _applicalabelcolore();
        return "";
    }

    // Lays the additional printer rows out one below the other and shifts the views under the panel by one row
    public String _ridisegnadastampantiaggiuntive(boolean _inserita) throws Exception {
        // Row height is 50dip. At a density of 2, for example, this is 100 pixels.
        double _altezzariga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
        // The old bottom edge is taken before the panel is resized, so the views to shift are
        // found by where the panel used to end.
        long _fondopannello = _pnl_stampantiagg.getTop() + _pnl_stampantiagg.getHeight();
        anywheresoftware.b4a.objects.PanelWrapper _p_stampante = null;
        anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;

        int limit = _pnl_stampantiagg.getNumberOfViews() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _p_stampante = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper( new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup) _pnl_stampantiagg.GetView(_i).getObject());
            // Row i gets top i times the row height. With three rows of 100 pixels the tops are 0,
            // 100 and 200, and the panel becomes 300 tall.
            _p_stampante.setTop((int) (_i * _altezzariga));
        }
        _pnl_stampantiagg.setHeight((int) (_pnl_stampantiagg.getNumberOfViews() * _altezzariga));

        limit = _scrollelemento.getPanel().getNumberOfViews() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _v = _scrollelemento.getPanel().GetView(_i);
            // Skips the printer panel itself and moves only the views at or below its old bottom.
            // The shift is exactly one row, down on insertion and up on removal, so each call
            // matches a single row change.
            if (!_v.equals((View) _pnl_stampantiagg.getObject()) && _v.getTop() >= _fondopannello) {
                if (_inserita) {
                    _v.setTop((int) (_v.getTop() + _altezzariga));
                }else
                {
                    _v.setTop((int) (_v.getTop() - _altezzariga));
                }
            }
        }
        return "";
    }

    /**
     * Stacks the ingredient rows using each row's own height and sizes the container from the last
     * row's height, so rows are expected to share one height.
     */
    public String _riposiziona() throws Exception {
        anywheresoftware.b4a.objects.ConcreteViewWrapper _v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();

        int limit = _panelcontingr.getNumberOfViews() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _v = _panelcontingr.GetView(_i);
            // For example, with rows 60 pixels tall the tops become 0, 60 and 120, and the
            // container becomes 180.
            _v.setTop(_v.getHeight() * _i);
        }
        // With no rows the loop never runs and _v stays the fresh, uninitialised wrapper, so the
        // container height falls to 0.
        if (_v.IsInitialized()) {
            _panelcontingr.setHeight(_panelcontingr.getNumberOfViews() * _v.getHeight());
        }else
        {
            _panelcontingr.setHeight(0);
        }
        _aggiornariga();
        return "";
    }

    /**
     * Given a checkbox, checks or unchecks every list row whose checkbox carries the same tag
     * text. Any other sender leaves the list unchanged.
     */
    public String _scorriscroll(Object _chbsorgente, boolean _check) throws Exception {
        anywheresoftware.b4a.objects.PanelWrapper _p_articolo = new anywheresoftware.b4a.objects.PanelWrapper();

        anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
        anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbriga = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();

        long _i = 0;
        long limit = 0;
        if (_chbsorgente instanceof CheckBox) {
            _chb = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper( new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) _chbsorgente);
            _i = 0;
            for (limit = (long) ((_scrolllista.getPanel()).getNumberOfViews() - 1); _i <= limit; _i = _i + 1) {
                _p_articolo = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper( new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup) (_scrolllista.getPanel()).GetView((int) _i).getObject());
                // Child view 2 of each row is cast to CheckBox, so every row must keep its
                // checkbox at that position.
                _chbriga = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) _p_articolo.GetView((int) (2)).getObject());
                // Tags are compared as strings, so for example a numeric tag 12 matches the text
                // "12".
                if (!BA.ObjectToString(_chbriga.getTag()).equals(BA.ObjectToString(_chb.getTag()))) continue;
                _chbriga.setChecked((boolean) _check);
            }
        }
        return "";
    }

    public String _setbarcode(String _barcode) throws Exception {
        _barcodestr = _barcode;
        return "";
    }

    public String _settxt_ricerca(String _testo) throws Exception {
        _txt_ricerca.setText(BA.ObjectToCharSequence(_testo));
        return "";
    }

    /**
     * The table name is matched without regard to case. A category choice rebinds and refreshes
     * the subcategory spinner; a printer choice sets the exclusion toggle.
     */
    public String _spinnerclick(long _id_articolo, String _tab) throws Exception {
        if (_tab.toLowerCase().equals("tab_categorie")) {
            _txt_sottocategoria._id_fk = _id_articolo;
            _txt_sottocategoria._spinner.Clear();
            _txt_sottocategoria._listidtab.Clear();
            _txt_sottocategoria._refresh(_id_articolo);
            // Defaults are loaded only for a new element, so an element being edited keeps its own
            // values.
            if (_id_elementoselezionato == 0L) {
                _carica_dati_default(_id_articolo, 0L);
            }
        }
        if (_tab.toLowerCase().equals("tab_stampanti")) {
            // Printer id 0 turns the exclusion toggle on. Any other id, for example 5, turns it
            // off.
            if (_id_articolo == 0L) {
                _txt_escludidastamp.setChecked(true);
            }else
            {
                _txt_escludidastamp.setChecked(false);
            }
        }
        return "";
    }

    public void _spn_catricerca_itemclick(int _position, Object _value) throws Exception {
        new ResumableSub_Spn_CatRicerca_ItemClick(backoffice_articoli.this, _position, _value).resume(ba, null);
    }

    /**
     * Adds an ingredient for every row of _arraytaging whose column 0 equals the clicked index.
     * Two matching rows would add two ingredients. It then rebuilds the allergen panel and
     * re-enables the add button.
     */
    public String _sv_inserisciingr_itemclick(int index, Object value) throws Exception {
        long ing_id = 0;
        int limit = 0;
        limit = _arraytaging.length - 1;
        for (ing_id = 0; (long) ing_id <= (long) limit; ing_id = ing_id + 1) {
            if ((long) index != _arraytaging[(int) ing_id][0]) continue;
            _lbl_aggiungiingrclick(_arraytaging[(int) ing_id][(int) (1)]);
        }
        _btn_aggingr_click();
        _panelallergeni.RemoveAllViews();
        // Allergens are laid out from 50dip below the bottom of the ingredient panel, which has
        // just changed size.
        _disponiallergeni((double) (_panelingredienti.getTop() + _panelingredienti.getHeight() + anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
        _btn_aggingr.setEnabled((boolean) true);
        return "";
    }

    public String _svuotabarcode() throws Exception {
        _barcodestr = "";
        return "";
    }

    /**
     * Stops both the field timer and the sending timer, so one restart of the search gives exactly
     * one search run.
     */
    public String _tmr_ricerca_tick() throws Exception {
        anywheresoftware.b4a.objects.Timer _tmr = new anywheresoftware.b4a.objects.Timer();

        // Sender returns the object that raised the current event, here the timer that ticked.
        _tmr = (anywheresoftware.b4a.objects.Timer) anywheresoftware.b4a.keywords.Common.Sender(ba);
        _tmr_ricerca.setEnabled((boolean) anywheresoftware.b4a.keywords.Common.False);
        _tmr.setEnabled((boolean) anywheresoftware.b4a.keywords.Common.False);
        anywheresoftware.b4a.keywords.Common.LogImpl("423658501","Tmr_Ricerca_Tick = sender: " + BA.ObjectToString(_tmr_ricerca.equals(anywheresoftware.b4a.keywords.Common.Sender(ba))),anywheresoftware.b4a.keywords.Common.Colors.Red);
        _elaboraricerca();
        return "";
    }

    /**
     * An apostrophe is replaced with U+2019 and the cursor moves to the end. Otherwise, text
     * longer than 10 characters reverts to the old text, so typing an 11th character restores the
     * previous 10.
     */
    public String _txt_alias_textchanged(String _oldtext, String _newtext) throws Exception {
        // The length cap sits only in the else branch, so a change that contains an apostrophe is
        // not length-checked in the same event.
        if (_newtext.contains("'")) {
            _txt_alias.setText(BA.ObjectToCharSequence(_txt_alias.getText().replace("'", "\u2019")));
            _txt_alias.setSelectionStart((int) (_txt_alias.getText().length()));
        }else
        {
            if (_newtext.length() > 10) {
                _txt_alias.setText(BA.ObjectToCharSequence(_oldtext));
            }
        }
        return "";
    }

    /**
     * Same rule as the alias field, but with a limit of 14 characters.
     */
    public String _txt_codicebarcode_textchanged(String _oldtext, String _newtext) throws Exception {
        if (_newtext.contains("'")) {
            _txt_codicebarcode.setText(BA.ObjectToCharSequence(_txt_codicebarcode.getText().replace("'", "\u2019")));
            _txt_codicebarcode.setSelectionStart((int) (_txt_codicebarcode.getText().length()));
        }else
        {
            if (_newtext.length() > 14) {
                _txt_codicebarcode.setText(BA.ObjectToCharSequence(_oldtext));
            }
        }
        return "";
    }

    public void _txt_colore_click() throws Exception {
        new ResumableSub_Txt_Colore_Click(backoffice_articoli.this).resume(ba, null);
    }

    /**
     * Shared by several consumption fields through Sender. It strips minus and plus signs. More
     * than 6 characters clears the field and shows a message translated into the back-office
     * language.
     */
    public String _txt_consum_textchanged(String _oldtext, String _newtext) throws Exception {
        anywheresoftware.b4a.objects.EditTextWrapper _ed = new anywheresoftware.b4a.objects.EditTextWrapper();

        Object _sender = anywheresoftware.b4a.keywords.Common.Sender(ba);

        try {
            if (_sender instanceof EditText) {
                _ed = (anywheresoftware.b4a.objects.EditTextWrapper) AbsObjectWrapper.ConvertToWrapper( new anywheresoftware.b4a.objects.EditTextWrapper(), (EditText) _sender);
                if (_newtext.contains("-")) {
                    _ed.setText(BA.ObjectToCharSequence(_newtext.replace("-", "")));
                }
                if (_newtext.contains("+")) {
                    _ed.setText(BA.ObjectToCharSequence(_newtext.replace("+", "")));
                }
                // For example, "1234567" has 7 characters, so the field is cleared and the message
                // appears.
                if (_ed.getText().length() > 6) {
                    _ed.setText(BA.ObjectToCharSequence(""));
                    anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Valore oltre il limite consentito",_backoffice._linguabackoffice)), false);
                }
            }
        } catch (Exception e16) {
            ba.setLastException(e16);
            anywheresoftware.b4a.keywords.Common.LogImpl("427000861","ERRORE TRY CATCH Txt_Consum",0);
        }
        return "";
    }

    /**
     * Only replaces apostrophes. The description field has no length cap.
     */
    public String _txt_descrizione_textchanged(String _oldtext, String _newtext) throws Exception {
        if (_newtext.contains("'")) {
            _txt_descrizione.setText(BA.ObjectToCharSequence(_txt_descrizione.getText().replace("'", "\u2019")));
            _txt_descrizione.setSelectionStart((int) (_txt_descrizione.getText().length()));
        }
        return "";
    }

    public void _txt_ricerca_enterpressed() throws Exception {
        new ResumableSub_Txt_Ricerca_EnterPressed(backoffice_articoli.this).resume(ba, null);
    }

    /**
     * Only when more than 10000 products are counted does this build the filter strings, show a
     * progress dialog, reload the list and wait. Otherwise it goes straight to closing the
     * keyboard.
     */
    public static class ResumableSub_Txt_Ricerca_EnterPressed extends BA.ResumableSub
    {

        public ResumableSub_Txt_Ricerca_EnterPressed(com.ZenvoNor.Mate.backoffice_articoli parent)
        {
            this.parent = parent;
        }

        com.ZenvoNor.Mate.backoffice_articoli parent;
        String _filtrodesc = "";
        String _filtrocat = "";
        String _caststring = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception
        {
            do
                switch (state)
                {
                case -1:
                    return;
                case 0:
                    state = 1;
                    break;

                case 1:
                    // State 14, which closes the keyboard and ends, is the default exit when the
                    // product count is 10000 or less.
                    state = 14;
                    if (com.ZenvoNor.Mate.main_2._molenumprodotti > 10000)
                    {
                        state = 3;
                    }
                    break;

                case 3:
                    state = 4;
                    _filtrodesc = "";
                    break;

                case 4:
                    state = 7;
                    if (parent._txt_ricerca.getText().length() > 0)
                    {
                        state = 6;
                    }
                    break;

                case 6:
                    state = 7;
                    // The trimmed search text has each single quote doubled for the SQL literal,
                    // so "d'oro" becomes "d''oro" inside the LIKE pattern.
                    _filtrodesc = "AND ( Listino_Descrizioni.Descrizione LIKE '%" + parent._txt_ricerca.getText().trim().replace("'", "''") + "%' )";
                    break;

                case 7:
                    state = 8;
                    anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba, BA.ObjectToCharSequence("Caricamento..."));
                    _filtrocat = "";
                    break;

                case 8:
                    state = 13;
                    // Index 0 or the placeholder item both mean no category filter.
                    if (parent._spn_catricerca.getSelectedIndex() != 0 && !parent._spn_catricerca.getSelectedItem().equals("- Filtra per categoria -"))
                    {
                        state = 12;
                    } else
                    {
                        state = 10;
                    }
                    break;

                case 10:
                    state = 13;
                    _filtrocat = "";
                    break;

                case 12:
                    state = 13;
                    _caststring = "";
                    _caststring = parent._spn_catricerca.getSelectedItem();
                    _caststring = _caststring.replace("'", "''");
                    // The join matches the category by its description in the back-office language
                    // id, with quotes doubled as above.
                    _filtrocat = "INNER JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab And Tab_Categorie_Descrizioni.Descrizione = '" + _caststring + "' AND Tab_Categorie_Descrizioni.IDLingua = " + BA.NumberToString(com.ZenvoNor.Mate.backoffice._linguabackoffice) + " ";
                    break;

                case 13:
                    state = 14;
                    parent._aggiornalista(parent._modificarapida);
                    // Suspends until aggiornalista_completed. The resume lands in state 15.
                    anywheresoftware.b4a.keywords.Common.WaitFor("aggiornalista_completed", ba, this, null);
                    state = 15;
                    return;

                case 15:
                    state = 14;
                    // The progress dialog is hidden only after the reload has completed.
                    anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
                    break;

                case 14:
                    state = -1;
                    parent._utils._chiuditastiera(ba);
                    break;
                }
            while (true);
        }
    }

    /**
     * Disabling and then enabling the timer restarts its countdown. If the timer is not
     * initialised, nothing happens.
     */
    public String _txt_ricerca_textchanged(String _oldtext, String _newtext) throws Exception {
        if (_tmr_ricerca.IsInitialized()) {
            _tmr_ricerca.setEnabled((boolean) anywheresoftware.b4a.keywords.Common.False);
            _tmr_ricerca.setEnabled((boolean) anywheresoftware.b4a.keywords.Common.True);
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ATTIVAMODIFICA")) {
            return _attivamodifica((Boolean) args[0]);
        }
        if (BA.fastSubCompare(sub, "BTN_MODIFICA_CLICK")) {
            return _btn_modifica_click();
        }
        if (BA.fastSubCompare(sub, "CAMBIOCHECK")) {
            return _cambiocheck((anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) args[0]);
        }
        if (BA.fastSubCompare(sub, "CARICAELEMENTO")) {
            return _caricaelemento(((Number) args[0]).longValue());
        }
        if (BA.fastSubCompare(sub, "EDITTEXT_CHANGEUNDERLINECOLOR")) {
            return _edittext_changeunderlinecolor((anywheresoftware.b4a.objects.EditTextWrapper) args[0], ((Number) args[1]).intValue());
        }
        if (BA.fastSubCompare(sub, "GETVIEW")) {
            return _getview();
        }
        if (BA.fastSubCompare(sub, "SETBARCODE")) {
            return _setbarcode((String) args[0]);
        }
        if (BA.fastSubCompare(sub, "SPINNERCLICK")) {
            return _spinnerclick(((Number) args[0]).longValue(), (String) args[1]);
        }
        if (BA.fastSubCompare(sub, "SVUOTABARCODE")) {
            return _svuotabarcode();
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Tints the view's background drawable with SRC_ATOP, so the view must have a background.
     */
    public void inline_View_ChangeUnderlineColor(View view, Integer ColorHtml) {
        view.getBackground().setColorFilter(ColorHtml.intValue(), PorterDuff.Mode.SRC_ATOP);
    }

    public void inline_CheckBox_ChangeColor(android.widget.CheckBox CheckBox, Integer ColorChecked, Integer ColorNotChecked) {

        // A ColorStateList uses the first entry whose states match. The checked entry therefore
        // comes first, and the empty set is the fallback for unchecked.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{}  // default (not checked)
        };
        int[] checkBoxColors = new int[]{ColorChecked, ColorNotChecked };
        androidx.core.widget.CompoundButtonCompat.setButtonTintList(CheckBox, new android.content.res.ColorStateList(states, checkBoxColors));
    }

    public void inline_EditText_ChangeUnderlineColor(android.widget.EditText EditText, Integer ColorHtml) {
        // Same tint as inline_View_ChangeUnderlineColor, typed for an EditText.
        EditText.getBackground().setColorFilter(ColorHtml.intValue(), PorterDuff.Mode.SRC_ATOP);
    }
}
