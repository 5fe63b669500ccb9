/*
 * Keeps the dining-room layout in the SQLite database reached through main_2._ssql consistent, and
 * runs a text-input overlay for layout and account edits. The table clamp method works only on
 * Tab_Tavoli. The account export reads one Tab_Conti row and its Tab_Conti_Ospiti rows into a
 * single pretty-printed JSON document. When the device is in mode "I", it writes a copy into one
 * folder per waiter and per slave device listed in s_skt. The overlay method reads
 * _valore_panelinserttext, so callers must set that field (and, for mode 12, the tag of
 * _idtavoloattivo) before calling it.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class layout_gestionesale extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
/**
 * Selects which prompt the overlay shows. The values with a branch are 1 to 14; any other value
 * only resets the field and leaves the label text as it was.
 */
public int _valore_panelinserttext = 0;
/**
 * Its tag is read as a Tab_Conti ID when the overlay runs in mode 12.
 */
public anywheresoftware.b4a.objects.PanelWrapper _idtavoloattivo = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelinserttext = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinserttext = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edttxtinserttext = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelinserttextform = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnrinserttext = null;
/**
 * Keeps every table inside the room. Positions and sizes are fractions of the room, so position
 * plus size must not pass 1. The size checks run after the overflow checks, and a resized table
 * is also moved back inside the room.
 */
public String  _controlladisposizionetavoli() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
int _n = 0;
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Tables overflowing the room horizontally are moved back inside it
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Numero_Tavolo, ID_Stanza, ID_Tavolo FROM Tab_Tavoli WHERE (Pos_Tavolo_X + Dim_Tavolo_X) > 1")));
{
final int step4 = 1;
// The step is fixed at 1, so only the first loop condition matters; with zero rows the limit is -1
// and the body never runs.
final int limit4 = (int) (_crs.getRowCount()-1);
for (_n = (int) (0) ; (step4 > 0 && _n <= limit4) || (step4 < 0 && _n >= limit4); _n = ((int)(0 + _n + step4)) ) {
_crs.setPosition(_n);
// Example: a table at X 0.9 with width 0.2 reaches 1.1, so its X becomes 1 - 0.2 = 0.8 and its
// right edge lands exactly on 1.
main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Pos_Tavolo_X = (1 -Dim_Tavolo_X)   WHERE ID_Tavolo = "+_crs.GetString("ID_Tavolo"));
 }
};
// The same cursor wrapper is reused for each query, so it is closed before the next ExecQuery
// replaces its cursor.
_crs.Close();
// Tables overflowing the room vertically are moved back inside it
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Numero_Tavolo, ID_Stanza, ID_Tavolo FROM Tab_Tavoli WHERE (Pos_Tavolo_Y + Dim_Tavolo_Y) > 1 ")));
{
final int step11 = 1;
final int limit11 = (int) (_crs.getRowCount()-1);
for (_n = (int) (0) ; (step11 > 0 && _n <= limit11) || (step11 < 0 && _n >= limit11); _n = ((int)(0 + _n + step11)) ) {
_crs.setPosition(_n);
main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Pos_Tavolo_Y = (1-Dim_Tavolo_Y)  WHERE ID_Tavolo = "+_crs.GetString("ID_Tavolo"));
 }
};
_crs.Close();
// Tables that are too small get a minimum size
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Numero_Tavolo, ID_Stanza, ID_Tavolo FROM Tab_Tavoli WHERE Dim_Tavolo_X < 0.01 ")));
if (_crs.getRowCount()!=0) { 
{
final int step18 = 1;
final int limit18 = (int) (_crs.getRowCount()-1);
for (_n = (int) (0) ; (step18 > 0 && _n <= limit18) || (step18 < 0 && _n >= limit18); _n = ((int)(0 + _n + step18)) ) {
_crs.setPosition(_n);
// Example: width 0.005 at X 0.99 becomes width 0.03 at X MIN(0.99, 0.97) = 0.97, so the enlarged
// table still ends at 1.
main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Dim_Tavolo_X = 0.03, Pos_Tavolo_X = MIN(Pos_Tavolo_X, 1 - 0.03)  WHERE ID_Tavolo = "+_crs.GetString("ID_Tavolo"));
 }
};
 };
