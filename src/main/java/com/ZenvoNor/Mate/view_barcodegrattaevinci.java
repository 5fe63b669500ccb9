/*
 * Shows a modal picker over an activity for choosing product barcodes, then hands the chosen
 * barcodes back to the caller. _initialize stores the activity, the callback target and the
 * product id, and creates the views. _refresh, the only sub reachable by name through callSub,
 * lays the views out, fades them in and starts the first load. The left list is filled from the
 * database by a resumable loader; typing in the search box restarts that loader, and a random
 * token in _processid_elenco stops any older load still running. Checking a row adds it to the
 * right-hand summary and to _listbarcode, which always mirror each other; the two action buttons
 * pass the barcodes to the callback and then run _close.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Holds every view and all picker state for one popup instance; view events reach the _xxx_click
 * and _xxx_checkedchange subs by the event prefixes given at Initialize.
 */
public class view_barcodegrattaevinci extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's sub methods, shared by all instances and filled when the first
     * instance initializes.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _pnl_shadow = null;
    public PanelWrapper _pnl_container = null;
    public ButtonWrapper _btn_esci = null;
    public LabelWrapper _lbl_titolo = null;
    public EditTextWrapper _txt_ricercabarcode = null;
    public ScrollViewWrapper _sv_elencobarcode = null;
    public LabelWrapper _lbl_riepilogo = null;
    public ScrollViewWrapper _sv_riepilogobarcode = null;
    public ButtonWrapper _btninsprodottibarcode = null;
    public ButtonWrapper _btninssenzabarcode = null;
    public ActivityWrapper _mactivity = null;
    /**
     * Object whose FromBarcodeGrattaEVinci_Inserisci_Prodotto sub receives each chosen barcode.
     */
    public Object _mcallback = null;
    public String _meventname = "";
    /**
     * Sent back with every callback, and used as IDTab when looking up the product row in the load
     * query.
     */
    public long _idprodotto = 0L;
    public int _riga = 0;
    /**
     * Token of the newest list load; a running load stops itself once this no longer equals its
     * own value.
     */
    public int _processid_elenco = 0;
    /**
     * Selected barcodes in selection order, one entry per row of the summary panel; cleared by
     * _close.
     */
    public List _listbarcode = null;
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
	 * Creates the BA once per instance and loads the shared sub table on first use, then runs
	 * class_globals, by reflection in shell mode and through raiseEvent2 otherwise, which resets
	 * every field below.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_barcodegrattaevinci");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		if (BA.isShellModeRuntimeCheck(ba)) 
			getClass().getMethod("_class_globals", view_barcodegrattaevinci.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
/**
 * Click on a list row, wired by the BottBarcode prefix. It only toggles the row's checkbox; the
 * add or remove then happens in _checkboxbarcode_checkedchange, so tapping the row and tapping the
 * box share one path.
 */
public String  _bottbarcode_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkbox = null;
String _barcode = "";
_pnl = new PanelWrapper();
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_pnl, (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// the checkbox is the panel's second child
_chkbox = new CompoundButtonWrapper.CheckBoxWrapper();
// Child index 1 is the checkbox because the loader adds the label first and the checkbox second.
_chkbox = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(_chkbox, (android.widget.CheckBox)(_pnl.GetView((int) (1)).getObject()));
_barcode = BA.ObjectToString(_pnl.getTag());
// Changing the state fires the checkbox's CheckedChange event, which updates the summary and the
// list.
if (_chkbox.getChecked()==__c.True) { 
_chkbox.setChecked(__c.False);
 }else {
_chkbox.setChecked(__c.True);
 };
return "";
}
/**
 * Closes without calling the callback, so nothing selected is passed on.
 */
public String  _btn_esci_click() throws Exception{
_close();
return "";
}
/**
 * Sends one callback per selected barcode, in selection order and each with the same product id,
 * and only then closes; _close clears the list, so the loop has to run first. With an empty list
 * no callback is made and the popup just closes.
 */
public String  _btninsprodottibarcode_click() throws Exception{
int _i = 0;
String _barcode = "";
{
final int step3 = 1;
final int limit3 = (int) (_listbarcode.getSize()-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_barcode = BA.ObjectToString(_listbarcode.Get(_i));
__c.CallSubNew3(ba,_mcallback,"FromBarcodeGrattaEVinci_Inserisci_Prodotto",(Object)(_idprodotto),(Object)(_barcode));
 }
};
_close();
return "";
}
/**
 * Sends a single callback with an empty barcode, whatever is selected, then closes.
 */
public String  _btninssenzabarcode_click() throws Exception{
__c.CallSubNew3(ba,_mcallback,"FromBarcodeGrattaEVinci_Inserisci_Prodotto",(Object)(_idprodotto),(Object)(""));
_close();
return "";
}
/**
 * Adds a barcode as the new top row of the summary. Existing rows move down one 52dip pitch, a
 * 50dip-high slot plus a 2dip gap, and the inner panel grows. Example: with two rows already
 * present, _alt is 2 × 52 = 104dip and the new height is 104 + 50 + 10 = 164dip.
 */
public String  _caricabarcodegv(String _barcode) throws Exception{
double _altriga = 0;
double _alt = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _cv = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
_altriga = __c.DipToCurrent(((int)(50)));
// Measured before the new row is added, so it covers only the rows already present.
_alt = (double) ((_altriga+__c.DipToCurrent(((int)(2))))*(_sv_riepilogobarcode.getPanel().getNumberOfViews()));
_sv_riepilogobarcode.getPanel().getNumberOfViews();
// shift the existing rows down to make room for the new one on top
{
final int step6 = 1;
final int limit6 = (int) (_sv_riepilogobarcode.getPanel().getNumberOfViews()-1);
for (_i = (int) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
_cv = new anywheresoftware.b4a.objects.PanelWrapper();
_cv = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_cv, (android.view.ViewGroup)(_sv_riepilogobarcode.getPanel().GetView(_i).getObject()));
_cv.setTop((int) (_cv.getTop()+_altriga+__c.DipToCurrent(((int)(2)))));
 }
};
// The list grows at its end, and the new view is also the panel's last child even though it shows
// on top; _scaricabarcodegv depends on that child order.
_listbarcode.Add((Object)(_barcode));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_pnl.Initialize(ba,"");
_lbl.Initialize(ba,"");
_bg.Initialize2(__c.Colors.Transparent,__c.DipToCurrent(((int)(10))),__c.DipToCurrent(((int)(1))),__c.Colors.LightGray);
// The tag is the key _scaricabarcodegv matches when removing this row.
_pnl.setTag((Object)(_barcode));
_lbl.setText(BA.ObjectToCharSequence(_barcode));
_lbl.setTextSize((float) (18));
_lbl.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lbl.setPadding(new int[]{(int) (0),(int) (0),(int) (0),__c.DipToCurrent(((int)(2)))});
_pnl.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
// Placed at the top with a 4dip inset on every side of its 50dip slot, so the visible box is 42dip
// high.
_sv_riepilogobarcode.getPanel().AddView((android.view.View)(_pnl.getObject()),__c.DipToCurrent(((int)(4))),__c.DipToCurrent(((int)(4))),(int) (_sv_riepilogobarcode.getWidth()-__c.DipToCurrent(((int)(8)))),(int) (_altriga-__c.DipToCurrent(((int)(8)))));
_pnl.AddView((android.view.View)(_lbl.getObject()),__c.DipToCurrent(((int)(4))),__c.DipToCurrent(((int)(4))),(int) (_pnl.getWidth()-__c.DipToCurrent(((int)(8)))),(int) (_pnl.getHeight()-__c.DipToCurrent(((int)(8)))));
_sv_riepilogobarcode.getPanel().setHeight((int) (_alt+_altriga+__c.DipToCurrent(((int)(10)))));
return "";
}
/**
 * Starts the loader and returns as soon as it first sleeps; the rest of the load then resumes
 * later on the same thread.
 */
