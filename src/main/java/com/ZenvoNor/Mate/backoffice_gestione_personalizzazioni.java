/*
 * Builds and drives an Android panel for editing one personalization record, keyed by `_idpers`,
 * with these rows: two supplements (each an operator spinner plus a numeric value), an ingredient
 * to replace, a personalized ingredient and its consumption. `_initialize` creates the views and
 * their styling through `_inizializzaobj`, then locks them. `_refresh` lays out the rows and loads
 * the stored row from `Gestione_Personalizzazioni`; it also queries the personalization type,
 * whose `MovMag` value decides whether the ingredient rows are shown. `_salva` writes the fields
 * back by insert or update, and `_elimina` deletes the record and its linked variation rows.
 * `_attivamodifica` and `_spinnerclick` keep the consumption field enabled only while a
 * personalized ingredient id is positive, and `callSub` routes calls by name to these methods.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_gestione_personalizzazioni extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is filled by the first instance and then reused by every
     * later instance of this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Runs the setup only once per instance, because `ba` stays non-null after the first call
        // and repeated `_initialize` calls skip it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_gestione_personalizzazioni");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // `_class_globals` creates every view wrapper and sets the colours. In shell mode it is
        // called by reflection, otherwise it is raised as an event; either way the fields stay
        // null until this step runs.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", backoffice_gestione_personalizzazioni.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
    /**
     * Key of the record being edited. It is used in the WHERE clause of every query here, and
     * `_salva` replaces it with its argument.
     */
    public long _idpers = 0L;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_suppl1 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_suppl2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_mm_ingdasost = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_mm_ingpers = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_segno1 = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_valore1 = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_segno2 = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_valore2 = null;
    public com.ZenvoNor.Mate.spinnermod _txt_mm_ingdasost = null;
    public com.ZenvoNor.Mate.spinnermod _txt_mm_ingpers = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_mm_conspers = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_mm_conspers = null;
    /**
     * Label text colour. `_inizializzaobj` also uses this and the next five fields, so they must
     * be set by `_class_globals` before views are styled.
     */
    public int _coloretestolbl = 0;
    public int _coloretestotxt = 0;
    public int _coloresfondolbl1 = 0;
    public int _coloresfondolbl2 = 0;
    public int _dimfontlbl = 0;
    public int _dimfonttxt = 0;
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
 * Deletes the variation rows of type 'P' first, then the personalization row, both matched by the
 * same id. It returns true whatever the two statements affect, including when no rows match.
 */
