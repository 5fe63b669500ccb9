/*
 * Static helpers over an SQLite database reached through the Android SQL wrapper. They build
 * CREATE, DELETE, UPDATE and INSERT statements from Maps, and turn query results into HTML,
 * JSON-ready Maps, string arrays, list views or spinners. They also import JSON-decoded row maps
 * into tables, including order header, order detail and booking rows exchanged with other
 * terminals. The type constants stay empty strings until _process_globals fills them, so the
 * methods that switch on column types depend on that call running first. Many import paths also
 * read shared state kept on main_2: its open database, tablet mode, terminal number and target
 * folder.
 */
package com.ZenvoNor.Mate;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.util.Arrays;

public class dbutils {
	private static dbutils mostCurrent = new dbutils();
	/**
	 * Holds "REAL" once _process_globals has run; it is compared against per-column type strings
	 * in the JSON and structure helpers.
	 */
	public static String _db_real = "";
	/**
	 * Holds "INTEGER" after _process_globals; _getdbversion also uses it as the column type when
	 * it creates the DBVersion table.
	 */
	public static String _db_integer = "";
	public static String _db_blob = "";
	/**
	 * Holds "TEXT" after _process_globals; it is the first case in every type switch, so text
	 * columns map to index 0.
	 */
	public static String _db_text = "";
	/**
	 * Style sheet that _executehtml embeds in the page head; its .odd rule styles the alternate
	 * rows that method tags with class 'odd'.
	 */
	public static String _htmlcss = "";
	/**
	 * Module references start as null; the static methods below reach other modules through their
	 * static members (main_2, utils) rather than through these fields.
	 */
	public Common __c = null;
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

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Enables or disables every view nested anywhere under _pnela. One ConcreteViewWrapper is
 * re-pointed at each view in turn, so the loop creates no new wrapper objects. The return value is
 * always the empty string.
 */
public static String  _abilitapanel(BA ba,PanelWrapper _pnela,boolean _abilita) throws Exception{
ConcreteViewWrapper _lb = null;
BA.IterableList _listavoci = null;
_lb = new ConcreteViewWrapper();
// The recursive list includes children of child panels, so one call covers a whole nested layout.
_listavoci = _pnela.GetAllViewsRecursive();
{
final int step13 = 1;
final int limit13 = (int) (_listavoci.getSize()-1);
// The step is the constant 1, so only the first half of the condition ever applies; with no views
// the limit is -1 and the body never runs. The same loop shape recurs throughout the file.
for (int i = (int) (0); (step13 > 0 && i <= limit13) || (step13 < 0 && i >= limit13); i = ((int)(0 + i + step13))) {
_lb.setObject((View)(_listavoci.Get(i)));
_lb.setEnabled(_abilita);
 }
};
return "";
}
/**
 * Makes sure a database file named _dbname exists in the internal folder and returns that folder.
 * A file already present is never overwritten, so local data survives restarts; only a first run
 * copies a source file in.
 */
public static String  _copydbfromassets(BA ba,String _dbname) throws Exception{
// The returned directory is what _readtablefieldtype passes to SQL.Initialize together with the
// file name.
String _dirdest = File.getDirInternal();
if (!File.Exists(_dirdest,_dbname)) { 
// a copy in the public folder takes precedence over the bundled asset
if (File.Exists(main_2._targetdir+"/public",_dbname)) { 
File.Copy(main_2._targetdir+"/public",_dbname,_dirdest,_dbname);
 }else {
File.Copy(File.getDirAssets(),_dbname,_dirdest,_dbname);
 };
 };
return _dirdest;
}
/**
 * Creates a table when it is absent, from an ordered map of column name to SQL type. Example:
 * fields {ID: INTEGER, Nome: TEXT} with primary key "ID" give CREATE TABLE IF NOT EXISTS [T] ([ID]
 * INTEGER PRIMARY KEY, [Nome] TEXT). Map keys are unique, so at most one column gets PRIMARY KEY.
 */
public static String  _createtable(BA ba,SQL _ssql,String _table,Map _fields,String _primarykey) throws Exception{
StringBuilderWrapper _sb = null;
String _name = "";
int _i = 0;
String _t = "";
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("(");
{
final int step4 = 1;
final int limit4 = (int) (_fields.getSize()-1);
for (_i = (int) (0); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))) {
_name = BA.ObjectToString(_fields.GetKeyAt(_i));
_t = BA.ObjectToString(_fields.GetValueAt(_i));
// The separator goes before every column except the first, so the list has no trailing comma.
if (_i>0) { 
_sb.Append(", ");};
_sb.Append("[").Append(_name).Append("] ").Append(_t);
// The primary key match is a case-sensitive string comparison, so "id" will not mark column "ID".
if ((_name).equals(_primarykey)) { 
_sb.Append(" PRIMARY KEY");};
 }
};
_sb.Append(")");
// Names are wrapped in square brackets so names with spaces or reserved words still parse; IF NOT
// EXISTS lets the call be repeated without error.
_ssql.ExecNonQuery("CREATE TABLE IF NOT EXISTS ["+_table+"] "+_sb.ToString());
return "";
}
/**
 * Deletes the rows whose columns equal every value in _wherefieldequals, with all values bound as
 * parameters. Example: {ID: 5, Device: "A"} runs DELETE FROM [T] WHERE [ID] = ? AND [Device] = ?
 * with arguments [5, "A"].
 */
public static String  _deleterecord(BA ba,SQL _ssql,String _table,Map _wherefieldequals) throws Exception{
StringBuilderWrapper _sb = null;
List _qry = null;
int _i = 0;
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("DELETE FROM [").Append(_table).Append("] WHERE ");
// An empty condition map returns before anything runs, so the half-built statement ending in WHERE
// is never executed and no rows are touched.
if (_wherefieldequals.getSize()==0) { 
return "";
 };
_qry = new List();
_qry.Initialize();
{
final int step7 = 1;
final int limit7 = (int) (_wherefieldequals.getSize()-1);
for (_i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))) {
if (_i>0) { 
_sb.Append(" AND ");};
_sb.Append("[").Append(BA.ObjectToString(_wherefieldequals.GetKeyAt(_i))).Append("] = ?");
// Values are added in the same order as the placeholders appended above, which keeps each ? paired
// with its key.
_qry.Add(_wherefieldequals.GetValueAt(_i));
 }
};
_ssql.ExecNonQuery2(_sb.ToString(),_qry);
return "";
}
/**
 * Removes the table if present; with IF EXISTS a missing table is not an error.
 */
public static String  _droptable(BA ba,SQL _ssql,String _table) throws Exception{
_ssql.ExecNonQuery("DROP TABLE IF EXISTS ["+_table+"]");
return "";
}
/**
 * Runs the SQL in _eventname and renders the result as an HTML table whose header row holds the
 * column names. When _args is null the query runs without parameters. When _maxrows is 0 or less
 * every row is shown.
 */
public static String  _executehtml(BA ba,SQL _ssql,String _eventname,String[] _args,int _maxrows,boolean _cleverlinks) throws Exception{
SQL.CursorWrapper _cursor1 = null;
int _limit = 0;
StringBuilderWrapper _sb = null;
int _i = 0;
int _j = 0;
if (_args!= null) { 
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery2(_eventname,_args));
 }else {
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery(_eventname));
 };
if (_maxrows>0) { 
// Example: _maxrows 10 on a 3-row result gives a limit of 3; _maxrows 2 gives 2.
_limit = (int) (Common.Min(_maxrows,_cursor1.getRowCount()));}
else {
_limit = _cursor1.getRowCount();};
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("<html><body>").Append("\n");
_sb.Append("<style type='text/css'>").Append(_htmlcss).Append("</style>").Append("\n");
_sb.Append("<table><tr>").Append("\n");
{
final int step19 = 1;
final int limit19 = (int) (_cursor1.getColumnCount()-1);
for (_j = (int) (0); (step19 > 0 && _j <= limit19) || (step19 < 0 && _j >= limit19); _j = ((int)(0 + _j + step19))) {
_sb.Append("<th>").Append(_cursor1.GetColumnName(_j)).Append("</th>");
 }
};
_sb.Append("</tr>").Append("\n");
{
final int step23 = 1;
final int limit23 = (int) (_limit-1);
for (_i = (int) (0); (step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23); _i = ((int)(0 + _i + step23))) {
_cursor1.setPosition(_i);
// Even row indices get a plain <tr>, odd ones class 'odd', which picks up the striped background
// defined in _htmlcss.
if (_i%2==0) { 
_sb.Append("<tr>");}
else {
_sb.Append("<tr class='odd'>");};
{
final int step25 = 1;
final int limit25 = (int) (_cursor1.getColumnCount()-1);
for (_j = (int) (0); (step25 > 0 && _j <= limit25) || (step25 < 0 && _j >= limit25); _j = ((int)(0 + _j + step25))) {
_sb.Append("<td>");
if (_cleverlinks) { 
// each cell links to "column.row.com"
_sb.Append("<a href='http://").Append(BA.NumberToString(_j)).Append(".");
_sb.Append(BA.NumberToString(_i));
_sb.Append(".com'>").Append(_cursor1.GetString2(_j)).Append("</a>");
 }else {
_sb.Append(_cursor1.GetString2(_j));
 };
_sb.Append("</td>");
 }
};
_sb.Append("</tr>").Append("\n");
 }
};
_cursor1.Close();
_sb.Append("</table></body></html>");
_cursor1.Close();
return _sb.ToString();
}
/**
 * Runs a query and returns a Map with one key, "root", holding a List of row Maps keyed by column
 * name. The result can be handed to a JSON generator. _typeslist must give one type string per
 * result column, in column order, because entry j decides how column j is read.
 */
public static Map  _executejson(BA ba,SQL _ssql,String _eventname,String[] _args,int _maxrows,List _typeslist) throws Exception{
SQL.CursorWrapper _cursor = null;
List _rows = null;
int _limit = 0;
int _ii = 0;
Map _row = null;
int _j = 0;
Map _m = null;
if (_args!= null) { 
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery2(_eventname,_args));
 }else {
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery(_eventname));
 };
Common.LogImpl("4150011913","ExecuteJSON: "+_eventname,0);
_rows = new List();
_rows.Initialize();
if (_maxrows>0) { 
_limit = (int) (Common.Min(_maxrows,_cursor.getRowCount()));}
else {
_limit = _cursor.getRowCount();};
{
final int step24 = 1;
final int limit24 = (int) (_limit-1);
for (_ii = (int) (0); (step24 > 0 && _ii <= limit24) || (step24 < 0 && _ii >= limit24); _ii = ((int)(0 + _ii + step24))) {
_cursor.setPosition(_ii);
_row = new Map();
_row.Initialize();
{
final int step28 = 1;
final int limit28 = (int) (_cursor.getColumnCount()-1);
for (_j = (int) (0); (step28 > 0 && _j <= limit28) || (step28 < 0 && _j >= limit28); _j = ((int)(0 + _j + step28))) {
// TEXT reads a string, INTEGER a long and REAL a double. Any other entry, such as BLOB, is still
// stored as a string and also logged as an invalid type.
switch (BA.switchObjectToInt(_typeslist.Get(_j),_db_text,_db_integer,_db_real)) {
case 0:
_row.Put(_cursor.GetColumnName(_j),(Object)(_cursor.GetString2(_j)));
 break;
case 1:
_row.Put(_cursor.GetColumnName(_j),(Object)(_cursor.GetLong2(_j)));
 break;
case 2:
_row.Put(_cursor.GetColumnName(_j),(Object)(_cursor.GetDouble2(_j)));
 break;
default:
_row.Put(_cursor.GetColumnName(_j),(Object)(_cursor.GetString2(_j)));
Common.LogImpl("4150011931","Invalid type: "+BA.ObjectToString(_typeslist.Get(_j)),0);
 break;
}
;
 }
};
// The raw map object is stored, not the wrapper, so the list holds plain maps that a JSON
// generator can walk.
_rows.Add(_row.getObject());
 }
};
_cursor.Close();
_m = new Map();
_m.Initialize();
_m.Put((Object)("root"),(Object)(_rows.getObject()));
return _m;
}
/**
 * Same row-to-map conversion as _executejson, but the list is stored under _tablename instead of
 * "root". The log line for an unknown type also names the table and column. The import methods
 * look rows up under this same table-name key.
 */
