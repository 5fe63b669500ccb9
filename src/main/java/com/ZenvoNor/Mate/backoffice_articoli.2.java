/*
 * Manages a product screen in a back office: it highlights the tapped row of a list, builds the
 * ingredient grid for one product from the local SQL database, and switches a product's obsolete
 * flag. The ingredient grid is laid out in multiples of a 50-dip row height and reads from the
 * `Listino_Ingredienti`, `Tab_Ingredienti` and `Tab_Ingredienti_Descrizioni` tables. The obsolete
 * toggle first checks the user's permission, then updates two tables and drops a message file into
 * each device folder. The methods share these fields: the list and detail scroll views, the three
 * reference background drawables, `_modificaabilitata` (which decides which row controls can be
 * edited) and `_isvisibleelemento`/`_lastpanelclick` (which decide whether the open detail panel
 * is kept in step).
 */
package com.ZenvoNor.Mate;

public class backoffice_articoli extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator{

/**
 * Each child of this list's inner panel is treated as one row and gets its background reset
 * whenever another row is highlighted.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrolllista = null;
/**
 * This detail scroll view gives its width to the ingredient container, and its content height is
 * recomputed after every ingredient load.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollelemento = null;
/**
 * This is read only while rows are built, so changing it later leaves rows that already exist as
 * they are.
 */
public boolean _modificaabilitata = false;
public anywheresoftware.b4a.objects.PanelWrapper _panelingredienti = null;
/**
 * This holds one panel per ingredient line and is emptied at the start of every load.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelcontingr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_ingredienti = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggingr = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_muoviingr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_riga = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_descr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_consumo = null;
/**
 * This single field is re-initialized for every row, so after a load it refers only to the last
 * row's trash label; each row's own label still carries its `Riga` tag.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cestino = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_depositi = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelallergeni = null;
public boolean _isvisibleelemento = false;
/**
 * This is compared with a checkbox tag (the product id) to decide whether the open detail panel
 * must mirror the new obsolete state.
 */
public int _lastpanelclick = 0;
/**
 * This is the background for the list and ingredient row panels, while
 * `_referencebackground_item2` is for row numbers and consumption fields and
 * `_referencebackground_item3` is for descriptions.
 */
public Object _referencebackground_item = null;
public Object _referencebackground_item2 = null;
public Object _referencebackground_item3 = null;

/**
 * Resets every list row to the shared background and then gives `_parent` a solid colour. The
 * result is a single highlighted row, provided `_parent` is one of those children.
 */
public String  _caricamenucontestualeriga(anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mpanel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
{
final int step1 = 1;
// With an empty list the limit is -1, so the loop body never runs.
final int limit1 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
for (int i = (int) (0); (step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1); i = ((int)(0 + i + step1))) {
_mpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// Every child must be a `ViewGroup`, otherwise this cast throws.
_mpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scrolllista.getPanel().GetView(i).getObject()));
_mpanel.setBackground((android.graphics.drawable.Drawable)(_referencebackground_item));
 }
};
// Highlight the selected row
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A corner radius of `DipToCurrent(0)` gives a plain square fill in RGB(235,230,225).
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_parent.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
return "";
}
/**
 * Shows the ingredient panel for product `_progressivo` in place of the deposits panel, lays out
 * the header and column labels, then adds one row panel per ingredient line. Each row has a trash
 * label, a row number, a description and a consumption field, and the panel, scroll and container
 * heights are resized afterwards.
 */
