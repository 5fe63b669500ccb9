/*
 * Builds and manages a panel for editing one register department's settings: the department number
 * on the RT (1 to 20), the associated VAT, the fiscal holder and whether the department is shown
 * on the keypad. These settings are read from and written to Tab_RepartiReg_Gestione through the
 * shared main_2._ssql connection. The caller runs Initialize first, which creates the views with
 * zero size in read-only mode, then Refresh, which styles and positions them, fills the spinners
 * and loads the row matching _idrepartoreg. AttivaModifica toggles editing, and Salva or Elimina
 * write back. The list _lst_intfiscali runs parallel to the fiscal-holder spinner, and both are
 * refilled only by Refresh.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_tab_repartireg_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one method table; the first instance to initialize fills it
     * through loadHtSubs and later instances pass it to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call for this instance, then runs class_globals (through
     * reflection in shell mode, otherwise as an event), which replaces every view field with a
     * fresh wrapper; _initialize must therefore call this before initializing any view.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_repartireg_gestione");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", backoffice_tab_repartireg_gestione.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
    /**
     * Key matched against the IDTab column by Refresh and Salva; Salva overwrites it with its
     * argument and SvuotaId sets it back to 0.
     */
    public long _idrepartoreg = 0L;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_nrrep = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_nrrep = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_iva = null;
    public com.ZenvoNor.Mate.spinnermod _txt_iva = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_intfiscali = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_intfiscali = null;
    /**
     * Holds the ID of each fiscal-holder row in the same order as the _txt_intfiscali entries, so
     * entry i's label and ID share index i; Salva maps the selected spinner index through it.
     */
    public anywheresoftware.b4a.objects.collections.List _lst_intfiscali = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_mostratn = null;
    public animcheckboxwrapper.animCheckBoxWrapper _txt_mostratn = null;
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
 * Enables or disables only the four input widgets; labels are untouched. _initialize calls it with
 * false, so the form stays read-only until someone passes true.
 */
public String  _attivamodifica(boolean _modificabile) throws Exception{
_txt_iva._atmodifica(_modificabile);
_txt_intfiscali.setEnabled(_modificabile);
_txt_nrrep.setEnabled(_modificabile);
_txt_mostratn.setEnabled(_modificabile);
return "";
}
/**
 * The wrappers created here are unbound and must each be Initialized with a BA before use, which
 * _initialize does.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_idrepartoreg = 0L;
_lbl_nrrep = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_nrrep = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_iva = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_iva = new com.ZenvoNor.Mate.spinnermod();
_lbl_intfiscali = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_intfiscali = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lst_intfiscali = new anywheresoftware.b4a.objects.collections.List();
_lbl_mostratn = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_mostratn = new animcheckboxwrapper.animCheckBoxWrapper();
return "";
}
/**
 * Colours come from the theme values in main_2: the unchecked outer circle uses _cat_theme_color,
 * while the checked circle and the tick use _pri_theme_color.
 */
