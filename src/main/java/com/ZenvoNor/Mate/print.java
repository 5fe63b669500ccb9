package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
    /**
     * Runs once per instance, because the BA is created only while ba is null. The sub table is
     * static, so it is loaded by the first instance and reused by every later one.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.print");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run Class_Globals. In shell mode it is called by reflection, otherwise it
        // is raised as an event, so every field starts from its declared default.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.print.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _stampasu = "";
public long _idprinter = 0L;
/**
 * DoInitialize sets this to one of three values: "ESCCASIO", "IMINPRINT" or "ESCPOS".
 */
public String _protocollo = "";
public String _aliasprinter = "";
public String _descprinter = "";
public String _indirizzoip = "";
public String _modello = "";
public boolean _stpprzcomande = false;
public long _utenteinstampa_id = 0L;
/**
 * This object is only initialized on the IMINPRINT path of DoInitialize. CambiaDimFontImin should
 * only be called after that path has run.
 */
public com.ZenvoNor.Mate.iminprintutils _iminprintutil = null;
public com.ZenvoNor.Mate.qrgenerator _qrcode = null;
public long _idlinguastampante = 0L;
public boolean _tagliocartaparz = false;
public boolean _ragerifuguali = false;
public boolean _comandosingolovaiconsenzaprodotti = false;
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
 * Sizes come in steps of 8 from 0 to 56. Each odd step is the sequence for 8 followed by the
 * sequence for the step below it. For example, 24 is the bytes for 8 followed by the bytes for 16,
 * and 40 is the bytes for 8 followed by the bytes for 32.
 */
public String  _cambiadimfontcasio(int _dim) throws Exception{
 //BA.debugLine="Sub CambiaDimFontCasio(Dim As Int) As String";
//BA.debugLine="If Dim = 0 Then";
if (_dim==0) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(49) & Chr(67)";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (49)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 8 Then";
if (_dim==8) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(98) & Chr(67)";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (98)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 16 Then";
if (_dim==16) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(51) & Chr(67)";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (51)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 24 Then";
if (_dim==24) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(98) & Chr(67) &";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (98)))+BA.ObjectToString(Common.Chr((int) (67)))+BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (51)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 32 Then";
if (_dim==32) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(50) & Chr(67)";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (50)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 40 Then";
if (_dim==40) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(98) & Chr(67) &";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (98)))+BA.ObjectToString(Common.Chr((int) (67)))+BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (50)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 48 Then";
if (_dim==48) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(52) & Chr(67)";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (52)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 56 Then";
if (_dim==56) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(98) & Chr(67) &";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (98)))+BA.ObjectToString(Common.Chr((int) (67)))+BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (52)))+BA.ObjectToString(Common.Chr((int) (67)));
 }}}}}}}}
// Any size not listed above, such as 12 or 64, reaches here and gets an empty string, so no size
// sequence is sent.
;
 //BA.debugLine="End Sub";
return "";
}
/**
 * Steps are paired by text size: 0/8 use 25, 16/24 use 30, 32/40 use 35 and 48/56 use 45. The odd
 * step of each pair sets style 1, the even step style 0. Unlisted sizes fall back to 25 with style
 * 0, the same as size 0. The return value is always empty because the text settings are applied
 * directly to iminprintutil.
 */
