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

/**
 * Per-instance state for the room and table layout editor. Object sizes and positions are stored
 * as fractions of the container panel, so layouts keep their shape at any container size.
 */
public class layout_gestionesale extends B4AClass.ImplB4AClass implements BA.SubDelegator {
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
    public PanelWrapper _tav_moving = null;
    public long _touchstart = 0L;
    public long _touchduration = 0L;
    public long _idsalasel = 0L;
    public int _id_sala_aftersinc = 0;
    public String _aggtavoloattivo = "";
    public int _valore_panelinserttext = 0;
    public PanelWrapper _idtavoloattivo = null;
    public String _typetavoloattivo = "";
    public String _desctemp_inserttext = "";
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
    public PanelWrapper _btnsala_last = null;
    public int _btnsala_oldtop = 0;
    public int _btnsala_deltatop = 0;
    public long _btnsala_taptime = 0L;
    public boolean _btnsala_moving = false;
    public Timer _btnsala_margtimer = null;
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

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.ZenvoNor.Mate.layout_gestionesale");
            // The sub table is static. The first instance loads it by reflection, and later
            // instances reuse it through the BA constructor above.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is called by reflection; otherwise the same initialisation
        // is raised as an event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", layout_gestionesale.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Each _valore_panelinserttext value selects a mode of the insert-text panel. It must be set
     * before _disegna_panelinserttext runs.
     */
    public String _btnaggcalendario_click() throws Exception {
        _valore_panelinserttext = 14;
        _disegna_panelinserttext();
        return "";
    }

    public void _btnaggimgstanza_click() throws Exception {
        new ResumableSub_BtnAggImgStanza_click(this).resume(ba, null);
    }

    public String _btnagglink_click() throws Exception {
        _valore_panelinserttext = 6;
        _disegna_panelinserttext();
        return "";
    }

