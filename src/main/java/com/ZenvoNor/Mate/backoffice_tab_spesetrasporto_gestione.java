package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

/**
 * Backoffice tab that edits one row of Tab_SpeseTrasporto_Gestione, keyed by IDTab. It shows three
 * spinners (threshold type, sales unit, RT department) and a label with the department's VAT rate.
 * GetView hands the panel to the host, which places it.
 */
public class backoffice_tab_spesetrasporto_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * This map is static, so it is shared by every instance. It is filled from the first
     * instance's reflection scan and reused by later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA context only once per instance. The class globals must run here, before
	 * Initialize touches any view field, because they are what create the wrappers.
	 */
	private void innerInitialize(BA _ba) throws Exception {
      if (ba == null) {
		  ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_spesetrasporto_gestione");
		  if (htSubs == null) {
			  ba.loadHtSubs(this.getClass());
			  htSubs = ba.htSubs;
		  }
      }
      // In shell mode the globals sub is called by reflection. Otherwise it is raised as an event.
      // Either way, every wrapper field is freshly allocated.
      if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_spesetrasporto_gestione.class).invoke(this, new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * IDTab of the record being edited, not the row's own ID column. Refresh reads this value, Salva
 * overwrites it and SvuotaId resets it to 0.
 */
public long _idspesetrasp = 0L;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tiposoglia = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_tiposoglia = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_unitavendita = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_unitavendita = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_repartort = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_repartort = null;
/**
 * Target object for the AggiornaDatiObjs callback sent when the threshold type changes. It is set
 * from the mm argument of Initialize.
 */
public Object _module = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_iva = null;
/**
 * Runs parallel to the Spn_RepartoRT items: slot i holds the Tab_RepartiReg ID shown at spinner
 * position i. Refresh rebuilds it to the department row count, so it only matches the spinner
 * right after a Refresh.
 */
public long[] _repsel = null;
public dateutils _dateutils = null;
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
 * Toggles only the three spinners; the labels are never editable. Initialize, Refresh and Salva
 * all end by passing False, so the host has to re-enable editing after each of them.
 */
public String  _attivamodifica(boolean _val) throws Exception{
 //BA.debugLineNum = 116;BA.debugLine="Public Sub AttivaModifica(Val As Boolean)";
 //BA.debugLineNum = 117;BA.debugLine="Spn_TipoSoglia.Enabled = Val";
_spn_tiposoglia.setEnabled(_val);
 //BA.debugLineNum = 118;BA.debugLine="Spn_RepartoRT.Enabled = Val";
_spn_repartort.setEnabled(_val);
 //BA.debugLineNum = 119;BA.debugLine="Spn_UnitaVendita.Enabled = Val";
_spn_unitavendita.setEnabled(_val);
 //BA.debugLineNum = 121;BA.debugLine="End Sub";
return "";
}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 1;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 3;BA.debugLine="Private PanelContainer As Panel";
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 4;BA.debugLine="Private idSpeseTrasp As Long";
_idspesetrasp = 0L;
 //BA.debugLineNum = 5;BA.debugLine="Private lbl_TipoSoglia As Label";
_lbl_tiposoglia = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 6;BA.debugLine="Private Spn_TipoSoglia As Spinner";
_spn_tiposoglia = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLineNum = 8;BA.debugLine="Private lbl_UnitaVendita As Label";
_lbl_unitavendita = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 9;BA.debugLine="Private Spn_UnitaVendita As Spinner";
_spn_unitavendita = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLineNum = 10;BA.debugLine="Private lbl_RepartoRT As Label";
_lbl_repartort = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 11;BA.debugLine="Private Spn_RepartoRT As Spinner";
_spn_repartort = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLineNum = 12;BA.debugLine="Private module As Object";
_module = new Object();
 //BA.debugLineNum = 14;BA.debugLine="Private lbl_iva As Label";
_lbl_iva = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 16;BA.debugLine="Private repSel() As Long";
_repsel = new long[(int) (0)];
 //BA.debugLineNum = 17;BA.debugLine="End Sub";
return "";
}
/**
 * Shared label style. The left padding is 10 dip against 1 dip on the other sides, so the text
 * sits slightly indented.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _label,int _colore,int _colortext) throws Exception{
 //BA.debugLineNum = 46;BA.debugLine="Sub DisegnaView_Label(label As Label,colore As Int";
 //BA.debugLineNum = 47;BA.debugLine="label.Color = colore";
_label.setColor(_colore);
 //BA.debugLineNum = 48;BA.debugLine="label.TextColor = colortext";
_label.setTextColor(_colortext);
 //BA.debugLineNum = 49;BA.debugLine="label.TextSize = 16";
_label.setTextSize((float) (16));
 //BA.debugLineNum = 50;BA.debugLine="label.Gravity = Bit.Or(Gravity.LEFT,Gravity.CENTE";
_label.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 51;BA.debugLine="label.Padding = Array As Int(DipToCurrent(10),Dip";
_label.setPadding(new int[]{__c.DipToCurrent(10),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1)});
 //BA.debugLineNum = 52;BA.debugLine="End Sub";
return "";
}
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _spn) throws Exception{
 //BA.debugLineNum = 54;BA.debugLine="Sub DisegnaView_Spinner(spn As Spinner)";
 //BA.debugLineNum = 55;BA.debugLine="spn.TextColor = Colors.Black";
_spn.setTextColor(__c.Colors.Black);
 //BA.debugLineNum = 56;BA.debugLine="spn.TextSize  = 18";
_spn.setTextSize((float) (18));
 //BA.debugLineNum = 58;BA.debugLine="spn.Padding = Array As Int(DipToCurrent(1),DipToC";
_spn.setPadding(new int[]{__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1)});
 //BA.debugLineNum = 63;BA.debugLine="spn.DropdownBackgroundColor = Colors.White";
_spn.setDropdownBackgroundColor(__c.Colors.White);
 //BA.debugLineNum = 64;BA.debugLine="spn.DropdownTextColor = Colors.Black";
_spn.setDropdownTextColor(__c.Colors.Black);
 //BA.debugLineNum = 65;BA.debugLine="End Sub";
return "";
}
/**
 * Deletes by IDTab, so every row carrying that IDTab goes, not just one ID. It always returns
 * True; nothing checks how many rows were affected.
 */
