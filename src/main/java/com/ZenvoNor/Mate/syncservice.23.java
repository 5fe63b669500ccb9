/*
 * Downloads a product price list from a web endpoint and copies it into the local SQL database
 * through a resumable routine that suspends while the HTTP job runs and yields after each imported
 * row. The routine sends the request with user, PIN, licence and serial headers, then parses the
 * JSON reply into one list per table: Listino, its descriptions, images, ingredients, queue
 * prices, printers and depots, then Archivio_Prodotti with its barcodes and descriptions. In full
 * mode (_importatutto true) each section's table is emptied first; otherwise rows are replaced per
 * product and each imported product ID is confirmed at the end. Database access and the company,
 * device and login values come from the shared main instance reached through mostCurrent. The
 * caller learns the outcome only through the Importa_Listino_completed callback, which gets True
 * or False.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;

public class syncservice extends  android.app.Service {
	/**
	 * Base address that every download URL is built on; the routine appends "/Listino/" and the
	 * company ID to it.
	 */
	public static String _webpath = "";
/**
 * Static instance through which the resumable routine reaches the main module (database, company,
 * device and login fields) and the utils module, since the routine itself is a static nested
 * class.
 */
static syncservice mostCurrent;
/**
 * Process-wide runtime context passed to the HTTP job, licence reader, Sleep, WaitFor, callbacks
 * and exception tracking.
 */
public static BA processBA;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;

/**
 * State machine for the price-list import: resume runs a switch on state, and each return (after
 * WaitFor or Sleep) leaves state pointing at the case that continues the work. catchState names
 * the case an exception should jump to, and 0 means the exception is not caught here. Anything
 * that must survive a suspension is therefore kept in fields rather than locals.
 */