public void  _caricagrattaevinci(String _filtro) throws Exception{
ResumableSub_CaricaGrattaEVinci rsub = new ResumableSub_CaricaGrattaEVinci(this,_filtro);
rsub.resume(ba, null);
}
/**
 * State machine for the list load. Locals are kept as fields so they survive each Sleep, and case
 * numbers are resume points, not the order of the code.
 */
public static class ResumableSub_CaricaGrattaEVinci extends BA.ResumableSub {
public ResumableSub_CaricaGrattaEVinci(view_barcodegrattaevinci parent,String _filtro) {
this.parent = parent;
this._filtro = _filtro;
}
view_barcodegrattaevinci parent;
String _filtro;
long _pinproc = 0L;
long _iduniv = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _lcursor = null;
String _qry = "";
int _numsaltati = 0;
int _i = 0;
String _qryordgv = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ordgvcursor = null;
String _tag = "";
anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bganagr = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbarcode = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkbox = null;
String _strtouppr = "";
double _containerheight = 0;
/**
 * Bounds of the row loop, kept as fields so the loop can continue after a Sleep.
 */
int step29;
int limit29;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Pitch of one list row, a 50dip-high box plus a 10dip gap.
_containerheight = parent.__c.DipToCurrent(((int)(60)));
_pinproc = (long) (0);
// id of this load: a newer search replaces it and stops this one
_pinproc = (long) (parent.__c.Rnd((int) (1),(int) (1001)));
parent._processid_elenco = (int) (_pinproc);
// The old rows are cleared at once, before the new query runs.
parent._sv_elencobarcode.getPanel().RemoveAllViews();
_iduniv = (long) (0);
_lcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
// Looks up the product row for this company and product id. If none is found, _iduniv stays 0 and
// the next query runs with 0.
_qry = "SELECT ID FROM Archivio_Prodotti WHERE TipoProd = 'GV' AND IDAzienda = "+parent._main._company_id+" AND IDTab = "+BA.NumberToString(parent._idprodotto);
_lcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 1:
this.state = 4;
// Only the first matching row is used.
if (_lcursor.getRowCount()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_lcursor.setPosition((int) (0));
_iduniv = _lcursor.GetLong("ID");
 if (true) break;

case 4:
this.state = 5;
_lcursor.Close();
// Keeps barcodes of code type S with a quantity above 0, capped at 500 rows. The filter is bound
// as a parameter inside %...%, so an empty filter matches every non-null barcode.
_qry = "SELECT	Barcode,QtaProdotto FROM Archivio_Prodotti_Barcode WHERE TipoCodice = 'S' AND IDUniversale = "+BA.NumberToString(_iduniv)+" AND QtaProdotto > 0 AND Barcode  LIKE ? LIMIT 500";
_lcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery2(_qry,new String[]{"%"+_filtro+"%"})));
// Reserves room for every returned row (60dip each plus 10dip); space for rows skipped later is
// taken back in case 20.
parent._sv_elencobarcode.getPanel().setHeight((int) ((_containerheight*_lcursor.getRowCount())+parent.__c.DipToCurrent(((int)(10)))));
_numsaltati = (int) (0);
if (true) break;

