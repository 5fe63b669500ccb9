/*
 * Shows a modal ticket-payment picker over an activity and hands the chosen payments back to a
 * caller. _initialize builds a dimmed overlay. It puts ticket payment types on the left and
 * selected rows on the right, loads the order total and fills a spinner with other payment types.
 * Tapping a ticket runs _aggiungipagamento, scanning a voucher adds a fixed row, and every add,
 * edit or delete ends in _calcolatotaleticket, which recomputes the amount still to pay. Confirm,
 * exit or a tap outside the dialog removes the overlay and then calls eventname_completed on the
 * callback with a result code and, on confirm, a list of payment maps.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Each instance keeps its own views, totals and callback target; only the sub lookup table htSubs
 * is static and shared between instances.
 */
public class view_tagliticket extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled by the first instance that initializes and reused by every later one, so the
     * reflective scan of this class's subs happens once per process.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context on the first call only, then resets all instance fields through
     * class_globals. _initialize calls it before it touches any field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_tagliticket");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode, class_globals is found and invoked by reflection; otherwise the same sub
        // runs as a raised event. Either way the field values are reset.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", view_tagliticket.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_esci = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_inserisci = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_disponibili = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_selezionati = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_totaleordine = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_totaleselez = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_disponibili = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_selezionati = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_leggimemo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_chiudirestocon = null;
/**
 * Holds payment IDs parallel to the spinner _txt_chiudirestocon: index n in this list is the ID of
 * the spinner's item n, because _initialize fills both in the same loop.
 */
public anywheresoftware.b4a.objects.collections.List _lst_chiudirestocon = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_chiudirestocon = null;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * Object whose "<_meventname>_completed" sub receives the result when the dialog closes.
 */
public Object _mcallback = null;
public String _meventname = "";
public long _id_ordine = 0L;
/**
 * Order total set once in _initialize; _calcolatotaleticket subtracts the selected tickets from
 * it.
 */
public double _totaleordine = 0;
/**
 * Rounded to 2 decimals by _calcolatotaleticket. Positive means still to pay, negative means the
 * tickets exceed the order, zero means settled.
 */
public double _totalemancante = 0;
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
/**
 * Adds a selected row for a ticket payment type, or raises the count on an existing matching row,
 * and then recomputes the totals. The type ID comes from a tapped ticket panel's tag. A value of
 * -1 turns off the price prompt for zero-valued tickets.
 */