public static Map  _executejson_db(BA ba,SQL _ssql,String _eventname,String[] _args,int _maxrows,List _typeslist,String _tablename) throws Exception{
SQL.CursorWrapper _cursor = null;
List _rows = null;
int _limit = 0;
int _ii = 0;
Map _row = null;
int _j = 0;
Map _m = null;
if (_args!= null) { 
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery2(_eventname,_args));
 }else {
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery(_eventname));
 };
_rows = new List();
_rows.Initialize();
if (_maxrows>0) { 
_limit = (int) (Common.Min(_maxrows,_cursor.getRowCount()));}
else {
_limit = _cursor.getRowCount();};
{
final int step24 = 1;
final int limit24 = (int) (_limit-1);
for (_ii = (int) (0); (step24 > 0 && _ii <= limit24) || (step24 < 0 && _ii >= limit24); _ii = ((int)(0 + _ii + step24))) {
_cursor.setPosition(_ii);
_row = new Map();
_row.Initialize();
{
final int step28 = 1;
final int limit28 = (int) (_cursor.getColumnCount()-1);
for (_j = (int) (0); (step28 > 0 && _j <= limit28) || (step28 < 0 && _j >= limit28); _j = ((int)(0 + _j + step28))) {
switch (BA.switchObjectToInt(_typeslist.Get(_j),_db_text,_db_integer,_db_real)) {
case 0:
_row.Put(_cursor.GetColumnName(_j),(Object)(_cursor.GetString2(_j)));
 break;
case 1:
_row.Put(_cursor.GetColumnName(_j),(Object)(_cursor.GetLong2(_j)));
 break;
case 2:
_row.Put(_cursor.GetColumnName(_j),(Object)(_cursor.GetDouble2(_j)));
 break;
default:
_row.Put(_cursor.GetColumnName(_j),(Object)(_cursor.GetString2(_j)));
Common.LogImpl("4151191588","Invalid type: "+BA.ObjectToString(_typeslist.Get(_j))+" tab "+_tablename+" column "+_cursor.GetColumnName(_j),0);
 break;
}
;
 }
};
_rows.Add(_row.getObject());
 }
};
_m = new Map();
_m.Initialize();
_m.Put((Object)(_tablename),(Object)(_rows.getObject()));
_cursor.Close();
return _m;
}
/**
 * Refills a ListView from a query through _executememorytable. Column 0 is the first line and, in
 * two-line mode, column 1 is the second. The whole row array is stored as each item's return
 * value, so a click handler gets every column back. Two-line mode needs queries that return at
 * least two columns.
 */
public static String  _executelistview(BA ba,SQL _ssql,String _eventname,String[] _args,int _maxrows,ListViewWrapper _lv,boolean _twolinelayout) throws Exception{
List _rows = null;
String[] _vals = null;
int _i = 0;
_lv.Clear();
_rows = _executememorytable(ba,_ssql,_eventname,_args,_maxrows);
// The empty array is only an initial value; each loop pass replaces it with the row read from the
// list.
_vals = new String[(int) (0)];
Arrays.fill(_vals,"");
{
final int step5 = 1;
final int limit5 = (int) (_rows.getSize()-1);
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_vals = (String[])(_rows.Get(_i));
if (_twolinelayout) { 
_lv.AddTwoLines2(BA.ObjectToCharSequence(_vals[(int) (0)]),BA.ObjectToCharSequence(_vals[(int) (1)]),(Object)(_vals));
 }else {
_lv.AddSingleLine2(BA.ObjectToCharSequence(_vals[(int) (0)]),(Object)(_vals));
 };
 }
};
return "";
}
/**
 * Refills a ListView like _executelistview. In two-line mode it adds the same two text lines and
 * row tag. Otherwise each item is added through AddTwoLinesAndBitmap with a bitmap that is loaded
 * from the assets folder again for every row.
 */
public static String  _executelistviewimg(BA ba,SQL _ssql,String _eventname,String[] _args,int _maxrows,ListViewWrapper _lv,boolean _twolinelayout) throws Exception{
List _rows = null;
String[] _vals = null;
int _i = 0;
_lv.Clear();
_rows = _executememorytable(ba,_ssql,_eventname,_args,_maxrows);
_vals = new String[(int) (0)];
Arrays.fill(_vals,"");
{
final int step5 = 1;
final int limit5 = (int) (_rows.getSize()-1);
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_vals = (String[])(_rows.Get(_i));
if (_twolinelayout) { 
_lv.AddTwoLines2(BA.ObjectToCharSequence(_vals[(int) (0)]),BA.ObjectToCharSequence(_vals[(int) (1)]),(Object)(_vals));
 }else {
_lv.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_vals[(int) (0)]),BA.ObjectToCharSequence((Object)(_vals)),Common.LoadBitmap(File.getDirAssets(),"Koala2.jpg").getObject());
 };
 }
};
return "";
}
/**
 * Refills a ListView with column 0 of each row as a single line and no return value attached to
 * the items.
 */
public static String  _executelistviews(BA ba,SQL _ssql,String _eventname,String[] _args,int _maxrows,ListViewWrapper _lv,boolean _twolinelayout) throws Exception{
List _rows = null;
String[] _vals = null;
int _i = 0;
_lv.Clear();
_rows = _executememorytable(ba,_ssql,_eventname,_args,_maxrows);
_vals = new String[(int) (0)];
Arrays.fill(_vals,"");
{
final int step5 = 1;
final int limit5 = (int) (_rows.getSize()-1);
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_vals = (String[])(_rows.Get(_i));
_lv.AddSingleLine(BA.ObjectToCharSequence(_vals[(int) (0)]));
 }
};
return "";
}
/**
 * Returns the first result row as a Map whose keys are lower-cased column names and whose values
 * are strings, so callers look up "id" even when the column is named ID. Rows after the first are
 * ignored.
 */
public static Map  _executemap(BA ba,SQL _ssql,String _eventname,String[] _args) throws Exception{
SQL.CursorWrapper _cursor1 = null;
Map _res = null;
int _j = 0;
if (_args!= null) { 
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery2(_eventname,_args));
 }else {
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery(_eventname));
 };
// With no rows the method logs and returns a Map wrapping null; callers must test IsInitialized
// before reading from it.
if (_cursor1.getRowCount()==0) { 
Common.LogImpl("4149684232",("No records found."),0);
return (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(Common.Null)));
 };
_res = new Map();
_res.Initialize();
_cursor1.setPosition(0);
{
final int step12 = 1;
final int limit12 = (int) (_cursor1.getColumnCount()-1);
for (_j = (int) (0); (step12 > 0 && _j <= limit12) || (step12 < 0 && _j >= limit12); _j = ((int)(0 + _j + step12))) {
_res.Put((Object)(_cursor1.GetColumnName(_j).toLowerCase()),(Object)(_cursor1.GetString2(_j)));
 }
};
_cursor1.Close();
return _res;
}
/**
 * Loads up to _maxrows rows (all when _maxrows is 0 or less) into a List of String arrays, one
 * array per row with one entry per column. The list, spinner and list-view helpers all build on
 * it.
 */
public static List  _executememorytable(BA ba,SQL _ssql,String _eventname,String[] _args,int _maxrows) throws Exception{
SQL.CursorWrapper _cursor1 = null;
List _res = null;
int _limit = 0;
int _i = 0;
String[] _row = null;
int _j = 0;
if (_args!= null) { 
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery2(_eventname,_args));
 }else {
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery(_eventname));
 };
Common.LogImpl("4149618695","ExecuteMemoryTable: "+_eventname,0);
_res = new List();
_res.Initialize();
if (_maxrows>0) { 
_limit = (int) (Common.Min(_maxrows,_cursor1.getRowCount()));}
else {
_limit = _cursor1.getRowCount();};
{
final int step21 = 1;
final int limit21 = (int) (_limit-1);
for (_i = (int) (0); (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21))) {
_cursor1.setPosition(_i);
// A fresh array per row is needed because the list stores the array itself; reusing one array
// would leave every entry pointing at the last row.
_row = new String[_cursor1.getColumnCount()];
Arrays.fill(_row,"");
{
final int step25 = 1;
final int limit25 = (int) (_cursor1.getColumnCount()-1);
for (_j = (int) (0); (step25 > 0 && _j <= limit25) || (step25 < 0 && _j >= limit25); _j = ((int)(0 + _j + step25))) {
_row[_j] = _cursor1.GetString2(_j);
 }
};
_res.Add((Object)(_row));
 }
};
_cursor1.Close();
return _res;
}
/**
 * Clears the spinner and adds column 0 of each row as an item, in query order.
 */
public static String  _executespinner(BA ba,SQL _ssql,String _eventname,String[] _args,int _maxrows,SpinnerWrapper _spn) throws Exception{
List _rows = null;
String[] _vals = null;
int _i = 0;
_spn.Clear();
_rows = _executememorytable(ba,_ssql,_eventname,_args,_maxrows);
_vals = new String[(int) (0)];
Arrays.fill(_vals,"");
{
final int step6 = 1;
final int limit6 = (int) (_rows.getSize()-1);
for (_i = (int) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
_vals = (String[])(_rows.Get(_i));
_spn.Add(_vals[(int) (0)]);
 }
};
return "";
}
/**
 * Turns a value into an SQL literal: null becomes the bare word NULL. Anything else is passed
 * through utils._controllastringaquery and wrapped in single quotes, for statements built as text
 * instead of with parameters.
 */
public static String  _field_getstring(BA ba,Object _valoredato) throws Exception{
if (_valoredato== null) { 
return "NULL";
 }else {
return "'"+BA.ObjectToString(utils._controllastringaquery(ba,BA.ObjectToString(_valoredato)))+"'";
 }
}
/**
 * Prepares a value for a bound parameter list. Null stays null, so the column gets SQL NULL and
 * not the text "null"; anything else is converted to its string form.
 */
private static Object  _field_getparam(Object _valoredato) {
if (_valoredato== null) { 
return null;
 }else {
return BA.ObjectToString(_valoredato);
 }
}
/**
 * Quotes an identifier with double quotes and doubles any quote inside it. Example: my"col becomes
 * "my""col", which SQLite reads back as the name my"col.
 */
private static String  _quotename(String _name) {
return "\""+_name.replace("\"","\"\"")+"\"";
}
public static boolean  _fieldexists(BA ba,SQL _ssql,String _column,String _table) throws Exception{
SQL.CursorWrapper _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery("PRAGMA table_info("+_table+")"));
boolean _fieldexists = false;
int _limit = _cursor.getRowCount()-1;
for (int _i = 0; _i <= _limit; _i++) {
_cursor.setPosition(_i);
if (_cursor.GetString("name").toUpperCase().equals(_column.toUpperCase())) { 
_fieldexists = true;
 };
}
_cursor.Close();
return _fieldexists;
}
public static String  _getdb(BA ba,SQL _ssql) throws Exception{
List _args = new List();
_args.Initialize();
// An empty _args list switches _qrydb into its table-listing mode, which returns the table names
// used by the calls below.
List _tables = _qrydb(ba,"SELECT name FROM sqlite_master WHERE Type = 'table'",_args,_ssql);
if (_tables.getSize()!=0) { 
_qrydb(ba,"PRAGMA table_info ('",_tables,_ssql);
// The index_list pass returns index names rather than table names, and those names are fed
// straight into index_info.
_qrydb(ba,"PRAGMA index_info ('",_qrydb(ba,"PRAGMA index_list ('",_tables,_ssql),_ssql);
_qrydb(ba,"PRAGMA foreign_key_list ('",_tables,_ssql);
 };
return "";
}
/**
 * Returns the schema version stored in DBVersion. If the table is absent it creates it with a
 * single INTEGER primary key column and stores version 1. ExecQuerySingleResult returns text, so
 * the count and the version are parsed as doubles and then cast to int.
 */