case 5:
this.state = 20;
step29 = 1;
limit29 = (int) (_lcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 21;
if (true) break;

case 7:
this.state = 8;
_lcursor.setPosition(_i);
// A barcode is skipped when an unpaid order line has it as its DescrizioneRicCliente.
_qryordgv = "SELECT DescrizioneRicCliente FROM Ordine_Det  WHERE DescrizioneRicCliente = ? AND Pagato = 'N' ";
_ordgvcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ordgvcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery2(_qryordgv,new String[]{_lcursor.GetString("Barcode")})));
if (true) break;

case 8:
this.state = 11;
if (_ordgvcursor.getRowCount()>0) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
// already in an unpaid order: skip it
_numsaltati = (int) (_numsaltati+1);
_ordgvcursor.Close();
// Jumps straight to the loop increment, so a skipped row never yields and never runs the stop
// check.
this.state = 22;
 if (true) break;

case 11:
this.state = 12;
_ordgvcursor.Close();
_tag = "";
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
// The BottBarcode prefix routes taps on the row to _bottbarcode_click.
_panelcontainer.Initialize(ba,"BottBarcode");
_tag = _lcursor.GetString("Barcode");
_panelcontainer.setTag((Object)(_tag));
_bganagr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bganagr.Initialize2(parent.__c.Colors.White,parent.__c.DipToCurrent(((int)(10))),parent.__c.DipToCurrent(((int)(1))),parent.__c.Colors.DarkGray);
_panelcontainer.setBackground((android.graphics.drawable.Drawable)(_bganagr.getObject()));
_lblbarcode = new anywheresoftware.b4a.objects.LabelWrapper();
_checkbox = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lblbarcode.Initialize(ba,"");
// The CheckBoxBarcode prefix routes state changes to _checkboxbarcode_checkedchange.
_checkbox.Initialize(ba,"CheckBoxBarcode");
_checkbox.setTag((Object)(_tag));
// Rows already chosen come up checked, so a new search keeps the selection visible; if this raises
// the change event, the IndexOf guard there keeps a second row from being added.
_checkbox.setChecked(parent._listbarcode.IndexOf((Object)(_tag))>-1);
_strtouppr = _lcursor.GetString("Barcode");
_lblbarcode.setText(BA.ObjectToCharSequence(_strtouppr.toUpperCase()));
_lblbarcode.setTextColor(parent.__c.Colors.Black);
_lblbarcode.setTypeface((android.graphics.Typeface)(parent._main._font_regular.getObject()));
_lblbarcode.setPadding(new int[]{parent.__c.DipToCurrent(((int)(15))),(int) (0),parent.__c.DipToCurrent(((int)(5))),(int) (0)});
_lblbarcode.setTextSize((float) (18));
_lblbarcode.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_VERTICAL,parent.__c.Gravity.LEFT));
// Left edge and width leave a 10dip margin on each side of the list.
parent._sv_elencobarcode.getPanel().AddView((android.view.View)(_panelcontainer.getObject()),parent.__c.DipToCurrent(((int)(10))),(int) (_containerheight*(_i-_numsaltati)+parent.__c.DipToCurrent(((int)(10)))),(int) (parent._sv_elencobarcode.getWidth()-parent.__c.DipToCurrent(((int)(20)))),(int) (_containerheight-parent.__c.DipToCurrent(((int)(10)))));
// The label takes all but the right 60dip, where the 40 × 40dip checkbox sits 5dip from the top.
_panelcontainer.AddView((android.view.View)(_lblbarcode.getObject()),(int) (0),(int) (0),(int) (_panelcontainer.getWidth()-parent.__c.DipToCurrent(((int)(60)))),_panelcontainer.getHeight());
_panelcontainer.AddView((android.view.View)(_checkbox.getObject()),(int) (_panelcontainer.getWidth()-parent.__c.DipToCurrent(((int)(60)))),parent.__c.DipToCurrent(((int)(5))),parent.__c.DipToCurrent(((int)(40))),parent.__c.DipToCurrent(((int)(40))));
_checkbox.BringToFront();
 if (true) break;

