package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class inizializzadb {
	private static inizializzadb mostCurrent = new inizializzadb();

public static String _prepara_db_6(BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
long _id_ent_contabile = 0L;
int _cassa = 0;
long _id_int_fiscale = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cfg = null;
try {
 // adds the fiscal holder column to the sales tables; any failure aborts the whole upgrade
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Vendite_Pagamenti ADD COLUMN IDIntFiscale Integer ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Vendite_Variazioni ADD COLUMN IDIntFiscale Integer ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Vendite_Personalizzazioni ADD COLUMN IDIntFiscale Integer ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Vendite_Utenti ADD COLUMN IDIntFiscale Integer ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Sinc_Vendite ADD COLUMN IDIntFiscale Integer ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE tab_progressivi ADD COLUMN IDIntFiscale Integer ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE tab_progressivi ADD COLUMN nCassa Integer ");
try {
// Unlike the ALTERs above, a failure here is only logged and the upgrade goes on.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_RepartiReg_Gestione ADD COLUMN IDIntFiscale Integer ");
 } 
       catch (Exception e14) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e14);
Common.LogImpl("4174129190",BA.ObjectToString(Common.LastException(ba)),0);
 };
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_id_ent_contabile = (long) (0);
 // default fiscal holder of the company
_c1.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT ID FROM Anagrafica_EntitaContabili WHERE Device = 'BO' AND IntFiscDefault = '1' AND IDAzienda = "+mostCurrent._main._company_id)));
if (_c1.getRowCount()!=0) { 
_c1.setPosition((int) (0));
_id_ent_contabile = _c1.GetLong("ID");
 }else {
_id_ent_contabile = (long) (0);
 };
_c1.Close();
 // fall back to any fiscal holder, marking it as default
if (_id_ent_contabile==0) { 
// Only the first row's ID is kept, but the UPDATE below marks every matching holder of the company
// as default.
_c1.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT ID FROM Anagrafica_EntitaContabili WHERE Device = 'BO' AND IntestatarioFiscale = '1' AND IDAzienda = "+mostCurrent._main._company_id)));
if (_c1.getRowCount()!=0) { 
_c1.setPosition((int) (0));
_id_ent_contabile = _c1.GetLong("ID");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET IntFiscDefault = '1', Modificato = 'M' WHERE Device = 'BO' AND IntestatarioFiscale = '1' AND IDAzienda = "+mostCurrent._main._company_id);
 };
_c1.Close();
 };
 // last fall back: the point of sale of this terminal becomes the fiscal holder
if (_id_ent_contabile==0) { 
_c1.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT IDPuntoVendita FROM Tab_DispositiviApp WHERE IDAzienda = "+mostCurrent._main._company_id+" AND Progressivo = "+BA.NumberToString(mostCurrent._main._progressivoterminale)+" AND Tipo_Applicativo = 'MATE' ")));
if (_c1.getRowCount()!=0) { 
_c1.setPosition((int) (0));
// The point-of-sale ID is used directly as an ID of Anagrafica_EntitaContabili. The update below
// matches by that ID.
_id_ent_contabile = _c1.GetLong("IDPuntoVendita");
// If no holder has that ID, nothing is updated, but the ID is still used for every sales row.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET IntFiscDefault = '1', IntestatarioFiscale = '1', Modificato = 'M' WHERE Device = 'BO' AND ID = "+BA.NumberToString(_id_ent_contabile)+" AND IDAzienda = "+mostCurrent._main._company_id);
 };
_c1.Close();
 };
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This stays 0 when all three lookups found nothing, and 0 is then written everywhere below.
_id_int_fiscale = _id_ent_contabile;
_c1.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT  ID FROM    Tab_Retail_Param WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDDispSeriale = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+"")));
if (_c1.getRowCount()!=0) { 
_c1.setPosition((int) (0));
_cassa = _c1.GetInt("ID");
 }else {
// A device with no Tab_Retail_Param row for its serial gets register number 1.
_cassa = (int) (1);
 };
_c1.Close();
// These updates have no WHERE clause, so every existing row of each table gets the same holder and
// register.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Pagamenti SET IDIntFiscale = "+BA.NumberToString(_id_int_fiscale)+" ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Variazioni SET IDIntFiscale = "+BA.NumberToString(_id_int_fiscale)+" ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Personalizzazioni SET IDIntFiscale = "+BA.NumberToString(_id_int_fiscale)+" ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Utenti SET IDIntFiscale = "+BA.NumberToString(_id_int_fiscale)+" ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Sinc_Vendite SET IDIntFiscale = "+BA.NumberToString(_id_int_fiscale)+" ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE tab_progressivi SET IDIntFiscale = "+BA.NumberToString(_id_int_fiscale)+" ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE tab_progressivi SET nCassa = "+BA.NumberToString(_cassa)+" ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_RepartiReg_Gestione SET IDIntFiscale = "+BA.NumberToString(_id_int_fiscale)+" ");
 // RepartoRicarica switches from the department number to the department ID
