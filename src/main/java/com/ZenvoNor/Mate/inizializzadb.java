/*
 * Brings the local SQLite database reached through main_2._ssql up to the current schema. Nine
 * static methods each run a long list of steps that create tables, add columns and backfill them,
 * seed menu, lookup and translation rows, and move data into new layouts. Most steps sit in their
 * own try block whose catch records the exception on processBA (or on ba when that is null) and
 * usually logs it, so a step that already ran fails, is skipped, and later steps still run.
 * Because a step's ALTER or CREATE comes first in its block, the backfill or copy after it runs
 * only in the run that adds the column or table. The steps share main_2's company ID, terminal
 * number and serial device ID; _prepara_db_6 also queues a call to syncservice, and _prepara_db_8
 * marks an upgrade as running in main_2.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;
import b4a.example.dateutils;
import anywheresoftware.b4a.keywords.DateTime;

public class inizializzadb {
    /**
     * Single instance created when the class loads. The static methods have no object of their
     * own, so they read the module references below through it.
     */
    private static inizializzadb mostCurrent = new inizializzadb();
    /**
     * References to the app's other modules; this class never assigns them. main_2._ssql,
     * _company_id, _progressivoterminale, _disp_seriale_id and _ipstampante are static in main_2,
     * since the code also reads them as main_2.x. So mostCurrent._main._ssql compiles to a plain
     * static access and works even while _main is null. The same holds for
     * apiutils._prepataagg_tabella, which is also called as a static method.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main_2 _main = null;
    public utils _utils = null;
    public backoffice _backoffice = null;
    public utility _utility = null;
    public syncservice _syncservice = null;
    public s_skt _s_skt = null;
    public activitysumup _activitysumup = null;
    public apiutils _apiutils = null;
    public arubaservice _arubaservice = null;
    public asaservice _asaservice = null;
    public autostart _autostart = null;
    public charts _charts = null;
    public customerdisplay _customerdisplay = null;
    public dbutils _dbutils = null;
    public ecrutils _ecrutils = null;
    public gybservice _gybservice = null;
    public httppost _httppost = null;
    public httputils2service _httputils2service = null;
    public idaservice _idaservice = null;
    public incomingcall _incomingcall = null;
    public models _models = null;
    public printspooler _printspooler = null;
    public s_smb _s_smb = null;
    public seacservice _seacservice = null;
    public settings _settings = null;
    public sp_skt _sp_skt = null;
    public starter _starter = null;
    public xuiviewsutils _xuiviewsutils = null;
    /**
     * Always throws. The class is used only through its static methods and has no object to hand
     * out.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }
    // Each schema step runs in its own try block: a failing step (e.g. a column or row that
    // already exists) is logged and does not stop the following ones.
    public static String _prepara_db(BA ba) throws Exception {
        // Tab_Conti is created without IF NOT EXISTS. On a database that already has it, SQLite
        // rejects the statement and the catch below only records and logs the error.
        try {
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_Conti]( [ID] Numeric, [IDAzienda] Numeric, [IDStanza] Numeric, [NomeConto] TEXT, [ColoreObj] TEXT, [IDCliente] Numeric, [PosObj_X] Numeric, [PosObj_Y] Numeric, [DimObj_X] Numeric, [DimObj_Y] Numeric, [IDConto_Locale] Numeric, [DeviceCliente] TEXT, [IDCamera] Numeric, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            // The exception is stored on processBA when the BA has one, then read back through
            // Common.LastException(ba) to log its message. The first LogImpl argument is a fixed
            // tag, a different one for each step in this file.
            Common.LogImpl("4173801493", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Clears the obsolete flag on every menu page, group and element. There is no guard,
            // so this runs on every call and resets any Obsoleto value that was set since the
            // previous run.
            main_2._ssql.ExecNonQuery("UPDATE Tab_Menu_Pagine SET Obsoleto = '0' ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_Menu_Gruppi SET Obsoleto = '0' ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_Menu_Elementi SET Obsoleto = '0' ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_Menu_Elementi SET Obsoleto = '0' WHERE ID = 16 OR ID = 18 OR ID = 11");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801511", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Looks for the cash-printer parameter of the current company. The company ID is
            // concatenated into the SQL text, so it has to be a plain numeric string.
            SQL.CursorWrapper cursore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Descrizione FROM Tab_Parametri WHERE IDAzienda = " + main_2._company_id
                    + " AND ini = 'IDStampanteCassa' "));
            // Only the row count matters, so the cursor is closed straight away. An existing
            // parameter leaves Tab_Parametri untouched, whatever its value.
            boolean parametroMancante = cursore.getRowCount() == 0;
            cursore.Close();
            // Parameter missing: take the ID of the printer at the configured IP address
            if (parametroMancante) {
                // The configured printer IP is bound as a parameter and matched exactly against
                // IndirizzoIp. When several printers share the address, only the first row
                // returned is used.
                SQL.CursorWrapper cursoreStampante = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery2("SELECT IDTab FROM Tab_Stampanti_Gestione WHERE IndirizzoIp = ?",
                        new String[]{BA.ObjectToString(main_2._ipstampante)}));
                // Stays 0 when no printer has that IP, and the parameter is still created, with
                // Descrizione '0'. Example: IP not found → tesIdTab 0 → row (Riga 1, Descrizione
                // '0', current company, ini 'IDStampanteCassa').
                long tesIdTab = 0L;
                if (cursoreStampante.getRowCount() != 0) {
                    cursoreStampante.setPosition(0);
                    tesIdTab = cursoreStampante.GetLong("IDTab");
                }
                cursoreStampante.Close();
                // Once this row exists, the check at the top of the step finds it. So for each
                // company the printer lookup runs only until an insert succeeds.
                main_2._ssql.ExecNonQuery("INSERT INTO Tab_Parametri (Riga, Descrizione, IDAzienda, ini) VALUES (1,'" + BA.NumberToString(tesIdTab) + "', "
                        + main_2._company_id + ", 'IDStampanteCassa') ");
            }
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801535", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // All four statements share one try. If ProgTransaction already exists, the first
            // ALTER throws and ProgProdLiberi is neither added nor reset in this run. The '0' text
            // written into these Numeric columns is stored as the integer 0, because of SQLite's
            // numeric affinity.
            main_2._ssql.ExecNonQuery("ALTER TABLE GYB_Parametri ADD COLUMN ProgTransaction Numeric");
            main_2._ssql.ExecNonQuery("UPDATE GYB_Parametri SET ProgTransaction = '0' ");
            main_2._ssql.ExecNonQuery("ALTER TABLE GYB_Parametri ADD COLUMN ProgProdLiberi Numeric");
            main_2._ssql.ExecNonQuery("UPDATE GYB_Parametri SET ProgProdLiberi = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801554", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // SiglaXML is set by comparing each row's TipoDoc with Flag_Azienda.Logotipo_Fat: rows
            // of that type get 'A', all others get ''. The scalar subquery uses the first
            // Flag_Azienda row. With an empty Flag_Azienda it yields NULL, both comparisons are
            // unknown, and SiglaXML stays NULL on every row.
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_progressivi ADD COLUMN SiglaXML TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_progressivi SET SiglaXML = '' WHERE TipoDoc <> (SELECT Logotipo_Fat FROM Flag_Azienda ) ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_progressivi SET SiglaXML = 'A' WHERE TipoDoc = (SELECT Logotipo_Fat FROM Flag_Azienda ) ");
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_progressivi ADD COLUMN ProgXML TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_progressivi SET ProgXML = '' WHERE TipoDoc <> (SELECT Logotipo_Fat FROM Flag_Azienda ) ");
            // Rows whose TipoDoc matches Logotipo_Fat get, as ProgXML, the highest Progressivo
            // among those rows, compared as numbers through CAST. Example: Progressivo '9' and
            // '12' give a text MAX of '9', but the cast picks 12. Every matching row receives the
            // same value, and all other rows got '' on the line above.
            main_2._ssql.ExecNonQuery("UPDATE Tab_progressivi SET ProgXML = (SELECT MAX(CAST(Progressivo  as decimal)) As 'Pro'  FROM Tab_progressivi WHERE TipoDoc = (SELECT Logotipo_Fat FROM Flag_Azienda )) WHERE TipoDoc = (SELECT Logotipo_Fat FROM Flag_Azienda ) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801583", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Every existing sale gets an empty file name. The UPDATE follows the ALTER in the
            // same try, so later runs leave values written since then alone.
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_testa ADD COLUMN NomeFileXML TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_testa SET NomeFileXML = ''  ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801595", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // SQLite accepts ADD without the COLUMN keyword. Existing order headers start as not
            // in preparation ('0'). The time column added in the next step starts with the fixed
            // default timestamp used throughout this file for preparation and print times.
            main_2._ssql.ExecNonQuery("ALTER Table Ordine_Testa ADD InPreparazione TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE [Ordine_Testa] Set InPreparazione = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801606", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER Table Ordine_Testa ADD InPreparazione_Ora TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE [Ordine_Testa] Set InPreparazione_Ora = '1900-01-01T00:00:00' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801615", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // The four payment-type tables share one try. When Tab_TipiPagamento already exists,
            // the CREATEs for the description, image and instalment tables are not attempted in
            // that run.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiPagamento]( [ID] Numeric, [IDAzienda] Numeric, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT, PRIMARY KEY (ID)) ");
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiPagamento_Descrizioni]( [ID] Numeric, [IDTab] Numeric, [IDLingua] Numeric, [Descrizione] TEXT, [Note] TEXT, PRIMARY KEY (ID)) ");
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiPagamento_Immagini]( [ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT, PRIMARY KEY (ID)) ");
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiPagamento_Rate]( [ID] Numeric, [IDTab] Numeric, [NrRata] Numeric, [Scadenza] Numeric, [Percentuale] Numeric, [TipoPagamento] TEXT, [TipoScadenza] TEXT, [GgValuta] Numeric, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801657", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Kept in its own block, so this table is still added to databases where the payment
            // tables from the previous step already existed.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiPagamento_Gestione]( [ID] Numeric, [IDTab] Numeric, [TipoPagamento] TEXT, [ParametroECR] TEXT, [ValoreTicket] Numeric, [idEmettitoreBP] Numeric, [deviceEmettitoreBP] TEXT, [Sconto] Numeric, [Rate] Numeric, [RateUguali] TEXT, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801675", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Payment rows are keyed by ID only. The sale document they belong to is identified by
            // Logotipo, Progressivo, Anno, nCassa and nChiusura; _prepara_db_6 later adds
            // IDIntFiscale to this table.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Vendite_Pagamenti]( [ID] Numeric, [NumDoc] Numeric, [Id_Azienda] Numeric, [Logotipo] TEXT, [Progressivo] TEXT, [Anno] TEXT, [nCassa] Numeric, [Valore] Numeric, [IDPagamento] Numeric, [TipoPagamento] TEXT, [Descrizione] TEXT, [Riscosso] TEXT, [DataDoc] TEXT, [nChiusura] Numeric, PRIMARY KEY(ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801698", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Every existing sale gets '1' at the moment this flag column is added. Rows inserted
            // afterwards carry whatever the inserting code writes.
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_testa ADD COLUMN InviatoAruba TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_testa SET InviatoAruba = '1'  ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801712", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // The \t escape after the opening parenthesis is whitespace to SQLite. The columns
            // repeat the sale-detail layout, and later steps add the same columns here as on
            // Vendite_Det (DescrizioneRicCliente, IDReparto, ScontoP, ScontoV, TotaleNetto).
            main_2._ssql.ExecNonQuery("CREATE TABLE Vendite_det_MenuFissi(\t [ID] Numeric, [NumDoc] Numeric, [IDProdotto] Numeric, [Qta] Numeric, [Prezzo] Numeric, [Totale] Numeric, [Variazioni] TEXT, [TotaleVar] Numeric, [TipoRiga] TEXT, [Rif_FatDiff] Numeric, [Descrizione] TEXT, [DetVarIng] TEXT, [DetPers] TEXT, [Id_Azienda] Numeric, [Logotipo] TEXT, [Progressivo] TEXT, [Anno] TEXT, [IDIntFiscale] Numeric, [nCassa] Numeric, [IDIva] Numeric, [DataDoc] TEXT, [nChiusura] Numeric, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801741", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // IDTavolo starts at 0 and UnitaVendita at 'B' on existing sales. UnitaVendita is only
            // added in a run that also adds IDTavolo, because both ALTERs share this try.
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_testa ADD COLUMN IDTavolo Numeric ");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_testa SET IDTavolo = 0  ");
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_testa ADD COLUMN UnitaVendita TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_testa SET UnitaVendita = 'B'  ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801759", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Registers extra tables in Tab_TabelleAggiuntive with fixed IDs 19 to 22. Each insert
            // has its own try, so one ID that cannot be inserted does not block the other three.
            // IDTabellaBase names the base-table row the extra table hangs from, as in later pairs
            // where the base table is inserted just before (extra table 23 with base 15).
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (19,0,4,'IDTab','Tab_PersProdotti','Categorie','Backoffice_Tab_PersProdotti_Cat','',0) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801768", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (20,0,3,'IDTab','Tab_TipiVariazione','Categorie','Backoffice_Tab_TipiVariazione_Cat','',0) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801775", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (21,0,1,'IDTab','Tab_Ingredienti_Allergeni','Allergeni','Backoffice_Tab_Ingredienti_Allergeni','',0) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801783", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (22,0,10,'IDTab','Tab_Stampanti_Sale','Sale','Backoffice_Tab_Stampanti_Sale','',0) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801791", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Accounting data per entity; IDListino is added in _prepara_db_3 and FattureFineMese
            // in _prepara_db_5.
            main_2._ssql.ExecNonQuery("CREATE TABLE [AnEntCont_DatiContabili]( [ID] Numeric, [IDAzienda] Numeric, [IDEntita] Numeric, [DeviceEntita] TEXT, [Tipo] TEXT, [Sconto1] Numeric, [Sconto2] Numeric, [Sconto3] Numeric, [IDIva] Numeric, [IDPagamento] Numeric, [NoteFattura] TEXT, [CIG] TEXT, [CUP] TEXT, [EsigibilitaIva] TEXT, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801816", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Renames the correlated table of correlation 5 only while it still reads exactly
            // 'Gestione_Variazione', so the UPDATE runs once and later runs change nothing. An
            // empty result just closes the cursor. A NULL value makes GetString return null, the
            // equals call throws, and the catch logs it.
            SQL.CursorWrapper cursore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT NomeTabellaCorrelata FROM Tab_TabelleBase_Correlazioni WHERE ID = 5"));
            if (cursore.getRowCount() > 0) {
                cursore.setPosition(0);
                if (cursore.GetString("NomeTabellaCorrelata").equals("Gestione_Variazione")) {
                    main_2._ssql.ExecNonQuery("UPDATE Tab_TabelleBase_Correlazioni SET NomeTabellaCorrelata = 'Gestione_Variazioni' WHERE ID = 5 ");
                }
            }
            cursore.Close();
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801833", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Time slots for takeaway orders: one row per slot, with start and end time as text, a
            // product count, a category and a day number in Giorno.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_FasceOrarieAsporto]( [ID] Numeric, [IDAzienda] Numeric, [DaOra] TEXT, [AOra] TEXT, [NrProdotti] Numeric, [IDCategoria] Numeric, [Giorno] Numeric, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801849", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Adds closing numbers, document dates, customer-request texts and departments to sale
            // headers, sale lines and fixed-menu lines. Existing rows get nChiusura 1, empty texts
            // and department 0. All fourteen statements share one try, so once
            // Vendite_Testa.nChiusura exists none of the later ALTERs in this block runs.
            main_2._ssql.ExecNonQuery("ALTER Table Vendite_Testa ADD nChiusura Numeric ");
            main_2._ssql.ExecNonQuery("UPDATE [Vendite_Testa] Set nChiusura = 1 ");
            main_2._ssql.ExecNonQuery("ALTER Table Vendite_Det ADD nChiusura Numeric ");
            main_2._ssql.ExecNonQuery("UPDATE [Vendite_Det] Set nChiusura = 1 ");
            main_2._ssql.ExecNonQuery("ALTER Table Vendite_Det ADD DataDoc TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE [Vendite_Det] Set DataDoc = '' ");
            main_2._ssql.ExecNonQuery("ALTER Table Vendite_Det ADD DescrizioneRicCliente TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE [Vendite_Det] Set DescrizioneRicCliente = '' ");
            main_2._ssql.ExecNonQuery("ALTER Table Vendite_Det ADD IDReparto Numeric ");
            main_2._ssql.ExecNonQuery("UPDATE [Vendite_Det] Set IDReparto = 0 ");
            main_2._ssql.ExecNonQuery("ALTER Table Vendite_det_MenuFissi ADD DescrizioneRicCliente TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE [Vendite_det_MenuFissi] Set DescrizioneRicCliente = '' ");
            main_2._ssql.ExecNonQuery("ALTER Table Vendite_det_MenuFissi ADD IDReparto Numeric ");
            main_2._ssql.ExecNonQuery("UPDATE [Vendite_det_MenuFissi] Set IDReparto = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801892", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Existing orders get IDSupplemento 1, not 0 like most numeric defaults in this file.
            main_2._ssql.ExecNonQuery("ALTER Table Ordine_Testa ADD IDSupplemento Numeric ");
            main_2._ssql.ExecNonQuery("UPDATE [Ordine_Testa] Set IDSupplemento = 1 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801904", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Creates the table that extra table 22 above points to. The registration came first,
            // but each step is independent, so the order makes no difference.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_Stampanti_Sale]( [ID] Numeric, [IDTab] Numeric, [IDSala] Numeric, [IDSecondaStampante] Numeric, [Sostituisce] TEXT, PRIMARY KEY(ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801920", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Base table 14 is Tab_TipiMultiGusto. The menu element inserted next carries the same
            // value, 14, in FunzioneSpecifica. Every later base table that gets a menu element
            // follows this pairing: 15, 21, 27, 34, 35, 39, 28, 37, 30 and 25.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (14,'Tab_TipiMultiGusto','',0,0,1,0,32,0,6) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801929", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Menu element 19 in group 1. Codice repeats the ID as six digits, the pattern every
            // menu element in this file follows.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (19,1,'000019','MULPRO','0',19,'ListButton',1,14,'') ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801935", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Language 0 (ITALIANO in Tab_Lingue) description of element 19. In every element
            // description row in this file, both ID and IDElemento equal the element ID.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (19,19,0,'Multigusto','') ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801941", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (15,'Tab_UnitaMisura','',0,0,1,0,18,0,6) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801948", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Extra table 23 points at Tab_UnitaMisura; _prepara_db_8 later changes its Tabella to
            // Tab_UnitaMisura_Gestione.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (23,0,15,'IDTab','Tab_UnitaMisura','Gestione','Backoffice_Tab_UnitaMisura_Gestione','',0) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801955", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (20,1,'000020','UNMIS','0',20,'ListButton',1,15,'') ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801961", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (20,20,0,'Unit\u00e0 di Misura','') ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801967", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // The display-settings table, menu element 21 and user control 9 share a try. Once the
            // table exists, the three inserts are skipped in that run. FunzioneDLL 9 equals the
            // Tab_UserControl ID inserted with it, a pairing every user-control menu element in
            // this file keeps (10–22).
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_Impostazioni_Pubbl]( [ID] Numeric, [IDAzienda] Numeric, [Riga] Numeric, [Percorso] TEXT, [TipoControlloVisualizzazione] TEXT, [TimerTick] Numeric, [Monitor] TEXT, PRIMARY KEY (ID)) ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (21,4,'000021','SECDISP','0',3,'ListButton',9,'','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (21,21,0,'Display Cortesia','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (9,'','BackOffice_SecondoDisplay',0,'','') ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801994", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // One row per operation text and company-table pair, with Abilitato holding the
            // switch.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Gestione_Abil_Utenti]( [ID] Numeric, [IDAzienda] Numeric, [IDTab] Numeric, [Operazione] TEXT, [Abilitato] TEXT, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802008", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Products of each Tab_TipiMultiGusto entry (IDTab), ordered by Riga; TipoProdotto is
            // added in _prepara_db_4.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiMultiGusto_Prodotti]( [ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [IDProdotto] Numeric, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802020", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Each row refers to an original ticket through IDTicketOri. Issue and collection date
            // and time are kept as separate text columns.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Archivio_RestiTicket]( [ID] Numeric, [IDAzienda] Numeric, [IDTicketOri] Numeric, [NrSFAssociato] TEXT, [Valore] Numeric, [DataEmissione] TEXT, [OraEmissione] TEXT, [Riscosso] TEXT, [DataRiscossione] TEXT, [OraRiscossione] TEXT, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802039", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Adds the sent flag. Every sale earlier than the moment stored in
            // Tab_DatiLocali.DataUltimeVendite gets '1'; the rest stay '0'. Because the ALTER
            // leads the block, this marking only happens in the run that adds the column.
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_testa ADD COLUMN Inviata TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_testa SET Inviata = '0' ");
            SQL.CursorWrapper cursore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT DataUltimeVendite FROM Tab_DatiLocali "));
            // Fixed defaults, used when Tab_DatiLocali is empty or the stored text cannot be
            // sliced.
            String stringaControllo = "01/01/2014";
            String oraControllo = "00:00:00";
            if (cursore.getRowCount() != 0) {
                cursore.setPosition(0);
                try {
                    // The first ten characters are taken as dd/MM/yyyy. A NULL value or a shorter
                    // string makes the substring call throw, and the default date is kept.
                    stringaControllo = cursore.GetString("DataUltimeVendite").substring(0, 10);
                } catch (Exception e) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    stringaControllo = "01/01/2014";
                }
                try {
                    // Characters 11 to 18 are taken as HH:mm:ss. A value only 16 characters long,
                    // with no seconds, makes this throw, and the fallback below is tried.
                    oraControllo = cursore.GetString("DataUltimeVendite").substring(11, 19);
                } catch (Exception e) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    // Time stored without seconds
                    try {
                        // Example: a 16-character value gives characters 11 to 15 ('HH:mm') plus
                        // ':00'. Anything shorter throws again and leaves midnight.
                        oraControllo = cursore.GetString("DataUltimeVendite").substring(11, 16) + ":00";
                    } catch (Exception e1) {
                        (ba.processBA == null ? ba : ba.processBA).setLastException(e1);
                        oraControllo = "00:00:00";
                    }
                }
            }
            cursore.Close();
            // dd/MM/yyyy -> yyyy/MM/dd
            stringaControllo = stringaControllo.substring(6, 10) + "/" + stringaControllo.substring(3, 5) + "/" + stringaControllo.substring(0, 2);
            // Both sides drop their separators, so dates compare as yyyyMMdd text and times as
            // HHmmss text, which orders them correctly character by character. A sale is marked
            // when its date is before the cut-off, or on the same day with an earlier time.
            // Example: cut-off time 14:05:00 gives '140500'; a sale that day at 13:59:30
            // ('135930') is marked, one at 14:10:00 is not.
            main_2._ssql.ExecNonQuery("UPDATE Vendite_testa SET Inviata = '1' WHERE (REPLACE(DataDoc,'/','') < '"
                    + stringaControllo.replace("/", "") + "'OR (REPLACE(DataDoc,'/','') = '" + stringaControllo.replace("/", "")
                    + "' AND REPLACE(OraDoc,':','') < '" + oraControllo.replace(":", "") + "')) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802083", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Every existing price-list row gets nCassa 0.
            main_2._ssql.ExecNonQuery("ALTER TABLE Gestione_Listini ADD COLUMN nCassa Numeric ");
            main_2._ssql.ExecNonQuery("UPDATE Gestione_Listini SET nCassa = 0  ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802094", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Element 22 sits in group 3 and opens user control 10.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (22,3,'000022','SECDISP','0',2,'ListButton',10,'','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (22,22,0,'LOG','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (10,'','BackOffice_Log_Utente',0,'','') ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802109", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Vettore starts as '0' for every existing entity. _prepara_db_8 runs this same ALTER
            // again; once the column exists that run fails and is only logged.
            main_2._ssql.ExecNonQuery("ALTER Table Anagrafica_EntitaContabili ADD Vettore TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE [Anagrafica_EntitaContabili] Set Vettore = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802119", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // The column is declared TEXT but filled with the number 0, which TEXT affinity stores
            // as '0'. _prepara_db_4 retypes the column to TEXT if it finds it numeric, then
            // renames it to IdUtenteEcommerce.
            main_2._ssql.ExecNonQuery("ALTER Table Anagrafica_EntitaContabili ADD IdUtenteECommerce TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE [Anagrafica_EntitaContabili] Set IdUtenteECommerce = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802130", Common.LastException(ba).getMessage(), 0);
        }
        // Reached whether or not any step failed. Failures show only in the log and in the
        // recorded last exception.
        return "";
    }
/**
 * Adds language support in five independently caught blocks: the language list, the translation
 * table (dropped and recreated when its ID column still has the old type), default translations
 * for the current company, and language-0 product descriptions copied from Listino.
 */
