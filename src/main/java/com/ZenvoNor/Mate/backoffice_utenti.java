package com.ZenvoNor.Mate;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.sql.SQL;
import android.graphics.Bitmap;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import android.view.ViewGroup;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.phone.Phone;
import android.widget.EditText;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.collections.JSONParser;

/*
 * Backs a back-office screen for user records. _aggiornalista fills _scrolllista with one row
 * panel per result of an SQL query. The other handlers run the edit form held in _scrollelemento.
 * _id_utenteselezionato, where 0 means a new or absent record, is the state they share:
 * _btn_aggiungi_click resets it, loads a blank form through _caricaelemento and hands over to
 * _btn_modifica_click, while _btn_annulla_click hides the action buttons and empties the form.
 * _attivamodifica enables or disables the whole form, then locks permission controls again for
 * users whose main_2._accesso_tipo is above 2. innerInitialize must run before any handler,
 * because the views are initialized against the BA it creates.
 */
/**
 * Implements BA.SubDelegator so that BA can route calls and view events by name to methods of this
 * instance, using the method table kept in htSubs.
 */
public class backoffice_utenti extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance fills it by scanning the
     * class, and later instances reuse that table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA context only while ba is null, so a repeated call keeps the existing context.
	 * Each call still reruns class_globals, which resets the instance globals.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_utenti");
            // loadHtSubs fills ba.htSubs from this class. Copying it into the static field means
            // the scan happens once per process.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called directly by reflection with a null argument.
        // Otherwise it is raised by name through raiseEvent2.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", backoffice_utenti.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public anywheresoftware.b4a.keywords.Common __c;
    
    //Panels
    public anywheresoftware.b4a.objects.PanelWrapper _panelmain;
         
    //ScrollView 
    public anywheresoftware.b4a.objects.ScrollViewWrapper  _scrolllista;
    /**
     * Container whose current width drives every horizontal measure in the layout, so it must
     * already be measured before the layout runs.
     */
    public anywheresoftware.b4a.objects.ScrollViewWrapper  _scrollelemento;
    /**
     * Starts at 0L and goes back to 0L whenever _class_globals runs; no method shown here assigns
     * it any other value.
     */
    /**
     * ID of the user being edited; the payment checkboxes read their checked state for this ID, so
     * it must be set before the layout runs.
     */
    /**
     * Id of the user whose record is being edited; _readdallas compares stored key owners against
     * it to tell a conflict from a replacement.
     */
    /**
     * ID of the user both routines act on. It must be set before the delete button is pressed,
     * because nothing here checks it and the default 0 would target ID 0.
     */
    
    //Informazioni
    public long _id_utenteselezionato = 0;
    
    //Ricerca
    public anywheresoftware.b4a.objects.ImageViewWrapper _img_ricerca;
    public anywheresoftware.b4a.objects.EditTextWrapper  _txt_ricerca;
    
    //Pulsanti
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiungi;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_modifica;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_elimina;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_annulla;
    
    //Utente
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_id;
    /**
     * Unlike the other _txt_ fields, this one is a LabelWrapper, so the user cannot edit the
     * value; _disegnaview_edittext_id gives it the look of the edit texts.
     */
    /**
     * Shown as a label rather than an edit box, so the ID is displayed but cannot be typed over.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _txt_id;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_alias;
    public anywheresoftware.b4a.objects.EditTextWrapper  _txt_alias;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_codice;
    public anywheresoftware.b4a.objects.EditTextWrapper  _txt_codice;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_nome;
    public anywheresoftware.b4a.objects.EditTextWrapper  _txt_nome;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_cognome;
    public anywheresoftware.b4a.objects.EditTextWrapper  _txt_cognome;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_descrizione;
    public anywheresoftware.b4a.objects.EditTextWrapper  _txt_descrizione;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_password;
    public anywheresoftware.b4a.objects.EditTextWrapper  _txt_password;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_password;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_pin;
    public anywheresoftware.b4a.objects.EditTextWrapper  _txt_pin;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_pin;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_lingua;
    /**
     * Several _txt_ fields are SpinnerWrapper instances rather than edit texts, so they are styled
     * with _disegnaview_spinner.
     */
    public anywheresoftware.b4a.objects.SpinnerWrapper  _txt_lingua;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_tipoutente;
    public anywheresoftware.b4a.objects.SpinnerWrapper  _txt_tipoutente;
      /**
       * This is a data List, not a view; it sits beside _txt_tipoutente and is created empty in
       * _class_globals.
       */
      public anywheresoftware.b4a.objects.collections.List _lst_tipoutente;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_pulsanti;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_cassa;
    public anywheresoftware.b4a.objects.SpinnerWrapper  _txt_cassa;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_nrighepul;
    public anywheresoftware.b4a.objects.EditTextWrapper  _txt_nrighepul;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_dimpuls;
    public anywheresoftware.b4a.objects.SpinnerWrapper  _txt_dimpuls;
        public anywheresoftware.b4a.objects.LabelWrapper _lbl_misfiscale;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_cassapred;
    public anywheresoftware.b4a.objects.SpinnerWrapper  _txt_cassapred;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_noperatore;
    public anywheresoftware.b4a.objects.EditTextWrapper  _txt_noperatore;
    
    /**
     * The checkboxes from _lbl_statistiche to _lbl_mostra_mat, plus _lbl_elimina_art_inviato, are
     * the ones _attivamodifica disables one by one when main_2._accesso_tipo is above 2.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_abilitazioni;
    /**
     * Despite the _lbl_ prefix, these are CheckBoxWrapper fields, one per permission flag.
     */
    /**
     * The checkboxes from here down are laid out one per row in the permissions section, each
     * filling the full width.
     */
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_statistiche;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_chiusura_cassa;
      public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_stp_mat;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_apri_cassa;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_operazioni_cassa;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_dati_azienda;
      public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_stp_preconto;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_ord_asporto;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_vedi_lista_ordini;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_fatture;
      public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_modi_listino;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_dupli_listino;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_elimina_vend;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_stp_scontrino;
      public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_ricevute;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_add_camera;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_acc_utilita;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_modi_art_inviato;
      public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_cambio_prz_art;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_ripr_tav_chiuso;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_archivi_tabelle;
      public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_elimina_tab;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_elimina_prod;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_elimina_ordine;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_compatta_vend;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_mostra_mat;
        public anywheresoftware.b4a.objects.LabelWrapper _lbl_pagamenti;
        /**
         * Receives one checkbox per payment type at run time; its height is set from the number of
         * query rows.
         */
        /**
         * Holds the payment-type views. _attivamodifica passes its enable flag to
         * dbutils._abilitapanel and, for a new user, checks each CheckBox child.
         */
        public anywheresoftware.b4a.objects.PanelWrapper _pnl_pagamenti;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_pagamentodefault;
    /**
     * A custom spinner type; its underlying view is reached through its own view getter when it is
     * positioned.
     */
    public com.ZenvoNor.Mate.spinnermod  _txt_pagamentodefault;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_passwordall;
    /**
     * A button, not a text field; it is styled as a rounded theme-coloured button further down.
     */
    public anywheresoftware.b4a.objects.ButtonWrapper _txt_passwordall;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _lbl_elimina_art_inviato;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_immagine;
    public String _txt_immagine = "";
    public String _txt_percorso = "";
    public anywheresoftware.b4a.objects.ImageViewWrapper _img_immagine;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img_bitmap;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_dallaskey;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_dallaskey;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_tmplimite;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_tmplimite;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _lbl_fattorino;
    // Casio iButton reader device
    public anywheresoftware.b4j.object.JavaObject _casiodeviceut;
    public b4a.example.dateutils _dateutils;
    public com.ZenvoNor.Mate.main_2 _main;
    public com.ZenvoNor.Mate.utils _utils;
    public com.ZenvoNor.Mate.backoffice _backoffice;
    public com.ZenvoNor.Mate.utility _utility;
    public com.ZenvoNor.Mate.syncservice _syncservice;
    public com.ZenvoNor.Mate.s_skt _s_skt;
    public com.ZenvoNor.Mate.activitysumup _activitysumup;
    public com.ZenvoNor.Mate.apiutils _apiutils;
    public com.ZenvoNor.Mate.arubaservice _arubaservice;
    public com.ZenvoNor.Mate.asaservice _asaservice;
    public com.ZenvoNor.Mate.autostart _autostart;
    public com.ZenvoNor.Mate.charts _charts;
    public com.ZenvoNor.Mate.customerdisplay _customerdisplay;
    public com.ZenvoNor.Mate.dbutils _dbutils;
    public com.ZenvoNor.Mate.ecrutils _ecrutils;
    public com.ZenvoNor.Mate.gybservice _gybservice;
    public com.ZenvoNor.Mate.httppost _httppost;
    public com.ZenvoNor.Mate.httputils2service _httputils2service;
    public com.ZenvoNor.Mate.idaservice _idaservice;
    public com.ZenvoNor.Mate.incomingcall _incomingcall;
    public com.ZenvoNor.Mate.inizializzadb _inizializzadb;
    public com.ZenvoNor.Mate.models _models;
    public com.ZenvoNor.Mate.printspooler _printspooler;
    public com.ZenvoNor.Mate.s_smb _s_smb;
    public com.ZenvoNor.Mate.seacservice _seacservice;
    public com.ZenvoNor.Mate.settings _settings;
    public com.ZenvoNor.Mate.sp_skt _sp_skt;
    public com.ZenvoNor.Mate.starter _starter;
    public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils;
	/**
	 * _filtro is a complete SQL query run as is by main_2._ssql.ExecQuery, not just a condition.
	 * For restricted users it must already end in a WHERE clause that involves Archivio_Utenti, so
	 * the appended AND still parses. The result must have ID and Descrizione columns. Always
	 * returns an empty string.
	 */
	public String _aggiornalista(String _filtro) throws Exception{
SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.objects.PanelWrapper _itempnl = null;
anywheresoftware.b4a.objects.LabelWrapper _itesbutton = null;
anywheresoftware.b4a.objects.LabelWrapper _itesbutton1 = null;
anywheresoftware.b4a.objects.LabelWrapper _itesbutton2 = null;
int _i = 0;
double _itemH = 0;
 // Users with limited access only see their own record
if (main_2._accesso_tipo>2) { 
// Example: with accesso_id 7, "SELECT ... WHERE 1=1" becomes "SELECT ... WHERE 1=1 AND
// Archivio_Utenti.ID = 7", so only that one row can come back.
_filtro = _filtro+" AND Archivio_Utenti.ID = "+BA.NumberToString(main_2._accesso_id);};
// Old rows are removed first so that repeated calls rebuild the list instead of stacking new rows
// on top of old ones.
_scrolllista.getPanel().RemoveAllViews();
_rs = new SQL.CursorWrapper();
_rs.setObject(main_2._ssql.ExecQuery(_filtro));
_itemH = Common.DipToCurrent((int) (50));
// Row height is 50dip, scaled to pixels by DipToCurrent. The inner panel gets one spare row: 4
// results give 5 × 50dip = 250dip.
_scrolllista.getPanel().setHeight((int) ((_rs.getRowCount()*_itemH)+_itemH));
{
final int step44 = 1;
// With an empty result the limit is -1, so the loop body never runs and the list holds no rows
// while keeping a one-row height.
final int limit44 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44); _i = ((int)(0 + _i + step44)) ) {
_rs.setPosition(_i);
 // Keep the UI responsive while building long lists
if (_i%15==0) { 
Common.DoEvents();};
_itempnl = new PanelWrapper();
_itesbutton = new LabelWrapper();
_itesbutton1 = new LabelWrapper();
_itesbutton2 = new LabelWrapper();
// The row panel raises events under the ItemLista prefix and the icon label under ItemListaMenu.
// The two text labels get an empty prefix, so they raise no events of their own.
_itempnl.Initialize(ba,"ItemLista");
_itesbutton.Initialize(ba,"ItemListaMenu");
_itesbutton1.Initialize(ba,"");
_itesbutton2.Initialize(ba,"");
_itesbutton.setTextColor(Common.Colors.Black);
_itesbutton1.setTextColor(Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_itesbutton2.setTextColor(Common.Colors.Black);
_itesbutton.setTextSize((float) (30));
_itesbutton1.setTextSize((float) (16));
_itesbutton2.setTextSize((float) (16));
_itesbutton.setGravity(Common.Bit.Or(Common.Gravity.CENTER_HORIZONTAL,Common.Gravity.CENTER_VERTICAL));
_itesbutton1.setGravity(Common.Bit.Or(Common.Gravity.CENTER_HORIZONTAL,Common.Gravity.CENTER_VERTICAL));
_itesbutton2.setGravity(Common.Bit.Or(Common.Gravity.LEFT,Common.Gravity.CENTER_VERTICAL));
_itesbutton1.setPadding(new int[]{Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (0))});
_itesbutton2.setPadding(new int[]{Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (0))});
// The row's Tag keeps the record ID as a string, so code that receives the panel can tell which
// record it stands for.
_itempnl.setTag((Object)(_rs.GetString("ID")));
_itesbutton.setTypeface(Common.Typeface.getFONTAWESOME());
// The character only shows as an icon because the label's typeface was switched to FontAwesome on
// the line before.
_itesbutton.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf0c9))));
_itesbutton1.setText(BA.ObjectToCharSequence(_rs.GetString("ID")));
_itesbutton2.setText(BA.ObjectToCharSequence(_rs.GetString("Descrizione")));
// Row i sits at y = i × itemH with a 10dip left inset. Its width is the scroll view width minus
// 15dip, which leaves room on the right.
_scrolllista.getPanel().AddView((android.view.View)(_itempnl.getObject()),Common.DipToCurrent((int) (10)),(int) (_i*_itemH),(int) (_scrolllista.getWidth()-Common.DipToCurrent((int) (15))),(int) (_itemH));
_itempnl.AddView((android.view.View)(_itesbutton.getObject()),(int) (0),(int) (0),(int) (_itemH),(int) (_itemH));
// The row is split into columns: a square icon itemH wide, the ID in one seventh of the row width,
// and the description in the rest. With a 700px row and itemH 50, the ID spans 50–150 and the
// description starts at 150 with width 550. getWidth works here because the row was added with an
// explicit width.
_itempnl.AddView((android.view.View)(_itesbutton1.getObject()),(int) (_itemH),(int) (0),(int) (_itempnl.getWidth()/(double)7),(int) (_itemH));
_itempnl.AddView((android.view.View)(_itesbutton2.getObject()),(int) (_itemH+(_itempnl.getWidth()/(double)7)),(int) (0),(int) (_itempnl.getWidth()-(_itemH+(_itempnl.getWidth()/(double)7))),(int) (_itemH));
// Every row is given backoffice._referencebackground_item as its background.
_itempnl.setBackground((Drawable) backoffice._referencebackground_item);
 }
};
// The cursor is closed only after the last row has been read, since GetString needs the open
// cursor position.
_rs.Close();
// A short list has its panel stretched to the viewport height, so the panel always fills the
// visible area.
if (_scrolllista.getPanel().getHeight()<_scrolllista.getHeight()) { 
_scrolllista.getPanel().setHeight(_scrolllista.getHeight());};
return "";
}
/**
 * Sets the enabled state of every direct child of the form panel to _modifica, skipping
 * uninitialized wrappers. The restrictions below have to come after this loop, or it would switch
 * the restricted controls back on. Always returns an empty string.
 */
