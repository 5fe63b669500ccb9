package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import android.content.res.ColorStateList;
import androidx.core.widget.CompoundButtonCompat;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;

/*
 * Loads one record of a configurable base table into an edit panel and keeps its Obsoleto flag in
 * step with the database. _caricaelemento reads the table's foreign-key settings from
 * Tab_TabelleBase and starts the resumable _caricasingolo. It then queries the record with its
 * description in the back-office language and fills the text fields, checkbox, foreign-key spinner
 * and optional image. Every query runs on the shared main_2._ssql connection and is built by
 * joining strings around _tabellabase, so _tabellabase, _idtabella and the widget fields must be
 * set after _class_globals and before any load. The two checked-change handlers write Obsoleto
 * directly for the record whose ID is in the checkbox tag.
 */
/**
 * Vista del singolo elemento di una tabella base del backoffice.
 */
public class backoffice_tabellabase extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    /**
     * Table name passed to `_initialize`.
     */
    /**
     * Table name spliced straight into every query, both as the base table and as the prefix of
     * <name>_Descrizioni. If it is blank or only whitespace, the search sub stops before building
     * any query.
     */
    /**
     * Table name prefix used in every query. The companion table is always the same name with the
     * suffix _Descrizioni, joined on its IDTab column.
     */
    /**
     * Table name. The loader compares it with Tab_Allergeni and Tab_Nazioni to hide all edit buttons.
     */
    /**
     * Concatenated straight into SQL as a table name and suffix base: a value X yields the tables
     * X, X_Descrizioni and X_Immagini.
     */
    /**
     * Base table name; the companion tables are found by appending a suffix, so it must be a bare
     * table name.
     */
    // info di setup
    public String _tabellabase = "";                                                // tabella dei dati base
    /**
     * Id of the base table, used by `_eliminazioneammessa` to find which correlations apply.
     */
    /**
     * Numeric table id. The values 11, 12, 14 and 16 switch the loader to the reduced layout, and the
     * id is also the key in the Tab_TabelleAggiuntive query.
     */
    /**
     * Selects the rows of Tab_TabelleBase_Correlazioni to process and the menu element whose
     * FunzioneSpecifica matches, whose description goes into the log.
     */
    /**
     * Read by _caricaelemento to find the foreign-key settings; if no Tab_TabelleBase row joins on
     * it, the load treats the table as having no foreign key.
     */
    public long _idtabella = 0L;                                                    // id della tabella in Tab_TabelleBase
    /**
     * When true, the delete flow also removes rows from the images table keyed by IDTab.
     */
    /**
     * When true, saving also writes _img_bitmap to a PNG file and records it in the _Immagini table.
     */
    /**
     * When true, _caricaelemento reads the first row of the table named _tabellabase + "_Immagini"
     * for the selected record and shows its picture.
     */
    public boolean _tabellaconimmagini = false;                                     // Se la tabella può gestire delle immagini facendo riferimento ad una tabella con nome "_Immagini" es. Lingue_Immagini
    /**
     * When true, the loader adds the RIFERIMENTO spinner row and uses the foreign-key id to initialize
     * the category sub-views.
     */
    /**
     * When true, a spinner selection is required and the chosen row's ID is stored in column
     * _campotabellafk of the base table.
     */
    /**
     * Recomputed on every _caricaelemento call from the join result, so a value set beforehand
     * does not survive a load.
     */
    public boolean _tabellaconfk = false;                                           // Se la tabella può gestire come FK una tabella
    /**
     * Set together with _campotabellafk and _tabellafk only when the join finds a row; when it
     * does not, all three keep their previous values, so check _tabellaconfk before reading them.
     */
    public long _idtabellafk = 0L;                                                  // id della tabella della chiave esterna
    public String _campotabellafk = "";                                             // Campo chiave esterna
    /**
     * Table whose rows back the foreign-key choice; its _Descrizioni companion supplies the text,
     * falling back to language 0 when the current language has none.
     */
    public String _tabellafk = "";                                                  // Tabella da cui è importata la chiave esterna
    public PanelWrapper _panelmain = null;                                          // grafica
    public ScrollViewWrapper _scrolllista = null;
    /**
     * Scroll view whose inner panel receives the description panel and all extra sub-views. Its panel
     * height is reset as each view is stacked.
     */
    public ScrollViewWrapper _scrolltabelleaggiuntive = null;
    /**
     * Selected record id. When it is 0, each extra sub-view is switched into edit mode after its
     * Refresh.
     */
    /**
     * Id of the row being deleted; it is narrowed to int when passed to the log writer.
     */
    /**
     * Zero means the form holds a new record; a successful insert replaces it with the new ID, and a
     * failed insert resets it to zero.
     */
    /**
     * Assigned after _caricasingolo has been started, then used as IDTab in the image query.
     */
    public long _id_elementoselezionato = 0L;                                       // elemento selezionato
    /**
     * True only while a row's element is being loaded. Both click handlers set it before
     * `_caricaelemento` and clear it after `DoEvents`.
     */
    public boolean _caricamentoelementoincorso = false;                             // Indica se il caricamento di un elemento è in corso
    /**
     * Foreign-key id passed to the category sub-views instead of the record id when _tabellaconfk is
     * set.
     */
    /**
     * Compared with each ID of the foreign-key table while the spinner is filled; the matching row
     * becomes the selection, and if no ID matches setSelectedIndex is never called.
     */
    public long _id_fk_elementoselezionato = 0L;                                    // Elemento delle chiave esterna elemento selezionato
    public ImageViewWrapper _img_ricerca = null;                                    // Immagine barra alto ricerca
    /**
     * Search box whose trimmed text, with each single quote doubled, becomes the LIKE pattern; for
     * O'Brien the pattern is '%O''Brien%'.
     */
    /**
     * Its trimmed text, with single quotes doubled, filters the reloaded list by description.
     */
    public EditTextWrapper _txt_ricerca = null;                                     // mask di ricerca alto
    public PanelWrapper _panelintestazione = null;                                  // < 1) barra di intestazione alto > panel
    public ButtonWrapper _btn_aggiungi = null;                                      // < 1.1) icona aggiungi
    public ButtonWrapper _btn_modifica = null;                                      // < 1.2) icona modifica
    public ButtonWrapper _btn_duplica = null;                                       // < 1.3) icona duplica
    public ButtonWrapper _btn_elimina = null;                                       // < 1.4) icona elimina
    public ButtonWrapper _btn_conferma = null;                                      // < 1.5) icona conferma
    public ButtonWrapper _btn_annulla = null;                                       // < 1.6) icona annulla
    public PanelWrapper _panel_descrizione = null;                                  // < 2) panel descrizione
    public LabelWrapper _lbl_descrizione = null;                                    // < 2.1) Nome sezione
    public EditTextWrapper _txt_descrizione = null;                                 // < 2.2) Descrizione nella lingua del backoffice
    public LabelWrapper _lbl_id = null;                                             // < 2.3) Nome sezione
    public LabelWrapper _txt_id = null;                                             // < 2.4) Id dell'elemento
    public LabelWrapper _lbl_obsoleto = null;                                       // < 2.5) Nome sezione
    public CompoundButtonWrapper.CheckBoxWrapper _chb_obsoleto = null;              // < 2.6) checkbox obsolescenza
    public LabelWrapper _lbl_note = null;                                           // < 3) Nome sezione
    public EditTextWrapper _txt_note = null;                                        // < 3.1) Note nella lingua del backoffice
    public LabelWrapper _lbl_codice = null;                                         // < 4) Nome sezione
    public EditTextWrapper _txt_codice = null;                                      // < 4.1) Codice
    public LabelWrapper _lbl_alias = null;                                          // < 5) Nome sezione
    public EditTextWrapper _txt_alias = null;                                       // < 5.1) Alias (indipendente dalla lingua)
    public LabelWrapper _lbl_immagine = null;                                       // < 6) Nome sezione
    /**
     * File name of the last picked image; it is set together with _txt_percorso on a successful
     * load and cleared together with it on cancel or load failure.
     */
    /**
     * File name and directory of the placeholder image, set only in the image branch of the loader.
     */
    /**
     * File name and folder of the image, set during save to <image ID>.png under the default external
     * directory.
     */
    /**
     * Ends up holding the text after the last backslash of Descrizione: "dir\a.png" gives "a.png",
     * and a name with no backslash gives lastIndexOf -1 + 1 = 0, so the whole string.
     */
    public String _txt_immagine = "";                                               // nome del file immagine
    /**
     * Folder of the last picked image, always updated in step with _txt_immagine.
     */
    public String _txt_percorso = "";                                               // percorso dell'immagine
    /**
     * View that shows the picked image as its background; if it is still null when the image
     * routine loads a file, the exception is routed to the load-failure branch.
     */
    public ImageViewWrapper _img_immagine = null;                                   // < 6.1) Immagine descrittiva
    /**
     * Bitmap of the picked image, loaded by its own LoadBitmap call; after a load failure it holds
     * a wrapper whose object is null.
     */
    /**
     * Image to save; the image step is skipped when this is null or not initialized.
     */
    public CanvasWrapper.BitmapWrapper _img_bitmap = null;                          // < 6.1.1) Bitmap interna
    public LabelWrapper _lbl_campofk = null;                                        // < 7) Campo FK
    public SpinnerWrapper _txt_campofk = null;                                      // < 7.1) Spinner della FK solo se esiste
    /**
     * One slot per row returned by the Tab_TabelleAggiuntive query, holding the sub-view object built
     * for that row or null when the name was not recognised.
     */
    /**
     * Each non-null entry gets an Elimina call with the selected id; null slots are skipped and an
     * empty array skips the loop.
     */
    /**
     * Each non-null entry must have a Salva sub that takes the record ID and returns a boolean; the
     * array's length is read on every save.
     */
    public Object[] _objs_tabaggiuntive = null;                                     // < 8) schede aggiuntive facoltative
    /**
     * Set to true by _chb_obsoleto_checkedchange and never reset in this class; together with
     * _lastpanelclick it tells _chbobsoleto_checkedchange when to mirror a list change onto the
     * description panel.
     */
    public boolean _isvisibleelemento = false;
    /**
     * Tag of the last selected row panel, stored as an int even though element ids are handled as
     * long elsewhere.
     */
    /**
     * ID of the record last changed through _chb_obsoleto, taken from the checkbox tag and cast to
     * int.
     */
    public int _lastpanelclick = 0;
    /**
     * Points at this instance once `_initialize` has run.
     */
    public Object _module = null;
    /**
     * One checkbox per cursor row, indexed by row position; the array is replaced on every refresh.
     */
    public CompoundButtonWrapper.CheckBoxWrapper[] _chbarray = null;
    /**
     * Id of the most recent refresh; a running refresh compares its own id against this after each
     * yield.
     */
    public int _proc_id_aggiornalista = 0;
    /**
     * Loads record _id in a fixed order: foreign-key settings, _caricasingolo, the record itself,
     * the button check, the spinner and then the image. Always returns "".
     */
    public String _caricaelemento(long _id) throws Exception {
        // informazioni sulla chiave esterna della tabella
        SQL.CursorWrapper _cfk = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT TabAtt.IDTabChiaveEsterna AS IDTabChiaveEsterna, TabAtt.NomeCampoFK AS NomeCampoFK, TabFK.Nome_Tabella AS NomeTabellaFK FROM Tab_TabelleBase As TabAtt INNER JOIN Tab_tabellebase As TabFK ON tabAtt.IDTabChiaveEsterna = TabFK.id WHERE TabAtt.ID = "
                + BA.NumberToString(_idtabella)));
        // The INNER JOIN yields no row when IDTabChiaveEsterna matches no table, for example when
        // it is null.
        if (_cfk.getRowCount() != 0) {
            _cfk.setPosition(0);
            _tabellaconfk = true;
            _idtabellafk = _cfk.GetLong("IDTabChiaveEsterna");
            _campotabellafk = _cfk.GetString("NomeCampoFK");
            _tabellafk = _cfk.GetString("NomeTabellaFK");
            // Runs before the spinner is filled near the end of this method, and that fill
            // compares each row against _id_fk_elementoselezionato.
            _carica_foreignkey_elemento(_id);
        } else {
            _tabellaconfk = false;
        }
        _cfk.Close();
        // Started before _id_elementoselezionato is updated, so at that point the field still
        // holds the previous record and the sub must rely on its _id argument.
        _caricasingolo(_id);
        _id_elementoselezionato = _id;
        String _sfk;
        // The FK column is prefixed with a comma so it fits between Descrizione and the ",
        // Obsoleto" part. For table T and field F it gives ", T.F AS IDPK ", and it is empty when
        // there is no foreign key.
        if (_tabellaconfk) {
            _sfk = ", " + _tabellabase + "." + _campotabellafk + " AS IDPK ";
        } else {
            _sfk = "";
        }
        SQL.CursorWrapper _celemento;
        // When both languages match, the language filter sits in the WHERE of an INNER JOIN, so a
        // record with no description row in that language returns no row and nothing is filled.
        if (backoffice._linguabackoffice == backoffice._linguaapp) {
            _celemento = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT     " + _tabellabase + ".ID AS ID, " + _tabellabase
                    + ".Codice AS Codice, " + _tabellabase + ".Alias AS Alias," + _tabellabase
                    + "_Descrizioni.Note AS Note, " + _tabellabase + "_Descrizioni.Descrizione AS Descrizione " + _sfk
                    + " , " + _tabellabase + ".Obsoleto AS Obsoleto FROM     " + _tabellabase + " INNER JOIN "
                    + _tabellabase + "_Descrizioni  ON " + _tabellabase + ".ID = " + _tabellabase
                    + "_Descrizioni.IDTab WHERE  (" + _tabellabase + ".ID = " + BA.NumberToString(_id) + ") And ("
                    + _tabellabase + "_Descrizioni.IDLingua = " + BA.NumberToString(backoffice._linguabackoffice)
                    + " OR " + _tabellabase + "_Descrizioni.IDLingua IS NULL) and (" + _tabellabase + ".IDAzienda = "
                    + main_2._company_id + " OR " + _tabellabase + ".IDAzienda = 0)"));
        } else {
            // Here the language test is in the LEFT JOIN's ON clause, so the record is always
            // returned, with a null Descrizione when no translation exists. That null leads to the
            // hint fallback below.
            _celemento = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT     " + _tabellabase + ".ID AS ID, " + _tabellabase
                    + ".Codice AS Codice, " + _tabellabase + ".Alias AS Alias," + _tabellabase
                    + "_Descrizioni.Note AS Note, " + _tabellabase + "_Descrizioni.Descrizione AS Descrizione " + _sfk
                    + " , " + _tabellabase + ".Obsoleto AS Obsoleto FROM     " + _tabellabase + " LEFT JOIN "
                    + _tabellabase + "_Descrizioni  ON " + _tabellabase + ".ID = " + _tabellabase
                    + "_Descrizioni.IDTab  And (" + _tabellabase + "_Descrizioni.IDLingua = "
                    + BA.NumberToString(backoffice._linguabackoffice) + " OR " + _tabellabase
                    + "_Descrizioni.IDLingua IS NULL) WHERE  (" + _tabellabase + ".ID = " + BA.NumberToString(_id)
                    + ") and (" + _tabellabase + ".IDAzienda = " + main_2._company_id + " OR " + _tabellabase
                    + ".IDAzienda = 0)"));
        }
        // se la tabella ha elementi di base (lingua 0, azienda 0) i pulsanti di modifica vengono nascosti
        String _squerybase = "SELECT     " + _tabellabase + ".ID AS ID, " + _tabellabase + ".Codice AS Codice, " + _tabellabase
                + ".Alias AS Alias, " + _tabellabase + "_Descrizioni.Descrizione AS Descrizione FROM     "
                + _tabellabase + " INNER JOIN " + _tabellabase + "_Descrizioni  ON " + _tabellabase + ".ID = "
                + _tabellabase + "_Descrizioni.IDTab WHERE  (" + _tabellabase + "_Descrizioni.IDLingua = 0) And ("
                + _tabellabase + ".IDAzienda = 0)";
        // This check covers the whole table, not _id: a single row with IDLingua 0 and IDAzienda 0
        // hides all six buttons, and this method never makes them visible again.
        SQL.CursorWrapper _cbase = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(_squerybase));
        if (_cbase.getRowCount() > 0) {
            _btn_aggiungi.setVisible(false);
            _btn_modifica.setVisible(false);
            _btn_duplica.setVisible(false);
            _btn_elimina.setVisible(false);
            _btn_conferma.setVisible(false);
            _btn_annulla.setVisible(false);
        }
        _cbase.Close();
        if (_celemento.getRowCount() != 0) {
            _celemento.setPosition(0);
            _txt_id.setText(BA.ObjectToCharSequence(_celemento.GetString("ID")));
            // Obsoleto is read as text, and only "1" checks the box; null or any other value
            // clears it.
            if (_celemento.GetString("Obsoleto") != null) {
                if (_celemento.GetString("Obsoleto").equals("1")) {
                    _chb_obsoleto.setChecked(true);
                } else {
                    _chb_obsoleto.setChecked(false);
                }
            } else {
                _chb_obsoleto.setChecked(false);
            }
            // A null, empty or whitespace-only description counts as missing.
            if (_celemento.GetString("Descrizione") != null && !_celemento.GetString("Descrizione").trim().equals("")) {
                _txt_descrizione.setText(BA.ObjectToCharSequence(_celemento.GetString("Descrizione")));
            } else {
                // descrizione mancante: mostra come suggerimento quella nella lingua dell'app
                String _sdefault = "SELECT     " + _tabellabase + ".ID AS ID, " + _tabellabase + ".Codice AS Codice, "
                        + _tabellabase + ".Alias AS Alias, " + _tabellabase
                        + "_Descrizioni.Descrizione AS Descrizione, " + _tabellabase + ".Obsoleto AS Obsoleto FROM     "
                        + _tabellabase + " INNER JOIN " + _tabellabase + "_Descrizioni  ON " + _tabellabase + ".ID = "
                        + _tabellabase + "_Descrizioni.IDTab WHERE  (" + _tabellabase + "_Descrizioni.IDLingua = "
                        + BA.NumberToString(backoffice._linguaapp) + ") And (" + _tabellabase + ".IDAzienda = "
                        + main_2._company_id + " Or " + _tabellabase + ".IDAzienda = 0 ) AND " + _tabellabase + ".ID = "
                        + BA.NumberToString(_id);
                // The fallback reads the description in the app language for the same ID and shows
                // it only as a gray hint. The text field keeps whatever it held before.
                SQL.CursorWrapper _cdefault = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(_sdefault));
                if (_cdefault.getRowCount() > 0) {
                    _cdefault.setPosition(0);
                    _txt_descrizione.setHint(_cdefault.GetString("Descrizione"));
                    _txt_descrizione.setHintColor(Colors.Gray);
                }
                _cdefault.Close();
            }
            // The literal text "null" is treated like a database null and shown as an empty note.
            if (_celemento.GetString("Note") != null && !_celemento.GetString("Note").equals("null")) {
                _txt_note.setText(BA.ObjectToCharSequence(_celemento.GetString("Note")));
            } else {
                _txt_note.setText(BA.ObjectToCharSequence(""));
            }
            _txt_codice.setText(BA.ObjectToCharSequence(_celemento.GetString("Codice")));
            _txt_alias.setText(BA.ObjectToCharSequence(_celemento.GetString("Alias")));
            // The header label receives the raw Descrizione, which can be null when the LEFT JOIN
            // found no translation.
            Common.CallSubNew2(ba, backoffice.getObject(), "SetLabelIntestazione", _celemento.GetString("Descrizione"));
        }
        _celemento.Close();
        if (_tabellaconfk) {
            // riempie lo spinner con i valori della tabella della chiave esterna
            _txt_campofk.Clear();
            // Each foreign-key row shows its back-office-language description or, when that is
            // null, the one with IDLingua 0. Only rows whose IDAzienda equals the company are
            // listed, unlike the record query, which also accepts 0.
            String _sfkquery = "SELECT " + _tabellafk + ".ID AS ID, (CASE WHEN " + _tabellafk
                    + "_Descrizioni.Descrizione IS NULL THEN (SELECT nlt.Descrizione FROM " + _tabellafk
                    + "_Descrizioni AS nlt WHERE nlt.IDLingua = 0 AND nlt.IDTab = " + _tabellafk + ".ID) ELSE "
                    + _tabellafk + "_Descrizioni.Descrizione END) AS Desc  FROM " + _tabellafk + " LEFT JOIN "
                    + _tabellafk + "_Descrizioni ON " + _tabellafk + ".ID = " + _tabellafk + "_Descrizioni.IDTab AND "
                    + _tabellafk + "_Descrizioni.IDLingua = " + BA.NumberToString(backoffice._linguabackoffice)
                    + " WHERE  " + _tabellafk + ".IDAzienda = " + main_2._company_id + " ORDER BY " + _tabellafk
                    + ".ID ";
            SQL.CursorWrapper _cfkvalori = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_sfkquery));
            // Spinner positions equal cursor positions because items are added in ORDER BY ID
            // order, so row i becomes index i. An empty result gives _last = -1, the loop is
            // skipped, and the spinner stays cleared.
            int _last = _cfkvalori.getRowCount() - 1;
            for (int _i = 0; _i <= _last; _i++) {
                _cfkvalori.setPosition(_i);
                _txt_campofk.Add(_cfkvalori.GetString("Desc"));
                if (_id_fk_elementoselezionato == _cfkvalori.GetLong("ID").longValue()) {
                    _txt_campofk.setSelectedIndex(_i);
                }
            }
            _cfkvalori.Close();
        }
        if (_tabellaconimmagini) {
            SQL.CursorWrapper _cimg = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Descrizione, Percorso FROM " + _tabellabase
                    + "_Immagini WHERE IDTab = " + BA.NumberToString(_id_elementoselezionato)));
            // Only the first image row is used even when several exist for the record.
            if (_cimg.getRowCount() != 0) {
                _cimg.setPosition(0);
                // Any failure while reading or loading the image is stored with
                // ba.setLastException and otherwise ignored. _txt_immagine and _txt_percorso may
                // already have been updated by then.
                try {
                    _txt_immagine = _cimg.GetString("Descrizione");
                    _txt_percorso = _cimg.GetString("Percorso");
                    // nome del file ricavato dalla descrizione
                    _txt_immagine = _cimg.GetString("Descrizione")
                            .substring(_cimg.GetString("Descrizione").lastIndexOf("\\") + 1);
                    // The bitmap field is reset to a null wrapper. The picture is shown as the
                    // view's background, loaded from DirDefaultExternal + "/BackOffice/" + the
                    // table name + "_Immagini".
                    _img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            (Bitmap) Common.Null);
                    _img_immagine.SetBackgroundImageNew(Common.LoadBitmap(File.getDirDefaultExternal() + "/BackOffice/"
                            + _tabellabase + "_Immagini", _txt_immagine).getObject());
                    _img_immagine.setGravity(Gravity.FILL);
                } catch (Exception e) {
                    ba.setLastException(e);
                }
            }
            _cimg.Close();
        }
        // Focus moves to the alias field before the utils keyboard call that ends the load.
        _txt_alias.RequestFocus();
        utils._chiuditastiera(ba);
        return "";
    }
    /**
     * Restores backoffice._referencebackground_item on every row of the list, then gives the
     * pressed panel a flat RGB(235,230,225) fill with zero corner radius. Every child of the list
     * panel is cast to ViewGroup, so a non-ViewGroup child would throw.
     */
    public String _caricamenucontestualeriga(PanelWrapper _panelpressed) throws Exception {
        // ripristina lo sfondo di tutte le righe ed evidenzia quella selezionata
        int _last = _scrolllista.getPanel().getNumberOfViews() - 1;
        for (int _i2 = 0; _i2 <= _last; _i2++) {
            ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _scrolllista.getPanel().GetView(_i2).getObject()))
                    .setBackground((Drawable) (backoffice._referencebackground_item));
        }
        // Created after the reset loop, so the pressed row is not overwritten by the default
        // background.
        ColorDrawable cd = new ColorDrawable();
        cd.Initialize(Colors.RGB(235, 230, 225), Common.DipToCurrent(0));
        _panelpressed.setBackground(cd.getObject());

        return "";
    }
    /**
     * Each call builds a new resumable sub and starts it at once with no event result.
     */
    public void _caricasingolo(long _id) throws Exception {
        new ResumableSub_CaricaSingolo(this, _id).resume(ba, null);
    }
    // Aggiorna l'obsolescenza dell'elemento
    public String _chb_obsoleto_checkedchange(boolean _checked) throws Exception {
        Object _sender = null;
        anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;

        _sender = anywheresoftware.b4a.keywords.Common.Sender(ba);
        if (_sender instanceof CheckBox) {
            _cb = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), ((CheckBox) _sender));
            if (_caricamentoelementoincorso) {
                return "";
            }
            if (BA.ObjectToNumber(_cb.getTag()) != 0) {
                if (_cb.getChecked() == true) {
                    main_2._ssql.ExecNonQuery("UPDATE " + _tabellabase + " SET Obsoleto = 1 WHERE ID = " + BA.ObjectToString(_cb.getTag()));
                    _isvisibleelemento = true;
                    // Remembered so a later list-row change for the same ID is mirrored back onto
                    // this panel.
                    _lastpanelclick = (int) (BA.ObjectToNumber(_cb.getTag()));
                    // CallSubDelayed2 posts the call, so cambioCheck runs after this handler
                    // returns, receiving the same checkbox.
                    anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, this, "cambioCheck", _cb);
                } else {
                    main_2._ssql.ExecNonQuery("UPDATE " + _tabellabase + " SET Obsoleto = 0 WHERE ID = " + BA.ObjectToString(_cb.getTag()));
                    _isvisibleelemento = true;
                    _lastpanelclick = (int) (BA.ObjectToNumber(_cb.getTag()));
                    anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, this, "cambioCheck", _cb);
                }
            } else {
                _cb.setChecked(false);
            }
        }
        return "";
    }
    // Aggiorna l'obsolescenza dell'elemento e la prepara per l'aggiornamento della tabella
    public String _chbobsoleto_checkedchange(boolean _checked) throws Exception {
        Object _sender = null;
        anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;

        _sender = anywheresoftware.b4a.keywords.Common.Sender(ba);
        if (_sender instanceof CheckBox) {
            _cb = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), ((CheckBox) _sender));

            if (_cb.getChecked() == true) {
                main_2._ssql.ExecNonQuery("UPDATE " + _tabellabase + " SET Obsoleto = 1 WHERE ID = " + BA.ObjectToString(_cb.getTag()));
                // _isvisibleelemento stays false until the panel checkbox has been used once, so
                // before that no change is mirrored.
                if (_isvisibleelemento == true && _lastpanelclick == BA.ObjectToNumber(_cb.getTag())) {
                    _cambiochbpaneldescr(true);
                }
                apiutils._prepataagg_tabella(ba, BA.ObjectToLongNumber(_cb.getTag()), "M", _tabellabase);
            } else {
                main_2._ssql.ExecNonQuery("UPDATE " + _tabellabase + " SET Obsoleto = 0 WHERE ID = " + BA.ObjectToString(_cb.getTag()));
                if (_isvisibleelemento == true && _lastpanelclick == BA.ObjectToNumber(_cb.getTag())) {
                    _cambiochbpaneldescr(false);
                }
                apiutils._prepataagg_tabella(ba, BA.ObjectToLongNumber(_cb.getTag()), "M", _tabellabase);
            }
        }
        return "";
    }
    /**
     * Wraps this instance in a JavaObject and calls inline_CheckBox_ChangeColor by name through
     * reflection, passing the native view and _back twice.
     */
    public String _checkbox_changecolor(ConcreteViewWrapper _cb, int _back) throws Exception {
        anywheresoftware.b4j.object.JavaObject _jo = null;

        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        _jo.RunMethod("inline_CheckBox_ChangeColor", new Object[]{_cb.getObject(), (Object) (_back), (Object) (_back)});
        return "";
    }
    /**
     * Resets every setup and state field and creates fresh, unattached view wrappers. It must run
     * before any other method, because the field initializers leave these wrappers null.
     */
    public String _class_globals() throws Exception {
        _tabellabase = "";
        _idtabella = 0L;
        _tabellaconimmagini = false;
        _tabellaconfk = false;
        _idtabellafk = 0L;
        _campotabellafk = "";
        _tabellafk = "";
        _panelmain = new PanelWrapper();
        _scrolllista = new ScrollViewWrapper();
        _scrolltabelleaggiuntive = new ScrollViewWrapper();
        _id_elementoselezionato = 0L;
        _caricamentoelementoincorso = false;
        _id_fk_elementoselezionato = 0L;
        _img_ricerca = new ImageViewWrapper();
        _txt_ricerca = new EditTextWrapper();
        _panelintestazione = new PanelWrapper();
        _btn_aggiungi = new ButtonWrapper();
        _btn_modifica = new ButtonWrapper();
        _btn_duplica = new ButtonWrapper();
        _btn_elimina = new ButtonWrapper();
        _btn_conferma = new ButtonWrapper();
        _btn_annulla = new ButtonWrapper();
        _panel_descrizione = new PanelWrapper();
        _lbl_descrizione = new LabelWrapper();
        _txt_descrizione = new EditTextWrapper();
        _lbl_id = new LabelWrapper();
        _txt_id = new LabelWrapper();
        _lbl_obsoleto = new LabelWrapper();
        _chb_obsoleto = new CompoundButtonWrapper.CheckBoxWrapper();
        _lbl_note = new LabelWrapper();
        _txt_note = new EditTextWrapper();
        _lbl_codice = new LabelWrapper();
        _txt_codice = new EditTextWrapper();
        _lbl_alias = new LabelWrapper();
        _txt_alias = new EditTextWrapper();
        _lbl_immagine = new LabelWrapper();
        _txt_immagine = "";
        _txt_percorso = "";
        _img_immagine = new ImageViewWrapper();
        _img_bitmap = new CanvasWrapper.BitmapWrapper();
        // Immediately replaces the new wrapper with one around null, which is the state
        // _caricaelemento also restores before loading an image.
        _img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                (Bitmap) Common.Null);
        _lbl_campofk = new LabelWrapper();
        _txt_campofk = new SpinnerWrapper();
        // Both arrays start empty, so their fill loops do nothing.
        _objs_tabaggiuntive = new Object[(int) (0)];
        {
            int d0 = _objs_tabaggiuntive.length;
            for (int i0 = 0; i0 < d0; i0++) {
                _objs_tabaggiuntive[i0] = new Object();
            }
        }
        _isvisibleelemento = false;
        _lastpanelclick = 0;
        _module = new Object();
        _chbarray = new CompoundButtonWrapper.CheckBoxWrapper[(int) (0)];
        {
            int d0 = _chbarray.length;
            for (int i0 = 0; i0 < d0; i0++) {
                _chbarray[i0] = new CompoundButtonWrapper.CheckBoxWrapper();
            }
        }
        // Always returns "" once every field has been reset.
        _proc_id_aggiornalista = 0;
        return "";
    }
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
    /**
     * The gravity centres the text both ways; the 10 dip left padding
     * offsets it from the edge. The empty string return follows the pattern of the other String
     * subs here.
     */
    public String _disegnaview_label3(LabelWrapper label, int textColor, int backgroundColor) throws Exception {
        label.setColor(backgroundColor);
        label.setTextColor(textColor);
        label.setTextSize(16.0F);
        label.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(1), Common.DipToCurrent(1),
                Common.DipToCurrent(1)});
        label.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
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
        // Each button shows a single glyph from the Material Icons font, in RGB(59,89,152) on
        // white.
        _btn_aggiungi.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_aggiungi.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57669))));
        _btn_aggiungi.setTextColor(Colors.RGB(59, 89, 152));
        _btn_aggiungi.setColor(Colors.White);
        _btn_aggiungi.setTextSize(50.0F);
        _btn_aggiungi.setPadding(new int[]{0, 0, 0, 0});
        _btn_modifica.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_modifica.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57940))));
        _btn_modifica.setTextColor(Colors.RGB(59, 89, 152));
        _btn_modifica.setColor(Colors.White);
        _btn_modifica.setTextSize(40.0F);
        _btn_modifica.setPadding(new int[]{0, 0, 0, 0});
        _btn_duplica.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_duplica.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57404))));
        _btn_duplica.setTextColor(Colors.RGB(59, 89, 152));
        _btn_duplica.setColor(Colors.White);
        _btn_duplica.setTextSize(40.0F);
        _btn_duplica.setPadding(new int[]{0, 0, 0, 0});
        _btn_elimina.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_elimina.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59506))));
        _btn_elimina.setTextColor(Colors.RGB(59, 89, 152));
        _btn_elimina.setColor(Colors.White);
        _btn_elimina.setTextSize(40.0F);
        _btn_elimina.setPadding(new int[]{0, 0, 0, 0});
        _btn_conferma.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_conferma.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57697))));
        _btn_conferma.setTextColor(Colors.RGB(59, 89, 152));
        _btn_conferma.setColor(Colors.White);
        _btn_conferma.setTextSize(40.0F);
        _btn_conferma.setPadding(new int[]{0, 0, 0, 0});
        _btn_annulla.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_annulla.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57676))));
        _btn_annulla.setTextColor(Colors.RGB(59, 89, 152));
        _btn_annulla.setColor(Colors.White);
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
        // The cast truncates toward zero, so 12.7 scrolls to 12.
        int scrollPosition = (int) position;
        _scrolltabelleaggiuntive.setScrollPosition(scrollPosition);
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
            _txt_alias.setText(BA.ObjectToCharSequence(_txt_alias.getText().replace("'", "\u2019")));
            _txt_alias.setSelectionStart(_txt_alias.getText().length());
            return "";
        }
        // Text over 10 characters is rolled back to `oldText`.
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
            _txt_codice.setText(BA.ObjectToCharSequence(_txt_codice.getText().replace("'", "\u2019")));
            _txt_codice.setSelectionStart(_txt_codice.getText().length());
        }
        return "";
    }
    /**
     * Same apostrophe replacement, with no length limit.
     */
    public String _txt_descrizione_textchanged(String oldText, String newText) throws Exception {
        if (newText.contains("'")) {
            _txt_descrizione.setText(BA.ObjectToCharSequence(_txt_descrizione.getText().replace("'", "\u2019")));
            _txt_descrizione.setSelectionStart(_txt_descrizione.getText().length());
        }
        return "";
    }
    /**
     * Same apostrophe replacement, with no length limit.
     */
    public String _txt_note_textchanged(String oldText, String newText) throws Exception {
        if (newText.contains("'")) {
            _txt_note.setText(BA.ObjectToCharSequence(_txt_note.getText().replace("'", "\u2019")));
            _txt_note.setSelectionStart(_txt_note.getText().length());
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
/*
 * Drives the search list of a back-office base table. As the search text changes, a resumable sub
 * builds a SQL query over the table named in _tabellabase and its companion <name>_Descrizioni
 * table. It hands the query to _aggiornalista or _aggiornalistalinguadiversa and waits on the
 * matching completed event. The query form depends on whether the back-office language equals the
 * app language and on whether the search box is empty. The company id comes from _main and the
 * languages from _backoffice, so those fields and _tabellabase must be set before the search runs.
 * A separate helper tints check boxes by their checked state.
 */
    /**
     * Keyword helper used for colours, dip conversion, Sleep, CallSubNew and the True/False/Null
     * constants.
     */
    public Common __c = null;
    /**
     * Module references; the routines below use the modules' static members directly.
     */
    /**
     * Source of _company_id; only rows whose IDAzienda equals it or equals 0 pass the filter.
     */
    public main_2 _main = null;
    /**
     * Source of _linguabackoffice and _linguaapp, which choose between the inner-join and
     * left-join query forms.
     */
    public backoffice _backoffice = null;
    // Tints the check box: first colour when checked, second colour otherwise.
    public void inline_CheckBox_ChangeColor(CheckBox box, Integer checkedColor, Integer uncheckedColor) {
        // The empty state set matches every state, so it must stay last: ColorStateList takes the
        // first entry that matches, and putting it first would give checked boxes the unchecked
        // colour too.
        int[][] states = {{android.R.attr.state_checked}, new int[0]};
        // Colours line up by index with the state sets: index 0 for checked, index 1 for every
        // other state.
        int[] colors = {checkedColor, uncheckedColor};
        CompoundButtonCompat.setButtonTintList(box, new ColorStateList(states, colors));
    }
    /**
     * Named after the event that the search sub waits for with Common.WaitFor after calling
     * _aggiornalista; the body itself does nothing.
     */
    public void _aggiornalista_completed() throws Exception {
    }
    /**
     * Named after the event awaited after _aggiornalistalinguadiversa in states 14 and 16; the
     * body itself does nothing.
     */
    public void _aggiornalistalinguadiversa_completed() throws Exception {
    }
    public void _elimina_tabella_sincrono_completed(Map m) throws Exception {
    }
    public void _fileexp_completed(boolean success, String filename) throws Exception {
    }
    public void _jobdone(httpjob j) throws Exception {
    }
    /**
     * These handlers return an empty string and do no other work.
     */
    public String _mc_rigatabella_cancel() throws Exception {
        return "";
    }
    public String _mc_rigatabella_closed() throws Exception {
        return "";
    }
    public String _panelmain_click() throws Exception {
        return "";
    }
    public String _scrolllista_click(Object scr) throws Exception {
        return "";
    }
    /**
     * State machine for the search box's text-changed handler. Each resume call walks through
     * states until it either ends at -1 or hands control back after a WaitFor, coming back later
     * in state 19, 20 or 21. _old and _new hold the previous and current text, but the states read
     * the box directly.
     */
public static class ResumableSub_Txt_Ricerca_TextChanged extends BA.ResumableSub {
        backoffice_tabellabase parent;
        String _new;
        String _old;
        public ResumableSub_Txt_Ricerca_TextChanged(backoffice_tabellabase parent2, String _old2, String _new2) {
            this.parent = parent2;
            this._old = _old2;
            this._new = _new2;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Loops through states within one call; only the return statements leave it, either to
            // end the sub or to wait for an event.
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 6;
                        // Blank table name: state 3 returns without running a query. It leaves
                        // state at 6, but no WaitFor is pending, so nothing resumes this instance.
                        if (this.parent._tabellabase.trim().equals("")) {
                            this.state = 3;
                            break;
                        } else {
                            break;
                        }
                    case 3:
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 18;
                        // Equal languages take the inner-join form in state 9; different languages
                        // go on to state 12, which picks one of the left-join forms.
                        if (this.parent._backoffice._linguabackoffice == this.parent._backoffice._linguaapp) {
                            this.state = 9;
                            break;
                        } else {
                            this.state = 11;
                            break;
                        }
                    case 9:
                        this.state = 18;
                        // Inner join with IDLingua fixed to the back-office language, so only rows
                        // that have a description in that language and match the search text come
                        // back. With empty search text the pattern is '%%', which matches every
                        // non-null description. Sorting falls back to Alias when the description
                        // is null.
                        this.parent._aggiornalista("SELECT     " + this.parent._tabellabase + ".ID AS ID, " + this.parent._tabellabase + ".Codice AS Codice, " + this.parent._tabellabase + ".Alias AS Alias, " + this.parent._tabellabase + "_Descrizioni.Descrizione AS Descrizione, " + this.parent._tabellabase + ".Obsoleto AS Obsoleto, " + this.parent._tabellabase + ".IDAzienda AS IDAzienda FROM     " + this.parent._tabellabase + " INNER JOIN " + this.parent._tabellabase + "_Descrizioni  ON " + this.parent._tabellabase + ".ID = " + this.parent._tabellabase + "_Descrizioni.IDTab WHERE  (" + this.parent._tabellabase + "_Descrizioni.IDLingua = " + BA.NumberToString(backoffice._linguabackoffice) + ") And (" + this.parent._tabellabase + ".IDAzienda = " + this.parent._main._company_id + " Or " + this.parent._tabellabase + ".IDAzienda = 0) AND ( " + this.parent._tabellabase + "_Descrizioni.Descrizione LIKE '%" + this.parent._txt_ricerca.getText().trim().replace("'", "''") + "%' ) ORDER BY CASE WHEN " + this.parent._tabellabase + "_Descrizioni.Descrizione IS NULL THEN " + this.parent._tabellabase + ".Alias  ELSE " + this.parent._tabellabase + "_Descrizioni.Descrizione END");
                        // Suspends until aggiornalista_completed is raised; the sub then resumes
                        // in state 19, which leads to 18 and then -1, ending the sub.
                        Common.WaitFor("aggiornalista_completed", ba, this, (Object) null);
                        this.state = 19;
                        return;
                    case 11:
                        this.state = 12;
                        break;
                    case 12:
                        this.state = 17;
                        // Empty trimmed search text picks state 14, otherwise state 16. Both call
                        // _aggiornalistalinguadiversa and differ in the language condition and in
                        // where the search filter sits.
                        if (this.parent._txt_ricerca.getText().trim().equals("")) {
                            this.state = 14;
                            break;
                        } else {
                            this.state = 16;
                            break;
                        }
                    case 14:
                        this.state = 17;
                        // The left join keeps every base row of the company or of company 0. The
                        // language and LIKE conditions sit in the ON clause, so rows with no
                        // qualifying description come back with a null description and sort by
                        // Alias. Descriptions with a null IDLingua are also accepted here, and the
                        // pattern is '%%'.
                        this.parent._aggiornalistalinguadiversa("SELECT     " + this.parent._tabellabase + ".ID AS ID, " + this.parent._tabellabase + ".Codice AS Codice, " + this.parent._tabellabase + ".Alias AS Alias, " + this.parent._tabellabase + "_Descrizioni.Descrizione AS Descrizione, " + this.parent._tabellabase + ".Obsoleto AS Obsoleto, " + this.parent._tabellabase + ".IDAzienda AS IDAzienda FROM     " + this.parent._tabellabase + " LEFT JOIN " + this.parent._tabellabase + "_Descrizioni  ON " + this.parent._tabellabase + ".ID = " + this.parent._tabellabase + "_Descrizioni.IDTab  AND (" + this.parent._tabellabase + "_Descrizioni.IDLingua = " + BA.NumberToString(backoffice._linguabackoffice) + " OR " + this.parent._tabellabase + "_Descrizioni.IDLingua IS NULL) AND ( " + this.parent._tabellabase + "_Descrizioni.Descrizione LIKE '%" + this.parent._txt_ricerca.getText().trim().replace("'", "''") + "%' ) WHERE    (" + this.parent._tabellabase + ".IDAzienda = " + this.parent._main._company_id + " Or " + this.parent._tabellabase + ".IDAzienda = 0)  ORDER BY CASE WHEN " + this.parent._tabellabase + "_Descrizioni.Descrizione IS NULL THEN " + this.parent._tabellabase + ".Alias  ELSE " + this.parent._tabellabase + "_Descrizioni.Descrizione END");
                        // Suspends until aggiornalistalinguadiversa_completed is raised; the sub
                        // resumes in state 20, which leads to 17, then 18 and -1.
                        Common.WaitFor("aggiornalistalinguadiversa_completed", ba, this, (Object) null);
                        this.state = 20;
                        return;
                    case 16:
                        this.state = 17;
                        // Same left join as state 14, but with the language fixed to the
                        // back-office language. Only base rows whose description matches the
                        // search text appear, because the filter is part of the WHERE clause
                        // rather than the join.
                        this.parent._aggiornalistalinguadiversa("SELECT     " + this.parent._tabellabase + ".ID AS ID, " + this.parent._tabellabase + ".Codice AS Codice, " + this.parent._tabellabase + ".Alias AS Alias, " + this.parent._tabellabase + "_Descrizioni.Descrizione AS Descrizione, " + this.parent._tabellabase + ".Obsoleto AS Obsoleto, " + this.parent._tabellabase + ".IDAzienda AS IDAzienda FROM     " + this.parent._tabellabase + " LEFT JOIN " + this.parent._tabellabase + "_Descrizioni  ON " + this.parent._tabellabase + ".ID = " + this.parent._tabellabase + "_Descrizioni.IDTab  AND (" + this.parent._tabellabase + "_Descrizioni.IDLingua = " + BA.NumberToString(backoffice._linguabackoffice) + ") WHERE    (" + this.parent._tabellabase + ".IDAzienda = " + this.parent._main._company_id + " Or " + this.parent._tabellabase + ".IDAzienda = 0) AND ( " + this.parent._tabellabase + "_Descrizioni.Descrizione LIKE '%" + this.parent._txt_ricerca.getText().trim().replace("'", "''") + "%' )  ORDER BY CASE WHEN " + this.parent._tabellabase + "_Descrizioni.Descrizione IS NULL THEN " + this.parent._tabellabase + ".Alias  ELSE " + this.parent._tabellabase + "_Descrizioni.Descrizione END");
                        // Suspends until the same completed event; the sub resumes in state 21,
                        // which rejoins 17 and ends through 18.
                        Common.WaitFor("aggiornalistalinguadiversa_completed", ba, this, (Object) null);
                        this.state = 21;
                        return;
                    case 17:
                        this.state = 18;
                        break;
                    case 18:
                        // End of the sub; the next pass of the loop reaches case -1 and returns.
                        this.state = -1;
                        break;
                    case 19:
                        this.state = 18;
                        break;
                    case 20:
                        this.state = 17;
                        break;
                    case 21:
                        this.state = 17;
                        break;
                }
            }
        }
    }
