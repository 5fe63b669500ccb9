/*
 * Shows a modal overlay on a given activity that lists open accounts, each with a display name and
 * order total, and filters them by a search box; tapping a row sends that row's account ID to the
 * callback. `_initialize` stores the activity and callback, and `_disponi` then builds and lays
 * out the overlay and starts `_disponiassocconti`. That method runs the nested resumable sub,
 * which reads one query row per pass and yields between rows. Each edit of the search text starts
 * a new run, and the shared `_conti_procid` makes any older run stop at its next check. `_close`
 * removes the overlay and notifies the callback.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class view_selezionaconto extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance's BA fills it by reflection, and later instances
     * pass it in instead of loading it again.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Creates the BA only once per instance, but runs class_globals on every call, so each
	 * `_initialize` replaces all view wrappers with fresh, uninitialized ones.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_selezionaconto");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called through reflection; otherwise it is raised as
        // the "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", view_selezionaconto.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_container = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_chiudi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_conti = null;
public anywheresoftware.b4a.objects.LabelWrapper _icn_contiric = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_contiric = null;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * Target of the delayed "ContoSelezionato" and "SelezionaConto_Chiuso" calls.
 */
public Object _mcallback = null;
/**
 * ID of the newest list build; each run keeps its own copy and stops once this no longer matches
 * it.
 */
public long _conti_procid = 0L;
/**
 * Set to true by `_disponi` and to false by `_close`.
 */
public boolean _visibile = false;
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
  * Only "CLOSE" is dispatched by name here; any other sub name returns SubNotFound. The sender is
  * stored first so that Sender resolves inside the called sub.
  */
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "CLOSE"))
			return _close();
		return BA.SubDelegator.SubNotFound;
	}
public String  _btn_chiudi_click() throws Exception{
_close();
return "";
}
/**
 * Shared click handler of every list row, through the "Btn_DetConto" event prefix set on each row
 * panel. It does not close the popup itself; the callback decides.
 */
public String  _btn_detconto_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _icn = null;
_icn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Sender is the tapped row panel, wrapped so its tag can be read.
_icn = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
// the row's tag holds the account ID
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mcallback,"ContoSelezionato",(Object)(_icn.getTag()));
return "";
}
/**
 * Resets every view to a new wrapper and clears the process ID and the visible flag; the activity
 * and callback are set only afterwards, in `_initialize`.
 */
public String  _class_globals() throws Exception{
_panel_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_panel_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_chiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_scr_conti = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_icn_contiric = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_contiric = new anywheresoftware.b4a.objects.EditTextWrapper();
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_mcallback = new Object();
_conti_procid = 0L;
_visibile = false;
return "";
}
/**
 * Removes the overlay's children and then the overlay from the activity. The callback is notified
 * with a delayed call, so it runs after the current event finishes.
 */
public String  _close() throws Exception{
_visibile = anywheresoftware.b4a.keywords.Common.False;
_panel_shadow.RemoveAllViews();
_panel_shadow.RemoveView();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_mcallback,"SelezionaConto_Chiuso");
return "";
}
/**
 * Must run after `_initialize`, because it sizes everything from `_mactivity`'s current width and
 * height. Views are first added at zero size and only positioned afterwards with SetLayout.
 */
