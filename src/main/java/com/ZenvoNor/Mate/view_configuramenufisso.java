/*
 * Builds and runs a full-screen overlay on a host activity where the items assigned to the
 * numbered rows of one Tab_TipiMultiGusto record (idmenufisso) are edited, saved or printed.
 * Initialize resets the fields, lays out the views, loads the record's rows from
 * Tab_TipiMultiGusto_Prodotti into lstrighemg, and draws the row area plus the category,
 * subcategory and product pickers. Each entry in lstrighemg is a map of Riga, IDProdotto and
 * TipoProdotto. The type code P, C or S marks a product, category or subcategory. Clicks on picker
 * cards and row cards open context menus that name AggiungiElementoARiga, RimuoviElemento,
 * FiltraCategoria or FiltraSottoCategoria, which change lstrighemg or the filter fields and then
 * redraw. Edits stay in memory until the save button rewrites the database rows, and closing
 * removes the overlay and notifies the callback object.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class view_configuramenufisso extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table for this class, shared by every instance. The first innerInitialize fills it
     * through loadHtSubs, and later instances pass the cached table to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs class_globals: by reflection when the
     * shell-mode check holds, otherwise by raising the class_globals event. class_globals replaces
     * every field with a new empty object, so _initialize calls this before storing its arguments;
     * any field set earlier would be lost.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_configuramenufisso");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.view_configuramenufisso.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_esci = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_righe = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scr_categorie = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scr_sottocategorie = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_prodotti = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_righe = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_categorie = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sottocategorie = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_prodotti = null;
public anywheresoftware.b4a.objects.LabelWrapper _icn_cerca = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_cerca = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_stampa = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_salva = null;
/**
 * Host activity: the overlay is added to it, and every context menu is created against it.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * Object that receives ConfiguraMenuFisso_completed from _close.
 */
public Object _mcallback = null;
/**
 * Key of the record being configured. It filters IDTab in Tab_TipiMultiGusto_Prodotti and
 * Tab_TipiMultiGusto_Gestione, and save writes it as the IDTab of each new row.
 */
public long _idmenufisso = 0L;
/**
 * Working copy of the record's row assignments, one map per entry: Riga as a boxed Integer,
 * IDProdotto as a Long and TipoProdotto as P, C or S. Adding and removing change only this list;
 * the database changes only in _btn_salva_click.
 */
public anywheresoftware.b4a.objects.collections.List _lstrighemg = null;
/**
 * Category used to filter products, with 0 meaning no filter; the category picker marks the card
 * whose ID equals it.
 */
public long _filtro_cat = 0L;
/**
 * Subcategory used to filter products, with 0 for none; FiltraCategoria resets it to 0.
 */
public long _filtro_sottocat = 0L;
/**
 * Token of the latest product fill. Each ResumableSub_PopolaProdotti stores a random value here
 * and stops at its next item once the field holds a different one.
 */
public long _processid_prod = 0L;
/**
 * References to other modules. This class reads main for the database, languages, theme colours
 * and printer ID, utils for translations, descriptions and colours, and backoffice for the
 * back-office language.
 */
public b4a.example.dateutils _dateutils = null;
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
 * Target of the Aggiungi a riga menu items. The argument is the map built in a picker click
 * handler; it is appended as is, and the row area is redrawn. No check for an equal entry is made,
 * so adding the same element to the same row twice keeps two entries, and save writes both.
 */
public String  _aggiungielementoariga(Object _oggetto) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_oggetto));
_lstrighemg.Add((Object)(_map1.getObject()));
_caricarighemultiprodotto();
return "";
}
/**
 * Closes without saving, so the edits held in lstrighemg are dropped along with the overlay.
 */
public String  _btn_esci_click() throws Exception{
_close();
return "";
}
/**
 * Replaces the stored assignments of idmenufisso with the content of lstrighemg. All existing rows
 * for the key are deleted first, then one row is inserted per list entry. With an empty list only
 * the delete runs, so the record ends up with no rows.
 */
public String  _btn_salva_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
long _maxid = 0L;
String _strsql = "";
String _tipo = "";
int _riga = 0;
long _idprodotto = 0L;
// The delete must come before the inserts; otherwise entries left unchanged would be stored a
// second time.
_main._ssql.ExecNonQuery("DELETE FROM Tab_TipiMultiGusto_Prodotti WHERE IDTab = "+BA.NumberToString(_idmenufisso));
{
final int step7 = 1;
// The limit is size minus one, so an empty list runs no iteration.
final int limit7 = (int) (_lstrighemg.getSize()-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))) {
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lstrighemg.Get(_i)));
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The next ID is read again for every entry, so each insert sees the row added by the one before
// it. If the largest ID is 41, three entries get 42, 43 and 44.
_ccur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_TipiMultiGusto_Prodotti ")));
_ccur.setPosition((int) (0));
_maxid = (long) (_ccur.GetLong("MaxID")+1);
_ccur.Close();
_strsql = "";
_tipo = BA.ObjectToString(_map1.Get((Object)("TipoProdotto")));
_riga = (int) (BA.ObjectToNumber(_map1.Get((Object)("Riga"))));
_idprodotto = BA.ObjectToLongNumber(_map1.Get((Object)("IDProdotto")));
// Riga and TipoProdotto are written as quoted literals; ID, IDTab and IDProdotto go in as bare
// numbers.
_strsql = "INSERT INTO Tab_TipiMultiGusto_Prodotti (ID,IDTab,Riga,IDProdotto,TipoProdotto) VALUES ("+BA.NumberToString(_maxid)+","+BA.NumberToString(_idmenufisso)+",'"+BA.NumberToString(_riga)+"',"+BA.NumberToString(_idprodotto)+",'"+_tipo+"')";
_main._ssql.ExecNonQuery(_strsql);
 }
};
// Reported once after the loop, with the text translated into the back-office language.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Salvataggio Effettuato correttamente",_backoffice._linguabackoffice)),BA.ObjectToCharSequence(_main._applicationname),ba);
return "";
}
/**
 * Runs the print flow as a resumable sub; this call returns as soon as the flow first waits for
 * the copy-count dialog.
 */
