/*
 * Backs a product price-list back-office screen. It keeps the screen's search fields and links to
 * other modules, and runs two resumable routines. The first sends an HTTP DELETE for one product
 * and hands a result map to "Elimina_Articolo_Sincrono_completed". The second builds a product
 * search query from the search text, the language settings and a row limit, then calls
 * _aggiornalista and waits for "aggiornalista_completed". Each routine is a state machine: resume
 * re-enters the switch at the stored state, and WaitFor suspends it until the awaited event
 * resumes it with that event's result.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
/**
 * Common keywords object; both routines use it for dialogs, WaitFor, CallSubDelayed2, logging and
 * the True/False constants.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_ricerca = null;
/**
 * Passed unchanged to _aggiornalista when a search is run.
 */
public boolean _modificarapida = false;
/**
 * Set by ElaboraRicerca: true when the cleaned search text is non-empty, false when it is empty.
 */
public boolean _textchange = false;
/**
 * Supplies the LIMIT for a non-empty search, but only when its text is non-empty and numeric.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txt_topfiltro = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
public com.ZenvoNor.Mate.syncservice _syncservice = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;

/**
 * Deletes one product on the server, identified by _id_prod. On every path that reaches state 28
 * it delivers a map with the keys "stato", "messaggioErrore" and "dipendenze".
 */
public static class ResumableSub_Elimina_Articolo_Sincrono extends BA.ResumableSub {
public ResumableSub_Elimina_Articolo_Sincrono(com.ZenvoNor.Mate.backoffice_articoli parent,long _id_prod) {
this.parent = parent;
this._id_prod = _id_prod;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
long _id_prod;
boolean _succ = false;
String _res = "";
/**
 * Result map passed to the completion sub; on failure paths it is built here with stato -400.
 */
anywheresoftware.b4a.objects.collections.Map _myres = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
com.ZenvoNor.Mate.httpjob _del = null;
String _errmsg = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_succ = parent.__c.False;
_res = "";
_myres = new anywheresoftware.b4a.objects.collections.Map();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
// The dialog stays up while the request runs and is hidden only in state 28.
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Attendere"));
_del = new com.ZenvoNor.Mate.httpjob();
_del._initialize(ba,"Del",parent);
// URL shape: webpath + "/Listino/" + company id + "?idDisp=" + device id + "&idProdotto=" +
// product id. For example, product 42 gives "...&idProdotto=42".
_del._download(parent._syncservice._webpath+"/Listino/"+parent._main._company_id+"?idDisp="+BA.NumberToString(parent._main._disp_seriale_id)+"&idProdotto="+BA.NumberToString(_id_prod));
// The job's request is re-initialized with InitializeDelete on the identical URL, so the server
// receives a DELETE.
_del._getrequest().InitializeDelete(parent._syncservice._webpath+"/Listino/"+parent._main._company_id+"?idDisp="+BA.NumberToString(parent._main._disp_seriale_id)+"&idProdotto="+BA.NumberToString(_id_prod));
// 10000 ms is 10 seconds. A timeout is recognised later through the error text containing
// SocketTimeoutException.
_del._getrequest().setTimeout((int) (10000));
// Credentials go in the User and PIN headers, not in the URL.
_del._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_del._getrequest().SetHeader("PIN",parent._main._accesso_pin);
// Suspends the routine; it resumes at state 29 with the finished job in result[0].
parent.__c.WaitFor("jobdone", ba, this, _del);
this.state = 29;
return;
case 29:
//C
this.state = 1;
_del = (com.ZenvoNor.Mate.httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 28;
// Success parses the response body. Failure goes through the error handling, which always produces
// some map.
if (_del._success) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
//C
this.state = 4;
_res = _del._getstring();
_jsonp.Initialize(_res);
_myres = _jsonp.NextObject();
 if (true) break;

case 4:
//if
this.state = 7;
// A "stato" of 0 or more sets _succ; for example, stato 0 counts as success and stato -2 does not.
if (BA.ObjectToNumber(_myres.Get((Object)("stato")))>=0) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_succ = parent.__c.True;
 if (true) break;

case 7:
//C
this.state = 28;
;
 if (true) break;

case 9:
//C
this.state = 10;
if (true) break;

case 10:
//try
this.state = 27;
// From here on, any exception jumps to state 26, which substitutes the fallback map.
this.catchState = 26;
this.state = 12;
if (true) break;

case 12:
//C
this.state = 13;
this.catchState = 26;
_errmsg = _del._errormessage;
 if (true) break;

case 13:
//if
this.state = 24;
// On a timeout there is no body to parse, so a map with stato -400 is built directly.
if (_errmsg.contains("java.net.SocketTimeoutException")) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
//C
this.state = 24;
// Initialize empties the map created in state 0 before the fallback keys are filled in.
_myres.Initialize();
_myres.Put((Object)("stato"),(Object)(-400));
_myres.Put((Object)("messaggioErrore"),(Object)(""));
_myres.Put((Object)("dipendenze"),parent.__c.Null);
 if (true) break;

case 17:
//C
this.state = 18;
if (true) break;

case 18:
//try
this.state = 23;
this.catchState = 22;
this.state = 20;
if (true) break;

case 20:
//C
this.state = 23;
this.catchState = 22;
// Reads the body of the failed response, which may hold the server's JSON error. If reading
// throws, state 22 uses the last error message from httputils2service instead.
_res = _del._getstring();
 if (true) break;

case 22:
//C
this.state = 23;
this.catchState = 26;
_res = parent._httputils2service._lasterrormessage;
 if (true) break;

case 23:
//C
this.state = 24;
this.catchState = 26;
;
// Whichever text was chosen is parsed as JSON; a parse failure goes to state 26.
_jsonp.Initialize(_res);
_myres = _jsonp.NextObject();
 if (true) break;

case 24:
//C
this.state = 27;
;
 if (true) break;

case 26:
//C
this.state = 27;
this.catchState = 0;
// Same shape as the timeout map, so the completion sub always gets the three keys.
_myres = new anywheresoftware.b4a.objects.collections.Map();
_myres.Initialize();
_myres.Put((Object)("stato"),(Object)(-400));
_myres.Put((Object)("messaggioErrore"),(Object)(""));
_myres.Put((Object)("dipendenze"),parent.__c.Null);
 if (true) break;

case 27:
//C
this.state = 28;
this.catchState = 0;
;
 if (true) break;

case 28:
//C
this.state = -1;
;
// The job is released before the result is posted. The result is delivered through
// CallSubDelayed2, so the completion sub runs as a later message.
_del._release();
parent.__c.ProgressDialogHide();
parent.__c.CallSubDelayed2(ba,parent,"Elimina_Articolo_Sincrono_completed",(Object)(_myres));
if (true) break;
}}
catch (Exception e) {
    if (catchState == 0)
        throw e;
    state = catchState;
    ba.setLastException(e);}
}
}
}
/**
 * Builds the product search query and triggers the list refresh.
 */
