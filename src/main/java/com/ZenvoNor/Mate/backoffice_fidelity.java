/*
 * Shows a back-office screen for fidelity cards: a searchable list of cards on the left and an
 * editable detail form on the right, both read from and written to the local database through
 * _main._ssql. _initialize creates every view at zero size, _refresh places them and loads the
 * list, and _getview hands the root panel to the caller, so _initialize must run before the other
 * two. Tapping a row goes through _itemlista_click to _caricaelemento, which rebuilds the form,
 * fills the card-type spinner and _map_tipifid in the same order, loads the record and asks the
 * server for its balance; _jobdone shows that balance. The edit buttons switch the form between
 * view and edit mode, and _btn_conferma_click validates the input, inserts or updates the row,
 * then reloads the list. _id_elementoselezionato is the state shared by all of these: 0 means a
 * new card or no selection, and _jobsaldo keeps late balance replies for an earlier card from
 * being shown.
 */
package com.ZenvoNor.Mate;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.widget.CompoundButtonCompat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Extends the B4A class base and implements SubDelegator, so the runtime can raise this instance's
 * events and subs by name, either through callSub or through the reflected method table in htSubs.
 */
public class backoffice_fidelity extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it: the first innerInitialize fills it with loadHtSubs, and
     * later instances pass the existing table to their BA instead of reflecting over the class
     * again.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Creates the BA context only on the first call, then resets all globals through
	 * _class_globals, so the view wrappers exist before _initialize touches them.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_fidelity");
            // Only the first instance of the class finds the table empty; it loads it and stores
            // it for all later ones.
            if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
            
        }
        // In shell mode the globals routine is looked up and invoked by reflection; otherwise it
        // is raised as the event "class_globals".
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_fidelity.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Root panel returned by _getview; every other view in the screen is added to it in _initialize.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
/**
 * Left-hand list; _aggiornalista fills its inner panel with one row panel per card.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrolllista = null;
/**
 * Right-hand detail form; _caricaelemento empties and rebuilds its inner panel each time a card is
 * loaded.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollelemento = null;
/**
 * Id of the card in the form. _btn_conferma_click inserts when it is 0 and updates otherwise,
 * _jobdone stores a balance only when it is above 0, and _txt_valore_click does nothing while it
 * is 0.
 */
public long _id_elementoselezionato = 0L;
/**
 * The balance request currently awaited; _caricaelemento sets it to null and then to the new job,
 * and _jobdone ignores any job that is not this exact object.
 */
public com.ZenvoNor.Mate.httpjob _jobsaldo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_ricerca = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_ricerca = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiungi = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_modifica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_elimina = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_annulla = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_id = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_id = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_obsoleto = null;
/**
 * Its tag holds the id string passed to _caricaelemento, which _chb_obsoleto_checkedchange reads
 * to decide which row to update.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb_obsoleto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codice = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_codice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_descrizione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_descrizione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tipo = null;
/**
 * Card-type spinner; entry i corresponds to _map_tipifid[i], so the selected index picks the type
 * ID on save.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_tipo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cliente = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_cliente = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_dataattivazione = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_dataattivazione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_datascadenza = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_datascadenza = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_valore = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_valore = null;
/**
 * One map per active card type, holding "ID" (long) and "Descrizione", resized and filled by
 * _caricaelemento in the spinner's order.
 */
public anywheresoftware.b4a.objects.collections.Map[] _map_tipifid = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Supplies the shared database handle _ssql, _company_id, the theme color, the application name
 * and the login id and PIN read throughout this class.
 */
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
public com.ZenvoNor.Mate.utility _utility = null;
public com.ZenvoNor.Mate.syncservice _syncservice = null;
public com.ZenvoNor.Mate.s_skt _s_skt = null;
public com.ZenvoNor.Mate.activitysumup _activitysumup = null;
public com.ZenvoNor.Mate.apiutils _apiutils = null;
public com.ZenvoNor.Mate.arubaservice _arubaservice = null;
public com.ZenvoNor.Mate.asaservice _asaservice = null;
public com.ZenvoNor.Mate.autostart _autostart = null;
public com.ZenvoNor.Mate.charts _charts = null;
public com.ZenvoNor.Mate.customerdisplay _customerdisplay = null;
public com.ZenvoNor.Mate.dbutils _dbutils = null;
public com.ZenvoNor.Mate.ecrutils _ecrutils = null;
public com.ZenvoNor.Mate.gybservice _gybservice = null;
public com.ZenvoNor.Mate.httppost _httppost = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
public com.ZenvoNor.Mate.idaservice _idaservice = null;
public com.ZenvoNor.Mate.incomingcall _incomingcall = null;
public com.ZenvoNor.Mate.inizializzadb _inizializzadb = null;
public com.ZenvoNor.Mate.models _models = null;
public com.ZenvoNor.Mate.printspooler _printspooler = null;
public com.ZenvoNor.Mate.s_smb _s_smb = null;
public com.ZenvoNor.Mate.seacservice _seacservice = null;
public com.ZenvoNor.Mate.settings _settings = null;
public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
public com.ZenvoNor.Mate.starter _starter = null;
public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;
/**
 * Rebuilds the list from the query in _s, which must return the columns ID, Codice, Cognome, Nome
 * and Obsoleto. Each row is a white panel with the event prefix ItemLista whose tag is the card
 * ID, so the click handlers can load the card from the row alone. Rows are stacked one row height
 * apart, and the inner panel is sized to all rows plus one spare row height.
 */
