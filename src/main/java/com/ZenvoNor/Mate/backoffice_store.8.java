/*
 * Runs the store screen's cart: a tapped product is added to or removed from a list of product
 * ids, and an order request can be sent by e-mail. Each handler is a resumable state machine whose
 * resume method loops over a switch on state, and returns whenever it waits on a dialog result or
 * a completion event. Both finished handlers read the SQL connection, company id and point-of-sale
 * id from the main module. The cart handler keeps the id list, the add/remove buttons and the
 * count label in step. Its add path also flies a snapshot of the product panel into the cart
 * button.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

/**
 * The handlers below reach the views and the cart through this instance, passed to them as parent.
 */
public class backoffice_store extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
/**
 * Gives access to the dialogs, WaitFor, Sender, logging and the constants used by the handlers.
 */
public Common __c = null;
/**
 * Its left, top and scroll position turn a product panel's content position into screen
 * coordinates for the fly-to-cart animation.
 */
public HorizontalScrollViewWrapper _scroll_items = null;
/**
 * The centre of this button is where the animated snapshot shrinks to.
 */
public ButtonWrapper _btn_carrello = null;
/**
 * After each completed add or remove, its text is set to the number of ids in the cart.
 */
public ButtonWrapper _lbl_carrelloitms = null;
/**
 * Overlay that carries a bitmap of the tapped product panel during the fly-to-cart animation.
 */
public PanelWrapper _panelanimation = null;
/**
 * Product ids in the cart, stored as longs so that IndexOf(Long.valueOf(id)) finds them again;
 * required modules are inserted before the product that needs them.
 */
public List _lstcarrello = null;
/**
 * Supplies the SQL connection, company id, point-of-sale id and dialog title.
 */
public main_2 _main = null;
public utils _utils = null;
public backoffice _backoffice = null;

// Asks for confirmation, then sends the order request e-mail for the current company.
public static class ResumableSub_Btn_RichRiv_Inv_Click extends BA.ResumableSub {
/**
 * Only keeps the owner; all progress lives in state and the fields below.
 */
public ResumableSub_Btn_RichRiv_Inv_Click(com.ZenvoNor.Mate.backoffice_store parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_store parent;
/**
 * Filled from result[0] in state 12 after the dialog answers.
 */
int _result = 0;
String _ragcliente = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ecursor = null;

/**
 * Each call runs states until one returns. Example: state 0 shows the dialog and stores 12, so the
 * msgbox_result event re-enters at 12, saves the answer and moves to 1.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The two buttons are "INVIA RICHIESTA" (positive) and "ANNULLA" (negative), with no middle button
// and no icon. The final false stops the dialog from being dismissed without a choice.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Procedere con l'ordine?"),BA.ObjectToCharSequence(parent._main._applicationname),"INVIA RICHIESTA","","ANNULLA",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 12;
return;

case 1:
this.state = 4;
// Any answer other than positive goes to state 3, which returns without waiting on anything, so
// the request is never sent.
if (_result!=parent.__c.DialogResponse.POSITIVE) {
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
_ragcliente = "";
// Fiscal entity marked as default for the company
_ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+parent._main._company_id+" AND IntFiscDefault = '1' "));
break;

case 5:
this.state = 8;
// An empty result triggers a second lookup, keyed on the point-of-sale id.
if (_ecursor.getRowCount()==0) {
this.state = 7;
}
break;

case 7:
this.state = 8;
_ecursor.Close();
// Fall back to the entity of the current point of sale
_ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+parent._main._company_id+" AND PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(parent._main._idpuntovendita)));
break;

case 8:
this.state = 11;
// When neither query finds a row, _ragcliente stays empty and the e-mail is still sent with empty
// quotes.
if (_ecursor.getRowCount()!=0) {
this.state = 10;
}
break;

case 10:
this.state = 11;
// Only the first matching row supplies the company name.
_ecursor.setPosition(0);
_ragcliente = _ecursor.GetString("RagioneSociale");
break;

case 11:
this.state = -1;
_ecursor.Close();
// The body names the client in quotes, followed by the company id in brackets.
parent._invioemailcomunicazione("Di seguito l'ordine richiesto dal cliente \""+_ragcliente+"\" ("+parent._main._company_id+"):","Vi preghiamo di procedere con l'ordine e contattare il cliente. ");
// Resumes in state 13 when invioemailcomunicazione_completed is raised; that state only writes an
// empty log line.
parent.__c.WaitFor("invioemailcomunicazione_completed", ba, this, null);
this.state = 13;
return;

case 12:
this.state = 1;
_result = (Integer) result[0];
break;

case 13:
this.state = -1;
parent.__c.LogImpl("499090460","",0);
break;

default:
break;
}
}
}
}

// Adds the tapped product (and the modules it requires) to the cart, or removes it when already there.
public static class ResumableSub_Btn_Ottieni_Click extends BA.ResumableSub {
public ResumableSub_Btn_Ottieni_Click(com.ZenvoNor.Mate.backoffice_store parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_store parent;
/**
 * The limit and step pairs belong to three loops: joining the cart ids, reading dependency rows,
 * and adding the accepted modules.
 */
int limit29;
int limit41;
int limit6;
int step29;
int step41;
int step6;
ButtonWrapper _this = null;
PanelWrapper _thisparent = null;
long _idele = 0L;
String _strlstid = "";
int _i = 0;
SQL.CursorWrapper _scursor = null;
String _modqry = "";
boolean _darinnovare = false;
List _lstmodrich = null;
long _now = 0L;
String _dataod = "";
SQL.CursorWrapper _dcursor = null;
String _descmodagg = "";
int _result = 0;
int _m = 0;
SQL.CursorWrapper _bcursor = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The tapped button's parent panel carries the product id in its Tag.
_this = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) parent.__c.Sender(ba));
_thisparent = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _this.getParent());
_idele = 0L;
_idele = BA.ObjectToLongNumber(_thisparent.getTag());
_strlstid = "";
break;