public static String  _prepara_db_2(BA ba) throws Exception{
boolean _trovato = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur_pragma = null;
int _i = 0;
String _sql = "";
 // Creates the languages table; an error (e.g. table already present) is only logged
try {
// Created once; later runs fail here and go straight on to the translation table.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_Lingue]( [ID] Numeric , [Codice] TEXT, [Descrizione] TEXT, [Immagine] TEXT, [Importanza] Numeric, PRIMARY KEY (ID)) ");
 } 
catch (Exception e14) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("4173867024",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
 // Drops the translations table if its ID column still has the old type, then creates it
try {
_trovato = anywheresoftware.b4a.keywords.Common.False;
_cur_pragma = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur_pragma = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur_pragma, mostCurrent._main._ssql.ExecQuery("PRAGMA table_info(Tab_Traduzioni)"));
{
final int step33 = 1;
// limit33 is rowCount − 1, so positions 0 to rowCount − 1 are visited; step33 is fixed at 1, so
// the descending half of the condition never applies. Example: 7 columns → _i runs 0 to 6.
final int limit33 = (int) (_cur_pragma.getRowCount()-1);
_i = (int) (0) ;
for (;(step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33) ;_i = ((int)(0 + _i + step33))  ) {
_cur_pragma.setPosition(_i);
// Both sides are lowercased, so any casing of the name and the type matches. The loop stops at the
// first match.
if (_cur_pragma.GetString("name").toLowerCase().equals("id") && _cur_pragma.GetString("type").toLowerCase().equals("Numeric AUTO_INCREMENT".toLowerCase())) { 
_trovato = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
_cur_pragma.Close();
if (_trovato) { 
// Dropping discards every stored translation. The CREATE below then gives the table an INTEGER
// PRIMARY KEY AUTOINCREMENT ID, which the seeding step needs because its inserts give no ID.
mostCurrent._main._ssql.ExecNonQuery("DROP TABLE Tab_Traduzioni");
 };
// When the table already has this layout, the CREATE throws and the catch logs it. That is the
// normal outcome on every run after the first.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_Traduzioni]( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] Numeric , [ObjTag] TEXT, [IDLingua] Numeric , [DescrBreve] TEXT, [DescrLunga] TEXT, [Note] TEXT) ");
 } 
catch (Exception e46) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e46);
anywheresoftware.b4a.keywords.Common.LogImpl("4173867055",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
 // Fills the languages table
try {
// Languages 0 to 6 get fixed IDs, which the translation rows below use as IDLingua. ID is the
// primary key, so once ID 0 exists the first insert fails and the other six are skipped; the list
// is only added in a run where it is absent.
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
// Only the ASPORTO tag is checked. When the company already has it, none of the other tags below
// is inserted, even if some are missing.
_sql = "SELECT * FROM Tab_Traduzioni WHERE IDAzienda = "+mostCurrent._main._company_id+" AND ObjTag = 'ASPORTO' ";
_cur_pragma = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur_pragma = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur_pragma, mostCurrent._main._ssql.ExecQuery(_sql));
if (_cur_pragma.getRowCount()==0) { 
// Each tag gets one row per language 0 to 6, with the same text in DescrBreve and DescrLunga.
// AUTOINCREMENT supplies the IDs.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',0,'ASPORTO','ASPORTO','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',1,'PARA LLEVAR','PARA LLEVAR','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',2,'TAKE AWAY','TAKE AWAY','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',3,'WEGBRINGEN','WEGBRINGEN','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',4,'\u00c0 EMPORTER','\u00c0 EMPORTER','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',5,'LA PACHET','LA PACHET','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'ASPORTO',6,'LEVE EMBORA','LEVE EMBORA','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES ("+mostCurrent._main._company_id+",'DOMICILIO',0,'DOMICILIO','DOMICILIO','')");
// The trailing tab characters sit outside the SQL statement's tokens and are ignored by SQLite.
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
// The leading tab before INSERT is only whitespace to SQLite.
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
// Closed inside the same try, after the inserts. If an insert throws, closing is left to the
// catch.
_cur_pragma.Close();
 } 
catch (Exception e140) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e140);
// If ExecQuery itself failed, the new wrapper assigned just before it was never initialized, and
// IsInitialized keeps it from being closed.
if (_cur_pragma.IsInitialized()) _cur_pragma.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("4173867219",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
 // Creates the product descriptions table and copies in the missing price list entries
try {
// The CREATE and the copy share a try, so descriptions are copied only in the run that creates the
// table.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Listino_Descrizioni]( [ID] Numeric , [IDTab] Numeric, [IDLingua] Numeric, [Descrizione] TEXT, [Note] TEXT, PRIMARY KEY (ID)) ");
// Each Listino product whose ID is not yet an IDTab here becomes a language-0 description. Both ID
// and IDTab are the product ID, and the product name becomes Descrizione. Example: product 42
// 'Espresso' with no row for IDTab 42 → row (42, 42, 0, 'Espresso', its Note).
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Listino_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) SELECT Listino.ID_Prodotto, Listino.ID_Prodotto, 0, Listino.Prodotto, Listino.Note  FROM Listino WHERE Listino.ID_Prodotto NOT IN (SELECT IDTab FROM Listino_Descrizioni) ");
 } 
catch (Exception e149) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e149);
anywheresoftware.b4a.keywords.Common.LogImpl("4173867240",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
return "";
}
/**
 * This module holds the schema steps for the local database. mostCurrent is one static instance,
 * through which the static method reaches _main, _utils and _dbutils.
 */
// Each schema step runs on its own: a failing step (e.g. already applied) is logged and the next one goes on.
public static String _prepara_db_3(anywheresoftware.b4a.BA _ba) throws Exception{
// Cursors and per-row values for the stock-movement copy further down.
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c0 = null;
long _idmov = 0L;
String _codbarcode = "";
String _descrizione = "";
String _qtamov = "";
try {
// Both Sinc_ tables use INTEGER PRIMARY KEY AUTOINCREMENT, so inserts can omit ID. If Sinc_Listino
// exists, Sinc_Tabella is not attempted in this run.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Sinc_Listino]( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [IDProdotto] INTEGER, [IDDisp] INTEGER, [Operazione] TEXT) ");
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Sinc_Tabella]( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [IDTab] INTEGER, [IDDisp] INTEGER, [NomeTabella] TEXT, [Operazione] TEXT) ");
} 
       catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);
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
// This rebuild is outside any try. If one of its four statements throws, the exception leaves
// _prepara_db_3 and none of the later steps run. The copy names ID, IDTab, Gestione and
// SegnoMovMag, so Expr1 and any other unlisted column are left behind.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiVariazioni_Gestione_temp]( [ID]  NUMERIC, [IDTab]  NUMERIC, [Gestione] TEXT, SegnoMovMag TEXT, PRIMARY KEY (ID))");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TipiVariazioni_Gestione_temp SELECT ID,IDTab,Gestione,SegnoMovMag FROM Tab_TipiVariazioni_Gestione ");
// The drop comes after the copy, so the data is already in the temp table when the original goes;
// the rename then gives the new table the old name.
mostCurrent._main._ssql.ExecNonQuery("DROP TABLE Tab_TipiVariazioni_Gestione ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_TipiVariazioni_Gestione_temp RENAME TO Tab_TipiVariazioni_Gestione");
 };
 try {
// Element 23 in group 4 opens user control 11. FunzioneSpecifica and Immagine stay empty strings.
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
// Registers Tab_TipiPagamento, created by _prepara_db, as base table 21, with extra table 24 for
// its Gestione table. Menu element 25 carries 21 in FunzioneSpecifica.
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
// Both columns are added together. When StampaComDiff exists, TempoComDiff is not attempted in
// this run.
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
// Kept in its own try, so this column is still added when the two above already exist.
mostCurrent._main._ssql.ExecNonQuery("ALTER Table Flag_Azienda ADD StampaStampante Numeric ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE [Flag_Azienda] Set StampaStampante = 0 ");
 } 
       catch (Exception e63) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e63);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932669",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// The new table is created before the ALTER on Tab_Conti. Once Tab_Conti_Ospiti exists, this block
