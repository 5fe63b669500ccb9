/*
 * Builds and runs a back-office panel with four labelled rows: ingredient scope, warehouse
 * movement, price-correction threshold and an e-commerce checkbox. The panel reads and writes one
 * Tab_TipiVariazioni_Gestione row, keyed by IDTab, through the shared database handle in _main.
 * _initialize must run first: it creates the views, fills the two fixed spinners and leaves every
 * input disabled. _refresh runs once the container has a width; it lays out the rows and loads the
 * record for _idvariazione. _attivamodifica unlocks editing, _salva maps the selections back to
 * stored codes and inserts or updates the row, and _elimina removes the record and its linked
 * category rows.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class backoffice_tab_tipivariazioni_gestione
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator {
    /**
     * Name-to-method table shared by every instance; it is filled by the first instance
     * initialised and reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

    /**
     * Creates this instance's BA on first call only. It then runs _class_globals, by reflection in
     * shell mode or through raiseEvent2 otherwise, so every view field holds a fresh,
     * uninitialised wrapper.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_tipivariazioni_gestione");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }

        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass()
                .getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_tipivariazioni_gestione.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
    /**
     * IDTab of the record shown and saved. _initialize and _salva set it, and _svuotaid resets it
     * to 0.
     */
    public long _idvariazione = 0L;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_ingrdagestire = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_gestionemovmagaz = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_abilitaselforder = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_ingrdagestire = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_gestionemovmagaz = null;
    public animcheckboxwrapper.animCheckBoxWrapper _txt_abilitaselforder = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_soglie = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_soglie = null;
    public b4a.example.dateutils _dateutils = null;
    /**
     * Of the module references, _main supplies the database handle, theme colour and company id,
     * _utils the word translation, and _backoffice the interface and app language ids.
     */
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
 * Turns editing on or off for the three spinners and the checkbox together; the labels stay as
 * they are. It returns an empty string, like the other void-style subs here.
 */
public String  _attivamodifica(boolean _val) throws Exception{
_txt_ingrdagestire.setEnabled(_val);
_txt_gestionemovmagaz.setEnabled(_val);
_txt_soglie.setEnabled(_val);
_txt_abilitaselforder.setEnabled(_val);
return "";
}
/**
 * Replaces each view field with a new wrapper. Running it after _initialize would drop the
 * initialised views, so it belongs only inside innerInitialize.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_idvariazione = 0L;
_lbl_ingrdagestire = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_gestionemovmagaz = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_abilitaselforder = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_ingrdagestire = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_gestionemovmagaz = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_abilitaselforder = new animcheckboxwrapper.animCheckBoxWrapper();
_lbl_soglie = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_soglie = new anywheresoftware.b4a.objects.SpinnerWrapper();
return "";
}
/**
 * Styles the e-commerce checkbox with a 2-pixel stroke, a white inner circle and the theme colour
 * from _main for the tick and both outer-circle states. Both alphas are set to 50.
 */
public String  _disegnaview_chk(animcheckboxwrapper.animCheckBoxWrapper _cleara) throws Exception{
_cleara.setStrokeWidth((int) (2));
_cleara.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cleara.setInnerCircleAlpha((int) (50));
_cleara.setCheckedOuterCircleColor(_main._pri_theme_color);
_cleara.setTickColor(_main._pri_theme_color);
_cleara.setOuterCircleAlpha((int) (50));
_cleara.setUncheckedOuterCircleColor(_main._pri_theme_color);
return "";
}
/**
 * Deletes the category links of type 'V' for this IDVarPers first, then the management row itself.
 * It returns True whenever neither statement throws.
 */
