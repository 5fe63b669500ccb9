/*
 * Implements an editor for rooms and for the tables and bills placed in them, inside one root
 * panel. It draws a room list on the left, a container of tables and bills in the middle and a
 * column of action buttons on the right, and every change is stored in the SQLite database held by
 * main_2._ssql. The host calls _initialize, then _refresh. _refresh loads the layout and calls
 * _disegna_panelsala, which clamps stored table geometry with _controlladisposizionetavoli and
 * then draws the selected room with _disegna_tavoli. The handlers share four pieces of state: the
 * selected room (_idsalasel), the active object panel and its kind (_idtavoloattivo,
 * _typetavoloattivo), the kind of object the next touch will create (_aggtavoloattivo), and the
 * step of the text dialog (_valore_panelinserttext), which _btninserttextok_click dispatches on.
 * Positions and sizes are saved as fractions of the container, and most edits end with
 * apiutils._prepataagg_stanza for the affected room.
 */
package com.ZenvoNor.Mate;

import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import android.graphics.Bitmap;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;
import android.widget.Button;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import android.view.View;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.BALayout;

/**
 * A class instance bound to one BA context; events raised by views created with an event prefix
 * such as "BtnSala" or "BtnTav" reach the matching underscore methods through the sub map held in
 * htSubs.
 */
public class layout_gestionesale extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the name-to-method map is loaded once by the first instance in innerInitialize
     * and reused by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _panelmain = null;
    public PanelWrapper _panelsala = null;
    public PanelWrapper _panel_tavoli_contenitore = null;
    public PanelWrapper _panelsalalongclick = null;
    public ButtonWrapper _btncapovolgi = null;
    public ButtonWrapper _btnelimina = null;
    public ButtonWrapper _btnrinomina = null;
    public ButtonWrapper _btnduplica = null;
    public ButtonWrapper _btnridimensiona = null;
    public ButtonWrapper _btnsposta = null;
    public ButtonWrapper _btnassoctav = null;
    public PanelWrapper _panel_redimtav = null;
    public PanelWrapper _panel_spostatav = null;
    public ScrollViewWrapper _sv_sale = null;
    public ButtonWrapper _btnaggsala = null;
    public ButtonWrapper _btneliminasala = null;
    public ButtonWrapper _btnagglink = null;
    public ButtonWrapper _btnaggtavtondo = null;
    public ButtonWrapper _btnaggtavquadrato = null;
    public ScrollViewWrapper _panelsalaazioni = null;
    /**
     * The panel being dragged by _btntav_touch or _btnconto_touch; it is captured on the down
     * event so that move and up events act on the same panel even though each event builds its own
     * wrappers.
     */
    public PanelWrapper _tav_moving = null;
    /**
     * Time of the last down event on a table or bill; its difference from the current time decides
     * whether a release is a tap (under 200 ms) or the end of a drag.
     */
    public long _touchstart = 0L;
    public long _touchduration = 0L;
    /**
     * Id of the selected room; 0 means no room, and the add-table and add-bill buttons refuse to
     * arm while it is 0.
     */
    public long _idsalasel = 0L;
    public int _id_sala_aftersinc = 0;
    /**
     * Kind of object the next touch on the container creates: "R" rectangular table, "O" round
     * table, "B" the umbrella button's table kind, "C" bill, empty for none. Insert steps 2 and 8
     * reset it to empty.
     */
    public String _aggtavoloattivo = "";
    /**
     * Step code of the text dialog. 1 and 2 are a new table's number and seats, 3 a new room, 4 a
     * table rename, 5 and 11 the count of copies, 6 and 7 a link room's description and URL, 8 a
     * new bill, 9 a bill rename, 10 a room rename, 12 and 13 linking a bill to a table, and 14 a
     * calendar room.
     */
    public int _valore_panelinserttext = 0;
    /**
     * Panel of the table or bill the current menu or dialog works on; its tag holds the row ID
     * (ID_Tavolo or Tab_Conti.ID) used in every UPDATE and DELETE.
     */
    public PanelWrapper _idtavoloattivo = null;
    /**
     * "T" when the active panel is a table in Tab_Tavoli, "C" when it is a bill in Tab_Conti;
     * several handlers choose their table and column names from it.
     */
    public String _typetavoloattivo = "";
    /**
     * Keeps the first answer of a two-step dialog (table number in step 1, link description in
     * step 6) until the second step's OK inserts the row.
     */
    public String _desctemp_inserttext = "";
    /**
     * Set to 130 dip in _class_globals; a dragged object is saved only when its left and top are
     * both above 0 and at least this far from the container's right and bottom edges.
     */
    public int _marginetavolo = 0;
    public PanelWrapper _panelinserttext = null;
    public LabelWrapper _labelinserttext = null;
    public EditTextWrapper _edttxtinserttext = null;
    public PanelWrapper _panelinserttextform = null;
    public ButtonWrapper _btninserttextannulla = null;
    public ButtonWrapper _btninserttextok = null;
    public ButtonWrapper _btnaggimgstanza = null;
    public ButtonWrapper _btnaggombr = null;
    public String _txt_percorso = "";
    public String _txt_immagine = "";
    public CanvasWrapper.BitmapWrapper _img_bitmap = null;
    public ButtonWrapper _btneliminaimg = null;
    public ButtonWrapper _btnaggriqconto = null;
    public ButtonWrapper _btnrinominastanza = null;
    public SpinnerWrapper _spnrinserttext = null;
    public ButtonWrapper _btnaggcalendario = null;
    public ButtonWrapper _btnpressucloud = null;
    public ButtonWrapper _btnprenotabile = null;
    /**
     * Room button touched by the last down event in _btnsala_touch.
     */
    public PanelWrapper _btnsala_last = null;
    /**
     * Last y seen in _btnsala_touch, used to turn each move event into a step added to
     * _btnsala_deltatop.
     */
    public int _btnsala_oldtop = 0;
    /**
     * Vertical movement summed since the down event; the drag starts only when its absolute value
     * passes 50 dip.
     */
    public int _btnsala_deltatop = 0;
    /**
     * Time of the down event on a room button; moves count toward a drag only 500 ms or more after
     * it.
     */
    public long _btnsala_taptime = 0L;
    /**
     * True while a room button is being dragged; the auto-scroll timer stops itself once this is
     * false.
     */
    public boolean _btnsala_moving = false;
    /**
     * Timer created on the first drag with the event name "BtnSala_MargTimer", so it fires
     * _btnsala_margtimer_tick every 20 ms while enabled.
     */
    public Timer _btnsala_margtimer = null;
    /**
     * Room button that the auto-scroll timer follows while it is dragged.
     */
    public PanelWrapper _btnsala_ref = null;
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
     * Creates the BA context only on the first call and fills the shared htSubs from this class's
     * methods the first time any instance runs. It then runs _class_globals, calling it by
     * reflection in shell mode and through raiseEvent2 otherwise, so every view field holds a
     * fresh wrapper before _initialize goes on.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.ZenvoNor.Mate.layout_gestionesale");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", layout_gestionesale.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
    /**
     * Opens the dialog at step 14, whose OK inserts a room of type 'C' named after the typed text.
     */
    public String _btnaggcalendario_click() throws Exception {
        _valore_panelinserttext = 14;
        _disegna_panelinserttext();
        return "";
    }
    /**
     * Starts the resumable image picker and returns at once; the picker's state machine continues
     * later, when the file chooser reports its result.
     */
    public void _btnaggimgstanza_click() throws Exception {
        new ResumableSub_BtnAggImgStanza_click(this).resume(ba, null);
    }
    /**
     * Opens step 6 to ask for a description; its OK moves to step 7 for the URL, and step 7's OK
     * inserts a room of type 'L'.
     */
    public String _btnagglink_click() throws Exception {
        _valore_panelinserttext = 6;
        _disegna_panelinserttext();
        return "";
    }
    /**
     * Arms the container for a new table of kind "B" after the lite-edition and room checks;
     * nothing is drawn yet, because _panel_tavoli_contenitore_touch creates the panel on the next
     * down event there.
     */
    public String _btnaggombr_click() throws Exception {
        // The lite edition allows at most 50 tables per company
        if (main_2._islite) {
            SQL.CursorWrapper wrapper = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT COUNT(*) AS Contgg FROM Tab_Tavoli WHERE Id_Azienda = "
                    + main_2._company_id));
            if (wrapper.getRowCount() != 0) {
                wrapper.setPosition(0);
                if (wrapper.GetLong("Contgg") > 50L) {
                    wrapper.Close();
                    Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                            "Limite di tavoli ammessi superato", backoffice._linguabackoffice) + " (50)"),
                            BA.ObjectToCharSequence(main_2._applicationname), ba);
                    return "";
                }
            }
            wrapper.Close();
        }
        // Tables need a room to belong to; while _idsalasel is 0 the button only shows a
        // translated warning.
        if (_idsalasel == 0L) {
            Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                    "Selezionare o inserire prima una stanza", main_2._linguamate)),
                    BA.ObjectToCharSequence(utils._traduciparole(ba, "Attenzione", main_2._linguamate)), ba);
            return "";
        }
        // _panel_tavoli_contenitore_touch draws "B" with the same fully rounded shape as "O", and
        // step 2 stores "B" in Tipo_Tavolo.
        _aggtavoloattivo = "B";
        return "";
    }
    /**
     * Arms the container for a bill ("C"), so the next drag on it ends in dialog step 8. There is
     * no lite-edition count here, and the warning uses the blocking Msgbox rather than
     * MsgboxAsync.
     */
    public String _btnaggriqconto_click() throws Exception {
        if (_idsalasel == 0L) {
            Common.Msgbox(BA.ObjectToCharSequence(utils._traduciparole(ba, "Selezionare o inserire prima una stanza",
                    main_2._linguamate)),
                    BA.ObjectToCharSequence(utils._traduciparole(ba, "Attenzione", main_2._linguamate)), ba);
            return "";
        }
        _aggtavoloattivo = "C";
        return "";
    }
    /**
     * Opens step 3, whose OK inserts a room of type 'S' with the typed name.
     */
    public String _btnaggsala_click() throws Exception {
        _valore_panelinserttext = 3;
        _disegna_panelinserttext();
        return "";
    }
    /**
     * Same checks as the umbrella button, but arms a rectangular table ("R"), which the container
     * draws with square corners.
     */
    public String _btnaggtavquadrato_click() throws Exception {
        // The lite edition allows at most 50 tables per company
        if (main_2._islite) {
            SQL.CursorWrapper wrapper = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT COUNT(*) AS Contgg FROM Tab_Tavoli WHERE Id_Azienda = "
                    + main_2._company_id));
            if (wrapper.getRowCount() != 0) {
                wrapper.setPosition(0);
                if (wrapper.GetLong("Contgg") > 50L) {
                    wrapper.Close();
                    Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                            "Limite di tavoli ammessi superato", backoffice._linguabackoffice) + " (50)"),
                            BA.ObjectToCharSequence(main_2._applicationname), ba);
                    return "";
                }
            }
            wrapper.Close();
        }
        if (_idsalasel == 0L) {
            Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                    "Selezionare o inserire prima una stanza", main_2._linguamate)),
                    BA.ObjectToCharSequence(utils._traduciparole(ba, "Attenzione", main_2._linguamate)), ba);
            return "";
        }
        _aggtavoloattivo = "R";
        return "";
    }
    /**
     * Same checks as the square-table button, but arms a round table ("O").
     */
    public String _btnaggtavtondo_click() throws Exception {
        // The lite edition allows at most 50 tables per company
        if (main_2._islite) {
            SQL.CursorWrapper wrapper = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT COUNT(*) AS Contgg FROM Tab_Tavoli WHERE Id_Azienda = "
                    + main_2._company_id));
            if (wrapper.getRowCount() != 0) {
                wrapper.setPosition(0);
                if (wrapper.GetLong("Contgg") > 50L) {
                    wrapper.Close();
                    Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                            "Limite di tavoli ammessi superato", backoffice._linguabackoffice) + " (50)"),
                            BA.ObjectToCharSequence(main_2._applicationname), ba);
                    return "";
                }
            }
            wrapper.Close();
        }
        if (_idsalasel == 0L) {
            Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                    "Selezionare o inserire prima una stanza", main_2._linguamate)),
                    BA.ObjectToCharSequence(utils._traduciparole(ba, "Attenzione", main_2._linguamate)), ba);
            return "";
        }
        _aggtavoloattivo = "O";
        return "";
    }
    /**
     * Toggles the link between the active bill and a table. If the bill already has a linked
     * table, the link is cleared at once and the room redrawn; otherwise dialog step 13 starts the
     * choice of room and table.
     */
    public String _btnassoctav_click() throws Exception {
        SQL.CursorWrapper wrapper = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT ID_Tavolo_Collegato FROM Tab_Conti WHERE ID = "
                + BA.ObjectToString(_idtavoloattivo.getTag())));
        if (wrapper.getRowCount() != 0) {
            wrapper.setPosition(0);
            // Already linked to a table: remove the link
            if (wrapper.GetLong("ID_Tavolo_Collegato").longValue() != 0L) {
                main_2._ssql.ExecNonQuery("UPDATE Tab_Conti SET ID_Tavolo_Collegato = 0 WHERE ID = "
                        + BA.ObjectToString(_idtavoloattivo.getTag()));
                wrapper.Close();
                _panelsalalongclick.setVisible(false);
                // The redraw rebuilds the bill's panel, so its lower label no longer shows the
                // linked table.
                _disegna_tavoli(false, (int) _idsalasel);
                return "";
            }
        }
        wrapper.Close();
        // A missing bill row, or one whose ID_Tavolo_Collegato is 0, reaches this point and starts
        // linking.
        _valore_panelinserttext = 13;
        _disegna_panelinserttext();
        return "";
    }
    /**
     * Rotates the active object by swapping its pixel width and height, then stores the new sizes
     * as fractions of the container. Example: in a 1000x500 container a 100x50 table becomes
     * 50x100, saved as Dim_Tavolo_X 0.05 and Dim_Tavolo_Y 0.2.
     */
    public String _btncapovolgi_click() throws Exception {
        // Swap width and height of the active object and store the new relative sizes
        int oldWidth = _idtavoloattivo.getWidth();
        _idtavoloattivo.setWidth(_idtavoloattivo.getHeight());
        _idtavoloattivo.setHeight(oldWidth);
        // Tables and bills keep their sizes in different tables and columns (Dim_Tavolo_X/Y keyed
        // by ID_Azienda for tables, DimObj_X/Y keyed by IDAzienda for bills), so the kind picks
        // the UPDATE.
        if (_typetavoloattivo.equals("T")) {
            double width = _idtavoloattivo.getWidth();
            double containerWidth = _panel_tavoli_contenitore.getWidth();
            main_2._ssql.ExecNonQuery("UPDATE [Tab_Tavoli] SET Dim_Tavolo_X = " + BA.NumberToString(width / containerWidth)
                    + " WHERE ID_Tavolo = " + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND ID_Azienda = "
                    + main_2._company_id);
            double height = _idtavoloattivo.getHeight();
            double containerHeight = _panel_tavoli_contenitore.getHeight();
            main_2._ssql.ExecNonQuery("UPDATE [Tab_Tavoli] SET Dim_Tavolo_Y = " + BA.NumberToString(height / containerHeight)
                    + " WHERE ID_Tavolo = " + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND ID_Azienda = "
                    + main_2._company_id);
        } else if (_typetavoloattivo.equals("C")) {
            double width = _idtavoloattivo.getWidth();
            double containerWidth = _panel_tavoli_contenitore.getWidth();
            main_2._ssql.ExecNonQuery("UPDATE [Tab_Conti] SET DimObj_X = " + BA.NumberToString(width / containerWidth) + " WHERE ID = "
                    + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND IDAzienda = " + main_2._company_id);
            double height = _idtavoloattivo.getHeight();
            double containerHeight = _panel_tavoli_contenitore.getHeight();
            main_2._ssql.ExecNonQuery("UPDATE [Tab_Conti] SET DimObj_Y = " + BA.NumberToString(height / containerHeight) + " WHERE ID = "
                    + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND IDAzienda = " + main_2._company_id);
        }
        // The redraw rebuilds every panel from the stored fractions, which replaces the pixel
        // sizes set above.
        _disegna_tavoli(false, (int) _idsalasel);
        apiutils._prepataagg_stanza(ba, _idsalasel, "M");
        _panelsalalongclick.setVisible(false);
        // The tap that opened the menu disabled the container, so closing the menu enables it
        // again.
        dbutils._abilitapanel(ba, _panel_tavoli_contenitore, true);
        return "";
    }
    // action: 0 = down, 2 = move, 1 = up
    public String _btnconto_touch(int action, float x, float y) throws Exception {
        // Touch handler for bill panels, which _disegna_tavoli creates with the "BtnConto" prefix.
        // It mirrors _btntav_touch: a move only follows the finger after 200 ms, a release under
        // 200 ms opens the object menu, and a later release saves the position to Tab_Conti.
        if (action == 0) {
            _touchstart = DateTime.getNow();
            // The sender is kept in _tav_moving so that later move and up events move and save the
            // same panel.
            _tav_moving = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) Common.Sender(ba));
            return "";
        }
        if (action == 2) {
            // Ignore moves during the first 200 ms of a touch
            if ((_touchduration = DateTime.getNow() - _touchstart) < 200L) {
                return "";
            }
            double left = _tav_moving.getLeft();
            double width = _tav_moving.getWidth();
            // The new left is the old left plus the touch x (relative to the panel) divided by
            // 1.5, minus a third of the width. Example: left 100, width 90, x 60 gives 100 + 40 -
            // 30 = 110.
            double newLeft = left + x / 1.5 - width / 3.0;
            double top = _tav_moving.getTop();
            double height = _tav_moving.getHeight();
            double newTop = top + y / 1.5 - height / 3.0;
            // Each bound check rejects the whole step, so a move that would push the panel past
            // any edge of the container leaves it where it is.
            if (newLeft < 0.0) {
                return "";
            }
            if (newTop < 0.0) {
                return "";
            }
            double movingWidth = _tav_moving.getWidth();
            if (movingWidth + newLeft >= _panel_tavoli_contenitore.getWidth()) {
                return "";
            }
            double movingHeight = _tav_moving.getHeight();
            if (movingHeight + newTop >= _panel_tavoli_contenitore.getHeight()) {
                return "";
            }
            // The casts truncate toward zero, so 110.9 becomes 110 pixels.
            _tav_moving.setLeft((int) newLeft);
            _tav_moving.setTop((int) newTop);
            return "";
        }
        if (action == 1) {
            // A short touch opens the action panel for the object
            if ((_touchduration = DateTime.getNow() - _touchstart) < 200L) {
                dbutils._abilitapanel(ba, _panel_tavoli_contenitore, false);
                PanelWrapper wrapper = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) Common.Sender(ba));
                // Keeps the action menu inside the container vertically. Example: container height
                // 800, menu height 300 and bill top 600 give a menu top of 500 rather than 600.
                if (wrapper.getTop() + _panelsalalongclick.getHeight() > _panel_tavoli_contenitore.getHeight()) {
                    _panelsalalongclick.setTop(_panel_tavoli_contenitore.getHeight() - _panelsalalongclick.getHeight());
                } else {
                    _panelsalalongclick.setTop(wrapper.getTop());
                }
                _panelsalalongclick.setVisible(true);
                // The menu lives in the parent of the room list and the container, so the bill's
                // left is shifted by the room list's width, which is also where the container
                // starts.
                _panelsalalongclick.setLeft(wrapper.getLeft() + _sv_sale.getWidth());
                // Bills get only the link button; the web-presence and bookable toggles apply only
                // to tables.
                _btnassoctav.setVisible(true);
                _btnpressucloud.setVisible(false);
                _btnprenotabile.setVisible(false);
                // Records the tapped bill as the active object so the menu buttons (rename,
                // delete, duplicate, resize, move, rotate, link) act on it.
                _idtavoloattivo = wrapper;
                _typetavoloattivo = "C";
                SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery("SELECT ID_Tavolo_Collegato FROM Tab_Conti WHERE ID = "
                        + BA.ObjectToString(wrapper.getTag())));
                // Icon glyph depends on whether the object is linked to a table
                if (cursor.getRowCount() != 0) {
                    cursor.setPosition(0);
                    if (cursor.GetLong("ID_Tavolo_Collegato").longValue() != 0L) {
                        // The link button's glyph shows whether the bill is linked: one code point
                        // when ID_Tavolo_Collegato is set, another when it is 0 or the row is
                        // missing.
                        _btnassoctav.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61735))));
                    } else {
                        _btnassoctav.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61633))));
                    }
                } else {
                    _btnassoctav.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61633))));
                }
                cursor.Close();
                return "";
            }
            // Saves only when the panel is strictly inside the margins set by _marginetavolo;
            // otherwise nothing is stored, and the next redraw puts the bill back at its saved
            // place.
            if (_tav_moving.getLeft() > 0
                    && _tav_moving.getLeft() + _marginetavolo < _panel_tavoli_contenitore.getWidth()
                    && _tav_moving.getTop() > 0
                    && _tav_moving.getTop() + _marginetavolo < _panel_tavoli_contenitore.getHeight()) {
                double left = _tav_moving.getLeft();
                double containerWidth = _panel_tavoli_contenitore.getWidth();
                main_2._ssql.ExecNonQuery("UPDATE [Tab_Conti] SET PosObj_X = " + BA.NumberToString(left / containerWidth) + " WHERE ID = "
                        + BA.ObjectToString(_tav_moving.getTag()) + " AND IDAzienda = " + main_2._company_id);
                double top = _tav_moving.getTop();
                double containerHeight = _panel_tavoli_contenitore.getHeight();
                main_2._ssql.ExecNonQuery("UPDATE [Tab_Conti] SET PosObj_Y = " + BA.NumberToString(top / containerHeight) + " WHERE ID = "
                        + BA.ObjectToString(_tav_moving.getTag()) + " AND IDAzienda = " + main_2._company_id);
                dbutils._abilitapanel(ba, _panel_tavoli_contenitore, true);
                // Announces the change of the selected room with mode "M", the same mode every
                // layout edit in this class uses.
                apiutils._prepataagg_stanza(ba, _idsalasel, "M");
            }
        }
        return "";
    }
    /**
     * Opens the copy-count dialog, step 5 for tables and step 11 for bills; the OK handler then
     * places that many copies of the active object beside it.
     */
    public String _btnduplica_click() throws Exception {
        dbutils._abilitapanel(ba, _panel_tavoli_contenitore, true);
        if (_typetavoloattivo.equals("T")) {
            _valore_panelinserttext = 5;
        } else if (_typetavoloattivo.equals("C")) {
            _valore_panelinserttext = 11;
        }
        _disegna_panelinserttext();
        return "";
    }
    /**
     * Deletes the active table or bill. Objects with orders whose Pagato is neither 'S' nor 'D'
     * are refused; otherwise, after a Yes in the blocking confirmation, the row is removed and its
     * panel hidden.
     */
    public String _btnelimina_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cn = null;
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _risposta = 0;
dbutils._abilitapanel(ba,_panel_tavoli_contenitore,anywheresoftware.b4a.keywords.Common.True);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
_cn = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
// The join finds open orders by ID_Tavolo for a table and by IDConto for a bill; the active
// object's tag supplies the ID in both cases.
if ((_typetavoloattivo).equals("T")) { 
_query = "SELECT Ordine_Testa.* FROM Ordine_Testa INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.Pagato NOT IN ('S', 'D') AND Tab_Tavoli.ID_Tavolo = "+BA.ObjectToString(_idtavoloattivo.getTag());
 }else if((_typetavoloattivo).equals("C")) { 
_query = "SELECT Ordine_Testa.* FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.Pagato NOT IN ('S', 'D') AND Tab_Conti.ID = "+BA.ObjectToString(_idtavoloattivo.getTag());
 };
