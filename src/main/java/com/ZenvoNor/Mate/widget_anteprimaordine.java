/*
 * Keeps a scrollable preview of one order's rows and writes new rows to the order tables through
 * main_2._ssql. _initialize must run first: it sets up the container panel, the ScrollView with
 * event prefix "ScrOrdine", the list _widgetdet and the 50 ms reorder timer. When
 * main_2._tipoordineord is 0 it also adds eleven hidden header panels tagged as delivery outputs
 * -1 to 9. The _creadettaglio methods insert a row into Ordine_Det and return its Riga, and
 * _aggiungidettaglio then wraps a _dettaglio in a widget_dettaglioordine placed at the bottom of
 * the inner panel. Reordering goes through _ordinadettagli, which restarts the timer; the tick
 * stacks the views according to the ordering mode and scrolls to _ultimodetinserito. Events from
 * row widgets (mDet_*) and from the scroll view are relayed to _mcallback with CallSubDelayed,
 * under other names.
 */
package com.ZenvoNor.Mate;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class widget_anteprimaordine extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Sub table shared by every instance: the first instance to initialize fills it through
 * loadHtSubs, and later instances hand the filled table to their BA.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
/**
 * Outer view returned by _getview; its size drives the scroll view and header widths in
 * _setlayout.
 */
public PanelWrapper _pnlcontainer = null;
/**
 * Its inner panel holds the header panels added in _initialize and the row widgets added by
 * _aggiungidettaglio; the reorder tick sets that panel's height to the stacked content height.
 */
public ScrollViewWrapper _scrordine = null;
public ActivityWrapper _mactivity = null;
public Object _mcallback = null;
/**
 * Row widgets in insertion order; reordering moves their views on screen but never reorders this
 * list.
 */
public List _widgetdet = null;
/**
 * Debounce timer for reordering: _ordinadettagli restarts it, and its tick disables it before
 * laying out.
 */
public Timer _tmr_ordinadettagli = null;
/**
 * Receives the scroll flag passed to _ordinadettagli.
 */
public Object _tmr_ordinadettagli_tag = null;
/**
 * Row that the reorder tick scrolls into view: the last non-'T' widget added by _aggiungidettaglio
 * or picked through _mdet_subitemchange. The tick only scrolls to it when its IsInitialized
 * reports true.
 */
public widget_dettaglioordine _ultimodetinserito = null;
public dateutils _dateutils = null;
public main_2 _main = null;
public utils _utils = null;
public backoffice _backoffice = null;
public utility _utility = null;
public syncservice _syncservice = null;
public s_skt _s_skt = null;
public activitysumup _activitysumup = null;
public apiutils _apiutils = null;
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
 * Creates this instance's BA only once, then runs Class_Globals, reflectively when the shell-mode
 * runtime check is on and through raiseEvent2 otherwise, so every field gets a fresh default
 * before _initialize assigns real values.
 */
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.widget_anteprimaordine");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", widget_anteprimaordine.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

/**
 * Bundle for one order row: the Ordine_Det record in det plus the related Segnaposti, Utenti,
 * RigheLibere, RigheMultiple, Personalizzazioni and Variazioni records. Initialize allocates det,
 * Utenti and RigheLibere but leaves the four arrays at length zero, so their filling loops do
 * nothing and callers must replace the arrays to attach items.
 */
public static class _dettaglio{
public boolean IsInitialized;
public _ordine_det det;
public _ordine_segnaposti[] Segnaposti;
public _ordine_utenti Utenti;
public _ordine_righelibere RigheLibere;
public _ordine_righemultiple[] RigheMultiple;
public _ordine_personalizzazioni[] Personalizzazioni;
public _ordine_variazioni[] Variazioni;
public void Initialize() {
IsInitialized = true;
det = new _ordine_det();
Segnaposti = new _ordine_segnaposti[0];
for (int i0 = 0;i0 < Segnaposti.length;i0++) {
Segnaposti[i0] = new _ordine_segnaposti();
}
Utenti = new _ordine_utenti();
RigheLibere = new _ordine_righelibere();
RigheMultiple = new _ordine_righemultiple[0];
for (int i0 = 0;i0 < RigheMultiple.length;i0++) {
RigheMultiple[i0] = new _ordine_righemultiple();
}
Personalizzazioni = new _ordine_personalizzazioni[0];
for (int i0 = 0;i0 < Personalizzazioni.length;i0++) {
Personalizzazioni[i0] = new _ordine_personalizzazioni();
}
Variazioni = new _ordine_variazioni[0];
for (int i0 = 0;i0 < Variazioni.length;i0++) {
Variazioni[i0] = new _ordine_variazioni();
}
}
@Override
 public String toString() {
return BA.TypeToString(this, false);}
}
public String  _aggiornacoperti() throws Exception{
// Recomputes the sale unit of every row widget and redraws it with _refresh(false); with an empty
// list the bound is -1 and the loop body never runs.
final int limit1 = _widgetdet.getSize()-1;
for (int _i = 0;_i <= limit1 ;_i++ ) {
widget_dettaglioordine _odet = (widget_dettaglioordine)(_widgetdet.Get(_i));
_odet._aggiornaunitavendita();
_odet._refresh(false);
}
return "";
}
/**
 * Redraws with _refresh(true) only the first widget whose det.Riga equals _riga; the break leaves
 * any later widget with the same Riga untouched, and an unknown Riga changes nothing.
 */
public String  _aggiornariga(int _riga) throws Exception{
final int limit2 = _widgetdet.getSize()-1;
for (int _i = 0;_i <= limit2 ;_i++ ) {
widget_dettaglioordine _odet = (widget_dettaglioordine)(_widgetdet.Get(_i));
if (_odet._getdettaglio().det.Riga==_riga) { 
_odet._refresh(true);
break;
 }
}
return "";
}
/**
 * Wraps a row in a new widget_dettaglioordine and appends it to the inner panel and to _widgetdet.
 * The widget gets "mDet" as its event prefix, which routes its events to the _mdet_* methods
 * below. No reorder happens here, so the caller needs _ordinadettagli to move the row into its
 * sorted place.
 */
public String  _aggiungidettaglio(_dettaglio _mdet_new) throws Exception{
widget_dettaglioordine _odet = new widget_dettaglioordine();
_odet._initialize(ba,this,"mDet",_mdet_new);
// Placed at the current bottom of the inner panel, 7 dip in from each side (left 7, width minus
// 14), with zero height so _draw can size it; the reorder tick later sets its final top.
_scrordine.getPanel().AddView(_odet._getview().getObject(),Common.DipToCurrent(7),_scrordine.getPanel().getHeight(),_scrordine.getWidth()-Common.DipToCurrent(14),Common.DipToCurrent(0));
_widgetdet.Add(_odet);
_odet._draw(true);
// Rows of type 'T', the charge rows written by _creadettagliospesatrasporto, never become the
// active row, so auto-scroll keeps aiming at the last other item.
if (!_odet._getdettaglio().det.TipoRiga.equals("T")) { 
_ultimodetinserito = _odet;
 }
// Delayed, so the callback runs after this method has returned instead of inside it.
Common.CallSubDelayed2(ba,_mcallback,"InseritoDettaglio",_mdet_new);
return "";
}
/**
 * Gives each global only a fresh empty object; _initialize must still initialize the list, panels
 * and timer before use.
 */
public String  _class_globals() throws Exception{
_pnlcontainer = new PanelWrapper();
_scrordine = new ScrollViewWrapper();
_mactivity = new ActivityWrapper();
_mcallback = new Object();
_widgetdet = new List();
_tmr_ordinadettagli = new Timer();
_tmr_ordinadettagli_tag = new Object();
_ultimodetinserito = new widget_dettaglioordine();
return "";
}
/**
 * Inserts one price-list row (TipoRiga 'L') for product _idprod at the end of order _id_ord and
 * returns its new Riga. The price is chosen in layers, each overriding the one before: Listino
 * price, active price list rounded to 2 decimals, an explicit _prezzo, then the order's per-row
 * supplement. Null or the text "null" in _qta and _prezzo means absent, and _qta then defaults to
 * 1. Depending on settings it also commits stock, creates multi-flavour sub-rows and updates the
 * cover count.
 */
public int  _creadettagliolistino(long _id_ord,long _idprod,String _qta,String _prezzo,String _ordineconsegna) throws Exception{
// The description is read in main_2._linguamate and passed through utils._controllastringaquery
// before being concatenated into the INSERT below.
String _descrizione = utils._controllastringaquery(ba,utils._getdescelemento(ba,_idprod,"Listino",main_2._linguamate));
String _querylistino = "SELECT Tab_Categorie_Gestione.OrdineConsegna, Listino.Prezzo, Listino.EscludiDaContoPrz0, Listino.IDUnMisura, Listino.IDIntFiscale, Listino.UsaComeCoperto, Listino.IDMultiGusto FROM Listino LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Listino.ID_Prodotto = "+BA.NumberToString(_idprod);
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery(_querylistino));
long _idintfiscale;
long _idmultigusto;
int _escludiprz0;
double _prz;
int _oclistino;
int _usacomecoperto;
// With no Listino row the product falls back to price 0, delivery order 0, fiscal id 0, no cover
// use and no multi-flavour type.
if (_cur.getRowCount()>0) { 
_cur.setPosition(0);
_prz = _cur.GetDouble("Prezzo");
_oclistino = _cur.GetInt("OrdineConsegna");
_idintfiscale = _cur.GetLong("IDIntFiscale");
// Flags are normalised to 1 or 0, so any stored value other than 1 counts as off.
_usacomecoperto = _cur.GetInt("UsaComeCoperto")==1 ? 1 : 0;
_idmultigusto = _cur.GetLong("IDMultiGusto");
_escludiprz0 = _cur.GetInt("EscludiDaContoPrz0")==1 ? 1 : 0;
 }else {
_oclistino = 0;
_idintfiscale = 0L;
_usacomecoperto = 0;
_escludiprz0 = 0;
_prz = 0.0;
_idmultigusto = 0L;
 }