public String  _aggiungipagamento(long _idpagamento) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _bottpagamento = null;
long _idpg = 0L;
int _newqta = 0;
int _height = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog = null;
int _res = 0;
String _nexp = "";
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgpg = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpag = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqta = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprz = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndel = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only payment types marked 'T' are read. An ID that has no such row yields no rows and nothing is
// added.
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT "+"\tTab_TipiPagamento_Descrizioni.Descrizione, Tab_TipiPagamento_Gestione.ValoreTicket"+" FROM "+"\tTab_TipiPagamento_Descrizioni INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento_Descrizioni.IDTab = Tab_TipiPagamento_Gestione.IDTab"+" WHERE "+"\tTab_TipiPagamento_Gestione.IDTab = "+BA.NumberToString(_idpagamento)+" AND Tab_TipiPagamento_Gestione.TipoPagamento = 'T' ")));
// With no matching row the method skips to the end, closes the cursor and recalculates, so the
// selected list is unchanged.
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
// same ticket type with the same value already selected: increase its quantity
{
final int step7 = 1;
// With an empty selected list the limit is -1 and the loop body never runs.
final int limit7 = (int) (_scr_selezionati.getPanel().getNumberOfViews()-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_bottpagamento = new anywheresoftware.b4a.objects.PanelWrapper();
_bottpagamento.setObject((android.view.ViewGroup)(_scr_selezionati.getPanel().GetView(_i).getObject()));
_idpg = BA.ObjectToLongNumber(_bottpagamento.getTag());
_lblpag = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprz = new anywheresoftware.b4a.objects.LabelWrapper();
// Child 0 of a row is the quantity label, because it is the first view added to the panel, and
// child 2 is the price label. The local names here do not follow that order.
_lblpag.setObject((android.widget.TextView)(_bottpagamento.GetView((int) (0)).getObject()));
_lblprz.setObject((android.widget.TextView)(_bottpagamento.GetView((int) (2)).getObject()));
// A match needs the same type ID and a price tag equal, as a Double, to the database value. A row
// whose price was typed by hand holds a String tag, so it never matches and a new row is added
// instead.
if ((_lblprz.getTag()).equals((Object)(_rs.GetDouble("ValoreTicket"))) && _idpagamento==_idpg) { 
// Reads the count from child 0's tag: a tag of 1 becomes 2 and the label shows "2 ×".
_newqta = (int) (BA.ObjectToNumber(_lblpag.getTag()))+1;
_lblpag.setText(BA.ObjectToCharSequence(BA.NumberToString(_newqta)+" \u00D7"));
_lblpag.setTag((Object)(_newqta));
_calcolatotaleticket();
// The cursor is closed here because the early return skips the close at the end of the method.
_rs.Close();
if (true) return "";
 };
 }
};
// Every row takes 50dip of vertical space: 45dip of panel plus a 5dip gap, as the AddView below
// shows.
_height = __c.DipToCurrent((int) (50));
_bgpg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgpg.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_bottpagamento = new anywheresoftware.b4a.objects.PanelWrapper();
_lblpag = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqta = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprz = new anywheresoftware.b4a.objects.LabelWrapper();
_btndel = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblpag.Initialize(ba,"");
_lblqta.Initialize(ba,"LblQta");
_lblprz.Initialize(ba,"LblPrz");
_btndel.Initialize(ba,"BtnDel");
_bottpagamento.Initialize(ba,"");
_bottpagamento.setBackground(_bgpg.getObject());
_lblpag.setText(BA.ObjectToCharSequence(_rs.GetString("Descrizione")));
// The panel tag carries the payment type ID. _btn_conferma_click and the duplicate check read it
// back as a long.
_bottpagamento.setTag((Object)(_idpagamento));
_lblqta.setText(BA.ObjectToCharSequence("1 \u00D7"));
_lblqta.setTag((Object)(1));
_lblprz.setText(BA.ObjectToCharSequence("\u20AC "+_utils._formattaprezzo(ba,BA.NumberToString(__c.Round2(_rs.GetDouble("ValoreTicket"),(int) (2))))));
_lblprz.setTag((Object)(__c.Round2(_rs.GetDouble("ValoreTicket"),(int) (2))));
// Tag of the description label (child 1). For ticket rows it stays 0, and _btn_conferma_click
// sends it as SecValID.
_lblpag.setTag((Object)(0));
_lblpag.setTextColor(__c.Colors.Black);
_lblpag.setTextSize((float) (18));
_lblpag.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lblqta.setTextColor(__c.Colors.Black);
_lblqta.setTextSize((float) (18));
_lblqta.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lblprz.setTextColor(__c.Colors.Black);
_lblprz.setTextSize((float) (18));
_lblprz.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
// Stacks rows by the current child count. With 50dip rows and two rows present, the new one goes
// to top 2×50+5 = 105dip, inset 5dip on each side.
_scr_selezionati.getPanel().AddView((android.view.View)(_bottpagamento.getObject()),__c.DipToCurrent((int) (5)),_height*_scr_selezionati.getPanel().getNumberOfViews()+__c.DipToCurrent((int) (5)),_scr_selezionati.getWidth()-__c.DipToCurrent((int) (10)),_height-__c.DipToCurrent((int) (5)));
// Width minus height is split into three equal columns, with a square delete button after them.
// For a row 400px wide and 45px high, each column is 118px, price starts at 236 and delete at 355.
_bottpagamento.AddView((android.view.View)(_lblqta.getObject()),(int) (0),__c.DipToCurrent((int) (1)),(int) ((_bottpagamento.getWidth()-_bottpagamento.getHeight())/(double)3),_bottpagamento.getHeight()-__c.DipToCurrent((int) (2)));
_bottpagamento.AddView((android.view.View)(_lblpag.getObject()),(int) ((_bottpagamento.getWidth()-_bottpagamento.getHeight())/(double)3),__c.DipToCurrent((int) (1)),(int) ((_bottpagamento.getWidth()-_bottpagamento.getHeight())/(double)3),_bottpagamento.getHeight()-__c.DipToCurrent((int) (2)));
_bottpagamento.AddView((android.view.View)(_lblprz.getObject()),(int) ((_bottpagamento.getWidth()-_bottpagamento.getHeight())/(double)3*2),__c.DipToCurrent((int) (1)),(int) ((_bottpagamento.getWidth()-_bottpagamento.getHeight())/(double)3),_bottpagamento.getHeight()-__c.DipToCurrent((int) (2)));
// The delete button sits after the third column and is a square of the row height less 2dip.
_bottpagamento.AddView((android.view.View)(_btndel.getObject()),(int) ((_bottpagamento.getWidth()-_bottpagamento.getHeight())/(double)3*3),__c.DipToCurrent((int) (1)),_bottpagamento.getHeight()-__c.DipToCurrent((int) (2)),_bottpagamento.getHeight()-__c.DipToCurrent((int) (2)));
_btndel.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"elimina_medium.png",_btndel.getWidth(),_btndel.getWidth(),__c.True).getObject()));
_btndel.setGravity(__c.Gravity.CENTER);
// Grows the scroll panel so its content ends 5dip below the newest row, which keeps the row
// reachable by scrolling.
_scr_selezionati.getPanel().setHeight(_bottpagamento.getTop()+_bottpagamento.getHeight()+__c.DipToCurrent((int) (5)));
// A ticket type whose value is 0 has an open price, so the user is asked for one. Rows added with
// ID -1 skip the prompt.
if (__c.Round2(_rs.GetDouble("ValoreTicket"),(int) (2))==0 && _idpagamento!=-1) { 
_inputdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputdialog.setInputType((int) (12290));
_res = _inputdialog.Show("Prezzo?",_main._applicationname,"Ok","Annulla","",ba,(android.graphics.Bitmap)(__c.Null));
// On cancel the row stays, with price 0, and the totals are refreshed before returning.
if (_res==__c.DialogResponse.CANCEL) { 
_rs.Close();
_calcolatotaleticket();
if (true) return "";};
_nexp = _inputdialog.getInput();
// Input is accepted unless it is exactly "0" or not a number. Input such as "0.0" passes this
// test.
if ((_nexp).equals(BA.NumberToString(0)) == false && __c.IsNumber(_nexp)) { 
_lblprz.setText(BA.ObjectToCharSequence("\u20AC "+_utils._formattaprezzo(ba,BA.NumberToString(__c.Round2((double)(Double.parseDouble(_nexp)),(int) (2))))));
// The tag keeps the rounded value as text. Typing 4.125 shows 4.13, and 4.13 goes into the
// totals.
_lblprz.setTag((Object)(BA.NumberToString(__c.Round2((double)(Double.parseDouble(_nexp)),(int) (2)))));
 }else {
// On a rejected value the row keeps price 0. The totals are still recalculated below.
__c.ToastMessageShow(BA.ObjectToCharSequence("Valore errato"),__c.False);
 };
 };
 };
_rs.Close();
_calcolatotaleticket();
return "";
}
/**
 * Tap on an available ticket panel. Its tag holds the type ID as text, which is converted to a
 * long for _aggiungipagamento.
 */
public String  _bottticket_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _buttpagam = null;
_buttpagam = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_buttpagam.setObject((android.view.View)(__c.Sender(ba)));
_aggiungipagamento(BA.ObjectToLongNumber(_buttpagam.getTag()));
return "";
}
/**
 * Handles both the SCONTRINO and INSERISCI buttons, which share the event name Btn_Conferma. It
 * builds one payment map per unit of each selected row, adds an optional row for the remainder,
 * closes the dialog and reports to the callback.
 */