case 1:
// Comma separated list of the ids already in the cart
this.state = 10;
this.step6 = 1;
// An empty cart gives a limit of -1, so the loop body never runs and _strlstid stays empty.
this.limit6 = parent._lstcarrello.getSize()-1;
_i = 0;
this.state = 40;
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
// A separator goes before every id except the first, so a cart of 5 and 8 gives "5, 8".
if (_i!=0) {
this.state = 6;
}
break;

case 6:
this.state = 9;
_strlstid = _strlstid+", ";
break;

case 9:
this.state = 41;
_strlstid = _strlstid+BA.ObjectToString(parent._lstcarrello.Get(_i));
break;

case 10:
this.state = 11;
_scursor = new SQL.CursorWrapper();
_modqry = "";
_darinnovare = parent.__c.False;
// Finds the license modules linked to this product, with the devices of the current point of sale
// left-joined.
_modqry = "SELECT DISTINCT Archivio_Moduli.* FROM Archivio_Moduli LEFT JOIN Tab_DispositiviApp ON Archivio_Moduli.IDdispositivo = Tab_DispositiviApp.IDDispSeriale AND Tab_DispositiviApp.IDPuntoVendita = "+BA.NumberToString(parent._main._idpuntovendita)+" INNER JOIN Store_Prodotti ON Archivio_Moduli.Codice = Store_Prodotti.CodiceLicenzaMod WHERE Store_Prodotti.IDProdottoAcquistabile = "+BA.NumberToString(_idele)+" ORDER BY tipo DESC, Codice ";
_scursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_modqry));
break;

case 11:
this.state = 14;
// Rows found only set _darinnovare; the add/remove decision below does not read it.
if (_scursor.getRowCount()!=0) {
this.state = 13;
}
break;

case 13:
this.state = 14;
_darinnovare = parent.__c.True;
break;

case 14:
this.state = 15;
_scursor.Close();
break;

case 15:
this.state = 39;
// Not in the cart leads to the add path (17); otherwise the removal path (34) runs.
if (parent._lstcarrello.IndexOf(Long.valueOf(_idele))==-1) {
this.state = 17;
break;
}
this.state = 34;
break;

