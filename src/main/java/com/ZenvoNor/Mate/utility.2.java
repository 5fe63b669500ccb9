/*
 * Holds static handlers for a settings screen: one exports the active price list to a tab
 * separated file, and others confirm a partial or a full data import from cloud. Also here: a
 * helper that picks which price list applies at the current moment, a flat file copy and a style
 * for sync labels. Every static method reaches shared state through mostCurrent and its _main,
 * _utils, _apiutils and _dbutils fields. That state includes the SQL connection _ssql, the company
 * id and the active price list id. The import handlers disable the import panel and the settings
 * tab host before calling their import routine.
 */
package com.ZenvoNor.Mate;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;

public class utility extends Activity implements B4AActivity {
	/**
	 * Static handle to the live activity instance; every static method here dereferences it, so
	 * they can only run while it is set.
	 */
	public static utility mostCurrent;
	BA activityBA;

/**
 * Process-level context passed to MsgboxAsync and used to resume the log-sending resumable sub.
 */
public static BA processBA;

/**
 * Disabled through _dbutils._abilitapanel when either import is confirmed.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelimportatabelle = null;
/**
 * Disabled together with the import panel when an import is confirmed, so the settings tabs cannot
 * be switched.
 */
public anywheresoftware.b4a.objects.TabHostWrapper _tabhst_settings = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.apiutils _apiutils = null;
public com.ZenvoNor.Mate.dbutils _dbutils = null;

// Writes the active price list as a tab separated file, one product per row.
public static String  _btnexportsagraiol_click() throws Exception{
String _sql = "";
String _tab = "";
int _idlistino = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cres = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _sigla = "";
String _cuc1 = "";
String _cuc2 = "";
String _cuc3 = "";
String _cuc4 = "";
String _cuc5 = "";
String _cuc6 = "";
String _cuc7 = "";
String _singprod = "";
// Chr(9) is the tab used as the field separator for every column.
_tab = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)));
// Zero means no active price list, which is also the value _calcolaidlistinoattivo returns when
// nothing matches.
_idlistino = (int) mostCurrent._main._idlistinoattivo;
// With no active list every company product is taken, and the inner join on printers drops
// products with no printer row. Otherwise the printer join is a left join, and the filter on
// ListiniPrezzi_Coda.IDTab keeps only products that have a row for that list with NonGestito = 0.
if (_idlistino==0) { 
_sql = "SELECT     Listino.Prodotto AS Prodotto,  Tab_Categorie_Descrizioni.Descrizione AS Cat,  Tab_Categorie_Gestione.Ordinamento AS OrdCat,  Listino.Prezzo AS Prezzo,  Listino.BarCode AS Barcode, Tab_Stampanti_Gestione.SiglaEvasione AS SiglaEvasione,  Listino.OpzStampaSingola AS OpzStampaSingola,  Tab_Categorie_Gestione.Evasione As VediQtaCucina FROM         ((Listino INNER JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab) INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat )  INNER JOIN Tab_Stampanti_Gestione ON Listino.ID_Stampante = Tab_Stampanti_Gestione.IDTab WHERE Listino.IDAzienda = "+mostCurrent._main._company_id;
 }else {
_sql = "SELECT     Listino.Prodotto AS Prodotto,  Tab_Categorie_Descrizioni.Descrizione AS Cat,  Tab_Categorie_Gestione.Ordinamento AS OrdCat,  Listino.Prezzo AS Prezzo,  Listino.BarCode AS Barcode, Tab_Stampanti_Gestione.SiglaEvasione AS SiglaEvasione,  Listino.OpzStampaSingola AS OpzStampaSingola,  Tab_Categorie_Gestione.Evasione As VediQtaCucina FROM         (((Listino INNER JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab) INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat ) LEFT JOIN Tab_Stampanti_Gestione ON Listino.ID_Stampante = Tab_Stampanti_Gestione.IDTab) LEFT JOIN ListiniPrezzi_Coda ON Listino.ID_Prodotto = ListiniPrezzi_Coda.IDProdotto WHERE Listino.IDAzienda = "+mostCurrent._main._company_id+" AND ListiniPrezzi_Coda.IDTab = "+BA.NumberToString(_idlistino)+" AND ListiniPrezzi_Coda.NonGestito = 0 ";
 };