public String  _btn_conferma_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btnclicked = null;
anywheresoftware.b4a.objects.PanelWrapper _bottpagamento = null;
long _idpagamento = 0L;
anywheresoftware.b4a.objects.LabelWrapper _lblpag = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqta = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprz = null;
int _repeat = 0;
double _price = 0;
long _perms = 0L;
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.List _payments = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
_btnclicked = new anywheresoftware.b4a.objects.ButtonWrapper();
// The sender shows which of the two buttons was pressed; this decides the result code at the end.
_btnclicked.setObject((android.widget.Button)(__c.Sender(ba)));
_payments = new anywheresoftware.b4a.objects.collections.List();
_payments.Initialize();
{
final int step8 = 1;
final int limit8 = (int) (_scr_selezionati.getPanel().getNumberOfViews()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_bottpagamento = new anywheresoftware.b4a.objects.PanelWrapper();
_bottpagamento.setObject((android.view.ViewGroup)(_scr_selezionati.getPanel().GetView(_i).getObject()));
_idpagamento = BA.ObjectToLongNumber(_bottpagamento.getTag());
_lblpag = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqta = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprz = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpag.setObject((android.widget.TextView)(_bottpagamento.GetView((int) (0)).getObject()));
_lblqta.setObject((android.widget.TextView)(_bottpagamento.GetView((int) (1)).getObject()));
_lblprz.setObject((android.widget.TextView)(_bottpagamento.GetView((int) (2)).getObject()));
// Child 0 (the quantity label) gives the count, child 2 the unit price, and child 1's tag gives
// SecValID: 0 for tickets, the voucher ID for scanned vouchers.
_repeat = (int) (BA.ObjectToNumber(_lblpag.getTag()));
_price = BA.ObjectToNumber(_lblprz.getTag());
_perms = BA.ObjectToLongNumber(_lblqta.getTag());
{
final int step15 = 1;
// A row with count 3 produces three identical maps; a count of 0 produces none.
final int limit15 = (int) (_repeat-1);
for (_j = (int) (0) ; (step15 > 0 && _j <= limit15) || (step15 < 0 && _j >= limit15); _j = ((int)(0 + _j + step15)) ) {
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("IDPagamento"),(Object)(_idpagamento));
_map1.Put((Object)("Valore"),(Object)(_price));
_map1.Put((Object)("SecValID"),(Object)(_perms));
__c.LogImpl("4304087074","--------------",__c.Colors.Magenta);
__c.LogImpl("4304087075","MAP["+BA.NumberToString(_i)+"] IDPagamento "+BA.NumberToString(_idpagamento),__c.Colors.Magenta);
__c.LogImpl("4304087076","MAP["+BA.NumberToString(_i)+"] Valore "+BA.NumberToString(_price),__c.Colors.Magenta);
__c.LogImpl("4304087077","MAP["+BA.NumberToString(_i)+"] SecValID "+BA.NumberToString(_perms),__c.Colors.Magenta);
_payments.Add((Object)(_map1.getObject()));
 }
};
 }
};
// The remainder is paid by the spinner's payment type only when money is still owed and the
// spinner has at least one entry.
if (_totalemancante>0 && _txt_chiudirestocon.getSize()>0) { 
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2.Initialize();
// The spinner index picks the matching ID from the parallel list _lst_chiudirestocon.
_map2.Put((Object)("IDPagamento"),_lst_chiudirestocon.Get(_txt_chiudirestocon.getSelectedIndex()));
_map2.Put((Object)("Valore"),(Object)(_totalemancante));
_map2.Put((Object)("SecValID"),(Object)(0));
__c.LogImpl("4304087091","--------------",__c.Colors.Magenta);
__c.LogImpl("4304087092","MAP[n] IDPagamento "+BA.ObjectToString(_map2.Get((Object)("IDPagamento"))),__c.Colors.Magenta);
__c.LogImpl("4304087093","MAP[n] Valore "+BA.ObjectToString(_map2.Get((Object)("Valore"))),__c.Colors.Magenta);
__c.LogImpl("4304087094","MAP[n] SecValID "+BA.ObjectToString(_map2.Get((Object)("SecValID"))),__c.Colors.Magenta);
_payments.Add((Object)(_map2.getObject()));
 };
// The overlay is removed before the callback runs, so the caller works with the dialog already
// gone.
_close();
// Result code 1 for SCONTRINO and 2 for INSERISCI; both send the payments list.
if (_btnclicked.equals(_btn_conferma)) { 
__c.CallSubNew3(ba,_mcallback,_meventname+"_completed",(Object)(1),(Object)(_payments));
 }else if(_btnclicked.equals(_btn_inserisci)) { 
__c.CallSubNew3(ba,_mcallback,_meventname+"_completed",(Object)(2),(Object)(_payments));
 };
return "";
}
/**
 * Exit closes the dialog and reports code 0 with no payments list.
 */
public String  _btn_esci_click() throws Exception{
_close();
__c.CallSubNew3(ba,_mcallback,_meventname+"_completed",(Object)(0),(Object)(__c.Null));
return "";
}
/**
 * Starts the voucher scan. The work runs in a resumable sub, so the UI thread is free while the
 * barcode reader is open.
 */
public void  _btn_leggimemo_click() throws Exception{
ResumableSub_Btn_LeggiMemo_Click rsub = new ResumableSub_Btn_LeggiMemo_Click(this);
rsub.resume(ba, null);
}
/**
 * Holds the state of the voucher scan across the wait for the barcode reader. Locals are fields
 * here so that they survive between calls to resume.
 */
