/*
 * Builds the searchable product list of a back-office screen: it runs SQL queries against the
 * price list, then fills a scroll view with one row panel per product. It can optionally add
 * inline editors for category, VAT, price and printer to each row. The work lives in
 * ResumableSub_AggiornaLista, a state machine whose resume method loops over a switch on state,
 * and returns from Sleep to continue at a saved state. It shares several fields with its enclosing
 * object: the _aggiornamentolista busy flag, the _proc_id_aggiornalista run id used to abandon a
 * superseded refresh, the _textchange flag, and the _chbarray of row checkboxes. Both finishing
 * paths clear the busy flag and post AggiornaLista_completed to the parent; the paused-activity
 * exit clears the flag but posts nothing.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Holds the list screen's views and lookup lists. Every query goes through the parent's main._ssql
 * database, and the language ids come from the backoffice object.
 */
public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public PanelWrapper _panelpdfviewer = null;
public ScrollViewWrapper _scrolllista = null;
public EditTextWrapper _txt_ricerca = null;
public ButtonWrapper _btn_salvamodificarapida = null;
public SpinnerWrapper _spn_catricerca = null;
/**
 * Gets one slot per result row of the last refresh; each slot ends up holding that row's obsolete
 * checkbox, indexed like the cursor rows.
 */
public CompoundButtonWrapper.CheckBoxWrapper[] _chbarray = null;
/**
 * Quick-edit mode: when true, each row also gets category, VAT and printer spinners plus a price
 * field, and a progress dialog covers the load.
 */
public boolean _modificarapida = false;
public List _listcategoria = null;
public List _listiva = null;
public List _liststampante = null;
/**
 * Category ids in the same order as the search spinner's entries after its first entry, so spinner
 * index n maps to _lstcat index n-1.
 */
public List _lstcat = null;
/**
 * Set true at the start of a refresh when the cleaned search text is non-empty, false otherwise;
 * read by the early-exit check in the row loop.
 */
public boolean _textchange = false;
public EditTextWrapper _txt_topfiltro = null;
/**
 * Random id of the most recent refresh; an older run that finds a different value here stops at
 * its next yield.
 */
public int _proc_id_aggiornalista = 0;
/**
 * True from the first step of a refresh until it finishes, is superseded or stops because the
 * activity is paused.
 */
public boolean _aggiornamentolista = false;
/**
 * Drawable set as the background of every row panel; the same object is passed to each row.
 */
public Object _referencebackground_item = null;
public main_2 _main = null;
public utils _utils = null;
public backoffice _backoffice = null;

/**
 * Coroutine that rebuilds the list; its fields keep the query parts, cursors, loop counters and
 * the current row's views alive across Sleep calls.
 */
