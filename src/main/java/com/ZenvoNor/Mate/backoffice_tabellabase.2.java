/*
 * Builds a list-and-detail back-office screen for one base table: a main panel with icon action
 * buttons, a header panel, a search box, a scrolling list of row panels and a second scroll view
 * of stacked additional-table panels. `_initialize` must run first, since it creates and adds
 * every view and stores the table name and id that the deletion check reads. Row selection goes
 * through `_itemlista_click` or `_itemlistaclick`, which both reset the row highlights, load the
 * element by the row's tag and update the shared flags. Deletion, image picking, refreshing and
 * searching run as resumable subs. `callSub` lets other modules reach a set of subs by upper-case
 * name.
 */
package com.ZenvoNor.Mate;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;

public class backoffice_tabellabase extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Table name passed to `_initialize`.
     */
    public String _tabellabase = "";
    /**
     * Id of the base table, used by `_eliminazioneammessa` to find which correlations apply.
     */
    public long _idtabella = 0L;
    public PanelWrapper _panelmain = null;
    public ScrollViewWrapper _scrolllista = null;
    public ScrollViewWrapper _scrolltabelleaggiuntive = null;
    /**
     * True only while a row's element is being loaded. Both click handlers set it before
     * `_caricaelemento` and clear it after `DoEvents`.
     */
    public boolean _caricamentoelementoincorso = false;
    public ImageViewWrapper _img_ricerca = null;
    public EditTextWrapper _txt_ricerca = null;
    public PanelWrapper _panelintestazione = null;
    public ButtonWrapper _btn_aggiungi = null;
    public ButtonWrapper _btn_modifica = null;
    public ButtonWrapper _btn_duplica = null;
    public ButtonWrapper _btn_elimina = null;
    public ButtonWrapper _btn_conferma = null;
    public ButtonWrapper _btn_annulla = null;
    public EditTextWrapper _txt_descrizione = null;
    public EditTextWrapper _txt_note = null;
    public EditTextWrapper _txt_codice = null;
    public EditTextWrapper _txt_alias = null;
    public boolean _isvisibleelemento = false;
    /**
     * Tag of the last selected row panel, stored as an int even though element ids are handled as
     * long elsewhere.
     */
    public int _lastpanelclick = 0;
    /**
     * Points at this instance once `_initialize` has run.
     */
    public Object _module = null;

    /**
     * Gravity `Bit.Or(1, 16)` is 17, which centres the text both ways; the 10 dip left padding
     * offsets it from the edge. The empty string return follows the pattern of the other String
     * subs here.
     */
    public String _disegnaview_label3(LabelWrapper label, int textColor, int backgroundColor) throws Exception {
        label.setColor(backgroundColor);
        label.setTextColor(textColor);
        label.setTextSize(16.0F);
        label.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(1), Common.DipToCurrent(1),
                Common.DipToCurrent(1)});
        // CENTER_HORIZONTAL | CENTER_VERTICAL
        label.setGravity(Bit.Or(1, 16));
        return "";
    }

    /**
     * Creates the resumable sub and resumes it once; control returns here when the sub first
     * yields or ends, not necessarily after the deletion has finished.
     */
    public void _elimina_tabella_sincrono(String name, long id) throws Exception {
        new ResumableSub_Elimina_Tabella_Sincrono(this, name, id).resume(ba, null);
    }

    /**
     * Walks every mandatory correlation recorded for `_idtabella` and queries each related table
     * for rows whose field equals `id`. It returns false at the first match and true otherwise, so
     * no correlations means true. Example: with two correlations, where the first table has no
     * match and the second has one row, the result is false once both cursors are closed.
     */
    public boolean _eliminazioneammessa(long id) throws Exception {
        // Deletion is refused while a mandatory related table still references the element
        String query = "SELECT NomeTabellaCorrelata as NomeTabella, NomeCampoCorrelato as NomeCampo FROM Tab_TabelleBase_Correlazioni WHERE IDTabellaBase = "
                + BA.NumberToString(_idtabella) + " AND Obbligatorio = '1'";
        SQL.CursorWrapper relations = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(query));
        // With no rows, `last` is -1 and the loop is skipped.
        int last = relations.getRowCount() - 1;
        for (int row = 0; row <= last; row++) {
            relations.setPosition(row);
            String tableName = relations.GetString("NomeTabella");
            String fieldName = relations.GetString("NomeCampo");
            SQL.CursorWrapper references = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT * FROM " + tableName + " WHERE " + fieldName + " = '" + BA.NumberToString(id) + "'"));
            // Both open cursors are closed before the early return so that neither is left open.
            if (references.getRowCount() > 0) {
                references.Close();
                relations.Close();
                return false;
            }
            references.Close();
        }
        relations.Close();
        return true;
    }

    public PanelWrapper _getview() throws Exception {
        return _panelmain;
    }

    public void _img_immagine_click() throws Exception {
        new ResumableSub_Img_Immagine_Click(this).resume(ba, null);
    }

    /**
     * The order matters: `innerInitialize` binds `ba` before any view is initialized with it.
     * Every view is added to `_panelmain` with zero bounds, so nothing shows until positions and
     * sizes are set.
     */
    public String _initialize(BA ba, String tabellaBase, long idTabella) throws Exception {
        innerInitialize(ba);
        _module = this;
        _panelmain.Initialize(this.ba, "PanelMain");
        // 100 is the starting height of each scroll view's inner panel. `_redim_obj` later resets
        // the height of the additional-tables panel.
        _scrolllista.Initialize(this.ba, 100);
        _scrolltabelleaggiuntive.Initialize(this.ba, 100);
        Reflection reflection = new Reflection();
        // Reflection attaches a click listener to the list's inner panel, which raises the
        // `scrolllista_click` event.
        reflection.Target = _scrolllista.getPanel().getObject();
        reflection.SetOnClickListener(this.ba, "scrolllista_click");
        _btn_aggiungi.Initialize(this.ba, "Btn_Aggiungi");
        _btn_modifica.Initialize(this.ba, "Btn_Modifica");
        _btn_duplica.Initialize(this.ba, "Btn_Duplica");
        _btn_elimina.Initialize(this.ba, "Btn_Elimina");
        _btn_conferma.Initialize(this.ba, "Btn_Conferma");
        _btn_annulla.Initialize(this.ba, "Btn_Annulla");
        _panelintestazione.Initialize(this.ba, "panelIntestazione");
        _img_ricerca.Initialize(this.ba, "");
        _txt_ricerca.Initialize(this.ba, "Txt_Ricerca");
        _txt_ricerca.setSingleLine(true);
        _panelmain.AddView(_btn_aggiungi.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_panelintestazione.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_modifica.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_duplica.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_elimina.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_conferma.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_annulla.getObject(), 0, 0, 0, 0);
        // Each button shows a single glyph from the Material Icons font, in RGB(59,89,152) on -1,
        // which as an ARGB int is 0xFFFFFFFF, opaque white.
        _btn_aggiungi.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_aggiungi.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57669))));
        _btn_aggiungi.setTextColor(Colors.RGB(59, 89, 152));
        _btn_aggiungi.setColor(-1);
        _btn_aggiungi.setTextSize(50.0F);
        _btn_aggiungi.setPadding(new int[]{0, 0, 0, 0});
        _btn_modifica.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_modifica.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57940))));
        _btn_modifica.setTextColor(Colors.RGB(59, 89, 152));
        _btn_modifica.setColor(-1);
        _btn_modifica.setTextSize(40.0F);
        _btn_modifica.setPadding(new int[]{0, 0, 0, 0});
        _btn_duplica.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_duplica.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57404))));
        _btn_duplica.setTextColor(Colors.RGB(59, 89, 152));
        _btn_duplica.setColor(-1);
        _btn_duplica.setTextSize(40.0F);
        _btn_duplica.setPadding(new int[]{0, 0, 0, 0});
        _btn_elimina.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_elimina.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59506))));
        _btn_elimina.setTextColor(Colors.RGB(59, 89, 152));
        _btn_elimina.setColor(-1);
        _btn_elimina.setTextSize(40.0F);
        _btn_elimina.setPadding(new int[]{0, 0, 0, 0});
        _btn_conferma.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_conferma.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57697))));
        _btn_conferma.setTextColor(Colors.RGB(59, 89, 152));
        _btn_conferma.setColor(-1);
        _btn_conferma.setTextSize(40.0F);
        _btn_conferma.setPadding(new int[]{0, 0, 0, 0});
        _btn_annulla.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_annulla.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57676))));
        _btn_annulla.setTextColor(Colors.RGB(59, 89, 152));
        _btn_annulla.setColor(-1);
        _btn_annulla.setTextSize(40.0F);
        _btn_annulla.setPadding(new int[]{0, 0, 0, 0});
        // At start only the add button is visible; the others appear once an element is in play.
        _btn_modifica.setVisible(false);
        _btn_duplica.setVisible(false);
        _btn_elimina.setVisible(false);
        _btn_conferma.setVisible(false);
        _btn_annulla.setVisible(false);
        _panelmain.AddView(_img_ricerca.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_txt_ricerca.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_scrolllista.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_scrolltabelleaggiuntive.getObject(), 0, 0, 0, 0);
        _tabellabase = tabellaBase;
        _idtabella = idTabella;
        return "";
    }

    /**
     * The sender is a row panel whose tag holds the element id. Every row first gets the shared
     * reference background, then the sender gets the RGB(235,230,225) highlight, so exactly one
     * row is highlighted afterwards.
     */
    public String _itemlista_click() throws Exception {
        PanelWrapper clickedPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba));
        _caricamentoelementoincorso = true;
        int last = _scrolllista.getPanel().getNumberOfViews() - 1;
        for (int index = 0; index <= last; index++) {
            ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _scrolllista.getPanel().GetView(index).getObject()))
                    .setBackground((Drawable) backoffice._referencebackground_item);
        }
        ColorDrawable highlight = new ColorDrawable();
        highlight.Initialize(Colors.RGB(235, 230, 225), Common.DipToCurrent(0));
        clickedPanel.setBackground(highlight.getObject());
        // The same tag is read as a long for loading and cast to int for `_lastpanelclick`.
        _caricaelemento(BA.ObjectToLongNumber(clickedPanel.getTag()));
        _isvisibleelemento = true;
        _lastpanelclick = (int) BA.ObjectToNumber(clickedPanel.getTag());
        // `DoEvents` lets pending UI messages run before the loading flag is cleared.
        Common.DoEvents();
        _caricamentoelementoincorso = false;
        return "";
    }

    /**
     * A long press opens the row's context menu, using the pressed row panel.
     */
    public String _itemlista_longclick() throws Exception {
        _caricamenucontestualeriga((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba)));
        return "";
    }

    /**
     * Programmatic version of the row click. Rows are matched by comparing the tag's string with
     * `id` converted to a string, so id 42 highlights the row tagged "42". The passed `panel` is
     * highlighted as well, and its tag, not `id`, becomes `_lastpanelclick`.
     */
    public String _itemlistaclick(long id, PanelWrapper panel) throws Exception {
        _caricamentoelementoincorso = true;
        int last = _scrolllista.getPanel().getNumberOfViews() - 1;
        for (int index = 0; index <= last; index++) {
            PanelWrapper rowPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _scrolllista.getPanel().GetView(index).getObject());
            rowPanel.setBackground((Drawable) backoffice._referencebackground_item);
            if (BA.ObjectToString(rowPanel.getTag()).equals(BA.NumberToString(id))) {
                ColorDrawable highlight = new ColorDrawable();
                highlight.Initialize(Colors.RGB(235, 230, 225), Common.DipToCurrent(0));
                rowPanel.setBackground(highlight.getObject());
            }
        }
        ColorDrawable highlight = new ColorDrawable();
        highlight.Initialize(Colors.RGB(235, 230, 225), Common.DipToCurrent(0));
        panel.setBackground(highlight.getObject());
        _caricaelemento(id);
        _isvisibleelemento = true;
        _lastpanelclick = (int) BA.ObjectToNumber(panel.getTag());
        Common.DoEvents();
        _caricamentoelementoincorso = false;
        return "";
    }

    /**
     * The menu label sits inside a row panel, so its parent is the row whose menu is opened.
     */
    public String _itemlistamenu_click() throws Exception {
        LabelWrapper menuLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba));
        _caricamenucontestualeriga((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) menuLabel.getParent()));
        return "";
    }

    /**
     * Returns the buttons to browse mode after a save. The delete button is shown only when the
     * current user holds the `ELIMINA_TAB` permission, and editing is then switched off.
     */
    public String _modmodificadoposalvataggio() throws Exception {
        _btn_conferma.setVisible(false);
        _btn_annulla.setVisible(false);
        _btn_modifica.setVisible(true);
        _btn_duplica.setVisible(true);
        _btn_elimina.setVisible(utils._utenteabilitato(ba, BA.NumberToString(main_2._abilutente.ELIMINA_TAB)));
        _attivamodifica(false);
        return "";
    }

    /**
     * The sender must answer `GetView` with a panel. From that panel onward, each child is placed
     * directly below the previous one. Example: sender top 200 and height 150 gives nextTop 350; a
     * following view of height 100 moves to 350, and the panel height becomes 450.
     */
    public String _redim_obj() throws Exception {
        // Re-stacks the views below the resized sender and adjusts the scroll panel height
        Object sender = Common.Sender(ba);
        PanelWrapper senderView = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.CallSubNew(ba, sender, "GetView"));
        int last = _scrolltabelleaggiuntive.getPanel().getNumberOfViews() - 1;
        double nextTop = 0.0;
        int found = 0;
        for (int index = 0; index <= last; index++) {
            ConcreteViewWrapper view = _scrolltabelleaggiuntive.getPanel().GetView(index);
            // The `instanceof` check stops non-panel children from being cast to `ViewGroup`
            // before the comparison.
            if (view.getObjectOrNull() instanceof ViewGroup && senderView.equals((ViewGroup) view.getObject())) {
                nextTop = senderView.getTop();
                found = 1;
            }
            // Views above the sender keep their positions; only the sender and the views after it
            // are restacked.
            if (found != 0) {
                view.setTop((int) nextTop);
                nextTop = view.getTop() + view.getHeight();
            }
        }
        // If the sender is never found, `nextTop` stays 0 and the inner panel height is set to 0.
        _scrolltabelleaggiuntive.getPanel().setHeight((int) nextTop);
        return "";
    }

    public void _refresh() throws Exception {
        new ResumableSub_Refresh(this).resume(ba, null);
    }

    /**
     * Only acts when `source` is a CheckBox. Child 2 of every row must be a CheckBox, otherwise
     * the cast throws. Each row checkbox whose tag string equals the source's tag takes the
     * `checked` value, so checkboxes sharing a tag stay in sync across rows.
     */
    public String _scorriscroll(Object source, boolean checked) throws Exception {
        if (source instanceof CheckBox) {
            CompoundButtonWrapper.CheckBoxWrapper sourceCheck = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                    (CheckBox) source);
            int last = _scrolllista.getPanel().getNumberOfViews() - 1;
            for (int index = 0; index <= last; index++) {
                PanelWrapper rowPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) _scrolllista.getPanel().GetView(index).getObject());
                CompoundButtonWrapper.CheckBoxWrapper rowCheck = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                        (CheckBox) rowPanel.GetView(2).getObject());
                if (BA.ObjectToString(rowCheck.getTag()).equals(BA.ObjectToString(sourceCheck.getTag()))) {
                    rowCheck.setChecked(checked);
                }
            }
        }
        return "";
    }

    public String _setscrolltabbase(double position) throws Exception {
        ScrollViewWrapper scroll = _scrolltabelleaggiuntive;
        // The cast truncates toward zero, so 12.7 scrolls to 12.
        int scrollPosition = (int) position;
        scroll.setScrollPosition(scrollPosition);
        Common.DoEvents();
        // The position is applied again after `DoEvents` has processed pending messages.
        _scrolltabelleaggiuntive.setScrollPosition(scrollPosition);
        return "";
    }

    public String _settxt_ricerca(String text) throws Exception {
        _txt_ricerca.setText(BA.ObjectToCharSequence(text));
        return "";
    }

    /**
     * An apostrophe is replaced with U+2019 and the cursor moves to the end. Setting the text
     * raises this event again, this time without an apostrophe.
     */
    public String _txt_alias_textchanged(String oldText, String newText) throws Exception {
        // Apostrophes are replaced with a typographic one
        if (newText.contains("'") && newText.length() <= 10) {
            EditTextWrapper field = _txt_alias;
            field.setText(BA.ObjectToCharSequence(field.getText().replace("'", "\u2019")));
            EditTextWrapper cursorField = _txt_alias;
            cursorField.setSelectionStart(cursorField.getText().length());
            return "";
        }
        // Text over 10 characters is rolled back to `oldText`. Because of the early return above,
        // this limit is not checked in the same call that replaces an apostrophe.
        if (newText.length() > 10) {
            _txt_alias.setText(BA.ObjectToCharSequence(oldText));
        }
        return "";
    }

    /**
     * Same apostrophe replacement as the alias field, with no length limit.
     */
    public String _txt_codice_textchanged(String oldText, String newText) throws Exception {
        if (newText.contains("'")) {
            EditTextWrapper field = _txt_codice;
            field.setText(BA.ObjectToCharSequence(field.getText().replace("'", "\u2019")));
            EditTextWrapper cursorField = _txt_codice;
            cursorField.setSelectionStart(cursorField.getText().length());
        }
        return "";
    }

    /**
     * Same apostrophe replacement, with no length limit.
     */
    public String _txt_descrizione_textchanged(String oldText, String newText) throws Exception {
        if (newText.contains("'")) {
            EditTextWrapper field = _txt_descrizione;
            field.setText(BA.ObjectToCharSequence(field.getText().replace("'", "\u2019")));
            EditTextWrapper cursorField = _txt_descrizione;
            cursorField.setSelectionStart(cursorField.getText().length());
        }
        return "";
    }

    /**
     * Same apostrophe replacement, with no length limit.
     */
    public String _txt_note_textchanged(String oldText, String newText) throws Exception {
        if (newText.contains("'")) {
            EditTextWrapper field = _txt_note;
            field.setText(BA.ObjectToCharSequence(field.getText().replace("'", "\u2019")));
            EditTextWrapper cursorField = _txt_note;
            cursorField.setSelectionStart(cursorField.getText().length());
        }
        return "";
    }

    /**
     * Each keystroke starts a new resumable search sub with the old and new text.
     */
    public void _txt_ricerca_textchanged(String oldText, String newText) throws Exception {
        new ResumableSub_Txt_Ricerca_TextChanged(this, oldText, newText).resume(ba, null);
    }

    /**
     * Stores the sender so that `Common.Sender` works inside the dispatched sub. Names are
     * compared in upper case. Numeric arguments go through `Number` so that any boxed numeric type
     * is accepted. Any other name returns `SubNotFound`.
     */
    @Override
    public Object callSub(String subName, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(subName, "AGGIORNADATIOBJS")) {
            return _aggiornadatiobjs(args[0]);
        }
        if (BA.fastSubCompare(subName, "ATTIVAMODIFICA")) {
            return _attivamodifica((Boolean) args[0]);
        }
        if (BA.fastSubCompare(subName, "BTN_MODIFICA_CLICK")) {
            return _btn_modifica_click();
        }
        if (BA.fastSubCompare(subName, "CAMBIOCHECK")) {
            return _cambiocheck((CompoundButtonWrapper.CheckBoxWrapper) args[0]);
        }
        if (BA.fastSubCompare(subName, "CARICAELEMENTO")) {
            return _caricaelemento(((Number) args[0]).longValue());
        }
        if (BA.fastSubCompare(subName, "GETVIEW")) {
            return _getview();
        }
        if (BA.fastSubCompare(subName, "REDIM_OBJ")) {
            return _redim_obj();
        }
        if (BA.fastSubCompare(subName, "SETSCROLLTABBASE")) {
            return _setscrolltabbase(((Number) args[0]).doubleValue());
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Tints the view's existing background with SRC_ATOP, which keeps its shape and recolours its
     * pixels; the view must already have a background drawable.
     */
    public void inline_View_ChangeUnderlineColor(View view, Integer color) {
        view.getBackground().setColorFilter(color.intValue(), PorterDuff.Mode.SRC_ATOP);
    }
}
