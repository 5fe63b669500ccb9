/*
 * Shows a modal overlay on an activity that lists, for one delivery date, the summed product
 * quantities and the individual orders, filtered by order type and by delivery time slots. From
 * there it can print the summary or send the order tickets again. _initialize builds the views,
 * fills the category spinner, puts today's date in the date label, calls _caricafasceorarie to
 * create one checkbox per time slot and then calls _caricariepilogo to run the two queries. The
 * date label text (yyyy/MM/dd), the slot checkboxes' tags and the four type checkboxes are the
 * state each reload reads, and each reload refills _lst_resultriep and _lst_resultord, which the
 * two print buttons consume. Slot and select-all changes reload through the 500 ms _tmr_carica so
 * that a burst of changes causes one reload, while type boxes and date picks reload at once.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Event subs of this class are reached by name through its BA object; from outside, callSub
 * exposes only _close.
 */
public class view_riepilogoordini extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to reflected methods. It is static, so the first instance fills it through
     * loadHtSubs and every later instance reuses it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once and then runs class_globals to create the field
     * objects; _initialize calls it first because every view wrapper is still null until it has
     * run.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_riepilogoordini");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as the
        // event "class_globals", which reaches the same method.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", view_riepilogoordini.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is stored before dispatch so the called sub can read it.
		BA.senderHolder.set(sender);
		// Only the name "CLOSE" is matched; any other name returns SubNotFound so the caller can
		// tell that the sub is not handled here.
		if (BA.fastSubCompare(sub, "CLOSE"))
			return _close();
		return BA.SubDelegator.SubNotFound;
	}


/**
 * Keyword helper that the resumable print routine uses for the dialog, WaitFor and DialogResponse.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_chiudi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_datacons = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_datacons = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tipo = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _btn_banco = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _btn_tavolo = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _btn_asporto = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _btn_domicilio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fasorar = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_fasorar = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_catfasorar = null;
/**
 * Category ids in the same order as the spinner entries, so the spinner's selected index picks the
 * id used to filter the slots.
 */
public anywheresoftware.b4a.objects.collections.List _lst_catfasorar = null;
/**
 * Holds one checkbox per time slot; _caricariepilogo and _chk_fasorar_checkedchange cast every
 * child of its panel to a checkbox.
 */
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scr_fasorar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_riepilogo = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_comande = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_stpriep = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_stpcom = null;
/**
 * Activity the overlay is attached to in _initialize.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _classactivity = null;
/**
 * Holds the event name passed to _initialize.
 */
public Object _classcallback = null;
/**
 * One-shot 500 ms timer through which delayed reloads pass.
 */
public anywheresoftware.b4a.objects.Timer _tmr_carica = null;
/**
 * One map per summary row with keys Prodotto and Qta; each _caricariepilogo rebuilds it, and the
 * summary printout receives it.
 */
public anywheresoftware.b4a.objects.collections.List _lst_resultriep = null;
/**
 * One map per listed order with keys ID_Ordine, OraConsegna, UnitaVendita and PersonaRif; each
 * _caricariepilogo rebuilds it, and the ticket print loop reads ID_Ordine from it.
 */
public anywheresoftware.b4a.objects.collections.List _lst_resultord = null;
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
 * The type checkboxes reload the lists immediately rather than through the timer.
 */
public String  _btn_asporto_checkedchange(boolean _checked) throws Exception{
_caricariepilogo();
return "";
}
public String  _btn_banco_checkedchange(boolean _checked) throws Exception{
_caricariepilogo();
return "";
}
/**
 * The close button removes the overlay.
 */
public String  _btn_chiudi_click() throws Exception{
_close();
return "";
}
public String  _btn_domicilio_checkedchange(boolean _checked) throws Exception{
_caricariepilogo();
return "";
}
/**
 * Starts the confirm-and-print routine; the first resume call runs until the dialog's WaitFor, and
 * the routine continues when the answer arrives.
 */
