/*
 * Shows a modal overlay over an activity that lists the pagers of the current company from the
 * Archivio_Cercapersone table and lets the user ring, silence or unlink each one. _initialize
 * builds a dimmed full-screen backdrop and a centred white container with a title, close button
 * and column headers, then fills a scroll view through _caricagrigliapager. Row buttons carry the
 * pager ID in their tag. Their click handlers pass that ID to the caller's object through
 * CallSubNew2 under "PagerSuona" or "PagerDisassocia", then rebuild the grid. _close detaches the
 * overlay and clears the open flag that _getopen reports.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class view_gestionecercapersone extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup map shared by every instance; the first instance fills it once from the class and
     * later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, then runs _class_globals, by reflection
     * in shell mode or as an event otherwise, so every view field gets a fresh wrapper before use.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_gestionecercapersone");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", view_gestionecercapersone.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_esci = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_elenco = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_codice = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_ip = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_stato = null;
    public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
    /**
     * Object whose subs receive PagerSuona and PagerDisassocia with a pager ID.
     */
    public Object _mcallback = null;
    /**
     * True between _initialize and _close; read by _getopen.
     */
    public boolean _isopen = false;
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
 * Raised through the "Btn_Esci" event name given in _initialize.
 */
public String  _btn_esci_click() throws Exception{
_close();
return "";
}
public String  _btndisassocia_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = null;
long _p = 0L;
_b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Sender gives the button that raised the event, which is one of the row buttons from
// _caricagrigliapager; its tag holds that row's ID column.
_b = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_p = BA.ObjectToLongNumber(_b.getTag());
// The grid is rebuilt right after this call, so it shows whatever state the callback has stored by
// then.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,"PagerDisassocia",(Object)(_p));
_caricagrigliapager();
return "";
}
public String  _btnsuona_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = null;
long _p = 0L;
_b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Same flow as the unlink handler, but the ID goes to PagerSuona; this button is visible only for
// states P and R.
_b = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_p = BA.ObjectToLongNumber(_b.getTag());
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,"PagerSuona",(Object)(_p));
_caricagrigliapager();
return "";
}
/**
 * Clears the scroll panel and adds one row per pager of main_2._company_id, so calling it again
 * replaces the list rather than appending to it.
 */
public String  _caricagrigliapager() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _riga = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcodice = null;
anywheresoftware.b4a.objects.LabelWrapper _lblip = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstato = null;
anywheresoftware.b4a.objects.LabelWrapper _lblicon = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsuonapager = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndisassociapager = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
int _cols = 0;
int _colwidth = 0;
int _riga_h = 0;
_scr_elenco.getPanel().RemoveAllViews();
_riga = new anywheresoftware.b4a.objects.PanelWrapper();
_lblcodice = new anywheresoftware.b4a.objects.LabelWrapper();
_lblip = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstato = new anywheresoftware.b4a.objects.LabelWrapper();
_lblicon = new anywheresoftware.b4a.objects.LabelWrapper();
_btnsuonapager = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndisassociapager = new anywheresoftware.b4a.objects.ButtonWrapper();
// Nine-column row: code 1, address 2, state 3, icon, ring button and unlink button 1 each
_cols = (int) (9);
// Worked example: with a 1000 px wide scroll view at density 1, (1000 - 100) / 9 gives 100, so the
// row's columns start at 50, 150, 350, 650, 750 and 850 and end at 950, leaving 50 px on each
// side.
_colwidth = (int) ((_scr_elenco.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))/(double)_cols);
_riga_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65));
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads through main_2._ssql, which must already be open.
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Archivio_Cercapersone WHERE IDAzienda = "+main_2._company_id));
// Panel height is row height times row count, so zero rows give a zero-height panel and the loop
// below does not run, since its limit is then -1.
_scr_elenco.getPanel().setHeight((int) (_riga_h*_c.getRowCount()));
{
final int step48 = 1;
final int limit48 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit48 ;_i = _i + step48 ) {
// Each wrapper is initialised again for every row so each row gets its own new views; the ring and
// unlink buttons get the event names btnSuona and btnDisassocia, which route to the click handlers
// above.
_c.setPosition(_i);
_riga.Initialize(ba,"");
_lblcodice.Initialize(ba,"");
_lblip.Initialize(ba,"");
_lblstato.Initialize(ba,"");
_lblicon.Initialize(ba,"");
_btnsuonapager.Initialize(ba,"btnSuona");
_btndisassociapager.Initialize(ba,"btnDisassocia");
// Both buttons carry the row's ID so the handlers can tell which pager was pressed.
_btnsuonapager.setTag((Object)(_c.GetLong("ID")));
_btndisassociapager.setTag((Object)(_c.GetLong("ID")));
_lblcodice.setTextSize((float) (22));
_lblip.setTextSize((float) (22));
_lblstato.setTextSize((float) (22));
_lblcodice.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblip.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblstato.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblcodice.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblip.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblstato.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblicon.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblicon.setTextSize((float) (30));
_lblicon.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblcodice.setText(BA.ObjectToCharSequence(_c.GetString("Codice")));
_lblip.setText(BA.ObjectToCharSequence(_c.GetString("IndirizzoIp")));
// Stato must not be null here, since equals is called on it. P and R both count as linked to an
// order, so they show its IDOrdine and reveal the ring button; any other value shows Libero and
// hides the button.
if ((_c.GetString("Stato")).equals("P") || (_c.GetString("Stato")).equals("R")) { 
_lblstato.setText(BA.ObjectToCharSequence("Associato a ordine "+BA.NumberToString(_c.GetLong("IDOrdine"))));
_btnsuonapager.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lblstato.setText(BA.ObjectToCharSequence("Libero"));
_btnsuonapager.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// R selects one icon glyph and labels the ring button SILENZIA; every other state gets the other
// glyph and ATTIVA, even when the button is hidden.
if ((_c.GetString("Stato")).equals("R")) { 
_lblicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0f3))));
_btnsuonapager.setText(BA.ObjectToCharSequence("SILENZIA"));
 }else {
_lblicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1f6))));
_btnsuonapager.setText(BA.ObjectToCharSequence("ATTIVA"));
 };
