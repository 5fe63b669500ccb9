/*
 * Draws one order line as a self-sized panel and turns touches on it into events for the owning
 * screen. The panel shows quantity, description, prices, discounts, variations, flavour sub-panels
 * and seat buttons, and reads extra data from main_2._ssql. _initialize must run first: it stores
 * the callback, event prefix and _mdata, adds the child views at zero size and fills _unitavendita
 * and _numerocoperti. _draw reads those values, lays everything out top to bottom and rebuilds
 * _btnscambiomg, which _aggiornapausaplaysottoprodotti later walks. Clicks, long clicks and swipes
 * go to callback subs named "<event prefix>_Name", while _refresh reloads the data and draws
 * again.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * The runtime calls the subs of this class by name, either through the shared htSubs method table
 * or through callSub below. View events such as "PnlContainer" and "BtnSegnaposto" reach the
 * matching lower-case _..._click or _..._touch methods.
 */
public class widget_dettaglioordine extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share one table: the first instance to initialize fills it with
     * loadHtSubs, and later instances pass the filled map into their BA constructor.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

	/**
	 * Creates the BA only while ba is still null, so calling _initialize again on the same
	 * instance reuses it. After that check, _class_globals runs every time and replaces all view
	 * wrappers with new, uninitialized ones.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.widget_dettaglioordine");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		// In shell mode the globals routine is found by reflection; otherwise it is raised through
		// the BA as the "class_globals" event.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", widget_dettaglioordine.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
	public anywheresoftware.b4a.objects.LabelWrapper _txtqta = null;
	public anywheresoftware.b4a.objects.LabelWrapper _txtdesc = null;
	public anywheresoftware.b4a.objects.LabelWrapper _txtprzuni = null;
	public anywheresoftware.b4a.objects.LabelWrapper _txtprztot = null;
	public anywheresoftware.b4a.objects.LabelWrapper _txtscontoval = null;
	public anywheresoftware.b4a.objects.LabelWrapper _txtscontoprc = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnrem = null;
	public anywheresoftware.b4a.objects.PanelWrapper _divsepvar = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlvars = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlmg = null;
	public anywheresoftware.b4a.objects.PanelWrapper _divoc = null;
	public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _pnlsegnaposti = null;
	/**
	 * Receiver of every CallSubNew/CallSubDelayed in this class; _meventname is put in front of
	 * the sub names, as in "<prefix>_Click".
	 */
	public Object _mcallback = null;
	public String _meventname = "";
	/**
	 * The order line being shown; _refresh and _setdettaglio replace it, and each event passes it
	 * to the callback.
	 */
	public widget_anteprimaordine._dettaglio _mdata = null;
	/**
	 * One-letter selling-unit code written by _aggiornaunitavendita; _class_globals sets it to
	 * "B", and _draw shows seat buttons only for "T" or "C".
	 */
	public String _unitavendita = "";
	/**
	 * Seats still unpaid on the order (Coperti - CopertiPagati); _draw requires it above 0 before
	 * it shows the seat strip.
	 */
	public int _numerocoperti = 0;
	/**
	 * Horizontal distance the finger has moved since the down event, in raw touch units. Its sign
	 * gives the swipe direction, and an absolute value of 50 or more counts as a swipe rather than
	 * a click.
	 */
	public double _gesture_det_delta = 0;
	public double _gesture_det_oldx = 0;
	/**
	 * One-shot 500 ms timer started on touch down; its tick can raise a long click while the
	 * finger is still down.
	 */
	public anywheresoftware.b4a.objects.Timer _gesture_touch_timer = null;
	public anywheresoftware.b4a.objects.ConcreteViewWrapper _gesture_touch_view = null;
	/**
	 * Set once a long click has been raised for the current touch, so the timer and the up event
	 * never both raise it.
	 */
	public boolean _gesture_longclickdone = false;
	/**
	 * DateTime.getNow() in milliseconds taken at touch down; the click and long-click tests
	 * compare against it.
	 */
	public long _gesture_touch_time0 = 0L;
	/**
	 * TextViews of the flavour change buttons, added only by _draw in flavour order, so index i-1
	 * holds the button tagged i.
	 */
	public anywheresoftware.b4a.objects.collections.List _btnscambiomg = null;
	public b4a.example.dateutils _dateutils = null;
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
	 * Sets the icon and colour of each flavour button in _btnscambiomg. Run it after _draw so the
	 * list holds the buttons currently on screen. For each button it looks up the
	 * Ordine_RigheMultiple row whose Riga_Prodotto equals the button tag. With _play true, a slot
	 * that has no positive ID_Prodotto gets the red glyph; in every other case the other glyph is
	 * shown in white.
	 */
	public String  _aggiornapausaplaysottoprodotti(boolean _play) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _btn = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
boolean _inevasione = false;
{
final int step2 = 1;
final int limit2 = (int)(_btnscambiomg.getSize()-1);
// The step is always 1, so this runs i = 0 .. size-1; an empty list gives limit -1 and no passes.
for (_i = (int)(0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_btn = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btnscambiomg.Get(_i)));
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT ID_Prodotto FROM Ordine_RigheMultiple WHERE ID_Ordine = "+BA.NumberToString(_mdata.det.ID_Ordine)+" AND Riga_Ordine = "+BA.NumberToString(_mdata.det.Riga)+" AND Riga_Prodotto = "+BA.ObjectToString(_btn.getTag())+"")));
// Reset for every button so one slot's result never carries over to the next; a missing row leaves
// it false.
_inevasione = false;
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int)(0));
// Only a positive ID_Prodotto sets _inevasione; a value of 0 or below counts the same as having no
// row.
if (_rs.GetLong("ID_Prodotto")>0) { 
_inevasione = __c.True;}
else {
_inevasione = __c.False;};
 };
_rs.Close();
// sub-products not yet chosen show the pause icon in red
if (_play && __c.Not(_inevasione)) { 
_btn.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe034))));
_btn.setTextColor(__c.Colors.Red);
 }else {
_btn.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe5cc))));
_btn.setTextColor(__c.Colors.White);
 };
 }
};
return "";
}
/**
 * Re-reads Qta and QtaPagate from Ordine_Det into _mdata.det and rewrites the quantity, unit and
 * total labels. If the row is missing, the old values stay but the labels are still rewritten from
 * them. Here the labels use the full Qta and det.Prezzo, whereas _draw uses the unpaid quantity
 * and utils._calcolatotalerigaordine. At the end it queues ScorriADettaglio on the callback, which
 * runs after the current event has finished.
 */
public String  _aggiornaquantita() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Qta, QtaPagate FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_mdata.det.ID_Ordine)+" AND Riga = "+BA.NumberToString(_mdata.det.Riga)+"")));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int)(0));
_mdata.det.Qta = _rs.GetDouble("Qta");
_mdata.det.QtaPagate = _rs.GetDouble("QtaPagate");
// Whole quantities are shown without decimals: 3.0 % 1 is 0, so the label shows "3", while 2.5 is
// shown as "2.5".
if (_mdata.det.Qta%1==0) { 
_txtqta.setText(BA.ObjectToCharSequence((int) (_mdata.det.Qta)));
 }else {
_txtqta.setText(BA.ObjectToCharSequence(_mdata.det.Qta));
 };
 };