public static int  _getdbversion(BA ba,SQL _ssql) throws Exception{
int _dbversion1;
if ((int)(Double.parseDouble(_ssql.ExecQuerySingleResult("SELECT count(*) FROM sqlite_master WHERE Type='table' AND name='DBVersion'")))>0) { 
_dbversion1 = (int)(Double.parseDouble(_ssql.ExecQuerySingleResult("SELECT version FROM DBVersion")));
 }else {
Map _map1 = new Map();
_map1.Initialize();
_map1.Put((Object)("version"),(Object)(_db_integer));
// Relies on _db_integer having been set by _process_globals; before that the column would be
// declared with an empty type.
_createtable(ba,_ssql,"DBVersion",_map1,"version");
_ssql.ExecNonQuery("INSERT INTO DBVersion VALUES (1)");
_dbversion1 = 1;
 };
return _dbversion1;
}
/**
 * Copies order detail rows from _cursor1 into Ordine_Det of main_2's database under order
 * _sql_id_ordine, together with their personalisation, variation, free-line and multi-line child
 * rows. Each source line is renumbered to follow the order's current last line, and its children
 * are re-keyed to match. Any exception is logged and stops the import. Every initialized cursor
 * passed in is closed on the way out, so callers must not reuse them.
 */
public static String  _importcursorordinedet(BA ba,SQL.CursorWrapper _cursor1,SQL.CursorWrapper _cursorpers,SQL.CursorWrapper _cursorvar,SQL.CursorWrapper _cursorfree,SQL.CursorWrapper _cursorlinem,SQL _ssql,long _sql_id_ordine,long _sql_riga) throws Exception{
try {
if (!_cursor1.IsInitialized()) { 
return "";};
int _limit = _cursor1.getRowCount()-1;
for (int _i = 0; _i <= _limit; _i++) {
_cursor1.setPosition(_i);
// The query runs on main_2._ssql, the same connection the inserts below use, so each pass sees the
// line written by the pass before it.
SQL.CursorWrapper _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT MAX(Riga) AS MaxRiga FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_sql_id_ordine)));
// the imported row is appended after the last existing row of the order
int _j;
// An aggregate without GROUP BY returns one row even for an order with no lines, so _j comes from
// that row; the zero branch and the _j>0 guard below only matter if no row comes back.
if (_c.getRowCount()==0) { 
_j = 0;
 }else {
_c.setPosition(0);
_j = _c.GetInt("MaxRiga")+1;
 };
_c.Close();
if (_j>0) { 
// The list order must match, position by position, the column list and placeholders in the INSERT
// below; adding a column means editing all three together.
List _valori = Common.ArrayToList(new Object[]{(Object)(_sql_id_ordine),(Object)(_j),(Object)(_cursor1.GetLong("ID_Prodotto")),(Object)(_cursor1.GetDouble("Qta")),(Object)(_cursor1.GetDouble("QtaPagate")),(Object)(_cursor1.GetString("Inviato")),(Object)(_cursor1.GetString("Inviato_Ora")),(Object)(_cursor1.GetString("Stampato")),(Object)(_cursor1.GetString("Stampato_Ora")),(Object)(_cursor1.GetString("Evaso")),(Object)(_cursor1.GetString("Evaso_Ora")),(Object)(_cursor1.GetString("Pagato")),(Object)(_cursor1.GetString("RigaAnnullata")),(Object)(_cursor1.GetString("NumRicevuta")),(Object)(_cursor1.GetString("TipoRiga")),(Object)(_cursor1.GetString("Trasferito")),(Object)(_cursor1.GetString("Trasferito_Ora")),(Object)(_cursor1.GetInt("OrdineConsegna")),(Object)(_cursor1.GetDouble("Prezzo")),(Object)(_cursor1.GetString("Descrizione")),(Object)(_cursor1.GetString("NoteRiga")),(Object)(_cursor1.GetString("InPreparazione")),(Object)(_cursor1.GetString("InPreparazione_Ora")),(Object)(_cursor1.GetDouble("ScontoP")),(Object)(_cursor1.GetDouble("ScontoV")),(Object)(_cursor1.GetString("DescrizioneRicCliente")),(Object)(_cursor1.GetInt("Acconto")),(Object)(_cursor1.GetInt("ProssimaPrep")),(Object)(_cursor1.GetString("ProssimaPrep_Ora")),(Object)(_cursor1.GetInt("StampatoRiepilogo")),(Object)(_cursor1.GetString("StampatoRiepilogo_Ora"))});
// This changes the time format used by DateTime.Time for the whole process, so later callers also
// see milliseconds.
DateTime.setTimeFormat("HH:mm:ss.SSS");
Common.LogImpl("4150863964",DateTime.Time(DateTime.getNow())+" [SLAVE] INSERISCO Ordine_Det (ID_Ordine, Riga, ID_Prodotto, Qta, QtaPagate, Inviato, Inviato_Ora, Stampato, Stampato_Ora, Evaso, Evaso_Ora, Pagato, RigaAnnullata, NumRicevuta, TipoRiga, Trasferito, Trasferito_Ora, OrdineConsegna, Prezzo, Descrizione, NoteRiga, InPreparazione, InPreparazione_Ora, ScontoP, ScontoV, DescrizioneRicCliente, Acconto, ProssimaPrep, ProssimaPrep_Ora, StampatoRiepilogo, StampatoRiepilogo_Ora ) VALUES ("+BA.ObjectToString(_valori)+")",Colors.RGB((int) (42),(int) (119),(int) (161)));
// Deleting any row already holding this order and line number first lets the insert that follows
// succeed when a line is imported twice.
main_2._ssql.ExecNonQuery("DELETE FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_sql_id_ordine)+" AND Riga = "+BA.NumberToString(_j)+" ");
main_2._ssql.ExecNonQuery2("INSERT INTO Ordine_Det (ID_Ordine, Riga, ID_Prodotto, Qta, QtaPagate, Inviato, Inviato_Ora, Stampato, Stampato_Ora, Evaso, Evaso_Ora, Pagato, RigaAnnullata, NumRicevuta, TipoRiga, Trasferito, Trasferito_Ora, OrdineConsegna, Prezzo, Descrizione, NoteRiga, InPreparazione, InPreparazione_Ora, ScontoP, ScontoV, DescrizioneRicCliente, Acconto, ProssimaPrep, ProssimaPrep_Ora, StampatoRiepilogo, StampatoRiepilogo_Ora ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",_valori);
if (_cursorpers.IsInitialized()) { 
// Old children of the new line number are removed before the scan, so each import leaves exactly
// the children found in the cursor.
main_2._ssql.ExecNonQuery("DELETE FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+BA.NumberToString(_sql_id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_j)+" ");
int _limitpers = _cursorpers.getRowCount()-1;
for (int _s = 0; _s <= _limitpers; _s++) {
_cursorpers.setPosition(_s);
if (_cursorpers.GetInt("Riga_Ordine")==_cursor1.GetInt("Riga")) { 
String _valoripers = BA.NumberToString(_sql_id_ordine)+", "+BA.NumberToString(_j)+", "+BA.NumberToString(_cursorpers.GetLong("ID_Pers"))+" ";
Common.LogImpl("4150863987",DateTime.Time(DateTime.getNow())+" [SLAVE] INSERISCO Ordine_Personalizzazioni (ID_Ordine, Riga_Ordine, ID_Pers ) VALUES ("+_valoripers+")",Colors.RGB((int) (42),(int) (119),(int) (161)));
main_2._ssql.ExecNonQuery("INSERT INTO Ordine_Personalizzazioni (ID_Ordine, Riga_Ordine, ID_Pers ) VALUES ("+_valoripers+")");
 };
}
 };
if (_cursorvar.IsInitialized()) { 
main_2._ssql.ExecNonQuery("DELETE FROM Ordine_Variazioni WHERE ID_Ordine = "+BA.NumberToString(_sql_id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_j)+" ");
int _limitvar = _cursorvar.getRowCount()-1;
for (int _s = 0; _s <= _limitvar; _s++) {
_cursorvar.setPosition(_s);
if (_cursorvar.GetInt("Riga_Ordine")==_cursor1.GetInt("Riga")) { 
String _valorivar = BA.NumberToString(_sql_id_ordine)+", "+BA.NumberToString(_j)+", "+BA.NumberToString(_cursorvar.GetLong("Riga_Variazione"))+", "+BA.NumberToString(_cursorvar.GetLong("ID_Tipo_Variazione"))+", "+BA.NumberToString(_cursorvar.GetLong("ID_Ingrediente"))+", "+BA.NumberToString(_cursorvar.GetLong("SottoRiga_Ordine"))+" ";
Common.LogImpl("4150864015",DateTime.Time(DateTime.getNow())+" [SLAVE] INSERISCO Ordine_Variazioni (ID_Ordine, Riga_Ordine, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine ) VALUES ("+_valorivar+")",Colors.RGB((int) (42),(int) (119),(int) (161)));
main_2._ssql.ExecNonQuery("INSERT INTO Ordine_Variazioni (ID_Ordine, Riga_Ordine, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine ) VALUES ("+_valorivar+")");
 };
}
 };
if (_cursorfree.IsInitialized()) { 
main_2._ssql.ExecNonQuery("DELETE FROM Ordine_RigheLibere WHERE ID_Ordine = "+BA.NumberToString(_sql_id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_j)+" ");
int _limitfree = _cursorfree.getRowCount()-1;
for (int _s = 0; _s <= _limitfree; _s++) {
_cursorfree.setPosition(_s);
if (_cursorfree.GetInt("Riga_Ordine")==_cursor1.GetInt("Riga")) { 
List _valorifree = Common.ArrayToList(new Object[]{(Object)(_sql_id_ordine),(Object)(_j),(Object)(_cursorfree.GetString("Descrizione")),(Object)(_cursorfree.GetDouble("Prezzo")),(Object)(_cursorfree.GetLong("IDIntFiscale")),(Object)(_cursorfree.GetLong("IDReparto")),(Object)(_cursorfree.GetLong("IDStampante")),(Object)(_cursorfree.GetString("Tipo"))});
Common.LogImpl("4150864047",DateTime.Time(DateTime.getNow())+" [SLAVE] INSERISCO Ordine_RigheLibere (ID_Ordine, Riga_Ordine, Descrizione, Prezzo, IDIntFiscale, IDReparto, IDStampante, Tipo ) VALUES ("+BA.ObjectToString(_valorifree)+")",Colors.RGB((int) (42),(int) (119),(int) (161)));
main_2._ssql.ExecNonQuery2("INSERT INTO Ordine_RigheLibere (ID_Ordine, Riga_Ordine, Descrizione, Prezzo, IDIntFiscale, IDReparto, IDStampante, Tipo ) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",_valorifree);
 };
}
 };
if (_cursorlinem.IsInitialized()) { 
main_2._ssql.ExecNonQuery("DELETE FROM Ordine_RigheMultiple WHERE ID_Ordine = "+BA.NumberToString(_sql_id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_j)+" ");
int _limitlinem = _cursorlinem.getRowCount()-1;
for (int _s = 0; _s <= _limitlinem; _s++) {
_cursorlinem.setPosition(_s);
if (_cursorlinem.GetInt("Riga_Ordine")==_cursor1.GetInt("Riga")) { 
// The status flags are read as integers and stored as their string form, while the time-stamp
// columns are copied as strings.
List _valorilinem = Common.ArrayToList(new Object[]{(Object)(_sql_id_ordine),(Object)(_j),(Object)(_cursorlinem.GetInt("Riga_Prodotto")),(Object)(_cursorlinem.GetLong("ID_Prodotto")),(Object)(_cursorlinem.GetInt("OrdineConsegna")),(Object)(BA.NumberToString(_cursorlinem.GetInt("Inviato"))),(Object)(_cursorlinem.GetString("Inviato_Ora")),(Object)(BA.NumberToString(_cursorlinem.GetInt("Stampato"))),(Object)(_cursorlinem.GetString("Stampato_Ora")),(Object)(BA.NumberToString(_cursorlinem.GetInt("Evaso"))),(Object)(_cursorlinem.GetString("Evaso_Ora")),(Object)(BA.NumberToString(_cursorlinem.GetInt("InPreparazione"))),(Object)(_cursorlinem.GetString("InPreparazione_Ora")),(Object)(BA.NumberToString(_cursorlinem.GetInt("ProssimaPrep"))),(Object)(_cursorlinem.GetString("ProssimaPrep_Ora")),(Object)(BA.NumberToString(_cursorlinem.GetInt("StampatoRiepilogo"))),(Object)(_cursorlinem.GetString("StampatoRiepilogo_Ora"))});
Common.LogImpl("4150864095",DateTime.Time(DateTime.getNow())+" [SLAVE] INSERISCO Ordine_RigheMultiple (ID_Ordine, Riga_Ordine, Riga_Prodotto, ID_Prodotto, OrdineConsegna, Inviato, Inviato_Ora, Stampato, Stampato_Ora, Evaso, Evaso_Ora, InPreparazione, InPreparazione_Ora, ProssimaPrep, ProssimaPrep_Ora, StampatoRiepilogo, StampatoRiepilogo_Ora ) VALUES ("+BA.ObjectToString(_valorilinem)+")",Colors.RGB((int) (42),(int) (119),(int) (161)));
main_2._ssql.ExecNonQuery2("INSERT INTO Ordine_RigheMultiple (ID_Ordine, Riga_Ordine, Riga_Prodotto, ID_Prodotto, OrdineConsegna, Inviato, Inviato_Ora, Stampato, Stampato_Ora, Evaso, Evaso_Ora, InPreparazione, InPreparazione_Ora, ProssimaPrep, ProssimaPrep_Ora, StampatoRiepilogo, StampatoRiepilogo_Ora ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",_valorilinem);
 };
}
 };
 };
}
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.LogImpl("4150864104",BA.ObjectToString(Common.LastException(ba)),0);
 };