public void  _btn_stpcom_click() throws Exception{
ResumableSub_Btn_StpCom_Click rsub = new ResumableSub_Btn_StpCom_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for ticket printing: state 0 shows the dialog, 8 receives the answer, 1 and 3 stop
 * on anything but yes, 4, 9, 6 and 10 loop over the loaded orders, and 7 moves to -1, which ends
 * it.
 */
public static class ResumableSub_Btn_StpCom_Click extends BA.ResumableSub {
public ResumableSub_Btn_StpCom_Click(com.ZenvoNor.Mate.view_riepilogoordini parent) {
this.parent = parent;
}
/**
 * Overlay whose dialog helper, order list and database the routine uses.
 */
com.ZenvoNor.Mate.view_riepilogoordini parent;
Object _resobj = null;
int _result = 0;
/**
 * The loop step, bound and index are fields of the routine, so they keep their values across
 * states and resume calls.
 */
int _step = 0;
int _limit = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapord = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// ask for confirmation before reprinting the order tickets
_resobj = parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Sei sicuro di voler stampare le comande dei seguenti ordini?"),BA.ObjectToCharSequence(parent._main._applicationname),"SI","","NO",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.__c.Null)),ba,anywheresoftware.b4a.keywords.Common.True);
// Registers this routine for the msgbox_result event of this dialog and returns; the next resume
// call enters state 8.
parent.__c.WaitFor("msgbox_result", ba, this, _resobj);
this.state = 8;
return;
case 8:
this.state = 1;
// The dialog's answer is compared with DialogResponse.POSITIVE in state 1.
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// Any answer other than the "SI" button, including "NO" or cancelling the dialog, leads to state
// 3, which returns without printing anything.
if (_result!=parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 7;
_step = (int) (1);
// The upper bound is read once when the loop starts; with an empty order list it is -1, so state 9
// finds 0 > -1 and finishes without printing.
_limit = (int) (parent._lst_resultord.getSize()-1);
_i = (int) (0);
this.state = 9;
break;

case 7:
this.state = -1;
break;

case 9:
this.state = 7;
// The step is always 1 here, so only the first test decides; with three orders, for example, i
// takes the values 0, 1 and 2.
if ((_step > 0 && _i <= _limit) || (_step < 0 && _i >= _limit)) this.state = 6;
break;

case 6:
this.state = 10;
_mapord = new anywheresoftware.b4a.objects.collections.Map();
// Each list item is a plain map stored by _caricariepilogo and is wrapped here so its ID_Ordine
// can be read.
_mapord = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(parent._lst_resultord.Get(_i)));
// reset the sent/printed flags so the tickets are printed again
parent._main._ssql.ExecNonQuery("UPDATE Ordine_Det SET Inviato = '0', Stampato = '0' WHERE ID_Ordine = "+BA.ObjectToString(_mapord.Get((Object)("ID_Ordine"))));
// The same flags are also cleared on the order's multi-line rows before the ticket is printed.
parent._main._ssql.ExecNonQuery("UPDATE Ordine_RigheMultiple SET Inviato = '0', Stampato = '0' WHERE ID_Ordine = "+BA.ObjectToString(_mapord.Get((Object)("ID_Ordine"))));
// Prints the order's ticket through utils, with the order id converted to a long; the other
// arguments are constants.
parent._utils._lanciastampacomanda(ba,BA.ObjectToLongNumber(_mapord.Get((Object)("ID_Ordine"))),parent.__c.False,0,parent.__c.False,(anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(parent.__c.Null)));
break;

case 10:
this.state = 9;
// Moves to the next order and returns to the bound check in state 9.
_i = (int) (_i+0+_step);
break;

            }
        }
    }
}
/**
 * Looks up the printer whose ID equals main._idstampante for the current company. If a row is
 * found, it prints the summary held in _lst_resultriep under the date label's text; otherwise
 * nothing is printed. The cursor is closed in both cases.
 */
public String  _btn_stpriep_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
com.ZenvoNor.Mate.print _p = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_c, _main._ssql.ExecQuery("SELECT     ID, Alias FROM       Tab_Stampanti WHERE      ID = '"+BA.NumberToString(_main._idstampante)+"' AND IDAzienda = "+_main._company_id));
if (_c.getRowCount()!=0) { 
// Only the first matching row is used.
_c.setPosition((int) (0));
_p = new com.ZenvoNor.Mate.print();
// The print object is bound to the printer id, and the user id is set before the summary is
// generated.
_p._initialize(ba,_c.GetLong("ID"));
_p._utenteinstampa_id = _main._accesso_id;
_p._generariepilogofabbisogno(_lst_resultriep,_txt_datacons.getText());
};
_c.Close();
return "";
}
public String  _btn_tavolo_checkedchange(boolean _checked) throws Exception{
_caricariepilogo();
return "";
}
/**
 * Handles every time-slot checkbox, which are created with the event name BtnFO. Unchecking any
 * slot also unchecks "select all", so that box stops showing all slots as chosen; in both cases
 * the reload is delayed through the timer.
 */
public String  _btnfo_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.False) { 
_chk_fasorar.setChecked(anywheresoftware.b4a.keywords.Common.False);};
_lanciacarica();
return "";
}
/**
 * Rebuilds the slot checkboxes for the weekday of the date in _txt_datacons, limited to the
 * category chosen in the spinner when categories exist. Each new checkbox starts unchecked, so
 * earlier slot choices are lost and the next summary runs with no time filter until slots are
 * checked again.
 */