// stops at its first line and Tab_Conti.ID_Tavolo_Collegato is not added by this step.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_Conti_Ospiti]( [ID] Numeric, [ID_Conto] Numeric, [ID_Cliente] Numeric, [Device_Cliente] TEXT, [PersonaDiRiferimento] TEXT, PRIMARY KEY (ID)) ");
mostCurrent._main._ssql.ExecNonQuery("ALTER Table Tab_Conti ADD ID_Tavolo_Collegato Numeric ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Conti] SET ID_Tavolo_Collegato = 0 ");
 } 
       catch (Exception e70) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e70);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932688",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// Every existing user starts with an empty key text.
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
// Element 26 in group 2 opens user control 13.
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
// Creates the stock-movement table, then fills it from Mag_movimento_apg in the same try, so the
// copy happens only in the run that creates Mov_magazzino. A failure on any row stops the copy
// there; rows already inserted stay.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Mov_magazzino] ([ID] Numeric,[IDAzienda] Numeric,[Data] TEXT,[Ora] TEXT,[IDDocumento] Numeric,[TipoDoc] TEXT,[ProgressivoDoc] TEXT,[DataDocumento] TEXT,[nCassaDoc] Numeric,[nChiusuraDoc] Numeric,[IDCausale] Numeric,[IDEntita] Numeric,[DeviceEntita] TEXT,[RigaDocumento] Numeric,[Operazione] TEXT,[IDProdottoUniv] Numeric,[TipoProdotto] TEXT,[IDProdotto] Numeric,[CodProdotto] TEXT,[Descrizione] TEXT,[Segno] TEXT,[Qta] Numeric,[QtaMov] Numeric,[IDUm] Numeric,[Annullato] TEXT,[Trasferito] TEXT,PRIMARY KEY (ID))  ");
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads only the current company's movements; the company ID is concatenated into the SQL.
_c.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT * FROM Mag_movimento_apg WHERE IDAzienda = "+main_2._company_id+" ")));
{
final int step91 = 1;
final int limit91 = (int) (_c.getRowCount()-1);
// Visits rows 0 to rowCount − 1. An empty source gives limit −1 and no iterations.
for (int _i = (int) (0) ; (step91 > 0 && _i <= limit91) || (step91 < 0 && _i >= limit91); _i = ((int)(0 + _i + step91)) ) {
_c.setPosition(_i);
_idmov = 0L;
_codbarcode = "";
_descrizione = "";
// The new row's ID comes from utils._getmaxid on Mov_magazzino.ID, called again for every source
// row.
_idmov = mostCurrent._utils._getmaxid(_ba,"Mov_magazzino","ID");
_c0 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Finds the product in this company's Listino to copy its BarCode and name. A product missing from
// Listino gets an empty code and description.
_c0.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino WHERE ID_Prodotto = "+BA.NumberToString(_c.GetLong("IDProdotto"))+" AND IDAzienda = "+main_2._company_id+" ")));
if (_c0.getRowCount()!=0) { 
_c0.setPosition((int) (0));
_codbarcode = _c0.GetString("BarCode");
_descrizione = _c0.GetString("Prodotto");
 }else {
_codbarcode = "";
_descrizione = "";
 };
_c0.Close();
_qtamov = "";
 // The moved quantity carries the sign unless it is "+"
if ((_c.GetString("Segno")).equals("+")) { 
// Example: Segno '+' and Qta 3 store QtaMov as the number text alone. Segno '-' and Qta 3 store
// '-' followed by that text. QtaMov carries the signed quantity, while Qta keeps the source value
// as it is.
_qtamov = BA.NumberToString(_c.GetDouble("Qta"));
 }else {
_qtamov = _c.GetString("Segno")+BA.NumberToString(_c.GetDouble("Qta"));
 };
// Numbers are concatenated into the text; strings are bound to the eleven placeholders in order:
// Data, Ora, LogotipoDoc as TipoDoc, DataDocumento, Operazione, TipoProdotto, CodProdotto,
// Descrizione, Segno, QtaMov, Annullato. Fixed values: nChiusuraDoc 1, DeviceEntita 'BO',
// Trasferito '0'. IDMittente becomes IDEntita, and IDProdotto fills both IDProdottoUniv and
// IDProdotto.
mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Mov_Magazzino (ID, IDAzienda, Data, Ora, IDDocumento, TipoDoc, ProgressivoDoc, DataDocumento, nCassaDoc, nChiusuraDoc, IDCausale, IDEntita, DeviceEntita, RigaDocumento, Operazione, IDProdottoUniv, TipoProdotto, IDProdotto, CodProdotto, Descrizione, Segno, Qta, QtaMov, IDUm, Annullato, Trasferito) VALUES ("+BA.NumberToString(_idmov)+", "+main_2._company_id+", ?, ?, "+BA.NumberToString(_c.GetLong("IDDocumento"))+", ?, "+BA.NumberToString(_c.GetLong("ProgressivoDoc"))+", ?, "+BA.NumberToString(_c.GetInt("nCassaDoc"))+", 1, "+BA.NumberToString(_c.GetLong("IDCausale"))+", "+BA.NumberToString(_c.GetLong("IDMittente"))+", 'BO', "+BA.NumberToString(_c.GetInt("RigaDocumento"))+", ?, "+BA.NumberToString(_c.GetLong("IDProdotto"))+", ?, "+BA.NumberToString(_c.GetLong("IDProdotto"))+", ?, ?, ?, "+BA.NumberToString(_c.GetDouble("Qta"))+", ?, "+BA.NumberToString(_c.GetLong("IDUm"))+", ?, '0' )",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_c.GetString("Data"),_c.GetString("Ora"),_c.GetString("LogotipoDoc"),_c.GetString("DataDocumento"),_c.GetString("Operazione"),_c.GetString("TipoProdotto"),_codbarcode,_descrizione,_c.GetString("Segno"),_qtamov,_c.GetString("Annullato")}));
 }
};
_c.Close();
 } 
       catch (Exception e111) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e111);
// Closes _c only when it was opened. A failure in the CREATE, before the query, leaves nothing to
// close.
if (_c != null && _c.IsInitialized()) _c.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("4173932843",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// Three columns added together. IDInRoom gets the text '0', which numeric affinity stores as 0;
// the two date texts also get '0'.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Conti_Ospiti ADD COLUMN IDInRoom Numeric");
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
// Minimum wait times start at 0. The three accept flags per device are then copied from the
// matching main_2 booleans. All statements share this try, so the flags are copied only when the
// columns are new.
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
// This step logs the string form of LastException through BA.ObjectToString rather than its
// getMessage text, as many later steps do.
anywheresoftware.b4a.keywords.Common.LogImpl("4173932946",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
try {
// Incoming call records. _prepara_db_5 moves rows older than 15 days from here to
// Archivio_Chiamate_Storico.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Archivio_Chiamate (  ID INTEGER, IDAzienda INTEGER, Numero TEXT, IDCliente INTEGER, DeviceCliente TEXT, Ora_Chiamata TEXT, Data_Chiamata TEXT, Stato TEXT, Inviata TEXT, PRIMARY KEY(ID) ) ");
 } 
       catch (Exception e160) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e160);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932962",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
try {
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Tab_RepartiReg_Gestione] ADD NrReparto TEXT ");
// NrReparto is copied from a description row with the same IDTab. If several exist (one per
// language), the subquery uses the first one SQLite returns; with none it becomes NULL.
// _prepara_db_6 later maps fidelity departments through this column.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_RepartiReg_Gestione SET NrReparto = (SELECT Tab_RepartiReg_Descrizioni.Descrizione FROM Tab_RepartiReg_Descrizioni WHERE Tab_RepartiReg_Descrizioni.IDTab = Tab_RepartiReg_Gestione.IDTab) ");
 } 
       catch (Exception e165) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e165);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932976",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// ID_Ordine is the key, so each order can have at most one lock row, holding the terminal number,
// terminal type and user.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Ordine_Lock ( ID_Ordine\tNUMERIC, Bloccato\tTEXT, TerminaleNr\tNUMERIC, TerminaleTipo\tTEXT, IDUtente\tNUMERIC, PRIMARY KEY(ID_Ordine)\t)");
 } 
       catch (Exception e168) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e168);
anywheresoftware.b4a.keywords.Common.LogImpl("4173932991",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// Mail settings per company: host, port, credentials, SSL/TLS flags and the address for sending
// invoices.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_Impostazioni_Email]( [ID] Numeric, [IDAzienda] Numeric, [SMTP_Host] TEXT, [SMTP_Port] Numeric, [SMTP_Credential_User] TEXT, [SMTP_Credential_Psw] TEXT, [SMTP_SSL] TEXT, [SMTP_TLS] TEXT, [InviaFattAmministr] TEXT, [EmailAmministr] TEXT, PRIMARY KEY (ID)) ");
 } 
       catch (Exception e171) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e171);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933011",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// Every existing sale starts as '1' in this new column.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Vendite_testa ADD COLUMN InviatoAmm TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_testa SET InviatoAmm = '1'  ");
 } 
       catch (Exception e176) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e176);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933023",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// Both printer flags start at '0'. BeepAttivo is only added in a run that also adds