case 12:
this.state = 19;
// after the first rows, yield to the UI on each row
if (_i>10) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
// Sleep(0) returns here and resumes at case 23 later, letting UI events run; a keystroke handled
// then can start a newer load.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 23;
return;
case 23:
this.state = 15;
 if (true) break;

case 15:
this.state = 18;
// The stop check only follows a yield, since only then could another load have replaced the token.
if (_pinproc!=parent._processid_elenco) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
// a newer load has started: stop this one
parent.__c.LogImpl("4282329183","pinProc : "+BA.NumberToString(_pinproc)+" - ProcessID_Elenco : "+BA.NumberToString(parent._processid_elenco),(int) (0));
_lcursor.Close();
// Ends this load; rows it has already drawn stay until the newer load clears them.
this.state = -1;
 if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 20:
this.state = -1;
_lcursor.Close();
// drop the space reserved for the skipped rows
parent._sv_elencobarcode.getPanel().setHeight((int) (parent._sv_elencobarcode.getPanel().getHeight()-(_containerheight*_numsaltati)));
 if (true) break;

case 21:
this.state = 20;
// With no rows, limit29 is −1 and the loop goes straight to the end in case 20.
if ((step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29)) this.state = 7;
if (true) break;

case 22:
this.state = 21;
_i = ((int)(0 + _i + step29));
if (true) break;
}
}
}
}
/**
 * The sender's tag is the barcode. Checking adds it only when it is not already in the list, which
 * stops duplicate summary rows; unchecking removes it.
 */
