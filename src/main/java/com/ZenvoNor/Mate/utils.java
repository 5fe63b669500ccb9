package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class utils {

public static String  _process_globals() throws Exception{
return "";
}
// shared query helpers (values always bound as parameters)
private static String[] parametri(Object[] _args) {
String[] _a = new String[_args.length];
for (int _i = 0;_i < _args.length;_i++) { _a[_i] = _args[_i] instanceof Number && ((Number)_args[_i]).doubleValue()%1==0 ? BA.NumberToString(((Number)_args[_i]).longValue()) : String.valueOf(_args[_i]); }
return _a;
}
private static SQL.CursorWrapper cursore(String _sql,Object... _args) throws Exception{
return (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery2(_sql,parametri(_args))));
}
private static String risultato(String _sql,Object... _args) throws Exception{
return main_2._ssql.ExecQuerySingleResult2(_sql,parametri(_args));
}
private static void esegui(String _sql,Object... _args) throws Exception{
main_2._ssql.ExecNonQuery2(_sql,Common.ArrayToList(_args));
}
private static double risultatonumerico(String _sql,Object... _args) throws Exception{
String _r = risultato(_sql,_args);
if (_r == null || !Common.IsNumber(_r)) return 0;
return Double.parseDouble(_r);
}
public static String  _traduciparole(BA _ba,String _testo,long _idlingua) throws Exception{
String _tr = null;
if (_testo == null) return "";
_tr = risultato("SELECT DescrBreve FROM Tab_Traduzioni WHERE IDAzienda = ? AND UPPER(ObjTag) = UPPER(?) AND IDLingua = ?",main_2._company_id,_testo,_idlingua);
// no translation row: the text itself
if (_tr == null || _tr.trim().equals("")) return _testo;
return _tr;
}
public static double  _round5up(BA _ba,double _valore,int _decimali) throws Exception{
if (Double.isNaN(_valore) || Double.isInfinite(_valore)) return _valore;
return new java.math.BigDecimal(Double.toString(_valore)).setScale(_decimali,java.math.RoundingMode.HALF_UP).doubleValue();
}
public static String  _formattaprezzo(BA _ba,String _numero) throws Exception{
String _n = "";
if (_numero == null) return "0.00";
_n = _numero.trim();
// NumberFormat output may carry grouping commas
if (!Common.IsNumber(_n)) _n = _n.replace(",","");
if (!Common.IsNumber(_n)) return _numero;
return new java.math.BigDecimal(_n).setScale(2,java.math.RoundingMode.HALF_UP).toPlainString();
}
public static String  _riempistringa(BA _ba,String _val,int _lung,String _filling) throws Exception{
String _out = "";
if (_val == null) _val = "";
_out = _val;
while (_out.length()<_lung) {
_out = _out+_filling;
}
return _out;
}
public static String  _riempistringasx(BA _ba,String _val,int _lung,String _filling) throws Exception{
if (_val == null) _val = "";
return _riempistringa(_ba,"",(int) (_lung-_val.length()),_filling)+_val;
}
public static String  _sleep2(BA _ba,long _ms) throws Exception{
if (_ms>0) Thread.sleep(_ms);
return "";
}
public static String[]  _ottienimultirigasmart(BA _ba,String _testo,int _larghezza) throws Exception{
java.util.ArrayList<String> _righe = new java.util.ArrayList<String>();
String _riga = "";
if (_testo == null) _testo = "";
if (_larghezza<1) _larghezza = 1;
for (String _parola : _testo.replace("\r","").replace("\n"," ").trim().split(" +")) {
// words longer than a line are cut
while (_parola.length()>_larghezza) {
if (_riga.length()>0) { _righe.add(_riga); _riga = ""; };
_righe.add(_parola.substring(0,_larghezza));
_parola = _parola.substring(_larghezza);
}
if (_riga.length()==0) { _riga = _parola; }
else if (_riga.length()+1+_parola.length()<=_larghezza) { _riga = _riga+" "+_parola; }
else { _righe.add(_riga); _riga = _parola; };
}
if (_riga.length()>0 || _righe.size()==0) _righe.add(_riga);
return _righe.toArray(new String[0]);
}
public static String  _getdescelemento(BA _ba,long _id,String _tabella,long _idlingua) throws Exception{
String _d = null;
String _campoid = (_tabella.equalsIgnoreCase("Listino")) ? "ID_Prodotto" : "ID";
try {
_d = risultato("SELECT Descrizione FROM "+_tabella+"_Descrizioni WHERE IDTab = ? AND IDLingua = ?",_id,_idlingua);
if (_d == null || _d.equals("")) _d = risultato("SELECT Descrizione FROM "+_tabella+"_Descrizioni WHERE IDTab = ? AND IDLingua = 0",_id);
} 
       catch (Exception e) {
			_ba.setLastException(e);_d = null;};
// no description: the alias (for Listino the product name)
if (_d == null || _d.equals("")) { 
try {
_d = risultato("SELECT "+(_campoid.equals("ID") ? "Alias" : "CASE WHEN IFNULL(Prodotto,'') = '' THEN Alias ELSE Prodotto END")+" FROM "+_tabella+" WHERE "+_campoid+" = ?",_id);
} 
       catch (Exception e) {
			_ba.setLastException(e);_d = null;};
 };
return (_d == null) ? "" : _d;
}
public static String  _getaliaselemento(BA _ba,long _id,String _tabella) throws Exception{
String _a = null;
try {
_a = risultato("SELECT Alias FROM "+_tabella+" WHERE "+(_tabella.equalsIgnoreCase("Listino") ? "ID_Prodotto" : "ID")+" = ?",_id);
} 
       catch (Exception e) {
			_ba.setLastException(e);};
if (_a == null || _a.trim().equals("")) return _getdescelemento(_ba,_id,_tabella,(long) (0));
return _a;
}
public static String  _controllastringaquery(BA _ba,String _st) throws Exception{
if (_st == null) return "";
return _st.replace("'","''");
}
public static String  _controllastringascontrino(BA _ba,String _st) throws Exception{
if (_st== null) { 
_st = "";};
 // Replaces accented and special characters with plain ASCII for the receipt printer
return _st.replace("’","'").replace("‘","'").replace("á","a'").replace("à","a'").replace("â","a").replace("å","a").replace("ã","a").replace("ä","a").replace("æ","a").replace("Á","A'").replace("À","A'").replace("Æ","A").replace("é","e'").replace("è","e'").replace("ê","e").replace("ë","e").replace("È","E'").replace("É","E'").replace("Ë","E").replace("€","E").replace("&","E").replace("ì","i'").replace("í","i'").replace("î","i").replace("ï","i").replace("Í","I'").replace("Ì","I'").replace("Î","I").replace("Ï","I").replace("ò","o'").replace("ó","o'").replace("ô","o").replace("ø","o").replace("õ","o").replace("ö","o").replace("Ó","O'").replace("Ò","O'").replace("Ô","O").replace("Õ","O").replace("Ø","O").replace("Ö","O").replace("ù","u'").replace("ú","u'").replace("û","u").replace("ü","u").replace("Ú","U'").replace("Ù","U'").replace("Û","U").replace("Ü","U").replace("ç","c").replace("Ç","C").replace("ñ","n").replace("Ñ","N").replace("ÿ","y").replace("ß","ss").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))," ").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),"").replace("|","").replace("*","").replace("°","");
}
public static String  _controllastringahtml(BA _ba,String _st) throws Exception{
if (_st == null) return "";
return _st.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&#39;");
}
public static String  _controllastringaxml(BA _ba,String _st,boolean _soloascii) throws Exception{
if (_st == null) return "";
_st = _st.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&apos;");
// True: also reduce to printable ASCII (fiscal printers, FatturaPA text fields)
if (_soloascii) _st = java.text.Normalizer.normalize(_st.replace("€","EUR").replace("’","&apos;"),java.text.Normalizer.Form.NFD).replaceAll("[^\\x20-\\x7E]","");
return _st;
}
public static String  _controllastringagyb(BA _ba,String _st) throws Exception{
if (_st == null) return "";
return _st.replace("\\","\\\\").replace("\"","\\\"").replace("\r","").replace("\n","\\n").replace("\t"," ");
}
public static String  _cambiaformatodata(BA _ba,String _data,String _formatoorig,String _formatodest) throws Exception{
if (_data == null || _data.trim().equals("")) return "";
try {
return new java.text.SimpleDateFormat(_formatodest,java.util.Locale.ITALY).format(new java.text.SimpleDateFormat(_formatoorig,java.util.Locale.ITALY).parse(_data.trim()));
} 
       catch (Exception e) {
			_ba.setLastException(e);
// not in the expected format: left as it is
return _data;}
}
public static String  _calcolaora(BA _ba) throws Exception{
return new java.text.SimpleDateFormat("HH:mm",java.util.Locale.ITALY).format(new java.util.Date(DateTime.getNow()));
}
public static String  _calcolagiornoannuale(BA _ba) throws Exception{
// same date form as CalcolaGiornoSettimanale sets (dd/MM/yyyy)
return new java.text.SimpleDateFormat("dd/MM/yyyy",java.util.Locale.ITALY).format(new java.util.Date(DateTime.getNow()));
}
public static boolean  _isvalidip(BA _ba,String _ip) throws Exception{
String[] _p = null;
if (_ip == null) return false;
_p = _ip.trim().split("\\.",-1);
if (_p.length!=4) return false;
for (String _s : _p) {
if (!_s.matches("[0-9]{1,3}") || Integer.parseInt(_s)>255) return false;
}
return true;
}
public static boolean  _isemail(BA _ba,String _email) throws Exception{
if (_email == null) return false;
return _email.trim().matches("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");
}
public static boolean  _controllapartitaiva(BA _ba,String _piva) throws Exception{
int _s = 0;
int _c = 0;
if (_piva == null) return false;
_piva = _piva.trim();
if (_piva.toUpperCase().startsWith("IT")) _piva = _piva.substring(2);
if (!_piva.matches("[0-9]{11}")) return false;
// Luhn-style check digit of the Italian VAT number
for (int _i = 0;_i < 10;_i++) {
_c = _piva.charAt(_i)-'0';
if (_i%2==1) { _c = _c*2; if (_c>9) _c = _c-9; };
_s = _s+_c;
}
return (10-_s%10)%10==_piva.charAt(10)-'0';
}
public static boolean  _controllocaratteriammessifile(BA _ba,String _nome) throws Exception{
if (_nome == null || _nome.trim().equals("")) return false;
// the characters / \ > < : ? " | * are refused (backoffice_log_utente's message)
return !_nome.matches("(?s).*[/\\\\><:?\"|*].*");
}
public static boolean  _passwordsicura(BA _ba,String _pwd) throws Exception{
// an upper and a lower case letter, a digit and a special character (backoffice_utenti's message)
if (_pwd == null) return false;
return _pwd.matches("(?s).*[A-Z].*") && _pwd.matches("(?s).*[a-z].*") && _pwd.matches("(?s).*[0-9].*") && _pwd.matches("(?s).*[^A-Za-z0-9].*");
}
public static int  _convertiargb_colore(BA _ba,String _argb) throws Exception{
String _h = "";
if (_argb == null) return anywheresoftware.b4a.keywords.constants.Colors.White;
_h = _argb.trim().replace("#","");
try {
if (_h.length()==6) return (int) (0xFF000000L | Long.parseLong(_h,16));
if (_h.length()==8) return (int) (Long.parseLong(_h,16));
} 
       catch (Exception e) {
			_ba.setLastException(e);};
return anywheresoftware.b4a.keywords.constants.Colors.White;
}
public static String  _converticolore_argb(BA _ba,int _colore) throws Exception{
return "#"+String.format("%08X",_colore);
}
public static boolean  _verificaseargb(BA _ba,String _testo) throws Exception{
if (_testo == null) return false;
return _testo.trim().matches("#[0-9A-Fa-f]{8}");
}
public static int[]  _getargb(BA _ba,int _colore) throws Exception{
return new int[]{(_colore >>> 24) & 0xFF,(_colore >> 16) & 0xFF,(_colore >> 8) & 0xFF,_colore & 0xFF};
}
public static int  _convertistringaacolore(BA _ba,String _colore) throws Exception{
String _s = "";
String[] _p = null;
if (_colore == null || _colore.trim().equals("") || _colore.equals("null")) return anywheresoftware.b4a.keywords.constants.Colors.White;
_s = _colore.trim();
if (_s.startsWith("#")) return _convertiargb_colore(_ba,_s);
try {
// legacy forms: the colour as a signed integer, "A;R;G;B" / "R;G;B" parts, "Color [A=..,R=..]" or a colour name
if (_s.matches("-?[0-9]+")) return (int) (Long.parseLong(_s));
if (_s.startsWith("Color [")) { 
if (_s.contains("=")) _s = _s.replaceAll("[^0-9,]",""); else return android.graphics.Color.parseColor(_s.substring(7,_s.length()-1).trim().toLowerCase());
 };
_p = _s.split("[;,]");
if (_p.length==4) return android.graphics.Color.argb(Integer.parseInt(_p[0].trim()),Integer.parseInt(_p[1].trim()),Integer.parseInt(_p[2].trim()),Integer.parseInt(_p[3].trim()));
if (_p.length==3) return android.graphics.Color.rgb(Integer.parseInt(_p[0].trim()),Integer.parseInt(_p[1].trim()),Integer.parseInt(_p[2].trim()));
return android.graphics.Color.parseColor(_s.toLowerCase());
} 
       catch (Exception e) {
			_ba.setLastException(e);};
return anywheresoftware.b4a.keywords.constants.Colors.White;
}
public static int  _convertistringaacoloretesto(BA _ba,String _colore) throws Exception{
return _ottienicoloretesto(_ba,_convertistringaacolore(_ba,_colore));
}
public static int  _ottienicoloretesto(BA _ba,int _coloresfondo) throws Exception{
int[] _c = _getargb(_ba,_coloresfondo);
// perceived brightness of the background: dark text on light colours
if (_c[0]<100 || (_c[1]*299+_c[2]*587+_c[3]*114)/1000>=150) return anywheresoftware.b4a.keywords.constants.Colors.Black;
return anywheresoftware.b4a.keywords.constants.Colors.White;
}
public static anywheresoftware.b4a.objects.collections.Map[]  _redimarray_map(BA _ba,int _n,anywheresoftware.b4a.objects.collections.Map[] _orig) throws Exception{
Map[] _a = new Map[Math.max(_n,0)];
for (int _i = 0;_i < _a.length;_i++) { _a[_i] = (_orig != null && _i<_orig.length) ? _orig[_i] : new Map(); }
return _a;
}
public static animcheckboxwrapper.animCheckBoxWrapper[]  _redimarray_animcheckbox(BA _ba,int _n,animcheckboxwrapper.animCheckBoxWrapper[] _orig) throws Exception{
animcheckboxwrapper.animCheckBoxWrapper[] _a = new animcheckboxwrapper.animCheckBoxWrapper[Math.max(_n,0)];
for (int _i = 0;_i < _a.length;_i++) { _a[_i] = (_orig != null && _i<_orig.length) ? _orig[_i] : new animcheckboxwrapper.animCheckBoxWrapper(); }
return _a;
}
public static String[]  _redimarray_string(BA _ba,int _n,String[] _orig) throws Exception{
String[] _a = new String[Math.max(_n,0)];
for (int _i = 0;_i < _a.length;_i++) { _a[_i] = (_orig != null && _i<_orig.length) ? _orig[_i] : ""; }
return _a;
}
public static Object[]  _redimarray_object(BA _ba,int _n,Object[] _orig) throws Exception{
Object[] _a = new Object[Math.max(_n,0)];
for (int _i = 0;_i < _a.length;_i++) { _a[_i] = (_orig != null && _i<_orig.length) ? _orig[_i] : new Object(); }
return _a;
}
public static long[]  _redimarray_long(BA _ba,int _n,long[] _orig) throws Exception{
long[] _a = new long[Math.max(_n,0)];
if (_orig != null) System.arraycopy(_orig,0,_a,0,Math.min(_orig.length,_a.length));
return _a;
}
public static int[]  _redimarray_integer(BA _ba,int _n,int[] _orig) throws Exception{
int[] _a = new int[Math.max(_n,0)];
if (_orig != null) System.arraycopy(_orig,0,_a,0,Math.min(_orig.length,_a.length));
return _a;
}
public static double[]  _redimarray_double(BA _ba,int _n,double[] _orig) throws Exception{
double[] _a = new double[Math.max(_n,0)];
if (_orig != null) System.arraycopy(_orig,0,_a,0,Math.min(_orig.length,_a.length));
return _a;
}
public static main_2._pagamento[]  _redimarray_pagamento(BA _ba,int _n,main_2._pagamento[] _orig) throws Exception{
main_2._pagamento[] _a = new main_2._pagamento[Math.max(_n,0)];
for (int _i = 0;_i < _a.length;_i++) { 
if (_orig != null && _i<_orig.length) { _a[_i] = _orig[_i]; } else { _a[_i] = new main_2._pagamento(); _a[_i].Initialize(); };
}
return _a;
}
public static main_2._pagamento[]  _copiapagamentipervalue(BA _ba,main_2._pagamento[] _orig) throws Exception{
main_2._pagamento[] _a = new main_2._pagamento[(_orig == null) ? 0 : _orig.length];
for (int _i = 0;_i < _a.length;_i++) { 
_a[_i] = new main_2._pagamento();
_a[_i].Initialize();
if (_orig[_i] == null) continue;
_a[_i].CodicePagamento = _orig[_i].CodicePagamento;
_a[_i].Descrizione = _orig[_i].Descrizione;
_a[_i].IDPagamento = _orig[_i].IDPagamento;
_a[_i].ValorePagamento = _orig[_i].ValorePagamento;
_a[_i].ValoreTender = _orig[_i].ValoreTender;
_a[_i].Eseguito = _orig[_i].Eseguito;
}
return _a;
}
public static int  _listaottieniindicevalore(BA _ba,anywheresoftware.b4a.objects.collections.List _lista,String _chiave,Object _valore) throws Exception{
Map _m = null;
if (_lista == null || !_lista.IsInitialized()) return -1;
for (int _i = 0;_i < _lista.getSize();_i++) {
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lista.Get(_i)));
Object _v = _m.Get((Object)(_chiave));
// numbers compare by value (3 = 3.0), anything else as text
if ((_v instanceof Number && _valore instanceof Number) ? ((Number)_v).doubleValue()==((Number)_valore).doubleValue() : String.valueOf(_v).equals(String.valueOf(_valore))) return _i;
}
return -1;
}
public static String  _setelevation(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _viewx,float _elevation) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_phone = new anywheresoftware.b4a.phone.Phone();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeLightweight((Object)(_viewx.getObject()));
// Elevation is only available from API 21
if (_phone.getSdkVersion()>20) { 
_jo.RunMethod("setElevation",new Object[]{(Object)(_elevation)});
// Clearing the state list animator stops the default button press animation from overriding the
// elevation set here.
_jo.RunMethod("setStateListAnimator",new Object[]{anywheresoftware.b4a.keywords.Common.Null});
 };