public String  _disegnaview_animcheckbox(animcheckboxwrapper.animCheckBoxWrapper _varview) throws Exception{
_varview.setUncheckedOuterCircleColor(main_2._cat_theme_color /*int*/ );
_varview.setCheckedOuterCircleColor(main_2._pri_theme_color /*int*/ );
_varview.setTickColor(main_2._pri_theme_color /*int*/ );
return "";
}
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _edittext) throws Exception{
_edittext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edittext.setTextSize((float) (18));
_edittext.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_edittext.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * The background comes from the argument, which lets Refresh alternate white and a light beige
 * from row to row; text colour, size and left/centre-vertical gravity are the same for every
 * label.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _label,int _colorlabel) throws Exception{
_label.setColor(_colorlabel);
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_label.setTextSize((float) (16));
_label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Gives the spinner black text on a white dropdown so it reads the same as the labels beside it.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _spinner) throws Exception{
_spinner.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spinner.setTextSize((float) (18));
_spinner.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_spinner.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spinner.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * Deletes every row whose IDTab equals the id and returns true, even when no row matched; an
 * exception from ExecNonQuery reaches the caller instead of a false result.
 */
public boolean  _elimina(long _id) throws Exception{
main_2._ssql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("DELETE FROM Tab_RepartiReg_Gestione WHERE IDTab = "+BA.NumberToString(_id));
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * The caller adds this panel to its own layout; its height is only correct after Refresh has run.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
if (true) return _panelcontainer;
return null;
}
/**
 * Must run before Refresh or AttivaModifica; each view is initialized here and added to the
 * container in row order, with its position left for Refresh to set.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,long _id) throws Exception{
innerInitialize(_ba);
_idrepartoreg = _id;
_panelcontainer.Initialize(ba,"PanelContainer");
_lbl_nrrep.Initialize(ba,"");
_txt_nrrep.Initialize(ba,"");
_lbl_iva.Initialize(ba,"");
// The VAT selector is a spinnermod created with "Tab_IVA" and two false flags; its own view, not
// the object, is what goes into the container below.
_txt_iva._initialize(ba,this,"Tab_IVA",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_lbl_intfiscali.Initialize(ba,"");
_txt_intfiscali.Initialize(ba,"Txt_IntFiscali");
if (_lst_intfiscali.IsInitialized() == false) {_lst_intfiscali.Initialize();};
_lbl_mostratn.Initialize(ba,"");
_txt_mostratn.Initialize(ba,"");
// Views are added with zero size; Refresh lays them out
_panelcontainer.AddView((android.view.View)(_lbl_nrrep.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_nrrep.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_iva.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_iva._getview().getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_intfiscali.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_intfiscali.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_mostratn.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_mostratn.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Starts the form read-only.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Can be called repeatedly: both spinners and _lst_intfiscali are cleared before being filled, so
 * entries never pile up, and the stored values are re-read each time.
 */
public String  _refresh() throws Exception{
double _rowheight = 0;
int _labelcolor = 0;
int _nr = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _new = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _record = null;
int _i = 0;
_rowheight = 0;
// Each of the four rows is one _rowheight tall and starts at 0, 1, 2 or 3 times that height.
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_labelcolor = 0;
_labelcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
_lbl_nrrep.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"NUMERO REPARTO SUL RT",backoffice._linguabackoffice /*String*/ )));
_disegnaview_label(_lbl_nrrep,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_spinner(_txt_nrrep);
_lbl_iva.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"IVA",backoffice._linguabackoffice /*String*/ )));
_disegnaview_label(_lbl_iva,_labelcolor);
_lbl_intfiscali.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"INT. FISCALE",backoffice._linguabackoffice /*String*/ )));
_disegnaview_label(_lbl_intfiscali,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_spinner(_txt_intfiscali);
_lbl_mostratn.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"MOSTRA SU TASTIERINO",backoffice._linguabackoffice /*String*/ )));
_disegnaview_label(_lbl_mostratn,_labelcolor);
_disegnaview_animcheckbox(_txt_mostratn);
// One row per field: label spans the full width, the input sits on top of its right part
_lbl_nrrep.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_rowheight));
// Worked example with a 900 px panel: left = 900/3+50 = 350 and width = 600-50 = 550, so the input
// ends at 900, flush with the right edge and covering the label's right part; BringToFront keeps
// it above that label.
_txt_nrrep.SetLayout((int) (_panelcontainer.getWidth()/(double)3+50),(int) (0),(int) (_panelcontainer.getWidth()/(double)3*2-50),(int) (_rowheight));
_txt_nrrep.BringToFront();
_lbl_iva.SetLayout((int) (0),(int) (_rowheight),_panelcontainer.getWidth(),(int) (_rowheight));
_txt_iva._getview().SetLayout((int) (_panelcontainer.getWidth()/(double)3+50),(int) (_rowheight),(int) (_panelcontainer.getWidth()/(double)3*2-50),(int) (_rowheight));
_txt_iva._refresh((long) (0));
_lbl_intfiscali.SetLayout((int) (0),(int) (_rowheight*2),_panelcontainer.getWidth(),(int) (_rowheight));
_txt_intfiscali.SetLayout((int) (_panelcontainer.getWidth()/(double)3+50),(int) (_rowheight*2),(int) (_panelcontainer.getWidth()/(double)3*2-50),(int) (_rowheight));
_lbl_mostratn.SetLayout((int) (0),(int) (_rowheight*3),_panelcontainer.getWidth(),(int) (_rowheight));
// The checkbox is a square of one row height, starting at the same left offset as the other
// inputs.
_txt_mostratn.SetLayout((int) (_panelcontainer.getWidth()/(double)3+50),(int) (_rowheight*3),(int) (_rowheight),(int) (_rowheight));
_lbl_nrrep.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_iva.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_intfiscali.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_mostratn.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
// Sets the panel height to the bottom of the fourth row, i.e. 4 × 50 dip = 200 dip.
_panelcontainer.setHeight((int) (_lbl_mostratn.getTop()+_lbl_mostratn.getHeight()));
_txt_nrrep.Clear();
{
// Fills the department numbers as the strings "1" to "20"; the record lookup below and the value
// Salva stores both use these strings.
final int step31 = 1;
final int limit31 = (int) (20);
_nr = (int) (1) ;
for (;(step31 > 0 && _nr <= limit31) || (step31 < 0 && _nr >= limit31) ;_nr = ((int)(0 + _nr + step31))  ) {
_txt_nrrep.Add(BA.NumberToString(_nr));
 }
};
_txt_intfiscali.Clear();
_lst_intfiscali.Clear();
_new = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Lists only the current company's fiscal holders; ORDER BY IntFiscDefault DESC puts the default
// holder first, so index 0 is the default. Each entry reads "RagioneSociale (PartitaIva)".
_new = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id /*String*/ +" AND (IntestatarioFiscale = 1) ORDER BY IntFiscDefault DESC "));
if (_new.getRowCount()!=0) { 
{
final int step41 = 1;
final int limit41 = (int) (_new.getRowCount()-1);
_i = (int) (0) ;
for (;(step41 > 0 && _i <= limit41) || (step41 < 0 && _i >= limit41) ;_i = ((int)(0 + _i + step41))  ) {
_new.setPosition(_i);
_txt_intfiscali.Add(_new.GetString("RagioneSociale")+" ("+_new.GetString("PartitaIva")+")");
_lst_intfiscali.Add((Object)(_new.GetLong("ID")));
 }
};
// Preselects the default holder; this runs only when at least one holder exists.
_txt_intfiscali.setSelectedIndex((int) (0));
 };