public String  _checkboxbarcode_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkbox = null;
String _barcode = "";
_chkbox = new CompoundButtonWrapper.CheckBoxWrapper();
_chkbox = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(_chkbox, (android.widget.CheckBox)(__c.Sender(ba)));
_barcode = BA.ObjectToString(_chkbox.getTag());
if (_checked==__c.True) { 
if (_listbarcode.IndexOf((Object)(_barcode))==-1) _caricabarcodegv(_barcode);
 }else {
_scaricabarcodegv(_barcode);
 };
return "";
}
/**
 * Gives every view field a fresh, uninitialized wrapper and empties the selection; innerInitialize
 * runs it.
 */
public String  _class_globals() throws Exception{
_pnl_shadow = new PanelWrapper();
_pnl_container = new PanelWrapper();
_btn_esci = new ButtonWrapper();
_lbl_titolo = new LabelWrapper();
_txt_ricercabarcode = new EditTextWrapper();
_sv_elencobarcode = new ScrollViewWrapper();
_lbl_riepilogo = new LabelWrapper();
_sv_riepilogobarcode = new ScrollViewWrapper();
_btninsprodottibarcode = new ButtonWrapper();
_btninssenzabarcode = new ButtonWrapper();
_mactivity = new ActivityWrapper();
_mcallback = new Object();
_meventname = "";
_idprodotto = (long) (0);
_riga = (int) (0);
_processid_elenco = (int) (0);
_listbarcode = new List();
return "";
}
/**
 * Starts the close sequence and returns right after the fade begins; the views are removed 400 ms
 * later.
 */
public void  _close() throws Exception{
ResumableSub_Close rsub = new ResumableSub_Close(this);
rsub.resume(ba, null);
}
/**
 * Two-step close: fade out, then take the views down and notify main.
 */
public static class ResumableSub_Close extends BA.ResumableSub {
public ResumableSub_Close(view_barcodegrattaevinci parent) {
this.parent = parent;
}
view_barcodegrattaevinci parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The 400 ms sleep is longer than the 300 ms fade, so the views are removed only after they have
// disappeared.
parent._pnl_shadow.SetVisibleAnimated((int) (300),parent.__c.False);
// wait for the fade-out before removing the views
parent.__c.Sleep(ba,this,(int) (400));
this.state = 2;
return;
case 2:
this.state = -1;
// Empties the overlay and then detaches it from the activity.
parent._pnl_shadow.RemoveAllViews();
parent._pnl_shadow.RemoveView();
// Runs after the insert buttons have already sent their callbacks, since those calls finish before
// _close is called.
parent._listbarcode.Clear();
// These three calls to main are queued and run after this sub returns.
parent.__c.CallSubDelayed(ba,(Object)(parent._main.getObject()),"RicaricaRigheOrdine");
parent.__c.CallSubDelayed(ba,(Object)(parent._main.getObject()),"CustomerDisplay_AggiornaConto");
parent._utils._chiuditastiera(ba);
parent.__c.CallSubDelayed(ba,(Object)(parent._main.getObject()),"Txt_BarcodeJolly_RichiediFocus");
if (true) break;

            }
        }
    }
}
/**
 * Keeps the color's RGB and sets its alpha to _trasparenza, which must be in 0 to 255. Example:
 * 0xFF336699 with 128 gives 0x80336699.
 */