// Only the count of rows matters; the row content is never read.
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(_query));
// Unpaid orders still linked: refuse the deletion
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
if ((_typetavoloattivo).equals("T")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile eliminare, ci sono ordini associati a questo tavolo",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),ba);
 }else if((_typetavoloattivo).equals("C")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile eliminare, ci sono ordini associati a questo conto",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),ba);
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(main_2._applicationname),ba);
 };
_c.Close();
if (true) return "";
 };
_c.Close();
// Msgbox2 blocks until the user answers, and only the positive button, labelled "Si", deletes.
_risposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,"Confermi l’eliminazione?",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),"Si","","No",(Bitmap) anywheresoftware.b4a.keywords.Common.Null,ba);
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if ((_typetavoloattivo).equals("T")) { 
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Tavoli WHERE ID_Tavolo = "+BA.ObjectToString(_idtavoloattivo.getTag())+" ");
 }else if((_typetavoloattivo).equals("C")) { 
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Conti WHERE ID = "+BA.ObjectToString(_idtavoloattivo.getTag())+" ");
 };
// The panel is hidden instead of redrawn, so the remaining panels keep their current pixel
// positions.
_idtavoloattivo.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (true) return "";
return "";
    }
/**
 * Clears the room's image path in Tab_Stanze and shows a white container; _disegna_panelsala and
 * _selezionasala then treat the room as having no image.
 */
public String  _btneliminaimg_click() throws Exception{
_panel_tavoli_contenitore.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
main_2._ssql.ExecNonQuery("UPDATE Tab_Stanze SET Immagine_Stanza = '' WHERE ID_Stanza = "+BA.NumberToString(_idsalasel));
_btneliminaimg.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Deletes the selected room together with its tables and bills. Rooms with unpaid orders on any of
 * their tables or bills are refused. Calendar rooms ('C') with stored bookings need a second
 * confirmation that also deletes those bookings.
 */
public String  _btneliminasala_click() throws Exception{
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cn = null;
String _tipo_stanza = "";
String _msg = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _risposta = 0;
// The UNION covers open orders linked through tables of the room and through bills of the room, so
// one non-empty result blocks the deletion.
_query = "SELECT Ordine_Testa.* FROM Ordine_Testa INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo AND Tab_Tavoli.ID_Stanza = "+BA.NumberToString(_idsalasel)+" WHERE Ordine_Testa.Pagato NOT IN ('S', 'D') UNION SELECT Ordine_Testa.* FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID AND Tab_Conti.IDStanza = "+BA.NumberToString(_idsalasel)+" WHERE Ordine_Testa.Pagato NOT IN ('S', 'D') ";
_cn = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tipo_stanza = "";
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(_query));
// Unpaid orders on any table or bill of the room: refuse the deletion
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_msg = "";
_msg = utils._traduciparole(ba,"Impossibile eliminare, ci sono ordini associati a questa stanza",backoffice._linguabackoffice);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence(main_2._applicationname),ba);
_c.Close();
if (true) return "";
 };
_c.Close();
// Tipo_Stanza is read only to decide whether the remote deletion notice with mode "D" is sent.
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tipo_Stanza FROM Tab_Stanze WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_tipo_stanza = _c.GetString("Tipo_Stanza");
 };
_c.Close();
_cn = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "SELECT  Desc_Stanza As DESCR, Immagine_Stanza as Immagine, Tipo_Stanza FROM Tab_Stanze WHERE ID_Azienda = "+main_2._company_id+"  AND ID_Stanza = "+BA.NumberToString(_idsalasel)+" ORDER BY Ordina_Stanza ";
_cn = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(_query));
// No row, for example when the selected room belongs to another company, means the method ends
// without asking anything.
if (_cn.getRowCount()>0) { 
_cn.setPosition((int) (0));
// Every type other than 'C' (ordinary 'S' and link 'L' rooms) takes this branch with a single
// confirmation.
if ((_cn.GetString("Tipo_Stanza")).equals("C") == false) { 
_risposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,"Confermi l’eliminazione?",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),"Si","","No",(Bitmap) anywheresoftware.b4a.keywords.Common.Null,ba);
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Only ordinary rooms send the "D" notice, and it is sent before the rows are deleted.
if ((_tipo_stanza).equals("S")) { 
apiutils._prepataagg_stanza(ba,_idsalasel,"D");
 };
// Tables, the room row and bills are deleted in this order; Tab_Conti uses the column names
// IDStanza and IDAzienda, unlike the other tables.
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Tavoli WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Stanze WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Conti WHERE IDStanza = "+BA.NumberToString(_idsalasel)+" AND IDAzienda = "+main_2._company_id);
// Rebuilding the room list also picks a new selection, because _idsalasel still holds the deleted
// id and no button matches it.
_disegna_panelsala();
 };
 }else {
// Calendar room: warn when bookings are still stored for it
_query = "SELECT * FROM Archivio_Prenotazioni WHERE ID_Sala = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id;
// Archivio_Prenotazioni is keyed by ID_Sala, and its rows for this room decide which confirmation
// text is shown.
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(_query));
if (_c.getRowCount()>0) { 
_risposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,"Sono presenti degli appuntamenti su questo calendario. Confermi comunque l’eliminazione?",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),"Si","","No",(Bitmap) anywheresoftware.b4a.keywords.Common.Null,ba);
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
main_2._ssql.ExecNonQuery("DELETE FROM Archivio_Prenotazioni WHERE ID_Sala = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Tavoli WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Stanze WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Conti WHERE IDStanza = "+BA.NumberToString(_idsalasel)+" AND IDAzienda = "+main_2._company_id);
_disegna_panelsala();
 };
 }else {
// A calendar room without bookings gets the plain confirmation, and a Yes deletes the same three
// tables as an ordinary room.
_risposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,"Confermi l’eliminazione?",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),"Si","","No",(Bitmap) anywheresoftware.b4a.keywords.Common.Null,ba);
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Tavoli WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Stanze WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Conti WHERE IDStanza = "+BA.NumberToString(_idsalasel)+" AND IDAzienda = "+main_2._company_id);
_disegna_panelsala();
 };
 };
// This cursor is opened only in the calendar branch, so it is closed there, before _cn.
_c.Close();
 };
 };
_cn.Close();
return "";
}
/**
 * Hides the dialog and the object menu. For steps 0 to 3 it also hides the active panel, which in
 * steps 1 and 2 is the new table drawn by the container but not yet saved; after a rename (step 4)
 * the panel stays visible.
 */
public String  _btninserttextannulla_click() throws Exception{
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The condition lets through only values below 5 other than 4, which are 0, 1, 2 and 3.
if (_valore_panelinserttext!=4 && _valore_panelinserttext<5) { 
if (_idtavoloattivo.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_idtavoloattivo.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Confirms the text dialog by running the branch for the current step. Steps 1, 6 and 13 only
 * record input and redraw the dialog for the next step. Every other branch writes to the database,
 * closes the dialog and redraws either the rooms or the tables.
 */
public String _btninserttextok_click() throws Exception{
 // _valore_panelinserttext tells which step of the insert-text panel is being confirmed
if (_edttxtinserttext.getText().equals("") && _valore_panelinserttext!=12 && _valore_panelinserttext!=13) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Completare il campo",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
// Step 1 refuses a table number already used in the selected room, then keeps the number and asks
// for the seat count in step 2.
if (_valore_panelinserttext==1) { 
_desctemp_inserttext = _edttxtinserttext.getText();
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The typed number is passed as a bound parameter, so quotes in it do not change the query.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursoreeleminsala = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT * FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id+" AND ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND Numero_Tavolo = ?", new String[]{_desctemp_inserttext}));
if (_cursoreeleminsala.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(utils._traduciparole(ba,"Numero tavolo già presente in sala",main_2._linguamate)),BA.ObjectToCharSequence(""),ba);
_cursoreeleminsala.Close();
if (true) return "";
 };
_cursoreeleminsala.Close();
// The value is changed before _disegna_panelinserttext so that the dialog is rebuilt with the
// seats label and number input.
_valore_panelinserttext = (int) (2);
_disegna_panelinserttext();
 }else 
{ if (_valore_panelinserttext==2) { 
// Step 2 inserts the new table. Its ID is one above the company's highest, and its position and
// size are the drawn panel's pixels as fractions of the container. Example: a panel with left 250
// in a 1000-pixel-wide container is stored with Pos_Tavolo_X 0.25.
utils._chiuditastiera(ba);
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The cursor is not checked for rows before setPosition(0); MAX always returns one row.
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT MAX(ID_Tavolo) AS 'newID' FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id));
_c.setPosition((int) (0));
String _newid = BA.NumberToString(_c.GetInt("newID")+1);
_c.Close();
String _left_t = BA.NumberToString(_idtavoloattivo.getLeft()/(double)_panel_tavoli_contenitore.getWidth());
String _top_t = BA.NumberToString(_idtavoloattivo.getTop()/(double)_panel_tavoli_contenitore.getHeight());
String _width_t = BA.NumberToString(_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth());
String _height_t = BA.NumberToString(_idtavoloattivo.getHeight()/(double)_panel_tavoli_contenitore.getHeight());
// The table number kept from step 1 and the seat text are bound parameters. The kind comes from
// _aggtavoloattivo, ID_Tavolo_Locale is 0, and PresenteSuWeb and Prenotabile both start as '1'.
main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Tavoli (ID_Tavolo, ID_Stanza, Numero_Tavolo, ID_Azienda, Tipo_Tavolo, Pos_Tavolo_X, Pos_Tavolo_Y, Dim_Tavolo_X, Dim_Tavolo_Y, PostiSedere, ID_Tavolo_Locale, InParcheggio, PresenteSuWeb , Prenotabile)"+" VALUES ("+_newid+", "+BA.NumberToString(_idsalasel)+", ?, "+main_2._company_id+", '"+_aggtavoloattivo+"', "+_left_t+", "+_top_t+", "+_width_t+", "+_height_t+", ?, "+BA.NumberToString(0)+", 0, '1', '1')", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_desctemp_inserttext, _edttxtinserttext.getText()}));
// Clearing the kind disarms the container, so the next touch on it no longer creates a table.
_aggtavoloattivo = "";
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
apiutils._prepataagg_stanza(ba,_idsalasel,"M");
 }else 
{ if (_valore_panelinserttext==3) { 
// Step 3 inserts an ordinary room ('S'). Its ID is one above the company's highest,
// ID_Stanza_Locale repeats that ID, and the sale point and serial device come from main_2.
utils._chiuditastiera(ba);
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT MAX(ID_Stanza) AS 'newID' FROM Tab_Stanze WHERE ID_Azienda = "+main_2._company_id));
_c.setPosition((int) (0));
String _newid = BA.NumberToString(_c.GetInt("newID")+1);
_c.Close();
// Ordina_Stanza for the new room comes from utils._ottieninuovoid on that column.
long _neworder = utils._ottieninuovoid(ba,"Tab_Stanze","Ordina_Stanza");
main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Stanze (ID_Stanza, ID_Azienda, Desc_Stanza, Immagine_Stanza, ID_Stanza_Locale, Tipo_Stanza, Indirizzo_URL, IDPuntoVendita, IDDispSeriale, Ordina_Stanza)"+" VALUES ("+_newid+", "+main_2._company_id+", ?, '', "+_newid+", 'S', '',"+BA.NumberToString(main_2._idpuntovendita)+","+BA.NumberToString(main_2._disp_seriale_id)+", "+BA.NumberToString(_neworder)+")", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_edttxtinserttext.getText()}));
_disegna_panelsala();
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The "N" notice carries the new room's id, parsed back from the string built above.
apiutils._prepataagg_stanza(ba,(long) (Double.parseDouble(_newid)),"N");
 }else 
{ if (_valore_panelinserttext==4) { 
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Step 4 renames a table, with the same duplicate check as step 1 against the selected room.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursoreeleminsala = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT * FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id+" AND ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND Numero_Tavolo = ?", new String[]{_edttxtinserttext.getText()}));
if (_cursoreeleminsala.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(utils._traduciparole(ba,"Numero tavolo già presente in sala",main_2._linguamate)),BA.ObjectToCharSequence(""),ba);
_cursoreeleminsala.Close();
if (true) return "";
 };