_cur.Close();
// Price of the same product in the active list main_2._idlistinoattivo; -1 records that no such
// row was found.
String _querydettaglio = "SELECT     ListiniPrezzi_Coda.Prezzo AS Prezzo FROM       ListiniPrezzi_Coda WHERE     ListiniPrezzi_Coda.IDTab = "+BA.NumberToString(main_2._idlistinoattivo)+" AND ListiniPrezzi_Coda.IDProdotto = "+BA.NumberToString(_idprod)+" ";
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery(_querydettaglio));
double _prezzolistinoattivo;
if (_cur.getRowCount()!=0) { 
_cur.setPosition(0);
_prezzolistinoattivo = Double.parseDouble(_cur.GetString("Prezzo"));
 }else {
_prezzolistinoattivo = -1.0;
 }
_cur.Close();
// A found active-list price replaces the Listino price, rounded to 2 decimals by utils._round5up.
if (_prezzolistinoattivo!=-1.0) { 
_prz = utils._round5up(ba,_prezzolistinoattivo,2);
 }
// An explicit _prezzo wins over both list prices; for example "4.5" gives 4.5 whatever the lists
// hold.
if (Common.Not(_prezzo==null) && !_prezzo.equals("null")) { 
_prz = Double.parseDouble(_prezzo);
 }
double _qt;
if (Common.Not(_qta==null) && !_qta.equals("null")) { 
_qt = Double.parseDouble(_qta);
 }else {
_qt = 1.0;
 }
// supplemento dell'ordine applicato per riga
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery("SELECT TabSuppl.ApplicaPerRiga, TabSuppl.Segno, TabSuppl.Valore FROM Ordine_Testa INNER JOIN Tab_SupplementiOrdine_Gestione AS TabSuppl ON Ordine_Testa.IDSupplemento = TabSuppl.IDTab WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ord)));
// The order supplement acts only when its ApplicaPerRiga is 1, and Segno picks the operation
// applied to the price with Valore. Example: price 8 with '*' and Valore 1.25 gives 10; price 3
// with '-' and Valore 5 gives -2, which the check below clamps to 0. Any other Segno leaves the
// price unchanged.
if (_cur.getRowCount()!=0) { 
_cur.setPosition(0);
if (_cur.GetInt("ApplicaPerRiga")==1) { 
if (_cur.GetString("Segno").equals("+")) {
_prz += _cur.GetDouble("Valore");
 } else if (_cur.GetString("Segno").equals("-")) {
_prz -= _cur.GetDouble("Valore");
 } else if (_cur.GetString("Segno").equals("*")) {
_prz *= _cur.GetDouble("Valore");
 } else if (_cur.GetString("Segno").equals("/")) {
_prz /= _cur.GetDouble("Valore");
 }
if (_prz<0.0) { 
_prz = 0.0;
 }
 }
 }
_cur.Close();
// The row stays out of the bill only when EscludiDaContoPrz0 is set and the final price is exactly
// 0; such a row is written as already paid ('S') with QtaPagate 1, every other row as unpaid ('N')
// with QtaPagate 0.
int _dacontare = _escludiprz0!=0 && _prz==0.0 ? 0 : 1;
int _nrgusti;
// Number of flavour slots; it stays 0 when the product has no multi-flavour type or its type row
// is missing, which later skips sub-row creation.
if (_idmultigusto!=0L) { 
String _select_qry = "Select NrGusti, ProdObbligatori, Forma FROM Tab_TipiMultiGusto_Gestione WHERE idTab = "+BA.NumberToString(_idmultigusto);
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery(_select_qry));
if (_cur.getRowCount()>0) { 
_cur.setPosition(0);
_cur.GetString("Forma");
_nrgusti = _cur.GetInt("NrGusti");
 }else {
_nrgusti = 0;
 }
_cur.Close();
 }else {
_nrgusti = 0;
 }
// A numeric _ordineconsegna overrides the category's delivery order and is truncated to int, e.g.
// "2.7" gives 2; any non-numeric text falls back to the Listino value.
int _oc = Common.IsNumber(_ordineconsegna) ? (int) Double.parseDouble(_ordineconsegna) : _oclistino;
// The new row number is one above the order's current highest Riga, e.g. existing rows 1 to 4 give
// 5.
String _nrighe = "SELECT MAX(Riga) AS nRiga FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_id_ord);
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery(_nrighe));
int _riga;
if (_cur.getRowCount()>0) { 
_cur.setPosition(0);
_riga = _cur.GetInt("nRiga")+1;
 }else {
_riga = 1;
 }
_cur.Close();
String _pagato;
String _qtapagate;
if (_dacontare==1) { 
_pagato = "'N'";
_qtapagate = "0";
 }else {
_pagato = "'S'";
_qtapagate = "1";
 }
long _now = DateTime.getNow();
// These setters change the shared DateTime formats, so the text built here has the shape date,
// 'T', time to the second, the same shape as the constant timestamps written for the other event
// columns.
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
String _data = DateTime.Date(_now);
String _dataora = _data+"T"+DateTime.Time(_now);
String _inpreparazione;
// One flag feeds both InPreparazione and ProssimaPrep in the INSERT.
if (main_2._inpreparazioneauto) { 
_inpreparazione = "1";
 }else {
_inpreparazione = "0";
 }
_querydettaglio = "INSERT INTO [Ordine_Det] (ID_Ordine, Riga, ID_Prodotto, Qta, QtaPagate,Inviato, Inviato_Ora, StampatoRiepilogo, StampatoRiepilogo_Ora, Stampato, Stampato_Ora, Evaso, Evaso_Ora, Pagato, RigaAnnullata, NumRicevuta, TipoRiga, Trasferito, Trasferito_Ora, OrdineConsegna,Prezzo,Descrizione,NoteRiga, InPreparazione,InPreparazione_Ora, ScontoV, ScontoP,DescrizioneRicCliente, IDIntFiscale,Acconto, ProssimaPrep, ProssimaPrep_Ora) VALUES ("+BA.NumberToString(_id_ord)+", "+BA.NumberToString(_riga)+", "+BA.NumberToString(_idprod)+", "+BA.NumberToString(_qt)+", "+_qtapagate+", '0', '"+_dataora+"', '0', '1900-01-01T00:00:00', '0', '1900-01-01T00:00:00', '0', '1900-01-01T00:00:00', "+_pagato+", 'N', '', 'L', '0', '1900-01-01T00:00:00', "+BA.NumberToString(_oc)+","+BA.NumberToString(_prz)+",'"+_descrizione+"','', '"+_inpreparazione+"','1900-01-01T00:00:00',0,0,'', "+BA.NumberToString(_idintfiscale)+",0, '"+_inpreparazione+"', '1900-01-01T00:00:00')";
main_2._ssql.ExecNonQuery(_querydettaglio);
// Stock commitment grows by the quantity only when main_2._mod_tablet equals "I".
if (main_2._mod_tablet.equals("I")) { 
utils._aggiornaimpegnatoprodotto(ba,_idprod,_qt);
 }
// Marks multi-flavour entry as active in main_2 with _nrgusti slots, starting from slot 0. It then
// writes one Ordine_RigheMultiple record per flavour with ID_Prodotto 0 and Riga_Prodotto running
// from 1 to _nrgusti; 3 flavours give sub-rows 1, 2 and 3 under the same Riga.
if (_nrgusti>0 && main_2._modvariazprod) { 
main_2._multigustoattivo = true;
main_2._multigustorighe = _nrgusti;
main_2._multigustorigaatt = 0;
for (int _iii = 1;_iii <= _nrgusti;_iii++) {
// Delivery order of the product's category; without a match the sub-row gets "0", inserted
// unquoted as a number.
String _ovc = "SELECT Tab_Categorie_Gestione.OrdineConsegna FROM Tab_Categorie_Gestione INNER JOIN Listino ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab WHERE Listino.ID_Prodotto = "+BA.NumberToString(_idprod);
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery(_ovc));
String _ordinecons;
if (_cur.getRowCount()!=0) { 
_cur.setPosition(0);
_ordinecons = _cur.GetString("OrdineConsegna");
 }else {
_ordinecons = "0";
 }
_cur.Close();
String _qmulti = "INSERT INTO [Ordine_RigheMultiple] (ID_Ordine,Riga_Ordine,Riga_Prodotto,ID_Prodotto, OrdineConsegna, Inviato, Inviato_Ora, Stampato, Stampato_Ora, Evaso, Evaso_Ora, InPreparazione,InPreparazione_Ora, ProssimaPrep, ProssimaPrep_Ora, StampatoRiepilogo, StampatoRiepilogo_Ora) VALUES ("+BA.NumberToString(_id_ord)+", "+BA.NumberToString(_riga)+", "+BA.NumberToString(_iii)+", 0, "+_ordinecons+",  '0', '"+_dataora+"', '0', '1900-01-01T00:00:00',  '0', '1900-01-01T00:00:00', '"+_inpreparazione+"','1900-01-01T00:00:00',  '0', '1900-01-01T00:00:00',  '0', '1900-01-01T00:00:00' )";
main_2._ssql.ExecNonQuery(_qmulti);
}
 }