public static class ResumableSub_Btn_LeggiMemo_Click extends BA.ResumableSub {
public ResumableSub_Btn_LeggiMemo_Click(com.ZenvoNor.Mate.view_tagliticket parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_tagliticket parent;
com.ZenvoNor.Mate.barcodereader _mybarcode = null;
String _tcode = "";
long _tid = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
int _height = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgpg = null;
anywheresoftware.b4a.objects.PanelWrapper _bottpagamento = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpag = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqta = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprz = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndel = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmppag = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Each case runs one step and sets the next state. A break loops back to the switch, while
        // a return leaves until the framework calls resume again; state -1 ends the sub.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The reader reports through the event prefix "myBarcodePag", which matches the WaitFor below.
_mybarcode = new com.ZenvoNor.Mate.barcodereader();
_mybarcode._initialize(ba,parent,parent._mactivity,"myBarcodePag");
// Returns after setting state 11. The next resume call brings the scanned code in result.
parent.__c.WaitFor("mybarcodepag_completed", ba, this, (Object)(null));
this.state = 11;
return;
case 11:
this.state = 1;
// The scanned text. An empty string means nothing was read.
_tcode = (String) result[0];
parent.__c.LogImpl("4304152582","",0);
if (true) break;

case 1:
this.state = 10;
// An empty code goes straight to state 10, which only recalculates totals.
if ((_tcode).equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Every "AT" in the code is removed, not only a leading one. For example, "AT123" becomes "123",
// while a code with letters left after that is refused.
if (parent.__c.IsNumber(_tcode.replace("AT","")) == false) { 
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Buono non valido",parent._main._linguamate)),parent.__c.False);
// Going to state 10 skips state 9, where the cursor would be closed; no cursor has been opened on
// this path.
this.state = 10;
if (true) break;
}
// strip the "AT" prefix to get the voucher ID
_tid = (long) (Double.parseDouble(_tcode.replace("AT","")));
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only unredeemed vouchers (Riscosso = 0) are found, so an already used voucher takes the "not
// valid" path.
_tcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Archivio_RestiTicket WHERE ID = "+BA.NumberToString(_tid)+" AND Riscosso = 0 ")));
if (true) break;

case 4:
this.state = 9;
if (_tcursor.getRowCount()!=0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_tcursor.setPosition((int) (0));
_height = parent.__c.DipToCurrent((int) (50));
_bgpg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bottpagamento = new anywheresoftware.b4a.objects.PanelWrapper();
_lblpag = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqta = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprz = new anywheresoftware.b4a.objects.LabelWrapper();
_btndel = new anywheresoftware.b4a.objects.ButtonWrapper();
_bgpg.Initialize2(parent.__c.Colors.White,parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),parent.__c.Colors.Black);
_lblpag.Initialize(ba,"");
// Quantity and price labels get no event name, so a voucher row cannot be edited; only its delete
// button responds.
_lblqta.Initialize(ba,"");
_lblprz.Initialize(ba,"");
_btndel.Initialize(ba,"BtnDel");
_bottpagamento.Initialize(ba,"");
_bottpagamento.setBackground(_bgpg.getObject());
_lblpag.setText(BA.ObjectToCharSequence("BUONO"));
// Tag -1 marks a voucher row. _lblqta_click and _lblprz_click refuse to edit rows with this tag.
_bottpagamento.setTag((Object)(-1));
_lblqta.setText(BA.ObjectToCharSequence("1 \u00D7"));
_lblqta.setTag((Object)(1));
_lblprz.setText(BA.ObjectToCharSequence("\u20AC "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent.__c.Round2(_tcursor.GetDouble("Valore"),(int) (2))))));
_lblprz.setTag((Object)(parent.__c.Round2(_tcursor.GetDouble("Valore"),(int) (2))));
// The voucher ID goes on child 1's tag, which _btn_conferma_click sends as SecValID.
_lblpag.setTag((Object)(_tid));
_lblpag.setTextColor(parent.__c.Colors.Black);
_lblpag.setTextSize((float) (18));
_lblpag.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lblqta.setTextColor(parent.__c.Colors.Black);
_lblqta.setTextSize((float) (18));
_lblqta.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lblprz.setTextColor(parent.__c.Colors.Black);
_lblprz.setTextSize((float) (18));
_lblprz.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
parent._scr_selezionati.getPanel().AddView((android.view.View)(_bottpagamento.getObject()),parent.__c.DipToCurrent((int) (5)),_height*parent._scr_selezionati.getPanel().getNumberOfViews()+parent.__c.DipToCurrent((int) (5)),parent._scr_selezionati.getWidth()-parent.__c.DipToCurrent((int) (10)),_height-parent.__c.DipToCurrent((int) (5)));
_bottpagamento.AddView((android.view.View)(_lblqta.getObject()),(int) (0),parent.__c.DipToCurrent((int) (1)),(int) ((_bottpagamento.getWidth()-_bottpagamento.getHeight())/(double)3),_bottpagamento.getHeight()-parent.__c.DipToCurrent((int) (2)));
_bottpagamento.AddView((android.view.View)(_lblpag.getObject()),(int) ((_bottpagamento.getWidth()-_bottpagamento.getHeight())/(double)3),parent.__c.DipToCurrent((int) (1)),(int) ((_bottpagamento.getWidth()-_bottpagamento.getHeight())/(double)3),_bottpagamento.getHeight()-parent.__c.DipToCurrent((int) (2)));
_bottpagamento.AddView((android.view.View)(_lblprz.getObject()),(int) ((_bottpagamento.getWidth()-_bottpagamento.getHeight())/(double)3*2),parent.__c.DipToCurrent((int) (1)),(int) ((_bottpagamento.getWidth()-_bottpagamento.getHeight())/(double)3),_bottpagamento.getHeight()-parent.__c.DipToCurrent((int) (2)));
_bottpagamento.AddView((android.view.View)(_btndel.getObject()),(int) ((_bottpagamento.getWidth()-_bottpagamento.getHeight())/(double)3*3),parent.__c.DipToCurrent((int) (1)),_bottpagamento.getHeight()-parent.__c.DipToCurrent((int) (2)),_bottpagamento.getHeight()-parent.__c.DipToCurrent((int) (2)));
_bmppag = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmppag = parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"elimina_medium.png",_btndel.getWidth(),_btndel.getWidth(),parent.__c.True);
_btndel.SetBackgroundImageNew((android.graphics.Bitmap)(_bmppag.getObject()));
_btndel.setGravity(parent.__c.Gravity.CENTER);
parent._scr_selezionati.getPanel().setHeight(_bottpagamento.getTop()+_bottpagamento.getHeight()+parent.__c.DipToCurrent((int) (5)));
if (true) break;

case 8:
this.state = 9;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Buono non valido",parent._main._linguamate)),parent.__c.False);
 if (true) break;

case 9:
this.state = 10;
;
// Reached from both the found and not-found branches, so the query cursor is closed in each case.
_tcursor.Close();
 if (true) break;

case 10:
this.state = -1;
;
// Every path of the sub ends here, so the totals reflect whatever was or was not added.
parent._calcolatotaleticket();
if (true) break;

            }
        }
    }
}
/**
 * Left empty; the scanned code reaches the resumable sub through its WaitFor on this event name.
 */
public void  _mybarcodepag_completed(String _tcode) throws Exception{
}
/**
 * Removes the row holding the tapped delete button, restacks the remaining rows without gaps and
 * recomputes totals.
 */
