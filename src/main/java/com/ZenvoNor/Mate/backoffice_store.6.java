/*
 * Downloads the store product catalogue for the current company and device over HTTP and replaces
 * three local SQLite tables with it. The work runs as a resumable state machine in
 * ResumableSub_ScaricaDati: state 0 sends the request and pauses until JobDone, state 41 takes the
 * finished job, and on success the tables Store_Prodotti, Store_Prodotti_Dipendenze and
 * Store_Prodotti_Descrizioni are wiped and refilled inside one transaction. A failing row is
 * logged and skipped, while a failure outside the row loops ends the transaction without marking
 * it successful. On the normal paths the job is then released and ScaricaDati_completed is raised
 * on the parent.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * Holds the module references that the resumable sub reads through its parent field: the sync
 * service for the base path and main for the company id, device id and the shared SQL connection.
 */
public class backoffice_store extends B4AClass.ImplB4AClass implements BA.SubDelegator {

public Common __c = null;
public main_2 _main = null;
public utils _utils = null;
public syncservice _syncservice = null;
/**
 * Each call to resume advances the switch on state until it reaches a wait or state -1, so every
 * value that must survive the wait is kept in fields rather than in locals.
 */
public static class ResumableSub_ScaricaDati extends BA.ResumableSub {
public ResumableSub_ScaricaDati(com.ZenvoNor.Mate.backoffice_store parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_store parent;
/**
 * Bounds and steps of the three row loops; the index _i is shared and reset to 0 before each loop.
 */
int limit28;
int limit51;
int limit74;
int step28;
int step51;
int step74;
/**
 * Per-row values are refilled from each JSON map before use, so values from a previous row are
 * never inserted.
 */
String _webpath = "";
com.ZenvoNor.Mate.httpjob _getstore = null;
com.ZenvoNor.Mate.licenceform _lm = null;
String _mjson = "";
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
anywheresoftware.b4a.objects.collections.List _lststore = null;
anywheresoftware.b4a.objects.collections.List _lststoredip = null;
anywheresoftware.b4a.objects.collections.List _lststoredsc = null;
anywheresoftware.b4a.objects.collections.Map _mapstore = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mprod = null;
Object _idprodottoacquistabile = null;
Object _idlicenzamod = null;
Object _tipolicenzamod = null;
Object _codicelicenzamod = null;
Object _descrizione = null;
Object _alias = null;
Object _percorsoimmagine = null;
Object _prezzo = null;
Object _durata = null;
Object _codicelistinodb = null;
Object _aliquotaiva = null;
String _qry = "";
Object _idprodottocorrelato = null;
Object _codice = null;
Object _tipo = null;
Object _servizioautomatico = null;
Object _id = null;
Object _idtab = null;
Object _idlingua = null;
Object _note = null;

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
_webpath = parent._syncservice._webpath;
_getstore = new com.ZenvoNor.Mate.httpjob();
_getstore._initialize(ba,"getStore",parent);
// For company id 5 and device id 12 the request path becomes webpath +
// "/Licenses/GetArticoliStore/5?idDisp=12".
_getstore._download(_webpath+"/Licenses/GetArticoliStore/"+parent._main._company_id+"?idDisp="+BA.NumberToString(parent._main._disp_seriale_id));
_getstore._getrequest().setTimeout((int) (15*1000));
_lm = new com.ZenvoNor.Mate.licenceform();
// the licence form is initialized without an activity
_lm._initialize(ba,parent,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) parent.__c.Null),"LicenseForm");
_getstore._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
// Spaces are stripped from the locally read licence code before it is sent as a header.
_getstore._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
// resumes in state 41 when getstore raises JobDone
parent.__c.WaitFor("jobdone", ba, this, _getstore);
// The state is set after WaitFor and the return gives control back, so the next resume enters
// state 41 with the finished job.
this.state = 41;
return;

case 1:
//if
this.state = 40;
// A failed download goes through state 39 to 40 and leaves the local tables untouched.
if (_getstore._success) { 
this.state = 3;
}else {
this.state = 39;
}if (true) break;

case 3:
this.state = 4;
// The transaction is opened before the try block, so state 37 ends it whether parsing succeeds or
// fails.
parent._main._ssql.BeginTransaction();
if (true) break;

case 4:
//try
this.state = 37;
// Any error while parsing, deleting or looping, outside the per-row handlers, jumps to state 36.
this.catchState = 36;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 36;
_mjson = _getstore._getstring();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
_lststore = new anywheresoftware.b4a.objects.collections.List();
_lststoredip = new anywheresoftware.b4a.objects.collections.List();
_lststoredsc = new anywheresoftware.b4a.objects.collections.List();
_mapstore = new anywheresoftware.b4a.objects.collections.Map();
_jsonp.Initialize(_mjson);
// The response is read as one top-level JSON object carrying the three arrays; if a key is
// missing, the later getSize on that list fails and lands in state 36.
_mapstore = _jsonp.NextObject();
_lststore.setObject((java.util.List)(_mapstore.Get((Object)("Store_Prodotti"))));
_lststoredip.setObject((java.util.List)(_mapstore.Get((Object)("Store_Prodotti_Dipendenze"))));
_lststoredsc.setObject((java.util.List)(_mapstore.Get((Object)("Store_Prodotti_Descrizioni"))));
// The deletes run inside the transaction, so if the transaction is never marked successful the old
// rows stay.
parent._main._ssql.ExecNonQuery("DELETE FROM Store_Prodotti");
parent._main._ssql.ExecNonQuery("DELETE FROM Store_Prodotti_Dipendenze");
parent._main._ssql.ExecNonQuery("DELETE FROM Store_Prodotti_Descrizioni");
if (true) break;

case 7:
//for
this.state = 16;
step28 = 1;
// For three products limit28 is 2 and _i takes 0, 1 and 2; for an empty list limit28 is -1 and
// state 42 goes straight to state 16.
limit28 = (int) (_lststore.getSize()-1);
_i = (int) (0) ;
this.state = 42;
if (true) break;

case 9:
this.state = 10;
_mprod = new anywheresoftware.b4a.objects.collections.Map();
_mprod = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lststore.Get(_i)));
if (true) break;