return "";
}
public static String  _view_removescrollbar(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
((android.view.View)(_v.getObject())).setVerticalScrollBarEnabled(false);
return "";
}
public static String  _view_removescrollbar_horizontal(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
((android.view.View)(_v.getObject())).setHorizontalScrollBarEnabled(false);
return "";
}
public static String  _chiuditastiera(BA _ba) throws Exception{
android.app.Activity _act = _ba.activity;
if (_act == null && _ba.processBA != null) _act = _ba.processBA.activity;
if (_act == null) return "";
android.view.View _v = _act.getCurrentFocus();
if (_v == null) _v = _act.getWindow().getDecorView();
((android.view.inputmethod.InputMethodManager) _act.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(_v.getWindowToken(),0);
return "";
}
public static String  _settaimmagineprodotto(BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _img,String _descrizione,int _larghezza,int _altezza) throws Exception{
android.graphics.Bitmap _bmp = null;
if (_descrizione == null || _descrizione.trim().equals("")) return "";
// the image is a file named after the description, in the images folder or the assets
for (String _dir : new String[]{main_2._targetdir+"/Immagini",File.getDirAssets()}) {
for (String _ext : new String[]{".png",".jpg"}) {
if (_bmp == null && File.Exists(_dir,_descrizione.trim()+_ext)) { 
java.io.InputStream _in = File.OpenInput(_dir,_descrizione.trim()+_ext).getObject();
_bmp = android.graphics.BitmapFactory.decodeStream(_in);
_in.close();
 };
}
}
if (_bmp == null) return "";
// a size given (> 0) is kept, the other side follows the image proportions
if (_larghezza>0 && _altezza<=0) _altezza = _larghezza*_bmp.getHeight()/Math.max(_bmp.getWidth(),1);
if (_altezza>0 && _larghezza<=0) _larghezza = _altezza*_bmp.getWidth()/Math.max(_bmp.getHeight(),1);
if (_larghezza>0 && _altezza>0) _bmp = android.graphics.Bitmap.createScaledBitmap(_bmp,_larghezza,_altezza,true);
_img.setBackground(new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(),_bmp));
return "";
}
public static String  _copyfiles(BA _ba,String _sourcefolder,String _targetfolder) throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
String _currentfile = "";
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_sourcefolder);
{
// Only files at the top level are copied, and subfolders are skipped.
final int limit3 = (int) (_files.getSize()-1);
for (int _i = 0 ; _i <= limit3; _i++) {
_currentfile = BA.ObjectToString(_files.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_sourcefolder,_currentfile)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_sourcefolder,_currentfile,_targetfolder,_currentfile);
 };
 }
};
return "";
}
public static String  _writeini(BA _ba,String key,String value,String dir,String fileName) throws Exception{
Map map = new Map();
map.Initialize();
// An empty file is written first so the read below finds a map; existing keys are kept and
// only this key is added or overwritten.
if (!File.Exists(dir, fileName)) {
File.WriteMap(dir, fileName, map);
}
Map stored = File.ReadMap(dir, fileName);
stored.Put(key, value);
File.WriteMap(dir, fileName, stored);
return "";
}
public static long  _getmaxid(BA _ba,String _tabella,String _campo) throws Exception{
return (long) (risultatonumerico("SELECT IFNULL(MAX("+_campo+"),0)+1 FROM "+_tabella));
}
public static long  _ottieninuovoid(BA _ba,String _tabella,String _campo) throws Exception{
long _id = (long) (risultatonumerico("SELECT IFNULL(MAX(CAST("+_campo+" AS INTEGER)),0)+1 FROM "+_tabella));
// never below 1
return (_id<1) ? 1 : _id;
}
public static String  _leggiparametro(BA _ba,String _ini,int _riga) throws Exception{
String _v = risultato("SELECT Descrizione FROM Tab_Parametri WHERE ini = ? AND Riga = ? AND IDAzienda = ?",_ini,_riga,main_2._company_id);
return (_v == null) ? "" : _v;
}
public static String  _scriviparametro_tab(BA _ba,String _ini,int _riga,String _valore) throws Exception{
if (risultato("SELECT COUNT(*) FROM Tab_Parametri WHERE ini = ? AND Riga = ? AND IDAzienda = ?",_ini,_riga,main_2._company_id).equals("0")) { 
esegui("INSERT INTO Tab_Parametri (Ini,Riga,Descrizione,IDAzienda,Sincronizza) VALUES (?,?,?,?,'0')",_ini,_riga,_valore,main_2._company_id);
 }else {
esegui("UPDATE Tab_Parametri SET Descrizione = ? WHERE ini = ? AND Riga = ? AND IDAzienda = ?",_valore,_ini,_riga,main_2._company_id);
 };
return "";
}
// GYB counters and token are kept in Tab_Parametri
public static String  _gyb_gettransactionid(BA _ba) throws Exception{
String _v = _leggiparametro(_ba,"GYBTransactionID",(int) (1));
return (Common.IsNumber(_v)) ? _v : "0";
}
public static String  _gyb_settransactionid(BA _ba,String _valore) throws Exception{
return _scriviparametro_tab(_ba,"GYBTransactionID",(int) (1),_valore);
}
public static String  _gyb_getrefreshtoken(BA _ba) throws Exception{
return _leggiparametro(_ba,"GYBRefreshToken",(int) (1));
}
public static String  _gyb_setrefreshtoken(BA _ba,String _valore) throws Exception{
return _scriviparametro_tab(_ba,"GYBRefreshToken",(int) (1),_valore);
}
public static String  _gyb_getprogprodliberi(BA _ba) throws Exception{
String _v = _leggiparametro(_ba,"GYBProgProdLiberi",(int) (1));
return (Common.IsNumber(_v)) ? _v : "0";
}
public static String  _gyb_setprogprodliberi(BA _ba,String _valore) throws Exception{
return _scriviparametro_tab(_ba,"GYBProgProdLiberi",(int) (1),_valore);
}
public static boolean  _utenteabilitato(BA _ba,String _codice) throws Exception{
return _utenteabilitato2(_ba,_codice,main_2._accesso_id);
}
public static boolean  _utenteabilitato2(BA _ba,String _chiave,long _idutente) throws Exception{
String _a = risultato("SELECT Abilitato FROM Gestione_Abil_Utenti WHERE IDTab = ? AND Operazione = ?",_idutente,_chiave);
// no row: enabled (as backoffice_utenti reads missing rows)
if (_a == null) return true;
return _a.equals("1") || _a.equalsIgnoreCase("true");
}
public static String  _utentesalvaabilitazione(BA _ba,String _chiave,long _idutente,boolean _abilitato) throws Exception{
esegui("DELETE FROM Gestione_Abil_Utenti WHERE IDTab = ? AND Operazione = ?",_idutente,_chiave);
esegui("INSERT INTO Gestione_Abil_Utenti (ID, IDAzienda, IDTab, Operazione, Abilitato) VALUES (?,?,?,?,?)",_getmaxid(_ba,"Gestione_Abil_Utenti","ID"),main_2._company_id,_idutente,_chiave,(_abilitato) ? 1 : 0);
return "";
}
public static String  _scrivi_log(BA _ba,String _tabella,String _campo,int _id,String _operazione,String _descrizione,String _idutente,int _area,double _valore) throws Exception{
java.util.Date _now = new java.util.Date(DateTime.getNow());
esegui("INSERT INTO Log_Eventi (ID, IDAzienda, Data, Ora, Utente, Programma, Chiave, ValoreChiave, TipoOperazione, Descrizione, Area, Delta, IDDispSeriale, Inviato) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,'0')",_ottieninuovoid(_ba,"Log_Eventi","ID"),main_2._company_id,new java.text.SimpleDateFormat("dd/MM/yyyy").format(_now),new java.text.SimpleDateFormat("HH:mm:ss").format(_now),_idutente,_tabella,_campo,_id,_operazione,_descrizione,(_area==0) ? "ORDINI" : ((_area==1) ? "BACKOFFICE" : BA.NumberToString(_area)),_valore,main_2._disp_seriale_id);
return "";
}
public static String  _scrivilogrt(BA _ba,String _protocollo,String _ip,boolean _uscita,String _testo) throws Exception{
java.util.Date _now = new java.util.Date(DateTime.getNow());
esegui("INSERT INTO Log_RT (Data, Ora, Protocollo, IndirizzoIP, Verso, Testo) VALUES (?,?,?,?,?,?)",new java.text.SimpleDateFormat("dd/MM/yyyy").format(_now),new java.text.SimpleDateFormat("HH:mm:ss").format(_now),_protocollo,_ip,(_uscita) ? "OUT" : "IN",_testo);
return "";
}
public static String  _scrivilogpos(BA _ba,String _protocollo,String _ip,boolean _uscita,String _testo) throws Exception{
java.util.Date _now = new java.util.Date(DateTime.getNow());
esegui("INSERT INTO Log_POS (Data, Ora, Protocollo, IndirizzoIP, Verso, Testo) VALUES (?,?,?,?,?,?)",new java.text.SimpleDateFormat("dd/MM/yyyy").format(_now),new java.text.SimpleDateFormat("HH:mm:ss").format(_now),_protocollo,_ip,(_uscita) ? "OUT" : "IN",_testo);
return "";
}
public static String  _scrivilogtransazionepos(BA _ba,String _richiesta,String _risposta) throws Exception{
// the POS payment goes through the fiscal printer (Epson directIO)
_scrivilogpos(_ba,"EPSONFP",main_2._ipmisuratore,true,_richiesta);
_scrivilogpos(_ba,"EPSONFP",main_2._ipmisuratore,false,_risposta);
return "";
}
public static String  _scrivilogsocket(BA _ba,String _testo) throws Exception{
java.util.Date _now = new java.util.Date(DateTime.getNow());
esegui("INSERT INTO Log_SocketConti (Data, Ora, Device, Testo) VALUES (?,?,?,?)",new java.text.SimpleDateFormat("dd/MM/yyyy").format(_now),new java.text.SimpleDateFormat("HH:mm:ss").format(_now),BA.NumberToString(main_2._disp_seriale_id),_testo);
return "";
}
public static String  _printlog(BA _ba,String _testo) throws Exception{
java.util.Date _now = new java.util.Date(DateTime.getNow());
String _dir = File.getDirDefaultExternal()+"/Error_Logs";
// one print log file per day next to the error logs (logutils copies that folder)
if (!File.Exists(File.getDirDefaultExternal(),"Error_Logs")) File.MakeDir(File.getDirDefaultExternal(),"Error_Logs");
java.io.Writer _w = new java.io.OutputStreamWriter(File.OpenOutput(_dir,new java.text.SimpleDateFormat("yyyyMMdd").format(_now)+"_PRINT_LOG.TXT",true).getObject(),"UTF-8");
_w.write(new java.text.SimpleDateFormat("dd/MM/yyyy\tHH:mm:ss").format(_now)+"\t"+_testo+"\n");
_w.close();
return "";
}
public static String  _modificanomecolonnatabella(BA _ba,String _tabella,String _vecchio,String _nuovo) throws Exception{
// names differing only in case go through a temporary name (SQLite names ignore case)
if (_vecchio.equalsIgnoreCase(_nuovo)) { main_2._ssql.ExecNonQuery("ALTER TABLE "+_tabella+" RENAME COLUMN "+_vecchio+" TO "+_vecchio+"_tmp"); _vecchio = _vecchio+"_tmp"; };
main_2._ssql.ExecNonQuery("ALTER TABLE "+_tabella+" RENAME COLUMN "+_vecchio+" TO "+_nuovo);
return "";
}
public static String  _modificatipocolonnatabella(BA _ba,String _tabella,String _colonna,String _tipo) throws Exception{
SQL.CursorWrapper _c = null;
StringBuilder _def = new StringBuilder();
StringBuilder _col = new StringBuilder();
StringBuilder _pk = new StringBuilder();
// SQLite cannot change a column type: the table is rebuilt with the new type and the rows copied
_c = cursore("PRAGMA table_info("+_tabella+")");
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
String _n = _c.GetString("name");
if (_i>0) { _def.append(", "); _col.append(", "); };
_def.append("[").append(_n).append("] ").append(_n.equalsIgnoreCase(_colonna) ? _tipo : _c.GetString("type"));
_col.append("[").append(_n).append("]");
if (_c.GetInt("pk")>0) _pk.append((_pk.length()>0) ? ", " : "").append("[").append(_n).append("]");
}
_c.Close();
if (_col.length()==0) return "";
if (_pk.length()>0) _def.append(", PRIMARY KEY (").append(_pk).append(")");
main_2._ssql.BeginTransaction();
try {
main_2._ssql.ExecNonQuery("ALTER TABLE "+_tabella+" RENAME TO "+_tabella+"_old");
main_2._ssql.ExecNonQuery("CREATE TABLE "+_tabella+" ("+_def+")");
main_2._ssql.ExecNonQuery("INSERT INTO "+_tabella+" ("+_col+") SELECT "+_col+" FROM "+_tabella+"_old");
main_2._ssql.ExecNonQuery("DROP TABLE "+_tabella+"_old");
main_2._ssql.TransactionSuccessful();
} 
finally {
main_2._ssql.EndTransaction();
}
return "";
}
public static int  _calcolaaliquotaivadaid(BA _ba,long _idiva) throws Exception{
return (int) (risultatonumerico("SELECT Aliquota FROM Tab_IVA_Gestione WHERE IDTab = ?",_idiva));
}
public static int  _calcolacodiceivartdaid(BA _ba,long _idiva) throws Exception{
return (int) (risultatonumerico("SELECT CodiceIvaRT FROM Tab_IVA_Gestione WHERE IDTab = ?",_idiva));
}
public static long  _calcolaidivadaidreparto(BA _ba,int _nrreparto) throws Exception{
return (long) (risultatonumerico("SELECT IDIvaAssociata FROM Tab_RepartiReg_Gestione WHERE CAST(NrReparto AS INTEGER) = ?",_nrreparto));
}
public static int  _calcolarepartovalore(BA _ba,String _idreparto) throws Exception{
return (int) (risultatonumerico("SELECT NrReparto FROM Tab_RepartiReg_Gestione WHERE IDTab = ?",_idreparto));
}
public static int  _calcolarepartoricaricafidelity(BA _ba,long _idfidelity) throws Exception{
// RepartoRicarica holds the department IDTab (see inizializzadb)
return (int) (risultatonumerico("SELECT Tab_RepartiReg_Gestione.NrReparto FROM Archivio_Fidelity INNER JOIN Tab_TipiFidelity_Gestione ON Archivio_Fidelity.Tipo = Tab_TipiFidelity_Gestione.IDTab INNER JOIN Tab_RepartiReg_Gestione ON Tab_TipiFidelity_Gestione.RepartoRicarica = Tab_RepartiReg_Gestione.IDTab WHERE Archivio_Fidelity.ID = ?",_idfidelity));
}
public static int  _cercarepartodaaliquotaiva(BA _ba,int _aliquota) throws Exception{
String _r = risultato("SELECT Tab_RepartiReg_Gestione.NrReparto FROM Tab_RepartiReg_Gestione INNER JOIN Tab_IVA_Gestione ON Tab_RepartiReg_Gestione.IDIvaAssociata = Tab_IVA_Gestione.IDTab WHERE Tab_IVA_Gestione.Aliquota = ? ORDER BY CAST(Tab_RepartiReg_Gestione.NrReparto AS INTEGER)",_aliquota);
// no department with that rate: the first department
if (_r == null || !Common.IsNumber(_r)) return 1;
return (int) (Double.parseDouble(_r));
}
public static long  _calcolaidrepartoprodotto(BA _ba,int _riga,String _idordine) throws Exception{
SQL.CursorWrapper _c = null;
long _id = 0L;
_c = cursore("SELECT Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.ID_Prodotto AS IDProd, IFNULL(Tab_Categorie_Gestione.CodRepartoReg,0) AS RepCat, IFNULL(Listino.IDIva,0) AS IDIva, IFNULL(Ordine_RigheLibere.IDReparto,0) AS RepLib FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat LEFT JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine WHERE Ordine_Det.ID_Ordine = ? AND Ordine_Det.Riga = ?",_idordine,_riga);
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
// free rows carry their department, covers use the company's cover department, products their category's
if (_c.GetLong("RepLib")>0) { _id = _c.GetLong("RepLib"); }
else if (_c.GetString("TipoRiga") != null && _c.GetString("TipoRiga").equals("RO")) { _id = (long) (risultatonumerico("SELECT IDTab FROM Tab_RepartiReg_Gestione WHERE CAST(NrReparto AS INTEGER) = ?",main_2._ditta_valorerepartocoperto)); }
else if (_c.GetLong("RepCat")>0) { _id = _c.GetLong("RepCat"); }
else if (_c.GetLong("IDIva")>0) { _id = (long) (risultatonumerico("SELECT IDTab FROM Tab_RepartiReg_Gestione WHERE IDIvaAssociata = ? ORDER BY CAST(NrReparto AS INTEGER)",_c.GetLong("IDIva"))); };
 };
