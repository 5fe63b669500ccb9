/*
 * Exports invoice XML files for a date range picked in two date views, as a resumable state
 * machine that suspends at each wait and resumes later. The user first chooses a destination
 * through a file explorer. The code then makes sure the GenialMate/XML_Fatture source folder
 * exists under the external root and queries sales headers in the range. Each named XML found in
 * the source folder is copied asynchronously. The progressive numbers that could not be exported
 * are collected for a final message box.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class backoffice_fatture extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Supplies the lower bound of the range as a numeric date string, read when the query is built.
 */
public com.ZenvoNor.Mate.dateview _txt_stat_da = null;
public com.ZenvoNor.Mate.dateview _txt_stat_a = null;
/**
 * Provides the database connection, the language code and the application name used in the
 * messages.
 */
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
// Copies the invoice XML files of the selected date range into the folder picked by the user.
public static class ResumableSub_EsportaXMLSuUSB extends BA.ResumableSub {
/**
 * Keeps the owning instance so the states can reach its views, helpers and common keywords.
 */
public ResumableSub_EsportaXMLSuUSB(com.ZenvoNor.Mate.backoffice_fatture parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_fatture parent;
/**
 * Loop bounds for the cursor iteration, set in state 11 and checked in state 44.
 */
int limit23;
int step23;
boolean _exported = false;
String _fatts = "";
com.ZenvoNor.Mate.fileexplorer _fileexp = null;
boolean _fileexpsuccess = false;
String _fileexpfile = "";
String _path = "";
String _rootextdir = "";
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
int _datainizio = 0;
int _datafine = 0;
int _i = 0;
String _xmlname = "";
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
Object _objcopy = null;
boolean _copysuccess = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_exported = parent.__c.False;
_fatts = "";
_fileexp = new com.ZenvoNor.Mate.fileexplorer();
// The explorer is bound to the activity returned by calling GetActivity on backoffice, and raises
// fileExp events on this instance.
_fileexp._initialize(ba,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) parent.__c.CallSubNew(ba, backoffice.getObject(), "GetActivity")),parent,"fileExp","1969",0);
parent.__c.WaitFor("fileexp_completed", ba, this, (Object)(_fileexp));
this.state = 43;
return;
case 43:
this.state = 1;
_fileexpsuccess = (Boolean) result[0];
_fileexpfile = (String) result[1];
;
_path = _fileexpfile;
if (true) break;