public String  _aggiornalista(String _s) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
int _altezzariga = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[] _chbs = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _riga = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcodice = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
String _id = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
// Old rows are removed first; without this, every search would add rows on top of the previous
// ones.
_scrolllista.getPanel().RemoveAllViews();
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crs.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_s)));
_altezzariga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// Example at density 1, where a row is 50 px: 3 rows give a panel 3*50+50 = 200 px high, leaving
// one empty row below the last card.
_scrolllista.getPanel().setHeight((int) ((_crs.getRowCount()*_altezzariga)+_altezzariga));
// Holds each row's checkbox at that row's index; the following loop fills every slot with a fresh
// wrapper before the rows are built.
_chbs = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[_crs.getRowCount()];
{
int d0 = _chbs.length;
for (int i0 = 0;i0 < d0;i0++) {
_chbs[i0] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
}
}
;
{
final int step16 = 1;
final int limit16 = (int) (_crs.getRowCount()-1);
// Runs _i from 0 to row count - 1; with an empty result the limit is -1 and no row is built.
for (_i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16)) ) {
_crs.setPosition(_i);
_riga = new anywheresoftware.b4a.objects.PanelWrapper();
_lblcodice = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// The ItemLista prefix routes taps to _itemlista_click and long presses to _itemlista_longclick.
_riga.Initialize(ba,"ItemLista");
_lblcodice.Initialize(ba,"");
_lbldescrizione.Initialize(ba,"");
_chb.Initialize(ba,"chbObsoleto");
_lblcodice.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldescrizione.setTextColor(_main._pri_theme_color);
_lblcodice.setTextSize((float) (16));
_lblcodice.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbldescrizione.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblcodice.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbldescrizione.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
// The same ID string is put on the row and on all three child views, so whichever view reports an
// event can identify the card.
_id = _crs.GetString("ID");
_riga.setTag((Object)(_id));
_lblcodice.setTag((Object)(_id));
_chb.setTag((Object)(_id));
_lbldescrizione.setTag((Object)(_id));
_chbs[_i] = _chb;
_lblcodice.setText(BA.ObjectToCharSequence(_crs.GetString("Codice")));
// The name is "Cognome Nome", trimmed, and is empty when either part is null, as when the LEFT
// JOIN finds no customer. For example, Cognome "X" with Nome null shows an empty text, not "X".
_lbldescrizione.setText(BA.ObjectToCharSequence((_crs.GetString("Cognome")!= null && _crs.GetString("Nome")!= null?_crs.GetString("Cognome")+" "+_crs.GetString("Nome"):"").trim()));
// Obsoleto is compared as the string "1"; any other value leaves the box unchecked.
if ((_crs.GetString("Obsoleto")).equals("1")) { 
_chb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
_chb.setChecked(anywheresoftware.b4a.keywords.Common.False);
_chb.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// The row is placed at y = _i * row height, 10 dip from the left, and is 15 dip narrower than the
// list. At density 1, the third row (_i = 2) starts at y = 100.
_scrolllista.getPanel().AddView((android.view.View)(_riga.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_i*_altezzariga),_scrolllista.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_altezzariga);
_riga.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The row width is read after AddView has given the row its size. With a 400 px row and 50 px
// height, the code takes 0–200, the name takes 200–350 and the checkbox takes the last 50 px
// square.
_riga.AddView((android.view.View)(_lblcodice.getObject()),(int) (0),(int) (0),(int) (_riga.getWidth()/(double)2),_altezzariga);
_riga.AddView((android.view.View)(_lbldescrizione.getObject()),(int) (_riga.getWidth()/(double)2),(int) (0),(int) ((_riga.getWidth()/(double)2)-_altezzariga),_altezzariga);
_riga.AddView((android.view.View)(_chb.getObject()),(int) (_riga.getWidth()-_altezzariga),(int) (0),_altezzariga,_altezzariga);
// Separator line at the bottom of the row
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize((android.view.View)(_riga.getObject()));
// The line is drawn at the row's bottom edge, 2 dip thick; _itemlista_click and
// _caricamenucontestualeriga draw it again after they reset a row's color.
_cvs.DrawLine((float) (0),(float) (_riga.getHeight()),(float) (_riga.getWidth()),(float) (_riga.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// The checked and unchecked states both receive the theme color, through the JavaObject bridge in
// _checkbox_changecolor.
_checkbox_changecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_chb.getObject()))),_main._pri_theme_color);
// Let the UI breathe every 10 rows and stop if the activity went to the background
if (_i%10==0 && _i!=0) {
// This happens at _i = 10, 20, 30 and so on; skipping _i = 0 keeps the first pass from yielding
// right away.
anywheresoftware.b4a.keywords.Common.DoEvents();
// When the back-office activity has gone to the background, the cursor is closed and the list is
// left with the rows built so far.
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,_backoffice.getObject())) { 
_crs.Close();
if (true) return "";};
 };
 }
};
_crs.Close();
// With only a few rows the inner panel would be shorter than the scroll view; it is stretched so
// it fills the visible area.
if (_scrolllista.getPanel().getHeight()<_scrolllista.getHeight()) { 
_scrolllista.getPanel().setHeight(_scrolllista.getHeight());
 };
return "";
}
/**
 * Enables or disables the detail form's child views through _dbutils._abilitapanel; this is the
 * only switch between view mode and edit mode.
 */
public String  _attivamodifica(boolean _abilita) throws Exception{
_dbutils._abilitapanel(ba,_scrollelemento.getPanel(),_abilita);
return "";
}
/**
 * Starts a new card: with id 0 the record query finds nothing, so the form holds only the empty
 * fields and the type list, and it opens in edit mode.
 */
public String  _btn_aggiungi_click() throws Exception{
_id_elementoselezionato = (long) (0);
_caricaelemento(BA.NumberToString(0));
// _caricaelemento leaves the ID label untouched when no row is found, so it is cleared here to
// keep the previous card's id from showing.
_txt_id.setText(BA.ObjectToCharSequence(""));
// Goes straight to edit mode, so the new card can be typed in without pressing the edit button.
_btn_modifica_click();
return "";
}
/**
 * Drops the form altogether: the detail panel is emptied, all four action buttons are hidden and
 * the selection goes back to 0, so only the add button and the list remain.
 */
public String  _btn_annulla_click() throws Exception{
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
_id_elementoselezionato = (long) (0);
_scrollelemento.getPanel().RemoveAllViews();
return "";
}
/**
 * Saves the form. It rejects a missing type, a duplicate code or a code longer than 13 characters
 * with a message and leaves the form open. Otherwise it inserts or updates the row, passes the
 * change to _apiutils._prepataagg_fidelity, returns to view mode and reloads the list with the
 * current search text.
 */
public String  _btn_conferma_click() throws Exception{
String _modifica = "";
String _codice = "";
String _descrizione = "";
String _id_tipo = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
String _obsoleto = "";
String _qrc = "";
long _now = 0L;
String _datacreazione = "";
String _datascadenza = "";
// -1 means nothing is selected, as when the company has no active card types.
if (_txt_tipo.getSelectedIndex()==-1) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Tipo tessera obbligatorio"),BA.ObjectToCharSequence(_main._applicationname),ba);
if (true) return "";
 };
_codice = _txt_codice.getText().trim();
_descrizione = _txt_descrizione.getText().trim();
// The type ID is taken from the map at the spinner's index, which is valid only because
// _caricaelemento fills both in the same order.
_id_tipo = BA.ObjectToString(_map_tipifid[_txt_tipo.getSelectedIndex()].Get((Object)("ID")));
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Single quotes are doubled so the code fits inside the SQL literal: D'X becomes 'D''X'. Excluding
// the current ID lets a card keep its own code on update; a new card has ID 0 here.
_crs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Archivio_Fidelity WHERE Codice = '"+_codice.replace("'","''")+"' AND ID <> "+BA.NumberToString(_id_elementoselezionato)+"")));
if (_crs.getRowCount()==0) { 
_crs.Close();
 }else {
_crs.Close();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Codice fidelity gi\u00e0 presente",_backoffice._linguabackoffice)),BA.ObjectToCharSequence(_main._applicationname),ba);
if (true) return "";
 };
// The length is checked after uniqueness, so a long code that also exists gets only the duplicate
// message.
if (_codice.length()>13) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Il codice non pu\u00f2 essere pi\u00f9 lungo di 13 caratteri",_backoffice._linguabackoffice)),BA.ObjectToCharSequence(_main._applicationname),ba);
if (true) return "";
 };
// Obsoleto is stored as the text "1" or "0", which _aggiornalista and _caricaelemento compare
// against "1".
if (_chb_obsoleto.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_obsoleto = BA.NumberToString(1);
 }else {
_obsoleto = BA.NumberToString(0);
 };
_qrc = "0";
// The DateTime format is global, so every Date call after this one produces yyyy-MM-dd until a
// later line changes it again.
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy-MM-dd");
_now = anywheresoftware.b4a.keywords.DateTime.getNow();
_datacreazione = anywheresoftware.b4a.keywords.DateTime.Date(_now);
// Without an expiry date the card expires in 10 years
if ((_txt_datascadenza.getText()).equals("")) { 
// DateTime.Add with 10 years, 0 months and 0 days, formatted as yyyy-MM-dd for the database.
_datascadenza = anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.Add(_now,(int) (10),(int) (0),(int) (0)));
// The label shows the same date in the yyyy/MM/dd form used by _convertdata and the date picker,
// while the stored value keeps dashes.
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy/MM/dd");
_txt_datascadenza.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.Add(_now,(int) (10),(int) (0),(int) (0)))));
 }else {
// The label holds yyyy/MM/dd, from _convertdata or the picker, and becomes yyyy-MM-dd for storage.
_datascadenza = _txt_datascadenza.getText().replace("/","-");
 };