    public String _btnaggombr_click() throws Exception {
        // The lite edition allows at most 50 tables per company
        if (main_2._islite) {
            new SQL.CursorWrapper();
            SQL.CursorWrapper wrapper = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT COUNT(*) AS Contgg FROM Tab_Tavoli WHERE Id_Azienda = "
                    + main_2._company_id));
            if (wrapper.getRowCount() != 0) {
                wrapper.setPosition(0);
                // Adding is blocked only when the stored count is already above 50, so a count of
                // exactly 50 still lets one more through.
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
        // The lite count check runs first, so the limit message can appear even when no room is
        // selected.
        if (_idsalasel == 0L) {
            Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                    "Selezionare o inserire prima una stanza", main_2._linguamate)),
                    BA.ObjectToCharSequence(utils._traduciparole(ba, "Attenzione", main_2._linguamate)), ba);
            return "";
        }
        // This only records which object type to add next. No row is inserted here.
        _aggtavoloattivo = "B";
        return "";
    }

    /**
     * Unlike the table buttons, this path skips the lite count check and uses the blocking Msgbox
     * instead of MsgboxAsync.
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

    public String _btnaggsala_click() throws Exception {
        _valore_panelinserttext = 3;
        _disegna_panelinserttext();
        return "";
    }

    public String _btnaggtavquadrato_click() throws Exception {
        // The lite edition allows at most 50 tables per company
        if (main_2._islite) {
            new SQL.CursorWrapper();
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

    public String _btnaggtavtondo_click() throws Exception {
        // The lite edition allows at most 50 tables per company
        if (main_2._islite) {
            new SQL.CursorWrapper();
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
     * The panel tag holds the Tab_Conti ID. This button toggles the link: a linked object is
     * unlinked at once, and an unlinked or missing row opens insert-text mode 13.
     */
    public String _btnassoctav_click() throws Exception {
        new SQL.CursorWrapper();
        SQL.CursorWrapper wrapper = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT ID_Tavolo_Collegato FROM Tab_Conti WHERE ID = "
                + BA.ObjectToString(_idtavoloattivo.getTag())));
        if (wrapper.getRowCount() != 0) {
            wrapper.setPosition(0);
            // Already linked to a table: remove the link
            if (wrapper.GetLong("ID_Tavolo_Collegato").longValue() != 0L) {
                main_2._ssql.ExecNonQuery("UPDATE Tab_Conti SET ID_Tavolo_Collegato = 0 WHERE ID = "
                        + BA.ObjectToString(_idtavoloattivo.getTag()));
                // The cursor is closed on both exits before returning.
                wrapper.Close();
                _panelsalalongclick.setVisible(false);
                _disegna_tavoli(false, (int) _idsalasel);
                return "";
            }
        }
        wrapper.Close();
        _valore_panelinserttext = 13;
        _disegna_panelinserttext();
        return "";
    }

    public String _btncapovolgi_click() throws Exception {
        // Swap width and height of the active object and store the new relative sizes
        int oldWidth = _idtavoloattivo.getWidth();
        PanelWrapper wrapper = _idtavoloattivo;
        wrapper.setWidth(wrapper.getHeight());
        _idtavoloattivo.setHeight(oldWidth);
        // Only types "T" and "C" are persisted; for any other type the swap is not stored.
        // Tab_Tavoli filters on ID_Azienda, while Tab_Conti uses IDAzienda.
        if (_typetavoloattivo.equals("T")) {
            SQL sqlX = main_2._ssql;
            double width = _idtavoloattivo.getWidth();
            double containerWidth = _panel_tavoli_contenitore.getWidth();
            // Stored as a fraction of the container, e.g. a width of 120 in an 800-wide container
            // is saved as 0.15.
            sqlX.ExecNonQuery("UPDATE [Tab_Tavoli] SET Dim_Tavolo_X = " + BA.NumberToString(width / containerWidth)
                    + " WHERE ID_Tavolo = " + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND ID_Azienda = "
                    + main_2._company_id);
            SQL sqlY = main_2._ssql;
            double height = _idtavoloattivo.getHeight();
            double containerHeight = _panel_tavoli_contenitore.getHeight();
            sqlY.ExecNonQuery("UPDATE [Tab_Tavoli] SET Dim_Tavolo_Y = " + BA.NumberToString(height / containerHeight)
                    + " WHERE ID_Tavolo = " + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND ID_Azienda = "
                    + main_2._company_id);
        } else if (_typetavoloattivo.equals("C")) {
            SQL sqlX = main_2._ssql;
            double width = _idtavoloattivo.getWidth();
            double containerWidth = _panel_tavoli_contenitore.getWidth();
            sqlX.ExecNonQuery("UPDATE [Tab_Conti] SET DimObj_X = " + BA.NumberToString(width / containerWidth) + " WHERE ID = "
                    + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND IDAzienda = " + main_2._company_id);
            SQL sqlY = main_2._ssql;
            double height = _idtavoloattivo.getHeight();
            double containerHeight = _panel_tavoli_contenitore.getHeight();
            sqlY.ExecNonQuery("UPDATE [Tab_Conti] SET DimObj_Y = " + BA.NumberToString(height / containerHeight) + " WHERE ID = "
                    + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND IDAzienda = " + main_2._company_id);
        }
        // Redraw only after both sizes are stored, then close the action panel and re-enable the
        // container.
        _disegna_tavoli(false, (int) _idsalasel);
        apiutils._prepataagg_stanza(ba, _idsalasel, "M");
        _panelsalalongclick.setVisible(false);
        dbutils._abilitapanel(ba, _panel_tavoli_contenitore, true);
        return "";
    }

    // action: 0 = down, 2 = move, 1 = up
    public String _btnconto_touch(int action, float x, float y) throws Exception {
        // _tav_moving is set only on action 0, and the move and up branches read it without a null
        // check.
        new ActivityWrapper();
        if (action == 0) {
            DateTime time = Common.DateTime_2;
            _touchstart = DateTime.getNow();
            new PanelWrapper();
            _tav_moving = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) Common.Sender(ba));
            return "";
        }
        if (action == 2) {
            DateTime time = Common.DateTime_2;
            // Ignore moves during the first 200 ms of a touch
            if ((_touchduration = DateTime.getNow() - _touchstart) < 200L) {
                return "";
            }
            double left = _tav_moving.getLeft();
            double deltaX = x;
            double width = _tav_moving.getWidth();
            // The finger offset is damped and centred on the object. For example, left 100, x 60
            // and width 90 give 100 + 40 - 30 = 110.
            double newLeft = left + deltaX / 1.5 - width / 3.0;
            double top = _tav_moving.getTop();
            double deltaY = y;
            double height = _tav_moving.getHeight();
            double newTop = top + deltaY / 1.5 - height / 3.0;
            // A move that would leave the container is dropped entirely, not clamped, so the
            // object stays where it was. Zero is allowed on the left and top, but the right and
            // bottom edges must stay strictly inside.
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
            _tav_moving.setLeft((int) newLeft);
            _tav_moving.setTop((int) newTop);
            return "";
        }
        if (action == 1) {
            DateTime time = Common.DateTime_2;
            // A short touch opens the action panel for the object
            if ((_touchduration = DateTime.getNow() - _touchstart) < 200L) {
                // The container is disabled while the action panel is open. Close paths such as
                // _btncapovolgi_click re-enable it.
                dbutils._abilitapanel(ba, _panel_tavoli_contenitore, false);
                new PanelWrapper();
                PanelWrapper wrapper = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) Common.Sender(ba));
                // Keep the action panel inside the container. For example, container height 600,
                // panel height 200 and object top 500 put the panel at 400.
                if (wrapper.getTop() + _panelsalalongclick.getHeight() > _panel_tavoli_contenitore.getHeight()) {
                    _panelsalalongclick.setTop(_panel_tavoli_contenitore.getHeight() - _panelsalalongclick.getHeight());
                } else {
                    _panelsalalongclick.setTop(wrapper.getTop());
                }
                _panelsalalongclick.setVisible(true);
                // The panel's left position is the object's left plus the width of the room list.
                _panelsalalongclick.setLeft(wrapper.getLeft() + _sv_sale.getWidth());
                _btnassoctav.setVisible(true);
                // These two buttons are hidden because this touch path handles only "C" objects.
                _btnpressucloud.setVisible(false);
                _btnprenotabile.setVisible(false);
                _idtavoloattivo = wrapper;
                _typetavoloattivo = "C";
                new SQL.CursorWrapper();
                SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery("SELECT ID_Tavolo_Collegato FROM Tab_Conti WHERE ID = "
                        + BA.ObjectToString(wrapper.getTag())));
                // Icon glyph depends on whether the object is linked to a table
                if (cursor.getRowCount() != 0) {
                    cursor.setPosition(0);
                    if (cursor.GetLong("ID_Tavolo_Collegato").longValue() != 0L) {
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
            // After a drag the position is saved only when the object is strictly inside the
            // container with _marginetavolo to spare. A drop at left or top 0 is shown but not
            // stored.
            if (_tav_moving.getLeft() > 0
                    && _tav_moving.getLeft() + _marginetavolo < _panel_tavoli_contenitore.getWidth()
                    && _tav_moving.getTop() > 0
                    && _tav_moving.getTop() + _marginetavolo < _panel_tavoli_contenitore.getHeight()) {
                SQL sqlX = main_2._ssql;
                double left = _tav_moving.getLeft();
                double containerWidth = _panel_tavoli_contenitore.getWidth();
                // Saved as a fraction, e.g. left 200 in an 800-wide container becomes 0.25.
                sqlX.ExecNonQuery("UPDATE [Tab_Conti] SET PosObj_X = " + BA.NumberToString(left / containerWidth) + " WHERE ID = "
                        + BA.ObjectToString(_tav_moving.getTag()) + " AND IDAzienda = " + main_2._company_id);
                SQL sqlY = main_2._ssql;
                double top = _tav_moving.getTop();
                double containerHeight = _panel_tavoli_contenitore.getHeight();
                sqlY.ExecNonQuery("UPDATE [Tab_Conti] SET PosObj_Y = " + BA.NumberToString(top / containerHeight) + " WHERE ID = "
                        + BA.ObjectToString(_tav_moving.getTag()) + " AND IDAzienda = " + main_2._company_id);
                // Re-enabling the container and calling _prepataagg_stanza happen only when the
                // position was saved.
                dbutils._abilitapanel(ba, _panel_tavoli_contenitore, true);
                apiutils._prepataagg_stanza(ba, _idsalasel, "M");
            }
        }
        return "";
    }

    public String _btnduplica_click() throws Exception {
        // The container is re-enabled before the panel is drawn.
        dbutils._abilitapanel(ba, _panel_tavoli_contenitore, true);
        if (_typetavoloattivo.equals("T")) {
            _valore_panelinserttext = 5;
        } else if (_typetavoloattivo.equals("C")) {
            _valore_panelinserttext = 11;
        }
        _disegna_panelinserttext();
        return "";
    }
}
