package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

/**
 * Static helpers over the SQLite connection held by main: pending-sync checks, table-to-JSON
 * export, and the Sinc_* queue tables where local changes wait, keyed by company, as N (new), M
 * (modified) or D (deleted).
 */
public class apiutils {
private static apiutils mostCurrent = new apiutils();
public Common __c = null;
public dateutils _dateutils = null;
public main_2 _main = null;
public utils _utils = null;
public backoffice _backoffice = null;
public utility _utility = null;
public syncservice _syncservice = null;
public s_skt _s_skt = null;
public activitysumup _activitysumup = null;
public arubaservice _arubaservice = null;
public asaservice _asaservice = null;
public autostart _autostart = null;
public charts _charts = null;
public customerdisplay _customerdisplay = null;
public dbutils _dbutils = null;
public ecrutils _ecrutils = null;
public gybservice _gybservice = null;
public httppost _httppost = null;
public httputils2service _httputils2service = null;
public idaservice _idaservice = null;
public incomingcall _incomingcall = null;
public inizializzadb _inizializzadb = null;
public models _models = null;
public printspooler _printspooler = null;
public s_smb _s_smb = null;
public seacservice _seacservice = null;
public settings _settings = null;
public sp_skt _sp_skt = null;
public starter _starter = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * A code module has no instance, so asking for one always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * True when no accounting entity has Modificato = 'N'. This check is not limited to the current
 * company.
 */
public static boolean  _anagrafichenuoveinviate(BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _risultato = false;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE Modificato = 'N' "));
_risultato = _cur.getRowCount()==0;
_cur.Close();
return _risultato;
}
/**
 * Returns one map per row, keyed by column name, with column types taken from the table's schema.
 * A query with no rows gives an empty list. Every column gets a key, because the schema helper
 * types each column as either LONG or TEXT.
 */
public static anywheresoftware.b4a.objects.collections.List  _caricalistadaquery(BA ba,String _queryrecords,String _qualetabella) throws Exception{
anywheresoftware.b4a.objects.collections.List _listafinale = null;
anywheresoftware.b4a.objects.collections.Map _mappadati = null;
anywheresoftware.b4a.objects.collections.List _mturnautenti = null;
int _i = 0;
int _a = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String[] _arrchiave = null;
_listafinale = new anywheresoftware.b4a.objects.collections.List();
_listafinale.Initialize();
_mturnautenti = new anywheresoftware.b4a.objects.collections.List();
// column name and type ("LONG" or "TEXT") of each field of the table
_mturnautenti = _ottienilistacampi(ba,_qualetabella);
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_rs,mostCurrent._main._ssql.ExecQuery(_queryrecords));
{
final int step19 = 1;
final int limit19 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;(step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19) ;_i = ((int)(0 + _i + step19))  ) {
_rs.setPosition(_i);
_mappadati = new anywheresoftware.b4a.objects.collections.Map();
_mappadati.Initialize();
{
final int step21 = 1;
final int limit21 = (int) (_mturnautenti.getSize()-1);
_a = (int) (0) ;
for (;(step21 > 0 && _a <= limit21) || (step21 < 0 && _a >= limit21) ;_a = ((int)(0 + _a + step21))  ) {
_arrchiave = new String[(int) (2)];
java.util.Arrays.fill(_arrchiave,"");
_arrchiave = (String[])(_mturnautenti.Get(_a));
if ((_arrchiave[(int) (1)]).equals("LONG")) { 
// whole numbers are stored as Long, the others as Double
if (_rs.GetDouble(_arrchiave[(int) (0)]) == null) { 
_mappadati.Put((Object)(_arrchiave[(int) (0)]),(Object)(null));
 }else if (_rs.GetDouble(_arrchiave[(int) (0)]).doubleValue() % 1.0==0.0) { 
_mappadati.Put((Object)(_arrchiave[(int) (0)]),(Object)(_rs.GetLong(_arrchiave[(int) (0)])));
 }else {
_mappadati.Put((Object)(_arrchiave[(int) (0)]),(Object)(_rs.GetDouble(_arrchiave[(int) (0)])));
 };
 }else if((_arrchiave[(int) (1)]).equals("TEXT")) { 
_mappadati.Put((Object)(_arrchiave[(int) (0)]),(Object)(_rs.GetString(_arrchiave[(int) (0)])));
 };
 }
};
_listafinale.Add((Object)(_mappadati.getObject()));
 }
};
_rs.Close();
return _listafinale;
}
/**
 * Sums the pending counts of four queues. For example, 2 price-list rows, 0 table rows, 5 users
 * and 1 entity give 8. The entity count ignores the company and includes both N and M.
 */