public static class ResumableSub_AggiornaLista extends BA.ResumableSub {
int limit21;
int limit67;
int step21;
int step67;
String _strfiltro = "";
String _qrybrmul = "";
String _qry_select = "";
String _qry_from = "";
String _qry_where = "";
String _strpvusr = "";
int _p = 0;
long _pvuser = 0L;
long _idlistprz = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _lcur = null;
String _qry = "";
String _qry_completa = "";
String _limitqry = "";
boolean _bool = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
int _procid = 0;
double _viewh = 0;
int _nelem = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcodice = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbobsoleto = null;
String _qry1 = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _tradcursor = null;
anywheresoftware.b4a.objects.SpinnerWrapper _categoria = null;
anywheresoftware.b4a.objects.SpinnerWrapper _iva = null;
anywheresoftware.b4a.objects.EditTextWrapper _prezzo = null;
anywheresoftware.b4a.objects.SpinnerWrapper _stampante = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _spncursor = null;
backoffice_articoli parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
parent._aggiornamentolista = anywheresoftware.b4a.keywords.Common.True;
// The filter comes from the search box after passing through utils; it decides whether LIKE
// clauses are added, but the bound pattern is built later from the raw trimmed box text.
_strfiltro = parent._utils._controllastringaquery(ba,parent._txt_ricerca.getText());
if (true) break;

case 1:
//if
this.state = 6;
if ((_strfiltro).equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._textchange = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 5:
this.state = 6;
parent._textchange = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 6:
this.state = 7;
_qrybrmul = "";
// Barcode subquery, spliced into the search clause so products also match on any of their extra
// barcodes.
_qrybrmul = "OR Listino.ID_Prodotto IN (SELECT Archivio_Prodotti.IDTab FROM Archivio_Prodotti INNER JOIN Archivio_Prodotti_Barcode ON Archivio_Prodotti.ID = Archivio_Prodotti_Barcode.IDUniversale WHERE Archivio_Prodotti_Barcode.Barcode LIKE ?) ";
_qry_select = "SELECT ID_Prodotto AS ID, Listino_Descrizioni.Descrizione as Descrizione,Listino.Obsoleto as Obsoleto,Listino.ID_Categoria as ID_Categoria,Listino.Prezzo as Prezzo,Listino.ID_Stampante as ID_Stampante,Listino.IDIva as IDIva,Tab_Categorie_Descrizioni.Descrizione as Categoria,Tab_IVA_Gestione.Aliquota as Aliquota,Tab_Stampanti.Alias as Stampante,Listino.IDAzienda as IDAzienda ";
// Each joined description table is restricted to the back-office language id or to NULL, so a
// product with no translation row still appears through the LEFT JOIN.
_qry_from = "FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab And (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Listino_Descrizioni.IDLingua is Null) LEFT  JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab  And (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Tab_Categorie_Descrizioni.IDLingua is Null) LEFT  JOIN Tab_Sottocategorie_Descrizioni ON Listino.IDSottoCategoria = Tab_Sottocategorie_Descrizioni.IDTab And (Tab_Sottocategorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Tab_Sottocategorie_Descrizioni.IDLingua is Null) LEFT JOIN Tab_IVA_Gestione ON Listino.IDIva = Tab_IVA_Gestione.IDTab LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID ";
_qry_where = "WHERE (Listino.IDAzienda = "+parent._main._company_id+") ";
if (true) break;

case 7:
//if
this.state = 10;
if ((_strfiltro).equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Holds seven placeholders in this order: description, alias, barcode, category, subcategory,
// extra barcode and price. The ExecQuery2 call below binds the same pattern to each of them, so
// adding or removing a LIKE here means changing that array length.
_qry_where = _qry_where+"AND ( Listino_Descrizioni.Descrizione LIKE ?   OR Listino.Alias LIKE ? OR Listino.BarCode LIKE ? OR Tab_Categorie_Descrizioni.Descrizione LIKE ? OR Tab_Sottocategorie_Descrizioni.Descrizione LIKE ? "+_qrybrmul+"OR Listino.Prezzo LIKE ? ) ";
 if (true) break;

case 10:
//if
this.state = 13;
if (parent._spn_catricerca.getSelectedIndex()>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// Spinner index 0 adds no filter; any other index is shifted by one into _lstcat, e.g. selected
// index 3 filters on _lstcat.Get(2).
_qry_where = _qry_where+"AND Listino.ID_Categoria = "+BA.ObjectToString(parent._lstcat.Get((int) (parent._spn_catricerca.getSelectedIndex()-1)))+" ";
 if (true) break;

case 13:
//if
this.state = 30;
// The point-of-sale restriction applies only when the enabled point-of-sale list exists and has
// entries; otherwise every product of the company passes.
if (parent._backoffice._lstpvabilitati.IsInitialized() && parent._backoffice._lstpvabilitati.getSize()>0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_strpvusr = "";
if (true) break;

case 16:
//for
this.state = 29;
step21 = 1;
// Iterates p from 0 to size-1 over the enabled points of sale, building one comma-separated list
// of price list ids.
limit21 = (int) (parent._backoffice._lstpvabilitati.getSize()-1);
_p = (int) (0) ;
this.state = 121;
if (true) break;

case 121:
this.state = 29;
if ((step21 > 0 && _p <= limit21) || (step21 < 0 && _p >= limit21)) this.state = 18;
if (true) break;

case 122:
this.state = 121;
_p = ((int)(0 + _p + step21)) ;
if (true) break;

case 18:
this.state = 19;
_pvuser = BA.ObjectToLongNumber(parent._backoffice._lstpvabilitati.Get(_p));
// Reset for each point of sale, so a point of sale with no matching price list contributes id 0 to
// the list.
_idlistprz = (long) (0);
_lcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
// Times are compared as strings with ':' removed, e.g. "14:05" becomes "1405". When OraInizio is
// greater than OraFine the window runs over midnight, so either bound is enough to match.
_qry = "SELECT Gestione_Listini.IDListino AS ID FROM Gestione_Listini INNER JOIN ListiniPrezzi_Testa ON Gestione_Listini.IDListino = ListiniPrezzi_Testa.ID WHERE (Gestione_Listini.IDAzienda = "+parent._main._company_id+") AND (Gestione_Listini.IDPuntoVendita = "+BA.NumberToString(_pvuser)+") AND (Gestione_Listini.TipoIntervallo = 'A')  AND ListiniPrezzi_Testa.Obsoleto = '0' AND ('"+parent._utils._calcolaora(ba).replace(":","")+"' >= REPLACE(Gestione_Listini.OraInizio,':','') AND ('"+parent._utils._calcolaora(ba).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','')  OR REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) OR '"+parent._utils._calcolaora(ba).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','') AND REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) ";
_lcur.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 19:
//if
this.state = 22;
if (_lcur.getRowCount()!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_lcur.setPosition((int) (0));
// Only the first matching row is used when several price lists cover the current time.
_idlistprz = _lcur.GetLong("ID");
 if (true) break;

case 22:
this.state = 23;
_lcur.Close();
if (true) break;

case 23:
//if
this.state = 28;
// A separator goes before every id except the first, e.g. ids 12 then 0 give "12, 0".
if ((_strpvusr).equals("") == false) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 28;
_strpvusr = _strpvusr+", ";
if (true) break;

case 28:
this.state = 122;
_strpvusr = _strpvusr+BA.NumberToString(_idlistprz);
 if (true) break;

case 29:
this.state = 30;
// Keeps only products that appear, not marked NonGestito, in the queue table of one of the active
// price lists found above.
_qry_where = _qry_where+"AND Listino.ID_Prodotto IN (SELECT LPC.IDProdotto FROM ListiniPrezzi_Coda AS LPC WHERE LPC.NonGestito = '0' AND LPC.IDTab IN ("+_strpvusr+")) ";
 if (true) break;

case 30:
this.state = 31;
_qry_completa = _qry_select+_qry_from+_qry_where;
_limitqry = "";
if (true) break;

case 31:
//if
this.state = 42;
// The row cap depends on the search: with no search text it is main._limitprodotti; with text it
// is the top-filter box when that is a number, else 20.
if (_strfiltro.trim().equals("")) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 42;
_limitqry = BA.NumberToString(parent._main._limitprodotti);
 if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
//if
this.state = 41;
if (parent._txt_topfiltro.getText().equals("")==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.IsNumber(parent._txt_topfiltro.getText())) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
_limitqry = parent._txt_topfiltro.getText();
 if (true) break;

case 40:
this.state = 41;
_limitqry = BA.NumberToString(20);
 if (true) break;

case 41:
this.state = 42;
if (true) break;

case 42:
this.state = 43;
// Sorts by the localized description, falling back to Listino.Prodotto when no description joined;
// the limit text is appended as is.
_qry_completa = _qry_completa+" ORDER BY  CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END  LIMIT "+_limitqry;
anywheresoftware.b4a.keywords.Common.LogImpl("423330909",_qry_completa,anywheresoftware.b4a.keywords.Common.Colors.Gray);
// Old rows are removed and the PDF viewer hidden before the new rows are built.
parent._scrolllista.getPanel().RemoveAllViews();
parent._panelpdfviewer.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._panelpdfviewer.SendToBack();
_bool = anywheresoftware.b4a.keywords.Common.False;
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Uses the same untrimmed filter test as the WHERE builder, so placeholders exist exactly when
// arguments are passed.
if ((_strfiltro).equals("")) {
_ccursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry_completa)));
}else {
String _par = "%"+parent._txt_ricerca.getText().trim()+"%";
_ccursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery2(_qry_completa,new String[]{_par,_par,_par,_par,_par,_par,_par})));
}
// The quick-save button stays disabled while rows are built and is re-enabled only at state 116.
parent._btn_salvamodificarapida.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 43:
//if
this.state = 46;
if (parent._modificarapida) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
// The dialog is shown only in quick-edit mode, where each row builds four extra editors. It is
// hidden at state 119, or at the pause exit (state 102).
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Carico gli articoli"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 46:
this.state = 47;
// A new random id is published on the parent so any refresh still running sees a mismatch at its
// next yield and stops.
_procid = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (100000000));
parent._proc_id_aggiornalista = _procid;
// Every row is 50dip high; the panel is first sized for all rows plus one spare row and trimmed at
// the end.
_viewh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
parent._scrolllista.getPanel().setHeight((int) (_viewh*_ccursor.getRowCount()+_viewh));
_nelem = (int) (0);
// Sized from the row count; the loop below runs over this array's length, so it walks every cursor
// row.
parent._chbarray = new CompoundButtonWrapper.CheckBoxWrapper[_ccursor.getRowCount()];
{
int d0 = parent._chbarray.length;
for (int i0 = 0;i0 < d0;i0++) {
parent._chbarray[i0] = new CompoundButtonWrapper.CheckBoxWrapper();
}
}
;
anywheresoftware.b4a.keywords.Common.LogImpl("423330934",BA.NumberToString(_ccursor.getRowCount()),anywheresoftware.b4a.keywords.Common.Colors.Green);
if (true) break;