_c.Close();
return _id;
}
public static int  _calcolarepartoprodotto(BA _ba,int _idprod,int _riga,String _idordine) throws Exception{
long _idrep = _calcolaidrepartoprodotto(_ba,_riga,_idordine);
SQL.CursorWrapper _c = null;
// not an order row: the product's category department, else the department of its VAT rate
if (_idrep==0 && _idprod!=0) { 
_c = cursore("SELECT IFNULL(Tab_Categorie_Gestione.CodRepartoReg,0) AS RepCat, IFNULL(Listino.IDIva,0) AS IDIva FROM Listino LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Listino.ID_Prodotto = ?",_idprod);
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_idrep = (_c.GetLong("RepCat")>0) ? _c.GetLong("RepCat") : (long) (risultatonumerico("SELECT IDTab FROM Tab_RepartiReg_Gestione WHERE IDIvaAssociata = ? ORDER BY CAST(NrReparto AS INTEGER)",_c.GetLong("IDIva")));
 };
_c.Close();
 };
if (_idrep==0) return 1;
return _calcolarepartovalore(_ba,BA.NumberToString(_idrep));
}
public static int  _calcola_idiva_rigaordine(BA _ba,int _idprod,String _tiporiga,int _idordine,int _riga) throws Exception{
long _idiva = 0L;
// product rows: the product's VAT; free rows and covers (or products without VAT): the VAT of the row's department
if (_idprod!=0 && _tiporiga.equals("L")) _idiva = (long) (risultatonumerico("SELECT IDIva FROM Listino WHERE ID_Prodotto = ?",_idprod));
if (_idiva==0 && _tiporiga.equals("RO")) _idiva = main_2._ditta_ivacoperto;
if (_idiva==0) _idiva = (long) (risultatonumerico("SELECT IDIvaAssociata FROM Tab_RepartiReg_Gestione WHERE IDTab = ?",_calcolaidrepartoprodotto(_ba,_riga,BA.NumberToString(_idordine))));
return (int) (_idiva);
}
public static boolean  _controllafiscalitacategoria(BA _ba,long _idprod) throws Exception{
String _t = _ottienitipocategoria(_ba,_idprod);
// newsstand (E), tobacco (T), scratch cards (G), VLT (V) and, in fuel mode, fuel (C) are outside the receipt
if (_t.equals("E") || _t.equals("T") || _t.equals("G") || _t.equals("V")) return false;
if (_t.equals("C") && main_2._modcarburanti) return false;
return true;
}
public static String  _ottienitipocategoria(BA _ba,long _idprod) throws Exception{
String _t = risultato("SELECT Tab_Categorie_Gestione.Tipo FROM Listino INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Listino.ID_Prodotto = ?",_idprod);
return (_t == null || _t.equals("")) ? "S" : _t;
}
public static String  _ottienitipocategoriadaid(BA _ba,long _idcategoria) throws Exception{
String _t = risultato("SELECT Tipo FROM Tab_Categorie_Gestione WHERE IDTab = ? ORDER BY IDSottoCat",_idcategoria);
return (_t == null || _t.equals("")) ? "S" : _t;
}
public static String  _ottieninomecategoriadirigaordine(BA _ba,long _idordine,int _riga) throws Exception{
long _idcat = (long) (risultatonumerico("SELECT Listino.ID_Categoria FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = ? AND Ordine_Det.Riga = ?",_idordine,_riga));
if (_idcat==0) return "";
return _getdescelemento(_ba,_idcat,"Tab_Categorie",main_2._linguamate);
}
public static int  _calcoladecimaliprezzounitamisura(BA _ba,long _idunmisura) throws Exception{
String _d = risultato("SELECT DecimaliPrzProdotti FROM Tab_UnitaMisura_Gestione WHERE IDTab = ?",_idunmisura);
// 2 when the unit has no row (or no value)
if (_d == null || !Common.IsNumber(_d)) return 2;
return (int) (Double.parseDouble(_d));
}
public static int  _ottienitendercontanti(BA _ba) throws Exception{
return (int) (risultatonumerico("SELECT Tab_TipiPagamento_Gestione.ParametroECR FROM Tab_TipiPagamento_Gestione INNER JOIN Tab_TipiPagamento ON Tab_TipiPagamento_Gestione.IDTab = Tab_TipiPagamento.ID WHERE Tab_TipiPagamento_Gestione.TipoPagamento = 'C' AND Tab_TipiPagamento.Obsoleto = '0' AND Tab_TipiPagamento.IDAzienda = ? ORDER BY Tab_TipiPagamento.ID",main_2._company_id));
}
public static int  _ottienitendernonriscosso(BA _ba) throws Exception{
return (int) (risultatonumerico("SELECT Tab_TipiPagamento_Gestione.ParametroECR FROM Tab_TipiPagamento_Gestione INNER JOIN Tab_TipiPagamento ON Tab_TipiPagamento_Gestione.IDTab = Tab_TipiPagamento.ID WHERE Tab_TipiPagamento_Gestione.TipoPagamento = 'NR' AND Tab_TipiPagamento.Obsoleto = '0' AND Tab_TipiPagamento.IDAzienda = ? ORDER BY Tab_TipiPagamento.ID",main_2._company_id));
}
public static String  _ottienidescrizionevariazione(BA _ba,int _idtipovar,int _idingrediente,long _idlingua) throws Exception{
return (_getdescelemento(_ba,_idtipovar,"Tab_TipiVariazioni",_idlingua)+" "+_getdescelemento(_ba,_idingrediente,"Tab_Ingredienti",_idlingua)).trim();
}
private static double segnovalore(String _segno,double _base,double _valore) {
if (_segno == null) return _base;
if (_segno.equals("+")) return _base+_valore;
if (_segno.equals("-")) return _base-_valore;
if (_segno.equals("*")) return _base*_valore;
if (_segno.equals("/") && _valore!=0) return _base/_valore;
return _base;
}
public static double  _calcolavalorevariazione(BA _ba,int _idordine,int _riga,int _sottoriga,int _rigavariazione) throws Exception{
SQL.CursorWrapper _c = cursore("SELECT Gestione_Variazioni.Segno AS Segno, IFNULL(Gestione_Variazioni.Valore,0) AS Valore FROM Ordine_Variazioni INNER JOIN Gestione_Variazioni ON Ordine_Variazioni.ID_Tipo_Variazione = Gestione_Variazioni.ID_TipoVariazione AND Ordine_Variazioni.ID_Ingrediente = Gestione_Variazioni.ID_Ingrediente WHERE Ordine_Variazioni.ID_Ordine = ? AND Ordine_Variazioni.Riga_Ordine = ? AND Ordine_Variazioni.SottoRiga_Ordine = ? AND Ordine_Variazioni.Riga_Variazione = ?",_idordine,_riga,_sottoriga,_rigavariazione);
double _v = 0;
// "-" takes the value off, any other sign adds it (as widget_dettaglioordine shows it)
if (_c.getRowCount()>0) { _c.setPosition((int) (0)); _v = ("-".equals(_c.GetString("Segno")) ? -1 : 1)*_c.GetDouble("Valore"); };
_c.Close();
return _v;
}
public static double  _calcolavalorevariazioni(BA _ba,String _idordine,String _riga,int _sottoriga,boolean _tuttelesottorighe) throws Exception{
double _v = 0;
// sottoriga 0 with the flag: the main product and all its sub-products; a row without ingredient is a
// fixed variant (view_variantifisse), as print reads it
String _sql = "SELECT IFNULL(Gestione_Variazioni.Segno,Tab_VariantiFisse_Gestione.Segno) AS Segno, IFNULL(Gestione_Variazioni.Valore,IFNULL(Tab_VariantiFisse_Gestione.Valore,0)) AS Valore FROM Ordine_Variazioni LEFT JOIN Gestione_Variazioni ON Ordine_Variazioni.ID_Tipo_Variazione = Gestione_Variazioni.ID_TipoVariazione AND Ordine_Variazioni.ID_Ingrediente = Gestione_Variazioni.ID_Ingrediente LEFT JOIN Tab_VariantiFisse_Gestione ON IFNULL(Ordine_Variazioni.ID_Ingrediente,0) = 0 AND Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse_Gestione.IDTab WHERE Ordine_Variazioni.ID_Ordine = ? AND Ordine_Variazioni.Riga_Ordine = ?";
SQL.CursorWrapper _c = (_tuttelesottorighe && _sottoriga==0) ? cursore(_sql,_idordine,_riga) : cursore(_sql+" AND IFNULL(Ordine_Variazioni.SottoRiga_Ordine,0) = ?",_idordine,_riga,_sottoriga);
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
_v = _v+("-".equals(_c.GetString("Segno")) ? -1 : 1)*_c.GetDouble("Valore");
}
_c.Close();
return _v;
}
public static double  _calcoladeltapersonalizzazione(BA _ba,long _idordine,int _riga,long _idpers) throws Exception{
double _base = risultatonumerico("SELECT Prezzo FROM Ordine_Det WHERE ID_Ordine = ? AND Riga = ?",_idordine,_riga);
double _p = _base;
SQL.CursorWrapper _c = cursore("SELECT Segno, IFNULL(Valore,0) AS Valore, Segno1, IFNULL(Valore1,0) AS Valore1 FROM Gestione_Personalizzazioni WHERE ID_Pers = ?",_idpers);
// the two supplements of the personalisation are applied in turn to the row price
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_p = segnovalore(_c.GetString("Segno"),_p,_c.GetDouble("Valore"));
_p = segnovalore(_c.GetString("Segno1"),_p,_c.GetDouble("Valore1"));
 };
