-- Genial_Food.db, the database the program copies from its assets (dbutils._copydbfromassets)
-- before inizializzadb._prepara_db ... _prepara_db_9 upgrade it. The build turns this file into
-- the asset. It holds the tables and columns the code reads and writes that inizializzadb does not
-- create or add itself (those stay with inizializzadb, so its steps run as written), and the rows
-- the program needs before any user input that nothing else writes.
-- Types follow inizializzadb's own tables: Numeric for numbers, TEXT for text. The language 0
-- (Tab_Lingue) is created and filled by inizializzadb._prepara_db_2.

CREATE TABLE [Anagrafica_EntitaContabili] ([ID] Numeric, [Device] TEXT, [IDAzienda] Numeric, [Cognome] TEXT, [Nome] TEXT, [Sesso] TEXT, [DataNascita] TEXT, [Indirizzo] TEXT, [Cap] TEXT, [Citta] TEXT, [Provincia] TEXT, [Obsoleto] TEXT, [Codice] TEXT, [RagioneSociale] TEXT, [Email] TEXT, [Telefono] TEXT, [PartitaIva] TEXT, [CodiceFiscale] TEXT, [Modificato] TEXT, [Alias] TEXT, [IDTipoSocietà] Numeric, [IDNazione] Numeric, [IDZona] Numeric, [IDSottozona] Numeric, [IDLingua] Numeric, [Cellulare] TEXT, [Fax] TEXT, [IscrizioneREA] TEXT, [Note] TEXT, [PercorsoImg] TEXT, [PIN] TEXT, [PUK] TEXT, [Layout_OrdiniMobile] TEXT, [InterfacciaWeb] TEXT, [DataModifica] TEXT, [IdIva] Numeric, [IntestatarioFiscale] Numeric, [Destinazione] Numeric, [PuntoVendita] Numeric, [IntFiscDefault] Numeric, [PEC] TEXT, [CUU] TEXT, [GYBLocationId] Numeric, [GYBUserCode] TEXT, [GYBUserId] Numeric, [EmettitoreBP] Numeric, [GYBSincronizzato] TEXT, [Cittadinanza] Numeric, [LuogoNascita] Numeric);
CREATE TABLE [Archivio_DispositiviSeriali] ([ID] Numeric);
CREATE TABLE [Archivio_Fidelity] ([ID] Numeric, [IDAzienda] Numeric, [Codice] TEXT, [Alias] TEXT, [Descrizione] TEXT, [Tipo] TEXT, [DataAttivazione] TEXT, [DataScadenza] TEXT, [Valore] Numeric, [Note] TEXT, [Modificato] TEXT, [Obsoleto] TEXT, [SogliaRifiutata] Numeric, [IDCliente] Numeric, [DeviceCliente] TEXT, [Attiva] Numeric);
CREATE TABLE [Archivio_FileImportati] ([Descrizione] TEXT, [Tipo] TEXT);
CREATE TABLE [Archivio_Utenti] ([ID] Numeric, [Alias] TEXT, [IDAzienda] Numeric, [Codice] TEXT, [Password] TEXT, [PIN] TEXT, [Nome] TEXT, [Cognome] TEXT, [Descrizione] TEXT, [TipoUtente] Numeric, [IDLinguaDefault] Numeric, [IDMenu] Numeric, [Dir_Server] TEXT, [Dir_Locale] TEXT, [InterfacciaWeb] TEXT, [Layout_OrdiniMobile] TEXT, [DimPulsantiWeb] TEXT, [NrOperatoreMF] Numeric, [IDCassa] Numeric, [ScontrinoDaWeb] Numeric, [TestoProdottiWeb] TEXT, [TestoProdottiCassa] TEXT, [MostraTuttiWeb] Numeric, [SelezioneObblSottoCat] Numeric, [MostraPreferitiWeb] Numeric, [AbilitaModificaRigaInv] Numeric, [AbilitaModPesoRigaInvWebApp] Numeric, [MostraAlfabetoProdWebApp] Numeric, [RighePulsantiLiberi] Numeric, [DimPulsantiLiberi] Numeric, [TempoLimiteOperazione] Numeric, [FormAvvio] TEXT);
CREATE TABLE [Archivio_Utenti_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Doc_Testa] ([IDPagamento] Numeric);
CREATE TABLE [Fis_Azienda] ([Nome1] TEXT, [Nome2] TEXT, [Indirizzo] TEXT, [CAP] TEXT, [Citta] TEXT, [Provincia] TEXT, [EMail] TEXT, [EMailAmministrazione] TEXT, [Sito] TEXT, [Telefono] TEXT, [Partita_iva] TEXT, [Cod_fiscale] TEXT, [NumeroREA] TEXT, [CapitaleSociale] TEXT, [RegimeFiscale] TEXT, [IdIvaDefault] Numeric, [Note_Fatture] TEXT, [BusinessArea] TEXT, [TipoIntermediario] TEXT, [Nazione] Numeric, [IDAzienda] Numeric);
CREATE TABLE [Flag_Azienda] ([OraApertura] TEXT, [OraChiusura] TEXT, [Logotipo_Scontrino] TEXT, [IDAzienda] Numeric, [Anno] TEXT, [Logotipo_Fat] TEXT, [Logotipo_Fat_Conti] TEXT, [StampaNrSala] Numeric, [Logotipo_RF] TEXT, [Magazzino] Numeric, [StampaOperatore] Numeric, [LogoTipo_ScontrinoParco] TEXT);
CREATE TABLE [Gestione_Listini] ([IDListino] Numeric, [IDAzienda] Numeric, [IDPuntoVendita] Numeric, [TipoIntervallo] TEXT, [OraInizio] TEXT, [OraFine] TEXT, [Valore] Numeric);
CREATE TABLE [Gestione_Personalizzazioni] ([ID_Pers] Numeric, [Segno] TEXT, [Valore] Numeric, [Segno1] TEXT, [Valore1] Numeric, [idIngrSost] Numeric, [idIngrPers] Numeric);
CREATE TABLE [Gestione_Variazioni] ([Segno] TEXT, [Valore] Numeric, [ID_Ingrediente] Numeric, [ID_TipoVariazione] Numeric, [StampaSuComandaIngredienti] TEXT);
CREATE TABLE [GYB_Parametri] ([ID] Numeric);
CREATE TABLE [GYB_TabParametri] ([ID] Numeric, [Valore] Numeric, [Significato] TEXT, [Tabella] TEXT);
CREATE TABLE [ListiniPrezzi_Coda] ([ID] Numeric, [Prezzo] Numeric, [NonGestito] Numeric, [IDTab] Numeric, [IDProdotto] Numeric);
CREATE TABLE [ListiniPrezzi_Testa] ([ID] Numeric, [Obsoleto] TEXT, [Descrizione] TEXT, [IDAzienda] Numeric);
CREATE TABLE [Listino] ([BarCode] TEXT, [ID_Prodotto] Numeric, [IDIva] Numeric, [ID_Categoria] Numeric, [Prezzo] Numeric, [IDAzienda] Numeric, [Categoria] TEXT, [ID_Stampante] Numeric, [Prodotto] TEXT, [Alias] TEXT, [OrdinaCategoria] Numeric, [ScritteRegistratore] TEXT, [DifferenzaAsporto] Numeric, [Opz1] TEXT, [Opz2] TEXT, [Opz3] TEXT, [Opz4] TEXT, [Opz5] TEXT, [OpzSuBar] TEXT, [OpzSuCucina] TEXT, [OpzSuFrittura] TEXT, [Ritiro_a_Parte] TEXT, [OpzSuPizza] TEXT, [Blocco] TEXT, [OpzStampaSingola] Numeric, [PercorsoImg] TEXT, [VenditaLibera] Numeric, [Colore] TEXT, [Obsoleto] TEXT, [Preferiti] Numeric, [Note] TEXT, [AccettaVariazioni] Numeric, [AccettaPersonalizzazioni] Numeric, [IDSottoCategoria] Numeric, [Asporto] Numeric, [PresenteSuWeb] TEXT, [UsaComeCoperto] Numeric, [IDMultiGusto] Numeric, [EscludiDaStampe] Numeric, [EscludiDaContoPrz0] Numeric, [IDUnMisura] Numeric, [EanTipo2] TEXT, [EsclusiSuDesktop] Numeric, [PrezzoMax] Numeric, [Flag_Menu] Numeric, [DifferenzaDomicilio] Numeric, [Menu_AYCE] Numeric, [IDIntFiscale] Numeric);
CREATE TABLE [Listino_Biglietti] ([IDIva] Numeric);
CREATE TABLE [Listino_Depositi] ([ID] Numeric, [IDDeposito] Numeric, [Esistenza] Numeric, [IDTab] Numeric, [ScortaMinima] Numeric);
CREATE TABLE [Listino_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Listino_Ingredienti] ([ID_Prodotto] Numeric, [Riga] Numeric, [ID_Ingrediente] Numeric, [Consumo] Numeric);
CREATE TABLE [Log_Eventi] ([ID] Numeric, [Data] TEXT, [Ora] TEXT, [Descrizione] TEXT, [Utente] Numeric, [IDAzienda] Numeric, [Chiave] TEXT, [TipoOperazione] TEXT, [Programma] TEXT, [ValoreChiave] TEXT);
CREATE TABLE [Mag_movimento] ([IDProdotto] Numeric, [IDAzienda] Numeric, [Segno] TEXT, [Qta] Numeric, [TipoProdotto] TEXT, [IDDeposito] Numeric);
CREATE TABLE [Mag_Movimento_Apg] ([ID] Numeric, [IDMittente] Numeric, [LogotipoDoc] TEXT, [IDUm] Numeric, [Trasferito] TEXT, [IDCausale] Numeric, [Ora] TEXT, [IDDocumento] Numeric, [IDProdotto] Numeric, [Segno] TEXT, [nCassaDoc] Numeric, [DataDocumento] TEXT, [Data] TEXT, [IDDeposito] Numeric, [IDAzienda] Numeric, [IDDestinatario] Numeric, [Qta] Numeric, [TipoProdotto] TEXT, [Annullato] TEXT, [ProgressivoDoc] TEXT, [Operazione] TEXT, [RigaDocumento] Numeric);
CREATE TABLE [Mag_Parametri] ([ID] Numeric);
CREATE TABLE [Mov_Fidelity] ([Valore] Numeric, [IDFidelity] Numeric, [Segno] TEXT, [DataMovimento] TEXT, [OraMovimento] TEXT);
CREATE TABLE [Mov_Fidelity_Apg] ([ID] Numeric);
CREATE TABLE [Ordine_Det] ([Riga] Numeric, [Prezzo] Numeric, [ID_Prodotto] Numeric, [Descrizione] TEXT, [TipoRiga] TEXT, [NoteRiga] TEXT, [ID_Ordine] Numeric, [Qta] Numeric, [QtaPagate] Numeric, [Inviato] TEXT, [Inviato_Ora] TEXT, [Stampato] TEXT, [Stampato_Ora] TEXT, [Evaso] TEXT, [Evaso_Ora] TEXT, [Pagato] TEXT, [RigaAnnullata] TEXT, [NumRicevuta] TEXT, [Trasferito] TEXT, [Trasferito_Ora] TEXT, [OrdineConsegna] Numeric, [IDIntFiscale] Numeric);
CREATE TABLE [Ordine_Personalizzazioni] ([ID_Ordine] Numeric, [Riga_Ordine] Numeric, [ID_Pers] Numeric);
CREATE TABLE [Ordine_RigheLibere] ([ID_Ordine] Numeric, [Riga_Ordine] Numeric, [Descrizione] TEXT, [Prezzo] Numeric, [IDIntFiscale] Numeric, [IDReparto] Numeric, [IDStampante] Numeric, [Tipo] TEXT);
CREATE TABLE [Ordine_RigheMultiple] ([ID_Ordine] Numeric, [Riga_Ordine] Numeric, [Riga_Prodotto] Numeric, [ID_Prodotto] Numeric);
-- dbutils._importjsonordinetestata inserts a head without ID_Ordine and reads the new id from sqlite_sequence.
CREATE TABLE [Ordine_Testa] ([DataOrdine] TEXT, [OraOrdine] TEXT, [IDConto] Numeric, [ID_Operatore] Numeric, [ID_Ordine] INTEGER PRIMARY KEY AUTOINCREMENT, [ID_Ordine_Web] Numeric, [Pagato] TEXT, [ID_Ordine_Conto] Numeric, [ID_Tavolo] Numeric, [Accettato] Numeric, [DataConsegna] TEXT, [OraConsegna] TEXT, [IDCliente] Numeric, [DeviceCliente] TEXT, [Id_Azienda] Numeric, [Coperti] Numeric, [CopertiPagati] Numeric, [PersonaRif] TEXT, [Tipo_Operatore] TEXT, [Evaso] TEXT, [Note] TEXT, [Domicilio] Numeric, [StampaPreconto] Numeric, [IDPVRitiro] Numeric, [IDIntFiscale] Numeric);
CREATE TABLE [Ordine_Variazioni] ([ID_Ordine] Numeric, [Riga_Ordine] Numeric, [Riga_Variazione] Numeric, [ID_Tipo_Variazione] Numeric, [ID_Ingrediente] Numeric, [SottoRiga_Ordine] Numeric);
CREATE TABLE [Tab_Allergeni] ([ID] Numeric);
CREATE TABLE [Tab_Allergeni_Descrizioni] ([Descrizione] TEXT, [IDTab] Numeric, [IDLingua] Numeric);
CREATE TABLE [Tab_Allergeni_Immagini] ([Percorso] TEXT, [IDTab] Numeric);
CREATE TABLE [Tab_Categorie] ([ID] Numeric, [IDAzienda] Numeric, [Obsoleto] TEXT, [Alias] TEXT, [Codice] TEXT);
CREATE TABLE [Tab_Categorie_Descrizioni] ([ID] Numeric, [Descrizione] TEXT, [IDLingua] Numeric, [IDTab] Numeric, [Note] TEXT);
CREATE TABLE [Tab_Categorie_Gestione] ([ID] Numeric, [IDTab] Numeric, [IDSottoCat] Numeric, [Tipo] TEXT, [Costo_Coperto] Numeric, [Colore_Sfondo] TEXT, [CodRepartoReg] Numeric, [OrdineConsegna] Numeric, [Ordinamento] Numeric, [Menu_AYCE] Numeric, [Evasione] TEXT);
CREATE TABLE [Tab_Categorie_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_Categorie_variazioni] ([ID] Numeric, [IDTab] Numeric, [IDSottoCat] Numeric, [Tipo] TEXT, [IDVarPers] Numeric);
CREATE TABLE [Tab_DatiLocali] ([DataUltimeVendite] TEXT);
CREATE TABLE [Tab_Depositi] ([ID] Numeric, [IDAzienda] Numeric, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT);
CREATE TABLE [Tab_Depositi_Descrizioni] ([ID] Numeric, [Descrizione] TEXT, [IDTab] Numeric, [IDLingua] Numeric, [Note] TEXT);
CREATE TABLE [Tab_Depositi_Gestione] ([ID] Numeric, [IDTab] Numeric, [IDDestAssociata] Numeric);
CREATE TABLE [Tab_Depositi_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_DispositiviApp] ([IDDispSeriale] Numeric, [IDPuntoVendita] Numeric, [Interfaccia] TEXT, [IDAzienda] Numeric, [Progressivo] TEXT, [Tipo_Applicativo] TEXT);
CREATE TABLE [Tab_Ingredienti] ([ID] Numeric, [Alias] TEXT, [IDAzienda] Numeric, [Obsoleto] TEXT, [Codice] TEXT);
CREATE TABLE [Tab_Ingredienti_Allergeni] ([ID] Numeric, [IDAllergene] Numeric, [IDTab] Numeric, [Riga] Numeric);
CREATE TABLE [Tab_Ingredienti_Cat] ([ID] Numeric, [IDTab] Numeric, [IDCat] Numeric, [IDSottoCat] Numeric);
CREATE TABLE [Tab_Ingredienti_Consumi] ([ID] Numeric, [IDTab] Numeric, [IDCat] Numeric, [Consumo] Numeric);
CREATE TABLE [Tab_Ingredienti_Depositi] ([ID] Numeric, [IDDeposito] Numeric, [Esistenza] Numeric, [IDTab] Numeric, [ScortaMinima] Numeric);
CREATE TABLE [Tab_Ingredienti_Descrizioni] ([ID] Numeric, [Descrizione] TEXT, [IDTab] Numeric, [IDLingua] Numeric, [Note] TEXT);
CREATE TABLE [Tab_Ingredienti_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_Ingredienti_Magazzino] ([ID] Numeric, [IDIva] Numeric, [Scarto] Numeric, [IDUnMConsumo] Numeric, [IDTab] Numeric);
CREATE TABLE [Tab_IVA] ([ID] Numeric, [Alias] TEXT, [IDAzienda] Numeric, [Obsoleto] TEXT, [Codice] TEXT);
CREATE TABLE [Tab_IVA_Descrizioni] ([ID] Numeric, [Descrizione] TEXT, [IDTab] Numeric, [IDLingua] Numeric, [Note] TEXT);
CREATE TABLE [Tab_IVA_Gestione] ([ID] Numeric, [Aliquota] Numeric, [IDTab] Numeric, [Esenzione] TEXT, [NaturaEsenzione] TEXT);
CREATE TABLE [Tab_IVA_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_Menu_Elementi] ([ID] Numeric, [FunzioneDLL] Numeric, [FunzioneSpecifica] TEXT, [IDGruppo] Numeric, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT, [Indice] Numeric, [Tipo] TEXT, [Immagine] TEXT);
CREATE TABLE [Tab_Menu_Elementi_Descrizioni] ([ID] Numeric, [Descrizione] TEXT, [IDElemento] Numeric, [IDLingua] Numeric, [Note] TEXT);
CREATE TABLE [Tab_Menu_Gruppi] ([ID] Numeric, [IDPagina] Numeric, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT, [Indice] Numeric);
CREATE TABLE [Tab_Menu_Gruppi_Descrizioni] ([ID] Numeric, [IDGruppo] Numeric, [IDLingua] Numeric, [Descrizione] TEXT, [Note] TEXT);
CREATE TABLE [Tab_Menu_Pagine] ([ID] Numeric, [IDMenu] Numeric, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT, [Indice] Numeric, [DesktopManage] TEXT);
CREATE TABLE [Tab_Menu_Pagine_Descrizioni] ([ID] Numeric, [IDPagina] Numeric, [IDLingua] Numeric, [Descrizione] TEXT, [Note] TEXT);
CREATE TABLE [Tab_Nazioni] ([ID] Numeric, [Obsoleto] TEXT, [IDAzienda] Numeric, [Codice] TEXT);
CREATE TABLE [Tab_Nazioni_Descrizioni] ([Descrizione] TEXT, [IDTab] Numeric);
CREATE TABLE [Tab_Parametri] ([ini] TEXT, [Riga] Numeric, [Descrizione] TEXT, [IDAzienda] Numeric);
CREATE TABLE [Tab_PersProdotti] ([ID] Numeric, [IDTipo] Numeric, [IDAzienda] Numeric, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT);
CREATE TABLE [Tab_PersProdotti_Descrizioni] ([ID] Numeric, [IDTab] Numeric, [Descrizione] TEXT, [IDLingua] Numeric, [Note] TEXT);
CREATE TABLE [Tab_PersProdotti_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_PreferitiSelezionati] ([IDProd] Numeric);
CREATE TABLE [Tab_Traduzioni] ([ID] Numeric AUTO_INCREMENT, [IDAzienda] Numeric, [ObjTag] TEXT, [IDLingua] Numeric, [DescrBreve] TEXT, [DescrLunga] TEXT, [Note] TEXT);
CREATE TABLE [Tab_progressivi] ([Progressivo] TEXT, [TipoDoc] TEXT, [IDAzienda] Numeric);
CREATE TABLE [Tab_PuntiPreparazione_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_RepartiReg] ([ID] Numeric, [IDAzienda] Numeric, [Obsoleto] TEXT, [Codice] TEXT, [Alias] TEXT);
CREATE TABLE [Tab_RepartiReg_Descrizioni] ([ID] Numeric, [Descrizione] TEXT, [IDTab] Numeric, [IDLingua] Numeric, [Note] TEXT);
CREATE TABLE [Tab_RepartiReg_Gestione] ([ID] Numeric, [IDIvaAssociata] Numeric, [IDTab] Numeric);
CREATE TABLE [Tab_RepartiReg_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_Retail_Param] ([ID] Numeric, [IDIntFiscale] Numeric, [IDAzienda] Numeric, [IDDispSeriale] Numeric, [Prog_Cassa] Numeric, [DepositoNegozio] Numeric, [Seriale] Numeric, [Metodo] Numeric, [SaturnoSpool] TEXT, [Registratore] TEXT, [progressivo_scontrini] TEXT, [ritardo_cassa] Numeric, [RchSpool] TEXT, [Rch_EXE] TEXT, [RitardoSecondiScontrino] Numeric, [RitardoSecondiChiusuraFiscale] Numeric, [RitardoSecondiFlussoGiorno] Numeric, [Registratore_Modello] TEXT, [NrPLU] Numeric, [Epson_EXE] TEXT, [EpsonSpool] TEXT, [Saturno_EXE] TEXT, [Flag_RCHXONXOFF] TEXT, [Flag_EPSONXONXOFF] TEXT, [ScadenzaRevisioneFiscale] TEXT, [Olivetti_EXE] TEXT, [OlivettiSpool] TEXT, [Flag_OLIVETTIXONXOFF] TEXT, [Flag_Totale_SuTavoli] TEXT, [Flag_FDiff_StpMatrice] TEXT, [Flag_RicordaParamFatture] TEXT, [Flag_EPSON_INT] TEXT, [IndirizzoIP] TEXT, [IDPuntoVendita] Numeric, [ChiusuraConRiep] Numeric, [LogScontrini] Numeric);
CREATE TABLE [Tab_SoglieVariazioni_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_SottoCategorie] ([ID] Numeric, [Obsoleto] TEXT, [IDAzienda] Numeric, [FK] Numeric, [Codice] TEXT, [Alias] TEXT);
CREATE TABLE [Tab_SottoCategorie_Descrizioni] ([ID] Numeric, [IDTab] Numeric, [Descrizione] TEXT, [IDLingua] Numeric, [Note] TEXT);
CREATE TABLE [Tab_SottoCategorie_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_SpeseTrasporto_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_Stampanti] ([ID] Numeric, [Obsoleto] TEXT, [IDAzienda] Numeric, [Alias] TEXT, [Codice] TEXT);
CREATE TABLE [Tab_Stampanti_Descrizioni] ([ID] Numeric, [Descrizione] TEXT, [IDTab] Numeric, [IDLingua] Numeric, [Note] TEXT);
CREATE TABLE [Tab_Stampanti_Gestione] ([ID] Numeric, [IndirizzoIp] TEXT, [IDTab] Numeric, [DimFontDescr] Numeric, [DimFontVar] Numeric, [DimFontPers] Numeric, [FontDescrBold] Numeric, [FontVarBold] Numeric, [FontPersBold] Numeric, [MargineBottom] Numeric, [TagliaCambioUscita] TEXT, [MostraDaConsCon] TEXT, [MostraDaConsConCat] TEXT, [MostraCatUscitePrec] TEXT, [MostraCatUsciteSucc] TEXT, [MostraProdUscitePrec] TEXT, [MostraProdUsciteSucc] TEXT, [StampaIngrProd] TEXT, [MostraConsDopoU0] TEXT, [StampaTotali] TEXT, [MargineTop] Numeric, [MargineLeft] Numeric, [SiglaEvasione] TEXT, [StpComandaCompleta] TEXT);
CREATE TABLE [Tab_Stampanti_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_Stanze] ([Desc_Stanza] TEXT, [ID_Stanza] Numeric, [ID_Stanza_Locale] Numeric, [Immagine_Stanza] TEXT, [ID_Azienda] Numeric, [Tipo_Stanza] TEXT, [Indirizzo_URL] TEXT, [Ordina_Stanza] Numeric);
CREATE TABLE [Tab_TabelleAggiuntive] ([ID] Numeric, [IDAzienda] Numeric, [IDTabellaBase] Numeric, [CampoID] TEXT, [Tabella] TEXT, [Descrizione] TEXT, [NomeDll] TEXT, [NomeUserControl] TEXT, [ImportaInLocale] Numeric);
CREATE TABLE [Tab_TabelleBase] ([ID] Numeric, [IDTabChiaveEsterna] Numeric, [NomeCampoFK] TEXT, [Nome_Tabella] TEXT, [PercorsoImmagine] TEXT, [Anteprima] Numeric, [Immagini] Numeric, [IDDLL] Numeric, [Universale] Numeric, [IDUniversale] Numeric, [DimCodice] Numeric);
CREATE TABLE [Tab_TabelleBase_Correlazioni] ([ID] Numeric, [IDTabellaBase] Numeric, [NomeTabellaCorrelata] TEXT, [NomeCampoCorrelato] TEXT, [Obbligatorio] TEXT);
CREATE TABLE [Tab_Tavoli] ([ID_Tavolo_Locale] Numeric, [ID_Tavolo] Numeric, [ID_Stanza] Numeric, [Numero_Tavolo] TEXT, [ID_Azienda] Numeric, [Tipo_Tavolo] TEXT, [Pos_Tavolo_X] Numeric, [Pos_Tavolo_Y] Numeric, [Dim_Tavolo_X] Numeric, [Dim_Tavolo_Y] Numeric, [PostiSedere] Numeric, [InParcheggio] Numeric);
CREATE TABLE [Tab_TipiFidelity] ([ID] Numeric, [Obsoleto] TEXT, [IDAzienda] Numeric, [Codice] TEXT, [Alias] TEXT);
CREATE TABLE [Tab_TipiFidelity_Descrizioni] ([ID] Numeric, [Descrizione] TEXT, [IDLingua] Numeric, [IDTab] Numeric, [Note] TEXT);
CREATE TABLE [Tab_TipiFidelity_Gestione] ([ID] Numeric, [IDTab] Numeric, [Modalita] TEXT, [ValPunto] Numeric, [RepartoRicarica] Numeric, [PercSconto] Numeric);
CREATE TABLE [Tab_TipiFidelity_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_TipiFidelity_SogliePremi] ([ID] Numeric, [IDTab] Numeric, [Soglia] Numeric, [Premio] Numeric, [Riga] Numeric);
CREATE TABLE [Tab_TipiMultiGusto] ([ID] Numeric, [IDAzienda] Numeric, [Obsoleto] TEXT, [Codice] TEXT, [Alias] TEXT);
CREATE TABLE [Tab_TipiMultiGusto_Descrizioni] ([ID] Numeric, [IDTab] Numeric, [IDLingua] Numeric, [Descrizione] TEXT, [Note] TEXT);
CREATE TABLE [Tab_TipiMultiGusto_Gestione] ([ID] Numeric, [Forma] TEXT, [NrGusti] Numeric, [ProdObbligatori] TEXT, [AccettaAltreCategorie] TEXT, [TettoMaxPrezzo] Numeric, [Arrot] Numeric, [MoltPrezzoProd] Numeric, [CriterioCalcoloPrezzo] TEXT, [ValoreExtra] Numeric, [IDTab] Numeric);
CREATE TABLE [Tab_TipiMultiGusto_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_TipiPersonalizzazioni] ([ID] Numeric, [IDAzienda] Numeric, [Codice] TEXT, [Alias] TEXT, [Obsoleto] TEXT);
CREATE TABLE [Tab_TipiPersonalizzazioni_Descrizioni] ([ID] Numeric, [IDTab] Numeric, [IDLingua] Numeric, [Descrizione] TEXT, [Note] TEXT);
CREATE TABLE [Tab_TipiPersonalizzazioni_Gestione] ([ID] Numeric, [MovMag] Numeric, [IDTab] Numeric, [MostraConProdotti] TEXT, [EscludiDaTettoMax] Numeric, [ValidoPerECommerce] TEXT);
CREATE TABLE [Tab_TipiPersonalizzazioni_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_TipiSocieta_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_TipiVariazioni] ([ID] Numeric, [Obsoleto] TEXT, [IDAzienda] Numeric, [Alias] TEXT, [Codice] TEXT);
CREATE TABLE [Tab_TipiVariazioni_Descrizioni] ([ID] Numeric, [Descrizione] TEXT, [IDTab] Numeric, [IDLingua] Numeric, [Note] TEXT);
CREATE TABLE [Tab_TipiVariazioni_Gestione] ([ID] Numeric, [IDTab] Numeric, [Gestione] TEXT, [SegnoMovMag] TEXT);
CREATE TABLE [Tab_TipiVariazioni_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_UnitaMisura] ([ID] Numeric, [Obsoleto] TEXT, [Alias] TEXT, [IDAzienda] Numeric, [Codice] TEXT);
CREATE TABLE [Tab_UnitaMisura_Descrizioni] ([ID] Numeric, [Descrizione] TEXT, [IDTab] Numeric, [IDLingua] Numeric, [Note] TEXT);
CREATE TABLE [Tab_UnitaMisura_Gestione] ([ID] Numeric, [Decimali] Numeric, [IDTab] Numeric, [FattoreConvPerCarichi] Numeric, [FattoreConvPesoPerRicette] Numeric);
CREATE TABLE [Tab_UnitaMisura_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_UscitePortate_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Tab_UserControl] ([ID] Numeric, [NomeDLL] TEXT, [NomeUserControl] TEXT, [TabellaBase] Numeric, [Icona] TEXT, [FunzioneSpecificaAss] TEXT);
CREATE TABLE [Tab_Zone_Immagini] ([ID] Numeric, [IDTab] Numeric, [Riga] Numeric, [Descrizione] TEXT, [Percorso] TEXT);
CREATE TABLE [Vendite_det] ([ID] Numeric, [IDProdotto] Numeric, [Id_Azienda] Numeric, [Logotipo] TEXT, [Progressivo] TEXT, [Totale] Numeric, [IDIva] Numeric, [anno] TEXT, [nCassa] Numeric, [IDIntFiscale] Numeric, [Descrizione] TEXT, [Rif_FatDiff] Numeric, [Qta] Numeric, [Prezzo] Numeric, [Variazioni] TEXT, [NumDoc] Numeric, [TipoRiga] TEXT, [TotaleVar] Numeric, [DetVarIng] TEXT, [DetPers] TEXT);
CREATE TABLE [Vendite_Testa] ([InviatoSDI] Numeric, [NoteExtra] TEXT, [Logotipo] TEXT, [Progressivo] TEXT, [Anno] TEXT, [ValoreSconto] Numeric, [IDCliente] Numeric, [RecoverCode] TEXT, [DeviceCliente] TEXT, [DataDoc] TEXT, [IDIntFiscale] Numeric, [ID_Azienda] Numeric, [NumDoc] Numeric, [TotaleV] Numeric, [nCassa] Numeric, [OraDoc] TEXT, [InviatoGYB] Numeric, [EvasoBarData] TEXT, [Evaso] TEXT, [RestoC] Numeric, [IDOrdine] Numeric, [Asporto] Numeric, [EvasoData] TEXT, [EvasoOra] TEXT, [InPreparazione] TEXT, [NumCoperti] Numeric, [Servizio] TEXT, [BuonoPasto] TEXT, [EvasoBar] TEXT, [EvasoBarOra] TEXT, [IDUtente] Numeric, [TipoPagamento] TEXT, [Domicilio] Numeric, [IDIva] Numeric);

