/*
 * Shows an editable list of rows for one IDTab of Tab_SpeseTrasporto_Soglie and saves them back.
 * Each row holds a row number, a threshold or zone, and a cost. _initialize builds the empty view
 * tree and reads the TipoSoglia mode. _refresh lays out the header and calls
 * _disegnatabellasoglie, which adds one row panel per stored record. The click handlers add or
 * remove row panels, and _riposiziona and _aggiornariga keep their tops and numbers consecutive.
 * _salva deletes the stored rows and inserts new ones, reading each panel's children by fixed
 * index through _salvagestionepunti. Every drawing and saving method works on the shared
 * _pnl_containersoglie.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A B4A class instance: callSub routes subs called by name at runtime to the matching methods
 * below, and ba carries the event and sender context for the views it creates.
 */
public class backoffice_tab_spesetrasporto_soglie extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once per class and reused by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call for this instance, then runs _class_globals so every
     * view field holds a fresh wrapper before _initialize uses it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // A second call keeps the existing BA instead of replacing it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_spesetrasporto_soglie");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is reached through reflection; otherwise it is raised as
        // the class_globals event. Both paths reset the same fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_spesetrasporto_soglie.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * IDTab of the table being edited. It filters the SELECT in _disegnatabellasoglie and _initialize,
 * and _salva replaces it with the id it is given.
 */
public long _idspesetrasp = 0L;
/**
 * Parent object that receives the Redim_obj call after a row is added or removed.
 */
public Object _module = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titsoglia = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_infotabella = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_containersoglie = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_inforiga = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_infosoglia = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_infocosto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_aggiungisoglia = null;
/**
 * Row counter. _disegnatabellasoglie sets it to the number of loaded records and each added row
 * increments it, so a new row's tag and first label text continue after the loaded ones.
 */
public int _numeroelementitabella = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _ccanvas = null;
/**
 * When equal to "ZN", rows show the zone spinner instead of the threshold field, and the header
 * reads Zona instead of Soglia.
 */
public String _tipospesa = "";
/**
 * _colore1 colours rows loaded from the database and _colore2 colours rows added by the user, so
 * unsaved rows stand out.
 */
public int _colore1 = 0;
public int _colore2 = 0;
/**
 * Set by _aggiornariga to one past the last row number, for example 4 after three rows.
 */
public int _ultimariga = 0;
/**
 * Of these module references, this class calls _main (database and theme colour), _utils
 * (formatting and translation), _backoffice (language) and _dbutils (panel enabling).
 */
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
 * Rewrites the row label of every panel in _pnl_containersoglie as 1, 2, 3… in child order. Stored
 * Riga values and tags are ignored, so numbers stay consecutive after an insert or delete.
 */
public String  _aggiornariga() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblriga = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlelement = null;
int _i = 0;
int _riga = 0;
_lblriga = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlelement = new anywheresoftware.b4a.objects.PanelWrapper();
_i = 0;
_riga = 0;
_riga = (int) (1);
// renumber the rows in display order
{
final int step4 = 1;
final int limit4 = (int) (_pnl_containersoglie.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_pnlelement.setObject((android.view.ViewGroup)(_pnl_containersoglie.GetView(_i).getObject()));
// Child index 1 of a row panel is always the row label, because index 0 is the bin label added
// first.
_lblriga.setObject((android.widget.TextView)(_pnlelement.GetView((int) (1)).getObject()));
_lblriga.setText(BA.ObjectToCharSequence(_riga));
_riga = (int) (_riga+1);
 }
};
// _riga has already been incremented past the last row. With three rows the labels read 1, 2, 3
// and this stores 4; with none it stores 1.
_ultimariga = _riga;
return "";
}
/**
 * Turns editing on or off for the whole component: the outer panel through _dbutils and each row
 * panel directly.
 */