public void  _btn_stampa_click() throws Exception{
ResumableSub_Btn_Stampa_Click rsub = new ResumableSub_Btn_Stampa_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for the print flow. Each case is one step and state names the next one. Returning
 * from resume with a state set pauses until WaitFor or Sleep calls resume again, and state -1 ends
 * the flow.
 */
public static class ResumableSub_Btn_Stampa_Click extends BA.ResumableSub {
public ResumableSub_Btn_Stampa_Click(com.ZenvoNor.Mate.view_configuramenufisso parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_configuramenufisso parent;
/**
 * The flow's locals are fields so they keep their values across the pauses.
 */
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
Object _sf = null;
int _result = 0;
String _strresp = "";
int _value = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _acur = null;
com.ZenvoNor.Mate.print _printr = null;
int _i = 0;
int step9;
int limit9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id.setInputType((int) (2));
_id.setInput("1");
// ShowAsync shows the dialog without blocking and returns the sender object that the WaitFor below
// matches with the dialog_result event.
_sf = _id.ShowAsync(anywheresoftware.b4a.keywords.Common.CRLF+"Quante copie del menu desideri stampare?"+anywheresoftware.b4a.keywords.Common.CRLF,"","STAMPA","","ANNULLA",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", ba, this, _sf);
// State 17 is where resume continues once the dialog closes; result[0] then holds the response of
// the pressed button.
this.state = 17;
return;
case 17:
this.state = 1;
_result = (int) ((Number)result[0]).intValue();
_strresp = _id.getInput();
if (true) break;

case 1:
this.state = 4;
// Stop unless the dialog was confirmed with a number
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE || anywheresoftware.b4a.keywords.Common.IsNumber(_strresp)==false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) return ;
if (true) break;

case 4:
this.state = 5;
// Parses as a double and truncates, so 2.7 prints 2 copies. A count of 0 or below gives an empty
// loop, and the flow still reaches state 16 and closes the cursor.
_value = (int) (Double.parseDouble(_strresp));
if (true) break;

case 5:
this.state = 8;
// Counts of 100 and above are refused with a toast before any printer lookup.
if (_value>=100) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Valore troppo alto"),anywheresoftware.b4a.keywords.Common.True);
if (true) return ;
if (true) break;

case 8:
this.state = 9;
_acur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks up the printer row for main._idstampante within the current company. With no match the
// flow jumps to state 16, closes the cursor and prints nothing, with no message.
_acur.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT     ID, Alias FROM       Tab_Stampanti WHERE      ID = '"+BA.NumberToString(parent._main._idstampante)+"' AND IDAzienda = "+parent._main._company_id)));
if (true) break;

case 9:
this.state = 16;
// A non-empty result leads into the print loop; an empty one skips straight to state 16.
if (_acur.getRowCount()!=0) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
_acur.setPosition((int) (0));
_printr = new com.ZenvoNor.Mate.print();
// One print object, initialised with the printer's ID, produces every copy.
_printr._initialize(ba,_acur.GetLong("ID"));
if (true) break;

case 12:
this.state = 15;
// Loop from 1 to the requested count, spread over state 18 (test), state 14 (body) and state 19
// (increment) so the body can pause.
step9 = 1;
limit9 = _value;
_i = (int) (1) ;
this.state = 18;
if (true) break;

case 14:
this.state = 19;
_printr._generastampamenufisso(parent._idmenufisso);
// Sleep(1) after each copy hands control back to the message loop before the next copy is
// generated; resume re-enters at state 20.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1));
this.state = 20;
return;
case 20:
this.state = 19;
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = -1;
// Every path past the printer lookup reaches this step, so that cursor is closed whether or not
// anything was printed.
_acur.Close();
if (true) break;

case 18:
this.state = 15;
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 14;
if (true) break;

case 19:
this.state = 18;
_i = ((int)(0 + _i + step9));
if (true) break;
}
}
}
}
/**
 * Menu for a category card, whose tag holds the category ID. It offers Rimuovi filtri while a
 * category filter is active, Filtra unless this category already is the filter, and one Aggiungi a
 * riga item for each row number from 1 to the record's NrGusti. With NrGusti 3 the menu ends with
 * rows 1, 2 and 3. Without a Tab_TipiMultiGusto_Gestione row for idmenufisso, no add items appear.
 */
public String  _btncat_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
contextmenu _btn = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
long _idcat = 0L;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_idcat = BA.ObjectToLongNumber(_pnl.getTag());
_btn = new contextmenu();
_btn._initialize(ba,_mactivity,this,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnl.getObject())),anywheresoftware.b4a.keywords.Common.False,(int) (0));
if (_filtro_cat>0) { 
// Argument 0 makes FiltraCategoria clear both filters.
_btn._addmenuitem("Rimuovi filtri","FiltraCategoria",(Object)(0));
 };
if (_filtro_cat!=_idcat) { 
_btn._addmenuitem("Filtra","FiltraCategoria",(Object)(_idcat));
 };
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// NrGusti decides how many row numbers can receive items; it is read again on every tap.
_ccur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT NrGusti FROM Tab_TipiMultiGusto_Gestione WHERE IDTab = "+BA.NumberToString(_idmenufisso))));
if (_ccur.getRowCount()!=0) { 
_ccur.setPosition((int) (0));
{
final int step6 = 1;
final int limit6 = _ccur.GetInt("NrGusti");
_i = (int) (1) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// Each item gets its own map: an Integer Riga, the Long ID and type C. That map becomes the list
// entry if the item is chosen.
_map1.Put((Object)("Riga"),(Object)(_i));
_map1.Put((Object)("IDProdotto"),(Object)(_idcat));
_map1.Put((Object)("TipoProdotto"),(Object)("C"));
_btn._addmenuitem("Aggiungi a riga "+BA.NumberToString(_i),"AggiungiElementoARiga",(Object)(_map1.getObject()));
 }
};
 };
_ccur.Close();
_btn._show();
return "";
}
/**
 * Same menu for a product card, without filter items. Its entries carry type P and the product ID
 * read from the card's tag.
 */
public String  _btnprod_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
long _idprod = 0L;
contextmenu _btn = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_idprod = BA.ObjectToLongNumber(_pnl.getTag());
_btn = new contextmenu();
_btn._initialize(ba,_mactivity,this,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnl.getObject())),anywheresoftware.b4a.keywords.Common.False,(int) (0));
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT NrGusti FROM Tab_TipiMultiGusto_Gestione WHERE IDTab = "+BA.NumberToString(_idmenufisso))));
if (_ccur.getRowCount()!=0) { 
_ccur.setPosition((int) (0));
{
final int step5 = 1;
final int limit5 = _ccur.GetInt("NrGusti");
_i = (int) (1) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("Riga"),(Object)(_i));
_map1.Put((Object)("IDProdotto"),(Object)(_idprod));
_map1.Put((Object)("TipoProdotto"),(Object)("P"));
_btn._addmenuitem("Aggiungi a riga "+BA.NumberToString(_i),"AggiungiElementoARiga",(Object)(_map1.getObject()));
 }
};
 };