-- Back-office menu: pages, groups and entries that inizializzadb does not seed.
-- Tab_Menu_Elementi.FunzioneDLL is the Tab_UserControl ID of the page to open; with FunzioneDLL 1
-- the page is the base-table editor and FunzioneSpecifica is the Tab_TabelleBase ID.
INSERT INTO Tab_Menu_Pagine (ID, IDMenu, Codice, Alias, Obsoleto, Indice, DesktopManage) VALUES (1, 1, '000001', 'TAB', '0', 1, '0');
INSERT INTO Tab_Menu_Pagine (ID, IDMenu, Codice, Alias, Obsoleto, Indice, DesktopManage) VALUES (2, 1, '000002', 'ANAG', '0', 2, '0');
INSERT INTO Tab_Menu_Pagine (ID, IDMenu, Codice, Alias, Obsoleto, Indice, DesktopManage) VALUES (3, 1, '000003', 'UTENTI', '0', 3, '0');
INSERT INTO Tab_Menu_Pagine (ID, IDMenu, Codice, Alias, Obsoleto, Indice, DesktopManage) VALUES (4, 1, '000004', 'IMPOST', '0', 4, '0');
INSERT INTO Tab_Menu_Pagine_Descrizioni (ID, IDPagina, IDLingua, Descrizione, Note) VALUES (1, 1, 0, 'Tabelle', '');
INSERT INTO Tab_Menu_Pagine_Descrizioni (ID, IDPagina, IDLingua, Descrizione, Note) VALUES (2, 2, 0, 'Anagrafiche', '');
INSERT INTO Tab_Menu_Pagine_Descrizioni (ID, IDPagina, IDLingua, Descrizione, Note) VALUES (3, 3, 0, 'Utenti', '');
INSERT INTO Tab_Menu_Pagine_Descrizioni (ID, IDPagina, IDLingua, Descrizione, Note) VALUES (4, 4, 0, 'Impostazioni', '');
INSERT INTO Tab_Menu_Gruppi (ID, IDPagina, Codice, Alias, Obsoleto, Indice) VALUES (1, 1, '000001', 'TAB', '0', 1);
INSERT INTO Tab_Menu_Gruppi (ID, IDPagina, Codice, Alias, Obsoleto, Indice) VALUES (2, 2, '000002', 'ANAG', '0', 1);
INSERT INTO Tab_Menu_Gruppi (ID, IDPagina, Codice, Alias, Obsoleto, Indice) VALUES (3, 3, '000003', 'UTENTI', '0', 1);
INSERT INTO Tab_Menu_Gruppi (ID, IDPagina, Codice, Alias, Obsoleto, Indice) VALUES (4, 4, '000004', 'IMPOST', '0', 1);
INSERT INTO Tab_Menu_Gruppi_Descrizioni (ID, IDGruppo, IDLingua, Descrizione, Note) VALUES (1, 1, 0, '', '');
INSERT INTO Tab_Menu_Gruppi_Descrizioni (ID, IDGruppo, IDLingua, Descrizione, Note) VALUES (2, 2, 0, '', '');
INSERT INTO Tab_Menu_Gruppi_Descrizioni (ID, IDGruppo, IDLingua, Descrizione, Note) VALUES (3, 3, 0, '', '');
INSERT INTO Tab_Menu_Gruppi_Descrizioni (ID, IDGruppo, IDLingua, Descrizione, Note) VALUES (4, 4, 0, '', '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (1, 1, '000001', 'INGR', '0', 1, 'ListButton', 1, 1, '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (2, 1, '000002', 'CAT', '0', 2, 'ListButton', 1, 2, '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (3, 1, '000003', 'TIPI_VAR', '0', 3, 'ListButton', 1, 3, '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (4, 1, '000004', 'PERS', '0', 4, 'ListButton', 1, 4, '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (5, 1, '000005', 'TIPI_PERS', '0', 5, 'ListButton', 1, 5, '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (6, 1, '000006', 'IVA', '0', 6, 'ListButton', 1, 6, '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (7, 1, '000007', 'SOTTOCAT', '0', 7, 'ListButton', 1, 7, '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (8, 1, '000008', 'REPARTI', '0', 8, 'ListButton', 1, 9, '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (9, 1, '000009', 'STAMP', '0', 9, 'ListButton', 1, 10, '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (10, 1, '000010', 'DEPOSITI', '0', 10, 'ListButton', 1, 11, '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (11, 1, '000011', 'TIPI_FID', '0', 11, 'ListButton', 1, 12, '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (12, 2, '000012', 'ARTICOLI', '0', 1, 'ListButton', 2, '', '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (14, 2, '000014', 'CLIENTI', '0', 2, 'ListButton', 3, '', '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (15, 3, '000015', 'UTENTI', '0', 1, 'ListButton', 4, '', '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (16, 4, '000016', 'SALE', '0', 1, 'ListButton', 5, '', '');
INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (17, 4, '000017', 'STORE', '0', 2, 'ListButton', 6, '', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (1, 1, 0, 'Ingredienti', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (2, 2, 0, 'Categorie', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (3, 3, 0, 'Tipi Variazione', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (4, 4, 0, 'Personalizzazioni', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (5, 5, 0, 'Tipi Personalizzazione', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (6, 6, 0, 'Aliquote IVA', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (7, 7, 0, 'Sottocategorie', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (8, 8, 0, 'Reparti', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (9, 9, 0, 'Stampanti', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (10, 10, 0, 'Depositi', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (11, 11, 0, 'Tipi Fidelity', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (12, 12, 0, 'Articoli', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (14, 14, 0, 'Clienti', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (15, 15, 0, 'Utenti', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (16, 16, 0, 'Sale e Tavoli', '');
INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (17, 17, 0, 'Store', '');
INSERT INTO Tab_UserControl (ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (1, '', 'BackOffice_TabellaBase', 1, '', '');
INSERT INTO Tab_UserControl (ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (2, '', 'BackOffice_Articoli', 0, '', '');
INSERT INTO Tab_UserControl (ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (3, '', 'BackOffice_Clienti', 0, '', '');
INSERT INTO Tab_UserControl (ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (4, '', 'BackOffice_Utenti', 0, '', '');
INSERT INTO Tab_UserControl (ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (5, '', 'Layout_GestioneSale', 0, '', '');
INSERT INTO Tab_UserControl (ID, NomeDLL, NomeUserControl, TabellaBase, Icona, FunzioneSpecificaAss) VALUES (6, '', 'BackOffice_Store', 0, '', '');
-- Base tables edited by backoffice_tabellabase (Tab_Menu_Elementi.FunzioneSpecifica), with the
-- foreign key the editor fills (IDTabChiaveEsterna, NomeCampoFK) and the extra panels it stacks
-- under a record (Tab_TabelleAggiuntive.NomeDll, matched by backoffice_tabellabase). No row 11:
-- an inizializzadb step deletes it.
INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima, Immagini, IDDLL, Universale, IDUniversale, IDTabChiaveEsterna, NomeCampoFK, DimCodice) VALUES (1, 'Tab_Ingredienti', '', 0, 0, 1, 0, 0, 0, '', 6);
INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima, Immagini, IDDLL, Universale, IDUniversale, IDTabChiaveEsterna, NomeCampoFK, DimCodice) VALUES (2, 'Tab_Categorie', '', 0, 0, 1, 0, 0, 0, '', 6);
INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima, Immagini, IDDLL, Universale, IDUniversale, IDTabChiaveEsterna, NomeCampoFK, DimCodice) VALUES (3, 'Tab_TipiVariazioni', '', 0, 0, 1, 0, 0, 0, '', 6);
INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima, Immagini, IDDLL, Universale, IDUniversale, IDTabChiaveEsterna, NomeCampoFK, DimCodice) VALUES (4, 'Tab_PersProdotti', '', 0, 0, 1, 0, 0, 5, 'IDTipo', 6);
INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima, Immagini, IDDLL, Universale, IDUniversale, IDTabChiaveEsterna, NomeCampoFK, DimCodice) VALUES (5, 'Tab_TipiPersonalizzazioni', '', 0, 0, 1, 0, 0, 0, '', 6);
INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima, Immagini, IDDLL, Universale, IDUniversale, IDTabChiaveEsterna, NomeCampoFK, DimCodice) VALUES (6, 'Tab_IVA', '', 0, 0, 1, 0, 0, 0, '', 6);
INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima, Immagini, IDDLL, Universale, IDUniversale, IDTabChiaveEsterna, NomeCampoFK, DimCodice) VALUES (7, 'Tab_SottoCategorie', '', 0, 0, 1, 0, 0, 2, 'FK', 6);
INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima, Immagini, IDDLL, Universale, IDUniversale, IDTabChiaveEsterna, NomeCampoFK, DimCodice) VALUES (9, 'Tab_RepartiReg', '', 0, 0, 1, 0, 0, 0, '', 6);
INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima, Immagini, IDDLL, Universale, IDUniversale, IDTabChiaveEsterna, NomeCampoFK, DimCodice) VALUES (10, 'Tab_Stampanti', '', 0, 0, 1, 0, 0, 0, '', 6);
INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima, Immagini, IDDLL, Universale, IDUniversale, IDTabChiaveEsterna, NomeCampoFK, DimCodice) VALUES (11, 'Tab_Depositi', '', 0, 0, 1, 0, 0, 0, '', 6);
INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima, Immagini, IDDLL, Universale, IDUniversale, IDTabChiaveEsterna, NomeCampoFK, DimCodice) VALUES (12, 'Tab_TipiFidelity', '', 0, 0, 1, 0, 0, 0, '', 6);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (1, 0, 1, 'IDTab', 'Tab_Ingredienti_Cat', 'Categorie', 'Backoffice_Tab_Ingredienti_Cat', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (2, 0, 1, 'IDTab', 'Tab_Ingredienti_Magazzino', 'Magazzino', 'Backoffice_Tab_Ingredienti_Magazzino', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (3, 0, 1, 'IDTab', 'Tab_Ingredienti_Depositi', 'Depositi', 'Backoffice_Tab_Ingredienti_Depositi', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (4, 0, 2, 'IDTab', 'Tab_Categorie_Gestione', 'Gestione', 'Backoffice_Tab_Categorie_GestioneO', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (5, 0, 2, 'IDTab', 'Tab_Categorie_Variazioni', 'Variazioni', 'Backoffice_Tab_Categorie_Variazioni', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (6, 0, 3, 'IDTab', 'Tab_TipiVariazioni_Gestione', 'Gestione', 'Backoffice_Tab_TipiVariazioni_Gestione', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (7, 0, 3, 'ID_TipoVariazione', 'Gestione_Variazioni', 'Ingredienti', 'Backoffice_Gestione_Variazioni', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (8, 0, 4, 'ID_Pers', 'Gestione_Personalizzazioni', 'Gestione', 'Backoffice_Gestione_Personalizzazioni', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (9, 0, 5, 'IDTab', 'Tab_TipiPersonalizzazioni_Gestione', 'Gestione', 'Backoffice_Tab_TipiPersonalizzazioni_Gestione', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (10, 0, 6, 'IDTab', 'Tab_IVA_Gestione', 'Gestione', 'Backoffice_Tab_IVA_Gestione', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (15, 0, 9, 'IDTab', 'Tab_RepartiReg_Gestione', 'Gestione', 'Backoffice_Tab_RepartiReg_Gestione', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (12, 0, 10, 'IDTab', 'Tab_Stampanti_Gestione', 'Gestione', 'Backoffice_Tab_Stampanti_Gestione', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (13, 0, 12, 'IDTab', 'Tab_TipiFidelity_Gestione', 'Gestione', 'Backoffice_Tab_TipiFidelity_Gestione', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (14, 0, 14, 'IDTab', 'Tab_TipiMultiGusto_Gestione', 'Gestione', 'Backoffice_Tab_TipiMultiGusto_Gestione', '', 0);
INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (16, 0, 11, 'IDTab', 'Tab_Depositi_Gestione', 'Gestione', 'BackOffice_Tab_Depositi_Gestione', '', 0);
-- Point of sale of the demo licence (licenceform._setdemo: company 46, device 61, terminal 9):
-- the store entity and the terminal row that names it (Tab_DispositiviApp.IDPuntoVendita).
INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, Codice, Alias, RagioneSociale, PartitaIva, CodiceFiscale, Indirizzo, Cap, Citta, Provincia, PuntoVendita, IntestatarioFiscale, IntFiscDefault, Obsoleto, Modificato) VALUES (1, 'BO', 46, '000001', 'PV', 'Punto vendita', '', '', '', '', '', '', '1', '1', '1', '0', 'A');
INSERT INTO Tab_DispositiviApp (IDAzienda, IDDispSeriale, Progressivo, Tipo_Applicativo, IDPuntoVendita, Interfaccia) VALUES (46, 61, 9, 'MATE', 1, '');
-- Its company flags, which invoices, reports and the back office read with setPosition(0): the
-- document series (Logotipo_*) and the fiscal year; no closing time, so no automatic fiscal closing.
INSERT INTO Flag_Azienda (IDAzienda, Anno, OraApertura, OraChiusura, Logotipo_Scontrino, Logotipo_Fat, Logotipo_Fat_Conti, Logotipo_RF, LogoTipo_ScontrinoParco, StampaNrSala, Magazzino, StampaOperatore) VALUES (46, strftime('%Y', 'now'), '', '', 'SCO', 'FAT', 'FTC', 'RIF', 'SCP', 0, 0, 0);
-- The progressives of its document series, which the sales save and advance (UPDATE) and the back office's
-- Progressivi page shows: receipts, invoices, account invoices, non-fiscal, not collected, matrices.
INSERT INTO Tab_progressivi (Progressivo, TipoDoc, IDAzienda) VALUES ('0', 'SCO', 46), ('0', 'FAT', 46), ('0', 'FTC', 46), ('0', 'CNF', 46), ('0', 'FAT_D', 46), ('0', 'MSCO', 46);
-- Its company data row, which the back office's Dati azienda page fills and saves (UPDATE) and the
-- invoices read.
INSERT INTO Fis_Azienda (IDAzienda) VALUES (46);
-- Its catalogue, which the sale screen shows (at the products' own prices: no price list) and the kitchen tickets and
-- receipts read: two VAT rates with their fiscal printer's departments (inizializzadb takes a department's number from
-- its description), pizzas and desserts whose category has a department (their VAT from it) and a course, drinks
-- whose category has neither (their department from their VAT), all printed on the store's kitchen printer 2
-- (Tab_Stampanti, which comes with the store's rows).
INSERT INTO Tab_IVA (ID, IDAzienda, Obsoleto, Codice, Alias) VALUES (1, 46, '0', '000001', '10'), (2, 46, '0', '000002', '22');
INSERT INTO Tab_IVA_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES (1, 1, 0, 'IVA 10%', ''), (2, 2, 0, 'IVA 22%', '');
INSERT INTO Tab_IVA_Gestione (ID, IDTab, Aliquota, Esenzione, NaturaEsenzione) VALUES (1, 1, 10, '0', ''), (2, 2, 22, '0', '');
INSERT INTO Tab_RepartiReg (ID, IDAzienda, Obsoleto, Codice, Alias) VALUES (1, 46, '0', '000001', 'REP1'), (2, 46, '0', '000002', 'REP2');
INSERT INTO Tab_RepartiReg_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES (1, 1, 0, '1', ''), (2, 2, 0, '2', '');
INSERT INTO Tab_RepartiReg_Gestione (ID, IDTab, IDIvaAssociata) VALUES (1, 1, 1), (2, 2, 2);
INSERT INTO Tab_Categorie (ID, IDAzienda, Obsoleto, Codice, Alias) VALUES (1, 46, '0', '000001', 'PIZZE'), (2, 46, '0', '000002', 'BEVANDE'), (3, 46, '0', '000003', 'DOLCI');
INSERT INTO Tab_Categorie_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES (1, 1, 0, 'Pizze', ''), (2, 2, 0, 'Bevande', ''), (3, 3, 0, 'Dolci', '');
INSERT INTO Tab_Categorie_Gestione (ID, IDTab, IDSottoCat, Tipo, Costo_Coperto, Colore_Sfondo, CodRepartoReg, OrdineConsegna, Ordinamento, Menu_AYCE, Evasione) VALUES (1, 1, 0, 'S', 0, '', 1, 1, 1, 0, ''), (2, 2, 0, 'S', 0, '', 0, 0, 2, 0, ''), (3, 3, 0, 'S', 0, '', 1, 2, 3, 0, '');
INSERT INTO Listino (ID_Prodotto, IDAzienda, ID_Categoria, IDSottoCategoria, Prodotto, Alias, Prezzo, IDIva, ID_Stampante, Colore, Obsoleto, EscludiDaStampe, IDMultiGusto, UsaComeCoperto, EscludiDaContoPrz0) VALUES
 (101, 46, 1, 0, 'Margherita', '101', 6.5, 0, 2, '', '0', 0, 0, 0, 0), (102, 46, 1, 0, 'Diavola', '102', 7, 0, 2, '', '0', 0, 0, 0, 0), (103, 46, 1, 0, 'Capricciosa', '103', 8, 0, 2, '', '0', 0, 0, 0, 0),
 (201, 46, 2, 0, 'Acqua', '201', 1.5, 2, 2, '', '0', 0, 0, 0, 0), (202, 46, 2, 0, 'Birra', '202', 4, 2, 2, '', '0', 0, 0, 0, 0), (203, 46, 2, 0, 'Coca Cola', '203', 3, 2, 2, '', '0', 0, 0, 0, 0),
 (301, 46, 3, 0, 'Tiramisù', '301', 4.5, 0, 2, '', '0', 0, 0, 0, 0), (302, 46, 3, 0, 'Panna cotta', '302', 4, 0, 2, '', '0', 0, 0, 0, 0);
