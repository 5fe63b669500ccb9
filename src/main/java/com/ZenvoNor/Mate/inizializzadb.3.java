package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;

/**
 * This module holds the schema steps for the local database. mostCurrent is one static instance,
 * through which the static method reaches _main, _utils and _dbutils.
 */
public class inizializzadb {
private static inizializzadb mostCurrent = new inizializzadb();

/**
 * _prepara_db_3 reads the database from _main._ssql, so this field must reference a main_2 with an
 * open SQL before the method runs. If it is null, the guarded steps only log the failure, but the
 * rebuild step throws.
 */
public main_2 _main = null;
public utils _utils = null;
public dbutils _dbutils = null;
// Each schema step runs on its own: a failing step (e.g. already applied) is logged and the next one goes on.
public static String _prepara_db_3(anywheresoftware.b4a.BA _ba) throws Exception{
// These locals serve only the Mov_magazzino copy: _c walks the source movements and _c0 is the
// per-row Listino lookup.
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c0 = null;
long _idmov = 0L;
String _codbarcode = "";
String _descrizione = "";
String _qtamov = "";
try {
// Statements that share a try form one group. The first one that throws skips the rest of its
// group, so Sinc_Tabella is created only when creating Sinc_Listino succeeds. No transaction is
// opened, so statements that ran before the failure stay applied.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Sinc_Listino]( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [IDProdotto] INTEGER, [IDDisp] INTEGER, [Operazione] TEXT) ");
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Sinc_Tabella]( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [IDTab] INTEGER, [IDDisp] INTEGER, [NomeTabella] TEXT, [Operazione] TEXT) ");
} 
       catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);
// The exception is stored on the process BA when there is one, otherwise on _ba, so that
// LastException(_ba) reads it back for the log.
anywheresoftware.b4a.keywords.Common.LogImpl("4173932570",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
 try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Sinc_Utenti]( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [IDUtente] INTEGER, [IDDisp] INTEGER, [Operazione] TEXT) ");
 } 
       catch (Exception e13) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932582",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
 // Rebuild Tab_TipiVariazioni_Gestione without the Expr1 column
if (mostCurrent._dbutils._fieldexists(_ba,mostCurrent._main._ssql,"Expr1","Tab_TipiVariazioni_Gestione")) { 
// This step has no try block, so any failure here ends the method with an exception and none of
// the later steps run. That includes a Tab_TipiVariazioni_Gestione_temp table that already exists.
// The copy keeps only ID, IDTab, Gestione and SegnoMovMag, so every other column of the old table
// is lost when it is dropped.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiVariazioni_Gestione_temp]( [ID]  NUMERIC, [IDTab]  NUMERIC, [Gestione] TEXT, SegnoMovMag TEXT, PRIMARY KEY (ID))");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TipiVariazioni_Gestione_temp SELECT ID,IDTab,Gestione,SegnoMovMag FROM Tab_TipiVariazioni_Gestione ");
// The drop comes only after the copy, so the rows survive, and the rename comes last so the new
// table takes the old name. No transaction is opened, so if a later statement throws, the
// statements already run stay applied.
mostCurrent._main._ssql.ExecNonQuery("DROP TABLE Tab_TipiVariazioni_Gestione ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_TipiVariazioni_Gestione_temp RENAME TO Tab_TipiVariazioni_Gestione");
 };
 try {
// FunzioneDLL 11 equals the ID of the Tab_UserControl row inserted two lines below. The same
// pairing holds for element 24 with 12, 26 with 13 and 30 with 14. The IDs are fixed, so every
// database gets the same values.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (23,4,'000023','TRADUZ','0',4,'ListButton',11,'','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (23,23,0,'Traduzioni','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (11,'','BackOffice_Traduzioni',0,'','') ");
 } 
       catch (Exception e32) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e32);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932612",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
 try {
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (24,4,'000024','FLAG_A','0',5,'ListButton',12,'','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (24,24,0,'Parametri di configurazione','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (12,'','BackOffice_FlagAzienda',0,'','') ");
 } 
       catch (Exception e41) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e41);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932626",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
 try {
// This element uses FunzioneDLL 1 and FunzioneSpecifica 21, which equals the ID of the
// Tab_TabelleBase row below. That ID is in turn the IDTabellaBase of the Tab_TabelleAggiuntive
// row. Elements 27, 28 and 29 follow the same pattern with 34, 27 and 35.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (25,1,'000025','TIPI_PAG','0',21,'ListButton',1,21,'') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (25,25,0,'Pagamenti','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (21,'Tab_TipiPagamento','',0,0,1,0,13,0,6) ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (24,0,21,'IDTab','Tab_TipiPagamento_Gestione','Gestione','BackOffice_Tab_TipiPagamento_Gestione','',0) ");
 } 
       catch (Exception e50) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e50);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932645",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// Each ALTER is followed by an UPDATE that fills the new column for existing rows, which SQLite