_cursoreeleminsala.Close();
utils._chiuditastiera(ba);
// The rename is keyed only by ID_Tavolo, since the tag holds the unique row ID.
main_2._ssql.ExecNonQuery2("UPDATE Tab_Tavoli SET Numero_Tavolo = ? WHERE ID_Tavolo = "+BA.ObjectToString(_idtavoloattivo.getTag()), anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_edttxtinserttext.getText()}));
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
_idtavoloattivo.setVisible(anywheresoftware.b4a.keywords.Common.True);
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
apiutils._prepataagg_stanza(ba,_idsalasel,"M");
 }else 
{ if (_valore_panelinserttext==5) { 
// Step 5 copies the active table the typed number of times. Input that is not a number does
// nothing and leaves the dialog open.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edttxtinserttext.getText())==anywheresoftware.b4a.keywords.Common.True) { 
if (main_2._islite==anywheresoftware.b4a.keywords.Common.True) { 
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _cc = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT COUNT(*) AS Contgg FROM Tab_Tavoli WHERE Id_Azienda = "+main_2._company_id));
if (_cc.getRowCount()==0) { 
 }else {
_cc.setPosition((int) (0));
// The lite-edition check adds the requested count to the current count. Example: 45 tables plus 6
// requested gives 51, which is refused; 45 plus 5 passes.
if (_cc.GetLong("Contgg")+(int) (Double.parseDouble(_edttxtinserttext.getText()))>50L) { 
_cc.Close();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,"Limite di tavoli ammessi superato",backoffice._linguabackoffice)+" (50)"),BA.ObjectToCharSequence(main_2._applicationname),ba);
if (true) return "";
 };
 };
_cc.Close();
 };
// _genera_automaticamente_tavoli inserts the copies and redraws the room; the Double parse accepts
// input such as "3.0", and the cast drops any fraction.
_genera_automaticamente_tavoli((int) (Double.parseDouble(_edttxtinserttext.getText())));
_idtavoloattivo.setVisible(anywheresoftware.b4a.keywords.Common.True);
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
apiutils._prepataagg_stanza(ba,_idsalasel,"M");
 };
 }else 
{ if (_valore_panelinserttext==6) { 
// Step 6 keeps the description and moves to step 7 for the URL.
_desctemp_inserttext = _edttxtinserttext.getText();
_valore_panelinserttext = (int) (7);
_disegna_panelinserttext();
 }else 
{ if (_valore_panelinserttext==7) { 
// Step 7 inserts a link room ('L') with the kept description and the typed URL, both bound. Unlike
// step 3, no notice is sent through apiutils.
utils._chiuditastiera(ba);
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT MAX(ID_Stanza) AS 'newID' FROM Tab_Stanze WHERE ID_"+"Azienda = "+main_2._company_id));
_c.setPosition((int) (0));
String _newid = BA.NumberToString(_c.GetInt("newID")+1);
_c.Close();
long _neworder = utils._ottieninuovoid(ba,"Tab_Stanze","Ordina_Stanza");
// Link, ordinary and calendar rooms share this column list and differ only in Tipo_Stanza,
// Desc_Stanza and Indirizzo_URL.
main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Stanze (ID_Stanza, ID_Azienda, Desc_Stanza, Immagine_Stanza, ID_Stanza_Locale, Tipo_Stanza, Indirizzo_URL, IDPuntoVendita, IDDispSeriale, Ordina_Stanza)"+" VALUES ("+_newid+", "+main_2._company_id+", ?, '', "+_newid+", 'L', ?,"+BA.NumberToString(main_2._idpuntovendita)+","+BA.NumberToString(main_2._disp_seriale_id)+", "+BA.NumberToString(_neworder)+")", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_desctemp_inserttext, _edttxtinserttext.getText()}));
_disegna_panelsala();
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ if (_valore_panelinserttext==8) { 
// Step 8 inserts the new bill drawn on the container, storing its pixel geometry as fractions of
// the container, in the same way as step 2 does for tables.
utils._chiuditastiera(ba);
String _left_t = BA.NumberToString(_idtavoloattivo.getLeft()/(double)_panel_tavoli_contenitore.getWidth());
String _top_t = BA.NumberToString(_idtavoloattivo.getTop()/(double)_panel_tavoli_contenitore.getHeight());
String _width_t = BA.NumberToString(_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth());
String _height_t = BA.NumberToString(_idtavoloattivo.getHeight()/(double)_panel_tavoli_contenitore.getHeight());
// The ID comes from utils._getmaxid on Tab_Conti.ID, and ColoreObj is stored as the text 'white',
// while _creafile_aggiornamentoconto later reads that column with GetLong.
String _query = "INSERT INTO Tab_Conti (ID,IDAzienda,IDStanza,NomeConto,ColoreObj,IDCliente,PosObj_X,PosObj_Y,DimObj_X,DimObj_Y,IDConto_Locale,DeviceCliente,IDCamera) VALUES "+" ("+BA.NumberToString(utils._getmaxid(ba,"Tab_Conti","ID"))+", "+main_2._company_id+", "+BA.NumberToString(_idsalasel)+", ?, 'white', 0, "+_left_t+", "+_top_t+", "+_width_t+", "+_height_t+", 0, '', 0)";
main_2._ssql.ExecNonQuery2(_query, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_edttxtinserttext.getText()}));
apiutils._prepataagg_stanza(ba,_idsalasel,"M");
_aggtavoloattivo = "";
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
 }else 
{ if (_valore_panelinserttext==9) { 
// Step 9 renames the active bill through a bound parameter; no apiutils notice follows this edit.
main_2._ssql.ExecNonQuery2("UPDATE Tab_Conti SET NomeConto = ? WHERE ID = "+BA.ObjectToString(_idtavoloattivo.getTag())+" AND IDAzienda = "+main_2._company_id, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_edttxtinserttext.getText()}));
_aggtavoloattivo = "";
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
 }else 
{ if (_valore_panelinserttext==10) { 
// Step 10 renames the selected room. The text passes through utils._controllastringaquery and is
// placed between quotes in the SQL instead of being bound.
main_2._ssql.ExecNonQuery("UPDATE Tab_Stanze SET Desc_Stanza = '"+utils._controllastringaquery(ba,_edttxtinserttext.getText())+"' WHERE ID_Stanza = "+BA.NumberToString(_idsalasel));
_disegna_panelsala();
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
apiutils._prepataagg_stanza(ba,_idsalasel,"M");
 }else 
{ if (_valore_panelinserttext==11) { 
// Unlike step 5, this step does no limit check. Non-numeric input does nothing, and the panel
// stays open.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edttxtinserttext.getText())==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
// Step 11 hands the count to _genera_automaticamente_conti, which names the new bills by counting
// up from the highest numeric bill name in the room.
_genera_automaticamente_conti((int) (Double.parseDouble(_edttxtinserttext.getText())));
_idtavoloattivo.setVisible(anywheresoftware.b4a.keywords.Common.True);
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
apiutils._prepataagg_stanza(ba,_idsalasel,"M");
 }else 
{ if (_valore_panelinserttext==12) { 
// Step 12 links the active bill to a table chosen by its number. An empty entry clears the link
// instead, and both outcomes write the bill's update file for other devices through
// _creafile_aggiornamentoconto.
_idtavoloattivo.setVisible(anywheresoftware.b4a.keywords.Common.True);
 // An empty table number unlinks the bill from its table
if (_edttxtinserttext.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.True) { 
main_2._ssql.ExecNonQuery("UPDATE Tab_Conti SET ID_Tavolo_Collegato = 0 WHERE ID = "+BA.ObjectToString(_idtavoloattivo.getTag())+" AND IDAzienda = "+main_2._company_id);
_creafile_aggiornamentoconto(BA.ObjectToLongNumber(_idtavoloattivo.getTag()));
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spnrinserttext.Clear();
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
if (true) return "";
 };
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edttxtinserttext.getText())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Valore inserito non valido"),BA.ObjectToCharSequence(main_2._applicationname),ba);
 };
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This SELECT is the same one _disegna_panelinserttext ran to fill the spinner in step 13, so row
// n of this cursor is spinner entry n.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursoridstanza = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Tab_Stanze WHERE ID_Stanza IN (SELECT ID_Stanza FROM Tab_Tavoli )"));
String _idstanza = "";
// The room filter applies only when more than one room has tables; with a single room, step 13
// went straight to step 12 and any table number of the company is looked up.
if (_cursoridstanza.getRowCount()>1) { 
_cursoridstanza.setPosition(_spnrinserttext.getSelectedIndex());
_idstanza = " AND ID_Stanza = "+BA.NumberToString(_cursoridstanza.GetLong("ID_Stanza"))+" ";
 };
_cursoridstanza.Close();
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// LIKE without wildcards in the typed text matches the whole number, though SQLite LIKE ignores
// ASCII case; when several tables match, the first row returned is linked.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursoreidtavolo = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT ID_Tavolo FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id+" AND Numero_Tavolo LIKE ? "+_idstanza, new String[]{_edttxtinserttext.getText()}));
if (_cursoreidtavolo.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Tavolo non trovato"),BA.ObjectToCharSequence(main_2._applicationname),ba);
 }else {
_cursoreidtavolo.setPosition((int) (0));
// The link stores the table's ID_Tavolo, not its number, so later renames of the table keep the
// link.
main_2._ssql.ExecNonQuery("UPDATE Tab_Conti SET ID_Tavolo_Collegato = "+BA.NumberToString(_cursoreidtavolo.GetLong("ID_Tavolo"))+" WHERE ID = "+BA.ObjectToString(_idtavoloattivo.getTag())+" AND IDAzienda = "+main_2._company_id);
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spnrinserttext.Clear();
// The update file is written after the database change so the JSON carries the new
// ID_Tavolo_Collegato.
_creafile_aggiornamentoconto(BA.ObjectToLongNumber(_idtavoloattivo.getTag()));
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
 };
_cursoreidtavolo.Close();
 }else 
{ if (_valore_panelinserttext==13) { 
// Step 13 only records the spinner choice. Step 12 then hides the spinner and shows the text field
// again, but keeps the selected index that step 12's lookup reads.
_valore_panelinserttext = (int) (12);
_disegna_panelinserttext();
 }else 
{ if (_valore_panelinserttext==14) { 
utils._chiuditastiera(ba);
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT MAX(ID_Stanza) AS 'newID' FROM Tab_Stanze WHERE ID_Azienda = "+main_2._company_id));
_c.setPosition((int) (0));
// Unlike steps 3 and 7, which read the maximum with GetInt, this step reads it with GetLong.
String _newid = BA.NumberToString(_c.GetLong("newID")+1);
_c.Close();
long _neworder = utils._ottieninuovoid(ba,"Tab_Stanze","Ordina_Stanza");
// Step 14 inserts a calendar room ('C'). The name goes through utils._controllastringaquery into
// Desc_Stanza, and the same text is also bound into Indirizzo_URL.
main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Stanze (ID_Stanza, ID_Azienda, Desc_Stanza, Immagine_Stanza, ID_Stanza_Locale, Tipo_Stanza, Indirizzo_URL, IDPuntoVendita, IDDispSeriale, Ordina_Stanza)"+" VALUES ("+_newid+", "+main_2._company_id+", '"+utils._controllastringaquery(ba,_edttxtinserttext.getText())+"', '', "+_newid+", 'C', ?,"+BA.NumberToString(main_2._idpuntovendita)+","+BA.NumberToString(main_2._disp_seriale_id)+", "+BA.NumberToString(_neworder)+")", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_edttxtinserttext.getText()}));
_disegna_panelsala();
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }}}}}}}}}}}}}}
;
return "";
}
/**
 * Flips the active table's Prenotabile flag between 1 and 0, and sets the button glyph to the one
 * _btntav_touch shows for the new value.
 */
public String _btnprenotabile_click() throws Exception{
long _idtav = BA.ObjectToLongNumber(_idtavoloattivo.getTag());
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _cc = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Prenotabile, ID_Stanza FROM Tab_Tavoli WHERE ID_Tavolo = "+BA.NumberToString(_idtav)));
if (_cc.getRowCount()!=0) { 
_cc.setPosition((int) (0));
 // Toggles the table's bookable flag and its icon
if (_cc.GetInt("Prenotabile")==1) { 
_btnprenotabile.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr(0xF273))));
// The flag is written as the text '0' or '1' but read with GetInt, which converts it under
// SQLite's type affinity.
main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Prenotabile = '0' WHERE ID_Tavolo = "+BA.NumberToString(_idtav));
 }else {
_btnprenotabile.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr(0xF274))));
main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Prenotabile = '1' WHERE ID_Tavolo = "+BA.NumberToString(_idtav));
 };
// The notice uses the table's own ID_Stanza from the row rather than _idsalasel.
apiutils._prepataagg_stanza(ba,_cc.GetLong("ID_Stanza"),"M");
 };