public String  _caricafasceorarie() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
long _datacontrollo = 0L;
String _fasceorarie = "";
int _btnwidth = 0;
int _i = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _fascia = null;
String _da = "";
String _a = "";
_scr_fasorar.getPanel().RemoveAllViews();
// The date format is global DateTime state, so it is set here before the yyyy/MM/dd label is
// parsed.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
_datacontrollo = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_txt_datacons.getText());
_fasceorarie = "";
// With no categories the condition stays empty and slots of all categories are read; with spinner
// index 1 it becomes "IDCategoria = " plus the second id in _lst_catfasorar, followed by " AND ".
if (_lst_catfasorar.getSize()>0) { 
_fasceorarie = "IDCategoria = "+BA.ObjectToString(_lst_catfasorar.Get(_spn_catfasorar.getSelectedIndex()))+" AND ";};
_btnwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
// GetDayOfWeek counts from 1, so the query compares Giorno with that value minus 1; a day-of-week
// value of 3, for example, selects Giorno = 2.
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// time slots of the weekday of the selected delivery date
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_c, _main._ssql.ExecQuery("SELECT DaOra, AOra FROM Tab_FasceOrarieAsporto WHERE "+_fasceorarie+" Giorno = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_datacontrollo)-1)));
{
final int step8 = 1;
final int limit8 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_c.setPosition(_i);
_btn = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_btn.Initialize(ba,"BtnFO");
// Each slot is a column 100 dip wide at x = i times that width, as tall as the strip; the third
// row, for example, sits at 200 dip.
_scr_fasorar.getPanel().AddView((android.view.View)(_btn.getObject()),_i*_btnwidth,(int) (0),_btnwidth,_scr_fasorar.getHeight());
_da = "";
_a = "";
// A null time leaves the empty string, so the text and the tag hold "" for that end of the slot.
if (_c.GetString("DaOra")!= null) { 
_da = _c.GetString("DaOra");};
if (_c.GetString("AOra")!= null) { 
_a = _c.GetString("AOra");};
// drop the seconds from HH:mm:ss
if (_da.length()==8) { 
// For example, "09:30:00" becomes "09:30"; values of any other length are kept as read.
_da = _da.substring((int) (0),(int) (5));};
if (_a.length()==8) { 
_a = _a.substring((int) (0),(int) (5));};
_fascia = new anywheresoftware.b4a.objects.collections.Map();
_fascia.Initialize();
_fascia.Put((Object)("DaOra"),(Object)(_da));
_fascia.Put((Object)("AOra"),(Object)(_a));
// _caricariepilogo reads this tag map to build the time filter.
_btn.setTag((Object)(_fascia.getObject()));
// Chr(10) puts the start and end times on two lines.
_btn.setText(BA.ObjectToCharSequence(_da+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_a));
_btn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }
};
// The inner panel is as wide as the slot count times 100 dip so that the strip can scroll; seven
// slots give 700 dip inside a view 500 dip wide. The row count is read before the cursor is
// closed.
_scr_fasorar.getPanel().setWidth((int) ((_c.getRowCount())*_btnwidth));
_c.Close();
return "";
}
/**
 * Clears both lists and their views, builds WHERE fragments from the checked slots and type boxes,
 * then runs a grouped product query and an order query with the same date and filters. It draws
 * one 35 dip row per result and refills _lst_resultriep and _lst_resultord.
 */
public String  _caricariepilogo() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbx = null;
anywheresoftware.b4a.objects.collections.Map _mapfasciaoraria = null;
String _filtrofascieorarie = "";
String _filtrotipoordine = "";
int _viewheight = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.Map _mapriep = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_prodotto = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_qta = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_riga = null;
String _prodotto = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorord = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_unitavendita = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_oraconsegna = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_rigaord = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_idord = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_nominativo = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_ordord = null;
anywheresoftware.b4a.objects.collections.Map _mapord = null;
anywheresoftware.b4a.keywords.Common.LogImpl("4300023809","Passo per CaricaRiepilogo",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
_scr_riepilogo.getPanel().RemoveAllViews();
_scr_comande.getPanel().RemoveAllViews();
// Clearing the lists together with the views keeps them matching the rows drawn below.
_lst_resultriep.Clear();
_lst_resultord.Clear();
_cbx = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_mapfasciaoraria = new anywheresoftware.b4a.objects.collections.Map();
_filtrofascieorarie = "";
// build the delivery time filter from the checked time slots
{
final int step7 = 1;
final int limit7 = (int) (_scr_fasorar.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
// Relies on every child of the slot strip being a checkbox whose tag is a DaOra/AOra map, as built
// by _caricafasceorarie.
_cbx = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_scr_fasorar.getPanel().GetView(_i).getObject()));
if (_cbx.getChecked()) { 
_mapfasciaoraria = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_cbx.getTag()));
if (_filtrofascieorarie.length()>0) { 
_filtrofascieorarie = _filtrofascieorarie+" OR ";};
// Times are compared as numbers with the colons removed: the slot "09:30" to "12:00" becomes 930
// to 1200, and an order at "10:15" is cast to 1015 and matches. Each further checked slot is
// joined with OR.
_filtrofascieorarie = _filtrofascieorarie+" (CAST(REPLACE(ordine_testa.OraConsegna,':','') AS INTEGER) >= "+BA.ObjectToString(_mapfasciaoraria.Get((Object)("DaOra"))).replace(":","")+" AND CAST(REPLACE(ordine_testa.OraConsegna,':','') AS INTEGER) <= "+BA.ObjectToString(_mapfasciaoraria.Get((Object)("AOra"))).replace(":","")+") ";
 };
 }
};
// If no slot is checked, the fragment stays empty and orders at every time are included; otherwise
// the ORed conditions are wrapped in one AND group.
if (_filtrofascieorarie.length()>0) { 
_filtrofascieorarie = " AND ("+_filtrofascieorarie+") ";};
// build the order type filter from the checked types
_filtrotipoordine = "";
// Only the checked types are ORed together; with none checked no type condition is added, so
// orders of every type are listed.
if (_btn_banco.getChecked()) { 
_filtrotipoordine = " (ordine_testa.ID_Tavolo = -1) ";};
if (_btn_tavolo.getChecked()) { 
if (_filtrotipoordine.length()>0) { 
_filtrotipoordine = _filtrotipoordine+" OR ";};
_filtrotipoordine = _filtrotipoordine+" (ordine_testa.ID_Tavolo > 0 OR ordine_testa.IDConto > 0) ";
 };
