/*
 * Hosts a spinner with two labels inside a panel so the user can pick a row from a lookup table
 * whose name is given at initialize, with the texts taken from the matching "_Descrizioni" table.
 * _initialize stores the table name, the owning module and the flags, then adds the three views to
 * the panel. _refresh queries the rows for the company filter, optionally narrowed by FK, and
 * fills the spinner and _listidtab side by side, so each spinner index maps to a row ID. _setid,
 * _getid and the item-click handler all read that index-to-ID mapping, and a click reports the
 * chosen ID back to the owning module through its "SpinnerClick" sub.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class spinnermod extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Shared by all instances: the first instance fills it in innerInitialize, and every later BA
	 * is built with the same method map.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public PanelWrapper _panelcontainer = null;
	public SpinnerWrapper _spinner = null;
	public LabelWrapper _lblnonsel = null;
	public LabelWrapper _lblobsoleto = null;
	public String _tabellabase = "";
	public Object _mmodule = null;
	public boolean _spaziovuoto = false;
	public boolean _universale = false;
	public long _companyfilter = 0L;
	/**
	 * Runs parallel to the spinner items: element i is the ID of spinner item i, with 0 for the
	 * blank entry. _refresh keeps the two aligned by always adding to both together.
	 */
	public List _listidtab = null;
	public long _id_fk = 0L;
	public dateutils _dateutils = null;
	public main_2 _main = null;
	public utils _utils = null;
	public backoffice _backoffice = null;
	public utility _utility = null;
	public syncservice _syncservice = null;
	public s_skt _s_skt = null;
	public activitysumup _activitysumup = null;
	public apiutils _apiutils = null;
	public arubaservice _arubaservice = null;
	public asaservice _asaservice = null;
	public autostart _autostart = null;
	public charts _charts = null;
	public customerdisplay _customerdisplay = null;
	public dbutils _dbutils = null;
	public ecrutils _ecrutils = null;
	public gybservice _gybservice = null;
	public httppost _httppost = null;
	public httputils2service _httputils2service = null;
	public idaservice _idaservice = null;
	public incomingcall _incomingcall = null;
	public inizializzadb _inizializzadb = null;
	public models _models = null;
	public printspooler _printspooler = null;
	public s_smb _s_smb = null;
	public seacservice _seacservice = null;
	public settings _settings = null;
	public sp_skt _sp_skt = null;
	public starter _starter = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Creates the BA only once per instance, then runs class_globals, by reflection in shell mode
	 * or by a raised event otherwise. That resets every view field to a fresh wrapper, so it has
	 * to run before _initialize touches the views.
	 */
	private void innerInitialize(BA ba) throws Exception
	{
		if (this.ba==null) {
			this.ba = new BA(ba, this, htSubs, "com.ZenvoNor.Mate.spinnermod");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", spinnermod.class).invoke(this, new Object[] {null});
		}
		else {
			this.ba.raiseEvent2(null,true, "class_globals",false);
		}
	}
    
/**
 * Enables or disables the spinner and both labels together. _getenabled reads only the placeholder
 * label, so it reflects the last value set here.
 */
public String _atmodifica(boolean _operativo) throws Exception{
 _spinner.setEnabled(_operativo);
 _lblobsoleto.setEnabled(_operativo);
 _lblnonsel.setEnabled(_operativo);
 return "";
}
public String _class_globals() throws Exception{
 _panelcontainer = new PanelWrapper();
 _spinner = new SpinnerWrapper();
 _lblnonsel = new LabelWrapper();
 _lblobsoleto = new LabelWrapper();
 _tabellabase = "";
 _mmodule = new Object();
 _mmodule = new Object();
 _spaziovuoto = false;
 _universale = false;
 _companyfilter = 0L;
 _listidtab = new List();
 _id_fk = 0L;
 return "";
}
public String  _disegnaview_spinner(SpinnerWrapper _spn) throws Exception{
 _spn.setTextColor(Colors.Black);
 _spn.setTextSize(18.0F);
 _spn.setPadding(new int[]{Common.DipToCurrent(1),Common.DipToCurrent(1),Common.DipToCurrent(1),Common.DipToCurrent(1)});
 _spn.setDropdownBackgroundColor(Colors.White);
 _spn.setDropdownTextColor(Colors.Black);
 return "";
}
public boolean  _getenabled() throws Exception{
 return _lblnonsel.getEnabled();
}
/**
 * Maps the selected index through _listidtab. For example, with a blank entry and rows of ID 7 and
 * 9, index 2 gives "9", and no selection (-1) gives "0". The ID comes back as a string, so callers
 * parse it, as _spinner_itemclick does.
 */
