/*
 * Pushes this device's pending price-list changes from the local SQL database to a web service,
 * then replays the pending product deletions. The resumable sub reads the Sinc_Listino queue and
 * builds one JSON document per product from Listino and its child tables. It POSTs that document
 * under _webpath and, when the reply parses, moves the local id to the server's webID in every
 * referencing table before clearing that product's queue rows. After the upload loop it runs and
 * awaits _importa_listino if _daimportare is set, then sends one DELETE per queued 'D' row and
 * finally raises SincronizzaListino_completed on _callback. All control flow lives in resume, a
 * state machine driven by state and catchState, which returns at each WaitFor and continues when
 * the awaited job or import reports back.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * An Android Service whose static members hold what the resumable sub reads: the base URL, the
 * current instance (reached through mostCurrent) and the process-level BA used for HTTP jobs,
 * waits and delayed calls.
 */
public class syncservice extends Service {
    /**
     * Base URL prefix for every request. Uploads go to _webpath + "/Listino/" and deletions to
     * _webpath + "/Listino/Service/<company>", so a trailing slash here would put a double slash
     * in both URLs.
     */
    public static String _webpath = "";
    /**
     * Instance the sub reads _main and _apiutils from. Every query, header and file path goes
     * through it, so it must be set, with _main populated, before resume first runs; otherwise the
     * first dereference throws.
     */
    static syncservice mostCurrent;
    /**
     * Process-level BA passed to httpjob._initialize, WaitFor, CallSubDelayed and LastException.
     * It is also where resume records an exception it routes to a catch state.
     */
    public static BA processBA;
    /**
     * Supplies the SQL connection (_ssql), device serial id, company id, login id and PIN, tablet
     * mode and target directory that the sync uses throughout.
     */
    public main_2 _main = null;
    /**
     * In the shown code this is used only after a product id changes in mode "I", to call
     * _preparafileagglistino.
     */
    public apiutils _apiutils = null;
    public httputils2service _httputils2service = null;

    /**
     * Returns the class object that is handed to httpjob._initialize and _importa_listino as their
     * target. Because it is private and static, the nested sub can call it without an instance.
     */
    private static Class<?> getObject() {
        return syncservice.class;
    }

    /**
     * Sends every pending product change (Sinc_Listino) to the server, then the pending deletions,
     * and finally raises SincronizzaListino_completed on the callback.
     */
    public static class ResumableSub_Sincronizza_Listino extends BA.ResumableSub {
        /**
         * Upper bounds of the eight for-loops. Each one is fixed as rowCount - 1 when its loop
         * starts. A cursor with no rows gives -1, so the first bound check ends that loop at once.
         */
        int limit113;
        int limit130;
        int limit146;
        int limit162;
        int limit245;
        int limit5;
        int limit81;
        int limit97;
        /**
         * Loop increments. Each is set to 1 before its loop, so only the step > 0 half of each
         * bound check can ever hold.
         */
        int step113;
        int step130;
        int step146;
        int step162;
        int step245;
        int step5;
        int step81;
        int step97;
        /**
         * Cursor over the queued non-'D' rows. It stays open across the whole upload loop,
         * including every HTTP wait, and is closed only after the loop ends.
         */
        SQL.CursorWrapper _scursor = null;
        String _qry = "";
        int _s = 0;
        /**
         * Root of the JSON sent for one product: Stato, DatiArticolo and the child-table lists. A
         * fresh map is created for each queue row, so no keys carry over between products.
         */
        Map _mapglob = null;
        long _idprodotto = 0L;
        String _stato = "";
        /**
         * Reused for the Listino row and then for each child table in turn. Each new query is
         * assigned only after the previous cursor has been closed.
         */
        SQL.CursorWrapper _ccursor = null;
        String _alias = "";
        Map _mapdati = null;
        List _listdesc = null;
        /**
         * Shared index of all child-table loops. It is reset to 0 before each one, and the loops
         * run one after another, so they never overlap.
         */
        int _i = 0;
        Map _mapdesc = null;
        List _listimmg = null;
        List _listingr = null;
        List _listprz = null;
        Map _mapprez = null;
        List _liststp = null;
        Map _mapstmp = null;
        List _listdep = null;
        Map _mapdep = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _job = null;
        JSONParser _resparse = null;
        Map _resmap = null;
        /**
         * Id the server returns as webID. It is compared with _idprodotto to decide whether the
         * local rows must be renumbered.
         */
        long _newid = 0L;
        /**
         * Receives the Boolean that importa_listino_completed delivers when the import wait
         * resumes.
         */
        boolean _succlistino = false;
        SQL.CursorWrapper _ecursor = null;
        int _e = 0;
        httpjob _del = null;
        String _res = "";
        JSONParser _jsonp = null;
        Map _myres = null;
        /**
         * Object that receives SincronizzaListino_completed once both the upload and deletion
         * phases have finished.
         */
        Object _callback;
        /**
         * When true, the price-list import is started and awaited between the upload phase and the
         * deletion phase.
         */
        boolean _daimportare;