if (_btn_asporto.getChecked()) { 
if (_filtrotipoordine.length()>0) { 
_filtrotipoordine = _filtrotipoordine+" OR ";};
_filtrotipoordine = _filtrotipoordine+" (ordine_testa.ID_Tavolo = 0 AND ordine_testa.Domicilio = '0') ";
 };
if (_btn_domicilio.getChecked()) { 
if (_filtrotipoordine.length()>0) { 
_filtrotipoordine = _filtrotipoordine+" OR ";};
_filtrotipoordine = _filtrotipoordine+" (ordine_testa.ID_Tavolo = 0 AND ordine_testa.Domicilio = '1') ";
 };
if (_filtrotipoordine.length()>0) { 
_filtrotipoordine = " AND ("+_filtrotipoordine+") ";};
// Row height shared by both lists and used for their inner panel heights.
_viewheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35));
// SUBSTR positions are 1-based, so characters 7 to 10, 4 to 5 and 1 to 2 are rearranged into
// yyyy/MM/dd and compared as text with the label. Quantities are summed per product id and row
// type, so a product ordered in three orders shows as one row.
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// DataConsegna is stored as dd/MM/yyyy, compared here as yyyy/MM/dd
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_c, _main._ssql.ExecQuery("SELECT Ordine_Det.ID_Prodotto, Ordine_Det.TipoRiga, Ordine_Det.Descrizione, SUM(Ordine_Det.Qta) AS Qta FROM Ordine_Testa INNER JOIN Ordine_Det ON Ordine_Testa.ID_Ordine = Ordine_Det.ID_Ordine WHERE ((SUBSTR(Ordine_Testa.DataConsegna,7,4)||'/'||SUBSTR(Ordine_Testa.DataConsegna,4,2)||'/'||SUBSTR(Ordine_Testa.DataConsegna,1,2) = '"+_txt_datacons.getText()+"')) "+_filtrofascieorarie+""+_filtrotipoordine+"GROUP BY Ordine_Det.ID_Prodotto, Ordine_Det.TipoRiga"));
{
final int step56 = 1;
final int limit56 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit56 ;_i = _i + step56 ) {
_c.setPosition(_i);
_mapriep = new anywheresoftware.b4a.objects.collections.Map();
_mapriep.Initialize();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_prodotto = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_qta = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_riga = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_lbl_prodotto.Initialize(ba,"");
_lbl_qta.Initialize(ba,"");
_pnl_riga.Initialize(ba,"");
// Row i is placed at y = i times 35 dip. The product label takes two thirds of the width and the
// quantity the last third, with a 1 dip black line along the bottom, inset 5 dip from each side.
_scr_riepilogo.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (_i*_viewheight),_scr_riepilogo.getWidth(),_viewheight);
_pnl.AddView((android.view.View)(_lbl_prodotto.getObject()),(int) (0),(int) (0),(int) ((_pnl.getWidth()/(double)3)*2),_viewheight);
_pnl.AddView((android.view.View)(_lbl_qta.getObject()),(int) ((_pnl.getWidth()/(double)3)*2),(int) (0),(int) (_pnl.getWidth()/(double)3),_viewheight);
_pnl.AddView((android.view.View)(_pnl_riga.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_viewheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_pnl_riga.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_prodotto = "";
// price list rows take the translated description of the item
if ((_c.GetString("TipoRiga")).equals("L")) { 
_prodotto = _utils._getdescelemento(ba,_c.GetLong("ID_Prodotto").longValue(),"Listino",_main._linguamate);
 }else {
_prodotto = _c.GetString("Descrizione");
 };
_lbl_prodotto.setText(BA.ObjectToCharSequence(_prodotto));
// Whole quantities are shown without decimals: a sum of 3.0 shows "3" and 2.5 shows "2.5". The map
// always stores the double.
if (_c.GetDouble("Qta")%1==0) { 
_lbl_qta.setText(BA.ObjectToCharSequence(_c.GetInt("Qta")));
 }else {
_lbl_qta.setText(BA.ObjectToCharSequence(_c.GetDouble("Qta")));
 };
_mapriep.Put((Object)("Prodotto"),(Object)(_prodotto));
_mapriep.Put((Object)("Qta"),(Object)(_c.GetDouble("Qta")));
_lbl_prodotto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl_qta.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0)});
_lbl_prodotto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl_qta.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl_prodotto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_qta.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lst_resultriep.Add((Object)(_mapriep.getObject()));
 }
};
// The inner height is the row count times 35 dip so that the list scrolls; it is read before the
// cursor is closed.
_scr_riepilogo.getPanel().setHeight((int) ((_c.getRowCount())*_viewheight));
_c.Close();
_cursorord = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The order list uses the same date text and the same filter fragments as the summary, so both
// sides describe the same set of orders.
_cursorord = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursorord, _main._ssql.ExecQuery("SELECT Ordine_Testa.OraConsegna, Ordine_Testa.ID_Tavolo, Ordine_Testa.IDConto, Ordine_Testa.Domicilio, Ordine_Testa.PersonaRif, Ordine_Testa.ID_Ordine, Ordine_Testa.IDCliente, Ordine_Testa.DeviceCliente FROM Ordine_Testa WHERE ((SUBSTR(DataConsegna,7,4)||'/'||SUBSTR(DataConsegna,4,2)||'/'||SUBSTR(DataConsegna,1,2) = '"+_txt_datacons.getText()+"')) "+_filtrofascieorarie+""+_filtrotipoordine));
{
final int step92 = 1;
final int limit92 = (int) (_cursorord.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit92 ;_i = _i + step92 ) {
_cursorord.setPosition(_i);
_pnl_ordord = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_idord = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_oraconsegna = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_unitavendita = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_nominativo = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_rigaord = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_ordord.Initialize(ba,"");
_pnl_rigaord.Initialize(ba,"");
_lbl_idord.Initialize(ba,"");
_lbl_oraconsegna.Initialize(ba,"");
_lbl_unitavendita.Initialize(ba,"");
_lbl_nominativo.Initialize(ba,"");
_mapord = new anywheresoftware.b4a.objects.collections.Map();
_mapord.Initialize();
_lbl_idord.setText(BA.ObjectToCharSequence("ord. "+BA.NumberToString(_cursorord.GetLong("ID_Ordine"))));
_lbl_oraconsegna.setText(BA.ObjectToCharSequence(_cursorord.GetString("OraConsegna")));
// The first matching case sets the label: ID_Tavolo -1 gives BANCO, a table with IDConto 0 gives
// TAVOLO, no table with IDConto above 0 gives CONTO, and then Domicilio 0 or 1 with no table. A
// row matching none, such as ID_Tavolo 5 with IDConto 3, keeps an empty label and stores "" as
// UnitaVendita.
if (_cursorord.GetLong("ID_Tavolo")==-1) { 
_lbl_unitavendita.setText(BA.ObjectToCharSequence("BANCO"));
 }else if(_cursorord.GetLong("ID_Tavolo")>0 && _cursorord.GetLong("IDConto")==0) { 
_lbl_unitavendita.setText(BA.ObjectToCharSequence("TAVOLO"));
 }else if(_cursorord.GetLong("ID_Tavolo")==0 && _cursorord.GetLong("IDConto")>0) { 
_lbl_unitavendita.setText(BA.ObjectToCharSequence("CONTO"));
 }else if(_cursorord.GetLong("ID_Tavolo")==0 && _cursorord.GetLong("Domicilio")==0) { 
_lbl_unitavendita.setText(BA.ObjectToCharSequence("ASPORTO"));
 }else if(_cursorord.GetLong("ID_Tavolo")==0 && _cursorord.GetLong("Domicilio")==1) { 
_lbl_unitavendita.setText(BA.ObjectToCharSequence("DOMIC."));
 };
// A null PersonaRif leaves both the label and the stored PersonaRif empty.
if (_cursorord.GetString("PersonaRif")!= null) { 
_lbl_nominativo.setText(BA.ObjectToCharSequence(_cursorord.GetString("PersonaRif")));
 };
_mapord.Put((Object)("ID_Ordine"),(Object)(_cursorord.GetLong("ID_Ordine")));
_mapord.Put((Object)("OraConsegna"),(Object)(_cursorord.GetString("OraConsegna")));
// The map stores the displayed texts, so the type and name match what the row shows.
_mapord.Put((Object)("UnitaVendita"),(Object)(_lbl_unitavendita.getText()));
_mapord.Put((Object)("PersonaRif"),(Object)(_lbl_nominativo.getText()));
_scr_comande.getPanel().AddView((android.view.View)(_pnl_ordord.getObject()),(int) (0),(int) (_i*_viewheight),_scr_comande.getWidth(),_viewheight);
// Columns take one sixth each for the id, time and type, and the remaining half for the name; a
// 600 px row, for example, gives 100, 100, 100 and 300 px.
_pnl_ordord.AddView((android.view.View)(_lbl_idord.getObject()),(int) (0),(int) (0),(int) (_pnl_ordord.getWidth()/(double)6),_pnl_ordord.getHeight());
_pnl_ordord.AddView((android.view.View)(_lbl_oraconsegna.getObject()),(int) ((_pnl_ordord.getWidth()/(double)6)),(int) (0),(int) (_pnl_ordord.getWidth()/(double)6),_pnl_ordord.getHeight());
_pnl_ordord.AddView((android.view.View)(_lbl_unitavendita.getObject()),(int) ((_pnl_ordord.getWidth()/(double)6)*2),(int) (0),(int) (_pnl_ordord.getWidth()/(double)6),_pnl_ordord.getHeight());
_pnl_ordord.AddView((android.view.View)(_lbl_nominativo.getObject()),(int) ((_pnl_ordord.getWidth()/(double)6)*3),(int) (0),(int) ((_pnl_ordord.getWidth()/(double)6)*3),_pnl_ordord.getHeight());
_pnl_ordord.AddView((android.view.View)(_pnl_rigaord.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_viewheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_pnl_ordord.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_pnl_rigaord.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_idord.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl_oraconsegna.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_unitavendita.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_nominativo.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0)});
_lbl_idord.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl_oraconsegna.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl_unitavendita.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl_nominativo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl_idord.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_oraconsegna.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_unitavendita.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_nominativo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lst_resultord.Add((Object)(_mapord.getObject()));
 }
};
// Sized like the summary list: order count times 35 dip, read before Close.
_scr_comande.getPanel().setHeight((int) ((_cursorord.getRowCount())*_viewheight));
_cursorord.Close();
return "";
}
/**
 * Checking "select all" checks every slot checkbox, while unchecking it leaves the slots as they
 * are. Both paths then schedule one delayed reload, which also covers any reload requests the slot
 * changes make.
 */
