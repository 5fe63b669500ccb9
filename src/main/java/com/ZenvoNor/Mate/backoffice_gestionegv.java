/*
 * Builds a backoffice panel that lists Listino products whose management category type is 'G',
 * lets the user pick one, and collects barcodes for that product before saving them. The host
 * calls _initialize, takes the panel from _getview (also reachable through callSub as GETVIEW) and
 * then calls _refresh, which lays out the search row and starts the resumable product load.
 * Tapping a product row runs _caricaprodottogv, which shows the loading area and fills it with the
 * product's archived type 'S' barcodes. New barcodes arrive one at a time from the input field or
 * as a numeric range, and every one goes through _caricabarcodegv, which keeps the view rows and
 * _listbarcode in step. Saving sends the list through webutils, runs the sync service import, then
 * writes one Mov_Magazzino row per new barcode, while long loops yield and stop when their
 * _processid_* field changes.
 */
package com.ZenvoNor.Mate;

import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import de.donmanfred.DatePickerDialogWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so the B4A runtime can route named calls through callSub. Event subs
 * are matched by lowercase name, such as _txt_ricerca_textchanged for the view initialized with
 * event prefix Txt_Ricerca. Every UI field starts as an empty wrapper in _class_globals and is
 * only usable after _initialize has run.
 */