case 17:
this.state = 18;
_lstmodrich = new List();
_lstmodrich.Initialize();
_now = DateTime.getNow();
_dataod = "";
// A fixed-width yyyyMMdd string compares with scadenza text in chronological order. This changes
// the app-wide date format.
DateTime.setDateFormat("yyyyMMdd");
_dataod = DateTime.Date(_now);
_dcursor = new SQL.CursorWrapper();
_descmodagg = "";
// Required modules not yet in the cart and not already licensed
_dcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Store_Prodotti_Dipendenze.IDProdottoCorrelato, Store_Prodotti_Dipendenze.Prezzo, Store_Prodotti_Descrizioni.Descrizione, Store_Prodotti_Dipendenze.ServizioAutomatico FROM Store_Prodotti_Dipendenze INNER JOIN Store_Prodotti_Descrizioni ON Store_Prodotti_Dipendenze.IDProdottoCorrelato = Store_Prodotti_Descrizioni.IDTab AND Store_Prodotti_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" WHERE Store_Prodotti_Dipendenze.IDProdottoAcquistabile = "+BA.NumberToString(_idele)+" AND Store_Prodotti_Dipendenze.ServizioAutomatico = '0' AND Store_Prodotti_Dipendenze.IDProdottoCorrelato NOT IN ("+_strlstid+") AND Store_Prodotti_Dipendenze.Codice NOT IN (SELECT codice FROM Archivio_Moduli WHERE scadenza > '"+_dataod+"' )"));
break;

case 18:
this.state = 21;
this.step29 = 1;
this.limit29 = _dcursor.getRowCount()-1;
_i = 0;
this.state = 42;
break;

case 20:
this.state = 43;
_dcursor.setPosition(_i);
_lstmodrich.Add(_dcursor.GetLong("IDProdottoCorrelato"));
// Adds a line per module: a newline, "- ", the description, and the price rounded to two decimals
// and formatted by utils, followed by €.
_descmodagg = _descmodagg+BA.ObjectToString(parent.__c.Chr(10))+"- "+_dcursor.GetString("Descrizione")+" ("+parent._utils._formattaprezzo(ba,BA.NumberToString(parent.__c.Round2(_dcursor.GetDouble("Prezzo").doubleValue(),2)))+" \u20ac)";
break;

case 21:
this.state = 22;
_dcursor.Close();
break;

case 22:
this.state = 32;
// With no missing dependency the product is added straight away in state 32, without a dialog.
if (_lstmodrich.getSize()>0) {
this.state = 24;
}
break;

case 24:
this.state = 25;
// The final true lets the user dismiss this dialog, which counts as not positive.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Per proseguire sono necessari i seguenti moduli: "+BA.ObjectToString(parent.__c.Chr(10))+_descmodagg+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Aggiungerli al carrello?"),BA.ObjectToCharSequence(parent._main._applicationname),"AGGIUNGI AL CARRELLO","","Annulla",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null),ba,true);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 44;
return;

case 25:
this.state = 28;
// Declining returns before the cart, buttons or label change.
if (_result!=parent.__c.DialogResponse.POSITIVE) {
this.state = 27;
}
break;

case 27:
this.state = 28;
return;

case 28:
this.state = 31;
this.step41 = 1;
this.limit41 = _lstmodrich.getSize()-1;
_m = 0;
this.state = 45;
break;

case 30:
this.state = 46;
// Each accepted dependency goes into the cart before the product itself.
parent._lstcarrello.Add(_lstmodrich.Get(_m));
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 39;
parent._lstcarrello.Add(_idele);
// Fly a snapshot of the product panel towards the cart button
parent._panelanimation.SetLayout(parent._scroll_items.getLeft()+(_thisparent.getLeft()-parent._scroll_items.getScrollPosition()),parent._scroll_items.getTop()+_thisparent.getTop(),_thisparent.getWidth(),_thisparent.getHeight());
parent._panelanimation.SetBackgroundImageNew(parent._getbitmapfromview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _thisparent.getObject())).getObject());
parent._panelanimation.setVisible(parent.__c.True);
parent._panelanimation.BringToFront();
// Over 750 ms the overlay shrinks to 1x1 dip at the cart button's centre.
parent._panelanimation.SetLayoutAnimated(750,(int) (parent._btn_carrello.getLeft()+parent._btn_carrello.getWidth()/2.0),(int) (parent._btn_carrello.getTop()+parent._btn_carrello.getHeight()/2.0),parent.__c.DipToCurrent(1),parent.__c.DipToCurrent(1));
break;