public String  _cambiadimfontimin(int _dim) throws Exception{
 //BA.debugLine="Sub CambiaDimFontImin(Dim As Int) As String";
//BA.debugLine="If Dim = 0 Then";
if (_dim==0) { 
 //BA.debugLine="iminprintutil.SetTextSize(25)";
_iminprintutil._settextsize(BA.numberCast(int.class, 25));
 //BA.debugLine="iminprintutil.SetTextStyle(0)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 0));
 }else 
{ 
 //BA.debugLine="else if Dim = 8 Then";
if (_dim==8) { 
 //BA.debugLine="iminprintutil.SetTextSize(25)";
_iminprintutil._settextsize(BA.numberCast(int.class, 25));
 //BA.debugLine="iminprintutil.SetTextStyle(1)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 1));
 }else 
{ 
 //BA.debugLine="else if Dim = 16 Then";
if (_dim==16) { 
 //BA.debugLine="iminprintutil.SetTextSize(30)";
_iminprintutil._settextsize(BA.numberCast(int.class, 30));
 //BA.debugLine="iminprintutil.SetTextStyle(0)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 0));
 }else 
{ 
 //BA.debugLine="else if Dim = 24 Then";
if (_dim==24) { 
 //BA.debugLine="iminprintutil.SetTextSize(30)";
_iminprintutil._settextsize(BA.numberCast(int.class, 30));
 //BA.debugLine="iminprintutil.SetTextStyle(1)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 1));
 }else 
{ 
 //BA.debugLine="else if Dim = 32 Then";
if (_dim==32) { 
 //BA.debugLine="iminprintutil.SetTextSize(35)";
_iminprintutil._settextsize(BA.numberCast(int.class, 35));
 //BA.debugLine="iminprintutil.SetTextStyle(0)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 0));
 }else 
{ 
 //BA.debugLine="else if Dim = 40 Then";
if (_dim==40) { 
 //BA.debugLine="iminprintutil.SetTextSize(35)";
_iminprintutil._settextsize(BA.numberCast(int.class, 35));
 //BA.debugLine="iminprintutil.SetTextStyle(1)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 1));
 }else 
{ 
 //BA.debugLine="else if Dim = 48 Then";
if (_dim==48) { 
 //BA.debugLine="iminprintutil.SetTextSize(45)";
_iminprintutil._settextsize(BA.numberCast(int.class, 45));
 //BA.debugLine="iminprintutil.SetTextStyle(0)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 0));
 }else 
{ 
 //BA.debugLine="else if Dim = 56 Then";
if (_dim==56) { 
 //BA.debugLine="iminprintutil.SetTextSize(45)";
_iminprintutil._settextsize(BA.numberCast(int.class, 45));
 //BA.debugLine="iminprintutil.SetTextStyle(1)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 1));
 }else {
 //BA.debugLine="iminprintutil.SetTextSize(25)";
_iminprintutil._settextsize(BA.numberCast(int.class, 25));
 //BA.debugLine="iminprintutil.SetTextStyle(0)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 0));
 }}}}}}}}
;
 //BA.debugLine="Return \"\"";
return "";
}
/**
 * The helper objects are created here but not initialized. modello starts as "GENERIC", and
 * DoInitialize keeps that value when the database column is null.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
//BA.debugLine="Dim stampasu As String = \"\"";
_stampasu = "";
//BA.debugLine="Dim idprinter As Long = 0";
_idprinter = (long) (0);
//BA.debugLine="Dim protocollo As String = \"\"";
_protocollo = "";
//BA.debugLine="Dim aliasprinter As String = \"\"";
_aliasprinter = "";
//BA.debugLine="Dim descprinter As String = \"\"";
_descprinter = "";
//BA.debugLine="Dim indirizzoip As String = \"\"";
_indirizzoip = "";
//BA.debugLine="Dim modello As String = \"GENERIC\"";
_modello = "GENERIC";
//BA.debugLine="Dim stpprzcomande As Boolean = False";
_stpprzcomande = anywheresoftware.b4a.keywords.Common.False;
//BA.debugLine="Dim utenteinstampa_id As Long = 0";
_utenteinstampa_id = (long) (0);
//BA.debugLine="Dim iminprintutil As iminprintutils";
_iminprintutil = new com.ZenvoNor.Mate.iminprintutils();
//BA.debugLine="Dim qrcode As QRGenerator";
_qrcode = new com.ZenvoNor.Mate.qrgenerator();
//BA.debugLine="Dim idlinguastampante As Long = 0";
_idlinguastampante = (long) (0);
//BA.debugLine="Dim tagliocartaparz As Boolean = False";
_tagliocartaparz = anywheresoftware.b4a.keywords.Common.False;
//BA.debugLine="Dim ragerifuguali As Boolean =  False";
_ragerifuguali = anywheresoftware.b4a.keywords.Common.False;
//BA.debugLine="Dim comandosingolovaiconsenzaprodotti As Boolean";
_comandosingolovaiconsenzaprodotti = false;
//BA.debugLine="End Sub";
return "";
}
/**
 * Treats both a real null and the literal text "null" as empty. For example, a null column read as
 * a string prints as nothing.
 */