_cfg = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cfg.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT IDTab FROM Tab_TipiFidelity_Gestione ")));
{
final int step35 = 1;
// With no rows the limit is -1 and the loop body never runs.
final int limit35 = (int) (_cfg.getRowCount()-1);
for (int _i = (int) (0); (step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35); _i = ((int)(0 + _i + step35))) {
_cfg.setPosition(_i);
// This is not repeatable. A second run would match the stored ID against NrReparto. A department
// number with no match leaves RepartoRicarica NULL.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TipiFidelity_Gestione SET RepartoRicarica = (SELECT TRG.IDTab FROM Tab_RepartiReg_Gestione AS TRG WHERE TRG.NrReparto = Tab_TipiFidelity_Gestione.RepartoRicarica) WHERE IDTab = "+BA.NumberToString(_cfg.GetLong("IDTab")));
mostCurrent._apiutils._prepataagg_tabella(ba,_cfg.GetLong("IDTab"),"M","Tab_TipiFidelity");
 }
};
_cfg.Close();
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This lookup is not filtered by company. Only the first parameter row without a holder is
// assigned.
_c1.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT ID FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" AND (IDIntFiscale = 0 OR IDIntFiscale IS NULL) ")));
if (_c1.getRowCount()!=0) { 
_c1.setPosition((int) (0));
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Retail_Param SET IDIntFiscale = "+BA.NumberToString(_id_int_fiscale)+" WHERE ID = "+BA.NumberToString(_c1.GetInt("ID"))+" AND IDDispSeriale = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" ");
 };
_c1.Close();
// This is queued and runs after this method returns, not inline. It is only reached if every step
// above succeeded.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2((ba.processBA == null ? ba : ba.processBA),(Object)(mostCurrent._syncservice.getObject()),"Invia_Retail_Param",(Object)(anywheresoftware.b4a.keywords.Common.Null));
 } 
       catch (Exception e10) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e10);Common.LogImpl("4174129287",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
/**
 * Upgrade step that adds the invoice menu entries, new tables and new columns. Each block has its
 * own try, so a failing block is only logged and the next one still runs. Inside a block, the
 * first failing statement skips the rest of it.
 */
public static String _prepara_db_7(BA ba) throws Exception{
try {
// The IDs are fixed and chained. Page 5 holds group 5, which holds elements 37 and 38.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Pagine (ID, IDMenu, Codice, Alias, Obsoleto, Indice, DesktopManage) VALUES (5, 1, '000005', 'FATT', '0', 5, '0') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Pagine_Descrizioni (ID, IDPagina, IDLingua, Descrizione, Note) VALUES (5, 5, 0, 'Fatture', '') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Gruppi (ID, IDPagina, Codice, Alias, Obsoleto, Indice) VALUES (5, 5, '000005', 'FATT', '0', 1) ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Gruppi_Descrizioni (ID, IDGruppo, IDLingua, Descrizione, Note) VALUES (5, 5, 0, '', '') ");
 } 
       catch (Exception e5) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e5);Common.LogImpl("4174194705",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
// FunzioneDLL 19 and 20 match the Tab_UserControl IDs inserted below.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (37, 5, '000037', 'FATT', '0', 1, 'ListButton', 19, '', '') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (37, 37, 0, 'Fatture', '') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (38, 5, '000038', 'FATRIE', '0', 2, 'ListButton', 20, '', '') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (38, 38, 0, 'Fatture Riepilogative', '') ");
 } 
       catch (Exception e14) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e14);Common.LogImpl("4174194722",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (19,'','BackOffice_Fatture',0,'','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (20,'','BackOffice_FattureRiepilogative',0,'','') ");
 } 
       catch (Exception e21) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e21);Common.LogImpl("4174194733",Common.LastException(ba).getMessage(),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [FasceOrarie_Azienda]( [ID] INTEGER, [IDAzienda] INTEGER, [Giorno] INTEGER, [Turno] INTEGER, [DescrTurno] TEXT, [InizioTurno] TEXT, [FineTurno] TEXT, [SoTavoloAttivo] TEXT, [SoAsportoAttivo] TEXT, [SoDomicilioAttivo] TEXT, [TipoFascia] TEXT, PRIMARY KEY (ID)) ");
 } 
       catch (Exception e23) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e23);Common.LogImpl("4174194753",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Listino_Ordinamento]( [IDProdotto] INTEGER, [IDAzienda] INTEGER, [IDUtente] INTEGER, [Posizione] INTEGER, PRIMARY KEY (IDProdotto, IDAzienda, IDUtente)) ");
 } 
       catch (Exception e26) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e26);Common.LogImpl("4174194766",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Ordine_Segnaposti (  ID_Ordine INTEGER, Riga_Ordine INTEGER, Riga_Posto INTEGER, NumeroPosto INTEGER, PRIMARY KEY(ID_Ordine,Riga_Ordine,Riga_Posto) ) ");
 } 
       catch (Exception e29) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e29);Common.LogImpl("4174194777",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_SpeseTrasporto_Gestione ADD COLUMN UnitaVendita TEXT ");
// This runs only if the ALTER succeeded, so values already in place are not reset on a rerun.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_SpeseTrasporto_Gestione SET UnitaVendita = 'D' ");
 } 
       catch (Exception e33) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e33);Common.LogImpl("4174194789",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
// If one of these columns already exists, the ALTER throws and the following columns are not
// added.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Log_Eventi ADD COLUMN Area TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_Eventi SET Area = 'ORDINI' ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Log_Eventi ADD COLUMN Delta NUMERIC ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_Eventi SET Delta = 0 ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Log_Eventi ADD COLUMN Inviato TEXT ");
// Existing log rows are marked as already sent ('1').
mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_Eventi SET Inviato = '1' ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Log_Eventi ADD COLUMN IDDispSeriale INTEGER ");
// Every existing log row is stamped with this device's serial ID.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_Eventi SET IDDispSeriale = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" ");
 } 
       catch (Exception e43) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e43);Common.LogImpl("4174194814",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
// PesoNetto is only added if PesoLordo was added first.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Listino ADD COLUMN PesoLordo NUMERIC ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino SET PesoLordo = 0 ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Listino ADD COLUMN PesoNetto NUMERIC ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino SET PesoNetto = 0 ");
 } 
       catch (Exception e49) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e49);Common.LogImpl("4174194830",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
}