// would otherwise leave NULL. If the column already exists, the ALTER throws and the UPDATE is
// skipped, so a rerun never resets stored values. Here TempoComDiff is added only when
// StampaComDiff was new.
mostCurrent._main._ssql.ExecNonQuery("ALTER Table Flag_Azienda ADD StampaComDiff TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE [Flag_Azienda] Set StampaComDiff = '0' ");
mostCurrent._main._ssql.ExecNonQuery("ALTER Table Flag_Azienda ADD TempoComDiff Numeric ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE [Flag_Azienda] Set TempoComDiff = 0 ");
 } 
       catch (Exception e58) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e58);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932660",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER Table Flag_Azienda ADD StampaStampante Numeric ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE [Flag_Azienda] Set StampaStampante = 0 ");
 } 
       catch (Exception e63) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e63);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932669",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// Tab_Conti gets ID_Tavolo_Collegato only when this CREATE succeeds, because both statements share
// one group.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_Conti_Ospiti]( [ID] Numeric, [ID_Conto] Numeric, [ID_Cliente] Numeric, [Device_Cliente] TEXT, [PersonaDiRiferimento] TEXT, PRIMARY KEY (ID)) ");
mostCurrent._main._ssql.ExecNonQuery("ALTER Table Tab_Conti ADD ID_Tavolo_Collegato Numeric ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Conti] SET ID_Tavolo_Collegato = 0 ");
 } 
       catch (Exception e70) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e70);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932688",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER Table Archivio_Utenti ADD DallasKey TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE [Archivio_Utenti] Set DallasKey = '' ");
 } 
       catch (Exception e75) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e75);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932699",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Sinc_Fidelity]( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [IDFidelity] INTEGER, [IDDisp] INTEGER, [Operazione] TEXT) ");
 } 
       catch (Exception e79) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e79);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932713",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (26,2,'000026','FIDELT','0',3,'ListButton',13,'','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (26,26,0,'Fidelity','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (13,'','BackOffice_Fidelity',0,'','') ");
 } 
       catch (Exception e85) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e85);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932726",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
 // Create Mov_magazzino and copy the company's movements from Mag_movimento_apg into it