case 10:
//try
this.state = 15;
// A failure on one row goes to state 14, is logged and the loop continues with the next row,
// without rolling anything back.
this.catchState = 14;
this.state = 12;
if (true) break;

case 12:
this.state = 15;
this.catchState = 14;
_idprodottoacquistabile = new Object();
_idlicenzamod = new Object();
_tipolicenzamod = new Object();
_codicelicenzamod = new Object();
_descrizione = new Object();
_alias = new Object();
_percorsoimmagine = new Object();
_prezzo = new Object();
_durata = new Object();
_codicelistinodb = new Object();
_aliquotaiva = new Object();
_idprodottoacquistabile = _mprod.Get((Object)("IDProdottoAcquistabile"));
_idlicenzamod = _mprod.Get((Object)("IDLicenzaMod"));
_tipolicenzamod = _mprod.Get((Object)("TipoLicenzaMod"));
_codicelicenzamod = _mprod.Get((Object)("CodiceLicenzaMod"));
_descrizione = _mprod.Get((Object)("Descrizione"));
_alias = _mprod.Get((Object)("Alias"));
_percorsoimmagine = _mprod.Get((Object)("PercorsoImmagine"));
_prezzo = _mprod.Get((Object)("Prezzo"));
_durata = _mprod.Get((Object)("Durata"));
_codicelistinodb = _mprod.Get((Object)("CodiceListinoDB"));
_aliquotaiva = _mprod.Get((Object)("AliquotaIva"));
_qry = "";
_qry = "INSERT INTO Store_Prodotti (IDProdottoAcquistabile, IDLicenzaMod, TipoLicenzaMod, CodiceLicenzaMod, Descrizione, Alias, PercorsoImmagine, Prezzo, Durata, CodiceListinoDB, AliquotaIva ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
// AliquotaIva is bound as the raw JSON value, while every other column is converted to a string
// first.
parent._main._ssql.ExecNonQuery2(_qry, parent.__c.ArrayToList(new Object[] {BA.ObjectToString(_idprodottoacquistabile), BA.ObjectToString(_idlicenzamod), BA.ObjectToString(_tipolicenzamod), BA.ObjectToString(_codicelicenzamod), BA.ObjectToString(_descrizione), BA.ObjectToString(_alias), BA.ObjectToString(_percorsoimmagine), BA.ObjectToString(_prezzo), BA.ObjectToString(_durata), BA.ObjectToString(_codicelistinodb), _aliquotaiva}));
 if (true) break;

