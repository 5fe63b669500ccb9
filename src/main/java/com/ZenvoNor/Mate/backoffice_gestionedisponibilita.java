/*
 * Manages stock availability for products or ingredients in a back-office screen. The screen has
 * three parts: a searchable list of items on the left, a detail panel for the chosen item, and a
 * paged grid of its stock movements. _initialize must run first; it creates the views and adds
 * them to the main panel with zero size. _refresh then lays them out, fills the spinners and the
 * deposit list, and starts the resumable list loader. Clicking a list row calls _caricaelemento,
 * which stores the item ID, reads its deposit row into the form and rebuilds the movement grid.
 * The three action buttons write to Listino_Depositi or Tab_Ingredienti_Depositi, chosen by the
 * product/ingredient spinner, record movements through utils, ask utils and apiutils to propagate
 * the change, and then reload the form through _caricaelemento.
 */
package com.ZenvoNor.Mate;

import android.view.View;
import android.widget.Button;

import animcheckboxwrapper.animCheckBoxWrapper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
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
 * Implements BA.SubDelegator so that other modules can reach CARICAELEMENTO, GETVIEW and REFRESH
 * by name through callSub. Every other handler here is reached through the event names given to
 * the views in _initialize.
 */
public class backoffice_gestionedisponibilita extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is shared by every instance: the first innerInitialize fills it from
     * loadHtSubs, and later instances pass the already-filled map to their BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _panelmain = null;
    public LabelWrapper _lbl_prodselez = null;
    public LabelWrapper _lbl_titolomov = null;
    public ScrollViewWrapper _scrolllista = null;
    public ScrollViewWrapper _scrollelemento = null;
    public ScrollViewWrapper _scrollmovimenti = null;
    /**
     * ID of the item shown in the detail panel. Only _caricaelemento sets it, and every button and
     * movement query reads it; it stays 0 until a list row is picked.
     */
    public long _id_prodottoselezionato = 0L;
    /**
     * Unit-of-measure ID and its allowed decimals. _caricaelemento resets both to 0 and reloads
     * them only for products, so for ingredients _decarr stays 0 and the text-changed handlers
     * refuse any digit after the dot.
     */
    public long _id_unmis = 0L;
    public int _decarr = 0;
    public LabelWrapper _img_ricerca = null;
    public EditTextWrapper _txt_ricerca = null;
    public ButtonWrapper _btn_conferma = null;
    public LabelWrapper _lbl_tipodisp = null;
    public SpinnerWrapper _txt_tipodisp = null;
    public LabelWrapper _lbl_depositi = null;
    public SpinnerWrapper _txt_depositi = null;
    /**
     * Kept index-aligned with the entries of _txt_depositi: element i is an Object[2] holding the
     * deposit ID (a Long from GetLong) and its Device string for spinner entry i. _refresh fills
     * both in the same loop.
     */
    public List _lst_depositi = null;
    public LabelWrapper _lbl_dispso = null;
    public animCheckBoxWrapper _txt_dispso = null;
    public LabelWrapper _lbl_esistenz = null;
    public LabelWrapper _txt_esistenz = null;
    public LabelWrapper _lbl_disponib = null;
    public LabelWrapper _txt_disponib = null;
    public LabelWrapper _lbl_creaagg = null;
    public SpinnerWrapper _spn_creaagg = null;
    public EditTextWrapper _txt_creaagg = null;
    public ButtonWrapper _btn_creaagg = null;
    public LabelWrapper _lbl_impostaesist = null;
    public EditTextWrapper _txt_impostaesist = null;
    public ButtonWrapper _btn_impostaesist = null;
    /**
     * Token of the most recent list load. Each run of the list loader writes its own random value
     * here and abandons its work when it finds a different one.
     */
    public long _processid_lista = 0L;
    public LabelWrapper _lbl_prodingre = null;
    public SpinnerWrapper _spn_prodingre = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_visibiletutti = null;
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
     * Creates the BA context once per instance and runs _class_globals, in shell mode by
     * reflection and otherwise through raiseEvent2. This must happen before anything else touches
     * the view fields, because they are null until _class_globals builds them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_gestionedisponibilita");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", backoffice_gestionedisponibilita.class)
                    .invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Appends up to five movement rows for the selected item, newest ID first, to
     * _scrollmovimenti. When _iduniquelocal is 0 the grid starts from the newest movement;
     * otherwise it reads only rows with IDLocale below that value, which is how paging works.
     * Callers that want a fresh grid clear the panel first, as the buttons and _caricaelemento do.
     * Returns an empty string.
     */
    public String _aggiorna_griglia_movimenti(long _iduniquelocal) throws Exception {
        // Row height of 50dip, used for every movement row, for the load-more button and for the
        // final panel height.
        int _untheight = Common.DipToCurrent(50);
        // This check on the first entry of main_2._a_mis_fiscali only writes a log line when the
        // entry is not numeric; the method goes on in both cases.
        try {
            Double.parseDouble(main_2._a_mis_fiscali[0]);
        } catch (Exception e13) {
            ba.setLastException(e13);
            Common.LogImpl("465077254", "Manca ID cassa", 0);
        }
        String _tipoprodotto;
        // Spinner index 0 selects products (type "P"); any other index selects ingredients ("I").
        // The same test decides between the Listino and Tab_Ingredienti tables everywhere in this
        // class.
        if (_spn_prodingre.getSelectedIndex() == 0) {
            _tipoprodotto = "P";
        } else {
            _tipoprodotto = "I";
        }
        // Counts the item's non-cancelled BO movements for this point of sale. The total decides
        // further down whether a load-more button is needed.
        SQL.CursorWrapper _curtot = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT COUNT(*) AS MAXCHIU FROM Mov_Magazzino WHERE IDProdotto = "
                + BA.NumberToString(_id_prodottoselezionato) + " AND IDEntita = "
                + BA.NumberToString(main_2._idpuntovendita)
                + " AND DeviceEntita = 'BO' AND Annullato = '0' AND TipoProdotto = '" + _tipoprodotto + "' "));
        long _maxchiusura;
        // COUNT(*) yields one row; the zero-row branch simply leaves the total at 0, and then no
        // button is added.
        if (_curtot.getRowCount() != 0) {
            _curtot.setPosition(0);
            _maxchiusura = _curtot.GetLong("MAXCHIU");
        } else {
            _maxchiusura = 0L;
        }
        _curtot.Close();
        // Example of the paging filter: if the last row shown is tagged 120, the next call adds "
        // AND IDLocale < 120", so only older entries are read and the page is capped at five rows
        // by LIMIT 5.
        String _idlocalestr = _iduniquelocal > 0L ? " AND IDLocale < " + BA.NumberToString(_iduniquelocal) : "";
        SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT * FROM Mov_Magazzino WHERE IDProdotto = "
                + BA.NumberToString(_id_prodottoselezionato) + " " + _idlocalestr + " AND IDEntita = "
                + BA.NumberToString(main_2._idpuntovendita)
                + " AND DeviceEntita = 'BO' AND Annullato = '0' AND TipoProdotto = '" + _tipoprodotto
                + "' ORDER BY ID DESC LIMIT 5 "));
        // The bound is the row count minus one, so an empty cursor gives -1 and the loop body
        // never runs.
        final int limit59 = _cur.getRowCount() - 1;
        for (int _i = 0; _i <= limit59; _i++) {
            _cur.setPosition(_i);
            PanelWrapper _colrow = new PanelWrapper();
            _colrow.Initialize(ba, "");
            LabelWrapper _lbl1 = new LabelWrapper();
            LabelWrapper _lbl2 = new LabelWrapper();
            LabelWrapper _lbl3 = new LabelWrapper();
            LabelWrapper _lbl4 = new LabelWrapper();
            _lbl1.Initialize(ba, "");
            _lbl2.Initialize(ba, "");
            _lbl3.Initialize(ba, "");
            // The fourth label is the only one in the row that is given an event name.
            _lbl4.Initialize(ba, "Btn_RistChiusura");
            // The row's tag holds the movement's IDLocale; _btnaggmovimenti_click reads it from
            // the last row as the paging bound.
            _colrow.setTag(_cur.GetLong("IDLocale"));
            // The top is the current number of child views times the row height, so rows stack
            // below earlier pages. The row is added before its labels because the label sizes
            // below are read from the row's own width and height.
            _scrollmovimenti.getPanel().AddView(_colrow.getObject(), 0,
                    _scrollmovimenti.getPanel().getNumberOfViews() * _untheight, _scrollmovimenti.getWidth(),
                    _untheight);
            // Splits the row into four equal columns. For an 800px row the labels start at 0, 200,
            // 400 and 600px, each 200px wide; the casts truncate any fraction.
            _colrow.AddView(_lbl1.getObject(), 0, 0, (int) (_colrow.getWidth() / 4.0), _colrow.getHeight());
            _colrow.AddView(_lbl2.getObject(), (int) (_colrow.getWidth() / 4.0), 0, (int) (_colrow.getWidth() / 4.0),
                    _colrow.getHeight());
            _colrow.AddView(_lbl3.getObject(), (int) (_colrow.getWidth() / 4.0 * 2.0), 0,
                    (int) (_colrow.getWidth() / 4.0), _colrow.getHeight());
            _colrow.AddView(_lbl4.getObject(), (int) (_colrow.getWidth() / 4.0 * 3.0), 0,
                    (int) (_colrow.getWidth() / 4.0), _colrow.getHeight());
            // Draws a 3dip light-gray line along the bottom edge of the row as a separator between
            // movements.
            CanvasWrapper _c = new CanvasWrapper();
            _c.Initialize(_colrow.getObject());
            _c.DrawLine(0.0F, (float) _colrow.getHeight(), (float) _colrow.getWidth(), (float) _colrow.getHeight(),
                    Colors.LightGray, Common.DipToCurrent(3));
            // Stored dates are dd/MM/yyyy; utils reformats them to dd MMM yyyy for display.
            _lbl1.setText(BA.ObjectToCharSequence(utils._cambiaformatodata(ba, _cur.GetString("Data"), "dd/MM/yyyy",
                    "dd MMM yyyy")));
            _lbl2.setText(BA.ObjectToCharSequence(_cur.GetString("Ora")));
            if (_cur.GetString("Operazione").equals("C")) {
                _lbl3.setText(BA.ObjectToCharSequence("CARICO"));
            } else if (_cur.GetString("Operazione").equals("S")) {
                _lbl3.setText(BA.ObjectToCharSequence("SCARICO"));
            } else if (_cur.GetString("Operazione").equals("M")) {
                _lbl3.setText(BA.ObjectToCharSequence("MANUALE"));
            } else if (_cur.GetString("Operazione").equals("AI")) {
                _lbl3.setText(BA.ObjectToCharSequence("AZZERAMENTO PER INVENTARIO"));
            } else if (_cur.GetString("Operazione").equals("I")) {
                _lbl3.setText(BA.ObjectToCharSequence("NUOVA ESISTENZA"));
            } else {
                _lbl3.setText(BA.ObjectToCharSequence(_cur.GetString("Operazione")));
            }
            _lbl4.setText(BA.ObjectToCharSequence(_cur.GetDouble("QtaMov")));
            _lbl1.setTextColor(Colors.Black);
            _lbl2.setTextColor(Colors.Black);
            _lbl3.setTextColor(Colors.Black);
            _lbl4.setTextColor(Colors.Black);
            _lbl1.setTextSize(14.0F);
            _lbl2.setTextSize(14.0F);
            _lbl3.setTextSize(14.0F);
            _lbl4.setTextSize(14.0F);
            _lbl1.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
            _lbl2.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
            _lbl3.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
            _lbl4.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        }
        _cur.Close();
        // more movements are available: add a button that loads the next page
        if (_scrollmovimenti.getPanel().getNumberOfViews() < _maxchiusura && _maxchiusura > 0L) {
            // Example: with 12 matching movements, after the first page five rows are shown, 5 <
            // 12, so the button is added. On the third page all 12 rows are present and no button
            // appears. _btnaggmovimenti_click removes the old button before paging, so the view
            // count is the row count again.
            ButtonWrapper _btnaggiungi = new ButtonWrapper();
            _btnaggiungi.Initialize(ba, "BtnAggMovimenti");
            _btnaggiungi.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xF067))));
            _btnaggiungi.setTypeface(TypefaceWrapper.getFONTAWESOME());
            _btnaggiungi.setColor(Colors.Transparent);
            _btnaggiungi.setTextColor(Colors.Black);
            _btnaggiungi.setTextSize(30.0F);
            _scrollmovimenti.getPanel().AddView(_btnaggiungi.getObject(), 0,
                    _scrollmovimenti.getPanel().getNumberOfViews() * _untheight, _scrollmovimenti.getWidth(),
                    _untheight);
        }
        // Sets the scroll content height to the number of views times the row height, so the
        // scroll range covers every row plus the button if there is one.
        _scrollmovimenti.getPanel().setHeight(_scrollmovimenti.getPanel().getNumberOfViews() * _untheight);
        return "";
    }

    /**
     * Saves the deposit, the availability type and the self-order flag for the selected item,
     * creating the availability row through utils if it does not exist yet. It then propagates the
     * change and reloads the form for the chosen deposit.
     */
    public String _btn_conferma_click() throws Exception {
        // When no deposit is selected the pair falls back to {0, ""}; otherwise it is the matching
        // element of _lst_depositi.
        Object[] _figr = new Object[2];
        for (int i0 = 0; i0 < 2; i0++) {
            _figr[i0] = new Object();
        }
        if (_txt_depositi.getSelectedIndex() > -1) {
            _figr = (Object[]) _lst_depositi.Get(_txt_depositi.getSelectedIndex());
        } else {
            _figr[0] = 0;
            _figr[1] = "";
        }
        String _tipodisponibilita = "N";
        // Spinner position to code: 0 becomes N, 1 becomes S, 2 becomes F. This follows the entry
        // order DISATTIVA, ATTIVA, NON OBBLIGATORIA set in _refresh and is the reverse of the
        // mapping in _caricaelemento; any other index keeps N.
        if (_txt_tipodisp.getSelectedIndex() == 0) {
            _tipodisponibilita = "N";
        } else if (_txt_tipodisp.getSelectedIndex() == 1) {
            _tipodisponibilita = "S";
        } else if (_txt_tipodisp.getSelectedIndex() == 2) {
            _tipodisponibilita = "F";
        }
        int _idaggattivosupr;
        if (_txt_dispso.isCheckBoxChecked()) {
            _idaggattivosupr = 1;
        } else {
            _idaggattivosupr = 0;
        }
        String _aggimpegnato;
        SQL.CursorWrapper _cur;
        // Looks up the availability row by item ID only, without the deposit, to learn whether it
        // exists and whether Impegnato is set.
        if (_spn_prodingre.getSelectedIndex() == 0) {
            _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT * FROM Listino_Depositi WHERE IDTab = "
                    + BA.NumberToString(_id_prodottoselezionato)));
        } else {
            _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT * FROM Tab_Ingredienti_Depositi WHERE IDTab = "
                    + BA.NumberToString(_id_prodottoselezionato)));
        }
        if (_cur.getRowCount() != 0) {
            _cur.setPosition(0);
            // A missing Impegnato, either SQL NULL or the literal text "null", gets "Impegnato =
            // 0, " added to the UPDATE below; an existing value is left untouched.
            if (_cur.GetString("Impegnato") == null || _cur.GetString("Impegnato").equals("null")) {
                _aggimpegnato = "Impegnato = 0, ";
            } else {
                _aggimpegnato = "";
            }
        } else {
            // With no row yet, utils creates one with the chosen deposit and type first, so that
            // the UPDATE below has a row to change.
            if (_spn_prodingre.getSelectedIndex() == 0) {
                utils._inizializza_listino_depositi(ba, _id_prodottoselezionato, BA.ObjectToLongNumber(_figr[0]),
                        BA.ObjectToString(_figr[1]), _tipodisponibilita);
            } else {
                utils._inizializza_tab_ingredienti_depositi(ba, _id_prodottoselezionato,
                        BA.ObjectToLongNumber(_figr[0]), BA.ObjectToString(_figr[1]), _tipodisponibilita);
            }
            _aggimpegnato = "";
        }
        _cur.Close();
        if (_spn_prodingre.getSelectedIndex() == 0) {
            // The WHERE clause filters on IDTab alone, so every row of this item takes the chosen
            // deposit, the flag and the type.
            main_2._ssql.ExecNonQuery("UPDATE Listino_Depositi SET IDDeposito = " + BA.ObjectToString(_figr[0])
                    + ", DevDeposito = '" + BA.ObjectToString(_figr[1]) + "', AttivaDispSO = '"
                    + BA.NumberToString(_idaggattivosupr) + "', " + _aggimpegnato + "TipoDisponibilita = '"
                    + _tipodisponibilita + "' WHERE IDTab = " + BA.NumberToString(_id_prodottoselezionato));
            // Passes a one-element list with this ID to utils for the availability update and
            // transmission, and marks the article as modified ("M") through apiutils.
            utils._aggiornatrasmettidisponibilitaprodotti(ba, Common.ArrayToList(new long[]{_id_prodottoselezionato}),
                    true);
            apiutils._prepataagg_articolo(ba, _id_prodottoselezionato, "M", main_2._disp_seriale_id);
        } else {
            main_2._ssql.ExecNonQuery("UPDATE Tab_Ingredienti_Depositi SET IDDeposito = " + BA.ObjectToString(_figr[0])
                    + ", DevDeposito = '" + BA.ObjectToString(_figr[1]) + "', AttivaDispSO = '"
                    + BA.NumberToString(_idaggattivosupr) + "', " + _aggimpegnato + "TipoDisponibilita = '"
                    + _tipodisponibilita + "' WHERE IDTab = " + BA.NumberToString(_id_prodottoselezionato));
            utils._aggiornatrasmettidisponibilitaingredienti(ba,
                    Common.ArrayToList(new long[]{_id_prodottoselezionato}), true);
            apiutils._prepataagg_tabella(ba, _id_prodottoselezionato, "M", "Tab_Ingredienti");
        }
        Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, "Salvataggio effettuato correttamente",
                backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname), ba);
        // Reloads the detail panel for the saved deposit so the form and the movement grid show
        // what was just written.
        _caricaelemento(_id_prodottoselezionato, BA.ObjectToString(_figr[0]), BA.ObjectToString(_figr[1]));
        return "";
    }

    /**
     * Records a load or unload adjustment of the quantity typed in _txt_creaagg, then writes the
     * new stock. The direction comes from _spn_creaagg, not from the sign of the number.
     */
    public String _btn_creaagg_click() throws Exception {
        // The text must be numeric and, below, strictly positive; otherwise a translated message
        // is shown and nothing is written.
        if (!Common.IsNumber(_txt_creaagg.getText())) {
            Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, "Valore non valido",
                    backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname), ba);
            return "";
        }
        double _diff = Double.parseDouble(_txt_creaagg.getText());
        if (_diff <= 0.0) {
            Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, "Valore non valido",
                    backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname), ba);
            return "";
        }
        SQL.CursorWrapper _cur;
        if (_spn_prodingre.getSelectedIndex() == 0) {
            _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT * FROM Listino_Depositi WHERE IDTab = "
                    + BA.NumberToString(_id_prodottoselezionato)));
        } else {
            _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT * FROM Tab_Ingredienti_Depositi WHERE IDTab = "
                    + BA.NumberToString(_id_prodottoselezionato)));
        }
        // An availability row must already exist; without one the user is told to enable
        // availability and save first, and the cursor is closed before returning.
        if (_cur.getRowCount() == 0) {
            Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                    "Abilitare la disponibilit\u00e0 del prodotto e salvare prima di procedere",
                    backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname), ba);
            _cur.Close();
            return "";
        }
        _cur.setPosition(0);
        // The new stock is computed here from the stored Esistenza. Example: stock 10 with SCARICO
        // 3 gives 7; with CARICO 3 it gives 13.
        double _nuovaesistenza = _cur.GetDouble("Esistenza");
        _cur.Close();
        if (_spn_prodingre.getSelectedIndex() == 0) {
            // Index 0 (CARICO) writes a "C"/"+" movement and index 1 (SCARICO) an "S"/"-"
            // movement; any other index is handled as a load. _refresh gives the spinner only
            // these two entries.
            if (_spn_creaagg.getSelectedIndex() == 0) {
                utils._inseriscimovimentoprodotto(ba, "C", "+", Double.parseDouble(_txt_creaagg.getText()),
                        _id_prodottoselezionato, "", 0L, 0L, 0L);
                _nuovaesistenza = _nuovaesistenza + _diff;
            } else if (_spn_creaagg.getSelectedIndex() == 1) {
                utils._inseriscimovimentoprodotto(ba, "S", "-", Double.parseDouble(_txt_creaagg.getText()),
                        _id_prodottoselezionato, "", 0L, 0L, 0L);
                _nuovaesistenza = _nuovaesistenza - _diff;
            } else {
                utils._inseriscimovimentoprodotto(ba, "C", "+", Double.parseDouble(_txt_creaagg.getText()),
                        _id_prodottoselezionato, "", 0L, 0L, 0L);
                _nuovaesistenza = _nuovaesistenza + _diff;
            }
        } else {
            if (_spn_creaagg.getSelectedIndex() == 0) {
                utils._inseriscimovimentoingrediente(ba, "C", "+", Double.parseDouble(_txt_creaagg.getText()),
                        _id_prodottoselezionato, "", 0L, 0L, 0L);
                _nuovaesistenza = _nuovaesistenza + _diff;
            } else if (_spn_creaagg.getSelectedIndex() == 1) {
                utils._inseriscimovimentoingrediente(ba, "S", "-", Double.parseDouble(_txt_creaagg.getText()),
                        _id_prodottoselezionato, "", 0L, 0L, 0L);
                _nuovaesistenza = _nuovaesistenza - _diff;
            } else {
                utils._inseriscimovimentoingrediente(ba, "C", "+", Double.parseDouble(_txt_creaagg.getText()),
                        _id_prodottoselezionato, "", 0L, 0L, 0L);
                _nuovaesistenza = _nuovaesistenza + _diff;
            }
        }
        // The grid is rebuilt from the newest movement so that the one just inserted appears on
        // top; it reads only Mov_Magazzino, so the Esistenza update coming after it does not
        // change it.
        _scrollmovimenti.getPanel().RemoveAllViews();
        _aggiorna_griglia_movimenti(0L);
        if (_spn_prodingre.getSelectedIndex() == 0) {
            // Writes the computed stock to every row of the item, then propagates it in the same
            // way as the save button.
            main_2._ssql.ExecNonQuery("UPDATE Listino_Depositi SET Esistenza = " + BA.NumberToString(_nuovaesistenza)
                    + " WHERE IDTab = " + BA.NumberToString(_id_prodottoselezionato));
            utils._aggiornatrasmettidisponibilitaprodotti(ba, Common.ArrayToList(new long[]{_id_prodottoselezionato}),
                    true);
            apiutils._prepataagg_articolo(ba, _id_prodottoselezionato, "M", main_2._disp_seriale_id);
        } else {
            main_2._ssql.ExecNonQuery("UPDATE Tab_Ingredienti_Depositi SET Esistenza = "
                    + BA.NumberToString(_nuovaesistenza) + " WHERE IDTab = "
                    + BA.NumberToString(_id_prodottoselezionato));
            utils._aggiornatrasmettidisponibilitaingredienti(ba,
                    Common.ArrayToList(new long[]{_id_prodottoselezionato}), true);
            apiutils._prepataagg_tabella(ba, _id_prodottoselezionato, "M", "Tab_Ingredienti");
        }
        // Rebuilds the deposit pair from the spinner, with the same {0, ""} fallback, so the
        // reload shows the deposit currently selected.
        Object[] _figr = new Object[2];
        for (int i0 = 0; i0 < 2; i0++) {
            _figr[i0] = new Object();
        }
        if (_txt_depositi.getSelectedIndex() > -1) {
            _figr = (Object[]) _lst_depositi.Get(_txt_depositi.getSelectedIndex());
        } else {
            _figr[0] = 0;
            _figr[1] = "";
        }
        _caricaelemento(_id_prodottoselezionato, BA.ObjectToString(_figr[0]), BA.ObjectToString(_figr[1]));
        Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, "Movimento inserito correttamente",
                backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname), ba);
        return "";
    }

    /**
     * Sets the stock to an absolute value. It first writes an "AI" movement that cancels the
     * current stock, then an "I" movement with the new value, then stores the new value as
     * Esistenza and reloads the form.
     */
    public String _btn_impostaesist_click() throws Exception {
        if (!Common.IsNumber(_txt_impostaesist.getText())) {
            Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, "Valore non valido",
                    backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname), ba);
            return "";
        }
        double _nuovaesistenza = Double.parseDouble(_txt_impostaesist.getText());
        // Zero and negative values are rejected, so this button cannot set the stock to 0.
        if (_nuovaesistenza <= 0.0) {
            Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, "Valore non valido",
                    backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname), ba);
            return "";
        }
        SQL.CursorWrapper _cur;
        if (_spn_prodingre.getSelectedIndex() == 0) {
            _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT * FROM Listino_Depositi WHERE IDTab = "
                    + BA.NumberToString(_id_prodottoselezionato)));
        } else {
            _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT * FROM Tab_Ingredienti_Depositi WHERE IDTab = "
                    + BA.NumberToString(_id_prodottoselezionato)));
        }
        if (_cur.getRowCount() == 0) {
            Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                    "Abilitare la disponibilit\u00e0 del prodotto e salvare prima di procedere",
                    backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname), ba);
            _cur.Close();
            return "";
        }
        _cur.setPosition(0);
        double _esistenzaattuale = _cur.GetDouble("Esistenza");
        _cur.Close();
        // reset the current stock, then register the new value
        if (_spn_prodingre.getSelectedIndex() == 0) {
            if (_esistenzaattuale > 0.0) {
                utils._inseriscimovimentoprodotto(ba, "AI", "-", _esistenzaattuale, _id_prodottoselezionato, "", 0L,
                        0L, 0L);
            } else if (_esistenzaattuale < 0.0) {
                utils._inseriscimovimentoprodotto(ba, "AI", "+", _esistenzaattuale, _id_prodottoselezionato, "", 0L,
                        0L, 0L);
            }
            utils._inseriscimovimentoprodotto(ba, "I", "+", _nuovaesistenza, _id_prodottoselezionato, "", 0L, 0L,
                    0L);
        } else {
            if (_esistenzaattuale > 0.0) {
                utils._inseriscimovimentoingrediente(ba, "AI", "-", _esistenzaattuale, _id_prodottoselezionato, "",
                        0L, 0L, 0L);
            } else if (_esistenzaattuale < 0.0) {
                utils._inseriscimovimentoingrediente(ba, "AI", "+", _esistenzaattuale, _id_prodottoselezionato, "",
                        0L, 0L, 0L);
            }
            utils._inseriscimovimentoingrediente(ba, "I", "+", _nuovaesistenza, _id_prodottoselezionato, "", 0L, 0L,
                    0L);
        }
        // Movements are already written at this point, so the rebuilt grid shows both new entries
        // at the top.
        _scrollmovimenti.getPanel().RemoveAllViews();
        _aggiorna_griglia_movimenti(0L);
        if (_spn_prodingre.getSelectedIndex() == 0) {
            main_2._ssql.ExecNonQuery("UPDATE Listino_Depositi SET Esistenza = " + BA.NumberToString(_nuovaesistenza)
                    + " WHERE IDTab = " + BA.NumberToString(_id_prodottoselezionato));
            utils._aggiornatrasmettidisponibilitaprodotti(ba, Common.ArrayToList(new long[]{_id_prodottoselezionato}),
                    true);
            apiutils._prepataagg_articolo(ba, _id_prodottoselezionato, "M", main_2._disp_seriale_id);
        } else {
            main_2._ssql.ExecNonQuery("UPDATE Tab_Ingredienti_Depositi SET Esistenza = "
                    + BA.NumberToString(_nuovaesistenza) + " WHERE IDTab = "
                    + BA.NumberToString(_id_prodottoselezionato));
            utils._aggiornatrasmettidisponibilitaingredienti(ba,
                    Common.ArrayToList(new long[]{_id_prodottoselezionato}), true);
            apiutils._prepataagg_tabella(ba, _id_prodottoselezionato, "M", "Tab_Ingredienti");
        }
        Object[] _figr = new Object[2];
        for (int i0 = 0; i0 < 2; i0++) {
            _figr[i0] = new Object();
        }
        if (_txt_depositi.getSelectedIndex() > -1) {
            _figr = (Object[]) _lst_depositi.Get(_txt_depositi.getSelectedIndex());
        } else {
            _figr[0] = 0;
            _figr[1] = "";
        }
        _caricaelemento(_id_prodottoselezionato, BA.ObjectToString(_figr[0]), BA.ObjectToString(_figr[1]));
        Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, "Esistenza impostata correttamente",
                backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname), ba);
        return "";
    }

    /**
     * Handles the load-more button. The button is removed first so that the last child view is a
     * movement row whose tag holds an IDLocale; read before the removal, the last view would be
     * the button, which carries no tag.
     */
    public String _btnaggmovimenti_click() throws Exception {
        ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(ba));
        _btn.RemoveView();
        // load the movements older than the last row shown
        _aggiorna_griglia_movimenti(BA.ObjectToLongNumber(_scrollmovimenti.getPanel()
                .GetView(_scrollmovimenti.getPanel().getNumberOfViews() - 1).getTag()));
        return "";
    }

    /**
     * Loads one item into the detail panel for the given deposit ID and device. It sets
     * _id_prodottoselezionato and the unit data, shows the item's description, fills the stock
     * fields and spinners from the matching deposit row (or defaults), clears both inputs and
     * rebuilds the movement grid. The deposit ID is placed in the SQL as a bare number and the
     * device inside quotes.
     */
    public String _caricaelemento(long _idproduttopselezionato, String _depositos, String _devdepositos)
            throws Exception {
        _id_prodottoselezionato = _idproduttopselezionato;
        _id_unmis = 0L;
        _decarr = 0;
        if (_spn_prodingre.getSelectedIndex() == 0) {
            // For products, reads the ID and allowed decimals of the item's non-obsolete unit of
            // measure; the first row wins. Ingredients skip this, so both values stay 0.
            SQL.CursorWrapper _curum = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Tab_UnitaMisura.ID AS IDUM, Tab_UnitaMisura_Gestione.Decimali AS Decimali FROM Tab_UnitaMisura_Gestione INNER JOIN Tab_UnitaMisura ON Tab_UnitaMisura_Gestione.IDTab = Tab_UnitaMisura.ID INNER JOIN Listino ON Tab_UnitaMisura.ID = Listino.IDUnMisura WHERE Listino.ID_Prodotto = "
                    + BA.NumberToString(_id_prodottoselezionato) + " AND Tab_UnitaMisura.Obsoleto = '0'"));
            if (_curum.getRowCount() != 0) {
                _curum.setPosition(0);
                _id_unmis = _curum.GetLong("IDUM");
                _decarr = _curum.GetInt("Decimali");
            }
            _curum.Close();
        }
        if (_spn_prodingre.getSelectedIndex() == 0) {
            _lbl_prodselez.setText(BA.ObjectToCharSequence(utils._getdescelemento(ba, _id_prodottoselezionato,
                    "Listino", backoffice._linguabackoffice)));
        } else {
            _lbl_prodselez.setText(BA.ObjectToCharSequence(utils._getdescelemento(ba, _id_prodottoselezionato,
                    "Tab_Ingredienti", backoffice._linguabackoffice)));
        }
        SQL.CursorWrapper _cur;
        if (_spn_prodingre.getSelectedIndex() == 0) {
            // Unlike the buttons, this lookup matches the deposit and the device too, so the form
            // shows the row of one specific deposit.
            _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT * FROM Listino_Depositi WHERE IDTab = "
                    + BA.NumberToString(_id_prodottoselezionato) + " AND IDDeposito = " + _depositos
                    + " AND DevDeposito = '" + _devdepositos + "'"));
        } else {
            _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT * FROM Tab_Ingredienti_Depositi WHERE IDTab = "
                    + BA.NumberToString(_id_prodottoselezionato) + " AND IDDeposito = " + _depositos
                    + " AND DevDeposito = '" + _devdepositos + "'"));
        }
        if (_cur.getRowCount() != 0) {
            _cur.setPosition(0);
            // Available quantity is stock minus the committed quantity. Example: Esistenza 12 and
            // Impegnato 2 show 10.
            _txt_esistenz.setText(BA.ObjectToCharSequence(_cur.GetDouble("Esistenza")));
            double _imp = _cur.GetDouble("Impegnato");
            _txt_disponib.setText(BA.ObjectToCharSequence(Double.valueOf(_cur.GetDouble("Esistenza").doubleValue()
                    - _imp)));
            _txt_dispso.setChecked(_cur.GetInt("AttivaDispSO") == 1);
            // Selects the spinner entry whose ID and device match the row. Both sides of the ID
            // comparison come from GetLong, so equals compares Long with Long. If nothing matches,
            // the spinner keeps its current selection.
            final int limit28 = _lst_depositi.getSize() - 1;
            for (int _i = 0; _i <= limit28; _i++) {
                Object[] _figr = (Object[]) _lst_depositi.Get(_i);
                if (_figr[0].equals(_cur.GetLong("IDDeposito")) && _figr[1].equals(_cur.GetString("DevDeposito"))) {
                    _txt_depositi.setSelectedIndex(_i);
                    break;
                }
            }
            // Reverse of the mapping in _btn_conferma_click: N, S and F select 0, 1 and 2, while a
            // null or unknown value falls back to 0 (DISATTIVA).
            if (_cur.GetString("TipoDisponibilita") != null) {
                String _tmptipodisp = _cur.GetString("TipoDisponibilita");
                if (_tmptipodisp.equals("N")) {
                    _txt_tipodisp.setSelectedIndex(0);
                } else if (_tmptipodisp.equals("S")) {
                    _txt_tipodisp.setSelectedIndex(1);
                } else if (_tmptipodisp.equals("F")) {
                    _txt_tipodisp.setSelectedIndex(2);
                } else {
                    _txt_tipodisp.setSelectedIndex(0);
                }
            } else {
                _txt_tipodisp.setSelectedIndex(0);
            }
        } else {
            // With no row for this deposit the form shows defaults: first deposit, type DISATTIVA,
            // self-order off and zero stock.
            _txt_depositi.setSelectedIndex(0);
            _txt_tipodisp.setSelectedIndex(0);
            _txt_dispso.setChecked(false);
            _txt_esistenz.setText(BA.ObjectToCharSequence("0"));
            _txt_disponib.setText(BA.ObjectToCharSequence("0"));
        }
        _cur.Close();
        _txt_creaagg.setText(BA.ObjectToCharSequence(""));
        _txt_impostaesist.setText(BA.ObjectToCharSequence(""));
        // In mode "C" the detail panel is made non-editable through dbutils and the confirm button
        // is hidden, after every load.
        if (main_2._mod_tablet.equals("C")) {
            dbutils._abilitapanel(ba, _scrollelemento.getPanel(), false);
            _btn_conferma.setVisible(false);
        }
        // The grid is cleared before rebuilding, because _aggiorna_griglia_movimenti only appends
        // rows.
        _scrollmovimenti.getPanel().RemoveAllViews();
        _aggiorna_griglia_movimenti(0L);
        return "";
    }

    /**
     * Starts the resumable list loader. The call returns when the loader first pauses in Sleep,
     * and the rest runs later on the main thread.
     */
    public void _caricalistaarticoliesistenza() throws Exception {
        ResumableSub_CaricaListaArticoliEsistenza rsub = new ResumableSub_CaricaListaArticoliEsistenza(this);
        rsub.resume(ba, null);
    }

    /**
     * Toggling "show all" reloads the list with or without the availability filter.
     */
    public String _chk_visibiletutti_checkedchange(boolean _value) throws Exception {
        _caricalistaarticoliesistenza();
        return "";
    }

    /**
     * Creates fresh, uninitialized wrappers for every view and resets the IDs and the list token.
     * innerInitialize runs it before _initialize initializes the wrappers.
     */
    public String _class_globals() throws Exception {
        _panelmain = new PanelWrapper();
        _lbl_prodselez = new LabelWrapper();
        _lbl_titolomov = new LabelWrapper();
        _scrolllista = new ScrollViewWrapper();
        _scrollelemento = new ScrollViewWrapper();
        _scrollmovimenti = new ScrollViewWrapper();
        _id_prodottoselezionato = 0L;
        _id_unmis = 0L;
        _decarr = 0;
        _img_ricerca = new LabelWrapper();
        _txt_ricerca = new EditTextWrapper();
        _btn_conferma = new ButtonWrapper();
        _lbl_tipodisp = new LabelWrapper();
        _txt_tipodisp = new SpinnerWrapper();
        _lbl_depositi = new LabelWrapper();
        _txt_depositi = new SpinnerWrapper();
        _lst_depositi = new List();
        _lbl_dispso = new LabelWrapper();
        _txt_dispso = new animCheckBoxWrapper();
        _lbl_esistenz = new LabelWrapper();
        _txt_esistenz = new LabelWrapper();
        _lbl_disponib = new LabelWrapper();
        _txt_disponib = new LabelWrapper();
        _lbl_creaagg = new LabelWrapper();
        _spn_creaagg = new SpinnerWrapper();
        _txt_creaagg = new EditTextWrapper();
        _btn_creaagg = new ButtonWrapper();
        _lbl_impostaesist = new LabelWrapper();
        _txt_impostaesist = new EditTextWrapper();
        _btn_impostaesist = new ButtonWrapper();
        _processid_lista = 0L;
        _lbl_prodingre = new LabelWrapper();
        _spn_prodingre = new SpinnerWrapper();
        _chk_visibiletutti = new CompoundButtonWrapper.CheckBoxWrapper();
        return "";
    }

    /**
     * Colours the animated checkbox from the app's theme: the outer ring uses one colour when
     * unchecked, and the ring and tick use another when checked.
     */
    public String _disegnaview_animcheckbox(animCheckBoxWrapper _vw) throws Exception {
        _vw.setUncheckedOuterCircleColor(main_2._cat_theme_color);
        _vw.setCheckedOuterCircleColor(main_2._pri_theme_color);
        _vw.setTickColor(main_2._pri_theme_color);
        return "";
    }

    /**
     * Common style for the form's captions and value labels: black 16-size text, 10dip left
     * padding, left-aligned and vertically centered.
     */
    public String _disegnaview_label(LabelWrapper _vw) throws Exception {
        _vw.setTextColor(Colors.Black);
        _vw.setTextSize(16.0F);
        _vw.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(1), Common.DipToCurrent(1),
                Common.DipToCurrent(1)});
        _vw.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
        return "";
    }

    /**
     * Returns the root panel for the host to place. It is usable only after _initialize, and
     * _refresh should run once the panel has its final size.
     */
    public PanelWrapper _getview() throws Exception {
        return _panelmain;
    }

    /**
     * Initializes every view. Views with an event name such as "Btn_Conferma" or "Txt_Ricerca"
     * route their events to the matching _..._click, _..._textchanged or _..._itemclick subs
     * below; views given "" raise none. Everything is added with zero size and positioned later by
     * _refresh.
     */
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _panelmain.Initialize(ba, "PanelMain");
        _scrolllista.Initialize(ba, 100);
        _scrollelemento.Initialize(ba, 100);
        _scrollmovimenti.Initialize(ba, 100);
        _lbl_prodselez.Initialize(ba, "");
        _lbl_titolomov.Initialize(ba, "");
        _img_ricerca.Initialize(ba, "");
        _txt_ricerca.Initialize(ba, "Txt_Ricerca");
        _btn_conferma.Initialize(ba, "Btn_Conferma");
        _lbl_tipodisp.Initialize(ba, "");
        _txt_tipodisp.Initialize(ba, "");
        _lbl_depositi.Initialize(ba, "");
        _txt_depositi.Initialize(ba, "Txt_Depositi");
        _lst_depositi.Initialize();
        _lbl_dispso.Initialize(ba, "");
        _txt_dispso.Initialize(ba, "Txt_DispSO");
        _lbl_esistenz.Initialize(ba, "");
        _txt_esistenz.Initialize(ba, "");
        _lbl_disponib.Initialize(ba, "");
        _txt_disponib.Initialize(ba, "");
        _lbl_creaagg.Initialize(ba, "");
        _spn_creaagg.Initialize(ba, "");
        _txt_creaagg.Initialize(ba, "Txt_CreaAgg");
        _btn_creaagg.Initialize(ba, "Btn_CreaAgg");
        _lbl_impostaesist.Initialize(ba, "");
        _txt_impostaesist.Initialize(ba, "Txt_ImpostaEsist");
        _btn_impostaesist.Initialize(ba, "Btn_ImpostaEsist");
        _lbl_prodingre.Initialize(ba, "");
        _spn_prodingre.Initialize(ba, "Spn_ProdIngre");
        _chk_visibiletutti.Initialize(ba, "Chk_VisibileTutti");
        // Search, list, movements, detail scroll, confirm and deposit controls sit on the main
        // panel; the editable fields go inside the detail scroll panel.
        _panelmain.AddView(_lbl_prodingre.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_spn_prodingre.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_lbl_prodselez.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_lbl_titolomov.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_img_ricerca.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_txt_ricerca.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_chk_visibiletutti.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_scrolllista.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_scrollmovimenti.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_scrollelemento.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_conferma.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_lbl_depositi.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_txt_depositi.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_lbl_tipodisp.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_txt_tipodisp.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_lbl_dispso.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_txt_dispso.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_lbl_esistenz.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_txt_esistenz.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_lbl_disponib.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_txt_disponib.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_lbl_creaagg.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_spn_creaagg.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_txt_creaagg.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_btn_creaagg.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_lbl_impostaesist.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_txt_impostaesist.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_btn_impostaesist.getObject(), 0, 0, 0, 0);
        return "";
    }

    /**
     * Lays out the screen and fills the spinners and the deposit list, then starts the list load.
     * The left 2/5 of the width holds search and list, and the right 3/5 holds detail and
     * movements. Example: for a 1000px panel the list is 400px wide and the detail starts at 400px
     * + 15dip with a width of 600px − 30dip.
     */
    public String _refresh() throws Exception {
        double _untheight = Common.DipToCurrent(50);
        _lbl_prodingre.SetLayout(Common.DipToCurrent(15), Common.DipToCurrent(20), Common.DipToCurrent(75),
                Common.DipToCurrent(40));
        _spn_prodingre.SetLayout(Common.DipToCurrent(90), Common.DipToCurrent(20), Common.DipToCurrent(125),
                Common.DipToCurrent(40));
        _chk_visibiletutti.SetLayout(Common.DipToCurrent(225), Common.DipToCurrent(20), Common.DipToCurrent(200),
                Common.DipToCurrent(40));
        // Both the icon and the search field sit one row (50dip) below the top controls; bringing
        // the icon to the front keeps it drawn over the field, and the field's 60px left padding
        // leaves room for it.
        _img_ricerca.SetLayout(Common.DipToCurrent(15), (int) (Common.DipToCurrent(20) + _untheight),
                Common.DipToCurrent(40), Common.DipToCurrent(40));
        _txt_ricerca.SetLayout(Common.DipToCurrent(10), (int) (Common.DipToCurrent(15) + _untheight),
                (int) (_panelmain.getWidth() / 5.0 * 2.0 - Common.DipToCurrent(15)), Common.DipToCurrent(50));
        _img_ricerca.BringToFront();
        _lbl_prodingre.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Mostra",
                backoffice._linguabackoffice)));
        _lbl_prodingre.setTextColor(Colors.Black);
        _lbl_prodingre.setTextSize(16.0F);
        _lbl_prodingre.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
        // Each refresh resets the list to products (index 0).
        _spn_prodingre.Clear();
        _spn_prodingre.AddAll(Common.ArrayToList(new String[]{"Prodotti", "Ingredienti"}));
        _spn_prodingre.setSelectedIndex(0);
        _chk_visibiletutti.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Mostra tutti gli articoli",
                backoffice._linguabackoffice)));
        _chk_visibiletutti.setTextColor(Colors.Black);
        _chk_visibiletutti.setTextSize(16.0F);
        _img_ricerca.setPadding(new int[]{0, 0, 0, 0});
        _img_ricerca.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xF002))));
        _img_ricerca.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _img_ricerca.setTextSize(30.0F);
        _img_ricerca.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _txt_ricerca.setTextSize(18.0F);
        _txt_ricerca.setTextColor(Colors.Black);
        _txt_ricerca.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
        _txt_ricerca.setSingleLine(true);
        _txt_ricerca.setForceDoneButton(true);
        ColorDrawable _c = new ColorDrawable();
        _c.Initialize2(Colors.White, Common.DipToCurrent(10), Common.DipToCurrent(1), Colors.LightGray);
        _txt_ricerca.setBackground(_c.getObject());
        _txt_ricerca.setPadding(new int[]{60, 0, 0, 0});
        _btn_conferma.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_conferma.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xE161))));
        _btn_conferma.setTextColor(Colors.RGB(59, 89, 152));
        _btn_conferma.setColor(Colors.White);
        _btn_conferma.setTextSize(40.0F);
        _btn_conferma.setPadding(new int[]{0, 0, 0, 0});
        _lbl_prodselez.setTextSize(25.0F);
        _lbl_prodselez.setPadding(new int[]{0, 0, 0, 0});
        _lbl_prodselez.setTextColor(Colors.Black);
        _lbl_prodselez.setColor(Colors.Transparent);
        _lbl_prodselez.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _lbl_titolomov.setTextSize(22.0F);
        _lbl_titolomov.setPadding(new int[]{0, 0, 0, 0});
        _lbl_titolomov.setTextColor(Colors.Black);
        _lbl_titolomov.setColor(Colors.Transparent);
        _lbl_titolomov.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        // The list starts 70dip plus one row from the top and fills the remaining height.
        _scrolllista.SetLayout(0, (int) (Common.DipToCurrent(70) + _untheight), (int) (_panelmain.getWidth() / 5.0 * 2.0),
                (int) (_panelmain.getHeight() - Common.DipToCurrent(70) - _untheight));
        // The height left after one row and 15dip is split 2/3 to the detail panel and 1/3 to the
        // movement grid, each reduced by one row for the titles. The grid starts one row below the
        // detail panel's bottom, where the MOVIMENTI title goes.
        _scrollelemento.SetLayout((int) (_panelmain.getWidth() / 5.0 * 2.0 + Common.DipToCurrent(15)),
                (int) (_untheight * 2.0 + Common.DipToCurrent(15)),
                (int) (_panelmain.getWidth() / 5.0 * 3.0 - Common.DipToCurrent(30)),
                (int) ((_panelmain.getHeight() - _untheight - Common.DipToCurrent(15)) / 3.0 * 2.0 - _untheight));
        _scrollmovimenti.SetLayout((int) (_panelmain.getWidth() / 5.0 * 2.0 + Common.DipToCurrent(15)),
                (int) ((_scrollelemento.getTop() + _scrollelemento.getHeight()) + _untheight),
                (int) (_panelmain.getWidth() / 5.0 * 3.0 - Common.DipToCurrent(30)),
                (int) ((_panelmain.getHeight() - _untheight - Common.DipToCurrent(15)) / 3.0 * 1.0 - _untheight));
        _btn_conferma.SetLayout((int) (_scrollelemento.getLeft() + _scrollelemento.getWidth() - _untheight),
                Common.DipToCurrent(10), (int) _untheight, (int) _untheight);
        _lbl_prodselez.SetLayout(_scrollelemento.getLeft(), Common.DipToCurrent(15),
                (int) (_scrollelemento.getWidth() - _untheight), (int) _untheight);
        _lbl_titolomov.SetLayout(_scrollelemento.getLeft(), _scrollelemento.getTop() + _scrollelemento.getHeight(),
                _scrollelemento.getWidth(), (int) _untheight);
        _lbl_depositi.SetLayout((int) (_panelmain.getWidth() / 5.0 * 2.0 + Common.DipToCurrent(15)),
                _lbl_prodselez.getTop() + _lbl_prodselez.getHeight(), (int) (_scrollelemento.getWidth() / 3.0),
                (int) _untheight);
        _txt_depositi.SetLayout((int) (_panelmain.getWidth() / 5.0 * 2.0 + Common.DipToCurrent(15)
                + _scrollelemento.getWidth() / 3.0), _lbl_prodselez.getTop() + _lbl_prodselez.getHeight(),
                (int) (_scrollelemento.getWidth() / 3.0), (int) _untheight);
        _lbl_tipodisp.SetLayout(0, 0, (int) (_scrollelemento.getWidth() / 3.0), (int) _untheight);
        _txt_tipodisp.SetLayout((int) (_scrollelemento.getWidth() / 3.0), 0, (int) (_scrollelemento.getWidth() / 3.0),
                (int) _untheight);
        // Running top of the rows inside the detail scroll panel, starting one row down after the
        // type row. After the self-order, stock, available, adjustment and set-value rows it
        // reaches 250dip, and the panel height becomes 300dip.
        double _lastpos = 0;
        _lastpos = _lastpos + _untheight;
        _lbl_dispso.SetLayout(0, (int) _lastpos, (int) (_scrollelemento.getWidth() / 3.0), (int) _untheight);
        _txt_dispso.SetLayout((int) (_scrollelemento.getWidth() / 3.0 + Common.DipToCurrent(15)),
                (int) (_lastpos + Common.DipToCurrent(5)), (int) (_untheight - Common.DipToCurrent(10)),
                (int) (_untheight - Common.DipToCurrent(10)));
        _lastpos = _lastpos + _untheight;
        _lbl_esistenz.SetLayout(0, (int) _lastpos, (int) (_scrollelemento.getWidth() / 3.0), (int) _untheight);
        _txt_esistenz.SetLayout((int) (_scrollelemento.getWidth() / 3.0), (int) _lastpos,
                (int) (_scrollelemento.getWidth() / 3.0), (int) _untheight);
        _lastpos = _lastpos + _untheight;
        _lbl_disponib.SetLayout(0, (int) _lastpos, (int) (_scrollelemento.getWidth() / 3.0), (int) _untheight);
        _txt_disponib.SetLayout((int) (_scrollelemento.getWidth() / 3.0), (int) _lastpos,
                (int) (_scrollelemento.getWidth() / 3.0), (int) _untheight);
        _lastpos = _lastpos + _untheight;
        _lbl_creaagg.SetLayout(0, (int) _lastpos, (int) (_scrollelemento.getWidth() / 3.0), (int) _untheight);
        // The adjustment spinner and text field share, in equal halves, the right 2/3 of the width
        // minus the 150dip button.
        _spn_creaagg.SetLayout((int) (_scrollelemento.getWidth() / 3.0), (int) _lastpos,
                (int) ((_scrollelemento.getWidth() / 3.0 * 2.0 - Common.DipToCurrent(150)) / 2.0), (int) _untheight);
        _txt_creaagg.SetLayout(_spn_creaagg.getLeft() + _spn_creaagg.getWidth(), (int) _lastpos,
                (int) ((_scrollelemento.getWidth() / 3.0 * 2.0 - Common.DipToCurrent(150)) / 2.0), (int) _untheight);
        _btn_creaagg.SetLayout(_txt_creaagg.getLeft() + _txt_creaagg.getWidth(), (int) _lastpos,
                Common.DipToCurrent(150), (int) _untheight);
        _lastpos = _lastpos + _untheight;
        _lbl_impostaesist.SetLayout(0, (int) _lastpos, (int) (_scrollelemento.getWidth() / 3.0), (int) _untheight);
        _txt_impostaesist.SetLayout((int) (_scrollelemento.getWidth() / 3.0), (int) _lastpos,
                (int) (_scrollelemento.getWidth() / 3.0 * 2.0 - Common.DipToCurrent(150)), (int) _untheight);
        _btn_impostaesist.SetLayout(_txt_impostaesist.getLeft() + _txt_impostaesist.getWidth(), (int) _lastpos,
                Common.DipToCurrent(150), (int) _untheight);
        _disegnaview_label(_lbl_tipodisp);
        _disegnaview_label(_lbl_depositi);
        _disegnaview_label(_lbl_dispso);
        _disegnaview_animcheckbox(_txt_dispso);
        _disegnaview_label(_lbl_esistenz);
        _disegnaview_label(_lbl_disponib);
        _disegnaview_label(_lbl_creaagg);
        _disegnaview_label(_lbl_impostaesist);
        _disegnaview_label(_txt_esistenz);
        _disegnaview_label(_txt_disponib);
        _scrollelemento.getPanel().setHeight((int) (_lastpos + _untheight));
        ColorDrawable _c2 = new ColorDrawable();
        _c2.Initialize2(Colors.White, Common.DipToCurrent(3), Common.DipToCurrent(1), Colors.LightGray);
        _scrollelemento.setBackground(_c2.getObject());
        // The deposit list and the deposit spinner are cleared together and filled in the same
        // loop, which keeps index i of one matching index i of the other.
        _lst_depositi.Clear();
        _txt_depositi.Clear();
        SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT RagioneSociale, Nome, Cognome, ID, Device FROM Anagrafica_EntitaContabili WHERE Obsoleto = '0' AND Destinazione = '1' "));
        final int limit147 = _cur.getRowCount() - 1;
        for (int _i = 0; _i <= limit147; _i++) {
            _cur.setPosition(_i);
            _txt_depositi.Add(_cur.GetString("RagioneSociale"));
            // Each pair stores the entity ID as a Long and its Device string; the code that reads
            // selections and finds matches relies on this order.
            Object[] _figr = new Object[2];
            for (int i0 = 0; i0 < 2; i0++) {
                _figr[i0] = new Object();
            }
            _figr[0] = _cur.GetLong("ID");
            _figr[1] = _cur.GetString("Device");
            _lst_depositi.Add(_figr);
        }
        _cur.Close();
        _spn_creaagg.Clear();
        // Only two entries exist, so index 0 means load and 1 means unload in _btn_creaagg_click.
        _spn_creaagg.AddAll(Common.ArrayToList(new String[]{"CARICO", "SCARICO"}));
        _lbl_tipodisp.setText(BA.ObjectToCharSequence("TIPO DISPONIBILIT\u00c0"));
        _lbl_depositi.setText(BA.ObjectToCharSequence("DEPOSITO"));
        _lbl_dispso.setText(BA.ObjectToCharSequence("DISPONIBILIT\u00c0 SU SELF-ORDER"));
        _lbl_esistenz.setText(BA.ObjectToCharSequence("ESISTENZA"));
        _lbl_disponib.setText(BA.ObjectToCharSequence("DISPONIBILIT\u00c0 ATTUALE"));
        _lbl_titolomov.setText(BA.ObjectToCharSequence("MOVIMENTI"));
        _lbl_creaagg.setText(BA.ObjectToCharSequence("CREA AGGIUSTAMENTO"));
        _lbl_impostaesist.setText(BA.ObjectToCharSequence("IMPOSTA VALORE ESISTENZA"));
        _btn_creaagg.setText(BA.ObjectToCharSequence("AGGIUNGI"));
        _btn_impostaesist.setText(BA.ObjectToCharSequence("IMPOSTA"));
        _txt_tipodisp.Clear();
        // The order of these three entries has to match the N/S/F mapping in _btn_conferma_click
        // and _caricaelemento.
        _txt_tipodisp.AddAll(Common.ArrayToList(new String[]{"DISATTIVA", "ATTIVA", "NON OBBLIGATORIA"}));
        // Sets the numeric keyboard with decimals; the decimal count is still checked by the
        // text-changed handlers against _decarr.
        _txt_creaagg.setInputType(Bit.Or(EditTextWrapper.INPUT_TYPE_NUMBERS,
                EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS));
        _txt_impostaesist.setInputType(Bit.Or(EditTextWrapper.INPUT_TYPE_NUMBERS,
                EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS));
        // Mode "C" also hides the movement grid and its title here, while _caricaelemento only
        // repeats the disable and the hidden button.
        if (main_2._mod_tablet.equals("C")) {
            dbutils._abilitapanel(ba, _scrollelemento.getPanel(), false);
            _btn_conferma.setVisible(false);
            _lbl_titolomov.setVisible(false);
            _scrollmovimenti.setVisible(false);
        }
        // The list is loaded last, after the spinner and the checkbox hold the values the query
        // reads.
        _caricalistaarticoliesistenza();
        return "";
    }

    /**
     * Loads the tapped list row. The row's tag is the item ID, and the item always opens on the
     * first deposit in the list; with no deposits the tap loads nothing. The keyboard is closed in
     * both cases.
     */
    public String _rowitem_click() throws Exception {
        ConcreteViewWrapper _cv = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) Common.Sender(ba));
        long _idproduttoselez = BA.ObjectToLongNumber(_cv.getTag());
        if (_lst_depositi.getSize() > 0) {
            Object[] _figr = (Object[]) _lst_depositi.Get(0);
            _caricaelemento(_idproduttoselez, BA.ObjectToString(_figr[0]), BA.ObjectToString(_figr[1]));
        }
        utils._chiuditastiera(ba);
        return "";
    }

    /**
     * Switching between products and ingredients reloads the list; the detail panel keeps showing
     * the previous item until another row is tapped.
     */
    public String _spn_prodingre_itemclick(int _position, Object _value) throws Exception {
        _caricalistaarticoliesistenza();
        return "";
    }

    /**
     * Example with _decarr 2: typing "1.234" splits to ["1", "234"], 3 decimals are more than 2,
     * so the field goes back to "1.23" with the cursor at its end. Inputs without a dot or not
     * numeric are left as they are.
     */
    public String _txt_creaagg_textchanged(String _old, String _new) throws Exception {
        // reject input with more decimals than the unit of measure allows
        if (Common.IsNumber(_new) && _new.contains(".")) {
            String[] _strval = Regex.Split("\\.", _new);
            if (_strval.length > 1) {
                int _numdec = _strval[_strval.length - 1].length();
                if (_numdec > _decarr && _strval[_strval.length - 1].length() > 0) {
                    _txt_creaagg.setText(BA.ObjectToCharSequence(_old));
                    _txt_creaagg.setSelectionStart(_old.length());
                }
            }
        }
        return "";
    }

    /**
     * Choosing a deposit reloads the current item for that deposit's ID and device.
     */
    public String _txt_depositi_itemclick(int _position, Object _value) throws Exception {
        Object[] _figr = new Object[2];
        for (int i0 = 0; i0 < 2; i0++) {
            _figr[i0] = new Object();
        }
        _figr = (Object[]) _lst_depositi.Get(_position);
        _caricaelemento(_id_prodottoselezionato, BA.ObjectToString(_figr[0]), BA.ObjectToString(_figr[1]));
        return "";
    }

    /**
     * Applies the same decimal limit as _txt_creaagg_textchanged to the set-value field, restoring
     * the previous text when it is exceeded.
     */
    public String _txt_impostaesist_textchanged(String _old, String _new) throws Exception {
        // reject input with more decimals than the unit of measure allows
        if (Common.IsNumber(_new) && _new.contains(".")) {
            String[] _strval = Regex.Split("\\.", _new);
            if (_strval.length > 1) {
                int _numdec = _strval[_strval.length - 1].length();
                if (_numdec > _decarr && _strval[_strval.length - 1].length() > 0) {
                    _txt_impostaesist.setText(BA.ObjectToCharSequence(_old));
                    _txt_impostaesist.setSelectionStart(_old.length());
                }
            }
        }
        return "";
    }

    /**
     * Every keystroke starts a new list load; a run already under way stops at its next row check
     * because the token has changed.
     */
    public String _txt_ricerca_textchanged(String _old, String _new) throws Exception {
        _caricalistaarticoliesistenza();
        return "";
    }

    /**
     * Stores the sender so that Common.Sender works inside the called sub, then dispatches the
     * three public subs by name; any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "CARICAELEMENTO")) {
            return _caricaelemento(((Number) args[0]).longValue(), (String) args[1], (String) args[2]);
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
     * Resumable list loader, written as a state machine: each case sets the next state, a break
     * loops back to the switch, and a return pauses. After Common.Sleep, resume re-enters with the
     * saved state, which is why every value the loop needs lives in fields instead of locals.
     */
    public static class ResumableSub_CaricaListaArticoliEsistenza extends BA.ResumableSub {
        public ResumableSub_CaricaListaArticoliEsistenza(backoffice_gestionedisponibilita parent) {
            this.parent = parent;
        }

        backoffice_gestionedisponibilita parent;
        String _qry = "";
        SQL.CursorWrapper _lcursor = null;
        int _untheight = 0;
        long _localprocessid = 0L;
        String _strvisibilitutti = "";
        int step7;
        int limit7;
        int _i = 0;
        PanelWrapper _pnlrow = null;
        LabelWrapper _lbldescr = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _qry = "";
                        _lcursor = new SQL.CursorWrapper();
                        _untheight = Common.DipToCurrent(50);
                        // Clears the list before the new token is set; an older run cannot add
                        // more rows, because it compares tokens before adding each one.
                        parent._scrolllista.getPanel().RemoveAllViews();
                        // a newer call changes processid_lista and stops this one
                        _localprocessid = 0L;
                        // The random value identifies this run. Storing it in the parent
                        // invalidates any older run, which returns at its next check in state 19.
                        _localprocessid = Common.Rnd(1, 100000);
                        parent._processid_lista = _localprocessid;
                        _strvisibilitutti = "";
                        if (true) break;

                    case 1:
                        this.state = 10;
                        // When the checkbox is unchecked, the query gets a filter that keeps only
                        // items whose TipoDisponibilita is set and is not N, empty or the text
                        // "null"; when checked, every item is listed.
                        if (!parent._chk_visibiletutti.getChecked()) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        if (true) break;

                    case 4:
                        this.state = 9;
                        if (parent._spn_prodingre.getSelectedIndex() == 0) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        if (true) break;

                    case 6:
                        this.state = 9;
                        _strvisibilitutti = " AND Listino_Depositi.TipoDisponibilita NOT IN ('N','','null') AND Listino_Depositi.TipoDisponibilita IS NOT NULL ";
                        if (true) break;

                    case 8:
                        this.state = 9;
                        _strvisibilitutti = " AND Tab_Ingredienti_Depositi.TipoDisponibilita NOT IN ('N','','null') AND Tab_Ingredienti_Depositi.TipoDisponibilita IS NOT NULL ";
                        if (true) break;

                    case 9:
                        this.state = 10;
                        if (true) break;

                    case 10:
                        this.state = 15;
                        if (parent._spn_prodingre.getSelectedIndex() == 0) {
                            this.state = 12;
                        } else {
                            this.state = 14;
                        }
                        if (true) break;

                    case 12:
                        this.state = 15;
                        // Lists distinct non-obsolete products with the description in the app
                        // language, falling back to the lowest IDLingua, and their stock through a
                        // LEFT JOIN. Matches are on the description or the barcode, capped at 500
                        // rows and ordered by description.
                        _qry = "SELECT DISTINCT Listino.ID_Prodotto AS ID_Prodotto, (CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN (\t SELECT ldit.Descrizione FROM Listino_Descrizioni AS ldit WHERE ldit.IDTab = Listino.ID_Prodotto ORDER BY ldit.IDLingua LIMIT 1 ) ELSE Listino_Descrizioni.Descrizione END ) AS Descr, Listino_Depositi.Esistenza AS Esistenza FROM Listino LEFT JOIN Listino_Depositi ON Listino.ID_Prodotto = Listino_Depositi.IDTab LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab AND (Listino_Descrizioni.IDLingua = "
                                + BA.NumberToString(backoffice._linguaapp)
                                + " OR Listino_Descrizioni.IDLingua IS NULL) WHERE Listino.Obsoleto = '0' AND (Descr LIKE ? OR Listino.BarCode LIKE ?) "
                                + _strvisibilitutti + "ORDER BY Descr LIMIT 500";
                        if (true) break;

                    case 14:
                        this.state = 15;
                        // Same query shape for ingredients, matching on Codice instead of the
                        // barcode.
                        _qry = "SELECT DISTINCT Tab_Ingredienti.ID AS ID_Prodotto, (CASE WHEN Tab_Ingredienti_Descrizioni.Descrizione IS NULL THEN (\t SELECT ldit.Descrizione FROM Tab_Ingredienti_Descrizioni AS ldit WHERE ldit.IDTab = Tab_Ingredienti.ID ORDER BY ldit.IDLingua LIMIT 1 ) ELSE Tab_Ingredienti_Descrizioni.Descrizione END ) AS Descr, Tab_Ingredienti_Depositi.Esistenza AS Esistenza FROM Tab_Ingredienti LEFT JOIN Tab_Ingredienti_Depositi ON Tab_Ingredienti.ID = Tab_Ingredienti_Depositi.IDTab LEFT JOIN Tab_Ingredienti_Descrizioni ON Tab_Ingredienti.ID = Tab_Ingredienti_Descrizioni.IDTab AND (Tab_Ingredienti_Descrizioni.IDLingua = "
                                + BA.NumberToString(backoffice._linguaapp)
                                + " OR Tab_Ingredienti_Descrizioni.IDLingua IS NULL) WHERE Tab_Ingredienti.Obsoleto = '0' AND (Descr LIKE ? OR Tab_Ingredienti.Codice LIKE ?) "
                                + _strvisibilitutti + "ORDER BY Descr LIMIT 500";
                        if (true) break;

                    case 15: {
                        this.state = 16;
                        Common.LogImpl("464421949", _qry, 0);
                        // Wraps the search text in % so it matches anywhere; the same value is
                        // bound to both placeholders. An empty search gives "%%", which matches
                        // every row.
                        String _filtro = "%" + parent._txt_ricerca.getText() + "%";
                        _lcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery2(_qry, new String[]{_filtro, _filtro}));
                        if (true) break;
                    }

                    case 16:
                        this.state = 33;
                        this.step7 = 1;
                        // The bound is the row count minus one, so an empty result goes straight
                        // to state 33 and closes the cursor.
                        this.limit7 = _lcursor.getRowCount() - 1;
                        _i = 0;
                        this.state = 39;
                        if (true) break;

                    case 18:
                        this.state = 19;
                        _lcursor.setPosition(_i);
                        if (true) break;

                    case 19:
                        this.state = 28;
                        // Checked before each row: if a newer load has replaced the token, the
                        // cursor is closed and the run ends without adding more rows.
                        if (parent._processid_lista != _localprocessid) {
                            this.state = 21;
                        }
                        if (true) break;

                    case 21:
                        this.state = 22;
                        if (true) break;

                    case 22:
                        this.state = 27;
                        if (_lcursor.IsInitialized()) {
                            this.state = 24;
                        }
                        if (true) break;

                    case 24:
                        this.state = 27;
                        _lcursor.Close();
                        if (true) break;

                    case 27:
                        this.state = 28;
                        return;

                    case 28:
                        this.state = 29;
                        _pnlrow = new PanelWrapper();
                        _pnlrow.Initialize(ba, "RowItem");
                        // The row tag holds the item ID that _rowitem_click reads; the event name
                        // "RowItem" routes the tap there.
                        _pnlrow.setTag(_lcursor.GetLong("ID_Prodotto"));
                        _lbldescr = new LabelWrapper();
                        _lbldescr.Initialize(ba, "");
                        _lbldescr.setText(BA.ObjectToCharSequence(_lcursor.GetString("Descr")));
                        _lbldescr.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
                        _lbldescr.setPadding(new int[]{Common.DipToCurrent(30), 0, 0, 0});
                        _lbldescr.setTextColor(Colors.Black);
                        // Rows sit at i times the row height, and the panel height is stretched
                        // after each row so the list scrolls over all rows added so far.
                        parent._scrolllista.getPanel().AddView(_pnlrow.getObject(), 0, _untheight * _i,
                                parent._scrolllista.getWidth(), _untheight);
                        _pnlrow.AddView(_lbldescr.getObject(), 0, 0, parent._scrolllista.getWidth(), _untheight);
                        parent._scrolllista.getPanel().setHeight(_pnlrow.getTop() + _pnlrow.getHeight());
                        if (true) break;

                    case 29:
                        this.state = 32;
                        // yield to the UI every 10 rows
                        if (_i % 10 == 0) {
                            this.state = 31;
                        }
                        if (true) break;

                    case 31:
                        this.state = 32;
                        // Sleep(0) hands control back to the UI thread and resumes at state 41.
                        // Because 0 % 10 is 0, the first yield comes right after row 0; with 25
                        // rows it yields after rows 0, 10 and 20.
                        Common.Sleep(ba, this, 0);
                        this.state = 41;
                        return;

                    case 41:
                        this.state = 32;
                        if (true) break;

                    case 32:
                        this.state = 40;
                        if (true) break;

                    case 40:
                        this.state = 39;
                        // Advances the index by the step, which is 1 here.
                        _i = 0 + _i + step7;
                        if (true) break;

                    case 39:
                        this.state = 33;
                        // Loop test for either direction of step; with step 1 it continues while
                        // _i is at most the last row index.
                        if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) {
                            this.state = 18;
                        }
                        if (true) break;

                    case 33:
                        this.state = 38;
                        // Closes the cursor after the last row; an interrupted run already closed
                        // it in state 24 and never gets here.
                        if (_lcursor.IsInitialized()) {
                            this.state = 35;
                        }
                        if (true) break;

                    case 35:
                        this.state = 38;
                        _lcursor.Close();
                        if (true) break;

                    case 38:
                        // State -1 makes the next pass of the switch return, which ends the
                        // loader.
                        this.state = -1;
                        if (true) break;

                    default:
                        if (true) break;
                }
            }
        }
    }
}