// Closing happens after the try block, so cursors are released both after a normal run and after a
// logged exception.
if (_cursor1.IsInitialized()) { 
_cursor1.Close();};
if (_cursorpers.IsInitialized()) { 
_cursorpers.Close();};
if (_cursorvar.IsInitialized()) { 
_cursorvar.Close();};
if (_cursorfree.IsInitialized()) { 
_cursorfree.Close();};
if (_cursorlinem.IsInitialized()) { 
_cursorlinem.Close();};
return "";
}
/**
 * Replaces the rows of a table with the row maps stored in _map1 under _tablenamein, writing each
 * row as an INSERT with quoted literal values. Existing rows are deleted first, except the ones
 * kept by the two filtered deletes. The first row's keys fix the column list and add any column
 * the table lacks. It returns true after processing a row list, and false if the list is missing
 * or an INSERT fails.
 */
public static boolean  _importjson(BA ba,String _tablenamein,Map _map1,SQL _ssql) throws Exception{
List _tmptypes = new List();
List _tmp = new List();
List _keys = new List();
List _values = new List();
Map _row = new Map();
List _rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)(_tablenamein))));
_tmp.Initialize();
_tmp.Clear();
// Column names are read before any ALTER below, so columns added during this call are not in _tmp.
_tmp = _readtablefieldname(ba,_tablenamein,_ssql);
Common.DoEvents();
_keys.Initialize();
_keys.Clear();
_values.Initialize();
_values.Clear();
String _tablenameout;
if (_tablenamein.toUpperCase().equals("Anagrafica_EntitaContabili".toUpperCase())) { 
// Rows whose Modificato is 'N' are kept and every other row is removed, so locally marked entries
// are not replaced by the import.
_tablenameout = "DELETE FROM ["+_tablenamein+"] WHERE Modificato <> 'N' ";
 }else if (_tablenamein.toUpperCase().equals("Tab_Parametri".toUpperCase())) { 
// local terminal parameters are kept
_tablenameout = "DELETE FROM ["+_tablenamein+"] WHERE Ini <> 'IDStampanteCassa' AND Ini <> 'OrKeTgA' AND Ini <> 'SezionaleFatture' AND Ini <> 'PinAlCambioUt' AND Ini <> 'StmpOrdSuScontrino' AND Ini <> 'RichPinPerAprireOrd' AND Ini <> 'CopieFattura' AND Ini <> 'NomeUserSuTavolo' AND Ini <> 'NomeLastUserSuTavolo' AND Ini <> 'SO_AccettaCalendario' AND Ini <> 'Testo_CodaMessaggio' AND Ini <> 'IntSuPreconto' AND Ini <> 'MostraDettRettComanda' AND Ini <> 'DescrVariazScontrino' AND Ini <> 'FiltroAsaManuale' AND Ini <> 'stampaMatriceAbilitata' AND Ini <> 'autoconsumoProdotti' AND Ini <> 'DescRicCliente' ";
 }else {
_tablenameout = "DELETE FROM ["+_tablenamein+"] ";
 };
// A failed delete is swallowed and the import still goes on, inserting on top of whatever rows
// remain.
if (!_tablenameout.equals("")) { 
 try {
_ssql.ExecNonQuery(_tablenameout);
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.DoEvents();
 };
 };
Common.LogImpl("4150405222",_tablenamein,0);
if (_rows.IsInitialized()) { 
String _valori = "";
int _limitrows = _rows.getSize()-1;
for (int _i = 0; _i <= _limitrows; _i++) {
_row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rows.Get(_i)));
_values.Initialize();
int _limitrow = _row.getSize()-1;
for (int _j = 0; _j <= _limitrow; _j++) {
// Booleans become 1 and 0 and every value becomes text with single quotes doubled, so O'Neil is
// stored as O''Neil inside the quoted literal. A null value makes the equals call throw; the catch
// leaves that entry unchanged.
_values.Add(_row.GetValueAt(_j));
try {
if (_values.Get(_j).equals(false)) { 
_values.Set(_j,(Object)(0));
 }else if(_values.Get(_j).equals(true)) { 
_values.Set(_j,(Object)(1));
 };
_values.Set(_j,(Object)(BA.ObjectToString(_values.Get(_j)).replace("'","''")));
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.DoEvents();
 };
}
// The column list comes from the first row only, so every later row must carry the same keys in
// the same order for its values to land in the right columns.
if (_i==0) { 
_keys.Initialize();
_valori = "";
for (int _j = 0; _j <= _limitrow; _j++) {
_keys.Add(_row.GetKeyAt(_j));
_valori = _valori+_quotename(BA.ObjectToString(_keys.Get(_j)))+",";
}
if (!_valori.equals("")) { 
 try {
// Drops the trailing comma left by the loop above; a failure here ends the whole row loop.
_valori = _valori.substring((int) (0),_valori.length()-1);
 } 
       catch (Exception e) {
(ba.processBA != null ? ba.processBA : ba).setLastException(e);
break;
 };
int[] _fieldstokeys = new int[_tmp.getSize()];
int[] _keystofields = new int[_keys.getSize()];
int _limitfld = _tmp.getSize()-1;
for (int _fld = 0; _fld <= _limitfld; _fld++) {
String _fieldname = BA.ObjectToString(_tmp.Get(_fld));
int _limitk = _keys.getSize()-1;
for (int _k = 0; _k <= _limitk; _k++) {
if (BA.ObjectToString(_keys.Get(_k)).toUpperCase().equals(_fieldname.toUpperCase())) { 
_fieldstokeys[_fld] = _k;
_keystofields[_k] = _fld;
break;
 };
}
}
// columns present in the JSON but missing in the table are added
int _limitk = _keys.getSize()-1;
for (int _k = 0; _k <= _limitk; _k++) {
String _keyname = BA.ObjectToString(_keys.Get(_k));
boolean _containsval = false;
int _limitfld2 = _tmp.getSize()-1;
for (int _fld = 0; _fld <= _limitfld2; _fld++) {
String _fieldname = BA.ObjectToString(_tmp.Get(_fld));
if (_keyname.toUpperCase().equals(_fieldname.toUpperCase())) { 
_containsval = true;
break;
 };
}
// A key with no matching column, compared case-insensitively, is added to the table. Booleans and
// strings become TEXT, Integer becomes INTEGER, Long and Double become NUMERIC, and any other
// value type becomes TEXT. Only the first row's value types decide this.
if (!_containsval) { 
_keyname = _quotename(BA.ObjectToString(_keys.Get(_k)));
if (_row.GetValueAt(_k) instanceof Boolean) { 
_ssql.ExecNonQuery("ALTER Table "+_tablenamein+" ADD "+_keyname+" TEXT ");
 };
if (_row.GetValueAt(_k) instanceof String) { 
_ssql.ExecNonQuery("ALTER Table "+_tablenamein+" ADD "+_keyname+" TEXT ");
 };
if (_row.GetValueAt(_k) instanceof Integer) { 
_ssql.ExecNonQuery("ALTER Table "+_tablenamein+" ADD "+_keyname+" INTEGER ");
 };
if (_row.GetValueAt(_k) instanceof Long || _row.GetValueAt(_k) instanceof Double) { 
_ssql.ExecNonQuery("ALTER Table "+_tablenamein+" ADD "+_keyname+" NUMERIC ");
 };
if (Common.Not(_row.GetValueAt(_k) instanceof Long) && Common.Not(_row.GetValueAt(_k) instanceof Double) && Common.Not(_row.GetValueAt(_k) instanceof Integer) && Common.Not(_row.GetValueAt(_k) instanceof String) && Common.Not(_row.GetValueAt(_k) instanceof Boolean)) { 
_ssql.ExecNonQuery("ALTER Table "+_tablenamein+" ADD "+_keyname+" TEXT ");
 };
 };
}
 };
 };
if (!_valori.equals("")) { 
String _valorisi = "";
int _limitvalues = _values.getSize()-1;
for (int _j = 0; _j <= _limitvalues; _j++) {
// Any value whose text is null, in any letter case, is written as SQL NULL; every other value is
// written as a quoted string and left to the column's affinity.
if (BA.ObjectToString(_values.Get(_j)).toLowerCase().equals("null")) { 
_valorisi = _valorisi+"null,";
 }else {
_valorisi = _valorisi+"'"+BA.ObjectToString(_values.Get(_j))+"',";
 };
}
 try {
_valorisi = _valorisi.substring((int) (0),_valorisi.length()-1);
 } 
       catch (Exception e) {
(ba.processBA != null ? ba.processBA : ba).setLastException(e);
break;
 };
String _instruzioni = "INSERT INTO ["+_tablenamein+"] ("+_valori+") VALUES ("+_valorisi+")";
try {
// Each row is its own statement with no surrounding transaction, so a failing row returns false
// and leaves the delete and the rows inserted before it in place.
_ssql.ExecNonQuery(_instruzioni);
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
return false;
 };
 };
_row.Clear();
}
// The working lists are cleared after the loop, including the row list taken from _map1.
if (_rows.getSize()>0) { 
_keys.Initialize();
_keys.Clear();
_values.Initialize();
_values.Clear();
_tmptypes.Initialize();
_tmptypes.Clear();
_tmp.Initialize();
_tmp.Clear();
_row.Clear();
_rows.Clear();
 };
return true;
 }
// Reached when _map1 has no list under the table name; the delete above has already run by this
// point.
return false;
}
/**
 * Merges one accounting-entity record from _map1 into Anagrafica_EntitaContabili, keyed by ID and
 * Device; only the first row of the list is used. A missing record is first created as a skeleton
 * with Modificato 'A'. Every other field is then written with its own UPDATE, so one unknown
 * column fails alone and is logged without stopping the others.
 */
public static String  _importjsonanagrafica(BA ba,String _tablenamein,Map _map1,SQL _ssql) throws Exception{
List _rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)(_tablenamein))));
if (_rows.getSize()!=0) { 
BA.ObjectToString(_rows.Get((int) (0)));
// only the first row is imported
Map _row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rows.Get((int) (0))));
int _rowid = (int)(BA.ObjectToNumber(_row.Get((Object)("ID"))));
String _rowid_device = BA.ObjectToString(_row.Get((Object)("Device")));
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery2("SELECT * FROM Anagrafica_EntitaContabili WHERE ID = "+BA.NumberToString(_rowid)+" AND Device = ? ",new String[]{_rowid_device}));
// A failing insert here only logs that the record already exists; the updates below still run
// against the matching row.
if (_cur.getRowCount()==0) { 
try {
_ssql.ExecNonQuery2("INSERT INTO "+_tablenamein+" (ID, Device, Modificato) VALUES ("+BA.NumberToString(_rowid)+", ?,'A') ",Common.ArrayToList(new Object[]{(Object)(_rowid_device)}));
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.LogImpl("4150470685","Anagrafica gi\u00e0 presente in tabella. ID "+BA.NumberToString(_rowid)+", Device "+_rowid_device,0);
 };
 };
