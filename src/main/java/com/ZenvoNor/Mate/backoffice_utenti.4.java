/*
 * Builds the back-office user editor: it positions every field row inside a scroll view, fills a
 * panel with one checkbox per allowed payment type, then applies colours, fonts, translated
 * captions and input modes. Layout is a single column of fixed-height rows, each with a caption
 * label on the full width and, for editable values, an input in the right two thirds. The payment
 * panel's height depends on database rows, so every row placed after it is positioned from a
 * running top offset instead of a fixed row index. Checkbox states read the permissions of the
 * user whose ID is held in the class's selected-user field, through the shared database
 * connection.
 */
package com.ZenvoNor.Mate;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the editor's views as public fields so other code can read and fill them; the only method
 * here arranges and styles them and touches no user data except the payment permissions it reads.
 */
public class backoffice_utenti extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Container whose current width drives every horizontal measure in the layout, so it must
     * already be measured before the layout runs.
     */
    public ScrollViewWrapper _scrollelemento;
    /**
     * ID of the user being edited; the payment checkboxes read their checked state for this ID, so
     * it must be set before the layout runs.
     */
    public long _id_utenteselezionato;
    public LabelWrapper _lbl_id;
    /**
     * Shown as a label rather than an edit box, so the ID is displayed but cannot be typed over.
     */
    public LabelWrapper _txt_id;
    public LabelWrapper _lbl_alias;
    public EditTextWrapper _txt_alias;
    public LabelWrapper _lbl_codice;
    public EditTextWrapper _txt_codice;
    public LabelWrapper _lbl_nome;
    public EditTextWrapper _txt_nome;
    public LabelWrapper _lbl_cognome;
    public EditTextWrapper _txt_cognome;
    public LabelWrapper _lbl_descrizione;
    public EditTextWrapper _txt_descrizione;
    public LabelWrapper _lbl_password;
    public EditTextWrapper _txt_password;
    public ButtonWrapper _btn_password;
    public LabelWrapper _lbl_pin;
    public EditTextWrapper _txt_pin;
    public ButtonWrapper _btn_pin;
    public LabelWrapper _lbl_dallaskey;
    public EditTextWrapper _txt_dallaskey;
    public LabelWrapper _lbl_lingua;
    public SpinnerWrapper _txt_lingua;
    public LabelWrapper _lbl_tipoutente;
    public SpinnerWrapper _txt_tipoutente;
    public LabelWrapper _lbl_tmplimite;
    public SpinnerWrapper _txt_tmplimite;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_fattorino;
    public LabelWrapper _lbl_pulsanti;
    public LabelWrapper _lbl_cassa;
    public SpinnerWrapper _txt_cassa;
    public LabelWrapper _lbl_nrighepul;
    public EditTextWrapper _txt_nrighepul;
    public LabelWrapper _lbl_dimpuls;
    public SpinnerWrapper _txt_dimpuls;
    public LabelWrapper _lbl_misfiscale;
    public LabelWrapper _lbl_cassapred;
    public SpinnerWrapper _txt_cassapred;
    public LabelWrapper _lbl_noperatore;
    public EditTextWrapper _txt_noperatore;
    public LabelWrapper _lbl_abilitazioni;
    /**
     * The checkboxes from here down are laid out one per row in the permissions section, each
     * filling the full width.
     */
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_statistiche;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_chiusura_cassa;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_stp_mat;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_apri_cassa;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_operazioni_cassa;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_dati_azienda;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_stp_preconto;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_ord_asporto;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_vedi_lista_ordini;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_fatture;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_modi_listino;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_dupli_listino;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_vend;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_stp_scontrino;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_ricevute;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_add_camera;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_acc_utilita;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_modi_art_inviato;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_cambio_prz_art;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_ripr_tav_chiuso;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_archivi_tabelle;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_tab;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_prod;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_ordine;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_compatta_vend;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_mostra_mat;
    public LabelWrapper _lbl_pagamenti;
    /**
     * Receives one checkbox per payment type at run time; its height is set from the number of
     * query rows.
     */
    public PanelWrapper _pnl_pagamenti;
    public LabelWrapper _lbl_pagamentodefault;
    /**
     * A custom spinner type; its underlying view is reached through its own view getter when it is
     * positioned.
     */
    public spinnermod _txt_pagamentodefault;
    public LabelWrapper _lbl_passwordall;
    /**
     * A button, not a text field; it is styled as a rounded theme-coloured button further down.
     */
    public ButtonWrapper _txt_passwordall;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_art_inviato;

    /**
     * Lays out and styles the whole form and always returns an empty string. It must run after the
     * scroll view has a width, the database is open and the selected user ID is set; with a width
     * of 0 the input width becomes negative (minus the padding).
     */
    public String _disponi() throws Exception{
        double _altezza = 0;
        double _padding = 0;
        double _larghezza1 = 0;
        double _top = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rscount = null;
        int _icount = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
        anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rs_negcomplementare = null;
        ColorDrawable _cd = null;
        int _colore = 0;
        int _i = 0;
        int _colore1 = 0;
        int _colore2 = 0;

        // Row height and the gap before the input column are both 50dip; every vertical position
        // below is a multiple of the row height until the payment panel.
        _altezza = Common.DipToCurrent((int) (50));
        _padding = Common.DipToCurrent((int) (50));
        Common.DipToCurrent((int) (25));
        Common.LogImpl("4131792902","DISPONGO LAYOUT",0);
        // Input width is two thirds of the container minus the padding. Example: width 900px and
        // padding 100px give 900/3*2-100 = 500, and with the left edge at 100+300 = 400 each input
        // ends exactly at the right edge (400+500 = 900).
        _larghezza1 = (double) (_scrollelemento.getWidth()/(double)3*2-_padding);
        _colore2 = 0;
        // Caption labels span the whole width starting at x 0, and the input for the same row is
        // drawn over their right part, so the caption text shows only in the left third.
        _lbl_id.SetLayout(Common.DipToCurrent((int) (0)),(int) (0),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_id.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0),(int) (_larghezza1),(int) (_altezza));
        _lbl_alias.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_alias.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza),(int) (_larghezza1),(int) (_altezza));
        _lbl_codice.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*2),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_codice.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza*2),(int) (_larghezza1),(int) (_altezza));
        _lbl_nome.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*3),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_nome.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza*3),(int) (_larghezza1),(int) (_altezza));
        _lbl_cognome.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*4),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_cognome.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza*4),(int) (_larghezza1),(int) (_altezza));
        _lbl_descrizione.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*5),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_descrizione.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza*5),(int) (_larghezza1),(int) (_altezza));
        _lbl_password.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*6),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_password.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza*6),(int) (_larghezza1),(int) (_altezza));
        // A square button as tall as the row, drawn over the right end of the password field.
        // Example: left 400, width 500, row height 100 give x = 400+500-100 = 800.
        _btn_password.SetLayout((int) (_txt_password.getLeft()+_txt_password.getWidth()-_altezza),(int) (0+_altezza*6),(int) (_altezza),(int) (_altezza));
        _lbl_pin.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*7),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_pin.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza*7),(int) (_larghezza1),(int) (_altezza));
        // Same square placement over the PIN field; it reads the field's left and width, so it
        // must come after the PIN field is positioned.
        _btn_pin.SetLayout((int) (_txt_pin.getLeft()+_txt_pin.getWidth()-_altezza),(int) (0+_altezza*7),(int) (_altezza),(int) (_altezza));
        _lbl_dallaskey.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*8),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_dallaskey.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza*8),(int) (_larghezza1),(int) (_altezza));
        _lbl_lingua.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*9),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_lingua.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza*9),(int) (_larghezza1),(int) (_altezza));
        _lbl_tipoutente.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*10),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_tipoutente.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza*10),(int) (_larghezza1),(int) (_altezza));
        _lbl_tmplimite.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*11),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_tmplimite.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza*11),(int) (_larghezza1),(int) (_altezza));
        // Row 12 gets only this view and no input; it is styled as a checkbox below.
        _lbl_fattorino.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*12),_scrollelemento.getWidth(),(int) (_altezza));
        // Section header row; header rows carry no input and are recoloured with the theme colour
        // later.
        _lbl_pulsanti.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*13),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_cassa.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*14),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_cassa.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza*14),(int) (_larghezza1),(int) (_altezza));
        _lbl_nrighepul.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*15),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_nrighepul.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza*15),(int) (_larghezza1),(int) (_altezza));
        _lbl_dimpuls.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*16),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_dimpuls.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (0+_altezza*16),(int) (_larghezza1),(int) (_altezza));
        _lbl_abilitazioni.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*17),_scrollelemento.getWidth(),(int) (_altezza));
        // From row 18 to row 44 each permission checkbox takes one full-width row in the order
        // listed here; inserting one means shifting every later row index by one.
        _lbl_statistiche.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*18),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_chiusura_cassa.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*19),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_stp_mat.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*20),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_apri_cassa.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*21),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_operazioni_cassa.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*22),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_dati_azienda.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*23),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_stp_preconto.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*24),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_ord_asporto.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*25),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_vedi_lista_ordini.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*26),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_fatture.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*27),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_modi_listino.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*28),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_dupli_listino.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*29),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_elimina_vend.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*30),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_stp_scontrino.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*31),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_ricevute.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*32),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_add_camera.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*33),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_acc_utilita.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*34),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_modi_art_inviato.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*35),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_elimina_art_inviato.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*36),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_cambio_prz_art.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*37),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_ripr_tav_chiuso.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*38),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_archivi_tabelle.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*39),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_elimina_tab.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*40),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_elimina_prod.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*41),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_elimina_ordine.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*42),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_compatta_vend.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*43),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_mostra_mat.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*44),_scrollelemento.getWidth(),(int) (_altezza));
        _lbl_pagamenti.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*45),_scrollelemento.getWidth(),(int) (_altezza));
        // The payment panel starts at row 46 with a placeholder height of one row, which is
        // replaced once the payment query has been read.
        _pnl_pagamenti.SetLayout(Common.DipToCurrent((int) (0)),(int) (0+_altezza*46),_scrollelemento.getWidth(),(int) (_altezza));
        // The ticket entry (ID -1) is offered only if a ticket payment type exists
        _rscount = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        // Selects every ticket-type payment row only to learn whether at least one exists; the row
        // count alone decides the flag.
        _rscount = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Tab_TipiPagamento_Gestione WHERE Tab_TipiPagamento_Gestione.TipoPagamento = 'T' "));
        _icount = (int) (0);
        // Any non-zero row count gives 1, so three ticket types still produce a single combined
        // entry.
        if (_rscount.getRowCount()!=0) { 
            _icount = (int) (1);};
        // The cursor is closed at once since only its count was needed.
        _rscount.Close();
        _rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        // Lists non-obsolete payment types whose management row is not a ticket type, each with an
        // empty description; ticket types are left out one by one and, when the flag is 1,
        // replaced by one row with ID -1 and a fixed caption through a UNION.
        _rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_TipiPagamento.ID AS ID, '' AS Descrizione FROM Tab_TipiPagamento INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Gestione.IDTab AND Tab_TipiPagamento_Gestione.TipoPagamento <> 'T' WHERE Tab_TipiPagamento.Obsoleto = '0' "+(_icount==1?" UNION SELECT -1 AS ID, 'BUONI PASTO / TICKET' AS Descrizione ":"")));
        // Height is set before any checkbox is added, one row per query row. Example: 4 rows with
        // a 100px row height give 400px.
        _pnl_pagamenti.setHeight((int) (_rs.getRowCount()*_altezza));
        {
            final int step88 = 1;
            // With zero rows the limit is -1, the loop body never runs and the panel keeps height
            // 0.
            final int limit88 = (int) (_rs.getRowCount()-1);
            _i = (int) (0) ;
            for (;_i <= limit88 ;_i = _i + step88 ) {
                // The cursor is moved to row i before each read, since every read below takes
                // values from the current row.
                _rs.setPosition(_i);
                _chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
                // Every checkbox raises its events under the same prefix, so a single handler
                // serves all of them and tells them apart by the tag.
                _chk.Initialize(ba,"Chk_PagamentoAmmesso");
                // The payment type ID is stored in the tag, -1 for the combined ticket entry, so
                // the event handler can tell which type was toggled.
                _chk.setTag((Object)(_rs.GetLong("ID")));
                // The checkbox is re-wrapped as a label over the same view object so the shared
                // checkbox styling routine can be applied to it.
                _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_chk.getObject()))));
                // Real payment types have positive IDs; their caption comes from the type's
                // description in the back-office language, in upper case, because the query
                // returns an empty description for them.
                if (_rs.GetLong("ID")>0) { 
                    _chk.setText(BA.ObjectToCharSequence(utils._getdescelemento(ba,_rs.GetLong("ID"),"Tab_TipiPagamento",backoffice._linguabackoffice).toUpperCase()));
                }else {
                    // Only the ticket row reaches here, and it shows the fixed caption the query
                    // put in its description column.
                    _chk.setText(BA.ObjectToCharSequence(_rs.GetString("Descrizione")));
                };
                // Logs each loaded payment ID in an orange colour.
                Common.LogImpl("4131793070","CARICO ID "+BA.NumberToString(_rs.GetLong("ID")),Colors.RGB((int) (255),(int) (140),(int) (0)));
                if (_rs.GetLong("ID")>0) { 
                    // The permission key is the prefix P# followed by the ID. Example: payment
                    // type 3 is checked against the key P#3 for the selected user.
                    _chk.setChecked(utils._utenteabilitato2(ba,"P#"+BA.NumberToString(_rs.GetLong("ID")),_id_utenteselezionato));
                }else if(_rs.GetLong("ID")==-1) { 
                    // Ticket entry: unchecked only when every ticket permission of the user is disabled
                    _rs_negcomplementare = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                    // SUBSTR with start 0 and length 3 yields the first two characters in SQLite,
                    // the length of P#, so only payment permissions are counted; the numeric part
                    // after P# must be the ID of a ticket-type payment. The query returns the sum
                    // of enabled flags and the count of matching permission rows.
                    _rs_negcomplementare = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT SUM(Abilitato) AS nAbilitati, COUNT(*) AS nAbilitazioni FROM Gestione_Abil_Utenti WHERE SUBSTR(Operazione,0,3) = 'P#' AND IDTab = "+BA.NumberToString(_id_utenteselezionato)+" AND CAST(REPLACE(Operazione,'P#','') AS Integer) IN (SELECT IDTab FROM Tab_TipiPagamento_Gestione WHERE Tab_TipiPagamento_Gestione.TipoPagamento = 'T' )"));
                    // An aggregate query returns one row, so this check normally passes and the
                    // first row is read.
                    if (_rs_negcomplementare.getRowCount()!=0) { 
                        _rs_negcomplementare.setPosition((int) (0));
                        // Example: two ticket permissions both disabled give sums 0 and count 2,
                        // so the box is unchecked; one enabled gives 1 and 2, so it is checked; a
                        // user with no ticket permission rows gives count 0, so the box is checked
                        // as well.
                        if (_rs_negcomplementare.GetInt("nAbilitati")==0 && _rs_negcomplementare.GetInt("nAbilitazioni")>0) { 
                            _chk.setChecked(Common.False);
                        }else {
                            _chk.setChecked(Common.True);
                        };
                    };
                    // Closed inside the ticket branch, so one short-lived cursor is opened and
                    // closed per ticket row.
                    _rs_negcomplementare.Close();
                };
                // Each checkbox sits at y = i times the row height inside the panel, on the full
                // width. Example: i = 2 with a 100px row puts it at 200px in the panel, 4600+200 =
                // 4800px in the scroll view.
                _pnl_pagamenti.AddView((View)(_chk.getObject()),Common.DipToCurrent((int) (0)),(int) (_i*_altezza),_scrollelemento.getWidth(),(int) (_altezza));
            }
        };
        // The payment cursor is closed only after the loop, since every iteration reads from it.
        _rs.Close();
        // From here rows follow the panel's real height. Example: a 100px row and a 400px panel
        // give top = 4600+400 = 5000px.
        _top = 0+_altezza*46+_pnl_pagamenti.getHeight();
        _lbl_pagamentodefault.SetLayout(Common.DipToCurrent((int) (0)),(int) (_top),_scrollelemento.getWidth(),(int) (_altezza));
        // The custom spinner is positioned through its underlying view, in the same input column
        // as the others.
        _txt_pagamentodefault._getview().SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (_top),(int) (_larghezza1),(int) (_altezza));
        _top = _top+_altezza;
        _lbl_passwordall.SetLayout(Common.DipToCurrent((int) (0)),(int) (_top),_scrollelemento.getWidth(),(int) (_altezza));
        // The button is inset 5dip from the top and is 10dip shorter than the row, leaving a 5dip
        // band above and below, and is a fixed 150dip wide instead of using the input width.
        _txt_passwordall.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (_top+Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (150)),(int) (_altezza-Common.DipToCurrent((int) (10))));
        // Top is advanced after every row so the next row starts right below it.
        _top = _top+_altezza;
        // Section header for the fiscal printer part, with no input on its row.
        _lbl_misfiscale.SetLayout(Common.DipToCurrent((int) (0)),(int) (_top),_scrollelemento.getWidth(),(int) (_altezza));
        _top = _top+_altezza;
        _lbl_cassapred.SetLayout(Common.DipToCurrent((int) (0)),(int) (_top),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_cassapred.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (_top),(int) (_larghezza1),(int) (_altezza));
        _top = _top+_altezza;
        _lbl_noperatore.SetLayout(Common.DipToCurrent((int) (0)),(int) (_top),_scrollelemento.getWidth(),(int) (_altezza));
        _txt_noperatore.SetLayout((int) (_padding+_scrollelemento.getWidth()/(double)3),(int) (_top),(int) (_larghezza1),(int) (_altezza));
        // Caption rows alternate between plain white and a light warm tint so neighbouring rows
        // can be told apart.
        _colore = Colors.White;
        _colore1 = Colors.RGB((int) (245),(int) (240),(int) (235));
        // Colour value 0 is fully transparent in Android's ARGB encoding, used for the ID display.
        _colore2 = (int) (0);
        Common.LogImpl("4131793125","DISPONGO STILI E COLORI",0);
        _disegnaview_label(_lbl_id,_colore1);
        // The ID display uses its own label style with the transparent colour instead of the
        // edit-text style.
        _disegnaview_label2(_txt_id,_colore2);
        _disegnaview_label(_lbl_alias,_colore);
        _disegnaview_edittext(_txt_alias);
        _disegnaview_label(_lbl_codice,_colore1);
        _disegnaview_edittext(_txt_codice);
        _disegnaview_label(_lbl_nome,_colore);
        // The edit field is re-wrapped as a label over the same view object because this styling
        // routine takes a label; an edit text is a TextView, so the cast holds.
        _disegnaview_edittext_id((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_txt_nome.getObject()))));
        _disegnaview_label(_lbl_cognome,_colore1);
        _disegnaview_edittext(_txt_cognome);
        _disegnaview_label(_lbl_descrizione,_colore);
        _disegnaview_edittext_id((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_txt_descrizione.getObject()))));
        _disegnaview_label(_lbl_password,_colore1);
        _disegnaview_edittext(_txt_password);
        _disegnaview_label(_lbl_pin,_colore);
        _disegnaview_edittext_id((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_txt_pin.getObject()))));
        // Password and PIN buttons are made transparent, centred and unpadded so only their glyph
        // shows over the field.
        _btn_password.setColor(Colors.Transparent);
        _btn_pin.setColor(Colors.Transparent);
        _btn_password.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
        _btn_pin.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
        _btn_password.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
        _btn_pin.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
        _btn_password.setTextColor(Colors.DarkGray);
        _btn_pin.setTextColor(Colors.DarkGray);
        _btn_password.setTextSize((float) (26));
        _btn_pin.setTextSize((float) (26));
        // The glyph comes from the icon font, so it is set by character code rather than as
        // ordinary text.
        _btn_password.setTypeface(Common.Typeface.getFONTAWESOME());
        _btn_pin.setTypeface(Common.Typeface.getFONTAWESOME());
        _btn_password.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf06e))));
        _btn_pin.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf06e))));
        // Row colours keep alternating in screen order: each caption takes the opposite colour of
        // the caption above it.
        _disegnaview_label(_lbl_dallaskey,_colore1);
        _disegnaview_edittext(_txt_dallaskey);
        _disegnaview_label(_lbl_lingua,_colore);
        _disegnaview_spinner(_txt_lingua);
        _disegnaview_label(_lbl_tipoutente,_colore1);
        _disegnaview_spinner(_txt_tipoutente);
        _disegnaview_label(_lbl_tmplimite,_colore);
        _disegnaview_spinner(_txt_tmplimite);
        // Styled as a checkbox through a label wrapper over the same view, like the permission
        // checkboxes.
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_fattorino.getObject()))));
        _disegnaview_label(_lbl_pulsanti,_colore);
        _disegnaview_label(_lbl_cassa,_colore1);
        _disegnaview_spinner(_txt_cassa);
        _disegnaview_label(_lbl_nrighepul,_colore);
        _disegnaview_edittext(_txt_nrighepul);
        _disegnaview_label(_lbl_dimpuls,_colore1);
        _disegnaview_spinner(_txt_dimpuls);
        _disegnaview_label(_lbl_abilitazioni,_colore);
        // Payment default and password-change captions come after the dynamic panel and continue
        // the alternation.
        _disegnaview_label(_lbl_pagamentodefault,_colore);
        _disegnaview_label(_lbl_passwordall,_colore1);
        _cd = new ColorDrawable();
        // A theme-coloured background with 5dip rounded corners gives the password-change button
        // its look.
        _cd.Initialize(main_2._pri_theme_color,Common.DipToCurrent((int) (5)));
        _txt_passwordall.setBackground(_cd.getObject());
        // Every permission checkbox gets the same styling through a label wrapper over its own
        // view; the order here does not affect layout.
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_elimina_art_inviato.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_statistiche.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_chiusura_cassa.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_stp_mat.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_apri_cassa.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_operazioni_cassa.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_dati_azienda.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_stp_preconto.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_ord_asporto.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_vedi_lista_ordini.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_fatture.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_modi_listino.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_dupli_listino.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_elimina_vend.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_stp_scontrino.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_ricevute.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_add_camera.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_acc_utilita.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_modi_art_inviato.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_cambio_prz_art.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_ripr_tav_chiuso.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_archivi_tabelle.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_elimina_tab.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_elimina_prod.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_elimina_ordine.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_compatta_vend.getObject()))));
        _disegnaview_checkbox((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_lbl_mostra_mat.getObject()))));
        // The fiscal-printer section rows are styled last, carrying on the alternating colours.
        _disegnaview_label(_lbl_misfiscale,_colore1);
        _disegnaview_label(_lbl_cassapred,_colore);
        _disegnaview_spinner(_txt_cassapred);
        _disegnaview_label(_lbl_noperatore,_colore1);
        _disegnaview_edittext(_txt_noperatore);
        // The four section headers share one look: theme colour background, white text, centred
        // both ways.
        _lbl_pulsanti.setColor(main_2._pri_theme_color);
        _lbl_pulsanti.setTextColor(Colors.White);
        _lbl_pulsanti.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
        _lbl_abilitazioni.setColor(main_2._pri_theme_color);
        _lbl_abilitazioni.setTextColor(Colors.White);
        _lbl_abilitazioni.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
        _lbl_pagamenti.setColor(main_2._pri_theme_color);
        _lbl_pagamenti.setTextColor(Colors.White);
        _lbl_pagamenti.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
        _lbl_misfiscale.setColor(main_2._pri_theme_color);
        _lbl_misfiscale.setTextColor(Colors.White);
        _lbl_misfiscale.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
        // The ID caption is a fixed text; every other caption below is translated into the
        // back-office language.
        _lbl_id.setText(BA.ObjectToCharSequence("ID"));
        _lbl_alias.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ALIAS",backoffice._linguabackoffice)));
        _lbl_codice.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CODICE",backoffice._linguabackoffice)));
        _lbl_nome.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"NOME",backoffice._linguabackoffice)));
        _lbl_cognome.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"COGNOME",backoffice._linguabackoffice)));
        _lbl_descrizione.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"DESCRIZIONE",backoffice._linguabackoffice)));
        _lbl_password.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PASSWORD",backoffice._linguabackoffice)));
        _lbl_pin.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PIN",backoffice._linguabackoffice)));
        _lbl_lingua.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"LINGUA",backoffice._linguabackoffice)));
        _lbl_tipoutente.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"TIPO UTENTE",backoffice._linguabackoffice)));
        // This caption belongs to a spinner, so the timeout value is chosen from a list rather
        // than typed.
        _lbl_tmplimite.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"DISCONNETTI DOPO",backoffice._linguabackoffice)));
        _lbl_fattorino.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"FATTORINO",backoffice._linguabackoffice)));
        _lbl_pulsanti.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PULSANTI LIBERI",backoffice._linguabackoffice)));
        _lbl_cassa.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"TESTO PULSANTI CASSA",backoffice._linguabackoffice)));
        _lbl_nrighepul.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"NR. RIGHE PULSANTI LIBERI",backoffice._linguabackoffice)));
        _lbl_dimpuls.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"DIMENSIONE PULSANTI",backoffice._linguabackoffice)));
        _lbl_dallaskey.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CHIAVE DALLAS",backoffice._linguabackoffice)));
        _lbl_abilitazioni.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ABILITAZIONI",backoffice._linguabackoffice)));
        _lbl_pagamenti.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PAGAMENTI AMMESSI",backoffice._linguabackoffice)));
        // Permission captions are full phrases passed to the same translation routine as the short
        // field names.
        _lbl_elimina_art_inviato.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ELIMINARE UN ARTICOLO INVIATO",backoffice._linguabackoffice)));
        _lbl_statistiche.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ACCEDERE ALLE STATISTICHE",backoffice._linguabackoffice)));
        _lbl_chiusura_cassa.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ESEGUIRE LA CHIUSURA GIORNALIERA",backoffice._linguabackoffice)));
        _lbl_stp_mat.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"STAMPARE MATRICE",backoffice._linguabackoffice)));
        _lbl_apri_cassa.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"APRIRE IL CASSETTO",backoffice._linguabackoffice)));
        _lbl_operazioni_cassa.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ESEGUIRE OPERAZIONI DI CASSA",backoffice._linguabackoffice)));
        _lbl_dati_azienda.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"MODIFICARE I DATI DELL\u2019AZIENDA",backoffice._linguabackoffice)));
        _lbl_stp_preconto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"STAMPARE IL PRECONTO",backoffice._linguabackoffice)));
        _lbl_ord_asporto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ESEGUIRE ORDINI D\u2019ASPORTO",backoffice._linguabackoffice)));
        _lbl_vedi_lista_ordini.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ACCEDERE ALL\u2019ELENCO DEGLI ORDINI",backoffice._linguabackoffice)));
        _lbl_fatture.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ESEGUIRE FATTURE",backoffice._linguabackoffice)));
        _lbl_modi_listino.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"MODIFICARE IL LISTINO",backoffice._linguabackoffice)));
        _lbl_dupli_listino.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"DUPLICARE UN ARTICOLO",backoffice._linguabackoffice)));
        _lbl_elimina_vend.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ELIMINARE UNA VENDITA",backoffice._linguabackoffice)));
        _lbl_stp_scontrino.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"STAMPARE SCONTRINO",backoffice._linguabackoffice)));
        // This checkbox is hidden instead of captioned, but it keeps its laid-out slot at row 32,
        // so that row stays empty.
        _lbl_ricevute.setVisible(Common.False);
        _lbl_add_camera.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ADDEBITARE SU UN CONTO/CAMERA",backoffice._linguabackoffice)));
        _lbl_acc_utilita.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ACCEDERE AD UTILIT\u00c0",backoffice._linguabackoffice)));
        _lbl_modi_art_inviato.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"MODIFICARE UN ARTICOLO INVIATO",backoffice._linguabackoffice)));
        _lbl_cambio_prz_art.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CAMBIARE IL PREZZO DI UN ARTICOLO IN VENDITA",backoffice._linguabackoffice)));
        _lbl_ripr_tav_chiuso.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"RIAPRIRE UN ORDINE CHIUSO",backoffice._linguabackoffice)));
        _lbl_archivi_tabelle.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ACCEDERE AGLI ARCHIVI",backoffice._linguabackoffice)));
        _lbl_elimina_tab.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ELIMINARE ELEMENTO DI UNA TABELLA",backoffice._linguabackoffice)));
        _lbl_elimina_prod.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ELIMINARE ARTICOLO DAL LISTINO",backoffice._linguabackoffice)));
        _lbl_elimina_ordine.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ELIMINARE COMPLETAMENTE UN ORDINE",backoffice._linguabackoffice)));
        _lbl_compatta_vend.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"COMPATTARE LE VENDITE",backoffice._linguabackoffice)));
        _lbl_mostra_mat.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CONSULTARE LE MATRICI",backoffice._linguabackoffice)));
        _lbl_misfiscale.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"MISURATORE FISCALE",backoffice._linguabackoffice)));
        _lbl_cassapred.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CASSA PREDEFINITA",backoffice._linguabackoffice)));
        _lbl_noperatore.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"NR. OPERATORE",backoffice._linguabackoffice)));
        _lbl_pagamentodefault.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PAGAMENTO PREDEFINITO",backoffice._linguabackoffice)));
        _lbl_passwordall.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CAMBIA PASSWORD MATRICI",backoffice._linguabackoffice)));
        // The button text is translated separately from its caption row and drawn in white on the
        // theme-coloured background.
        _txt_passwordall.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CAMBIA",backoffice._linguabackoffice)));
        _txt_passwordall.setTextColor(Colors.White);
        // PIN, button row count and operator number fields accept numeric input only.
        _txt_pin.setInputType(_txt_pin.INPUT_TYPE_NUMBERS);
        _txt_nrighepul.setInputType(_txt_nrighepul.INPUT_TYPE_NUMBERS);
        _txt_noperatore.setInputType(_txt_noperatore.INPUT_TYPE_NUMBERS);
        // Password and PIN are masked as they are typed; each has a square button placed over its
        // right end.
        _txt_password.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
        _txt_pin.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
        // Always returns an empty string; callers get nothing from the result.
        return "";
    }
}