/*
 * Lays out and fills a back-office screen for one base table whose name is held in _tabellabase.
 * All the work is in the resumable Refresh routine: it places the search box, a three-column
 * header, six action buttons and two scroll views relative to _panelmain, then counts rows of the
 * table with IDLingua 0 and IDAzienda 0 and hides every action button if any exist. It then asks
 * aggiornalista or aggiornalistalinguadiversa to fill the list, choosing by whether the
 * back-office language equals the app language, and suspends until that routine raises its
 * completion event.
 */
/**
 * The views and the _main, _utils and _backoffice references are all filled in from outside this
 * class. Refresh dereferences them without checks, so they must be set before it runs.
 */
public com.ZenvoNor.Mate.utils _utils = null;
/**
 * Holds Refresh's locals as fields so they survive across suspensions. The inherited state field
 * picks the case to run when resume is called again.
 */
public static class ResumableSub_Refresh extends BA.ResumableSub {
public ResumableSub_Refresh(com.ZenvoNor.Mate.backoffice_tabellabase parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_tabellabase parent;
/**
 * Used as both width and height of each square action button. Its value in pixels depends on
 * screen density.
 */
double _btnsheiht = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _txtdrw = null;
double _left = 0;
String[] _arrint = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_int = null;
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
/**
 * limit and step hold the loop bounds between states. The header loop sets them to 2 and 1.
 */
int limit;
int step;
    @Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks out of the switch, so the loop runs the following
    // case at once. Only a return leaves resume, either to end the routine (state -1) or to
    // suspend at a WaitFor.
    while (true) {
        switch (state) {
            case -1:
return;

// Lays out the search row. With a 1000 px wide _panelmain at density 1, txt_ricerca gets left 10,
// top 65, width 1000/5*2-15 = 385 and height 50. The icon sits at left 15, top 70, on top of the
// text box, and the 60 px left padding keeps typed text clear of it.
case 0:
//C
this.state = 1;
 //BA.debugLine="Sub Refresh";
 //BA.debugLine="Dim btnsheiht As Double = 50dip";
_btnsheiht = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
 //BA.debugLine="img_ricerca.SetLayout(15dip,20dip+btnsheiht , 40d";
parent._img_ricerca.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent(15),(int) (_btnsheiht+anywheresoftware.b4a.keywords.Common.DipToCurrent(20)),anywheresoftware.b4a.keywords.Common.DipToCurrent(40),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
 //BA.debugLine="txt_ricerca.SetLayout(10dip,btnsheiht+15dip , Pan";
parent._txt_ricerca.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent(10),(int) (_btnsheiht+anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (parent._panelmain.getWidth()/(double)5*2-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
 //BA.debugLine="img_ricerca.BringToFront";
parent._img_ricerca.BringToFront();
 //BA.debugLine="img_ricerca.Gravity=Gravity.CENTER";
parent._img_ricerca.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 //BA.debugLine="txt_ricerca.TextSize = 18";
parent._txt_ricerca.setTextSize((float) (18));
 //BA.debugLine="txt_ricerca.TextColor = Colors.Black";
parent._txt_ricerca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="txt_ricerca.Gravity = Bit.Or(Gravity.Left,Gravity";
parent._txt_ricerca.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="Dim txtDrw				As ColorDrawable";
_txtdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLine="txtDrw.Initialize2(Colors.White,10dip,1dip,Colors";
_txtdrw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 //BA.debugLine="txt_ricerca.Background = txtDrw";
parent._txt_ricerca.setBackground((android.graphics.drawable.Drawable)(_txtdrw.getObject()));
 //BA.debugLine="txt_ricerca.Padding=Array As Int(60, 0, 0, 0)";
parent._txt_ricerca.setPadding(new int[]{(int) (60),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="panelintestazione.SetLayout(txt_ricerca.Left,txt_";
parent._panelintestazione.SetLayout(parent._txt_ricerca.getLeft(),(int) (parent._txt_ricerca.getTop()+parent._txt_ricerca.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(5)),parent._txt_ricerca.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(30));
 //BA.debugLine="panelintestazione.Color = Colors.White";
parent._panelintestazione.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="Dim left As Double = 0";
_left = 0;
 //BA.debugLine="Dim arrint() As String = Array As String(\"ID\", U";
_arrint = new String[]{"ID",parent._utils._traduciparole /*String*/ (ba,"Descrizione",parent._backoffice._linguabackoffice /*long*/ ),parent._utils._traduciparole /*String*/ (ba,"Non in uso",parent._backoffice._linguabackoffice /*long*/ )};
 //BA.debugLine="For i = 0 To 2";
if (true) break;

// Sets up a counted loop over header columns 0 to 2. The body is in case 3, the bound test in case
// 17 and the increment in case 18.
case 1:
//for
this.state = 4;
step = 1;
limit = (int) (2);
_i = (int) (0) ;
this.state = 17;
if (true) break;

case 17:
//C
this.state = 4;
// If the test fails, state stays 4 and the loop exits to the button layout. Since step is fixed at
// 1 here, the step < 0 branch never applies.
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 3;
if (true) break;

case 18:
//C
this.state = 17;
// Adding 0 leaves the sum unchanged. This just moves the index to the next column.
_i = ((int)(0 + _i + step)) ;
if (true) break;

// Builds one header label per column from arrint: ID, then the translated Descrizione and Non in
// uso. Each label gets a third of the header width. With a 385 px header, left runs 0, 128.33 and
// 256.67, and the AddView cast truncates these to 0, 128 and 256.
case 3:
//C
this.state = 18;
 //BA.debugLine="Dim lbl_int As Label : lbl_int.Initialize(\"lbl_I";
_lbl_int = new anywheresoftware.b4a.objects.LabelWrapper();
// Every header label shares the event prefix lbl_Int, so a single set of handlers would serve all
// three.
_lbl_int.Initialize(ba,"lbl_Int");
 //BA.debugLine="DisegnaView( lbl_int,Colors.RGB(59, 89, 152),Col";
parent._disegnaview_label3(_lbl_int,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="lbl_int.Padding=Array As Int(1dip,1dip,1dip,1dip";
_lbl_int.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.DipToCurrent(1)});
 //BA.debugLine="lbl_int.Gravity=Bit.Or(Gravity.CENTER_HORIZONTAL,";
_lbl_int.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="lbl_int.Text= arrint(i)";
_lbl_int.setText(BA.ObjectToCharSequence(_arrint[_i]));
 //BA.debugLine="panelintestazione.AddView( lbl_int,left, 0  ,pan";
parent._panelintestazione.AddView((android.view.View)(_lbl_int.getObject()),(int) (_left),(int) (0),(int) (parent._panelintestazione.getWidth()/(double)3),parent._panelintestazione.getHeight());
 //BA.debugLine="left = left + panelintestazione.Width/3";
_left = _left+parent._panelintestazione.getWidth()/(double)3;
 // Returns to case 18 to increment i.
 if (true) break;

// With _panelmain 1000 px wide and btnsheiht 50, aggiungi sits at x 400-66 = 333, the right edge
// of the list area minus 4/3 of a button. Modifica sits at 935, duplica at 885 and elimina at 835,
// all at top 8. Conferma shares elimina's spot and annulla shares modifica's, so each pair
// overlaps.
case 4:
//C
this.state = 5;
 //BA.debugLine="btn_aggiungi.SetLayout(Panelmain.Width/5*2 - 4 *";
parent._btn_aggiungi.SetLayout((int) (parent._panelmain.getWidth()/(double)5*2-4*_btnsheiht/(double)3),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
 //BA.debugLine="btn_modifica.SetLayout(Panelmain.Width - 1*btnshe";
parent._btn_modifica.SetLayout((int) (parent._panelmain.getWidth()-1*_btnsheiht-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
 //BA.debugLine="btn_duplica.SetLayout(Panelmain.Width - 2*btnshei";
parent._btn_duplica.SetLayout((int) (parent._panelmain.getWidth()-2*_btnsheiht-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
 //BA.debugLine="btn_elimina.SetLayout(Panelmain.Width - 3*btnshei";
parent._btn_elimina.SetLayout((int) (parent._panelmain.getWidth()-3*_btnsheiht-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
 //BA.debugLine="btn_conferma.SetLayout(Panelmain.Width - 3*btnshe";
parent._btn_conferma.SetLayout((int) (parent._panelmain.getWidth()-3*_btnsheiht-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
 //BA.debugLine="btn_annulla.SetLayout( Panelmain.Width - 1*btnshe";
parent._btn_annulla.SetLayout((int) (parent._panelmain.getWidth()-1*_btnsheiht-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
 //BA.DebugLine="scrolllista.SetLayout(0,panelintestazione.Top + p";
parent._scrolllista.SetLayout((int) (0),(int) (parent._panelintestazione.getTop()+parent._panelintestazione.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(5)),(int) (parent._panelmain.getWidth()/(double)5*2),(int) (parent._panelmain.getHeight()-(parent._panelintestazione.getTop()+parent._panelintestazione.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(5))));
 //BA.DebugLine="scrolltabelleaggiuntive.SetLayout(panelmain.Width/";
parent._scrolltabelleaggiuntive.SetLayout((int) (parent._panelmain.getWidth()/(double)5*2+anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_btnsheiht+anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (parent._panelmain.getWidth()/(double)5*3-anywheresoftware.b4a.keywords.Common.DipToCurrent(30)),parent._panelmain.getHeight());
 //BA.DebugLine="Dim query As String = \"SELECT     \" & tabelle";
_query = "SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione FROM     "+parent._tabellabase+" INNER JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab WHERE  ("+parent._tabellabase+"_Descrizioni.IDLingua = 0) And ("+parent._tabellabase+".IDAzienda = 0)";
 //BA.DebugLine="Dim ccursor As Cursor = ssql.ExecQuery(query)";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Runs the count query on the shared main_2._ssql database. The cursor is used only for RowCount
// and is closed in case 10 on both branches.
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(com.ZenvoNor.Mate.main_2._ssql.ExecQuery(_query)));
 //BA.debugLine="If ccursor.RowCount > 0 Then";
if (true) break;

// Branches on the row count. Rows with IDLingua 0 and IDAzienda 0 lead to hiding the buttons; no
// rows lead to the empty case 9.
case 5:
//if
this.state = 10;
if (_ccursor.getRowCount()>0) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

// Hides all six action buttons, with no later step here that shows them again. When no rows are
// found, their visibility is left as it was before Refresh ran.
case 7:
//C
this.state = 10;
 //BA.debugLine="btn_aggiungi.Visible=False";
parent._btn_aggiungi.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="btn_modifica.Visible=False";
parent._btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="btn_duplica.Visible=False";
parent._btn_duplica.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="btn_elimina.Visible=False";
parent._btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="btn_conferma.Visible=False";
parent._btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="btn_annulla.Visible=False";
parent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

// Empty else branch that only rejoins the flow at case 10.
case 9:
//C
this.state = 10;
 if (true) break;

case 10:
//C
this.state = 11;
;
 //BA.DebugLine="ccursor.Close";
_ccursor.Close();
 //BA.DebugLine="If backoffice.linguabackoffice=backoffice.linguaa";
if (true) break;

// Chooses how the list is filled. Equal languages use an INNER JOIN restricted to the app
// language. Different languages use aggiornalistalinguadiversa with a LEFT JOIN, which keeps rows
// that have no description in the back-office language.
case 11:
//if
this.state = 16;
if (parent._backoffice._linguabackoffice /*long*/ ==parent._backoffice._linguaapp /*long*/ ) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

// Shows rows belonging to the current company_id or to company 0. They are sorted by Descrizione,
// falling back to Alias where the description is null.
case 13:
//C
this.state = 16;
 //BA.DebugLine="aggiornalista( \"SELECT     \" & tabellabase & \".ID";
parent._aggiornalista("SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione, "+parent._tabellabase+".Obsoleto AS Obsoleto, "+parent._tabellabase+".IDAzienda AS IDAzienda FROM     "+parent._tabellabase+" INNER JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab WHERE  ("+parent._tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguaapp /*long*/ )+") And ("+parent._tabellabase+".IDAzienda = "+com.ZenvoNor.Mate.main_2._company_id+" Or "+parent._tabellabase+".IDAzienda = 0 ) ORDER BY CASE WHEN "+parent._tabellabase+"_Descrizioni.Descrizione IS NULL THEN "+parent._tabellabase+".Alias  ELSE "+parent._tabellabase+"_Descrizioni.Descrizione END");
 //BA.DebugLine="Wait For aggiornalista_completed (s as String)";
anywheresoftware.b4a.keywords.Common.WaitFor("aggiornalista_completed", ba, this, null);
// Suspends here. The WaitFor registration resumes this object at state 19 when
// aggiornalista_completed is raised, and the event's string argument is not read.
this.state = 19;
return;
case 19:
//C
this.state = 16;
;
 if (true) break;

// Putting the IDLingua test inside the ON clause, not in WHERE, keeps records without a matching
// description. Their Descrizione is null, so they sort by Alias.
case 15:
//C
this.state = 16;
 //BA.DebugLine="aggiornalistalinguadiversa( \"SELECT     \" & tabe";
parent._aggiornalistalinguadiversa("SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione, "+parent._tabellabase+".Obsoleto AS Obsoleto, "+parent._tabellabase+".IDAzienda AS IDAzienda FROM     "+parent._tabellabase+" LEFT JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab AND ("+parent._tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice /*long*/ )+" OR "+parent._tabellabase+"_Descrizioni.IDLingua IS NULL) WHERE   ("+parent._tabellabase+".IDAzienda = "+com.ZenvoNor.Mate.main_2._company_id+" Or "+parent._tabellabase+".IDAzienda = 0 ) ORDER BY CASE WHEN "+parent._tabellabase+"_Descrizioni.Descrizione IS NULL THEN "+parent._tabellabase+".Alias  ELSE "+parent._tabellabase+"_Descrizioni.Descrizione END");
 //BA.DebugLine="Wait For aggiornalistalinguadiversa_completed (f";
anywheresoftware.b4a.keywords.Common.WaitFor("aggiornalistalinguadiversa_completed", ba, this, null);
// Suspends until aggiornalistalinguadiversa_completed is raised, then resumes at state 20. If that
// event is never raised, Refresh never reaches state 16.
this.state = 20;
return;
case 20:
//C
this.state = 16;
;
 if (true) break;

// Both list branches join here. Setting state to -1 makes the next pass of the loop return, which
// ends the routine.
case 16:
//C
this.state = -1;
;
 //BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
/*
 * Backs a backoffice table screen with two asynchronous routines, each written as a resumable
 * state machine. One lets the user pick an image file and keeps its bitmap, folder and file name
 * in the instance fields. The other sends a row deletion to the sync server and hands the parsed
 * reply back through a delayed call. Each routine keeps its locals in its own object, runs until
 * it reaches WaitFor, returns, and is later resumed with the event's results in the result array.
 * Both read static values of the main_2, backoffice, syncservice and httputils2service modules
 * instead of taking them as arguments.
 */
/**
 * Instances are passed as the event target to fileexplorer and httpjob, so the completion events
 * of those helpers come back to this object.
 */
    public syncservice _syncservice = null;
    public httputils2service _httputils2service = null;
    // Lets the user pick an image file and shows it in img_immagine.
public static class ResumableSub_Img_Immagine_Click extends BA.ResumableSub {
        /**
         * Created anew on each run of the routine, so each pick starts from a fresh explorer.
         */
        fileexplorer _fileexp = null;
        /**
         * Filled on resume from result[0]; it decides between the load branch and the no-selection
         * branch.
         */
        boolean _fileexpsuccess = false;
        /**
         * Full path of the chosen file from result[1], later split into folder and file name.
         */
        String _fileexpfile = "";
        String _dir = "";
        String _filename = "";
        backoffice_tabellabase parent;
        public ResumableSub_Img_Immagine_Click(backoffice_tabellabase parent) {
            this.parent = parent;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The outer loop restarts the dispatch after the catch block has moved state to the
            // armed handler.
            while (true) {
                try {
                    while (true) {
                        // Each block sets the next state before it acts, so continue moves to that
                        // block and return suspends the routine until WaitFor resumes it.
                        switch (this.state) {
                            case -1:
                                return;
                            case 0:
                                {
                                    this.state = 1;
                                    _fileexp = new fileexplorer();
                                    ActivityWrapper activity = new ActivityWrapper();
                                    // Initialises the explorer with the activity returned by
                                    // backoffice's GetActivity sub, this class instance as the
                                    // event target and the event prefix fileExp; the two remaining
                                    // arguments are passed as given.
                                    _fileexp._initialize(ba,
                                            (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(activity,
                                            (BALayout) Common.CallSubNew(ba, backoffice.getObject(), "GetActivity")),
                                            parent, "fileExp", "1969", 1);
                                    // Registers this routine to be resumed when _fileexp raises
                                    // fileexp_completed; state 13 is set before returning, so the
                                    // resume starts by reading the results.
                                    Common.WaitFor("fileexp_completed", ba, this, _fileexp);
                                    this.state = 13;
                                    return;
                                }
                            case 1:
                                this.state = 12;
                                // A true flag goes through states 3, 4 and 6 to load the file; a
                                // false flag goes to state 11.
                                if (_fileexpsuccess) {
                                    this.state = 3;
                                    continue;
                                }
                                this.state = 11;
                                continue;
                            case 3:
                                this.state = 4;
                                continue;
                            case 4:
                                this.state = 9;
                                // Arms handler 8, so any exception thrown in state 6 jumps there
                                // instead of leaving resume; state 9 is the normal way out.
                                this.catchState = 8;
                                this.state = 6;
                                continue;
                            case 6:
                                {
                                    this.state = 9;
                                    this.catchState = 8;
                                    // Splits the chosen full path into folder and file name with
                                    // the explorer's helpers.
                                    _dir = _fileexp._getfilepath(_fileexpfile);
                                    _filename = _fileexp._getfilename(_fileexpfile);
                                    // The background is set before any field is written; if either
                                    // LoadBitmap call throws, state 8 clears the path fields and
                                    // the bitmap.
                                    parent._img_immagine.SetBackgroundImageNew(Common.LoadBitmap(_dir, _filename).getObject());
                                    parent._img_bitmap = Common.LoadBitmap(_dir, _filename);
                                    parent._txt_percorso = _dir;
                                    parent._txt_immagine = _filename;
                                    continue;
                                }
                            case 8:
                                {
                                    // The selected file could not be loaded as a bitmap
                                    this.state = 9;
                                    // Disarms the handler first, so an exception while showing the
                                    // toast propagates instead of looping back into state 8.
                                    this.catchState = 0;
                                    CharSequence message = BA.ObjectToCharSequence(utils._traduciparole(ba,
                                            "Impossibile caricare l\u2019immagine specificata",
                                            backoffice._linguabackoffice));
                                    Common.ToastMessageShow(message, true);
                                    parent._txt_percorso = "";
                                    parent._txt_immagine = "";
                                    // Leaves _img_bitmap as a non-null wrapper around a null
                                    // bitmap rather than a null field.
                                    CanvasWrapper.BitmapWrapper emptyBitmap = new CanvasWrapper.BitmapWrapper();
                                    parent._img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(emptyBitmap,
                                            (Bitmap) Common.Null);
                                    continue;
                                }
                            // Closes the protected region by resetting catchState to 0.
                            case 9:
                                this.state = 12;
                                this.catchState = 0;
                                continue;
                            // Cancel branch: only the path fields are cleared; _img_bitmap and the
                            // shown background keep whatever they held before.
                            case 11:
                                {
                                    this.state = 12;
                                    parent._txt_percorso = "";
                                    parent._txt_immagine = "";
                                    CharSequence message = BA.ObjectToCharSequence(utils._traduciparole(ba,
                                            "Nessuna Immagine Selezionata", backoffice._linguabackoffice));
                                    Common.ToastMessageShow(message, true);
                                    continue;
                                }
                            // Common exit of the success, failure and cancel paths.
                            case 12:
                                this.state = -1;
                                continue;
                            case 13:
                                this.state = 1;
                                // On resume, result[0] is the success flag and result[1] the
                                // selected path; the routine then returns to state 1 to branch on
                                // them.
                                _fileexpsuccess = (Boolean) result[0];
                                _fileexpfile = (String) result[1];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // A catchState of 0 means no handler is armed, so the exception reaches the
                    // caller of resume.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    // Otherwise the routine jumps to the handler state and records the exception
                    // as the last exception.
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
    // Sends a DELETE for one table row to the server and raises Elimina_Tabella_Sincrono_completed with the reply.
public static class ResumableSub_Elimina_Tabella_Sincrono extends BA.ResumableSub {
        /**
         * Set to true only when the reply's stato is zero or more.
         */
        boolean _succ = false;
        String _res = "";
        /**
         * Reply map handed to Elimina_Tabella_Sincrono_completed; every path leaves it holding the
         * keys stato, messaggioErrore and dipendenze, or whatever the server sent.
         */
        Map _myres = null;
        JSONParser _jsonp = null;
        /**
         * Job that carries the request; it is released in state 28 on every path.
         */
        httpjob _del = null;
        String _errmsg = "";
        backoffice_tabellabase parent;
        /**
         * Table name and row id are placed unchanged in the query string of the request.
         */
        String _tabella;
        long _id_ele;
        public ResumableSub_Elimina_Tabella_Sincrono(backoffice_tabellabase parent, String tabella, long idEle) {
            this.parent = parent;
            _tabella = tabella;
            _id_ele = idEle;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (this.state) {
                            case -1:
                                return;
                            case 0:
                                {
                                    this.state = 1;
                                    _succ = false;
                                    _res = "";
                                    _myres = new Map();
                                    _jsonp = new JSONParser();
                                    // The dialog is hidden only in state 28, which every path
                                    // reaches.
                                    Common.ProgressDialogShow(ba, BA.ObjectToCharSequence("Attendere"));
                                    _del = new httpjob();
                                    // The job is named Put and reports to parent; its request is
                                    // replaced below before anything is sent.
                                    _del._initialize(ba, "Put", parent);
                                    _del._download(syncservice._webpath + "/Tabelle/" + main_2._company_id);
                                    OkHttpClientWrapper.OkHttpRequest request = _del._getrequest();
                                    // Rebuilds the request as a DELETE to the same base path plus
                                    // the device, table and row; with company 7, device 3, table
                                    // Iva and row 12, the address ends
                                    // /Tabelle/7?idDisp=3&Tabella=Iva&idTab=12.
                                    request.InitializeDelete(syncservice._webpath + "/Tabelle/" + main_2._company_id + "?idDisp="
                                            + BA.NumberToString(main_2._disp_seriale_id) + "&Tabella=" + _tabella
                                            + "&idTab=" + BA.NumberToString(_id_ele));
                                    // The timeout is set after InitializeDelete, so it applies to
                                    // the DELETE request: 5000 ms.
                                    _del._getrequest().setTimeout(5000);
                                    // Credentials from main_2 are sent as the User and PIN
                                    // headers.
                                    _del._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                                    _del._getrequest().SetHeader("PIN", main_2._accesso_pin);
                                    // Resumes at state 29, where result[0] is the finished job.
                                    Common.WaitFor("jobdone", ba, this, _del);
                                    this.state = 29;
                                    return;
                                }
                            case 1:
                                this.state = 28;
                                // A successful job has its body parsed (state 3); any other
                                // outcome takes the error path from state 9.
                                if (_del._success) {
                                    this.state = 3;
                                    continue;
                                }
                                this.state = 9;
                                continue;
                            case 3:
                                this.state = 4;
                                this.catchState = 26;
                                _res = _del._getstring();
                                // The body is parsed as a single JSON object, which becomes the
                                // reply map.
                                _jsonp.Initialize(_res);
                                _myres = _jsonp.NextObject();
                                continue;
                            case 4:
                                this.state = 7;
                                // A stato of 0 or 1 sets _succ; a negative stato leaves it false.
                                // The map is forwarded unchanged either way.
                                if (BA.ObjectToNumber(_myres.Get("stato")) >= 0.0) {
                                    this.state = 6;
                                }
                                continue;
                            case 6:
                                this.state = 7;
                                _succ = true;
                                continue;
                            case 7:
                                this.state = 28;
                                this.catchState = 0;
                                continue;
                            case 9:
                                this.state = 10;
                                continue;
                            case 10:
                                this.state = 27;
                                // Handler 26 covers the whole error path, so any failure while
                                // reading or parsing the error ends in the generic -400 map.
                                this.catchState = 26;
                                this.state = 12;
                                continue;
                            case 12:
                                this.state = 13;
                                this.catchState = 26;
                                _errmsg = _del._errormessage;
                                continue;
                            case 13:
                                this.state = 24;
                                // The error text is matched on the Java class name of a socket
                                // timeout; any other failure goes on to read the server's error
                                // body.
                                if (_errmsg.contains("java.net.SocketTimeoutException")) {
                                    this.state = 15;
                                    continue;
                                }
                                this.state = 17;
                                continue;
                            case 15:
                                // Timeout: reply with a generic error
                                this.state = 24;
                                // Builds the same shape as state 26: stato -400, empty
                                // messaggioErrore and null dipendenze. The caller therefore sees
                                // one shape for local failures.
                                _myres.Initialize();
                                _myres.Put("stato", -400);
                                _myres.Put("messaggioErrore", "");
                                _myres.Put("dipendenze", Common.Null);
                                continue;
                            case 17:
                                this.state = 18;
                                continue;
                            case 18:
                                this.state = 23;
                                // Narrower handler 22: if reading the body throws, the last error
                                // message of httputils2service is parsed instead.
                                this.catchState = 22;
                                this.state = 20;
                                continue;
                            case 20:
                                this.state = 23;
                                this.catchState = 22;
                                _res = _del._getstring();
                                continue;
                            case 22:
                                this.state = 23;
                                // Falls back to handler 26, so a parse failure of either text
                                // still yields the generic map.
                                this.catchState = 26;
                                _res = httputils2service._lasterrormessage;
                                continue;
                            case 23:
                                this.state = 24;
                                this.catchState = 26;
                                // The error text is parsed like a normal reply, so a server error
                                // with its own stato, messaggioErrore and dipendenze reaches the
                                // caller as sent.
                                _jsonp.Initialize(_res);
                                _myres = _jsonp.NextObject();
                                continue;
                            case 24:
                                this.state = 27;
                                continue;
                            case 26:
                                // The error reply could not be read: reply with a generic error
                                this.state = 27;
                                this.catchState = 0;
                                _myres = new Map();
                                _myres.Initialize();
                                _myres.Put("stato", -400);
                                _myres.Put("messaggioErrore", "");
                                _myres.Put("dipendenze", Common.Null);
                                continue;
                            case 27:
                                this.state = 28;
                                // Closes the protected region, so later exceptions are no longer
                                // caught.
                                this.catchState = 0;
                                continue;
                            case 28:
                                this.state = -1;
                                // Releases the job and hides the dialog, then queues
                                // Elimina_Tabella_Sincrono_completed on parent with _myres. Every
                                // path passes here, so each call raises the event once.
                                _del._release();
                                Common.ProgressDialogHide();
                                Common.CallSubDelayed2(ba, parent, "Elimina_Tabella_Sincrono_completed", _myres);
                                continue;
                            case 29:
                                this.state = 1;
                                _del = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
    // Resumable sub that loads a single table's detail view: it lays out the description,
    // id, flag, note, code, alias and foreign-key fields, applies colours, fonts and
    // padding, and then adds the extra per-table sub-views listed in the database.
    /**
     * Holds the state of a resumable routine created for one table id: the parent instance, a
     * cursor and query text, layout values, and one field for each backoffice management type it
     * can work with.
     */
public static class ResumableSub_CaricaSingolo extends BA.ResumableSub {
        /**
         * Bounds and step of the counted loop over the cursor rows, kept as fields so the loop
         * survives across resume calls.
         */
        int limit204;
        int step204;
        /**
         * True when the alias and code rows are hidden and take no vertical space.
         */
        boolean _ridotto = false;
        /**
         * Row height and horizontal margin, both 50 dip, reused for every row and for the image area.
         */
        double _height = 0.0;
        double _margn = 0.0;
        /**
         * Running y position of the next row, held as text and parsed back to a double each time it is
         * read or advanced.
         */
        String _top = "";
        SQL.CursorWrapper _ccursor = null;
        String _qry = "";
        /**
         * Bottom edge, in pixels, of the last view stacked in the scroll panel. The next sub-view is
         * placed there.
         */
        double _lastviewbottom = 0.0;
        int _i = 0;
        Object _obj = null;
        String _nomeobj = "";
        /**
         * One reference per backoffice management type; all start as null.
         */
        backoffice_tab_categorie_gestioneo _obj_cat_gesto = null;
        backoffice_tab_categorie_variazioni _obj_cat_variaz = null;
        backoffice_tab_tipimultigusto_gestione _obj_tipimultig_gest = null;
        backoffice_tab_tipipersonalizzazioni_gestione _obj_tipipers_gest = null;
        backoffice_gestione_personalizzazioni _obj_gest_pers = null;
        backoffice_gestione_variazioni _obj_gest_var = null;
        backoffice_tab_tipivariazioni_gestione _obj_tipivargest = null;
        backoffice_tab_stampanti_gestione _obj_stamp_gest = null;
        backoffice_tab_stampanti_sale _obj_stamp_sale = null;
        backoffice_tab_iva_gestione _obj_iva_gest = null;
        backoffice_tab_unitamisura_gestione _obj_unmis_gest = null;
        backoffice_tab_ingredienti_cat _obj_tabingr_cat = null;
        backoffice_tab_ingredienti_magazzino _obj_tabingr_magazzino = null;
        backoffice_tab_ingredienti_depositi _obj_tabingr_depositi = null;
        backoffice_tab_repartireg_gestione _obj_repreg_gestione = null;
        backoffice_tab_tipifidelity_gestione _obj_tipifid_gest = null;
        backoffice_tab_persprodotti_cat _obj_persprod_cat = null;
        backoffice_tab_tipivariazione_cat _obj_tipivar_cat = null;
        backoffice_tab_ingredienti_gestione _obj_ingr_gest = null;
        backoffice_tab_ingredienti_allergeni _obj_ingr_all = null;
        backoffice_tab_tipipagamento_gestione _obj_tipipag_ge = null;
        backoffice_tab_tipivariazioni_soglie _obj_tipivar_sog = null;
        backoffice_tab_tipisocieta _obj_tipisoc = null;
        backoffice_tab_spesetrasporto_gestione _obj_spesetraspgest = null;
        backoffice_tab_spesetrasporto_soglie _obj_spesetraspsoglie = null;
        backoffice_tab_tipimultigusto_prodotti _obj_tipimultiprodotti = null;
        backoffice_tab_puntipreparazione_gestione _obj_puntiprepgest = null;
        backoffice_tab_puntipreparazione_monitor _obj_puntiprepmoni = null;
        backoffice_tab_usciteportate_gestione _obj_uscpor = null;
        backoffice_tab_categorieingredienti_gestione _obj_cating = null;
        backoffice_tab_supplementiordine_gestione _obj_supordgest = null;
        PanelWrapper _obj_baseview = null;
        int _color1 = 0;
        /**
         * Owning instance whose fields and views this sub reads and mutates.
         */
        backoffice_tabellabase parent;
        /**
         * Table id given to the constructor.
         */
        long _id_tab;
/*
 * Builds the detail editor for one record of a base table inside a scrolling panel, as a resumable
 * sub that the BA runtime drives by calling resume again and again. The fields of
 * backoffice_tabellabase hold the table's identity and flags, the selected ids and the view
 * wrappers. CaricaSingolo re-initializes every one of those views on each load. Control runs in a
 * fixed order. It clears the scroll panel, then stacks label/input rows whose count depends on the
 * foreign-key flag and on _idtabella, then pauses 10 ms and sets the buttons and edit mode. Last,
 * it queries Tab_TabelleAggiuntive and stacks one extra sub-view per row below the description
 * panel.
 */
/**
 * Holds the state that the resumable loader reads and writes through its parent reference: table
 * identity, selection ids, layout flags and every view wrapper of the detail panel.
 */
	/**
	 * Captures the owning instance and the record id. resume starts at case 0.
	 */
	public ResumableSub_CaricaSingolo(com.ZenvoNor.Mate.backoffice_tabellabase parent,long _id_tab) {
this.parent = parent;
this._id_tab = _id_tab;
	}
	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
state = 1;
// Removes the previous load's views first, so reloading does not stack a second copy of the panel
// and sub-views.
parent._scrolltabelleaggiuntive.getPanel().RemoveAllViews();
// Every wrapper is re-initialized, creating fresh views. Names such as Txt_Descrizione and
// Chb_Obsoleto are the event prefixes these views raise to; empty names raise none.
parent._panel_descrizione.Initialize(ba,"Panel_Descrizione");
parent._lbl_descrizione.Initialize(ba,"");
parent._txt_descrizione.Initialize(ba,"Txt_Descrizione");
parent._lbl_id.Initialize(ba,"");
parent._txt_id.Initialize(ba,"");
parent._lbl_obsoleto.Initialize(ba,"");
parent._chb_obsoleto.Initialize(ba,"Chb_Obsoleto");
parent._lbl_note.Initialize(ba,"");
parent._txt_note.Initialize(ba,"Txt_Note");
parent._lbl_codice.Initialize(ba,"");
parent._txt_codice.Initialize(ba,"Txt_Codice");
parent._lbl_alias.Initialize(ba,"");
parent._txt_alias.Initialize(ba,"Txt_Alias");
parent._lbl_campofk.Initialize(ba,"");
parent._txt_campofk.Initialize(ba,"");
// The spinner row is hidden up front when there is no foreign key. The layout branch below also
// skips it, so it consumes no height.
parent._lbl_campofk.setVisible(parent._tabellaconfk);
parent._txt_campofk.setVisible(parent._tabellaconfk);
// Added with zero size. The real bounds come from SetLayout once the row height is known.
parent._scrolltabelleaggiuntive.getPanel().AddView((android.view.View)(parent._panel_descrizione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_ridotto = parent.__c.False;
if (true) break;

// Some tables use the reduced layout (no alias and no code). Any other id falls through to state
// 10 with _ridotto still false.
case 1:
// some tables use the reduced layout (no alias and no code)
state = 10;
if (parent._idtabella==11) { 
state = 3;
}else if (parent._idtabella==12) { 
state = 5;
}else if (parent._idtabella==14) { 
state = 7;
}else if (parent._idtabella==16) { 
state = 9;
}
if (true) break;

case 3:
state = 10;
_ridotto = parent.__c.True;
if (true) break;

case 5:
state = 10;
_ridotto = parent.__c.True;
if (true) break;

case 7:
state = 10;
_ridotto = parent.__c.True;
if (true) break;

case 9:
state = 10;
_ridotto = parent.__c.True;
if (true) break;

case 10:
state = 11;
// All fourteen children are added regardless of mode. Rows not used are later hidden rather than
// omitted, so every wrapper is valid for the rest of the class.
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_id.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._txt_id.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_obsoleto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._chb_obsoleto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_campofk.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._txt_campofk.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_descrizione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._txt_descrizione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_note.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._txt_note.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_codice.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._txt_codice.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._lbl_alias.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._panel_descrizione.AddView((android.view.View)(parent._txt_alias.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_height = parent.__c.DipToCurrent((int) (50));
_margn = parent.__c.DipToCurrent((int) (50));
// Rows are stacked top to bottom in this order: id, optional foreign key, optional alias,
// description, optional code, note. Each row advances _top by one _height.
_top = BA.NumberToString(0);
// Must run before the child layouts, because every child reads the panel's width. The height of
// four rows is provisional and is replaced by the final _top later.
parent._panel_descrizione.SetLayout(parent.__c.DipToCurrent((int) (0)),(int) (0),parent._scrolltabelleaggiuntive.getWidth(),(int) (_height*4));
// Labels span the full panel width and rely on their right padding of one third of the width to
// keep text out of the input area.
parent._lbl_id.SetLayout(parent.__c.DipToCurrent((int) (0)),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
// The input starts one third across plus the margin and ends at the right edge. For example, width
// 900 px at density 1 gives x = 300+50 = 350 and width 600-50 = 550, so it ends at 900.
parent._txt_id.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
// The Non in uso label and the checkbox share the id row at its right end. With width 900 and
// density 1, the label starts at 900-(100+20) = 780 and is 100 wide, and the checkbox sits at 850
// and is 50 wide.
parent._lbl_obsoleto.SetLayout((int) (parent._panel_descrizione.getWidth()-(2*_margn+parent.__c.DipToCurrent((int) (20)))),(int) (Double.parseDouble(_top)),(int) (2*_height),(int) (_height));
parent._chb_obsoleto.SetLayout((int) (parent._panel_descrizione.getWidth()-_margn),(int) (Double.parseDouble(_top)),(int) (_height),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
// The checkbox carries the record id as its tag, so Chb_Obsoleto event handling can tell which
// record it belongs to.
parent._chb_obsoleto.setTag((Object)(_id_tab));
parent._checkbox_changecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._chb_obsoleto.getObject()))),parent._main._pri_theme_color);
if (true) break;

case 11:
state = 28;
// The foreign-key and plain branches lay out the same alias and description rows. The only
// difference is that the foreign-key row is inserted first.
if (parent._tabellaconfk) { 
state = 13;
}else {
state = 21;
}if (true) break;

case 13:
state = 14;
parent._lbl_campofk.SetLayout((int) (0),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
parent._txt_campofk.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
if (true) break;

case 14:
state = 19;
// In the reduced layout the alias row is hidden and _top is not advanced, so the description moves
// up into its place.
if (_ridotto==parent.__c.False) { 
state = 16;
}else {
state = 18;
}if (true) break;

case 16:
state = 19;
parent._lbl_alias.SetLayout((int) (0),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
parent._txt_alias.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
if (true) break;

case 18:
state = 19;
parent._lbl_alias.setVisible(parent.__c.False);
parent._txt_alias.setVisible(parent.__c.False);
if (true) break;

case 19:
state = 28;
parent._lbl_descrizione.SetLayout((int) (0),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
parent._txt_descrizione.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
if (true) break;

case 21:
state = 22;
if (true) break;

case 22:
state = 27;
if (_ridotto==parent.__c.False) { 
state = 24;
}else {
state = 26;
}if (true) break;

case 24:
state = 27;
parent._lbl_alias.SetLayout((int) (0),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
parent._txt_alias.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
if (true) break;

case 26:
state = 27;
parent._lbl_alias.setVisible(parent.__c.False);
parent._txt_alias.setVisible(parent.__c.False);
if (true) break;

case 27:
state = 28;
parent._lbl_descrizione.SetLayout((int) (0),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
parent._txt_descrizione.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
if (true) break;

case 28:
state = 33;
// The code row is laid out only in the full layout. Note always comes last.
if (_ridotto==parent.__c.False) { 
state = 30;
}else {
state = 32;
}if (true) break;

case 30:
state = 33;
parent._lbl_codice.SetLayout(parent.__c.DipToCurrent((int) (0)),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
// The field's top is the description field's top plus one row. This equals _top here, because the
// code row directly follows the description row in both branches.
parent._txt_codice.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (parent._txt_descrizione.getTop()+_height),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
if (true) break;

case 32:
state = 33;
parent._lbl_codice.setVisible(parent.__c.False);
parent._txt_codice.setVisible(parent.__c.False);
if (true) break;

case 33:
state = 34;
// The panel's height becomes the total of the rows used. For example, with a foreign key in the
// full layout that is six rows (300 dip); reduced without a foreign key it is three rows (150
// dip).
parent._lbl_note.SetLayout(parent.__c.DipToCurrent((int) (0)),(int) (Double.parseDouble(_top)),parent._panel_descrizione.getWidth(),(int) (_height));
parent._txt_note.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)3+_margn),(int) (Double.parseDouble(_top)),(int) (parent._panel_descrizione.getWidth()/(double)3*2-_margn),(int) (_height));
_top = BA.NumberToString(Double.parseDouble(_top)+_height);
parent._panel_descrizione.setHeight((int) (Double.parseDouble(_top)));
// Starting height of the scroll content. Each extra sub-view then resets it to that view's bottom.
parent._scrolltabelleaggiuntive.getPanel().setHeight(parent.__c.DipToCurrent((int) (330)));
if (true) break;

case 34:
state = 39;
// The two colour sets alternate white and the tinted RGB background down the visible rows. Without
// a foreign key the id row is tinted, and with one the id row is white and the RIFERIMENTO row is
// tinted.
if (parent._tabellaconfk) { 
state = 36;
}else {
state = 38;
}if (true) break;

case 36:
state = 39;
parent._lbl_id.setColor(parent.__c.Colors.White);
parent._lbl_obsoleto.setColor(parent.__c.Colors.Transparent);
parent._lbl_campofk.setColor(parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235)));
parent._lbl_alias.setColor(parent.__c.Colors.White);
parent._lbl_descrizione.setColor(parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235)));
parent._lbl_codice.setColor(parent.__c.Colors.White);
parent._lbl_note.setColor(parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235)));
if (true) break;

case 38:
state = 39;
parent._lbl_id.setColor(parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235)));
parent._lbl_obsoleto.setColor(parent.__c.Colors.Transparent);
parent._lbl_alias.setColor(parent.__c.Colors.White);
parent._lbl_descrizione.setColor(parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235)));
parent._lbl_codice.setColor(parent.__c.Colors.White);
parent._lbl_note.setColor(parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235)));
if (true) break;

case 39:
state = 42;
// With alias and code hidden, description directly follows id (or the foreign-key row), so it
// turns white to keep the alternation. For example, reduced with a foreign key gives id white,
// foreign key tinted, description white, note tinted.
if (_ridotto) { 
state = 41;
}if (true) break;

case 41:
state = 42;
parent._lbl_descrizione.setColor(parent.__c.Colors.White);
if (true) break;

case 42:
state = 43;
parent._lbl_id.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._lbl_obsoleto.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._txt_id.setTextColor(parent.__c.Colors.Black);
parent._lbl_campofk.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._txt_campofk.setTextColor(parent.__c.Colors.Black);
parent._lbl_alias.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._txt_alias.setTextColor(parent.__c.Colors.Black);
parent._lbl_descrizione.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._txt_descrizione.setTextColor(parent.__c.Colors.Black);
parent._lbl_note.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._lbl_codice.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
parent._txt_descrizione.setTextColor(parent.__c.Colors.Black);
parent._txt_note.setTextColor(parent.__c.Colors.Black);
parent._txt_codice.setTextColor(parent.__c.Colors.Black);
parent._lbl_id.setTextSize((float) (16));
parent._lbl_obsoleto.setTextSize((float) (12));
parent._lbl_descrizione.setTextSize((float) (16));
parent._lbl_note.setTextSize((float) (16));
parent._lbl_codice.setTextSize((float) (16));
parent._lbl_campofk.setTextSize((float) (16));
parent._lbl_alias.setTextSize((float) (16));
parent._txt_id.setTextSize((float) (18));
parent._txt_descrizione.setTextSize((float) (18));
parent._txt_alias.setTextSize((float) (18));
parent._txt_note.setTextSize((float) (18));
parent._txt_codice.setTextSize((float) (18));
parent._txt_campofk.setTextSize((float) (18));
parent._txt_campofk.setDropdownBackgroundColor(parent.__c.Colors.White);
parent._txt_campofk.setDropdownTextColor(parent.__c.Colors.Black);
// The right padding of one third of the panel width confines label text to the left third, where
// the input fields do not overlap it.
parent._lbl_id.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),(int) (parent._panel_descrizione.getWidth()/(double)3),parent.__c.DipToCurrent((int) (1))});
parent._lbl_descrizione.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),(int) (parent._panel_descrizione.getWidth()/(double)3),parent.__c.DipToCurrent((int) (1))});
parent._lbl_alias.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),(int) (parent._panel_descrizione.getWidth()/(double)3),parent.__c.DipToCurrent((int) (1))});
parent._lbl_note.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),(int) (parent._panel_descrizione.getWidth()/(double)3),parent.__c.DipToCurrent((int) (1))});
parent._lbl_codice.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),(int) (parent._panel_descrizione.getWidth()/(double)3),parent.__c.DipToCurrent((int) (1))});
parent._lbl_campofk.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),(int) (parent._panel_descrizione.getWidth()/(double)3),parent.__c.DipToCurrent((int) (1))});
parent._txt_id.setPadding(new int[]{parent.__c.DipToCurrent((int) (7)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1))});
parent._lbl_id.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._lbl_obsoleto.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.TOP));
parent._lbl_descrizione.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._lbl_alias.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._lbl_note.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._lbl_codice.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._lbl_campofk.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_id.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_descrizione.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_alias.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_note.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_codice.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_descrizione.setSingleLine(parent.__c.True);
parent._txt_alias.setSingleLine(parent.__c.True);
parent._txt_note.setSingleLine(parent.__c.True);
parent._txt_codice.setSingleLine(parent.__c.True);
// All captions except ID pass through utils._traduciparole with the back-office language, so
// changing that language changes only these label texts.
parent._lbl_id.setText(BA.ObjectToCharSequence("ID"));
parent._lbl_obsoleto.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Non in uso",parent._backoffice._linguabackoffice)));
parent._lbl_alias.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"ALIAS",parent._backoffice._linguabackoffice)));
parent._lbl_descrizione.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"DESCRIZIONE",parent._backoffice._linguabackoffice)));
parent._lbl_note.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"NOTE",parent._backoffice._linguabackoffice)));
parent._lbl_codice.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"CODICE",parent._backoffice._linguabackoffice)));
parent._lbl_campofk.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"RIFERIMENTO",parent._backoffice._linguabackoffice)));
// Yields for 10 ms. The method returns here, and the runtime resumes at state 148 to set the
// buttons.
parent.__c.Sleep(ba,this,(int) (10));
this.state = 148;
return;