public boolean  _elimina(long _id) throws Exception{
 //BA.debugLineNum = 86;BA.debugLine="Public Sub Elimina(id As Long) As Boolean";
 //BA.debugLineNum = 88;BA.debugLine="ssql.ExecNonQuery(\"DELETE FROM Tab_SpeseTrasporto";
_main._ssql.ExecNonQuery("DELETE FROM Tab_SpeseTrasporto_Gestione WHERE IDTab = "+BA.NumberToString(_id));
 //BA.debugLineNum = 89;BA.debugLine="Return True";
return __c.True;
 //BA.debugLineNum = 91;BA.debugLine="End Sub";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
 //BA.debugLineNum = 26;BA.debugLine="Public Sub GetView() As Panel";
 //BA.debugLineNum = 28;BA.debugLine="Return PanelContainer";
return _panelcontainer;
 //BA.debugLineNum = 30;BA.debugLine="End Sub";
}
/**
 * innerInitialize must run first so the wrapper fields exist. Views are added at 0,0,0,0 because
 * their real layout is set in Refresh. Refresh is called last, once every spinner is initialized
 * and attached.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mm,long _idspesetrasport) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 20;BA.debugLine="Public Sub Initialize(mm As Object,idSpeseTrasport";
 //BA.debugLineNum = 21;BA.debugLine="idSpeseTrasp = idSpeseTrasport";
_idspesetrasp = _idspesetrasport;
 //BA.debugLineNum = 23;BA.debugLine="PanelContainer.Initialize(\"PanelContainer\")";
_panelcontainer.Initialize(ba,"PanelContainer");
 //BA.debugLineNum = 24;BA.debugLine="module = mm";
_module = _mm;
 //BA.debugLineNum = 26;BA.debugLine="lbl_TipoSoglia.Initialize(\"\")";
_lbl_tiposoglia.Initialize(ba,"");
 //BA.debugLineNum = 27;BA.debugLine="lbl_RepartoRT.Initialize(\"\")";
_lbl_repartort.Initialize(ba,"");
 //BA.debugLineNum = 28;BA.debugLine="lbl_UnitaVendita.Initialize(\"\")";
_lbl_unitavendita.Initialize(ba,"");
 //BA.debugLineNum = 29;BA.debugLine="Spn_TipoSoglia.Initialize(\"Spn_TipoSoglia\")";
_spn_tiposoglia.Initialize(ba,"Spn_TipoSoglia");
 //BA.debugLineNum = 30;BA.debugLine="Spn_RepartoRT.Initialize(\"Spn_RepartoRT\")";
_spn_repartort.Initialize(ba,"Spn_RepartoRT");
 //BA.debugLineNum = 31;BA.debugLine="Spn_UnitaVendita.Initialize(\"Spn_UnitaVendita\")";
_spn_unitavendita.Initialize(ba,"Spn_UnitaVendita");
 //BA.debugLineNum = 32;BA.debugLine="lbl_iva.Initialize(\"\")";
_lbl_iva.Initialize(ba,"");
 //BA.debugLineNum = 34;BA.debugLine="PanelContainer.AddView(lbl_TipoSoglia,0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_lbl_tiposoglia.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 35;BA.debugLine="PanelContainer.AddView(lbl_RepartoRT,0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_lbl_repartort.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 36;BA.debugLine="PanelContainer.AddView(lbl_UnitaVendita,0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_lbl_unitavendita.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 37;BA.debugLine="PanelContainer.AddView(Spn_TipoSoglia,0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_spn_tiposoglia.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 38;BA.debugLine="PanelContainer.AddView(Spn_RepartoRT,0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_spn_repartort.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 39;BA.debugLine="PanelContainer.AddView(Spn_UnitaVendita,0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_spn_unitavendita.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 40;BA.debugLine="PanelContainer.AddView(lbl_iva,0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_lbl_iva.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 42;BA.debugLine="AttivaModifica(False)";
_attivamodifica(__c.False);
 //BA.debugLineNum = 43;BA.debugLine="Refresh";
_refresh();
 //BA.debugLineNum = 44;BA.debugLine="End Sub";
return "";
}
/**
 * Re-styles the views, refills all spinners, then selects the stored values for idSpeseTrasp.
 * After that it resolves the VAT label and lays out three 50 dip rows (at 0, 50 and 100 dip) in a
 * 150 dip panel. Spinner left = width/3 + 50 dip. For example, a 900 px wide panel at density 1
 * gives left 350 and width 450. The department spinner is 80 dip narrower so lbl_iva, 80 dip wide,
 * fits right after it.
 */