int _limit = _row.getSize()-1;
for (int _j = 0; _j <= _limit; _j++) {
// The key fields and Modificato are never overwritten from the import, so the local change marker
// survives.
if (!_row.GetKeyAt(_j).equals((Object)("ID")) && !_row.GetKeyAt(_j).equals((Object)("Device")) && !_row.GetKeyAt(_j).equals((Object)("Modificato"))) { 
String _valore = utils._controllastringaquery(ba,BA.ObjectToString(_row.GetValueAt(_j)));
// A value whose text is NULL, in any case, is written as SQL null; otherwise it is quoted after
// passing through utils._controllastringaquery.
String _valoresql = _valore.toUpperCase().equals("NULL") ? "null" : "'"+_valore+"'";
try {
_ssql.ExecNonQuery2("UPDATE "+_tablenamein+" SET "+_quotename(BA.ObjectToString(_row.GetKeyAt(_j)))+" = "+_valoresql+" WHERE ID = "+BA.NumberToString(_rowid)+" AND Device = ? ",Common.ArrayToList(new Object[]{(Object)(_rowid_device)}));
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.LogImpl("4150470708","CAMPO INESISTENTE: "+Common.LastException(ba).getMessage(),0);
 };
 };
}
 };
return "";
}
/**
 * Replaces all rows of _tablenamein that belong to order _sql_id_ordine with the rows from _map1,
 * forcing each row's ID_Ordine to the local order id. The first row can add missing columns. Each
 * value is quoted or left bare depending on the column's declared type.
 */
public static String  _importjsonordine(BA ba,String _tablenamein,Map _map1,SQL _ssql,long _sql_id_ordine,long _sql_riga) throws Exception{
List _rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)(_tablenamein))));
// Deleting the order's rows up front makes the import a full replacement: rows absent from the
// JSON disappear.
_ssql.ExecNonQuery("DELETE FROM "+_tablenamein+" WHERE ID_Ordine = "+BA.NumberToString(_sql_id_ordine));
int _limitrows = _rows.getSize()-1;
for (int _i = 0; _i <= _limitrows; _i++) {
Map _row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rows.Get(_i)));
String _keys = "";
String _valori = "";
int _limitrow = _row.getSize()-1;
for (int _j = 0; _j <= _limitrow; _j++) {
String _key = BA.ObjectToString(_row.GetKeyAt(_j));
String _valore = _key.equals("ID_Ordine") ? BA.NumberToString(_sql_id_ordine) : BA.ObjectToString(_row.GetValueAt(_j));
String _colonna = _quotename(_key);
_keys = _keys+_colonna+",";
// The column list is read again for every field of every row, so import time grows with rows times
// columns.
SQL.CursorWrapper _c1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery("PRAGMA table_info ('"+_tablenamein+"')"));
if (_i==0) { 
boolean _e = false;
int _limitc = _c1.getRowCount()-1;
for (int _s = 0; _s <= _limitc; _s++) {
_c1.setPosition(_s);
if (_c1.GetString("name").equals(_key)) { 
_e = true;
break;
 };
}
// Added columns are back-filled: TEXT columns get '' and numeric ones 0, so older rows do not hold
// NULL there.
if (!_e) { 
if (!(_row.GetKeyAt(_j) instanceof Integer) && !(_row.GetKeyAt(_j) instanceof Long) && !(_row.GetKeyAt(_j) instanceof Double)) { 
_ssql.ExecNonQuery("ALTER TABLE "+_tablenamein+" ADD COLUMN "+_colonna+" TEXT ");
_ssql.ExecNonQuery("UPDATE "+_tablenamein+" SET "+_colonna+" = '' ");
Common.LogImpl("4150667323","TABELLA "+_tablenamein+" AGGIUNTO CAMPO "+_key,0);
 }else {
_ssql.ExecNonQuery("ALTER TABLE "+_tablenamein+" ADD COLUMN "+_colonna+" Numeric ");
_ssql.ExecNonQuery("UPDATE "+_tablenamein+" SET "+_colonna+" = 0 ");
Common.LogImpl("4150667319","TABELLA "+_tablenamein+" AGGIUNTO CAMPO "+_key,0);
 };
 };
 };
int _limitc = _c1.getRowCount()-1;
for (int _s = 0; _s <= _limitc; _s++) {
_c1.setPosition(_s);
if (_c1.GetString("name").equals(_key)) { 
break;
 };
}
String _type = _c1.GetString("type").toUpperCase();
_c1.Close();
_valore = utils._controllastringaquery(ba,_valore);
// A value stays unquoted only when the column type is INTEGER, NUMERIC, REAL or INT and the value
// is a number. Example: Qta "2.5" in a NUMERIC column is written as 2.5, Descrizione "Pizza" as
// 'Pizza', and "12" in a TEXT column as '12'.
if ((!_type.equals(_db_integer) && !_type.equals("NUMERIC") && !_type.equals(_db_real) && !_type.equals("INT")) || !Common.IsNumber(_valore)) { 
_valore = "'"+_valore+"'";
 };
// Both a bare NULL and a quoted 'NULL' end up as the SQL null literal.
if (_valore.toUpperCase().equals("NULL") || _valore.toUpperCase().equals("'NULL'")) { 
_valore = "null";
 };
_valori = _valori+_valore+",";
Common.DoEvents();
}
_keys = _keys.substring((int) (0),_keys.length()-1);
_valori = _valori.substring((int) (0),_valori.length()-1);
if (_tablenamein.toLowerCase().equals("ordine_det")) { 
DateTime.setTimeFormat("HH:mm:ss.SSS");
Common.LogImpl("4150667383",DateTime.Time(DateTime.getNow())+" [SLAVE] INSERISCO Ordine_Det ("+_keys+") VALUES ("+_valori+")",Colors.RGB((int) (179),(int) (100),(int) (37)));
 };
// The insert runs on main_2._ssql while the schema changes above run on _ssql.
main_2._ssql.ExecNonQuery("INSERT INTO "+_tablenamein+" ("+_keys+") VALUES ("+_valori+")");
}
return "";
}
/**
 * Imports order detail rows with bound parameters, deleting any existing line with the same
 * ID_Ordine and Riga before inserting it. Unlike _importcursorordinedet it keeps the line number
 * sent in the JSON. Text fields go through _field_getparam so missing values stay null; numeric
 * fields are bound as decoded.
 */
public static String  _importjsonordinedet(BA ba,String _tablenamein,Map _map1,SQL _ssql,long _sql_id_ordine,long _sql_riga) throws Exception{
List _rows = null;
int _i = 0;
Map _row = null;
List _valori = null;
_rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)(_tablenamein))));
{
final int step5 = 1;
final int limit5 = (int) (_rows.getSize()-1);
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rows.Get(_i)));
// The value list must match, position by position, the column list and the placeholders in the
// INSERT below.
_valori = Common.ArrayToList(new Object[]{(Object)(_sql_id_ordine),_row.Get((Object)("Riga")),_row.Get((Object)("ID_Prodotto")),_row.Get((Object)("Qta")),_row.Get((Object)("QtaPagate")),_field_getparam(_row.Get((Object)("Inviato"))),_field_getparam(_row.Get((Object)("Inviato_Ora"))),_field_getparam(_row.Get((Object)("Stampato"))),_field_getparam(_row.Get((Object)("Stampato_Ora"))),_field_getparam(_row.Get((Object)("Evaso"))),_field_getparam(_row.Get((Object)("Evaso_Ora"))),_field_getparam(_row.Get((Object)("Pagato"))),_field_getparam(_row.Get((Object)("RigaAnnullata"))),_field_getparam(_row.Get((Object)("NumRicevuta"))),_field_getparam(_row.Get((Object)("TipoRiga"))),_field_getparam(_row.Get((Object)("Trasferito"))),_field_getparam(_row.Get((Object)("Trasferito_Ora"))),_row.Get((Object)("OrdineConsegna")),_row.Get((Object)("Prezzo")),_field_getparam(_row.Get((Object)("Descrizione"))),_row.Get((Object)("IDIntFiscale")),_field_getparam(_row.Get((Object)("NoteRiga"))),_field_getparam(_row.Get((Object)("InPreparazione"))),_field_getparam(_row.Get((Object)("InPreparazione_Ora"))),_row.Get((Object)("ScontoP")),_row.Get((Object)("ScontoV")),_field_getparam(_row.Get((Object)("DescrizioneRicCliente"))),_field_getparam(_row.Get((Object)("InPreparazione"))),_field_getparam(_row.Get((Object)("InPreparazione_Ora"))),_row.Get((Object)("ScontoP")),_row.Get((Object)("ScontoV")),_row.Get((Object)("Acconto")),_field_getparam(_row.Get((Object)("ProssimaPrep"))),_field_getparam(_row.Get((Object)("ProssimaPrep_Ora"))),_field_getparam(_row.Get((Object)("StampatoRiepilogo"))),_field_getparam(_row.Get((Object)("StampatoRiepilogo_Ora")))});
main_2._ssql.ExecNonQuery2("DELETE FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_sql_id_ordine)+" AND Riga = ? ",Common.ArrayToList(new Object[]{_row.Get((Object)("Riga"))}));
main_2._ssql.ExecNonQuery2("INSERT INTO "+_tablenamein+" (ID_Ordine, Riga, ID_Prodotto, Qta, QtaPagate, Inviato, Inviato_Ora, Stampato, Stampato_Ora, Evaso, Evaso_Ora, Pagato, RigaAnnullata, NumRicevuta, TipoRiga, Trasferito, Trasferito_Ora, OrdineConsegna, Prezzo, Descrizione, IDIntFiscale, NoteRiga, InPreparazione, InPreparazione_Ora, ScontoP, ScontoV, DescrizioneRicCliente, InPreparazione, InPreparazione_Ora, ScontoP, ScontoV, Acconto, ProssimaPrep, ProssimaPrep_Ora, StampatoRiepilogo, StampatoRiepilogo_Ora ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",_valori);
 }
};
return "";
}
/**
 * Imports one order header and returns the local order id its fields were written to. It decides
 * whether the order is already known, was created here, or must be created now. It also decides
 * whether to force it to paid. The outcome depends on main_2._mod_tablet ("I" or "C"), the
 * terminal number encoded in the id, and main_2._richiediidordine. The list must hold at least one
 * row.
 */
public static long  _importjsonordinetestata(BA ba,String _tablenamein,Map _map1,SQL _ssql,long _sql_id_ordine,long _sql_riga) throws Exception{
List _rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)(_tablenamein))));
BA.ObjectToString(_rows.Get((int) (0)));
Map _row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rows.Get((int) (0))));
// the local order id comes from ID_Ordine_Web, the web id from ID_Ordine
int _id_ordine = (int)(BA.ObjectToNumber(_row.Get((Object)("ID_Ordine_Web"))));
int _id_ordine_web = (int)(BA.ObjectToNumber(_row.Get((Object)("ID_Ordine"))));
String _tipo_operatore = BA.ObjectToString(_row.Get((Object)("Tipo_Operatore")));
// The id block size depends on the operator type: 100000 for T, 1000000 for K, and 10000 for A or
// any other value.
int _deltaid = 10000;
if (!_tipo_operatore.equals("A")) { 
if (_tipo_operatore.equals("T")) { 
_deltaid = 100000;
 }else if (_tipo_operatore.equals("K")) { 
_deltaid = 1000000;
 };
 };
// terminal number encoded in the order id
int _progressivoterminale2 = (int) Common.Round((double)(_id_ordine-(_id_ordine%_deltaid))/(double)_deltaid);
SQL.CursorWrapper _c = new SQL.CursorWrapper();
if (main_2._mod_tablet.equals("I")) { 
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT * FROM Ordine_Testa WHERE ID_Ordine_Web = "+BA.NumberToString(_id_ordine_web)+" AND Tipo_Operatore = ?",new String[]{_tipo_operatore}));
 }else if (main_2._mod_tablet.equals("C")) { 
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT * FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Tipo_Operatore = ?",new String[]{_tipo_operatore}));
 };