public String  _controllanull(String _st) throws Exception{
 //BA.debugLine="Sub ControllaNull(st As String) As String";
//BA.debugLine="If st = Null Or st = \"null\" Then";
if (_st== null || (_st).equals("null")) { 
 //BA.debugLine="Return \"\"";
return "";
 }else {
 //BA.debugLine="Return st";
return _st;
 }
}
/**
 * A null input becomes "". Acute and grave vowels become the plain letter plus an apostrophe, so
 * the text can get longer: "è" becomes "e'". Both "€" and "&" become "E". CR becomes a space and
 * LF is dropped, so CRLF leaves one space. Pipe, asterisk and degree signs are removed entirely.
 */
public String  _controllastringascontrino(String _st) throws Exception{
 //BA.debugLine="Sub ControllaStringaScontrino(st As String) As Str";
//BA.debugLine="If st = Null Then st = \"\"";
if (_st== null) { 
_st = "";};
 // Replaces accented and special characters with plain ASCII for the receipt printer
return _st.replace("’","'").replace("‘","'").replace("á","a'").replace("à","a'").replace("â","a").replace("å","a").replace("ã","a").replace("ä","a").replace("æ","a").replace("Á","A'").replace("À","A'").replace("Æ","A").replace("é","e'").replace("è","e'").replace("ê","e").replace("ë","e").replace("È","E'").replace("É","E'").replace("Ë","E").replace("€","E").replace("&","E").replace("ì","i'").replace("í","i'").replace("î","i").replace("ï","i").replace("Í","I'").replace("Ì","I'").replace("Î","I").replace("Ï","I").replace("ò","o'").replace("ó","o'").replace("ô","o").replace("ø","o").replace("õ","o").replace("ö","o").replace("Ó","O'").replace("Ò","O'").replace("Ô","O").replace("Õ","O").replace("Ø","O").replace("Ö","O").replace("ù","u'").replace("ú","u'").replace("û","u").replace("ü","u").replace("Ú","U'").replace("Ù","U'").replace("Û","U").replace("Ü","U").replace("ç","c").replace("Ç","C").replace("ñ","n").replace("Ñ","N").replace("ÿ","y").replace("ß","ss").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))," ").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),"").replace("|","").replace("*","").replace("°","");
}
/**
 * Loads the printer settings for idp and picks its protocol. If no row matches, only idprinter and
 * protocollo ("ESCPOS") change, and the other fields keep their earlier values.
 */
