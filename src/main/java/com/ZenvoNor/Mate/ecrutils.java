package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// Olivetti ELA protocol helpers. A field is coded as Chr(32 + length) + value ("1302" -> "$1302",
// "10" -> "\"10", "" -> " "); an instruction is its code field followed by its parameter fields
// ("$1302\"10\"40", "#112" + text + "!0!2!1"). On the wire an instruction goes as STX + instruction + ETX.
// The printer answers STX + code + error field + the rest: an empty error field (a space) means the
// instruction was accepted, e.g. STX + "$1302 \"10\"31 123"; values in the rest are separated by spaces.
public class ecrutils {

public static String  _ela_value(BA _ba,String _v) throws Exception{
if (_v == null) _v = "";
if (_v.length()>223) _v = _v.substring(0,223);
return BA.ObjectToString(Common.Chr(32+_v.length()))+_v;
}
public static String[]  _ela_aggiungiistruzione(BA _ba,String[] _arr,String _istruzione) throws Exception{
String[] _res = new String[_arr.length+1];
System.arraycopy(_arr,0,_res,0,_arr.length);
_res[_arr.length] = _istruzione;
return _res;
}
public static byte[]  _ela_bytes(BA _ba,String _istruzione) throws Exception{
return (BA.ObjectToString(Common.Chr(2))+_istruzione+BA.ObjectToString(Common.Chr(3))).getBytes("ISO-8859-1");
}
public static String  _olivetti_estraiprimocodice(BA _ba,String _text) throws Exception{
int _i = 0;
int _e = 0;
if (_text.length()>0 && _text.charAt(0)==2) _i = 1;
_e = _i;
while (_e<_text.length() && _text.charAt(_e)!=' ' && _text.charAt(_e)>=32) _e++;
return _text.substring(_i,_e);
}
public static boolean  _olivetti_elaboracodice(BA _ba,String _text,String _code) throws Exception{
int _i = 0;
if (_text == null) return Common.False;
_i = _text.indexOf(BA.ObjectToString(Common.Chr(2))+_code);
if (_i<0) {
Common.LogImpl("0","ELA: risposta non valida a "+_code+": "+_text,0);
return Common.False;
}
_i = _i+1+_code.length();
if (_i<_text.length() && _text.charAt(_i)!=' ') {
Common.LogImpl("0","ELA: errore "+_text.substring(_i)+" a "+_code,0);
return Common.False;
}
return Common.True;
}
public static String  _process_globals() throws Exception{
return "";
}
}
