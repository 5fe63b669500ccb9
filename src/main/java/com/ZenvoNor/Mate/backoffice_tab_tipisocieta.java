/*
 * Builds a small settings row, a label and a dropdown inside one panel, that shows and stores a
 * company-type choice in the Tab_TipiSocieta_Gestione table for the record key held in
 * idtipsocpers. Initialize creates the views, locks the dropdown and calls Refresh. Refresh styles
 * and sizes the views, fills the four choices and selects the one matching the stored Tipo code.
 * Salva maps the selected index back to the same codes and inserts or updates the row, and Elimina
 * deletes rows by key. Refresh and Salva both read the shared idtipsocpers field, so Salva and
 * SvuotaID change what a later Refresh loads.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class backoffice_tab_tipisocieta extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Shared by every instance: the sub lookup table is filled by reflection on the first instance
	 * and then reused, so later instances skip the class scan.
	 */
	private static HashMap<String, Method> htSubs;
    /**
     * Must run before any view is touched, because it creates the BA context that every Initialize
     * call on the wrappers receives.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // The BA object is created once per instance; a second Initialize on the same object
        // reuses it but still re-runs the globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_tipisocieta");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs Class_Globals, which replaces the panel, label and spinner with fresh
        // wrappers and resets idtipsocpers to 0 before Initialize assigns them.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_tipisocieta.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * Key matched against the IDTab column; Initialize, Salva and SvuotaID write it, and Refresh and
 * Salva build their queries from it.
 */
public long _idtipsocpers = 0L;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tiposocieta = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_tiposocieta = null;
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
 * True lets the user change the dropdown and false locks it; Initialize starts it locked, so the
 * caller must enable editing explicitly.
 */
public String  _attivamodifica(boolean _valore) throws Exception{
 //BA.debugLineNum = 86;BA.debugLine="Public Sub AttivaModifica(valore As Boolean)";
 //BA.debugLineNum = 87;BA.debugLine="spn_TipiSocieta.Enabled = valore";
_spn_tiposocieta.setEnabled(_valore);
 //BA.debugLineNum = 88;BA.debugLine="End Sub";
return "";
}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 6;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 7;BA.debugLine="Private panelcontainer As Panel";
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 8;BA.debugLine="Private idtipsocpers As Long";
_idtipsocpers = 0L;
 //BA.debugLineNum = 9;BA.debugLine="Private lbl_TipiSocieta As Label";
_lbl_tiposocieta = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 10;BA.debugLine="Private spn_TipiSocieta As Spinner";
_spn_tiposocieta = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLineNum = 11;BA.debugLine="End Sub";
return "";
}
/**
 * Gives the spinner black text at size 18, a white dropdown list and 1 dip of padding on every
 * side, so the list stays readable on a white row.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _spinner) throws Exception{
 //BA.debugLineNum = 44;BA.debugLine="private Sub disegnaView_Spinner(spinner As Spinner";
 //BA.debugLineNum = 45;BA.debugLine="spinner.TextColor = Colors.Black";
_spinner.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 46;BA.debugLine="spinner.TextSize = 18";
_spinner.setTextSize((float) (18));
 //BA.debugLineNum = 47;BA.debugLine="spinner.Padding = Array As Int(DipToCurrent(1),Di";
_spinner.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLineNum = 48;BA.debugLine="spinner.DropdownBackgroundColor = Colors.White";
_spinner.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 49;BA.debugLine="spinner.DropdownTextColor = Colors.Black";
_spinner.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 50;BA.debugLine="End Sub";
return "";
}
/**
 * Deletes every row whose IDTab equals the given key and reports true whether or not any row
 * matched; the stored idtipsocpers is left unchanged.
 */