public class backoffice_gestionegv extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance of the class. The first innerInitialize call fills
     * it from the class's methods, and every later BA is built with the already filled table.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _panelmain = null;
    /**
     * Product id chosen by the last tap on a product row (Listino.ID_Prodotto, matched against
     * Archivio_Prodotti.IDTab). Both save flows use it to find the archive row and write it as
     * IDProdotto in each movement.
     */
    public long _id_prodottoselezionato = 0L;
    public LabelWrapper _img_ricerca = null;
    public EditTextWrapper _txt_ricerca = null;
    public LabelWrapper _lbl_svuota = null;
    /**
     * Holds the scrollable product list. _caricaprodottogv hides it and shows
     * _sv_caricogv_container; a new product load makes it visible again when it is hidden.
     */
    public PanelWrapper _sv_grattaevinci_container = null;
    public ScrollViewWrapper _sv_grattaevinci = null;
    /**
     * Holds the barcode input, the range fields, the barcode list and the save controls. It is
     * laid out only when it becomes visible in _caricaprodottogv, and hidden again by
     * _lbl_svuota_click.
     */
    public PanelWrapper _sv_caricogv_container = null;
    public LabelWrapper _img_inserimentogv = null;
    public EditTextWrapper _txt_inserimentogv = null;
    public ScrollViewWrapper _sv_caricogv = null;
    /**
     * Run ids for the product load, the range load and the older save loop. Each run stores a
     * value from Common.Rnd(1, 1001), which is never 0, and stops at its next check once the field
     * differs; writing 0 therefore stops whatever run is active.
     */
    public long _processid_elenco = 0L;
    public long _processid_caricobarcode = 0L;
    public long _processid_salvataggio = 0L;
    /**
     * Barcode strings in the order they were added, mirroring the rows of _sv_caricogv. Archived
     * barcodes are added before any new ones, every caller checks IndexOf before adding, and
     * _labelelimina_click removes entries by value.
     */
    public List _listbarcode = null;
    /** How many archived barcodes _caricaprodottogv put first in _listbarcode. */
    public int _numbarcodearchivio = 0;
    public LabelWrapper _lbl_dacodbarcode = null;
    public EditTextWrapper _txt_dacodbarcode = null;
    public LabelWrapper _lbl_acodbarcode = null;
    public EditTextWrapper _txt_acodbarcode = null;
    public LabelWrapper _lbl_numbarcode = null;
    public ButtonWrapper _btn_caricarangebarcode = null;
    public ButtonWrapper _btn_salvacaricobarcode = null;
    public LabelWrapper _lbl_data = null;
    /**
     * Label holding the load date as dd/MM/yyyy text. _txt_data_click parses it by character
     * position, and the save flows convert it to yyyy/MM/dd for DataDocumento.
     */
    public LabelWrapper _txt_data = null;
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
     * Creates this instance's BA on the first call only, then runs _class_globals. _initialize
     * calls this before touching any view, because _class_globals replaces every view field with a
     * fresh wrapper and would discard views initialized earlier.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_gestionegv");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is called directly by reflection; otherwise it goes
        // through raiseEvent2 under the name class_globals. In both cases the fields are reset
        // before _initialize continues.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", backoffice_gestionegv.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Event sub for product row panels created with event prefix BottProdotto. The sender's tag is
     * the two-element array built by ResumableSub_CaricaGrattaEVinci: index 0 holds the IDProdotto
     * long and index 1 the description, and both go to _caricaprodottogv.
     */
    public String _bottprodotto_click() throws Exception {
        Object[] tag = (Object[]) ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba))).getTag();
        _caricaprodottogv(BA.ObjectToLongNumber(tag[0]), BA.ObjectToString(tag[1]));
        return "";
    }

    /**
     * Starts the range load as a resumable sub. The click handler returns right away, while the
     * sub keeps running between its Sleep calls.
     */
    public void _btn_caricarangebarcode_click() throws Exception {
        new ResumableSub_Btn_CaricaRangeBarcode_Click(this).resume(ba, null);
    }

    /**
     * Starts the save flow that sends the list through webutils and writes the movements. The flow
     * disables the save button until it ends.
     */
    public void _btn_salvacaricobarcode_click() throws Exception {
        new ResumableSub_Btn_SalvaCaricoBarcode_click(this).resume(ba, null);
    }

    /**
     * Starts ResumableSub_Btn_SalvaCaricoBarcode_old_click, which writes Archivio_Prodotti_Barcode
     * rows locally before each movement instead of sending the list through webutils.
     */
    public void _btn_salvacaricobarcode_old_click() throws Exception {
        new ResumableSub_Btn_SalvaCaricoBarcode_old_click(this).resume(ba, null);
    }

    /**
     * Adds one barcode as the new top row of _sv_caricogv and appends it to _listbarcode. Rows are
     * 50dip tall and spaced 52dip apart, so existing rows move down by 52dip and the scroll panel
     * grows. At density 1 with three rows already present, listHeight is 3 × 52 = 156 and the
     * panel ends at 156 + 50 + 10 = 216 pixels. When alreadySaved is true the delete icon is
     * hidden. Callers must check for duplicates first, because this method appends
     * unconditionally.
     */
    public String _caricabarcodegv(String barcode, boolean alreadySaved) throws Exception {
        double rowHeight = Common.DipToCurrent(50);
        // Measured before the new row is added, so it counts only the existing rows; the new row
        // is added to it separately at the end.
        double listHeight = _sv_caricogv.getPanel().getNumberOfViews() * (Common.DipToCurrent(2) + rowHeight);
        // Existing rows move down to make room for the new one at the top
        int lastIndex = _sv_caricogv.getPanel().getNumberOfViews() - 1;
        // Moves every existing row down by one row plus the 2dip gap. A row at top 4 moves to 56
        // at density 1, which leaves the slot at top 4 for the new row.
        for (int index = 0; index <= lastIndex; index++) {
            PanelWrapper existingRow = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _sv_caricogv.getPanel().GetView(index).getObject());
            existingRow.setTop((int) (existingRow.getTop() + rowHeight + Common.DipToCurrent(2)));
        }
        // The barcode is added before the counter text is rebuilt, so the label already includes
        // it.
        _listbarcode.Add(barcode);
        _lbl_numbarcode.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,
                "Totale barcode letti : " + BA.NumberToString(_listbarcode.getSize()), backoffice._linguabackoffice)));
        PanelWrapper rowPanel = new PanelWrapper();
        LabelWrapper deleteLabel = new LabelWrapper();
        LabelWrapper barcodeLabel = new LabelWrapper();
        rowPanel.Initialize(ba, "");
        // The event prefix labelElimina routes taps on this icon to _labelelimina_click.
        deleteLabel.Initialize(ba, "labelElimina");
        barcodeLabel.Initialize(ba, "");
        ColorDrawable rowBackground = new ColorDrawable();
        rowBackground.Initialize2(Colors.Transparent, Common.DipToCurrent(10), Common.DipToCurrent(1), Colors.LightGray);
        deleteLabel.setPadding(new int[]{0, 0, 0, 0});
        deleteLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59506))));
        deleteLabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
        deleteLabel.setTextSize(30.0F);
        deleteLabel.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        // The label and the row panel both carry the barcode text. _labelelimina_click reads the
        // label's tag, then looks for the row panel whose tag matches.
        deleteLabel.setTag(barcode);
        rowPanel.setTag(barcode);
        // Barcodes already stored in the archive cannot be removed from the list
        deleteLabel.setVisible(Common.Not(alreadySaved));
        barcodeLabel.setText(BA.ObjectToCharSequence(barcode));
        barcodeLabel.setTextSize(18.0F);
        barcodeLabel.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
        barcodeLabel.setPadding(new int[]{0, 0, 0, Common.DipToCurrent(2)});
        rowPanel.setBackground(rowBackground.getObject());
        // The row is added to the scroll panel before its children, because the children's
        // positions use rowPanel.getWidth() and getHeight(), which are only meaningful after the
        // row has been given its size.
        _sv_caricogv.getPanel().AddView(rowPanel.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(4),
                _sv_caricogv.getWidth() - Common.DipToCurrent(8), (int) (rowHeight - Common.DipToCurrent(8)));
        // The delete icon sits 50dip in from the row's right edge, so it stays at the right end
        // whatever the scroll view's width.
        rowPanel.AddView(deleteLabel.getObject(), rowPanel.getWidth() - Common.DipToCurrent(50), 0,
                (int) (rowHeight - Common.DipToCurrent(4)), (int) (rowHeight - Common.DipToCurrent(8)));
        rowPanel.AddView(barcodeLabel.getObject(), Common.DipToCurrent(104), Common.DipToCurrent(4),
                rowPanel.getWidth() - Common.DipToCurrent(8), rowPanel.getHeight() - Common.DipToCurrent(8));
        // Grows the inner panel to hold every row plus a 10dip bottom margin, so the scroll view
        // can reach the oldest row at the bottom.
        _sv_caricogv.getPanel().setHeight((int) (listHeight + rowHeight + Common.DipToCurrent(10)));
        return "";
    }

    /**
     * Handles one typed or scanned barcode from _txt_inserimentogv, called both on Enter and when
     * the field loses focus. Blank or whitespace-only input does nothing and leaves the field as
     * it is. Otherwise the trimmed text is rejected if it is already in _listbarcode or in any
     * Archivio_Prodotti_Barcode row, whatever the product, and a toast names it. In every
     * non-blank case the field is emptied, so the next scan starts clean.
     */
    public String _caricabarcodesingolo() throws Exception {
        if (!_txt_inserimentogv.getText().trim().equals("")) {
            if (_listbarcode.IndexOf(_txt_inserimentogv.getText().trim()) == -1) {
                // The barcode is passed as a bound parameter, so quotes in the scanned text cannot
                // change the query.
                String query = "SELECT * FROM Archivio_Prodotti_Barcode WHERE Barcode = ?";
                SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery2(query, new String[]{_txt_inserimentogv.getText().trim()}));
                // No archive row means the barcode is new, so it is added with its delete icon
                // visible.
                if (cursor.getRowCount() == 0) {
                    _caricabarcodegv(_txt_inserimentogv.getText().trim(), false);
                } else {
                    Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                            "Barcode gi\u00e0 caricato : ", backoffice._linguabackoffice)
                            + _txt_inserimentogv.getText().trim()), false);
                }
                // The cursor is closed in both branches before the field is cleared.
                cursor.Close();
                _txt_inserimentogv.setText(BA.ObjectToCharSequence(""));
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba, "Barcode gi\u00e0 caricato : ",
                        backoffice._linguabackoffice) + _txt_inserimentogv.getText().trim()), false);
                _txt_inserimentogv.setText(BA.ObjectToCharSequence(""));
            }
        }
        return "";
    }

    /**
     * Starts a product list load filtered by the given text; an empty string loads the unfiltered
     * list. Each call gets a new run id, so any load still building rows stops at its next check.
     */
    public void _caricagrattaevinci(String filter) throws Exception {
        new ResumableSub_CaricaGrattaEVinci(this, filter).resume(ba, null);
    }

    /**
     * Switches the screen to barcode loading for one product. The search field shows the
     * description and is locked, the product list is hidden, and the barcode rows are cleared. The
     * whole area is laid out only while its container is hidden, but the styling, the date and the
     * archived barcodes are applied on every call. _listbarcode is not cleared here, so the
     * archived barcodes end up first only when callers empty the list before calling, as the save
     * flow and _lbl_svuota_click do.
     */
    public String _caricaprodottogv(long productId, String description) throws Exception {
        _id_prodottoselezionato = productId;
        _txt_ricerca.setText(BA.ObjectToCharSequence(description));
        _txt_ricerca.setEnabled(false);
        _sv_grattaevinci_container.setVisible(false);
        // Removes only the row views. _listbarcode keeps its content, which is why callers clear
        // it beforehand.
        _sv_caricogv.getPanel().RemoveAllViews();
        // The layout depends on the panel and search field sizes, so it is computed only on the
        // first entry after the container was hidden. Later calls, such as the reload after
        // saving, keep the existing geometry.
        if (!_sv_caricogv_container.getVisible()) {
            // The container starts right under the search field and fills the panel width. Its
            // height leaves a 20dip bottom margin: with a 600 pixel panel and the search field
            // ending at 65, the height is 600 - (65 + 20) = 515 at density 1.
            _sv_caricogv_container.SetLayout(0, _txt_ricerca.getHeight() + _txt_ricerca.getTop(), _panelmain.getWidth(),
                    _panelmain.getHeight()
                    - (_txt_ricerca.getHeight() + _txt_ricerca.getTop() + Common.DipToCurrent(20)));
            double topMargin = Common.DipToCurrent(5);
            int top = (int) topMargin;
            double containerWidth = _sv_caricogv_container.getWidth();
            // The input field takes the left half of the container minus 10dip, and the list below
            // it uses the same width, so both columns line up.
            _txt_inserimentogv.SetLayout(Common.DipToCurrent(10), top,
                    (int) (containerWidth / 2.0 - Common.DipToCurrent(10)), Common.DipToCurrent(50));
            _img_inserimentogv.SetLayout(Common.DipToCurrent(15), (int) (Common.DipToCurrent(5) + topMargin),
                    Common.DipToCurrent(40), Common.DipToCurrent(40));
            // The caption labels are placed 10dip above the fields' top, which gives 5dip - 10dip
            // = -5dip. They therefore overlap the top border of the range fields.
            _lbl_dacodbarcode.SetLayout(
                    _txt_inserimentogv.getLeft() + _txt_inserimentogv.getWidth() + Common.DipToCurrent(15),
                    (int) (topMargin - Common.DipToCurrent(10)), Common.DipToCurrent(85), Common.DipToCurrent(20));
            // Each range field takes a quarter of the container width minus 10dip, so the two
            // fields together fill the right half beside the input field.
            _txt_dacodbarcode.SetLayout(
                    _txt_inserimentogv.getLeft() + _txt_inserimentogv.getWidth() + Common.DipToCurrent(5), top,
                    (int) (containerWidth / 4.0 - Common.DipToCurrent(10)), Common.DipToCurrent(50));
            _lbl_acodbarcode.SetLayout(
                    _txt_dacodbarcode.getLeft() + _txt_dacodbarcode.getWidth() + Common.DipToCurrent(15),
                    (int) (topMargin - Common.DipToCurrent(10)), Common.DipToCurrent(85), Common.DipToCurrent(20));
            _txt_acodbarcode.SetLayout(
                    _txt_dacodbarcode.getLeft() + _txt_dacodbarcode.getWidth() + Common.DipToCurrent(5), top,
                    (int) (containerWidth / 4.0 - Common.DipToCurrent(10)), Common.DipToCurrent(50));
            // The list starts 55dip below the top margin, which is just under the 50dip input row,
            // and runs down to the bottom of the container.
            double listTop = topMargin + Common.DipToCurrent(55);
            _sv_caricogv.SetLayout(Common.DipToCurrent(10), (int) listTop,
                    (int) (containerWidth / 2.0 - Common.DipToCurrent(10)), (int) (_sv_caricogv_container.getHeight() - listTop));
            // The CARICA button is 130dip wide and starts 65dip left of the "from" field's right
            // edge, so it is centred under the boundary between the two range fields.
            _btn_caricarangebarcode.SetLayout(
                    _txt_dacodbarcode.getLeft() + _txt_dacodbarcode.getWidth() - Common.DipToCurrent(65),
                    (int) (Common.DipToCurrent(10) + listTop), Common.DipToCurrent(130), Common.DipToCurrent(60));
            _sv_caricogv_container.setVisible(true);
            _sv_caricogv_container.BringToFront();
            // The counter, date and save controls share one left edge, 10dip right of the list.
            // The save button is anchored to the container bottom, and the date label and date
            // field are placed 80dip and 60dip above it.
            _lbl_numbarcode.SetLayout(_sv_caricogv.getLeft() + _sv_caricogv.getWidth() + Common.DipToCurrent(10),
                    (int) (listTop + Common.DipToCurrent(100)), (int) (containerWidth / 2.0), Common.DipToCurrent(55));
            _btn_salvacaricobarcode.SetLayout(_sv_caricogv.getLeft() + _sv_caricogv.getWidth() + Common.DipToCurrent(10),
                    _sv_caricogv_container.getHeight() - Common.DipToCurrent(100), Common.DipToCurrent(130),
                    Common.DipToCurrent(100));
            _lbl_data.SetLayout(_sv_caricogv.getLeft() + _sv_caricogv.getWidth() + Common.DipToCurrent(10),
                    _btn_salvacaricobarcode.getTop() - Common.DipToCurrent(80), Common.DipToCurrent(130),
                    Common.DipToCurrent(30));
            _txt_data.SetLayout(_sv_caricogv.getLeft() + _sv_caricogv.getWidth() + Common.DipToCurrent(10),
                    _btn_salvacaricobarcode.getTop() - Common.DipToCurrent(60), Common.DipToCurrent(130),
                    Common.DipToCurrent(50));
            _btn_caricarangebarcode.setVisible(true);
            _btn_salvacaricobarcode.setVisible(true);
        }
        // Styling from here on runs on every call. It is cheap, and it reapplies the translated
        // texts and the theme colour each time a product is opened.
        _img_inserimentogv.setPadding(new int[]{0, 0, 0, 0});
        _img_inserimentogv.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61482))));
        _img_inserimentogv.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _img_inserimentogv.setTextSize(30.0F);
        _img_inserimentogv.setTextColor(Colors.DarkGray);
        _img_inserimentogv.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _img_inserimentogv.BringToFront();
        _txt_inserimentogv.setSingleLine(true);
        _txt_inserimentogv.setForceDoneButton(true);
        _txt_inserimentogv.setHint(utils._traduciparole(ba, "Leggi barcode gratta e vinci",
                backoffice._linguabackoffice));
        // Puts the cursor in the barcode field, so input goes there without a tap. Losing this
        // focus later triggers _txt_inserimentogv_focuschanged, which submits any text still in
        // the field.
        _txt_inserimentogv.RequestFocus();
        ColorDrawable inputBackground = new ColorDrawable();
        inputBackground.Initialize2(Colors.Transparent, Common.DipToCurrent(10), Common.DipToCurrent(1), Colors.LightGray);
        _txt_inserimentogv.setBackground(inputBackground.getObject());
        // Left padding of 60 raw pixels, not dip-scaled, keeps the typed text clear of the icon
        // drawn over the field's left side.
        _txt_inserimentogv.setPadding(new int[]{60, 0, 0, 0});
        ColorDrawable listBackground = new ColorDrawable();
        listBackground.Initialize2(Colors.White, Common.DipToCurrent(10), Common.DipToCurrent(1), Colors.LightGray);
        _sv_caricogv.setBackground(listBackground.getObject());
        ColorDrawable fromBackground = new ColorDrawable();
        ColorDrawable toBackground = new ColorDrawable();
        fromBackground.Initialize2(Colors.Transparent, Common.DipToCurrent(10), Common.DipToCurrent(1), Colors.LightGray);
        toBackground.Initialize2(Colors.Transparent, Common.DipToCurrent(10), Common.DipToCurrent(1), Colors.LightGray);
        _lbl_dacodbarcode.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "Da barcode :",
                backoffice._linguabackoffice)));
        _lbl_acodbarcode.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "A :", backoffice._linguabackoffice)));
        _lbl_dacodbarcode.BringToFront();
        _lbl_acodbarcode.BringToFront();
        _lbl_dacodbarcode.setPadding(new int[]{Common.DipToCurrent(3), 0, 0, 0});
        _lbl_acodbarcode.setPadding(new int[]{Common.DipToCurrent(3), 0, 0, 0});
        // Both range fields show a numeric keyboard.
        _txt_dacodbarcode.setInputType(EditTextWrapper.INPUT_TYPE_NUMBERS);
        _txt_acodbarcode.setInputType(EditTextWrapper.INPUT_TYPE_NUMBERS);
        _txt_dacodbarcode.setBackground(fromBackground.getObject());
        _txt_acodbarcode.setBackground(toBackground.getObject());
        _lbl_dacodbarcode.setColor(Colors.White);
        _lbl_acodbarcode.setColor(Colors.White);
        ColorDrawable saveBackground = new ColorDrawable();
        saveBackground.Initialize2(Colors.White, Common.DipToCurrent(10), Common.DipToCurrent(1), main_2._pri_theme_color);
        _btn_salvacaricobarcode.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "SALVA",
                backoffice._linguabackoffice)));
        _btn_salvacaricobarcode.setTextColor(main_2._pri_theme_color);
        _btn_salvacaricobarcode.setPadding(new int[]{0, 0, 0, 0});
        _btn_salvacaricobarcode.setBackground(saveBackground.getObject());
        _btn_salvacaricobarcode.setTextSize(22.0F);
        ColorDrawable loadBackground = new ColorDrawable();
        loadBackground.Initialize2(Colors.White, Common.DipToCurrent(10), Common.DipToCurrent(1), main_2._pri_theme_color);
        _btn_caricarangebarcode.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "CARICA",
                backoffice._linguabackoffice)));
        _btn_caricarangebarcode.setTextColor(main_2._pri_theme_color);
        _btn_caricarangebarcode.setPadding(new int[]{0, 0, 0, 0});
        _btn_caricarangebarcode.setBackground(loadBackground.getObject());
        _btn_caricarangebarcode.setTextSize(22.0F);
        // The counter uses _listbarcode's current size. Because the rows are cleared but the list
        // is not, it shows whatever the list held before the archived barcodes are added again.
        _lbl_numbarcode.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,
                "Totale barcode letti : " + BA.NumberToString(_listbarcode.getSize()), backoffice._linguabackoffice)));
        _lbl_numbarcode.setTextColor(main_2._pri_theme_color);
        _lbl_numbarcode.setPadding(new int[]{0, 0, 0, 0});
        _lbl_numbarcode.setTextSize(22.0F);
        _lbl_data.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "DATA DI CARICO",
                backoffice._linguabackoffice)));
        _lbl_data.setTextColor(main_2._pri_theme_color);
        _lbl_data.setPadding(new int[]{0, 0, 0, 0});
        _lbl_data.setTextSize(16.0F);
        // The date format is set on the shared DateTime keyword, so later DateTime.Date calls
        // anywhere in the app use dd/MM/yyyy until another sub changes it. The save flows set the
        // same format again before formatting.
        DateTime.setDateFormat("dd/MM/yyyy");
        String today = DateTime.Date(DateTime.getNow());
        _txt_data.setText(BA.ObjectToCharSequence(today));
        _txt_data.setTextColor(main_2._pri_theme_color);
        _txt_data.setPadding(new int[]{0, 0, 0, 0});
        _txt_data.setTextSize(20.0F);
        // Barcodes already archived for this product
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT DISTINCT Archivio_Prodotti_Barcode.Barcode AS Barcode FROM Archivio_Prodotti INNER JOIN Archivio_Prodotti_Barcode ON Archivio_Prodotti.ID = Archivio_Prodotti_Barcode.IDUniversale WHERE Archivio_Prodotti.IDAzienda = "
                + main_2._company_id + " AND Archivio_Prodotti.IDTab = " + BA.NumberToString(productId)
                + " AND Archivio_Prodotti_Barcode.TipoCodice = 'S'"));
        int lastRow = cursor.getRowCount() - 1;
        // Records how many rows come from the archive before the loop adds them. The save flow
        // starts its movement loop at this index, so only barcodes added later get a movement.
        _numbarcodearchivio = cursor.getRowCount();
        // Each archived barcode is added with alreadySaved set to true, so its delete icon is
        // hidden. With N rows the last one read ends up at the top of the view.
        for (int row = 0; row <= lastRow; row++) {
            cursor.setPosition(row);
            _caricabarcodegv(cursor.GetString("Barcode"), true);
        }
        cursor.Close();
        return "";
    }

    /**
     * Resets every instance field to a fresh, uninitialized wrapper and zeroes the run ids and the
     * archive count. _listbarcode is created here but only initialized at the end of _initialize.
     */
    public String _class_globals() throws Exception {
        _panelmain = new PanelWrapper();
        _id_prodottoselezionato = 0L;
        _img_ricerca = new LabelWrapper();
        _txt_ricerca = new EditTextWrapper();
        _lbl_svuota = new LabelWrapper();
        _sv_grattaevinci_container = new PanelWrapper();
        _sv_grattaevinci = new ScrollViewWrapper();
        _sv_caricogv_container = new PanelWrapper();
        _img_inserimentogv = new LabelWrapper();
        _txt_inserimentogv = new EditTextWrapper();
        _sv_caricogv = new ScrollViewWrapper();
        _processid_elenco = 0L;
        _processid_caricobarcode = 0L;
        _processid_salvataggio = 0L;
        _listbarcode = new List();
        _numbarcodearchivio = 0;
        _lbl_dacodbarcode = new LabelWrapper();
        _txt_dacodbarcode = new EditTextWrapper();
        _lbl_acodbarcode = new LabelWrapper();
        _txt_acodbarcode = new EditTextWrapper();
        _lbl_numbarcode = new LabelWrapper();
        _btn_caricarangebarcode = new ButtonWrapper();
        _btn_salvacaricobarcode = new ButtonWrapper();
        _lbl_data = new LabelWrapper();
        _txt_data = new LabelWrapper();
        return "";
    }

    /**
     * Handler for the picker's cancel event (prefix Dat_Data); it only writes a log line and
     * leaves the date unchanged.
     */
    public String _dat_data_oncancel() throws Exception {
        Common.LogImpl("466846721", "Date_onCancel", 0);
        return "";
    }

    /**
     * Receives the picker's choice with a zero-based month, so 1 is added back before formatting.
     * Day and month are passed through utils._riempistringasx with length 2 and "0", and the text
     * is written as day/month/year, the order _txt_data_click reads by position.
     */
    public String _dat_data_ondateset(int year, int monthOfYear, int dayOfMonth) throws Exception {
        String yearText = BA.NumberToString(year);
        String monthText = utils._riempistringasx(ba, BA.NumberToString(monthOfYear + 1), 2, "0");
        String dayText = utils._riempistringasx(ba, BA.NumberToString(dayOfMonth), 2, "0");
        _txt_data.setText(BA.ObjectToCharSequence(dayText + "/" + monthText + "/" + yearText));
        return "";
    }

    /**
     * Handler for the picker's dismiss event; it only logs. The date text is written only by
     * _dat_data_ondateset.
     */
    public String _dat_data_ondismiss() throws Exception {
        Common.LogImpl("466912257", "Date_onDismiss", 0);
        return "";
    }

    /**
     * Applies a fixed label style: black 16-size text, 10dip left padding and left, vertically
     * centred text. The label passed in is changed in place, and the result string is always
     * empty.
     */
    public String _disegnaview_label(LabelWrapper label) throws Exception {
        label.setTextColor(Colors.Black);
        label.setTextSize(16.0F);
        label.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(1), Common.DipToCurrent(1),
                Common.DipToCurrent(1)});
        label.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
        return "";
    }

    /**
     * Detaches the main panel from its parent and zeroes the three run ids. Any product load,
     * range load or older save still running then sees a different id at its next check and stops.
     */
    public String _dispose() throws Exception {
        _panelmain.RemoveView();
        _processid_salvataggio = 0L;
        _processid_caricobarcode = 0L;
        _processid_elenco = 0L;
        return "";
    }

    /**
     * Returns the root panel for the host to add to its layout. _initialize must have run first,
     * otherwise the wrapper is still uninitialized.
     */
    public PanelWrapper _getview() throws Exception {
        return _panelmain;
    }

    /**
     * Must be called once before _getview or _refresh. It runs innerInitialize first, because that
     * call replaces every field, then initializes the views with their event prefixes and adds
     * them to their containers.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _panelmain.Initialize(this.ba, "PanelMain");
        _img_ricerca.Initialize(this.ba, "");
        _txt_ricerca.Initialize(this.ba, "Txt_Ricerca");
        _lbl_svuota.Initialize(this.ba, "Lbl_Svuota");
        _sv_grattaevinci_container.Initialize(this.ba, "");
        _sv_grattaevinci.Initialize(this.ba, 100);
        _sv_caricogv_container.Initialize(this.ba, "");
        _sv_caricogv.Initialize(this.ba, 100);
        _btn_caricarangebarcode.Initialize(this.ba, "Btn_CaricaRangeBarcode");
        _btn_salvacaricobarcode.Initialize(this.ba, "Btn_SalvaCaricoBarcode");
        _img_inserimentogv.Initialize(this.ba, "Img_InserimentoGV");
        _txt_inserimentogv.Initialize(this.ba, "Txt_InserimentoGV");
        _lbl_dacodbarcode.Initialize(this.ba, "Lbl_DaCodBarcode");
        _txt_dacodbarcode.Initialize(this.ba, "Txt_DaCodBarcode");
        _lbl_acodbarcode.Initialize(this.ba, "Lbl_ACodBarcode");
        _txt_acodbarcode.Initialize(this.ba, "Txt_ACodBarcode");
        _lbl_numbarcode.Initialize(this.ba, "Lbl_NumBarcode");
        _lbl_data.Initialize(this.ba, "");
        _txt_data.Initialize(this.ba, "Txt_Data");
        // Views are added with zero size. Real positions come later from _refresh for the search
        // row, ResumableSub_CaricaGrattaEVinci for the list and _caricaprodottogv for the loading
        // area.
        _panelmain.AddView(_img_ricerca.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_txt_ricerca.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_lbl_svuota.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_sv_grattaevinci_container.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_sv_caricogv_container.getObject(), 0, 0, 0, 0);
        _sv_grattaevinci_container.AddView(_sv_grattaevinci.getObject(), 0, 0, 0, 0);
        _sv_caricogv_container.AddView(_sv_caricogv.getObject(), 0, 0, 0, 0);
        _sv_caricogv_container.AddView(_img_inserimentogv.getObject(), 0, 0, 0, 0);
        _sv_caricogv_container.AddView(_txt_inserimentogv.getObject(), 0, 0, 0, 0);
        _sv_caricogv_container.AddView(_lbl_dacodbarcode.getObject(), 0, 0, 0, 0);
        _sv_caricogv_container.AddView(_txt_dacodbarcode.getObject(), 0, 0, 0, 0);
        _sv_caricogv_container.AddView(_lbl_acodbarcode.getObject(), 0, 0, 0, 0);
        _sv_caricogv_container.AddView(_txt_acodbarcode.getObject(), 0, 0, 0, 0);
        _sv_caricogv_container.AddView(_lbl_numbarcode.getObject(), 0, 0, 0, 0);
        _sv_caricogv_container.AddView(_btn_caricarangebarcode.getObject(), 0, 0, 0, 0);
        _sv_caricogv_container.AddView(_btn_salvacaricobarcode.getObject(), 0, 0, 0, 0);
        _sv_caricogv_container.AddView(_lbl_data.getObject(), 0, 0, 0, 0);
        _sv_caricogv_container.AddView(_txt_data.getObject(), 0, 0, 0, 0);
        // Both containers start hidden. Their first display is what triggers their layout, in the
        // product load and in _caricaprodottogv respectively.
        _sv_grattaevinci_container.setVisible(false);
        _sv_caricogv_container.setVisible(false);
        // The list is initialized last, after _class_globals has created the object, so
        // _caricabarcodegv and the IndexOf checks can use it.
        _listbarcode.Initialize();
        return "";
    }

    /**
     * Removes the row whose delete icon was tapped and lays out the remaining rows again. Only
     * rows added with alreadySaved set to false show that icon, so archived barcodes are never
     * removed here. The barcode is also removed from _listbarcode, which keeps the counter and the
     * later save in step with the view. The inner panel's height is not reduced.
     */
    public String _labelelimina_click() throws Exception {
        String barcode = BA.ObjectToString(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba))).getTag());
        int lastIndex = _sv_caricogv.getPanel().getNumberOfViews() - 1;
        int position = 0;
        // Stops at the first row whose tag equals the tapped barcode. Barcodes are unique in the
        // list, so at most one row can match.
        for (int index = 0; index <= lastIndex; index++) {
            PanelWrapper rowPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _sv_caricogv.getPanel().GetView(index).getObject());
            if (barcode.equals(BA.ObjectToString(rowPanel.getTag()))) {
                // Removes the entry at the index IndexOf finds. The list and the rows are built
                // together, so a matching row means the barcode is present in the list.
                _listbarcode.RemoveAt(_listbarcode.IndexOf(barcode));
                rowPanel.RemoveView();
                break;
            }
        }
        // Rows are laid out again, newest first
        double rowHeight = Common.DipToCurrent(50);
        // Walks the views from the highest index down, because _caricabarcodegv adds each new row
        // last but shows it on top. With three rows left at density 1, index 2 goes to top 2,
        // index 1 to 52 and index 0 to 102.
        for (int index = _sv_caricogv.getPanel().getNumberOfViews() - 1; index >= 0; index--) {
            PanelWrapper rowPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _sv_caricogv.getPanel().GetView(index).getObject());
            rowPanel.setTop((int) (position * rowHeight + Common.DipToCurrent(2)));
            position++;
        }
        _lbl_numbarcode.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,
                "Totale barcode letti : " + BA.NumberToString(_listbarcode.getSize()), backoffice._linguabackoffice)));
        return "";
    }

    /**
     * Leaves the loading area and returns to an unfiltered, editable product search. Zeroing
     * _processid_caricobarcode and _processid_salvataggio stops any range load or older save loop
     * at its next check, and clearing _listbarcode lets the next _caricaprodottogv put archived
     * barcodes first. The range fields are emptied too.
     */
    public String _lbl_svuota_click() throws Exception {
        _sv_caricogv_container.setVisible(false);
        _txt_ricerca.setText(BA.ObjectToCharSequence(""));
        _processid_elenco = 0L;
        _caricagrattaevinci("");
        _txt_dacodbarcode.setText(BA.ObjectToCharSequence(""));
        _txt_acodbarcode.setText(BA.ObjectToCharSequence(""));
        _listbarcode.Clear();
        _processid_caricobarcode = 0L;
        _processid_salvataggio = 0L;
        _txt_ricerca.setEnabled(true);
        return "";
    }

    /**
     * Lays out and styles the search row, then starts an unfiltered product load. Must be called
     * after _initialize, once the main panel has its final size, since the widths are computed
     * from it.
     */
    public String _refresh() throws Exception {
        _img_ricerca.SetLayout(Common.DipToCurrent(15), Common.DipToCurrent(20), Common.DipToCurrent(40),
                Common.DipToCurrent(40));
        // The search field takes two fifths of the panel width minus 15dip: a 1000 pixel panel at
        // density 1 gives 400 - 15 = 385. The clear icon is placed 10dip after it.
        _txt_ricerca.SetLayout(Common.DipToCurrent(10), Common.DipToCurrent(15),
                (int) (_panelmain.getWidth() / 5.0 * 2.0 - Common.DipToCurrent(15)), Common.DipToCurrent(50));
        _lbl_svuota.SetLayout(_txt_ricerca.getLeft() + _txt_ricerca.getWidth() + Common.DipToCurrent(10),
                Common.DipToCurrent(15), Common.DipToCurrent(50), Common.DipToCurrent(50));
        _img_ricerca.BringToFront();
        _img_ricerca.setPadding(new int[]{0, 0, 0, 0});
        _img_ricerca.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61442))));
        _img_ricerca.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _img_ricerca.setTextSize(30.0F);
        _img_ricerca.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _txt_ricerca.setTextSize(18.0F);
        _txt_ricerca.setTextColor(Colors.Black);
        _txt_ricerca.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
        _txt_ricerca.setSingleLine(true);
        _txt_ricerca.setForceDoneButton(true);
        ColorDrawable searchBackground = new ColorDrawable();
        searchBackground.Initialize2(Colors.White, Common.DipToCurrent(10), Common.DipToCurrent(1), Colors.LightGray);
        _txt_ricerca.setBackground(searchBackground.getObject());
        _txt_ricerca.setPadding(new int[]{60, 0, 0, 0});
        _lbl_svuota.setPadding(new int[]{0, 0, 0, 0});
        _lbl_svuota.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57676))));
        _lbl_svuota.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lbl_svuota.setTextSize(30.0F);
        _lbl_svuota.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        // Loads the first 500 matching products without a filter. Each call replaces any list that
        // is still being built.
        _caricagrattaevinci("");
        return "";
    }

    /**
     * Opens a date picker set to the date in _txt_data. When the text is exactly 10 characters it
     * is read as dd/MM/yyyy by position: day from characters 0–1, month from 3–4 and year from
     * 6–9. Any other length falls back to today's year, month and day. The picker is created with
     * event prefix Dat_Data, so its results arrive in the _dat_data_* subs.
     */
    public String _txt_data_click() throws Exception {
        DatePickerDialogWrapper datePicker = new DatePickerDialogWrapper();
        String day;
        String month;
        String year;
        // Only the length is checked, so any 10-character text is split by position. Parts that
        // are not numbers make Double.parseDouble throw further down.
        if (_txt_data.getText().length() == 10) {
            day = _txt_data.getText().substring(0, 2);
            month = _txt_data.getText().substring(3, 5);
            year = _txt_data.getText().substring(6, 10);
        } else {
            // DateTime.GetMonth returns 1 to 12, the same range as the parsed text, so both
            // branches feed the same month conversion below.
            year = BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
            month = BA.NumberToString(DateTime.GetMonth(DateTime.getNow()));
            day = BA.NumberToString(DateTime.GetDayOfMonth(DateTime.getNow()));
        }
        // The picker expects a zero-based month
        String monthIndex = BA.NumberToString(Double.parseDouble(month) - 1.0);
        // Values are parsed as doubles and then truncated to int. A month of "03" becomes 3.0 -
        // 1.0 = 2.0, converted to the text "2" and then to 2.
        datePicker.Initialize(ba, "Dat_Data", (int) Double.parseDouble(year), (int) Double.parseDouble(monthIndex),
                (int) Double.parseDouble(day));
        datePicker.show("");
        return "";
    }

    /**
     * Enter in the barcode field submits it at once. Any scanner that ends its input with Enter
     * therefore adds one barcode per scan.
     */
    public String _txt_inserimentogv_enterpressed() throws Exception {
        _caricabarcodesingolo();
        return "";
    }

    /**
     * Submits only when focus leaves the field. Gaining focus is ignored, so tapping into the
     * field never adds the text that is already there.
     */
    public String _txt_inserimentogv_focuschanged(boolean hasFocus) throws Exception {
        if (!hasFocus) {
            _caricabarcodesingolo();
        }
        return "";
    }

    /**
     * Reloads the product list as the user types. Text without ' or " triggers a filtered load
     * whenever it differs from the previous text. Text containing either quote is replaced in the
     * field by the value utils._controllastringaquery returns, and the cursor is moved to its end.
     * That branch does not call _caricagrattaevinci itself; the list changes only when a later
     * TextChanged brings quote-free text.
     */
    public String _txt_ricerca_textchanged(String oldText, String newText) throws Exception {
        if (!newText.contains("'") && !newText.contains("\"")) {
            if (!newText.equals(oldText)) {
                _caricagrattaevinci(newText);
            }
            return "";
        }
        String cleanText = utils._controllastringaquery(ba, newText);
        _txt_ricerca.setText(BA.ObjectToCharSequence(cleanText));
        _txt_ricerca.setSelectionStart(cleanText.length());
        return "";
    }

    /**
     * Dispatch table for subs called by name. The sender is stored first so Common.Sender works
     * inside the called sub. Only GETVIEW and REFRESH are handled; any other name returns
     * SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "GETVIEW")) {
            return _getview();
        }
        if (BA.fastSubCompare(sub, "REFRESH")) {
            return _refresh();
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty sub named after the complete event that the save flow waits for with WaitFor on the
     * webutils resumable sub.
     */
    public void _complete(boolean success) throws Exception {}

    /**
     * Empty sub named after importa_listino_completed, the event the save flow waits for after
     * asking the sync service to run Importa_Listino with this object as caller.
     */
    public void _importa_listino_completed(boolean success) throws Exception {}

    /**
     * Builds the product list as a resumable state machine. Each product row is a 50dip panel on a
     * 60dip pitch, tagged with {IDProdotto, Descrizione} and using event prefix BottProdotto. The
     * query returns at most 500 rows, and the panel height is set for all of them before any row
     * is built. After the eleventh row the loop yields once per row and stops when
     * _processid_elenco no longer equals its own id.
     */
    public static class ResumableSub_CaricaGrattaEVinci extends BA.ResumableSub {
        /**
         * Bounds of the row loop: the last row index and a step of 1. They are kept as fields so
         * the loop survives the returns made by Sleep.
         */
        int limit21;
        int step21;
        double _containerheight = 0.0;
        long _pinproc = 0L;
        SQL.CursorWrapper _lcursor = null;
        String _qry = "";
        String[] _qryargs = null;
        int _i = 0;
        Object[] _tag = null;
        PanelWrapper _panelcontainer = null;
        ColorDrawable _bganagr = null;
        LabelWrapper _lblragsoc = null;
        String _strtouppr = "";
        backoffice_gestionegv parent;
        String _filtro;

        public ResumableSub_CaricaGrattaEVinci(backoffice_gestionegv parent, String _filtro) {
            this.parent = parent;
            this._filtro = _filtro;
        }

        /**
         * Each case runs one step and sets the next state; continue runs the next case at once,
         * while return hands control back until Sleep resumes this method. State -1 ends the run.
         * The loop test is state 23, the body is 13 to 21, the increment is 24, and 22 closes the
         * cursor on both the normal end and an early stop.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Row pitch of 60dip: each row is 50dip tall with a 10dip gap, which
                        // matches the panel height set after the query.
                        _containerheight = Common.DipToCurrent(60);
                        _pinproc = 0L;
                        // The new id replaces whatever an older load stored, so that load sees the
                        // mismatch at its next check and ends.
                        _pinproc = Common.Rnd(1, 1001);
                        // A newer load changes this id and stops the current one
                        parent._processid_elenco = _pinproc;
                        continue;
                    case 1:
                        state = 4;
                        // The list container is laid out only while it is hidden, which happens on
                        // the first load and after _caricaprodottogv has hidden it.
                        if (!parent._sv_grattaevinci_container.getVisible()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // The container sits under the search field, matches its width and keeps a
                        // 20dip bottom margin. The scroll view inside gets a 5dip side inset and a
                        // fixed 500dip height.
                        parent._sv_grattaevinci_container.SetLayout(0,
                                parent._txt_ricerca.getHeight() + parent._txt_ricerca.getTop(),
                                parent._txt_ricerca.getWidth(),
                                parent._panelmain.getHeight() - (parent._txt_ricerca.getHeight()
                                        + parent._txt_ricerca.getTop() + Common.DipToCurrent(20)));
                        parent._sv_grattaevinci.SetLayout(Common.DipToCurrent(5), 0,
                                parent._sv_grattaevinci_container.getWidth() - Common.DipToCurrent(10),
                                Common.DipToCurrent(500));
                        parent._sv_grattaevinci_container.setVisible(true);
                        parent._sv_grattaevinci_container.BringToFront();
                        continue;
                    case 4:
                        state = 5;
                        // Rows from any earlier load are removed before the query runs, so a
                        // stopped load never leaves rows behind in the new list.
                        parent._sv_grattaevinci.getPanel().RemoveAllViews();
                        _lcursor = new SQL.CursorWrapper();
                        _qry = "";
                        continue;
                    case 5:
                        state = 10;
                        // An empty filter selects the unfiltered query; anything else selects the
                        // LIKE query, whose pattern matches the filter text anywhere in either
                        // description.
                        if (_filtro.equals("")) {
                            state = 7;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 7:
                        state = 10;
                        // Picks the description in the back-office language, falling back to
                        // Listino.Prodotto when no translation joins. Only products whose category
                        // management type is 'G' are listed, with obsolete products and obsolete
                        // categories left out. The result is capped at 500 rows.
                        _qry = "SELECT (CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END ) as Descrizione,Listino.ID_Prodotto as IDProdotto FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab  AND (Listino_Descrizioni.IDLingua = "
                                + BA.NumberToString(backoffice._linguabackoffice)
                                + " OR Listino_Descrizioni.IDLingua IS NULL)  INNER JOIN Tab_Categorie ON Listino.ID_Categoria = Tab_Categorie.ID INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Tab_Categorie_Gestione.Tipo = 'G' AND Listino.Obsoleto = 0 AND Tab_Categorie.Obsoleto = 0 AND Listino.IDAzienda = "
                                + main_2._company_id + " LIMIT 500";
                        _qryargs = new String[0];
                        continue;
                    case 9:
                        state = 10;
                        // Same query with a text filter on both description columns. The user's
                        // text is bound twice as a parameter instead of being concatenated.
                        _qry = "SELECT (CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END ) as Descrizione,Listino.ID_Prodotto as IDProdotto FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab  AND (Listino_Descrizioni.IDLingua = "
                                + BA.NumberToString(backoffice._linguabackoffice)
                                + " OR Listino_Descrizioni.IDLingua IS NULL)  INNER JOIN Tab_Categorie ON Listino.ID_Categoria = Tab_Categorie.ID INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Tab_Categorie_Gestione.Tipo = 'G' AND Listino.Obsoleto = 0 AND Tab_Categorie.Obsoleto = 0 AND Listino.IDAzienda = "
                                + main_2._company_id
                                + " AND (Listino_Descrizioni.Descrizione LIKE ? OR Listino.Prodotto LIKE ? ) LIMIT 500";
                        // Wraps the filter in % on both sides, so "abc" becomes "%abc%" and
                        // matches the text anywhere in either column.
                        _qryargs = new String[]{"%" + _filtro + "%", "%" + _filtro + "%"};
                        continue;
                    case 10:
                        {
                            state = 11;
                            _lcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2(_qry, _qryargs));
                            // The panel height is set from the row count before any row exists: 20
                            // rows at density 1 give 20 × 60 + 10 = 1210 pixels.
                            parent._sv_grattaevinci.getPanel().setHeight(
                                    (int) (_lcursor.getRowCount() * _containerheight + Common.DipToCurrent(10)));
                            continue;
                        }
                    case 11:
                        state = 22;
                        step21 = 1;
                        limit21 = _lcursor.getRowCount() - 1;
                        _i = 0;
                        state = 23;
                        continue;
                    case 13:
                        {
                            state = 14;
                            _lcursor.setPosition(_i);
                            // The tag array is built fresh for every row, so each panel keeps its
                            // own product id and description for _bottprodotto_click.
                            _tag = new Object[]{(Object) (""), (Object) ("")};
                            _panelcontainer = new PanelWrapper();
                            _panelcontainer.Initialize(ba, "BottProdotto");
                            // Stored as a long so _bottprodotto_click can read it back with
                            // ObjectToLongNumber without parsing text.
                            _tag[0] = _lcursor.GetLong("IDProdotto");
                            _tag[1] = _lcursor.GetString("Descrizione");
                            _panelcontainer.setTag(_tag);
                            _bganagr = new ColorDrawable();
                            _bganagr.Initialize2(Colors.White, Common.DipToCurrent(10), Common.DipToCurrent(1),
                                    Colors.DarkGray);
                            _panelcontainer.setBackground(_bganagr.getObject());
                            _lblragsoc = new LabelWrapper();
                            _lblragsoc.Initialize(ba, "");
                            _strtouppr = _lcursor.GetString("Descrizione");
                            _lblragsoc.setText(BA.ObjectToCharSequence(_strtouppr.toUpperCase()));
                            _lblragsoc.setTextColor(Colors.Black);
                            _lblragsoc.setTypeface(main_2._font_regular.getObject());
                            _lblragsoc.setPadding(new int[]{Common.DipToCurrent(5), 0, Common.DipToCurrent(5), 0});
                            _lblragsoc.setTextSize(18.0F);
                            _lblragsoc.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL));
                            // Row i is placed at i × 60dip + 10dip with a 10dip side inset. Row 0
                            // starts at 10 and row 3 at 190 at density 1.
                            parent._sv_grattaevinci.getPanel().AddView(_panelcontainer.getObject(),
                                    Common.DipToCurrent(10),
                                    (int) (_i * _containerheight + Common.DipToCurrent(10)),
                                    parent._sv_grattaevinci.getWidth() - Common.DipToCurrent(20),
                                    (int) (_containerheight - Common.DipToCurrent(10)));
                            _panelcontainer.AddView(_lblragsoc.getObject(), 0, 0, _panelcontainer.getWidth(),
                                    _panelcontainer.getHeight());
                            continue;
                        }
                    case 14:
                        state = 21;
                        // Rows 0 to 10 are built without yielding. From row 11 on, the loop yields
                        // after every row, which lets typing events start a newer load while a
                        // long list is still being built.
                        if (_i > 10) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 17;
                        // Sleep(0) returns control to the message loop. When resumed, state 25
                        // leads to the id check in state 17.
                        Common.Sleep(ba, this, 0);
                        state = 25;
                        return;
                    case 17:
                        state = 20;
                        // A mismatch means another load, _lbl_svuota_click or _dispose has changed
                        // _processid_elenco since this run started.
                        if (_pinproc != parent._processid_elenco) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        state = 20;
                        Common.LogImpl("465732692",
                                "pinProc : " + BA.NumberToString(_pinproc) + " - ProcessID_Elenco : "
                                + BA.NumberToString(parent._processid_elenco), 0);
                        // Jumps to the cleanup state, which closes the cursor and ends the run
                        // without building further rows.
                        state = 22;
                        continue;
                    case 20:
                        state = 21;
                        continue;
                    case 21:
                        state = 24;
                        continue;
                    case 22:
                        state = -1;
                        _lcursor.Close();
                        continue;
                    case 23:
                        state = 22;
                        // Standard loop test for a loop that can run either way. With step 1 it
                        // continues while _i is at most the last row index; an empty result gives
                        // a limit of -1, so the body never runs.
                        if (step21 > 0 && _i <= limit21 || step21 < 0 && _i >= limit21) {
                            state = 13;
                        }
                        continue;
                    case 24:
                        state = 23;
                        _i = _i + 0 + step21;
                        continue;
                    case 25:
                        state = 17;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Saves every barcode in _listbarcode with local database writes. For each barcode it finds
     * the product's archive id, skips barcodes that already exist in Archivio_Prodotti_Barcode,
     * then inserts a barcode row and a Mov_Magazzino movement. A progress dialog stays up for the
     * whole run. The loop yields every 15 barcodes and checks _processid_salvataggio. Its try
     * blocks redirect a failing parse of the till id to a logging state.
     */
    public static class ResumableSub_Btn_SalvaCaricoBarcode_old_click extends BA.ResumableSub {
        int limit6;
        int step6;
        long _pinproc = 0L;
        int _i = 0;
        String _datadoc = "";
        String _barcodesave = "";
        long _maxid = 0L;
        long _iduniversale = 0L;
        String _descrbarcode = "";
        String _qry = "";
        SQL.CursorWrapper _univcursor = null;
        String _contrqry = "";
        SQL.CursorWrapper _contrcursor = null;
        String _nonqry = "";
        int _trasf = 0;
        String _nowgg = "";
        String _nowhh = "";
        String _segnomov = "";
        String _operazione = "";
        int _id_cassa = 0;
        backoffice_gestionegv parent;

        public ResumableSub_Btn_SalvaCaricoBarcode_old_click(backoffice_gestionegv parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            // Stores a new run id, shows a progress dialog that cannot be
                            // cancelled and waits 500 ms so the dialog is drawn before the
                            // database work begins.
                            case 0:
                                state = 1;
                                _pinproc = 0L;
                                _pinproc = Common.Rnd(1, 1001);
                                parent._processid_salvataggio = _pinproc;
                                Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Salvataggio in corso", backoffice._linguabackoffice)), false);
                                Common.Sleep(ba, this, 500);
                                state = 35;
                                return;
                            case 1:
                                state = 34;
                                step6 = 1;
                                // The loop runs from index 0, so archived barcodes already in the
                                // list are also checked; they are the ones the duplicate check in
                                // state 12 then skips.
                                limit6 = parent._listbarcode.getSize() - 1;
                                _i = 0;
                                state = 36;
                                continue;
                            case 3:
                                state = 4;
                                _datadoc = parent._txt_data.getText();
                                _barcodesave = BA.ObjectToString(parent._listbarcode.Get(_i));
                                // The ID for a new barcode row comes from utils._getmaxid on the
                                // ID column. It is read again for every barcode, after the
                                // previous iteration's insert.
                                _maxid = utils._getmaxid(ba, "Archivio_Prodotti_Barcode", "ID");
                                _iduniversale = 0L;
                                _descrbarcode = BA.NumberToString(0);
                                // Looks up the product's archive id and description for the
                                // selected product, filtered by TipoProd 'GV', not obsolete and
                                // the current company. The inner joins require the product to
                                // already have at least one barcode row and one description row.
                                // Only the first result row is read.
                                _qry = "SELECT Archivio_Prodotti.IDTab as ID_Prodotto, Archivio_Prodotti_Barcode.IDUniversale as IDUniversale,Archivio_Prodotti_Descrizioni.Descrizione as Descrizione FROM         Archivio_Prodotti INNER JOIN  Archivio_Prodotti_Barcode ON Archivio_Prodotti.ID = Archivio_Prodotti_Barcode.IDUniversale              INNER JOIN  Archivio_Prodotti_Descrizioni ON Archivio_Prodotti.ID = Archivio_Prodotti_Descrizioni.IDUniversale WHERE     (Archivio_Prodotti.TipoProd = 'GV' ) And (Archivio_Prodotti.Obsoleto = 0) And (Archivio_Prodotti.IDTab = '"
                                        + BA.NumberToString(parent._id_prodottoselezionato)
                                        + "') And (Archivio_Prodotti.IDAzienda = " + main_2._company_id + ") ";
                                _univcursor = new SQL.CursorWrapper();
                                _univcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(_qry));
                                continue;
                            case 4:
                                state = 7;
                                if (_univcursor.getRowCount() > 0) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                _univcursor.setPosition(0);
                                _iduniversale = _univcursor.GetLong("IDUniversale");
                                _descrbarcode = _univcursor.GetString("Descrizione");
                                continue;
                            case 7:
                                state = 8;
                                _univcursor.Close();
                                continue;
                            case 8:
                                state = 11;
                                // An id of 0 means no matching archive product. The dialog is
                                // closed, a toast is shown and the run ends before any insert for
                                // this or any later barcode.
                                if (_iduniversale == 0L) {
                                    state = 10;
                                }
                                continue;
                            case 10:
                                state = 11;
                                Common.ProgressDialogHide();
                                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Attenzione prodotto di riferimento non trovato sull'archivio dei barcode",
                                        backoffice._linguabackoffice)), false);
                                return;
                            case 11:
                                state = 12;
                                // Checks the barcode against every archive barcode of any product,
                                // with the value bound as a parameter.
                                _contrqry = "SELECT * FROM Archivio_Prodotti_Barcode WHERE Barcode = ?";
                                _contrcursor = new SQL.CursorWrapper();
                                _contrcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery2(_contrqry, new String[]{_barcodesave}));
                                continue;
                            case 12:
                                state = 15;
                                if (_contrcursor.getRowCount() > 0) {
                                    state = 14;
                                }
                                continue;
                            case 14:
                                state = 15;
                                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Barcode gi\u00e0 caricato : ", backoffice._linguabackoffice) + _barcodesave),
                                        false);
                                _contrcursor.Close();
                                // An existing barcode is reported and skipped. State 37 advances
                                // the index, so neither the barcode row nor the movement is
                                // written for it.
                                state = 37;
                                continue;
                            case 15:
                                state = 16;
                                _contrcursor.Close();
                                // Inserts the barcode row with the fetched ID, the product's
                                // archive id, IDDettaglio 0, quantity 1 and code type 'S'. Only
                                // the barcode itself is bound as a parameter.
                                _nonqry = "INSERT INTO Archivio_Prodotti_Barcode (ID, IDUniversale, IDDettaglio, Barcode,QtaProdotto,TipoCodice) VALUES ("
                                        + BA.NumberToString(_maxid) + "," + BA.NumberToString(_iduniversale)
                                        + ",0,?,1,'S')";
                                main_2._ssql.ExecNonQuery2(_nonqry, Common.ArrayToList(new Object[]{_barcodesave}));
                                _trasf = 0;
                                continue;
                            case 16:
                                state = 19;
                                // Trasferito is 1 unless _mod_tablet equals "I". It starts at 0
                                // for each barcode.
                                if (!main_2._mod_tablet.equals("I")) {
                                    state = 18;
                                }
                                continue;
                            case 18:
                                state = 19;
                                _trasf = 1;
                                continue;
                            case 19:
                                state = 20;
                                _nowgg = "";
                                _nowhh = "";
                                _segnomov = "";
                                DateTime.setDateFormat("dd/MM/yyyy");
                                DateTime.setTimeFormat("HH:mm:ss");
                                _nowgg = DateTime.Date(DateTime.getNow());
                                _nowhh = DateTime.Time(DateTime.getNow());
                                // The load date is taken from _txt_data as dd/MM/yyyy and turned
                                // into yyyy/MM/dd. Data and Ora, by contrast, hold the current
                                // moment.
                                _datadoc = utils._cambiaformatodata(ba, _datadoc, "dd/MM/yyyy", "yyyy/MM/dd");
                                _segnomov = "+";
                                _operazione = "CGV";
                                _id_cassa = 1;
                                continue;
                            case 20:
                                state = 25;
                                // Opens a protected block: from here, an exception sends the
                                // machine to state 24 instead of propagating.
                                catchState = 24;
                                state = 22;
                                continue;
                            case 22:
                                state = 25;
                                catchState = 24;
                                // Reads the till number from the first fiscal setting. If the
                                // value is not numeric, or the array is empty, the exception moves
                                // to state 24 and _id_cassa keeps its default of 1.
                                _id_cassa = (int) Double.parseDouble(main_2._a_mis_fiscali[0]);
                                continue;
                            case 24:
                                state = 25;
                                catchState = 0;
                                // Logs the missing till id, then resets catchState to 0, so later
                                // exceptions propagate to the caller again.
                                Common.LogImpl("466060373", "SalvaVenditeInLocale manca ID cassa", Colors.Red);
                                continue;
                            case 25:
                                state = 26;
                                catchState = 0;
                                // Writes the same movement row as
                                // ResumableSub_Btn_SalvaCaricoBarcode_click: operation CGV, type
                                // GV, sign + and quantity 1, with RigaDocumento equal to the list
                                // index plus 1.
                                _nonqry = "INSERT INTO [Mov_Magazzino] (IDLocale, ID, IDAzienda, Data, Ora, IDDocumento, TipoDoc, ProgressivoDoc, DataDocumento, nCassaDoc, nChiusuraDoc, IDCausale, IDEntita, DeviceEntita, RigaDocumento, Operazione, IDProdottoUniv, TipoProdotto, IDProdotto, CodProdotto, Descrizione, Segno, Qta, QtaMov, IDUm, Annullato, Trasferito) VALUES ("
                                        + BA.NumberToString(utils._getmaxid(ba, "Mov_Magazzino", "IDLocale")) + ", 0, "
                                        + main_2._company_id + ", '" + _nowgg + "', '" + _nowhh + "', "
                                        + BA.NumberToString(0) + ", '', " + BA.NumberToString(0)
                                        + ", '" + _datadoc + "', " + BA.NumberToString(_id_cassa) + ", 0, 0, "
                                        + BA.NumberToString(main_2._idpuntovendita) + ", 'BO', "
                                        + BA.NumberToString(_i + 1) + ", '" + _operazione + "', "
                                        + BA.NumberToString(_iduniversale) + ", 'GV', "
                                        + BA.NumberToString(parent._id_prodottoselezionato) + ", ?"
                                        + ", ?, '" + _segnomov + "', 1, 1, "
                                        + BA.NumberToString(0) + ", '0', '" + BA.NumberToString(_trasf) + "' )";
                                main_2._ssql.ExecNonQuery2(_nonqry,
                                        Common.ArrayToList(new Object[]{_barcodesave, _descrbarcode}));
                                continue;
                            case 26:
                                state = 33;
                                // Yields after indexes 15, 30, 45 and so on. The first 15 barcodes
                                // are saved without a pause.
                                if (_i % 15 == 0 && _i != 0) {
                                    state = 28;
                                }
                                continue;
                            case 28:
                                state = 29;
                                Common.Sleep(ba, this, 0);
                                state = 38;
                                return;
                            case 29:
                                state = 32;
                                // A changed _processid_salvataggio sends the run straight to the
                                // completion state, which hides the dialog, shows the success
                                // message and clears the rows and the list.
                                if (_pinproc != parent._processid_salvataggio) {
                                    state = 31;
                                }
                                continue;
                            case 31:
                                state = 32;
                                state = 34;
                                continue;
                            case 32:
                                state = 33;
                                continue;
                            case 33:
                                state = 37;
                                continue;
                            case 34:
                                // The end of the loop and an early stop both arrive here. The view
                                // rows and _listbarcode are cleared, but the product is not
                                // reloaded.
                                state = -1;
                                Common.ProgressDialogHide();
                                Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Salvataggio effettuato correttamente", backoffice._linguabackoffice)),
                                        BA.ObjectToCharSequence(main_2._applicationname), ba);
                                parent._sv_caricogv.getPanel().RemoveAllViews();
                                parent._listbarcode.Clear();
                                continue;
                            case 35:
                                state = 1;
                                continue;
                            case 36:
                                state = 34;
                                if (step6 > 0 && _i <= limit6 || step6 < 0 && _i >= limit6) {
                                    state = 3;
                                }
                                continue;
                            case 37:
                                state = 36;
                                _i = _i + 0 + step6;
                                continue;
                            case 38:
                                state = 29;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // A catchState of 0 means no protected block is active, so the exception goes
                    // to the caller. Otherwise the machine resumes at the handler state and keeps
                    // the exception as the last exception.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Saves the barcodes of the selected product in three stages. First the whole _listbarcode is
     * sent with webutils._inseriscilistabarcodeprodotto. The run then waits for the sync service's
     * Importa_Listino, and finally inserts one Mov_Magazzino row per barcode added after the
     * archived ones. The save button stays disabled from the start until the run ends, whether it
     * fails or succeeds. Each early stop shows a toast and enables the button again.
     */
    public static class ResumableSub_Btn_SalvaCaricoBarcode_click extends BA.ResumableSub {
        int limit35;
        int step35;
        long _iduniversale = 0L;
        String _descrbarcode = "";
        String _qry = "";
        SQL.CursorWrapper _univcursor = null;
        webutils _wu = null;
        Common.ResumableSubWrapper _rs_inslistabarcode = null;
        boolean _reqsuccess = false;
        boolean _succlistino = false;
        int _i = 0;
        String _datadoc = "";
        String _barcodesave = "";
        int _trasf = 0;
        String _nowgg = "";
        String _nowhh = "";
        String _segnomov = "";
        String _operazione = "";
        int _id_cassa = 0;
        String _nonqry = "";
        backoffice_gestionegv parent;

        public ResumableSub_Btn_SalvaCaricoBarcode_click(backoffice_gestionegv parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                // Disabling the button first keeps a second tap from starting
                                // another save while this one is waiting on the network or the
                                // sync service.
                                parent._btn_salvacaricobarcode.setEnabled(false);
                                _iduniversale = 0L;
                                _descrbarcode = BA.NumberToString(0);
                                // Same archive lookup as the local save. The selected product must
                                // be a non-obsolete 'GV' archive product of this company with at
                                // least one barcode row and one description row. The first row
                                // supplies IDUniversale and the description used in the movements.
                                _qry = "SELECT Archivio_Prodotti.IDTab as ID_Prodotto, Archivio_Prodotti_Barcode.IDUniversale as IDUniversale,Archivio_Prodotti_Descrizioni.Descrizione as Descrizione FROM         Archivio_Prodotti INNER JOIN  Archivio_Prodotti_Barcode ON Archivio_Prodotti.ID = Archivio_Prodotti_Barcode.IDUniversale              INNER JOIN  Archivio_Prodotti_Descrizioni ON Archivio_Prodotti.ID = Archivio_Prodotti_Descrizioni.IDUniversale WHERE     (Archivio_Prodotti.TipoProd = 'GV' ) And (Archivio_Prodotti.Obsoleto = 0) And (Archivio_Prodotti.IDTab = '"
                                        + BA.NumberToString(parent._id_prodottoselezionato)
                                        + "') And (Archivio_Prodotti.IDAzienda = " + main_2._company_id + ") ";
                                _univcursor = new SQL.CursorWrapper();
                                _univcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(_qry));
                                continue;
                            case 1:
                                state = 4;
                                if (_univcursor.getRowCount() > 0) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                _univcursor.setPosition(0);
                                _iduniversale = _univcursor.GetLong("IDUniversale");
                                _descrbarcode = _univcursor.GetString("Descrizione");
                                continue;
                            case 4:
                                state = 5;
                                _univcursor.Close();
                                continue;
                            case 5:
                                state = 8;
                                // With no archive product found, nothing is sent or written. The
                                // button is enabled again and the run ends.
                                if (_iduniversale == 0L) {
                                    state = 7;
                                }
                                continue;
                            case 7:
                                state = 8;
                                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Attenzione prodotto di riferimento non trovato sull'archivio dei barcode",
                                        backoffice._linguabackoffice)), false);
                                parent._btn_salvacaricobarcode.setEnabled(true);
                                return;
                            case 8:
                                state = 11;
                                // Saving requires the cloud sync service to be running
                                if (Common.IsPaused(ba, syncservice.getObject())) {
                                    state = 10;
                                }
                                continue;
                            case 10:
                                state = 11;
                                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Il salvataggio dei barcode dei gratta e vinci necessita del servizio di comunicazione con il cloud. Impossibile procedere.",
                                        backoffice._linguabackoffice)), false);
                                parent._btn_salvacaricobarcode.setEnabled(true);
                                return;
                            case 11:
                                state = 12;
                                Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Salvataggio in corso", backoffice._linguabackoffice)), false);
                                // Shows the progress dialog and waits 50 ms so it is drawn before
                                // the network call starts in state 30.
                                Common.Sleep(ba, this, 50);
                                state = 30;
                                return;
                            case 12:
                                state = 15;
                                // result[0] from the webutils complete event decides the flow.
                                // False ends the run before the import and before any movement is
                                // written.
                                if (!_reqsuccess) {
                                    state = 14;
                                }
                                continue;
                            case 14:
                                state = 15;
                                Common.ProgressDialogHide();
                                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Impossibile inserire i barcode su cloud. Controllare la connessione o riprovare pi\u00f9 tardi.",
                                        backoffice._linguabackoffice)), false);
                                parent._btn_salvacaricobarcode.setEnabled(true);
                                return;
                            case 15:
                                state = 16;
                                // Runs Importa_Listino in the sync service with this object as
                                // caller, then waits for importa_listino_completed. The flow
                                // continues to the movements whatever that event returns.
                                Common.CallSubNew3(ba, syncservice.getObject(), "Importa_Listino", parent, false);
                                Common.WaitFor("importa_listino_completed", ba, this, null);
                                state = 32;
                                return;
                            case 16:
                                state = 29;
                                step35 = 1;
                                limit35 = parent._listbarcode.getSize() - 1;
                                // The archived barcodes come first in the list; they are sent again
                                // above but already have their load movement.
                                _i = parent._numbarcodearchivio;
                                state = 33;
                                continue;
                            case 18:
                                state = 19;
                                // Values are read per barcode inside the loop, so the date text is
                                // converted again for every movement.
                                _datadoc = parent._txt_data.getText();
                                _barcodesave = BA.ObjectToString(parent._listbarcode.Get(_i));
                                _trasf = 0;
                                continue;
                            case 19:
                                state = 22;
                                // Trasferito is 1 unless _mod_tablet equals "I", and it is reset
                                // to 0 for each barcode.
                                if (!main_2._mod_tablet.equals("I")) {
                                    state = 21;
                                }
                                continue;
                            case 21:
                                state = 22;
                                _trasf = 1;
                                continue;
                            case 22:
                                state = 23;
                                _nowgg = "";
                                _nowhh = "";
                                _segnomov = "";
                                DateTime.setDateFormat("dd/MM/yyyy");
                                DateTime.setTimeFormat("HH:mm:ss");
                                _nowgg = DateTime.Date(DateTime.getNow());
                                _nowhh = DateTime.Time(DateTime.getNow());
                                // Converts the dd/MM/yyyy load date to yyyy/MM/dd for
                                // DataDocumento, while Data and Ora record the current moment in
                                // the formats set just above.
                                _datadoc = utils._cambiaformatodata(ba, _datadoc, "dd/MM/yyyy", "yyyy/MM/dd");
                                _segnomov = "+";
                                _operazione = "CGV";
                                _id_cassa = 1;
                                continue;
                            case 23:
                                state = 28;
                                // Protected block: a failure while reading the till id goes to
                                // state 27 instead of ending the save.
                                catchState = 27;
                                state = 25;
                                continue;
                            case 25:
                                state = 28;
                                catchState = 27;
                                // Reads the till number from the first fiscal setting. When it
                                // cannot be parsed, the handler logs and _id_cassa stays at its
                                // default of 1.
                                _id_cassa = (int) Double.parseDouble(main_2._a_mis_fiscali[0]);
                                continue;
                            case 27:
                                state = 28;
                                catchState = 0;
                                // Logs the missing till id, then clears catchState so a failing
                                // insert in state 28 is thrown to the caller.
                                Common.LogImpl("466125918", "SalvaVenditeInLocale manca ID cassa", Colors.Red);
                                continue;
                            case 28:
                                state = 34;
                                catchState = 0;
                                _nonqry = "";
                                // One movement per new barcode. IDLocale comes from the current
                                // maximum, RigaDocumento is the list position from 1, Segno is '+'
                                // and quantity is 1. The barcode is bound as CodProdotto and the product
                                // description as Descrizione; the other values are concatenated.
                                _nonqry = "INSERT INTO [Mov_Magazzino] (IDLocale, ID, IDAzienda, Data, Ora, IDDocumento, TipoDoc, ProgressivoDoc, DataDocumento, nCassaDoc, nChiusuraDoc, IDCausale, IDEntita, DeviceEntita, RigaDocumento, Operazione, IDProdottoUniv, TipoProdotto, IDProdotto, CodProdotto, Descrizione, Segno, Qta, QtaMov, IDUm, Annullato, Trasferito) VALUES ("
                                        + BA.NumberToString(utils._getmaxid(ba, "Mov_Magazzino", "IDLocale")) + ", 0, "
                                        + main_2._company_id + ", '" + _nowgg + "', '" + _nowhh + "', "
                                        + BA.NumberToString(0) + ", '', " + BA.NumberToString(0)
                                        + ", '" + _datadoc + "', " + BA.NumberToString(_id_cassa) + ", 0, 0, "
                                        + BA.NumberToString(main_2._idpuntovendita) + ", 'BO', "
                                        + BA.NumberToString(_i + 1) + ", '" + _operazione + "', "
                                        + BA.NumberToString(_iduniversale) + ", 'GV', "
                                        + BA.NumberToString(parent._id_prodottoselezionato) + ", ?"
                                        + ", ?, '" + _segnomov + "', 1, 1, "
                                        + BA.NumberToString(0) + ", '0', '" + BA.NumberToString(_trasf) + "' )";
                                // CodProdotto and Descrizione are bound parameters; every other
                                // value is concatenated into the statement text. Each insert is
                                // executed on its own, so rows written before a failing one
                                // remain.
                                main_2._ssql.ExecNonQuery2(_nonqry,
                                        Common.ArrayToList(new Object[]{_barcodesave, _descrbarcode}));
                                continue;
                            case 29:
                                state = -1;
                                // After the last movement, the dialog closes, a success message is
                                // shown and the rows and list are cleared. The button is enabled
                                // again, and the product is reopened with the text still in the
                                // search field as description.
                                Common.ProgressDialogHide();
                                Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                        "Salvataggio effettuato correttamente", backoffice._linguabackoffice)),
                                        BA.ObjectToCharSequence(main_2._applicationname), ba);
                                parent._sv_caricogv.getPanel().RemoveAllViews();
                                parent._listbarcode.Clear();
                                parent._btn_salvacaricobarcode.setEnabled(true);
                                // Reopening the product rebuilds the rows from the archive query
                                // and recomputes _numbarcodearchivio, so a following save starts
                                // after whatever archived barcodes that query now returns.
                                parent._caricaprodottogv(parent._id_prodottoselezionato, parent._txt_ricerca.getText());
                                continue;
                            case 30:
                                state = 12;
                                _wu = new webutils();
                                _wu._initialize(ba);
                                _rs_inslistabarcode = new Common.ResumableSubWrapper();
                                // The whole list is sent, archived barcodes included, with the
                                // code type "S". The returned resumable sub raises complete when
                                // it finishes, which is the event awaited next.
                                _rs_inslistabarcode = _wu._inseriscilistabarcodeprodotto(parent._id_prodottoselezionato,
                                        "S", parent._listbarcode);
                                Common.WaitFor("complete", ba, this, _rs_inslistabarcode);
                                state = 31;
                                return;
                            case 31:
                                state = 12;
                                // The boolean from the complete event drives the branch in state
                                // 12.
                                _reqsuccess = (Boolean) result[0];
                                continue;
                            case 32:
                                state = 16;
                                // The import's boolean result is stored in _succlistino; the next
                                // state starts the movement loop without testing it.
                                _succlistino = (Boolean) result[0];
                                continue;
                            case 33:
                                state = 29;
                                // Loop test for the movement loop. When every barcode is archived,
                                // the start index equals the list size, so the test fails at once
                                // and the run goes straight to completion.
                                if (step35 > 0 && _i <= limit35 || step35 < 0 && _i >= limit35) {
                                    state = 18;
                                }
                                continue;
                            case 34:
                                state = 33;
                                _i = _i + 0 + step35;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Adds a numeric range of barcodes, both ends included. Both fields must be non-empty, numeric
     * and in increasing order, and the first failed check shows a toast and ends the run. Each
     * value in the range is skipped if it is already in _listbarcode or in the archive, and added
     * with its delete icon visible otherwise. The loop yields every 15 values and stops when
     * _processid_caricobarcode no longer matches its own id.
     */
    public static class ResumableSub_Btn_CaricaRangeBarcode_Click extends BA.ResumableSub {
        int limit29;
        int step29;
        String _barcodepartenza = "";
        String _barcodearrivo = "";
        long _pinproc = 0L;
        int _numbarcode = 0;
        long _tempbarcode = 0L;
        int _i = 0;
        String _contrqry = "";
        SQL.CursorWrapper _contrcursor = null;
        backoffice_gestionegv parent;

        public ResumableSub_Btn_CaricaRangeBarcode_Click(backoffice_gestionegv parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 4;
                        // Validation runs in a fixed order: start empty, end empty, start not
                        // numeric, end not numeric, then range reversed. Each failure returns
                        // before a run id is stored, so an earlier range load keeps running.
                        if (parent._txt_dacodbarcode.getText().trim().equals("")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                "Inserire il barcode di partenza", backoffice._linguabackoffice)), false);
                        return;
                    case 4:
                        state = 7;
                        if (parent._txt_acodbarcode.getText().trim().equals("")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                "Inserire l'ultimo barcode da caricare", backoffice._linguabackoffice)), false);
                        return;
                    case 7:
                        state = 10;
                        // Common.IsNumber accepts any text that parses as a number, so the order
                        // check and the count below rely on these two checks having passed.
                        if (!Common.IsNumber(parent._txt_dacodbarcode.getText().trim())) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                "Attenzione, il barcode di partenza inserito non formattato correttamente",
                                backoffice._linguabackoffice)), false);
                        return;
                    case 10:
                        state = 13;
                        if (!Common.IsNumber(parent._txt_acodbarcode.getText().trim())) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                "Attenzione, il barcode finale inserito non formattato correttamente",
                                backoffice._linguabackoffice)), false);
                        return;
                    case 13:
                        state = 14;
                        _barcodepartenza = parent._txt_dacodbarcode.getText().trim();
                        _barcodearrivo = parent._txt_acodbarcode.getText().trim();
                        continue;
                    case 14:
                        state = 17;
                        // Only a reversed range is rejected. Equal ends pass and load a single
                        // barcode.
                        if (Double.parseDouble(_barcodearrivo) - Double.parseDouble(_barcodepartenza) < 0.0) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 17;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                "Attenzione, i barcode devono essere incrementali ", backoffice._linguabackoffice)),
                                false);
                        return;
                    case 17:
                        state = 18;
                        _pinproc = 0L;
                        _pinproc = Common.Rnd(1, 1001);
                        parent._processid_caricobarcode = _pinproc;
                        // The count is the difference of the two values, and the loop below runs
                        // from 0 to that count inclusive. From 100 to 103 gives 3, so barcodes
                        // 100, 101, 102 and 103 are tried.
                        _numbarcode = (int) (Double.parseDouble(_barcodearrivo) - Double.parseDouble(_barcodepartenza));
                        _tempbarcode = 0L;
                        // The start is parsed as a number, so leading zeros are dropped. "0042"
                        // becomes 42, and the barcodes tried are "42", "43" and so on.
                        _tempbarcode = (long) Double.parseDouble(_barcodepartenza);
                        continue;
                    case 18:
                        state = 41;
                        step29 = 1;
                        limit29 = _numbarcode;
                        _i = 0;
                        state = 42;
                        continue;
                    case 20:
                        state = 21;
                        continue;
                    case 21:
                        state = 32;
                        // The barcode text is produced by NumberToString from the running counter.
                        // The list check compares that text with what the list already holds.
                        if (parent._listbarcode.IndexOf(BA.NumberToString(_tempbarcode)) == -1) {
                            state = 23;
                            continue;
                        }
                        state = 31;
                        continue;
                    case 23:
                        state = 24;
                        // Checks the archive for the counter's text across all products. The value
                        // is concatenated into the query, but it always comes from a number.
                        _contrqry = "SELECT * FROM Archivio_Prodotti_Barcode WHERE Barcode = '"
                                + BA.NumberToString(_tempbarcode) + "'";
                        _contrcursor = new SQL.CursorWrapper();
                        _contrcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(_contrqry));
                        continue;
                    case 24:
                        state = 29;
                        // Zero rows means the barcode is unknown, so it is added as a new row.
                        // Otherwise a toast names it and the counter moves on.
                        if (_contrcursor.getRowCount() == 0) {
                            state = 26;
                            continue;
                        }
                        state = 28;
                        continue;
                    case 26:
                        state = 29;
                        parent._caricabarcodegv(BA.NumberToString(_tempbarcode), false);
                        continue;
                    case 28:
                        state = 29;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                "Barcode gi\u00e0 caricato : ", backoffice._linguabackoffice)
                                + BA.NumberToString(_tempbarcode)), false);
                        continue;
                    case 29:
                        state = 32;
                        _contrcursor.Close();
                        continue;
                    case 31:
                        state = 32;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                "Barcode gi\u00e0 caricato : ", backoffice._linguabackoffice)
                                + BA.NumberToString(_tempbarcode)), false);
                        continue;
                    case 32:
                        state = 33;
                        // The counter advances whether the value was added or skipped, so every
                        // number in the range is tried exactly once.
                        _tempbarcode += 1L;
                        continue;
                    case 33:
                        state = 40;
                        // Yields after iterations 15, 30, 45 and so on. The count covers every
                        // value tried, including skipped ones.
                        if (_i % 15 == 0 && _i != 0) {
                            state = 35;
                        }
                        continue;
                    case 35:
                        state = 36;
                        // Sleep(0) lets pending UI events run, such as _lbl_svuota_click or
                        // another CARICA tap, before the id check in state 36.
                        Common.Sleep(ba, this, 0);
                        state = 44;
                        return;
                    case 36:
                        state = 39;
                        // A different id means a newer range load started or the screen was
                        // cleared or disposed; the run logs both ids and ends.
                        if (_pinproc != parent._processid_caricobarcode) {
                            state = 38;
                        }
                        continue;
                    case 38:
                        state = 39;
                        Common.LogImpl("465994810",
                                "pinProc : " + BA.NumberToString(_pinproc) + " - ProcessID_CaricoBarcode : "
                                + BA.NumberToString(parent._processid_caricobarcode), 0);
                        state = 41;
                        continue;
                    case 39:
                        state = 40;
                        continue;
                    case 40:
                        state = 43;
                        continue;
                    case 41:
                        state = -1;
                        continue;
                    case 42:
                        state = 41;
                        // Loop test for the range loop, with _i running from 0 up to _numbarcode
                        // inclusive and step 1.
                        if (step29 > 0 && _i <= limit29 || step29 < 0 && _i >= limit29) {
                            state = 20;
                        }
                        continue;
                    case 43:
                        state = 42;
                        _i = _i + 0 + step29;
                        continue;
                    case 44:
                        state = 36;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