boolean _pagato;
// Enters when the order is known locally, or when it has a non-zero id that was issued by this
// terminal.
if ((_id_ordine!=0 || _c.getRowCount()!=0) && (_progressivoterminale2==main_2._progressivoterminale || _c.getRowCount()!=0)) { 
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
// A match found above always wins: its stored local id is reused, and in mode C the web id is
// written onto it.
_id_ordine = _c.GetInt("ID_Ordine");
if (main_2._mod_tablet.equals("C")) { 
main_2._ssql.ExecNonQuery("UPDATE Ordine_Testa SET ID_Ordine_Web = "+BA.NumberToString(_id_ordine_web)+" WHERE ID_Ordine = "+BA.NumberToString(_id_ordine));
 };
_pagato = false;
 }else {
SQL.CursorWrapper _c2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)));
if (_c2.getRowCount()==0) { 
_pagato = main_2._mod_tablet.equals("I");
_scrivilog(ba,main_2._targetdir,"LOG_Importo_file_eliminato_da_cassa-> Il telefono mi ha inviato un ordine che la cassa ha eliminato. Il telefono avrebbe dovuto eliminare l'rdine a sua volta"+BA.ObjectToString(Common.Chr(10))+"ID_Ordine_Web = "+BA.NumberToString(_id_ordine_web)+" ID_Ordine = "+BA.NumberToString(_id_ordine)+" Terminale = "+_tipo_operatore);
Common.LogImpl("4150536343","Importo ordine che la cassa non ha pi\u00f9 ma che aveva lo riesporto al telefono come pagato",0);
try {
_ssql.ExecNonQuery("INSERT INTO "+_tablenamein+" (ID_Ordine, ID_Ordine_Web) VALUES ("+BA.NumberToString(_id_ordine)+", "+BA.NumberToString(_id_ordine_web)+") ");
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.LogImpl("4150536348","Ordine gi\u00e0 presente in tabella. ID ORDINE "+BA.NumberToString(_id_ordine),0);
_scrivilog(ba,main_2._targetdir,"LOG_Importo_file_eliminato_da_cassa_insert_non_riuscito-> ID_Ordine_Web = "+BA.NumberToString(_id_ordine_web)+" ID_Ordine = "+BA.NumberToString(_id_ordine)+" Terminale = "+_tipo_operatore);
 };
 }else {
_pagato = false;
 };
_c2.Close();
 };
 }else if (main_2._mod_tablet.equals("C")) { 
try {
_ssql.ExecNonQuery("INSERT INTO "+_tablenamein+" (ID_Ordine, ID_Ordine_Web) VALUES ("+BA.NumberToString(_id_ordine)+", "+BA.NumberToString(_id_ordine_web)+") ");
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.LogImpl("4150536259","Ordine gi\u00e0 presente in tabella. ID ORDINE "+BA.NumberToString(_id_ordine),0);
 };
_pagato = false;
 }else {
// Remaining case: an id of 0 is replaced by the caller-supplied _sql_id_ordine.
if (_id_ordine==0) { 
_id_ordine = (int)(_sql_id_ordine);};
try {
boolean _aggiornato = false;
// With _richiediidordine set, the caller's id is tried first; if that insert fails, the fallback
// below lets the table assign a fresh id.
if (main_2._richiediidordine) { 
try {
_ssql.ExecNonQuery("INSERT INTO "+_tablenamein+" (ID_Ordine, ID_Ordine_Web) VALUES ("+BA.NumberToString(_id_ordine)+","+BA.NumberToString(_id_ordine_web)+") ");
_aggiornato = true;
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
 };
 };
if (!_aggiornato) { 
// let the table assign the id and read it back
_ssql.ExecNonQuery("INSERT INTO "+_tablenamein+" (ID_Ordine_Web) VALUES ("+BA.NumberToString(_id_ordine_web)+") ");
// sqlite_sequence holds the last AUTOINCREMENT value issued for Ordine_Testa, so reading it right
// after the insert gives the new row's id.
SQL.CursorWrapper _cseq = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery("SELECT seq FROM sqlite_sequence WHERE name = 'Ordine_Testa'"));
if (_cseq.getRowCount()!=0) { 
_cseq.setPosition((int) (0));
_id_ordine = _cseq.GetInt("seq");
 };
_cseq.Close();
 };
_pagato = false;
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
_pagato = false;
Common.LogImpl("4150536309","Ordine gi\u00e0 presente in tabella. ID ORDINE "+BA.NumberToString(_id_ordine),0);
 };
 };
_c.Close();
int _limit = _row.getSize()-1;
for (int _j = 0; _j <= _limit; _j++) {
if (!_row.GetKeyAt(_j).equals((Object)("ID_Ordine")) && !_row.GetKeyAt(_j).equals((Object)("ID_Ordine_Web"))) { 
if (!main_2._mod_tablet.equals("I") || !_row.GetKeyAt(_j).equals((Object)("ID_Ordine_Cloud"))) { 
if (_tablenamein.equals("Ordine_Testa") && _row.GetKeyAt(_j).equals((Object)("Pagato"))) { 
Common.LogImpl("4150536369","IMPORTJSONORDINETESTATA PAGATO : "+BA.ObjectToString(_row.GetValueAt(_j))+"  ORDINE"+BA.NumberToString(_id_ordine),Colors.Yellow);
 };
String _valori = utils._controllastringaquery(ba,BA.ObjectToString(_row.GetValueAt(_j)));
String _valoresql = _valori.toUpperCase().equals("NULL") ? "null" : "'"+_valori+"'";
try {
// One UPDATE per field lets a field missing from the local table fail and be logged without
// stopping the others.
_ssql.ExecNonQuery("UPDATE "+_tablenamein+" SET "+_quotename(BA.ObjectToString(_row.GetKeyAt(_j)))+" = "+_valoresql+" WHERE ID_Ordine = "+BA.NumberToString(_id_ordine));
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.LogImpl("4150536387","CAMPO INESISTENTE: "+Common.LastException(ba).getMessage(),0);
 };
 };
 };
}
// Runs after the field updates, so the forced paid flag overrides any Pagato value that came in
// the JSON.
if (_pagato) { 
_ssql.ExecNonQuery("UPDATE Ordine_Testa SET Pagato = 'S' WHERE ID_Ordine = "+BA.NumberToString(_id_ordine));
Common.LogImpl("4150536393","* * * IMPOSTATO COME PAGATO ORDINE "+BA.NumberToString(_id_ordine),Colors.Magenta);
 };
return _id_ordine;
}
/**
 * Earlier variant of the order header import that looks orders up only by web id. An order with id
 * 0 that is not found is created under _sql_id_ordine. A non-zero id that is not found is
 * recreated and forced to paid, and the note is written by File.WriteString, which replaces the
 * file content each time. It returns the local id that received the field updates.
 */
public static long  _importjsonordinetestata_old(BA ba,String _tablenamein,Map _map1,SQL _ssql,long _sql_id_ordine,long _sql_riga) throws Exception{
List _rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)(_tablenamein))));
BA.ObjectToString(_rows.Get((int) (0)));
Map _row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rows.Get((int) (0))));
int _id_ordine = (int)(BA.ObjectToNumber(_row.Get((Object)("ID_Ordine_Web"))));
int _id_ordine_web = (int)(BA.ObjectToNumber(_row.Get((Object)("ID_Ordine"))));
SQL.CursorWrapper _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Ordine_Testa WHERE ID_Ordine_Web = "+BA.NumberToString(_id_ordine_web)));
boolean _pagato;
if (_id_ordine==0 && _c.getRowCount()==0) { 
_id_ordine = (int)(_sql_id_ordine);
try {
_ssql.ExecNonQuery("INSERT INTO "+_tablenamein+" (ID_Ordine, ID_Ordine_Web) VALUES ("+BA.NumberToString(_id_ordine)+", "+BA.NumberToString(_id_ordine_web)+") ");
_pagato = false;
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
_pagato = false;
Common.LogImpl("4150601763","Ordine gi\u00e0 presente in tabella. ID ORDINE "+BA.NumberToString(_id_ordine),0);
 };
 }else {
_pagato = false;
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_id_ordine = _c.GetInt("ID_Ordine");
 }else {
Common.LogImpl("4150601773","Importo ordine che la cassa non ha pi\u00f9 ma che aveva lo riesporto al telefono come pagato",0);
File.WriteString(main_2._targetdir,"LOG_Importo_file_eliminato_da_cassa.txt","Il telefono mi ha inviato un ordine che la cassa ha eliminato. Il telefono avrebbe dovuto eliminare l'rdine a sua volta");
try {
_ssql.ExecNonQuery("INSERT INTO "+_tablenamein+" (ID_Ordine, ID_Ordine_Web) VALUES ("+BA.NumberToString(_id_ordine)+", "+BA.NumberToString(_id_ordine_web)+") ");
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.LogImpl("4150601780","Ordine gi\u00e0 presente in tabella. ID ORDINE "+BA.NumberToString(_id_ordine),0);
 };
_pagato = true;
 };
 };
_c.Close();
int _limit = _row.getSize()-1;
for (int _j = 0; _j <= _limit; _j++) {
if (!_row.GetKeyAt(_j).equals((Object)("ID_Ordine")) && !_row.GetKeyAt(_j).equals((Object)("ID_Ordine_Web"))) { 
String _valori = utils._controllastringaquery(ba,BA.ObjectToString(_row.GetValueAt(_j)));
String _valoresql = _valori.toUpperCase().equals("NULL") ? "null" : "'"+_valori+"'";
try {
_ssql.ExecNonQuery("UPDATE "+_tablenamein+" SET "+_quotename(BA.ObjectToString(_row.GetKeyAt(_j)))+" = "+_valoresql+" WHERE ID_Ordine = "+BA.NumberToString(_id_ordine));
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.LogImpl("4150601803","CAMPO INESISTENTE: "+Common.LastException(ba).getMessage(),0);
 };
 };
}
if (_pagato) { 
_ssql.ExecNonQuery("UPDATE Ordine_Testa SET Pagato = 'S' WHERE ID_Ordine = "+BA.NumberToString(_id_ordine));
 };
return _id_ordine;
}
/**
 * Same replacement import as _importjsonordine, keyed by ID_Prenotazione. All rows for the booking
 * are deleted, missing columns are added on the first row, and values are quoted by column type
 * and number check before each row is inserted through main_2._ssql.
 */
public static String  _importjsonprenotazione(BA ba,String _tablenamein,Map _map1,SQL _ssql,long _sql_id_prenotazione,long _sql_riga) throws Exception{
List _rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)(_tablenamein))));
_ssql.ExecNonQuery("DELETE FROM "+_tablenamein+" WHERE ID_Prenotazione = "+BA.NumberToString(_sql_id_prenotazione));
int _limitrows = _rows.getSize()-1;
for (int _i = 0; _i <= _limitrows; _i++) {
Map _row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rows.Get(_i)));
String _keys = "";
String _valori = "";
int _limitrow = _row.getSize()-1;
for (int _j = 0; _j <= _limitrow; _j++) {
String _key = BA.ObjectToString(_row.GetKeyAt(_j));
// The booking id in each row is replaced by the caller's local id, so rows always attach to
// _sql_id_prenotazione.
String _valore = _key.equals("ID_Prenotazione") ? BA.NumberToString(_sql_id_prenotazione) : BA.ObjectToString(_row.GetValueAt(_j));
String _colonna = _quotename(_key);
_keys = _keys+_colonna+",";
SQL.CursorWrapper _c1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery("PRAGMA table_info ('"+_tablenamein+"')"));
if (_i==0) { 
boolean _e = false;
int _limitc = _c1.getRowCount()-1;
for (int _s = 0; _s <= _limitc; _s++) {
_c1.setPosition(_s);
if (_c1.GetString("name").equals(_key)) { 
_e = true;
break;
 };
}
if (!_e) { 
if (!(_row.GetKeyAt(_j) instanceof Integer) && !(_row.GetKeyAt(_j) instanceof Long) && !(_row.GetKeyAt(_j) instanceof Double)) { 
_ssql.ExecNonQuery("ALTER TABLE "+_tablenamein+" ADD COLUMN "+_colonna+" TEXT ");
_ssql.ExecNonQuery("UPDATE "+_tablenamein+" SET "+_colonna+" = '' ");
Common.LogImpl("4150929467","TABELLA "+_tablenamein+" AGGIUNTO CAMPO "+_key,0);
 }else {
_ssql.ExecNonQuery("ALTER TABLE "+_tablenamein+" ADD COLUMN "+_colonna+" Numeric ");
_ssql.ExecNonQuery("UPDATE "+_tablenamein+" SET "+_colonna+" = 0 ");
Common.LogImpl("4150929463","TABELLA "+_tablenamein+" AGGIUNTO CAMPO "+_key,0);
 };
 };
 };