// Products used as covers add their quantity to the order's Coperti, truncated to int: Coperti 2
// plus quantity 1.5 gives 3. The new count goes to main_2._ncoperti_in_conto, is written back and
// is sent to the callback as AggiornaLabelCoperti; with no order header row nothing is updated.
if (_usacomecoperto==1) { 
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery("SELECT Coperti FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_id_ord)));
if (_cur.getRowCount()!=0) { 
_cur.setPosition(0);
double _copertiattuali = _cur.GetInt("Coperti");
int _coperti = (int) (_copertiattuali+_qt);
main_2._ncoperti_in_conto = _coperti;
String _qq = "UPDATE [Ordine_Testa] SET Coperti = "+BA.NumberToString(_coperti)+" WHERE ID_Ordine = "+BA.NumberToString(_id_ord);
main_2._ssql.ExecNonQuery(_qq);
Common.CallSubDelayed2(ba,_mcallback,"AggiornaLabelCoperti",_coperti);
 }
_cur.Close();
 }
return _riga;
}
/**
 * Inserts a free-text row for department _idrep and printer _idstam and returns its Riga. Two
 * linked records share that Riga: one in Ordine_RigheLibere with Tipo 'L' and one in Ordine_Det
 * with TipoRiga 'M' and ID_Prodotto 0. The description is bound as a query argument in both
 * statements instead of being concatenated.
 */
public int  _creadettagliorigalibera(long _id_ord,long _idrep,long _idstam,String _descrizione,double _prezzo,double _qta,int _oc) throws Exception{
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery("SELECT IDIntFiscale FROM Tab_RepartiReg_Gestione WHERE IDTab = "+BA.NumberToString(_idrep)));
long _idintfiscale;
if (_cur.getRowCount()!=0) { 
_cur.setPosition(0);
_idintfiscale = _cur.GetLong("IDIntFiscale");
 }else {
_idintfiscale = 0L;
 }
_cur.Close();
// A department without a fiscal id, or a missing department, falls back to
// main_2._id_int_fisc_default.
if (_idintfiscale==0L) { 
_idintfiscale = main_2._id_int_fisc_default;
 }
String _nrighe = "SELECT MAX(Riga) AS nRiga FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_id_ord);
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery(_nrighe));
int _riga = 1;
if (_cur.getRowCount()>0) { 
_cur.setPosition(0);
_riga = 1+_cur.GetInt("nRiga");
 }
_cur.Close();
// The same one-element argument list fills the single placeholder in both INSERTs.
List _descargs = new List();
_descargs.Initialize();
_descargs.Add(_descrizione);
String _qry1 = "INSERT INTO [Ordine_RigheLibere] (ID_Ordine, Riga_Ordine, Descrizione, Tipo, Prezzo, IDReparto, IDStampante, IDIntFiscale) VALUES ("+BA.NumberToString(_id_ord)+", "+BA.NumberToString(_riga)+", ?, 'L' , "+BA.NumberToString(_prezzo)+","+BA.NumberToString(_idrep)+","+BA.NumberToString(_idstam)+", "+BA.NumberToString(_idintfiscale)+")";
main_2._ssql.ExecNonQuery2(_qry1,_descargs);
long _now = DateTime.getNow();
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
String _data = DateTime.Date(_now);
String _dataora = _data+"T"+DateTime.Time(_now);
String _inpreparazione;
if (main_2._inpreparazioneauto) { 
_inpreparazione = "1";
 }else {
_inpreparazione = "0";
 }
// Free rows are inserted unpaid ('N') with QtaPagate 0 whatever the price, unlike price-list rows.
String _query = "INSERT INTO [Ordine_Det] (ID_Ordine, Riga, ID_Prodotto, Qta, QtaPagate,Inviato, Inviato_Ora, StampatoRiepilogo, StampatoRiepilogo_Ora, Stampato, Stampato_Ora, Evaso, Evaso_Ora, Pagato, RigaAnnullata, NumRicevuta, TipoRiga, Trasferito, Trasferito_Ora, OrdineConsegna,Prezzo,Descrizione, IDIntFiscale,NoteRiga, InPreparazione,InPreparazione_Ora, ScontoV, ScontoP,DescrizioneRicCliente, Acconto, ProssimaPrep, ProssimaPrep_Ora) VALUES ("+BA.NumberToString(_id_ord)+", "+BA.NumberToString(_riga)+", 0, "+BA.NumberToString(_qta)+", 0, '0', '"+_dataora+"', '0', '1900-01-01T00:00:00', '0', '1900-01-01T00:00:00', '0', '1900-01-01T00:00:00', 'N', 'N', '', 'M', '0', '1900-01-01T00:00:00', "+BA.NumberToString(_oc)+","+BA.NumberToString(_prezzo)+",?,"+BA.NumberToString(_idintfiscale)+",'', '"+_inpreparazione+"','1900-01-01T00:00:00',0,0,'', 0, '"+_inpreparazione+"', '1900-01-01T00:00:00')";
main_2._ssql.ExecNonQuery2(_query,_descargs);
return _riga;
}
/**
 * Adds a transport or service charge as a row of type 'T' with quantity 1, delivery order 0 and
 * the given price, and returns its Riga. UnitaVendita "D" gives the description "Spese di
 * trasporto" and "O" gives "Servizio"; any other value, a null value or a missing row gives an
 * empty description.
 */
public int  _creadettagliospesatrasporto(long _id_ord,long _idspesa,double _prezzo) throws Exception{
String _query = "SELECT UnitaVendita FROM Tab_SpeseTrasporto_Gestione WHERE IDTab = "+BA.NumberToString(_idspesa);
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery(_query));
String _descrizione;
if (_cur.getRowCount()!=0) { 
_cur.setPosition(0);
if (_cur.GetString("UnitaVendita")!= null) { 
if (_cur.GetString("UnitaVendita").equals("D")) { 
_descrizione = "Spese di trasporto";
 }else if(_cur.GetString("UnitaVendita").equals("O")) { 
_descrizione = "Servizio";
 }else {
_descrizione = "";
 }
 }else {
_descrizione = "";
 }
 }else {
_descrizione = "";
 }
_cur.Close();
// Same Riga rule as the other insert methods, reading MAX as a long before narrowing to int.
String _nrighe = "SELECT MAX(Riga) AS nRiga FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_id_ord);
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery(_nrighe));
int _riga;
if (_cur.getRowCount()>0) { 
_cur.setPosition(0);
_riga = (int) (_cur.GetLong("nRiga")+1L);
 }else {
_riga = 1;
 }
_cur.Close();
long _now = DateTime.getNow();
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
String _data = DateTime.Date(_now);
String _dataora = _data+"T"+DateTime.Time(_now);
String _inpreparazione;
if (main_2._inpreparazioneauto) { 
_inpreparazione = "1";
 }else {
_inpreparazione = "0";
 }
_query = "INSERT INTO [Ordine_Det] (ID_Ordine, Riga, ID_Prodotto, Qta, QtaPagate,Inviato, Inviato_Ora, StampatoRiepilogo, StampatoRiepilogo_Ora, Stampato, Stampato_Ora, Evaso, Evaso_Ora, Pagato, RigaAnnullata, NumRicevuta, TipoRiga, Trasferito, Trasferito_Ora, OrdineConsegna,Prezzo,Descrizione, IDIntFiscale,NoteRiga, InPreparazione,InPreparazione_Ora, ScontoV, ScontoP,DescrizioneRicCliente,IDIntFiscale,Acconto, ProssimaPrep, ProssimaPrep_Ora) VALUES ("+BA.NumberToString(_id_ord)+", "+BA.NumberToString(_riga)+", "+BA.NumberToString(_idspesa)+", "+BA.NumberToString(1)+", 0, '0', '"+_dataora+"', '0', '1900-01-01T00:00:00', '0', '1900-01-01T00:00:00', '0', '1900-01-01T00:00:00', 'N', 'N', '', 'T', '0', '1900-01-01T00:00:00', "+BA.NumberToString(0)+","+BA.NumberToString(_prezzo)+",'"+_descrizione+"',0,'', '"+_inpreparazione+"','1900-01-01T00:00:00',0,0,'',"+BA.NumberToString(main_2._id_int_fisc_default)+",0, '"+_inpreparazione+"', '1900-01-01T00:00:00')";
main_2._ssql.ExecNonQuery(_query);
return _riga;
}
/**
 * Adds an order supplement as a row of type 'S' with ID_Prodotto 0, quantity 1 and the given
 * price, described by the supplement's name in main_2._linguamate, and returns its Riga. When
 * sorting, 'S' rows are treated like 'T' rows and go to the bottom of the preview.
 */