_rs.Close();
_txtprzuni.setText(BA.ObjectToCharSequence(BA.NumberToString(_mdata.det.Qta)+" "+__c.Chr((int) (0xd7))+"€"+utils._formattaprezzo(ba,BA.NumberToString(_mdata.det.Prezzo))));
// Total is Prezzo × Qta rounded to 2 decimals, e.g. 3 × 2.35 = 7.05, prefixed with "€ ".
_txtprztot.setText(BA.ObjectToCharSequence("€ "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,(_mdata.det.Prezzo*_mdata.det.Qta),(int) (2))))));
// At a quantity of exactly 1 the unit line would repeat the total, so it is hidden.
if (_mdata.det.Qta==1) { 
_txtprzuni.setVisible(__c.False);
 }else {
_txtprzuni.setVisible(__c.True);
 };
__c.CallSubDelayed2(ba,_mcallback,"ScorriADettaglio",this);
return "";
}
/**
 * Rebuilds the seat strip with one square panel for each unpaid seat, numbered 1..Coperti. The tag
 * of each square holds its seat number, and its event prefix sends taps to _btnsegnaposto_click.
 * Square size comes from the current height of _pnlsegnaposti, so _draw sets that height first. If
 * there is no header row, or Coperti is 0 or below, the strip stays empty.
 */
public String  _aggiornasegnaposti() throws Exception{
int _leftpos = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _colore = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _drawable = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs2 = null;
// Clears the old squares first, so repeated redraws do not stack duplicates.
_pnlsegnaposti.getPanel().RemoveAllViews();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT (Coperti - CopertiPagati) AS Coperti FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_mdata.det.ID_Ordine)+"")));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int)(0));
_leftpos = __c.DipToCurrent((int) (8));
// one button per seat still to be paid
{
final int step5 = 1;
final int limit5 = (int)(_rs.GetInt("Coperti"));
for (_i = (int)(1) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"BtnSegnaposto");
_pnl.setTag((Object)(_i));
_pnl.setElevation(__c.DipToCurrent((int) (3)));
// Each square is the strip height minus 4dip wide and tall, 2dip from the top; with a 40dip strip
// the squares are 36dip, placed at x = 8, 48, 88dip and so on.
_pnlsegnaposti.getPanel().AddView((android.view.View)(_pnl.getObject()),_leftpos,__c.DipToCurrent((int) (2)),(int) (_pnlsegnaposti.getHeight()-__c.DipToCurrent((int) (4))),(int) (_pnlsegnaposti.getHeight()-__c.DipToCurrent((int) (4))));
// The next x comes from the square just placed: 8 + 36 + 4 = 48dip.
_leftpos = (int) (_pnl.getLeft()+_pnl.getWidth()+__c.DipToCurrent((int) (4)));
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// One query per seat checks whether that seat number is already linked to this order row.
_rs2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Ordine_Segnaposti WHERE ID_Ordine = "+BA.NumberToString(_mdata.det.ID_Ordine)+" AND Riga_Ordine = "+BA.NumberToString(_mdata.det.Riga)+" AND NumeroPosto = "+BA.NumberToString(_i)+"")));
// seats already assigned to this row are shown darker
if (_rs2.getRowCount()!=0) { 
_colore = __c.Colors.Gray;
 }else {
_colore = __c.Colors.LightGray;
 };
_rs2.Close();
_drawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Rounded background with a 5dip corner radius, in the colour chosen above.
_drawable.Initialize(_colore,__c.DipToCurrent((int) (5)));
_pnl.setBackground(_drawable.getObject());
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
// The number label covers the whole square and has a transparent background, so the square's
// colour shows through.
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
_lbl.setText(BA.ObjectToCharSequence(_i));
_lbl.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lbl.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl.setTextSize((float) (16));
_lbl.setColor(__c.Colors.Transparent);
_lbl.setTextColor(__c.Colors.Black);
 }
};
 };
_rs.Close();
return "";
}
/**
 * Reads the order header into _numerocoperti and _unitavendita. If the header row is missing, both
 * keep their previous values.
 */
public String  _aggiornaunitavendita() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT ID_Tavolo, Domicilio, IDConto, (Coperti - CopertiPagati) AS Coperti FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_mdata.det.ID_Ordine)+"")));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int)(0));
_numerocoperti = _rs.GetInt("Coperti");
// B = counter, T = table, C = account, D = delivery, A = takeaway
if (_rs.GetLong("ID_Tavolo")==-1) { 
_unitavendita = "B";
 }else if(_rs.GetLong("ID_Tavolo")>0) { 
_unitavendita = "T";
 }else if(_rs.GetLong("ID_Tavolo")==0) { 
if (_rs.GetLong("IDConto")>0) { 
_unitavendita = "C";
 }else if(_rs.GetInt("Domicilio")==1) { 
_unitavendita = "D";
 }else {
_unitavendita = "A";
 };
 };
 };
_rs.Close();
return "";
}
/**
 * The sender's tag is the flavour index 1..NrGusti that _draw gave the button; the callback
 * receives the data and that index.
 */
public String  _btnmgchange_click() throws Exception{
int _row = 0;
_row = (int)(BA.ObjectToNumber(((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(__c.Sender(ba)))).getTag()));
__c.CallSubNew3(ba,_mcallback,_meventname+"_SubItemChange",_mdata,(Object)(_row));
return "";
}
/**
 * Removing the row is left to the callback, which receives the current data in <prefix>_Delete.
 */
public String  _btnrem_click() throws Exception{
__c.CallSubNew2(ba,_mcallback,_meventname+"_Delete",_mdata);
return "";
}
/**
 * Switches one seat on or off for this order row when its square is tapped. For rows with Inviato
 * = 1, it first records the row's current seat list in main_2._lst_righesegnapostimodificati, at
 * most once per row. An assigned seat is then deleted and the square turns light gray. Otherwise a
 * seat is inserted, unless the row already holds as many seats as its quantity allows.
 */