public String  _btndel_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btndel = null;
anywheresoftware.b4a.objects.PanelWrapper _bottpagamento = null;
int _height = 0;
int _i = 0;
_btndel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndel.setObject((android.widget.Button)(__c.Sender(ba)));
_bottpagamento = new anywheresoftware.b4a.objects.PanelWrapper();
// The delete button's parent is the row panel. Removing its children and then the panel takes the
// row out of the scroll panel before restacking.
_bottpagamento.setObject((android.view.ViewGroup)(_btndel.getParent()));
_bottpagamento.RemoveAllViews();
_bottpagamento.RemoveView();
_height = __c.DipToCurrent((int) (50));
{
final int step5 = 1;
final int limit5 = (int) (_scr_selezionati.getPanel().getNumberOfViews()-1);
// Rows are moved to 5dip + i×50dip. After deleting the first of three rows, the others move up to
// 5 and 55dip.
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_bottpagamento.setObject((android.view.ViewGroup)(_scr_selezionati.getPanel().GetView(_i).getObject()));
_bottpagamento.setTop(__c.DipToCurrent((int) (5))+_i*_height);
// Set on each pass, so it ends at the last row's bottom plus 5dip. If no rows remain the loop does
// not run and the panel keeps its old height.
_scr_selezionati.getPanel().setHeight(_bottpagamento.getTop()+_bottpagamento.getHeight()+__c.DipToCurrent((int) (5)));
 }
};
_calcolatotaleticket();
return "";
}
/**
 * Sums count × price over all selected rows, stores order total minus that sum in _totalemancante
 * and updates the labels and the spinner's visibility.
 */
public String  _calcolatotaleticket() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _bottpagamento = null;
long _idpagamento = 0L;
anywheresoftware.b4a.objects.LabelWrapper _lblpag = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprz = null;
int _repeat = 0;
double _price = 0;
double _totaleticket = 0;
int _i = 0;
_totaleticket = 0;
{
final int step3 = 1;
final int limit3 = (int) (_scr_selezionati.getPanel().getNumberOfViews()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_bottpagamento = new anywheresoftware.b4a.objects.PanelWrapper();
_bottpagamento.setObject((android.view.ViewGroup)(_scr_selezionati.getPanel().GetView(_i).getObject()));
_idpagamento = BA.ObjectToLongNumber(_bottpagamento.getTag());
_lblpag = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprz = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpag.setObject((android.widget.TextView)(_bottpagamento.GetView((int) (0)).getObject()));
_lblprz.setObject((android.widget.TextView)(_bottpagamento.GetView((int) (2)).getObject()));
// Tags can be numbers or Strings from the edit dialogs. Anything that is not a number counts as 0
// instead of failing.
_repeat = (int) ((__c.IsNumber(BA.ObjectToString(_lblpag.getTag()))?BA.ObjectToNumber(_lblpag.getTag()):0));
_price = (__c.IsNumber(BA.ObjectToString(_lblprz.getTag()))?BA.ObjectToNumber(_lblprz.getTag()):0);
// For a row with count 2 at 10.00, this adds 20.00. With an order of 25.00 the remainder is 5.00.
_totaleticket = _totaleticket+(_repeat*_price);
 }
};
// Rounding to 2 decimals keeps float noise such as 0.0000001 from showing a tiny remainder or
// credit.
_totalemancante = __c.Round2(_totaleordine-_totaleticket,(int) (2));
// A positive remainder shows the amount due and the spinner for closing it. A negative one shows
// the excess as "Abbuono" and hides the spinner; zero clears the label.
if (_totalemancante>0) { 
_lbl_chiudirestocon.setVisible(__c.True);
_txt_chiudirestocon.setVisible(__c.True);
_lbl_totaleselez.setText(BA.ObjectToCharSequence("Da pagare: \u20AC "+_utils._formattaprezzo(ba,BA.NumberToString(_totalemancante))));
 }else if(_totalemancante<0) { 
_lbl_chiudirestocon.setVisible(__c.False);
_txt_chiudirestocon.setVisible(__c.False);
_lbl_totaleselez.setText(BA.ObjectToCharSequence("Abbuono: \u20AC "+_utils._formattaprezzo(ba,BA.NumberToString(__c.Abs(_totalemancante)))));
 }else {
_lbl_chiudirestocon.setVisible(__c.False);
_txt_chiudirestocon.setVisible(__c.False);
_lbl_totaleselez.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Resets every field to a fresh view wrapper or zero. innerInitialize runs it before _initialize
 * sets anything, so earlier values never carry over.
 */
public String  _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_esci = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_inserisci = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_conferma = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_disponibili = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_selezionati = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_totaleordine = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_totaleselez = new anywheresoftware.b4a.objects.LabelWrapper();
_scr_disponibili = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scr_selezionati = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_btn_leggimemo = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_chiudirestocon = new anywheresoftware.b4a.objects.LabelWrapper();
_lst_chiudirestocon = new anywheresoftware.b4a.objects.collections.List();
_txt_chiudirestocon = new anywheresoftware.b4a.objects.SpinnerWrapper();
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_mcallback = new Object();
_meventname = "";
_id_ordine = 0L;
_totaleordine = 0;
_totalemancante = 0;
return "";
}
/**
 * Removes the whole overlay. The shadow panel contains the container and every other view, so
 * clearing it and detaching it leaves nothing on the activity.
 */