public int  _impostatrasparenzacolore(int _coloreApassare,int _trasparenza) throws Exception{
int[] _componenti = null;
int _corretto = 0;
_componenti = new int[]{__c.Bit.UnsignedShiftRight(__c.Bit.And(_coloreApassare,0xff000000),(int) (24)),__c.Bit.UnsignedShiftRight(__c.Bit.And(_coloreApassare,0xff0000),(int) (16)),__c.Bit.UnsignedShiftRight(__c.Bit.And(_coloreApassare,0xff00),(int) (8)),__c.Bit.And(_coloreApassare,0xff)};
// the color's own alpha is replaced by the given transparency
_corretto = __c.Colors.ARGB(_trasparenza,_componenti[1],_componenti[2],_componenti[3]);
return _corretto;
}
/**
 * Must be called before _refresh. innerInitialize runs first because class_globals replaces every
 * view field; if the assignments below ran before it, they would be lost. Each event prefix links
 * a view to its _prefix_event sub.
 */
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parent,Object _callback,String _eventname,long _idprod) throws Exception{
innerInitialize(_ba);
_mactivity = _parent;
_mcallback = _callback;
_meventname = _eventname;
_idprodotto = _idprod;
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"Pnl_Container");
_lbl_titolo.Initialize(ba,"");
_txt_ricercabarcode.Initialize(ba,"Txt_RicercaBarcode");
_btn_esci.Initialize(ba,"Btn_Esci");
// Starts the inner panel at 100 high; the two loaders set the real heights.
_sv_elencobarcode.Initialize(ba,(int) (100));
_lbl_riepilogo.Initialize(ba,"");
_btninssenzabarcode.Initialize(ba,"BtnInsSenzaBarcode");
_btninsprodottibarcode.Initialize(ba,"BtnInsProdottiBarcode");
_sv_riepilogobarcode.Initialize(ba,(int) (100));
_listbarcode.Initialize();
return "";
}
/**
 * Builds the layout from the activity's current size, fills in styles and text, starts a load with
 * an empty filter and fades the overlay in. The left half holds the search box and the list; the
 * right half holds the summary and the two buttons.
 */