_c.Close();
return _p-_base;
}
public static double  _calcolatotalerigaordine(BA _ba,int _idordine,int _riga) throws Exception{
double _tot = risultatonumerico("SELECT Prezzo FROM Ordine_Det WHERE ID_Ordine = ? AND Riga = ?",_idordine,_riga);
SQL.CursorWrapper _c = null;
// unit value: price + variations (all sub-rows) + personalisations; the row discount is the caller's
_tot = _tot+_calcolavalorevariazioni(_ba,BA.NumberToString(_idordine),BA.NumberToString(_riga),(int) (0),true);
_c = cursore("SELECT ID_Pers FROM Ordine_Personalizzazioni WHERE ID_Ordine = ? AND Riga_Ordine = ?",_idordine,_riga);
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
_tot = _tot+_calcoladeltapersonalizzazione(_ba,(long) (_idordine),_riga,_c.GetLong("ID_Pers"));
}
_c.Close();
return _tot;
}
public static double  _calcolatotaleordine_fiscale(BA _ba,String _idordine,long _idintfiscale) throws Exception{
SQL.CursorWrapper _c = null;
double _totale = 0;
double _tuttiid = 0;
double _qta = 0;
double _imp = 0;
long _id = 0L;
boolean _selezione = main_2._a_paga_riga != null && main_2._a_paga_riga.length>0 && main_2._a_paga_qnta != null;
boolean _coperto = false;
// rows being paid (main's selection) or, with no selection, all unpaid quantities
_c = cursore("SELECT Riga, ID_Prodotto, TipoRiga, Qta, (Qta - IFNULL(QtaPagate,0)) AS QNT, IFNULL(ScontoV,0) AS SCO, IFNULL(IDIntFiscale,0) AS IDIntFiscale FROM Ordine_Det WHERE ID_Ordine = ? AND Riga <> 0",_idordine);
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
if ("RO".equals(_c.GetString("TipoRiga"))) _coperto = true;
_qta = _c.GetDouble("QNT");
if (_selezione) { 
_qta = 0;
for (int _j = 0;_j < main_2._a_paga_riga.length && _j < main_2._a_paga_qnta.length;_j++) { if (main_2._a_paga_riga[_j]==_c.GetInt("Riga")) _qta = main_2._a_paga_qnta[_j]; }
 };
if (_qta==0) continue;
if (_c.GetLong("ID_Prodotto")!=0 && !_controllafiscalitacategoria(_ba,_c.GetLong("ID_Prodotto"))) continue;
_id = _c.GetLong("IDIntFiscale");
if (_id==0) _id = main_2._id_int_fisc_default;
// the row discount is stored for the whole quantity and taken in proportion
_imp = _round5up(_ba,_calcolatotalerigaordine(_ba,(int) (Double.parseDouble(_idordine)),_c.GetInt("Riga"))*_qta,(int) (2))-((_c.GetDouble("Qta")!=0) ? _round5up(_ba,_c.GetDouble("SCO")/_c.GetDouble("Qta")*_qta,(int) (2)) : 0);
if (_idintfiscale==0 || _id==_idintfiscale || !main_2._multifiscalita_attiva) _totale = _totale+_imp;
_tuttiid = _tuttiid+_imp;
}
_c.Close();
// covers are charged by number unless the order has a cover row
if (!_coperto) { 
_imp = risultatonumerico("SELECT (Coperti - IFNULL(CopertiPagati,0)) FROM Ordine_Testa WHERE ID_Ordine = ?",_idordine)*main_2._prezzocoperto;
if (_idintfiscale==0 || main_2._id_int_fisc_default==_idintfiscale || !main_2._multifiscalita_attiva) _totale = _totale+_imp;
_tuttiid = _tuttiid+_imp;
 };
// the order discount, split in proportion when a single fiscal entity is asked
if (_idintfiscale==0 || _tuttiid==0) { _totale = _totale-((_idintfiscale==0) ? main_2._sconto_e : 0); }
else { _totale = _totale-_round5up(_ba,main_2._sconto_e*_totale/_tuttiid,(int) (2)); };
return _round5up(_ba,_totale,(int) (2));
}
public static String  _calcolatotaleordineid(BA _ba,String _idordine,boolean _solofiscali,boolean _concoperti,boolean _solononpagato,boolean _conscontiriga) throws Exception{
SQL.CursorWrapper _c = null;
double _totale = 0;
double _qta = 0;
boolean _coperto = false;
// the order discount (main's sconto_e) is left to the caller
_c = cursore("SELECT Riga, ID_Prodotto, TipoRiga, Qta, (Qta - IFNULL(QtaPagate,0)) AS QNT, IFNULL(ScontoV,0) AS SCO FROM Ordine_Det WHERE ID_Ordine = ? AND Riga <> 0",_idordine);
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
if ("RO".equals(_c.GetString("TipoRiga"))) _coperto = true;
if (_solofiscali && _c.GetLong("ID_Prodotto")!=0 && !_controllafiscalitacategoria(_ba,_c.GetLong("ID_Prodotto"))) continue;
_qta = (_solononpagato) ? _c.GetDouble("QNT") : _c.GetDouble("Qta");
_totale = _totale+_round5up(_ba,_calcolatotalerigaordine(_ba,(int) (Double.parseDouble(_idordine)),_c.GetInt("Riga"))*_qta,(int) (2));
if (_conscontiriga && _c.GetDouble("Qta")!=0) _totale = _totale-_round5up(_ba,_c.GetDouble("SCO")/_c.GetDouble("Qta")*_qta,(int) (2));
}
_c.Close();
if (_concoperti && !_coperto) _totale = _totale+risultatonumerico("SELECT "+((_solononpagato) ? "(Coperti - IFNULL(CopertiPagati,0))" : "Coperti")+" FROM Ordine_Testa WHERE ID_Ordine = ?",_idordine)*main_2._prezzocoperto;
return BA.NumberToString(_round5up(_ba,_totale,(int) (2)));
}
public static String  _calcolaunitavendita(BA _ba,String _idordine) throws Exception{
SQL.CursorWrapper _c = cursore("SELECT Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo, IFNULL(Ordine_Testa.Domicilio,0) AS Domicilio, IFNULL(Ordine_Testa.ID_Tavolo,0) AS ID_Tavolo, Tab_Conti.NomeConto AS CNT, IFNULL(Ordine_Testa.IDConto,0) AS IDConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = ?",_idordine);
String _r = "";
// same order as print's ticket header: account, counter, table, take-away, delivery
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
if (_c.GetLong("IDConto")!=0) { _r = (_traduciparole(_ba,"CONTO",main_2._linguamate)+" "+((_c.GetString("CNT") == null) ? "" : _c.GetString("CNT"))).trim(); }
else if (_c.GetLong("ID_Tavolo")==-1) { _r = _traduciparole(_ba,"AL BANCO",main_2._linguamate); }
else if (_c.GetLong("ID_Tavolo")!=0) { _r = main_2._strtav+" "+_c.GetString("Numero_Tavolo"); }
else if (_c.GetInt("Domicilio")==0) { _r = _traduciparole(_ba,main_2._strasporto,main_2._linguamate); }
else { _r = _traduciparole(_ba,main_2._strdomicilio,main_2._linguamate); };
 };