public String  _refresh() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsd = null;
// Stays 0 when no row exists for this IDTab. In that case it later takes the ID of the department
// the spinner ends up selecting, so the VAT label still reflects a department.
long _idreparto = 0L;
int _lastrow = 0;
int _i = 0;
int _lastcd = 0;
// Spinner position of the stored department. It is left at 0 when no department ID matches, so the
// first department is selected.
long _idxsel = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cida = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cut = null;
int _ii = 0;
 //BA.debugLineNum = 123;BA.debugLine="Public Sub Refresh";
_disegnaview_label(_lbl_tiposoglia,__c.Colors.White,__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
 //BA.debugLineNum = 127;BA.debugLine="lbl_TipoSoglia.text = utils.traduciparole(\"TIPO S";
_lbl_tiposoglia.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TIPO SOGLIA",_backoffice._linguabackoffice)));
// The sales-unit label uses a tinted background, unlike the white labels above and below it, which
// bands the middle row.
_disegnaview_label(_lbl_unitavendita,__c.Colors.RGB((int) (245),(int) (240),(int) (235)),__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
 //BA.debugLineNum = 131;BA.debugLine="lbl_UnitaVendita.text = utils.traduciparole(\"UNIT";
_lbl_unitavendita.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"UNITÀ DI VENDITA",_backoffice._linguabackoffice)));
_disegnaview_label(_lbl_repartort,__c.Colors.White,__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
 //BA.debugLineNum = 135;BA.debugLine="lbl_RepartoRT.text = utils.traduciparole(\"REPARTO";
_lbl_repartort.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"REPARTO RT",_backoffice._linguabackoffice)));
_disegnaview_label(_lbl_iva,__c.Colors.White,__c.Colors.Black);
 //BA.debugLineNum = 140;BA.debugLine="DisegnaView_Spinner(Spn_TipoSoglia)";
_disegnaview_spinner(_spn_tiposoglia);
 //BA.debugLineNum = 141;BA.debugLine="DisegnaView_Spinner(Spn_RepartoRT)";
_disegnaview_spinner(_spn_repartort);
 //BA.debugLineNum = 142;BA.debugLine="DisegnaView_Spinner(Spn_UnitaVendita)";
_disegnaview_spinner(_spn_unitavendita);
 //BA.debugLineNum = 144;BA.debugLine="Spn_TipoSoglia.Clear";
_spn_tiposoglia.Clear();
 //BA.debugLineNum = 145;BA.debugLine="Spn_RepartoRT.Clear";
_spn_repartort.Clear();
 //BA.debugLineNum = 146;BA.debugLine="Spn_UnitaVendita.Clear";
_spn_unitavendita.Clear();
 //BA.debugLineNum = 148;BA.debugLine="Spn_TipoSoglia.Add(utils.traduciparole(\"IN BASE A";
_spn_tiposoglia.Add(_utils._traduciparole(ba,"IN BASE AL TOTALE ORDINE",_backoffice._linguabackoffice));
 //BA.debugLineNum = 149;BA.debugLine="Spn_TipoSoglia.Add(utils.traduciparole(\"IN BASE A";
_spn_tiposoglia.Add(_utils._traduciparole(ba,"IN BASE ALLA DISTANZA",_backoffice._linguabackoffice));
 //BA.debugLineNum = 150;BA.debugLine="Spn_TipoSoglia.Add(utils.traduciparole(\"IN BASE A";
_spn_tiposoglia.Add(_utils._traduciparole(ba,"IN BASE AL PESO TOTALE DELL'ORDINE",_backoffice._linguabackoffice));
 //BA.debugLineNum = 151;BA.debugLine="Spn_TipoSoglia.Add(utils.traduciparole(\"A ZONE\",";
_spn_tiposoglia.Add(_utils._traduciparole(ba,"A ZONE",_backoffice._linguabackoffice));
 //BA.debugLineNum = 152;BA.debugLine="Spn_TipoSoglia.SelectedIndex = 0";
_spn_tiposoglia.setSelectedIndex((int) (0));
 //BA.debugLineNum = 155;BA.debugLine="Spn_UnitaVendita.AddAll(Array(\"DOMICILIO\", \"OMBR";
_spn_unitavendita.AddAll(__c.ArrayToList(new String[]{"DOMICILIO","OMBRELLONE"}));
 //BA.debugLineNum = 157;BA.debugLine="Spn_UnitaVendita.SelectedIndex = 0";