public static long  _elementidasincronizzare(BA ba) throws Exception{
long _numero = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_numero = (long) (0);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),mostCurrent._main._ssql.ExecQuery("SELECT COUNT(*) AS Tot FROM Sinc_Listino WHERE IDAzienda = "+mostCurrent._main._company_id+" "));
// COUNT(*) yields one row, so the total starts at 0 and only grows.
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_numero = _cur.GetLong("Tot");
 };
_cur.Close();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),mostCurrent._main._ssql.ExecQuery("SELECT COUNT(*) AS Tot FROM Sinc_Tabella WHERE IDAzienda = "+mostCurrent._main._company_id+" "));
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_numero = (long) (_numero+_cur.GetLong("Tot"));
 };
_cur.Close();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),mostCurrent._main._ssql.ExecQuery("SELECT COUNT(*) AS Tot FROM Sinc_Utenti WHERE IDAzienda = "+mostCurrent._main._company_id+" "));
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_numero = (long) (_numero+_cur.GetLong("Tot"));
 };
_cur.Close();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),mostCurrent._main._ssql.ExecQuery("SELECT COUNT(*) AS Tot FROM Anagrafica_EntitaContabili WHERE Modificato = 'N' OR Modificato = 'M' "));
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_numero = (long) (_numero+_cur.GetLong("Tot"));
 };
_cur.Close();
return _numero;
}
/**
 * True when this company has no price-list item still queued as new, on any device.
 */
public static boolean  _listinosincronizzato(BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _risultato = false;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery("SELECT Operazione FROM Sinc_Listino WHERE IDAzienda = "+mostCurrent._main._company_id+" AND Operazione = 'N' "));
_risultato = _cur.getRowCount()==0;
_cur.Close();
return _risultato;
}
/**
 * True when this company has no warehouse movement with Trasferito = '0'.
 */
public static boolean  _movimentimagazzinoinviati(BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _risultato = false;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery("SELECT * FROM Mov_Magazzino WHERE Trasferito = '0' AND IDAzienda = "+mostCurrent._main._company_id+" "));
_risultato = _cur.getRowCount()==0;
_cur.Close();
return _risultato;
}
public static anywheresoftware.b4a.objects.collections.List  _ottienilistacampi(BA ba,String _query) throws Exception{
anywheresoftware.b4a.objects.collections.List _listacolonne = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursore = null;
int _a = 0;
String[] _record = null;
String _tipo = "";
_listacolonne = new anywheresoftware.b4a.objects.collections.List();
_listacolonne.Initialize();
_cursore = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursore = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursore,mostCurrent._main._ssql.ExecQuery("PRAGMA table_info("+_query+")"));
{
final int step5 = 1;
final int limit5 = (int) (_cursore.getRowCount()-1);
_a = (int) (0) ;
for (;(step5 > 0 && _a <= limit5) || (step5 < 0 && _a >= limit5) ;_a = ((int)(0 + _a + step5))  ) {
_cursore.setPosition(_a);
_record = new String[(int) (2)];
java.util.Arrays.fill(_record,"");
_record[(int) (0)] = _cursore.GetString("name");
_tipo = _cursore.GetString("type");
if (_tipo.toUpperCase().equals("NUMERIC")) { 
_record[(int) (1)] = "LONG";
 }else if(_tipo.toUpperCase().equals("TEXT")) { 
_record[(int) (1)] = "TEXT";
 }else if(_tipo.toUpperCase().equals("INT")) { 
_record[(int) (1)] = "LONG";
 }else if(_tipo.toUpperCase().equals("INTEGER")) { 
_record[(int) (1)] = "LONG";
 }else {
_record[(int) (1)] = "TEXT";
 };
_listacolonne.Add((Object)(_record));
 }
};
_cursore.Close();
return _listacolonne;
}
/**
 * Normalises a date to "yyyy-MM-ddT00:00:00", always dropping the time of day. Null or empty input
 * gives the 1900-01-01 placeholder. Input that cannot be parsed comes back unchanged.
 */