_cc.Close();
return "";
}
    /**
     * Flips the active table's PresenteSuWeb flag; after the change the glyph matches the one
     * _btntav_touch shows for the new value, so a second tap restores both.
     */
    public String _btnpressucloud_click() throws Exception{
        long _idtav = 0L;
        SQL.CursorWrapper _temprs = null;
        _idtav = BA.ObjectToLongNumber(_idtavoloattivo.getTag());
        _temprs = new SQL.CursorWrapper();
        _temprs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery((("SELECT PresenteSuWeb, ID_Stanza FROM Tab_Tavoli WHERE ID_Tavolo = ") + BA.NumberToString(_idtav))));
        if (_temprs.getRowCount()==0) {
            _temprs.Close();
            return "";
        }
        _temprs.setPosition(0);
        // A value of 1 is turned off and anything else is turned on, so a missing or odd value
        // becomes 1.
        if (_temprs.GetInt("PresenteSuWeb") == 1) {
            _btnpressucloud.setText(BA.ObjectToCharSequence(Common.Chr(0xe2c1)));
            main_2._ssql.ExecNonQuery((("UPDATE Tab_Tavoli SET PresenteSuWeb = '0' ") + ("WHERE ID_Tavolo = ") + BA.NumberToString(_idtav)));
        }
        else {
            _btnpressucloud.setText(BA.ObjectToCharSequence(Common.Chr(0xe2c2)));
            main_2._ssql.ExecNonQuery((("UPDATE Tab_Tavoli SET PresenteSuWeb = '1' ") + ("WHERE ID_Tavolo = ") + BA.NumberToString(_idtav)));
        }
        // The room for the notice is taken from the table row read above, not from the current
        // selection.
        apiutils._prepataagg_stanza(ba,_temprs.GetLong("ID_Stanza"),"M");
        _temprs.Close();
        return "";
    }
    /**
     * Hides the menu and shows the resize handle over the active object's bottom-right corner,
     * where _panel_redimtav_touch turns its drags into new sizes.
     */
    public String _btnridimensiona_click() throws Exception{
        _panelsalalongclick.setVisible(false);
        _panel_redimtav.setVisible(true);
        _panel_redimtav.BringToFront();
        // The handle is placed in the parent's coordinates, so the room list width is added. Its
        // left overlaps the object's right edge by 30 pixels, while its top overlaps by 30 dip and
        // its size is 40 dip.
        _panel_redimtav.SetLayout((int) (_sv_sale.getWidth()+_idtavoloattivo.getLeft()+_idtavoloattivo.getWidth()-30),(int) (_idtavoloattivo.getTop()+_idtavoloattivo.getHeight()-Common.DipToCurrent(30)),Common.DipToCurrent(40),Common.DipToCurrent(40));
        return "";
    }
    /**
     * Opens rename step 4 for tables or step 9 for bills; the container is enabled again because
     * the menu tap had disabled it.
     */
    public String _btnrinomina_click() throws Exception{
        dbutils._abilitapanel(ba,_panel_tavoli_contenitore,true);
        if (_typetavoloattivo.equals("T")) {
            _valore_panelinserttext = 4;
        }
        else if (_typetavoloattivo.equals("C")) {
            _valore_panelinserttext = 9;
        }
        _disegna_panelinserttext();
        return "";
    }
    /**
     * Opens step 10; its OK renames the selected room.
     */
    public String _btnrinominastanza_click() throws Exception{
        _valore_panelinserttext = 10;
        _disegna_panelinserttext();
        return "";
    }
    /**
     * Scrolls the room list while a room button is dragged near its edges. The step is 1 dip plus
     * a fifth of how far the button lies outside the band, so scrolling speeds up the further it
     * is dragged. The timer stops itself when no drag is in progress.
     */
    public String _btnsala_margtimer_tick() throws Exception{
        if (_btnsala_moving==false || _btnsala_ref.IsInitialized()==false) {
            _btnsala_margtimer.setEnabled(false);
            return "";
        }
        // Example: at scroll position 300 with the button top at 200, the new position is 300
        // minus 1 dip minus 20.
        if (_btnsala_ref.getTop()<_sv_sale.getScrollPosition()) {
            _sv_sale.setScrollPosition((int) (_sv_sale.getScrollPosition()-Common.DipToCurrent(1)-(_sv_sale.getScrollPosition()-_btnsala_ref.getTop())/(double)5));
        }
        // The lower band starts 100 dip above the list's visible bottom, so scrolling down begins
        // before the button leaves the view.
        if (_btnsala_ref.getTop()>_sv_sale.getScrollPosition()+_sv_sale.getHeight()-Common.DipToCurrent(100)) {
            _sv_sale.setScrollPosition((int) (_sv_sale.getScrollPosition()+Common.DipToCurrent(1)+(_btnsala_ref.getTop()-(_sv_sale.getScrollPosition()+_sv_sale.getHeight()-Common.DipToCurrent(100)))/(double)5));
        }
        return "";
    }
    // Actions: 0 = down, 2 = move, 1 = up
    public boolean _btnsala_touch(int _action,float _x,float _y) throws Exception{
        // Touch handler for room buttons. A tap selects the room, and a touch held for 500 ms and
        // then moved more than 50 dip drags the button. Releasing after a drag writes a new
        // Ordina_Stanza for every room from the buttons' vertical order.
        ActivityWrapper _activity = null;
        PanelWrapper _el = null;
        List _l = null;
        int _i = 0;
        PanelWrapper _crow = null;
        _ordinesala _k = null;
        long _idsalasel_mod = 0L;
        _activity = new ActivityWrapper();
        _el = new PanelWrapper();
        _el = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(Common.Sender(ba)));
        // A down event resets all drag state, so each gesture measures movement from the touch
        // point.
        if (_action==0) {
            // A down event captures the button and resets the running movement, so each gesture
            // starts with a delta of 0.
            _btnsala_last = _el;
            _btnsala_oldtop = (int) (_y);
            _btnsala_deltatop = 0;
            _btnsala_taptime = Common.DateTime.getNow();
            _btnsala_moving = false;
        }
        if (_action==2) {
            // y is relative to the button, which itself moves during the drag, so the delta adds
            // up the per-event differences rather than an absolute distance.
            _btnsala_deltatop = (int) (_btnsala_deltatop+(_y-_btnsala_oldtop));
            _btnsala_oldtop = (int) (_y);
            // After 500 ms the button is raised and greyed, and
            // requestDisallowInterceptTouchEvent(true) keeps the scroll view from taking the
            // gesture and scrolling instead.
            if (Common.DateTime.getNow()-_btnsala_taptime>=500) {
                _el.setElevation((float) (Common.DipToCurrent(10)));
                _el.setColor(Common.Colors.LightGray);
                ((JavaObject)AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _sv_sale.getObject())).RunMethod("requestDisallowInterceptTouchEvent",new Object[]{(Object)(true)});
                // Only the first move past the 50 dip threshold starts the drag: it raises the
                // elevation further, starts the auto-scroll timer and records the button for it.
                if (_btnsala_moving==false && Common.Abs(_btnsala_deltatop)>Common.DipToCurrent(50)) {
                    _btnsala_moving = true;
                    _el.setElevation((float) (Common.DipToCurrent(30)));
                    if (_btnsala_margtimer.IsInitialized()==false) {
                        // The timer is created once per instance and only re-enabled on later
                        // drags.
                        _btnsala_margtimer.Initialize(ba,"BtnSala_MargTimer",(long) (20));
                    }
                    _btnsala_margtimer.setEnabled(true);
                    _btnsala_ref = _el;
                }
            }
            if (_btnsala_moving) {
                // The button's new top is the old top plus a fifth of the touch y, minus a tenth
                // of its height, which moves it in smaller steps than the finger.
                _el.setTop((int) (_el.getTop()+_y/(double)5-_el.getHeight()/(double)10));
            }
        }
        // Release always restores the normal look, and whether a drag happened decides between
        // reordering and selecting.
        if (_action==1) {
            _el.setElevation((float) (Common.DipToCurrent(0)));
            _el.setColor(Common.Colors.White);
            // Ending the drag clears the flag first, so the next timer tick disables the timer,
            // and gives touch handling back to the scroll view.
            if (_btnsala_moving) {
                _btnsala_moving = false;
                ((JavaObject)AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _sv_sale.getObject())).RunMethod("requestDisallowInterceptTouchEvent",new Object[]{(Object)(false)});
                // Each child of the scroll panel is paired with its current top in an _ordinesala
                // entry, so the list can be sorted by position.
                _l = new List();
                _l.Initialize();
                {
                    final int step1319 = 1;
                    final int limit1319 = (int) (_sv_sale.getPanel().getNumberOfViews()-1);
                    _i = 0 ;
                    for (;
                            (step1319 > 0 && _i <= limit1319) || (step1319 < 0 && _i >= limit1319) ;
                            _i = ((int)(0 + _i + step1319))  ) {
                        _crow = new PanelWrapper();
                        _crow = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(_sv_sale.getPanel().GetView(_i).getObject()));
                        _k = new _ordinesala();
                        _k.Initialize();
                        _k.pulsante = _crow;
                        _k.top = _crow.getTop();
                        _l.Add((Object)(_k));
                    }
                }
                ;
                // SortType sorts on the field named "top" in ascending order, putting the buttons
                // in their on-screen order.
                _l.SortType("top",true);
                {
                    final int step1323 = 1;
                    final int limit1323 = (int) (_l.getSize()-1);
                    _i = 0 ;
                    for (;
                            (step1323 > 0 && _i <= limit1323) || (step1323 < 0 && _i >= limit1323) ;
                            _i = ((int)(0 + _i + step1323))  ) {
                        _idsalasel_mod = BA.ObjectToLongNumber(((_ordinesala) _l.Get(_i)).pulsante.getTag());
                        // The new orders run 0, 1, 2 and so on in list order, each room is
                        // announced with "M", and _disegna_panelsala then selects the room whose
                        // order is 1.
                        main_2._ssql.ExecNonQuery((("UPDATE Tab_Stanze SET Ordina_Stanza = ") + BA.NumberToString(_i) +(" WHERE ID_Stanza = ") + BA.NumberToString(_idsalasel_mod)));
                        apiutils._prepataagg_stanza(ba,_idsalasel_mod,"M");
                    }
                }
                ;
                _disegna_panelsala();
            }
            else {
                // Without a drag the release is a tap, and the button's tag (a Long room id)
                // selects that room.
                _selezionasala(BA.ObjectToLongNumber(_el.getTag()));
            }
        }
        // Every event returns false.
        return false;
    }
    /**
     * Hides the menu and shows the move handle at the active object's bottom-right corner;
     * _panel_spostatav_touch moves the object with it.
     */
    public String _btnsposta_click() throws Exception{
        _panelsalalongclick.setVisible(false);
        _panel_spostatav.setVisible(true);
        _panel_spostatav.BringToFront();
        // Unlike _btnridimensiona_click, all offsets and the 40 by 40 size here are plain pixels,
        // not dip.
        _panel_spostatav.SetLayout((int) (_sv_sale.getWidth()+_idtavoloattivo.getLeft()+_idtavoloattivo.getWidth()-30),(int) (_idtavoloattivo.getTop()+_idtavoloattivo.getHeight()-30),(int) (40),(int) (40));
        return "";
    }
    /**
     * Touch handler for table panels, which _disegna_tavoli and _panel_tavoli_contenitore_touch
     * create with the "BtnTav" prefix. A release within 200 ms opens the table menu; a longer
     * touch drags the table, and the release saves its position to Tab_Tavoli.
     */
    public String _btntav_touch(int _action,float _x,float _y) throws Exception{
        ActivityWrapper _activity = null;
        PanelWrapper _el = null;
        PanelWrapper _crow = null;
        SQL.CursorWrapper _tmprs = null;
        _activity = new ActivityWrapper();
        // The sender captured here is the panel later moves and the release save act on.
        if (_action==0) {
            _touchstart = Common.DateTime.getNow();
            _el = new PanelWrapper();
            _tav_moving = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(Common.Sender(ba)));
        }
        else if (_action==2) {
            _touchduration = Common.DateTime.getNow()-_touchstart;
            if (_touchduration<200) {
                return "";
            }
            // Same movement formula as _btnconto_touch: the touch offset divided by 1.5, minus a
            // third of the panel size.
            double x = _tav_moving.getLeft();
            x += _x/(double)1.5;
            x -= _tav_moving.getWidth()/(double)3;
            double y = _tav_moving.getTop();
            y += _y/(double)1.5;
            y -= _tav_moving.getHeight()/(double)3;
            if (x<0) {
                return "";
            }
            if (y<0) {
                return "";
            }
            // A step that would touch or pass the right or bottom edge is dropped, so the table
            // stays fully inside the container.
            if (_tav_moving.getWidth()+x>=_panel_tavoli_contenitore.getWidth()) {
                return "";
            }
            if (_tav_moving.getHeight()+y>=_panel_tavoli_contenitore.getHeight()) {
                return "";
            }
            _tav_moving.setLeft((int) (x));
            _tav_moving.setTop((int) (y));
        }
        else if (_action==1) {
            // The release computes the touch duration afresh, so the 200 ms limit is measured from
            // the down event.
            _touchduration = Common.DateTime.getNow()-_touchstart;
            // A short tap opens the table menu, a longer touch ends a move
            if (_touchduration<200) {
                dbutils._abilitapanel(ba,_panel_tavoli_contenitore,false);
                _crow = new PanelWrapper();
                _crow = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(Common.Sender(ba)));
                if (_crow.getTop()+_panelsalalongclick.getHeight()>_panel_tavoli_contenitore.getHeight()) {
                    _panelsalalongclick.setTop((int) (_panel_tavoli_contenitore.getHeight()-_panelsalalongclick.getHeight()));
                }
                else {
                    _panelsalalongclick.setTop(_crow.getTop());
                }
                _panelsalalongclick.setVisible(true);
                _panelsalalongclick.setLeft((int) (_crow.getLeft()+_sv_sale.getWidth()));
                _btnassoctav.setVisible(false);
                _btnpressucloud.setVisible(true);
                _btnprenotabile.setVisible(true);
                // Records the tapped table as the active object with kind "T" before the flag
                // query, so the menu works even if that query finds no row.
                _idtavoloattivo = _crow;
                _typetavoloattivo = "T";
                _tmprs = new SQL.CursorWrapper();
                // The table's web and bookable flags set the glyphs of the two toggle buttons; a
                // missing row leaves the glyphs from the last use of the menu.
                _tmprs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery((("SELECT PresenteSuWeb, Prenotabile FROM Tab_Tavoli WHERE ID_Tavolo = ") + BA.ObjectToString(_crow.getTag()))));
                if (_tmprs.getRowCount()==0) {
                    _tmprs.Close();
                    return "";
                }
                _tmprs.setPosition(0);
                // These glyph pairs are the same ones _btnpressucloud_click and
                // _btnprenotabile_click set, so the menu and the toggles agree.
                if (_tmprs.GetInt("PresenteSuWeb") == 1) {
                    _btnpressucloud.setText(BA.ObjectToCharSequence(Common.Chr(0xe2c2)));
                }
                else {
                    _btnpressucloud.setText(BA.ObjectToCharSequence(Common.Chr(0xe2c1)));
                }
                if (_tmprs.GetInt("Prenotabile") == 1) {
                    _btnprenotabile.setText(BA.ObjectToCharSequence(Common.Chr(0xf274)));
                }
                else {
                    _btnprenotabile.setText(BA.ObjectToCharSequence(Common.Chr(0xf273)));
                }
                _tmprs.Close();
                return "";
            }
            // A release with the table's left at 0 or within _marginetavolo of the right edge
            // saves nothing; the next redraw restores the stored position.
            if (_tav_moving.getLeft()<=0 || _tav_moving.getLeft()+_marginetavolo>=_panel_tavoli_contenitore.getWidth()) {
                return "";
            }
            if (_tav_moving.getTop()<=0 || _tav_moving.getTop()+_marginetavolo>=_panel_tavoli_contenitore.getHeight()) {
                return "";
            }
            // Positions are stored relative to the container size
            main_2._ssql.ExecNonQuery((("UPDATE [Tab_Tavoli] SET Pos_Tavolo_X = ") + BA.NumberToString(_tav_moving.getLeft()/(double)_panel_tavoli_contenitore.getWidth()) +(" WHERE ID_Tavolo = ") + BA.ObjectToString(_tav_moving.getTag()) +(" AND ID_Azienda = ") + main_2._company_id));
            main_2._ssql.ExecNonQuery((("UPDATE [Tab_Tavoli] SET Pos_Tavolo_Y = ") + BA.NumberToString(_tav_moving.getTop()/(double)_panel_tavoli_contenitore.getHeight()) +(" WHERE ID_Tavolo = ") + BA.ObjectToString(_tav_moving.getTag()) +(" AND ID_Azienda = ") + main_2._company_id));
            // The container was not disabled during a drag, so this enable and the "M" notice run
            // only after a saved move.
            dbutils._abilitapanel(ba,_panel_tavoli_contenitore,true);
            apiutils._prepataagg_stanza(ba,_idsalasel,"M");
        }
        return "";
    }
    /**
     * Resets every field to a new wrapper or default value; innerInitialize runs it before
     * _initialize initializes the root panel.
     */
    public String _class_globals() throws Exception{
        _panelmain = new PanelWrapper();
        _panelsala = new PanelWrapper();
        _panel_tavoli_contenitore = new PanelWrapper();
        _panelsalalongclick = new PanelWrapper();
        _btncapovolgi = new ButtonWrapper();
        _btnelimina = new ButtonWrapper();
        _btnrinomina = new ButtonWrapper();
        _btnduplica = new ButtonWrapper();
        _btnridimensiona = new ButtonWrapper();
        _btnsposta = new ButtonWrapper();
        _btnassoctav = new ButtonWrapper();
        _panel_redimtav = new PanelWrapper();
        _panel_spostatav = new PanelWrapper();
        _sv_sale = new ScrollViewWrapper();
        _btnaggsala = new ButtonWrapper();
        _btneliminasala = new ButtonWrapper();
        _btnagglink = new ButtonWrapper();
        _btnaggtavtondo = new ButtonWrapper();
        _btnaggtavquadrato = new ButtonWrapper();
        _panelsalaazioni = new ScrollViewWrapper();
        _tav_moving = new PanelWrapper();
        _touchstart = 0L;
        _touchduration = 0L;
        _idsalasel = 0L;
        _id_sala_aftersinc = 0;
        _aggtavoloattivo = "";
        _valore_panelinserttext = 0;
        _idtavoloattivo = new PanelWrapper();
        // The active kind starts as "T", so the menu handlers treat the object as a table until a
        // bill is tapped.
        _typetavoloattivo = "T";
        _desctemp_inserttext = "";
        // DipToCurrent converts 130 dip to pixels for the current screen density.
        _marginetavolo = Common.DipToCurrent(130);
        _panelinserttext = new PanelWrapper();
        _labelinserttext = new LabelWrapper();
        _edttxtinserttext = new EditTextWrapper();
        _panelinserttextform = new PanelWrapper();
        _btninserttextannulla = new ButtonWrapper();
        _btninserttextok = new ButtonWrapper();
        _btnaggimgstanza = new ButtonWrapper();
        _btnaggombr = new ButtonWrapper();
        _txt_percorso = "";
        _txt_immagine = "";
        _img_bitmap = new CanvasWrapper.BitmapWrapper();
        // The bitmap field starts as a wrapper around null, not as an initialized bitmap.
        _img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null));
        _btneliminaimg = new ButtonWrapper();
        _btnaggriqconto = new ButtonWrapper();
        _btnrinominastanza = new ButtonWrapper();
        _spnrinserttext = new SpinnerWrapper();
        _btnaggcalendario = new ButtonWrapper();
        _btnpressucloud = new ButtonWrapper();
        _btnprenotabile = new ButtonWrapper();
        _btnsala_last = new PanelWrapper();
        _btnsala_oldtop = 0;
        _btnsala_deltatop = 0;
        _btnsala_taptime = 0L;
        _btnsala_moving = false;
        _btnsala_margtimer = new Timer();
        _btnsala_ref = new PanelWrapper();
        return "";
    }
/**
 * Pairs a room button with its top coordinate so that _btnsala_touch can sort the buttons with
 * List.SortType("top", ...) after a drag.
 */