// A new card gets its id from _utils._getmaxid. It is inserted with Valore 0, no customer
// (IDCliente 0), Modificato 'N' and Attiva '1', and the new id is shown in the form.
if (_id_elementoselezionato==0) { 
_id_elementoselezionato = _utils._getmaxid(ba,"Archivio_Fidelity","ID");
_main._ssql.ExecNonQuery("INSERT INTO Archivio_Fidelity (ID, IDAzienda, Codice, Alias, Descrizione, Tipo, DataAttivazione, DataScadenza, Valore, Note, Modificato, Obsoleto, SogliaRifiutata, IDCliente, DeviceCliente, Attiva, QRCode )VALUES ("+BA.NumberToString(_id_elementoselezionato)+", "+_main._company_id+", '"+_codice.replace("'","''")+"', '', '"+_descrizione.replace("'","''")+"', "+_id_tipo+", '"+_datacreazione+"', '"+_datascadenza+"', 0, '', '"+"N"+"', '"+_obsoleto+"', 0, 0, '', '1','' )");
_txt_id.setText(BA.ObjectToCharSequence(_id_elementoselezionato));
_modifica = "N";
 }else {
// The update is limited to the current company; the creation date, customer and balance are not
// touched.
_main._ssql.ExecNonQuery("UPDATE [Archivio_Fidelity] SET Codice = '"+_codice.replace("'","''")+"' , Descrizione = '"+_descrizione.replace("'","''")+"', Tipo = "+_id_tipo+", DataScadenza = '"+_datascadenza+"', Obsoleto = '"+_obsoleto+"', Attiva = '1' WHERE ID = "+BA.NumberToString(_id_elementoselezionato)+" AND IDAzienda = "+_main._company_id+"");
// The flag is set in a separate statement so that a row still marked 'N' keeps 'N', while any
// other row becomes 'M'.
_main._ssql.ExecNonQuery("UPDATE [Archivio_Fidelity] SET Modificato = 'M' WHERE ID = "+BA.NumberToString(_id_elementoselezionato)+" AND Modificato <> 'N' AND IDAzienda = "+_main._company_id+"");
_modifica = "M";
 };
// _modifica tells the API layer whether the row was inserted ('N') or updated ('M').
_apiutils._prepataagg_fidelity(ba,_id_elementoselezionato,_modifica);
_modmodificadoposalvataggio();
// Uses the same search filter as _txt_ricerca_textchanged, so the list still matches what is typed
// in the search box.
_aggiornalista("SELECT Archivio_Fidelity.ID, Archivio_Fidelity.Codice, Archivio_Fidelity.Obsoleto, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome FROM Archivio_Fidelity LEFT JOIN Anagrafica_EntitaContabili ON Archivio_Fidelity.IDCliente = Anagrafica_EntitaContabili.ID AND Archivio_Fidelity.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Archivio_Fidelity.IDAzienda = "+_main._company_id+" AND (Archivio_Fidelity.Codice LIKE '%"+_txt_ricerca.getText().trim().replace("'","''")+"%' OR Anagrafica_EntitaContabili.Nome LIKE '%"+_txt_ricerca.getText().trim().replace("'","''")+"%' OR Anagrafica_EntitaContabili.Cognome LIKE '%"+_txt_ricerca.getText().trim().replace("'","''")+"%' )  LIMIT 500");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Salvataggio Effettuato correttamente",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
_utils._chiuditastiera(ba);
return "";
}
/**
 * Asks for confirmation with a modal dialog; only the positive answer deletes, and any other
 * answer leaves everything as it was.
 */
public String  _btn_elimina_click() throws Exception{
int _res = 0;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Eliminare questo elemento?",_backoffice._linguabackoffice)),BA.ObjectToCharSequence(_main._applicationname),_utils._traduciparole(ba,"Elimina",_backoffice._linguabackoffice),"",_utils._traduciparole(ba,"Annulla",_backoffice._linguabackoffice),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),ba);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Deletes only within the current company, using the id held in the form.
_main._ssql.ExecNonQuery("DELETE FROM Archivio_Fidelity WHERE ID = "+BA.NumberToString(_id_elementoselezionato)+" AND IDAzienda = "+_main._company_id+"");
// The form is cleared and the selection reset before the list is reloaded, so the deleted card is
// not left showing.
_btn_annulla_click();
_aggiornalista("SELECT Archivio_Fidelity.ID, Archivio_Fidelity.Codice, Archivio_Fidelity.Obsoleto, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome FROM Archivio_Fidelity LEFT JOIN Anagrafica_EntitaContabili ON Archivio_Fidelity.IDCliente = Anagrafica_EntitaContabili.ID AND Archivio_Fidelity.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Archivio_Fidelity.IDAzienda = "+_main._company_id+" AND (Archivio_Fidelity.Codice LIKE '%"+_txt_ricerca.getText().trim().replace("'","''")+"%' OR Anagrafica_EntitaContabili.Nome LIKE '%"+_txt_ricerca.getText().trim().replace("'","''")+"%' OR Anagrafica_EntitaContabili.Cognome LIKE '%"+_txt_ricerca.getText().trim().replace("'","''")+"%' )  LIMIT 500");
 };
return "";
}
/**
 * Enters edit mode. Confirm and cancel take the screen slots that delete and edit hold in
 * _refresh, so only one pair of buttons is visible at a time.
 */