public boolean _elimina(long _idvarpers) throws Exception{
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Categorie_variazioni WHERE Tipo = 'P' AND IDVarPers = "+BA.NumberToString(_idvarpers));
main_2._ssql.ExecNonQuery("DELETE FROM Gestione_Personalizzazioni WHERE ID_Pers = "+BA.NumberToString(_idvarpers));
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Returns the root panel that the caller places on screen. All child views and the two ingredient
 * selector views live inside it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _getview() throws Exception{
return _panelcontainer;
}
/**
 * `innerInitialize` must run first, since the wrapper fields are created there and calling
 * `Initialize` on them before that would hit null. Labels get an empty event name, while the
 * spinners and edit texts get named ones.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,long _idpers1) throws Exception{
innerInitialize(_ba);
_idpers = _idpers1;
_panelcontainer.Initialize(ba,"PanelContainer");
_lbl_suppl1.Initialize(ba,"");
_txt_segno1.Initialize(ba,"Txt_Segno1");
_txt_valore1.Initialize(ba,"Txt_Valore1");
_lbl_suppl2.Initialize(ba,"");
_txt_segno2.Initialize(ba,"Txt_Segno2");
_txt_valore2.Initialize(ba,"Txt_Valore2");
_lbl_mm_ingdasost.Initialize(ba,"");
_txt_mm_ingdasost._initialize(ba,this,"Tab_Ingredienti",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_lbl_mm_ingpers.Initialize(ba,"");
_txt_mm_ingpers._initialize(ba,this,"Tab_Ingredienti",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_lbl_mm_conspers.Initialize(ba,"");
_txt_mm_conspers.Initialize(ba,"Txt_MM_ConsPers");
 // numeric input with sign and decimals
_txt_valore1.setInputType((int) (12290));
_txt_valore2.setInputType((int) (12290));
// Each view is added with zero size. `_refresh` gives real bounds later, so `_refresh` must be
// called once the panel has its final width.
_inizializzaobj(_panelcontainer,(_lbl_suppl1.getObject()),"label",new String[]{""},utils._traduciparole(ba,"SUPPLEMENTO",backoffice._linguabackoffice)+" 1");
_inizializzaobj(_panelcontainer,(_txt_segno1.getObject()),"spinner",new String[]{"Txt_Segno1"},"");
_inizializzaobj(_panelcontainer,(_txt_valore1.getObject()),"txt",new String[]{"Txt_Valore1"},"");
_inizializzaobj(_panelcontainer,(_lbl_suppl2.getObject()),"label",new String[]{""},utils._traduciparole(ba,"SUPPLEMENTO",backoffice._linguabackoffice)+" 2");
_inizializzaobj(_panelcontainer,(_txt_segno2.getObject()),"spinner",new String[]{"Txt_Segno2"},"");
_inizializzaobj(_panelcontainer,(_txt_valore2.getObject()),"txt",new String[]{"Txt_Valore2"},"");
_inizializzaobj(_panelcontainer,(_lbl_mm_ingdasost.getObject()),"label",new String[]{""},"INGREDIENTE DA SOSTITUIRE");
// The ingredient selectors are added directly as their own views, not through `_inizializzaobj`,
// so they get none of its text colour or size styling.
_panelcontainer.AddView((android.view.View)(_txt_mm_ingdasost._getview().getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_inizializzaobj(_panelcontainer,(_lbl_mm_ingpers.getObject()),"label",new String[]{""},"INGREDIENTE PERSONALIZZATO");
_panelcontainer.AddView((android.view.View)(_txt_mm_ingpers._getview().getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_inizializzaobj(_panelcontainer,(_lbl_mm_conspers.getObject()),"label",new String[]{""},"CONSUMO PERSONALIZZAZIONE");
_inizializzaobj(_panelcontainer,(_txt_mm_conspers.getObject()),"txt",new String[]{"Txt_MM_ConsPers"},"");
// The consumption field uses the same input type as the two value fields.
_txt_mm_conspers.setInputType((int) (12290));
// The same four operators, in the same order, are loaded into both spinners. Index 0 is "+", which
// `_refresh` and `_salva` use as the default. Stored `Segno` values are matched back to these
// strings with `IndexOf`.
_txt_segno1.Clear();
_txt_segno1.Add("+");
_txt_segno1.Add("-");
_txt_segno1.Add("/");
_txt_segno1.Add("*");
_txt_segno2.Clear();
_txt_segno2.Add("+");
_txt_segno2.Add("-");
_txt_segno2.Add("/");
_txt_segno2.Add("*");
// Every new panel starts read-only until the caller enables editing.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Toggles all editable controls together. The ingredient selectors are toggled through their own
 * `_atmodifica`.
 */
public String  _attivamodifica(boolean _value) throws Exception{
_txt_segno1.setEnabled(_value);
_txt_valore1.setEnabled(_value);
_txt_segno2.setEnabled(_value);
_txt_valore2.setEnabled(_value);
_txt_mm_ingdasost._atmodifica(_value);
_txt_mm_ingpers._atmodifica(_value);
 // consumption is editable only when a personalized ingredient is selected
_txt_mm_conspers.setEnabled(((_value) && (Double.parseDouble(_txt_mm_ingpers._getid()[(int) (0)])>0.0)));
return "";
}
/**
 * Adds an already-initialized view to `_petichieri` and styles it by kind. The kind is "label",
 * "txt" or "spinner"; any other string adds nothing. `_controlli` is not read. Only the wrapper
 * matching the kind is converted, and the other two new wrappers are discarded.
 */
public String  _inizializzaobj(anywheresoftware.b4a.objects.PanelWrapper _petichieri,Object _oggettototal,String _tipooggetto,String[] _controlli,String _nome) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spn = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_spn = new anywheresoftware.b4a.objects.SpinnerWrapper();
if ((_tipooggetto).equals("label")) { 
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_oggettototal));
_petichieri.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The right padding is two thirds of `_panelcontainer`'s width at the moment of the call, not of
// `_petichieri`'s width. This keeps label text inside the left third, where the controls do not
// overlap it.
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl.setText(BA.ObjectToCharSequence(_nome));
_lbl.setTextColor(_coloretestolbl);
_lbl.setTextSize((float) (_dimfontlbl));
}else if((_tipooggetto).equals("txt")) { 
_txt = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_oggettototal));
_petichieri.AddView((android.view.View)(_txt.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_txt.setTextColor(_coloretestotxt);
_txt.setTextSize((float) (_dimfonttxt));
}else if((_tipooggetto).equals("spinner")) { 
// Spinner text is forced to black, while only its dropdown text uses `_coloretestotxt`.
_spn = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_oggettototal));
_spn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_spn.setTextSize((float) (_dimfonttxt));
_petichieri.AddView((android.view.View)(_spn.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_spn.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spn.setDropdownTextColor(_coloretestotxt);
}
return "";
}
/**
 * Lays out five rows, each 50dip tall, stacked at y = 0, 50, 100, 150 and 200dip. Each label spans
 * the full width and the control sits on its right. For example, with a width of 900px at density
 * 1, the operator spinner runs from x=350 with width 100, and the value field runs from x=450 with
 * width 900*2/3-50-100 = 450, ending exactly at 900.
 */