_crs.Close();
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Numero_Tavolo, ID_Stanza, ID_Tavolo FROM Tab_Tavoli WHERE Dim_Tavolo_Y < 0.01 ")));
if (_crs.getRowCount()!=0) { 
{
final int step24 = 1;
final int limit24 = (int) (_crs.getRowCount()-1);
for (_n = (int) (0) ; (step24 > 0 && _n <= limit24) || (step24 < 0 && _n >= limit24); _n = ((int)(0 + _n + step24)) ) {
_crs.setPosition(_n);
// The vertical pass mirrors the horizontal one, so a table at Y 0.99 with height 0.005 becomes
// height 0.03 at Y 0.97.
main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Dim_Tavolo_Y = 0.03, Pos_Tavolo_Y = MIN(Pos_Tavolo_Y, 1 - 0.03)  WHERE ID_Tavolo = "+_crs.GetString("ID_Tavolo"));
 }
};
 };
_crs.Close();
return "";
}
/**
 * Exports one account and its guests to JSON under the keys Tab_Conti and Tab_Conti_Ospiti, then
 * drops the same text into each device folder.
 */
public String  _creafile_aggiornamentoconto(long _idconto) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mconto = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
anywheresoftware.b4a.objects.collections.List _listaospiti = null;
int _n = 0;
anywheresoftware.b4a.objects.collections.Map _mospiti = null;
long _now = 0L;
String _datammss = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
anywheresoftware.b4a.objects.collections.Map _roottable = null;
String _json = "";
_mconto = new anywheresoftware.b4a.objects.collections.Map();
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_listaospiti = new anywheresoftware.b4a.objects.collections.List();
_n = 0;
_mospiti = new anywheresoftware.b4a.objects.collections.Map();
_datammss = "";
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_roottable = new anywheresoftware.b4a.objects.collections.Map();
_json = "";
_mconto.Initialize();
// If no row matches, _mconto stays an empty initialized map and the JSON carries an empty
// Tab_Conti object instead of failing.
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Conti WHERE ID = "+BA.NumberToString(_idconto))));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
_mconto.Put((Object)("ID"),(Object)(_crs.GetLong("ID")));
_mconto.Put((Object)("IDAzienda"),(Object)(_crs.GetLong("IDAzienda")));
_mconto.Put((Object)("IDStanza"),(Object)(_crs.GetLong("IDStanza")));
_mconto.Put((Object)("NomeConto"),(Object)(_crs.GetString("NomeConto")));
_mconto.Put((Object)("ColoreObj"),(Object)(_crs.GetLong("ColoreObj")));
_mconto.Put((Object)("IDCliente"),(Object)(_crs.GetLong("IDCliente")));
_mconto.Put((Object)("PosObj_X"),(Object)(_crs.GetDouble("PosObj_X")));
_mconto.Put((Object)("PosObj_Y"),(Object)(_crs.GetDouble("PosObj_Y")));
_mconto.Put((Object)("DimObj_X"),(Object)(_crs.GetDouble("DimObj_X")));
_mconto.Put((Object)("DimObj_Y"),(Object)(_crs.GetDouble("DimObj_Y")));
_mconto.Put((Object)("IDConto_Locale"),(Object)(_crs.GetLong("IDConto_Locale")));
_mconto.Put((Object)("DeviceCliente"),(Object)(_crs.GetLong("DeviceCliente")));
_mconto.Put((Object)("IDCamera"),(Object)(_crs.GetLong("IDCamera")));
_mconto.Put((Object)("ID_Tavolo_Collegato"),(Object)(_crs.GetLong("ID_Tavolo_Collegato")));
 };