public static class _ordinesala{
        public boolean IsInitialized;
        /**
         * The room button itself; its tag holds the room id written back with the new order.
         */
        public PanelWrapper pulsante;
        public int top;
        public void Initialize() {
            IsInitialized = true;
            pulsante = new PanelWrapper();
            top = 0;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
}
/**
 * Keeps every table inside the room. Positions and sizes are fractions of the room, so position
 * plus size must not pass 1. The size checks run after the overflow checks, and a resized table
 * is also moved back inside the room.
 */
public String  _controlladisposizionetavoli() throws Exception{
// Every query here runs on all of Tab_Tavoli without a company filter, and bills in Tab_Conti are
// not checked.
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
int _n = 0;
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Tables overflowing the room horizontally are moved back inside it
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Numero_Tavolo, ID_Stanza, ID_Tavolo FROM Tab_Tavoli WHERE (Pos_Tavolo_X + Dim_Tavolo_X) > 1")));
{
final int step4 = 1;
final int limit4 = (int) (_crs.getRowCount()-1);
for (_n = (int) (0) ; (step4 > 0 && _n <= limit4) || (step4 < 0 && _n >= limit4); _n = ((int)(0 + _n + step4)) ) {
_crs.setPosition(_n);
// Example: Pos_Tavolo_X 0.9 with Dim_Tavolo_X 0.2 ends past 1, so the position becomes 1 - 0.2 =
// 0.8.
main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Pos_Tavolo_X = (1 -Dim_Tavolo_X)   WHERE ID_Tavolo = "+_crs.GetString("ID_Tavolo"));
 }
};
_crs.Close();
// Tables overflowing the room vertically are moved back inside it
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Numero_Tavolo, ID_Stanza, ID_Tavolo FROM Tab_Tavoli WHERE (Pos_Tavolo_Y + Dim_Tavolo_Y) > 1 ")));
{
final int step11 = 1;
final int limit11 = (int) (_crs.getRowCount()-1);
for (_n = (int) (0) ; (step11 > 0 && _n <= limit11) || (step11 < 0 && _n >= limit11); _n = ((int)(0 + _n + step11)) ) {
_crs.setPosition(_n);
// The vertical pass works like the horizontal one: Pos_Tavolo_Y 0.85 with Dim_Tavolo_Y 0.3 becomes
// 0.7.
main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Pos_Tavolo_Y = (1-Dim_Tavolo_Y)  WHERE ID_Tavolo = "+_crs.GetString("ID_Tavolo"));
 }
};
_crs.Close();
// Tables that are too small get a minimum size
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Numero_Tavolo, ID_Stanza, ID_Tavolo FROM Tab_Tavoli WHERE Dim_Tavolo_X < 0.01 ")));
if (_crs.getRowCount()!=0) { 
{
final int step18 = 1;
final int limit18 = (int) (_crs.getRowCount()-1);
for (_n = (int) (0) ; (step18 > 0 && _n <= limit18) || (step18 < 0 && _n >= limit18); _n = ((int)(0 + _n + step18)) ) {
_crs.setPosition(_n);
// A width below 0.01 becomes 0.03, and the position is capped at 0.97 so the enlarged table still
// ends at or before the right edge.
main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Dim_Tavolo_X = 0.03, Pos_Tavolo_X = MIN(Pos_Tavolo_X, 1 - 0.03)  WHERE ID_Tavolo = "+_crs.GetString("ID_Tavolo"));
 }
};
 };
_crs.Close();
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Numero_Tavolo, ID_Stanza, ID_Tavolo FROM Tab_Tavoli WHERE Dim_Tavolo_Y < 0.01 ")));
if (_crs.getRowCount()!=0) { 
{
final int step24 = 1;
final int limit24 = (int) (_crs.getRowCount()-1);
for (_n = (int) (0) ; (step24 > 0 && _n <= limit24) || (step24 < 0 && _n >= limit24); _n = ((int)(0 + _n + step24)) ) {
_crs.setPosition(_n);
// Heights get the same minimum of 0.03, with the top capped at 0.97.
main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Dim_Tavolo_Y = 0.03, Pos_Tavolo_Y = MIN(Pos_Tavolo_Y, 1 - 0.03)  WHERE ID_Tavolo = "+_crs.GetString("ID_Tavolo"));
 }
};
 };
_crs.Close();
return "";
}
/**
 * Writes one bill and its guests as JSON for the other devices. The root holds the bill's columns
 * under "Tab_Conti" and a list of guest maps under "Tab_Conti_Ospiti". When main_2._mod_tablet is
 * "I", one copy is written into the folder of each waiter and each slave device listed in s_skt.
 */
public String  _creafile_aggiornamentoconto(long _idconto) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mconto = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
anywheresoftware.b4a.objects.collections.List _listaospiti = null;
int _n = 0;
anywheresoftware.b4a.objects.collections.Map _mospiti = null;
long _now = 0L;
String _datammss = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
anywheresoftware.b4a.objects.collections.Map _roottable = null;
String _json = "";
_mconto = new anywheresoftware.b4a.objects.collections.Map();
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_listaospiti = new anywheresoftware.b4a.objects.collections.List();
_n = 0;
_mospiti = new anywheresoftware.b4a.objects.collections.Map();
_datammss = "";
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_roottable = new anywheresoftware.b4a.objects.collections.Map();
_json = "";
_mconto.Initialize();
// If the bill is missing, the map stays empty and the file still goes out, with an empty bill
// object.
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Conti WHERE ID = "+BA.NumberToString(_idconto))));
// Only the first row is used; the query matches on the unique ID.
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
_mconto.Put((Object)("ID"),(Object)(_crs.GetLong("ID")));
_mconto.Put((Object)("IDAzienda"),(Object)(_crs.GetLong("IDAzienda")));
_mconto.Put((Object)("IDStanza"),(Object)(_crs.GetLong("IDStanza")));
_mconto.Put((Object)("NomeConto"),(Object)(_crs.GetString("NomeConto")));
_mconto.Put((Object)("ColoreObj"),(Object)(_crs.GetLong("ColoreObj")));
_mconto.Put((Object)("IDCliente"),(Object)(_crs.GetLong("IDCliente")));
_mconto.Put((Object)("PosObj_X"),(Object)(_crs.GetDouble("PosObj_X")));
_mconto.Put((Object)("PosObj_Y"),(Object)(_crs.GetDouble("PosObj_Y")));
_mconto.Put((Object)("DimObj_X"),(Object)(_crs.GetDouble("DimObj_X")));
_mconto.Put((Object)("DimObj_Y"),(Object)(_crs.GetDouble("DimObj_Y")));
_mconto.Put((Object)("IDConto_Locale"),(Object)(_crs.GetLong("IDConto_Locale")));
_mconto.Put((Object)("DeviceCliente"),(Object)(_crs.GetLong("DeviceCliente")));
_mconto.Put((Object)("IDCamera"),(Object)(_crs.GetLong("IDCamera")));
_mconto.Put((Object)("ID_Tavolo_Collegato"),(Object)(_crs.GetLong("ID_Tavolo_Collegato")));
 };
_crs.Close();
_listaospiti.Initialize();
// Guest rows are read by ID_Conto, and each row becomes its own map in the list, in cursor order.
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Conti_Ospiti WHERE ID_Conto = "+BA.NumberToString(_idconto))));
{
final int step29 = 1;
final int limit29 = (int) (_crs.getRowCount()-1);
for (_n = (int) (0) ; (step29 > 0 && _n <= limit29) || (step29 < 0 && _n >= limit29); _n = ((int)(0 + _n + step29)) ) {
_crs.setPosition(_n);
// Initialize creates a fresh map for each guest
_mospiti.Initialize();
_mospiti.Put((Object)("ID"),(Object)(_crs.GetLong("ID")));
_mospiti.Put((Object)("ID_Conto"),(Object)(_crs.GetLong("ID_Conto")));
_mospiti.Put((Object)("ID_Cliente"),(Object)(_crs.GetLong("ID_Cliente")));
_mospiti.Put((Object)("Device_Cliente"),(Object)(_crs.GetLong("Device_Cliente")));
_mospiti.Put((Object)("PersonaDiRiferimento"),(Object)(_crs.GetLong("PersonaDiRiferimento")));
_mospiti.Put((Object)("IDInRoom"),(Object)(_crs.GetLong("IDInRoom")));
_mospiti.Put((Object)("DataArrivo"),(Object)(_crs.GetLong("DataArrivo")));
_mospiti.Put((Object)("DataPartenza"),(Object)(_crs.GetLong("DataPartenza")));
_listaospiti.Add(_mospiti.getObject());
 }
};
_crs.Close();
// Timestamp yyyyMMddHHmmss used in the file name
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// DateTime's date and time formats are global, so these setters also change how DateTime.Date and
// DateTime.Time format for any later caller.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_datammss = anywheresoftware.b4a.keywords.Common.DateTime.Date(_now);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
_datammss = _datammss+anywheresoftware.b4a.keywords.Common.DateTime.Time(_now);
_roottable.Initialize();
_roottable.Put((Object)("Tab_Conti"),(Object)(_mconto.getObject()));
_roottable.Put((Object)("Tab_Conti_Ospiti"),(Object)(_listaospiti.getObject()));
// The generator walks the root map, which holds nested Map and List objects.
_gen.Initialize(_roottable);
// ToPrettyString(3) indents each nesting level by three spaces.
_json = _gen.ToPrettyString((int) (3));
// Write the update file into the folder of every waiter and slave device
if ((main_2._mod_tablet).equals("I")) { 
{
final int step65 = 1;
// Each waiter gets a folder named after its _progressivo under main_2._pathcam, created on first
// use.
final int limit65 = s_skt._cameriere.length-1;
for (_n = (int) (0) ; (step65 > 0 && _n <= limit65) || (step65 < 0 && _n >= limit65); _n = ((int)(0 + _n + step65)) ) {
if (anywheresoftware.b4a.keywords.Common.File.Exists(main_2._pathcam,BA.NumberToString(s_skt._cameriere[_n]._progressivo))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(main_2._pathcam,BA.NumberToString(s_skt._cameriere[_n]._progressivo));
 };
// The file name joins the device number, the marker DATI_CONTO, the bill id and the 14-digit
// timestamp with '#', for example "3#DATI_CONTO#42#<timestamp>#". A second write in the same
// second for the same bill overwrites the earlier file.
anywheresoftware.b4a.keywords.Common.File.WriteString(main_2._pathcam+"/"+BA.NumberToString(s_skt._cameriere[_n]._progressivo),BA.NumberToString(s_skt._cameriere[_n]._progressivo)+"#DATI_CONTO#"+BA.NumberToString(_idconto)+"#"+_datammss+"#",_json);
 }
};
{
final int step69 = 1;
// Slave devices get the same files under main_2._pathslave, in the same naming scheme.
final int limit69 = s_skt._slave.length-1;
for (_n = (int) (0) ; (step69 > 0 && _n <= limit69) || (step69 < 0 && _n >= limit69); _n = ((int)(0 + _n + step69)) ) {
if (anywheresoftware.b4a.keywords.Common.File.Exists(main_2._pathslave,BA.NumberToString(s_skt._slave[_n]._progressivo))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(main_2._pathslave,BA.NumberToString(s_skt._slave[_n]._progressivo));
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(main_2._pathslave+"/"+BA.NumberToString(s_skt._slave[_n]._progressivo),BA.NumberToString(s_skt._slave[_n]._progressivo)+"#DATI_CONTO#"+BA.NumberToString(_idconto)+"#"+_datammss+"#",_json);
 }
};
 };
return "";
}
/**
 * Shows the text dialog for the current step. The overlay covers the root panel and the form is
 * centred horizontally. The field is cleared and the label and input type are set for the step,
 * except in step 12, which prefills the linked table, and step 13, which swaps the field for a
 * room spinner.
 */
public String  _disegna_panelinserttext() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
int _n = 0;
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_n = 0;
// The overlay fills the root panel, so touches cannot reach the rooms or tables while the dialog
// is open.
_panelinserttext.SetLayout((int) (0),(int) (0),_panelmain.getWidth(),_panelmain.getHeight());
_panelinserttext.BringToFront();
// The form's bottom edge sits on the vertical middle. Example: a root 800 pixels high and a form
// 300 high give a top of 100.
_panelinserttextform.setTop((int) (_panelmain.getHeight()/(double)2-_panelinserttextform.getHeight()));
_panelinserttextform.setLeft((int) (_panelmain.getWidth()/(double)2-_panelinserttextform.getWidth()/(double)2));
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Clearing first means a step without a prefill always starts empty, including the second step of
// a two-step entry.
_edttxtinserttext.setText(BA.ObjectToCharSequence(""));
_edttxtinserttext.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// Mode 13 shows the room spinner instead of the text field
if (_valore_panelinserttext!=13) { 
_spnrinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_edttxtinserttext.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// Steps not named in this chain (0 or any other value) keep the previous label and input type.
if (_valore_panelinserttext==1 || _valore_panelinserttext==4) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Numero tavolo:"));
 }else if(_valore_panelinserttext==2) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_NUMBERS);
_labelinserttext.setText(BA.ObjectToCharSequence("Posti a sedere:"));
 }else if(_valore_panelinserttext==3) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Nome sala:"));
 }else if(_valore_panelinserttext==5) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_NUMBERS);
_labelinserttext.setText(BA.ObjectToCharSequence("Numero di tavoli da generare:"));
 }else if(_valore_panelinserttext==6) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Inserire descrizione:"));
 }else if(_valore_panelinserttext==7) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Inserire URL:"));
 }else if(_valore_panelinserttext==8) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Nome conto:"));
 }else if(_valore_panelinserttext==9) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Nome conto:"));
 }else if(_valore_panelinserttext==10) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Nuovo nome:"));
 }else if(_valore_panelinserttext==11) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_NUMBERS);
_labelinserttext.setText(BA.ObjectToCharSequence("Numero di conti da generare:"));
 }else if(_valore_panelinserttext==12) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Nome tavolo da collegare:"));
// Prefill with the table already linked to the active account
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo FROM Tab_Tavoli INNER JOIN Tab_Conti ON Tab_Tavoli.ID_Tavolo = Tab_Conti.ID_Tavolo_Collegato WHERE Tab_Conti.ID = "+BA.ObjectToString(_idtavoloattivo.getTag()))));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
_edttxtinserttext.setText(BA.ObjectToCharSequence(_crs.GetString("Numero_Tavolo")));
 };
_crs.Close();
 }else if(_valore_panelinserttext==13) { 
_spnrinserttext.setVisible(anywheresoftware.b4a.keywords.Common.True);
_edttxtinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_labelinserttext.setText(BA.ObjectToCharSequence("Stanza:"));
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Stanze WHERE ID_Stanza IN (SELECT ID_Stanza FROM Tab_Tavoli )")));
// No room has tables, so there is nothing to link; the dialog closes and a message is shown
// instead.
if (_crs.getRowCount()==0) { 
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,"Nessun tavolo disponibile",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),ba);
 }else if(_crs.getRowCount()==1) { 
// With a single room, skip the choice and ask for the table directly
_valore_panelinserttext = (int) (12);
_disegna_panelinserttext();
 }else {
// The spinner lists room names in the query's row order, which step 12 in _btninserttextok_click
// relies on when it maps the chosen index back to a room id.
_spnrinserttext.Clear();
{
final int step88 = 1;
final int limit88 = (int) (_crs.getRowCount()-1);
for (_n = (int) (0) ; (step88 > 0 && _n <= limit88) || (step88 < 0 && _n >= limit88); _n = ((int)(0 + _n + step88)) ) {
_crs.setPosition(_n);
_spnrinserttext.Add(_crs.GetString("Desc_Stanza"));
 }
};
 };
_crs.Close();
 }else if(_valore_panelinserttext==14) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Nome calendario:"));
 };