public String[]  _getid() throws Exception{
 String[] _indici = new String[2];
 Arrays.fill(_indici, "");
 // [0] = ID of the selected row ("0" if none), [1] = selected text
 String _id = _spinner.getSelectedIndex()>-1 ? BA.ObjectToString(_listidtab.Get(_spinner.getSelectedIndex())) : "0";
 String _item = _spinner.getSelectedItem();
 _indici[0] = _id;
 _indici[1] = _item;
 return _indici;
}
public SpinnerWrapper  _getspinner() throws Exception{
 return _spinner;
}
public PanelWrapper  _getview() throws Exception{
 return _panelcontainer;
}
/**
 * Unless _univers is set, the company filter is parsed from main_2._company_id as a double and
 * truncated (for example "12" gives 12); otherwise it stays 0, so queries match IDAzienda = 0. The
 * views are added with zero size, and _refresh lays them out from the panel size, so the panel
 * must be sized before _refresh runs.
 */
public String  _initialize(BA _ba,Object _mod,String _tbbase,boolean _vuoto,boolean _univers) throws Exception{
 innerInitialize(_ba);
 _tabellabase = _tbbase;
 _mmodule = _mod;
 _spaziovuoto = _vuoto;
 _universale = _univers;
 if (!_univers) { 
 _companyfilter = (long)(Double.parseDouble(main_2._company_id));
 };
 _panelcontainer.Initialize(this.ba,"panelContainer");
 _spinner.Initialize(this.ba,"spinner");
 _lblobsoleto.Initialize(this.ba,"lblObsoleto");
 _lblnonsel.Initialize(this.ba,"lblNonSel");
 _listidtab.Initialize();
 // When a blank entry is allowed, that blank item itself stands for "no selection", so the
 // placeholder label starts hidden.
 if (_spaziovuoto) { 
 _lblnonsel.setVisible(false);
 };
 _panelcontainer.AddView(_spinner.getObject(),0,0,0,0);
 _panelcontainer.AddView(_lblobsoleto.getObject(),0,0,0,0);
 _panelcontainer.AddView(_lblnonsel.getObject(),0,0,0,0);
 return "";
}
public String  _lblnonsel_click() throws Exception{
 // opens the spinner's dropdown when the placeholder label is tapped
 JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _spinner.getObject());
 _jo.RunMethodJO("performClick",(Object[])(Common.Null));
 return "";
}
/**
 * A non-zero _iddep adds an FK condition to both queries. Both lists are cleared first so the
 * indices restart aligned from zero.
 */