_new.Close();
_new = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_record = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Loads the saved settings for this department; when no row matches, the else branch keeps the
// defaults.
_record = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT Tab_RepartiReg_Gestione.IDIvaAssociata as IDIvaAssociata, Tab_RepartiReg_Gestione.NrReparto, Tab_RepartiReg_Gestione.IDIntFiscale, Tab_RepartiReg_Gestione.MostraTN FROM Tab_RepartiReg_Gestione WHERE IDTab = "+BA.NumberToString(_idrepartoreg)+" "));
if (_record.getRowCount()!=0) { 
_record.setPosition((int) (0));
// A stored NrReparto outside 1 to 20 is not found and falls back to index 0, i.e. "1"; for example
// 25 shows "1" and 7 shows "7".
if (_txt_nrrep.IndexOf(BA.NumberToString(_record.GetInt("NrReparto")))==-1) { 
_txt_nrrep.setSelectedIndex((int) (0));
 }else {
_txt_nrrep.setSelectedIndex(_txt_nrrep.IndexOf(BA.NumberToString(_record.GetInt("NrReparto"))));
 };
// When the stored holder is not in the current list, the selection stays on the default chosen
// above.
if (_lst_intfiscali.IndexOf((Object)(_record.GetLong("IDIntFiscale")))!=-1) { 
_txt_intfiscali.setSelectedIndex(_lst_intfiscali.IndexOf((Object)(_record.GetLong("IDIntFiscale"))));
 };
// Only a stored MostraTN of 1 ticks the box; any other value leaves it unchecked.
_txt_mostratn.setChecked((_record.GetInt("MostraTN")==1));
// Passes the saved VAT id and 0 to the VAT selector.
_txt_iva._setid(_record.GetLong("IDIvaAssociata"),(long) (0));
 }else {
// No saved record yet: shown on the keypad by default
_txt_mostratn.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
_record.Close();
return "";
}
/**
 * Reads all four widgets and either inserts or updates the row whose IDTab equals id, then returns
 * true; SQL errors reach the caller as exceptions.
 */