case 47:
//for
this.state = 112;
step67 = 1;
limit67 = (int) (parent._chbarray.length-1);
_i = (int) (0) ;
this.state = 123;
if (true) break;

case 123:
this.state = 112;
if ((step67 > 0 && _i <= limit67) || (step67 < 0 && _i >= limit67)) this.state = 49;
if (true) break;

case 124:
this.state = 123;
_i = ((int)(0 + _i + step67)) ;
if (true) break;

case 49:
this.state = 50;
// Each iteration moves the shared cursor to row i, so all GetString calls below read that row.
_ccursor.setPosition(_i);
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lblcodice = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_chbobsoleto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Event prefixes ItemLista and chbObsoleto route panel and checkbox events to handlers named with
// those prefixes; the labels get none.
_mypnl.Initialize(ba,"ItemLista");
_lblcodice.Initialize(ba,"");
_lbldescrizione.Initialize(ba,"");
_chbobsoleto.Initialize(ba,"chbObsoleto");
_lblcodice.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbldescrizione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblcodice.setTextSize((float) (16));
_lbldescrizione.setTextSize((float) (16));
_lblcodice.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbldescrizione.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblcodice.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbldescrizione.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
// The product ID goes into the tag of the panel, both labels and the checkbox, so a handler can
// find the product from whichever view raised the event.
_mypnl.setTag((Object)(_ccursor.GetString("ID")));
_lblcodice.setTag((Object)(_ccursor.GetString("ID")));
_lbldescrizione.setTag((Object)(_ccursor.GetString("ID")));
_chbobsoleto.setTag((Object)(_ccursor.GetString("ID")));
parent._chbarray[_i] = _chbobsoleto;
_lblcodice.setText(BA.ObjectToCharSequence(_ccursor.GetString("ID")));
if (true) break;