case 148:
this.state = 43;
parent._btn_duplica.setVisible(parent.__c.True);
// The delete button's visibility follows the user's ELIMINA_TAB permission as reported by
// utils._utenteabilitato.
parent._btn_elimina.setVisible(parent._utils._utenteabilitato(ba,BA.NumberToString(parent._main._abilutente.ELIMINA_TAB)));
parent._btn_conferma.setVisible(parent.__c.False);
if (true) break;

// These tables are read-only.
case 43:
// these tables are read-only
this.state = 54;
// Exact, case-sensitive name comparison. For these two tables every action button is hidden and
// editing is switched off, overriding the visibility set at state 148.
if (!parent._tabellabase.equals("Tab_Allergeni") && !parent._tabellabase.equals("Tab_Nazioni")) { 
this.state = 47;
}else {
this.state = 45;
}if (true) break;

case 45:
this.state = 54;
parent._attivamodifica(parent.__c.False);
parent._btn_annulla.setVisible(parent.__c.False);
parent._btn_modifica.setVisible(parent.__c.False);
parent._btn_conferma.setVisible(parent.__c.False);
parent._btn_elimina.setVisible(parent.__c.False);
parent._btn_duplica.setVisible(parent.__c.False);
if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 53;
// A positive id opens an existing record in view mode with Modifica shown. Zero or a negative id
// is treated as a new record, opened directly in edit mode with Conferma and Annulla shown.
if (_id_tab > 0) { 
this.state = 50;
}else {
this.state = 52;
}if (true) break;