public static String  _post_getdate(BA ba,String _dat,String _dateformat) throws Exception{
long _adata = 0L;
if (_dat== null) { 
return "1900-01-01T00:00:00";};
if (_dat.equals("")) { 
return "1900-01-01T00:00:00";};
// JSON date in the form /Date(milliseconds)/
if (_dat.contains("/Date(")) { 
// "/Date(86400000)/" becomes 86400000 ms. This branch is outside the try, so text that parseDouble
// cannot read throws to the caller.
_adata = (long) (Double.parseDouble(_dat.replace("/Date(","").replace(")/","")));
// DateTime formats are process-wide, and this method leaves the date format set to yyyy-MM-dd.
DateTime.setDateFormat("yyyy-MM-dd");
return DateTime.Date(_adata)+"T00:00:00";
 };
try { 
DateTime.setDateFormat(_dateformat);
DateTime.setTimeFormat("HH:mm:ss");
// The date is parsed together with a midnight time, so only the date part of _dateformat matters.
_adata = DateTime.DateTimeParse(_dat,"00:00:00");
DateTime.setDateFormat("yyyy-MM-dd");
return DateTime.Date(_adata)+"T00:00:00";
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
return _dat;
 }
}
/**
 * Reformats a time of day onto the fixed date 1900-01-01. For example, "9:05" with format "H:mm"
 * gives "1900-01-01T09:05:00". Only an empty string maps to the placeholder, so _tim must not be
 * null. On return, the global formats are yyyy-MM-dd and HH:mm:ss.
 */
public static String  _post_gettime(BA ba,String _tim,String _timeformat) throws Exception{
long _atime = 0L;
if (_tim.equals("")) { 
return "1900-01-01T00:00:00";};
try { 
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat(_timeformat);
// The fixed date must match the yyyy-MM-dd format set just above, or the parse fails.
_atime = DateTime.DateTimeParse("1900-01-01",_tim);
DateTime.setTimeFormat("HH:mm:ss");
return "1900-01-01T"+DateTime.Time(_atime);
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
return _tim;
 }
}
/**
 * Builds a JSON snapshot of one product: its price-list rows, descriptions, images, ingredients
 * and barcodes. It writes this snapshot for every waiter and always returns "".
 */