_spn_unitavendita.setSelectedIndex((int) (0));
 //BA.debugLineNum = 159;BA.debugLine="Dim rs As Cursor";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 161;BA.debugLine="rs = ssql.ExecQuery(\"SELECT IDReparto, UnitaVend";
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT IDReparto, UnitaVendita, TipoSoglia FROM Tab_SpeseTrasporto_Gestione WHERE IDTab = "+BA.NumberToString(_idspesetrasp))));
 //BA.debugLineNum = 164;BA.debugLine="Dim idReparto As Long: idReparto = 0";
_idreparto = 0L;
 //BA.debugLineNum = 165;BA.debugLine="If rs.RowCount > 0 Then";
if (_rs.getRowCount()>0) { 
 //BA.debugLineNum = 166;BA.debugLine="rs.Position = 0";
_rs.setPosition((int) (0));
 //BA.debugLineNum = 167;BA.debugLine="idReparto = rs.GetLong(\"IDReparto\")";
_idreparto = _rs.GetLong("IDReparto");
 //BA.debugLineNum = 171;BA.debugLine="If rs.GetString(\"UnitaVendita\") <> Null Then";
if (_rs.GetString("UnitaVendita")!= null) {
 //BA.debugLineNum = 172;BA.debugLine="If rs.GetString(\"UnitaVendita\").Equals(\"D\") Th";
if (_rs.GetString("UnitaVendita").equals("D")) { 
 //BA.debugLineNum = 173;BA.debugLine="Spn_UnitaVendita.SelectedIndex = 0";
_spn_unitavendita.setSelectedIndex((int) (0));
 }else if(_rs.GetString("UnitaVendita").equals("O")) { 
 //BA.debugLineNum = 175;BA.debugLine="Spn_UnitaVendita.SelectedIndex = 1";
_spn_unitavendita.setSelectedIndex((int) (1));
 };
 };
 //BA.debugLineNum = 178;BA.debugLine="If rs.GetString(\"TipoSoglia\") <> Null Then";
if (_rs.GetString("TipoSoglia")!= null) {
 //BA.debugLineNum = 179;BA.debugLine="If rs.GetString(\"TipoSoglia\").Equals(\"PRZ\") Th";
if (_rs.GetString("TipoSoglia").equals("PRZ")) { 
 //BA.debugLineNum = 180;BA.debugLine="Spn_TipoSoglia.SelectedIndex = 0";
_spn_tiposoglia.setSelectedIndex((int) (0));
 }else if(_rs.GetString("TipoSoglia").equals("KM")) { 
 //BA.debugLineNum = 182;BA.debugLine="Spn_TipoSoglia.SelectedIndex = 1";
_spn_tiposoglia.setSelectedIndex((int) (1));
 }else if(_rs.GetString("TipoSoglia").equals("KG")) { 
 //BA.debugLineNum = 184;BA.debugLine="Spn_TipoSoglia.SelectedIndex = 2";
_spn_tiposoglia.setSelectedIndex((int) (2));
 }else if(_rs.GetString("TipoSoglia").equals("ZN")) { 
 //BA.debugLineNum = 186;BA.debugLine="Spn_TipoSoglia.SelectedIndex = 3";
_spn_tiposoglia.setSelectedIndex((int) (3));
 };
 };
 };
 //BA.debugLineNum = 190;BA.debugLine="rs.close";
_rs.Close();
 //BA.debugLineNum = 192;BA.debugLine="Dim rsd As Cursor";
_rsd = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 193;BA.debugLine="rsd = ssql.ExecQuery(\"SELECT Tab_RepartiReg_Desc";
_rsd.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_RepartiReg_Descrizioni.Descrizione AS Rep, Tab_RepartiReg.ID AS ID FROM Tab_RepartiReg INNER JOIN Tab_RepartiReg_Descrizioni ON Tab_RepartiReg.ID = Tab_RepartiReg_Descrizioni.IDTab WHERE Tab_RepartiReg.IDAzienda = "+_main._company_id+" AND Tab_RepartiReg.Obsoleto = '0' ")));
 //BA.debugLineNum = 204;BA.debugLine="repSel = utils.redimarray_Long(rsd.RowCount,repSe";
_repsel = _utils._redimarray_long(ba,_rsd.getRowCount(),_repsel);
 //BA.debugLineNum = 206;BA.debugLine="Dim LastRow As Int = rsd.RowCount-1";
_lastrow = (int) (_rsd.getRowCount()-1);
 //BA.debugLineNum = 207;BA.debugLine="Dim i As Int";
_i = 0;
 //BA.debugLineNum = 208;BA.debugLine="Spn_RepartoRT.Clear";