_ccur.Close();
_btn._show();
return "";
}
/**
 * Menu for a subcategory card. Rimuovi filtri is tested on filtro_cat, which FiltraSottoCategoria
 * sets to the parent category, and it calls FiltraCategoria(0), which clears both filters. Filtra
 * is offered unless this subcategory is already selected, and add items carry type S.
 */
public String  _btnsottocat_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
long _idsottocat = 0L;
contextmenu _btn = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_idsottocat = BA.ObjectToLongNumber(_pnl.getTag());
_btn = new contextmenu();
_btn._initialize(ba,_mactivity,this,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnl.getObject())),anywheresoftware.b4a.keywords.Common.False,(int) (0));
if (_filtro_cat>0) { 
_btn._addmenuitem("Rimuovi filtri","FiltraCategoria",(Object)(0));
 };
if (_filtro_sottocat!=_idsottocat) { 
_btn._addmenuitem("Filtra","FiltraSottoCategoria",(Object)(_idsottocat));
 };
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT NrGusti FROM Tab_TipiMultiGusto_Gestione WHERE IDTab = "+BA.NumberToString(_idmenufisso))));
if (_ccur.getRowCount()!=0) { 
_ccur.setPosition((int) (0));
{
final int step6 = 1;
final int limit6 = _ccur.GetInt("NrGusti");
_i = (int) (1) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("Riga"),(Object)(_i));
_map1.Put((Object)("IDProdotto"),(Object)(_idsottocat));
_map1.Put((Object)("TipoProdotto"),(Object)("S"));
_btn._addmenuitem("Aggiungi a riga "+BA.NumberToString(_i),"AggiungiElementoARiga",(Object)(_map1.getObject()));
 }
};
 };
_ccur.Close();
_btn._show();
return "";
}
/**
 * Redraws the row area from lstrighemg. Each distinct Riga gets a header label and a nested scroll
 * view of cards, stacked vertically in ascending row order. It runs after every add and remove.
 * The full list is scanned once per distinct row, so the work grows with rows times entries.
 */
public String  _caricarighemultiprodotto() throws Exception{
anywheresoftware.b4a.objects.collections.List _lstrighe = null;
int _i = 0;
int _j = 0;
int _toppos = 0;
int _riga = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblriga = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scrriga = null;
int _pnlwidthstnd = 0;
int _pnlsxriga = 0;
int _pnlwidth = 0;
int _pnlrow = 0;
int _pnlcol = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlelem = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgc = null;
long _idprodotto = 0L;
String _tipo = "";
anywheresoftware.b4a.objects.LabelWrapper _lbltipo = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesc = null;
anywheresoftware.b4a.objects.LabelWrapper _lblicon = null;
_scr_righe.getPanel().RemoveAllViews();
// Distinct row numbers used by the elements, sorted
_lstrighe = new anywheresoftware.b4a.objects.collections.List();
_lstrighe.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_lstrighemg.getSize()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lstrighemg.Get(_i)));
_riga = (int) (BA.ObjectToNumber(_map1.Get((Object)("Riga"))));
if (_lstrighe.IndexOf((Object)(_riga))==-1) { 
_lstrighe.Add((Object)(_riga));
 };
 }
};
// True sorts ascending, so row 3 is drawn below row 1 whatever order the entries were added in.
_lstrighe.Sort(anywheresoftware.b4a.keywords.Common.True);
_toppos = (int) (0);
{
final int step10 = 1;
final int limit10 = (int) (_lstrighe.getSize()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
_lblriga = new anywheresoftware.b4a.objects.LabelWrapper();
_scrriga = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lblriga.Initialize(ba,"");
// The 300 given here is replaced by the height computed after the cards are placed.
_scrriga.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_riga = (int) (BA.ObjectToNumber(_lstrighe.Get(_i)));
_scr_righe.getPanel().AddView((android.view.View)(_lblriga.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_toppos,(int) (_scr_righe.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// Placed just below its 25dip header with zero height; the real height is set once its cards are
// counted.
_scr_righe.getPanel().AddView((android.view.View)(_scrriga.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_toppos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_scr_righe.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0));
_lblriga.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Riga",_main._linguamate)+" "+BA.NumberToString(_riga)));
_lblriga.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblriga.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblriga.setTextSize((float) (18));
_lblriga.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lblriga.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_utils._view_removescrollbar(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_scrriga.getObject())));
// The column count is the width divided by 140dip, truncated, and each column gets an even share
// of the full width. A width of 600 px at 1 px per dip gives 4 columns of 150 px.
_pnlwidthstnd = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140));
_pnlsxriga = (int) (_scrriga.getWidth()/(double)_pnlwidthstnd);
_pnlwidth = (int) (_scrriga.getWidth()/(double)_pnlsxriga);
_pnlrow = (int) (0);
_pnlcol = (int) (0);
{
final int step33 = 1;
final int limit33 = (int) (_lstrighemg.getSize()-1);
_j = (int) (0) ;
for (;(step33 > 0 && _j <= limit33) || (step33 < 0 && _j >= limit33) ;_j = ((int)(0 + _j + step33))  ) {
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lstrighemg.Get(_j)));
// equals matches only when the stored Riga is an Integer like _riga. That holds for maps built by
// _initialize and the picker menus; a Riga of another number type would never match, and its card
// would not be drawn.
if (_map1.Get((Object)("Riga")).equals((Object)(_riga))) { 
_pnlelem = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlelem.Initialize(ba,"pnlElem");
// The tag is the same map object that sits in lstrighemg, so pnlElem_Click can hand it to
// RimuoviElemento, which finds it by IndexOf.
_pnlelem.setTag((Object)(_map1.getObject()));
_bgc = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgc.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnlelem.setBackground((android.graphics.drawable.Drawable)(_bgc.getObject()));
_pnlelem.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_idprodotto = BA.ObjectToLongNumber(_map1.Get((Object)("IDProdotto")));
_tipo = BA.ObjectToString(_map1.Get((Object)("TipoProdotto")));
_lbltipo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldesc = new anywheresoftware.b4a.objects.LabelWrapper();
_lblicon = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltipo.Initialize(ba,"");
_lbldesc.Initialize(ba,"");
_lblicon.Initialize(ba,"");
// Cards are 70dip tall on a 75dip pitch, inset 3dip on each side of their column slot and 5dip
// from the top.
_scrriga.getPanel().AddView((android.view.View)(_pnlelem.getObject()),(int) (_pnlcol*_pnlwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))*_pnlrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_pnlwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
// The type label fills the top third, the description covers the whole card, and the icon sits in
// a bottom-right square half the card's height.
_pnlelem.AddView((android.view.View)(_lbltipo.getObject()),(int) (0),(int) (0),_pnlelem.getWidth(),(int) (_pnlelem.getHeight()/(double)3));
_pnlelem.AddView((android.view.View)(_lbldesc.getObject()),(int) (0),(int) (0),_pnlelem.getWidth(),_pnlelem.getHeight());
_pnlelem.AddView((android.view.View)(_lblicon.getObject()),(int) (_pnlelem.getWidth()-(_pnlelem.getHeight()/(double)2)),(int) (_pnlelem.getHeight()-(_pnlelem.getHeight()/(double)2)),(int) (_pnlelem.getHeight()/(double)2),(int) (_pnlelem.getHeight()/(double)2));
// The type code selects both the label text and the table passed to getdescelemento; any other
// code leaves both labels empty.
if ((_tipo).equals("P")) { 
_lbltipo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"PRODOTTO",_main._linguamate)));
_lbldesc.setText(BA.ObjectToCharSequence(_utils._getdescelemento(ba,_idprodotto,"Listino",_main._linguamate)));
 }else if((_tipo).equals("C")) { 
_lbltipo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"CATEGORIA",_main._linguamate)));
_lbldesc.setText(BA.ObjectToCharSequence(_utils._getdescelemento(ba,_idprodotto,"Tab_Categorie",_main._linguamate)));
 }else if((_tipo).equals("S")) { 
_lbltipo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SOTTOCATEGORIA",_main._linguamate)));
_lbldesc.setText(BA.ObjectToCharSequence(_utils._getdescelemento(ba,_idprodotto,"Tab_SottoCategorie",_main._linguamate)));
 };