public String  _close() throws Exception{
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
return "";
}
/**
 * Builds and shows the dialog on the activity for one order. It stores the callback target, lays
 * out the views, fills the remainder spinner and the available ticket list, and shows the initial
 * totals.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _callback,String _eventname,long _idordine) throws Exception{
// Has to come first: it creates ba and resets the fields that the lines below initialize.
innerInitialize(_ba);
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgcontainer = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgdisponibili = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgselezionati = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
int _res = 0;
int _bottres = 0;
com.ZenvoNor.Mate.styleview _styleview = null;
anywheresoftware.b4a.objects.PanelWrapper _bottpagamento = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpag = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icona = null;
int _height = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgpg = null;
_mactivity = _activity;
_mcallback = _callback;
_meventname = _eventname;
_id_ordine = _idordine;
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"Pnl_Container");
_btn_esci.Initialize(ba,"Btn_Esci");
// Shares the Btn_Conferma event with _btn_conferma, so both buttons run _btn_conferma_click, which
// tells them apart by sender.
_btn_inserisci.Initialize(ba,"Btn_Conferma");
_btn_conferma.Initialize(ba,"Btn_Conferma");
_lbl_titolo.Initialize(ba,"");
_lbl_disponibili.Initialize(ba,"");
_lbl_selezionati.Initialize(ba,"");
_lbl_totaleordine.Initialize(ba,"");
_lbl_totaleselez.Initialize(ba,"");
_scr_disponibili.Initialize(ba,(int) (100));
_scr_selezionati.Initialize(ba,(int) (100));
_btn_leggimemo.Initialize(ba,"Btn_LeggiMemo");
_lbl_chiudirestocon.Initialize(ba,"");
_txt_chiudirestocon.Initialize(ba,"Txt_ChiudiRestoCon");
// Base sizes for the layout: 50dip for header cells and margins, 40dip for the caption rows.
_res = __c.DipToCurrent((int) (50));
_bottres = __c.DipToCurrent((int) (40));
_mactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
_pnl_shadow.BringToFront();
// Centers a container 2/3 wide and 4/5 high. On an 1200×800 activity it is 800×640 at (200, 80).
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) (_pnl_shadow.getWidth()/(double)2-(_pnl_shadow.getWidth()/(double)3*2)/(double)2),(int) (_pnl_shadow.getHeight()/(double)2-(_pnl_shadow.getHeight()/(double)5*4)/(double)2),(int) (_pnl_shadow.getWidth()/(double)3*2),(int) (_pnl_shadow.getHeight()/(double)5*4));
_pnl_container.AddView((android.view.View)(_btn_esci.getObject()),_pnl_container.getWidth()-_res,(int) (0),_res,_res);
_pnl_container.AddView((android.view.View)(_lbl_titolo.getObject()),(int) (0),(int) (0),_pnl_container.getWidth(),_res);
_pnl_container.AddView((android.view.View)(_lbl_disponibili.getObject()),_res,_lbl_titolo.getTop()+_lbl_titolo.getHeight(),(int) ((_pnl_container.getWidth()-_res*2)/(double)2),_bottres);
_pnl_container.AddView((android.view.View)(_lbl_selezionati.getObject()),(int) (_pnl_container.getWidth()/(double)2),_lbl_titolo.getTop()+_lbl_titolo.getHeight(),(int) ((_pnl_container.getWidth()-_res*2)/(double)2),_bottres);
// Each scroll view is half the width left after two 50dip margins. Its height leaves four 50dip
// bands below for totals, the remainder row and buttons.
_pnl_container.AddView((android.view.View)(_scr_disponibili.getObject()),_res-__c.DipToCurrent((int) (5)),_lbl_disponibili.getTop()+_lbl_disponibili.getHeight(),(int) ((_pnl_container.getWidth()-_res*2)/(double)2),_pnl_container.getHeight()-_lbl_disponibili.getTop()-_lbl_disponibili.getHeight()-_res*4);
_pnl_container.AddView((android.view.View)(_scr_selezionati.getObject()),(int) (_pnl_container.getWidth()/(double)2+__c.DipToCurrent((int) (5))),_lbl_disponibili.getTop()+_lbl_disponibili.getHeight(),(int) ((_pnl_container.getWidth()-_res*2)/(double)2),_pnl_container.getHeight()-_lbl_disponibili.getTop()-_lbl_disponibili.getHeight()-_res*4);
_pnl_container.AddView((android.view.View)(_lbl_totaleordine.getObject()),_res,_scr_disponibili.getTop()+_scr_disponibili.getHeight(),(int) ((_pnl_container.getWidth()-_res*2)/(double)2),_bottres);
_pnl_container.AddView((android.view.View)(_lbl_totaleselez.getObject()),_res,_scr_disponibili.getTop()+_scr_disponibili.getHeight()+_res,(int) ((_pnl_container.getWidth()-_res*2)/(double)2),_bottres);
_pnl_container.AddView((android.view.View)(_btn_leggimemo.getObject()),_scr_selezionati.getLeft()+__c.DipToCurrent((int) (100)),_scr_selezionati.getTop()+_scr_selezionati.getHeight()+__c.DipToCurrent((int) (5)),_scr_selezionati.getWidth()-__c.DipToCurrent((int) (200)),_res-__c.DipToCurrent((int) (10)));
_pnl_container.AddView((android.view.View)(_lbl_chiudirestocon.getObject()),_res,_scr_disponibili.getTop()+_scr_disponibili.getHeight()+_res*2,(int) (_scr_selezionati.getWidth()/(double)2),_res-__c.DipToCurrent((int) (10)));
_pnl_container.AddView((android.view.View)(_txt_chiudirestocon.getObject()),(int) (_res+_scr_selezionati.getWidth()/(double)2),_scr_disponibili.getTop()+_scr_disponibili.getHeight()+_res*2,(int) (_scr_selezionati.getWidth()/(double)2),_res-__c.DipToCurrent((int) (10)));
_pnl_container.AddView((android.view.View)(_btn_conferma.getObject()),_pnl_container.getWidth()-__c.DipToCurrent((int) (200))-__c.DipToCurrent((int) (30)),_pnl_container.getHeight()-_res-__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (200)),_res-__c.DipToCurrent((int) (6)));
_pnl_container.AddView((android.view.View)(_btn_inserisci.getObject()),_pnl_container.getWidth()-__c.DipToCurrent((int) (400))-__c.DipToCurrent((int) (60)),_pnl_container.getHeight()-_res-__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (200)),_res-__c.DipToCurrent((int) (6)));
// Semi-transparent black (alpha 100 of 255) dims the activity behind the dialog.
_pnl_shadow.setColor(__c.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_bgcontainer = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgdisponibili = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgselezionati = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgcontainer.Initialize(__c.Colors.White,__c.DipToCurrent((int) (10)));
_pnl_container.setBackground(_bgcontainer.getObject());
_bgdisponibili.Initialize(_main._sup_theme_color,__c.DipToCurrent((int) (10)));
_bgselezionati.Initialize(_main._sup_theme_color,__c.DipToCurrent((int) (10)));
_scr_disponibili.setBackground(_bgdisponibili.getObject());
_scr_selezionati.setBackground(_bgselezionati.getObject());
_lbl_titolo.setText(BA.ObjectToCharSequence("SELEZIONA TICKET"));
_lbl_titolo.setTextSize((float) (28));
_lbl_titolo.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lbl_titolo.setTextColor(_main._pri_theme_color);
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setColor((int) (0x00000000));
_btn_esci.setTypeface(__c.Typeface.getFONTAWESOME());
_btn_esci.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf00d))));
_btn_esci.setTextSize((float) (50));
_btn_esci.setTextColor(__c.Colors.Gray);
_btn_esci.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_esci.setColor((int) (0x00000000));
_btn_conferma.setText(BA.ObjectToCharSequence("SCONTRINO"));
_btn_conferma.setTextSize((float) (22));
_btn_conferma.setTextColor(__c.Colors.Black);
_btn_conferma.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_bgpg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgpg.Initialize2(_main._sup_theme_color,__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),_main._pri_theme_color);
_btn_conferma.setBackground(_bgpg.getObject());
// INSERISCI is shown only when _main._mod_contisep is set; the same flag chooses how the order
// total is computed below.
if (_main._mod_contisep) { 
_btn_inserisci.setText(BA.ObjectToCharSequence("INSERISCI"));
_btn_inserisci.setTextSize((float) (22));
_btn_inserisci.setTextColor(__c.Colors.Black);
_btn_inserisci.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_bgpg.Initialize2(_main._sup_theme_color,__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),_main._pri_theme_color);
_btn_inserisci.setBackground(_bgpg.getObject());
_btn_inserisci.setVisible(__c.True);
 }else {
_btn_inserisci.setVisible(__c.False);
 };
_btn_leggimemo.setText(BA.ObjectToCharSequence("LEGGI MEMO"));
_btn_leggimemo.setTextSize((float) (16));
_btn_leggimemo.setTextColor(__c.Colors.Black);
_btn_leggimemo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_bgpg.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.Colors.Gray);
_btn_leggimemo.setBackground(_bgpg.getObject());
_lbl_chiudirestocon.setText(BA.ObjectToCharSequence("Chiudi da pagare con:"));
_lbl_chiudirestocon.setTextSize((float) (20));
_lbl_chiudirestocon.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbl_chiudirestocon.setTextColor(__c.Colors.Black);
_lbl_chiudirestocon.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_chiudirestocon.setColor((int) (0x00000000));
_txt_chiudirestocon.setTextSize((float) (20));
_txt_chiudirestocon.setTextColor(__c.Colors.Black);
_txt_chiudirestocon.setDropdownBackgroundColor(__c.Colors.White);
_txt_chiudirestocon.setDropdownTextColor(__c.Colors.Black);
_styleview = new com.ZenvoNor.Mate.styleview();
_styleview._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_chiudirestocon.getObject())));
_styleview._edit_changeunderlinecolor(_main._pri_theme_color);
_lst_chiudirestocon.Initialize();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Payment types 'C', 'CA' and 'P' can close the remainder. Their IDs go into the list and their
// descriptions into the spinner at the same index.
_cursor.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_TipiPagamento_Descrizioni.IDTab AS ID, Tab_TipiPagamento_Descrizioni.Descrizione as Pagamento, Tab_TipiPagamento_Gestione.TipoPagamento AS TipoPagamento FROM   Tab_TipiPagamento_Descrizioni INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento_Descrizioni.IDTab = Tab_TipiPagamento_Gestione.IDTab WHERE (Tab_TipiPagamento_Gestione.TipoPagamento = 'C' OR Tab_TipiPagamento_Gestione.TipoPagamento = 'CA' OR Tab_TipiPagamento_Gestione.TipoPagamento = 'P') ")));
{
final int step63 = 1;
final int limit63 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step63 > 0 && _i <= limit63) || (step63 < 0 && _i >= limit63); _i = ((int)(0 + _i + step63)) ) {
_cursor.setPosition(_i);
_lst_chiudirestocon.Add((Object)(_cursor.GetLong("ID")));
_txt_chiudirestocon.Add(_cursor.GetString("Pagamento"));
 }
};
// The first entry is selected when there is one. With no rows the spinner stays empty and
// _btn_conferma_click adds no remainder payment.
if (_cursor.getRowCount()>0) { 
_txt_chiudirestocon.setSelectedIndex((int) (0));};
_cursor.Close();
_lbl_disponibili.setText(BA.ObjectToCharSequence("Disponibili"));
_lbl_disponibili.setTextSize((float) (20));
_lbl_disponibili.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbl_disponibili.setTextColor(__c.Colors.Black);
_lbl_disponibili.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_disponibili.setColor((int) (0x00000000));
_lbl_selezionati.setText(BA.ObjectToCharSequence("Selzionati"));
_lbl_selezionati.setTextSize((float) (20));
_lbl_selezionati.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbl_selezionati.setTextColor(__c.Colors.Black);
_lbl_selezionati.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_selezionati.setColor((int) (0x00000000));
// With _main._mod_contisep the total comes from main's CalcolaTotaleOrdineSelezionato; otherwise
// it comes from the order's computed total minus _main._sconto_e.
if (_main._mod_contisep) { 
_totaleordine = (double)(BA.ObjectToNumber(__c.CallSubNew(ba,(Object)(_main.getObject()),"CalcolaTotaleOrdineSelezionato")));
 }else {
_totaleordine = (double)(Double.parseDouble(_utils._calcolatotaleordineid(ba,BA.NumberToString(_id_ordine),__c.False,__c.True,__c.False,__c.True)))-_main._sconto_e;
 };
_lbl_totaleordine.setText(BA.ObjectToCharSequence("Totale: \u20AC "+_utils._formattaprezzo(ba,BA.NumberToString(__c.Round2(_totaleordine,(int) (2))))));
_lbl_totaleordine.setTextSize((float) (20));
_lbl_totaleordine.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbl_totaleordine.setTextColor(__c.Colors.Black);
_lbl_totaleordine.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_totaleordine.setColor((int) (0x00000000));
_lbl_totaleselez.setTextSize((float) (20));
_lbl_totaleselez.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbl_totaleselez.setTextColor(__c.Colors.Black);
_lbl_totaleselez.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_totaleselez.setColor((int) (0x00000000));
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only ticket payment types ('T') are listed as available.
_cursor.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_TipiPagamento_Descrizioni.IDTab AS ID, Tab_TipiPagamento_Descrizioni.Descrizione as Pagamento, Tab_TipiPagamento_Gestione.TipoPagamento AS TipoPagamento FROM   Tab_TipiPagamento_Descrizioni INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento_Descrizioni.IDTab = Tab_TipiPagamento_Gestione.IDTab WHERE (Tab_TipiPagamento_Gestione.TipoPagamento = 'T' ) ")));
{
final int step102 = 1;
final int limit102 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step102 > 0 && _i <= limit102) || (step102 < 0 && _i >= limit102); _i = ((int)(0 + _i + step102)) ) {
_cursor.setPosition(_i);
_height = __c.DipToCurrent((int) (50));
_bgpg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bottpagamento = new anywheresoftware.b4a.objects.PanelWrapper();
_lblpag = new anywheresoftware.b4a.objects.LabelWrapper();
_icona = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bgpg.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_lblpag.Initialize(ba,"");
_icona.Initialize(ba,"");
// Every ticket panel raises BottTicket, which reads its tag and adds the ticket to the selected
// list.
_bottpagamento.Initialize(ba,"BottTicket");
_bottpagamento.setBackground(_bgpg.getObject());
_lblpag.setText(BA.ObjectToCharSequence(_cursor.GetString("Pagamento")));
// The ID is stored as text; _bottticket_click converts it back to a long.
_bottpagamento.setTag((Object)(_cursor.GetString("ID")));
_lblpag.setTextColor(__c.Colors.Black);
_lblpag.setTextSize((float) (18));
_lblpag.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_icona.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"pag_ticket.png",__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)),__c.True).getObject()));
_icona.setGravity(__c.Gravity.CENTER);
// Row i sits at i×50dip + 5dip, as in the selected list.
_scr_disponibili.getPanel().AddView((android.view.View)(_bottpagamento.getObject()),__c.DipToCurrent((int) (5)),_i*_height+__c.DipToCurrent((int) (5)),_scr_disponibili.getWidth()-__c.DipToCurrent((int) (10)),_height-__c.DipToCurrent((int) (5)));
_bottpagamento.AddView((android.view.View)(_icona.getObject()),__c.DipToCurrent((int) (15)),__c.DipToCurrent((int) (1)),_bottpagamento.getHeight()-__c.DipToCurrent((int) (2)),_bottpagamento.getHeight()-__c.DipToCurrent((int) (2)));
_bottpagamento.AddView((android.view.View)(_lblpag.getObject()),_bottpagamento.getHeight(),(int) (0),_bottpagamento.getWidth()-_icona.getLeft()-_icona.getWidth(),_bottpagamento.getHeight());
 }
};
// _height is set only inside the loop, so with no ticket types it is 0 and the panel height
// becomes 0.
_scr_disponibili.getPanel().setHeight(_height*_cursor.getRowCount());
_cursor.Close();
// With nothing selected yet, the remainder equals the order total and is shown as the amount to
// pay.
_calcolatotaleticket();
return "";
}
/**
 * Lets the user retype the unit price of a selected ticket row. The new value is rounded to 2
 * decimals, stored as a String tag and followed by a recalculation.
 */
