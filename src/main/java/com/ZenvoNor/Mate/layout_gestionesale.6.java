package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;

/**
 * Room management screen. It keeps the selected room in _idsalasel and rebuilds the room list and
 * the action buttons from the database on each redraw.
 */
public class layout_gestionesale extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public PanelWrapper _panelmain = null;
    public PanelWrapper _panelsala = null;
    public PanelWrapper _panel_tavoli_contenitore = null;
    public ScrollViewWrapper _sv_sale = null;
    public ButtonWrapper _btnaggsala = null;
    public ButtonWrapper _btneliminasala = null;
    public ButtonWrapper _btnagglink = null;
    public ButtonWrapper _btnaggtavtondo = null;
    public ButtonWrapper _btnaggtavquadrato = null;
    public ScrollViewWrapper _panelsalaazioni = null;
    /**
     * ID of the selected room. It carries over between redraws unless a row with Ordina 1 or the
     * first-row fallback replaces it.
     */
    public long _idsalasel = 0L;
    public ButtonWrapper _btnaggimgstanza = null;
    public ButtonWrapper _btnaggombr = null;
    public String _txt_percorso = "";
    public String _txt_immagine = "";
    public CanvasWrapper.BitmapWrapper _img_bitmap = null;
    public ButtonWrapper _btneliminaimg = null;
    public ButtonWrapper _btnaggriqconto = null;
    public ButtonWrapper _btnrinominastanza = null;
    public ButtonWrapper _btnaggcalendario = null;

    /**
     * Builds the list of rooms, the room action buttons beside the table area,
     * then draws the tables of the selected room.
     */
    public String _disegna_panelsala() throws Exception {
        _panelsala.setVisible(true);
        _panelsala.BringToFront();
        // The room list is 10% of the screen width wide and full height minus that same amount.
        // For example, on 1280x800 it is 128 px wide and 672 px tall.
        _sv_sale.SetLayout(0, 0, Common.PerXToCurrent(10.0F, ba),
                Common.PerYToCurrent(100.0F, ba) - Common.PerXToCurrent(10.0F, ba));
        ColorDrawable _border = new ColorDrawable();
        _border.Initialize2(Colors.White, Common.DipToCurrent(0), Common.DipToCurrent(1), Colors.Black);
        // The table area takes what is left after the room list and a strip of one tenth of the
        // main panel. For example, 1000 px wide panels with a 100 px list give 1000 - 100 - 100 =
        // 800 px.
        double freeWidth = _panelsala.getWidth() - _sv_sale.getWidth();
        double mainWidth = _panelmain.getWidth();
        _panel_tavoli_contenitore.SetLayout(_sv_sale.getWidth(), 0, (int) (freeWidth - mainWidth / 10.0),
                _panelmain.getHeight());
        String query = "SELECT ID_Stanza as ID , Desc_Stanza As DESCR,Immagine_Stanza as Immagine,Ordina_Stanza as Ordina FROM Tab_Stanze WHERE ID_Azienda = "
                + main_2._company_id + " ORDER BY Ordina_Stanza ";
        SQL.CursorWrapper _cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(query));
        // Deletes every room and table whose ID_Azienda is not the current company. The rows just
        // selected have the current company ID, so they are not among those removed.
        main_2._ssql.ExecNonQuery("DELETE FROM Tab_Stanze WHERE ID_Azienda <> " + main_2._company_id);
        main_2._ssql.ExecNonQuery("DELETE FROM Tab_Tavoli WHERE ID_Azienda <> " + main_2._company_id);
        // Cleared first so repeated calls do not stack duplicate room buttons.
        _sv_sale.getPanel().RemoveAllViews();
        _sv_sale.getPanel().setWidth(_sv_sale.getWidth());
        _sv_sale.setColor(main_2._cat_theme_color);
        _sv_sale.getPanel().setColor(Colors.Transparent);
        // An empty cursor gives -1 here, so the loop does not run and no room is selected by it.
        int lastRow = _cur1.getRowCount() - 1;
        boolean noneSelected = true;
        for (int _i = 0; _i <= lastRow; _i++) {
            PanelWrapper _btn = new PanelWrapper();
            LabelWrapper _lbl = new LabelWrapper();
            _btn.Initialize(ba, "BtnSala");
            _lbl.Initialize(ba, "");
            _cur1.setPosition(_i);
            // The tag holds the room ID, so the shared "BtnSala" event can tell the rooms apart.
            _btn.setTag(_cur1.GetLong("ID"));
            // A row with Ordina 1 takes the selection before the comparison below, so that row is
            // always highlighted. Otherwise the selection from the previous call stands.
            if (_cur1.GetInt("Ordina") == 1) {
                _idsalasel = (long) Double.parseDouble(_cur1.GetString("ID"));
            }
            ColorDrawable _c1 = new ColorDrawable();
            // Compares the ID as text with the formatted long. Matching rows get the primary theme
            // colour, and noneSelected records whether any row matched.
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
            // The background image follows the Ordina 1 row, not _idsalasel. A room picked some
            // other way keeps whatever background was set before.
            if (_cur1.GetInt("Ordina") == 1) {
                try {
                    if (!_cur1.GetString("Immagine").trim().equals("")) {
                        // Splits the stored path at its last "/". For example
                        // "/sdcard/img/sala.png" gives folder "/sdcard/img" and file "sala.png". A
                        // path with no "/" makes the folder substring throw, and the catch below
                        // records it.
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
            // Each room button is half the list width tall and sits half a list width below the
            // previous one. For example, with a 100 px list and a 4 px gap, row 2 has top 102,
            // height 46, left 5 and width 90.
            double rowTop = _sv_sale.getWidth() * _i;
            double svWidth = _sv_sale.getWidth();
            double gap = Common.DipToCurrent(4);
            _sv_sale.getPanel().AddView(_btn.getObject(), Common.DipToCurrent(5), (int) (rowTop / 2.0 + 2.0),
                    _sv_sale.getWidth() - Common.DipToCurrent(10), (int) (svWidth / 2.0 - gap));
            _btn.AddView(_lbl.getObject(), 0, 0, _btn.getWidth(), _btn.getHeight());
            // Grows the scroll content after every button so the last room can be scrolled into
            // view.
            _sv_sale.getPanel().setHeight(_btn.getTop() + _btn.getHeight() + Common.DipToCurrent(5));
        }
        // No room matched the selection: fall back to the first one.
        if (noneSelected && _cur1.getRowCount() != 0) {
            _cur1.setPosition(0);
            try {
                // _idsalasel is set before the highlight is tried, so the first room stays
                // selected even if the highlight step throws.
                _idsalasel = (long) Double.parseDouble(_cur1.GetString("ID"));
                ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                        (Button) _sv_sale.getPanel().GetView(0).getObject());
                _btn.setColor(Colors.RGB(200, 220, 220));
            } catch (Exception e) {
                ba.setLastException(e);
                Common.DoEvents();
            }
        }
        // The action column fills the space from the right edge of the table area to the right
        // edge of the screen.
        _panelsalaazioni.SetLayout(_panel_tavoli_contenitore.getLeft() + _panel_tavoli_contenitore.getWidth(), 0,
                Common.PerXToCurrent(100.0F, ba)
                - (_panel_tavoli_contenitore.getLeft() + _panel_tavoli_contenitore.getWidth()),
                Common.PerYToCurrent(100.0F, ba));
        _panelsalaazioni.setColor(main_2._cat_theme_color);
        // The buttons are initialized again and added each call, so the old views must be removed
        // first.
        _panelsalaazioni.getPanel().RemoveAllViews();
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
        // Added at zero size and positioned below, each one after all are in the panel.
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
        // Every action button is 10%x minus 10dip wide and 4.5%x tall. Each top is taken from the
        // bottom of the button above plus 5dip, so this order has to stay in step with the
        // vertical order.
        _btnaggsala.SetLayout(Common.DipToCurrent(5), Common.DipToCurrent(5),
                Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
        _btneliminasala.SetLayout(Common.DipToCurrent(5),
                _btnaggsala.getTop() + _btnaggsala.getHeight() + Common.DipToCurrent(5),
                Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
        _btnrinominastanza.SetLayout(Common.DipToCurrent(5),
                _btneliminasala.getTop() + _btneliminasala.getHeight() + Common.DipToCurrent(5),
                Common.PerXToCurrent(10.0F, ba) - Common.DipToCurrent(10), Common.PerXToCurrent(4.5F, ba));
        int calendarTop;
        // With the link option off, the link button is hidden and the calendar button moves up
        // into its slot, leaving no gap.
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
        // Same rule for the umbrella button: when hidden, the image button moves up to follow the
        // bill box button.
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
        // Leaves one extra button height plus 10dip below the last button, so the bottom of the
        // column can scroll clear.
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
        // One drawable is shared as the background of all action buttons.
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
        // Labels are translated into the back-office language. A "+ " or "- " prefix marks add or
        // remove actions.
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
        // Room-level actions use size 16, and element and image actions use 14.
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
        _controlladisposizionetavoli();
        // The room ID is narrowed to int here, so it must lie within int range to reach the table
        // drawing unchanged.
        _disegna_tavoli(false, (int) _idsalasel);
        return "";
    }
}