_lbldesc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbldesc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldesc.setTextSize((float) (16));
_lbldesc.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
_lbltipo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_lbltipo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbltipo.setTextSize((float) (12));
_lbltipo.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbltipo.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (0),(int) (0),(int) (0)});
_lblicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5d3))));
_lblicon.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblicon.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblicon.setTextSize((float) (18));
_lblicon.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
// Advances the column, and wraps to a new card row once all pnlsxriga columns are used.
_pnlcol = (int) (_pnlcol+1);
if (_pnlcol>=_pnlsxriga) { 
_pnlrow = (int) (_pnlrow+1);
_pnlcol = (int) (0);
 };
 };
 }
};
// The height covers pnlrow+1 card rows plus a 5dip margin. Three cards in four columns leave
// pnlrow at 0, giving 80dip.
_scrriga.getPanel().setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))*(_pnlrow+1)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_scrriga.setHeight((int) ((_pnlrow+1)*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// The next row's header starts right below this grid.
_toppos = (int) (_scrriga.getTop()+_scrriga.getHeight());
 }
};
// The final content height makes every row reachable by scrolling; with no entries it is 0.
_scr_righe.getPanel().setHeight(_toppos);
return "";
}
/**
 * State machine that fills the product grid. Its fields keep the query cursor and the layout
 * position across the Sleep pauses.
 */
public static class ResumableSub_PopolaProdotti extends BA.ResumableSub {
public ResumableSub_PopolaProdotti(com.ZenvoNor.Mate.view_configuramenufisso parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_configuramenufisso parent;
int _pnlwidthstnd = 0;
int _pnlsxriga = 0;
int _pnlwidth = 0;
int _pnlrow = 0;
int _pnlcol = 0;
String _strcat = "";
String _strsottocat = "";
String _strcerca = "";
long _localproc = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _btnprod = null;
String _descprod = "";
anywheresoftware.b4a.objects.LabelWrapper _lblprod = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmore = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgc = null;
int step21;
int limit21;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Uses the same grid rule as the row area, but on a 90dip pitch: columns are the width divided by
// 140dip, each pnlwidth wide.
parent._scr_prodotti.getPanel().RemoveAllViews();
_pnlwidthstnd = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140));
_pnlsxriga = (int) (parent._scr_prodotti.getWidth()/(double)_pnlwidthstnd);
_pnlwidth = (int) (parent._scr_prodotti.getWidth()/(double)_pnlsxriga);
_pnlrow = (int) (0);
_pnlcol = (int) (0);
_strcat = "";
_strsottocat = "";
_strcerca = "";
if (true) break;

case 1:
this.state = 6;
if (parent._filtro_cat>0) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 6;
// The filter clauses are plain text appended to the WHERE clause; each carries its own leading AND
// and trailing space.
_strcat = "AND Listino.ID_Categoria = "+BA.NumberToString(parent._filtro_cat)+" ";
if (true) break;

case 6:
this.state = 7;
;
if (true) break;

case 7:
this.state = 12;
if (parent._filtro_sottocat>0) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 12;
_strsottocat = "AND Listino.IDSottoCategoria = "+BA.NumberToString(parent._filtro_sottocat)+" ";
if (true) break;

case 12:
this.state = 13;
;
if (true) break;

case 13:
this.state = 16;
if ((parent._txt_cerca.getText()).equals("") == false) { 
this.state = 15;
;}if (true) break;

case 15:
this.state = 16;
// Quotes are doubled, so a search for l'uva becomes 'l''uva' inside the literal. A non-empty
// search also drops the category and subcategory clauses, so it looks through all non-obsolete
// products.
_strcerca = " AND Listino_Descrizioni.Descrizione LIKE '%"+parent._txt_cerca.getText().replace("'", "''")+"%' ";
_strcat = "";
_strsottocat = "";
if (true) break;

case 16:
this.state = 17;
;
// A newer fill changes processid_prod, so this one stops
_localproc = (long) (anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (1000000)));
parent._processid_prod = _localproc;
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The LEFT JOIN keeps products with no description row unless a search term is set, and the
// language test lets rows with a null IDLingua through. Products are ordered by their description.
_ccur.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Listino.ID_Prodotto AS ID, Listino.Colore AS Colore FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab AND (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" OR Listino_Descrizioni.IDLingua IS Null) WHERE Listino.Obsoleto = '0' "+_strcat+""+_strsottocat+""+_strcerca+"ORDER BY Listino_Descrizioni.Descrizione ")));
if (true) break;

case 17:
this.state = 34;
step21 = 1;
// With no rows the loop body never runs; state 34 then closes the cursor and leaves an empty 90dip
// panel.
limit21 = (int) (_ccur.getRowCount()-1);
_i = (int) (0) ;
this.state = 35;
if (true) break;