public static class ResumableSub_Importa_Listino extends BA.ResumableSub {
/**
 * Upper bound of each row loop, set to list size minus one; one field per loop so that each bound
 * survives the returns made at every Sleep.
 */
int limit102;
int limit117;
int limit131;
int limit145;
int limit160;
int limit172;
int limit191;
int limit31;
int limit52;
int limit70;
int limit88;
/**
 * Step of each row loop; every loop sets it to 1, and the loop test in states 122 to 152 reads it
 * to decide between an ascending and a descending bound check.
 */
int step102;
int step117;
int step131;
int step145;
int step160;
int step172;
int step191;
int step31;
int step52;
int step70;
int step88;
/**
 * IDs of the Listino products imported in this run, collected so they can be confirmed one by one
 * after the import in incremental mode.
 */
anywheresoftware.b4a.objects.collections.List _listok = null;
/**
 * HTTP job whose completion WaitFor suspends on; it is replaced by the job delivered to resume and
 * released on every exit path that follows the download.
 */
com.ZenvoNor.Mate.httpjob _get = null;
/**
 * Helper used only to read the local licence code and serial number for the request headers.
 */
com.ZenvoNor.Mate.licenceform _getlm = null;
String _sjson = "";
anywheresoftware.b4a.objects.collections.JSONParser _json_p = null;
anywheresoftware.b4a.objects.collections.Map _mapnew = null;
String _nonqry = "";
/**
 * Holds the Listino rows first and is later reused for the Archivio_Prodotti rows, so its content
 * depends on which section is running.
 */
anywheresoftware.b4a.objects.collections.List _dlstdati = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapele = null;
anywheresoftware.b4a.objects.collections.List _dlstdesc = null;
/**
 * Cursor used to check whether a description or image ID already exists locally; it is closed
 * before the insert for the same row.
 */
anywheresoftware.b4a.sql.SQL.CursorWrapper _checkcursor = null;
anywheresoftware.b4a.objects.collections.List _dlstimmg = null;
anywheresoftware.b4a.objects.collections.List _dlstingr = null;
anywheresoftware.b4a.objects.collections.List _dlstprzz = null;
anywheresoftware.b4a.objects.collections.List _dlststmp = null;
anywheresoftware.b4a.objects.collections.List _dlstdep = null;
anywheresoftware.b4a.objects.collections.List _dlstprcode = null;
anywheresoftware.b4a.objects.collections.List _dlstprdesc = null;
String _extsrg = "";
/**
 * Object that receives Importa_Listino_completed with False on a failed download or an exception
 * during parsing or import, and True otherwise.
 */
Object _mcallback;
/**
 * Selects full mode (true: whole tables emptied, no device filter, no confirmation) or incremental
 * mode (false: per-product replacement, device ID sent, IDs confirmed).
 */
boolean _importatutto;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop keeps running cases until one of them returns, so several states can pass in a
    // single call.
    while (true) {
try {
        switch (state) {
            // Terminal state: a resume after completion does nothing.
            case -1:
return;

// Starts with an empty ID list and a fresh HTTP job before choosing the URL.
case 0:
this.state = 1;
_listok = new anywheresoftware.b4a.objects.collections.List();
_listok.Initialize();
_get = new com.ZenvoNor.Mate.httpjob();
_get._initialize(processBA,"",syncservice.getObject());
if (true) break;

// Full and incremental mode differ only in the query string of the URL; both paths join again at
// state 6.
case 1:
this.state = 6;
if (_importatutto) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Full mode asks for the whole list of the company, for example company 5 gives .../Listino/5.
_get._download(_webpath+"/Listino/"+mostCurrent._main._company_id);
 if (true) break;

case 5:
this.state = 6;
// Incremental mode adds the device serial ID, for example company 5 and device 12 give
// .../Listino/5?IDDisp=12.
_get._download(_webpath+"/Listino/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
 if (true) break;

case 6:
this.state = 7;
// Timeout of 100000 milliseconds, that is 100 seconds, because the reply can hold the whole list.
_get._getrequest().setTimeout(100000);
_get._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_getlm = new com.ZenvoNor.Mate.licenceform();
_getlm._initialize(processBA,syncservice.getObject(),(anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.Null))),anywheresoftware.b4a.BA.ObjectToString(_getlm));
// Spaces are removed from the stored licence code before it is sent as a header.
_get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ",""));
_get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
// Suspends until the job raises jobdone; resume then continues at state 121, which takes the
// finished job from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _get);
this.state = 121;
return;

case 7:
this.state = 112;
// A failed download goes to state 111, which releases the job and reports False without touching
// the database.
if (_get._success) { 
this.state = 9;
}else {
this.state = 111;
}if (true) break;

case 9:
this.state = 10;
// The whole reply body is read as one string and parsed once; every section below reads from the
// resulting map.
_sjson = _get._getstring();
_json_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_mapnew = new anywheresoftware.b4a.objects.collections.Map();
_nonqry = "";
if (true) break;

case 10:
// Enters the protected region: from here to state 109 an exception jumps to state 108 instead of
// leaving resume.
this.state = 109;
this.catchState = 108;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 108;
_json_p.Initialize(_sjson);
// The top-level JSON object holds one array per table; the Listino array is read first.
_mapnew = _json_p.NextObject();
_dlstdati = new anywheresoftware.b4a.objects.collections.List();
_dlstdati = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Listino"))));
if (true) break;

case 13:
this.state = 16;
if (_importatutto) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// Full mode empties the table before inserting, so rows missing from the reply are gone
// afterwards.
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino ");
 if (true) break;

case 16:
this.state = 19;
step31 = 1;
// The loop runs i from 0 to size minus one: with 3 rows, limit is 2 and i takes 0, 1, 2; with an
// empty list, limit is -1 and the body never runs.
limit31 = (int) (_dlstdati.getSize()-1);
_i = (int) (0) ;
this.state = 122;
if (true) break;

case 18:
this.state = 123;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstdati.Get(_i)));
// Deleting by ID_Prodotto before the insert lets the same product arrive again in incremental mode
// without a duplicate row.
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino WHERE ID_Prodotto = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
_nonqry = "INSERT INTO Listino (ID_Prodotto,Prodotto,IDAzienda,ID_Categoria,Alias,Categoria,OrdinaCategoria,Prezzo,DifferenzaAsporto,BarCode,ID_Stampante,Ritiro_a_Parte,Blocco,OpzStampaSingola,PercorsoImg,IDIva,VenditaLibera,Colore,Obsoleto,Preferiti,Note,AccettaVariazioni,AccettaPersonalizzazioni,IDSottoCategoria,Asporto,PresenteSuWeb,UsaComeCoperto,IDMultiGusto,EscludiDaStampe,EscludiDaContoPrz0,IDUnMisura,EanTipo2,Flag_Menu,DifferenzaDomicilio,EsclusiSuDesktop,PrezzoMax,Menu_AYCE,IDIntFiscale, PresenteSuKIOSK, IDCentroDiCosto, RichiedePersonalizzazione, PesoNetto, PesoLordo ) VALUES ( ";
// Text and flag columns go through _field_getstring and _field_getboolean, while numeric columns
// are inserted as the plain text of the JSON value; the value order must match the column list
// above.
_nonqry = _nonqry+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto")))+","+_field_getstring(_mapele.Get((Object)("Prodotto")))+","+BA.ObjectToString(_mapele.Get((Object)("IDAzienda")))+","+BA.ObjectToString(_mapele.Get((Object)("ID_Categoria")))+","+_field_getstring(_mapele.Get((Object)("Alias")))+","+_field_getstring(_mapele.Get((Object)("Categoria")))+","+_field_getstring(_mapele.Get((Object)("OrdinaCategoria")))+","+BA.ObjectToString(_mapele.Get((Object)("Prezzo")))+","+BA.ObjectToString(_mapele.Get((Object)("DifferenzaAsporto")))+","+_field_getstring(_mapele.Get((Object)("BarCode")))+","+BA.ObjectToString(_mapele.Get((Object)("ID_Stampante")))+","+_field_getstring(_mapele.Get((Object)("Ritiro_a_Parte")))+","+_field_getstring(_mapele.Get((Object)("Blocco")))+","+_field_getstring(_mapele.Get((Object)("OpzStampaSingola")))+","+_field_getstring(_mapele.Get((Object)("PercorsoImg")))+","+BA.ObjectToString(_mapele.Get((Object)("IDIva")))+","+_field_getboolean(_mapele.Get((Object)("VenditaLibera")))+","+_field_getstring(_mapele.Get((Object)("Colore")))+","+_field_getboolean(_mapele.Get((Object)("Obsoleto")))+","+_field_getboolean(_mapele.Get((Object)("Preferiti")))+","+_field_getstring(_mapele.Get((Object)("Note")))+","+_field_getboolean(_mapele.Get((Object)("AccettaVariazioni")))+","+_field_getboolean(_mapele.Get((Object)("AccettaPersonalizzazioni")))+","+BA.ObjectToString(_mapele.Get((Object)("IDSottoCategoria")))+","+_field_getboolean(_mapele.Get((Object)("Asporto")))+","+_field_getboolean(_mapele.Get((Object)("PresenteSuWeb")))+","+_field_getboolean(_mapele.Get((Object)("UsaComeCoperto")))+","+BA.ObjectToString(_mapele.Get((Object)("IDMultiGusto")))+","+_field_getboolean(_mapele.Get((Object)("EscludiDaStampe")))+","+_field_getboolean(_mapele.Get((Object)("EscludiDaContoPrz0")))+","+BA.ObjectToString(_mapele.Get((Object)("IDUnMisura")))+","+_field_getstring(_mapele.Get((Object)("EanTipo2")))+","+_field_getboolean(_mapele.Get((Object)("Flag_Menu")))+","+BA.ObjectToString(_mapele.Get((Object)("DifferenzaDomicilio")))+","+_field_getboolean(_mapele.Get((Object)("EsclusiSuDesktop")))+","+BA.ObjectToString(_mapele.Get((Object)("PrezzoMax")))+","+_field_getboolean(_mapele.Get((Object)("Menu_AYCE")))+","+BA.ObjectToString(_mapele.Get((Object)("IDIntFiscale")))+", "+_field_getboolean(_mapele.Get((Object)("PresenteSuKIOSK")))+", "+BA.ObjectToString(_mapele.Get((Object)("IDCentroDiCosto")))+", "+_field_getboolean(_mapele.Get((Object)("RichiedePersonalizzazione")))+", "+BA.ObjectToString(_mapele.Get((Object)("PesoNetto")))+", "+BA.ObjectToString(_mapele.Get((Object)("PesoLordo")))+" ) ";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
// Child rows of this product are cleared here, before their sections run, so the later inserts
// rebuild them from the reply instead of adding to the old ones.
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Descrizioni WHERE IDTab = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Immagini WHERE IDTab = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Ingredienti WHERE ID_Prodotto = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM ListiniPrezzi_Coda WHERE IDProdotto = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Stampanti WHERE IDTab = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Depositi WHERE IDTab = "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto"))));
anywheresoftware.b4a.keywords.Common.LogImpl("430408857","Importo Listino prodotto "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto")))+" ["+BA.NumberToString(_i)+"]",anywheresoftware.b4a.keywords.Common.Colors.Blue);
// The ID is recorded only after the product and its child deletes have run.
_listok.Add(_mapele.Get((Object)("ID_Prodotto")));
// Sleep of 0 yields to the message queue between rows and resumes at state 124, which leads back
// into the loop increment.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 124;
return;

case 19:
this.state = 20;
_dlstdesc = new anywheresoftware.b4a.objects.collections.List();
_dlstdesc = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Listino_Descrizioni"))));
if (true) break;

case 20:
this.state = 23;
if (_importatutto) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Descrizioni ");
 if (true) break;

case 23:
this.state = 30;
step52 = 1;
limit52 = (int) (_dlstdesc.getSize()-1);
_i = (int) (0) ;
this.state = 125;
if (true) break;

case 25:
this.state = 26;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstdesc.Get(_i)));
_checkcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Checks whether this description ID is already in the local table, since only the descriptions of
// imported products were deleted.
_checkcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Descrizioni WHERE ID = "+BA.ObjectToString(_mapele.Get((Object)("ID"))))));
if (true) break;

