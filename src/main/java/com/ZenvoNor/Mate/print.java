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
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.util.Arrays;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.Regex;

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
 * "IMINPRINT" suppresses every spool write in this class; the methods still return "".
 */
/**
 * When this equals "IMINPRINT", the report is not written to the spool.
 */
/**
 * Only "ESCPOS", "ESCCASIO" and "IMINPRINT" are matched here; any other value gets no control
 * sequences, and the three generators write plain text with only a one-line feed or the fixed feed
 * and cut.
 */
/**
 * With the default "" every formatting method returns "" and the text writers return plain text.
 */
/**
 * DoInitialize sets this to one of three values: "ESCCASIO", "IMINPRINT" or "ESCPOS".
 */
public String _protocollo = "";
/**
 * Becomes part of the spool file name.
 */
public String _aliasprinter = "";
public String _descprinter = "";
public String _indirizzoip = "";
public String _modello = "";
public boolean _stpprzcomande = false;
/**
 * This user's alias is printed as "Operatore" at the bottom of the receipt.
 */
public long _utenteinstampa_id = 0L;
/**
 * This object is only initialized on the IMINPRINT path of DoInitialize. CambiaDimFontImin should
 * only be called after that path has run.
 */
public com.ZenvoNor.Mate.iminprintutils _iminprintutil = null;
public com.ZenvoNor.Mate.qrgenerator _qrcode = null;
/**
 * Language used to translate the fixed labels and sub-product names.
 */
/**
 * A value of -1 keeps the description stored on the order row unless it is empty. Any other
 * value selects the language of descriptions, fixed variants and the Note label.
 */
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
if ((Phone.getModel().equals("V-R200") || Phone.getModel().equals("V-R7000")) && ("InnerPrinter").equals(_rscon.GetString("Desc"))) { 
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
/**
 * Builds the ticket for one order on one printer and writes it as a text file for the spooler, or
 * hands parts of it to the iMin utility. The public fields describe the target printer.
 * _generacomanda may overwrite alias, description, address, model and protocol when the order's
 * room substitutes a second printer, and those values stay changed after the call.
 */
    /**
     * _idordine is pasted into SQL as text and also parsed with Double.parseDouble, so it must be
     * a plain number. _righerettificate must not be null, because IsInitialized is called on it;
     * an uninitialized List just means no highlighted rows. The method always returns an empty
     * string. The ticket leaves only through the spool file or the iMin utility.
     */
    public String _generacomanda(String _idordine, String _clirif, String _sigloc, int _uscita,
            boolean _fullcomanda, boolean _bretifiche, List _righerettificate) throws Exception {
        // A second printer configured for the order's room may replace this one
        String querySostituta = "SELECT     Tab_Stampanti_Sec.ID AS IDSost, Tab_Stampanti_Sec.Alias AS AliasSost, Tab_Stampanti_Sale.Sostituisce AS Sost, Tab_Stampanti_Gest_Sec.IndirizzoIp AS IndirizzoIpSost, Tab_Stampanti_Gest_Sec.Modello AS ModelloSost FROM     Tab_Stampanti AS Tab_Stampanti_pri\tINNER JOIN Tab_Stampanti_Sale ON Tab_Stampanti_pri.ID = Tab_Stampanti_Sale.IDTab  INNER JOIN Tab_Stampanti As Tab_Stampanti_Sec ON Tab_Stampanti_Sale.IDSecondaStampante = Tab_Stampanti_Sec.ID INNER JOIN Tab_Stampanti_Gestione As Tab_Stampanti_Gest_Sec ON Tab_Stampanti_Sec.ID = Tab_Stampanti_Gest_Sec.IDTab  INNER JOIN Tab_Tavoli  ON Tab_Stampanti_Sale.IDSala = Tab_Tavoli.ID_Stanza  INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE     (Tab_Stampanti_pri.ID = "
                + BA.NumberToString(_idprinter) + ") AND (Ordine_Testa.ID_Ordine = " + _idordine + ") ";
        SQL.CursorWrapper crsSostituta = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(querySostituta));
        // Only the first matching row is used. The fields are replaced only when Sostituisce is 1;
        // with any other value this printer keeps its own settings.
        if (crsSostituta.getRowCount() != 0) {
            crsSostituta.setPosition(0);
            if (crsSostituta.GetInt("Sost") == 1) {
                _aliasprinter = crsSostituta.GetString("AliasSost");
                _descprinter = utils._getdescelemento(ba, crsSostituta.GetLong("IDSost"), "Tab_Stampanti", 0L);
                _indirizzoip = crsSostituta.GetString("IndirizzoIpSost");
                _modello = crsSostituta.GetString("ModelloSost");
                // && binds tighter than ||. The iMin protocol is chosen in two cases: when the
                // substitute is INNER_IMIN and either redirection is off or this printer is the
                // device's own, or when redirection is on and the device's own model is
                // INNER_IMIN. Everything else uses ESCPOS, and only the iMin path initializes
                // _iminprintutil here.
                if (_modello.equals("INNER_IMIN") && (!main_2._dirottainterne || _idprinter == main_2._idstampante)
                        || main_2._dirottainterne && main_2._modelstampante.equals("INNER_IMIN")) {
                    _protocollo = "IMINPRINT";
                    _iminprintutil._initialize(ba, this);
                } else {
                    _protocollo = "ESCPOS";
                }
            }
        }
        crsSostituta.Close();
        if (!_modello.equals("INNER_SUNMI") && !_modello.equals("INNER_XONXOFF") && !_modello.equals("INNER_IMIN")
                && _indirizzoip.equals("127.0.0.1")) {
            Common.LogImpl("438404137", "Non genero stampa " + _descprinter, 0);
            return "";
        }
        SQL.CursorWrapper crsTesta = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Ordine_Testa.ID_Operatore AS ID_Operatore, Ordine_Testa.ID_Ordine_Web AS ID_Ordine_Web, Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo, (Ordine_Testa.Coperti - Ordine_Testa.CopertiPagati) AS Coperti FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
                + _idordine));
        long idOrdineWeb;
        long idOperatore;
        double totaleComanda;
        String descTavolo;
        if (crsTesta.getRowCount() != 0) {
            crsTesta.setPosition(0);
            idOperatore = crsTesta.GetLong("ID_Operatore");
            idOrdineWeb = crsTesta.GetLong("ID_Ordine_Web");
            // With cover management "F" the unpaid covers are charged into the total. For example,
            // 3 unpaid covers at 2.00 start totaleComanda at 6.00. The total is reset only where a
            // course total prints, so the covers count in the first block.
            if (main_2._gestionecoperti.equals("F")) {
                double coperti = crsTesta.GetInt("Coperti");
                totaleComanda = coperti * main_2._prezzocoperto;
            } else {
                totaleComanda = 0.0;
            }
            // A null table number leaves descTavolo empty; it appears only in the spool log lines.
            if (crsTesta.GetString("Numero_Tavolo") != null) {
                descTavolo = " " + utils._traduciparole(ba, "TAVOLO", _idlinguastampante) + " "
                        + crsTesta.GetString("Numero_Tavolo");
            } else {
                descTavolo = "";
            }
        } else {
            idOperatore = 0L;
            idOrdineWeb = 0L;
            descTavolo = "";
            totaleComanda = 0.0;
        }
        crsTesta.Close();
        // The description comes from the back-office language row or a row with no language. If
        // neither exists, or the printer belongs to another company, the defaults below apply and
        // descStampante stays empty.
        SQL.CursorWrapper crsStampante = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Gestione.DimFontDescr AS DimFontDescr, Tab_Stampanti_Gestione.DimFontVar AS DimFontVar, Tab_Stampanti_Gestione.DimFontPers AS DimFontPers, Tab_Stampanti_Gestione.FontDescrBold AS FontDescrBold, Tab_Stampanti_Gestione.FontVarBold AS FontVarBold, Tab_Stampanti_Gestione.FontPersBold AS FontPersBold FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND (Tab_Stampanti_Descrizioni.IDLingua = "
                + BA.NumberToString(backoffice._linguabackoffice)
                + " OR Tab_Stampanti_Descrizioni.IDLingua IS NULL) INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE  Tab_Stampanti.IDAzienda = "
                + main_2._company_id + " AND Tab_Stampanti.ID = " + BA.NumberToString(_idprinter) + " "));
        int dimFontVar;
        int fontPersBold;
        int fontDescrBold;
        int fontVarBold;
        int dimFontPers;
        int dimFontDescr;
        String descStampante;
        if (crsStampante.getRowCount() != 0) {
            crsStampante.setPosition(0);
            descStampante = crsStampante.GetString("DESC");
            // font sizes outside 1..4 fall back to the defaults
            dimFontDescr = crsStampante.GetInt("DimFontDescr") > 0 && crsStampante.GetInt("DimFontDescr") < 5
                    ? crsStampante.GetInt("DimFontDescr") : 3;
            dimFontVar = crsStampante.GetInt("DimFontVar") > 0 && crsStampante.GetInt("DimFontVar") < 5
                    ? crsStampante.GetInt("DimFontVar") : 2;
            dimFontPers = crsStampante.GetInt("DimFontPers") > 0 && crsStampante.GetInt("DimFontPers") < 5
                    ? crsStampante.GetInt("DimFontPers") : 2;
            fontDescrBold = crsStampante.GetInt("FontDescrBold");
            fontVarBold = crsStampante.GetInt("FontVarBold");
            fontPersBold = crsStampante.GetInt("FontPersBold");
        } else {
            descStampante = "";
            fontDescrBold = 0;
            fontVarBold = 0;
            dimFontVar = 2;
            fontPersBold = 0;
            dimFontDescr = 3;
            dimFontPers = 2;
        }
        crsStampante.Close();
        // The three font codes are computed once from size and bold flag, then reused for every
        // row.
        int fontDescr = _calcoladimensionetesto(dimFontDescr, fontDescrBold);
        int fontVar = _calcoladimensionetesto(dimFontVar, fontVarBold);
        int fontPers = _calcoladimensionetesto(dimFontPers, fontPersBold);
        SQL.CursorWrapper crsFlag = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = "
                + main_2._company_id));
        String stampaOperatore;
        String stampaStampante;
        String stampaNrSala;
        // Flags are kept as the strings "1" or "0". With no Flag_azienda row they are empty, every
        // comparison with "1" fails, and aliasCoda stays empty.
        if (crsFlag.getRowCount() != 0) {
            crsFlag.setPosition(0);
            stampaNrSala = BA.NumberToString(crsFlag.GetInt("StampaNrSala"));
            stampaOperatore = BA.NumberToString(crsFlag.GetInt("StampaOperatore"));
            stampaStampante = BA.NumberToString(crsFlag.GetInt("StampaStampante"));
        } else {
            stampaStampante = "";
            stampaNrSala = "";
            stampaOperatore = "";
        }
        crsFlag.Close();
        String aliasCoda;
        if (stampaStampante.equals(BA.NumberToString(1))) {
            aliasCoda = _aliasprinter;
        } else {
            aliasCoda = "";
        }
        if (_aliasprinter.equals("STP_PIZZE")) {
            Common.LogImpl("438404251", "", 0);
        }
        // Each filter fragment is pasted between other SQL text, so it must keep its surrounding
        // spaces. An empty string means no condition.
        String filtroStampato = " AND (Ordine_Det.Stampato = '0') ";
        String filtroUscita;
        String filtroStampatoMulti;
        String filtroUscitaMulti;
        // Course filters for the preparation workflow. When course 1 goes out immediately, courses
        // up to 1 print together (0, 1 and negatives such as -1 share a ticket) and any higher
        // course prints alone. Otherwise the same split is made at 0. With course summaries
        // enabled, asking for course 0 (or 1 when it is immediate) prints a summary instead, and
        // the Stampato filter is dropped so rows already printed come back.
        if (main_2._preparazordini && !_fullcomanda) {
            if (main_2._uscita1immediata) {
                if (!main_2._stampariepilogouscite || _uscita != 0 && _uscita != 1) {
                    if (_uscita <= 1) {
                        filtroUscita = " AND Ordine_Det.OrdineConsegna <= 1 ";
                        filtroStampatoMulti = " AND (Ordine_RigheMultiple.Stampato = '0') ";
                        filtroUscitaMulti = " AND Ordine_RigheMultiple.OrdineConsegna <= 1 ";
                    } else {
                        filtroUscita = " AND Ordine_Det.OrdineConsegna = " + BA.NumberToString(_uscita) + " ";
                        filtroUscitaMulti = " AND Ordine_RigheMultiple.OrdineConsegna = " + BA.NumberToString(_uscita) + " ";
                        filtroStampato = " AND (Ordine_Det.Stampato = '0') ";
                        filtroStampatoMulti = " AND (Ordine_RigheMultiple.Stampato = '0') ";
                    }
                } else {
                    // A partial summary keeps only rows not yet in a summary. The complete summary
                    // uses a condition that does not depend on the row: the whole order prints if
                    // any row or sub-row still has StampatoRiepilogo = '0', and nothing prints
                    // otherwise.
                    if (!main_2._stampariepilogocompleto) {
                        filtroUscita = " AND Ordine_Det.StampatoRiepilogo = '0' ";
                        filtroUscitaMulti = " AND Ordine_RigheMultiple.StampatoRiepilogo = '0' ";
                    } else {
                        filtroUscita = " AND (SELECT COUNT(*) FROM (SELECT sod.ID_Ordine, sod.Riga FROM Ordine_Det AS sod WHERE sod.StampatoRiepilogo = '0' AND sod.ID_Ordine = "
                                + _idordine
                                + " UNION SELECT sor.ID_Ordine, sor.Riga_Ordine AS Riga FROM Ordine_RigheMultiple AS sor WHERE sor.StampatoRiepilogo = '0' AND sor.ID_Ordine = "
                                + _idordine + ")) > 0  ";
                        filtroUscitaMulti = filtroUscita;
                    }
                    filtroStampato = " ";
                    filtroStampatoMulti = " ";
                }
            } else if (!main_2._stampariepilogouscite || _uscita != 0) {
                if (_uscita <= 0) {
                    filtroUscita = " AND Ordine_Det.OrdineConsegna <= 0 ";
                    filtroUscitaMulti = " AND Ordine_RigheMultiple.OrdineConsegna <= 0 ";
                } else {
                    filtroUscita = " AND Ordine_Det.OrdineConsegna = " + BA.NumberToString(_uscita) + " ";
                    filtroUscitaMulti = " AND Ordine_RigheMultiple.OrdineConsegna = " + BA.NumberToString(_uscita) + " ";
                }
                filtroStampato = " AND (Ordine_Det.Stampato = '0') ";
                filtroStampatoMulti = " AND (Ordine_RigheMultiple.Stampato = '0') ";
            } else {
                if (!main_2._stampariepilogocompleto) {
                    filtroUscita = " AND Ordine_Det.StampatoRiepilogo = '0' ";
                    filtroUscitaMulti = " AND Ordine_RigheMultiple.StampatoRiepilogo = '0' ";
                } else {
                    filtroUscita = " AND (SELECT COUNT(*) FROM (SELECT sod.ID_Ordine, sod.Riga FROM Ordine_Det AS sod WHERE sod.StampatoRiepilogo = '0' AND sod.ID_Ordine = "
                            + _idordine
                            + " UNION SELECT sor.ID_Ordine, sor.Riga_Ordine AS Riga FROM Ordine_RigheMultiple AS sor WHERE sor.StampatoRiepilogo = '0' AND sor.ID_Ordine = "
                            + _idordine + ")) > 0  ";
                    filtroUscitaMulti = filtroUscita;
                }
                filtroStampato = " ";
                filtroStampatoMulti = " ";
            }
        } else {
            filtroUscita = "";
            filtroStampato = " AND (Ordine_Det.Stampato = '0') ";
            filtroStampatoMulti = " AND (Ordine_RigheMultiple.Stampato = '0') ";
            filtroUscitaMulti = "";
        }
        String filtroListinoStampante;
        String filtroStampante;
        // A full comanda drops the printer condition, so rows for every printer come back. The
        // dedupe in the loop relies on this.
        if (_fullcomanda) {
            filtroListinoStampante = "";
            filtroStampante = "";
        } else {
            filtroListinoStampante = "AND Listino_Stampanti.IDStampante = " + BA.NumberToString(_idprinter) + " ";
            filtroStampante = "AND Tab_Stampanti.ID = " + BA.NumberToString(_idprinter) + " ";
        }
        // Every ordering starts with the course, because the loop opens a new course block
        // whenever OC changes. Sorting on anything else first would repeat the course header. Menu
        // and free rows carry OrdinamentoCategoria 99999, so inside a course they come after rows
        // that have a category.
        String ordinamento = main_2._tipoordineord == 1
                ? "ORDER BY Ordine_Det.OrdineConsegna, OrdinamentoCategoria, Ordine_Det.Riga "
                : main_2._tipoordineord == 2
                ? "ORDER BY Ordine_Det.OrdineConsegna, OrdinamentoCategoria, Prod, IDCategoria, IDSottoCategoria, Ordine_Det.Riga "
                : "ORDER BY Ordine_Det.OrdineConsegna, OrdinamentoCategoria, IDCategoria, IDSottoCategoria, Ordine_Det.Riga ";
        // Extra printers: products routed to this printer through Listino_Stampanti with layout
        // 'STD'. Layout 'RIE' rows are left out here and listed at the end under "In preparazione
        // anche:". TipoRiga 'T' rows never print.
        String queryAggiuntive = " SELECT Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine AS ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_Det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Listino_Stampanti.IDStampante As IDStp, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_stampanti_Gestione.MargineTop AS MargineTop, Tab_stampanti_Gestione.MargineBottom AS MargineBottom, Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.SiglaEvasione AS SiglaEvasione, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa,  Tab_Categorie_Gestione.IDTab AS IDCategoria, Tab_Categorie_Gestione.IDSottoCat AS IDSottoCategoria, Tab_Categorie_Gestione.Ordinamento AS OrdinamentoCategoria, 0 as TipoMenu, 0 as SottoRiga FROM Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti_Gestione ON Listino_Stampanti.IDStampante = Tab_Stampanti_Gestione.IDTab INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Ordine_Det.ID_Ordine = "
                + _idordine + " " + filtroStampato + "AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) "
                + filtroListinoStampante + "AND Listino_Stampanti.Layout = 'STD' " + filtroUscita;
        Common.LogImpl("438404403", "Query stampagg: " + queryAggiuntive, 0);
        // Sub-products of menus not grouped on the ticket (Forma M or A, RaggruppaInComanda 0),
        // routed through Listino_Stampanti. They share the menu's RIGA and differ by SottoRiga.
        // Their name comes from Listino_Descrizioni in the app language, not from the order row.
        String queryAggiuntiveMenu = "SELECT     Ordine_Det.Riga AS RIGA, Listino_Descrizioni.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine AS ID_Ordine, Ordine_RigheMultiple.OrdineConsegna AS OC, Ordine_Det.TipoRiga As TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita As TCU, Ordine_det.NoteRiga As NOTE, Ordine_RigheMultiple.ID_Prodotto As IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Listino_Stampanti.IDStampante As IDStp, Tab_Stampanti_Gestione.StampaIngrProd As StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 As MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni As ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo As BeepAttivo, Tab_stampanti_Gestione.StampaTotali As StampaTotali, Tab_stampanti_Gestione.MargineTop As MargineTop,Tab_stampanti_Gestione.MargineBottom As MargineBottom,Tab_stampanti_Gestione.MargineLeft As MargineLeft, Tab_stampanti_Gestione.SiglaEvasione As SiglaEvasione,Tab_Stampanti_Gestione.IDLinguaStampa As IDLinguaStampa, 0 As IDCategoria, 0 As IDSottoCategoria, 99999 As OrdinamentoCategoria, 1 as TipoMenu, Ordine_RigheMultiple.Riga_Prodotto AS SottoRiga FROM Ordine_Det INNER JOIN Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab AND Listino_Descrizioni.IDLingua = "
                + BA.NumberToString(main_2._linguamate)
                + " INNER JOIN Listino_Stampanti ON Listino.ID_Prodotto = Listino_Stampanti.IDTab INNER JOIN Tab_Stampanti_Gestione ON Listino_Stampanti.IDStampante = Tab_Stampanti_Gestione.IDTab INNER JOIN Listino As LstMenu ON Ordine_Det.ID_Prodotto = LstMenu.ID_Prodotto INNER JOIN Tab_TipiMultiGusto_Gestione ON LstMenu.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab AND (Tab_TipiMultiGusto_Gestione.Forma = 'M' OR Tab_TipiMultiGusto_Gestione.Forma = 'A') AND (Tab_TipiMultiGusto_Gestione.RaggruppaInComanda = '0' ) LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Ordine_Det.ID_Ordine = "
                + _idordine + " " + filtroStampato + "AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) "
                + filtroListinoStampante + "AND Listino_Stampanti.Layout = 'STD' " + filtroUscita;
        Common.LogImpl("438404430", "Query stampagg MG: " + queryAggiuntiveMenu, 0);
        // Main routing: products whose Listino printer is this one, except those marked
        // EscludiDaStampe.
        String queryComande = "SELECT     Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine AS ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Tab_Stampanti.ID As IDStp, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_stampanti_Gestione.MargineTop AS MargineTop,Tab_stampanti_Gestione.MargineBottom AS MargineBottom,Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.SiglaEvasione AS SiglaEvasione,Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa , Tab_Categorie_Gestione.IDTab AS IDCategoria, Tab_Categorie_Gestione.IDSottoCat AS IDSottoCategoria, Tab_Categorie_Gestione.Ordinamento AS OrdinamentoCategoria, 0 as TipoMenu, 0 As SottoRiga FROM         Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE     Ordine_Det.ID_Ordine = "
                + _idordine + " " + filtroStampante + " " + filtroStampato + " " + filtroUscita
                + "AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) AND (Listino.EscludiDaStampe = 0) ";
        Common.LogImpl("438404453", "Query comande 1: " + queryComande, 0);
        // The same ungrouped menu sub-products, routed by Listino.ID_Stampante. They are filtered
        // on Ordine_RigheMultiple's own Stampato and course, because each sub-row has its own
        // course.
        String queryMenu = "SELECT     Ordine_Det.Riga AS RIGA, Listino_Descrizioni.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine AS ID_Ordine, Ordine_RigheMultiple.OrdineConsegna AS OC, Ordine_Det.TipoRiga As TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita As TCU, Ordine_det.NoteRiga As NOTE, Ordine_RigheMultiple.ID_Prodotto As IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Tab_Stampanti.ID As IDStp, Tab_Stampanti_Gestione.StampaIngrProd As StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 As MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni As ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo As BeepAttivo, Tab_stampanti_Gestione.StampaTotali As StampaTotali, Tab_stampanti_Gestione.MargineTop As MargineTop,Tab_stampanti_Gestione.MargineBottom As MargineBottom,Tab_stampanti_Gestione.MargineLeft As MargineLeft, Tab_stampanti_Gestione.SiglaEvasione As SiglaEvasione,Tab_Stampanti_Gestione.IDLinguaStampa As IDLinguaStampa, 0 As IDCategoria, 0 As IDSottoCategoria, 99999 As OrdinamentoCategoria, 1 as TipoMenu, Ordine_RigheMultiple.Riga_Prodotto AS SottoRiga FROM         Ordine_Det INNER JOIN Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab AND Listino_Descrizioni.IDLingua = "
                + BA.NumberToString(main_2._linguamate)
                + " INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab INNER JOIN Listino As LstMenu ON Ordine_Det.ID_Prodotto = LstMenu.ID_Prodotto INNER JOIN Tab_TipiMultiGusto_Gestione ON LstMenu.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "
                + _idordine + " " + filtroStampante + " " + filtroStampatoMulti + " " + filtroUscitaMulti
                + "AND (Tab_TipiMultiGusto_Gestione.Forma = 'M' OR Tab_TipiMultiGusto_Gestione.Forma = 'A') AND (Tab_TipiMultiGusto_Gestione.RaggruppaInComanda = '0' ) AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) ";
        Common.LogImpl("438404473", "Query menu: " + queryMenu, 0);
        // All five SELECTs in this UNION must keep the same columns in the same order, because
        // rows are read back by alias. The ORDER BY on the last branch sorts the whole union.
        // Plain UNION drops only rows identical in every column, so a row routed to two printers
        // comes back twice when IDStp differs. Free rows (Ordine_RigheLibere) can name up to five
        // printers and match any of them.
        String queryCompleta = "SELECT     Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine AS ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon as ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat as ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Tab_Stampanti.ID as IDStp, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_stampanti_Gestione.MargineTop AS MargineTop,Tab_stampanti_Gestione.MargineBottom AS MargineBottom,Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.SiglaEvasione AS SiglaEvasione,Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa,  0 AS IDCategoria, 0 AS IDSottoCategoria, 99999 AS OrdinamentoCategoria, 0 as TipoMenu, 0 As SottoRiga FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante2 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante3 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante4 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante5 = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "
                + _idordine + " " + filtroStampante + " " + filtroStampato + " " + filtroUscita
                + "AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL)  UNION " + queryAggiuntive + " UNION "
                + queryAggiuntiveMenu + " UNION " + queryMenu + " UNION " + queryComande + ordinamento;
        Common.LogImpl("438404495", "Query comande 3: " + queryCompleta, 0);
        SQL.CursorWrapper crsRighe = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(queryCompleta));
        // With nothing to print, no file is written and the header flags are left untouched.
        if (crsRighe.getRowCount() == 0) {
            crsRighe.Close();
            return "";
        }
        // The grouped maps must keep the query aliases and carry a "Righe" list of order rows,
        // which is read later for seat numbers.
        List righe = _ottienilistaprodotticomandaraggruppati(crsRighe, _fullcomanda, _righerettificate);
        crsRighe.Close();
        if (!main_2._tipostampante.equals("EPSOT")) {
            main_2._tipostampante.equals("AURES");
        }
        String queryCliente = "SELECT Anagrafica_EntitaContabili.RagioneSociale As RAG_SOC, Anagrafica_EntitaContabili.Cognome As COGN, Anagrafica_EntitaContabili.Nome As NOME FROM Ordine_Testa LEFT JOIN Anagrafica_EntitaContabili   ON Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Ordine_Testa.ID_Ordine = "
                + _idordine;
        SQL.CursorWrapper crsCliente = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(queryCliente));
        if (crsCliente.getRowCount() != 0) {
            crsCliente.setPosition(0);
        }
        String ragioneSociale;
        if (crsCliente.GetString("RAG_SOC") != null) {
            ragioneSociale = _controllastringascontrino(crsCliente.GetString("RAG_SOC"));
        } else {
            ragioneSociale = "";
        }
        // the reference is left out of the header when it only repeats the customer's name
        if ((ragioneSociale.equals("") && crsCliente.GetString("COGN") != null && crsCliente.GetString("NOME") != null
                ? _controllastringascontrino(crsCliente.GetString("COGN") + " " + crsCliente.GetString("NOME"))
                : ragioneSociale).toLowerCase().trim().equals(_clirif.toLowerCase().trim())) {
            _ragerifuguali = true;
        } else {
            _ragerifuguali = false;
        }
        crsCliente.Close();
        // Single VAI CON mode: the ticket carries only headers and the course name, with no
        // products or totals. The same condition is repeated inline before the product body and
        // before the final totals, and all three must change together.
        _comandosingolovaiconsenzaprodotti = main_2._preparazordini && !_fullcomanda && main_2._stampariepilogouscite
                && !main_2._stampaprodottivaicon && _uscita > 0;
        String buffer = "" + _get_impostafont(60);
        buffer = buffer + _get_impostaallineamento(49);
        boolean aggiunta;
        // The AGGIUNTA banner appears when the order already has printed rows. In preparation mode
        // the check narrows to the requested course when that course prints on its own ticket. For
        // example, with course 1 immediate and _uscita 2, only printed rows of course 2 count.
        // Otherwise any printed row of the order counts.
        if (main_2._evidenziaaggord) {
            int primaUscita = main_2._uscita1immediata ? 1 : 0;
            String filtroUscitaAgg = main_2._preparazordini
                    && (!main_2._stampariepilogouscite && (_uscita == 0 || _uscita == 1 && main_2._uscita1immediata)
                    || _uscita > primaUscita)
                    ? "AND OrdineConsegna = " + BA.NumberToString(_uscita) + " " : "";
            SQL.CursorWrapper crsStampati = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT * FROM Ordine_Det WHERE ID_Ordine = " + _idordine
                    + " AND Stampato = '1' " + filtroUscitaAgg));
            if (crsStampati.getRowCount() != 0) {
                crsStampati.setPosition(0);
                aggiunta = true;
            } else {
                aggiunta = false;
            }
            crsStampati.Close();
        } else {
            aggiunta = false;
        }
        // AGGIUNTA takes precedence over the RIEPILOGO and VAI CON banners. Course 0 gets a banner
        // only when course summaries are enabled.
        if (aggiunta) {
            buffer = buffer + _get_cambiadimensionefont(40);
            buffer = buffer + _get_sfondonero(true);
            buffer = buffer + _get_scrivitesto_senzatrim("  *** AGGIUNTA ***  ") + BA.ObjectToString(Common.Chr(10));
            buffer = buffer + _get_sfondonero(false);
        } else if (main_2._preparazordini && !_fullcomanda) {
            buffer = buffer + _get_cambiadimensionefont(40);
            buffer = buffer + _get_sfondonero(true);
            if (_uscita == 0) {
                if (main_2._stampariepilogouscite) {
                    buffer = buffer + _get_scrivitesto_senzatrim("  *** RIEPILOGO ***  ")
                            + BA.ObjectToString(Common.Chr(10));
                }
            } else {
                buffer = buffer + _get_scrivitesto_senzatrim("   *** VAI CON ***   ") + BA.ObjectToString(Common.Chr(10));
            }
            buffer = buffer + _get_sfondonero(false);
        }
        buffer = buffer + _get_impostaallineamento(48);
        List righeGiaStampate = new List();
        righeGiaStampate.Initialize();
        Map riga = new Map();
        // riga is read after the loop for totals, sigla, delivery info and bottom margin. It holds
        // the last row of the list, even when that row was skipped as a duplicate.
        int ultimaRiga = righe.getSize() - 1;
        String uscitaPrecedente = "0";
        int pezzi = 0;
        boolean beep = false;
        SQL.CursorWrapper crsPersonalizzazioni = null;
        for (int indiceRiga = 0; indiceRiga <= ultimaRiga; indiceRiga++) {
            riga = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) righe.Get(indiceRiga));
            if (_fullcomanda) {
                // a full comanda prints each row and sub-row only once
                int ultimaVista = righeGiaStampate.getSize() - 1;
                boolean duplicata = false;
                // Rows are keyed by RIGA plus SottoRiga. Without the printer filter the union
                // returns one copy per printer, and only the first copy in sort order is printed.
                for (int j = 0; j <= ultimaVista; j++) {
                    Map vista = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) righeGiaStampate.Get(j));
                    if (vista.Get("riga").equals(riga.Get("RIGA")) && vista.Get("sottoriga").equals(riga.Get("SottoRiga"))) {
                        duplicata = true;
                        break;
                    }
                }
                if (duplicata) {
                    continue;
                }
                Map nuovaVista = new Map();
                nuovaVista.Initialize();
                nuovaVista.Put("riga", riga.Get("RIGA"));
                nuovaVista.Put("sottoriga", riga.Get("SottoRiga"));
                righeGiaStampate.Add(nuovaVista.getObject());
            }
            // The beep depends on the first row only.
            if (indiceRiga == 0 && riga.Get("BeepAttivo").equals(1)) {
                beep = true;
            }
            if (indiceRiga == 0) {
                // The most recent user on the first row (highest Indice) replaces the order's
                // operator in every tail of this ticket.
                String queryUtenti = "SELECT * FROM Ordine_Utenti WHERE ID_Ordine = " + _idordine + " AND Riga_Ordine = "
                        + BA.ObjectToString(riga.Get("RIGA")) + " ORDER BY Indice desc";
                SQL.CursorWrapper crsUtenti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(queryUtenti));
                if (crsUtenti.getRowCount() > 0) {
                    crsUtenti.setPosition(0);
                    idOperatore = crsUtenti.GetLong("IDUtente");
                }
                crsUtenti.Close();
            }
            // a new course starts: close the previous one and print the header again
            if (!uscitaPrecedente.equals(BA.ObjectToString(riga.Get("OC"))) || indiceRiga == 0) {
                // The totals that close the previous course print only when the first row of the
                // new course has TCU = 1, so the new course's flags decide how the previous one
                // ends. The piece count and total reset only here; without a cut they keep adding
                // into the next course.
                if (riga.Get("StampaTotali").equals(1) && riga.Get("TCU").equals(1) && indiceRiga > 0) {
                    buffer = buffer + _get_impostaallineamento(50);
                    buffer = buffer + _get_cambiadimensionefont(24);
                    buffer = buffer + _get_scrivitesto_senzatrim("Pz:  ");
                    buffer = buffer + _get_cambiadimensionefont(56);
                    buffer = buffer + _get_scrivitesto(BA.NumberToString(pezzi));
                    pezzi = 0;
                }
                if (_stpprzcomande && riga.Get("TCU").equals(1) && indiceRiga > 0) {
                    buffer = buffer + _get_impostaallineamento(50);
                    buffer = buffer + _get_cambiadimensionefont(24);
                    buffer = buffer + _get_scrivitesto_senzatrim("Totale:  ");
                    buffer = buffer + _get_cambiadimensionefont(56);
                    buffer = buffer + _get_scrivitesto(
                            utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, totaleComanda, 2))));
                    totaleComanda = 0.0;
                }
                // Delivery info here refers to the course just finished. It shows when
                // MostraConsDopoU0 is set or that course is above 0. Within each pair the product
                // variant wins over the category variant.
                if (indiceRiga != 0 && (riga.Get("MostraConsDopoU0").equals(1) || Double.parseDouble(uscitaPrecedente) > 0.0)) {
                    if (riga.Get("ConsConProd").equals(1)) {
                        buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                                (int) Double.parseDouble(uscitaPrecedente), "PRO", "CON");
                    } else if (riga.Get("ConsConCat").equals(1)) {
                        buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                                (int) Double.parseDouble(uscitaPrecedente), "CAT", "CON");
                    }
                    if (riga.Get("MostraProdUscitePrec").equals(1)) {
                        buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                                (int) Double.parseDouble(uscitaPrecedente), "PRO", "PRE");
                    } else if (riga.Get("MostraCatUscitePrec").equals(1)) {
                        buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                                (int) Double.parseDouble(uscitaPrecedente), "CAT", "PRE");
                    }
                    if (riga.Get("MostraProdUsciteSucc").equals(1)) {
                        buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                                (int) Double.parseDouble(uscitaPrecedente), "PRO", "SUC");
                    } else if (riga.Get("MostraCatUsciteSucc").equals(1)) {
                        buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                                (int) Double.parseDouble(uscitaPrecedente), "CAT", "SUC");
                    }
                }
                String tagliaCambioUscita = BA.ObjectToString(riga.Get("TCU"));
                boolean testataAspDom;
                // Without a cut (TCU not 1) a later course continues on the same ticket. The
                // licence notice, device number, correction banner and course line below are still
                // repeated. With a cut the previous ticket is finished here (RIE list, date and
                // time, tail with margin 0) and a new header starts.
                if (!tagliaCambioUscita.equals("1") && indiceRiga != 0) {
                    testataAspDom = false;
                } else {
                    if (indiceRiga != 0) {
                        SQL.CursorWrapper crsRiepilogo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Riga FROM Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "
                                + _idordine + " And Ordine_Det.Stampato = '0' AND Listino_Stampanti.IDStampante = "
                                + BA.NumberToString(_idprinter) + " And Listino_Stampanti.Layout = 'RIE'"));
                        if (crsRiepilogo.getRowCount() != 0) {
                            buffer = buffer + _get_scrivitesto("");
                            buffer = buffer + _get_impostaallineamento(48);
                            buffer = buffer + _get_cambiadimensionefont(8);
                            buffer = buffer + _get_scrivitesto("In preparazione anche:");
                            int ultimoRiepilogo = crsRiepilogo.getRowCount() - 1;
                            for (int j = 0; j <= ultimoRiepilogo; j++) {
                                crsRiepilogo.setPosition(j);
                                buffer = buffer + _get_cambiadimensionefont(32);
                                buffer = buffer + _get_scrivitesto((utils._round5up(ba,
                                        crsRiepilogo.GetDouble("Qta").doubleValue(), 5) % 1.0 == 0.0
                                        ? BA.NumberToString((int) utils._round5up(ba,
                                        crsRiepilogo.GetDouble("Qta").doubleValue(), 5))
                                        : BA.NumberToString(utils._round5up(ba, crsRiepilogo.GetDouble("Qta").doubleValue(),
                                        5))) + "x " + _controllastringascontrino(crsRiepilogo.GetString("Descrizione")));
                                buffer = buffer + _get_cambiadimensionefont(0);
                                // _idordine must parse as a number here, or this throws.
                                String personalizzazioni = _get_listapersonalizzazioniriga((long) Double.parseDouble(_idordine),
                                        crsRiepilogo.GetInt("Riga"));
                                if (!personalizzazioni.equals("")) {
                                    buffer = buffer + _get_scrivitesto_senzatrim("      ")
                                            + _get_scrivitesto(_controllastringascontrino(personalizzazioni));
                                }
                                String variazioni = _get_listavariazioniriga((long) Double.parseDouble(_idordine),
                                        crsRiepilogo.GetInt("Riga"));
                                if (!variazioni.equals("")) {
                                    buffer = buffer + _get_scrivitesto_senzatrim("      ")
                                            + _get_scrivitesto(_controllastringascontrino(variazioni));
                                }
                            }
                            buffer = buffer + _get_cambiadimensionefont(8);
                            buffer = buffer + _get_scrivitesto("");
                        }
                        crsRiepilogo.Close();
                        long adesso = DateTime.getNow();
                        // DateTime formats are global and stay set after return, so each date
                        // printed or used in a file name sets its format first.
                        DateTime.setDateFormat("dd/MM/yyyy");
                        DateTime.setTimeFormat("HH:mm");
                        buffer = (main_2._company_id.equals(BA.NumberToString(2382))
                                ? buffer + _get_cambiadimensionefont(32) : buffer + _get_cambiadimensionefont(2))
                                + _get_impostaallineamento(50);
                        buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Date(adesso) + " "
                                + DateTime.Time(adesso));
                        buffer = buffer + _get_cambiadimensionefont(0);
                        buffer = buffer + _get_stampacoda(stampaOperatore, aliasCoda, "", idOperatore, descStampante, true, 0);
                    }
                    int margineTop = (int) BA.ObjectToNumber(riga.Get("MargineTop"));
                    // Prints MargineTop + 1 empty lines, so a margin of 0 still leaves one.
                    for (int j = 0; j <= margineTop; j++) {
                        buffer = buffer + _get_scrivitesto("");
                    }
                    buffer = buffer + _get_impostafont(60);
                    buffer = buffer + _get_impostaallineamento(49);
                    SQL.CursorWrapper crsTipoOrdine = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT ID_Tavolo, Domicilio, IDConto FROM Ordine_Testa WHERE ID_Ordine = "
                            + _idordine));
                    if (crsTipoOrdine.getRowCount() != 0) {
                        crsTipoOrdine.setPosition(0);
                        int idTavolo = crsTipoOrdine.GetInt("ID_Tavolo");
                        crsTipoOrdine.GetInt("Domicilio");
                        long idConto = crsTipoOrdine.GetLong("IDConto");
                        // ID_Tavolo -1, or a missing order row, uses the _cas header. Table 0 with
                        // no account uses _asp_dom, the only header that sets testataAspDom. Table
                        // 0 with an account uses _cnt. Any other table uses _tav with the
                        // room-number flag.
                        if (idTavolo == -1) {
                            buffer = buffer + _get_stampatestata_cas(_idordine);
                            testataAspDom = false;
                        } else if (idTavolo == 0 && idConto == 0L) {
                            buffer = buffer + _get_stampatestata_asp_dom(_idordine);
                            testataAspDom = true;
                        } else {
                            if (idTavolo == 0 && idConto != 0L) {
                                buffer = buffer + _get_stampatestata_cnt(_idordine);
                            } else {
                                buffer = buffer + _get_stampatestata_tav(_idordine, stampaNrSala);
                            }
                            testataAspDom = false;
                        }
                    } else {
                        buffer = buffer + _get_stampatestata_cas(_idordine);
                        testataAspDom = false;
                    }
                    crsTipoOrdine.Close();
                }
                // A codicecanone containing "NFR" adds the licence notice to every course block,
                // whether or not it is cut.
                if (main_2._codicecanone.contains("NFR")) {
                    buffer = buffer + _get_cambiadimensionefont(8);
                    buffer = buffer + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                            + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10))
                            + BA.ObjectToString(Common.Chr(13)));
                }
                // This applies only to company id 2385 and web ids of at least 10000; smaller ids
                // have no digits above the last four.
                if (main_2._company_id.equals(BA.NumberToString(2385)) && idOrdineWeb >= 10000L) {
                    buffer = buffer + _get_impostaallineamento(48);
                    buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    buffer = buffer + _get_scrivitesto_senzainvio("DISP. ");
                    buffer = buffer + _get_cambiadimensionefont(56);
                    // the device number is held in the digits above the last four
                    double dispositivo = idOrdineWeb - idOrdineWeb % 10000L;
                    // For 370042: 370042 - 42 = 370000, and 370000 / 10000 gives device 37.
                    buffer = buffer + _get_scrivitesto(BA.NumberToString((int) Common.Round(dispositivo / 10000.0)));
                }
                if (_bretifiche) {
                    buffer = buffer + _get_impostaallineamento(49);
                    buffer = buffer + _get_cambiadimensionefont(56);
                    buffer = buffer + _get_sfondonero(true);
                    buffer = buffer + _get_scrivitesto("*** "
                            + utils._traduciparole(ba, "RETTIFICA", _idlinguastampante) + " ***");
                    buffer = buffer + _get_sfondonero(false);
                }
                // The reference prints only where a ticket starts (first row or a cut), and never
                // in single VAI CON mode. It is left out only when it equals the customer's name
                // and the header came from _get_stampatestata_asp_dom. A reference of 21 or more
                // characters gets a different size code, except for company id 2385.
                if (!_clirif.trim().equals("") && (indiceRiga == 0 || tagliaCambioUscita.equals("1"))
                        && Common.Not(_comandosingolovaiconsenzaprodotti)) {
                    buffer = buffer + _get_impostaallineamento(48);
                    buffer = buffer + _get_cambiadimensionefont(0);
                    buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    if (!_ragerifuguali || Common.Not(testataAspDom)) {
                        buffer = buffer + _get_scrivitesto("RIF.");
                        buffer = (!main_2._company_id.equals(BA.NumberToString(2385)) && _clirif.trim().length() >= 21
                                ? buffer + _get_cambiadimensionefont(16) : buffer + _get_cambiadimensionefont(56))
                                + _get_scrivitesto(utils._controllastringascontrino(ba, _clirif.trim()));
                    }
                    buffer = buffer + _get_cambiadimensionefont(0);
                    buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                }
                if (main_2._mostrauscitecomanda) {
                    String queryUscita = "SELECT (CASE WHEN Tab_UscitePortate_Descrizioni.Descrizione IS NULL THEN (SELECT til.Descrizione FROM Tab_UscitePortate_Descrizioni AS til WHERE til.IDLingua = 0 AND til.IDTab = Tab_UscitePortate.ID LIMIT 1) ELSE Tab_UscitePortate_Descrizioni.Descrizione END) AS Descrizione, Tab_UscitePortate.Alias AS Alias FROM Tab_UscitePortate INNER JOIN Tab_UscitePortate_Gestione ON Tab_UscitePortate.ID = Tab_UscitePortate_Gestione.IDTab LEFT JOIN Tab_UscitePortate_Descrizioni ON Tab_UscitePortate.ID = Tab_UscitePortate_Descrizioni.IDTab AND Tab_UscitePortate_Descrizioni.IDLingua = "
                            + BA.NumberToString(_idlinguastampante) + " WHERE Tab_UscitePortate_Gestione.Ordine = "
                            + BA.ObjectToString(riga.Get("OC")) + " ";
                    SQL.CursorWrapper crsUscita = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(queryUscita));
                    String descUscita;
                    // In preparation mode, when products are not shown with VAI CON and _uscita is
                    // not 0, the course Alias prints between asterisks. Otherwise the description
                    // prints in the printer language, falling back to language 0. A course with no
                    // Tab_UscitePortate row prints URGENTE for -1, or P plus its number.
                    if (crsUscita.getRowCount() > 0) {
                        crsUscita.setPosition(0);
                        descUscita = main_2._preparazordini && !_fullcomanda && !main_2._stampaprodottivaicon && _uscita != 0
                                ? "*** " + crsUscita.GetString("Alias") + " ***" : crsUscita.GetString("Descrizione");
                    } else {
                        descUscita = (int) BA.ObjectToNumber(riga.Get("OC")) == -1 ? "*** URGENTE ***"
                                : "*** P " + BA.ObjectToString(riga.Get("OC")) + " ***";
                    }
                    crsUscita.Close();
                    buffer = buffer + _get_impostaallineamento(49);
                    if (main_2._evidenziausciteurg && (int) BA.ObjectToNumber(riga.Get("OC")) == -1) {
                        buffer = buffer + _get_sfondonero(true);
                    }
                    buffer = buffer + _get_cambiadimensionefont(0);
                    buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    buffer = buffer + _get_cambiadimensionefont(56);
                    buffer = buffer + _get_scrivitesto(descUscita);
                    buffer = buffer + _get_cambiadimensionefont(0);
                    buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    if (main_2._evidenziausciteurg && (int) BA.ObjectToNumber(riga.Get("OC")) == -1) {
                        buffer = buffer + _get_sfondonero(false);
                    }
                    buffer = buffer + _get_impostaallineamento(48);
                }
            }
            // This is updated after the header, so the next row compares against this row's
            // course.
            uscitaPrecedente = BA.ObjectToString(riga.Get("OC"));
            // This is the same condition as _comandosingolovaiconsenzaprodotti: in that mode no
            // product, detail or note is printed.
            if (Common.Not(main_2._preparazordini && !_fullcomanda && main_2._stampariepilogouscite
                    && !main_2._stampaprodottivaicon && _uscita > 0)) {
                buffer = buffer + _get_cambiadimensionefont(fontDescr);
                // in a correction, the rows that were changed are printed highlighted
                boolean evidenzia;
                // A row is highlighted when its RIGA appears under "Riga" in _righerettificate. A
                // main row (SottoRiga 0) needs nothing more. A sub-row also needs its SottoRiga in
                // that entry's "Sottorighe" list, and a missing or empty list means no highlight.
                // The highlight applies only with _bretifiche.
                if (_righerettificate.IsInitialized()) {
                    int indiceRettifica = utils._listaottieniindicevalore(ba, _righerettificate, "Riga", riga.Get("RIGA"));
                    if (indiceRettifica != -1) {
                        if (!riga.Get("SottoRiga").equals(0)) {
                            Map rigaRettificata = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _righerettificate.Get(indiceRettifica));
                            if (!rigaRettificata.ContainsKey("Sottorighe")) {
                                evidenzia = false;
                            } else {
                                List sottorighe = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) rigaRettificata.Get("Sottorighe"));
                                if (!sottorighe.IsInitialized() || sottorighe.getSize() <= 0
                                        || sottorighe.IndexOf(riga.Get("SottoRiga")) == -1) {
                                    evidenzia = false;
                                } else {
                                    evidenzia = true;
                                }
                            }
                        } else {
                            evidenzia = true;
                        }
                    } else {
                        evidenzia = false;
                    }
                } else {
                    evidenzia = false;
                }
                if (_bretifiche && evidenzia) {
                    buffer = buffer + _get_sfondonero(true);
                }
                int margineLeft = (int) BA.ObjectToNumber(riga.Get("MargineLeft"));
                String rientro = utils._riempistringa(ba, "", margineLeft, " ");
                double quantita = BA.ObjectToNumber(riga.Get("Quant"));
                // Whole quantities print without decimals, so 2.0 prints as 2. Other values print
                // as stored.
                if (quantita % 1.0 == 0.0) {
                    buffer = buffer + _get_scrivitesto_senzatrim(rientro
                            + BA.NumberToString(Common.Round(BA.ObjectToNumber(riga.Get("Quant")))) + " ");
                } else {
                    buffer = buffer + _get_scrivitesto_senzatrim(rientro + BA.ObjectToString(riga.Get("Quant")) + " ");
                }
                String descrizione = BA.ObjectToString(riga.Get("Prod"));
                // A translated name replaces the order text only for TipoRiga "L" rows that have a
                // product, when the printer language is not -1 and the translation is non-empty.
                if (!riga.Get("IDLinguaStampa").equals(-1) && !riga.Get("IDProd").equals(0)
                        && riga.Get("TipoRiga").equals("L")) {
                    SQL.CursorWrapper crsDescLingua = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT Descrizione FROM Listino_Descrizioni WHERE IDTab = "
                            + BA.ObjectToString(riga.Get("IDProd")) + " AND IDLingua = "
                            + BA.ObjectToString(riga.Get("IDLinguaStampa"))));
                    if (crsDescLingua.getRowCount() > 0) {
                        crsDescLingua.setPosition(0);
                        if (crsDescLingua.GetString("Descrizione") != null && !crsDescLingua.GetString("Descrizione").equals("")) {
                            descrizione = crsDescLingua.GetString("Descrizione");
                        }
                    }
                    crsDescLingua.Close();
                }
                double totaleRiga = utils._calcolatotalerigaordine(ba, (int) Double.parseDouble(_idordine),
                        (int) BA.ObjectToNumber(riga.Get("RIGA")));
                totaleComanda += quantita * totaleRiga;
                if (riga.Get("TipoMenu").equals(1)) {
                    descrizione = descrizione + " :";
                }
                // characters available for the description, leaving room for the price when shown
                int larghezza;
                // This sets how many characters the description may use. With a size below 3 the
                // width is 38 minus the left margin, 6 fewer when prices print. Otherwise it is
                // 19, 3 fewer with prices. For size 2, margin 2 and prices on: 38 - 2 - 6 = 30.
                if (dimFontDescr < 3) {
                    larghezza = 38 - margineLeft;
                    if (_stpprzcomande) {
                        larghezza -= 6;
                    }
                } else {
                    larghezza = 19 - margineLeft;
                    if (_stpprzcomande) {
                        larghezza -= 3;
                    }
                }
                String[] righeDescrizione = utils._ottienimultirigasmart(ba, descrizione, larghezza);
                int ultimaRigaDescrizione = righeDescrizione.length - 1;
                for (int j = 0; j <= ultimaRigaDescrizione; j++) {
                    // Continuation lines are indented by the margin plus two spaces. Only the
                    // first line carries the price, padded to the width above and right-aligned in
                    // 6 characters.
                    if (j > 0) {
                        buffer = buffer + _get_scrivitesto_senzatrim(rientro);
                        buffer = buffer + _get_scrivitesto_senzatrim("  ");
                    }
                    if (j == 0 && _stpprzcomande) {
                        buffer = buffer + _get_scrivitesto_senzatrim(
                                _riempistringa(_controllastringascontrino(righeDescrizione[j]), larghezza, " "));
                        buffer = buffer + _get_cambiadimensionefont(0);
                        String prezzo = utils._formattaprezzo(ba, BA.NumberToString(totaleRiga));
                        buffer = buffer + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, prezzo, 6, " "));
                        buffer = buffer + _get_cambiadimensionefont(fontDescr);
                        buffer = buffer + _get_scrivitesto("");
                    } else {
                        buffer = buffer + _get_scrivitesto(_controllastringascontrino(righeDescrizione[j]));
                    }
                }
                // The running count is truncated after each addition: 2 pieces plus a quantity of
                // 1.5 gives 3.
                pezzi = (int) (pezzi + BA.ObjectToNumber(riga.Get("Quant")));
                SQL.CursorWrapper crsVariazioni;
                // There are two detail layouts. Without _modvariazprod, only the fixed variants of
                // the main row print, each with its sign. With it, the row gets ingredients,
                // personalizations and its own variations. Products that are not ungrouped menus
                // also get their sub-products and those sub-products' variations.
                if (!main_2._modvariazprod) {
                    if (_bretifiche && evidenzia) {
                        buffer = buffer + _get_sfondonero(false);
                    }
                    String queryVariantiFisse = "SELECT Tab_VariantiFisse.ID As IDVarFiss, Tab_VariantiFisse_Gestione.Segno as Segno FROM (Ordine_Variazioni INNER JOIN Tab_VariantiFisse ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse.ID ) INNER JOIN Tab_VariantiFisse_Gestione ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse_Gestione.IDTab WHERE Ordine_Variazioni.ID_Ordine = "
                            + _idordine + " AND Ordine_Variazioni.Riga_Ordine = " + BA.ObjectToString(riga.Get("RIGA"))
                            + " AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
                    crsVariazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(queryVariantiFisse));
                    int ultimaVariante = crsVariazioni.getRowCount() - 1;
                    for (int j = 0; j <= ultimaVariante; j++) {
                        crsVariazioni.setPosition(j);
                        buffer = buffer + _get_cambiadimensionefont(32);
                        buffer = buffer + _get_indenta("     ");
                        buffer = buffer + _get_scrivitesto(crsVariazioni.GetString("Segno") + " " + utils._getdescelemento(ba,
                                crsVariazioni.GetLong("IDVarFiss"), "Tab_VariantiFisse", _idlinguastampante));
                    }
                    crsVariazioni.Close();
                } else {
                    if (riga.Get("StampaIngrProd").equals(1)) {
                        // Main-row ingredients use language 0, while sub-product ingredients below
                        // use the printer language.
                        String queryIngredienti = "SELECT   Tab_Ingredienti_Descrizioni.Descrizione FROM         Listino_Ingredienti LEFT OUTER JOIN  Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab WHERE (Listino_Ingredienti.ID_Prodotto = "
                                + BA.ObjectToString(riga.Get("IDProd"))
                                + ") And (Tab_Ingredienti_Descrizioni.IDLingua = 0) ORDER BY Listino_Ingredienti.Riga ";
                        SQL.CursorWrapper crsIngredienti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(queryIngredienti));
                        if (crsIngredienti.getRowCount() > 0) {
                            buffer = buffer + _get_impostaallineamento(48);
                            buffer = buffer + _get_cambiadimensionefont(32);
                            int ultimoIngrediente = crsIngredienti.getRowCount() - 1;
                            String elencoIngredienti = "";
                            for (int j = 0; j <= ultimoIngrediente; j++) {
                                crsIngredienti.setPosition(j);
                                // Company id 1131 gets one ingredient per line. Others get a comma
                                // list wrapped at 24 minus the left margin.
                                if (main_2._company_id.equals(BA.NumberToString(1131))) {
                                    buffer = buffer
                                            + _get_scrivitesto_senzatrim("   -" + crsIngredienti.GetString("Descrizione"));
                                    buffer = buffer + _get_scrivitesto("");
                                } else if (j != crsIngredienti.getRowCount() - 1) {
                                    elencoIngredienti = elencoIngredienti + utils._controllastringascontrino(ba,
                                            crsIngredienti.GetString("Descrizione") + ", ");
                                } else {
                                    elencoIngredienti = elencoIngredienti
                                            + utils._controllastringascontrino(ba, crsIngredienti.GetString("Descrizione"));
                                }
                            }
                            if (!main_2._company_id.equals(BA.NumberToString(1131))) {
                                String[] righeIngredienti = utils._ottienimultirigasmart(ba, elencoIngredienti, 24 - margineLeft);
                                int ultimaRigaIngredienti = righeIngredienti.length - 1;
                                for (int j = 0; j <= ultimaRigaIngredienti; j++) {
                                    buffer = buffer + _get_scrivitesto_senzatrim(rientro);
                                    buffer = buffer + _get_scrivitesto(righeIngredienti[j]);
                                }
                            }
                        }
                        crsIngredienti.Close();
                    }
                    if (_bretifiche && evidenzia) {
                        buffer = buffer + _get_sfondonero(false);
                    }
                    // With ContrastoVariazioni the variation lines sit between
                    // _get_sfondonero(true) and (false). The setting is switched off for each
                    // sub-product name and back on for its variations, then off after the last
                    // one.
                    if (riga.Get("ContrastoVariazioni").equals(1)) {
                        buffer = buffer + _get_sfondonero(true);
                    }
                    String queryPersonalizzazioni = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "
                            + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Personalizzazioni.ID_Ordine = " + _idordine
                            + " AND Ordine_Personalizzazioni.Riga_Ordine = " + BA.ObjectToString(riga.Get("RIGA"));
                    // crsPersonalizzazioni is declared outside the loop, so the check at the end
                    // of the row also covers rows where it was never opened.
                    crsPersonalizzazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(queryPersonalizzazioni));
                    int ultimaPersonalizzazione = crsPersonalizzazioni.getRowCount() - 1;
                    for (int j = 0; j <= ultimaPersonalizzazione; j++) {
                        crsPersonalizzazioni.setPosition(j);
                        buffer = buffer + _get_cambiadimensionefont(48);
                        buffer = buffer + _get_indenta("    ");
                        buffer = buffer + _get_cambiadimensionefont(8);
                        buffer = buffer + _get_scrivitesto_senzatrim(rientro);
                        buffer = buffer + _get_scrivitesto_senzainvio(">>");
                        buffer = buffer + _get_cambiadimensionefont(fontPers);
                        buffer = buffer + _get_scrivitesto_senzainvio(crsPersonalizzazioni.GetString("ALIAS"));
                        buffer = buffer + _get_cambiadimensionefont(8);
                        buffer = buffer + _get_scrivitesto("<<");
                    }
                    // This is filtered on the row's SottoRiga, so a menu sub-row shows only its
                    // own variations.
                    String queryVariazioni = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                            + BA.NumberToString(main_2._linguamate)
                            + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                            + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = " + _idordine
                            + " AND Ordine_Variazioni.Riga_Ordine = " + BA.ObjectToString(riga.Get("RIGA"))
                            + " AND Ordine_Variazioni.SottoRiga_Ordine = " + BA.ObjectToString(riga.Get("SottoRiga"))
                            + " ";
                    crsVariazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(queryVariazioni));
                    int ultimaVariazione = crsVariazioni.getRowCount() - 1;
                    for (int j = 0; j <= ultimaVariazione; j++) {
                        crsVariazioni.setPosition(j);
                        buffer = buffer + _get_cambiadimensionefont(fontVar);
                        buffer = buffer + _get_scrivitesto_senzatrim(rientro);
                        buffer = buffer + _get_scrivitesto(_controllastringascontrino(crsVariazioni.GetString("ALIAS") + " "
                                + crsVariazioni.GetString("INGR")));
                    }
                    SQL.CursorWrapper crsMultiGusto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT Forma, RaggruppaInComanda FROM Tab_TipiMultiGusto_Gestione INNER JOIN Listino ON Listino.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab INNER JOIN Ordine_Det ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "
                            + _idordine + " AND Ordine_Det.Riga = " + BA.ObjectToString(riga.Get("RIGA"))));
                    // ungrouped menus already come as their own rows from the query
                    boolean menuNonRaggruppato;
                    if (crsMultiGusto.getRowCount() != 0) {
                        crsMultiGusto.setPosition(0);
                        if ((crsMultiGusto.GetString("Forma").equals("A") || crsMultiGusto.GetString("Forma").equals("M"))
                                && crsMultiGusto.GetInt("RaggruppaInComanda") == 0) {
                            menuNonRaggruppato = true;
                        } else {
                            menuNonRaggruppato = false;
                        }
                    } else {
                        menuNonRaggruppato = false;
                    }
                    crsMultiGusto.Close();
                    // A product with no Ordine_RigheMultiple rows returns nothing here, so a plain
                    // product prints no sub-list.
                    if (!menuNonRaggruppato) {
                        SQL.CursorWrapper crsSottoProdotti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("Select Listino.ID_Prodotto AS IDProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM (Ordine_RigheMultiple INNER JOIN Ordine_Det ON (Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine) AND (Ordine_RigheMultiple.Riga_Ordine = Ordine_Det.Riga)) INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "
                                + _idordine + " AND Ordine_RigheMultiple.Riga_Ordine = " + BA.ObjectToString(riga.Get("RIGA"))));
                        int ultimoSottoProdotto = crsSottoProdotti.getRowCount() - 1;
                        for (int j = 0; j <= ultimoSottoProdotto; j++) {
                            crsSottoProdotti.setPosition(j);
                            if (riga.Get("ContrastoVariazioni").equals(1)) {
                                buffer = buffer + _get_sfondonero(false);
                            }
                            buffer = buffer + _get_cambiadimensionefont(fontDescr);
                            buffer = buffer + _get_scrivitesto_senzatrim(rientro);
                            buffer = buffer + _get_scrivitesto("   -" + utils._controllastringascontrino(ba,
                                    utils._getdescelemento(ba, crsSottoProdotti.GetLong("IDProd"), "Listino",
                                    _idlinguastampante)));
                            if (riga.Get("StampaIngrProd").equals(1)) {
                                String queryIngredientiSotto = "SELECT   Listino_Ingredienti.ID_Ingrediente FROM         Listino_Ingredienti WHERE (Listino_Ingredienti.ID_Prodotto = "
                                        + BA.NumberToString(crsSottoProdotti.GetLong("IDProd"))
                                        + ") ORDER BY Listino_Ingredienti.Riga ";
                                SQL.CursorWrapper crsIngredientiSotto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(queryIngredientiSotto));
                                buffer = buffer + _get_impostaallineamento(48);
                                buffer = buffer + _get_cambiadimensionefont(32);
                                int ultimoIngrediente = crsIngredientiSotto.getRowCount() - 1;
                                String elencoIngredienti = "";
                                for (int k = 0; k <= ultimoIngrediente; k++) {
                                    crsIngredientiSotto.setPosition(k);
                                    String descIngrediente = utils._getdescelemento(ba,
                                            crsIngredientiSotto.GetLong("ID_Ingrediente"), "Tab_Ingredienti",
                                            _idlinguastampante);
                                    if (main_2._company_id.equals(BA.NumberToString(1131))) {
                                        buffer = buffer + _get_scrivitesto_senzatrim("   -"
                                                + utils._controllastringascontrino(ba, descIngrediente));
                                        buffer = buffer + _get_scrivitesto("");
                                    } else {
                                        elencoIngredienti = k != crsIngredientiSotto.getRowCount() - 1
                                                ? elencoIngredienti
                                                + utils._controllastringascontrino(ba, descIngrediente) + ", "
                                                : elencoIngredienti
                                                + utils._controllastringascontrino(ba, descIngrediente);
                                    }
                                }
                                crsIngredientiSotto.Close();
                                if (!main_2._company_id.equals(BA.NumberToString(1131))) {
                                    String[] righeIngredienti = utils._ottienimultirigasmart(ba, elencoIngredienti,
                                            24 - margineLeft);
                                    int ultimaRigaIngredienti = righeIngredienti.length - 1;
                                    for (int k = 0; k <= ultimaRigaIngredienti; k++) {
                                        buffer = buffer + _get_scrivitesto_senzatrim(rientro);
                                        buffer = buffer + _get_scrivitesto(righeIngredienti[k]);
                                    }
                                }
                            }
                            if (riga.Get("ContrastoVariazioni").equals(1)) {
                                buffer = buffer + _get_sfondonero(true);
                            }
                            String queryVariazioniSotto = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab  AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                                    + BA.NumberToString(main_2._linguamate)
                                    + ") INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                                    + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = "
                                    + _idordine + " AND Ordine_Variazioni.Riga_Ordine = " + BA.ObjectToString(riga.Get("RIGA"))
                                    + " AND Ordine_Variazioni.SottoRiga_Ordine = "
                                    + BA.NumberToString(crsSottoProdotti.GetInt("SRIGA"));
                            crsVariazioni.Close();
                            crsVariazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(queryVariazioniSotto));
                            int ultimaVariazioneSotto = crsVariazioni.getRowCount() - 1;
                            for (int k = 0; k <= ultimaVariazioneSotto; k++) {
                                crsVariazioni.setPosition(k);
                                buffer = buffer + _get_cambiadimensionefont(fontVar);
                                buffer = buffer + _get_scrivitesto_senzatrim(rientro + "     "
                                        + crsVariazioni.GetString("ALIAS") + " " + crsVariazioni.GetString("INGR"));
                                buffer = buffer + _get_scrivitesto("");
                            }
                        }
                        crsSottoProdotti.Close();
                    }
                    if (riga.Get("ContrastoVariazioni").equals(1)) {
                        buffer = buffer + _get_sfondonero(false);
                    }
                }
                String note = _controllastringascontrino(BA.ObjectToString(riga.Get("NOTE")));
                if (note != null && !note.equals("")) {
                    buffer = buffer + _get_cambiadimensionefont(48);
                    buffer = buffer + _get_indenta("    ");
                    buffer = buffer + _get_cambiadimensionefont(8);
                    buffer = buffer
                            + _get_scrivitesto_senzainvio(utils._traduciparole(ba, "Note", _idlinguastampante) + ":");
                    buffer = buffer + _get_indenta(" ");
                    buffer = buffer + _get_cambiadimensionefont(40);
                    buffer = buffer + _get_scrivitesto(_controllastringascontrino(note));
                }
                if (main_2._hassegnaposto) {
                    // The seat query needs every order row merged into this printed line. The list
                    // is joined as "1, 2, 3" for the IN clause.
                    List righeOrdine = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) riga.Get("Righe"));
                    int ultimaRigaOrdine = righeOrdine.getSize() - 1;
                    String elencoRighe = "";
                    for (int j = 0; j <= ultimaRigaOrdine; j++) {
                        if (j != 0) {
                            elencoRighe = elencoRighe + ", ";
                        }
                        elencoRighe = elencoRighe + BA.ObjectToString(righeOrdine.Get(j));
                    }
                    SQL.CursorWrapper crsSegnaposti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT NumeroPosto FROM Ordine_Segnaposti WHERE ID_Ordine = " + _idordine
                            + " AND Riga_Ordine IN (" + elencoRighe + ") ORDER BY NumeroPosto"));
                    if (crsSegnaposti.getRowCount() != 0) {
                        buffer = buffer + _get_sfondonero(false);
                        buffer = buffer + _get_cambiadimensionefont(0);
                        buffer = buffer + _get_scrivitesto_senzatrim("POSTO ");
                        buffer = buffer + _get_cambiadimensionefont(8);
                        int ultimoPosto = crsSegnaposti.getRowCount() - 1;
                        for (int j = 0; j <= ultimoPosto; j++) {
                            crsSegnaposti.setPosition(j);
                            if (j != 0) {
                                buffer = buffer + _get_sfondonero(false);
                                buffer = buffer + _get_scrivitesto_senzatrim(" ");
                            }
                            buffer = buffer + _get_sfondonero(true);
                            buffer = buffer + _get_scrivitesto_senzatrim(" "
                                    + BA.NumberToString(crsSegnaposti.GetInt("NumeroPosto")) + " ");
                        }
                        buffer = buffer + _get_scrivitesto("");
                        buffer = buffer + _get_sfondonero(false);
                    }
                    crsSegnaposti.Close();
                }
                if (crsPersonalizzazioni != null && crsPersonalizzazioni.IsInitialized()) {
                    crsPersonalizzazioni.Close();
                }
                if (crsVariazioni != null && crsVariazioni.IsInitialized()) {
                    crsVariazioni.Close();
                }
                buffer = buffer + _get_cambiadimensionefont(0);
                buffer = buffer + _get_scrivitesto("");
            }
        }
        // When StampaTotali is set on the last row, the final totals close the last block whatever
        // TCU says. They use the counters left since the last cut.
        if (Common.Not(main_2._preparazordini && !_fullcomanda && main_2._stampariepilogouscite
                && !main_2._stampaprodottivaicon && _uscita > 0)) {
            if (riga.Get("StampaTotali").equals(1)) {
                buffer = buffer + _get_impostaallineamento(50);
                buffer = buffer + _get_cambiadimensionefont(24);
                buffer = buffer + _get_scrivitesto_senzatrim("Pz:  ");
                buffer = buffer + _get_cambiadimensionefont(56);
                buffer = buffer + _get_scrivitesto(BA.NumberToString(pezzi));
            }
            if (_stpprzcomande) {
                buffer = buffer + _get_impostaallineamento(50);
                buffer = buffer + _get_cambiadimensionefont(24);
                buffer = buffer + _get_scrivitesto_senzatrim("Totale:  ");
                buffer = buffer + _get_cambiadimensionefont(56);
                buffer = buffer + _get_scrivitesto(
                        utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, totaleComanda, 2))));
            }
        }
        String siglaEvasione;
        if (riga.Get("SiglaEvasione") != null) {
            siglaEvasione = BA.ObjectToString(riga.Get("SiglaEvasione"));
        } else {
            siglaEvasione = "";
        }
        // This prints delivery info for the last course. CON uses the last row's OC. PRE and SUC
        // use uscitaPrecedente, which equals that OC once the loop ends.
        if (riga.Get("MostraConsDopoU0").equals(1) || BA.ObjectToNumber(riga.Get("OC")) > 0.0) {
            if (riga.Get("ConsConProd").equals(1)) {
                buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                        (int) BA.ObjectToNumber(riga.Get("OC")), "PRO", "CON");
            } else if (riga.Get("ConsConCat").equals(1)) {
                buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                        (int) BA.ObjectToNumber(riga.Get("OC")), "CAT", "CON");
            }
            if (riga.Get("MostraProdUscitePrec").equals(1)) {
                buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                        (int) Double.parseDouble(uscitaPrecedente), "PRO", "PRE");
            } else if (riga.Get("MostraCatUscitePrec").equals(1)) {
                buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                        (int) Double.parseDouble(uscitaPrecedente), "CAT", "PRE");
            }
            if (riga.Get("MostraProdUsciteSucc").equals(1)) {
                buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                        (int) Double.parseDouble(uscitaPrecedente), "PRO", "SUC");
            } else if (riga.Get("MostraCatUsciteSucc").equals(1)) {
                buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                        (int) Double.parseDouble(uscitaPrecedente), "CAT", "SUC");
            }
        }
        // Unprinted rows of this printer on layout 'RIE' are listed by quantity and name at the
        // end of the last ticket.
        SQL.CursorWrapper crsRiepilogo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Riga FROM Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "
                + _idordine + " And Ordine_Det.Stampato = '0' AND Listino_Stampanti.IDStampante = "
                + BA.NumberToString(_idprinter) + " And Listino_Stampanti.Layout = 'RIE'"));
        if (crsRiepilogo.getRowCount() != 0) {
            buffer = buffer + _get_scrivitesto("");
            buffer = buffer + _get_impostaallineamento(48);
            buffer = buffer + _get_cambiadimensionefont(8);
            buffer = buffer + _get_scrivitesto("In preparazione anche:");
            int ultimoRiepilogo = crsRiepilogo.getRowCount() - 1;
            for (int j = 0; j <= ultimoRiepilogo; j++) {
                crsRiepilogo.setPosition(j);
                buffer = buffer + _get_cambiadimensionefont(32);
                buffer = buffer + _get_scrivitesto((utils._round5up(ba, crsRiepilogo.GetDouble("Qta").doubleValue(), 5)
                        % 1.0 == 0.0
                        ? BA.NumberToString((int) utils._round5up(ba, crsRiepilogo.GetDouble("Qta").doubleValue(), 5))
                        : BA.NumberToString(utils._round5up(ba, crsRiepilogo.GetDouble("Qta").doubleValue(), 5))) + "x "
                        + _controllastringascontrino(crsRiepilogo.GetString("Descrizione")));
                buffer = buffer + _get_cambiadimensionefont(0);
                String personalizzazioni = _get_listapersonalizzazioniriga((long) Double.parseDouble(_idordine),
                        crsRiepilogo.GetInt("Riga"));
                if (!personalizzazioni.equals("")) {
                    buffer = buffer + _get_scrivitesto_senzatrim("      ") + _get_scrivitesto(personalizzazioni);
                }
                String variazioni = _get_listavariazioniriga((long) Double.parseDouble(_idordine), crsRiepilogo.GetInt("Riga"));
                if (!variazioni.equals("")) {
                    buffer = buffer + _get_scrivitesto_senzatrim("      ") + _get_scrivitesto(variazioni);
                }
            }
            buffer = buffer + _get_scrivitesto("");
        }
        crsRiepilogo.Close();
        // A barcode is added in sagra mode or for company id 2197 (except the printer described as
        // InnerPrinter for company id 2386), or whenever _evasioneordini and _stpbarcodeevasione
        // are both set. It needs a sigla: sagra mode defaults to "U", and otherwise an empty
        // SiglaEvasione on the last row means no barcode.
        boolean barcodeEvasione = main_2._evasioneordini && main_2._stpbarcodeevasione;
        boolean completaCoda;
        if ((main_2._modsagraiol || main_2._company_id.equals(BA.NumberToString(2197)))
                && Common.Not(descStampante.equals("InnerPrinter") && main_2._company_id.equals(BA.NumberToString(2386)))
                || barcodeEvasione) {
            barcode generatoreBarcode = new barcode();
            generatoreBarcode._initialize(ba);
            // In sagra mode or for company id 2197 without _richiediidordine, the id is the
            // terminal number followed by the order id padded to four digits. Terminal 3 and order
            // 42 give "30042", and the code becomes "U|30042".
            String idBarcode = !main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197))
                    || main_2._richiediidordine ? _idordine
                    : BA.NumberToString(main_2._progressivoterminale) + _riempistringasx(_idordine, 4, "0");
            if (siglaEvasione.equals("") && main_2._modsagraiol) {
                siglaEvasione = "U";
            }
            if (!siglaEvasione.equals("")) {
                String codice = siglaEvasione + "|" + idBarcode;
                // ESCCASIO gets the code as a <numOrd> tag and finishes the tail with completaCoda
                // false. ESCPOS uses its own barcode command. Any other protocol draws a Code 128
                // bitmap, doubles its width and sends it straight to the iMin utility instead of
                // into the buffer, then prints the code without the "|".
                if (_protocollo.equals("ESCCASIO")) {
                    buffer = buffer + _get_scrivitesto("");
                    buffer = buffer + _get_cambiadimensionefont(0);
                    buffer = buffer + _get_impostafont(48);
                    buffer = buffer + _get_impostaallineamento(48);
                    buffer = buffer + _get_impostaallineamento(0);
                    buffer = buffer + "<numOrd>" + codice + "</numOrd>";
                    completaCoda = false;
                } else {
                    if (_protocollo.equals("ESCPOS")) {
                        buffer = buffer + _get_impostaallineamento(49);
                        buffer = buffer + _get_stampabarcodeescpos(codice);
                        buffer = buffer + _get_cambiadimensionefont(0);
                        buffer = buffer + _get_scrivitesto("BARCODE EVASIONE " + codice);
                    } else {
                        CanvasWrapper.BitmapWrapper bmpBarcode = generatoreBarcode._drawcode128(codice);
                        CanvasWrapper.BitmapWrapper bmpLargo = bmpBarcode.Resize(bmpBarcode.getWidth() * 2,
                                bmpBarcode.getHeight(), false);
                        _iminprintutil._printsinglebitmap(bmpLargo);
                        buffer = buffer + _get_impostaallineamento(49);
                        buffer = buffer + _get_cambiadimensionefont(0);
                        buffer = buffer + _get_scrivitesto(codice.replace("|", ""));
                    }
                    completaCoda = true;
                }
            } else {
                completaCoda = true;
            }
        } else {
            completaCoda = true;
        }
        long adesso = DateTime.getNow();
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        buffer = (main_2._company_id.equals(BA.NumberToString(2382)) ? buffer + _get_cambiadimensionefont(32)
                : buffer + _get_cambiadimensionefont(0)) + _get_impostaallineamento(50);
        buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Date(adesso) + " "
                + DateTime.Time(adesso));
        buffer = buffer + _get_cambiadimensionefont(0);
        if (_fullcomanda) {
            buffer = buffer + _get_cambiadimensionefont(0);
            buffer = buffer + _get_impostaallineamento(49);
            buffer = buffer + _get_scrivitesto("");
            buffer = buffer + _get_scrivitesto("- COMANDA COMPLETA -");
        }
        // The bottom margin comes from the last row's printer settings. Tickets closed earlier at
        // a cut use 0.
        buffer = buffer + _get_stampacoda(stampaOperatore, aliasCoda, _sigloc, idOperatore, descStampante, completaCoda,
                (int) BA.ObjectToNumber(riga.Get("MargineBottom")));
        // The beep command goes at the very end, after the tail.
        String testoStampa = beep ? buffer + _get_beep() : buffer;
        // IMINPRINT writes no spool file. For other protocols the file name is a timestamp in
        // yyyyMMddHHmmssSSS, then "_" and the alias, under printspooler._targetdir + "/PRINT".
        if (!_protocollo.equals("IMINPRINT")) {
            String querySostitutaFile = "SELECT     Tab_Stampanti_Sec.Alias AS AliasSost, Tab_Stampanti_Sale.Sostituisce AS Sost FROM     (((Tab_Stampanti AS Tab_Stampanti_pri\tINNER JOIN Tab_Stampanti_Sale ON Tab_Stampanti_pri.ID = Tab_Stampanti_Sale.IDTab ) INNER JOIN Tab_Stampanti As Tab_Stampanti_Sec ON Tab_Stampanti_Sale.IDSecondaStampante = Tab_Stampanti_Sec.ID) INNER JOIN Tab_Tavoli  ON Tab_Stampanti_Sale.IDSala = Tab_Tavoli.ID_Stanza ) INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE     (Tab_Stampanti_pri.ID = "
                    + BA.NumberToString(_idprinter) + ") AND (Ordine_Testa.ID_Ordine = " + _idordine + ") ";
            SQL.CursorWrapper crsSostitutaFile = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(querySostitutaFile));
            // the spool file is named after the second printer when the room redirects this printer
            boolean sostituita;
            // When the order's room has a second-printer row, a copy is always written under the
            // second printer's alias. The primary file is skipped only when Sostituisce is 1, so
            // with any other value the ticket goes to both printers.
            if (crsSostitutaFile.getRowCount() != 0) {
                crsSostitutaFile.setPosition(0);
                sostituita = crsSostitutaFile.GetInt("Sost") == 1;
                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                String nomeFile = DateTime.Date(DateTime.getNow()) + "_" + crsSostitutaFile.GetString("AliasSost") + ".txt";
                File.WriteString(printspooler._targetdir + "/PRINT", nomeFile, testoStampa);
                Common.LogImpl("438405687", "HO CREATO STAMPA " + _idordine + " " + nomeFile, Colors.Magenta);
                if (main_2._company_id.equals(BA.NumberToString(2240))) {
                    utils._printlog(ba, "GENERATO FILE REIND " + nomeFile + " ORDINE " + _idordine + descTavolo);
                }
            } else {
                sostituita = false;
            }
            crsSostitutaFile.Close();
            SQL.CursorWrapper crsKiosk = null;
            try {
                // Any failure in this lookup is logged, for example an empty or null
                // ID_Ordine_Web, or a null Tipo_Operatore or Pagato. Such a failure leaves
                // sostituita as it was, so the primary file is still written.
                if (main_2._company_id.equals(BA.NumberToString(1120))
                        && (_aliasprinter.equals("MAT") || _aliasprinter.equals("BIBITE")
                        || _aliasprinter.equals("KIN") || _aliasprinter.equals("FRITTELLE"))) {
                    crsKiosk = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT ID_Ordine_Web, Tipo_Operatore, Pagato FROM Ordine_Testa WHERE ID_Ordine = "
                            + _idordine));
                    if (crsKiosk.getRowCount() != 0) {
                        crsKiosk.setPosition(0);
                        // paid kiosk orders whose web id starts with 3 or 4 get no spool file of their own
                        if (crsKiosk.GetString("Tipo_Operatore").equals("K") && crsKiosk.GetString("Pagato").equals("S")) {
                            String prefissoWeb = crsKiosk.GetString("ID_Ordine_Web").substring(0, 1);
                            if (prefissoWeb.equals("3") || prefissoWeb.equals("4")) {
                                sostituita = true;
                                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                                DateTime.Date(DateTime.getNow());
                            }
                        }
                    }
                    crsKiosk.Close();
                }
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("438405718", BA.ObjectToString(Common.LastException(ba)), 0);
                if (crsKiosk != null && crsKiosk.IsInitialized()) {
                    crsKiosk.Close();
                }
            }
            if (Common.Not(sostituita)) {
                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                String nomeFile = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
                File.WriteString(printspooler._targetdir + "/PRINT", nomeFile, testoStampa);
                if (main_2._company_id.equals(BA.NumberToString(2240))) {
                    utils._printlog(ba, "GENERATO FILE " + nomeFile + " ORDINE " + _idordine + descTavolo);
                }
            }
        }
        // Both flags are instance fields, so they are cleared here to keep them from carrying over
        // to the next order.
        _ragerifuguali = false;
        _comandosingolovaiconsenzaprodotti = false;
        return "";
    }
/**
 * One printer's settings (id, protocol, alias, description, address, model, print language) and
 * the builder of its order tickets.
 */
    /**
     * Builds the ticket of this printer for one order from the lines not yet printed: _suuscita
     * filters the course, _due adds the RETTIFICA banner, _referenza prints as RIF., and
     * _sringascontrinofinale goes into the last tail.
     */
    public String _generacomandacompleta(String _ident, String _referenza, String _sringascontrinofinale, int _suuscita, boolean _due, List _params) throws Exception {
        String _idordine = _ident;
        // Normalises the id that is pasted into every query; a non-numeric value throws here.
        // _idordine keeps the text as passed, for the barcode.
        _ident = BA.NumberToString(Double.parseDouble(_ident));
        // a network printer left on the local address has nothing to print
        if (!_modello.equals("INNER_SUNMI") && !_modello.equals("INNER_XONXOFF") && !_modello.equals("INNER_IMIN")
                && _indirizzoip.equals("127.0.0.1")) {
            Common.LogImpl("438141958", "Non genero stampa " + _descprinter, 0);
            return "";
        }
        // The LEFT JOIN keeps orders without a table; Coperti is the covers still unpaid.
        SQL.CursorWrapper _crstesta = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Ordine_Testa.ID_Operatore AS ID_Operatore, Ordine_Testa.ID_Ordine_Web AS ID_Ordine_Web, Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo, (Ordine_Testa.Coperti - Ordine_Testa.CopertiPagati) AS Coperti FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
                + _ident));
        long _idordineweb;
        long _idoperatore;
        double _totale;
        String _desctavolo;
        if (_crstesta.getRowCount() != 0) {
            _crstesta.setPosition(0);
            _idoperatore = _crstesta.GetLong("ID_Operatore");
            _idordineweb = _crstesta.GetLong("ID_Ordine_Web");
            // With cover management "F", the running total starts at the unpaid covers times the
            // cover price, e.g. 3 × 2.50 = 7.50. Because it is zeroed when a per-course total
            // prints, only the first block can carry it.
            if (main_2._gestionecoperti.equals("F")) {
                double _coperti = _crstesta.GetInt("Coperti");
                double _prezzocoperto = main_2._prezzocoperto;
                _totale = _coperti * _prezzocoperto;
            } else {
                _totale = 0.0;
            }
            // The table text is set only when the order has a table number.
            if (_crstesta.GetString("Numero_Tavolo") != null) {
                _desctavolo = " " + utils._traduciparole(ba, "TAVOLO", _idlinguastampante) + " "
                        + _crstesta.GetString("Numero_Tavolo");
            } else {
                _desctavolo = "";
            }
        } else {
            _desctavolo = "";
            _totale = 0.0;
            _idoperatore = 0L;
            _idordineweb = 0L;
        }
        _crstesta.Close();
        // Printer text comes in the back-office language or from language-free rows; with no row
        // the defaults below apply.
        SQL.CursorWrapper _crsstampante = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Gestione.DimFontDescr AS DimFontDescr, Tab_Stampanti_Gestione.DimFontVar AS DimFontVar, Tab_Stampanti_Gestione.DimFontPers AS DimFontPers, Tab_Stampanti_Gestione.FontDescrBold AS FontDescrBold, Tab_Stampanti_Gestione.FontVarBold AS FontVarBold, Tab_Stampanti_Gestione.FontPersBold AS FontPersBold FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND (Tab_Stampanti_Descrizioni.IDLingua = "
                + BA.NumberToString(backoffice._linguabackoffice)
                + " OR Tab_Stampanti_Descrizioni.IDLingua IS NULL) INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE  Tab_Stampanti.IDAzienda = "
                + main_2._company_id + " AND Tab_Stampanti.ID = " + BA.NumberToString(_idprinter) + " "));
        int _dimfontvar;
        int _dimfontpers;
        int _fontvarbold;
        int _fontpersbold;
        String _descstampante;
        if (_crsstampante.getRowCount() != 0) {
            _crsstampante.setPosition(0);
            _descstampante = _crsstampante.GetString("DESC");
            // Only sizes 1 to 4 are taken; 0, negative values, or 5 and above fall back to 2.
            _dimfontvar = _crsstampante.GetInt("DimFontVar") > 0 && _crsstampante.GetInt("DimFontVar") < 5
                    ? _crsstampante.GetInt("DimFontVar") : 2;
            _dimfontpers = _crsstampante.GetInt("DimFontPers") > 0 && _crsstampante.GetInt("DimFontPers") < 5
                    ? _crsstampante.GetInt("DimFontPers") : 2;
            _fontvarbold = _crsstampante.GetInt("FontVarBold");
            _fontpersbold = _crsstampante.GetInt("FontPersBold");
        } else {
            _descstampante = "";
            _dimfontvar = 2;
            _dimfontpers = 2;
            _fontvarbold = 0;
            _fontpersbold = 0;
        }
        _crsstampante.Close();
        // Computed once and used for every variation and personalisation line.
        int _dimtestovar = _calcoladimensionetesto(_dimfontvar, _fontvarbold);
        int _dimtestopers = _calcoladimensionetesto(_dimfontpers, _fontpersbold);
        // Flags are turned into numeric text and compared to "1". With no flag row they stay empty
        // and never match.
        SQL.CursorWrapper _crsflag = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = "
                + main_2._company_id));
        String _stampastampante;
        String _stampanrsala;
        String _stampaoperatore;
        if (_crsflag.getRowCount() != 0) {
            _crsflag.setPosition(0);
            _stampanrsala = BA.NumberToString(_crsflag.GetInt("StampaNrSala"));
            _stampaoperatore = BA.NumberToString(_crsflag.GetInt("StampaOperatore"));
            _stampastampante = BA.NumberToString(_crsflag.GetInt("StampaStampante"));
        } else {
            _stampastampante = "";
            _stampanrsala = "";
            _stampaoperatore = "";
        }
        _crsflag.Close();
        String _aliasstampa;
        // The alias goes into the tail only when StampaStampante is 1.
        if (_stampastampante.equals(BA.NumberToString(1))) {
            _aliasstampa = _aliasprinter;
        } else {
            _aliasstampa = "";
        }
        // filter on the delivery course when orders are prepared by course
        String _filtrouscitadet;
        String _filtrouscitamulti;
        if (main_2._preparazordini) {
            // With _uscita1immediata, courses 0 and 1 go out together. For example, _suuscita = 1
            // selects OrdineConsegna <= 1 in this case, but OrdineConsegna = 1 without the flag,
            // where only course 0 and below are grouped.
            if (main_2._uscita1immediata) {
                if (_suuscita <= 1) {
                    _filtrouscitadet = " AND Ordine_Det.OrdineConsegna <= 1 ";
                    _filtrouscitamulti = " AND Ordine_RigheMultiple.OrdineConsegna <= 1 ";
                } else {
                    _filtrouscitadet = " AND Ordine_Det.OrdineConsegna = " + BA.NumberToString(_suuscita) + " ";
                    _filtrouscitamulti = " AND Ordine_RigheMultiple.OrdineConsegna = " + BA.NumberToString(_suuscita) + " ";
                }
            } else if (_suuscita <= 0) {
                _filtrouscitadet = " AND Ordine_Det.OrdineConsegna <= 0 ";
                _filtrouscitamulti = " AND Ordine_RigheMultiple.OrdineConsegna <= 0 ";
            } else {
                _filtrouscitadet = " AND Ordine_Det.OrdineConsegna = " + BA.NumberToString(_suuscita) + " ";
                _filtrouscitamulti = " AND Ordine_RigheMultiple.OrdineConsegna = " + BA.NumberToString(_suuscita) + " ";
            }
        } else {
            _filtrouscitadet = "";
            _filtrouscitamulti = "";
        }
        // This part follows Listino_Stampanti for the STD layout and keeps only lines of this
        // printer. The other parts select lines of every printer, which is how lines routed
        // elsewhere reach this ticket.
        String _qrylistinostampanti = " SELECT 1 AS OrdineQRY, Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_Det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Listino_Stampanti.IDStampante As IDStp, Tab_Stampanti.Alias as AliasSTP, Listino.ID_Categoria AS ID_Categoria, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Ordine_Det.Prezzo AS Prezzo, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.MargineTop AS MargineTop, Tab_stampanti_Gestione.MargineBottom AS MargineBottom, Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa, 0 as TipoMenu, 0 as SottoRiga FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti_Gestione ON Listino_Stampanti.IDStampante = Tab_Stampanti_Gestione.IDTab INNER JOIN Tab_Stampanti ON Tab_Stampanti_Gestione.IDTab = Tab_Stampanti.ID WHERE Ordine_Det.ID_Ordine = "
                + _ident
                + " AND Ordine_Det.Stampato = '0' AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) AND Listino_Stampanti.IDStampante = "
                + BA.NumberToString(_idprinter) + " AND Listino_Stampanti.Layout = 'STD' " + _filtrouscitadet;
        String _qrylistino = "SELECT  2 AS OrdineQRY, Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti.ID As IDStp,Tab_Stampanti.Alias as AliasSTP, Listino.ID_Categoria , Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Ordine_Det.Prezzo AS Prezzo, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo,Tab_stampanti_Gestione.MargineTop AS MargineTop,Tab_stampanti_Gestione.MargineBottom AS MargineBottom,Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.StampaTotali AS StampaTotali,Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa, 0 as TipoMenu, 0 as SottoRiga  FROM         Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "
                + _ident + " AND (Ordine_Det.Stampato = '0') " + _filtrouscitadet
                + "AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) ORDER BY Ordine_Det.OrdineConsegna, Ordine_Det.Riga, SottoRiga, Listino.ID_Categoria ";
        // Menu sub-lines, only for multi-flavour types of form M or A that are not grouped on the
        // ticket. SottoRiga carries the sub-product row, TipoMenu is 1, and the course comes from
        // Ordine_RigheMultiple.
        String _qryrighemultiple = "SELECT     4 AS OrdineQRY, Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_RigheMultiple.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_RigheMultiple.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon as ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat as ConsConCat, Tab_Stampanti.ID as IDStp,Tab_Stampanti.Alias as AliasSTP, '0' as ID_Categoria, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Ordine_Det.Prezzo AS Prezzo, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo,Tab_stampanti_Gestione.MargineTop AS MargineTop,Tab_stampanti_Gestione.MargineBottom AS MargineBottom,Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.StampaTotali AS StampaTotali,Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa, 1 as TipoMenu, Ordine_RigheMultiple.Riga_Prodotto AS SottoRiga FROM         Ordine_Det INNER JOIN Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab INNER JOIN Listino As LstMenu ON Ordine_Det.ID_Prodotto = LstMenu.ID_Prodotto INNER JOIN Tab_TipiMultiGusto_Gestione ON LstMenu.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "
                + _ident + " And (Ordine_RigheMultiple.Stampato = '0') " + _filtrouscitamulti
                + "AND (Tab_TipiMultiGusto_Gestione.Forma = 'M' OR Tab_TipiMultiGusto_Gestione.Forma = 'A') AND (Tab_TipiMultiGusto_Gestione.RaggruppaInComanda = '0' ) AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) ";
        // This string is the full query: free lines first, then the UNION with the other three
        // parts. The ORDER BY written at the end of _qrylistino sorts the whole union by course,
        // row, sub-row and category. That keeps the rows of one course together for the
        // course-change checks below. UNION drops only rows equal in every column, and OrdineQRY
        // differs per part, so a line reached by two parts comes back twice. The riga/sottoriga
        // list in the loop stops a recorded copy from printing again. The join on five printer
        // columns gives one row per matching printer.
        String _qryrighe = "SELECT     3 AS OrdineQRY, Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon as ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat as ConsConCat, Tab_Stampanti.ID as IDStp,Tab_Stampanti.Alias as AliasSTP, '0' as ID_Categoria, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Ordine_Det.Prezzo AS Prezzo, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo,Tab_stampanti_Gestione.MargineTop AS MargineTop,Tab_stampanti_Gestione.MargineBottom AS MargineBottom,Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.StampaTotali AS StampaTotali,Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa, 0 as TipoMenu, 0 as SottoRiga FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante2 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante3 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante4 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante5 = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "
                + _ident + "  AND (Ordine_Det.Stampato = '0') " + _filtrouscitadet
                + "AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL)  UNION " + _qrylistinostampanti + " UNION " + _qryrighemultiple
                + " UNION " + _qrylistino;
        SQL.CursorWrapper _crsrighe = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(_qryrighe));
        // With no printable line, nothing is written and the method returns.
        if (_crsrighe.getRowCount() == 0) {
            _crsrighe.Close();
            return "";
        }
        int _ultimariga = _crsrighe.getRowCount() - 1;
        int _countalias = 0;
        int _uscitazeropropria = 0;
        for (int _pos = 0; _pos <= _ultimariga; _pos++) {
            _crsrighe.setPosition(_pos);
            if (_aliasprinter.equals(_crsrighe.GetString("AliasSTP"))) {
                _countalias++;
            }
            // In INT mode, records that this printer owns at least one line of course 0; the
            // course-label logic reads it.
            if (_aliasprinter.equals(_crsrighe.GetString("AliasSTP")) && main_2._tipostampacomanda.equals("INT")
                    && _crsrighe.GetString("OC").equals("0")) {
                _uscitazeropropria = 1;
            }
        }
        // no line belongs to this printer
        if (_countalias == 0) {
            _crsrighe.Close();
            return "";
        }
        if (!main_2._tipostampante.equals("EPSOT")) {
            main_2._tipostampante.equals("AURES");
        }
        String _comanda = "" + _get_impostafont(60);
        _comanda = _comanda + _get_impostaallineamento(49);
        Common.LogImpl("438142267", "Ho creato l'INTESTAZIONE" + _ident, Colors.Magenta);
        _comanda = _comanda + _get_impostaallineamento(48);
        List _righestampate = new List();
        _righestampate.Initialize();
        int _ultima = _crsrighe.getRowCount() - 1;
        SQL.CursorWrapper _crspers = null;
        String _descrprod = "";
        int _beep = 0;
        int _uscitazerostampata = 0;
        // Starts at "0", but the first row always opens a block through the _pos == 0 test.
        String _ultimaoc = "0";
        int _pezzi = 0;
        for (int _pos = 0; _pos <= _ultima; _pos++) {
            _crsrighe.setPosition(_pos);
            // skip lines (riga/sottoriga) already printed
            int _ultimastampata = _righestampate.getSize() - 1;
            int _j = 0;
            int _giastampata;
            while (true) {
                if (_j > _ultimastampata) {
                    _giastampata = 0;
                    break;
                }
                Map _map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _righestampate.Get(_j));
                // Both keys are stored with GetInt, so the map holds Integer values and equals
                // matches the boxed GetInt result. Storing them as long values would make every
                // comparison false, and lines would print again.
                if (_map.Get("riga").equals(_crsrighe.GetInt("RIGA"))
                        && _map.Get("sottoriga").equals(_crsrighe.GetInt("SottoRiga"))) {
                    _giastampata = 1;
                    break;
                }
                _j++;
            }
            if (_giastampata == 0) {
                // The beep is decided by the first row only.
                if (_pos == 0 && _crsrighe.GetInt("BeepAttivo") == 1) {
                    _beep = 1;
                }
                // On the first row the operator becomes the user with the highest Indice on that
                // order row, when one exists.
                if (_pos == 0) {
                    String _qryutenti = "SELECT * FROM Ordine_Utenti WHERE ID_Ordine = " + _ident + " AND Riga_Ordine = "
                            + BA.NumberToString(_crsrighe.GetInt("RIGA")) + " ORDER BY Indice desc";
                    SQL.CursorWrapper _crsutenti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(_qryutenti));
                    if (_crsutenti.getRowCount() > 0) {
                        _crsutenti.setPosition(0);
                        _idoperatore = _crsutenti.GetLong("IDUtente");
                    }
                    _crsutenti.Close();
                }
                int _propria;
                // A line counts as not own (0) only when it is routed to another printer and
                // belongs to course 0.
                if (!_aliasprinter.equals(_crsrighe.GetString("AliasSTP")) && _crsrighe.GetString("OC").equals("0")) {
                    _propria = 0;
                } else {
                    _propria = 1;
                }
                // change of course
                if (!_ultimaoc.equals(_crsrighe.GetString("OC")) || _pos == 0) {
                    // The closing totals of the previous block use the flags of the row that opens
                    // the next one. They print only when that row's printer cuts on a course
                    // change, and _pezzi then restarts.
                    if (_crsrighe.GetInt("StampaTotali") == 1 && _crsrighe.GetInt("TCU") == 1 && _pos > 0) {
                        _comanda = _comanda + _get_impostaallineamento(50);
                        _comanda = _comanda + _get_cambiadimensionefont(24);
                        _comanda = _comanda + _get_scrivitesto_senzatrim("Pz:  ");
                        _comanda = _comanda + _get_cambiadimensionefont(56);
                        _comanda = _comanda + _get_scrivitesto_senzainvio(BA.NumberToString(_pezzi));
                        _pezzi = 0;
                    }
                    // The total with prices covers every line printed in the body, those of other
                    // printers too, and is zeroed after printing.
                    if (_stpprzcomande && _crsrighe.GetInt("TCU") == 1 && _pos > 0) {
                        _comanda = _comanda + _get_impostaallineamento(50);
                        _comanda = _comanda + _get_cambiadimensionefont(24);
                        _comanda = _comanda + _get_scrivitesto_senzatrim("Totale:  ");
                        _comanda = _comanda + _get_cambiadimensionefont(56);
                        _comanda = _comanda + _get_scrivitesto(utils._formattaprezzo(ba,
                                BA.NumberToString(utils._round5up(ba, _totale, 2))));
                        _totale = 0.0;
                    }
                    String _tcu = _crsrighe.GetString("TCU");
                    // TCU "1" closes the previous block with the time and a tail before a new
                    // header, so each course comes as its own section. The first row always gets
                    // the header.
                    if (_tcu.equals("1") || _pos == 0) {
                        if (_pos != 0) {
                            long _now = DateTime.getNow();
                            DateTime.setDateFormat("dd/MM/yyyy");
                            DateTime.setTimeFormat("HH:mm");
                            _comanda = _comanda + _get_cambiadimensionefont(32);
                            _comanda = _comanda + _get_impostaallineamento(48);
                            _comanda = _comanda + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Time(_now));
                            _comanda = _comanda + _get_cambiadimensionefont(0);
                            // Intermediate tails get no final string and no bottom margin; those
                            // go only with the last tail.
                            _comanda = _comanda + _get_stampacoda(_stampaoperatore, _aliasstampa, "", _idoperatore, _descstampante, true, 0);
                        }
                        int _marginetop = _crsrighe.GetInt("MargineTop");
                        // The loop is inclusive, so MargineTop + 1 empty lines are written: a
                        // value of 2 gives 3.
                        for (int _k = 0; _k <= _marginetop; _k++) {
                            _comanda = _comanda + _get_scrivitesto("");
                        }
                        _comanda = _comanda + _get_impostafont(60);
                        _comanda = _comanda + _get_impostaallineamento(49);
                        SQL.CursorWrapper _crstipo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT ID_Tavolo, Domicilio, IDConto FROM Ordine_Testa WHERE ID_Ordine = "
                                + _ident));
                        if (_crstipo.getRowCount() != 0) {
                            _crstipo.setPosition(0);
                            int _idtavolo = _crstipo.GetInt("ID_Tavolo");
                            _crstipo.GetInt("Domicilio");
                            long _idconto = _crstipo.GetLong("IDConto");
                            // DateTime formats are global in B4A and stay as set here for any
                            // later caller in the process.
                            long _now = DateTime.getNow();
                            DateTime.setDateFormat("dd/MM/yyyy");
                            DateTime.setTimeFormat("HH:mm");
                            _comanda = _comanda + _get_cambiadimensionefont(0);
                            _comanda = _comanda + _get_impostaallineamento(48);
                            _comanda = _comanda + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Date(_now) + "   "
                                    + _get_cambiadimensionefont(32) + DateTime.Time(_now));
                            _comanda = _comanda + _get_cambiadimensionefont(0);
                            _comanda = _comanda + _get_scrivitesto("");
                            // Casio personalisation prints the printer description on top, except
                            // on INNER_SUNMI and INNER_XONXOFF models.
                            if (main_2._pers_casio && !_modello.equals("INNER_SUNMI")
                                    && !_modello.equals("INNER_XONXOFF")) {
                                _comanda = _comanda + _get_cambiadimensionefont(16);
                                _comanda = _comanda + _get_impostaallineamento(48);
                                _comanda = _comanda + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(10)) + _descprinter
                                        + BA.ObjectToString(Common.Chr(10)));
                            }
                            // header by order type: till, takeaway/delivery, account, table
                            if (_idtavolo == -1) {
                                _comanda = _comanda + _get_stampatestata_cas(_ident);
                            } else if (_idtavolo == 0 && _idconto == 0L) {
                                _comanda = _comanda + _get_stampatestata_asp_dom(_ident);
                            } else if (_idtavolo == 0 && _idconto != 0L) {
                                _comanda = _comanda + _get_stampatestata_cnt(_ident);
                            } else {
                                _comanda = _comanda + _get_stampatestata_tav(_ident, _stampanrsala);
                            }
                        } else {
                            // With no head row the till header is used.
                            _comanda = _comanda + _get_stampatestata_cas(_ident);
                        }
                        _crstipo.Close();
                    }
                    // Repeated on every block while the licence code contains NFR.
                    if (main_2._codicecanone.contains("NFR")) {
                        _comanda = _comanda + _get_cambiadimensionefont(8);
                        _comanda = _comanda + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                                + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10))
                                + BA.ObjectToString(Common.Chr(13)));
                    }
                    if (main_2._company_id.equals(BA.NumberToString(2385)) && _idordineweb >= 10000L) {
                        _comanda = _comanda + _get_impostaallineamento(48);
                        _comanda = _comanda + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                        _comanda = _comanda + _get_scrivitesto_senzainvio("DISP. ");
                        _comanda = _comanda + _get_cambiadimensionefont(56);
                        // Keeps the part of ID_Ordine_Web above its last four digits: 34567 gives
                        // 30000, printed as 3.
                        double _disp = _idordineweb - _idordineweb % 10000L;
                        _comanda = _comanda + _get_scrivitesto(BA.NumberToString((int) Common.Round(_disp / 10000.0)));
                    }
                    // The reference prints on the first block and on every cut block. At 21 or
                    // more trimmed characters it switches to font 16, except for company 2385.
                    if (!_referenza.trim().equals("") && (_pos == 0 || _tcu.equals("1"))) {
                        _comanda = _comanda + _get_impostaallineamento(48);
                        _comanda = _comanda + _get_cambiadimensionefont(0);
                        _comanda = _comanda + _get_scrivitesto("RIF.");
                        if (!main_2._company_id.equals(BA.NumberToString(2385)) && _referenza.trim().length() >= 21) {
                            _comanda = _comanda + _get_cambiadimensionefont(16);
                        } else {
                            _comanda = _comanda + _get_cambiadimensionefont(56);
                        }
                        _comanda = _comanda + _get_scrivitesto(utils._controllastringascontrino(ba, _referenza.trim()));
                        _comanda = _comanda + _get_cambiadimensionefont(0);
                        _comanda = _comanda + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    }
                    if (_due) {
                        _comanda = _comanda + _get_impostaallineamento(49);
                        _comanda = _comanda + _get_cambiadimensionefont(56);
                        _comanda = _comanda + _get_scrivitesto("*** " + utils._traduciparole(ba, "RETTIFICA", _idlinguastampante)
                                + " ***");
                    }
                    // The course name is taken in the printer's language, falling back to the
                    // language-0 description.
                    String _qryuscita = "SELECT (CASE WHEN Tab_UscitePortate_Descrizioni.Descrizione IS NULL THEN (SELECT til.Descrizione FROM Tab_UscitePortate_Descrizioni AS til WHERE til.IDLingua = 0 AND til.IDTab = Tab_UscitePortate.ID LIMIT 1) ELSE Tab_UscitePortate_Descrizioni.Descrizione END) AS Descrizione FROM Tab_UscitePortate INNER JOIN Tab_UscitePortate_Gestione ON Tab_UscitePortate.ID = Tab_UscitePortate_Gestione.IDTab LEFT JOIN Tab_UscitePortate_Descrizioni ON Tab_UscitePortate.ID = Tab_UscitePortate_Descrizioni.IDTab AND Tab_UscitePortate_Descrizioni.IDLingua = "
                            + BA.NumberToString(_idlinguastampante) + " WHERE Tab_UscitePortate_Gestione.Ordine = "
                            + BA.NumberToString(_crsrighe.GetInt("OC")) + " ";
                    SQL.CursorWrapper _crsuscita = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(_qryuscita));
                    String _descuscita;
                    // The course label is printed once per course change. A description equal to
                    // "0", or course 0 without a description row, is printed the first time and
                    // blank afterwards, tracked by _uscitazerostampata.
                    if (_crsuscita.getRowCount() > 0) {
                        _crsuscita.setPosition(0);
                        _crsuscita.GetString("Descrizione");
                        if (_propria == 0 && main_2._tipostampacomanda.equals("INT") && _crsrighe.GetString("OC").equals("0")) {
                            if (_uscitazeropropria != 1 || (_uscitazerostampata != 0 || !_crsrighe.GetString("OC").equals("0"))) {
                                // Skipping the row here also leaves _ultimaoc unchanged, so the
                                // next row of the same course runs this course check again. In INT
                                // mode a course-0 line of another printer gets through only when
                                // this printer has its own course-0 lines and the course-0 label
                                // is not yet printed.
                                _crsuscita.Close();
                                continue;
                            }
                            _descuscita = _crsuscita.GetString("Descrizione");
                            _uscitazerostampata = 1;
                        } else if (!_crsuscita.GetString("Descrizione").equals("0") || _uscitazerostampata != 0) {
                            if (_crsuscita.GetString("Descrizione").equals("0") && _uscitazerostampata == 1) {
                                _descuscita = "";
                            } else {
                                _descuscita = _crsuscita.GetString("Descrizione");
                            }
                        } else {
                            _descuscita = _crsuscita.GetString("Descrizione");
                            _uscitazerostampata = 1;
                        }
                    } else if (_crsrighe.GetString("OC").equals("-1")) {
                        // A course with no description row prints -1 as urgent and other numbers
                        // as "*** P n ***".
                        _descuscita = "*** URGENTE ***";
                    } else if (_propria != 0 || !main_2._tipostampacomanda.equals("INT")
                            || !_crsrighe.GetString("OC").equals("0")) {
                        if (!_crsrighe.GetString("OC").equals("0") || _uscitazerostampata != 0) {
                            _descuscita = _crsrighe.GetString("OC").equals("0") && _uscitazerostampata == 1 ? ""
                                    : "*** P " + _crsrighe.GetString("OC") + " ***";
                        } else {
                            _descuscita = "*** P " + _crsrighe.GetString("OC") + " ***";
                            _uscitazerostampata = 1;
                        }
                    } else {
                        if (_uscitazeropropria != 1 || _uscitazerostampata != 0) {
                            _crsuscita.Close();
                            continue;
                        }
                        _descuscita = "*** P " + _crsrighe.GetString("OC") + " ***";
                        _uscitazerostampata = 1;
                    }
                    _crsuscita.Close();
                    if (main_2._mostrauscitecomanda) {
                        _comanda = _comanda + _get_cambiadimensionefont(0);
                        _protocollo.equals("IMINPRINT");
                        // Urgent courses are wrapped in a _get_sfondonero(true)/(false) pair, so
                        // the highlight is off again before the next line.
                        if (main_2._evidenziausciteurg && _crsrighe.GetString("OC").equals("-1")) {
                            _comanda = _comanda + _get_sfondonero(true);
                        }
                        _comanda = _comanda + _get_impostaallineamento(48);
                        _comanda = _comanda + _get_cambiadimensionefont(56);
                        _comanda = _comanda + _get_scrivitesto(_descuscita);
                        if (main_2._evidenziausciteurg && _crsrighe.GetString("OC").equals("-1")) {
                            _comanda = _comanda + _get_sfondonero(false);
                        }
                        _comanda = _comanda + _get_cambiadimensionefont(0);
                    }
                }
                // _ultimaoc is updated only for rows that reach this point.
                _ultimaoc = _crsrighe.GetString("OC");
                _comanda = _comanda + _get_cambiadimensionefont(48);
                _comanda = _comanda + _get_indenta("  ");
                // The body is printed for this printer's lines and for any line outside course 0.
                // Another printer's course-0 lines are printed only when MostraConsDopoU0 is set.
                // Only lines printed here go into _righestampate.
                if (_aliasprinter.equals(_crsrighe.GetString("AliasSTP")) || !_crsrighe.GetString("OC").equals("0")
                        || _crsrighe.GetInt("MostraConsDopoU0") != 0) {
                    int _marginleft = _crsrighe.GetInt("MargineLeft");
                    String _margine = utils._riempistringa(ba, "", _marginleft, " ");
                    Map _map = new Map();
                    _map.Initialize();
                    _map.Put("riga", _crsrighe.GetInt("RIGA"));
                    _map.Put("sottoriga", _crsrighe.GetInt("SottoRiga"));
                    _righestampate.Add(_map.getObject());
                    String _testo;
                    // lines of this printer in bigger font, others of other printers smaller
                    if (_aliasprinter.equals(_crsrighe.GetString("AliasSTP"))) {
                        // The piece count covers this printer's lines only, summing Quant as an
                        // integer.
                        _pezzi += _crsrighe.GetInt("Quant");
                        if (main_2._pers_casio) {
                            // From here the line is built in _testo, which starts as a copy of
                            // _comanda. _comanda only takes it back at the end of the block, so
                            // nothing may be appended to _comanda in between.
                            _testo = _comanda + _get_cambiadimensionefont(40);
                            _testo = _testo + _get_scrivitesto_senzatrim(_margine + _crsrighe.GetString("Quant") + " ");
                        } else {
                            _testo = _comanda + _get_cambiadimensionefont(56);
                            _testo = _testo + _get_scrivitesto_senzatrim(_margine + _crsrighe.GetString("Quant") + " ");
                        }
                    } else if (main_2._pers_casio) {
                        _testo = _comanda + _get_cambiadimensionefont(0);
                        _testo = _testo + _get_scrivitesto_senzatrim(_margine + _crsrighe.GetString("Quant") + " ");
                    } else {
                        _testo = _comanda + _get_cambiadimensionefont(32);
                        _testo = _testo + _get_scrivitesto_senzatrim(_margine + _crsrighe.GetString("Quant") + " ");
                    }
                    Arrays.fill(new String[0], "");
                    int _larghezza;
                    // Description width is 19 columns minus the left margin, and 3 fewer with
                    // prices; e.g. a margin of 2 with prices gives 14. Company 2428 starts from 12
                    // instead.
                    if (!main_2._company_id.equals(BA.NumberToString(2428))) {
                        String _descrizione = _crsrighe.GetString("Prod");
                        // A translation is looked up only for lines of type L with a product id,
                        // when IDLinguaStampa is not -1. A null or empty translation keeps the
                        // order description.
                        if (!_crsrighe.GetString("IDLinguaStampa").equals("-1") && (_crsrighe.GetLong("IDProd")
                                .longValue() != 0L && _crsrighe.GetString("TipoRiga").equals("L"))) {
                            SQL.CursorWrapper _crsdescr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Descrizione FROM Listino_Descrizioni WHERE IDTab = "
                                    + BA.NumberToString(_crsrighe.GetLong("IDProd")) + " AND IDLingua = "
                                    + _crsrighe.GetString("IDLinguaStampa")));
                            if (_crsdescr.getRowCount() > 0) {
                                _crsdescr.setPosition(0);
                                if (_crsdescr.GetString("Descrizione") != null
                                        && !_crsdescr.GetString("Descrizione").equals("")) {
                                    _descrizione = _crsdescr.GetString("Descrizione");
                                }
                            }
                            _crsdescr.Close();
                        }
                        // Menu header rows (TipoMenu 1) end with " :" ahead of their sub-lines.
                        _descrprod = _crsrighe.GetInt("TipoMenu") == 1 ? _descrizione + " :" : _descrizione;
                        _larghezza = 19 - _marginleft;
                        if (_stpprzcomande) {
                            _larghezza -= 3;
                        }
                    } else {
                        _descrprod = _crsrighe.GetString("Prod");
                        _larghezza = 12 - _marginleft;
                        if (_stpprzcomande) {
                            _larghezza -= 3;
                        }
                    }
                    String[] _righedescr = utils._ottienimultirigasmart(ba, _descrprod, _larghezza);
                    // The line value is Quant times _calcolatotalerigaordine for the order row,
                    // e.g. 2 × 4.50 adds 9.00. The order id is cut to int for this call.
                    double _prezzoriga = utils._calcolatotalerigaordine(ba, (int) Double.parseDouble(_ident), _crsrighe.GetInt("RIGA"));
                    _totale += _crsrighe.GetDouble("Quant") * _prezzoriga;
                    int _ultimadescr = _righedescr.length - 1;
                    for (int _k = 0; _k <= _ultimadescr; _k++) {
                        // Continuation rows repeat the margin plus two spaces in place of the
                        // quantity.
                        if (_k > 0) {
                            _testo = _testo + _get_scrivitesto_senzatrim(_margine);
                            _testo = _testo + _get_scrivitesto_senzatrim("  ");
                        }
                        if (_aliasprinter.equals(_crsrighe.GetString("AliasSTP"))) {
                            if (main_2._pers_casio) {
                                _testo = _testo + _get_cambiadimensionefont(40);
                                _testo = _testo + _get_scrivitesto_senzainvio(_controllastringascontrino(_righedescr[_k]));
                                _testo = _testo + _get_cambiadimensionefont(0);
                            } else {
                                _testo = _testo + _get_cambiadimensionefont(56);
                                // For company 2428, the first description row is padded to 12 and
                                // the rounded Prezzo is padded to 6 columns on the same line.
                                if (main_2._company_id.equals(BA.NumberToString(2428)) && _k <= 0) {
                                    _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringa(ba,
                                            _controllastringascontrino(_righedescr[_k]), 12, " "));
                                    _testo = _testo + _get_scrivitesto_senzainvio(utils._riempistringasx(ba,
                                            utils._formattaprezzo(ba,
                                            BA.NumberToString(utils._round5up(ba,
                                            _crsrighe.GetDouble("Prezzo").doubleValue(), 2))), 6, " "));
                                    _testo = _testo + _get_cambiadimensionefont(0);
                                } else if (_k == 0 && _stpprzcomande) {
                                    _testo = _testo
                                            + _get_scrivitesto_senzatrim(_riempistringa(_controllastringascontrino(_righedescr[_k]),
                                            _larghezza, " "));
                                    _testo = _testo + _get_cambiadimensionefont(0);
                                    String _prezzo = utils._formattaprezzo(ba, BA.NumberToString(_prezzoriga));
                                    _testo = _testo
                                            + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, _prezzo, 6, " "));
                                    _testo = _testo + _get_cambiadimensionefont(56);
                                    _testo = _testo + _get_scrivitesto("");
                                } else {
                                    _testo = _testo + _get_scrivitesto_senzainvio(_controllastringascontrino(_righedescr[_k]));
                                    _testo = _testo + _get_cambiadimensionefont(0);
                                }
                            }
                        } else if (main_2._pers_casio) {
                            _testo = _testo + _get_cambiadimensionefont(0);
                            _testo = _testo + _get_scrivitesto(_controllastringascontrino(_righedescr[_k]));
                        } else {
                            _testo = _testo + _get_cambiadimensionefont(32);
                            _testo = _testo + _get_scrivitesto_senzainvio(_controllastringascontrino(_righedescr[_k]));
                            _testo = _testo + _get_cambiadimensionefont(0);
                        }
                    }
                    SQL.CursorWrapper _crsvar;
                    if (main_2._modvariazprod) {
                        // Ingredients come in language 0 when the printer asks for them. Company
                        // 1131 gets one per line with "   -"; others get a comma list rewrapped at
                        // 24 minus the margin.
                        if (_crsrighe.GetInt("StampaIngrProd") == 1) {
                            String _qryingr = "SELECT   Tab_Ingredienti_Descrizioni.Descrizione FROM         Listino_Ingredienti LEFT OUTER JOIN  Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab WHERE (Listino_Ingredienti.ID_Prodotto = "
                                    + BA.NumberToString(_crsrighe.GetLong("IDProd"))
                                    + ") And (Tab_Ingredienti_Descrizioni.IDLingua = 0) ORDER BY Listino_Ingredienti.Riga ";
                            SQL.CursorWrapper _crsingr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qryingr));
                            if (_crsingr.getRowCount() > 0) {
                                _testo = _testo + _get_cambiadimensionefont(0);
                                _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                            }
                            _testo = _testo + _get_impostaallineamento(48);
                            _testo = _testo + _get_cambiadimensionefont(32);
                            int _ultimoingr = _crsingr.getRowCount() - 1;
                            String _ingredienti = "";
                            for (int _k = 0; _k <= _ultimoingr; _k++) {
                                _crsingr.setPosition(_k);
                                if (main_2._company_id.equals(BA.NumberToString(1131))) {
                                    _testo = _testo
                                            + _get_scrivitesto_senzatrim("   -" + _crsingr.GetString("Descrizione"));
                                    _testo = _testo + _get_scrivitesto("");
                                } else if (_k != _crsingr.getRowCount() - 1) {
                                    _ingredienti = _ingredienti + _crsingr.GetString("Descrizione") + ", ";
                                } else {
                                    _ingredienti = _ingredienti + _crsingr.GetString("Descrizione");
                                }
                            }
                            _crsingr.Close();
                            if (!main_2._company_id.equals(BA.NumberToString(1131))) {
                                Arrays.fill(new String[0], "");
                                String[] _righeingr = utils._ottienimultirigasmart(ba, _ingredienti, 24 - _marginleft);
                                int _ultimarigaingr = _righeingr.length - 1;
                                for (int _k = 0; _k <= _ultimarigaingr; _k++) {
                                    _testo = _testo + _get_scrivitesto_senzatrim(_margine);
                                    _testo = _testo + _get_scrivitesto(_righeingr[_k]);
                                }
                            }
                        } else {
                            _testo = _testo + _get_cambiadimensionefont(0);
                            _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                        }
                        String _note = _crsrighe.GetString("NOTE");
                        // With ContrastoVariazioni, personalisations and variations sit inside a
                        // _get_sfondonero(true)/(false) pair. Sub-product names below switch it
                        // off and on again around themselves.
                        if (_crsrighe.GetInt("ContrastoVariazioni") == 1) {
                            _testo = _testo + _get_sfondonero(true);
                        }
                        // Personalisations and variations use main_2._linguamate, not the printer
                        // language.
                        String _qrypers = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "
                                + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Personalizzazioni.ID_Ordine = "
                                + _ident + " AND Ordine_Personalizzazioni.Riga_Ordine = " + _crsrighe.GetString("RIGA");
                        _crspers = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(_qrypers));
                        _crspers.getRowCount();
                        int _ultimapers = _crspers.getRowCount() - 1;
                        for (int _k = 0; _k <= _ultimapers; _k++) {
                            _crspers.setPosition(_k);
                            // Only this printer's lines list personalisations; for others the loop
                            // stops at once.
                            if (!_aliasprinter.equals(_crsrighe.GetString("AliasSTP"))) {
                                break;
                            }
                            _testo = _testo + _get_cambiadimensionefont(48);
                            _testo = _testo + _get_indenta("    ");
                            _testo = _testo + _get_cambiadimensionefont(8);
                            _testo = _testo + _get_scrivitesto_senzatrim(_margine);
                            _testo = _testo + _get_scrivitesto_senzainvio(">>");
                            _testo = _testo + _get_cambiadimensionefont(_dimtestopers);
                            _testo = _testo + _get_scrivitesto_senzainvio(_crspers.GetString("ALIAS"));
                            _testo = _testo + _get_cambiadimensionefont(8);
                            _testo = _testo + _get_scrivitesto("<<");
                        }
                        String _qryvar = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                                + BA.NumberToString(main_2._linguamate)
                                + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                                + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = " + _ident
                                + " AND Ordine_Variazioni.Riga_Ordine = " + _crsrighe.GetString("RIGA")
                                + " AND Ordine_Variazioni.SottoRiga_Ordine = "
                                + BA.NumberToString(_crsrighe.GetInt("SottoRiga")) + " ";
                        _crsvar = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(_qryvar));
                        _crsvar.getRowCount();
                        int _ultimavar = _crsvar.getRowCount() - 1;
                        for (int _k = 0; _k <= _ultimavar && _aliasprinter.equals(_crsrighe.GetString("AliasSTP")); _k++) {
                            _crsvar.setPosition(_k);
                            _testo = _testo + _get_cambiadimensionefont(_dimtestovar);
                            _testo = _testo + _get_indenta("     ");
                            _testo = _testo + _get_scrivitesto_senzatrim(_margine);
                            _testo = _testo + _get_scrivitesto(_crsvar.GetString("ALIAS") + " " + _crsvar.GetString("INGR"));
                        }
                        SQL.CursorWrapper _crsmultigusto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT Forma, RaggruppaInComanda FROM Tab_TipiMultiGusto_Gestione INNER JOIN Listino ON Listino.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab INNER JOIN Ordine_Det ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "
                                + _ident + " AND Ordine_Det.Riga = " + _crsrighe.GetString("RIGA")));
                        // menu lines not grouped are already printed as separate rows
                        int _menunonraggruppato;
                        if (_crsmultigusto.getRowCount() != 0) {
                            _crsmultigusto.setPosition(0);
                            if ((_crsmultigusto.GetString("Forma").equals("A") || _crsmultigusto.GetString("Forma").equals("M"))
                                    && _crsmultigusto.GetInt("RaggruppaInComanda") == 0) {
                                _menunonraggruppato = 1;
                            } else {
                                _menunonraggruppato = 0;
                            }
                        } else {
                            _menunonraggruppato = 0;
                        }
                        _crsmultigusto.Close();
                        // For grouped menus, sub-products are listed under the line, each with its
                        // own variations matched by SRIGA.
                        if (_menunonraggruppato == 0) {
                            SQL.CursorWrapper _crssottoprod = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("Select Listino.ID_Prodotto AS IDProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM (Ordine_RigheMultiple INNER JOIN Ordine_Det ON (Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine) AND (Ordine_RigheMultiple.Riga_Ordine = Ordine_Det.Riga)) INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "
                                    + _ident + " AND Ordine_RigheMultiple.Riga_Ordine = " + _crsrighe.GetString("RIGA")));
                            int _ultimosottoprod = _crssottoprod.getRowCount() - 1;
                            for (int _k = 0; _k <= _ultimosottoprod; _k++) {
                                _crssottoprod.setPosition(_k);
                                if (!_aliasprinter.equals(_crsrighe.GetString("AliasSTP"))) {
                                    break;
                                }
                                if (_crsrighe.GetInt("ContrastoVariazioni") == 1) {
                                    _testo = _testo + _get_sfondonero(false);
                                }
                                _testo = _testo + _get_cambiadimensionefont(48);
                                _testo = _testo + _get_scrivitesto_senzatrim(_margine);
                                _testo = _testo + _get_scrivitesto("   -" + utils._controllastringascontrino(ba,
                                        utils._getdescelemento(ba, _crssottoprod.GetLong("IDProd"), "Listino",
                                        _idlinguastampante)));
                                if (_crsrighe.GetInt("ContrastoVariazioni") == 1) {
                                    _testo = _testo + _get_sfondonero(true);
                                }
                                String _qryvarsotto = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                                        + BA.NumberToString(main_2._linguamate)
                                        + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab  AND Tab_Ingredienti_Descrizioni.IDLingua = "
                                        + BA.NumberToString(main_2._linguamate)
                                        + " WHERE Ordine_Variazioni.ID_Ordine = " + _ident
                                        + " AND Ordine_Variazioni.Riga_Ordine = "
                                        + BA.NumberToString(_crsrighe.GetInt("RIGA"))
                                        + " AND Ordine_Variazioni.SottoRiga_Ordine = "
                                        + BA.NumberToString(_crssottoprod.GetInt("SRIGA"));
                                _crsvar.Close();
                                _crsvar = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(_qryvarsotto));
                                int _ultimavarsotto = _crsvar.getRowCount() - 1;
                                for (int _v = 0; _v <= _ultimavarsotto; _v++) {
                                    _crsvar.setPosition(_v);
                                    if (!_aliasprinter.equals(_crsrighe.GetString("AliasSTP"))) {
                                        break;
                                    }
                                    _testo = _testo + _get_cambiadimensionefont(_dimtestovar);
                                    _testo = _testo + _get_scrivitesto(_margine + "     " + BA.ObjectToString(Common.Chr(62))
                                            + _crsvar.GetString("ALIAS") + " " + _crsvar.GetString("INGR"));
                                }
                            }
                            _crssottoprod.Close();
                        }
                        if (_crsrighe.GetInt("ContrastoVariazioni") == 1) {
                            _testo = _testo + _get_sfondonero(false);
                        }
                        if (_note != null && !_note.equals("")) {
                            _testo = _testo + _get_cambiadimensionefont(48);
                            _testo = _testo + _get_indenta("    ");
                            _testo = _testo + _get_cambiadimensionefont(8);
                            _testo = _testo + _get_scrivitesto_senzainvio(utils._traduciparole(ba, "Note",
                                    _idlinguastampante) + ":");
                            _testo = _testo + _get_indenta(" ");
                            _testo = _testo + _get_cambiadimensionefont(40);
                            _testo = _testo + _get_scrivitesto_senzainvio(_controllastringascontrino(_note));
                            _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                            _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                        }
                    } else {
                        // fixed variants
                        String _qryvarfisse = "SELECT Tab_VariantiFisse.ID As IDVarFiss, Tab_VariantiFisse_Gestione.Segno as Segno FROM (Ordine_Variazioni INNER JOIN Tab_VariantiFisse ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse.ID ) INNER JOIN Tab_VariantiFisse_Gestione ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse_Gestione.IDTab WHERE Ordine_Variazioni.ID_Ordine = "
                                + _ident + " AND Ordine_Variazioni.Riga_Ordine = " + _crsrighe.GetString("RIGA")
                                + " AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
                        _crsvar = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(_qryvarfisse));
                        int _ultimavar = _crsvar.getRowCount() - 1;
                        // Fixed variants print for every printed line, not only this printer's, as
                        // sign plus description.
                        for (int _k = 0; _k <= _ultimavar; _k++) {
                            _crsvar.setPosition(_k);
                            _testo = _testo + _get_cambiadimensionefont(32);
                            _testo = _testo + _get_indenta("     ");
                            _testo = _testo + _get_scrivitesto(_crsvar.GetString("Segno") + " " + utils._getdescelemento(ba,
                                    _crsvar.GetLong("IDVarFiss"), "Tab_VariantiFisse", _idlinguastampante));
                        }
                        _crsvar.Close();
                    }
                    // Seat numbers are highlighted one by one with plain spaces between, and the
                    // highlight is off after the list.
                    if (_aliasprinter.equals(_crsrighe.GetString("AliasSTP")) && main_2._hassegnaposto) {
                        SQL.CursorWrapper _crsposti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT NumeroPosto FROM Ordine_Segnaposti WHERE ID_Ordine = "
                                + _ident + " AND Riga_Ordine = " + BA.NumberToString(_crsrighe.GetInt("RIGA"))
                                + " ORDER BY NumeroPosto"));
                        if (_crsposti.getRowCount() != 0) {
                            _testo = _testo + _get_sfondonero(false);
                            _testo = _testo + _get_cambiadimensionefont(0);
                            _testo = _testo + _get_scrivitesto_senzatrim("POSTO ");
                            _testo = _testo + _get_cambiadimensionefont(40);
                            int _ultimoposto = _crsposti.getRowCount() - 1;
                            for (int _k = 0; _k <= _ultimoposto; _k++) {
                                _crsposti.setPosition(_k);
                                if (_k != 0) {
                                    _testo = _testo + _get_sfondonero(false);
                                    _testo = _testo + _get_scrivitesto_senzatrim(" ");
                                }
                                _testo = _testo + _get_sfondonero(true);
                                _testo = _testo
                                        + _get_scrivitesto_senzatrim(BA.NumberToString(_crsposti.GetInt("NumeroPosto")));
                            }
                            _testo = _testo + _get_scrivitesto("");
                            _testo = _testo + _get_sfondonero(false);
                        }
                        _crsposti.Close();
                    }
                    // _crspers and _crsvar may hold cursors from the branches above; they are
                    // closed once the line is done.
                    if (_crspers != null && _crspers.IsInitialized()) {
                        _crspers.Close();
                    }
                    if (_crsvar != null && _crsvar.IsInitialized()) {
                        _crsvar.Close();
                    }
                    _comanda = _testo + _get_cambiadimensionefont(0);
                    // IMINPRINT skips the blank line after each product.
                    if (!_protocollo.equals("IMINPRINT")) {
                        _comanda = _comanda + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    }
                }
            }
        }
        // After the loop the cursor still sits on the last row. So StampaTotali here, and
        // MargineBottom in the final tail, come from the settings of the printer of the last row,
        // even when that row was skipped.
        if (_crsrighe.GetInt("StampaTotali") == 1) {
            _comanda = _comanda + _get_impostaallineamento(50);
            _comanda = _comanda + _get_scrivitesto("");
            _comanda = _comanda + _get_cambiadimensionefont(24);
            _comanda = _comanda + _get_scrivitesto_senzatrim("Pz:  ");
            _comanda = _comanda + _get_cambiadimensionefont(56);
            _comanda = _comanda + _get_scrivitesto(BA.NumberToString(_pezzi));
        }
        if (_stpprzcomande) {
            _comanda = _comanda + _get_impostaallineamento(50);
            _comanda = _comanda + _get_cambiadimensionefont(24);
            _comanda = _comanda + _get_scrivitesto_senzatrim("Totale:  ");
            _comanda = _comanda + _get_cambiadimensionefont(56);
            _comanda = _comanda + _get_scrivitesto(utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totale, 2))));
        }
        int _barcodeevasione = main_2._evasioneordini && main_2._stpbarcodeevasione ? 1 : 0;
        // A missing row and a null SiglaEvasione both give "", which leaves the barcode out except
        // in sagra mode.
        SQL.CursorWrapper _crssigla = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT SiglaEvasione FROM Tab_stampanti_Gestione WHERE IDTab = "
                + BA.NumberToString(_idprinter)));
        String _siglaevasione;
        if (_crssigla.getRowCount() != 0) {
            _crssigla.setPosition(0);
            if (_crssigla.GetString("SiglaEvasione") != null) {
                _siglaevasione = _crssigla.GetString("SiglaEvasione");
            } else {
                _siglaevasione = "";
            }
        } else {
            _siglaevasione = "";
        }
        _crssigla.Close();
        // Java binds && before ||, so when _barcodeevasione is set the barcode is made even for
        // InnerPrinter at company 2386.
        boolean _chiudicoda;
        // order fulfilment barcode
        if ((main_2._modsagraiol || main_2._company_id.equals(BA.NumberToString(2197)))
                && Common.Not(_descstampante.equals("InnerPrinter") && main_2._company_id.equals(BA.NumberToString(2386)))
                || _barcodeevasione != 0) {
            barcode _barcode = new barcode();
            _barcode._initialize(ba);
            // Without sagra mode and company 2197, or with _richiediidordine, the code is the
            // order id as passed in. Otherwise it is _progressivoterminale followed by
            // _riempistringasx(_ident, 4, "0").
            String _codiceordine = !main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197))
                    || main_2._richiediidordine ? _idordine
                    : BA.NumberToString(main_2._progressivoterminale) + _riempistringasx(_ident, 4, "0");
            // Sagra mode with no code falls back to "U".
            if (_siglaevasione.equals("") && main_2._modsagraiol) {
                _siglaevasione = "U";
            }
            if (!_siglaevasione.equals("")) {
                // The barcode holds the code, "|" and the order code, e.g. "U|42"; the caption on
                // the bitmap path drops the "|".
                String _codicebarcode = _siglaevasione + "|" + _codiceordine;
                // ESCCASIO gets the code as a <numOrd> tag inside the text, and the tail is then
                // called with the closing flag false.
                if (_protocollo.equals("ESCCASIO")) {
                    _comanda = _comanda + _get_cambiadimensionefont(0);
                    _comanda = _comanda + _get_impostafont(48);
                    _comanda = _comanda + _get_impostaallineamento(48);
                    _comanda = _comanda + "<numOrd>" + _codicebarcode + "</numOrd>";
                    _chiudicoda = false;
                } else {
                    if (_protocollo.equals("ESCPOS")) {
                        _comanda = _comanda + _get_impostaallineamento(49);
                        _comanda = _comanda + _get_stampabarcodeescpos(_codicebarcode);
                        _comanda = _comanda + _get_cambiadimensionefont(0);
                        _comanda = _comanda + _get_scrivitesto("BARCODE EVASIONE " + _codicebarcode);
                    } else {
                        // This bitmap is printed at once through _iminprintutil, before the text
                        // of this ticket goes out. So _iminprintutil must be set whenever a
                        // barcode is due and the protocol is neither ESCCASIO nor ESCPOS.
                        CanvasWrapper.BitmapWrapper _bitmap = _barcode._drawcode128(_codicebarcode);
                        CanvasWrapper.BitmapWrapper _bitmaplarga = _bitmap.Resize(_bitmap.getWidth() * 2,
                                _bitmap.getHeight(), false);
                        _iminprintutil._printsinglebitmap(_bitmaplarga);
                        _comanda = _comanda + _get_impostaallineamento(49);
                        _comanda = _comanda + _get_cambiadimensionefont(0);
                        _comanda = _comanda + _get_scrivitesto(_codicebarcode.replace("|", ""));
                    }
                    _chiudicoda = true;
                }
            } else {
                _chiudicoda = true;
            }
        } else {
            _chiudicoda = true;
        }
        // The last tail carries the final string, the closing flag from the barcode step, and
        // MargineBottom of the last row.
        String _stampa = _comanda + _get_stampacoda(_stampaoperatore, _aliasstampa, _sringascontrinofinale, _idoperatore, _descstampante, _chiudicoda, _crsrighe.GetInt("MargineBottom"));
        _crsrighe.Close();
        // The beep goes after the tail.
        if (_beep != 0) {
            _stampa = _stampa + _get_beep();
        }
        Common.LogImpl("438143214", "Ho inserito la CODA", Colors.Magenta);
        // write the print file to the spooler folder, for the substitute printer of the room too
        if (!_protocollo.equals("IMINPRINT")) {
            String _qrysale = "SELECT     Tab_Stampanti_Sec.Alias AS AliasSost, Tab_Stampanti_Sale.Sostituisce AS Sost FROM     (((Tab_Stampanti AS Tab_Stampanti_pri\tINNER JOIN Tab_Stampanti_Sale ON Tab_Stampanti_pri.ID = Tab_Stampanti_Sale.IDTab ) INNER JOIN Tab_Stampanti As Tab_Stampanti_Sec ON Tab_Stampanti_Sale.IDSecondaStampante = Tab_Stampanti_Sec.ID) INNER JOIN Tab_Tavoli  ON Tab_Stampanti_Sale.IDSala = Tab_Tavoli.ID_Stanza ) INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE     (Tab_Stampanti_pri.ID = "
                    + BA.NumberToString(_idprinter) + ") AND (Ordine_Testa.ID_Ordine = " + _ident + ") ";
            SQL.CursorWrapper _crssale = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_qrysale));
            boolean _sostituisce;
            // With a room substitute, a file is written for the substitute alias. Sost 1 means
            // only the substitute gets it; otherwise this printer's alias gets a file as well.
            if (_crssale.getRowCount() != 0) {
                _crssale.setPosition(0);
                _sostituisce = _crssale.GetInt("Sost") == 1;
                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                // Each file is named yyyyMMddHHmmssSSS_<alias>.txt, in the PRINT folder under
                // printspooler._targetdir.
                String _nomefile = DateTime.Date(DateTime.getNow()) + "_" + _crssale.GetString("AliasSost") + ".txt";
                File.WriteString(printspooler._targetdir + "/PRINT", _nomefile, _stampa);
                Common.LogImpl("438143236", "HO CREATO STAMPA " + _ident + " " + _nomefile, Colors.Magenta);
                if (main_2._company_id.equals(BA.NumberToString(2240))) {
                    utils._printlog(ba, "GENERATO FILE REIND " + _nomefile + " ORDINE " + _ident + _desctavolo);
                }
            } else {
                _sostituisce = false;
            }
            _crssale.Close();
            if (Common.Not(_sostituisce)) {
                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                String _nomefile = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
                File.WriteString(printspooler._targetdir + "/PRINT", _nomefile, _stampa);
                if (main_2._company_id.equals(BA.NumberToString(2240))) {
                    utils._printlog(ba, "GENERATO FILE " + _nomefile + " ORDINE " + _ident + _desctavolo);
                }
            }
        }
        // Every path returns an empty string.
        return "";
    }
    public String _generacomandaingredienti(String _idordine, String _rif, String _ncopie, int _uscita) throws Exception {
        SQL.CursorWrapper _vertem = null;
        int _maxrighe = 0;
        int _margbottom = 0;
        int _beep = 0;
        long _linguastampa = 0L;
        String _descrizioneprinter = "";
        String _aliasdafile = "";
        String _stampanrsala = "";
        String _stampaoperatore = "";
        String _stampastampante = "";
        SQL.CursorWrapper _cursor4 = null;
        long _idoperatorele = 0L;
        String _numerotavolo = "";
        String _filtrouscita = "";
        String _filtrouscitamultiple = "";
        String _queryuniti = "";
        SQL.CursorWrapper _rsuniti = null;
        String _varstringa = "";
        SQL.CursorWrapper _cursor5 = null;
        List _elenco = null;
        String _nomefile = "";
        boolean _sostituito = false;

        // printer settings
        _vertem = new SQL.CursorWrapper();
        _vertem.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Stampanti_Gestione WHERE IDTab = "+BA.NumberToString(_idprinter))));
        if (_vertem.getRowCount()!=0) { 
            _vertem.setPosition(0);
            _beep = _vertem.GetInt("BeepAttivo")==1 ? 1 : 0;
            _maxrighe = _vertem.GetInt("MargineTop");
            _margbottom = _vertem.GetInt("MargineBottom");
            _linguastampa = _vertem.GetLong("IDLinguaStampa");
        };
        _vertem.Close();

        // printer description and alias
        _cursor4 = new SQL.CursorWrapper();
        _cursor4.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Stampanti.Alias, Tab_Stampanti_Descrizioni.Descrizione AS DESC FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND (Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(backoffice._linguabackoffice)+" OR Tab_Stampanti_Descrizioni.IDLingua IS NULL) WHERE  Tab_Stampanti.IDAzienda = "+main_2._company_id+" AND Tab_Stampanti.ID = "+BA.NumberToString(_idprinter)+" ")));
        if (_cursor4.getRowCount()!=0) { 
            _cursor4.setPosition(0);
            _descrizioneprinter = _cursor4.GetString("DESC");
            _aliasdafile = _cursor4.GetString("Alias");
        };
        _cursor4.Close();

        // company print flags
        _cursor4 = new SQL.CursorWrapper();
        _cursor4.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = "+main_2._company_id)));
        if (_cursor4.getRowCount()!=0) { 
            _cursor4.setPosition(0);
            _stampanrsala = BA.NumberToString(_cursor4.GetInt("StampaNrSala"));
            _stampaoperatore = BA.NumberToString(_cursor4.GetInt("StampaOperatore"));
            _stampastampante = BA.NumberToString(_cursor4.GetInt("StampaStampante"));
        };
        _cursor4.Close();
        if ((_stampastampante).equals(BA.NumberToString(1)) == false) { 
            _aliasdafile = "";};

        // order header: operator and table number
        _cursor4 = new SQL.CursorWrapper();
        _cursor4.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Ordine_Testa.ID_Operatore AS ID_Operatore, Ordine_Testa.ID_Ordine_Web AS ID_Ordine_Web, Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo"+"  FROM Ordine_Testa"+" LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo"+" WHERE Ordine_Testa.ID_Ordine = "+_idordine)));
        if (_cursor4.getRowCount()!=0) { 
            _cursor4.setPosition(0);
            _idoperatorele = _cursor4.GetLong("ID_Operatore");
            _cursor4.GetLong("ID_Ordine_Web");
            if (_cursor4.GetString("Numero_Tavolo")!= null) { 
                _numerotavolo = " "+utils._traduciparole(ba,"TAVOLO",_idlinguastampante)+" "+_cursor4.GetString("Numero_Tavolo");
            }else {
                _numerotavolo = "";
            };
        }else {
            _idoperatorele = 0L;
            _numerotavolo = "";
        };
        _cursor4.Close();

        // delivery-order filter
        if (main_2._preparazordini) { 
            if (main_2._uscita1immediata) { 
                if (_uscita<=1) { 
                    _filtrouscita = " AND Ordine_Det.OrdineConsegna <= 1 ";
                    _filtrouscitamultiple = " AND Ordine_RigheMultiple.OrdineConsegna <= 1 ";
                }else {
                    _filtrouscita = " AND Ordine_Det.OrdineConsegna = "+BA.NumberToString(_uscita)+" ";
                    _filtrouscitamultiple = " AND Ordine_RigheMultiple.OrdineConsegna = "+BA.NumberToString(_uscita)+" ";
                };
            }else {
                if (_uscita<=0) { 
                    _filtrouscita = " AND Ordine_Det.OrdineConsegna <= 0 ";
                    _filtrouscitamultiple = " AND Ordine_RigheMultiple.OrdineConsegna <= 0 ";
                }else {
                    _filtrouscita = " AND Ordine_Det.OrdineConsegna = "+BA.NumberToString(_uscita)+" ";
                    _filtrouscitamultiple = " AND Ordine_RigheMultiple.OrdineConsegna = "+BA.NumberToString(_uscita)+" ";
                };
            };
        }else {
            _filtrouscita = "";
            _filtrouscitamultiple = "";
        };

        // ingredients of this printer in the order, from products, variations and multiple rows
        _queryuniti = "SELECT  Tab_Ingredienti_Gestione.IDTab as IDIngr, Tab_Ingredienti_Descrizioni.Descrizione AS Ingrediente "+"FROM      (((Listino_Ingredienti INNER JOIN Tab_Ingredienti_Gestione ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Gestione.IDTab) INNER JOIN Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab) INNER JOIN Listino ON Listino_Ingredienti.ID_Prodotto = Listino.ID_Prodotto) INNER JOIN Ordine_Det ON Listino.ID_Prodotto = Ordine_Det.ID_Prodotto "+"WHERE (Ordine_Det.ID_Ordine = "+_idordine+") "+_filtrouscita+"AND Ordine_Det.Stampato = '0' AND (Listino.EscludiDaStampe = 0) "+"AND (Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(_idlinguastampante)+") "+"AND ( Tab_Ingredienti_Gestione.IDStampante = "+BA.NumberToString(_idprinter)+") ";
        _queryuniti = _queryuniti+"UNION ";
        _queryuniti = _queryuniti+"SELECT Tab_Ingredienti_Gestione.IDTab as IDIngr, Tab_Ingredienti_Descrizioni.Descrizione AS Ingrediente "+"FROM    ((((Listino INNER JOIN  Ordine_Det ON Listino.ID_Prodotto = Ordine_Det.ID_Prodotto)  "+"INNER JOIN Ordine_Variazioni ON Ordine_Det.ID_Ordine = Ordine_Variazioni.ID_Ordine AND Ordine_Det.Riga = Ordine_Variazioni.Riga_Ordine)  "+"INNER JOIN Tab_Ingredienti_Gestione ON Tab_Ingredienti_Gestione.IDTab = Ordine_Variazioni.ID_Ingrediente) "+"INNER JOIN Tab_Ingredienti_Descrizioni ON Tab_Ingredienti_Descrizioni.IDTab = Ordine_Variazioni.ID_Ingrediente) "+"INNER JOIN Gestione_Variazioni ON Ordine_Variazioni.ID_Tipo_Variazione = Gestione_Variazioni.ID_TipoVariazione AND Ordine_Variazioni.ID_Ingrediente = Gestione_Variazioni.ID_Ingrediente "+"WHERE (Ordine_Det.ID_Ordine = "+_idordine+") "+_filtrouscita+"AND Ordine_Det.Stampato = '0' AND (Listino.EscludiDaStampe = 0) "+"AND (Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(_idlinguastampante)+") "+"AND ( Tab_Ingredienti_Gestione.IDStampante = "+BA.NumberToString(_idprinter)+") "+"AND (Gestione_Variazioni.StampaSuComandaIngredienti = 1)  ";
        _queryuniti = _queryuniti+" UNION ";
        _queryuniti = _queryuniti+"SELECT  Tab_Ingredienti_Gestione.IDTab as IDIngr, Tab_Ingredienti_Descrizioni.Descrizione AS Ingrediente "+"FROM      Ordine_Det INNER JOIN Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine "+"INNER JOIN Listino ON Listino.ID_Prodotto = Ordine_RigheMultiple.ID_Prodotto "+"INNER JOIN Listino_Ingredienti ON Listino.ID_Prodotto = Listino_Ingredienti.ID_Prodotto "+"INNER JOIN Tab_Ingredienti_Gestione ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Gestione.IDTab "+"INNER JOIN Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab "+"WHERE (Ordine_Det.ID_Ordine = "+_idordine+") "+_filtrouscitamultiple+"AND Ordine_RigheMultiple.Stampato = '0' AND (Listino.EscludiDaStampe = 0) "+"AND (Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(_idlinguastampante)+") "+"AND ( Tab_Ingredienti_Gestione.IDStampante = "+BA.NumberToString(_idprinter)+") ";
        _queryuniti = _queryuniti+" GROUP BY Tab_Ingredienti_Gestione.IDTab, Tab_Ingredienti_Descrizioni.Descrizione ";
        _rsuniti = new SQL.CursorWrapper();
        _rsuniti.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_queryuniti)));
        if (_rsuniti.getRowCount()==0) { 
            _rsuniti.Close();
            return "";
        };

        // top margin and header
        _varstringa = ""+_get_impostafont(60);
        _varstringa = _varstringa+_get_impostaallineamento(48);
        for (int _varr = 0; _varr <= _maxrighe; _varr++) {
            _varstringa = _varstringa+_get_scrivitesto("");
        }
        _varstringa = _varstringa+_get_impostafont(60);
        _varstringa = _varstringa+_get_impostaallineamento(49);
        _cursor5 = new SQL.CursorWrapper();
        _cursor5.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT ID_Tavolo, Domicilio, IDConto FROM Ordine_Testa WHERE ID_Ordine = "+_idordine)));
        if (_cursor5.getRowCount()!=0) { 
            _cursor5.setPosition(0);
            int _idtavolo = _cursor5.GetInt("ID_Tavolo");
            _cursor5.GetInt("Domicilio");
            long _idconto = _cursor5.GetLong("IDConto");
            if (_idtavolo==-1) { 
                _varstringa = _varstringa+_get_stampatestata_cas(_idordine);
            }else if(_idtavolo==0 && _idconto==0L) { 
                _varstringa = _varstringa+_get_stampatestata_asp_dom(_idordine);
            }else if(_idtavolo==0 && _idconto!=0L) { 
                _varstringa = _varstringa+_get_stampatestata_cnt(_idordine);
            }else {
                _varstringa = _varstringa+_get_stampatestata_tav(_idordine,_stampanrsala);
            };
        }else {
            _varstringa = _varstringa+_get_stampatestata_cas(_idordine);
        };
        _cursor5.Close();
        _varstringa = _varstringa+_get_impostaallineamento(49);
        _varstringa = _varstringa+_get_cambiadimensionefont(56);
        _varstringa = _varstringa+_get_scrivitesto("");
        _varstringa = _varstringa+_get_scrivitesto("* PREP. INGREDIENTI *");
        _varstringa = _varstringa+_get_scrivitesto("");

        // reference line
        if ((_rif.trim()).equals("") == false) { 
            _varstringa = _varstringa+_get_impostaallineamento(48);
            _varstringa = _varstringa+_get_cambiadimensionefont(0);
            _varstringa = _varstringa+_get_scrivitesto("RIF.");
            if ((main_2._company_id).equals(BA.NumberToString(2385)) == false && _rif.trim().length()>=21) { 
                _varstringa = _varstringa+_get_cambiadimensionefont(16);
            }else {
                _varstringa = _varstringa+_get_cambiadimensionefont(56);
            };
            _varstringa = _varstringa+_get_scrivitesto(utils._controllastringascontrino(ba,_rif.trim()));
            _varstringa = _varstringa+_get_cambiadimensionefont(0);
            _varstringa = _varstringa+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        };

        // distinct ingredient ids
        _elenco = new List();
        _elenco.Initialize();
        for (int _r = 0; _r <= _rsuniti.getRowCount()-1; _r++) {
            _rsuniti.setPosition(_r);
            if (_elenco.IndexOf(_rsuniti.GetLong("IDIngr"))==-1) { 
                _elenco.Add(_rsuniti.GetLong("IDIngr"));
            };
        }
        _rsuniti.Close();

        for (int _t = 0; _t <= _elenco.getSize()-1; _t++) {
            // order rows that use this ingredient
            _queryuniti = "SELECT   Ordine_Det.Riga,  Ordine_Det.Descrizione AS Prodotto, Ordine_Det.Qta AS Qta, Tab_Ingredienti_Descrizioni.Descrizione AS Ingrediente, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.ID_Prodotto AS ID_Prodotto, Listino_Ingredienti.ID_Ingrediente AS ID_Ingrediente "+"FROM    Listino_Ingredienti INNER JOIN Tab_Ingredienti_Gestione ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Gestione.IDTab INNER JOIN Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab INNER JOIN Listino ON Listino_Ingredienti.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Ordine_Det ON Listino.ID_Prodotto = Ordine_Det.ID_Prodotto WHERE (Ordine_Det.ID_Ordine = "+_idordine+") "+_filtrouscita+"AND Ordine_Det.Stampato = '0' AND (Listino.EscludiDaStampe = 0) "+"AND (Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(_idlinguastampante)+") "+"AND ( Tab_Ingredienti_Gestione.IDStampante = "+BA.NumberToString(_idprinter)+") "+"AND (Tab_Ingredienti_Gestione.IDTab = "+BA.ObjectToString(_elenco.Get(_t))+") "+"UNION "+"SELECT Ordine_Det.Riga, Ordine_Det.Descrizione AS Prodotto,  Ordine_Det.Qta AS Qta, Tab_Ingredienti_Descrizioni.Descrizione AS Ingrediente, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.ID_Prodotto AS ID_Prodotto, Ordine_Variazioni.ID_Ingrediente AS ID_Ingrediente "+"FROM   Listino INNER JOIN  Ordine_Det ON Listino.ID_Prodotto = Ordine_Det.ID_Prodotto INNER JOIN Ordine_Variazioni ON Ordine_Det.ID_Ordine = Ordine_Variazioni.ID_Ordine And Ordine_Det.Riga = Ordine_Variazioni.Riga_Ordine INNER JOIN Tab_Ingredienti_Gestione   ON Tab_Ingredienti_Gestione.IDTab = Ordine_Variazioni.ID_Ingrediente INNER JOIN Tab_Ingredienti_Descrizioni  ON  Tab_Ingredienti_Descrizioni.IDTab = Ordine_Variazioni.ID_Ingrediente INNER JOIN Gestione_Variazioni ON Ordine_Variazioni.ID_Tipo_Variazione = Gestione_Variazioni.ID_TipoVariazione AND Ordine_Variazioni.ID_Ingrediente = Gestione_Variazioni.ID_Ingrediente  WHERE (Ordine_Det.ID_Ordine = "+_idordine+") "+_filtrouscita+"AND Ordine_Det.Stampato = '0' AND (Listino.EscludiDaStampe = 0) "+"AND (Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(_idlinguastampante)+") "+"AND ( Tab_Ingredienti_Gestione.IDStampante = "+BA.NumberToString(_idprinter)+") "+"AND (Gestione_Variazioni.StampaSuComandaIngredienti = 1) "+"and (Tab_Ingredienti_Gestione.IDTab = "+BA.ObjectToString(_elenco.Get(_t))+") "+"UNION "+"SELECT  Ordine_Det.Riga,  Ordine_Det.Descrizione AS Prodotto, Ordine_Det.Qta AS Qta, Tab_Ingredienti_Descrizioni.Descrizione AS Ingrediente, Ordine_Det.TipoRiga AS TipoRiga, Ordine_RigheMultiple.ID_Prodotto AS ID_Prodotto, Listino_Ingredienti.ID_Ingrediente AS ID_Ingrediente "+"FROM      Ordine_Det INNER JOIN Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine "+"INNER JOIN Listino ON Listino.ID_Prodotto = Ordine_RigheMultiple.ID_Prodotto "+"INNER JOIN Listino_Ingredienti ON Listino.ID_Prodotto = Listino_Ingredienti.ID_Prodotto "+"INNER JOIN Tab_Ingredienti_Gestione ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Gestione.IDTab "+"INNER JOIN Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab "+"WHERE (Ordine_Det.ID_Ordine = "+_idordine+") "+_filtrouscitamultiple+"AND Ordine_RigheMultiple.Stampato = '0' AND (Listino.EscludiDaStampe = 0) "+"AND (Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(_idlinguastampante)+") "+"AND ( Tab_Ingredienti_Gestione.IDStampante = "+BA.NumberToString(_idprinter)+") "+"AND (Tab_Ingredienti_Gestione.IDTab = "+BA.ObjectToString(_elenco.Get(_t))+") "+"ORDER BY Ordine_Det.Riga  ";
            _cursor4 = new SQL.CursorWrapper();
            _cursor4.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_queryuniti)));
            Common.LogImpl("438207793",_queryuniti,Colors.Gray);
            Map[] _riga = new Map[_cursor4.getRowCount()];
            for (int _d = 0; _d < _riga.length; _d++) {
                _riga[_d] = new Map();
            }
            String _ingrediente = "";
            int _qt = 0;
            for (int _r = 0; _r <= _cursor4.getRowCount()-1; _r++) {
                _cursor4.setPosition(_r);
                _ingrediente = _cursor4.GetString("Ingrediente");
                String _prodotto = _cursor4.GetString("Prodotto");
                // translate into the printer's language
                if (_linguastampa!=-1L) { 
                    SQL.CursorWrapper _cursor121 = new SQL.CursorWrapper();
                    _cursor121.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Descrizione FROM Tab_Ingredienti_Descrizioni WHERE IDTab = "+BA.NumberToString(_cursor4.GetLong("ID_Ingrediente"))+" AND IDLingua = "+BA.NumberToString(_linguastampa))));
                    if (_cursor121.getRowCount()>0) { 
                        _cursor121.setPosition(0);
                        if (_cursor121.GetString("Descrizione")!= null && (_cursor121.GetString("Descrizione")).equals("") == false) { 
                            _ingrediente = _cursor121.GetString("Descrizione");
                        };
                    };
                    _cursor121.Close();
                    if (_cursor4.GetLong("ID_Prodotto").longValue()!=0L && (_cursor4.GetString("TipoRiga")).equals("L")) { 
                        SQL.CursorWrapper _cursor3 = new SQL.CursorWrapper();
                        _cursor3.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Descrizione FROM Listino_Descrizioni WHERE IDTab = "+BA.NumberToString(_cursor4.GetLong("ID_Prodotto"))+" AND IDLingua = "+BA.NumberToString(_linguastampa))));
                        if (_cursor3.getRowCount()>0) { 
                            _cursor3.setPosition(0);
                            if (_cursor3.GetString("Descrizione")!= null && (_cursor3.GetString("Descrizione")).equals("") == false) { 
                                _prodotto = _cursor3.GetString("Descrizione");
                            };
                        };
                        _cursor3.Close();
                    };
                };
                _qt = _qt+_cursor4.GetInt("Qta");
                _riga[_r].Initialize();
                _riga[_r].Put("Qta",_cursor4.GetLong("Qta"));
                _riga[_r].Put("Prodotto",_prodotto);
            }
            _cursor4.Close();

            // total quantity and ingredient name
            _varstringa = _varstringa+_get_scrivitesto("");
            _varstringa = _varstringa+_get_cambiadimensionefont(48);
            _varstringa = _varstringa+_get_impostaallineamento(48);
            _varstringa = _varstringa+_get_scrivitesto_senzatrim(BA.NumberToString(_qt)+" ");
            String[] _va = utils._ottienimultirigasmart(ba,_ingrediente,19);
            for (int _t1 = 0; _t1 <= _va.length-1; _t1++) {
                if (_t1>0) { 
                    _varstringa = _varstringa+_get_scrivitesto_senzatrim("  ");};
                _varstringa = _varstringa+_get_scrivitesto(_controllastringascontrino(_va[_t1]));
            }
            _varstringa = _varstringa+_get_cambiadimensionefont(0);

            // products using the ingredient
            for (int _t3 = 0; _t3 <= _riga.length-1; _t3++) {
                _varstringa = _varstringa+_get_scrivitesto_senzatrim("    ");
                _varstringa = _varstringa+_get_scrivitesto(BA.ObjectToString(_riga[_t3].Get("Qta"))+"x"+BA.ObjectToString(_riga[_t3].Get("Prodotto")));
            }
        }

        // time, date and footer
        long _dataimq = DateTime.getNow();
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        if ((main_2._company_id).equals(BA.NumberToString(2382))) { 
            _varstringa = _varstringa+_get_cambiadimensionefont(32);
        }else {
            _varstringa = _varstringa+_get_cambiadimensionefont(0);
        };
        _varstringa = _varstringa+_get_impostaallineamento(50);
        _varstringa = _varstringa+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        _varstringa = _varstringa+_get_scrivitesto(BA.ObjectToString(Common.Chr(10))+DateTime.Time(_dataimq));
        _varstringa = _varstringa+_get_cambiadimensionefont(0);
        _varstringa = _varstringa+_get_scrivitesto(DateTime.Date(_dataimq));
        _varstringa = _varstringa+_get_stampacoda(_stampaoperatore,_aliasdafile,_ncopie,_idoperatorele,_descrizioneprinter,true,_margbottom);
        if (_beep!=0) { 
            _varstringa = _varstringa+_get_beep();};

        if ((_protocollo).equals("IMINPRINT") == false) { 
            // room-specific substitute printer
            _cursor4 = new SQL.CursorWrapper();
            _cursor4.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT     Tab_Stampanti_Sec.Alias AS AliasSost, Tab_Stampanti_Sale.Sostituisce AS Sost FROM     (((Tab_Stampanti AS Tab_Stampanti_pri"+"\tINNER JOIN Tab_Stampanti_Sale ON Tab_Stampanti_pri.ID = Tab_Stampanti_Sale.IDTab ) "+"INNER JOIN Tab_Stampanti As Tab_Stampanti_Sec ON Tab_Stampanti_Sale.IDSecondaStampante = Tab_Stampanti_Sec.ID) "+"INNER JOIN Tab_Tavoli  ON Tab_Stampanti_Sale.IDSala = Tab_Tavoli.ID_Stanza ) INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo "+"WHERE     (Tab_Stampanti_pri.ID = "+BA.NumberToString(_idprinter)+") AND (Ordine_Testa.ID_Ordine = "+_idordine+") ")));
            if (_cursor4.getRowCount()!=0) { 
                _cursor4.setPosition(0);
                _sostituito = (_cursor4.GetInt("Sost")==1);
                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                _nomefile = DateTime.Date(DateTime.getNow())+"_"+_cursor4.GetString("AliasSost")+".txt";
                File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_varstringa);
            }else {
                _sostituito = false;
            };
            _cursor4.Close();
            if (Common.Not(_sostituito)) { 
                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                _nomefile = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
                File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_varstringa);
                if ((main_2._company_id).equals(BA.NumberToString(2240))) { 
                    utils._printlog(ba,"GENERATO FILE "+_nomefile+" ORDINE "+_idordine+_numerotavolo);
                };
            };
        };
        return "";
    }
/**
 * Builds kitchen tickets for the printer set in _idprinter, using _protocollo, _aliasprinter and
 * _idlinguastampante, and drops them as text files into the spool folder.
 */
/**
 * Writes each ticket to a file and always returns "", so callers get no text back. Only rows with
 * Stampato = '0' are read. _conto picks the delivery (OrdineConsegna) when order preparation is
 * on.
 */
public String  _generacomandatagliandi(String _idordine,int _conto) throws Exception{
String _descrizione = "";
String _criteri = "";
SQL.CursorWrapper _crs = null;
SQL.CursorWrapper _crs2 = null;
SQL.CursorWrapper _rscliente = null;
SQL.CursorWrapper _crsdescaltralingua = null;
String _querylistinostampanti = "";
String _querylistino = "";
String _query = "";
String _retval = "";
String _str = "";
String _strtest = "";
String[] _righeragione = null;
String[] _righeindirizzo = null;
String[] _righecitta = null;
List _listdescrizioni = null;
List _listcodiciBarre = null;
int _w = 0;
int _i = 0;
int _successivo = 0;
boolean _copertina = false;
boolean _prossimomultigusto = false;
boolean _sostituita = false;
long _lngidmultigusto = 0L;
long _mydate = 0L;
String _tempsottocat = "";
String _nomefile = "";
String[] _desc = null;

_desc = new String[(int) (0)];
Arrays.fill(_desc,"");
// Filter on the delivery order only when order preparation is active
if (main_2._preparazordini) { 
if (main_2._uscita1immediata) { 
// With immediate first delivery, deliveries 0 and 1 go out together. For example, _conto = 1 gives
// "<= 1" and _conto = 3 gives "= 3". Without it, only _conto <= 0 collapses to "<= 0".
if (_conto<=1) { 
_criteri = " AND Ordine_Det.OrdineConsegna <= 1 ";
 }else {
_criteri = " AND Ordine_Det.OrdineConsegna = "+BA.NumberToString(_conto)+" ";
 };
 }else {
if (_conto<=0) { 
_criteri = " AND Ordine_Det.OrdineConsegna <= 0 ";
 }else {
_criteri = " AND Ordine_Det.OrdineConsegna = "+BA.NumberToString(_conto)+" ";
 };
 };
 }else {
_criteri = "";
 };
// Source two: products routed through Listino_Stampanti with layout 'STD'. Rows with TipoRiga 'T'
// are left out by the join.
_querylistinostampanti = " SELECT Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.DescrizioneRicCliente AS DescrizioneRicCliente, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_Det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Listino_Stampanti.IDStampante As IDStp, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_stampanti_Gestione.MargineTop AS MargineTop, Tab_stampanti_Gestione.MargineBottom AS MargineBottom, Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.SiglaEvasione AS SiglaEvasione, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa,  Tab_Categorie_Gestione.IDTab AS IDCategoria, Tab_Categorie_Gestione.IDSottoCat AS IDSottoCategoria, Tab_Categorie_Gestione.Ordinamento AS OrdinamentoCategoria, Listino.IDMultiGusto AS IDMultiGusto FROM Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti_Gestione ON Listino_Stampanti.IDStampante = Tab_Stampanti_Gestione.IDTab INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Ordine_Det.ID_Ordine = "
+_idordine+" AND Ordine_Det.Stampato = '0' AND Listino_Stampanti.IDStampante = "
+BA.NumberToString(_idprinter)+" AND Listino_Stampanti.Layout = 'STD' "+_criteri;
// Source three: products on their own Listino printer, unless EscludiDaStampe is set. In SQLite
// the final ORDER BY sorts the whole union. All IDMultiGusto 0 rows come first, then rows by
// delivery, category order, category, subcategory and row.
_querylistino = "SELECT     Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.DescrizioneRicCliente AS DescrizioneRicCliente, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Tab_Stampanti.ID As IDStp, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_stampanti_Gestione.MargineTop AS MargineTop, Tab_stampanti_Gestione.MargineBottom AS MargineBottom, Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.SiglaEvasione AS SiglaEvasione, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa, Tab_Categorie_Gestione.IDTab AS IDCategoria, Tab_Categorie_Gestione.IDSottoCat AS IDSottoCategoria, Tab_Categorie_Gestione.Ordinamento AS OrdinamentoCategoria, Listino.IDMultiGusto AS IDMultiGusto FROM         Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE     Ordine_Det.ID_Ordine = "
+_idordine+" AND Tab_Stampanti.ID = "+BA.NumberToString(_idprinter)+" AND (Ordine_Det.Stampato = '0') "
+_criteri
+"AND (Listino.EscludiDaStampe = 0) ORDER BY IDMultiGusto, Ordine_Det.OrdineConsegna, OrdinamentoCategoria, IDCategoria, IDSottoCategoria, Ordine_Det.Riga ";
// Source one: free rows sent to any of up to five printers. They carry category 0, ordering 99999
// and IDMultiGusto 0, so they sort after categorised rows within the same delivery. UNION also
// drops rows that come back identical from more than one source.
_query = "SELECT     Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.DescrizioneRicCliente AS DescrizioneRicCliente, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon as ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat as ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Tab_Stampanti.ID as IDStp, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_stampanti_Gestione.MargineTop AS MargineTop, Tab_stampanti_Gestione.MargineBottom AS MargineBottom, Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.SiglaEvasione AS SiglaEvasione, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa,  0 AS IDCategoria, 0 AS IDSottoCategoria, 99999 AS OrdinamentoCategoria, 0 AS IDMultiGusto FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante2 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante3 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante4 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante5 = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "
+_idordine+" AND Tab_Stampanti.ID = "+BA.NumberToString(_idprinter)+" AND (Ordine_Det.Stampato = '0') "
+_criteri+" UNION "+_querylistinostampanti+" UNION "+_querylistino;
_crs = new SQL.CursorWrapper();
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
// With nothing to print, no file is written.
if (_crs.getRowCount()==0) { 
_crs.Close();
return "";};
// Font size is reset once, before the first header, and is not repeated after each cut.
_retval = _retval+_get_cambiadimensionefont((int) (0));
// The header is printed before the first row and again after every cut
_copertina = Common.True;
{
final int step262 = 1;
final int limit262 = (int) (_crs.getRowCount()-1);
_w = (int) (0) ;
for (;_w <= limit262 ;_w = _w + step262 ) {
_crs.setPosition(_w);
if (_copertina) { 
_crs2 = new SQL.CursorWrapper();
_crs2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(main_2._idpuntovendita))));
// If the point of sale has no record, the header still prints the order number and client.
if (_crs2.getRowCount()!=0) { 
_crs2.setPosition((int) (0));
_retval = _retval+_get_impostaallineamento((int) (49));
_retval = _retval+_get_cambiadimensionefont((int) (8));
_retval = _retval+_get_cambiadimensionefont_evo((int) (17));
_str = utils._controllastringascontrino(ba,_crs2.GetString("RagioneSociale"));
// The business name wraps at 40 characters, while the address and city lines wrap at 32.
_righeragione = utils._ottienimultirigasmart(ba,_str,(int) (40));
_righeindirizzo = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_crs2.GetString("Indirizzo").toUpperCase()),(int) (32));
_righecitta = utils._ottienimultirigasmart(ba,utils._controllastringaquery(ba,_crs2.GetString("Citta")+", "+_crs2.GetString("Cap")+", "+_crs2.GetString("Provincia")).toUpperCase(),(int) (32));
for (_i = 0;_i <= _righeragione.length-1;_i++) {
_retval = _retval+_get_scrivitesto(_righeragione[_i]);
 }
_retval = _retval+_get_cambiadimensionefont((int) (0));
_retval = _retval+_get_cambiadimensionefont_evo((int) (0));
for (_i = 0;_i <= _righeindirizzo.length-1;_i++) {
_retval = _retval+_get_scrivitesto(_righeindirizzo[_i]);
 }
for (_i = 0;_i <= _righecitta.length-1;_i++) {
_retval = _retval+_get_scrivitesto(_righecitta[_i]);
 }
// The VAT number is printed when present; otherwise the tax code is used.
if (_crs2.GetString("PartitaIva")!= null && _crs2.GetString("PartitaIva").equals("")==false) { 
_retval = _retval+_get_scrivitesto("P.IVA: "+_crs2.GetString("PartitaIva").toUpperCase());
 }else {
_retval = _retval+_get_scrivitesto("COD.F: "+_crs2.GetString("CodiceFiscale").toUpperCase());
 };
_retval = _retval+_get_cambiadimensionefont_evo((int) (0));
 };
_retval = _retval+_get_scrivitesto("");
_retval = _retval+_get_impostaallineamento((int) (48));
_retval = _retval+_get_cambiadimensionefont_evo((int) (0));
_retval = _retval+_get_scrivitesto("ORDINE: "+_idordine);
_rscliente = new SQL.CursorWrapper();
_rscliente.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+_idordine)));
if (_rscliente.getRowCount()!=0) { 
_rscliente.setPosition((int) (0));
if (_rscliente.GetString("PersonaRif")!= null && _rscliente.GetString("PersonaRif").trim().length()>0) { 
_retval = _retval+_get_scrivitesto("CLIENTE: "+_rscliente.GetString("PersonaRif").trim());
 };
 };
_rscliente.Close();
_retval = _retval+_get_scrivitesto("");
_copertina = Common.False;
 };
_lngidmultigusto = _crs.GetLong("IDMultiGusto");
if (_lngidmultigusto==0) { 
_retval = _retval+_get_cambiadimensionefont_evo((int) (17));
_retval = _retval+_get_scrivitesto("");
_descrizione = _crs.GetString("Prod");
// Use the description in the printer's language when one is set
if (_crs.GetString("IDLinguaStampa").equals("-1")==false && _crs.GetLong("IDProd")!=0 && _crs.GetString("TipoRiga").equals("L")) { 
_crsdescaltralingua = new SQL.CursorWrapper();
_crsdescaltralingua.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Descrizione FROM Listino_Descrizioni WHERE IDTab = "+BA.NumberToString(_crs.GetLong("IDProd"))+" AND IDLingua = "+_crs.GetString("IDLinguaStampa"))));
if (_crsdescaltralingua.getRowCount()>0) { 
_crsdescaltralingua.setPosition((int) (0));
if (_crsdescaltralingua.GetString("Descrizione")!= null && _crsdescaltralingua.GetString("Descrizione").equals("")==false) { 
_descrizione = _crsdescaltralingua.GetString("Descrizione");
 };
 };
_crsdescaltralingua.Close();
 };
_desc = utils._ottienimultirigasmart(ba,_descrizione,(int) (40));
{
final int step359 = 1;
final int limit359 = (int) (_desc.length-1);
_i = (int) (0) ;
for (;_i <= limit359 ;_i = _i + step359 ) {
if (_i>0) { 
_retval = _retval+_get_scrivitesto_senzatrim("    ");
 }else {
// Whole quantities print without decimals, so 2.0 becomes "2x" and 1.5 becomes "1.5x".
// Continuation lines get four spaces so the text lines up under the first line.
if (_crs.GetDouble("Quant")%1==0) { 
_retval = _retval+_get_scrivitesto_senzatrim(utils._riempistringasx(ba,BA.NumberToString(_crs.GetInt("Quant"))+"x",(int) (4)," "));
 }else {
_retval = _retval+_get_scrivitesto_senzatrim(utils._riempistringasx(ba,BA.NumberToString(_crs.GetDouble("Quant"))+"x",(int) (4)," "));
 };
 };
_retval = _retval+_get_scrivitesto(_desc[_i]);
 }
};
if ((_crs.GetString("DescrizioneRicCliente")!= null && _crs.GetString("DescrizioneRicCliente").trim().length()>0)) { 
_retval = _retval+_get_cambiadimensionefont_evo((int) (0));
_retval = _retval+_get_scrivitesto_senzatrim("        ");
_retval = _retval+_get_scrivitesto(main_2._titolodescriccliente+": "+_crs.GetString("DescrizioneRicCliente"));
 };
 }else {
_retval = _retval+_get_impostaallineamento((int) (49));
_listcodiciBarre = new List();
_listdescrizioni = new List();
_listcodiciBarre.Initialize();
_listdescrizioni.Initialize();
_crs2 = new SQL.CursorWrapper();
// One entry per component of the multi-flavour row, in Riga_Prodotto order. The label is the
// subcategory text in the printer language. The code is the first character of the barcode, or ""
// when there is none.
_crs2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Listino.IDSottoCategoria, Listino.BarCode FROM Ordine_RigheMultiple INNER JOIN Listino ON  Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_RigheMultiple.ID_Ordine = "+_idordine+
" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(_crs.GetInt("RIGA"))+" ORDER BY Ordine_RigheMultiple.Riga_Prodotto ")));
{
final int step374 = 1;
final int limit374 = (int) (_crs2.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit374 ;_i = _i + step374 ) {
_crs2.setPosition(_i);
_tempsottocat = utils._controllastringascontrino(ba,utils._getdescelemento(ba,_crs2.GetLong("IDSottoCategoria"),"Tab_SottoCategorie",_idlinguastampante));
if (_crs2.GetString("BarCode")!= null && _crs2.GetString("BarCode").length()>0) { 
_str = _crs2.GetString("BarCode").substring((int) (0),(int) (1));
 }else {
_str = "";
 };
_listcodiciBarre.Add((Object)(_str));
_listdescrizioni.Add((Object)(_tempsottocat));
 }
};
_crs2.Close();
// Sizes are printed two per line
_i = (int) (0);
while (_i<_listcodiciBarre.getSize()) {
_retval = _retval+_get_sfondonero(Common.True);
_str = BA.ObjectToString(_listdescrizioni.Get(_i));
_retval = _retval+_get_cambiadimensionefont_evo((int) (17));
_retval = _retval+_get_scrivitesto_senzatrim(_str);
_strtest = _str;
_successivo = _i+1;
if (_successivo<_listcodiciBarre.getSize()) { 
_str = BA.ObjectToString(_listdescrizioni.Get(_successivo));
_retval = _retval+_get_cambiadimensionefont_evo((int) (17));
// The gap between two labels is 7 - len1/2 - len2/2 + 2, with each half truncated. For "MEDIO" (5)
// and "PICCOLO" (7) that is 7 - 2 - 3 + 2 = 4 spaces.
_retval = _retval+_get_scrivitesto_senzatrim(utils._riempistringa(ba,"",(int) (7-(int) (_strtest.length()/2.0)-(int) (_str.length()/2.0)+2)," ")+_str);
 };
_retval = _retval+_get_scrivitesto("");
_retval = _retval+_get_sfondonero(Common.False);
_strtest = BA.ObjectToString(_listcodiciBarre.Get(_i));
_retval = _retval+_get_cambiadimensionefont_evo((int) (119));
_retval = _retval+_get_scrivitesto_senzatrim(_strtest);
if (_successivo<_listcodiciBarre.getSize()) { 
_strtest = BA.ObjectToString(_listcodiciBarre.Get(_successivo));
_retval = _retval+_get_cambiadimensionefont_evo((int) (17));
_retval = _retval+_get_scrivitesto_senzatrim(utils._riempistringasx(ba,"",(int) (5)," "));
_retval = _retval+_get_cambiadimensionefont_evo((int) (119));
_retval = _retval+_get_scrivitesto_senzatrim(_strtest);
// Moving to the partner here, plus the increment below, advances two entries per line. With an odd
// count, the last entry prints alone.
_i = _successivo;
 };
_i = (int) (_i+1);
_retval = _retval+_get_scrivitesto("");
 }
;
if (_crs.GetString("DescrizioneRicCliente")!= null && _crs.GetString("DescrizioneRicCliente").trim().length()>0) { 
_retval = _retval+_get_cambiadimensionefont_evo((int) (0));
_retval = _retval+_get_scrivitesto(main_2._titolodescriccliente+": "+_crs.GetString("DescrizioneRicCliente"));
 };
 };
_retval = _retval+_get_scrivitesto("");
// A ticket is closed after a multi-flavour row, after the last row, or before a multi-flavour row
if (_lngidmultigusto==0 && _w<_crs.getRowCount()-1) { 
_crs.setPosition(_w+1);
_prossimomultigusto = _crs.GetLong("IDMultiGusto")>0;
_crs.setPosition(_w);
 }else {
_prossimomultigusto = false;
 };
// Given the sort, all plain rows form one ticket, and each multi-flavour row becomes its own
// ticket.
if (_lngidmultigusto>0 || _w==_crs.getRowCount()-1 || _prossimomultigusto) { 
_retval = _retval+_get_impostaallineamento((int) (49));
_retval = _retval+_get_cambiadimensionefont_evo((int) (0));
// A barcode is printed only for ESCPOS and IMINPRINT. Any other protocol gets no barcode.
if ((_protocollo).equals("ESCPOS")) { 
_retval = _retval+_get_stampabarcodeescpos(_idordine);
 }else 
if ((_protocollo).equals("IMINPRINT")) { 
_retval = _retval+_get_stampabarcode(_idordine);
 };
_retval = _retval+_get_scrivitesto("");
_mydate = DateTime.getNow();
// Date and time formats are global and are switched to the file-name pattern further down. They
// must be set again here before every footer.
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm");
_retval = _retval+_get_cambiadimensionefont((int) (0));
_retval = _retval+_get_impostaallineamento((int) (50));
_retval = _retval+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10)))+DateTime.Date(_mydate)+" "+DateTime.Time(_mydate));
_retval = _retval+_get_cambiadimensionefont((int) (0));
_retval = _retval+_get_stampacoda("0","","",(long) (0),"",Common.True,_crs.GetInt("MargineBottom"));
if ((_protocollo).equals("IMINPRINT")==false) { 
// _criteri is reused as query text, since the row filter is no longer needed. This finds a second
// printer set for the room of the order's table. Only the first match is used.
_criteri = "SELECT     Tab_Stampanti_Sec.Alias AS AliasSost, Tab_Stampanti_Sale.Sostituisce AS Sost FROM     (((Tab_Stampanti AS Tab_Stampanti_pri\tINNER JOIN Tab_Stampanti_Sale ON Tab_Stampanti_pri.ID = Tab_Stampanti_Sale.IDTab ) INNER JOIN Tab_Stampanti As Tab_Stampanti_Sec ON Tab_Stampanti_Sale.IDSecondaStampante = Tab_Stampanti_Sec.ID) INNER JOIN Tab_Tavoli  ON Tab_Stampanti_Sale.IDSala = Tab_Tavoli.ID_Stanza ) INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE     (Tab_Stampanti_pri.ID = "
+BA.NumberToString(_idprinter)+") AND (Ordine_Testa.ID_Ordine = "+_idordine+") ";
_crs2 = new SQL.CursorWrapper();
_crs2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_criteri)));
if (_crs2.getRowCount()!=0) { 
_crs2.setPosition((int) (0));
// With Sost = 1 the ticket goes only to the second printer. With Sost = 0 the second printer gets
// a copy and this printer still gets its own file below.
_sostituita = _crs2.GetInt("Sost")==1;
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// File names are a millisecond timestamp, then "_", then the printer alias, then ".txt".
_nomefile = DateTime.Date(DateTime.getNow())+"_"+_crs2.GetString("AliasSost")+".txt";
File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_retval);
Common.LogImpl("438273439","CREATO STAMPA "+_idordine+" "+_nomefile,Colors.Magenta);
 }else {
_sostituita = false;
 };
_crs2.Close();
// Without a replacement printer the file goes to this printer
if (Common.Not(_sostituita)) { 
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nomefile = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_retval);
Common.LogImpl("438273448","CREATO STAMPA "+_idordine+" "+_nomefile,Colors.Magenta);
 };
 };
// Clears the buffer and re-arms the header so the next ticket starts on its own.
_retval = "";
_copertina = Common.True;
 };
 }
};
_crs.Close();
return "";
}
/**
 * Fields hold the state of the printer currently being processed and are overwritten on each row
 * of the printer loop.
 */
    // Builds the "order deleted" ticket for every printer involved in the order and writes it to the spool folder
    public String _generaeliminazioneordine(long _idordine, final long _lngidcontotmp) throws Exception {
        Phone __ph = new Phone();

        // work variables
        String _stringa_da_return = "";
        SQL.CursorWrapper _rssql = null;
        String _formatodata = "";

        //first find all printers used for ordine_det and ordine_righelibere
        String _sql = "SELECT      Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID," +
                      "Tab_Stampanti_Descrizioni.Descrizione AS Desc, Tab_Stampanti_Gestione.Modello AS Modello FROM         Ordine_Det INNER JOIN Listino " +
                      " ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' " +
                      "INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID " +
                      "INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab " +
                      "LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.idLingua = 0 " +
                      "WHERE     Ordine_Det.ID_Ordine = " + BA.NumberToString(_idordine) + " " +
                      " UNION SELECT     Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID," +
                      "Tab_Stampanti_Descrizioni.Descrizione AS Desc, Tab_Stampanti_Gestione.Modello AS Modello FROM         Ordine_Det INNER JOIN Listino_Stampanti " +
                      " ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' AND Listino_Stampanti.Layout <> 'T' " +
                      "INNER JOIN Tab_Stampanti ON Listino_Stampanti.IDStampante = Tab_Stampanti.ID " +
                      "INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab " +
                      "LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.idLingua = 0 " +
                      "WHERE     Ordine_Det.ID_Ordine = ? " +
                      " UNION SELECT     Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID," +
                      "Tab_Stampanti_Descrizioni.Descrizione AS Desc, Tab_Stampanti_Gestione.Modello AS Modello FROM         Ordine_Det INNER JOIN Ordine_RigheLibere " +
                      "ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine And Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine  " +
                      "INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante2 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante3 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante4 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante5 = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab " +
                      "LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.idLingua = 0 " +
                      "WHERE     Ordine_Det.ID_Ordine = " + BA.NumberToString(_idordine) + " GROUP BY Tab_Stampanti.Alias, Tab_Stampanti.ID,Tab_Stampanti_Descrizioni.Descrizione, Tab_Stampanti_Gestione.Modello ";
        _rssql = new SQL.CursorWrapper();
        _rssql = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2(_sql, new String[]{BA.NumberToString(_idordine)}));
        // One ticket per printer row. With no printers found, no file is written and the method
        // still returns "".
        for (int step32 = 0, limit32 = (int) (_rssql.getRowCount() - 1); step32 <= limit32; step32++) {
            _rssql.setPosition(step32);
            _aliasprinter = _rssql.GetString("Nome");
            // A null Modello leaves _modello as the previous printer set it (empty for the first
            // row), and the protocol choice below reads that value.
            if (_rssql.GetString("Modello") != null) {
                _modello = _rssql.GetString("Modello");
            }
            //for casio and imin I manage differently
            if ((__ph.getModel().equals("V-R200") || __ph.getModel().equals("V-R7000")) && "InnerPrinter".equals(_rssql.GetString("Desc"))) {
                // The ESCCASIO protocol applies only on these two device models and only when the
                // printer's language-0 description is InnerPrinter.
                _protocollo = "ESCCASIO";
            }
            else {
                if (_modello.equals("INNER_IMIN"))
                {
                    _protocollo = "IMINPRINT";
                    _iminprintutil._initialize(ba, this);
                }
                else {
                    _protocollo = "ESCPOS";
                }
            }
            //font normale
            _stringa_da_return = "" + _get_impostafont((int) (0x31));
            //centro
            _stringa_da_return = _stringa_da_return + _get_impostaallineamento((int) (0x31));
            //grande
            _stringa_da_return = _stringa_da_return + _get_cambiadimensionefont((int) (0x38));
            //ordine eliminato
            _stringa_da_return = _stringa_da_return + _get_scrivitesto(BA.ObjectToString(Common.Chr((int) (0xa))));
            // The heading is translated with the app language (_linguamate), while the lines below
            // use _idlinguastampante.
            _stringa_da_return = _stringa_da_return + _get_scrivitesto("* " + utils._traduciparole(ba, "ORDINE ELIMINATO", main_2._linguamate) + " *");
            _stringa_da_return = _stringa_da_return + _get_scrivitesto(BA.ObjectToString(Common.Chr((int) (0xa))));
            //risc doppio
            _stringa_da_return = _stringa_da_return + _get_cambiadimensionefont((int) (0x18));
            //numero ordine
            _stringa_da_return = _stringa_da_return + _get_scrivitesto("ORDINE " + BA.NumberToString(_idordine));
            //font normale
            _stringa_da_return = _stringa_da_return + _get_cambiadimensionefont((int) (0x0));
            //recupero tavolo
            SQL.CursorWrapper _rstavolo = new SQL.CursorWrapper();
            _sql = "SELECT Tab_Tavoli.Numero_Tavolo, Tab_Stanze.Desc_Stanza,Ordine_Testa.Domicilio,Ordine_testa.ID_Tavolo,Tab_Conti.NomeConto AS CNT, Ordine_Testa.IDConto FROM Ordine_testa LEFT JOIN Tab_Tavoli ON Ordine_testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Stanze ON Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_testa.ID_Ordine = " + BA.NumberToString(_idordine);
            _rstavolo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_sql));
            // Only the first row is read. With no order header, the whole location block is
            // skipped and the ticket goes straight to the licence and product lines.
            if (_rstavolo.getRowCount() != 0) {
                _rstavolo.setPosition((int) (0));
                //doppio di altezza
                _stringa_da_return = _stringa_da_return + _get_cambiadimensionefont((int) (0x30));
                //se idconto è diverso da zero scrivo conto
                if (_rstavolo.GetLong("IDConto").longValue() != 0) {
                    if (_rstavolo.GetString("CNT") == null || _rstavolo.GetString("CNT").equals("")) {
                        _stringa_da_return = _stringa_da_return + _get_scrivitesto_senzatrim(utils._traduciparole(ba, "CONTO", _idlinguastampante));
                    }
                    else {
                        _stringa_da_return = _stringa_da_return + _get_scrivitesto_senzatrim(utils._traduciparole(ba, "CONTO", _idlinguastampante) + " " + _rstavolo.GetString("CNT"));
                    }
                }
                else if (_rstavolo.GetLong("ID_Tavolo").longValue() != 0) {
                    // ID_Tavolo -1 marks a counter order. The room and table lines are printed
                    // only for other non-zero IDs.
                    if (_rstavolo.GetLong("ID_Tavolo").longValue()== -1) {
                        _stringa_da_return = _stringa_da_return + _get_scrivitesto("- " + utils._traduciparole(ba, "AL BANCO", _idlinguastampante) + " -");
                    }
                    else {
                        //tavolo
                        _stringa_da_return = _stringa_da_return + _get_scrivitesto(main_2._strtav + " " + _rstavolo.GetString("Numero_Tavolo"));
                        //sala
                        _stringa_da_return = _stringa_da_return + _get_scrivitesto("SALA " + _rstavolo.GetString("Desc_Stanza"));
                    }
                }
                else if (_rstavolo.GetInt("Domicilio") == 0) {
                    //asporto
                    _stringa_da_return = _stringa_da_return + _get_scrivitesto("- " + utils._traduciparole(ba, main_2._strasporto, _idlinguastampante) + " -");
                }
                else {
                    //domicilio
                    _stringa_da_return = _stringa_da_return + _get_scrivitesto("- " + utils._traduciparole(ba, main_2._strdomicilio, _idlinguastampante) + " -");
                }
                //stampo un ritorno a capo
                _stringa_da_return = _stringa_da_return + _get_scrivitesto(BA.ObjectToString(Common.Chr((int) (0xa))));
            }
            // Closed on both paths, including when no header row was found.
            _rstavolo.Close();
            //font normale
            _stringa_da_return = _stringa_da_return + _get_cambiadimensionefont((int) (0x0));
            //avviso licenza
            if (main_2._codicecanone.contains("NFR")) {
                // The licence notice is added only when the licence code contains "NFR".
                _stringa_da_return = _stringa_da_return + _get_cambiadimensionefont((int) (0x8));
                // The notice is wrapped in CR before and LF+CR after, and uses the untrimmed
                // writer so these characters survive.
                _stringa_da_return = _stringa_da_return + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr((int) (0xd))) + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr((int) (0xa))) + BA.ObjectToString(Common.Chr((int) (0xd))));
            }
            //ritorno a capo
            _stringa_da_return = _stringa_da_return + _get_scrivitesto(BA.ObjectToString(Common.Chr((int) (0xa))));
            //ora l'elenco dei prodotti di questa stampante (Riga keeps two equal rows apart in the UNION)
            SQL.CursorWrapper _rselenco = new SQL.CursorWrapper();
            _sql = "SELECT      Ordine_Det.Riga AS Riga, Ordine_Det.Qta AS Qta, Ordine_Det.Descrizione AS Descrizione FROM         " +
                      "Ordine_Det INNER JOIN Listino  ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' " +
                      "INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID " +
                      "WHERE     Ordine_Det.ID_Ordine = " + BA.NumberToString(_idordine) + " " +
                      "AND Tab_Stampanti.ID = '" + BA.NumberToString(_rssql.GetLong("ID")) + "'  " +
                      "UNION SELECT     Ordine_Det.Riga AS Riga, Ordine_Det.Qta AS Qta, Ordine_Det.Descrizione AS Descrizione FROM         " +
                      "Ordine_Det INNER JOIN Ordine_RigheLibere " +
                      "ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine And Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine  " +
                      "INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante2 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante3 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante4 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante5 = Tab_Stampanti.ID " +
                      "WHERE     Ordine_Det.ID_Ordine = " + BA.NumberToString(_idordine) + " " +
                      "AND Tab_Stampanti.ID = '" + BA.NumberToString(_rssql.GetLong("ID")) + "' " +
                      "UNION SELECT     Ordine_Det.Riga AS Riga, Ordine_Det.Qta AS Qta, Ordine_Det.Descrizione AS Descrizione FROM         " +
                      "Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' AND Listino_Stampanti.Layout <> 'T' " +
                      "WHERE     Ordine_Det.ID_Ordine = ? AND Listino_Stampanti.IDStampante = ? ";
            String _descrizione = "";
            double _qta = 0;
            _rselenco = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2(_sql, new String[]{BA.NumberToString(_idordine), BA.NumberToString(_rssql.GetLong("ID"))}));
            //allineamento a sinistra
            _stringa_da_return = _stringa_da_return + _get_impostaallineamento((int) (0x30));
            //for all prods
            for (int step57 = 0, limit57 = (int) (_rselenco.getRowCount() - 1); step57 <= limit57; step57++) {
                _rselenco.setPosition(step57);
                _descrizione = _rselenco.GetString("Descrizione");
                _qta = _rselenco.GetDouble("Qta");
                // Descriptions go through _controllastringascontrino before printing. The quantity
                // goes through NumberToString.
                _descrizione = utils._controllastringascontrino(ba, _descrizione);
                //stampo
                _stringa_da_return = _stringa_da_return + _get_scrivitesto(BA.NumberToString(_qta) + " x " + _descrizione);
            }
            //chiudo cursore di stampa
            _rselenco.Close();
            //recupero le impostazioni di stampa dell'azienda
            SQL.CursorWrapper _rsazienda = new SQL.CursorWrapper();
            _sql = "SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = " + main_2._company_id;
            _rsazienda = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_sql));
            String _strstampanrsala = "", _strstampaoperatore = "", _strstampastampante = "";
            // Without a Flag_azienda row all three flags stay "", so the printer name is left out
            // and an empty operator flag goes to the tail.
            if (_rsazienda.getRowCount() != 0) {
                _rsazienda.setPosition((int) (0));
                _strstampanrsala = BA.NumberToString(_rsazienda.GetInt("StampaNrSala"));
                _strstampaoperatore = BA.NumberToString(_rsazienda.GetInt("StampaOperatore"));
                _strstampastampante = BA.NumberToString(_rsazienda.GetInt("StampaStampante"));
            }
            _rsazienda.Close();
            String _nomestampante = "";
            //Gestisco il nome della stampante
            if (_strstampastampante.equals(BA.NumberToString(1))) {
                _nomestampante = _rssql.GetString("Nome");
            }
            //centro
            _stringa_da_return = _stringa_da_return + _get_impostaallineamento((int) (0x31));
            //aggiungo ritorno a capo
            _stringa_da_return = _stringa_da_return + _get_scrivitesto(BA.ObjectToString(Common.Chr((int) (0xa))));
            //stampo la coda
            _stringa_da_return = _stringa_da_return + _get_stampacoda(_strstampaoperatore, _nomestampante, "", _lngidcontotmp, "", true, (int) (0));
            //scrivo il file
            _formatodata = "";
            // DateTime's date format is process-wide, so any later DateTime.Date call elsewhere
            // also gets this 17-digit pattern until someone sets it again.
            DateTime.setDateFormat("yyyyMMddHHmmssSSS");
            _formatodata = DateTime.Date(DateTime.getNow());
            // File name is timestamp, underscore, alias, for example "<17 digits>_CUCINA.txt". Two
            // printers handled in the same millisecond get distinct names only because their
            // aliases differ.
            _formatodata = _formatodata + "_" + _rssql.GetString("Nome");
            _formatodata = _formatodata + (".txt");
            //la stampante IMIN non passa dallo spooler
            if (!_protocollo.equals("IMINPRINT")) {
                File.WriteString(printspooler._targetdir + "/PRINT", _formatodata, _stringa_da_return);
            }
        }
        _rssql.Close();
        // Always returns "". The output of this method is the spool files, not the return value.
        return "";
    }
/**
 * Builds label print jobs for order rows and writes each one as a text file into
 * printspooler._targetdir + "/PRINT". When _protocollo is "IMINPRINT", the text is built but never
 * written.
 */
/**
 * Prints one label per unit of quantity for each (Riga, Sottoriga) key in _listariga. It always
 * returns "". An uninitialized list returns at once without touching the database.
 */
public String _generaetichettaprodotti(long _orderid,List _listariga) throws Exception{
SQL.CursorWrapper _rs = null;
main_2._chiaveriga _chiavi = null;
int _k = 0;
int _riga = 0;
int _sottoriga = 0;
int _n_copie = 0;
int _i = 0;
int _p = 0;
int _ii = 0;
String _ssql = "";
SQL.CursorWrapper _rst = null;
int _n_righe_nota = 0;
SQL.CursorWrapper _rs_p = null;
SQL.CursorWrapper _rs_p2 = null;
SQL.CursorWrapper _rs_test = null;
SQL.CursorWrapper _rs_indirizzo = null;
String _stringa_da_stampare = "";
String _trtavolo = "";
int _id_tavolo = 0;
int _delivery = 0;
long _id_conto = 0L;
String _prod_nome = "";
String _strola = "";
String _strconto = "";
String _strpersona = "";
String _nomeconto = "";
String _indirizzo = "";
String[] _rida = null;
String[] _ridb = null;
String[] _rida1 = null;
int _u = 0;
int _uu = 0;
String _descrizioneorder = "";
String _data_attuale = "";
if (_listariga.IsInitialized()==false) { 
return "";};
_ssql = "SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = "+main_2._company_id;
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
_rs.setPosition((int) (0));
if (_rs.getRowCount()!=0) { 
BA.NumberToString(_rs.GetInt("StampaNrSala"));
BA.NumberToString(_rs.GetInt("StampaStampante"));
 };
_rs.Close();
{
final int step31 = 1;
final int limit31 = (int) (_listariga.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit31 ;_k = _k + step31 ) {
_chiavi = (main_2._chiaveriga)(_listariga.Get(_k));
_riga = _chiavi.Riga;
_sottoriga = _chiavi.Sottoriga;
// Sottoriga 0 is the order row itself. Any other value is a sub-product from Ordine_RigheMultiple,
// where the name is left empty and TipoRiga is forced to 'L' so the name is later looked up from
// Listino.
if (_sottoriga==0) { 
_ssql = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura, Ordine_Det.NoteRiga, Ordine_Det.TipoRiga FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_orderid)+" AND Ordine_det.Riga = "+BA.NumberToString(_riga);
 }else {
_ssql = "Select Listino.ID_Prodotto as ID, '' as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura, Ordine_Det.NoteRiga, 'L' AS TipoRiga FROM Ordine_Det INNER JOIN Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine LEFT JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(_orderid)+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(_riga)+" AND Ordine_RigheMultiple.Riga_Prodotto = "+BA.NumberToString(_sottoriga);
 };
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
// The copy count is the integer quantity, so Quant 3 gives three labels. A quantity of 0 or less
// makes the copy loop below run zero times, so that row prints nothing.
_n_copie = _rs.GetInt("Quant");
// fractional quantities print a single label
if (_rs.GetDouble("Quant").doubleValue() % 1.0 != 0.0) { 
BA.NumberToString(_rs.GetDouble("Quant"));
_n_copie = (int) (1);
 };
{
final int step75 = 1;
final int limit75 = (int) (_n_copie-1);
_i = (int) (0) ;
for (;_i <= limit75 ;_i = _i + step75 ) {
// Reset for every copy, because each copy goes to its own file and must carry the full formatting
// and header.
_stringa_da_stampare = "";
_stringa_da_stampare = _stringa_da_stampare+_get_impostaallineamento((int) (49));
_stringa_da_stampare = _stringa_da_stampare+_get_cambiadimensionefont((int) (0));
_stringa_da_stampare = _stringa_da_stampare+_get_impostafont((int) (56));
_stringa_da_stampare = _stringa_da_stampare+_get_impostaallineamento((int) (48));
_stringa_da_stampare = _stringa_da_stampare+_get_cambiadimensionefont((int) (32));
// The header query runs again for every copy, and its cursor is closed before the next copy
// starts.
_ssql = "SELECT Ordine_Testa.ID_Tavolo, Ordine_Testa.Domicilio, Ordine_Testa.PersonaRif, Ordine_Testa.IDIndirizzoCons, Ordine_Testa.IDConto, Tab_Tavoli.Numero_Tavolo, Tab_Stanze.Desc_Stanza, Tab_Conti.NomeConto, Tab_SC.Desc_Stanza AS Desc_Stanza_Conto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Stanze ON Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID LEFT JOIN Tab_Stanze AS Tab_SC ON Tab_Conti.IDStanza = Tab_SC.ID_Stanza WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_orderid);
_rs_test = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
if (_rs_test.getRowCount()!=0) { 
_rs_test.setPosition((int) (0));
_id_tavolo = _rs_test.GetInt("ID_Tavolo");
_delivery = _rs_test.GetInt("Domicilio");
_id_conto = _rs_test.GetLong("IDConto");
// ID_Tavolo -1 means a counter order. 0 with no account is delivery (Domicilio 1) or takeaway. 0
// with an account prints the account name. Anything else prints the table number.
if (_id_tavolo==-1) { 
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto(utils._traduciparole(ba,"AL BANCO",_idlinguastampante));
 }else if(_id_tavolo==0 && _id_conto==0) { 
if (_delivery==1) { 
_ssql = "SELECT Ordine_Testa.Domicilio, Ordine_Testa.IDCliente, Ordine_Testa.DeviceCliente, Ordine_Testa.IDIndirizzoCons, AP.Indirizzo As IndirizzoP, AP.Citta As CittaP, IndAGG.Indirizzo As IndirizzoAgg, IndAGG.Citta As CittaAgg FROM Ordine_Testa LEFT JOIN Anagrafica_EntitaContabili As AP ON Ordine_Testa.Id_Azienda = AP.IdAzienda And Ordine_Testa.IDCliente = AP.Id  And Ordine_Testa.DeviceCliente = AP.Device LEFT JOIN AnEntCont_Indirizzi As IndAGG ON Ordine_Testa.Id_Azienda = IndAGG.IdAzienda And Ordine_Testa.IDCliente = IndAGG.IDEntita  And Ordine_Testa.DeviceCliente = IndAGG.DeviceEntita And Ordine_Testa.IDIndirizzoCons = IndAGG.ID WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_orderid);
_rs_indirizzo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
_indirizzo = "";
if (_rs_indirizzo.getRowCount()!=0) { 
_rs_indirizzo.setPosition((int) (0));
// a delivery address other than the customer's main one
if ((_rs_indirizzo.GetString("IDIndirizzoCons")).equals("0") == false) { 
_indirizzo = _rs_indirizzo.GetString("IndirizzoAgg")+" "+_rs_indirizzo.GetString("CittaAgg");
 }else {
_indirizzo = _rs_indirizzo.GetString("IndirizzoP")+" "+_rs_indirizzo.GetString("CittaP");
 };
 };
_rs_indirizzo.Close();
_strola = utils._traduciparole(ba,"DOM",_idlinguastampante)+" ";
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim(_strola);
_stringa_da_stampare = _stringa_da_stampare+_get_cambiadimensionefont((int) (56));
_strpersona = _rs_test.GetString("PersonaRif");
// The person name is wrapped at 13 characters. Continuation lines get four leading spaces so they
// sit under the text after the "DOM " prefix.
_rida = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_strpersona),(int) (13));
{
final int step117 = 1;
final int limit117 = (int) (_rida.length-1);
_u = (int) (0) ;
for (;_u <= limit117 ;_u = _u + step117 ) {
if (_u!=0) { 
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("    ");};
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto(_rida[_u]);
 }
};
_ridb = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_indirizzo),(int) (17));
{
final int step122 = 1;
final int limit122 = (int) (_ridb.length-1);
_u = (int) (0) ;
for (;_u <= limit122 ;_u = _u + step122 ) {
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto(_ridb[_u]);
 }
};
 }else {
_strola = utils._traduciparole(ba,"ASP",_idlinguastampante)+" ";
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim(_strola);
_stringa_da_stampare = _stringa_da_stampare+_get_cambiadimensionefont((int) (56));
_strpersona = _rs_test.GetString("PersonaRif");
_rida = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_strpersona),(int) (13));
{
final int step134 = 1;
final int limit134 = (int) (_rida.length-1);
_u = (int) (0) ;
for (;_u <= limit134 ;_u = _u + step134 ) {
if (_u!=0) { 
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("    ");};
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto(_rida[_u]);
 }
};
 };
 }else if(_id_tavolo==0 && _id_conto!=0) { 
// Account names wrap at 11 characters, and continuation lines are indented by six spaces, the
// length of "CONTO ".
_strconto = utils._traduciparole(ba,"CONTO",_idlinguastampante)+" ";
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim(_strconto);
_stringa_da_stampare = _stringa_da_stampare+_get_cambiadimensionefont((int) (56));
_nomeconto = _rs_test.GetString("NomeConto");
_rida = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_nomeconto),(int) (11));
{
final int step152 = 1;
final int limit152 = (int) (_rida.length-1);
_u = (int) (0) ;
for (;_u <= limit152 ;_u = _u + step152 ) {
if (_u!=0) { 
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("      ");};
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto(_rida[_u]);
 }
};
 }else {
_trtavolo = utils._traduciparole(ba,main_2._strtavolo,_idlinguastampante);
// The table label is written without a line break so the number follows it on the same line, after
// the font change.
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzainvio(_trtavolo)+_get_cambiadimensionefont((int) (56));
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim(" "+_rs_test.GetString("Numero_Tavolo"));
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
 };
 };
_rs_test.Close();
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
// For 'L' rows the stored description is replaced by the Listino description in the printer's
// language, then wrapped at 17 characters.
_prod_nome = _rs.GetString("Prod");
if ((_rs.GetString("TipoRiga")).equals("L")) { 
_prod_nome = utils._getdescelemento(ba,_rs.GetLong("ID"),"Listino",_idlinguastampante);};
_rida1 = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_prod_nome),(int) (17));
{
final int step182 = 1;
final int limit182 = (int) (_rida1.length-1);
_uu = (int) (0) ;
for (;_uu <= limit182 ;_uu = _uu + step182 ) {
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto(_rida1[_uu]);
 }
};
// _n_righe_nota counts the printed lines so short labels can be padded up to a minimum height
// further down.
_n_righe_nota = _rida1.length;
_stringa_da_stampare = _stringa_da_stampare+_get_cambiadimensionefont((int) (0));
// The row note is read here but printed only after personalizations, variations and sub-products,
// so it appears at the bottom of the label.
_descrizioneorder = _controllastringascontrino(_rs.GetString("NoteRiga"));
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
// Counts the blank line just written after the product name.
_n_righe_nota = (int) (_n_righe_nota+1);
// Personalizations are looked up only for main rows, never for sub-products.
if (_sottoriga==0) { 
_ssql = "SELECT Ordine_Personalizzazioni.ID_Pers FROM Ordine_Personalizzazioni WHERE Ordine_Personalizzazioni.ID_Ordine = "+BA.NumberToString(_orderid)+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(_riga);
_rs_p2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
{
final int step202 = 1;
final int limit202 = (int) (_rs_p2.getRowCount()-1);
_p = (int) (0) ;
for (;_p <= limit202 ;_p = _p + step202 ) {
_rs_p2.setPosition(_p);
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("  ~~"+utils._controllastringaxml(ba,utils._getdescelemento(ba,_rs_p2.GetLong("ID_Pers"),"Tab_PersProdotti",_idlinguastampante),true)+"~~");
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
_n_righe_nota = (int) (_n_righe_nota+1);
 }
};
_rs_p2.Close();
 };
// Variations match on row and sub-row, so a sub-product label lists only its own variations.
_ssql = "Select Ordine_Variazioni.ID_Tipo_Variazione, Ordine_Variazioni.ID_Ingrediente FROM Ordine_Variazioni WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_orderid)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_riga)+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_sottoriga);
_rs_p = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
{
final int step218 = 1;
final int limit218 = (int) (_rs_p.getRowCount()-1);
_p = (int) (0) ;
for (;_p <= limit218 ;_p = _p + step218 ) {
_rs_p.setPosition(_p);
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("  "+_controllastringascontrino(utils._getdescelemento(ba,_rs_p.GetLong("ID_Tipo_Variazione"),"Tab_TipiVariazioni",_idlinguastampante)+" "+utils._getdescelemento(ba,_rs_p.GetLong("ID_Ingrediente"),"Tab_Ingredienti",_idlinguastampante)));
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
_n_righe_nota = (int) (_n_righe_nota+1);
 }
};
_rs_p.Close();
// A main row also lists each of its sub-products with a "-" prefix, followed by that sub-product's
// variations indented further.
if (_sottoriga==0) { 
_ssql = "Select Listino.ID_Prodotto AS IDProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM (Ordine_RigheMultiple INNER JOIN Ordine_Det ON (Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine) AND (Ordine_RigheMultiple.Riga_Ordine = Ordine_Det.Riga)) INNER JOIN Listino ON Ordine_RigheMult"+
"iple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_orderid)+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(_riga)+"";
_rst = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
{
final int step237 = 1;
final int limit237 = (int) (_rst.getRowCount()-1);
_p = (int) (0) ;
for (;_p <= limit237 ;_p = _p + step237 ) {
_rst.setPosition(_p);
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("     -"+utils._controllastringascontrino(ba,utils._getdescelemento(ba,_rst.GetLong("IDProd"),"Listino",_idlinguastampante)));
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
_n_righe_nota = (int) (_n_righe_nota+1);
_ssql = "Select Ordine_Variazioni.ID_Tipo_Variazione, Ordine_Variazioni.ID_Ingrediente FROM Ordine_Variazioni WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_orderid)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_riga)+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_rst.GetInt("SRIGA"))+" ";
_rs_p = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
{
final int step254 = 1;
final int limit254 = (int) (_rs_p.getRowCount()-1);
_ii = (int) (0) ;
for (;_ii <= limit254 ;_ii = _ii + step254 ) {
_rs_p.setPosition(_ii);
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("       "+_controllastringascontrino(utils._getdescelemento(ba,_rs_p.GetLong("ID_Tipo_Variazione"),"Tab_TipiVariazioni",_idlinguastampante)+" "+utils._getdescelemento(ba,_rs_p.GetLong("ID_Ingrediente"),"Tab_Ingredienti",_idlinguastampante)));
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
_n_righe_nota = (int) (_n_righe_nota+1);
 }
};
_rs_p.Close();
 }
};
_rst.Close();
 };
if (_descrizioneorder!= null && (_descrizioneorder).equals("") == false) { 
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim(_descrizioneorder);
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
_n_righe_nota = (int) (_n_righe_nota+1);
 };
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
_n_righe_nota = (int) (_n_righe_nota+1);
Common.LogImpl("440632628","n righe stampate: "+BA.NumberToString(_n_righe_nota),0);
// short labels are padded with empty lines
if (_n_righe_nota<6) { 
{
final int step275 = 1;
final int limit275 = (int) (6-_n_righe_nota);
_p = (int) (0) ;
for (;_p <= limit275 ;_p = _p + step275 ) {
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
 }
};
Common.LogImpl("440632634","sto aggiungendo "+BA.NumberToString((6-_n_righe_nota)),0);
 };
// The page length and cut commands always close the label, after any padding.
_stringa_da_stampare = _stringa_da_stampare+_get_impostalunghezzapagina((int) (5));
_stringa_da_stampare = _stringa_da_stampare+_get_tagliapagina();
// The file name is the current time to the millisecond plus the printer alias; a copy written in
// the same millisecond as the one before waits for the next one, so it does not overwrite it.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_data_attuale = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
while (File.Exists(printspooler._targetdir+"/PRINT",_data_attuale)) {
_data_attuale = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
}
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_data_attuale,_stringa_da_stampare);
 };
 }
};
 };
// _rs is reopened for every key, so it is closed at the end of each iteration.
_rs.Close();
 }
};
return "";
}
/**
 * Writes one file per 'L' row of the order, each containing the same fixed ZPL text whatever the
 * product. It always returns "".
 */
public String _generaetichette(long _orderid) throws Exception{
SQL.CursorWrapper _rs = null;
int _i = 0;
String _data_attuale = "";
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID_Prodotto FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_orderid)+" AND TipoRiga = 'L' "));
{
final int step1 = 1;
final int limit1 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_rs.setPosition(_i);
utils._getdescelemento(ba,_rs.GetLong("ID_Prodotto"),"Listino",_idlinguastampante);
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_data_attuale = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
while (File.Exists(printspooler._targetdir+"/PRINT",_data_attuale)) {
_data_attuale = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
}
if ((_protocollo).equals("IMINPRINT") == false) { 
// fixed ZPL label
File.WriteString(printspooler._targetdir+"/PRINT",_data_attuale,"^XA^FO^FDCIAO MONDO^FS^XZ");
 };
 }
};
_rs.Close();
return "";
}
/**
 * Builds printer command strings for tickets and credit slips and hands them to the print spooler
 * as text files. Output depends on _protocollo, and the target printer is named by _aliasprinter.
 */
    /**
     * Prints one ticket per unit for each order line listed in main_2._a_paga_riga, but only for
     * products whose Listino.OpzStampaSingola is 1. main_2._a_paga_qnta must hold the quantity at
     * the same index. This always returns ""; the tickets go out through the spooler file.
     */
    public String _generamatricisingole(String _idordine) throws Exception {
        // With an empty row list no ticket is built, but the spooler file is still written, with
        // empty content.
        int limitRighe = main_2._a_paga_riga.length - 1;
        String _ret = "";
        for (int _ii = 0; _ii <= limitRighe; _ii++) {
            String _strquery = "SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Listino.OpzStampaSingola AS StampaSingola, Ordine_Det.DescrizioneRicCliente AS DescCli FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Testa.ID_Ordine = "
                    + _idordine + " AND Ordine_det.Riga = " + BA.NumberToString(main_2._a_paga_riga[_ii]);
            SQL.CursorWrapper _rsordini = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_strquery));
            // Row 0 is read without checking the row count, so each listed row number must exist
            // in this order.
            _rsordini.setPosition(0);
            // Lines not marked for single printing close their cursor here. Marked lines keep it
            // open until the copies are done, because every copy reads PROD, PREZ and DescCli from
            // it.
            if (_rsordini.GetInt("StampaSingola") != 1) {
                _rsordini.Close();
            } else {
                // one ticket for each unit of the ordered quantity
                int limitCopie = (int) (main_2._a_paga_qnta[_ii] - 1.0);
                // The quantity is truncated toward zero. Quantity 3 gives 3 tickets and 2.5 gives
                // 2 (1.5 becomes 1). 0.5 gives 1 ticket, because -0.5 becomes 0, and 0 gives none.
                for (int _copia = 0; _copia <= limitCopie; _copia++) {
                    // The company header is repeated on every ticket, and only when
                    // _stampaintsupreconti is set.
                    if (main_2._stampaintsupreconti) {
                        _ret = _ret + _get_impostaallineamento(49);
                        SQL.CursorWrapper _rsazi = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "
                                + BA.NumberToString(main_2._idpuntovendita)));
                        if (_rsazi.getRowCount() != 0) {
                            _rsazi.setPosition(0);
                            if (_rsazi.GetString("RagioneSociale") != null) {
                                _ret = _ret + _get_cambiadimensionefont(24);
                                String[] righeRagioneSociale = utils._ottienimultirigasmart(ba,
                                        utils._controllastringascontrino(ba, _rsazi.GetString("RagioneSociale")), 30);
                                int limitRagione = righeRagioneSociale.length - 1;
                                for (int riga = 0; riga <= limitRagione; riga++) {
                                    _ret = _ret + _get_scrivitesto(righeRagioneSociale[riga]);
                                }
                            }
                            // For company 2399 the font is not reset, so the address lines keep
                            // size 24.
                            if (!main_2._company_id.equals(BA.NumberToString(2399))) {
                                _ret = _ret + _get_cambiadimensionefont(0);
                            }
                            if (_rsazi.GetString("Indirizzo") != null) {
                                _ret = _ret + _get_scrivitesto(utils._controllastringascontrino(ba,
                                        _rsazi.GetString("Indirizzo")));
                            }
                            // Postcode and city use the untrimmed writer, so the spaces added
                            // around the city are kept.
                            if (_rsazi.GetString("Cap") != null) {
                                _ret = _ret + _get_scrivitesto_senzatrim(_rsazi.GetString("Cap"));
                            }
                            if (_rsazi.GetString("Citta") != null) {
                                _ret = _ret + _get_scrivitesto_senzatrim(" "
                                        + utils._controllastringascontrino(ba, _rsazi.GetString("Citta")) + " ");
                            }
                            if (_rsazi.GetString("Provincia") != null) {
                                _ret = _ret + _get_scrivitesto("("
                                        + utils._controllastringascontrino(ba, _rsazi.GetString("Provincia")) + ")");
                            }
                            if (_rsazi.GetString("PartitaIva") != null) {
                                _ret = _ret + _get_scrivitesto("P.IVA " + _rsazi.GetString("PartitaIva"));
                            }
                            String _telefono;
                            if (_rsazi.GetString("Telefono") != null) {
                                _telefono = _rsazi.GetString("Telefono");
                            } else {
                                _telefono = "";
                            }
                            // The mobile number is used only when Telefono is null or empty. With
                            // neither, no phone line is printed.
                            if (_telefono.equals("") && _rsazi.GetString("Cellulare") != null) {
                                _telefono = _rsazi.GetString("Cellulare");
                            }
                            if (!_telefono.equals("")) {
                                _ret = _ret + _get_scrivitesto("Tel. " + utils._controllastringascontrino(ba, _telefono));
                            }
                            _ret = _ret + _get_scrivitesto("");
                        }
                        _rsazi.Close();
                    }
                    if (!main_2._tipostampante.equals("EPSOT")) {
                        main_2._tipostampante.equals("AURES");
                    }
                    _ret = _ret + _get_impostafont(49);
                    _ret = _ret + _get_impostaallineamento(49);
                    if (main_2._codicecanone.contains("NFR")) {
                        _ret = _ret + _get_cambiadimensionefont(8);
                        _ret = _ret + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                                + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10))
                                + BA.ObjectToString(Common.Chr(13)));
                    }
                    if (!main_2._titolostampamatrice.trim().equals("")) {
                        _ret = _ret + _get_cambiadimensionefont(60);
                        _ret = _ret + _get_scrivitesto(utils._controllastringascontrino(ba, main_2._titolostampamatrice));
                    }
                    int _xlivric;
                    // The order number is prefixed by the point of sale id in normal mode. In
                    // _modsagraiol mode or for company 2197 it uses the terminal progressive
                    // instead.
                    if (!main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197))) {
                        _xlivric = main_2._idpuntovendita;
                    } else {
                        _xlivric = main_2._progressivoterminale;
                    }
                    // Same condition as above. The size-20 font applies only when the prefix is
                    // the point of sale id.
                    if (!main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197))) {
                        _ret = _ret + _get_cambiadimensionefont(20);
                    }
                    SQL.CursorWrapper _rstit = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
                            + _idordine));
                    // The table label and number are appended only when the order is joined to a
                    // table.
                    if (_rstit.getRowCount() > 0) {
                        _rstit.setPosition(0);
                        _ret = _ret + _get_scrivitesto(utils._traduciparole(ba, "Ordine", _idlinguastampante) + " "
                                + BA.NumberToString(_xlivric) + _riempistringasx(_idordine, 4, "0") + "  -  " + main_2._strtav_ + " "
                                + _rstit.GetString("TAV"));
                    } else {
                        _ret = _ret + _get_scrivitesto(utils._traduciparole(ba, "Ordine", _idlinguastampante) + " "
                                + BA.NumberToString(_xlivric) + _riempistringasx(_idordine, 4, "0"));
                    }
                    _rstit.Close();
                    _ret = _ret + _get_cambiadimensionefont(14);
                    if (main_2._stampanfsumat) {
                        _ret = _ret + _get_scrivitesto("NON FISCALE");
                    }
                    _ret = _ret + _get_impostaallineamento(50);
                    _ret = _ret + _get_scrivitesto("EURO" + BA.ObjectToString(Common.Chr(10)));
                    _ret = _ret + _get_impostaallineamento(48);
                    _ret = _ret + _get_cambiadimensionefont(30);
                    // Variations on this order line. A non-zero value tags the product with
                    // "+Variaz." and is added to the printed price.
                    double _importo = utils._calcolavalorevariazioni(ba, _idordine, BA.NumberToString(main_2._a_paga_riga[_ii]), 0,
                            true);
                    if (_importo != 0.0) {
                        _ret = _ret + _get_scrivitesto(" 1x " + _controllastringascontrino(_rsordini.GetString("PROD"))
                                + "+Variaz.");
                    } else {
                        _ret = _ret + _get_scrivitesto(" 1x " + _controllastringascontrino(_rsordini.GetString("PROD")));
                    }
                    SQL.CursorWrapper _sp = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "
                            + _idordine + " AND Ordine_RigheMultiple.Riga_Ordine = "
                            + BA.NumberToString(main_2._a_paga_riga[_ii])));
                    int limitSottoProdotti = _sp.getRowCount() - 1;
                    for (int _i_ss = 0; _i_ss <= limitSottoProdotti; _i_ss++) {
                        _sp.setPosition(_i_ss);
                        _ret = _ret + _get_scrivitesto_senzatrim("   -");
                        _ret = _ret + _get_scrivitesto(utils._controllastringascontrino(ba,
                                utils._getdescelemento(ba, _sp.GetLong("IDSottoProd"), "Listino",
                                _idlinguastampante)));
                    }
                    _sp.Close();
                    if (_rsordini.GetString("DescCli") != null && !_rsordini.GetString("DescCli").equals("")) {
                        _ret = _ret + _get_impostaallineamento(48);
                        _ret = _ret + _get_scrivitesto(utils._controllastringascontrino(ba, main_2._titolodescriccliente)
                                + ": " + utils._controllastringascontrino(ba, _rsordini.GetString("DescCli")));
                    }
                    _ret = _ret + _get_cambiadimensionefont(8);
                    _ret = _ret + _get_impostaallineamento(50);
                    _ret = _ret + _get_scrivitesto(utils._formattaprezzo(ba,
                            BA.NumberToString(utils._round5up(ba, _rsordini.GetDouble("PREZ").doubleValue() + _importo, 2))));
                    // The gross for one unit: list price plus the value of its variations.
                    double _subtotale = 0.0 + (_rsordini.GetDouble("PREZ") + _importo) * 1.0;
                    _ret = _ret + _get_impostaallineamento(50);
                    // Adds the order discount _sconto_e back to the total from
                    // CalcolaTotaleOrdineSelezionato, so the discount share is measured against
                    // the undiscounted total. This is recomputed for every copy.
                    double _totaleord = utils._round5up(ba,
                            BA.ObjectToNumber(Common.CallSubNew(ba, main_2.getObject(),
                            "CalcolaTotaleOrdineSelezionato")) + main_2._sconto_e, 2);
                    // share of the order discount that belongs to this line
                    double _percentualesconto = utils._round5up(ba, main_2._sconto_e * _subtotale / _totaleord, 2);
                    // The gross and discount lines print only when this ticket's share of the
                    // discount is positive. Otherwise the ticket just switches to size 24 and adds
                    // a blank line.
                    if (_percentualesconto > 0.0) {
                        _ret = _ret + _get_cambiadimensionefont(16);
                        _ret = _ret + _get_scrivitesto(utils._formattaprezzo(ba,
                                BA.ObjectToString(Common.Chr(10))
                                + utils._traduciparole(ba, "TOTALE", _idlinguastampante)
                                + " LORDO                       " + Common.NumberFormat(_subtotale, 0, 2))
                                + BA.ObjectToString(Common.Chr(10)));
                        _ret = _ret + _get_scrivitesto("SCONTO -" + BA.NumberToString(utils._round5up(ba, _percentualesconto, 2)));
                        _ret = _ret + _get_cambiadimensionefont(24);
                        _ret = _ret + _get_scrivitesto(utils._formattaprezzo(ba,
                                BA.ObjectToString(Common.Chr(10))
                                + utils._traduciparole(ba, "TOTALE", _idlinguastampante)
                                + " EURO                        "
                                + utils._formattaprezzo(ba, Common.NumberFormat(_rsordini.GetDouble("PREZ") + _importo, 0, 2)))
                                + BA.ObjectToString(Common.Chr(10)));
                    } else {
                        _ret = _ret + _get_cambiadimensionefont(24);
                        _ret = _ret + _get_scrivitesto("");
                    }
                    if (main_2._procedifidelity && main_2._procedifidelity_tipo.equals("S")) {
                        _ret = _ret + _get_cambiadimensionefont(8);
                        _ret = _ret + _get_scrivitesto("NON RISCOSSO");
                        _ret = _ret + _get_impostaallineamento(49);
                        _ret = _ret + _get_cambiadimensionefont(0);
                        _ret = _ret + _get_scrivitesto("FIDELITY CARD " + main_2._procedifidelity_codice);
                    }
                    _ret = _ret + _get_impostaallineamento(49);
                    _ret = _ret + _get_cambiadimensionefont(14);
                    if (main_2._stampanfsumat) {
                        _ret = _ret + _get_scrivitesto("NON FISCALE");
                    }
                    if (!main_2._testo_codamessaggio.trim().equals("")) {
                        _ret = _ret + _get_impostaallineamento(49);
                        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                        _ret = _ret + _get_scrivitesto(main_2._testo_codamessaggio);
                        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    }
                    // DateTime.DateFormat and TimeFormat are shared app-wide, so they are set
                    // again right before formatting. Otherwise the filename format set at the end
                    // of an earlier run would still apply.
                    long _adesso = DateTime.getNow();
                    DateTime.setDateFormat("dd/MM/yyyy");
                    DateTime.setTimeFormat("HH:mm");
                    _ret = _ret + _get_cambiadimensionefont(2);
                    _ret = _ret + _get_impostaallineamento(50);
                    _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Time(_adesso));
                    _ret = _ret + _get_scrivitesto(DateTime.Date(_adesso));
                    // && binds tighter than ||. The call-number footer prints when both
                    // _evasioneordini and _modsagraiol are set, or for company 2197 on its own.
                    if (main_2._evasioneordini && main_2._modsagraiol
                            || main_2._company_id.equals(BA.NumberToString(2197))) {
                        int _cassa = main_2._progressivoterminale;
                        _ret = _ret + _get_impostaallineamento(48);
                        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10))
                                + "\t-----------------------------------------------");
                        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                        _ret = _ret + _get_impostaallineamento(49);
                        _ret = _ret
                                + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + "IL TUO NUMERO DI CHIAMATA E'");
                        _ret = _ret + _get_cambiadimensionefont(16);
                        // The call number is the terminal progressive and the order id, separated
                        // by "/".
                        _ret = _ret
                                + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + BA.NumberToString(_cassa) + "/" + _idordine);
                        _ret = _ret + _get_cambiadimensionefont(0);
                        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + "CASSA: "
                                + BA.NumberToString(_cassa) + "    "
                                + utils._traduciparole(ba, "ORDINE", _idlinguastampante) + ": " + _idordine);
                    } else {
                        int _cassa = main_2._idpuntovendita;
                    }
                    // Each unit ticket is fed, cut and opens the drawer on its own.
                    _ret = _ret + _get_impostalunghezzapagina(5);
                    _ret = _ret + _get_tagliapagina();
                    _ret = _ret + _get_apricassetto();
                }
                _rsordini.Close();
            }
        }
        // The DateFormat stays set to this timestamp pattern after return. The millisecond
        // timestamp plus the printer alias form the spool file name.
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        String _nomefilespooler = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
        // For IMINPRINT nothing is written to the spooler.
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", _nomefilespooler, _ret);
        }
        return "";
    }
    /**
     * Builds a credit slip showing the residual amount owed to the customer, with a barcode of
     * _codiceabbuono. The barcode form depends on _protocollo, and protocols other than ESCPOS,
     * ESCCASIO and IMINPRINT print no barcode. This always returns "".
     */
    public String _generamemo(long _codiceabbuono, double _importo, String _testonotaordine, String _codivacorr) throws Exception {
        String _ret = "" + _get_impostaallineamento(49);
        _ret = _ret + _get_cambiadimensionefont(56);
        // Unlike the single-ticket header, this query also filters on IDAzienda and compares
        // PuntoVendita as a number.
        SQL.CursorWrapper _rsazi = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT RagioneSociale FROM Anagrafica_EntitaContabili WHERE IDAzienda = "
                + main_2._company_id + " AND ID = " + BA.NumberToString(main_2._idpuntovendita)
                + " AND PuntoVendita = 1 "));
        if (_rsazi.getRowCount() != 0) {
            _rsazi.setPosition(0);
            _ret = _ret + _get_scrivitesto(utils._controllastringascontrino(ba, _rsazi.GetString("RagioneSociale")));
        }
        _rsazi.Close();
        _ret = _ret + _get_scrivitesto("ABBUONO");
        _ret = _ret + _get_cambiadimensionefont(0);
        _ret = _ret + _get_cambiadimensionefont(8);
        _ret = _ret + _get_scrivitesto_senzatrim("Resto a credito del cliente EURO ");
        _ret = _ret + _get_cambiadimensionefont(16);
        _ret = _ret + _get_scrivitesto(utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _importo, 2))));
        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(13)));
        if (_protocollo.equals("ESCPOS")) {
            _ret = _ret + _get_impostaallineamento(49);
            _ret = _ret + _get_stampabarcodeescpos(BA.NumberToString(_codiceabbuono));
            _ret = _ret + _get_cambiadimensionefont(0);
            _ret = _ret + _get_scrivitesto(BA.NumberToString(_codiceabbuono));
        } else if (_protocollo.equals("ESCCASIO")) {
            // ESC | barcode command with its parameters, followed by the code padded to 12 digits
            _ret = _ret + BA.ObjectToString(Common.Chr(27)) + BA.ObjectToString(Common.Chr(124)) + "33"
                    + BA.ObjectToString(Common.Chr(82)) + BA.ObjectToString(Common.Chr(115)) + "108"
                    + BA.ObjectToString(Common.Chr(104)) + "800" + BA.ObjectToString(Common.Chr(119)) + "400"
                    + BA.ObjectToString(Common.Chr(97)) + "-2" + BA.ObjectToString(Common.Chr(116)) + "-11"
                    + BA.ObjectToString(Common.Chr(100)) + utils._riempistringasx(ba, BA.NumberToString(_codiceabbuono), 12, "0")
                    + BA.ObjectToString(Common.Chr(101)) + utils._riempistringasx(ba, BA.NumberToString(_codiceabbuono), 12, "0");
        } else if (_protocollo.equals("IMINPRINT")) {
            // For IMINPRINT the barcode bitmap goes to the printer right away, after the heading
            // and amount that the helpers above have printed. Any exception here, including a
            // null _iminprintutil, is only logged, and the slip continues without the barcode.
            try {
                barcode _mycod = new barcode();
                _mycod._initialize(ba);
                CanvasWrapper.BitmapWrapper _bmp = _mycod._drawcode128(BA.NumberToString(_codiceabbuono));
                // Doubles the width and keeps the height. With false the aspect ratio may change,
                // so the bars are stretched only horizontally.
                CanvasWrapper.BitmapWrapper _bmp2 = _bmp.Resize(_bmp.getWidth() * 2, _bmp.getHeight(),
                        false);
                _iminprintutil._printsinglebitmap(_bmp2);
                _ret = _ret + _get_impostaallineamento(49);
                _ret = _ret + _get_cambiadimensionefont(0);
                _ret = _ret + _get_scrivitesto(BA.NumberToString(_codiceabbuono));
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("437355574", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        DateTime.getNow();
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        _ret = _ret + _get_cambiadimensionefont(0);
        _ret = _ret + _get_impostaallineamento(50);
        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + _codivacorr);
        _ret = _ret + _get_scrivitesto(_testonotaordine);
        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(13)));
        // ESCPOS feeds 5 and cuts. IMINPRINT only cuts. Every other protocol just sets page length
        // 1 and does not cut.
        if (_protocollo.equals("ESCPOS")) {
            _ret = _ret + _get_impostalunghezzapagina(5);
            _ret = _ret + _get_tagliapagina();
        } else {
            _ret = _protocollo.equals("IMINPRINT") ? _ret + _get_tagliapagina() : _ret + _get_impostalunghezzapagina(1);
        }
        // Same spool file naming as the single tickets: a millisecond timestamp plus the printer
        // alias.
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        String _nomefilespooler = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
        // For IMINPRINT the text is not spooled: each helper has printed its part straight through
        // _iminprintutil and returned "", as the barcode bitmap was sent.
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", _nomefilespooler, _ret);
        }
        return "";
    }
    // Builds the "not collected" memo for the lines paid with the given fiscal id and queues it in the print spooler folder.
    public String _generamemononriscosso(long _idcliente, String _devicecliente, String _idordine, boolean _memo, long _idfiscale) throws Exception {
        DateTime.getNow();
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        // Date and time are both read from this one instant, so the printed date and time match
        // each other.
        long _adesso = DateTime.getNow();
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm:ss");
        String _testo = "" + _get_cambiadimensionefont(24);
        _testo = _testo + _get_impostaallineamento(48);
        String _data = DateTime.Date(_adesso);
        _testo = _testo + _get_scrivitesto("Data : " + _data + "    Ora : " + DateTime.Time(_adesso));
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        _testo = _testo + _get_impostaallineamento(49);
        _testo = _testo + _get_cambiadimensionefont(56);
        // Company id 2212 always gets the "RIEP. ECO." heading, whatever _memo says.
        if (main_2._company_id.equals(BA.NumberToString(2212))) {
            _testo = _testo + _get_scrivitesto("RIEP. ECO.");
        } else if (_memo) {
            _testo = _testo + _get_scrivitesto("MEMO NON RISCOSSO");
        } else {
            _testo = _testo + _get_scrivitesto("CORR. NON RISCOSSO");
        }
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        _testo = _testo + _get_cambiadimensionefont(24);

        // Customer data
        String[] _ragionesociale = new String[0];
        String[] _nominativo = new String[0];
        SQL.CursorWrapper _cliente = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery2("SELECT RagioneSociale, Nome, Cognome, PartitaIva, CodiceFiscale FROM Anagrafica_EntitaContabili WHERE ID = "
                + BA.NumberToString(_idcliente) + " AND Device = ?", new String[]{String.valueOf(_devicecliente)}));
        String _partitaiva;
        String _codicefiscale;
        // When no customer matches, both arrays stay empty and VAT number and tax code are blank,
        // so only the "RIF. CLIENTE" label prints.
        if (_cliente.getRowCount() != 0) {
            _cliente.setPosition(0);
            _ragionesociale = utils._ottienimultirigasmart(this.ba, _cliente.GetString("RagioneSociale"), 36);
            _nominativo = utils._ottienimultirigasmart(this.ba, _cliente.GetString("Cognome") + " " + _cliente.GetString("Nome"),
                    36);
            // Null columns become "" so the trim() calls below cannot throw.
            if (_cliente.GetString("PartitaIva") != null) {
                _partitaiva = _cliente.GetString("PartitaIva");
            } else {
                _partitaiva = "";
            }
            if (_cliente.GetString("CodiceFiscale") != null) {
                _codicefiscale = _cliente.GetString("CodiceFiscale");
            } else {
                _codicefiscale = "";
            }
        } else {
            _partitaiva = "";
            _codicefiscale = "";
        }
        _cliente.Close();
        _testo = _testo + _get_impostaallineamento(48);
        _testo = _testo + _get_scrivitesto("RIF. CLIENTE : ");
        _testo = _testo + _get_cambiadimensionefont(24);
        for (int _i = 0; _i <= _ragionesociale.length - 1; _i++) {
            _testo = _testo + _get_scrivitesto(_ragionesociale[_i]);
        }
        // Without a company name, print surname and name
        if (_ragionesociale.length == 0) {
            for (int _i = 0; _i <= _nominativo.length - 1; _i++) {
                _testo = _testo + _get_scrivitesto(_nominativo[_i]);
            }
        }
        // The VAT number wins over the tax code. The tax code prints only when the VAT number is
        // blank.
        if (!_partitaiva.trim().equals("")) {
            _testo = _testo + _get_scrivitesto("P. IVA: " + _partitaiva);
        } else if (!_codicefiscale.trim().equals("")) {
            _testo = _testo + _get_scrivitesto("Cod. Fisc.: " + _codicefiscale);
        }
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));

        // Order lines belonging to this fiscal id
        int _maxriga = main_2._a_paga_riga.length - 1;
        double _totale = 0.0;
        for (int _i = 0; _i <= _maxriga; _i++) {
            // A paid row counts only when its fiscal id equals _idfiscale. When multi-fiscality is
            // off, every row counts and _idfiscale is ignored.
            if (main_2._a_paga_idfs[_i] == _idfiscale || !main_2._multifiscalita_attiva) {
                String _query = "SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Listino.OpzStampaSingola AS StampaSingola, Ordine_Det.DescrizioneRicCliente AS DescCli, Ordine_Det.DescrizioneRicCliente AS DescCli, Ordine_Det.ID_Prodotto AS IDProd FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Testa.ID_Ordine = "
                        + "? AND Ordine_det.Riga = " + BA.NumberToString(main_2._a_paga_riga[_i]);
                SQL.CursorWrapper _riga = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery2(_query, new String[]{_idordine}));
                _riga.setPosition(0);
                // Zero-price lines are left out only when the setting equals "1". A left-out line
                // adds nothing to the total.
                if (_riga.GetDouble("PREZ").doubleValue() != 0.0 || !main_2._escludiprezzozeroscontrino.equals("1")) {
                    _testo = _testo + _get_impostaallineamento(48);
                    _testo = _testo + _get_cambiadimensionefont(8);
                    // A nonzero variations value marks the line with "+Variaz.".
                    if (utils._calcolavalorevariazioni(this.ba, _idordine, BA.NumberToString(main_2._a_paga_riga[_i]), 0, true)
                            != 0.0) {
                        _testo = _testo + _get_scrivitesto(BA.NumberToString(main_2._a_paga_qnta[_i]) + "x "
                                + _controllastringascontrino(_riga.GetString("PROD")) + "+Variaz.");
                    } else {
                        _testo = _testo + _get_scrivitesto(BA.NumberToString(main_2._a_paga_qnta[_i]) + "x "
                                + _controllastringascontrino(_riga.GetString("PROD")));
                    }
                    // The customer description prints only when it is neither null nor empty.
                    if (_riga.GetString("DescCli") != null && !_riga.GetString("DescCli").equals("")) {
                        _testo = _testo + _get_impostaallineamento(48);
                        _testo = _testo + _get_scrivitesto(utils._controllastringascontrino(this.ba,
                                main_2._titolodescriccliente) + ": "
                                + utils._controllastringascontrino(this.ba, _riga.GetString("DescCli")));
                    }
                    // _idordine is parsed as a number here, so "15" and "15.0" both give 15.
                    // Non-numeric text throws NumberFormatException, though the queries above bind
                    // it as text.
                    double _totaleriga = utils._calcolatotalerigaordine(this.ba, (int) Double.parseDouble(_idordine),
                            _riga.GetInt("Rig"));
                    _testo = _testo + _get_impostaallineamento(50);
                    // For category "C" the unit price is rounded to the decimals of the product's
                    // unit of measure, or 2 when no unit row is found. The line amount is always
                    // rounded to 2 decimals.
                    if (utils._ottienitipocategoria(this.ba, _riga.GetLong("IDProd")).equals("C")) {
                        // Unit price decimals come from the product's unit of measure
                        SQL.CursorWrapper _unitamisura = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery2("SELECT Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Ordine_Det.ID_Ordine = "
                                + "? AND Ordine_Det.Riga = " + BA.NumberToString(main_2._a_paga_riga[_i]), new String[]{_idordine}));
                        int _decimali;
                        if (_unitamisura.getRowCount() > 0) {
                            _unitamisura.setPosition(0);
                            _decimali = _unitamisura.GetInt("DecimaliPrzProdotti");
                        } else {
                            _decimali = 2;
                        }
                        _unitamisura.Close();
                        _testo = _testo + _get_scrivitesto("("
                                + utils._formattaprezzo(this.ba, BA.NumberToString(utils._round5up(this.ba, _totaleriga, _decimali)))
                                + ")     " + utils._formattaprezzo(this.ba,
                                BA.NumberToString(utils._round5up(this.ba, main_2._a_paga_qnta[_i] * _totaleriga, 2))));
                    } else {
                        _testo = _testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                                Common.NumberFormat(main_2._a_paga_qnta[_i] * _totaleriga, 0, 2)));
                    }
                    // The running total adds the unrounded quantity times line total, for example
                    // 3 x 1.5 = 4.5. Rounding happens only when amounts are printed.
                    _totale += main_2._a_paga_qnta[_i] * _totaleriga;
                }
                _riga.Close();
            }
        }

        // Cover charge
        if (main_2._ncoperti_in_conto > 0 && main_2._gestionecoperti.equals("F")
                && (main_2._ditta_intfiscrepartocoperto == _idfiscale || !main_2._multifiscalita_attiva)) {
            _testo = _testo + _get_impostaallineamento(48);
            _testo = _testo
                    + _get_scrivitesto(BA.NumberToString(main_2._ncoperti_in_conto) + "x " + main_2._descrizionecoperti);
            _testo = _testo + _get_impostaallineamento(50);
            double _importocoperti = (double) main_2._ncoperti_in_conto * main_2._prezzocoperto;
            _testo = _testo + _get_scrivitesto(utils._formattaprezzo(this.ba, Common.NumberFormat(_importocoperti, 0, 2)));
            double _importocopertiscontato = _importocoperti;
            if (main_2._percscontocoperti > 0.0) {
                // For example, 4 covers at 2.50 give 10.00; a 15% discount leaves 8.50, and that
                // discounted amount is what enters the total.
                _importocopertiscontato = utils._round5up(this.ba, _importocoperti - main_2._percscontocoperti * _importocoperti / 100.0, 2);
                // A whole percentage prints without decimals, so 10.0 becomes "10%". Otherwise it
                // is rounded to 2 decimals, so 12.5 prints as a formatted price with "%".
                String _percentuale = main_2._percscontocoperti % 1.0 == 0.0
                        ? BA.NumberToString(Common.Round(main_2._percscontocoperti)) + "%"
                        : utils._formattaprezzo(this.ba,
                        BA.NumberToString(utils._round5up(this.ba, main_2._percscontocoperti, 2))) + "%";
                _testo = _testo + _get_impostaallineamento(48);
                _testo = _testo + _get_scrivitesto("SCONTO " + _percentuale);
                _testo = _testo + _get_impostaallineamento(50);
                _testo = _testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                        BA.NumberToString(0.0 - utils._round5up(this.ba, main_2._percscontocoperti * _importocoperti / 100.0, 2))));
            }
            _totale += _importocopertiscontato;
        }

        _testo = _testo + _get_impostaallineamento(50);
        // Discount on the whole bill
        if (main_2._sconto_e > 0.0) {
            _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
            _testo = _testo + _get_cambiadimensionefont(16);
            _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10))
                    + "TOTALE LORDO                       "
                    + utils._formattaprezzo(this.ba, BA.NumberToString(utils._round5up(this.ba, _totale, 2)))
                    + BA.ObjectToString(Common.Chr(10)));
            _testo = _testo + _get_scrivitesto("SCONTO -"
                    + utils._formattaprezzo(this.ba, BA.NumberToString(utils._round5up(this.ba, main_2._sconto_e, 2))));
            _totale -= main_2._sconto_e;
            _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        }
        _testo = _testo + _get_cambiadimensionefont(24);
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + "------------");
        _testo = _testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                BA.ObjectToString(Common.Chr(10)) + "TOTALE EURO                        "
                + utils._formattaprezzo(this.ba, BA.NumberToString(utils._round5up(this.ba, _totale, 2))))
                + BA.ObjectToString(Common.Chr(10)));
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + "------------");
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(13)));
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(13)));
        _testo = _testo + _get_impostalunghezzapagina(2);
        _testo = _testo + _get_tagliapagina();

        // Spool file named after the current timestamp and the printer alias
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        // The spool file name is a timestamp to the millisecond plus the printer alias, for
        // example "20240101120000123_" followed by the alias and ".txt". The date format set just
        // above stays in effect after this method returns, so later callers of DateTime.Date get
        // this format unless they set their own.
        String _nomefile = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
        // With protocol "IMINPRINT" the text is built but no file is written. The method returns
        // "" in every case.
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", _nomefile, _testo);
        }
        return "";
    }
    /**
     * Builds the text of an uncollected memo or summary for sale document _iddoc, using the
     * printer commands of this class. In order it adds the fiscal header, the title, the customer,
     * the items, the totals, the VAT summary and the cut command.
     */
    public String  _generamemononriscossodavendita (long _iddoc, boolean _modalitafranchising) throws Exception{
        String _testocontrino = "";
        String _numscontrino = "";
        String _logotipo = "";
        String _datadoc = "";
        double _totaleimponibile = 0;
        double _ivaaliquota = 0;
        double _ivavalore = 0;
        double _impnetto = 0;
        double _lordo = 0;
        long _idccass = 0L;
        double _prezzoprodotto = 0;
        double _valoresconto = 0;
        String _nomefilemono = "";
        // Each later call replaces the earlier one, so the formats in effect are dd/MM/yyyy and
        // HH:mm:ss.
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm:ss");

        //recupero dati testata documento
         {
            SQL.CursorWrapper cur =new SQL.CursorWrapper();
            cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main_2._ssql.ExecQuery("SELECT Vendite_Testa.DataDoc AS Data, Vendite_Testa.ValoreSconto, Vendite_Testa.Progressivo, Vendite_Testa.IDIntFiscale, Vendite_Testa.Logotipo FROM Vendite_Testa WHERE Vendite_Testa.NumDoc = " + BA.NumberToString(_iddoc))));
            _idccass = 0L;
            _valoresconto = 0;
            _datadoc = "";
            _numscontrino = "";
            _logotipo = "";
            // With no header row, the ID is 0, the discount is 0 and the date and number are
            // empty. The receipt is still built from these defaults.
            if (cur.getRowCount()!=0) {
                cur.setPosition(0);
                _idccass = cur.GetLong("IDIntFiscale");
                _valoresconto = cur.GetDouble("ValoreSconto");
                _datadoc = cur.GetString("Data");
                _numscontrino = BA.NumberToString(cur.GetLong("Progressivo"));
                _logotipo = cur.GetString("Logotipo");
            }
            cur.Close();
        }
;
        _datadoc = _datadoc.replace("/","-");

        _testocontrino = "";

        // When the setting is off, no header is printed and _testocontrino stays empty here.
        if (main_2._stampaintsupreconti) {
            //intestazione fiscale, in mancanza quella del punto vendita
             {
                SQL.CursorWrapper cur =new SQL.CursorWrapper();
                // This looks up the fiscal holder linked to the document for this company. The
                // header of the point of sale is used only when that lookup returns no rows.
                cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE IDAzienda = " + main_2._company_id + " AND (IntestatarioFiscale = 1) AND ID = " + BA.NumberToString(_idccass))));
                if (cur.getRowCount()==0) {
                    cur.Close();
                    cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = " + BA.NumberToString(main_2._idpuntovendita))));
                }
                if (cur.getRowCount()!=0) {
                        cur.setPosition(0);
                        String[] _testi_cli = null;
                        String _testo_cli = "";
                        String _numrighe = "";
                        _testo_cli = _get_impostaallineamento((int) (49));
                        if (cur.GetString("RagioneSociale")!= null) {
                            _testo_cli = _testo_cli+_get_cambiadimensionefont((int) (24));
                                _testi_cli = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,cur.GetString("RagioneSociale")),(int) (30));
                                int step40 = 1;
                                final int limit40 = (int) (_testi_cli.length-1);
                                // The step is fixed at 1, so this is a plain ascending loop over
                                // the wrapped lines of the company name.
                                for (int index40 = 0;(step40 > 0 && index40 <= limit40) || (step40 < 0 && index40 >= limit40) ;index40 = ((int)(0 + index40 + step40))  ) {
                                    _testo_cli = _testo_cli+_get_scrivitesto(_testi_cli[(int) (index40)]);
                                }
                            ;
                        }
                        _testo_cli = _testo_cli+_get_cambiadimensionefont((int) (0));
                        if (cur.GetString("Indirizzo") != null) {
                            _testo_cli = _testo_cli+_get_scrivitesto(utils._controllastringascontrino(ba,cur.GetString("Indirizzo")));
                        }
                        if (cur.GetString("Cap") != null) {
                            _testo_cli = _testo_cli+_get_scrivitesto_senzatrim(cur.GetString("Cap"));
                        }
                        if (cur.GetString("Citta") != null) {
                            _testo_cli = _testo_cli+_get_scrivitesto_senzatrim(" "+utils._controllastringascontrino(ba,cur.GetString("Citta"))+" ");
                        }
                        if (cur.GetString("Provincia") != null) {
                            _testo_cli = _testo_cli+_get_scrivitesto("("+utils._controllastringascontrino(ba,cur.GetString("Provincia"))+")");
                        }
                        if (cur.GetString("PartitaIva") != null) {
                            _testo_cli = _testo_cli+_get_scrivitesto("P.IVA "+utils._controllastringascontrino(ba,cur.GetString("PartitaIva")));
                        }
                        _numrighe = "";
                        if (cur.GetString("Telefono") != null) {
                            _numrighe = cur.GetString("Telefono");
                        }
                        // The mobile number is used only when the landline is missing or empty. At
                        // most one phone line is printed.
                        if (_numrighe.equals("") && cur.GetString("Cellulare") != null) {
                            _numrighe = cur.GetString("Cellulare");
                        }
                        if (_numrighe.equals("") == false) {
                            _testo_cli = _testo_cli+_get_scrivitesto("Tel. "+utils._controllastringascontrino(ba,_numrighe));
                        }
                        // This assigns the text instead of appending it, which is correct because
                        // _testocontrino is still empty at this point.
                        _testocontrino = _testo_cli+_get_scrivitesto("");
                };
                cur.Close();
            }
;
        };
        _testocontrino = _testocontrino+_get_impostaallineamento((int) (49))+_get_cambiadimensionefont((int) (56));

        // Company 2212 gets an economic summary title, with asterisks when the Logotipo is "MNR".
        // All other companies get a title that depends on franchising mode.
        if (main_2._company_id.equals(BA.NumberToString(2212))) {
            if (_logotipo.equals("MNR")) {
                _testocontrino = _testocontrino+_get_scrivitesto("**RIEP. ECONOMICO**");
            } else {
                _testocontrino = _testocontrino+_get_scrivitesto("RIEP. ECONOMICO");
            }
            _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (40));
            _testocontrino = _testocontrino+_get_scrivitesto("nr. "+_numscontrino+" del "+utils._cambiaformatodata(ba,_datadoc,"yyyy-MM-dd","dd/MM/yyyy"));
        } else {
            if (_modalitafranchising) {
                _testocontrino = _testocontrino+_get_scrivitesto("MEMO NON RISCOSSO");
            } else {
                _testocontrino = _testocontrino+_get_scrivitesto("CORR. NON RISCOSSO");
            }
            _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (40));
            _testocontrino = _testocontrino+_get_scrivitesto("nr. "+_numscontrino+" del "+utils._cambiaformatodata(ba,_datadoc,"yyyy-MM-dd","dd/MM/yyyy"));
        }
        _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(10))));
        _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (24));
        //dati cliente
        String[] _infocliente = new String[(int) (0)];
        Arrays.fill(_infocliente,"");
        String[] _infocliente1 = new String[(int) (0)];
        Arrays.fill(_infocliente1,"");
        String _numrighe = "";
        String _numrighe1 = "";
         {
            SQL.CursorWrapper cur =new SQL.CursorWrapper();
            // The customer is matched on both ID and device, since the ID alone is not enough to
            // join to the sale.
            cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main_2._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.* FROM Anagrafica_EntitaContabili INNER JOIN Vendite_Testa ON Anagrafica_EntitaContabili.ID = Vendite_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = " + BA.NumberToString(_iddoc))));
            if (cur.getRowCount()!=0) {
                    cur.setPosition((int) (0));
                    String _ragionesoc = "";
                    String _nomecognome = "";
                    _infocliente1 = utils._ottienimultirigasmart(ba,cur.GetString("RagioneSociale"),(int) (36));
                    _infocliente = utils._ottienimultirigasmart(ba,cur.GetString("Cognome")+" "+cur.GetString("Nome"),(int) (36));
                    _numrighe = "";
                    if (cur.GetString("PartitaIva")!= null) {
                        _numrighe = cur.GetString("PartitaIva");
                    }
                    _numrighe1 = "";
                    if (cur.GetString("CodiceFiscale")!= null) {
                        _numrighe1 = cur.GetString("CodiceFiscale");
                    }
                    _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (8));
                    _testocontrino = _testocontrino+_get_impostaallineamento((int) (48));
                    _testocontrino = _testocontrino+_get_scrivitesto("DESTINATARIO:");
                    _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (0));

                    if (_numrighe.equals("") == false) {
                        _numrighe = utils._controllastringascontrino(ba,"P.IVA "+cur.GetString("PartitaIva"));
                    } else {
                        _numrighe = utils._controllastringascontrino(ba,"COD.F "+cur.GetString("CodiceFiscale"));
                    }
                    _ragionesoc = utils._controllastringascontrino(ba,cur.GetString("RagioneSociale").trim().toUpperCase());
                    _nomecognome = utils._controllastringascontrino(ba,cur.GetString("Nome").trim().toUpperCase()+" "+cur.GetString("Cognome").trim().toUpperCase());
                    String _indirizzo = "";
                    String _citta = "";

                    _indirizzo = utils._controllastringascontrino(ba,cur.GetString("Indirizzo").trim());
                    _citta = utils._controllastringascontrino(ba,cur.GetString("Citta").trim()+" "+cur.GetString("Provincia").trim().toUpperCase());

                    // Each customer field is wrapped to 45 columns, and the loops below skip any
                    // wrapped line that is blank.
                    String[] _righeidfiscale = utils._ottienimultirigasmart(ba,_numrighe,(int) (45));
                    String[] _righeragionesoc = utils._ottienimultirigasmart(ba,_ragionesoc,(int) (45));
                    String[] _righenomecognome = utils._ottienimultirigasmart(ba,_nomecognome.trim(),(int) (45));
                    String[] _righeindirizzo = utils._ottienimultirigasmart(ba,_indirizzo,(int) (45));
                    String[] _righecitta = utils._ottienimultirigasmart(ba,_citta,(int) (45));

                    {
                        final int step144 = 1;
                        final int limit144 = (int) (_righeragionesoc.length-1);
                        for (int index144 = 0;(step144 > 0 && index144 <= limit144) || (step144 < 0 && index144 >= limit144) ;index144 = ((int)(0 + index144 + step144))  ) {
                            if (_righeragionesoc[(int) (index144)].trim().length() > 0) {
                                _testocontrino = _testocontrino+_get_scrivitesto(_righeragionesoc[(int) (index144)]);
                            }
                        }
                    };
                    {
                        final int step148 = 1;
                        final int limit148 = (int) (_righeidfiscale.length-1);
                        for (int index148 = 0;(step148 > 0 && index148 <= limit148) || (step148 < 0 && index148 >= limit148) ;index148 = ((int)(0 + index148 + step148))  ) {
                            if (_righeidfiscale[(int) (index148)].trim().length() > 0) {
                                _testocontrino = _testocontrino+_get_scrivitesto(_righeidfiscale[(int) (index148)]);
                            }
                        }
                    };
                    {
                        final int step150 = 1;
                        final int limit150 = (int) (_righenomecognome.length-1);
                        for (int index150 = 0;(step150 > 0 && index150 <= limit150) || (step150 < 0 && index150 >= limit150) ;index150 = ((int)(0 + index150 + step150))  ) {
                            if (_righenomecognome[(int) (index150)].trim().length() > 0) {
                                _testocontrino = _testocontrino+_get_scrivitesto(_righenomecognome[(int) (index150)]);
                            }
                        }
                    };
                    {
                        final int step152 = 1;
                        final int limit152 = (int) (_righeindirizzo.length-1);
                        for (int index152 = 0;(step152 > 0 && index152 <= limit152) || (step152 < 0 && index152 >= limit152) ;index152 = ((int)(0 + index152 + step152))  ) {
                            if (_righeindirizzo[(int) (index152)].trim().length() > 0) {
                                _testocontrino = _testocontrino+_get_scrivitesto(_righeindirizzo[(int) (index152)]);
                            }
                        }
                    };
                    {
                        final int step158 = 1;
                        final int limit158 = (int) (_righecitta.length-1);
                        for (int index158 = 0;(step158 > 0 && index158 <= limit158) || (step158 < 0 && index158 >= limit158) ;index158 = ((int)(0 + index158 + step158))  ) {
                            if (_righecitta[(int) (index158)].trim().length() > 0) {
                                _testocontrino = _testocontrino+_get_scrivitesto(_righecitta[(int) (index158)]);
                            }
                        }
                    };
            }
            cur.Close();
        }
;
        _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(10))));

        //elenco articoli
         {
            SQL.CursorWrapper cur =new SQL.CursorWrapper();
            cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main_2._ssql.ExecQuery("SELECT Vendite_Det.Descrizione As PROD, Vendite_Det.Qta As QUANT , Vendite_Det.Prezzo As PREZ, Listino.IDUnMisura AS IDUNMIS, Vendite_Det.DescrizioneRicCliente AS DESCRICCLI, Vendite_Det.Variazioni FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = " + BA.NumberToString(_iddoc))));
            _lordo = (double) (0);
            int _decart = 0;
             {
                final int limit205 = (int) (cur.getRowCount()-1);
                for (int index205 = 0; index205 <= limit205;index205++){
                    cur.setPosition(index205);
                    // Zero-price lines are dropped only when the setting equals "1". With any
                    // other value every line prints, including lines that cost nothing.
                    if (cur.GetDouble("PREZ")!=0 || main_2._escludiprezzozeroscontrino.equals("1") == false) {
                            _testocontrino = _testocontrino+_get_impostaallineamento((int) (48));
                            _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (8));
                            _prezzoprodotto = utils._round5up(ba,cur.GetDouble("PREZ"),(int) (2));
                            // Listino is LEFT JOINed, so a product may have no unit of measure.
                            // Any ID that is not positive falls back to 2 decimals.
                            if (cur.GetLong("IDUNMIS")>0) {
                                _decart = utils._calcoladecimaliprezzounitamisura(ba,cur.GetLong("IDUNMIS"));
                            } else {
                                _decart = (int) (2);
                            }
                            _numrighe = BA.NumberToString(utils._round5up(ba,cur.GetDouble("QUANT"),_decart));
                            String _nomeart = "";

                            _nomeart = utils._controllastringascontrino(ba,cur.GetString("PROD"));
                            // A negative ACCONTO line is a deduction of a deposit already paid. It
                            // gets a translated prefix before the description is cut.
                            if (cur.GetString("Variazioni").equals("ACCONTO") && _prezzoprodotto < 0) {
                                _nomeart = utils._controllastringascontrino(ba,utils._traduciparole(ba,"DETRAZIONE ACCONTO",main_2._linguamate))+" "+_nomeart;
                            }
                            _nomeart = utils._controllastringascontrino(ba,_nomeart);
                            // Descriptions are cut to 30 characters so that the quantity and the
                            // name fit on one line.
                            if (_nomeart.length()>30) {
                                _nomeart = _nomeart.substring((int) (0),(int) (30));
                            }
                            _testocontrino = _testocontrino+_get_scrivitesto(_numrighe+"x "+_nomeart);

                            if (cur.GetString("DESCRICCLI")!= null && cur.GetString("DESCRICCLI").equals("") == false) {
                                _testocontrino = _testocontrino+_get_impostaallineamento((int) (48));
                                _testocontrino = _testocontrino+_get_scrivitesto(utils._controllastringascontrino(ba,main_2._titolodescriccliente)+": "+utils._controllastringascontrino(ba,cur.GetString("DESCRICCLI")));
                            };
                            _testocontrino = _testocontrino+_get_impostaallineamento((int) (50));
                            _testocontrino = _testocontrino+_get_scrivitesto("("+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_prezzoprodotto,_decart)))+")     "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,(double)Double.parseDouble(_numrighe)*_prezzoprodotto,(int) (2)))));
                            _lordo = _lordo+(double)Double.parseDouble(_numrighe)*_prezzoprodotto;
                    }
                }
            }
;
            cur.Close();
        }
;
        _testocontrino = _testocontrino+_get_impostaallineamento((int) (50));

        // The gross total and discount lines are printed only for a positive discount. _lordo
        // becomes the net amount only after the gross has been printed.
        if (_valoresconto>0) {
            _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(10))));
            _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (16));
            _testocontrino = _testocontrino+_get_scrivitesto(""+BA.ObjectToString(Common.Chr((int)(10)))+"TOTALE LORDO                       "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_lordo,(int) (2))))+BA.ObjectToString(Common.Chr((int)(10))));
            _testocontrino = _testocontrino+_get_scrivitesto("SCONTO -"+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_valoresconto,(int) (2)))));
            _lordo = _lordo-_valoresconto;
            _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(10))));
        }

        _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (24));
        _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(10)))+"------------");
        _testocontrino = _testocontrino+_get_scrivitesto(utils._formattaprezzo(ba,BA.ObjectToString(Common.Chr((int)(10)))+"TOTALE EURO                        "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_lordo,(int) (2)))))+BA.ObjectToString(Common.Chr((int)(10))));
        _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(10)))+"------------");
        _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(13))));
        _testocontrino = _testocontrino+_get_impostaallineamento((int) (49));
        _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (0));
        _testocontrino = _testocontrino+_get_scrivitesto("Pagamento: NON RISCOSSO");
        _testocontrino = _testocontrino+_get_scrivitesto("");

        //riepilogo iva: prima dai menu fissi, altrimenti dalle righe di vendita
        double _scontopercentuale = 0;
         {
            SQL.CursorWrapper cur =new SQL.CursorWrapper();
            // VAT is summarized from the fixed menu rows first. Rows are grouped by Logotipo,
            // Progressivo and rate, so one rate can appear on more than one line.
            cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main_2._ssql.ExecQuery("SELECT\t\tVendite_det_MenuFissi.Logotipo AS Logotipo, Vendite_det_MenuFissi.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det_MenuFissi.Totale) As Totale FROM     \tVendite_det_MenuFissi INNER JOIN Tab_IVA_Gestione ON \tVendite_det_MenuFissi.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det_MenuFissi.NumDoc = " + BA.NumberToString(_iddoc) + " GROUP BY \tVendite_det_MenuFissi.Logotipo, Vendite_det_MenuFissi.Progressivo,Tab_IVA_Gestione.Aliquota ")));
            // The sale detail rows are used only when the document has no fixed menu rows. The two
            // sources are never mixed.
            if (cur.getRowCount()==0) {
                    cur.Close();
                    cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main_2._ssql.ExecQuery("SELECT\t\tVendite_det.Logotipo AS Logotipo, Vendite_det.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det.Totale) As Totale FROM     \tVendite_det INNER JOIN Tab_IVA_Gestione ON \tVendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det.NumDoc =  " + BA.NumberToString(_iddoc) + " GROUP BY \tVendite_det.Logotipo, Vendite_det.Progressivo,Tab_IVA_Gestione.Aliquota ")));
            }
            _scontopercentuale = (_valoresconto*100)/(utils._round5up(ba,_lordo,(int) (2))+_valoresconto);
            _testocontrino = _testocontrino+_get_impostaallineamento((int) (48));
            _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (8));
            _testocontrino = _testocontrino+_get_scrivitesto("	ALIQ.	   IMPONIBILE		IVA"+BA.ObjectToString(Common.Chr((int)(10))));
             {
                final int limit300 = (int) (cur.getRowCount()-1);
                for (int index300 = 0; index300 <= limit300;index300++){
                    cur.setPosition(index300);
                    _ivaaliquota = cur.GetDouble("ValoreIva");
                    // Each VAT group total is reduced by the same discount percentage, so the
                    // groups share the document discount in proportion. For example, a group total
                    // of 110.00 with a 10% discount gives 99.00.
                    _impnetto = cur.GetDouble("Totale")-cur.GetDouble("Totale")*_scontopercentuale/(double)100;
                    _totaleimponibile = utils._round5up(ba,(_impnetto*100)/(_ivaaliquota+100),(int) (2));
                    _ivavalore = utils._round5up(ba,(_impnetto-_totaleimponibile),(int) (2));
                    _testocontrino = _testocontrino+_get_scrivitesto("	"+utils._formattaprezzo(ba,BA.NumberToString(_ivaaliquota))+"	   "+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_totaleimponibile,(int) (2)))),(int) (5)," ")+"	   "+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(_ivavalore)),(int) (8)," "));
                }
            }
;
            cur.Close();
        }
;
        _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(13))));
        // The page length is set just before the cut, after all the content has been added.
        _testocontrino = _testocontrino+_get_impostalunghezzapagina((int) (7));
        _testocontrino = _testocontrino+_get_tagliapagina();

        // This changes the global date format, and the change stays in effect after the method
        // returns.
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        // The file name is a timestamp to the millisecond followed by the printer alias, so names
        // sort in creation order.
        _nomefilemono = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";

        // With the IMINPRINT protocol no file is written. The text is built but is not passed on
        // from here.
        if (_protocollo.equals("IMINPRINT") == false) {
            //scrivi file scontrino nella cartella dello spooler
            File.WriteString(printspooler._targetdir+"/PRINT",_nomefilemono,_testocontrino);
        }

        // The method always returns an empty string. The receipt text reaches the printer only
        // through the spooler file.
        return "";
    }
// Builds the reservation memo print job and writes it to the spooler folder (unless printing via IMINPRINT).
public String  _generamemoprenotazioni(String _id,long _idcliente,String _device) throws Exception{
int _nchars = 0;
String _comando = "";
SQL.CursorWrapper _cursore = null;
SQL.CursorWrapper _cursore1 = null;
SQL.CursorWrapper _cursore2 = null;
SQL.CursorWrapper _cliente = null;
String[] _testo = null;
String _testooriginale = "";
// Any other printer type leaves _nchars at 0, which is the width passed to every separator line
// below.
if (main_2._tipostampante.equals("EPSOT")) { 
_nchars = (int) (21);
 }else if(main_2._tipostampante.equals("AURES")) { 
_nchars = (int) (28);
 };
_comando = _comando+_get_impostafont(49);
_comando = _comando+_get_impostaallineamento(49);
// Only the first matching row is used, and only its RagioneSociale is printed.
_cursore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "+BA.NumberToString(main_2._idpuntovendita)));
if (_cursore.getRowCount()!=0) { 
_cursore.setPosition((int) (0));
if (_cursore.GetString("RagioneSociale")!= null) { 
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto(_cursore.GetString("RagioneSociale"));
 };
};
// The cursor is closed whether or not a row was found.
_cursore.Close();
_comando = _comando+_get_cambiadimensionefont(20);
_comando = _comando+_get_scrivitesto(_riempistringa("",(int) (_nchars),"-"));
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(60);
_comando = _comando+_get_scrivitesto("PRENOTAZIONE");
_cursore1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT * FROM Archivio_Prenotazioni WHERE ID_Prenotazione = ?", new String[]{_id}));
// If the reservation id matches no row, the memo holds only the header, the title and the
// signature area.
if (_cursore1.getRowCount()>0) { 
_cursore1.setPosition((int) (0));
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("EVENTO : ");
_comando = _comando+_get_cambiadimensionefont(16);
// Character 9, a tab, separates the label from the value.
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString((char)(9))+_cursore1.GetString("Nome"));
_comando = _comando+_get_scrivitesto("");
_comando = _comando+_get_cambiadimensionefont(20);
_comando = _comando+_get_scrivitesto(_riempistringa("",(int) (_nchars),"-"));
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("DATA : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString((char)(9))+_cursore1.GetString("Giorno"));
_comando = _comando+_get_scrivitesto("");
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("DA ORA : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(" "+_cursore1.GetString("Da_Ora"));
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString((char)(9))+"A ORA : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(" "+_cursore1.GetString("A_Ora"));
_comando = _comando+_get_scrivitesto("");
// Notes go through utils._controllastringascontrino before printing, and only when non-null and
// non-empty.
if (_cursore1.GetString("Note")!= null && !_cursore1.GetString("Note").equals("")) { 
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("NOTE : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(" "+utils._controllastringascontrino(ba,_cursore1.GetString("Note")));
_comando = _comando+_get_scrivitesto("");
 };
if (_cursore1.GetString("ID_Tavolo")!= null && !_cursore1.GetString("ID_Tavolo").equals("")) { 
// Tables in rooms of type 'C' are excluded, so for them no POSTAZIONE line is printed.
_cursore2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Tab_Tavoli.Numero_Tavolo,Tab_Stanze.Desc_Stanza "+"FROM Tab_Tavoli "+"INNER JOIN Tab_Stanze on Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza "+"WHERE Tab_Tavoli.ID_Tavolo = ? And Tab_Stanze.Tipo_Stanza <> 'C' ", new String[]{_cursore1.GetString("ID_Tavolo")}));
if (_cursore2.getRowCount()>0) { 
_cursore2.setPosition((int) (0));
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("POSTAZIONE : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(" "+_cursore2.GetString("Numero_Tavolo")+" ("+_cursore2.GetString("Desc_Stanza")+")");
_comando = _comando+_get_scrivitesto("");
};
// _cursore2 is opened and closed only inside this branch, so it stays null when the reservation
// has no table.
_cursore2.Close();
 };
Common.LogImpl("440829056",BA.NumberToString(_idcliente)+" - "+_device,0);
// The customer block needs a non-zero id and a non-empty device; _device must not be null because
// equals is called on it.
if (_idcliente!=0 && !_device.equals("")) { 
// Device is passed as a bound parameter instead of being quoted into the query
_cliente = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT     Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Telefono, Anagrafica_EntitaContabili.Cellulare, Anagrafica_EntitaContabili.Note FROM       Anagrafica_EntitaContabili  WHERE     Anagrafica_EntitaContabili.ID = "+BA.NumberToString(_idcliente)+" AND Anagrafica_EntitaContabili.Device = ? AND Anagrafica_EntitaContabili.IDAzienda = "+main_2._company_id+" ", new String[]{_device}));
if (_cliente.getRowCount()>0) { 
_cliente.setPosition((int) (0));
_comando = _comando+_get_cambiadimensionefont(20);
_comando = _comando+_get_scrivitesto(_riempistringa("",(int) (_nchars),"-"));
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto("CLIENTE : ");
if (!_cliente.GetString("RagioneSociale").equals("")) { 
// The typographic apostrophe is replaced with a plain one, and the upper-cased name is split into
// rows of at most 23 characters.
_testooriginale = _cliente.GetString("RagioneSociale").toUpperCase().replace("’","'");
_testo = utils._ottienimultirigasmart(ba,_testooriginale,(int) (23));
_comando = _comando+_get_impostaallineamento(48);
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(24);
for (int _riga = 0; _riga <= _testo.length-1; _riga++) {
_comando = _comando+_get_scrivitesto(_testo[_riga]);
 }
_comando = _comando+_get_impostaallineamento(49);
 }else if(!_cliente.GetString("Nome").equals("") && !_cliente.GetString("Cognome").equals("")) { 
_testooriginale = _cliente.GetString("Cognome").toUpperCase().replace("’","'")+_cliente.GetString("Nome").toUpperCase().replace("’","'");
_testo = utils._ottienimultirigasmart(ba,_testooriginale,(int) (23));
_comando = _comando+_get_impostaallineamento(48);
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(24);
for (int _riga = 0; _riga <= _testo.length-1; _riga++) {
_comando = _comando+_get_scrivitesto(_testo[_riga]);
 }
_comando = _comando+_get_impostaallineamento(49);
 };
// The mobile number is printed only when the landline is null or empty, never both.
if (_cliente.GetString("Telefono")!= null && !_cliente.GetString("Telefono").equals("")) { 
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("TEL. : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString((char)(9))+_cliente.GetString("Telefono"));
_comando = _comando+_get_scrivitesto("");
 }else if((_cliente.GetString("Cellulare")!= null) && !_cliente.GetString("Cellulare").equals("")) { 
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("CEL. : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString((char)(9))+_cliente.GetString("Cellulare"));
_comando = _comando+_get_scrivitesto("");
 };
if (_cliente.GetString("Note")!= null && !_cliente.GetString("Note").equals("")) { 
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("NOTE : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString((char)(9))+utils._controllastringascontrino(ba,_cliente.GetString("Note")));
_comando = _comando+_get_scrivitesto("");
 };
_comando = _comando+_get_cambiadimensionefont(20);
_comando = _comando+_get_scrivitesto(_riempistringa("",(int) (_nchars),"-"));
 };
_cliente.Close();
 };
_cursore1.Close();
 };
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont((int) (0));
_comando = _comando+_get_scrivitesto("");
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto("Firma :                         ");
// The page length is set before the cut command, so that step comes right before the cut.
_comando = _comando+_get_impostalunghezzapagina(5);
_comando = _comando+_get_tagliapagina();
// This sets the app-wide DateTime format, so any later DateTime.Date call elsewhere returns this
// 17-digit timestamp until the format is set again.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// The spool file name is the timestamp to the millisecond, an underscore, the printer alias and
// ".txt", for example 17 digits + "_" + alias + ".txt".
String __rigo = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
// With IMINPRINT nothing is written, so the built command string is discarded.
if ((_protocollo).equals("IMINPRINT")) { 
 }else {
File.WriteString(printspooler._targetdir+"/PRINT",__rigo,_comando);
 };
return "";
}
/**
 * Builds receipts as one text string of printer commands for the spooler, using the protocol,
 * printer alias, printing user and printer language held in the fields below.
 */
    // Builds the pre-bill ("preconto") for an order and sends it to the print spooler
    public String _generapreconti(String idOrdine, long idFiscalita) throws Exception {
        String acapo = BA.ObjectToString(Common.Chr(10));
        int larghezzaRiga;
        // Any other printer type gets width 0 for the separator rows.
        if (main_2._tipostampante.equals("EPSOT")) {
            larghezzaRiga = 21;
        } else if (main_2._tipostampante.equals("AURES")) {
            larghezzaRiga = 28;
        } else {
            larghezzaRiga = 0;
        }
        // Only the D1 model on IMINPRINT gets a text width of 360.
        if (_protocollo.equals("IMINPRINT") && Phone.getModel().equals("D1")) {
            _iminprintutil._settextwidth(360);
        }
        barcode generatoreBarcode = null;
        // The logo is printed immediately as a bitmap, before any of the text below. It is skipped
        // when logo.png is not in the internal folder.
        if (_protocollo.equals("IMINPRINT") && File.Exists(File.getDirInternal(), "logo.png")) {
            CanvasWrapper.BitmapWrapper logo = Common.LoadBitmapResize(File.getDirInternal(), "logo.png",
                    Common.DipToCurrent(175), Common.DipToCurrent(75), true);
            generatoreBarcode = new barcode();
            generatoreBarcode._initialize(this.ba);
            _iminprintutil._printsinglebitmap(logo);
        }
        String testo = "" + _get_impostafont(49);
        testo = testo + _get_impostaallineamento(49);

        // Header with the fiscal owner's data, or the point of sale's data as a fallback
        if (main_2._stampaintsupreconti) {
            SQL.CursorWrapper intestazione = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE IDAzienda = "
                    + main_2._company_id + " AND (IntestatarioFiscale = 1) AND ID = " + BA.NumberToString(idFiscalita)));
            if (intestazione.getRowCount() == 0) {
                // The first cursor is closed before the variable is reused for the point of sale
                // fallback. Otherwise it would stay open.
                intestazione.Close();
                intestazione = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "
                        + BA.NumberToString(main_2._idpuntovendita)));
            }
            // If neither the fiscal owner nor the point of sale row exists, the whole header is
            // skipped.
            if (intestazione.getRowCount() != 0) {
                intestazione.setPosition(0);
                if (intestazione.GetString("RagioneSociale") != null) {
                    testo = testo + _get_cambiadimensionefont(24);
                    // The company name is split into rows of at most 30 characters.
                    String[] righeRagioneSociale = utils._ottienimultirigasmart(this.ba,
                            utils._controllastringascontrino(this.ba, intestazione.GetString("RagioneSociale")), 30);
                    for (int indice = 0; indice <= righeRagioneSociale.length - 1; indice++) {
                        testo = testo + _get_scrivitesto(righeRagioneSociale[indice]);
                    }
                }
                // For this single company id the font size set for the company name stays in
                // effect for the rest of the header.
                if (!main_2._company_id.equals(BA.NumberToString(2399))) {
                    testo = testo + _get_cambiadimensionefont(0);
                }
                if (intestazione.GetString("Indirizzo") != null) {
                    testo = testo + _get_scrivitesto(utils._controllastringascontrino(this.ba, intestazione.GetString("Indirizzo")));
                }
                if (intestazione.GetString("Cap") != null) {
                    // Postal code and city use the untrimmed writer so the spaces around the city
                    // survive, giving for example "20100 Milano (MI)".
                    testo = testo + _get_scrivitesto_senzatrim(intestazione.GetString("Cap"));
                }
                if (intestazione.GetString("Citta") != null) {
                    testo = testo + _get_scrivitesto_senzatrim(" "
                            + utils._controllastringascontrino(this.ba, intestazione.GetString("Citta")) + " ");
                }
                if (intestazione.GetString("Provincia") != null) {
                    testo = testo + _get_scrivitesto("("
                            + utils._controllastringascontrino(this.ba, intestazione.GetString("Provincia")) + ")");
                }
                if (intestazione.GetString("PartitaIva") != null) {
                    testo = testo + _get_scrivitesto("P.IVA "
                            + utils._controllastringascontrino(this.ba, intestazione.GetString("PartitaIva")));
                }
                String telefono;
                if (intestazione.GetString("Telefono") != null) {
                    telefono = intestazione.GetString("Telefono");
                } else {
                    telefono = "";
                }
                // The mobile number is used only when Telefono is null or empty, and no phone row
                // is printed when both are missing.
                if (telefono.equals("") && intestazione.GetString("Cellulare") != null) {
                    telefono = intestazione.GetString("Cellulare");
                }
                if (!telefono.equals("")) {
                    testo = testo + _get_scrivitesto("Tel. " + utils._controllastringascontrino(this.ba, telefono));
                }
                testo = testo + _get_scrivitesto("");
            }
            intestazione.Close();
        }

        // Reference person for orders without table and account
        SQL.CursorWrapper ordine = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT ID_Tavolo, IDConto, PersonaRif FROM Ordine_Testa WHERE ID_Ordine = " + idOrdine));
        if (ordine.getRowCount() != 0) {
            ordine.setPosition(0);
            // The reference person is printed only for orders with neither a table nor an account,
            // and only when PersonaRif is not empty.
            if (ordine.GetLong("ID_Tavolo").longValue() == 0L && ordine.GetLong("IDConto").longValue() == 0L
                    && ordine.GetString("PersonaRif") != null && !ordine.GetString("PersonaRif").equals("")) {
                testo = testo + _get_impostaallineamento(49);
                testo = testo + _get_cambiadimensionefont(32);
                testo = testo + _get_scrivitesto("");
                testo = testo + _get_scrivitesto("Rif: "
                        + utils._controllastringascontrino(this.ba, ordine.GetString("PersonaRif")));
            }
        }
        ordine.Close();
        testo = testo + _get_cambiadimensionefont(20);
        testo = testo + _get_scrivitesto(_riempistringa("", larghezzaRiga, "-"));
        if (!main_2._titolostampapreconto.trim().equals("")) {
            testo = testo + _get_cambiadimensionefont(60);
            testo = testo + _get_scrivitesto(utils._controllastringascontrino(this.ba, main_2._titolostampapreconto));
        }
        if (main_2._codicecanone.contains("NFR")) {
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                    + "- LICENZA NON DESTINATA ALLA VENDITA -" + acapo
                    + BA.ObjectToString(Common.Chr(13)));
        }
        // Ord 1 is the account linked directly to the order and Ord 2 is the account linked to the
        // order's table. Because of ORDER BY Ord, row 0 prefers the direct account, and only row 0
        // is printed.
        SQL.CursorWrapper conti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT 1 AS Ord, Tab_Conti.NomeConto AS NomeConto FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "
                + idOrdine
                + " UNION SELECT 2 AS Ord, Tab_Conti.NomeConto AS NomeConto FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo INNER JOIN Tab_Conti ON Tab_Tavoli.ID_Tavolo = Tab_Conti.ID_Tavolo_Collegato WHERE Ordine_Testa.ID_Ordine = "
                + idOrdine + " ORDER BY Ord"));
        if (conti.getRowCount() != 0) {
            conti.setPosition(0);
            testo = testo + _get_cambiadimensionefont(32);
            // The label switches to CAMERA as soon as any of the three flags is set.
            if (!main_2._hasasa && !main_2._hasida && !main_2._deschotelpercnt) {
                testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "CONTO", _idlinguastampante) + " "
                        + conti.GetString("NomeConto"));
            } else {
                testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "CAMERA", _idlinguastampante) + " "
                        + conti.GetString("NomeConto"));
            }
        }
        conti.Close();
        testo = testo + _get_cambiadimensionefont(14);
        SQL.CursorWrapper tavolo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
                + idOrdine));
        if (tavolo.getRowCount() > 0) {
            tavolo.setPosition(0);
            // The order number is the point of sale id followed by idOrdine, padded with "0". For
            // idOrdine "42" the pad count is 7 - 2 = 5. Ids longer than 7 characters give a
            // negative count.
            testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "Ordine", _idlinguastampante) + " "
                    + BA.NumberToString(main_2._idpuntovendita) + _riempistringasx(idOrdine, 7 - idOrdine.length(), "0") + "  -  "
                    + main_2._strtav_ + " " + tavolo.GetString("TAV"));
        } else {
            testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "Ordine", _idlinguastampante) + " "
                    + BA.NumberToString(main_2._idpuntovendita) + _riempistringasx(idOrdine, 7 - idOrdine.length(), "0"));
        }
        tavolo.Close();
        testo = testo + _get_cambiadimensionefont(20);
        testo = testo + _get_scrivitesto(_riempistringa("", larghezzaRiga, "-"));
        testo = testo + _get_cambiadimensionefont(14);
        testo = testo + _get_impostaallineamento(50);
        testo = testo + _get_scrivitesto("EURO" + acapo);

        // Order lines to be paid
        double totale = 0.0;
        // _a_paga_riga, _a_paga_qnta and _a_paga_idfs are parallel arrays read with the same
        // index, so the last two must be at least as long as the first. A line is taken when
        // multi-fiscality is off, when idFiscalita is 0 (no filter), or when its fiscal id
        // matches.
        for (int indiceRiga = 0; indiceRiga <= main_2._a_paga_riga.length - 1; indiceRiga++) {
            if (!main_2._multifiscalita_attiva || idFiscalita == 0L || main_2._a_paga_idfs[indiceRiga] == idFiscalita) {
                String queryRiga = "SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Ordine_Det.TipoRiga AS Tipo, Ordine_Det.ID_Prodotto AS IDProd ,Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) WHERE Ordine_Testa.ID_Ordine = "
                        + idOrdine + " AND Ordine_det.Riga = " + BA.NumberToString(main_2._a_paga_riga[indiceRiga]);
                SQL.CursorWrapper riga = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(queryRiga));
                // A line to pay that no longer exists in Ordine_Det is skipped and adds nothing to
                // the total.
                if (riga.getRowCount() != 0) {
                    testo = testo + _get_impostaallineamento(48);
                    riga.setPosition(0);
                    String suffissoVariazioni;
                    // In "Fissa" mode only a marker is appended when the variations have a
                    // non-zero value. In "Alias" mode they are listed one by one under the line.
                    if (main_2._descrvariazscontrino.equals("Fissa") && utils._calcolavalorevariazioni(this.ba, idOrdine,
                            BA.NumberToString(main_2._a_paga_riga[indiceRiga]), 0, true) != 0.0) {
                        suffissoVariazioni = "+Variaz.";
                    } else {
                        suffissoVariazioni = "";
                    }
                    testo = testo + _get_scrivitesto(BA.NumberToString(main_2._a_paga_qnta[indiceRiga]) + "x "
                            + _controllastringascontrino(riga.GetString("PROD")) + suffissoVariazioni);
                    if (main_2._descrvariazscontrino.equals("Alias")) {
                        String queryPersonalizzazioni = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "
                                + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Personalizzazioni.ID_Ordine = "
                                + idOrdine + " AND Ordine_Personalizzazioni.Riga_Ordine = "
                                + BA.NumberToString(main_2._a_paga_riga[indiceRiga]);
                        SQL.CursorWrapper personalizzazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(queryPersonalizzazioni));
                        for (int indice = 0; indice <= personalizzazioni.getRowCount() - 1; indice++) {
                            personalizzazioni.setPosition(indice);
                            testo = testo + _get_cambiadimensionefont(0);
                            testo = testo + _get_scrivitesto_senzatrim("   ");
                            testo = testo + _get_scrivitesto_senzatrim(personalizzazioni.GetString("ALIAS"));
                            testo = testo + _get_scrivitesto("");
                        }
                        personalizzazioni.Close();
                        String queryVariazioni = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                                + BA.NumberToString(main_2._linguamate)
                                + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                                + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = " + idOrdine
                                + " AND Ordine_Variazioni.Riga_Ordine = " + BA.NumberToString(main_2._a_paga_riga[indiceRiga])
                                + " AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
                        SQL.CursorWrapper variazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(queryVariazioni));
                        for (int indice = 0; indice <= variazioni.getRowCount() - 1; indice++) {
                            variazioni.setPosition(indice);
                            testo = testo + _get_cambiadimensionefont(0);
                            testo = testo + _get_scrivitesto_senzatrim("   ");
                            testo = testo + _get_scrivitesto_senzatrim(_controllastringascontrino(variazioni.GetString("ALIAS")
                                    + " " + variazioni.GetString("INGR")));
                            testo = testo + _get_scrivitesto("");
                        }
                        variazioni.Close();
                    }
                    // Sub-products of multiple lines
                    SQL.CursorWrapper sottoProdotti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "
                            + idOrdine + " AND Ordine_RigheMultiple.Riga_Ordine = "
                            + BA.NumberToString(main_2._a_paga_riga[indiceRiga])));
                    for (int indice = 0; indice <= sottoProdotti.getRowCount() - 1; indice++) {
                        sottoProdotti.setPosition(indice);
                        testo = testo + _get_cambiadimensionefont(8);
                        testo = testo + _get_scrivitesto_senzatrim("   -");
                        testo = testo + _get_scrivitesto(utils._controllastringascontrino(this.ba,
                                utils._getdescelemento(this.ba, sottoProdotti.GetLong("IDSottoProd"), "Listino",
                                _idlinguastampante)));
                        if (main_2._descrvariazscontrino.equals("Alias")) {
                            String queryVariazioniSottoRiga = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                                    + BA.NumberToString(main_2._linguamate)
                                    + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                                    + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = "
                                    + idOrdine + " AND Ordine_Variazioni.Riga_Ordine = "
                                    + BA.NumberToString(main_2._a_paga_riga[indiceRiga])
                                    + " AND Ordine_Variazioni.SottoRiga_Ordine = "
                                    + BA.NumberToString(sottoProdotti.GetInt("SRIGA")) + " ";
                            SQL.CursorWrapper variazioniSottoRiga = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(queryVariazioniSottoRiga));
                            for (int indiceVariazione = 0; indiceVariazione <= variazioniSottoRiga.getRowCount() - 1; indiceVariazione++) {
                                variazioniSottoRiga.setPosition(indiceVariazione);
                                testo = testo + _get_cambiadimensionefont(0);
                                testo = testo + _get_scrivitesto_senzatrim("    ");
                                testo = testo + _get_scrivitesto_senzatrim(_controllastringascontrino(variazioniSottoRiga.GetString("ALIAS")
                                        + " " + variazioniSottoRiga.GetString("INGR")));
                                testo = testo + _get_scrivitesto("");
                            }
                            variazioniSottoRiga.Close();
                        }
                    }
                    sottoProdotti.Close();
                    // Products of an "all you can eat" menu category are not charged
                    boolean menuAyce;
                    // Only list lines ("L") with a positive product id are checked, and only when
                    // AYCE is enabled. A product with no category row is charged normally.
                    if (riga.GetString("Tipo").equals("L") && riga.GetLong("IDProd") > 0L && main_2._ayce) {
                        SQL.CursorWrapper categoria = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT Tab_Categorie_Gestione.Menu_AYCE AS mAYCE FROM Listino INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Listino.ID_Prodotto = "
                                + BA.NumberToString(riga.GetLong("IDProd")) + " "));
                        if (categoria.getRowCount() != 0) {
                            categoria.setPosition(0);
                            menuAyce = categoria.GetInt("mAYCE") == 1;
                        } else {
                            menuAyce = false;
                        }
                        categoria.Close();
                    } else {
                        menuAyce = false;
                    }
                    double totaleRiga;
                    if (!menuAyce) {
                        // idOrdine is parsed as a double and cast to int, so a non-numeric id
                        // throws NumberFormatException and any decimals are dropped.
                        totaleRiga = utils._calcolatotalerigaordine(this.ba, (int) Double.parseDouble(idOrdine),
                                riga.GetInt("Rig"));
                    } else {
                        totaleRiga = 0.0;
                    }
                    testo = testo + _get_impostaallineamento(50);
                    testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                            Common.NumberFormat(main_2._a_paga_qnta[indiceRiga] * totaleRiga, 0, 2)));
                    // A line's discount block is printed only when the value discount is non-zero,
                    // even if a percentage is stored.
                    double scontoValore = utils._round5up(this.ba, riga.GetDouble("ScontoV"), 2);
                    double scontoPercentuale = riga.GetDouble("ScontoP");
                    if (scontoValore != 0.0) {
                        // The label shows a percentage only when ScontoP is non-zero. A whole
                        // value prints as an integer (10.0 becomes "10%"), while a fractional one
                        // is rounded to 2 decimals and formatted as a price.
                        String etichettaSconto = scontoPercentuale != 0.0
                                ? scontoPercentuale % 1.0 == 0.0 ? BA.NumberToString(Common.Round(scontoPercentuale)) + "%"
                                : utils._formattaprezzo(this.ba,
                                BA.NumberToString(utils._round5up(this.ba, scontoPercentuale, 2))) + "%" : "";
                        testo = testo + _get_impostaallineamento(48);
                        testo = testo + _get_scrivitesto("SCONTO " + etichettaSconto);
                        testo = testo + _get_impostaallineamento(50);
                        testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba, BA.NumberToString(0.0 - scontoValore)));
                    }
                    // The value discount is subtracted once per line, not per unit, and it is
                    // subtracted even when menuAyce made totaleRiga zero.
                    totale = totale + main_2._a_paga_qnta[indiceRiga] * totaleRiga - scontoValore;
                }
                riga.Close();
            }
        }

        // Cover charge
        if (main_2._ncoperti_in_conto > 0 && main_2._gestionecoperti.equals("F")
                && (main_2._ditta_intfiscrepartocoperto == idFiscalita || idFiscalita == 0L || !main_2._multifiscalita_attiva)) {
            testo = testo + _get_impostaallineamento(48);
            testo = testo + _get_scrivitesto(BA.NumberToString(main_2._ncoperti_in_conto) + "x "
                    + utils._traduciparole(this.ba, main_2._descrizionecoperti, _idlinguastampante));
            testo = testo + _get_impostaallineamento(50);
            double importoCoperti = (double) main_2._ncoperti_in_conto * main_2._prezzocoperto;
            testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba, Common.NumberFormat(importoCoperti, 0, 2)));
            if (main_2._percscontocoperti > 0.0) {
                // Discount and discounted amount are rounded separately. For example, 4 covers at
                // 2.50 give 10.00, and at 10% the discount is 1.00 and the charged amount 9.00.
                double scontoCoperti = utils._round5up(this.ba, main_2._percscontocoperti * importoCoperti / 100.0, 2);
                importoCoperti = utils._round5up(this.ba, importoCoperti - main_2._percscontocoperti * importoCoperti / 100.0, 2);
                String etichettaSconto = main_2._percscontocoperti % 1.0 == 0.0
                        ? BA.NumberToString(Common.Round(main_2._percscontocoperti)) + "%"
                        : utils._formattaprezzo(this.ba,
                        BA.NumberToString(utils._round5up(this.ba, main_2._percscontocoperti, 2))) + "%";
                testo = testo + _get_impostaallineamento(48);
                testo = testo + _get_scrivitesto("SCONTO " + etichettaSconto);
                testo = testo + _get_impostaallineamento(50);
                testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                        BA.NumberToString(0.0 - scontoCoperti)));
            }
            totale += importoCoperti;
        }
        testo = testo + _get_impostaallineamento(50);
        if (main_2._sconto_e > 0.0) {
            testo = testo + _get_cambiadimensionefont(16);
            testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                    acapo + utils._traduciparole(this.ba, "TOTALE", _idlinguastampante)
                    + " LORDO                       " + Common.NumberFormat(totale, 0, 2))
                    + acapo);
            testo = testo + _get_scrivitesto("SCONTO -" + BA.NumberToString(utils._round5up(this.ba, main_2._sconto_e, 2)));
            // The total drops by the unrounded _sconto_e, while the printed discount is rounded to
            // 2 decimals.
            totale -= main_2._sconto_e;
        }
        testo = testo + _get_cambiadimensionefont(24);
        testo = testo + _get_scrivitesto(acapo + "------------");
        testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "TOTALE", _idlinguastampante)
                + " EURO                        " + utils._formattaprezzo(this.ba, Common.NumberFormat(totale, 0, 2)));
        testo = testo + _get_scrivitesto("------------" + acapo);
        testo = testo + _get_impostaallineamento(49);
        testo = testo + _get_cambiadimensionefont(16);
        if (!main_2._testo_codamessaggio.trim().equals("")) {
            testo = testo + _get_impostaallineamento(49);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto(main_2._testo_codamessaggio);
            testo = testo + _get_scrivitesto(acapo);
        }
        SQL.CursorWrapper operatore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Alias FROM Archivio_Utenti WHERE ID = "
                + BA.NumberToString(_utenteinstampa_id)));
        // If _utenteinstampa_id matches no user, the operator line is left out.
        if (operatore.getRowCount() != 0) {
            operatore.setPosition(0);
            testo = testo + _get_impostaallineamento(48);
            testo = testo + _get_cambiadimensionefont(0);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto("Operatore " + operatore.GetString("Alias"));
        }
        operatore.Close();
        // Cleared only on the ESCCASIO barcode path.
        boolean tagliaPagina = true;
        // Fields for the guest to charge the bill to the room
        if (main_2._infocamerareport) {
            testo = testo + _get_impostaallineamento(48);
            testo = testo + _get_cambiadimensionefont(40);
            testo = testo + _get_scrivitesto_senzainvio("_ _ _ _ _ _ _ _ _ _ _ ");
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto_senzainvio("Nome: ");
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto_senzainvio("_______________");
            testo = testo + _get_scrivitesto_senzatrim(" Cognome: ");
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto_senzainvio("________________");
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto_senzainvio("Camera: ");
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto_senzainvio("________");
            testo = testo + _get_scrivitesto_senzatrim(" Firma:");
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto("_________________________");
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_impostaallineamento(48);
        }
        // The check on covers greater than zero also keeps the division below from dividing by
        // zero. For example, 45.00 over 3 covers prints 15.00.
        if (main_2._company_id.equals(BA.NumberToString(3215)) && main_2._ncoperti_in_conto > 0) {
            testo = testo + _get_cambiadimensionefont(0);
            testo = testo + _get_impostaallineamento(50);
            testo = testo + _get_scrivitesto(acapo + "------------");
            String etichettaPerPersona = utils._traduciparole(this.ba, "TOT. EURO PER PERSONA", _idlinguastampante);
            double numeroCoperti = main_2._ncoperti_in_conto;
            testo = testo + _get_scrivitesto(etichettaPerPersona + "              "
                    + utils._formattaprezzo(this.ba, BA.NumberToString(utils._round5up(this.ba, totale / numeroCoperti, 2))));
        }
        long adesso = DateTime.getNow();
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        testo = testo + _get_cambiadimensionefont(0);
        testo = testo + _get_impostaallineamento(50);
        testo = testo + _get_scrivitesto(acapo + DateTime.Time(adesso));
        testo = testo + _get_scrivitesto(DateTime.Date(adesso));
        // Call number for order pickup
        if ((main_2._evasioneordini && main_2._modsagraiol) || main_2._company_id.equals(BA.NumberToString(2197))) {
            int numeroCassa = main_2._progressivoterminale;
            testo = testo + _get_impostaallineamento(48);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto(acapo + "\t-----------------------------------------------");
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_impostaallineamento(49);
            testo = testo + _get_scrivitesto(acapo + "IL TUO NUMERO DI CHIAMATA E'");
            testo = testo + _get_cambiadimensionefont(16);
            testo = testo + _get_scrivitesto(acapo + BA.NumberToString(numeroCassa) + "/" + idOrdine);
            testo = testo + _get_cambiadimensionefont(0);
            testo = testo + _get_scrivitesto(acapo + "CASSA: " + BA.NumberToString(numeroCassa) + "    "
                    + utils._traduciparole(this.ba, "ORDINE", _idlinguastampante) + ": " + idOrdine);
        } else {
            int numeroCassa = main_2._idpuntovendita;
        }
        // Order fulfilment barcode
        if (main_2._evasioneordini && main_2._stpbarcodeevasione) {
            // The fulfilment code is always "X|" followed by the order id.
            String codiceEvasione = "X|" + idOrdine;
            if (!_protocollo.equals("IMINPRINT")) {
                testo = testo + _get_scrivitesto("");
                testo = testo + _get_cambiadimensionefont(0);
                testo = testo + _get_impostafont(48);
                testo = testo + _get_impostaallineamento(48);
                testo = testo + _get_impostaallineamento(0);
                // ESCCASIO gets the code inside a numOrd tag, and the page cut is then left out.
                // Protocols other than ESCCASIO, ESCPOS and IMINPRINT print no fulfilment code at
                // all.
                if (_protocollo.equals("ESCCASIO")) {
                    testo = testo + "<numOrd>" + codiceEvasione + "</numOrd>";
                    tagliaPagina = false;
                } else if (_protocollo.equals("ESCPOS")) {
                    testo = testo + _get_impostaallineamento(49);
                    testo = testo + _get_stampabarcodeescpos(codiceEvasione);
                    testo = testo + _get_cambiadimensionefont(0);
                    testo = testo + _get_scrivitesto("BARCODE EVASIONE " + codiceEvasione);
                }
            } else {
                try {
                    generatoreBarcode = new barcode();
                    generatoreBarcode._initialize(this.ba);
                    CanvasWrapper.BitmapWrapper immagineCodice = generatoreBarcode._drawcode128(codiceEvasione);
                    // The Code 128 image is stretched to twice its width at the same height. The
                    // caption drops the separator, so "X|158" prints as "X158".
                    CanvasWrapper.BitmapWrapper immagineAllargata = immagineCodice.Resize(immagineCodice.getWidth() * 2,
                            immagineCodice.getHeight(), false);
                    _iminprintutil._printsinglebitmap(immagineAllargata);
                    testo = testo + _get_impostaallineamento(49);
                    testo = testo + _get_cambiadimensionefont(0);
                    testo = testo + _get_scrivitesto(codiceEvasione.replace("|", ""));
                } catch (Exception e) {
                    this.ba.setLastException(e);
                    Common.LogImpl("437945890", BA.ObjectToString(Common.LastException(this.ba)), 0);
                }
            }
        }
        // For ESCPOS the logo tag is placed before the page length and the cut, and the cash
        // drawer command comes last.
        if (_protocollo.equals("ESCPOS")) {
            testo = testo + "<logo>";
        }
        testo = testo + _get_impostalunghezzapagina(5);
        if (tagliaPagina) {
            testo = testo + _get_tagliapagina();
        }
        if (_protocollo.equals("ESCPOS")) {
            testo = testo + _get_apricassetto();
        }
        // The spooler picks up the file from its PRINT folder
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        // The name is the timestamp to the millisecond plus the printer alias, for example
        // 20240101120000123_CASSA.txt. Two receipts for the same alias in the same millisecond
        // would get the same name.
        String nomeFile = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
        // The text file is written only for protocols other than IMINPRINT. For IMINPRINT the logo
        // and the barcode go straight to the printer through _iminprintutil as bitmaps while the
        // text is being built, and testo is not sent anywhere in this method.
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", nomeFile, testo);
        }
        return "";
    }
public String  _generaprecontihotel(String _ordineid,long _contohotelid,long _idcliente,String _iddevicecliente,String _personarif) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _logobmp = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursordecimali = null;
String _buffer = "";
double _prezzodariga = 0;
double _scontovalore = 0;
double _scontopercentuale = 0;
String _percentualetext = "";
int _decimalipz = 0;
double _totindex = 0;
double _totcoperti = 0;
long _now = 0L;
String _nomefile = "";
int _i = 0;
// A value of 0 turns this receipt off, so nothing is built or written. A value of 2 writes a
// second identical spool file further down. The return value is always the empty string.
if (main_2._doppcopyreprtfirma==0) { 
return "";};
// iMin printers get the logo printed directly
if (_protocollo.equals("IMINPRINT")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.png")) { 
_logobmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_logobmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (175)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),anywheresoftware.b4a.keywords.Common.True);
new com.ZenvoNor.Mate.barcode()._initialize(ba);
_iminprintutil._printsinglebitmap(_logobmp);
 };
 };
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT IDCliente, DeviceCliente, PersonaRif FROM Ordine_Testa WHERE ID_Ordine = ?",new String[]{_ordineid}))));
if (_cursor.getRowCount()!=0) { 
_cursor.setPosition((int) (0));
// Header values only fill arguments the caller left at zero, null or empty, so explicit arguments
// always win. PersonaRif is copied only when the header holds a non-null value.
if (_idcliente==0) { 
_idcliente = _cursor.GetLong("IDCliente");};
if (_iddevicecliente==null || (_iddevicecliente).equals("")) { 
_iddevicecliente = _cursor.GetString("DeviceCliente");};
if ((_personarif==null || (_personarif).equals("")) && _cursor.GetString("PersonaRif")!= null) { 
_personarif = _cursor.GetString("PersonaRif");};
 };
_cursor.Close();
_buffer = _get_impostafont((byte) (49));
_buffer = _buffer+_get_impostaallineamento((byte) (49));
// The point-of-sale header is printed only when stampaintsupreconti is set. Each field is skipped
// when it is null.
if (main_2._stampaintsupreconti==anywheresoftware.b4a.keywords.Common.True) { 
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "+BA.NumberToString(main_2._idpuntovendita)))));
if (_cursor.getRowCount()!=0) { 
_cursor.setPosition((int) (0));
if (_cursor.GetString("RagioneSociale")!= null) { 
_buffer = _buffer+_get_cambiadimensionefont((byte) (24));
_buffer = _buffer+_get_scrivitesto(_cursor.GetString("RagioneSociale"));
 };
_buffer = _buffer+_get_cambiadimensionefont((byte) (0));
if (_cursor.GetString("Indirizzo")!= null) { 
_buffer = _buffer+_get_scrivitesto(_cursor.GetString("Indirizzo"));
 };
if (_cursor.GetString("Cap")!= null) { 
// Cap and Citta use the non-trimming variant so the spaces around the city are kept between Cap
// and Provincia.
_buffer = _buffer+_get_scrivitesto_senzatrim(_cursor.GetString("Cap"));
 };
if (_cursor.GetString("Citta")!= null) { 
_buffer = _buffer+_get_scrivitesto_senzatrim(" "+_cursor.GetString("Citta")+" ");
 };
if (_cursor.GetString("Provincia")!= null) { 
_buffer = _buffer+_get_scrivitesto("("+_cursor.GetString("Provincia")+")");
 };
if (_cursor.GetString("PartitaIva")!= null) { 
_buffer = _buffer+_get_scrivitesto("P.IVA "+_cursor.GetString("PartitaIva"));
 };
_buffer = _buffer+_get_scrivitesto("");
_buffer = _buffer+_get_scrivitesto("");
 };
_cursor.Close();
 };
// The guest block needs a row matching the account, the client id and the client device together.
// If neither the caller nor the order header supplied a client, the match fails and the block is
// skipped. A null device string is bound as the literal text "null".
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Tab_Conti_Ospiti.PrenNumb, SUBSTR(Tab_Conti_Ospiti.DataArrivo,0,11) AS DataArrivo, SUBSTR(Tab_Conti_Ospiti.DataPartenza,0,11) AS DataPartenza, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Nome FROM Tab_Conti_Ospiti INNER JOIN Anagrafica_EntitaContabili ON Tab_Conti_Ospiti.ID_Cliente = Anagrafica_EntitaContabili.ID AND Tab_Conti_Ospiti.Device_Cliente = Anagrafica_EntitaContabili.Device WHERE Tab_Conti_Ospiti.ID_Conto = "+BA.NumberToString(_contohotelid)+" AND Tab_Conti_Ospiti.ID_Cliente = "+BA.NumberToString(_idcliente)+" AND Tab_Conti_Ospiti.Device_Cliente = ? ",new String[]{String.valueOf(_iddevicecliente)}))));
if (_cursor.getRowCount()!=0) { 
_cursor.setPosition((int) (0));
_buffer = _buffer+_get_impostaallineamento((byte) (48));
_buffer = _buffer+_get_cambiadimensionefont((byte) (0));
_buffer = _buffer+_get_scrivitesto("Cliente Hotel:    "+BA.NumberToString(_idcliente));
_buffer = _buffer+_get_scrivitesto("Prenotazione:     "+BA.NumberToString(_cursor.GetLong("PrenNumb")));
_buffer = _buffer+_get_scrivitesto(_cursor.GetString("Cognome")+" "+_cursor.GetString("Nome"));
_buffer = _buffer+_get_scrivitesto("Dal: "+utils._cambiaformatodata(ba,_cursor.GetString("DataArrivo"),"yyyy-MM-dd","dd/MM/yyyy")+" Al: "+utils._cambiaformatodata(ba,_cursor.GetString("DataPartenza"),"yyyy-MM-dd","dd/MM/yyyy"));
_buffer = _buffer+_get_scrivitesto("");
 };
_cursor.Close();
_buffer = _buffer+_get_impostaallineamento((byte) (49));
_buffer = _buffer+_get_cambiadimensionefont((byte) (20));
_buffer = _buffer+_get_scrivitesto(_riempistringa("",(int) (25),"-"));
// Licences whose code contains "NFR" get a not-for-sale banner.
if (main_2._codicecanone.contains("NFR")) { 
_buffer = _buffer+_get_cambiadimensionefont((byte) (8));
_buffer = _buffer+_get_scrivitesto_senzatrim(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+"- LICENZA NON DESTINATA ALLA VENDITA -"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))));
 };
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Tab_Conti WHERE Tab_Conti.ID = "+BA.NumberToString(_contohotelid)+" "))));
if (_cursor.getRowCount()!=0) { 
_cursor.setPosition((int) (0));
_buffer = _buffer+_get_cambiadimensionefont((byte) (24));
// With contilista off, the account name is printed on the same line. With it on, only the label is
// printed, followed by the reference person. The hasasa, hasida and deschotelpercnt flags choose
// the "CAMERA" wording.
if (main_2._contilista==anywheresoftware.b4a.keywords.Common.False) { 
if (main_2._hasasa || main_2._hasida || main_2._deschotelpercnt) { 
_buffer = _buffer+_get_scrivitesto("ADDEBITO IN CAMERA "+_cursor.GetString("NomeConto"));
 }else {
_buffer = _buffer+_get_scrivitesto("ADDEBITO NEL CONTO "+_cursor.GetString("NomeConto"));
 };
 }else {
if (main_2._hasasa || main_2._hasida || main_2._deschotelpercnt) { 
_buffer = _buffer+_get_scrivitesto("ADDEBITO IN CAMERA");
 }else {
_buffer = _buffer+_get_scrivitesto("ADDEBITO NEL CONTO");
 };
_buffer = _buffer+_get_scrivitesto(utils._controllastringascontrino(ba,_personarif));
 };
 };
_cursor.Close();
_buffer = _buffer+_get_cambiadimensionefont((byte) (14));
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Tab_Tavoli.Numero_Tavolo As TAV FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = ?",new String[]{_ordineid}))));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
// The padding count is 7 minus the id length. For example, id "42" gets 5 zeros. An id of 7 or
// more characters gets a count of zero or less.
_buffer = _buffer+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(main_2._idpuntovendita)+_riempistringasx(_ordineid,(int) (7-_ordineid.length()),"0")+"  -  "+main_2._strtav_+" "+_cursor.GetString("TAV"));
 }else {
_buffer = _buffer+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(main_2._idpuntovendita)+_riempistringasx(_ordineid,(int) (7-_ordineid.length()),"0"));
 };
_cursor.Close();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Archivio_Utenti.Alias FROM Ordine_Testa INNER JOIN Archivio_Utenti ON Ordine_Testa.ID_Operatore = Archivio_Utenti.ID WHERE Ordine_Testa.ID_Ordine = ?",new String[]{_ordineid}))));
if (_cursor.getRowCount()!=0) { 
_cursor.setPosition((int) (0));
if (_cursor.GetString("Alias")!= null) { 
_buffer = _buffer+_get_scrivitesto("Utente "+_cursor.GetString("Alias"));
 };
 };
_cursor.Close();
_buffer = _buffer+_get_cambiadimensionefont((byte) (20));
_buffer = _buffer+_get_scrivitesto(_riempistringa("",(int) (25),"-"));
_buffer = _buffer+_get_cambiadimensionefont((byte) (14));
_buffer = _buffer+_get_impostaallineamento((byte) (50));
_buffer = _buffer+_get_scrivitesto("EURO"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
// order lines selected for this bill
for (_i = 0; _i <= main_2._a_paga_riga.length-1; _i++) {
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig,Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.ID_Prodotto AS IDProd  FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) WHERE Ordine_Testa.ID_Ordine = ? AND Ordine_det.Riga = "+BA.NumberToString(main_2._a_paga_riga[_i])+"",new String[]{_ordineid}))));
if (_cursor.getRowCount()!=0) { 
_buffer = _buffer+_get_impostaallineamento((byte) (48));
_cursor.setPosition((int) (0));
// "+Variaz." marks lines whose variations add a non-zero value.
if (utils._calcolavalorevariazioni(ba,_ordineid,BA.NumberToString(main_2._a_paga_riga[_i]),(int) (0),anywheresoftware.b4a.keywords.Common.True)!=0) { 
_buffer = _buffer+_get_scrivitesto(BA.NumberToString(main_2._a_paga_qnta[_i])+"x "+_controllastringascontrino(_cursor.GetString("PROD"))+"+Variaz.");
 }else {
_buffer = _buffer+_get_scrivitesto(BA.NumberToString(main_2._a_paga_qnta[_i])+"x "+_controllastringascontrino(_cursor.GetString("PROD")));
 };
// The order id is parsed as a double and cast to int here. A non-numeric id throws
// NumberFormatException, and an id beyond the int range is cut down.
_prezzodariga = utils._calcolatotalerigaordine(ba,(int)(Double.parseDouble(_ordineid)),_cursor.GetInt("Rig"));
_buffer = _buffer+_get_impostaallineamento((byte) (50));
if ((utils._ottienitipocategoria(ba,_cursor.GetLong("IDProd"))).equals("C")) { 
// For category "C" products, the unit price uses the decimals of the product's unit of measure,
// falling back to 2 when no row joins. The line total is always rounded to 2.
_cursordecimali = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Ordine_Det.ID_Ordine = ? AND Ordine_Det.Riga = "+BA.NumberToString(main_2._a_paga_riga[_i])+"",new String[]{_ordineid}))));
if (_cursordecimali.getRowCount()>0) { 
_cursordecimali.setPosition((int) (0));
_decimalipz = _cursordecimali.GetInt("DecimaliPrzProdotti");
 }else {
_decimalipz = (int) (2);
 };
_cursordecimali.Close();
_buffer = _buffer+_get_scrivitesto("("+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_prezzodariga,_decimalipz)))+")     "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,main_2._a_paga_qnta[_i]*_prezzodariga,(int) (2)))));
 }else {
_buffer = _buffer+_get_scrivitesto(utils._formattaprezzo(ba,anywheresoftware.b4a.keywords.Common.NumberFormat(main_2._a_paga_qnta[_i]*_prezzodariga,(int) (0),(int) (2))));
 };
_scontovalore = utils._round5up(ba,_cursor.GetDouble("ScontoV"),(int) (2));
_scontopercentuale = _cursor.GetDouble("ScontoP");
if (_scontovalore!=0) { 
_percentualetext = "";
if (_scontopercentuale!=0) { 
// Whole percentages print without decimals, so 10.0 prints "10%". Fractional ones are rounded to 2
// and formatted, so 12.5 prints through formattaprezzo.
if (_scontopercentuale%1==0) { 
_percentualetext = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontopercentuale))+"%";
 }else {
_percentualetext = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_scontopercentuale,(int) (2))))+"%";
 };
 };
_buffer = _buffer+_get_impostaallineamento((byte) (48));
_buffer = _buffer+_get_scrivitesto("SCONTO "+_percentualetext);
_buffer = _buffer+_get_impostaallineamento((byte) (50));
_buffer = _buffer+_get_scrivitesto(utils._formattaprezzo(ba,BA.NumberToString(0-_scontovalore)));
 };
// The running total adds quantity times unit price, minus the line's ScontoV. ScontoP is only
// shown, not applied. Example: 2 x 3.50 with ScontoV 1.00 adds 6.00.
_totindex = _totindex+(main_2._a_paga_qnta[_i]*_prezzodariga)-_scontovalore;
 };
_cursor.Close();
 }
;
// The cover line is added only when there are covers and the cover mode is "F".
if (main_2._ncoperti_in_conto>0 && (main_2._gestionecoperti).equals("F")) { 
_buffer = _buffer+_get_impostaallineamento((byte) (48));
_buffer = _buffer+_get_scrivitesto(BA.NumberToString(main_2._ncoperti_in_conto)+"x "+utils._traduciparole(ba,main_2._descrizionecoperti,_idlinguastampante));
_buffer = _buffer+_get_impostaallineamento((byte) (50));
_buffer = _buffer+_get_scrivitesto(utils._formattaprezzo(ba,anywheresoftware.b4a.keywords.Common.NumberFormat((double) main_2._ncoperti_in_conto*main_2._prezzocoperto,(int) (0),(int) (2))));
_totcoperti = (double) main_2._ncoperti_in_conto*main_2._prezzocoperto;
if (main_2._percscontocoperti>0) { 
// The cover total is reduced by the percentage and rounded. Example: 3 covers at 2.50 = 7.50, and
// with 10% this gives 6.75. The printed discount line below is recomputed from the unreduced
// amount, giving -0.75.
_totcoperti = utils._round5up(ba,_totcoperti-main_2._percscontocoperti*_totcoperti/(double)100,(int) (2));
_percentualetext = "";
if (main_2._percscontocoperti%1==0) { 
_percentualetext = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(main_2._percscontocoperti))+"%";
 }else {
_percentualetext = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,main_2._percscontocoperti,(int) (2))))+"%";
 };
_buffer = _buffer+_get_impostaallineamento((byte) (48));
_buffer = _buffer+_get_scrivitesto("SCONTO "+_percentualetext);
_buffer = _buffer+_get_impostaallineamento((byte) (50));
_buffer = _buffer+_get_scrivitesto(utils._formattaprezzo(ba,BA.NumberToString(0-utils._round5up(ba,main_2._percscontocoperti*((double) main_2._ncoperti_in_conto*main_2._prezzocoperto)/(double)100,(int) (2)))));
 };
_totindex = _totindex+_totcoperti;
 };
_buffer = _buffer+_get_impostaallineamento((byte) (50));
// The overall discount comes after line and cover totals. The gross line appears only when such a
// discount exists, and the percentage is shown only if mod_scontoperc is set.
if (main_2._sconto_e>0) { 
_buffer = _buffer+_get_cambiadimensionefont((byte) (16));
_buffer = _buffer+_get_scrivitesto(utils._formattaprezzo(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+utils._traduciparole(ba,"TOTALE",_idlinguastampante)+" LORDO                       "+anywheresoftware.b4a.keywords.Common.NumberFormat(_totindex,(int) (0),(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
if (main_2._sconto_p>0 && main_2._mod_scontoperc==anywheresoftware.b4a.keywords.Common.True) { 
_buffer = _buffer+_get_scrivitesto("SCONTO "+BA.NumberToString(utils._round5up(ba,main_2._sconto_p,(int) (2)))+"% SCONTO -"+BA.NumberToString(utils._round5up(ba,main_2._sconto_e,(int) (2))));
 }else {
_buffer = _buffer+_get_scrivitesto("SCONTO -"+BA.NumberToString(utils._round5up(ba,main_2._sconto_e,(int) (2))));
 };
_totindex = _totindex-main_2._sconto_e;
 };
_buffer = _buffer+_get_cambiadimensionefont((byte) (8));
_buffer = _buffer+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"---------------------");
_buffer = _buffer+_get_cambiadimensionefont((byte) (24));
_buffer = _buffer+_get_scrivitesto(utils._traduciparole(ba,"TOTALE",_idlinguastampante)+" EURO  "+utils._formattaprezzo(ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_totindex,(int) (0),(int) (2))));
_buffer = _buffer+_get_impostaallineamento((byte) (49));
_buffer = _buffer+_get_cambiadimensionefont((byte) (16));
_buffer = _buffer+_get_scrivitesto("CORRISPETTIVO NON RISCOSSO");
_buffer = _buffer+_get_impostaallineamento((byte) (49));
_buffer = _buffer+_get_cambiadimensionefont((byte) (16));
if ((!(main_2._testo_codamessaggio.trim().equals("")))) { 
_buffer = _buffer+_get_impostaallineamento((byte) (49));
_buffer = _buffer+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_buffer = _buffer+_get_scrivitesto(main_2._testo_codamessaggio);
_buffer = _buffer+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
 };
// The date and time formats are set here for the footer lines and are overwritten again before the
// file name is built. Keep this order.
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
_buffer = _buffer+_get_cambiadimensionefont((byte) (0));
_buffer = _buffer+_get_impostaallineamento((byte) (50));
_buffer = _buffer+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+anywheresoftware.b4a.keywords.Common.DateTime.Time(_now));
_buffer = _buffer+_get_scrivitesto(anywheresoftware.b4a.keywords.Common.DateTime.Date(_now));
_buffer = _buffer+_get_impostaallineamento((byte) (49));
_buffer = _buffer+_get_cambiadimensionefont((byte) (24));
_buffer = _buffer+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_buffer = _buffer+_get_scrivitesto("Firma cliente:");
_buffer = _buffer+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_buffer = _buffer+_get_cambiadimensionefont((byte) (8));
_buffer = _buffer+_get_scrivitesto("_________________________");
// The logo tag and the drawer command are added only for ESCPOS.
if (_protocollo.equals("ESCPOS")) { 
_buffer = _buffer+"<logo>";
 };
_buffer = _buffer+_get_impostalunghezzapagina((byte) (5));
_buffer = _buffer+_get_tagliapagina();
if (_protocollo.equals("ESCPOS")) { 
_buffer = _buffer+_get_apricassetto();
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// The spool file name is the current time down to milliseconds, then the printer alias and ".txt".
// The date format is switched only after the receipt's own date and time have been printed,
// because the format is process-wide.
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_aliasprinter+".txt";
// Spool files are written only for protocols other than IMINPRINT. For IMINPRINT, only the logo at
// the top goes straight to the printer.
if ((!(_protocollo.equals("IMINPRINT")))) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_buffer);
if (main_2._doppcopyreprtfirma==2) { 
while (anywheresoftware.b4a.keywords.Common.File.Exists(printspooler._targetdir+"/PRINT",_nomefile)) {
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_aliasprinter+".txt";
}
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_buffer);
 };
 };
return "";
}
/**
 * Builds printer receipts (event bookings, booking previews and quantity adjustments)
 * and writes them to the spool directory.
 */
/**
 * Looks up the booking, its customer, event and linked order, then spools one receipt under
 * _aliasprinter.
 */
public String  _generaprenotazioneevento(long _idprenotazione) throws Exception{
String _string = "";
String _cliente = "";
String _comanda = "";
String _tavolo = "";
String _note = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _efatbook = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _destini = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _dest = null;
String _nome_file = "";
_efatbook = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_destini = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dest = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((main_2._tipostampante).equals("EPSOT")) { 
}else if((main_2._tipostampante).equals("AURES")) { 
 };
_efatbook.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Archivio_Prenotazioni WHERE ID_Prenotazione = "+BA.NumberToString(_idprenotazione))));
if (_efatbook.getRowCount()>0) { 
_efatbook.setPosition((int) (0));
// Only the first matching customer row is used; the customer must match both ID and device.
_destini.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT RagioneSociale, Nome, Cognome, Cellulare FROM Anagrafica_EntitaContabili WHERE ID = "+BA.NumberToString(_efatbook.GetLong("IDCliente"))+" AND Device = '"+_efatbook.GetString("DeviceCliente")+"'")));
if (_destini.getRowCount()==0) { 
_cliente = "";
 }else {
_destini.setPosition((int) (0));
// The company name is trimmed; a blank one counts as missing.
if (_destini.GetString("RagioneSociale")!= null && (_destini.GetString("RagioneSociale").trim()).equals("") == false) { 
_cliente = _destini.GetString("RagioneSociale").trim();
 }else {
_cliente = "";
 };
// Without a company name, fall back to first and last name
if ((_cliente).equals("") && _destini.GetString("Nome")!= null && _destini.GetString("Cognome")!= null) { 
// The fallback is used only when both parts are non-null, and it is not trimmed.
_cliente = _destini.GetString("Nome")+" "+_destini.GetString("Cognome");
 };
 };
_destini.Close();
_dest.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Descrizione FROM Tab_ServiziAgg_Edizioni WHERE ID = "+BA.NumberToString(_efatbook.GetLong("IDEvento")))));
if (_dest.getRowCount()==0) { 
_comanda = "";
 }else {
_dest.setPosition((int) (0));
_comanda = _dest.GetString("Descrizione");
 };
_dest.Close();
// The LEFT JOIN keeps the order's notes even when it has no table; in that case the table prints
// as empty.
_dest.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo, Ordine_Testa.Note FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_efatbook.GetLong("IDOrdineAssociato")))));
if (_dest.getRowCount()!=0) { 
_dest.setPosition((int) (0));
if (_dest.GetString("Numero_Tavolo")!= null) { 
_tavolo = _dest.GetString("Numero_Tavolo");
 }else {
_tavolo = "";
 };
if (_dest.GetString("Note")!= null) { 
_note = _dest.GetString("Note");
 }else {
_note = "";
 };
 }else {
_tavolo = "";
_note = "";
 };
_dest.Close();
_string = "";
_string = _string+_get_impostafont((int) (49));
_string = _string+_get_impostaallineamento((int) (49));
_string = _string+_get_cambiadimensionefont((int) (20));
_string = _string+_get_cambiadimensionefont((int) (60));
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_cliente));
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_comanda));
_string = _string+_get_scrivitesto("");
_string = _string+_get_scrivitesto("N posti: "+BA.NumberToString(_efatbook.GetInt("Posti")));
_string = _string+_get_scrivitesto("Tavolo: "+utils._controllastringascontrino(ba,_tavolo));
_string = _string+_get_scrivitesto("");
_string = _string+_get_scrivitesto("Note: "+utils._controllastringascontrino(ba,_note));
_string = _string+_get_scrivitesto("");
 }else {
_string = "";
 };
_efatbook.Close();
// These are appended even when the booking was not found, so a missing booking still spools a file
// holding only the feed and cut commands.
_string = _string+_get_impostalunghezzapagina((int) (5));
_string = _string+_get_tagliapagina();
// This sets the process-wide DateTime format, so later DateTime.Date calls anywhere in the app use
// this pattern too.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// Names are unique only to the millisecond per alias; a second write in the same millisecond
// replaces the earlier file.
_nome_file = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_nome_file,_string);
 };
return "";
}
/**
 * Builds a booking preview only from the arguments, with no database access, and prints the
 * deposit through utils._formattaprezzo.
 */
public String  _generaprenotazioneeventoanteprima(String _cliente,String _cellulare,String _descrizione,String _note,int _nrposti,double _importo) throws Exception{
String _string = "";
String _nome_file = "";
_string = "";
if ((main_2._tipostampante).equals("EPSOT")) { 
}else if((main_2._tipostampante).equals("AURES")) { 
 };
_string = _string+_get_impostafont((int) (49));
_string = _string+_get_impostaallineamento((int) (49));
_string = _string+_get_cambiadimensionefont((int) (20));
_string = _string+_get_cambiadimensionefont((int) (60));
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_cliente));
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_descrizione));
_string = _string+_get_scrivitesto("Cel. "+utils._controllastringascontrino(ba,_cellulare));
_string = _string+_get_scrivitesto("");
_string = _string+_get_scrivitesto("N posti: "+BA.NumberToString(_nrposti));
_string = _string+_get_scrivitesto("Acconto: "+utils._formattaprezzo(ba,BA.NumberToString(_importo)));
_string = _string+_get_scrivitesto("");
_string = _string+_get_scrivitesto("Note: "+utils._controllastringascontrino(ba,_note));
_string = _string+_get_scrivitesto("");
_string = _string+_get_impostalunghezzapagina((int) (5));
_string = _string+_get_tagliapagina();
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nome_file = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_nome_file,_string);
 };
return "";
}
/**
 * Prints an adjustment or cancellation slip for one order row and writes one copy for each printer
 * bound to the product or to the free-text row.
 */
public String  _generarettifica(long _idordine,long _idprodotto,String _nome,String _nota,String _qtavecc,String _qtaval,long _ideutente,long _rigaordine) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _stampanti = null;
String _query = "";
String _string = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _stampa = null;
int _nrtav = 0;
int _dom = 0;
long _idnte = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _utenza = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _acconto = null;
String[] _stringa = null;
double _diff = 0;
String _diffstring = "";
double _valnum = 0;
String _oldqtafinale = "";
double _oldqta = 0;
String _qtafinale = "";
String _stampnrsala = "";
String _nome_file = "";
int _i = 0;
_stampanti = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stampa = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_utenza = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_acconto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_acconto.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Acconto FROM Ordine_Det"+" "+"WHERE ID_Ordine"+" = "+BA.NumberToString(_idordine)+""+" "+"AND Riga = "+BA.NumberToString(_rigaordine))));
if (_acconto.getRowCount()!=0) { 
_acconto.setPosition((int) (0));
// Rows with Acconto = 2 are not reprinted
if (_acconto.GetInt("Acconto")==2) { 
_acconto.Close();
return "";
 };
 };
_acconto.Close();
_query = "SELECT ";
_query = _query+"     Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID,";
_query = _query+"Tab_Stampanti_Descrizioni.Descrizione AS Desc";
_query = _query+" FROM         Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID ";
_query = _query+"LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ";
_query = _query+" WHERE ";
_query = _query+"    Listino.ID_Prodotto = "+BA.NumberToString(_idprodotto);
_query = _query+" UNION SELECT ";
_query = _query+"     Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID,";
_query = _query+"Tab_Stampanti_Descrizioni.Descrizione AS Desc";
_query = _query+" FROM         Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino_Stampanti.IDStampante = Tab_Stampanti.ID ";
_query = _query+"LEFT JOIN Tab_Stampanti_Descrizioni ON Listino_Stampanti.IDStampante = Tab_Stampanti_Descrizioni.IDTab  AND Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ";
_query = _query+" WHERE ";
_query = _query+"    Ordine_Det.ID_Prodotto = "+BA.NumberToString(_idprodotto);
// UNION drops duplicate rows, so a printer linked both through Listino and through
// Listino_Stampanti is written to once.
_stampanti.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
// No printer bound to the product: look for the printer of the free-text order row
if (_stampanti.getRowCount()==0) { 
_query = "SELECT ";
_query = _query+"     Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID,";
_query = _query+"Tab_Stampanti_Descrizioni.Descrizione AS Desc";
_query = _query+" FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID ";
_query = _query+"LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ";
_query = _query+" WHERE ";
_query = _query+"    Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Det.Riga = "+BA.NumberToString(_rigaordine);
_stampanti.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
 };
// When no printer is found the protocol falls back to ESCPOS, but the loop at the end then runs
// zero times, so no spool file is written.
if (_stampanti.getRowCount()!=0) { 
_stampanti.setPosition((int) (0));
// Only the first printer's ID goes to _doinitialize; the same text is then written unchanged for
// every printer in the loop below.
_doinitialize(_stampanti.GetLong("ID"));
 }else {
_protocollo = "ESCPOS";
 };
_stampa.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT StampaNrSala, StampaOperatore, StampaStampante"+" "+"FROM Flag_azienda WHERE IDAzienda = "+main_2._company_id)));
// A Flag_azienda row for main_2._company_id must exist; the cursor is read without a row count
// check.
_stampa.setPosition((int) (0));
_stampnrsala = BA.NumberToString(_stampa.GetInt("StampaNrSala"));
BA.NumberToString(_stampa.GetInt("StampaStampante"));
_stampa.Close();
_string = "";
_string = _string+_get_impostafont((int) (56));
_string = _string+_get_impostaallineamento((int) (49));
_stampa.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT ID_Tavolo, Domicilio, IDConto"+" "+"FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_idordine))));
if (_stampa.getRowCount()!=0) { 
_stampa.setPosition((int) (0));
_nrtav = _stampa.GetInt("ID_Tavolo");
_dom = _stampa.GetInt("Domicilio");
_idnte = _stampa.GetLong("IDConto");
// ID_Tavolo -1 selects the _get_stampatestata_cas header; 0 selects _get_stampatestata_asp_dom or
// _get_stampatestata_cnt depending on IDConto; any other value selects the table header. A missing
// order falls back to the -1 header.
if (_nrtav==-1) { 
_string = _string+_get_stampatestata_cas(BA.NumberToString(_idordine));
 }else if(_nrtav==0 && _idnte==0) { 
_string = _string+_get_stampatestata_asp_dom(BA.NumberToString(_idordine));
 }else if(_nrtav==0 && _idnte!=0) { 
_string = _string+_get_stampatestata_cnt(BA.NumberToString(_idordine));
 }else {
_string = _string+_get_stampatestata_tav(BA.NumberToString(_idordine),_stampnrsala);
 };
 }else {
_string = _string+_get_stampatestata_cas(BA.NumberToString(_idordine));
 };
_stampa.Close();
if ((_protocollo).equals("IMINPRINT")) { 
 }else {
_string = _string+_get_scrivitesto("");
_string = _string+_get_scrivitesto("");
 };
_string = _string+_get_impostafont((int) (49));
_string = _string+_get_impostaallineamento((int) (49));
_utenza.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Alias FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_ideutente))));
if (_utenza.getRowCount()!=0) { 
_utenza.setPosition((int) (0));
_string = _string+_get_cambiadimensionefont((int) (0));
_string = _string+_get_scrivitesto("UTENTE "+_utenza.GetString("Alias"));
 };
_utenza.Close();
_string = _string+_get_cambiadimensionefont((int) (56));
_string = _string+_get_impostaallineamento((int) (49));
if (main_2._codicecanone.contains("NFR")) { 
_string = _string+_get_cambiadimensionefont((int) (8));
_string = _string+_get_scrivitesto_senzatrim("\r"+"- LICENZA NON DESTINATA ALLA VENDITA -"+"\n"+"\r");
 };
_string = _string+_get_impostafont((int) (56));
_string = _string+_get_scrivitesto(Common.CRLF);
// The quantities arrive as strings and are parsed with Double.parseDouble, so non-numeric text
// throws before anything is spooled.
_oldqta = (double)(Double.parseDouble(_qtavecc));
// Whole quantities are printed without decimals
if (_oldqta%1==0) { 
_oldqtafinale = BA.NumberToString(Common.Round(_oldqta));
 }else {
_oldqtafinale = BA.NumberToString(utils._round5up(ba,_oldqta,(int) (5)));
 };
_valnum = (double)(Double.parseDouble(_qtaval));
if (_valnum%1==0) { 
_qtafinale = BA.NumberToString(Common.Round(_valnum));
 }else {
_qtafinale = BA.NumberToString(utils._round5up(ba,_valnum,(int) (5)));
 };
// The difference is taken from the already formatted strings, so rounding happens before
// subtraction. For example, old "2" and new "5" give 3, printed as "(+3)".
_diff = Common.Abs((double)(Double.parseDouble(_oldqtafinale))-(double)(Double.parseDouble(_qtafinale)));
if (_diff%1==0) { 
_diffstring = BA.NumberToString(Common.Round(_diff));
 }else {
_diffstring = BA.NumberToString(utils._round5up(ba,_diff,(int) (5)));
 };
// A note made only of line breaks splits into zero elements; the single space keeps index 0 valid
// for the first printed line.
_stringa = Regex.Split(Common.CRLF,_nota);
if (_stringa.length==0) { 
_stringa = new String[]{" "};
 };
// A new quantity of zero or less is a full cancellation: it prints the old quantity as cancelled
// and no difference, even when the old quantity was also zero.
if ((double)(Double.parseDouble(_qtafinale))<=0) { 
_string = _string+_get_scrivitesto("** STORNO **");
_string = _string+_get_scrivitesto(Common.CRLF);
_string = _string+_get_impostaallineamento((int) (49));
_string = _string+_get_cambiadimensionefont((int) (48));
// The first note line is printed at size 48 and the remaining lines at size 0.
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_stringa[(int) (0)]));
_string = _string+_get_cambiadimensionefont((int) (0));
{
final int step129 = 1;
final int limit129 = (int) (_stringa.length-1);
for (_i = (int) (1) ; (step129 > 0 && _i <= limit129) || (step129 < 0 && _i >= limit129); _i = ((int)(0 + _i + step129)) ) {
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_stringa[_i]));
 }
};
_string = _string+_get_cambiadimensionefont((int) (48));
_string = _string+_get_scrivitesto("");
_string = _string+_get_scrivitesto("STORNATI "+_oldqtafinale);
 }else {
// An unchanged quantity also takes this branch and prints "(+0)". A drop such as 5 to 2 prints
// STORNO with "(-3)".
if ((double)(Double.parseDouble(_qtafinale))-(double)(Double.parseDouble(_oldqtafinale))>=0) { 
_string = _string+_get_scrivitesto("** RETTIFICA **");
_string = _string+_get_scrivitesto(Common.CRLF);
_diffstring = " (+"+_diffstring+")";
 }else {
_string = _string+_get_scrivitesto("** STORNO **");
_string = _string+_get_scrivitesto(Common.CRLF);
_diffstring = " (-"+_diffstring+")";
 };
_string = _string+_get_impostaallineamento((int) (49));
_string = _string+_get_cambiadimensionefont((int) (48));
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_stringa[(int) (0)]));
_string = _string+_get_cambiadimensionefont((int) (0));
{
final int step152 = 1;
final int limit152 = (int) (_stringa.length-1);
for (_i = (int) (1) ; (step152 > 0 && _i <= limit152) || (step152 < 0 && _i >= limit152); _i = ((int)(0 + _i + step152)) ) {
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_stringa[_i]));
 }
};
_string = _string+_get_cambiadimensionefont((int) (48));
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_diffstring));
_string = _string+_get_cambiadimensionefont((int) (0));
_string = _string+_get_scrivitesto("");
// When main_2._dettrettcomanda is set, the old and new quantities are also printed left-aligned.
if (main_2._dettrettcomanda) { 
_string = _string+_get_cambiadimensionefont((int) (0));
_string = _string+_get_impostaallineamento((int) (48));
_string = _string+_get_scrivitesto("VECCHIA QUANTITA' "+_oldqtafinale);
_string = _string+_get_cambiadimensionefont((int) (0));
_string = _string+_get_scrivitesto("");
_string = _string+_get_cambiadimensionefont((int) (0));
_string = _string+_get_scrivitesto("NUOVA QUANTITA' "+_qtafinale);
 };
 };
_string = _string+_get_scrivitesto(Common.CRLF);
_string = _string+_get_stampacoda("","","",_ideutente,"",true,(int) (0));
// One spool file per target printer
{
final int step176 = 1;
final int limit176 = (int) (_stampanti.getRowCount()-1);
for (_i = (int) (0) ; (step176 > 0 && _i <= limit176) || (step176 < 0 && _i >= limit176); _i = ((int)(0 + _i + step176)) ) {
_stampanti.setPosition(_i);
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nome_file = DateTime.Date(DateTime.getNow())+"_"+_stampanti.GetString("Nome")+".txt";
// After the loop _aliasprinter holds the alias of the last printer written.
_aliasprinter = _stampanti.GetString("Nome");
if ((_protocollo).equals("IMINPRINT") == false && (_nome_file).equals("") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_nome_file,_string);
 };
 }
};
_stampanti.Close();
return "";
}
	/**
	 * For each printer that receives unpaid rows of order _nordine, builds a table-change ticket
	 * and writes it to the spool folder. The result is always an empty string.
	 */
	public String  _generarettificatavolo(long _nordine,long _idtavolo) throws Exception{
SQL.CursorWrapper _rs = null;
SQL.CursorWrapper _rscomand = null;
int _i = 0;
int _j = 0;
long _idoperatore = 0L;
String _comando = "";
String _filename = "";
 // printers involved by the unpaid rows of the order
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT      Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID,Tab_Stampanti_Descrizioni.Descrizione AS Desc, Tab_Stampanti_Gestione.Modello AS Modello FROM         Ordine_Det INNER JOIN Listino  ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.idLingua = 0 WHERE     Ordine_Det.ID_Ordine = "+BA.NumberToString(_nordine)+" AND Ordine_Det.Pagato <> 'S'  UNION SELECT      Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID,Tab_Stampanti_Descrizioni.Descrizione AS Desc, Tab_Stampanti_Gestione.Modello AS Modello FROM         Ordine_Det INNER JOIN Listino_Stampanti  ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga = 'L' INNER JOIN Tab_Stampanti ON Listino_Stampanti.IDStampante = Tab_Stampanti.ID AND Listino_Stampanti.Layout <> 'T' INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.idLingua = 0 WHERE     Ordine_Det.ID_Ordine = "+BA.NumberToString(_nordine)+" AND Ordine_Det.Pagato <> 'S'  UNION SELECT     Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID,Tab_Stampanti_Descrizioni.Descrizione AS Desc, Tab_Stampanti_Gestione.Modello AS Modello  FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine And Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine  INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante2 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante3 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante4 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante5 = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.idLingua = 0 WHERE     Ordine_Det.ID_Ordine = "+BA.NumberToString(_nordine)+" AND Ordine_Det.Pagato <> 'S' GROUP BY Tab_Stampanti.Alias, Tab_Stampanti.ID,Tab_Stampanti_Descrizioni.Descrizione, Tab_Stampanti_Gestione.Modello "));
// With no matching printer the row count is 0 and the limit is -1, so the loop is skipped and no
// file is written.
final int limit18 = _rs.getRowCount()-1;
for (_i = 0 ; _i <= limit18; _i++) {
_rs.setPosition(_i);
_aliasprinter = _rs.GetString("Nome");
if (_rs.GetString("Modello")!= null) { 
_modello = _rs.GetString("Modello");
 };
 // the built-in printer of the V-R200 / V-R7000 devices uses the Casio protocol
if ((Phone.getModel().equals("V-R200") || Phone.getModel().equals("V-R7000")) && ("InnerPrinter").equals(_rs.GetString("Desc"))) { 
_protocollo = "ESCCASIO";
 }else {
if ((_modello).equals("INNER_IMIN")) { 
_protocollo = "IMINPRINT";
// Re-initialized for every printer resolved as INNER_IMIN in the loop.
_iminprintutil._initialize(ba,this);
 }else {
_protocollo = "ESCPOS";
 };
 };
_comando = ""+_get_impostafont(49);
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(56);
_comando = _comando+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_comando = _comando+_get_scrivitesto("***  ***");
_comando = _comando+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto("ORDINE "+BA.NumberToString(_nordine));
_comando = _comando+_get_cambiadimensionefont(0);
// Licences whose code contains NFR get an extra notice line under the order number.
if (main_2._codicecanone.contains("NFR")) { 
_comando = _comando+_get_cambiadimensionefont(8);
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))+"- LICENZA NON DESTINATA ALLA VENDITA -"+BA.ObjectToString(Common.Chr(10))+BA.ObjectToString(Common.Chr(13)));
 };
 // unpaid rows of the order sent to this printer; Riga keeps two equal rows apart in the UNION
_rscomand = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT      Ordine_Det.Riga AS Riga, (Ordine_Det.Qta-Ordine_Det.QtaPagate) AS Qta, Ordine_Det.Descrizione AS Descrizione FROM         Ordine_Det INNER JOIN Listino  ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID WHERE     Ordine_Det.ID_Ordine = "+BA.NumberToString(_nordine)+" AND Tab_Stampanti.ID = '"+BA.NumberToString(_rs.GetLong("ID"))+"' AND Ordine_Det.Pagato <> 'S'   UNION SELECT     Ordine_Det.Riga AS Riga, (Ordine_Det.Qta-Ordine_Det.QtaPagate) AS Qta, Ordine_Det.Descrizione AS Descrizione FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine And Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine  INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante2 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante3 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante4 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante5 = Tab_Stampanti.ID WHERE     Ordine_Det.ID_Ordine = "+BA.NumberToString(_nordine)+" AND Tab_Stampanti.ID = '"+BA.NumberToString(_rs.GetLong("ID"))+"' AND Ordine_Det.Pagato <> 'S'   UNION SELECT     Ordine_Det.Riga AS Riga, (Ordine_Det.Qta-Ordine_Det.QtaPagate) AS Qta, Ordine_Det.Descrizione AS Descrizione FROM         Ordine_Det INNER JOIN Listino_Stampanti  ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga = 'L' AND Listino_Stampanti.Layout <> 'T' WHERE     Ordine_Det.ID_Ordine = ? AND Listino_Stampanti.IDStampante = ? AND Ordine_Det.Pagato <> 'S' ",new String[]{BA.NumberToString(_nordine),BA.NumberToString(_rs.GetLong("ID"))}));
final int limit42 = _rscomand.getRowCount()-1;
for (_j = 0 ; _j <= limit42; _j++) {
_rscomand.setPosition(_j);
// Qta is the quantity still unpaid (Qta - QtaPagate), so rows that are partly paid print only the
// remainder.
_comando = _comando+_get_scrivitesto(utils._controllastringascontrino(ba,BA.NumberToString(_rscomand.GetDouble("Qta"))+" x "+_rscomand.GetString("Descrizione")));
 };
_rscomand.Close();
 // previous table
_rscomand = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo, Tab_Stanze.Desc_Stanza FROM Tab_Tavoli INNER JOIN Tab_Stanze ON Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza WHERE Tab_Tavoli.ID_Tavolo = "+BA.NumberToString(_idtavolo)));
// If _idtavolo matches no table, the previous-table block is left out and the ticket still prints.
if (_rscomand.getRowCount()!=0) { 
_rscomand.setPosition(0);
_comando = _comando+_get_cambiadimensionefont(48);
_comando = _comando+_get_scrivitesto("CAMBIO TAVOLO "+utils._controllastringascontrino(ba,_rscomand.GetString("Numero_Tavolo")));
_comando = _comando+_get_scrivitesto("SALA "+utils._controllastringascontrino(ba,_rscomand.GetString("Desc_Stanza")));
_comando = _comando+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
 };
_rscomand.Close();
 // new table of the order
_rscomand = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Ordine_Testa.ID_Tavolo, Tab_Tavoli.Numero_Tavolo, Tab_Stanze.Desc_Stanza, Ordine_Testa.ID_Operatore FROM Ordine_Testa   INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo INNER JOIN Tab_Stanze ON Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza WHERE ID_Ordine = "+BA.NumberToString(_nordine)));
// When the order head or its table is not found, the new-table lines are omitted and operator 0 is
// passed to the footer.
if (_rscomand.getRowCount()!=0) { 
_rscomand.setPosition(0);
_idoperatore = _rscomand.GetLong("ID_Operatore");
_comando = _comando+_get_cambiadimensionefont(56);
_comando = _comando+_get_scrivitesto("NUOVO TAVOLO "+utils._controllastringascontrino(ba,_rscomand.GetString("Numero_Tavolo")));
_comando = _comando+_get_scrivitesto("SALA "+utils._controllastringascontrino(ba,_rscomand.GetString("Desc_Stanza")));
 }else {
_idoperatore = 0L;
 };
_rscomand.Close();
_comando = _comando+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
// The footer is appended last, after both table blocks.
_comando = _comando+_get_stampacoda("","","",_idoperatore,"",true,0);
// This date format stays set for later DateTime.Date calls in the app. It gives a 17-digit stamp
// down to milliseconds.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// The alias in the name keeps files for different printers in the same run apart, even when they
// share a timestamp.
_filename = DateTime.Date(DateTime.getNow())+"_"+_rs.GetString("Nome")+".txt";
// Tickets for the IMINPRINT protocol are built but not written to the spool folder.
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_filename,_comando);};
 };
// _rs stays open through the loop because each pass reads its current row, including Nome for the
// file name.
_rs.Close();
return "";
}
/**
 * The printer fields describe the printer being processed. One instance goes through every printer
 * of an order row in turn.
 */
    // Builds, for every printer of the order row, a ticket showing the old row and the row that replaces it,
    // and writes it to the spool directory.
    public String _generarettificavariazioni(long orderId, int row, int multipleRow, Map oldRecord, Map newRecord, long userId) throws Exception {
        // A row whose deposit flag is 2 produces no correction ticket
        SQL.CursorWrapper depositCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Acconto FROM Ordine_Det WHERE ID_Ordine = " + BA.NumberToString(orderId)
                + " AND Riga = " + BA.NumberToString(row)));
        // Only a deposit flag of exactly 2 stops the ticket. A missing Ordine_Det row still lets
        // the printers query run.
        if (depositCursor.getRowCount() != 0) {
            depositCursor.setPosition(0);
            if (depositCursor.GetInt("Acconto") == 2) {
                // The cursor is closed here because the early return skips the close below.
                depositCursor.Close();
                return "";
            }
        }
        depositCursor.Close();

        // Printers of the row itself, or of one product of a multiple row
        String printersQuery = multipleRow == 0
                ? "SELECT      Tab_Stampanti.Alias AS NomeStp, Tab_Stampanti.ID AS IDStp, Tab_Stampanti_Descrizioni.Descrizione AS DescStp, Ordine_Det.Descrizione AS DescProd, Ordine_Det.ID_Prodotto AS IDProd, Ordine_Det.TipoRiga AS TipoRiga FROM         Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga = 'L' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.IDLingua = 0 WHERE     Ordine_Det.ID_Ordine = "
                + BA.NumberToString(orderId) + " AND Ordine_Det.Riga = " + BA.NumberToString(row)
                + " UNION SELECT      Tab_Stampanti.Alias AS NomeStp, Tab_Stampanti.ID AS IDStp, Tab_Stampanti_Descrizioni.Descrizione AS DescStp, Ordine_Det.Descrizione AS DescProd, Ordine_Det.ID_Prodotto AS IDProd, Ordine_Det.TipoRiga AS TipoRiga FROM         Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga = 'L' INNER JOIN Tab_Stampanti ON Listino_Stampanti.IDStampante = Tab_Stampanti.ID LEFT JOIN Tab_Stampanti_Descrizioni ON Listino_Stampanti.IDStampante = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.IDLingua = 0 WHERE     Ordine_Det.ID_Ordine = "
                + BA.NumberToString(orderId) + " AND Ordine_Det.Riga = " + BA.NumberToString(row)
                + " UNION SELECT      Tab_Stampanti.Alias AS NomeStp, Tab_Stampanti.ID AS IDStp, Tab_Stampanti_Descrizioni.Descrizione AS DescStp, Ordine_Det.Descrizione AS DescProd, Ordine_Det.ID_Prodotto AS IDProd, Ordine_Det.TipoRiga AS TipoRiga FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.TipoRiga = 'M' AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.IDLingua = 0 WHERE     Ordine_Det.ID_Ordine = "
                + BA.NumberToString(orderId) + " AND Ordine_Det.Riga = " + BA.NumberToString(row)
                : "SELECT      Tab_Stampanti.Alias AS NomeStp, Tab_Stampanti.ID AS IDStp, Tab_Stampanti_Descrizioni.Descrizione AS DescStp, '' AS DescProd, Ordine_RigheMultiple.ID_Prodotto AS IDProd, 'L' AS TipoRiga FROM         Ordine_RigheMultiple INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.IDLingua = 0 WHERE     Ordine_RigheMultiple.ID_Ordine = "
                + BA.NumberToString(orderId) + " AND Ordine_RigheMultiple.Riga_Ordine = " + BA.NumberToString(row)
                + " AND Ordine_RigheMultiple.Riga_Prodotto = " + BA.NumberToString(multipleRow) + " ";
        // With multipleRow 0 the UNION merges three sources: the product's printer in Listino, the
        // extra printers in Listino_Stampanti (both only for 'L' rows), and the printer chosen for
        // an 'M' row in Ordine_RigheLibere. UNION drops identical result rows, so a printer
        // reached through both Listino and Listino_Stampanti gets one ticket. With multipleRow
        // above 0 only the Listino printer of that one product is used.
        SQL.CursorWrapper printersCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(printersQuery));
        // With no printers the loop body never runs and no file is written.
        int lastPrinter = printersCursor.getRowCount() - 1;
        for (int printerIndex = 0; printerIndex <= lastPrinter; printerIndex++) {
            printersCursor.setPosition(printerIndex);
            // The settings query and the later language and protocol checks read the printer
            // fields, not this cursor row, so this call comes first for each printer.
            _doinitialize(printersCursor.GetLong("IDStp"));

            // Font settings of the printer
            SQL.CursorWrapper settingsCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Gestione.DimFontDescr AS DimFontDescr, Tab_Stampanti_Gestione.DimFontVar AS DimFontVar, Tab_Stampanti_Gestione.DimFontPers AS DimFontPers, Tab_Stampanti_Gestione.FontDescrBold AS FontDescrBold, Tab_Stampanti_Gestione.FontVarBold AS FontVarBold, Tab_Stampanti_Gestione.FontPersBold AS FontPersBold, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND (Tab_Stampanti_Descrizioni.IDLingua = "
                    + BA.NumberToString(backoffice._linguabackoffice)
                    + " OR Tab_Stampanti_Descrizioni.IDLingua IS NULL) INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE  Tab_Stampanti.IDAzienda = "
                    + main_2._company_id + " AND Tab_Stampanti.ID = " + BA.NumberToString(_idprinter) + " "));
            // These are the defaults when the printer has no settings row: description size 3,
            // variation and customization size 2, no bold and no contrast.
            int descFontSize = 3;
            int persFontSize = 2;
            int varFontSize = 2;
            int varBold;
            int persBold;
            int descBold;
            int contrastVariations;
            // Both INNER JOINs must match. A printer from another company, without a
            // Tab_Stampanti_Gestione row, or without a description in the back-office language or
            // with a null language keeps the defaults. Stored sizes are taken only from 1 to 4, so
            // 0 or 5 leaves the default, while bold and contrast flags are taken as stored.
            if (settingsCursor.getRowCount() != 0) {
                settingsCursor.setPosition(0);
                if (settingsCursor.GetInt("DimFontDescr") > 0 && settingsCursor.GetInt("DimFontDescr") < 5) {
                    descFontSize = settingsCursor.GetInt("DimFontDescr");
                }
                if (settingsCursor.GetInt("DimFontVar") > 0 && settingsCursor.GetInt("DimFontVar") < 5) {
                    varFontSize = settingsCursor.GetInt("DimFontVar");
                }
                if (settingsCursor.GetInt("DimFontPers") > 0 && settingsCursor.GetInt("DimFontPers") < 5) {
                    persFontSize = settingsCursor.GetInt("DimFontPers");
                }
                descBold = settingsCursor.GetInt("FontDescrBold");
                varBold = settingsCursor.GetInt("FontVarBold");
                persBold = settingsCursor.GetInt("FontPersBold");
                contrastVariations = settingsCursor.GetInt("ContrastoVariazioni");
            } else {
                descBold = 0;
                contrastVariations = 0;
                varBold = 0;
                persBold = 0;
            }
            settingsCursor.Close();
            // Each size and bold flag merge into one font value. The raw descFontSize is still
            // what decides line wrapping below.
            int descFont = _calcoladimensionetesto(descFontSize, descBold);
            int varFont = _calcoladimensionetesto(varFontSize, varBold);
            int persFont = _calcoladimensionetesto(persFontSize, persBold);

            SQL.CursorWrapper flagsCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = "
                    + main_2._company_id));
            // Precondition: Flag_azienda holds a row for main_2._company_id, since position 0 is
            // read without a row count check.
            flagsCursor.setPosition(0);
            // The room-number flag travels as text, so 1 becomes "1", and only the table header
            // uses it.
            String printRoomNumber = BA.NumberToString(flagsCursor.GetInt("StampaNrSala"));
            BA.NumberToString(flagsCursor.GetInt("StampaStampante"));
            flagsCursor.Close();

            String text = "" + _get_impostafont(56);
            text = text + _get_impostaallineamento(49);

            // Header depends on the kind of order: counter, takeaway/delivery, account or table
            SQL.CursorWrapper headerCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT ID_Tavolo, Domicilio, IDConto FROM Ordine_Testa WHERE ID_Ordine = "
                    + BA.NumberToString(orderId)));
            if (headerCursor.getRowCount() != 0) {
                headerCursor.setPosition(0);
                int tableId = headerCursor.GetInt("ID_Tavolo");
                headerCursor.GetInt("Domicilio");
                long accountId = headerCursor.GetLong("IDConto");
                // ID_Tavolo -1 gives the counter header. A value of 0 with IDConto 0 gives the
                // takeaway/delivery header, and 0 with a nonzero IDConto gives the account header.
                // Any other table ID gives the table header, which also receives the room-number
                // flag.
                if (tableId == -1) {
                    text = text + _get_stampatestata_cas(BA.NumberToString(orderId));
                } else if (tableId == 0 && accountId == 0L) {
                    text = text + _get_stampatestata_asp_dom(BA.NumberToString(orderId));
                } else if (tableId == 0 && accountId != 0L) {
                    text = text + _get_stampatestata_cnt(BA.NumberToString(orderId));
                } else {
                    text = text + _get_stampatestata_tav(BA.NumberToString(orderId), printRoomNumber);
                }
            } else {
                // An order without an Ordine_Testa row is printed with the counter header.
                text = text + _get_stampatestata_cas(BA.NumberToString(orderId));
            }
            headerCursor.Close();
            // Protocol IMINPRINT skips these two blank lines and, at the end, the spool write. For
            // it the ticket text is built but not saved by this method.
            if (!_protocollo.equals("IMINPRINT")) {
                text = text + _get_scrivitesto("");
                text = text + _get_scrivitesto("");
            }
            text = text + _get_impostafont(49);
            text = text + _get_impostaallineamento(49);

            SQL.CursorWrapper userCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Alias FROM Archivio_Utenti WHERE ID = " + BA.NumberToString(userId)));
            // The user line appears only when the user ID is found in Archivio_Utenti.
            if (userCursor.getRowCount() != 0) {
                userCursor.setPosition(0);
                text = text + _get_cambiadimensionefont(0);
                text = text + _get_scrivitesto("UTENTE " + userCursor.GetString("Alias"));
            }
            userCursor.Close();
            text = text + _get_cambiadimensionefont(56);
            text = text + _get_impostaallineamento(49);
            // The not-for-sale banner is added whenever main_2._codicecanone contains NFR
            // anywhere.
            if (main_2._codicecanone.contains("NFR")) {
                text = text + _get_cambiadimensionefont(8);
                text = text + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                        + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10))
                        + BA.ObjectToString(Common.Chr(13)));
            }
            text = text + _get_impostafont(56);
            text = text + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));

            // Quantities without decimals when whole
            String oldQuantity;
            // Whole quantities print without decimals, so 2.0 becomes "2", while 1.5 is printed as
            // stored.
            if (BA.ObjectToNumber(oldRecord.Get("Qta")) % 1.0 == 0.0) {
                oldQuantity = BA.NumberToString((int) BA.ObjectToNumber(oldRecord.Get("Qta")));
            } else {
                oldQuantity = BA.ObjectToString(oldRecord.Get("Qta"));
            }
            String newQuantity;
            if (BA.ObjectToNumber(newRecord.Get("Qta")) % 1.0 == 0.0) {
                newQuantity = BA.NumberToString((int) BA.ObjectToNumber(newRecord.Get("Qta")));
            } else {
                newQuantity = BA.ObjectToString(newRecord.Get("Qta"));
            }
            // Qta values are compared with equals on the stored objects, so an unchanged quantity
            // prints once only when both maps hold the same boxed type. Otherwise the new quantity
            // comes first: old 2 and new 3 give "3 su 2x ".
            if (oldRecord.Get("Qta").equals(newRecord.Get("Qta"))) {
                text = text + _get_scrivitesto(oldQuantity + "x ");
            } else {
                text = text + _get_scrivitesto(newQuantity + " su " + oldQuantity + "x ");
            }

            String description = printersCursor.GetString("DescProd");
            // A translated description from Listino replaces the row's own text when the printer
            // has a language other than -1 or the row text is empty, but only for 'L' rows with a
            // nonzero product ID. On a multiple row DescProd is always '' and TipoRiga always 'L',
            // so there the lookup runs whenever IDProd is nonzero.
            if ((_idlinguastampante != -1L || description.equals("")) && printersCursor.GetLong("IDProd").longValue() != 0L
                    && printersCursor.GetString("TipoRiga").equals("L")) {
                description = utils._getdescelemento(ba, printersCursor.GetLong("IDProd"), "Listino", _idlinguastampante);
            }
            String[] descriptionLines;
            // Sizes 1 and 2 wrap the description at 38 characters, and sizes 3 and 4 at 19, half
            // as many.
            if (descFontSize < 3) {
                descriptionLines = utils._ottienimultirigasmart(ba, description, 38);
            } else {
                descriptionLines = utils._ottienimultirigasmart(ba, description, 19);
            }
            int lastLine = descriptionLines.length - 1;
            for (int lineIndex = 0; lineIndex <= lastLine; lineIndex++) {
                if (lineIndex > 0) {
                    text = text + _get_scrivitesto_senzatrim("  ");
                }
                text = text + _get_scrivitesto(_controllastringascontrino(descriptionLines[lineIndex]));
            }

            // Old row details
            boolean productVariations = main_2._modvariazprod;
            if (!productVariations) {
                List variations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) oldRecord.Get("Ordine_Variazioni"));
                int lastVariation = variations.getSize() - 1;
                for (int variationIndex = 0; variationIndex <= lastVariation; variationIndex++) {
                    Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) variations.Get(variationIndex));
                    text = text + _get_cambiadimensionefont(32);
                    text = text + _get_indenta("     ");
                    text = text + _get_scrivitesto(BA.ObjectToString(variation.Get("Segno")) + " " + utils._getdescelemento(ba,
                            BA.ObjectToLongNumber(variation.Get("IDVarFiss")), "Tab_VariantiFisse", _idlinguastampante));
                }
            } else {
                String oldNote = _controllastringascontrino(BA.ObjectToString(oldRecord.Get("Note")));
                // With contrast set to 1 the black background starts here. On the single-row path
                // it is switched off around each sub-product name and closed before the note.
                if (contrastVariations == 1) {
                    text = text + _get_sfondonero(true);
                }
                // A multiple row prints only the variations of the entry whose Riga_Prodotto
                // equals multipleRow. Customizations, sub-products and the note are not printed on
                // this path.
                if (multipleRow > 0) {
                    List multiples = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) oldRecord.Get("Ordine_RigheMultiple"));
                    int lastMultiple = multiples.getSize() - 1;
                    int multipleIndex = 0;
                    while (multipleIndex <= lastMultiple) {
                        Map multiple = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) multiples.Get(multipleIndex));
                        if (multipleRow != (int) BA.ObjectToNumber(multiple.Get("Riga_Prodotto"))) {
                            // Entries for other products are logged and skipped.
                            Common.LogImpl("437159174", BA.ObjectToString(multiple), 0);
                            multipleIndex++;
                            continue;
                        }
                        List variations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) multiple.Get("Ordine_Variazioni"));
                        int lastVariation = variations.getSize() - 1;
                        for (int variationIndex = 0; variationIndex <= lastVariation; variationIndex++) {
                            Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) variations.Get(variationIndex));
                            text = text + _get_cambiadimensionefont(varFont);
                            text = text + _get_scrivitesto(utils._getaliaselemento(ba,
                                    BA.ObjectToLongNumber(variation.Get("IDVar")), "Tab_TipiVariazioni") + " "
                                    + utils._getaliaselemento(ba, BA.ObjectToLongNumber(variation.Get("IDIngr")),
                                    "Tab_Ingredienti"));
                        }
                        // Only the first matching entry is printed, and a repeated Riga_Prodotto
                        // is ignored.
                        break;
                    }
                    if (contrastVariations == 1) {
                        text = text + _get_sfondonero(false);
                    }
                } else {
                    List customizations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) oldRecord.Get("Ordine_Personalizzazioni"));
                    int lastCustomization = customizations.getSize() - 1;
                    for (int customizationIndex = 0; customizationIndex <= lastCustomization; customizationIndex++) {
                        Map customization = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) customizations.Get(customizationIndex));
                        // Each customization prints as >>alias<< on one line, with the markers in
                        // size 8 and the alias in the customization font. The closing << ends the
                        // line.
                        text = text + _get_cambiadimensionefont(48);
                        text = text + _get_indenta("    ");
                        text = text + _get_cambiadimensionefont(8);
                        text = text + _get_scrivitesto_senzainvio(">>");
                        text = text + _get_cambiadimensionefont(persFont);
                        text = text + _get_scrivitesto_senzainvio(utils._getaliaselemento(ba,
                                BA.ObjectToLongNumber(customization.Get("IDPers")), "Tab_PersProdotti"));
                        text = text + _get_cambiadimensionefont(8);
                        text = text + _get_scrivitesto("<<");
                    }
                    List variations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) oldRecord.Get("Ordine_Variazioni"));
                    int lastVariation = variations.getSize() - 1;
                    for (int variationIndex = 0; variationIndex <= lastVariation; variationIndex++) {
                        Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) variations.Get(variationIndex));
                        text = text + _get_cambiadimensionefont(varFont);
                        text = text + _get_scrivitesto(_controllastringascontrino(utils._getaliaselemento(ba,
                                BA.ObjectToLongNumber(variation.Get("IDVar")), "Tab_TipiVariazioni") + " "
                                + utils._getaliaselemento(ba, BA.ObjectToLongNumber(variation.Get("IDIngr")),
                                "Tab_Ingredienti")));
                    }
                    // Multi-flavour products of shape A or M that are not grouped hide their sub-products
                    SQL.CursorWrapper flavourCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT Forma, RaggruppaInComanda FROM Tab_TipiMultiGusto_Gestione INNER JOIN Listino ON Listino.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab INNER JOIN Ordine_Det ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "
                            + BA.NumberToString(orderId) + " AND Ordine_Det.Riga = " + BA.NumberToString(row)));
                    // Only the first multi-flavour row is read, and a product with none shows its
                    // sub-products. The query depends only on order and row, so the replacement
                    // section reaches the same result.
                    int hideMultiples;
                    if (flavourCursor.getRowCount() != 0) {
                        flavourCursor.setPosition(0);
                        if ((flavourCursor.GetString("Forma").equals("A") || flavourCursor.GetString("Forma").equals("M"))
                                && flavourCursor.GetInt("RaggruppaInComanda") == 0) {
                            hideMultiples = 1;
                        } else {
                            hideMultiples = 0;
                        }
                    } else {
                        hideMultiples = 0;
                    }
                    flavourCursor.Close();
                    if (hideMultiples == 0) {
                        List multiples = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) oldRecord.Get("Ordine_RigheMultiple"));
                        int lastMultiple = multiples.getSize() - 1;
                        for (int multipleIndex = 0; multipleIndex <= lastMultiple; multipleIndex++) {
                            Map multiple = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) multiples.Get(multipleIndex));
                            // Sub-product names print without the background, and it is restored
                            // for their variations, so only variation lines stand out.
                            if (contrastVariations == 1) {
                                text = text + _get_sfondonero(false);
                            }
                            text = text + _get_cambiadimensionefont(descFont);
                            text = text + _get_scrivitesto("   -" + utils._controllastringascontrino(ba,
                                    utils._getdescelemento(ba, BA.ObjectToLongNumber(multiple.Get("IDProd")), "Listino",
                                    _idlinguastampante)));
                            if (contrastVariations == 1) {
                                text = text + _get_sfondonero(true);
                            }
                            List multipleVariations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) multiple.Get("Ordine_Variazioni"));
                            int lastMultipleVariation = multipleVariations.getSize() - 1;
                            for (int variationIndex = 0; variationIndex <= lastMultipleVariation; variationIndex++) {
                                Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) multipleVariations.Get(variationIndex));
                                text = text + _get_cambiadimensionefont(varFont);
                                text = text + _get_scrivitesto_senzatrim("     " + utils._getaliaselemento(ba,
                                        BA.ObjectToLongNumber(variation.Get("IDVar")), "Tab_TipiVariazioni") + " "
                                        + utils._getaliaselemento(ba, BA.ObjectToLongNumber(variation.Get("IDIngr")),
                                        "Tab_Ingredienti"));
                                text = text + _get_scrivitesto("");
                            }
                        }
                    }
                    if (contrastVariations == 1) {
                        text = text + _get_sfondonero(false);
                    }
                    // The note prints only when non-empty, with the label "Note" translated into
                    // the printer language.
                    if (oldNote != null && !oldNote.equals("")) {
                        text = text + _get_cambiadimensionefont(48);
                        text = text + _get_indenta("    ");
                        text = text + _get_cambiadimensionefont(8);
                        text = text + _get_scrivitesto_senzainvio(utils._traduciparole(ba, "Note",
                                _idlinguastampante) + ":");
                        text = text + _get_indenta(" ");
                        text = text + _get_cambiadimensionefont(40);
                        text = text + _get_scrivitesto(_controllastringascontrino(oldNote));
                    }
                }
            }

            // Replacement row
            text = text + _get_cambiadimensionefont(56);
            text = text + _get_scrivitesto("");
            text = text + _get_scrivitesto("");
            text = text + _get_scrivitesto("*** SOSTITUITO CON ***");
            text = text + _get_scrivitesto("");
            text = text + _get_scrivitesto("");
            text = text + _get_scrivitesto(newQuantity + "x ");
            // The replacement reuses the old row's wrapped description. Only the quantity and the
            // details come from newRecord, and the quantity is printed alone, without the old one.
            for (int lineIndex = 0; lineIndex <= lastLine; lineIndex++) {
                if (lineIndex > 0) {
                    text = text + _get_scrivitesto_senzatrim("  ");
                }
                text = text + _get_scrivitesto(_controllastringascontrino(descriptionLines[lineIndex]));
            }
            if (!main_2._modvariazprod) {
                List variations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) newRecord.Get("Ordine_Variazioni"));
                int lastVariation = variations.getSize() - 1;
                for (int variationIndex = 0; variationIndex <= lastVariation; variationIndex++) {
                    Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) variations.Get(variationIndex));
                    text = text + _get_cambiadimensionefont(32);
                    text = text + _get_indenta("     ");
                    text = text + _get_scrivitesto(BA.ObjectToString(variation.Get("Segno")) + " " + utils._getdescelemento(ba,
                            BA.ObjectToLongNumber(variation.Get("IDVarFiss")), "Tab_VariantiFisse", _idlinguastampante));
                }
            } else {
                String newNote = _controllastringascontrino(BA.ObjectToString(newRecord.Get("Note")));
                if (contrastVariations == 1) {
                    text = text + _get_sfondonero(true);
                }
                if (multipleRow > 0) {
                    List multiples = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) newRecord.Get("Ordine_RigheMultiple"));
                    int lastMultiple = multiples.getSize() - 1;
                    for (int multipleIndex = 0; multipleIndex <= lastMultiple; multipleIndex++) {
                        Map multiple = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) multiples.Get(multipleIndex));
                        if (multipleRow == (int) BA.ObjectToNumber(multiple.Get("Riga_Prodotto"))) {
                            List variations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) multiple.Get("Ordine_Variazioni"));
                            int lastVariation = variations.getSize() - 1;
                            for (int variationIndex = 0; variationIndex <= lastVariation; variationIndex++) {
                                Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) variations.Get(variationIndex));
                                text = text + _get_cambiadimensionefont(varFont);
                                text = text + _get_scrivitesto(utils._getaliaselemento(ba,
                                        BA.ObjectToLongNumber(variation.Get("IDVar")), "Tab_TipiVariazioni") + " "
                                        + utils._getaliaselemento(ba, BA.ObjectToLongNumber(variation.Get("IDIngr")),
                                        "Tab_Ingredienti"));
                            }
                            break;
                        }
                        // Entries before the match are logged, and the loop stops at the first
                        // match.
                        Common.LogImpl("437159331", BA.ObjectToString(multiple), 0);
                    }
                    if (contrastVariations == 1) {
                        text = text + _get_sfondonero(false);
                    }
                } else {
                    List customizations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) newRecord.Get("Ordine_Personalizzazioni"));
                    int lastCustomization = customizations.getSize() - 1;
                    for (int customizationIndex = 0; customizationIndex <= lastCustomization; customizationIndex++) {
                        Map customization = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) customizations.Get(customizationIndex));
                        text = text + _get_cambiadimensionefont(48);
                        text = text + _get_indenta("    ");
                        text = text + _get_cambiadimensionefont(8);
                        text = text + _get_scrivitesto_senzainvio(">>");
                        text = text + _get_cambiadimensionefont(persFont);
                        text = text + _get_scrivitesto_senzainvio(utils._getaliaselemento(ba,
                                BA.ObjectToLongNumber(customization.Get("IDPers")), "Tab_PersProdotti"));
                        text = text + _get_cambiadimensionefont(8);
                        text = text + _get_scrivitesto("<<");
                    }
                    List variations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) newRecord.Get("Ordine_Variazioni"));
                    int lastVariation = variations.getSize() - 1;
                    for (int variationIndex = 0; variationIndex <= lastVariation; variationIndex++) {
                        Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) variations.Get(variationIndex));
                        text = text + _get_cambiadimensionefont(varFont);
                        text = text + _get_scrivitesto(_controllastringascontrino(utils._getaliaselemento(ba,
                                BA.ObjectToLongNumber(variation.Get("IDVar")), "Tab_TipiVariazioni") + " "
                                + utils._getaliaselemento(ba, BA.ObjectToLongNumber(variation.Get("IDIngr")),
                                "Tab_Ingredienti")));
                    }
                    SQL.CursorWrapper flavourCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT Forma, RaggruppaInComanda FROM Tab_TipiMultiGusto_Gestione INNER JOIN Listino ON Listino.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab INNER JOIN Ordine_Det ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "
                            + BA.NumberToString(orderId) + " AND Ordine_Det.Riga = " + BA.NumberToString(row)));
                    int hideMultiples;
                    if (flavourCursor.getRowCount() != 0) {
                        flavourCursor.setPosition(0);
                        if ((flavourCursor.GetString("Forma").equals("A") || flavourCursor.GetString("Forma").equals("M"))
                                && flavourCursor.GetInt("RaggruppaInComanda") == 0) {
                            hideMultiples = 1;
                        } else {
                            hideMultiples = 0;
                        }
                    } else {
                        hideMultiples = 0;
                    }
                    flavourCursor.Close();
                    if (hideMultiples == 0) {
                        List multiples = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) newRecord.Get("Ordine_RigheMultiple"));
                        int lastMultiple = multiples.getSize() - 1;
                        for (int multipleIndex = 0; multipleIndex <= lastMultiple; multipleIndex++) {
                            Map multiple = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) multiples.Get(multipleIndex));
                            if (contrastVariations == 1) {
                                text = text + _get_sfondonero(false);
                            }
                            text = text + _get_cambiadimensionefont(descFont);
                            text = text + _get_scrivitesto("   -" + utils._controllastringascontrino(ba,
                                    utils._getdescelemento(ba, BA.ObjectToLongNumber(multiple.Get("IDProd")), "Listino",
                                    _idlinguastampante)));
                            if (contrastVariations == 1) {
                                text = text + _get_sfondonero(true);
                            }
                            List multipleVariations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) multiple.Get("Ordine_Variazioni"));
                            int lastMultipleVariation = multipleVariations.getSize() - 1;
                            for (int variationIndex = 0; variationIndex <= lastMultipleVariation; variationIndex++) {
                                Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) multipleVariations.Get(variationIndex));
                                text = text + _get_cambiadimensionefont(varFont);
                                text = text + _get_scrivitesto_senzatrim("     " + utils._getaliaselemento(ba,
                                        BA.ObjectToLongNumber(variation.Get("IDVar")), "Tab_TipiVariazioni") + " "
                                        + utils._getaliaselemento(ba, BA.ObjectToLongNumber(variation.Get("IDIngr")),
                                        "Tab_Ingredienti"));
                                text = text + _get_scrivitesto("");
                            }
                        }
                    }
                    if (contrastVariations == 1) {
                        text = text + _get_sfondonero(false);
                    }
                    if (newNote != null && !newNote.equals("")) {
                        text = text + _get_cambiadimensionefont(48);
                        text = text + _get_indenta("    ");
                        text = text + _get_cambiadimensionefont(8);
                        text = text + _get_scrivitesto_senzainvio(utils._traduciparole(ba, "Note",
                                _idlinguastampante) + ":");
                        text = text + _get_indenta(" ");
                        text = text + _get_cambiadimensionefont(40);
                        text = text + _get_scrivitesto(_controllastringascontrino(newNote));
                    }
                }
            }

            // Footer with date and time
            long now = DateTime.getNow();
            // B4A DateTime formats are process-wide, so these settings stay in effect for other
            // code until changed. The file-name step below changes the date format again.
            DateTime.setDateFormat("dd/MM/yyyy");
            DateTime.setTimeFormat("HH:mm");
            text = text + _get_cambiadimensionefont(0);
            text = text + _get_impostaallineamento(50);
            String newLine = BA.ObjectToString(Common.Chr(10));
            String date = DateTime.Date(now);
            text = text + _get_scrivitesto(newLine + date + " " + DateTime.Time(now));
            text = text + _get_cambiadimensionefont(0);
            text = text + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
            text = text + _get_stampacoda(BA.NumberToString(userId), "", "", userId, "", true, 0);

            // Spool file named by timestamp and printer alias
            DateTime.setDateFormat("yyyyMMddHHmmssSSS");
            // The name is a 17-digit stamp down to the millisecond, an underscore, the printer
            // alias and .txt. Two tickets for printers with the same alias in the same millisecond
            // get the same name, and the later write replaces the earlier file. The date format
            // stays yyyyMMddHHmmssSSS after this method returns.
            String fileName = DateTime.Date(DateTime.getNow()) + "_" + printersCursor.GetString("NomeStp") + ".txt";
            // After the loop this holds the alias of the last printer processed. With no printers
            // it keeps its previous value.
            _aliasprinter = printersCursor.GetString("NomeStp");
            if (!_protocollo.equals("IMINPRINT") && !fileName.equals("")) {
                File.WriteString(printspooler._targetdir + "/PRINT", fileName, text);
            }
        }
        printersCursor.Close();
        // Always returns an empty string, whether or not any ticket was written.
        return "";
    }
/**
 * Printer-side builder for seat-correction slips. _idprinter selects the order rows, the footer
 * data and the room routing. _aliasprinter names the output file and, when the company flag is on,
 * is printed in the footer. _protocollo "IMINPRINT" turns off file output.
 */
/**
 * Builds the "RETTIFICA SEGNAPOSTI" slip for the rows of one order that go to this printer and
 * writes it as a text file in the spool folder. Each map in _richieste holds "riga" (an order
 * row), "posti" (old seats) and "nuoviPosti" (new seats). The method always returns "", whether or
 * not a file was written.
 */
public String  _generarettifichesegnaposti(long _idordine,anywheresoftware.b4a.objects.collections.List _richieste,long _fingerprint) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _locrett = null;
int _i = 0;
String[] _righe = null;
int _j = 0;
int _k = 0;
int _y = 0;
int _z = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ctrad = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cordine = null;
int _loidtavolo = 0;
long _lidconto = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cvar = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpers = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cvartx = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccmb = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crowstamp = null;
anywheresoftware.b4a.objects.collections.Map _mposti = null;
anywheresoftware.b4a.objects.collections.List _listaposti = null;
anywheresoftware.b4a.objects.collections.List _listanuoviposti = null;
String _righestr = "";
String _savenrsala = "";
String _savecodiceoperat = "";
String _salvaidstampadefault = "";
String _aliasstampa = "";
String _query = "";
String _query2 = "";
String _query3 = "";
String _linestampantetavolo = "";
String _linestampanteprod = "";
String _desstp = "";
int _marginebottom = 0;
boolean _sostflag = false;
String _nomefile = "";
 // rows of the request as a list for the IN clause
{
// Builds the row list for the IN clauses below, e.g. "3, 7, 12" from requests with riga 3, 7 and
// 12.
final int step2 = 1;
final int limit2 = (int) (_richieste.getSize()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
final anywheresoftware.b4a.objects.collections.Map _m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_richieste.Get(_i)));
if (_i!=0) { 
_righestr = _righestr+", ";};
_righestr = _righestr+BA.NumberToString((long) BA.ObjectToNumber(_m.Get((Object)("riga"))));
 }
}
;
_locrett = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_locrett.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = "+main_2._company_id)));
// Without a Flag_azienda row these values stay "". The footer alias is then left out and the table
// header gets an empty room number.
if (_locrett.getRowCount()!=0) { 
_locrett.setPosition((int) (0));
_savenrsala = BA.NumberToString(_locrett.GetInt("StampaNrSala"));
_savecodiceoperat = BA.NumberToString(_locrett.GetInt("StampaOperatore"));
_salvaidstampadefault = BA.NumberToString(_locrett.GetInt("StampaStampante"));
 };
_locrett.Close();
 // the printer alias goes in the footer only when the company prints it
if ((_salvaidstampadefault).equals(BA.NumberToString(1))) { 
_aliasstampa = _aliasprinter;
 }else {
_aliasstampa = "";
 };
// _query and _query2 are only embedded in _query3, and _query is later reused for the variant
// lookups, so both must be built first. Every branch filters on the same printer, so a row reached
// by several routes gives identical columns and UNION keeps it once.
_query = " SELECT Ordine_Det.Riga AS Riga, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.ID_Prodotto AS IDProd, Listino_Stampanti.IDStampante As IDStp, Tab_Stampanti_Gestione.IDLinguaStampa As IDLinguaStampa FROM Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti_Gestione ON Listino_Stampanti.IDStampante = Tab_Stampanti_Gestione.IDTab INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Det.Riga IN ("+_righestr+") AND Listino_Stampanti.IDStampante = "+BA.NumberToString(_idprinter)+" AND Listino_Stampanti.Layout = 'STD' ";
_query2 = "SELECT     Ordine_Det.Riga AS Riga, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti.ID As IDStp, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa FROM         Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE     Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Tab_Stampanti.ID = "+BA.NumberToString(_idprinter)+" AND Ordine_Det.Riga IN ("+_righestr+") AND (Listino.EscludiDaStampe = 0) ORDER BY Ordine_Det.Riga ";
 // free rows, then rows by printer list, then rows by product printer
_query3 = "SELECT     Ordine_Det.Riga AS Riga, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti.ID as IDStp, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Tab_Stampanti.ID = "+BA.NumberToString(_idprinter)+" AND Ordine_Det.Riga IN ("+_righestr+")  UNION "+_query+" UNION "+_query2;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query3)));
// None of the requested rows goes to this printer, so nothing is written.
if (_c.getRowCount()==0) { 
_c.Close();
return "";
 };
_cordine = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cordine.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT ID_Tavolo, Domicilio, IDConto FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_idordine))));
if (_cordine.getRowCount()!=0) { 
_cordine.setPosition((int) (0));
_loidtavolo = _cordine.GetInt("ID_Tavolo");
_cordine.GetInt("Domicilio");
_lidconto = _cordine.GetLong("IDConto");
 // header by order kind: counter, takeaway/delivery, account or table
if (_loidtavolo==-1) { 
_linestampantetavolo = _linestampantetavolo+_get_stampatestata_cas(BA.NumberToString(_idordine));
 }else if(_loidtavolo==0 && _lidconto==0){ 
_linestampantetavolo = _linestampantetavolo+_get_stampatestata_asp_dom(BA.NumberToString(_idordine));
 }else if(_loidtavolo==0 && _lidconto!=0){ 
_linestampantetavolo = _linestampantetavolo+_get_stampatestata_cnt(BA.NumberToString(_idordine));
 }else {
_linestampantetavolo = _linestampantetavolo+_get_stampatestata_tav(BA.NumberToString(_idordine),_savenrsala);
 };
 }else {
// An order with no head row falls back to the counter header.
_linestampantetavolo = _linestampantetavolo+_get_stampatestata_cas(BA.NumberToString(_idordine));
 };
_cordine.Close();
_linestampantetavolo = _linestampantetavolo+_get_impostaallineamento((int) (49));
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (56));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("* RETTIFICA SEGNAPOSTI *");
{
final int step76 = 1;
final int limit76 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step76 > 0 && _i <= limit76) || (step76 < 0 && _i >= limit76) ;_i = ((int)(0 + _i + step76))  ) {
_c.setPosition(_i);
_linestampanteprod = _c.GetString("Prod");
_linestampantetavolo = _linestampantetavolo+_get_impostaallineamento((int) (48));
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (40));
 // product description in the printer's language, if there is one
if ((_c.GetString("IDLinguaStampa")).equals("-1") == false && _c.GetLong("IDProd")!=0 && (_c.GetString("TipoRiga")).equals("L")) { 
_ctrad = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ctrad.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Descrizione FROM Listino_Descrizioni WHERE IDTab = "+BA.NumberToString(_c.GetLong("IDProd"))+" AND IDLingua = "+_c.GetString("IDLinguaStampa"))));
if (_ctrad.getRowCount()>0) { 
_ctrad.setPosition((int) (0));
// An empty or null translation keeps the description from the order row.
if (_ctrad.GetString("Descrizione")!= null && (_ctrad.GetString("Descrizione")).equals("") == false) { 
_linestampanteprod = _ctrad.GetString("Descrizione");
 };
 };
_ctrad.Close();
 };
// Descriptions wrap at 19 characters. Continuation lines start with two spaces written untrimmed
// so the indent is kept.
_righe = utils._ottienimultirigasmart(ba,_linestampanteprod,(int) (19));
{
final int step96 = 1;
final int limit96 = (int) (_righe.length-1);
_k = (int) (0) ;
for (;(step96 > 0 && _k <= limit96) || (step96 < 0 && _k >= limit96) ;_k = ((int)(0 + _k + step96))  ) {
if (_k>0) { 
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto_senzatrim("  ");};
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto(_controllastringascontrino(_righe[_k]));
 }
};
// When main_2._modvariazprod is false only fixed variants print. When it is true, customizations,
// ingredient variations and combo items print instead.
if (anywheresoftware.b4a.keywords.Common.Not(main_2._modvariazprod)==anywheresoftware.b4a.keywords.Common.True) { 
 // fixed variants
_query = "SELECT Tab_VariantiFisse.ID As IDVarFiss, Tab_VariantiFisse_Gestione.Segno as Segno FROM (Ordine_Variazioni INNER JOIN Tab_VariantiFisse ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse.ID ) INNER JOIN Tab_VariantiFisse_Gestione ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse_Gestione.IDTab WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Variazioni.Riga_Ordine = "+_c.GetString("RIGA")+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
_cvar = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cvar.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
{
final int step102 = 1;
final int limit102 = (int) (_cvar.getRowCount()-1);
_j = (int) (0) ;
for (;(step102 > 0 && _j <= limit102) || (step102 < 0 && _j >= limit102) ;_j = ((int)(0 + _j + step102))  ) {
_cvar.setPosition(_j);
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (32));
_linestampantetavolo = _linestampantetavolo+_get_indenta("     ");
// Fixed variants are named in the printer's language (_idlinguastampante), while the other blocks
// use main_2._linguamate.
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto(_cvar.GetString("Segno")+" "+utils._getdescelemento(ba,_cvar.GetLong("IDVarFiss"),"Tab_VariantiFisse",_idlinguastampante));
 }
};
_cvar.Close();
 }else {
 // customizations, ingredient variations and combo products
_query = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Personalizzazioni.Riga_Ordine = "+_c.GetString("Riga");
_cpers = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cpers.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
{
final int step120 = 1;
final int limit120 = (int) (_cpers.getRowCount()-1);
_j = (int) (0) ;
for (;(step120 > 0 && _j <= limit120) || (step120 < 0 && _j >= limit120) ;_j = ((int)(0 + _j + step120))  ) {
_cpers.setPosition(_j);
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (48));
_linestampantetavolo = _linestampantetavolo+_get_indenta("    ");
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (8));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto_senzainvio(">>");
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (0));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto_senzainvio(_cpers.GetString("ALIAS"));
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (8));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("<<");
 }
};
_query = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Variazioni.Riga_Ordine = "+_c.GetString("Riga")+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
_cvartx = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cvartx.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
{
final int step132 = 1;
final int limit132 = (int) (_cvartx.getRowCount()-1);
_j = (int) (0) ;
for (;(step132 > 0 && _j <= limit132) || (step132 < 0 && _j >= limit132) ;_j = ((int)(0 + _j + step132))  ) {
_cvartx.setPosition(_j);
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (0));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto(_controllastringascontrino(_cvartx.GetString("ALIAS")+" "+_cvartx.GetString("INGR")));
 }
};
_query = "Select Listino.ID_Prodotto AS IDProd, Listino.Prodotto As PROD, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM (Ordine_RigheMultiple INNER JOIN Ordine_Det ON (Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine) AND (Ordine_RigheMultiple.Riga_Ordine = Ordine_Det.Riga)) INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_RigheMultiple.Riga_Ordine = "+_c.GetString("Riga");
_ccmb = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccmb.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
{
final int step141 = 1;
final int limit141 = (int) (_ccmb.getRowCount()-1);
_j = (int) (0) ;
for (;(step141 > 0 && _j <= limit141) || (step141 < 0 && _j >= limit141) ;_j = ((int)(0 + _j + step141))  ) {
_ccmb.setPosition(_j);
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (32));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("   -"+utils._controllastringascontrino(ba,_ccmb.GetString("PROD")));
// Each combo item has its own variations, matched by the item's sub-row. Sub-row 0, read above,
// belongs to the main product.
_query = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab  AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+") INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_c.GetInt("Riga"))+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_ccmb.GetInt("SRIGA"));
_cvartx = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cvartx.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
{
final int step155 = 1;
final int limit155 = (int) (_cvartx.getRowCount()-1);
// _k can be reused here because the wrapping loop over _righe has already finished.
_k = (int) (0) ;
for (;(step155 > 0 && _k <= limit155) || (step155 < 0 && _k >= limit155) ;_k = ((int)(0 + _k + step155))  ) {
_cvartx.setPosition(_k);
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (0));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto_senzatrim("     "+_cvartx.GetString("ALIAS")+" "+_cvartx.GetString("INGR"));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("");
 }
};
 }
};
 };
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False);
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (0));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto_senzatrim("DA POSTI ");
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (8));
 // old seats of the first request for this row, each on a black background
{
final int step166 = 1;
final int limit166 = (int) (_richieste.getSize()-1);
_z = (int) (0) ;
for (;(step166 > 0 && _z <= limit166) || (step166 < 0 && _z >= limit166) ;_z = ((int)(0 + _z + step166))  ) {
_mposti = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_richieste.Get(_z)));
if ((int) BA.ObjectToNumber(_mposti.Get((Object)("riga")))==_c.GetInt("Riga")) { 
_listaposti = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mposti.Get((Object)("posti"))));
{
final int step171 = 1;
final int limit171 = (int) (_listaposti.getSize()-1);
_y = (int) (0) ;
for (;(step171 > 0 && _y <= limit171) || (step171 < 0 && _y >= limit171) ;_y = ((int)(0 + _y + step171))  ) {
// Seats after the first get a plain space in front. Seats 3 and 5 print as " 3 " on black, " "
// plain, then " 5 " on black.
if (_y!=0) { 
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False)+_get_scrivitesto_senzatrim(" ");
 };
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.True)+_get_scrivitesto_senzatrim(" "+BA.ObjectToString(_listaposti.Get(_y))+" ");
 }
};
// Only the first request whose row matches is used, so a later request for the same row is
// ignored. A match always exists, because the main query keeps only rows named in the requests.
break;
 };
 }
};
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("");
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False)+_get_cambiadimensionefont((int) (0));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto_senzatrim("NUOVI POSTI ");
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (8));
 // new seats of the first request for this row
{
final int step185 = 1;
final int limit185 = (int) (_richieste.getSize()-1);
_z = (int) (0) ;
for (;(step185 > 0 && _z <= limit185) || (step185 < 0 && _z >= limit185) ;_z = ((int)(0 + _z + step185))  ) {
_mposti = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_richieste.Get(_z)));
if ((int) BA.ObjectToNumber(_mposti.Get((Object)("riga")))==_c.GetInt("Riga")) { 
_listanuoviposti = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mposti.Get((Object)("nuoviPosti"))));
{
final int step190 = 1;
final int limit190 = (int) (_listanuoviposti.getSize()-1);
_y = (int) (0) ;
for (;(step190 > 0 && _y <= limit190) || (step190 < 0 && _y >= limit190) ;_y = ((int)(0 + _y + step190))  ) {
if (_y!=0) { 
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False)+_get_scrivitesto_senzatrim(" ");
 };
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.True)+_get_scrivitesto_senzatrim(" "+BA.ObjectToString(_listanuoviposti.Get(_y))+" ");
 }
};
// Same first-match rule as the old seats.
break;
 };
 }
};
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("");
// Turns the black background off after the last seat so it does not carry into the next row or the
// footer.
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False);
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("");
 }
};
_crowstamp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The printer description comes from a row in the back-office language or a row with no language.
// With no match the footer gets an empty description and a bottom margin of 0.
_crowstamp.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Gestione.MargineBottom AS MargineBottom FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND (Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(backoffice._linguabackoffice)+" OR Tab_Stampanti_Descrizioni.IDLingua IS NULL) INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE  Tab_Stampanti.IDAzienda = "+main_2._company_id+" AND Tab_Stampanti.ID = "+BA.NumberToString(_idprinter)+" ")));
_desstp = "";
_marginebottom = (int) (0);
if (_crowstamp.getRowCount()!=0) { 
_crowstamp.setPosition((int) (0));
_desstp = _crowstamp.GetString("DESC");
_marginebottom = _crowstamp.GetInt("MargineBottom");
 };
_crowstamp.Close();
_linestampantetavolo = _linestampantetavolo+_get_stampacoda(_savecodiceoperat,_aliasstampa,"",_fingerprint,_desstp,anywheresoftware.b4a.keywords.Common.True,_marginebottom);
// With the IMINPRINT protocol no file is written to the spool folder.
if ((_protocollo).equals("IMINPRINT") == false) { 
 // a room may route the print to a second printer, replacing the first one or in addition to it
_query = "SELECT     Tab_Stampanti_Sec.Alias AS AliasSost, Tab_Stampanti_Sale.Sostituisce AS Sost FROM     (((Tab_Stampanti AS Tab_Stampanti_pri\tINNER JOIN Tab_Stampanti_Sale ON Tab_Stampanti_pri.ID = Tab_Stampanti_Sale.IDTab ) INNER JOIN Tab_Stampanti As Tab_Stampanti_Sec ON Tab_Stampanti_Sale.IDSecondaStampante = Tab_Stampanti_Sec.ID) INNER JOIN Tab_Tavoli  ON Tab_Stampanti_Sale.IDSala = Tab_Tavoli.ID_Stanza ) INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE     (Tab_Stampanti_pri.ID = "+BA.NumberToString(_idprinter)+") AND (Ordine_Testa.ID_Ordine = "+BA.NumberToString(_idordine)+") ";
_sostflag = anywheresoftware.b4a.keywords.Common.False;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
// Only the first room-routing row is read. Sost = 1 sends the slip to the second printer only; any
// other value writes a file for both printers.
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_sostflag = _c.GetInt("Sost")==1;
// The date format is shared by all DateTime.Date calls, so later calls keep this pattern. File
// names are a 17-digit timestamp, "_", the printer alias and ".txt".
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_c.GetString("AliasSost")+".txt";
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_linestampantetavolo);
 };
_c.Close();
// Also reached when the room has no routing, so the slip then goes to this printer alone.
if (anywheresoftware.b4a.keywords.Common.Not(_sostflag)) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_aliasprinter+".txt";
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_linestampantetavolo);};
 };
return "";
}
/**
 * Prints the daily closing summary into a text file in the spool's PRINT folder. Company, flags
 * and the database come from main_2.
 */
    // Builds the daily closing report for the sales after the given date/time
    // and writes it to the print spool, unless the protocol is IMINPRINT.
    public String _generariepilogo(String _datada, String _orada, String _dataa, String _oraa, String _datastampa,
            String _orastampa, long _idintfiscale) throws Exception {
        // || is SQLite string concatenation and binds tighter than <>, so this removes documents
        // whose Logotipo is 'M' followed by the company's receipt Logotipo. The filter is added to
        // the discount, VAT, payment, category, sales-unit and discount-total queries, not to the
        // per-type document counts.
        String _filtromatrice = "AND Vendite_testa.Logotipo <> 'M' || (SELECT Flag_Azienda.Logotipo_Scontrino FROM Flag_Azienda WHERE Flag_Azienda.IDAzienda = "
                + main_2._company_id + ")";
        DateTime.setDateFormat("dd-MM-yyyy");
        DateTime.setTimeFormat("HH:mm");
        String _testo = "" + _get_cambiadimensionefont(24);
        _testo = _testo + _get_impostaallineamento(48);
        _testo = _testo + _get_scrivitesto_senzainvio("CHIUSURA GIORNALIERA ");
        _testo = _testo + _get_cambiadimensionefont(8);
        // Optional upper bound of the period
        String _filtrofidelityfine;
        String _filtrofine;
        // Both the date and the time must be present, and neither may be null or the literal
        // string "null", before an upper bound is applied. If either is missing, the period is
        // open-ended. The null test comes first so equals() is never called on null.
        if (Common.Not(_dataa == null || _oraa == null) && !_dataa.equals("null") && !_oraa.equals("null")) {
            _filtrofine = "AND (( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  < " + _dataa
                    + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _dataa
                    + " AND CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) < " + _oraa + "))) ";
            // Fidelity movements store their date with '-' separators rather than '/', so the same
            // bound values are compared after removing a different character.
            _filtrofidelityfine = "AND (( CAST(REPLACE(Mov_Fidelity.DataMovimento,'-','') AS Numeric)  < " + _dataa
                    + " OR  (CAST(REPLACE(Mov_Fidelity.DataMovimento,'-','') AS Numeric)  = " + _dataa
                    + " AND CAST(REPLACE(Mov_Fidelity.OraMovimento,':','') AS Numeric) < " + _oraa + "))) ";
        } else {
            _filtrofidelityfine = "";
            _filtrofine = "";
        }
        String _filtrointerfaccia;
        // An interface id of 0 means every fiscal interface is included.
        if (_idintfiscale != 0L) {
            _filtrointerfaccia = " AND Vendite_Testa.IDIntFiscale = " + BA.NumberToString(_idintfiscale) + " ";
        } else {
            _filtrointerfaccia = "";
        }
        if (_datastampa != null && _orastampa != null && !_datastampa.equals("null") && !_orastampa.equals("null")) {
            _testo = _testo + _get_scrivitesto_senzatrim(" " + _datastampa + " " + _orastampa);
        } else {
            String _dataoggi = DateTime.Date(DateTime.getNow());
            _testo = _testo + _get_scrivitesto_senzatrim(" " + _dataoggi + " " + DateTime.Time(DateTime.getNow()));
        }
        _testo = _testo + _get_scrivitesto(" ");
        if (main_2._codicecanone.contains("NFR")) {
            _testo = _testo + _get_cambiadimensionefont(8);
            _testo = _testo + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                    + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10))
                    + BA.ObjectToString(Common.Chr(13)));
        }
        _testo = _testo + _get_scrivitesto(" ");
        _testo = _testo + _get_scrivitesto("----- Documenti -----------------------------");
        _testo = _testo + _get_cambiadimensionefont(0);
        int _ultimotipo;
        // With the matrix option the matrix documents are no longer filtered out, and a ninth pass
        // (type 8) counts them under "Altro".
        if (main_2._stampachiusuraconmatrice) {
            _filtromatrice = "";
            _ultimotipo = 8;
        } else {
            _ultimotipo = 7;
        }
        double _totale = 0.0;
        // One pass per document type
        for (int _tipo = 0; _tipo <= _ultimotipo; _tipo++) {
            String _logotipo;
            // Every type from 0 to _ultimotipo must get a Logotipo here. An empty value would
            // leave "Logotipo = " with nothing after it in the SQL, so _ultimotipo must not go
            // above 8.
            if (_tipo == 0) {
                _logotipo = "(SELECT Flag_Azienda.Logotipo_Scontrino FROM Flag_Azienda WHERE Flag_Azienda.IDAzienda = "
                        + main_2._company_id + ")";
            } else {
                _logotipo = "";
            }
            if (_tipo == 1) {
                _logotipo = "(SELECT Flag_Azienda.Logotipo_Fat FROM Flag_Azienda WHERE Flag_Azienda.IDAzienda = "
                        + main_2._company_id + ")";
            }
            if (_tipo == 2) {
                _logotipo = "'FAT_D'";
            }
            if (_tipo == 3) {
                _logotipo = "'ADC'";
            }
            if (_tipo == 4) {
                _logotipo = "'RDC'";
            }
            if (_tipo == 5) {
                _logotipo = "'NAC'";
            }
            if (_tipo == 6) {
                _logotipo = "'AUC'";
            }
            if (_tipo == 7) {
                _logotipo = "'CNF'";
            }
            // Reads the company's flags again on every pass, but only type 8 uses them.
            // setPosition(0) expects a Flag_Azienda row for the company. The products section has
            // a fallback value for that case, and this one does not.
            SQL.CursorWrapper _curflag = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Logotipo_Scontrino, Logotipo_RF, Logotipo_Fat, LogoTipo_ScontrinoParco FROM Flag_Azienda WHERE IDAzienda = "
                    + main_2._company_id));
            _curflag.setPosition(0);
            String _logotipomatrice = "M" + _curflag.GetString("Logotipo_Scontrino");
            _curflag.Close();
            if (_tipo == 8) {
                _logotipo = "'" + _logotipomatrice + "'";
            }
            // _datada and _orada go into the SQL unquoted, so they must be plain digit strings in
            // the same layout as DataDoc with '/' removed and OraDoc with ':' removed (OraDoc
            // "09:05" becomes 905). Both bounds are strict, so a document stamped exactly at a
            // bound falls outside the period. FAT_D documents count only while Evaso = '0'.
            String _sql = "SELECT     SUM(Vendite_testa.TotaleV) AS Totale, COUNT(*) AS Vendite FROM         Vendite_testa WHERE\tVendite_testa.Logotipo = "
                    + _logotipo + " " + _filtrointerfaccia + "AND Vendite_testa.ID_Azienda = " + main_2._company_id
                    + " AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0')) AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                    + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " AND CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine;
            SQL.CursorWrapper _curdoc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_sql));
            // An aggregate query without GROUP BY returns one row even when nothing matches, with
            // SUM as NULL. That is why the document count is checked before the total is used.
            if (_curdoc.getRowCount() != 0) {
                _curdoc.setPosition(0);
                if (_curdoc.GetInt("Vendite") != 0) {
                    // Cancellations, returns and credit notes are subtracted
                    if (_tipo != 3 && _tipo != 4 && _tipo != 5) {
                        _totale += _curdoc.GetDouble("Totale");
                    } else {
                        _totale -= _curdoc.GetDouble("Totale");
                    }
                    if (_tipo == 0) {
                        _testo = _testo + _get_scrivitesto("Totale scontrini         "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 1) {
                        _testo = _testo + _get_scrivitesto("Totale fatture           "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 2) {
                        _testo = _testo + _get_scrivitesto("Totale non riscossi      "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 3) {
                        _testo = _testo + _get_scrivitesto("Totale annulli           "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 4) {
                        _testo = _testo + _get_scrivitesto("Totale resi              "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 5) {
                        _testo = _testo + _get_scrivitesto("Totale note di credito   "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 6) {
                        _testo = _testo + _get_scrivitesto("Totale Autoconsumo       "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 7) {
                        _testo = _testo + _get_scrivitesto("Totale CNF e VLT         "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else {
                        _testo = _testo + _get_scrivitesto("Altro                    "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    }
                    if (_tipo != 7) {
                        if (_tipo == 5) {
                            // Credit notes are printed with their sign flipped. Cancellations and
                            // returns are printed with their stored sign. The prefix has one space
                            // fewer than for the other types.
                            _testo = _testo + _get_scrivitesto_senzatrim("               EURO " + utils._formattaprezzo(ba,
                                    BA.NumberToString(-utils._round5up(ba, _curdoc.GetDouble("Totale").doubleValue(),
                                    2))));
                        } else {
                            _testo = _testo + _get_scrivitesto_senzatrim("               EURO  " + utils._formattaprezzo(ba,
                                    BA.NumberToString(utils._round5up(ba, _curdoc.GetDouble("Totale").doubleValue(), 2))));
                        }
                        _testo = _testo + _get_scrivitesto("");
                    } else {
                        // CNF documents: split the VLT categories from the rest
                        String _sqlvlt = "SELECT     SUM(Vendite_det.Totale) AS Totale FROM         Vendite_testa INNER JOIN Vendite_det ON Vendite_testa.NumDoc = Vendite_det.NumDoc INNER JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto AND Vendite_det.TipoRiga = 'L' INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Tab_Categorie_Gestione.IDSottoCat = 0 AND Tab_Categorie_Gestione.Tipo = 'V' WHERE\tVendite_testa.Logotipo = "
                                + _logotipo + " " + _filtrointerfaccia + "AND Vendite_testa.ID_Azienda = " + main_2._company_id
                                + " AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0')) AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                                + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                                + " AND CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine;
                        SQL.CursorWrapper _curvlt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(_sqlvlt));
                        double _totalevlt;
                        if (_curvlt.getRowCount() != 0) {
                            _curvlt.setPosition(0);
                            _totalevlt = _curvlt.GetDouble("Totale");
                        } else {
                            _totalevlt = 0.0;
                        }
                        _curvlt.Close();
                        // The CNF line is printed net of the VLT share. The VLT share follows on
                        // its own line with its sign flipped, and only when it is not zero.
                        _testo = _testo + _get_scrivitesto_senzatrim("           CNF EURO  "
                                + utils._formattaprezzo(ba,
                                BA.NumberToString(utils._round5up(ba,
                                _curdoc.GetDouble("Totale").doubleValue() - _totalevlt, 2))));
                        _testo = _testo + _get_scrivitesto("");
                        if (_totalevlt != 0.0) {
                            _testo = _testo + _get_scrivitesto_senzatrim("          VLT EURO "
                                    + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, -_totalevlt, 2))));
                            _testo = _testo + _get_scrivitesto("");
                            _totale -= _totalevlt * 2.0;
                        }
                    }
                }
            }
            _curdoc.Close();
        }
        _testo = _testo + _get_cambiadimensionefont(8);
        _testo = _testo + _get_scrivitesto("---------------------------------------------");
        _testo = _testo + _get_cambiadimensionefont(24);
        _testo = _testo + _get_scrivitesto("TOTALE EURO "
                + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totale, 2))));
        _testo = _testo + _get_cambiadimensionefont(8);
        // Counts discounts on receipts only (the company's receipt Logotipo) whose ValoreSconto is
        // not zero. The matrix filter applies here.
        String _sqlsconti = "SELECT     COUNT(*) AS nSconti, SUM(Vendite_testa.ValoreSconto) AS Sconto FROM         Vendite_testa WHERE\tVendite_testa.Logotipo = (SELECT Flag_Azienda.Logotipo_Scontrino FROM Flag_Azienda WHERE Flag_Azienda.IDAzienda = "
                + main_2._company_id + ") " + _filtrointerfaccia + "AND Vendite_testa.ID_Azienda = " + main_2._company_id + "  " + _filtromatrice
                + " AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                + _datada + " OR (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                + " AND CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0')) AND Vendite_testa.ValoreSconto <> 0 ";
        SQL.CursorWrapper _cursconti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(_sqlsconti));
        if (_cursconti.getRowCount() != 0) {
            _cursconti.setPosition(0);
            if (_cursconti.GetInt("nSconti") != 0) {
                _testo = _testo + _get_scrivitesto("");
                _testo = _testo + _get_scrivitesto("");
                _testo = _testo + _get_scrivitesto("----- Sconti --------------------------------");
                _testo = _testo + _get_cambiadimensionefont(0);
                _testo = _testo + _get_scrivitesto(BA.NumberToString(_cursconti.GetInt("nSconti"))
                        + " sconti. Totale sconti EURO " + utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _cursconti.GetDouble("Sconto").doubleValue(), 2))));
            }
        }
        _cursconti.Close();
        _testo = _testo + _get_cambiadimensionefont(8);
        _testo = _testo + _get_scrivitesto("");
        _testo = _testo + _get_scrivitesto("");
        String _aliquotedistinte = utils._leggiparametro(ba, "ReportChiusuraAliquoteDistinte", 1);
        String _raggruppamento;
        // Parameter value "1" lists each VAT code separately. Any other value merges codes that
        // share a rate into one line, and the header is spaced to match.
        if (_aliquotedistinte.equals("1")) {
            _testo = _testo + _get_scrivitesto("----- Aliquote IVA --------------------------");
            _testo = _testo + _get_scrivitesto("ALIQUOTA         IMPONIBILE    LORDO");
            _testo = _testo + _get_cambiadimensionefont(0);
            _raggruppamento = "GROUP BY Tab_IVA_Gestione.Aliquota, Tab_IVA.Codice";
        } else {
            _testo = _testo + _get_scrivitesto("----- Aliquote IVA --------------------------");
            _testo = _testo + _get_scrivitesto("ALIQUOTA     IMPONIBILE    LORDO");
            _testo = _testo + _get_cambiadimensionefont(0);
            _raggruppamento = "GROUP BY Tab_IVA_Gestione.Aliquota";
        }
        // ValoreDet spreads the document discount over its lines in proportion: line Totale *
        // TotaleV / (TotaleV + ValoreSconto). Example: a 10.00 line on a document of 90.00 after a
        // 10.00 discount gives 10 * 90 / 100 = 9.00. The * 1.0 makes SQLite divide in floating
        // point instead of as integers.
        String _sqliva = "SELECT SUM(ValoreDet) AS Totale, Tab_IVA_Gestione.Aliquota AS Aliquota, Tab_IVA.Codice AS Codice FROM   (SELECT    ((Vendite_det.Totale*Vendite_testa.TotaleV*1.0)/(Vendite_testa.TotaleV+Vendite_testa.ValoreSconto)) AS ValoreDet, Vendite_det.IDIva FROM         Vendite_det INNER JOIN Vendite_testa ON Vendite_det.NumDoc = Vendite_testa.NumDoc WHERE Vendite_testa.ID_Azienda = "
                + main_2._company_id + " " + _filtrointerfaccia
                + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                + _filtromatrice
                + " AND Vendite_testa.Logotipo <> 'ADC' AND Vendite_testa.Logotipo <> 'RDC' AND Vendite_testa.Logotipo <> 'AUC' AND Vendite_testa.Logotipo <> 'NAC' AND Vendite_testa.Logotipo <> 'CNF' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                + " ) AS VistaDet INNER JOIN Tab_IVA ON VistaDet.IDIva = Tab_IVA.ID INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab "
                + _raggruppamento;
        SQL.CursorWrapper _curiva = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(_sqliva));
        Common.LogImpl("437421355", _sqliva, 0);
        // An empty cursor gives -1 here, so the loop body never runs. The other cursor loops below
        // use the same pattern.
        int _ultimaiva = _curiva.getRowCount() - 1;
        for (int _riga = 0; _riga <= _ultimaiva; _riga++) {
            _curiva.setPosition(_riga);
            // Taxable base taken out of a VAT-inclusive amount. Example: 122.00 at 22 % gives 122
            // * 100 / 122 = 100.00.
            double _imponibile = _curiva.GetDouble("Totale") * 100.0 / (_curiva.GetDouble("Aliquota") + 100.0);
            if (_aliquotedistinte.equals("1")) {
                _testo = _testo + _get_scrivitesto_senzatrim(_riempistringasx(_curiva.GetString("Codice"), 6, " ")
                        + _riempistringa("-" + _riempistringasx(BA.NumberToString(_curiva.GetInt("Aliquota")), 2, " ")
                        + " %", 11, " ") + _riempistringa(utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _imponibile, 2))), 14, " ")
                        + _riempistringa(utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _curiva.GetDouble("Totale").doubleValue(), 2))), 9, " "));
                _testo = _testo + _get_scrivitesto("");
            } else {
                _testo = _testo + _get_scrivitesto(_riempistringa(BA.NumberToString(_curiva.GetDouble("Aliquota")) + " %",
                        13, " ") + _riempistringa(utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _imponibile, 2))), 14, " ")
                        + _riempistringa(utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _curiva.GetDouble("Totale").doubleValue(), 2))), 13, " "));
            }
            // Returns, cancellations and credit notes for this rate
            String _sqlstorni = "SELECT VistaDet.Logotipo AS Logotipo, SUM(ValoreDet) AS Totale, Tab_IVA_Gestione.Aliquota AS Aliquota FROM   (SELECT    ((Vendite_det.Totale*Vendite_testa.TotaleV*1.0)/(Vendite_testa.TotaleV+Vendite_testa.ValoreSconto)) AS ValoreDet, Vendite_det.IDIva, Vendite_testa.Logotipo FROM         Vendite_det INNER JOIN Vendite_testa ON Vendite_det.NumDoc = Vendite_testa.NumDoc WHERE Vendite_testa.ID_Azienda = "
                    + main_2._company_id + " " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC' OR Vendite_testa.Logotipo = 'NAC') AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                    + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                    + " ) AS VistaDet INNER JOIN Tab_IVA_Gestione ON VistaDet.IDIva = Tab_IVA_Gestione.IDTab WHERE Tab_IVA_Gestione.Aliquota = "
                    + BA.NumberToString(_curiva.GetDouble("Aliquota"))
                    + (_aliquotedistinte.equals("1")
                    ? " AND VistaDet.IDIva IN (SELECT Tab_IVA.ID FROM Tab_IVA WHERE Tab_IVA.Codice = ?)" : "")
                    + " GROUP BY VistaDet.Logotipo, Tab_IVA_Gestione.Aliquota";
            SQL.CursorWrapper _curstorni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery2(_sqlstorni, _aliquotedistinte.equals("1") ? new String[]{_curiva.GetString("Codice")} : null));
            int _ultimostorno = _curstorni.getRowCount() - 1;
            for (int _rigastorno = 0; _rigastorno <= _ultimostorno; _rigastorno++) {
                _curstorni.setPosition(_rigastorno);
                double _imponibilestorno = _curstorni.GetDouble("Totale") * 100.0 / (_curstorni.GetDouble("Aliquota") + 100.0);
                // The filter in the query only admits RDC, ADC and NAC, so the empty label is not
                // reached.
                String _descstorno = _curstorni.GetString("Logotipo").equals("RDC") ? "Resi"
                        : _curstorni.GetString("Logotipo").equals("ADC") ? "Annulli"
                        : _curstorni.GetString("Logotipo").equals("NAC") ? "Note cred." : "";
                _testo = _testo + _get_scrivitesto(_riempistringa(_descstorno, 13, " ")
                        + _riempistringa(utils._formattaprezzo(ba, BA.NumberToString(-utils._round5up(ba, _imponibilestorno, 2))), 13,
                        " ") + _riempistringa(utils._formattaprezzo(ba,
                        BA.NumberToString(-utils._round5up(ba, _curstorni.GetDouble("Totale").doubleValue(), 2))), 12,
                        " "));
            }
            _curstorni.Close();
        }
        _curiva.Close();
        _testo = _testo + _get_cambiadimensionefont(8);
        _testo = _testo + _get_scrivitesto("");
        _testo = _testo + _get_scrivitesto("----- Pagamenti -----------------------------");
        _testo = _testo + _get_cambiadimensionefont(0);
        // Payments on credit notes, cancellations and returns count as negative. AUC documents are
        // left out, and FAT_D documents count only while still open.
        String _sqlpagamenti = "SELECT     Vendite_Pagamenti.IDPagamento, Vendite_Pagamenti.Descrizione AS Pagamento, SUM(CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN -Vendite_Pagamenti.Valore ELSE Vendite_Pagamenti.Valore END) AS Totale  FROM         Vendite_Pagamenti INNER JOIN Vendite_testa ON Vendite_Pagamenti.NumDoc = Vendite_testa.NumDoc WHERE Vendite_testa.ID_Azienda = "
                + main_2._company_id + " " + _filtrointerfaccia
                + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                + _filtromatrice
                + " AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                + "GROUP BY Vendite_Pagamenti.IDPagamento";
        SQL.CursorWrapper _curpagamenti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(_sqlpagamenti));
        int _ultimopagamento = _curpagamenti.getRowCount() - 1;
        double _totalevltpagamenti = 0.0;
        for (int _rigapag = 0; _rigapag <= _ultimopagamento; _rigapag++) {
            _curpagamenti.setPosition(_rigapag);
            // VLT share paid with this payment type
            String _sqlvltpag = "SELECT     SUM(Vendite_det.Totale) AS Totale FROM         Vendite_testa INNER JOIN Vendite_det ON Vendite_testa.NumDoc = Vendite_det.NumDoc INNER JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto AND Vendite_det.TipoRiga = 'L' INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Tab_Categorie_Gestione.IDSottoCat = 0 AND Tab_Categorie_Gestione.Tipo = 'V' WHERE Vendite_testa.ID_Azienda = "
                    + main_2._company_id
                    + " AND Vendite_testa.NumDoc IN (SELECT vp.NumDoc FROM Vendite_Pagamenti AS vp WHERE vp.IDPagamento = "
                    + BA.NumberToString(_curpagamenti.GetLong("IDPagamento")) + ") " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                    + _filtromatrice
                    + " AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                    + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine;
            SQL.CursorWrapper _curvltpag = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_sqlvltpag));
            Common.LogImpl("437421480", _sqlvltpag, Colors.Blue);
            double _vltpagamento;
            if (_curvltpag.getRowCount() != 0) {
                _curvltpag.setPosition(0);
                _vltpagamento = _curvltpag.GetDouble("Totale");
                _totalevltpagamenti += _vltpagamento;
            } else {
                _vltpagamento = 0.0;
            }
            _curvltpag.Close();
            // Each payment type is printed net of its VLT share. The VLT shares are added up and
            // printed once after the loop.
            _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale " + _curpagamenti.GetString("Pagamento"), 30, " ")
                    + " EURO " + utils._formattaprezzo(ba,
                    BA.NumberToString(utils._round5up(ba, _curpagamenti.GetDouble("Totale").doubleValue() - _vltpagamento, 2))));
        }
        _curpagamenti.Close();
        // The sum is rounded before the test, so a residue smaller than a cent does not print a
        // VLT line.
        if (utils._round5up(ba, _totalevltpagamenti, 2) > 0.0) {
            _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale VLT", 30, " ") + " EURO "
                    + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalevltpagamenti, 2))));
        }
        if (main_2._reportchiusura_cat) {
            _testo = _testo + _get_cambiadimensionefont(8);
            _testo = _testo + _get_scrivitesto("");
            _testo = _testo + _get_scrivitesto("----- Categorie -----------------------------");
            _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, "PZ", 31, " "));
            _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, "EURO", 10, " "));
            _testo = _testo + _get_scrivitesto("");
            _testo = _testo + _get_cambiadimensionefont(0);
            // Lines without a matching category get a label from TipoRiga, or '*ELIMINATA*' for a
            // listino line whose category no longer exists. Credit notes are subtracted, and
            // cancellations, returns and AUC are left out. Descriptions come from IDLingua 0.
            String _sqlcategorie = "SELECT Tab_Categorie_Descrizioni.IDTab, (CASE WHEN Vendite_det.TipoRiga = 'L' AND Tab_Categorie_Descrizioni.IDTab IS NOT NULL THEN Tab_Categorie_Descrizioni.Descrizione WHEN Vendite_det.TipoRiga = 'L' AND Tab_Categorie_Descrizioni.IDTab IS NULL THEN '*ELIMINATA*' WHEN Vendite_det.TipoRiga = 'C' THEN '*COPERTI*' WHEN Vendite_det.TipoRiga = 'M' THEN '*ALTRO*' WHEN Vendite_det.TipoRiga = 'T' THEN '*SPESE TRASPORTO*' ELSE '*ALTRO*' END) AS Descrizione, SUM(CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN -Vendite_det.Totale ELSE Vendite_det.Totale END) AS Totale, SUM(CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN -Vendite_det.Qta ELSE Vendite_det.Qta END) AS Qta, Tab_Categorie_Gestione.Tipo FROM Vendite_Testa INNER JOIN Vendite_det ON Vendite_det.NumDoc = Vendite_testa.NumDoc LEFT JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto AND Vendite_det.TipoRiga = 'L' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Vendite_testa.ID_Azienda = "
                    + main_2._company_id + " " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                    + _filtromatrice
                    + " AND Vendite_testa.Logotipo <> 'ADC' AND Vendite_testa.Logotipo <> 'RDC' AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                    + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                    + "GROUP BY  Tab_Categorie_Descrizioni.IDTab, Tab_Categorie_Descrizioni.Descrizione ,Vendite_det.TipoRiga ORDER BY Descrizione";
            SQL.CursorWrapper _curcategorie = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_sqlcategorie));
            int _ultimacategoria = _curcategorie.getRowCount() - 1;
            double _totalevltcat = 0.0;
            double _totalefiscali = 0.0;
            double _totalenonfiscali = 0.0;
            for (int _rigacat = 0; _rigacat <= _ultimacategoria; _rigacat++) {
                _curcategorie.setPosition(_rigacat);
                String _descrizione = _curcategorie.GetString("Descrizione");
                // Names are cut to 17 characters. The quantity field is sized 31 minus the name
                // length, so name and quantity together fill the 31-character PZ column of the
                // header.
                if (_descrizione.length() > 17) {
                    _descrizione = _descrizione.substring(0, 17);
                }
                String _qta = BA.NumberToString(_curcategorie.GetInt("Qta"));
                String _importo = utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _curcategorie.GetDouble("Totale").doubleValue(), 2)));
                _testo = _testo + _get_scrivitesto_senzatrim(_descrizione);
                _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, _qta, 31 - _descrizione.length(), " "));
                _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, _importo, 10, " "));
                _testo = _testo + _get_scrivitesto("");
                // Tipo: "" or "S" fiscal, "V" VLT, anything else non-fiscal
                if (_curcategorie.GetString("Tipo") != null) {
                    if (!_curcategorie.GetString("Tipo").equals("") && !_curcategorie.GetString("Tipo").equals("S")) {
                        if (_curcategorie.GetString("Tipo").equals("V")) {
                            _totalevltcat += utils._round5up(ba, _curcategorie.GetDouble("Totale"), 2);
                        } else {
                            _totalenonfiscali += utils._round5up(ba, _curcategorie.GetDouble("Totale"), 2);
                        }
                    } else {
                        _totalefiscali += utils._round5up(ba, _curcategorie.GetDouble("Totale"), 2);
                    }
                }
            }
            _curcategorie.Close();
            // The breakdown lines appear only when there are fiscal sales together with non-fiscal
            // or VLT sales. The non-fiscal line also needs a positive value.
            if (_totalefiscali != 0.0 && (_totalenonfiscali != 0.0 || Common.Abs(_totalevltcat) != 0.0)) {
                _testo = _testo + _get_cambiadimensionefont(8);
                _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale CAT. FISCALI", 30, " ") + " EURO "
                        + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalefiscali, 2))));
                if (_totalenonfiscali > 0.0) {
                    _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale CAT. NON FISCALI", 30, " ") + " EURO "
                            + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalenonfiscali, 2))));
                }
                if (Common.Abs(_totalevltcat) > 0.0) {
                    _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale CAT. VLT", 30, " ") + " EURO "
                            + utils._formattaprezzo(ba, BA.NumberToString(-utils._round5up(ba, _totalevltcat, 2))));
                }
            }
            SQL.CursorWrapper _cursconto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT SUM(ValoreSconto) AS ScontoTotale FROM Vendite_Testa WHERE Vendite_testa.ID_Azienda = "
                    + main_2._company_id + " " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                    + _filtromatrice
                    + " AND Vendite_testa.Logotipo <> 'ADC' AND Vendite_testa.Logotipo <> 'RDC' AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                    + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine));
            double _scontototale;
            if (_cursconto.getRowCount() != 0) {
                _cursconto.setPosition(0);
                _scontototale = utils._round5up(ba, _cursconto.GetDouble("ScontoTotale"), 2);
                if (_scontototale > 0.0) {
                    _testo = _testo + _get_cambiadimensionefont(0);
                    _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale SCONTI", 30, " ") + " EURO -"
                            + utils._formattaprezzo(ba, BA.NumberToString(_scontototale)));
                }
            } else {
                _scontototale = 0.0;
            }
            _cursconto.Close();
            // The category grand total is printed only when there is a discount. Example: fiscal
            // 200, non-fiscal 50, VLT 30 and discount 10 print 270.
            if (_scontototale > 0.0) {
                _testo = _testo + _get_cambiadimensionefont(8);
                _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale ", 30, " ") + " EURO "
                        + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba,
                        _totalefiscali + _totalenonfiscali + _totalevltcat - _scontototale, 2))));
            }
        }
        _testo = _testo + _get_cambiadimensionefont(8);
        _testo = _testo + _get_scrivitesto("");
        _testo = _testo + _get_scrivitesto("----- Unita' di vendita ---------------------");
        _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, "DOCs", 24, " "));
        _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, "PZ", 7, " "));
        _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, "EURO", 10, " "));
        _testo = _testo + _get_scrivitesto("");
        _testo = _testo + _get_cambiadimensionefont(0);
        // Unit codes that are not in the CASE list get a NULL label. The inner VistaDet gives one
        // row per document with its signed quantity, so nDocs counts documents and not lines.
        String _sqlunita = "SELECT (CASE WHEN UnitaVendita = 'B' THEN 'Banco' WHEN UnitaVendita = 'A' THEN 'Asporto' WHEN UnitaVendita = 'D' THEN 'Domicilio' WHEN UnitaVendita = 'AO' THEN 'Asporto e-commerce' WHEN UnitaVendita = 'DO' THEN 'Domicilio e-commerce' WHEN UnitaVendita = 'OO' THEN 'Ombrellone e-commerce' WHEN UnitaVendita = 'TO' THEN 'Tavoli e-commerce' WHEN UnitaVendita = 'BK' THEN 'Banco kiosk' WHEN UnitaVendita = 'AK' THEN 'Asporto kiosk' WHEN UnitaVendita = 'DK' THEN 'Domicilio kiosk' WHEN UnitaVendita = 'OK' THEN 'Ombrellone kiosk' WHEN UnitaVendita = 'TK' THEN 'Tavoli kiosk' WHEN UnitaVendita = 'C' THEN 'Conti' WHEN UnitaVendita = 'T' THEN 'Tavoli' END)  as 'Unita', UnitaVendita, SUM(CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN -TotaleV ELSE TotaleV END) AS 'Totale', SUM(VistaDet.TotaleQ) AS TotaleQ, Count(*) AS nDocs FROM     Vendite_testa INNER JOIN (SELECT Vendite_testa.NumDoc, SUM(CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN -Vendite_det.Qta ELSE Vendite_det.Qta END) AS TotaleQ FROM Vendite_testa INNER JOIN Vendite_det ON Vendite_testa.NumDoc = Vendite_det.NumDoc GROUP BY Vendite_testa.NumDoc) AS VistaDet ON Vendite_testa.NumDoc = VistaDet.NumDoc WHERE Vendite_testa.ID_Azienda = "
                + main_2._company_id + " " + _filtrointerfaccia
                + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                + _filtromatrice
                + " AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                + "GROUP BY UnitaVendita ORDER BY Totale DESC ";
        SQL.CursorWrapper _curunita = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(_sqlunita));
        Common.LogImpl("437421686", _sqlunita, Colors.Blue);
        int _ultimaunita = _curunita.getRowCount() - 1;
        for (int _rigaunita = 0; _rigaunita <= _ultimaunita; _rigaunita++) {
            _curunita.setPosition(_rigaunita);
            // The unit code is quoted directly into the filter of this VLT query.
            String _sqlvltunita = "SELECT     SUM(Vendite_det.Totale) AS Totale, SUM(Vendite_det.Qta) AS Qta FROM         Vendite_testa INNER JOIN Vendite_det ON Vendite_testa.NumDoc = Vendite_det.NumDoc INNER JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto AND Vendite_det.TipoRiga = 'L' INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Tab_Categorie_Gestione.IDSottoCat = 0 AND Tab_Categorie_Gestione.Tipo = 'V' WHERE\tVendite_testa.ID_Azienda = "
                    + main_2._company_id + " AND Vendite_testa.UnitaVendita = '" + _curunita.GetString("UnitaVendita")
                    + "' " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                    + _filtromatrice
                    + " AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                    + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine;
            SQL.CursorWrapper _curvltunita = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_sqlvltunita));
            Common.LogImpl("437421712", _sqlvltunita, Colors.Blue);
            double _totalevltunita;
            double _qtavltunita;
            if (_curvltunita.getRowCount() != 0) {
                _curvltunita.setPosition(0);
                _totalevltunita = _curvltunita.GetDouble("Totale");
                _qtavltunita = _curvltunita.GetInt("Qta");
            } else {
                _qtavltunita = 0.0;
                _totalevltunita = 0.0;
            }
            _curvltunita.Close();
            String _descunita = "Totale " + _curunita.GetString("Unita");
            String _ndocs = BA.NumberToString(_curunita.GetInt("nDocs"));
            double _qtaunita = _curunita.GetInt("TotaleQ");
            // Quantity and amount for a unit of sale follow the same VLT rule as the grand total:
            // the VLT share is removed twice. Example: a unit with total 150 and quantity 12, of
            // which VLT 20 and 2 pieces, prints 110 and 8.
            String _qtastampa = BA.NumberToString(_qtaunita - _qtavltunita * 2.0);
            String _importounita = utils._formattaprezzo(ba,
                    BA.NumberToString(utils._round5up(ba,
                    _curunita.GetDouble("Totale").doubleValue() - _totalevltunita * 2.0, 2)));
            _testo = _testo + _get_scrivitesto_senzatrim(_descunita);
            _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, _ndocs, 24 - _descunita.length(), " "));
            _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, _qtastampa, 7, " "));
            _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, _importounita, 10, " "));
            _testo = _testo + _get_scrivitesto("");
        }
        _curunita.Close();
        if (main_2._reportchiusura_prod) {
            _testo = _testo + _get_cambiadimensionefont(8);
            _testo = _testo + _get_scrivitesto("");
            _testo = _testo + _get_scrivitesto("----- Prodotti venduti ----------------------");
            _testo = _testo + _get_cambiadimensionefont(0);
            // Falls back to a fixed value when the company has no Flag_Azienda row.
            SQL.CursorWrapper _curlogotipo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Logotipo_Scontrino FROM Flag_Azienda WHERE IDAzienda = "
                    + main_2._company_id));
            String _logotipomatrice;
            if (_curlogotipo.getRowCount() != 0) {
                _curlogotipo.setPosition(0);
                _logotipomatrice = "M" + _curlogotipo.GetString("Logotipo_Scontrino");
            } else {
                _logotipomatrice = "MMF";
            }
            _curlogotipo.Close();
            // The "Vendite" group always leaves out matrix documents, whether or not the matrix
            // option is on. Those documents appear only in the "XM" group added below.
            String _sqlprodotti = "SELECT * FROM (SELECT  'Vendite' as TipoVendita, Vendite_det.Descrizione AS Prodotto, Listino.ID_Categoria, SUM( CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN Vendite_det.Qta*-1 ELSE Vendite_det.Qta END) AS Qta, ROUND(SUM( CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN Vendite_det.Totale*-1 ELSE Vendite_det.Totale END),2) AS Totale FROM      (Vendite_testa INNER JOIN Vendite_det ON Vendite_testa.NumDoc = Vendite_det.NumDoc) LEFT JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto AND Vendite_det.TipoRiga = 'L' WHERE (Vendite_testa.ID_Azienda = "
                    + main_2._company_id + ") " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0')) AND Vendite_testa.Logotipo <> 'ADC' AND Vendite_testa.Logotipo <> 'RDC' AND Vendite_testa.Logotipo <> 'AUC' AND (Vendite_testa.Logotipo <> '"
                    + _logotipomatrice + "') AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > " + _datada
                    + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                    + "GROUP BY Vendite_det.Descrizione, Listino.ID_Categoria ";
            // With the matrix enabled the matrix documents are listed as a separate group
            String _sqlunione = (main_2._stampachiusuraconmatrice
                    ? _sqlprodotti
                    + "UNION SELECT  'XM' as TipoVendita, Vendite_det.Descrizione AS Prodotto, Listino.ID_Categoria, SUM( CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN Vendite_det.Qta*-1 ELSE Vendite_det.Qta END) AS Qta, ROUND(SUM( CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN Vendite_det.Totale*-1 ELSE Vendite_det.Totale END),2) AS Totale FROM      (Vendite_testa INNER JOIN Vendite_det ON Vendite_testa.NumDoc = Vendite_det.NumDoc) LEFT JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto AND Vendite_det.TipoRiga = 'L' WHERE (Vendite_testa.ID_Azienda = "
                    + main_2._company_id + ") " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0')) AND Vendite_testa.Logotipo <> 'ADC' AND Vendite_testa.Logotipo <> 'RDC' AND Vendite_testa.Logotipo <> 'AUC' AND (Vendite_testa.Logotipo = '"
                    + _logotipomatrice + "') AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > " + _datada
                    + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                    + "GROUP BY Vendite_det.Descrizione, Listino.ID_Categoria " : _sqlprodotti) + ") ";
            // "Vendite" sorts before "XM", so normal sales are listed first. Within each group,
            // rows are ordered by category and then by quantity from highest to lowest.
            String _sqlordinato = _sqlunione + "ORDER BY TipoVendita, ID_Categoria, Qta  DESC ";
            Common.LogImpl("437421826", _sqlordinato, 0);
            SQL.CursorWrapper _curprodotti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_sqlordinato));
            int _ultimoprodotto = _curprodotti.getRowCount() - 1;
            String _tipovendita = "";
            long _idcategoria = 0L;
            double _totaletipo = 0.0;
            double _totalecategoria = 0.0;
            int _qtatipo = 0;
            int _qtacategoria = 0;
            for (int _rigaprod = 0; _rigaprod <= _ultimoprodotto; _rigaprod++) {
                _curprodotti.setPosition(_rigaprod);
                // The first row sets the current type and category. The "== 0" tests below force
                // both headers to print for it.
                if (_rigaprod == 0) {
                    _tipovendita = _curprodotti.GetString("TipoVendita");
                    _idcategoria = _curprodotti.GetLong("ID_Categoria");
                }
                boolean _cambiotipo = !_tipovendita.equals(_curprodotti.GetString("TipoVendita"));
                // New sale type: close the previous one and print the header
                if (_cambiotipo || _rigaprod == 0) {
                    // A type's TOTALE line is printed only once a previous type has accumulated
                    // something, after its open category is closed, and its counters are then reset.
                    if (_rigaprod != 0) {
                        String _desccategoriachiusa;
                        if (_idcategoria > 0L) {
                            _desccategoriachiusa = utils._controllastringascontrino(ba,
                                    utils._getdescelemento(ba, _idcategoria, "Tab_Categorie", main_2._linguamate));
                        } else {
                            _desccategoriachiusa = "ALTRO";
                        }
                        if (_desccategoriachiusa.length() > 18) {
                            _desccategoriachiusa = _desccategoriachiusa.substring(0, 18);
                        }
                        _testo = _testo + _get_cambiadimensionefont(8);
                        _testo = _testo + _get_impostaallineamento(48);
                        _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "TOTALE " + _desccategoriachiusa, 27, " ")
                                + utils._riempistringasx(ba, BA.NumberToString(_qtacategoria), 8, " ") + utils._riempistringasx(ba,
                                utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalecategoria, 2))), 8, " "));
                        _totalecategoria = 0.0;
                        _qtacategoria = 0;
                        _testo = _testo + _get_cambiadimensionefont(8);
                        _testo = _testo + _get_impostaallineamento(48);
                        _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "TOTALE", 25, " ")
                                + utils._riempistringasx(ba, BA.NumberToString(_qtatipo), 8, " ") + utils._riempistringasx(ba,
                                utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totaletipo, 2))), 8, " "));
                        _totaletipo = 0.0;
                        _qtatipo = 0;
                    }
                    _tipovendita = _curprodotti.GetString("TipoVendita");
                    _testo = _testo + _get_cambiadimensionefont(8);
                    _testo = _testo + _get_impostaallineamento(49);
                    _testo = _testo + _get_scrivitesto("---------- " + _curprodotti.GetString("TipoVendita") + " ----------");
                }
                // New category: close the previous one and print the header
                if (_idcategoria != _curprodotti.GetLong("ID_Categoria").longValue() || _rigaprod == 0 || _cambiotipo) {
                    String _desccategoriaprec;
                    if (_idcategoria > 0L) {
                        _desccategoriaprec = utils._controllastringascontrino(ba,
                                utils._getdescelemento(ba, _idcategoria, "Tab_Categorie", main_2._linguamate));
                    } else {
                        _desccategoriaprec = "ALTRO";
                    }
                    if (_desccategoriaprec.length() > 18) {
                        _desccategoriaprec = _desccategoriaprec.substring(0, 18);
                    }
                    _idcategoria = _curprodotti.GetLong("ID_Categoria");
                    String _desccategoria;
                    if (_idcategoria > 0L) {
                        _desccategoria = utils._controllastringascontrino(ba,
                                utils._getdescelemento(ba, _idcategoria, "Tab_Categorie", main_2._linguamate));
                    } else {
                        _desccategoria = "ALTRO";
                    }
                    if (_desccategoria.length() > 18) {
                        _desccategoria = _desccategoria.substring(0, 18);
                    }
                    // On the first row, and after a type change, no category total is pending, so
                    // only the header is printed.
                    if (_rigaprod != 0 && !_cambiotipo) {
                        _testo = _testo + _get_cambiadimensionefont(8);
                        _testo = _testo + _get_impostaallineamento(48);
                        _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "TOTALE " + _desccategoriaprec, 27, " ")
                                + utils._riempistringasx(ba, BA.NumberToString(_qtacategoria), 8, " ") + utils._riempistringasx(ba,
                                utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalecategoria, 2))), 8, " "));
                        _totalecategoria = 0.0;
                        _qtacategoria = 0;
                    }
                    _testo = _testo + _get_cambiadimensionefont(8);
                    _testo = _testo + _get_impostaallineamento(48);
                    _testo = _testo + _get_scrivitesto("> " + _desccategoria + ":");
                }
                _testo = _testo + _get_cambiadimensionefont(0);
                _testo = _testo + _get_impostaallineamento(48);
                _testo = _testo + _get_scrivitesto_senzatrim("  ");
                String _importoprodotto = utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _curprodotti.GetDouble("Totale").doubleValue(), 2)));
                String _prodotto = utils._controllastringascontrino(ba, _curprodotti.GetString("Prodotto"));
                _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, _prodotto, 25, " ")
                        + utils._riempistringasx(ba, BA.NumberToString(_curprodotti.GetInt("Qta")), 8, " ")
                        + utils._riempistringasx(ba, _importoprodotto, 8, " "));
                // VLT categories are subtracted from the totals
                if (utils._ottienitipocategoriadaid(ba, _idcategoria).equals("V")) {
                    _qtatipo -= _curprodotti.GetInt("Qta");
                    _qtacategoria -= _curprodotti.GetInt("Qta");
                    _totaletipo -= _curprodotti.GetDouble("Totale");
                    _totalecategoria -= _curprodotti.GetDouble("Totale");
                } else {
                    _qtatipo += _curprodotti.GetInt("Qta");
                    _qtacategoria += _curprodotti.GetInt("Qta");
                    _totaletipo += _curprodotti.GetDouble("Totale");
                    _totalecategoria += _curprodotti.GetDouble("Totale");
                }
                // Last row: close the category and print discounts and grand total
                if (_rigaprod == _curprodotti.getRowCount() - 1) {
                    _testo = _testo + _get_cambiadimensionefont(8);
                    _testo = _testo + _get_impostaallineamento(48);
                    String _desccategoriafinale;
                    if (_idcategoria > 0L) {
                        _desccategoriafinale = utils._controllastringascontrino(ba,
                                utils._getdescelemento(ba, _idcategoria, "Tab_Categorie", main_2._linguamate));
                    } else {
                        _desccategoriafinale = "ALTRO";
                    }
                    if (_desccategoriafinale.length() > 18) {
                        _desccategoriafinale = _desccategoriafinale.substring(0, 18);
                    }
                    _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "TOTALE " + _desccategoriafinale, 27, " ")
                            + utils._riempistringasx(ba, BA.NumberToString(_qtacategoria), 8, " ") + utils._riempistringasx(ba,
                            utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalecategoria, 2))), 8, " "));
                    SQL.CursorWrapper _curscontofinale = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT SUM(ValoreSconto) AS ScontoTotale FROM Vendite_Testa WHERE Vendite_testa.ID_Azienda = "
                            + main_2._company_id + " " + _filtrointerfaccia
                            + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                            + _filtromatrice
                            + " AND Vendite_testa.Logotipo <> 'ADC' AND Vendite_testa.Logotipo <> 'RDC' AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                            + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                            + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine));
                    double _scontofinale;
                    if (_curscontofinale.getRowCount() != 0) {
                        _curscontofinale.setPosition(0);
                        _scontofinale = utils._round5up(ba, _curscontofinale.GetDouble("ScontoTotale"), 2);
                        if (_scontofinale > 0.0) {
                            _testo = _testo + _get_cambiadimensionefont(0);
                            _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "TOTALE SCONTI", 27, " ")
                                    + utils._riempistringasx(ba, "-" + utils._formattaprezzo(ba, BA.NumberToString(_scontofinale)),
                                    16, " "));
                        }
                    } else {
                        _scontofinale = 0.0;
                    }
                    _curscontofinale.Close();
                    // The final TOTALE is the running total of the type being printed, less the
                    // discount sum of the whole period.
                    _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "TOTALE", 27, " ")
                            + utils._riempistringasx(ba, BA.NumberToString(_qtatipo), 8, " ") + utils._riempistringasx(ba,
                            utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totaletipo - _scontofinale, 2))), 8, " "));
                }
            }
            _curprodotti.Close();
        }
        // The fidelity section appears only if some fidelity type has Modalita 'S'.
        SQL.CursorWrapper _curtipifidelity = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT * FROM Tab_TipiFidelity_Gestione WHERE Modalita = 'S' "));
        if (_curtipifidelity.getRowCount() != 0) {
            _testo = _testo + _get_cambiadimensionefont(8);
            _testo = _testo + _get_scrivitesto("");
            _testo = _testo + _get_scrivitesto("----- Ricariche fidelity --------------------");
            _testo = _testo + _get_cambiadimensionefont(0);
            // Counts top-ups ('+' movements) on cards of 'S' types, summing absolute values. It
            // uses the fidelity form of the upper bound.
            String _sqlricariche = "SELECT COUNT(*) AS Numero, SUM(ABS(Mov_Fidelity.Valore)) AS Somma FROM Mov_Fidelity INNER JOIN Archivio_Fidelity ON Mov_Fidelity.IDFidelity = Archivio_Fidelity.ID INNER JOIN Tab_TipiFidelity_Gestione ON Archivio_Fidelity.Tipo = Tab_TipiFidelity_Gestione.IDTab WHERE Tab_TipiFidelity_Gestione.Modalita = 'S' AND Mov_Fidelity.Segno = '+' AND Archivio_Fidelity.IdAzienda = "
                    + main_2._company_id + " AND ( CAST(REPLACE(Mov_Fidelity.DataMovimento,'-','') AS Numeric)  > " + _datada
                    + " OR  (CAST(REPLACE(Mov_Fidelity.DataMovimento,'-','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Mov_Fidelity.OraMovimento,':','') AS Numeric) > " + _orada + ")) " + _filtrofidelityfine;
            SQL.CursorWrapper _curricariche = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_sqlricariche));
            int _ultimaricarica = _curricariche.getRowCount() - 1;
            for (int _rigaric = 0; _rigaric <= _ultimaricarica; _rigaric++) {
                _curricariche.setPosition(_rigaric);
                _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Numero ricariche ", 37, " ")
                        + BA.NumberToString(Common.Round(_curricariche.GetInt("Numero"))));
                _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale ", 30, " ") + " EURO "
                        + utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _curricariche.GetDouble("Somma").doubleValue(), 2))));
            }
            _curricariche.Close();
        }
        _curtipifidelity.Close();
        _testo = _testo + _get_scrivitesto("");
        _testo = _testo + _get_scrivitesto("");
        _testo = _testo + _get_impostalunghezzapagina(5);
        _testo = _testo + _get_tagliapagina();
        // DateTime formats are shared by the whole process, and this pattern stays in effect after
        // the method returns. It must come after every DateTime.Date call that prints a date on
        // the report.
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        // The file name is a millisecond timestamp plus the printer alias, so names from one alias
        // differ only when they are at least a millisecond apart.
        String _nomefile = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
        // With IMINPRINT the text is still built in full but never written, and the method returns
        // "" either way.
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", _nomefile, _testo);
        }
        return "";
    }
// Builds printer output for the order summary, the fixed menu print, the loyalty card
// ticket and the drawer/beep/font commands, and writes the spool files.
/**
 * Each list item must be a map with "Prodotto" and "Qta". An empty list still produces the header,
 * the footer and a file. Always returns "".
 */
public String _generariepilogofabbisogno(anywheresoftware.b4a.objects.collections.List _listadafabbisogni,String _strgiorno) throws Exception{
String _str = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map = null;
String _nomefile = "";
// title and header, 49 = centre, 48 = left, 50 = right
_str = _str+_get_impostaallineamento((int) (49))+_get_cambiadimensionefont((int) (56))+_get_scrivitesto("RIEPILOGO ORDINI")+_get_cambiadimensionefont((int) (40))+_get_scrivitesto("")+_get_scrivitesto("Giorno "+_strgiorno)+_get_scrivitesto("")+_get_cambiadimensionefont((int) (8))+_get_impostaallineamento((int) (48))+_get_scrivitesto("Prodotto")+_get_impostaallineamento((int) (50))+_get_scrivitesto("Qta")+_get_cambiadimensionefont((int) (32));
{
final int step21 = 1;
// For an empty list the limit is -1 and the loop body never runs.
final int limit21 = (int) (_listadafabbisogni.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
_map = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _listadafabbisogni.Get(_i));
// The key passed to Get is always "Prodotto", because the literal "Qta" is never empty.
_str = _str+_get_impostaallineamento((int) (48))+_get_scrivitesto(utils._controllastringascontrino(ba,BA.ObjectToString(_map.Get(((Object)("Qta")).equals("") ? null : (Object)("Prodotto")))))+_get_impostaallineamento((int) (50));
// whole quantities are printed without decimals
if (BA.ObjectToNumber(_map.Get((Object)("Qta")))%1==0) { 
// This branch runs only when Qta has no fractional part, so the int cast drops nothing: 3.0 prints
// "3", while 2.5 takes the other branch and prints as stored.
_str = _str+_get_scrivitesto(BA.NumberToString((int) BA.ObjectToNumber(_map.Get((Object)("Qta")))));
 }else {
_str = _str+_get_scrivitesto(BA.ObjectToString(_map.Get((Object)("Qta"))));
 };
 }
};
// These formats must be set before the time and date lines below; the file name step changes the
// date format afterwards.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
_str = _str+_get_cambiadimensionefont((int) (0))+_get_impostaallineamento((int) (50))+_get_scrivitesto("");
_str = _str+_get_scrivitesto(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_str = _str+_get_scrivitesto(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_str = _str+_get_scrivitesto("");
// ESCPOS feeds 5 lines and cuts, IMINPRINT only cuts, and every other protocol only feeds 1 line.
if ((_protocollo).equals("ESCPOS")) { 
_str = _str+_get_impostalunghezzapagina((int) (5));
_str = _str+_get_tagliapagina();
 }else if((_protocollo).equals("IMINPRINT")) { 
_str = _str+_get_tagliapagina();
 }else {
_str = _str+_get_impostalunghezzapagina((int) (1));
 };
// DateTime's date format is global and stays set to this pattern after the method returns, so
// other callers of DateTime.Date get it too.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// The name is a 17-digit timestamp down to the millisecond, then "_", the alias and ".txt"; two
// prints for the same alias in the same millisecond would share a name.
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_aliasprinter+".txt";
// the spooler prints the file, IMINPRINT prints directly
if ((_protocollo).equals("IMINPRINT") == false) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_str);
 };
return "";
}
/**
 * Returns "" and writes nothing when the IDTab has no rows; otherwise prints one section per row
 * number.
 */
public String _generastampamenufisso(long _idtab) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.List _lstrighe = null;
String _str = "";
int _i = 0;
int _ii = 0;
String _nomefile = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lstrighe = new anywheresoftware.b4a.objects.collections.List();
_str = "";
_lstrighe.Initialize();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT DISTINCT Riga FROM Tab_TipiMultiGusto_Prodotti WHERE IDTab = "+BA.NumberToString(_idtab))));
{
final int step8 = 1;
final int limit8 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_c.setPosition(_i);
_lstrighe.Add((Object)(_c.GetInt("Riga")));
 }
};
_c.Close();
// Rows are sorted ascending so sections print in row order whatever order the query returned.
_lstrighe.Sort(anywheresoftware.b4a.keywords.Common.True);
if (_lstrighe.getSize()==0) { 
return "";
 };
_str = _str+_get_impostaallineamento((int) (49))+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False)+_get_cambiadimensionefont((int) (56))+_get_scrivitesto(utils._getdescelemento(ba,_idtab,"Tab_TipiMultiGusto",_idlinguastampante))+_get_scrivitesto("");
{
final int step27 = 1;
final int limit27 = (int) (_lstrighe.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
// row header printed on black background
_str = _str+_get_impostaallineamento((int) (49))+_get_sfondonero(anywheresoftware.b4a.keywords.Common.True)+_get_cambiadimensionefont((int) (40))+_get_scrivitesto_senzatrim(utils._riempistringa(ba,"",(int) (7)," ")+"SCELTA "+BA.ObjectToString(_lstrighe.Get((int) (_i)))+utils._riempistringa(ba,"",(int) (7)," "))+_get_scrivitesto("")+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False);
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// ORDER BY TipoProdotto sorts alphabetically, so within a row categories (C) come first, then
// products (P), then subcategories (S).
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT IDProdotto, TipoProdotto FROM Tab_TipiMultiGusto_Prodotti WHERE IDTab = "+BA.NumberToString(_idtab)+" AND Riga = "+BA.ObjectToString(_lstrighe.Get((int) (_i)))+" ORDER BY TipoProdotto ")));
{
final int step31 = 1;
final int limit31 = (int) (_c.getRowCount()-1);
_ii = (int) (0) ;
for (;_ii <= limit31 ;_ii = _ii + step31 ) {
_c.setPosition(_ii);
// C = category, S = subcategory, P = product
if ((_c.GetString("TipoProdotto")).equals("C")) { 
_str = _str+_get_cambiadimensionefont((int) (32));
_str = _str+_get_impostaallineamento((int) (49))+_get_scrivitesto("-"+utils._getdescelemento(ba,_c.GetLong("IDProdotto"),"Tab_Categorie",_idlinguastampante)+"-");
 }else if((_c.GetString("TipoProdotto")).equals("S")) { 
_str = _str+_get_cambiadimensionefont((int) (32));
_str = _str+_get_impostaallineamento((int) (49))+_get_scrivitesto("-"+utils._getdescelemento(ba,_c.GetLong("IDProdotto"),"Tab_SottoCategorie",_idlinguastampante)+"-");
 }else if((_c.GetString("TipoProdotto")).equals("P")) { 
_str = _str+_get_cambiadimensionefont((int) (0));
_str = _str+_get_impostaallineamento((int) (48))+_get_scrivitesto("> "+utils._getdescelemento(ba,_c.GetLong("IDProdotto"),"Listino",_idlinguastampante));
 };
 }
};
_c.Close();
_str = _str+_get_scrivitesto("");
 }
};
_str = _str+_get_impostalunghezzapagina((int) (7));
_str = _str+_get_tagliapagina();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_aliasprinter+".txt";
if ((_protocollo).equals("IMINPRINT") == false) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_str);
 };
return "";
}
/**
 * _pars holds, in order: client ID, device, recharge type, previous balance, recharge, current
 * balance and type (S or A). Balances and, for type A, the recharge are parsed with
 * Double.parseDouble, so they must be numeric strings. Any other type leaves the values as passed
 * and the unit empty.
 */
public String _generatagliandofidelity(Object[] _pars) throws Exception{
long _idcliente = 0L;
String _device = "";
String _tiporicarica = "";
String _saldoprecedente = "";
String _ricarica = "";
String _saldoattuale = "";
String _tipo = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _unitamisura = "";
double _saldoprecedente_round = 0;
double _saldoattuale_round = 0;
String _str = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cc = null;
String _ssql = "";
String[] _vetext = null;
int _i2 = 0;
String _nomefile = "";
_idcliente = BA.ObjectToLongNumber(_pars[(int) (0)]);
_device = BA.ObjectToString(_pars[(int) (1)]);
_tiporicarica = BA.ObjectToString(_pars[(int) (2)]);
_saldoprecedente = BA.ObjectToString(_pars[(int) (3)]);
_ricarica = BA.ObjectToString(_pars[(int) (4)]);
_saldoattuale = BA.ObjectToString(_pars[(int) (5)]);
_tipo = BA.ObjectToString(_pars[(int) (6)]);
_unitamisura = "";
// S = balance in euro, A = balance in points
if ((_tipo).equals("S")) { 
_saldoprecedente_round = utils._round5up(ba,(double)(Double.parseDouble(_saldoprecedente)),(int) (2));
_saldoprecedente = utils._formattaprezzo(ba,BA.NumberToString(_saldoprecedente_round));
_saldoattuale_round = utils._round5up(ba,(double)(Double.parseDouble(_saldoattuale)),(int) (2));
_saldoattuale = utils._formattaprezzo(ba,BA.NumberToString(_saldoattuale_round));
// In the euro branch the recharge is formatted as passed, without the rounding applied to the two
// balances.
_ricarica = utils._formattaprezzo(ba,_ricarica);
_unitamisura = " euro";
 }else if((_tipo).equals("A")) { 
// At least 2 integer digits and no decimals, so 7.6 rounds to 8 and prints as "08".
_saldoprecedente = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Round((double)(Double.parseDouble(_saldoprecedente))),(int) (2),(int) (0));
_saldoattuale = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Round((double)(Double.parseDouble(_saldoattuale))),(int) (2),(int) (0));
_ricarica = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Round((double)(Double.parseDouble(_ricarica))),(int) (2),(int) (0));
_unitamisura = " punti";
 };
// shop header
_cc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The shop name prints only when this point of sale is found and its name is not null.
_cc.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "+BA.NumberToString(main_2._idpuntovendita))));
if (_cc.getRowCount()!=0) { 
_cc.setPosition((int) (0));
if (_cc.GetString("RagioneSociale")!= null) { 
_str = _str+_get_cambiadimensionefont((int) (24));
_str = _str+_get_scrivitesto(_cc.GetString("RagioneSociale"));
 };
_str = _str+_get_cambiadimensionefont((int) (0));
_str = _str+_get_scrivitesto("");
 };
_cc.Close();
_str = _str+_get_impostafont((int) (56));
_str = _str+_get_impostaallineamento((int) (49));
// The device is bound as a parameter; the client and company IDs are concatenated into the text.
_ssql = "SELECT     Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome "+
"FROM       Anagrafica_EntitaContabili  "+
"WHERE     Anagrafica_EntitaContabili.ID = "+BA.NumberToString(_idcliente)+" AND Anagrafica_EntitaContabili.Device = ? AND Anagrafica_EntitaContabili.IDAzienda = "+main_2._company_id+" ";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2(_ssql,new String[]{_device})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
// A company name takes precedence. Name and surname are used only when both are non-empty;
// otherwise no holder block is printed.
if (_c.GetString("RagioneSociale")!= null && _c.GetString("RagioneSociale").equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_str = _str+_get_cambiadimensionefont((int) (56));
_str = _str+_get_impostaallineamento((int) (49));
_str = _str+_get_scrivitesto("FIDELITY ASSOCIATA A : ");
// The curly apostrophe is replaced with a straight one and the text is wrapped at 23 characters,
// one line per array element.
_vetext = utils._ottienimultirigasmart(ba,_c.GetString("RagioneSociale").toUpperCase().replace("’","'"),(int) (23));
_str = _str+_get_impostaallineamento((int) (48));
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_impostaallineamento((int) (49));
_str = _str+_get_cambiadimensionefont((int) (32));
{
final int step148 = 1;
final int limit148 = (int) (_vetext.length-1);
_i2 = (int) (0) ;
for (;_i2 <= limit148 ;_i2 = _i2 + step148 ) {
_str = _str+_get_scrivitesto(_vetext[_i2]);
 }
};
_str = _str+_get_impostaallineamento((int) (48));
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
 }else if(_c.GetString("Nome").equals("")==anywheresoftware.b4a.keywords.Common.False && _c.GetString("Cognome").equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_str = _str+_get_cambiadimensionefont((int) (56));
_str = _str+_get_impostaallineamento((int) (49));
_str = _str+_get_scrivitesto("FIDELITY ASSOCIATA A : ");
// Surname comes first, joined directly to the first name.
_vetext = utils._ottienimultirigasmart(ba,(_c.GetString("Cognome").toUpperCase().replace("’","'"))+(_c.GetString("Nome").toUpperCase().replace("’","'")),(int) (23));
_str = _str+_get_impostaallineamento((int) (48));
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_impostaallineamento((int) (49));
_str = _str+_get_cambiadimensionefont((int) (32));
{
final int step148 = 1;
final int limit148 = (int) (_vetext.length-1);
_i2 = (int) (0) ;
for (;_i2 <= limit148 ;_i2 = _i2 + step148 ) {
_str = _str+_get_scrivitesto(_vetext[_i2]);
 }
};
_str = _str+_get_impostaallineamento((int) (48));
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
 };
 }else {
// Reached only when no matching client exists on this device and company; only this branch prints
// the recharge type.
_str = _str+_get_cambiadimensionefont((int) (56));
_str = _str+_get_impostaallineamento((int) (49));
_str = _str+_get_scrivitesto("RICARICA FIDELITY");
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_cambiadimensionefont((int) (48));
_str = _str+_get_scrivitesto(_tiporicarica);
 };
_c.Close();
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_impostaallineamento((int) (49));
_str = _str+_get_cambiadimensionefont((int) (40));
_str = _str+_get_scrivitesto("SALDO PRECEDENTE : ");
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_cambiadimensionefont((int) (48));
_str = _str+_get_scrivitesto(_saldoprecedente+" "+_unitamisura);
_str = _str+_get_scrivitesto("");
_str = _str+_get_cambiadimensionefont((int) (40));
_str = _str+_get_scrivitesto("RICARICA : ");
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_cambiadimensionefont((int) (48));
_str = _str+_get_scrivitesto(_ricarica+" "+_unitamisura);
_str = _str+_get_scrivitesto("");
_str = _str+_get_cambiadimensionefont((int) (40));
_str = _str+_get_scrivitesto("SALDO ATTUALE : ");
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_cambiadimensionefont((int) (48));
_str = _str+_get_scrivitesto(_saldoattuale+" "+_unitamisura);
_str = _str+_get_impostalunghezzapagina((int) (7));
_str = _str+_get_tagliapagina();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_aliasprinter+".txt";
if ((_protocollo).equals("IMINPRINT") == false) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_str);
 };
return "";
}
public String _get_apricassetto() throws Exception{
anywheresoftware.b4a.phone.Phone _pp = null;
String _cmd = "";
_cmd = "";
_pp = new anywheresoftware.b4a.phone.Phone();
// drawer kick command, none for IMINPRINT and ESCCASIO
if (_protocollo.equals("IMINPRINT")==anywheresoftware.b4a.keywords.Common.False) { 
// The model is checked before the protocol, so INNER_SUNMI gets its own sequence even when the
// protocol is ESCCASIO.
if ((_modello).equals("INNER_SUNMI")) { 
_cmd = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x14)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0)));
 }else if (_protocollo.equals("ESCCASIO")==anywheresoftware.b4a.keywords.Common.False) { 
_cmd = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1b)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x70)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x30)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x37)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x79)));
 };
 };
return _cmd;
}
/**
 * Any _tipobuzzer value other than "EPSON" gets the second sequence; IMINPRINT gets "".
 */
public String _get_beep() throws Exception{
if (_protocollo.equals("IMINPRINT")==anywheresoftware.b4a.keywords.Common.False) { 
if ((main_2._tipobuzzer).equals("EPSON")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1b)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x70)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x64)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xc8)));
 }else {
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1b)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x42)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1)));
 }
 };
return "";
}
/**
 * For ESCPOS the size goes out as one raw character after ESC "!". For IMINPRINT the size is
 * applied to the printer and nothing is returned, and nothing happens at all while _iminprintutil
 * is not initialized.
 */
public String _get_cambiadimensionefont(int _size) throws Exception{
if (_protocollo.equals("ESCPOS")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1b)))+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_size));
 }else if((_protocollo).equals("ESCCASIO")) { 
return _cambiadimfontcasio(_size);
 }else if((_protocollo).equals("IMINPRINT")) { 
if (_iminprintutil.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";
 };
// the iMin printer applies the size directly, nothing goes into the text
_cambiadimfontimin(_size);
return "";
 }else {
return "";
 }
}
/**
 * Only ESCPOS produces a sequence here; every other protocol gets "".
 */
public String _get_cambiadimensionefont_evo(int _size) throws Exception{
if (_protocollo.equals("ESCPOS")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1d)))+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_size));
 }else if((_protocollo).equals("ESCCASIO")) { 
return "";
 }else if((_protocollo).equals("IMINPRINT")) { 
return "";
 }else {
return "";
 }
}
/**
 * Builds printer command strings for the protocol in _protocollo ("ESCPOS", "ESCCASIO" or
 * "IMINPRINT"). For IMINPRINT most methods act on _iminprintutil directly and return "", so
 * callers can always append the result.
 */
/**
 * Lists products ("PRO") or categories ("CAT") of order _id that are not yet sent and go to a
 * printer other than _idstampante and other than 0. _direzione "SUC" compares OrdineConsegna with
 * ">", "PRE" with "<", anything else with "=". Returns "" when nothing matches or _tipo is neither
 * value.
 */
public String  _get_daconsegnarecon(String _id,long _idstampante,int _ordineconsegna,String _tipo,String _direzione) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsdescrizione = null;
String _testo = "";
String _descrizione = "";
String _quando = "";
String _intestazione = "";
String _t = "";
// Stays 0 when the printer has no row in Tab_Stampanti_Gestione, so lookups then use language 0. A
// value of -1 turns the product translation off.
long _idlingua = 0L;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// comparison on the delivery order and the heading that goes with it
_quando = BA.ObjectToString((_direzione.equals("SUC") ? (Object)(">") : (Object)((_direzione.equals("PRE") ? (Object)("<") : (Object)("=")))));
_intestazione = BA.ObjectToString((_direzione.equals("SUC") ? (Object)("Da consegnare prima di: ") : (Object)((_direzione.equals("PRE") ? (Object)("Da consegnare dopo di: ") : (Object)(("Da consegnare con: "))))));
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT IDLinguaStampa FROM Tab_Stampanti_Gestione WHERE IDTab = "+BA.NumberToString(_idstampante))));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
_idlingua = _rs.GetLong("IDLinguaStampa");
 };
// Closed before _rs is reused for the order query.
_rs.Close();
if ((_tipo).equals("PRO")) { 
// The second SELECT adds the sub-products of multi-flavour menus whose type has Forma 'M' or 'A'
// and is not grouped on the ticket. UNION drops identical (Prodotto, TipoRiga, IDProd) rows, so a
// product repeated in the order is listed once.
_t = "SELECT     Ordine_Det.Descrizione AS Prodotto, Ordine_Det.TipoRiga AS TipoRiga, "+"Ordine_Det.ID_Prodotto AS IDProd "+"FROM         (Ordine_Det INNER JOIN "+" Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto) "+"WHERE (Ordine_Det.ID_Ordine = "+_id+") And (Ordine_Det.Inviato = 0) And "+"(Listino.ID_Stampante <> "+BA.NumberToString(_idstampante)+" AND Listino.ID_Stampante <> 0) And "+"(Ordine_Det.OrdineConsegna "+_quando+" "+BA.NumberToString(_ordineconsegna)+")"+" UNION "+"SELECT Listino_Descrizioni.Descrizione AS Prodotto, Ordine_Det.TipoRiga AS TipoRiga, "+"Ordine_RigheMultiple.ID_Prodotto AS IDProd "+"FROM         Ordine_Det INNER JOIN "+"Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND "+"Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine INNER JOIN "+"Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN "+"Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab AND Listino_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" "+"INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab "+"INNER JOIN Listino As LstMenu ON Ordine_Det.ID_Prodotto = LstMenu.ID_Prodotto "+"INNER JOIN Tab_TipiMultiGusto_Gestione ON LstMenu.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab AND (Tab_TipiMultiGusto_Gestione.Forma = 'M' OR Tab_TipiMultiGusto_Gestione.Forma = 'A') AND (Tab_TipiMultiGusto_Gestione.RaggruppaInComanda = '0' ) "+"WHERE (Ordine_Det.ID_Ordine = "+_id+") And (Ordine_RigheMultiple.Inviato = 0) And "+"(Listino.ID_Stampante <> "+BA.NumberToString(_idstampante)+" AND Listino.ID_Stampante <> 0) And "+"(Ordine_RigheMultiple.OrdineConsegna "+_quando+" "+BA.NumberToString(_ordineconsegna)+") ";
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_t)));
if (_rs.getRowCount()>0) { 
// The heading is written only when there is at least one row. Alignment 48 is left. The font size
// is set to 8 for a blank line and the heading, then set back to 0 before the items.
_testo = ""+_get_impostaallineamento((int) (48))+_get_cambiadimensionefont((int) (8))+_get_scrivitesto("")+_get_scrivitesto(_intestazione)+_get_cambiadimensionefont((int) (0));
{
final int step101 = 1;
final int limit101 = (int) (_rs.getRowCount()-1);
// With no rows the limit is -1 and the loop does not run.
for (int _j = (int) (0) ; (step101 > 0 && _j <= limit101) || (step101 < 0 && _j >= limit101); _j = ((int)(0 + _j + step101)) ) {
_rs.setPosition(_j);
_descrizione = _rs.GetString("Prodotto");
// product description in the printer's language, if there is one
if (_idlingua!=-1 && _rs.GetLong("IDProd")!=0 && _rs.GetString("TipoRiga").equals("L")) { 
_rsdescrizione = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rsdescrizione.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Descrizione FROM Listino_Descrizioni WHERE IDTab = "+BA.NumberToString(_rs.GetLong("IDProd"))+" AND IDLingua = "+BA.NumberToString(_idlingua))));
if (_rsdescrizione.getRowCount()>0) { 
_rsdescrizione.setPosition((int) (0));
if (_rsdescrizione.GetString("Descrizione")!= null && (_rsdescrizione.GetString("Descrizione")).equals("") == false) { 
_descrizione = _rsdescrizione.GetString("Descrizione");
 };
 };
_rsdescrizione.Close();
 };
_testo = _testo+_get_scrivitesto(utils._controllastringascontrino(ba,_descrizione));
}
};
 };
_rs.Close();
 }else 
if ((_tipo).equals("CAT")) { 
// The outer SELECT groups the rows so each category appears once. Both description columns come
// from LEFT JOINs and may be null.
_t = "SELECT * FROM (SELECT    Listino.ID_Categoria, Tab_Categorie_Descrizioni.Descrizione AS Descrizione, Ling2.Descrizione AS Descrizione2  FROM     (Ordine_Det INNER JOIN  Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto) "+"LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 "+"LEFT JOIN Tab_Categorie_Descrizioni AS Ling2 ON Listino.ID_Categoria = Ling2.IDTab AND Ling2.IDLingua = "+BA.NumberToString(_idlingua)+" "+"WHERE (Ordine_Det.ID_Ordine = "+_id+")"+" And (Ordine_Det.Inviato = 0) And "+"(Listino.ID_Stampante <> "+BA.NumberToString(_idstampante)+" AND Listino.ID_Stampante <> 0) And "+"(Ordine_Det.OrdineConsegna "+_quando+" "+BA.NumberToString(_ordineconsegna)+")"+" UNION "+"SELECT Listino.ID_Categoria, Tab_Categorie_Descrizioni.Descrizione AS Descrizione, Ling2.Descrizione AS Descrizione2 "+"FROM         Ordine_Det INNER JOIN "+"Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND "+"Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine INNER JOIN "+"Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN "+"Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab AND Listino_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" "+"LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 "+"LEFT JOIN Tab_Categorie_Descrizioni AS Ling2 ON Listino.ID_Categoria = Ling2.IDTab AND Ling2.IDLingua = "+BA.NumberToString(_idlingua)+" "+"INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab "+"INNER JOIN Listino As LstMenu ON Ordine_Det.ID_Prodotto = LstMenu.ID_Prodotto INNER JOIN Tab_TipiMultiGusto_Gestione ON LstMenu.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab AND (Tab_TipiMultiGusto_Gestione.Forma = 'M' OR Tab_TipiMultiGusto_Gestione.Forma = 'A') AND (Tab_TipiMultiGusto_Gestione.RaggruppaInComanda = '0' ) "+"WHERE (Ordine_Det.ID_Ordine = "+_id+") And (Ordine_RigheMultiple.Inviato = 0) And "+"(Listino.ID_Stampante <> "+BA.NumberToString(_idstampante)+" AND Listino.ID_Stampante <> 0) And "+"(Ordine_RigheMultiple.OrdineConsegna "+_quando+" "+BA.NumberToString(_ordineconsegna)+") ) GROUP BY ID_Categoria, Descrizione, Descrizione ";
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_t)));
if (_rs.getRowCount()>0) { 
_testo = ""+_get_impostaallineamento((int) (48))+_get_cambiadimensionefont((int) (8))+_get_scrivitesto("")+_get_scrivitesto(_intestazione)+_get_cambiadimensionefont((int) (0));
{
final int step161 = 1;
final int limit161 = (int) (_rs.getRowCount()-1);
for (int _j = (int) (0) ; (step161 > 0 && _j <= limit161) || (step161 < 0 && _j >= limit161); _j = ((int)(0 + _j + step161)) ) {
_rs.setPosition(_j);
// category name in the printer's language, else the default one
_descrizione = BA.ObjectToString(((_rs.GetString("Descrizione2")== null) ? (Object)(_rs.GetString("Descrizione")) : (Object)(_rs.GetString("Descrizione2"))));
_testo = _testo+_get_scrivitesto(utils._controllastringascontrino(ba,_descrizione));
}
};
 };
_rs.Close();
 };
return _testo;
}
/**
 * Unknown values give "" for ESCCASIO and leave the alignment unchanged on IMINPRINT. IMINPRINT
 * sets the alignment on the device (0, 1, 2) and returns "". An uninitialised utility is skipped.
 */
public String  _get_impostaallineamento(int _al) throws Exception{
// 48 = left, 49 = centre, 50 = right
if ((_protocollo).equals("ESCPOS")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (97)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_al));
 }else if((_protocollo).equals("ESCCASIO")) { 
if (_al==48) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (108)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65)));
 }else if(_al==49) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (99)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65)));
 }else if(_al==50) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (114)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65)));
 };
 }else if((_protocollo).equals("IMINPRINT")) { 
if (_iminprintutil.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
if (_al==48) { 
_iminprintutil._setalignment((int) (0));
 }else if(_al==49) { 
_iminprintutil._setalignment((int) (1));
 }else if(_al==50) { 
_iminprintutil._setalignment((int) (2));
 };
 };
return "";
}
/**
 * ESCPOS sends ESC M followed by _f as a byte. ESCCASIO ignores _f and always writes the digit "2"
 * as text. Other protocols get "".
 */
public String  _get_impostafont(int _f) throws Exception{
if ((_protocollo).equals("ESCPOS")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (77)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_f));
 }else if((_protocollo).equals("ESCCASIO")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.NumberToString((int) (2))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (102)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (84)));
 };
return "";
}
/**
 * ESCPOS sends ESC E followed by _b as a byte. ESCCASIO uses one sequence for 0 and another for
 * any other value. IMINPRINT sets the text style on the device and returns "".
 */
public String  _get_impostagrassetto(int _b) throws Exception{
String _r = "";
_r = "";
if ((_protocollo).equals("ESCPOS")) { 
_r = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (69)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_b));
 }else if((_protocollo).equals("ESCCASIO")) { 
if (_b==0) { 
_r = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (49)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr ((int) (67)));
 }else {
_r = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (98)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr (((int) (67))));
 };
 }else if((_protocollo).equals("IMINPRINT")) { 
if (_iminprintutil.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_iminprintutil._settextstyle((int) ((_b==0) ? 0 : 1));
 };
return _r;
}
/**
 * ESCPOS sends _s as a single byte. ESCCASIO writes it as decimal digits, e.g. 5 gives ESC "|5lF".
 */
public String  _get_impostalunghezzapagina(int _s) throws Exception{
if ((_protocollo).equals("ESCPOS")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (100)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_s));
 }else if((_protocollo).equals("ESCCASIO")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.NumberToString(_s)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (108)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr ((int) (70)));
 };
return "";
}
/**
 * Type "A" maps cpi 1..3 to 0..2. Type "B" maps them to 48..50. Any other cpi or type gives 0.
 * Example: cpi 2, type "B" gives k = 49. The sequence goes to every protocol except IMINPRINT,
 * including ESCCASIO and "".
 */
public String  _get_impostamodcpi(int _cpi,String _tipo) throws Exception{
int _k = 0;
_k = (int) (0);
if ((_tipo).equals("A")) { 
switch (_cpi) {
case 1: {
_k = (int) (0);
 break; }
case 2: {
_k = (int) (1);
 break; }
case 3: {
_k = (int) (2);
 break; }
default: {
_k = (int) (0);
 break; }
}
;
 }else if((_tipo).equals("B")) { 
switch (_cpi) {
case 1: {
_k = (int) (48);
 break; }
case 2: {
_k = (int) (49);
 break; }
case 3: {
_k = (int) (50);
 break; }
default: {
_k = (int) (0);
 break; }
}
;
 }else {
_k = (int) (0);
 };
if ((_protocollo).equals("IMINPRINT")==false) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (193)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_k));
 }else {
return "";
 }
}
/**
 * Joins the customisations of one order line with ", ", in language main_2._linguamate. Returns ""
 * when there are none. A customisation with no description in that language is left out by the
 * inner join.
 */
public String  _get_listapersonalizzazioniriga(long _idordine,int _righaordine) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _stringa_5 = "";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stringa_5 = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(_righaordine);
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_stringa_5)));
if (_rs.getRowCount()==0) { 
_rs.Close();
return "";};
String _risultato = "";
{
final int step12 = 1;
final int limit12 = (int) (_rs.getRowCount()-1);
for (int _j = (int) (0) ; (step12 > 0 && _j <= limit12) || (step12 < 0 && _j >= limit12); _j = ((int)(0 + _j + step12)) ) {
_rs.setPosition(_j);
if (_risultato.length()>0) { 
_risultato = _risultato+", ";};
_risultato = _risultato+_rs.GetString("ALIAS");
 }
};
_rs.Close();
return _risultato;
}
/**
 * Joins "variation ingredient" pairs of one order line with ", ". Only rows with SottoRiga_Ordine
 * = 0 are read. Both descriptions must exist in main_2._linguamate or the row is left out.
 */
public String  _get_listavariazioniriga(long _idordine,int _righaordine) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _stringa_5 = "";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stringa_5 = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_righaordine)+" "+"AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_stringa_5)));
if (_rs.getRowCount()==0) { 
_rs.Close();
return "";};
String _risultato = "";
{
final int step12 = 1;
final int limit12 = (int) (_rs.getRowCount()-1);
for (int _j = (int) (0) ; (step12 > 0 && _j <= limit12) || (step12 < 0 && _j >= limit12); _j = ((int)(0 + _j + step12)) ) {
_rs.setPosition(_j);
if (_risultato.length()>0) { 
_risultato = _risultato+", ";};
_risultato = _risultato+_rs.GetString("ALIAS")+" "+_rs.GetString("INGR");
 }
};
_rs.Close();
return _risultato;
}
/**
 * Unlike the other builders, only IMINPRINT gets a sequence (ESC V followed by _ra as a byte), and
 * only when the utility is initialised. Every other protocol gets "".
 */
public String  _get_rotazione(int _ra) throws Exception{
String _r = "";
_r = "";
if ((_protocollo).equals("IMINPRINT")) { 
if (_iminprintutil.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_r = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (86)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ra));
 };
return _r;
}
/**
 * Null is treated as "". Other protocols get the trimmed text plus a line feed (char 10).
 * IMINPRINT prints the untrimmed text plus a line feed and returns "".
 */
public String  _get_scrivitesto(String _t) throws Exception{
String _r = "";
_r = "";
if (_t== null) { 
_t = "";};
// IMINPRINT prints directly; the other protocols get the text back to send
if ((_protocollo).equals("IMINPRINT")==false) { 
_r = _t.trim()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));}
else {
_iminprintutil._printtext(_t+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
 };
return _r;
}
/**
 * Same as _get_scrivitesto but without the line feed. The text is trimmed on both paths.
 */
public String  _get_scrivitesto_senzainvio(String _t) throws Exception{
String _r = "";
_r = "";
if (_t== null) { 
_t = "";};
if ((_protocollo).equals("IMINPRINT")==false) { 
_r = _t.trim();}
else {
_iminprintutil._printtext(_t.trim());
 };
return _r;
}
/**
 * The text is neither trimmed nor checked for null. Other protocols get it back unchanged, null
 * included.
 */
public String  _get_scrivitesto_senzatrim(String _t) throws Exception{
if ((_protocollo).equals("IMINPRINT")) { 
_iminprintutil._printtext((_t));
_t = "";
 };
return _t;
}
/**
 * Sent for every protocol except IMINPRINT, including ESCCASIO. True sends 1, false sends 0.
 */
public String  _get_setreverse(boolean _s) throws Exception{
// ESC { n
if ((_protocollo).equals("IMINPRINT")==false) { 
return (String)(((_s) ? (Object)(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (123))) + BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)))) : (Object)(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (123)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0))))));}
else {
return "";
 }
}
/**
 * Sent for every protocol except IMINPRINT. True sends 1, false sends 0.
 */
public String  _get_sfondonero(boolean _s) throws Exception{
// GS B n
if ((_protocollo).equals("IMINPRINT")==false) { 
return (String)(((_s) ? (Object)(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (29)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (66)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)))) : (Object)(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (29)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (66)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0))))));}
else {
return "";
 }
}
// Builds the printer command strings for barcodes, QR codes, the receipt footer and the
// header of take-away / delivery orders.
    public String _get_stampabarcode(String _barcode) throws Exception{
if (_barcode== null) { 
_barcode = "";};
if ((_protocollo).equals("IMINPRINT")) { 
_iminprintutil._printbarcode(_barcode);
 };
return "";
}
public String _get_stampabarcodeescpos(String _barcode) throws Exception{
String _comando = "";
if ((_protocollo).equals("ESCPOS")) { 
// GS k 73: CODE128 barcode; the length byte counts the "{B" code set prefix plus the data
_comando = _comando+BA.ObjectToString(Common.Chr(29))+BA.ObjectToString(Common.Chr(107))+BA.ObjectToString(Common.Chr(73))+BA.ObjectToString(Common.Chr(_barcode.length()+2))+BA.ObjectToString(Common.Chr(123))+BA.ObjectToString(Common.Chr(66))+_barcode;
 };
return _comando;
}
public String _get_stampacoda(String _letteroutente,String _testapagina,String _archiviopagina,long _iduser,String _zeroclientecassa,boolean _chiudifiscale,int _feedpapercarta) throws Exception{
String _master = "";
String _nackmax = "";
long _restest = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _r = null;
_r = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((_testapagina).equals("") == false) { 
_master = _master+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_cambiadimensionefont((int) (8));
_master = _master+_get_scrivitesto(_testapagina);
 };
if ((_letteroutente).equals("1")) { 
// prints the user's alias, or the logged-in user when the alias is missing
_r.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_iduser))));
if (_r.getRowCount()!=0) { 
_r.setPosition((int) (0));
if (_r.GetString("Alias")!= null) { 
_nackmax = _r.GetString("Alias").trim();
 }else {
_nackmax = "";
 };
if ((_nackmax).equals("")) { 
_nackmax = main_2._accesso_user;};
 }else {
_nackmax = main_2._accesso_user;
 };
_r.Close();
if ((_testapagina).equals("")) { 
_master = _master+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
 };
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_cambiadimensionefont((int) (8));
_master = _master+_get_scrivitesto("Utente "+_nackmax);
 };
if ((_archiviopagina.trim()).equals("") == false) { 
_master = _master+_get_cambiadimensionefont((int) (0));
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_scrivitesto(_archiviopagina);
 };
if (_chiudifiscale==false) { 
_master = _master+_get_impostalunghezzapagina((int) (1));
 }else {
_master = _master+_get_impostalunghezzapagina((int) (4));
 };
{
final int step51 = 1;
final int limit51 = _feedpapercarta;
_restest = (long) (0) ;
for (;(step51 > 0 && _restest <= limit51) || (step51 < 0 && _restest >= limit51) ;_restest = ((long)(0 + _restest + step51))) {
_master = _master+_get_scrivitesto("");
 }
};
if (_chiudifiscale==true) { 
_master = _master+_get_tagliapagina();
 };
return _master;
}
public String _get_stampaqrcoderch(String _testoaqrcode) throws Exception{
String _master = "";
int _i = 0;
if ((_protocollo).equals("ESCPOS")) { 
_master = _master+_get_scrivitesto("");
// GS ( k: QR code model, module size and error correction level
_master = _master+Common.BytesToString(new byte[]{29,40,107,4,0,49,65,50,0},(int) (0),(int) (9),"UTF-8");
_master = _master+Common.BytesToString(new byte[]{29,40,107,4,0,49,67,3,0},(int) (0),(int) (8),"UTF-8");
_master = _master+Common.BytesToString(new byte[]{29,40,107,4,0,49,69,0,0},(int) (0),(int) (8),"UTF-8");
byte[] _buff = null;
_buff = _testoaqrcode.getBytes("UTF8");
final byte[] dataparam_asByteArray = _buff;
// GS ( k 80 48: stores the QR data in the printer's symbol buffer
final byte[] _buff2 = new byte[(int) (dataparam_asByteArray.length+8)];
_buff2[(int) (0)] = (byte) (29);
_buff2[(int) (1)] = (byte) (40);
_buff2[(int) (2)] = (byte) (107);
_buff2[(int) (3)] = (byte) (dataparam_asByteArray.length+3);
_buff2[(int) (4)] = (byte) (0);
_buff2[(int) (5)] = (byte) (49);
_buff2[(int) (6)] = (byte) (80);
_buff2[(int) (7)] = (byte) (48);
{
final int step31 = 1;
final int limit31 = (int) (dataparam_asByteArray.length-1);
for (_i = (int) (0) ; (step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31); _i = ((int)(0 + _i + step31)) ) {
_buff2[(int) (_i+8)] = dataparam_asByteArray[_i];
 }
};
_master = _master+Common.BytesToString(_buff2,(int) (0),(int) (_buff2.length),"UTF-8");
// GS ( k 81 48: prints the stored QR code
_master = _master+Common.BytesToString(new byte[]{29,40,107,4,0,49,81,48,0},(int) (0),(int) (8),"UTF-8");
_master = _master+_get_scrivitesto("");
_master = _master+_get_scrivitesto("");
 };
return _master;
}
public String _get_stampatestata_asp_dom(String _idordine) throws Exception{
String _selezione = "";
String _master = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _r = null;
long _idwebordine = 0L;
String _orapesoconsegna = "";
String _tipoop = "";
String _nominativocellatto = "";
String _strasporto = "";
String _nominativo = "";
_r = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_r.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT * FROM Ordine_Testa WHERE ID_Ordine = ?",new String[]{_idordine})));
if (_r.getRowCount()>0) { 
_r.setPosition((int) (0));
_orapesoconsegna = _r.GetString("IDIndirizzoCons");
 };
_r.Close();
// with a delivery address the address comes from AnEntCont_Indirizzi, otherwise from the customer record
if (_orapesoconsegna!= null && (_orapesoconsegna).equals("0")==false && (_orapesoconsegna).equals("")==false) { 
_selezione = "SELECT Ordine_Testa.OraConsegna As ORA, Ordine_Testa.DataConsegna As DATA, Ordine_Testa.Note As NOTE, Ordine_Testa.PersonaRif As RIF, Ordine_Testa.Domicilio As DOM, Ordine_Testa.ID_Ordine_Web, Ordine_Testa.Tipo_Operatore, Ordine_Testa.Pagato, Ordine_Testa.ID_Operatore, Anagrafica_EntitaContabili.RagioneSociale As RAG_SOC, Anagrafica_EntitaContabili.Nome As NOME, Anagrafica_EntitaContabili.Cognome As COGN, Anagrafica_EntitaContabili.Telefono As TELEF, AnEntCont_Indirizzi.Descrizione, AnEntCont_Indirizzi.Indirizzo As INDIR, AnEntCont_Indirizzi.Citta As CITTA, AnEntCont_Indirizzi.CAP as CAP, AnEntCont_Indirizzi.Provincia, AnEntCont_Indirizzi.Scala, AnEntCont_Indirizzi.Piano, AnEntCont_Indirizzi.Interno, AnEntCont_Indirizzi.Citofono, AnEntCont_Indirizzi.Note as NoteIndir, AnEntCont_Contatti.Cellulare as CellContatto, AnEntCont_Contatti.Posizione as DescContatto FROM Ordine_Testa INNER JOIN Anagrafica_EntitaContabili ON  Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device LEFT JOIN AnEntCont_Indirizzi ON  Ordine_Testa.IDIndirizzoCons = AnEntCont_Indirizzi.ID  LEFT JOIN AnEntCont_Contatti ON  Ordine_Testa.IDCliente = AnEntCont_Contatti.IDEntita AND Ordine_Testa.DeviceCliente = AnEntCont_Contatti.DeviceEntita AND Ordine_Testa.IDContatto = AnEntCont_Contatti.ID  WHERE Ordine_Testa.ID_Ordine = ?";
 }else {
_selezione = "SELECT Ordine_Testa.OraConsegna As ORA, Ordine_Testa.DataConsegna As DATA, Ordine_Testa.Note As NOTE, Ordine_Testa.PersonaRif As RIF, Ordine_Testa.Domicilio As DOM, Ordine_Testa.ID_Ordine_Web, Ordine_Testa.Tipo_Operatore, Ordine_Testa.Pagato, Ordine_Testa.ID_Operatore, Anagrafica_EntitaContabili.RagioneSociale As RAG_SOC, Anagrafica_EntitaContabili.Cognome As COGN, Anagrafica_EntitaContabili.Nome As NOME, Anagrafica_EntitaContabili.Indirizzo As INDIR, Anagrafica_EntitaContabili.Citta As CITTA, Anagrafica_EntitaContabili.Cap As CAP, Anagrafica_EntitaContabili.Telefono As TELEF, '' as Scala, '' as Piano, '' as Interno, '' as Citofono, Anagrafica_EntitaContabili.Note as NoteIndir, '' as Descrizione, AnEntCont_Contatti.Cellulare as CellContatto, AnEntCont_Contatti.Posizione as DescContatto FROM Ordine_Testa LEFT JOIN Anagrafica_EntitaContabili   ON Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device LEFT JOIN AnEntCont_Contatti ON  Ordine_Testa.IDCliente = AnEntCont_Contatti.IDEntita AND Ordine_Testa.DeviceCliente = AnEntCont_Contatti.DeviceEntita AND Ordine_Testa.IDContatto = AnEntCont_Contatti.ID  WHERE Ordine_Testa.ID_Ordine = ?";
 };
_master = _master+_get_cambiadimensionefont((int) (16));
_r.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2(_selezione,new String[]{_idordine})));
_r.setPosition((int) (0));
_idwebordine = _r.GetLong("ID_Ordine_Web");
_tipoop = _r.GetString("Tipo_Operatore");
if (_idwebordine>0 && (_tipoop).equals("C")) { 
_master = _master+_get_scrivitesto("");
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_sfondonero(anywheresoftware.b4a.keywords.Common.True);
_master = _master+_get_cambiadimensionefont((int) (56));
_master = _master+_get_scrivitesto("Genial2You ordine "+BA.NumberToString(_idwebordine));
if ((_r.GetString("Pagato")).equals("O")) { 
_master = _master+_get_scrivitesto_senzatrim(" pagato online ")+anywheresoftware.b4a.keywords.Common.Chr((int) (10));};
if ((main_2._caratterecomandaasp).equals("") == false) { 
_master = _master+_get_scrivitesto(utils._riempistringa(ba,"",(int) (21),main_2._caratterecomandaasp));};
_master = _master+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False);
_master = _master+_get_scrivitesto("");
 };
if ((_tipoop).equals("K")) { 
_master = _master+_get_scrivitesto("");
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_sfondonero(anywheresoftware.b4a.keywords.Common.True);
_master = _master+_get_cambiadimensionefont((int) (56));
_master = _master+_get_scrivitesto("Effettuato da Kiosk n. "+BA.NumberToString(_r.GetLong("ID_Operatore")));
if (_idwebordine>0 && _idwebordine!=(double)(Double.parseDouble(_idordine))) { 
_master = _master+_get_scrivitesto("ORDINE KIOSK "+BA.NumberToString(_idwebordine));
 };
_master = _master+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False);
_master = _master+_get_scrivitesto("");
 };
_master = _master+_get_cambiadimensionefont((int) (16));
if ((main_2._company_id).equals(BA.NumberToString(2385))) { 
_master = _master+_get_cambiadimensionefont((int) (56));
 };
_strasporto = main_2._strasporto;
if (_r.GetInt("DOM")==0) { 
_strasporto = main_2._strasporto;};
if (_r.GetInt("DOM")==1) { 
_strasporto = main_2._strdomicilio;};
if (main_2._stpnumeroordine) { 
if ((main_2._modsagraiol == false && (main_2._company_id).equals(BA.NumberToString(2197)) == false) || main_2._richiediidordine) { 
if (_idwebordine>0 && (_idordine).equals(BA.NumberToString(_idwebordine))==false && (main_2._mod_tablet).equals("")) { 
_idordine = BA.NumberToString(_idwebordine);
 };
 }else {
// order number prefixed with the terminal's progressive number
_idordine = BA.NumberToString(main_2._progressivoterminale)+_riempistringasx(_idordine,(int) (4),"0");
 };
_master = _master+_get_impostaallineamento((int) (48));
_master = _master+_get_cambiadimensionefont((int) (0));
_master = _master+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"TIPO",_idlinguastampante),(int) (16)," ")+_riempistringa("",(int) (10)," ")+_riempistringa(utils._traduciparole(ba,"ORDINE",_idlinguastampante),(int) (10)," "));
_master = _master+_get_cambiadimensionefont((int) (24));
_master = _master+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,_strasporto,_idlinguastampante),(int) (16)," ")+_riempistringa("",(int) (10)," ")+_get_cambiadimensionefont((int) (48))+_riempistringa(_idordine,(int) (10)," "));
_master = _master+_get_cambiadimensionefont((int) (0));
_master = _master+_get_scrivitesto_senzatrim("CONSEGNA ORE ");
_master = _master+_get_cambiadimensionefont((int) (48));
_master = _master+_get_scrivitesto_senzatrim(_r.GetString("ORA"));
_master = _master+_get_cambiadimensionefont((int) (16));
DateTime.setDateFormat("dd/MM/yyyy");
if ((DateTime.Date(DateTime.getNow())).equals(_r.GetString("DATA")) == false) { 
_master = _master+_get_scrivitesto_senzatrim(" DEL ");
_master = _master+_get_cambiadimensionefont((int) (24));
_master = _master+_get_scrivitesto(_r.GetString("DATA"));
_master = _master+_get_cambiadimensionefont((int) (16));
 }else {
_master = _master+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
 };
_master = _master+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_cambiadimensionefont((int) (32));
 }else {
_master = _master+_get_impostaallineamento((int) (48));
_master = _master+_get_cambiadimensionefont((int) (24));
_master = _master+_get_scrivitesto_senzatrim(_riempistringa(utils._traduciparole(ba,_strasporto,_idlinguastampante)+" ",(int) (13)," "));
_master = _master+_get_cambiadimensionefont((int) (0));
_master = _master+_get_scrivitesto_senzatrim("CONSEGNA ");
_master = _master+_get_cambiadimensionefont((int) (48));
_master = _master+_get_scrivitesto_senzatrim(_r.GetString("ORA"));
DateTime.setDateFormat("dd/MM/yyyy");
if ((DateTime.Date(DateTime.getNow())).equals(_r.GetString("DATA")) == false) { 
_master = _master+_get_cambiadimensionefont((int) (0));
_master = _master+_get_scrivitesto_senzatrim(" DEL ");
_master = _master+_get_cambiadimensionefont((int) (24));
_master = _master+_get_scrivitesto(utils._cambiaformatodata(ba,_r.GetString("DATA"),"dd/MM/yyyy",""));
_master = _master+_get_cambiadimensionefont((int) (16));
 }else {
_master = _master+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
 };
_master = _master+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_cambiadimensionefont((int) (32));
 };
if (_r.GetString("RAG_SOC")!= null) { 
_nominativo = utils._controllastringascontrino(ba,_r.GetString("RAG_SOC"));
 };
// without a company name the surname and name are printed
if ((_nominativo).equals("") && _r.GetString("COGN")!= null && _r.GetString("NOME")!= null) { 
_nominativo = utils._controllastringascontrino(ba,_r.GetString("COGN")+" "+_r.GetString("NOME"));
 };
if ((_nominativo).equals("") == false && anywheresoftware.b4a.keywords.Common.Not(_comandosingolovaiconsenzaprodotti)) { 
if (_ragerifuguali==anywheresoftware.b4a.keywords.Common.True) { 
_master = _master+_get_cambiadimensionefont((int) (56));
 };
_master = _master+_get_scrivitesto(_nominativo.toUpperCase());
if (_ragerifuguali==anywheresoftware.b4a.keywords.Common.True) { 
_master = _master+_get_cambiadimensionefont((int) (32));
 };
if (anywheresoftware.b4a.keywords.Common.Not((main_2._company_id).equals(BA.NumberToString(2399)))) { 
_master = _master+_get_cambiadimensionefont((int) (8));
 };
if (_r.GetString("INDIR")!= null && (_r.GetString("INDIR")).equals("") == false) { 
_master = _master+_get_scrivitesto(utils._controllastringascontrino(ba,_r.GetString("INDIR")));
 };
if (_r.GetString("CITTA")!= null && _r.GetString("CAP")!= null) { 
if ((_r.GetString("CITTA")).equals("") == false) { 
_master = _master+_get_scrivitesto(utils._controllastringascontrino(ba,_r.GetString("CITTA")+" "+_r.GetString("CAP")));
 };
 }else if(_r.GetString("CITTA")!= null && _r.GetString("CAP")== null) { 
if ((_r.GetString("CITTA")).equals("") == false) { 
_master = _master+_get_scrivitesto(utils._controllastringascontrino(ba,_r.GetString("CITTA")));
 };
 };
if (_r.GetString("CellContatto")!= null) { 
if (_r.GetString("DescContatto")!= null && (_r.GetString("DescContatto")).equals("") == false) { 
_nominativocellatto = _r.GetString("DescContatto");};
if ((_r.GetString("CellContatto")).equals("") == false) { 
_master = _master+_get_scrivitesto(""+_r.GetString("CellContatto")+" - "+_nominativocellatto);
 };
 }else {
if (_r.GetString("TELEF")!= null && (_r.GetString("TELEF")).equals("") == false) { 
_master = _master+_get_cambiadimensionefont((int) (56));
_master = _master+_get_scrivitesto(""+_r.GetString("TELEF"));
_master = _master+_get_cambiadimensionefont((int) (32));
 };
 };
if (_r.GetString("Descrizione")!= null && (_r.GetString("Descrizione")).equals("") == false) { 
_master = _master+_get_scrivitesto(utils._controllastringascontrino(ba,_r.GetString("Descrizione")));
 };
_selezione = "";
if (_r.GetString("Scala")!= null && (_r.GetString("Scala")).equals("") == false) { 
_selezione = _selezione+utils._controllastringascontrino(ba,_r.GetString("Scala"));};
if (_r.GetString("Interno")!= null && (_r.GetString("Interno")).equals("") == false) { 
_selezione = _selezione+" INT : "+utils._controllastringascontrino(ba,_r.GetString("Interno"));};
if (_r.GetString("Piano")!= null && (_r.GetString("Piano")).equals("") == false) { 
_selezione = _selezione+utils._controllastringascontrino(ba,_r.GetString("Piano"));};
if (_r.GetString("Citofono")!= null && (_r.GetString("Citofono")).equals("") == false) { 
_selezione = _selezione+utils._controllastringascontrino(ba,_r.GetString("Citofono"));};
_master = _master+_get_scrivitesto(_selezione);
if (_r.GetString("NoteIndir")!= null && anywheresoftware.b4a.keywords.Common.Not((_r.GetString("NoteIndir")).equals(""))) { 
_master = _master+_get_scrivitesto(utils._controllastringascontrino(ba,_r.GetString("NoteIndir")));
 };
 };
_master = _master+_get_impostaallineamento((int) (48));
_master = _master+_get_cambiadimensionefont((int) (16));
if (_r.GetString("NOTE")!= null && (_r.GetString("NOTE").trim()).equals("") == false) { 
_master = _master+_get_scrivitesto(utils._controllastringascontrino(ba,_r.GetString("NOTE")));
 };
_r.Close();
return _master;
}
/**
 * Builds the account-ticket header for order _strch. It returns an empty string when no
 * Ordine_Testa row has that ID_Ordine.
 */
public String _get_stampatestata_cnt(String _strch) throws Exception{
SQL.CursorWrapper _cn = null;
String _strxdeb = "";
String _strnumordine = "";

_strnumordine = _strch;
// centered and emphasized
_strxdeb = _strxdeb+_get_impostaallineamento((int) (49));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (0));
// Both joins are LEFT JOINs, so CONTO and NUMTAV come back null when the order has no account or
// the account has no table. Only the first row is read.
_cn = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT    Ordine_Testa.Coperti AS COP, Tab_Conti.NomeConto AS CONTO, Ordine_Testa.Note AS NOTE, Tab_Tavoli.Numero_Tavolo AS NUMTAV, Ordine_Testa.ID_Ordine_Web AS ID_Ordine_Web FROM    Ordine_Testa LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID LEFT JOIN Tab_Tavoli ON Tab_Conti.ID_Tavolo_Collegato = Tab_Tavoli.ID_Tavolo WHERE   Ordine_Testa.ID_Ordine = ?", new String[]{_strch}));
if (_cn.getRowCount()!=0) { 
_cn.setPosition((int) (0));
final long _stridordine = _cn.GetLong("ID_Ordine_Web");
if (main_2._stpnumeroordine) { 
utils._traduciparole(ba,"ORDINE",main_2._linguamate);
if ((!main_2._modsagraiol && !(main_2._company_id).equals(BA.NumberToString((int) (2197)))) || main_2._richiediidordine) { 
// use the web order id when it differs from the local one
if (_stridordine>0 && !(_strch).equals(BA.NumberToString(_stridordine)) && (main_2._mod_tablet).equals("C")) { 
_strnumordine = BA.NumberToString(_stridordine);
 };
 }else {
// The order number is main_2._progressivoterminale followed by _strch passed through
// _riempistringasx to width 4 with "0".
_strnumordine = BA.NumberToString(main_2._progressivoterminale)+_riempistringasx(_strch,(int) (4),"0");
 };
 }else {
// With order numbering off, the order column is printed blank.
_strnumordine = "";
 };
// left aligned and bold
_strxdeb = _strxdeb+_get_impostaallineamento((int) (48));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (0));
final String _strconto = _cn.GetString("CONTO");
if (main_2._stpnumeroordine) { 
if (main_2._hasasa || main_2._hasida || main_2._deschotelpercnt) { 
// The label widths (6 blank, 18 or 17, 12, 10) must match the value widths below (9 at the larger
// font, then 12 and 10) so that each value sits under its label.
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"CONTO",_idlinguastampante),(int) (18)," ")+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),(int) (12)," ")+_riempistringa(utils._traduciparole(ba,"ORDINE",_idlinguastampante),(int) (10)," "));
 }else {
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"CAMERA",_idlinguastampante),(int) (17)," ")+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),(int) (12)," ")+_riempistringa(utils._traduciparole(ba,"ORDINE",_idlinguastampante),(int) (10)," "));
 };
// Each value switches font, and the last switch restores size 16. Otherwise the table and note
// lines would inherit the larger font.
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (56));
_strxdeb = _strxdeb+_riempistringa(_strconto,(int) (9)," ");
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(_riempistringa(_cn.GetString("COP"),(int) (12)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (48));
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(_riempistringa(_strnumordine,(int) (10)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
 }else {
if (main_2._hasasa || main_2._hasida || main_2._deschotelpercnt) { 
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"CONTO",_idlinguastampante),(int) (30)," ")+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),(int) (10)," "));
 }else {
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"CAMERA",_idlinguastampante),(int) (30)," ")+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),(int) (10)," "));
 };
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (56));
_strxdeb = _strxdeb+_riempistringa(_strconto,(int) (15)," ");
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (48));
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(_riempistringa(_cn.GetString("COP"),(int) (12)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
 };
// table number, only when the account is linked to a table
if (_cn.GetString("NUMTAV") != null) { 
_strxdeb = _strxdeb+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_strxdeb = _strxdeb+_get_impostaallineamento((int) (48));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (0));
_strxdeb = _strxdeb+_get_scrivitesto(utils._traduciparole(ba,"TAVOLO",_idlinguastampante));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
_strxdeb = _strxdeb+_get_scrivitesto(_cn.GetString("NUMTAV"));
 };
if (_cn.GetString("NOTE")!= null && (_cn.GetString("NOTE").trim()).equals("") == false) { 
_strxdeb = _strxdeb+_get_scrivitesto(_cn.GetString("NOTE"));
 };
 };
_cn.Close();
return _strxdeb;
}
/**
 * Builds the counter-ticket header. With no matching row, the fields keep their defaults: 0
 * covers, no web id and an empty operator type. That means no banner is printed and the counter
 * layout is used.
 */
public String _get_stampatestata_cas(String _strch) throws Exception{
SQL.CursorWrapper _cn = null;
String _note = "";
long _id_operatore = 0L;
long _id_ordine_web = 0L;
String _tipo_operatore = "";
String _clientaffattorinoonline = "";
int _conticoperti = 0;
String _strxdeb = "";
String _strnumordine = "";
String _strordine = "";

_strnumordine = _strch;
_cn = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Note As NOTE, ID_Ordine_Web, Tipo_Operatore, Pagato, ID_Operatore, Coperti AS COP FROM Ordine_Testa WHERE ID_Ordine = ?", new String[]{_strch}));
if (_cn.getRowCount()>0) { 
_cn.setPosition((int) (0));
_note = _cn.GetString("NOTE");
_id_operatore = _cn.GetLong("ID_Operatore");
_id_ordine_web = _cn.GetLong("ID_Ordine_Web");
_tipo_operatore = _cn.GetString("Tipo_Operatore");
_clientaffattorinoonline = _cn.GetString("Pagato");
_conticoperti = _cn.GetInt("COP");
 };
// The cursor is closed here, before any text is built, so every column used later is copied into
// locals first.
_cn.Close();
// web order placed by a customer
if (_id_ordine_web>0 && (_tipo_operatore).equals("C")) { 
_strxdeb = _strxdeb+_get_scrivitesto("");
_strxdeb = _strxdeb+_get_impostaallineamento((int) (49));
// Reverse background is turned on for the banner and must be turned off at its end. Otherwise the
// following header lines would also print on black.
_strxdeb = _strxdeb+_get_sfondonero(Common.True);
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (56));
_strxdeb = _strxdeb+_get_scrivitesto("Genial2You ordine "+BA.NumberToString(_id_ordine_web));
if (_clientaffattorinoonline.equals("O")) { 
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(" pagato online ")+Common.Chr((int) (10));
 };
_strxdeb = _strxdeb+_get_sfondonero(Common.False);
_strxdeb = _strxdeb+_get_scrivitesto("");
 };
// order placed from a kiosk
if ((_tipo_operatore).equals("K")) { 
_strxdeb = _strxdeb+_get_scrivitesto("");
_strxdeb = _strxdeb+_get_impostaallineamento((int) (49));
_strxdeb = _strxdeb+_get_sfondonero(Common.True);
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (56));
_strxdeb = _strxdeb+_get_scrivitesto("Effettuato da Kiosk n. "+BA.NumberToString(_id_operatore));
// The parse only runs when _id_ordine_web > 0, because && short-circuits. The kiosk order line is
// added only when the web id differs from the local id.
if (_id_ordine_web>0 && _id_ordine_web!=Double.parseDouble(_strch)) { 
_strxdeb = _strxdeb+_get_scrivitesto("ORDINE KIOSK "+BA.NumberToString(_id_ordine_web));
 };
_strxdeb = _strxdeb+_get_sfondonero(Common.False);
_strxdeb = _strxdeb+_get_scrivitesto("");
 };
if (main_2._stpnumeroordine==Common.True) { 
_strordine = utils._traduciparole(ba,"ORDINE",_idlinguastampante);
if ((main_2._modsagraiol==Common.False && (main_2._company_id).equals(BA.NumberToString((int) (2197)))==Common.False) || main_2._richiediidordine==Common.True) { 
// use the web order id when it differs from the local one
if (_id_ordine_web>0 && !(_strch).equals(BA.NumberToString(_id_ordine_web)) && (main_2._mod_tablet).equals("C")) { 
_strnumordine = BA.NumberToString(_id_ordine_web);
 };
 }else {
_strnumordine = BA.NumberToString(main_2._progressivoterminale)+_riempistringasx(_strch,(int) (4),"0");
 };
 }else {
_strnumordine = "";
_strordine = "";
 };
_strxdeb = _strxdeb+_get_impostaallineamento((int) (48));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (0));
// Zero covers selects the single-line counter layout with no covers column.
if (_conticoperti==0) { 
if (main_2._stpnumeroordine==Common.True) { 
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"ORDINE",_idlinguastampante),(int) (16)," ")+_riempistringa("",(int) (10)," ")+_riempistringa(_strordine,(int) (10)," "));
 };
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
// The font change is placed inside the text, so the order number prints at the larger size on the
// same line as the counter label.
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"AL BANCO",_idlinguastampante),(int) (16)," ")+_riempistringa("",(int) (10)," ")+_get_cambiadimensionefont((int) (48))+_riempistringa(_strnumordine,(int) (10)," "));
_get_cambiadimensionefont((int) (16));
 }else {
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"ORDINE",_idlinguastampante),(int) (18)," ")+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),(int) (12)," ")+_riempistringa(_strordine,(int) (10)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(_riempistringa(utils._traduciparole(ba,"AL BANCO",_idlinguastampante),(int) (18)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(_riempistringa(BA.NumberToString(_conticoperti),(int) (12)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (48));
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(_riempistringa(_strnumordine,(int) (10)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
_get_cambiadimensionefont((int) (16));
 };
// Notes are printed only when they contain more than whitespace.
if (_note!= null && (_note.trim()).equals("") == false) { 
_strxdeb = _strxdeb+_get_scrivitesto(_note);
 };
return _strxdeb;
}
/**
 * Builds the order header as one string of printer commands and text. If no order row matches,
 * only the final line feed is returned, preceded by a font change under IMINPRINT.
 */
public String  _get_stampatestata_tav(String _idord,String _tipostampa) throws Exception{
String _idordstampa = _idord;
String _nometav = utils._traduciparole(ba,"TAVOLO",_idlinguastampante);
SQL.CursorWrapper _tavordini = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
		main_2._ssql.ExecQuery2("SELECT    Tab_Tavoli.Numero_Tavolo AS TAV, Ordine_Testa.Coperti AS COP, Tab_Stanze.Desc_Stanza AS STANZA, Ordine_Testa.Note AS NOTE, Tab_Conti.NomeConto, Ordine_Testa.ID_Ordine_Web, Ordine_Testa.Tipo_Operatore AS Tipo_Operatore, Tab_Tavoli.Tipo_Tavolo AS Tipo_Tavolo, Ordine_Testa.Pagato AS Pagato, Ordine_Testa.OraConsegna AS OraConsegna, Ordine_Testa.DataConsegna AS DataConsegna, Ordine_Testa.ID_Operatore AS ID_Operatore FROM    Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Stanze ON Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza LEFT JOIN Tab_Conti ON Tab_Tavoli.ID_Tavolo = Tab_Conti.ID_Tavolo_Collegato WHERE   Ordine_Testa.ID_Ordine = ?",new String[]{_idord}));
String _stampatesta = "";
if (_tavordini.getRowCount()!=0) { 
_tavordini.setPosition(0);
long _idord_web = _tavordini.GetLong("ID_Ordine_Web");
String _tipo_operatore = _tavordini.GetString("Tipo_Operatore");
String _oraconsegna = _tavordini.GetString("OraConsegna");
String _dataconsegna = _tavordini.GetString("DataConsegna");
long _idoperatore = _tavordini.GetLong("ID_Operatore");
String _pagato = _tavordini.GetString("Pagato");
 // web delivery order banner
if (_idord_web>0L && _tipo_operatore.equals("C")) { 
_stampatesta = _stampatesta+_get_scrivitesto("");
_stampatesta = _stampatesta+_get_impostaallineamento(49);
_stampatesta = _stampatesta+_get_sfondonero(true);
_stampatesta = _stampatesta+_get_cambiadimensionefont(56);
_stampatesta = _stampatesta+_get_scrivitesto("Genial2You ordine "+BA.NumberToString(_idord_web));
if (_pagato.equals("O")) { 
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(" pagato online ")+BA.ObjectToString(Common.Chr(10));
 };
if (_tavordini.GetString("Tipo_Tavolo")!= null) { 
if (!_tavordini.GetString("Tipo_Tavolo").equals("O") && !_tavordini.GetString("Tipo_Tavolo").equals("R")) { 
if (_tavordini.GetString("Tipo_Tavolo").equals("B") && !main_2._caratterecomandaomb.equals("")) { 
_stampatesta = _stampatesta+_get_scrivitesto(utils._riempistringa(ba,"",21,main_2._caratterecomandaomb));
 };
 }else if (!main_2._caratterecomandatav.equals("")) { 
_stampatesta = _stampatesta+_get_scrivitesto(utils._riempistringa(ba,"",21,main_2._caratterecomandatav));
 };
 };
// Closes the reverse background opened above. Without it the rest of the ticket prints inverted.
_stampatesta = _stampatesta+_get_sfondonero(false);
_stampatesta = _stampatesta+_get_scrivitesto("");
 };
 // kiosk order banner
if (_tipo_operatore.equals("K")) { 
_stampatesta = _stampatesta+_get_scrivitesto("");
_stampatesta = _stampatesta+_get_impostaallineamento(49);
_stampatesta = _stampatesta+_get_sfondonero(true);
_stampatesta = _stampatesta+_get_cambiadimensionefont(56);
_stampatesta = _stampatesta+_get_scrivitesto("Effettuato da Kiosk n. "+BA.NumberToString(_idoperatore));
// Double.parseDouble needs a numeric _idord. It runs only for kiosk orders with a web id above
// zero.
if (_idord_web>0L && _idord_web!=Double.parseDouble(_idord)) { 
_stampatesta = _stampatesta+_get_scrivitesto("ORDINE KIOSK "+BA.NumberToString(_idord_web));
 };
_stampatesta = _stampatesta+_get_sfondonero(false);
_stampatesta = _stampatesta+_get_scrivitesto("");
 };
// "O" and "R" tables use the configured table label and "B" uses OMBRELLONE. A null type keeps the
// translated TAVOLO.
if (_tavordini.GetString("Tipo_Tavolo")!= null) { 
if (!_tavordini.GetString("Tipo_Tavolo").equals("O") && !_tavordini.GetString("Tipo_Tavolo").equals("R")) { 
if (_tavordini.GetString("Tipo_Tavolo").equals("B")) { 
_nometav = "OMBRELLONE";
 };
 }else { 
_nometav = main_2._strtavolo;
 };
 };
String _ntavolo;
if (_tavordini.GetString("STANZA")!= null) { 
if (_tipostampa.equals("1")) { 
 // room name (max 5 chars) followed by the table number
if (_tavordini.GetString("STANZA").trim().length()>5) { 
_ntavolo = _tavordini.GetString("STANZA").trim().substring(0,5)+"."+_tavordini.GetString("TAV").trim();
 }else { 
_ntavolo = _tavordini.GetString("STANZA").trim()+"."+_tavordini.GetString("TAV").trim();
 };
 }else { 
// Print types other than "1" show the table number without the room.
_ntavolo = _tavordini.GetString("TAV");
 };
 }else { 
// The rooms join is a LEFT JOIN, so a table with no room prints this placeholder.
_ntavolo = "non.disp.";
 };
// && binds tighter than ||, so this reads as (not sagra mode and company not 2197) or order id
// requested. Otherwise the printed id is the terminal progressive followed by the order id padded
// to 4 with "0".
if (!main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197)) || main_2._richiediidordine) { 
// The web id replaces the local id only in tablet mode "C" and only when the two differ.
if (_idord_web>0L && !_idord.equals(BA.NumberToString(_idord_web)) && main_2._mod_tablet.equals("C")) { 
_idordstampa = BA.NumberToString(_idord_web);
 };
 }else { 
_idordstampa = BA.NumberToString(main_2._progressivoterminale)+_riempistringasx(_idord,4,"0");
 };
// Resets the alignment and font that the banners above may have changed.
_stampatesta = _stampatesta+_get_impostaallineamento(48);
_stampatesta = _stampatesta+_get_cambiadimensionefont(0);
if (main_2._stpnumeroordine) { 
_stampatesta = _stampatesta+_get_scrivitesto(_riempistringa("",6," ")
		+_riempistringa(utils._traduciparole(ba,_nometav,_idlinguastampante),18," ")
		+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),12," ")
		+_riempistringa(utils._traduciparole(ba,"ORDINE",_idlinguastampante),10," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(56);
if (_protocollo.equals("IMINPRINT")) { 
String _tavolostampa = _riempistringasx(_ntavolo,9," ");
_stampatesta = _stampatesta+_get_cambiadimensionefont(40);
_stampatesta = _stampatesta+_iminprintutil._printtext(_tavolostampa);
_stampatesta = _stampatesta+_get_cambiadimensionefont(40);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_riempistringasx(_tavordini.GetString("COP"),17," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(40);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_riempistringasx(_idordstampa,13," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(40);
 }else { 
 // long table names are printed with a smaller font
if (_ntavolo.length()>8) { 
// Names over 8 chars switch to the smaller font and are capped at 17 chars.
String _tavolostampa = _ntavolo.length()>17 ? _ntavolo.substring(0,17) : _ntavolo;
_stampatesta = _stampatesta+_get_cambiadimensionefont(24);
_stampatesta = _stampatesta+_riempistringa(_tavolostampa,18," ");
 }else { 
_stampatesta = _stampatesta+_riempistringa(_ntavolo,9," ");
 };
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_riempistringa(_tavordini.GetString("COP"),12," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(48);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_riempistringa(_idordstampa,10," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
 };
 }else { 
_stampatesta = _stampatesta+_get_scrivitesto(_riempistringa("",6," ")
		+_riempistringa(utils._traduciparole(ba,_nometav,_idlinguastampante),30," ")
		+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),10," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(56);
if (_protocollo.equals("IMINPRINT")) { 
String _tavolostampa = _riempistringasx(_ntavolo,9," ");
_stampatesta = _stampatesta+_get_cambiadimensionefont(40);
_stampatesta = _stampatesta+_iminprintutil._printtext(_tavolostampa);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_riempistringasx(_tavordini.GetString("COP"),30," "));
 }else { 
// Same 17-char cap as the order-number layout, here at a larger font.
String _tavolostampa = _ntavolo.length()>17 ? _ntavolo.substring(0,17) : _ntavolo;
_stampatesta = _stampatesta+_get_cambiadimensionefont(48);
_stampatesta = _stampatesta+_riempistringa(_tavolostampa,15," ");
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_riempistringa(_tavordini.GetString("COP"),10," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
 };
 };
if (_tipo_operatore.equals("C")) { 
_stampatesta = _stampatesta+_get_scrivitesto("");
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim("CONSEGNA ORE ");
_stampatesta = _stampatesta+_get_cambiadimensionefont(48);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_oraconsegna);
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(" DEL ");
_stampatesta = _stampatesta+_get_cambiadimensionefont(24);
_stampatesta = _stampatesta+_get_scrivitesto(_dataconsegna);
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
 };
if (_tavordini.GetString("NomeConto")!= null) { 
 // hotel setups label the account as a room
if (!main_2._hasasa && !main_2._hasida && !main_2._deschotelpercnt) { 
_stampatesta = _stampatesta+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_stampatesta = _stampatesta+_get_impostaallineamento(48);
_stampatesta = _stampatesta+_get_cambiadimensionefont(0);
_stampatesta = _stampatesta+_get_scrivitesto(utils._traduciparole(ba,"CONTO",_idlinguastampante));
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
_stampatesta = _stampatesta+_get_scrivitesto(_tavordini.GetString("NomeConto"));
 }else { 
_stampatesta = _stampatesta+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_stampatesta = _stampatesta+_get_impostaallineamento(48);
_stampatesta = _stampatesta+_get_cambiadimensionefont(0);
_stampatesta = _stampatesta+_get_scrivitesto(utils._traduciparole(ba,"CAMERA",_idlinguastampante));
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
_stampatesta = _stampatesta+_get_scrivitesto(_tavordini.GetString("NomeConto"));
 };
 };
if (_tavordini.GetString("NOTE")!= null && !_tavordini.GetString("NOTE").trim().equals("")) { 
_protocollo.equals("IMINPRINT");
_stampatesta = _stampatesta+_get_scrivitesto(_tavordini.GetString("NOTE"));
 };
 };
// Closed whether or not a row was found.
_tavordini.Close();
// IMINPRINT output ends with font 40 set before the final line feed.
if (_protocollo.equals("IMINPRINT")) { 
_stampatesta = _stampatesta+_get_cambiadimensionefont(40);
 };
_stampatesta = _stampatesta+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
return _stampatesta;
}
/**
 * Returns the cut command for ESCPOS and ESCCASIO. Unknown protocols get an empty string.
 */
public String  _get_tagliapagina() throws Exception{
String _resp = "";
if ((_protocollo).equals("ESCPOS")) { 
 // GS V '0' = full cut, GS V '1' = partial cut
if (Common.Not(_tagliocartaparz)) { 
_resp = BA.ObjectToString(Common.Chr(((char)(0x1d)))+BA.ObjectToString(Common.Chr(((char)(0x56))))+BA.ObjectToString(Common.Chr(((char)(0x30)))));
 }else {
_resp = BA.ObjectToString(Common.Chr(((char)(0x1d)))+BA.ObjectToString(Common.Chr(((char)(0x56))))+BA.ObjectToString(Common.Chr(((char)(0x31)))));
 };
 }else if((_protocollo).equals("ESCCASIO")) { 
_resp = BA.ObjectToString(Common.Chr(((char)(0x1b)))+BA.ObjectToString(Common.Chr(((char)(0x7c))))+BA.ObjectToString(Common.Chr(((char)(0x50)))));
 }else if((_protocollo).equals("IMINPRINT")) { 
// IMINPRINT feeds and cuts directly through the utility instead of through the returned string.
// When the utility is not initialized nothing is cut.
if (_iminprintutil.IsInitialized()==Common.False) { 
return "";};
_iminprintutil._printandfeedpaper(100);
_iminprintutil._partialcut();
 };
return _resp;
}
/**
 * Returns the length as text, not as a number.
 */
public String  _getlunghstr(String _lstring) throws Exception{
return BA.NumberToString(_lstring.length());
}
/**
 * innerInitialize must run first so that ba is set before _doinitialize uses it.
 */
public String  _initialize(BA _ba,long _linguaprint) throws Exception{
innerInitialize(_ba);
_doinitialize(_linguaprint);
return "";
}
/**
 * Header for a ticket redirected from another printer. It leaves the font at size 32 for whatever
 * follows.
 */
public String  _ottieniintestazionereindiriz(String _destbtname) throws Exception{
String _res = "";
_res = _res+_get_cambiadimensionefont((int) (48));
_res = _res+_get_impostaallineamento((int) (49));
_res = _res+_get_scrivitesto("");
_res = _res+_get_scrivitesto("*REINDIRIZZATA*");
_res = _res+_get_cambiadimensionefont((int) (32));
_res = _res+_get_scrivitesto("DA "+_destbtname);
_res = _res+_get_scrivitesto("");
return _res;
}
/**
 * Builds a summary of an account's unpaid rows, grouped by send day with daily subtotals, and
 * writes it as a spool file. Always returns "". _idconto is placed directly into the SQL text.
 */
public String _stampacontoperdata(String _idconto) throws Exception{
String _nomeconto = "";
String _printspooler = "";
String[] _arrayvoid = null;
SQL.CursorWrapper _rsr = null;
SQL.CursorWrapper _dt = null;
SQL.CursorWrapper _dr = null;
SQL.CursorWrapper _rs = null;
String _query = "";
int _nprogressivo = 0;
int _coperticonto = 0;
String[] _d = null;
String _dd = "";
String _data = "";
double _variazioni = 0;
double _tot = 0;
double _totnp = 0;
double _totale = 0;
String _pathfile = "";
int _i = 0;
int _t = 0;
if (!main_2._tipostampante.equals("EPSOT")) {
main_2._tipostampante.equals("AURES");
}
// Account "0" prints nothing and writes no file.
if ((_idconto).equals(BA.NumberToString(0))) { 
return "";};
_rsr = new SQL.CursorWrapper();
_rsr.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Conti WHERE ID = "+_idconto)));
if (_rsr.getRowCount()>0) { 
_rsr.setPosition((int) (0));
_nomeconto = _rsr.GetString("NomeConto");
 };
_rsr.Close();
_printspooler = "";
_printspooler = _printspooler+_get_impostafont((int) (49));
_printspooler = _printspooler+_get_impostaallineamento((int) (49));
// Company name of the point of sale
_dt = new SQL.CursorWrapper();
_dt.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "+BA.NumberToString(main_2._idpuntovendita))));
if (_dt.getRowCount()!=0) { 
_dt.setPosition((int) (0));
if (_dt.GetString("RagioneSociale")!= null) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (56));
_d = utils._ottienimultirigasmart(ba,_dt.GetString("RagioneSociale"),(int) (20));
{
final int stepRagione = 1;
final int limitRagione = (int) (_d.length-1);
_i = (int) (0) ;
for (;_i <= limitRagione ;_i = _i + stepRagione ) {
_printspooler = _printspooler+_get_scrivitesto(_d[_i]);
 }
};
 };
_printspooler = _printspooler+_get_scrivitesto("");
 };
_dt.Close();
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
_printspooler = _printspooler+_get_scrivitesto("Stampa riepilogativa conto : ");
// Customer linked to the account
_dr = new SQL.CursorWrapper();
_dr.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Ordine_Testa.Domicilio, Ordine_Testa.ID_Tavolo, Ordine_Testa.OraConsegna, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Indirizzo, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.Cap, Anagrafica_EntitaContabili.Provincia FROM Ordine_Testa INNER JOIN Anagrafica_EntitaContabili ON  Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Ordine_Testa.IDConto = "+_idconto)));
if (_dr.getRowCount()!=0) { 
_dr.setPosition((int) (0));
if (_dr.GetString("RagioneSociale")!= null) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (0));
_printspooler = _printspooler+_get_impostaallineamento((int) (48));
_printspooler = _printspooler+_get_scrivitesto("Sig.");
_printspooler = _printspooler+_get_impostaallineamento((int) (49));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
if (_dr.GetString("RagioneSociale").equals("") || _dr.GetString("RagioneSociale")== null) { 
_printspooler = _printspooler+_get_scrivitesto(_dr.GetString("Cognome")+" "+_dr.GetString("Nome"));
 }else {
_arrayvoid = new String[(int) (0)];
Arrays.fill(_arrayvoid,"");
_d = utils._ottienimultirigasmart(ba,_dr.GetString("RagioneSociale"),(int) (36));
{
final int stepCliente = 1;
final int limitCliente = (int) (_d.length-1);
_i = (int) (0) ;
for (;_i <= limitCliente ;_i = _i + stepCliente ) {
_printspooler = _printspooler+_get_scrivitesto(_d[_i]);
 }
};
 };
_printspooler = _printspooler+_get_scrivitesto(_dr.GetString("Citta")+" "+_dr.GetString("Provincia"));
_printspooler = _printspooler+_get_scrivitesto(_dr.GetString("Indirizzo"));
 };
 };
_dr.Close();
_printspooler = _printspooler+_get_scrivitesto("");
// The order number prefix is the point of sale ID, except with _modsagraiol or company 2197, where
// the terminal progressive is used.
if (!main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197))) { 
_nprogressivo = main_2._idpuntovendita;
 }else {
_nprogressivo = main_2._progressivoterminale;
 };
_rsr = new SQL.CursorWrapper();
_rsr.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV, Ordine_Testa.Coperti, Ordine_Testa.ID_Tavolo, Ordine_Testa.Domicilio, Ordine_Testa.PersonaRif FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.IDConto = "+_idconto)));
_coperticonto = (int) (0);
if (_rsr.getRowCount()>0) { 
_rsr.setPosition((int) (0));
_coperticonto = _rsr.GetInt("Coperti");
// The order line is printed only for a real table with a number and a non-zero ID.
if (_rsr.GetString("TAV")!= null && _rsr.GetLong("ID_Tavolo").longValue()!=0L) { 
if (!main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197))) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (16));
_printspooler = _printspooler+_get_scrivitesto("Ordine "+BA.NumberToString(_nprogressivo)+_riempistringasx(_idconto,(int) (4),"0"));
 };
 }else {
_rsr.GetLong("ID_Tavolo").longValue();
 };
_printspooler = _printspooler+_get_cambiadimensionefont((int) (32));
// Any of these three flags changes the label from "Conto" to "Camera".
if (!main_2._hasasa && !main_2._hasida && !main_2._deschotelpercnt) { 
_printspooler = _printspooler+_get_scrivitesto("Conto : "+_nomeconto);
 }else {
_printspooler = _printspooler+_get_scrivitesto("Camera : "+_nomeconto);
 };
 };
_rsr.Close();
_printspooler = _printspooler+_get_scrivitesto("");
if ((_protocollo).equals("ESCCASIO")) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (0));
 };
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
if (main_2._codicecanone.contains("NFR")) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
_printspooler = _printspooler+_get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr((int) (13)))+"- LICENZA NON DESTINATA ALLA VENDITA -"+BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (13))));
 };
_printspooler = _printspooler+_get_impostaallineamento((int) (49));
// Only the unpaid remainder is listed: Qta minus QtaPagate, where that is above zero and the row
// is not flagged 'S'. MIN(Riga_Variazione) with the GROUP BY keeps one row per order line even
// when the line has several variations.
_query = "SELECT  Ordine_Testa.ID_Ordine as ID_Ordine, Ordine_Det.Inviato_Ora as DataComanda, Ordine_Det.ID_Prodotto, Ordine_Det.Descrizione as Prodotto, "+"Ordine_Det.Qta - Ordine_Det.QtaPagate as Qta, Ordine_Det.Riga, MIN(Ordine_Variazioni.Riga_Variazione) AS Variazione, Ordine_Testa.DataOrdine, Ordine_Testa.OraOrdine "+"FROM   Ordine_Testa INNER JOIN  Ordine_Det ON Ordine_Testa.ID_Ordine = Ordine_Det.ID_Ordine LEFT OUTER JOIN Ordine_Variazioni "+"ON Ordine_Det.ID_Ordine = Ordine_Variazioni.ID_Ordine AND Ordine_Det.Riga = Ordine_Variazioni.Riga_Ordine "+"WHERE  (Ordine_Testa.IDConto = "+_idconto+") And (Ordine_Det.Qta - Ordine_Det.QtaPagate > 0) AND Ordine_Det.Pagato <> 'S' "+"GROUP BY Ordine_Testa.ID_Ordine, Ordine_Det.Inviato_Ora, Ordine_Det.ID_Prodotto, Ordine_Det.Descrizione, Ordine_Det.Qta, Ordine_Det.QtaPagate, Ordine_Det.Riga "+"ORDER BY Ordine_Det.Inviato_Ora, Ordine_Det.Riga ";
_rs = new SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
_d = new String[(int) (1)];
Arrays.fill(_d,"");
// Rows are grouped by the day they were sent, with a subtotal for each day
{
final int stepRighe = 1;
final int limitRighe = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limitRighe ;_i = _i + stepRighe ) {
_rs.setPosition(_i);
try {
_dd = _rs.GetString("DataComanda");
 } 
       catch (Exception e) {
			ba.setLastException(e);
_dd = "";
 };
// When the send time is missing, the order date and time are rebuilt as "yyyy-MM-ddTHH:mm:ss". If
// that also fails, a fixed 1900 placeholder is used. Either way the split on "T" below always has
// a day part to group by.
if (_dd== null || _dd.equals("")) {
try {
_dd = utils._cambiaformatodata(ba,_rs.GetString("DataOrdine")+" "+_rs.GetString("OraOrdine"),"dd/MM/yyyy HH:mm","yyyy-MM-dd HH:mm:ss");
_dd = _dd.replace(" ","T");
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("440370377",BA.ObjectToString(Common.LastException(ba)),0);
 };
 };
if (_dd== null || _dd.equals("")) { 
_dd = "1900-01-01T00:00:00";};
_d = Regex.Split("T",_dd);
// A group ends when the day part changes. That day's subtotal is printed, except on the first row,
// when _data is still empty. Then _totnp is reset and the separator and date header for the new
// day are written. This depends on the ORDER BY Inviato_Ora keeping each day's rows together.
if ((_d[(int) (0)]).equals(_data) == false) { 
if ((_data).equals("") == false) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (16));
_printspooler = _printspooler+_get_impostaallineamento((int) (48));
_printspooler = _printspooler+_get_scrivitesto("");
_printspooler = _printspooler+_get_scrivitesto("Totale del "+utils._cambiaformatodata(ba,_data,"yyyy-MM-dd","dd/MM/yyyy")+":  "+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_totnp,(int) (2)))),(int) (18)," "));
_totnp = 0;
 };
_printspooler = _printspooler+_get_impostaallineamento((int) (49));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (16));
_printspooler = _printspooler+_get_scrivitesto(utils._riempistringa(ba," ",(int) (43),"-"));
_printspooler = _printspooler+_get_scrivitesto(utils._cambiaformatodata(ba,_d[(int) (0)],"yyyy-MM-dd","dd/MM/yyyy"));
_data = _d[(int) (0)];
 };
_printspooler = _printspooler+_get_impostaallineamento((int) (48));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (0));
_variazioni = utils._calcolavalorevariazioni(ba,_rs.GetString("ID_Ordine"),_rs.GetString("Riga"),(int) (0),true);
// The order ID is parsed as a double and truncated to int.
_tot = utils._calcolatotalerigaordine(ba,(int)(Double.parseDouble(_rs.GetString("ID_Ordine"))),_rs.GetInt("Riga"));
if (_variazioni!=0) { 
_d = new String[(int) (0)];
Arrays.fill(_d,"");
// Products with variations are wrapped at 20 characters rather than 28, which leaves room for the
// "+Variaz." suffix.
_d = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_rs.GetString("Prodotto"))+"+Variaz.",(int) (20));
{
final int stepVariaz = 1;
final int limitVariaz = (int) (_d.length-1);
_t = (int) (0) ;
for (;_t <= limitVariaz ;_t = _t + stepVariaz ) {
if (_t==0) { 
// The amount is padded to 34 minus the length of the first description line, so prices line up on
// the right. The line amount is Qta times the unit total: for example, 2 x 3.5 prints 7.00.
_printspooler = _printspooler+_get_scrivitesto_senzatrim(utils._riempistringasx(ba,_rs.GetString("Qta"),(int) (3)," ")+"x    "+_controllastringascontrino(_d[_t])+utils._riempistringasx(ba,utils._formattaprezzo(ba,Common.NumberFormat(Double.parseDouble(_rs.GetString("Qta"))*_tot,(int) (0),(int) (2))),(int) (34-_d[_t].length())," "));
 }else {
_printspooler = _printspooler+_get_scrivitesto_senzatrim(utils._riempistringasx(ba," ",(int) (8)," ")+_controllastringascontrino(_d[_t]));
 };
// An extra empty text is written after each continuation line, and after a product that fits on
// one line.
if (_t!=0 || _d.length==1) { 
_printspooler = _printspooler+_get_scrivitesto("");};
 }
};
 }else {
_d = new String[(int) (0)];
Arrays.fill(_d,"");
_d = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_rs.GetString("Prodotto")),(int) (28));
{
final int stepProdotto = 1;
final int limitProdotto = (int) (_d.length-1);
_t = (int) (0) ;
for (;_t <= limitProdotto ;_t = _t + stepProdotto ) {
if (_t==0) { 
_printspooler = _printspooler+_get_scrivitesto_senzatrim(utils._riempistringasx(ba,_rs.GetString("Qta"),(int) (3)," ")+"x    "+_controllastringascontrino(_d[_t]+utils._riempistringasx(ba,utils._formattaprezzo(ba,Common.NumberFormat(Double.parseDouble(_rs.GetString("Qta"))*_tot,(int) (0),(int) (2))),(int) (34-_d[_t].length())," ")));
 }else {
_printspooler = _printspooler+_get_scrivitesto_senzatrim(utils._riempistringasx(ba," ",(int) (8)," ")+_controllastringascontrino(_d[_t]));
 };
if (_t!=0 || _d.length==1) { 
_printspooler = _printspooler+_get_scrivitesto("");};
 }
};
 };
// _totnp is the current day's subtotal and is reset at each day break. _totale is the grand total
// and is never reset. Only the printed subtotal is rounded; _totale accumulates unrounded amounts.
_totnp = (double) (_totnp+(Double.parseDouble(_rs.GetString("Qta"))*_tot));
_totale = (double) (_totale+(Double.parseDouble(_rs.GetString("Qta"))*_tot));
 }
};
_rs.Close();
// The last day's subtotal is printed here, because the loop prints a subtotal only when a new day
// begins. With no rows, or a zero subtotal, nothing is added.
if (_totnp>0.0) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (16));
_printspooler = _printspooler+_get_impostaallineamento((int) (48));
_printspooler = _printspooler+_get_scrivitesto("");
_printspooler = _printspooler+_get_scrivitesto("Totale del "+utils._cambiaformatodata(ba,_data,"yyyy-MM-dd","dd/MM/yyyy")+":  "+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_totnp,(int) (2)))),(int) (18)," "));
_printspooler = _printspooler+_get_scrivitesto(utils._riempistringa(ba," ",(int) (43),"-"));
 };
_printspooler = _printspooler+_get_impostaallineamento((int) (50));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (24));
// The cover charge is added only when covers were recorded and the mode is "F". It is rounded to 2
// decimals before joining the total: 3 covers x 2.50 adds 7.50.
if (_coperticonto>0 && (main_2._gestionecoperti).equals("F")) { 
_printspooler = _printspooler+_get_scrivitesto(utils._formattaprezzo(ba,BA.ObjectToString(Common.Chr((int) (10)))+utils._riempistringa(ba,main_2._descrizionecoperti+": "+BA.NumberToString(_coperticonto)+" x "+utils._formattaprezzo(ba,BA.NumberToString(main_2._prezzocoperto)),(int) (35)," ")+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,main_2._prezzocoperto*_coperticonto,(int) (2)))),(int) (5)," "))+BA.ObjectToString(Common.Chr((int) (10))));
_totale = (double) (_totale+utils._round5up(ba,_coperticonto*main_2._prezzocoperto,(int) (2)));
 };
_printspooler = _printspooler+_get_scrivitesto(utils._formattaprezzo(ba,BA.ObjectToString(Common.Chr((int) (10)))+"TOTALE EURO                        "+utils._formattaprezzo(ba,Common.NumberFormat(_totale,(int) (0),(int) (2))))+BA.ObjectToString(Common.Chr((int) (10))));
_printspooler = _printspooler+_get_impostalunghezzapagina((int) (7));
_printspooler = _printspooler+_get_tagliapagina();
// This sets the date format for DateTime globally. The file name is the current time to the
// millisecond plus the printer alias.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_pathfile = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
// With protocol IMINPRINT the job text is built but no file is written.
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_pathfile,_printspooler);
 };
return "";
}
/**
 * Prints one block per record of _matrice. Each value is written under its row label padded to 18
 * characters, and records are separated by underscore lines. Always returns "".
 */
public String _stampaescpos(String[][] _matrice,int _colonne,String _idutente,int[] _lunghezzerighe,String[] _descrizionirighe) throws Exception{
int _larghezzapagina = 0;
int _x = 0;
int _y = 0;
int _tot = 0;
int _xx = 0;
String _descrizione = "";
String _valore = "";
String _printspooler = "";
SQL.CursorWrapper _rsprinter = null;
String _aliasprinter = "";
String _pathfile = "";
// Any other printer type leaves the width at 0, so the separator lines come out empty.
if ((main_2._tipostampante).equals("EPSOT")) { 
_larghezzapagina = (int) (30);}
else if((main_2._tipostampante).equals("AURES")) { 
_larghezzapagina = (int) (34);};
_printspooler = "";
_printspooler = _printspooler+_get_impostaallineamento((int) (48));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
_printspooler = _printspooler+_get_scrivitesto("");
_printspooler = _printspooler+_get_cambiadimensionefont((int) (56));
_printspooler = _printspooler+_get_scrivitesto(utils._controllastringascontrino(ba,_idutente));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
_printspooler = _printspooler+_get_scrivitesto(_riempistringa("",_larghezzapagina,"_")+BA.ObjectToString(Common.Chr((int) (10))));
if (main_2._codicecanone.contains("NFR")) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
_printspooler = _printspooler+_get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr((int) (13)))+"- LICENZA NON DESTINATA ALLA VENDITA -"+BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (13))));
 };
// Each record of the matrix spans _colonne values; a separator line closes every record
{
final int stepY = 1;
// _y walks every cell of every record, and the inner loop runs once per cell. With an empty matrix
// or zero _colonne the bound is -1, so no rows are printed and no modulo by zero is reached.
final int limitY = (int) (_matrice.length*_colonne-1);
_y = (int) (0) ;
for (;_y <= limitY ;_y = _y + stepY ) {
{
final int stepX = 1;
final int limitX = (int) (0);
_x = (int) (0) ;
for (;_x <= limitX ;_x = _x + stepX ) {
// _xx is the column inside the current record. When it returns to a multiple of _colonne after the
// first cell, _tot moves to the next record and a separator closes the previous one. Each row of
// _matrice and _descrizionirighe must hold at least _colonne entries.
if ((_xx%_colonne==0 && _y!=0)) { 
_tot = (int) (_tot+1);
_printspooler = _printspooler+_get_scrivitesto(_riempistringa("",_larghezzapagina,"_")+BA.ObjectToString(Common.Chr((int) (10))));
 };
if (_xx%_colonne==0) { 
_xx = (int) (0);};
// Empty cells print nothing but still advance the column, so later labels stay aligned with their
// values.
if ((_matrice[_tot][_xx]).equals("")) { 
_xx = (int) (_xx+1);
 }else {
_descrizione = utils._riempistringa(ba,_descrizionirighe[_xx],(int) (18)," ")+_matrice[_tot][_xx];
_valore = utils._controllastringascontrino(ba,_descrizione);
// A "UTENTE" value opens with its own separator and uses the larger font.
if ((_descrizionirighe[_xx]).equals("UTENTE")) { 
_printspooler = _printspooler+_get_scrivitesto(_riempistringa("",_larghezzapagina,"_")+BA.ObjectToString(Common.Chr((int) (10))));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (24));
 }else {
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
 };
_printspooler = _printspooler+_get_scrivitesto(_valore);
_xx = (int) (_xx+1);
 };
 }
};
}
};
_printspooler = _printspooler+_get_impostalunghezzapagina((int) (7));
_printspooler = _printspooler+_get_tagliapagina();
_rsprinter = new SQL.CursorWrapper();
// The local _aliasprinter hides the field. It is looked up by _idprinter and company, and stays
// empty when no printer row matches.
_rsprinter.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT     Alias FROM       Tab_Stampanti WHERE      ID = '"+BA.NumberToString(_idprinter)+"' AND IDAzienda = "+main_2._company_id)));
_aliasprinter = "";
if (_rsprinter.getRowCount()!=0) { 
_rsprinter.setPosition((int) (0));
_aliasprinter = _rsprinter.GetString("Alias");
 };
_rsprinter.Close();
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_pathfile = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_pathfile,_printspooler);
 };
return "";
}
/**
 * Font code for ESC "!" from a printer size 1..4 and its bold flag: each size step doubles height
 * or width (0, 16, 32, 48) and bold adds 8, as in CambiaDimFontCasio.
 */
public int  _calcoladimensionetesto(int _dim,int _bold) throws Exception{
int _size = 0;
_size = (_dim-1)*16;
if (_bold==1) { 
_size = _size+8;};
return _size;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Fattura printed on the receipt printer: issuer, recipient, number and date, the rows, the VAT
 * summary, the total and the payments of the document. With _stampa False the text is only
 * returned.
 */
public String  _generafattura(boolean _stampa,String _fatt_logotipo,int _fatt_progressivo,String _fatt_data,int _fatt_anno,int _fatt_ncassa,int _fatt_nchiusura,long _fatt_idintfiscale,int _fatt_idazienda,int _fatt_idcliente,String _fatt_devicecliente) throws Exception{
String _ret = "";
String _chiave = "";
String[] _args = null;
SQL.CursorWrapper _crs = null;
int _i = 0;
double _totale = 0;
_chiave = " Logotipo = ? AND Progressivo = ? AND ID_Azienda = ? AND Anno = ? AND DataDoc = ? AND nCassa = ? AND nChiusura = ? AND IDIntFiscale = ? ";
_args = new String[]{_fatt_logotipo,BA.NumberToString(_fatt_progressivo),BA.NumberToString(_fatt_idazienda),BA.NumberToString(_fatt_anno),_fatt_data,BA.NumberToString(_fatt_ncassa),BA.NumberToString(_fatt_nchiusura),BA.NumberToString(_fatt_idintfiscale)};
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT TotaleV FROM Vendite_Testa WHERE"+_chiave,_args));
if (_crs.getRowCount()==0) { 
_crs.Close();
return "";
};
_crs.setPosition((int) (0));
_totale = _crs.GetDouble("TotaleV");
_crs.Close();
_ret = _ret+_get_impostafont((int) (49))+_get_impostaallineamento((int) (49));
// issuer: the fiscal owner of the document, else the point of sale
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT RagioneSociale, Indirizzo, Cap, Citta, Provincia, PartitaIva, CodiceFiscale FROM Anagrafica_EntitaContabili WHERE IDAzienda = ? AND ((IntestatarioFiscale = 1 AND ID = ?) OR (PuntoVendita = '1' AND ID = ?)) ORDER BY IntestatarioFiscale DESC",new String[]{main_2._company_id,BA.NumberToString(_fatt_idintfiscale),BA.NumberToString(main_2._idpuntovendita)}));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
_ret = _ret+_get_cambiadimensionefont((int) (24))+_get_scrivitesto(_controllastringascontrino(_crs.GetString("RagioneSociale")));
_ret = _ret+_get_cambiadimensionefont((int) (0))+_get_scrivitesto(_controllastringascontrino(_crs.GetString("Indirizzo")));
_ret = _ret+_get_scrivitesto(_controllanull(_crs.GetString("Cap"))+" "+_controllastringascontrino(_crs.GetString("Citta"))+" ("+_controllanull(_crs.GetString("Provincia"))+")");
_ret = _ret+_get_scrivitesto("P.IVA "+_controllanull(_crs.GetString("PartitaIva")));
};
_crs.Close();
_ret = _ret+_get_scrivitesto("");
_ret = _ret+_get_cambiadimensionefont((int) (8))+_get_scrivitesto("FATTURA "+_fatt_logotipo+_riempistringasx(BA.NumberToString(_fatt_progressivo),(int) (8),"0")+" del "+_fatt_data);
_ret = _ret+_get_cambiadimensionefont((int) (0))+_get_impostaallineamento((int) (48));
// recipient
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT RagioneSociale, Nome, Cognome, Indirizzo, Cap, Citta, Provincia, PartitaIva, CodiceFiscale FROM Anagrafica_EntitaContabili WHERE ID = ? AND Device = ?",new String[]{BA.NumberToString(_fatt_idcliente),_fatt_devicecliente}));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
_ret = _ret+_get_scrivitesto("DESTINATARIO");
_ret = _ret+_get_scrivitesto(_controllastringascontrino(_controllanull(_crs.GetString("RagioneSociale")).equals("") ? _controllanull(_crs.GetString("Nome"))+" "+_controllanull(_crs.GetString("Cognome")) : _crs.GetString("RagioneSociale")));
_ret = _ret+_get_scrivitesto(_controllastringascontrino(_crs.GetString("Indirizzo")));
_ret = _ret+_get_scrivitesto(_controllanull(_crs.GetString("Cap"))+" "+_controllastringascontrino(_crs.GetString("Citta"))+" ("+_controllanull(_crs.GetString("Provincia"))+")");
if (_controllanull(_crs.GetString("PartitaIva")).equals("")==false) { 
_ret = _ret+_get_scrivitesto("P.IVA "+_crs.GetString("PartitaIva"));};
if (_controllanull(_crs.GetString("CodiceFiscale")).equals("")==false) { 
_ret = _ret+_get_scrivitesto("COD.F. "+_crs.GetString("CodiceFiscale"));};
};
_crs.Close();
_ret = _ret+_get_scrivitesto("------------------------------------------");
// rows: the fixed-menu detail first, the ordinary detail when there is none
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Descrizione, Qta, TotaleNetto FROM Vendite_det_MenuFissi WHERE"+_chiave,_args));
if (_crs.getRowCount()==0) { 
_crs.Close();
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Descrizione, Qta, TotaleNetto FROM Vendite_det WHERE"+_chiave,_args));
};
for (_i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
_ret = _ret+_get_scrivitesto_senzatrim(_riempistringa(BA.NumberToString(_crs.GetDouble("Qta"))+" x "+_controllastringascontrino(_crs.GetString("Descrizione")),(int) (32)," "));
_ret = _ret+_get_scrivitesto(_riempistringasx(utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_crs.GetDouble("TotaleNetto"),(int) (2)))),(int) (10)," "));
}
_crs.Close();
_ret = _ret+_get_scrivitesto("------------------------------------------");
// VAT summary
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det.Totale) AS Totale FROM Vendite_det INNER JOIN Tab_IVA_Gestione ON Vendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE Vendite_det."+_chiave.trim().replace(" AND "," AND Vendite_det.")+" GROUP BY Tab_IVA_Gestione.Aliquota",_args));
for (_i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
_ret = _ret+_get_scrivitesto("IVA "+utils._formattaprezzo(ba,BA.NumberToString(_crs.GetDouble("ValoreIva")))+"%   "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_crs.GetDouble("Totale"),(int) (2)))));
}
_crs.Close();
_ret = _ret+_get_cambiadimensionefont((int) (24))+_get_scrivitesto("TOTALE EURO "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_totale,(int) (2)))));
_ret = _ret+_get_cambiadimensionefont((int) (0));
// payments
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Vendite_pagamenti.Valore AS Valore, Tab_TipiPagamento_Descrizioni.Descrizione AS DescPag FROM Vendite_pagamenti LEFT JOIN Tab_TipiPagamento_Descrizioni ON Vendite_pagamenti.IDPagamento = Tab_TipiPagamento_Descrizioni.IDTab AND Tab_TipiPagamento_Descrizioni.IDLingua = 0 WHERE Vendite_pagamenti."+_chiave.trim().replace(" AND "," AND Vendite_pagamenti."),_args));
for (_i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
_ret = _ret+_get_scrivitesto(_riempistringa(_controllastringascontrino(_crs.GetString("DescPag")),(int) (30)," ")+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_crs.GetDouble("Valore"),(int) (2)))));
}
_crs.Close();
_ret = _ret+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
if (_protocollo.equals("ESCPOS")) { 
_ret = _ret+_get_impostalunghezzapagina((int) (5));};
_ret = _ret+_get_tagliapagina();
if (_stampa && _protocollo.equals("IMINPRINT")==false) { 
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
File.WriteString(printspooler._targetdir+"/PRINT",DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt",_ret);
};
return _ret;
}
/**
 * Indentation before a detail line: the spaces go out untrimmed.
 */
public String  _get_indenta(String _valore) throws Exception{
return _get_scrivitesto_senzatrim(_valore);
}
/**
 * The comanda rows of crs as maps keyed by the query aliases. A main row with no variations or
 * personalisations joins an earlier identical one (same product, text, course, note and printer):
 * the quantities add up and "Righe" lists every order row merged into it. Rows being corrected
 * (_righerettificate) are never merged, so they can be highlighted on their own.
 */
public List  _ottienilistaprodotticomandaraggruppati(SQL.CursorWrapper _crs,boolean _fullcomanda,List _righerettificate) throws Exception{
List _lista = new List();
Map _riga = null;
Map _gruppo = null;
List _righe = null;
String _chiave = "";
String _nome = "";
Map _chiavi = new Map();
SQL.CursorWrapper _crsdet = null;
boolean _unibile = false;
_lista.Initialize();
_chiavi.Initialize();
for (int _i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
_riga = new Map();
_riga.Initialize();
for (int _k = 0; _k <= _crs.getColumnCount()-1; _k++) {
_nome = _crs.GetColumnName(_k);
if (_nome.equals("Quant")) { 
_riga.Put((Object)(_nome),(Object)(_crs.GetDouble(_nome)));
 }else if(_nome.equals("Prod") || _nome.equals("TipoRiga") || _nome.equals("NOTE") || _nome.equals("SiglaEvasione")) { 
_riga.Put((Object)(_nome),(Object)(_controllanull(_crs.GetString(_nome))));
 }else { 
_riga.Put((Object)(_nome),(Object)(_crs.GetInt(_nome)));
 };
}
_righe = new List();
_righe.Initialize();
_righe.Add(_riga.Get((Object)("RIGA")));
_riga.Put((Object)("Righe"),(Object)(_righe.getObject()));
_unibile = _riga.Get((Object)("SottoRiga")).equals((Object)(0)) && _riga.Get((Object)("TipoMenu")).equals((Object)(0));
if (_unibile && _righerettificate.IsInitialized()) { 
_unibile = utils._listaottieniindicevalore(ba,_righerettificate,"Riga",_riga.Get((Object)("RIGA")))==-1;};
if (_unibile) { 
_crsdet = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT (SELECT COUNT(*) FROM Ordine_Variazioni WHERE ID_Ordine = ? AND Riga_Ordine = ?) + (SELECT COUNT(*) FROM Ordine_Personalizzazioni WHERE ID_Ordine = ? AND Riga_Ordine = ?) AS nDet",new String[]{BA.ObjectToString(_riga.Get((Object)("ID_Ordine"))),BA.ObjectToString(_riga.Get((Object)("RIGA"))),BA.ObjectToString(_riga.Get((Object)("ID_Ordine"))),BA.ObjectToString(_riga.Get((Object)("RIGA")))}));
_crsdet.setPosition((int) (0));
_unibile = _crsdet.GetInt("nDet")==0;
_crsdet.Close();
};
_chiave = BA.ObjectToString(_riga.Get((Object)("IDProd")))+"|"+BA.ObjectToString(_riga.Get((Object)("Prod")))+"|"+BA.ObjectToString(_riga.Get((Object)("OC")))+"|"+BA.ObjectToString(_riga.Get((Object)("NOTE")))+"|"+BA.ObjectToString(_riga.Get((Object)("TipoRiga")))+"|"+BA.ObjectToString(_riga.Get((Object)("IDStp")));
if (_unibile && _chiavi.ContainsKey((Object)(_chiave))) { 
_gruppo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lista.Get((int)(BA.ObjectToNumber(_chiavi.Get((Object)(_chiave)))))));
_gruppo.Put((Object)("Quant"),(Object)(BA.ObjectToNumber(_gruppo.Get((Object)("Quant")))+BA.ObjectToNumber(_riga.Get((Object)("Quant")))));
_righe = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_gruppo.Get((Object)("Righe"))));
_righe.Add(_riga.Get((Object)("RIGA")));
 }else { 
if (_unibile) { 
_chiavi.Put((Object)(_chiave),(Object)(_lista.getSize()));};
_lista.Add((Object)(_riga.getObject()));
 };
}
return _lista;
}
public String  _riempistringa(String _val,int _lung,String _filling) throws Exception{
String _out = "";
_out = _controllanull(_val);
while (_out.length()<_lung) {
_out = _out+_filling;
}
return _out;
}
public String  _riempistringasx(String _val,int _lung,String _filling) throws Exception{
return _riempistringa("",(int) (_lung-_controllanull(_val).length()),_filling)+_controllanull(_val);
}
/**
 * Shift summary of user _idutente for the shift that started with Log_Operatori row _idlog, up to
 * the first end of shift logged after it (or from _datada/_orada when given, up to now): documents,
 * total and total per payment type; _completo adds the products sold. It goes to the spool like
 * the other prints.
 */
public String  _stamparieputenti(String _datada,String _orada,long _idutente,String _tipoutente,String _modo,boolean _completo,long _idlog) throws Exception{
String _ret = "";
String _dataa = "";
String _oraa = "";
String _filtro = "";
java.util.ArrayList<String> _par = new java.util.ArrayList<String>();
SQL.CursorWrapper _crs = null;
String _oper = "";
if (_idlog!=0) { 
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Data, Ora FROM Log_Operatori WHERE ID = ?",new String[]{BA.NumberToString(_idlog)}));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
_datada = _crs.GetString("Data");
_orada = _crs.GetString("Ora");
};
_crs.Close();
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Data, Ora FROM Log_Operatori WHERE IDUtente = ? AND IDAzienda = ? AND IndiceOperazione = ? AND ((CAST(REPLACE(Data,'/','') AS Numeric) = CAST(? AS Numeric) AND CAST(REPLACE(Ora,':','') AS Numeric) >= CAST(? AS Numeric)) OR CAST(REPLACE(Data,'/','') AS Numeric) > CAST(? AS Numeric)) ORDER BY Data ASC, Ora ASC",new String[]{BA.NumberToString(_idutente),main_2._company_id,BA.NumberToString(main_2._logoperat.FINE_TURNO),_datada.replace("/",""),_orada.replace(":",""),_datada.replace("/","")}));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
_dataa = _crs.GetString("Data");
_oraa = _crs.GetString("Ora");
};
_crs.Close();
};
_par.add(main_2._company_id);
_par.add(BA.NumberToString(_idutente));
if (_datada.equals("")==false) { 
_filtro = _filtro+" AND (CAST(REPLACE(Vendite_Testa.DataDoc,'/','') AS Numeric) > CAST(? AS Numeric) OR (CAST(REPLACE(Vendite_Testa.DataDoc,'/','') AS Numeric) = CAST(? AS Numeric) AND CAST(REPLACE(Vendite_Testa.OraDoc,':','') AS Numeric) >= CAST(? AS Numeric))) ";
_par.add(_datada.replace("/",""));
_par.add(_datada.replace("/",""));
_par.add(_orada.replace(":",""));
};
if (_dataa.equals("")==false) { 
_filtro = _filtro+" AND (CAST(REPLACE(Vendite_Testa.DataDoc,'/','') AS Numeric) < CAST(? AS Numeric) OR (CAST(REPLACE(Vendite_Testa.DataDoc,'/','') AS Numeric) = CAST(? AS Numeric) AND CAST(REPLACE(Vendite_Testa.OraDoc,':','') AS Numeric) <= CAST(? AS Numeric))) ";
_par.add(_dataa.replace("/",""));
_par.add(_dataa.replace("/",""));
_par.add(_oraa.replace(":",""));
};
String[] _args = _par.toArray(new String[0]);
_filtro = " WHERE Vendite_Testa.ID_Azienda = ? AND Vendite_Testa.IDUtente = ? "+_filtro;
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Alias FROM Archivio_Utenti WHERE ID = ?",new String[]{BA.NumberToString(_idutente)}));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
_oper = _controllastringascontrino(_crs.GetString("Alias"));
};
_crs.Close();
_ret = _ret+_get_impostafont((int) (49))+_get_impostaallineamento((int) (49));
_ret = _ret+_get_cambiadimensionefont((int) (24))+_get_scrivitesto(utils._traduciparole(ba,"RIEPILOGO TURNO",_idlinguastampante));
_ret = _ret+_get_cambiadimensionefont((int) (0))+_get_scrivitesto(_oper);
_ret = _ret+_get_scrivitesto(_datada+" "+_orada+" - "+_dataa+" "+_oraa);
_ret = _ret+_get_impostaallineamento((int) (48))+_get_scrivitesto("------------------------------------------");
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT COUNT(*) AS nDoc, IFNULL(SUM(Vendite_Testa.TotaleV),0) AS Tot FROM Vendite_Testa"+_filtro,_args));
_crs.setPosition((int) (0));
_ret = _ret+_get_scrivitesto(_riempistringa(utils._traduciparole(ba,"Documenti",_idlinguastampante),(int) (30)," ")+BA.NumberToString(_crs.GetInt("nDoc")));
_ret = _ret+_get_cambiadimensionefont((int) (8))+_get_scrivitesto(_riempistringa(utils._traduciparole(ba,"Totale",_idlinguastampante),(int) (30)," ")+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_crs.GetDouble("Tot"),(int) (2)))));
_crs.Close();
_ret = _ret+_get_cambiadimensionefont((int) (0));
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Vendite_Pagamenti.IDPagamento AS IDPag, SUM(Vendite_Pagamenti.Valore) AS Tot FROM Vendite_Pagamenti INNER JOIN Vendite_Testa ON Vendite_Pagamenti.NumDoc = Vendite_Testa.NumDoc"+_filtro+" GROUP BY Vendite_Pagamenti.IDPagamento",_args));
for (int _i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
_ret = _ret+_get_scrivitesto(_riempistringa(_controllastringascontrino(utils._getdescelemento(ba,_crs.GetLong("IDPag"),"Tab_TipiPagamento",_idlinguastampante)),(int) (30)," ")+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_crs.GetDouble("Tot"),(int) (2)))));
}
_crs.Close();
if (_completo) { 
_ret = _ret+_get_scrivitesto("------------------------------------------");
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Vendite_Det.Descrizione AS Descr, SUM(Vendite_Det.Qta) AS Qta, SUM(Vendite_Det.Totale) AS Tot FROM Vendite_Det INNER JOIN Vendite_Testa ON Vendite_Det.NumDoc = Vendite_Testa.NumDoc"+_filtro+" GROUP BY Vendite_Det.Descrizione ORDER BY Vendite_Det.Descrizione",_args));
for (int _i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
_ret = _ret+_get_scrivitesto(_riempistringa(BA.NumberToString(_crs.GetDouble("Qta"))+" x "+_controllastringascontrino(_crs.GetString("Descr")),(int) (32)," ")+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_crs.GetDouble("Tot"),(int) (2)))));
}
_crs.Close();
};
_ret = _ret+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
if (_protocollo.equals("ESCPOS")) { 
_ret = _ret+_get_impostalunghezzapagina((int) (5));};
_ret = _ret+_get_tagliapagina();
if (_protocollo.equals("IMINPRINT")==false) { 
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
File.WriteString(printspooler._targetdir+"/PRINT",DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt",_ret);
};
return "";
}
/**
 * Card payment slip from the terminal's answer (_esito, as Ingenico fills it) and the amount.
 */
public String  _stampatransazione(Map _esito,double _totale) throws Exception{
String _ret = "";
String[] _campi = new String[]{"header","AcquirerName","MerchantIdentifier","TerminalIdentifier","date","TransactionType","CardType","PAN","STAN","ApprovalCode","firstRow","secondRow"};
_ret = _ret+_get_impostafont((int) (49))+_get_impostaallineamento((int) (49));
_ret = _ret+_get_cambiadimensionefont((int) (24))+_get_scrivitesto(utils._traduciparole(ba,"PAGAMENTO POS",_idlinguastampante));
_ret = _ret+_get_cambiadimensionefont((int) (0))+_get_impostaallineamento((int) (48));
for (String _c : _campi) {
if (_esito.ContainsKey((Object)(_c)) && _controllanull(BA.ObjectToString(_esito.Get((Object)(_c)))).trim().equals("")==false) { 
_ret = _ret+_get_scrivitesto(_c+": "+_controllastringascontrino(BA.ObjectToString(_esito.Get((Object)(_c)))));};
}
_ret = _ret+_get_cambiadimensionefont((int) (8))+_get_scrivitesto("IMPORTO EUR "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_totale,(int) (2)))));
_ret = _ret+_get_cambiadimensionefont((int) (0));
if (_esito.ContainsKey((Object)("messaggioCortesia"))) { 
_ret = _ret+_get_scrivitesto(_controllastringascontrino(BA.ObjectToString(_esito.Get((Object)("messaggioCortesia")))));};
if (_esito.ContainsKey((Object)("footer"))) { 
_ret = _ret+_get_scrivitesto(_controllastringascontrino(BA.ObjectToString(_esito.Get((Object)("footer")))));};
_ret = _ret+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
if (_protocollo.equals("ESCPOS")) { 
_ret = _ret+_get_impostalunghezzapagina((int) (5));};
_ret = _ret+_get_tagliapagina();
if (_protocollo.equals("IMINPRINT")==false) { 
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
File.WriteString(printspooler._targetdir+"/PRINT",DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt",_ret);
};
return "";
}
/**
 * _entitfiscid 0 prints every row and skips the entity filter; any other value, with
 * multi-fiscality on, keeps only rows of that entity and takes the header from it; the return
 * value is always ""
 */
public String  _generamatrice(String _idordine,long _entitfiscid) throws Exception{
// the order, its selected rows and quantities, covers, discount and operator come from main
long _id_ordine = (long) (Double.parseDouble(_idordine));
int[] _o_riga = main_2._a_paga_riga;
double[] _o_qnta = main_2._a_paga_qnta;
int _numcoperti = main_2._ncoperti_in_conto;
double _sconto_e = main_2._sconto_e;
long _utenteesec_id = main_2._accesso_id;
String _funzxmostrare = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsentrcont = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
com.ZenvoNor.Mate.barcode _bc = null;
int _punvend = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsordt = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsopt = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
int _r = 0;
int _k = 0;
long _idintfiscale = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsadmin = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsdelivery = null;
String _percorso_matrice = "";
double _toteuro = 0;
boolean _stampesingole = false;
double _variazioni = 0;
String _descrvariazioni = "";
double _totaleriga = 0;
double _scontov = 0;
double _scontop = 0;
String _pers = "";
double _toteuro1passo = 0;
double _scontoreale = 0;
long _now = 0L;
boolean _isdelivery = false;
String _telefono = "";
String _addressstr = "";
_funzxmostrare = "";
if ((main_2._tipostampante).equals("EPSOT")) { 
}else if((main_2._tipostampante).equals("AURES")) { 
 };
_funzxmostrare = _get_impostafont((int) (49));
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (49));
if ((_protocollo).equals("IMINPRINT")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.png")) { 
// the logo is printed only for IMINPRINT and only when logo.png exists in the internal folder,
// scaled to fit 175x75 dip keeping its aspect ratio
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (175)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),anywheresoftware.b4a.keywords.Common.True);
_bc = new com.ZenvoNor.Mate.barcode();
_bc._initialize(ba);
_iminprintutil._printsinglebitmap(_bmp);
 };
 };
// header with the fiscal entity data, falling back to the point of sale
if (main_2._stampaintsupreconti==anywheresoftware.b4a.keywords.Common.True) { 
// first the IntestatarioFiscale = 1 entity with the given id for this company; with no match, the
// point of sale entity is used
_rsentrcont = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND (IntestatarioFiscale = 1) AND ID = "+BA.NumberToString(_entitfiscid)));
if (_rsentrcont.getRowCount()==0) { 
_rsentrcont.Close();
_rsentrcont = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "+BA.NumberToString(main_2._idpuntovendita)));
 };
if (_rsentrcont.getRowCount()!=0) { 
_rsentrcont.setPosition((int) (0));
if (_rsentrcont.GetString("RagioneSociale")!= null) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (24));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(_rsentrcont.GetString("RagioneSociale"));
 };
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
if (_rsentrcont.GetString("Indirizzo")!= null) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto(_rsentrcont.GetString("Indirizzo"));
 };
if (_rsentrcont.GetString("Cap")!= null) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(_rsentrcont.GetString("Cap"));
 };
if (_rsentrcont.GetString("Citta")!= null) { 
// Citta is padded with a space on each side so it does not run into Cap and the province
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(" "+_rsentrcont.GetString("Citta")+" ");
 };
if (_rsentrcont.GetString("Provincia")!= null) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("("+_rsentrcont.GetString("Provincia")+")");
 };
if (_rsentrcont.GetString("PartitaIva")!= null) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("P.IVA "+_rsentrcont.GetString("PartitaIva"));
 };
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 };
// the cursor is closed only inside this block, as it is opened only here
_rsentrcont.Close();
 };
_punvend = 0;
// _punvend prefixes the order number in the header lines; _modsagraiol and company 2197 use the
// terminal progressive, all others the point of sale id
if (main_2._modsagraiol==anywheresoftware.b4a.keywords.Common.True || main_2._company_id.equals(BA.NumberToString(2197))) { 
_punvend = main_2._progressivoterminale;
 }else {
_punvend = main_2._idpuntovendita;
 };
_rsordt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV, Ordine_Testa.Coperti, Ordine_Testa.ID_Tavolo, Ordine_Testa.Domicilio, Ordine_Testa.PersonaRif, Tab_Conti.NomeConto AS CNT, Ordine_Testa.IDConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)));
if (_rsordt.getRowCount()>0) { 
_rsordt.setPosition((int) (0));
// TAV comes from a LEFT JOIN and is null when no table row matches, so both the name and a nonzero
// ID_Tavolo are needed for the table layout
if (_rsordt.GetString("TAV")!= null && _rsordt.GetLong("ID_Tavolo")!=0) { 
if (main_2._modsagraiol==anywheresoftware.b4a.keywords.Common.False && main_2._company_id.equals(BA.NumberToString(2197))==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(_punvend)+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0")+"  -  Tav. "+_rsordt.GetString("TAV"));
 }else if(main_2._company_id.equals(BA.NumberToString(2385))) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+"\t-----------------------------------------------");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("Tav. ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (56));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(_rsordt.GetString("TAV")+"            ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("Cop. ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(BA.NumberToString(_rsordt.GetInt("Coperti")));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 }else {
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("Tav. ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (56));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(_rsordt.GetString("TAV")+"            ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("Cop. ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(BA.NumberToString(_rsordt.GetInt("Coperti")));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 };
 }else if((_rsordt.GetString("CNT")!= null && _rsordt.GetLong("IDConto")!=0)) { 
// with _modsagraiol on, the account name is printed large with the covers; otherwise one line with
// the order number and account
if (main_2._modsagraiol==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(utils._traduciparole(ba,"Conto",_idlinguastampante)+" ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (56));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(_rsordt.GetString("CNT")+"          ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("Cop. ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(BA.NumberToString(_rsordt.GetInt("Coperti")));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 }else {
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(_punvend)+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0")+"  -  Conto "+_rsordt.GetString("CNT"));
 };
 }else if((_rsordt.GetLong("ID_Tavolo")==0) && (_rsordt.GetLong("IDConto")==0) && (main_2._company_id.equals(BA.NumberToString(2385)))) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+"\t-----------------------------------------------");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (56));
if (_rsordt.GetInt("Domicilio")==0) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("- "+utils._traduciparole(ba,"ASPORTO",_idlinguastampante)+" -");
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 }else if(_rsordt.GetInt("Domicilio")==1) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("- "+utils._traduciparole(ba,"DOMICILIO",_idlinguastampante)+" -");
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 };
 };
 };
// the same cursor variable is reused for each detail row in the loop below
_rsordt.Close();
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (60));
if (main_2._modsagraiol==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("COPIA CLIENTE");
 }else if(main_2._titolostampamatrice.trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (56));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._controllastringascontrino(ba,main_2._titolostampamatrice));
 };
// the NFR banner is printed both before and after the order number
if (main_2._codicecanone.contains("NFR")) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))))+"- LICENZA NON DESTINATA ALLA VENDITA -"+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))));
 };
// with _richiediidordine off, the terminal progressive prefixes the padded id; with it on, the
// bare id is printed
if (main_2._richiediidordine==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(main_2._progressivoterminale)+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0"));
 }else {
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(_id_ordine));
 };
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (14));
if (main_2._codicecanone.contains("NFR")) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))))+"- LICENZA NON DESTINATA ALLA VENDITA -"+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))));
 };
if (main_2._stampanfsumat==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("NON FISCALE");
 };
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (50));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("EURO"+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))));
anywheresoftware.b4a.keywords.Common.LogImpl("4191955242","ModSagraiol "+BA.ObjectToString(main_2._modsagraiol),anywheresoftware.b4a.keywords.Common.Colors.Red);
if (main_2._modsagraiol==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
 };
{
final int step125 = 1;
// _o_riga and _o_qnta are parallel, so _o_qnta must hold at least as many entries as _o_riga; an
// empty _o_riga prints no rows and leaves _toteuro at 0 before covers
final int limit125 = (int) (_o_riga.length-1);
for (_r = (int) (0) ; (step125 > 0 && _r <= limit125) || (step125 < 0 && _r >= limit125); _r = ((int)(0 + _r + step125)) ) {
_rsordt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Listino.OpzStampaSingola AS StampaSingola,Ordine_Det.ScontoV as ScontoV,Ordine_Det.ScontoP as ScontoP, Ordine_Det.DescrizioneRicCliente AS DescCli, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(_o_riga[_r])));
// each _o_riga entry must name an existing row of the order, because the cursor goes to position 0
// with no row count check
_rsordt.setPosition((int) (0));
_idintfiscale = _rsordt.GetLong("IDIntFiscale");
// with multi-fiscality, rows of another fiscal entity are skipped
if (_entitfiscid!=0 && _idintfiscale!=_entitfiscid && main_2._multifiscalita_attiva==anywheresoftware.b4a.keywords.Common.True) { 
_rsordt.Close();
 }else {
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
// single-print rows add nothing to _toteuro here; setting _stampesingole also hides the TOTALE
// EURO line and makes _generamatricisingole run after the file is written
if (_rsordt.GetInt("StampaSingola")==1) { 
// single-print products are printed at the end by _generamatricisingole
_rsordt.Close();
_stampesingole = anywheresoftware.b4a.keywords.Common.True;
 }else {
// "Fissa" only tags the product line with "+Variaz." when the variation value is nonzero; "Alias"
// lists personalisations and variations instead, described in main._linguamate rather than
// _idlinguastampante
if ((main_2._descrvariazscontrino).equals("Fissa")) { 
_variazioni = utils._calcolavalorevariazioni(ba,BA.NumberToString(_id_ordine),BA.NumberToString(_o_riga[_r]),(int) (0),anywheresoftware.b4a.keywords.Common.True);
if (_variazioni!=0) { 
_descrvariazioni = "+Variaz.";
 }else {
_descrvariazioni = "";
 };
 }else {
_descrvariazioni = "";
 };
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.NumberToString(_o_qnta[_r])+"x "+utils._controllastringascontrino(ba,_rsordt.GetString("PROD"))+_descrvariazioni);
if ((main_2._descrvariazscontrino).equals("Alias")) { 
_rsopt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(_o_riga[_r])));
{
final int step131 = 1;
final int limit131 = (int) (_rsopt.getRowCount()-1);
for (_i = (int) (0) ; (step131 > 0 && _i <= limit131) || (step131 < 0 && _i >= limit131); _i = ((int)(0 + _i + step131)) ) {
_rsopt.setPosition(_i);
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("   ");
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(_rsopt.GetString("ALIAS"));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 }
};
_rsopt.Close();
// SottoRiga_Ordine 0 selects the variations of the main product; sub-products below use their own
// SRIGA
_rsopt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_o_riga[_r])+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 "));
{
final int step139 = 1;
final int limit139 = (int) (_rsopt.getRowCount()-1);
for (_i = (int) (0) ; (step139 > 0 && _i <= limit139) || (step139 < 0 && _i >= limit139); _i = ((int)(0 + _i + step139)) ) {
_rsopt.setPosition(_i);
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("   ");
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(utils._controllastringascontrino(ba,_rsopt.GetString("ALIAS")+" "+_rsopt.GetString("INGR")));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 }
};
 };
// sub-products of a multiple row, each with its own variations
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(_o_riga[_r])));
{
final int step155 = 1;
final int limit155 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step155 > 0 && _i <= limit155) || (step155 < 0 && _i >= limit155); _i = ((int)(0 + _i + step155)) ) {
_rs.setPosition(_i);
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("   -");
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._controllastringascontrino(ba,utils._getdescelemento(ba,_rs.GetLong("IDSottoProd"),"Listino",_idlinguastampante)));
if ((main_2._descrvariazscontrino).equals("Alias")) { 
_rsopt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_o_riga[_r])+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_rs.GetInt("SRIGA"))+" "));
{
final int step161 = 1;
final int limit161 = (int) (_rsopt.getRowCount()-1);
for (_k = (int) (0) ; (step161 > 0 && _k <= limit161) || (step161 < 0 && _k >= limit161); _k = ((int)(0 + _k + step161)) ) {
_rsopt.setPosition(_k);
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("    ");
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(utils._controllastringascontrino(ba,_rsopt.GetString("ALIAS")+" "+_rsopt.GetString("INGR")));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 }
};
 };
 }
};
_rs.Close();
// customer's long description of the row
if (_rsordt.GetString("DescCli")!= null && _rsordt.GetString("DescCli").equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._controllastringascontrino(ba,main_2._titolodescriccliente)+": "+utils._controllastringascontrino(ba,_rsordt.GetString("DescCli")));
 };
_totaleriga = utils._calcolatotalerigaordine(ba,(int) (_id_ordine),_rsordt.GetInt("Rig"));
_toteuro = _toteuro+_totaleriga*_o_qnta[_r];
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (50));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._formattaprezzo(ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_o_qnta[_r]*_totaleriga,(int) (0),(int) (2))));
// the row discount is taken once per row, not per unit, while the row total above is multiplied by
// the quantity; ScontoP only labels the line, so a whole value 10 prints "SCONTO 10%", and a row
// with ScontoP but zero ScontoV prints no discount line
_scontov = utils._round5up(ba,_rsordt.GetDouble("ScontoV"),(int) (2));
_scontop = _rsordt.GetDouble("ScontoP");
if (_scontov!=0) { 
_pers = "";
if (_scontop!=0) { 
if (_scontop%1==0) { 
_pers = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontop));
 }else {
_pers = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_scontop,(int) (2))));
 };
_pers = _pers+"%";
 };
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("SCONTO"+" "+_pers);
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (50));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._formattaprezzo(ba,BA.NumberToString(-1*_scontov)));
_toteuro = _toteuro-_scontov;
 };
_rsordt.Close();
 };
 };
 }
};
// cover charge, only on the default fiscal entity when multi-fiscality is on
if (_numcoperti>0 && (main_2._gestionecoperti).equals("F") && (_entitfiscid==0 || _entitfiscid==main_2._id_int_fisc_default || main_2._multifiscalita_attiva==anywheresoftware.b4a.keywords.Common.False)) { 
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.NumberToString(_numcoperti)+"x "+utils._traduciparole(ba,main_2._descrizionecoperti,_idlinguastampante));
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (50));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._formattaprezzo(ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_numcoperti*main_2._prezzocoperto,(int) (0),(int) (2))));
// covers need a count above 0 and mode "F"; e.g. 3 covers at 2.00 add 6.00 to the total
_toteuro = _toteuro+_numcoperti*main_2._prezzocoperto;
 };
_get_impostaallineamento((int) (50));
// the order discount is split in proportion to the printed total
_toteuro1passo = utils._round5up(ba,(double)(BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,main_2.getObject(),"CalcolaTotaleOrdineSelezionato"))+_sconto_e),(int) (2));
// the order discount is scaled by this receipt's share: with _sconto_e 10 and a selected-order
// total of 90, _toteuro1passo is 100, so a printed total of 50 gets a discount of 5.00; only a
// positive result is printed and subtracted. Double.parseDouble above throws NumberFormatException
// if the total is not numeric text
_scontoreale = utils._round5up(ba,_sconto_e*_toteuro/_toteuro1passo,(int) (2));
if (_scontoreale>0) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._formattaprezzo(ba,(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+utils._traduciparole(ba,"TOTALE",_idlinguastampante)+" LORDO                       "+anywheresoftware.b4a.keywords.Common.NumberFormat(_toteuro,(int) (0),(int) (2)))+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("SCONTO "+"-"+BA.NumberToString(utils._round5up(ba,_scontoreale,(int) (2))));
_toteuro = _toteuro-_scontoreale;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4191955431","DetStampeSingole "+BA.ObjectToString(_stampesingole),anywheresoftware.b4a.keywords.Common.Colors.Red);
// the TOTALE EURO line is printed only when no single-print row was found
if (_stampesingole==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (24));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._formattaprezzo(ba,(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+utils._traduciparole(ba,"TOTALE",_idlinguastampante)+" EURO                        "+utils._formattaprezzo(ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_toteuro,(int) (0),(int) (2))))+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))));
 };
// fidelity type "S" prints NON RISCOSSO and the card code
if (main_2._procedifidelity==anywheresoftware.b4a.keywords.Common.True && (main_2._procedifidelity_tipo).equals("S")) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("NON RISCOSSO");
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (49));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("FIDELITY CARD "+main_2._procedifidelity_codice);
 };
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (49));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (14));
if (main_2._stampanfsumat==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("NON FISCALE");
 };
if ((main_2._testo_codamessaggio.trim()).equals("") == false) { 
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (49));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(main_2._testo_codamessaggio);
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
 };
_rsadmin = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Alias FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_utenteesec_id)));
// the operator line is printed only when _utenteesec_id matches a user
if (_rsadmin.getRowCount()!=0) { 
_rsadmin.setPosition((int) (0));
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("Operatore "+_rsadmin.GetString("Alias"));
 };
_rsadmin.Close();
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// DateTime formats are shared by the whole process, so these settings hold for every later Date
// and Time call until changed again, as happens before the file name is built
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (2));
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (50));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+anywheresoftware.b4a.keywords.Common.DateTime.Time(_now));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(anywheresoftware.b4a.keywords.Common.DateTime.Date(_now));
_punvend = 0;
// _modsagraiol and company 2197 also print the progressive and order id joined by "/", e.g. 3/125
if (main_2._modsagraiol==anywheresoftware.b4a.keywords.Common.True || main_2._company_id.equals(BA.NumberToString(2197))) { 
_punvend = main_2._progressivoterminale;
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_funzxmostrare = _funzxmostrare+_get_scrivitesto((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+"\t-----------------------------------------------");
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (49));
_funzxmostrare = _funzxmostrare+_get_scrivitesto((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+("IL TUO NUMERO DI CHIAMATA E'"));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
_funzxmostrare = _funzxmostrare+_get_scrivitesto((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+(BA.NumberToString(_punvend))+"/"+(BA.NumberToString(_id_ordine)));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+"CASSA: "+BA.NumberToString(_punvend)+"    "+utils._traduciparole(ba,"ORDINE",_idlinguastampante)+": "+BA.NumberToString(_id_ordine));
 }else {
_punvend = main_2._idpuntovendita;
 };
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
// the inner join needs a customer matching both IDCliente and DeviceCliente; with no match, no
// recipient block is printed and the page is cut
_rsdelivery = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Ordine_Testa.Domicilio, Ordine_Testa.ID_Tavolo, Ordine_Testa.OraConsegna, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Indirizzo, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.Cap, Anagrafica_EntitaContabili.Provincia, Anagrafica_EntitaContabili.Telefono, Anagrafica_EntitaContabili.Cellulare FROM Ordine_Testa INNER JOIN Anagrafica_EntitaContabili ON  Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)));
_isdelivery = anywheresoftware.b4a.keywords.Common.False;
if (_rsdelivery.getRowCount()!=0) { 
_rsdelivery.setPosition((int) (0));
// only an order with no table and Domicilio 1 counts as delivery
if (_rsdelivery.GetLong("ID_Tavolo")==0 && _rsdelivery.GetInt("Domicilio")==1) { 
_isdelivery = anywheresoftware.b4a.keywords.Common.True;
 }else {
_isdelivery = anywheresoftware.b4a.keywords.Common.False;
 };
if (_isdelivery==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("DESTINATARIO");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
if (_rsdelivery.GetString("RagioneSociale").trim().equals("") == false) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto(_rsdelivery.GetString("RagioneSociale"));
 }else {
_funzxmostrare = _funzxmostrare+_get_scrivitesto(_rsdelivery.GetString("Nome")+" "+_rsdelivery.GetString("Cognome"));
 };
_funzxmostrare = _funzxmostrare+_get_scrivitesto(_rsdelivery.GetString("Indirizzo"));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(_rsdelivery.GetString("Citta")+" "+_rsdelivery.GetString("Cap")+" ("+_rsdelivery.GetString("Provincia")+")");
_telefono = "";
if (_rsdelivery.GetString("Telefono")!= null) { 
_telefono = _rsdelivery.GetString("Telefono");
 };
// Telefono is preferred; Cellulare is used when Telefono is null or empty
if (_telefono.equals("") && _rsdelivery.GetString("Cellulare")!= null) { 
_telefono = _rsdelivery.GetString("Cellulare");
 };
if (_telefono.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("Tel. "+_telefono);
 };
// delivery address as a maps link between <strDom> tags
_addressstr = "http://maps.google.com/maps?q="+_rsdelivery.GetString("Indirizzo").replace(" ","+");
_addressstr = _addressstr+",+"+_rsdelivery.GetString("Citta").replace(" ","+");
_addressstr = _addressstr+",+"+_rsdelivery.GetString("Cap").replace(" ","+");
_addressstr = _addressstr+",+"+_rsdelivery.GetString("Provincia").replace(" ","+");
// spaces become "+" and the parts are joined with ",+"; the whole link sits between two <strDom>
// tags
_funzxmostrare = _funzxmostrare+"<strDom>"+_addressstr+"<strDom>";
 };
 };
_rsdelivery.Close();
// ESCPOS gets a <logo> tag near the end of the text
if ((_protocollo).equals("ESCPOS")) { 
_funzxmostrare = _funzxmostrare+"<logo>";
 };
// delivery receipts get no page length or cut command; the drawer command is appended in every
// case
if (anywheresoftware.b4a.keywords.Common.Not(_isdelivery)) { 
_funzxmostrare = _funzxmostrare+_get_impostalunghezzapagina((int) (7));
_funzxmostrare = _funzxmostrare+_get_tagliapagina();
 };
_funzxmostrare = _funzxmostrare+_get_apricassetto();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// the file name is the timestamp to the millisecond plus the printer address, so two receipts for
// the same printer in the same millisecond share a name
_percorso_matrice = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_aliasprinter+".txt";
// with IMINPRINT only the logo bitmap reaches the printer; the built text is not written to the
// spool folder
if ((_protocollo).equals("IMINPRINT")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_percorso_matrice,_funzxmostrare);
 };
if (_stampesingole==anywheresoftware.b4a.keywords.Common.True) { 
_generamatricisingole(_idordine);
 };
return "";
}
}
