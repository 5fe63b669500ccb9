package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

/**
 * Applies schema and seed-data changes to the database held in main_2._ssql, scoped to
 * main_2._company_id where a company is needed.
 */
public class inizializzadb {
    private static inizializzadb mostCurrent = new inizializzadb();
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

    public static Object getObject() {
        // This is a static code module with no instance object, so callers must go through the
        // static members.
        throw new RuntimeException("Code module does not support this method.");
    }

    // Each schema step runs in its own try block: a failing step (e.g. a column or row that
    // already exists) is logged and does not stop the following ones.
    public static String _prepara_db(BA ba) throws Exception {
        try {
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_Conti]( [ID] Numeric, [IDAzienda] Numeric, [IDStanza] Numeric, [NomeConto] TEXT, [ColoreObj] TEXT, [IDCliente] Numeric, [PosObj_X] Numeric, [PosObj_Y] Numeric, [DimObj_X] Numeric, [DimObj_Y] Numeric, [IDConto_Locale] Numeric, [DeviceCliente] TEXT, [IDCamera] Numeric, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801493", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // These resets have no guard and run on every call, so any menu page, group or element
            // marked obsolete is re-enabled each time this method runs.
            main_2._ssql.ExecNonQuery("UPDATE Tab_Menu_Pagine SET Obsoleto = '0' ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_Menu_Gruppi SET Obsoleto = '0' ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_Menu_Elementi SET Obsoleto = '0' ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_Menu_Elementi SET Obsoleto = '0' WHERE ID = 16 OR ID = 18 OR ID = 11");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801511", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Adds the IDStampanteCassa parameter only when the current company has none, so
            // existing values survive every run.
            SQL.CursorWrapper cursore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Descrizione FROM Tab_Parametri WHERE IDAzienda = " + main_2._company_id
                    + " AND ini = 'IDStampanteCassa' "));
            // Parameter missing: take the ID of the printer at the configured IP address
            if (cursore.getRowCount() == 0) {
                SQL.CursorWrapper cursoreStampante = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery2("SELECT IDTab FROM Tab_Stampanti_Gestione WHERE IndirizzoIp = ?",
                        new String[]{BA.ObjectToString(main_2._ipstampante)}));
                // This 0 is what gets stored when no printer has the configured IP address. The ID
                // is written as text into Descrizione, always with Riga 1.
                long tesIdTab = 0L;
                if (cursoreStampante.getRowCount() != 0) {
                    cursoreStampante.setPosition(0);
                    tesIdTab = cursoreStampante.GetLong("IDTab");
                }
                cursoreStampante.Close();
                // Company ID and printer ID are concatenated directly into the statement text,
                // while the lookup above binds the IP address as a parameter.
                main_2._ssql.ExecNonQuery("INSERT INTO Tab_Parametri (Riga, Descrizione, IDAzienda, ini) VALUES (1,'" + BA.NumberToString(tesIdTab) + "', "
                        + main_2._company_id + ", 'IDStampanteCassa') ");
            }
            cursore.Close();
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801535", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Inside one try block, the first failing statement skips everything after it. Once
            // ProgTransaction exists, the ALTER throws, so neither the UPDATE nor the
            // ProgProdLiberi column is reached. A database that has the first column but not the
            // second never gets it from this block. The numeric column affinity stores the text
            // '0' as the number 0.
            main_2._ssql.ExecNonQuery("ALTER TABLE GYB_Parametri ADD COLUMN ProgTransaction Numeric");
            main_2._ssql.ExecNonQuery("UPDATE GYB_Parametri SET ProgTransaction = '0' ");
            main_2._ssql.ExecNonQuery("ALTER TABLE GYB_Parametri ADD COLUMN ProgProdLiberi Numeric");
            main_2._ssql.ExecNonQuery("UPDATE GYB_Parametri SET ProgProdLiberi = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801554", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_progressivi ADD COLUMN SiglaXML TEXT ");
            // The subquery reads Logotipo_Fat from Flag_Azienda and uses its first row. If
            // Flag_Azienda is empty, the subquery is NULL, so neither the <> nor the = condition
            // matches. SiglaXML and ProgXML then stay NULL on every row.
            main_2._ssql.ExecNonQuery("UPDATE Tab_progressivi SET SiglaXML = '' WHERE TipoDoc <> (SELECT Logotipo_Fat FROM Flag_Azienda ) ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_progressivi SET SiglaXML = 'A' WHERE TipoDoc = (SELECT Logotipo_Fat FROM Flag_Azienda ) ");
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_progressivi ADD COLUMN ProgXML TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Tab_progressivi SET ProgXML = '' WHERE TipoDoc <> (SELECT Logotipo_Fat FROM Flag_Azienda ) ");
            // CAST makes MAX numeric. With Progressivo '7' and '12' the result is 12, whereas a
            // plain text MAX would give '7'. Every row of the invoice type gets that single
            // maximum, stored in a TEXT column.
            main_2._ssql.ExecNonQuery("UPDATE Tab_progressivi SET ProgXML = (SELECT MAX(CAST(Progressivo  as decimal)) As 'Pro'  FROM Tab_progressivi WHERE TipoDoc = (SELECT Logotipo_Fat FROM Flag_Azienda )) WHERE TipoDoc = (SELECT Logotipo_Fat FROM Flag_Azienda ) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801583", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_testa ADD COLUMN NomeFileXML TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_testa SET NomeFileXML = ''  ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801595", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER Table Ordine_Testa ADD InPreparazione TEXT ");
            // ADD without COLUMN is accepted by SQLite. The '0' default is written only on the run
            // that creates the column.
            main_2._ssql.ExecNonQuery("UPDATE [Ordine_Testa] Set InPreparazione = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801606", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER Table Ordine_Testa ADD InPreparazione_Ora TEXT ");
            // The 1900-01-01 timestamp is the value given to orders existing when the column is
            // added. It is in the same ISO-like format as the column's other writes.
            main_2._ssql.ExecNonQuery("UPDATE [Ordine_Testa] Set InPreparazione_Ora = '1900-01-01T00:00:00' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801615", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiPagamento]( [ID] Numeric, [IDAzienda] Numeric, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT, PRIMARY KEY (ID)) ");
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiPagamento_Descrizioni]( [ID] Numeric, [IDTab] Numeric, [IDLingua] Numeric, [Descrizione] TEXT, [Note] TEXT, PRIMARY KEY (ID)) ");
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiPagamento_Immagini]( [ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT, PRIMARY KEY (ID)) ");
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiPagamento_Rate]( [ID] Numeric, [IDTab] Numeric, [NrRata] Numeric, [Scadenza] Numeric, [Percentuale] Numeric, [TipoPagamento] TEXT, [TipoScadenza] TEXT, [GgValuta] Numeric, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801657", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiPagamento_Gestione]( [ID] Numeric, [IDTab] Numeric, [TipoPagamento] TEXT, [ParametroECR] TEXT, [ValoreTicket] Numeric, [idEmettitoreBP] Numeric, [deviceEmettitoreBP] TEXT, [Sconto] Numeric, [Rate] Numeric, [RateUguali] TEXT, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801675", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("CREATE TABLE [Vendite_Pagamenti]( [ID] Numeric, [NumDoc] Numeric, [Id_Azienda] Numeric, [Logotipo] TEXT, [Progressivo] TEXT, [Anno] TEXT, [nCassa] Numeric, [Valore] Numeric, [IDPagamento] Numeric, [TipoPagamento] TEXT, [Descrizione] TEXT, [Riscosso] TEXT, [DataDoc] TEXT, [nChiusura] Numeric, PRIMARY KEY(ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801698", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_testa ADD COLUMN InviatoAruba TEXT ");
            // Every sale present when the column is created gets '1'. Only rows written afterwards
            // can carry another value.
            main_2._ssql.ExecNonQuery("UPDATE Vendite_testa SET InviatoAruba = '1'  ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801712", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // MenuFissi rows carry the same document keys as the other sale tables: NumDoc,
            // Id_Azienda, Logotipo, Progressivo, Anno, nCassa and nChiusura.
            main_2._ssql.ExecNonQuery("CREATE TABLE Vendite_det_MenuFissi(\t [ID] Numeric, [NumDoc] Numeric, [IDProdotto] Numeric, [Qta] Numeric, [Prezzo] Numeric, [Totale] Numeric, [Variazioni] TEXT, [TotaleVar] Numeric, [TipoRiga] TEXT, [Rif_FatDiff] Numeric, [Descrizione] TEXT, [DetVarIng] TEXT, [DetPers] TEXT, [Id_Azienda] Numeric, [Logotipo] TEXT, [Progressivo] TEXT, [Anno] TEXT, [IDIntFiscale] Numeric, [nCassa] Numeric, [IDIva] Numeric, [DataDoc] TEXT, [nChiusura] Numeric, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801741", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_testa ADD COLUMN IDTavolo Numeric ");
            // IDTavolo 0 and UnitaVendita 'B' are applied only to rows present when each column is
            // first added. The second pair is skipped if IDTavolo already exists.
            main_2._ssql.ExecNonQuery("UPDATE Vendite_testa SET IDTavolo = 0  ");
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_testa ADD COLUMN UnitaVendita TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_testa SET UnitaVendita = 'B'  ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801759", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Rows use fixed IDs. If an insert is rejected, for example because that ID is already
            // present, the error is only logged. The separate blocks keep one rejected row from
            // blocking the others.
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
            main_2._ssql.ExecNonQuery("CREATE TABLE [AnEntCont_DatiContabili]( [ID] Numeric, [IDAzienda] Numeric, [IDEntita] Numeric, [DeviceEntita] TEXT, [Tipo] TEXT, [Sconto1] Numeric, [Sconto2] Numeric, [Sconto3] Numeric, [IDIva] Numeric, [IDPagamento] Numeric, [NoteFattura] TEXT, [CIG] TEXT, [CUP] TEXT, [EsigibilitaIva] TEXT, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801816", Common.LastException(ba).getMessage(), 0);
        }
        try {
            SQL.CursorWrapper cursore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT NomeTabellaCorrelata FROM Tab_TabelleBase_Correlazioni WHERE ID = 5"));
            // The rename applies only when the value is exactly 'Gestione_Variazione', so later
            // runs, or a database holding any other name, are left unchanged.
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
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_FasceOrarieAsporto]( [ID] Numeric, [IDAzienda] Numeric, [DaOra] TEXT, [AOra] TEXT, [NrProdotti] Numeric, [IDCategoria] Numeric, [Giorno] Numeric, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801849", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // Same chaining as the other blocks. If Vendite_Testa already has nChiusura, none of
            // the Vendite_Det or Vendite_det_MenuFissi columns below are added by this block. Rows
            // existing when the columns are created get nChiusura 1 and empty or zero defaults.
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
            main_2._ssql.ExecNonQuery("ALTER Table Ordine_Testa ADD IDSupplemento Numeric ");
            main_2._ssql.ExecNonQuery("UPDATE [Ordine_Testa] Set IDSupplemento = 1 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801904", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_Stampanti_Sale]( [ID] Numeric, [IDTab] Numeric, [IDSala] Numeric, [IDSecondaStampante] Numeric, [Sostituisce] TEXT, PRIMARY KEY(ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801920", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (14,'Tab_TipiMultiGusto','',0,0,1,0,32,0,6) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801929", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // FunzioneSpecifica 14 matches the Tab_TabelleBase ID inserted just above, and ID 19
            // is reused as IDElemento in the description row that follows.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (19,1,'000019','MULPRO','0',19,'ListButton',1,14,'') ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801935", Common.LastException(ba).getMessage(), 0);
        }
        try {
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
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (23,0,15,'IDTab','Tab_UnitaMisura','Gestione','Backoffice_Tab_UnitaMisura_Gestione','',0) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801955", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // FunzioneSpecifica 15 matches the Tab_UnitaMisura base table row with ID 15, which
            // Tab_TabelleAggiuntive row 23 also references through IDTabellaBase.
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
            // The menu element and user control inserts share this block with the CREATE TABLE. On
            // a database where Tab_Impostazioni_Pubbl already exists, the CREATE throws and none
            // of them are attempted. The FunzioneDLL value 9 matches the Tab_UserControl ID
            // inserted below.
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_Impostazioni_Pubbl]( [ID] Numeric, [IDAzienda] Numeric, [Riga] Numeric, [Percorso] TEXT, [TipoControlloVisualizzazione] TEXT, [TimerTick] Numeric, [Monitor] TEXT, PRIMARY KEY (ID)) ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (21,4,'000021','SECDISP','0',3,'ListButton',9,'','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (21,21,0,'Display Cortesia','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (9,'','BackOffice_SecondoDisplay',0,'','') ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173801994", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("CREATE TABLE [Gestione_Abil_Utenti]( [ID] Numeric, [IDAzienda] Numeric, [IDTab] Numeric, [Operazione] TEXT, [Abilitato] TEXT, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802008", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("CREATE TABLE [Tab_TipiMultiGusto_Prodotti]( [ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [IDProdotto] Numeric, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802020", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("CREATE TABLE [Archivio_RestiTicket]( [ID] Numeric, [IDAzienda] Numeric, [IDTicketOri] Numeric, [NrSFAssociato] TEXT, [Valore] Numeric, [DataEmissione] TEXT, [OraEmissione] TEXT, [Riscosso] TEXT, [DataRiscossione] TEXT, [OraRiscossione] TEXT, PRIMARY KEY (ID)) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802039", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // The ALTER fails once the column exists, which skips the rest of this block. So the
            // '0' reset and the cutoff marking happen only on the run that adds Inviata, and later
            // runs never touch existing values. Every row starts at '0', and only rows dated
            // before DataUltimeVendite are then set to '1'.
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_testa ADD COLUMN Inviata TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE Vendite_testa SET Inviata = '0' ");
            // Only the first row of Tab_DatiLocali is read. If the table is empty, the cutoff
            // stays at 01/01/2014 00:00:00. DataUltimeVendite is read as "dd/MM/yyyy HH:mm:ss",
            // and each part falls back to its default on its own when the text is too short or
            // null.
            SQL.CursorWrapper cursore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT DataUltimeVendite FROM Tab_DatiLocali "));
            String stringaControllo = "01/01/2014";
            String oraControllo = "00:00:00";
            if (cursore.getRowCount() != 0) {
                cursore.setPosition(0);
                try {
                    stringaControllo = cursore.GetString("DataUltimeVendite").substring(0, 10);
                } catch (Exception e) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    stringaControllo = "01/01/2014";
                }
                try {
                    oraControllo = cursore.GetString("DataUltimeVendite").substring(11, 19);
                } catch (Exception e) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    // Time stored without seconds
                    try {
                        // "14:30" style times become "14:30:00", so the later colon-stripped
                        // comparison always has six digits.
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
            // DataDoc is compared as text with its slashes removed, so the comparison is only
            // chronological if DataDoc is stored as yyyy/MM/dd. For example, 2015/03/24 becomes
            // "20150324", which is below a cutoff of "20150325" and is marked '1'. On the cutoff
            // day itself, OraDoc "10:15:00" becomes "101500" and is marked '1' when the cutoff
            // time is "123000".
            main_2._ssql.ExecNonQuery("UPDATE Vendite_testa SET Inviata = '1' WHERE (REPLACE(DataDoc,'/','') < '"
                    + stringaControllo.replace("/", "") + "'OR (REPLACE(DataDoc,'/','') = '" + stringaControllo.replace("/", "")
                    + "' AND REPLACE(OraDoc,':','') < '" + oraControllo.replace(":", "") + "')) ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802083", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER TABLE Gestione_Listini ADD COLUMN nCassa Numeric ");
            main_2._ssql.ExecNonQuery("UPDATE Gestione_Listini SET nCassa = 0  ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802094", Common.LastException(ba).getMessage(), 0);
        }
        try {
            // The FunzioneDLL value 10 matches the Tab_UserControl row with ID 10 inserted two
            // lines down. The description row uses the same ID as the element, 22, and IDLingua 0.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (22,3,'000022','SECDISP','0',2,'ListButton',10,'','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (22,22,0,'LOG','') ");
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (10,'','BackOffice_Log_Utente',0,'','') ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802109", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER Table Anagrafica_EntitaContabili ADD Vettore TEXT ");
            main_2._ssql.ExecNonQuery("UPDATE [Anagrafica_EntitaContabili] Set Vettore = '0' ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802119", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2._ssql.ExecNonQuery("ALTER Table Anagrafica_EntitaContabili ADD IdUtenteECommerce TEXT ");
            // The column has TEXT affinity, so the numeric 0 is stored as the text '0'.
            main_2._ssql.ExecNonQuery("UPDATE [Anagrafica_EntitaContabili] Set IdUtenteECommerce = 0 ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173802130", Common.LastException(ba).getMessage(), 0);
        }
        // Always returns an empty string. Failures are reported only through LogImpl and the
        // last-exception slot, never to the caller.
        return "";
    }
}
