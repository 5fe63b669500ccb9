/*
 * Builds the scrolling invoice list of a back-office screen from the local SQL database held in
 * main_2._ssql. _fatturecaricagriglia reads the fiscal-unit spinner, the status spinner and the
 * two date views, and turns them into WHERE clauses. It then runs one query and clears the scroll
 * panel. For each result row it adds a panel with labels, a status icon and a menu button. The
 * active service flags on main_2 (_hasseac, _hasaruba, _hasgyb) decide both the status filter and
 * how each row's status text and icon are drawn.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

/**
 * A B4A class instance; the view fields below are set from outside before _fatturecaricagriglia
 * runs, and every value it reads from them is dereferenced without a null check.
 */
public class backoffice_fatture extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Its inner panel is the list container; each load empties it and resizes it to the number of
 * rows.
 */
public ScrollViewWrapper _scrollfatture = null;
/**
 * The lower bound of the date range; _getdate must return a numeric string in the same digit order
 * as DataDoc once its slashes are removed.
 */
public dateview _txt_stat_da = null;
public dateview _txt_stat_a = null;
/**
 * Selected index 0 means no status filter; indexes 1 to 3 map to the status clauses built below.
 */
public SpinnerWrapper _spn_filtro_stato = null;
/**
 * Index-aligned with _lst_filtro_intfisc: selecting entry i filters on the fiscal unit ID stored
 * at position i of the list, and index 0 means all units.
 */
public SpinnerWrapper _spn_filtro_intfisc = null;
public List _lst_filtro_intfisc = null;
/**
 * Header label whose left edge, relative to the scroll view, sets the x position of each row's
 * status icon so it lines up under this header.
 */
public LabelWrapper _lblstat_inviata = null;