public boolean  _salva(long _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _csr = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _new = null;
long _ivaid = 0L;
long _intfiscid = 0L;
String _tasmostra = "";
long _newid = 0L;
_idrepartoreg = _id;
_csr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_new = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Takes the first element of the VAT selector's id array, parses it as a double and truncates it,
// so "4" becomes 4.
_ivaid = (long) (Double.parseDouble(_txt_iva._getid()[(int) (0)]));
_intfiscid = (long) (0);
// With several fiscal holders the spinner choice is used, with one it is taken directly
if (main_2._a_int_fisc /*String[]*/ .length>1) { 
_intfiscid = BA.ObjectToLongNumber(_lst_intfiscali.Get(_txt_intfiscali.getSelectedIndex()));
 }else if(main_2._a_int_fisc /*String[]*/ .length==1) { 
_intfiscid = (long) (Double.parseDouble(main_2._a_int_fisc /*String[]*/ [(int) (0)]));
 };
// Stored as the string "0" or "1", which Refresh reads back with GetInt and compares to 1.
_tasmostra = "0";
if (_txt_mostratn.isCheckBoxChecked()) { 
_tasmostra = "1";};
// The presence of a row with this IDTab decides between INSERT and UPDATE.
_new = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM Tab_RepartiReg_Gestione WHERE IDTab = "+BA.NumberToString(_idrepartoreg)));
if (_new.getRowCount()==0) { 
_new.Close();
_new = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_RepartiReg_Gestione "));
_new.setPosition((int) (0));
// The new primary key is one above the current maximum; for example, a MaxID of 7 gives 8.
_newid = (long) (_new.GetLong("MaxID")+1);
_new.Close();
// NrReparto is written as the selected spinner string in quotes, e.g. '7'.
main_2._ssql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("INSERT INTO Tab_RepartiReg_Gestione(ID,IDTab,IDIvaAssociata,NrReparto, IDIntFiscale, MostraTN) VALUES ("+BA.NumberToString(_newid)+","+BA.NumberToString(_idrepartoreg)+","+BA.NumberToString(_ivaid)+",'"+_txt_nrrep.getSelectedItem()+"', "+BA.NumberToString(_intfiscid)+",'"+_tasmostra+"')");
 }else {
_new.Close();
// Leaves ID unchanged and overwrites all four settings on every row with this IDTab.
main_2._ssql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE Tab_RepartiReg_Gestione SET IDIvaAssociata = "+BA.NumberToString(_ivaid)+", NrReparto = '"+_txt_nrrep.getSelectedItem()+"', IDIntFiscale = "+BA.NumberToString(_intfiscid)+", MostraTN = '"+_tasmostra+"' WHERE IDTab = "+BA.NumberToString(_idrepartoreg));
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * After this, Refresh queries IDTab = 0 and Salva uses whatever id it is given.
 */
public String  _svuotaid() throws Exception{
_idrepartoreg = (long) (0);
return "";
}
@Override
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
if (BA.fastSubCompare(sub, "SPINNERCLICK"))
	return _spinnerclick(((Number) args[0]).longValue(), (String) args[1]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Reachable through callSub as SPINNERCLICK; its body only returns an empty string.
 */
public String  _spinnerclick(long _chiamate,String _text) throws Exception{
return "";
}
}