case 26:
this.state = 29;
if (_checkcursor.getRowCount()>0) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// On a clash the row gets an ID from _ottieninuovoid for the Listino_Descrizioni table instead of
// the server ID.
_mapele.Put((Object)("ID"),(Object)(mostCurrent._utils._ottieninuovoid(processBA,"Listino_Descrizioni","ID")));
 if (true) break;

case 29:
this.state = 126;
// The cursor is closed on both branches before the insert, after the ID decision.
_checkcursor.Close();
_nonqry = "INSERT INTO Listino_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+","+BA.ObjectToString(_mapele.Get((Object)("IDLingua")))+","+_field_getstring(_mapele.Get((Object)("Descrizione")))+","+_field_getstring(_mapele.Get((Object)("Note")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.LogImpl("430408905","Importo Listino_Descrizioni prodotto "+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+" ["+BA.NumberToString(_i)+"]",anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 127;
return;

case 30:
this.state = 31;
_dlstimmg = new anywheresoftware.b4a.objects.collections.List();
_dlstimmg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Listino_Immagini"))));
if (true) break;

case 31:
this.state = 34;
if (_importatutto) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Immagini ");
 if (true) break;

case 34:
this.state = 41;
step70 = 1;
limit70 = (int) (_dlstimmg.getSize()-1);
_i = (int) (0) ;
this.state = 128;
if (true) break;