public String  _disponi() throws Exception{
int _alt = 0;
com.ZenvoNor.Mate.styleview _styleview = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgr = null;
_visibile = anywheresoftware.b4a.keywords.Common.True;
_panel_shadow.Initialize(ba,"Panel_Shadow");
_panel_container.Initialize(ba,"Panel_Container");
_lbl_titolo.Initialize(ba,"");
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
// The initial inner height of 1000dip is reset to 0 as soon as the list is built.
_scr_conti.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)));
_icn_contiric.Initialize(ba,"");
// The "Txt_ContiRic" event prefix routes text edits to `_txt_contiric_textchanged`.
_txt_contiric.Initialize(ba,"Txt_ContiRic");
_mactivity.AddView((android.view.View)(_panel_shadow.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_shadow.AddView((android.view.View)(_panel_container.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_btn_chiudi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_lbl_titolo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_icn_contiric.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_txt_contiric.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_scr_conti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_btn_chiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_chiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btn_chiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_chiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_btn_chiudi.setTextSize((float) (45));
_btn_chiudi.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_titolo.setTextSize((float) (25));
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_titolo.setText(BA.ObjectToCharSequence("SELEZIONA CONTO"));
// `_alt` is the height of the header band and the search band, and also the close button's side.
// For example, at density 2 it is 100 px.
_alt = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_panel_shadow.SetLayout((int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
// container: half the width, centred, 50dip margin top and bottom
_panel_container.SetLayout((int) (_panel_shadow.getWidth()/(double)2-_panel_shadow.getWidth()/(double)2/(double)2),(int) (_panel_shadow.getHeight()/(double)2-(_panel_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))/(double)2),(int) (_panel_shadow.getWidth()/(double)2),(int) (_panel_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
// Worked example with container width 800 px and `_alt` 100: the close button spans x 700–800, and
// the title spans x 100–700, which keeps it centred between equal side margins.
_btn_chiudi.SetLayout((int) (_panel_container.getWidth()-_alt),(int) (0),_alt,_alt);
_lbl_titolo.SetLayout(_alt,(int) (0),(int) (_panel_container.getWidth()-_alt*2),_alt);
_icn_contiric.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_alt,_alt,_alt);
// The text field starts after the 10dip inset and the icon, and its width W−20dip−`_alt` makes it
// end 10dip before the right edge. With W=800 at density 2, it spans x 120–780.
_txt_contiric.SetLayout((int) (_alt+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_alt,(int) (_panel_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_alt),_alt);
// The list starts below both bands (y = 2·`_alt`) and leaves 10dip on the sides and 20dip at the
// bottom.
_scr_conti.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_alt*2),(int) (_panel_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_panel_container.getHeight()-_alt*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_icn_contiric.setTextSize((float) (30));
_icn_contiric.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf002))));
_icn_contiric.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_icn_contiric.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_icn_contiric.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_icn_contiric.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt_contiric.setTextSize((float) (22));
_txt_contiric.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_styleview = new com.ZenvoNor.Mate.styleview();
// A `styleview` helper wraps the search field so that its underline colour can be set to black.
_styleview._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_contiric.getObject()))));
_styleview._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_contiric.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_contiric.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_bgr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with 15dip rounded corners for the dialog body.
_bgr.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_panel_container.setBackground((android.graphics.drawable.Drawable)(_bgr.getObject()));
// The list build runs inline up to its first Sleep(0), so the shadow colour and BringToFront below
// are applied after the cursor is opened.
_disponiassocconti();
// Semi-transparent black dims the activity behind the dialog.
_panel_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_panel_shadow.BringToFront();
return "";
}
/**
 * Each call starts an independent run. Earlier runs that are still pending are not stopped here;
 * they stop themselves once they see the changed `_conti_procid`.
 */
public void  _disponiassocconti() throws Exception{
ResumableSub_DisponiAssocConti rsub = new ResumableSub_DisponiAssocConti(this);
rsub.resume(ba, null);
}
/**
 * Holds the sub's locals as fields so their values survive across each Sleep(0) yield.
 */
