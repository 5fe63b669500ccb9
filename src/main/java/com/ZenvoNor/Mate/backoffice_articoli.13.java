/*
 * Holds the state of the article back-office screen and the coroutine that deletes the selected
 * article. Deletion runs as a resumable state machine with these steps: check the company and the
 * dependencies, ask for confirmation in an async dialog, call _elimina_articolo_sincrono and wait
 * for its result Map, delete the local rows, write a log entry and refresh the list. Shared state
 * comes through the _main, _utils, _backoffice and _apiutils references and the selected-id field,
 * so that id must be set before the delete coroutine starts. A second coroutine class keeps the
 * working variables of the confirm action as fields.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Every query, delete, queue call and log call in the deletion flow is keyed on this id.
 */
public long _id_elementoselezionato = 0L;
/**
 * Passed to _aggiornalista when the list is refreshed at the end of a deletion.
 */
public boolean _modificarapida = false;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
public com.ZenvoNor.Mate.apiutils _apiutils = null;

/**
 * Coroutine behind the delete button. Each case of resume is one step, and a return right after
 * WaitFor suspends it until the named event calls resume again with the event's arguments in
 * result.
 */
public static class ResumableSub_Btn_Elimina_Click extends BA.ResumableSub {
public ResumableSub_Btn_Elimina_Click(com.ZenvoNor.Mate.backoffice_articoli parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
int _risposta = 0;
anywheresoftware.b4a.objects.collections.Map _myres = null;
String _desclog = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _dcursor = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Loops over state until a step returns. State -1 ends the coroutine, and states 24, 25 and 26
    // are the resume points after the three waits.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
 if (true) break;

case 1:
// Deletion is not allowed in the demo company
this.state = 4;
// The company id is a string, so the number is converted with NumberToString before comparing. On
// a match the message is shown and the coroutine returns without deleting anything.
if ((parent._main._company_id).equals(BA.NumberToString(46))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile personalizzare in modalità demo"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) return ;
 if (true) break;

case 4:
this.state = 7;
// _eliminazioneammessa decides from the selected id whether deletion may proceed. On false, the
// translated dependency message is shown and the coroutine stops.
if (parent.__c.Not(parent._eliminazioneammessa(parent._id_elementoselezionato))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile eliminare l'elemento, sono presenti delle dipendenze",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) return ;
 if (true) break;

case 7:
// Ask for confirmation and wait for the answer
this.state = 8;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Eliminare questo elemento?",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(parent._main._applicationname),parent._utils._traduciparole(ba,"Elimina",parent._backoffice._linguabackoffice),"",parent._utils._traduciparole(ba,"Annulla",parent._backoffice._linguabackoffice),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,anywheresoftware.b4a.keywords.Common.True);
// Suspends until the dialog raises msgbox_result. Case 24 then reads the pressed button from
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 8;
_risposta = (Integer) result[0];
if (true) break;

case 8:
this.state = 23;
// Any answer other than POSITIVE leaves state at 23. That skips the deletion but still resets the
// form and refreshes the list.
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
parent._elimina_articolo_sincrono(parent._id_elementoselezionato);
// The completion event delivers a Map in result[0]. Case 11 inspects it through its stato and
// messaggioErrore keys.
anywheresoftware.b4a.keywords.Common.WaitFor("elimina_articolo_sincrono_completed", ba, this, null);
this.state = 25;
return;
case 25:
this.state = 11;
_myres = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 11:
// -1 or dependency message: show the error; -400: queue the deletion; missing state: request error
this.state = 18;
// A stato of -1, or a messaggioErrore equal to the dependency text, shows the returned message and
// ends the flow. Any other non-null stato that is not -400 leaves state at 18, so the local rows
// are deleted.
if (BA.ObjectToBoolean(_myres.Get((Object)("stato")) != null && _myres.Get((Object)("stato")).equals((Object)(-1))) || BA.ObjectToBoolean(((Object)("Impossibile eliminare l'elemento, sono presenti delle dipendenze")).equals(_myres.Get((Object)("messaggioErrore"))))) { 
this.state = 13;
}else if(_myres.Get((Object)("stato")) != null && _myres.Get((Object)("stato")).equals((Object)(-400))) { 
this.state = 15;
}else if(_myres.Get((Object)("stato"))== null) { 
this.state = 17;
}if (true) break;

case 13:
this.state = 18;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_myres.Get((Object)("messaggioErrore"))),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) return ;
 if (true) break;

case 15:
this.state = 18;
// For -400 the deletion is queued with operation D and this device's serial id. Execution then
// continues into state 18, so the local rows are still removed.
parent._apiutils._prepataagg_articolo(ba,parent._id_elementoselezionato,"D",parent._main._disp_seriale_id);
 if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Errore nella richiesta"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) return ;
 if (true) break;

case 18:
// Read the article description for the log entry
this.state = 19;
_desclog = "";
_dcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The description is read before the Listino row is deleted, because afterwards it could no longer
// be found. If no row exists, the log text keeps an empty description.
_dcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Prodotto FROM Listino WHERE ID_Prodotto = "+BA.NumberToString(parent._id_elementoselezionato))));
if (true) break;

case 19:
this.state = 22;
if (_dcursor.getRowCount()!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_dcursor.setPosition((int) (0));
_desclog = _dcursor.GetString("Prodotto");
 if (true) break;

case 22:
// Remove the article and its related rows from the local database
this.state = 23;
// Dependent tables are cleared before Listino itself. The last three statements first remove the
// barcode and description rows of the Archivio_Prodotti entries with TipoProd P, T or GV for this
// IDTab, and only then those entries, since the subqueries need them to still exist.
_dcursor.Close();
parent._main._ssql.ExecNonQuery("DELETE FROM Listino_Descrizioni WHERE  IDTab = "+BA.NumberToString(parent._id_elementoselezionato));
parent._main._ssql.ExecNonQuery("DELETE FROM Listino_Stampanti WHERE  IDTab = "+BA.NumberToString(parent._id_elementoselezionato));
parent._main._ssql.ExecNonQuery("DELETE FROM ListiniPrezzi_Coda WHERE  IDProdotto = "+BA.NumberToString(parent._id_elementoselezionato));
parent._main._ssql.ExecNonQuery("DELETE FROM Listino_Ingredienti WHERE ID_Prodotto = "+BA.NumberToString(parent._id_elementoselezionato));
parent._main._ssql.ExecNonQuery("DELETE FROM Listino_Immagini WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato));
parent._main._ssql.ExecNonQuery("DELETE FROM Listino WHERE ID_Prodotto = "+BA.NumberToString(parent._id_elementoselezionato));
parent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti_Barcode WHERE IDUniversale IN (SELECT ID FROM Archivio_Prodotti WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND TipoProd IN ('P','T','GV'))" );
parent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti_Descrizioni WHERE IDUniversale IN (SELECT ID FROM Archivio_Prodotti WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND TipoProd IN ('P','T','GV'))" );
parent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND TipoProd IN ('P','T','GV')");
// The log entry records table LISTINO, key ID_PRODOTTO, operation D and the operator id from
// _main._accesso_id. The article id is cast to int for this call.
parent._utils._scrivi_log(ba,"LISTINO","ID_PRODOTTO",(int) (parent._id_elementoselezionato),"D","ELIMINATO ARTICOLO "+_desclog+" "+BA.NumberToString(parent._id_elementoselezionato),BA.NumberToString(parent._main._accesso_id),(int) (1),(double) (0));
 if (true) break;

case 23:
this.state = -1;
// Reached after a cancelled dialog as well as after a completed deletion. It resets the form, then
// waits for aggiornalista_completed, so the coroutine ends only once the list has been rebuilt.
parent._btn_annulla_click();
parent._aggiornalista(parent._modificarapida);
anywheresoftware.b4a.keywords.Common.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 26;
return;
case 26:
this.state = -1;
if (true) return ;

            }
        }
    }
}
/**
 * Working state of the confirm-button coroutine. These values are kept as fields so they survive
 * each suspension: cursors, form values held as strings, prices and weights as doubles, and the
 * arrays, panels and spinners read from the form.
 */