int _limitc = _c1.getRowCount()-1;
for (int _s = 0; _s <= _limitc; _s++) {
_c1.setPosition(_s);
if (_c1.GetString("name").equals(_key)) { 
break;
 };
}
String _type = _c1.GetString("type").toUpperCase();
_c1.Close();
_valore = utils._controllastringaquery(ba,_valore);
// Numeric columns get bare numbers; everything else, including numbers in text columns, is quoted.
// Example: "3" in an INTEGER column stays 3, "abc" becomes 'abc'.
if ((!_type.equals(_db_integer) && !_type.equals("NUMERIC") && !_type.equals(_db_real) && !_type.equals("INT")) || !Common.IsNumber(_valore)) { 
_valore = "'"+_valore+"'";
 };
if (_valore.toUpperCase().equals("NULL") || _valore.toUpperCase().equals("'NULL'")) { 
_valore = "null";
 };
_valori = _valori+_valore+",";
Common.DoEvents();
}
_keys = _keys.substring((int) (0),_keys.length()-1);
_valori = _valori.substring((int) (0),_valori.length()-1);
main_2._ssql.ExecNonQuery("INSERT INTO "+_tablenamein+" ("+_keys+") VALUES ("+_valori+")");
}
return "";
}
/**
 * Imports order table rows like _importjson but without adding columns. It deletes the existing
 * rows only when _modificato_n_per_inserimento is true. If any INSERT fails it hands the whole
 * table to _importjson and returns false.
 */
public static boolean  _importjsontabordini(BA ba,String _tablenamein,Map _map1,SQL _ssql,boolean _modificato_n_per_inserimento) throws Exception{
List _tmptypes = new List();
List _tmp = new List();
List _keys = new List();
List _values = new List();
Map _row = new Map();
List _rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)(_tablenamein))));
_tmptypes.Initialize();
_tmptypes.Clear();
// The quote list from _readtablefieldtype is indexed by table column, holding ' for text columns
// and an empty string for numeric ones.
_tmptypes = _readtablefieldtype(ba,_tablenamein,_ssql);
Common.DoEvents();
_tmp.Initialize();
_tmp.Clear();
_tmp = _readtablefieldname(ba,_tablenamein,_ssql);
Common.DoEvents();
_keys.Initialize();
_keys.Clear();
_values.Initialize();
_values.Clear();
if (_modificato_n_per_inserimento) { 
try {
_ssql.ExecNonQuery("DELETE FROM ["+_tablenamein+"] ");
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.DoEvents();
 };
 };
Common.LogImpl("4150994996",_tablenamein,0);
if (_rows.IsInitialized()) { 
String _fields = "";
int[] _keystofields = null;
int _limitrows = _rows.getSize()-1;
for (int _i = 0; _i <= _limitrows; _i++) {
_row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rows.Get(_i)));
_values.Initialize();
int _limitrow = _row.getSize()-1;
for (int _j = 0; _j <= _limitrow; _j++) {
_values.Add(_row.GetValueAt(_j));
try {
if (_values.Get(_j).equals(false)) { 
_values.Set(_j,(Object)(0));
 }else if(_values.Get(_j).equals(true)) { 
_values.Set(_j,(Object)(1));
 };
// Booleans become 1 and 0 and single quotes are doubled; a null value makes the equals call throw
// and the catch leaves the entry as it was.
_values.Set(_j,(Object)(BA.ObjectToString(_values.Get(_j)).replace("'","''")));
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.DoEvents();
 };
}
if (_i==0) { 
_keys.Initialize();
String _valori = "";
for (int _j = 0; _j <= _limitrow; _j++) {
_keys.Add(_row.GetKeyAt(_j));
_valori = _valori+_quotename(BA.ObjectToString(_keys.Get(_j)))+",";
}
try {
_fields = _valori.substring((int) (0),_valori.length()-1);
 } 
       catch (Exception e) {
(ba.processBA != null ? ba.processBA : ba).setLastException(e);
break;
 };
// Each JSON key is matched to a table column case-insensitively; _keystofields then gives, for
// value j, the index of its column in the quote list.
int[] _fieldstokeys = new int[_tmp.getSize()];
_keystofields = new int[_keys.getSize()];
int _limitfld = _tmp.getSize()-1;
for (int _fld = 0; _fld <= _limitfld; _fld++) {
String _fieldname = BA.ObjectToString(_tmp.Get(_fld));
int _limitk = _keys.getSize()-1;
for (int _k = 0; _k <= _limitk; _k++) {
if (BA.ObjectToString(_keys.Get(_k)).toUpperCase().equals(_fieldname.toUpperCase())) { 
_fieldstokeys[_fld] = _k;
_keystofields[_k] = _fld;
break;
 };
}
}
 };
// each value is written as a quoted literal, null stays null in numeric columns
String _valori = "";
int _limitvalues = _values.getSize()-1;
for (int _j = 0; _j <= _limitvalues; _j++) {
String _valore = BA.ObjectToString(_values.Get(_j));
// A value is written bare as null only when it reads null and its column is numeric; a text column
// keeps 'null' as text. Every other value is quoted, even in numeric columns, and SQLite's type
// affinity turns '5' in an INTEGER column into the integer 5.
if (BA.ObjectToString(_tmptypes.Get(_keystofields[_j])).equals("") && _valore.toLowerCase().equals("null")) { 
_valori = _valori+"null,";
 }else {
_valori = _valori+"'"+_valore+"',";
 };
}
try {
_valori = _valori.substring((int) (0),_valori.length()-1);
 } 
       catch (Exception e) {
(ba.processBA != null ? ba.processBA : ba).setLastException(e);
break;
 };
String _instruzioni = "INSERT INTO ["+_tablenamein+"] ("+_fields+") VALUES ("+_valori+")";
try {
_ssql.ExecNonQuery(_instruzioni);
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
// The fallback runs the full _importjson for the same table, which deletes and reinserts rows
// (within its delete filters), so the rows this loop already inserted are handled again. The false
// result is returned whatever the fallback did.
_importjson(ba,_tablenamein,_map1,_ssql);
return false;
 };
}
if (_rows.getSize()>0) { 
_keys.Initialize();
_keys.Clear();
_values.Initialize();
_values.Clear();
_tmptypes.Initialize();
_tmptypes.Clear();
_tmp.Initialize();
_tmp.Clear();
_row.Clear();
_rows.Clear();
 };
return true;
 }
return false;
}
/**
 * Inserts each map in _listofmaps as one row of _tablename, with bound values. Each map supplies
 * its own column list, so rows may carry different columns. All inserts share one transaction.
 */
public static String  _insertmaps(BA ba,SQL _ssql,String _tablename,List _listofmaps) throws Exception{
StringBuilderWrapper _qry = null;
StringBuilderWrapper _sqlcols = null;
StringBuilderWrapper _sqlquestions = null;
List _args = null;
int _i = 0;
int _j = 0;
Map _row = null;
String _key = "";
Object _value = null;
_qry = new StringBuilderWrapper();
_sqlcols = new StringBuilderWrapper();
_sqlquestions = new StringBuilderWrapper();
if (_listofmaps.getSize()==0) { 
return "";};
// Only the first two entries are compared; the same Map object added twice there stops the call
// with a toast before anything is written.
if (_listofmaps.getSize()>1 && _listofmaps.Get((int) (0)).equals(_listofmaps.Get((int) (1)))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Same Map found twice in list. Each item in the list should include a different map object."),true);
return "";
 };
// Beginning the transaction before the loop means a failure on any row discards every row of the
// call.
_ssql.BeginTransaction();
try {
{
final int step11 = 1;
final int limit11 = (int) (_listofmaps.getSize()-1);
for (_i = (int) (0); (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11))) {
_qry.Initialize();
_sqlcols.Initialize();
_sqlquestions.Initialize();
_args = new List();
_args.Initialize();
_qry.Append("INSERT INTO ["+_tablename+"] (");
_row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listofmaps.Get(_i)));
{
final int step23 = 1;
final int limit23 = (int) (_row.getSize()-1);
for (_j = (int) (0); (step23 > 0 && _j <= limit23) || (step23 < 0 && _j >= limit23); _j = ((int)(0 + _j + step23))) {
_key = BA.ObjectToString(_row.GetKeyAt(_j));
_value = _row.GetValueAt(_j);
if (_j>0) { 
_sqlcols.Append(", ");
_sqlquestions.Append(", ");
 };
_sqlcols.Append("[").Append(_key).Append("]");
_sqlquestions.Append("?");
_args.Add(_value);
 }
};
_qry.Append(_sqlcols.ToString()).Append(") VALUES (").Append(_sqlquestions.ToString()).Append(")");
if (_i==0) { 
// Only the first statement is logged, with the total count, to keep the log short for large lists.
Common.LogImpl("4149422121","InsertMaps (first query out of "+BA.NumberToString(_listofmaps.getSize())+"): "+_qry.ToString(),0);};
_ssql.ExecNonQuery2(_qry.ToString(),_args);
 }
};
// Marked successful only after every row ran. On an exception this is skipped, so EndTransaction
// rolls the inserts back, and the error is shown and logged but not rethrown.
_ssql.TransactionSuccessful();
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()),true);
Common.LogImpl("4149422127",BA.ObjectToString(Common.LastException(ba)),0);
 };
_ssql.EndTransaction();
return "";
}
/**
 * Returns the first _l characters, clamped to the string length. Example: "ABCDE" with 3 gives
 * "ABC", and with 10 gives "ABCDE". A negative length throws.
 */
public static String  _left(BA ba,String _s,long _l) throws Exception{
long _mylen = 0L;
_mylen = _l;
if (_l>_s.length()) { 
_mylen = _s.length();};
return _s.substring((int) (0),(int) (_mylen));
}
/**
 * Builds a Map holding a single key/value pair; _qrydb uses it to record one column value.
 */
public static Map  _mapvalues(BA ba,String _key,String _value) throws Exception{
Map _m = null;
_m = new Map();
_m.Initialize();
_m.Put((Object)(_key),(Object)(_value));
return _m;
}
/**
 * Returns _lenght characters starting at the 1-based position _firstindex. Example: "ABCDE", 2, 3
 * gives substring(1, 4) = "BCD". No clamping is done, so a range past the end throws.
 */
public static String  _mid(BA ba,String _s,int _firstindex,int _lenght) throws Exception{
return _s.substring((int) (_firstindex-1),(int) (_firstindex+_lenght-1));
}
/**
 * Fills the type constants and the HTML style sheet; it must run before any method that compares
 * column types or builds HTML.
 */
public static String  _process_globals() throws Exception{
_db_real = "REAL";
_db_integer = "INTEGER";
_db_blob = "BLOB";
_db_text = "TEXT";
_htmlcss = "table {width: 100%;border: 1px solid #cef;text-align: left; } th { font-weight: bold;\tbackground-color: #acf;\tborder-bottom: 1px solid #cef; }td,th {\tpadding: 4px 5px; }.odd {background-color: #def; } .odd td {border-bottom: 1px solid #cef; }a { text-decoration:none; color: #000;}";
return "";
}
/**
 * Runs schema queries and logs what they return, in two modes. With an empty _tables list _query
 * runs as given, and column 0 of each row is returned and logged; with no rows a message box
 * reports that there are no tables. Otherwise _query is a prefix completed with each table name
 * and "')".
 */