_c.Close();
return _r;
}
public static String  _getvariapersnoteperscontrino(BA _ba,long _idordine,int _riga) throws Exception{
String _s = _preparastringavar(_ba,BA.NumberToString(_idordine),BA.NumberToString(_riga),(int) (-1));
String _p = _preparastringaper(_ba,BA.NumberToString(_idordine),BA.NumberToString(_riga));
String _n = risultato("SELECT NoteRiga FROM Ordine_Det WHERE ID_Ordine = ? AND Riga = ?",_idordine,_riga);
if (!_p.equals("")) _s = (_s.equals("") ? "" : _s+", ")+_p;
if (_n != null && !_n.trim().equals("")) _s = (_s.equals("") ? "" : _s+", ")+_n.trim();
return _s;
}
public static String  _preparastringavar(BA _ba,String _idordine,String _riga,int _rigaprodotto) throws Exception{
StringBuilder _sb = new StringBuilder();
// rigaprodotto -1: every variation of the row
String _sql = "SELECT ID_Tipo_Variazione AS IDVar, ID_Ingrediente AS IDIngr FROM Ordine_Variazioni WHERE ID_Ordine = ? AND Riga_Ordine = ?";
SQL.CursorWrapper _c = (_rigaprodotto<0) ? cursore(_sql+" ORDER BY Riga_Variazione",_idordine,_riga) : cursore(_sql+" AND IFNULL(SottoRiga_Ordine,0) = ? ORDER BY Riga_Variazione",_idordine,_riga,_rigaprodotto);
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
if (_sb.length()>0) _sb.append(", ");
_sb.append(_ottienidescrizionevariazione(_ba,(int) (_c.GetLong("IDVar").longValue()),(int) (_c.GetLong("IDIngr").longValue()),main_2._linguamate));
}
_c.Close();
return _sb.toString();
}
public static String  _preparastringaper(BA _ba,String _idordine,String _riga) throws Exception{
StringBuilder _sb = new StringBuilder();
SQL.CursorWrapper _c = cursore("SELECT ID_Pers FROM Ordine_Personalizzazioni WHERE ID_Ordine = ? AND Riga_Ordine = ?",_idordine,_riga);
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
if (_sb.length()>0) _sb.append(", ");
_sb.append(_getdescelemento(_ba,_c.GetLong("ID_Pers"),"Tab_PersProdotti",main_2._linguamate));
}
_c.Close();
return _sb.toString();
}
private static void movimento(BA _ba,String _tipoprodotto,String _causale,String _segno,double _qta,long _idelem,String _tipodoc,long _iddocumento,String _progressivodoc,String _datadoc,long _ncassadoc,long _nchiusuradoc,int _rigadoc) throws Exception{
java.util.Date _now = new java.util.Date(DateTime.getNow());
boolean _prodotto = _tipoprodotto.equals("P");
String _cod = (_prodotto) ? risultato("SELECT BarCode FROM Listino WHERE ID_Prodotto = ?",_idelem) : risultato("SELECT Codice FROM Tab_Ingredienti WHERE ID = ?",_idelem);
long _idum = (long) ((_prodotto) ? risultatonumerico("SELECT IDUnMisura FROM Listino WHERE ID_Prodotto = ?",_idelem) : risultatonumerico("SELECT IDUnMConsumo FROM Tab_Ingredienti_Magazzino WHERE IDTab = ?",_idelem));
// the movement belongs to this point of sale's back-office deposit; only mode "I" sends it on (as backoffice_gestionegv)
esegui("INSERT INTO [Mov_Magazzino] (IDLocale, ID, IDAzienda, Data, Ora, IDDocumento, TipoDoc, ProgressivoDoc, DataDocumento, nCassaDoc, nChiusuraDoc, IDCausale, IDEntita, DeviceEntita, RigaDocumento, Operazione, IDProdottoUniv, TipoProdotto, IDProdotto, CodProdotto, Descrizione, Segno, Qta, QtaMov, IDUm, Annullato, Trasferito) VALUES (?, 0, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, 'BO', ?, ?, 0, ?, ?, ?, ?, ?, ?, ?, ?, '0', ?)",_ottieninuovoid(_ba,"Mov_Magazzino","IDLocale"),main_2._company_id,new java.text.SimpleDateFormat("dd/MM/yyyy").format(_now),new java.text.SimpleDateFormat("HH:mm:ss").format(_now),_iddocumento,_tipodoc,_progressivodoc,_datadoc,_ncassadoc,_nchiusuradoc,main_2._idpuntovendita,_rigadoc,_causale,_tipoprodotto,_idelem,(_cod == null) ? "" : _cod,_getdescelemento(_ba,_idelem,(_prodotto) ? "Listino" : "Tab_Ingredienti",main_2._linguamate),_segno,Math.abs(_qta),Math.abs(_qta),_idum,(main_2._mod_tablet.equals("I")) ? "0" : "1");
}
public static String  _inseriscimovimentoprodotto(BA _ba,String _causale,String _segno,double _qta,long _idprodotto,String _tipodoc,long _iddocumento,long _ncassadoc,long _nchiusuradoc) throws Exception{
movimento(_ba,"P",_causale,_segno,_qta,_idprodotto,_tipodoc,_iddocumento,"","",_ncassadoc,_nchiusuradoc,(int) (0));
return "";
}
public static String  _inseriscimovimentoingrediente(BA _ba,String _causale,String _segno,double _qta,long _idingrediente,String _tipodoc,long _iddocumento,long _ncassadoc,long _nchiusuradoc) throws Exception{
movimento(_ba,"I",_causale,_segno,_qta,_idingrediente,_tipodoc,_iddocumento,"","",_ncassadoc,_nchiusuradoc,(int) (0));
return "";
}
public static String  _inizializza_listino_depositi(BA _ba,long _idprodotto,long _iddeposito,String _devdeposito,String _tipodisponibilita) throws Exception{
// deposit 0: this point of sale's back-office deposit
if (_iddeposito==0) { _iddeposito = main_2._idpuntovendita; _devdeposito = "BO"; };
if (_tipodisponibilita == null || _tipodisponibilita.equals("")) _tipodisponibilita = "N";
if (!risultato("SELECT COUNT(*) FROM Listino_Depositi WHERE IDTab = ? AND IDDeposito = ? AND DevDeposito = ?",_idprodotto,_iddeposito,_devdeposito).equals("0")) return "";
esegui("INSERT INTO Listino_Depositi (ID, IDTab, IDDeposito, DevDeposito, TipoDisponibilita, Disponibilita, Esistenza, Impegnato, ScortaMinima, AttivaDispSO) VALUES (?,?,?,?,?,0,0,0,0,'0')",_getmaxid(_ba,"Listino_Depositi","ID"),_idprodotto,_iddeposito,_devdeposito,_tipodisponibilita);
return "";
}
public static String  _inizializza_tab_ingredienti_depositi(BA _ba,long _idingrediente,long _iddeposito,String _devdeposito,String _tipodisponibilita) throws Exception{
if (_iddeposito==0) { _iddeposito = main_2._idpuntovendita; _devdeposito = "BO"; };
if (_tipodisponibilita == null || _tipodisponibilita.equals("")) _tipodisponibilita = "N";
if (!risultato("SELECT COUNT(*) FROM Tab_Ingredienti_Depositi WHERE IDTab = ? AND IDDeposito = ? AND DevDeposito = ?",_idingrediente,_iddeposito,_devdeposito).equals("0")) return "";
esegui("INSERT INTO Tab_Ingredienti_Depositi (ID, IDTab, IDDeposito, DevDeposito, TipoDisponibilita, Disponibilita, Esistenza, Impegnato, ScortaMinima, AttivaDispSO) VALUES (?,?,?,?,?,0,0,0,0,'0')",_getmaxid(_ba,"Tab_Ingredienti_Depositi","ID"),_idingrediente,_iddeposito,_devdeposito,_tipodisponibilita);
return "";
}
public static String  _aggiornasoloimpegnatoprodotto(BA _ba,long _idprodotto,double _qta) throws Exception{
esegui("UPDATE Listino_Depositi SET Impegnato = IFNULL(Impegnato,0) + ? WHERE IDTab = ? AND IDDeposito = ? AND DevDeposito = 'BO'",_qta,_idprodotto,main_2._idpuntovendita);
return "";
}
public static String  _aggiornasoloimpegnatoingrediente(BA _ba,long _idingrediente,double _qta) throws Exception{
esegui("UPDATE Tab_Ingredienti_Depositi SET Impegnato = IFNULL(Impegnato,0) + ? WHERE IDTab = ? AND IDDeposito = ? AND DevDeposito = 'BO'",_qta,_idingrediente,main_2._idpuntovendita);
return "";
}
public static String  _aggiornaimpegnatoprodotto(BA _ba,long _idprodotto,double _qta) throws Exception{
SQL.CursorWrapper _c = null;
List _ingr = new List();
_ingr.Initialize();
_aggiornasoloimpegnatoprodotto(_ba,_idprodotto,_qta);
// the product's ingredients are committed by their consumption
_c = cursore("SELECT ID_Ingrediente, IFNULL(Consumo,0) AS Consumo FROM Listino_Ingredienti WHERE ID_Prodotto = ?",_idprodotto);
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
if (_c.GetDouble("Consumo")==0) continue;
_aggiornasoloimpegnatoingrediente(_ba,_c.GetLong("ID_Ingrediente"),_c.GetDouble("Consumo")*_qta);
_ingr.Add((Object)(_c.GetLong("ID_Ingrediente")));
}
_c.Close();
_aggiornatrasmettidisponibilitaprodotti(_ba,Common.ArrayToList(new long[]{_idprodotto}),true);
if (_ingr.getSize()>0) _aggiornatrasmettidisponibilitaingredienti(_ba,_ingr,true);
return "";
}
public static String  _aggiornaimpegnatoordine(BA _ba,long _idordine) throws Exception{
// open quantities of the order's products and multi-flavour sub-products
SQL.CursorWrapper _c = cursore("SELECT ID_Prodotto AS IDProd, (Qta - IFNULL(QtaPagate,0)) AS QNT FROM Ordine_Det WHERE ID_Ordine = ? AND TipoRiga = 'L' AND ID_Prodotto <> 0 AND IFNULL(Pagato,'N') <> 'S' UNION ALL SELECT Ordine_RigheMultiple.ID_Prodotto AS IDProd, (Ordine_Det.Qta - IFNULL(Ordine_Det.QtaPagate,0)) AS QNT FROM Ordine_RigheMultiple INNER JOIN Ordine_Det ON Ordine_RigheMultiple.ID_Ordine = Ordine_Det.ID_Ordine AND Ordine_RigheMultiple.Riga_Ordine = Ordine_Det.Riga WHERE Ordine_RigheMultiple.ID_Ordine = ? AND Ordine_RigheMultiple.ID_Prodotto <> 0 AND IFNULL(Ordine_Det.Pagato,'N') <> 'S'",_idordine,_idordine);
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
if (_c.GetDouble("QNT")>0) _aggiornaimpegnatoprodotto(_ba,_c.GetLong("IDProd"),_c.GetDouble("QNT"));
}
_c.Close();
return "";
}
public static String  _aggiornadisponibilitaordine(BA _ba,long _idordine) throws Exception{
List _prod = new List();
List _ingr = new List();
SQL.CursorWrapper _c = cursore("SELECT DISTINCT ID_Prodotto FROM Ordine_Det WHERE ID_Ordine = ? AND ID_Prodotto <> 0 UNION SELECT DISTINCT ID_Prodotto FROM Ordine_RigheMultiple WHERE ID_Ordine = ? AND ID_Prodotto <> 0",_idordine,_idordine);
_prod.Initialize();
_ingr.Initialize();
for (int _i = 0;_i < _c.getRowCount();_i++) { _c.setPosition(_i); _prod.Add((Object)(_c.GetLong("ID_Prodotto"))); }
_c.Close();
_c = cursore("SELECT DISTINCT Listino_Ingredienti.ID_Ingrediente AS IDIngr FROM Listino_Ingredienti INNER JOIN Ordine_Det ON Listino_Ingredienti.ID_Prodotto = Ordine_Det.ID_Prodotto WHERE Ordine_Det.ID_Ordine = ?",_idordine);
for (int _i = 0;_i < _c.getRowCount();_i++) { _c.setPosition(_i); _ingr.Add((Object)(_c.GetLong("IDIngr"))); }
_c.Close();
_aggiornatrasmettidisponibilitaprodotti(_ba,_prod,true);
_aggiornatrasmettidisponibilitaingredienti(_ba,_ingr,true);
return "";
}
private static void disponibilita(String _tabella,String _tag,List _ids,boolean _trasmetti) throws Exception{
SQL.CursorWrapper _c = null;
long _id = 0L;
if (_ids == null || !_ids.IsInitialized()) return;
for (int _i = 0;_i < _ids.getSize();_i++) {
_id = BA.ObjectToLongNumber(_ids.Get(_i));
// available = stock - committed
esegui("UPDATE "+_tabella+" SET Disponibilita = IFNULL(Esistenza,0) - IFNULL(Impegnato,0) WHERE IDTab = ? AND IDDeposito = ? AND DevDeposito = 'BO'",_id,main_2._idpuntovendita);
if (!_trasmetti) continue;
// connected slave devices get the new figures (the message sp_skt applies)
_c = cursore("SELECT IFNULL(Esistenza,0) AS E, IFNULL(Disponibilita,0) AS D, IFNULL(TipoDisponibilita,'N') AS T, IFNULL(Impegnato,0) AS I FROM "+_tabella+" WHERE IDTab = ? AND IDDeposito = ? AND DevDeposito = 'BO'",_id,main_2._idpuntovendita);
if (_c.getRowCount()>0 && s_skt._slave != null && s_skt._slave.length>0) { 
_c.setPosition((int) (0));
s_skt._rispondi(s_skt._slave,"#"+_tag+"#"+BA.NumberToString(_id)+"#"+BA.NumberToString(_c.GetDouble("E"))+"#"+BA.NumberToString(_c.GetDouble("D"))+"#"+_c.GetString("T")+"#"+BA.NumberToString(_c.GetDouble("I")));
 };
_c.Close();
}
}
public static String  _aggiornatrasmettidisponibilitaprodotti(BA _ba,anywheresoftware.b4a.objects.collections.List _ids,boolean _trasmetti) throws Exception{
disponibilita("Listino_Depositi","DISP_PROD",_ids,_trasmetti);
// the cloud gets the new figures too (syncservice sends them from the master tablet "I")
if (_trasmetti && _ids != null && _ids.IsInitialized()) { for (int _i = 0;_i < _ids.getSize();_i++) Common.CallSubDelayed2(_ba,syncservice.getObject(),"AggDisponibilitaProdottoSuCloud",_ids.Get(_i)); };
return "";
}
public static String  _aggiornatrasmettidisponibilitaingredienti(BA _ba,anywheresoftware.b4a.objects.collections.List _ids,boolean _trasmetti) throws Exception{
disponibilita("Tab_Ingredienti_Depositi","DISP_INGR",_ids,_trasmetti);
if (_trasmetti && _ids != null && _ids.IsInitialized()) { for (int _i = 0;_i < _ids.getSize();_i++) Common.CallSubDelayed2(_ba,syncservice.getObject(),"AggDisponibilitaIngredienteSuCloud",_ids.Get(_i)); };
return "";
}
public static String  _scaricavendita(BA _ba,int _numdoc,boolean _vendita) throws Exception{
SQL.CursorWrapper _c = null;
SQL.CursorWrapper _ci = null;
double _q = 0;
List _prod = new List();
List _ingr = new List();
_prod.Initialize();
_ingr.Initialize();
// a sale unloads (-), a return or cancellation loads back (+); a sale also releases what its order committed
// (only tablet "I" and cloud orders commit stock), never below 0, so an uncommitted sale lowers the availability
_c = cursore("SELECT IDProdotto, Qta, Logotipo, Progressivo, DataDoc, nCassa, nChiusura FROM Vendite_det WHERE NumDoc = ? AND CAST(IDProdotto AS INTEGER) <> 0",_numdoc);
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
_q = ((_vendita) ? -1 : 1)*Math.abs(_c.GetDouble("Qta"));
movimento(_ba,"P",(_vendita) ? "S" : "C",(_vendita) ? "-" : "+",_q,_c.GetLong("IDProdotto"),_c.GetString("Logotipo"),(long) (_numdoc),_c.GetString("Progressivo"),_c.GetString("DataDoc"),_c.GetLong("nCassa"),_c.GetLong("nChiusura"),(int) (_i+1));
esegui("UPDATE Listino_Depositi SET Esistenza = IFNULL(Esistenza,0) + ? WHERE IDTab = ? AND IDDeposito = ? AND DevDeposito = 'BO'",_q,_c.GetLong("IDProdotto"),main_2._idpuntovendita);
if (_vendita) esegui("UPDATE Listino_Depositi SET Impegnato = MAX(IFNULL(Impegnato,0) + ?, 0) WHERE IDTab = ? AND IDDeposito = ? AND DevDeposito = 'BO'",_q,_c.GetLong("IDProdotto"),main_2._idpuntovendita);
_prod.Add((Object)(_c.GetLong("IDProdotto")));
_ci = cursore("SELECT ID_Ingrediente, IFNULL(Consumo,0) AS Consumo FROM Listino_Ingredienti WHERE ID_Prodotto = ?",_c.GetLong("IDProdotto"));
for (int _j = 0;_j < _ci.getRowCount();_j++) {
_ci.setPosition(_j);
if (_ci.GetDouble("Consumo")==0) continue;
movimento(_ba,"I",(_vendita) ? "S" : "C",(_vendita) ? "-" : "+",_q*_ci.GetDouble("Consumo"),_ci.GetLong("ID_Ingrediente"),_c.GetString("Logotipo"),(long) (_numdoc),_c.GetString("Progressivo"),_c.GetString("DataDoc"),_c.GetLong("nCassa"),_c.GetLong("nChiusura"),(int) (_i+1));
esegui("UPDATE Tab_Ingredienti_Depositi SET Esistenza = IFNULL(Esistenza,0) + ? WHERE IDTab = ? AND IDDeposito = ? AND DevDeposito = 'BO'",_q*_ci.GetDouble("Consumo"),_ci.GetLong("ID_Ingrediente"),main_2._idpuntovendita);
if (_vendita) esegui("UPDATE Tab_Ingredienti_Depositi SET Impegnato = MAX(IFNULL(Impegnato,0) + ?, 0) WHERE IDTab = ? AND IDDeposito = ? AND DevDeposito = 'BO'",_q*_ci.GetDouble("Consumo"),_ci.GetLong("ID_Ingrediente"),main_2._idpuntovendita);
_ingr.Add((Object)(_ci.GetLong("ID_Ingrediente")));
}
_ci.Close();
}
_c.Close();
_aggiornatrasmettidisponibilitaprodotti(_ba,_prod,true);
_aggiornatrasmettidisponibilitaingredienti(_ba,_ingr,true);
return "";
}
private static String adesso(String _formato) { return new java.text.SimpleDateFormat(_formato,java.util.Locale.ITALY).format(new java.util.Date(DateTime.getNow())); }
public static main_2._chiaveriga[]  _caricatuttelesottorighe(BA _ba,int _idordine,int[] _righe) throws Exception{
java.util.ArrayList<main_2._chiaveriga> _k = new java.util.ArrayList<main_2._chiaveriga>();
main_2._chiaveriga _c = null;
SQL.CursorWrapper _cur = null;
if (_righe == null) _righe = new int[0];
for (int _r : _righe) {
// the row itself (Sottoriga 0), then its multi-product sub-rows
_c = new main_2._chiaveriga();
_c.Initialize();
_c.Riga = _r;
_c.Sottoriga = 0;
_k.add(_c);
_cur = cursore("SELECT Riga_Prodotto FROM Ordine_RigheMultiple WHERE ID_Ordine = ? AND Riga_Ordine = ? ORDER BY Riga_Prodotto",_idordine,_r);
for (int _i = 0;_i < _cur.getRowCount();_i++) {
_cur.setPosition(_i);
_c = new main_2._chiaveriga();
_c.Initialize();
_c.Riga = _r;
_c.Sottoriga = _cur.GetInt("Riga_Prodotto");
_k.add(_c);
}
_cur.Close();
}
return _k.toArray(new main_2._chiaveriga[0]);
}
public static String  _evadidettagliordineselezionato(BA _ba,long _idordine,main_2._chiaveriga[] _righe,boolean _manuale,String _logotipo,long _progressivo,long _idcassa,long _nchiusura) throws Exception{
String _ora = adesso("yyyy-MM-dd'T'HH:mm:ss");
// rows are marked fulfilled; the sale document (when given) is not stored on the order rows
if (_righe == null) return "";
for (main_2._chiaveriga _k : _righe) {
if (_k == null) continue;
if (_k.Sottoriga==0) { 
esegui("UPDATE Ordine_Det SET Evaso = '1', Evaso_Ora = ? WHERE ID_Ordine = ? AND Riga = ? AND IFNULL(Evaso,'0') <> '1'",_ora,_idordine,_k.Riga);
 }else {
esegui("UPDATE Ordine_RigheMultiple SET Evaso = '1', Evaso_Ora = ? WHERE ID_Ordine = ? AND Riga_Ordine = ? AND Riga_Prodotto = ? AND IFNULL(Evaso,'0') <> '1'",_ora,_idordine,_k.Riga,_k.Sottoriga);
 };
}
_aggiornaevasosuordine(_ba,_idordine);
return "";
}
public static String  _evadidettagliordine(BA _ba,long _idordine,boolean _manuale,String _logotipo,long _progressivo,long _idcassa,long _nchiusura) throws Exception{
SQL.CursorWrapper _c = cursore("SELECT Riga FROM Ordine_Det WHERE ID_Ordine = ? AND Riga <> 0",_idordine);
int[] _r = new int[_c.getRowCount()];
for (int _i = 0;_i < _r.length;_i++) { _c.setPosition(_i); _r[_i] = _c.GetInt("Riga"); }
_c.Close();
return _evadidettagliordineselezionato(_ba,_idordine,_caricatuttelesottorighe(_ba,(int) (_idordine),_r),_manuale,_logotipo,_progressivo,_idcassa,_nchiusura);
}
public static String  _evadisiglaordine(BA _ba,long _idordine,String _sigla) throws Exception{
String _ora = adesso("yyyy-MM-dd'T'HH:mm:ss");
// the rows whose product prints on a printer with this fulfilment code
esegui("UPDATE Ordine_Det SET Evaso = '1', Evaso_Ora = ? WHERE ID_Ordine = ? AND IFNULL(Evaso,'0') <> '1' AND ID_Prodotto IN (SELECT Listino.ID_Prodotto FROM Listino INNER JOIN Tab_Stampanti_Gestione ON Listino.ID_Stampante = Tab_Stampanti_Gestione.IDTab WHERE Tab_Stampanti_Gestione.SiglaEvasione = ?)",_ora,_idordine,_sigla);
esegui("UPDATE Ordine_RigheMultiple SET Evaso = '1', Evaso_Ora = ? WHERE ID_Ordine = ? AND IFNULL(Evaso,'0') <> '1' AND ID_Prodotto IN (SELECT Listino.ID_Prodotto FROM Listino INNER JOIN Tab_Stampanti_Gestione ON Listino.ID_Stampante = Tab_Stampanti_Gestione.IDTab WHERE Tab_Stampanti_Gestione.SiglaEvasione = ?)",_ora,_idordine,_sigla);
return "";
}
public static String  _aggiornaevasosuordine(BA _ba,long _idordine) throws Exception{
double _aperte = risultatonumerico("SELECT COUNT(*) FROM Ordine_Det WHERE ID_Ordine = ? AND Riga <> 0 AND IFNULL(Evaso,'0') <> '1'",_idordine)+risultatonumerico("SELECT COUNT(*) FROM Ordine_RigheMultiple WHERE ID_Ordine = ? AND IFNULL(Evaso,'0') <> '1'",_idordine);
double _evase = risultatonumerico("SELECT COUNT(*) FROM Ordine_Det WHERE ID_Ordine = ? AND Riga <> 0 AND Evaso = '1'",_idordine);
// S = all fulfilled, P = partly, N = nothing yet
String _stato = (_aperte==0 && _evase>0) ? "S" : ((_evase>0) ? "P" : "N");
esegui("UPDATE Ordine_Testa SET Evaso = ? WHERE ID_Ordine = ?",_stato,_idordine);
return _stato;
}
public static String  _creafileremoteviewer(BA _ba,int _idordine,String _sigla) throws Exception{
SQL.CursorWrapper _c = cursore("SELECT DISTINCT Tab_PuntiPreparazione_Monitor.NrTerminale AS Nr FROM Tab_PuntiPreparazione_Monitor INNER JOIN Tab_PuntiPreparazione_Gestione ON Tab_PuntiPreparazione_Monitor.IDTab = Tab_PuntiPreparazione_Gestione.IDTab WHERE Tab_PuntiPreparazione_Gestione.Sigla = ?",_sigla);
String _base = main_2._targetdir+"/RemoteViewer";
String _nr = "";
// one file per monitor of the preparation point, sent to the connected viewer with that terminal number
if (_c.getRowCount()>0 && !File.Exists(main_2._targetdir,"RemoteViewer")) File.MakeDir(main_2._targetdir,"RemoteViewer");
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
_nr = BA.NumberToString(_c.GetLong("Nr"));
if (!File.Exists(_base,_nr)) File.MakeDir(_base,_nr);
File.WriteString(_base+"/"+_nr,adesso("yyyyMMddHHmmssSSS")+"_Evaso_"+BA.NumberToString(_idordine)+"_"+_sigla+".txt","#EVASO#"+BA.NumberToString(_idordine)+"#"+_sigla+"#"+_calcolaunitavendita(_ba,BA.NumberToString(_idordine))+"#");
for (serversocketmanager _s : s_skt._remoteviewer) {
if (_s != null && BA.NumberToString(_s._progressivo).equals(_nr)) s_skt._inviacartella(_s,_base,_nr);
}
}
_c.Close();
return "";
}
public static widget_anteprimaordine._dettaglio  _compilaclassedettaglio(BA _ba,long _idordine,int _riga) throws Exception{
widget_anteprimaordine._dettaglio _d = new widget_anteprimaordine._dettaglio();
SQL.CursorWrapper _c = null;
_d.Initialize();
_c = cursore("SELECT * FROM Ordine_Det WHERE ID_Ordine = ? AND Riga = ?",_idordine,_riga);
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_d.det.Initialize();
_d.det.ID_Ordine = _c.GetLong("ID_Ordine"); _d.det.Riga = _c.GetInt("Riga"); _d.det.ID_Prodotto = _c.GetLong("ID_Prodotto");
_d.det.Qta = _c.GetDouble("Qta"); _d.det.QtaPagate = _c.GetDouble("QtaPagate");
_d.det.Inviato = _c.GetInt("Inviato"); _d.det.Inviato_Ora = _c.GetString("Inviato_Ora");
_d.det.Stampato = _c.GetInt("Stampato"); _d.det.Stampato_Ora = _c.GetString("Stampato_Ora");
_d.det.Evaso = _c.GetInt("Evaso"); _d.det.Evaso_Ora = _c.GetString("Evaso_Ora");
_d.det.Pagato = _c.GetString("Pagato"); _d.det.RigaAnnullata = _c.GetString("RigaAnnullata"); _d.det.NumRicevuta = _c.GetString("NumRicevuta");
_d.det.TipoRiga = _c.GetString("TipoRiga"); _d.det.Trasferito = _c.GetInt("Trasferito"); _d.det.Trasferito_Ora = _c.GetString("Trasferito_Ora");
_d.det.OrdineConsegna = _c.GetInt("OrdineConsegna"); _d.det.Prezzo = _c.GetDouble("Prezzo"); _d.det.Descrizione = _c.GetString("Descrizione");
_d.det.IDIntFiscale = _c.GetLong("IDIntFiscale"); _d.det.NoteRiga = _c.GetString("NoteRiga");
_d.det.InPreparazione = _c.GetInt("InPreparazione"); _d.det.InPreparazione_Ora = _c.GetString("InPreparazione_Ora");
_d.det.ScontoP = _c.GetDouble("ScontoP"); _d.det.ScontoV = _c.GetDouble("ScontoV"); _d.det.DescrizioneRicCliente = _c.GetString("DescrizioneRicCliente");
_d.det.Acconto = _c.GetInt("Acconto"); _d.det.ProssimaPrep = _c.GetInt("ProssimaPrep"); _d.det.ProssimaPrep_Ora = _c.GetString("ProssimaPrep_Ora");
 };