case 1:
//if
this.state = 31;
// If the picker was cancelled or the chosen path does not exist, nothing is copied, and with
// _exported still false the user sees "Nessun XML esportato".
if (_fileexpsuccess && parent.__c.File.Exists(_path,"")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("455640087",_path,0);
_rootextdir = "";
_rootextdir = parent.__c.File.getDirRootExternal();
if (true) break;

case 4:
//if
this.state = 7;
// Both folder levels are created if missing, so the source directory exists even when it holds no
// files yet.
if (parent.__c.File.Exists(_rootextdir,"GenialMate")==parent.__c.False) { 
this.state = 6;
;}if (true) break;

case 6:
this.state = 7;
parent.__c.File.MakeDir(_rootextdir,"GenialMate");
if (true) break;

case 7:
//if
this.state = 10;
if (parent.__c.File.Exists(_rootextdir+"/GenialMate","XML_Fatture")==parent.__c.False) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 10;
parent.__c.File.MakeDir(_rootextdir+"/GenialMate","XML_Fatture");
if (true) break;

case 10:
this.state = 11;
_qry = "";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_datainizio = (int) (0);
_datafine = (int) (0);
_datainizio = (int) (Double.parseDouble(parent._txt_stat_da._getdate()));
_datafine = (int) (Double.parseDouble(parent._txt_stat_a._getdate()));
// DataDoc has its slashes removed and is cast to an integer, so for example 1/2/3 becomes 123,
// which is compared with the parsed bounds from both date views, inclusive.
_qry = "SELECT \tVendite_testa.NomeFileXML AS NomeFileXML, Vendite_testa.Progressivo AS Progressivo FROM \t\tVendite_testa  WHERE  \t(   Vendite_testa.Logotipo IN (SELECT Logotipo_Fat FROM Flag_Azienda) OR Vendite_testa.Logotipo IN (SELECT Logotipo_Fat_Conti FROM Flag_Azienda) OR Vendite_testa.Logotipo = 'NAC' ) AND CAST(REPLACE(Vendite_testa.DataDoc,'/','') As Int) >= "+BA.NumberToString(_datainizio)+" AND CAST(REPLACE(Vendite_testa.DataDoc,'/','') As Int) <= "+BA.NumberToString(_datafine)+"";
_qry = _qry+" ORDER BY CAST(Vendite_testa.Anno AS Integer), CAST(Vendite_testa.Progressivo AS Integer) ";
_ccursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 11:
//for
this.state = 30;
step23 = 1;
// With zero rows the limit is -1, so state 44 skips the body and goes straight to closing the
// cursor.
limit23 = (int) (_ccursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 44;
if (true) break;

case 13:
this.state = 14;
_ccursor.setPosition(_i);
_xmlname = "";
_xmlname = _ccursor.GetString("NomeFileXML");
if (true) break;

case 14:
//if
this.state = 29;
// A null or blank file name goes to state 22, so that invoice's Progressivo is reported as not
// copied.
if (_xmlname!= null && _xmlname.trim().equals("") ==parent.__c.False) { 
this.state = 16;
;}else {
this.state = 22;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
//if
this.state = 20;
// A named file that is absent from the source folder is skipped without being added to _fatts.
if (parent.__c.File.Exists(_rootextdir+"/GenialMate/XML_Fatture",_xmlname)) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// An empty file is written under the same name first, and OpenOutput with append false then
// overwrites it.
parent.__c.File.WriteString(_path,_xmlname,"");
_in = parent.__c.File.OpenInput(_rootextdir+"/GenialMate/XML_Fatture",_xmlname);
_out = parent.__c.File.OpenOutput(_path,_xmlname,parent.__c.False);
_objcopy = parent.__c.File.Copy2Async(ba,(java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(_out.getObject()));
// Execution resumes at state 46 when the copy raises complete, with its success flag in result[0].
parent.__c.WaitFor("complete", ba, this, _objcopy);
this.state = 46;
return;
case 46:
this.state = 20;
_copysuccess = (Boolean) result[0];
;
// The streams are flushed and closed whether or not the copy succeeded.
_out.Flush();
_out.Close();
_in.Close();
// _exported is true once any file is copied; a failed copy goes to state 22, which lists it in
// _fatts.
_exported = _exported || _copysuccess;
if (_copysuccess==parent.__c.False) { 
this.state = 22;
}
if (true) break;

case 20:
this.state = 29;
;
if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
//if
this.state = 28;
if (_fatts.equals("")) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
// Numbers are joined with ", ", so failures for 5 and then 9 give "5, 9".
_fatts = _ccursor.GetString("Progressivo");
if (true) break;

case 27:
this.state = 28;
_fatts = _fatts+", "+_ccursor.GetString("Progressivo");
if (true) break;

case 28:
this.state = 29;
;
parent.__c.LogImpl("455640154","XMLname = "+_xmlname,0);
if (true) break;

case 29:
this.state = 45;
;
if (true) break;

case 44:
this.state = 30;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 13;
if (true) break;

case 45:
this.state = 44;
_i = ((int)(0 + _i + step23)) ;
if (true) break;

case 30:
this.state = 31;
;
_ccursor.Close();
if (true) break;

case 31:
//if
this.state = 42;
// The success message appears only when at least one file was copied and _fatts is empty; if
// nothing was copied, the "none exported" message is shown even when some invoices were listed.
if (_exported) { 
this.state = 33;
}else {
this.state = 41;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if (_fatts.equals("")) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
this.state = 39;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"XML esportati correttamente",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 38:
this.state = 39;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Epsortazione terminata. XML "+_fatts+" non copiati. Controllare i dati della fattura e rigenerare l'XML."),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 39:
this.state = 42;
;
if (true) break;

case 41:
this.state = 42;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Nessun XML esportato",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 42:
this.state = -1;
;
if (true) break;
}
}
}
}
}