public static class ResumableSub_DisponiAssocConti extends BA.ResumableSub {
public ResumableSub_DisponiAssocConti(com.ZenvoNor.Mate.view_selezionaconto parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_selezionaconto parent;
/**
 * Loop bounds of the row loop: rows 0 to row count − 1, in steps of 1.
 */
int limit16;
int step16;
long _loc_procid = 0L;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnvs = null;
int _lasttop = 0;
int _viewh = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
String _descconto = "";
anywheresoftware.b4a.objects.PanelWrapper _pnlriga = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcli = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltot = null;
anywheresoftware.b4a.objects.LabelWrapper _lblicn = null;
int _tottextwid = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // state machine: one row of the cursor per pass, yielding with Sleep(0) between rows
    while (true) {
        // State map: 0 is setup and query, 1/32/33 are loop start, test and increment, 3/34
        // position the cursor and yield, 4/6 are the cancel check, 7–16 choose the name, 17–25
        // apply the filter, 26–30 build a row, and 31 closes the cursor.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._scr_conti.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._icn_contiric.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._txt_contiric.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Clears the previous rows and height so that every run rebuilds the list from scratch.
parent._scr_conti.getPanel().RemoveAllViews();
parent._scr_conti.getPanel().setHeight((int) (0));
// id of this run; a newer run replaces it and stops this one
_loc_procid = (long) (anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (1000000000)));
// Stored on the parent so that any run started earlier sees a mismatch at its next check.
parent._conti_procid = _loc_procid;
// canvas used only to measure text widths
_btmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// A 1×1 mutable bitmap is enough for a canvas whose only job is measuring text.
_btmp.InitializeMutable((int) (1),(int) (1));
_cnvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnvs.Initialize2((android.graphics.Bitmap)(_btmp.getObject()));
_lasttop = (int) (0);
// Fixed height of each list row.
_viewh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Returns one row per account joined to an order whose Pagato is not 'S' or 'D', so accounts
// without such an order are absent. The LEFT JOIN leaves client fields null when no matching
// record exists. Rows are sorted by PersonaRif; when that equals '', they sort by RagioneSociale,
// and when that is also '', by Nome||Cognome.
_ccur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_ccur, com.ZenvoNor.Mate.main_2._ssql.ExecQuery("SELECT Tab_Conti.ID, Tab_Conti.NomeConto, Ordine_Testa.ID_Ordine, Ordine_Testa.PersonaRif, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, (Ordine_Testa.Coperti-Ordine_Testa.CopertiPagati) AS Coperti, Ordine_Testa.DataOrdine, Ordine_Testa.OraOrdine, Ordine_Testa.TotaleO FROM Tab_Conti INNER JOIN Ordine_Testa ON Tab_Conti.ID = Ordine_Testa.IDConto AND Ordine_Testa.Pagato NOT IN ('S', 'D') LEFT JOIN Anagrafica_EntitaContabili ON  Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device ORDER BY CASE Ordine_Testa.PersonaRif WHEN '' THEN (CASE Anagrafica_EntitaContabili.RagioneSociale WHEN '' THEN Anagrafica_EntitaContabili.Nome || Anagrafica_EntitaContabili.Cognome ELSE Anagrafica_EntitaContabili.RagioneSociale END) ELSE Ordine_Testa.PersonaRif END "));
if (true) break;

case 1:
this.state = 31;
this.step16 = 1;
// With zero rows the limit is −1, so the first loop test fails and control goes straight to state
// 31, which closes the cursor.
this.limit16 = (int) (_ccur.getRowCount()-1);
_i = (int) (0) ;
this.state = 32;
if (true) break;

case 32:
this.state = 31;
// The step is always +1 here, so only the first condition can ever pass.
if ((step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16)) this.state = 3;
if (true) break;

case 33:
this.state = 32;
_i = ((int)(0 + _i + step16)) ;
if (true) break;

case 3:
this.state = 4;
_ccur.setPosition(_i);
// Sleep(0) returns to the message loop before each row, which keeps the UI responsive and lets a
// text edit start a newer run; execution resumes at state 34.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 34;
return;

case 34:
this.state = 4;
;
if (true) break;

case 4:
this.state = 7;
// Checked after every yield and before any view is built, so a superseded run adds no further
// rows.
if (parent._conti_procid!=_loc_procid) { 
this.state = 6;
;}
if (true) break;

case 6:
this.state = 7;
// A superseded run closes its own cursor and exits here without reaching state 31.
_ccur.Close();
if (true) return;
if (true) break;

case 7:
this.state = 8;
// Name precedence: trimmed PersonaRif; if that is empty, RagioneSociale; if still empty and both
// are non-null, Nome + " " + Cognome. For example, PersonaRif "  ", RagioneSociale null, Nome "X",
// Cognome "Y" gives "", then no change, then "X Y".
_descconto = "";
if (true) break;

case 8:
this.state = 11;
if (_ccur.GetString("PersonaRif")!= null) { 
this.state = 10;
;}
if (true) break;

case 10:
this.state = 11;
_descconto = _ccur.GetString("PersonaRif").trim();
if (true) break;

case 11:
this.state = 14;
if (_ccur.GetString("RagioneSociale")!= null && _descconto.equals("")) { 
this.state = 13;
;}
if (true) break;

case 13:
this.state = 14;
_descconto = _ccur.GetString("RagioneSociale").trim();
if (true) break;

case 14:
this.state = 17;
if (_ccur.GetString("Nome")!= null && _ccur.GetString("Cognome")!= null && _descconto.equals("")) { 
this.state = 16;
;}
if (true) break;

case 16:
this.state = 17;
_descconto = _ccur.GetString("Nome").trim()+" "+_ccur.GetString("Cognome").trim();
if (true) break;

case 17:
this.state = 26;
// The filter applies only when the search text is non-empty after trimming; otherwise every row
// goes straight to state 26.
if ((parent._txt_contiric.getText().trim()).equals("") == false) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 25;
// rows not matching the search text are skipped
if (_descconto.toLowerCase().contains(parent._txt_contiric.getText().trim().toLowerCase())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 22;
}if (true) break;

// Skipping through state 33 advances the index without adding a row, so `_lasttop` stays put and
// no gap appears.
case 22:
this.state = 33;
if (true) break;

case 25:
this.state = 26;
;
if (true) break;

case 26:
this.state = 27;
_pnlriga = new anywheresoftware.b4a.objects.PanelWrapper();
_lblcli = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltot = new anywheresoftware.b4a.objects.LabelWrapper();
_lblicn = new anywheresoftware.b4a.objects.LabelWrapper();
// The event prefix ties each row to `_btn_detconto_click`.
_pnlriga.Initialize(ba,"Btn_DetConto");
_lblcli.Initialize(ba,"");
_lbltot.Initialize(ba,"");
_lblicn.Initialize(ba,"");
// The account ID is stored as a long; the click handler passes this tag on unchanged.
_pnlriga.setTag((Object)(_ccur.GetLong("ID")));
// The row is added to the scroll panel before its children, so its width and height are already
// real when the child positions are computed below.
parent._scr_conti.getPanel().AddView((android.view.View)(_pnlriga.getObject()),(int) (0),_lasttop,parent._scr_conti.getWidth(),_viewh);
// The row is split into a name taking 3/4 of the width, a total filling the rest minus one row
// height, and a square icon. At width 600 and height 100: name 0–450, total 450–500 (width 50),
// icon 500–600.
_pnlriga.AddView((android.view.View)(_lblcli.getObject()),(int) (0),(int) (0),(int) (_pnlriga.getWidth()/(double)4*3),_pnlriga.getHeight());
_pnlriga.AddView((android.view.View)(_lbltot.getObject()),(int) (_pnlriga.getWidth()/(double)4*3),(int) (0),(int) (_pnlriga.getWidth()/(double)4*1-_pnlriga.getHeight()),_pnlriga.getHeight());
_pnlriga.AddView((android.view.View)(_lblicn.getObject()),(int) (_pnlriga.getWidth()-_pnlriga.getHeight()),(int) (0),_pnlriga.getHeight(),_pnlriga.getHeight());
_pnlriga.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
// Advances by one row plus a 10dip gap. At density 2 the rows land at tops 0, 120, 240, and so on.
_lasttop = (int) (_lasttop+_viewh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lblcli.setText(BA.ObjectToCharSequence(_descconto));
// The total is rounded through `utils` to 2 decimals, formatted, and prefixed with the euro sign.
_lbltot.setText(BA.ObjectToCharSequence("€ "+com.ZenvoNor.Mate.utils._formattaprezzo(ba,BA.NumberToString(com.ZenvoNor.Mate.utils._round5up(ba,_ccur.GetDouble("TotaleO"),(int) (2))))));
_lblicn.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cc))));
_lblicn.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lblcli.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbltot.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblicn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lblcli.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (0),(int) (0),(int) (0)});
_lbltot.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0)});
_lblicn.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblcli.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbltot.setTextColor(com.ZenvoNor.Mate.main_2._con_theme_color);
_lblicn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblcli.setTextSize((float) (24));
_lbltot.setTextSize((float) (26));
_lblicn.setTextSize((float) (42));
// Measured at size 26, the same text size set on the label just above.
_tottextwid = (int) (_cnvs.MeasureStringWidth(_lbltot.getText(),_lbltot.getTypeface(),(float) (26)));
if (true) break;