public boolean  _elimina(long _idtab) throws Exception{
 //BA.debugLineNum = 91;BA.debugLine="Public Sub Elimina(IdTab As Long) As Boolean";
 //BA.debugLineNum = 92;BA.debugLine="main.ssql.ExecNonQuery(\"DELETE FROM Tab_TipiSocie";
_main._ssql.ExecNonQuery("DELETE FROM Tab_TipiSocieta_Gestione WHERE  IDTab = "+BA.NumberToString(_idtab));
 //BA.debugLineNum = 93;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 94;BA.debugLine="End Sub";
return false;
}
/**
 * Returns the container that Initialize filled; the caller adds it to its own layout and should
 * size its width before Refresh computes the child layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
 //BA.debugLineNum = 32;BA.debugLine="Public Sub GetView() As Panel";
 //BA.debugLineNum = 33;BA.debugLine="Return panelcontainer";
if (true) return _panelcontainer;
 //BA.debugLineNum = 34;BA.debugLine="End Sub";
return null;
}
/**
 * The tipsocpers argument becomes the key for the first Refresh, so the dropdown shows that
 * record's saved type as soon as Initialize returns.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _egestore,long _tipsocpers) throws Exception{
// The globals reset must happen before the field assignment and view setup below, or they would
// overwrite them.
innerInitialize(_ba);
 //BA.debugLineNum = 14;BA.debugLine="Public Sub Initialize(egestore As Object, tipsocpe";
 //BA.debugLineNum = 15;BA.debugLine="idtipsocpers = tipsocpers";
_idtipsocpers = _tipsocpers;
 //BA.debugLineNum = 17;BA.debugLine="panelcontainer.Initialize(\"PanelContainer\")";
_panelcontainer.Initialize(ba,"PanelContainer");
 //BA.debugLineNum = 18;BA.debugLine="lbl_TipiSocieta.Initialize(\"\")";
_lbl_tiposocieta.Initialize(ba,"");
 //BA.debugLineNum = 19;BA.debugLine="spn_TipiSocieta.Initialize(\"\")";
_spn_tiposocieta.Initialize(ba,"");
 //BA.debugLineNum = 22;BA.debugLine="panelcontainer.AddView(lbl_TipiSocieta,0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_lbl_tiposocieta.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 23;BA.debugLine="panelcontainer.AddView(spn_TipiSocieta,0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_spn_tiposocieta.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 25;BA.debugLine="AttivaModifica(False)";
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 27;BA.debugLine="Refresh";
_refresh();
 //BA.debugLineNum = 29;BA.debugLine="End Sub";
return "";
}
/**
 * Safe to call repeatedly: the list is cleared before the four entries are added, so repeated
 * refreshes never duplicate choices.
 */