public static String  _preparafileagglistino(BA ba,long _idprodotto,long _seriale) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mappa = null;
anywheresoftware.b4a.objects.collections.List _listino = null;
anywheresoftware.b4a.objects.collections.List _listino_descrizioni = null;
anywheresoftware.b4a.objects.collections.List _listino_immagini = null;
anywheresoftware.b4a.objects.collections.List _listino_ingredienti = null;
anywheresoftware.b4a.objects.collections.List _archivio_barcodemultipli = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.Map _mapperq = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
String _archiviodaaggiornare = "";
int _a = 0;
String _idc = "";
_mappa = new anywheresoftware.b4a.objects.collections.Map();
_mappa.Initialize();
_mappa.Put((Object)("ID_Prodotto"),(Object)(_idprodotto));
_mappa.Put((Object)("ID_Prodotto_Locale"),(Object)(_seriale));
_listino = new anywheresoftware.b4a.objects.collections.List();
_listino_descrizioni = new anywheresoftware.b4a.objects.collections.List();
_listino_immagini = new anywheresoftware.b4a.objects.collections.List();
_listino_ingredienti = new anywheresoftware.b4a.objects.collections.List();
_archivio_barcodemultipli = new anywheresoftware.b4a.objects.collections.List();
_listino = _caricalistadaquery(ba,"SELECT * FROM Listino WHERE ID_Prodotto = "+BA.NumberToString(_idprodotto),"Listino");
_listino_descrizioni = _caricalistadaquery(ba,"SELECT * FROM Listino_Descrizioni WHERE IDTab = "+BA.NumberToString(_idprodotto),"Listino_Descrizioni");
_listino_immagini = _caricalistadaquery(ba,"SELECT * FROM Listino_Immagini WHERE IDTab = "+BA.NumberToString(_idprodotto),"Listino_Immagini");
_listino_ingredienti = _caricalistadaquery(ba,"SELECT * FROM Listino_Ingredienti WHERE ID_Prodotto = "+BA.NumberToString(_idprodotto),"Listino_Ingredienti");
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only products of type P or T, for this company, contribute barcode entries.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery("SELECT     Archivio_Prodotti.IDTab AS IDListino, Archivio_Prodotti_Barcode.Barcode AS Barcode, Archivio_Prodotti.TipoProd AS TipoProd FROM         Archivio_Prodotti INNER JOIN \t\t\tArchivio_Prodotti_Barcode ON Archivio_Prodotti.ID = Archivio_Prodotti_Barcode.IDUniversale WHERE     (Archivio_Prodotti.IDAzienda = "+mostCurrent._main._company_id+") And (Archivio_Prodotti.TipoProd = 'P' OR Archivio_Prodotti.TipoProd = 'T')  AND Archivio_Prodotti.IDTab = "+BA.NumberToString(_idprodotto)+" "));
_archivio_barcodemultipli.Initialize();
_mapperq = new anywheresoftware.b4a.objects.collections.Map();
{
final int step18 = 1;
final int limit18 = (int) (_cur.getRowCount()-1);
_a = (int) (0) ;
for (;(step18 > 0 && _a <= limit18) || (step18 < 0 && _a >= limit18) ;_a = ((int)(0 + _a + step18))  ) {
_cur.setPosition(_a);
// Initialize gives a fresh map each row, so rows added earlier are not overwritten.
_mapperq.Initialize();
_mapperq.Put((Object)("IDListino"),(Object)(_cur.GetLong("IDListino")));
_mapperq.Put((Object)("Barcode"),(Object)(_cur.GetString("Barcode")));
_mapperq.Put((Object)("TipoProd"),(Object)(_cur.GetString("TipoProd")));
_archivio_barcodemultipli.Add((Object)(_mapperq.getObject()));
 }
};
_cur.Close();
_mappa.Put((Object)("Listino"),(Object)(_listino.getObject()));
_mappa.Put((Object)("Listino_Descrizioni"),(Object)(_listino_descrizioni.getObject()));
_mappa.Put((Object)("Listino_Immagini"),(Object)(_listino_immagini.getObject()));
_mappa.Put((Object)("Listino_Ingredienti"),(Object)(_listino_ingredienti.getObject()));
_mappa.Put((Object)("Archivio_BarcodeMultipli"),(Object)(_archivio_barcodemultipli.getObject()));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_mappa);
_archiviodaaggiornare = _jsongenerator.ToString();
// one copy of the update file in the folder of each waiter device
{
final int step39 = 1;
final int limit39 = (int) (mostCurrent._s_skt._cameriere.length-1);
_a = (int) (0) ;
for (;(step39 > 0 && _a <= limit39) || (step39 < 0 && _a >= limit39) ;_a = ((int)(0 + _a + step39))  ) {
_idc = "C"+BA.NumberToString(mostCurrent._s_skt._cameriere[_a]._progressivo);
// Each waiter folder is created on first use.
if (!File.Exists(mostCurrent._main._dirlst,_idc)) { 
File.MakeDir(mostCurrent._main._dirlst,_idc);
 };
// The file name depends only on the product id, so a later update for the same product replaces
// the earlier file. With no waiters, nothing is written.
File.WriteString(mostCurrent._main._dirlst+"/"+_idc,"#LISTINO_SINGOLO#"+BA.NumberToString(_idprodotto)+"#",_archiviodaaggiornare);
 }
};
return "";
}
/**
 * Queues an accounting-entity change for this device. It does nothing unless _servizio2 is set. An
 * existing queue row is never changed, and a D for an already queued entity leaves its row as it
 * was.
 */
public static String  _prepataagg_anagrafica(BA ba,long _identita,String _deviceentita,String _operazione) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _nuovoelemento = false;
String _svalore = "";
if (!mostCurrent._main._servizio2) { 
return "";};
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// DeviceEntita is passed as a bound parameter, while the numeric keys are concatenated.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery2("SELECT Operazione FROM Sinc_Anagrafiche WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+"  AND IDEntita = "+BA.NumberToString(_identita)+"  AND DeviceEntita = ?  ",new String[]{String.valueOf(_deviceentita)}));
_nuovoelemento = false;
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_svalore = _cur.GetString("Operazione");
// a record still waiting to be sent as new stays new
if (_operazione.equals("M") && _svalore.equals("N")) { 
_operazione = "N";
 };
 }else {
_nuovoelemento = true;
 };
