/*
 * Removes local database rows that the cloud back office reports as deleted, then confirms each
 * removal. A resumable state machine first downloads a JSON object through an httpjob. The object
 * lists deleted product IDs, customer entries with their device, user IDs, fidelity IDs, and a map
 * from other table names to ID lists. The groups are handled in that order, with the login and
 * company values in main_2 feeding the URLs, headers and queries. For each table in the map, a
 * second request fetches the correlated tables; linked, correlated and image rows are cleared
 * before the base row. EliminaCalcellatiDaCloud_completed is raised at the end.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class syncservice extends Service {
    /**
     * Base URL of the web service; both request URLs are built by appending a path to it, so it
     * must be set before the sub runs.
     */
    public static String _webpath = "";
    static syncservice mostCurrent;
	public static BA processBA;
    public main_2 _main = null;
    public utils _utils = null;
    public apiutils _apiutils = null;

     /**
      * Holds the whole deletion job as a resumable sub. resume runs states until it reaches a wait
      * or the end, and each local variable lives in a field so its value survives the pause while
      * an HTTP request is in flight.
      */
     public static class ResumableSub_EliminaCalcellatiDaCloud extends BA.ResumableSub {
         /**
          * Each limit/step pair drives one for loop. The limit is the last index (size minus one)
          * and the step is always 1, so an empty list gives limit -1 and the loop body never runs.
          */
         int limit133;
         int limit136;
         int limit144;
         int limit29;
         int limit42;
         int limit66;
         int limit86;
         int limit92;
         int step133;
         int step136;
         int step144;
         int step29;
         int step42;
         int step66;
         int step86;
         int step92;
         /**
          * The main download job. It is released in state 101 after all groups are processed, or
          * in state 103 when the request fails.
          */
         httpjob _get = null;
         licenceform _lm = null;
         boolean _getsuccess = false;
         String _json = "";
         JSONParser _jparser = null;
         Map _jmap = null;
         Map _maptabelle = null;
         List _lstidlistino = null;
         List _lstidanagrafiche = null;
         List _lstidutenti = null;
         List _lstidfidelity = null;
         /**
          * Index shared by the product, customer, user and fidelity loops and by the inner ID loop
          * of each table; every loop resets it to 0 before starting.
          */
         int _i = 0;
         long _idprodotto = 0L;
         Map _mapidanagr = null;
         long _idanagr = 0L;
         String _deviceanagr = "";
         SQL.CursorWrapper _acur = null;
         String _descanentcont = "";
         long _idutente = 0L;
         SQL.CursorWrapper _ucur = null;
         String _descuser = "";
         long _idfidelity = 0L;
         /**
          * Outer index over the keys of _maptabelle; it is separate from _i because the per-table
          * ID loop runs inside it.
          */
         int _t = 0;
         List _lstidtabella = null;
         String _nometabella = "";
         /**
          * True only when the correlated-tables request for the current table succeeded; when
          * false, no row of that table is touched.
          */
         boolean _reqtabcorrsucc = false;
         List _listtabcorr = null;
         httpjob _jcorr = null;
         String _tabres = "";
         JSONParser _parserres = null;
         Map _mapres = null;
         String _nonqry = "";
         /**
          * Linked tables of the current base table, each map holding NomeTabellaAggiuntiva and
          * NomeCampoChiave.
          */
         Map[] _arrmaptabellecoll = null;
         boolean _haimmagini = false;
         String _desctabbase = "";
         SQL.CursorWrapper _tcur = null;
         long _idelementotab = 0L;
         /**
          * Index shared in turn by the linked-table loop and the correlated-table loop, each of
          * which resets it to 0.
          */
         int _c = 0;
         Map _mtabcoll = null;
         String _nometabellacoll = "";
         String _nomechiavetabcoll = "";
         Map _maptabcorr = null;
         String _corrnomet = "";
         String _corrchiave = "";
         String _tipoop = "";
         String _clausula = "";

        /**
         * Wraps a table or column name in double quotes and doubles any quote inside it, so names
         * taken from server data stay a single SQL identifier. Example: a"b becomes "a""b".
         */
        private static String quoteIdentifier(String name) {
            return "\"" + name.replace("\"", "\"\"") + "\"";
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and leaves the switch with break, and the loop then dispatches
    // that state. The method exits only at state -1 or after registering a WaitFor.
    while (true) {
      try {
        switch (state) {
            case -1:
                return;

            case 0:
                //C
                this.state = 1;
                ;
                if (true) break;

            case 1:
                //if
                this.state = 3;
                // When main_2._servizio1 is false, the sub sends no request and goes straight to
                // state 105, which still raises the completed event.
                if (main_2._servizio1) {
                    this.state = 3;
                    ;
                }else {
                    this.state = 105;
                }
                if (true) break;

            case 3:
                //C
                this.state = 4;
                _get = new httpjob();
                _get._initialize(processBA,"",syncservice.getObject());
                // The request path carries the company ID, and the device serial ID is passed as
                // IDDisp. The headers below add the user, PIN, serial, company, device serial
                // number and licence code.
                _get._download(_webpath /*String*/ +"/Tabelle/DaEliminare/"+main_2._company_id+"?IDDisp="+BA.NumberToString(main_2._disp_seriale_id));
                // Sets a 30 second timeout for the main request; the per-table correlation request
                // below uses 25 seconds.
                _get._getrequest().setTimeout((int) (30*1000));
                _get._getrequest().SetHeader("User",BA.NumberToString(main_2._accesso_id));
                _get._getrequest().SetHeader("PIN",main_2._accesso_pin);
                _get._getrequest().SetHeader("SerialID",BA.NumberToString(main_2._disp_seriale_id));
                _get._getrequest().SetHeader("Company",main_2._company_id);
                _lm = new licenceform();
                // A licenceform is created with a null activity layout and used only to read the
                // device serial number and the stored licence.
                _lm._initialize(processBA, syncservice.getObject(), (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), "LicenseForm");
                _get._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
                // Spaces are stripped from the locally stored licence before it is sent in the
                // LicenseCode header.
                _get._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
                // Pauses the sub until the job fires jobdone; the framework then calls resume
                // again at state 106 with the finished job in result[0].
                Common.WaitFor("jobdone", processBA, this, _get);
                this.state = 106;
                return;
            case 106:
                //C
                this.state = 4;
                _get = (httpjob) result[0];
                ;
                _getsuccess = _get._success;
                ;
                if (true) break;

            case 4:
                //if
                this.state = 104;
                // On a failed download the sub only releases the job (state 103) and finishes;
                // nothing local is deleted.
                if (_getsuccess) {
                    this.state = 6;
                }else {
                    this.state = 103;
                }
                if (true) break;

            case 6:
                //C
                this.state = 7;
                _json = _get._getstring();
                _jparser = new JSONParser();
                _jmap = new Map();
                _jparser.Initialize(_json);
                _jmap = _jparser.NextObject();
                _maptabelle = new Map();
                _lstidlistino = new List();
                _lstidanagrafiche = new List();
                _lstidutenti = new List();
                _lstidfidelity = new List();
                // Prodotti, Utenti and Fidelity hold plain IDs, Anagrafiche holds maps with ID and
                // Device, and Tabelle maps each table name to a list of IDs.
                _lstidlistino = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_jmap.Get((Object)("Prodotti"))));
                _lstidanagrafiche = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_jmap.Get((Object)("Anagrafiche"))));
                _lstidutenti = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_jmap.Get((Object)("Utenti"))));
                _lstidfidelity = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_jmap.Get((Object)("Fidelity"))));
                _maptabelle = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_jmap.Get((Object)("Tabelle"))));
                if (true) break;

            case 7:
                //for
                this.state = 10;
                step29 = 1;
                limit29 = (int) (_lstidlistino.getSize()-1);
                _i = (int) (0) ;
                this.state = 107;
                if (true) break;

            case 9:
                //C
                this.state = 108;
                // IDs arrive as JSON numbers and are converted to long. The (int) casts passed to
                // the log calls narrow them.
                _idprodotto = BA.ObjectToLongNumber(_lstidlistino.Get(_i));
                // The log entry, whose text includes the element description, is written before
                // any row of the product is deleted.
                utils._scrivi_log(processBA,"LISTINO","ID_PRODOTTO",(int) (_idprodotto),"D","ELIMINATO ARTICOLO DA B.O. CLOUD "+utils._getdescelemento(processBA,_idprodotto,"Listino", (long) (0))+" "+BA.NumberToString(_idprodotto),BA.NumberToString(0),1, (double) (0));
                // The product's depot, printer, price queue, ingredient, image and description
                // rows are removed before the Listino row itself. The Sinc_Listino record is
                // removed after it, and the deletion is confirmed last.
                main_2._ssql.ExecNonQuery("DELETE FROM Listino_Depositi WHERE IDTab = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM Listino_Stampanti WHERE IDTab = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM ListiniPrezzi_Coda WHERE IDProdotto = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM Listino_Ingredienti WHERE ID_Prodotto = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM Listino_Immagini WHERE IDTab = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM Listino_Descrizioni WHERE IDTab = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM Listino WHERE ID_Prodotto = "+BA.NumberToString(_idprodotto));
                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Listino WHERE IDProdotto = "+BA.NumberToString(_idprodotto));
                // Confirms the product deletion only after every local DELETE for it has run. A
                // failing statement throws while catchState is 0, so the confirmation is skipped.
                _confermaelementolistino(_idprodotto);
                if (true) break;

            case 10:
                //for
                this.state = 39;
                step42 = 1;
                limit42 = (int) (_lstidanagrafiche.getSize()-1);
                _i = (int) (0) ;
                this.state = 109;
                if (true) break;

            case 12:
                //C
                this.state = 13;
                _mapidanagr = new Map();
                // Each customer entry is a map, and the pair of ID and Device identifies the row;
                // the same ID may exist for several devices.
                _mapidanagr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstidanagrafiche.Get(_i)));
                _idanagr = BA.ObjectToLongNumber(_mapidanagr.Get((Object)("ID")));
                _deviceanagr = BA.ObjectToString(_mapidanagr.Get((Object)("Device")));
                _acur = new SQL.CursorWrapper();
                _descanentcont = "";
                // The device string from the server is bound as a parameter, while the numeric ID
                // and the company ID are concatenated. The cursor only serves to build the
                // description for the log.
                _acur.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT PuntoVendita, IntestatarioFiscale, RagioneSociale, Nome, Cognome FROM Anagrafica_EntitaContabili WHERE ID = "+BA.NumberToString(_idanagr)+" AND Device = ? and IDAzienda = "+main_2._company_id, new String[] {_deviceanagr})));
                if (true) break;

            case 13:
                //if
                this.state = 38;
                // If no local row matches, the description stays empty, but the deletes and the
                // confirmation below still run.
                if (_acur.getRowCount()!=0) {
                    this.state = 15;
                }
                if (true) break;

            case 15:
                //C
                this.state = 16;
                _acur.setPosition((int) (0));
                if (true) break;

            case 16:
                //if
                this.state = 21;
                // The business name is preferred. Only when it is null or trims to empty is the
                // description built from surname and first name.
                if (_acur.GetString("RagioneSociale")!= null) {
                    this.state = 18;
                }
                if (true) break;

            case 18:
                //C
                this.state = 21;
                _descanentcont = _acur.GetString("RagioneSociale").trim();
                if (true) break;

            case 21:
                //C
                this.state = 22;
                ;
                if (true) break;

            case 22:
                //if
                this.state = 37;
                if (_descanentcont.equals("")) {
                    this.state = 24;
                }
                if (true) break;

            case 24:
                //C
                this.state = 25;
                ;
                if (true) break;

            case 25:
                //if
                this.state = 30;
                if (_acur.GetString("Cognome")!= null) {
                    this.state = 27;
                }
                if (true) break;

            case 27:
                //C
                this.state = 30;
                _descanentcont = _acur.GetString("Cognome").trim();
                if (true) break;

            case 30:
                //C
                this.state = 31;
                ;
                if (true) break;

            case 31:
                //if
                this.state = 36;
                if (_acur.GetString("Nome")!= null) {
                    this.state = 33;
                }
                if (true) break;

            case 33:
                //C
                this.state = 36;
                // Appends the first name after a space, and the trim in state 36 removes the
                // leading space when the surname was null. Example: Cognome null, Nome " Foo "
                // gives " Foo", then "Foo".
                _descanentcont = _descanentcont+" "+_acur.GetString("Nome").trim();
                if (true) break;

            case 36:
                //C
                this.state = 37;
                _descanentcont = _descanentcont.trim();
                if (true) break;

            case 37:
                //C
                this.state = 38;
                ;
                if (true) break;

            case 38:
                //C
                {
                this.state = 110;
                // The cursor is closed before the deletes, on both the found and not-found paths.
                _acur.Close();
                utils._scrivi_log(processBA,"ELIMINA_ANAGR","ID_"+_deviceanagr,(int) (_idanagr),"D","ELIMINATA ANAGRAFICA DA B.O. CLOUD "+_descanentcont,BA.NumberToString(0),1, (double) (0));
                // the device id comes from the server, so it is bound as a parameter
                List deviceArgs = new List();
                deviceArgs.Initialize();
                deviceArgs.Add(_deviceanagr);
                // Addresses, contacts and accounting data of the customer are removed first. The
                // main Anagrafica_EntitaContabili row and its Sinc_Anagrafiche record are removed
                // after them, each filtered by ID and device.
                main_2._ssql.ExecNonQuery2("DELETE FROM AnEntCont_Indirizzi WHERE IDEntita = " + BA.NumberToString(_idanagr) + " AND DeviceEntita = ?", deviceArgs);
                main_2._ssql.ExecNonQuery2("DELETE FROM AnEntCont_Contatti WHERE IDEntita = " + BA.NumberToString(_idanagr) + " AND DeviceEntita = ?", deviceArgs);
                main_2._ssql.ExecNonQuery2("DELETE FROM AnEntCont_DatiContabili WHERE IDEntita = " + BA.NumberToString(_idanagr) + " AND DeviceEntita = ?", deviceArgs);
                main_2._ssql.ExecNonQuery2("DELETE FROM Anagrafica_EntitaContabili WHERE ID = " + BA.NumberToString(_idanagr) + " AND Device = ?", deviceArgs);
                main_2._ssql.ExecNonQuery2("DELETE FROM Sinc_Anagrafiche WHERE IDEntita = " + BA.NumberToString(_idanagr) + " AND DeviceEntita = ?", deviceArgs);
                _confermaelementoanagrafiche(_idanagr,_deviceanagr);
                if (true) break;
                }

            case 39:
                //for
                this.state = 46;
                step66 = 1;
                limit66 = (int) (_lstidutenti.getSize()-1);
                _i = (int) (0) ;
                this.state = 111;
                if (true) break;

            case 41:
                //C
                this.state = 42;
                _idutente = BA.ObjectToLongNumber(_lstidutenti.Get(_i));
                _ucur = new SQL.CursorWrapper();
                _descuser = "";
                // Reads the user's code only for the log text; a missing row leaves it empty and
                // the deletion still proceeds.
                _ucur.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Codice FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_idutente))));
                if (true) break;

            case 42:
                //if
                this.state = 45;
                if (_ucur.getRowCount()!=0) {
                    this.state = 44;
                }
                if (true) break;

            case 44:
                //C
                this.state = 45;
                _ucur.setPosition((int) (0));
                _descuser = _ucur.GetString("Codice");
                if (true) break;

            case 45:
                //C
                this.state = 112;
                _ucur.Close();
                utils._scrivi_log(processBA,"UTENTI","ID_UTENTE",(int) (_idutente),"D","ELIMINATO UTENTE DA B.O. CLOUD"+_descuser+" "+BA.NumberToString(_idutente),BA.NumberToString(0),1, (double) (0));
                // Permissions, images, the user row and its sync record are deleted.
                main_2._ssql.ExecNonQuery("DELETE FROM Gestione_Abil_Utenti WHERE IDTab = "+BA.NumberToString(_idutente));
                main_2._ssql.ExecNonQuery("DELETE FROM Archivio_Utenti_Immagini WHERE IDTab = "+BA.NumberToString(_idutente));
                main_2._ssql.ExecNonQuery("DELETE FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_idutente));
                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Utenti WHERE IDUtente = " + BA.NumberToString(_idutente));
                // Sales, orders and both logs keep their rows, but their reference to the deleted
                // user is set to 0 instead of being removed.
                main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET IDUtente = 0 WHERE IDUtente = "+BA.NumberToString(_idutente));
                main_2._ssql.ExecNonQuery("UPDATE Ordine_Testa SET ID_Operatore = 0 WHERE ID_Operatore = "+BA.NumberToString(_idutente));
                main_2._ssql.ExecNonQuery("UPDATE Log_eventi SET Utente = 0 WHERE Utente = "+BA.NumberToString(_idutente));
                main_2._ssql.ExecNonQuery("UPDATE Log_Operatori SET IDUtente = 0 WHERE IDUtente = "+BA.NumberToString(_idutente));
                _confermaelementoutenti(_idutente);
                if (true) break;

            case 46:
                //for
                this.state = 49;
                step86 = 1;
                limit86 = (int) (_lstidfidelity.getSize()-1);
                _i = (int) (0) ;
                this.state = 113;
                if (true) break;

            case 48:
                //C
                this.state = 114;
                _idfidelity = BA.ObjectToLongNumber(_lstidfidelity.Get(_i));
                // Fidelity cards are deleted with their sync record, with no log entry, and then
                // confirmed.
                main_2._ssql.ExecNonQuery("DELETE FROM Archivio_Fidelity WHERE ID = "+BA.NumberToString(_idfidelity));
                main_2._ssql.ExecNonQuery("DELETE FROM Sinc_Fidelity WHERE IDFidelity = "+BA.NumberToString(_idfidelity));
                _confermaelementofidelity(_idfidelity);
                if (true) break;

            case 49:
                //for
                this.state = 101;
                step92 = 1;
                // Loops over the table names in _maptabelle by position, using GetKeyAt to get
                // each name and its ID list.
                limit92 = (int) (_maptabelle.getSize()-1);
                _t = (int) (0) ;
                this.state = 115;
                if (true) break;

            case 51:
                //C
                this.state = 52;
                _lstidtabella = new List();
                _nometabella = "";
                _nometabella = BA.ObjectToString(_maptabelle.GetKeyAt(_t));
                _lstidtabella = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_maptabelle.Get((Object)(_nometabella))));
                _reqtabcorrsucc = false;
                _listtabcorr = new List();
                _jcorr = new httpjob();
                _jcorr._initialize(processBA,"",syncservice.getObject());
                // Asks the server which tables are correlated to the current table; the table name
                // is placed in the query string as it stands.
                _jcorr._download(_webpath /*String*/ +"/Tabelle/Correlate/"+main_2._company_id+"?IDDisp="+BA.NumberToString(main_2._disp_seriale_id)+"&Tabella="+_nometabella);
                _jcorr._getrequest().setTimeout((int) (25*1000));
                _jcorr._getrequest().SetHeader("User",BA.NumberToString(main_2._accesso_id));
                _jcorr._getrequest().SetHeader("PIN",main_2._accesso_pin);
                // Waits for the correlation request; resume continues at state 117 with the job in
                // result[0].
                Common.WaitFor("jobdone", processBA, this, _jcorr);
                this.state = 117;
                return;
            case 117:
                //C
                this.state = 52;
                _jcorr = (httpjob) result[0];
                ;
                if (true) break;

            case 52:
                //if
                this.state = 57;
                if (_jcorr._success) {
                    this.state = 54;
                }else {
                    this.state = 56;
                }
                if (true) break;

            case 54:
                //C
                this.state = 57;
                _tabres = _jcorr._getstring();
                _parserres = new JSONParser();
                _mapres = new Map();
                _parserres.Initialize(_tabres);
                _mapres = _parserres.NextObject();
                // Tabelle_Correlazioni is a list of maps giving NomeTabellaCorrelata,
                // NomeCampoCorrelato and AzioneDelete for each correlated table.
                _listtabcorr = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mapres.Get((Object)("Tabelle_Correlazioni"))));
                _reqtabcorrsucc = true;
                if (true) break;

            case 56:
                //C
                this.state = 57;
                _reqtabcorrsucc = false;
                if (true) break;

            case 57:
                //C
                this.state = 58;
                // The correlation job is released whether it succeeded or failed, before its
                // outcome is checked.
                _jcorr._release();
                ;
                if (true) break;

            case 58:
                //if
                this.state = 100;
                // A failed correlation request skips the whole table: no rows are deleted or
                // confirmed, and the loop moves to the next table name.
                if (_reqtabcorrsucc) {
                    this.state = 60;
                }
                if (true) break;

            case 60:
                //C
                this.state = 61;
                _nonqry = "";
                _arrmaptabellecoll = new Map[0];
                for (int i = 0;i < _arrmaptabellecoll.length;i++) {
                    _arrmaptabellecoll[i] = new Map();
                }
                ;
                // Fetches the linked tables whose rows are keyed on the base table's ID; each is
                // cleared before the base row.
                _arrmaptabellecoll = _ottienitabellecollegate(_nometabella);
                _haimmagini = false;
                if (true) break;

            case 61:
                //if
                this.state = 64;
                // An image table named after the base table plus _Immagini is cleaned only when it
                // exists, checked once per table rather than per ID.
                if (apiutils._tabellaesistente(processBA,_nometabella+"_Immagini")) {
                    this.state = 63;
                }
                if (true) break;

            case 63:
                //C
                this.state = 64;
                _haimmagini = true;
                if (true) break;

            case 64:
                //C
                this.state = 65;
                ;
                _desctabbase = "";
                _tcur = new SQL.CursorWrapper();
                // Looks up the menu description of the table for the log text. The table name is
                // bound to LIKE, which in SQLite matches ASCII letters without regard to case.
                _tcur.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Tab_Menu_Elementi_Descrizioni.Descrizione AS Descrizione FROM Tab_TabelleBase INNER JOIN Tab_Menu_Elementi ON Tab_TabelleBase.ID = Tab_Menu_Elementi.FunzioneSpecifica INNER JOIN Tab_Menu_Elementi_Descrizioni ON Tab_Menu_Elementi_Descrizioni.IDElemento = Tab_Menu_Elementi.ID WHERE Tab_Menu_Elementi.FunzioneDLL = 1 AND Nome_Tabella LIKE ? ", new String[] {_nometabella})));
                if (true) break;

            case 65:
                //if
                this.state = 68;
                if (_tcur.getRowCount()!=0) {
                    this.state = 67;
                }
                if (true) break;

            case 67:
                //C
                this.state = 68;
                _tcur.setPosition((int) (0));
                _desctabbase = _tcur.GetString("Descrizione");
                if (true) break;

            case 68:
                //C
                this.state = 69;
                _tcur.Close();
                if (true) break;

            case 69:
                //for
                this.state = 99;
                step133 = 1;
                limit133 = (int) (_lstidtabella.getSize()-1);
                _i = (int) (0) ;
                this.state = 118;
                if (true) break;

            case 71:
                //C
                this.state = 72;
                _idelementotab = BA.ObjectToLongNumber(_lstidtabella.Get(_i));
                // Logs each table element before any of its rows are deleted. The log text
                // combines the menu description, the element description and the ID.
                utils._scrivi_log(processBA,_nometabella,"ID",(int) (_idelementotab),"D","ELIMINATO TB DA B.O. CLOUD "+_desctabbase+" "+utils._getdescelemento(processBA,_idelementotab,_nometabella, (long) (0))+" "+BA.NumberToString(_idelementotab),BA.NumberToString(0),1, (double) (0));
                if (true) break;

            case 72:
                //for
                this.state = 75;
                step136 = 1;
                limit136 = (int) (_arrmaptabellecoll.length-1);
                _c = (int) (0) ;
                this.state = 120;
                if (true) break;

            case 74:
                //C
                this.state = 121;
                _mtabcoll = new Map();
                _mtabcoll = _arrmaptabellecoll[_c];
                _nometabellacoll = BA.ObjectToString(_mtabcoll.Get((Object)("NomeTabellaAggiuntiva")));
                _nomechiavetabcoll = BA.ObjectToString(_mtabcoll.Get((Object)("NomeCampoChiave")));
                // Deletes rows of the linked table whose key column equals the element ID. Both
                // names come from data and are quoted with quoteIdentifier.
                _nonqry = "DELETE FROM "+quoteIdentifier(_nometabellacoll)+" WHERE "+quoteIdentifier(_nomechiavetabcoll)+" = " + BA.NumberToString(_idelementotab);
                Common.LogImpl("432112834","[del,C] "+_nonqry,Common.Colors.Magenta);
                main_2._ssql.ExecNonQuery(_nonqry);
                if (true) break;

            case 75:
                //for
                this.state = 95;
                step144 = 1;
                limit144 = (int) (_listtabcorr.getSize()-1);
                _c = (int) (0) ;
                this.state = 122;
                if (true) break;

            case 77:
                //C
                this.state = 78;
                _maptabcorr = new Map();
                _maptabcorr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listtabcorr.Get(_c)));
                _corrnomet = "";
                _corrchiave = "";
                _tipoop = "";
                _corrnomet = BA.ObjectToString(_maptabcorr.Get((Object)("NomeTabellaCorrelata")));
                _corrchiave = BA.ObjectToString(_maptabcorr.Get((Object)("NomeCampoCorrelato")));
                _tipoop = BA.ObjectToString(_maptabcorr.Get((Object)("AzioneDelete")));
                _clausula = "";
                if (true) break;

            case 78:
                //if
                this.state = 83;
                // Tab_Categorie_Variazioni serves two base tables, told apart by Tipo. For
                // example, deleting a Tab_TipiVariazioni element only touches rows with Tipo 'V'.
                if (_corrnomet.equals("Tab_Categorie_Variazioni") && _nometabella.equals("Tab_TipiVariazioni")) {
                    this.state = 80;
                }else if(_corrnomet.equals("Tab_Categorie_Variazioni") && _nometabella.equals("Tab_PersProdotti")) {
                    this.state = 82;
                }
                if (true) break;

            case 80:
                //C
                this.state = 83;
                _clausula = " AND Tipo = 'V' ";
                if (true) break;

            case 82:
                //C
                this.state = 83;
                _clausula = " AND Tipo = 'P' ";
                if (true) break;

            case 83:
                //try
                this.state = 94;
                // Opens a guarded block. From here until state 94 resets catchState, an exception
                // jumps to state 93 instead of ending the sub.
                this.catchState = 93;
                this.state = 85;
                if (true) break;

            case 85:
                //C
                this.state = 86;
                this.catchState = 93;
                if (true) break;

            case 86:
                //if
                this.state = 91;
                // AzioneDelete "U" keeps the correlated rows and resets their reference to 0, and
                // "D" deletes them. Any other value leaves them untouched.
                if (_tipoop.equals("U")) {
                    this.state = 88;
                }else if(_tipoop.equals("D")) {
                    this.state = 90;
                }
                if (true) break;

            case 88:
                //C
                this.state = 91;
                // Example: correlated table T, field F, element 12 and action U give UPDATE "T"
                // SET "F" = 0 WHERE "F" = 12, plus any Tipo clause.
                _nonqry = "UPDATE "+quoteIdentifier(_corrnomet)+" SET "+quoteIdentifier(_corrchiave)+" = 0 WHERE "+quoteIdentifier(_corrchiave)+" = " + BA.NumberToString(_idelementotab) + _clausula;
                Common.LogImpl("432112858","[del,C] "+_nonqry,Common.Colors.Magenta);
                main_2._ssql.ExecNonQuery(_nonqry);
                if (true) break;

            case 90:
                //C
                this.state = 91;
                _nonqry = "DELETE FROM "+quoteIdentifier(_corrnomet)+" WHERE "+quoteIdentifier(_corrchiave)+" = " + BA.NumberToString(_idelementotab) + _clausula;
                Common.LogImpl("432112862","[del,C] "+_nonqry,Common.Colors.Magenta);
                main_2._ssql.ExecNonQuery(_nonqry);
                if (true) break;

            case 91:
                //C
                this.state = 94;
                if (true) break;

            case 93:
                //C
                this.state = 94;
                this.catchState = 0;
                // A failing statement on one correlated table is only logged as a probably missing
                // table, and the loop continues with the next correlation.
                Common.LogImpl("432112866","Tabella "+_corrnomet+" probabilmente non esistente ",-3355444);
                if (true) break;
            case 94:
                //C
                this.state = 123;
                // Clears the guard after each correlation, so errors outside that block propagate
                // out of resume.
                this.catchState = 0;
                ;
                if (true) break;

            case 95:
                //if
                this.state = 98;
                if (_haimmagini) {
                    this.state = 97;
                }
                if (true) break;

            case 97:
                //C
                this.state = 98;
                // Image rows are keyed by IDTab and removed before the base row.
                _nonqry = "DELETE FROM "+quoteIdentifier(_nometabella+"_Immagini")+" WHERE IDTab = " + BA.NumberToString(_idelementotab);
                Common.LogImpl("432112874","[del,C] "+_nonqry,Common.Colors.Magenta);
                main_2._ssql.ExecNonQuery(_nonqry);
                if (true) break;

            case 98:
                //C
                this.state = 119;
                // The base row is deleted last, after its linked, correlated and image rows, and
                // only then is the element confirmed to the server.
                _nonqry = "DELETE FROM "+quoteIdentifier(_nometabella)+" WHERE ID = " + BA.NumberToString(_idelementotab);
                Common.LogImpl("432112880","[del,C] "+_nonqry,Common.Colors.Magenta);
                main_2._ssql.ExecNonQuery(_nonqry);
                _confermaelementotabella(_idelementotab,_nometabella);
                if (true) break;

            case 99:
                //C
                this.state = 100;
                ;
                if (true) break;
            case 100:
                //C
                this.state = 116;
                ;
                if (true) break;

            case 101:
                //C
                this.state = 104;
                // Reached after the last table; releases the main job, which was kept until now
                // although its data was already parsed.
                _get._release();
                ;
                if (true) break;

            case 103:
                //C
                this.state = 104;
                _get._release();
                if (true) break;

            case 104:
                //C
                this.state = 105;
                ;
                if (true) break;

            case 105:
                //C
                this.state = -1;
                ;
                // Every path that ends without an exception reaches this state, whether the
                // service was off, the download failed or all deletions ran, so the completed
                // event is always raised for them.
                Common.CallSubNew(processBA,syncservice.getObject(),"EliminaCalcellatiDaCloud_completed");
                if (true) break;

            case 107:
                //for check
                this.state = 10;
                // Standard loop test. With step 1 it reduces to _i <= limit, and when it fails
                // control goes to the state after the loop.
                if (step29 > 0 && _i <= limit29 || step29 < 0 && _i >= limit29) {
                    this.state = 9;
                }
                if (true) break;
            case 108:
                //for step
                this.state = 107;
                // Advances the index and returns to the check state, so the next iteration starts
                // only after the body's states have run.
                _i = _i + 0 + step29;
                if (true) break;

            case 109:
                //for check
                this.state = 39;
                if (step42 > 0 && _i <= limit42 || step42 < 0 && _i >= limit42) {
                    this.state = 12;
                }
                if (true) break;
            case 110:
                //for step
                this.state = 109;
                _i = _i + 0 + step42;
                if (true) break;

            case 111:
                //for check
                this.state = 46;
                if (step66 > 0 && _i <= limit66 || step66 < 0 && _i >= limit66) {
                    this.state = 41;
                }
                if (true) break;
            case 112:
                //for step
                this.state = 111;
                _i = _i + 0 + step66;
                if (true) break;

            case 113:
                //for check
                this.state = 49;
                if (step86 > 0 && _i <= limit86 || step86 < 0 && _i >= limit86) {
                    this.state = 48;
                }
                if (true) break;
            case 114:
                //for step
                this.state = 113;
                _i = _i + 0 + step86;
                if (true) break;

            case 115:
                //for check
                this.state = 101;
                if (step92 > 0 && _t <= limit92 || step92 < 0 && _t >= limit92) {
                    this.state = 51;
                }
                if (true) break;
            case 116:
                //for step
                this.state = 115;
                _t = _t + 0 + step92;
                if (true) break;

            case 118:
                //for check
                this.state = 99;
                if (step133 > 0 && _i <= limit133 || step133 < 0 && _i >= limit133) {
                    this.state = 71;
                }
                if (true) break;
            case 119:
                //for step
                this.state = 118;
                _i = _i + 0 + step133;
                if (true) break;

            case 120:
                //for check
                this.state = 75;
                if (step136 > 0 && _c <= limit136 || step136 < 0 && _c >= limit136) {
                    this.state = 74;
                }
                if (true) break;
            case 121:
                //for step
                this.state = 120;
                _c = _c + 0 + step136;
                if (true) break;

            case 122:
                //for check
                this.state = 95;
                if (step144 > 0 && _c <= limit144 || step144 < 0 && _c >= limit144) {
                    this.state = 77;
                }
                if (true) break;
            case 123:
                //for step
                this.state = 122;
                _c = _c + 0 + step144;
                if (true) break;

            default:
                break;
        }
      } catch (Exception e) {
          // With catchState 0 the exception escapes resume and ends the sub. Otherwise execution
          // resumes at the catch state and the exception is stored on processBA.
          if (catchState == 0) {
              throw e;
          }
          this.state = catchState;
          processBA.setLastException(e);
      }
    }
}
}
}