case 36:
this.state = 37;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstimmg.Get(_i)));
_checkcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_checkcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Immagini WHERE ID = "+BA.ObjectToString(_mapele.Get((Object)("ID"))))));
if (true) break;

case 37:
this.state = 40;
if (_checkcursor.getRowCount()>0) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
_mapele.Put((Object)("ID"),(Object)(mostCurrent._utils._ottieninuovoid(processBA,"Listino_Immagini","ID")));
 if (true) break;

case 40:
this.state = 129;
_checkcursor.Close();
_nonqry = "INSERT INTO Listino_Immagini (ID, IDTab, Riga, Descrizione, Percorso) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+","+BA.ObjectToString(_mapele.Get((Object)("Riga")))+","+_field_getstring(_mapele.Get((Object)("Descrizione")))+","+_field_getstring(_mapele.Get((Object)("Percorso")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.LogImpl("430408949","Importo Listino_Immagini prodotto "+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+" ["+BA.NumberToString(_i)+"]",anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 130;
return;

case 41:
this.state = 42;
_dlstingr = new anywheresoftware.b4a.objects.collections.List();
_dlstingr = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Listino_Ingredienti"))));
if (true) break;

case 42:
this.state = 45;
if (_importatutto) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Ingredienti ");
 if (true) break;