public String  _lblprz_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblprz = null;
anywheresoftware.b4a.objects.PanelWrapper _bottpagamento = null;
double _trepeat = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog = null;
int _res = 0;
String _nexp = "";
_lblprz = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprz.setObject((android.widget.TextView)(__c.Sender(ba)));
_bottpagamento = new anywheresoftware.b4a.objects.PanelWrapper();
_bottpagamento.setObject((android.view.ViewGroup)(_lblprz.getParent()));
_trepeat = BA.ObjectToNumber(_lblprz.getTag());
// Voucher rows (panel tag -1) keep their stored value and cannot be repriced.
if ((_bottpagamento.getTag()).equals((Object)(-1))) { 
if (true) return "";};
_inputdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputdialog.setInputType((int) (12290));
_res = _inputdialog.Show("Prezzo?",_main._applicationname,"Ok","Annulla","",ba,(android.graphics.Bitmap)(__c.Null));
// Cancel leaves the price and totals unchanged.
if (_res==__c.DialogResponse.CANCEL) { 
if (true) return "";};
_nexp = _inputdialog.getInput();
if ((_nexp).equals(BA.NumberToString(0)) == false && __c.IsNumber(_nexp)) { 
_lblprz.setText(BA.ObjectToCharSequence("\u20AC "+_utils._formattaprezzo(ba,BA.NumberToString(__c.Round2((double)(Double.parseDouble(_nexp)),(int) (2))))));
// As in _aggiungipagamento, the tag keeps the rounded value shown, which the totals use.
_lblprz.setTag((Object)(BA.NumberToString(__c.Round2((double)(Double.parseDouble(_nexp)),(int) (2)))));
_calcolatotaleticket();
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Valore errato"),__c.False);
 };
