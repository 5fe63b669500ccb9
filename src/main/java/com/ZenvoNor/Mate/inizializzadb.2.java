package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class inizializzadb {
private static inizializzadb mostCurrent = new inizializzadb();
/**
 * Runs four independent steps, each in its own try. A failure in one is only logged and never
 * stops the steps after it. Relies on Main's _ssql being open and _company_id being set before the
 * call.
 */
public static String  _prepara_db_2(BA ba) throws Exception{
boolean _trovato = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur_pragma = null;
int _i = 0;
String _sql = "";
 // Creates the languages table; an error (e.g. table already present) is only logged
try {
// ID is declared Numeric rather than INTEGER, so SQLite does not assign values to it
// automatically. The fill step below therefore supplies every ID itself.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_Lingue]( [ID] Numeric , [Codice] TEXT, [Descrizione] TEXT, [Immagine] TEXT, [Importanza] Numeric, PRIMARY KEY (ID)) ");
 } 
catch (Exception e14) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e14);
// LastException returns the exception stored on the line above, so the message logged is this
// block's own error.
anywheresoftware.b4a.keywords.Common.LogImpl("4173867024",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
 // Drops the translations table if its ID column still has the old type, then creates it
try {
_trovato = anywheresoftware.b4a.keywords.Common.False;
_cur_pragma = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur_pragma = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur_pragma, mostCurrent._main._ssql.ExecQuery("PRAGMA table_info(Tab_Traduzioni)"));
{
final int step33 = 1;
final int limit33 = (int) (_cur_pragma.getRowCount()-1);
_i = (int) (0) ;
// step33 is a positive constant, so only the first half of the condition ever applies.
for (;(step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33) ;_i = ((int)(0 + _i + step33))  ) {
_cur_pragma.setPosition(_i);
if (_cur_pragma.GetString("name").toLowerCase().equals("id") && _cur_pragma.GetString("type").toLowerCase().equals("Numeric AUTO_INCREMENT".toLowerCase())) { 
_trovato = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
// The cursor is closed before the DROP and CREATE below, so no read on Tab_Traduzioni is still
// open while its schema changes.
_cur_pragma.Close();
// Dropping discards every translation row for every company. The block that checks for ASPORTO
// below then finds no rows and reinserts the defaults, but only for the current company_id.
if (_trovato) { 
mostCurrent._main._ssql.ExecNonQuery("DROP TABLE Tab_Traduzioni");
 };
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_Traduzioni]( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] Numeric , [ObjTag] TEXT, [IDLingua] Numeric , [DescrBreve] TEXT, [DescrLunga] TEXT, [Note] TEXT) ");
 } 
catch (Exception e46) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e46);
anywheresoftware.b4a.keywords.Common.LogImpl("4173867055",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
 // Fills the languages table
try {
// ID is the primary key and is supplied explicitly. On any call after the first, the insert of ID
// 0 fails on the duplicate key, the exception skips every insert after it, and the whole block
// ends up as a single logged error. If some IDs are missing, they are added only when every insert
// before them succeeds.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Lingue(ID,Codice,Descrizione,Immagine,Importanza) VALUES (0,'ITA','ITALIANO','',0)");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Lingue(ID,Codice,Descrizione,Immagine,Importanza) VALUES (1,'ESP','SPAGNOLO','',0)");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Lingue(ID,Codice,Descrizione,Immagine,Importanza) VALUES (2,'ING','INGLESE','',0)");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Lingue(ID,Codice,Descrizione,Immagine,Importanza) VALUES (3,'TED','TEDESCO','',0)");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Lingue(ID,Codice,Descrizione,Immagine,Importanza) VALUES (4,'FRA','FRANCESE','',0)");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Lingue(ID,Codice,Descrizione,Immagine,Importanza) VALUES (5,'ROM','ROMENO','',0)");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Lingue(ID,Codice,Descrizione,Immagine,Importanza) VALUES (6,'POR','PORTOGHESE','',0)");
 } 
catch (Exception e61) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e61);
anywheresoftware.b4a.keywords.Common.LogImpl("4173867076",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
 // Inserts the default translations when the company has none yet
try {
// Finding any ASPORTO row for this company is taken to mean that all the default tags are present.
// The other tags are never checked one by one.
_sql = "SELECT * FROM Tab_Traduzioni WHERE IDAzienda = "+mostCurrent._main._company_id+" AND ObjTag = 'ASPORTO' ";
_cur_pragma = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur_pragma = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur_pragma, mostCurrent._main._ssql.ExecQuery(_sql));
// ASPORTO rows are inserted first. If an insert further down throws, the ASPORTO rows already
// exist, so later calls skip this whole list and the rest stays missing.
if (_cur_pragma.getRowCount()==0) { 
// IDLingua 0 to 6 must match the Tab_Lingue IDs inserted above (0 ITA, 1 ESP, 2 ING, 3 TED, 4 FRA,
// 5 ROM, 6 POR). Each tag gets exactly one row per language, 7 rows per tag and 63 in total.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',0,'ASPORTO','ASPORTO','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',1,'PARA LLEVAR','PARA LLEVAR','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',2,'TAKE AWAY','TAKE AWAY','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',3,'WEGBRINGEN','WEGBRINGEN','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',4,'\u00c0 EMPORTER','\u00c0 EMPORTER','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',5,'LA PACHET','LA PACHET','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',6,'LEVE EMBORA','LEVE EMBORA','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'DOMICILIO',0,'DOMICILIO','DOMICILIO','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'DOMICILIO',1,'ENTREGA','ENTREGA','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'DOMICILIO',2,'DELIVERY','DELIVERY','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'DOMICILIO',3,'LIEFERUNG','LIEFERUNG','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'DOMICILIO',4,'LIVRAISON','LIVRAISON','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'DOMICILIO',5,'LIVRARE','LIVRARE','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'DOMICILIO',6,'ENTREGA','ENTREGA','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ORDINE',0,'ORDINE','ORDINE','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ORDINE',1,'ORDEN','ORDEN','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ORDINE',2,'ORDER','ORDER','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ORDINE',3,'AUFTRAG','AUFTRAG','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ORDINE',4,'ORDRE','ORDRE','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ORDINE',5,'ORDIN','ORDIN','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ORDINE',6,'ORDEM','ORDEM','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ELENCO',0,'ELENCO','ELENCO','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ELENCO',1,'LISTA','LISTA','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ELENCO',2,'LIST','LIST','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ELENCO',3,'LISTE','LISTE','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ELENCO',4,'LISTE','LISTE','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ELENCO',5,'LIST\u0102','LIST\u0102','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ELENCO',6,'LISTA','LISTA','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'RIFERIMENTO',0,'RIFERIMENTO','RIFERIMENTO','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'RIFERIMENTO',1,'REFERENCIA','REFERENCIA','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'RIFERIMENTO',2,'REFERENCE','REFERENCE','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'RIFERIMENTO',3,'REFERENZ','REFERENZ','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'RIFERIMENTO',4,'R\u00c9F\u00c9RENCE','R\u00c9F\u00c9RENCE','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'RIFERIMENTO',5,'REFERIN\u0162\u0102','REFERIN\u0162\u0102','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'RIFERIMENTO',6,'REFER\u00caNCIA','REFER\u00caNCIA','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TOTALE',0,'TOTALE','TOTALE','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TOTALE',1,'TOTAL','TOTAL','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TOTALE',2,'TOTAL','TOTAL','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TOTALE',3,'GESAMT','GESAMT','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TOTALE',4,'TOTAL','TOTAL','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TOTALE',5,'TOTAL','TOTAL','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TOTALE',6,'TOTAL','TOTAL','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ALTRO',0,'ALTRO','ALTRO','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ALTRO',1,'OTROS','OTROS','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ALTRO',2,'OTHER','OTHER','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ALTRO',3,'ANDERE','ANDERE','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ALTRO',4,'AUTRE','AUTRE','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ALTRO',5,'AL\u021aII','AL\u021aII','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ALTRO',6,'OUTROS','OUTROS','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'SCONTRINO',0,'SCONTRINO','SCONTRINO','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'SCONTRINO',1,'RECIBO','RECIBO','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("\tINSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'SCONTRINO',2,'RECEIPT','RECEIPT','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'SCONTRINO',3,'QUITTUNG','QUITTUNG','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'SCONTRINO',4,'LE RE\u00c7U','LE RE\u00c7U','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'SCONTRINO',5,'PRIMIRE','PRIMIRE','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("\tINSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'SCONTRINO',6,'RECIBO','RECIBO','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TAVOLI',0,'TAVOLI','TAVOLI','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TAVOLI',1,'MESAS','MESAS','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TAVOLI',2,'TABLES','TABLES','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TAVOLI',3,'TISCHE','TISCHE','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TAVOLI',4,'LES TABLES','LES TABLES','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TAVOLI',5,'MESE','MESE','')\t\t");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'TAVOLI',6,'TABELAS','TABELAS','')\t\t");
 };
_cur_pragma.Close();
 } 
catch (Exception e140) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e140);
anywheresoftware.b4a.keywords.Common.LogImpl("4173867219",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
 // Creates the product descriptions table and copies in the missing price list entries
try {
// Because the copy below shares this try with the CREATE, it runs only in the call that actually
// creates the table. Once Listino_Descrizioni exists, the CREATE throws, the INSERT is skipped,
// and only the error is logged.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Listino_Descrizioni]( [ID] Numeric , [IDTab] Numeric, [IDLingua] Numeric, [Descrizione] TEXT, [Note] TEXT, PRIMARY KEY (ID)) ");
// Every product gets a row with IDLingua 0, the ITA entry in Tab_Lingue. Both ID and IDTab take
// ID_Prodotto, so product 15 becomes ID 15 with IDTab 15. The NOT IN filter skips products already
// present by IDTab.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Listino_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) SELECT Listino.ID_Prodotto, Listino.ID_Prodotto, 0, Listino.Prodotto, Listino.Note  FROM Listino WHERE Listino.ID_Prodotto NOT IN (SELECT IDTab FROM Listino_Descrizioni) ");
 } 
catch (Exception e149) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e149);
anywheresoftware.b4a.keywords.Common.LogImpl("4173867240",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
// Always returns an empty string. Success or failure of the steps shows up only in the log.
return "";
}
}