public int  _creadettagliosupplordine(long _id_ord,long _idsuppl,double _prezzo) throws Exception{
String _descrizione = utils._controllastringaquery(ba,utils._getdescelemento(ba,_idsuppl,"Tab_SupplementiOrdine",main_2._linguamate));
String _nrighe = "SELECT MAX(Riga) AS nRiga FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_id_ord);
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery(_nrighe));
int _riga;
if (_cur.getRowCount()>0) { 
_cur.setPosition(0);
_riga = (int) (_cur.GetLong("nRiga")+1L);
 }else {
_riga = 1;
 }
_cur.Close();
long _now = DateTime.getNow();
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
String _data = DateTime.Date(_now);
String _dataora = _data+"T"+DateTime.Time(_now);
String _inpreparazione;
if (main_2._inpreparazioneauto) { 
_inpreparazione = "1";
 }else {
_inpreparazione = "0";
 }
String _query = "INSERT INTO [Ordine_Det] (ID_Ordine, Riga, ID_Prodotto, Qta, QtaPagate,Inviato, Inviato_Ora, StampatoRiepilogo, StampatoRiepilogo_Ora, Stampato, Stampato_Ora, Evaso, Evaso_Ora, Pagato, RigaAnnullata, NumRicevuta, TipoRiga, Trasferito, Trasferito_Ora, OrdineConsegna,Prezzo,Descrizione, IDIntFiscale,NoteRiga, InPreparazione,InPreparazione_Ora, ScontoV, ScontoP,DescrizioneRicCliente,IDIntFiscale,Acconto, ProssimaPrep, ProssimaPrep_Ora) VALUES ("+BA.NumberToString(_id_ord)+", "+BA.NumberToString(_riga)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+", 0, '0', '"+_dataora+"', '0', '1900-01-01T00:00:00', '0', '1900-01-01T00:00:00', '0', '1900-01-01T00:00:00', 'N', 'N', '', 'S', '0', '1900-01-01T00:00:00', "+BA.NumberToString(0)+","+BA.NumberToString(_prezzo)+",'"+_descrizione+"',0,'', '"+_inpreparazione+"','1900-01-01T00:00:00',0,0,'',"+BA.NumberToString(main_2._id_int_fisc_default)+",0, '"+_inpreparazione+"', '1900-01-01T00:00:00')";
main_2._ssql.ExecNonQuery(_query);
return _riga;
}
public widget_dettaglioordine  _getdettaglioattivo() throws Exception{
return _ultimodetinserito;
}
/**
 * Returns the field itself, so changes made by the caller act on this preview's list.
 */
public List  _getlistadettagli() throws Exception{
return _widgetdet;
}
public int  _getsize() throws Exception{
return _widgetdet.getSize();
}
public PanelWrapper  _getview() throws Exception{
return _pnlcontainer;
}
/**
 * Must be called before anything else on the instance. The scroll view starts with an inner height
 * of 1000 dip and zero size; _setlayout gives it its real size and the reorder tick replaces the
 * inner height. The timer is created disabled, so no reorder runs until _ordinadettagli is called.
 */
public String  _initialize(BA _ba,ActivityWrapper _activity1,Object _callback) throws Exception{
innerInitialize(_ba);
_mactivity = _activity1;
_mcallback = _callback;
_widgetdet.Initialize();
_pnlcontainer.Initialize(ba,"");
// The "ScrOrdine" event prefix connects scroll events to _scrordine_scrollchanged.
_scrordine.Initialize2(ba,Common.DipToCurrent(1000),"ScrOrdine");
_pnlcontainer.AddView(_scrordine.getObject(),0,0,0,0);
_tmr_ordinadettagli.Initialize(ba,"Tmr_ordinaDettagli",50L);
_tmr_ordinadettagli.setEnabled(false);
// Headers exist only in ordering mode 0, which is also the only mode in which the tick looks at
// OC-tagged panels.
if (main_2._tipoordineord==0) { 
// un pannello per ogni uscita: -1 = urgente, 0..9
for (int _i = -1;_i <= 9 ;_i++ ) {
PanelWrapper _p = new PanelWrapper();
LabelWrapper _lbl = new LabelWrapper();
_p.Initialize(ba,"OCView");
_lbl.Initialize(ba,"");
Map _mo = new Map();
_mo.Initialize();
// The tag map marks the panel as a header (Type "OC") and stores its output number as a boxed
// Integer in Value; _setlayout and the reorder tick recognise headers only through this map.
_mo.Put("Type","OC");
_mo.Put("Value",_i);
_p.setTag(_mo.getObject());
// Stays hidden until the reorder tick finds a row for this output and the display conditions hold.
_p.setVisible(false);
_p.setElevation(Common.DipToCurrent(4));
ColorDrawable _d = new ColorDrawable();
_d.Initialize(Colors.Transparent,Common.DipToCurrent(3));
_p.setBackground(_d.getObject());
_lbl.setTextColor(Colors.Black);
if (_i==-1) { 
_lbl.setText(BA.ObjectToCharSequence("USCITA URGENTE"));
_lbl.setTextColor(Colors.White);
 }else {
_lbl.setText(BA.ObjectToCharSequence("USCITA "+BA.NumberToString(_i)));
_lbl.setTextColor(Colors.Black);
 }
_lbl.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbl.setPadding(new int[]{0,0,0,0});
_lbl.setTextSize(18.0F);
// A Tab_UscitePortate_Gestione entry whose Ordine equals the output number replaces the default
// caption with its description in main_2._linguamate.
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery("SELECT IDTab FROM Tab_UscitePortate_Gestione WHERE Ordine = "+BA.NumberToString(_i)));
if (_cur.getRowCount()!=0) { 
_cur.setPosition(0);
_lbl.setText(BA.ObjectToCharSequence(utils._getdescelemento(ba,_cur.GetLong("IDTab").longValue(),"Tab_UscitePortate",main_2._linguamate)));
 }
// Outputs 0 to 9 take their colour from the same index in main_2._a_colori_ordcons and the urgent
// output -1 takes index 10, so the array needs at least 11 entries; each entry is text parsed as a
// number and cast to int.
if (_i>-1) { 
_p.setColor((int) Double.parseDouble(main_2._a_colori_ordcons[_i]));
 }else {
_p.setColor((int) Double.parseDouble(main_2._a_colori_ordcons[10]));
 }
// Headers start 5 dip from the left, 100 dip wide and 25 dip high, and the label gets width 0;
// _setlayout later widens both to the scroll width.
_scrordine.getPanel().AddView(_p.getObject(),Common.DipToCurrent(5),0,Common.DipToCurrent(100),Common.DipToCurrent(25));
_p.AddView(_lbl.getObject(),0,0,0,Common.DipToCurrent(25));
}
 }
return "";
}
/**
 * The mDet_* handlers receive events from row widgets through the "mDet" prefix and forward the
 * row's _dettaglio to the callback under the callback's own names, delayed so the widget's event
 * finishes first.
 */
public String  _mdet_click(_dettaglio _mdet) throws Exception{
Common.CallSubDelayed2(ba,_mcallback,"ClickDettaglio",_mdet);
return "";
}
public String  _mdet_delete(_dettaglio _mdet) throws Exception{
Common.CallSubDelayed2(ba,_mcallback,"EliminaDettaglio",_mdet);
return "";
}
public String  _mdet_longclick(_dettaglio _mdet) throws Exception{
Common.CallSubDelayed2(ba,_mcallback,"LongClickDettaglio",_mdet);
return "";
}
public String  _mdet_priceclick(_dettaglio _mdet) throws Exception{
Common.CallSubDelayed2(ba,_mcallback,"PrezzoDettaglio",_mdet);
return "";
}
public String  _mdet_quantclick(_dettaglio _mdet) throws Exception{
Common.CallSubDelayed2(ba,_mcallback,"QuantDettaglio",_mdet);
return "";
}
/**
 * Besides forwarding as CambioSottoProdotto, makes the changed row the auto-scroll target. The
 * match uses equals on _dettaglio, which does not override it, so only the very same object
 * matches; rows of type 'T' are never picked.
 */
