/*
 * Fills the inner panel of a scroll view with a stacked report on what still awaits
 * synchronization. It starts with three status headers, driven by two flags in main_2 and by the
 * syncservice timers, then adds one section per data group. Each section has a header with a count
 * and, for every group except warehouse movements, one 25dip row per pending item. Pending items
 * come from queries on main_2._ssql and from _ottienilistaprodottidasinc, and each row is labelled
 * through utils._getdescelemento in main_2._linguamate. A single running offset positions every
 * view, and the panel height is set to it at the end. All view access goes through the static
 * mostCurrent, so a live instance with _scrolldasincronizzare set up must exist before the method
 * runs.
 */
package com.ZenvoNor.Mate;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

/**
 * An Activity that implements B4AActivity, whose static fields let the static report method reach
 * the current instance and the process context.
 */
public class utility extends Activity implements B4AActivity{
	/**
	 * Static handle on the instance that _mostraelementidasinc draws into; every view access in
	 * that method goes through it, so it must be set before the method is called.
	 */
	public static utility mostCurrent;
	/**
	 * Process-level BA, used here only for the IsPaused and CallSubNew checks against syncservice.
	 */
	public static BA processBA;
	/**
	 * Per-activity BA, passed to every view Initialize call and to utils._getdescelemento.
	 */
	BA activityBA;
	/**
	 * Scroll view whose inner panel is cleared and rebuilt on each call; its width is used as the
	 * width of every row and divider.
	 */
	public ScrollViewWrapper _scrolldasincronizzare = null;
	/**
	 * The method reads main_2, utils and syncservice through their classes' static members, not
	 * through these instance fields.
	 */
	public main_2 _main = null;
	public utils _utils = null;
	public syncservice _syncservice = null;

/**
 * Rebuilds the whole report and always returns an empty string; the result is visible only through
 * the views added to the scroll panel.
 */
public static String _mostraelementidasinc() throws Exception{
// Clearing the panel first keeps a repeated call from stacking new rows over the ones from the
// previous call.
utility.mostCurrent._scrolldasincronizzare.getPanel().RemoveAllViews();
LabelWrapper _alone = new LabelWrapper();
LabelWrapper _vendite = new LabelWrapper();
LabelWrapper _servizi = new LabelWrapper();
LabelWrapper _listino = new LabelWrapper();
LabelWrapper _categorie = new LabelWrapper();
LabelWrapper _sottocategorie = new LabelWrapper();
LabelWrapper _ingredienti = new LabelWrapper();
LabelWrapper _stampanti = new LabelWrapper();
LabelWrapper _tipiva = new LabelWrapper();
LabelWrapper _multigusto = new LabelWrapper();
LabelWrapper _unitadimisura = new LabelWrapper();
LabelWrapper _anagrafiche = new LabelWrapper();
LabelWrapper _movimenti = new LabelWrapper();
// Header rows are 40dip tall, converted to pixels for the current screen, while item rows below
// use 25dip.
int _lheight = Common.DipToCurrent(40);
_alone.Initialize(mostCurrent.activityBA,"");
_vendite.Initialize(mostCurrent.activityBA,"");
_servizi.Initialize(mostCurrent.activityBA,"");
_listino.Initialize(mostCurrent.activityBA,"");
_categorie.Initialize(mostCurrent.activityBA,"");
_sottocategorie.Initialize(mostCurrent.activityBA,"");
_ingredienti.Initialize(mostCurrent.activityBA,"");
_stampanti.Initialize(mostCurrent.activityBA,"");
_tipiva.Initialize(mostCurrent.activityBA,"");
_multigusto.Initialize(mostCurrent.activityBA,"");
_unitadimisura.Initialize(mostCurrent.activityBA,"");
_anagrafiche.Initialize(mostCurrent.activityBA,"");
_movimenti.Initialize(mostCurrent.activityBA,"");
// _deflabelsinc receives true for each of these thirteen header labels and false for every item
// row created later, so the flag marks which kind of label it is preparing.
_deflabelsinc(_alone,true);
_deflabelsinc(_vendite,true);
_deflabelsinc(_servizi,true);
_deflabelsinc(_listino,true);
_deflabelsinc(_categorie,true);
_deflabelsinc(_sottocategorie,true);
_deflabelsinc(_ingredienti,true);
_deflabelsinc(_stampanti,true);
_deflabelsinc(_tipiva,true);
_deflabelsinc(_multigusto,true);
_deflabelsinc(_unitadimisura,true);
_deflabelsinc(_anagrafiche,true);
_deflabelsinc(_movimenti,true);
// The first three headers sit at fixed offsets 0, 40dip and 80dip; from here _i holds the y
// position for the next view, reaching 120dip after _servizi is placed.
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_alone.getObject(),0,0,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
int _i = _lheight;
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_vendite.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_servizi.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// These texts only read the static flags main_2._servizio1 and main_2._servizio2; nothing here
// changes them.
if (main_2._servizio1) { 
_alone.setText(BA.ObjectToCharSequence("Sincronizzazione articoli e tabelle attiva"));
 }else {
_alone.setText(BA.ObjectToCharSequence("Sincronizzazione articoli e tabelle non attiva"));
 };
if (main_2._servizio2) { 
_vendite.setText(BA.ObjectToCharSequence("Sincronizzazione vendite e movimenti attiva"));
 }else {
_vendite.setText(BA.ObjectToCharSequence("Sincronizzazione vendite e movimenti non attiva"));
 };
// Services count as active only if the sync service is running and all four timers report true
if (!Common.IsPaused(processBA,syncservice.getObject()) && BA.ObjectToBoolean(Common.CallSubNew(processBA,syncservice.getObject(),"ChechTimer1")) && BA.ObjectToBoolean(Common.CallSubNew(processBA,syncservice.getObject(),"ChechTimer2")) && BA.ObjectToBoolean(Common.CallSubNew(processBA,syncservice.getObject(),"ChechTimer3")) && BA.ObjectToBoolean(Common.CallSubNew(processBA,syncservice.getObject(),"ChechTimer4"))) { 
_servizi.setText(BA.ObjectToCharSequence("Servizi attivi"));
 }else {
_servizi.setText(BA.ObjectToCharSequence("I servizi sono in pausa, se il problema persiste riavviare l'app"));
 };
// A 1dip black panel with event name divView separates the three status headers from the
// pending-data sections.
PanelWrapper _divview = new PanelWrapper();
_divview.Initialize(mostCurrent.activityBA,"divView");
_divview.setColor(Colors.Black);
// The divider is drawn at the same offset as the next label
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_divview.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(1));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_listino.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// Selects pending price-list product IDs for the current company and device; both values are
// concatenated straight into the SQL text.
SQL.CursorWrapper _cprodotti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT IDProdotto FROM Sinc_Listino WHERE IDAzienda = "+main_2._company_id+" AND IDDisp = "+BA.NumberToString(main_2._disp_seriale_id)));
// With zero rows only the header message is shown; otherwise each row adds 25dip, so three
// products land at 160, 185 and 210dip and leave _i at 235dip.
if (_cprodotti.getRowCount()==0) { 
_listino.setText(BA.ObjectToCharSequence("Nessun prodotto da sincronizzare"));
 }else {
_listino.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_cprodotti.getRowCount())+" prodotti da sincronizzare"));
final int limit45 = _cprodotti.getRowCount()-1;
for (int _icp = 0; _icp <= limit45; _icp++) {
// The cursor must be positioned before each GetLong, because GetLong reads whichever row is
// current.
_cprodotti.setPosition(_icp);
LabelWrapper _lprodotto = new LabelWrapper();
_lprodotto.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lprodotto,false);
// Row text is the product ID, a dash, then the description looked up for that ID in the Listino
// table, e.g. ID 12 gives "12 - " followed by that description.
_lprodotto.setText(BA.ObjectToCharSequence(BA.NumberToString(_cprodotti.GetLong("IDProdotto"))+" - "+utils._getdescelemento(mostCurrent.activityBA,_cprodotti.GetLong("IDProdotto"),"Listino",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lprodotto.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
// The cursor is closed after both branches, whether or not it returned rows.
_cprodotti.Close();
List _lcatelementi = new List();
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_categorie.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// The same table name is passed to _ottienilistaprodottidasinc and to the description lookup, and
// each list element is read once as a string for display and once as a long for the lookup.
_lcatelementi = _ottienilistaprodottidasinc("Tab_Categorie");
if (_lcatelementi.getSize()==0) { 
_categorie.setText(BA.ObjectToCharSequence("Categorie sincronizzate"));
 }else {
_categorie.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" categorie da sincronizzare"));
final int limit83 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit83; _ice++) {
LabelWrapper _lcategoria = new LabelWrapper();
_lcategoria.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lcategoria,false);
_lcategoria.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_Categorie",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lcategoria.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_sottocategorie.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// _lcatelementi is overwritten for each lookup table; the local label names inside these loops
// vary, but only the table name string decides which data a section shows.
_lcatelementi = _ottienilistaprodottidasinc("Tab_SottoCategorie");
if (_lcatelementi.getSize()==0) { 
_sottocategorie.setText(BA.ObjectToCharSequence("Sottocategorie sincronizzate"));
 }else {
_sottocategorie.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" sottocategorie da sincronizzare"));
final int limit104 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit104; _ice++) {
LabelWrapper _lingrediente = new LabelWrapper();
_lingrediente.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lingrediente,false);
_lingrediente.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_SottoCategorie",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lingrediente.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_ingredienti.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// Same pattern as the sections above: an empty list shows the synchronized message, otherwise the
// count plus one 25dip row per ID.
_lcatelementi = _ottienilistaprodottidasinc("Tab_Ingredienti");
if (_lcatelementi.getSize()==0) { 
_ingredienti.setText(BA.ObjectToCharSequence("Ingredienti sincronizzati"));
 }else {
_ingredienti.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" ingredienti da sincronizzare"));
final int limit125 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit125; _ice++) {
LabelWrapper _lstampante = new LabelWrapper();
_lstampante.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lstampante,false);
_lstampante.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_Ingredienti",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lstampante.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_stampanti.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
_lcatelementi = _ottienilistaprodottidasinc("Tab_Stampanti");
if (_lcatelementi.getSize()==0) { 
_stampanti.setText(BA.ObjectToCharSequence("Stampanti sincronizzate"));
 }else {
_stampanti.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" stampanti da sincronizzare"));
final int limit146 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit146; _ice++) {
LabelWrapper _ltipoiva = new LabelWrapper();
_ltipoiva.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_ltipoiva,false);
_ltipoiva.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_Stampanti",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_ltipoiva.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_tipiva.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// The table name here is Tab_IVA, and it is used both to fetch the pending IDs and to describe
// each one.
_lcatelementi = _ottienilistaprodottidasinc("Tab_IVA");
if (_lcatelementi.getSize()==0) { 
_tipiva.setText(BA.ObjectToCharSequence("Tipi IVA sincronizzate"));
 }else {
_tipiva.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" tipi IVA da sincronizzare"));
final int limit167 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit167; _ice++) {
LabelWrapper _ltipomultigusto = new LabelWrapper();
_ltipomultigusto.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_ltipomultigusto,false);
_ltipomultigusto.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_IVA",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_ltipomultigusto.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_multigusto.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
_lcatelementi = _ottienilistaprodottidasinc("Tab_TipiMultiGusto");
if (_lcatelementi.getSize()==0) { 
_multigusto.setText(BA.ObjectToCharSequence("Tipi multigusto sincronizzate"));
 }else {
_multigusto.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" tipi multigusto da sincronizzare"));
final int limit188 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit188; _ice++) {
LabelWrapper _lunita = new LabelWrapper();
_lunita.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lunita,false);
_lunita.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_TipiMultiGusto",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lunita.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_unitadimisura.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// The accented text is written as a Unicode escape in the literal and shows as "Unità" at runtime.
_lcatelementi = _ottienilistaprodottidasinc("Tab_UnitaMisura");
if (_lcatelementi.getSize()==0) { 
_unitadimisura.setText(BA.ObjectToCharSequence("Unit\u00e0 di misura sincronizzate"));
 }else {
_unitadimisura.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" unit\u00e0 di misura da sincronizzare"));
final int limit209 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit209; _ice++) {
LabelWrapper _lanagrafica = new LabelWrapper();
_lanagrafica.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lanagrafica,false);
_lanagrafica.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_UnitaMisura",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lanagrafica.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_anagrafiche.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// Counts contact records whose Modificato flag is 'N' or 'M'; this query has no IDAzienda filter,
// so it covers every company's records in the table.
SQL.CursorWrapper _ccepur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID, Device, RagioneSociale, Nome, Cognome FROM Anagrafica_EntitaContabili WHERE Modificato = 'N' OR Modificato = 'M' "));
if (_ccepur.getRowCount()==0) { 
_anagrafiche.setText(BA.ObjectToCharSequence("Anagrafiche sincronizzate"));
 }else {
_anagrafiche.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_ccepur.getRowCount())+" Anagrafiche da sincronizzare"));
final int limit238 = _ccepur.getRowCount()-1;
for (int _ice = 0; _ice <= limit238; _ice++) {
// Each row is positioned before reading, as in the price-list loop, since GetString and GetLong
// read the current row.
_ccepur.setPosition(_ice);
LabelWrapper _lanagrafica = new LabelWrapper();
_lanagrafica.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lanagrafica,false);
String _descrizione = "";
// The null check guards trim, which would fail on a null column value.
if ((_ccepur.GetString("RagioneSociale")!= null)) { 
_descrizione = _ccepur.GetString("RagioneSociale").trim();
 };
