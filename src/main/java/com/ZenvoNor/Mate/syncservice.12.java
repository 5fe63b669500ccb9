/*
 * Downloads the device's warehouse movements from a web service into the local database, adjusts
 * stock for some of them, and then removes the movements the server reports as deleted. Each
 * download is a resumable sub: resume is re-entered after every WaitFor, and the state field picks
 * the next step, so all working values live in fields rather than locals. Company, device,
 * credentials, database and the fiscal array come from mostCurrent._main; new local IDs and stock
 * bookkeeping come from mostCurrent._utils. The outcome reaches the caller through a delayed
 * "ScaricaMovMagazzino_completed" call carrying _esitopositivo.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * Android Service whose static fields are shared by the resumable subs nested inside it; the subs
 * are static classes and reach service state only through these statics.
 */
public class syncservice extends Service {

	/**
	 * Prefixed to both request paths, so it must hold the server base before a download starts.
	 */
	public static String _webpath = "";
	/**
	 * Instance through which the subs read _main and _utils; it must be non-null whenever resume
	 * runs.
	 */
	static syncservice mostCurrent;
	/**
	 * Passed to the http jobs, to WaitFor and to utils calls, and used to store caught exceptions
	 * so the catch step can read them back with LastException.
	 */
	public static BA processBA;

	/**
	 * Start null; the resumable code reads them through mostCurrent rather than through parent.
	 */
	public main_2 _main = null;
	public utils _utils = null;

    /**
     * Two-phase download kept as a state machine: phase one fetches the movements, replaces them
     * locally, confirms each one and may adjust stock; phase two fetches deleted IDs, removes them
     * and confirms each one.
     */
    public static class ResumableSub_ScaricaMovMagazzino extends BA.ResumableSub {
        /**
         * Loop bounds and steps are fields because resume returns at each wait inside a loop; the
         * suffixes pair each limit with its step, and every step is set to 1, so all three loops
         * count upward.
         */
        int limit19;
        int limit31;
        int limit76;
        int step19;
        int step31;
        int step76;
        String _qry = "";
        /**
         * Stays false unless the whole movement list is processed without an exception; it is the
         * only value handed to the callback.
         */
        boolean _esitopositivo = false;
        httpjob _job = null;
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapjson = null;
        List _listmovmag = null;
        int _m = 0;
        Map _mapmovmag = null;
        /**
         * Boolean taken from result[0] after each confirmation wait.
         */
        boolean _succconf = false;
        /**
         * Set true before scanning the fiscal array and cleared on a match; when still true, the
         * movement changes stock.
         */
        boolean _ncassadiversa = false;
        int _c = 0;
        /**
         * Signed stock delta for the current movement.
         */
        double _qtamod = 0.0;
        long _idelem = 0L;
        httpjob _jobdel = null;
        List _listmovmagelim = null;
        int _i = 0;
        com.ZenvoNor.Mate.syncservice parent;
        /**
         * Target of the completion call made in the final step.
         */
        Object _callback;

        public ResumableSub_ScaricaMovMagazzino(com.ZenvoNor.Mate.syncservice parent,Object callback) {
            this.parent = parent;
            this._callback = callback;
        }