case 50:
this.state = 53;
parent._btn_annulla.setVisible(parent.__c.False);
parent._btn_modifica.setVisible(parent.__c.True);
parent._btn_conferma.setVisible(parent.__c.False);
parent._attivamodifica(parent.__c.False);
if (true) break;

case 52:
this.state = 53;
parent._btn_annulla.setVisible(parent.__c.True);
parent._btn_modifica.setVisible(parent.__c.False);
parent._btn_conferma.setVisible(parent.__c.True);
parent._attivamodifica(parent.__c.True);
if (true) break;

case 53:
this.state = 54;
if (true) break;

case 54:
this.state = 55;
_ccursor = new SQL.CursorWrapper();
_qry = "";
// The first sub-view is stacked just under the description panel.
_lastviewbottom = parent._panel_descrizione.getTop()+parent._panel_descrizione.getHeight();
// Only rows with IDAzienda 0 are read. The table id is concatenated into the SQL text.
_qry = "SELECT NomeDll FROM Tab_TabelleAggiuntive WHERE IDTabellaBase = "+BA.NumberToString(parent._idtabella)+" And IDAzienda = 0";
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry)));
// The slot array is rebuilt from the row count, so slot i always matches cursor row i.
parent._objs_tabaggiuntive = parent._utils._redimarray_object(ba,_ccursor.getRowCount(),parent._objs_tabaggiuntive);
if (true) break;