public String  _btn_modifica_click() throws Exception{
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
_attivamodifica(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Sets the checkbox that is child 3 of the detail panel, which is _chb_obsoleto only because
 * _caricaelemento adds lbl_id, txt_id, lbl_obsoleto and then chb_obsoleto in that order.
 */
public String  _cambiochbpaneldescr(boolean _v) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb.setObject((android.widget.CheckBox)(_scrollelemento.getPanel().GetView((int) (3)).getObject()));
_chb.setChecked(_v);
return "";
}
/**
 * Loads card _index into the form. It rebuilds every field view, fills the type spinner and
 * _map_tipifid, lays the form out, switches to view mode and, when the card exists, fills the
 * fields and sends the balance request that _jobdone answers.
 */
public String  _caricaelemento(String _index) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
int _i = 0;
com.ZenvoNor.Mate.httpjob _download = null;
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The value goes through a double, so both "12" and "12.0" give id 12; non-numeric text throws.
_id_elementoselezionato = (long)(Double.parseDouble(_index));
// Cleared before anything else, so a reply to a request for the previous card no longer matches in
// _jobdone.
_jobsaldo = null;
_scrollelemento.getPanel().RemoveAllViews();
// Initialize gives each wrapper a new native view; the named prefixes connect Chb_Obsoleto,
// Txt_Cliente, Txt_DataScadenza and Txt_Valore to their handlers in this class.
_lbl_id.Initialize(ba,"");
_txt_id.Initialize(ba,"");
_lbl_obsoleto.Initialize(ba,"");
_chb_obsoleto.Initialize(ba,"Chb_Obsoleto");
_lbl_codice.Initialize(ba,"");
_txt_codice.Initialize(ba,"");
_lbl_descrizione.Initialize(ba,"");
_txt_descrizione.Initialize(ba,"");
_lbl_tipo.Initialize(ba,"");
_txt_tipo.Initialize(ba,"");
_lbl_cliente.Initialize(ba,"");
_txt_cliente.Initialize(ba,"Txt_Cliente");
_lbl_dataattivazione.Initialize(ba,"");
_txt_dataattivazione.Initialize(ba,"");
_lbl_datascadenza.Initialize(ba,"");
_txt_datascadenza.Initialize(ba,"Txt_DataScadenza");
_lbl_valore.Initialize(ba,"");
_txt_valore.Initialize(ba,"Txt_Valore");
// Views are added at zero size and placed later by _disponi; the order of these AddView calls sets
// the child indexes that _cambiochbpaneldescr relies on.
_scrollelemento.getPanel().AddView((android.view.View)(_lbl_id.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_id.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_lbl_obsoleto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_chb_obsoleto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_lbl_codice.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_codice.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_lbl_descrizione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_descrizione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_lbl_tipo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_tipo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_lbl_dataattivazione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_dataattivazione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_lbl_datascadenza.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_datascadenza.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_lbl_cliente.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_cliente.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_lbl_valore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_valore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Lists the company's types whose Obsoleto is '0', each described in the back-office language,
// with the language 0 description used when no translation exists, and sorted by that description.
_crs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_TipiFidelity.ID AS ID, (CASE WHEN Tab_TipiFidelity_Descrizioni.Descrizione IS NOT NULL THEN Tab_TipiFidelity_Descrizioni.Descrizione ELSE (SELECT It.Descrizione FROM Tab_TipiFidelity_Descrizioni AS It WHERE It.IDLingua = 0 AND It.IDTab = Tab_TipiFidelity.ID) END) AS Desc FROM Tab_TipiFidelity LEFT JOIN Tab_TipiFidelity_Descrizioni ON Tab_TipiFidelity.ID = Tab_TipiFidelity_Descrizioni.IDTab AND Tab_TipiFidelity_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" WHERE Tab_TipiFidelity.Obsoleto = '0' AND Tab_TipiFidelity.IDAzienda = "+_main._company_id+" ORDER BY Desc")));
// The array is sized to the row count before the loop initializes and fills one map per row.
_map_tipifid = _utils._redimarray_map(ba,_crs.getRowCount(),_map_tipifid);
{
final int step26 = 1;
final int limit26 = (int) (_crs.getRowCount()-1);
for (_i = (int) (0) ; (step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26); _i = ((int)(0 + _i + step26)) ) {
_crs.setPosition(_i);
_map_tipifid[_i].Initialize();
_map_tipifid[_i].Put((Object)("ID"),(Object)(_crs.GetLong("ID")));
_map_tipifid[_i].Put((Object)("Descrizione"),(Object)(_crs.GetString("Desc")));
// Spinner entries are added in the same order as the maps, so an index means the same type in
// both.
_txt_tipo.Add(_crs.GetString("Desc"));
 }
};
_crs.Close();
// Runs before the values are filled; it places and styles the views and sets the field captions.
_disponi();
// A new card has the tag "0", which _chb_obsoleto_checkedchange uses to keep its box unchecked.
_chb_obsoleto.setTag((Object)(_index));
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
// When no row matches, as for a new card with id 0, the fields stay empty and no balance is
// requested.
_crs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT     Archivio_Fidelity.*, Anagrafica_EntitaContabili.Nome AS NomeCli, Anagrafica_EntitaContabili.Cognome AS CognomeCli FROM     Archivio_Fidelity LEFT JOIN Anagrafica_EntitaContabili ON Archivio_Fidelity.IDCliente = Anagrafica_EntitaContabili.ID AND Archivio_Fidelity.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE   Archivio_Fidelity.ID = "+_index+" AND (Archivio_Fidelity.IDAzienda = "+_main._company_id+")")));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
_txt_id.setText(BA.ObjectToCharSequence(_crs.GetLong("ID")));
if ((_crs.GetString("Obsoleto")).equals("1")) { 
_chb_obsoleto.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
_chb_obsoleto.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_txt_codice.setText(BA.ObjectToCharSequence(_crs.GetString("Codice")));
_txt_descrizione.setText(BA.ObjectToCharSequence(_crs.GetString("Descrizione")));
_txt_dataattivazione.setText(BA.ObjectToCharSequence(_convertdata(_crs.GetString("DataAttivazione"))));
_txt_datascadenza.setText(BA.ObjectToCharSequence(_convertdata(_crs.GetString("DataScadenza"))));
// "Cognome Nome" is built in steps and trimmed: with CognomeCli null and NomeCli "X", the text
// goes from "" to " X" to "X".
if (_crs.GetString("CognomeCli")!= null) { 
_txt_cliente.setText(BA.ObjectToCharSequence(_crs.GetString("CognomeCli")));
 };
if (_crs.GetString("NomeCli")!= null) { 
_txt_cliente.setText(BA.ObjectToCharSequence(_txt_cliente.getText()+" "+_crs.GetString("NomeCli")));
 };
_txt_cliente.setText(BA.ObjectToCharSequence(_txt_cliente.getText().trim()));
// The spinner is refilled from the maps so that the entry whose ID equals the card's Tipo can be
// selected; both sides are boxed longs, so equals compares values. Without a match the selection
// is left as it is.
_txt_tipo.Clear();
{
final int step65 = 1;
final int limit65 = (int) (_map_tipifid.length-1);
for (_i = (int) (0) ; (step65 > 0 && _i <= limit65) || (step65 < 0 && _i >= limit65); _i = ((int)(0 + _i + step65)) ) {
_txt_tipo.Add(BA.ObjectToString(_map_tipifid[_i].Get((Object)("Descrizione"))));
if (_map_tipifid[_i].Get((Object)("ID")).equals((Object)(_crs.GetLong("Tipo")))) { 
_txt_tipo.setSelectedIndex(_i);
 };
 }
};
// "?" stays in place until _jobdone receives a numeric balance, and it also stays when the request
// fails.
_txt_valore.setText(BA.ObjectToCharSequence("?"));
// The balance is requested from the server and shown in JobDone
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,_syncservice.getObject()))) { 
_download = new com.ZenvoNor.Mate.httpjob();
// The job is named "Saldo" and targets this instance, so its completion arrives at _jobdone
// through callSub.
_download._initialize(ba,"Saldo",backoffice_fidelity.this);
// The job is stored before the request goes out, so _jobdone can match the reply to this exact
// job.
_jobsaldo = _download;
// Builds the request URL from the sync service's web path, the company id and the card id as the
// idFidelity query parameter.
_download._download(_syncservice._webpath+"/Fidelity/Saldo/"+_main._company_id+"?idFidelity="+BA.NumberToString(_crs.GetLong("ID")));
// The timeout is 5000 ms; a slower server gives an unsuccessful job, and the value stays "?".
_download._getrequest().setTimeout((int) (5000));
// The login id and PIN from _main are sent as the User and PIN headers.
_download._getrequest().SetHeader("User",BA.NumberToString(_main._accesso_id));
_download._getrequest().SetHeader("PIN",_main._accesso_pin);
 };
 };
_crs.Close();
_utils._chiuditastiera(ba);
return "";
}
/**
 * Resets every list row to white, redraws its bottom separator and then gives _riga the highlight
 * background; nothing else is shown.
 */
public String  _caricamenucontestualeriga(anywheresoftware.b4a.objects.PanelWrapper _riga) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _backg = null;
{
final int step1 = 1;
final int limit1 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
_r = new anywheresoftware.b4a.objects.PanelWrapper();
_r.setObject((android.view.ViewGroup)(_scrolllista.getPanel().GetView(_i).getObject()));
_r.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize((android.view.View)(_r.getObject()));
// setColor replaces the row background, so the separator line drawn by _aggiornalista has to be
// drawn again.
_cvs.DrawLine((float) (0),(float) (_r.getHeight()),(float) (_r.getWidth()),(float) (_r.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }
};
_backg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_backg.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_riga.setBackground((android.graphics.drawable.Drawable)(_backg.getObject()));
return "";
}
/**
 * Writes the "not in use" flag to the database as soon as the box changes, then queues
 * "cambioCheck" with the checkbox. The row to update is taken from the checkbox tag, not from the
 * form state.
 */