public String  _refresh() throws Exception{
int _consupplemento = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursupplemento = null;
double _righepanel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
double _alezpanel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
double _altspn = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_lbl_suppl1.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_righepanel));
_txt_segno1.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_alezpanel),(int) (0),(int) (_altspn),(int) (_righepanel));
_txt_valore1.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_alezpanel+_altspn),(int) (0),(int) (_panelcontainer.getWidth()/(double)3*2-_alezpanel-_altspn),(int) (_righepanel));
_lbl_suppl1.setColor(_coloresfondolbl2);
_lbl_suppl2.SetLayout((int) (0),(int) (0+_righepanel),_panelcontainer.getWidth(),(int) (_righepanel));
_txt_segno2.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_alezpanel),(int) (0+_righepanel),(int) (_altspn),(int) (_righepanel));
_txt_valore2.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_alezpanel+_altspn),(int) (0+_righepanel),(int) (_panelcontainer.getWidth()/(double)3*2-_alezpanel-_altspn),(int) (_righepanel));
_lbl_suppl2.setColor(_coloresfondolbl1);
_lbl_mm_ingdasost.SetLayout((int) (0),(int) (0+_righepanel+_righepanel),_panelcontainer.getWidth(),(int) (_righepanel));
_txt_mm_ingdasost._getview().SetLayout((int) (_panelcontainer.getWidth()/(double)3+_alezpanel),(int) (0+_righepanel+_righepanel),(int) (_panelcontainer.getWidth()/(double)3*2-_alezpanel),(int) (_righepanel));
// Both selectors are refreshed with 0 before `_setid` runs below, so a missing record leaves them
// at their refreshed state.
_txt_mm_ingdasost._refresh((long) (0));
_lbl_mm_ingdasost.setColor(_coloresfondolbl2);
_lbl_mm_ingpers.SetLayout((int) (0),(int) (0+_righepanel+_righepanel+_righepanel),_panelcontainer.getWidth(),(int) (_righepanel));
_txt_mm_ingpers._getview().SetLayout((int) (_panelcontainer.getWidth()/(double)3+_alezpanel),(int) (0+_righepanel+_righepanel+_righepanel),(int) (_panelcontainer.getWidth()/(double)3*2-_alezpanel),(int) (_righepanel));
_txt_mm_ingpers._refresh((long) (0));
_lbl_mm_ingpers.setColor(_coloresfondolbl1);
_lbl_mm_conspers.SetLayout((int) (0),(int) (0+_righepanel+_righepanel+_righepanel+_righepanel),_panelcontainer.getWidth(),(int) (_righepanel));
_txt_mm_conspers.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_alezpanel),(int) (0+_righepanel+_righepanel+_righepanel+_righepanel),(int) (_panelcontainer.getWidth()/(double)3*2-_alezpanel),(int) (_righepanel));
_lbl_mm_conspers.setColor(_coloresfondolbl2);
// Resets the operators to "+", so a missing record or an unmatched stored sign does not keep the
// previous selection.
_txt_segno1.setSelectedIndex((int) (0));
_txt_segno2.setSelectedIndex((int) (0));
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Gestione_Personalizzazioni WHERE ID_Pers = "+BA.NumberToString(_idpers)));
// Only the first matching row is read. With no row, the panel is cut to the first two rows, and
// the field values and ingredient row visibility are left as they were.
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
 // 1 when the personalization type moves warehouse stock
