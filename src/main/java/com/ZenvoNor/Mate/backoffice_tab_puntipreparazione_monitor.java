/*
 * Edits which terminals are linked to the current IDTab value, kept as rows of
 * Tab_PuntiPreparazione_Monitor. initialize builds an outer panel holding a title label, a row
 * container and an add label, and loads the available terminal numbers into a list; refresh then
 * lays these out and draws one row per stored record. Each row panel holds a bin label, a text
 * label and a spinner, added in that order, and salvamonitor reads the spinner by that child
 * position. Adding or removing rows resizes the panels and asks the parent module to run
 * Redim_obj. salva replaces every stored row for the id with the current spinner selections, so
 * initialize must run before refresh, salva or the click handlers.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The parent creates instances through initialize, passing itself and the IDTab value. Only five
 * subs can be reached by name through callSub.
 */
public class backoffice_tab_puntipreparazione_monitor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances: the first instance fills it with loadHtSubs and
     * later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only when none exists yet. Both branches then run class_globals, by
     * reflection in shell mode and as a raised event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_puntipreparazione_monitor");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_puntipreparazione_monitor.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ATTIVAMODIFICA")) {
            return _attivamodifica((Boolean) args[0]);
        }
        if (BA.fastSubCompare(sub, "ELIMINA")) {
            return _elimina(((Number) args[0]).longValue());
        }
        if (BA.fastSubCompare(sub, "GETVIEW")) {
            return _getview();
        }
        if (BA.fastSubCompare(sub, "REFRESH")) {
            return _refresh();
        }
        if (BA.fastSubCompare(sub, "SALVA")) {
            return _salva(((Number) args[0]).longValue());
        }
        return BA.SubDelegator.SubNotFound;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * IDTab value that every query here filters on. initialize and salva set it, and svuotaid resets
 * it to 0.
 */
public long _idpuntoprep = 0L;
/**
 * Parent object that receives the Redim_obj calls after rows are added or removed.
 */
public Object _module = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titmon = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_containermon = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_aggiungimonitor = null;
/**
 * Terminal numbers held as strings, filled once in initialize and copied into every row spinner.
 */
public anywheresoftware.b4a.objects.collections.List _lst_termkitchenmonitor = null;
/**
 * Running row count, used as the tag of each new row panel and its bin label.
 */
public int _numeroelementitabella = 0;
/**
 * Reassigned for every row built, so afterwards it holds the newest row's bin label. Its width
 * sizes each new spinner.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cestino = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _ccanvas = null;
/**
 * Colours are kept as decimal strings of ARGB ints and turned back with Double.parseDouble and an
 * int cast.
 */
public String _colore1 = "";
public String _colore2 = "";
public int _ultimariga = 0;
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
 * Passes the flag to dbutils for the outer panel, then enables or disables each direct child of
 * the row container, which are the row panels.
 */
public String  _attivamodifica(boolean _attiva) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _i = 0;
com.ZenvoNor.Mate.dbutils._abilitapanel(ba,_panelcontainer,_attiva);
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step3 = 1;
// With no rows the limit is -1, so the loop does not run.
final int limit3 = (int) (_pnl_containermon.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_v.setObject((android.view.View)(_pnl_containermon.GetView(_i).getObject()));
_v.setEnabled(_attiva);
 }
};
return "";
}
/**
 * Replaces every view wrapper with a fresh uninitialized one. It must therefore run before
 * initialize sets up the views, an order that innerInitialize enforces.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_idpuntoprep = 0L;
_module = new Object();
_lbl_titmon = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_containermon = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_aggiungimonitor = new anywheresoftware.b4a.objects.LabelWrapper();
_lst_termkitchenmonitor = new anywheresoftware.b4a.objects.collections.List();
_numeroelementitabella = 0;
_lbl_cestino = new anywheresoftware.b4a.objects.LabelWrapper();
_ccanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_colore1 = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.White);
_colore2 = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235)));
_ultimariga = 0;
return "";
}
/**
 * Appends one row panel to the row container for each stored record of the current IDTab, stacking
 * them 50dip apart and growing the container to fit.
 */