case 27:
this.state = 30;
// shrink the total if it does not fit its label
if (_tottextwid>_lbltot.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) { 
// With the 450–500 split above, the label is 50 px wide and 50 − 40 leaves 10 px, so nearly every
// total drops to size 20 at that width.
this.state = 29;
;}
if (true) break;

case 29:
this.state = 30;
_lbltot.setTextSize((float) (20));
if (true) break;

case 30:
this.state = 33;
_bgr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A corner radius of half the row height gives the row fully rounded ends.
_bgr.Initialize(com.ZenvoNor.Mate.main_2._cat_theme_color,(int) (_viewh/(double)2));
_pnlriga.setBackground((android.graphics.drawable.Drawable)(_bgr.getObject()));
// The scroll height is updated after each added row, so the list can scroll while it is still
// being built.
parent._scr_conti.getPanel().setHeight(_lasttop);
 if (true) break;
;

case 31:
this.state = -1;
// Normal end: the cursor is closed, and the next loop pass sees state −1 and returns.
_ccur.Close();
;
if (true) break;
    }}
}
}
/**
 * Must be called before `_disponi`. It resets the views through innerInitialize and then keeps the
 * activity and callback used for layout and notifications.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
innerInitialize(_ba);
_mactivity = _activity;
_mcallback = _callback;
return "";
}
/**
 * Empty handler: taps on the dimmed area neither close the popup nor select anything.
 */
public String  _panel_shadow_click() throws Exception{
return "";
}
/**
 * Every edit restarts the list build with the current search text; the run it replaces stops at
 * its next cancel check.
 */
public String  _txt_contiric_textchanged(String _old,String _new) throws Exception{
_disponiassocconti();
return "";
}
}