_crs.Close();
_listaospiti.Initialize();
// Every guest row linked to the account becomes one map in the list; with no guests the list is
// empty but still written.
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Conti_Ospiti WHERE ID_Conto = "+BA.NumberToString(_idconto))));
{
final int step29 = 1;
final int limit29 = (int) (_crs.getRowCount()-1);
for (_n = (int) (0) ; (step29 > 0 && _n <= limit29) || (step29 < 0 && _n >= limit29); _n = ((int)(0 + _n + step29)) ) {
_crs.setPosition(_n);
// Initialize creates a fresh map for each guest
_mospiti.Initialize();
_mospiti.Put((Object)("ID"),(Object)(_crs.GetLong("ID")));
_mospiti.Put((Object)("ID_Conto"),(Object)(_crs.GetLong("ID_Conto")));
_mospiti.Put((Object)("ID_Cliente"),(Object)(_crs.GetLong("ID_Cliente")));
_mospiti.Put((Object)("Device_Cliente"),(Object)(_crs.GetLong("Device_Cliente")));
_mospiti.Put((Object)("PersonaDiRiferimento"),(Object)(_crs.GetLong("PersonaDiRiferimento")));
_mospiti.Put((Object)("IDInRoom"),(Object)(_crs.GetLong("IDInRoom")));
_mospiti.Put((Object)("DataArrivo"),(Object)(_crs.GetLong("DataArrivo")));
_mospiti.Put((Object)("DataPartenza"),(Object)(_crs.GetLong("DataPartenza")));
_listaospiti.Add(_mospiti.getObject());
 }
};
_crs.Close();
// Timestamp yyyyMMddHHmmss used in the file name
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// The date and time formats are set globally and are not restored afterwards, so later
// DateTime.Date and DateTime.Time calls use them too.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_datammss = anywheresoftware.b4a.keywords.Common.DateTime.Date(_now);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
// The 8-digit date plus the 6-digit time gives a 14-character stamp with one-second resolution.
_datammss = _datammss+anywheresoftware.b4a.keywords.Common.DateTime.Time(_now);
_roottable.Initialize();
_roottable.Put((Object)("Tab_Conti"),(Object)(_mconto.getObject()));
_roottable.Put((Object)("Tab_Conti_Ospiti"),(Object)(_listaospiti.getObject()));
_gen.Initialize(_roottable);
// The argument is the indent width used by the pretty printer.
_json = _gen.ToPrettyString((int) (3));
// Write the update file into the folder of every waiter and slave device
if ((main_2._mod_tablet).equals("I")) { 
{
final int step65 = 1;
final int limit65 = s_skt._cameriere.length-1;
for (_n = (int) (0) ; (step65 > 0 && _n <= limit65) || (step65 < 0 && _n >= limit65); _n = ((int)(0 + _n + step65)) ) {
// Each waiter gets a subfolder of main_2._pathcam named after its _progressivo, created on first
// use.
if (anywheresoftware.b4a.keywords.Common.File.Exists(main_2._pathcam,BA.NumberToString(s_skt._cameriere[_n]._progressivo))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(main_2._pathcam,BA.NumberToString(s_skt._cameriere[_n]._progressivo));
 };
// The file name is "<progressivo>#DATI_CONTO#<account id>#<stamp>#". For example, waiter 3 and
// account 42 give "3#DATI_CONTO#42#" plus the 14-digit stamp. Two exports of the same account in
// the same second write to the same name.
anywheresoftware.b4a.keywords.Common.File.WriteString(main_2._pathcam+"/"+BA.NumberToString(s_skt._cameriere[_n]._progressivo),BA.NumberToString(s_skt._cameriere[_n]._progressivo)+"#DATI_CONTO#"+BA.NumberToString(_idconto)+"#"+_datammss+"#",_json);
 }
};
{
final int step69 = 1;
final int limit69 = s_skt._slave.length-1;
for (_n = (int) (0) ; (step69 > 0 && _n <= limit69) || (step69 < 0 && _n >= limit69); _n = ((int)(0 + _n + step69)) ) {
if (anywheresoftware.b4a.keywords.Common.File.Exists(main_2._pathslave,BA.NumberToString(s_skt._slave[_n]._progressivo))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(main_2._pathslave,BA.NumberToString(s_skt._slave[_n]._progressivo));
 };
// Slave devices receive the same JSON and the same name pattern, under main_2._pathslave.
anywheresoftware.b4a.keywords.Common.File.WriteString(main_2._pathslave+"/"+BA.NumberToString(s_skt._slave[_n]._progressivo),BA.NumberToString(s_skt._slave[_n]._progressivo)+"#DATI_CONTO#"+BA.NumberToString(_idconto)+"#"+_datammss+"#",_json);
 }
};
 };
return "";
}
/**
 * Sizes the overlay over the main panel, then sets up the label, input type and input control for
 * the current mode; mode 13 may redirect itself to mode 12.
 */