_cur.Close();
if (_nuovoelemento) { 
mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Sinc_Anagrafiche (IDAzienda, IDEntita, DeviceEntita, IDDisp, Operazione) VALUES ("+mostCurrent._main._company_id+", "+BA.NumberToString(_identita)+", ?, "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+", '"+_operazione+"')",Common.ArrayToList(new Object[]{String.valueOf(_deviceentita)}));
 };
return "";
}
/**
 * Queues a price-list change under device _seriale, which is passed in and not read from main. It
 * does nothing unless _servizio1 is set. Existing N plus D removes the row, so nothing is sent.
 * Existing M plus D replaces the row with D. D with no row queues D. Any other operation on an
 * existing row leaves that row unchanged.
 */
public static String  _prepataagg_articolo(BA ba,long _idlistino,String _ope,long _seriale) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _operazione = "";
// Starts true so that a first-time D, or any operation with no row yet, is inserted.
boolean _nuovoelemento = true;
if (!mostCurrent._main._servizio1) { 
return "";};
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery("SELECT Operazione FROM Sinc_Listino WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDDisp = "+BA.NumberToString(_seriale)+"  AND IDProdotto = "+BA.NumberToString(_idlistino)+"  "));
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_operazione = _cur.GetString("Operazione");
if (_ope.equals("D")) { 
// deleting a record never sent cancels it; otherwise the deletion is queued
_nuovoelemento = !_operazione.equals("N");
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Listino WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDDisp = "+BA.NumberToString(_seriale)+"  AND IDProdotto = "+BA.NumberToString(_idlistino)+" ");
 }else {
if (_ope.equals("M") && _operazione.equals("N")) { 
_ope = "N";
 };
// The existing row already stands for this product, so no second row is added.
_nuovoelemento = false;
 };
 };
_cur.Close();
if (_nuovoelemento) { 
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Sinc_Listino (IDAzienda, IDProdotto, IDDisp, Operazione) VALUES ("+mostCurrent._main._company_id+", "+BA.NumberToString(_idlistino)+", "+BA.NumberToString(_seriale)+", '"+_ope+"')");
 };
return "";
}
/**
 * Queues a fidelity-card change, only when _servizio2 is set. A D for a card never queued is
 * dropped, since there is nothing to send. An existing row is left unchanged.
 */
public static String  _prepataagg_fidelity(BA ba,long _idfidelity,String _operazione) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _nuovoelemento = false;
String _svalore = "";
if (!mostCurrent._main._servizio2) { 
return "";};
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery("SELECT Operazione FROM Sinc_Fidelity WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+"  AND IDFidelity = "+BA.NumberToString(_idfidelity)+"  "));
_nuovoelemento = false;
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_svalore = _cur.GetString("Operazione");
if (_operazione.equals("M") && _svalore.equals("N")) { 
_operazione = "N";
 };
 }else {
if (_operazione.equals("D")) { 
// The cursor is closed here because this path returns before the common Close.
_cur.Close();
return "";
 };
_nuovoelemento = true;
 };
_cur.Close();
if (_nuovoelemento) { 
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Sinc_Fidelity (IDAzienda, IDFidelity, IDDisp, Operazione) VALUES ("+mostCurrent._main._company_id+", "+BA.NumberToString(_idfidelity)+", "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+", '"+_operazione+"')");
 };
return "";
}
/**
 * Queues an order change for this device. No service flag gates it. An existing row is left
 * unchanged, including on D.
 */
public static String  _prepataagg_ordine(BA ba,long _idordine,String _operazione) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _nuovoelemento = false;
String _svalore = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery("SELECT Operazione FROM Sinc_Ordine WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+"  AND ID_Ordine = "+BA.NumberToString(_idordine)+"  "));
_nuovoelemento = false;
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_svalore = _cur.GetString("Operazione");
if (_operazione.equals("M") && _svalore.equals("N")) { 
_operazione = "N";
 };
 }else {
_nuovoelemento = true;
 };
_cur.Close();
if (_nuovoelemento) { 
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Sinc_Ordine (IDAzienda, ID_Ordine, IDDisp, Operazione) VALUES ("+mostCurrent._main._company_id+", "+BA.NumberToString(_idordine)+", "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+", '"+_operazione+"')");
 };
return "";
}
/**
 * Queues a booking change, only when _servizio2 is set. D follows the same cancel-or-replace rule
 * as the price list. The lookup and the delete match on company and booking only, across devices,
 * while the insert records this device.
 */