_c.Close();
_c = cursore("SELECT * FROM Ordine_Segnaposti WHERE ID_Ordine = ? AND Riga_Ordine = ? ORDER BY Riga_Posto",_idordine,_riga);
_d.Segnaposti = new widget_anteprimaordine._ordine_segnaposti[_c.getRowCount()];
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
_d.Segnaposti[_i] = new widget_anteprimaordine._ordine_segnaposti();
_d.Segnaposti[_i].Initialize();
_d.Segnaposti[_i].ID_Ordine = _idordine; _d.Segnaposti[_i].Riga_Ordine = _riga; _d.Segnaposti[_i].Riga_Posto = _c.GetInt("Riga_Posto"); _d.Segnaposti[_i].NumeroPosto = _c.GetInt("NumeroPosto");
}
_c.Close();
_c = cursore("SELECT * FROM Ordine_Utenti WHERE ID_Ordine = ? AND Riga_Ordine = ? ORDER BY Indice",_idordine,_riga);
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_d.Utenti.Initialize();
_d.Utenti.ID_Ordine = _idordine; _d.Utenti.Riga_Ordine = _riga; _d.Utenti.Qta = _c.GetDouble("Qta"); _d.Utenti.IDUtente = _c.GetLong("IDUtente"); _d.Utenti.Indice = _c.GetInt("Indice");
 };
_c.Close();
_c = cursore("SELECT * FROM Ordine_RigheLibere WHERE ID_Ordine = ? AND Riga_Ordine = ?",_idordine,_riga);
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_d.RigheLibere.Initialize();
_d.RigheLibere.ID_Ordine = _idordine; _d.RigheLibere.Riga_Ordine = _riga; _d.RigheLibere.Descrizione = _c.GetString("Descrizione"); _d.RigheLibere.Prezzo = _c.GetDouble("Prezzo");
_d.RigheLibere.IDIntFiscale = _c.GetLong("IDIntFiscale"); _d.RigheLibere.IDReparto = _c.GetLong("IDReparto"); _d.RigheLibere.IDStampante = _c.GetLong("IDStampante"); _d.RigheLibere.Tipo = _c.GetString("Tipo");
_d.RigheLibere.IDStampante2 = _c.GetLong("IDStampante2"); _d.RigheLibere.IDStampante3 = _c.GetLong("IDStampante3"); _d.RigheLibere.IDStampante4 = _c.GetLong("IDStampante4"); _d.RigheLibere.IDStampante5 = _c.GetLong("IDStampante5");
 };