case 55:
this.state = 143;
this.step204 = 1;
// Counted loop from 0 to rowCount-1. For example, three rows give limit 2 and i = 0, 1, 2, while
// zero rows give limit -1, so state 149 goes straight to 143.
this.limit204 = (int) (_ccursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 149;
if (true) break;

case 57:
this.state = 58;
_ccursor.setPosition(_i);
_obj = new Object();
_nomeobj = "";
_nomeobj = _ccursor.GetString("NomeDll");
if (true) break;

// Builds the extra sub-view object named in the NomeDll column.
case 58:
// builds the extra sub-view object named in the NomeDll column
this.state = 135;
// Matching is exact and case-sensitive, so a NomeDll value spelled differently from these literals
// falls to the last branch and yields no sub-view.
if ((_nomeobj.equals("Backoffice_Tab_Categorie_GestioneO"))) { 
this.state = 60;
}else if((_nomeobj.equals("Backoffice_Tab_Categorie_Variazioni"))) { 
this.state = 68;
}else if((_nomeobj.equals("Backoffice_Tab_TipiMultiGusto_Gestione"))) { 
this.state = 76;
}else if((_nomeobj.equals("Backoffice_Tab_TipiPersonalizzazioni_Gestione"))) { 
this.state = 78;
}else if((_nomeobj.equals("Backoffice_Gestione_Personalizzazioni"))) { 
this.state = 80;
}else if((_nomeobj.equals("Backoffice_Gestione_Variazioni"))) { 
this.state = 82;
}else if((_nomeobj.equals("Backoffice_Tab_TipiVariazioni_Gestione"))) { 
this.state = 84;
}else if((_nomeobj.equals("Backoffice_Tab_Stampanti_Gestione"))) { 
this.state = 86;
}else if((_nomeobj.equals("Backoffice_Tab_Stampanti_Sale"))) { 
this.state = 88;
}else if((_nomeobj.equals("Backoffice_Tab_IVA_Gestione"))) { 
this.state = 90;
}else if((_nomeobj.equals("Backoffice_Tab_UnitaMisura_Gestione"))) { 
this.state = 92;
}else if((_nomeobj.equals("Backoffice_Tab_Ingredienti_Cat"))) { 
this.state = 94;
}else if((_nomeobj.equals("Backoffice_Tab_Ingredienti_Magazzino"))) { 
this.state = 96;
}else if((_nomeobj.equals("Backoffice_Tab_Ingredienti_Depositi"))) { 
this.state = 98;
}else if((_nomeobj.equals("Backoffice_Tab_RepartiReg_Gestione"))) { 
this.state = 100;
}else if((_nomeobj.equals("Backoffice_Tab_TipiFidelity_Gestione"))) { 
this.state = 102;
}else if((_nomeobj.equals("Backoffice_Tab_PersProdotti_Cat"))) { 
this.state = 104;
}else if((_nomeobj.equals("Backoffice_Tab_TipiVariazione_Cat"))) { 
this.state = 106;
}else if((_nomeobj.equals("BackOffice_Tab_Ingredienti_Gestione"))) { 
this.state = 108;
}else if((_nomeobj.equals("Backoffice_Tab_Ingredienti_Allergeni"))) { 
this.state = 110;
}else if((_nomeobj.equals("BackOffice_Tab_TipiPagamento_Gestione"))) { 
this.state = 112;
}else if((_nomeobj.equals("BackOffice_Tab_SoglieVariazioni_Gestione"))) { 
this.state = 114;
}else if((_nomeobj.equals("BackOffice_Tab_TipiSocieta"))) { 
this.state = 116;
}else if((_nomeobj.equals("BackOffice_Tab_SpeseTrasporto_Gestione"))) { 
this.state = 118;
}else if((_nomeobj.equals("BackOffice_Tab_SpeseTrasporto_Soglie"))) { 
this.state = 120;
}else if((_nomeobj.equals("Backoffice_Tab_TipiMultigusto_Prodotti"))) { 
this.state = 122;
}else if((_nomeobj.equals("BackOffice_Tab_PuntiPreparazione_Gestione"))) { 
this.state = 124;
}else if((_nomeobj.equals("BackOffice_Tab_PuntiPreparazione_Monitor"))) { 
this.state = 126;
}else if((_nomeobj.equals("BackOffice_Tab_UscitePortate_Gestione"))) { 
this.state = 128;
}else if((_nomeobj.equals("BackOffice_Tab_CategorieIngredienti_Gestione"))) { 
this.state = 130;
}else if((_nomeobj.equals("BackOffice_Tab_SupplementiOrdine_Gestione"))) { 
this.state = 132;
}else if((_nomeobj.equals("BackOffice_Tab_Depositi_Gestione"))) { 
this.state = 151;
}else {
this.state = 134;
}if (true) break;

case 60:
this.state = 61;
_obj_cat_gesto = new backoffice_tab_categorie_gestioneo();
if (true) break;

case 61:
this.state = 66;
// Only the two category sub-views depend on the foreign-key flag. Every other sub-view is
// initialized with the record id.
if (parent._tabellaconfk) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
this.state = 66;
// With a foreign key, the sub-view is keyed on the parent record's foreign-key id, and the current
// record id is handed over through _setsottocategoria.
_obj_cat_gesto._initialize(ba,parent,parent._id_fk_elementoselezionato);
_obj = _obj_cat_gesto;
_obj_cat_gesto._setsottocategoria(_id_tab);
if (true) break;

case 65:
this.state = 66;
_obj_cat_gesto._initialize(ba,parent,_id_tab);
_obj = _obj_cat_gesto;
if (true) break;

case 66:
this.state = 135;
if (true) break;

case 68:
this.state = 69;
_obj_cat_variaz = new backoffice_tab_categorie_variazioni();
if (true) break;

case 69:
this.state = 74;
if (parent._tabellaconfk) { 
this.state = 71;
}else {
this.state = 73;
}if (true) break;

case 71:
this.state = 74;
_obj_cat_variaz._initialize(ba,parent,parent._id_fk_elementoselezionato);
_obj = _obj_cat_variaz;
_obj_cat_variaz._setsottocategoria(_id_tab);
if (true) break;

case 73:
this.state = 74;
_obj_cat_variaz._initialize(ba,parent,_id_tab);
_obj = _obj_cat_variaz;
if (true) break;

case 74:
this.state = 135;
if (true) break;

case 76:
this.state = 135;
_obj_tipimultig_gest = new backoffice_tab_tipimultigusto_gestione();
// Each sub-view receives this instance as its parent and the record id, and is stored in _obj for
// the shared placement code at state 135.
_obj_tipimultig_gest._initialize(ba,parent,_id_tab);
_obj = _obj_tipimultig_gest;
if (true) break;

case 78:
this.state = 135;
_obj_tipipers_gest = new backoffice_tab_tipipersonalizzazioni_gestione();
_obj_tipipers_gest._initialize(ba,parent,_id_tab);
_obj = _obj_tipipers_gest;
if (true) break;

case 80:
this.state = 135;
_obj_gest_pers = new backoffice_gestione_personalizzazioni();
_obj_gest_pers._initialize(ba,parent,_id_tab);
_obj = _obj_gest_pers;
if (true) break;

case 82:
this.state = 135;
_obj_gest_var = new backoffice_gestione_variazioni();
_obj_gest_var._initialize(ba,parent,_id_tab);
_obj = _obj_gest_var;
if (true) break;

case 84:
this.state = 135;
_obj_tipivargest = new backoffice_tab_tipivariazioni_gestione();
_obj_tipivargest._initialize(ba,parent,_id_tab);
_obj = _obj_tipivargest;
if (true) break;

case 86:
this.state = 135;
_obj_stamp_gest = new backoffice_tab_stampanti_gestione();
_obj_stamp_gest._initialize(ba,parent,_id_tab);
_obj = _obj_stamp_gest;
if (true) break;

case 88:
this.state = 135;
_obj_stamp_sale = new backoffice_tab_stampanti_sale();
_obj_stamp_sale._initialize(ba,parent,_id_tab);
_obj = _obj_stamp_sale;
if (true) break;

case 90:
this.state = 135;
_obj_iva_gest = new backoffice_tab_iva_gestione();
_obj_iva_gest._initialize(ba,parent,_id_tab);
_obj = _obj_iva_gest;
if (true) break;

case 92:
this.state = 135;
_obj_unmis_gest = new backoffice_tab_unitamisura_gestione();
_obj_unmis_gest._initialize(ba,parent,_id_tab);
_obj = _obj_unmis_gest;
if (true) break;

case 94:
this.state = 135;
_obj_tabingr_cat = new backoffice_tab_ingredienti_cat();
_obj_tabingr_cat._initialize(ba,parent,_id_tab);
_obj = _obj_tabingr_cat;
if (true) break;

case 96:
this.state = 135;
_obj_tabingr_magazzino = new backoffice_tab_ingredienti_magazzino();
_obj_tabingr_magazzino._initialize(ba,parent,_id_tab);
_obj = _obj_tabingr_magazzino;
if (true) break;

case 98:
this.state = 135;
_obj_tabingr_depositi = new backoffice_tab_ingredienti_depositi();
_obj_tabingr_depositi._initialize(ba,parent,_id_tab);
_obj = _obj_tabingr_depositi;
if (true) break;

case 100:
this.state = 135;
_obj_repreg_gestione = new backoffice_tab_repartireg_gestione();
_obj_repreg_gestione._initialize(ba,parent,_id_tab);
_obj = _obj_repreg_gestione;
if (true) break;

case 102:
this.state = 135;
_obj_tipifid_gest = new backoffice_tab_tipifidelity_gestione();
_obj_tipifid_gest._initialize(ba,parent,_id_tab);
_obj = _obj_tipifid_gest;
if (true) break;

case 104:
this.state = 135;
_obj_persprod_cat = new backoffice_tab_persprodotti_cat();
_obj_persprod_cat._initialize(ba,parent,_id_tab);
_obj = _obj_persprod_cat;
if (true) break;

case 106:
this.state = 135;
_obj_tipivar_cat = new backoffice_tab_tipivariazione_cat();
_obj_tipivar_cat._initialize(ba,parent,_id_tab);
_obj = _obj_tipivar_cat;
if (true) break;

case 108:
this.state = 135;
_obj_ingr_gest = new backoffice_tab_ingredienti_gestione();
_obj_ingr_gest._initialize(ba,parent,_id_tab);
_obj = _obj_ingr_gest;
if (true) break;

case 110:
this.state = 135;
_obj_ingr_all = new backoffice_tab_ingredienti_allergeni();
_obj_ingr_all._initialize(ba,parent,_id_tab);
_obj = _obj_ingr_all;
if (true) break;

case 112:
this.state = 135;
_obj_tipipag_ge = new backoffice_tab_tipipagamento_gestione();
_obj_tipipag_ge._initialize(ba,parent,_id_tab);
_obj = _obj_tipipag_ge;
if (true) break;

case 114:
this.state = 135;
_obj_tipivar_sog = new backoffice_tab_tipivariazioni_soglie();
_obj_tipivar_sog._initialize(ba,parent,_id_tab);
_obj = _obj_tipivar_sog;
if (true) break;

case 116:
this.state = 135;
_obj_tipisoc = new backoffice_tab_tipisocieta();
_obj_tipisoc._initialize(ba,parent,_id_tab);
_obj = _obj_tipisoc;
if (true) break;

case 118:
this.state = 135;
_obj_spesetraspgest = new backoffice_tab_spesetrasporto_gestione();
_obj_spesetraspgest._initialize(ba,parent,_id_tab);
_obj = _obj_spesetraspgest;
if (true) break;

case 120:
this.state = 135;
_obj_spesetraspsoglie = new backoffice_tab_spesetrasporto_soglie();
_obj_spesetraspsoglie._initialize(ba,parent,_id_tab);
_obj = _obj_spesetraspsoglie;
if (true) break;

case 122:
this.state = 135;
_obj_tipimultiprodotti = new backoffice_tab_tipimultigusto_prodotti();
_obj_tipimultiprodotti._initialize(ba,parent,_id_tab);
_obj = _obj_tipimultiprodotti;
if (true) break;

case 124:
this.state = 135;
_obj_puntiprepgest = new backoffice_tab_puntipreparazione_gestione();
_obj_puntiprepgest._initialize(ba,parent,_id_tab);
_obj = _obj_puntiprepgest;
if (true) break;

case 126:
this.state = 135;
_obj_puntiprepmoni = new backoffice_tab_puntipreparazione_monitor();
_obj_puntiprepmoni._initialize(ba,parent,_id_tab);
_obj = _obj_puntiprepmoni;
if (true) break;

case 128:
this.state = 135;
_obj_uscpor = new backoffice_tab_usciteportate_gestione();
_obj_uscpor._initialize(ba,parent,_id_tab);
_obj = _obj_uscpor;
if (true) break;

case 130:
this.state = 135;
_obj_cating = new backoffice_tab_categorieingredienti_gestione();
_obj_cating._initialize(ba,parent,_id_tab);
_obj = _obj_cating;
if (true) break;

case 132:
this.state = 135;
_obj_supordgest = new backoffice_tab_supplementiordine_gestione();
_obj_supordgest._initialize(ba,parent,_id_tab);
_obj = _obj_supordgest;
if (true) break;

case 134:
this.state = 135;
// An unrecognised name leaves _obj null, so placement is skipped but the slot is still written.
_obj = parent.__c.Null;
if (true) break;

case 135:
this.state = 142;
// The sub-view objects are reached only through CallSubNew by name, so each must provide GetView,
// Refresh and AttivaModifica subs.
if (_obj!= parent.__c.Null) { 
this.state = 137;
}if (true) break;

case 137:
this.state = 138;
_obj_baseview = new PanelWrapper();
// GetView must return a view group, because it is cast to one and wrapped as a panel.
_obj_baseview = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.__c.CallSubNew(ba,_obj,"GetView"))));
// Placed at the current bottom, full panel width, with zero height. Its final height is whatever
// the sub-view holds after Refresh, and that height is read below.
parent._scrolltabelleaggiuntive.getPanel().AddView((android.view.View)(_obj_baseview.getObject()),parent.__c.DipToCurrent((int) (0)),(int) (_lastviewbottom),(int) (parent._panel_descrizione.getWidth()),(int) (0));
// Refresh runs after the view is attached, so the sub-view can populate its own content for the
// record it was initialized with.
parent.__c.CallSubNew(ba,_obj,"Refresh");
if (true) break;