try {
// If Mov_magazzino already exists, this CREATE throws and the whole copy below is skipped.
// Movements are therefore copied only on the run that creates the table.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Mov_magazzino] ([ID] Numeric,[IDAzienda] Numeric,[Data] TEXT,[Ora] TEXT,[IDDocumento] Numeric,[TipoDoc] TEXT,[ProgressivoDoc] TEXT,[DataDocumento] TEXT,[nCassaDoc] Numeric,[nChiusuraDoc] Numeric,[IDCausale] Numeric,[IDEntita] Numeric,[DeviceEntita] TEXT,[RigaDocumento] Numeric,[Operazione] TEXT,[IDProdottoUniv] Numeric,[TipoProdotto] TEXT,[IDProdotto] Numeric,[CodProdotto] TEXT,[Descrizione] TEXT,[Segno] TEXT,[Qta] Numeric,[QtaMov] Numeric,[IDUm] Numeric,[Annullato] TEXT,[Trasferito] TEXT,PRIMARY KEY (ID))  ");
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only movements of main_2._company_id are read, and the same value is written as IDAzienda of the
// copied rows.
_c.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT * FROM Mag_movimento_apg WHERE IDAzienda = "+main_2._company_id+" ")));
{
final int step91 = 1;
// With no source rows the limit is -1 and the loop body never runs. For example, 3 rows give
// positions 0, 1 and 2.
final int limit91 = (int) (_c.getRowCount()-1);
for (int _i = (int) (0) ; (step91 > 0 && _i <= limit91) || (step91 < 0 && _i >= limit91); _i = ((int)(0 + _i + step91)) ) {
_c.setPosition(_i);
_idmov = 0L;
_codbarcode = "";
_descrizione = "";
// The ID is requested again for every row, after the previous row's insert has run.
_idmov = mostCurrent._utils._getmaxid(_ba,"Mov_magazzino","ID");
_c0 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c0.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino WHERE ID_Prodotto = "+BA.NumberToString(_c.GetLong("IDProdotto"))+" AND IDAzienda = "+main_2._company_id+" ")));
// Only the first Listino row for the product is used. When there is no match, the barcode and
// description stay empty.
if (_c0.getRowCount()!=0) { 
_c0.setPosition((int) (0));
_codbarcode = _c0.GetString("BarCode");
_descrizione = _c0.GetString("Prodotto");
 }else {
_codbarcode = "";
_descrizione = "";
 };
// _c0 is closed on every row before the next lookup opens a new cursor.
_c0.Close();
_qtamov = "";
 // The moved quantity carries the sign unless it is "+"
if ((_c.GetString("Segno")).equals("+")) { 
_qtamov = BA.NumberToString(_c.GetDouble("Qta"));
 }else {
// Example: Segno "-" with Qta 2.5 gives QtaMov "-2.5". The Qta column itself is stored without the
// sign, which is kept separately in Segno.
_qtamov = _c.GetString("Segno")+BA.NumberToString(_c.GetDouble("Qta"));
 };
// The eleven ? placeholders match the eleven list items in order, so adding a text column means
// changing both. Numbers are concatenated into the statement instead. Some values are fixed:
// nChiusuraDoc 1, DeviceEntita 'BO' and Trasferito '0'. IDEntita comes from IDMittente and TipoDoc
// from LogotipoDoc. Both IDProdottoUniv and IDProdotto come from IDProdotto.
mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Mov_Magazzino (ID, IDAzienda, Data, Ora, IDDocumento, TipoDoc, ProgressivoDoc, DataDocumento, nCassaDoc, nChiusuraDoc, IDCausale, IDEntita, DeviceEntita, RigaDocumento, Operazione, IDProdottoUniv, TipoProdotto, IDProdotto, CodProdotto, Descrizione, Segno, Qta, QtaMov, IDUm, Annullato, Trasferito) VALUES ("+BA.NumberToString(_idmov)+", "+main_2._company_id+", ?, ?, "+BA.NumberToString(_c.GetLong("IDDocumento"))+", ?, "+BA.NumberToString(_c.GetLong("ProgressivoDoc"))+", ?, "+BA.NumberToString(_c.GetInt("nCassaDoc"))+", 1, "+BA.NumberToString(_c.GetLong("IDCausale"))+", "+BA.NumberToString(_c.GetLong("IDMittente"))+", 'BO', "+BA.NumberToString(_c.GetInt("RigaDocumento"))+", ?, "+BA.NumberToString(_c.GetLong("IDProdotto"))+", ?, "+BA.NumberToString(_c.GetLong("IDProdotto"))+", ?, ?, ?, "+BA.NumberToString(_c.GetDouble("Qta"))+", ?, "+BA.NumberToString(_c.GetLong("IDUm"))+", ?, '0' )",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_c.GetString("Data"),_c.GetString("Ora"),_c.GetString("LogotipoDoc"),_c.GetString("DataDocumento"),_c.GetString("Operazione"),_c.GetString("TipoProdotto"),_codbarcode,_descrizione,_c.GetString("Segno"),_qtamov,_c.GetString("Annullato")}));
 }
};
_c.Close();
 } 
       catch (Exception e111) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e111);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932843",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Conti_Ospiti ADD COLUMN IDInRoom Numeric");