public static class ResumableSub_ElaboraRicerca extends BA.ResumableSub {
public ResumableSub_ElaboraRicerca(com.ZenvoNor.Mate.backoffice_articoli parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
String _new = "";
String _qrybrmul = "";
String _qry_select = "";
String _qry_from = "";
String _qry_where = "";
String _qry_completa = "";
String _limitqry = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// With more than 10000 products the routine returns at once; it builds no query and does not call
// _aggiornalista.
if (parent._main._molenumprodotti>10000) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
if (true)
    return;
if (true) break;

case 6:
//C
this.state = 7;
// All later filters use this cleaned text, not the raw field text.
_new = parent._utils._controllastringaquery(ba,parent._txt_ricerca.getText());
if (true) break;

case 7:
//if
this.state = 12;
if ((_new).equals("")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
parent._textchange = parent.__c.False;
 if (true) break;

case 11:
//C
this.state = 12;
parent._textchange = parent.__c.True;
 if (true) break;

case 12:
//C
this.state = 13;
;
_qrybrmul = "";
// Matches products that have an additional barcode containing the text. It is ORed into the text
// filter of both query variants.
_qrybrmul = "OR Listino.ID_Prodotto IN (SELECT Archivio_Prodotti.IDTab FROM Archivio_Prodotti INNER JOIN Archivio_Prodotti_Barcode ON Archivio_Prodotti.ID = Archivio_Prodotti_Barcode.IDUniversale WHERE Archivio_Prodotti_Barcode.Barcode LIKE '%"+_new+"%') ";
_qry_select = "SELECT ID_Prodotto AS ID, Listino_Descrizioni.Descrizione as Descrizione,Listino.Obsoleto as Obsoleto,Listino.ID_Categoria as ID_Categoria,Listino.Prezzo as Prezzo,Listino.ID_Stampante as ID_Stampante,Listino.IDIva as IDIva,Tab_Categorie_Descrizioni.Descrizione as Categoria,Tab_IVA_Gestione.Aliquota as Aliquota,Tab_Stampanti.Alias as Stampante,Listino.IDAzienda as IDAzienda ";
if (true) break;

case 13:
//if
this.state = 26;
// When the back-office language equals the app language, the category and subcategory language
// checks sit in WHERE, and IS NULL keeps rows without a description. Otherwise those checks sit in
// the JOIN conditions, and WHERE filters only by company.
if (parent._backoffice._linguabackoffice==parent._backoffice._linguaapp) { 
this.state = 15;
}else {
this.state = 21;
}if (true) break;

case 15:
//C
this.state = 16;
_qry_from = "FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab  AND (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Listino_Descrizioni.IDLingua IS NULL) LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab  LEFT JOIN Tab_Sottocategorie_Descrizioni ON Listino.IDSottoCategoria = Tab_Sottocategorie_Descrizioni.IDTab  LEFT JOIN Tab_IVA_Gestione ON Listino.IDIva = Tab_IVA_Gestione.IDTab  LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID ";
_qry_where = "WHERE (Listino.IDAzienda = "+parent._main._company_id+") AND  (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Listino_Descrizioni.IDLingua IS NULL) AND  (Tab_Sottocategorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Tab_Sottocategorie_Descrizioni.IDLingua IS NULL) AND  (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Tab_Categorie_Descrizioni.IDLingua IS NULL) ";
if (true) break;

case 16:
//if
this.state = 19;
if ((_new).equals("") == false) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
// The same text is matched as a substring against alias, barcode, descriptions, category,
// subcategory, extra barcodes and price.
_qry_where = _qry_where+"AND (Listino.Alias LIKE '%"+_new+"%' OR Listino.BarCode LIKE '%"+_new+"%' OR Listino_Descrizioni.Descrizione LIKE '%"+_new+"%' OR Tab_Categorie_Descrizioni.Descrizione LIKE '%"+_new+"%' OR Tab_Sottocategorie_Descrizioni.Descrizione LIKE '%"+_new+"%' "+_qrybrmul+"OR Listino.Prezzo LIKE '%"+_new+"%' ) ";
 if (true) break;

case 19:
//C
this.state = 26;
;
 if (true) break;

case 21:
//C
this.state = 22;
_qry_from = "FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab And (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" or Listino_Descrizioni.IDLingua is Null) LEFT  JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab  And (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" or Tab_Categorie_Descrizioni.IDLingua is Null) LEFT  JOIN Tab_Sottocategorie_Descrizioni ON Listino.IDSottoCategoria = Tab_Sottocategorie_Descrizioni.IDTab And (Tab_Sottocategorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" or Tab_Sottocategorie_Descrizioni.IDLingua is Null) LEFT JOIN Tab_IVA_Gestione ON Listino.IDIva = Tab_IVA_Gestione.IDTab LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID ";
_qry_where = "WHERE (Listino.IDAzienda = "+parent._main._company_id+") ";
if (true) break;

case 22:
//if
this.state = 25;
if ((_new).equals("") == false) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
_qry_where = _qry_where+"AND ( Listino_Descrizioni.Descrizione LIKE '%"+_new+"%'   OR Listino.Alias LIKE '%"+_new+"%' OR Listino.BarCode LIKE '%"+_new+"%' OR Tab_Categorie_Descrizioni.Descrizione LIKE '%"+_new+"%' OR Tab_Sottocategorie_Descrizioni.Descrizione LIKE '%"+_new+"%' "+_qrybrmul+"OR Listino.Prezzo LIKE '%"+_new+"%' ) ";
 if (true) break;

case 25:
//C
this.state = 26;
;
 if (true) break;

case 26:
//C
this.state = 27;
;
_qry_completa = _qry_select+_qry_from+_qry_where;
_limitqry = "";
if (true) break;

case 27:
//if
this.state = 38;
// Limit selection: empty text uses main._limitprodotti. Otherwise a numeric top filter is used,
// else 20. For example, text "cola" with filter "50" gives LIMIT 50, and with filter "abc" gives
// LIMIT 20.
if ((_new.trim()).equals("")) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
//C
this.state = 38;
_limitqry = BA.NumberToString(parent._main._limitprodotti);
 if (true) break;

case 31:
//C
this.state = 32;
if (true) break;

case 32:
//if
this.state = 37;
if ((parent._txt_topfiltro.getText()).equals("") == false && parent.__c.IsNumber(parent._txt_topfiltro.getText())) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
//C
this.state = 37;
_limitqry = parent._txt_topfiltro.getText();
 if (true) break;

case 36:
//C
this.state = 37;
_limitqry = BA.NumberToString(20);
 if (true) break;

case 37:
//C
this.state = 38;
;
 if (true) break;

case 38:
//C
this.state = 39;
;
// Sorts by the localized description, falling back to Listino.Prodotto when no description row
// joined.
_qry_completa = _qry_completa+" ORDER BY  CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END  LIMIT "+_limitqry;
if (true) break;

case 39:
//try
this.state = 48;
this.catchState = 43;
this.state = 41;
if (true) break;

case 41:
//C
this.state = 48;
this.catchState = 43;
parent.__c.LogImpl("423593053","TXT_RICERCA",0);
// Waits for "aggiornalista_completed" before finishing; state 49 resumes after it.
parent._aggiornalista(parent._modificarapida);
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 49;
return;
case 49:
//C
this.state = 48;
;
 if (true) break;

case 43:
//C
this.state = 44;
this.catchState = 0;
if (true) break;

case 44:
//if
this.state = 47;
// If the refresh fails while the backoffice activity is paused, the routine returns without
// writing the final log line.
if (parent.__c.IsPaused(ba,(Object)(parent._backoffice.getObject()))) { 
this.state = 46;
}if (true) break;

case 46:
//C
this.state = 47;
if (true)
    return;
if (true) break;

case 47:
//C
this.state = 48;
;
 if (true) break;

case 48:
//C
this.state = -1;
this.catchState = 0;
;
parent.__c.LogImpl("423593064","",0);
if (true) break;
}}
catch (Exception e) {
    if (catchState == 0)
        throw e;
    state = catchState;
    ba.setLastException(e);}
}
}
}
/**
 * No sub is dispatched by name here: the sender is stored and SubNotFound is always returned.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