case 45:
this.state = 48;
step88 = 1;
limit88 = (int) (_dlstingr.getSize()-1);
_i = (int) (0) ;
this.state = 131;
if (true) break;

case 47:
this.state = 132;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstingr.Get(_i)));
// Ingredient rows carry no ID column and are inserted without an existence check; incremental
// duplicates are avoided only by the per-product delete made in the Listino loop.
_nonqry = "INSERT INTO Listino_Ingredienti (ID_Prodotto, Riga, ID_Ingrediente, Consumo, Costo, TipoRiga) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto")))+","+BA.ObjectToString(_mapele.Get((Object)("Riga")))+","+BA.ObjectToString(_mapele.Get((Object)("ID_Ingrediente")))+","+BA.ObjectToString(_mapele.Get((Object)("Consumo")))+","+BA.ObjectToString(_mapele.Get((Object)("Costo")))+","+_field_getstring(_mapele.Get((Object)("TipoRiga")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.LogImpl("430408992","Importo Listino_Ingredienti prodotto "+BA.ObjectToString(_mapele.Get((Object)("ID_Prodotto")))+" ["+BA.NumberToString(_i)+"]",anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 133;
return;

case 48:
this.state = 49;
_dlstprzz = new anywheresoftware.b4a.objects.collections.List();
_dlstprzz = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("ListiniPrezzi_Coda"))));
if (true) break;

case 49:
this.state = 59;
// Queue prices are optional: when the key is missing the list is uninitialized and the whole
// section, including the full-mode delete, is skipped, so the old rows stay.
if (_dlstprzz.IsInitialized()) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 55;
if (_importatutto) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM ListiniPrezzi_Coda ");
 if (true) break;

case 55:
this.state = 58;
step102 = 1;
limit102 = (int) (_dlstprzz.getSize()-1);
_i = (int) (0) ;
this.state = 134;
if (true) break;

case 57:
this.state = 135;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstprzz.Get(_i)));
_nonqry = "INSERT INTO ListiniPrezzi_Coda (ID, IDTab, IDProdotto, Prezzo, NonGestito) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+","+BA.ObjectToString(_mapele.Get((Object)("IDProdotto")))+","+BA.ObjectToString(_mapele.Get((Object)("Prezzo")))+","+_field_getboolean(_mapele.Get((Object)("NonGestito")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.LogImpl("430409029","Importo ListiniPrezzi_Coda prodotto "+BA.ObjectToString(_mapele.Get((Object)("IDProdotto")))+" ["+BA.NumberToString(_i)+"]",anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 136;
return;

case 58:
this.state = 59;
 if (true) break;

case 59:
this.state = 60;
_dlststmp = new anywheresoftware.b4a.objects.collections.List();
_dlststmp = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Listino_Stampanti"))));
if (true) break;

case 60:
this.state = 70;
// Same optional handling as queue prices: no key means no delete and no inserts.
if (_dlststmp.IsInitialized()) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 63;
if (true) break;

case 63:
this.state = 66;
if (_importatutto) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 66;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Stampanti ");
 if (true) break;

case 66:
this.state = 69;
step117 = 1;
limit117 = (int) (_dlststmp.getSize()-1);
_i = (int) (0) ;
this.state = 137;
if (true) break;

case 68:
this.state = 138;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlststmp.Get(_i)));
_nonqry = "INSERT INTO Listino_Stampanti (ID, IDTab, IDStampante, Layout) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+","+BA.ObjectToString(_mapele.Get((Object)("IDStampante")))+","+_field_getstring(_mapele.Get((Object)("Layout")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 139;
return;

case 69:
this.state = 70;
 if (true) break;

case 70:
this.state = 71;
_dlstdep = new anywheresoftware.b4a.objects.collections.List();
_dlstdep = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Listino_Depositi"))));
if (true) break;

case 71:
this.state = 81;
// Depots are optional in the same way as queue prices and printers.
if (_dlstdep.IsInitialized()) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 74;
if (true) break;

case 74:
this.state = 77;
if (_importatutto) { 
this.state = 76;
}if (true) break;

case 76:
this.state = 77;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Listino_Depositi ");
 if (true) break;

case 77:
this.state = 80;
step131 = 1;
limit131 = (int) (_dlstdep.getSize()-1);
_i = (int) (0) ;
this.state = 140;
if (true) break;