public static class ResumableSub_Btn_Conferma_Click extends BA.ResumableSub {
public ResumableSub_Btn_Conferma_Click(com.ZenvoNor.Mate.backoffice_articoli parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
anywheresoftware.b4a.sql.SQL.CursorWrapper _bccursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _spncursor = null;
int _selindex = 0;
String _descrizione = "";
String _alias = "";
String _categoria = "";
String _sottocategoria = "";
String _barcode = "";
String _iva = "";
String _multiprod = "";
String _unitamisura = "";
String _prezzomax = "";
String _supplmasp = "";
String _suppldom = "";
String _stpprinc = "";
String _preferito = "";
String _solobanco = "";
String _escludidastamp = "";
String _escludidacontprz = "";
String _abilitaasporto = "";
String _menufisso = "";
String _menuayce = "";
String _accvar = "";
String _accpers = "";
String _nomecat = "";
String _ean = "";
String _pressukiosk = "";
String _pressuweb = "";
String _usacomecop = "";
String _richiedepers = "";
String _opzstpsing = "";
long _idintfiscale = 0L;
double _prezzo = 0;
double _pesonetto = 0;
double _pesolordo = 0;
int _oldobsol = 0;
int _obsol = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocur = null;
String[] _cat = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tccursor = null;
String[] _sottocat = null;
String[] _arrayiva = null;
String[] _arraymulti = null;
String[] _arrayunmis = null;
int _ndecprod = 0;
String[] _arrval = null;
int _l = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _lpcursor = null;
anywheresoftware.b4a.objects.PanelWrapper _thispnlprz = null;
anywheresoftware.b4a.objects.EditTextWrapper _thisprzvalore = null;
String _valprz = "";
String _nongest = "";
String[] _arraystamp = null;
String _valcolore = "";
String _qry = "";
String _statoagg = "";
long _maxid = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;
long _maxiddesc = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _desccursor = null;
String _qrylingua = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _lingcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _codcursor = null;
long _newid_descrizioni = 0L;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _thisprznongest = null;
int _v = 0;
anywheresoftware.b4a.objects.PanelWrapper _curpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _curspn = null;
anywheresoftware.b4a.objects.EditTextWrapper _txtconsumo = null;
long _idingrsel = 0L;
int _s = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlrow = null;
anywheresoftware.b4a.objects.SpinnerWrapper _sp1 = null;
anywheresoftware.b4a.objects.SpinnerWrapper _sp2 = null;
anywheresoftware.b4a.objects.collections.Map[] _mymap = null;
long _idstp = 0L;
String _kind = "";
int limit211;
int limit303;
int limit333;
int limit357;
int limit378;
int limit397;
int limit403;
int limit409;
int step211;
int step303;
int step333;
int step357;
int step378;
int step397;
int step403;
int step409;
anywheresoftware.b4a.sql.SQL.CursorWrapper _dcur = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _depcur = null;
String _filtrocat = "";
String _caststring = "";
int _k = 0;
}
}