_spn_repartort.Clear();
 //BA.debugLineNum = 212;BA.debugLine="For i = 0 To LastRow";
{
// Adds each department to the spinner and its ID to repSel at the same index, keeping the two
// aligned. With no departments, LastRow is -1 and the loop body never runs.
final int step39 = 1;
final int limit39 = _lastrow;
_i = (int) (0) ;
for (;_i <= limit39 ;_i = _i + step39 ) {
 //BA.debugLineNum = 213;BA.debugLine="rsd.Position = i";
_rsd.setPosition(_i);
 //BA.debugLineNum = 215;BA.debugLine="Spn_RepartoRT.Add(rsd.GetString(\"Rep\"))";
_spn_repartort.Add(_rsd.GetString("Rep"));
 //BA.debugLineNum = 216;BA.debugLine="repSel(i) = rsd.GetLong(\"ID\")";
_repsel[_i] = _rsd.GetLong("ID");
 //BA.debugLineNum = 221;BA.debugLine="If idReparto = rsd.GetLong(\"ID\") Then";
if (_idreparto==_rsd.GetLong("ID")) { 
 //BA.debugLineNum = 222;BA.debugLine="idxsel = i";
_idxsel = _i;
 };
 }
};
 //BA.debugLineNum = 225;BA.debugLine="rsd.close";
_rsd.Close();
 //BA.debugLineNum = 227;BA.debugLine="Spn_RepartoRT.SelectedIndex = idxsel";
_spn_repartort.setSelectedIndex((int) (_idxsel));
 //BA.debugLineNum = 229;BA.debugLine="If idReparto = 0 Then";
if (_idreparto==0 && _repsel.length>0) { 
 //BA.debugLineNum = 230;BA.debugLine="idReparto = RepSel(Spn_RepartoRT.SelectedIndex)";
_idreparto = _repsel[_spn_repartort.getSelectedIndex()];
 };
 //BA.debugLineNum = 239;BA.debugLine="Dim cida As Cursor";
_cida = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 240;BA.debugLine="Dim cut As Cursor";
_cut = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 246;BA.debugLine="cida = ssql.ExecQuery(\"SELECT Tab_RepartiReg_Gest";
_cida.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_RepartiReg_Gestione.IDIvaAssociata as IDIvaAssociata FROM Tab_RepartiReg_Gestione WHERE IDTab = "+BA.NumberToString(_idreparto)+" ")));
 //BA.debugLineNum = 247;BA.debugLine="If cida.RowCount <> 0 Then";
if (_cida.getRowCount()!=0) { 
 //BA.debugLineNum = 248;BA.debugLine="cida.Position=0";
_cida.setPosition((int) (0));
 //BA.debugLineNum = 249;BA.debugLine="cut = ssql.ExecQuery(\"SELECT Tab_IVA_Descrizion";
_cut.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_IVA_Descrizioni.Descrizione AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Descrizioni ON Tab_IVA.ID = Tab_IVA_Descrizioni.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+_main._company_id+" ORDER BY Tab_IVA.ID ")));
 //BA.debugLineNum = 250;BA.debugLine="Dim LastRow As Int = cut.RowCount-1";
_lastcd = (int) (_cut.getRowCount()-1);
 //BA.debugLineNum = 251;BA.debugLine="For ii = 0 To LastRow";
{
// IDs are compared as strings. If several rows matched, the last one would set the label. If none
// matches, lbl_iva keeps whatever text it already had.
final int step70 = 1;
final int limit70 = _lastcd;
_ii = (int) (0) ;
for (;_ii <= limit70 ;_ii = _ii + step70 ) {
 //BA.debugLineNum = 252;BA.debugLine="cut.Position = ii";
_cut.setPosition(_ii);
 //BA.debugLineNum = 253;BA.debugLine="If (cut.GetString(\"ID\").Equals(cida.GetString(\"";
if ((_cut.GetString("ID").equals(_cida.GetString("IDIvaAssociata")))) { 
 //BA.debugLineNum = 254;BA.debugLine="lbl_iva.Text = \"(iva \" & cut.GetString(\"DESC\"";
_lbl_iva.setText(BA.ObjectToCharSequence("(iva "+_cut.GetString("DESC")+"%)"));
 };
 }
};
 //BA.debugLineNum = 257;BA.debugLine="cut.close";
_cut.Close();
 }else {
 //BA.debugLineNum = 260;BA.debugLine="lbl_iva.Text = \"\"";
_lbl_iva.setText(BA.ObjectToCharSequence(""));
 };
 //BA.debugLineNum = 262;BA.debugLine="cida.close";
_cida.Close();
 //BA.debugLineNum = 265;BA.debugLine="PanelContainer.Height = DipToCurrent(150)";
_panelcontainer.setHeight(__c.DipToCurrent((int) (150)));
 //BA.debugLineNum = 266;BA.debugLine="lbl_TipoSoglia.SetLayout(0,0,PanelContainer.Widt";
_lbl_tiposoglia.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),__c.DipToCurrent((int) (50)));
 //BA.debugLineNum = 267;BA.debugLine="Spn_TipoSoglia.SetLayout((lbl_TipoSoglia.Width/3";
_spn_tiposoglia.SetLayout((int) ((_lbl_tiposoglia.getWidth()/(double)3)+__c.DipToCurrent((int) (50))),(int) (0),(int) (_panelcontainer.getWidth()/(double)2),__c.DipToCurrent((int) (50)));
 //BA.debugLineNum = 268;BA.debugLine="lbl_UnitaVendita.SetLayout(0,DipToCurrent(50),Pa";