return "";
}
/**
 * Lets the user retype the count of a selected ticket row. Voucher rows are excluded and the count
 * is stored as typed text.
 */
public String  _lblqta_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblqta = null;
anywheresoftware.b4a.objects.PanelWrapper _bottpagamento = null;
int _trepeat = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog = null;
int _res = 0;
String _nexp = "";
_lblqta = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqta.setObject((android.widget.TextView)(__c.Sender(ba)));
_bottpagamento = new anywheresoftware.b4a.objects.PanelWrapper();
_bottpagamento.setObject((android.view.ViewGroup)(_lblqta.getParent()));
_trepeat = (int) (BA.ObjectToNumber(_lblqta.getTag()));
if ((_bottpagamento.getTag()).equals((Object)(-1))) { 
if (true) return "";};
_inputdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputdialog.setInputType((int) (2));
_res = _inputdialog.Show("Quantit\u00E0?",_main._applicationname,"Ok","Annulla","",ba,(android.graphics.Bitmap)(__c.Null));
if (_res==__c.DialogResponse.CANCEL) { 
if (true) return "";};
_nexp = _inputdialog.getInput();
// The exact text "0" and any non-number, such as an empty input, are refused. Anything else is
// stored as typed.
if ((_nexp).equals(BA.NumberToString(0)) || __c.IsNumber(_nexp) == false) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Valore errato"),__c.False);
if (true) return "";
 };
_lblqta.setText(BA.ObjectToCharSequence(_nexp+" \u00D7"));
// Stored as a String. _calcolatotaleticket and _btn_conferma_click convert it back to a number.
_lblqta.setTag((Object)(_nexp));
_calcolatotaleticket();
return "";
}
/**
 * A tap on the dimmed area outside the dialog acts like exit: it closes and reports code 0 with no
 * payments.
 */
public String  _pnl_shadow_click() throws Exception{
_close();
__c.CallSubNew3(ba,_mcallback,_meventname+"_completed",(Object)(0),(Object)(__c.Null));
return "";
}
/**
 * Empty handler: a tap inside the dialog is handled here and so does not close it as a tap on the
 * shadow panel does.
 */
public String  _pnl_container_click() throws Exception{
return "";
}

/**
 * Dispatches subs by name. Only CLOSE is answered here; any other name returns SubNotFound. The
 * sender is stored first so that the called sub can read it.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}
}
