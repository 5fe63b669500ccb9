/*
 * Builds a back-office screen where products are picked through a search dialog, listed as rows
 * with a quantity, and each row is passed to makepdf._generafrontalino once per unit of its
 * quantity, together with the _txtstampante entry and three on/off options. _initialize must run
 * first: it creates the views, the dialog and the search template, and fills _prodotti (product ID
 * to description) and the sorted _items list from the database. _refresh then attaches the views
 * and lays them out through _disponi, which asks _multilistinopresente for the price lists active
 * right now and reloads the products with no list selected. A chosen description is turned back
 * into an ID through _prodotti in _aggiungiriga, and _btnstampa_click and _btnnumerostp_click
 * later read each row's child views by position, so the order in which _aggiungiriga adds them is
 * a contract between these methods. Hosts reach the screen through callSub's GETVIEW and REFRESH.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Behaviour is reached by name: views initialized with an event prefix, such as "btnSearch" or
 * "btnStampa", raise events into the matching underscore-prefixed methods, and hosts call in
 * through callSub.
 */
public class backoffice_stampafrontalino extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by every instance; the first instance to run innerInitialize fills it by
     * reflection over this class, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates ba once per instance but runs class_globals on every call, so a second _initialize
     * replaces every view wrapper and drops any rows already built.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_stampafrontalino");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is found and invoked by reflection; otherwise it is raised
        // as an event through ba.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", backoffice_stampafrontalino.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollmain = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_rows = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_rows = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelinsertprod = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblselezprodotto = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelfiltri = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstampante = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txtstampante = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfiltrobarcode = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _txtfiltrobarcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnomeprodotto = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _txtnomeprodotto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprezzo = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _txtprezzo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnumerostp = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnumerostp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnumerostp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstampa = null;
/**
 * Set up in _initialize over the activity that _backoffice returns; _btnsearch_click styles it and
 * shows _searchtemplate in it.
 */
public com.ZenvoNor.Mate.b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Holds the descriptions from _items and returns the chosen one in _selecteditem.
 */
public com.ZenvoNor.Mate.b4xsearchtemplate _searchtemplate = null;
/**
 * Product descriptions sorted ascending; rebuilt with the same descriptions as the _prodotti
 * values whenever products are loaded.
 */
public anywheresoftware.b4a.objects.collections.List _items = null;
/**
 * Key is the product ID read as a string and the value is its description; _aggiungiriga scans the
 * values to recover the ID, so when two products share a description the first one in map order
 * wins.
 */
public anywheresoftware.b4a.objects.collections.Map _prodotti = null;
public anywheresoftware.b4a.objects.collections.Map _mapvalori = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_selezionelistino = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_selezionelistino = null;
/**
 * 0 means no price list; set from the list spinner and read by _aggiungiriga to replace the base
 * price of each new row.
 */
public long _idlistinoattivo = 0L;
/**
 * Entry i holds "id" and "descrizione" of the i-th active price list, which sits at position i+1
 * of _spn_selezionelistino because position 0 is an empty entry.
 */