// With NUMERIC affinity SQLite stores the text '0' as the number 0, while the TEXT date columns
// keep the string '0'.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Conti_Ospiti SET IDInRoom = '0' ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Conti_Ospiti ADD COLUMN DataArrivo TEXT");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Conti_Ospiti SET DataArrivo = '0' ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Conti_Ospiti ADD COLUMN DataPartenza TEXT");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Conti_Ospiti SET DataPartenza = '0' ");
 } 
       catch (Exception e117) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e117);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932865",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Conti_Ospiti ADD COLUMN PrenNumb Numeric");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Conti_Ospiti SET PrenNumb = '0' ");
 } 
       catch (Exception e121) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e121);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932876",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// This is one group: if SO_MinAttesaAsporto already exists, none of the later columns on either
// table is added or filled, including the device flags.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Flag_azienda] ADD SO_MinAttesaAsporto Numeric ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Flag_azienda] ADD SO_MinAttesaDomicilio Numeric ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Flag_azienda] ADD SO_MinAttesaTavolo Numeric ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Flag_azienda SET SO_MinAttesaAsporto = 0 ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Flag_azienda SET SO_MinAttesaDomicilio = 0 ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Flag_azienda SET SO_MinAttesaTavolo = 0 ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Tab_DispositiviApp] ADD SO_AccettaOrdAsporto TEXT ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Tab_DispositiviApp] ADD SO_AccettaOrdDomicilio TEXT ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Tab_DispositiviApp] ADD SO_AccettaOrdTavolo TEXT ");
 // New device flags start from the current app settings
mostCurrent._main._ssql.ExecNonQuery((mostCurrent._main._abilitaoasporto?"UPDATE Tab_DispositiviApp SET SO_AccettaOrdAsporto = '1' ":"UPDATE Tab_DispositiviApp SET SO_AccettaOrdAsporto = '0' "));
mostCurrent._main._ssql.ExecNonQuery((mostCurrent._main._abilitaodomicilio?"UPDATE Tab_DispositiviApp SET SO_AccettaOrdDomicilio = '1' ":"UPDATE Tab_DispositiviApp SET SO_AccettaOrdDomicilio = '0' "));
mostCurrent._main._ssql.ExecNonQuery((mostCurrent._main._abilitaotavolo?"UPDATE Tab_DispositiviApp SET SO_AccettaOrdTavolo = '1' ":"UPDATE Tab_DispositiviApp SET SO_AccettaOrdTavolo = '0' "));
 } 
       catch (Exception e145) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e145);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932924",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Listino] ADD PresenteSuKIOSK TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino SET PresenteSuKIOSK = '0' ");
 } 
       catch (Exception e150) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e150);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932937",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Listino] ADD IDCentroDiCosto Numeric ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino SET IDCentroDiCosto = 0 ");
 } 
       catch (Exception e155) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e155);
// This step and several later ones log the whole exception object as text instead of only its
// message.
anywheresoftware.b4a.keywords.Common.LogImpl("4173932946",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Archivio_Chiamate (  ID INTEGER, IDAzienda INTEGER, Numero TEXT, IDCliente INTEGER, DeviceCliente TEXT, Ora_Chiamata TEXT, Data_Chiamata TEXT, Stato TEXT, Inviata TEXT, PRIMARY KEY(ID) ) ");
 } 
       catch (Exception e160) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e160);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932962",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Tab_RepartiReg_Gestione] ADD NrReparto TEXT ");