public String  _btnsegnaposto_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _numpos = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs2 = null;
boolean _asterisco = false;
anywheresoftware.b4a.objects.collections.List _list_noteposti = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map = null;
boolean _trovato = false;
int _j = 0;
int _numerorecord = 0;
int _riga = 0;
int _contegg = 0;
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Sender(ba)));
// Seat number comes from the tag that _aggiornasegnaposti gave the square.
_numpos = (int)(BA.ObjectToNumber(_pnl.getTag()));
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Inviato FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_mdata.det.ID_Ordine)+" AND Riga = "+BA.NumberToString(_mdata.det.Riga)+" ")));
// Starts at 1 and later has MAX(Riga_Posto) added, so the new seat gets the next Riga_Posto;
// existing 1 and 2 give 3.
_riga = (int)(1);
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int)(0));
// for rows already sent, remember the original seats once
if (_rs.GetInt("Inviato")==1) { 
// The global list is created on first use, and later taps append to the same list.
if (main_2._lst_righesegnapostimodificati.IsInitialized()==__c.False) { 
main_2._lst_righesegnapostimodificati.Initialize();};
_asterisco = __c.False;
{
final int step24 = 1;
final int limit24 = (int)(main_2._lst_righesegnapostimodificati.getSize()-1);
// Looks for an entry already saved for this row; entries are matched on their "riga" value alone,
// and the loop stops at the first match.
for (_i = (int)(0) ; (step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24); _i = ((int)(0 + _i + step24)) ) {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((java.util.Map)(main_2._lst_righesegnapostimodificati.Get(_i)));
if ((int)(BA.ObjectToNumber(_map.Get((Object)("riga"))))==_mdata.det.Riga) { 
_asterisco = __c.True;
if (true) break;
 };
 }
};
// Only the first tap on an already-sent row saves a snapshot, so later taps cannot overwrite the
// seats recorded before the first change.
if (_asterisco==__c.False) { 
_list_noteposti = new anywheresoftware.b4a.objects.collections.List();
_list_noteposti.Initialize();
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Seat numbers are read in ascending order, so the "posti" list in the snapshot is sorted.
_rs2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT NumeroPosto FROM Ordine_Segnaposti WHERE ID_Ordine = "+BA.NumberToString(_mdata.det.ID_Ordine)+" AND Riga_Ordine = "+BA.NumberToString(_mdata.det.Riga)+" ORDER BY NumeroPosto ")));
{
final int step39 = 1;
final int limit39 = (int)(_rs2.getRowCount()-1);
for (_j = (int)(0) ; (step39 > 0 && _j <= limit39) || (step39 < 0 && _j >= limit39); _j = ((int)(0 + _j + step39)) ) {
_rs2.setPosition(_j);
_list_noteposti.Add((Object)(_rs2.GetInt("NumeroPosto")));
 }
};
_rs2.Close();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("riga"),(Object)(_mdata.det.Riga));
_map.Put((Object)("posti"),(Object)(_list_noteposti.getObject()));
main_2._lst_righesegnapostimodificati.Add((Object)(_map.getObject()));
 };
 };
 };
_rs.Close();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT NumeroPosto FROM Ordine_Segnaposti WHERE ID_Ordine = "+BA.NumberToString(_mdata.det.ID_Ordine)+" AND Riga_Ordine = "+BA.NumberToString(_mdata.det.Riga)+" AND NumeroPosto = "+BA.NumberToString(_numpos)+"")));
if (_rs.getRowCount()!=0) { 
_trovato = __c.True;
 }else {
_trovato = __c.False;
 };
_rs.Close();
// The seat already exists, so this tap removes it; light gray is the same colour
// _aggiornasegnaposti uses for a free seat.
if (_trovato) { 
main_2._ssql.ExecNonQuery("DELETE FROM Ordine_Segnaposti WHERE ID_Ordine = "+BA.NumberToString(_mdata.det.ID_Ordine)+" AND Riga_Ordine = "+BA.NumberToString(_mdata.det.Riga)+" AND NumeroPosto = "+BA.NumberToString(_numpos)+"");
_pnl.setColor(__c.Colors.LightGray);
 }else {
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The LEFT JOINs still return the Ordine_Det row when it is not a 'L' row or has no matching unit
// of measure.
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Ordine_Det.Qta AS Qta, Tab_UnitaMisura_Gestione.Decimali AS Decimali FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga = 'L' LEFT JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_mdata.det.ID_Ordine)+" AND Ordine_Det.Riga = "+BA.NumberToString(_mdata.det.Riga)+" ")));
// products sold by decimal quantity allow a single seat, others one seat per unit
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int)(0));
// With Decimali above 0 the row allows a single seat; otherwise the limit is Qta read as an int,
// so Qta 3 allows up to 3 seats. Without a row the limit is 1.
if (_rs.GetInt("Decimali")>0) { 
_numerorecord = (int)(1);}
else {
_numerorecord = _rs.GetInt("Qta");};
 }else {
_numerorecord = (int)(1);
 };
_rs.Close();
// Reuses the closed wrapper with a new cursor that returns the highest Riga_Posto and the number
// of seats for this row.
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(Riga_Posto) AS NewRiga, COUNT(*) AS Contegg FROM Ordine_Segnaposti WHERE ID_Ordine = "+BA.NumberToString(_mdata.det.ID_Ordine)+" AND Riga_Ordine = "+BA.NumberToString(_mdata.det.Riga)+"")));
_contegg = (int)(0);
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int)(0));
_riga = (int)(_riga+_rs.GetInt("NewRiga"));
_contegg = _rs.GetInt("Contegg");
 };
_rs.Close();
// Inserts only while the count is below the limit: with a limit of 3 and 3 seats already saved,
// the toast is shown and nothing is written.
if (_contegg<_numerorecord) { 
main_2._ssql.ExecNonQuery("INSERT INTO Ordine_Segnaposti (ID_Ordine, Riga_Ordine, Riga_Posto, NumeroPosto) VALUES ("+BA.NumberToString(_mdata.det.ID_Ordine)+","+BA.NumberToString(_mdata.det.Riga)+","+BA.NumberToString(_riga)+","+BA.NumberToString(_numpos)+")");
_pnl.setColor(__c.Colors.Gray);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Limite prodotti raggiunto"),__c.False);
 };
 };
return "";
}
/**
 * Replaces every view and list field with a new, uninitialized wrapper and resets the gesture
 * state. _initialize runs this through innerInitialize before it initializes and adds the views.
 * _unitavendita starts as "B" here.
 */