public String  _chb_obsoleto_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
String _id = "";
Object _sender = null;
_sender = anywheresoftware.b4a.keywords.Common.Sender(ba);
// Events whose sender is not a CheckBox are ignored.
if (_sender instanceof android.widget.CheckBox) { 
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb.setObject((android.widget.CheckBox)(_sender));
_id = BA.ObjectToString(_chb.getTag());
// A new, not yet saved card cannot be marked as not in use
if ((_id).equals(BA.NumberToString(0)) == false) { 
if (_chb.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
// The update matches only by ID, with no company filter.
_main._ssql.ExecNonQuery("UPDATE Archivio_Fidelity SET Obsoleto = 1 WHERE ID = "+_id+"");
// CallSubDelayed2 runs the sub after the current event has finished, not inside this handler.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"cambioCheck",(Object)(_chb));
 }else {
_main._ssql.ExecNonQuery("UPDATE Archivio_Fidelity SET Obsoleto = 0 WHERE ID = "+_id+"");
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"cambioCheck",(Object)(_chb));
 };
 }else {
_chb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Tints a checkbox with one color for both states by calling inline_CheckBox_ChangeColor on this
 * instance through JavaObject.
 */
public String  _checkbox_changecolor(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _color) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(this));
_jo.RunMethod("inline_CheckBox_ChangeColor",new Object[]{_view.getObject(),(Object)(_color),(Object)(_color)});
return "";
}
/**
 * Gives every view field a fresh, uninitialized wrapper and resets the selection to 0; the type
 * map array starts empty, so its fill loop does nothing until _caricaelemento resizes it.
 */
public String  _class_globals() throws Exception{
_panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
_scrolllista = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scrollelemento = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_id_elementoselezionato = 0L;
_img_ricerca = new anywheresoftware.b4a.objects.ImageViewWrapper();
_txt_ricerca = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_aggiungi = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_modifica = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_elimina = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_conferma = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_annulla = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_id = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_id = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_obsoleto = new anywheresoftware.b4a.objects.LabelWrapper();
_chb_obsoleto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lbl_codice = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_codice = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_descrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_descrizione = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_tipo = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_tipo = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_cliente = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_cliente = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_dataattivazione = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_dataattivazione = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_datascadenza = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_datascadenza = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_valore = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_valore = new anywheresoftware.b4a.objects.LabelWrapper();
_map_tipifid = new anywheresoftware.b4a.objects.collections.Map[(int) (0)];
{
int d0 = _map_tipifid.length;
for (int i0 = 0;i0 < d0;i0++) {
_map_tipifid[i0] = new anywheresoftware.b4a.objects.collections.Map();
}
}
;
return "";
}
/**
 * Turns a stored date into yyyy/MM/dd for display. Empty text and text shorter than 10 characters
 * give "". A "/Date(ms)/" value is read as milliseconds; any other value is read from its first 10
 * characters as yyyy-MM-dd at midnight. It leaves the global date format set to yyyy/MM/dd.
 */
public String  _convertdata(String _olddata) throws Exception{
String _d = "";
long _t = 0L;
if ((_olddata).equals("")) { 
if (true) return "";};
if (_olddata.length()<10) { 
if (true) return "";};
// DateTimeParse below reads its time argument with this global format, so "00:00:00" must match
// HH:mm:ss.
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm:ss");
// Handles both "/Date(ms)/" JSON dates and "yyyy-MM-dd..." strings
if (_olddata.contains("/Date(")) { 
// Removing "/Date(" and ")/" leaves only the millisecond count, which is parsed through a double.
_t = (long) (Double.parseDouble(_olddata.replace("/Date(","").replace(")/","")));
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy/MM/dd");
if (true) return anywheresoftware.b4a.keywords.DateTime.Date(_t);
 }else {
// Only the date part is kept, so a value like "yyyy-MM-ddTHH:mm:ss" is read as its date at
// 00:00:00.
_d = _olddata.substring((int) (0),(int) (10));
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy-MM-dd");
_t = anywheresoftware.b4a.keywords.DateTime.DateTimeParse(_d,"00:00:00");
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy/MM/dd");
if (true) return anywheresoftware.b4a.keywords.DateTime.Date(_t);
 };
return "";
}
/**
 * Cancelling the expiry date picker only writes a log line; the label keeps its text.
 */
public String  _dat_datascadenza_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("459768833","Date_onCancel",0);
return "";
}
/**
 * The picker's month is zero-based, so 1 is added, and month and day are padded to two digits:
 * month 0 and day 5 give ".../01/05". The result uses the slash format that _btn_conferma_click
 * later turns into dashes.
 */
public String  _dat_datascadenza_ondateset(int _year,int _month,int _day) throws Exception{
String _y = "";
String _m = "";
String _d = "";
_y = BA.NumberToString(_year);
_m = _utils._riempistringasx(ba,BA.NumberToString((_month+1)),(int) (2),"0");
_d = _utils._riempistringasx(ba,BA.NumberToString(_day),(int) (2),"0");
_txt_datascadenza.setText(BA.ObjectToCharSequence(_y+"/"+_m+"/"+_d));
return "";
}
/**
 * Closing the picker only writes a log line.
 */
public String  _dat_datascadenza_ondismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("459834369","Date_onDismiss",0);
return "";
}
/**
 * Styles an editable field: black 18-unit single-line text, 1 dip padding, left-aligned and
 * vertically centered.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _ed) throws Exception{
_ed.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ed.setTextSize((float) (18));
_ed.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_ed.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_ed.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The same style for the read-only ID label, without the single-line setting.
 */