case 79:
this.state = 141;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstdep.Get(_i)));
_nonqry = "INSERT INTO Listino_Depositi (ID, IDTab, IDDeposito, DevDeposito, TipoDisponibilita, Disponibilita, Esistenza,Impegnato, ScortaMinima, IdUMAcquisto, FatConversione, ValorizzaMag, Ubicazione, AttivaDispSO )VALUES  ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+", "+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+","+BA.ObjectToString(_mapele.Get((Object)("IDDeposito")))+","+_field_getstring(_mapele.Get((Object)("DevDeposito")))+","+_field_getstring(_mapele.Get((Object)("TipoDisponibilita")))+","+BA.ObjectToString(_mapele.Get((Object)("Disponibilita")))+","+BA.ObjectToString(_mapele.Get((Object)("Esistenza")))+","+BA.ObjectToString(_mapele.Get((Object)("Impegnato")))+","+BA.ObjectToString(_mapele.Get((Object)("ScortaMinima")))+","+BA.ObjectToString(_mapele.Get((Object)("IdUMAcquisto")))+","+BA.ObjectToString(_mapele.Get((Object)("FatConversione")))+","+_field_getboolean(_mapele.Get((Object)("ValorizzaMag")))+","+_field_getstring(_mapele.Get((Object)("Ubicazione")))+","+_field_getboolean(_mapele.Get((Object)("AttivaDispSO")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 142;
return;

case 80:
this.state = 81;
 if (true) break;

case 81:
this.state = 82;
_dlstdati = new anywheresoftware.b4a.objects.collections.List();
// _dlstdati now holds the Archivio_Prodotti rows; the Listino rows are no longer needed because
// their IDs are already in _listok.
_dlstdati = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Archivio_Prodotti"))));
if (true) break;

case 82:
this.state = 106;
// When Archivio_Prodotti is missing, the jump to state 106 also skips the barcode and product
// description sections, which lie inside this branch.
if (_dlstdati.IsInitialized()) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
if (true) break;

case 85:
this.state = 88;
if (_importatutto) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 88;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti ");
 if (true) break;

case 88:
this.state = 91;
step145 = 1;
limit145 = (int) (_dlstdati.getSize()-1);
_i = (int) (0) ;
this.state = 143;
if (true) break;

case 90:
this.state = 144;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstdati.Get(_i)));
// Existing product rows are matched on company, product type and IDTab rather than on ID before
// the insert.
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti WHERE IDAzienda = "+BA.ObjectToString(_mapele.Get((Object)("IDAzienda")))+" AND TipoProd = "+_field_getstring(_mapele.Get((Object)("TipoProd")))+" AND IDTab = "+BA.ObjectToString(_mapele.Get((Object)("IDTab"))));
_nonqry = "INSERT INTO Archivio_Prodotti (ID,IDAzienda,TipoProd,IDTab,Codice,CodiceComposto,Alias,Obsoleto ) VALUES ( "+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDAzienda")))+","+_field_getstring(_mapele.Get((Object)("TipoProd")))+","+BA.ObjectToString(_mapele.Get((Object)("IDTab")))+","+_field_getstring(_mapele.Get((Object)("Codice")))+","+_field_getstring(_mapele.Get((Object)("CodiceComposto")))+","+_field_getstring(_mapele.Get((Object)("Alias")))+","+_field_getboolean(_mapele.Get((Object)("Obsoleto")))+" ) ";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
// Barcodes and descriptions linked to this product ID are cleared so the following sections can
// re-insert them.
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti_Barcode WHERE IDUniversale = "+BA.ObjectToString(_mapele.Get((Object)("ID"))));
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti_Descrizioni WHERE IDUniversale = "+BA.ObjectToString(_mapele.Get((Object)("ID"))));
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 145;
return;

case 91:
this.state = 92;
_dlstprcode = new anywheresoftware.b4a.objects.collections.List();
_dlstprcode = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Archivio_Prodotti_Barcode"))));
if (true) break;

case 92:
this.state = 95;
if (_importatutto) { 
this.state = 94;
}if (true) break;

case 94:
this.state = 95;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti_Barcode ");
 if (true) break;