public String _attivamodifica(boolean _modifica) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _mview = null;
int _i = 0;
{
final int step4 = 1;
final int limit4 = (int) (_scrollelemento.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_mview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_mview = _scrollelemento.getPanel().GetView(_i);
if (_mview.IsInitialized()) { 
_mview.setEnabled(_modifica);
 };
 }
}
;
// Restricted users, those with accesso_tipo above 2, get edit mode for the other fields but never
// these permission checkboxes, the user-type spinner or _txt_tmplimite.
if (_modifica==anywheresoftware.b4a.keywords.Common.True) { 
if (main_2._accesso_tipo>2) { 
_lbl_elimina_art_inviato.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_statistiche.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_chiusura_cassa.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_stp_mat.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_apri_cassa.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_operazioni_cassa.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_dati_azienda.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_stp_preconto.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_ord_asporto.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_vedi_lista_ordini.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_fatture.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_modi_listino.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_dupli_listino.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_elimina_vend.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_stp_scontrino.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_ricevute.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_add_camera.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_acc_utilita.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_modi_art_inviato.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_cambio_prz_art.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_ripr_tav_chiuso.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_archivi_tabelle.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_elimina_tab.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_elimina_prod.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_elimina_ordine.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_txt_tipoutente.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_txt_tmplimite.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_compatta_vend.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbl_mostra_mat.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// For restricted users the payments panel stays disabled whatever _modifica is. For everyone else
// it follows _modifica.
if (main_2._accesso_tipo>2) { 
dbutils._abilitapanel(ba,_pnl_pagamenti,anywheresoftware.b4a.keywords.Common.False);
 }else {
dbutils._abilitapanel(ba,_pnl_pagamenti,_modifica);
// Pre-checking happens only when all three hold: edit mode is on, the user is not restricted, and
// no record is selected (ID 0).
if (_id_utenteselezionato==0) { 
 // New user: every payment type starts checked
{
final int step24 = 1;
final int limit24 = (int) (_pnl_pagamenti.getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24) ;_i = ((int)(0 + _i + step24))  ) {
// Children that are not CheckBoxes, such as labels, are skipped. Each raw CheckBox is wrapped so
// that setChecked can be called on it.
if (_pnl_pagamenti.GetView(_i).getObjectOrNull() instanceof CheckBox) { 
((CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) _pnl_pagamenti.GetView(_i).getObject())).setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 }
};
 };
 };
 }else {
// Leaving edit mode disables the payments panel for every access level.
dbutils._abilitapanel(ba,_pnl_pagamenti,_modifica);
 };
return "";
}
/**
 * The ID is reset to 0 before _caricaelemento, so the form loads as a new record. _txt_id is
 * cleared before editing starts, because a new user has no ID yet.
 */
public String _btn_aggiungi_click() throws Exception{
_id_utenteselezionato = (long) (0);
_caricaelemento(_id_utenteselezionato);
_txt_id.setText(BA.ObjectToCharSequence(""));
_btn_modifica_click();
return "";
}
/**
 * Hides all four action buttons, including Modifica and Elimina, and removes every form view
 * without restoring the record. If _attivamodifica runs after this, it finds no children to
 * toggle.
 */