// Focus goes to the text field even in step 13, where the field is hidden.
_edttxtinserttext.RequestFocus();
return "";
}
    /**
     * Builds the list of rooms, the room action buttons beside the table area,
     * then draws the tables of the selected room.
     */
    public String _disegna_panelsala() throws Exception {
        // Rebuilds all three columns: room buttons in _sv_sale, the table container, and the
        // action buttons in _panelsalaazioni, then clamps and draws the tables. It also sets
        // _idsalasel, to the room whose Ordina_Stanza is 1 or, failing that, to the first room.
        _panelsala.setVisible(true);
        _panelsala.BringToFront();
        // The room list is 10% of the screen width wide, and as tall as the screen minus that same
        // width.
        _sv_sale.SetLayout(0, 0, Common.PerXToCurrent(10.0F, ba),
                Common.PerYToCurrent(100.0F, ba) - Common.PerXToCurrent(10.0F, ba));
        ColorDrawable _border = new ColorDrawable();
        _border.Initialize2(Colors.White, Common.DipToCurrent(0), Common.DipToCurrent(1), Colors.Black);
        double freeWidth = _panelsala.getWidth() - _sv_sale.getWidth();
        double mainWidth = _panelmain.getWidth();
        // The container starts where the list ends and is as wide as the free space minus a tenth
        // of the root's width. Example: 1280-pixel-wide panels give 1280 - 128 - 128 = 1024.
        _panel_tavoli_contenitore.SetLayout(_sv_sale.getWidth(), 0, (int) (freeWidth - mainWidth / 10.0),
                _panelmain.getHeight());
        String query = "SELECT ID_Stanza as ID , Desc_Stanza As DESCR,Immagine_Stanza as Immagine,Ordina_Stanza as Ordina FROM Tab_Stanze WHERE ID_Azienda = "
                + main_2._company_id + " ORDER BY Ordina_Stanza ";
        // Rooms are read before the deletions below, and in Ordina_Stanza order, which is also the
        // buttons' top-to-bottom order.
        SQL.CursorWrapper _cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(query));
        // Before drawing, rooms and tables of any other company are deleted from the local
        // database; bills are left alone.
        main_2._ssql.ExecNonQuery("DELETE FROM Tab_Stanze WHERE ID_Azienda <> " + main_2._company_id);
        main_2._ssql.ExecNonQuery("DELETE FROM Tab_Tavoli WHERE ID_Azienda <> " + main_2._company_id);
        _sv_sale.getPanel().RemoveAllViews();
        _sv_sale.getPanel().setWidth(_sv_sale.getWidth());
        _sv_sale.setColor(main_2._cat_theme_color);
        _sv_sale.getPanel().setColor(Colors.Transparent);
        int lastRow = _cur1.getRowCount() - 1;
        boolean noneSelected = true;
        // Each room becomes a bordered panel with a centred label. Its tag holds the Long room id,
        // which _btnsala_touch and _selezionasala read back.
        for (int _i = 0; _i <= lastRow; _i++) {
            PanelWrapper _btn = new PanelWrapper();
            LabelWrapper _lbl = new LabelWrapper();
            _btn.Initialize(ba, "BtnSala");
            _lbl.Initialize(ba, "");
            _cur1.setPosition(_i);
            _btn.setTag(_cur1.GetLong("ID"));
            // A room whose order is 1 replaces any earlier selection; if several rooms have order
            // 1, the last one wins.
            if (_cur1.GetInt("Ordina") == 1) {
                _idsalasel = (long) Double.parseDouble(_cur1.GetString("ID"));
            }
            ColorDrawable _c1 = new ColorDrawable();
            // The selection is compared as a string, so a room id stored as "7" matches _idsalasel
            // 7.
            if (_cur1.GetString("ID").equals(BA.NumberToString(_idsalasel))) {
                _c1.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(3), main_2._pri_theme_color);
                noneSelected = false;
            } else {
                _c1.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(3), main_2._cat_theme_color);
            }
            _btn.setBackground(_c1.getObject());
            _lbl.setText(BA.ObjectToCharSequence(_cur1.GetString("DESCR")));
            _lbl.setTextColor(Colors.Black);
            _lbl.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
            _lbl.setTypeface(main_2._font_regular.getObject());
            _lbl.setTextSize(16.0F);
            // Only the room with order 1 loads its background image, by splitting the stored path
            // at its last '/'; a load failure is recorded with setLastException and drawing goes
            // on.
            if (_cur1.GetInt("Ordina") == 1) {
                try {
                    if (!_cur1.GetString("Immagine").trim().equals("")) {
                        _txt_immagine = _cur1.GetString("Immagine")
                                .substring(_cur1.GetString("Immagine").lastIndexOf("/") + 1);
                        _txt_percorso = _cur1.GetString("Immagine")
                                .substring(0, _cur1.GetString("Immagine").lastIndexOf("/"));
                        _img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null);
                        _panel_tavoli_contenitore.SetBackgroundImageNew(Common.LoadBitmap(_txt_percorso, _txt_immagine)
                                .getObject());
                        _btneliminaimg.setVisible(true);
                    } else {
                        _panel_tavoli_contenitore.setColor(Colors.White);
                        _btneliminaimg.setVisible(false);
                    }
                } catch (Exception e) {
                    ba.setLastException(e);
                }
            }
            // Rows are spaced half the list's width apart. Example: a list 128 pixels wide puts
            // row 0 at top 2 and row 1 at top 66, each 64 pixels minus 4 dip high.
            double rowTop = _sv_sale.getWidth() * _i;
            double svWidth = _sv_sale.getWidth();
            double gap = Common.DipToCurrent(4);
            _sv_sale.getPanel().AddView(_btn.getObject(), Common.DipToCurrent(5), (int) (rowTop / 2.0 + 2.0),
                    _sv_sale.getWidth() - Common.DipToCurrent(10), (int) (svWidth / 2.0 - gap));
            _btn.AddView(_lbl.getObject(), 0, 0, _btn.getWidth(), _btn.getHeight());
            // The scroll panel's height grows with every row, so it ends 5 dip below the last
            // button.
            _sv_sale.getPanel().setHeight(_btn.getTop() + _btn.getHeight() + Common.DipToCurrent(5));
        }
        // No room matched the selection: fall back to the first one.
        if (noneSelected && _cur1.getRowCount() != 0) {
            _cur1.setPosition(0);
            try {
                // The id is set before the highlight attempt, so the fallback selection holds even
                // if the highlight throws.
                _idsalasel = (long) Double.parseDouble(_cur1.GetString("ID"));
                ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                        (Button) _sv_sale.getPanel().GetView(0).getObject());
                _btn.setColor(Colors.RGB(200, 220, 220));
            } catch (Exception e) {
                ba.setLastException(e);
                Common.DoEvents();
            }
        }
        _cur1.Close();
        // The action column takes the rest of the screen width to the right of the container.
        _panelsalaazioni.SetLayout(_panel_tavoli_contenitore.getLeft() + _panel_tavoli_contenitore.getWidth(), 0,
                Common.PerXToCurrent(100.0F, ba)
                - (_panel_tavoli_contenitore.getLeft() + _panel_tavoli_contenitore.getWidth()),
                Common.PerYToCurrent(100.0F, ba));
        _panelsalaazioni.setColor(main_2._cat_theme_color);
        _panelsalaazioni.getPanel().RemoveAllViews();
        // Initializing the buttons again on each call ties their click events to the Btn...
        // handlers here and replaces the views removed just before.
        _btnaggsala.Initialize(ba, "BtnAggSala");
        _btneliminasala.Initialize(ba, "BtnEliminaSala");
        _btnrinominastanza.Initialize(ba, "BtnRinominaStanza");
        _btnagglink.Initialize(ba, "BtnAggLink");
        _btnaggcalendario.Initialize(ba, "BtnAggCalendario");
        _btnaggtavtondo.Initialize(ba, "BtnAggTavTondo");
        _btnaggtavquadrato.Initialize(ba, "BtnAggTavQuadrato");
        _btnaggriqconto.Initialize(ba, "BtnAggRiqConto");
        _btnaggimgstanza.Initialize(ba, "BtnAggImgStanza");
        _btneliminaimg.Initialize(ba, "BtnEliminaImg");
        _btnaggombr.Initialize(ba, "BtnAggOmbr");
        // Buttons are added with a size of zero and laid out below, each one placed 5 dip under
        // the previous one.
        _panelsalaazioni.getPanel().AddView(_btnaggsala.getObject(), 0, 0, 0, 0);
        _panelsalaazioni.getPanel().AddView(_btneliminasala.getObject(), 0, 0, 0, 0);
        _panelsalaazioni.getPanel().AddView(_btnrinominastanza.getObject(), 0, 0, 0, 0);
        _panelsalaazioni.getPanel().AddView(_btnagglink.getObject(), 0, 0, 0, 0);
        _panelsalaazioni.getPanel().AddView(_btnaggcalendario.getObject(), 0, 0, 0, 0);
        _panelsalaazioni.getPanel().AddView(_btnaggtavtondo.getObject(), 0, 0, 0, 0);
        _panelsalaazioni.getPanel().AddView(_btnaggtavquadrato.getObject(), 0, 0, 0, 0);
        _panelsalaazioni.getPanel().AddView(_btnaggriqconto.getObject(), 0, 0, 0, 0);
        _panelsalaazioni.getPanel().AddView(_btnaggimgstanza.getObject(), 0, 0, 0, 0);
        _panelsalaazioni.getPanel().AddView(_btneliminaimg.getObject(), 0, 0, 0, 0);
        _panelsalaazioni.getPanel().AddView(_btnaggombr.getObject(), 0, 0, 0, 0);
        // Each button is 10% of the screen width minus 10 dip wide and 4.5% of the screen width
        // high.
        _btnaggsala.SetLayout(Common.DipToCurrent(5), Common.DipToCurrent(5),
                Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
        _btneliminasala.SetLayout(Common.DipToCurrent(5),
                _btnaggsala.getTop() + _btnaggsala.getHeight() + Common.DipToCurrent(5),
                Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
        _btnrinominastanza.SetLayout(Common.DipToCurrent(5),
                _btneliminasala.getTop() + _btneliminasala.getHeight() + Common.DipToCurrent(5),
                Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
        int calendarTop;
        // The link button takes a slot only when main_2._modlinkstanze is set; otherwise the
        // calendar button moves up into its place.
        if (main_2._modlinkstanze) {
            _btnagglink.SetLayout(Common.DipToCurrent(5),
                    _btnrinominastanza.getTop() + _btnrinominastanza.getHeight() + Common.DipToCurrent(5),
                    Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
            _btnagglink.setVisible(true);
            calendarTop = _btnagglink.getTop() + _btnagglink.getHeight() + Common.DipToCurrent(5);
        } else {
            _btnagglink.setVisible(false);
            calendarTop = _btnrinominastanza.getTop() + _btnrinominastanza.getHeight() + Common.DipToCurrent(5);
        }
        _btnaggcalendario.SetLayout(Common.DipToCurrent(5), calendarTop,
                Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
        _btnaggtavtondo.SetLayout(Common.DipToCurrent(5),
                _btnaggcalendario.getTop() + _btnaggcalendario.getHeight() + Common.DipToCurrent(5),
                Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
        _btnaggtavquadrato.SetLayout(Common.DipToCurrent(5),
                _btnaggtavtondo.getTop() + _btnaggtavtondo.getHeight() + Common.DipToCurrent(5),
                Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
        _btnaggriqconto.SetLayout(Common.DipToCurrent(5),
                _btnaggtavquadrato.getTop() + _btnaggtavquadrato.getHeight() + Common.DipToCurrent(5),
                Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
        int imageButtonTop;
        if (main_2._modombrelloni) {
            _btnaggombr.SetLayout(Common.DipToCurrent(5),
                    _btnaggriqconto.getTop() + _btnaggriqconto.getHeight() + Common.DipToCurrent(5),
                    Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
            _btnaggombr.setVisible(true);
            imageButtonTop = _btnaggombr.getTop() + _btnaggombr.getHeight() + Common.DipToCurrent(5);
        } else {
            _btnaggombr.setVisible(false);
            imageButtonTop = _btnaggriqconto.getTop() + _btnaggriqconto.getHeight() + Common.DipToCurrent(5);
        }
        _btnaggimgstanza.SetLayout(Common.DipToCurrent(5), imageButtonTop,
                Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
        _btneliminaimg.SetLayout(Common.DipToCurrent(5),
                _btnaggimgstanza.getTop() + _btnaggimgstanza.getHeight() + Common.DipToCurrent(5),
                Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
        // The scroll content is one extra button height plus 10 dip taller than the last button's
        // bottom.
        _panelsalaazioni.getPanel()
                .setHeight(_btneliminaimg.getTop() + _btneliminaimg.getHeight() * 2 + Common.DipToCurrent(10));
        _btnaggsala.setPadding(new int[]{0, 0, 0, 0});
        _btneliminasala.setPadding(new int[]{0, 0, 0, 0});
        _btnrinominastanza.setPadding(new int[]{0, 0, 0, 0});
        _btnagglink.setPadding(new int[]{0, 0, 0, 0});
        _btnaggcalendario.setPadding(new int[]{0, 0, 0, 0});
        _btnaggtavtondo.setPadding(new int[]{0, 0, 0, 0});
        _btnaggtavquadrato.setPadding(new int[]{0, 0, 0, 0});
        _btnaggriqconto.setPadding(new int[]{0, 0, 0, 0});
        _btnaggimgstanza.setPadding(new int[]{0, 0, 0, 0});
        _btneliminaimg.setPadding(new int[]{0, 0, 0, 0});
        _btnaggombr.setPadding(new int[]{0, 0, 0, 0});
        // One drawable is shared by all eleven buttons.
        ColorDrawable _c1 = new ColorDrawable();
        _c1.Initialize2(Colors.White, Common.DipToCurrent(10), Common.DipToCurrent(2), main_2._con_theme_color);
        _btnaggsala.setBackground(_c1.getObject());
        _btneliminasala.setBackground(_c1.getObject());
        _btnagglink.setBackground(_c1.getObject());
        _btnaggcalendario.setBackground(_c1.getObject());
        _btnrinominastanza.setBackground(_c1.getObject());
        _btnaggtavtondo.setBackground(_c1.getObject());
        _btnaggtavquadrato.setBackground(_c1.getObject());
        _btnaggriqconto.setBackground(_c1.getObject());
        _btnaggimgstanza.setBackground(_c1.getObject());
        _btneliminaimg.setBackground(_c1.getObject());
        _btnaggombr.setBackground(_c1.getObject());
        _btnaggsala.setTextColor(Colors.Black);
        _btneliminasala.setTextColor(Colors.Black);
        _btnrinominastanza.setTextColor(Colors.Black);
        _btnagglink.setTextColor(Colors.Black);
        _btnaggcalendario.setTextColor(Colors.Black);
        _btnaggtavtondo.setTextColor(Colors.Black);
        _btnaggtavquadrato.setTextColor(Colors.Black);
        _btnaggriqconto.setTextColor(Colors.Black);
        _btnaggimgstanza.setTextColor(Colors.Black);
        _btneliminaimg.setTextColor(Colors.Black);
        _btnaggombr.setTextColor(Colors.Black);
        _btnaggsala.setText(BA.ObjectToCharSequence("+ "
                + utils._traduciparole(ba, "SALA", backoffice._linguabackoffice)));
        _btneliminasala.setText(BA.ObjectToCharSequence("- "
                + utils._traduciparole(ba, "SALA", backoffice._linguabackoffice)));
        _btnrinominastanza.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "RINOMINA STANZA",
                backoffice._linguabackoffice)));
        _btnagglink.setText(BA.ObjectToCharSequence("+ "
                + utils._traduciparole(ba, "LINK", backoffice._linguabackoffice)));
        _btnaggcalendario.setText(BA.ObjectToCharSequence("+ "
                + utils._traduciparole(ba, "CALENDARIO", backoffice._linguabackoffice)));
        _btnaggtavtondo.setText(BA.ObjectToCharSequence("+ "
                + utils._traduciparole(ba, "TAVOLO ROTONDO", backoffice._linguabackoffice)));
        _btnaggtavquadrato.setText(BA.ObjectToCharSequence("+ "
                + utils._traduciparole(ba, "TAVOLO QUADRATO", backoffice._linguabackoffice)));
        _btnaggriqconto.setText(BA.ObjectToCharSequence("+ "
                + utils._traduciparole(ba, "RIQUADRO CONTO", backoffice._linguabackoffice)));
        _btnaggimgstanza.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "IMPOSTA IMMAGINE",
                backoffice._linguabackoffice)));
        _btneliminaimg.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "RIMUOVI IMMAGINE",
                backoffice._linguabackoffice)));
        _btnaggombr.setText(BA.ObjectToCharSequence("+ "
                + utils._traduciparole(ba, "OMBRELLONE", backoffice._linguabackoffice)));
        _btnaggsala.setTextSize(16.0F);
        _btneliminasala.setTextSize(16.0F);
        _btnagglink.setTextSize(16.0F);
        _btnaggcalendario.setTextSize(16.0F);
        _btnrinominastanza.setTextSize(16.0F);
        _btnaggtavtondo.setTextSize(14.0F);
        _btnaggtavquadrato.setTextSize(14.0F);
        _btnaggriqconto.setTextSize(14.0F);
        _btnaggimgstanza.setTextSize(14.0F);
        _btneliminaimg.setTextSize(14.0F);
        _btnaggombr.setTextSize(14.0F);
        // The clamp runs first, so the draw below reads geometry that fits inside the room.
        _controlladisposizionetavoli();
        _disegna_tavoli(false, (int) _idsalasel);
        return "";
    }
    /**
     * Clears the container and adds one panel per table or bill in the given room, placing and
     * sizing each from its stored fractions times the container's current size. Tables use the
     * "BtnTav" event prefix, bills "BtnConto", and each panel's tag is the row ID as a string.
     */
    public String _disegna_tavoli(boolean _listasale,int _idsala) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs2 = null;
long _maxid = 0L;
anywheresoftware.b4a.objects.PanelWrapper _labpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _backlab = null;
int _angolo = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsstanza = null;
String _desc_tavoli = "";
anywheresoftware.b4a.objects.LabelWrapper _labdesc = null;
int _t = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_maxid = 0L;
// In the lite version, tables beyond the first 50 are drawn greyed out
if (main_2._islite==anywheresoftware.b4a.keywords.Common.True) { 
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// In the lite edition, the largest ID among the 50 lowest table IDs becomes a cut-off; tables with
// a higher ID are drawn grey.
_rs2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(ID_Tavolo) AS MaxIDTav FROM ( SELECT * FROM Tab_Tavoli ORDER BY ID_Tavolo ASC LIMIT 50)")));
if (_rs2.getRowCount()!=0) { 
_rs2.setPosition((int) (0));
_maxid = (long)(_rs2.GetLong("MaxIDTav"));
 };
_rs2.Close();
 };
String _select = "";
// The UNION returns tables and bills with the same column aliases, and a fixed TIPO of 'C' marks
// the bill rows.
_select = "Select Tab_Tavoli.ID_Tavolo as ID, Tab_Tavoli.Numero_Tavolo as NUM, Tab_Tavoli.Tipo_Tavolo as TIPO, "+"Tab_Tavoli.Pos_Tavolo_X as PosX, Tab_Tavoli.Pos_Tavolo_Y as PosY, Tab_Tavoli.Dim_Tavolo_X as DimX, Tab_Tavoli.Dim_Tavolo_Y as DimY "+"FROM Tab_Tavoli WHERE Tab_Tavoli.ID_Stanza = "+BA.NumberToString(_idsala);
_select = _select+" UNION SELECT Tab_Conti.ID as ID, "+"Tab_Conti.NomeConto as NUM, "+"'C' as TIPO,"+" "+"Tab_Conti.PosObj_X as PosX, Tab_Conti.PosObj_Y as PosY,"+" "+"Tab_Conti.DimObj_X as DimX, Tab_Conti.DimObj_Y as DimY"+" "+"FROM Tab_Conti WHERE Tab_Conti.IDStanza = "+BA.NumberToString(_idsala);
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_select)));
// Every call starts from an empty container, so panels added for unsaved objects or left in
// dragged positions are discarded.
_panel_tavoli_contenitore.RemoveAllViews();
{
final int step174 = 1;
final int limit174 = (int) (_rs.getRowCount()-1);
_t = (int) (0) ;
for (;(step174 > 0 && _t <= limit174) || (step174 < 0 && _t >= limit174) ;_t = ((int)(0 + _t + step174))  ) {
_rs.setPosition(_t);
_labpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
// The event prefix decides which touch handler the panel reports to, and so whether menu actions
// update Tab_Tavoli or Tab_Conti.
if ((_rs.GetString("TIPO")).equals("C") == false) { 
_labpanel.Initialize(ba,"BtnTav");
 }else {
_labpanel.Initialize(ba,"BtnConto");
 };
_lab.Initialize(ba,"");
_backlab = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_angolo = 0;
// Round ("O") and "B" tables get rounded corners
if ((_rs.GetString("TIPO")).equals("O") || (_rs.GetString("TIPO")).equals("B")) { 
// A corner radius of 3000 dip is far larger than any table, so "O" and "B" tables are drawn fully
// rounded, as circles or capsules.
_angolo = (int) (3000);
 }else {
_angolo = (int) (0);
 };
if ((_rs.GetString("TIPO")).equals("C") == false) { 
_backlab.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (255),(int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent(_angolo),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (205),(int) (150)));
_lab.setText(BA.ObjectToCharSequence(_rs.GetString("NUM")));
// The tag is stored as a string here, while room buttons store a Long; handlers read it with
// ObjectToString or ObjectToLongNumber.
_labpanel.setTag(_rs.GetString("ID"));
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lab.setTextSize((float) (20));
_lab.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lab.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
// This replaces the green fill with grey for tables above the lite-edition cut-off.
if ((Double.parseDouble(_rs.GetString("ID")))>_maxid && main_2._islite==anywheresoftware.b4a.keywords.Common.True) { 
_backlab.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (218),(int) (218),(int) (218)),anywheresoftware.b4a.keywords.Common.DipToCurrent(_angolo),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (200),(int) (200)));
 };