// Without a company name, fall back to first and last name
if (_descrizione.equals("")) { 
// With RagioneSociale null or blank, the name becomes Nome plus a space plus Cognome: Nome "A" and
// Cognome "B" give "A B", a null Nome with Cognome "B" gives " B", and both null leave an empty
// string.
if ((_ccepur.GetString("Nome")!= null)) { 
_descrizione = _ccepur.GetString("Nome").trim();};
if ((_ccepur.GetString("Cognome")!= null)) { 
_descrizione = _descrizione+" "+_ccepur.GetString("Cognome").trim();};
 };
// Row text joins Device and ID with a dash, then the description, e.g. Device "T1", ID 7 and name
// "A B" give "T1-7 - A B".
_lanagrafica.setText(BA.ObjectToCharSequence(_ccepur.GetString("Device")+"-"+BA.NumberToString(_ccepur.GetLong("ID"))+" - "+_descrizione));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lanagrafica.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
_ccepur.Close();
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_movimenti.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// Warehouse movements not yet transferred for the current company are only counted; unlike the
// other sections, no per-row labels are added.
SQL.CursorWrapper _cmov = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Mov_Magazzino WHERE Trasferito = '0' AND IDAzienda = "+main_2._company_id+" "));
if (_cmov.getRowCount()==0) { 
_movimenti.setText(BA.ObjectToCharSequence("Movimenti magazzino sincronizzati"));
 }else {
_movimenti.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_cmov.getRowCount())+" movimenti di magazzino da sincronizzare"));
 };
_cmov.Close();
// Setting the panel height to the final offset lets the scroll view reach every row; with nothing
// pending, the thirteen 40dip headers give 520dip, and each pending row adds 25dip.
utility.mostCurrent._scrolldasincronizzare.getPanel().setHeight(_i);
return "";
}
}
