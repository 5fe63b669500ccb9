/*
 * Shows a modal overlay that lists a customer's latest sales documents and their detail lines, and
 * lets the user send a line's product back to a caller. _initialize stores the caller object, the
 * host activity and the customer key (ID plus device). It then builds a dimmed full-screen panel
 * with a centred white container that holds a close button, a title and a scroll list, and calls
 * _caricalistastorico to fill the list from main_2._ssql. Each detail line linked to a product
 * gets a clickable label tagged with the product ID, which _lblaggord_click passes to
 * AggiungiProdottoStoricoCliente on the caller. _btn_chiudi_click removes the overlay again.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class view_storicocliente extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance of the class; it is filled by the first instance to
     * initialize and reused by all later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Sets up the BA context once per instance and then runs _class_globals, either by reflection
     * in shell mode or through the "class_globals" event; _initialize calls this first so the view
     * wrappers exist before Initialize is called on them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_storicocliente");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.view_storicocliente.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

     
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_lista = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_chiudi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
/**
 * Object passed to _initialize as the drop area; _lblaggord_click calls
 * AggiungiProdottoStoricoCliente on it.
 */
public Object _callback = null;
public anywheresoftware.b4a.objects.ActivityWrapper _baseactivity = null;
/**
 * Together with _devicecliente this identifies the customer in both Vendite_Testa (IDCliente,
 * DeviceCliente) and Anagrafica_EntitaContabili (ID, Device).
 */
public long _idcliente = 0L;
public String _devicecliente = "";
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
public String  _btn_chiudi_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cw = null;
anywheresoftware.b4a.BA.IterableList group3;
int index3;
int groupLen3;
_cw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// close the overlay: detach every child view, then the shadow panel itself
group3 = _pnl_shadow.GetAllViewsRecursive();
index3 = 0;
groupLen3 = group3.getSize();
// GetAllViewsRecursive returns nested children as well, so every descendant is detached one by one
// before the shadow panel itself is removed from the activity.
for (; index3 < groupLen3;index3++){
_cw = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group3.Get(index3))));
_cw.RemoveView();
}
;
_pnl_shadow.RemoveView();
return "";
}
/**
 * Rebuilds the scroll list from scratch, so it can be called again without duplicating rows.
 * _curtop tracks the next free y position: 30dip at the start, then 60dip per document header,
 * _cmdheight per detail line and a 30dip gap after each document. For example, one document with 3
 * lines at density 1 gives 30 → 90 → 210 → 240, and the inner panel ends at that height.
 */