// Positions and sizes are stored as fractions of the container
_panel_tavoli_contenitore.AddView((android.view.View)(_labpanel.getObject()),(int)(_rs.GetDouble("PosX")*_panel_tavoli_contenitore.getWidth()),(int)(_rs.GetDouble("PosY")*_panel_tavoli_contenitore.getHeight()),(int)(_rs.GetDouble("DimX")*_panel_tavoli_contenitore.getWidth()),(int)(_rs.GetDouble("DimY")*_panel_tavoli_contenitore.getHeight()));
// The label is added after the panel has its size, so it can fill the panel.
_labpanel.AddView((android.view.View)(_lab.getObject()),(int) (0),(int) (0),_labpanel.getWidth(),_labpanel.getHeight());
 }else {
_backlab.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (200),(int) (135)),anywheresoftware.b4a.keywords.Common.DipToCurrent(_angolo),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (135),(int) (0)));
_lab.setText(BA.ObjectToCharSequence(_rs.GetString("NUM")));
_labpanel.setTag(_rs.GetString("ID"));
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lab.setTextSize((float) (20));
_lab.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lab.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
// Number of the table linked to this bill, if any
_rsstanza = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The bill's lower label shows "TAVOLO" and the linked table's number, and stays empty when there
// is no link or more than one row matches.
_rsstanza.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo FROM Tab_Tavoli INNER JOIN Tab_Conti ON Tab_Tavoli.ID_Tavolo = Tab_Conti.ID_Tavolo_Collegato WHERE Tab_Conti.ID = "+_rs.GetString("ID")+" ")));
_desc_tavoli = "";
if (_rsstanza.getRowCount()==1) { 
_rsstanza.setPosition((int) (0));
_desc_tavoli = "TAVOLO "+_rsstanza.GetString("Numero_Tavolo");
 };
_rsstanza.Close();
_labdesc = new anywheresoftware.b4a.objects.LabelWrapper();
_labdesc.Initialize(ba,"");
_labdesc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_labdesc.setText(BA.ObjectToCharSequence(_desc_tavoli));
_labdesc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_labdesc.setTextSize((float) (14));
_labdesc.setTypeface(main_2._font_regular.getObject());
_labdesc.setPadding(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_labdesc.getObject());
// By reflection, TextView.setLineSpacing is called with 1 extra pixel and a 0.7 multiplier, which
// tightens the lines of the linked-table label.
_r.RunMethod3("setLineSpacing",BA.NumberToString(1),"java.lang.float",BA.NumberToString(0.7),"java.lang.float");
_panel_tavoli_contenitore.AddView((android.view.View)(_labpanel.getObject()),(int)(_rs.GetDouble("PosX")*_panel_tavoli_contenitore.getWidth()),(int)(_rs.GetDouble("PosY")*_panel_tavoli_contenitore.getHeight()),(int)(_rs.GetDouble("DimX")*_panel_tavoli_contenitore.getWidth()),(int)(_rs.GetDouble("DimY")*_panel_tavoli_contenitore.getHeight()));
_labpanel.AddView((android.view.View)(_lab.getObject()),(int) (0),(int) (0),_labpanel.getWidth(),_labpanel.getHeight());
// The label covers the lower half of the bill panel, under the bill name, which fills the whole
// panel.
_labpanel.AddView((android.view.View)(_labdesc.getObject()),(int) (0),(int) (_labpanel.getHeight()/(double)2),_labpanel.getWidth(),(int) (_labpanel.getHeight()/(double)2));
 };
// The background is set last, so the lite-edition grey chosen above is the one applied.
_labpanel.setBackground((android.graphics.drawable.Drawable)(_backlab.getObject()));
 }
};
_rs.Close();
return "";
}
/**
 * Adds _num bills copying the active bill's size, named by counting up from the highest numeric
 * bill name in the selected room, and placed in a row to its right.
 */
public String _genera_automaticamente_conti(int _num) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
double _tempox = 0;
double _tempoy = 0;
int _newid = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// CAST to decimal makes names such as "10" sort above "9"; text names that are not numbers cast to
// 0.
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(CAST(NomeConto As decimal)) AS 'newN' FROM Tab_Conti WHERE IDAzienda = "+main_2._company_id+" AND IDStanza = "+BA.NumberToString(_idsalasel))));
_rs.setPosition((int) (0));
_newid = 0;
_newid = _rs.GetInt("newN");
_tempox = 0;
_tempoy = 0;
// Placement starts from the active bill's own position as fractions of the container.
_tempox = _idtavoloattivo.getLeft()/(double)_panel_tavoli_contenitore.getWidth();
_tempoy = _idtavoloattivo.getTop()/(double)_panel_tavoli_contenitore.getHeight();
// New bills are placed to the right of the active one, wrapping to a new row at the right edge
{
final int step400 = 1;
final int limit400 = _num;
for (int _i = (int) (1) ; (step400 > 0 && _i <= limit400) || (step400 < 0 && _i >= limit400) ; _i = ((int)(0 + _i + step400)) ) {
// Each copy moves one width plus a 0.02 gap to the right.
_tempox = _tempox+0.02+_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth();
_newid = _newid+1;
// Example: starting at 0.1 with width 0.2, copies go to 0.32, 0.54 and 0.76. A fourth would be at
// 0.98 and its check gives 1.2, which reaches 1.026, so it goes to x 0.02 one row lower. Rows have
// no lower bound here.
if (_tempox+0.02+_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth()>=1.026) { 
_tempoy = _tempoy+0.02+_idtavoloattivo.getHeight()/(double)_panel_tavoli_contenitore.getHeight();
_tempox = 0.02;
 };
// Each bill gets a fresh ID from utils._getmaxid, and its name is the counter as text.
main_2._ssql.ExecNonQuery("INSERT INTO Tab_Conti (ID,IDAzienda,IDStanza,NomeConto,ColoreObj,IDCliente,PosObj_X,PosObj_Y,DimObj_X,DimObj_Y,IDConto_Locale,DeviceCliente,IDCamera) VALUES " +" ("+BA.NumberToString(utils._getmaxid(ba,"Tab_Conti", "ID"))+", "+main_2._company_id+", "+BA.NumberToString(_idsalasel)+", '"+BA.NumberToString(_newid)+"', 'white', 0, "+BA.NumberToString(_tempox)+", "+BA.NumberToString(_tempoy)+", "+BA.NumberToString(_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth())+", "+BA.NumberToString(_idtavoloattivo.getHeight()/(double)_panel_tavoli_contenitore.getHeight())+", 0, '', 0)");
 }
};
_rs.Close();
// httppost._eseguinonquerypool runs before the redraw.
httppost._eseguinonquerypool(ba);
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
return "";
}
/**
 * Adds _num copies of the active table, keeping its kind, seats, web flag and size, with new IDs
 * and numbers counted up and placed in rows to its right like _genera_automaticamente_conti.
 * Nothing is inserted when the active table's row is not found.
 */
public String _genera_automaticamente_tavoli(int _num) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs3 = null;
double _tempox = 0;
double _tempoy = 0;
int _newid = 0;
int _newn = 0;
int _postisedere = 0;
int _visibile_web = 0;
int _i = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// New IDs continue from the company's highest ID_Tavolo, and ID_Tavolo_Locale repeats each new ID.
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(CAST(ID_Tavolo  As decimal)) AS 'newID' FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id)));
_rs2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(CAST(Numero_Tavolo As decimal)) AS 'newN' FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id+" AND ID_Stanza = "+BA.NumberToString(_idsalasel))));
// Only the active table's seats, kind and web flag are copied; Prenotabile is set to '1' for every
// copy.
_rs3.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT PostiSedere, Tipo_Tavolo, PresenteSuWeb FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id+" AND ID_Tavolo = "+BA.ObjectToString(_idtavoloattivo.getTag()))));
_rs.setPosition((int) (0));
_rs2.setPosition((int) (0));
// The other two cursors are positioned even when this one is empty, and are closed at the end
// either way.
if (_rs3.getRowCount()!=0) { 
_rs3.setPosition((int) (0));
_newid = 0;
_newid = _rs.GetInt("newID");
_newn = 0;
_newn = _rs2.GetInt("newN");
_postisedere = 0;
_postisedere = _rs3.GetInt("PostiSedere");
_visibile_web = 0;
_visibile_web = _rs3.GetInt("PresenteSuWeb");
_tempox = 0;
_tempoy = 0;
_tempox = _idtavoloattivo.getLeft()/(double)_panel_tavoli_contenitore.getWidth();
_tempoy = _idtavoloattivo.getTop()/(double)_panel_tavoli_contenitore.getHeight();
// New tables copy the active one and are placed to its right, wrapping to a new row at the right edge
{
final int step52 = 1;
final int limit52 = _num;
_i = (int) (1) ;
for (;(step52 > 0 && _i <= limit52) || (step52 < 0 && _i >= limit52) ;_i = ((int)(0 + _i + step52))  ) {
// Example: an active table at 0.4 with width 0.25 places copies at 0.67, then wraps the next one
// to 0.02 one row lower, since 0.94 + 0.27 reaches 1.026.
_tempox = _tempox+0.02+_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth();
_newid = _newid+1;
_newn = _newn+1;
if (_tempox+0.02+_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth()>=1.026) { 
_tempoy = _tempoy+0.02+_idtavoloattivo.getHeight()/(double)_panel_tavoli_contenitore.getHeight();
_tempox = 0.02;
 };
// The kind is copied into SQL as text from the active row, and the numbers are written as text
// counters.
main_2._ssql.ExecNonQuery("INSERT INTO Tab_Tavoli (ID_Tavolo, ID_Stanza, Numero_Tavolo, ID_Azienda, Tipo_Tavolo, Pos_Tavolo_X, Pos_Tavolo_Y, Dim_Tavolo_X, Dim_Tavolo_Y, PostiSedere, ID_Tavolo_Locale, InParcheggio, PresenteSuWeb, Prenotabile ) VALUES " +"("+BA.NumberToString(_newid)+", "+BA.NumberToString(_idsalasel)+", '"+BA.NumberToString(_newn)+"', "+main_2._company_id+", '"+_rs3.GetString("Tipo_Tavolo")+"', "+BA.NumberToString(_tempox)+", "+BA.NumberToString(_tempoy)+", "+BA.NumberToString(_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth())+", "+BA.NumberToString(_idtavoloattivo.getHeight()/(double)_panel_tavoli_contenitore.getHeight())+", "+BA.NumberToString(_postisedere)+", "+BA.NumberToString(_newid)+", 0, '"+BA.NumberToString(_visibile_web)+"', '1')");
 }
};
 };
_rs3.Close();
_rs.Close();
_rs2.Close();
// The redraw shows the copies, and the caller then sends the "M" notice.
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
return "";
}
/**
 * Returns the root panel, which the host places on screen; callSub also exposes this under
 * "GETVIEW".
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelmain;
}
/**
 * Prepares the context and the root panel with no event name; the layout and all drawing wait for
 * _refresh.
 */