_cres = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery(_sql)));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
{
// With zero rows the limit is -1, the loop never runs and an empty file is written.
final int limit33 = (int) (_cres.getRowCount()-1);
for (int _i = 0 ; _i <= limit33; _i++) {
_cres.setPosition(_i);
// A null SiglaEvasione, as a left join with no printer gives, stays empty and falls to the final
// else branch.
_sigla = "";
if (_cres.GetString("SiglaEvasione")!= null) { 
_sigla = _cres.GetString("SiglaEvasione");};
// Each known code sets exactly one of seven flags to S and the rest to N: B to cuc1, C to cuc2, F
// to cuc3, Z to cuc4, P to cuc5, R to cuc6. For example, "P" gives N N N N S N N.
if ((_sigla).equals("B")) { 
_cuc1 = "S";
_cuc2 = "N";
_cuc3 = "N";
_cuc4 = "N";
_cuc5 = "N";
_cuc6 = "N";
_cuc7 = "N";
 }else if((_sigla).equals("C")) { 
_cuc1 = "N";
_cuc2 = "S";
_cuc3 = "N";
_cuc4 = "N";
_cuc5 = "N";
_cuc6 = "N";
_cuc7 = "N";
 }else if((_sigla).equals("F")) { 
_cuc1 = "N";
_cuc2 = "N";
_cuc3 = "S";
_cuc4 = "N";
_cuc5 = "N";
_cuc6 = "N";
_cuc7 = "N";
 }else if((_sigla).equals("P")) { 
_cuc1 = "N";
_cuc2 = "N";
_cuc3 = "N";
_cuc4 = "N";
_cuc5 = "S";
_cuc6 = "N";
_cuc7 = "N";
 }else if((_sigla).equals("Z")) { 
_cuc1 = "N";
_cuc2 = "N";
_cuc3 = "N";
_cuc4 = "S";
_cuc5 = "N";
_cuc6 = "N";
_cuc7 = "N";
 }else if((_sigla).equals("R")) { 
_cuc1 = "N";
_cuc2 = "N";
_cuc3 = "N";
_cuc4 = "N";
_cuc5 = "N";
_cuc6 = "S";
_cuc7 = "N";
 }else {
// Code "A" puts "A" in cuc7 with the other six flags N; any other code, the empty one included,
// leaves all seven flags as N.
_cuc7 = "A";
if ((_sigla).equals("A")) { 
_cuc1 = "N";
_cuc2 = "N";
 }else {
_cuc1 = "N";
_cuc7 = "N";
_cuc2 = "N";
 };
_cuc3 = "N";
_cuc4 = "N";
_cuc5 = "N";
_cuc6 = "N";
 };
_singprod = "";
// Only the string "1" maps to S; any other value gives N.
if ((_cres.GetString("OpzStampaSingola")).equals("1")) { 
_singprod = "S";}
else {
_singprod = "N";};
// rows after the first are preceded by a line break
if (_i!=0) { 
// The separator is LF followed by CR, and nothing follows the last row, so the file has no
// trailing line break.
_sb.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))));
 };