public boolean  _elimina(long _varpers) throws Exception{
String _sql = "";
_sql = "DELETE FROM Tab_Categorie_variazioni WHERE Tipo = 'V' AND IDVarPers = "+BA.NumberToString(_varpers);
_main._ssql.ExecNonQuery(_sql);
// The parameter is matched against IDTab, not ID, so this removes the record that _refresh and
// _salva address by the same key.
_sql = "DELETE FROM Tab_TipiVariazioni_Gestione WHERE IDTab = "+BA.NumberToString(_varpers);
_main._ssql.ExecNonQuery(_sql);
return anywheresoftware.b4a.keywords.Common.True;
}
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Must be called before any other sub. innerInitialize creates the view wrappers that the
 * following lines initialise.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mycallback,long _id) throws Exception{
innerInitialize(_ba);
_idvariazione = _id;
// Only the panel and the two option spinners plus the checkbox get event prefixes; the labels and
// the threshold spinner get none.
_panelcontainer.Initialize(ba,"PanelContainer");
_lbl_ingrdagestire.Initialize(ba,"");
_lbl_gestionemovmagaz.Initialize(ba,"");
_lbl_abilitaselforder.Initialize(ba,"");
_txt_ingrdagestire.Initialize(ba,"Txt_IngrDaGestire");
_txt_gestionemovmagaz.Initialize(ba,"Txt_GestioneMovMagaz");
_txt_abilitaselforder.Initialize(ba,"Txt_AbilitaSelfOrder");
_lbl_soglie.Initialize(ba,"");
_txt_soglie.Initialize(ba,"");
_lbl_ingrdagestire.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_gestionemovmagaz.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_soglie.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_abilitaselforder.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_txt_ingrdagestire.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_gestionemovmagaz.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_soglie.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_ingrdagestire.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt_gestionemovmagaz.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt_soglie.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_ingrdagestire.setTextSize((float) (16));
_lbl_gestionemovmagaz.setTextSize((float) (16));
_lbl_soglie.setTextSize((float) (16));
_lbl_abilitaselforder.setTextSize((float) (16));
_txt_ingrdagestire.setTextSize((float) (18));
_txt_gestionemovmagaz.setTextSize((float) (18));
_txt_soglie.setTextSize((float) (18));
// Label captions go through _utils._traduciparole in the back-office language.
_lbl_ingrdagestire.setText(BA.ObjectToCharSequence(_utils._traduciparole /*String*/ (ba,"INGREDIENTI DA GESTIRE",_backoffice._linguabackoffice)));
_lbl_gestionemovmagaz.setText(BA.ObjectToCharSequence(_utils._traduciparole /*String*/ (ba,"GESTIONE MOV. MAGAZZINO",_backoffice._linguabackoffice)));
_lbl_soglie.setText(BA.ObjectToCharSequence(_utils._traduciparole /*String*/ (ba,"SOGLIE CORREZIONI PREZZO",_backoffice._linguabackoffice)));
_lbl_abilitaselforder.setText(BA.ObjectToCharSequence(_utils._traduciparole /*String*/ (ba,"VALIDO PER E-COMMERCE",_backoffice._linguabackoffice)));
// Every view is added at zero size; _refresh later gives them real bounds from the container
// width.
_panelcontainer.AddView((android.view.View)(_lbl_ingrdagestire.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_gestionemovmagaz.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_soglie.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_abilitaselforder.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_ingrdagestire.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_gestionemovmagaz.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_soglie.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_abilitaselforder.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// The item order is the contract with _refresh and _salva. Index 0 maps to TUTTI, 1 to PRODOTTO,
// and 2 to ALTRI.
_txt_ingrdagestire.Add("TUTTI");
_txt_ingrdagestire.Add("INGREDIENTI DEL PRODOTTO");
_txt_ingrdagestire.Add("ALTRI INGREDIENTI(NON DEL PROD.)");
// Index 0 is stored as "-", 1 as "+" and 2 as "N", so the translated captions must keep this
// order.
_txt_gestionemovmagaz.Add(_utils._traduciparole /*String*/ (ba,"SCARICA IL MAGAZZINO",_backoffice._linguabackoffice));
_txt_gestionemovmagaz.Add(_utils._traduciparole /*String*/ (ba,"CARICA IL MAGAZZINO",_backoffice._linguabackoffice));
_txt_gestionemovmagaz.Add(_utils._traduciparole /*String*/ (ba,"NESSUN MOVIMENTO",_backoffice._linguabackoffice));
// The panel starts read-only until the caller enables editing.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Lays out the four rows, refills the threshold spinner, and then selects values from the stored
 * record if one exists. It must run after the container has its final width, because every
 * horizontal position is derived from it.
 */
public String  _refresh() throws Exception{
double _sep = 0;
double _hv = 0;
double _wdh = 0;
int _bg = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _csogl = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cvar = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cssogl = null;
int _i = 0;
// _sep is the gap before each input and _hv the row height. _wdh is replaced by the checkbox size
// further down before it is used.
_sep = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_hv = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_wdh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
_lbl_ingrdagestire.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_hv));
// Each input starts one third across the panel plus _sep and ends at the right edge. With a 900 px
// width and _sep at 50: left is 350 and width is 600 - 50 = 550, so the right edge is 900.
_txt_ingrdagestire.SetLayout((int) (_sep+_panelcontainer.getWidth()/(double)3),(int) (0),(int) (_panelcontainer.getWidth()/(double)3*2-_sep),(int) (_hv));
// Rows stack by adding _hv to the previous row's top, giving tops of 0, 50, 100 and 150 when _hv
// is 50.
_lbl_gestionemovmagaz.SetLayout((int) (0),(int) (_lbl_ingrdagestire.getTop()+_hv),_panelcontainer.getWidth(),(int) (_hv));
_txt_gestionemovmagaz.SetLayout((int) (_sep+_panelcontainer.getWidth()/(double)3),(int) (_lbl_ingrdagestire.getTop()+_hv),(int) (_panelcontainer.getWidth()/(double)3*2-_sep),(int) (_hv));
_lbl_soglie.SetLayout((int) (0),(int) (_lbl_gestionemovmagaz.getTop()+_hv),_panelcontainer.getWidth(),(int) (_hv));
_txt_soglie.SetLayout((int) (_sep+_panelcontainer.getWidth()/(double)3),(int) (_lbl_gestionemovmagaz.getTop()+_hv),(int) (_panelcontainer.getWidth()/(double)3*2-_sep),(int) (_hv));
// The checkbox is square. With _hv at 50 and _wdh at 35, its top in the fourth row is 100 + 50 +
// 7.5, which truncates to 157.
_wdh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35));
_lbl_abilitaselforder.SetLayout((int) (0),(int) (_lbl_soglie.getTop()+_hv),_panelcontainer.getWidth(),(int) (_hv));
// Checkbox is centred vertically within its row
_txt_abilitaselforder.SetLayout((int) (_sep+_panelcontainer.getWidth()/(double)3),(int) (_lbl_soglie.getTop()+_hv+(_hv-_wdh)/(double)2),(int) (_wdh),(int) (_wdh));
_disegnaview_chk(_txt_abilitaselforder);
// The right padding of two thirds of the width keeps the caption text in the left third, which the
// input does not cover.
_lbl_ingrdagestire.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_gestionemovmagaz.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_soglie.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_abilitaselforder.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
// Row backgrounds alternate white and _bg so the four rows read as stripes.
_bg = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
_lbl_ingrdagestire.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_gestionemovmagaz.setColor(_bg);
_lbl_soglie.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_abilitaselforder.setColor(_bg);
_lbl_ingrdagestire.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_gestionemovmagaz.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_soglie.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_abilitaselforder.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_csogl = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Lists non-obsolete thresholds for the current company. The LEFT JOIN picks the description in
// the app language; when it is missing, the subquery falls back to the language-0 description.
_csogl = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery(" SELECT (CASE WHEN Tab_SoglieVariazioni_Descrizioni.Descrizione IS NULL THEN (SELECT temp.Descrizione FROM Tab_SoglieVariazioni_Descrizioni AS temp WHERE Tab_SoglieVariazioni.ID = temp.IDTab AND temp.IDLingua = 0)  ELSE Tab_SoglieVariazioni_Descrizioni.Descrizione END)  AS Descrizione, Tab_SoglieVariazioni.ID  FROM Tab_SoglieVariazioni LEFT JOIN Tab_SoglieVariazioni_Descrizioni ON Tab_SoglieVariazioni.ID = Tab_SoglieVariazioni_Descrizioni.IDTab  AND (Tab_SoglieVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguaapp)+" OR Tab_SoglieVariazioni_Descrizioni.IDLingua IS NULL) WHERE Tab_SoglieVariazioni.Obsoleto = 0 AND Tab_SoglieVariazioni.IDAzienda = "+_main._company_id+" "));
// The spinner is rebuilt on each refresh with an empty first entry, which means "no threshold". It
// is pre-selected, so that entry stays chosen when nothing matches.
_txt_soglie.Clear();
_txt_soglie.Add("");
_txt_soglie.setSelectedIndex((int) (0));
{
final int step22 = 1;
final int limit22 = (int) (_csogl.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit22 ;_i = _i + step22 ) {
_csogl.setPosition(_i);
_txt_soglie.Add(_csogl.GetString("Descrizione"));
 }
};
_csogl.Close();
// The container height is set to end at the bottom of the last row, for example 150 + 50 = 200.
_panelcontainer.setHeight((int) (_lbl_abilitaselforder.getTop()+_lbl_abilitaselforder.getHeight()));
// "No movement" is the default; a stored record below can override it.
_txt_gestionemovmagaz.setSelectedIndex((int) (2));
_cvar = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cvar = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT * FROM Tab_TipiVariazioni_Gestione WHERE IDTab = "+BA.NumberToString(_idvariazione)));
// With no stored record, the selections set above stay in place and the ingredient spinner keeps
// its current item.
if (_cvar.getRowCount()!=0) { 
_cvar.setPosition((int) (0));
// The stored codes TUTTI, PRODOTTO and ALTRI map to indices 0, 1 and 2. PRODOTTI is also read as
// index 1, while _salva only writes PRODOTTO. Any other value leaves the selection unchanged.
if ((_cvar.GetString("Gestione")).equals("TUTTI")) { 
_txt_ingrdagestire.setSelectedIndex((int) (0));
 }else if((_cvar.GetString("Gestione")).equals("PRODOTTI") || (_cvar.GetString("Gestione")).equals("PRODOTTO")) { 
_txt_ingrdagestire.setSelectedIndex((int) (1));
 }else if((_cvar.GetString("Gestione")).equals("ALTRI")) { 
_txt_ingrdagestire.setSelectedIndex((int) (2));
 };
if ((_cvar.GetString("SegnoMovMag")).equals("-")) { 
_txt_gestionemovmagaz.setSelectedIndex((int) (0));
 }else if((_cvar.GetString("SegnoMovMag")).equals("+")) { 
_txt_gestionemovmagaz.setSelectedIndex((int) (1));
 }else if((_cvar.GetString("SegnoMovMag")).equals("N")) { 
_txt_gestionemovmagaz.setSelectedIndex((int) (2));
 };
_cssogl = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This repeats the threshold query so that cursor row i lines up with spinner entry i + 1, filled
// earlier in this sub.
_cssogl = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery(" SELECT (CASE WHEN Tab_SoglieVariazioni_Descrizioni.Descrizione IS NULL THEN (SELECT temp.Descrizione FROM Tab_SoglieVariazioni_Descrizioni AS temp WHERE Tab_SoglieVariazioni.ID = temp.IDTab AND temp.IDLingua = 0)  ELSE Tab_SoglieVariazioni_Descrizioni.Descrizione END)  AS Descrizione, Tab_SoglieVariazioni.ID  FROM Tab_SoglieVariazioni LEFT JOIN Tab_SoglieVariazioni_Descrizioni ON Tab_SoglieVariazioni.ID = Tab_SoglieVariazioni_Descrizioni.IDTab  AND (Tab_SoglieVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguaapp)+" OR Tab_SoglieVariazioni_Descrizioni.IDLingua IS NULL) WHERE Tab_SoglieVariazioni.Obsoleto = 0 AND Tab_SoglieVariazioni.IDAzienda = "+_main._company_id+" "));
{
final int step56 = 1;
final int limit56 = (int) (_cssogl.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit56 ;_i = _i + step56 ) {
_cssogl.setPosition(_i);
// Stops at the first threshold whose ID equals the stored IDSoglia. A stored 0, or an ID no longer
// listed, leaves the empty entry selected.
if (_cvar.GetLong("IDSoglia")==_cssogl.GetLong("ID")) { 
// Spinner entry 0 is the empty choice, so rows are shifted by one
_txt_soglie.setSelectedIndex((int) (_i+1));
if (true) break;
 };
 }
};
_cssogl.Close();
// Only a stored value of 1 checks the box; any other value clears it.
if (_cvar.GetInt("ValidoPerECommerce")==1) { 
_txt_abilitaselforder.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
_txt_abilitaselforder.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
 };
_cvar.Close();
return "";
}
/**
 * Stores the current selections for _varpers. It inserts a new row when none exists and otherwise
 * updates the existing one. It returns True whenever no statement throws.
 */