// Fills the invoice list with one row per document, applying the fiscal unit and status filters.
public String  _fatturecaricagriglia() throws Exception{
int _riga = 0;
String _intfisc = "";
String _filtrostato = "";
int _i = 0;
String _anno_fatt = "";
List _maxvisibili = null;
List _maxvisibili_conti = null;
long _progressivo_sez = 0L;
long _progressivo_sez_conti = 0L;
String _descrizionestato = "";
String _campoinviato = "";
int _data_start = 0;
int _data_end = 0;
String _query = "";
SQL.CursorWrapper _c = null;
PanelWrapper _pnl = null;
LabelWrapper _lblprogressivo = null;
LabelWrapper _lbldata = null;
LabelWrapper _lblora = null;
LabelWrapper _lblcliente = null;
LabelWrapper _lblstato = null;
LabelWrapper _lblimporto = null;
LabelWrapper _lblicona = null;
ButtonWrapper _btnmenu = null;
PanelWrapper _pnl_line = null;
String _progressivo = "";
String _cliente = "";
// Row height of 75 dip converted to pixels; it is used both for the total panel height and for
// each row's y offset and height.
_riga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75));
// Two-digit year
String _formatoprec = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
// The date format is global, so it is switched to "yy" only to read the current year as two digits
// for the Anno comparison, and is restored at once so other code keeps its own format.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yy");
_anno_fatt = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_formatoprec);
_maxvisibili = new List();
_maxvisibili_conti = new List();
_maxvisibili.Initialize();
_maxvisibili_conti.Initialize();
// Highest progressive number of the year for each fiscal unit, for both invoice logotypes
{
// Runs once per entry of main_2._a_int_fisc, so both lists end up index-aligned with that array,
// holding the highest progressive of the current year for the invoice logotypes and for the
// account logotype.
final int step47 = 1;
final int limit47 = (int) (main_2._a_int_fisc.length-1);
_i = (int) (0) ;
for (;_i <= limit47 ;_i = _i + step47 ) {
_c = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery((("SELECT MAX(CAST(Progressivo AS Numeric)) AS MAXProg " +"FROM Vendite_testa " +"WHERE (Logotipo = (SELECT Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id+") OR Logotipo = 'NAC' ) " +"AND Anno = '"+_anno_fatt+"' AND IDIntFiscale = "+main_2._a_int_fisc[_i])))));
_c.setPosition((int) (0));
_progressivo_sez = _c.GetLong("MAXProg");
_c.Close();
_c = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery((("SELECT MAX(CAST(Progressivo AS Numeric)) AS MAXProg " +"FROM Vendite_testa " +"WHERE Logotipo = (SELECT Logotipo_Fat_Conti FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id+")  " +"AND Anno = '"+_anno_fatt+"' AND IDIntFiscale = "+main_2._a_int_fisc[_i])))));
_c.setPosition((int) (0));
_progressivo_sez_conti = _c.GetLong("MAXProg");
_c.Close();
_maxvisibili.Add((Object)(_progressivo_sez));
_maxvisibili_conti.Add((Object)(_progressivo_sez_conti));
 }
};
_c = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id)));
_c.setPosition((int) (0));
_c.GetString("Logotipo_Fat");
_c.Close();
_c = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Logotipo_Fat_Conti FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id)));
_c.setPosition((int) (0));
_c.GetString("Logotipo_Fat_Conti");
_c.Close();
_intfisc = "";
if (_spn_filtro_intfisc.getSelectedIndex()>0) { 
_intfisc = "AND Vendite_testa.IDIntFiscale = "+BA.ObjectToString(_lst_filtro_intfisc.Get(_spn_filtro_intfisc.getSelectedIndex()))+" ";};
_filtrostato = "";
// The status filter applies only when an electronic invoicing flag is set; SEAC and Aruba are
// checked first and share the InviatoAruba column and the word "Scartata", so they win over GYB
// when both are on.
if (main_2._hasseac || main_2._hasaruba || main_2._hasgyb) { 
_descrizionestato = "";
_campoinviato = "";
if (main_2._hasseac || main_2._hasaruba) { 
_descrizionestato = "Scartata";
_campoinviato = "InviatoAruba";
 }else if(main_2._hasgyb) { 
_descrizionestato = "SCARTATO";
_campoinviato = "InviatoGYB";
 };
// Index 1 keeps documents not yet sent to the service ('0'), index 2 keeps sent ones ('1'), and
// index 3 keeps documents marked as sent to SDI whose NoteExtra holds the rejection word.
if (_spn_filtro_stato.getSelectedIndex()==1) { 
_filtrostato = "AND Vendite_testa."+_campoinviato+" = '0' ";
 }else if(_spn_filtro_stato.getSelectedIndex()==2) { 
_filtrostato = "AND Vendite_testa."+_campoinviato+" = '1' ";
 }else if(_spn_filtro_stato.getSelectedIndex()==3) { 
_filtrostato = "AND Vendite_testa.InviatoSDI = '1' AND NoteExtra LIKE '%"+_descrizionestato+"%'  ";
 }
;
 };