public String  _refresh() throws Exception{
int _margin = 0;
int _toplabel = 0;
int _gap = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
styleview _stileview = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgbtn = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgbtn2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgsv = null;
// One margin value sets the title height, the close button's size and the side insets.
_margin = __c.DipToCurrent(((int)(45)));
_mactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
_pnl_shadow.BringToFront();
// Insets the container by 1/18 of the overlay on each side. Example: an 1800px-wide overlay gives
// left 100 and width 1600.
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) (_pnl_shadow.getWidth()/18d),(int) (_pnl_shadow.getHeight()/18d),(int) ((_pnl_shadow.getWidth()/18d)*16),(int) ((_pnl_shadow.getHeight()/18d)*16));
_pnl_container.AddView((android.view.View)(_lbl_titolo.getObject()),_margin,(int) (0),(int) (_pnl_container.getWidth()-(_margin*2)),_margin);
_pnl_container.AddView((android.view.View)(_btn_esci.getObject()),(int) (_pnl_container.getWidth()-_margin),(int) (0),_margin,_margin);
_toplabel = (int) (0+_margin+__c.DipToCurrent(((int)(5))));
_pnl_container.AddView((android.view.View)(_txt_ricercabarcode.getObject()),_margin,_toplabel,(int) (_pnl_container.getWidth()/2d-(_margin*2)),_margin);
_pnl_container.AddView((android.view.View)(_lbl_riepilogo.getObject()),(int) (_pnl_container.getWidth()/2d),_toplabel,(int) (_pnl_container.getWidth()/2d-(_margin*2)),_margin);
_toplabel = (int) (_toplabel+_margin+__c.DipToCurrent(((int)(5))));
// Leaves 140dip under the summary. The buttons start 30dip below it and are 100dip high, so they
// end 10dip above the container's bottom.
_pnl_container.AddView((android.view.View)(_sv_riepilogobarcode.getObject()),(int) (_pnl_container.getWidth()/2d),_toplabel,(int) (_pnl_container.getWidth()/2d-(_margin*2)),_pnl_container.getHeight()-_toplabel-__c.DipToCurrent(((int)(140))));
_pnl_container.AddView((android.view.View)(_sv_elencobarcode.getObject()),_margin,_toplabel,(int) (_pnl_container.getWidth()/2d-(_margin*2)),_pnl_container.getHeight()-_toplabel-__c.DipToCurrent(((int)(10))));
_gap = __c.DipToCurrent(((int)(5)));
// Each button is 1/7 of the container wide. Example at 1dip = 1px and width 1400: the first button
// starts at 1400 − 15 − 200 = 1185 and the second at 1400 − 30 − 400 = 970, leaving a 15px gap.
_pnl_container.AddView((android.view.View)(_btninsprodottibarcode.getObject()),(int) (_pnl_container.getWidth()-__c.DipToCurrent(((int)(15)))-(_pnl_container.getWidth()/7d)),(int) (_sv_riepilogobarcode.getTop()+_sv_riepilogobarcode.getHeight()+__c.DipToCurrent(((int)(30)))),(int) (_pnl_container.getWidth()/7d),__c.DipToCurrent(((int)(100))));
_pnl_container.AddView((android.view.View)(_btninssenzabarcode.getObject()),(int) (_pnl_container.getWidth()-__c.DipToCurrent(((int)(15)))*2-(_pnl_container.getWidth()/7d)*2),(int) (_sv_riepilogobarcode.getTop()+_sv_riepilogobarcode.getHeight()+__c.DipToCurrent(((int)(30)))),(int) (_pnl_container.getWidth()/7d),__c.DipToCurrent(((int)(100))));
// Hidden here so that SetVisibleAnimated at the end fades it in.
_pnl_shadow.setVisible(__c.False);
// Translucent black that dims the activity behind the popup.
_pnl_shadow.setColor(__c.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize(__c.Colors.White,__c.DipToCurrent(((int)(10))));
_pnl_container.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
_lbl_titolo.setText(BA.ObjectToCharSequence("SELEZIONA IL BARCODE DEL PRODOTTO: "));
_lbl_titolo.setTextSize((float) (22));
_lbl_titolo.setTextColor(__c.Colors.Red);
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setColor(__c.Colors.Transparent);
_lbl_titolo.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_btn_esci.setTypeface(__c.Typeface.getFONTAWESOME());
_btn_esci.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf00d))));
_btn_esci.setTextSize((float) (50));
_btn_esci.setTextColor(_main._pri_theme_color);
_btn_esci.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_esci.setColor(__c.Colors.Transparent);
_txt_ricercabarcode.setTextSize((float) (18));
_txt_ricercabarcode.setTextColor(__c.Colors.DarkGray);
_stileview = new styleview();
_stileview._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_ricercabarcode.getObject())));
_stileview._edit_changeunderlinecolor(_main._con_theme_color);
_lbl_riepilogo.setText(BA.ObjectToCharSequence("RIEPILOGO: "));
_lbl_riepilogo.setTextSize((float) (22));
_lbl_riepilogo.setTextColor(_main._pri_theme_color);
_lbl_riepilogo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_riepilogo.setColor(__c.Colors.Transparent);
_lbl_riepilogo.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_btninssenzabarcode.setText(BA.ObjectToCharSequence("PROSEGUI SENZA BARCODE"));
_btninsprodottibarcode.setText(BA.ObjectToCharSequence("CARICA PRODOTTI CON BARCODE"));
_btninssenzabarcode.setPadding(new int[]{__c.DipToCurrent(((int)(5))),__c.DipToCurrent(((int)(5))),__c.DipToCurrent(((int)(5))),__c.DipToCurrent(((int)(5)))});
_btninssenzabarcode.setTextColor(__c.Colors.Black);
_btninssenzabarcode.setTextSize((float) (18));
_bgbtn = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgbtn.Initialize(_main._cat_theme_color,__c.DipToCurrent(((int)(10))));
_btninssenzabarcode.setBackground((android.graphics.drawable.Drawable)(_bgbtn.getObject()));
_btninsprodottibarcode.setPadding(new int[]{__c.DipToCurrent(((int)(5))),__c.DipToCurrent(((int)(5))),__c.DipToCurrent(((int)(5))),__c.DipToCurrent(((int)(5)))});
_btninsprodottibarcode.setTextColor(__c.Colors.Black);
_btninsprodottibarcode.setTextSize((float) (18));
_bgbtn2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgbtn2.Initialize(_main._cat_theme_color,__c.DipToCurrent(((int)(10))));
_btninsprodottibarcode.setBackground((android.graphics.drawable.Drawable)(_bgbtn2.getObject()));
_bgsv = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgsv.Initialize2(__c.Colors.White,__c.DipToCurrent(((int)(10))),__c.DipToCurrent(((int)(1))),__c.Colors.LightGray);
_sv_elencobarcode.setBackground((android.graphics.drawable.Drawable)(_bgsv.getObject()));
_txt_ricercabarcode.RequestFocus();
// Empty filter: lists every barcode the queries allow, up to 500.
_caricagrattaevinci("");
_pnl_shadow.SetVisibleAnimated((int) (300),__c.True);
return "";
}
/**
 * Removes one barcode from the summary and the list, then restacks the remaining rows from the
 * last child, which is the newest and shows on top. Example: children A, B, C with B removed
 * leaves A, C; C moves to 2dip and A to 52dip.
 */