public String  _attivamodifica(boolean _attiva) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _para = null;
// Enables or disables the outer container.
_dbutils._abilitapanel (ba,_panelcontainer,_attiva);
_i = 0;
_para = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step4 = 1;
final int limit4 = (int) (_pnl_containersoglie.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// Each direct child of the rows container is one row panel.
_para = _pnl_containersoglie.GetView(_i);
_para.setEnabled(_attiva);
 }
};
return "";
}
/**
 * Resets every field to a fresh, uninitialized wrapper or default value. The two row colours are
 * white and a light beige.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_idspesetrasp = 0L;
_module = new Object();
_lbl_titsoglia = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_infotabella = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_containersoglie = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_inforiga = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_infosoglia = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_infocosto = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_aggiungisoglia = new anywheresoftware.b4a.objects.LabelWrapper();
_numeroelementitabella = 0;
_ccanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_tipospesa = "";
_colore1 = anywheresoftware.b4a.keywords.Common.Colors.White;
_colore2 = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
_ultimariga = 0;
return "";
}
/**
 * Reacts to new header data from the parent. A null or uninitialized map leaves everything
 * unchanged; otherwise the rows are rebuilt for the map's TIPO.
 */
public String  _daticambiati(anywheresoftware.b4a.objects.collections.Map _mapdati) throws Exception{
// Logs the incoming map before the check, so null input is logged too.
anywheresoftware.b4a.keywords.Common.LogImpl("4114491393",BA.ObjectToString(_mapdati),0);
if (_mapdati != null && _mapdati.IsInitialized()) { 
// Clears the old rows first; _refresh only adds panels, so without this the old and new rows would
// stack up.
_pnl_containersoglie.RemoveAllViews();
_tipospesa = BA.ObjectToString(_mapdati.Get((Object)("TIPO")));
// _refresh ends by disabling edits, so enabling must come after it for the rebuilt rows to stay
// editable.
_refresh();
_attivamodifica(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Adds one row panel per record of the current IDTab. Each panel's children are, in order: bin
 * label, row label, threshold field, zone spinner container and cost field. _salvagestionepunti
 * depends on this order.
 */
public String  _disegnatabellasoglie() throws Exception{
double _height = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorsoglie = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _nuovopanel = null;
anywheresoftware.b4a.objects.LabelWrapper _nuovalabelriga = null;
anywheresoftware.b4a.objects.EditTextWrapper _nuovaeditsoglia = null;
com.ZenvoNor.Mate.spinnermod _nuovoautocomplete = null;
anywheresoftware.b4a.objects.EditTextWrapper _nuovaeditcosto = null;
int _actualiteminsert = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_cestino = null;
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_cursorsoglie = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_i = 0;
_actualiteminsert = 0;
// The IDTab value is joined directly into the query text.
_cursorsoglie.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_SpeseTrasporto_Soglie WHERE IDTab = "+BA.NumberToString(_idspesetrasp))));
_cursorsoglie.setPosition((int) (0));
{
final int step21 = 1;
// A cursor with no rows gives a limit of -1, so the loop body never runs and the container keeps
// the zero height set by _refresh.
final int limit21 = (int) (_cursorsoglie.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
_cursorsoglie.setPosition(_i);
// every row gets its own views and its own zone spinner
_nuovopanel = new anywheresoftware.b4a.objects.PanelWrapper();
_nuovalabelriga = new anywheresoftware.b4a.objects.LabelWrapper();
_nuovaeditsoglia = new anywheresoftware.b4a.objects.EditTextWrapper();
_nuovoautocomplete = new com.ZenvoNor.Mate.spinnermod();
_nuovaeditcosto = new anywheresoftware.b4a.objects.EditTextWrapper();
_nuovopanel.Initialize(ba,"PanelElement");
// Panels and bin labels are tagged with a 1-based position; the delete handler uses the parent
// panel, not this tag.
_nuovopanel.setTag((Object)(_i+1));
_pnl_containersoglie.AddView((android.view.View)(_nuovopanel.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Rows stack at fixed 50dip steps. Where 1dip is 2px, row i sits at top 100*i px, so the third row
// (i = 2) starts at 200px.
_nuovopanel.SetLayout((int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))*_i),_panelcontainer.getWidth(),(int) (_height));
_lbl_cestino = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_cestino.Initialize(ba,"Lbl_Cestino");
_nuovopanel.AddView((android.view.View)(_lbl_cestino.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// The bin icon is a square as wide as the row is tall, at the row's left edge.
_lbl_cestino.SetLayout((int) (0),(int) (0),(int) (_height),(int) (_height));
_lbl_cestino.setTag((Object)(_i+1));
_lbl_cestino.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"elimina_medium.png").getObject()));
_nuovalabelriga.Initialize(ba,"");
_nuovopanel.AddView((android.view.View)(_nuovalabelriga.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Shows the stored Riga value until _aggiornariga renumbers the rows.
_disegnaview_label(_nuovalabelriga,_colore1,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.NumberToString(_cursorsoglie.GetLong("Riga")));
_nuovalabelriga.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_nuovalabelriga.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(int) (0),(int) ((_panelcontainer.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_height));
_nuovalabelriga.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_nuovaeditsoglia.Initialize(ba,"");
_nuovopanel.AddView((android.view.View)(_nuovaeditsoglia.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_edittext(_nuovaeditsoglia);
_nuovaeditsoglia.setText(BA.ObjectToCharSequence(_cursorsoglie.GetLong("Soglia")));
_nuovaeditsoglia.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_nuovaeditsoglia.setTextSize((float) (18));
_nuovaeditsoglia.SetLayout((int) (_nuovalabelriga.getLeft()+_nuovalabelriga.getWidth()),(int) (0),(int) ((_panelcontainer.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_height));
_nuovaeditsoglia.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Only one of the threshold field and the zone spinner is visible, chosen by _tipospesa; the other
// stays in the panel so the child indices don't change.
_nuovaeditsoglia.setVisible(anywheresoftware.b4a.keywords.Common.Not(_tipospesa.equals("ZN")));
_nuovoautocomplete._initialize(ba,this,"Tab_Zone",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_nuovopanel.AddView((android.view.View)(_nuovoautocomplete._panelcontainer.getObject()),(int) (_nuovalabelriga.getLeft()+_nuovalabelriga.getWidth()),(int) (0),(int) ((_nuovopanel.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_height));
_nuovoautocomplete._panelcontainer.setVisible(_tipospesa.equals("ZN"));
// The spinner object is stored in its container's tag so _salvagestionepunti can get the spinner
// back from the view tree.
_nuovoautocomplete._panelcontainer.setTag((Object)(_nuovoautocomplete));
_nuovoautocomplete._refresh((long) (0));
// Selects the stored IdZona in the spinner after it has been filled by _refresh(0).
_nuovoautocomplete._setid(_cursorsoglie.GetLong("IdZona"),(long) (0));
_nuovaeditcosto.Initialize(ba,"");
_nuovopanel.AddView((android.view.View)(_nuovaeditcosto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_edittext(_nuovaeditcosto);
// The stored cost goes through _round5up with 2 and then _formattaprezzo before it is shown.
_nuovaeditcosto.setText(BA.ObjectToCharSequence(_utils._formattaprezzo(ba,BA.NumberToString(_utils._round5up(ba,_cursorsoglie.GetDouble("Costo"),(int) (2))))));
_nuovaeditcosto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_nuovaeditcosto.SetLayout((int) (_nuovaeditsoglia.getLeft()+_nuovaeditsoglia.getWidth()),(int) (0),(int) ((_panelcontainer.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_height));
_nuovaeditcosto.setTextSize((float) (18));
_nuovaeditcosto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_actualiteminsert = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// After each row, the container height is set to the bottom of that row, so it ends at the bottom
// of the last one.
_pnl_containersoglie.setHeight((int) (_nuovopanel.getTop()+_nuovopanel.getHeight()));
_nuovopanel.setColor(_colore1);
 }
};
// Records how many rows were loaded; later added rows are numbered from here.
_numeroelementitabella = _cursorsoglie.getRowCount();
_cursorsoglie.Close();
return "";
}
/**
 * Shared styling for the threshold and cost fields: black 18sp text, 1dip padding, and a numeric
 * keyboard that also allows decimals.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _ed) throws Exception{
_ed.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ed.setTextSize((float) (18));
_ed.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_ed.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Combines integer and decimal numeric input flags so the field accepts values such as 12.5.
_ed.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(_ed.INPUT_TYPE_NUMBERS,_ed.INPUT_TYPE_DECIMAL_NUMBERS));
return "";
}
/**
 * Applies background, text colour, 16sp size, 10dip left padding and left centred gravity, then
 * sets the text. Callers override the gravity or size where a label needs it.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _bcolor,int _tcolor,String _txt) throws Exception{
_lbl.setColor(_bcolor);
_lbl.setTextColor(_tcolor);
_lbl.setTextSize((float) (16));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setText(BA.ObjectToCharSequence(_txt));
return "";
}
/**
 * Deletes every threshold row whose IDTab equals the given id, and always returns True.
 */
public boolean  _elimina(long _idelimina) throws Exception{
_main._ssql.ExecNonQuery("DELETE FROM Tab_SpeseTrasporto_Soglie WHERE IDTab = "+BA.NumberToString(_idelimina));
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Returns the outer panel so the parent can add it to its own layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Must be called before any other method: it creates the BA, builds the empty view tree and reads
 * the mode. It doesn't draw rows or set sizes; that is _refresh's job, which takes widths from
 * _panelcontainer.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _moduleparent,long _idspesetrasporto) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_module = _moduleparent;
_idspesetrasp = _idspesetrasporto;
// The container and the title label get an empty event name, while the other views are named so
// their click events can reach the subs named after them.
_panelcontainer.Initialize(ba,"");
_pnl_infotabella.Initialize(ba,"Pnl_InfoTabella");
_pnl_containersoglie.Initialize(ba,"Pnl_ContainerSoglie");
_lbl_titsoglia.Initialize(ba,"");
_lbl_inforiga.Initialize(ba,"Lbl_InfoRiga");
_lbl_infosoglia.Initialize(ba,"Lbl_InfoSoglia");
_lbl_infocosto.Initialize(ba,"Lbl_InfoCosto");
_lbl_aggiungisoglia.Initialize(ba,"Lbl_AggiungiSoglia");
// Top-to-bottom order: title, header row, rows container, add button.
_panelcontainer.AddView((android.view.View)(_lbl_titsoglia.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_pnl_infotabella.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_pnl_containersoglie.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_aggiungisoglia.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_infotabella.AddView((android.view.View)(_lbl_inforiga.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_infotabella.AddView((android.view.View)(_lbl_infosoglia.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_infotabella.AddView((android.view.View)(_lbl_infocosto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the threshold mode for this IDTab; "ZN" switches the rows to zone selection.
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT TipoSoglia FROM Tab_SpeseTrasporto_Gestione WHERE IDTab = "+BA.NumberToString(_idspesetrasp))));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
// With no row or a null value, _tipospesa keeps the empty default, so the threshold column is
// used.
if (_cur.GetString("TipoSoglia")!= null) { 
_tipospesa = _cur.GetString("TipoSoglia");
 };
 };
_cur.Close();
// The component starts read-only until something enables editing.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Adds an empty editable row under the last one, with the same five children in the same order as
 * the loaded rows. It then grows the containers, moves the add button down, renumbers all rows and
 * tells the parent to resize.
 */
public String  _lbl_aggiungisoglia_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _nuovopanel = null;
anywheresoftware.b4a.objects.LabelWrapper _nuovalabelriga = null;
anywheresoftware.b4a.objects.EditTextWrapper _nuovaeditsoglia = null;
com.ZenvoNor.Mate.spinnermod _nuovoautocomplete = null;
anywheresoftware.b4a.objects.EditTextWrapper _nuovaeditcosto = null;
double _top = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_cestino = null;
double _height = 0;
int _actualiteminsert = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_nuovopanel = new anywheresoftware.b4a.objects.PanelWrapper();
_nuovalabelriga = new anywheresoftware.b4a.objects.LabelWrapper();
_nuovaeditsoglia = new anywheresoftware.b4a.objects.EditTextWrapper();
_nuovoautocomplete = new com.ZenvoNor.Mate.spinnermod();
_nuovaeditcosto = new anywheresoftware.b4a.objects.EditTextWrapper();
_top = 0;
_height = 0;
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_lbl_cestino = new anywheresoftware.b4a.objects.LabelWrapper();
// Incremented before use, so after three loaded rows the new row gets tag and label 4.
_numeroelementitabella = (int) (_numeroelementitabella+1);
_actualiteminsert = 0;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// the new row goes right below the last one
if (_pnl_containersoglie.getNumberOfViews()==0) { 
_top = 0;
 }else {
// Uses the bottom of the last child as the new top: a last row at top 100 with height 100 puts the
// new one at 200.
_v = _pnl_containersoglie.GetView((int) (_pnl_containersoglie.getNumberOfViews()-1));
_top = _v.getTop()+_v.getHeight();
 };
_nuovopanel.Initialize(ba,"PanelElement");
_pnl_containersoglie.AddView((android.view.View)(_nuovopanel.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_nuovopanel.SetLayout((int) (0),(int) (_top),_panelcontainer.getWidth(),(int) (_height));
// The tag carries the running counter, not the visible row number.
_nuovopanel.setTag((Object)(_numeroelementitabella));
_lbl_cestino.Initialize(ba,"Lbl_Cestino");
_nuovopanel.AddView((android.view.View)(_lbl_cestino.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// This bin label is 10dip wider than the one in loaded rows.
_lbl_cestino.SetLayout((int) (0),(int) (0),(int) (_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_height));
_lbl_cestino.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"elimina_medium.png").getObject()));
_lbl_cestino.setTag((Object)(_numeroelementitabella));
_nuovopanel.BringToFront();
_nuovalabelriga.Initialize(ba,"");
_nuovopanel.AddView((android.view.View)(_nuovalabelriga.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Uses _colore2 so added, unsaved rows differ from loaded ones.
_disegnaview_label(_nuovalabelriga,_colore2,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.NumberToString(_numeroelementitabella));
_nuovalabelriga.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_nuovalabelriga.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(int) (0),(int) ((_nuovopanel.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_height));
_nuovalabelriga.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_nuovaeditsoglia.Initialize(ba,"");
_nuovopanel.AddView((android.view.View)(_nuovaeditsoglia.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_edittext(_nuovaeditsoglia);
_nuovaeditsoglia.setText(BA.ObjectToCharSequence(0));
_nuovaeditsoglia.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_nuovaeditsoglia.SetLayout((int) (_nuovalabelriga.getLeft()+_nuovalabelriga.getWidth()),(int) (0),(int) ((_nuovopanel.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_height));
_nuovaeditsoglia.setTextSize((float) (18));
_nuovaeditsoglia.BringToFront();
_nuovaeditsoglia.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The same threshold/zone visibility rule as in _disegnatabellasoglie, so added rows match the
// current mode.
_nuovaeditsoglia.setVisible(anywheresoftware.b4a.keywords.Common.Not(_tipospesa.equals("ZN")));
_nuovoautocomplete._initialize(ba,this,"Tab_Zone",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_nuovopanel.AddView((android.view.View)(_nuovoautocomplete._panelcontainer.getObject()),(int) (_nuovalabelriga.getWidth()+_nuovalabelriga.getLeft()),(int) (0),(int) ((_nuovopanel.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_height));
_nuovoautocomplete._panelcontainer.setVisible(_tipospesa.equals("ZN"));
_nuovoautocomplete._refresh((long) (0));
// The spinner is stored in its container's tag so _salvagestionepunti can read its id; it is
// filled with _refresh(0), but no zone is preselected.
_nuovoautocomplete._panelcontainer.setTag((Object)(_nuovoautocomplete));
_nuovaeditcosto.Initialize(ba,"");
_nuovopanel.AddView((android.view.View)(_nuovaeditcosto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_edittext(_nuovaeditcosto);
_nuovaeditcosto.setText(BA.ObjectToCharSequence(0));
_nuovaeditcosto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_nuovaeditcosto.setTextSize((float) (18));
_nuovaeditcosto.SetLayout((int) (_nuovaeditsoglia.getLeft()+_nuovaeditsoglia.getWidth()),(int) (0),(int) ((_nuovopanel.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_height));
_nuovaeditcosto.BringToFront();
_nuovaeditcosto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_nuovopanel.setColor(_colore2);
// Grows the rows container to the new row's bottom, then moves the add button there.
_pnl_containersoglie.setHeight((int) (_nuovopanel.getTop()+_nuovopanel.getHeight()));
_lbl_aggiungisoglia.setTop((int) (_pnl_containersoglie.getTop()+_pnl_containersoglie.getHeight()));
// The outer panel ends 100px below the add button, the same margin _refresh uses.
_panelcontainer.setHeight((int) (_lbl_aggiungisoglia.getTop()+_lbl_aggiungisoglia.getHeight()+100));
// Replaces the running counter text with the consecutive position.
_aggiornariga();
// If the parent has no Redim_obj or the call fails, the exception is stored on ba and the row is
// still added.
try {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
return "";
}
/**
 * Removes the row whose bin label was clicked, shrinks the outer panel and moves the add button up
 * by one 50dip row. It then closes the gap and renumbers through _riposiziona, and notifies the
 * parent.
 */
public String  _lbl_cestino_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _clese = null;
anywheresoftware.b4a.objects.PanelWrapper _elementpannel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblriga = null;
_clese = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is the clicked bin label, because every bin label raises Lbl_Cestino events.
_clese.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_elementpannel = new anywheresoftware.b4a.objects.PanelWrapper();
_lblriga = new anywheresoftware.b4a.objects.LabelWrapper();
// Shrinks by exactly one row height; this matches rows that are 50dip tall.
_panelcontainer.setHeight((int) (_panelcontainer.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// the row panel is the parent of the clicked bin label
_elementpannel.setObject((android.view.ViewGroup)(_clese.getParent()));
// Removes the whole row panel from the rows container.
_elementpannel.RemoveView();
_lblriga.setObject((android.widget.TextView)(_elementpannel.GetView((int) (1)).getObject()));
_lbl_aggiungisoglia.setTop((int) (_lbl_aggiungisoglia.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// Must come after the removal so the rows below move up and the numbers skip the deleted row.
_riposiziona();
// A missing or failing Redim_obj is recorded on ba instead of interrupting the delete.
try {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
return "";
}
/**
 * Styles and lays out the title, the column headers and the add button with translated text, then
 * draws the stored rows and sizes the panels around them. Widths come from _panelcontainer, so the
 * container needs its size before this runs.
 */
public String  _refresh() throws Exception{
_disegnaview_label(_lbl_titsoglia,_main._pri_theme_color,anywheresoftware.b4a.keywords.Common.Colors.White,_utils._traduciparole(ba,"SOGLIE",_backoffice._linguabackoffice));
_lbl_titsoglia.setTextSize((float) (20));
_lbl_titsoglia.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_disegnaview_label(_lbl_inforiga,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Black,_utils._traduciparole(ba,"Riga",_backoffice._linguabackoffice));
if (_tipospesa.equals("ZN")) { 
_disegnaview_label(_lbl_infosoglia,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Black,_utils._traduciparole(ba,"Zona",_backoffice._linguabackoffice));
 }else {
_disegnaview_label(_lbl_infosoglia,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Black,_utils._traduciparole(ba,"Soglia",_backoffice._linguabackoffice));
 };
// The cost header has " €" appended after translation.
_disegnaview_label(_lbl_infocosto,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Black,_utils._traduciparole(ba,"Costo",_backoffice._linguabackoffice)+" €");
_disegnaview_label(_lbl_aggiungisoglia,_main._pri_theme_color,anywheresoftware.b4a.keywords.Common.Colors.White,_utils._traduciparole(ba,"Aggiungi soglia",_backoffice._linguabackoffice));
_lbl_aggiungisoglia.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_aggiungisoglia.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_inforiga.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_infosoglia.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_infocosto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Title and header each take a 50dip band, so rows start 100dip from the top of the container.
_lbl_titsoglia.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnl_infotabella.SetLayout((int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_panelcontainer.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Columns start at 60dip, after the bin icon, and are each a third of the width minus 20dip. For a
// 900px width at 1px per dip: left 60, 340 and 620, each 280 wide.
_lbl_inforiga.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(int) (0),(int) ((_panelcontainer.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbl_infosoglia.SetLayout((int) (_lbl_inforiga.getLeft()+_lbl_inforiga.getWidth()),(int) (0),(int) ((_panelcontainer.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbl_infocosto.SetLayout((int) (_lbl_infosoglia.getLeft()+_lbl_infosoglia.getWidth()),(int) (0),(int) ((_panelcontainer.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Starts the rows container with zero height; _disegnatabellasoglie grows it one row at a time.
_pnl_containersoglie.SetLayout((int) (0),(int) (_pnl_infotabella.getTop()+_pnl_infotabella.getHeight()),_panelcontainer.getWidth(),(int) (0));
// Rows must be drawn before the add button is placed, because the button's top depends on the
// container's final height.
_disegnatabellasoglie();
// The add button takes the rightmost fifth: for a 900px width, left 720 and width 180.
_lbl_aggiungisoglia.SetLayout((int) (_panelcontainer.getWidth()/(double)5*4),(int) (_pnl_containersoglie.getTop()+_pnl_containersoglie.getHeight()),(int) (_panelcontainer.getWidth()/(double)5),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_panelcontainer.setHeight((int) (_lbl_aggiungisoglia.getTop()+_lbl_aggiungisoglia.getHeight()+100));
// Leaves the view read-only; _daticambiati re-enables it after calling this.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Closes gaps after a removal by placing each row panel directly below the previous one, resizes
 * the rows container to fit, then renumbers.
 */
public String  _riposiziona() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _para = null;
int _i = 0;
_para = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_i = 0;
{
final int step4 = 1;
final int limit4 = (int) (_pnl_containersoglie.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_para = _pnl_containersoglie.GetView(_i);
// Assumes all rows share one height: with rows 100px tall, children 0, 1 and 2 get tops 0, 100 and
// 200.
_para.setTop((int) (_i*_para.getHeight()));
 }
};
// With no rows the loop never assigns _para, so it stays uninitialized and the container height
// drops to 0.
if (_para.IsInitialized()) { 
_pnl_containersoglie.setHeight((int) ((_pnl_containersoglie.getNumberOfViews())*_para.getHeight()));
 }else {
_pnl_containersoglie.setHeight((int) (0));
 };
_aggiornariga();
return "";
}
/**
 * Replaces all stored rows of the given IDTab with the rows shown, in view order, then makes the
 * view read-only. It returns True unless a statement throws.
 */
public boolean  _salva(long _newidspesetrasporto) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _q = "";
int _i = 0;
long _mynewid = 0L;
String[] _sp = null;
String _fmt = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_q = "";
_idspesetrasp = _newidspesetrasporto;
// Deletes first, so rows removed in the view don't stay in the table.
_q = "DELETE FROM Tab_SpeseTrasporto_Soglie WHERE IDTab = "+BA.NumberToString(_idspesetrasp);
_main._ssql.ExecNonQuery(_q);
_i = 0;
_mynewid = 0L;
{
final int step7 = 1;
final int limit7 = (int) (_pnl_containersoglie.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
// The next ID is read again for each row so every insert gets a fresh one: if the maximum is 41,
// the first row gets 42 and the next 43.
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_SpeseTrasporto_Soglie")));
_cur.setPosition((int) (0));
_mynewid = (long) (_cur.GetLong("MaxID")+1);
_cur.Close();
// row values come as riga/soglia/idzona/costo
_sp = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_salvagestionepunti(_i));
// _sp holds riga, soglia, idzona and costo, so indices 3 and 2 are swapped here to match the
// Costo, IdZona column order.
_fmt = "INSERT INTO Tab_SpeseTrasporto_Soglie (ID,IDTab,Riga,Soglia,Costo,IdZona) VALUES ("+BA.NumberToString(_mynewid)+","+BA.NumberToString(_idspesetrasp)+","+_sp[(int) (0)]+","+_sp[(int) (1)]+", "+_sp[(int) (3)]+", "+_sp[(int) (2)]+")";
_main._ssql.ExecNonQuery(_fmt);
 }
};
// Ends read-only, as after _refresh.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Reads row i of the container and returns "riga/soglia/idzona/costo". Empty text fields count as
 * 0. Row 2 with threshold 50.5, zone 3 and cost 4.9 gives "2/50.5/3/4.9".
 */
public String  _salvagestionepunti(int _i) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl_riga = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_soglia = null;
com.ZenvoNor.Mate.spinnermod _nuovoautocomplete = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_costo = null;
anywheresoftware.b4a.objects.PanelWrapper _para = null;
int _riga = 0;
double _soglia = 0;
long _idzona = 0L;
double _costo = 0;
_lbl_riga = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_soglia = new anywheresoftware.b4a.objects.LabelWrapper();
_nuovoautocomplete = new com.ZenvoNor.Mate.spinnermod();
_lbl_costo = new anywheresoftware.b4a.objects.LabelWrapper();
_para = new anywheresoftware.b4a.objects.PanelWrapper();
_riga = 0;
_soglia = 0;
_idzona = 0L;
_costo = 0;
// Child indices 1 to 4 follow the order the rows were built in; changing that order breaks saving.
_para.setObject((android.view.ViewGroup)(_pnl_containersoglie.GetView(_i).getObject()));
_lbl_riga.setObject((android.widget.TextView)(_para.GetView((int) (1)).getObject()));
// Text that is not empty is parsed as a double and truncated to int for the row number.
if ((_lbl_riga.getText()).equals("") == false) { 
_riga = (int)(Double.parseDouble(_lbl_riga.getText()));
 }else {
_riga = (int) (0);
 };
_lbl_soglia.setObject((android.widget.TextView)(_para.GetView((int) (2)).getObject()));
if ((_lbl_soglia.getText()).equals("") == false) { 
_soglia = (double)(Double.parseDouble(_lbl_soglia.getText()));
 }else {
_soglia = 0;
 };
// the zone spinner is kept in the tag of its container
_nuovoautocomplete = (com.ZenvoNor.Mate.spinnermod)(_para.GetView((int) (3)).getTag());
// The zone id comes from the first element of the spinner's _getid result, so it is read even when
// the spinner is hidden.
_idzona = (long)(Double.parseDouble(_nuovoautocomplete._getid()[(int) (0)]));
_lbl_costo.setObject((android.widget.TextView)(_para.GetView((int) (4)).getObject()));
if ((_lbl_costo.getText()).equals("") == false) { 
_costo = (double)(Double.parseDouble(_lbl_costo.getText()));
 }else {
_costo = 0;
 };
// The "/" separator is what _salva splits on.
return BA.NumberToString(_riga)+"/"+BA.NumberToString(_soglia)+"/"+BA.NumberToString(_idzona)+"/"+BA.NumberToString(_costo);
}
/**
 * Accepts a selected id and a table name and does nothing with them. It can be called by name as
 * SPINNERCLICK.
 */
public String  _spinnerclick(long _selectedid,String _table) throws Exception{
return "";
}
/**
 * Sets the table id to 0; later loads and deletes then use IDTab 0 until _salva sets a new id.
 */
public String  _svuotaid() throws Exception{
_idspesetrasp = (long) (0);
return "";
}
/**
 * Dispatches calls made by name at runtime to the public subs listed here, unboxing numeric and
 * boolean arguments first.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Saves the caller so Sender(ba) inside the called sub returns it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica(((Boolean) args[0]).booleanValue());
if (BA.fastSubCompare(sub, "DATICAMBIATI"))
	return _daticambiati((anywheresoftware.b4a.objects.collections.Map) args[0]);
if (BA.fastSubCompare(sub, "ELIMINA"))
	return _elimina(((Number) args[0]).longValue());
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
if (BA.fastSubCompare(sub, "SALVA"))
	return _salva(((Number) args[0]).longValue());
if (BA.fastSubCompare(sub, "SPINNERCLICK"))
	return _spinnerclick(((Number) args[0]).longValue(), (String) args[1]);
// Names not listed above return SubNotFound, so the runtime can handle them another way.
return BA.SubDelegator.SubNotFound;
}
}
