package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/*
 * Part of the class inizializzadb. This part holds the method that prepares the local
 * database: each step creates tables, adds columns or fills in rows in its own try block,
 * so a failing step does not stop the following ones.
 */
public class inizializzadb {

    /**
     * Gives access to _main, whose _ssql is the database connection every step uses.
     */
    private static inizializzadb mostCurrent = new inizializzadb();

    // Each step's failure is recorded as the last exception and, for most steps, logged.
    public static String _prepara_db_9(BA ba) throws Exception {
        // CREATE TABLE has no IF NOT EXISTS, so after the first run this throws and only logs.
        // Adding IF NOT EXISTS would stop that log entry but change nothing else.
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Log_RT ( ID INTEGER PRIMARY KEY AUTOINCREMENT, Data TEXT, Ora TEXT, Protocollo TEXT, IndirizzoIP TEXT, Verso TEXT, Testo TEXT) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            // Some steps log the whole exception as a string and others log only getMessage().
            // Both go through the same last-exception slot.
            Common.LogImpl("4174325776", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Log_SocketConti ( ID INTEGER PRIMARY KEY AUTOINCREMENT, Data TEXT, Ora TEXT, Device TEXT, Testo TEXT) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325790", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Adding a column that already exists raises a duplicate column error, which skips the
            // UPDATE that follows. The backfill therefore runs only once, when the column is new,
            // and later runs never overwrite values the program has stored since.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Listino_Ingredienti ADD COLUMN Costo Numeric");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Ingredienti SET Costo = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325801", Common.LastException(ba).getMessage(), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Listino_Ingredienti ADD COLUMN TipoRiga TEXT");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Ingredienti SET TipoRiga = 'I' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325810", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // This step and the next record the exception without logging it, so repeated failures
            // here leave no log line.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD OrdineConsegna NUMERIC ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        }
        // These ten ALTERs stand or fall together. Once Inviato exists, the first ALTER throws and
        // the other nine are never tried. A database that has Inviato but lacks any later column
        // will keep lacking it.
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD Inviato TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD Inviato_Ora TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD Stampato TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD Stampato_Ora TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD Evaso TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD Evaso_Ora TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD InPreparazione TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD InPreparazione_Ora TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD ProssimaPrep TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD ProssimaPrep_Ora TEXT ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        }
        try {
            // Square-bracket identifiers are accepted by SQLite as quoted names. ID here is
            // Numeric rather than INTEGER PRIMARY KEY, so it is not an auto-assigned rowid and
            // callers must supply it.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiMultiGusto_PrzMenuFissi] ( [ID] Numeric ,[IDTab] Numeric ,[Riga] Numeric ,[TipoGestione]  TEXT ,[DifferenzaValore] Numeric, PRIMARY KEY (ID) )");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325858", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Archivio_Moduli ADD idDispositivoCollegato Integer  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Archivio_Moduli] Set idDispositivoCollegato = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325868", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Archivio_Moduli ADD TipoDispCollegato TEXT  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Archivio_Moduli] Set TipoDispCollegato = '' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325878", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Tab_Categorie_Gestione] ADD NrBanco Integer ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Categorie_Gestione SET NrBanco = 1 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325888", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Ingredienti_Depositi ADD Ubicazione TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Ingredienti_Depositi] SET Ubicazione = '' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325901", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Ingredienti_Depositi ADD TipoDisponibilita TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Ingredienti_Depositi] SET TipoDisponibilita = '' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325910", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Ingredienti_Depositi ADD Disponibilita Numeric ");
            // The backfill copies the existing Esistenza value into the new column, so that column
            // must already be present on Tab_Ingredienti_Depositi.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Ingredienti_Depositi] SET Disponibilita = Esistenza ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325919", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Ingredienti_Depositi ADD Impegnato Numeric ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Ingredienti_Depositi] SET Impegnato = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325928", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Ingredienti_Depositi ADD AttivaDispSO TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Ingredienti_Depositi] SET AttivaDispSO = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325937", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Ingredienti_Depositi ADD DevDeposito TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Ingredienti_Depositi] SET DevDeposito = 'BO' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325947", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Ingredienti_Depositi ADD ValorizzaMag TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Ingredienti_Depositi] SET ValorizzaMag = '1' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325956", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Row 51 is the parent that the three Tab_TabelleAggiuntive rows point to through
            // IDTabellaBase = 51. Their Tabella names match tables created in the next step, and
            // the statements run in this order. If one insert fails, the inserts after it in this
            // block are skipped.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (51,'Tab_ServiziAgg','',0,1,1,0,37,0,6) ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (36,0,51,'IDTab','Tab_ServiziAgg_Gestione','Gestione','BackOffice_Tab_ServiziAgg_Gestione','',0) ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (37,0,51,'IDTab','Tab_ServiziAgg_Edizioni','Edizioni','BackOffice_Tab_ServiziAgg_Edizioni','',0) ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (38,0,51,'IDTab','Tab_ServiziAgg_Iscritti','Iscritti','BackOffice_Tab_ServiziAgg_Iscritti','',0) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325970", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // All six Tab_ServiziAgg tables are created in one block. When the first one already
            // exists, the rest are not attempted.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_ServiziAgg]( [ID] Integer, [IDAzienda] Integer, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_ServiziAgg_Descrizioni]( [ID] Integer, [IDTab] Integer, [IDLingua] Integer, [Descrizione] TEXT, [Note] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_ServiziAgg_Edizioni]( [ID] Integer, [IDTab] Integer, [Descrizione] TEXT, [DataInizio] TEXT, [DataFine] TEXT, [OraInizio] TEXT, [OraFine] TEXT, [Costo] Numeric, [AccontoPerPersona] Numeric, [NrPartecipanti] Integer, [AbbinaTavolo] TEXT, [Note] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_ServiziAgg_Gestione]( [ID] Integer, [IDTab] Integer, [Periodico] TEXT, [Colore] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_ServiziAgg_Immagini]( [ID] Integer, [IDTab] Integer, [Riga] Integer, [Descrizione] TEXT, [Percorso] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_ServiziAgg_Iscritti]( [ID] Integer, [IDTab] Integer, [IDEdizione] Integer, [DeviceEntita] TEXT, [IDEntita] Integer, [Caparra] Numeric, [Pagato] TEXT, [Scontrino] TEXT, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326044", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Archivio_Prenotazioni ADD IDEvento Integer ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Archivio_Prenotazioni] SET IDEvento = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326054", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Parametri ADD Sincronizza Text ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Parametri] SET Sincronizza = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326064", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Log_POS ( ID INTEGER PRIMARY KEY AUTOINCREMENT, Data TEXT, Ora TEXT, Protocollo TEXT, IndirizzoIP TEXT, Verso TEXT, Testo TEXT) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326082", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Gestione_Personalizzazioni ADD ConsumoIngrPers Numeric ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Gestione_Personalizzazioni] SET ConsumoIngrPers = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326092", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Tab_TipiMultiGusto_Gestione ADD RaggruppaInComanda Text  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_TipiMultiGusto_Gestione] SET RaggruppaInComanda = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326103", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Unlike the Log_ tables, ID is declared INTEGER with a separate PRIMARY KEY clause
            // and no AUTOINCREMENT.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Archivio_Cercapersone (ID INTEGER, IDAzienda INTEGER, Codice TEXT, IndirizzoIp TEXT, Stato TEXT, IDOrdine INTEGER, PRIMARY KEY(ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326118", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Tab_Stampanti_Gestione ADD Modello Text  ");
            // Order matters. Every row first gets 'GENERIC', and each later UPDATE overrides only
            // the rows it matches. A row matched by more than one of the following filters ends
            // with the value set last.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET Modello = 'GENERIC' ");
            // Descriptions must match exactly here. The RCH rule below uses LIKE '%RCH', which
            // matches any description ending in RCH.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET Modello = 'INNER_IMIN' WHERE IDTab IN (SELECT tsd.IDTab FROM Tab_Stampanti_Descrizioni AS tsd WHERE tsd.Descrizione = 'BluetoothPrinter') ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET Modello = 'INNER_SUNMI' WHERE IDTab IN (SELECT tsd.IDTab FROM Tab_Stampanti_Descrizioni AS tsd WHERE tsd.Descrizione = 'InnerPrinter') ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET Modello = 'RCH' WHERE IDTab IN (SELECT tsd.IDTab FROM Tab_Stampanti_Descrizioni AS tsd WHERE tsd.Descrizione LIKE '%RCH') ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326139", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_TabelleBase_Correlazioni ADD COLUMN AzioneDelete TEXT ");
            // The column is set in layers. First every row gets '', then rows with Obbligatorio =
            // '0' get 'U', then the six listed IDs get 'D' whatever their Obbligatorio value.
            // Reordering these statements changes the result.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TabelleBase_Correlazioni SET AzioneDelete = '' ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TabelleBase_Correlazioni SET AzioneDelete = 'U' WHERE Obbligatorio = '0' ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TabelleBase_Correlazioni SET AzioneDelete = 'D' WHERE ID IN (71, 5, 69, 100, 92, 78) ");
            // Row 7 is deleted before row 104 is inserted. The new row carries its AzioneDelete
            // value directly because the earlier UPDATEs have already run.
            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Tab_TabelleBase_Correlazioni WHERE ID = 7 ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio, AzioneDelete) VALUES (104, 15, 'Tab_Ingredienti_Magazzino', 'IDUnMCarico', '0', 'U') ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326163", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Tab_Stampanti_Gestione ADD StpPrzComande Text  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET StpPrzComande = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326175", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Vendite_Personalizzazioni ADD Valore Numeric  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Vendite_Personalizzazioni] SET Valore = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326186", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Vendite_Variazioni ADD Valore Numeric  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Vendite_Variazioni] SET Valore = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326194", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Vendite_Variazioni ADD Descrizione TEXT  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Vendite_Variazioni] SET Descrizione = '' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326202", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_Det ADD StampatoRiepilogo TEXT  ");
            // Rows that existed before this column was added start with '1'. Rows written later
            // get whatever value the program stores.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Ordine_Det] SET StampatoRiepilogo = '1' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326212", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_Det ADD StampatoRiepilogo_Ora TEXT  ");
            // Existing rows get a fixed 1900-01-01T00:00:00 time in the same yyyy-MM-ddTHH:mm:ss
            // text form, not NULL.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Ordine_Det] SET StampatoRiepilogo_Ora = '1900-01-01T00:00:00' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326220", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Same backfill as Ordine_Det, so both tables start from matching values.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD StampatoRiepilogo TEXT  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Ordine_RigheMultiple] SET StampatoRiepilogo = '1' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326228", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD StampatoRiepilogo_Ora TEXT  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Ordine_RigheMultiple] SET StampatoRiepilogo_Ora = '1900-01-01T00:00:00' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326236", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Tab_RepartiReg_Gestione ADD MostraTN TEXT  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_RepartiReg_Gestione] SET MostraTN = '1' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326246", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Archivio_Utenti ADD StrPersonale TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Archivio_Utenti] Set StrPersonale = 'ALL' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326256", Common.LastException(ba).getMessage(), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_SpeseTrasporto_IndirizziZona]( [ID] Integer, [IDTab] Integer, [IDRifZona] Integer, [IDZona] Integer, [Tipo] TEXT, [Indirizzo] TEXT, [Civico] TEXT, [FiltraLatoCivici] TEXT, [Citta] TEXT, [Cap] TEXT, [Provincia] TEXT, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326276", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Tab_ZONE and Tab_ZONE_Descrizioni are created together. If the first already exists,
            // the second is skipped.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_ZONE]( [ID] Integer, [IDAzienda] Integer, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_ZONE_Descrizioni]( [ID] Integer, [IDTab] Integer, [IDLingua] Integer, [Descrizione] TEXT, [Note] TEXT, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326298", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Menu element 43 and its description row 43 (IDElemento 43) are inserted together.
            // The description insert runs only if the element insert succeeds.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (43,1,'000043','ZONE','0',29,'ListButton',1,25,'') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (43,43,0,'Zone','') ");
            // Nome_Tabella 'Tab_Zone' differs in case from the Tab_ZONE table created above.
            // SQLite table names are case-insensitive, so both refer to the same table.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (25,'Tab_Zone','',0,0,1,0,5,0,6) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326314", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // The same column is added to AnEntCont_Indirizzi here and to
            // Anagrafica_EntitaContabili in the next step. The two steps are separate, so either
            // can succeed while the other fails.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table AnEntCont_Indirizzi ADD CoordinateIndirizzo TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [AnEntCont_Indirizzi] Set CoordinateIndirizzo = '' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326325", Common.LastException(ba).getMessage(), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Anagrafica_EntitaContabili ADD CoordinateIndirizzo TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Anagrafica_EntitaContabili] Set CoordinateIndirizzo = '' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326336", Common.LastException(ba).getMessage(), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Tab_Categorie_Gestione ADD EvadiAlPagamento TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Categorie_Gestione] Set EvadiAlPagamento = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326347", Common.LastException(ba).getMessage(), 0);
        }
        return "";
    }

    /**
     * There are no process-wide variables for this class to set.
     */
    public static String _process_globals() throws Exception {
        return "";
    }
}