public String  _doinitialize(long _idp) throws Exception{
// The Casio check comes first and wins over the Modello column. It needs a V-R200 or V-R7000
// device and a printer whose description is exactly "InnerPrinter". IMINPRINT is chosen next in
// two cases. The first is an INNER_IMIN model when main.dirottainterne is False or this printer is
// main.idstampante. The second is an INNER_SUNMI or INNER_XONXOFF model when dirottainterne is
// True and main.modelstampante is INNER_IMIN. Everything else uses ESCPOS. Negative IDLinguaStampa
// values are clamped to 0, and StpPrzComande counts as set only when it is exactly 1.
anywheresoftware.b4a.sql.SQL.CursorWrapper _rscon = null;
 //BA.debugLine="Public Sub DoInitialize(idp As Long)";
//BA.debugLine="idprinter = idp";
_idprinter = _idp;
 //BA.debugLine="Dim rscon As Cursor";
_rscon = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="rscon = main.ssql.ExecQuery(\"SELECT Tab_Stampant";
_rscon = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS Desc, Tab_Stampanti.Alias AS Alias, Tab_Stampanti_Gestione.IDLinguaStampa As IDLinguaStampa, Tab_Stampanti_Gestione.TipoTaglio AS TipoTaglio, Tab_Stampanti_Gestione.IndirizzoIp AS IndirizzoIp, Tab_Stampanti_Gestione.Modello AS Modello, Tab_Stampanti_Gestione.StpPrzComande AS StpPrzComande FROM Tab_Stampanti LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE Tab_Stampanti.ID = "+BA.NumberToString(_idp)))));
 //BA.debugLine="If rscon.RowCount <> 0 Then";
if (_rscon.getRowCount()!=0) { 
 //BA.debugLine="rscon.Position = 0";
_rscon.setPosition((int) (0));
 //BA.debugLine="aliasprinter = rscon.GetString(\"Alias\")";
_aliasprinter = _rscon.GetString("Alias");
 //BA.debugLine="descprinter = rscon.GetString(\"Desc\")";
_descprinter = _rscon.GetString("Desc");
 //BA.debugLine="idlinguastampante = rscon.GetLong(\"IDLinguaStamp";
_idlinguastampante = _rscon.GetLong("IDLinguaStampa");
 //BA.debugLine="If idlinguastampante < 0 Then";
if (_idlinguastampante<0) { 
 //BA.debugLine="idlinguastampante = 0";
_idlinguastampante = (long) (0);
 }
 //BA.debugLine="indirizzoip = rscon.GetString(\"IndirizzoIp\")";
_indirizzoip = _rscon.GetString("IndirizzoIp");
 //BA.debugLine="If rscon.GetString(\"Modello\") <> Null Then modell";
if (_rscon.GetString("Modello")!= null) { 
// This overwrites modello only for a non-null column, so a reused instance can keep the model from
// an earlier call.
_modello = _rscon.GetString("Modello");};
 //BA.debugLine="If rscon.GetInt(\"StpPrzComande\") = 1 Then";
if (_rscon.GetInt("StpPrzComande")==1) { 
 //BA.debugLine="stpprzcomande = True";
_stpprzcomande = anywheresoftware.b4a.keywords.Common.True;
 }else {
 //BA.debugLine="stpprzcomande = False";
_stpprzcomande = anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLine="tagliocartaparz = False";
_tagliocartaparz = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="If (Phone.Model = \"V-R200\" Or Phone.Model = \"V-R";
if ((Phone.getModel().equals("V-R200") || Phone.getModel().equals("V-R7000")) && (_rscon.GetString("Desc")).equals("InnerPrinter")) { 
 //BA.debugLine="protocollo = \"ESCCASIO\"";
_protocollo = "ESCCASIO";
 }else 
{ 
 //BA.debugLine="else if (modello = \"INNER_IMIN\" And (main.diro";
if ((_modello.equals("INNER_IMIN") && (_main._dirottainterne==anywheresoftware.b4a.keywords.Common.False || _idprinter==_main._idstampante)) || ((_modello.equals("INNER_SUNMI") || _modello.equals("INNER_XONXOFF")) && _main._dirottainterne==anywheresoftware.b4a.keywords.Common.True && _main._modelstampante.equals("INNER_IMIN"))) { 
 //BA.debugLine="protocollo = \"IMINPRINT\"";
_protocollo = "IMINPRINT";
 //BA.debugLine="iminprintutil.Initialize(ba,Me)";
_iminprintutil._initialize(ba,this);
 }else {
 //BA.debugLine="If rscon.GetInt(\"TipoTaglio\") = 1 Then tagliocar";
if (_rscon.GetInt("TipoTaglio")==1) { 
// Partial cut is only read on the ESCPOS path. It was reset to False just above, so the Casio and
// Imin paths always leave it off.
_tagliocartaparz = anywheresoftware.b4a.keywords.Common.True;}
;
 //BA.debugLine="protocollo = \"ESCPOS\"";
_protocollo = "ESCPOS";
 };
 }
 }else {
 //BA.debugLine="protocollo = \"ESCPOS\"";
_protocollo = "ESCPOS";
 };
 //BA.debugLine="rscon.Close";
_rscon.Close();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Expects at least 12 characters: ddMMyy followed by HHmmss. Shorter input throws an index
 * exception. Seconds are not returned. For example, "150324093005" gives {"15/03/24", "09:30"}.
 */
public String[]  _formattadata(String _dat) throws Exception{
String _d = "";
String _t = "";
String _dataf = "";
String _dd = "";
String _mm = "";
String _yy = "";
String _hh = "";
String _min = "";
String _sec = "";
 //BA.debugLine="Sub FormattaData(dat As String) As String()";
//BA.debugLine="Dim d As String = dat.SubString2(0,6)";
_d = _dat.substring((int) (0),(int) (6));
 //BA.debugLine="Dim t As String = dat.SubString(6)";
_t = _dat.substring((int) (6));
 //BA.debugLine="Dim dataf As String";
_dataf = "";
 //BA.debugLine="Dim dd As String = d.SubString2(0,2)";
_dd = _d.substring((int) (0),(int) (2));
 //BA.debugLine="Dim mm As String = d.SubString2(2,4)";
_mm = _d.substring((int) (2),(int) (4));
 //BA.debugLine="Dim yy As String = d.SubString2(4,6)";
_yy = _d.substring((int) (4),(int) (6));
 //BA.debugLine="Dim hh As String = t.SubString2(0,2)";
_hh = _t.substring((int) (0),(int) (2));
 //BA.debugLine="Dim Min As String = t.SubString2(2,4)";
_min = _t.substring((int) (2),(int) (4));
 //BA.debugLine="Dim Sec As String = t.SubString2(4,6)";
_sec = _t.substring((int) (4),(int) (6));
 //BA.debugLine="dataf = dd & \"/\" & mm & \"/\" & yy";
_dataf = _dd+"/"+_mm+"/"+_yy;
 //BA.debugLine="Return Array As String (dataf,hh & \":\" & Min)";
return new String[]{_dataf,_hh+":"+_min};
}
/**
 * The first three characters are a day offset added to 1 January of the current year, and the next
 * four are HHmm. For example, "0451230" gives {"15/02/yy", "12:30"}, because 45 days after 1
 * January is 15 February. Offset "000" gives 01/01. The year always comes from the device clock,
 * never from the input. A non-numeric offset throws when parsed, and input shorter than 7
 * characters throws an index exception.
 */
public String[]  _formattadata17(String _dat) throws Exception{
String _dd = "";
String _hh = "";
// After this sub returns, the global DateTime.DateFormat is left as "ddMMyy". Any later code that
// relies on another format must set that format itself.
long _d = 0L;
String _data = "";
String _d1 = "";
String _m1 = "";
String _y1 = "";
String _datas = "";
String _hours = "";
String _minuti = "";
 //BA.debugLine="Sub FormattaData17(dat As String) As String()";
//BA.debugLine="Dim dd As String = dat.SubString2(0,3)";
_dd = _dat.substring((int) (0),(int) (3));
 //BA.debugLine="Dim hh As String = dat.SubString(3)";
_hh = _dat.substring((int) (3));
 //BA.debugLine="DateTime.DateFormat = \"dd/MM/yy\"";
DateTime.setDateFormat("dd/MM/yy");
 //BA.debugLine="Dim d As Long = DateTime.DateParse(\"01/01/\" & Dat";
_d = DateTime.DateParse("01/01/"+BA.NumberToString(DateTime.GetYear(DateTime.getNow())));
 //BA.debugLine="d = DateTime.Add(d, 0, 0, dd)";
_d = DateTime.Add(_d,(int) (0),(int) (0),(int)(Double.parseDouble(_dd)));
 //BA.debugLine="DateTime.DateFormat = \"ddMMyy\"";
DateTime.setDateFormat("ddMMyy");
 //BA.debugLine="Dim data As String =  DateTime.Date(d)";
_data = DateTime.Date(_d);
 //BA.debugLine="Dim d1 As String  = data.SubString2(0,2)";
_d1 = _data.substring((int) (0),(int) (2));
 //BA.debugLine="Dim m1 As String = data.SubString2(2,4)";
_m1 = _data.substring((int) (2),(int) (4));
 //BA.debugLine="Dim y1 As String = data.SubString(4)";
_y1 = _data.substring((int) (4));
 //BA.debugLine="Dim datas As String = d1 & \"/\" & m1 & \"/\" & y1";
_datas = _d1+"/"+_m1+"/"+_y1;
 //BA.debugLine="Dim Hours As String = hh.SubString2(0,2)";
_hours = _hh.substring((int) (0),(int) (2));
 //BA.debugLine="Dim Minuti As String = hh.SubString2(2,4)";
_minuti = _hh.substring((int) (2),(int) (4));
 //BA.debugLine="Return Array As String(datas,Hours & \":\" & Minuti";
return new String[]{_datas,_hours+":"+_minuti};
}
}