public String  _mdet_subitemchange(_dettaglio _mdet,int _whicharea) throws Exception{
final int limit143 = _widgetdet.getSize()-1;
for (int _i = 0;_i <= limit143 ;_i++ ) {
widget_dettaglioordine _odet = (widget_dettaglioordine)(_widgetdet.Get(_i));
if (_odet._getdettaglio().equals(_mdet) && !_odet._getdettaglio().det.TipoRiga.equals("T")) { 
_ultimodetinserito = _odet;
break;
 }
}
Common.CallSubDelayed3(ba,_mcallback,"CambioSottoProdotto",_mdet,_whicharea);
return "";
}
public String  _mdet_subitemclick(_dettaglio _mdet,int _whicharea) throws Exception{
Common.CallSubDelayed3(ba,_mcallback,"ClickSottoProdotto",_mdet,_whicharea);
return "";
}
public String  _mdet_swipe(_dettaglio _mdet,boolean _directionleft) throws Exception{
Common.CallSubDelayed3(ba,_mcallback,"SwipeDettaglio",_mdet,_directionleft);
return "";
}
/**
 * Debounces reordering: disabling and re-enabling restarts the 50 ms countdown, so calls arriving
 * less than 50 ms apart lead to a single tick.
 */
public String  _ordinadettagli(boolean _scorri) throws Exception{
_tmr_ordinadettagli.setEnabled(false);
_tmr_ordinadettagli.setEnabled(true);
_tmr_ordinadettagli_tag = _scorri;
return "";
}
/**
 * Finds the widget by det.Riga rather than by object, drops it from _widgetdet, empties and
 * detaches its view, then schedules a reorder to close the gap. Only the first match is removed;
 * an unknown Riga just triggers the reorder.
 */
public String  _rimuovidettaglio(_dettaglio _mdet) throws Exception{
final int limit146 = _widgetdet.getSize()-1;
for (int _i = 0;_i <= limit146 ;_i++ ) {
widget_dettaglioordine _odet = (widget_dettaglioordine)(_widgetdet.Get(_i));
if (_odet._getdettaglio().det.Riga==_mdet.det.Riga) { 
_widgetdet.RemoveAt(_i);
_odet._getview().RemoveAllViews();
_odet._getview().RemoveView();
break;
 }
}
_ordinadettagli(false);
return "";
}
/**
 * Scrolls so that _det's top edge is shown, through a resumable sub that first waits 10 ms; this
 * method returns at that sleep, before any scrolling happens.
 */
public void  _scorriadettaglio(widget_dettaglioordine _det) throws Exception{
ResumableSub_ScorriADettaglio rsub = new ResumableSub_ScorriADettaglio(this,_det);
rsub.resume(ba, null);
}
/**
 * States run 0, sleep, 5, 1, then 3 only when the row is out of view, then 4, which ends at -1.
 */
public static class ResumableSub_ScorriADettaglio extends BA.ResumableSub {
public ResumableSub_ScorriADettaglio(widget_anteprimaordine parent,widget_dettaglioordine _det) {
this.parent = parent;
this._det = _det;
}
widget_anteprimaordine parent;
widget_dettaglioordine _det;
boolean _bol1 = false;
boolean _bol2 = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// attende 10 ms prima di verificare se il dettaglio è visibile
this.state = 1;
// Sleep hands control back to the runtime, which resumes this object later in state 5.
Common.Sleep(ba,this,10);
this.state = 5;
return;

// _bol1 and _bol2 hold the same two tests that state 1 evaluates again.
case 5:
this.state = 1;
_bol1 = false;
_bol2 = false;
_bol1 = _det._getview().getTop()<parent._scrordine.getScrollPosition();
_bol2 = _det._getview().getTop()>parent._scrordine.getScrollPosition()+parent._scrordine.getHeight();
break;

case 1:
this.state = 4;
// The row counts as out of view when its top lies above the scroll position or below the visible
// bottom. Example: scroll 200 and height 500 show tops 200 to 700; top 750 scrolls to 750, while
// top 650 stays put even if the row's bottom is cut off.
if (_det._getview().getTop()<parent._scrordine.getScrollPosition() || _det._getview().getTop()>parent._scrordine.getScrollPosition()+parent._scrordine.getHeight()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._scrordine.setScrollPosition(_det._getview().getTop());
break;

case 4:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Relays the new position to the callback as AntOrdine_Scrolling and calls _gesture_deactivate on
 * every row widget.
 */
public String  _scrordine_scrollchanged(int _position) throws Exception{
Common.CallSubDelayed2(ba,_mcallback,"AntOrdine_Scrolling",_position);
final int limit80 = _widgetdet.getSize()-1;
for (int _i = 0;_i <= limit80 ;_i++ ) {
((widget_dettaglioordine)(_widgetdet.Get(_i)))._gesture_deactivate();
}
return "";
}
/**
 * Changes only the height, through _setlayout so the scroll view and headers follow.
 */
public String  _setheight(int _height) throws Exception{
_setlayout(_pnlcontainer.getLeft(),_pnlcontainer.getTop(),_pnlcontainer.getWidth(),_height);
return "";
}
/**
 * Sizes the container, makes the scroll view fill it and widens every header panel (OC tag) to the
 * scroll width minus 10 dip with its label matching, which with the 5 dip left offset leaves equal
 * margins. Row widgets keep the width they got when added.
 */
public String  _setlayout(int _mleft,int _mtop,int _mwidth,int _mheight) throws Exception{
_pnlcontainer.SetLayout(_mleft,_mtop,_mwidth,_mheight);
_scrordine.SetLayout(0,0,_pnlcontainer.getWidth(),_pnlcontainer.getHeight());
final int limit56 = _scrordine.getPanel().getNumberOfViews()-1;
for (int _i = 0;_i <= limit56 ;_i++ ) {
ConcreteViewWrapper _ov = _scrordine.getPanel().GetView(_i);
Object _tag = _ov.getTag();
if (_tag instanceof java.util.Map && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _tag)).Get("Type").equals("OC")) { 
_ov.setWidth(_scrordine.getWidth()-Common.DipToCurrent(10));
((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _ov.getObject())).GetView(0).setWidth(_ov.getWidth());
 }
}
return "";
}
public String  _setleft(int _mleft) throws Exception{
_pnlcontainer.setLeft(_mleft);
return "";
}
public String  _settop(int _mtop) throws Exception{
_pnlcontainer.setTop(_mtop);
return "";
}
public String  _setwidth(int _width) throws Exception{
_setlayout(_pnlcontainer.getLeft(),_pnlcontainer.getTop(),_width,_pnlcontainer.getHeight());
return "";
}
/**
 * Removes every row widget from the list and the inner panel while keeping the header panels, then
 * schedules a reorder, which with no rows hides every header and shrinks the inner panel to 7 dip.
 */
public String  _svuota() throws Exception{
_widgetdet.Clear();
// Walks backwards so that removing a view does not shift the indices still to be visited.
for (int _i = _scrordine.getPanel().getNumberOfViews()-1;_i >= 0 ;_i-- ) {
ConcreteViewWrapper _ov = _scrordine.getPanel().GetView(_i);
Object _tag = _ov.getTag();
if ((!(_tag instanceof java.util.Map) || !((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _tag)).Get("Type").equals("OC")) && _tag instanceof widget_dettaglioordine) { 
_ov.RemoveView();
 }
}
_ordinadettagli(false);
return "";
}
public void  _tmr_ordinadettagli_tick() throws Exception{
ResumableSub_Tmr_ordinaDettagli_Tick rsub = new ResumableSub_Tmr_ordinaDettagli_Tick(this);
rsub.resume(ba, null);
}
/**
 * Entry point for calls by name from other modules; only GetView, OrdinaDettagli and
 * RimuoviDettaglio are answered, any other name gets SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "ORDINADETTAGLI"))
	return _ordinadettagli((Boolean) args[0]);
if (BA.fastSubCompare(sub, "RIMUOVIDETTAGLIO"))
	return _rimuovidettaglio((_dettaglio) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Lays out the views of the inner panel top to bottom in one pass of a state machine.
 * main_2._tipoordineord picks the mode: 0 groups by delivery output with headers, 1 follows Riga
 * order from the database, 2 sorts by description and 3 by category. After the mode, rows of type
 * 'T' and 'S' are placed last, the inner panel height is set to the final _lasttop and, after 10
 * ms, the active row is scrolled into view. States 184 to 207 are the test and step states of the
 * for loops.
 */
