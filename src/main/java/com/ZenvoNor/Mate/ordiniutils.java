/*
 * For one order id, marks as dispatched the not yet dispatched rows whose product category has
 * EvadiAlPagamento = '1', then updates the order's dispatch status locally and in the cloud.
 * Single rows from Ordine_Det and multi-product rows from Ordine_RigheMultiple are read together
 * through one UNION query. When _main._mod_tablet is I, it also checks each dispatch code touched;
 * if a code has no rows left, it writes the remote viewer file and may send a cercapersone status.
 * The cloud and cercapersone calls get this instance as callback, and their completion handlers do
 * nothing.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ordiniutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _viewconverter = null;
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
public String  _class_globals() throws Exception{
_mcallback = new Object();
_viewconverter = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Returns at once when _main._evasioneordini is False; the order id is concatenated into the SQL
 * as a number.
 */
public String  _evadiprodottialpagamentorichiesti(long _id_ordine) throws Exception{
String _sqlquery = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsordinidet = null;
anywheresoftware.b4a.objects.collections.List _listastampepercevasione = null;
int _nrighe = 0;
com.ZenvoNor.Mate.main_2._chiaveriga[] _chiaverighe = null;
int _ciclocerca = 0;
com.ZenvoNor.Mate.main_2._chiaveriga _chiaverigastruct = null;
String _siglaevasione = "";
String _evasostato = "";
String _evasostatocloud = "";
int _ciclo = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsreg = null;
com.ZenvoNor.Mate.webutils _webutils = null;
com.ZenvoNor.Mate.ordinicloudutils _ordinicloud = null;
if (_main._evasioneordini==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_rsordinidet = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_listastampepercevasione = new anywheresoftware.b4a.objects.collections.List();
_listastampepercevasione.Initialize();
// not yet dispatched rows of the order whose category is dispatched at payment
_sqlquery = "SELECT Ordine_Det.ID_Ordine, Ordine_Det.Riga AS Riga, 0 AS Riga_Prodotto, Tab_Stampanti_Gestione.SiglaEvasione AS Sigla FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga = 'L' INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat LEFT JOIN Tab_Stampanti_Gestione ON Listino.ID_Stampante = Tab_Stampanti_Gestione.IDTab ";
// Riga_Prodotto is 0 for single rows and the product sub-row for multi rows, so each
// Riga/Sottoriga pair names one row. The first branch also requires TipoRiga = 'L'. Sigla comes
// through a LEFT JOIN, so it is null for products without a printer.
_sqlquery = _sqlquery+"WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_Det.Evaso = '0' AND Tab_Categorie_Gestione.EvadiAlPagamento = '1'  UNION  SELECT Ordine_RigheMultiple.ID_Ordine, Ordine_RigheMultiple.Riga_Ordine AS Riga, Ordine_RigheMultiple.Riga_Prodotto AS Riga_Prodotto, Tab_Stampanti_Gestione.SiglaEvasione AS Sigla FROM Ordine_RigheMultiple INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat LEFT JOIN Tab_Stampanti_Gestione ON Listino.ID_Stampante = Tab_Stampanti_Gestione.IDTab ";
_sqlquery = _sqlquery+"WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_RigheMultiple.Evaso = '0' AND Tab_Categorie_Gestione.EvadiAlPagamento = '1' ";
_rsordinidet.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_sqlquery)));
_nrighe = _rsordinidet.getRowCount();
// One key per result row. With zero rows the array is empty and the loop is skipped, but the
// dispatch, status and cloud calls below still run.
_chiaverighe = new com.ZenvoNor.Mate.main_2._chiaveriga[_nrighe];
{
int d0 = _chiaverighe.length;
for (int i0 = 0;i0 < d0;i0++) {
_chiaverighe[i0] = new com.ZenvoNor.Mate.main_2._chiaveriga();
}
}
;
// collect the row keys and the distinct dispatch codes of their printers
{
final int step33 = 1;
final int limit33 = (int) (_nrighe-1);
_ciclocerca = (int) (0) ;
for (;_ciclocerca <= limit33 ;_ciclocerca = _ciclocerca + step33 ) {
_rsordinidet.setPosition(_ciclocerca);
_chiaverigastruct = new com.ZenvoNor.Mate.main_2._chiaveriga();
_chiaverigastruct.Initialize();
_chiaverigastruct.Riga = _rsordinidet.GetInt("Riga");
_chiaverigastruct.Sottoriga = _rsordinidet.GetInt("Riga_Prodotto");
_chiaverighe[_ciclocerca] = _chiaverigastruct;
// Null or empty codes are skipped and repeats are dropped through IndexOf, e.g. codes A, A, null,
// B give the list A, B.
if (_rsordinidet.GetString("Sigla")!= null && _rsordinidet.GetString("Sigla").equals("") == false) { 
_siglaevasione = _rsordinidet.GetString("Sigla");
if (_listastampepercevasione.IndexOf((Object)(_siglaevasione))==-1) { 
_listastampepercevasione.Add((Object)(_siglaevasione));
 };
 };
 }
};
_rsordinidet.Close();
// Marks the collected rows as dispatched; _aggiornaevasosuordine then returns the order's new
// status, which is compared with S below.
_utils._evadidettagliordineselezionato(ba,_id_ordine,_chiaverighe,anywheresoftware.b4a.keywords.Common.False,"",0L,0L,(long) (0));
_evasostato = _utils._aggiornaevasosuordine(ba,_id_ordine);
if ((_main._mod_tablet).equals("I")) { 
{
final int step53 = 1;
final int limit53 = (int) (_listastampepercevasione.getSize()-1);
_ciclo = (int) (0) ;
for (;_ciclo <= limit53 ;_ciclo = _ciclo + step53 ) {
_siglaevasione = BA.ObjectToString(_listastampepercevasione.Get(_ciclo));
_rsreg = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// rows of the order still to be dispatched on this dispatch code
_sqlquery = "SELECT Ordine_Det.Evaso AS Evaso, Ordine_Det.Riga AS Riga, 0 AS Riga_Prodotto FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Tab_Stampanti_Gestione ON Listino.ID_Stampante = Tab_Stampanti_Gestione.IDTab WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Tab_Stampanti_Gestione.SiglaEvasione = ? AND Ordine_Det.Evaso <> '1' ";
_sqlquery = _sqlquery+"UNION SELECT Ordine_RigheMultiple.Evaso AS Evaso, Ordine_RigheMultiple.Riga_Ordine AS Riga, Ordine_RigheMultiple.Riga_Prodotto AS Riga_Prodotto FROM Ordine_RigheMultiple INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Tab_Stampanti_Gestione ON Listino.ID_Stampante = Tab_Stampanti_Gestione.IDTab WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Tab_Stampanti_Gestione.SiglaEvasione = ? AND Ordine_RigheMultiple.Evaso <> '1' ";
// Both UNION branches hold a ? placeholder, so the same code is bound twice. The INNER JOIN keeps
// only rows with a printer, and Evaso <> '1' counts every row not yet fully dispatched.
_rsreg.setObject((android.database.Cursor)(_main._ssql.ExecQuery2(_sqlquery,new String[]{_siglaevasione,_siglaevasione})));
// No remaining row means this code is fully dispatched; the order id is narrowed to int for the
// viewer file call.
if (_rsreg.getRowCount()==0) { 
_utils._creafileremoteviewer(ba,(int) (_id_ordine),_siglaevasione);
if (_main._hascercapersone) { 
_webutils = new com.ZenvoNor.Mate.webutils();
_webutils._initialize(ba);
// Sends status R for this order, only when _main._hascercapersone is set.
_webutils._cercapersone_inviastato(this,"","R",_id_ordine);
 };
 };
_rsreg.Close();
 }
};
 };