case 19:
this.state = 20;
_ccur.setPosition(_i);
_btnprod = new anywheresoftware.b4a.objects.PanelWrapper();
_btnprod.Initialize(ba,"BtnProd");
// The product ID stored in the tag is what BtnProd_Click reads back.
_btnprod.setTag((Object)(_ccur.GetLong("ID")));
_descprod = parent._utils._getdescelemento(ba,_ccur.GetLong("ID"),"Listino",parent._main._linguamate);
_lblprod = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmore = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprod.Initialize(ba,"");
_lblmore.Initialize(ba,"");
// Cards are 80dip tall on the 90dip pitch, inset 5dip within their slot.
parent._scr_prodotti.getPanel().AddView((android.view.View)(_btnprod.getObject()),(int) ((_pnlcol*_pnlwidth)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_pnlrow*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_pnlwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_btnprod.AddView((android.view.View)(_lblprod.getObject()),(int) (0),(int) (0),_btnprod.getWidth(),_btnprod.getHeight());
_btnprod.AddView((android.view.View)(_lblmore.getObject()),(int) (_btnprod.getWidth()-(_btnprod.getHeight()/(double)2)),(int) (_btnprod.getHeight()-(_btnprod.getHeight()/(double)2)),(int) (_btnprod.getHeight()/(double)2),(int) (_btnprod.getHeight()/(double)2));
_bgc = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Both the background and the text colour come from the product's Colore string through utils.
_bgc.Initialize(parent._utils._convertistringaacolore(ba,_ccur.GetString("Colore")),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_btnprod.setBackground((android.graphics.drawable.Drawable)(_bgc.getObject()));
_btnprod.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_lblprod.setText(BA.ObjectToCharSequence(_descprod));
_lblprod.setTextColor(parent._utils._convertistringaacoloretesto(ba,_ccur.GetString("Colore")));
_lblprod.setTextSize((float) (18));
_lblprod.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblprod.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblmore.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5d3))));
_lblmore.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lblmore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblmore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblmore.setTextSize((float) (18));
_lblmore.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_pnlcol = (int) (_pnlcol+1);
if (true) break;

case 20:
this.state = 23;
if (_pnlcol>=_pnlsxriga) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_pnlcol = (int) (0);
_pnlrow = (int) (_pnlrow+1);
if (true) break;

case 23:
this.state = 30;
// After the first rows, yield to the UI between items
if (_i>_pnlsxriga*5) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
// With 4 columns the pause starts once _i exceeds 20, so every item from index 21 on costs one
// Sleep; resume re-enters at state 37.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1));
this.state = 37;
return;
case 37:
this.state = 26;
;
if (true) break;

case 26:
this.state = 29;
// Whenever a new row has just begun, the panel grows to include it, so items added between pauses
// can already be scrolled to.
if (_pnlcol==0) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
parent._scr_prodotti.getPanel().setHeight((int) ((_pnlrow+1)*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))));
if (true) break;

case 29:
this.state = 30;
;
if (true) break;

case 30:
this.state = 33;
;
if (true) break;

case 33:
this.state = 36;
// Checked after every item, paused or not. A superseded fill closes its cursor and returns without
// setting the final height, leaving that to the newer fill.
if (parent._processid_prod!=_localproc) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_ccur.Close();
if (true) return ;
if (true) break;

case 34:
this.state = -1;
_ccur.Close();
// The final height covers pnlrow+1 rows, so the panel reaches the last row even when that row is
// only partly filled.
parent._scr_prodotti.getPanel().setHeight((int) ((_pnlrow+1)*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))));
if (true) break;

case 35:
this.state = 34;
if ((step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21)) this.state = 19;
if (true) break;

case 36:
this.state = 35;
_i = ((int)(0 + _i + step21));
if (true) break;
}
}
}
}
public String  _pnl_container_click() throws Exception{
return "";
}
public String  _pnl_shadow_click() throws Exception{
return "";
}
/**
 * Resets every view, list and filter to a new, empty value; it runs from innerInitialize on each
 * _initialize call.
 */
public String  _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_esci = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_scr_righe = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scr_categorie = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_scr_sottocategorie = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_scr_prodotti = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lbl_righe = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_categorie = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_sottocategorie = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_prodotti = new anywheresoftware.b4a.objects.LabelWrapper();
_icn_cerca = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_cerca = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_stampa = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_salva = new anywheresoftware.b4a.objects.ButtonWrapper();
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_mcallback = new Object();
_idmenufisso = 0L;
_lstrighemg = new anywheresoftware.b4a.objects.collections.List();
_filtro_cat = 0L;
_filtro_sottocat = 0L;
_processid_prod = 0L;
return "";
}
/**
 * Removes the overlay's children and then the overlay itself. It then queues
 * ConfiguraMenuFisso_completed on the callback object with CallSubDelayed rather than calling it
 * at once. Nothing is saved here.
 */
public String  _close() throws Exception{
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_mcallback,"ConfiguraMenuFisso_completed");
return "";
}
public void  _dialog_result(int _result) throws Exception{
}
/**
 * Sets the category filter, with 0 clearing it, then clears the subcategory filter and the search
 * text. It redraws both pickers, whose selection marks read the new values, and the products.
 * Clearing non-empty search text can also raise Txt_Cerca_TextChanged and start an extra fill; the
 * processid_prod token lets only the last fill run to the end.
 */
public String  _filtracategoria(Object _id) throws Exception{
_filtro_cat = BA.ObjectToLongNumber(_id);
// Without this reset, a subcategory chosen under the old category would still narrow the product
// query.
_filtro_sottocat = (long) (0);
_txt_cerca.setText(BA.ObjectToCharSequence(""));
_popolacategorie();
_popolasottocategorie();
_popolaprodotti();
return "";
}
/**
 * Filters by a subcategory and sets filtro_cat to its parent, read from Tab_SottoCategorie.FK.
 * When no row matches, filtro_cat keeps its previous value. The rest repeats the clearing and
 * redrawing of FiltraCategoria.
 */