_lbl_unitavendita.SetLayout((int) (0),__c.DipToCurrent((int) (50)),_panelcontainer.getWidth(),__c.DipToCurrent((int) (50)));
 //BA.debugLineNum = 269;BA.debugLine="Spn_UnitaVendita.SetLayout((lbl_UnitaVendita.Widt";
_spn_unitavendita.SetLayout((int) ((_lbl_unitavendita.getWidth()/(double)3)+__c.DipToCurrent((int) (50))),__c.DipToCurrent((int) (50)),(int) (_panelcontainer.getWidth()/(double)2),__c.DipToCurrent((int) (50)));
 //BA.debugLineNum = 270;BA.debugLine="lbl_RepartoRT.SetLayout(0,DipToCurrent(100),Pane";
_lbl_repartort.SetLayout((int) (0),__c.DipToCurrent((int) (100)),_panelcontainer.getWidth(),__c.DipToCurrent((int) (50)));
 //BA.debugLineNum = 271;BA.debugLine="Spn_RepartoRT.SetLayout((lbl_TipoSoglia.Width/3.";
_spn_repartort.SetLayout((int) ((_lbl_tiposoglia.getWidth()/(double)3)+__c.DipToCurrent((int) (50))),__c.DipToCurrent((int) (100)),(int) ((_panelcontainer.getWidth()/(double)2)-__c.DipToCurrent((int) (80))),__c.DipToCurrent((int) (50)));
 //BA.debugLineNum = 272;BA.debugLine="lbl_iva.SetLayout(Spn_RepartoRT.Left+Spn_RepartoR";
_lbl_iva.SetLayout((int) (_spn_repartort.getLeft()+_spn_repartort.getWidth()),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (80)),__c.DipToCurrent((int) (50)));
 //BA.debugLineNum = 274;BA.debugLine="AttivaModifica(False)";
_attivamodifica(__c.False);
 //BA.debugLineNum = 275;BA.debugLine="End Sub";
return "";
}
/**
 * Saves the current spinner choices under idSpeseTrasport and stores that id, so a later Refresh
 * reloads the same record. It inserts when no row has this IDTab and updates otherwise, always
 * returning True.
 */
