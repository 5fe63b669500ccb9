/*
 * Saves the quick-edit product list: a resumable routine walks each row panel of the scroll list,
 * reads its category, VAT, printer and price controls, and writes a row of the Listino table only
 * when one of these values differs from what is stored. The routine runs as a state machine whose
 * resume is re-entered after the Sleep call. All queries use the shared main_2._ssql connection.
 * The category map, the scroll list and the list-loading flag on the parent object must be set up
 * before a save starts. After the loop it calls the parent's quick-edit click handler and closes
 * the progress dialog.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Holds the save's local variables as fields so that their values survive the suspension at the
 * Sleep call; the state field picks the block of code to run on each resume.
 */
public static class ResumableSub_Btn_SalvaModificaRapida_Click extends BA.ResumableSub {
public ResumableSub_Btn_SalvaModificaRapida_Click(com.ZenvoNor.Mate.backoffice_articoli parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
/**
 * Counts the rows skipped because their category resolved to 0; it is reported in the log once the
 * loop ends.
 */
int _countidcat0 = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _panelscroll = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spncat = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spniva = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spnstp = null;
anywheresoftware.b4a.objects.EditTextWrapper _txtprezzo = null;
long _categoria = 0L;
String _nomecat = "";
long _stpprinc = 0L;
long _iva = 0L;
double _prezzo = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _spncursor = null;
int _selindex = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
boolean _modificato = false;
String _qry = "";
/**
 * Loop bounds for the row index, set once in state 5. step is always 1, so only the upward half of
 * the check in state 67 ever applies.
 */
int limit;
int step;

/**
 * Each case sets the next state and then breaks to run it. Returning leaves the machine where it
 * is until the framework calls resume again, as after Sleep; state -1 ends it.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// If the list is still loading, the save is refused so that rows which are only half built are not
// read.
if (parent._aggiornamentolista==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile salvare: il caricamento dei prodotti è ancora in corso.",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),ba);
// This return ends the sub before it reaches state 4, so no progress dialog is shown and no row is
// read.
if (true) return ;
if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Salvataggio in corso"),anywheresoftware.b4a.keywords.Common.False);
_countidcat0 = (int) (0);
// The pause lets the progress dialog appear before the loop runs. Execution continues at state 66
// when resume is called again.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 66;
return;
case 66:
this.state = 5;
;
if (true) break;

case 5:
// loop over every product row in the list
this.state = 65;
this.step = 1;
// With 5 rows the limit is 4 and i runs from 0 to 4. With an empty list the limit is -1, so state
// 67 goes straight to the final state 65.
this.limit = (int) (parent._scrolllista.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
this.state = 67;
if (true) break;

case 67:
this.state = 65;
if ((this.step > 0 && _i <= limit) || (this.step < 0 && _i >= limit)) this.state = 7;
if (true) break;

case 68:
this.state = 67;
_i = ((int)(0 + _i + step)) ;
if (true) break;

case 7:
this.state = 8;
_panelscroll = new anywheresoftware.b4a.objects.PanelWrapper();
// Each row panel must keep its controls at fixed child indexes: 3 is the category spinner, 4 the
// VAT spinner, 5 the price field and 6 the printer spinner. The panel's tag holds the product ID.
_panelscroll = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._scrolllista.getPanel().GetView(_i).getObject()));
_spncat = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spncat = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_panelscroll.GetView((int) (3)).getObject()));
_spniva = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spniva = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_panelscroll.GetView((int) (4)).getObject()));
_spnstp = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spnstp = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_panelscroll.GetView((int) (6)).getObject()));
_txtprezzo = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtprezzo = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_panelscroll.GetView((int) (5)).getObject()));
_categoria = (long) (0);
_nomecat = "";
_stpprinc = (long) (0);
_iva = (long) (0);
_prezzo = 0;
_spncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_selindex = _spncat.getSelectedIndex();
if (true) break;

case 8:
this.state = 13;
if ((_spncat.getSelectedItem()).equals("") == false) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
// The category spinner's selected index is used as a position in _mapcat, so the spinner must list
// categories in the map's order.
_categoria = BA.ObjectToLongNumber(parent._mapcat.GetKeyAt(_selindex));
_nomecat = BA.ObjectToString(parent._mapcat.GetValueAt(_selindex));
if (true) break;

case 12:
this.state = 13;
// An empty category selection becomes 0, which sends the row to the skip branch in state 42.
_categoria = (long) (Double.parseDouble("0"));
if (true) break;

case 13:
this.state = 14;
// The VAT spinner's index is matched to a row of this query, so the spinner must be filled in the
// same order (by Tab_IVA.ID) for the same company.
_spncursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_IVA_Gestione.Aliquota AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+main_2._company_id+" ORDER BY Tab_IVA.ID "));
_selindex = _spniva.getSelectedIndex();
if (true) break;

case 14:
this.state = 23;
if (_selindex>=0) { 
this.state = 16;
}else {
this.state = 22;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 20;
// If the index is past the last row, _iva keeps the 0 it was given for this row.
if (_selindex<_spncursor.getRowCount()) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_spncursor.setPosition(_selindex);
_iva = _spncursor.GetLong("ID");
if (true) break;

case 20:
this.state = 23;
;
if (true) break;

case 22:
this.state = 23;
_iva = (long) (Double.parseDouble("0"));
if (true) break;

case 23:
this.state = 24;
;
// The VAT cursor is closed before the same variable is reused for the printer query.
_spncursor.Close();
_spncursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Descrizioni.IDTab AS ID FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab WHERE Tab_Stampanti.Obsoleto = '0' AND Tab_Stampanti.IDAzienda = "+main_2._company_id+" ORDER BY Tab_Stampanti.ID "));
// the printer spinner has an extra first entry
_selindex = (int) (_spnstp.getSelectedIndex()-1);
if (true) break;

case 24:
this.state = 33;
// For example, spinner index 3 gives row 2 of the printer query. Index 0 gives -1, so the printer
// ID is stored as 0.
if (_selindex>=0) { 
this.state = 26;
}else {
this.state = 32;
}if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 30;
if (_selindex<_spncursor.getRowCount()) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_spncursor.setPosition(_selindex);
_stpprinc = _spncursor.GetLong("ID");
if (true) break;

case 30:
this.state = 33;
;
if (true) break;

case 32:
this.state = 33;
_stpprinc = (long) (Double.parseDouble("0"));
if (true) break;

case 33:
this.state = 34;
;
_spncursor.Close();
if (true) break;

case 34:
this.state = 39;
// A blank price field is rewritten to "0" on screen, so the parse below reads 0 instead of an
// empty string.
if (_txtprezzo.getText().trim().equals("")) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_txtprezzo.setText(BA.ObjectToCharSequence("0"));
if (true) break;

case 39:
this.state = 40;
;
_prezzo = (double)(Double.parseDouble(_txtprezzo.getText()));
if (true) break;

case 40:
this.state = 43;
if (_categoria==0) { 
this.state = 42;
}if (true) break;

case 42:
// products without a category are counted and skipped
this.state = 43;
_countidcat0 = (int) (_countidcat0+1);
// Jumping to state 68 moves on to the next row without any database read or write for this
// product.
this.state = 68;
if (true) break;

case 43:
this.state = 44;
;
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_modificato = anywheresoftware.b4a.keywords.Common.False;
// Reads the stored values for the row's product so that only changed products are written.
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID_Categoria, Categoria, Prezzo, ID_Stampante, IDIva FROM Listino WHERE ID_Prodotto = "+BA.ObjectToString(_panelscroll.getTag())));
if (true) break;

case 44:
this.state = 60;
// If no Listino row exists for the product, _modificato stays False, so nothing is inserted or
// updated.
if (_ccursor.getRowCount()!=0) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
_ccursor.setPosition((int) (0));
if (true) break;

case 47:
this.state = 50;
if (_categoria!=_ccursor.GetLong("ID_Categoria").longValue()) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
_modificato = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 50:
this.state = 53;
;
// Both prices go through utils._round5up with 2 as the second argument, so the comparison is made
// on the rounded values and not on the raw doubles.
if (utils._round5up(ba,_prezzo,2)!=utils._round5up(ba,_ccursor.GetDouble("Prezzo").doubleValue(),2)) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
_modificato = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 53:
this.state = 56;
;
if (_stpprinc!=_ccursor.GetLong("ID_Stampante").longValue()) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_modificato = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 56:
this.state = 59;
;
if (_iva!=_ccursor.GetLong("IDIva").longValue()) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
_modificato = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 59:
this.state = 60;
;
if (true) break;

case 60:
this.state = 61;
;
// The cursor is closed on both paths, whether or not a row was found.
_ccursor.Close();
if (true) break;

case 61:
this.state = 64;
if (_modificato) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
// The numeric values are joined straight into the SQL, while the category name is passed as the
// single ? parameter in the call below.
_qry = "UPDATE Listino SET ID_Categoria = "+BA.NumberToString(_categoria)+", Categoria = ?, Prezzo = "+BA.NumberToString(_prezzo)+", ID_Stampante = "+BA.NumberToString(_stpprinc)+", IDIva = "+BA.NumberToString(_iva)+"  WHERE ID_Prodotto = "+BA.ObjectToString(_panelscroll.getTag());
main_2._ssql.ExecNonQuery2(_qry,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_nomecat}));
// Each product that is written is passed to apiutils with "M" and the device serial ID. Unchanged
// and skipped products are not.
apiutils._prepataagg_articolo(ba,BA.ObjectToLongNumber(_panelscroll.getTag()),"M",main_2._disp_seriale_id);
anywheresoftware.b4a.keywords.Common.LogImpl("426083472","Aggiornato articolo "+BA.ObjectToString(_panelscroll.getTag()),anywheresoftware.b4a.keywords.Common.Colors.Green);
if (true) break;

case 64:
this.state = 68;
;
if (true) break;

case 65:
// Runs once, after the loop condition fails, and sets -1 so the machine stops after this block.
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("426083478","--------------------------------------",anywheresoftware.b4a.keywords.Common.Colors.Red);
// The count is logged even when it is zero.
anywheresoftware.b4a.keywords.Common.LogImpl("426083479","Impossibile salvare "+BA.NumberToString(_countidcat0)+" prodotti con cat a 0",anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("426083480","--------------------------------------",anywheresoftware.b4a.keywords.Common.Colors.Red);
// Calls the parent's quick-edit click handler once every row has been processed.
parent._btn_modificarapida_click();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Salvataggio Effettuato correttamente",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
// Hides the dialog shown in state 4. The early refusal in state 3 returns before this point, as it
// never showed one.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;
}}
}
}
public Common __c = null;
/**
 * Holds one panel per product row and is read by the save routine.
 */
public ScrollViewWrapper _scrolllista = null;
/**
 * Maps category IDs to category names. The save reads it by position, using the category spinner's
 * selected index.
 */
public Map _mapcat = null;
/**
 * While true, a save is refused with a message and nothing is written.
 */
public boolean _aggiornamentolista = false;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
public com.ZenvoNor.Mate.apiutils _apiutils = null;
}
