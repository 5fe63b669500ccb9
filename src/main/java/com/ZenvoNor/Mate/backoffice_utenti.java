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
    public anywheresoftware.b4a.objects.ScrollViewWrapper  _scrollelemento;
    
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
    public anywheresoftware.b4a.objects.SpinnerWrapper  _txt_lingua;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_tipoutente;
    public anywheresoftware.b4a.objects.SpinnerWrapper  _txt_tipoutente;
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
         * Holds the payment-type views. _attivamodifica passes its enable flag to
         * dbutils._abilitapanel and, for a new user, checks each CheckBox child.
         */
        public anywheresoftware.b4a.objects.PanelWrapper _pnl_pagamenti;
      
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_pagamentodefault;
    public com.ZenvoNor.Mate.spinnermod  _txt_pagamentodefault;
    
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_passwordall;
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
}
