/*
 * Pulls data from a web service into the local database held by a main_2 instance, and sends the
 * device log when the server asks for it. Each job is a resumable state machine: the framework
 * calls resume again after every WaitFor, passing the event's arguments in result, and the sub's
 * fields carry values across those pauses. Both jobs send the same authenticated GET to _webpath.
 * The request carries user, PIN, device serial, company, licence code and serial number headers
 * taken from main_2 through the static mostCurrent, so mostCurrent, its _main and _webpath must be
 * set before a job starts. ImportaUtenti replaces the three user tables and then reports back
 * through CallSubDelayed, while the log-request job only logs its outcome.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class syncservice extends Service {

    /**
     * Both jobs put this in front of every request path, for example _webpath + "/Utenti/" +
     * company id. It starts empty, so it must hold the server base before a job runs.
     */
    public static String _webpath = "";
    /**
     * Static, so parent.mostCurrent reads the same field whatever instance is passed as parent;
     * the parent argument does not choose which main_2 is used.
     */
    static syncservice mostCurrent;
    /**
     * Shared process context handed to httpjob, licenceform, logutils, WaitFor and CallSubDelayed,
     * so jobdone and completion events are routed through it.
     */
    public static BA processBA;
    public main_2 _main = null;

    // Downloads the users of the company and rebuilds the local user, image and permission tables.
    public static class ResumableSub_ImportaUtenti extends BA.ResumableSub {
        /**
         * CallBack is the object that later receives ImportaUtenti_completed through
         * CallSubDelayed.
         */
        public ResumableSub_ImportaUtenti(syncservice parent, Object CallBack) {
            this.parent = parent;
            this._callback = CallBack;
        }

        syncservice parent;
        Object _callback;
        httpjob _get = null;
        licenceform _getlm = null;
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapnew = null;
        String _nonqry = "";
        List _dlstdati = null;
        /**
         * One index shared by all three loops and reset to 0 before each, so the loops must run
         * one after another, as the state order below ensures.
         */
        int _i = 0;
        Map _mapele = null;
        SQL.CursorWrapper _pcursor = null;
        /**
         * Holds the IDTab values already cleared in the current pass; it is reused for the image
         * and permission passes and cleared between them.
         */
        List _listdel = null;
        List _dlstimmg = null;
        List _dlstingr = null;
        /**
         * Each step/limit pair keeps one loop's bounds as fields so they survive the re-entries of
         * resume.
         */
        int step26;
        int limit26;
        int step44;
        int limit44;
        int step57;
        int limit57;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state and breaks back into the switch. resume returns only
            // at state -1 or after registering a WaitFor.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _get = new httpjob();
                        // Empty job name and this service as target, so the jobdone event comes
                        // back here and resumes the sub at state 31.
                        _get._initialize(processBA, "", syncservice.getObject());
                        _get._download(parent._webpath+"/Utenti/"+parent.mostCurrent._main._company_id);
                        // 30000 ms timeout for the user download.
                        _get._getrequest().setTimeout((int) (30000));
                        _get._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
                        _get._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
                        _get._getrequest().SetHeader("SerialID",BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
                        _get._getrequest().SetHeader("Company",parent.mostCurrent._main._company_id);
                        _getlm = new licenceform();
                        // The licenceform gets a null activity wrapper; here it is used only to
                        // read the local licence and serial number for the headers.
                        _getlm._initialize(processBA, syncservice.getObject(), (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), BA.ObjectToString(_getlm));
                        // Spaces are removed from the licence code, so "AB CD 12" is sent as
                        // "ABCD12".
                        _get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ", ""));
                        _get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
                        // The sub pauses until the job finishes; on resume, state 31 takes the
                        // completed httpjob from result[0].
                        Common.WaitFor("jobdone", processBA, this, (Object) (_get));
                        this.state = 31;
                        return;
                    case 31:
                        this.state = 1;
                        _get = (httpjob) result[0];
                        if (true) break;

                    case 1:
                        this.state = 30;
                        // On failure the flow jumps to state 30, which releases the job and still
                        // sends ImportaUtenti_completed, so the caller is notified either way and
                        // the local tables stay unchanged.
                        if (_get._success) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _sjson = _get._getstring();
                        _json_p = new JSONParser();
                        _mapnew = new Map();
                        _nonqry = "";
                        // The response must be one JSON object holding the arrays Archivio_Utenti,
                        // Archivio_Utenti_Immagini and Gestione_Abil_Utenti.
                        _json_p.Initialize(_sjson);
                        _mapnew = _json_p.NextObject();
                        _dlstdati = new List();
                        _dlstdati = (List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_mapnew.Get((Object) ("Archivio_Utenti")))));
                        // All three tables are emptied before any insert. No transaction is opened
                        // here, so they stay empty or partly filled until the loops below finish.
                        parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Gestione_Abil_Utenti ");
                        parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Utenti_Immagini ");
                        parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Utenti ");
                        this.state = 13;
                        this.step26 = 1;
                        // Inclusive upper bound: 3 users give indices 0..2, and an empty array
                        // gives -1, so the test in state 32 fails at once and the flow moves to
                        // state 13.
                        this.limit26 = _dlstdati.getSize() - 1;
                        _i = 0 ;
                        this.state = 32;
                        if (true) break;

                    case 32:
                        this.state = 13;
                        // Generic for-loop test that handles either step sign; with step 1 only
                        // the first clause can be true.
                        if ((step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26)) this.state = 6;
                        if (true) break;

                    case 33:
                        this.state = 32;
                        // Step to the next user, then state 32 tests the bound again.
                        _i = ((int)(0 + _i + step26)) ;
                        if (true) break;

                    case 6:
                        this.state = 7;
                        _mapele = new Map();
                        _mapele = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_dlstdati.Get((int) (_i)))));
                        // The column order here must match the VALUES list built next. Text and
                        // boolean fields are spliced into the SQL text; numeric and id fields are
                        // left as ? placeholders.
                        _nonqry = "INSERT INTO Archivio_Utenti (ID,IDAzienda,Codice,Alias,Nome,Cognome,Descrizione,Password,TipoUtente,IDLinguaDefault,IDMenu,Dir_Server,Dir_Locale,PIN,InterfacciaWeb,Layout_OrdiniMobile,DimPulsantiWeb,NrOperatoreMF,IDCassa,ScontrinoDaWeb,TestoProdottiWeb,TestoProdottiCassa,MostraTuttiWeb,SelezioneObblSottoCat,MostraPreferitiWeb,AbilitaModificaRigaInv,AbilitaModPesoRigaInvWebApp,MostraAlfabetoProdWebApp,RighePulsantiLiberi,DimPulsantiLiberi,TempoLimiteOperazione,FormAvvio, Fattorino, DallasKey, IDPagamentoDefault) VALUES  ";
                        // DallasKey is bound as the query parameter "?"
                        _nonqry = _nonqry+"(?,?,"+syncservice._field_getstring(_mapele.Get((Object) ("Codice")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Alias")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Nome")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Cognome")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Descrizione")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Password")))+",?,?,?,"+syncservice._field_getstring(_mapele.Get((Object) ("Dir_Server")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Dir_Locale")))+","+syncservice._field_getstring(_mapele.Get((Object) ("PIN")))+","+syncservice._field_getstring(_mapele.Get((Object) ("InterfacciaWeb")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Layout_OrdiniMobile")))+","+syncservice._field_getstring(_mapele.Get((Object) ("DimPulsantiWeb")))+",?,?,"+syncservice._field_getboolean(_mapele.Get((Object) ("ScontrinoDaWeb")))+","+syncservice._field_getstring(_mapele.Get((Object) ("TestoProdottiWeb")))+","+syncservice._field_getstring(_mapele.Get((Object) ("TestoProdottiCassa")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("MostraTuttiWeb")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("SelezioneObblSottoCat")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("MostraPreferitiWeb")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("AbilitaModificaRigaInv")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("AbilitaModPesoRigaInvWebApp")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("MostraAlfabetoProdWebApp")))+",?,?,?,"+syncservice._field_getstring(_mapele.Get((Object) ("FormAvvio")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("Fattorino")))+",?,?)";
                        // Twelve values fill the twelve placeholders in order: ID, IDAzienda,
                        // TipoUtente, IDLinguaDefault, IDMenu, NrOperatoreMF, IDCassa,
                        // RighePulsantiLiberi, DimPulsantiLiberi, TempoLimiteOperazione,
                        // DallasKey, IDPagamentoDefault. Adding a ? without a value here shifts
                        // every value after it.
                        parent.mostCurrent._main._ssql.ExecNonQuery2(_nonqry,Common.ArrayToList(new Object[]{_mapele.Get((Object) ("ID")),_mapele.Get((Object) ("IDAzienda")),_mapele.Get((Object) ("TipoUtente")),_mapele.Get((Object) ("IDLinguaDefault")),_mapele.Get((Object) ("IDMenu")),_mapele.Get((Object) ("NrOperatoreMF")),_mapele.Get((Object) ("IDCassa")),_mapele.Get((Object) ("RighePulsantiLiberi")),_mapele.Get((Object) ("DimPulsantiLiberi")),_mapele.Get((Object) ("TempoLimiteOperazione")),BA.ObjectToString(_mapele.Get((Object) ("DallasKey"))),_mapele.Get((Object) ("IDPagamentoDefault"))}));
                        _pcursor = new SQL.CursorWrapper();
                        // Looks up the ASPXPO parameter row whose Riga equals this user's ID,
                        // turned to a string. The user's PIN is kept there in Descrizione.
                        _pcursor = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._main._ssql.ExecQuery2("SELECT * FROM Tab_Parametri WHERE ini = 'ASPXPO' AND Riga = ?", new String[]{BA.ObjectToString(_mapele.Get((Object) ("ID")))})));
                        if (true) break;

                    case 7:
                        this.state = 12;
                        // Zero rows means an insert. Any other count takes the update branch,
                        // which changes every matching row.
                        if (_pcursor.getRowCount()==0) {
                            this.state = 9;
                        }
                        else {
                            this.state = 11;
                        }
                        if (true) break;

                    case 9:
                        this.state = 12;
                        // Creates the parameter row with the PIN as Descrizione and the company id
                        // spliced in directly as IDAzienda.
                        parent.mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Tab_Parametri (ini, Riga, Descrizione, IDAzienda) VALUES ('ASPXPO',?,"+syncservice._field_getstring(_mapele.Get((Object) ("PIN")))+","+parent.mostCurrent._main._company_id+") ",Common.ArrayToList(new Object[]{_mapele.Get((Object) ("ID"))}));
                        if (true) break;

                    case 11:
                        this.state = 12;
                        parent.mostCurrent._main._ssql.ExecNonQuery2("UPDATE Tab_Parametri SET Descrizione = "+syncservice._field_getstring(_mapele.Get((Object) ("PIN")))+" WHERE ini = 'ASPXPO' AND Riga = ?",Common.ArrayToList(new Object[]{_mapele.Get((Object) ("ID"))}));
                        if (true) break;

                    case 12:
                        this.state = 33;
                        // The cursor is closed for each user before state 33 advances the index,
                        // so each iteration leaves no cursor open.
                        _pcursor.Close();
                        if (true) break;
                    case 13:
                        this.state = 14;
                        // Fresh list for this run; the images loop fills it with each IDTab seen.
                        _listdel = new List();
                        _listdel.Initialize();
                        _dlstimmg = new List();
                        _dlstimmg = (List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_mapnew.Get((Object) ("Archivio_Utenti_Immagini")))));
                        this.state = 21;
                        this.step44 = 1;
                        // Same bounds rule as the user loop: an empty image array skips straight
                        // to state 21.
                        this.limit44 = _dlstimmg.getSize() - 1;
                        _i = 0 ;
                        this.state = 34;
                        if (true) break;

                    case 34:
                        this.state = 21;
                        if ((step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44)) this.state = 16;
                        if (true) break;

                    case 35:
                        this.state = 34;
                        _i = ((int)(0 + _i + step44)) ;
                        if (true) break;

                    case 16:
                        this.state = 17;
                        _mapele = new Map();
                        _mapele = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_dlstimmg.Get((int) (_i)))));
                        if (true) break;

                    case 17:
                        this.state = 20;
                        // Only the first element with a given IDTab deletes that IDTab's stored
                        // images. For IDTab values 5, 5, 7, rows for 5 are deleted once, both 5
                        // images are inserted, then 7 is deleted and inserted.
                        if (_listdel.IndexOf(_mapele.Get((Object) ("IDTab")))==-1) {
                            this.state = 19;
                        }
                        if (true) break;

                    case 19:
                        this.state = 20;
                        parent.mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Archivio_Utenti_Immagini WHERE IDTab = ?",Common.ArrayToList(new Object[]{_mapele.Get((Object) ("IDTab"))}));
                        // Records the IDTab so later images with the same IDTab append instead of
                        // wiping the rows just inserted.
                        _listdel.Add(_mapele.Get((Object) ("IDTab")));
                        if (true) break;

                    case 20:
                        this.state = 35;
                        // Descrizione and Percorso go into the SQL text; ID, IDTab and Riga are
                        // bound in that order.
                        _nonqry = "INSERT INTO Archivio_Utenti_Immagini (ID, IDTab, Riga, Descrizione, Percorso) VALUES (?,?,?,"+syncservice._field_getstring(_mapele.Get((Object) ("Descrizione")))+","+syncservice._field_getstring(_mapele.Get((Object) ("Percorso")))+")";
                        parent.mostCurrent._main._ssql.ExecNonQuery2(_nonqry,Common.ArrayToList(new Object[]{_mapele.Get((Object) ("ID")),_mapele.Get((Object) ("IDTab")),_mapele.Get((Object) ("Riga"))}));
                        if (true) break;
                    case 21:
                        this.state = 22;
                        _dlstingr = new List();
                        _dlstingr = (List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_mapnew.Get((Object) ("Gestione_Abil_Utenti")))));
                        // Cleared so the permission pass starts with no IDTab marked. Otherwise an
                        // IDTab seen among the images would skip its permission delete.
                        _listdel.Clear();
                        this.state = 29;
                        this.step57 = 1;
                        // Inclusive bound as before; an empty permission array goes straight to
                        // state 29.
                        this.limit57 = _dlstingr.getSize() - 1;
                        _i = 0 ;
                        this.state = 36;
                        if (true) break;

                    case 36:
                        this.state = 29;
                        if ((step57 > 0 && _i <= limit57) || (step57 < 0 && _i >= limit57)) this.state = 24;
                        if (true) break;

                    case 37:
                        this.state = 36;
                        _i = ((int)(0 + _i + step57)) ;
                        if (true) break;

                    case 24:
                        this.state = 25;
                        _mapele = new Map();
                        _mapele = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_dlstingr.Get((int) (_i)))));
                        if (true) break;

                    case 25:
                        this.state = 28;
                        // Same first-occurrence rule as the images: each distinct IDTab clears its
                        // permission rows once before its first insert.
                        if (_listdel.IndexOf(_mapele.Get((Object) ("IDTab")))==-1) {
                            this.state = 27;
                        }
                        if (true) break;

                    case 27:
                        this.state = 28;
                        parent.mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Gestione_Abil_Utenti WHERE IDTab = ?",Common.ArrayToList(new Object[]{_mapele.Get((Object) ("IDTab"))}));
                        _listdel.Add(_mapele.Get((Object) ("IDTab")));
                        if (true) break;

                    case 28:
                        this.state = 37;
                        // Operazione and Abilitato are spliced into the text; ID, IDAzienda and
                        // IDTab fill the three placeholders.
                        _nonqry = "INSERT INTO Gestione_Abil_Utenti (ID, IDAzienda, IDTab, Operazione, Abilitato) VALUES (?,?,?,"+syncservice._field_getstring(_mapele.Get((Object) ("Operazione")))+","+syncservice._field_getboolean(_mapele.Get((Object) ("Abilitato")))+")";
                        parent.mostCurrent._main._ssql.ExecNonQuery2(_nonqry,Common.ArrayToList(new Object[]{_mapele.Get((Object) ("ID")),_mapele.Get((Object) ("IDAzienda")),_mapele.Get((Object) ("IDTab"))}));
                        if (true) break;
                    case 29:
                        // End of all loops; this merges with the download-failure path into the
                        // shared cleanup in state 30.
                        this.state = 30;
                        if (true) break;

                    case 30:
                        this.state = -1;
                        // Setting state -1 first means the next turn of the while loop hits case
                        // -1 and returns, ending the sub after the job is released.
                        _get._release();
                        // The completion call is queued through processBA rather than made
                        // directly, so the caller's ImportaUtenti_completed runs after this resume
                        // returns.
                        Common.CallSubDelayed(processBA, _callback, "ImportaUtenti_completed");
                        if (true) break;
                }
            }
        }
    }

    // Asks the server whether a log upload is requested for this device and, if so, sends the log file.
    public static class ResumableSub_ImportaRichiestaInvioLog extends BA.ResumableSub {
        public ResumableSub_ImportaRichiestaInvioLog(syncservice parent,Object CallBack) {
            this.parent = parent;
            this._callback = CallBack;
        }
        syncservice parent;
        Object _callback;
        httpjob _get = null;
        licenceform _getlm = null;
        String _sjson = "";
        logutils _loginvio = null;
        boolean _success = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _get = new httpjob();
                        _get._initialize(processBA, "", syncservice.getObject());
                        // The device serial id goes in the idDisp query parameter and also in the
                        // SerialID header.
                        _get._download(_webpath+"/Parametri/GetRichiesteLog/"+parent.mostCurrent._main._company_id+"?idDisp="+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
                        // 25000 ms timeout for the log-request check.
                        _get._getrequest().setTimeout((int) (25000));
                        _get._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
                        _get._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
                        _get._getrequest().SetHeader("SerialID",BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
                        _get._getrequest().SetHeader("Company",parent.mostCurrent._main._company_id);
                        _getlm = new licenceform();
                        _getlm._initialize(processBA, syncservice.getObject(), (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), BA.ObjectToString(_getlm));
                        _get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ", ""));
                        _get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
                        // On resume, state 15 takes the completed job from result[0].
                        Common.WaitFor("jobdone", processBA, this, (Object) (_get));
                        this.state = 15;
                        return;
                    case 15:
                        this.state = 1;
                        _get = (httpjob) result[0];
                        if (true) break;

                    case 1:
                        this.state = 14;
                        // A failed request goes to state 14, which only releases the job; nothing
                        // is uploaded.
                        if (_get._success) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _sjson = _get._getstring();
                        // Logs the raw reply in red whatever it holds.
                        Common.LogImpl("431588374","Risposta "+_sjson,Colors.Red);
                        if (true) break;

                    case 4:
                        this.state = 7;
                        // "N" or an empty body means no upload is wanted. Any other text, such as
                        // "S", falls through to state 7 and starts the upload.
                        if (_sjson.equals("N") || _sjson.equals("")) {
                            this.state = 6;
                        }
                        if (true) break;

                    case 6:
                        // no log requested: stop here
                        this.state = 7;
                        // Returns from resume right after releasing, so the upload states are
                        // never reached in this case.
                        _get._release();
                        if (true) return ;

                    case 7:
                        this.state = 8;
                        _loginvio = new logutils();
                        _loginvio._initialize(processBA, syncservice.getObject());
                        // inviofilelog starts the upload; the WaitFor below, with no sender
                        // filter, resumes at state 16 when inviofilelog_completed is raised.
                        _loginvio._inviofilelog();
                        Common.WaitFor("inviofilelog_completed", processBA, this, null);
                        this.state = 16;
                        return;
                    case 16:
                        this.state = 8;
                        // The completion event's first argument is taken as a Boolean upload
                        // result.
                        _success = (Boolean) result[0];
                        if (true) break;

                    case 8:
                        this.state = 13;
                        // Success goes to the empty state 10; failure goes to state 12, which logs
                        // the last exception.
                        if (_success) {
                            this.state = 10;
                        }
                        else {
                            this.state = 12;
                        }
                        if (true) break;

                    case 10:
                        this.state = 13;
                        if (true) break;

                    case 12:
                        this.state = 13;
                        // Logs the process's last recorded exception as text.
                        Common.LogImpl("431588390",BA.ObjectToString(Common.LastException(processBA)),0);
                        if (true) break;

                    case 13:
                        this.state = 14;
                        if (true) break;

                    case 14:
                        this.state = -1;
                        // Shared exit for a failed request and for a finished upload: the job is
                        // released and state -1 ends the sub on the next turn.
                        _get._release();
                        if (true) break;
                }
            }
        }
    }
}