public String  _filtrasottocategoria(Object _id) throws Exception{
long _idsottocat = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
_idsottocat = BA.ObjectToLongNumber(_id);
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT FK FROM Tab_SottoCategorie WHERE ID = "+BA.NumberToString(_idsottocat))));
if (_ccur.getRowCount()!=0) { 
_ccur.setPosition((int) (0));
_filtro_cat = _ccur.GetLong("FK");
 };
_ccur.Close();
// Set after the FK lookup; the pickers and the product fill read both filter fields.
_filtro_sottocat = _idsottocat;
_txt_cerca.setText(BA.ObjectToCharSequence(""));
_popolacategorie();
_popolasottocategorie();
_popolaprodotti();
return "";
}
/**
 * Must be called before anything else. It resets fields through innerInitialize and stores the
 * activity, callback and record key. It then builds the overlay, loads the record's rows and draws
 * every area.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _callback,long _idmenufisso_) throws Exception{
innerInitialize(_ba);
int _buttonsize = 0;
int _espsx = 0;
int _espbottom = 0;
com.ZenvoNor.Mate.styleview _styleview = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgcrighe = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgccat = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgcsottocat = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgcprod = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgc = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _i = 0;
_mactivity = _activity;
_mcallback = _callback;
_idmenufisso = _idmenufisso_;
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"Pnl_Container");
_btn_esci.Initialize(ba,"Btn_Esci");
_lbl_titolo.Initialize(ba,"");
_lbl_categorie.Initialize(ba,"");
_lbl_sottocategorie.Initialize(ba,"");
_lbl_prodotti.Initialize(ba,"");
_icn_cerca.Initialize(ba,"");
_txt_cerca.Initialize(ba,"Txt_Cerca");
_scr_righe.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_scr_categorie.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),"");
_scr_sottocategorie.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),"");
_scr_prodotti.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_btn_stampa.Initialize(ba,"Btn_Stampa");
_btn_salva.Initialize(ba,"Btn_Salva");
_buttonsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_espbottom = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
// The shadow panel covers the whole activity and is brought to the front, so the dialog sits above
// the existing views.
_mactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
_pnl_shadow.BringToFront();
// The container is 7/8 of the width and 9/10 of the height, centred. On an 800 by 600 shadow it is
// 700 by 540 at (50, 30).
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) ((_pnl_shadow.getWidth()/(double)2)-(_pnl_shadow.getWidth()/(double)8*7/(double)2)),(int) ((_pnl_shadow.getHeight()/(double)2)-(_pnl_shadow.getHeight()/(double)10*9/(double)2)),(int) (_pnl_shadow.getWidth()/(double)8*7),(int) (_pnl_shadow.getHeight()/(double)10*9));
_pnl_container.AddView((android.view.View)(_btn_esci.getObject()),(int) (_pnl_container.getWidth()-_buttonsize),(int) (0),_buttonsize,_buttonsize);
_pnl_container.AddView((android.view.View)(_lbl_titolo.getObject()),(int) (0),(int) (0),_pnl_container.getWidth(),_buttonsize);
_espsx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
// Bottom margin kept below the left area and the product area for the action buttons; the layout
// below uses this 80dip value.
_espbottom = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
// The left half holds the rows, running from 5dip below the title down to the bottom margin.
_pnl_container.AddView((android.view.View)(_scr_righe.getObject()),_espsx,(int) (_lbl_titolo.getTop()+_lbl_titolo.getHeight()+_espsx),(int) ((_pnl_container.getWidth()/(double)2)-(_espsx*1.5)),(int) (_pnl_container.getHeight()-(_lbl_titolo.getTop()+_lbl_titolo.getHeight()+_espsx)-_espbottom));
// The right half stacks the category label and strip, the subcategory label and strip, the search
// box and the product grid.
_pnl_container.AddView((android.view.View)(_lbl_categorie.getObject()),(int) ((_pnl_container.getWidth()/(double)2)+(_espsx/(double)2)),(int) (_lbl_titolo.getTop()+_lbl_titolo.getHeight()+_espsx),(int) ((_pnl_container.getWidth()/(double)2)-(_espsx*1.5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_pnl_container.AddView((android.view.View)(_scr_categorie.getObject()),(int) ((_pnl_container.getWidth()/(double)2)+(_espsx/(double)2)),(int) (_lbl_categorie.getTop()+_lbl_categorie.getHeight()),(int) ((_pnl_container.getWidth()/(double)2)-(_espsx*1.5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_pnl_container.AddView((android.view.View)(_lbl_sottocategorie.getObject()),(int) ((_pnl_container.getWidth()/(double)2)+(_espsx/(double)2)),(int) (_scr_categorie.getTop()+_scr_categorie.getHeight()+_espsx),(int) ((_pnl_container.getWidth()/(double)2)-(_espsx*1.5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_pnl_container.AddView((android.view.View)(_scr_sottocategorie.getObject()),(int) ((_pnl_container.getWidth()/(double)2)+(_espsx/(double)2)),(int) (_lbl_sottocategorie.getTop()+_lbl_sottocategorie.getHeight()),(int) ((_pnl_container.getWidth()/(double)2)-(_espsx*1.5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_pnl_container.AddView((android.view.View)(_lbl_prodotti.getObject()),(int) ((_pnl_container.getWidth()/(double)2)+(_espsx/(double)2)),(int) (_scr_sottocategorie.getTop()+_scr_sottocategorie.getHeight()+_espsx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) ((_pnl_container.getWidth()/(double)2)-(_espsx*1.5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The 150dip search box is right-aligned just below the subcategory strip, with its 40dip icon to
// its left; the product label starts 20dip lower.
_pnl_container.AddView((android.view.View)(_txt_cerca.getObject()),(int) (_pnl_container.getWidth()-_espsx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),(int) (_scr_sottocategorie.getTop()+_scr_sottocategorie.getHeight()+_espsx),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnl_container.AddView((android.view.View)(_icn_cerca.getObject()),(int) (_pnl_container.getWidth()-_espsx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_scr_sottocategorie.getTop()+_scr_sottocategorie.getHeight()+_espsx),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnl_container.AddView((android.view.View)(_scr_prodotti.getObject()),(int) ((_pnl_container.getWidth()/(double)2)+(_espsx/(double)2)),(int) (_lbl_prodotti.getTop()+_lbl_prodotti.getHeight()),(int) ((_pnl_container.getWidth()/(double)2)-(_espsx*1.5)),(int) (_pnl_container.getHeight()-(_lbl_prodotti.getTop()+_lbl_prodotti.getHeight())-_espbottom));
// The buttons are 100dip wide and espbottom minus four margins tall, which is 60dip with the
// values above. Stampa sits at the right edge and Salva to its left.
_pnl_container.AddView((android.view.View)(_btn_stampa.getObject()),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))-(_espsx*2)),(int) (_scr_prodotti.getTop()+_scr_prodotti.getHeight()+_espsx*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(int) (_espbottom-_espsx*4));
_pnl_container.AddView((android.view.View)(_btn_salva.getObject()),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))*2-(_espsx*4)),(int) (_scr_prodotti.getTop()+_scr_prodotti.getHeight()+_espsx*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(int) (_espbottom-_espsx*4));
_lbl_categorie.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"CATEGORIE",_main._linguamate)));
_lbl_sottocategorie.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SOTTOCATEGORIE",_main._linguamate)));
_lbl_prodotti.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"PRODOTTI",_main._linguamate)));
_lbl_categorie.setTextSize((float) (14));
_lbl_sottocategorie.setTextSize((float) (14));
_lbl_prodotti.setTextSize((float) (14));
_lbl_categorie.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl_sottocategorie.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl_prodotti.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl_categorie.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl_sottocategorie.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl_prodotti.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_icn_cerca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_icn_cerca.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf002))));
_icn_cerca.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_icn_cerca.setTextSize((float) (22));
_icn_cerca.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_icn_cerca.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_txt_cerca.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_cerca.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_txt_cerca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_cerca.setTextSize((float) (18));
_styleview = new com.ZenvoNor.Mate.styleview();
_styleview._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_cerca.getObject())));
_styleview._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_bgcrighe = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgccat = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgcsottocat = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgcprod = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgcrighe.Initialize(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_bgccat.Initialize(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_bgcsottocat.Initialize(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_bgcprod.Initialize(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_scr_righe.setBackground((android.graphics.drawable.Drawable)(_bgcrighe.getObject()));
_scr_categorie.setBackground((android.graphics.drawable.Drawable)(_bgccat.getObject()));
_scr_sottocategorie.setBackground((android.graphics.drawable.Drawable)(_bgcsottocat.getObject()));
_scr_prodotti.setBackground((android.graphics.drawable.Drawable)(_bgcprod.getObject()));
// Partly transparent black dims the activity behind the dialog.
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_bgc = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgc.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_pnl_container.setBackground((android.graphics.drawable.Drawable)(_bgc.getObject()));
_btn_esci.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_esci.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btn_esci.setTextSize((float) (50));
_btn_esci.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_btn_esci.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_esci.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The word CONFIGURA is translated into the Mate language, and the record's description into the
// back-office language.
_lbl_titolo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"CONFIGURA",_main._linguamate).toUpperCase()+": "+_utils._getdescelemento(ba,_idmenufisso,"Tab_TipiMultigusto",_backoffice._linguabackoffice)));
_lbl_titolo.setTextSize((float) (28));
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_titolo.setTextColor(_main._pri_theme_color);
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_stampa.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"STAMPA",_backoffice._linguabackoffice)));
_btn_salva.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SALVA",_backoffice._linguabackoffice)));
_btn_stampa.setTextSize((float) (18));
_btn_salva.setTextSize((float) (18));
_btn_stampa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_salva.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_stampa.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_salva.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_stampa.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_salva.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_main._pri_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_cd1.Initialize(_main._pri_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_btn_stampa.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_btn_salva.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
_lstrighemg.Initialize();
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Loads the stored assignments ordered by row, type and ID. Each becomes a map typed like the ones
// the picker menus build, and the Riga equality test in caricaRigheMultiProdotto depends on that.
_ccur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Riga, IDProdotto, TipoProdotto FROM Tab_TipiMultiGusto_Prodotti WHERE IDTab = "+BA.NumberToString(_idmenufisso)+" ORDER BY Riga, TipoProdotto, IDProdotto ")));
{
final int step47 = 1;
final int limit47 = (int) (_ccur.getRowCount()-1);
_i = (int) (0) ;
for (;(step47 > 0 && _i <= limit47) || (step47 < 0 && _i >= limit47) ;_i = ((int)(0 + _i + step47))  ) {
_ccur.setPosition(_i);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("Riga"),(Object)(_ccur.GetInt("Riga")));
_map1.Put((Object)("IDProdotto"),(Object)(_ccur.GetLong("IDProdotto")));
_map1.Put((Object)("TipoProdotto"),(Object)(_ccur.GetString("TipoProdotto")));
_lstrighemg.Add((Object)(_map1.getObject()));
 }
};
_ccur.Close();
// The filter fields are 0 after innerInitialize, so the first drawing shows all categories,
// subcategories and products.
_caricarighemultiprodotto();
_popolacategorie();
_popolasottocategorie();
_popolaprodotti();
return "";
}
/**
 * Menu for a card in the row area. Its tag is the list entry itself, which is handed to
 * RimuoviElemento.
 */