public String  _disegnaview_edittext_id(anywheresoftware.b4a.objects.LabelWrapper _ed) throws Exception{
_ed.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ed.setTextSize((float) (18));
_ed.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_ed.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Styles a caption with the theme text color. The right padding is a third of the detail width
 * minus 25 dip: at density 1 with a 600 px form it is 175 px, so the caption text wraps before the
 * value area on the right.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _l,int _color) throws Exception{
_l.setColor(_color);
_l.setTextColor(_main._pri_theme_color);
_l.setTextSize((float) (16));
// The padding uses _scrollelemento's current width, so the detail view must already be laid out by
// _refresh for this to come out right.
_l.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) ((_scrollelemento.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Like _disegnaview_label but with black 18-unit text, for the read-only value labels.
 */
public String  _disegnaview_labeltxt(anywheresoftware.b4a.objects.LabelWrapper _l,int _color) throws Exception{
_l.setColor(_color);
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l.setTextSize((float) (18));
_l.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) ((_scrollelemento.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * A transparent label style with black 16-unit text and 1 dip padding on every side.
 */
public String  _disegnaview_labelunm(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l.setTextSize((float) (16));
_l.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * The spinner is transparent, and its dropdown list is white with black text.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _sp) throws Exception{
_sp.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_sp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_sp.setTextSize((float) (18));
_sp.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_sp.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_sp.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * Styles a toggle whose on and off texts are the translated "SI" and "NO".
 */
public String  _disegnaview_toggle(anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tb) throws Exception{
_tb.setTextOff(BA.ObjectToCharSequence(_utils._traduciparole(ba,"NO",_backoffice._linguabackoffice)));
_tb.setTextOn(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SI",_backoffice._linguabackoffice)));
_tb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_tb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_tb.setTextSize((float) (18));
_tb.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_tb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Lays the form out as eight rows of 50 dip, one per field. Each caption spans the full width, and
 * each value starts at a third of the width plus 50 dip and reaches the right edge. At density 1
 * with a 600 px form, every value sits at x = 250 and is 350 px wide.
 */
public String  _disponi() throws Exception{
int _h = 0;
int _y = 0;
int _margine = 0;
int _marsx = 0;
int _grigliofield = 0;
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_y = (int) (0);
_margine = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_marsx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
anywheresoftware.b4a.keywords.Common.LogImpl("458589190","DISPONGO LAYOUT",0);
// One row per field: label over the full width, value in the right two thirds
_lbl_id.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_y,_scrollelemento.getWidth(),_h);
_txt_id.SetLayout((int) ((_scrollelemento.getWidth()/(double)3)+_margine),_y,(int) ((_scrollelemento.getWidth()/(double)3)*2-_margine),_h);
// The "not in use" caption and its checkbox sit on the first row, at the right edge. With a 600 px
// form at density 1, the caption covers 480–580 and the checkbox 550–600.
_lbl_obsoleto.SetLayout((int) (_scrollelemento.getWidth()-(_margine*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),(int) (0),(int) (_h*2),_h);
_chb_obsoleto.SetLayout((int) (_scrollelemento.getWidth()-_margine),(int) (0),_h,_h);
_y = (int) (_y+_h);
_lbl_codice.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_y,_scrollelemento.getWidth(),_h);
_txt_codice.SetLayout((int) ((_scrollelemento.getWidth()/(double)3)+_margine),_y,(int) ((_scrollelemento.getWidth()/(double)3)*2-_margine),_h);
_y = (int) (_y+_h);
_lbl_descrizione.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_y,_scrollelemento.getWidth(),_h);
_txt_descrizione.SetLayout((int) ((_scrollelemento.getWidth()/(double)3)+_margine),_y,(int) ((_scrollelemento.getWidth()/(double)3)*2-_margine),_h);
_y = (int) (_y+_h);
_lbl_tipo.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_y,_scrollelemento.getWidth(),_h);
_txt_tipo.SetLayout((int) ((_scrollelemento.getWidth()/(double)3)+_margine),_y,(int) ((_scrollelemento.getWidth()/(double)3)*2-_margine),_h);
_y = (int) (_y+_h);
_lbl_dataattivazione.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_y,_scrollelemento.getWidth(),_h);
_txt_dataattivazione.SetLayout((int) ((_scrollelemento.getWidth()/(double)3)+_margine),_y,(int) ((_scrollelemento.getWidth()/(double)3)*2-_margine),_h);
_y = (int) (_y+_h);
_lbl_datascadenza.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_y,_scrollelemento.getWidth(),_h);
_txt_datascadenza.SetLayout((int) ((_scrollelemento.getWidth()/(double)3)+_margine),_y,(int) ((_scrollelemento.getWidth()/(double)3)*2-_margine),_h);
_y = (int) (_y+_h);
_lbl_cliente.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_y,_scrollelemento.getWidth(),_h);
_txt_cliente.SetLayout((int) ((_scrollelemento.getWidth()/(double)3)+_margine),_y,(int) ((_scrollelemento.getWidth()/(double)3)*2-_margine),_h);
_y = (int) (_y+_h);
_lbl_valore.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_y,_scrollelemento.getWidth(),_h);
_txt_valore.SetLayout((int) ((_scrollelemento.getWidth()/(double)3)+_margine),_y,(int) ((_scrollelemento.getWidth()/(double)3)*2-_margine),_h);
_y = (int) (_y+_h);
// After eight rows _y is 8h, and the panel is made 9h high, 450 px at density 1, leaving one empty
// row below the last field.
_scrollelemento.getPanel().setHeight((int) (_y+_h));
// The light grey is used as the background of the code, type, activation date and balance rows;
// the other rows are white.
_grigliofield = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
_disegnaview_label(_lbl_id,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_edittext_id(_txt_id);
_disegnaview_label(_lbl_obsoleto,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_codice,_grigliofield);
_disegnaview_edittext(_txt_codice);
_disegnaview_label(_lbl_descrizione,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_edittext(_txt_descrizione);
_disegnaview_label(_lbl_tipo,_grigliofield);
_disegnaview_spinner(_txt_tipo);
_disegnaview_label(_lbl_cliente,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_labeltxt(_txt_cliente,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_dataattivazione,_grigliofield);
_disegnaview_labeltxt(_txt_dataattivazione,_grigliofield);
_disegnaview_label(_lbl_datascadenza,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_labeltxt(_txt_datascadenza,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_valore,_grigliofield);
_disegnaview_labeltxt(_txt_valore,_grigliofield);
// Captions are translated into the back-office language through _utils._traduciparole, except
// "ID".
_lbl_id.setText(BA.ObjectToCharSequence("ID"));
_lbl_obsoleto.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Non in uso",_backoffice._linguabackoffice)));
_lbl_codice.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"CODICE TESSERA",_backoffice._linguabackoffice)));
_lbl_descrizione.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"DESCRIZIONE",_backoffice._linguabackoffice)));
_lbl_tipo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TIPO",_backoffice._linguabackoffice)));
_lbl_cliente.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"CLIENTE",_backoffice._linguabackoffice)));
_lbl_dataattivazione.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"DATA ATTIVAZIONE",_backoffice._linguabackoffice)));
_lbl_datascadenza.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"DATA SCADENZA",_backoffice._linguabackoffice)));
_lbl_valore.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SALDO ATTUALE",_backoffice._linguabackoffice)));
// The form checkbox gets the same theme tint as the list checkboxes.
_checkbox_changecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_chb_obsoleto.getObject()))),_main._pri_theme_color);
_lbl_obsoleto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_obsoleto.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_obsoleto.setTextSize((float) (12));
_lbl_obsoleto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_lbl_obsoleto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
return "";
}
/**
 * Loads card _id into the form again; this also sends a new balance request.
 */
public String  _gestiscifid_completed(long _id) throws Exception{
_caricaelemento(BA.NumberToString(_id));
return "";
}
/**
 * Returns the root panel, which the caller adds to its own layout before calling _refresh.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
if (true) return _panelmain;
return null;
}
/**
 * Must be called first: innerInitialize creates the wrappers, and every view here is added at zero
 * size until _refresh lays it out. The event prefixes route taps to the _btn_*_click handlers and
 * typing in the search box to _txt_ricerca_textchanged.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.agraham.reflection.Reflection _lab = null;
_panelmain.Initialize(ba,"PanelMain");
// Both scroll views start with an inner panel 100 high; _aggiornalista and _disponi later set the
// real heights.
_scrolllista.Initialize(ba,(int) (100));
_scrollelemento.Initialize(ba,(int) (100));
_lab = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The Reflection library sets a click listener directly on the list's inner panel, raising the
// event "scrolllista_click".
_lab.Target = (Object)(_scrolllista.getPanel().getObject());
_lab.SetOnClickListener(ba,"scrolllista_click");
_btn_aggiungi.Initialize(ba,"Btn_Aggiungi");
_btn_modifica.Initialize(ba,"Btn_Modifica");
_btn_elimina.Initialize(ba,"Btn_Elimina");
_btn_conferma.Initialize(ba,"Btn_Conferma");
_btn_annulla.Initialize(ba,"Btn_Annulla");
_img_ricerca.Initialize(ba,"");
_txt_ricerca.Initialize(ba,"Txt_Ricerca");
_txt_ricerca.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_panelmain.AddView((android.view.View)(_btn_aggiungi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_modifica.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_elimina.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_conferma.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_annulla.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Buttons show Material Icons glyphs
_btn_aggiungi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_aggiungi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe145))));
_btn_aggiungi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_aggiungi.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_aggiungi.setTextSize((float) (50));
_btn_aggiungi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_modifica.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_modifica.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe254))));
_btn_modifica.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_modifica.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_modifica.setTextSize((float) (40));
_btn_modifica.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_elimina.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_elimina.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe872))));
_btn_elimina.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_elimina.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_elimina.setTextSize((float) (40));
_btn_elimina.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_conferma.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_conferma.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe161))));
_btn_conferma.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_conferma.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_conferma.setTextSize((float) (40));
_btn_conferma.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_annulla.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_annulla.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe14c))));
_btn_annulla.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_annulla.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_annulla.setTextSize((float) (40));
_btn_annulla.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// At start only the add button is visible; the other four depend on whether a card is loaded or
// being edited.
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelmain.AddView((android.view.View)(_img_ricerca.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_txt_ricerca.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_scrolllista.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_scrollelemento.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
if (true) return "";
return "";
}
/**
 * Handles a tap on a list row: every row is reset to white with its separator, the tapped row is
 * highlighted and its card is loaded from the ID in the row tag.
 */