public String  _refresh(long _iddep) throws Exception{
String _filter = "";
SQL.CursorWrapper _rs = null;
 if (_iddep!=0L) { 
 _filter = "AND "+_tabellabase+".FK = "+BA.NumberToString(_iddep)+" ";
 };
 _listidtab.Clear();
 _spinner.Clear();
 _panelcontainer.setColor(Colors.Transparent);
 _disegnaview_spinner(_spinner);
 _lblobsoleto.setTypeface(TypefaceWrapper.getFONTAWESOME());
 // FontAwesome glyph shown for obsolete entries
 _lblobsoleto.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xF1AA))));
 _lblobsoleto.setTextSize(40.0F);
 _lblobsoleto.setTextColor(Colors.Red);
 _lblobsoleto.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
 // The spinner gets the panel width minus 50dip, and the obsolete label fills the 50dip strip to
 // its right. That label is placed after this line because it reads the spinner's left and width;
 // for example, a 300dip panel puts the label at 250dip.
 _spinner.SetLayout(0,0,_panelcontainer.getWidth()-Common.DipToCurrent(50),_panelcontainer.getHeight());
 // The placeholder overlays the spinner area, inset 5dip at the top and the bottom.
 _lblnonsel.SetLayout(0,Common.DipToCurrent(5),_panelcontainer.getWidth()-Common.DipToCurrent(50),_panelcontainer.getHeight()-Common.DipToCurrent(10));
 _lblnonsel.setText(BA.ObjectToCharSequence("- nessun valore selezionato -"));
 _lblnonsel.setTextColor(Colors.Red);
 _lblnonsel.setColor(main_2._pre_theme_color);
 _lblnonsel.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
 _lblobsoleto.SetLayout(_spinner.getLeft()+_spinner.getWidth(),0,Common.DipToCurrent(50),_panelcontainer.getHeight());
 // The LEFT JOIN keeps rows that have no description in the back-office language; their DESC is
 // null, and the loop sends them to the fallback query.
 String _sql = "SELECT "+_tabellabase+"_Descrizioni.Descrizione AS DESC, "+_tabellabase+".ID AS ID, "+_tabellabase+".Alias AS Alias FROM "+_tabellabase+" LEFT JOIN "+_tabellabase+"_Descrizioni ON "+_tabellabase+".ID = "+_tabellabase+"_Descrizioni.IDTab  AND ("+_tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(backoffice._linguabackoffice)+" OR "+_tabellabase+"_Descrizioni.IDLingua IS NULL) WHERE  "+_tabellabase+".IDAzienda = "+BA.NumberToString(_companyfilter)+" "+_filter+"ORDER BY "+_tabellabase+".ID ";
 Common.LogImpl("4219021353",_sql,0);
 _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_sql));
 // The blank entry takes index 0 and maps to ID 0, which shifts every table row by one index.
 if (_spaziovuoto) { 
 _spinner.Add("");
 _listidtab.Add(0L);
 };
 final int limit = _rs.getRowCount()-1;
 for (int _i = 0; _i <= limit; _i++) {
 _rs.setPosition(_i);
 if (_rs.GetString("DESC")!= null) { 
 // Only for Tab_Stampanti, the row's Alias is prefixed to its description.
 if (!_tabellabase.equals("Tab_Stampanti")) { 
 _spinner.Add(_rs.GetString("DESC"));
 }else {
 _spinner.Add(_rs.GetString("Alias")+" "+_rs.GetString("DESC"));
 };
 _listidtab.Add(_rs.GetLong("ID"));
 }else {
 // no description in the back-office language: fall back to the app language
 String _sqltemp = "SELECT "+_tabellabase+"_Descrizioni.Descrizione AS DESC, "+_tabellabase+".ID AS ID, "+_tabellabase+".Alias AS Alias  FROM "+_tabellabase+" INNER JOIN "+_tabellabase+"_Descrizioni ON "+_tabellabase+".ID = "+_tabellabase+"_Descrizioni.IDTab  AND ("+_tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(backoffice._linguaapp)+" OR "+_tabellabase+"_Descrizioni.IDLingua IS NULL) WHERE  "+_tabellabase+".IDAzienda = "+BA.NumberToString(_companyfilter)+" AND "+_tabellabase+".ID = "+_rs.GetString("ID")+" "+_filter+"ORDER BY "+_tabellabase+".ID ";
 Common.LogImpl("4219021377",_sqltemp,0);
 SQL.CursorWrapper _rstemp = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_sqltemp));
 // If the fallback language also has no description, the row is added to neither list. It then
 // can't be selected, but the index alignment is kept.
 if (_rstemp.getRowCount()>0) { 
 _rstemp.setPosition(0);
 if (_rstemp.GetString("DESC")!= null) { 
 if (!_tabellabase.equals("Tab_Stampanti")) { 
 _spinner.Add(_rstemp.GetString("DESC"));
 }else {
 _spinner.Add(_rstemp.GetString("Alias")+" "+_rstemp.GetString("DESC"));
 };
 _listidtab.Add(_rstemp.GetLong("ID"));
 };
 };
 _rstemp.Close();
 };
 }
 _rs.Close();
 return "";
}
/**
 * The placeholder is shown only when no blank entry exists and _iddep is 0; in every other case it
 * is hidden.
 */