public String _btn_annulla_click() throws Exception{
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
_id_utenteselezionato = (long) (0);
_scrollelemento.getPanel().RemoveAllViews();
return "";
}
public String  _btn_conferma_click() throws Exception{
if ((_txt_alias.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Alias obbligatorio",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
if ((_txt_codice.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Codice obbligatorio",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
if ((_txt_password.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Password obbligatoria",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
if ((_txt_pin.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"PIN obbligatoria",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
if (_txt_pin.getText().trim().length()!=4) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Il PIN deve avere 4 cifre",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
String _pin_tecnico = main_2._pintecnico;
if (_pin_tecnico.length()>4) { 
_pin_tecnico = _pin_tecnico.substring((int) (0),(int) (4));};
// 1234 and the technician PIN are reserved and cannot be assigned to a user
if (_txt_pin.getText().trim().equals("1234") == false && _txt_pin.getText().trim().equals(_pin_tecnico) == false) { 
String _v_alias = _txt_alias.getText().trim();
String _v_codice = _txt_codice.getText().trim();
String _v_nome = _txt_nome.getText().trim();
String _v_cognome = _txt_cognome.getText().trim();
String _v_descrizione = _txt_descrizione.getText().trim();
String _v_password = _txt_password.getText().trim();
String _v_pin = _txt_pin.getText().trim();
if (utils._passwordsicura(ba,_txt_password.getText().trim())==anywheresoftware.b4a.keywords.Common.False) { 
// an existing user still saved with the old password gets a different message
boolean _vecchia_password = anywheresoftware.b4a.keywords.Common.False;
if (_id_utenteselezionato>0) { 
anywheresoftware.b4a.sql.SQL.CursorWrapper _cf = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Password FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_id_utenteselezionato)))));
if (_cf.getRowCount()==0) { 
 }else {
_cf.setPosition((int) (0));
if ((_cf.GetString("Password")).equals(_txt_password.getText().trim())) { 
_vecchia_password = anywheresoftware.b4a.keywords.Common.True;};
 };
_cf.Close();
 };
if (_vecchia_password) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Sono stati aggiunti dei controlli di sicurezza e chiediamo di inserire una password più sicura.\n\nSono necessari:\n-Almeno un carattere maiuscolo e uno minuscolo.\n-Un numero.\n-Un carattere speciale."),BA.ObjectToCharSequence(main_2._applicationname),ba);
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("La password inserita non è sicura.\n\nSono necessari:\n-Almeno un carattere maiuscolo e uno minuscolo.\n-Un numero.\n-Un carattere speciale."),BA.ObjectToCharSequence(main_2._applicationname),ba);
 };
if (true) return "";
 };
String _v_tipoutente = BA.ObjectToString(_lst_tipoutente.Get(_txt_tipoutente.getSelectedIndex()));
String _v_idlingua = BA.NumberToString(_txt_lingua.getSelectedIndex());
String _v_dallaskey = _txt_dallaskey.getText();
// operation time limit in seconds, by spinner position
String _v_tmplimite = "";
if (_txt_tmplimite.getSelectedIndex()==0) { 
_v_tmplimite = BA.NumberToString(0);}
else if(_txt_tmplimite.getSelectedIndex()==1) { 
_v_tmplimite = BA.NumberToString(10);}
else if(_txt_tmplimite.getSelectedIndex()==2) { 
_v_tmplimite = BA.NumberToString(15);}
else if(_txt_tmplimite.getSelectedIndex()==3) { 
_v_tmplimite = BA.NumberToString(30);}
else if(_txt_tmplimite.getSelectedIndex()==4) { 
_v_tmplimite = BA.NumberToString(60);}
else if(_txt_tmplimite.getSelectedIndex()==5) { 
_v_tmplimite = BA.NumberToString(300);}
else {
_v_tmplimite = BA.NumberToString(0);};
long _v_idpagamento = (long) (Double.parseDouble(_txt_pagamentodefault._getid()[(int) (0)]));
if (_txt_cassa.getSize()==0) { 
_txt_cassa.Add(utils._traduciparole(ba,"DESCRIZIONE",backoffice._linguabackoffice));
_txt_cassa.Add(utils._traduciparole(ba,"ALIAS",backoffice._linguabackoffice));
 };
String _v_cassa = "";
if ((_txt_cassa.GetItem(_txt_cassa.getSelectedIndex())).equals(utils._traduciparole(ba,"DESCRIZIONE",backoffice._linguabackoffice))) { 
_v_cassa = "D";
 }else if((_txt_cassa.GetItem(_txt_cassa.getSelectedIndex())).equals(utils._traduciparole(ba,"ALIAS",backoffice._linguabackoffice))) { 
_v_cassa = "A";
 }else {
_v_cassa = "";
 };
String _v_nrighepulsantiliberi = _txt_nrighepul.getText();
String _v_dimpulsantiliberi = BA.NumberToString(_txt_dimpuls.getSelectedIndex());
String _v_cassapredefinita = BA.NumberToString(_txt_cassapred.getSelectedIndex());
String _v_nrmf = _txt_noperatore.getText().trim();
String _v_fattorino = _lbl_fattorino.getChecked() ? "1" : "0";
// "N" for a new user, "M" for a modified one
String _mode = "";
if (_id_utenteselezionato==0) { 
anywheresoftware.b4a.sql.SQL.CursorWrapper _mf = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Archivio_Utenti "))));
_mf.setPosition((int) (0));
long _newid = (long) (_mf.GetLong("MaxID")+1);
_mf.Close();
String _query = "INSERT INTO Archivio_Utenti(ID, IDAzienda, Codice, Alias, Password, PIN, Nome, Cognome, Descrizione, TipoUtente, IDLinguaDefault, IDMenu, Dir_Server, Dir_Locale, InterfacciaWeb, Layout_OrdiniMobile, DimPulsantiWeb, NrOperatoreMF, IDCassa, ScontrinoDaWeb, TestoProdottiWeb, TestoProdottiCassa, MostraTuttiWeb, SelezioneObblSottoCat, MostraPreferitiWeb, AbilitaModificaRigaInv, AbilitaModPesoRigaInvWebApp, MostraAlfabetoProdWebApp, RighePulsantiLiberi, DimPulsantiLiberi, TempoLimiteOperazione, FormAvvio, DallasKey, Fattorino, IDPagamentoDefault) VALUES ("+BA.NumberToString(_newid)+", "+main_2._company_id+",? , ?,?,?,?,?,?,"+_v_tipoutente+","+_v_idlingua+",0,'C:\\OKTAFOOD\\','C:\\OKTAFOOD\\','Pnl','Btn','M',?,'"+_v_cassapredefinita+"','0','"+_v_cassa+"','"+_v_cassa+"','0','0','0','','0','0',?,"+_v_dimpulsantiliberi+","+_v_tmplimite+",'',?,'"+_v_fattorino+"', "+BA.NumberToString(_v_idpagamento)+")";
main_2._ssql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_v_codice,_v_alias,_v_password,_v_pin,_v_nome,_v_cognome,_v_descrizione,_v_nrmf,_v_nrighepulsantiliberi,_v_dallaskey}));
_id_utenteselezionato = _newid;
_txt_id.setText(BA.ObjectToCharSequence(_newid));
_query = "INSERT INTO Tab_Parametri (ini, Riga, Descrizione, IDAzienda, Sincronizza) VALUES ('ASPXPO', "+BA.NumberToString(_newid)+", ?, '"+main_2._company_id+"', '1')";
main_2._ssql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_v_pin}));
_mode = "N";
 }else {
String _query = "UPDATE Archivio_Utenti SET Codice= ?, Alias= ?, Password= ?, PIN= ?, Nome= ?, Cognome= ?, Descrizione= ?, TipoUtente= '"+_v_tipoutente+"', IDLinguaDefault= '"+_v_idlingua+"', NrOperatoreMF= ?, IDCassa= '"+_v_cassapredefinita+"', TestoProdottiWeb= '"+_v_cassa+"', TestoProdottiCassa= '"+_v_cassa+"', RighePulsantiLiberi= ?, DimPulsantiLiberi= '"+_v_dimpulsantiliberi+"', TempoLimiteOperazione = "+_v_tmplimite+", Fattorino = '"+_v_fattorino+"', IDPagamentoDefault = "+BA.NumberToString(_v_idpagamento)+", DallasKey = ?  WHERE ID = "+BA.NumberToString(_id_utenteselezionato);
main_2._ssql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_v_codice,_v_alias,_v_password,_v_pin,_v_nome,_v_cognome,_v_descrizione,_v_nrmf,_v_nrighepulsantiliberi,_v_dallaskey}));
anywheresoftware.b4a.sql.SQL.CursorWrapper _k = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Parametri WHERE IDAzienda = "+main_2._company_id+" AND ini = 'ASPXPO' AND Riga = "+BA.NumberToString(_id_utenteselezionato)+" "))));
if (_k.getRowCount()==0) { 
main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Parametri (ini, Riga, Descrizione, IDAzienda, Sincronizza) VALUES ('ASPXPO', "+BA.NumberToString(_id_utenteselezionato)+", ?, '"+main_2._company_id+"', '1')",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_v_pin}));
 }else {
main_2._ssql.ExecNonQuery2("UPDATE Tab_Parametri SET Descrizione = ?, Sincronizza = '1' WHERE IDAzienda = "+main_2._company_id+" AND ini = 'ASPXPO' AND Riga = "+BA.NumberToString(_id_utenteselezionato)+" ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_v_pin}));
 };
_k.Close();
_mode = "M";
 };
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ELIMINA_ART_INVIATO),_id_utenteselezionato,_lbl_elimina_art_inviato.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.STATISTICHE),_id_utenteselezionato,_lbl_statistiche.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.CHIUSURA_CASSA),_id_utenteselezionato,_lbl_chiusura_cassa.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.STP_MAT),_id_utenteselezionato,_lbl_stp_mat.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.APRI_CASSA),_id_utenteselezionato,_lbl_apri_cassa.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.OPERAZIONI_CASSA),_id_utenteselezionato,_lbl_operazioni_cassa.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.DATI_AZIENDA),_id_utenteselezionato,_lbl_dati_azienda.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.STP_PRECONTO),_id_utenteselezionato,_lbl_stp_preconto.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ORD_ASPORTO),_id_utenteselezionato,_lbl_ord_asporto.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.VEDI_LISTA_ORDINI),_id_utenteselezionato,_lbl_vedi_lista_ordini.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.FATTURE),_id_utenteselezionato,_lbl_fatture.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.MODI_LISTINO),_id_utenteselezionato,_lbl_modi_listino.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.DUPLI_LISTINO),_id_utenteselezionato,_lbl_dupli_listino.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ELIMINA_VEND),_id_utenteselezionato,_lbl_elimina_vend.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.STP_SCONTRINO),_id_utenteselezionato,_lbl_stp_scontrino.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.RICEVUTE),_id_utenteselezionato,_lbl_ricevute.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ADD_CAMERA),_id_utenteselezionato,_lbl_add_camera.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ACC_UTILITA),_id_utenteselezionato,_lbl_acc_utilita.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.MODI_ART_INVIATO),_id_utenteselezionato,_lbl_modi_art_inviato.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.CAMBIO_PRZ_ART),_id_utenteselezionato,_lbl_cambio_prz_art.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.RIPR_TAV_CHIUSO),_id_utenteselezionato,_lbl_ripr_tav_chiuso.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ARCHIVI_TABELLE),_id_utenteselezionato,_lbl_archivi_tabelle.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ELIMINA_TAB),_id_utenteselezionato,_lbl_elimina_tab.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ELIMINA_PROD),_id_utenteselezionato,_lbl_elimina_prod.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ELIMINA_ORDINE),_id_utenteselezionato,_lbl_elimina_ordine.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.COMPATTA_VEND),_id_utenteselezionato,_lbl_compatta_vend.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.MOSTRA_MAT),_id_utenteselezionato,_lbl_mostra_mat.getChecked());
// payment checkboxes: a positive tag is a payment ID, -1 stands for every payment of type 'T'
{
final int step199 = 1;
final int limit199 = (int) (_pnl_pagamenti.getNumberOfViews()-1);
for (int _z = (int) (0) ; (step199 > 0 && _z <= limit199) || (step199 < 0 && _z >= limit199); _z = ((int)(0 + _z + step199)) ) {
CompoundButtonWrapper.CheckBoxWrapper _chk = (CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) _pnl_pagamenti.GetView(_z).getObject());
long _tag = BA.ObjectToLongNumber(_chk.getTag());
if (_tag>0) { 
utils._utentesalvaabilitazione(ba,"P#"+BA.ObjectToString(_chk.getTag()),_id_utenteselezionato,_chk.getChecked());
 }else if(_tag==-1) { 
anywheresoftware.b4a.sql.SQL.CursorWrapper _cf = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_TipiPagamento_Gestione WHERE Tab_TipiPagamento_Gestione.TipoPagamento = 'T' "))));
{
final int step205 = 1;
final int limit205 = (int) (_cf.getRowCount()-1);
for (int _k = (int) (0) ; (step205 > 0 && _k <= limit205) || (step205 < 0 && _k >= limit205); _k = ((int)(0 + _k + step205)) ) {
_cf.setPosition(_k);
utils._utentesalvaabilitazione(ba,"P#"+BA.NumberToString(_cf.GetLong("IDTab")),_id_utenteselezionato,_chk.getChecked());
 }
};
_cf.Close();
 };
 }
};
apiutils._prepataagg_utente(ba,_id_utenteselezionato,_mode);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"BackOffice")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"BackOffice");};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice","Archivio_Utenti_Immagini")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice","Archivio_Utenti_Immagini");};
if (_img_bitmap != null && _img_bitmap.IsInitialized()) { 
anywheresoftware.b4a.sql.SQL.CursorWrapper _uk = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT ID FROM Archivio_Utenti_Immagini WHERE IDTab = "+BA.NumberToString(_id_utenteselezionato)))));
if (_uk.getRowCount()==0) { 
anywheresoftware.b4a.sql.SQL.CursorWrapper _ump = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Archivio_Utenti_Immagini "))));
_ump.setPosition((int) (0));
long _jd = (long) (_ump.GetLong("MaxID")+1);
_ump.Close();
_txt_percorso = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice/Archivio_Utenti_Immagini";
_txt_immagine = BA.NumberToString(_jd)+".png";
main_2._ssql.ExecNonQuery("INSERT INTO Archivio_Utenti_Immagini (ID, IDTab, Riga, Descrizione, Percorso) VALUES ("+BA.NumberToString(_jd)+", "+BA.NumberToString(_id_utenteselezionato)+", 1, '"+_txt_immagine+"', '"+_txt_percorso+"')");
 }else {
_uk.setPosition((int) (0));
_txt_percorso = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice/Archivio_Utenti_Immagini";
_txt_immagine = _uk.GetString("ID")+".png";
 };
_uk.Close();
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _writer = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_txt_percorso,_txt_immagine,anywheresoftware.b4a.keywords.Common.False);
_img_bitmap.WriteToStream((java.io.OutputStream)(_writer.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_writer.Close();
 };
_aggiornalista("SELECT ID AS ID, Alias as Descrizione  FROM Archivio_Utenti WHERE IDAzienda = "+main_2._company_id);
utils._chiuditastiera(ba);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Salvataggio Effettuato correttamente",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
try { 
_casiodeviceut.RunMethod("close",new Object[0]);
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4132317545",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Il PIN non può essere "+_txt_pin.getText(),backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/*
 * Declares and styles the views of a back-office form that works on one record at a time. The form
 * has a searchable list, add, edit, delete, confirm and cancel buttons, text fields, spinners,
 * password and PIN buttons, an image slot and a long run of permission check boxes. _class_globals
 * must run first: it puts a fresh wrapper into every field, and the styling helpers then read
 * those fields. Each _disegnaview_* helper applies one look to the view passed in: text color,
 * text size, dip padding and left/center-vertical gravity. Every helper returns an empty string.
 */
/**
 * Implements SubDelegator, and every view is a public field, so the fields stay null until
 * _class_globals replaces them with new, uninitialized wrappers.
 */
/**
 * Assigns a new, uninitialized wrapper to every field and resets the plain values (id to 0L, image
 * strings to ""), which discards any views held before. Later calls depend on it:
 * _disegnaview_label2 reads _scrollelemento, so that field must already be non-null.
 */
public String _class_globals() throws Exception{
_panelmain = new PanelWrapper();
_scrolllista = new ScrollViewWrapper();
_scrollelemento = new ScrollViewWrapper();
_id_utenteselezionato = 0L;
_img_ricerca = new ImageViewWrapper();
_txt_ricerca = new EditTextWrapper();
_btn_aggiungi = new ButtonWrapper();
_btn_modifica = new ButtonWrapper();
_btn_elimina = new ButtonWrapper();
_btn_conferma = new ButtonWrapper();
_btn_annulla = new ButtonWrapper();
_lbl_id = new LabelWrapper();
_txt_id = new LabelWrapper();
_lbl_alias = new LabelWrapper();
_txt_alias = new EditTextWrapper();
_lbl_codice = new LabelWrapper();
_txt_codice = new EditTextWrapper();
_lbl_nome = new LabelWrapper();
_txt_nome = new EditTextWrapper();
_lbl_cognome = new LabelWrapper();
_txt_cognome = new EditTextWrapper();
_lbl_descrizione = new LabelWrapper();
_txt_descrizione = new EditTextWrapper();
_lbl_password = new LabelWrapper();
_txt_password = new EditTextWrapper();
_btn_password = new ButtonWrapper();
_lbl_pin = new LabelWrapper();
_txt_pin = new EditTextWrapper();
_btn_pin = new ButtonWrapper();
_lbl_lingua = new LabelWrapper();
_txt_lingua = new SpinnerWrapper();
_lbl_tipoutente = new LabelWrapper();
_txt_tipoutente = new SpinnerWrapper();
_lst_tipoutente = new List();
_lbl_pulsanti = new LabelWrapper();
_lbl_cassa = new LabelWrapper();
_txt_cassa = new SpinnerWrapper();
_lbl_nrighepul = new LabelWrapper();
_txt_nrighepul = new EditTextWrapper();
_lbl_dimpuls = new LabelWrapper();
_txt_dimpuls = new SpinnerWrapper();
_lbl_misfiscale = new LabelWrapper();
_lbl_cassapred = new LabelWrapper();
_txt_cassapred = new SpinnerWrapper();
_lbl_noperatore = new LabelWrapper();
_txt_noperatore = new EditTextWrapper();
_lbl_abilitazioni = new LabelWrapper();
_lbl_statistiche = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_chiusura_cassa = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_stp_mat = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_apri_cassa = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_operazioni_cassa = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_dati_azienda = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_stp_preconto = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_ord_asporto = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_vedi_lista_ordini = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_fatture = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_modi_listino = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_dupli_listino = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_elimina_vend = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_stp_scontrino = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_ricevute = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_add_camera = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_acc_utilita = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_modi_art_inviato = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_cambio_prz_art = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_ripr_tav_chiuso = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_archivi_tabelle = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_elimina_tab = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_elimina_prod = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_elimina_ordine = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_compatta_vend = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_mostra_mat = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_pagamenti = new LabelWrapper();
_pnl_pagamenti = new PanelWrapper();
_lbl_pagamentodefault = new LabelWrapper();
// This is a spinnermod instance, not the library SpinnerWrapper, so it does not match the
// _disegnaview_spinner signature.
_txt_pagamentodefault = new spinnermod();
_lbl_passwordall = new LabelWrapper();
_txt_passwordall = new ButtonWrapper();
_lbl_elimina_art_inviato = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_immagine = new LabelWrapper();
// Both image strings start empty, so code that builds a file path from them sees "" until they are
// set.
_txt_immagine = "";
_txt_percorso = "";
_img_immagine = new ImageViewWrapper();
_img_bitmap = new CanvasWrapper.BitmapWrapper();
// Replaces the wrapper made on the line above with one that wraps a null Bitmap, so _img_bitmap
// holds no image until one is loaded into it.
_img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
_lbl_dallaskey = new LabelWrapper();
_txt_dallaskey = new EditTextWrapper();
_lbl_tmplimite = new LabelWrapper();
_txt_tmplimite = new SpinnerWrapper();
_lbl_fattorino = new CompoundButtonWrapper.CheckBoxWrapper();
// A plain JavaObject wrapper; it is created here but nothing in these helpers calls it.
_casiodeviceut = new JavaObject();
return "";
}
/**
 * Styles a label as a check-box caption: blue RGB(59, 89, 152) text at 16, a 10-dip left indent,
 * then theme coloring through styleview.
 */
public String  _disegnaview_checkbox(LabelWrapper _lbl) throws Exception{
_lbl.setTextColor(Colors.RGB(59, 89, 152));
_lbl.setTextSize(16.0F);
_lbl.setPadding(new int[] {Common.DipToCurrent(10), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
styleview _st = new styleview();
// The label's underlying Android view goes into a generic ConcreteViewWrapper, so the styleview
// helper receives a plain view rather than a LabelWrapper.
_st._initialize(ba, AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _lbl.getObject()));
// main_2._pri_theme_color is passed as both arguments, so the checked and unchecked colors come
// out the same.
_st._check_changecolor(main_2._pri_theme_color, main_2._pri_theme_color);
return "";
}
/**
 * Gives form text fields their shared look: black text at 18, 1-dip padding on every side, content
 * aligned left and centered vertically.
 */
public String  _disegnaview_edittext(EditTextWrapper _txt) throws Exception{
_txt.setTextColor(Colors.Black);
_txt.setTextSize(18.0F);
_txt.setPadding(new int[] {Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_txt.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
// Keeps the field to one line, so the text stays vertically centered in a row-sized view.
_txt.setSingleLine(true);
return "";
}
/**
 * Styles the id label to match _disegnaview_edittext, minus single-line mode, which only edit
 * texts need here.
 */
public String  _disegnaview_edittext_id(LabelWrapper _lbl) throws Exception{
_lbl.setTextColor(Colors.Black);
_lbl.setTextSize(18.0F);
_lbl.setPadding(new int[] {Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Section or caption label: the caller picks the background color, and the text is blue RGB(59,
 * 89, 152) at 16 with a 10-dip left indent.
 */
public String  _disegnaview_label(LabelWrapper _lbl,int _backcolor) throws Exception{
_lbl.setColor(_backcolor);
_lbl.setTextColor(Colors.RGB(59, 89, 152));
_lbl.setTextSize(16.0F);
_lbl.setPadding(new int[] {Common.DipToCurrent(10), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Like _disegnaview_label but with black text, and the right padding is worked out from the live
 * width of _scrollelemento. For example, a 900-px-wide scroll view at density 1 gives 900 / 3 − 25
 * = 275 px of right padding. The width is read at call time, so call this after the scroll view
 * has been laid out.
 */
public String  _disegnaview_label2(LabelWrapper _lbl,int _backcolor) throws Exception{
_lbl.setColor(_backcolor);
_lbl.setTextColor(Colors.Black);
_lbl.setTextSize(16.0F);
// right padding leaves the label text in the left third of the scroll view
_lbl.setPadding(new int[] {Common.DipToCurrent(10), Common.DipToCurrent(1), (int) (_scrollelemento.getWidth() / 3.0 - Common.DipToCurrent(25)), Common.DipToCurrent(1)});
// The same gravity as the other label helpers, so the text keeps its left alignment inside the
// narrowed area.
_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
return "";
}
/**
 * A label with no background of its own: transparent, blue text, and only 1-dip padding, so it
 * sits flush where it is placed.
 */
public String  _disegnaview_labelunm(LabelWrapper _lbl) throws Exception{
_lbl.setColor(Colors.Transparent);
_lbl.setTextColor(Colors.RGB(59, 89, 152));
_lbl.setTextSize(16.0F);
_lbl.setPadding(new int[] {Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Transparent spinner with black 18-size text; the open dropdown is forced to white with black
 * text so it stays readable over any panel color. No gravity is set, unlike the other helpers.
 */
public String  _disegnaview_spinner(SpinnerWrapper _txt) throws Exception{
_txt.setColor(Colors.Transparent);
_txt.setTextColor(Colors.Black);
_txt.setTextSize(18.0F);
_txt.setPadding(new int[] {Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_txt.setDropdownBackgroundColor(Colors.White);
_txt.setDropdownTextColor(Colors.Black);
return "";
}
/**
 * The toggle's on and off captions are translated when this method runs, so after
 * backoffice._linguabackoffice changes, the method must be called again to update the wording.
 */
public String  _disegnaview_toggle(CompoundButtonWrapper.ToggleButtonWrapper _txt) throws Exception{
// "NO" and "SI" are lookup keys for utils._traduciparole, not literal captions; the translated
// result is converted to a CharSequence for the toggle.
_txt.setTextOff(BA.ObjectToCharSequence(utils._traduciparole(ba, "NO", backoffice._linguabackoffice)));
_txt.setTextOn(BA.ObjectToCharSequence(utils._traduciparole(ba, "SI", backoffice._linguabackoffice)));
_txt.setColor(Colors.Transparent);
_txt.setTextColor(Colors.Black);
_txt.setTextSize(18.0F);
_txt.setPadding(new int[] {Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_txt.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
return "";
}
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
/**
 * Holds the editor's views as public fields so other code can read and fill them; the only method
 * here arranges and styles them and touches no user data except the payment permissions it reads.
 */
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
/*
 * Builds a back-office screen for user records: a main panel holding a search box, a list scroll
 * view, a detail scroll view and five icon buttons. _initialize must run first to create and
 * attach the views, and _refresh then places them relative to the panel's size and hands a user
 * query to _aggiornalista. Clicking a list item highlights it and passes its tag to
 * _caricaelemento. When enabled and running on one of two listed device models, a key reader is
 * opened whose callback reaches _ibuttononchange_event, which calls _readdallas. _readdallas
 * checks the read key against Archivio_Utenti and _id_utenteselezionato before writing it into
 * _txt_dallaskey.
 */
	public void _elimina_utente_sincrono(long _id_utente) throws Exception {
		// The deletion work runs inside the resumable-sub object, which is started here with the
		// given id rather than executed inline.
		new ResumableSub_Elimina_Utente_Sincrono(this, _id_utente).resume(ba, null);
	}
	public PanelWrapper _getview() throws Exception {
		return _panelmain;
	}
	/**
	 * Receives every call made on the reader callback as a method name plus its argument array.
	 */
	public Object _ibuttononchange_event(String _methodname, Object[] _eventargs) throws Exception {
		Common.LogImpl("4133169153", _methodname, 0);
		Common.LogImpl("4133169154", BA.ObjectToString(_eventargs), 0);
		// Only an onChangeIbutton call whose first argument is Boolean TRUE triggers a read and
		// returns null; any other call returns true.
		if (_methodname.equals("onChangeIbutton") && _eventargs[0].equals(Boolean.TRUE)) {
			_readdallas();
			return null;
		}
		return true;
	}
	public void _img_immagine_click() throws Exception {
		new ResumableSub_Img_Immagine_Click(this).resume(ba, null);
	}
	public String _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		// Event prefixes given here route the view events to subs such as Btn_Aggiungi_Click and
		// Txt_Ricerca events; _img_ricerca gets an empty prefix.
		_panelmain.Initialize(this.ba, "PanelMain");
		_scrolllista.Initialize(this.ba, 100);
		_scrollelemento.Initialize(this.ba, 100);
		_img_ricerca.Initialize(this.ba, "");
		_txt_ricerca.Initialize(this.ba, "Txt_Ricerca");
		_btn_aggiungi.Initialize(this.ba, "Btn_Aggiungi");
		_btn_elimina.Initialize(this.ba, "Btn_Elimina");
		_btn_modifica.Initialize(this.ba, "Btn_Modifica");
		_btn_conferma.Initialize(this.ba, "Btn_Conferma");
		_btn_annulla.Initialize(this.ba, "Btn_Annulla");
		_lst_tipoutente.Initialize();
		// Views are attached with zero size here; their real positions and sizes are set only in
		// _refresh.
		_panelmain.AddView(_btn_aggiungi.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_btn_modifica.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_btn_elimina.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_btn_conferma.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_btn_annulla.getObject(), 0, 0, 0, 0);

		// Material icon buttons
		_btn_aggiungi.setTypeface(TypefaceWrapper.getMATERIALICONS());
		_btn_aggiungi.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57669))));
		_btn_aggiungi.setTextColor(Colors.RGB(59, 89, 152));
		_btn_aggiungi.setColor(Colors.White);
		// The add button uses size 50 while the other four icon buttons use 40.
		_btn_aggiungi.setTextSize(50.0F);
		_btn_aggiungi.setPadding(new int[]{0, 0, 0, 0});

		_btn_modifica.setTypeface(TypefaceWrapper.getMATERIALICONS());
		_btn_modifica.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57940))));
		_btn_modifica.setTextColor(Colors.RGB(59, 89, 152));
		_btn_modifica.setColor(Colors.White);
		_btn_modifica.setTextSize(40.0F);
		_btn_modifica.setPadding(new int[]{0, 0, 0, 0});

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

		_btn_elimina.setTypeface(TypefaceWrapper.getMATERIALICONS());
		_btn_elimina.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59506))));
		_btn_elimina.setTextColor(Colors.RGB(59, 89, 152));
		_btn_elimina.setColor(Colors.White);
		_btn_elimina.setTextSize(40.0F);
		_btn_elimina.setPadding(new int[]{0, 0, 0, 0});

		// Only the add button starts visible; the other four are shown later and share screen
		// slots in pairs.
		_btn_modifica.setVisible(false);
		_btn_conferma.setVisible(false);
		_btn_annulla.setVisible(false);
		_btn_elimina.setVisible(false);
		_panelmain.AddView(_img_ricerca.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_txt_ricerca.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_scrolllista.getObject(), 0, 0, 0, 0);
		_panelmain.AddView(_scrollelemento.getObject(), 0, 0, 0, 0);
		return "";
	}
	public String _itemlista_click() throws Exception {
		// Sender is the clicked item panel; its tag carries the record id loaded below.
		PanelWrapper _item = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
				(ViewGroup) Common.Sender(ba));
		// Reset the background of every item in the list
		int _last = _scrolllista.getPanel().getNumberOfViews() - 1;
		// Every child of the list's inner panel is treated as a panel and reset to the shared item
		// background, so that only one item stays highlighted.
		for (int _index = 0; _index <= _last; _index++) {
			((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
					(ViewGroup) _scrolllista.getPanel().GetView(_index).getObject()))
					.setBackground((Drawable) backoffice._referencebackground_item);
		}
		// Highlight the selected item
		ColorDrawable _highlight = new ColorDrawable();
		_highlight.Initialize(Colors.RGB(235, 230, 225), Common.DipToCurrent(0));
		_item.setBackground(_highlight.getObject());
		// The tag is converted to a long id and passed to _caricaelemento after the highlight is
		// applied.
		_caricaelemento(BA.ObjectToLongNumber(_item.getTag()));
		// DoEvents lets the new highlight repaint before the click handler returns.
		Common.DoEvents();
		return "";
	}
	public String _mcr_letturachiavedallas() throws Exception {
		// The reader is opened only when main_2._mostracambioop is true; otherwise nothing is set
		// up.
		if (!main_2._mostracambioop) {
			return "";
		}
		// Only Casio terminals have the iButton reader
		if (Phone.getModel().equals("V-R200") || Phone.getModel().equals("V-R7000")) {
			try {
				// Any failure from here on, such as a missing class or a failed open, is caught,
				// logged with its message and not rethrown.
				_casiodeviceut.InitializeNewInstance("jp.co.casio.vx.framework.device.IButton", new Object[0]);
				// The numeric results of open and setCallback are converted and then discarded.
				BA.ObjectToNumber(_casiodeviceut.RunMethod("open",
						new Object[]{_casiodeviceut.GetField("OPENMODE_COMMON"),
						_casiodeviceut.GetField("DEVICE_HOST_LOCALHOST")}));
				// The callback proxy created under the event name IbuttonOnChange is what delivers
				// reader changes to _ibuttononchange_event.
				JavaObject _callback = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
						_casiodeviceut.CreateEvent(ba, "jp.co.casio.vx.framework.device.IButton.StatCallback",
						"IbuttonOnChange", false));
				BA.ObjectToNumber(_casiodeviceut.RunMethod("setCallback", new Object[]{_callback.getObject()}));
			} catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("4133103653", Common.LastException(ba).getMessage(), 0);
			}
		}
		return "";
	}
	public String _readdallas() throws Exception {
		try {
			// A 9-byte buffer and a one-element flag array are passed to readData to be filled.
			byte[] _data = new byte[9];
			boolean[] _flags = new boolean[1];
			BA.ObjectToNumber(_casiodeviceut.RunMethod("readData", new Object[]{_data, _flags}));
			ByteConverter _converter = new ByteConverter();
			// A lookup is done only when the first byte is 1; the key string is then decoded from
			// all 9 bytes, this first byte included.
			if (_data[0] == 1) {
				Common.LogImpl("4133234703", "TRUE", 0);
				String _key = _converter.StringFromBytes(_data, "UTF-8");
				String _query = "SELECT * FROM Archivio_Utenti WHERE DallasKey = ? AND IDAzienda = " + main_2._company_id;
				SQL.CursorWrapper _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
						main_2._ssql.ExecQuery2(_query, new String[]{_key}));
				// Only the first matching row is examined.
				if (_cursor.getRowCount() > 0) {
					_cursor.setPosition(0);
					// Key already assigned to another user
					if (_cursor.GetLong("ID").longValue() != _id_utenteselezionato) {
						_txt_dallaskey.setText(BA.ObjectToCharSequence(""));
						Common.Msgbox(BA.ObjectToCharSequence(utils._traduciparole(ba,
								"Chive Dallas gi\u00e0 presente nell' utente: ", backoffice._linguabackoffice)
								+ _cursor.GetString("Alias")), BA.ObjectToCharSequence(main_2._applicationname), ba);
					}
					// For the user being edited, a prompt appears only if a different, non-empty
					// key is already stored; if the stored key is empty or equal to the read one,
					// the field is left unchanged.
					if (_cursor.GetLong("ID").longValue() == _id_utenteselezionato
							&& !_cursor.GetString("DallasKey").equals("") && !_cursor.GetString("DallasKey").equals(_key)) {
						int _answer = Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,
								"Sovrascrivere la presente chiave Dallas con quella nuova?",
								backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname),
								utils._traduciparole(ba, "SOSTITUISCI", backoffice._linguabackoffice), "",
								utils._traduciparole(ba, "ANNULLA", backoffice._linguabackoffice), (Bitmap) Common.Null,
								ba);
						// Only the positive SOSTITUISCI answer writes the new key; cancelling
						// keeps the current field text.
						if (_answer == DialogResponse.POSITIVE) {
							_txt_dallaskey.setText(BA.ObjectToCharSequence(_key));
						}
					}
				} else {
					// An unassigned key is written into the field; if the user being edited already
					// has a different stored key, the replacement is confirmed first.
					String _stored = main_2._ssql.ExecQuerySingleResult2(
							"SELECT DallasKey FROM Archivio_Utenti WHERE ID = ?", new String[]{BA.NumberToString(_id_utenteselezionato)});
					if (_stored == null || _stored.equals("") || Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,
							"Sovrascrivere la presente chiave Dallas con quella nuova?",
							backoffice._linguabackoffice)), BA.ObjectToCharSequence(main_2._applicationname),
							utils._traduciparole(ba, "SOSTITUISCI", backoffice._linguabackoffice), "",
							utils._traduciparole(ba, "ANNULLA", backoffice._linguabackoffice), (Bitmap) Common.Null,
							ba) == DialogResponse.POSITIVE) {
						_txt_dallaskey.setText(BA.ObjectToCharSequence(_key));
					}
				}
				_cursor.Close();
			}
			Common.LogImpl("4133234748", "", 0);
		} catch (Exception e) {
			// Read or query errors are logged, not rethrown, so a failed read leaves the field as
			// it was.
			ba.setLastException(e);
			Common.LogImpl("4133234750", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		return "";
	}
	public String _refresh() throws Exception {
		// _offset is 50 dip and sets both the vertical shift of the search row and the button
		// size; for example, at 1 px per dip it is 50 px.
		double _offset = Common.DipToCurrent(50);
		_img_ricerca.SetLayout(Common.DipToCurrent(15), (int) (Common.DipToCurrent(20) + _offset),
				Common.DipToCurrent(40), Common.DipToCurrent(40));
		_txt_ricerca.SetLayout(Common.DipToCurrent(10), (int) (Common.DipToCurrent(15) + _offset),
				(int) (_panelmain.getWidth() / 5.0 * 2.0 - Common.DipToCurrent(15)), Common.DipToCurrent(50));
		_img_ricerca.BringToFront();
		_img_ricerca.setGravity(Gravity.FILL);
		_txt_ricerca.setTextSize(18.0F);
		_txt_ricerca.setTextColor(Colors.Black);
		_txt_ricerca.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
		ColorDrawable _background = new ColorDrawable();
		_background.Initialize2(Colors.White, Common.DipToCurrent(10), Common.DipToCurrent(1), Colors.LightGray);
		_txt_ricerca.setBackground(_background.getObject());
		// The left padding of 60 keeps typed text clear of the search icon brought to the front
		// above.
		_txt_ricerca.setPadding(new int[]{60, 0, 0, 0});

		// Buttons are square with side _offset, with the top at one sixth of it; at 50 px that
		// gives a top of 8 after the int cast.
		int _buttontop = (int) (_offset / 6.0);
		int _buttonsize = (int) _offset;
		// With a panel width of 1000 and 1 px per dip, the add button sits at 400 − 50 = 350, the
		// right edge of the list column.
		_btn_aggiungi.SetLayout((int) (_panelmain.getWidth() / 5.0 * 2.0 - _offset), _buttontop, _buttonsize,
				_buttonsize);
		// Delete and confirm share the left slot (1000 − 100 − 15 = 885), and modify and cancel
		// share the right slot (935), so only one button of each pair should be visible at a time.
		_btn_elimina.SetLayout((int) (_panelmain.getWidth() - _offset * 2.0 - Common.DipToCurrent(15)), _buttontop,
				_buttonsize, _buttonsize);
		_btn_modifica.SetLayout((int) (_panelmain.getWidth() - 1.0 * _offset - Common.DipToCurrent(15)), _buttontop,
				_buttonsize, _buttonsize);
		_btn_conferma.SetLayout((int) (_panelmain.getWidth() - _offset * 2.0 - Common.DipToCurrent(15)), _buttontop,
				_buttonsize, _buttonsize);
		_btn_annulla.SetLayout((int) (_panelmain.getWidth() - 1.0 * _offset - Common.DipToCurrent(15)), _buttontop,
				_buttonsize, _buttonsize);

		// The list takes two fifths of the width (400 of 1000) and starts 70 dip plus _offset from
		// the top.
		_scrolllista.SetLayout(0, (int) (Common.DipToCurrent(70) + _offset), (int) (_panelmain.getWidth() / 5.0 * 2.0),
				(int) (_panelmain.getHeight() - Common.DipToCurrent(70) - _offset));
		// The detail view starts 15 dip right of the list, at 415, and takes three fifths minus 30
		// dip, which is 570.
		_scrollelemento.SetLayout((int) (_panelmain.getWidth() / 5.0 * 2.0 + Common.DipToCurrent(15)),
				(int) (_offset + Common.DipToCurrent(15)),
				(int) (_panelmain.getWidth() / 5.0 * 3.0 - Common.DipToCurrent(30)),
				(int) (_panelmain.getHeight() - _offset - Common.DipToCurrent(15)));
		// The query is rebuilt each time from main_2._company_id, so a refresh shows only that
		// company's users.
		_aggiornalista("SELECT ID AS ID, Alias as Descrizione  FROM Archivio_Utenti WHERE IDAzienda = "
				+ main_2._company_id);
		return "";
	}
public String  _txt_alias_textchanged(String _old,String _new) throws Exception{
// Apostrophes are replaced with a typographic one
if ((_new.contains("'")==anywheresoftware.b4a.keywords.Common.True)) { 
_txt_alias.setText(BA.ObjectToCharSequence(_txt_alias.getText().replace("'","’")));
_txt_alias.setSelectionStart(_txt_alias.getText().length());
 }else {
if (_new.length()>20) { 
_txt_alias.setText(BA.ObjectToCharSequence(_old));
 };
 };
return "";
}
public String  _txt_codice_textchanged(String _old,String _new) throws Exception{
if ((_new.contains("'")==anywheresoftware.b4a.keywords.Common.True)) { 
_txt_codice.setText(BA.ObjectToCharSequence(_txt_codice.getText().replace("'","’")));
_txt_codice.setSelectionStart(_txt_codice.getText().length());
 }else {
if (_new.length()>20) { 
_txt_codice.setText(BA.ObjectToCharSequence(_old));
 };
 };
return "";
}
public String  _txt_cognome_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _in = null;
_in = new anywheresoftware.b4a.objects.EditTextWrapper();
_in = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if ((_new.contains("'")==anywheresoftware.b4a.keywords.Common.True)) { 
_in.setText(BA.ObjectToCharSequence(_in.getText().replace("'","’")));
_in.setSelectionStart(_in.getText().length());
 }else {
if (_new.length()>50) { 
_in.setText(BA.ObjectToCharSequence(_old));
 };
 };
return "";
}
public String  _txt_descrizione_textchanged(String _old,String _new) throws Exception{
if ((_new.contains("'")==anywheresoftware.b4a.keywords.Common.True)) { 
_txt_descrizione.setText(BA.ObjectToCharSequence(_txt_descrizione.getText().replace("'","’")));
_txt_descrizione.setSelectionStart(_txt_descrizione.getText().length());
 }else {
_new.replace(_old,"").toUpperCase();
if (_new.length()>50) { 
_txt_descrizione.setText(BA.ObjectToCharSequence(_old));
 };
 };
return "";
}
public String  _txt_nome_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _in = null;
_in = new anywheresoftware.b4a.objects.EditTextWrapper();
_in = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if ((_new.contains("'")==anywheresoftware.b4a.keywords.Common.True)) { 
_in.setText(BA.ObjectToCharSequence(_in.getText().replace("'","’")));
_in.setSelectionStart(_in.getText().length());
 }else {
if (_new.length()>50) { 
_in.setText(BA.ObjectToCharSequence(_old));
 };
 };