public anywheresoftware.b4a.objects.collections.Map[] _maplistini = null;
/**
 * References to other modules; of these, this class reads _main, _utils and _backoffice.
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
 * Finds the first _prodotti entry whose description equals _ricerca, reads its unit alias, price
 * and barcode, builds a row panel and appends it below the existing rows in _sv_rows; returns that
 * row.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _aggiungiriga(String _ricerca) throws Exception{
int _altezza = 0;
anywheresoftware.b4a.objects.PanelWrapper _riga = null;
anywheresoftware.b4a.objects.EditTextWrapper _txtqta = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprezzo = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnomi = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbarcode = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
anywheresoftware.b4a.objects.ButtonWrapper _btneliminariga = null;
String _st_um = "";
String _st_prezzo = "";
String _st_barcode = "";
String _st_descrizione = "";
String _sql = "";
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c0listini_articoli = null;
int _larghezzadaview = 0;
int _fissa = 0;
// 50dip is the row height, the vertical step between rows, and the width of the barcode and delete
// views.
_altezza = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_riga = new anywheresoftware.b4a.objects.PanelWrapper();
_txtqta = new anywheresoftware.b4a.objects.EditTextWrapper();
_lblprezzo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnomi = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbarcode = new anywheresoftware.b4a.objects.LabelWrapper();
_btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
_btneliminariga = new anywheresoftware.b4a.objects.ButtonWrapper();
_riga.Initialize(ba,"");
_riga.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_txtqta.Initialize(ba,"");
// Shares the "btnSearch" event prefix with the main search button, so tapping a row's product
// button opens the search dialog again and adds another row rather than changing this one.
_btnsearch.Initialize(ba,"btnSearch");
_lblprezzo.Initialize(ba,"");
_lblnomi.Initialize(ba,"");
_lblbarcode.Initialize(ba,"");
// The "BtnEliminaRiga" prefix sends taps to _btneliminariga_click, which removes this row.
_btneliminariga.Initialize(ba,"BtnEliminaRiga");
_btneliminariga.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// FontAwesome glyph for the delete-row button
_btneliminariga.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(((int) (0xf014)))));
_btneliminariga.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btneliminariga.setTextSize((float) (30));
_btneliminariga.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME());
_btneliminariga.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c0listini_articoli = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// When no _prodotti entry matches _ricerca, the row keeps these empty strings for price,
// description, barcode and unit.
_st_um = "";
_st_prezzo = "";
_st_barcode = "";
_st_descrizione = "";
{
final int step23 = 1;
// With an empty _prodotti the limit is -1 and the loop does not run.
final int limit23 = (int) (_prodotti.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit23 ;_i = _i + step23 ) {
// Exact, case-sensitive comparison against the stored description.
if ((BA.ObjectToString(_prodotti.GetValueAt(_i))).equals(_ricerca)) {
// The product ID is appended into the SQL text; only the first Listino row the query returns is
// used.
_sql = "SELECT Tab_UnitaMisura_Descrizioni.Descrizione As Descrizione, Tab_UnitaMisura.Alias AS AliasUM, Listino.Prezzo as Prezzo,Listino.BarCode as BarCode FROM Listino LEFT JOIN Tab_UnitaMisura ON Listino.IDUnMisura = Tab_UnitaMisura.ID LEFT JOIN Tab_UnitaMisura_Descrizioni ON Listino.IDUnMisura = Tab_UnitaMisura_Descrizioni.IDTab WHERE Listino.ID_Prodotto = " +BA.ObjectToString(_prodotti.GetKeyAt(_i));
_c0listini_articoli.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_sql)));
// No Listino row gives a price of "0" and empty texts.
if (_c0listini_articoli.getRowCount()==0) { 
_st_prezzo = BA.NumberToString(0);
_st_descrizione = "";
_st_barcode = "";
 }else {
_c0listini_articoli.setPosition((int) (0));
_st_descrizione = _c0listini_articoli.GetString("Descrizione");
// The base price is rounded to 2 decimals by _round5up and kept as text, e.g. 3.456 becomes "3.46"
// if _round5up rounds half up.
_st_prezzo = BA.NumberToString(_utils._round5up(ba,_c0listini_articoli.GetDouble("Prezzo"),(int) (2)));
_st_barcode = _c0listini_articoli.GetString("BarCode");
_st_um = _c0listini_articoli.GetString("AliasUM");
// price from the active price list, if any
_c2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT     Prezzo, NonGestito FROM         ListiniPrezzi_Coda WHERE     (IDTab = "+BA.NumberToString(_idlistinoattivo)+") AND (IDProdotto = "+BA.ObjectToString(_prodotti.GetKeyAt(_i))+")")));
// No row for the product in the active list leaves the base price from Listino in place.
if (_c2.getRowCount()!=0) { 
_c2.setPosition((int) (0));
// A product the active list marks NonGestito moves the search on to the next _prodotti entry; the
// values already read from Listino stay unless a later entry with the same description overwrites
// them.
if (_c2.GetInt("NonGestito")==1) { 
// Closed here because continue skips the Close further down.
_c2.Close();
continue;
 };
// A list price that rounds to -1 leaves the base price unchanged; any other value replaces it.
if (_utils._round5up(ba,_c2.GetDouble("Prezzo"),(int) (2))!=-1) { 
_st_prezzo = BA.NumberToString(_utils._round5up(ba,_c2.GetDouble("Prezzo"),(int) (2)));
 };
 };
_c2.Close();
 };
_c0listini_articoli.Close();
// Stops at the first matching entry; the Listino cursor is closed only when this point is reached.
if (true) break;
 };
 }
};
// The LEFT JOINs can yield null description or unit alias when the related rows are missing, so
// both are turned into empty text before being shown and stored.
if (_st_descrizione== null) { 
_st_descrizione = "";};
if (_st_um== null) { 
_st_um = "";};
_disegnaview_label(_lblprezzo,anywheresoftware.b4a.keywords.Common.Colors.White);
_lblprezzo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The visible text carries the euro sign and formatted price.
_lblprezzo.setText(BA.ObjectToCharSequence("€ "+_utils._formattaprezzo(ba,_st_prezzo)));
// The tag keeps the unformatted price text, which _btnstampa_click passes on as the price.
_lblprezzo.setTag((Object)(_st_prezzo));
_lblprezzo.setTextSize((float) (18));
_disegnaview_label(_lblnomi,anywheresoftware.b4a.keywords.Common.Colors.White);
_lblnomi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblnomi.setText(BA.ObjectToCharSequence(_st_descrizione));
// The unit alias travels in the tag of the name label; _btnstampa_click reads it back from child
// 3.
_lblnomi.setTag((Object)(_st_um));
_btnsearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txtqta.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_disegnaview_edittext(_txtqta);
_txtqta.setInputType(_txtqta.INPUT_TYPE_NUMBERS);
// A new row starts with quantity 1, so it is printed once unless changed.
_txtqta.setText(BA.ObjectToCharSequence("1"));
_txtqta.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btneliminariga.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_larghezzadaview = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7));
// Top is the row height times the rows already present, e.g. with two rows at 50dip the third
// starts at 100dip; the row is 20dip narrower than _pnl_rows.
_sv_rows.getPanel().AddView((android.view.View)(_riga.getObject()),_larghezzadaview,(int) (_altezza*_sv_rows.getPanel().getNumberOfViews()),(int) (_pnl_rows.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_altezza);
_riga.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Column unit: a quarter of the scroll view width minus one row height, e.g. (800 - 50) / 4 = 187
// px at density 1.
_fissa = (int) ((_sv_rows.getWidth()-_altezza)/(double)4);
_lblbarcode.setText(BA.ObjectToCharSequence(_st_barcode));
// Children go in this order and _btnstampa_click relies on it: 0 quantity, 1 product button, 2
// price, 3 name, 4 barcode, 5 delete button.
_riga.AddView((android.view.View)(_txtqta.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),(int) (_fissa-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_altezza);
// With fissa 187 the product button starts at 172 px and is 374 px wide.
_riga.AddView((android.view.View)(_btnsearch.getObject()),(int) (_fissa-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (0),(int) (_fissa*2),_altezza);
// Price starts at 3 × fissa, e.g. 561 px, and is half a column wide.
_riga.AddView((android.view.View)(_lblprezzo.getObject()),(int) (_fissa*3),(int) (0),(int) (_fissa/(double)2),_altezza);
// Name label starts half a column before 4 × fissa, e.g. 654 px, and is half a column wide.
_riga.AddView((android.view.View)(_lblnomi.getObject()),(int) ((_fissa*4)-(_fissa/(double)2)),(int) (0),(int) (_fissa/(double)2),_altezza);
// Starts at 10 × fissa, which for any rows panel wider than about 90dip lies past the row's right
// edge, so the barcode is held in the row but not visible.
_riga.AddView((android.view.View)(_lblbarcode.getObject()),(int) ((_fissa*10)),(int) (0),_altezza,_altezza);
// Delete button sits at 4 × fissa, e.g. 748 px, as a square of one row height.
_riga.AddView((android.view.View)(_btneliminariga.getObject()),(int) ((_fissa*4)),(int) (0),_altezza,_altezza);
// The button shows the searched description; _btnstampa_click sends this text as the product name.
_btnsearch.setText(BA.ObjectToCharSequence(_ricerca));
// Grows the inner panel to one row beyond the rows present; when that exceeds the visible height
// it is set to exactly the rows' height, otherwise to the visible height. E.g. 3 rows of 50 px
// against a 400 px view give 200, which is below 400, so the panel becomes 400.
_sv_rows.getPanel().setHeight((int) ((_altezza*(_sv_rows.getPanel().getNumberOfViews()))+_altezza));
if (_sv_rows.getPanel().getHeight()>_sv_rows.getHeight()) { 
_sv_rows.getPanel().setHeight((int) (_altezza*_sv_rows.getPanel().getNumberOfViews()));
 }else {
_sv_rows.getPanel().setHeight(_sv_rows.getHeight());
 };
if (true) return _riga;
return null;
}
/**
 * Removes the row that holds the tapped delete button, then restacks the remaining rows.
 */
public String  _btneliminariga_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _cosa = null;
anywheresoftware.b4a.objects.PanelWrapper _src = null;
anywheresoftware.b4a.objects.LabelWrapper _lblq = null;
_cosa = new anywheresoftware.b4a.objects.LabelWrapper();
// The sender is a Button, which is a TextView, so wrapping it as a label works for reaching its
// parent.
_cosa = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_src = new anywheresoftware.b4a.objects.PanelWrapper();
_lblq = new anywheresoftware.b4a.objects.LabelWrapper();
// Each delete also makes _panelmain 5 px shorter, and this adds up over repeated deletes.
_panelmain.setHeight((int) (_panelmain.getHeight()-5));
_src.setObject((android.view.ViewGroup)(_cosa.getParent()));
// After removal the later rows shift down one index, so _riposiziona can use each index as its
// slot.
_src.RemoveView();
_lblq.setObject((android.widget.TextView)(_src.GetView((int) (1)).getObject()));
_riposiziona();
return "";
}
/**
 * Copies the text of _txtnumerostp into the quantity field of every row.
 */
