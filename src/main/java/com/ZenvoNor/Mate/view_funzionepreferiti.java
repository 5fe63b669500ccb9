/*
 * Shows a dimmed full-screen overlay on an activity where the user picks either an order
 * supplement or a fixed menu for a favourite, hands the choice back to the caller and then removes
 * itself. _initialize stores the activity, callback and favourite id and lays out a shadow panel
 * holding a centred container. It then calls _creatipifunzioni, which builds two tab buttons and
 * draws the supplements grid first. Tab clicks recolour the buttons through _pulsanteselez and
 * rebuild the right-hand grid from a database query. Tile clicks read the id kept in the tile's
 * tag, queue a callback with the favourite id and that id, then close. _initialize must run first,
 * because it creates the BA and the view wrappers that every other method uses.
 */
package com.ZenvoNor.Mate;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Click subs such as _btn_esci_click are reached by name through the reflected table htSubs, while
 * callSub below answers directly only for CLOSE.
 */
public class view_funzionepreferiti extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so every instance shares one table, and it is filled only by the first instance that
     * runs innerInitialize.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Root of every view built here; _close detaches it, which takes the whole overlay off the
     * activity at once.
     */
    public PanelWrapper _pnl_shadow = null;
    public PanelWrapper _pnl_container = null;
    public ButtonWrapper _btn_esci = null;
    public LabelWrapper _lbl_titolo = null;
    public ScrollViewWrapper _scr_tipifunzioni = null;
    /**
     * Right-hand area whose content is wiped and rebuilt each time one of the two grids is drawn.
     */
    public PanelWrapper _pnl_elementifunzioni = null;
    public ActivityWrapper _mactivity = null;
    /**
     * Target of the queued NuovaFunzione_MenuFisso and NuovaFunzione_SupplementoOrdine calls; it
     * holds a bare Object until _initialize stores the real caller.
     */
    public Object _mcallback = null;
    /**
     * Favourite id passed through unchanged as the first argument of both callbacks.
     */
    public long _midpreferito = 0;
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
     * Creates the BA only once per instance, then runs class_globals, by reflection in shell mode
     * and as an event otherwise. Either way the view fields are replaced with fresh wrappers, so
     * this must come before the Initialize calls in _initialize.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_funzionepreferiti");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", view_funzionepreferiti.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2((Object) null, true, "class_globals", false);
        }
    }

    /**
     * Closes without calling the callback, so the caller gets no selection.
     */
    public String _btn_esci_click() throws Exception {
        this._close();
        return "";
    }

    /**
     * Depends on the child order that _creatipifunzioni creates: index 0 is the supplements button
     * and index 1 is the fixed-menus button. It deselects the first, selects the second and
     * redraws the grid.
     */
    public String _btnmenufiss_click() throws Exception {
        ButtonWrapper _btn = null;
        // The child is cast back to Button and wrapped again, because the scroll panel hands back
        // plain views.
        _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), ((Button) this._scr_tipifunzioni.getPanel().GetView(0).getObject()));
        this._pulsanteselez(_btn, false);
        _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), ((Button) this._scr_tipifunzioni.getPanel().GetView(1).getObject()));
        this._pulsanteselez(_btn, true);
        this._disegnatabmenufissi();
        return "";
    }

    /**
     * Mirror of _btnmenufiss_click: selects index 0, deselects index 1 and draws the supplements
     * grid.
     */
    public String _btntiposuppl_click() throws Exception {
        ButtonWrapper _btn = null;
        _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), ((Button) this._scr_tipifunzioni.getPanel().GetView(0).getObject()));
        this._pulsanteselez(_btn, true);
        _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), ((Button) this._scr_tipifunzioni.getPanel().GetView(1).getObject()));
        this._pulsanteselez(_btn, false);
        this._disegnatabsupplementi();
        return "";
    }

    /**
     * Gives every view field a new, uninitialised wrapper and resets the favourite id to 0. Real
     * values only arrive in _initialize.
     */
    public String _class_globals() throws Exception {
        this._pnl_shadow = new PanelWrapper();
        this._pnl_container = new PanelWrapper();
        this._btn_esci = new ButtonWrapper();
        this._lbl_titolo = new LabelWrapper();
        this._scr_tipifunzioni = new ScrollViewWrapper();
        this._pnl_elementifunzioni = new PanelWrapper();
        this._mactivity = new ActivityWrapper();
        this._mcallback = new Object();
        this._midpreferito = 0L;
        return "";
    }

    /**
     * Clears the children first, then detaches the shadow panel from the activity. The wrappers
     * stay referenced by this instance but are no longer shown.
     */
    public String _close() throws Exception {
        this._pnl_shadow.RemoveAllViews();
        this._pnl_shadow.RemoveView();
        return "";
    }

    /**
     * Builds the left column from scratch. The supplements button goes in first, is selected, and
     * its grid is drawn at once, so the overlay opens on supplements. The fixed-menus button is
     * added second, unselected. This insertion order fixes the child indices 0 and 1 that the tab
     * click handlers read.
     */
    public String _creatipifunzioni() throws Exception {
        ButtonWrapper _btntiposuppl = null;
        ButtonWrapper _btnmenufiss = null;
        int _altezza = 0;
        this._scr_tipifunzioni.getPanel().RemoveAllViews();
        _altezza = Common.DipToCurrent(40);
        _btntiposuppl = new ButtonWrapper();
        // The event name routes clicks on this button to _btntiposuppl_click; BtnMenuFiss below
        // does the same for _btnmenufiss_click.
        _btntiposuppl.Initialize(ba, "BtnTipoSuppl");
        _btntiposuppl.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "SUPPLEMENTO ORDINE", main_2._linguamate)));
        _btntiposuppl.setTextSize(20.0F);
        _btntiposuppl.setPadding(new int[]{0, 0, 0, 0});
        utils._setelevation(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) (_btntiposuppl.getObject())), Common.DipToCurrent(5));
        // The button spans the full scroll view width, which is only known because _initialize
        // added the scroll view to the container before calling this method.
        this._scr_tipifunzioni.getPanel().AddView((View) (_btntiposuppl.getObject()), 0, 0, this._scr_tipifunzioni.getWidth(), _altezza);
        this._pulsanteselez(_btntiposuppl, true);
        this._disegnatabsupplementi();
        _btnmenufiss = new ButtonWrapper();
        _btnmenufiss.Initialize(ba, "BtnMenuFiss");
        _btnmenufiss.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "MENU FISSI", main_2._linguamate)));
        _btnmenufiss.setTextSize(20.0F);
        _btnmenufiss.setPadding(new int[]{0, 0, 0, 0});
        utils._setelevation(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) (_btnmenufiss.getObject())), Common.DipToCurrent(5));
        // Top is the first button's bottom edge plus a 10dip gap. With the first button at 0 and
        // 40dip tall, this one starts at 50dip.
        this._scr_tipifunzioni.getPanel().AddView((View) (_btnmenufiss.getObject()), 0, _btntiposuppl.getTop() + _btntiposuppl.getHeight() + Common.DipToCurrent(10), this._scr_tipifunzioni.getWidth(), _altezza);
        this._pulsanteselez(_btnmenufiss, false);
        // Sizes the scroll content to the second button's bottom edge, 50 + 40 = 90dip in the
        // example, so it scrolls only if the column is shorter than that.
        this._scr_tipifunzioni.getPanel().setHeight(_btnmenufiss.getTop() + _btnmenufiss.getHeight());
        return "";
    }

    /**
     * Replaces the right-hand area with a new scroll view and fills it with one tile per active
     * multi-taste type of the current company whose Forma is M or A, ordered by Codice.
     */
    public String _disegnatabmenufissi() throws Exception {
        ScrollViewWrapper _scr_elenco = null;
        int _prefcolonne = 0;
        int columns = 0;
        int _largcol = 0;
        int _altriga = 0;
        SQL.CursorWrapper _cur = null;
        int column = 0;
        int row = 0;
        int i = 0;
        PanelWrapper _pnl = null;
        ColorDrawable _back = null;
        LabelWrapper _lblnome = null;
        LabelWrapper _lblgusti = null;
        this._pnl_elementifunzioni.RemoveAllViews();
        _scr_elenco = new ScrollViewWrapper();
        _scr_elenco.Initialize(ba, 0);
        _scr_elenco.setColor(Common.Colors.Transparent);
        _scr_elenco.getPanel().setColor(Common.Colors.Transparent);
        this._pnl_elementifunzioni.AddView((View) (_scr_elenco.getObject()), 0, 0, this._pnl_elementifunzioni.getWidth(), this._pnl_elementifunzioni.getHeight());
        _prefcolonne = Common.DipToCurrent(120);
        // The column count is the width divided by the preferred 120dip, rounded, and every column
        // then shares the width equally. A 650dip width gives 5.42, so 5 columns of 130dip each.
        columns = (int) (Common.Round((double) (_scr_elenco.getWidth() / (double) _prefcolonne)));
        _largcol = (int) ((double) (_scr_elenco.getWidth()) / (double) columns);
        _altriga = Common.DipToCurrent(75);
        _cur = new SQL.CursorWrapper();
        column = 0;
        row = 0;
        // The company id is concatenated straight into the SQL text; the joined management row
        // supplies NrGusti.
        _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (Cursor) (main_2._ssql.ExecQuery("SELECT Tab_TipiMultiGusto.ID AS ID, Tab_TipiMultiGusto_Gestione.NrGusti AS NrGusti FROM Tab_TipiMultiGusto INNER JOIN Tab_TipiMultiGusto_Gestione ON Tab_TipiMultiGusto.ID = Tab_TipiMultiGusto_Gestione.IDTab WHERE Tab_TipiMultiGusto.IDAzienda = " + main_2._company_id + " AND Tab_TipiMultiGusto.Obsoleto = '0' AND Tab_TipiMultiGusto_Gestione.Forma IN ('M', 'A') ORDER BY Tab_TipiMultiGusto.Codice ")));
        {
            final int step66 = 1;
            // The limit is row count minus one, so an empty result gives -1 and the loop body
            // never runs.
            final int limit66 = (int) (_cur.getRowCount() - 1);
            for (i = 0; (step66 > 0 && i <= limit66) || (step66 < 0 && i >= limit66); i = i + step66) {
                _cur.setPosition(i);
                _pnl = new PanelWrapper();
                _pnl.Initialize(ba, "PnlMenu");
                _back = new ColorDrawable();
                _back.Initialize(Common.Colors.White, Common.DipToCurrent(5));
                _pnl.setBackground((Drawable) (_back.getObject()));
                _pnl.setElevation((float) Common.DipToCurrent(3));
                // The tile's tag keeps the type ID, which _pnlmenu_click reads back from the
                // sender.
                _pnl.setTag((Object) (_cur.GetLong("ID")));
                // Each tile is inset 5dip on every side of its cell. With 130dip columns and 75dip
                // rows, column 2 of row 1 sits at left 265dip, top 80dip, size 120 by 65dip.
                _scr_elenco.getPanel().AddView((View) (_pnl.getObject()), column * _largcol + Common.DipToCurrent(5), row * _altriga + Common.DipToCurrent(5), _largcol - Common.DipToCurrent(10), _altriga - Common.DipToCurrent(10));
                _lblnome = new LabelWrapper();
                _lblgusti = new LabelWrapper();
                _lblnome.Initialize(ba, "");
                _lblgusti.Initialize(ba, "");
                _lblnome.setTextColor(Common.Colors.Black);
                _lblnome.setGravity((int) (Common.Bit.Or(Common.Gravity.CENTER_HORIZONTAL, Common.Gravity.CENTER_VERTICAL)));
                _lblnome.setPadding(new int[]{Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2)});
                _lblnome.setTextSize(18.0F);
                _lblgusti.setTextColor(Common.Colors.Gray);
                _lblgusti.setGravity((int) (Common.Bit.Or(Common.Gravity.RIGHT, Common.Gravity.CENTER_VERTICAL)));
                _lblgusti.setPadding(new int[]{Common.DipToCurrent(2), 0, Common.DipToCurrent(2), 0});
                _lblgusti.setTextSize(12.0F);
                _lblnome.setText(BA.ObjectToCharSequence(utils._getdescelemento(ba, _cur.GetLong("ID").longValue(), "Tab_TipiMultiGusto", main_2._linguamate)));
                _lblgusti.setText(BA.ObjectToCharSequence(BA.NumberToString(_cur.GetInt("NrGusti")) + " righe"));
                // The name label fills the top two thirds of the tile and the count label the
                // bottom third; a 65dip tile splits into about 43dip and 22dip.
                _pnl.AddView((View) (_lblnome.getObject()), 0, 0, _pnl.getWidth(), (int) ((double) (_pnl.getHeight()) / (double) (3) * (double) (2)));
                _pnl.AddView((View) (_lblgusti.getObject()), 0, (int) ((double) (_pnl.getHeight()) / (double) (3) * (double) (2)), _pnl.getWidth(), (int) ((double) (_pnl.getHeight()) / (double) (3)));
                // Moves to the next column and wraps to a new row once the column count is
                // reached.
                column++;
                if (column >= columns) {
                    column = 0;
                    row++;
                }
            }
        }
        ;
        _cur.Close();
        // Content height is counted as row plus one rows. With 10 tiles in 5 columns, row ends at
        // 2, so the height is 3 × 75 = 225dip with the last row empty. With no tiles it is a
        // single row.
        _scr_elenco.getPanel().setHeight((row + 1) * _altriga);
        return "";
    }

    /**
     * Same grid layout and sizing as _disegnatabmenufissi, but with one tile per active order
     * supplement of the current company, ordered by Codice; clicks go to _pnlsuppl_click.
     */
    public String _disegnatabsupplementi() throws Exception {
        ScrollViewWrapper _scr_elenco = null;
        int _prefcolonne = 0;
        int columns = 0;
        int _largcol = 0;
        int _altriga = 0;
        SQL.CursorWrapper _cur = null;
        int column = 0;
        int row = 0;
        int i = 0;
        PanelWrapper _pnl = null;
        ColorDrawable _back = null;
        LabelWrapper _lblnome = null;
        LabelWrapper _lblimporto = null;
        this._pnl_elementifunzioni.RemoveAllViews();
        _scr_elenco = new ScrollViewWrapper();
        _scr_elenco.Initialize(ba, 0);
        _scr_elenco.setColor(Common.Colors.Transparent);
        _scr_elenco.getPanel().setColor(Common.Colors.Transparent);
        this._pnl_elementifunzioni.AddView((View) (_scr_elenco.getObject()), 0, 0, this._pnl_elementifunzioni.getWidth(), this._pnl_elementifunzioni.getHeight());
        _prefcolonne = Common.DipToCurrent(120);
        columns = (int) (Common.Round((double) (_scr_elenco.getWidth() / (double) _prefcolonne)));
        _largcol = (int) ((double) (_scr_elenco.getWidth()) / (double) columns);
        _altriga = Common.DipToCurrent(75);
        _cur = new SQL.CursorWrapper();
        column = 0;
        row = 0;
        // The company id is concatenated into the SQL; Segno and Valore drive the amount label
        // below.
        _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (Cursor) (main_2._ssql.ExecQuery("SELECT Tab_SupplementiOrdine.ID, Tab_SupplementiOrdine_Gestione.Segno, Tab_SupplementiOrdine_Gestione.Valore, Tab_SupplementiOrdine_Gestione.ApplicaPerRiga FROM Tab_SupplementiOrdine INNER JOIN Tab_SupplementiOrdine_Gestione ON Tab_SupplementiOrdine.ID = Tab_SupplementiOrdine_Gestione.IDTab WHERE Tab_SupplementiOrdine.IDAzienda = " + main_2._company_id + " AND Obsoleto = '0' ORDER BY Tab_SupplementiOrdine.Codice ")));
        {
            final int step61 = 1;
            // An empty result gives a limit of -1, leaving an empty grid one row tall.
            final int limit61 = (int) (_cur.getRowCount() - 1);
            for (i = 0; (step61 > 0 && i <= limit61) || (step61 < 0 && i >= limit61); i = i + step61) {
                _cur.setPosition(i);
                _pnl = new PanelWrapper();
                _pnl.Initialize(ba, "PnlSuppl");
                _back = new ColorDrawable();
                _back.Initialize(Common.Colors.White, Common.DipToCurrent(5));
                _pnl.setBackground((Drawable) (_back.getObject()));
                _pnl.setElevation((float) Common.DipToCurrent(3));
                // The tag holds the supplement ID that _pnlsuppl_click passes to the callback.
                _pnl.setTag((Object) (_cur.GetLong("ID")));
                _scr_elenco.getPanel().AddView((View) (_pnl.getObject()), column * _largcol + Common.DipToCurrent(5), row * _altriga + Common.DipToCurrent(5), _largcol - Common.DipToCurrent(10), _altriga - Common.DipToCurrent(10));
                _lblnome = new LabelWrapper();
                _lblimporto = new LabelWrapper();
                _lblnome.Initialize(ba, "");
                _lblimporto.Initialize(ba, "");
                _lblnome.setTextColor(Common.Colors.Black);
                _lblnome.setGravity((int) (Common.Bit.Or(Common.Gravity.CENTER_HORIZONTAL, Common.Gravity.CENTER_VERTICAL)));
                _lblnome.setPadding(new int[]{Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2)});
                _lblnome.setTextSize(18.0F);
                _lblimporto.setTextColor(Common.Colors.Gray);
                _lblimporto.setGravity((int) (Common.Bit.Or(Common.Gravity.RIGHT, Common.Gravity.CENTER_VERTICAL)));
                _lblimporto.setPadding(new int[]{Common.DipToCurrent(2), 0, Common.DipToCurrent(2), 0});
                _lblimporto.setTextSize(12.0F);
                _lblnome.setText(BA.ObjectToCharSequence(utils._getdescelemento(ba, _cur.GetLong("ID").longValue(), "Tab_SupplementiOrdine", main_2._linguamate)));
                // A sign of + or - is shown as that sign, the euro symbol and the formatted value.
                // Any other sign is shown as the translated word TOTALE, the sign and the value,
                // with no euro symbol.
                if (_cur.GetString("Segno").equals("+") || _cur.GetString("Segno").equals("-")) {
                    _lblimporto.setText(BA.ObjectToCharSequence(_cur.GetString("Segno") + " \u20ac " + utils._formattaprezzo(ba, BA.NumberToString(_cur.GetDouble("Valore")))));
                } else {
                    _lblimporto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "TOTALE", main_2._linguamate) + " " + _cur.GetString("Segno") + " " + utils._formattaprezzo(ba, BA.NumberToString(_cur.GetDouble("Valore")))));
                }
                _pnl.AddView((View) (_lblnome.getObject()), 0, 0, _pnl.getWidth(), (int) ((double) (_pnl.getHeight()) / (double) (3) * (double) (2)));
                _pnl.AddView((View) (_lblimporto.getObject()), 0, (int) ((double) (_pnl.getHeight()) / (double) (3) * (double) (2)), _pnl.getWidth(), (int) ((double) (_pnl.getHeight()) / (double) (3)));
                column++;
                if (column >= columns) {
                    column = 0;
                    row++;
                }
            }
        }
        ;
        _cur.Close();
        _scr_elenco.getPanel().setHeight((row + 1) * _altriga);
        return "";
    }

    /**
     * Stores the caller's activity, callback and favourite id, then builds and attaches the
     * overlay. The container takes two thirds of the shadow's width and four fifths of its height,
     * centred. A 1200 by 800 shadow gives an 800 by 640 container at left 200, top 80.
     */
    public String _initialize(BA ba, ActivityWrapper _mactivity, Object _callback, long _idpreferito) throws Exception {
        innerInitialize(ba);
        int _altezza = 0;
        int _alt_button = 0;
        this._mactivity = _mactivity;
        this._mcallback = _callback;
        this._midpreferito = _idpreferito;
        this._pnl_shadow.Initialize(this.ba, "Pnl_Shadow");
        this._pnl_container.Initialize(this.ba, "Pnl_Container");
        this._btn_esci.Initialize(this.ba, "Btn_Esci");
        this._lbl_titolo.Initialize(this.ba, "");
        this._scr_tipifunzioni.Initialize(this.ba, 0);
        this._pnl_elementifunzioni.Initialize(this.ba, "");
        _altezza = Common.DipToCurrent(50);
        _alt_button = Common.DipToCurrent(40);
        // The shadow covers the whole activity and is brought to the front, so it sits over
        // existing views and receives taps outside the container.
        _mactivity.AddView((View) (_pnl_shadow.getObject()), 0, 0, _mactivity.getWidth(), _mactivity.getHeight());
        this._pnl_shadow.BringToFront();
        this._pnl_shadow.AddView((View) (this._pnl_container.getObject()), (int) ((double) (this._pnl_shadow.getWidth()) / (double) 2 - (double) (this._pnl_shadow.getWidth()) / (double) (3) * (double) 2 / (double) 2), (int) ((double) (this._pnl_shadow.getHeight()) / (double) 2 - (double) (this._pnl_shadow.getHeight()) / (double) (5) * (double) 4 / (double) 2), (int) ((double) (this._pnl_shadow.getWidth()) / (double) (3) * (double) 2), (int) ((double) (this._pnl_shadow.getHeight()) / (double) (5) * (double) 4));
        // A square button, as tall as the title row, in the top-right corner of the container.
        this._pnl_container.AddView((View) (this._btn_esci.getObject()), this._pnl_container.getWidth() - _altezza, 0, _altezza, _altezza);
        this._pnl_container.AddView((View) (this._lbl_titolo.getObject()), 0, 0, this._pnl_container.getWidth(), _altezza);
        // Left column: starts at 20dip and spans one third of the container minus 10dip, below the
        // 50dip title. For an 800px container it runs from 20 to about 257.
        this._pnl_container.AddView((View) (this._scr_tipifunzioni.getObject()), Common.DipToCurrent(20), this._lbl_titolo.getHeight(), (int) ((double) (this._pnl_container.getWidth()) / (double) (3) - Common.DipToCurrent(10)), this._pnl_container.getHeight() - this._lbl_titolo.getHeight() - Common.DipToCurrent(30));
        // Right area: starts at one third plus 30dip and spans two thirds minus 50dip, so its
        // right edge is always 20dip inside the container, leaving a 20dip gap between the
        // columns.
        this._pnl_container.AddView((View) (this._pnl_elementifunzioni.getObject()), (int) ((double) (this._pnl_container.getWidth()) / (double) (3) + Common.DipToCurrent(30)), this._lbl_titolo.getHeight(), (int) ((double) (this._pnl_container.getWidth()) / (double) (3) * (double) 2 - Common.DipToCurrent(50)), this._pnl_container.getHeight() - this._lbl_titolo.getHeight() - Common.DipToCurrent(20));
        // Called only after every view is added, because the buttons and the grid read the sizes
        // that these AddView calls set.
        this._creatipifunzioni();
        // Alpha 100 of 255 gives a partly transparent black that dims the activity behind the
        // overlay.
        this._pnl_shadow.setColor(Common.Colors.ARGB(100, 0, 0, 0));
        ColorDrawable _back_cont = new ColorDrawable();
        ColorDrawable _back_elenco = new ColorDrawable();
        _back_cont.Initialize(Common.Colors.White, Common.DipToCurrent(10));
        this._pnl_container.setBackground((Drawable) (_back_cont.getObject()));
        _back_elenco.Initialize(main_2._cat_theme_color, Common.DipToCurrent(5));
        this._pnl_elementifunzioni.setBackground((Drawable) (_back_elenco.getObject()));
        this._btn_esci.setTypeface(Common.Typeface.getFONTAWESOME());
        this._btn_esci.setText(BA.ObjectToCharSequence(Common.Chr(0xf00d)));
        this._btn_esci.setTextSize(50.0F);
        this._btn_esci.setTextColor(Common.Colors.Gray);
        this._btn_esci.setPadding(new int[]{0, 0, 0, 0});
        this._btn_esci.setColor(Common.Colors.Transparent);
        // The translated title is upper-cased after translation, so the result is capitals
        // whatever the language returns.
        this._lbl_titolo.setText(BA.ObjectToCharSequence(utils._traduciparole(this.ba, "FUNZIONI SU PREFERITI", main_2._linguamate).toUpperCase()));
        this._lbl_titolo.setTextSize(28.0F);
        this._lbl_titolo.setGravity((int) (Common.Bit.Or(Common.Gravity.CENTER_HORIZONTAL, Common.Gravity.CENTER_VERTICAL)));
        this._lbl_titolo.setTextColor(main_2._pri_theme_color);
        this._lbl_titolo.setPadding(new int[]{0, 0, 0, 0});
        this._lbl_titolo.setColor(Common.Colors.Transparent);
        return "";
    }

    /**
     * A tap on the dimmed area outside the container dismisses the overlay without a selection.
     */
    public String _pnl_shadow_click() throws Exception {
        this._close();
        return "";
    }

    /**
     * Sender gives the tapped tile, whose tag holds the menu ID. The callback is queued with
     * CallSubDelayed3, so it runs after this handler and _close have returned, and the overlay is
     * already gone by then.
     */
    public String _pnlmenu_click() throws Exception {
        ConcreteViewWrapper _p = null;
        long _idmenu = 0;
        _p = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) (Common.Sender(ba)));
        _idmenu = BA.ObjectToLongNumber(_p.getTag());
        // The arguments are the favourite id first, then the chosen menu id.
        Common.CallSubDelayed3(ba, this._mcallback, "NuovaFunzione_MenuFisso", this._midpreferito, _idmenu);
        this._close();
        return "";
    }

    /**
     * Same flow as _pnlmenu_click, but it queues NuovaFunzione_SupplementoOrdine with the
     * favourite id and the supplement id taken from the tile's tag.
     */
    public String _pnlsuppl_click() throws Exception {
        ConcreteViewWrapper _p = null;
        long _idsuppl = 0;
        _p = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) (Common.Sender(ba)));
        _idsuppl = BA.ObjectToLongNumber(_p.getTag());
        Common.CallSubDelayed3(ba, this._mcallback, "NuovaFunzione_SupplementoOrdine", this._midpreferito, _idsuppl);
        this._close();
        return "";
    }

    /**
     * Selected buttons get the primary theme colour with white text; unselected ones get the
     * category theme colour with black text. Both use 5dip rounded corners, and each call builds a
     * new drawable.
     */
    public String _pulsanteselez(ButtonWrapper _btn, boolean _seleziona) throws Exception {
        ColorDrawable _back = null;
        _back = new ColorDrawable();
        if (_seleziona) {
            _back.Initialize(main_2._pri_theme_color, Common.DipToCurrent(5));
            _btn.setTextColor(Common.Colors.White);
        } else {
            _back.Initialize(main_2._cat_theme_color, Common.DipToCurrent(5));
            _btn.setTextColor(Common.Colors.Black);
        }
        _btn.setBackground((Drawable) (_back.getObject()));
        return "";
    }

    /**
     * Stores the sender so Sender(ba) can return it inside the called sub. Only CLOSE is matched
     * here; any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "CLOSE"))
            return _close();
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Intentionally empty. Because the container has its own click sub, taps inside it are handled
     * here and never reach _pnl_shadow_click, which would close the overlay.
     */
    public String _pnl_container_click() throws Exception {
        return "";
    }
}