public String  _refresh() throws Exception{
// The cursor is local and is closed before the method returns, in both the found and not-found
// cases.
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstipisocieta = null;
 //BA.debugLineNum = 53;BA.debugLine="Public Sub Refresh";
 //BA.debugLineNum = 55;BA.debugLine="lbl_TipiSocieta.Gravity = Bit.Or(Gravity.LEFT,Gra";
_lbl_tiposocieta.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 56;BA.debugLine="lbl_TipiSocieta.Padding = Array As Int(DipToCurre";
_lbl_tiposocieta.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLineNum = 58;BA.debugLine="lbl_TipiSocieta.Text = utils.TraduciParole(ba,\"T";
_lbl_tiposocieta.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TIPO SOCIETÀ",_backoffice._linguabackoffice)));
 //BA.debugLineNum = 59;BA.debugLine="lbl_TipiSocieta.TextColor = Colors.RGB(59,89,152)";
_lbl_tiposocieta.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
 //BA.debugLineNum = 60;BA.debugLine="lbl_TipiSocieta.TextSize = 16";
_lbl_tiposocieta.setTextSize((float) (16));
 //BA.debugLineNum = 61;BA.debugLine="lbl_TipiSocieta.Color = Colors.White";
_lbl_tiposocieta.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 63;BA.debugLine="disegnaView_Spinner(spn_TipiSocieta)";
_disegnaview_spinner(_spn_tiposocieta);
 //BA.debugLineNum = 65;BA.debugLine="spn_TipiSocieta.Clear";
_spn_tiposocieta.Clear();
 //BA.debugLineNum = 66;BA.debugLine="spn_TipiSocieta.Add(utils.TraduciParole(ba,\"AZIEN";
_spn_tiposocieta.Add(_utils._traduciparole(ba,"AZIENDA",_backoffice._linguabackoffice));
 //BA.debugLineNum = 67;BA.debugLine="spn_TipiSocieta.Add(utils.TraduciParole(ba,\"PRIVA";
_spn_tiposocieta.Add(_utils._traduciparole(ba,"PRIVATO",_backoffice._linguabackoffice));
 //BA.debugLineNum = 68;BA.debugLine="spn_TipiSocieta.Add(utils.TraduciParole(ba,\"PUBBL";
_spn_tiposocieta.Add(_utils._traduciparole(ba,"PUBBLICA AMMINISTRAZIONE",_backoffice._linguabackoffice));
 //BA.debugLineNum = 69;BA.debugLine="spn_TipiSocieta.Add(utils.TraduciParole(ba,\"ASSOC";
_spn_tiposocieta.Add(_utils._traduciparole(ba,"ASSOCIAZIONE SPORTIVA/PRO LOCO",_backoffice._linguabackoffice));
 //BA.debugLineNum = 72;BA.debugLine="Dim rstipisocieta As Cursor";
_rstipisocieta = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 73;BA.debugLine="rstipisocieta = main.ssql.ExecQuery(\"SELECT * FR";
_rstipisocieta.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_TipiSocieta_Gestione WHERE IDTab = "+BA.NumberToString(_idtipsocpers))));
 //BA.debugLineNum = 74;BA.debugLine="If rstipisocieta.RowCount > 0 Then";
if (_rstipisocieta.getRowCount()>0) { 
 //BA.debugLineNum = 75;BA.debugLine="rstipisocieta.Position = 0";
_rstipisocieta.setPosition((int) (0));
 //BA.debugLineNum = 76;BA.debugLine="If rstipisocieta.GetString(\"Tipo\") = \"A\" Then";
if ((_rstipisocieta.GetString("Tipo")).equals("A")) { 
 //BA.debugLineNum = 77;BA.debugLine="spn_TipiSocieta.SelectedIndex = 0";
_spn_tiposocieta.setSelectedIndex((int) (0));
 }else if((_rstipisocieta.GetString("Tipo")).equals("PR")) { 
 //BA.debugLineNum = 79;BA.debugLine="spn_TipiSocieta.SelectedIndex = 1";
_spn_tiposocieta.setSelectedIndex((int) (1));
 }else if((_rstipisocieta.GetString("Tipo")).equals("PA")) { 
 //BA.debugLineNum = 81;BA.debugLine="spn_TipiSocieta.SelectedIndex = 2";
_spn_tiposocieta.setSelectedIndex((int) (2));
 }else if((_rstipisocieta.GetString("Tipo")).equals("AS")) { 
 //BA.debugLineNum = 83;BA.debugLine="spn_TipiSocieta.SelectedIndex = 3";
_spn_tiposocieta.setSelectedIndex((int) (3));
 };
 };
 //BA.debugLineNum = 87;BA.debugLine="rstipisocieta.Close";
_rstipisocieta.Close();
 //BA.debugLineNum = 89;BA.debugLine="panelcontainer.Height = DipToCurrent(50)";
_panelcontainer.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 90;BA.debugLine="lbl_TipiSocieta.SetLayout(0,0,panelcontainer.Wid";
_lbl_tiposocieta.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 91;BA.debugLine="spn_TipiSocieta.SetLayout(lbl_TipiSocieta.Width";
_spn_tiposocieta.SetLayout((int) (_lbl_tiposocieta.getWidth()/(double)2),(int) (0),(int) (_panelcontainer.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 93;BA.debugLine="End Sub";
return "";
}
/**
 * Writes the dropdown choice for IdTab, first copying IdTab into idtipsocpers so a later Refresh
 * shows this record. It always returns true.
 */
public boolean  _salva(long _idtab) throws Exception{
// Tipo code written to the table; the index-to-code order must match the selection branches in
// Refresh or saved values reload as the wrong choice.
String _tipestero = "";
// PA column flag. Only index 2 sets it to "1"; every other index, including no selection, stores
// "0".
String _parub = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstipisocieta = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rtemp = null;
// Next ID for an insert, taken as the current maximum plus one; for example, a maximum of 41
// yields 42.
int _newid = 0;
 //BA.debugLineNum = 97;BA.debugLine="Public Sub Salva(IdTab As Long) As Boolean";
 //BA.debugLineNum = 98;BA.debugLine="idtipsocpers = IdTab";
_idtipsocpers = _idtab;
// Defaults used when the selected index matches none of the four branches: the row is then written
// with an empty Tipo and PA "0".
_tipestero = "";
// Worked case: choosing the third entry (index 2) stores Tipo "PA" with PA "1", while choosing
// index 3 stores Tipo "AS" with PA "0".
_parub = "0";
 //BA.debugLineNum = 101;BA.debugLine="If spn_TipiSocieta.SelectedIndex = 0 Then";
if (_spn_tiposocieta.getSelectedIndex()==0) { 
 //BA.debugLineNum = 102;BA.debugLine="TipEstero = \"A\"";
_tipestero = "A";
 }else if(_spn_tiposocieta.getSelectedIndex()==1) { 
 //BA.debugLineNum = 104;BA.debugLine="TipEstero = \"PR\"";
_tipestero = "PR";
 }else if(_spn_tiposocieta.getSelectedIndex()==2) { 
 //BA.debugLineNum = 106;BA.debugLine="TipEstero = \"PA\"";
_tipestero = "PA";
 //BA.debugLineNum = 107;BA.debugLine="ParUb = \"1\"";
_parub = "1";
 }else if(_spn_tiposocieta.getSelectedIndex()==3) { 
 //BA.debugLineNum = 109;BA.debugLine="TipEstero = \"AS\"";
_tipestero = "AS";
 };
 //BA.debugLineNum = 113;BA.debugLine="Dim rstipisocieta As Cursor";
_rstipisocieta = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 114;BA.debugLine="rstipisocieta = main.ssql.ExecQuery(\"SELECT * FR";
_rstipisocieta.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_TipiSocieta_Gestione WHERE IDTab = "+BA.NumberToString(_idtipsocpers))));
 //BA.debugLineNum = 115;BA.debugLine="If rstipisocieta.RowCount = 0 Then";
if (_rstipisocieta.getRowCount()==0) { 
 //BA.debugLineNum = 116;BA.debugLine="Dim rTemp As Cursor";
_rtemp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 117;BA.debugLine="rTemp  = main.ssql.ExecQuery(\"SELECT MAX(ID) A";
_rtemp.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_TipiSocieta_Gestione ")));
 //BA.debugLineNum = 118;BA.debugLine="rTemp.Position = 0";
_rtemp.setPosition((int) (0));
 //BA.debugLineNum = 119;BA.debugLine="Dim newID As Int = rTemp.GetInt(\"MaxID\") + 1";
_newid = (int) (_rtemp.GetInt("MaxID")+1);
 //BA.debugLineNum = 120;BA.debugLine="rTemp.Close";
_rtemp.Close();
 //BA.debugLineNum = 124;BA.debugLine="main.ssql.ExecNonQuery(\"INSERT INTO Tab_TipiSoci";
_main._ssql.ExecNonQuery("INSERT INTO Tab_TipiSocieta_Gestione (ID,IDTab,PA,Tipo) VALUES (	"+BA.NumberToString(_newid)+", "+BA.NumberToString(_idtipsocpers)+", '"+_parub+"', '"+_tipestero+"' ) ");
 }else {
 //BA.debugLineNum = 128;BA.debugLine="main.ssql.ExecNonQuery(\"UPDATE Tab_TipiSocieta_";
_main._ssql.ExecNonQuery("UPDATE Tab_TipiSocieta_Gestione SET PA = '"+_parub+"', Tipo = '"+_tipestero+"'  WHERE IDTab = "+BA.NumberToString(_idtipsocpers));
 };
 //BA.debugLineNum = 132;BA.debugLine="rstipisocieta.Close";
_rstipisocieta.Close();
 //BA.debugLineNum = 135;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 136;BA.debugLine="End Sub";
return false;
}
/**
 * After this call, a Refresh queries IDTab = 0. Salva does not depend on it, because it always
 * replaces the key with its own argument first.
 */
public String  _svuotaid() throws Exception{
 //BA.debugLineNum = 36;BA.debugLine="Public Sub SvuotaID";
 //BA.debugLineNum = 37;BA.debugLine="idtipsocpers = 0";
_idtipsocpers = (long) (0);
 //BA.debugLineNum = 38;BA.debugLine="End Sub";
return "";
}
/**
 * Dispatches subs invoked by name. Names are compared in upper case, and subs not listed here,
 * such as Initialize or SvuotaID, return SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the caller's sender before dispatch so the invoked sub can read it while it runs.
BA.senderHolder.set(sender);
// The boolean argument arrives boxed; the cast requires a Boolean in args[0].
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
// Numeric keys are read through Number, so an Integer or a Long argument both become the long
// IdTab.
if (BA.fastSubCompare(sub, "ELIMINA"))
	return _elimina(((Number) args[0]).longValue());
// Returns the container panel itself, the same one that Refresh lays out.
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
// Reloads the four choices and the stored selection using the current idtipsocpers, so a call
// after SvuotaID loads key 0.
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
// Like Elimina, the key is converted through Number, and Salva's boolean result is returned boxed
// to the caller.
if (BA.fastSubCompare(sub, "SALVA"))
	return _salva(((Number) args[0]).longValue());
// Returned for any other name, so the calling framework can report the sub as missing.
return BA.SubDelegator.SubNotFound;
}
}