case 14:
this.state = 15;
// Restoring catchState to 36 after a row error keeps later failures routed to the
// transaction-level handler.
this.catchState = 36;
parent.__c.LogImpl("498238527",BA.ObjectToString(parent.__c.LastException(ba)),parent.__c.Colors.Gray);
 if (true) break;

case 15:
this.state = 43;
this.catchState = 36;
 if (true) break;

case 42:
this.state = 16;
// Only the step > 0 test can match, since the step is fixed at 1; when _i passes the limit, the
// next loop starts.
if (step28 > 0 && _i <= limit28) this.state = 9;
if (step28 < 0 && _i >= limit28) this.state = 9;
if (true) break;

case 43:
this.state = 42;
// State 43 increments the index and returns to the test in state 42.
_i = _i + step28 + 0 ;
if (true) break;

case 16:
//for
this.state = 25;
step51 = 1;
// Same bounds rule as the first loop, applied to the dependency rows.
limit51 = (int) (_lststoredip.getSize()-1);
_i = (int) (0) ;
this.state = 44;
if (true) break;

case 18:
this.state = 19;
_mprod = new anywheresoftware.b4a.objects.collections.Map();
_mprod = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lststoredip.Get(_i)));
if (true) break;

case 19:
//try
this.state = 24;
this.catchState = 23;
this.state = 21;
if (true) break;

// Same pattern as the product rows, with IDProdottoCorrelato, Codice, Tipo and ServizioAutomatico
// in place of the licence columns.
case 21:
this.state = 24;
this.catchState = 23;
_idprodottoacquistabile = new Object();
_idprodottocorrelato = new Object();
_descrizione = new Object();
_alias = new Object();
_codice = new Object();
_tipo = new Object();
_servizioautomatico = new Object();
_prezzo = new Object();
_durata = new Object();
_codicelistinodb = new Object();
_aliquotaiva = new Object();
_idprodottoacquistabile = _mprod.Get((Object)("IDProdottoAcquistabile"));
_idprodottocorrelato = _mprod.Get((Object)("IDProdottoCorrelato"));
_descrizione = _mprod.Get((Object)("Descrizione"));
_alias = _mprod.Get((Object)("Alias"));
_codice = _mprod.Get((Object)("Codice"));
_tipo = _mprod.Get((Object)("Tipo"));
_servizioautomatico = _mprod.Get((Object)("ServizioAutomatico"));
_prezzo = _mprod.Get((Object)("Prezzo"));
_durata = _mprod.Get((Object)("Durata"));
_codicelistinodb = _mprod.Get((Object)("CodiceListinoDB"));
_aliquotaiva = _mprod.Get((Object)("AliquotaIva"));
_qry = "";
_qry = _qry+"INSERT INTO Store_Prodotti_Dipendenze (IDProdottoAcquistabile, IDProdottoCorrelato, Descrizione, Alias, Codice, Tipo, ServizioAutomatico, Prezzo, Durata, CodiceListinoDB, AliquotaIva) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
parent._main._ssql.ExecNonQuery2(_qry, parent.__c.ArrayToList(new Object[] {BA.ObjectToString(_idprodottoacquistabile), BA.ObjectToString(_idprodottocorrelato), BA.ObjectToString(_descrizione), BA.ObjectToString(_alias), BA.ObjectToString(_codice), BA.ObjectToString(_tipo), BA.ObjectToString(_servizioautomatico), BA.ObjectToString(_prezzo), BA.ObjectToString(_durata), BA.ObjectToString(_codicelistinodb), _aliquotaiva}));
 if (true) break;