public String  _scaricabarcodegv(String _barcode) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _cv = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
double _alt = 0;
// Number of rows already restacked, which sets each row's slot.
int _bottom = 0;
{
final int step1 = 1;
final int limit1 = (int) (_sv_riepilogobarcode.getPanel().getNumberOfViews()-1);
for (_i = (int) (0); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_pnl, (android.view.ViewGroup)(_sv_riepilogobarcode.getPanel().GetView(_i).getObject()));
// Only the first matching row is removed, along with the first equal entry in the
// list. If none matches, nothing is removed and the rows are only restacked.
if ((_barcode).equals(BA.ObjectToString(_pnl.getTag()))) { 
// Since the list mirrors the rows, a matching row means the barcode is in the list.
_listbarcode.RemoveAt(_listbarcode.IndexOf((Object)(_barcode)));
_pnl.RemoveView();
// Exits the search loop, so at most one row is removed.
if (true) break;
 };
 }
};
_alt = (double) (__c.DipToCurrent(((int)(50))));
// restack the remaining rows from the newest one down
{
final int step12 = -1;
final int limit12 = (int) (0);
for (_i = (int) (_sv_riepilogobarcode.getPanel().getNumberOfViews()-1); (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12))) {
_cv = new anywheresoftware.b4a.objects.PanelWrapper();
_cv = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_cv, (android.view.ViewGroup)(_sv_riepilogobarcode.getPanel().GetView(_i).getObject()));
_cv.setTop((int) (_bottom*_alt+__c.DipToCurrent(((int)(2)))));
_bottom = (int) (_bottom+1);
 }
};
return "";
}
/**
 * Text containing a single or double quote is replaced by the result of _controllastringaquery,
 * and the cursor goes to its end. setText raises this event again with that text, and the list
 * reloads once no quote is left. Any other change starts a new load, which replaces any load still
 * running.
 */
public String  _txt_ricercabarcode_textchanged(String _oldtext,String _newtext) throws Exception{
String _txt = "";
if (_newtext.contains("'") || _newtext.contains(BA.ObjectToString((char)(34)))) { 
_txt = _utils._controllastringaquery(ba,_newtext);
_txt_ricercabarcode.setText(BA.ObjectToCharSequence(_txt));
_txt_ricercabarcode.setSelectionStart(_txt.length());
 }else {
// Skips the reload when the text did not really change.
if (_newtext.equals(_oldtext) == false) { 
_caricagrattaevinci(_newtext);
 };
 };
return "";
}
/**
 * Only REFRESH can be called by name. The sender is stored first so Sender works inside the called
 * sub; every other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty handler for the Click event wired by the Pnl_Container prefix in _initialize.
 */
public String  _pnl_container_click() throws Exception{
return "";
}
/**
 * Empty handler for the Click event wired by the Pnl_Shadow prefix in _initialize.
 */
public String  _pnl_shadow_click() throws Exception{
return "";
}
}