public boolean  _salva(long _idspesetrasport) throws Exception{
String _ts = "";
String _uv = "";
long _idreparto = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsc = null;
int _mx = 0;
 //BA.debugLineNum = 67;BA.debugLine="Public Sub Salva(idSpeseTrasport As Long) As Boole";
 //BA.debugLineNum = 68;BA.debugLine="idSpeseTrasp = idSpeseTrasport";
_idspesetrasp = _idspesetrasport;
 //BA.debugLineNum = 70;BA.debugLine="Dim ts As String: ts = \"PRZ\"";
_ts = "PRZ";
 //BA.debugLineNum = 71;BA.debugLine="If Spn_TipoSoglia.SelectedIndex = 0 Then ts = \"PR";
if (_spn_tiposoglia.getSelectedIndex()==0) { 
// The default PRZ also covers a selected index outside 0..3.
_ts = "PRZ";}
else {
 //BA.debugLineNum = 72;BA.debugLine="If Spn_TipoSoglia.SelectedIndex = 1 Then ts = \"KM";
if (_spn_tiposoglia.getSelectedIndex()==1) { 
_ts = "KM";}
else {
 //BA.debugLineNum = 73;BA.debugLine="If Spn_TipoSoglia.SelectedIndex = 2 Then ts = \"KG";
if (_spn_tiposoglia.getSelectedIndex()==2) { 
_ts = "KG";}
else {
 //BA.debugLineNum = 74;BA.debugLine="If Spn_TipoSoglia.SelectedIndex = 3 Then ts = \"ZN";
if (_spn_tiposoglia.getSelectedIndex()==3) { 
// These codes (PRZ, KM, KG, ZN for positions 0..3) must stay in step with the decoding in Refresh
// and the mapping in Spn_TipoSoglia_ItemClick. Otherwise a saved value reloads as a different
// choice.
_ts = "ZN";};};};};
 //BA.debugLineNum = 75;BA.debugLine="Dim uv As String: uv = \"D\"";
_uv = "D";
 //BA.debugLineNum = 76;BA.debugLine="If Spn_UnitaVendita.SelectedIndex <> 0 Then If Sp";
if (_spn_unitavendita.getSelectedIndex()!=0) { 
// uv becomes O only for index 1. Index 0 or any other index keeps D, matching the D/O decoding in
// Refresh.
if (_spn_unitavendita.getSelectedIndex()==1) { 
_uv = "O";}}
// The department ID is taken from repSel by spinner position, so repSel must still match the
// spinner built by the last Refresh.
;
 //BA.debugLineNum = 78;BA.debugLine="Dim idreparto As Long : idreparto = RepSel(Spn_Re";
if (_spn_repartort.getSelectedIndex()>=0) { 
_idreparto = _repsel[_spn_repartort.getSelectedIndex()];}
 //BA.debugLineNum = 80;BA.debugLine="Dim rs As Cursor";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 81;BA.debugLine="rs = ssql.ExecQuery(\"SELECT * FROM Tab_SpeseTrasp";
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_SpeseTrasporto_Gestione WHERE IDTab = "+BA.NumberToString(_idspesetrasp))));
 //BA.debugLineNum = 82;BA.debugLine="If rs.RowCount = 0 Then";
if (_rs.getRowCount()==0) { 
 //BA.debugLineNum = 83;BA.debugLine="Dim rsc As Cursor";
_rsc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 84;BA.debugLine="rsc = ssql.ExecQuery(\"SELECT MAX(ID) AS MaxID FR";
_rsc.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_SpeseTrasporto_Gestione ")));
 //BA.debugLineNum = 85;BA.debugLine="rsc.Position = 0";
_rsc.setPosition((int) (0));
 //BA.debugLineNum = 86;BA.debugLine="Dim mx As Int: mx = rsc.GetInt(\"MaxID\")+1";
_mx = (int) (_rsc.GetInt("MaxID")+1);
 //BA.debugLineNum = 87;BA.debugLine="rsc.Close";
_rsc.Close();
 //BA.debugLineNum = 89;BA.debugLine="ssql.ExecNonQuery(\"INSERT INTO Tab_SpeseTrasport";
_main._ssql.ExecNonQuery("INSERT INTO Tab_SpeseTrasporto_Gestione (ID,IDTab,TipoSoglia,IDReparto,UnitaVendita) VALUES (\t"+BA.NumberToString(_mx)+", "+BA.NumberToString(_idspesetrasp)+", '"+_ts+"', "+BA.NumberToString(_idreparto)+", '"+_uv+"' ) ");
 }else {
 //BA.debugLineNum = 92;BA.debugLine="ssql.ExecNonQuery(\"UPDATE Tab_SpeseTrasporto_Gest";
_main._ssql.ExecNonQuery("UPDATE Tab_SpeseTrasporto_Gestione SET TipoSoglia = '"+_ts+"', IDReparto = "+BA.NumberToString(_idreparto)+", UnitaVendita = '"+_uv+"'  WHERE IDTab = "+BA.NumberToString(_idspesetrasp));
 };
 //BA.debugLineNum = 94;BA.debugLine="rs.Close";
_rs.Close();
 //BA.debugLineNum = 96;BA.debugLine="AttivaModifica(False)";
_attivamodifica(__c.False);
 //BA.debugLineNum = 100;BA.debugLine="Return True";
return __c.True;
 //BA.debugLineNum = 102;BA.debugLine="End Sub";
}
/**
 * Updates the VAT label when the user picks a department. Position indexes repSel, so it relies on
 * repSel being aligned with the spinner. The rate text here comes from Tab_IVA_Gestione.Aliquota,
 * whereas Refresh fills the same label from Tab_IVA_Descrizioni.Descrizione.
 */
public String  _spn_repartort_itemclick(int _position,Object _value) throws Exception{
long _idreparto = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cida = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _ii = 0;
int _lastcd = 0;
 //BA.debugLineNum = 459;BA.debugLine="Sub Spn_RepartoRT_ItemClick (Position As Int, Valu";
 //BA.debugLineNum = 460;BA.debugLine="Dim idreparto As Long";
_idreparto = 0L;
 //BA.debugLineNum = 461;BA.debugLine="idreparto = RepSel(Position)";
_idreparto = _repsel[_position];
 //BA.debugLineNum = 463;BA.debugLine="Dim cida As Cursor";
_cida = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 467;BA.debugLine="cida = ssql.ExecQuery(\"SELECT Tab_RepartiReg_Gest";
_cida.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_RepartiReg_Gestione.IDIvaAssociata as IDIvaAssociata FROM Tab_RepartiReg_Gestione WHERE IDTab = "+BA.NumberToString(_idreparto)+" ")));
 //BA.debugLineNum = 468;BA.debugLine="If cida.RowCount <> 0 Then";
if (_cida.getRowCount()!=0) { 
 //BA.debugLineNum = 469;BA.debugLine="cida.Position=0";
_cida.setPosition((int) (0));
 //BA.debugLineNum = 471;BA.debugLine="Dim rs As Cursor";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 472;BA.debugLine="rs = ssql.ExecQuery(\"SELECT Tab_IVA_Gestione.Alic";
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_IVA_Gestione.Aliquota AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+_main._company_id+" ORDER BY Tab_IVA.ID ")));
 //BA.debugLineNum = 473;BA.debugLine="Dim LastRow As Int = rs.RowCount-1";