case 95:
this.state = 98;
step160 = 1;
limit160 = (int) (_dlstprcode.getSize()-1);
_i = (int) (0) ;
this.state = 146;
if (true) break;

case 97:
this.state = 147;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstprcode.Get(_i)));
_nonqry = "INSERT INTO Archivio_Prodotti_Barcode (ID, IDUniversale, IDDettaglio, Barcode, TipoCodice, QtaProdotto) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDUniversale")))+","+BA.ObjectToString(_mapele.Get((Object)("IDDettaglio")))+","+_field_getstring(_mapele.Get((Object)("Barcode")))+","+_field_getstring(_mapele.Get((Object)("TipoCodice")))+","+BA.ObjectToString(_mapele.Get((Object)("QtaProdotto")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 148;
return;

case 98:
this.state = 99;
_dlstprdesc = new anywheresoftware.b4a.objects.collections.List();
_dlstprdesc = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Archivio_Prodotti_Descrizioni"))));
if (true) break;

case 99:
this.state = 102;
if (_importatutto) { 
this.state = 101;
}if (true) break;

case 101:
this.state = 102;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti_Descrizioni ");
 if (true) break;

case 102:
this.state = 105;
step172 = 1;
limit172 = (int) (_dlstprdesc.getSize()-1);
_i = (int) (0) ;
this.state = 149;
if (true) break;

case 104:
this.state = 150;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstprdesc.Get(_i)));
_nonqry = "INSERT INTO Archivio_Prodotti_Descrizioni (ID, IDUniversale, IDLingua, Descrizione, Note) VALUES ("+BA.ObjectToString(_mapele.Get((Object)("ID")))+","+BA.ObjectToString(_mapele.Get((Object)("IDUniversale")))+","+BA.ObjectToString(_mapele.Get((Object)("IDLingua")))+","+_field_getstring(_mapele.Get((Object)("Descrizione")))+","+_field_getstring(_mapele.Get((Object)("Note")))+")";
mostCurrent._main._ssql.ExecNonQuery(_nonqry);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 151;
return;

case 105:
this.state = 106;
 if (true) break;

case 106:
this.state = 109;
if (true) break;