public static List  _qrydb(BA ba,String _query,List _tables,SQL _ssql) throws Exception{
SQL.CursorWrapper _cursor1 = new SQL.CursorWrapper();
List _ret = new List();
_ret.Initialize();
if (_tables.getSize()==0) { 
Common.LogImpl("4150142989","\n",0);
Common.LogImpl("4150142990","Tables",0);
Common.LogImpl("4150142991","======",0);
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery(_query));
if (_cursor1.getRowCount()!=0) { 
int _limit = _cursor1.getRowCount()-1;
for (int _j = 0; _j <= _limit; _j++) {
_cursor1.setPosition(_j);
_ret.Add((Object)(_cursor1.GetString2((int) (0))));
Common.LogImpl("4150142997",BA.ObjectToString(_ret.Get(_j)),0);
}
 }else {
// The message text is first passed through utils._traduciparole with the language in
// main_2._linguamate.
Common.Msgbox(BA.ObjectToCharSequence(utils._traduciparole(ba,"No tables in Database",main_2._linguamate)),BA.ObjectToCharSequence("No Tables"),ba);
 };
 }else {
int _limittables = _tables.getSize()-1;
for (int _t = 0; _t <= _limittables; _t++) {
String _q = _query+BA.ObjectToString(_tables.Get(_t))+"')";
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery(_q));
Common.LogImpl("4150143007","\n",0);
Common.LogImpl("4150143008",_q,0);
Common.LogImpl("4150143009","======",0);
int _limitrows = _cursor1.getRowCount()-1;
for (int _i = 0; _i <= _limitrows; _i++) {
_cursor1.setPosition(_i);
int _limitcols = _cursor1.getColumnCount()-1;
for (int _j = 0; _j <= _limitcols; _j++) {
if (_query.contains("PRAGMA index_list")) { 
if (_cursor1.GetColumnName(_j).equals("name")) { 
Common.LogImpl("4150143015",_cursor1.GetColumnName(_j)+":"+_cursor1.GetString2(_j),0);
_ret.Add((Object)(_cursor1.GetString2(_j)));
 }else {
Common.LogImpl("4150143018",_cursor1.GetColumnName(_j)+":"+_cursor1.GetString2(_j),0);
 };
 }else {
Common.LogImpl("4150143021",_cursor1.GetColumnName(_j)+":"+_cursor1.GetString2(_j),0);
_ret.Add((Object)(_mapvalues(ba,_cursor1.GetColumnName(_j),_cursor1.GetString2(_j)).getObject()));
 };
}
}
}
 };
_cursor1.Close();
return _ret;
}
public static List  _readtablefieldname(BA ba,String _tablename,SQL _ssql) throws Exception{
SQL.CursorWrapper _cursor1 = null;
List _returninnertlist = null;
String _pragma = "";
int _i = 0;
_returninnertlist = new List();
_returninnertlist.Initialize();
_pragma = "PRAGMA table_info ('"+_tablename+"')";
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery(_pragma));
{
final int step9 = 1;
final int limit9 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0); (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
_cursor1.setPosition(_i);
_returninnertlist.Add((Object)(_cursor1.GetString("name")));
 }
};
_cursor1.Close();
return _returninnertlist;
}
/**
 * Returns, per column in declared order, the quote to wrap values in: ' for TEXT and for any type
 * not listed, and an empty string for INTEGER, NUMERIC, REAL and INT. The type must match one of
 * these exactly after upper-casing, so VARCHAR(20) falls to the default, gets ', and is logged.
 */
public static List  _readtablefieldtype(BA ba,String _tablename,SQL _ssql) throws Exception{
SQL.CursorWrapper _cursor1 = null;
List _returninnertlist = null;
String _pragma = "";
int _i = 0;
String _type = "";
_returninnertlist = new List();
_returninnertlist.Initialize();
// An unopened connection is opened on the database file, which _copydbfromassets first makes sure
// exists in the internal folder.
if (!_ssql.IsInitialized()) { 
_ssql.Initialize(_copydbfromassets(ba,"Genial_Food.db"),"Genial_Food.db",true);
Common.DoEvents();
 };
_pragma = "PRAGMA table_info ('"+_tablename+"')";
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery(_pragma));
{
final int step12 = 1;
final int limit12 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0); (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12))) {
_cursor1.setPosition(_i);
_type = _cursor1.GetString("type");
// text columns are quoted, numeric ones are not
switch (BA.switchObjectToInt(_type.toUpperCase(),_db_text,_db_integer,"NUMERIC",_db_real,"INT")) {
case 0:
_returninnertlist.Add((Object)("'"));
 break;
case 1:
_returninnertlist.Add((Object)(""));
 break;
case 2:
_returninnertlist.Add((Object)(""));
 break;
case 3:
_returninnertlist.Add((Object)(""));
 break;
case 4:
_returninnertlist.Add((Object)(""));
 break;
default:
_returninnertlist.Add((Object)("'"));
Common.LogImpl("4151126051","Invalid type: "+_type,0);
 break;
}
;
 }
};
_cursor1.Close();
return _returninnertlist;
}
public static List  _readtablekey(BA ba,String _tablename,SQL _ssql) throws Exception{
SQL.CursorWrapper _cursor1 = null;
List _returninnertlist = null;
String _pragma = "";
int _i = 0;
_returninnertlist = new List();
_returninnertlist.Initialize();
_pragma = "PRAGMA table_info ('"+_tablename+"')";
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery(_pragma));
{
final int step9 = 1;
final int limit9 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0); (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
_cursor1.setPosition(_i);
if (Double.parseDouble(_cursor1.GetString("pk"))>0.0) { 
_returninnertlist.Add((Object)(_cursor1.GetString("name")));
 };
 }
};
_cursor1.Close();
return _returninnertlist;
}
/**
 * Returns a normalised type per column in declared order: TEXT stays TEXT, INTEGER and INT become
 * INTEGER, NUMERIC and REAL become REAL, and anything else becomes TEXT. The values are the same
 * constants _executejson switches on, so for SELECT * on the same table the list can serve as its
 * _typeslist.
 */
public static List  _readtablestructure(BA ba,String _tablename,SQL _ssql) throws Exception{
SQL.CursorWrapper _cursor1 = null;
List _returninnertlist = null;
String _pragma = "";
int _i = 0;
_returninnertlist = new List();
_returninnertlist.Initialize();
_pragma = "PRAGMA table_info ('"+_tablename+"')";
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _ssql.ExecQuery(_pragma));
{
final int step9 = 1;
final int limit9 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0); (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
_cursor1.setPosition(_i);
switch (BA.switchObjectToInt(_cursor1.GetString("type").toUpperCase(),_db_text,_db_integer,"NUMERIC",_db_real,"INT")) {
case 0:
_returninnertlist.Add((Object)(_db_text));
 break;
case 1:
_returninnertlist.Add((Object)(_db_integer));
 break;
case 2:
_returninnertlist.Add((Object)(_db_real));
 break;
case 3:
_returninnertlist.Add((Object)(_db_real));
 break;
case 4:
_returninnertlist.Add((Object)(_db_integer));
 break;
default:
_returninnertlist.Add((Object)(_db_text));
 break;
}
;
 }
};
_cursor1.Close();
return _returninnertlist;
}
/**
 * Returns the last _l characters, clamped to the string length. Example: "ABCDE" with 2 gives
 * "DE", and with 9 gives "ABCDE".
 */
public static String  _right(BA ba,String _s,long _l) throws Exception{
long _mylen = 0L;
_mylen = _l;
if (_l>_s.length()) { 
_mylen = _s.length();};
return _s.substring((int) (_s.length()-_mylen),_s.length());
}
/**
 * Appends a line to a daily log file, doing nothing when _directory does not exist. The line is
 * date, tab, time, tab, text. The file name is the date as yyyyMMdd followed by _FTP_LOG, the
 * terminal number and .TXT, so terminal 3 writes to <yyyyMMdd>_FTP_LOG3.TXT.
 */
public static String  _scrivilog(BA ba,String _directory,String _stringa) throws Exception{
if (!File.IsDirectory(_directory,"")) { 
return "";};
long _now = DateTime.getNow();
// These formats are process-wide; the method leaves the date format at yyyyMMdd and the time
// format at HH:mm:ss for later DateTime calls.
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm:ss");
String _riga = DateTime.Date(_now)+"\t"+DateTime.Time(_now)+"\t"+_stringa+"\n";
DateTime.setDateFormat("yyyyMMdd");
String _datalog = DateTime.Date(_now);
// Opening with append true adds to the day's file instead of replacing it.
File.OutputStreamWrapper _out = File.OpenOutput(_directory,_datalog+"_FTP_LOG"+BA.NumberToString(main_2._progressivoterminale)+".TXT",true);
File.TextWriterWrapper _sv = new File.TextWriterWrapper();
_sv.Initialize(_out.getObject());
_sv.Write(_riga);
_sv.Close();
return "";
}
/**
 * The UPDATE has no WHERE clause and sets every row; DBVersion as created by _getdbversion holds
 * one row.
 */
public static String  _setdbversion(BA ba,SQL _ssql,int _version) throws Exception{
_ssql.ExecNonQuery2("UPDATE DBVersion set version = ?",Common.ArrayToList(new Object[]{(Object)(_version)}));
return "";
}
/**
 * The separator is a regular expression pattern, so characters such as . or | must be escaped to
 * split on them literally.
 */
public static String[]  _split(BA ba,String _text,String _separator) throws Exception{
return Regex.Split(_separator,_text);
}
/**
 * Sets one column to _value on the rows matching every pair in _wherefieldequals. _value is bound
 * first and the condition values after it, in map order. Example: column Qta, value 3, where {ID:
 * 7} gives UPDATE [T] SET [Qta] = ? WHERE [ID] = ? with arguments [3, 7].
 */
public static String  _updaterecord(BA ba,SQL _ssql,String _table,String _colname,Object _value,Map _wherefieldequals) throws Exception{
StringBuilderWrapper _sb = null;
List _qry = null;
int _i = 0;
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("UPDATE [").Append(_table).Append("] SET [").Append(_colname).Append("] = ? WHERE ");
// The statement text is built before this check, but an empty condition map returns before it
// runs, so no row is updated.
if (_wherefieldequals.getSize()==0) { 
return "";
 };
_qry = new List();
_qry.Initialize();
_qry.Add(_value);
{
final int step9 = 1;
final int limit9 = (int) (_wherefieldequals.getSize()-1);
for (_i = (int) (0); (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
if (_i>0) { 
_sb.Append(" AND ");};
_sb.Append("[").Append(BA.ObjectToString(_wherefieldequals.GetKeyAt(_i))).Append("] = ?");
_qry.Add(_wherefieldequals.GetValueAt(_i));
 }
};
Common.LogImpl("4149487635","UpdateRecord: "+_sb.ToString(),0);
_ssql.ExecNonQuery2(_sb.ToString(),_qry);
return "";
}
/**
 * Sets several columns at once on the rows matching every condition pair, with all values bound.
 * Example: fields {Qta: 2, Prezzo: 5} and where {ID: 7} give UPDATE [T] SET [Qta]=?,[Prezzo]=?
 * WHERE [ID] = ? with arguments [2, 5, 7]. An empty map of either kind is logged and nothing runs.
 */
public static String  _updaterecord2(BA ba,SQL _ssql,String _table,Map _fields,Map _wherefieldequals) throws Exception{
StringBuilderWrapper _sb = null;
List _qry = null;
int _i = 0;
if (_wherefieldequals.getSize()==0) { 
Common.LogImpl("4149553154",("WhereFieldEquals map empty!"),0);
return "";
 };
if (_fields.getSize()==0) { 
Common.LogImpl("4149553158",("Fields empty"),0);
return "";
 };
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("UPDATE [").Append(_table).Append("] SET ");
_qry = new List();
_qry.Initialize();
{
final int step10 = 1;
final int limit10 = (int) (_fields.getSize()-1);
for (_i = (int) (0); (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))) {
// A comma follows every column except the last, so the SET list ends cleanly before WHERE.
if (_i!=_fields.getSize()-1) { 
_sb.Append("[").Append(BA.ObjectToString(_fields.GetKeyAt(_i))).Append("]=?,");
 }else {
_sb.Append("[").Append(BA.ObjectToString(_fields.GetKeyAt(_i))).Append("]=?");
 };
_qry.Add(_fields.GetValueAt(_i));
 }
};
_sb.Append(" WHERE ");
{
final int step22 = 1;
final int limit22 = (int) (_wherefieldequals.getSize()-1);
for (_i = (int) (0); (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22))) {
if (_i>0) { 
_sb.Append(" AND ");};
_sb.Append("[").Append(BA.ObjectToString(_wherefieldequals.GetKeyAt(_i))).Append("] = ?");
// Condition values go after the field values in the argument list, matching the order of the
// placeholders in the statement.
_qry.Add(_wherefieldequals.GetValueAt(_i));
 }
};
Common.LogImpl("4149553185","UpdateRecord: "+_sb.ToString(),0);
_ssql.ExecNonQuery2(_sb.ToString(),_qry);
return "";
}
}