// ContrastoVariazioni.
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
// Order lines get the same preparation flag that _prepara_db gave order headers, starting at '0'.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Ordine_Det ADD COLUMN InPreparazione TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Det SET InPreparazione = '0'  ");
 } 
       catch (Exception e192) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e192);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933069",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// Line preparation times start with the same fixed default timestamp as the header's.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Ordine_Det ADD COLUMN InPreparazione_Ora TEXT ");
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
// The key is (IDAzienda, TipoProd, IDTab), not ID, so there is one row per company, product type
// and table ID.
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
// '0' for every existing user. The next two steps give order and sale headers IDFattorino 0.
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
// The three threshold tables and the IDSoglia column on Tab_TipiVariazioni_Gestione share a try.
// If Tab_SoglieVariazioni exists, IDSoglia is not added in this run.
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
// Registers the threshold tables as base table 34 (menu element 27), with extra table 25 for the
// Gestione table.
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
// Payments taken against an order, with date and time stored as text and three split-related
// columns (Romana, nDivisione, nSelezionati).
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
// Extra table 26 attaches Tab_Ingredienti_Gestione to base table 1, the same base used by extra
// table 21.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (26,0,1,'IDTab','Tab_Ingredienti_Gestione','Gestione','BackOffice_Tab_Ingredienti_Gestione','',0) ");
 } 
       catch (Exception e265) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e265);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933276",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// Document references per sale line, keyed by ID; IDDet is added two steps below.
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
// The leading \t is whitespace. Stato is added to this table in _prepara_db_4 and IDEvento in
// _prepara_db_9.
mostCurrent._main._ssql.ExecNonQuery("\tCREATE TABLE [Archivio_Prenotazioni]( [ID_Prenotazione] Numeric, [ID_Azienda] Numeric, [ID_Tavolo] Numeric, [ID_Festa] Numeric, [Nome] TEXT, [Giorno] TEXT, [Da_Ora] TEXT, [A_Ora] TEXT, [Posti] Numeric, [Note] TEXT, [Colore] TEXT, [NEtichette] Numeric, [Pagato] TEXT, [Acconto] Numeric, [IDCliente] Numeric, [DeviceCliente] TEXT, [IDOrdineAssociato] Numeric, [ID_Sala] Numeric, PRIMARY KEY (ID_Prenotazione))");
 } 
       catch (Exception e293) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e293);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933397",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// Four transport-cost tables in one try. The threshold rows hold a threshold, a cost and a zone
// ID.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_SpeseTrasporto ( ID\tNUMERIC, IDAzienda\tNUMERIC, Codice\tTEXT, Alias\tTEXT, Obsoleto\tNUMERIC, PRIMARY KEY(ID) )");
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_SpeseTrasporto_Descrizioni ( ID\tNUMERIC, IDTab\tNUMERIC, IDLingua\tNUMERIC, Descrizione\tTEXT, Note\tTEXT, PRIMARY KEY(ID) )");
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_SpeseTrasporto_Gestione ( ID\tNUMERIC, IDTab\tNUMERIC, TipoSoglia\tTEXT, IDReparto\tNumeric, PRIMARY KEY(ID) ) ");
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Tab_SpeseTrasporto_Soglie ( ID\tNUMERIC, IDTab\tNUMERIC, Riga\tNUMERIC, Soglia\tNUMERIC, Costo\tNUMERIC, IdZona\tNUMERIC, PRIMARY KEY(ID) ) ");
 } 
       catch (Exception e301) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e301);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933442",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// Base table 27 for company types. Its extra table, 29, is in a separate try below, so it is
// registered even when this menu element already exists.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (28,1,'000028','TIPI_SOC','0',23,'ListButton',1,27,'') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (28,28,0,'Tipi Societ\u00e0','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (27,'Tab_TipiSocieta','',0,0,1,0,39,0,6) ");
 } 
       catch (Exception e306) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e306);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933463",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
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
// Extra tables 27 and 28 both hang from base table 35 and both name Tab_SpeseTrasporto; they
// differ in description and user control.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (27,0,35,'IDTab','Tab_SpeseTrasporto','Gestione','BackOffice_Tab_SpeseTrasporto_Gestione','',0) ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (28,0,35,'IDTab','Tab_SpeseTrasporto','Soglie','BackOffice_Tab_SpeseTrasporto_Soglie','',0) ");
 } 
       catch (Exception e317) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e317);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933499",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
try {
// Element 30 in group 4 opens user control 14.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (30,4,'000030','DATI_AZ','0',6,'ListButton',14,'','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (30,30,0,'Dati azienda','') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (14,'','BackOffice_DatiAzienda',0,'','') ");
 } 
       catch (Exception e322) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e322);