case 50:
//if
this.state = 73;
// A joined description that is non-null and not blank is shown in black. Otherwise the row falls
// back to a separate lookup in the app language (linguaapp), which differs from the back-office
// language used in the main query.
if (_ccursor.GetString("Descrizione")!=null && !_ccursor.GetString("Descrizione").trim().equals("")) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 52:
this.state = 73;
_bool = anywheresoftware.b4a.keywords.Common.False;
_lbldescrizione.setText(BA.ObjectToCharSequence(_ccursor.GetString("Descrizione")));
_lbldescrizione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 if (true) break;

case 54:
this.state = 55;
if (true) break;

case 55:
//if
this.state = 60;
if (parent._txt_ricerca.getText().trim().equals("")) { 
this.state = 57;
}else {
this.state = 59;
}if (true) break;

case 57:
this.state = 60;
// Without search text the fallback takes any app-language description of this product, for this
// company or company 0.
_qry1 = "SELECT     Listino_Descrizioni.Descrizione AS Descrizione FROM     Listino INNER JOIN Listino_Descrizioni  ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab WHERE  (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguaapp)+") And (Listino.IDAzienda = "+parent._main._company_id+" Or Listino.IDAzienda = 0 ) AND Listino.ID_Prodotto = "+_ccursor.GetString("ID")+" ORDER BY CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END";
 if (true) break;