public static String  _prepataagg_prenotazione(BA ba,long _idprenotazione,String _operazione) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _nuovoelemento = false;
String _svalore = "";
if (!mostCurrent._main._servizio2) { 
return "";};
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery("SELECT Operazione FROM Sinc_Prenotazioni WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDPrenotazione = "+BA.NumberToString(_idprenotazione)+"  "));
_nuovoelemento = false;
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_svalore = _cur.GetString("Operazione");
if (_operazione.equals("D")) { 
_nuovoelemento = !_svalore.equals("N");
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Prenotazioni WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDPrenotazione = "+BA.NumberToString(_idprenotazione)+"  ");
 }else {
if (_operazione.equals("M") && _svalore.equals("N")) { 
_operazione = "N";
 };
 };
 }else {
_nuovoelemento = true;
 };
_cur.Close();
Common.LogImpl("442926118","Impostata stanza da aggiornare "+BA.NumberToString(_idprenotazione),Colors.Cyan);
if (_nuovoelemento) { 
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Sinc_Prenotazioni (IDAzienda, IDPrenotazione, IDDisp, Operazione) VALUES ("+mostCurrent._main._company_id+", "+BA.NumberToString(_idprenotazione)+", "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+",'"+_operazione+"')");
 };
return "";
}
/**
 * Queues a room change, only when _servizio2 is set. Rows carry no device id, so one row per room
 * and company is shared by all devices. D cancels a pending N or replaces the row with D.
 */
public static String  _prepataagg_stanza(BA ba,long _idstanza,String _operazione) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _nuovoelemento = false;
String _svalore = "";
if (!mostCurrent._main._servizio2) { 
return "";};
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery("SELECT Operazione FROM Sinc_Stanze WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDStanza = "+BA.NumberToString(_idstanza)+"  "));
_nuovoelemento = false;
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_svalore = _cur.GetString("Operazione");
if (_operazione.equals("D")) { 
_nuovoelemento = !_svalore.equals("N");
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Stanze WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDStanza = "+BA.NumberToString(_idstanza)+"  ");
 }else {
if (_operazione.equals("M") && _svalore.equals("N")) { 
_operazione = "N";
 };
 };
 }else {
_nuovoelemento = true;
 };
_cur.Close();
Common.LogImpl("442860586","Impostata stanza da aggiornare "+BA.NumberToString(_idstanza),Colors.Cyan);
if (_nuovoelemento) { 
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Sinc_Stanze (IDAzienda, IDStanza, Operazione) VALUES ("+mostCurrent._main._company_id+", "+BA.NumberToString(_idstanza)+", '"+_operazione+"')");
 };
return "";
}
/**
 * Queues a change to a row of table _nometabella, only when _servizio1 is set. The key is company,
 * device, IDTab and table name, so equal ids in different tables stay separate. D follows the
 * cancel-or-replace rule.
 */
public static String  _prepataagg_tabella(BA ba,long _idtab,String _operazione,String _nometabella) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _nuovoelemento = false;
String _svalore = "";
if (!mostCurrent._main._servizio1) { 
return "";};
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery2("SELECT Operazione FROM Sinc_Tabella WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+"  AND IDTab = "+BA.NumberToString(_idtab)+"  AND NomeTabella = ? ",new String[]{String.valueOf(_nometabella)}));
_nuovoelemento = false;
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_svalore = _cur.GetString("Operazione");
if (_operazione.equals("D")) { 
_nuovoelemento = !_svalore.equals("N");
mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Sinc_Tabella WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+"  AND IDTab = "+BA.NumberToString(_idtab)+"  AND NomeTabella = ? ",Common.ArrayToList(new Object[]{String.valueOf(_nometabella)}));
 }else {
if (_operazione.equals("M") && _svalore.equals("N")) { 
_operazione = "N";
 };
 };
 }else {
_nuovoelemento = true;
 };
_cur.Close();
if (_nuovoelemento) { 
mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Sinc_Tabella (IDAzienda, IDTab, IDDisp, NomeTabella, Operazione) VALUES ("+mostCurrent._main._company_id+", "+BA.NumberToString(_idtab)+", "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+", ?, '"+_operazione+"')",Common.ArrayToList(new Object[]{String.valueOf(_nometabella)}));
 };
return "";
}
/**
 * Queues a user change, only when _servizio1 is set. An existing row is left unchanged, including
 * on D.
 */