anywheresoftware.b4a.keywords.Common.LogImpl("4173933517",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
return "";
}
/**
 * Holds the schema upgrade for the local SQLite database reached through main_2._ssql. mostCurrent
 * is a single static instance whose fields supply the main_2, utils and apiutils references used
 * here.
 */
    // Each step updates the schema on its own; errors (e.g. column or table already present) are logged and skipped.
    public static String _prepara_db_4(BA ba) throws Exception {
        SQL.CursorWrapper _cur = new SQL.CursorWrapper();
        _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cur, main_2._ssql.ExecQuery("pragma table_info(Anagrafica_EntitaContabili)"));
        int _i = 0;
        // limit is rowCount − 1. A missing table returns no rows, and nothing is changed.
        int limit = _cur.getRowCount() - 1;
        for (_i = 0; _i <= limit; _i++) {
            _cur.setPosition(_i);
            String _nome = _cur.GetString("name").toLowerCase();
            String _tipo = _cur.GetString("type").toLowerCase();
            // Name and type are both lowercased, so both spellings of the name match, and a column
            // already TEXT is left alone.
            if (_nome.equals("IdUtenteECommerce".toLowerCase()) && (_tipo.equals("numeric") || _tipo.equals("integer"))) {
                utils._modificatipocolonnatabella(ba, "Anagrafica_EntitaContabili", "IdUtenteECommerce", "TEXT");
                break;
            }
        }
        _cur.Close();
        try {
            // Stato is added and blanked once. The next step, in its own try, blanks NULL Stato
            // values on every run, covering rows written without it.
            main_2._ssql.ExecNonQuery("ALTER TABLE Archivio_Prenotazioni ADD COLUMN Stato TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Archivio_Prenotazioni SET Stato = ''  ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173998107", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("UPDATE Archivio_Prenotazioni SET Stato = '' WHERE Stato IS NULL  ");
        } catch (Exception e2) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e2);
            Common.LogImpl("4173998114", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_Stanze ADD COLUMN IDPuntoVendita Numeric ");
            // Rooms get the point of sale from this terminal's device row; LIMIT 1 takes the first
            // match. With no matching device row the subquery yields NULL, and rooms get NULL.
            main_2._ssql.ExecNonQuery("UPDATE Tab_Stanze SET IDPuntoVendita = (SELECT IDPuntoVendita FROM Tab_DispositiviApp WHERE IDAzienda = " + main_2._company_id + " AND Progressivo = " + BA.NumberToString(main_2._progressivoterminale) + " AND Tipo_Applicativo = 'MATE' LIMIT 1)  ");
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_Stanze ADD COLUMN IDDispSeriale Numeric ");
            // The serial device ID is concatenated directly and written to every room.
            main_2._ssql.ExecNonQuery("UPDATE Tab_Stanze SET IDDispSeriale = " + BA.NumberToString(main_2._disp_seriale_id));
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_Tavoli ADD COLUMN PresenteSuWeb TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET PresenteSuWeb = '0' ");
            // Local room and table IDs that equal the global ones are reset to 0. Sinc_Stanze, at
            // the end, is only created when every statement before it in this block succeeded.
            main_2._ssql.ExecNonQuery("UPDATE Tab_Stanze SET ID_Stanza_Locale = 0 WHERE ID_Stanza_Locale = ID_Stanza");
            main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET ID_Tavolo_Locale = 0 WHERE ID_Tavolo_Locale = ID_Tavolo");
            main_2._ssql.ExecNonQuery("CREATE TABLE [Sinc_Stanze]( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [IDStanza] INTEGER, [Operazione] TEXT) ");
        } catch (Exception e3) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e3);
            Common.LogImpl("4173998151", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Extra table 30 lists the products of the Tab_TipiMultiGusto entries (base table 14).
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (30,0,14,'IDTab','Tab_TipiMultigusto_Prodotti','Prodotti','Backoffice_Tab_TipiMultigusto_Prodotti','',0) ");
        } catch (Exception e4) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e4);
            Common.LogImpl("4173998159", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Four validity flags start at '1', so existing price lists stay valid for every order
            // kind. Each flag is added only when the ALTER before it succeeded.
            main_2._ssql.ExecNonQuery("ALTER TABLE Gestione_Listini ADD COLUMN validoPerOrdBanco TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Gestione_Listini SET validoPerOrdBanco = '1' ");
            main_2._ssql.ExecNonQuery("ALTER TABLE Gestione_Listini ADD COLUMN validoPerOrdTavolo TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Gestione_Listini SET validoPerOrdTavolo = '1' ");
            main_2._ssql.ExecNonQuery("ALTER TABLE Gestione_Listini ADD COLUMN validoPerOrdAsp TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Gestione_Listini SET validoPerOrdAsp = '1' ");
            main_2._ssql.ExecNonQuery("ALTER TABLE Gestione_Listini ADD COLUMN validoPerOrdDom TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Gestione_Listini SET validoPerOrdDom = '1' ");
        } catch (Exception e5) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e5);
            Common.LogImpl("4173998187", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // IDLinguaStampa is TEXT and starts at '-1', a value no Tab_Lingue ID uses (those run
            // from 0 to 6).
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_Stampanti_Gestione ADD COLUMN IDLinguaStampa TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_Stampanti_Gestione SET IDLinguaStampa = '-1' ");
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("4173998197", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Element 31 in group 4 opens user control 15.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (31,4,'000031','STAMPA_FRONT','0',6,'ListButton',15,'','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (31,31,0,'Stampa frontalini','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (15,'','BackOffice_StampaFrontalino',0,'','') ");
        } catch (Exception e7) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e7);
            Common.LogImpl("4173998214", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Autoincrement ID. Rows name a booking, a device and an operation text.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Sinc_Prenotazioni] (  [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [IDPrenotazione] INTEGER, [IDDisp] INTEGER, [Operazione] TEXT) ");
        } catch (Exception e8) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e8);
            Common.LogImpl("4173998227", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Every existing table starts as bookable ('1').
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_Tavoli ADD COLUMN Prenotabile TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Prenotabile = '1' ");
        } catch (Exception e9) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e9);
            Common.LogImpl("4173998237", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // One row per order, holding send date, send time and user. The tabs inside the
            // statement are whitespace.
            main_2._ssql.ExecNonQuery("CREATE TABLE Ordine_Sinc ( ID_Ordine	NUMERIC, DataInvio	TEXT, OraInvio	TEXT, IDUtente	NUMERIC, PRIMARY KEY(ID_Ordine)	)");
        } catch (Exception e10) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e10);
            Common.LogImpl("4173998252", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Log rows carry user, company, point of sale and till number, date and time as text,
            // and an operation index and text.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Log_Operatori]( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDUtente] INTEGER, [IDAzienda] INTEGER, [IDPV] INTEGER, [nCassa] INTEGER, [Data] TEXT, [Ora] TEXT, [IndiceOperazione] INTEGER, [Operazione] TEXT, [Note] TEXT) ");
        } catch (Exception e11) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e11);
            Common.LogImpl("4173998269", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Element 32 in group 3 opens user control 16.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (32,3,'000032','Log_Turni','0',3,'ListButton',16,'','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (32,32,0,'Turni Operatore','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (16,'','BackOffice_LogTurni',0,'','') ");
        } catch (Exception e12) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e12);
            Common.LogImpl("4173998288", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // No primary key is declared, so SQLite gives the table only its implicit rowid.
            // VersioneMaxAgg, idDispositivoCollegato and TipoDispCollegato are added later.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Archivio_Moduli]([tipo] TEXT , [codice] TEXT, [scadenza] TEXT, [idDispositivo] INTEGER, [versione] TEXT) ");
        } catch (Exception e13) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e13);
            Common.LogImpl("4173998300", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Existing units of measure get 2 decimals for product prices.
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_UnitaMisura_Gestione ADD COLUMN DecimaliPrzProdotti NUMERIC ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_UnitaMisura_Gestione SET DecimaliPrzProdotti = 2 ");
        } catch (Exception e14) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e14);
            Common.LogImpl("4173998310", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER Table Ordine_Testa ADD TotaleO Numeric  ");
            main_2._ssql.ExecNonQuery("UPDATE [Ordine_Testa] Set TotaleO = 0 ");
        } catch (Exception e15) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e15);
            Common.LogImpl("4173998320", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // IDStpSostituta starts at 0 for every printer.
            main_2._ssql.ExecNonQuery("ALTER Table Tab_Stampanti_Gestione ADD IDStpSostituta Numeric  ");
            main_2._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET IDStpSostituta = 0 ");
        } catch (Exception e16) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e16);
            Common.LogImpl("4173998331", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Autoincrement ID; rows name an order, a device and an operation text.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Sinc_Ordine] ( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [ID_Ordine] INTEGER, [IDDisp] INTEGER, [Operazione] TEXT) ");
        } catch (Exception e17) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e17);
            Common.LogImpl("4173998344", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Cash fund rows with autoincrement ID. Their document columns (Logotipo, Progressivo,
            // Anno, DataDoc, nCassa, nChiusura) match those of the sale tables.
            main_2._ssql.ExecNonQuery("CREATE TABLE Reg_FondoCassa ( ID INTEGER PRIMARY KEY AUTOINCREMENT, IDAzienda INTEGER, TipoFondo TEXT, ProgFondo INTEGER, IDFondo INTEGER, DataIncasso TEXT, Ora TEXT, Totale NUMERIC, Ricevuto NUMERIC, Resto NUMERIC, DiffAbbuono NUMERIC, IDOrdine NUMERIC, Logotipo TEXT, Progressivo TEXT, Anno TEXT, DataDoc TEXT, nCassa INTEGER, nChiusura INTEGER, TipoOperazione TEXT, TipoPagamento TEXT, Inviato TEXT )");
        } catch (Exception e18) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e18);
            Common.LogImpl("4173998374", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Existing variation types start as not valid for e-commerce ('0').
            main_2._ssql.ExecNonQuery("ALTER Table Tab_TipiVariazioni_Gestione ADD ValidoPerECommerce TEXT  ");
            main_2._ssql.ExecNonQuery("UPDATE [Tab_TipiVariazioni_Gestione] SET ValidoPerECommerce = '0' ");
        } catch (Exception e19) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e19);
            Common.LogImpl("4173998383", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Element 33 in group 4 opens user control 17.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (33,4,'000033','Moduli','0',8,'ListButton',17,'','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (33,33,0,'Moduli attivi','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (17,'','BackOffice_ModuliAttivi',0,'','') ");
        } catch (Exception e20) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e20);
            Common.LogImpl("4173998399", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER Table Tab_Ingredienti_Magazzino ADD IDUnMCarico Numeric  ");
            main_2._ssql.ExecNonQuery("UPDATE [Tab_Ingredienti_Magazzino] SET IDUnMCarico = 0 ");
        } catch (Exception e21) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e21);
            Common.LogImpl("4173998409", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER Table Tab_TipiMultiGusto_Gestione ADD IDCategoriaAcc Numeric  ");
            main_2._ssql.ExecNonQuery("UPDATE [Tab_TipiMultiGusto_Gestione] SET IDCategoriaAcc = 0 ");
        } catch (Exception e22) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e22);
            Common.LogImpl("4173998419", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Only rows still NULL get 'P', so values already set are kept.
            main_2._ssql.ExecNonQuery("ALTER TABLE [Tab_TipiMultiGusto_Prodotti] ADD TipoProdotto TEXT  ");
            main_2._ssql.ExecNonQuery("UPDATE [Tab_TipiMultiGusto_Prodotti] SET    TipoProdotto = 'P' WHERE (TipoProdotto IS NULL)");
        } catch (Exception e23) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e23);
            Common.LogImpl("4173998438", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE [Tab_IVA_Gestione] ADD CodiceIvaRT TEXT  ");
            main_2._ssql.ExecNonQuery("UPDATE [Tab_IVA_Gestione] SET    CodiceIvaRT = '' ");
        } catch (Exception e24) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e24);
            Common.LogImpl("4173998452", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE [Tab_Retail_Param] ADD Matricola TEXT  ");
            main_2._ssql.ExecNonQuery("UPDATE [Tab_Retail_Param] SET    Matricola = '' ");
        } catch (Exception e25) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e25);
            Common.LogImpl("4173998465", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("CREATE TABLE [FatEl_TabParametri]( [Tabella] TEXT, [Valore] TEXT,	[Significato] TEXT, [Note] TEXT, [Obsoleto] TEXT) ");
        } catch (Exception e26) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e26);
            Common.LogImpl("4173998479", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Percentage and value discounts both start at 0 on order lines.
            main_2._ssql.ExecNonQuery("ALTER TABLE Ordine_Det ADD ScontoP NUMERIC");
            main_2._ssql.ExecNonQuery("UPDATE Ordine_Det SET ScontoP = 0");
            main_2._ssql.ExecNonQuery("ALTER TABLE Ordine_Det ADD ScontoV NUMERIC");
            main_2._ssql.ExecNonQuery("UPDATE Ordine_Det SET ScontoV = 0");
        } catch (Exception e27) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e27);
            Common.LogImpl("4173998494", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Sale lines get the same two discount columns plus TotaleNetto, which starts equal to
            // Totale: with no discount recorded, net equals gross. The next step does the same on
            // fixed-menu lines.
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Det ADD ScontoP NUMERIC");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Det SET ScontoP = 0");
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Det ADD ScontoV NUMERIC");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Det SET ScontoV = 0");
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Det ADD TotaleNetto NUMERIC");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Det SET TotaleNetto = Totale");
        } catch (Exception e28) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e28);
            Common.LogImpl("4173998511", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Det_MenuFissi ADD ScontoP NUMERIC");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Det_MenuFissi SET ScontoP = 0");
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Det_MenuFissi ADD ScontoV NUMERIC");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Det_MenuFissi SET ScontoV = 0");
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Det_MenuFissi ADD TotaleNetto NUMERIC");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Det_MenuFissi SET TotaleNetto = Totale");
        } catch (Exception e29) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e29);
            Common.LogImpl("4173998528", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Removes menu element 13 and its descriptions. There is no guard, so this runs on
            // every call and deletes nothing once the rows are gone.
            main_2._ssql.ExecNonQuery("DELETE FROM Tab_Menu_Elementi WHERE ID = 13");
            main_2._ssql.ExecNonQuery("DELETE FROM Tab_Menu_Elementi_Descrizioni WHERE IDElemento = 13");
        } catch (Exception e30) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e30);
            Common.LogImpl("4173998540", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE Fis_Azienda ADD Piva_Trasmittente TEXT");
            main_2._ssql.ExecNonQuery("UPDATE Fis_Azienda SET Piva_Trasmittente = '' ");
        } catch (Exception e31) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e31);
            Common.LogImpl("4173998550", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Addresses keyed by the four parts (ID, IDAzienda, IDEntita, DeviceEntita). ID is
            // TEXT, as is IDIndirizzoCons added to order and sale headers below.
            main_2._ssql.ExecNonQuery("CREATE TABLE [AnEntCont_Indirizzi]( [ID] TEXT,  [IDAzienda] Numeric, [IDEntita] [bigint] Numeric, [DeviceEntita] TEXT, [Descrizione] TEXT, [Indirizzo] TEXT, [Citta] TEXT, [CAP] TEXT, [Provincia] TEXT, [IDNazione] INTERGER, [Preferito] INTERGER, [Scala] TEXT, [Piano] TEXT, [Interno] TEXT, [Citofono] TEXT, [Note] TEXT, PRIMARY KEY(ID,IDAzienda,IDEntita,DeviceEntita)	)");
        } catch (Exception e32) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e32);
            Common.LogImpl("4173998576", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Contacts use the same four-part key; IDContatto on order and sale headers is TEXT
            // too.
            main_2._ssql.ExecNonQuery("CREATE TABLE [AnEntCont_Contatti]( [ID]  TEXT, [IDAzienda] Numeric, [IDEntita] Numeric, [DeviceEntita] TEXT, [Nome] TEXT, [Cognome] TEXT, [Posizione] TEXT, [EMail] TEXT, [Cellulare] TEXT, [Ufficio] TEXT, [DataNascita] TEXT, [Note] TEXT, [Pubblico] Numeric, [IDIndirizzo] Numeric, PRIMARY KEY(ID,IDAzienda,IDEntita,DeviceEntita)	)");
        } catch (Exception e33) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e33);
            Common.LogImpl("4173998600", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Sale variation rows point to the sale line through IDDet. Valore and Descrizione are
            // added in _prepara_db_9 and IDIntFiscale in _prepara_db_6.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Vendite_Variazioni]( [ID] Numeric,  [NumDoc] Numeric, [Id_Azienda] Numeric,  [Logotipo] TEXT,  [Progressivo] TEXT,  [Anno] TEXT, [nCassa] Numeric,  [DataDoc] TEXT,  [nChiusura] Numeric,  [IDDet] Numeric,  [Riga_Variazione] Numeric, [ID_Tipo_Variazione] Numeric,  [ID_Ingrediente] Numeric,  [SottoRiga_Ordine] Numeric,  PRIMARY KEY(ID)) ");
        } catch (Exception e34) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e34);
            Common.LogImpl("4173998622", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Sale personalization rows point to the sale line through IDDet. Valore is added in
            // _prepara_db_9 and IDIntFiscale in _prepara_db_6.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Vendite_Personalizzazioni]( [ID] Numeric,  [NumDoc] Numeric, [Id_Azienda] Numeric,  [Logotipo] TEXT,  [Progressivo] TEXT,  [Anno] TEXT, [nCassa] Numeric,  [DataDoc] TEXT,  [nChiusura] Numeric,  [IDDet] Numeric,  [ID_Pers] Numeric,  PRIMARY KEY(ID)) ");
        } catch (Exception e35) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e35);
            Common.LogImpl("4173998641", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE Ordine_Testa ADD IDIndirizzoCons TEXT");
            main_2._ssql.ExecNonQuery("UPDATE Ordine_Testa SET IDIndirizzoCons = '' ");
        } catch (Exception e36) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e36);
            Common.LogImpl("4173998650", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Testa ADD IDIndirizzoCons TEXT");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET IDIndirizzoCons = '' ");
        } catch (Exception e37) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e37);
            Common.LogImpl("4173998659", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE Ordine_Testa ADD IDContatto TEXT");
            main_2._ssql.ExecNonQuery("UPDATE Ordine_Testa SET IDContatto = '' ");
        } catch (Exception e38) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e38);
            Common.LogImpl("4173998667", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Testa ADD IDContatto TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET IDContatto = '' ");
        } catch (Exception e39) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e39);
            Common.LogImpl("4173998676", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Existing module rows get an empty maximum version text.
            main_2._ssql.ExecNonQuery("ALTER Table Archivio_Moduli ADD VersioneMaxAgg TEXT  ");
            main_2._ssql.ExecNonQuery("UPDATE [Archivio_Moduli] Set VersioneMaxAgg = '' ");
        } catch (Exception e40) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e40);
            Common.LogImpl("4173998685", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Existing orders start with cloud order ID 0.
            main_2._ssql.ExecNonQuery("ALTER Table Ordine_Testa ADD ID_Ordine_Cloud Integer  ");
            main_2._ssql.ExecNonQuery("UPDATE [Ordine_Testa] Set ID_Ordine_Cloud = 0 ");
        } catch (Exception e41) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e41);
            Common.LogImpl("4173998695", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Four preparation-point tables in one try. Their registration follows in the next
            // block: base table 39 with extra tables 31 (Gestione) and 32 (Monitor).
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_PuntiPreparazione ( ID	NUMERIC, IDAzienda	NUMERIC, Codice	TEXT, Alias	TEXT, Obsoleto	NUMERIC, PRIMARY KEY(ID) )");
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_PuntiPreparazione_Descrizioni ( ID	NUMERIC, IDTab	NUMERIC, IDLingua	NUMERIC, Descrizione	TEXT, Note	TEXT, PRIMARY KEY(ID) )");
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_PuntiPreparazione_Gestione ( ID	NUMERIC, IDTab	NUMERIC, Sigla	TEXT, MostraEvasione	TEXT, PRIMARY KEY(ID) ) ");
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_PuntiPreparazione_Monitor ( ID	NUMERIC, IDTab	NUMERIC, NrTerminale	NUMERIC, PRIMARY KEY(ID) ) ");
        } catch (Exception e42) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e42);
            Common.LogImpl("4173998735", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (34,1,'000034','PUNT_PRE','0',25,'ListButton',1,39,'') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (34,34,0,'Punti di Preparazione','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (39,'Tab_PuntiPreparazione','',0,0,1,0,47,0,6) ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (31,0,39,'IDTab','Tab_PuntiPreparazione_Gestione','Gestione','BackOffice_Tab_PuntiPreparazione_Gestione','',0) ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (32,0,39,'IDTab','Tab_PuntiPreparazione_Monitor','Monitor','BackOffice_Tab_PuntiPreparazione_Monitor','',0) ");
        } catch (Exception e43) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e43);
            Common.LogImpl("4173998762", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_Conti_Codici ( ID	NUMERIC, ID_Conto	NUMERIC, Codice	TEXT, PRIMARY KEY(ID) ) ");
        } catch (Exception e44) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e44);
            Common.LogImpl("4173998774", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER Table Tab_Retail_Param ADD Epson_NrStpFpMate Integer  ");
            main_2._ssql.ExecNonQuery("UPDATE [Tab_Retail_Param] Set Epson_NrStpFpMate = 0 ");
        } catch (Exception e45) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e45);
            Common.LogImpl("4173998785", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Order lines start with an empty customer-request text, as sale lines did in
            // _prepara_db.
            main_2._ssql.ExecNonQuery("ALTER Table Ordine_Det ADD DescrizioneRicCliente TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE [Ordine_Det] Set DescrizioneRicCliente = '' ");
        } catch (Exception e46) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e46);
            Common.LogImpl("4173998796", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // IDCentroDiCosto is added as Integer. The next step checks its declared type and
            // converts it when it is TEXT.
            main_2._ssql.ExecNonQuery("ALTER TABLE [Tab_Categorie_Gestione] ADD IDCentroDiCosto Integer ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_Categorie_Gestione SET IDCentroDiCosto = 0 ");
        } catch (Exception e47) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e47);
            Common.LogImpl("4173998807", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            SQL.CursorWrapper _curColonne = new SQL.CursorWrapper();
            // Walks the column list for IDCentroDiCosto with type 'text'. _i only advances on a
            // miss, and the break ends the loop on a hit, so every path leaves the while.
            SQL.CursorWrapper _curColonne2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_curColonne, main_2._ssql.ExecQuery("pragma table_info(Tab_Categorie_Gestione)"));
            _i = 0;
            limit = _curColonne2.getRowCount() - 1;
            while (_i <= limit) {
                _curColonne2.setPosition(_i);
                String _nome = _curColonne2.GetString("name").toLowerCase();
                String _tipo = _curColonne2.GetString("type").toLowerCase();
                if (!_nome.equals("IDCentroDiCosto".toLowerCase()) || !_tipo.toLowerCase().equals("text")) {
                    _i++;
                } else {
                    // Values are zeroed before the type change, so every row of the converted
                    // column holds 0.
                    main_2._ssql.ExecNonQuery("UPDATE Tab_Categorie_Gestione SET IDCentroDiCosto = 0");
                    utils._modificatipocolonnatabella(ba, "Tab_Categorie_Gestione", "IDCentroDiCosto", "Integer");
                    break;
                }
            }
            _curColonne2.Close();
            // Runs on every call: the literal text 'null' in Evasione becomes an empty string.
            // Real NULL values are not touched.
            main_2._ssql.ExecNonQuery("UPDATE Tab_Categorie_Gestione SET Evasione = '' WHERE Evasione = 'null' ");
        } catch (Exception e48) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e48);
            Common.LogImpl("4173998826", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Seven stock columns for Listino_Depositi in one try. The first one already present
            // skips all the rest, so they are added in a single run.
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [DevDeposito] Text");
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET DevDeposito = ''");
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [IdUMAcquisto] Integer");
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET IdUMAcquisto = 0");
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [FatConversione] Numeric");
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET FatConversione = 0");
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [ValorizzaMag] Text");
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET ValorizzaMag = '0'");
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [Ubicazione] Text");
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET Ubicazione = ''");
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [TipoDisponibilita] Text");
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET TipoDisponibilita = ''");
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [Disponibilita] Numeric");
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET Disponibilita = 0");
        } catch (Exception e49) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e49);
            Common.LogImpl("4173998853", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (35,4,'000035','GEST_DISP','0',25,'ListButton',18,'','') ");
            // Character 224 is the accented a; building it from its code keeps the text
            // independent of the source file encoding.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (35,35,0,'Gestione disponibilit" + Character.toString((char) 224) + " prodotti','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (18,'','BackOffice_GestioneDisponibilita',0,'','') ");
        } catch (Exception e50) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e50);
            Common.LogImpl("4173998870", Common.LastException(ba).getMessage(), 0);
        }
        try {
            SQL.CursorWrapper _curUtenti = new SQL.CursorWrapper();
            // Unlike the type check at the top of this method, the name test here is exact. Only
            // the capital-C spelling triggers the rename to IdUtenteEcommerce; after it, the loop
            // finds nothing and ends.
            SQL.CursorWrapper _curUtenti2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_curUtenti, main_2._ssql.ExecQuery("PRAGMA TABLE_INFO('Anagrafica_EntitaContabili')"));
            _i = 0;
            limit = _curUtenti2.getRowCount() - 1;
            while (true) {
                int _i2 = _i;
                if (_i2 <= limit) {
                    _curUtenti2.setPosition(_i2);
                    if (_curUtenti2.GetString("name").equals("IdUtenteECommerce")) {
                        utils._modificanomecolonnatabella(ba, "Anagrafica_EntitaContabili", "IdUtenteECommerce", "IdUtenteEcommerce");
                        break;
                    }
                    // _i advances through _i2. The else branch ends the loop once every row has
                    // been checked.
                    _i = _i2 + 1;
                } else {
                    break;
                }
            }
            _curUtenti2.Close();
        } catch (Exception e51) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e51);
            Common.LogImpl("4173998888", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // The three tables are created first. If Tab_UscitePortate already exists, the rest of
            // the block, including the copy from Tab_Parametri, is skipped, so the copy happens
            // only once.
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_UscitePortate ( ID	Integer, IDAzienda	Integer, Codice	TEXT, Alias	TEXT, Obsoleto	TEXT, PRIMARY KEY(ID) )");
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_UscitePortate_Descrizioni ( ID	Integer, IDTab	Integer, IDLingua	Integer, Descrizione	TEXT, Note	TEXT, PRIMARY KEY(ID) )");
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_UscitePortate_Gestione ( ID	Integer, IDTab	Integer, Ordine	Integer, TempoMedioEvasione	Integer, PRIMARY KEY(ID) ) ");
            SQL.CursorWrapper _curImpostazioni = new SQL.CursorWrapper();
            // Source rows are the company's Tab_Parametri entries with Ini 'Uscite', each giving a
            // Riga and a Descrizione.
            SQL.CursorWrapper _curImpostazioni2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_curImpostazioni, main_2._ssql.ExecQuery("SELECT Riga, Descrizione FROM Tab_Parametri WHERE IDAzienda = " + main_2._company_id + " AND Ini = 'Uscite' "));
            int limit2 = _curImpostazioni2.getRowCount() - 1;
            for (int _i4 = 0; _i4 <= limit2; _i4++) {
                _curImpostazioni2.setPosition(_i4);
                // Each source row gets a new ID from utils._ottieninuovoid. The description and
                // management rows get their own IDs the same way.
                long _nuovoid = utils._ottieninuovoid(ba, "Tab_UscitePortate", "ID");
                String _stringnuovoid = BA.NumberToString(_nuovoid);
                // Codice is the new ID passed through utils._riempistringasx with width 6 and fill
                // '0'. Alias is the source Riga as text, and Obsoleto is '0'.
                main_2._ssql.ExecNonQuery("INSERT INTO Tab_UscitePortate (ID, IDAzienda, Codice, Alias, Obsoleto) VALUES (" + _stringnuovoid + ", " + main_2._company_id + ", '" + utils._riempistringasx(ba, BA.NumberToString(_nuovoid), 6, "0") + "', '" + BA.NumberToString(_curImpostazioni2.GetInt("Riga")) + "', '0')");
                // Quotes in the description are doubled so they stay inside the SQL literal
                main_2._ssql.ExecNonQuery("INSERT INTO Tab_UscitePortate_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES (" + BA.NumberToString(utils._ottieninuovoid(ba, "Tab_UscitePortate_Descrizioni", "ID")) + ", " + BA.NumberToString(_nuovoid) + ", 0, '" + _curImpostazioni2.GetString("Descrizione").replace("'", "''") + "', '') ");
                // Ordine receives the Riga as quoted text in an Integer column, and SQLite's
                // affinity stores it as a number. TempoMedioEvasione starts at 0.
                main_2._ssql.ExecNonQuery("INSERT INTO Tab_UscitePortate_Gestione (ID, IDTab, Ordine, TempoMedioEvasione) VALUES (" + BA.NumberToString(utils._ottieninuovoid(ba, "Tab_UscitePortate_Gestione", "ID")) + ", " + BA.NumberToString(_nuovoid) + ", '" + BA.NumberToString(_curImpostazioni2.GetInt("Riga")) + "', 0) ");
                // apiutils._prepataagg_tabella gets each new ID with 'N' and the table name.
                // _prepara_db_6 makes the same call with 'M' for changed fidelity types.
                apiutils._prepataagg_tabella(ba, _nuovoid, "N", "Tab_UscitePortate");
            }
            _curImpostazioni2.Close();
        } catch (Exception e52) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e52);
            Common.LogImpl("4173998939", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Registers Tab_UscitePortate as base table 28 (menu element 36), with extra table 33
            // for its Gestione table.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (36,1,'000036','USCI_P','0',25,'ListButton',1,28,'') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (36,36,0,'Uscite Portate','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (28,'Tab_UscitePortate','',0,0,1,0,40,0,6) ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (33,0,28,'IDTab','Tab_UscitePortate_Gestione','Gestione','BackOffice_Tab_UscitePortate_Gestione','',0) ");
            // The success and error paths both return an empty string, so the caller sees the same
            // result either way.
            return "";
        } catch (Exception e53) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e53);
            Common.LogImpl("4173998962", Common.LastException(ba).getMessage(), 0);
            return "";
        }
    }