public boolean  _salva(long _varpers) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _csogl = null;
String _valoresoglia = "";
String _validoecommerce = "";
String _valorgestione = "";
String _valormagaz = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cvar = null;
long _maxid = 0L;
// The key is stored first because the UPDATE statements below filter on _idvariazione rather than
// on the parameter.
_idvariazione = _varpers;
_csogl = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This is the same query _refresh used to fill the spinner, so a spinner index can be turned back
// into a threshold ID.
_csogl = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery(" SELECT (CASE WHEN Tab_SoglieVariazioni_Descrizioni.Descrizione IS NULL THEN (SELECT temp.Descrizione FROM Tab_SoglieVariazioni_Descrizioni AS temp WHERE Tab_SoglieVariazioni.ID = temp.IDTab AND temp.IDLingua = 0)  ELSE Tab_SoglieVariazioni_Descrizioni.Descrizione END)  AS Descrizione, Tab_SoglieVariazioni.ID  FROM Tab_SoglieVariazioni LEFT JOIN Tab_SoglieVariazioni_Descrizioni ON Tab_SoglieVariazioni.ID = Tab_SoglieVariazioni_Descrizioni.IDTab  AND (Tab_SoglieVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguaapp)+" OR Tab_SoglieVariazioni_Descrizioni.IDLingua IS NULL) WHERE Tab_SoglieVariazioni.Obsoleto = 0 AND Tab_SoglieVariazioni.IDAzienda = "+_main._company_id+" "));
_valoresoglia = "";
// Spinner entry 0 is the empty choice, so the cursor row is index - 1
if (_txt_soglie.getSelectedIndex()>0 && _csogl.getRowCount()>=_txt_soglie.getSelectedIndex()) { 
_csogl.setPosition((int) (_txt_soglie.getSelectedIndex()-1));
_valoresoglia = BA.NumberToString(_csogl.GetLong("ID"));
 }else {
_valoresoglia = "0";
 };
