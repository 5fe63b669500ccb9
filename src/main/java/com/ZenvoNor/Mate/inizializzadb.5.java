/*
 * Runs a fixed sequence of schema and data steps against the SQLite connection reached through
 * mostCurrent._main._ssql. It first archives old call rows, then adds tables and columns, seeds
 * one translation tag for the current company, and returns an empty string. Each ALTER step sets a
 * starting value in the same try block, so that value is written only on the run that adds the
 * column. The steps share only the connection, the company id and the global DateTime date format,
 * which the first step changes.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.sql.SQL;

// Database preparation routine: creates and alters local tables and seeds translation rows.
// Each step runs in its own try block so that a failing step (for example a table or column
// that already exists) only logs the error and the next steps still run.
public class inizializzadb extends Object{
/**
 * Static instance through which the method reaches _main's connection and company id.
 */
private static inizializzadb mostCurrent = new inizializzadb();

    /**
     * Always returns an empty string. Every statement sits inside a try block that catches
     * Exception, so callers only see step failures in the log.
     */
    public static String _prepara_db_5(BA _ba) throws Exception{
try {
// Archivio_Chiamate_Storico is created only when missing, so the archive step below runs on
// every run.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Archivio_Chiamate_Storico (  ID INTEGER, IDAzienda INTEGER, Numero TEXT, IDCliente INTEGER, DeviceCliente TEXT, Ora_Chiamata TEXT, Data_Chiamata TEXT, Stato TEXT, Inviata TEXT, PRIMARY KEY(ID) ) ");
// Current time in milliseconds, used as the base for the archive cutoff.
long _data_minima = DateTime.getNow();
// calls older than 15 days are moved to the history table
_data_minima = DateTime.Add(_data_minima,(int) (0),(int) (0),(int) (-15));
// DateTime's date format is global, so any later DateTime.Date call in the app also produces
// yyyyMMdd until something sets it again.
DateTime.setDateFormat("yyyyMMdd");
// The result is eight digits in year-month-day order, so a larger value is always a later day.
String _data_minima_testo = DateTime.Date(_data_minima);
// The cutoff is concatenated without quotes, so Data_Chiamata is compared with a numeric literal.
// ID is left out so the history table assigns its own keys. The copy comes before the delete, so
// if the insert throws, the delete is skipped and no rows are lost.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Archivio_Chiamate_Storico (IDAzienda, Numero, IDCliente, DeviceCliente, Ora_Chiamata, Data_Chiamata, Stato, Inviata) SELECT IDAzienda, Numero, IDCliente, DeviceCliente, Ora_Chiamata, Data_Chiamata, Stato, Inviata FROM Archivio_Chiamate WHERE Data_Chiamata < " + _data_minima_testo+" ");
// Uses the same cutoff text as the insert, so it removes exactly the rows just copied.
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Chiamate WHERE Data_Chiamata < " + _data_minima_testo+" ");
 } 
       catch (Exception e6) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e6);
// Unlike the other steps, this one logs only the exception message.
Common.LogImpl("4174063648", Common.LastException(_ba).getMessage(), 0);
 };
 try {
// The ALTER throws once the column exists. The UPDATE below it then never runs, so later runs do
// not reset Impegnato values to 0.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [Impegnato] Numeric");
// Rows that existed before the ALTER hold NULL in the new column, and this sets them to 0.
mostCurrent._main._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET Impegnato = 0");
 } 
       catch (Exception e11) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e11);
Common.LogImpl("4174063655", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
 try {
// Plain CREATE TABLE fails on every run after the first, and that failure is caught and logged. A
// row is keyed by order, order row, user and index together.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Ordine_Utenti (  ID_Ordine INTEGER, Riga_Ordine INTEGER, Qta NUMERIC, IDUtente INTEGER, Indice INTEGER, PRIMARY KEY(ID_Ordine,Riga_Ordine,IDUtente,Indice) ) ");
 } 
       catch (Exception e14) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e14);