case 59:
this.state = 60;
// the search text is bound as a query argument
_qry1 = "SELECT  Listino_Descrizioni.Descrizione AS Descrizione FROM     Listino INNER JOIN Listino_Descrizioni  ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab WHERE  (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguaapp)+") And (Listino.IDAzienda = "+parent._main._company_id+" Or Listino.IDAzienda = 0 ) AND Listino.ID_Prodotto = "+_ccursor.GetString("ID")+"  AND ( Listino_Descrizioni.Descrizione LIKE ? ) ORDER BY CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END";
 if (true) break;

case 60:
this.state = 61;
_tradcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (parent._txt_ricerca.getText().trim().equals("")) {
_tradcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry1)));
}else {
_tradcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery2(_qry1,new String[]{"%"+parent._txt_ricerca.getText().trim()+"%"})));
}
 if (true) break;

case 61:
//if
this.state = 72;
if (_tradcursor.getRowCount()>0) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
this.state = 72;
_tradcursor.setPosition((int) (0));
// A description found only through the fallback is drawn in light gray to set it apart from a
// direct match.
_lbldescrizione.setText(BA.ObjectToCharSequence(_tradcursor.GetString("Descrizione")));
_lbldescrizione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_bool = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
//if
this.state = 71;
if (!parent._txt_ricerca.getText().trim().equals("")) { 
this.state = 68;
}else {
this.state = 70;
}if (true) break;

case 68:
this.state = 71;
// With search text and no matching fallback description, the row is flagged to be skipped: it is
// not added and _nelem does not grow, though its checkbox already sits in _chbarray.
_bool = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 70:
this.state = 71;
_bool = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
this.state = 73;
_tradcursor.Close();
 if (true) break;

case 73:
//if
this.state = 94;
if (anywheresoftware.b4a.keywords.Common.Not(_bool)) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
// The checkbox is disabled while its checked state is set from the Obsoleto column, where "1"
// means checked, and re-enabled right after.
_chbobsoleto.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 76:
//if
this.state = 81;
if ((_ccursor.GetString("Obsoleto")).equals("1")) { 
this.state = 78;
}else {
this.state = 80;
}if (true) break;