public String  _disegna_panelinserttext() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
int _n = 0;
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_n = 0;
// The overlay covers the whole main panel, and BringToFront places it above any views added later.
_panelinserttext.SetLayout((int) (0),(int) (0),_panelmain.getWidth(),_panelmain.getHeight());
_panelinserttext.BringToFront();
// The top is half the main height minus the whole form height, so the form's bottom edge sits on
// the vertical midpoint; main 800 and form 300 give top 100.
_panelinserttextform.setTop((int) (_panelmain.getHeight()/(double)2-_panelinserttextform.getHeight()));
// The left is half the main width minus half the form width; main 600 and form 400 give left 100,
// which centres the form horizontally.
_panelinserttextform.setLeft((int) (_panelmain.getWidth()/(double)2-_panelinserttextform.getWidth()/(double)2));
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The field is cleared on every opening, so text from the previous prompt never carries over; only
// mode 12 may refill it below.
_edttxtinserttext.setText(BA.ObjectToCharSequence(""));
_edttxtinserttext.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// Mode 13 shows the room spinner instead of the text field
if (_valore_panelinserttext!=13) { 
_spnrinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_edttxtinserttext.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// Modes 2, 5 and 11 ask for numbers; the other text modes use a plain text keyboard. Modes 8 and 9
// show the same label.
if (_valore_panelinserttext==1 || _valore_panelinserttext==4) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Numero tavolo:"));
 }else if(_valore_panelinserttext==2) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_NUMBERS);
_labelinserttext.setText(BA.ObjectToCharSequence("Posti a sedere:"));
 }else if(_valore_panelinserttext==3) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Nome sala:"));
 }else if(_valore_panelinserttext==5) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_NUMBERS);
_labelinserttext.setText(BA.ObjectToCharSequence("Numero di tavoli da generare:"));
 }else if(_valore_panelinserttext==6) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Inserire descrizione:"));
 }else if(_valore_panelinserttext==7) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Inserire URL:"));
 }else if(_valore_panelinserttext==8) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Nome conto:"));
 }else if(_valore_panelinserttext==9) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Nome conto:"));
 }else if(_valore_panelinserttext==10) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Nuovo nome:"));
 }else if(_valore_panelinserttext==11) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_NUMBERS);
_labelinserttext.setText(BA.ObjectToCharSequence("Numero di conti da generare:"));
 }else if(_valore_panelinserttext==12) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Nome tavolo da collegare:"));
// Prefill with the table already linked to the active account
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo FROM Tab_Tavoli INNER JOIN Tab_Conti ON Tab_Tavoli.ID_Tavolo = Tab_Conti.ID_Tavolo_Collegato WHERE Tab_Conti.ID = "+BA.ObjectToString(_idtavoloattivo.getTag()))));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
_edttxtinserttext.setText(BA.ObjectToCharSequence(_crs.GetString("Numero_Tavolo")));
 };
_crs.Close();
 }else if(_valore_panelinserttext==13) { 
_spnrinserttext.setVisible(anywheresoftware.b4a.keywords.Common.True);
_edttxtinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_labelinserttext.setText(BA.ObjectToCharSequence("Stanza:"));
// Only rooms that own at least one table are offered.
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Stanze WHERE ID_Stanza IN (SELECT ID_Stanza FROM Tab_Tavoli )")));
if (_crs.getRowCount()==0) { 
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
// With no room available, the overlay is hidden again and the message is translated into the
// back-office language before being shown.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,"Nessun tavolo disponibile",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),ba);
 }else if(_crs.getRowCount()==1) { 
// With a single room, skip the choice and ask for the table directly
_valore_panelinserttext = (int) (12);
// The recursive call runs in mode 12, which hides the spinner and shows the text field again
// before prefilling the linked table.
_disegna_panelinserttext();
 }else {
// Clearing first keeps repeated openings from stacking duplicate room names in the spinner.
_spnrinserttext.Clear();
{
final int step88 = 1;
final int limit88 = (int) (_crs.getRowCount()-1);
for (_n = (int) (0) ; (step88 > 0 && _n <= limit88) || (step88 < 0 && _n >= limit88); _n = ((int)(0 + _n + step88)) ) {
_crs.setPosition(_n);
_spnrinserttext.Add(_crs.GetString("Desc_Stanza"));
 }
};
 };
// The closing step runs in every mode-13 branch, including after the recursive call, which used
// its own cursor.
_crs.Close();
 }else if(_valore_panelinserttext==14) { 
_edttxtinserttext.setInputType(_edttxtinserttext.INPUT_TYPE_TEXT);
_labelinserttext.setText(BA.ObjectToCharSequence("Nome calendario:"));
 };
_edttxtinserttext.RequestFocus();
return "";
}
}