public String  _chk_fasorar_checkedchange(boolean _checked) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbx = null;
if (_checked) { 
{
final int step2 = 1;
final int limit2 = (int) (_scr_fasorar.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_cbx = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cbx = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_scr_fasorar.getPanel().GetView(_i).getObject()));
_cbx.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }
};
 };
_lanciacarica();
return "";
}
/**
 * Creates the wrappers for every view, both lists and the timer; _initialize later initializes and
 * places them.
 */
public String  _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_chiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_datacons = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_datacons = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_tipo = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_banco = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_btn_tavolo = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_btn_asporto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_btn_domicilio = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lbl_fasorar = new anywheresoftware.b4a.objects.LabelWrapper();
_chk_fasorar = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_spn_catfasorar = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lst_catfasorar = new anywheresoftware.b4a.objects.collections.List();
_scr_fasorar = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_scr_riepilogo = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scr_comande = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_btn_stpriep = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_stpcom = new anywheresoftware.b4a.objects.ButtonWrapper();
_classactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_classcallback = new Object();
_tmr_carica = new anywheresoftware.b4a.objects.Timer();
_lst_resultriep = new anywheresoftware.b4a.objects.collections.List();
_lst_resultord = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Removes the container and its children from the shadow panel, then removes the shadow itself
 * from the activity.
 */