case 78:
this.state = 81;
_chbobsoleto.setChecked(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 80:
this.state = 81;
_chbobsoleto.setChecked(anywheresoftware.b4a.keywords.Common.False);
_chbobsoleto.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 81:
this.state = 82;
_chbobsoleto.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 82:
//if
this.state = 87;
if (parent._modificarapida) { 
this.state = 84;
}else {
this.state = 86;
}if (true) break;

case 84:
this.state = 87;
_categoria = new anywheresoftware.b4a.objects.SpinnerWrapper();
_iva = new anywheresoftware.b4a.objects.SpinnerWrapper();
_prezzo = new anywheresoftware.b4a.objects.EditTextWrapper();
_stampante = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_categoria.Initialize(ba,"categoria");
_iva.Initialize(ba,"iva");
_prezzo.Initialize(ba,"prezzo");
_stampante.Initialize(ba,"stampante");
parent._disegnaview_spinner(_categoria);
parent._disegnaview_spinner(_iva);
parent._disegnaview_edittext(_prezzo);
parent._disegnaview_spinner(_stampante);
_categoria.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_iva.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_stampante.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Each quick-edit spinner gets the full lookup list, then selects the entry whose text equals this
// row's category name, VAT rate or printer alias.
_categoria.AddAll(parent._listcategoria);
_iva.AddAll(parent._listiva);
_stampante.AddAll(parent._liststampante);
anywheresoftware.b4a.keywords.Common.LogImpl("423331069","AGGIORNALISTA",0);
_categoria.setSelectedIndex(_categoria.IndexOf(_ccursor.GetString("Categoria")));
_iva.setSelectedIndex(_iva.IndexOf(_ccursor.GetString("Aliquota")));
_stampante.setSelectedIndex(_stampante.IndexOf(_ccursor.GetString("Stampante")));
// The price is shown as the numeric text of the Prezzo column.
_prezzo.setText(BA.ObjectToCharSequence(_ccursor.GetDouble("Prezzo")));
 if (true) break;

case 86:
this.state = 87;
 if (true) break;

case 87:
this.state = 88;
// The row panel is placed before its children, at x 10dip and y = row height times the count of
// rows shown so far. This sets its width before the child widths below are computed from it. For
// example, shown rows 0 and 2 with 50dip rows put row 2 at y 50dip, leaving no gap.
parent._scrolllista.getPanel().AddView((android.view.View)(_mypnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_viewh*_nelem),parent._scrolllista.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_viewh));
if (true) break;

case 88:
//if
this.state = 93;
if (parent._modificarapida) { 
this.state = 90;
}else {
this.state = 92;
}if (true) break;

case 90:
this.state = 93;
// Quick-edit layout puts the children left to right, each one's left being the previous left plus
// width. Code and checkbox are squares of one row height; description takes 2/7+1/14 of the panel;
// category takes 1/7 plus one row height; VAT, price and printer each take 1/14 plus one row
// height.
_mypnl.AddView((android.view.View)(_lblcodice.getObject()),(int) (0),(int) (0),(int) (_viewh),(int) (_viewh));
_mypnl.AddView((android.view.View)(_lbldescrizione.getObject()),_lblcodice.getLeft()+_lblcodice.getWidth(),(int) (0),(int) ((_mypnl.getWidth()/7.0*2+_mypnl.getWidth()/14.0)),(int) (_viewh));
_mypnl.AddView((android.view.View)(_chbobsoleto.getObject()),_lbldescrizione.getLeft()+_lbldescrizione.getWidth(),(int) (0),(int) (_viewh),(int) (_viewh));
_mypnl.AddView((android.view.View)(_categoria.getObject()),_chbobsoleto.getLeft()+_chbobsoleto.getWidth(),(int) (0),(int) (_mypnl.getWidth()/7.0+_viewh),(int) (_viewh));
_mypnl.AddView((android.view.View)(_iva.getObject()),_categoria.getLeft()+_categoria.getWidth(),(int) (0),(int) (_mypnl.getWidth()/14.0+_viewh),(int) (_viewh));
_mypnl.AddView((android.view.View)(_prezzo.getObject()),_iva.getLeft()+_iva.getWidth(),(int) (0),(int) (_mypnl.getWidth()/14.0+_viewh),(int) (_viewh));
_mypnl.AddView((android.view.View)(_stampante.getObject()),_prezzo.getLeft()+_prezzo.getWidth(),(int) (0),(int) (_mypnl.getWidth()/14.0+_viewh),(int) (_viewh));
 if (true) break;