public String  _btnnumerostp_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.EditTextWrapper _lfeie = null;
int _i = 0;
// Hides the keyboard first, whatever the input.
_utils._chiuditastiera(ba);
// Empty text changes nothing.
if ((_txtnumerostp.getText()).equals("")) { 
if (true) return "";};
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lfeie = new anywheresoftware.b4a.objects.EditTextWrapper();
// copy the number of prints into every row
{
final int step96 = 1;
// With no rows the limit is -1 and nothing is copied.
final int limit96 = (int) (_sv_rows.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit96 ;_i = _i + step96 ) {
_pnl.setObject((android.view.ViewGroup)(_sv_rows.getPanel().GetView(_i).getObject()));
// Child 0 of each row is the quantity field, as laid down by _aggiungiriga.
_lfeie.setObject((android.widget.EditText)(_pnl.GetView((int) (0)).getObject()));
_lfeie.setText(BA.ObjectToCharSequence(_txtnumerostp.getText()));
 }
};
return "";
}
/**
 * Starts the resumable flow that shows the search dialog; both the main search button and every
 * row's product button land here.
 */
public void  _btnsearch_click() throws Exception{
ResumableSub_btnSearch_Click rsub = new ResumableSub_btnSearch_Click(this);
rsub.resume(ba, null);
}
// Shows the product search dialog and adds the chosen product as a new row
public static class ResumableSub_btnSearch_Click extends BA.ResumableSub {
public ResumableSub_btnSearch_Click(com.ZenvoNor.Mate.backoffice_stampafrontalino parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_stampafrontalino parent;
anywheresoftware.b4a.objects.ButtonWrapper _search = null;
/**
 * Dialog response code delivered when the dialog completes.
 */
int _result = 0;

/**
 * Each case sets the next state and breaks back into the loop; state 17 is entered when WaitFor
 * resumes the sub, and state -1 ends it.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1: {
return;}
            case 0: {
this.state = 1;
_search = new anywheresoftware.b4a.objects.ButtonWrapper();
_search.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
parent._dialog._backgroundcolor = parent._xui.Color_Gray;
parent._dialog._putattop = anywheresoftware.b4a.keywords.Common.False;
// Showing as many items as the list holds keeps every match visible.
parent._searchtemplate._maxnumberofitemstoshow = parent._items.getSize();
// The hint is translated into the back-office language before display.
parent._searchtemplate._searchfield._hinttext = parent._utils._traduciparole(ba,"Inserisci prodotto ...",parent._backoffice._linguabackoffice);
parent._searchtemplate._searchfield._hintcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
if (true) break;
}
            case 1: {
this.state = 6;
// The inner label may not exist yet, so it is colored only when initialized.
if (parent._searchtemplate._searchfield._lblv.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;
}
            case 3: {
this.state = 6;
parent._searchtemplate._searchfield._lblv.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
if (true) break;
}
            case 6: {
this.state = 7;
if (true) break;
}
            case 7: {
this.state = 12;
// Same guard for the clear label.
if (parent._searchtemplate._searchfield._lblclear.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 9;
}if (true) break;
}
            case 9: {
this.state = 12;
parent._searchtemplate._searchfield._lblclear.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
if (true) break;
}
            case 12: {
this.state = 13;
// The multiplication happens before conversion, so these are 500dip and 1000dip.
parent._searchtemplate._searchfield._gettextfield().setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)*10));
parent._searchtemplate._searchfield._mbase.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)*10));
// Both labels are hidden right after their color is set.
parent._searchtemplate._searchfield._lblv.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._searchtemplate._searchfield._lblclear.setVisible(anywheresoftware.b4a.keywords.Common.False);
// List height is 80% of _panelmain minus 100dip, e.g. 1000 px gives 700 px at density 1.
parent._searchtemplate._customlistview1._sv.setHeight((int) ((parent._panelmain.getHeight()/(double)10)*8-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
// Inner panel height is 1000 px per item.
parent._searchtemplate._customlistview1._sv.getScrollViewInnerPanel().setHeight((int) (parent._items.getSize()*1000));
parent._searchtemplate._customlistview1._defaulttextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
parent._searchtemplate._customlistview1._asview().setWidth(parent._searchtemplate._mbase.getWidth());
// The list fills the template height minus the search field and a 20dip margin.
parent._searchtemplate._customlistview1._asview().setHeight((int) (parent._searchtemplate._mbase.getHeight()-parent._searchtemplate._searchfield._mbase.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
parent._searchtemplate._customlistview1._sv.getScrollViewInnerPanel().setWidth(parent._searchtemplate._mbase.getWidth());
parent._searchtemplate._customlistview1._sv.setWidth(parent._searchtemplate._mbase.getWidth());
parent._searchtemplate._texthighlightcolor = anywheresoftware.b4a.keywords.Common.Colors.Red;
parent._searchtemplate._searchfield._update();
// Suspends the sub until the dialog raises "complete"; the UI thread is released by the return
// below and the response arrives in result[0] when resumed in state 17.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._searchtemplate,"","","CANCEL"));
this.state = 17;
return;
}
            case 17: {
this.state = 13;
_result = (Integer) result[0];
if (true) break;
}
            case 13: {
this.state = 16;
// Only a positive response adds a row; cancel ends the flow with no change.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 15;
}if (true) break;
}
            case 15: {
this.state = 16;
// The selected item is a description; _aggiungiriga maps it back to a product ID.
parent._aggiungiriga(parent._searchtemplate._selecteditem);
if (true) break;
}
            case 16: {
this.state = -1;
if (true) break;
}
            default: {
if (true) break;
}
            }
        }
    }
}
/**
 * For each row, collects its data and passes it with the three options to
 * makepdf._generafrontalino once per unit of the row's quantity.
 */
public String  _btnstampa_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _src = null;
anywheresoftware.b4a.objects.EditTextWrapper _txtqta = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprezzo = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnomi = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbarcode = null;
int _i = 0;
int _ii = 0;
Object[] _infodask = null;
Object[] _filtridask = null;
com.ZenvoNor.Mate.makepdf _pdf = null;
_src = new anywheresoftware.b4a.objects.PanelWrapper();
// The first entry of _txtstampante is the empty one added in _disponi, so nothing chosen stops
// here with a toast.
if ((_txtstampante.getSelectedItem()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Selezionare la stampante"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
// Options in the order barcode, name, price, as Booleans from the three checkboxes; the same array
// goes to every call.
_filtridask = new Object[(int) (3)];
{
int d0 = _filtridask.length;
// Placeholders that the next three assignments overwrite.
for (int i0 = 0;i0 < d0;i0++) {
_filtridask[i0] = new Object();
}
}
;
_filtridask[(int) (0)] = (Object)(_txtfiltrobarcode.getChecked());
_filtridask[(int) (1)] = (Object)(_txtnomeprodotto.getChecked());
_filtridask[(int) (2)] = (Object)(_txtprezzo.getChecked());
{
final int step24 = 1;
final int limit24 = (int) (_sv_rows.getPanel().getNumberOfViews()-1);
_ii = (int) (0) ;
for (;_ii <= limit24 ;_ii = _ii + step24 ) {
// Each child of the inner panel is a row built by _aggiungiriga, read by fixed child positions
// below.
_src.setObject((android.view.ViewGroup)(_sv_rows.getPanel().GetView(_ii).getObject()));
_txtqta = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtqta.setObject((android.widget.EditText)(_src.GetView((int) (0)).getObject()));
_btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsearch.setObject((android.widget.Button)(_src.GetView((int) (1)).getObject()));
_lblprezzo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprezzo.setObject((android.widget.TextView)(_src.GetView((int) (2)).getObject()));
_lblnomi = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnomi.setObject((android.widget.TextView)(_src.GetView((int) (3)).getObject()));
_lblbarcode = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbarcode.setObject((android.widget.TextView)(_src.GetView((int) (4)).getObject()));
// A new array per row, so each call receives only that row's data.
_infodask = new Object[(int) (4)];
{
int d0 = _infodask.length;
for (int i0 = 0;i0 < d0;i0++) {
_infodask[i0] = new Object();
}
}
;
// product name
_infodask[(int) (0)] = (Object)(_btnsearch.getText());
// price
_infodask[(int) (1)] = _lblprezzo.getTag();
// unit of measure
_infodask[(int) (2)] = _lblnomi.getTag();
// barcode
_infodask[(int) (3)] = (Object)(_lblbarcode.getText());
// A quantity left empty or not a number prints nothing for that row, and the next rows still print.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_txtqta.getText())==anywheresoftware.b4a.keywords.Common.False) { 
continue;};
{
final int step39 = 1;
// A fraction is truncated, so 2.7 prints twice. Zero or a negative value prints nothing for that
// row.
final int limit39 = (int) (Double.parseDouble(_txtqta.getText()))-1;
// E.g. quantity 3 runs the body three times with the same data.
_i = (int) (0) ;
for (;_i <= limit39 ;_i = _i + step39 ) {
// A fresh makepdf instance is created and initialized for every copy.
_pdf = new com.ZenvoNor.Mate.makepdf();
_pdf._initialize(ba);
_pdf._generafrontalino(_txtstampante.getSelectedItem(),_infodask,_filtridask);
 }
};
 }
};
return "";
}
// Day of the week with Monday = 0 ... Sunday = 6
public int  _calcolagiornosettimanale() throws Exception{
int _ng = 0;
_ng = 0;
// Side effect: the global date format is set to dd/MM/yyyy, which affects every later DateTime
// date formatting and parsing in the app.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// Returns 1 for Sunday through 7 for Saturday, so Sunday maps to 6 and Monday to 0.
_ng = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
if (_ng==1) { 
if (true) return (int) (6);};
if (_ng==2) { 
if (true) return (int) (0);};
if (_ng==3) { 
if (true) return (int) (1);};
if (_ng==4) { 
if (true) return (int) (2);};
if (_ng==5) { 
if (true) return (int) (3);};
if (_ng==6) { 
if (true) return (int) (4);};
if (_ng==7) { 
if (true) return (int) (5);};
// Fallback for any value outside 1 to 7.
if (true) return (int) (0);
return 0;
}
/**
 * Reloads _prodotti and _items from Listino; with a nonzero _idlistino only products that have a
 * row in that list and are not marked NonGestito are kept.
 */
public String  _caricalistino(long _idlistino) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _sql = "";
String[] _lsts = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
int _ns = 0;
int _i = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "";
// When the back-office language equals the app language, an INNER JOIN keeps only products with a
// description in that language. Otherwise a LEFT JOIN keeps every product, and one with no
// description in that language takes its base name, Listino.Prodotto. Both queries are capped at
// main_2._limitprodotti rows.
if (_backoffice._linguabackoffice==_backoffice._linguaapp) { 
_sql = "SELECT ID_Prodotto AS ID, Listino_Descrizioni.Descrizione as Descrizione,Listino.Obsoleto as Obsoleto,Listino.ID_Categoria as ID_Categoria,Listino.Prezzo as Prezzo,Listino.ID_Stampante as ID_Stampante,Listino.IDIva as IDIva,Listino.Categoria as Categoria,Tab_IVA_Descrizioni.Descrizione as Aliquota,Tab_Stampanti.Alias as Stampante  FROM Listino INNER JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab LEFT JOIN Tab_IVA_Descrizioni ON Listino.IDIva = Tab_IVA_Descrizioni.IDTab LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID WHERE Listino.IDAzienda = "+main_2._company_id+" AND Listino.Obsoleto = 0  AND Listino_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" ORDER BY CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END LIMIT "+BA.NumberToString(main_2._limitprodotti);
 }else {
_sql = "SELECT ID_Prodotto AS ID, CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto ELSE Listino_Descrizioni.Descrizione END as Descrizione,Listino.Obsoleto as Obsoleto,Listino.ID_Categoria as ID_Categoria,Listino.Prezzo as Prezzo,Listino.ID_Stampante as ID_Stampante,Listino.IDIva as IDIva,Listino.Categoria as Categoria,Tab_IVA_Descrizioni.Descrizione as Aliquota,Tab_Stampanti.Alias as Stampante FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab  AND (Listino_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" OR Listino_Descrizioni.IDLingua IS NULL) LEFT JOIN Tab_IVA_Descrizioni ON Listino.IDIva = Tab_IVA_Descrizioni.IDTab LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID WHERE Listino.IDAzienda = "+main_2._company_id+" AND Listino.Obsoleto = 0 ORDER BY CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END LIMIT "+BA.NumberToString(main_2._limitprodotti);
 };
_cur.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_sql)));
_prodotti.Clear();
// Sized for every row the query returns and trimmed to the kept count later.
_lsts = new String[_cur.getRowCount()];
java.util.Arrays.fill(_lsts,"");
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Count of kept products and the next free slot in _lsts.
_ns = (int) (0);
{
final int step8 = 1;
final int limit8 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_cur.setPosition(_i);
// with a price list selected, keep only the products it lists and manages
if (_idlistino!=0) { 
_c2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT     Prezzo, NonGestito FROM         ListiniPrezzi_Coda WHERE     (IDTab = "+BA.NumberToString(_idlistino)+") AND (IDProdotto = "+BA.NumberToString(_cur.GetLong("ID"))+")")));
// A product with no row in the selected list is dropped, e.g. 10 products of which the list has 6
// rows, one marked NonGestito, keep 5.
if (_c2.getRowCount()!=0) { 
_c2.setPosition((int) (0));
if (_c2.GetInt("NonGestito")==1) { 
_c2.Close();
continue;
 };
_lsts[_ns] = _cur.GetString("Descrizione");
_prodotti.Put((Object)(_cur.GetString("ID")),(Object)(_cur.GetString("Descrizione")));
_ns = (int) (_ns+1);
 };
_c2.Close();
 }else {
// With no list selected every product is kept.
_lsts[_ns] = _cur.GetString("Descrizione");
_prodotti.Put((Object)(_cur.GetString("ID")),(Object)(_cur.GetString("Descrizione")));
_ns = (int) (_ns+1);
 };
 }
};
// Trims the array to the kept count, so no empty slots from skipped products reach the search
// list.
_lsts = _utils._redimarray_string(ba,_ns,_lsts);
_items.Clear();
_items.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_lsts));
// Ascending sort, case-sensitive, before the template receives the items.
_items.Sort(anywheresoftware.b4a.keywords.Common.True);
_searchtemplate._setitems(_items);
return "";
}
/**
 * Creates fresh wrappers for every view and collection; they are not initialized until _initialize
 * runs, and _maplistini starts with length 0.
 */