public String  _caricaseprodottoconingredieni(long _progressivo) throws Exception{
double _altezzariga = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curs = null;
String _query = "";
anywheresoftware.b4a.objects.PanelWrapper _mpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_riga1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_descr1 = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt_consum = null;
long _idingr = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstemp1 = null;
int _i = 0;
_altezzariga = 0;
// Every position below is a multiple of this height. At density 1 with a 600 px panel, the header
// columns fall at x=0 (width 125), x=125 (width 325) and x=450 (width 150).
_altezzariga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_curs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
_panel_depositi.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelingredienti.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Clearing the container first keeps repeated calls from stacking old rows under new ones.
_panelcontingr.RemoveAllViews();
_lbl_ingredienti.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0),(int) (_panelingredienti.getWidth()),(int) (_altezzariga));
// Both buttons are squares on the right edge: add at width-50 and move at width-100.
_btn_aggingr.SetLayout((int) (_panelingredienti.getWidth()-_altezzariga),(int) (0),(int) (_altezzariga),(int) (_altezzariga));
_btn_muoviingr.SetLayout((int) (_panelingredienti.getWidth()-_altezzariga*2),(int) (0),(int) (_altezzariga),(int) (_altezzariga));
_btn_aggingr.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_aggingr.BringToFront();
_btn_muoviingr.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_muoviingr.BringToFront();
_lbl_riga.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_descr.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl_consumo.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl_riga.SetLayout((int) (0),(int) (_altezzariga),(int) (_panelingredienti.getWidth()/(double)6+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_altezzariga));
_lbl_descr.SetLayout((int) (_panelingredienti.getWidth()/(double)6+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_altezzariga),(int) (_panelingredienti.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_altezzariga));
_lbl_consumo.SetLayout((int) (_panelingredienti.getWidth()/(double)6+_panelingredienti.getWidth()/(double)2+_altezzariga),(int) (_altezzariga),(int) (_panelingredienti.getWidth()/(double)3-_altezzariga),(int) (_altezzariga));
// The container starts two row heights down (100 px at density 1) with zero height, and grows as
// rows are added.
_panelcontingr.SetLayout((int) (0),(int) (_altezzariga+_altezzariga),(int) (_scrollelemento.getWidth()),(int) (0));
// The `LEFT JOIN` keeps lines that have no description, and putting the language test inside `ON`
// with `IS NULL` keeps the join from dropping rows. Ordering by `Riga` also fixes each row's
// vertical slot.
_query = ("SELECT Listino_Ingredienti.Riga AS Riga, Listino_Ingredienti.ID_Ingrediente as IDIngr, Tab_Ingredienti_Descrizioni.Descrizione AS Descrizione,Listino_Ingredienti.Consumo AS Consumo FROM Listino_Ingredienti LEFT JOIN Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab  AND (Tab_Ingredienti_Descrizioni.IDLingua = "+anywheresoftware.b4a.BA.NumberToString(backoffice._linguabackoffice)+" OR Tab_Ingredienti_Descrizioni.IDLingua IS NULL) WHERE Listino_Ingredienti.ID_Prodotto = "+anywheresoftware.b4a.BA.NumberToString(_progressivo)+" ORDER BY Listino_Ingredienti.Riga ");
_curs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(_query));
{
final int step24 = 1;
final int limit24 = (int) (_curs.getRowCount()-1);
_i = (int) (0) ;
for (;(step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24) ;_i = ((int)(0 + _i + step24))  ) {
_mpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_riga1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_descr1 = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_consum = new anywheresoftware.b4a.objects.EditTextWrapper();
_curs.setPosition(_i);
_mpanel.Initialize(ba,"PanelElement");
// The panel tag and the trash tag both hold `Riga` as a string, which identifies the line within
// this product.
_mpanel.setTag((Object)(_curs.GetString("Riga")));
_panelcontingr.AddView((android.view.View)(_mpanel.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Row i sits at y=i*50, so the third row (i=2) starts at 100 px inside the container.
_mpanel.SetLayout((int) (0),(int) ((_i*_altezzariga)),(int) (_panelingredienti.getWidth()),(int) (_altezzariga));
_lbl_cestino.Initialize(ba,"Lbl_Cestino");
_mpanel.AddView((android.view.View)(_lbl_cestino.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_lbl_cestino.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (_altezzariga-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_altezzariga-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
_lbl_cestino.setTag((Object)(_curs.GetString("Riga")));
_lbl_cestino.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"elimina_medium.png",(int) (_altezzariga-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_altezzariga-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),anywheresoftware.b4a.keywords.Common.True).getObject()));
// The trash, description and consumption controls are enabled only when `_modificaabilitata` is
// true at build time.
_lbl_cestino.setEnabled(_modificaabilitata);
_lbl_riga1.Initialize(ba,"");
_mpanel.AddView((android.view.View)(_lbl_riga1.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_label(_lbl_riga1,anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_riga1.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_curs.GetLong("Riga")));
_lbl_riga1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_riga1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The number cell starts after the 50 px trash column: at 600 px wide it covers x=50 to 150, the
// description covers 150 to 450 and consumption covers 450 to 600.
_lbl_riga1.SetLayout((int) (_altezzariga),(int) (0),(int) (_panelingredienti.getWidth()/(double)6),(int) (_altezzariga));
_lbl_riga1.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl_riga1.setBackground((android.graphics.drawable.Drawable)(_referencebackground_item2));
_lbl_descr1.Initialize(ba,"Lbl_Descriz");
_mpanel.AddView((android.view.View)(_lbl_descr1.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_label(_lbl_descr1,anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_descr1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_descr1.SetLayout((int) (_panelingredienti.getWidth()/(double)6+_altezzariga),(int) (0),(int) (_panelingredienti.getWidth()/(double)2),(int) (_altezzariga));
_lbl_descr1.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl_descr1.setEnabled(_modificaabilitata);
_lbl_descr1.setBackground((android.graphics.drawable.Drawable)(_referencebackground_item3));
_idingr = _curs.GetLong("IDIngr");
_rstemp1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A second query per row gets the text shown, using the translation in the back-office language or
// else the ingredient `Alias`. It returns nothing when the ingredient is obsolete, belongs to
// another `IDAzienda` or does not exist.
_rstemp1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(("SELECT CASE WHEN Tab_Ingredienti_Descrizioni.Descrizione IS NULL THEN Tab_Ingredienti.Alias ELSE Tab_Ingredienti_Descrizioni.Descrizione END  as Descr, Tab_Ingredienti.ID as ID FROM Tab_Ingredienti LEFT JOIN Tab_Ingredienti_Descrizioni ON Tab_Ingredienti.ID = Tab_Ingredienti_Descrizioni.IDTab and Tab_Ingredienti_Descrizioni.IDLingua = "+anywheresoftware.b4a.BA.NumberToString(backoffice._linguabackoffice)+" WHERE Tab_Ingredienti.IDAzienda = "+main_2._company_id+" And Tab_Ingredienti.Obsoleto = 0 AND  Tab_Ingredienti.ID = "+anywheresoftware.b4a.BA.NumberToString(_idingr)+" ")));
// When no row comes back, the description label keeps empty text and no tag.
if (_rstemp1.getRowCount()>0) { 
_rstemp1.setPosition((int) (0));
_lbl_descr1.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_rstemp1.GetString("Descr")));
// The tag holds the ingredient's `ID` as a string.
_lbl_descr1.setTag((Object)(_rstemp1.GetString("ID")));
 };
// Closing this inside the loop means only one extra cursor is open at a time.
_rstemp1.Close();
_txt_consum.Initialize(ba,"Txt_Consum");
_mpanel.AddView((android.view.View)(_txt_consum.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_edittext(_txt_consum);
_txt_consum.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_curs.GetDouble("Consumo")));
_txt_consum.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_txt_consum.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt_consum.SetLayout((int) (_panelingredienti.getWidth()/(double)6+_panelingredienti.getWidth()/(double)2+_altezzariga),(int) (0),(int) (_panelingredienti.getWidth()/(double)3-_altezzariga),(int) (_altezzariga));
_txt_consum.setEnabled(_modificaabilitata);
// Decimal number input
_txt_consum.setInputType((int) (12290));
_txt_consum.setBackground((android.graphics.drawable.Drawable)(_referencebackground_item2));
_mpanel.setBackground((android.graphics.drawable.Drawable)(_referencebackground_item));
_mpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The container grows to the bottom of the row just added, so each step fits every row so far.
_panelcontingr.setHeight((int) (_mpanel.getTop()+_mpanel.getHeight()));
 }
};
_curs.Close();
// The final height is row count times row height: 4 rows give 200 px, and no rows give 0.
_panelcontingr.setHeight((int) ((_curs.getRowCount()*_altezzariga)));
// The ingredient panel adds three row heights to the container: 200 + 150 = 350 px for 4 rows.
_panelingredienti.setHeight((int) (_panelcontingr.getHeight()+3*_altezzariga));
// The content height follows the bottom of `_panelallergeni` plus 100 dip, so that panel must
// already be positioned when this runs.
_scrollelemento.getPanel().setHeight((int) (_panelallergeni.getTop()+_panelallergeni.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
return "";
}
/**
 * Handles a checkbox whose tag is a product id. A disabled checkbox does nothing, and a user
 * without the `MODI_LISTINO` right gets a toast and the check reverted. Otherwise it writes
 * `Obsoleto` to both tables, mirrors the open detail panel, calls `apiutils._prepataagg_articolo`
 * and writes the device message files.
 */
public String  _chbobsoleto_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkbox = null;
Object _sender = null;
String _val = "";
int _i = 0;
_sender = anywheresoftware.b4a.keywords.Common.Sender(ba);
// Any sender other than a `CheckBox` is ignored before it is cast.
if (!(_sender instanceof android.widget.CheckBox)) { 
return "";};
_chkbox = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_sender));
if (_chkbox.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if ((utils._utenteabilitato(ba,anywheresoftware.b4a.BA.NumberToString(main_2._abilutente.MODI_LISTINO))==anywheresoftware.b4a.keywords.Common.False)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"Utente non abilitato",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
// Reverting restores the state the user saw before the tap, so screen and database stay in step.
_chkbox.setChecked(anywheresoftware.b4a.keywords.Common.Not(_chkbox.getChecked()));
if (true) return "";
 };
_val = "";
if (_chkbox.getChecked()) { 
// The tag is put directly into both `UPDATE` statements as the product id: `ID_Prodotto` in
// `Listino` and `IDTab` in `Archivio_Prodotti`.
main_2._ssql.ExecNonQuery("UPDATE Listino SET Obsoleto = 1 WHERE ID_Prodotto = "+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag()));
main_2._ssql.ExecNonQuery("UPDATE Archivio_Prodotti SET Obsoleto = 1 WHERE IDTab = "+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag()));
// The detail checkbox changes only when the detail view is open on this same product.
if (_isvisibleelemento==anywheresoftware.b4a.keywords.Common.True && _lastpanelclick==anywheresoftware.b4a.BA.ObjectToNumber(_chkbox.getTag())) { 
_cambiochbpaneldescr(anywheresoftware.b4a.keywords.Common.True);
 };
// Both branches make this call with `"M"` and `main_2._disp_seriale_id` after the update.
apiutils._prepataagg_articolo(ba,anywheresoftware.b4a.BA.ObjectToLongNumber(_chkbox.getTag()),"M",main_2._disp_seriale_id);
// This value, `"1"` or `"0"`, becomes the third field of every message file name below.
_val = "1";
}else {
main_2._ssql.ExecNonQuery("UPDATE Listino SET Obsoleto = 0 WHERE ID_Prodotto = "+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag()));
main_2._ssql.ExecNonQuery("UPDATE Archivio_Prodotti SET Obsoleto = 0 WHERE IDTab = "+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag()));
if (_isvisibleelemento==anywheresoftware.b4a.keywords.Common.True && _lastpanelclick==anywheresoftware.b4a.BA.ObjectToNumber(_chkbox.getTag())) { 
_cambiochbpaneldescr(anywheresoftware.b4a.keywords.Common.False);
 };