_data_start = 0;
_data_end = 0;
// The date views return their value as text; it is parsed as a double and truncated to int so it
// can be compared with the integer made from DataDoc.
_data_start = (int)(Double.parseDouble(_txt_stat_da._getdate()));
_data_end = (int)(Double.parseDouble(_txt_stat_a._getdate()));
// The LEFT JOIN keeps documents whose customer has no match in Anagrafica_EntitaContabili, so the
// customer columns can come back null. DataDoc is compared as an integer after stripping '/', so
// "1/2/3" becomes 123. Rows are sorted numerically by year, then by progressive.
_query = "SELECT \t"+
"Anagrafica_EntitaContabili.RagioneSociale AS RagioneSociale, " +
"Anagrafica_EntitaContabili.Nome AS Nome, " +
"Anagrafica_EntitaContabili.Cognome AS Cognome, " +
"Vendite_testa.IDCliente AS IDCliente, " +
"Vendite_testa.DeviceCliente AS DeviceCliente, " +
"Vendite_testa.ID_Azienda AS ID_Azienda, " +
"Vendite_testa.TotaleV AS TotaleV, " +
"Vendite_testa.NumDoc AS NumDoc, " +
"Vendite_testa.Logotipo AS Logotipo, " +
"Vendite_testa.Progressivo AS Progressivo, " +
"Vendite_testa.Anno AS Anno, " +
"Vendite_testa.nCassa AS nCassa, " +
"Vendite_testa.nChiusura AS nChiusura, " +
"Vendite_testa.IDIntFiscale AS IDIntFiscale, " +
"Vendite_testa.DataDoc AS DataDoc, " +
"Vendite_testa.OraDoc AS OraDoc, " +
"Vendite_testa.NoteExtra AS NoteExtra, " +
"Vendite_testa.InviatoGYB AS InviatoGYB, " +
"Vendite_testa.InviatoSDI AS InviatoSDI, " +
"Vendite_testa.InviatoAruba AS InviatoAruba, " +
"Vendite_testa.RecoverCode AS RecoverCode FROM " +
"\t\tVendite_testa LEFT JOIN Anagrafica_EntitaContabili " +
"ON Vendite_testa.IDCliente = Anagrafica_EntitaContabili.ID " +
"And Vendite_testa.DeviceCliente = Anagrafica_EntitaContabili.Device " +
"WHERE  " +
"\t( Vendite_testa.Logotipo IN (SELECT Logotipo_Fat FROM Flag_Azienda) " +
"OR Vendite_testa.Logotipo IN (SELECT Logotipo_Fat_Conti FROM Flag_Azienda)  " +
"OR Vendite_testa.Logotipo = 'NAC') " +
"AND CAST(REPLACE(Vendite_testa.DataDoc,'/','') As Int) >= "+BA.NumberToString(_data_start)+" " +
"AND CAST(REPLACE(Vendite_testa.DataDoc,'/','') As Int) <= "+BA.NumberToString(_data_end)+" "+_intfisc+_filtrostato +
"ORDER BY CAST(Vendite_testa.Anno AS Integer), CAST(Vendite_testa.Progressivo AS Integer) ";
_c = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
// The panel height is set from the row count before any row is added, e.g. 10 rows of 75 dip give
// a 750 dip scroll area; RemoveAllViews then drops the rows of any earlier load.
_scrollfatture.getPanel().setHeight((int) (_riga*_c.getRowCount()));
_scrollfatture.getPanel().RemoveAllViews();
// One row per document
{
final int step95 = 1;
final int limit95 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit95 ;_i = _i + step95 ) {
_c.setPosition(_i);
_btnmenu = new ButtonWrapper();
_pnl_line = new PanelWrapper();
_btnmenu.Initialize(ba,"BtnFat_Menu");
_pnl_line.Initialize(ba,"");
_progressivo = "";
_cliente = "";
// Documents with an empty Progressivo get an empty number; otherwise the Logotipo prefix is joined
// to Progressivo as formatted by utils._riempistringasx with width 8 and fill "0".
if ((_c.GetString("Progressivo")).equals("") == false) { 
_progressivo = _c.GetString("Logotipo")+utils._riempistringasx(ba,_c.GetString("Progressivo"),(int) (8),"0");
 }else {
_progressivo = "";
 };
// A null RagioneSociale means the join found no customer and the name stays empty; an empty
// RagioneSociale falls back to "Cognome Nome".
if (_c.GetString("RagioneSociale")!= null) { 
_cliente = ((_c.GetString("RagioneSociale")).equals("") == false) ? _c.GetString("RagioneSociale") : _c.GetString("Cognome")+" "+_c.GetString("Nome");
 }else {
_cliente = "";
 };
if (_c.GetString("RecoverCode")!= null) { 
_c.GetString("RecoverCode");
 };
_pnl = new PanelWrapper();
_lblprogressivo = new LabelWrapper();
_lbldata = new LabelWrapper();
_lblora = new LabelWrapper();
_lblcliente = new LabelWrapper();
_lblimporto = new LabelWrapper();
_lblstato = new LabelWrapper();
_lblicona = new LabelWrapper();
_pnl.Initialize(ba,"BtnFat");
// The row panel must be added before its width and height are read below, because those sizes come
// from this AddView call.
_scrollfatture.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (_i*_riga),_scrollfatture.getWidth(),_riga);
// Separator line at the bottom of the row
_pnl.AddView((android.view.View)(_pnl_line.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_pnl_line.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblprogressivo.Initialize(ba,"");
_lbldata.Initialize(ba,"");
_lblora.Initialize(ba,"");
_lblcliente.Initialize(ba,"");
_lblimporto.Initialize(ba,"");
_lblstato.Initialize(ba,"");
_lblicona.Initialize(ba,"");
_lblprogressivo.setText(BA.ObjectToCharSequence(_progressivo));
_lbldata.setText(BA.ObjectToCharSequence(_c.GetString("DataDoc")));
_lblora.setText(BA.ObjectToCharSequence(_c.GetString("OraDoc")));
_lblcliente.setText(BA.ObjectToCharSequence(_cliente));
// TotaleV is rounded to 2 decimals by utils._round5up, formatted by utils._formattaprezzo and
// prefixed with the euro sign.
_lblimporto.setText(BA.ObjectToCharSequence(("€ "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_c.GetDouble("TotaleV").doubleValue(),(int) (2)))))));
// The status text is chosen in the order GYB, Aruba, SEAC. A send flag of 1 shows the service or
// SDI prefix, then a newline and NoteExtra. A flag of -1 marks a document that must be saved
// again. Any other value shows NoteExtra alone.
if (main_2._hasgyb) { 
if (_c.GetInt("InviatoSDI")==1) { 
_lblstato.setText(BA.ObjectToCharSequence("INVIATO "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_c.GetString("NoteExtra")));
 }else if(_c.GetInt("InviatoSDI")==-1 || _c.GetInt("InviatoGYB")==-1) { 
_lblstato.setText(BA.ObjectToCharSequence("DOCUMENTO NON CONFERMATO.\nÈ NECESSARIO RISALVARLO."));
 }else {
_lblstato.setText(BA.ObjectToCharSequence(_c.GetString("NoteExtra")));
 };
 }else if(main_2._hasaruba) { 
if (_c.GetInt("InviatoSDI")==1) { 
_lblstato.setText(BA.ObjectToCharSequence("SDI: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_c.GetString("NoteExtra")));
 }else if(_c.GetInt("InviatoAruba")==1) { 
_lblstato.setText(BA.ObjectToCharSequence("ARUBA: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_c.GetString("NoteExtra")));
 }else if(_c.GetInt("InviatoAruba")==-1 || _c.GetInt("InviatoSDI")==-1) { 
_lblstato.setText(BA.ObjectToCharSequence("DOCUMENTO NON CONFERMATO.\nÈ NECESSARIO RISALVARLO."));
 }else {
_lblstato.setText(BA.ObjectToCharSequence(_c.GetString("NoteExtra")));
 };
 }else if(main_2._hasseac) { 
if (_c.GetInt("InviatoSDI")==1) { 
_lblstato.setText(BA.ObjectToCharSequence("SDI: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_c.GetString("NoteExtra")));
 }else if(_c.GetInt("InviatoAruba")==1) { 
_lblstato.setText(BA.ObjectToCharSequence("SEAC: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_c.GetString("NoteExtra")));
 }else if(_c.GetInt("InviatoAruba")==-1 || _c.GetInt("InviatoSDI")==-1) { 
_lblstato.setText(BA.ObjectToCharSequence("DOCUMENTO NON CONFERMATO.\nÈ NECESSARIO RISALVARLO."));
 }else {
_lblstato.setText(BA.ObjectToCharSequence(_c.GetString("NoteExtra")));
 };
 }else {
// With no service active, the label is set only for the unconfirmed case and otherwise keeps the
// empty text it was initialized with.
if (_c.GetInt("InviatoAruba")==-1 || _c.GetInt("InviatoGYB")==-1 || _c.GetInt("InviatoSDI")==-1) { 
_lblstato.setText(BA.ObjectToCharSequence("DOCUMENTO NON CONFERMATO.\nÈ NECESSARIO RISALVARLO."));
 };
 };
_fatture_disegnalabel(_lblprogressivo);
_fatture_disegnalabel(_lbldata);
_fatture_disegnalabel(_lblora);
_fatture_disegnalabel(_lblcliente);
_fatture_disegnalabel(_lblimporto);
_fatture_disegnalabel(_lblstato);
// These size, gravity and padding values are set after the shared styling calls, so they are the
// ones that remain on the status and amount labels.
_lblstato.setTextSize((float) (15));
_lblimporto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblstato.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),(int) (0),(int) (0)});
// Send status icon, shown only when an electronic invoicing service is active
if (main_2._hasaruba || main_2._hasgyb || main_2._hasseac) { 
// SEAC documents are also judged by InviatoAruba here. A sent document counts as an error when
// NoteExtra contains any of the listed rejection or failure phrases, and every other sent document
// gets the ok icon.
if (_c.GetInt("InviatoAruba")==1 || _c.GetInt("InviatoGYB")==1) { 
if (_c.GetString("NoteExtra").contains("Scartata") || _c.GetString("NoteExtra").contains("Rifiutata") || _c.GetString("NoteExtra").contains("Non Consegnata") || _c.GetString("NoteExtra").contains("Recapito Impossibile") || _c.GetString("NoteExtra").contains("Errore Elaborazione") || _c.GetString("NoteExtra").contains("SCARTATO") || _c.GetString("NoteExtra").contains("Codice errore")) {
// Error
_lblicona.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe153))));
_lblicona.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
// Ok
_lblicona.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe876))));
_lblicona.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 };
 }else {
// Not sent
_lblicona.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))));
_lblicona.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 };
_lblicona.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lblicona.setTextSize((float) (30));
_lblicona.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblicona.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblicona.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lblicona.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The columns take 12, 10, 10, 25, 10 and 20 percent of the row width, and each starts at the
// right edge of the one before, so together they fill 87 percent of the row.
_pnl.AddView((android.view.View)(_lblprogressivo.getObject()),(int) (0),(int) (0),(int) (_pnl.getWidth()*0.12),_riga);
_pnl.AddView((android.view.View)(_lbldata.getObject()),(int) (_lblprogressivo.getLeft()+_lblprogressivo.getWidth()),(int) (0),(int) (_pnl.getWidth()*0.1),_riga);
_pnl.AddView((android.view.View)(_lblora.getObject()),(int) (_lbldata.getLeft()+_lbldata.getWidth()),(int) (0),(int) (_pnl.getWidth()*0.1),_riga);
_pnl.AddView((android.view.View)(_lblcliente.getObject()),(int) (_lblora.getLeft()+_lblora.getWidth()),(int) (0),(int) (_pnl.getWidth()*0.25),_riga);
_pnl.AddView((android.view.View)(_lblimporto.getObject()),(int) (_lblcliente.getLeft()+_lblcliente.getWidth()),(int) (0),(int) (_pnl.getWidth()*0.1),_riga);
_pnl.AddView((android.view.View)(_lblstato.getObject()),(int) (_lblimporto.getLeft()+_lblimporto.getWidth()),(int) (0),(int) (_pnl.getWidth()*0.2),_riga);
_pnl.AddView((android.view.View)(_lblicona.getObject()),(int) (_lblstat_inviata.getLeft()-_scrollfatture.getLeft()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),_riga);
_pnl.setTag((Object)(_c.GetString("NumDoc")));
// The button tag packs 15 document values in a fixed order, and whatever reads this tag depends on
// that position order, so new values belong at the end.
_btnmenu.setTag((Object)(new Object[]{(Object)(_c.GetString("Logotipo")),(Object)(_c.GetString("Progressivo")),(Object)(_c.GetString("Anno")),(Object)(_c.GetString("ID_Azienda")),(Object)(_c.GetString("IDCliente")),(Object)(_c.GetString("DeviceCliente")),(Object)(_c.GetString("DataDoc")),(Object)(_c.GetString("nCassa")),(Object)(_c.GetString("nChiusura")),(Object)(_c.GetString("IDIntFiscale")),(Object)(_c.GetString("RecoverCode")),(Object)(_c.GetInt("InviatoSDI")),(Object)(_c.GetInt("InviatoAruba")),(Object)(_c.GetInt("InviatoGYB")),(Object)(_c.GetLong("NumDoc"))}));
_btnmenu.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btnmenu.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0c9))));
_btnmenu.setTextSize((float) (30));
_btnmenu.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnmenu.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btnmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The menu button is a square one row high, pinned to the row's right edge.
_pnl.AddView((android.view.View)(_btnmenu.getObject()),(int) (_pnl.getWidth()-_riga),(int) (0),_riga,_riga);
// CallSubDelayed3 queues CaricaSezionaleFattura to run only after this sub returns, so the cursor
// is closed by then. That is why the label and the NumDoc value are passed in, not the cursor row.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"CaricaSezionaleFattura",(Object)(_lblprogressivo),(Object)(_c.GetLong("NumDoc")));
 }
};
_c.Close();
// The sub returns an empty string, the value every call gets; its results are the rows added to
// the scroll panel and the calls queued above.
return "";
}
}