_csogl.Close();
_validoecommerce = "";
// The checkbox state becomes the text "1" or "0", which the SQL writes as a quoted literal.
if (_txt_abilitaselforder.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_validoecommerce = "1";
 }else {
_validoecommerce = "0";
 };
_valorgestione = "";
// These are the inverse of _refresh's mapping. Any index other than 0 or 1, including no
// selection, falls to ALTRI.
if (_txt_ingrdagestire.getSelectedIndex()==0) { 
_valorgestione = "TUTTI";
 }else if(_txt_ingrdagestire.getSelectedIndex()==1) { 
_valorgestione = "PRODOTTO";
 }else {
_valorgestione = "ALTRI";
 };
_valormagaz = "";
// Index 0 means unload ("-") and 1 means load ("+"). Every other index, including no selection,
// stores "N".
if (_txt_gestionemovmagaz.getSelectedIndex()==0) { 
_valormagaz = "-";
 }else if(_txt_gestionemovmagaz.getSelectedIndex()==1) { 
_valormagaz = "+";
 }else {
_valormagaz = "N";
 };
_cvar = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cvar = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT * FROM Tab_TipiVariazioni_Gestione WHERE IDTab = "+BA.NumberToString(_varpers)));
// The existence check decides between INSERT and UPDATE, so a second save for the same IDTab
// updates rather than duplicates.
if (_cvar.getRowCount()==0) { 
_cvar.Close();
_cvar = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_TipiVariazioni_Gestione "));
_cvar.setPosition((int) (0));
// The new ID is one above the current maximum in the table; for example, a maximum of 41 gives 42.
_maxid = (long) (_cvar.GetLong("MaxID")+1);
_cvar.Close();
_main._ssql.ExecNonQuery("INSERT INTO Tab_TipiVariazioni_Gestione (ID ,IDTab, Gestione, SegnoMovMag, ValidoPerECommerce, IDSoglia) VALUES (\t"+BA.NumberToString(_maxid)+", "+BA.NumberToString(_varpers)+", '"+_valorgestione+"', '"+_valormagaz+"', '"+_validoecommerce+"', "+_valoresoglia+") ");
 }else {
_cvar.Close();
// Gestione is written in a separate statement from the other three columns. Both statements match
// on the same IDTab.
_main._ssql.ExecNonQuery("UPDATE Tab_TipiVariazioni_Gestione SET Gestione = '"+_valorgestione+"' WHERE IDTab = "+BA.NumberToString(_idvariazione));
_main._ssql.ExecNonQuery("UPDATE Tab_TipiVariazioni_Gestione SET SegnoMovMag = '"+_valormagaz+"', IDSoglia = "+_valoresoglia+", ValidoPerECommerce = '"+_validoecommerce+"' WHERE IDTab = "+BA.NumberToString(_idvariazione));
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Clears the key, so a later _refresh looks up IDTab 0.
 */
public String  _svuotaid() throws Exception{
_idvariazione = (long) (0);
return "";
}
/**
 * Dispatches name-based calls to five of the subs: ATTIVAMODIFICA, ELIMINA, GETVIEW, REFRESH and
 * SALVA. Numeric arguments are cast through Number, and any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
if (BA.fastSubCompare(sub, "ELIMINA"))
	return _elimina(((Number) args[0]).longValue());
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
if (BA.fastSubCompare(sub, "SALVA"))
	return _salva(((Number) args[0]).longValue());
return BA.SubDelegator.SubNotFound;
}
/**
 * This handler is reached through the PanelContainer event prefix set in _initialize. It does
 * nothing and returns an empty string.
 */
public String  _panelcontainer_click() throws Exception{
return "";
}
}