// The cloud status is U only when the local status is S; otherwise it stays an empty string.
if ((_evasostato).equals("S")) { 
_evasostatocloud = "U";};
_ordinicloud = new com.ZenvoNor.Mate.ordinicloudutils();
_ordinicloud._initialize(ba,this);
// Runs on every call past the early return, even when no row matched.
_ordinicloud._aggiornaevasosucloud(_id_ordine,_evasostato,_evasostatocloud);
return "";
}
/**
 * innerInitialize resets fields through _class_globals, so the callback must be stored after it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
return "";
}
/**
 * Completion handler for the cloud update started with this instance as callback; the result is
 * ignored.
 */
public String  _aggiornaevasosucloud_completed(boolean _success) throws Exception{
return "";
}
public String  _cercapersone_inviastato_completed(boolean _success) throws Exception{
return "";
}

private static HashMap<String, Method> htSubs;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	if (BA.fastSubCompare(sub, "AGGIORNAEVASOSUCLOUD_COMPLETED")) return(_aggiornaevasosucloud_completed((Boolean) args[0]));
	if (BA.fastSubCompare(sub, "CERCAPERSONE_INVIASTATO_COMPLETED")) return(_cercapersone_inviastato_completed((Boolean) args[0]));
	return BA.SubDelegator.SubNotFound;
}
/**
 * Builds the BA wrapper once per instance and the static sub table once per class, then resets
 * fields through _class_globals, by reflection in shell mode or through raiseEvent2 otherwise.
 */
private void innerInitialize(BA _ba) throws Exception {
  if (ba == null) {
	ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.ordiniutils");
    if (htSubs == null) {
	  ba.loadHtSubs(this.getClass());
      htSubs = ba.htSubs;
    }
  }
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.ordiniutils.class).invoke(this, new Object[] {null});
}else
ba.raiseEvent2(null, true, "class_globals", false);
}
}