public String  _class_globals() throws Exception{
_pnlcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_txtqta = new anywheresoftware.b4a.objects.LabelWrapper();
_txtdesc = new anywheresoftware.b4a.objects.LabelWrapper();
_txtprzuni = new anywheresoftware.b4a.objects.LabelWrapper();
_txtprztot = new anywheresoftware.b4a.objects.LabelWrapper();
_txtscontoval = new anywheresoftware.b4a.objects.LabelWrapper();
_txtscontoprc = new anywheresoftware.b4a.objects.LabelWrapper();
_btnrem = new anywheresoftware.b4a.objects.ButtonWrapper();
_divsepvar = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlvars = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlmg = new anywheresoftware.b4a.objects.PanelWrapper();
_divoc = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlsegnaposti = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_mcallback = new Object();
_meventname = "";
_mdata = new widget_anteprimaordine._dettaglio();
_unitavendita = "B";
_numerocoperti = (int)(0);
_gesture_det_delta = 0;
_gesture_det_oldx = 0;
_gesture_touch_timer = new anywheresoftware.b4a.objects.Timer();
_gesture_touch_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_gesture_longclickdone = false;
_gesture_touch_time0 = 0L;
_btnscambiomg = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Builds the whole row layout from _mdata, from top to bottom. It places the 50dip header, growing
 * by 10dip when there is a discount. Then come _pnlvars with 15dip text lines, _pnlmg with the
 * flavour sub-panels, and the seat strip (40dip or 0). Finally the container height is set to the
 * bottom of the seat strip. All widths come from _pnlcontainer.getWidth(), so the caller must size
 * the container, and _initialize must have added the views. The _ordina flag is only passed on to
 * ordinaDettagli.
 */
public String  _draw(boolean _ordina) throws Exception{
double _qtadarimuovere = 0;
int _alpha = 0;
int[] _argb = null;
double _redfinal = 0;
double _greenfinal = 0;
double _bluefinal = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _drawable = null;
double _prezzo = 0;
double _qta = 0;
double _sr = 0;
int _h = 0;
int _h2 = 0;
int _h3 = 0;
int _i = 0;
int _v = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsvar = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmg = null;
anywheresoftware.b4a.objects.LabelWrapper _btnmgchange = null;
String _forma = "";
int _ordcons = 0;
int _b = 0;
anywheresoftware.b4a.objects.PanelWrapper _oc = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlvar = null;
// The flavour buttons are created again further down, so the list is cleared first; otherwise
// entries from earlier draws would pile up.
_btnscambiomg.Clear();
_pnlcontainer.getLeft();
_pnlcontainer.getTop();
_pnlcontainer.getWidth();
_pnlcontainer.getHeight();
// Resets to the 50dip base before the discount test adds 10dip to the current height, so repeated
// draws never add it twice.
_pnlcontainer.setHeight(__c.DipToCurrent((int) (50)));
_drawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_drawable.Initialize(main_2._pri_theme_color,__c.DipToCurrent((int) (7)));
_pnlcontainer.setBackground(_drawable.getObject());
_pnlcontainer.setElevation(__c.DipToCurrent((int) (4)));
// Colour depends on Acconto (0, 1, anything else) and, for 0 and 1, on Inviato.
if (_mdata.det.Acconto==0) { 
if (_mdata.det.Inviato==0) { 
_pnlcontainer.setColor(main_2._pri_theme_color);
 }else {
// rows already sent get a faded version of the theme color
_argb = utils._getargb(ba,main_2._pri_theme_color);
// The fade mixes each component with the average of the three and with 200. For RGB (0, 120, 200):
// the average is 106, which gives red 102, green 142 and blue 168. Components 1 to 3 of the
// utils._getargb array are used as red, green and blue.
_alpha = (int) ((_argb[1]+_argb[2]+_argb[3])/(double)3);
_redfinal = (_argb[1]+_alpha+200)/(double)3;
_greenfinal = (_argb[2]+_alpha+200)/(double)3;
_bluefinal = (_argb[3]+_alpha+200)/(double)3;
_pnlcontainer.setColor(__c.Colors.RGB((int)(_redfinal),(int)(_greenfinal),(int)(_bluefinal)));
 };
 }else if(_mdata.det.Acconto==1) { 
if (_mdata.det.Inviato==0) { 
_pnlcontainer.setColor(__c.Colors.RGB((int) (255),(int) (189),(int) (0)));
 }else {
_pnlcontainer.setColor(__c.Colors.RGB((int) (208),(int) (190),(int) (140)));
 };
 }else {
_pnlcontainer.setColor(__c.Colors.RGB((int) (255),(int) (145),(int) (171)));
 };
// Quantity still to pay, e.g. Qta 5 and QtaPagate 2 show "3". Whether decimals are shown depends
// on Qta, not on this difference.
_qtadarimuovere = _mdata.det.Qta-_mdata.det.QtaPagate;
if (_mdata.det.Qta%1==0) { 
_txtqta.setText(BA.ObjectToCharSequence((int) (_qtadarimuovere)));
 }else {
_txtqta.setText(BA.ObjectToCharSequence(_qtadarimuovere));
 };
_txtqta.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_txtqta.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_txtqta.setTextColor(__c.Colors.White);
_txtqta.setTextSize((float) (18));
// For TipoRiga "T" or "S" the quantity box is hidden; when TipoRiga is null its visibility is left
// as it was.
if (_mdata.det.TipoRiga != null) { 
_txtqta.setVisible((_mdata.det.TipoRiga.equals("T") || _mdata.det.TipoRiga.equals("S"))==__c.False);
 };
_txtdesc.setText(BA.ObjectToCharSequence(_mdata.det.Descrizione));
_txtdesc.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_txtdesc.setPadding(new int[]{__c.DipToCurrent((int) (5)),(int) (0),(int) (0),(int) (0)});
_txtdesc.setTextColor(__c.Colors.White);
_txtdesc.setTextSize((float) (18));
// Acconto 1 and 2 put a translated word, in language main_2._linguamate, in front of the
// description.
if (_mdata.det.Acconto==1) { 
_txtdesc.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ACCONTO",main_2._linguamate)+" - "+BA.ObjectToString(_txtdesc.getText())));
 }else if(_mdata.det.Acconto==2) { 
_txtdesc.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"DETR. ACCONTO",main_2._linguamate)+" - "+BA.ObjectToString(_txtdesc.getText())));
 };
// Price per unit comes from utils._calcolatotalerigaordine for this order and row; the unit line
// shows "<unpaid qty> × €<price>".
_prezzo = utils._calcolatotalerigaordine(ba,(int) (_mdata.det.ID_Ordine),_mdata.det.Riga);
_qta = _mdata.det.Qta-_mdata.det.QtaPagate;
_txtprzuni.setText(BA.ObjectToCharSequence(BA.NumberToString(_qta)+" "+__c.Chr((int) (0xd7))+"€"+utils._formattaprezzo(ba,BA.NumberToString(_prezzo))));
_txtprzuni.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.CENTER_VERTICAL));
_txtprzuni.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_txtprzuni.setTextColor(__c.Colors.White);
_txtprzuni.setTextSize((float) (12));
if (_qta==1) { 
_txtprzuni.setVisible(__c.False);
 }else {
_txtprzuni.setVisible(__c.True);
 };
// Total is the unpaid quantity × that price, rounded to 2 decimals: 2 × 4.50 gives 9.00.
_txtprztot.setText(BA.ObjectToCharSequence("€ "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,(_prezzo*_qta),(int) (2))))));
_txtprztot.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.CENTER_VERTICAL));
_txtprztot.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_txtprztot.setTextColor(__c.Colors.White);
_txtprztot.setTextSize((float) (18));
// ScontoP equal to 100 after rounding shows the fixed gift text. Whole values are shown negated
// with "%", so 10 appears as -10%. Other values are rounded to 2 decimals first, so 12.5 appears
// as -12.5%.
if (_mdata.det.ScontoP!=0) { 
if (utils._round5up(ba,_mdata.det.ScontoP,(int) (2))==100) { 
_txtscontoprc.setText(BA.ObjectToCharSequence("* OMAGGIO *"));
 }else if(_mdata.det.ScontoP%1==0) { 
_txtscontoprc.setText(BA.ObjectToCharSequence(utils._formattaprezzo(ba,BA.NumberToString(0-__c.Round(_mdata.det.ScontoP)))+"%"));
 }else {
_txtscontoprc.setText(BA.ObjectToCharSequence(utils._formattaprezzo(ba,BA.NumberToString(0-utils._round5up(ba,_mdata.det.ScontoP,(int) (2))))+"%"));
 };
_txtscontoprc.setVisible(__c.True);
 }else {
_txtscontoprc.setText(BA.ObjectToCharSequence(""));
_txtscontoprc.setVisible(__c.False);
 };
_txtscontoprc.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_txtscontoprc.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_txtscontoprc.setTextColor(__c.Colors.RGB((int) (255),(int) (150),(int) (150)));
_txtscontoprc.setTextColor(main_2._con_theme_color);
_txtscontoprc.setTextSize((float) (16));
_txtscontoprc.setTypeface(__c.Typeface.DEFAULT_BOLD);
if (_mdata.det.ScontoV!=0) { 
// value discount proportional to the quantity still to pay
_sr = (_mdata.det.ScontoV/(double)_mdata.det.Qta)*_qtadarimuovere;
_txtscontoval.setText(BA.ObjectToCharSequence("- € "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_sr,(int) (2))))));
_txtscontoval.setVisible(__c.True);
 }else {
_txtscontoval.setText(BA.ObjectToCharSequence(""));
_txtscontoval.setVisible(__c.False);
 };