case 108:
this.state = 109;
this.catchState = 0;
// Error path for anything thrown in the protected region: the exception message is written to a
// text file in the default external folder.
_extsrg = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
anywheresoftware.b4a.keywords.Common.File.WriteString(_extsrg,"Errore_SincListino_download.txt",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
_get._release();
// The job is released first and then the caller is told the import failed; rows already written
// before the error stay in the database.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_mcallback,"Importa_Listino_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
// Returning here ends this run; the state left behind is not resumed by anything shown.
if (true) return;
 if (true) break;

case 109:
this.state = 112;
this.catchState = 0;
if (true) break;

case 111:
this.state = 112;
// Failed download path: the job is released before the caller gets False.
_get._release();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_mcallback,"Importa_Listino_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
if (true) return;
 if (true) break;

case 112:
this.state = 113;
// Normal path: the job is released once all sections are done and the protected region has been
// left.
_get._release();
if (true) break;

case 113:
this.state = 120;
// Confirmation runs only in incremental mode; full mode goes straight to the success callback.
if (anywheresoftware.b4a.keywords.Common.Not(_importatutto)) { 
this.state = 115;
}if (true) break;

case 115:
this.state = 116;
if (true) break;

case 116:
this.state = 119;
step191 = 1;
limit191 = (int) (_listok.getSize()-1);
_i = (int) (0) ;
this.state = 152;
if (true) break;

case 118:
this.state = 153;
// Each recorded product ID is converted to a long and passed to _confermaelementolistino, one call
// per ID with no Sleep in between.
_confermaelementolistino(anywheresoftware.b4a.BA.ObjectToLongNumber(_listok.Get(_i)));
 if (true) break;

case 119:
this.state = 120;
 if (true) break;

case 120:
this.state = -1;
// Success is reported only here, after all imports and confirmations, and the state becomes -1.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_mcallback,"Importa_Listino_completed",(Object)(anywheresoftware.b4a.keywords.Common.True));
if (true) break;

case 121:
this.state = 7;
// The finished job passed with jobdone replaces the local reference before its success flag is
// read.
_get = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 122:
this.state = 19;
// Shared loop test: with step 1 the body runs while i is at most the limit, otherwise control
// moves on to the next section.
if (this.step31 > 0 && _i <= limit31 || this.step31 < 0 && _i >= limit31) this.state = 18;
if (true) break;

case 123:
this.state = 122;
// Increment after a body; the body's Sleep resumes in state 124, which reaches here through the
// chain of states.
_i = ((int)(0 + _i + step31)) ;
if (true) break;

case 124:
// Resume point after the Sleep in the Listino body; it only moves on to the increment.
this.state = 123;
if (true) break;

case 125:
this.state = 30;
if (this.step52 > 0 && _i <= limit52 || this.step52 < 0 && _i >= limit52) this.state = 25;
if (true) break;

case 126:
this.state = 125;
_i = ((int)(0 + _i + step52)) ;
if (true) break;

case 127:
this.state = 126;
if (true) break;

case 128:
this.state = 41;
if (this.step70 > 0 && _i <= limit70 || this.step70 < 0 && _i >= limit70) this.state = 36;
if (true) break;

case 129:
this.state = 128;
_i = ((int)(0 + _i + step70)) ;
if (true) break;

case 130:
this.state = 129;
if (true) break;

case 131:
this.state = 48;
if (this.step88 > 0 && _i <= limit88 || this.step88 < 0 && _i >= limit88) this.state = 47;
if (true) break;

case 132:
this.state = 131;
_i = ((int)(0 + _i + step88)) ;
if (true) break;

case 133:
this.state = 132;
if (true) break;

case 134:
this.state = 58;
if (this.step102 > 0 && _i <= limit102 || this.step102 < 0 && _i >= limit102) this.state = 57;
if (true) break;

case 135:
this.state = 134;
_i = ((int)(0 + _i + step102)) ;
if (true) break;

case 136:
this.state = 135;
if (true) break;

case 137:
this.state = 69;
if (this.step117 > 0 && _i <= limit117 || this.step117 < 0 && _i >= limit117) this.state = 68;
if (true) break;

case 138:
this.state = 137;
_i = ((int)(0 + _i + step117)) ;
if (true) break;

case 139:
this.state = 138;
if (true) break;

case 140:
this.state = 80;
if (this.step131 > 0 && _i <= limit131 || this.step131 < 0 && _i >= limit131) this.state = 79;
if (true) break;

case 141:
this.state = 140;
_i = ((int)(0 + _i + step131)) ;
if (true) break;

case 142:
this.state = 141;
if (true) break;

case 143:
this.state = 91;
if (this.step145 > 0 && _i <= limit145 || this.step145 < 0 && _i >= limit145) this.state = 90;
if (true) break;

case 144:
this.state = 143;
_i = ((int)(0 + _i + step145)) ;
if (true) break;

case 145:
this.state = 144;
if (true) break;

case 146:
this.state = 98;
if (this.step160 > 0 && _i <= limit160 || this.step160 < 0 && _i >= limit160) this.state = 97;
if (true) break;

case 147:
this.state = 146;
_i = ((int)(0 + _i + step160)) ;
if (true) break;

case 148:
this.state = 147;
if (true) break;

case 149:
this.state = 105;
if (this.step172 > 0 && _i <= limit172 || this.step172 < 0 && _i >= limit172) this.state = 104;
if (true) break;

case 150:
this.state = 149;
_i = ((int)(0 + _i + step172)) ;
if (true) break;

case 151:
this.state = 150;
if (true) break;

case 152:
this.state = 119;
if (this.step191 > 0 && _i <= limit191 || this.step191 < 0 && _i >= limit191) this.state = 118;
if (true) break;

case 153:
this.state = 152;
_i = ((int)(0 + _i + step191)) ;
if (true) break;
}
}
// errors inside the protected block jump to the state stored in catchState
catch (Exception e) {
// Outside the protected region (catchState 0) the exception leaves resume and is not reported
// through the callback.
if (this.catchState == 0) {
throw e;
}
// Inside the region the loop continues at the handler state, here always 108.
this.state = this.catchState;
// The exception is stored so that state 108 can read its message through LastException.
processBA.setLastException(e);
}
}
}
}
}