Common.LogImpl("4174063668", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
 try {
// Created without Prezzo. The step below adds that column, so it must run after this one.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Vendite_Utenti (  ID NUMERIC, NumDoc NUMERIC, Id_Azienda NUMERIC, Logotipo TEXT, Progressivo TEXT, Anno TEXT, DataDoc TEXT, nCassa NUMERIC, nChiusura NUMERIC, Qta NUMERIC, IDProdotto NUMERIC, Descrizione TEXT, IDUtente NUMERIC, PRIMARY KEY(ID) ) ");
 } 
       catch (Exception e17) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e17);
Common.LogImpl("4174063688", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
 try {
// seed the 'ORDINE ELIMINATO' translation for languages 0..6 if it is missing
SQL.CursorWrapper _datitab = new SQL.CursorWrapper();
// Looks only at the current company's rows for this tag.
_datitab = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Tab_Traduzioni WHERE IDAzienda = " + mostCurrent._main._company_id+" AND ObjTag = 'ORDINE ELIMINATO' "));
// Finding even one existing row for the tag skips all seven inserts. Missing languages are
// therefore not filled in one by one.
if (_datitab.getRowCount()==0) { 
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',0,'ORDINE ELIMINATO','ORDINE ELIMINATO','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',1,'ORDINE ELIMINATO','ORDINE ELIMINATO','')");
// Languages 2 and 3 get their own text. The other language ids reuse the Italian tag.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',2,'ORDER CANCELED','ORDER CANCELED','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',3,'BESTELLUNG GELOSCHT','BESTELLUNG GELOSCHT','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',4,'ORDINE ELIMINATO','ORDINE ELIMINATO','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',5,'ORDINE ELIMINATO','ORDINE ELIMINATO','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',6,'ORDINE ELIMINATO','ORDINE ELIMINATO','')");
 };
// Reached only when no insert above throws.
_datitab.Close();
 } 
       catch (Exception e25) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e25);
Common.LogImpl("4174063712", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
try {
// Works both on a freshly created Vendite_Utenti and on an older one. It fails harmlessly once
// Prezzo is present.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Vendite_Utenti] ADD COLUMN [Prezzo] Numeric");
mostCurrent._main._ssql.ExecNonQuery("UPDATE [Vendite_Utenti] SET Prezzo = 0");
 } 
       catch (Exception e32) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e32);
Common.LogImpl("4174063718", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Listino ADD COLUMN RichiedePersonalizzazione TEXT ");
// The flag is stored as the text '0', not a number, matching the TEXT column type.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino SET RichiedePersonalizzazione = '0' ");
 } 
       catch (Exception e37) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e37);
Common.LogImpl("4174063729", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Archivio_Utenti ADD COLUMN IDPagamentoDefault Integer ");
// Existing users get 0 as their default payment id.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Utenti SET IDPagamentoDefault = 0 ");
 } 
       catch (Exception e42) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e42);
Common.LogImpl("4174063741", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
try {
// AUTOINCREMENT gives each row a new ID. Like the other plain CREATE TABLE steps, this logs an
// error on reruns.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Sinc_Vendite]\t([ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [IDDisp] INTEGER, [Operazione] TEXT, [Logotipo] TEXT, [Progressivo] TEXT, [Anno] TEXT, [DataDoc] TEXT, [nCassa] INTEGER, [nChiusura] INTEGER ) ");
 } 
       catch (Exception e47) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e47);
Common.LogImpl("4174063759", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE AnEntCont_DatiContabili ADD COLUMN FattureFineMese TEXT ");
// Stored as the text '0', like the Listino flag.
mostCurrent._main._ssql.ExecNonQuery("UPDATE AnEntCont_DatiContabili SET FattureFineMese = '0' ");
 } 
       catch (Exception e52) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e52);
Common.LogImpl("4174063770", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_TipiFidelity_Gestione ADD COLUMN TipoUso TEXT ");
// Existing rows start with an empty text rather than NULL.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TipiFidelity_Gestione SET TipoUso = '' ");
 } 
       catch (Exception e57) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e57);
Common.LogImpl("4174063781", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
// Reached after all steps, whether or not any of them failed.
return "";
}
}