apiutils._prepataagg_articolo(ba,anywheresoftware.b4a.BA.ObjectToLongNumber(_chkbox.getTag()),"M",main_2._disp_seriale_id);
_val = "0";
 };
// Notify every device with a message file whose name carries the obsolete flag and the product id
{
final int step27 = 1;
// An empty `_kiosk` array makes the limit -1 and no file is written.
final int limit27 = (int) (s_skt._kiosk.length-1);
_i = (int) (0) ;
for (;(step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27) ;_i = ((int)(0 + _i + step27))  ) {
// Each device gets a directory named after its `_progressivo`, created on first use.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(main_2._pathkiosk,anywheresoftware.b4a.BA.NumberToString(s_skt._kiosk[_i]._progressivo)))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(main_2._pathkiosk,anywheresoftware.b4a.BA.NumberToString(s_skt._kiosk[_i]._progressivo));
 };
// The file is empty, and its name carries the data: for device 7 and product 42 being checked, it
// is `7#OBSOLETO#1#42#`. Toggling back writes a second file ending in `#0#42#`, and the first one
// stays.
anywheresoftware.b4a.keywords.Common.File.WriteString(main_2._pathkiosk+"/"+anywheresoftware.b4a.BA.NumberToString(s_skt._kiosk[_i]._progressivo),anywheresoftware.b4a.BA.NumberToString(s_skt._kiosk[_i]._progressivo)+"#"+"OBSOLETO"+"#"+_val+"#"+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag())+"#","");
 }
};
{
final int step33 = 1;
// The same message goes to every entry of `_mmenu`, under `main_2._pathmmenu`.
final int limit33 = (int) (s_skt._mmenu.length-1);
_i = (int) (0) ;
for (;(step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33) ;_i = ((int)(0 + _i + step33))  ) {
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(main_2._pathmmenu,anywheresoftware.b4a.BA.NumberToString(s_skt._mmenu[_i]._progressivo)))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(main_2._pathmmenu,anywheresoftware.b4a.BA.NumberToString(s_skt._mmenu[_i]._progressivo));
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(main_2._pathmmenu+"/"+anywheresoftware.b4a.BA.NumberToString(s_skt._mmenu[_i]._progressivo),anywheresoftware.b4a.BA.NumberToString(s_skt._mmenu[_i]._progressivo)+"#"+"OBSOLETO"+"#"+_val+"#"+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag())+"#","");
 }
};
{
final int step40 = 1;
// The same message goes to every entry of `_cameriere`, under `main_2._pathcam`.
final int limit40 = (int) (s_skt._cameriere.length-1);
_i = (int) (0) ;
for (;(step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40) ;_i = ((int)(0 + _i + step40))  ) {
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(main_2._pathcam,anywheresoftware.b4a.BA.NumberToString(s_skt._cameriere[_i]._progressivo)))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(main_2._pathcam,anywheresoftware.b4a.BA.NumberToString(s_skt._cameriere[_i]._progressivo));
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(main_2._pathcam+"/"+anywheresoftware.b4a.BA.NumberToString(s_skt._cameriere[_i]._progressivo),anywheresoftware.b4a.BA.NumberToString(s_skt._cameriere[_i]._progressivo)+"#"+"OBSOLETO"+"#"+_val+"#"+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag())+"#","");
 }
};
return "";
}
/**
 * Wraps this class in a `JavaObject` and calls `inline_CheckBox_ChangeColor` by name, passing the
 * native view and then `_color` twice. `RunMethod` throws if no method with that name and those
 * arguments exists on this class.
 */
public String  _checkbox_changecolor(anywheresoftware.b4a.objects.ConcreteViewWrapper _view1,int _color) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo1 = null;
_jo1 = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
_jo1.RunMethod("inline_CheckBox_ChangeColor",new Object[]{_view1.getObject(),(Object)(_color),(Object)(_color)});
return "";
}
}