// CR and LF are stripped from the product name so a multi-line name cannot split one record over
// several lines.
_sb.Append(_cres.GetString("Prodotto").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))),"").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),"")).Append(_tab);
_sb.Append(_cres.GetString("Cat")).Append(_tab);
_sb.Append(_cres.GetString("OrdCat")).Append(_tab);
// Constant "." and later "0" fill fixed columns that have no source field in the query.
_sb.Append(".").Append(_tab);
_sb.Append(_cres.GetString("Prezzo")).Append(_tab);
_sb.Append("0").Append(_tab);
_sb.Append(_cres.GetString("Barcode")).Append(_tab);
// Five empty columns follow the barcode.
_sb.Append(_tab).Append(_tab).Append(_tab).Append(_tab).Append(_tab);
// Column order after the blanks: cuc1, cuc2, cuc3, a constant N, cuc4, a constant N, the
// single-print flag, an empty field, cuc5, VediQtaCucina, two empty fields, cuc6, cuc7. Every
// field, the last included, ends with a tab.
_sb.Append(_cuc1).Append(_tab);
_sb.Append(_cuc2).Append(_tab);
_sb.Append(_cuc3).Append(_tab);
_sb.Append("N").Append(_tab);
_sb.Append(_cuc4).Append(_tab);
_sb.Append("N").Append(_tab);
_sb.Append(_singprod).Append(_tab);
_sb.Append("").Append(_tab);
_sb.Append(_cuc5).Append(_tab);
_sb.Append(_cres.GetString("VediQtaCucina")).Append(_tab);
_sb.Append("").Append(_tab);
_sb.Append("").Append(_tab);
_sb.Append(_cuc6).Append(_tab);
_sb.Append(_cuc7).Append(_tab);
 }
};
_cres.Close();
// The whole text is written at once to ExportListino.csv in the folder held by _main._dirsmb.
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._dirsmb,"ExportListino.csv",_sb.ToString());
return "";
}
public static String  _btnexportsagraiol_completed() throws Exception{
// Shows a translated success message asynchronously, titled with the application name.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._utils._traduciparole(mostCurrent.activityBA,"Export effettuato correttamente",mostCurrent._main._linguamate)),BA.ObjectToCharSequence(mostCurrent._main._applicationname),processBA);
return "";
}
public static String  _btnimportadati_click() throws Exception{
int _alertid = 0;
// Msgbox2 blocks until the user answers Si or No; only the positive answer goes on to the import.
_alertid = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._utils._traduciparole(mostCurrent.activityBA,"Desideri importare i dati da cloud?",mostCurrent._main._linguamate)),BA.ObjectToCharSequence(mostCurrent._main._applicationname),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_alertid == anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Disabling the panel and the tab host keeps the user from using the settings while the import
// routine runs.
mostCurrent._dbutils._abilitapanel(mostCurrent.activityBA,mostCurrent._panelimportatabelle,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tabhst_settings.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_importa_tabelleparz_cloud();
}
return "";
}
public static void  _btninvialog_click() throws Exception{
// Starts the resumable sub with no parent; resume runs it until its first wait point.
ResumableSub_BtnInviaLog_Click rsub = new ResumableSub_BtnInviaLog_Click(null);
rsub.resume(processBA, null);
}
public static String  _btnreimportadati_click() throws Exception{
long _iddasinc = 0L;
String _stringacaso = "";
int _alertid = 0;
// Counts local elements still waiting to be synchronized to cloud.
_iddasinc = mostCurrent._apiutils._elementidasincronizzare(mostCurrent.activityBA);
_stringacaso = "";
// warns that local changes not yet synchronized will be lost
if (_iddasinc>0) { 
// For example, 3 pending elements append a new line and "Attenzione, 3 elementi…". This warning is
// added after translation, so it always stays in Italian.
_stringacaso = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"Attenzione, "+BA.NumberToString(_iddasinc)+" elementi, inseriti o modificati nel backoffice locale, andranno persi.";};
_alertid = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._utils._traduciparole(mostCurrent.activityBA,"Desideri importare tutti i dati da cloud?",mostCurrent._main._linguamate)+_stringacaso),BA.ObjectToCharSequence(mostCurrent._main._applicationname),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_alertid == anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._dbutils._abilitapanel(mostCurrent.activityBA,mostCurrent._panelimportatabelle,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tabhst_settings.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Full import, unlike the partial _importa_tabelleparz_cloud started by the other button.
_importa_listino_cloud();
}
return "";
}
// Maps GetDayOfWeek (1 = Sunday ... 7 = Saturday) to a weekday index where Monday is 0.
public static int  _calcolagiornosettimanale() throws Exception{
// Sets the global date format as a side effect; GetDayOfWeek does not depend on it.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// For example, Wednesday gives 4, which maps to 2.
switch (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) {
case 1:
return (int) (6);
case 2:
return (int) (0);
case 3:
return (int) (1);
case 4:
return (int) (2);
case 5:
return (int) (3);
case 6:
return (int) (4);
case 7:
return (int) (5);
}
;
// Reached only if GetDayOfWeek returns a value outside 1 to 7.
return 0;
}
// Returns the ID of the price list active now for this company and point of sale, 0 when none.
public static int  _calcolaidlistinoattivo() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crestdlista = null;
String _querylistino = "";
// Three sources are unioned: a specific date 'D' (Ordinamento 0), a weekday 'W' (1) and always 'A'
// (2). ORDER BY Ordinamento makes a date rule beat a weekday rule, and a weekday rule beat an
// always rule, and the first row wins. Rows with the same Ordinamento come back in no set order.
// A window within the day needs both bounds; one whose start is after its end runs over midnight
// and needs either.
_querylistino = " SELECT Gestione_Listini.IDListino AS ID, 1 AS Ordinamento   FROM Gestione_Listini INNER JOIN ListiniPrezzi_Testa ON Gestione_Listini.IDListino = ListiniPrezzi_Testa.ID WHERE     (Gestione_Listini.IDAzienda = "+mostCurrent._main._company_id+") AND (Gestione_Listini.IDPuntoVendita = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+") AND (Gestione_Listini.TipoIntervallo = 'W')  AND (Gestione_Listini.Valore = '"+BA.NumberToString(_calcolagiornosettimanale())+"') AND ('"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' >= REPLACE(Gestione_Listini.OraInizio,':','') AND ('"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','')  OR REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) OR '"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','') AND REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) AND ListiniPrezzi_Testa.Obsoleto = '0'  UNION  SELECT Gestione_Listini.IDListino AS ID, 0 AS Ordinamento  FROM Gestione_Listini INNER JOIN ListiniPrezzi_Testa ON Gestione_Listini.IDListino = ListiniPrezzi_Testa.ID WHERE (Gestione_Listini.IDAzienda = "+mostCurrent._main._company_id+") AND (Gestione_Listini.IDPuntoVendita = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+") AND (Gestione_Listini.TipoIntervallo = 'D')  AND (Gestione_Listini.Valore = '"+mostCurrent._utils._calcolagiornoannuale(mostCurrent.activityBA)+"') AND ('"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' >= REPLACE(Gestione_Listini.OraInizio,':','') AND ('"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','')  OR REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) OR '"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','') AND REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) AND ListiniPrezzi_Testa.Obsoleto = '0'  UNION  SELECT Gestione_Listini.IDListino AS ID, 2 AS Ordinamento FROM Gestione_Listini INNER JOIN ListiniPrezzi_Testa ON Gestione_Listini.IDListino = ListiniPrezzi_Testa.ID WHERE (Gestione_Listini.IDAzienda = "+mostCurrent._main._company_id+") AND (Gestione_Listini.IDPuntoVendita = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+") AND (Gestione_Listini.TipoIntervallo = 'A')  AND ListiniPrezzi_Testa.Obsoleto = '0' AND ('"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' >= REPLACE(Gestione_Listini.OraInizio,':','') AND ('"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','')  OR REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) OR '"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','') AND REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) ORDER BY Ordinamento ";
// Runs on the shared connection _main._ssql, so the schema and data come from that database.
_crestdlista = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery(_querylistino)));
// With no matching row the method returns 0; otherwise the ID of the first row, the one with the
// lowest Ordinamento, is returned.
if (_crestdlista.getRowCount()!=0) { 
_crestdlista.setPosition((int) (0));
return _crestdlista.GetInt("ID");
 };
return 0;
}
/**
 * Copies every plain file from the source folder into the target folder under the same name.
 */
public static String  _copyfiles(String _sourcefolder,String _targetfolder) throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
String _currentfile = "";
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_sourcefolder);
{
final int limit3 = (int) (_files.getSize()-1);
for (int _i = 0 ; _i <= limit3; _i++) {
_currentfile = BA.ObjectToString(_files.Get(_i));
// Subfolders are skipped, not copied recursively.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_sourcefolder,_currentfile)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_sourcefolder,_currentfile,_targetfolder,_currentfile);
 };
 }
};
return "";
}
public static String  _deflabelsinc(anywheresoftware.b4a.objects.LabelWrapper _lbl,boolean _abilita) throws Exception{
// An enabled label is black, bold and size 20; a disabled one is gray, regular and size 14.
if (_abilita==anywheresoftware.b4a.keywords.Common.True) { 
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTextSize((float) (20));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 }else {
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl.setTextSize((float) (14));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
// Both states share the same gravity: left aligned and vertically centred.
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
return "";
}
}