_c.Close();
_c = cursore("SELECT * FROM Ordine_RigheMultiple WHERE ID_Ordine = ? AND Riga_Ordine = ? ORDER BY Riga_Prodotto",_idordine,_riga);
_d.RigheMultiple = new widget_anteprimaordine._ordine_righemultiple[_c.getRowCount()];
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
widget_anteprimaordine._ordine_righemultiple _m = new widget_anteprimaordine._ordine_righemultiple();
_m.Initialize();
_m.ID_Ordine = _idordine; _m.Riga_Ordine = _riga; _m.Riga_Prodotto = _c.GetInt("Riga_Prodotto"); _m.ID_Prodotto = _c.GetLong("ID_Prodotto"); _m.OrdineConsegna = _c.GetInt("OrdineConsegna");
_m.Inviato = _c.GetInt("Inviato"); _m.Inviato_Ora = _c.GetString("Inviato_Ora"); _m.Stampato = _c.GetInt("Stampato"); _m.Stampato_Ora = _c.GetString("Stampato_Ora");
_m.Evaso = _c.GetInt("Evaso"); _m.Evaso_Ora = _c.GetString("Evaso_Ora"); _m.InPreparazione = _c.GetInt("InPreparazione"); _m.InPreparazione_Ora = _c.GetString("InPreparazione_Ora");
_m.ProssimaPrep = _c.GetInt("ProssimaPrep"); _m.ProssimaPrep_Ora = _c.GetString("ProssimaPrep_Ora");
_d.RigheMultiple[_i] = _m;
}
_c.Close();
_c = cursore("SELECT ID_Pers FROM Ordine_Personalizzazioni WHERE ID_Ordine = ? AND Riga_Ordine = ?",_idordine,_riga);
_d.Personalizzazioni = new widget_anteprimaordine._ordine_personalizzazioni[_c.getRowCount()];
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
_d.Personalizzazioni[_i] = new widget_anteprimaordine._ordine_personalizzazioni();
_d.Personalizzazioni[_i].Initialize();
_d.Personalizzazioni[_i].ID_Ordine = _idordine; _d.Personalizzazioni[_i].Riga_Ordine = _riga; _d.Personalizzazioni[_i].ID_Pers = _c.GetLong("ID_Pers");
}
_c.Close();
_c = cursore("SELECT * FROM Ordine_Variazioni WHERE ID_Ordine = ? AND Riga_Ordine = ? ORDER BY Riga_Variazione",_idordine,_riga);
_d.Variazioni = new widget_anteprimaordine._ordine_variazioni[_c.getRowCount()];
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
_d.Variazioni[_i] = new widget_anteprimaordine._ordine_variazioni();
_d.Variazioni[_i].Initialize();
_d.Variazioni[_i].ID_Ordine = _idordine; _d.Variazioni[_i].Riga_Ordine = _riga; _d.Variazioni[_i].Riga_Variazione = _c.GetInt("Riga_Variazione");
_d.Variazioni[_i].ID_Tipo_Variazione = _c.GetLong("ID_Tipo_Variazione"); _d.Variazioni[_i].ID_Ingrediente = _c.GetLong("ID_Ingrediente"); _d.Variazioni[_i].SottoRiga_Ordine = _c.GetInt("SottoRiga_Ordine");
}
_c.Close();
return _d;
}
public static String  _aggiornadescrizionidettagliordine(BA _ba,long _idordine) throws Exception{
SQL.CursorWrapper _c = cursore("SELECT Riga, ID_Prodotto FROM Ordine_Det WHERE ID_Ordine = ? AND TipoRiga = 'L' AND ID_Prodotto <> 0",_idordine);
// product rows take the product description in the device language
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
esegui("UPDATE Ordine_Det SET Descrizione = ? WHERE ID_Ordine = ? AND Riga = ?",_getdescelemento(_ba,_c.GetLong("ID_Prodotto"),"Listino",main_2._linguamate),_idordine,_c.GetInt("Riga"));
}
_c.Close();
return "";
}
public static String  _aggiornaintestatariosudettagliordine(BA _ba,long _idordine) throws Exception{
long _idtesta = (long) (risultatonumerico("SELECT IFNULL(IDIntFiscale,0) FROM Ordine_Testa WHERE ID_Ordine = ?",_idordine));
if (_idtesta==0) _idtesta = main_2._id_int_fisc_default;
// rows without a fiscal entity: the product's own one (multi-fiscality) or the order's
if (main_2._multifiscalita_attiva) { esegui("UPDATE Ordine_Det SET IDIntFiscale = IFNULL(NULLIF((SELECT Listino.IDIntFiscale FROM Listino WHERE Listino.ID_Prodotto = Ordine_Det.ID_Prodotto AND Ordine_Det.TipoRiga = 'L'),0),?) WHERE ID_Ordine = ? AND IFNULL(IDIntFiscale,0) = 0",_idtesta,_idordine); }
else { esegui("UPDATE Ordine_Det SET IDIntFiscale = ? WHERE ID_Ordine = ?",_idtesta,_idordine); };
esegui("UPDATE Ordine_RigheLibere SET IDIntFiscale = ? WHERE ID_Ordine = ? AND IFNULL(IDIntFiscale,0) = 0",_idtesta,_idordine);
return "";
}
public static String  _aggiornaprezzirighemultigusto(BA _ba,long _idordine) throws Exception{
SQL.CursorWrapper _c = null;
SQL.CursorWrapper _s = null;
double _p = 0;
double _somma = 0;
double _max = 0;
int _n = 0;
String _crit = "";
_c = cursore("SELECT Ordine_Det.Riga AS Riga, Listino.Prezzo AS PrezzoBase, Tab_TipiMultiGusto_Gestione.CriterioCalcoloPrezzo AS Crit, IFNULL(Tab_TipiMultiGusto_Gestione.NrGusti,0) AS NrGusti, IFNULL(Tab_TipiMultiGusto_Gestione.Arrot,0) AS Arrot, IFNULL(Tab_TipiMultiGusto_Gestione.MoltPrezzoProd,1) AS Molt, IFNULL(Tab_TipiMultiGusto_Gestione.ValoreExtra,0) AS Extra, IFNULL(Tab_TipiMultiGusto_Gestione.TettoMaxPrezzo,0) AS Tetto FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Tab_TipiMultiGusto_Gestione ON Listino.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab WHERE Ordine_Det.ID_Ordine = ? AND Ordine_Det.TipoRiga = 'L'",_idordine);
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
_s = cursore("SELECT IFNULL(Listino.Prezzo,0) AS Prezzo FROM Ordine_RigheMultiple INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_RigheMultiple.ID_Ordine = ? AND Ordine_RigheMultiple.Riga_Ordine = ? AND Ordine_RigheMultiple.ID_Prodotto <> 0",_idordine,_c.GetInt("Riga"));
_somma = 0; _max = 0;
_n = _s.getRowCount();
for (int _j = 0;_j < _n;_j++) { _s.setPosition(_j); _somma = _somma+_s.GetDouble("Prezzo"); _max = Math.max(_max,_s.GetDouble("Prezzo")); }
_s.Close();
if (_n==0) continue;
_crit = (_c.GetString("Crit") == null) ? "" : _c.GetString("Crit");
// the criteria of backoffice_tab_tipimultigusto_gestione: most expensive, fixed, proportional (x multiplier), sum x multiplier
if (_crit.equals("PPA")) { _p = _max; }
else if (_crit.equals("PPR")) { _p = _somma/Math.max(_c.GetInt("NrGusti"),_n); }
else if (_crit.equals("PPM")) { _p = _somma/Math.max(_c.GetInt("NrGusti"),_n)*_c.GetDouble("Molt"); }
else if (_crit.equals("PSP")) { _p = _somma*_c.GetDouble("Molt"); }
else { _p = _c.GetDouble("PrezzoBase"); };
_p = _p+_c.GetDouble("Extra");
if (_c.GetDouble("Tetto")>0 && _p>_c.GetDouble("Tetto")) _p = _c.GetDouble("Tetto");
if (_c.GetDouble("Arrot")>0) _p = Math.round(_p/_c.GetDouble("Arrot"))*_c.GetDouble("Arrot");
esegui("UPDATE Ordine_Det SET Prezzo = ? WHERE ID_Ordine = ? AND Riga = ?",_round5up(_ba,_p,(int) (2)),_idordine,_c.GetInt("Riga"));
}
_c.Close();
return "";
}
public static long  _createstataordineindipendente(BA _ba,boolean _blocca) throws Exception{
long _id = _getmaxid(_ba,"Ordine_Testa","ID_Ordine");
// a new order on no table; the caller fills the rest of the header
esegui("INSERT INTO Ordine_Testa (ID_Ordine, Id_Azienda, ID_Tavolo, DataOrdine, OraOrdine, Coperti, CopertiPagati, Pagato, Evaso, TotaleO, Tipo_Operatore, ID_Operatore, IDIntFiscale) VALUES (?,?,0,?,?,0,0,'N','N',0,'A',?,?)",_id,main_2._company_id,adesso("yyyy/MM/dd"),adesso("HH:mm:ss"),main_2._accesso_id,main_2._id_int_fisc_default);
if (_blocca) esegui("INSERT OR REPLACE INTO Ordine_Lock (ID_Ordine, Bloccato, TerminaleNr, TerminaleTipo, IDUtente) VALUES (?,'S',?,?,?)",_id,main_2._progressivoterminale,main_2._mod_tablet,main_2._accesso_id);
return _id;
}
public static String  _svuota_dettagli(BA _ba,int _idordine,boolean _anchetestata) throws Exception{
for (String _t : new String[]{"Ordine_Det","Ordine_Variazioni","Ordine_Personalizzazioni","Ordine_RigheLibere","Ordine_RigheMultiple","Ordine_Utenti","Ordine_Segnaposti"}) {
esegui("DELETE FROM "+_t+" WHERE ID_Ordine = ?",_idordine);
}
if (_anchetestata) esegui("DELETE FROM Ordine_Testa WHERE ID_Ordine = ?",_idordine);
return "";
}
public static String  _elimina_tutti_gli_ordini(BA _ba) throws Exception{
// end of day on the master: the slave drops every order
for (String _t : new String[]{"Ordine_Det","Ordine_Variazioni","Ordine_Personalizzazioni","Ordine_RigheLibere","Ordine_RigheMultiple","Ordine_Utenti","Ordine_Segnaposti","Ordine_Lock","Ordine_Testa"}) {
main_2._ssql.ExecNonQuery("DELETE FROM "+_t);
}
return "";
}
public static String  _invioordine_sblocca(BA _ba,long _idordine) throws Exception{
esegui("DELETE FROM Ordine_Lock WHERE ID_Ordine = ?",_idordine);
return "";
}
public static String  _inseriscirichiestaaiuto(BA _ba,anywheresoftware.b4a.objects.collections.Map _r) throws Exception{
esegui("DELETE FROM Archivio_RichiesteAiuto WHERE ID = ?",_r.Get((Object)("ID")));
esegui("INSERT INTO Archivio_RichiesteAiuto (ID, IDAzienda, IDTavolo, IDCliente, Data, Ora, Evasa) VALUES (?,?,?,?,?,?,?)",_r.Get((Object)("ID")),main_2._company_id,_r.GetDefault((Object)("IDTavolo"),(Object)(0)),_r.GetDefault((Object)("IDCliente"),(Object)(0)),_r.GetDefault((Object)("Data"),(Object)("")),_r.GetDefault((Object)("Ora"),(Object)("")),_r.GetDefault((Object)("Evasa"),(Object)("0")));
return "";
}
public static String  _inviaappuntamento(BA _ba,long _idprenotazione,boolean _eliminato,boolean _nuovo) throws Exception{
// queued for the cloud sync of reservations
apiutils._prepataagg_prenotazione(_ba,_idprenotazione,(_eliminato) ? "D" : ((_nuovo) ? "N" : "M"));
return "";
}
public static String  _salvamovimentofidelity(BA _ba,long _idfidelity,double _valore) throws Exception{
esegui("INSERT INTO Mov_Fidelity (IDFidelity, DataMovimento, OraMovimento, Segno, Valore) VALUES (?,?,?,?,?)",_idfidelity,adesso("yyyy-MM-dd"),adesso("HH:mm:ss"),(_valore<0) ? "-" : "+",Math.abs(_valore));
apiutils._prepataagg_fidelity(_ba,_idfidelity,"M");
return "";
}
public static String  _eliminavendita(BA _ba,long _numdoc) throws Exception{
// the caller queues the deletion for the cloud
for (String _t : new String[]{"Vendite_Variazioni","Vendite_Personalizzazioni","Vendite_Utenti","Vendite_Pagamenti","Vendite_Det_MenuFissi","Vendite_det","Vendite_Testa"}) {
try {
esegui("DELETE FROM "+_t+" WHERE NumDoc = ?",_numdoc);
} 
       catch (Exception e) {
			_ba.setLastException(e);};
}
return "";
}
private static List righe(String _sql,Object... _args) throws Exception{
List _l = new List();
SQL.CursorWrapper _c = cursore(_sql,_args);
_l.Initialize();
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
Map _m = new Map();
_m.Initialize();
for (int _j = 0;_j < _c.getColumnCount();_j++) {
android.database.Cursor _cr = _c.getObject();
switch (_cr.getType(_j)) {
case android.database.Cursor.FIELD_TYPE_INTEGER: _m.Put((Object)(_c.GetColumnName(_j)),(Object)(_cr.getLong(_j))); break;
case android.database.Cursor.FIELD_TYPE_FLOAT: _m.Put((Object)(_c.GetColumnName(_j)),(Object)(_cr.getDouble(_j))); break;
case android.database.Cursor.FIELD_TYPE_NULL: _m.Put((Object)(_c.GetColumnName(_j)),org.json.JSONObject.NULL); break;
default: _m.Put((Object)(_c.GetColumnName(_j)),(Object)(_c.GetString2(_j)));
}
}
_l.Add((Object)(_m.getObject()));
}
_c.Close();
return _l;
}
public static String  _creajson_ordine(BA _ba,int _idordine,boolean _giainviatoacloud,boolean _soloadispositivi,anywheresoftware.b4a.objects.collections.Map _extra,boolean _eliminato,boolean _stampa,String _motivo) throws Exception{
Map _m = new Map();
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _g = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
String _nome = "";
String _json = "";
_m.Initialize();
// the order as one map of table -> rows, the form s_skt / sp_skt import
_m.Put((Object)("Ordine_Testa"),(Object)(righe("SELECT * FROM Ordine_Testa WHERE ID_Ordine = ?",_idordine).getObject()));
for (String _t : new String[]{"Ordine_Det","Ordine_Variazioni","Ordine_Personalizzazioni","Ordine_RigheLibere","Ordine_RigheMultiple","Ordine_Utenti","Ordine_Segnaposti"}) {
_m.Put((Object)(_t),(Object)(righe("SELECT * FROM "+_t+" WHERE ID_Ordine = ?",_idordine).getObject()));
}
if (_extra != null && _extra.IsInitialized()) { for (int _i = 0;_i < _extra.getSize();_i++) _m.Put(_extra.GetKeyAt(_i),_extra.GetValueAt(_i)); };
_m.Put((Object)("Eliminato"),(Object)(_eliminato));
_m.Put((Object)("Stampa"),(Object)(_stampa));
_m.Put((Object)("Motivo"),(Object)(_motivo));
_g.Initialize(_m);
_json = _g.ToString();
_nome = BA.NumberToString(main_2._progressivoterminale)+"_Ordine_"+BA.NumberToString(_idordine)+"_"+adesso("yyyyMMddHHmmssSSS")+".JSON";
// a slave hands it to the master (sp_skt sends main.dirskt), the master to each connected slave's folder
if (main_2._mod_tablet.equals("C") && main_2._dirskt != null && !main_2._dirskt.equals("")) { 
new java.io.File(main_2._dirskt).mkdirs();
File.WriteString(main_2._dirskt,_nome,_json);
 }else if (main_2._pathslave != null && !main_2._pathslave.equals("")) { 
for (serversocketmanager _s : s_skt._slave) {
if (_s == null) continue;
if (!File.Exists(main_2._pathslave,BA.NumberToString(_s._progressivo))) File.MakeDir(main_2._pathslave,BA.NumberToString(_s._progressivo));
File.WriteString(main_2._pathslave+"/"+BA.NumberToString(_s._progressivo),_nome,_json);
}
 };
// the cloud copy is updated by the sync queue, unless the order comes from the cloud send itself
if (!_giainviatoacloud && !_soloadispositivi) apiutils._prepataagg_ordine(_ba,(long) (_idordine),(_eliminato) ? "D" : "M");
return "";
}
public static String  _lanciastampacomanda(BA _ba,long _idordine,boolean _fullcomanda,int _uscita,boolean _rettifiche,anywheresoftware.b4a.objects.collections.List _righerettificate) throws Exception{
SQL.CursorWrapper _c = null;
print _p = null;
String _falliti = "";
if (_righerettificate == null) _righerettificate = new List();
// every printer with rows of the order still to print gets its kitchen ticket
_c = cursore("SELECT DISTINCT Listino.ID_Stampante AS IDS FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = ? AND IFNULL(Ordine_Det.Stampato,'0') = '0' AND Ordine_Det.TipoRiga <> 'T' "
+"UNION SELECT Listino_Stampanti.IDStampante FROM Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab WHERE Ordine_Det.ID_Ordine = ? AND IFNULL(Ordine_Det.Stampato,'0') = '0' "
+"UNION SELECT Listino.ID_Stampante FROM Ordine_RigheMultiple INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_RigheMultiple.ID_Ordine = ? AND IFNULL(Ordine_RigheMultiple.Stampato,'0') = '0' "
+"UNION SELECT Ordine_RigheLibere.IDStampante FROM Ordine_RigheLibere INNER JOIN Ordine_Det ON Ordine_RigheLibere.ID_Ordine = Ordine_Det.ID_Ordine AND Ordine_RigheLibere.Riga_Ordine = Ordine_Det.Riga WHERE Ordine_RigheLibere.ID_Ordine = ? AND IFNULL(Ordine_Det.Stampato,'0') = '0'",_idordine,_idordine,_idordine,_idordine);
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
if (_c.GetLong("IDS")<=0) continue;
try {
_p = new print();
_p._initialize(_ba,_c.GetLong("IDS"));
// a printer set to the complete ticket (StpComandaCompleta) gets the order's whole ticket
if ("1".equals(risultato("SELECT StpComandaCompleta FROM Tab_Stampanti_Gestione WHERE IDTab = ?",_c.GetLong("IDS")))) _p._generacomandacompleta(BA.NumberToString(_idordine),"","",_uscita,_rettifiche,_righerettificate);
else _p._generacomanda(BA.NumberToString(_idordine),"","",_uscita,_fullcomanda,_rettifiche,_righerettificate);
} 
       catch (Exception e) {
			_ba.setLastException(e);
_falliti = _falliti+","+BA.NumberToString(_c.GetLong("IDS"));
_printlog(_ba,"ERRORE COMANDA ORDINE "+BA.NumberToString(_idordine)+" STAMPANTE "+BA.NumberToString(_c.GetLong("IDS"))+": "+e.getMessage());};
}
_c.Close();
// the rows of a printer whose ticket failed (_falliti: ",id,id") stay to print, so the next send retries them
String _escludi = " AND ID_Prodotto NOT IN (SELECT ID_Prodotto FROM Listino WHERE ?||',' LIKE '%,'||ID_Stampante||',%')";
esegui("UPDATE Ordine_Det SET Stampato = '1', Stampato_Ora = ?, Inviato = '1' WHERE ID_Ordine = ? AND IFNULL(Stampato,'0') = '0'"+_escludi+" AND ID_Prodotto NOT IN (SELECT IDTab FROM Listino_Stampanti WHERE ?||',' LIKE '%,'||IDStampante||',%') AND Riga NOT IN (SELECT Riga_Ordine FROM Ordine_RigheLibere WHERE ID_Ordine = ? AND ?||',' LIKE '%,'||IDStampante||',%')",adesso("yyyy-MM-dd'T'HH:mm:ss"),_idordine,_falliti,_falliti,_idordine,_falliti);
esegui("UPDATE Ordine_RigheMultiple SET Stampato = '1', Stampato_Ora = ?, Inviato = '1' WHERE ID_Ordine = ? AND IFNULL(Stampato,'0') = '0'"+_escludi,adesso("yyyy-MM-dd'T'HH:mm:ss"),_idordine,_falliti);
return "";
}
public static String  _creatracciato_sagraiol(BA _ba,int _numdoc,long _idordine) throws Exception{
SQL.CursorWrapper _c = null;
StringBuilder _sb = new StringBuilder();
String _tab = "\t";
// one tab-separated line per sold row, like the price-list export of utility, uploaded by s_smb
_c = cursore("SELECT IFNULL(IDProdotto,0) AS IDProdotto, Descrizione, Qta, Prezzo, Totale, DataDoc FROM Vendite_det WHERE NumDoc = ?",_numdoc);
for (int _i = 0;_i < _c.getRowCount();_i++) {
_c.setPosition(_i);
if (_sb.length()>0) _sb.append("\n\r");
_sb.append(BA.NumberToString(_numdoc)).append(_tab).append(BA.NumberToString(_idordine)).append(_tab).append(_c.GetString("DataDoc")).append(_tab).append(adesso("HH:mm:ss")).append(_tab);
_sb.append(_c.GetString("IDProdotto")).append(_tab).append(((_c.GetString("Descrizione") == null) ? "" : _c.GetString("Descrizione")).replace("\r","").replace("\n","")).append(_tab);
_sb.append(_c.GetString("Qta")).append(_tab).append(_c.GetString("Prezzo")).append(_tab).append(_c.GetString("Totale")).append(_tab);
}
_c.Close();
if (_sb.length()==0) return "";
new java.io.File(main_2._dirsmb).mkdirs();
File.WriteString(main_2._dirsmb,"Vendita_"+BA.NumberToString(main_2._progressivoterminale)+"_"+BA.NumberToString(_numdoc)+".csv",_sb.toString());
return "";
}
private static String testoxml(String _s) throws Exception{ return _controllastringaxml(null,(_s == null) ? "" : _s.trim(),true); }
private static String duedecimali(double _v) { return new java.math.BigDecimal(Double.toString(_v)).setScale(2,java.math.RoundingMode.HALF_UP).toPlainString(); }
public static String  _creaxmlfatturaelettronica(BA _ba,Object _callback,String _logotipo,int _progressivo,int _anno,int _idazienda,int _ncassa,int _idcliente,String _devicecliente,String _datadoc,int _nchiusura,long _idintfiscale) throws Exception{
boolean _ok = false;
SQL.CursorWrapper _t = null;
SQL.CursorWrapper _a = null;
SQL.CursorWrapper _cl = null;
SQL.CursorWrapper _d = null;
StringBuilder _x = new StringBuilder();
StringBuilder _linee = new StringBuilder();
java.util.TreeMap<Double,double[]> _riep = new java.util.TreeMap<Double,double[]>();
String _piva = "";
String _nome = "";
String _data = "";
long _numdoc = 0L;
double _totale = 0;
int _nl = 0;
try {
// FatturaPA (FPR12) of one sale: header from Fis_Azienda and the customer, a line per sold row, a summary per VAT rate
_t = cursore("SELECT NumDoc, TotaleV FROM Vendite_Testa WHERE ID_Azienda = ? AND Logotipo = ? AND Progressivo = ? AND Anno = ? AND DataDoc = ? AND nCassa = ? AND nChiusura = ? AND IDIntFiscale = ?",_idazienda,_logotipo,_progressivo,_anno,_datadoc,_ncassa,_nchiusura,_idintfiscale);
if (_t.getRowCount()>0) { _t.setPosition((int) (0)); _numdoc = _t.GetLong("NumDoc"); };
_t.Close();
_a = cursore("SELECT * FROM Fis_Azienda WHERE IDAzienda = ?",_idazienda);
_cl = cursore("SELECT * FROM Anagrafica_EntitaContabili WHERE ID = ? AND IFNULL(Device,'') = ?",_idcliente,(_devicecliente == null) ? "" : _devicecliente);
if (_numdoc!=0 && _a.getRowCount()>0 && _cl.getRowCount()>0) { 
_a.setPosition((int) (0));
_cl.setPosition((int) (0));
_piva = (_a.GetString("Partita_iva") == null) ? "" : _a.GetString("Partita_iva").trim().replace("IT","");
_data = _cambiaformatodata(_ba,_datadoc,"yyyy/MM/dd","yyyy-MM-dd");
_d = cursore("SELECT Vendite_det.Descrizione AS Descrizione, IFNULL(Vendite_det.Qta,0) AS Qta, IFNULL(Vendite_det.Totale,0) AS Totale, IFNULL(Tab_IVA_Gestione.Aliquota,0) AS Aliquota, Tab_IVA_Gestione.NaturaEsenzione AS Natura FROM Vendite_det LEFT JOIN Tab_IVA_Gestione ON Vendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE Vendite_det.NumDoc = ? AND Vendite_det.IDIntFiscale = ?",_numdoc,_idintfiscale);
for (int _i = 0;_i < _d.getRowCount();_i++) {
_d.setPosition(_i);
double _al = _d.GetDouble("Aliquota");
double _lordo = _d.GetDouble("Totale");
// sale prices include VAT: the line is written net
double _netto = _round5up(_ba,_lordo/(1+_al/100),(int) (2));
double _q = (_d.GetDouble("Qta")==0) ? 1 : _d.GetDouble("Qta");
_nl = _nl+1;
_linee.append("<DettaglioLinee><NumeroLinea>").append(_nl).append("</NumeroLinea><Descrizione>").append(testoxml(_d.GetString("Descrizione"))).append("</Descrizione><Quantita>").append(duedecimali(_q)).append("</Quantita><PrezzoUnitario>").append(duedecimali(_netto/_q)).append("</PrezzoUnitario><PrezzoTotale>").append(duedecimali(_netto)).append("</PrezzoTotale><AliquotaIVA>").append(duedecimali(_al)).append("</AliquotaIVA>");
if (_al==0) _linee.append("<Natura>").append(testoxml((_d.GetString("Natura") == null || _d.GetString("Natura").equals("")) ? "N2.2" : _d.GetString("Natura"))).append("</Natura>");
_linee.append("</DettaglioLinee>");
if (!_riep.containsKey(_al)) _riep.put(_al,new double[]{0,0});
_riep.get(_al)[0] = _riep.get(_al)[0]+_netto;
_riep.get(_al)[1] = _riep.get(_al)[1]+(_lordo-_netto);
_totale = _totale+_lordo;
}
_d.Close();
for (java.util.Map.Entry<Double,double[]> _e : _riep.entrySet()) {
_linee.append("<DatiRiepilogo><AliquotaIVA>").append(duedecimali(_e.getKey())).append("</AliquotaIVA>");
if (_e.getKey()==0) _linee.append("<Natura>N2.2</Natura>");
_linee.append("<ImponibileImporto>").append(duedecimali(_e.getValue()[0])).append("</ImponibileImporto><Imposta>").append(duedecimali(_e.getValue()[1])).append("</Imposta><EsigibilitaIVA>I</EsigibilitaIVA></DatiRiepilogo>");
}
String _pivacli = (_cl.GetString("PartitaIva") == null) ? "" : _cl.GetString("PartitaIva").trim();
String _cuu = (_cl.GetString("CUU") == null || _cl.GetString("CUU").trim().equals("")) ? "0000000" : _cl.GetString("CUU").trim();
String _trasm = (_a.GetString("Piva_Trasmittente") == null || _a.GetString("Piva_Trasmittente").trim().equals("")) ? _piva : _a.GetString("Piva_Trasmittente").trim();
_x.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<p:FatturaElettronica versione=\"FPR12\" xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:p=\"http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
_x.append("<FatturaElettronicaHeader><DatiTrasmissione><IdTrasmittente><IdPaese>IT</IdPaese><IdCodice>").append(testoxml(_trasm)).append("</IdCodice></IdTrasmittente><ProgressivoInvio>").append(Long.toString(_numdoc,36).toUpperCase()).append("</ProgressivoInvio><FormatoTrasmissione>FPR12</FormatoTrasmissione><CodiceDestinatario>").append(testoxml(_cuu)).append("</CodiceDestinatario>");
if (_cuu.equals("0000000") && _cl.GetString("PEC") != null && !_cl.GetString("PEC").trim().equals("")) _x.append("<PECDestinatario>").append(testoxml(_cl.GetString("PEC"))).append("</PECDestinatario>");
_x.append("</DatiTrasmissione><CedentePrestatore><DatiAnagrafici><IdFiscaleIVA><IdPaese>IT</IdPaese><IdCodice>").append(testoxml(_piva)).append("</IdCodice></IdFiscaleIVA>");
if (_a.GetString("Cod_fiscale") != null && !_a.GetString("Cod_fiscale").trim().equals("")) _x.append("<CodiceFiscale>").append(testoxml(_a.GetString("Cod_fiscale"))).append("</CodiceFiscale>");
_x.append("<Anagrafica><Denominazione>").append(testoxml(_a.GetString("Nome1"))).append("</Denominazione></Anagrafica><RegimeFiscale>").append(testoxml((_a.GetString("RegimeFiscale") == null || _a.GetString("RegimeFiscale").equals("")) ? "RF01" : _a.GetString("RegimeFiscale"))).append("</RegimeFiscale></DatiAnagrafici>");
_x.append("<Sede><Indirizzo>").append(testoxml(_a.GetString("Indirizzo"))).append("</Indirizzo><CAP>").append(testoxml(_a.GetString("CAP"))).append("</CAP><Comune>").append(testoxml(_a.GetString("Citta"))).append("</Comune><Provincia>").append(testoxml(_a.GetString("Provincia"))).append("</Provincia><Nazione>IT</Nazione></Sede></CedentePrestatore>");
_x.append("<CessionarioCommittente><DatiAnagrafici>");
if (!_pivacli.equals("")) _x.append("<IdFiscaleIVA><IdPaese>IT</IdPaese><IdCodice>").append(testoxml(_pivacli.replace("IT",""))).append("</IdCodice></IdFiscaleIVA>");
if (_cl.GetString("CodiceFiscale") != null && !_cl.GetString("CodiceFiscale").trim().equals("")) _x.append("<CodiceFiscale>").append(testoxml(_cl.GetString("CodiceFiscale"))).append("</CodiceFiscale>");
if (_cl.GetString("RagioneSociale") != null && !_cl.GetString("RagioneSociale").trim().equals("")) { _x.append("<Anagrafica><Denominazione>").append(testoxml(_cl.GetString("RagioneSociale"))).append("</Denominazione></Anagrafica>"); }
else { _x.append("<Anagrafica><Nome>").append(testoxml(_cl.GetString("Nome"))).append("</Nome><Cognome>").append(testoxml(_cl.GetString("Cognome"))).append("</Cognome></Anagrafica>"); };
_x.append("</DatiAnagrafici><Sede><Indirizzo>").append(testoxml(_cl.GetString("Indirizzo"))).append("</Indirizzo>");
_x.append("<CAP>").append(testoxml(_cl.GetString("Cap"))).append("</CAP><Comune>").append(testoxml(_cl.GetString("Citta"))).append("</Comune><Provincia>").append(testoxml(_cl.GetString("Provincia"))).append("</Provincia><Nazione>IT</Nazione></Sede></CessionarioCommittente></FatturaElettronicaHeader>");
_x.append("<FatturaElettronicaBody><DatiGenerali><DatiGeneraliDocumento><TipoDocumento>TD01</TipoDocumento><Divisa>EUR</Divisa><Data>").append(_data).append("</Data><Numero>").append(BA.NumberToString(_progressivo)).append((_logotipo.equals("")) ? "" : "/"+testoxml(_logotipo)).append("</Numero><ImportoTotaleDocumento>").append(duedecimali(_totale)).append("</ImportoTotaleDocumento></DatiGeneraliDocumento></DatiGenerali>");
_x.append("<DatiBeniServizi>").append(_linee).append("</DatiBeniServizi></FatturaElettronicaBody></p:FatturaElettronica>");
_nome = "IT"+_trasm+"_"+String.format("%5s",Long.toString(_numdoc,36).toUpperCase()).replace(' ','0')+".xml";
String _dir = File.getDirRootExternal()+"/GenialMate/XML_Fatture";
new java.io.File(_dir).mkdirs();
File.WriteString(_dir,_nome,_x.toString());
esegui("UPDATE Vendite_Testa SET NomeFileXML = ? WHERE NumDoc = ?",_nome,_numdoc);
_ok = true;
 };
_a.Close();
_cl.Close();
} 
       catch (Exception e) {
			_ba.setLastException(e);
if (_a != null) _a.Close();
if (_cl != null) _cl.Close();
if (_d != null) _d.Close();
_ok = false;};
Common.CallSubDelayed2(_ba,_callback,"CreaXMLFatturaElettronica_completed",(Object)(_ok));
return "";
}
}