        /**
         * Runs steps until one returns to wait or the state reaches -1; an exception goes to
         * catchState when it is non-zero and is rethrown when it is zero.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                try {
                    switch (state) {
                        // Terminal state: the completion callback has already been sent.
                        case -1:
                            return;
                        case 0:
                            //C
                            this.state = 1;
                            // Reset on entry so a reused instance starts from a false outcome.
                            _qry = "";
                            _esitopositivo = false;
                            _job = new httpjob();
                            // getObject as the event target lets the jobdone WaitFor below match
                            // the event this job raises.
                            _job._initialize(processBA,"",com.ZenvoNor.Mate.syncservice.getObject());
                            // download the warehouse movements of this device
                            _job._download(_webpath+"/MovMagazzino/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
                            // 30000 milliseconds, so the request gives up after 30 seconds and
                            // then reports no success.
                            _job._getrequest().setTimeout(30000);
                            OkHttpClientWrapper.OkHttpRequest request = _job._getrequest();
                            // The User and PIN headers carry the login from _main with every
                            // request; the deletion request repeats them.
                            request.SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                            OkHttpClientWrapper.OkHttpRequest request1 = _job._getrequest();
                            request1.SetHeader("PIN",mostCurrent._main._accesso_pin);
                            // Parks the sub; on resume, step 55 takes the finished job from
                            // result[0] before the success check.
                            Common.WaitFor("jobdone", processBA, this, _job);
                            this.state = 55;
                            return;
                        case 1:
                            //if
                            this.state = 46;
                            // A failed download skips parsing and goes straight to the deletion
                            // phase, leaving _esitopositivo false.
                            if (_job._success) {
                                this.state = 3;
                            }
                            break;
                        case 3:
                            //C
                            this.state = 4;
                            _sjson = _job._getstring();
                            _json_p = new JSONParser();
                            _mapjson = new Map();
                            _listmovmag = new List();
                            break;
                        case 4:
                            //Try
                            this.state = 45;
                            // Opens the outer try: any exception from here through the end of the
                            // movement loop lands in step 44 and abandons the remaining movements.
                            this.catchState = 44;
                            this.state = 6;
                            break;
                        case 6:
                            //C
                            this.state = 7;
                            this.catchState = 44;
                            _json_p.Initialize(_sjson);
                            // The body must be a JSON object whose "Mov_Magazzino" entry is an
                            // array of movement objects.
                            _mapjson = _json_p.NextObject();
                            _listmovmag = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapjson.Get("Mov_Magazzino"));
                            break;
                        case 7:
                            //for
                            this.state = 42;
                            this.step19 = 1;
                            // For an empty array the limit is -1, so step 56 goes straight to step
                            // 42 and the run still counts as successful.
                            limit19 = _listmovmag.getSize()-1;
                            _m = 0;
                            this.state = 56;
                            break;
                        case 9:
                            //C
                            this.state = 10;
                            _mapmovmag = new Map();
                            _mapmovmag = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listmovmag.Get(_m));
                            // Deleting by server ID first means a movement downloaded again
                            // replaces its old row instead of adding a second one.
                            mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Mov_Magazzino WHERE ID = ?", Common.ArrayToList(new Object[]{_mapmovmag.Get("ID")}));
                            // IDLocale gets a fresh value from utils, Trasferito is fixed to '1',
                            // and some columns are written inline through the field helpers while
                            // the rest use placeholders; Data is formatted with dd/MM/yyyy and
                            // DataDocumento with yyyy/MM/dd.
                            _qry = "INSERT INTO [Mov_Magazzino] \t(IDLocale, ID, IDAzienda, Data, Ora, IDDocumento, TipoDoc, ProgressivoDoc, DataDocumento, nCassaDoc, nChiusuraDoc, IDCausale, IDEntita, DeviceEntita, RigaDocumento, Operazione, IDProdottoUniv, TipoProdotto, IDProdotto, CodProdotto, Descrizione, Segno, Qta, QtaMov, IDUm, Annullato, Trasferito) VALUES ( "+
                            BA.NumberToString(mostCurrent._utils._ottieninuovoid(processBA,"Mov_Magazzino","IDLocale"))+", ?, "+
                            "?, "+_field_getdate(BA.ObjectToString(_mapmovmag.Get("Data")),"dd/MM/yyyy")+", "+_field_getstring(_mapmovmag.Get("Ora"))+", ?, "+_field_getstring(_mapmovmag.Get("TipoDoc"))+
                            ", "+_field_getstring(_mapmovmag.Get("ProgressivoDoc"))+", "+_field_getdate(BA.ObjectToString(_mapmovmag.Get("DataDocumento")),"yyyy/MM/dd")+", ?, ?"+
                            ", ?, ?, "+_field_getstring(_mapmovmag.Get("DeviceEntita"))+
                            ", ?, "+_field_getstring(_mapmovmag.Get("Operazione"))+
                            ", ?, "+_field_getstring(_mapmovmag.Get("TipoProdotto"))+", ?"+
                            ", "+_field_getstring(_mapmovmag.Get("CodProdotto"))+", "+_field_getstring(_mapmovmag.Get("Descrizione"))+", "+_field_getstring(_mapmovmag.Get("Segno"))+
                            ", ?, ?, ?"+
                            ", "+_field_getboolean(_mapmovmag.Get("Annullato"))+", '1') ";
                            // The 13 bound values must stay in the same order as the 13 question
                            // marks in the query, starting with ID and ending with IDUm.
                            mostCurrent._main._ssql.ExecNonQuery2(_qry, Common.ArrayToList(new Object[]{
                                    _mapmovmag.Get("ID"), _mapmovmag.Get("IDAzienda"), _mapmovmag.Get("IDDocumento"),
                                    _mapmovmag.Get("nCassaDoc"), _mapmovmag.Get("nChiusuraDoc"), _mapmovmag.Get("IDCausale"),
                                    _mapmovmag.Get("IDEntita"), _mapmovmag.Get("RigaDocumento"), _mapmovmag.Get("IDProdottoUniv"),
                                    _mapmovmag.Get("IDProdotto"), _mapmovmag.Get("Qta"), _mapmovmag.Get("QtaMov"), _mapmovmag.Get("IDUm")}));
                            // Reports the movement's ID back and waits; step 58 reads the Boolean
                            // result.
                            _confermamovmagazzino(com.ZenvoNor.Mate.syncservice.getObject(),BA.ObjectToLongNumber(_mapmovmag.Get("ID")));
                            Common.WaitFor("confermamovmagazzino_completed", processBA, this, null);
                            this.state = 58;
                            return;
                        case 10:
                            //if
                            this.state = 41;
                            // Only confirmed movements go on to the register check and the stock
                            // adjustment; unconfirmed ones are still stored locally.
                            if (_succconf) {
                                this.state = 12;
                            }
                            break;
                        case 12:
                            //C
                            this.state = 13;
                            _ncassadiversa = true;
                            break;
                        case 13:
                            //Try
                            this.state = 26;
                            // Inner try: a failure while scanning the fiscal array goes to step 25
                            // and leaves the flag as it was before the failing entry.
                            this.catchState = 25;
                            this.state = 15;
                            break;
                        case 15:
                            //C
                            this.state = 16;
                            this.catchState = 25;
                            break;
                        case 16:
                            //for
                            this.state = 23;
                            this.step31 = 1;
                            // With an empty fiscal array the loop never runs and the flag stays
                            // true.
                            limit31 = mostCurrent._main._a_mis_fiscali.length-1;
                            _c = 0;
                            this.state = 59;
                            break;
                        case 18:
                            //C
                            this.state = 19;
                            break;
                        case 19:
                            //if
                            this.state = 22;
                            // the movement belongs to one of this device's fiscal registers
                            if ((int) BA.ObjectToNumber(_mapmovmag.Get("nCassaDoc"))==(int) Double.parseDouble(mostCurrent._main._a_mis_fiscali[_c])) {
                                this.state = 21;
                            }
                            break;
                        case 21:
                            //C
                            this.state = 22;
                            // The loop has no early exit, so every entry is checked. Both sides
                            // are truncated to int; for entries {"3","5"} and nCassaDoc 5 the flag
                            // clears and stock is left alone, while nCassaDoc 7 keeps it true.
                            _ncassadiversa = false;
                            break;
                        case 22:
                            //C
                            this.state = 60;
                            break;
                        case 23:
                            //C
                            this.state = 26;
                            break;
                        case 25:
                            //C
                            this.state = 26;
                            // Restores the outer catch so later failures again end in step 44.
                            this.catchState = 44;
                            break;
                        case 26:
                            //if
                            this.state = 40;
                            this.catchState = 44;
                            // Only movements whose nCassaDoc matched none of the fiscal entries
                            // change stock here.
                            if (_ncassadiversa) {
                                this.state = 28;
                            }
                            break;
                        case 28:
                            //C
                            this.state = 29;
                            _qtamod = 0.0;
                            // IDProdotto serves as the key for either table, depending on
                            // TipoProdotto.
                            _idelem = BA.ObjectToLongNumber(_mapmovmag.Get("IDProdotto"));
                            break;
                        case 29:
                            //if
                            this.state = 34;
                            // Any Segno other than "-" counts as positive; e.g. Segno "-" with Qta
                            // 2.5 gives -2.5, and Segno "+" with Qta -2 gives 2 because Abs drops
                            // the sign of Qta.
                            if (_mapmovmag.Get("Segno").equals("-")) {
                                this.state = 31;
                            }
                            else {
                                this.state = 33;
                            }
                            break;
                        case 31:
                            //C
                            this.state = 34;
                            _qtamod = -Common.Abs(BA.ObjectToNumber(_mapmovmag.Get("Qta")));
                            break;
                        case 33:
                            //C
                            this.state = 34;
                            _qtamod = Common.Abs(BA.ObjectToNumber(_mapmovmag.Get("Qta")));
                            break;
                        case 34:
                            //if
                            this.state = 39;
                            // "I" marks an ingredient, anything else a product
                            if (_mapmovmag.Get("TipoProdotto").equals("I")) {
                                this.state = 36;
                            }
                            else {
                                this.state = 38;
                            }
                            break;
                        case 36:
                            //C
                            this.state = 39;
                            // First the utils update for the item, then Esistenza changes by the
                            // delta for this point of sale's deposit with DevDeposito 'BO', and
                            // then utils receives the ID as a one-element list.
                            mostCurrent._utils._aggiornasoloimpegnatoingrediente(processBA,_idelem,_qtamod);
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Ingredienti_Depositi SET Esistenza = Esistenza + "+BA.NumberToString(_qtamod)+" WHERE IDTab = "+BA.NumberToString(_idelem)+" AND IDDeposito = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND DevDeposito = 'BO'");
                            mostCurrent._utils._aggiornatrasmettidisponibilitaingredienti(processBA,Common.ArrayToList(new long[]{_idelem}),false);
                            break;
                        case 38:
                            //C
                            this.state = 39;
                            mostCurrent._utils._aggiornasoloimpegnatoprodotto(processBA,_idelem,_qtamod);
                            // Same sequence as the ingredient branch, applied to Listino_Depositi
                            // and the product helpers.
                            mostCurrent._main._ssql.ExecNonQuery("UPDATE Listino_Depositi SET Esistenza = Esistenza + "+BA.NumberToString(_qtamod)+" WHERE IDTab = "+BA.NumberToString(_idelem)+" AND IDDeposito = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND DevDeposito = 'BO'");
                            mostCurrent._utils._aggiornatrasmettidisponibilitaprodotti(processBA,Common.ArrayToList(new long[]{_idelem}),false);
                            break;
                        case 39:
                            //C
                            this.state = 40;
                            break;
                        case 40:
                            //C
                            this.state = 41;
                            break;
                        case 41:
                            //C
                            this.state = 57;
                            break;
                        case 42:
                            //C
                            this.state = 45;
                            // Reached only after the loop test fails normally, so an exception in
                            // any movement keeps the outcome false.
                            _esitopositivo = true;
                            break;
                        case 44:
                            //C
                            this.state = 45;
                            this.catchState = 0;
                            // Logs the exception message, a newline and the raw response in red so
                            // the body that failed can be inspected.
                            Common.LogImpl("429622424",Common.LastException(processBA).getMessage()+BA.ObjectToString(Common.Chr(10))+_sjson,Colors.Red);
                            break;
                        case 45:
                            //C
                            this.state = 46;
                            this.catchState = 0;
                            break;
                        case 46:
                            //C
                            this.state = 47;
                            // The first job is released before the second is created; the deletion
                            // phase runs whether the first phase succeeded or not.
                            _job._release();
                            _jobdel = new httpjob();
                            _jobdel._initialize(processBA,"",com.ZenvoNor.Mate.syncservice.getObject());
                            // download the IDs of the movements deleted on the server
                            _jobdel._download(_webpath+"/MovMagazzino/Eliminati/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
                            // Same 30-second timeout and credential headers as the first request.
                            _jobdel._getrequest().setTimeout(30000);
                            OkHttpClientWrapper.OkHttpRequest requestDel = _jobdel._getrequest();
                            requestDel.SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                            OkHttpClientWrapper.OkHttpRequest requestDel1 = _jobdel._getrequest();
                            requestDel1.SetHeader("PIN",mostCurrent._main._accesso_pin);
                            Common.WaitFor("jobdone", processBA, this, _jobdel);
                            this.state = 61;
                            return;
                        case 47:
                            //if
                            this.state = 54;
                            if (_jobdel._success) {
                                this.state = 49;
                            }
                            break;
                        case 49:
                            //C
                            this.state = 50;
                            // A parse failure here jumps to the final step without logging, so the
                            // deletion loop is skipped but the callback is still sent.
                            this.catchState = 54;
                            _sjson = _jobdel._getstring();
                            _json_p = new JSONParser();
                            _listmovmagelim = new List();
                            _json_p.Initialize(_sjson);
                            // This body must be a top-level JSON array of movement IDs.
                            _listmovmagelim = _json_p.NextArray();
                            break;
                        case 50:
                            //for
                            this.state = 53;
                            this.step76 = 1;
                            limit76 = _listmovmagelim.getSize()-1;
                            _i = 0;
                            this.state = 62;
                            break;
                        case 52:
                            //C
                            this.state = 63;
                            // Each ID is logged, its local row is deleted, and the deletion is
                            // confirmed to the server before the loop moves on.
                            Common.LogImpl("429622449","Mov_Magazzino "+BA.ObjectToString(_listmovmagelim.Get(_i)),0);
                            mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Mov_Magazzino WHERE ID = ?", Common.ArrayToList(new Object[]{_listmovmagelim.Get(_i)}));
                            _confermamovmagazzino(com.ZenvoNor.Mate.syncservice.getObject(),BA.ObjectToLongNumber(_listmovmagelim.Get(_i)));
                            Common.WaitFor("confermamovmagazzino_completed", processBA, this, null);
                            this.state = 64;
                            return;
                        case 53:
                            //C
                            this.state = 54;
                            break;
                        case 54:
                            //C
                            this.state = -1;
                            this.catchState = 0;
                            _jobdel._release();
                            // Only the movement phase decides the value sent; the deletion phase
                            // does not change it.
                            Common.CallSubDelayed2(processBA,_callback,"ScaricaMovMagazzino_completed",_esitopositivo);
                            break;
                        case 55:
                            //C
                            this.state = 1;
                            // The finished job arrives in result[0] and replaces the field before
                            // step 1 checks its success.
                            _job = (httpjob) result[0];
                            break;
                        case 56:
                            //C
                            this.state = 42;
                            int step19 = this.step19;
                            // Shared loop test shape: with step 1 the body runs while the index is
                            // at most the limit, otherwise control leaves to the step after the
                            // loop.
                            if ((step19 > 0 && _m <= limit19) || (step19 < 0 && _m >= limit19)) {
                                this.state = 9;
                            }
                            break;
                        case 57:
                            //C
                            this.state = 56;
                            // Advances the movement index; step 56 then retests it.
                            _m = _m + 0 + this.step19;
                            break;
                        case 58:
                            //C
                            this.state = 10;
                            // Must be a Boolean, or the cast throws and step 44 ends the movement
                            // loop.
                            _succconf = (Boolean) result[0];
                            Common.LogImpl("429622386","",0);
                            break;
                        case 59:
                            //C
                            this.state = 23;
                            int step31 = this.step31;
                            if ((step31 > 0 && _c <= limit31) || (step31 < 0 && _c >= limit31)) {
                                this.state = 18;
                            }
                            break;
                        case 60:
                            //C
                            this.state = 59;
                            _c = _c + 0 + this.step31;
                            break;
                        case 61:
                            //C
                            this.state = 47;
                            // The finished deletion job replaces the field before its success
                            // check.
                            _jobdel = (httpjob) result[0];
                            break;
                        case 62:
                            //C
                            this.state = 53;
                            int step76 = this.step76;
                            if ((step76 > 0 && _i <= limit76) || (step76 < 0 && _i >= limit76)) {
                                this.state = 52;
                            }
                            break;
                        case 63:
                            //C
                            this.state = 62;
                            _i = _i + 0 + this.step76;
                            break;
                        case 64:
                            //C
                            this.state = 63;
                            // The deletion loop continues to the next ID whatever this
                            // confirmation reports.
                            _succconf = (Boolean) result[0];
                            Common.LogImpl("429622454","",0);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // A zero catchState means no try is active, so the exception leaves resume;
                    // otherwise execution continues at the catch step.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Holds the working fields for an anagraphic download (lists of data, contacts and addresses,
     * cursors, a payload and a second job); the class body declares only these fields and the
     * constructor.
     */
    public static class ResumableSub_ScaricaAnagrafiche extends BA.ResumableSub {
        int limit109;
        int limit22;
        int limit30;
        int limit54;
        int limit77;
        int step109;
        int step22;
        int step30;
        int step54;
        int step77;
        String _qry = "";
        boolean _esitopositivo = false;
        httpjob _job = null;
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapjson = null;
        List _listanag = null;
        List _listdati = null;
        List _listcontatti = null;
        List _listindirizzi = null;
        int _a = 0;
        Map _mapanagr = null;
        /**
         * Typed record from models, filled per anagraphic entry.
         */
        models._anagrafica_entitacontabili _an_enco = null;
        Map _mapandc = null;
        SQL.CursorWrapper _ecursor = null;
        Map _mapancont = null;
        Map _mapanind = null;
        int _e = 0;
        String _payload = "";
        httpjob _delanagr = null;
        String _res = "";
        JSONParser _jsonp = null;
        Map _myres = null;
        com.ZenvoNor.Mate.syncservice parent;
        Object _callback;

        /**
         * Stores the owning service and the object that receives the completion call.
         */
        public ResumableSub_ScaricaAnagrafiche(com.ZenvoNor.Mate.syncservice parent,Object callback) {
            this.parent = parent;
            this._callback = callback;
        }
    }

}