_consupplemento = 0;
// Looks up the type joined to the product personalization with the same id, because
// `Tab_PersProdotti.ID` is compared to `_idpers`.
_cursupplemento = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_TipiPersonalizzazioni_Gestione.MovMag AS MovMag FROM Tab_TipiPersonalizzazioni_Gestione INNER JOIN Tab_PersProdotti ON Tab_TipiPersonalizzazioni_Gestione.IDTab = Tab_PersProdotti.IDTipo WHERE Tab_PersProdotti.ID = "+BA.NumberToString(_idpers)));
if (_cursupplemento.getRowCount()!=0) { 
_cursupplemento.setPosition((int) (0));
// The comparison is on strings, so `MovMag` must read exactly "1"; any other value, or no joined
// row, counts as 0.
if ((_cursupplemento.GetString("MovMag")).equals(BA.NumberToString(1))) { 
_consupplemento = 1;
 };
 };
_cursupplemento.Close();
if (_consupplemento==1) { 
_lbl_mm_ingdasost.setVisible(anywheresoftware.b4a.keywords.Common.True);
_txt_mm_ingdasost._getview().setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_mm_ingpers.setVisible(anywheresoftware.b4a.keywords.Common.True);
_txt_mm_ingpers._getview().setVisible(anywheresoftware.b4a.keywords.Common.True);
// With `MovMag` = 1, the panel height reaches the bottom of the fifth row (250dip in the example
// above). Otherwise it stops after the second row at 100dip, and the consumption row lies below
// the panel's height even though it is not hidden.
_panelcontainer.setHeight((int) ((_txt_mm_conspers.getTop()+_txt_mm_conspers.getHeight())));
 }else {
_lbl_mm_ingdasost.setVisible(anywheresoftware.b4a.keywords.Common.False);
_txt_mm_ingdasost._getview().setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_mm_ingpers.setVisible(anywheresoftware.b4a.keywords.Common.False);
_txt_mm_ingpers._getview().setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelcontainer.setHeight((int) ((_txt_valore2.getTop()+_txt_valore2.getHeight())));
 };
_txt_mm_conspers.setText(BA.ObjectToCharSequence(_cur.GetDouble("ConsumoIngrPers")));
// `idIngrSost` is read with `GetInt` and widened to long, while `idIngrPers` is read with
// `GetLong`.
_txt_mm_ingdasost._setid((long) (_cur.GetInt("idIngrSost")),(long) (0));
_txt_mm_ingpers._setid(_cur.GetLong("idIngrPers"),(long) (0));
// `IndexOf` returns -1 for a sign not in the list. `_salva` later maps -1 back to index 0.
_txt_segno1.setSelectedIndex(_txt_segno1.IndexOf(_cur.GetString("Segno")));
_txt_valore1.setText(BA.ObjectToCharSequence(_cur.GetDouble("Valore")));
_txt_segno2.setSelectedIndex(_txt_segno2.IndexOf(_cur.GetString("Segno1")));
_txt_valore2.setText(BA.ObjectToCharSequence(_cur.GetDouble("Valore1")));
 }else {
_panelcontainer.setHeight((int) ((_txt_valore2.getTop()+_txt_valore2.getHeight())));
 };
_cur.Close();
return "";
}
/**
 * Normalizes the inputs, then inserts or updates depending on whether a row with this id exists.
 * It always returns true. All values are bound as strings, in the column order of each statement.
 */
public boolean _salva(long _idpers1) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
double _cons = 0;
// An unselected operator (-1) becomes "+", so `getSelectedItem` never supplies an empty sign.
if (_txt_segno1.getSelectedIndex()==-1) { 
_txt_segno1.setSelectedIndex((int) (0));
 };
if (_txt_segno2.getSelectedIndex()==-1) { 
_txt_segno2.setSelectedIndex((int) (0));
 };