case 23:
this.state = 24;
this.catchState = 36;
parent.__c.LogImpl("498238555",BA.ObjectToString(parent.__c.LastException(ba)),parent.__c.Colors.Gray);
 if (true) break;

case 24:
this.state = 45;
this.catchState = 36;
 if (true) break;

case 44:
this.state = 25;
if (step51 > 0 && _i <= limit51) this.state = 18;
if (step51 < 0 && _i >= limit51) this.state = 18;
if (true) break;

case 45:
this.state = 44;
_i = _i + step51 + 0 ;
if (true) break;

case 25:
//for
this.state = 34;
step74 = 1;
// Third loop over the description rows, with the same bounds rule.
limit74 = (int) (_lststoredsc.getSize()-1);
_i = (int) (0) ;
this.state = 46;
if (true) break;

case 27:
this.state = 28;
_mprod = new anywheresoftware.b4a.objects.collections.Map();
_mprod = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lststoredsc.Get(_i)));
if (true) break;

case 28:
//try
this.state = 33;
this.catchState = 32;
this.state = 30;
if (true) break;

case 30:
this.state = 33;
this.catchState = 32;
_id = new Object();
_idtab = new Object();
_idlingua = new Object();
_descrizione = new Object();
_note = new Object();
_id = _mprod.Get((Object)("ID"));
_idtab = _mprod.Get((Object)("IDTab"));
_idlingua = _mprod.Get((Object)("IDLingua"));
_descrizione = _mprod.Get((Object)("Descrizione"));
_note = _mprod.Get((Object)("Note"));
_qry = "";
_qry = _qry+"INSERT INTO Store_Prodotti_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES (?, ?, ?, ?, ?)";
// All five description values are converted to strings before binding.
parent._main._ssql.ExecNonQuery2(_qry, parent.__c.ArrayToList(new Object[] {BA.ObjectToString(_id), BA.ObjectToString(_idtab), BA.ObjectToString(_idlingua), BA.ObjectToString(_descrizione), BA.ObjectToString(_note)}));
 if (true) break;

case 32:
this.state = 33;
this.catchState = 36;
parent.__c.LogImpl("498238576",BA.ObjectToString(parent.__c.LastException(ba)),parent.__c.Colors.Gray);
 if (true) break;

case 33:
this.state = 47;
this.catchState = 36;
 if (true) break;

case 46:
this.state = 34;
if (step74 > 0 && _i <= limit74) this.state = 27;
if (step74 < 0 && _i >= limit74) this.state = 27;
if (true) break;

case 47:
this.state = 46;
_i = _i + step74 + 0 ;
if (true) break;

case 34:
this.state = 37;
// Reached only when all three loops finish without leaving the try, so only then do the deletes
// and inserts become permanent at EndTransaction.
parent._main._ssql.TransactionSuccessful();
 if (true) break;

case 36:
this.state = 37;
// catchState is cleared first, so an exception thrown while logging here is rethrown instead of
// looping back into state 36.
this.catchState = 0;
parent.__c.LogImpl("498238582",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 37:
this.state = 40;
this.catchState = 0;
// Without a prior TransactionSuccessful, for example after an error in state 36, ending the
// transaction discards all deletes and inserts.
parent._main._ssql.EndTransaction();
 if (true) break;

case 39:
this.state = 40;
 if (true) break;

case 40:
this.state = -1;
_getstore._release();
// The completion sub is raised through CallSubDelayed, so it runs later from the message queue and
// not inside this resume call.
parent.__c.CallSubDelayed(ba,parent,"ScaricaDati_completed");
 if (true) break;

case 41:
this.state = 1;
// The first element of the event result is the job that raised JobDone.
_getstore = (com.ZenvoNor.Mate.httpjob) result[0];
 if (true) break;

default:
 if (true) break;
}
}
} catch (Exception e) {
// With catchState 0 no handler is active and the exception leaves resume; otherwise the recorded
// exception becomes what LastException returns in the handler state.
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
}