case 138:
this.state = 141;
// With no element selected, each sub-view is put into edit mode to match the new-record state of
// the main panel.
if (parent._id_elementoselezionato==0) { 
this.state = 140;
}if (true) break;

case 140:
this.state = 141;
parent.__c.CallSubNew2(ba,_obj,"AttivaModifica",(Object)(parent.__c.True));
if (true) break;

case 141:
this.state = 142;
// Advances the stacking point and grows the scroll content to end at this sub-view, so a later
// sub-view lands directly below it.
_lastviewbottom = _obj_baseview.getTop()+_obj_baseview.getHeight();
parent._scrolltabelleaggiuntive.getPanel().setHeight((int) (_lastviewbottom));
if (true) break;

case 142:
this.state = 150;
// Written for every row, including null for unrecognised names, so indexes stay aligned with the
// cursor rows.
parent._objs_tabaggiuntive[_i] = _obj;
if (true) break;

case 143:
this.state = 144;
// The cursor is closed only after the loop ends, because each iteration repositions it.
_ccursor.Close();
// Replaces the bitmap with a wrapper around null, so no image from an earlier record stays
// referenced.
parent._img_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
parent._img_bitmap = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(parent._img_bitmap, (android.graphics.Bitmap)(parent.__c.Null)));
parent._tabellaconimmagini = parent.__c.False;
if (true) break;

case 144:
this.state = 147;
if (parent._tabellaconimmagini) { 
this.state = 146;
}if (true) break;

case 146:
this.state = 147;
// Both views use the Img_Immagine event prefix and start disabled, so they respond only after
// something enables them.
parent._lbl_immagine.Initialize(ba,"Img_Immagine");
parent._img_immagine.Initialize(ba,"Img_Immagine");
parent._scrolltabelleaggiuntive.getPanel().AddView((android.view.View)(parent._lbl_immagine.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._scrolltabelleaggiuntive.getPanel().AddView((android.view.View)(parent._img_immagine.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
parent._lbl_immagine.setTextColor(parent.__c.Colors.White);
parent._lbl_immagine.setTextSize((float) (18));
parent._lbl_immagine.setPadding(new int[]{parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1))});
parent._lbl_immagine.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
parent._lbl_immagine.setText(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"SELEZIONA UN'IMMAGINE",parent._backoffice._linguabackoffice)));
parent._lbl_immagine.setEnabled(parent.__c.False);
parent._img_immagine.setEnabled(parent.__c.False);
_color1 = parent.__c.Colors.RGB((int) (245),(int) (240),(int) (235));
parent._lbl_immagine.setColor(parent._main._pri_theme_color);
parent._txt_immagine = "BackOffice_Galleria.png";
parent._txt_percorso = parent.__c.File.getDirAssets();
parent._img_immagine.setColor(parent.__c.Colors.LightGray);
// The caption row sits at the current stacking point with the standard row height.
parent._lbl_immagine.SetLayout(parent.__c.DipToCurrent((int) (0)),(int) (_lastviewbottom),parent._panel_descrizione.getWidth(),(int) (_height));
// A 150 dip square centred horizontally, half a row below the caption. For example, width 900 px
// at density 1 gives x = 450-75 = 375 and top = bottom + 50 + 25.
parent._img_immagine.SetLayout((int) (parent._panel_descrizione.getWidth()/(double)2-parent.__c.DipToCurrent((int) (75))),(int) (_lastviewbottom+_height+_height/(double)2),parent.__c.DipToCurrent((int) (150)),parent.__c.DipToCurrent((int) (150)));
_lastviewbottom = parent._img_immagine.getTop()+parent._img_immagine.getHeight();
// The scroll content extends half an image height plus a sixth of a row below the image, leaving
// space under it.
parent._scrolltabelleaggiuntive.getPanel().setHeight((int) (parent._img_immagine.getTop()+parent._img_immagine.getHeight()*1.5+_height/(double)6));
if (true) break;

case 147:
// Moving to -1 makes the next pass of the loop return, ending the sub.
this.state = -1;
if (true) break;

case 149:
this.state = 143;
// The loop test supports either step sign. With step fixed at 1 it continues while _i is at most
// the limit, otherwise it exits to 143.
if ((this.step204 > 0 && _i <= this.limit204) || (this.step204 < 0 && _i >= this.limit204)) {this.state = 57;}
if (true) break;

case 150:
this.state = 149;
// Advances the index, then returns to the test at state 149.
_i = ((int)(0 + _i + this.step204));
if (true) break;

case 151:
this.state = 135;
backoffice_tab_depositi_gestione _obj_dep_gest = new backoffice_tab_depositi_gestione();
_obj_dep_gest._initialize(ba,parent,_id_tab);
_obj = _obj_dep_gest;
if (true) break;
            }
        }
    }
    }
/*
 * Deletes one element of a back-office base table and then reloads the element list, holding the
 * editor's state in instance fields that the nested resumable sub reads through its parent
 * reference. The fields name the table, its numeric id, whether it has an images table, the
 * selected element, the search box and any extra tables. The delete runs as a state machine with
 * these steps: confirm with the user, await the remote delete result, then remove descriptions,
 * images, extra-table rows and related rows locally. It then writes a log entry and reloads the
 * list with a query chosen by whether the back-office language equals the app language.
 */
/**
 * All instance fields must be set before the delete flow starts, because each resumed step reads
 * them again through parent.
 */
    public apiutils _apiutils = null;
    // Delete button flow: asks for confirmation, deletes the selected element with its
    // descriptions, images and related rows, logs the deletion and reloads the list.
public static class ResumableSub_Btn_Elimina_Click extends BA.ResumableSub {
        /**
         * Loop bounds and steps live in fields so the three for-loops survive across separate
         * resume calls.
         */
        int depsLimit;
        int extraLimit;
        int relLimit;
        int depsStep;
        int extraStep;
        int relStep;
        public ResumableSub_Btn_Elimina_Click(backoffice_tabellabase parent) {
            this.parent = parent;
        }
        backoffice_tabellabase parent;
        int _risposta = 0;
        Map _myres = null;
        String _dipendenze = "";
        List _mlist = null;
        int _depIndex = 0;
        String _desctab = "";
        String _desclog = "";
        SQL.CursorWrapper _dcursor = null;
        int _index = 0;
        String _qry = "";
        String _nometabcorrelata = "";
        String _nomecampo = "";
        SQL.CursorWrapper _mcursor = null;
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                switch (state) {
                    case -1:
                        return;

                    case 0:
this.state = 1;
 break;
case 1:
this.state = 4;
// demo company: editing is not allowed
if ((parent._main._company_id).equals(BA.NumberToString(46))) { 
this.state = 3;
}if (true) break;

// Returning here without a WaitFor ends the sub, so nothing is deleted or reloaded.
case 3:
this.state = 4;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile personalizzare in modalit\u00e0 demo"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
return;
case 4:
this.state = 5;
_risposta = 0;
// Msgbox2 is modal, so the answer is available immediately without a WaitFor.
_risposta = parent.__c.Msgbox2(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Eliminare questo elemento?",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(parent._main._applicationname),parent._utils._traduciparole(ba,"Elimina",parent._backoffice._linguabackoffice),"",parent._utils._traduciparole(ba,"Annulla",parent._backoffice._linguabackoffice),(Bitmap)(Common.Null),ba);
if (true) break;

case 5:
this.state = 67;
// Any other answer jumps to state 67, so the list is still reloaded after a cancel.
if (_risposta==DialogResponse.POSITIVE) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 66;
// Only a true result leads to deletion; otherwise state 65 shows a failure toast and the list is
// reloaded.
if (parent._eliminazioneammessa(parent._id_elementoselezionato)) { 
this.state = 10;
}else {
this.state = 65;
}if (true) break;

case 10:
this.state = 11;
// The request is started first, then the sub waits for its completion event, whose first argument
// is the result Map.
parent._elimina_tabella_sincrono(parent._tabellabase,parent._id_elementoselezionato);
// wait for the delete request to complete
parent.__c.WaitFor("elimina_tabella_sincrono_completed", ba, this, null);
this.state = 73;
return;
case 73:
this.state = 11;
_myres = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 11:
this.state = 28;
// Status -1 or the dependency message shows the dependencies and stops. Status -400 queues a local
// "D" record and continues with local cleanup, and any other status continues to local cleanup
// directly.
if ((_myres.Get((Object)("stato"))).equals((Object)(-1)) || (_myres.Get((Object)("messaggioErrore"))).equals((Object)("Impossibile eliminare l'elemento, sono presenti delle dipendenze"))) { 
this.state = 13;
}else if((_myres.Get((Object)("stato"))).equals((Object)(-400))) { 
this.state = 27;
}if (true) break;

case 13:
this.state = 14;
_dipendenze = "";
_mlist = new anywheresoftware.b4a.objects.collections.List();
// The response may carry no dependency list, hence the IsInitialized check below.
_mlist = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),(java.util.List)(_myres.Get((Object)("dipendenze"))));
if (true) break;

case 14:
this.state = 25;
if (_mlist!= null && _mlist.IsInitialized()) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 24;
if (_mlist.getSize()>0) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_dipendenze = BA.ObjectToString(parent.__c.Chr((int) (10)))+"Dipendenze:";
if (true) break;

case 20:
// loop over the dependency list
this.state = 23;
this.depsStep = 1;
this.depsLimit = (int) (_mlist.getSize()-1);
_depIndex = (int) (0) ;
this.state = 74;
if (true) break;

case 74:
this.state = 23;
// With step 1 this runs _depIndex from 0 to size-1; an empty list never reaches case 19 at all.
if ((this.depsStep > 0 && _depIndex <= this.depsLimit) || (this.depsStep < 0 && _depIndex >= this.depsLimit)) this.state = 22;
if (true) break;

case 75:
this.state = 74;
_depIndex = ((int)(0 + _depIndex + this.depsStep));
if (true) break;

case 22:
this.state = 75;
_desctab = "";
_desctab = BA.ObjectToString(_mlist.Get(_depIndex));
// Example: "Tab_Listini_Prezzi" becomes "Listini Prezzi" on its own line.
_dipendenze = _dipendenze+BA.ObjectToString(parent.__c.Chr((int) (10)))+_desctab.replace("Tab_","").replace("_"," ");
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

case 25:
this.state = 28;
// Returning without a WaitFor ends the sub here, so nothing is removed locally and the list is not
// reloaded.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(BA.ObjectToString(_myres.Get((Object)("messaggioErrore")))+BA.ObjectToString(parent.__c.Chr((int) (10)))+_dipendenze),BA.ObjectToCharSequence(parent._main._applicationname),ba);
return;

case 27:
this.state = 28;
parent._apiutils._prepataagg_tabella(ba,parent._id_elementoselezionato,"D",parent._tabellabase);
 if (true) break;

case 28:
this.state = 29;
_desclog = "";
_desctab = "";
_dcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Takes the first description row for the log; with no rows _desclog stays empty.
_dcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),parent._main._ssql.ExecQuery("SELECT Descrizione FROM "+parent._tabellabase+"_Descrizioni WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)));
if (true) break;

case 29:
this.state = 32;
if (_dcursor.getRowCount()!=0) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
_dcursor.setPosition((int) (0));
_desclog = _dcursor.GetString("Descrizione");
 if (true) break;

case 32:
this.state = 33;
_dcursor.Close();
// The description of the menu entry for this table becomes _desctab in the log text.
_dcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),parent._main._ssql.ExecQuery("SELECT Tab_Menu_Elementi_Descrizioni.Descrizione AS Descrizione FROM Tab_Menu_Elementi_Descrizioni INNER JOIN Tab_Menu_Elementi ON Tab_Menu_Elementi_Descrizioni.IDElemento = Tab_Menu_Elementi.ID WHERE Tab_Menu_Elementi.FunzioneDLL = 1 And Tab_Menu_Elementi.FunzioneSpecifica = "+BA.NumberToString(parent._idtabella)));
if (true) break;

case 33:
this.state = 36;
if (_dcursor.getRowCount()!=0) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_dcursor.setPosition((int) (0));
_desctab = _dcursor.GetString("Descrizione");
 if (true) break;

case 36:
this.state = 37;
_dcursor.Close();
// Runs before any local delete, while the element's rows still exist.
parent._caricaelemento(parent._id_elementoselezionato);
if (true) break;

case 37:
// loop over the additional tables
this.state = 44;
this.extraStep = 1;
// An empty array gives a limit of -1, so the loop body never runs.
this.extraLimit = (int) (parent._objs_tabaggiuntive.length-1);
_index = (int) (0) ;
this.state = 76;
if (true) break;

case 76:
this.state = 44;
if ((this.extraStep > 0 && _index <= this.extraLimit) || (this.extraStep < 0 && _index >= this.extraLimit)) this.state = 39;
if (true) break;

case 77:
this.state = 76;
_index = ((int)(0 + _index + this.extraStep));
if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 43;
if (parent._objs_tabaggiuntive[_index]!= null) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
parent.__c.CallSubNew2(ba,parent._objs_tabaggiuntive[_index],"Elimina",(Object)(parent._id_elementoselezionato));
 if (true) break;

case 43:
this.state = 77;
 if (true) break;

