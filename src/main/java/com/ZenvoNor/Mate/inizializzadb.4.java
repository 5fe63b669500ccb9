package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the schema upgrade for the local SQLite database reached through main_2._ssql. mostCurrent
 * is a single static instance whose fields supply the main_2, utils and apiutils references used
 * here.
 */
public class inizializzadb {
    private static inizializzadb mostCurrent = new inizializzadb();

    // Each step updates the schema on its own; errors (e.g. column or table already present) are logged and skipped.
    public static String _prepara_db_4(BA ba) throws Exception {
        new SQL.CursorWrapper();
        SQL.CursorWrapper _cur = new SQL.CursorWrapper();
        main_2 main_2Var = mostCurrent._main;
        main_2 main_2Var2 = mostCurrent._main;
        _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cur, main_2._ssql.ExecQuery("pragma table_info(Anagrafica_EntitaContabili)"));
        int _i = 0;
        int limit = _cur.getRowCount() - 1;
        for (_i = 0; _i <= limit; _i++) {
            _cur.setPosition(_i);
            String _nome = _cur.GetString("name").toLowerCase();
            String _tipo = _cur.GetString("type").toLowerCase();
            // Both sides are lowercased, so the name match ignores case and also finds the column
            // under the spelling given by the rename further down. Only a declared type of numeric
            // or integer triggers the change to TEXT, so once the column is TEXT later starts
            // leave it alone. The loop stops at the first match.
            if (_nome.equals("IdUtenteECommerce".toLowerCase()) && (_tipo.equals("numeric") || _tipo.equals("integer"))) {
                utils utilsVar = mostCurrent._utils;
                utils._modificatipocolonnatabella(ba, "Anagrafica_EntitaContabili", "IdUtenteECommerce", "TEXT");
                break;
            }
        }
        _cur.Close();
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Archivio_Prenotazioni ADD COLUMN Stato TEXT ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Archivio_Prenotazioni SET Stato = ''  ");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("4173998107", Common.LastException(ba).getMessage(), 0);
        }
        // This is kept separate from the block above so it runs on every start, including starts
        // where the ALTER fails because Stato already exists. It turns any NULL Stato into an
        // empty string.
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Archivio_Prenotazioni SET Stato = '' WHERE Stato IS NULL  ");
        } catch (Exception e2) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e2);
            Common.LogImpl("4173998114", Common.LastException(ba).getMessage(), 0);
        }
        // Every statement from here to the CREATE of Sinc_Stanze is in one block. If
        // IDPuntoVendita already exists, none of the following ALTERs, updates or the table
        // creation run here. Sinc_Stanze is created only on a start where all earlier statements
        // of this block succeeded.
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_Stanze ADD COLUMN IDPuntoVendita Numeric ");
            main_2Var = mostCurrent._main;
            String str = main_2._company_id;
            main_2Var2 = mostCurrent._main;
            // The company id and terminal progressive are spliced into the SQL text, with the
            // company id unquoted. The scalar subquery gives every room the same value. With
            // several matching devices, LIMIT 1 picks one of them. With no matching device the
            // subquery yields NULL, and every room gets NULL.
            String str2 = "UPDATE Tab_Stanze SET IDPuntoVendita = (SELECT IDPuntoVendita FROM Tab_DispositiviApp WHERE IDAzienda = " + str + " AND Progressivo = " + BA.NumberToString(main_2._progressivoterminale) + " AND Tipo_Applicativo = 'MATE' LIMIT 1)  ";
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery(str2);
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_Stanze ADD COLUMN IDDispSeriale Numeric ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // All rooms get the same device serial id, written as a plain number literal.
            main_2._ssql.ExecNonQuery("UPDATE Tab_Stanze SET IDDispSeriale = " + BA.NumberToString(main_2._disp_seriale_id));
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_Tavoli ADD COLUMN PresenteSuWeb TEXT ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET PresenteSuWeb = '0' ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // Rows whose local ID equals the global ID get local ID 0, and rows with any other
            // local ID keep it. The next statement applies the same rule to tables.
            main_2._ssql.ExecNonQuery("UPDATE Tab_Stanze SET ID_Stanza_Locale = 0 WHERE ID_Stanza_Locale = ID_Stanza");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET ID_Tavolo_Locale = 0 WHERE ID_Tavolo_Locale = ID_Tavolo");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE [Sinc_Stanze]( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [IDStanza] INTEGER, [Operazione] TEXT) ");
        } catch (Exception e3) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e3);
            Common.LogImpl("4173998151", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // This uses fixed ID 30 with IDTabellaBase 14. If a row with ID 30 already exists and
            // ID is a key there, the insert fails and is only logged, so repeated starts add
            // nothing.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (30,0,14,'IDTab','Tab_TipiMultigusto_Prodotti','Prodotti','Backoffice_Tab_TipiMultigusto_Prodotti','',0) ");
        } catch (Exception e4) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e4);
            Common.LogImpl("4173998159", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // The four flags are added in one block, each followed by an UPDATE that sets '1' on
            // every existing price list. If validoPerOrdBanco already exists, the other three
            // flags are not added by this block either.
            main_2._ssql.ExecNonQuery("ALTER TABLE Gestione_Listini ADD COLUMN validoPerOrdBanco TEXT ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Gestione_Listini SET validoPerOrdBanco = '1' ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Gestione_Listini ADD COLUMN validoPerOrdTavolo TEXT ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Gestione_Listini SET validoPerOrdTavolo = '1' ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Gestione_Listini ADD COLUMN validoPerOrdAsp TEXT ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Gestione_Listini SET validoPerOrdAsp = '1' ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Gestione_Listini ADD COLUMN validoPerOrdDom TEXT ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Gestione_Listini SET validoPerOrdDom = '1' ");
        } catch (Exception e5) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e5);
            Common.LogImpl("4173998187", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_Stampanti_Gestione ADD COLUMN IDLinguaStampa TEXT ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Tab_Stampanti_Gestione SET IDLinguaStampa = '-1' ");
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("4173998197", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // The numbers of this block line up. Menu element 31 has a description row with ID 31
            // and IDElemento 31, and its FunzioneDLL value 15 equals the ID of the Tab_UserControl
            // row inserted below. The same pattern repeats for 32/16, 33/17 and 35/18, so change
            // each number together with its partner. If the first insert fails, the other two are
            // skipped.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (31,4,'000030','STAMPA_FRONT','0',6,'ListButton',15,'','') ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (31,31,0,'Stampa frontalini','') ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (15,'','BackOffice_StampaFrontalino',0,'','') ");
        } catch (Exception e7) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e7);
            Common.LogImpl("4173998214", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE [Sinc_Prenotazioni] (  [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [IDPrenotazione] INTEGER, [IDDisp] INTEGER, [Operazione] TEXT) ");
        } catch (Exception e8) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e8);
            Common.LogImpl("4173998227", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_Tavoli ADD COLUMN Prenotabile TEXT ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Prenotabile = '1' ");
        } catch (Exception e9) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e9);
            Common.LogImpl("4173998237", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // The key is ID_Ordine itself, so the table holds at most one row per order.
            main_2._ssql.ExecNonQuery("CREATE TABLE Ordine_Sinc ( ID_Ordine	NUMERIC, DataInvio	TEXT, OraInvio	TEXT, IDUtente	NUMERIC, PRIMARY KEY(ID_Ordine)	)");
        } catch (Exception e10) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e10);
            Common.LogImpl("4173998252", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE [Log_Operatori]( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDUtente] INTEGER, [IDAzienda] INTEGER, [IDPV] INTEGER, [nCassa] INTEGER, [Data] TEXT, [Ora] TEXT, [IndiceOperazione] INTEGER, [Operazione] TEXT, [Note] TEXT) ");
        } catch (Exception e11) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e11);
            Common.LogImpl("4173998269", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (32,3,'000032','Log_Turni','0',3,'ListButton',16,'','') ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (32,32,0,'Turni Operatore','') ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (16,'','BackOffice_LogTurni',0,'','') ");
        } catch (Exception e12) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e12);
            Common.LogImpl("4173998288", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE [Archivio_Moduli]([tipo] TEXT , [codice] TEXT, [scadenza] TEXT, [idDispositivo] INTEGER, [versione] TEXT) ");
        } catch (Exception e13) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e13);
            Common.LogImpl("4173998300", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Tab_UnitaMisura_Gestione ADD COLUMN DecimaliPrzProdotti NUMERIC ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // Existing units of measure get 2 in DecimaliPrzProdotti. The value is only set when
            // the column is added.
            main_2._ssql.ExecNonQuery("UPDATE Tab_UnitaMisura_Gestione SET DecimaliPrzProdotti = 2 ");
        } catch (Exception e14) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e14);
            Common.LogImpl("4173998310", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER Table Ordine_Testa ADD TotaleO Numeric  ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Ordine_Testa] Set TotaleO = 0 ");
        } catch (Exception e15) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e15);
            Common.LogImpl("4173998320", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER Table Tab_Stampanti_Gestione ADD IDStpSostituta Numeric  ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Tab_Stampanti_Gestione] SET IDStpSostituta = 0 ");
        } catch (Exception e16) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e16);
            Common.LogImpl("4173998331", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE [Sinc_Ordine] ( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [IDAzienda] INTEGER, [ID_Ordine] INTEGER, [IDDisp] INTEGER, [Operazione] TEXT) ");
        } catch (Exception e17) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e17);
            Common.LogImpl("4173998344", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE Reg_FondoCassa ( ID INTEGER PRIMARY KEY AUTOINCREMENT, IDAzienda INTEGER, TipoFondo TEXT, ProgFondo INTEGER, IDFondo INTEGER, DataIncasso TEXT, Ora TEXT, Totale NUMERIC, Ricevuto NUMERIC, Resto NUMERIC, DiffAbbuono NUMERIC, IDOrdine NUMERIC, Logotipo TEXT, Progressivo TEXT, Anno TEXT, DataDoc TEXT, nCassa INTEGER, nChiusura INTEGER, TipoOperazione TEXT, TipoPagamento TEXT, Inviato TEXT )");
        } catch (Exception e18) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e18);
            Common.LogImpl("4173998374", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER Table Tab_TipiVariazioni_Gestione ADD ValidoPerECommerce TEXT  ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Tab_TipiVariazioni_Gestione] SET ValidoPerECommerce = '0' ");
        } catch (Exception e19) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e19);
            Common.LogImpl("4173998383", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (33,4,'000033','Moduli','0',8,'ListButton',17,'','') ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (33,33,0,'Moduli attivi','') ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (17,'','BackOffice_ModuliAttivi',0,'','') ");
        } catch (Exception e20) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e20);
            Common.LogImpl("4173998399", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER Table Tab_Ingredienti_Magazzino ADD IDUnMCarico Numeric  ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Tab_Ingredienti_Magazzino] SET IDUnMCarico = 0 ");
        } catch (Exception e21) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e21);
            Common.LogImpl("4173998409", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER Table Tab_TipiMultiGusto_Gestione ADD IDCategoriaAcc Numeric  ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Tab_TipiMultiGusto_Gestione] SET IDCategoriaAcc = 0 ");
        } catch (Exception e22) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e22);
            Common.LogImpl("4173998419", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE [Tab_TipiMultiGusto_Prodotti] ADD TipoProdotto TEXT  ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // Only rows that are still NULL get 'P'. Because this follows the ALTER in the same
            // block, it runs only when the column was just added.
            main_2._ssql.ExecNonQuery("UPDATE [Tab_TipiMultiGusto_Prodotti] SET    TipoProdotto = 'P' WHERE (TipoProdotto IS NULL)");
        } catch (Exception e23) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e23);
            Common.LogImpl("4173998438", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE [Tab_IVA_Gestione] ADD CodiceIvaRT TEXT  ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Tab_IVA_Gestione] SET    CodiceIvaRT = '' ");
        } catch (Exception e24) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e24);
            Common.LogImpl("4173998452", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE [Tab_Retail_Param] ADD Matricola TEXT  ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Tab_Retail_Param] SET    Matricola = '' ");
        } catch (Exception e25) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e25);
            Common.LogImpl("4173998465", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE [FatEl_TabParametri]( [Tabella] TEXT, [Valore] TEXT,	[Significato] TEXT, [Note] TEXT, [Obsoleto] TEXT) ");
        } catch (Exception e26) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e26);
            Common.LogImpl("4173998479", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // Existing order lines start with both discounts at 0.
            main_2._ssql.ExecNonQuery("ALTER TABLE Ordine_Det ADD ScontoP NUMERIC");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Ordine_Det SET ScontoP = 0");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Ordine_Det ADD ScontoV NUMERIC");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Ordine_Det SET ScontoV = 0");
        } catch (Exception e27) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e27);
            Common.LogImpl("4173998494", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Det ADD ScontoP NUMERIC");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Det SET ScontoP = 0");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Det ADD ScontoV NUMERIC");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Det SET ScontoV = 0");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Det ADD TotaleNetto NUMERIC");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // ScontoP and ScontoV were just set to 0, so existing sales lines get a net total
            // equal to Totale. If Vendite_Det already has ScontoP, this block stops at its first
            // ALTER, and TotaleNetto is not added here.
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Det SET TotaleNetto = Totale");
        } catch (Exception e28) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e28);
            Common.LogImpl("4173998511", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Det_MenuFissi ADD ScontoP NUMERIC");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Det_MenuFissi SET ScontoP = 0");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Det_MenuFissi ADD ScontoV NUMERIC");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Det_MenuFissi SET ScontoV = 0");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Det_MenuFissi ADD TotaleNetto NUMERIC");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // This follows the same rule as Vendite_Det: discounts start at 0 and TotaleNetto is
            // copied from Totale.
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Det_MenuFissi SET TotaleNetto = Totale");
        } catch (Exception e29) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e29);
            Common.LogImpl("4173998528", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // This removes menu element 13 and its descriptions on every start. After the first
            // start, both deletes affect no rows.
            main_2._ssql.ExecNonQuery("DELETE FROM Tab_Menu_Elementi WHERE ID = 13");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("DELETE FROM Tab_Menu_Elementi_Descrizioni WHERE IDElemento = 13");
        } catch (Exception e30) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e30);
            Common.LogImpl("4173998540", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Fis_Azienda ADD Piva_Trasmittente TEXT");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Fis_Azienda SET Piva_Trasmittente = '' ");
        } catch (Exception e31) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e31);
            Common.LogImpl("4173998550", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // The key spans ID, IDAzienda, IDEntita and DeviceEntita, so the same text ID may
            // appear for different companies, entities or devices.
            main_2._ssql.ExecNonQuery("CREATE TABLE [AnEntCont_Indirizzi]( [ID] TEXT,  [IDAzienda] Numeric, [IDEntita] [bigint] Numeric, [DeviceEntita] TEXT, [Descrizione] TEXT, [Indirizzo] TEXT, [Citta] TEXT, [CAP] TEXT, [Provincia] TEXT, [IDNazione] INTERGER, [Preferito] INTERGER, [Scala] TEXT, [Piano] TEXT, [Interno] TEXT, [Citofono] TEXT, [Note] TEXT, PRIMARY KEY(ID,IDAzienda,IDEntita,DeviceEntita)	)");
        } catch (Exception e32) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e32);
            Common.LogImpl("4173998576", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE [AnEntCont_Contatti]( [ID]  TEXT, [IDAzienda] Numeric, [IDEntita] Numeric, [DeviceEntita] TEXT, [Nome] TEXT, [Cognome] TEXT, [Posizione] TEXT, [EMail] TEXT, [Cellulare] TEXT, [Ufficio] TEXT, [DataNascita] TEXT, [Note] TEXT, [Pubblico] Numeric, [IDIndirizzo] Numeric, PRIMARY KEY(ID,IDAzienda,IDEntita,DeviceEntita)	)");
        } catch (Exception e33) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e33);
            Common.LogImpl("4173998600", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE [Vendite_Variazioni]( [ID] Numeric,  [NumDoc] Numeric, [Id_Azienda] Numeric,  [Logotipo] TEXT,  [Progressivo] TEXT,  [Anno] TEXT, [nCassa] Numeric,  [DataDoc] TEXT,  [nChiusura] Numeric,  [IDDet] Numeric,  [Riga_Variazione] Numeric, [ID_Tipo_Variazione] Numeric,  [ID_Ingrediente] Numeric,  [SottoRiga_Ordine] Numeric,  PRIMARY KEY(ID)) ");
        } catch (Exception e34) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e34);
            Common.LogImpl("4173998622", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE [Vendite_Personalizzazioni]( [ID] Numeric,  [NumDoc] Numeric, [Id_Azienda] Numeric,  [Logotipo] TEXT,  [Progressivo] TEXT,  [Anno] TEXT, [nCassa] Numeric,  [DataDoc] TEXT,  [nChiusura] Numeric,  [IDDet] Numeric,  [ID_Pers] Numeric,  PRIMARY KEY(ID)) ");
        } catch (Exception e35) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e35);
            Common.LogImpl("4173998641", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Ordine_Testa ADD IDIndirizzoCons TEXT");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Ordine_Testa SET IDIndirizzoCons = '' ");
        } catch (Exception e36) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e36);
            Common.LogImpl("4173998650", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Testa ADD IDIndirizzoCons TEXT");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET IDIndirizzoCons = '' ");
        } catch (Exception e37) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e37);
            Common.LogImpl("4173998659", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Ordine_Testa ADD IDContatto TEXT");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Ordine_Testa SET IDContatto = '' ");
        } catch (Exception e38) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e38);
            Common.LogImpl("4173998667", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE Vendite_Testa ADD IDContatto TEXT ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET IDContatto = '' ");
        } catch (Exception e39) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e39);
            Common.LogImpl("4173998676", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER Table Archivio_Moduli ADD VersioneMaxAgg TEXT  ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Archivio_Moduli] Set VersioneMaxAgg = '' ");
        } catch (Exception e40) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e40);
            Common.LogImpl("4173998685", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER Table Ordine_Testa ADD ID_Ordine_Cloud Integer  ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Ordine_Testa] Set ID_Ordine_Cloud = 0 ");
        } catch (Exception e41) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e41);
            Common.LogImpl("4173998695", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // The four Tab_PuntiPreparazione tables share one block. If the first already exists,
            // the other three are not attempted.
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_PuntiPreparazione ( ID	NUMERIC, IDAzienda	NUMERIC, Codice	TEXT, Alias	TEXT, Obsoleto	NUMERIC, PRIMARY KEY(ID) )");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_PuntiPreparazione_Descrizioni ( ID	NUMERIC, IDTab	NUMERIC, IDLingua	NUMERIC, Descrizione	TEXT, Note	TEXT, PRIMARY KEY(ID) )");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_PuntiPreparazione_Gestione ( ID	NUMERIC, IDTab	NUMERIC, Sigla	TEXT, MostraEvasione	TEXT, PRIMARY KEY(ID) ) ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_PuntiPreparazione_Monitor ( ID	NUMERIC, IDTab	NUMERIC, NrTerminale	NUMERIC, PRIMARY KEY(ID) ) ");
        } catch (Exception e42) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e42);
            Common.LogImpl("4173998735", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // Here FunzioneDLL is 1 and FunzioneSpecifica is 39. 39 is also the ID of the
            // Tab_TabelleBase row and the IDTabellaBase of both Tab_TabelleAggiuntive rows below,
            // so these numbers move together.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (34,1,'000034','PUNT_PRE','0',25,'ListButton',1,39,'') ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (34,34,0,'Punti di Preparazione','') ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (39,'Tab_PuntiPreparazione','',0,0,1,0,47,0,6) ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (31,0,39,'IDTab','Tab_PuntiPreparazione_Gestione','Gestione','BackOffice_Tab_PuntiPreparazione_Gestione','',0) ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (32,0,39,'IDTab','Tab_PuntiPreparazione_Monitor','Monitor','BackOffice_Tab_PuntiPreparazione_Monitor','',0) ");
        } catch (Exception e43) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e43);
            Common.LogImpl("4173998762", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_Conti_Codici ( ID	NUMERIC, ID_Conto	NUMERIC, Codice	TEXT, PRIMARY KEY(ID) ) ");
        } catch (Exception e44) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e44);
            Common.LogImpl("4173998774", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER Table Tab_Retail_Param ADD Epson_NrStpFpMate Integer  ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Tab_Retail_Param] Set Epson_NrStpFpMate = 0 ");
        } catch (Exception e45) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e45);
            Common.LogImpl("4173998785", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER Table Ordine_Det ADD DescrizioneRicCliente TEXT ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Ordine_Det] Set DescrizioneRicCliente = '' ");
        } catch (Exception e46) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e46);
            Common.LogImpl("4173998796", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // If IDCentroDiCosto already exists with any type, this fails and is only logged. The
            // next block checks its declared type.
            main_2._ssql.ExecNonQuery("ALTER TABLE [Tab_Categorie_Gestione] ADD IDCentroDiCosto Integer ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Tab_Categorie_Gestione SET IDCentroDiCosto = 0 ");
        } catch (Exception e47) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e47);
            Common.LogImpl("4173998807", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            SQL.CursorWrapper _curColonne = new SQL.CursorWrapper();
            main_2Var = mostCurrent._main;
            SQL.CursorWrapper _curColonne2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_curColonne, main_2._ssql.ExecQuery("pragma table_info(Tab_Categorie_Gestione)"));
            _i = 0;
            limit = _curColonne2.getRowCount() - 1;
            while (_i <= limit) {
                _curColonne2.setPosition(_i);
                String _nome = _curColonne2.GetString("name").toLowerCase();
                String _tipo = _curColonne2.GetString("type").toLowerCase();
                // Only a column named IDCentroDiCosto, in any case, and declared as text is
                // converted. Any other column advances the index, and a match ends the loop.
                if (!_nome.equals("IDCentroDiCosto".toLowerCase()) || !_tipo.toLowerCase().equals("text")) {
                    _i++;
                } else {
                    main_2Var = mostCurrent._main;
                    main_2Var2 = mostCurrent._main;
                    // Every category's value is set to 0 before the type change. Whatever the TEXT
                    // column held is discarded, not converted.
                    main_2._ssql.ExecNonQuery("UPDATE Tab_Categorie_Gestione SET IDCentroDiCosto = 0");
                    utils utilsVar2 = mostCurrent._utils;
                    utils._modificatipocolonnatabella(ba, "Tab_Categorie_Gestione", "IDCentroDiCosto", "Integer");
                    break;
                }
            }
            _curColonne2.Close();
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE Tab_Categorie_Gestione SET Evasione = '' WHERE Evasione = 'null' ");
        } catch (Exception e48) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e48);
            Common.LogImpl("4173998826", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // Seven columns are added in this fixed order. If an earlier one already exists, the
            // later ones and their defaults are skipped.
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [DevDeposito] Text");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET DevDeposito = ''");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [IdUMAcquisto] Integer");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET IdUMAcquisto = 0");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [FatConversione] Numeric");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET FatConversione = 0");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [ValorizzaMag] Text");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET ValorizzaMag = '0'");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [Ubicazione] Text");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET Ubicazione = ''");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [TipoDisponibilita] Text");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET TipoDisponibilita = ''");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("ALTER TABLE [Listino_Depositi] ADD COLUMN [Disponibilita] Numeric");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("UPDATE [Listino_Depositi] SET Disponibilita = 0");
        } catch (Exception e49) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e49);
            Common.LogImpl("4173998853", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (35,4,'000035','GEST_DISP','0',25,'ListButton',18,'','') ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (35,35,0,'Gestione disponibilit" + Character.toString((char) 224) + " prodotti','') ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_UserControl( ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (18,'','BackOffice_GestioneDisponibilita',0,'','') ");
        } catch (Exception e50) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e50);
            Common.LogImpl("4173998870", Common.LastException(ba).getMessage(), 0);
        }
        try {
            SQL.CursorWrapper _curUtenti = new SQL.CursorWrapper();
            main_2Var = mostCurrent._main;
            // Unlike the check at the top, this comparison is case-sensitive. Only the exact
            // spelling IdUtenteECommerce is renamed to IdUtenteEcommerce. After the rename the
            // name no longer matches, so later starts skip the rename.
            SQL.CursorWrapper _curUtenti2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_curUtenti, main_2._ssql.ExecQuery("PRAGMA TABLE_INFO('Anagrafica_EntitaContabili')"));
            _i = 0;
            limit = _curUtenti2.getRowCount() - 1;
            while (true) {
                // The loop ends either at the first rename or once the index passes the last
                // column. With no columns, limit is -1 and it exits at once.
                int _i2 = _i;
                if (_i2 <= limit) {
                    _curUtenti2.setPosition(_i2);
                    if (_curUtenti2.GetString("name").equals("IdUtenteECommerce")) {
                        utils utilsVar3 = mostCurrent._utils;
                        utils._modificanomecolonnatabella(ba, "Anagrafica_EntitaContabili", "IdUtenteECommerce", "IdUtenteEcommerce");
                        break;
                    }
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
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // The rows copied from Tab_Parametri below are written only when all three CREATE
            // TABLE statements succeed, which is the start that creates the tables. Once the
            // tables exist, the CREATE fails, the copy is skipped and no duplicates are added.
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_UscitePortate ( ID	Integer, IDAzienda	Integer, Codice	TEXT, Alias	TEXT, Obsoleto	TEXT, PRIMARY KEY(ID) )");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_UscitePortate_Descrizioni ( ID	Integer, IDTab	Integer, IDLingua	Integer, Descrizione	TEXT, Note	TEXT, PRIMARY KEY(ID) )");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("CREATE TABLE Tab_UscitePortate_Gestione ( ID	Integer, IDTab	Integer, Ordine	Integer, TempoMedioEvasione	Integer, PRIMARY KEY(ID) ) ");
            new SQL.CursorWrapper();
            SQL.CursorWrapper _curImpostazioni = new SQL.CursorWrapper();
            main_2Var = mostCurrent._main;
            SQL sql = main_2._ssql;
            StringBuilder append = new StringBuilder().append("SELECT Riga, Descrizione FROM Tab_Parametri WHERE IDAzienda = ");
            main_2Var2 = mostCurrent._main;
            // This reads the current company's Tab_Parametri rows with Ini = 'Uscite'. Each row
            // becomes one row in each of the three Tab_UscitePortate tables.
            SQL.CursorWrapper _curImpostazioni2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_curImpostazioni, sql.ExecQuery(append.append(main_2._company_id).append(" AND Ini = 'Uscite' ").toString()));
            int limit2 = _curImpostazioni2.getRowCount() - 1;
            for (int _i4 = 0; _i4 <= limit2; _i4++) {
                _curImpostazioni2.setPosition(_i4);
                utils utilsVar4 = mostCurrent._utils;
                // Each parameter row gets one new ID. It is the ID of the Tab_UscitePortate row
                // and the IDTab of its description row and Gestione row, and those two rows each
                // get their own new ID.
                long _nuovoid = utils._ottieninuovoid(ba, "Tab_UscitePortate", "ID");
                String _stringnuovoid = BA.NumberToString(_nuovoid);
                StringBuilder append2 = new StringBuilder().append("INSERT INTO Tab_UscitePortate (ID, IDAzienda, Codice, Alias, Obsoleto) VALUES (").append(_stringnuovoid).append(", ");
                main_2Var2 = mostCurrent._main;
                StringBuilder append3 = append2.append(main_2._company_id).append(", '");
                utils utilsVar5 = mostCurrent._utils;
                // Codice is built from the new ID with width 6 and fill "0". Alias is the
                // parameter's Riga as text, and Obsoleto is '0'.
                StringBuilder append4 = append3.append(utils._riempistringasx(ba, BA.NumberToString(_nuovoid), 6, "0")).append("', '").append(BA.NumberToString(_curImpostazioni2.GetInt("Riga"))).append("', '");
                StringBuilder append5 = append4.append(0).append("')");
                main_2Var = mostCurrent._main;
                main_2Var2 = mostCurrent._main;
                main_2._ssql.ExecNonQuery(append5.toString());
                StringBuilder append6 = new StringBuilder().append("INSERT INTO Tab_UscitePortate_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES (");
                utils utilsVar6 = mostCurrent._utils;
                // Quotes in the description are doubled so they stay inside the SQL literal
                StringBuilder append7 = append6.append(BA.NumberToString(utils._ottieninuovoid(ba, "Tab_UscitePortate_Descrizioni", "ID"))).append(", ").append(BA.NumberToString(_nuovoid)).append(", ").append(0).append(", '").append(_curImpostazioni2.GetString("Descrizione").replace("'", "''")).append("', '') ");
                main_2Var = mostCurrent._main;
                main_2Var2 = mostCurrent._main;
                main_2._ssql.ExecNonQuery(append7.toString());
                StringBuilder append8 = new StringBuilder().append("INSERT INTO Tab_UscitePortate_Gestione (ID, IDTab, Ordine, TempoMedioEvasione) VALUES (");
                utils utilsVar7 = mostCurrent._utils;
                // Ordine takes the same Riga value, passed quoted, and TempoMedioEvasione starts
                // at 0. For example, a parameter with Riga 2 gives Alias '2' and Ordine '2'.
                StringBuilder append9 = append8.append(BA.NumberToString(utils._ottieninuovoid(ba, "Tab_UscitePortate_Gestione", "ID"))).append(", ").append(BA.NumberToString(_nuovoid)).append(", '").append(BA.NumberToString(_curImpostazioni2.GetInt("Riga"))).append("', ");
                StringBuilder append10 = append9.append(0).append(") ");
                main_2Var = mostCurrent._main;
                main_2Var2 = mostCurrent._main;
                main_2._ssql.ExecNonQuery(append10.toString());
                apiutils apiutilsVar = mostCurrent._apiutils;
                // This is called once per inserted row, with that row's new ID, "N" and the table
                // name.
                apiutils._prepataagg_tabella(ba, _nuovoid, "N", "Tab_UscitePortate");
            }
            _curImpostazioni2.Close();
        } catch (Exception e52) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e52);
            Common.LogImpl("4173998939", Common.LastException(ba).getMessage(), 0);
        }
        try {
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            // FunzioneSpecifica 28 equals the ID of the Tab_TabelleBase row and the IDTabellaBase
            // of the Tab_TabelleAggiuntive row below, as 39 does for Tab_PuntiPreparazione. Menu
            // element 36 pairs with description 36.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi( ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo,  FunzioneDLL, FunzioneSpecifica,Immagine) VALUES (36,1,'000036','USCI_P','0',25,'ListButton',1,28,'') ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_Menu_Elementi_Descrizioni( ID, IDElemento, IDLingua, Descrizione, Note) VALUES (36,36,0,'Uscite Portate','') ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima,Immagini,IDDLL,Universale,IDUniversale,IDTabChiaveEsterna,DimCodice) VALUES (28,'Tab_UscitePortate','',0,0,1,0,40,0,6) ");
            main_2Var = mostCurrent._main;
            main_2Var2 = mostCurrent._main;
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID,Tabella,Descrizione,NomeDll,NomeUserControl,ImportaInLocale) VALUES (33,0,28,'IDTab','Tab_UscitePortate_Gestione','Gestione','BackOffice_Tab_UscitePortate_Gestione','',0) ");
            // The method returns "" both here and when this last block fails.
            return "";
        } catch (Exception e53) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e53);
            Common.LogImpl("4173998962", Common.LastException(ba).getMessage(), 0);
            return "";
        }
    }
}