public String  _class_globals() throws Exception{
_panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
_scrollmain = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_pnl_rows = new anywheresoftware.b4a.objects.PanelWrapper();
_sv_rows = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_panelinsertprod = new anywheresoftware.b4a.objects.PanelWrapper();
_btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblselezprodotto = new anywheresoftware.b4a.objects.LabelWrapper();
_panelfiltri = new anywheresoftware.b4a.objects.PanelWrapper();
_lblstampante = new anywheresoftware.b4a.objects.LabelWrapper();
_txtstampante = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lblfiltrobarcode = new anywheresoftware.b4a.objects.LabelWrapper();
_txtfiltrobarcode = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lblnomeprodotto = new anywheresoftware.b4a.objects.LabelWrapper();
_txtnomeprodotto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lblprezzo = new anywheresoftware.b4a.objects.LabelWrapper();
_txtprezzo = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lblnumerostp = new anywheresoftware.b4a.objects.LabelWrapper();
_txtnumerostp = new anywheresoftware.b4a.objects.EditTextWrapper();
_btnnumerostp = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnstampa = new anywheresoftware.b4a.objects.ButtonWrapper();
_dialog = new com.ZenvoNor.Mate.b4xdialog();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_searchtemplate = new com.ZenvoNor.Mate.b4xsearchtemplate();
_items = new anywheresoftware.b4a.objects.collections.List();
_prodotti = new anywheresoftware.b4a.objects.collections.Map();
_mapvalori = new anywheresoftware.b4a.objects.collections.Map();
_lbl_selezionelistino = new anywheresoftware.b4a.objects.LabelWrapper();
_spn_selezionelistino = new anywheresoftware.b4a.objects.SpinnerWrapper();
_idlistinoattivo = (long) (0);
_maplistini = new anywheresoftware.b4a.objects.collections.Map[(int) (0)];
{
int d0 = _maplistini.length;
for (int i0 = 0;i0 < d0;i0++) {
_maplistini[i0] = new anywheresoftware.b4a.objects.collections.Map();
}
}
;
return "";
}
public void  _complete(int _result) throws Exception{
}
/**
 * Shared style for quantity fields: black 18pt text, centered, 10dip left padding.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _qt) throws Exception{
_qt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_qt.setTextSize((float) (18));
_qt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_qt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Shared label style: the given background color with text in the main theme color, 18pt, aligned
 * left and centered vertically.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _t,int _color) throws Exception{
_t.setColor(_color);
_t.setTextColor(_main._pri_theme_color);
_t.setTextSize((float) (18));
_t.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_t.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Spinner style with a white dropdown and the underline tinted in the main theme color through
 * styleview.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _qt) throws Exception{
com.ZenvoNor.Mate.styleview _style = null;
_qt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_qt.setTextSize((float) (18));
_qt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_qt.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_qt.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_style = new com.ZenvoNor.Mate.styleview();
_style._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_qt.getObject()))));
_style._edit_changeunderlinecolor(_main._pri_theme_color);
return "";
}
/**
 * Lays out every view relative to the current size of _panelmain, fills _txtstampante and sets the
 * defaults; the top area is 50dip taller when price lists are active.
 */