public String  _pnlelem_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
contextmenu _btnp = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_btnp = new contextmenu();
_btnp._initialize(ba,_mactivity,this,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnl.getObject())),anywheresoftware.b4a.keywords.Common.False,(int) (0));
_btnp._addmenuitem("Rimuovi","RimuoviElemento",(Object)(_pnl.getTag()));
_btnp._show();
return "";
}
/**
 * Fills the category strip with non-obsolete categories that have a Tab_Categorie_Gestione row
 * with IDSottoCat 0, in Ordinamento order. The content width is count × 150dip, and card i sits at
 * 150·i + 5 dip and is 140dip wide; the third card (i = 2) starts at 305dip.
 */
public String  _popolacategorie() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _btncat = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcat = null;
anywheresoftware.b4a.objects.LabelWrapper _lblicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lblselect = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgc = null;
_scr_categorie.getPanel().RemoveAllViews();
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_Categorie.ID AS ID, Tab_Categorie_Gestione.Colore_Sfondo AS Colore FROM Tab_Categorie INNER JOIN Tab_Categorie_Gestione ON Tab_Categorie.ID = Tab_Categorie_Gestione.IDTab AND Tab_Categorie_Gestione.IDSottoCat = 0 WHERE Tab_Categorie.Obsoleto = '0' ORDER BY Tab_Categorie_Gestione.Ordinamento ")));
_scr_categorie.getPanel().setWidth((int) (_ccur.getRowCount()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
{
final int step4 = 1;
final int limit4 = (int) (_ccur.getRowCount()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_ccur.setPosition(_i);
_btncat = new anywheresoftware.b4a.objects.PanelWrapper();
_btncat.Initialize(ba,"BtnCat");
_btncat.setTag((Object)(_ccur.GetLong("ID")));
_lblcat = new anywheresoftware.b4a.objects.LabelWrapper();
_lblicon = new anywheresoftware.b4a.objects.LabelWrapper();
_lblselect = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcat.Initialize(ba,"");
_lblicon.Initialize(ba,"");
_lblselect.Initialize(ba,"");
_scr_categorie.getPanel().AddView((android.view.View)(_btncat.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))*_i+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_scr_categorie.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_btncat.AddView((android.view.View)(_lblcat.getObject()),(int) (0),(int) (0),_btncat.getWidth(),_btncat.getHeight());
_btncat.AddView((android.view.View)(_lblicon.getObject()),(int) (_btncat.getWidth()-(_btncat.getHeight()/(double)2)),(int) (_btncat.getHeight()-(_btncat.getHeight()/(double)2)),(int) (_btncat.getHeight()/(double)2),(int) (_btncat.getHeight()/(double)2));
_btncat.AddView((android.view.View)(_lblselect.getObject()),(int) (_btncat.getWidth()-(_btncat.getHeight()/(double)2)),(int) (0),(int) (_btncat.getHeight()/(double)2),(int) (_btncat.getHeight()/(double)2));
_bgc = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgc.Initialize(_utils._convertistringaacolore(ba,_ccur.GetString("Colore")),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_btncat.setBackground((android.graphics.drawable.Drawable)(_bgc.getObject()));
_btncat.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_lblcat.setText(BA.ObjectToCharSequence(_utils._getdescelemento(ba,_ccur.GetLong("ID"),"Tab_Categorie",_main._linguamate)));
_lblcat.setTextColor(_utils._convertistringaacoloretesto(ba,_ccur.GetString("Colore")));
_lblcat.setTextSize((float) (18));
_lblcat.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblcat.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5d3))));
_lblicon.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblicon.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblicon.setTextSize((float) (18));
_lblicon.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lblselect.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0b0))));
_lblselect.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblselect.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblselect.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblselect.setTextSize((float) (18));
_lblselect.setPadding(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (0)});
// The mark shows only on the card of the active category filter.
_lblselect.setVisible(_ccur.GetLong("ID")==_filtro_cat);
 }
};
_ccur.Close();
return "";
}
/**
 * Starts a new fill. This call returns at the fill's first Sleep or at its end, and any earlier
 * fill stops at its next token check.
 */