case 44:
this.state = 47;
if (parent._tabellaconimmagini) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
parent._main._ssql.ExecNonQuery("DELETE FROM "+parent._tabellabase+"_Immagini WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato));
 if (true) break;

case 47:
this.state = 48;
// Descriptions are removed before the main row, and all of this follows the extra-table calls
// above.
parent._main._ssql.ExecNonQuery("DELETE FROM "+parent._tabellabase+"_Descrizioni WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato));
parent._main._ssql.ExecNonQuery("DELETE FROM "+parent._tabellabase+" WHERE ID = "+BA.NumberToString(parent._id_elementoselezionato));
_qry = "";
_nometabcorrelata = "";
_nomecampo = "";
// Only non-mandatory correlations (Obbligatorio = '0') are processed here.
_qry = "SELECT NomeTabellaCorrelata as NomeTabella, NomeCampoCorrelato as NomeCampo, AzioneDelete AS AzioneDelete FROM Tab_TabelleBase_Correlazioni WHERE IDTabellaBase = "+BA.NumberToString(parent._idtabella)+" AND Obbligatorio = '0'";
_mcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 48:
// loop over the related tables: delete ("D") or reset ("U") the referencing rows
this.state = 63;
this.relStep = 1;
// Zero rows give a limit of -1 and skip straight to state 63.
this.relLimit = (int) (_mcursor.getRowCount()-1);
_index = (int) (0) ;
this.state = 78;
if (true) break;

case 78:
this.state = 63;
if ((this.relStep > 0 && _index <= this.relLimit) || (this.relStep < 0 && _index >= this.relLimit)) this.state = 50;
if (true) break;

case 79:
this.state = 78;
_index = ((int)(0 + _index + this.relStep));
if (true) break;

case 50:
this.state = 51;
_mcursor.setPosition(_index);
_nometabcorrelata = _mcursor.GetString("NomeTabella");
_nomecampo = _mcursor.GetString("NomeCampo");
if (true) break;

case 51:
this.state = 62;
// With catchState 61, a failing statement for one related table is logged and the loop moves on to
// the next row.
this.catchState = 61;
this.state = 53;
if (true) break;

case 53:
this.state = 54;
this.catchState = 61;
if (true) break;

case 54:
this.state = 59;
// AzioneDelete values other than "D" and "U" leave the related table untouched.
if ((_mcursor.GetString("AzioneDelete")).equals("D")) { 
this.state = 56;
}else if((_mcursor.GetString("AzioneDelete")).equals("U")) { 
this.state = 58;
}if (true) break;

case 56:
this.state = 59;
// The id is compared as a quoted string value.
parent._main._ssql.ExecNonQuery("DELETE FROM "+_nometabcorrelata+" WHERE "+_nomecampo+" = '"+BA.NumberToString(parent._id_elementoselezionato)+"'");
 if (true) break;

case 58:
this.state = 59;
// "U" keeps the referencing rows but sets their link field to 0.
parent._main._ssql.ExecNonQuery("UPDATE "+_nometabcorrelata+" SET "+_nomecampo+" = 0 WHERE "+_nomecampo+" = '"+BA.NumberToString(parent._id_elementoselezionato)+"'");
 if (true) break;

case 59:
this.state = 62;
 if (true) break;

case 61:
this.state = 62;
this.catchState = 0;
// Resetting catchState to 0 makes later exceptions outside the try region propagate again.
parent.__c.LogImpl("4129302632",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 62:
this.state = 79;
this.catchState = 0;
 if (true) break;

case 63:
this.state = 66;
_mcursor.Close();
// The log text is "ELIMINATO TB  " followed by the table description, the element description and
// the id, each separated by a space.
parent._utils._scrivi_log(ba,parent._tabellabase,"ID",(int) (parent._id_elementoselezionato),"D","ELIMINATO TB  "+_desctab+" "+_desclog+" "+BA.NumberToString(parent._id_elementoselezionato),BA.NumberToString(parent._main._accesso_id),(int) (1),0d);
parent._btn_annulla_click();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Eliminazione completata",parent._backoffice._linguabackoffice)),parent.__c.False);
 if (true) break;

case 65:
this.state = 66;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile eliminare il record",parent._backoffice._linguabackoffice)),parent.__c.False);
 if (true) break;

case 66:
this.state = 67;
 if (true) break;

case 67:
this.state = 72;
// Both reload queries keep rows of the current company or of company 0.
if (parent._backoffice._linguabackoffice == parent._backoffice._linguaapp) {
this.state = 69;
}else {
this.state = 71;
}if (true) break;

case 69:
this.state = 72;
// The inner join lists only elements that have a description in the back-office language matching
// the search text.
parent._aggiornalista("SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione, "+parent._tabellabase+".Obsoleto AS Obsoleto, "+parent._tabellabase+".IDAzienda AS IDAzienda FROM     "+parent._tabellabase+" INNER JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab WHERE  ("+parent._tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+") And ("+parent._tabellabase+".IDAzienda = "+parent._main._company_id+" Or "+parent._tabellabase+".IDAzienda = 0) AND ( "+parent._tabellabase+"_Descrizioni.Descrizione LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%' ) ORDER BY CASE WHEN "+parent._tabellabase+"_Descrizioni.Descrizione IS NULL THEN "+parent._tabellabase+".Alias  ELSE "+parent._tabellabase+"_Descrizioni.Descrizione END");
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 80;
return;

case 71:
this.state = 72;
// With a left join and the search filter in the ON clause, elements with no matching description
// still appear with a null description and sort by Alias.
parent._aggiornalistalinguadiversa("SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione, "+parent._tabellabase+".Obsoleto AS Obsoleto, "+parent._tabellabase+".IDAzienda AS IDAzienda FROM     "+parent._tabellabase+" LEFT JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab  AND ("+parent._tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR "+parent._tabellabase+"_Descrizioni.IDLingua IS NULL) AND ( "+parent._tabellabase+"_Descrizioni.Descrizione LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%' ) WHERE    ("+parent._tabellabase+".IDAzienda = "+parent._main._company_id+" Or "+parent._tabellabase+".IDAzienda = 0)  ORDER BY CASE WHEN "+parent._tabellabase+"_Descrizioni.Descrizione IS NULL THEN "+parent._tabellabase+".Alias  ELSE "+parent._tabellabase+"_Descrizioni.Descrizione END");
parent.__c.WaitFor("aggiornalistalinguadiversa_completed", ba, this, null);
this.state = 81;
return;

case 72:
// State -1 makes the next loop pass return, ending the sub.
this.state = -1;
if (true) break;
case 80:
this.state = 72;
 if (true) break;
case 81:
this.state = 72;
 if (true) break;
default:
 break;
}
                } catch (Exception e) {
                    // With no handler set, the exception leaves resume; otherwise it is stored for
                    // LastException and execution resumes at the handler case.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
/*
 * Saves one record of a configurable table from a back-office edit form. The confirm handler first
 * checks the form fields. Then, inside one SQLite transaction, it inserts or updates the base row,
 * its per-language _Descrizioni row, an optional foreign key and an optional PNG image, and asks
 * each extra-table object to save as well. The instance fields decide which tables and columns are
 * touched, so the same code serves many tables. _id_elementoselezionato is shared between the form
 * and the save: zero means a new record, and an insert writes the new ID back into it. The handler
 * runs as a resumable state machine so it can wait for the list refresh at the end.
 */
/**
 * Holds the form widgets and the table settings that the save handler reads through its parent
 * reference. Every statement builds table names by appending _Descrizioni or _Immagini to
 * _tabellabase.
 */
/**
 * Confirm handler as a resumable sub: resume() switches on state, and each case sets the next
 * state before continuing, so a return either ends the sub or pauses it until a later resume.
 */
public static class ResumableSub_Btn_Conferma_Click extends BA.ResumableSub {
	public ResumableSub_Btn_Conferma_Click(backoffice_tabellabase parent) {
		this.parent = parent;
	}
	backoffice_tabellabase parent;
	/**
	 * Bounds and steps of the two for-loops (foreign-key rows and extra tables), kept as fields so
	 * the loops survive across state changes.
	 */
	int limit117;
	int limit77;
	int step117;
	int step77;
	/**
	 * _nuovoelemento and _statoagg record whether the save was an insert ("N") or an update ("M");
	 * both are read after the transaction ends.
	 */
	boolean _nuovoelemento = false;
	String _statoagg = "";
	String _qry = "";
	long _newid = 0L;
	long _newid_descrizioni = 0L;
	long _newcodice = 0L;
	SQL.CursorWrapper _icursor = null;
	String _qrylingua = "";
	SQL.CursorWrapper _lingcursor = null;
	SQL.CursorWrapper _codcursor = null;
	SQL.CursorWrapper _fcursor = null;
	int _i = 0;
	SQL.CursorWrapper _imgondbcursor = null;
	SQL.CursorWrapper _idimgcursor = null;
	long _maximgid = 0L;
	CanvasWrapper.BitmapWrapper _mybitmap = null;
	File.OutputStreamWrapper _outbitmap = null;
	/**
	 * Starts false and is set true only after the image and foreign-key steps, just before the
	 * extra tables are saved.
	 */
	boolean _successo = false;
	@Override
	public void resume(BA ba, Object[] result) throws Exception{

        // The outer loop re-enters the switch after an exception has been routed to catchState.
        while (true) {
        try {
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
continue;

case 1:
//if
this.state = 4;
// Each validation failure ends the sub with a message before any transaction starts, so the
// database is left untouched.
if ((parent._txt_descrizione.getText().trim()).equals("")) { 
this.state = 3;
}
continue;

case 3:
//C
this.state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Descrizione obbligatoria",parent._backoffice._linguabackoffice)),parent.__c.True);
return;

case 4:
//if
this.state = 11;
if (parent._tabellaconfk) { 
this.state = 6;
}
continue;

case 6:
//C
this.state = 7;
continue;

case 7:
//if
this.state = 10;
// An index of -1 means nothing is selected in the spinner.
if (parent._txt_campofk.getSelectedIndex()==-1) { 
this.state = 9;
}
continue;

case 9:
//C
this.state = 10;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Riferimento obbligatorio",parent._backoffice._linguabackoffice)),parent.__c.True);
return;

case 10:
//C
this.state = 11;
continue;

case 11:
//if
this.state = 14;
// Rejects alias text that contains any of the characters listed in the message box below.
if ((parent._txt_alias.getText().contains("/"))==parent.__c.True || (parent._txt_alias.getText().contains("\\"))==parent.__c.True || (parent._txt_alias.getText().contains(">"))==parent.__c.True || (parent._txt_alias.getText().contains("<"))==parent.__c.True || (parent._txt_alias.getText().contains(":"))==parent.__c.True || (parent._txt_alias.getText().contains("?"))==parent.__c.True || (parent._txt_alias.getText().contains(parent.__c.QUOTE))==parent.__c.True || (parent._txt_alias.getText().contains("|"))==parent.__c.True || (parent._txt_alias.getText().contains("*"))==parent.__c.True) { 
this.state = 13;
}
continue;

case 13:
//C
this.state = 14;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Attenzione, l'alias non pu\u00f2 contenere i caratteri \\ / : * ? "+parent.__c.QUOTE+" < > |"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
return;

case 14:
//C
this.state = 15;
_nuovoelemento = parent.__c.False;
// Each field is passed through _controllastringaquery and written back to its widget before it is
// concatenated into the statements below, so the returned text is what gets saved.
parent._txt_descrizione.setText(BA.ObjectToCharSequence(parent._utils._controllastringaquery(ba,parent._txt_descrizione.getText())));
parent._txt_note.setText(BA.ObjectToCharSequence(parent._utils._controllastringaquery(ba,parent._txt_note.getText())));
parent._txt_codice.setText(BA.ObjectToCharSequence(parent._utils._controllastringaquery(ba,parent._txt_codice.getText())));
parent._txt_alias.setText(BA.ObjectToCharSequence(parent._utils._controllastringaquery(ba,parent._txt_alias.getText())));
_statoagg = "M";
// Everything up to EndTransaction in state 82 runs inside this transaction, and it is committed
// only if TransactionSuccessful is reached.
parent._main._ssql.BeginTransaction();
continue;

case 15:
//try
this.state = 82;
// catchState 81 sends any exception in the save steps to the logging case, which then falls
// through to EndTransaction.
this.catchState = 81;
this.state = 17;
continue;

case 17:
//C
this.state = 18;
this.catchState = 81;
continue;

case 18:
//if
this.state = 37;
if (parent._id_elementoselezionato==0) { 
this.state = 20;
}else {
this.state = 26;
}
continue;

case 20:
//C
this.state = 21;
_nuovoelemento = parent.__c.True;
_statoagg = "N";
_qry = "";
_newid = (long) (0);
_newid_descrizioni = (long) (0);
_newcodice = (long) (0);
_icursor = new SQL.CursorWrapper();
// A new ID is the table maximum plus one, e.g. MaxID 41 gives 42. Codice is cast to decimal so its
// maximum is numeric: codes 7 and 12 give a next code of 13.
_icursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID, MAX(CAST((Codice) as decimal)) AS MaxCod FROM "+parent._tabellabase+" "));
_icursor.setPosition((int) (0));
_newid = (long) (_icursor.GetLong("MaxID")+1);
_newcodice = (long) (_icursor.GetLong("MaxCod")+1);
_icursor.Close();
// The description table has its own ID sequence, worked out the same way.
_icursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM "+parent._tabellabase+"_Descrizioni "));
_icursor.setPosition((int) (0));
_newid_descrizioni = (long) (_icursor.GetLong("MaxID")+1);
_icursor.Close();
continue;

case 21:
//if
this.state = 24;
// A blank code is filled with the next numeric code; a code the user typed is kept.
if ((parent._txt_codice.getText().trim()).equals("")) { 
this.state = 23;
}
continue;

case 23:
//C
this.state = 24;
parent._txt_codice.setText(BA.ObjectToCharSequence(_newcodice));
continue;

case 24:
//C
this.state = 37;
// The record is created for the current company with Obsoleto '0', and its first description row
// uses the back-office language.
_qry = "INSERT INTO "+parent._tabellabase+" (ID, IDAzienda, Codice, Alias, Obsoleto) VALUES ("+BA.NumberToString(_newid)+","+parent._main._company_id+",'"+parent._txt_codice.getText()+"','"+parent._txt_alias.getText().trim()+"','0') ";
parent._main._ssql.ExecNonQuery(_qry);
_qry = "INSERT INTO "+parent._tabellabase+"_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES ("+BA.NumberToString(_newid_descrizioni)+","+BA.NumberToString(_newid)+","+BA.NumberToString(parent._backoffice._linguabackoffice)+",'"+parent._txt_descrizione.getText()+"','"+parent._txt_note.getText()+"')";
parent._main._ssql.ExecNonQuery(_qry);
// Writing the new ID back makes the later foreign-key, image and extra-table steps target the
// inserted row.
parent._id_elementoselezionato = _newid;
parent._txt_id.setText(BA.ObjectToCharSequence(_newid));
continue;

case 26:
//C
this.state = 27;
_statoagg = "M";
continue;

case 27:
//if
this.state = 30;
if ((parent._txt_codice.getText().trim()).equals("")) { 
this.state = 29;
}
continue;

case 29:
//C
this.state = 30;
_icursor = new SQL.CursorWrapper();
// Applies the same next-code rule as for a new record when an existing record has a blank code.
_icursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT MAX(CAST((Codice) as decimal)) AS MaxCod FROM "+parent._tabellabase+" "));
_icursor.setPosition((int) (0));
_newcodice = (long) (_icursor.GetLong("MaxCod")+1);
parent._txt_codice.setText(BA.ObjectToCharSequence(_newcodice));
_icursor.Close();
continue;

case 30:
//C
this.state = 31;
// Looks for this record's description in the back-office language; whether a row is found decides
// between update and insert.
_qrylingua = " SELECT *  FROM  "+parent._tabellabase+"_Descrizioni  WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice);
_lingcursor = new SQL.CursorWrapper();
_lingcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qrylingua));
continue;

case 31:
//if
this.state = 36;
// If a description is found it is updated; if none exists, e.g. for a record first entered in
// another language, a new row for this language is inserted.
if (_lingcursor.getRowCount()>0) { 
this.state = 33;
}else {
this.state = 35;
}
continue;

case 33:
//C
this.state = 36;
_lingcursor.setPosition((int) (0));
// The update changes every matching row; the ID read from position 0 decides which row survives
// the delete below.
parent._main._ssql.ExecNonQuery("UPDATE "+parent._tabellabase+"_Descrizioni SET Descrizione = '"+parent._txt_descrizione.getText()+"', Note = '"+parent._txt_note.getText()+"' WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice));
// removes any other description rows for the same item and language
parent._main._ssql.ExecNonQuery("DELETE FROM "+parent._tabellabase+"_Descrizioni WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" AND ID <> "+BA.NumberToString(_lingcursor.GetLong("ID")));
continue;

case 35:
//C
this.state = 36;
_codcursor = new SQL.CursorWrapper();
_codcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM "+parent._tabellabase+"_Descrizioni "));
_codcursor.setPosition((int) (0));
_newid_descrizioni = (long) (_codcursor.GetLong("MaxID")+1);
_codcursor.Close();
_qry = "INSERT INTO "+parent._tabellabase+"_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES ("+BA.NumberToString(_newid_descrizioni)+","+BA.NumberToString(parent._id_elementoselezionato)+","+BA.NumberToString(parent._backoffice._linguabackoffice)+",'"+parent._txt_descrizione.getText()+"','"+parent._txt_note.getText()+"')";
parent._main._ssql.ExecNonQuery(_qry);
continue;

case 36:
//C
this.state = 37;
_lingcursor.Close();
// For an existing record, code and alias are rewritten after its description has been handled.
parent._main._ssql.ExecNonQuery("UPDATE "+parent._tabellabase+" SET Codice = '"+parent._txt_codice.getText()+"', Alias ='"+parent._txt_alias.getText().trim()+"' WHERE ID= "+BA.NumberToString(parent._id_elementoselezionato));
continue;

case 37:
//if
this.state = 48;
if (parent._tabellaconfk) { 
this.state = 39;
}
continue;

case 39:
//C
this.state = 40;
_fcursor = new SQL.CursorWrapper();
// Row position i is matched against the spinner's selected index, so the ordering by ID here must
// match the order of the spinner's items.
_qry = "SELECT "+parent._tabellafk+".ID AS ID, (CASE WHEN "+parent._tabellafk+"_Descrizioni.Descrizione IS NULL"+" THEN (SELECT nlt.Descrizione FROM "+parent._tabellafk+"_Descrizioni AS nlt WHERE nlt.IDLingua = 0 AND nlt.IDTab = "+parent._tabellafk+".ID)"+" ELSE "+parent._tabellafk+"_Descrizioni.Descrizione END) AS Desc "+" FROM "+parent._tabellafk+" LEFT JOIN "+parent._tabellafk+"_Descrizioni ON "+parent._tabellafk+".ID = "+parent._tabellafk+"_Descrizioni.IDTab AND "+parent._tabellafk+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" WHERE  "+parent._tabellafk+".IDAzienda = "+parent._main._company_id+" ORDER BY "+parent._tabellafk+".ID ";
_fcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
continue;

case 40:
//for
this.state = 47;
this.step77 = 1;
// Runs from 0 to RowCount-1. With no rows the limit is -1, the body never runs, and the foreign
// key stays unchanged.
this.limit77 = (int) (_fcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 104;
continue;

case 42:
//C
this.state = 43;
_fcursor.setPosition(_i);
continue;

case 43:
//if
this.state = 46;
if (_i==parent._txt_campofk.getSelectedIndex()) { 
this.state = 45;
}
continue;

case 45:
//C
this.state = 46;
// the spinner's selected row gives the foreign key to store
parent._main._ssql.ExecNonQuery("UPDATE "+parent._tabellabase+" SET "+parent._campotabellafk+" = "+BA.NumberToString(_fcursor.GetLong("ID"))+" WHERE ID = "+BA.NumberToString(parent._id_elementoselezionato));
// Jumps straight to closing the cursor, ending the loop after the matching row.
this.state = 47;
continue;

case 46:
//C
this.state = 105;
continue;

case 47:
//C
this.state = 48;
_fcursor.Close();
continue;

case 48:
//if
this.state = 61;
if (parent._tabellaconimmagini) { 
this.state = 50;
}
continue;

case 50:
//C
this.state = 51;
continue;

case 51:
//if
this.state = 60;
// With no image loaded, the image step is skipped and any existing image row is left as it is.
if (parent._img_bitmap != null && parent._img_bitmap.IsInitialized()) { 
this.state = 53;
}
continue;

case 53:
//C
this.state = 54;
_imgondbcursor = new SQL.CursorWrapper();
_imgondbcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT ID FROM "+parent._tabellabase+"_Immagini WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)));
continue;

case 54:
//if
this.state = 59;
// With no image row yet, the next image ID is allocated and a row with Riga 1 is inserted.
// Otherwise the existing row's ID becomes the file name, e.g. row ID 5 gives 5.png.
if (_imgondbcursor.getRowCount()==0) { 
this.state = 56;
}else {
this.state = 58;
}
continue;

case 56:
//C
this.state = 59;
_idimgcursor = new SQL.CursorWrapper();
_idimgcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM "+parent._tabellabase+"_Immagini "));
_maximgid = (long) (0);
_idimgcursor.setPosition((int) (0));
_maximgid = (long) (_idimgcursor.GetLong("MaxID")+1);
_idimgcursor.Close();
// The stored Percorso and file name must match the place where the file is written in state 59.
parent._txt_percorso = parent.__c.File.getDirDefaultExternal()+"/BackOffice/"+parent._tabellabase+"_Immagini";
parent._txt_immagine = BA.NumberToString(_maximgid)+".png";
parent._main._ssql.ExecNonQuery("INSERT INTO "+parent._tabellabase+"_Immagini (ID, IDTab, Riga, Descrizione, Percorso) VALUES ("+BA.NumberToString(_maximgid)+", "+BA.NumberToString(parent._id_elementoselezionato)+", 1, '"+parent._txt_immagine+"', '"+parent._txt_percorso+"')");
continue;

case 58:
//C
this.state = 59;
_imgondbcursor.setPosition((int) (0));
parent._txt_percorso = parent.__c.File.getDirDefaultExternal()+"/BackOffice/"+parent._tabellabase+"_Immagini";
parent._txt_immagine = _imgondbcursor.GetString("ID")+".png";
continue;

case 59:
//C
this.state = 60;
_imgondbcursor.Close();
// An empty file is written first; then the same path is opened without append and the bitmap is
// written as PNG at quality 100, replacing any earlier image for this record.
parent.__c.File.WriteString(parent._txt_percorso,parent._txt_immagine,"");
_mybitmap = new CanvasWrapper.BitmapWrapper();
_mybitmap = parent._img_bitmap;
_outbitmap = new File.OutputStreamWrapper();
_outbitmap = parent.__c.File.OpenOutput(parent._txt_percorso,parent._txt_immagine,parent.__c.False);
_mybitmap.WriteToStream(_outbitmap.getObject(),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_outbitmap.Close();
continue;

case 60:
//C
this.state = 61;
continue;

case 61:
//if
this.state = 64;
if (parent._tabellaconfk) { 
this.state = 63;
}
continue;

case 63:
//C
this.state = 64;
// Reloads the stored foreign key into the form for the saved record.
parent._carica_foreignkey_elemento(parent._id_elementoselezionato);
continue;

case 64:
//C
this.state = 65;
_successo = parent.__c.True;
continue;

case 65:
//for
this.state = 76;
this.step117 = 1;
// Runs from 0 to length-1 of _objs_tabaggiuntive; null entries are skipped.
this.limit117 = (int) (parent._objs_tabaggiuntive.length-1);
_i = (int) (0) ;
this.state = 106;
continue;

case 67:
//C
this.state = 68;
continue;

case 68:
//if
this.state = 75;
if (parent._objs_tabaggiuntive[_i]!= null) { 
this.state = 70;
}
continue;

case 70:
//C
this.state = 71;
continue;

case 71:
//if
this.state = 74;
// Calls Salva on the object with the record ID. Only a result equal to False counts as failure; it
// stops the loop and prevents the commit.
if (parent.__c.CallSubNew2(ba,parent._objs_tabaggiuntive[_i],"Salva",(Object)(parent._id_elementoselezionato)).equals((Object)(parent.__c.False))) { 
this.state = 73;
}
continue;

case 73:
//C
this.state = 74;
_successo = parent.__c.False;
this.state = 76;
continue;

case 74:
//C
this.state = 75;
continue;

case 75:
//C
this.state = 107;
continue;

case 76:
//if
this.state = 79;
if (_successo) { 
this.state = 78;
}
continue;

case 78:
//C
this.state = 79;
// Marking the transaction successful before EndTransaction is what commits every statement above;
// without it all the inserts and updates are undone.
parent._main._ssql.TransactionSuccessful();
continue;

case 79:
//C
this.state = 82;
continue;

case 81:
//C
this.state = 82;
this.catchState = 0;
_successo = parent.__c.False;
// The exception message is logged. TransactionSuccessful is not reached on this path, so
// EndTransaction ends the transaction without a commit.
parent.__c.LogImpl("4129040633","Errore: "+parent.__c.LastException(ba).getMessage(),Colors.RGB((int) ((0)),(int) ((218)),(int) ((145))));
continue;

case 82:
//C
this.state = 83;
this.catchState = 0;
// Runs on both the normal path and the exception path, closing the transaction opened in state 14.
parent._main._ssql.EndTransaction();
continue;

case 83:
//if
this.state = 92;
if (_successo) { 
this.state = 85;
}else {
this.state = 87;
}
continue;

case 85:
//C
this.state = 92;
// On success, the record ID, "N" or "M", and the base table name are passed to
// _prepataagg_tabella.
parent._apiutils._prepataagg_tabella(ba,parent._id_elementoselezionato,_statoagg,parent._tabellabase);
continue;

case 87:
//C
this.state = 88;
continue;

case 88:
//if
this.state = 91;
// A failed insert was rolled back, so the form is reset to the new-record state and the next
// confirm inserts again.
if (_nuovoelemento) { 
this.state = 90;
}
continue;

case 90:
//C
this.state = 91;
parent._txt_id.setText(BA.ObjectToCharSequence(""));
parent._id_elementoselezionato = (long) (0);
continue;

case 91:
//C
this.state = 92;
continue;

case 92:
//if
this.state = 97;
if (_successo) { 
this.state = 94;
}else {
this.state = 96;
}
continue;

case 94:
//C
this.state = 97;
parent._modmodificadoposalvataggio();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Salvataggio Effettuato correttamente",parent._backoffice._linguabackoffice)),parent.__c.False);
continue;

case 96:
//C
this.state = 97;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Errore in fase di salvataggio",parent._backoffice._linguabackoffice)),parent.__c.False);
continue;

case 97:
//C
this.state = 98;
parent._utils._chiuditastiera(ba);
continue;

case 98:
//if
this.state = 103;
// When the back-office and app languages match, an inner join lists only records with a
// description in that language. Otherwise a left join keeps records that lack one and sorts them
// by alias.
if (parent._backoffice._linguabackoffice==parent._backoffice._linguaapp) { 
this.state = 100;
}else {
this.state = 102;
}
continue;

case 100:
//C
this.state = 103;
// Single quotes in the search text are doubled so the LIKE literal stays well formed.
parent._aggiornalista("SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione, "+parent._tabellabase+".Obsoleto AS Obsoleto, "+parent._tabellabase+".IDAzienda AS IDAzienda FROM     "+parent._tabellabase+" INNER JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab WHERE  ("+parent._tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+")"+" And ("+parent._tabellabase+".IDAzienda = "+parent._main._company_id+" Or "+parent._tabellabase+".IDAzienda = 0)"+" AND ( "+parent._tabellabase+"_Descrizioni.Descrizione LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%' ) ORDER BY CASE WHEN "+parent._tabellabase+"_Descrizioni.Descrizione IS NULL THEN "+parent._tabellabase+".Alias  ELSE "+parent._tabellabase+"_Descrizioni.Descrizione END");
// The sub pauses here until the refresh raises aggiornalista_completed, then resumes at state 108,
// which ends it.
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 108;
return;

case 102:
//C
this.state = 103;
parent._aggiornalistalinguadiversa("SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione, "+parent._tabellabase+".Obsoleto AS Obsoleto, "+parent._tabellabase+".IDAzienda AS IDAzienda FROM     "+parent._tabellabase+" LEFT JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab  AND ("+parent._tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR "+parent._tabellabase+"_Descrizioni.IDLingua IS NULL) AND ( "+parent._tabellabase+"_Descrizioni.Descrizione LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%' ) WHERE    ("+parent._tabellabase+".IDAzienda = "+parent._main._company_id+" Or "+parent._tabellabase+".IDAzienda = 0)  ORDER BY CASE WHEN "+parent._tabellabase+"_Descrizioni.Descrizione IS NULL THEN "+parent._tabellabase+".Alias  ELSE "+parent._tabellabase+"_Descrizioni.Descrizione END");
parent.__c.WaitFor("aggiornalistalinguadiversa_completed", ba, this, null);
this.state = 109;
return;

case 103:
//C
this.state = -1;
continue;

case 104:
//C
this.state = 47;
// Loop test for the foreign-key rows; when it fails, control goes to state 47 to close the cursor.
if ((step77 > 0 && _i <= limit77) || (step77 < 0 && _i >= limit77)) this.state = 42;
continue;

case 105:
//C
this.state = 104;
_i = ((int)(0 + _i + step77)) ;
continue;

case 106:
//C
this.state = 76;
// Loop test for the extra tables; on exit, control goes to state 76, the commit check.
if ((step117 > 0 && _i <= limit117) || (step117 < 0 && _i >= limit117)) this.state = 67;
continue;

case 107:
//C
this.state = 106;
_i = ((int)(0 + _i + step117)) ;
continue;

case 108:
//C
this.state = 103;
continue;

case 109:
//C
this.state = 103;
continue;

default:
continue;
            }
        }
        } catch (Exception e) {
            // With catchState 0, i.e. outside the try region or after the handler has run, the
            // exception propagates to the caller. Otherwise it is stored for LastException and
            // execution resumes at catchState.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    }
}
/*
 * Fills a scroll view with one row per record returned by an SQL query, each row showing the
 * record's ID, its description and a checkbox for its Obsoleto column. The work runs as a
 * resumable state machine that yields every ten rows, so rows appear while the UI stays
 * responsive. A shared process id field lets a newer refresh stop an older one still running.
 * Every exit, whether normal, superseded or paused, raises AggiornaLista_completed through a
 * delayed call.
 */
/**
 * Each resume call dispatches on state, and break jumps back into the while loop; return suspends
 * the run, either to wait for Sleep or to end it.
 */
public static class ResumableSub_AggiornaLista extends BA.ResumableSub {
public ResumableSub_AggiornaLista(com.ZenvoNor.Mate.backoffice_tabellabase parent,String _qry) {
this.parent = parent;
this._qry = _qry;
}
int limit9;
int step9;
com.ZenvoNor.Mate.backoffice_tabellabase parent;
String _qry;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
double _viewh = 0;
int _procid = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcodice = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbobsoleto = null;
@Override
public void resume(BA ba, Object[] result) throws Exception {
    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = 1;
// Clearing first means each refresh starts from an empty panel, including removing rows added by a
// refresh it supersedes.
parent._scrolllista.getPanel().RemoveAllViews();
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
_viewh = parent.__c.DipToCurrent((int) (50));
// random id of this refresh, so that a newer refresh can stop this one
_procid = parent.__c.Rnd((int) (1),(int) (100000000));
parent._proc_id_aggiornalista = _procid;
// Room for every row plus one spare row, e.g. 3 rows at 50dip give 200dip.
parent._scrolllista.getPanel().setHeight((int) ((_viewh*_ccursor.getRowCount())+_viewh));
// Filled with fresh placeholders so every slot is non-null even if the loop stops before reaching
// it.
parent._chbarray = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[_ccursor.getRowCount()];
{
int count = parent._chbarray.length;
for (int j = 0;j < count;j++) {
parent._chbarray[j] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
}
}
if (true) break;

case 1:
this.state = 30;
step9 = 1;
// With zero rows the limit is -1, so the first test in state 35 goes straight to closing the
// cursor.
limit9 = (int) (_ccursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 35;
if (true) break;

case 3:
this.state = 4;
_ccursor.setPosition(_i);
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lblcodice = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_chbobsoleto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_mypnl.Initialize(ba,"ItemLista");
_lblcodice.Initialize(ba,"");
_lbldescrizione.Initialize(ba,"");
_chbobsoleto.Initialize(ba,"chbObsoleto");
_lblcodice.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbldescrizione.setTextColor(parent.__c.Colors.Black);
_lblcodice.setTextSize((float) (18));
_lbldescrizione.setTextSize((float) (18));
_lblcodice.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lbldescrizione.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
_lblcodice.setPadding(new int[]{parent.__c.DipToCurrent((int) (2)),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (2)),parent.__c.DipToCurrent((int) (0))});
_lbldescrizione.setPadding(new int[]{parent.__c.DipToCurrent((int) (2)),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (2)),parent.__c.DipToCurrent((int) (0))});
// Every view in the row carries the record ID, so a handler for an ItemLista or chbObsoleto event
// can tell which record was touched.
_mypnl.setTag((Object)(_ccursor.GetString("ID")));
_lblcodice.setTag((Object)(_ccursor.GetString("ID")));
_lbldescrizione.setTag((Object)(_ccursor.GetString("ID")));
_chbobsoleto.setTag((Object)(_ccursor.GetString("ID")));
parent._chbarray[_i] = _chbobsoleto;
_lblcodice.setText(BA.ObjectToCharSequence(_ccursor.GetString("ID")));
_lbldescrizione.setText(BA.ObjectToCharSequence(_ccursor.GetString("Descrizione")));
if (true) break;

case 4:
this.state = 15;
// A null Obsoleto gives an unchecked, visible box; "1" gives a checked box; any other value gives
// an unchecked, visible box.
if (_ccursor.GetString("Obsoleto")!= null) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (_ccursor.GetString("Obsoleto").equals("1")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_chbobsoleto.setChecked(parent.__c.True);
 if (true) break;

case 11:
this.state = 12;
_chbobsoleto.setChecked(parent.__c.False);
_chbobsoleto.setVisible(parent.__c.True);
 if (true) break;

case 12:
this.state = 15;
 if (true) break;

case 14:
this.state = 15;
_chbobsoleto.setChecked(parent.__c.False);
_chbobsoleto.setVisible(parent.__c.True);
 if (true) break;

case 15:
this.state = 18;
// An IDAzienda of 0 hides the checkbox, overriding the visibility set above.
if (_ccursor.GetLong("IDAzienda")==0) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_chbobsoleto.setVisible(parent.__c.False);
 if (true) break;

case 18:
this.state = 19;
// Row i is placed at top viewh*i, 10dip from the left and 15dip narrower than the scroll view.
parent._scrolllista.getPanel().AddView((android.view.View)(_mypnl.getObject()),parent.__c.DipToCurrent((int) (10)),(int) (_viewh*_i),parent._scrolllista.getWidth()-parent.__c.DipToCurrent((int) (15)),(int) (_viewh));
// Columns are sized in sevenths of the row width: for width 700 and viewh 50, the code spans 0 to
// 150, the description 150 to 550 and the checkbox 550 to 700.
_mypnl.AddView((android.view.View)(_lblcodice.getObject()),(int) (0),(int) (0),(int) (_viewh+(_mypnl.getWidth()/(double)7)),(int) (_viewh));
_mypnl.AddView((android.view.View)(_lbldescrizione.getObject()),(int) (_viewh+(_mypnl.getWidth()/(double)7)),(int) (0),(int) ((_mypnl.getWidth()/(double)7)*4),(int) (_viewh));
_mypnl.AddView((android.view.View)(_chbobsoleto.getObject()),(int) (_lbldescrizione.getLeft()+_lbldescrizione.getWidth()),(int) (0),(int) ((_mypnl.getWidth()/(double)7)+_viewh),(int) (_viewh));
_mypnl.setBackground((android.graphics.drawable.Drawable)(parent._backoffice._referencebackground_item));
parent._checkbox_changecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_chbobsoleto.getObject())),parent._main._pri_theme_color);
if (true) break;

case 19:
// every 10 rows, yield to keep the UI responsive
this.state = 29;
// Fires at rows 10, 20 and so on, never at row 0.
if (_i%10==0 && _i!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// Sleep(0) suspends here; the next resume enters state 37, which leads to the checks in state 22.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 37;
return;

case 22:
this.state = 25;
// A newer refresh has taken over the panel and the array, so this one stops adding rows.
if (parent._proc_id_aggiornalista!=_procid) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_ccursor.Close();
parent.__c.CallSubDelayed(ba,parent,"AggiornaLista_completed");
return;

case 25:
this.state = 28;
// Stops filling the list while the backoffice activity is paused.
if (parent.__c.IsPaused(ba,parent._backoffice.getObject())) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_ccursor.Close();
parent.__c.CallSubDelayed(ba,parent,"AggiornaLista_completed");
return;

case 28:
this.state = 29;
 if (true) break;

case 29:
this.state = 36;
 if (true) break;

case 30:
this.state = 31;
// Only reached once the loop has covered every row.
_ccursor.Close();
if (true) break;

case 31:
this.state = 34;
// Keeps the inner panel at least as tall as the visible area when there are few rows.
if (parent._scrolllista.getPanel().getHeight()<parent._scrolllista.getHeight()) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
parent._scrolllista.getPanel().setHeight(parent._scrolllista.getHeight());
 if (true) break;

case 34:
this.state = -1;
// The same completion event as the early exits, so callers receive it on every path.
parent.__c.CallSubDelayed(ba,parent,"AggiornaLista_completed");
 if (true) break;

case 35:
this.state = 30;
// Loop test: enter row i while it is within the limit, otherwise leave the loop for state 30.
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 3;
if (true) break;

case 36:
this.state = 35;
// Advances to the next row, then goes back to the loop test.
_i = ((int)(0 + _i + step9)) ;
if (true) break;

case 37:
this.state = 22;
 if (true) break;

default:
 if (true) break;
            }
        }
    }
}
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tabellabase");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tabellabase.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    /**
     * An additional tab reports a change (for example the type of a threshold) with a Map; every
     * other tab that handles DatiCambiati receives it.
     */
    public String _aggiornadatiobjs(Object _dati) throws Exception {
        for (int _i = 0; _i <= _objs_tabaggiuntive.length - 1; _i++) {
            if (_objs_tabaggiuntive[_i] != null && Common.SubExists(ba, _objs_tabaggiuntive[_i], "DatiCambiati")) {
                Common.CallSubNew2(ba, _objs_tabaggiuntive[_i], "DatiCambiati", _dati);
            }
        }
        return "";
    }
    public void _aggiornalista(String _qry) throws Exception {
        new ResumableSub_AggiornaLista(this, _qry).resume(ba, null);
    }
    /**
     * Same list as _aggiornalista, for a query in a language other than the app's; it reports
     * AggiornaListaLinguaDiversa_completed when the list is drawn.
     */
    public void _aggiornalistalinguadiversa(String _qry) throws Exception {
        new ResumableSub_AggiornaListaLinguaDiversa(this, _qry).resume(ba, null);
    }
    public static class ResumableSub_AggiornaListaLinguaDiversa extends BA.ResumableSub {
        public ResumableSub_AggiornaListaLinguaDiversa(com.ZenvoNor.Mate.backoffice_tabellabase parent, String _qry) {
            this.parent = parent;
            this._qry = _qry;
        }
        com.ZenvoNor.Mate.backoffice_tabellabase parent;
        String _qry;
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        parent._aggiornalista(_qry);
                        Common.WaitFor("aggiornalista_completed", ba, this, null);
                        return;
                    case 1:
                        this.state = -1;
                        Common.CallSubDelayed(ba, parent, "AggiornaListaLinguaDiversa_completed");
                        break;
                }
            }
        }
    }
    /**
     * Enables or disables the fields of the element and of every additional tab.
     */
    public String _attivamodifica(boolean _abilita) throws Exception {
        dbutils._abilitapanel(ba, _panel_descrizione, _abilita);
        _txt_id.setEnabled(false);
        for (int _i = 0; _i <= _objs_tabaggiuntive.length - 1; _i++) {
            if (_objs_tabaggiuntive[_i] != null && Common.SubExists(ba, _objs_tabaggiuntive[_i], "AttivaModifica")) {
                Common.CallSubNew2(ba, _objs_tabaggiuntive[_i], "AttivaModifica", _abilita);
            }
        }
        return "";
    }
    /**
     * Leaves editing: hides the action buttons, empties the detail area and drops the selection.
     */
    public String _btn_annulla_click() throws Exception {
        _btn_conferma.setVisible(false);
        _btn_annulla.setVisible(false);
        _btn_modifica.setVisible(false);
        _btn_duplica.setVisible(false);
        _btn_elimina.setVisible(false);
        _attivamodifica(false);
        _id_elementoselezionato = 0L;
        _scrolltabelleaggiuntive.getPanel().RemoveAllViews();
        return "";
    }
    public void _btn_conferma_click() throws Exception {
        new ResumableSub_Btn_Conferma_Click(this).resume(ba, null);
    }
    public void _btn_elimina_click() throws Exception {
        new ResumableSub_Btn_Elimina_Click(this).resume(ba, null);
    }
    public String _btn_modifica_click() throws Exception {
        _btn_conferma.setVisible(true);
        _btn_annulla.setVisible(true);
        _btn_modifica.setVisible(false);
        _btn_duplica.setVisible(false);
        _btn_elimina.setVisible(false);
        _attivamodifica(true);
        return "";
    }
    public String _cambiochbpaneldescr(boolean _v) throws Exception {
        _chb_obsoleto.setChecked(_v);
        return "";
    }
    /**
     * A list checkbox (tag = element ID) changed: stores Obsoleto, mirrors it on the open element
     * and queues the change for the sync.
     */
    public String _cambiocheck(CompoundButtonWrapper.CheckBoxWrapper _chb) throws Exception {
        if (_chb.getTag() == null) {
            return "";
        }
        main_2._ssql.ExecNonQuery2("UPDATE " + _tabellabase + " SET Obsoleto = ? WHERE ID = ?", Common.ArrayToList(new Object[]{(Object) (_chb.getChecked() ? 1 : 0), _chb.getTag()}));
        if (_isvisibleelemento && _lastpanelclick == BA.ObjectToNumber(_chb.getTag())) {
            _cambiochbpaneldescr(_chb.getChecked());
        }
        apiutils._prepataagg_tabella(ba, BA.ObjectToLongNumber(_chb.getTag()), "M", _tabellabase);
        return "";
    }
    /**
     * Reads the foreign key of element _id (column _campotabellafk) into _id_fk_elementoselezionato;
     * 0 when the element is new or has none.
     */
    public String _carica_foreignkey_elemento(long _id) throws Exception {
        _id_fk_elementoselezionato = 0L;
        SQL.CursorWrapper _cfk = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery2("SELECT " + _campotabellafk + " AS IDFK FROM " + _tabellabase + " WHERE ID = ?", new String[]{BA.NumberToString(_id)}));
        if (_cfk.getRowCount() != 0) {
            _cfk.setPosition(0);
            _id_fk_elementoselezionato = _cfk.GetLong("IDFK");
        }
        _cfk.Close();
        return "";
    }
    /**
     * A new element: the form is loaded empty (ID 0, saved as new by Btn_Conferma) and opened for
     * editing.
     */
    public String _btn_aggiungi_click() throws Exception {
        _id_elementoselezionato = 0L;
        _caricaelemento(0L);
        _txt_id.setText(BA.ObjectToCharSequence(""));
        _btn_modifica_click();
        return "";
    }
}