public String  _close() throws Exception{
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
return "";
}
/**
 * Cancelling the date picker only writes a log line; the date and the lists stay as they are.
 */
public String  _dat_datacons_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4299630593","Date_onCancel",0);
return "";
}
/**
 * Receives the picked date, writes it to the label, rebuilds the slots for the new weekday and
 * reloads the lists at once; rebuilding first means the reload runs with no slot checked.
 */
public String  _dat_datacons_ondateset(int _year,int _month,int _day) throws Exception{
String _s_year = "";
String _s_month = "";
String _s_day = "";
_s_year = BA.NumberToString(_year);
// the picker month is zero-based
_s_month = _utils._riempistringasx(ba,BA.NumberToString((_month+1)),(int) (2),"0");
// Month and day go through the utils helper with width 2 and fill "0"; picker month 2, for
// example, gives "03" and day 7 gives "07".
_s_day = _utils._riempistringasx(ba,BA.NumberToString(_day),(int) (2),"0");
_txt_datacons.setText(BA.ObjectToCharSequence(_s_year+"/"+_s_month+"/"+_s_day));
_caricafasceorarie();
_caricariepilogo();
return "";
}
public String  _dat_datacons_ondismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4299696129","Date_onDismiss",0);
return "";
}
/**
 * Builds and shows the overlay on the given activity. The order matters: innerInitialize creates
 * the fields, the views are initialized and placed, categories are loaded, today's date is set and
 * the slots are built. _caricariepilogo runs last because it reads the date label and the slot
 * strip.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _eventname) throws Exception{
innerInitialize(_ba);
int _height25rem = 0;
int _height30rem = 0;
int _btnwidth = 0;
int _btninterval = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdf = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdc = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cds = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdw = null;
com.ZenvoNor.Mate.styleview _s = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdb = null;
_classactivity = _activity;
_classcallback = _eventname;
// Interval of 500 ms; the timer stays disabled until _lanciacarica starts it.
_tmr_carica.Initialize(ba,"Tmr_Carica",(long) (500));
_tmr_carica.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"Pnl_Container");
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
_lbl_titolo.Initialize(ba,"");
// The date caption uses the same Txt_DataCons event name, so tapping it also opens the date
// picker.
_lbl_datacons.Initialize(ba,"Txt_DataCons");
_txt_datacons.Initialize(ba,"Txt_DataCons");
_lbl_tipo.Initialize(ba,"");
_btn_banco.Initialize(ba,"Btn_Banco");
_btn_tavolo.Initialize(ba,"Btn_Tavolo");
_btn_asporto.Initialize(ba,"Btn_Asporto");
_btn_domicilio.Initialize(ba,"Btn_Domicilio");
_lbl_fasorar.Initialize(ba,"");
_chk_fasorar.Initialize(ba,"Chk_FasOrar");
_spn_catfasorar.Initialize(ba,"Spn_CatFasOrar");
_lst_catfasorar.Initialize();
// The inner width starts at 100 dip; _caricafasceorarie resizes it to fit the slots.
_scr_fasorar.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),"");
// The inner height starts at 0 and is set after each load.
_scr_riepilogo.Initialize(ba,(int) (0));
_scr_comande.Initialize(ba,(int) (0));
_btn_stpriep.Initialize(ba,"Btn_StpRiep");
_btn_stpcom.Initialize(ba,"Btn_StpCom");
_lst_resultriep.Initialize();
_lst_resultord.Initialize();
_height25rem = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
_height30rem = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
// full-screen shadow with a centered container two thirds wide
_classactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_classactivity.getWidth(),_classactivity.getHeight());
// With an activity 1200 by 800 px and one px per dip, the container is 800 px wide at x = 200 and
// 700 px tall at y = 50.
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) (_classactivity.getWidth()/(double)2-_classactivity.getWidth()/(double)3*2/(double)2),(int) (_classactivity.getHeight()/(double)2-(_classactivity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))/(double)2),(int) (_classactivity.getWidth()/(double)3*2),_classactivity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_pnl_container.AddView((android.view.View)(_btn_chiudi.getObject()),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnl_container.AddView((android.view.View)(_lbl_titolo.getObject()),(int) (0),(int) (0),_pnl_container.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnl_container.AddView((android.view.View)(_lbl_datacons.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_lbl_titolo.getTop()+_lbl_titolo.getHeight(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),_height25rem);
_pnl_container.AddView((android.view.View)(_txt_datacons.getObject()),_lbl_datacons.getLeft(),_lbl_datacons.getTop()+_lbl_datacons.getHeight(),_lbl_datacons.getWidth(),_height30rem);
_btnwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_btninterval = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// order type checkboxes aligned to the right edge
_pnl_container.AddView((android.view.View)(_lbl_tipo.getObject()),(int) (_pnl_container.getWidth()-_btnwidth*4-_btninterval*4),_lbl_titolo.getTop()+_lbl_titolo.getHeight(),_btnwidth*3,_height25rem);
_pnl_container.AddView((android.view.View)(_btn_banco.getObject()),(int) (_pnl_container.getWidth()-_btnwidth*4-_btninterval*4),_lbl_tipo.getTop()+_lbl_tipo.getHeight(),_btnwidth,_height30rem);
_pnl_container.AddView((android.view.View)(_btn_tavolo.getObject()),(int) (_pnl_container.getWidth()-_btnwidth*3-_btninterval*3),_lbl_tipo.getTop()+_lbl_tipo.getHeight(),_btnwidth,_height30rem);
_pnl_container.AddView((android.view.View)(_btn_asporto.getObject()),(int) (_pnl_container.getWidth()-_btnwidth*2-_btninterval*2),_lbl_tipo.getTop()+_lbl_tipo.getHeight(),_btnwidth,_height30rem);
_pnl_container.AddView((android.view.View)(_btn_domicilio.getObject()),(int) (_pnl_container.getWidth()-_btnwidth*1-_btninterval*1),_lbl_tipo.getTop()+_lbl_tipo.getHeight(),_btnwidth,_height30rem);
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Each distinct category id adds its description to the spinner and its id to _lst_catfasorar at
// the same position.
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_c, _main._ssql.ExecQuery("SELECT DISTINCT IDCategoria FROM Tab_FasceOrarieAsporto "));
{
final int step57 = 1;
final int limit57 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit57 ;_i = _i + step57 ) {
_c.setPosition(_i);
_spn_catfasorar.Add(_utils._getdescelemento(ba,_c.GetLong("IDCategoria"),"Tab_Categorie",_main._linguamate));
_lst_catfasorar.Add((Object)(_c.GetLong("IDCategoria")));
 }
};
_c.Close();
_pnl_container.AddView((android.view.View)(_lbl_fasorar.getObject()),_lbl_datacons.getLeft(),(int) (_txt_datacons.getTop()+_txt_datacons.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_btnwidth,_height25rem);
// the category spinner is shown only when there is more than one category
if (_lst_catfasorar.getSize()<=1) { 
// With zero or one category the spinner is not placed, and "select all" sits directly after the
// slot label.
_pnl_container.AddView((android.view.View)(_chk_fasorar.getObject()),(int) (_lbl_fasorar.getLeft()+_lbl_fasorar.getWidth()),_lbl_fasorar.getTop(),(int) (_btnwidth*1.5),_height25rem);
 }else {
_pnl_container.AddView((android.view.View)(_spn_catfasorar.getObject()),(int) (_lbl_fasorar.getLeft()+_lbl_fasorar.getWidth()),_lbl_fasorar.getTop(),_btnwidth,_height25rem);
_pnl_container.AddView((android.view.View)(_chk_fasorar.getObject()),(int) (_spn_catfasorar.getLeft()+_spn_catfasorar.getWidth()),_lbl_fasorar.getTop(),(int) (_btnwidth*1.5),_height25rem);
// Selects the first category, which _caricafasceorarie then uses to filter the slots.
_spn_catfasorar.setSelectedIndex((int) (0));
 };
// The slot strip is five slot widths wide and 40 dip tall, matching the checkbox columns.
_pnl_container.AddView((android.view.View)(_scr_fasorar.getObject()),_lbl_fasorar.getLeft(),(int) (_lbl_fasorar.getTop()+_lbl_fasorar.getHeight()),_btnwidth*5,(int) (_height30rem+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The two lists sit side by side, each half the width minus 15 dip, 10 dip below the slot strip.
// Their height leaves 80 dip at the bottom for the gap and the 50 dip print buttons.
_pnl_container.AddView((android.view.View)(_scr_riepilogo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_scr_fasorar.getTop()+_scr_fasorar.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnl_container.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_pnl_container.getHeight()-_scr_fasorar.getTop()-_scr_fasorar.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_pnl_container.AddView((android.view.View)(_scr_comande.getObject()),(int) (_pnl_container.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_scr_fasorar.getTop()+_scr_fasorar.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnl_container.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_pnl_container.getHeight()-_scr_fasorar.getTop()-_scr_fasorar.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// Each print button sits 10 dip under its list, right-aligned with it.
_pnl_container.AddView((android.view.View)(_btn_stpriep.getObject()),(int) (_scr_riepilogo.getLeft()+_scr_riepilogo.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),(int) (_scr_riepilogo.getTop()+_scr_riepilogo.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnl_container.AddView((android.view.View)(_btn_stpcom.getObject()),(int) (_scr_comande.getLeft()+_scr_comande.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),(int) (_scr_comande.getTop()+_scr_comande.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_cdf = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdc = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Light grey backgrounds with 10 dip rounded corners.
_cdf.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (245)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cdc.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (245)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_scr_riepilogo.setBackground(_cdf.getObject());
_scr_comande.setBackground(_cdc.getObject());
_lbl_datacons.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"DATA CONSEGNA",_main._linguamate)));
// Same format that _caricafasceorarie parses and that the queries compare against.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
_txt_datacons.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
// The slots are built before the first summary, which reads them; all start unchecked, so the
// first load has no time filter.
_caricafasceorarie();
_lbl_tipo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TIPO ORDINE",_main._linguamate)));
_btn_banco.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"BANCO",_main._linguamate)));
_btn_tavolo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TAVOLO",_main._linguamate)));
_btn_asporto.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ASPORTO",_main._linguamate)));
_btn_domicilio.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"DOM.",_main._linguamate)));
_lbl_fasorar.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"FASCE ORARIE",_main._linguamate)));
_chk_fasorar.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SEL. TUTTE",_main._linguamate)));
_chk_fasorar.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_chk_fasorar.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_chk_fasorar.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_s = new com.ZenvoNor.Mate.styleview();
_s._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_chk_fasorar.getObject())));
_s._check_changecolor(anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl_datacons.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt_datacons.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_tipo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt_datacons.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_cds = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cds.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cdw.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_btn_stpriep.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"STAMPA RIEPILOGO",_main._linguamate)));
_btn_stpcom.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"STAMPA COMANDE",_main._linguamate)));
_btn_stpriep.setBackground(_cds.getObject());
_btn_stpcom.setBackground(_cdw.getObject());
_btn_stpriep.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_stpcom.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_stpriep.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_stpcom.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_chiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_chiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btn_chiudi.setTextSize((float) (50));
_btn_chiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_chiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_titolo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"GESTIONE RIEPILOGO ORDINI",_main._linguamate)));
_lbl_titolo.setTextSize((float) (24));
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_titolo.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// Black at alpha 100 of 255 dims the activity behind the dialog.
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_pnl_shadow.BringToFront();
_cdb = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdb.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_pnl_container.setBackground(_cdb.getObject());
// The first load runs directly rather than through the timer.
_caricariepilogo();
return "";
}
/**
 * For example, three changes 200 ms apart cause one reload, 500 ms after the last change.
 */