_txtscontoval.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.CENTER_VERTICAL));
_txtscontoval.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_txtscontoval.setTextColor(main_2._con_theme_color);
_txtscontoval.setTextSize((float) (16));
_txtscontoval.setTypeface(__c.Typeface.DEFAULT_BOLD);
_btnrem.setTypeface(__c.Typeface.getMATERIALICONS());
_btnrem.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe5cd))));
_btnrem.setTextColor(__c.Colors.White);
_btnrem.setColor(__c.Colors.Transparent);
_btnrem.setTextSize((float) (30));
_btnrem.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btnrem.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
// Columns from left to right: the 50dip quantity box, the description, a 90dip price column, and
// the 50dip remove button at the right edge. With a width of 400dip the description is 210dip
// wide, the prices start at 260dip and the button at 350dip.
_txtqta.SetLayout((int) (0),(int) (0),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)));
_txtdesc.SetLayout(__c.DipToCurrent((int) (50)),(int) (0),(int) (_pnlcontainer.getWidth()-__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (90))),__c.DipToCurrent((int) (50)));
// The unit line fills the top 25dip of the same column as the 50dip total, so the two labels
// overlap.
_txtprzuni.SetLayout((int) (_pnlcontainer.getWidth()-__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (90))),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (90)),__c.DipToCurrent((int) (25)));
_txtprztot.SetLayout((int) (_pnlcontainer.getWidth()-__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (90))),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (90)),__c.DipToCurrent((int) (50)));
// The row marker starts 5dip left of the container and is 10dip wide, so half of it sits outside
// the left edge.
_divoc.SetLayout((int) (-__c.DipToCurrent((int) (5))),__c.DipToCurrent((int) (7)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (50)));
// Discount labels are 20dip tall and sit on the extra 10dip at the bottom. The percentage is
// placed one 90dip column left of the value.
if (_mdata.det.ScontoP!=0 || _mdata.det.ScontoV!=0) { 
_pnlcontainer.setHeight((int) (_pnlcontainer.getHeight()+__c.DipToCurrent((int) (10))));
_txtscontoprc.SetLayout((int) (_pnlcontainer.getWidth()-__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (90))*2),(int) (_pnlcontainer.getHeight()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (90)),__c.DipToCurrent((int) (20)));
_txtscontoval.SetLayout((int) (_pnlcontainer.getWidth()-__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (90))),(int) (_pnlcontainer.getHeight()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (90)),__c.DipToCurrent((int) (20)));
 };
_btnrem.SetLayout((int) (_pnlcontainer.getWidth()-__c.DipToCurrent((int) (50))),(int) (0),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)));
// _pnlvars starts right below the header and is inset 50dip on each side. Its height stays 0 until
// the lines below are counted.
_pnlvars.SetLayout(__c.DipToCurrent((int) (50)),_pnlcontainer.getHeight(),(int) (_pnlcontainer.getWidth()-__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (50))),(int) (0));
_pnlvars.RemoveAllViews();
_h = (int)(0);
// _h is the running y inside _pnlvars, and _h2 is the fixed 15dip line height.
_h2 = __c.DipToCurrent((int) (15));
{
final int step136 = 1;
final int limit136 = (int)(_mdata.Personalizzazioni.length-1);
for (_i = (int)(0) ; (step136 > 0 && _i <= limit136) || (step136 < 0 && _i >= limit136); _i = ((int)(0 + _i + step136)) ) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTextColor(__c.Colors.White);
_lbl.setText(BA.ObjectToCharSequence("* *  "+utils._getdescelemento(ba,_mdata.Personalizzazioni[_i].ID_Pers,"Tab_PersProdotti",main_2._linguamate)+"  * *"));
_lbl.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.BOTTOM));
_lbl.setPadding(new int[]{__c.DipToCurrent((int) (20)),(int) (0),__c.DipToCurrent((int) (1)),(int) (0)});
_lbl.setTextSize((float) (12));
_pnlvars.AddView((android.view.View)(_lbl.getObject()),(int) (0),_h,_pnlvars.getWidth(),_h2);
_h = (int) (_h+_h2);
 }
};
// variations of the main product (not tied to a sub-product)
{
final int step147 = 1;
final int limit147 = (int)(_mdata.Variazioni.length-1);
for (_i = (int)(0) ; (step147 > 0 && _i <= limit147) || (step147 < 0 && _i >= limit147); _i = ((int)(0 + _i + step147)) ) {
// Only variations with SottoRiga_Ordine 0 or below are listed here; ones with a positive flavour
// index are drawn inside that flavour's sub-panel.
if (_mdata.Variazioni[_i].SottoRiga_Ordine<=0) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl2.Initialize(ba,"");
_pnlvars.AddView((android.view.View)(_lbl.getObject()),(int) (0),_h,(int) (_pnlvars.getWidth()-__c.DipToCurrent((int) (90))),_h2);
_pnlvars.AddView((android.view.View)(_lbl2.getObject()),(int) (_pnlvars.getWidth()-__c.DipToCurrent((int) (90))),_h,__c.DipToCurrent((int) (90)),_h2);
_lbl.setTextColor(__c.Colors.White);
_lbl.setText(BA.ObjectToCharSequence(utils._getdescelemento(ba,_mdata.Variazioni[_i].ID_Tipo_Variazione,"Tab_TipiVariazioni",main_2._linguamate)+" "+utils._getdescelemento(ba,_mdata.Variazioni[_i].ID_Ingrediente,"Tab_Ingredienti",main_2._linguamate)));
_lbl.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.BOTTOM));
_lbl.setPadding(new int[]{__c.DipToCurrent((int) (20)),(int) (0),__c.DipToCurrent((int) (1)),(int) (0)});
_lbl.setTextSize((float) (12));
_lbl2.setTextColor(__c.Colors.White);
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Segno, Valore FROM Gestione_Variazioni WHERE ID_TipoVariazione = "+BA.NumberToString(_mdata.Variazioni[_i].ID_Tipo_Variazione)+" AND ID_Ingrediente = "+BA.NumberToString(_mdata.Variazioni[_i].ID_Ingrediente)+"")));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int)(0));
// The price is shown as a minus only when Segno is "-" and Valore is above 0; every other case
// shows "+". If Gestione_Variazioni has no matching row, the price label stays empty.
if (_rs.GetString("Segno")!= null && _rs.GetString("Segno").equals("-") && _rs.GetDouble("Valore")>0) { 
_lbl2.setText(BA.ObjectToCharSequence("- € "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_rs.GetDouble("Valore"),(int) (2))))));
 }else {
_lbl2.setText(BA.ObjectToCharSequence("+ € "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_rs.GetDouble("Valore"),(int) (2))))));
 };
 };