        /**
         * Runs states until one of them returns, either at a WaitFor or at state -1. A WaitFor
         * return leaves state on the case that reads result. On resume, result[0] holds the
         * finished httpjob for jobdone and a Boolean for importa_listino_completed.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case first sets the state that should follow it, so a plain break continues
            // with that state. Cases that enter a branch, loop or try overwrite that first value
            // afterwards.
            while (true) {
                // The try wraps every case so that an exception can be sent to the active
                // catchState instead of leaving resume.
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            _scursor = new SQL.CursorWrapper();
                            _qry = "";
                            // Only inserts and changes are read here; 'D' rows are left for the
                            // deletion phase. The company id is placed unquoted in the SQL text,
                            // so the filter matches as intended only when it holds a numeric text.
                            _qry = "SELECT Operazione, IDProdotto FROM Sinc_Listino WHERE IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND IDAzienda = " + mostCurrent._main._company_id + " AND Operazione <> 'D' ";
                            _scursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery(_qry));
                            break;

                        case 1:
                            // for s = 0 to sCursor.RowCount - 1
                            this.state = 70;
                            this.step5 = 1;
                            // With 3 queued rows limit5 is 2, and state 104 admits s = 0, 1, 2.
                            // With no rows it is -1, and control goes straight to state 70.
                            this.limit5 = _scursor.getRowCount() - 1;
                            _s = 0;
                            // The loop always enters through its bound check at state 104, never
                            // directly at the body in state 3.
                            this.state = 104;
                            break;

                        case 3:
                            this.state = 4;
                            // The cursor has to be positioned before GetLong and GetString read a
                            // row. Nothing else moves _scursor while the HTTP request is awaited.
                            _scursor.setPosition(_s);
                            _mapglob = new Map();
                            _idprodotto = _scursor.GetLong("IDProdotto");
                            _stato = _scursor.GetString("Operazione");
                            _mapglob.Initialize();
                            _mapglob.Put((Object) ("Stato"), (Object) (_stato));
                            _ccursor = new SQL.CursorWrapper();
                            // Fetches the full product row. This query filters by product and
                            // company but not by device.
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino WHERE ID_Prodotto = " + BA.NumberToString(_idprodotto) + " AND IDAzienda = " + mostCurrent._main._company_id));
                            break;

                        case 4:
                            this.state = 21;
                            // A product with no row in Listino takes state 20 and is dropped from
                            // the queue instead of being uploaded.
                            if (_ccursor.getRowCount() != 0) {
                                this.state = 6;
                            } else {
                                this.state = 20;
                            }
                            break;

                        case 6:
                            this.state = 7;
                            // Only the first matching Listino row is read; any further rows with
                            // the same id and company are ignored.
                            _ccursor.setPosition(0);
                            _alias = "";
                            break;

                        case 7:
                            this.state = 18;
                            // A NULL Alias column becomes an empty string, so the JSON never
                            // carries a null alias.
                            if (_ccursor.GetString("Alias") != null) {
                                this.state = 9;
                            } else {
                                this.state = 17;
                            }
                            break;

                        case 9:
                            this.state = 10;
                            break;

                        case 10:
                            // the alias is cut to 10 characters
                            this.state = 15;
                            // An alias such as "Margherita Grande", which has 17 characters, is
                            // sent as "Margherita". One of exactly 10 characters passes unchanged.
                            if (_ccursor.GetString("Alias").length() > 10) {
                                this.state = 12;
                            } else {
                                this.state = 14;
                            }
                            break;

                        case 12:
                            this.state = 15;
                            _alias = _ccursor.GetString("Alias").substring(0, 10);
                            break;

                        case 14:
                            this.state = 15;
                            _alias = _ccursor.GetString("Alias");
                            break;

                        case 15:
                            this.state = 18;
                            break;

                        case 17:
                            this.state = 18;
                            _alias = "";
                            break;

                        case 18:
                            this.state = 21;
                            // Copies the Listino columns one by one with typed getters, so ints,
                            // longs and doubles reach the JSON as numbers, not text. The JSON keys
                            // match the column names except "Alia", which carries the alias, and
                            // "OrdinaCategoria", which is always sent empty.
                            _mapdati = new Map();
                            _mapdati.Initialize();
                            _mapdati.Put((Object) ("ID_Prodotto"), (Object) (_ccursor.GetLong("ID_Prodotto")));
                            _mapdati.Put((Object) ("Prodotto"), (Object) (_ccursor.GetString("Prodotto")));
                            _mapdati.Put((Object) ("IDAzienda"), (Object) (_ccursor.GetLong("IDAzienda")));
                            _mapdati.Put((Object) ("ID_Categoria"), (Object) (_ccursor.GetLong("ID_Categoria")));
                            _mapdati.Put((Object) ("Alia"), (Object) (_alias));
                            _mapdati.Put((Object) ("Categoria"), (Object) (_ccursor.GetString("Categoria")));
                            _mapdati.Put((Object) ("OrdinaCategoria"), (Object) (""));
                            _mapdati.Put((Object) ("Prezzo"), (Object) (_ccursor.GetDouble("Prezzo")));
                            _mapdati.Put((Object) ("DifferenzaAsporto"), (Object) (_ccursor.GetDouble("DifferenzaAsporto")));
                            _mapdati.Put((Object) ("BarCode"), (Object) (_ccursor.GetString("BarCode")));
                            _mapdati.Put((Object) ("ID_Stampante"), (Object) (_ccursor.GetLong("ID_Stampante")));
                            _mapdati.Put((Object) ("Ritiro_a_Parte"), (Object) (_ccursor.GetString("Ritiro_a_Parte")));
                            _mapdati.Put((Object) ("Blocco"), (Object) (_ccursor.GetString("Blocco")));
                            _mapdati.Put((Object) ("OpzStampaSingola"), (Object) (_ccursor.GetString("OpzStampaSingola")));
                            _mapdati.Put((Object) ("PercorsoImg"), (Object) (_ccursor.GetString("PercorsoImg")));
                            _mapdati.Put((Object) ("IDIva"), (Object) (_ccursor.GetLong("IDIva")));
                            _mapdati.Put((Object) ("VenditaLibera"), (Object) (_ccursor.GetInt("VenditaLibera")));
                            _mapdati.Put((Object) ("Colore"), (Object) (_ccursor.GetString("Colore")));
                            _mapdati.Put((Object) ("Obsoleto"), (Object) (_ccursor.GetInt("Obsoleto")));
                            _mapdati.Put((Object) ("Preferiti"), (Object) (_ccursor.GetInt("Preferiti")));
                            _mapdati.Put((Object) ("Note"), (Object) (_ccursor.GetString("Note")));
                            _mapdati.Put((Object) ("AccettaVariazioni"), (Object) (_ccursor.GetInt("AccettaVariazioni")));
                            _mapdati.Put((Object) ("AccettaPersonalizzazioni"), (Object) (_ccursor.GetInt("AccettaPersonalizzazioni")));
                            _mapdati.Put((Object) ("IDSottoCategoria"), (Object) (_ccursor.GetLong("IDSottoCategoria")));
                            _mapdati.Put((Object) ("Asporto"), (Object) (_ccursor.GetInt("Asporto")));
                            _mapdati.Put((Object) ("PresenteSuWeb"), (Object) (_ccursor.GetInt("PresenteSuWeb")));
                            _mapdati.Put((Object) ("UsaComeCoperto"), (Object) (_ccursor.GetInt("UsaComeCoperto")));
                            _mapdati.Put((Object) ("IDMultiGusto"), (Object) (_ccursor.GetLong("IDMultiGusto")));
                            _mapdati.Put((Object) ("EscludiDaStampe"), (Object) (_ccursor.GetInt("EscludiDaStampe")));
                            _mapdati.Put((Object) ("EscludiDaContoPrz0"), (Object) (_ccursor.GetInt("EscludiDaContoPrz0")));
                            _mapdati.Put((Object) ("IDUnMisura"), (Object) (_ccursor.GetLong("IDUnMisura")));
                            _mapdati.Put((Object) ("EanTipo2"), (Object) (_ccursor.GetString("EanTipo2")));
                            _mapdati.Put((Object) ("Flag_Menu"), (Object) (_ccursor.GetInt("Flag_Menu")));
                            _mapdati.Put((Object) ("DifferenzaDomicilio"), (Object) (_ccursor.GetDouble("DifferenzaDomicilio")));
                            _mapdati.Put((Object) ("EsclusiSuDesktop"), (Object) (_ccursor.GetInt("EsclusiSuDesktop")));
                            _mapdati.Put((Object) ("PrezzoMax"), (Object) (_ccursor.GetDouble("PrezzoMax")));
                            _mapdati.Put((Object) ("Menu_AYCE"), (Object) (_ccursor.GetInt("Menu_AYCE")));
                            _mapdati.Put((Object) ("IDIntFiscale"), (Object) (_ccursor.GetLong("IDIntFiscale")));
                            _mapdati.Put((Object) ("PresenteSuKIOSK"), (Object) (_ccursor.GetInt("PresenteSuKIOSK")));
                            _mapdati.Put((Object) ("IDCentroDiCosto"), (Object) (_ccursor.GetLong("IDCentroDiCosto")));
                            _mapdati.Put((Object) ("RichiedePersonalizzazione"), (Object) (_ccursor.GetInt("RichiedePersonalizzazione")));
                            _mapdati.Put((Object) ("PesoNetto"), (Object) (_ccursor.GetDouble("PesoNetto")));
                            _mapdati.Put((Object) ("PesoLordo"), (Object) (_ccursor.GetDouble("PesoLordo")));
                            // getObject stores the underlying Java map, so the generator writes
                            // DatiArticolo as a nested JSON object.
                            _mapglob.Put((Object) ("DatiArticolo"), (Object) (_mapdati.getObject()));
                            break;

                        case 20:
                            // the product no longer exists: drop the pending entry and go on with the next one
                            this.state = 21;
                            _ccursor.Close();
                            // The product row is gone, so no payload is built. The non-'D' entries
                            // are deleted and a pending 'D' row is kept, then state 105 replaces the 21
                            // set above and moves to the next pending row.
                            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Listino WHERE IDProdotto = " + BA.NumberToString(_idprodotto) + " AND IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND IDAzienda = " + mostCurrent._main._company_id + " AND Operazione <> 'D' ");
                            this.state = 105;
                            break;

                        case 21:
                            this.state = 22;
                            // Closes the Listino cursor before _ccursor is reused for the first
                            // child table.
                            _ccursor.Close();
                            _listdesc = new List();
                            _listdesc.Initialize();
                            // Child tables are matched by product id alone, with no company or
                            // device filter.
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Descrizioni WHERE IDTab = " + BA.NumberToString(_idprodotto)));
                            break;

                        case 22:
                            this.state = 25;
                            this.step81 = 1;
                            // Each child loop uses the same bound pattern: rowCount - 1 as the
                            // limit, and no iterations when the table has no rows for this
                            // product.
                            this.limit81 = _ccursor.getRowCount() - 1;
                            _i = 0;
                            this.state = 106;
                            break;

                        case 24:
                            this.state = 107;
                            _ccursor.setPosition(_i);
                            _mapdesc = new Map();
                            _mapdesc.Initialize();
                            _mapdesc.Put((Object) ("ID"), (Object) (_ccursor.GetLong("ID")));
                            _mapdesc.Put((Object) ("IDTab"), (Object) (_ccursor.GetLong("IDTab")));
                            _mapdesc.Put((Object) ("IDLingua"), (Object) (_ccursor.GetLong("IDLingua")));
                            _mapdesc.Put((Object) ("Descrizione"), (Object) (_ccursor.GetString("Descrizione")));
                            _mapdesc.Put((Object) ("Note"), (Object) (_ccursor.GetString("Note")));
                            // A new Map is built for every row, so the list entries stay distinct
                            // even though the _mapdesc variable is reused.
                            _listdesc.Add((Object) (_mapdesc.getObject()));
                            break;

                        case 25:
                            this.state = 26;
                            _ccursor.Close();
                            // The list is attached even when empty, so the server always receives
                            // a DescrizioniArticolo array.
                            _mapglob.Put((Object) ("DescrizioniArticolo"), (Object) (_listdesc.getObject()));
                            _listimmg = new List();
                            _listimmg.Initialize();
                            // The image rows carry Riga and Percorso and are collected into a
                            // separate list, ImmaginiArticolo.
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Immagini WHERE IDTab = " + BA.NumberToString(_idprodotto)));
                            break;

                        case 26:
                            this.state = 29;
                            this.step97 = 1;
                            this.limit97 = _ccursor.getRowCount() - 1;
                            _i = 0;
                            this.state = 108;
                            break;

                        case 28:
                            this.state = 109;
                            _ccursor.setPosition(_i);
                            _mapdesc = new Map();
                            _mapdesc.Initialize();
                            _mapdesc.Put((Object) ("ID"), (Object) (_ccursor.GetLong("ID")));
                            _mapdesc.Put((Object) ("IDTab"), (Object) (_ccursor.GetLong("IDTab")));
                            _mapdesc.Put((Object) ("Riga"), (Object) (_ccursor.GetLong("Riga")));
                            _mapdesc.Put((Object) ("Descrizione"), (Object) (_ccursor.GetString("Descrizione")));
                            _mapdesc.Put((Object) ("Percorso"), (Object) (_ccursor.GetString("Percorso")));
                            _listimmg.Add((Object) (_mapdesc.getObject()));
                            break;

                        case 29:
                            this.state = 30;
                            _ccursor.Close();
                            _mapglob.Put((Object) ("ImmaginiArticolo"), (Object) (_listimmg.getObject()));
                            _listingr = new List();
                            _listingr.Initialize();
                            // Ingredients are keyed by ID_Prodotto, not IDTab, and each row
                            // carries its consumption, cost and row type.
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Ingredienti WHERE ID_Prodotto = " + BA.NumberToString(_idprodotto)));
                            break;

                        case 30:
                            this.state = 33;
                            this.step113 = 1;
                            this.limit113 = _ccursor.getRowCount() - 1;
                            _i = 0;
                            this.state = 110;
                            break;

                        case 32:
                            this.state = 111;
                            _ccursor.setPosition(_i);
                            _mapdesc = new Map();
                            _mapdesc.Initialize();
                            _mapdesc.Put((Object) ("ID_Prodotto"), (Object) (_ccursor.GetLong("ID_Prodotto")));
                            _mapdesc.Put((Object) ("Riga"), (Object) (_ccursor.GetLong("Riga")));
                            _mapdesc.Put((Object) ("ID_Ingrediente"), (Object) (_ccursor.GetLong("ID_Ingrediente")));
                            _mapdesc.Put((Object) ("Consumo"), (Object) (_ccursor.GetDouble("Consumo")));
                            _mapdesc.Put((Object) ("Costo"), (Object) (_ccursor.GetDouble("Costo")));
                            _mapdesc.Put((Object) ("TipoRiga"), (Object) (_ccursor.GetString("TipoRiga")));
                            _listingr.Add((Object) (_mapdesc.getObject()));
                            break;

                        case 33:
                            this.state = 34;
                            _ccursor.Close();
                            _mapglob.Put((Object) ("IngredientiArticolo"), (Object) (_listingr.getObject()));
                            _listprz = new List();
                            _listprz.Initialize();
                            // Prices come from ListiniPrezzi_Coda, matched by IDProdotto, and are
                            // sent as PrezziArticolo.
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM ListiniPrezzi_Coda WHERE IDProdotto = " + BA.NumberToString(_idprodotto)));
                            break;

                        case 34:
                            this.state = 37;
                            this.step130 = 1;
                            this.limit130 = _ccursor.getRowCount() - 1;
                            _i = 0;
                            this.state = 112;
                            break;

                        case 36:
                            this.state = 113;
                            _ccursor.setPosition(_i);
                            _mapprez = new Map();
                            _mapprez.Initialize();
                            _mapprez.Put((Object) ("ID"), (Object) (_ccursor.GetLong("ID")));
                            _mapprez.Put((Object) ("IDTab"), (Object) (_ccursor.GetLong("IDTab")));
                            _mapprez.Put((Object) ("IDProdotto"), (Object) (_ccursor.GetLong("IDProdotto")));
                            _mapprez.Put((Object) ("Prezzo"), (Object) (_ccursor.GetDouble("Prezzo")));
                            _mapprez.Put((Object) ("NonGestito"), (Object) (_ccursor.GetInt("NonGestito")));
                            _listprz.Add((Object) (_mapprez.getObject()));
                            break;

                        case 37:
                            this.state = 38;
                            _ccursor.Close();
                            _mapglob.Put((Object) ("PrezziArticolo"), (Object) (_listprz.getObject()));
                            _liststp = new List();
                            _liststp.Initialize();
                            // Printer assignments are matched by IDTab and are sent as
                            // StpAggArticolo.
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Stampanti WHERE IDTab = " + BA.NumberToString(_idprodotto)));
                            break;

                        case 38:
                            this.state = 41;
                            this.step146 = 1;
                            this.limit146 = _ccursor.getRowCount() - 1;
                            _i = 0;
                            this.state = 114;
                            break;

                        case 40:
                            this.state = 115;
                            _ccursor.setPosition(_i);
                            _mapstmp = new Map();
                            _mapstmp.Initialize();
                            _mapstmp.Put((Object) ("ID"), (Object) (_ccursor.GetLong("ID")));
                            _mapstmp.Put((Object) ("IDTab"), (Object) (_ccursor.GetLong("IDTab")));
                            _mapstmp.Put((Object) ("IDStampante"), (Object) (_ccursor.GetLong("IDStampante")));
                            _mapstmp.Put((Object) ("Layout"), (Object) (_ccursor.GetString("Layout")));
                            _liststp.Add((Object) (_mapstmp.getObject()));
                            break;

                        case 41:
                            this.state = 42;
                            _ccursor.Close();
                            _mapglob.Put((Object) ("StpAggArticolo"), (Object) (_liststp.getObject()));
                            break;

                        case 42:
                            // warehouse data is only sent in mode "I"
                            this.state = 49;
                            // In any other mode the map gets no DepositiArticolo key at all,
                            // rather than an empty list.
                            if (mostCurrent._main._mod_tablet.equals("I")) {
                                this.state = 44;
                            }
                            break;

                        case 44:
                            this.state = 45;
                            _listdep = new List();
                            _listdep.Initialize();
                            // Warehouse rows carry stock, minimum stock, conversion factor and
                            // availability values for each deposit.
                            _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Listino_Depositi WHERE IDTab = " + BA.NumberToString(_idprodotto)));
                            break;

                        case 45:
                            this.state = 48;
                            this.step162 = 1;
                            this.limit162 = _ccursor.getRowCount() - 1;
                            _i = 0;
                            this.state = 116;
                            break;

                        case 47:
                            this.state = 117;
                            _ccursor.setPosition(_i);
                            _mapdep = new Map();
                            _mapdep.Initialize();
                            _mapdep.Put((Object) ("ID"), (Object) (_ccursor.GetLong("ID")));
                            _mapdep.Put((Object) ("IDTab"), (Object) (_ccursor.GetLong("IDTab")));
                            _mapdep.Put((Object) ("IDDeposito"), (Object) (_ccursor.GetLong("IDDeposito")));
                            _mapdep.Put((Object) ("Esistenza"), (Object) (_ccursor.GetDouble("Esistenza")));
                            _mapdep.Put((Object) ("ScortaMinima"), (Object) (_ccursor.GetDouble("ScortaMinima")));
                            _mapdep.Put((Object) ("IdUMAcquisto"), (Object) (_ccursor.GetLong("IdUMAcquisto")));
                            _mapdep.Put((Object) ("FatConversione"), (Object) (_ccursor.GetDouble("FatConversione")));
                            _mapdep.Put((Object) ("DevDeposito"), (Object) (_ccursor.GetString("DevDeposito")));
                            _mapdep.Put((Object) ("ValorizzaMag"), (Object) (_ccursor.GetInt("ValorizzaMag")));
                            _mapdep.Put((Object) ("Ubicazione"), (Object) (_ccursor.GetString("Ubicazione")));
                            _mapdep.Put((Object) ("TipoDisponibilita"), (Object) (_ccursor.GetString("TipoDisponibilita")));
                            _mapdep.Put((Object) ("Disponibilita"), (Object) (_ccursor.GetDouble("Disponibilita")));
                            _mapdep.Put((Object) ("Impegnato"), (Object) (_ccursor.GetDouble("Impegnato")));
                            _mapdep.Put((Object) ("AttivaDispSO"), (Object) (_ccursor.GetInt("AttivaDispSO")));
                            _listdep.Add((Object) (_mapdep.getObject()));
                            break;

                        case 48:
                            this.state = 49;
                            _ccursor.Close();
                            // Attached only on the mode "I" path; the other path reaches state 49
                            // without it.
                            _mapglob.Put((Object) ("DepositiArticolo"), (Object) (_listdep.getObject()));
                            break;

                        case 49:
                            this.state = 50;
                            _payload = "";
                            // The generator serializes _mapglob exactly as it was built.
                            // ToPrettyString(1) indents each level by one space.
                            _jsongen = new JSONParser.JSONGenerator();
                            _jsongen.Initialize(_mapglob);
                            _payload = _jsongen.ToPrettyString(1);
                            Common.LogImpl("430277882", _payload, Common.Colors.LightGray);
                            // The payload is written to Payload_Articolo.txt in the target
                            // directory for every product, so the file ends up holding only the
                            // last payload sent.
                            Common.File.WriteString(mostCurrent._main._targetdir, "Payload_Articolo.txt", _payload);
                            _job = new httpjob();
                            // The job has an empty name. The success path identifies it through
                            // the object returned by the wait, not by its name.
                            _job._initialize(processBA, "", syncservice.getObject());
                            _job._poststring(_webpath + "/Listino/", _payload);
                            // Content type, timeout and headers are applied to the request after
                            // _poststring and before WaitFor gives up control.
                            _job._getrequest().SetContentType("application/json");
                            // 60000 ms gives the server up to 60 seconds for each product upload.
                            _job._getrequest().setTimeout(60000);
                            // The upload identifies company, user, PIN and device through headers;
                            // the deletion requests send only User and PIN.
                            _job._getrequest().SetHeader("Company", mostCurrent._main._company_id);
                            _job._getrequest().SetHeader("User", BA.NumberToString(mostCurrent._main._accesso_id));
                            _job._getrequest().SetHeader("PIN", mostCurrent._main._accesso_pin);
                            _job._getrequest().SetHeader("SerialID", BA.NumberToString(mostCurrent._main._disp_seriale_id));
                            // WaitFor registers this sub for the jobdone event of _job and
                            // returns. On resume, state 118 stores the finished job from result[0]
                            // and moves to state 50.
                            Common.WaitFor("jobdone", processBA, this, _job);
                            this.state = 118;
                            return;

                        case 50:
                            this.state = 69;
                            // A failed job skips parsing entirely, so the queue rows for this
                            // product stay in place for the next run.
                            if (_job._success) {
                                this.state = 52;
                            } else {
                                this.state = 68;
                            }
                            break;

                        case 52:
                            this.state = 53;
                            break;

                        case 53:
                            this.state = 66;
                            // State 66 marks where the try ends, and catchState 65 sends any
                            // exception from parsing to the logging case. The next assignment
                            // enters the try body at state 55.
                            this.catchState = 65;
                            this.state = 55;
                            break;

                        case 55:
                            this.state = 56;
                            this.catchState = 65;
                            _resparse = new JSONParser();
                            _resmap = new Map();
                            // The reply has to be a JSON object with a webID. A non-JSON body, or
                            // a webID that cannot become a number, throws and lands in state 65,
                            // which skips the queue cleanup in state 63.
                            _resparse.Initialize(_job._getstring());
                            _resmap = _resparse.NextObject();
                            _newid = 0L;
                            _newid = BA.ObjectToLongNumber(_resmap.Get((Object) ("webID")));
                            break;

                        case 56:
                            // local ids are replaced by the server id for new products or when the id changed
                            this.state = 63;
                            // For Stato "N" with local id 5 and webID 120, the renumbering runs.
                            // For a change whose webID equals the local id, it is skipped and only
                            // the queue rows are cleared.
                            if (_stato.equals("N") || _idprodotto != _newid) {
                                this.state = 58;
                            }
                            break;

                        case 58:
                            this.state = 59;
                            // Rewrites the product id from the old value to the new one in every
                            // table that holds it, so later reads, sales and orders still find the
                            // product. Sinc_Listino is not among these tables, so the queue delete
                            // in state 63 still matches the old id.
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino SET ID_Prodotto = " + BA.NumberToString(_newid) + " WHERE ID_Prodotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Descrizioni SET IDTab = " + BA.NumberToString(_newid) + " WHERE IDTab = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Immagini SET IDTab = " + BA.NumberToString(_newid) + " WHERE IDTab = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Ingredienti SET ID_Prodotto = " + BA.NumberToString(_newid) + " WHERE ID_Prodotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Depositi SET IDTab = " + BA.NumberToString(_newid) + " WHERE IDTab = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Prodotti SET IDProdotto = " + BA.NumberToString(_newid) + " WHERE IDProdotto = " + BA.NumberToString(_idprodotto));
                            // Sales and order detail rows are renumbered as well, so past
                            // documents follow the product to its server id.
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_det SET IDProdotto = " + BA.NumberToString(_newid) + " WHERE IDProdotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_det_MenuFissi SET IDProdotto = " + BA.NumberToString(_newid) + " WHERE IDProdotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Det SET ID_Prodotto = " + BA.NumberToString(_newid) + " WHERE ID_Prodotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_RigheMultiple SET ID_Prodotto = " + BA.NumberToString(_newid) + " WHERE ID_Prodotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE ListiniPrezzi_Coda SET IDProdotto = " + BA.NumberToString(_newid) + " WHERE IDProdotto = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Stampanti SET IDTab = " + BA.NumberToString(_newid) + " WHERE IDTab = " + BA.NumberToString(_idprodotto));
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Ordinamento SET IDProdotto = " + BA.NumberToString(_newid) + " WHERE IDProdotto = " + BA.NumberToString(_idprodotto));
                            break;

                        case 59:
                            this.state = 62;
                            if (mostCurrent._main._mod_tablet.equals("I")) {
                                this.state = 61;
                            }
                            break;

                        case 61:
                            this.state = 62;
                            // Called only in mode "I", after the local renumbering, with the new
                            // id first and the old id second.
                            mostCurrent._apiutils._preparafileagglistino(processBA, _newid, _idprodotto);
                            break;

                        case 62:
                            this.state = 63;
                            break;

                        case 63:
                            this.state = 66;
                            // Clears every queue row for this product on this device and company,
                            // whatever its Operazione, including a pending 'D'. This runs only
                            // when the reply was parsed.
                            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Listino WHERE IDProdotto = " + BA.NumberToString(_idprodotto) + " AND IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND IDAzienda = " + mostCurrent._main._company_id + " ");
                            break;

                        case 65:
                            this.state = 66;
                            // Resets catchState so that errors in later states propagate out of
                            // resume.
                            this.catchState = 0;
                            // Logs the raw reply body together with the exception message saved by
                            // the catch handler.
                            Common.LogImpl("430277957", "Impossibile elaborare la risposta dal server: " + _job._getstring(), Common.Colors.Red);
                            Common.LogImpl("430277958", "Errore Android: " + Common.LastException(processBA).getMessage(), Common.Colors.Red);
                            break;

                        case 66:
                            this.state = 69;
                            this.catchState = 0;
                            break;

                        case 68:
                            this.state = 69;
                            // On HTTP failure, the job's error message and the service's last
                            // error message are logged as one string.
                            Common.LogImpl("430277961", _job._errormessage + httputils2service._lasterrormessage, Common.Colors.Red);
                            break;

                        case 69:
                            this.state = 105;
                            // Releases the job whichever branch was taken; state 105 then advances
                            // to the next queue row.
                            _job._release();
                            break;

                        case 70:
                            this.state = 71;
                            // The upload cursor is closed only here, after every queued row has
                            // been handled or skipped.
                            _scursor.Close();
                            break;

                        case 71:
                            this.state = 74;
                            if (_daimportare) {
                                this.state = 73;
                            }
                            break;

                        case 73:
                            this.state = 74;
                            // Starts the import with this class as its target and false as its
                            // second argument, then suspends until importa_listino_completed.
                            _importa_listino(syncservice.getObject(), false);
                            // When the sub resumes, state 119 takes result[0] as a Boolean and
                            // continues with the deletion phase.
                            Common.WaitFor("importa_listino_completed", processBA, this, null);
                            this.state = 119;
                            return;

                        case 74:
                            // pending deletions
                            this.state = 75;
                            _ecursor = new SQL.CursorWrapper();
                            // Runs after the upload loop, so a 'D' row that state 63 already
                            // removed along with its product's other rows is not seen here.
                            _ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT Operazione, IDProdotto FROM Sinc_Listino WHERE IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND IDAzienda = " + mostCurrent._main._company_id + " AND Operazione = 'D' "));
                            break;

                        case 75:
                            this.state = 103;
                            // With no pending deletions, the loop is skipped and control goes
                            // directly to closing the cursor and raising the completion event.
                            if (_ecursor.getRowCount() != 0) {
                                this.state = 77;
                            }
                            break;

                        case 77:
                            this.state = 78;
                            break;

                        case 78:
                            this.state = 102;
                            this.step245 = 1;
                            this.limit245 = _ecursor.getRowCount() - 1;
                            _e = 0;
                            this.state = 120;
                            break;

                        case 80:
                            this.state = 81;
                            _ecursor.setPosition(_e);
                            // Each deletion gets its own job named "Del", which is released in
                            // state 101 before the next iteration.
                            _del = new httpjob();
                            _del._initialize(processBA, "Del", syncservice.getObject());
                            _del._download(_webpath + "/Listino/" + mostCurrent._main._company_id);
                            // _download prepares the job, then InitializeDelete re-initializes its
                            // request with the query-string URL. The timeout and headers are set
                            // after this so that they apply to the re-initialized request.
                            _del._getrequest().InitializeDelete(_webpath + "/Listino/Service/" + mostCurrent._main._company_id + "?idDisp=" + BA.NumberToString(mostCurrent._main._disp_seriale_id) + "&idProdotto=" + BA.NumberToString(_ecursor.GetLong("IDProdotto")));
                            // 25000 ms gives each deletion up to 25 seconds.
                            _del._getrequest().setTimeout(25000);
                            _del._getrequest().SetHeader("User", BA.NumberToString(mostCurrent._main._accesso_id));
                            _del._getrequest().SetHeader("PIN", mostCurrent._main._accesso_pin);
                            // The cursor keeps its position at _e during the wait, so the queue
                            // delete after it uses the same IDProdotto that was sent.
                            Common.WaitFor("jobdone", processBA, this, _del);
                            this.state = 122;
                            return;

                        case 81:
                            this.state = 101;
                            // Success removes the 'D' row. Failure goes on to inspect the error
                            // reply for a status that also counts as done.
                            if (_del._success) {
                                this.state = 83;
                            } else {
                                this.state = 85;
                            }
                            break;

                        case 83:
                            this.state = 101;
                            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Listino WHERE IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND IDAzienda = " + mostCurrent._main._company_id + " AND Operazione = 'D' AND IDProdotto = " + BA.NumberToString(_ecursor.GetLong("IDProdotto")));
                            break;

                        case 85:
                            this.state = 86;
                            // The reply variables are reset on each failed deletion, so a value
                            // from an earlier product cannot be reused.
                            _res = "";
                            _jsonp = new JSONParser();
                            _myres = new Map();
                            break;

                        case 86:
                            this.state = 100;
                            // The outer try sends any exception in the failure handling to state
                            // 99.
                            this.catchState = 99;
                            this.state = 88;
                            break;

                        case 88:
                            this.state = 89;
                            this.catchState = 99;
                            break;

                        case 89:
                            this.state = 94;
                            // The inner try sends a failure to read or parse the job's body to
                            // state 93, which reads the service's last error instead.
                            this.catchState = 93;
                            this.state = 91;
                            break;

                        case 91:
                            this.state = 94;
                            this.catchState = 93;
                            _res = _del._getstring();
                            _jsonp.Initialize(_res);
                            _myres = _jsonp.NextObject();
                            break;

                        case 93:
                            // the response body could not be read: parse the last error message instead
                            this.state = 94;
                            this.catchState = 99;
                            // If this text does not parse either, catchState 99, set just above,
                            // sends the exception to the outer log case.
                            _res = httputils2service._lasterrormessage;
                            _jsonp.Initialize(_res);
                            _myres = _jsonp.NextObject();
                            break;

                        case 94:
                            // "stato" = -1: the product is already gone on the server
                            this.state = 97;
                            this.catchState = 99;
                            // equals(-1) compares the value with an Integer -1, so it matches only
                            // when the parser produced an Integer of that value. Any other stato
                            // leaves the row queued for the next run.
                            if (_myres.Get((Object) ("stato")).equals(-1)) {
                                this.state = 96;
                            }
                            break;

                        case 96:
                            this.state = 97;
                            // Same delete as the success branch: the row is matched by device,
                            // company, operation 'D' and the current cursor's product id.
                            mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Listino WHERE IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND IDAzienda = " + mostCurrent._main._company_id + " AND Operazione = 'D' AND IDProdotto = " + BA.NumberToString(_ecursor.GetLong("IDProdotto")));
                            break;

                        case 97:
                            this.state = 100;
                            break;

                        case 99:
                            this.state = 100;
                            this.catchState = 0;
                            // Reached when neither reply text could be parsed or the stato check
                            // threw; the 'D' row stays queued.
                            Common.LogImpl("430278022", "Bad Request - Bad Connection", 0);
                            break;

                        case 100:
                            this.state = 101;
                            this.catchState = 0;
                            break;

                        case 101:
                            this.state = 121;
                            // Releases the job whichever path was taken; state 121 then advances
                            // _e.
                            _del._release();
                            break;

                        case 102:
                            this.state = 103;
                            break;

                        case 103:
                            // Setting state -1 makes the next pass of the loop return, so the sub
                            // ends.
                            this.state = -1;
                            _ecursor.Close();
                            // CallSubDelayed posts the event so that it runs after resume has
                            // returned, and _callback receives it with no arguments.
                            Common.CallSubDelayed(processBA, _callback, "SincronizzaListino_completed");
                            break;

                        case 104:
                            this.state = 70;
                            // Reached once before the first iteration and after every increment.
                            // For step 1 the loop continues while _s is at most limit5.
                            if ((step5 > 0 && _s <= limit5) || (step5 < 0 && _s >= limit5)) {
                                this.state = 3;
                            }
                            break;

                        case 105:
                            this.state = 104;
                            // Adds the step and goes back to the bound check. Both the normal end
                            // of a product and the missing-product branch come through here.
                            _s = _s + step5;
                            break;

                        case 106:
                            this.state = 25;
                            // Same bound pattern as the outer loop. The child loops run one after
                            // another, and each leaves to its own closing state.
                            if ((step81 > 0 && _i <= limit81) || (step81 < 0 && _i >= limit81)) {
                                this.state = 24;
                            }
                            break;

                        case 107:
                            this.state = 106;
                            _i = _i + step81;
                            break;

                        case 108:
                            this.state = 29;
                            if ((step97 > 0 && _i <= limit97) || (step97 < 0 && _i >= limit97)) {
                                this.state = 28;
                            }
                            break;

                        case 109:
                            this.state = 108;
                            _i = _i + step97;
                            break;

                        case 110:
                            this.state = 33;
                            if ((step113 > 0 && _i <= limit113) || (step113 < 0 && _i >= limit113)) {
                                this.state = 32;
                            }
                            break;

                        case 111:
                            this.state = 110;
                            _i = _i + step113;
                            break;

                        case 112:
                            this.state = 37;
                            if ((step130 > 0 && _i <= limit130) || (step130 < 0 && _i >= limit130)) {
                                this.state = 36;
                            }
                            break;

                        case 113:
                            this.state = 112;
                            _i = _i + step130;
                            break;

                        case 114:
                            this.state = 41;
                            if ((step146 > 0 && _i <= limit146) || (step146 < 0 && _i >= limit146)) {
                                this.state = 40;
                            }
                            break;

                        case 115:
                            this.state = 114;
                            _i = _i + step146;
                            break;

                        case 116:
                            this.state = 48;
                            if ((step162 > 0 && _i <= limit162) || (step162 < 0 && _i >= limit162)) {
                                this.state = 47;
                            }
                            break;

                        case 117:
                            this.state = 116;
                            _i = _i + step162;
                            break;

                        case 118:
                            this.state = 50;
                            // Replaces _job with the finished job delivered by the jobdone event
                            // before its success flag is read.
                            _job = (httpjob) result[0];
                            break;

                        case 119:
                            this.state = 74;
                            // The first argument of importa_listino_completed is cast to Boolean.
                            _succlistino = (Boolean) result[0];
                            break;

                        case 120:
                            this.state = 102;
                            // Deletion loop check. After the last row, state 102 leads to closing
                            // _ecursor and raising the completion event.
                            if ((step245 > 0 && _e <= limit245) || (step245 < 0 && _e >= limit245)) {
                                this.state = 80;
                            }
                            break;

                        case 121:
                            this.state = 120;
                            _e = _e + step245;
                            break;

                        case 122:
                            this.state = 81;
                            // Replaces _del with the finished job delivered by the jobdone event
                            // before its success flag is read.
                            _del = (httpjob) result[0];
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Without an active try region, the exception leaves resume and ends the sub
                    // without raising the completion event.
                    if (catchState == 0) {
                        throw e;
                    }
                    // Jumps to the catch state of the innermost active try so that the state
                    // machine goes on from there.
                    this.state = catchState;
                    // Stored so that Common.LastException(processBA) in the catch state can report
                    // the message.
                    processBA.setLastException(e);
                }
            }
        }
    }
}