_idpers = _idpers1;
// Empty values are written back into the fields as 0, so the user sees what was stored.
if ((_txt_valore1.getText()).equals("")) { 
_txt_valore1.setText(BA.ObjectToCharSequence(0));
 };
if ((_txt_valore2.getText()).equals("")) { 
_txt_valore2.setText(BA.ObjectToCharSequence(0));
 };
_cons = 0;
// Non-numeric consumption text saves as 0 without touching the field. For example, " 2.5 " is
// trimmed and saves 2.5, while "abc" saves 0 and the field still shows "abc".
if (anywheresoftware.b4a.keywords.Common.IsNumber(_txt_mm_conspers.getText().trim())) { 
_cons = (double)(Double.parseDouble(_txt_mm_conspers.getText().trim()));
 };
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Gestione_Personalizzazioni WHERE ID_Pers = "+BA.NumberToString(_idpers)));
if (_cur.getRowCount()==0) { 
// The insert relies on the SELECT above. If two calls for the same id ran without it, they would
// insert two rows, and `_refresh` reads only the first.
main_2._ssql.ExecNonQuery2("INSERT INTO Gestione_Personalizzazioni (ID_Pers,Segno,Valore,Segno1,Valore1,idIngrSost,idIngrPers,ConsumoIngrPers) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.NumberToString(_idpers),BA.ObjectToString(_txt_segno1.getSelectedItem()),_txt_valore1.getText(),BA.ObjectToString(_txt_segno2.getSelectedItem()),_txt_valore2.getText(),BA.ObjectToString(_txt_mm_ingdasost._getid()[(int) (0)]),BA.ObjectToString(_txt_mm_ingpers._getid()[(int) (0)]),BA.NumberToString(_cons)}));
 }else {
main_2._ssql.ExecNonQuery2("UPDATE Gestione_Personalizzazioni SET Segno = ?, Valore = ?, Segno1 = ?, Valore1 = ?, idIngrSost = ?, idIngrPers = ?, ConsumoIngrPers = ?  WHERE ID_Pers = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(_txt_segno1.getSelectedItem()),_txt_valore1.getText(),BA.ObjectToString(_txt_segno2.getSelectedItem()),_txt_valore2.getText(),BA.ObjectToString(_txt_mm_ingdasost._getid()[(int) (0)]),BA.ObjectToString(_txt_mm_ingpers._getid()[(int) (0)]),BA.NumberToString(_cons),BA.NumberToString(_idpers)}));
 };
_cur.Close();
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Rechecks the consumption field after a selector change. It uses the selector's own enabled state
 * in place of an edit flag, so consumption stays locked while the panel is read-only.
 */
public String  _spinnerclick(long _idspinner,String _selecteditem) throws Exception{
_txt_mm_conspers.setEnabled((_txt_mm_ingpers._getenabled()) && (Double.parseDouble(_txt_mm_ingpers._getid()[(int) (0)])>0.0));
return "";
}
/**
 * Resets only the id. The view contents stay as they are until the next `_refresh` or `_salva`.
 */
public String  _svuotaid() throws Exception{
_idpers = (long) (0);
return "";
}
/**
 * Creates fresh, uninitialized wrappers and sets the default colours and sizes: label text in an
 * RGB blue, field text in black, and row backgrounds alternating between white and a light RGB
 * tone. Fonts are 16 for labels and 18 for fields.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_idpers = 0L;
_lbl_suppl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_suppl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_mm_ingdasost = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_mm_ingpers = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_segno1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_valore1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_segno2 = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_valore2 = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_mm_ingdasost = new com.ZenvoNor.Mate.spinnermod();
_txt_mm_ingpers = new com.ZenvoNor.Mate.spinnermod();
_lbl_mm_conspers = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_mm_conspers = new anywheresoftware.b4a.objects.EditTextWrapper();
_coloretestolbl = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152));
_coloretestotxt = anywheresoftware.b4a.keywords.Common.Colors.Black;
_coloresfondolbl1 = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
_coloresfondolbl2 = anywheresoftware.b4a.keywords.Common.Colors.White;
_dimfontlbl = (int) (16);
_dimfonttxt = (int) (18);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica(((Boolean) args[0]).booleanValue());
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
}