// Unlink is offered only in state P, not in R.
if ((_c.GetString("Stato")).equals("P")) { 
_btndisassociapager.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_btndisassociapager.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_btndisassociapager.setText(BA.ObjectToCharSequence("DISASSOCIA"));
// The row is added to the scroll panel before its children so it already has its 65 dip height;
// each child then takes that height and starts at the right edge of the previous one.
_scr_elenco.getPanel().AddView((android.view.View)(_riga.getObject()),(int) (0),(int) (_i*_riga_h),_scr_elenco.getWidth(),_riga_h);
_riga.AddView((android.view.View)(_lblcodice.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (0),_colwidth,_riga.getHeight());
_riga.AddView((android.view.View)(_lblip.getObject()),(int) (_lblcodice.getLeft()+_lblcodice.getWidth()),(int) (0),_colwidth*2,_riga.getHeight());
_riga.AddView((android.view.View)(_lblstato.getObject()),(int) (_lblip.getLeft()+_lblip.getWidth()),(int) (0),_colwidth*3,_riga.getHeight());
_riga.AddView((android.view.View)(_lblicon.getObject()),(int) (_lblstato.getLeft()+_lblstato.getWidth()),(int) (0),_colwidth,_riga.getHeight());
_riga.AddView((android.view.View)(_btnsuonapager.getObject()),(int) (_lblicon.getLeft()+_lblicon.getWidth()),(int) (0),_colwidth,_riga.getHeight());
_riga.AddView((android.view.View)(_btndisassociapager.getObject()),(int) (_btnsuonapager.getLeft()+_btnsuonapager.getWidth()),(int) (0),_colwidth,_riga.getHeight());
 }
};
// Closed only after the last row, because every row reads from the cursor.
_c.Close();
return "";
}
/**
 * Creates fresh wrappers for every view field and resets the callback and open flag;
 * innerInitialize runs it before _initialize touches any view.
 */
public String  _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_esci = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_scr_elenco = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lbl_codice = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_ip = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_stato = new anywheresoftware.b4a.objects.LabelWrapper();
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_mcallback = new Object();
_isopen = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Clears the overlay's children and detaches the backdrop from the activity, which also takes away
 * the container and grid inside it.
 */