public String  _setid(long _iddep,long _idfk) throws Exception{
String _strdescrizione = "";
long _strid = 0L;
String _filterfindep = "";
SQL.CursorWrapper _rs = null;
SQL.CursorWrapper _rs1 = null;
int _i = 0;
 if (!_spaziovuoto && _iddep==0L) { 
 _lblnonsel.setVisible(true);
 }else {
 _lblnonsel.setVisible(false);
 };
 _id_fk = _idfk;
 if (_idfk!=0L) { 
 _filterfindep = "AND "+_tabellabase+".FK = "+BA.NumberToString(_idfk)+" ";
 };
 String _sql = "SELECT "+_tabellabase+"_Descrizioni.Descrizione AS DESC, "+_tabellabase+".ID AS ID,"+_tabellabase+".Obsoleto as Obsoleto FROM "+_tabellabase+" LEFT JOIN "+_tabellabase+"_Descrizioni ON "+_tabellabase+".ID = "+_tabellabase+"_Descrizioni.IDTab  AND ("+_tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(backoffice._linguabackoffice)+" OR "+_tabellabase+"_Descrizioni.IDLingua IS NULL) WHERE  "+_tabellabase+".IDAzienda = "+BA.NumberToString(_companyfilter)+
" AND "+_tabellabase+".ID = "+BA.NumberToString(_iddep)+" "+_filterfindep+" ORDER BY "+_tabellabase+".ID ";
 _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_sql));
 if (_rs.getRowCount()!=0) { 
 _rs.setPosition(0);
 _strdescrizione = _rs.GetString("DESC");
 _strid = _rs.GetLong("ID");
 // When there is no description in the back-office language, the first description for this ID in
 // any language is taken instead.
 if (_rs.GetString("DESC")== null) { 
 _rs1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Descrizione FROM "+_tabellabase+"_Descrizioni WHERE IDTab = "+BA.NumberToString(_rs.GetLong("ID"))));
 if (_rs1.getRowCount()!=0) { 
 _rs1.setPosition(0);
 _strdescrizione = _rs1.GetString("Descrizione");
 };
 _rs1.Close();
 };
 // With a non-empty description, the index is the ID's position in _listidtab, or -1 if _refresh
 // didn't load it. Otherwise the index is 0. When the query returns no row, _i also keeps its
 // initial 0.
 _i = (_strdescrizione != null && !_strdescrizione.equals("")) ? _listidtab.IndexOf(Long.valueOf(_strid)) : 0;
 // The obsolete mark is shown only for a flagged row whose index points at a non-blank spinner
 // item.
 if (_rs.GetInt("Obsoleto")!=0 && _i>=0 && _i<_spinner.getSize() && !_spinner.GetItem(_i).equals("")) { 
 _lblobsoleto.setVisible(true);
 }else {
 _lblobsoleto.setVisible(false);
 };
 }else if (_spinner.getSelectedItem().equals("")) { 
 _lblobsoleto.setVisible(false);
 };
 _rs.Close();
 Common.LogImpl("4218693702","spinner.SelectedIndex = "+BA.NumberToString(_i),Colors.Cyan);
 _spinner.setSelectedIndex(_i);
 return "";
}
/**
 * Runs as the "spinner" event: it hides the placeholder for any valid position, re-reads the
 * Obsoleto flag for the selected ID, then calls SpinnerClick on the owning module with the ID and
 * the table name. The blank entry gives ID 0, so the obsolete label changes only if a row with ID
 * 0 exists.
 */
public String  _spinner_itemclick(int _position,Object _value) throws Exception{
long _id = 0L;
SQL.CursorWrapper _rstemp = null;
 if (_id_fk!=0L) { 
 BA.NumberToString(_id_fk);};
 if (_position>=0) { 
 _lblnonsel.setVisible(false);};
 _id = (long)(Double.parseDouble(_getid()[0]));
 _rstemp = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT "+_tabellabase+".Obsoleto FROM "+_tabellabase+" WHERE ID = "+BA.NumberToString(_id)));
 if (_rstemp.getRowCount()!=0) { 
 _rstemp.setPosition(0);
 if (_rstemp.GetInt("Obsoleto")==0) { 
 _lblobsoleto.setVisible(false);
 }else {
 _lblobsoleto.setVisible(true);
 };
 };
 _rstemp.Close();
 Common.CallSubNew3(ba,_mmodule,"SpinnerClick",_id,_tabellabase);
 return "";
}

/**
 * Fast dispatch covers only GETVIEW and REFRESH; any other name returns SubNotFound. The REFRESH
 * argument goes through Number, so any boxed numeric type is accepted.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh(((Number)args[0]).longValue());
return BA.SubDelegator.SubNotFound;
}
}
