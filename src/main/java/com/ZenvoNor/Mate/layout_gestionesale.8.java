package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class layout_gestionesale extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public PanelWrapper _panelmain = null;
    public PanelWrapper _panelsala = null;
    public PanelWrapper _panel_tavoli_contenitore = null;
    public PanelWrapper _panelsalalongclick = null;
    public PanelWrapper _panel_redimtav = null;
    public PanelWrapper _panel_spostatav = null;
    public ScrollViewWrapper _sv_sale = null;
    public ButtonWrapper _btneliminasala = null;
    public ButtonWrapper _btnaggtavtondo = null;
    public ButtonWrapper _btnaggtavquadrato = null;
    public long _idsalasel = 0L;
    public String _aggtavoloattivo = "";
    public int _valore_panelinserttext = 0;
    public PanelWrapper _idtavoloattivo = null;
    public String _typetavoloattivo = "";
    public ButtonWrapper _btnaggimgstanza = null;
    public ButtonWrapper _btnaggombr = null;
    public String _txt_percorso = "";
    public String _txt_immagine = "";
    public CanvasWrapper.BitmapWrapper _img_bitmap = null;
    public ButtonWrapper _btneliminaimg = null;
    public ButtonWrapper _btnaggriqconto = null;
    public SpinnerWrapper _spnrinserttext = null;

    /**
     * Handles drags on the resize handle. Action codes are the Android MotionEvent ones: 0 down, 1
     * up, 2 move. The table is redrawn only on up.
     */
    public String _panel_redimtav_touch(int action, float x, float y) throws Exception {
        // Move: drag the resize handle and resize the active table accordingly
        if (action == 2) {
            // The touch offset is damped by 1.6 before it moves the handle, so a drag of 16 px
            // shifts the handle 10 px.
            float newLeft = (float) (_panel_redimtav.getLeft() + x / 1.6);
            float newTop = (float) (_panel_redimtav.getTop() + y / 1.6);
            // The handle sits in a parent where the room list lies to the left of the container,
            // so this limit adds the list width. The handle must stay more than 10 dip right of
            // the table's left edge.
            if (newLeft > _sv_sale.getWidth() + _idtavoloattivo.getLeft() + Common.DipToCurrent(10)) {
                _panel_redimtav.setLeft((int) newLeft);
                // This puts the table's right edge at the handle centre. The container offset is
                // subtracted to turn parent coordinates into container coordinates.
                _idtavoloattivo.setWidth((int) (_panel_redimtav.getLeft() - _idtavoloattivo.getLeft()
                        + _panel_redimtav.getWidth() / 2.0 - _panel_tavoli_contenitore.getLeft()));
            }
            // The height only changes while the handle stays more than 10 dip below the table's
            // top.
            if (newTop > _idtavoloattivo.getTop() + Common.DipToCurrent(10)) {
                _panel_redimtav.setTop((int) newTop);
                _idtavoloattivo.setHeight((int) (_panel_redimtav.getTop() - _idtavoloattivo.getTop()
                        + _panel_redimtav.getHeight() / 2.0));
            }
        }
        // Up: store the new size as a fraction of the container
        if (action == 1) {
            // A table with zero width or height is not saved, but the handle is still hidden and
            // the room redrawn below.
            if (_idtavoloattivo.getWidth() > 0 && _idtavoloattivo.getHeight() > 0) {
                if (_typetavoloattivo.equals("T")) {
                    SQL sql = main_2._ssql;
                    // The size is stored as a fraction of the container so it scales to other
                    // screens. For example, a width of 200 in an 800 px container gives 0.25.
                    double widthRatio = (double) _idtavoloattivo.getWidth() / _panel_tavoli_contenitore.getWidth();
                    sql.ExecNonQuery("UPDATE [Tab_Tavoli] SET Dim_Tavolo_X = " + BA.NumberToString(widthRatio)
                            + " WHERE ID_Tavolo = " + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND ID_Azienda = "
                            + main_2._company_id);
                    double heightRatio = (double) _idtavoloattivo.getHeight() / _panel_tavoli_contenitore.getHeight();
                    sql.ExecNonQuery("UPDATE [Tab_Tavoli] SET Dim_Tavolo_Y = " + BA.NumberToString(heightRatio)
                            + " WHERE ID_Tavolo = " + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND ID_Azienda = "
                            + main_2._company_id);
                } else if (_typetavoloattivo.equals("C")) {
                    SQL sql = main_2._ssql;
                    double widthRatio = (double) _idtavoloattivo.getWidth() / _panel_tavoli_contenitore.getWidth();
                    sql.ExecNonQuery("UPDATE [Tab_Conti] SET DimObj_X = " + BA.NumberToString(widthRatio) + " WHERE ID = "
                            + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND IDAzienda = " + main_2._company_id);
                    double heightRatio = (double) _idtavoloattivo.getHeight() / _panel_tavoli_contenitore.getHeight();
                    sql.ExecNonQuery("UPDATE [Tab_Conti] SET DimObj_Y = " + BA.NumberToString(heightRatio) + " WHERE ID = "
                            + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND IDAzienda = " + main_2._company_id);
                }
                // This runs after either table update, and also when the type is neither "T" nor
                // "C".
                apiutils._prepataagg_stanza(ba, _idsalasel, "M");
            }
            _panel_redimtav.setVisible(false);
            dbutils._abilitapanel(ba, _panel_tavoli_contenitore, true);
            _disegna_tavoli(false, (int) _idsalasel);
        }
        return "";
    }

    /**
     * Moves the active table with the move handle, using the same damping and coordinate offsets
     * as the resize handle.
     */
    public String _panel_spostatav_touch(int action, float x, float y) throws Exception {
        // Move: drag the move handle and move the active table with it
        if (action == 2) {
            float newLeft = (float) (_panel_spostatav.getLeft() + x / 1.6);
            float newTop = (float) (_panel_spostatav.getTop() + y / 1.6);
            // This keeps the handle inside the horizontal span of the container, which starts
            // after the room list's width.
            if (newLeft < _sv_sale.getWidth() + _panel_tavoli_contenitore.getWidth() && newLeft > _sv_sale.getWidth()) {
                _panel_spostatav.setLeft((int) newLeft);
                // The table's right edge follows the handle centre, so the table sits to the left
                // of the handle.
                _idtavoloattivo.setLeft((int) (_panel_spostatav.getLeft() + _panel_spostatav.getWidth() / 2.0
                        - _idtavoloattivo.getWidth() - _panel_tavoli_contenitore.getLeft()));
            }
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
            // For example, a left of 200 in an 800 px container is stored as 0.25.
            double leftRatio = (double) _idtavoloattivo.getLeft() / _panel_tavoli_contenitore.getWidth();
            // These updates are queued with code 3 instead of being run at once. The pool call
            // below is what sends them.
            httppost._eseguinonquery_localeserver_posticipata(ba, 3,
                    "UPDATE [Tab_Tavoli] SET Pos_Tavolo_X = " + BA.NumberToString(leftRatio) + " WHERE ID_Tavolo = "
                    + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND ID_Azienda = " + main_2._company_id);
            double topRatio = (double) _idtavoloattivo.getTop() / _panel_tavoli_contenitore.getHeight();
            httppost._eseguinonquery_localeserver_posticipata(ba, 3,
                    "UPDATE [Tab_Tavoli] SET Pos_Tavolo_Y = " + BA.NumberToString(topRatio) + " WHERE ID_Tavolo = "
                    + BA.ObjectToString(_idtavoloattivo.getTag()) + " AND ID_Azienda = " + main_2._company_id);
            httppost._eseguinonquerypool(ba);
            _panel_spostatav.setVisible(false);
            dbutils._abilitapanel(ba, _panel_tavoli_contenitore, true);
        }
        return "";
    }

    /**
     * Every touch first hides the handles and the long-click panel, and re-enables the container.
     * This happens even when no add mode is active.
     */
    public String _panel_tavoli_contenitore_touch(int action, float x, float y) throws Exception {
        dbutils._abilitapanel(ba, _panel_tavoli_contenitore, true);
        _panel_spostatav.setVisible(false);
        _panel_redimtav.setVisible(false);
        _panelsalalongclick.setVisible(false);
        // Down: create the new table/account panel at the touch point
        if (action == 0 && !_aggtavoloattivo.equals("")) {
            PanelWrapper newPanel = new PanelWrapper();
            newPanel.Initialize(ba, "BtnTav");
            // The panel starts at size 0 and grows during move. Up gives it a minimum size.
            _panel_tavoli_contenitore.AddView(newPanel.getObject(), 0, 0, 0, 0);
            _idtavoloattivo = newPanel;
            newPanel.setLeft((int) x);
            _idtavoloattivo.setTop((int) y);
            // "O" and "B" draw a round table. "R" draws a square table and "C" draws an account.
            // Any other code leaves the previous type in place.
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
                // All three stops are the same colour, so the fill is flat. The gradient drawable
                // is used only for its corner radius.
                int[] gradientColors = new int[3];
                gradientColors[0] = Colors.RGB(200, 255, 200);
                gradientColors[1] = Colors.RGB(200, 255, 200);
                gradientColors[2] = Colors.RGB(200, 255, 200);
                drawable.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                        "TOP_BOTTOM"), gradientColors);
                // A radius of 3000 dip is larger than half of any real table, so the corners merge
                // into a circle or oval.
                drawable.setCornerRadius(Common.DipToCurrent(3000));
                _idtavoloattivo.setBackground(drawable.getObject());
                _typetavoloattivo = "T";
            }
        }
        // Move: stretch the new panel towards the touch point
        if (action == 2 && !_aggtavoloattivo.equals("")) {
            // The panel grows only right and down from the touch-down point. Dragging left or up
            // leaves the last size.
            if (x > _idtavoloattivo.getLeft()) {
                _idtavoloattivo.setWidth((int) (x - _idtavoloattivo.getLeft()));
            }
            if (y > _idtavoloattivo.getTop()) {
                _idtavoloattivo.setHeight((int) (y - _idtavoloattivo.getTop()));
            }
        }
        // Up: enforce a minimum size and ask for the name
        if (action == 1 && !_aggtavoloattivo.equals("")) {
            // A tap without a drag leaves the size near 0, so anything under 10 dip becomes 50
            // dip.
            if (_idtavoloattivo.getWidth() < Common.DipToCurrent(10)) {
                _idtavoloattivo.setWidth(Common.DipToCurrent(50));
            }
            if (_idtavoloattivo.getHeight() < Common.DipToCurrent(10)) {
                _idtavoloattivo.setHeight(Common.DipToCurrent(50));
            }
            if (_typetavoloattivo.equals("T")) {
                // 1 selects the name dialog for a table, and 8 selects it for an account.
                _valore_panelinserttext = 1;
            } else if (_typetavoloattivo.equals("C")) {
                _valore_panelinserttext = 8;
            }
            _disegna_panelinserttext();
        }
        return "";
    }

    public String _refresh() throws Exception {
        _panelmain.LoadLayout("Layout_GestioneSale", ba);
        // The layout must be loaded first, because it creates the panels and spinner used below.
        _panelsala.SetLayout(0, 0, _panelmain.getWidth(), _panelmain.getHeight());
        _disegna_panelsala();
        _spnrinserttext.setDropdownBackgroundColor(Colors.White);
        _spnrinserttext.setDropdownTextColor(Colors.Black);
        _spnrinserttext.setTextColor(Colors.Black);
        styleview spinnerStyle = new styleview();
        spinnerStyle._initialize(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _spnrinserttext.getObject()));
        spinnerStyle._edit_changeunderlinecolor(main_2._pri_theme_color);
        return "";
    }

    public String _selezionasala(long roomId) throws Exception {
        _panel_spostatav.setVisible(false);
        _panel_redimtav.setVisible(false);
        _panelsalalongclick.setVisible(false);
        // Room IDA is rejected before any state changes, so the selected room stays as it was.
        if (main_2._hasida && roomId == main_2._idstanzaida) {
            Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, "Stanza riservata alle camere IDA",
                    backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname), ba);
            return "";
        }
        // Reset every room button and highlight the selected one
        ConcreteViewWrapper selectedView = new ConcreteViewWrapper();
        int lastIndex = _sv_sale.getPanel().getNumberOfViews() - 1;
        for (int index = 0; index <= lastIndex; index++) {
            ConcreteViewWrapper currentView = _sv_sale.getPanel().GetView(index);
            ColorDrawable drawable = new ColorDrawable();
            drawable.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(3), main_2._cat_theme_color);
            currentView.setBackground(drawable.getObject());
            // The tag is compared with a boxed Long. A room button tagged with an Integer of the
            // same value would not match.
            if (currentView.getTag().equals(roomId)) {
                selectedView = currentView;
            }
        }
        ColorDrawable drawable = new ColorDrawable();
        drawable.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(3), main_2._pri_theme_color);
        selectedView.setBackground(drawable.getObject());
        _idsalasel = roomId;
        SQL.CursorWrapper roomCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tipo_Stanza, Indirizzo_URL,Immagine_Stanza as Immagine FROM Tab_Stanze WHERE ID_Stanza = "
                + BA.NumberToString(_idsalasel)));
        roomCursor.setPosition(0);
        // Link and calendar rooms hide all the table and image buttons. The delete button's text
        // shows which kind of room is being removed.
        if (roomCursor.GetString("Tipo_Stanza").equals("L")) {
            // Link room: show the page in a web view
            String url = roomCursor.GetString("Indirizzo_URL");
            WebViewWrapper webView = new WebViewWrapper();
            webView.Initialize(ba, "MyWeb_Sala");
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
            try {
                if (_panel_tavoli_contenitore.getTag().equals(_idsalasel)
                        && !roomCursor.GetString("Immagine").trim().equals("")) {
                    // The stored value is split at the last "/". For example,
                    // "/sdcard/img/sala.png" gives the folder "/sdcard/img" and the file
                    // "sala.png".
                    _txt_immagine = roomCursor.GetString("Immagine")
                            .substring(roomCursor.GetString("Immagine").lastIndexOf("/") + 1);
                    // A value with no "/" makes this substring throw. The catch below then falls
                    // back to a white background.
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
            _disegna_tavoli(false, (int) _idsalasel);
            _btnaggtavtondo.setVisible(true);
            _btnaggtavquadrato.setVisible(true);
            _btnaggriqconto.setVisible(true);
            _btnaggimgstanza.setVisible(true);
            _btnaggombr.setVisible(main_2._modombrelloni);
            _btneliminasala.setText(BA.ObjectToCharSequence("- SALA"));
        }
        // Remember the last selected room
        _writeini(BA.NumberToString(5), BA.NumberToString(_idsalasel), main_2._targetdir, "config.ini");
        return "";
    }

    /**
     * Sets one key in an ini-style map file and keeps all other keys. An existing key is
     * overwritten.
     */
    public String _writeini(String key, String value, String dir, String fileName) throws Exception {
        Map emptyMap = new Map();
        emptyMap.Initialize();
        // An empty file is written first so that ReadMap always has a file to read.
        if (!File.Exists(dir, fileName)) {
            File.WriteMap(dir, fileName, emptyMap);
        }
        Map config = File.ReadMap(dir, fileName);
        config.Put(key, value);
        // The whole map is rewritten on every call.
        File.WriteMap(dir, fileName, config);
        return "";
    }
}