_rs.Close();
_lbl2.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.BOTTOM));
_lbl2.setPadding(new int[]{__c.DipToCurrent((int) (15)),(int) (0),__c.DipToCurrent((int) (1)),(int) (0)});
_lbl2.setTextSize((float) (14));
_h = (int) (_h+_h2);
 };
 }
};
// A note line is added only when the note is non-null and not blank.
if (__c.Not(_mdata.det.NoteRiga== null) && _mdata.det.NoteRiga.trim().equals("")==false) { 
_lblmg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmg.Initialize(ba,"");
_pnlvars.AddView((android.view.View)(_lblmg.getObject()),(int) (0),_h,_pnlvars.getWidth(),_h2);
_h = (int) (_h+_h2);
_lblmg.setTextColor(__c.Colors.White);
_lblmg.setText(BA.ObjectToCharSequence(_mdata.det.NoteRiga));
_lblmg.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.BOTTOM));
_lblmg.setPadding(new int[]{__c.DipToCurrent((int) (20)),(int) (0),__c.DipToCurrent((int) (1)),(int) (0)});
_lblmg.setTextSize((float) (12));
 };
// The 1dip separator sits just above _pnlvars and appears only if at least one line was added;
// 5dip of bottom padding is added too.
if (_h>0) { 
_divsepvar.setColor(__c.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (255)));
_divsepvar.SetLayout((int) (__c.DipToCurrent((int) (50))+__c.DipToCurrent((int) (10))),(int) (_pnlvars.getTop()-1),(int) (_pnlcontainer.getWidth()-__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (25))),__c.DipToCurrent((int) (1)));
_h = (int) (_h+__c.DipToCurrent((int) (5)));
_divsepvar.setVisible(__c.True);
 }else {
_divsepvar.setVisible(__c.False);
 };
_pnlvars.setHeight(_h);
// _pnlmg starts right under _pnlvars and spans the full width; its height is the sum of the
// sub-panels built below.
_pnlmg.SetLayout((int) (0),(int) (_pnlvars.getTop()+_pnlvars.getHeight()),_pnlcontainer.getWidth(),(int) (0));
_pnlmg.RemoveAllViews();
_h = (int) (0);
_forma = "";
// multi-flavour products: one sub-panel per flavour
if (_mdata.det.TipoRiga != null && _mdata.det.TipoRiga.equals("L")) { 
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT NrGusti, ProdObbligatori, Forma FROM Listino INNER JOIN Tab_TipiMultiGusto_Gestione ON Listino.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab WHERE ID_Prodotto = "+BA.NumberToString(_mdata.det.ID_Prodotto)+"")));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int)(0));
_forma = _rs.GetString("Forma");
{
final int step168 = 1;
final int limit168 = (int)(_rs.GetInt("NrGusti"));
// For each flavour i = 1..NrGusti: a 50dip sub-panel tagged i with event prefix "PnlSottoProd",
// and a change button tagged i with prefix "BtnMGChange". The button is appended to _btnscambiomg.
for (_i = (int)(1) ; (step168 > 0 && _i <= limit168) || (step168 < 0 && _i >= limit168); _i = ((int)(0 + _i + step168)) ) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"PnlSottoProd");
_pnl.setTag((Object)(_i));
_pnlmg.AddView((android.view.View)(_pnl.getObject()),(int) (0),_h,_pnlmg.getWidth(),__c.DipToCurrent((int) (50)));
_btnmgchange = new anywheresoftware.b4a.objects.LabelWrapper();
_btnmgchange.Initialize(ba,"BtnMGChange");
_btnmgchange.setTag((Object)(_i));
_pnl.AddView((android.view.View)(_btnmgchange.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)));
_btnmgchange.setTextColor(__c.Colors.White);
_btnmgchange.setTextSize((float) (30));
_btnmgchange.setTypeface(__c.Typeface.getMATERIALICONS());
_btnmgchange.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe5cc))));
_btnmgchange.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_btnscambiomg.Add((Object)(_btnmgchange.getObject()));
_lblmg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmg.Initialize(ba,"");
_pnl.AddView((android.view.View)(_lblmg.getObject()),__c.DipToCurrent((int) (50)),(int) (0),(int) (_pnl.getWidth()-__c.DipToCurrent((int) (50))),__c.DipToCurrent((int) (50)));
_lblmg.setTextColor(__c.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (255)));
_lblmg.setTextSize((float) (20));
_lblmg.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
// Placeholder dots in translucent white stay until a matching sub-line with a product is found
// below.
_lblmg.setText(BA.ObjectToCharSequence("... ... ... ... ... ... ... ... ..."));
_lblmg.setPadding(new int[]{__c.DipToCurrent((int) (15)),(int) (0),(int) (0),(int) (0)});
_ordcons = (int) (0);
{
final int step189 = 1;
final int limit189 = (int)(_mdata.RigheMultiple.length-1);
for (_b = (int)(0) ; (step189 > 0 && _b <= limit189) || (step189 < 0 && _b >= limit189); _b = ((int)(0 + _b + step189)) ) {
// Takes the first RigheMultiple entry for flavour i. Its OrdineConsegna is kept even when it has
// no product, and a positive ID_Prodotto replaces the dots with the product description.
if (_i==_mdata.RigheMultiple[_b].Riga_Prodotto) { 
_ordcons = _mdata.RigheMultiple[_b].OrdineConsegna;
if (_mdata.RigheMultiple[_b].ID_Prodotto>0) { 
_lblmg.setTextColor(__c.Colors.White);
_lblmg.setText(BA.ObjectToCharSequence(utils._getdescelemento(ba,_mdata.RigheMultiple[_b].ID_Prodotto,"Listino",main_2._linguamate)));
 };
if (true) break;
 };
 }
};
_oc = new anywheresoftware.b4a.objects.PanelWrapper();
_oc.Initialize(ba,"");
_pnl.AddView((android.view.View)(_oc.getObject()),(int) (-__c.DipToCurrent((int) (5))),__c.DipToCurrent((int) (7)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (50)));
_pnlvar = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlvar.Initialize(ba,"");
// Variation lines for this flavour start below the sub-panel's 50dip top; _h3 is their running
// height.
_pnl.AddView((android.view.View)(_pnlvar.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)),(int) (_pnl.getWidth()-__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (50))),__c.DipToCurrent((int) (0)));
_h3 = (int)(0);
{
final int step208 = 1;
final int limit208 = (int)(_mdata.Variazioni.length-1);
for (_v = (int)(0) ; (step208 > 0 && _v <= limit208) || (step208 < 0 && _v >= limit208); _v = ((int)(0 + _v + step208)) ) {
// Only variations whose SottoRiga_Ordine equals this flavour index are shown here.
if (_mdata.Variazioni[_v].SottoRiga_Ordine==_i) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl2.Initialize(ba,"");
_pnlvar.AddView((android.view.View)(_lbl.getObject()),(int) (0),_h3,(int) (_pnlvars.getWidth()-__c.DipToCurrent((int) (90))),_h2);
_pnlvar.AddView((android.view.View)(_lbl2.getObject()),(int) (_pnlvars.getWidth()-__c.DipToCurrent((int) (90))),_h3,__c.DipToCurrent((int) (90)),_h2);
_h3 = (int) (_h3+_h2);
_lbl.setTextColor(__c.Colors.White);
_lbl.setText(BA.ObjectToCharSequence(utils._getdescelemento(ba,_mdata.Variazioni[_v].ID_Tipo_Variazione,"Tab_TipiVariazioni",main_2._linguamate)+" "+utils._getdescelemento(ba,_mdata.Variazioni[_v].ID_Ingrediente,"Tab_Ingredienti",main_2._linguamate)));
_lbl.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.BOTTOM));
_lbl.setPadding(new int[]{__c.DipToCurrent((int) (20)),(int) (0),__c.DipToCurrent((int) (1)),(int) (0)});
_lbl.setTextSize((float) (12));
_lbl2.setTextColor(__c.Colors.White);
_rsvar = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rsvar.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Segno, Valore FROM Gestione_Variazioni WHERE ID_TipoVariazione = "+BA.NumberToString(_mdata.Variazioni[_v].ID_Tipo_Variazione)+" AND ID_Ingrediente = "+BA.NumberToString(_mdata.Variazioni[_v].ID_Ingrediente)+"")));
if (_rsvar.getRowCount()!=0) { 
_rsvar.setPosition((int)(0));
if (_rsvar.GetString("Segno")!= null && _rsvar.GetString("Segno").equals("-") && _rsvar.GetDouble("Valore")>0) { 
_lbl2.setText(BA.ObjectToCharSequence("- € "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_rsvar.GetDouble("Valore"),(int) (2))))));
 }else {
_lbl2.setText(BA.ObjectToCharSequence("+ € "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_rsvar.GetDouble("Valore"),(int) (2))))));
 };
 };
