/*
 * Builds and spools a table-change ticket for one order. For each printer that has unpaid rows of
 * the order, it picks a print protocol from the device model and the printer model. It then builds
 * a command string with the class's _get_ helpers, listing the remaining quantities, the previous
 * table and the new table, and writes it as a text file in the spooler's PRINT folder. The alias,
 * model and protocol live in instance fields that are overwritten for each printer, so after a
 * call they hold the last printer's values.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds per-printer output settings as public fields that _generarettificatavolo rewrites on every
 * pass of its printer loop.
 */
public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public String _protocollo = "";
/**
 * Alias of the printer currently being processed, taken from the Nome column.
 */
public String _aliasprinter = "";
/**
 * Printer model from Tab_Stampanti_Gestione; a null column leaves whatever value an earlier row or
 * call stored here.
 */
public String _modello = "";
/**
 * Helper used when the protocol is IMINPRINT; it is initialized again for each such printer.
 */
public iminprintutils _iminprintutil = null;

	/**
	 * Sends one ticket per involved printer, and always returns an empty string. _nordine selects
	 * the order, and _idtavolo is the table the order is moving away from.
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
// Computed once from the cursor; with no matching printers the limit is -1 and nothing is built or
// written.
final int limit18 = _rs.getRowCount()-1;
for (_i = 0 ; _i <= limit18; _i++) {
_rs.setPosition(_i);
_aliasprinter = _rs.GetString("Nome");
// The model is only overwritten when the column is not null, so a printer with no model inherits
// the previous one.
if (_rs.GetString("Modello")!= null) { 
_modello = _rs.GetString("Modello");
 };
 // the built-in printer of the V-R200 / V-R7000 devices uses the Casio protocol
if ((Phone.getModel().equals("V-R200") || Phone.getModel().equals("V-R7000")) && ("InnerPrinter").equals(_rs.GetString("Desc"))) { 
_protocollo = "ESCCASIO";
 }else {
// The protocol is chosen for each printer before its command text is built.
if ((_modello).equals("INNER_IMIN")) { 
_protocollo = "IMINPRINT";
_iminprintutil._initialize(ba,this);
 }else {
_protocollo = "ESCPOS";
 };
 };
// The header is built in a fixed order: font, alignment, a large blank-line banner, then the order
// number in a smaller size.
_comando = ""+_get_impostafont(49);
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(56);
_comando = _comando+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_comando = _comando+_get_scrivitesto("***  ***");
_comando = _comando+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto("ORDINE "+BA.NumberToString(_nordine));
_comando = _comando+_get_cambiadimensionefont(0);
// Adds a notice line when the licence code contains NFR.
if (main_2._codicecanone.contains("NFR")) { 
_comando = _comando+_get_cambiadimensionefont(8);
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))+"- LICENZA NON DESTINATA ALLA VENDITA -"+BA.ObjectToString(Common.Chr(10))+BA.ObjectToString(Common.Chr(13)));
 };
 // unpaid rows of the order sent to this printer; Riga keeps two equal rows apart in the UNION
_rscomand = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT      Ordine_Det.Riga AS Riga, (Ordine_Det.Qta-Ordine_Det.QtaPagate) AS Qta, Ordine_Det.Descrizione AS Descrizione FROM         Ordine_Det INNER JOIN Listino  ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID WHERE     Ordine_Det.ID_Ordine = "+BA.NumberToString(_nordine)+" AND Tab_Stampanti.ID = '"+BA.NumberToString(_rs.GetLong("ID"))+"' AND Ordine_Det.Pagato <> 'S'   UNION SELECT     Ordine_Det.Riga AS Riga, (Ordine_Det.Qta-Ordine_Det.QtaPagate) AS Qta, Ordine_Det.Descrizione AS Descrizione FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine And Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine  INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante2 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante3 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante4 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante5 = Tab_Stampanti.ID WHERE     Ordine_Det.ID_Ordine = "+BA.NumberToString(_nordine)+" AND Tab_Stampanti.ID = '"+BA.NumberToString(_rs.GetLong("ID"))+"' AND Ordine_Det.Pagato <> 'S'   UNION SELECT     Ordine_Det.Riga AS Riga, (Ordine_Det.Qta-Ordine_Det.QtaPagate) AS Qta, Ordine_Det.Descrizione AS Descrizione FROM         Ordine_Det INNER JOIN Listino_Stampanti  ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga = 'L' AND Listino_Stampanti.Layout <> 'T' WHERE     Ordine_Det.ID_Ordine = ? AND Listino_Stampanti.IDStampante = ? AND Ordine_Det.Pagato <> 'S' ",new String[]{BA.NumberToString(_nordine),BA.NumberToString(_rs.GetLong("ID"))}));
final int limit42 = _rscomand.getRowCount()-1;
for (_j = 0 ; _j <= limit42; _j++) {
_rscomand.setPosition(_j);
// Prints only what is still unpaid. For example, a row with Qta 3 and QtaPagate 1 prints a
// quantity of 2, followed by " x " and the description, passed through
// utils._controllastringascontrino.
_comando = _comando+_get_scrivitesto(utils._controllastringascontrino(ba,BA.NumberToString(_rscomand.GetDouble("Qta"))+" x "+_rscomand.GetString("Descrizione")));
 };
_rscomand.Close();
 // previous table
_rscomand = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo, Tab_Stanze.Desc_Stanza FROM Tab_Tavoli INNER JOIN Tab_Stanze ON Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza WHERE Tab_Tavoli.ID_Tavolo = "+BA.NumberToString(_idtavolo)));
// The previous table is looked up by _idtavolo; if it is not found, the CAMBIO TAVOLO section is
// left out and printing goes on.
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
if (_rscomand.getRowCount()!=0) { 
_rscomand.setPosition(0);
// The operator ID is kept for the ticket tail; when the order head or its table is not found it
// stays 0.
_idoperatore = _rscomand.GetLong("ID_Operatore");
_comando = _comando+_get_cambiadimensionefont(56);
_comando = _comando+_get_scrivitesto("NUOVO TAVOLO "+utils._controllastringascontrino(ba,_rscomand.GetString("Numero_Tavolo")));
_comando = _comando+_get_scrivitesto("SALA "+utils._controllastringascontrino(ba,_rscomand.GetString("Desc_Stanza")));
 }else {
_idoperatore = 0L;
 };
_rscomand.Close();
_comando = _comando+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
// The tail is appended last, after the closing line feed, with the operator found above.
_comando = _comando+_get_stampacoda("","","",_idoperatore,"",true,0);
// Changes the shared DateTime format, so later DateTime.Date calls anywhere use this millisecond
// pattern too.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// The file name is the millisecond timestamp, an underscore, the printer alias and .txt, so each
// printer gets its own file.
_filename = DateTime.Date(DateTime.getNow())+"_"+_rs.GetString("Nome")+".txt";
// IMINPRINT printers get no spool file; for every other protocol the text goes to the PRINT
// subfolder of printspooler._targetdir.
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_filename,_comando);};
 };
_rs.Close();
return "";
}
}