public String  _close() throws Exception{
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Ignores its result flag and does nothing; callSub routes CERCAPERSONE_INVIASTATO_COMPLETED here.
 */
public String  _cercapersone_inviastato_completed(boolean _esito) throws Exception{
return "";
}
public boolean  _getopen() throws Exception{
return _isopen;
}
/**
 * Must be called before any other member: innerInitialize runs first so the view fields hold
 * wrappers before their Initialize calls. Parent is the activity that hosts the overlay, and
 * callback is the object receiving pager actions.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parent,Object _callback) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.drawable.ColorDrawable _dw = null;
int _w = 0;
int _cols = 0;
int _altezzabottonitesta = 0;
int _altezzatesta = 0;
_mactivity = _parent;
_mcallback = _callback;
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"Pnl_Container");
_btn_esci.Initialize(ba,"Btn_Esci");
_lbl_titolo.Initialize(ba,"");
_lbl_codice.Initialize(ba,"");
_lbl_ip.Initialize(ba,"");
_lbl_stato.Initialize(ba,"");
_scr_elenco.Initialize(ba,(int) (100));
_altezzabottonitesta = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_altezzatesta = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120));
// The backdrop covers the whole activity and must be added before the container, so its width and
// height are known for the sizes below.
_mactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
_pnl_shadow.BringToFront();
// Container centred over the shadow, 90% of its width and height
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) (_pnl_shadow.getWidth()/(double)2-_pnl_shadow.getWidth()/(double)10*9/(double)2),(int) (_pnl_shadow.getHeight()/(double)2-_pnl_shadow.getHeight()/(double)10*9/(double)2),(int) (_pnl_shadow.getWidth()/(double)10*9),(int) (_pnl_shadow.getHeight()/(double)10*9));
// The close button is a square of header height in the top-right corner.
_pnl_container.AddView((android.view.View)(_btn_esci.getObject()),(int) (_pnl_container.getWidth()-_altezzabottonitesta),(int) (0),_altezzabottonitesta,_altezzabottonitesta);
_pnl_container.AddView((android.view.View)(_lbl_titolo.getObject()),(int) (0),(int) (0),_pnl_container.getWidth(),_altezzabottonitesta);
_cols = (int) (9);
// Same nine-column width as the grid rows, but taken from the container's width. The STATO heading
// spans 4 columns from column 3, covering the rows' state and icon columns.
_w = (int) ((_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))/(double)_cols);
_pnl_container.AddView((android.view.View)(_lbl_codice.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_altezzabottonitesta,_w,_altezzabottonitesta);
_pnl_container.AddView((android.view.View)(_lbl_ip.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+_w),_altezzabottonitesta,_w*2,_altezzabottonitesta);
_pnl_container.AddView((android.view.View)(_lbl_stato.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+_w*3),_altezzabottonitesta,_w*4,_altezzabottonitesta);
// The scroll view starts below the title and heading lines and is one header height shorter than
// the space left, e.g. a 540 px container with 50 px headers gives top 100 and height 390.
_pnl_container.AddView((android.view.View)(_scr_elenco.getObject()),(int) (0),_altezzabottonitesta*2,_pnl_container.getWidth(),(int) (_pnl_container.getHeight()-_altezzabottonitesta*3));
// Black with alpha 100 of 255 dims the activity behind the overlay.
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_dw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with 10 dip rounded corners.
_dw.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_pnl_container.setBackground(_dw.getObject());
_btn_esci.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_esci.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btn_esci.setTextSize((float) (50));
_btn_esci.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_btn_esci.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_esci.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The title text passes through utils._traduciparole with main_2._linguamate before upper-casing.
_lbl_titolo.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"GESTIONE CERCAPERSONE",main_2._linguamate).toUpperCase()));
_lbl_titolo.setTextSize((float) (28));
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_titolo.setTextColor(main_2._pri_theme_color);
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_codice.setText(BA.ObjectToCharSequence("CODICE"));
_lbl_ip.setText(BA.ObjectToCharSequence("INDIRIZZO"));
_lbl_stato.setText(BA.ObjectToCharSequence("STATO"));
_lbl_codice.setTextSize((float) (22));
_lbl_ip.setTextSize((float) (22));
_lbl_stato.setTextSize((float) (22));
_lbl_codice.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl_ip.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl_stato.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl_codice.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_ip.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_stato.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_codice.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_ip.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_stato.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_pnl_container.BringToFront();
// The open flag is set before the grid loads, so _getopen is already true even if loading throws.
_isopen = anywheresoftware.b4a.keywords.Common.True;
_caricagrigliapager();
return "";
}
/**
 * Handles backdrop clicks with no action, so tapping outside the container does not close the
 * overlay.
 */
public String  _pnl_shadow_click() throws Exception{
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CERCAPERSONE_INVIASTATO_COMPLETED"))
	return _cercapersone_inviastato_completed((Boolean) args[0]);
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}
}
