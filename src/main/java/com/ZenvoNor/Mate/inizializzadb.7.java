package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class inizializzadb {

    /**
     * Shared instance through which the static method reaches the main module's database and
     * update state.
     */
    private static inizializzadb mostCurrent = new inizializzadb();

    /**
     * Each try block below is an independent step. A failure is stored as the last exception and
     * logged, only the rest of that block is skipped, and the method goes on. No SQL error reaches
     * the caller, and the result is always the empty string.
     */
    public static String _prepara_db_8(BA ba) throws Exception {
        // The cursor is declared once and reassigned by each block that queries.
        SQL.CursorWrapper _c = null;
        _c = new SQL.CursorWrapper();
        // CREATE TABLE fails when the table already exists, so on a later run the first statement
        // throws and the remaining three are skipped with it.
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_CategorieIngredienti]( [ID] Numeric, [IDAzienda] Numeric, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_CategorieIngredienti_Descrizioni]( [ID] Numeric, [IDTab] Numeric, [IDLingua] Numeric, [Descrizione] TEXT, [Note] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_CategorieIngredienti_Immagini]( [ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_CategorieIngredienti_Gestione]( [ID] Numeric, [IDTab] Numeric, [Colore] TEXT, [CostoMedio] Numeric, [RichiestaPercPeso] TEXT, PRIMARY KEY (ID)) ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            // Some blocks log only the exception message, others the whole exception text; both
            // forms carry the same stored last exception.
            Common.LogImpl("4174260264", Common.LastException(ba).getMessage(), 0);
        }
        // The catch skips whatever follows the first failing statement in this block. If, for
        // example, ID 39 already exists, the DELETE and UPDATE below never run.
        try {
            // FunzioneSpecifica 37 is the same number as the Tab_TabelleBase ID inserted two lines
            // below, and Tab_TabelleAggiuntive points at that ID through IDTabellaBase 37.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (39,1,'000039','CAT_ING','0',27,'ListButton',1,37,'') ");
            // IDLingua 0 is the language of every description row inserted by this method.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (39,39,0,'Categorie Ingredienti','') ");
            // DimCodice 6 matches the six-digit Codice strings used for menu elements, such as
            // '000039'.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (37,'Tab_CategorieIngredienti','',0,1,1,0,45,0,6) ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (34,0,37,'IDTab','Tab_CategorieIngredienti_Gestione','Gestione','BackOffice_Tab_CategorieIngredienti_Gestione','',0) ");
            // These run only if every insert above succeeded.
            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Tab_TabelleAggiuntive WHERE ID = 11");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TabelleAggiuntive SET Tabella = 'Tab_UnitaMisura_Gestione' WHERE ID = 23");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260289", Common.LastException(ba).getMessage(), 0);
        }
        // Like the other blocks, this one stops at its first failure. One insert that fails, for
        // example on an ID already present, also skips every later insert and the DELETE of ID 4.
        try {
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (64,1,'Ordine_Variazioni','ID_Ingrediente','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (66,1,'Listino_Ingredienti','ID_Ingrediente','1')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (68,3,'Ordine_Variazioni','ID_Tipo_Variazione','1')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (69,3,'Gestione_Variazioni','ID_TipoVariazione','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (70,4,'Ordine_Personalizzazioni','ID_Pers','1')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (71,4,'Gestione_Personalizzazioni','ID_Pers','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (72,5,'Tab_PersProdotti','IDTipo','1')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (73,6,'Listino','IDIva','1')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (74,6,'Listino_Biglietti','IDIva','1')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (75,11,'Listino_Depositi','IDDeposito','1')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (78,7,'Tab_Ingredienti_Cat','IDSottoCat','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (79,6,'Vendite_testa','IDIva','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (80,6,'Vendite_det','IDIva','1')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (81,6,'Vendite_det_MenuFissi','IDIva','1')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (82,6,'Anagrafica_EntitaContabili','IdIva','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (83,6,'Tab_RepartiReg_Gestione','IDIvaAssociata','1')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (84,9,'Vendite_det','IDReparto','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (85,9,'Vendite_det_MenuFissi','IDReparto','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (86,9,'Ordine_RigheLibere','IDReparto','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (87,10,'Listino','ID_Stampante','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (88,10,'Tab_Ingredienti_Gestione','IDStampante','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (89,15,'Listino','IDUnMisura','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (90,15,'Tab_Ingredienti_Magazzino','IDUnMConsumo','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (91,11,'Tab_Ingredienti_Depositi','IDDeposito','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (92,3,'Tab_Categorie_Variazioni','IDVarPers','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (93,1,'Gestione_Personalizzazioni','idIngrSost','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (94,1,'Gestione_Personalizzazioni','idIngrPers','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (95,14,'Tab_TipiMultiGusto_Prodotti','IDTab','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (96,14,'Listino','IDMultiGusto','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (97,12,'Archivio_Fidelity','Tipo','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (99,9,'Tab_Categorie_Gestione','CodRepartoReg','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (100,10,'Listino_Stampanti','IDStampante','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (101,21,'Vendite_Pagamenti','IDPagamento','0')");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (102,21,'Doc_Testa','IDPagamento','0')");
            // Base table 37 is the one registered above for Tab_CategorieIngredienti. The
            // IDCategoria column it refers to is added in a separate block further down.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (103,37,'Tab_Ingredienti_Gestione','IDCategoria','0')");
            // The removal comes after the inserts, so it is skipped whenever any of them fails.
            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Tab_TabelleBase_Correlazioni WHERE ID = 4");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260369", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // ALTER TABLE ADD COLUMN throws when the column already exists, so the backfills that
            // follow it in the same block run only on the run that adds the column. Keep each
            // UPDATE after its ALTER in the same block, or every later run would overwrite live
            // values.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Archivio_Prodotti_Barcode ADD COLUMN TipoCodice TEXT ");
            // Every barcode row is set to 'B', which is safe here only because the column was
            // added on the line above.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Prodotti_Barcode SET TipoCodice = 'B' ");
            // Unlike the line above, this fills only NULLs and keeps quantities that were already
            // set.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Prodotti_Barcode SET QtaProdotto = 1 WHERE QtaProdotto IS NULL ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260382", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Ingredienti_Gestione ADD COLUMN IDCategoria INTEGER ");
            // Existing ingredients start with category 0.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Ingredienti_Gestione SET IDCategoria = 0 ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260393", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // FunzioneDLL 21 is the same number as the Tab_UserControl ID inserted two lines
            // below.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (40,4,'000040','GEST_GV','0',26,'ListButton',21,'','') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (40,40,0,'Gestione gratta e vinci','') ");
            // NomeDLL is empty and TabellaBase is 0, so this user control is tied to no base
            // table.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (21,'','BackOffice_GestioneGV',0,'','') ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260407", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // SQLite accepts ADD without the COLUMN keyword. If IDStampante2 already exists, the
            // block stops here and columns 3 to 5 are not added either.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheLibere ADD IDStampante2 Integer ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheLibere ADD IDStampante3 Integer ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheLibere ADD IDStampante4 Integer ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheLibere ADD IDStampante5 Integer ");
            // Existing rows get 0 in each new printer column; this runs only when all four ALTERs
            // succeeded.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_RigheLibere Set IDStampante2 = 0 ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_RigheLibere Set IDStampante3 = 0 ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_RigheLibere Set IDStampante4 = 0 ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_RigheLibere Set IDStampante5 = 0 ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260429", Common.LastException(ba).getMessage(), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Anagrafica_EntitaContabili ADD Iban TEXT ");
            // Existing rows get an empty IBAN rather than NULL.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Iban = '' ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260440", Common.LastException(ba).getMessage(), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Supporto_DescrizioneRicCliente]( [ID] Numeric, [IDAzienda] Numeric, [DescrizioneRicCliente] TEXT, [IDCliente] Integer, [DeviceCliente] TEXT, PRIMARY KEY (ID)) ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260454", Common.LastException(ba).getMessage(), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Tab_Stampanti_Gestione ADD TipoTaglio Integer ");
            // All printers are reset to cut type 0 first, so the loop below only has to raise the
            // matching ones to 1.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET TipoTaglio = 0 ");
            _c = new SQL.CursorWrapper();
            // RCH printers get cut type 1
            _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, mostCurrent._main._ssql.ExecQuery("SELECT IDTab FROM Tab_Stampanti_Descrizioni WHERE Descrizione LIKE '%RCH'"));
            {
                // The step is fixed at 1, so only the ascending branch of the loop condition ever
                // applies.
                final int step = 1;
                // With no matching rows the limit is -1 and the loop body never runs.
                final int limit = (int) (_c.getRowCount() - 1);
                for (int _i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int) (0 + _i + step))) {
                    _c.setPosition(_i);
                    // IDTab is read as a long and concatenated into the statement, so only numeric
                    // text enters the SQL.
                    mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Stampanti_Gestione SET TipoTaglio = 1 WHERE IDTab = " + BA.NumberToString(_c.GetLong("IDTab")));
                }
            }
            _c.Close();
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260472", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Anagrafica_EntitaContabili ADD Vettore TEXT ");
            // Vettore is stored as the text '0', not as a number.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Anagrafica_EntitaContabili] SET Vettore = '0' ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260483", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Anagrafica_EntitaContabili ADD IdUtenteEcommerce TEXT ");
            // Existing accounts start with an empty e-commerce user ID.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Anagrafica_EntitaContabili] SET IdUtenteEcommerce = '' ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260491", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Anagrafica_EntitaContabili ADD NoteAlert TEXT ");
            // Existing accounts start with an empty alert note.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Anagrafica_EntitaContabili] SET NoteAlert = '' ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260499", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Unlike the other new tables, this one uses AUTOINCREMENT, so SQLite assigns the ID
            // when an insert leaves it out.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Archivio_Acconti ( ID INTEGER PRIMARY KEY AUTOINCREMENT, IDCliente INTEGER, DeviceCliente TEXT, Descrizione TEXT, IDReparto INTEGER, IDIVA INTEGER, IDProdotto INTEGER, Valore NUMERIC, Data TEXT, Ora TEXT, Saldato TEXT )");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260519", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_Det ADD Acconto INTEGER ");
            // Existing order lines start with Acconto 0.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Ordine_Det] SET Acconto = 0 ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260529", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // The tabs inside the statement act only as whitespace between column names and types.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_VariantiFisse ( ID\tNUMERIC, IDAzienda\tNUMERIC, Codice\tTEXT, Alias\tTEXT, Obsoleto\tNUMERIC, PRIMARY KEY(ID) )");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_VariantiFisse_Descrizioni ( ID\tNUMERIC, IDTab\tNUMERIC, IDLingua\tNUMERIC, Descrizione\tTEXT, Note\tTEXT, PRIMARY KEY(ID) )");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_VariantiFisse_Gestione ( ID\tNUMERIC, IDTab\tNUMERIC, Segno\tTEXT, Valore\tNumeric, Posizione\tNumeric, PRIMARY KEY(ID) ) ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260564", Common.LastException(ba).getMessage(), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Archivio_Rivenditori]( [ID] NUMERIC, [IDAzienda] NUMERIC, [Codice] TEXT, [Alias] TEXT, [RagioneSociale] TEXT, [Indirizzo] TEXT, [CAP] TEXT, [Citta] TEXT, [Provincia] TEXT, [Telefono] TEXT, [Email] TEXT, [PEC] TEXT, [PartitaIva] TEXT, [CUU] TEXT, [Logo] TEXT, [DbDefault] TEXT, [Data_AllineaDBCloud] TEXT, [PswTecnico] TEXT, [IDMenuDefault] NUMERIC, [Obsoleto] TEXT, PRIMARY KEY (ID)) ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260593", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Store_Prodotti ( IDProdottoAcquistabile INTEGER, IDLicenzaMod INTEGER, TipoLicenzaMod TEXT, CodiceLicenzaMod TEXT, Descrizione TEXT, PercorsoImmagine TEXT, Prezzo NUMERIC, Durata NUMERIC, Alias TEXT, CodiceListinoDB TEXT, AliquotaIva NUMERIC, PRIMARY KEY (IDProdottoAcquistabile) )");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260615", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // The key is the pair of IDs, so one product can list many related products but each
            // pair only once.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Store_Prodotti_Dipendenze ( IDProdottoAcquistabile INTEGER, IDProdottoCorrelato INTEGER, Descrizione TEXT, Codice TEXT, Tipo TEXT, ServizioAutomatico TEXT, Prezzo NUMERIC, Durata NUMERIC, Alias TEXT, CodiceListinoDB TEXT, AliquotaIva NUMERIC, PRIMARY KEY (IDProdottoAcquistabile, IDProdottoCorrelato) )");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260634", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Store_Prodotti_Descrizioni ( ID INTEGER, IDTab INTEGER, IDLingua INTEGER, Descrizione TEXT, Note TEXT, PRIMARY KEY (ID) )");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260647", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // These four tables go together. If the first already exists, the other three are not
            // created in this run.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_SupplementiOrdine]( [ID] Integer, [IDAzienda] Integer, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_SupplementiOrdine_Descrizioni]( [ID] Integer, [IDTab] Integer, [IDLingua] Integer, [Descrizione] TEXT, [Note] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_SupplementiOrdine_Immagini]( [ID] Integer, [IDTab] Integer, [Riga] Integer, [Descrizione] TEXT, [Percorso] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_SupplementiOrdine_Gestione]( [ID] Integer, [IDTab] Integer, [Segno] TEXT, [Valore] Numeric, [ApplicaPerRiga] TEXT, [IDReparto] TEXT, PRIMARY KEY (ID)) ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260690", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // FunzioneSpecifica 30 is the same number as the Tab_TabelleBase ID inserted two lines
            // below, and Tab_TabelleAggiuntive points at it through IDTabellaBase 30.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (41,1,'000041','SUP_ORD','0',28,'ListButton',1,30,'') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (41,41,0,'Supplementi Ordine','') ");
            // The base-table ID 30 must agree with FunzioneSpecifica on the menu row above and
            // with IDTabellaBase on the next line.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (30,'Tab_SupplementiOrdine','',0,1,1,0,41,0,6) ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (35,0,30,'IDTab','Tab_SupplementiOrdine_Gestione','Gestione','BackOffice_Tab_SupplementiOrdine_Gestione','',0) ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260712", Common.LastException(ba).getMessage(), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_PreferitiSelezionati ADD COLUMN Tipo TEXT");
            // Rows whose IDProd is NULL or negative match neither this UPDATE nor the next one,
            // and keep Tipo NULL.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_PreferitiSelezionati SET Tipo = 'L' WHERE IDProd > 0 ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_PreferitiSelezionati SET Tipo = '' WHERE IDProd = 0 ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260725", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // No backfill follows, so existing rows keep Tipo NULL.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_TipiSocieta_Gestione ADD COLUMN Tipo TEXT");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260734", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // The key is the pair (ID_Ordine, Campo): each order holds at most one value per field
            // name, and a second insert of the same pair fails.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Ordine_Parametri]( [ID_Ordine] Integer, [Campo] TEXT, [Valore] TEXT, PRIMARY KEY (ID_Ordine, Campo)) ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260748", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // If Tabacchi_Categorie already exists, Tabacchi_Filtri is not created in this run
            // either.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tabacchi_Categorie]( [ID] Integer, [Descrizione] TEXT, [Obsoleto] TEXT, [Corr1kg] Numeric, [NrConf1UnitaOrdine] Integer, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tabacchi_Filtri]( [ID] Integer, [IDCategoria] Integer, [Livello] Integer, [Testo] TEXT, PRIMARY KEY (ID)) ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260771", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Ordine_Det ADD COLUMN ProssimaPrep TEXT");
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Ordine_Det ADD COLUMN ProssimaPrep_Ora TEXT");
            // Both new columns must have been added for these updates to run, so they run only
            // once.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Det SET ProssimaPrep = '1' WHERE Evaso = '1' OR InPreparazione = '1' ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Det SET ProssimaPrep = '1' WHERE InPreparazione = '0' ");
            // The preparation time is copied from the existing column as it stands, NULLs
            // included.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Det SET ProssimaPrep_Ora = InPreparazione_Ora ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260789", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // FunzioneDLL 22 is the same number as the Tab_UserControl ID inserted two lines
            // below.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (42, 5, '000042', 'PROG', '0', 3, 'ListButton', 22, '', '') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (42, 42, 0, 'Progressivi Documenti', '') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (22,'','BackOffice_ProgressiviDoc',0,'','') ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260804", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // IDTavolo and IDCliente have no default, so rows must set them explicitly.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Archivio_RichiesteAiuto]( [ID] Integer, [IDAzienda] Integer, [IDTavolo] Integer, [IDCliente] Integer, [Data] TEXT, [Ora] TEXT, [Evasa] TEXT, PRIMARY KEY(ID))");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260819", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Existing deposit rows start with AttivaDispSO '0'.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Listino_Depositi ADD COLUMN AttivaDispSO TEXT");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Depositi SET AttivaDispSO = '0' ");
            // The update flag and the version entry are set only when the column was added and
            // filled in this run. On later runs the ALTER throws first and they are skipped.
            mostCurrent._main._agg_incorso = Common.True;
            // The list is initialized only if it is not already, so entries added earlier
            // elsewhere are kept.
            if (mostCurrent._main._agg_versionicoinvolte.IsInitialized() == Common.False) {
                mostCurrent._main._agg_versionicoinvolte.Initialize();
            }
            // Appending is not guarded against duplicates, but because of the ALTER above this
            // line runs at most once per database.
            mostCurrent._main._agg_versionicoinvolte.Add((Object) ("4.1.4"));
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260838", Common.LastException(ba).getMessage(), 0);
        }
        try {
            _c = new SQL.CursorWrapper();
            // The rebuild is the default. Only the check below can turn it off.
            boolean _nuovatabella = Common.True;
            // Mov_magazzino is rebuilt with IDLocale as primary key unless that is already the case
            _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, mostCurrent._main._ssql.ExecQuery("pragma table_info(Mov_magazzino)"));
            {
                final int step = 1;
                final int limit = (int) (_c.getRowCount() - 1);
                for (int _i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int) (0 + _i + step))) {
                    _c.setPosition((int) (0));
                    if ((_c.GetString("name")).equals("IDLocale") && _c.GetInt("pk") == 1) {
                        _nuovatabella = Common.False;
                        break;
                    }
                }
            }
            // The cursor is closed before the rename, since it was opened on the table being
            // rebuilt.
            _c.Close();
            if (_nuovatabella == Common.True) {
                // The old table is renamed before the new one is created because both use the same
                // name; SQLite compares table names case-insensitively, so Mov_Magazzino and
                // Mov_magazzino are one table. If a later step in this block fails, the rows stay
                // in Mov_Magazzino_Updating and nothing further here runs.
                mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Mov_Magazzino RENAME TO Mov_Magazzino_Updating");
                // The new definition keeps every old column and adds IDLocale as the primary key.
                mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Mov_magazzino] ([IDLocale] Numeric, [ID] Numeric, [IDAzienda] Numeric, [Data] TEXT, [Ora] TEXT, [IDDocumento] Numeric, [TipoDoc] TEXT, [ProgressivoDoc] TEXT, [DataDocumento] TEXT, [nCassaDoc] Numeric, [nChiusuraDoc] Numeric, [IDCausale] Numeric, [IDEntita] Numeric, [DeviceEntita] TEXT, [RigaDocumento] Numeric, [Operazione] TEXT, [IDProdottoUniv] Numeric, [TipoProdotto] TEXT, [IDProdotto] Numeric, [CodProdotto] TEXT, [Descrizione] TEXT, [Segno] TEXT, [Qta] Numeric, [QtaMov] Numeric, [IDUm] Numeric, [Annullato] TEXT, [Trasferito] TEXT, PRIMARY KEY (IDLocale)) ");
                // The column list and the SELECT list must stay in the same order. The old ID
                // moves to IDLocale and ID restarts at 0, so a row with ID 57 comes back with
                // IDLocale 57 and ID 0.
                mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Mov_magazzino (IDLocale, ID, IDAzienda, Data, Ora, IDDocumento, TipoDoc, ProgressivoDoc, DataDocumento, nCassaDoc, nChiusuraDoc, IDCausale, IDEntita, DeviceEntita, RigaDocumento, Operazione, IDProdottoUniv, TipoProdotto, IDProdotto, CodProdotto, Descrizione, Segno, Qta, QtaMov, IDUm, Annullato, Trasferito) SELECT ID As IDLocale, 0 As ID, IDAzienda, Data, Ora, IDDocumento, TipoDoc, ProgressivoDoc, DataDocumento, nCassaDoc, nChiusuraDoc, IDCausale, IDEntita, DeviceEntita, RigaDocumento, Operazione, IDProdottoUniv, TipoProdotto, IDProdotto, CodProdotto, Descrizione, Segno, Qta, QtaMov, IDUm, Annullato, Trasferito FROM Mov_Magazzino_Updating");
                // The copy is dropped only after the INSERT above has succeeded, because any
                // failure jumps straight to the catch.
                mostCurrent._main._ssql.ExecNonQuery("DROP TABLE Mov_Magazzino_Updating");
                // This backfill runs only when Mov_magazzino was rebuilt, so it happens at most
                // once, together with that rebuild.
                mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Ingredienti SET TipoRiga = 'I' WHERE TipoRiga IS NULL ");
            }
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260899", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        // The return value is always empty; callers learn about failures only through the logs and
        // the stored last exception.
        return "";
    }

}