public String  _disegnatabellamonitor() throws Exception{
int _heightriga = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs1 = null;
String _sqltab1 = "";
int _l = 0;
anywheresoftware.b4a.objects.PanelWrapper _panelriga = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_val = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spn_val = null;
int _top = 0;
_heightriga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_rs1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The id is numeric, so the condition is built by plain concatenation.
_sqltab1 = "SELECT * FROM Tab_PuntiPreparazione_Monitor WHERE IDTab = "+BA.NumberToString(_idpuntoprep);
_rs1.setObject((android.database.Cursor)(com.ZenvoNor.Mate.main_2._ssql.ExecQuery(_sqltab1)));
_rs1.setPosition((int) (0));
{
final int step5 = 1;
// An empty result gives a limit of -1, so no rows are drawn and the container keeps its height.
final int limit5 = (int) (_rs1.getRowCount()-1);
_l = (int) (0) ;
for (;_l <= limit5 ;_l = _l + step5 ) {
_rs1.setPosition(_l);
_panelriga = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_val = new anywheresoftware.b4a.objects.LabelWrapper();
_spn_val = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_cestino = new anywheresoftware.b4a.objects.LabelWrapper();
_numeroelementitabella = (int) (_numeroelementitabella+1);
// the new row goes below the last existing one
if (_pnl_containermon.getNumberOfViews()==0) { 
_top = (int) (0);}
else {
anywheresoftware.b4a.objects.ConcreteViewWrapper _paneltemp = null;
_paneltemp = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_paneltemp.setObject((android.view.View)(_pnl_containermon.GetView((int) (_pnl_containermon.getNumberOfViews()-1)).getObject()));
_top = (int) (_paneltemp.getTop()+_paneltemp.getHeight());
 };
_panelriga.Initialize(ba,"PanelElement");
// Views are added at zero size and sized with SetLayout once they sit inside their parent.
_pnl_containermon.AddView((android.view.View)(_panelriga.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelriga.SetLayout((int) (0),_top,_panelcontainer.getWidth(),(int) (_heightriga));
_panelriga.setTag((Object)(_numeroelementitabella));
_lbl_cestino.Initialize(ba,"Lbl_Cestino");
_panelriga.AddView((android.view.View)(_lbl_cestino.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Bin label width is 50dip + 10dip = 60dip, which is why the text label starts at 60dip.
_lbl_cestino.SetLayout((int) (0),(int) (0),(int) (_heightriga+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_heightriga));
_lbl_cestino.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"elimina_medium.png").getObject());
_lbl_cestino.setTag((Object)(_numeroelementitabella));
_panelriga.BringToFront();
_lbl_val.Initialize(ba,"");
_panelriga.AddView((android.view.View)(_lbl_val.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_label(_lbl_val,(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.NumberToString(_numeroelementitabella));
// At density 1 with an 800px row, the label spans 60 to 440 (width 800/2 - 20 = 380).
_lbl_val.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(int) (0),(int) (_panelriga.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_heightriga));
_lbl_val.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_spn_val.Initialize(ba,"");
_panelriga.AddView((android.view.View)(_spn_val.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_spinner(_spn_val);
_spn_val.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
// Continuing the example, the spinner starts at 440 and is 800/2 - 60 = 340 wide, ending at 780.
_spn_val.SetLayout((int) (_lbl_val.getLeft()+_lbl_val.getWidth()),(int) (0),(int) (_panelriga.getWidth()/(double)2-_lbl_cestino.getWidth()),(int) (_heightriga));
_spn_val.setTextSize((float) (18));
_spn_val.BringToFront();
_spn_val.AddAll(_lst_termkitchenmonitor);
// Selects the stored terminal by matching its number as a string against the spinner items.
_spn_val.setSelectedIndex(_spn_val.IndexOf(BA.NumberToString(_rs1.GetInt("NrTerminale"))));
// Overwrites the row number that disegnaview_label wrote into the label.
_lbl_val.setText(BA.ObjectToCharSequence("RemoteViewer"));
_panelriga.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Grows the container to the bottom of the newest row, e.g. three rows end at 150dip.
_pnl_containermon.setHeight((int) (_panelriga.getTop()+_panelriga.getHeight()));
_panelriga.setColor((int)(Double.parseDouble(_colore1)));
 }
};
// E.g. three records leave the count at 3, so the next added row is tagged 4.
_numeroelementitabella = _rs1.getRowCount();
_rs1.Close();
return "";
}
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _etx) throws Exception{
_etx.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_etx.setTextSize((float) (18));
_etx.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_etx.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// signed decimal number input
_etx.setInputType((int) (12290));
return "";
}
/**
 * Shared label styling: 16sp text, 10dip left padding only, left and vertically centred. A
 * backcolor of 0 is fully transparent.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _backcolor,int _forecolor,String _txt) throws Exception{
_lbl.setColor(_backcolor);
_lbl.setTextColor(_forecolor);
_lbl.setTextSize((float) (16));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setText(BA.ObjectToCharSequence(_txt));
return "";
}
/**
 * Sets black 18sp text on a white dropdown, then wraps the spinner in a styleview and sets its
 * underline colour to gray.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _spn) throws Exception{
com.ZenvoNor.Mate.styleview _sv = null;
_spn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spn.setTextSize((float) (18));
_spn.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spn.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_sv = new com.ZenvoNor.Mate.styleview();
_sv._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_spn.getObject()))));
_sv._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
return "";
}
/**
 * Removes every monitor row of the given IDTab, not one row, and always returns true.
 */
public boolean  _elimina(long _id) throws Exception{
com.ZenvoNor.Mate.main_2._ssql.ExecNonQuery("DELETE FROM Tab_PuntiPreparazione_Monitor WHERE IDTab = "+BA.NumberToString(_id));
return true;
}
/**
 * The parent adds this outer panel to its own layout and reads its height after Redim_obj.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Wires the views and loads the terminal list without reading any monitor rows; refresh draws
 * those.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parent1,long _idpunt) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _n = 0;
// Must come first: it creates ba and runs class_globals, which would otherwise replace views
// initialized here.
innerInitialize(_ba);
_module = _parent1;
_idpuntoprep = _idpunt;
_panelcontainer.Initialize(ba,"");
_pnl_containermon.Initialize(ba,"Pnl_ContainerMon");
_lbl_titmon.Initialize(ba,"");
_lbl_aggiungimonitor.Initialize(ba,"Lbl_AggiungiMonitor");
_panelcontainer.AddView((android.view.View)(_lbl_titmon.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_pnl_containermon.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_aggiungimonitor.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_lst_termkitchenmonitor.Initialize();
// terminal numbers of the RemoteViewer devices of this point of sale
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Picks devices of the current company and point of sale whose Tipo_Applicativo is REVI.
_rs.setObject((android.database.Cursor)(com.ZenvoNor.Mate.main_2._ssql.ExecQuery("SELECT * FROM Tab_DispositiviApp WHERE IDAzienda = "+com.ZenvoNor.Mate.main_2._company_id+" AND Tipo_Applicativo = 'REVI' AND IDPuntoVendita = "+BA.NumberToString(com.ZenvoNor.Mate.main_2._idpuntovendita))));
{
final int step10 = 1;
final int limit10 = (int) (_rs.getRowCount()-1);
_n = (int) (0) ;
for (;_n <= limit10 ;_n = _n + step10 ) {
_rs.setPosition(_n);
// Stored as strings so that row building can find them with IndexOf and salvamonitor can parse
// them back.
_lst_termkitchenmonitor.Add((Object)(BA.NumberToString(_rs.GetInt("Progressivo"))));
 }
};
_rs.Close();
// The tab starts read-only until the parent enables editing.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Adds one empty row below the others, the same way the table build does, then moves the add label
 * under it and lets the parent resize.
 */
public String  _lbl_aggiungimonitor_click() throws Exception{
int _heightriga = 0;
anywheresoftware.b4a.objects.PanelWrapper _panelriga = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_val = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spn_val = null;
int _top = 0;
_heightriga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_panelriga = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_val = new anywheresoftware.b4a.objects.LabelWrapper();
_spn_val = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_cestino = new anywheresoftware.b4a.objects.LabelWrapper();
// Tags the new row with the next number, e.g. 4 after three loaded rows.
_numeroelementitabella = (int) (_numeroelementitabella+1);
// the new row goes below the last existing one
if (_pnl_containermon.getNumberOfViews()==0) { 
_top = (int) (0);}
else {
anywheresoftware.b4a.objects.ConcreteViewWrapper _paneltemp = null;
_paneltemp = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_paneltemp.setObject((android.view.View)(_pnl_containermon.GetView((int) (_pnl_containermon.getNumberOfViews()-1)).getObject()));
_top = (int) (_paneltemp.getTop()+_paneltemp.getHeight());
 };
_panelriga.Initialize(ba,"PanelElement");
_pnl_containermon.AddView((android.view.View)(_panelriga.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelriga.SetLayout((int) (0),_top,_panelcontainer.getWidth(),(int) (_heightriga));
_panelriga.setTag((Object)(_numeroelementitabella));
_lbl_cestino.Initialize(ba,"Lbl_Cestino");
_panelriga.AddView((android.view.View)(_lbl_cestino.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_lbl_cestino.SetLayout((int) (0),(int) (0),(int) (_heightriga+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_heightriga));
_lbl_cestino.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"elimina_medium.png").getObject());
_lbl_cestino.setTag((Object)(_numeroelementitabella));
_panelriga.BringToFront();
_lbl_val.Initialize(ba,"");
_panelriga.AddView((android.view.View)(_lbl_val.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_label(_lbl_val,(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.NumberToString(_numeroelementitabella));
_lbl_val.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(int) (0),(int) (_panelriga.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_heightriga));
_lbl_val.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_spn_val.Initialize(ba,"");
_panelriga.AddView((android.view.View)(_spn_val.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_spinner(_spn_val);
_spn_val.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_spn_val.SetLayout((int) (_lbl_val.getLeft()+_lbl_val.getWidth()),(int) (0),(int) (_panelriga.getWidth()/(double)2-_lbl_cestino.getWidth()),(int) (_heightriga));
_spn_val.setTextSize((float) (18));
_spn_val.BringToFront();
_spn_val.AddAll(_lst_termkitchenmonitor);
// With an empty terminal list nothing is selected, and salvamonitor later returns 0 for this row.
if (_spn_val.getSize()>0) {
_spn_val.setSelectedIndex((int) (0));};
_lbl_val.setText(BA.ObjectToCharSequence("RemoteViewer"));
_panelriga.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_containermon.setHeight((int) (_panelriga.getTop()+_panelriga.getHeight()));
// Keeps the add label directly under the last row.
_lbl_aggiungimonitor.setTop((int) (_pnl_containermon.getTop()+_pnl_containermon.getHeight()));
// Adds 100 plain pixels of spacing below the add label, not dip.
_panelcontainer.setHeight((int) (_lbl_aggiungimonitor.getTop()+_lbl_aggiungimonitor.getHeight()+100));
// A failing Redim_obj call is stored with setLastException instead of propagating, so the new row
// stays.
try {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
return "";
}
/**
 * Deletes the clicked row from the screen only; the database changes on the next salva.
 */
public String  _lbl_cestino_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblremuve = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The sender is the bin label of the clicked row.
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lblremuve = new anywheresoftware.b4a.objects.LabelWrapper();
// The tab height and the add label move up by one 50dip row.
_panelcontainer.setHeight((int) (_panelcontainer.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// the row panel that holds the clicked bin label is removed
_pnl.setObject((android.view.ViewGroup)((android.view.View)(_lbl.getParent())));
// Detaches the row panel from the row container, so its index no longer counts in salva.
_pnl.RemoveView();
_lblremuve.setObject((android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_lbl_aggiungimonitor.setTop((int) (_lbl_aggiungimonitor.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// Closes the gap left by the removed row and recomputes the container height.
_riposiziona();
try {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
return "";
}
/**
 * Lays out the title at the top, the rows below it, and the add label under the rows at the right,
 * then resizes the outer panel and disables editing.
 */
public String  _refresh() throws Exception{
_disegnaview_label(_lbl_titmon,com.ZenvoNor.Mate.main_2._pri_theme_color,anywheresoftware.b4a.keywords.Common.Colors.White,com.ZenvoNor.Mate.utils._traduciparole(ba,"MOSTRA SU MONITOR/REMOTE VIEWER",com.ZenvoNor.Mate.backoffice._linguabackoffice));
_lbl_titmon.setTextSize((float) (20));
_lbl_titmon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_disegnaview_label(_lbl_aggiungimonitor,com.ZenvoNor.Mate.main_2._pri_theme_color,anywheresoftware.b4a.keywords.Common.Colors.White,com.ZenvoNor.Mate.utils._traduciparole(ba,"Aggiungi RemoteViewer",com.ZenvoNor.Mate.backoffice._linguabackoffice));
_lbl_aggiungimonitor.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_aggiungimonitor.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_titmon.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The container starts at zero height and grows as disegnatabellamonitor adds rows.
_pnl_containermon.SetLayout((int) (0),(int) (_lbl_titmon.getTop()+_lbl_titmon.getHeight()),_panelcontainer.getWidth(),(int) (0));
_disegnatabellamonitor();
// For a 1000px wide panel the add label starts at 800 and is 200 wide.
_lbl_aggiungimonitor.SetLayout((int) (_panelcontainer.getWidth()/(double)5*4),(int) (_pnl_containermon.getTop()+_pnl_containermon.getHeight()),(int) (_panelcontainer.getWidth()/(double)5),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_panelcontainer.setHeight((int) (_lbl_aggiungimonitor.getTop()+_lbl_aggiungimonitor.getHeight()+100));
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Restacks the remaining rows from the top with no gaps, using each row's own height.
 */
public String  _riposiziona() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _pnl = null;
int _n = 0;
_pnl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step2 = 1;
final int limit2 = (int) (_pnl_containermon.getNumberOfViews()-1);
_n = (int) (0) ;
for (;_n <= limit2 ;_n = _n + step2 ) {
_pnl.setObject((android.view.View)(_pnl_containermon.GetView(_n).getObject()));
// With rows of 50dip, indexes 0, 1 and 2 get tops 0, 50 and 100.
_pnl.setTop((int) (_pnl.getHeight()*_n));
 }
};
// no rows left: the container collapses
if (_pnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
// E.g. two rows of 50dip make the container 100dip high.
_pnl_containermon.setHeight((int) (_pnl_containermon.getNumberOfViews()*_pnl.getHeight()));
 }else {
_pnl_containermon.setHeight((int) (0));
 };
return "";
}
/**
 * Replaces the stored set rather than updating it: all rows of the id are deleted, then one row
 * per visible row panel is inserted in screen order.
 */
public boolean  _salva(long _idpunt) throws Exception{
String _qry = "";
long _id = 0L;
int _nterm = 0;
int _i = 0;
_idpuntoprep = _idpunt;
_qry = "";
// Deleting first means removed rows also disappear from the database.
_qry = "DELETE FROM Tab_PuntiPreparazione_Monitor WHERE IDTab = "+BA.NumberToString(_idpuntoprep);
com.ZenvoNor.Mate.main_2._ssql.ExecNonQuery(_qry);
_id = 0L;
_nterm = 0;
{
final int step6 = 1;
final int limit6 = (int) (_pnl_containermon.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// Each insert gets a new ID from utils for the ID column.
_id = com.ZenvoNor.Mate.utils._ottieninuovoid(ba,"Tab_PuntiPreparazione_Monitor","ID");
_nterm = _salvamonitor(_i);
// The terminal number is written as a quoted text literal. A row without a selection stores 0.
_qry = "INSERT INTO Tab_PuntiPreparazione_Monitor (ID,IDTab,NrTerminale) VALUES ("+BA.NumberToString(_id)+","+BA.NumberToString(_idpuntoprep)+", '"+BA.NumberToString(_nterm)+"')";
com.ZenvoNor.Mate.main_2._ssql.ExecNonQuery(_qry);
 }
};
// Saving always returns the tab to read-only.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return true;
}
/**
 * Returns the terminal number chosen in the row at the given index, or 0 when its spinner has no
 * selection.
 */
public int  _salvamonitor(int _index) throws Exception{
anywheresoftware.b4a.objects.SpinnerWrapper _spn = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_spn = new anywheresoftware.b4a.objects.SpinnerWrapper();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_pnl_containermon.GetView(_index).getObject()));
// the spinner is the third child of the row panel
_spn.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_p.GetView((int) (2)).getObject()));
if (_spn.getSelectedIndex()!=-1) { 
// Items are integer strings from the terminal list, so parsing as a double and casting gives back
// the original number.
return (int)(Double.parseDouble(_spn.getSelectedItem()));
 }else {
return (int) (0);
 }
}
/**
 * Clears the stored id to 0 without touching the views or the database.
 */
public String  _svuotaid() throws Exception{
_idpuntoprep = (long) (0);
return "";
}
}
