/*
 * Shows an overlay for one order row where the user picks fixed variations from a grid and edits
 * the row's note, reading and writing the SQLite database through main_2._ssql. _initialize stores
 * the order ID and row, sets up the views and loads the variations already on that row into two
 * index-aligned lists; _refresh must follow, laying out the overlay over the activity, building a
 * grid of 49 variation buttons and fading it in. A click on a button toggles its variation,
 * inserting or deleting an Ordine_Variazioni row and queuing an update in main_2; a long click
 * writes the typed description, sign and price over that slot's definition. The exit button saves
 * the note and starts a close sequence that fades the overlay out, removes it and asks main_2 to
 * reload the order rows.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so the framework can route sub calls by name through callSub; each
 * instance owns the BA created in innerInitialize.
 */
public class view_variantifisse extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by all instances: the first innerInitialize fills it from the class's methods, and
     * every later BA receives the filled table, so the lookup runs once.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _pnl_shadow = null;
    public PanelWrapper _pnl_container = null;
    public ButtonWrapper _btn_esci = null;
    public LabelWrapper _lbl_note = null;
    public EditTextWrapper _txt_note = null;
    public LabelWrapper _lbl_descvarian = null;
    public EditTextWrapper _txt_descvarian = null;
    public LabelWrapper _lbl_segnovarian = null;
    public SpinnerWrapper _spn_segnovarian = null;
    public LabelWrapper _lbl_prezzovarian = null;
    public EditTextWrapper _txt_prezzovarian = null;
    public ScrollViewWrapper _sv_bottonivarian = null;
    public ActivityWrapper _mactivity = null;
    public Object _mcallback = null;
    public String _meventname = "";
    /**
     * _idordine and _riga identify the order row that the note and variation queries filter on;
     * they are set in _initialize before any of those queries run.
     */
    public long _idordine = 0L;
    public int _riga = 0;
    /**
     * _listaselezionati holds the IDs of the variations on this row and _listarigaselezionati
     * their Riga_Variazione values; entry i of one belongs to entry i of the other, so each add or
     * remove must touch both lists.
     */
    public List _listaselezionati = null;
    public List _listarigaselezionati = null;
    public dateutils _dateutils = null;
    public main_2 _main = null;
    public utils _utils = null;
    public backoffice _backoffice = null;
    public utility _utility = null;
    public syncservice _syncservice = null;
    public s_skt _s_skt = null;
    public activitysumup _activitysumup = null;
    public apiutils _apiutils = null;
    public arubaservice _arubaservice = null;
    public asaservice _asaservice = null;
    public autostart _autostart = null;
    public charts _charts = null;
    public customerdisplay _customerdisplay = null;
    public dbutils _dbutils = null;
    public ecrutils _ecrutils = null;
    public gybservice _gybservice = null;
    public httppost _httppost = null;
    public httputils2service _httputils2service = null;
    public idaservice _idaservice = null;
    public incomingcall _incomingcall = null;
    public inizializzadb _inizializzadb = null;
    public models _models = null;
    public printspooler _printspooler = null;
    public s_smb _s_smb = null;
    public seacservice _seacservice = null;
    public settings _settings = null;
    public sp_skt _sp_skt = null;
    public starter _starter = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA only when none exists yet, then runs _class_globals on every call, by
     * reflection in shell mode or through the BA event dispatch otherwise, giving each view field
     * a fresh wrapper.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.ZenvoNor.Mate.view_variantifisse");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", view_variantifisse.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _btn_esci_click() throws Exception {
        // Saves the row note before closing the panel
        String note = utils._controllastringaquery(ba, _txt_note.getText().trim());
        // The note, trimmed and passed through utils._controllastringaquery, is placed between
        // single quotes in the statement; the write runs before _close so it happens before the
        // overlay is taken down.
        main_2._ssql.ExecNonQuery("UPDATE Ordine_Det SET NoteRiga = '" + note + "' WHERE ID_Ordine = "
                + BA.NumberToString(_idordine) + " AND Riga = " + BA.NumberToString(_riga));
        _close();
        return "";
    }

    /**
     * Builds the button grid inside _sv_bottonivarian, whose current width decides the column
     * width, so the scroll view must already be placed; _refresh calls it after placing it and the
     * long click calls it again after clearing the grid's views.
     */
    public String _caricavarianti() throws Exception {
        // row and column give the grid cell of the next button; rowHeight is the same 90dip on
        // every pass and is also used after the loop.
        int row = 0;
        int rowHeight = 0;
        int column = 0;
        // One button per position, eight buttons per row
        for (int position = 0; position <= 48; position++) {
            // The loop covers positions 0 to 48, 49 buttons, with one query each; a position with
            // no row still gets a button with empty description, ID 0 and no price text.
            PanelWrapper pnlVariante = new PanelWrapper();
            LabelWrapper lblDescrizione = new LabelWrapper();
            LabelWrapper lblPrezzo = new LabelWrapper();
            String query = "SELECT VarDesc.Descrizione,VarGest.Segno,VarGest.Valore,VarDesc.IDTab as ID  FROM Tab_VariantiFisse_Descrizioni as VarDesc INNER JOIN Tab_VariantiFisse_Gestione as VarGest ON VarDesc.IDTab = VarGest.IDTab WHERE Posizione = "
                    + BA.NumberToString(position) + " ORDER BY VarGest.Posizione";
            SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(query));
            String descrizione;
            String segno;
            double valore;
            long idVariante;
            if (cursor.getRowCount() > 0) {
                cursor.setPosition(0);
                idVariante = cursor.GetLong("ID");
                // Only the first matching row is read, and the text shown comes from
                // utils._getdescelemento in the language main_2._linguamate rather than from the
                // query's Descrizione column.
                descrizione = utils._getdescelemento(ba, idVariante, "Tab_VariantiFisse", main_2._linguamate);
                segno = cursor.GetString("Segno");
                // The value is rounded to two decimals, formatted by utils._formattaprezzo and
                // parsed back, so that formatted text must be something Double.parseDouble
                // accepts.
                valore = Double.parseDouble(utils._formattaprezzo(ba,
                        BA.NumberToString(Common.Round2(cursor.GetDouble("Valore").doubleValue(), 2))));
            } else {
                valore = 0.0;
                idVariante = 0L;
                descrizione = "";
                segno = "";
            }
            cursor.Close();
            rowHeight = Common.DipToCurrent(90);
            // The wrap is tested before the button is placed: positions 0 to 7 fill row 0,
            // position 8 starts row 1 at column 0, and position 48 ends up alone in row 6.
            if (column >= 8) {
                row++;
                column = 0;
            }
            pnlVariante.Initialize(ba, "PnlVariante");
            // The tag [ID, description] is what the click and long-click handlers read back to
            // know the variation and whether the slot is empty.
            pnlVariante.setTag(new Object[]{idVariante, descrizione});
            lblDescrizione.Initialize(ba, "");
            lblPrezzo.Initialize(ba, "");
            ColorDrawable sfondo = new ColorDrawable();
            // Buttons whose ID is in _listaselezionati get the primary theme colour at alpha 35 of
            // 255, the others light grey, the same two backgrounds the click handler switches
            // between.
            if (_listaselezionati.IndexOf(Long.valueOf(idVariante)) != -1) {
                sfondo.Initialize(_impostatrasparenzacolore(main_2._pri_theme_color, 35), Common.DipToCurrent(5));
            } else {
                sfondo.Initialize(Colors.RGB(245, 245, 245), Common.DipToCurrent(5));
            }
            pnlVariante.setBackground(sfondo.getObject());
            pnlVariante.setElevation(Common.DipToCurrent(3));
            lblDescrizione.setText(BA.ObjectToCharSequence(descrizione));
            lblDescrizione.setTextSize(20.0F);
            lblDescrizione.setTextColor(Colors.Black);
            // Empty slots get no price text; a + sign colours the price with
            // main_2._pri_theme_color, a - sign with main_2._con_theme_color, and any other sign
            // keeps the label's default colour.
            if (!descrizione.equals("")) {
                lblPrezzo.setText(BA.ObjectToCharSequence(segno + " "
                        + utils._formattaprezzo(ba, BA.NumberToString(Common.Round2(valore, 2))) + "\u20ac"));
            }
            if (segno.equals("+")) {
                lblPrezzo.setTextColor(main_2._pri_theme_color);
            } else if (segno.equals("-")) {
                lblPrezzo.setTextColor(main_2._con_theme_color);
            }
            // With a scroll view 800 px wide each column is 100 px, so a button in column 3 starts
            // at 300 px plus 4dip and is 100 px minus 8dip wide, leaving 4dip on each side; rows
            // step by rowHeight with the same 4dip inset.
            double columnWidth = (double) _sv_bottonivarian.getWidth() / 8;
            _sv_bottonivarian.getPanel().AddView(pnlVariante.getObject(),
                    (int) (columnWidth * column + Common.DipToCurrent(4)),
                    row * rowHeight + Common.DipToCurrent(4),
                    (int) (columnWidth - Common.DipToCurrent(8)),
                    rowHeight - Common.DipToCurrent(8));
            // The panel's width and height read here are the ones given by the AddView just above,
            // so both labels can only be added after the panel is placed.
            pnlVariante.AddView(lblDescrizione.getObject(), Common.DipToCurrent(2), Common.DipToCurrent(2),
                    pnlVariante.getWidth() - Common.DipToCurrent(4), pnlVariante.getHeight() - Common.DipToCurrent(4));
            double pnlHeight = pnlVariante.getHeight();
            // The price label's left is the panel height minus 10dip and its width is the panel
            // width minus that offset, so it ends at the right edge; it fills the bottom quarter.
            // For a 92 x 82 px panel: left 72, top 61, width 20, height 20.
            pnlVariante.AddView(lblPrezzo.getObject(), pnlVariante.getHeight() - Common.DipToCurrent(10),
                    (int) (pnlHeight / 4.0 * 3.0),
                    pnlVariante.getWidth() - pnlVariante.getHeight() + Common.DipToCurrent(10),
                    (int) (pnlHeight / 4.0));
            lblPrezzo.setSingleLine(true);
            column++;
        }
        // The inner panel is sized to row + 1 rows so all of them can be scrolled to; with 49
        // buttons that is 7 rows, 630dip.
        _sv_bottonivarian.getPanel().setHeight((row + 1) * rowHeight);
        return "";
    }

    /**
     * Gives each view field and both lists new wrappers that are not yet initialized; _initialize
     * calls Initialize on each before use.
     */
    public String _class_globals() throws Exception {
        _pnl_shadow = new PanelWrapper();
        _pnl_container = new PanelWrapper();
        _btn_esci = new ButtonWrapper();
        _lbl_note = new LabelWrapper();
        _txt_note = new EditTextWrapper();
        _lbl_descvarian = new LabelWrapper();
        _txt_descvarian = new EditTextWrapper();
        _lbl_segnovarian = new LabelWrapper();
        _spn_segnovarian = new SpinnerWrapper();
        _lbl_prezzovarian = new LabelWrapper();
        _txt_prezzovarian = new EditTextWrapper();
        _sv_bottonivarian = new ScrollViewWrapper();
        _mactivity = new ActivityWrapper();
        _mcallback = new Object();
        _meventname = "";
        _idordine = 0L;
        _riga = 0;
        _listaselezionati = new List();
        _listarigaselezionati = new List();
        return "";
    }

    /**
     * Returns as soon as the resumable sub reaches its Sleep; removing the views and the calls
     * into main_2 happen later, when it resumes.
     */
    public void _close() throws Exception {
        new ResumableSub_Close(this).resume(ba, null);
    }

    // Returns the colour with its alpha channel replaced by the given value
    public int _impostatrasparenzacolore(int colore, int alpha) throws Exception {
        // Each byte of the colour is masked and shifted out; only red, green and blue go into the
        // result, behind the alpha argument. For example ARGB(255, 200, 100, 50) with alpha 35
        // gives ARGB(35, 200, 100, 50).
        int[] componenti = new int[4];
        componenti[0] = Bit.UnsignedShiftRight(Bit.And(colore, -16777216), 24);
        componenti[1] = Bit.UnsignedShiftRight(Bit.And(colore, 16711680), 16);
        componenti[2] = Bit.UnsignedShiftRight(Bit.And(colore, 65280), 8);
        componenti[3] = Bit.And(colore, 255);
        return Colors.ARGB(alpha, componenti[1], componenti[2], componenti[3]);
    }

    /**
     * Must run before _refresh: it sets up the BA, stores the order row, initializes each view and
     * fills the selection lists that _caricavarianti uses to tint buttons; the Btn_Esci,
     * Pnl_Shadow and Pnl_Container prefixes route their clicks to the matching click subs.
     */
    public String _initialize(BA ba, ActivityWrapper activity, Object callback, String eventName, long idOrdine,
            int riga) throws Exception {
        innerInitialize(ba);
        _mactivity = activity;
        _mcallback = callback;
        _meventname = eventName;
        _idordine = idOrdine;
        _riga = riga;
        _pnl_shadow.Initialize(this.ba, "Pnl_Shadow");
        _pnl_container.Initialize(this.ba, "Pnl_Container");
        _btn_esci.Initialize(this.ba, "Btn_Esci");
        _lbl_note.Initialize(this.ba, "");
        _txt_note.Initialize(this.ba, "");
        _lbl_descvarian.Initialize(this.ba, "");
        _txt_descvarian.Initialize(this.ba, "");
        _lbl_segnovarian.Initialize(this.ba, "");
        _spn_segnovarian.Initialize(this.ba, "");
        _lbl_prezzovarian.Initialize(this.ba, "");
        _txt_prezzovarian.Initialize(this.ba, "");
        // The 100 is only the inner panel's starting height; _caricavarianti sets the real one
        // after building the grid.
        _sv_bottonivarian.Initialize(this.ba, 100);
        _listaselezionati.Initialize();
        _listarigaselezionati.Initialize();
        // Loads the variations already applied to this order row
        String query = "SELECT Riga_Variazione, ID_Tipo_Variazione FROM Ordine_Variazioni WHERE ID_Ordine = "
                + BA.NumberToString(_idordine) + " AND Riga_Ordine = " + BA.NumberToString(_riga)
                + " AND SottoRiga_Ordine = 0 ";
        // Only rows with SottoRiga_Ordine 0 are loaded, the same filter the click handler uses
        // when it inserts and deletes.
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(query));
        // An empty result gives lastRow -1, so the loop does not run and both lists stay empty.
        int lastRow = cursor.getRowCount() - 1;
        for (int index = 0; index <= lastRow; index++) {
            cursor.setPosition(index);
            _listaselezionati.Add(cursor.GetLong("ID_Tipo_Variazione"));
            _listarigaselezionati.Add(cursor.GetInt("Riga_Variazione"));
        }
        cursor.Close();
        return "";
    }

    /**
     * Handles clicks on any grid button through the PnlVariante prefix; Common.Sender gives the
     * pressed panel, whose tag carries the ID and description.
     */
    public String _pnlvariante_click() throws Exception {
        PanelWrapper pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba));
        Object[] tag = (Object[]) pnl.getTag();
        int nuovaRiga = 0;
        long idVariante = BA.ObjectToLongNumber(tag[0]);
        String descrizione = BA.ObjectToString(tag[1]);
        ColorDrawable sfondo = new ColorDrawable();
        // An empty description marks an empty slot, so the click writes nothing and keeps the
        // background.
        if (descrizione.equals("")) {
            return "";
        }
        int rigaVariazione;
        // Toggles the selection of the variation
        if (_listaselezionati.IndexOf(Long.valueOf(idVariante)) != -1) {
            // The Riga_Variazione is taken at the ID's index and removed from
            // _listarigaselezionati before the ID leaves _listaselezionati, because each removal
            // finds the index in _listaselezionati; removing the ID first would make the later
            // IndexOf return -1.
            rigaVariazione = (int) BA.ObjectToNumber(_listarigaselezionati.Get(_listaselezionati.IndexOf(idVariante)));
            _listarigaselezionati.RemoveAt(_listaselezionati.IndexOf(idVariante));
            List selezionati = _listaselezionati;
            selezionati.RemoveAt(selezionati.IndexOf(idVariante));
            sfondo.Initialize(Colors.RGB(245, 245, 245), Common.DipToCurrent(5));
            pnl.setBackground(sfondo.getObject());
        } else {
            // Adding the ID here makes the membership test below true, so a new selection takes
            // the insert path; rigaVariazione is read only on the delete path.
            _listaselezionati.Add(idVariante);
            if (!descrizione.trim().equals("")) {
                sfondo.Initialize(_impostatrasparenzacolore(main_2._pri_theme_color, 35), Common.DipToCurrent(5));
            } else {
                sfondo.Initialize(Colors.RGB(245, 245, 245), Common.DipToCurrent(5));
            }
            pnl.setBackground(sfondo.getObject());
            rigaVariazione = 0;
        }
        // Membership is tested again after the toggle: present means the variation was just added
        // and gets a new Ordine_Variazioni row, absent means it was just removed and its row is
        // deleted.
        if (_listaselezionati.IndexOf(Long.valueOf(idVariante)) != -1) {
            String query = "SELECT MAX(Riga_Variazione) AS nRiga FROM Ordine_Variazioni WHERE ID_Ordine = "
                    + BA.NumberToString(_idordine) + " AND Riga_Ordine = " + BA.NumberToString(_riga)
                    + " AND SottoRiga_Ordine = 0 ";
            SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(query));
            // The new Riga_Variazione is one past the current maximum for this order row: no rows
            // give a null MAX and 1, rows 1, 2 and 4 give 5. The text is parsed as a double and
            // truncated to int after adding 1.
            if (cursor.getRowCount() > 0) {
                cursor.setPosition(0);
                if (cursor.GetString("nRiga") == null) {
                    nuovaRiga = 1;
                } else {
                    nuovaRiga = (int) (Double.parseDouble(cursor.GetString("nRiga")) + 1.0);
                }
            }
            cursor.Close();
            // Appended just after the ID was appended above, so the new pair sits at the same
            // index in both lists.
            _listarigaselezionati.Add(nuovaRiga);
            String insert = "INSERT INTO [Ordine_Variazioni] (ID_Ordine, Riga_Ordine, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine) VALUES ("
                    + BA.NumberToString(_idordine) + ", " + BA.NumberToString(_riga) + ", " + BA.NumberToString(nuovaRiga)
                    + ", '" + BA.NumberToString(idVariante) + "', 0, 0)";
            main_2._ssql.ExecNonQuery(insert);
            // After the write main_2's AggiornaVarPerClvOrdini is queued with the order and row;
            // CallSubDelayed3 runs it after this handler returns rather than inside it.
            Common.CallSubDelayed3(ba, main_2.getObject(), "AggiornaVarPerClvOrdini", _idordine, _riga);
        } else {
            // Only the row with the Riga_Variazione recorded for this variation is deleted, so the
            // other variations on the order row keep their numbers and gaps may remain.
            String delete = "DELETE FROM Ordine_Variazioni WHERE ID_Ordine = " + BA.NumberToString(_idordine)
                    + " AND Riga_Ordine = " + BA.NumberToString(_riga) + " AND Riga_Variazione = "
                    + BA.NumberToString(rigaVariazione) + " AND SottoRiga_Ordine = 0 ";
            main_2._ssql.ExecNonQuery(delete);
            Common.CallSubDelayed3(ba, main_2.getObject(), "AggiornaVarPerClvOrdini", _idordine, _riga);
        }
        return "";
    }

    /**
     * Starts the long-click resumable sub, which returns here when it ends or when it first waits
     * for the confirmation dialog.
     */
    public void _pnlvariante_longclick() throws Exception {
        new ResumableSub_PnlVariante_longClick(this).resume(ba, null);
    }

    /**
     * Call after _initialize: places every view inside _mactivity, styles them, builds the grid
     * and loads the note, and fades the overlay in only at the end.
     */
    public String _refresh() throws Exception {
        int altezza = Common.DipToCurrent(45);
        _mactivity.AddView(_pnl_shadow.getObject(), 0, 0, _mactivity.getWidth(), _mactivity.getHeight());
        _pnl_shadow.BringToFront();
        double shadowWidth = _pnl_shadow.getWidth();
        double shadowHeight = _pnl_shadow.getHeight();
        // The container is inset by one eighteenth of the shadow on each side and takes sixteen
        // eighteenths of each size; an 1800 x 1080 shadow puts it at 100, 60 with size 1600 x 960.
        _pnl_shadow.AddView(_pnl_container.getObject(), (int) (shadowWidth / 18.0), (int) (shadowHeight / 18.0),
                (int) (shadowWidth / 18.0 * 16.0), (int) (shadowHeight / 18.0 * 16.0));
        // The exit button is an altezza square, 45dip, in the container's top-right corner.
        _pnl_container.AddView(_btn_esci.getObject(), _pnl_container.getWidth() - altezza, 0, altezza, altezza);
        double meta = altezza / 2.0;
        int top = (int) meta;
        double containerWidth = _pnl_container.getWidth();
        // The input row starts half an altezza from the top; the note field is anchored 20dip from
        // the left and takes two fifths of the container width.
        _pnl_container.AddView(_txt_note.getObject(), Common.DipToCurrent(20), top,
                (int) (containerWidth / 5.0 * 2.0), altezza);
        int prezzoWidth = altezza * 3;
        // The price field ends 20dip before the right edge; the sign and description fields are
        // then chained leftwards with 20dip gaps, each using getLeft of the field placed just
        // before, so this order of AddView calls must hold.
        _pnl_container.AddView(_txt_prezzovarian.getObject(),
                _pnl_container.getWidth() - prezzoWidth - Common.DipToCurrent(20), top, prezzoWidth, altezza);
        int segnoWidth = altezza * 2;
        _pnl_container.AddView(_spn_segnovarian.getObject(),
                _txt_prezzovarian.getLeft() - segnoWidth - Common.DipToCurrent(20), top, segnoWidth, altezza);
        int descWidth = altezza * 5;
        _pnl_container.AddView(_txt_descvarian.getObject(),
                _spn_segnovarian.getLeft() - descWidth - Common.DipToCurrent(20), top, descWidth, altezza);
        int labelHeight = (int) (altezza / 3.0);
        // Each caption sits 5dip above its field, a third of altezza tall, and copies the field's
        // left and width, so the fields must already be placed.
        _pnl_container.AddView(_lbl_note.getObject(), _txt_note.getLeft(), top - Common.DipToCurrent(5),
                _txt_note.getWidth(), labelHeight);
        _pnl_container.AddView(_lbl_descvarian.getObject(), _txt_descvarian.getLeft(), top - Common.DipToCurrent(5),
                _txt_descvarian.getWidth(), labelHeight);
        _pnl_container.AddView(_lbl_segnovarian.getObject(), _spn_segnovarian.getLeft(), top - Common.DipToCurrent(5),
                _spn_segnovarian.getWidth(), labelHeight);
        _pnl_container.AddView(_lbl_prezzovarian.getObject(), _txt_prezzovarian.getLeft(), top - Common.DipToCurrent(5),
                _txt_prezzovarian.getWidth(), labelHeight);
        // The grid starts 1.5 altezza below the input row: at density 1, top is 22 and svTop is 22
        // + 67.5 = 89. Its left margin is a quarter of altezza, its width the container width
        // minus half of altezza.
        int svTop = (int) (top + altezza * 1.5);
        double margine = altezza / 4.0;
        double containerHeight = _pnl_container.getHeight() - svTop;
        _pnl_container.AddView(_sv_bottonivarian.getObject(), (int) margine, svTop,
                (int) (containerWidth - meta), (int) (containerHeight - margine + Common.DipToCurrent(3)));
        // Hidden right after being attached, then faded in at the end of this sub once the grid
        // and the note are loaded.
        _pnl_shadow.setVisible(false);
        _pnl_shadow.setColor(Colors.ARGB(100, 0, 0, 0));
        ColorDrawable sfondoContainer = new ColorDrawable();
        sfondoContainer.Initialize(Colors.White, Common.DipToCurrent(10));
        _pnl_container.setBackground(sfondoContainer.getObject());
        _btn_esci.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _btn_esci.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61453))));
        _btn_esci.setTextSize(50.0F);
        _btn_esci.setTextColor(Colors.Gray);
        _btn_esci.setPadding(new int[]{0, 0, 0, 0});
        _btn_esci.setColor(Colors.Transparent);
        _lbl_note.setText(BA.ObjectToCharSequence("NOTE"));
        _lbl_note.setTextSize(14.0F);
        _lbl_note.setTextColor(Colors.DarkGray);
        _lbl_note.setPadding(new int[]{0, 0, 0, 0});
        _lbl_note.setColor(Colors.Transparent);
        _lbl_note.setGravity(Bit.Or(Gravity.LEFT, Gravity.TOP));
        _lbl_segnovarian.setText(BA.ObjectToCharSequence("SEGNO"));
        _lbl_segnovarian.setTextSize(14.0F);
        _lbl_segnovarian.setTextColor(Colors.DarkGray);
        _lbl_segnovarian.setPadding(new int[]{0, 0, 0, 0});
        _lbl_segnovarian.setColor(Colors.Transparent);
        _lbl_segnovarian.setGravity(Bit.Or(Gravity.LEFT, Gravity.TOP));
        _lbl_descvarian.setText(BA.ObjectToCharSequence("VARIAZIONE"));
        _lbl_descvarian.setTextSize(14.0F);
        _lbl_descvarian.setTextColor(Colors.DarkGray);
        _lbl_descvarian.setPadding(new int[]{0, 0, 0, 0});
        _lbl_descvarian.setColor(Colors.Transparent);
        _lbl_descvarian.setGravity(Bit.Or(Gravity.LEFT, Gravity.TOP));
        _txt_note.setTextSize(18.0F);
        _txt_note.setTextColor(Colors.Black);
        _txt_note.setSingleLine(true);
        _txt_note.setForceDoneButton(true);
        // Each input gets a styleview that sets its underline colour to main_2._pri_theme_color;
        // the description, sign and price fields below repeat the same steps.
        styleview styleNote = new styleview();
        styleNote._initialize(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _txt_note.getObject()));
        styleNote._edit_changeunderlinecolor(main_2._pri_theme_color);
        _txt_descvarian.setTextSize(18.0F);
        _txt_descvarian.setTextColor(Colors.Black);
        _txt_descvarian.setSingleLine(true);
        _txt_descvarian.setForceDoneButton(true);
        styleview styleDesc = new styleview();
        styleDesc._initialize(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _txt_descvarian.getObject()));
        styleDesc._edit_changeunderlinecolor(main_2._pri_theme_color);
        // Clearing first leaves the spinner with exactly the two entries + and -, which the long
        // click stores as the variation's Segno.
        _spn_segnovarian.Clear();
        _spn_segnovarian.Add("+");
        _spn_segnovarian.Add("-");
        _spn_segnovarian.setDropdownBackgroundColor(Colors.White);
        _spn_segnovarian.setDropdownTextColor(Colors.Black);
        _spn_segnovarian.setTextSize(25.0F);
        _spn_segnovarian.setTextColor(Colors.Black);
        styleview styleSegno = new styleview();
        styleSegno._initialize(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _spn_segnovarian.getObject()));
        styleSegno._edit_changeunderlinecolor(main_2._pri_theme_color);
        _lbl_prezzovarian.setText(BA.ObjectToCharSequence("PREZZO"));
        _lbl_prezzovarian.setTextSize(14.0F);
        _lbl_prezzovarian.setTextColor(Colors.DarkGray);
        _lbl_prezzovarian.setPadding(new int[]{0, 0, 0, 0});
        _lbl_prezzovarian.setColor(Colors.Transparent);
        _lbl_prezzovarian.setGravity(Bit.Or(Gravity.LEFT, Gravity.TOP));
        _txt_prezzovarian.setTextSize(18.0F);
        _txt_prezzovarian.setTextColor(Colors.DarkGray);
        _txt_prezzovarian.setInputType(12290);
        _txt_prezzovarian.setSingleLine(true);
        _txt_prezzovarian.setForceDoneButton(true);
        _txt_prezzovarian.setTextColor(Colors.Black);
        styleview stylePrezzo = new styleview();
        stylePrezzo._initialize(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _txt_prezzovarian.getObject()));
        stylePrezzo._edit_changeunderlinecolor(main_2._pri_theme_color);
        ColorDrawable sfondoCategoria = new ColorDrawable();
        sfondoCategoria.Initialize2(main_2._cat_theme_color, Common.DipToCurrent(0), Common.DipToCurrent(0),
                Colors.Black);
        // Runs only after _sv_bottonivarian has been placed above, because the grid's column width
        // comes from that view's width.
        _caricavarianti();
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT NoteRiga FROM Ordine_Det WHERE ID_Ordine = "
                + BA.NumberToString(_idordine) + " AND Riga = " + BA.NumberToString(_riga)));
        // When the order row exists its saved NoteRiga fills the note field, which the exit button
        // later writes back.
        if (cursor.getRowCount() != 0) {
            cursor.setPosition(0);
            _txt_note.setText(BA.ObjectToCharSequence(cursor.GetString("NoteRiga")));
        }
        cursor.Close();
        _pnl_shadow.SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * Clears the description and price inputs after a long click has saved them; the note and the
     * selected sign stay as they are.
     */
    public String _svuota() throws Exception {
        _txt_descvarian.setText(BA.ObjectToCharSequence(""));
        _txt_prezzovarian.setText(BA.ObjectToCharSequence(""));
        return "";
    }

    /**
     * Stores the sender so Common.Sender works inside the called sub; only REFRESH is dispatched
     * here, and any other name gets SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "REFRESH")) {
            return _refresh();
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Has an empty body; the dialog result reaches the long-click resumable sub through its
     * WaitFor on msgbox_result.
     */
    public void _msgbox_result(int result) throws Exception {}

    /**
     * Receives clicks on the container through the Pnl_Container prefix; the empty body gives them
     * no action.
     */
    public String _pnl_container_click() throws Exception {
        return "";
    }

    /**
     * Receives clicks on the dimmed shadow through the Pnl_Shadow prefix; the empty body gives
     * them no action.
     */
    public String _pnl_shadow_click() throws Exception {
        return "";
    }

    // Long click: overwrites the pressed variation with the entered description, sign and price
    public static class ResumableSub_PnlVariante_longClick extends BA.ResumableSub {
        /**
         * These fields keep the sub's values between resumes, since resume returns to wait for the
         * dialog and is entered again with the answer, which lands in _result.
         */
        PanelWrapper _pnl = null;
        String _descrizione = "";
        String _segno = "";
        double _valore = 0.0;
        Object[] _tagobj = null;
        long _idvariant = 0L;
        String _descr = "";
        String _qry = "";
        int _result = 0;
        view_variantifisse parent;

        public ResumableSub_PnlVariante_longClick(view_variantifisse parent) {
            this.parent = parent;
        }

        /**
         * Each call runs the switch from the saved state until a return: states 3 and 6 return
         * after a toast without writing, state 12 returns to wait for the dialog, and -1 means
         * finished.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) Common.Sender(ba));
                        continue;
                    case 1:
                        state = 4;
                        // An empty description field stops the edit with a toast; state 4 then
                        // checks the price field the same way.
                        if (parent._txt_descvarian.getText().trim().equals("")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Inserire descrizione variazione"), false);
                        return;
                    case 4:
                        state = 7;
                        if (parent._txt_prezzovarian.getText().trim().equals("")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Inserire prezzo variazione"), false);
                        return;
                    case 7:
                        state = 8;
                        // The description goes through utils._controllastringaquery, the sign is
                        // the spinner's selected item, and the price is rounded to two decimals;
                        // Double.parseDouble throws if the price field does not hold a number.
                        _descrizione = utils._controllastringaquery(ba, parent._txt_descvarian.getText());
                        _segno = parent._spn_segnovarian.getSelectedItem();
                        _valore = Double.parseDouble(utils._formattaprezzo(ba,
                                BA.NumberToString(Common.Round2(Double.parseDouble(parent._txt_prezzovarian.getText()),
                                2))));
                        // _descr is the slot's current description from the button tag; empty
                        // means the slot has no variation yet.
                        _tagobj = (Object[]) _pnl.getTag();
                        _idvariant = BA.ObjectToLongNumber(_tagobj[0]);
                        _descr = BA.ObjectToString(_tagobj[1]);
                        Common.LogImpl("4304480276", _descr, 0);
                        _qry = "";
                        continue;
                    case 8:
                        // A free slot is written directly in state 10; a slot already in use asks
                        // for confirmation in state 12, since its variation will be overwritten.
                        state = 17;
                        if (_descr.trim().equals("")) {
                            state = 10;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 10:
                        state = 17;
                        // Both tables are updated by the slot's IDTab: the description in
                        // Tab_VariantiFisse_Descrizioni, the sign and value in
                        // Tab_VariantiFisse_Gestione.
                        _qry = "UPDATE Tab_VariantiFisse_Descrizioni SET Descrizione = '" + _descrizione
                                + "' WHERE IDTab = " + BA.NumberToString(_idvariant);
                        main_2._ssql.ExecNonQuery(_qry);
                        _qry = "UPDATE Tab_VariantiFisse_Gestione SET Segno = '" + _segno + "', Valore = "
                                + BA.NumberToString(_valore) + " WHERE IDTab = " + BA.NumberToString(_idvariant);
                        main_2._ssql.ExecNonQuery(_qry);
                        continue;
                    case 12: {
                        state = 13;
                        // Shows the dialog without an icon and registers for msgbox_result; state
                        // 18 is set before returning so the next resume first stores the answer.
                        CanvasWrapper.BitmapWrapper noIcon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                        Common.Msgbox2Async(
                                BA.ObjectToCharSequence("Sovrascrivere l'attuale variazione? Questo comporta alla perdit\u00e0 di quest'ultima."),
                                BA.ObjectToCharSequence(main_2._applicationname), "PROSEGUI", "", "ANNULLA", noIcon, ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 18;
                        return;
                    }
                    case 13:
                        state = 16;
                        // Any answer other than the positive button PROSEGUI ends the sub in state
                        // 15 without writing or rebuilding the grid.
                        if (_result != DialogResponse.POSITIVE) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        return;
                    case 16:
                        state = 17;
                        // The same two updates as state 10, reached only after the user confirms.
                        _qry = "UPDATE Tab_VariantiFisse_Descrizioni SET Descrizione = '" + _descrizione
                                + "' WHERE IDTab = " + BA.NumberToString(_idvariant);
                        main_2._ssql.ExecNonQuery(_qry);
                        _qry = "UPDATE Tab_VariantiFisse_Gestione SET Segno = '" + _segno + "', Valore = "
                                + BA.NumberToString(_valore) + " WHERE IDTab = " + BA.NumberToString(_idvariant);
                        main_2._ssql.ExecNonQuery(_qry);
                        continue;
                    case 17:
                        state = -1;
                        // Both writing paths end here: the grid's views are removed and rebuilt so
                        // the buttons show the new text, then the inputs are cleared.
                        parent._sv_bottonivarian.getPanel().RemoveAllViews();
                        parent._caricavarianti();
                        parent._svuota();
                        continue;
                    case 18:
                        state = 13;
                        // The dialog's answer arrives as the first element of the resume array.
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Hides the panel with an animation, then removes it and refreshes the order in the main activity
    public static class ResumableSub_Close extends BA.ResumableSub {
        view_variantifisse parent;

        public ResumableSub_Close(view_variantifisse parent) {
            this.parent = parent;
        }

        /**
         * State 0 starts a 300 ms fade-out and sleeps 400 ms, so state 1 runs after the fade;
         * state 1 empties and detaches the shadow, queues RicaricaRigheOrdine and
         * CustomerDisplay_AggiornaConto on main_2 and hides the keyboard through
         * utils._chiuditastiera.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        parent._pnl_shadow.SetVisibleAnimated(300, false);
                        Common.Sleep(ba, this, 400);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        parent._pnl_shadow.RemoveAllViews();
                        parent._pnl_shadow.RemoveView();
                        Common.CallSubDelayed(ba, main_2.getObject(), "RicaricaRigheOrdine");
                        Common.CallSubDelayed(ba, main_2.getObject(), "CustomerDisplay_AggiornaConto");
                        utils._chiuditastiera(ba);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