public String  _caricalistastorico() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cs = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnumdoc = null;
anywheresoftware.b4a.objects.LabelWrapper _lbloradoc = null;
int _curtop = 0;
int _cmdheight = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _csd = null;
int _ii = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnumero = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprezzo = null;
anywheresoftware.b4a.objects.LabelWrapper _lblaggord = null;
_scr_lista.getPanel().RemoveAllViews();
_cs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_i = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lblnumdoc = new anywheresoftware.b4a.objects.LabelWrapper();
_lbloradoc = new anywheresoftware.b4a.objects.LabelWrapper();
_curtop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_cmdheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
// last 10 sales documents of the customer, newest first
_cs.setObject((android.database.Cursor)(com.ZenvoNor.Mate.main_2._ssql.ExecQuery2("SELECT Vendite_Testa.DataDoc, Vendite_Testa.OraDoc, Vendite_Testa.NumDoc FROM Vendite_Testa WHERE Vendite_Testa.IDCliente = "+anywheresoftware.b4a.BA.NumberToString(_idcliente)+" AND Vendite_Testa.DeviceCliente = ? ORDER BY CAST(REPLACE(Vendite_Testa.DataDoc,'/','') AS Numeric) DESC, CAST(REPLACE(Vendite_Testa.OraDoc,':','') AS Numeric) DESC LIMIT 10",new String[]{String.valueOf(_devicecliente)})));
{
final int step30 = 1;
final int limit30 = (int) (_cs.getRowCount()-1);
_i = (int) (0) ;
for (;(step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30) ;_i = ((int)(0 + _i + step30))  ) {
_cs.setPosition(_i);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (240),(int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_pnl.setBackground(_cd.getObject());
// The document panel is added with a 1dip placeholder height and is resized after its detail lines
// are counted; its width leaves a 10dip margin on each side of the scroll view.
_scr_lista.getPanel().AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_curtop,(int) (_scr_lista.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lblnumdoc.Initialize(ba,"");
_lbloradoc.Initialize(ba,"");
// Date and time labels each take one eighth of the panel's layout width, side by side at the top
// of the 60dip header.
_pnl.AddView((android.view.View)(_lblnumdoc.getObject()),(int) (0),(int) (0),(int) (_pnl.getWidth()/(double)8),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_pnl.AddView((android.view.View)(_lbloradoc.getObject()),(int) (_pnl.getWidth()/(double)8),(int) (0),(int) (_pnl.getWidth()/(double)8),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// DataDoc is stored as yyyy/MM/dd and shown in dd MMM yyyy form through utils._cambiaformatodata.
_lblnumdoc.setText(BA.ObjectToCharSequence(com.ZenvoNor.Mate.utils._cambiaformatodata(ba,_cs.GetString("DataDoc"),"yyyy/MM/dd","dd MMM yyyy")));
// Keeps only the first five characters of OraDoc, so "14:35:20" is shown as "14:35".
_lbloradoc.setText(BA.ObjectToCharSequence(_cs.GetString("OraDoc").substring((int) (0),(int) (5))));
_lblnumdoc.setTextSize((float) (16));
_lbloradoc.setTextSize((float) (16));
_lblnumdoc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_lbloradoc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_lblnumdoc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbloradoc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblnumdoc.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbloradoc.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblnumdoc.setPadding(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0)});
_lbloradoc.setPadding(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0)});
// Moves past the 60dip header before the detail lines are added.
_curtop = (int) (_curtop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// detail lines of the document
_csd = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the detail lines of the current document through its NumDoc; each row becomes one
// _cmdheight-tall strip inside the document panel.
_csd.setObject((android.database.Cursor)(com.ZenvoNor.Mate.main_2._ssql.ExecQuery("SELECT * FROM Vendite_Det WHERE NumDoc = "+anywheresoftware.b4a.BA.NumberToString(_cs.GetLong("NumDoc")))));
{
final int step68 = 1;
final int limit68 = (int) (_csd.getRowCount()-1);
_ii = (int) (0) ;
for (;(step68 > 0 && _ii <= limit68) || (step68 < 0 && _ii >= limit68) ;_ii = ((int)(0 + _ii + step68))  ) {
_csd.setPosition(_ii);
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl1.Initialize(ba,"");
// The detail rows start below the 60dip header of the document panel, and each
// later row is one _cmdheight lower.
_pnl.AddView((android.view.View)(_pnl1.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))+_ii*_cmdheight),_pnl.getWidth(),_cmdheight);
_lblnumero = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprezzo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblaggord = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnumero.Initialize(ba,"");
_lbldescrizione.Initialize(ba,"");
_lblprezzo.Initialize(ba,"");
// This is the only label with an event name, so clicks on it reach _lblaggord_click.
_lblaggord.Initialize(ba,"lblAggOrd");
_lblnumero.setText(BA.ObjectToCharSequence(_csd.GetString("Qta")+" ×"));
_lbldescrizione.setText(BA.ObjectToCharSequence(_csd.GetString("Descrizione")));
// The price goes through utils._round5up with 2, then utils._formattaprezzo, and is then suffixed
// with the euro sign.
_lblprezzo.setText(BA.ObjectToCharSequence(com.ZenvoNor.Mate.utils._formattaprezzo(ba,BA.NumberToString(com.ZenvoNor.Mate.utils._round5up(ba,_csd.GetDouble("Prezzo"),(int) (2))))+"€"));
_lblaggord.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xf061)));
_lblaggord.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblnumero.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbldescrizione.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblprezzo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblaggord.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblnumero.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldescrizione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblprezzo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblaggord.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The 100dip right padding pulls the right-aligned quantity away from the description column.
_lblnumero.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(int) (0)});
_lbldescrizione.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (0),(int) (0),(int) (0)});
_lblprezzo.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (0),(int) (0),(int) (0)});
_lblaggord.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblnumero.setTextSize((float) (20));
_lbldescrizione.setTextSize((float) (20));
_lblprezzo.setTextSize((float) (20));
_lblaggord.setTextSize((float) (40));
// the "add to order" button is only usable for lines linked to a product
if ((_csd.GetLong("IDProdotto")>0)) { 
// The product ID is stored in the tag because _lblaggord_click reads it back from the clicked
// view.
_lblaggord.setTag((Object)(_csd.GetLong("IDProdotto")));
 }else {
_lblaggord.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Columns split the row width W into fifths: quantity 0 to W/5, description W/5 to 4W/5, price
// from 4W/5 for W/5 minus _cmdheight, and a square _cmdheight label at the right edge. For
// example, W=1000 and _cmdheight=40 give 0–200, 200–800, 800–960 and 960–1000.
_pnl1.AddView((android.view.View)(_lblnumero.getObject()),(int) (0),(int) (0),(int) (_pnl1.getWidth()/(double)5),_cmdheight);
_pnl1.AddView((android.view.View)(_lbldescrizione.getObject()),(int) (_pnl1.getWidth()/(double)5),(int) (0),(int) (_pnl1.getWidth()/(double)5*3),_cmdheight);
_pnl1.AddView((android.view.View)(_lblprezzo.getObject()),(int) (_pnl1.getWidth()/(double)5*4),(int) (0),(int) (_pnl1.getWidth()/(double)5-_cmdheight),_cmdheight);
_pnl1.AddView((android.view.View)(_lblaggord.getObject()),(int) (_pnl1.getWidth()-_cmdheight),(int) (0),_cmdheight,_cmdheight);
_curtop = (int) (_curtop+_cmdheight);
 }
};
// After the inner loop, the header plus one _cmdheight per line gives the real panel height; for
// example, 3 lines give 60dip + 3×40dip = 180dip.
_pnl.setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))+(_csd.getRowCount()*_cmdheight)));
_csd.Close();
// Adds the 30dip gap between documents.
_curtop = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+_curtop);
 }
};
_cs.Close();
// The scroll view's inner panel is sized to the last _curtop, so the list scrolls exactly over the
// built content.
_scr_lista.getPanel().setHeight(_curtop);
return "";
}
/**
 * Creates fresh, uninitialized wrappers and resets the customer key; it runs from innerInitialize
 * before _initialize sets any of them.
 */