case 34:
this.state = 35;
// Cart items that depend on this product
_bcursor = new SQL.CursorWrapper();
// Finds cart products whose dependency list includes the product being removed.
_bcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Store_Prodotti.IDProdottoAcquistabile, Store_Prodotti_Descrizioni.Descrizione FROM Store_Prodotti INNER JOIN Store_Prodotti_Dipendenze ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Dipendenze.IDProdottoAcquistabile INNER JOIN Store_Prodotti_Descrizioni ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Descrizioni.IDTab WHERE Store_Prodotti_Dipendenze.IDProdottoCorrelato = "+BA.NumberToString(_idele)+" AND Store_Prodotti_Dipendenze.IDProdottoAcquistabile IN ("+_strlstid+")"));
break;

case 35:
this.state = 38;
// A dependent product in the cart blocks removal. State 37 returns early, so the buttons and count
// label are left unchanged.
if (_bcursor.getRowCount()!=0) {
this.state = 37;
}
break;

case 37:
this.state = 38;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Attenzione, non \u00e8 possibile rimuovere questo modulo perch\u00e9 \u00e8 richiesto per altri moduli presenti nel carrello."),BA.ObjectToCharSequence(parent._main._applicationname),ba);
_bcursor.Close();
return;

case 38:
this.state = 39;
_bcursor.Close();
// Removes by position, using the same boxed-long lookup as the membership test.
parent._lstcarrello.RemoveAt(parent._lstcarrello.IndexOf(_idele));
break;

case 39:
this.state = -1;
// Reached after both a completed add and a completed removal.
parent._aggiornapulsantiaggiungirimuovi();
parent._lbl_carrelloitms.setText(BA.ObjectToCharSequence(Integer.valueOf(parent._lstcarrello.getSize())));
break;

case 40:
this.state = 10;
// The step is always 1, so only the first half of the test ever applies.
if ((this.step6 > 0 && _i <= this.limit6) || (this.step6 < 0 && _i >= this.limit6)) this.state = 3;
break;

case 41:
this.state = 40;
// Moves to the next index, then goes back to state 40 for the bounds test.
_i = _i + 0 + this.step6;
break;

case 42:
this.state = 21;
if ((this.step29 > 0 && _i <= this.limit29) || (this.step29 < 0 && _i >= this.limit29)) this.state = 20;
break;

case 43:
this.state = 42;
_i = _i + 0 + this.step29;
break;

case 44:
this.state = 25;
_result = (Integer) result[0];
break;

case 45:
this.state = 31;
if ((this.step41 > 0 && _m <= this.limit41) || (this.step41 < 0 && _m >= this.limit41)) this.state = 30;
break;

case 46:
this.state = 45;
_m = _m + 0 + this.step41;
break;

default:
break;
}
}
}
}

/**
 * Holds the parent and the per-run fields of the purchase handler. Their types cover a card-input
 * view, a stripe object, a license form, a JSON generator and an http job.
 */
public static class ResumableSub_Btn_Acquista_Click extends BA.ResumableSub {
public ResumableSub_Btn_Acquista_Click(com.ZenvoNor.Mate.backoffice_store parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_store parent;
/**
 * Limit and step pairs for two loops in the purchase flow.
 */
int limit24;
int limit56;
int step24;
int step56;
com.ZenvoNor.Mate.view_cardinput _cardinput = null;
boolean _success = false;
anywheresoftware.b4a.objects.collections.Map _mapcard = null;
Object _objres2 = null;
int _result = 0;
String _carmoduli = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rcursor = null;
long _idriv = 0L;
String _ragcliente = "";
anywheresoftware.b4a.objects.collections.List _lstcoda = null;
double _totord = 0;
int _i = 0;
long _idele = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _scursor = null;
String _modqry = "";
boolean _darinnovare = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
anywheresoftware.b4a.objects.collections.Map _mapcoda = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _dcursor = null;
int _d = 0;
anywheresoftware.b4a.objects.collections.Map _mapcodad = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ecursor = null;
anywheresoftware.b4a.objects.collections.Map _maprdesc = null;
String _ordpagato = "";
String _ordtransaz = "";
String _paymentdesc = "";
com.ZenvoNor.Mate.licenceform _lm = null;
int _totaleord = 0;
com.ZenvoNor.Mate.stripe _stripe = null;
anywheresoftware.b4a.objects.collections.Map _card = null;
boolean _succeeded = false;
String _stripemessage = "";
anywheresoftware.b4a.objects.collections.Map _maptesta = null;
String _payload = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
anywheresoftware.b4a.objects.collections.Map _mapjson = null;
com.ZenvoNor.Mate.httpjob _job = null;
}
}