public String  _disponi() throws Exception{
boolean _multilistinovar = false;
int _stansp = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpdrawable = null;
_multilistinovar = false;
// Besides answering, this query fills the list spinner, resets the active list to 0 and reloads
// the products when at least one list is found, so each layout pass drops any earlier list choice.
_multilistinovar = _multilistinopresente();
// the price list selector is shown only when price lists are active
if (_multilistinovar==anywheresoftware.b4a.keywords.Common.True) { 
// An extra 50dip holds the list label and spinner above the product search.
_panelinsertprod.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (0),(int) (_panelmain.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_panelmain.getHeight()/(double)4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_lbl_selezionelistino.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_panelmain.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Running top offset inside the insert panel, moved down 50dip after each line of controls.
_stansp = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_spn_selezionelistino.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_stansp,(int) (_panelmain.getWidth()/(double)4),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_stansp = (int) (_stansp+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbl_selezionelistino.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spn_selezionelistino.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_panelinsertprod.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (0),(int) (_panelmain.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_panelmain.getHeight()/(double)4));
_lbl_selezionelistino.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spn_selezionelistino.setVisible(anywheresoftware.b4a.keywords.Common.False);
_stansp = (int) (0);
 };
_lblselezprodotto.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_stansp,_panelmain.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The search button is 3/7 of the insert panel width and sits just below its label.
_btnsearch.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_stansp+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_panelinsertprod.getWidth()/(double)7*3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
if (_multilistinovar==anywheresoftware.b4a.keywords.Common.True) { 
// Rows take the left half below the insert panel, 50dip lower when the list row is shown.
_pnl_rows.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_panelmain.getHeight()/(double)4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_panelmain.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_panelmain.getHeight()/(double)4*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
 }else {
_pnl_rows.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_panelmain.getHeight()/(double)4),(int) (_panelmain.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_panelmain.getHeight()/(double)4*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
// The scroll view is inset 5dip inside the rows panel; _riposiziona uses the same formula when
// resetting it.
_sv_rows.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_pnl_rows.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnl_rows.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
if (_multilistinovar==anywheresoftware.b4a.keywords.Common.True) { 
// Options take the right half, lined up with the rows panel.
_panelfiltri.SetLayout((int) (_panelmain.getWidth()/(double)2),(int) (_panelmain.getHeight()/(double)4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_panelmain.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_panelmain.getHeight()/(double)4*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
 }else {
_panelfiltri.SetLayout((int) (_panelmain.getWidth()/(double)2),(int) (_panelmain.getHeight()/(double)4),(int) (_panelmain.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_panelmain.getHeight()/(double)4*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
// The offset restarts for the options panel; each option line is 50dip tall, with the label across
// the full width and the control from half the width plus 50dip.
_stansp = (int) (0);
_lblstampante.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_stansp,_panelfiltri.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_txtstampante.SetLayout((int) (_panelfiltri.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_stansp,(int) (_panelfiltri.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_stansp = (int) (_stansp+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lblfiltrobarcode.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_stansp,_panelfiltri.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_txtfiltrobarcode.SetLayout((int) (_panelfiltri.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_stansp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_stansp = (int) (_stansp+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lblnomeprodotto.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_stansp,_panelfiltri.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_txtnomeprodotto.SetLayout((int) (_panelfiltri.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_stansp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_stansp = (int) (_stansp+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lblprezzo.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_stansp,_panelfiltri.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_txtprezzo.SetLayout((int) (_panelfiltri.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_stansp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_stansp = (int) (_stansp+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lblnumerostp.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_stansp,_panelfiltri.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_txtnumerostp.SetLayout((int) (_panelfiltri.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_stansp,(int) (_panelfiltri.getWidth()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The button sits 10dip right of the number field.
_btnnumerostp.SetLayout((int) (_txtnumerostp.getLeft()+_txtnumerostp.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_stansp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_stansp = (int) (_stansp+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_txtstampante.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txtstampante.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txtstampante.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The print button takes a third of the options panel width, 10dip from its right edge and 80dip
// from its bottom.
_btnstampa.SetLayout((int) ((_panelfiltri.getWidth())-(_panelfiltri.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_panelfiltri.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),(int) (_panelfiltri.getWidth()/(double)3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
_panelinsertprod.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_b = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Transparent fill, corner radius 15 and a 2 px dark gray border.
_b.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (15),(int) (2),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_pnl_rows.setBackground(_b.getObject());
_btnsearch.setText(BA.ObjectToCharSequence("... Premi per cercare prodotto ..."));
_disegnaview_edittext(_txtnumerostp);
_txtnumerostp.setInputType(_txtnumerostp.INPUT_TYPE_NUMBERS);
_btnsearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_b = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)),(int) (15),(int) (2),anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnsearch.setBackground(_b.getObject());
_btnsearch.setTextSize((float) (20));
_disegnaview_label(_lblselezprodotto,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_selezionelistino,anywheresoftware.b4a.keywords.Common.Colors.White);
_lblselezprodotto.setText(BA.ObjectToCharSequence("SELEZIONA UN PRODOTTO :"));
_lbl_selezionelistino.setText(BA.ObjectToCharSequence("SELEZIONA UN LISTINO :"));
// The search template is sized to 80% of the insert panel width and of _panelmain height.
_searchtemplate._resize((int) (_panelinsertprod.getWidth()/(double)10*8),(int) (_panelmain.getHeight()/(double)10*8));
_disegnaview_label(_lblstampante,anywheresoftware.b4a.keywords.Common.Colors.White);
_lblstampante.setText(BA.ObjectToCharSequence("SELEZIONA STAMPANTE : "));
_disegnaview_label(_lblfiltrobarcode,anywheresoftware.b4a.keywords.Common.Colors.White);
_lblfiltrobarcode.setText(BA.ObjectToCharSequence("ABILITA STAMPA BARCODE : "));
_disegnaview_label(_lblnomeprodotto,anywheresoftware.b4a.keywords.Common.Colors.White);
_lblnomeprodotto.setText(BA.ObjectToCharSequence("ABILITA STAMPA NOME PRODOTTO : "));
_disegnaview_label(_lblprezzo,anywheresoftware.b4a.keywords.Common.Colors.White);
_lblprezzo.setText(BA.ObjectToCharSequence("ABILITA STAMPA PREZZO : "));
_disegnaview_label(_lblnumerostp,anywheresoftware.b4a.keywords.Common.Colors.White);
_lblnumerostp.setText(BA.ObjectToCharSequence("CAMBIA NUMERO STAMPE : "));
// All three options are switched on again on every layout pass.
_txtfiltrobarcode.setChecked(anywheresoftware.b4a.keywords.Common.True);
_txtnomeprodotto.setChecked(anywheresoftware.b4a.keywords.Common.True);
_txtprezzo.setChecked(anywheresoftware.b4a.keywords.Common.True);
// Cleared first so repeated layout passes do not duplicate entries.
_txtstampante.Clear();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Stampanti.Alias AS DESC, Tab_Stampanti_Descrizioni.IDTab AS ID FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab WHERE Tab_Stampanti.Obsoleto = '0' AND Tab_Stampanti.IDAzienda = "+main_2._company_id+" ORDER BY Tab_Stampanti.ID ")));
// The empty first entry is the marker that _btnstampa_click treats as nothing chosen.
_txtstampante.Add("");
{
final int step48 = 1;
final int limit48 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit48 ;_i = _i + step48 ) {
_c.setPosition(_i);
// Null aliases are skipped, so positions in the spinner do not line up with query rows;
// _btnstampa_click uses the chosen text, not the position.
if (_c.GetString("DESC")!= null) { 
_txtstampante.Add(_c.GetString("DESC"));
 };
 }
};
_c.Close();
// The asset image is loaded at 35dip keeping its aspect ratio and centered on the button.
_bmpdrawable = _btnnumerostp.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cambia_small.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),anywheresoftware.b4a.keywords.Common.True).getObject());
_bmpdrawable.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_btnstampa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_b = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)),(int) (15),(int) (2),anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnstampa.setBackground(_b.getObject());
_btnstampa.setTextSize((float) (20));
_btnstampa.setText(BA.ObjectToCharSequence("STAMPA"));
return "";
}
/**
 * Returns _panelmain, which has no children until _refresh runs.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
if (true) return _panelmain;
return null;
}
/**
 * Must be called before any other method: creates the views and their event prefixes, sets up the
 * dialog and search template, and loads all products with no list filter.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Runs class_globals first, which creates the wrappers that the following lines initialize.
innerInitialize(_ba);
anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
String[] _lsts = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
String _sql = "";
_panelmain.Initialize(ba,"panelMain");
_scrollmain.Initialize(ba,(int) (0));
_panelinsertprod.Initialize(ba,"PanelInsertProd");
_btnsearch.Initialize(ba,"btnSearch");
_lblselezprodotto.Initialize(ba,"");
_lbl_selezionelistino.Initialize(ba,"");
_spn_selezionelistino.Initialize(ba,"Spn_SelezioneListino");
_pnl_rows.Initialize(ba,"");
// The scroll view's inner panel starts 100 px tall; _aggiungiriga resizes it.
_sv_rows.Initialize(ba,(int) (100));
_panelfiltri.Initialize(ba,"");
_lblstampante.Initialize(ba,"");
_txtstampante.Initialize(ba,"txtStampante");
_lblfiltrobarcode.Initialize(ba,"");
_txtfiltrobarcode.Initialize(ba,"txtFiltroBarcode");
_lblnomeprodotto.Initialize(ba,"");
_txtnomeprodotto.Initialize(ba,"txtNomeProdotto");
_lblprezzo.Initialize(ba,"");
_txtprezzo.Initialize(ba,"txtPrezzo");
_lblnumerostp.Initialize(ba,"");
_txtnumerostp.Initialize(ba,"txtNumeroStp");
_btnnumerostp.Initialize(ba,"btnNumeroStp");
_btnstampa.Initialize(ba,"btnStampa");
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
// Gets the activity from _backoffice by calling its GetActivity sub; the dialog is attached to
// that activity.
_activity = (anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout) (anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_backoffice.getObject(),"GetActivity")));
_dialog._initialize(ba,(anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _activity.getObject()));
_searchtemplate._initialize(ba);
// _prodotti and _items are initialized only here, and _caricalistino clears them, so this method
// must run before any price list loading.
_prodotti.Initialize();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "";
// Same query as _caricalistino: an INNER JOIN on the back-office language when it equals the app
// language, otherwise a LEFT JOIN that falls back to Listino.Prodotto.
if (_backoffice._linguabackoffice==_backoffice._linguaapp) { 
_sql = "SELECT ID_Prodotto AS ID, Listino_Descrizioni.Descrizione as Descrizione,Listino.Obsoleto as Obsoleto,Listino.ID_Categoria as ID_Categoria,Listino.Prezzo as Prezzo,Listino.ID_Stampante as ID_Stampante,Listino.IDIva as IDIva,Listino.Categoria as Categoria,Tab_IVA_Descrizioni.Descrizione as Aliquota,Tab_Stampanti.Alias as Stampante  FROM Listino INNER JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab LEFT JOIN Tab_IVA_Descrizioni ON Listino.IDIva = Tab_IVA_Descrizioni.IDTab LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID WHERE Listino.IDAzienda = "+main_2._company_id+" AND Listino.Obsoleto = 0  AND Listino_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" ORDER BY CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END LIMIT "+BA.NumberToString(main_2._limitprodotti);
 }else {
_sql = "SELECT ID_Prodotto AS ID, CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto ELSE Listino_Descrizioni.Descrizione END as Descrizione,Listino.Obsoleto as Obsoleto,Listino.ID_Categoria as ID_Categoria,Listino.Prezzo as Prezzo,Listino.ID_Stampante as ID_Stampante,Listino.IDIva as IDIva,Listino.Categoria as Categoria,Tab_IVA_Descrizioni.Descrizione as Aliquota,Tab_Stampanti.Alias as Stampante FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab  AND (Listino_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" OR Listino_Descrizioni.IDLingua IS NULL) LEFT JOIN Tab_IVA_Descrizioni ON Listino.IDIva = Tab_IVA_Descrizioni.IDTab LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID WHERE Listino.IDAzienda = "+main_2._company_id+" AND Listino.Obsoleto = 0 ORDER BY CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END LIMIT "+BA.NumberToString(main_2._limitprodotti);
 };
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_sql)));
_lsts = new String[_c.getRowCount()];
java.util.Arrays.fill(_lsts,"");
_prodotti.Clear();
{
final int step25 = 1;
final int limit25 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit25 ;_i = _i + step25 ) {
_c.setPosition(_i);
// Every row is kept here, so _lsts needs no trimming.
_lsts[_i] = _c.GetString("Descrizione");
_prodotti.Put((Object)(_c.GetString("ID")),(Object)(_c.GetString("Descrizione")));
 }
};
_c.Close();
_items.Initialize();
_items.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_lsts));
// Ascending sort before handing the items to the template.
_items.Sort(anywheresoftware.b4a.keywords.Common.True);
_searchtemplate._setitems(_items);
_searchtemplate._customlistview1._defaulttextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_searchtemplate._customlistview1._sv.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_searchtemplate._customlistview1._sv.getScrollViewInnerPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Takes the dialog background color as it is at this point; _btnsearch_click later sets that
// background to gray.
_searchtemplate._customlistview1._sv.setColor(_dialog._backgroundcolor);
_searchtemplate._customlistview1._defaulttextbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_searchtemplate._customlistview1._defaulttextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
return "";
}
/**
 * Resizes the dialog only while it is shown.
 */
public String  _mainform_resize(double _width,double _height) throws Exception{
if (_dialog._getvisible()) { 
_dialog._resize((int) (_width),(int) (_height));};
return "";
}
// Loads the price lists active now for this store and till; true if at least one is found
public boolean  _multilistinopresente() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _multilistinovar = false;
int _cassaatt = 0;
String _sql = "";
int _i = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_multilistinovar = anywheresoftware.b4a.keywords.Common.False;
// Till number defaults to 1 and otherwise comes from the first element of _main._a_mis_fiscali,
// parsed as a number; text that does not parse throws.
_cassaatt = (int) (1);
if (_main._a_mis_fiscali.length>0) { 
_cassaatt = (int) (Double.parseDouble(_main._a_mis_fiscali[(int) (0)]));};
// Three unions by schedule type. 'D' with the value from _calcolagiornoannuale ranks 0; 'W' with
// the weekday 0–6 ranks 1; 'A' with no day condition ranks 2. ORDER BY Ordinamento therefore puts
// date-specific lists first. Times are compared as strings with the colons removed, e.g. "0930"
// against "0800" and "1200". That ordering holds only when both sides have the same number of
// digits. When OraInizio is greater than OraFine, the window runs over midnight and either bound is
// enough, otherwise both bounds must hold. A row with
// nCassa 0 matches any till number.
_sql = " SELECT Gestione_Listini.IDListino AS ID, 1 AS Ordinamento, ListiniPrezzi_Testa.Descrizione AS Descrizione  FROM Gestione_Listini INNER JOIN ListiniPrezzi_Testa ON Gestione_Listini.IDListino = ListiniPrezzi_Testa.ID WHERE     (Gestione_Listini.IDAzienda = "+main_2._company_id+") AND (Gestione_Listini.IDPuntoVendita = "+BA.NumberToString(main_2._idpuntovendita)+") AND (Gestione_Listini.TipoIntervallo = 'W')  AND (Gestione_Listini.Valore = '"+BA.NumberToString(_calcolagiornosettimanale())+"') AND ('"+_utils._calcolaora(ba).replace(":","")+"' >= REPLACE(Gestione_Listini.OraInizio,':','') AND ('"+_utils._calcolaora(ba).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','')  OR REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) OR '"+_utils._calcolaora(ba).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','') AND REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) AND ListiniPrezzi_Testa.Obsoleto = '0' AND (Gestione_Listini.nCassa = 0 or  Gestione_Listini.nCassa = "+BA.NumberToString(_cassaatt)+")  UNION  SELECT Gestione_Listini.IDListino AS ID, 0 AS Ordinamento, ListiniPrezzi_Testa.Descrizione AS Descrizione FROM Gestione_Listini INNER JOIN ListiniPrezzi_Testa ON Gestione_Listini.IDListino = ListiniPrezzi_Testa.ID WHERE (Gestione_Listini.IDAzienda = "+main_2._company_id+") AND (Gestione_Listini.IDPuntoVendita = "+BA.NumberToString(main_2._idpuntovendita)+") AND (Gestione_Listini.TipoIntervallo = 'D')  AND (Gestione_Listini.Valore = '"+_utils._calcolagiornoannuale(ba)+"') AND ('"+_utils._calcolaora(ba).replace(":","")+"' >= REPLACE(Gestione_Listini.OraInizio,':','') AND ('"+_utils._calcolaora(ba).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','')  OR REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) OR '"+_utils._calcolaora(ba).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','') AND REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) AND ListiniPrezzi_Testa.Obsoleto = '0' AND (Gestione_Listini.nCassa = 0 or  Gestione_Listini.nCassa = "+BA.NumberToString(_cassaatt)+")  UNION  SELECT Gestione_Listini.IDListino AS ID, 2 AS Ordinamento, ListiniPrezzi_Testa.Descrizione AS Descrizione FROM Gestione_Listini INNER JOIN ListiniPrezzi_Testa ON Gestione_Listini.IDListino = ListiniPrezzi_Testa.ID WHERE (Gestione_Listini.IDAzienda = "+main_2._company_id+") AND (Gestione_Listini.IDPuntoVendita = "+BA.NumberToString(main_2._idpuntovendita)+") AND (Gestione_Listini.TipoIntervallo = 'A')  AND ListiniPrezzi_Testa.Obsoleto = '0' AND ('"+_utils._calcolaora(ba).replace(":","")+"' >= REPLACE(Gestione_Listini.OraInizio,':','') AND ('"+_utils._calcolaora(ba).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','')  OR REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) OR '"+_utils._calcolaora(ba).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','') AND REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) AND (Gestione_Listini.nCassa = 0 or  Gestione_Listini.nCassa = "+BA.NumberToString(_cassaatt)+") ORDER BY Ordinamento ";
_cur.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_sql)));
_i = 0;
// Cleared before each load, so with no active list the spinner stays empty.
_spn_selezionelistino.Clear();
// Several lists: an empty first entry, then one entry per list in the query order, with
// _maplistini resized to match.
if (_cur.getRowCount()>1) { 
_spn_selezionelistino.Add("");
_maplistini = _utils._redimarray_map(ba,_cur.getRowCount(),_maplistini);
{
final int step9 = 1;
final int limit9 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_cur.setPosition(_i);
// Slots added by the resize are initialized before use.
if (_maplistini[_i].IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_maplistini[_i].Initialize();};
_maplistini[_i].Put((Object)("id"),(Object)(_cur.GetLong("ID")));
_maplistini[_i].Put((Object)("descrizione"),(Object)(_cur.GetString("Descrizione")));
_spn_selezionelistino.Add(_cur.GetString("Descrizione"));
// Runs once per call, at the first list, resetting to no list and reloading all products.
if (_i==0) { 
_idlistinoattivo = (long) (0);
_caricalistino((long) (0));
 };
 }
};
_multilistinovar = anywheresoftware.b4a.keywords.Common.True;
 }else {
// A single list uses the same spinner and map layout, with the empty entry at position 0 and the
// list at position 1.
if (_cur.getRowCount()==1) { 
_cur.setPosition((int) (0));
_spn_selezionelistino.Clear();
_spn_selezionelistino.Add("");
_spn_selezionelistino.Add(_cur.GetString("Descrizione"));
_maplistini = _utils._redimarray_map(ba,_cur.getRowCount(),_maplistini);
if (_maplistini[(int) (0)].IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_maplistini[(int) (0)].Initialize();};
_maplistini[(int) (0)].Put((Object)("id"),(Object)(_cur.GetLong("ID")));
_maplistini[(int) (0)].Put((Object)("descrizione"),(Object)(_cur.GetString("Descrizione")));
_idlistinoattivo = (long) (0);
_caricalistino((long) (0));
_multilistinovar = anywheresoftware.b4a.keywords.Common.True;
 }else {
// No list found: the active list is reset, while _maplistini and the product lists are left as
// they were.
_idlistinoattivo = (long) (0);
_multilistinovar = anywheresoftware.b4a.keywords.Common.False;
 };
 };
_cur.Close();
if (true) return _multilistinovar;
return false;
}
/**
 * Attaches every view at zero size to its parent panel and then calls _disponi to give each its
 * real bounds; must follow _initialize.
 */
public String  _refresh() throws Exception{
_panelmain.AddView((android.view.View)(_panelinsertprod.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelinsertprod.AddView((android.view.View)(_btnsearch.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelinsertprod.AddView((android.view.View)(_lblselezprodotto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelinsertprod.AddView((android.view.View)(_lbl_selezionelistino.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelinsertprod.AddView((android.view.View)(_spn_selezionelistino.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_pnl_rows.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_rows.AddView((android.view.View)(_sv_rows.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_panelfiltri.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelfiltri.AddView((android.view.View)(_lblstampante.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelfiltri.AddView((android.view.View)(_txtstampante.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelfiltri.AddView((android.view.View)(_lblfiltrobarcode.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelfiltri.AddView((android.view.View)(_txtfiltrobarcode.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelfiltri.AddView((android.view.View)(_lblnomeprodotto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelfiltri.AddView((android.view.View)(_txtnomeprodotto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelfiltri.AddView((android.view.View)(_lblprezzo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelfiltri.AddView((android.view.View)(_txtprezzo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelfiltri.AddView((android.view.View)(_lblnumerostp.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelfiltri.AddView((android.view.View)(_txtnumerostp.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelfiltri.AddView((android.view.View)(_btnnumerostp.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelfiltri.AddView((android.view.View)(_btnstampa.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disponi();
return "";
}
// Stacks the remaining rows again and resizes the scroll panel
public String  _riposiziona() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _cosa = null;
int _i = 0;
_cosa = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step5 = 1;
// With no rows the loop does not run and _cosa stays uninitialized.
final int limit5 = (int) (_sv_rows.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_cosa.setObject((android.view.ViewGroup)(_sv_rows.getPanel().GetView(_i).getObject()));
// Each row goes to its index times its height, e.g. three 50 px rows move to 0, 50 and 100.
_cosa.setTop((int) (_cosa.getHeight()*_i));
 }
};
// Initialized only when at least one row remains; _cosa then holds the last row, whose height
// stands for every row.
if (_cosa.IsInitialized()) { 
// Rows taller than the visible area set the inner panel to their total height so all can be
// scrolled.
if ((_cosa.getHeight()*_sv_rows.getPanel().getNumberOfViews())>_sv_rows.getHeight()) { 
_sv_rows.getPanel().setHeight((int) (_sv_rows.getPanel().getNumberOfViews()*_cosa.getHeight()));
 }else {
// Otherwise the scroll view is reset to the _disponi layout and the inner panel fills it.
_sv_rows.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_pnl_rows.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnl_rows.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_sv_rows.getPanel().setHeight(_sv_rows.getHeight());
 };
 }else {
// No rows left collapses the inner panel to 0.
_sv_rows.getPanel().setHeight((int) (0));
 };
return "";
}
/**
 * Sets the active price list from the chosen spinner position and reloads the products for it.
 */
public String  _spn_selezionelistino_itemclick(int _position,Object _value) throws Exception{
// position 0 is the empty entry
if (_position==0) { 
_idlistinoattivo = (long) (0);
 }else {
// Position p maps to _maplistini[p - 1], e.g. position 2 selects the second list found.
_idlistinoattivo = BA.ObjectToLongNumber(_maplistini[_position-1].Get((Object)("id")));
 };
// Rows already added keep the prices they were built with; only rows added afterwards use the new
// list.
_caricalistino(_idlistinoattivo);
return "";
}
/**
 * Reached through callSub's ATTIVAMODIFICA; the flag is accepted and nothing else happens.
 */
public String  _attivamodifica(boolean _attivo) throws Exception{
return "";
}
/**
 * Stores the sender so Sender works inside the called method, then matches the name against the
 * three exposed subs; any other name returns SubNotFound.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "ATTIVAMODIFICA"))
	return _attivamodifica(((Boolean) args[0]));
if (BA.fastSubCompare(method, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(method, "REFRESH"))
	return _refresh();
return BA.SubDelegator.SubNotFound;
}
}