public String  _initialize(anywheresoftware.b4a.BA ba, boolean _firsttime, Object _previouspage) throws Exception{
innerInitialize(ba);
_panelmain.Initialize(this.ba,"");
return "";
}
    /**
     * Drags the resize handle shown by _btnridimensiona_click and resizes the active object with
     * it. On release it saves the size as fractions of the container, announces the change, and
     * redraws the room.
     */
    public String _panel_redimtav_touch(int action, float x, float y) throws Exception {
        // Move: drag the resize handle and resize the active table accordingly
        if (action == 2) {
            // The handle moves by the touch offset divided by 1.6, which is finer than the
            // finger's own movement.
            float newLeft = (float) (_panel_redimtav.getLeft() + x / 1.6);
            float newTop = (float) (_panel_redimtav.getTop() + y / 1.6);
            // Width changes only while the handle stays more than 10 dip right of the object's
            // left edge, measured in the parent's coordinates.
            if (newLeft > _sv_sale.getWidth() + _idtavoloattivo.getLeft() + Common.DipToCurrent(10)) {
                _panel_redimtav.setLeft((int) newLeft);
                // Subtracting the container's left converts the handle centre into container
                // coordinates. Example: room list width 128, object left 200, handle left 500 and
                // width 40 give 500 - 200 + 20 - 128 = 192.
                _idtavoloattivo.setWidth((int) (_panel_redimtav.getLeft() - _idtavoloattivo.getLeft()
                        + _panel_redimtav.getWidth() / 2.0 - _panel_tavoli_contenitore.getLeft()));
            }
            // Height needs no offset, because the container's top is 0 in the parent.
            if (newTop > _idtavoloattivo.getTop() + Common.DipToCurrent(10)) {
                _panel_redimtav.setTop((int) newTop);
                _idtavoloattivo.setHeight((int) (_panel_redimtav.getTop() - _idtavoloattivo.getTop()
                        + _panel_redimtav.getHeight() / 2.0));
            }
        }
        // Up: store the new size as a fraction of the container
        if (action == 1) {
            // A zero size is never stored; the handle and redraw steps below run either way.
            if (_idtavoloattivo.getWidth() > 0 && _idtavoloattivo.getHeight() > 0) {
                if (_typetavoloattivo.equals("T")) {
                    double widthRatio = (double) _idtavoloattivo.getWidth() / _panel_tavoli_contenitore.getWidth();
                    main_2._ssql.ExecNonQuery("UPDATE [Tab_Tavoli] SET Dim_Tavolo_X = " + BA.NumberToString(widthRatio)
                            + " WHERE ID_Tavolo = " + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND ID_Azienda = "
                            + main_2._company_id);
                    double heightRatio = (double) _idtavoloattivo.getHeight() / _panel_tavoli_contenitore.getHeight();
                    main_2._ssql.ExecNonQuery("UPDATE [Tab_Tavoli] SET Dim_Tavolo_Y = " + BA.NumberToString(heightRatio)
                            + " WHERE ID_Tavolo = " + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND ID_Azienda = "
                            + main_2._company_id);
                } else if (_typetavoloattivo.equals("C")) {
                    double widthRatio = (double) _idtavoloattivo.getWidth() / _panel_tavoli_contenitore.getWidth();
                    main_2._ssql.ExecNonQuery("UPDATE [Tab_Conti] SET DimObj_X = " + BA.NumberToString(widthRatio) + " WHERE ID = "
                            + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND IDAzienda = " + main_2._company_id);
                    double heightRatio = (double) _idtavoloattivo.getHeight() / _panel_tavoli_contenitore.getHeight();
                    main_2._ssql.ExecNonQuery("UPDATE [Tab_Conti] SET DimObj_Y = " + BA.NumberToString(heightRatio) + " WHERE ID = "
                            + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND IDAzienda = " + main_2._company_id);
                }
                apiutils._prepataagg_stanza(ba, _idsalasel, "M");
            }
            _panel_redimtav.setVisible(false);
            dbutils._abilitapanel(ba, _panel_tavoli_contenitore, true);
            // The redraw places the object from the stored fractions, so a size that was not saved
            // returns to its previous value.
            _disegna_tavoli(false, (int) _idsalasel);
        }
        return "";
    }
    /**
     * Drags the move handle shown by _btnsposta_click and moves the active object so that its
     * bottom-right corner follows the handle's centre. On release the new position is sent through
     * httppost's deferred queue.
     */
    public String _panel_spostatav_touch(int action, float x, float y) throws Exception {
        // Move: drag the move handle and move the active table with it
        if (action == 2) {
            float newLeft = (float) (_panel_spostatav.getLeft() + x / 1.6);
            float newTop = (float) (_panel_spostatav.getTop() + y / 1.6);
            // The handle may move only between the container's left and right edges in parent
            // coordinates.
            if (newLeft < _sv_sale.getWidth() + _panel_tavoli_contenitore.getWidth() && newLeft > _sv_sale.getWidth()) {
                _panel_spostatav.setLeft((int) newLeft);
                // Example: handle left 500 and width 40, object width 100 and room list width 128
                // give an object left of 500 + 20 - 100 - 128 = 292.
                _idtavoloattivo.setLeft((int) (_panel_spostatav.getLeft() + _panel_spostatav.getWidth() / 2.0
                        - _idtavoloattivo.getWidth() - _panel_tavoli_contenitore.getLeft()));
            }
            // Vertical moves are accepted only while the handle stays within half the object's
            // height of the bottom and no higher than the object's own height minus half the
            // handle.
            if (newTop < _panel_tavoli_contenitore.getHeight() - _idtavoloattivo.getHeight() / 2.0) {
                if (newTop > _idtavoloattivo.getHeight() - _panel_spostatav.getHeight() / 2.0) {
                    _panel_spostatav.setTop((int) newTop);
                    _idtavoloattivo.setTop((int) (_panel_spostatav.getTop() + _panel_spostatav.getHeight() / 2.0
                            - _idtavoloattivo.getHeight()));
                }
            }
        }
        // Up: queue the new position (as a fraction of the container) for the local server
        if (action == 1) {
            double leftRatio = (double) _idtavoloattivo.getLeft() / _panel_tavoli_contenitore.getWidth();
            // The position goes only to httppost's deferred queue with the argument 3, and this
            // method issues no main_2._ssql update.
            httppost._eseguinonquery_localeserver_posticipata(ba, 3,
                    "UPDATE [Tab_Tavoli] SET Pos_Tavolo_X = " + BA.NumberToString(leftRatio) + " WHERE ID_Tavolo = "
                    + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND ID_Azienda = " + main_2._company_id);
            double topRatio = (double) _idtavoloattivo.getTop() / _panel_tavoli_contenitore.getHeight();
            httppost._eseguinonquery_localeserver_posticipata(ba, 3,
                    "UPDATE [Tab_Tavoli] SET Pos_Tavolo_Y = " + BA.NumberToString(topRatio) + " WHERE ID_Tavolo = "
                    + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND ID_Azienda = " + main_2._company_id);
            // The queue is run once both updates are in it.
            httppost._eseguinonquerypool(ba);
            _panel_spostatav.setVisible(false);
            dbutils._abilitapanel(ba, _panel_tavoli_contenitore, true);
        }
        return "";
    }
    /**
     * Handles touches on the empty container. Each touch closes the handles and the menu. When a
     * kind is armed, a down event creates the new panel at the touch point, moves stretch it, and
     * the release asks for its name or number.
     */
    public String _panel_tavoli_contenitore_touch(int action, float x, float y) throws Exception {
        // Re-enabling here undoes the disable done by the menu tap, so a touch outside closes the
        // menu and frees the container.
        dbutils._abilitapanel(ba, _panel_tavoli_contenitore, true);
        _panel_spostatav.setVisible(false);
        _panel_redimtav.setVisible(false);
        _panelsalalongclick.setVisible(false);
        // Down: create the new table/account panel at the touch point
        if (action == 0 && !_aggtavoloattivo.equals("")) {
            PanelWrapper newPanel = new PanelWrapper();
            // Even a new bill gets the "BtnTav" prefix; _disegna_tavoli gives it "BtnConto" after
            // step 8 saves it.
            newPanel.Initialize(ba, "BtnTav");
            _panel_tavoli_contenitore.AddView(newPanel.getObject(), 0, 0, 0, 0);
            _idtavoloattivo = newPanel;
            newPanel.setLeft((int) x);
            _idtavoloattivo.setTop((int) y);
            // "R" and "C" get flat colours matching the drawn tables and bills, while "O" and "B"
            // get a gradient of three equal colours with a 3000 dip corner radius, which shows as
            // fully rounded.
            if (!_aggtavoloattivo.equals("O") && !_aggtavoloattivo.equals("B")) {
                if (_aggtavoloattivo.equals("R")) {
                    _idtavoloattivo.setColor(Colors.RGB(200, 255, 200));
                    _typetavoloattivo = "T";
                } else if (_aggtavoloattivo.equals("C")) {
                    _idtavoloattivo.setColor(Colors.RGB(255, 200, 135));
                    _typetavoloattivo = "C";
                }
            } else {
                // Round table
                GradientDrawable drawable = new GradientDrawable();
                int[] gradientColors = new int[3];
                gradientColors[0] = Colors.RGB(200, 255, 200);
                gradientColors[1] = Colors.RGB(200, 255, 200);
                gradientColors[2] = Colors.RGB(200, 255, 200);
                drawable.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                        "TOP_BOTTOM"), gradientColors);
                drawable.setCornerRadius(Common.DipToCurrent(3000));
                _idtavoloattivo.setBackground(drawable.getObject());
                _typetavoloattivo = "T";
            }
        }
        // Move: stretch the new panel towards the touch point
        if (action == 2 && !_aggtavoloattivo.equals("")) {
            // The panel grows only right and down from the down point; moving left or up leaves
            // that dimension as it was.
            if (x > _idtavoloattivo.getLeft()) {
                _idtavoloattivo.setWidth((int) (x - _idtavoloattivo.getLeft()));
            }
            if (y > _idtavoloattivo.getTop()) {
                _idtavoloattivo.setHeight((int) (y - _idtavoloattivo.getTop()));
            }
        }
        // Up: enforce a minimum size and ask for the name
        if (action == 1 && !_aggtavoloattivo.equals("")) {
            // A size under 10 dip, such as a plain tap, is raised to 50 dip, so a new object is
            // never invisibly small.
            if (_idtavoloattivo.getWidth() < Common.DipToCurrent(10)) {
                _idtavoloattivo.setWidth(Common.DipToCurrent(50));
            }
            if (_idtavoloattivo.getHeight() < Common.DipToCurrent(10)) {
                _idtavoloattivo.setHeight(Common.DipToCurrent(50));
            }
            // Step 1 starts the table number and seats sequence; step 8 asks for the bill name.
            if (_typetavoloattivo.equals("T")) {
                _valore_panelinserttext = 1;
            } else if (_typetavoloattivo.equals("C")) {
                _valore_panelinserttext = 8;
            }
            _disegna_panelinserttext();
        }
        return "";
    }
    /**
     * Loads the designer layout into the root panel, which fills the view fields, then sizes the
     * room panel and builds everything with _disegna_panelsala. The spinner is styled last.
     */
    public String _refresh() throws Exception {
        // LoadLayout must come first: the fields read by _disegna_panelsala refer to views that
        // only exist after it.
        _panelmain.LoadLayout("Layout_GestioneSale", ba);
        _panelsala.SetLayout(0, 0, _panelmain.getWidth(), _panelmain.getHeight());
        _disegna_panelsala();
        _spnrinserttext.setDropdownBackgroundColor(Colors.White);
        _spnrinserttext.setDropdownTextColor(Colors.Black);
        _spnrinserttext.setTextColor(Colors.Black);
        // styleview wraps the spinner view and sets its underline to the primary theme colour.
        styleview spinnerStyle = new styleview();
        spinnerStyle._initialize(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _spnrinserttext.getObject()));
        spinnerStyle._edit_changeunderlinecolor(main_2._pri_theme_color);
        return "";
    }
    /**
     * Selects a room. It closes the handles and menu, resets every room button to the normal
     * border and gives the chosen one the primary colour, then sets up the middle area for the
     * room type. The id is also saved to config.ini.
     */
    public String _selezionasala(long roomId) throws Exception {
        _panel_spostatav.setVisible(false);
        _panel_redimtav.setVisible(false);
        _panelsalalongclick.setVisible(false);
        // When main_2._hasida is set, the room main_2._idstanzaida cannot be selected, and the
        // current selection stays as it was.
        if (main_2._hasida && roomId == main_2._idstanzaida) {
            Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, "Stanza riservata alle camere IDA",
                    backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname), ba);
            return "";
        }
        // Reset every room button and highlight the selected one
        ConcreteViewWrapper selectedView = new ConcreteViewWrapper();
        // Every button is reset, so only the chosen room ends up highlighted.
        int lastIndex = _sv_sale.getPanel().getNumberOfViews() - 1;
        for (int index = 0; index <= lastIndex; index++) {
            ConcreteViewWrapper currentView = _sv_sale.getPanel().GetView(index);
            ColorDrawable drawable = new ColorDrawable();
            drawable.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(3), main_2._cat_theme_color);
            currentView.setBackground(drawable.getObject());
            // Room button tags are Long values set in _disegna_panelsala, and roomId is boxed to a
            // Long, so equals compares by value.
            if (currentView.getTag().equals(roomId)) {
                selectedView = currentView;
            }
        }
        // If no button matched, selectedView is still the wrapper created before the loop.
        ColorDrawable drawable = new ColorDrawable();
        drawable.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(3), main_2._pri_theme_color);
        selectedView.setBackground(drawable.getObject());
        _idsalasel = roomId;
        // The room row is read without checking for rows, so a room id with no Tab_Stanze row
        // makes setPosition(0) fail.
        SQL.CursorWrapper roomCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tipo_Stanza, Indirizzo_URL,Immagine_Stanza as Immagine FROM Tab_Stanze WHERE ID_Stanza = "
                + BA.NumberToString(_idsalasel)));
        roomCursor.setPosition(0);
        // Link rooms ('L') and calendar rooms ('C') hide the table, bill, image and umbrella
        // buttons, and the delete button's text names the room type.
        if (roomCursor.GetString("Tipo_Stanza").equals("L")) {
            // Link room: show the page in a web view
            String url = roomCursor.GetString("Indirizzo_URL");
            WebViewWrapper webView = new WebViewWrapper();
            webView.Initialize(ba, "MyWeb_Sala");
            // The WebView is created for each selection with the event prefix "MyWeb_Sala" and is
            // 80% of the screen wide.
            webView.LoadUrl(url);
            webView.setZoomEnabled(true);
            _panel_tavoli_contenitore.RemoveAllViews();
            _panel_tavoli_contenitore.AddView(webView.getObject(), 0, 0, Common.PerXToCurrent(80.0F, ba),
                    Common.PerYToCurrent(100.0F, ba));
            _btnaggtavtondo.setVisible(false);
            _btnaggtavquadrato.setVisible(false);
            _btnaggriqconto.setVisible(false);
            _btnaggimgstanza.setVisible(false);
            _btneliminaimg.setVisible(false);
            _btnaggombr.setVisible(false);
            _btneliminasala.setText(BA.ObjectToCharSequence("- LINK"));
            _panel_tavoli_contenitore.setColor(Colors.White);
        } else if (roomCursor.GetString("Tipo_Stanza").equals("C")) {
            // Calendar room
            _panel_tavoli_contenitore.RemoveAllViews();
            _btnaggtavtondo.setVisible(false);
            _btnaggtavquadrato.setVisible(false);
            _btnaggriqconto.setVisible(false);
            _btnaggimgstanza.setVisible(false);
            _btneliminaimg.setVisible(false);
            _btnaggombr.setVisible(false);
            _btneliminasala.setText(BA.ObjectToCharSequence("- CALENDARIO"));
            _panel_tavoli_contenitore.setColor(Colors.White);
        } else {
            // Ordinary room: background image (if any) and tables
            _panel_tavoli_contenitore.setTag(_idsalasel);
            // A failure to read or load the image is recorded with setLastException and falls back
            // to a white container without the remove-image button.
            try {
                if (_panel_tavoli_contenitore.getTag().equals(_idsalasel)
                        && !roomCursor.GetString("Immagine").trim().equals("")) {
                    // The stored path is split at its last '/'. Example: "/a/b/7.png" gives the
                    // folder "/a/b" and the file "7.png".
                    _txt_immagine = roomCursor.GetString("Immagine")
                            .substring(roomCursor.GetString("Immagine").lastIndexOf("/") + 1);
                    _txt_percorso = roomCursor.GetString("Immagine")
                            .substring(0, roomCursor.GetString("Immagine").lastIndexOf("/"));
                    _img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            (Bitmap) Common.Null);
                    if (!_txt_immagine.trim().equals("") && !_txt_percorso.trim().equals("")) {
                        _panel_tavoli_contenitore.SetBackgroundImageNew(Common.LoadBitmap(_txt_percorso, _txt_immagine)
                                .getObject());
                        _btneliminaimg.setVisible(true);
                    }
                } else {
                    _panel_tavoli_contenitore.setColor(Colors.White);
                    _btneliminaimg.setVisible(false);
                }
            } catch (Exception e) {
                ba.setLastException(e);
                _panel_tavoli_contenitore.setColor(Colors.White);
                _btneliminaimg.setVisible(false);
            }
            // Tables are drawn before the add buttons are shown again; the umbrella button follows
            // main_2._modombrelloni.
            _disegna_tavoli(false, (int) _idsalasel);
            _btnaggtavtondo.setVisible(true);
            _btnaggtavquadrato.setVisible(true);
            _btnaggriqconto.setVisible(true);
            _btnaggimgstanza.setVisible(true);
            _btnaggombr.setVisible(main_2._modombrelloni);
            _btneliminasala.setText(BA.ObjectToCharSequence("- SALA"));
        }
        roomCursor.Close();
        // Remember the last selected room
        _writeini(BA.NumberToString(5), BA.NumberToString(_idsalasel), main_2._targetdir, "config.ini");
        return "";
    }
    /**
     * Sets one key in a map file and keeps all its other entries. A missing file is first created
     * empty, then the whole map is read, changed and written back.
     */
    public String _writeini(String key, String value, String dir, String fileName) throws Exception {
        Map emptyMap = new Map();
        emptyMap.Initialize();
        // Creating the file first lets ReadMap succeed on first use.
        if (!File.Exists(dir, fileName)) {
            File.WriteMap(dir, fileName, emptyMap);
        }
        // Each call rewrites the whole file, so two keys need two read-write rounds.
        Map config = File.ReadMap(dir, fileName);
        config.Put(key, value);
        File.WriteMap(dir, fileName, config);
        return "";
    }
  /**
   * Dispatches calls made by name from other modules to the three public subs, comparing names
   * with fastSubCompare; any other name returns SubNotFound.
   */
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first so that Sender inside the called sub returns the caller's object.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "DISEGNA_TAVOLI")) {
// The room id arrives as any Number and is narrowed to int.
return _disegna_tavoli((Boolean) args[0], ((Number) args[1]).intValue());
}
if (BA.fastSubCompare(sub, "GETVIEW")) {
return _getview();
}
if (BA.fastSubCompare(sub, "REFRESH")) {
return _refresh();
}
return BA.SubDelegator.SubNotFound;
}
/**
 * The body is empty; the file chooser's result is read by ResumableSub_BtnAggImgStanza_click,
 * which waits on the fileexp_completed event.
 */
public void _fileexp_completed(boolean success, String file) throws Exception {
}
/**
 * Consumes clicks on the dialog form and does nothing else.
 */
public String  _panelinserttextform_click() throws Exception{
return "";
}
// Lets the user pick a room image, shows it as background and saves a PNG copy whose path is stored in Tab_Stanze.
public static class ResumableSub_BtnAggImgStanza_click extends BA.ResumableSub {
/**
 * Holds the page so that each resumed state can read and set its fields, such as the container,
 * _idsalasel and the image path fields.
 */
public ResumableSub_BtnAggImgStanza_click(layout_gestionesale parent) {
this.parent = parent;
}
layout_gestionesale parent;
fileexplorer _fileexp = null;
boolean _fileexpsuccess = false;
String _fileexpfile = "";
String _dir = "";
String _filename = "";
String _percorso = "";
CanvasWrapper.BitmapWrapper _mybitmap = null;
File.OutputStreamWrapper _outbitmap = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each call runs states until one returns. A WaitFor returns out of this loop, and the runtime
    // later calls resume again with the event's arguments in result.
    while (true) {
try {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_fileexp = new fileexplorer();
// The chooser gets the activity obtained from backoffice through "GetActivity", the page as its
// callback target, and the event prefix "fileExp".
_fileexp._initialize(ba,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.CallSubNew(ba,(Object) (backoffice.getObject()),"GetActivity")),parent,"fileExp","1969",(int) (1));
// WaitFor suspends on the chooser's completion event; execution continues in state 23 with its
// arguments.
Common.WaitFor("fileexp_completed", ba, this, _fileexp);
this.state = 23;
return;
case 23:
this.state = 1;
// The first argument is the success flag and the second is the chosen file; a failure leads to
// state 21.
_fileexpsuccess = (Boolean) result[0];
_fileexpfile = (String) result[1];
if (true) break;

case 1:
this.state = 22;
// State 1 branches: success goes to the load-and-save path (3, then 4 and 6), otherwise to state
// 21.
if (_fileexpsuccess) { 
this.state = 3;
}else {
this.state = 21;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 19;
// From here until state 19, any exception sends the machine to state 18 instead of out of resume.
this.catchState = 18;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 18;
_dir = _fileexp._getfilepath(_fileexpfile);
_filename = _fileexp._getfilename(_fileexpfile);
// The chosen image becomes the container's background at once and is loaded a second time into
// _img_bitmap for saving.
parent._panel_tavoli_contenitore.SetBackgroundImageNew(Common.LoadBitmap(_dir,_filename).getObject());
parent._img_bitmap = Common.LoadBitmap(_dir,_filename);
if (true) break;

case 7:
this.state = 10;
// States 7 to 12 create the BackOffice folder and its Sale_Immagini subfolder in the default
// external directory when they are missing.
if (Common.Not(File.Exists(File.getDirDefaultExternal(),"BackOffice"))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
File.MakeDir(File.getDirDefaultExternal(),"BackOffice");
 if (true) break;

case 10:
this.state = 13;
if (Common.Not(File.Exists(File.getDirDefaultExternal()+"/BackOffice","Sale_Immagini"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
File.MakeDir(File.getDirDefaultExternal()+"/BackOffice","Sale_Immagini");
 if (true) break;

case 13:
this.state = 16;
// Saving happens only when the bitmap loaded; otherwise the state skips straight to 16.
if (parent._img_bitmap != null && parent._img_bitmap.IsInitialized()) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent._txt_percorso = File.getDirDefaultExternal() + "/BackOffice/Sale_Immagini";
// The copy is named after the room id, so room 7 is saved as "7.png", and a new image for the same
// room replaces the old file.
parent._txt_immagine = BA.NumberToString(parent._idsalasel) + ".png";
_percorso = parent._txt_percorso + "/" + parent._txt_immagine;
main_2._ssql.ExecNonQuery("UPDATE Tab_Stanze SET Immagine_Stanza = '" + _percorso + "' WHERE ID_Stanza = " + BA.NumberToString(parent._idsalasel));
_mybitmap = new CanvasWrapper.BitmapWrapper();
_mybitmap = parent._img_bitmap;
_outbitmap = new File.OutputStreamWrapper();
// OpenOutput with append false truncates any earlier file before the PNG is written at quality
// 100.
_outbitmap = File.OpenOutput(parent._txt_percorso, parent._txt_immagine, false);
_mybitmap.WriteToStream(_outbitmap.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
_outbitmap.Close();
 if (true) break;

case 16:
this.state = 19;
// After saving, the path fields point at the chosen file's folder and name again, while Tab_Stanze
// keeps the copy's path.
parent._txt_percorso = _dir;
parent._txt_immagine = _filename;
parent._btneliminaimg.setVisible(Common.True);
 if (true) break;

case 18:
this.state = 19;
this.catchState = 0;
// State 18 closes the stream if it was opened, shows a toast, clears the path fields and bitmap
// and hides the remove button, then ends through state 19.
if (_outbitmap != null && _outbitmap.IsInitialized()) { 
_outbitmap.Close();
 };
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile caricare l\u2019immagine specificata",backoffice._linguabackoffice)),Common.True);
parent._txt_percorso = "";
parent._txt_immagine = "";
parent._img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
parent._btneliminaimg.setVisible(Common.False);
 if (true) break;

case 19:
this.state = 22;
this.catchState = 0;
if (true) break;

case 21:
this.state = 22;
// State 21 handles a cancelled or failed choice: it clears the path fields, hides the remove
// button and shows a toast. The database and the background are left unchanged.
parent._txt_percorso = "";
parent._txt_immagine = "";
parent._btneliminaimg.setVisible(Common.False);
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Nessuna Immagine Selezionata",backoffice._linguabackoffice)),Common.True);
 if (true) break;

case 22:
this.state = -1;
 if (true) break;

default:
if (true) break;
            }
} catch (Exception e) {
// With catchState 0 the exception leaves resume; otherwise it is recorded with setLastException
// and the loop continues at the catch state.
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
        }
    }
}
}