return "";
}
public void  _txt_passwordall_click() throws Exception{
ResumableSub_Txt_PasswordALL_Click rsub = new ResumableSub_Txt_PasswordALL_Click(this);
rsub.resume(ba, null);
}
public String  _txt_pin_textchanged(String _old,String _new) throws Exception{
if ((_new.contains("'")==anywheresoftware.b4a.keywords.Common.True)) { 
_txt_pin.setText(BA.ObjectToCharSequence(_txt_pin.getText().replace("'","’")));
_txt_pin.setSelectionStart(_txt_pin.getText().length());
 }else {
if (_new.length()>4) { 
_txt_pin.setText(BA.ObjectToCharSequence(_old));
 };
 };
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
if (BA.fastSubCompare(sub, "BTN_MODIFICA_CLICK"))
	return _btn_modifica_click();
if (BA.fastSubCompare(sub, "CARICAELEMENTO"))
	return _caricaelemento(((Number) args[0]).longValue());
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "MCR_LETTURACHIAVEDALLAS"))
	return _mcr_letturachiavedallas();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
if (BA.fastSubCompare(sub, "SPINNERCLICK"))
	return _spinnerclick(((Number) args[0]).longValue(), (String) args[1]);
return BA.SubDelegator.SubNotFound;
}
// Event targets awaited through Wait For
public void _dialog_result(int _result) throws Exception{
}
public void _elimina_utente_sincrono_completed(Map _map) throws Exception{
}
public void _fileexp_completed(boolean _success, String _file) throws Exception{
}
public void _jobdone(httpjob _job) throws Exception{
}
public void _msgbox_result(int _result) throws Exception{
}
public String  _spinnerclick(long _id, String _value) throws Exception{
return "";
}
public static class ResumableSub_Txt_PasswordALL_Click extends BA.ResumableSub {
public ResumableSub_Txt_PasswordALL_Click(com.ZenvoNor.Mate.backoffice_utenti parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_utenti parent;
InputDialog _id = null;
Object _sf = null;
int _result = 0;
String _newpers = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
continue;
case 1:
//if
this.state = 4;
if (parent._id_utenteselezionato==0) { 
this.state = 3;
}
continue;
case 3:
// The user has to be saved before a password can be set
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Prima di procedere è necessario salvare l'utente"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
return;
case 4:
this.state = 5;
_id = new InputDialog();
_sf = _id.ShowAsync("Inserire la vecchia password:","","CONFERMA","","ANNULLA",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", ba, this, _sf);
this.state = 21;
return;
case 5:
//if
this.state = 20;
if (_result==DialogResponse.POSITIVE) { 
this.state = 7;
}
continue;
case 7:
this.state = 8;
continue;
case 8:
//if
this.state = 11;
if (!parent._main._accesso_str_per.equals(_id.getInput()) && !parent._main._accesso_str_per.equals("")) { 
this.state = 10;
}
continue;
case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("La password inserita è errata"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
return;
case 11:
this.state = 12;
_id = new InputDialog();
_sf = _id.ShowAsync("Inserire la nuova password:","","CONFERMA","","ANNULLA",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", ba, this, _sf);
this.state = 22;
return;
case 12:
//if
this.state = 19;
if (_result==DialogResponse.POSITIVE) { 
this.state = 14;
}
continue;
case 14:
this.state = 15;
_newpers = _id.getInput().trim();
continue;
case 15:
//if
this.state = 18;
if (parent._main._accesso_id==parent._id_utenteselezionato) { 
this.state = 17;
}
continue;
case 17:
// The logged-in user changed his own password
this.state = 18;
parent._main._accesso_str_per = _newpers;
continue;
case 18:
this.state = 19;
parent._main._ssql.ExecNonQuery2("UPDATE Archivio_Utenti SET StrPersonale = ? WHERE ID = "+BA.NumberToString(parent._id_utenteselezionato),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_newpers)}));
parent._apiutils._prepataagg_utente(ba,parent._id_utenteselezionato,"M");
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Nuova password impostata correttamente"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
continue;
case 19:
this.state = 20;
continue;
case 20:
this.state = -1;
continue;
case 21:
this.state = 5;
_result = (Integer) result[0];
continue;
case 22:
this.state = 12;
_result = (Integer) result[0];
continue;
default:
continue;
}
}
}
}
public static class ResumableSub_Img_Immagine_Click extends BA.ResumableSub {
public ResumableSub_Img_Immagine_Click(com.ZenvoNor.Mate.backoffice_utenti parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_utenti parent;
fileexplorer _fileexp = null;
boolean _fileexpsuccess = false;
String _fileexpfile = "";
String _dir = "";
String _filename = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_fileexp = new fileexplorer();
_fileexp._initialize(ba,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,backoffice.getObject(),"GetActivity"))),parent,"fileExp","1969",1);
anywheresoftware.b4a.keywords.Common.WaitFor("fileexp_completed", ba, this, _fileexp);
this.state = 13;
return;
case 1:
//if
this.state = 12;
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
//try
this.state = 9;
this.catchState = 8;
this.state = 6;
continue;
case 6:
this.state = 9;
this.catchState = 8;
_dir = _fileexp._getfilepath(_fileexpfile);
_filename = _fileexp._getfilename(_fileexpfile);
parent._img_immagine.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_filename).getObject());
parent._img_bitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_filename);
parent._txt_percorso = _dir;
parent._txt_immagine = _filename;
continue;
case 8:
// The selected file could not be loaded as an image
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile caricare l’immagine specificata",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.True);
parent._txt_percorso = "";
parent._txt_immagine = "";
parent._img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
continue;
case 9:
this.state = 12;
this.catchState = 0;
continue;
case 11:
this.state = 12;
parent._txt_percorso = "";
parent._txt_immagine = "";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Nessuna Immagine Selezionata",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.True);
continue;
case 12:
this.state = -1;
continue;
case 13:
this.state = 1;
_fileexpsuccess = (Boolean) result[0];
_fileexpfile = (String) result[1];
continue;
default:
continue;
}
}
} catch (Exception e) {
if (this.catchState == 0)
	throw e;
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
/*
 * Deletes the selected back-office user, first on the server and then in the local database.
 * Btn_Elimina_Click asks for confirmation and calls Elimina_Utente_Sincrono, then waits for it.
 * Elimina_Utente_Sincrono sends an HTTP DELETE and always answers through the
 * Elimina_Utente_Sincrono_completed event with a Map holding stato, messaggioErrore and
 * dipendenze. The click handler reads that Map to choose one of three paths: stop with a message,
 * queue the deletion for later sync, or delete locally. Both routines are B4A resumable state
 * machines, and each WaitFor suspends them until the matching event re-enters resume.
 */
public static class ResumableSub_Btn_Elimina_Click extends BA.ResumableSub {
public ResumableSub_Btn_Elimina_Click(com.ZenvoNor.Mate.backoffice_utenti parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_utenti parent;
int _risposta = 0;
Map _myres = null;
String _desclog = "";
SQL.CursorWrapper _dcursor = null;
String _qry = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// State 1 is the default next step, so a cancelled dialog still falls through to state 16.
this.state = 1;
// ask for confirmation before deleting the user
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Sei sicuro di voler eliminare questo utente in modo definitivo?",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(parent._main._applicationname),parent._utils._traduciparole(ba,"Elimina",parent._backoffice._linguabackoffice),"",parent._utils._traduciparole(ba,"Annulla",parent._backoffice._linguabackoffice),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null),ba,parent.__c.True);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 1;
_risposta = (Integer) result[0];
if (true) break;

case 1:
this.state = 16;
// Any answer other than POSITIVE skips the server call and all deletions but still resets the form
// and reloads the list in state 16.
if (_risposta==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The sub is started first and WaitFor then catches its completed event, whose Map arrives as
// result[0] in state 18.
parent._elimina_utente_sincrono(parent._id_utenteselezionato);
parent.__c.WaitFor("elimina_utente_sincrono_completed", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 4;
_myres = (Map) result[0];
if (true) break;

case 4:
this.state = 11;
// A null stato leads to a generic error and a stop. A stato of -1, or the server's dependency
// message, shows the server's own message and stops. A stato of -400 queues the deletion and then
// deletes locally. Any other stato, for example 0, goes straight to the local delete.
if (_myres.Get((Object)("stato")) == null) {
this.state = 10;
}else if ((_myres.Get((Object)("stato")).equals((Object)(-1))==false) && ("Impossibile eliminare l'elemento, sono presenti delle dipendenze".equals(_myres.Get((Object)("messaggioErrore")))==false)) { 
if (_myres.Get((Object)("stato")).equals((Object)(-400))) {
this.state = 8;
}
}else 
{this.state = 6;
}if (true) break;

case 6:
this.state = 11;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_myres.Get((Object)("messaggioErrore"))),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// Returning here ends the routine without touching local data and without resetting the form or
// refreshing the list.
if (true) return ;
 if (true) break;

case 8:
this.state = 11;
// server not reachable: queue the deletion for later synchronisation
parent._apiutils._prepataagg_utente(ba,parent._id_utenteselezionato,"D");
 if (true) break;

case 10:
this.state = 11;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Errore nella richiesta"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) return ;
 if (true) break;

case 11:
this.state = 12;
_desclog = "";
_dcursor = new SQL.CursorWrapper();
// The user's Codice is read before any DELETE runs so that the log entry can still name the
// removed user.
_dcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Codice FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(parent._id_utenteselezionato)));
if (true) break;

case 12:
this.state = 15;
if (_dcursor.getRowCount()!=0) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_dcursor.setPosition((int) (0));
_desclog = _dcursor.GetString("Codice");
 if (true) break;

case 15:
this.state = 16;
_dcursor.Close();
_qry = "";
// Dependent tables are cleared before the Archivio_Utenti row itself. The image table is filtered
// by IDTab only, while the others also match the current IDAzienda.
_qry = "DELETE FROM Archivio_Utenti_Immagini WHERE IDTab = "+BA.NumberToString(parent._id_utenteselezionato);
parent._main._ssql.ExecNonQuery(_qry);
_qry = "DELETE FROM Gestione_Abil_Utenti WHERE IDTab = "+BA.NumberToString(parent._id_utenteselezionato)+" And IDAzienda = "+parent._main._company_id;
parent._main._ssql.ExecNonQuery(_qry);
_qry = "DELETE FROM Sinc_Utenti WHERE IDUtente = "+BA.NumberToString(parent._id_utenteselezionato)+" AND IDAzienda = "+parent._main._company_id;
parent._main._ssql.ExecNonQuery(_qry);
_qry = "DELETE FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(parent._id_utenteselezionato)+" And IDAzienda = "+parent._main._company_id;
parent._main._ssql.ExecNonQuery(_qry);
parent._utils._scrivi_log(ba,"UTENTI","ID_UTENTE",(int) (parent._id_utenteselezionato),"D","ELIMINATO UTENTE "+_desclog+" "+BA.NumberToString(parent._id_utenteselezionato),BA.NumberToString(parent._main._accesso_id),(int) (1),(double) (0));
 if (true) break;

case 16:
this.state = -1;
// Runs after a cancel, a queued deletion or a completed one, so the form is always cleared and the
// list reloaded with the company's users.
parent._btn_annulla_click();
parent._aggiornalista("SELECT ID AS ID, Alias as Descrizione  FROM Archivio_Utenti WHERE IDAzienda = "+parent._main._company_id);
 if (true) break;

            }
        }
        
    }
}
public static class ResumableSub_Elimina_Utente_Sincrono extends BA.ResumableSub {
public ResumableSub_Elimina_Utente_Sincrono(com.ZenvoNor.Mate.backoffice_utenti parent,long _id_user) {
this.parent = parent;
this._id_user = _id_user;
}
com.ZenvoNor.Mate.backoffice_utenti parent;
long _id_user;
boolean _succ = false;
String _res = "";
Map _myres = null;
JSONParser _jsonp = null;
com.ZenvoNor.Mate.httpjob _del = null;
com.ZenvoNor.Mate.licenceform _getlm = null;
String _errmsg = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_succ = parent.__c.False;
_res = "";
_myres = new Map();
_jsonp = new JSONParser();
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Attendere"));
_del = new com.ZenvoNor.Mate.httpjob();
_del._initialize(ba,"Del",parent);
// The job is first prepared as a download and then its request is rebuilt as a DELETE on the same
// URL, which carries the device and user IDs as query parameters.
_del._download(parent._syncservice._webpath +"/Utenti/"+parent._main._company_id +"?idDisp="+BA.NumberToString(parent._main._disp_seriale_id)+"&idUser="+BA.NumberToString(_id_user));
_del._getrequest().InitializeDelete(parent._syncservice._webpath +"/Utenti/"+parent._main._company_id +"?idDisp="+BA.NumberToString(parent._main._disp_seriale_id)+"&idUser="+BA.NumberToString(_id_user));
// A 10000 ms timeout caps the call, and the SocketTimeoutException check below turns a timeout
// into the -400 "unreachable" result.
_del._getrequest().setTimeout((int) (10000));
_del._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_del._getrequest().SetHeader("PIN",parent._main._accesso_pin);
_getlm = new com.ZenvoNor.Mate.licenceform();
// The licence form is created without an activity and is used only to read the local licence code
// (spaces removed) and the serial number for the headers.
_getlm._initialize(ba,parent,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) parent.__c.Null),BA.ObjectToString(_getlm));
_del._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ",""));
_del._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
// The job object is passed as the sender filter, so only this job's jobdone event resumes the
// routine.
parent.__c.WaitFor("jobdone", ba, this, _del);
this.state = 29;
return;
case 29:
this.state = 1;
_del = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 1:
this.state = 28;
if (_del._success) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
_res = _del._getstring();
_jsonp.Initialize(_res);
_myres = _jsonp.NextObject();
if (true) break;