_rsvar.Close();
_lbl2.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.BOTTOM));
_lbl2.setPadding(new int[]{__c.DipToCurrent((int) (15)),(int) (0),__c.DipToCurrent((int) (1)),(int) (0)});
_lbl2.setTextSize((float) (14));
 };
 }
};
_pnlvar.setHeight(_h3);
// The sub-panel grows by its variation lines: two lines make it 50 + 30 = 80dip.
_pnl.setHeight((int) (_pnl.getHeight()+_h3));
// delivery-order marker for each flavour
if (main_2._ditta_areainteresse.equals("001") && main_2._modusciteportate && (_mdata.det.TipoRiga.equals("T")==__c.False && _mdata.det.TipoRiga.equals("S")==__c.False) && (_rs.GetString("Forma").equals("M") || _rs.GetString("Forma").equals("A"))) { 
// Marker height is the sub-panel height minus 7dip at the top and bottom: 80dip gives 66dip.
_oc.setHeight((int) (_pnl.getHeight()-__c.DipToCurrent((int) (7))*2));
_drawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
if (_ordcons>-1) { 
_drawable.Initialize((int)(Double.parseDouble(main_2._a_colori_ordcons[_ordcons])),__c.DipToCurrent((int) (5)));
 }else {
_drawable.Initialize((int)(Double.parseDouble(main_2._a_colori_ordcons[(int) (10)])),__c.DipToCurrent((int) (5)));
 };
_oc.setBackground(_drawable.getObject());
_oc.setVisible(__c.True);
_oc.BringToFront();
 }else {
_oc.setVisible(__c.False);
 };
_h = (int) (_h+_pnl.getHeight());
 }
};
 };
// Closed only after the loop, because the loop reads Forma from this cursor for every flavour.
_rs.Close();
 };
_pnlmg.setHeight(_h);
// _numerocoperti only decides whether the strip appears; _aggiornasegnaposti reads the seat count
// again itself.
if (main_2._hassegnaposto && (_unitavendita.equals("T") || _unitavendita.equals("C")) && _numerocoperti>0) { 
// Height is set to 40dip before _aggiornasegnaposti is called, because the square size is derived
// from it.
_pnlsegnaposti.SetLayout((int) (0),(int) (_pnlmg.getTop()+_pnlmg.getHeight()),_pnlcontainer.getWidth(),__c.DipToCurrent((int) (40)));
_aggiornasegnaposti();
 }else {
_pnlsegnaposti.SetLayout((int) (0),(int) (_pnlmg.getTop()+_pnlmg.getHeight()),_pnlcontainer.getWidth(),__c.DipToCurrent((int) (0)));
 };
// Total row height runs down to the bottom of the seat strip, which has zero height when no seats
// are shown.
_pnlcontainer.setHeight((int) (_pnlsegnaposti.getTop()+_pnlsegnaposti.getHeight()));
// delivery-order marker for the whole row
if (main_2._ditta_areainteresse.equals("001") && main_2._modusciteportate && ("T".equals(_mdata.det.TipoRiga)==__c.False && "S".equals(_mdata.det.TipoRiga)==__c.False)) { 
// When Forma is "M" or "A", the row marker spans only the header and variations, because each
// flavour sub-panel carries its own marker.
if (_forma.equals("M")==__c.False && _forma.equals("A")==__c.False) { 
_divoc.setHeight((int) (_pnlcontainer.getHeight()-__c.DipToCurrent((int) (7))*2));
 }else {
_divoc.setHeight((int) (_pnlvars.getTop()+_pnlvars.getHeight()-__c.DipToCurrent((int) (7))*2));
 };
_drawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Same colour lookup as for the flavour markers: the row's OrdineConsegna when it is 0 or more,
// otherwise entry 10.
if (_mdata.det.OrdineConsegna>-1) { 
_drawable.Initialize((int)(Double.parseDouble(main_2._a_colori_ordcons[_mdata.det.OrdineConsegna])),__c.DipToCurrent((int) (5)));
 }else {
_drawable.Initialize((int)(Double.parseDouble(main_2._a_colori_ordcons[(int) (10)])),__c.DipToCurrent((int) (5)));
 };
_divoc.setBackground(_drawable.getObject());
_divoc.setVisible(__c.True);
// Sent behind the other views so the labels stay on top.
_divoc.SendToBack();
 }else {
_divoc.setVisible(__c.False);
 };
// Queued with CallSubDelayed2, so the callback re-sorts the rows after this layout pass has
// returned.
__c.CallSubDelayed2(ba,_mcallback,"ordinaDettagli",(Object)(_ordina));
return "";
}
/**
 * Stops the long-press timer, so no long click is raised for a touch that is still in progress.
 */
public String  _gesture_deactivate() throws Exception{
_gesture_touch_timer.setEnabled(__c.False);
return "";
}
/**
 * The timer acts one-shot because it is disabled at once. It raises LongClick only if none has
 * been raised yet, the finger has moved less than 50 and at least 500 ms have passed. It then sets
 * the flag so the up event raises nothing more.
 */