// NrReparto is filled from the Descrizione of the row with the same IDTab, with no filter on
// IDLingua. With no such row the column becomes NULL. With several rows, SQLite uses the first row
// the subquery returns.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_RepartiReg_Gestione SET NrReparto = (SELECT Tab_RepartiReg_Descrizioni.Descrizione FROM Tab_RepartiReg_Descrizioni WHERE Tab_RepartiReg_Descrizioni.IDTab = Tab_RepartiReg_Gestione.IDTab) ");
 } 
       catch (Exception e165) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e165);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932976",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Ordine_Lock ( ID_Ordine\tNUMERIC, Bloccato\tTEXT, TerminaleNr\tNUMERIC, TerminaleTipo\tTEXT, IDUtente\tNUMERIC, PRIMARY KEY(ID_Ordine)\t)");
 } 
       catch (Exception e168) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e168);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932991",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_Impostazioni_Email]( [ID] Numeric, [IDAzienda] Numeric, [SMTP_Host] TEXT, [SMTP_Port] Numeric, [SMTP_Credential_User] TEXT, [SMTP_Credential_Psw] TEXT, [SMTP_SSL] TEXT, [SMTP_TLS] TEXT, [InviaFattAmministr] TEXT, [EmailAmministr] TEXT, PRIMARY KEY (ID)) ");
 } 
       catch (Exception e171) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e171);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933011",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Vendite_testa ADD COLUMN InviatoAmm TEXT ");
// Existing sales rows get '1', while most other flags added in this method start at '0'.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_testa SET InviatoAmm = '1'  ");
 } 
       catch (Exception e176) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e176);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933023",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Stampanti_Gestione ADD COLUMN ContrastoVariazioni TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Stampanti_Gestione SET ContrastoVariazioni = '0'  ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Stampanti_Gestione ADD COLUMN BeepAttivo TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Stampanti_Gestione SET BeepAttivo = '0'  ");
 } 
       catch (Exception e183) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e183);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933042",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Sinc_Anagrafiche]( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [IDEntita] INTEGER, [DeviceEntita] TEXT, [IDDisp] INTEGER, [Operazione] TEXT) ");
 } 
       catch (Exception e187) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e187);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933058",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Ordine_Det ADD COLUMN InPreparazione TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Det SET InPreparazione = '0'  ");
 } 
       catch (Exception e192) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e192);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933069",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Ordine_Det ADD COLUMN InPreparazione_Ora TEXT ");
// Existing detail rows get this fixed timestamp instead of staying NULL.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Det SET InPreparazione_Ora = '1900-01-01T00:00:00'  ");
 } 
       catch (Exception e194) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e194);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933080",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Archivio_Fidelity ADD COLUMN QRCode TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Fidelity SET QRCode = ''  ");
 } 
       catch (Exception e199) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e199);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933090",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Listino_Stampanti]( [ID] Numeric, [IDTab] Numeric, [IDStampante] Numeric, [Layout] TEXT, PRIMARY KEY (ID)) ");
 } 
       catch (Exception e204) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e204);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933104",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
try {
// The key is (IDAzienda, TipoProd, IDTab). ID is not part of it, unlike in the other tables
// created here.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Archivio_Prodotti]( [ID] Numeric, [IDAzienda] Numeric, [TipoProd] TEXT, [IDTab] Numeric, [Codice] TEXT, [CodiceComposto] TEXT, [Alias] TEXT, [Obsoleto] TEXT, PRIMARY KEY (IDAzienda, TipoProd, IDTab))");
 } 
       catch (Exception e209) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e209);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933121",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Archivio_Prodotti_Barcode]( [ID] Numeric, [IDUniversale] Numeric, [IDDettaglio] Numeric, [Barcode] TEXT, [QtaProdotto] Numeric, PRIMARY KEY (ID)) ");
 } 
       catch (Exception e213) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e213);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933135",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Archivio_Prodotti_Descrizioni]( [ID] Numeric, [IDUniversale] Numeric, [IDLingua] Numeric, [Descrizione] TEXT, [Note] TEXT, PRIMARY KEY (ID))");
 } 
       catch (Exception e216) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e216);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933149",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Archivio_Utenti ADD COLUMN Fattorino TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Utenti SET Fattorino = '0'  ");
 } 
       catch (Exception e222) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e222);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933159",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Ordine_Testa ADD COLUMN IDFattorino Numeric ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Testa SET IDFattorino = 0  ");
 } 
       catch (Exception e227) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e227);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933167",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Vendite_Testa ADD COLUMN IDFattorino Numeric ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET IDFattorino = 0  ");
 } 
       catch (Exception e232) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e232);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933175",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// IDSoglia is added to Tab_TipiVariazioni_Gestione only when all three CREATE statements succeed.