public static class ResumableSub_Tmr_ordinaDettagli_Tick extends BA.ResumableSub {
public ResumableSub_Tmr_ordinaDettagli_Tick(widget_anteprimaordine parent) {
this.parent = parent;
}
widget_anteprimaordine parent;
/**
 * Next free top position in the inner panel; its final value becomes the panel height.
 */
int _lasttop = 0;
/**
 * Delivery outputs that have at least one row other than 'T' and 'S'; only these headers can be
 * shown.
 */
List _uscitetrovate = null;
int _i = 0;
ConcreteViewWrapper _iview = null;
widget_dettaglioordine _idet = null;
_dettaglio _tdet = null;
int _ordine = 0;
int _idord = 0;
SQL.CursorWrapper _ccur = null;
int _index = 0;
int _iriga = 0;
List _tosort = null;
_dettaglio _rdet = null;
_ordine_det _sod = null;
int _catord = 0;
String _catdesc = "";
String _catsottodesc = "";
SQL.CursorWrapper _ocur = null;
String _strordin = "";
main_2._valueandid _mapordin = null;
int _rigasort = 0;
int step7;
int limit7;
int step17;
int limit17;
int step18;
int limit18;
int step46;
int limit46;
int step48;
int limit48;
int step69;
int limit69;
int step76;
int limit76;
int step77;
int limit77;
int step96;
int limit96;
int step127;
int limit127;
int step128;
int limit128;
int step145;
int limit145;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Stopping the timer first makes each restart produce exactly one pass.
parent._tmr_ordinadettagli.setEnabled(false);
Common.LogImpl("4306249731","ORDINO DETTAGLI anteprima ordine",Colors.Magenta);
// Each placed view moves this down by its height plus 7 dip. Example with 7 dip as 7 px: rows 40
// and 60 px high get tops 7 and 54, and the content ends at 121.
_lasttop = Common.DipToCurrent(7);
break;

case 1:
// ordinamento per uscita
this.state = 56;
// Mode 0, first pass: collects the distinct OrdineConsegna values of the rows, skipping 'T' and
// 'S'.
if (main_2._tipoordineord==0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_uscitetrovate = new List();
_uscitetrovate.Initialize();
break;

case 4:
this.state = 15;
this.step7 = 1;
this.limit7 = parent._scrordine.getPanel().getNumberOfViews()-1;
_i = 0;
this.state = 184;
break;

case 6:
this.state = 7;
_iview = parent._scrordine.getPanel().GetView(_i);
break;

case 7:
this.state = 14;
if (_iview.getTag() instanceof widget_dettaglioordine) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_idet = (widget_dettaglioordine)(_iview.getTag());
_tdet = _idet._getdettaglio();
break;

case 10:
this.state = 13;
if (_uscitetrovate.IndexOf(Integer.valueOf(_tdet.det.OrdineConsegna))==-1 && !_tdet.det.TipoRiga.equals("T") && !_tdet.det.TipoRiga.equals("S")) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_uscitetrovate.Add(_tdet.det.OrdineConsegna);
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 185;
break;

// Mode 0, second pass: for each output from -1 to 9 the whole inner panel is scanned, placing that
// output's header and then its rows. Headers were added in _initialize before any row, so in view
// order a header precedes its rows. Example: rows with outputs 2, 0 and 2 give header 0, the
// output-0 row, header 2, then both output-2 rows in the order they were added.
case 15:
this.state = 55;
this.step17 = 1;
this.limit17 = 9;
_ordine = -1;
this.state = 186;
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 54;
this.step18 = 1;
this.limit18 = parent._scrordine.getPanel().getNumberOfViews()-1;
_i = 0;
this.state = 188;
break;

case 20:
this.state = 21;
_iview = parent._scrordine.getPanel().GetView(_i);
break;

case 21:
this.state = 53;
if (_iview.getTag() instanceof widget_dettaglioordine) { 
this.state = 23;
}else {
this.state = 37;
}
break;

case 23:
this.state = 24;
_idet = (widget_dettaglioordine)(_iview.getTag());
break;

case 24:
this.state = 29;
// Rows of another output are skipped in this round and placed when _ordine reaches their value.
if (_idet._getdettaglio().det.OrdineConsegna!=_ordine) { 
this.state = 26;
}
break;

case 26:
this.state = 189;
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 35;
if (_idet._getdettaglio().det.TipoRiga.equals("T") || _idet._getdettaglio().det.TipoRiga.equals("S")) { 
this.state = 32;
}
break;

case 32:
this.state = 189;
break;

case 35:
this.state = 53;
_idet._settopanimated(_lasttop);
_lasttop = _lasttop+_idet._getheight()+Common.DipToCurrent(7);
break;

case 37:
this.state = 38;
break;

case 38:
this.state = 47;
// Views that are not rows are read through their tag map; header panels carry Type "OC".
if (((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _iview.getTag())).Get("Type").equals("OC")) { 
this.state = 40;
}
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 46;
// Value was stored as a boxed Integer and _ordine is boxed as one too, so equals compares the
// numbers.
if (!((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _iview.getTag())).Get("Value").equals(_ordine)) { 
this.state = 43;
}
break;

case 43:
this.state = 189;
break;

case 46:
this.state = 47;
break;

case 47:
this.state = 52;
// A header is shown and stacked only when its output has rows, main_2._ditta_areainteresse is
// "001" and main_2._modusciteportate is on; any other header of this round is hidden and takes no
// space.
if (_uscitetrovate.IndexOf(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _iview.getTag())).Get("Value"))!=-1 && main_2._ditta_areainteresse.equals("001") && main_2._modusciteportate) { 
this.state = 51;
}else {
this.state = 49;
}
break;

case 49:
this.state = 52;
_iview.setVisible(false);
break;

case 51:
this.state = 52;
_iview.setVisible(true);
_iview.setTop(_lasttop);
_lasttop = _lasttop+_iview.getHeight()+Common.DipToCurrent(7);
break;

case 52:
this.state = 53;
break;

case 53:
this.state = 189;
break;

case 54:
this.state = 187;
break;

case 55:
this.state = 56;
break;

case 56:
// ordinamento per riga
this.state = 87;
// Mode 1: follows the Riga order of Ordine_Det for the order of the first row widget, leaving out
// types 'T' and 'S'; with no widgets nothing is placed here.
if (main_2._tipoordineord==1) { 
this.state = 58;
}
break;

case 58:
this.state = 59;
break;

case 59:
this.state = 86;
if (parent._widgetdet.getSize()>0) { 
this.state = 61;
}
break;

case 61:
this.state = 62;
_idord = (int) ((widget_dettaglioordine)(parent._widgetdet.Get(0)))._getdettaglio().det.ID_Ordine;
_ccur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery("SELECT Riga FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_idord)+" AND TipoRiga NOT IN ('T', 'S') ORDER BY Riga "));
break;

case 62:
this.state = 85;
this.step46 = 1;
this.limit46 = _ccur.getRowCount()-1;
_index = 0;
this.state = 190;
break;

case 64:
this.state = 65;
_ccur.setPosition(_index);
break;

case 65:
this.state = 84;
this.step48 = 1;
this.limit48 = parent._scrordine.getPanel().getNumberOfViews()-1;
_i = 0;
this.state = 192;
break;

case 67:
this.state = 68;
_iview = parent._scrordine.getPanel().GetView(_i);
break;

case 68:
this.state = 83;
if (_iview.getTag() instanceof widget_dettaglioordine) { 
this.state = 70;
}else {
this.state = 82;
}
break;

case 70:
this.state = 71;
_idet = (widget_dettaglioordine)(_iview.getTag());
_iriga = _idet._getdettaglio().det.Riga;
break;

case 71:
this.state = 76;
if (_idet._getdettaglio().det.TipoRiga.equals("T") || _idet._getdettaglio().det.TipoRiga.equals("S")) { 
this.state = 73;
}
break;

case 73:
this.state = 193;
break;

case 76:
this.state = 77;
break;

case 77:
this.state = 80;
// For each database row, the first widget with the same Riga is placed and the inner scan stops;
// widgets whose Riga is absent from the query keep their previous top.
if (_iriga==_ccur.GetInt("Riga")) { 
this.state = 79;
}
break;

case 79:
_idet._settopanimated(_lasttop);
_lasttop = _lasttop+_idet._getheight()+Common.DipToCurrent(7);
this.state = 84;
break;

case 80:
this.state = 83;
break;

case 82:
this.state = 83;
break;

case 83:
this.state = 193;
break;

case 84:
this.state = 191;
break;

case 85:
this.state = 86;
_ccur.Close();
break;

case 86:
this.state = 87;
break;

case 87:
// ordinamento per descrizione
this.state = 118;
// Mode 2: collects the det records of all widgets, 'T' and 'S' included, sorts them by Descrizione
// ascending and ignoring case, then places the matching widgets in that order.
if (main_2._tipoordineord==2) { 
this.state = 89;
}
break;

case 89:
this.state = 90;
_tosort = new List();
_tosort.Initialize();
break;

case 90:
this.state = 93;
this.step69 = 1;
this.limit69 = parent._widgetdet.getSize()-1;
_index = 0;
this.state = 194;
break;

case 92:
this.state = 195;
_rdet = ((widget_dettaglioordine)(parent._widgetdet.Get(_index)))._getdettaglio();
_sod = _rdet.det;
_tosort.Add(_sod);
break;

case 93:
this.state = 94;
// Example: "arancia", "Birra", "acqua" sort as "acqua", "arancia", "Birra" because case is
// ignored.
_tosort.SortTypeCaseInsensitive("Descrizione",true);
break;

case 94:
this.state = 117;
this.step76 = 1;
this.limit76 = _tosort.getSize()-1;
_index = 0;
this.state = 196;
break;

case 96:
this.state = 97;
break;

case 97:
this.state = 116;
this.step77 = 1;
this.limit77 = parent._scrordine.getPanel().getNumberOfViews()-1;
_i = 0;
this.state = 198;
break;

case 99:
this.state = 100;
_iview = parent._scrordine.getPanel().GetView(_i);
break;

case 100:
this.state = 115;
if (_iview.getTag() instanceof widget_dettaglioordine) { 
this.state = 102;
}else {
this.state = 114;
}
break;

case 102:
this.state = 103;
_idet = (widget_dettaglioordine)(_iview.getTag());
_iriga = _idet._getdettaglio().det.Riga;
break;

case 103:
this.state = 108;
if (_idet._getdettaglio().det.TipoRiga.equals("T") || _idet._getdettaglio().det.TipoRiga.equals("S")) { 
this.state = 105;
}
break;

case 105:
this.state = 199;
break;

case 108:
this.state = 109;
break;

case 109:
this.state = 112;
// Matched by Riga; the sorted 'T' and 'S' entries find no widget because those widgets are skipped
// above, so they wait for the final pass.
if (_iriga==((_ordine_det)_tosort.Get(_index)).Riga) { 
this.state = 111;
}
break;

case 111:
_idet._settopanimated(_lasttop);
_lasttop = _lasttop+_idet._getheight()+Common.DipToCurrent(7);
this.state = 116;
break;

case 112:
this.state = 115;
break;

case 114:
this.state = 115;
break;

case 115:
this.state = 199;
break;

case 116:
this.state = 197;
break;

case 117:
this.state = 118;
break;

case 118:
// ordinamento per categoria e sottocategoria
this.state = 164;
// Mode 3: builds one text key per widget, sorts the keys ignoring case, and uses each key's Id,
// which holds the widget's Riga, to find the widget again after sorting.
if (main_2._tipoordineord==3) { 
this.state = 120;
}
break;

case 120:
this.state = 121;
_tosort = new List();
_tosort.Initialize();
break;

case 121:
this.state = 139;
this.step96 = 1;
this.limit96 = parent._widgetdet.getSize()-1;
_index = 0;
this.state = 200;
break;

case 123:
this.state = 124;
_rdet = ((widget_dettaglioordine)(parent._widgetdet.Get(_index)))._getdettaglio();
_catord = 0;
_catdesc = "";
_catsottodesc = "";
break;

case 124:
this.state = 138;
// Only price-list rows ('L') look up their category; other rows keep Ordinamento 0 and empty
// descriptions.
if (_rdet.det.TipoRiga.equals("L")) { 
this.state = 126;
}
break;

case 126:
this.state = 127;
_ocur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main_2._ssql.ExecQuery("SELECT Tab_Categorie_Gestione.Ordinamento AS Ordinamento, Listino.ID_Categoria AS IDCat, Listino.IDSottoCategoria AS IDSottoCat FROM Listino LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Listino.ID_Prodotto = "+BA.NumberToString(_rdet.det.ID_Prodotto)));
break;