_lastcd = (int) (_rs.getRowCount()-1);
 //BA.debugLineNum = 474;BA.debugLine="For ii = 0 To LastRow";
{
// Same matching as in Refresh: string comparison of IDs, last match wins, and no match leaves the
// label text unchanged.
final int step25 = 1;
final int limit25 = _lastcd;
_ii = (int) (0) ;
for (;_ii <= limit25 ;_ii = _ii + step25 ) {
 //BA.debugLineNum = 475;BA.debugLine="rs.Position = ii";
_rs.setPosition(_ii);
 //BA.debugLineNum = 476;BA.debugLine="If (rs.GetString(\"ID\").Equals(cida.GetString(\"ID";
if ((_rs.GetString("ID").equals(_cida.GetString("IDIvaAssociata")))) { 
 //BA.debugLineNum = 477;BA.debugLine="lbl_iva.Text = \"(iva \" & rs.GetString(\"DESC\") &";
_lbl_iva.setText(BA.ObjectToCharSequence("(iva "+_rs.GetString("DESC")+"%)"));
 };
 }
};
 //BA.debugLineNum = 479;BA.debugLine="rs.close";
_rs.Close();
 }else {
 //BA.debugLineNum = 482;BA.debugLine="lbl_iva.Text = \"\"";
_lbl_iva.setText(BA.ObjectToCharSequence(""));
 };
 //BA.debugLineNum = 484;BA.debugLine="cida.close";
_cida.Close();
 //BA.debugLineNum = 487;BA.debugLine="Return True";
return BA.ObjectToString(__c.True);
 //BA.debugLineNum = 488;BA.debugLine="End Sub";
}
/**
 * Reads SelectedIndex rather than Position and maps it with the same table as Salva. It then sends
 * a Map with key TIPO to module's AggiornaDatiObjs. For example, choosing the fourth entry, "A
 * ZONE", sends TIPO = ZN.
 */
public String  _spn_tiposoglia_itemclick(int _position,Object _value) throws Exception{
String _ts = "";
anywheresoftware.b4a.objects.collections.Map _param = null;
 //BA.debugLineNum = 448;BA.debugLine="Sub Spn_TipoSoglia_ItemClick (Position As Int, Val";
 //BA.debugLineNum = 449;BA.debugLine="Dim ts As String: ts = \"PRZ\"";
_ts = "PRZ";
 //BA.debugLineNum = 450;BA.debugLine="If Spn_TipoSoglia.SelectedIndex = 0 Then ts = \"PR";
if (_spn_tiposoglia.getSelectedIndex()==0) { 
_ts = "PRZ";}
else {
 //BA.debugLineNum = 451;BA.debugLine="If Spn_TipoSoglia.SelectedIndex = 1 Then ts = \"KM";
if (_spn_tiposoglia.getSelectedIndex()==1) { 
_ts = "KM";}
else {
 //BA.debugLineNum = 452;BA.debugLine="If Spn_TipoSoglia.SelectedIndex = 2 Then ts = \"KG";
if (_spn_tiposoglia.getSelectedIndex()==2) { 
_ts = "KG";}
else {
 //BA.debugLineNum = 453;BA.debugLine="If Spn_TipoSoglia.SelectedIndex = 3 Then ts = \"ZN";
if (_spn_tiposoglia.getSelectedIndex()==3) { 
_ts = "ZN";}}}}
;
 //BA.debugLineNum = 454;BA.debugLine="Dim param As Map: param.Initialize";
_param = new anywheresoftware.b4a.objects.collections.Map();
// The map must be initialized before Put; the whole map is passed as a single argument to
// CallSubNew2.
_param.Initialize();
 //BA.debugLineNum = 455;BA.debugLine="param.Put(\"TIPO\",ts)";
_param.Put((Object)("TIPO"),(Object)(_ts));
 //BA.debugLineNum = 456;BA.debugLine="CallSubNew2(module,\"AggiornaDatiObjs\",param)";
__c.CallSubNew2(ba,_module,"AggiornaDatiObjs",(Object)(_param));
 //BA.debugLineNum = 457;BA.debugLine="End Sub";
return "";
}
/**
 * Clears the id only; the spinners and label keep their current contents. Salva takes its id as an
 * argument, so it is not affected by this reset.
 */
public String  _svuotaid() throws Exception{
 //BA.debugLineNum = 104;BA.debugLine="Public Sub SvuotaId";
 //BA.debugLineNum = 105;BA.debugLine="idSpeseTrasp = 0";
_idspesetrasp = 0L;
 //BA.debugLineNum = 106;BA.debugLine="End Sub";
return "";
}
/**
 * Dispatch for subs called by name: ATTIVAMODIFICA, DATICAMBIATI, ELIMINA, GETVIEW, REFRESH and
 * SALVA. Any other name returns SubNotFound, including SvuotaId and the event subs.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the caller so the invoked sub can read Sender.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
if (BA.fastSubCompare(sub, "DATICAMBIATI"))
	return _daticambiati((anywheresoftware.b4a.objects.collections.Map) args[0]);
if (BA.fastSubCompare(sub, "ELIMINA"))
	return _elimina(((Number)args[0]).longValue());
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
if (BA.fastSubCompare(sub, "SALVA"))
	return _salva(((Number)args[0]).longValue());
return BA.SubDelegator.SubNotFound;
}
/**
 * Accepts the map, ignores it and returns an empty string.
 */
public String  _daticambiati(anywheresoftware.b4a.objects.collections.Map _dati) throws Exception{
return "";
}
}
