/*
 * Handles touch and button events for a room-and-table layout editor built from B4A view wrappers,
 * saving changes through the shared SQL connection main_2._ssql. Room buttons are panels inside
 * the _sv_sale scroll view. A long press lets a button be dragged vertically while a 20 ms timer
 * auto-scrolls, and on release the rooms' order is rewritten from their on-screen tops. Table
 * panels in _panel_tavoli_contenitore are tapped to open a menu panel or dragged, and a dragged
 * table's final position is stored as a fraction of the container size. Each database change is
 * followed by apiutils._prepataagg_stanza with "M" for the affected room, and the handlers rely on
 * the wrappers and timer created in _class_globals.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

public class layout_gestionesale extends B4AClass.ImplB4AClass implements BA.SubDelegator{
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
    /**
     * Time of the last table touch-down in ms from DateTime.getNow; _btntav_touch compares it with
     * the current time to tell a tap (under 200 ms) from a drag.
     */
    public long _touchstart = 0L;
    public long _touchduration = 0L;
    /**
     * Selected room id; it is passed to apiutils._prepataagg_stanza after a table move, so it must
     * match the room whose tables are shown.
     */
    public long _idsalasel = 0L;
    public int _id_sala_aftersinc = 0;
    public String _aggtavoloattivo = "";
    /**
     * Mode value set before calling _disegna_panelinserttext: 4 for an active element of type T, 9
     * for type C, 10 for renaming the room.
     */
    public int _valore_panelinserttext = 0;
    /**
     * Panel of the table last tapped; its tag holds the table id read by _btnpressucloud_click,
     * and its bounds place the resize and move handles.
     */
    public PanelWrapper _idtavoloattivo = null;
    public String _typetavoloattivo = "";
    public String _desctemp_inserttext = "";
    /**
     * Set to 130 dip in _class_globals; a dragged table is saved only when its left and top plus
     * this margin stay inside the container.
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
     * Drag state for room buttons, reset on each touch-down; _btnsala_ref is the panel the
     * auto-scroll timer follows while _btnsala_moving is true.
     */
    public PanelWrapper _btnsala_last = null;
    public int _btnsala_oldtop = 0;
    public int _btnsala_deltatop = 0;
    public long _btnsala_taptime = 0L;
    public boolean _btnsala_moving = false;
    /**
     * Initialized lazily with a 20 ms interval the first time a room drag starts, then enabled and
     * disabled per drag.
     */
    public Timer _btnsala_margtimer = null;
    public PanelWrapper _btnsala_ref = null;

    /**
     * Flips PresenteSuWeb for the active table between 0 and 1 and shows the glyph for the new
     * state, the same glyph mapping used by the tap branch of _btntav_touch. When no row matches,
     * it returns without changing the button or queuing anything. ID_Stanza comes from the same
     * cursor, so the table's own room is queued, and it must be read before Close.
     */
    public String _btnpressucloud_click() throws Exception{
        long _idtav = 0L;
        SQL.CursorWrapper _temprs = null;
        // The id comes from the active panel's tag, so a table tap must have set _idtavoloattivo
        // first.
        _idtav = BA.ObjectToLongNumber(_idtavoloattivo.getTag());
        _temprs = new SQL.CursorWrapper();
        _temprs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery((("SELECT PresenteSuWeb, ID_Stanza FROM Tab_Tavoli WHERE ID_Tavolo = ") + BA.NumberToString(_idtav))));
        if (_temprs.getRowCount()==0) {
            _temprs.Close();
            return "";
        }
        _temprs.setPosition(0);
        // A stored 1 is written back as 0 with glyph 0xe2c1; any other value is written as 1 with
        // glyph 0xe2c2.
        if (_temprs.GetInt("PresenteSuWeb") == 1) {
            _btnpressucloud.setText(BA.ObjectToCharSequence(Common.Chr(0xe2c1)));
            main_2._ssql.ExecNonQuery((("UPDATE Tab_Tavoli SET PresenteSuWeb = '0' ") + ("WHERE ID_Tavolo = ") + BA.NumberToString(_idtav)));
        }
        else {
            _btnpressucloud.setText(BA.ObjectToCharSequence(Common.Chr(0xe2c2)));
            main_2._ssql.ExecNonQuery((("UPDATE Tab_Tavoli SET PresenteSuWeb = '1' ") + ("WHERE ID_Tavolo = ") + BA.NumberToString(_idtav)));
        }
        apiutils._prepataagg_stanza(ba,_temprs.GetLong("ID_Stanza"),"M");
        _temprs.Close();
        return "";
    }
    /**
     * Hides the table menu and shows the resize handle at the active table's bottom-right corner.
     * The left edge adds _sv_sale's width, the same offset used to place the menu in
     * _btntav_touch. For example, a scroll width of 300, table left 100 and width 120 give a
     * handle at 300+100+120-30 = 490, with its top 30 dip above the table's bottom and a 40 dip
     * square size.
     */
    public String _btnridimensiona_click() throws Exception{
        _panelsalalongclick.setVisible(false);
        _panel_redimtav.setVisible(true);
        _panel_redimtav.BringToFront();
        _panel_redimtav.SetLayout((int) (_sv_sale.getWidth()+_idtavoloattivo.getLeft()+_idtavoloattivo.getWidth()-30),(int) (_idtavoloattivo.getTop()+_idtavoloattivo.getHeight()-Common.DipToCurrent(30)),Common.DipToCurrent(40),Common.DipToCurrent(40));
        return "";
    }
    /**
     * Re-enables the table container, then picks the prompt mode from the active element's type; a
     * type other than T or C keeps whatever mode was set before.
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
     * Uses mode 10, independent of any active table.
     */
    public String _btnrinominastanza_click() throws Exception{
        _valore_panelinserttext = 10;
        _disegna_panelinserttext();
        return "";
    }
    /**
     * Auto-scrolls _sv_sale while a room button is dragged near an edge, and disables itself once
     * dragging ends or no panel is tracked. The step grows with how far the button is past the
     * edge: scroll 400 with the button top at 350 gives 400 - 1 dip - 50/5, which is 389 at a
     * density of 1.
     */
    public String _btnsala_margtimer_tick() throws Exception{
        if (_btnsala_moving==false || _btnsala_ref.IsInitialized()==false) {
            _btnsala_margtimer.setEnabled(false);
            return "";
        }
        if (_btnsala_ref.getTop()<_sv_sale.getScrollPosition()) {
            _sv_sale.setScrollPosition((int) (_sv_sale.getScrollPosition()-Common.DipToCurrent(1)-(_sv_sale.getScrollPosition()-_btnsala_ref.getTop())/(double)5));
        }
        // The lower limit sits 100 dip above the bottom of the visible area; with scroll 0 and
        // height 800 at density 1 the limit is 700, and a top of 750 scrolls by 1 + 50/5 = 11.
        if (_btnsala_ref.getTop()>_sv_sale.getScrollPosition()+_sv_sale.getHeight()-Common.DipToCurrent(100)) {
            _sv_sale.setScrollPosition((int) (_sv_sale.getScrollPosition()+Common.DipToCurrent(1)+(_btnsala_ref.getTop()-(_sv_sale.getScrollPosition()+_sv_sale.getHeight()-Common.DipToCurrent(100)))/(double)5));
        }
        return "";
    }
    // Actions: 0 = down, 2 = move, 1 = up
    public boolean _btnsala_touch(int _action,float _x,float _y) throws Exception{
        ActivityWrapper _activity = null;
        PanelWrapper _el = null;
        List _l = null;
        int _i = 0;
        PanelWrapper _crow = null;
        _ordinesala _k = null;
        long _idsalasel_mod = 0L;
        _activity = new ActivityWrapper();
        _el = new PanelWrapper();
        // The sender is cast to a ViewGroup, so this handler must be attached only to panel views.
        _el = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(Common.Sender(ba)));
        // A down event resets all drag state, so each gesture measures movement from the touch
        // point.
        if (_action==0) {
            _btnsala_last = _el;
            _btnsala_oldtop = (int) (_y);
            _btnsala_deltatop = 0;
            _btnsala_taptime = Common.DateTime.getNow();
            _btnsala_moving = false;
        }
        if (_action==2) {
            // _y is relative to the button, so adding each move's change gives the total drag
            // distance since touch-down.
            _btnsala_deltatop = (int) (_btnsala_deltatop+(_y-_btnsala_oldtop));
            _btnsala_oldtop = (int) (_y);
            if (Common.DateTime.getNow()-_btnsala_taptime>=500) {
                _el.setElevation((float) (Common.DipToCurrent(10)));
                _el.setColor(Common.Colors.LightGray);
                ((JavaObject)AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _sv_sale.getObject())).RunMethod("requestDisallowInterceptTouchEvent",new Object[]{(Object)(true)});
                if (_btnsala_moving==false && Common.Abs(_btnsala_deltatop)>Common.DipToCurrent(50)) {
                    _btnsala_moving = true;
                    _el.setElevation((float) (Common.DipToCurrent(30)));
                    if (_btnsala_margtimer.IsInitialized()==false) {
                        _btnsala_margtimer.Initialize(ba,"BtnSala_MargTimer",(long) (20));
                    }
                    _btnsala_margtimer.setEnabled(true);
                    _btnsala_ref = _el;
                }
            }
            if (_btnsala_moving) {
                // Shift is y/5 minus height/10, which is zero at the button's vertical centre; for
                // example, y 80 on a 100 px tall button moves it down 6 px.
                _el.setTop((int) (_el.getTop()+_y/(double)5-_el.getHeight()/(double)10));
            }
        }
        if (_action==1) {
            // The highlight is cleared on every release, whether or not a drag happened.
            _el.setElevation((float) (Common.DipToCurrent(0)));
            _el.setColor(Common.Colors.White);
            if (_btnsala_moving) {
                _btnsala_moving = false;
                ((JavaObject)AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _sv_sale.getObject())).RunMethod("requestDisallowInterceptTouchEvent",new Object[]{(Object)(false)});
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
                // Ascending sort on the top field turns screen position into order, and index i
                // becomes Ordina_Stanza, so three rooms get 0, 1 and 2.
                _l.SortType("top",true);
                {
                    final int step1323 = 1;
                    final int limit1323 = (int) (_l.getSize()-1);
                    _i = 0 ;
                    for (;
                            (step1323 > 0 && _i <= limit1323) || (step1323 < 0 && _i >= limit1323) ;
                            _i = ((int)(0 + _i + step1323))  ) {
                        _idsalasel_mod = BA.ObjectToLongNumber(((_ordinesala) _l.Get(_i)).pulsante.getTag());
                        main_2._ssql.ExecNonQuery((("UPDATE Tab_Stanze SET Ordina_Stanza = ") + BA.NumberToString(_i) +(" WHERE ID_Stanza = ") + BA.NumberToString(_idsalasel_mod)));
                        apiutils._prepataagg_stanza(ba,_idsalasel_mod,"M");
                    }
                }
                ;
                // Rebuilds the room list from the newly stored order.
                _disegna_panelsala();
            }
            else {
                // A tap, or a hold that never passed the 50 dip threshold, selects the room.
                _selezionasala(BA.ObjectToLongNumber(_el.getTag()));
            }
        }
        return false;
    }
    public String _btnsposta_click() throws Exception{
        _panelsalalongclick.setVisible(false);
        _panel_spostatav.setVisible(true);
        _panel_spostatav.BringToFront();
        _panel_spostatav.SetLayout((int) (_sv_sale.getWidth()+_idtavoloattivo.getLeft()+_idtavoloattivo.getWidth()-30),(int) (_idtavoloattivo.getTop()+_idtavoloattivo.getHeight()-30),(int) (40),(int) (40));
        return "";
    }
    /**
     * Handles touch on a table panel. A touch-down records the start time and the table. Moves
     * after 200 ms drag the table within the container. A release under 200 ms opens the table
     * menu, while a later release saves the table's position.
     */
    public String _btntav_touch(int _action,float _x,float _y) throws Exception{
        ActivityWrapper _activity = null;
        PanelWrapper _el = null;
        PanelWrapper _crow = null;
        SQL.CursorWrapper _tmprs = null;
        _activity = new ActivityWrapper();
        if (_action==0) {
            _touchstart = Common.DateTime.getNow();
            _el = new PanelWrapper();
            // The sender at touch-down becomes _tav_moving, which later move and release events
            // use.
            _tav_moving = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(Common.Sender(ba)));
        }
        else if (_action==2) {
            _touchduration = Common.DateTime.getNow()-_touchstart;
            // Moves in the first 200 ms are ignored, so a tap does not nudge the table.
            if (_touchduration<200) {
                return "";
            }
            // The new edge is the current edge plus two thirds of the touch offset minus a third
            // of the size; for example, left 100, width 90 and x 60 give 100 + 40 - 30 = 110.
            double x = _tav_moving.getLeft();
            x += _x/(double)1.5;
            x -= _tav_moving.getWidth()/(double)3;
            double y = _tav_moving.getTop();
            y += _y/(double)1.5;
            y -= _tav_moving.getHeight()/(double)3;
            // A step that would cross any container edge is dropped whole rather than clamped, so
            // the table stays at its last valid position.
            if (x<0) {
                return "";
            }
            if (y<0) {
                return "";
            }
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
            _touchduration = Common.DateTime.getNow()-_touchstart;
            // A short tap opens the table menu, a longer touch ends a move
            if (_touchduration<200) {
                // Disables the container while the menu is shown; _btnrinomina_click and a saved
                // move enable it again.
                dbutils._abilitapanel(ba,_panel_tavoli_contenitore,false);
                _crow = new PanelWrapper();
                _crow = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(Common.Sender(ba)));
                // Keeps the menu inside the container: a table at top 900 with a 300 tall menu in
                // a 1000 tall container puts the menu at 700.
                if (_crow.getTop()+_panelsalalongclick.getHeight()>_panel_tavoli_contenitore.getHeight()) {
                    _panelsalalongclick.setTop((int) (_panel_tavoli_contenitore.getHeight()-_panelsalalongclick.getHeight()));
                }
                else {
                    _panelsalalongclick.setTop(_crow.getTop());
                }
                _panelsalalongclick.setVisible(true);
                _panelsalalongclick.setLeft((int) (_crow.getLeft()+_sv_sale.getWidth()));
                // Table menus hide the association button and show the cloud and bookable toggles.
                _btnassoctav.setVisible(false);
                _btnpressucloud.setVisible(true);
                _btnprenotabile.setVisible(true);
                _idtavoloattivo = _crow;
                _typetavoloattivo = "T";
                _tmprs = new SQL.CursorWrapper();
                _tmprs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery((("SELECT PresenteSuWeb, Prenotabile FROM Tab_Tavoli WHERE ID_Tavolo = ") + BA.ObjectToString(_crow.getTag()))));
                // If the table row is missing, the menu stays open with the glyphs left from
                // before.
                if (_tmprs.getRowCount()==0) {
                    _tmprs.Close();
                    return "";
                }
                _tmprs.setPosition(0);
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
            // A release with the left or top at zero or less, or within _marginetavolo of the
            // right or bottom edge, returns without saving.
            if (_tav_moving.getLeft()<=0 || _tav_moving.getLeft()+_marginetavolo>=_panel_tavoli_contenitore.getWidth()) {
                return "";
            }
            if (_tav_moving.getTop()<=0 || _tav_moving.getTop()+_marginetavolo>=_panel_tavoli_contenitore.getHeight()) {
                return "";
            }
            // Positions are stored relative to the container size
            main_2._ssql.ExecNonQuery((("UPDATE [Tab_Tavoli] SET Pos_Tavolo_X = ") + BA.NumberToString(_tav_moving.getLeft()/(double)_panel_tavoli_contenitore.getWidth()) +(" WHERE ID_Tavolo = ") + BA.ObjectToString(_tav_moving.getTag()) +(" AND ID_Azienda = ") + main_2._company_id));
            main_2._ssql.ExecNonQuery((("UPDATE [Tab_Tavoli] SET Pos_Tavolo_Y = ") + BA.NumberToString(_tav_moving.getTop()/(double)_panel_tavoli_contenitore.getHeight()) +(" WHERE ID_Tavolo = ") + BA.ObjectToString(_tav_moving.getTag()) +(" AND ID_Azienda = ") + main_2._company_id));
            dbutils._abilitapanel(ba,_panel_tavoli_contenitore,true);
            // Queues _idsalasel rather than a room read from the table row.
            apiutils._prepataagg_stanza(ba,_idsalasel,"M");
        }
        return "";
    }
    /**
     * Creates every wrapper, the timer and the defaults the handlers use; the bitmap starts out
     * wrapping null, and _marginetavolo is computed for the current screen density.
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
        _typetavoloattivo = "T";
        _desctemp_inserttext = "";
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
     * Pairs a room button with its top, so _btnsala_touch can sort buttons by screen position
     * through List.SortType on the top field.
     */
    public static class _ordinesala{
        public boolean IsInitialized;
        public PanelWrapper pulsante;
        public int top;
        /**
         * Must be called before use; it sets the flag and gives pulsante a fresh, unbound wrapper.
         */
        public void Initialize() {
            IsInitialized = true;
            pulsante = new PanelWrapper();
            top = 0;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
}