public String  _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_scr_lista = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_btn_chiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_callback = new Object();
_baseactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_idcliente = 0L;
_devicecliente = "";
return "";
}
/**
 * Stores the arguments in fields before building the views, because the title query and
 * _caricalistastorico both read _idcliente and _devicecliente.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _droparea,anywheresoftware.b4a.objects.ActivityWrapper _pba,long _idcli,String _devcli) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _csrecord = null;
int _cmdheight = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_callback = _droparea;
_baseactivity = _pba;
_idcliente = _idcli;
_devicecliente = _devcli;
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"Pnl_Container");
_scr_lista.Initialize(ba,(int) (0));
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
_btn_chiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_chiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xf00d)));
_btn_chiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_chiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_btn_chiudi.setTextSize((float) (45));
_btn_chiudi.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.Initialize(ba,"");
_lbl_titolo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_titolo.setText(BA.ObjectToCharSequence("STORICO ORDINI"));
// append the company name, or surname and name when it is missing
_csrecord = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_csrecord.setObject((android.database.Cursor)(com.ZenvoNor.Mate.main_2._ssql.ExecQuery2("SELECT RagioneSociale, Nome, Cognome FROM Anagrafica_EntitaContabili WHERE ID = "+anywheresoftware.b4a.BA.NumberToString(_idcliente)+" AND Device = ?",new String[]{String.valueOf(_devicecliente)})));
// When no customer record matches, the title stays "STORICO ORDINI" with nothing appended.
if (_csrecord.getRowCount()!=0) { 
_csrecord.setPosition((int) (0));
// A null or blank RagioneSociale selects the "Cognome Nome" form; otherwise the company name is
// appended.
if (((_csrecord.GetString("RagioneSociale")== null) || (_csrecord.GetString("RagioneSociale").trim().equals("")))==anywheresoftware.b4a.keywords.Common.True) { 
_lbl_titolo.setText(BA.ObjectToCharSequence(_lbl_titolo.getText()+" "+_csrecord.GetString("Cognome")+" "+_csrecord.GetString("Nome")));
 }else {
_lbl_titolo.setText(BA.ObjectToCharSequence(_lbl_titolo.getText()+" "+_csrecord.GetString("RagioneSociale")));
 };
 };
_csrecord.Close();
// Longer titles are cut to 47 characters plus "...", so the result is exactly 50 characters.
if (_lbl_titolo.getText().length()>50) { 
_lbl_titolo.setText(BA.ObjectToCharSequence(_lbl_titolo.getText().substring((int) (0),(int) (47))+"..."));};
_lbl_titolo.setText(BA.ObjectToCharSequence(_lbl_titolo.getText().trim()));
_lbl_titolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_titolo.setTextSize((float) (30));
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// The shadow panel covers the whole activity and is filled with translucent black further down,
// which dims the screen behind the container.
_baseactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_baseactivity.getWidth(),_baseactivity.getHeight());
// centred container inside the full-screen shadow panel
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) (_pnl_shadow.getWidth()/(double)2-(_pnl_shadow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)))/(double)2),(int) (_pnl_shadow.getHeight()/(double)2-(_pnl_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))/(double)2),(int) (_pnl_shadow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400))),(int) (_pnl_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_cmdheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// With _cmdheight = 50dip, the close button sits in the top-right corner, the title fills the
// second 50dip row, and the list starts at 100dip with a height that leaves 50dip free at the
// bottom.
_pnl_container.AddView((android.view.View)(_btn_chiudi.getObject()),(int) (_pnl_container.getWidth()-_cmdheight),(int) (0),_cmdheight,_cmdheight);
_pnl_container.AddView((android.view.View)(_lbl_titolo.getObject()),(int) (0),_cmdheight,_pnl_container.getWidth(),_cmdheight);
_pnl_container.AddView((android.view.View)(_scr_lista.getObject()),(int) (0),(int) (_cmdheight*2),_pnl_container.getWidth(),(int) (_pnl_container.getHeight()-_cmdheight*3));
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_pnl_container.setBackground(_cd.getObject());
_pnl_shadow.BringToFront();
_pnl_container.SetElevationAnimated((int) (500),(float) (50));
// The list is filled last because _caricalistastorico sizes rows from _scr_lista.getWidth(), which
// is only set once the scroll view has been added to the container.
_caricalistastorico();
return "";
}
/**
 * Uses Sender(ba) to find which add label was clicked and reads the product ID from its tag. Only
 * labels with IDProdotto > 0 are visible, so the tag holds a positive ID.
 */
public String  _lblaggord_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _lbl = null;
long _idprod = 0L;
_lbl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_idprod = BA.ObjectToLongNumber(_lbl.getTag());
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,"AggiungiProdottoStoricoCliente",_idprod);
return "";
}

/**
 * Records the sender so Sender(ba) can return it, and reports SubNotFound for every name passed
 * in.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Handler for the "Pnl_Shadow" event name; it does nothing, so a click on the dimmed area does not
 * close the overlay.
 */
public String  _pnl_shadow_click() throws Exception{
return "";
}
}