case 4:
this.state = 7;
// A stato of 0 or more counts as success. The parsed Map is passed on unchanged either way, and
// the caller interprets the stato.
if (BA.ObjectToNumber(_myres.Get((Object)("stato")))>=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_succ = parent.__c.True;
 if (true) break;

case 7:
this.state = 28;
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = 27;
// From here on, any exception jumps to state 26, which replaces the result with a -400 Map so the
// caller treats the failure as the server being unreachable.
this.catchState = 26;
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
this.catchState = 26;
_errmsg = _del._errormessage;
 if (true) break;

case 13:
this.state = 24;
if (_errmsg.contains("java.net.SocketTimeoutException")) {
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 24;
// timeout: report the server as unreachable
_myres.Initialize();
_myres.Put((Object)("stato"),(Object)(-400));
_myres.Put((Object)("messaggioErrore"),(Object)(""));
_myres.Put((Object)("dipendenze"),parent.__c.Null);
 if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 23;
// If reading the error body throws, state 22 falls back to the library's last error message before
// parsing.
this.catchState = 22;
this.state = 20;
 if (true) break;

case 20:
this.state = 23;
this.catchState = 22;
// the error body may carry the server's JSON answer
_res = _del._getstring();
 if (true) break;

case 22:
this.state = 23;
this.catchState = 26;
_res = parent._httputils2service._lasterrormessage;
 if (true) break;

case 23:
this.state = 24;
this.catchState = 26;
// If the text is not valid JSON, for example a plain error page, the parser throws, state 26 takes
// over, and the caller ends up queueing the deletion.
_jsonp.Initialize(_res);
_myres = _jsonp.NextObject();
 if (true) break;

case 24:
this.state = 27;
 if (true) break;

case 26:
this.state = 27;
this.catchState = 0;
(_myres = new Map()).Initialize();
_myres.Put((Object)("stato"),(Object)(-400));
_myres.Put((Object)("messaggioErrore"),(Object)(""));
_myres.Put((Object)("dipendenze"),parent.__c.Null);
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
 if (true) break;

case 28:
this.state = -1;
// Every path ends here. The job is released, the progress dialog is hidden, and the Map is
// delivered by a delayed call so that the caller's WaitFor receives it.
_del._release();
parent.__c.ProgressDialogHide();
parent.__c.CallSubDelayed2(ba,parent,"Elimina_Utente_Sincrono_completed",(Object)(_myres));
if (true) return ;
	
            }
        } catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception propagates. Otherwise
            // the state jumps to the handler state and the exception is recorded for it.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public String _btn_modifica_click() throws Exception{
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
_attivamodifica(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Builds the user form (in the order _disponi lays it out), fills its lists and shows user _id with
 * its permissions; 0 gives an empty form for a new user. The form opens read-only.
 */
public String _caricaelemento(long _id) throws Exception{
SQL.CursorWrapper _crs = null;
int _i = 0;
_id_utenteselezionato = _id;
_scrollelemento.getPanel().RemoveAllViews();
LabelWrapper[] _lbls = new LabelWrapper[]{_lbl_id,_txt_id,_lbl_alias,_lbl_codice,_lbl_nome,_lbl_cognome,_lbl_descrizione,_lbl_password,_lbl_pin,_lbl_dallaskey,_lbl_lingua,_lbl_tipoutente,_lbl_tmplimite,_lbl_pulsanti,_lbl_cassa,_lbl_nrighepul,_lbl_dimpuls,_lbl_abilitazioni,_lbl_pagamenti,_lbl_pagamentodefault,_lbl_passwordall,_lbl_misfiscale,_lbl_cassapred,_lbl_noperatore};
for (_i = 0; _i <= _lbls.length-1; _i++) {
_lbls[_i].Initialize(ba,"");
}
_txt_alias.Initialize(ba,"Txt_Alias");
_txt_codice.Initialize(ba,"Txt_Codice");
_txt_nome.Initialize(ba,"Txt_Nome");
_txt_cognome.Initialize(ba,"Txt_Cognome");
_txt_descrizione.Initialize(ba,"Txt_Descrizione");
_txt_password.Initialize(ba,"");
_txt_pin.Initialize(ba,"Txt_Pin");
_txt_dallaskey.Initialize(ba,"");
_txt_nrighepul.Initialize(ba,"");
_txt_noperatore.Initialize(ba,"");
_btn_password.Initialize(ba,"");
_btn_pin.Initialize(ba,"");
_txt_passwordall.Initialize(ba,"Txt_PasswordAll");
_txt_lingua.Initialize(ba,"");
_txt_tipoutente.Initialize(ba,"");
_txt_tmplimite.Initialize(ba,"");
_txt_cassa.Initialize(ba,"");
_txt_dimpuls.Initialize(ba,"");
_txt_cassapred.Initialize(ba,"");
_pnl_pagamenti.Initialize(ba,"");
_txt_pagamentodefault._initialize(ba,this,"Tab_TipiPagamento",true,false);
CompoundButtonWrapper.CheckBoxWrapper[] _chks = new CompoundButtonWrapper.CheckBoxWrapper[]{_lbl_fattorino,_lbl_statistiche,_lbl_chiusura_cassa,_lbl_stp_mat,_lbl_apri_cassa,_lbl_operazioni_cassa,_lbl_dati_azienda,_lbl_stp_preconto,_lbl_ord_asporto,_lbl_vedi_lista_ordini,_lbl_fatture,_lbl_modi_listino,_lbl_dupli_listino,_lbl_elimina_vend,_lbl_stp_scontrino,_lbl_ricevute,_lbl_add_camera,_lbl_acc_utilita,_lbl_modi_art_inviato,_lbl_elimina_art_inviato,_lbl_cambio_prz_art,_lbl_ripr_tav_chiuso,_lbl_archivi_tabelle,_lbl_elimina_tab,_lbl_elimina_prod,_lbl_elimina_ordine,_lbl_compatta_vend,_lbl_mostra_mat};
String[] _testichk = new String[]{"Fattorino","Statistiche","Chiusura cassa","Stampa matrice","Apri cassetto","Operazioni di cassa","Dati azienda","Stampa preconto","Ordini asporto","Lista ordini","Fatture","Modifica listino","Duplica listino","Elimina vendite","Stampa scontrino","Ricevute","Aggiungi camera","Accesso utilita'","Modifica articolo inviato","Elimina articolo inviato","Cambio prezzo articolo","Riapri tavolo chiuso","Archivi e tabelle","Elimina tabelle","Elimina prodotti","Elimina ordine","Compatta vendite","Mostra matrice"};
String[] _codchk = new String[]{"",BA.NumberToString(main_2._abilutente.STATISTICHE),BA.NumberToString(main_2._abilutente.CHIUSURA_CASSA),BA.NumberToString(main_2._abilutente.STP_MAT),BA.NumberToString(main_2._abilutente.APRI_CASSA),BA.NumberToString(main_2._abilutente.OPERAZIONI_CASSA),BA.NumberToString(main_2._abilutente.DATI_AZIENDA),BA.NumberToString(main_2._abilutente.STP_PRECONTO),BA.NumberToString(main_2._abilutente.ORD_ASPORTO),BA.NumberToString(main_2._abilutente.VEDI_LISTA_ORDINI),BA.NumberToString(main_2._abilutente.FATTURE),BA.NumberToString(main_2._abilutente.MODI_LISTINO),BA.NumberToString(main_2._abilutente.DUPLI_LISTINO),BA.NumberToString(main_2._abilutente.ELIMINA_VEND),BA.NumberToString(main_2._abilutente.STP_SCONTRINO),BA.NumberToString(main_2._abilutente.RICEVUTE),BA.NumberToString(main_2._abilutente.ADD_CAMERA),BA.NumberToString(main_2._abilutente.ACC_UTILITA),BA.NumberToString(main_2._abilutente.MODI_ART_INVIATO),BA.NumberToString(main_2._abilutente.ELIMINA_ART_INVIATO),BA.NumberToString(main_2._abilutente.CAMBIO_PRZ_ART),BA.NumberToString(main_2._abilutente.RIPR_TAV_CHIUSO),BA.NumberToString(main_2._abilutente.ARCHIVI_TABELLE),BA.NumberToString(main_2._abilutente.ELIMINA_TAB),BA.NumberToString(main_2._abilutente.ELIMINA_PROD),BA.NumberToString(main_2._abilutente.ELIMINA_ORDINE),BA.NumberToString(main_2._abilutente.COMPATTA_VEND),BA.NumberToString(main_2._abilutente.MOSTRA_MAT)};
for (_i = 0; _i <= _chks.length-1; _i++) {
_chks[_i].Initialize(ba,"");
_chks[_i].setText(BA.ObjectToCharSequence(utils._traduciparole(ba,_testichk[_i],backoffice._linguabackoffice)));
}
// same order as _disponi
Object[] _vv = new Object[]{_lbl_id,_txt_id,_lbl_alias,_txt_alias,_lbl_codice,_txt_codice,_lbl_nome,_txt_nome,_lbl_cognome,_txt_cognome,_lbl_descrizione,_txt_descrizione,_lbl_password,_txt_password,_btn_password,_lbl_pin,_txt_pin,_btn_pin,_lbl_dallaskey,_txt_dallaskey,_lbl_lingua,_txt_lingua,_lbl_tipoutente,_txt_tipoutente,_lbl_tmplimite,_txt_tmplimite,_lbl_fattorino,_lbl_pulsanti,_lbl_cassa,_txt_cassa,_lbl_nrighepul,_txt_nrighepul,_lbl_dimpuls,_txt_dimpuls,_lbl_abilitazioni};
for (_i = 0; _i <= _vv.length-1; _i++) {
_scrollelemento.getPanel().AddView((android.view.View)(((anywheresoftware.b4a.ObjectWrapper<?>) _vv[_i]).getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
}
for (_i = 1; _i <= _chks.length-1; _i++) {
_scrollelemento.getPanel().AddView((android.view.View)(_chks[_i].getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
}
_vv = new Object[]{_lbl_pagamenti,_pnl_pagamenti,_lbl_pagamentodefault,_txt_pagamentodefault._getview(),_lbl_passwordall,_txt_passwordall,_lbl_misfiscale,_lbl_cassapred,_txt_cassapred,_lbl_noperatore,_txt_noperatore};
for (_i = 0; _i <= _vv.length-1; _i++) {
_scrollelemento.getPanel().AddView((android.view.View)(((anywheresoftware.b4a.ObjectWrapper<?>) _vv[_i]).getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
}
String[] _cap = new String[]{"ID","Alias","Codice","Nome","Cognome","Descrizione","Password","PIN","Chiave Dallas","Lingua","Tipo utente","Tempo limite operazione","PULSANTI","Testo pulsanti cassa","Righe pulsanti liberi","Dimensione pulsanti liberi","ABILITAZIONI","PAGAMENTI AMMESSI","Pagamento predefinito","Tutte le password","MISURATORE FISCALE","Cassa predefinita","Numero operatore"};
LabelWrapper[] _lblcap = new LabelWrapper[]{_lbl_id,_lbl_alias,_lbl_codice,_lbl_nome,_lbl_cognome,_lbl_descrizione,_lbl_password,_lbl_pin,_lbl_dallaskey,_lbl_lingua,_lbl_tipoutente,_lbl_tmplimite,_lbl_pulsanti,_lbl_cassa,_lbl_nrighepul,_lbl_dimpuls,_lbl_abilitazioni,_lbl_pagamenti,_lbl_pagamentodefault,_lbl_passwordall,_lbl_misfiscale,_lbl_cassapred,_lbl_noperatore};
for (_i = 0; _i <= _cap.length-1; _i++) {
_lblcap[_i].setText(BA.ObjectToCharSequence(utils._traduciparole(ba,_cap[_i],backoffice._linguabackoffice)));
}
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Descrizione FROM Tab_Lingue ORDER BY ID"));
for (_i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
_txt_lingua.Add(_crs.GetString("Descrizione"));
}
_crs.Close();
// user types: 1 and 2 manage everything, from 3 on only their own record
_lst_tipoutente.Clear();
String[] _tipi = new String[]{"Amministratore","Responsabile","Operatore"};
for (_i = 0; _i <= _tipi.length-1; _i++) {
_lst_tipoutente.Add((Object)(_i+1));
_txt_tipoutente.Add(utils._traduciparole(ba,_tipi[_i],backoffice._linguabackoffice));
}
String[] _tmp = new String[]{"Nessuno","10 sec","15 sec","30 sec","1 min","5 min"};
for (_i = 0; _i <= _tmp.length-1; _i++) {
_txt_tmplimite.Add(_tmp[_i]);
}
_txt_cassa.Add(utils._traduciparole(ba,"DESCRIZIONE",backoffice._linguabackoffice));
_txt_cassa.Add(utils._traduciparole(ba,"ALIAS",backoffice._linguabackoffice));
String[] _dim = new String[]{"Piccoli","Medi","Grandi"};
for (_i = 0; _i <= _dim.length-1; _i++) {
_txt_dimpuls.Add(utils._traduciparole(ba,_dim[_i],backoffice._linguabackoffice));
}
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID FROM Tab_Retail_Param WHERE IDAzienda = "+main_2._company_id+" ORDER BY ID"));
_txt_cassapred.Add(utils._traduciparole(ba,"Nessuna",backoffice._linguabackoffice));
for (_i = 0; _i <= _crs.getRowCount()-1; _i++) {
_txt_cassapred.Add(utils._traduciparole(ba,"Cassa",backoffice._linguabackoffice)+" "+BA.NumberToString(_i+1));
}
_crs.Close();
_disponi();
_btn_modifica.setVisible(true);
_btn_elimina.setVisible(_id!=0 && utils._utenteabilitato(ba,BA.NumberToString(main_2._abilutente.ELIMINA_TAB)));
_btn_conferma.setVisible(false);
_btn_annulla.setVisible(false);
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT * FROM Archivio_Utenti WHERE ID = ? AND IDAzienda = ?",new String[]{BA.NumberToString(_id),main_2._company_id}));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
_txt_id.setText(BA.ObjectToCharSequence(BA.NumberToString(_id)));
_txt_alias.setText(BA.ObjectToCharSequence(_crs.GetString("Alias")));
_txt_codice.setText(BA.ObjectToCharSequence(_crs.GetString("Codice")));
_txt_nome.setText(BA.ObjectToCharSequence(_crs.GetString("Nome")));
_txt_cognome.setText(BA.ObjectToCharSequence(_crs.GetString("Cognome")));
_txt_descrizione.setText(BA.ObjectToCharSequence(_crs.GetString("Descrizione")));
_txt_password.setText(BA.ObjectToCharSequence(_crs.GetString("Password")));
_txt_pin.setText(BA.ObjectToCharSequence(_crs.GetString("PIN")));
_txt_dallaskey.setText(BA.ObjectToCharSequence(_crs.GetString("DallasKey")));
_txt_nrighepul.setText(BA.ObjectToCharSequence(_crs.GetString("RighePulsantiLiberi")));
_txt_noperatore.setText(BA.ObjectToCharSequence(_crs.GetString("NrOperatoreMF")));
if (_crs.GetInt("IDLinguaDefault")<_txt_lingua.getSize()) { 
_txt_lingua.setSelectedIndex(_crs.GetInt("IDLinguaDefault"));};
if (_lst_tipoutente.IndexOf((Object)(_crs.GetInt("TipoUtente")))!=-1) { 
_txt_tipoutente.setSelectedIndex(_lst_tipoutente.IndexOf((Object)(_crs.GetInt("TipoUtente"))));};
int[] _secondi = new int[]{0,10,15,30,60,300};
for (_i = 0; _i <= _secondi.length-1; _i++) {
if (_crs.GetInt("TempoLimiteOperazione")==_secondi[_i]) { 
_txt_tmplimite.setSelectedIndex(_i);};
}
_txt_cassa.setSelectedIndex(BA.ObjectToString(_crs.GetString("TestoProdottiCassa")).equals("A") ? 1 : 0);
if (_crs.GetInt("DimPulsantiLiberi")<_txt_dimpuls.getSize()) { 
_txt_dimpuls.setSelectedIndex(_crs.GetInt("DimPulsantiLiberi"));};
if (_crs.GetInt("IDCassa")<_txt_cassapred.getSize()) { 
_txt_cassapred.setSelectedIndex(_crs.GetInt("IDCassa"));};
_lbl_fattorino.setChecked(BA.ObjectToString(_crs.GetString("Fattorino")).equals("1"));
_txt_pagamentodefault._setid(_crs.GetLong("IDPagamentoDefault"),(long) (0));
for (_i = 1; _i <= _chks.length-1; _i++) {
_chks[_i].setChecked(utils._utenteabilitato2(ba,_codchk[_i],_id));
}
};
_crs.Close();
_attivamodifica(false);
return "";
}
public void _btn_elimina_click() throws Exception{
new ResumableSub_Btn_Elimina_Click(this).resume(ba, null);
}
}