public static String  _prepataagg_utente(BA ba,long _idutente,String _operazione) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _nuovoelemento = false;
String _svalore = "";
if (!mostCurrent._main._servizio1) { 
return "";};
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery("SELECT Operazione FROM Sinc_Utenti WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+"  AND IDUtente = "+BA.NumberToString(_idutente)+"  "));
_nuovoelemento = false;
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_svalore = _cur.GetString("Operazione");
if (_operazione.equals("M") && _svalore.equals("N")) { 
_operazione = "N";
 };
 }else {
_nuovoelemento = true;
 };
_cur.Close();
if (_nuovoelemento) { 
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Sinc_Utenti (IDAzienda, IDUtente, IDDisp, Operazione) VALUES ("+mostCurrent._main._company_id+", "+BA.NumberToString(_idutente)+", "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+", '"+_operazione+"')");
 };
return "";
}
/**
 * Queues a sale change. No service flag gates it. A sale is identified by logotipo, progressivo,
 * anno, document date, register, closure and fiscal-device serial, so all seven must match to find
 * the existing row. An existing row is left unchanged.
 */
public static String  _prepataagg_vendita(BA ba,String _logotipo,String _progressivo,String _anno,String _datatest,int _cassa,int _chiusura,long _seriale,String _operazione) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _nuovoelemento = false;
String _svalore = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// a sale without document identifiers is not queued
if ((_logotipo).equals("") || (_progressivo).equals("") || (_anno).equals("") || (_datatest).equals("")) { 
return "";
 };
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery2("SELECT Operazione FROM Sinc_Vendite WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+"  AND Logotipo = ? AND Progressivo = ? AND Anno = ? AND DataDoc = ? AND nCassa = "+BA.NumberToString(_cassa)+" AND nChiusura = "+BA.NumberToString(_chiusura)+" AND IDIntFiscale = "+BA.NumberToString(_seriale)+" ",new String[]{_logotipo,_progressivo,_anno,_datatest}));
_nuovoelemento = false;
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_svalore = _cur.GetString("Operazione");
if (_operazione.equals("M") && _svalore.equals("N")) { 
_operazione = "N";
 };
 }else {
_nuovoelemento = true;
 };
_cur.Close();
if (_nuovoelemento) { 
mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Sinc_Vendite (IDAzienda, IDDisp, Operazione, Logotipo, Progressivo, Anno, DataDoc, nCassa, nChiusura, IDIntFiscale) VALUES ("+mostCurrent._main._company_id+", "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+", '"+_operazione+"', ?, ?, ?, ?, "+BA.NumberToString(_cassa)+", "+BA.NumberToString(_chiusura)+", "+BA.NumberToString(_seriale)+")",Common.ArrayToList(new Object[]{_logotipo,_progressivo,_anno,_datatest}));
 };
return "";
}
/**
 * LIKE makes the match case-insensitive for ASCII, and it treats % and _ in the name as wildcards.
 * For example, "Listino_" also matches "ListinoX".
 */
public static boolean  _tabellaesistente(BA ba,String _nometabella) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _esistente = false;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery2("SELECT name FROM sqlite_master WHERE type='table' AND name like ?",new String[]{String.valueOf(_nometabella)}));
if (_cur.getRowCount()!=0) { 
_esistente = true;
 }else {
_esistente = false;
 };
_cur.Close();
return _esistente;
}
/**
 * True when this company has no row of the named table still queued as new, on any device.
 */
public static boolean  _tabellasincronizzata(BA ba,String _nometabella) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _risultato = false;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery2("SELECT Operazione FROM Sinc_Tabella WHERE IDAzienda = "+mostCurrent._main._company_id+" AND NomeTabella = ? AND Operazione = 'N' ",new String[]{String.valueOf(_nometabella)}));
_risultato = _cur.getRowCount()==0;
_cur.Close();
return _risultato;
}
/**
 * True when this company has no user still queued as new, on any device.
 */
public static boolean  _utentisincronizzati(BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _risultato = false;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,mostCurrent._main._ssql.ExecQuery("SELECT Operazione FROM Sinc_Utenti WHERE IDAzienda = "+mostCurrent._main._company_id+" AND Operazione = 'N' "));
_risultato = _cur.getRowCount()==0;
_cur.Close();
return _risultato;
}
public static String  _process_globals() throws Exception{
return "";
}
}