public String  _itemlista_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _backg = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the row panel, because only the row was initialized with the ItemLista prefix.
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Reset every row, then highlight the tapped one
{
final int step3 = 1;
final int limit3 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_r = new anywheresoftware.b4a.objects.PanelWrapper();
_r.setObject((android.view.ViewGroup)(_scrolllista.getPanel().GetView(_i).getObject()));
_r.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize((android.view.View)(_r.getObject()));
_cvs.DrawLine((float) (0),(float) (_r.getHeight()),(float) (_r.getWidth()),(float) (_r.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }
};
_backg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_backg.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_pnl.setBackground((android.graphics.drawable.Drawable)(_backg.getObject()));
_caricaelemento(BA.ObjectToString(_pnl.getTag()));
return "";
}
/**
 * A long press only highlights the row through _caricamenucontestualeriga; no card is loaded.
 */
public String  _itemlista_longclick() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _riga = null;
_riga = new anywheresoftware.b4a.objects.PanelWrapper();
_riga.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_caricamenucontestualeriga(_riga);
return "";
}
/**
 * Gives every row the shared background _backoffice._referencebackground_item, highlights the row
 * whose tag equals _id_datab and also _riga, then loads that card.
 */
public String  _itemlistaclick(long _id_datab,anywheresoftware.b4a.objects.PanelWrapper _riga) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _r = null;
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _backg = null;
_r = new anywheresoftware.b4a.objects.PanelWrapper();
_i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_r.setObject((android.view.ViewGroup)(_scrolllista.getPanel().GetView(_i).getObject()));
_r.setBackground((android.graphics.drawable.Drawable)(_backoffice._referencebackground_item));
// Row tags are the ID strings set by _aggiornalista, so the id is turned into a string before
// comparing.
if ((BA.ObjectToString(_r.getTag())).equals(BA.NumberToString(_id_datab))) { 
_backg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_backg.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_r.setBackground((android.graphics.drawable.Drawable)(_backg.getObject()));
 };
 }
};
_backg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_backg.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_riga.setBackground((android.graphics.drawable.Drawable)(_backg.getObject()));
_caricaelemento(BA.NumberToString(_id_datab));
return "";
}
/**
 * The sender is a label, and its parent is taken as the row to highlight.
 */
public String  _itemlistamenu_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _voce = null;
_voce = new anywheresoftware.b4a.objects.LabelWrapper();
_voce.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_caricamenucontestualeriga((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_voce.getParent()))));
return "";
}
/**
 * Handles the balance reply. Only the job named "Saldo" that is still the current _jobsaldo is
 * used. A successful reply is parsed as a JSON object, and a numeric "balance" is shown and saved
 * to the card's Valore column; failures and non-numeric values leave "?" in place.
 */
public String  _jobdone(com.ZenvoNor.Mate.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
String _t1 = "";
anywheresoftware.b4a.objects.collections.Map _res = null;
double _sal = 0;
// Matching by identity as well as by name drops replies for a card the user has since left.
if ((_job._jobname).equals("Saldo") && (_job).equals((Object)(_jobsaldo))) { 
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_t1 = _job._getstring();
_res = new anywheresoftware.b4a.objects.collections.Map();
_jp.Initialize(_t1);
_res = _jp.NextObject();
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_res.Get((Object)("balance"))))) { 
_sal = BA.ObjectToNumber(_res.Get((Object)("balance")));
// Show decimals only when the balance is not a whole number
if (_sal%1!=0) { 
_txt_valore.setText(BA.ObjectToCharSequence(_utils._round5up(ba,_sal,(int) (2))));
 }else {
_txt_valore.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round(_sal)));
 };
// The balance is saved only for a saved card, and the update matches by ID alone.
if (_id_elementoselezionato>0) { 
_main._ssql.ExecNonQuery("UPDATE Archivio_Fidelity SET Valore = "+BA.NumberToString(_sal)+" WHERE ID = "+BA.NumberToString(_id_elementoselezionato)+"");
anywheresoftware.b4a.keywords.Common.LogImpl("458458132","AGGIORNO VALORE FIDELITY "+BA.NumberToString(_id_elementoselezionato)+": "+BA.NumberToString(_sal),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (146),(int) (0),(int) (255)));
 };
 };
 };
 };
return "";
}
/**
 * Returns to view mode after a save: only the edit button stays visible, and the form is disabled.
 */