case 127:
this.state = 137;
if (_ocur.getRowCount()!=0) { 
this.state = 129;
}
break;

case 129:
this.state = 130;
_ocur.setPosition(0);
_catord = _ocur.GetInt("Ordinamento");
_catdesc = utils._getdescelemento(ba,_ocur.GetLong("IDCat"),"Tab_Categorie",main_2._linguamate);
_catsottodesc = utils._getdescelemento(ba,_ocur.GetLong("IDSottoCat"),"Tab_SottoCategorie",main_2._linguamate);
break;

case 130:
this.state = 133;
// Descriptions are cut to 10 characters, e.g. "Antipasti di mare" becomes "Antipasti ".
if (_catdesc.length()>10) { 
this.state = 132;
}
break;

case 132:
this.state = 133;
_catdesc = _catdesc.substring(0,10);
break;

case 133:
this.state = 136;
if (_catsottodesc.length()>10) { 
this.state = 135;
}
break;

case 135:
this.state = 136;
_catsottodesc = _catsottodesc.substring(0,10);
break;

case 136:
this.state = 137;
break;

case 137:
this.state = 138;
_ocur.Close();
break;

case 138:
this.state = 201;
_strordin = "";
// The key joins the category Ordinamento (width 5, fill "0") with the category and subcategory
// descriptions (width 10 each, fill " "), each through utils._riempistringasx.
_strordin = utils._riempistringasx(ba,BA.NumberToString(_catord),5,"0")+utils._riempistringasx(ba,_catdesc,10," ")+utils._riempistringasx(ba,_catsottodesc,10," ");
_mapordin = new main_2._valueandid();
_mapordin.Initialize();
_mapordin.Id = _rdet.det.Riga;
_mapordin.Value = _strordin;
_tosort.Add(_mapordin);
break;

case 139:
this.state = 140;
_tosort.SortTypeCaseInsensitive("Value",true);
break;

case 140:
this.state = 163;
this.step127 = 1;
this.limit127 = _tosort.getSize()-1;
_index = 0;
this.state = 202;
break;

case 142:
this.state = 143;
break;

case 143:
this.state = 162;
this.step128 = 1;
this.limit128 = parent._scrordine.getPanel().getNumberOfViews()-1;
_i = 0;
this.state = 204;
break;

case 145:
this.state = 146;
_iview = parent._scrordine.getPanel().GetView(_i);
break;

case 146:
this.state = 161;
if (_iview.getTag() instanceof widget_dettaglioordine) { 
this.state = 148;
}else {
this.state = 160;
}
break;

case 148:
this.state = 149;
_idet = (widget_dettaglioordine)(_iview.getTag());
_iriga = _idet._getdettaglio().det.Riga;
break;

case 149:
this.state = 154;
if (_idet._getdettaglio().det.TipoRiga.equals("T") || _idet._getdettaglio().det.TipoRiga.equals("S")) { 
this.state = 151;
}
break;

case 151:
this.state = 205;
break;

case 154:
this.state = 155;
// The Riga stored as Id is compared with the widget's Riga; the first match is placed and the scan
// ends.
_rigasort = (int) (((main_2._valueandid)_tosort.Get(_index)).Id);
break;

case 155:
this.state = 158;
if (_iriga==_rigasort) { 
this.state = 157;
}
break;

case 157:
_idet._settopanimated(_lasttop);
_lasttop = _lasttop+_idet._getheight()+Common.DipToCurrent(7);
this.state = 162;
break;

case 158:
this.state = 161;
break;

case 160:
this.state = 161;
break;

case 161:
this.state = 205;
break;

case 162:
this.state = 203;
break;

case 163:
this.state = 164;
break;

// Runs in every mode. It places every 'T' or 'S' row, in view order, after all other rows.
case 164:
// righe di tipo T o S in coda
this.state = 175;
// _lasttop carries over from the mode that just ran, so these rows start right below the last
// placed view and keep their order from the inner panel.
this.step145 = 1;
this.limit145 = parent._scrordine.getPanel().getNumberOfViews()-1;
_i = 0;
this.state = 206;
break;

case 166:
this.state = 167;
_iview = parent._scrordine.getPanel().GetView(_i);
break;

case 167:
this.state = 174;
if (_iview.getTag() instanceof widget_dettaglioordine) { 
this.state = 169;
}
break;

case 169:
this.state = 170;
_idet = (widget_dettaglioordine)(_iview.getTag());
break;

case 170:
this.state = 173;
if (_idet._getdettaglio().det.TipoRiga.equals("T") || _idet._getdettaglio().det.TipoRiga.equals("S")) { 
this.state = 172;
}
break;

case 172:
_idet._settopanimated(_lasttop);
_lasttop = _lasttop+_idet._getheight()+Common.DipToCurrent(7);
this.state = 173;
break;

case 173:
this.state = 174;
break;

case 174:
this.state = 207;
break;

case 175:
this.state = 176;
// The inner height follows the content, so the scroll range ends 7 dip below the last placed view;
// hidden headers add nothing.
parent._scrordine.getPanel().setHeight(_lasttop);
break;

case 176:
this.state = 183;
// Auto-scroll runs only when the active row reports IsInitialized.
if (parent._ultimodetinserito.IsInitialized()) { 
this.state = 178;
}
break;

case 178:
this.state = 179;
// Waits 10 ms before reading the active row's top, giving the new layout time to take effect.
Common.Sleep(ba,this,10);
this.state = 208;
return;

case 208:
this.state = 179;
break;

case 179:
this.state = 182;
// Same out-of-view test as ResumableSub_ScorriADettaglio, using _gettop of the active row.
if (parent._ultimodetinserito._gettop()<parent._scrordine.getScrollPosition() || parent._ultimodetinserito._gettop()>parent._scrordine.getScrollPosition()+parent._scrordine.getHeight()) { 
this.state = 181;
}
break;

case 181:
this.state = 182;
parent._scrordine.setScrollPosition(parent._ultimodetinserito._gettop());
Common.LogImpl("4306249964","SCROLL 2 ITEM "+BA.NumberToString(parent._ultimodetinserito._gettop()),Colors.Yellow);
break;

case 182:
this.state = 183;
break;

case 183:
this.state = -1;
break;

case 184:
// Loop test states: each checks the index against its limit and either enters the loop body or
// leaves for the state after the loop, while its paired state adds the step of 1.
this.state = 15;
if (step7 > 0 && _i <= limit7 || step7 < 0 && _i >= limit7) {
this.state = 6;
}
break;

case 185:
this.state = 184;
_i = _i + step7;
break;

case 186:
this.state = 55;
if (step17 > 0 && _ordine <= limit17 || step17 < 0 && _ordine >= limit17) {
this.state = 17;
}
break;

case 187:
this.state = 186;
_ordine = _ordine + step17;
break;