public void  _popolaprodotti() throws Exception{
ResumableSub_PopolaProdotti rsub = new ResumableSub_PopolaProdotti(this);
rsub.resume(ba, null);
}
/**
 * Fills the subcategory strip the same way, using the Gestione row that matches both the parent
 * category and the subcategory. The query has no category clause, so the strip lists every
 * non-obsolete subcategory whatever filter is set.
 */
public String  _popolasottocategorie() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _btncat = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcat = null;
anywheresoftware.b4a.objects.LabelWrapper _lblicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lblselect = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgc = null;
_scr_sottocategorie.getPanel().RemoveAllViews();
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_SottoCategorie.ID AS ID, Tab_Categorie_Gestione.Colore_Sfondo AS Colore FROM Tab_SottoCategorie INNER JOIN Tab_Categorie_Gestione ON Tab_SottoCategorie.FK = Tab_Categorie_Gestione.IDTab AND Tab_Categorie_Gestione.IDSottoCat = Tab_SottoCategorie.ID WHERE Tab_SottoCategorie.Obsoleto = '0' ORDER BY Tab_Categorie_Gestione.Ordinamento ")));
_scr_sottocategorie.getPanel().setWidth((int) (_ccur.getRowCount()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
{
final int step4 = 1;
final int limit4 = (int) (_ccur.getRowCount()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_ccur.setPosition(_i);
_btncat = new anywheresoftware.b4a.objects.PanelWrapper();
_btncat.Initialize(ba,"BtnSottoCat");
_btncat.setTag((Object)(_ccur.GetLong("ID")));
_lblcat = new anywheresoftware.b4a.objects.LabelWrapper();
_lblicon = new anywheresoftware.b4a.objects.LabelWrapper();
_lblselect = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcat.Initialize(ba,"");
_lblicon.Initialize(ba,"");
_lblselect.Initialize(ba,"");
_scr_sottocategorie.getPanel().AddView((android.view.View)(_btncat.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))*_i+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_scr_sottocategorie.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_btncat.AddView((android.view.View)(_lblcat.getObject()),(int) (0),(int) (0),_btncat.getWidth(),_btncat.getHeight());
_btncat.AddView((android.view.View)(_lblicon.getObject()),(int) (_btncat.getWidth()-(_btncat.getHeight()/(double)2)),(int) (_btncat.getHeight()-(_btncat.getHeight()/(double)2)),(int) (_btncat.getHeight()/(double)2),(int) (_btncat.getHeight()/(double)2));
_btncat.AddView((android.view.View)(_lblselect.getObject()),(int) (_btncat.getWidth()-(_btncat.getHeight()/(double)2)),(int) (0),(int) (_btncat.getHeight()/(double)2),(int) (_btncat.getHeight()/(double)2));
_bgc = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgc.Initialize(_utils._convertistringaacolore(ba,_ccur.GetString("Colore")),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_btncat.setBackground((android.graphics.drawable.Drawable)(_bgc.getObject()));
_btncat.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_lblcat.setText(BA.ObjectToCharSequence(_utils._getdescelemento(ba,_ccur.GetLong("ID"),"Tab_SottoCategorie",_main._linguamate)));
_lblcat.setTextColor(_utils._convertistringaacoloretesto(ba,_ccur.GetString("Colore")));
_lblcat.setTextSize((float) (18));
_lblcat.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblcat.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5d3))));
_lblicon.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblicon.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblicon.setTextSize((float) (18));
_lblicon.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lblselect.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0b0))));
_lblselect.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblselect.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblselect.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblselect.setTextSize((float) (18));
_lblselect.setPadding(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (0)});
// Marks the card of the active subcategory filter.
_lblselect.setVisible(_ccur.GetLong("ID")==_filtro_sottocat);
 }
};
_ccur.Close();
return "";
}
/**
 * Removes the list entry that IndexOf finds for the given map, which is the object stored as the
 * card's tag, then redraws the row area.
 */
public String  _rimuovielemento(Object _oggetto) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_oggetto));
_lstrighemg.RemoveAt(_lstrighemg.IndexOf(_map1.getObject()));
_caricarighemultiprodotto();
return "";
}
/**
 * Refills products only when the text actually changed. Each keystroke starts a fresh fill, and
 * the token makes older fills stop.
 */
public String  _txt_cerca_textchanged(String _old,String _new) throws Exception{
if ((_new).equals(_old) == false) { 
_popolaprodotti();
 };
return "";
}
/**
 * Dispatches calls by name. Only CLOSE is handled; any other name returns SubNotFound. The sender
 * is stored first so that Sender can read it inside the called sub.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}
}