public String  _modmodificadoposalvataggio() throws Exception{
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("460227589","DISPONGO BOTTON",0);
anywheresoftware.b4a.keywords.Common.LogImpl("460227591","ATTIVO MODIFICA TABELLA BASE",0);
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Places the search box, the buttons and the two panes from the root panel's size, then loads up
 * to 500 cards of the company without a filter. At density 1 with a 1000 px panel, the list is 400
 * px wide at y = 120, and the detail starts at x = 415 and is 570 px wide.
 */
public String  _refresh() throws Exception{
int _h = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _backg = null;
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_img_ricerca.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_h+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_txt_ricerca.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_h+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) ((_panelmain.getWidth()/(double)5)*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_img_ricerca.BringToFront();
_img_ricerca.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_txt_ricerca.setTextSize((float) (18));
_txt_ricerca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_ricerca.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_backg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_backg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_txt_ricerca.setBackground((android.graphics.drawable.Drawable)(_backg.getObject()));
// The left padding is 60 raw pixels, not dip, leaving room for the search icon laid over the box.
_txt_ricerca.setPadding(new int[]{(int) (60),(int) (0),(int) (0),(int) (0)});
// h/6 is integer-truncated: 50/6 puts the buttons at y = 8. Delete shares its slot with confirm,
// and edit shares its slot with cancel.
_btn_aggiungi.SetLayout((int) ((_panelmain.getWidth()/(double)5)*2-1*_h),(int) (_h/(double)6),(int) (_h),(int) (_h));
_btn_modifica.SetLayout((int) (_panelmain.getWidth()-1*_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_h/(double)6),(int) (_h),(int) (_h));
_btn_elimina.SetLayout((int) (_panelmain.getWidth()-2*_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_h/(double)6),(int) (_h),(int) (_h));
_btn_conferma.SetLayout((int) (_panelmain.getWidth()-2*_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_h/(double)6),(int) (_h),(int) (_h));
_btn_annulla.SetLayout((int) (_panelmain.getWidth()-1*_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_h/(double)6),(int) (_h),(int) (_h));
_scrolllista.SetLayout((int) (0),(int) (_h+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),(int) ((_panelmain.getWidth()/(double)5)*2),_panelmain.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
_scrollelemento.SetLayout((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+(_panelmain.getWidth()/(double)5)*2),(int) (_h+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) ((_panelmain.getWidth()/(double)5)*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_panelmain.getHeight());
_aggiornalista("SELECT Archivio_Fidelity.ID, Archivio_Fidelity.Codice, Archivio_Fidelity.Obsoleto, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome FROM Archivio_Fidelity LEFT JOIN Anagrafica_EntitaContabili ON Archivio_Fidelity.IDCliente = Anagrafica_EntitaContabili.ID AND Archivio_Fidelity.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Archivio_Fidelity.IDAzienda = "+_main._company_id+" LIMIT 500");
return "";
}
/**
 * When the sender is a checkbox, every list row whose checkbox (child 2 of the row) has a tag
 * matching the sender's on its first two elements is set to _checked. The casts require both tags
 * to be String arrays of at least two entries.
 */
public String  _scorriscroll(Object _pnl,boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _riga = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _r = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
String[] _appo = null;
String[] _rigatag = null;
if (_pnl instanceof android.widget.CheckBox) { 
_riga = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_i = 0;
_r = new anywheresoftware.b4a.objects.PanelWrapper();
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_riga.setObject((android.widget.CheckBox)(_pnl));
{
final int step6 = 1;
final int limit6 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_r.setObject((android.view.ViewGroup)(_scrolllista.getPanel().GetView(_i).getObject()));
_chb.setObject((android.widget.CheckBox)(_r.GetView((int) (2)).getObject()));
_appo = (String[])(_chb.getTag());
_rigatag = (String[])(_riga.getTag());
if ((_appo[(int) (0)]).equals(_rigatag[(int) (0)]) && (_appo[(int) (1)]).equals(_rigatag[(int) (1)])) { 
_chb.setChecked(_checked);
 };
 }
};
 };
return "";
}
/**
 * Sets the search text, which fires _txt_ricerca_textchanged and so reloads the list.
 */
public String  _settxt_ricerca(String _v) throws Exception{
_txt_ricerca.setText(BA.ObjectToCharSequence(_v));
return "";
}
/**
 * Keeps the card code at 13 characters or fewer while typing. Text that is blank after trimming
 * returns early, and deletions always pass because the new text is shorter. When a 14th character
 * is typed, the old text is restored and the cursor goes to its end.
 */
public String  _txt_codice_textchanged(String _old,String _new) throws Exception{
if ((_new.trim()).equals("")) { 
if (true) return "";};
// The card code is limited to 13 characters
if (_new.length()>_old.length()) { 
if (_new.length()>13) { 
_txt_codice.setText(BA.ObjectToCharSequence(_old));
_txt_codice.setSelectionStart(_txt_codice.getText().length());
 };
 };
return "";
}
/**
 * Opens a date picker on the current expiry date. A 10-character label is read as yyyy/MM/dd by
 * fixed positions; anything else starts the picker on today. The result comes back in
 * _dat_datascadenza_ondateset.
 */
public String  _txt_datascadenza_click() throws Exception{
de.donmanfred.DatePickerDialogWrapper _dat = null;
String _y = "";
String _m = "";
String _d = "";
_dat = new de.donmanfred.DatePickerDialogWrapper();
_y = "";
_m = "";
_d = "";
// The slices 0–4, 5–7 and 8–10 are valid only for the exact yyyy/MM/dd layout.
if (_txt_datascadenza.getText().length()==10) { 
_y = _txt_datascadenza.getText().substring((int) (0),(int) (4));
_m = _txt_datascadenza.getText().substring((int) (5),(int) (7));
_d = _txt_datascadenza.getText().substring((int) (8),(int) (10));
 }else {
_y = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetYear(anywheresoftware.b4a.keywords.DateTime.getNow()));
_m = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetMonth(anywheresoftware.b4a.keywords.DateTime.getNow()));
_d = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.DateTime.getNow()));
 };
// The picker expects a zero-based month
_m = BA.NumberToString((Double.parseDouble(_m)-1));
// The values are parsed from strings here; the "Dat_DataScadenza" prefix routes the picker's
// events to the handlers above.
_dat.Initialize(ba,"Dat_DataScadenza",(int) (Double.parseDouble(_y)),(int) (Double.parseDouble(_m)),(int) (Double.parseDouble(_d)));
_dat.show("");
return "";
}
/**
 * Reloads the list with cards whose code, or customer's first or last name, contains the trimmed
 * text, up to 500 rows. Quotes are doubled for the SQL literal, and any exception is only logged,
 * so typing never ends in an error.
 */
public String  _txt_ricerca_textchanged(String _old,String _new) throws Exception{
try { _aggiornalista("SELECT Archivio_Fidelity.ID, Archivio_Fidelity.Codice, Archivio_Fidelity.Obsoleto, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome FROM Archivio_Fidelity LEFT JOIN Anagrafica_EntitaContabili ON Archivio_Fidelity.IDCliente = Anagrafica_EntitaContabili.ID AND Archivio_Fidelity.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Archivio_Fidelity.IDAzienda = "+_main._company_id+" AND (Archivio_Fidelity.Codice LIKE '%"+_new.trim().replace("'","''")+"%' OR Anagrafica_EntitaContabili.Nome LIKE '%"+_new.trim().replace("'","''")+"%' OR Anagrafica_EntitaContabili.Cognome LIKE '%"+_new.trim().replace("'","''")+"%' )  LIMIT 500");
 } 
       catch (Exception e6) {
			ba.setLastException(e6);anywheresoftware.b4a.keywords.Common.LogImpl("457933832",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),anywheresoftware.b4a.keywords.Common.Colors.Gray);
		}
;
return "";
}
/**
 * For a saved card, opens the fidelity_gestione screen on the back-office activity with the event
 * name "GestisciFid"; _gestiscifid_completed then reloads the card.
 */
public String  _txt_valore_click() throws Exception{
com.ZenvoNor.Mate.fidelity_gestione _gestione = null;
anywheresoftware.b4a.objects.ActivityWrapper _ac = null;
if (_id_elementoselezionato!=0) { 
_gestione = new com.ZenvoNor.Mate.fidelity_gestione();
_ac = new anywheresoftware.b4a.objects.ActivityWrapper();
// The activity is obtained by calling "GetActivity" on the back-office module through CallSubNew.
_ac.setObject((anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_backoffice.getObject()),"GetActivity")));
_gestione._initialize(ba,this,_ac,"GestisciFid",_id_elementoselezionato,(double) (-1),(double) (-1));
 };
return "";
}
/**
 * Empty handlers, so both events are received and nothing happens.
 */
public String  _mc_rigatabella_cancel() throws Exception{
return "";
}
public String  _mc_rigatabella_closed() throws Exception{
return "";
}
/**
 * Fast dispatch for subs called by name from other modules. It stores the sender first so
 * Sender(ba) works inside the called sub, and handles only these six names, returning SubNotFound
 * for any other.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
if (BA.fastSubCompare(sub, "BTN_MODIFICA_CLICK"))
	return _btn_modifica_click();
if (BA.fastSubCompare(sub, "CARICAELEMENTO"))
	return _caricaelemento((String) args[0]);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((httpjob) args[0]);
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
return BA.SubDelegator.SubNotFound;
}
// Invoked by name through JavaObject
public void inline_View_ChangeUnderlineColor(View view, Integer color) {
// SRC_ATOP paints the color only where the background drawable is already opaque, so the
// drawable's shape is kept and only its color changes.
view.getBackground().setColorFilter(color.intValue(), PorterDuff.Mode.SRC_ATOP);
}
// Invoked by name through JavaObject from _checkbox_changecolor
public void inline_CheckBox_ChangeColor(CheckBox box, Integer checkedColor, Integer uncheckedColor) {
// ColorStateList picks the first state set that matches. The empty array matches any state, so it
// must come after state_checked or the checked color would never be used.
int[][] states = {{android.R.attr.state_checked}, new int[0]};
int[] colors = {checkedColor, uncheckedColor};
CompoundButtonCompat.setButtonTintList(box, new ColorStateList(states, colors));
}
}