case 188:
this.state = 54;
if (step18 > 0 && _i <= limit18 || step18 < 0 && _i >= limit18) {
this.state = 20;
}
break;

case 189:
this.state = 188;
_i = _i + step18;
break;

case 190:
this.state = 85;
if (step46 > 0 && _index <= limit46 || step46 < 0 && _index >= limit46) {
this.state = 64;
}
break;

case 191:
this.state = 190;
_index = _index + step46;
break;

case 192:
this.state = 84;
if (step48 > 0 && _i <= limit48 || step48 < 0 && _i >= limit48) {
this.state = 67;
}
break;

case 193:
this.state = 192;
_i = _i + step48;
break;

case 194:
this.state = 93;
if (step69 > 0 && _index <= limit69 || step69 < 0 && _index >= limit69) {
this.state = 92;
}
break;

case 195:
this.state = 194;
_index = _index + step69;
break;

case 196:
this.state = 117;
if (step76 > 0 && _index <= limit76 || step76 < 0 && _index >= limit76) {
this.state = 96;
}
break;

case 197:
this.state = 196;
_index = _index + step76;
break;

case 198:
this.state = 116;
if (step77 > 0 && _i <= limit77 || step77 < 0 && _i >= limit77) {
this.state = 99;
}
break;

case 199:
this.state = 198;
_i = _i + step77;
break;

case 200:
this.state = 139;
if (step96 > 0 && _index <= limit96 || step96 < 0 && _index >= limit96) {
this.state = 123;
}
break;

case 201:
this.state = 200;
_index = _index + step96;
break;

case 202:
this.state = 163;
if (step127 > 0 && _index <= limit127 || step127 < 0 && _index >= limit127) {
this.state = 142;
}
break;

case 203:
this.state = 202;
_index = _index + step127;
break;

case 204:
this.state = 162;
if (step128 > 0 && _i <= limit128 || step128 < 0 && _i >= limit128) {
this.state = 145;
}
break;

case 205:
this.state = 204;
_i = _i + step128;
break;

case 206:
this.state = 175;
if (step145 > 0 && _i <= limit145 || step145 < 0 && _i >= limit145) {
this.state = 166;
}
break;

case 207:
this.state = 206;
_i = _i + step145;
break;

default:
break;
        }
    }
}
}
/**
 * Record held in _dettaglio.Variazioni, keyed by ID_Ordine, Riga_Ordine and its own
 * Riga_Variazione; Initialize sets every field to 0.
 */
public static class _ordine_variazioni{
public boolean IsInitialized;
public long ID_Ordine;
public int Riga_Ordine;
public int Riga_Variazione;
public long ID_Tipo_Variazione;
public long ID_Ingrediente;
public int SottoRiga_Ordine;
public void Initialize() {
IsInitialized = true;
ID_Ordine = 0L;
Riga_Ordine = 0;
Riga_Variazione = 0;
ID_Tipo_Variazione = 0L;
ID_Ingrediente = 0L;
SottoRiga_Ordine = 0;
}
@Override
 public String toString() {
return BA.TypeToString(this, false);}
}
/**
 * Links a row (ID_Ordine, Riga_Ordine) to ID_Pers; held in _dettaglio.Personalizzazioni.
 */
public static class _ordine_personalizzazioni{
public boolean IsInitialized;
public long ID_Ordine;
public int Riga_Ordine;
public long ID_Pers;
public void Initialize() {
IsInitialized = true;
ID_Ordine = 0L;
Riga_Ordine = 0;
ID_Pers = 0L;
}
@Override
 public String toString() {
return BA.TypeToString(this, false);}
}
/**
 * Per-user quantity of a row (IDUtente, Qta, Indice), held once per _dettaglio in Utenti.
 */
public static class _ordine_utenti{
public boolean IsInitialized;
public long ID_Ordine;
public int Riga_Ordine;
public double Qta;
public long IDUtente;
public int Indice;
public void Initialize() {
IsInitialized = true;
ID_Ordine = 0L;
Riga_Ordine = 0;
Qta = 0.0;
IDUtente = 0L;
Indice = 0;
}
@Override
 public String toString() {
return BA.TypeToString(this, false);}
}
/**
 * NumeroPosto record for a row, held in _dettaglio.Segnaposti.
 */
public static class _ordine_segnaposti{
public boolean IsInitialized;
public long ID_Ordine;
public int Riga_Ordine;
public int Riga_Posto;
public int NumeroPosto;
public void Initialize() {
IsInitialized = true;
ID_Ordine = 0L;
Riga_Ordine = 0;
Riga_Posto = 0;
NumeroPosto = 0;
}
@Override
 public String toString() {
return BA.TypeToString(this, false);}
}
/**
 * Mirrors the columns written to Ordine_RigheLibere by _creadettagliorigalibera, plus IDStampante2
 * to IDStampante5, which nothing here sets; Initialize gives empty text and zeros.
 */
public static class _ordine_righelibere{
public boolean IsInitialized;
public long ID_Ordine;
public int Riga_Ordine;
public String Descrizione;
public double Prezzo;
public long IDIntFiscale;
public long IDReparto;
public long IDStampante;
public String Tipo;
public long IDStampante2;
public long IDStampante3;
public long IDStampante4;
public long IDStampante5;
public void Initialize() {
IsInitialized = true;
ID_Ordine = 0L;
Riga_Ordine = 0;
Descrizione = "";
Prezzo = 0.0;
IDIntFiscale = 0L;
IDReparto = 0L;
IDStampante = 0L;
Tipo = "";
IDStampante2 = 0L;
IDStampante3 = 0L;
IDStampante4 = 0L;
IDStampante5 = 0L;
}
@Override
 public String toString() {
return BA.TypeToString(this, false);}
}
/**
 * Mirrors Ordine_RigheMultiple as written for multi-flavour products: one record per flavour slot,
 * with its own Inviato, Stampato, Evaso, InPreparazione and ProssimaPrep flags and their _Ora
 * texts.
 */
public static class _ordine_righemultiple{
public boolean IsInitialized;
public long ID_Ordine;
public int Riga_Ordine;
public int Riga_Prodotto;
public long ID_Prodotto;
public int OrdineConsegna;
public int Inviato;
public String Inviato_Ora;
public int Stampato;
public String Stampato_Ora;
public int Evaso;
public String Evaso_Ora;
public int InPreparazione;
public String InPreparazione_Ora;
public int ProssimaPrep;
public String ProssimaPrep_Ora;
public void Initialize() {
IsInitialized = true;
ID_Ordine = 0L;
Riga_Ordine = 0;
Riga_Prodotto = 0;
ID_Prodotto = 0L;
OrdineConsegna = 0;
Inviato = 0;
Inviato_Ora = "";
Stampato = 0;
Stampato_Ora = "";
Evaso = 0;
Evaso_Ora = "";
InPreparazione = 0;
InPreparazione_Ora = "";
ProssimaPrep = 0;
ProssimaPrep_Ora = "";
}
@Override
 public String toString() {
return BA.TypeToString(this, false);}
}
/**
 * Mirrors an Ordine_Det row. The insert methods here write TipoRiga 'L' for price-list products,
 * 'M' for free rows, 'T' for charges and 'S' for supplements; OrdineConsegna picks the header
 * group in mode 0, and Riga identifies the row within ID_Ordine.
 */
public static class _ordine_det{
public boolean IsInitialized;
public long ID_Ordine;
public int Riga;
public long ID_Prodotto;
public double Qta;
public double QtaPagate;
public int Inviato;
public String Inviato_Ora;
public int Stampato;
public String Stampato_Ora;
public int Evaso;
public String Evaso_Ora;
public String Pagato;
public String RigaAnnullata;
public String NumRicevuta;
public String TipoRiga;
public int Trasferito;
public String Trasferito_Ora;
public int OrdineConsegna;
public double Prezzo;
public String Descrizione;
public long IDIntFiscale;
public String NoteRiga;
public int InPreparazione;
public String InPreparazione_Ora;
public double ScontoP;
public double ScontoV;
public String DescrizioneRicCliente;
public int Acconto;
public int ProssimaPrep;
public String ProssimaPrep_Ora;
public void Initialize() {
IsInitialized = true;
ID_Ordine = 0L;
Riga = 0;
ID_Prodotto = 0L;
Qta = 0.0;
QtaPagate = 0.0;
Inviato = 0;
Inviato_Ora = "";
Stampato = 0;
Stampato_Ora = "";
Evaso = 0;
Evaso_Ora = "";
Pagato = "";
RigaAnnullata = "";
NumRicevuta = "";
TipoRiga = "";
Trasferito = 0;
Trasferito_Ora = "";
OrdineConsegna = 0;
Prezzo = 0.0;
Descrizione = "";
IDIntFiscale = 0L;
NoteRiga = "";
InPreparazione = 0;
InPreparazione_Ora = "";
ScontoP = 0.0;
ScontoV = 0.0;
DescrizioneRicCliente = "";
Acconto = 0;
ProssimaPrep = 0;
ProssimaPrep_Ora = "";
}
@Override
 public String toString() {
return BA.TypeToString(this, false);}
}
}