public String  _gesture_touch_timer_tick() throws Exception{
_gesture_touch_timer.setEnabled(__c.False);
if (_gesture_longclickdone==__c.False && __c.Abs(_gesture_det_delta)<50 && DateTime.getNow()-_gesture_touch_time0>=500) { 
_gesture_longclickdone = __c.True;
__c.LogImpl("4308740102","[dettaglio] long click",__c.Colors.Yellow);
__c.CallSubNew2(ba,_mcallback,_meventname+"_LongClick",_mdata);
 };
return "";
}
public widget_anteprimaordine._dettaglio  _getdettaglio() throws Exception{
return _mdata;
}
public int  _getheight() throws Exception{
return _pnlcontainer.getHeight();
}
public int  _gettop() throws Exception{
return _pnlcontainer.getTop();
}
/**
 * Callers can get the widget back from this view, because _initialize stores the widget as its
 * tag.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _pnlcontainer;
}
/**
 * Must be called before any other method. innerInitialize first replaces all wrappers, then each
 * one is initialized with its event prefix: PnlContainer touch, TxtQta click, BtnRem click and
 * TxtPrz click. The views are added at zero size, and _draw gives them their geometry later.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,widget_anteprimaordine._dettaglio _data) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
_mdata = _data;
_pnlcontainer.Initialize(ba,"PnlContainer");
_pnlcontainer.setTag((Object)(this));
_txtqta.Initialize(ba,"TxtQta");
_txtdesc.Initialize(ba,"");
_btnrem.Initialize(ba,"BtnRem");
_txtprzuni.Initialize(ba,"");
_txtprztot.Initialize(ba,"TxtPrz");
_txtscontoprc.Initialize(ba,"");
_txtscontoval.Initialize(ba,"");
_pnlvars.Initialize(ba,"");
_pnlmg.Initialize(ba,"");
_divsepvar.Initialize(ba,"");
_divoc.Initialize(ba,"");
// The inner panel of the horizontal scroll view is 1000dip wide; _aggiornasegnaposti places the
// seat squares on it.
_pnlsegnaposti.Initialize(ba,__c.DipToCurrent((int) (1000)),"");
_btnscambiomg.Initialize();
_pnlcontainer.AddView((android.view.View)(_txtqta.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlcontainer.AddView((android.view.View)(_txtdesc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlcontainer.AddView((android.view.View)(_btnrem.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlcontainer.AddView((android.view.View)(_txtprzuni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlcontainer.AddView((android.view.View)(_txtprztot.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlcontainer.AddView((android.view.View)(_txtscontoprc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlcontainer.AddView((android.view.View)(_txtscontoval.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlcontainer.AddView((android.view.View)(_pnlvars.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlcontainer.AddView((android.view.View)(_pnlmg.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlcontainer.AddView((android.view.View)(_divsepvar.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlcontainer.AddView((android.view.View)(_divoc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlcontainer.AddView((android.view.View)(_pnlsegnaposti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
utils._view_removescrollbar_horizontal(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnlsegnaposti.getObject()))));
// Fills _unitavendita and _numerocoperti now, because _draw reads them without querying again.
_aggiornaunitavendita();
return "";
}
/**
 * Sorts one touch on the container into click, long click or swipe. It compares the horizontal
 * movement with 50 and the time since down with 500 ms. Down at x=100 and up at x=180 gives +80, a
 * right swipe (True); 30 of movement released within 300 ms is a click.
 */
public String  _pnlcontainer_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.ActivityWrapper _act = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _pnl = null;
_act = new anywheresoftware.b4a.objects.ActivityWrapper();
_pnl = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(__c.Sender(ba)));
// 0 = down, 2 = move, 1 = up
if (_action==0) { 
_gesture_det_delta = 0;
_gesture_det_oldx = _x;
_gesture_touch_view = _pnl;
// The timer is initialized on the first touch only; later touches just enable it again.
if (_gesture_touch_timer.IsInitialized()) { 
 }else {
_gesture_touch_timer.Initialize(ba,"gesture_Touch_Timer",(long) (500));
 };
_gesture_touch_timer.setEnabled(__c.True);
_gesture_touch_time0 = DateTime.getNow();
_gesture_longclickdone = __c.False;
 };
if (_action==2) { 
_gesture_det_delta = _gesture_det_delta+(_x-_gesture_det_oldx);
_gesture_det_oldx = _x;
// Once the long-press time has passed with little movement, the timer is stopped during a move, so
// its tick never fires; the long click then comes from the up event because the flag is still
// false.
if (_gesture_longclickdone==__c.False && __c.Abs(_gesture_det_delta)<50 && DateTime.getNow()-_gesture_touch_time0>=500) { 
_gesture_touch_timer.setEnabled(__c.False);
 };
 };
// The timer is stopped first, so it cannot raise a second event after the finger is lifted.
if (_action==1) { 
_gesture_touch_timer.setEnabled(__c.False);
if (__c.Abs(_gesture_det_delta)<50) { 
if (DateTime.getNow()-_gesture_touch_time0<500) { 
__c.LogImpl("4308609065","[dettaglio] click",__c.Colors.Yellow);
__c.CallSubNew2(ba,_mcallback,_meventname+"_Click",_mdata);
 }else if(_gesture_longclickdone==__c.False) { 
__c.LogImpl("4308609069","[dettaglio] long click",__c.Colors.Yellow);
__c.CallSubNew2(ba,_mcallback,_meventname+"_LongClick",_mdata);
 };
 }else {
// A positive total movement means the finger moved right.
if (_gesture_det_delta>0) { 
__c.LogImpl("4308609077","[dettaglio] swipe destra",__c.Colors.Yellow);
__c.CallSubNew3(ba,_mcallback,_meventname+"_Swipe",_mdata,(Object)(__c.True));
 }else {
__c.LogImpl("4308609081","[dettaglio] swipe sinistra",__c.Colors.Yellow);
__c.CallSubNew3(ba,_mcallback,_meventname+"_Swipe",_mdata,(Object)(__c.False));
 };
 };
 };
return "";
}
public String  _pnlsottoprod_click() throws Exception{
int _row = 0;
// The sender's tag is the flavour index that _draw gave the sub-panel.
_row = (int)(BA.ObjectToNumber(((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(__c.Sender(ba)))).getTag()));
__c.CallSubNew3(ba,_mcallback,_meventname+"_SubItemClick",_mdata,(Object)(_row));
return "";
}
/**
 * Rebuilds the data with utils._compilaclassedettaglio. If the result's det is initialized, it
 * replaces _mdata and redraws without re-sorting. Otherwise the callback's RimuoviDettaglio
 * receives the old data. The scroll request is queued in both cases.
 */
public String  _refresh(boolean _scroll) throws Exception{
widget_anteprimaordine._dettaglio _data = null;
_data = utils._compilaclassedettaglio(ba,_mdata.det.ID_Ordine,_mdata.det.Riga);
if (_data.det.IsInitialized) { 
_mdata = _data;
_draw(__c.False);
 }else {
// the row no longer exists
__c.CallSubNew2(ba,_mcallback,"RimuoviDettaglio",(Object)(_mdata));
 };
if (_scroll) { 
__c.CallSubDelayed2(ba,_mcallback,"ScorriADettaglio",this);};
return "";
}
/**
 * Replaces the data without redrawing; the caller has to call _draw to show the change.
 */
public String  _setdettaglio(widget_anteprimaordine._dettaglio _data) throws Exception{
_mdata = _data;
return "";
}
public String  _settop(int _v) throws Exception{
_pnlcontainer.setTop(_v);
return "";
}
/**
 * Sets the top at once, just like _settop.
 */
public String  _settopanimated(int _v) throws Exception{
_pnlcontainer.setTop(_v);
return "";
}
public String  _txtprz_click() throws Exception{
__c.CallSubNew2(ba,_mcallback,_meventname+"_PriceClick",_mdata);
return "";
}
public String  _txtqta_click() throws Exception{
__c.CallSubNew2(ba,_mcallback,_meventname+"_QuantClick",_mdata);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh((Boolean) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