// Database preparation routine: creates and alters local tables and seeds translation rows.
// Each step runs in its own try block so that a failing step (for example a table or column
// that already exists) only logs the error and the next steps still run.
    public static String _prepara_db_5(BA _ba) throws Exception{
try {
// Archivio_Chiamate_Storico is created only when missing, so the archive step below runs on
// every run.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Archivio_Chiamate_Storico (  ID INTEGER, IDAzienda INTEGER, Numero TEXT, IDCliente INTEGER, DeviceCliente TEXT, Ora_Chiamata TEXT, Data_Chiamata TEXT, Stato TEXT, Inviata TEXT, PRIMARY KEY(ID) ) ");
// Starts from now; DateTime.Add with 0 years, 0 months and −15 days moves back 15 calendar days.
long _data_minima = DateTime.getNow();
// calls older than 15 days are moved to the history table
_data_minima = DateTime.Add(_data_minima,(int) (0),(int) (0),(int) (-15));
// setDateFormat changes the DateTime format shared by the whole process. Later DateTime.Date calls
// anywhere in the app also produce yyyyMMdd until another format is set.
DateTime.setDateFormat("yyyyMMdd");
String _data_minima_testo = DateTime.Date(_data_minima);
// The cut-off is concatenated without quotes. Data_Chiamata has TEXT affinity, so SQLite converts
// the number to text and compares two yyyyMMdd strings, which order by date. Example: with the
// cut-off 15 days back, a 20-day-old call has a smaller string and is copied; a 10-day-old one
// stays. The copy omits ID, so the history table assigns its own rowid.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Archivio_Chiamate_Storico (IDAzienda, Numero, IDCliente, DeviceCliente, Ora_Chiamata, Data_Chiamata, Stato, Inviata) SELECT IDAzienda, Numero, IDCliente, DeviceCliente, Ora_Chiamata, Data_Chiamata, Stato, Inviata FROM Archivio_Chiamate WHERE Data_Chiamata < " + _data_minima_testo+" ");
// Uses the same condition as the copy, and runs only after the copy succeeded. If the INSERT
// throws, the DELETE is skipped and no call is lost.
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Chiamate WHERE Data_Chiamata < " + _data_minima_testo+" ");
 } 
       catch (Exception e6) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e6);
Common.LogImpl("4174063648", Common.LastException(_ba).getMessage(), 0);
 };
 try {
// Product deposits start with 0 committed.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [Impegnato] Numeric");
mostCurrent._main._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET Impegnato = 0");
 } 
       catch (Exception e11) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e11);
Common.LogImpl("4174063655", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
 try {
// Keyed by order, line, user and Indice, so the same order line can have rows for several users.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Ordine_Utenti (  ID_Ordine INTEGER, Riga_Ordine INTEGER, Qta NUMERIC, IDUtente INTEGER, Indice INTEGER, PRIMARY KEY(ID_Ordine,Riga_Ordine,IDUtente,Indice) ) ");
 } 
       catch (Exception e14) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e14);
Common.LogImpl("4174063668", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
 try {
// Per-user sale rows; Prezzo and IDIntFiscale are added later.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Vendite_Utenti (  ID NUMERIC, NumDoc NUMERIC, Id_Azienda NUMERIC, Logotipo TEXT, Progressivo TEXT, Anno TEXT, DataDoc TEXT, nCassa NUMERIC, nChiusura NUMERIC, Qta NUMERIC, IDProdotto NUMERIC, Descrizione TEXT, IDUtente NUMERIC, PRIMARY KEY(ID) ) ");
 } 
       catch (Exception e17) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e17);
Common.LogImpl("4174063688", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
 try {
// seed the 'ORDINE ELIMINATO' translation for languages 0..6 if it is missing
SQL.CursorWrapper _datitab = new SQL.CursorWrapper();
// Checks only this tag for the current company. An existing row skips all seven inserts.
_datitab = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Tab_Traduzioni WHERE IDAzienda = " + mostCurrent._main._company_id+" AND ObjTag = 'ORDINE ELIMINATO' "));
if (_datitab.getRowCount()==0) { 
// Fixed language IDs 0 to 6, as in Tab_Lingue; AUTOINCREMENT supplies the row IDs.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',0,'ORDINE ELIMINATO','ORDINE ELIMINATO','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',1,'ORDINE ELIMINATO','ORDINE ELIMINATO','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',2,'ORDER CANCELED','ORDER CANCELED','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',3,'BESTELLUNG GELOSCHT','BESTELLUNG GELOSCHT','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',4,'ORDINE ELIMINATO','ORDINE ELIMINATO','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',5,'ORDINE ELIMINATO','ORDINE ELIMINATO','')");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Traduzioni(IDAzienda,ObjTag,IDLingua,DescrBreve,DescrLunga,Note) VALUES (" + mostCurrent._main._company_id+",'ORDINE ELIMINATO',6,'ORDINE ELIMINATO','ORDINE ELIMINATO','')");
 };
_datitab.Close();
 } 
       catch (Exception e25) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e25);
Common.LogImpl("4174063712", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
try {
// Existing per-user sale rows start with price 0.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Vendite_Utenti] ADD COLUMN [Prezzo] Numeric");
mostCurrent._main._ssql.ExecNonQuery("UPDATE [Vendite_Utenti] SET Prezzo = 0");
 } 
       catch (Exception e32) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e32);
Common.LogImpl("4174063718", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
try {
// Existing products start as not requiring a personalization ('0').
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Listino ADD COLUMN RichiedePersonalizzazione TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino SET RichiedePersonalizzazione = '0' ");
 } 
       catch (Exception e37) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e37);
Common.LogImpl("4174063729", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
try {
// Every user starts with default payment 0.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Archivio_Utenti ADD COLUMN IDPagamentoDefault Integer ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Utenti SET IDPagamentoDefault = 0 ");
 } 
       catch (Exception e42) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e42);
Common.LogImpl("4174063741", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
try {
// Sync rows name a sale document by Logotipo, Progressivo, Anno, DataDoc, nCassa and nChiusura;
// _prepara_db_6 adds IDIntFiscale.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Sinc_Vendite]\t([ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [IDDisp] INTEGER, [Operazione] TEXT, [Logotipo] TEXT, [Progressivo] TEXT, [Anno] TEXT, [DataDoc] TEXT, [nCassa] INTEGER, [nChiusura] INTEGER ) ");
 } 
       catch (Exception e47) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e47);
Common.LogImpl("4174063759", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
try {
// Existing accounting data starts with '0' in FattureFineMese.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE AnEntCont_DatiContabili ADD COLUMN FattureFineMese TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE AnEntCont_DatiContabili SET FattureFineMese = '0' ");
 } 
       catch (Exception e52) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e52);
Common.LogImpl("4174063770", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
try {
// Existing fidelity types start with an empty TipoUso.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_TipiFidelity_Gestione ADD COLUMN TipoUso TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TipiFidelity_Gestione SET TipoUso = '' ");
 } 
       catch (Exception e57) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e57);
Common.LogImpl("4174063781", BA.ObjectToString(Common.LastException(_ba)), 0);
 };
return "";
}
/**
 * Introduces the fiscal holder on sales. It adds IDIntFiscale to seven tables, picks the company's
 * fiscal holder and the till number, writes them into every existing row, maps fidelity department
 * references to department IDs, links this device's retail parameters, then asks syncservice to
 * send them.
 */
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
// Has its own try, so this ALTER failing does not stop the upgrade; the department table may
// already have the column.
try {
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
// When several default holders match, only the first returned is used.
if (_c1.getRowCount()!=0) { 
_c1.setPosition((int) (0));
_id_ent_contabile = _c1.GetLong("ID");
 }else {
_id_ent_contabile = (long) (0);
 };
_c1.Close();
 // fall back to any fiscal holder, marking it as default
if (_id_ent_contabile==0) { 
// Second choice: the first entity flagged IntestatarioFiscale. The UPDATE then marks every fiscal
// holder of the company as default and as modified ('M').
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
// Third choice: this terminal's device row supplies IDPuntoVendita, which is taken as an entity ID
// and flagged both holder and default. With no device row, _id_ent_contabile stays 0, and 0 is
// written below.
_c1.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT IDPuntoVendita FROM Tab_DispositiviApp WHERE IDAzienda = "+mostCurrent._main._company_id+" AND Progressivo = "+BA.NumberToString(mostCurrent._main._progressivoterminale)+" AND Tipo_Applicativo = 'MATE' ")));
if (_c1.getRowCount()!=0) { 
_c1.setPosition((int) (0));
_id_ent_contabile = _c1.GetLong("IDPuntoVendita");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET IntFiscDefault = '1', IntestatarioFiscale = '1', Modificato = 'M' WHERE Device = 'BO' AND ID = "+BA.NumberToString(_id_ent_contabile)+" AND IDAzienda = "+mostCurrent._main._company_id);
 };
_c1.Close();
 };
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Example: no default holder and one holder with ID 5 → it becomes default, and every sale, sync,
// progressive and department row gets IDIntFiscale 5.
_id_int_fiscale = _id_ent_contabile;
// The till number is the ID of this serial device's Tab_Retail_Param row, or 1 when there is none.
// It is used only for tab_progressivi.nCassa.
_c1.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT  ID FROM    Tab_Retail_Param WHERE IDAzienda = "+mostCurrent._main._company_id+" AND IDDispSeriale = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+"")));
if (_c1.getRowCount()!=0) { 
_c1.setPosition((int) (0));
_cassa = _c1.GetInt("ID");
 }else {
_cassa = (int) (1);
 };