// It has to stay after the Expr1 rebuild above, because that rebuild keeps only four columns.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_SoglieVariazioni ( ID\tNUMERIC, IDAzienda\tNUMERIC, Codice\tTEXT, Alias\tTEXT, Obsoleto\tNUMERIC, PRIMARY KEY(ID) )");
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_SoglieVariazioni_Descrizioni ( ID\tNUMERIC, IDTab\tNUMERIC, IDLingua\tNUMERIC, Descrizione\tTEXT, Note\tTEXT, PRIMARY KEY(ID) )");
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_SoglieVariazioni_Gestione ( ID\tNUMERIC, IDTab\tNUMERIC, Soglia\tNUMERIC, nMinimoVariaz\tNUMERIC, Segno\tTEXT, Valore\tNUMERIC, PRIMARY KEY(ID) ) ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_TipiVariazioni_Gestione ADD COLUMN IDSoglia Numeric ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TipiVariazioni_Gestione SET IDSoglia = 0  ");
 } 
       catch (Exception e242) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e242);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933215",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (27,1,'000027','SOGL_VAR','0',22,'ListButton',1,34,'') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (27,27,0,'Soglie Variazioni','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (34,'Tab_SoglieVariazioni','',0,0,1,0,42,0,6) ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (25,0,34,'IDTab','Tab_SoglieVariazioni_Gestione','Gestione','BackOffice_Tab_SoglieVariazioni_Gestione','',0) ");
 } 
       catch (Exception e251) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e251);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933238",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Ordine_Pagamenti ( ID\tNUMERIC, ID_Ordine\tNUMERIC, DataPagamento\tTEXT, OraPagamento\tTEXT, Valore\tNUMERIC, Romana\tTEXT, nDivisione Numeric, nSelezionati Numeric, PRIMARY KEY(ID) ) ");
 } 
       catch (Exception e256) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e256);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933255",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_Ingredienti_Gestione( [ID] NUMERIC, [IDTab] NUMERIC, [IDStampante] NUMERIC, [IngrBase] TEXT, PRIMARY KEY (ID)) ");
 } 
       catch (Exception e260) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e260);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933267",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (26,0,1,'IDTab','Tab_Ingredienti_Gestione','Gestione','BackOffice_Tab_Ingredienti_Gestione','',0) ");
 } 
       catch (Exception e265) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e265);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933276",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Vendite_det_RifDoc]( [ID] NUMERIC, [NumDoc] NUMERIC, [Id_Azienda]\tNumeric, [Logotipo]\tTEXT, [Progressivo]\tTEXT, [Anno]\tTEXT, [IDIntFiscale]\tNumeric, [nCassa]\tNumeric, [nChiusura]\tNumeric, [DataDoc]\tTEXT, [Riga] NUMERIC, [TipoDocRif] TEXT, [NrDocRif] TEXT, [DataDocRif] TEXT, [NumItem] TEXT, [CodCommessa] TEXT, [CUP] TEXT, [CIG] TEXT, PRIMARY KEY (ID)) ");
 } 
       catch (Exception e269) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e269);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933304",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE AnEntCont_DatiContabili ADD COLUMN IDListino Numeric ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE AnEntCont_DatiContabili SET IDListino = 0  ");
 } 
       catch (Exception e274) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e274);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933314",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_TipiSocieta ( ID\tNUMERIC, IDAzienda\tNUMERIC, Codice\tTEXT, Alias\tTEXT, Obsoleto\tNUMERIC, PRIMARY KEY(ID) )");
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_TipiSocieta_Descrizioni ( ID\tNUMERIC, IDTab\tNUMERIC, IDLingua\tNUMERIC, Descrizione\tTEXT, Note\tTEXT, PRIMARY KEY(ID) )");
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_TipiSocieta_Gestione ( ID\tNUMERIC, IDTab\tTEXT, PA\tTEXT, PRIMARY KEY(ID) ) ");
 } 
       catch (Exception e280) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e280);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933348",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Vendite_det_RifDoc ADD COLUMN IDDet Numeric ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_det_RifDoc SET IDDet = 0  ");
 } 
       catch (Exception e285) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e285);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933359",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Vendite_Testa ADD COLUMN Causale TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET Causale = ''  ");
 } 
       catch (Exception e290) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e290);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933370",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("\tCREATE TABLE [Archivio_Prenotazioni]( [ID_Prenotazione] Numeric, [ID_Azienda] Numeric, [ID_Tavolo] Numeric, [ID_Festa] Numeric, [Nome] TEXT, [Giorno] TEXT, [Da_Ora] TEXT, [A_Ora] TEXT, [Posti] Numeric, [Note] TEXT, [Colore] TEXT, [NEtichette] Numeric, [Pagato] TEXT, [Acconto] Numeric, [IDCliente] Numeric, [DeviceCliente] TEXT, [IDOrdineAssociato] Numeric, [ID_Sala] Numeric, PRIMARY KEY (ID_Prenotazione))");
 } 
       catch (Exception e293) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e293);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933397",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_SpeseTrasporto ( ID\tNUMERIC, IDAzienda\tNUMERIC, Codice\tTEXT, Alias\tTEXT, Obsoleto\tNUMERIC, PRIMARY KEY(ID) )");
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_SpeseTrasporto_Descrizioni ( ID\tNUMERIC, IDTab\tNUMERIC, IDLingua\tNUMERIC, Descrizione\tTEXT, Note\tTEXT, PRIMARY KEY(ID) )");
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_SpeseTrasporto_Gestione ( ID\tNUMERIC, IDTab\tNUMERIC, TipoSoglia\tTEXT, IDReparto\tNumeric, PRIMARY KEY(ID) ) ");
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_SpeseTrasporto_Soglie ( ID\tNUMERIC, IDTab\tNUMERIC, Riga\tNUMERIC, Soglia\tNUMERIC, Costo\tNUMERIC, PRIMARY KEY(ID) ) ");
 } 
       catch (Exception e301) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e301);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933442",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (28,1,'000028','TIPI_SOC','0',23,'ListButton',1,27,'') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (28,28,0,'Tipi Societ\u00e0','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (27,'Tab_TipiSocieta','',0,0,1,0,39,0,6) ");
 } 
       catch (Exception e306) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e306);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933463",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// This insert is kept in its own try, so it is attempted even when the menu rows above fail.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (29,0,27,'IDTab','Tab_TipiSocieta_Gestione','Gestione','BackOffice_Tab_TipiSocieta','',0) ");
 } 
       catch (Exception e308) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e308);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933469",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (29,1,'000029','SPES_TR','0',24,'ListButton',1,35,'') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (29,29,0,'Spese di Trasporto','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (35,'Tab_SpeseTrasporto','',0,0,1,0,43,0,6) ");
 } 
       catch (Exception e312) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e312);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933488",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// Both rows point at base table 35, with IDs 27 and 28 and different Descrizione values. A failure
// on the first row skips the second.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (27,0,35,'IDTab','Tab_SpeseTrasporto','Gestione','BackOffice_Tab_SpeseTrasporto_Gestione','',0) ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (28,0,35,'IDTab','Tab_SpeseTrasporto','Soglie','BackOffice_Tab_SpeseTrasporto_Soglie','',0) ");
 } 
       catch (Exception e317) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e317);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933499",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (30,4,'000030','DATI_AZ','0',6,'ListButton',14,'','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (30,30,0,'Dati azienda','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (14,'','BackOffice_DatiAzienda',0,'','') ");
 } 
       catch (Exception e322) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e322);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933517",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
// The method always returns an empty string. Failures show up only in the log, except for the
// unguarded rebuild step, which throws.
return "";
}
}