case 92:
this.state = 93;
// Normal layout: the code takes one row height plus 1/7 of the panel, the description 4/7, and the
// checkbox the rest from 1/7 plus one row height.
_mypnl.AddView((android.view.View)(_lblcodice.getObject()),(int) (0),(int) (0),(int) (_viewh+_mypnl.getWidth()/7.0),(int) (_viewh));
_mypnl.AddView((android.view.View)(_lbldescrizione.getObject()),(int) (_viewh+_mypnl.getWidth()/7.0),(int) (0),(int) (_mypnl.getWidth()/7.0*4),(int) (_viewh));
_mypnl.AddView((android.view.View)(_chbobsoleto.getObject()),_lbldescrizione.getLeft()+_lbldescrizione.getWidth(),(int) (0),(int) (_mypnl.getWidth()/7.0+_viewh),(int) (_viewh));
 if (true) break;

case 93:
this.state = 94;
_mypnl.setBackground((android.graphics.drawable.Drawable)(parent._referencebackground_item));
// Tints the row checkbox with the main theme color.
parent._checkbox_changecolor((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_chbobsoleto.getObject())),parent._main._pri_theme_color);
_nelem = (int) (_nelem+1);
 if (true) break;

case 94:
//if
this.state = 104;
// True for i = 0, 20, 40 and so on, so the first yield comes right after the first row.
if (_i%20==0) { 
this.state = 96;
}if (true) break;

case 96:
// yield to the UI every 20 rows
this.state = 97;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 125;
return;

case 125:
this.state = 97;
if (true) break;

case 97:
//if
this.state = 100;
if (parent._proc_id_aggiornalista!=_procid) { 
this.state = 99;
}if (true) break;

case 99:
// a newer refresh has started
this.state = 100;
parent._aggiornamentolista = anywheresoftware.b4a.keywords.Common.False;
// Closes its cursor and posts completion to the parent, leaving the list as far as it got.
_ccursor.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"AggiornaLista_completed");
return;

case 100:
//if
this.state = 103;
// If the backoffice activity paused while yielding, the run stops: it closes the cursor and hides
// the dialog, but does not post AggiornaLista_completed.
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,(Object)(parent._backoffice.getObject()))) { 
this.state = 102;
}if (true) break;

case 102:
this.state = 103;
parent._aggiornamentolista = anywheresoftware.b4a.keywords.Common.False;
_ccursor.Close();
if (parent._modificarapida) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();};
return;

case 103:
this.state = 104;
if (true) break;

case 104:
//if
this.state = 111;
// When the checkbox array is shorter than the row count and the search text was non-empty, the
// loop ends early at state 112 instead of going to the next row.
if (parent._chbarray.length<_ccursor.getRowCount()) { 
this.state = 106;
}if (true) break;

case 106:
this.state = 107;
if (true) break;

case 107:
//if
this.state = 110;
if (parent._textchange) { 
this.state = 109;
}if (true) break;

case 109:
this.state = 110;
this.state = 112;
if (true) break;

case 110:
this.state = 111;
if (true) break;

case 111:
this.state = 124;
if (true) break;

case 112:
this.state = 113;
_ccursor.Close();
// The final height counts only the rows actually shown plus three spare rows, e.g. 4 rows of 50dip
// give 350dip.
parent._scrolllista.getPanel().setHeight((int) (_nelem*_viewh+_viewh*3));
if (true) break;

case 113:
//if
this.state = 116;
// The content panel is never left shorter than the scroll view itself.
if (parent._scrolllista.getPanel().getHeight()<parent._scrolllista.getHeight()) { 
this.state = 115;
}if (true) break;

case 115:
this.state = 116;
parent._scrolllista.getPanel().setHeight(parent._scrolllista.getHeight());
 if (true) break;

case 116:
this.state = 117;
parent._btn_salvamodificarapida.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 117:
//if
this.state = 120;
if (parent._modificarapida) { 
this.state = 119;
}if (true) break;

case 119:
this.state = 120;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 120:
// Normal completion: the busy flag is cleared and AggiornaLista_completed is posted to the parent
// object.
this.state = -1;
parent._aggiornamentolista = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"AggiornaLista_completed");
if (true) break;

default:
if (true) break;
}
}
}
}
}