_c1.Close();
// These UPDATEs have no WHERE, so every row of each table gets the same holder.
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
// Each fidelity type's RepartoRicarica, which held a department number, is replaced by the IDTab
// of the department whose NrReparto equals it; with no match the subquery writes NULL. Example:
// RepartoRicarica 3, and a department with NrReparto 3 and IDTab 12 → 12.
_cfg.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT IDTab FROM Tab_TipiFidelity_Gestione ")));
{
final int step35 = 1;
final int limit35 = (int) (_cfg.getRowCount()-1);
for (int _i = (int) (0); (step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35); _i = ((int)(0 + _i + step35))) {
_cfg.setPosition(_i);
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TipiFidelity_Gestione SET RepartoRicarica = (SELECT TRG.IDTab FROM Tab_RepartiReg_Gestione AS TRG WHERE TRG.NrReparto = Tab_TipiFidelity_Gestione.RepartoRicarica) WHERE IDTab = "+BA.NumberToString(_cfg.GetLong("IDTab")));
// Each rewritten fidelity type is passed to apiutils._prepataagg_tabella with 'M' and
// Tab_TipiFidelity.
mostCurrent._apiutils._prepataagg_tabella(ba,_cfg.GetLong("IDTab"),"M","Tab_TipiFidelity");
 }
};
_cfg.Close();
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only this device's retail parameters without a holder (0 or NULL) are linked, and only the first
// such row.
_c1.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT ID FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" AND (IDIntFiscale = 0 OR IDIntFiscale IS NULL) ")));
if (_c1.getRowCount()!=0) { 
_c1.setPosition((int) (0));
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Retail_Param SET IDIntFiscale = "+BA.NumberToString(_id_int_fiscale)+" WHERE ID = "+BA.NumberToString(_c1.GetInt("ID"))+" AND IDDispSeriale = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" ");
 };
_c1.Close();
// CallSubDelayed2 queues Invia_Retail_Param on syncservice with a Null argument. It runs after the
// current code returns, outside this try, so its failures are not caught here.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2((ba.processBA == null ? ba : ba.processBA),(Object)(mostCurrent._syncservice.getObject()),"Invia_Retail_Param",(Object)(anywheresoftware.b4a.keywords.Common.Null));
 } 
       catch (Exception e10) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e10);Common.LogImpl("4174129287",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
/**
 * Adds invoice menu page 5 with group 5, menu elements 37 and 38 and user controls 19 and 20. It
 * then adds three tables and new columns on transport costs, the event log and products.
 */
public static String _prepara_db_7(BA ba) throws Exception{
try {
// Page, page description, group and group description all use ID 5. If the page cannot be
// inserted, the other three are skipped.
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Pagine (ID, IDMenu, Codice, Alias, Obsoleto, Indice, DesktopManage) VALUES (5, 1, '000005', 'FATT', '0', 5, '0') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Pagine_Descrizioni (ID, IDPagina, IDLingua, Descrizione, Note) VALUES (5, 5, 0, 'Fatture', '') ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Gruppi (ID, IDPagina, Codice, Alias, Obsoleto, Indice) VALUES (5, 5, '000005', 'FATT', '0', 1) ");
mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Gruppi_Descrizioni (ID, IDGruppo, IDLingua, Descrizione, Note) VALUES (5, 5, 0, '', '') ");
 } 
       catch (Exception e5) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e5);Common.LogImpl("4174194705",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
// Both elements sit in group 5, created above. FunzioneDLL 19 and 20 match the user controls
// inserted in the next block.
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
// Opening slots per company, day and shift, with start and end times as text and three active
// flags per slot.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [FasceOrarie_Azienda]( [ID] INTEGER, [IDAzienda] INTEGER, [Giorno] INTEGER, [Turno] INTEGER, [DescrTurno] TEXT, [InizioTurno] TEXT, [FineTurno] TEXT, [SoTavoloAttivo] TEXT, [SoAsportoAttivo] TEXT, [SoDomicilioAttivo] TEXT, [TipoFascia] TEXT, PRIMARY KEY (ID)) ");
 } 
       catch (Exception e23) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e23);Common.LogImpl("4174194753",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
// One Posizione per (product, company, user), so each user can have their own product order.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Listino_Ordinamento]( [IDProdotto] INTEGER, [IDAzienda] INTEGER, [IDUtente] INTEGER, [Posizione] INTEGER, PRIMARY KEY (IDProdotto, IDAzienda, IDUtente)) ");
 } 
       catch (Exception e26) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e26);Common.LogImpl("4174194766",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
// Seat numbers per order line, keyed by order, line and Riga_Posto.
mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Ordine_Segnaposti (  ID_Ordine INTEGER, Riga_Ordine INTEGER, Riga_Posto INTEGER, NumeroPosto INTEGER, PRIMARY KEY(ID_Ordine,Riga_Ordine,Riga_Posto) ) ");
 } 
       catch (Exception e29) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e29);Common.LogImpl("4174194777",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
// Existing transport costs get UnitaVendita 'D', while existing sales got 'B' in _prepara_db.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_SpeseTrasporto_Gestione ADD COLUMN UnitaVendita TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_SpeseTrasporto_Gestione SET UnitaVendita = 'D' ");
 } 
       catch (Exception e33) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e33);Common.LogImpl("4174194789",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
// Four event-log columns in one try. Existing events get Area 'ORDINI', Delta 0, Inviato '1' and
// this device's serial ID.
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Log_Eventi ADD COLUMN Area TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_Eventi SET Area = 'ORDINI' ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Log_Eventi ADD COLUMN Delta NUMERIC ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_Eventi SET Delta = 0 ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Log_Eventi ADD COLUMN Inviato TEXT ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_Eventi SET Inviato = '1' ");
mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Log_Eventi ADD COLUMN IDDispSeriale INTEGER ");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_Eventi SET IDDispSeriale = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" ");
 } 
       catch (Exception e43) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e43);Common.LogImpl("4174194814",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
// Both weights start at 0. PesoNetto is only added in a run that also adds PesoLordo.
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
    /**
     * Adds ingredient categories, correlation rows between base tables and the tables that use
     * them, and many new tables and columns. It marks an upgrade as running in main_2 and rebuilds
     * Mov_magazzino with IDLocale as key.
     */
    public static String _prepara_db_8(BA ba) throws Exception {
        SQL.CursorWrapper _c = null;
        // _c is reused by the printer cut step and by the Mov_magazzino check.
        _c = new SQL.CursorWrapper();
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_CategorieIngredienti]( [ID] Numeric, [IDAzienda] Numeric, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_CategorieIngredienti_Descrizioni]( [ID] Numeric, [IDTab] Numeric, [IDLingua] Numeric, [Descrizione] TEXT, [Note] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_CategorieIngredienti_Immagini]( [ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_CategorieIngredienti_Gestione]( [ID] Numeric, [IDTab] Numeric, [Colore] TEXT, [CostoMedio] Numeric, [RichiestaPercPeso] TEXT, PRIMARY KEY (ID)) ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260264", Common.LastException(ba).getMessage(), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (39,1,'000039','CAT_ING','0',27,'ListButton',1,37,'') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (39,39,0,'Categorie Ingredienti','') ");
            // Immagini is 1 here, and an _Immagini table was created for this base table above.
            // The same holds for base tables 30 and 51 later.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (37,'Tab_CategorieIngredienti','',0,1,1,0,45,0,6) ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (34,0,37,'IDTab','Tab_CategorieIngredienti_Gestione','Gestione','BackOffice_Tab_CategorieIngredienti_Gestione','',0) ");
            // Removes extra table 11 and repoints extra table 23. Both statements follow the
            // inserts, so they run only when those inserts succeed.
            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Tab_TabelleAggiuntive WHERE ID = 11");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TabelleAggiuntive SET Tabella = 'Tab_UnitaMisura_Gestione' WHERE ID = 23");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260289", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // All 35 correlation rows share one try with the delete of correlation 4. The first
            // insert that fails skips every later insert and the delete. Each row names a base
            // table, a table and column that refer to it, and an Obbligatorio flag, from which
            // _prepara_db_9 derives AzioneDelete.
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
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio) VALUES (103,37,'Tab_Ingredienti_Gestione','IDCategoria','0')");
            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Tab_TabelleBase_Correlazioni WHERE ID = 4");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260369", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Existing barcodes get TipoCodice 'B'. The NULL-quantity update only runs together
            // with it, so a barcode added later with a NULL quantity is not touched here.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Archivio_Prodotti_Barcode ADD COLUMN TipoCodice TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Prodotti_Barcode SET TipoCodice = 'B' ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Prodotti_Barcode SET QtaProdotto = 1 WHERE QtaProdotto IS NULL ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260382", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Ingredients start in category 0; correlation 103 above links this column to base
            // table 37.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Ingredienti_Gestione ADD COLUMN IDCategoria INTEGER ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Ingredienti_Gestione SET IDCategoria = 0 ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260393", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Element 40 in group 4 opens user control 21.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (40,4,'000040','GEST_GV','0',26,'ListButton',21,'','') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (40,40,0,'Gestione gratta e vinci','') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (21,'','BackOffice_GestioneGV',0,'','') ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260407", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Four extra printer columns are added before any is set, then all are zeroed. The
            // first column already present skips the whole block.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheLibere ADD IDStampante2 Integer ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheLibere ADD IDStampante3 Integer ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheLibere ADD IDStampante4 Integer ");
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheLibere ADD IDStampante5 Integer ");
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
            // Every printer starts with cut type 0. The loop then sets 1 for printers with a
            // description ending in the matched text (the LIKE pattern has no trailing wildcard).
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET TipoTaglio = 0 ");
            _c = new SQL.CursorWrapper();
            // RCH printers get cut type 1
            _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, mostCurrent._main._ssql.ExecQuery("SELECT IDTab FROM Tab_Stampanti_Descrizioni WHERE Descrizione LIKE '%RCH'"));
            {
                final int step = 1;
                final int limit = (int) (_c.getRowCount() - 1);
                for (int _i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int) (0 + _i + step))) {
                    _c.setPosition(_i);
                    // One UPDATE per matching description row. Several matching descriptions for
                    // the same printer just repeat it.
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
            // Same column and default as in _prepara_db. The ALTER fails once the column exists,
            // so only a database where that step did not add it gets it here.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Anagrafica_EntitaContabili ADD Vettore TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Anagrafica_EntitaContabili] SET Vettore = '0' ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260483", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // SQLite treats column names without regard to case, so this ALTER fails when the
            // column exists in either spelling, and the blanking to '' is skipped.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Anagrafica_EntitaContabili ADD IdUtenteEcommerce TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Anagrafica_EntitaContabili] SET IdUtenteEcommerce = '' ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260491", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Anagrafica_EntitaContabili ADD NoteAlert TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Anagrafica_EntitaContabili] SET NoteAlert = '' ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260499", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Autoincrement ID. Each row names a customer, department, VAT, product, value, date,
            // time and a Saldato flag; Ordine_Det.Acconto, added next, starts at 0.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Archivio_Acconti ( ID INTEGER PRIMARY KEY AUTOINCREMENT, IDCliente INTEGER, DeviceCliente TEXT, Descrizione TEXT, IDReparto INTEGER, IDIVA INTEGER, IDProdotto INTEGER, Valore NUMERIC, Data TEXT, Ora TEXT, Saldato TEXT )");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260519", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_Det ADD Acconto INTEGER ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Ordine_Det] SET Acconto = 0 ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260529", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Three tables in one try; Tab_VariantiFisse existing skips the other two.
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
            // Keyed by IDProdottoAcquistabile. The dependency table below uses the pair with
            // IDProdottoCorrelato.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Store_Prodotti ( IDProdottoAcquistabile INTEGER, IDLicenzaMod INTEGER, TipoLicenzaMod TEXT, CodiceLicenzaMod TEXT, Descrizione TEXT, PercorsoImmagine TEXT, Prezzo NUMERIC, Durata NUMERIC, Alias TEXT, CodiceListinoDB TEXT, AliquotaIva NUMERIC, PRIMARY KEY (IDProdottoAcquistabile) )");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260615", Common.LastException(ba).getMessage(), 0);
        }
        try {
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
            // Four supplement tables. Base table 30 (Immagini 1) and extra table 35 follow in the
            // next block.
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
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (41,1,'000041','SUP_ORD','0',28,'ListButton',1,30,'') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (41,41,0,'Supplementi Ordine','') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (30,'Tab_SupplementiOrdine','',0,1,1,0,41,0,6) ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (35,0,30,'IDTab','Tab_SupplementiOrdine_Gestione','Gestione','BackOffice_Tab_SupplementiOrdine_Gestione','',0) ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260712", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Favourites with IDProd > 0 get type 'L', and those with IDProd 0 get ''. Negative or
            // NULL IDProd values keep NULL.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_PreferitiSelezionati ADD COLUMN Tipo TEXT");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_PreferitiSelezionati SET Tipo = 'L' WHERE IDProd > 0 ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_PreferitiSelezionati SET Tipo = '' WHERE IDProd = 0 ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260725", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Added without a default, so existing rows keep NULL.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_TipiSocieta_Gestione ADD COLUMN Tipo TEXT");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260734", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Key/value parameters per order, one Valore per (order, Campo).
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Ordine_Parametri]( [ID_Ordine] Integer, [Campo] TEXT, [Valore] TEXT, PRIMARY KEY (ID_Ordine, Campo)) ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260748", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tabacchi_Categorie]( [ID] Integer, [Descrizione] TEXT, [Obsoleto] TEXT, [Corr1kg] Numeric, [NrConf1UnitaOrdine] Integer, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tabacchi_Filtri]( [ID] Integer, [IDCategoria] Integer, [Livello] Integer, [Testo] TEXT, PRIMARY KEY (ID)) ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260771", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Both columns are added before either is set. Lines evaded or in preparation get
            // ProssimaPrep '1', then every line with InPreparazione '0' also gets '1'; lines that
            // match neither keep NULL. ProssimaPrep_Ora copies each line's InPreparazione_Ora.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Ordine_Det ADD COLUMN ProssimaPrep TEXT");
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Ordine_Det ADD COLUMN ProssimaPrep_Ora TEXT");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Det SET ProssimaPrep = '1' WHERE Evaso = '1' OR InPreparazione = '1' ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Det SET ProssimaPrep = '1' WHERE InPreparazione = '0' ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Det SET ProssimaPrep_Ora = InPreparazione_Ora ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260789", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (42, 5, '000042', 'PROG', '0', 3, 'ListButton', 22, '', '') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (42, 42, 0, 'Progressivi Documenti', '') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (22,'','BackOffice_ProgressiviDoc',0,'','') ");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260804", Common.LastException(ba).getMessage(), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Archivio_RichiesteAiuto]( [ID] Integer, [IDAzienda] Integer, [IDTavolo] Integer, [IDCliente] Integer, [Data] TEXT, [Ora] TEXT, [Evasa] TEXT, PRIMARY KEY(ID))");
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260819", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Only when AttivaDispSO is newly added is main_2 told that an upgrade is under way:
            // _agg_incorso turns true, and the version text is appended to _agg_versionicoinvolte,
            // which is initialized first if needed. On later runs the ALTER fails, and neither is
            // touched.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Listino_Depositi ADD COLUMN AttivaDispSO TEXT");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Depositi SET AttivaDispSO = '0' ");
            mostCurrent._main._agg_incorso = Common.True;
            if (mostCurrent._main._agg_versionicoinvolte.IsInitialized() == Common.False) {
                mostCurrent._main._agg_versionicoinvolte.Initialize();
            }
            mostCurrent._main._agg_versionicoinvolte.Add((Object) ("4.1.4"));
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260838", Common.LastException(ba).getMessage(), 0);
        }
        try {
            _c = new SQL.CursorWrapper();
            // Assumes a rebuild is needed until the table info shows IDLocale with pk 1, meaning
            // the first primary-key column.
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
            _c.Close();
            if (_nuovatabella == Common.True) {
                // Rebuild order: rename the old table, create the new one, copy, drop the old one.
                // Each old ID becomes IDLocale, and ID is reset to 0 on every row. If
                // Mov_Magazzino does not exist at all, the rename throws and nothing else in this
                // block runs.
                mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Mov_Magazzino RENAME TO Mov_Magazzino_Updating");
                mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Mov_magazzino] ([IDLocale] Numeric, [ID] Numeric, [IDAzienda] Numeric, [Data] TEXT, [Ora] TEXT, [IDDocumento] Numeric, [TipoDoc] TEXT, [ProgressivoDoc] TEXT, [DataDocumento] TEXT, [nCassaDoc] Numeric, [nChiusuraDoc] Numeric, [IDCausale] Numeric, [IDEntita] Numeric, [DeviceEntita] TEXT, [RigaDocumento] Numeric, [Operazione] TEXT, [IDProdottoUniv] Numeric, [TipoProdotto] TEXT, [IDProdotto] Numeric, [CodProdotto] TEXT, [Descrizione] TEXT, [Segno] TEXT, [Qta] Numeric, [QtaMov] Numeric, [IDUm] Numeric, [Annullato] TEXT, [Trasferito] TEXT, PRIMARY KEY (IDLocale)) ");
                mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Mov_magazzino (IDLocale, ID, IDAzienda, Data, Ora, IDDocumento, TipoDoc, ProgressivoDoc, DataDocumento, nCassaDoc, nChiusuraDoc, IDCausale, IDEntita, DeviceEntita, RigaDocumento, Operazione, IDProdottoUniv, TipoProdotto, IDProdotto, CodProdotto, Descrizione, Segno, Qta, QtaMov, IDUm, Annullato, Trasferito) SELECT ID As IDLocale, 0 As ID, IDAzienda, Data, Ora, IDDocumento, TipoDoc, ProgressivoDoc, DataDocumento, nCassaDoc, nChiusuraDoc, IDCausale, IDEntita, DeviceEntita, RigaDocumento, Operazione, IDProdottoUniv, TipoProdotto, IDProdotto, CodProdotto, Descrizione, Segno, Qta, QtaMov, IDUm, Annullato, Trasferito FROM Mov_Magazzino_Updating");
                mostCurrent._main._ssql.ExecNonQuery("DROP TABLE Mov_Magazzino_Updating");
                // Runs only together with the rebuild: ingredient rows still without TipoRiga
                // become 'I', the value _prepara_db_9 writes when it adds that column.
                mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Ingredienti SET TipoRiga = 'I' WHERE TipoRiga IS NULL ");
            }
        }
        catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174260899", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }
/*
 * Part of the class inizializzadb. This part holds the method that prepares the local
 * database: each step creates tables, adds columns or fills in rows in its own try block,
 * so a failing step does not stop the following ones.
 */
    // Each step's failure is recorded as the last exception and, for most steps, logged.
    public static String _prepara_db_9(BA ba) throws Exception {
        try {
            // Log rows with autoincrement ID, date and time as text, protocol, IP address,
            // direction (Verso) and raw text.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Log_RT ( ID INTEGER PRIMARY KEY AUTOINCREMENT, Data TEXT, Ora TEXT, Protocollo TEXT, IndirizzoIP TEXT, Verso TEXT, Testo TEXT) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325776", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Log_SocketConti ( ID INTEGER PRIMARY KEY AUTOINCREMENT, Data TEXT, Ora TEXT, Device TEXT, Testo TEXT) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325790", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Existing ingredient rows get cost 0. TipoRiga, in the next step, starts as 'I'.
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
            // This step and the next only record the exception; nothing is logged for them.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_RigheMultiple ADD OrdineConsegna NUMERIC ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        }
        try {
            // Ten flag/time columns for multiple-line rows, none given a value, so existing rows
            // keep NULL. They follow the pairs used on Ordine_Det (Evaso, InPreparazione,
            // ProssimaPrep). The first one already present skips the rest.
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
            // One row per Riga of a Tab_TipiMultiGusto entry, with a management type and a value
            // difference.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiMultiGusto_PrzMenuFissi] ( [ID] Numeric ,[IDTab] Numeric ,[Riga] Numeric ,[TipoGestione]  TEXT ,[DifferenzaValore] Numeric, PRIMARY KEY (ID) )");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325858", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Existing module rows start with linked device 0; the linked device type follows in
            // the next step as ''.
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
            // Every category starts with NrBanco 1.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE [Tab_Categorie_Gestione] ADD NrBanco Integer ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Categorie_Gestione SET NrBanco = 1 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325888", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // The ingredient deposit columns in the following steps match those added to
            // Listino_Depositi. Each has its own try, so a column already present does not stop
            // the others.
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
            // Availability starts equal to each row's existing Esistenza.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Ingredienti_Depositi ADD Disponibilita Numeric ");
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
            // AttivaDispSO is TEXT but set to the number 0, which TEXT affinity stores as '0'.
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Ingredienti_Depositi] SET AttivaDispSO = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325937", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Ingredienti_Depositi ADD DevDeposito TEXT ");
            // Existing ingredient deposits get DevDeposito 'BO' and, next, ValorizzaMag '1';
            // product deposits were given '' and '0' for the same columns.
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
            // Base table 51 and its three extra tables (36 to 38) are registered before the tables
            // are created in the next block; the two steps do not depend on each other. No menu
            // element is added for this base table.
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (51,'Tab_ServiziAgg','',0,1,1,0,37,0,6) ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (36,0,51,'IDTab','Tab_ServiziAgg_Gestione','Gestione','BackOffice_Tab_ServiziAgg_Gestione','',0) ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (37,0,51,'IDTab','Tab_ServiziAgg_Edizioni','Edizioni','BackOffice_Tab_ServiziAgg_Edizioni','',0) ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (38,0,51,'IDTab','Tab_ServiziAgg_Iscritti','Iscritti','BackOffice_Tab_ServiziAgg_Iscritti','',0) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174325970", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Six tables in one try; Tab_ServiziAgg existing skips the rest.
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
            // Existing bookings get event ID 0.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Archivio_Prenotazioni ADD IDEvento Integer ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Archivio_Prenotazioni] SET IDEvento = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326054", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Every existing parameter starts with Sincronizza '0'.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_Parametri ADD Sincronizza Text ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Parametri] SET Sincronizza = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326064", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Same layout as the first log table in this method, with autoincrement ID and
            // direction and text columns.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Log_POS ( ID INTEGER PRIMARY KEY AUTOINCREMENT, Data TEXT, Ora TEXT, Protocollo TEXT, IndirizzoIP TEXT, Verso TEXT, Testo TEXT) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326082", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Existing personalizations get consumption 0.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Gestione_Personalizzazioni ADD ConsumoIngrPers Numeric ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Gestione_Personalizzazioni] SET ConsumoIngrPers = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326092", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Existing Tab_TipiMultiGusto entries start with RaggruppaInComanda '0'.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Tab_TipiMultiGusto_Gestione ADD RaggruppaInComanda Text  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_TipiMultiGusto_Gestione] SET RaggruppaInComanda = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326103", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Rows keyed by ID, each with a code, an IP address, a state and an order ID.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE Archivio_Cercapersone (ID INTEGER, IDAzienda INTEGER, Codice TEXT, IndirizzoIp TEXT, Stato TEXT, IDOrdine INTEGER, PRIMARY KEY(ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326118", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Every printer starts as 'GENERIC'. The three UPDATEs below then overwrite the model
            // for printers whose description matches, in order, so a printer matching more than
            // one pattern ends with the last.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Tab_Stampanti_Gestione ADD Modello Text  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET Modello = 'GENERIC' ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET Modello = 'INNER_IMIN' WHERE IDTab IN (SELECT tsd.IDTab FROM Tab_Stampanti_Descrizioni AS tsd WHERE tsd.Descrizione = 'BluetoothPrinter') ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET Modello = 'INNER_SUNMI' WHERE IDTab IN (SELECT tsd.IDTab FROM Tab_Stampanti_Descrizioni AS tsd WHERE tsd.Descrizione = 'InnerPrinter') ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET Modello = 'RCH' WHERE IDTab IN (SELECT tsd.IDTab FROM Tab_Stampanti_Descrizioni AS tsd WHERE tsd.Descrizione LIKE '%RCH') ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326139", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // AzioneDelete is set in layers: '' for all, 'U' where Obbligatorio is '0', then 'D'
            // for six listed correlations, overriding 'U' for them. Correlation 7 is removed and
            // 104 added with 'U'. Example: correlation 71 has Obbligatorio '0' → 'U' → 'D'.
            mostCurrent._main._ssql.ExecNonQuery("ALTER TABLE Tab_TabelleBase_Correlazioni ADD COLUMN AzioneDelete TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TabelleBase_Correlazioni SET AzioneDelete = '' ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TabelleBase_Correlazioni SET AzioneDelete = 'U' WHERE Obbligatorio = '0' ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TabelleBase_Correlazioni SET AzioneDelete = 'D' WHERE ID IN (71, 5, 69, 100, 92, 78) ");
            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Tab_TabelleBase_Correlazioni WHERE ID = 7 ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase_Correlazioni (ID, IDTabellaBase, NomeTabellaCorrelata, NomeCampoCorrelato, Obbligatorio, AzioneDelete) VALUES (104, 15, 'Tab_Ingredienti_Magazzino', 'IDUnMCarico', '0', 'U') ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326163", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Every printer starts with StpPrzComande '0'.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Tab_Stampanti_Gestione ADD StpPrzComande Text  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET StpPrzComande = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326175", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Existing personalization and variation sale rows get value 0; variation rows also
            // get an empty description below.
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
            // Existing order lines start with StampatoRiepilogo '1', and the time in the next step
            // gets the fixed default timestamp. The multiple-line rows get the same two values
            // further down.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_Det ADD StampatoRiepilogo TEXT  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Ordine_Det] SET StampatoRiepilogo = '1' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326212", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Ordine_Det ADD StampatoRiepilogo_Ora TEXT  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Ordine_Det] SET StampatoRiepilogo_Ora = '1900-01-01T00:00:00' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326220", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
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
            // Every department starts with MostraTN '1'.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Tab_RepartiReg_Gestione ADD MostraTN TEXT  ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_RepartiReg_Gestione] SET MostraTN = '1' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326246", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            // Every user starts with StrPersonale 'ALL'.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Archivio_Utenti ADD StrPersonale TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Archivio_Utenti] Set StrPersonale = 'ALL' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326256", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Address rows per zone for transport costs. Tab_ZONE and its descriptions follow,
            // registered as base table 25 with menu element 43.
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_SpeseTrasporto_IndirizziZona]( [ID] Integer, [IDTab] Integer, [IDRifZona] Integer, [IDZona] Integer, [Tipo] TEXT, [Indirizzo] TEXT, [Civico] TEXT, [FiltraLatoCivici] TEXT, [Citta] TEXT, [Cap] TEXT, [Provincia] TEXT, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326276", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_ZONE]( [ID] Integer, [IDAzienda] Integer, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT, PRIMARY KEY (ID)) ");
            mostCurrent._main._ssql.ExecNonQuery("CREATE TABLE [Tab_ZONE_Descrizioni]( [ID] Integer, [IDTab] Integer, [IDLingua] Integer, [Descrizione] TEXT, [Note] TEXT, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326298", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (43,1,'000043','ZONE','0',29,'ListButton',1,25,'') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (43,43,0,'Zone','') ");
            mostCurrent._main._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (25,'Tab_Zone','',0,0,1,0,5,0,6) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326314", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Both address tables get an empty coordinate text: the entity address rows here, the
            // entities themselves in the next step.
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
            // Every category starts with EvadiAlPagamento '0'.
            mostCurrent._main._ssql.ExecNonQuery("ALTER Table Tab_Categorie_Gestione ADD EvadiAlPagamento TEXT ");
            mostCurrent._main._ssql.ExecNonQuery("UPDATE [Tab_Categorie_Gestione] Set EvadiAlPagamento = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4174326347", Common.LastException(ba).getMessage(), 0);
        }
        // Reached even when steps failed, as in the other methods.
        return "";
    }
    /**
     * Holds no globals and returns an empty string.
     */
    public static String _process_globals() throws Exception {
        return "";
    }
}
