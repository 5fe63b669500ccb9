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

/**
 * Vista del singolo elemento di una tabella base del backoffice.
 */
public class backoffice_tabellabase extends B4AClass.ImplB4AClass implements BA.SubDelegator
{

    // info di setup
    public String _tabellabase = "";                                                // tabella dei dati base
    /**
     * Read by _caricaelemento to find the foreign-key settings; if no Tab_TabelleBase row joins on
     * it, the load treats the table as having no foreign key.
     */
    public long _idtabella = 0L;                                                    // id della tabella in Tab_TabelleBase
    /**
     * When true, _caricaelemento reads the first row of the table named _tabellabase + "_Immagini"
     * for the selected record and shows its picture.
     */
    public boolean _tabellaconimmagini = false;                                     // Se la tabella può gestire delle immagini facendo riferimento ad una tabella con nome "_Immagini" es. Lingue_Immagini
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
    public String _tabellafk = "";                                                  // Tabella da cui è importata la chiave esterna
    public PanelWrapper _panelmain = null;                                          // grafica
    public ScrollViewWrapper _scrolllista = null;
    public ScrollViewWrapper _scrolltabelleaggiuntive = null;
    /**
     * Assigned after _caricasingolo has been started, then used as IDTab in the image query.
     */
    public long _id_elementoselezionato = 0L;                                       // elemento selezionato

    public boolean _caricamentoelementoincorso = false;                             // Indica se il caricamento di un elemento è in corso
    /**
     * Compared with each ID of the foreign-key table while the spinner is filled; the matching row
     * becomes the selection, and if no ID matches setSelectedIndex is never called.
     */
    public long _id_fk_elementoselezionato = 0L;                                    // Elemento delle chiave esterna elemento selezionato

    public ImageViewWrapper _img_ricerca = null;                                    // Immagine barra alto ricerca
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
     * Ends up holding the text after the last backslash of Percorso, not the Descrizione value it
     * first receives: "dir\a.png" gives "a.png", and a path with no backslash gives lastIndexOf -1
     * + 1 = 0, so the whole string.
     */
    public String _txt_immagine = "";                                               // nome del file immagine
    public String _txt_percorso = "";                                               // percorso dell'immagine
    public ImageViewWrapper _img_immagine = null;                                   // < 6.1) Immagine descrittiva
    public CanvasWrapper.BitmapWrapper _img_bitmap = null;                          // < 6.1.1) Bitmap interna
    public LabelWrapper _lbl_campofk = null;                                        // < 7) Campo FK
    public SpinnerWrapper _txt_campofk = null;                                      // < 7.1) Spinner della FK solo se esiste
    public Object[] _objs_tabaggiuntive = null;                                     // < 8) schede aggiuntive facoltative
    /**
     * Set to true by _chb_obsoleto_checkedchange and never reset in this class; together with
     * _lastpanelclick it tells _chbobsoleto_checkedchange when to mirror a list change onto the
     * description panel.
     */
    public boolean _isvisibleelemento = false;
    /**
     * ID of the record last changed through _chb_obsoleto, taken from the checkbox tag and cast to
     * int.
     */
    public int _lastpanelclick = 0;

    public Object _module = null;
    public CompoundButtonWrapper.CheckBoxWrapper[] _chbarray = null;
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
                    // nome del file ricavato dal percorso
                    _txt_immagine = _cimg.GetString("Percorso")
                            .substring(_cimg.GetString("Percorso").lastIndexOf("\\") + 1);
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
            if (_cb.getTag().equals((Object) (0)) == false) {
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
}