public String  _lanciacarica() throws Exception{
// restart the timer so that quick successive changes trigger a single reload
_tmr_carica.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmr_carica.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Has no body; the dialog's answer reaches the print routine through WaitFor on this event name.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Gives the container a click handler, so taps inside the dialog do not reach the shadow panel,
 * whose click closes the overlay.
 */
public String  _pnl_container_click() throws Exception{
return "";
}
/**
 * Tapping the dimmed area outside the container closes the overlay.
 */
public String  _pnl_shadow_click() throws Exception{
_close();
return "";
}
/**
 * Changing the category rebuilds the slots at once, which clears slot choices, and schedules the
 * list reload.
 */
public String  _spn_catfasorar_itemclick(int _position,Object _value) throws Exception{
_caricafasceorarie();
_lanciacarica();
return "";
}
/**
 * Disabling the timer first makes it fire once per _lanciacarica call.
 */
public String  _tmr_carica_tick() throws Exception{
_tmr_carica.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_caricariepilogo();
return "";
}
/**
 * Opens the date picker on the date shown in the label, or on today when the label is not ten
 * characters long.
 */
public String  _txt_datacons_click() throws Exception{
de.donmanfred.DatePickerDialogWrapper _di = null;
String _year = "";
String _month = "";
String _day = "";
_di = new de.donmanfred.DatePickerDialogWrapper();
_year = "";
_month = "";
_day = "";
// the label holds yyyy/MM/dd
if (_txt_datacons.getText().length()==10) { 
// Substrings 0 to 4, 5 to 7 and 8 to 10 take the year, month and day of yyyy/MM/dd.
_year = _txt_datacons.getText().substring((int) (0),(int) (4));
_month = _txt_datacons.getText().substring((int) (5),(int) (7));
_day = _txt_datacons.getText().substring((int) (8),(int) (10));
 }else {
// DateTime.GetMonth counts from 1 like the label, so both branches feed the same subtraction
// below.
_year = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_month = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_day = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
// The picker takes a zero-based month, so 1 is subtracted; the text parts are parsed as doubles
// and then truncated to int.
_di.Initialize(ba,"Dat_DataCons",(int) (Double.parseDouble(_year)),(int) (Double.parseDouble(_month)-1),(int) (Double.parseDouble(_day)));
_di.show("");
return "";
}
}
