/*
 * Uploads this company's and device's retail parameter rows from the local SQLite table to a cloud
 * endpoint, one HTTP POST per row, as an Android service. Invia_Retail_Param is a resumable state
 * machine: resume runs cases in turn, and each "if (true) break" leaves the switch so the while
 * loop enters the newly set state. It pauses once per row at WaitFor and returns to the framework.
 * It continues when the matching jobdone event supplies the finished job. Static processBA and
 * webpath and the main module's session values are shared by every upload.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * Started service hosting the upload routine; it exposes no binder.
 */
public class syncservice extends Service {

    static syncservice mostCurrent;
    /**
     * Process-level context passed to httpjob initialisation, WaitFor and CallSubDelayed2, so the
     * job's events and the final callback run in this service's process.
     */
    public static BA processBA;
    public main_2 _main = null;
    public httputils2service _httputils2service = null;

    /**
     * Base address of the cloud API; each upload appends "/Parametri/ParametriRT/" to it.
     */
    public static String _webpath = "";

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    /**
     * Handed to httpjob as the module that receives its jobdone event, which is how the WaitFor in
     * the upload loop is woken.
     */
    private static Class<?> getObject() {
        return syncservice.class;
    }

    // Sends every Tab_Retail_Param row of this company and device to the cloud as JSON,
    // then reports the outcome of the last upload to the callback.
    public static class ResumableSub_Invia_Retail_Param extends BA.ResumableSub {
        /**
         * Keeps the service instance for its module references and the optional caller to notify
         * when the loop ends.
         */
        public ResumableSub_Invia_Retail_Param(syncservice parent, Object callback) {
            this.parent = parent;
            this._callback = callback;
        }
        syncservice parent;
        Object _callback;

        SQL.CursorWrapper _retailcursor = null;
        /**
         * Zero-based index of the cursor row being sent.
         */
        int _d = 0;
        Map _mapret = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        boolean _esitopositivo = false;
        httpjob _job = null;
        /**
         * Loop bounds: step2 is set to 1 and limit2 to the last row index, so _d runs upward from
         * 0 to limit2.
         */
        int step2;
        int limit2;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;

                        _retailcursor = new SQL.CursorWrapper();
                        // Selects rows whose IDAzienda and IDDispSeriale match the current company
                        // id and device serial id, building the filter by string concatenation.
                        _retailcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Tab_Retail_Param WHERE IDAzienda = " + main_2._company_id + " AND IDDispSeriale = " + BA.NumberToString(main_2._disp_seriale_id)));
                        if (true) break;

                    case 1:
                        // loop over every row of the cursor
                        this.state = 10;
                        this.step2 = 1;
                        // For 3 rows limit2 is 2, so _d takes 0, 1 and 2; with no rows limit2 is
                        // -1 and the loop body never runs.
                        this.limit2 = (int) (_retailcursor.getRowCount()-1);
                        _d = 0;
                        this.state = 15;
                        if (true) break;

                    case 3:
                        this.state = 4;
                        // Moves to row _d and copies its columns into a fresh map whose keys are
                        // the JSON field names the endpoint receives.
                        _retailcursor.setPosition(_d);
                        _mapret = new Map();
                        _mapret.Initialize();
                        _mapret.Put((Object)("id"),(Object)(_retailcursor.GetLong("ID")));
                        _mapret.Put((Object)("idAzienda"),(Object)(_retailcursor.GetLong("IDAzienda")));
                        _mapret.Put((Object)("nCassa"),(Object)(_retailcursor.GetString("Prog_Cassa")));
                        _mapret.Put((Object)("depNegozio"),(Object)(_retailcursor.GetString("DepositoNegozio")));
                        _mapret.Put((Object)("IDIntFiscale"),(Object)(_retailcursor.GetLong("IDIntFiscale")));
                        _mapret.Put((Object)("IDDispSeriale"),(Object)(_retailcursor.GetLong("IDDispSeriale")));
                        _mapret.Put((Object)("seriale"),(Object)(_retailcursor.GetString("Seriale")));
                        _mapret.Put((Object)("metodo"),(Object)(_retailcursor.GetString("Metodo")));
                        _mapret.Put((Object)("saturnoSpool"),(Object)(_retailcursor.GetString("SaturnoSpool")));
                        _mapret.Put((Object)("registratore"),(Object)(_retailcursor.GetString("Registratore")));
                        _mapret.Put((Object)("progressivo_scontrini"),(Object)(_retailcursor.GetString("progressivo_scontrini")));
                        _mapret.Put((Object)("ritardo_cassa"),(Object)(_retailcursor.GetString("ritardo_cassa")));
                        _mapret.Put((Object)("RchSpool"),(Object)(_retailcursor.GetString("RchSpool")));
                        _mapret.Put((Object)("Rch_EXE"),(Object)(_retailcursor.GetString("Rch_EXE")));
                        _mapret.Put((Object)("RitardoSecondiScontrino"),(Object)(_retailcursor.GetString("RitardoSecondiScontrino")));
                        _mapret.Put((Object)("RitardoSecondiChiusuraFiscale"),(Object)(_retailcursor.GetString("RitardoSecondiChiusuraFiscale")));
                        _mapret.Put((Object)("RitardoSecondiFlussoGiorno"),(Object)(_retailcursor.GetString("RitardoSecondiFlussoGiorno")));
                        _mapret.Put((Object)("Registratore_Modello"),(Object)(_retailcursor.GetString("Registratore_Modello")));
                        _mapret.Put((Object)("NrPLU"),(Object)(_retailcursor.GetLong("NrPLU")));
                        _mapret.Put((Object)("Epson_EXE"),(Object)(_retailcursor.GetString("Epson_EXE")));
                        _mapret.Put((Object)("EpsonSpool"),(Object)(_retailcursor.GetString("EpsonSpool")));
                        _mapret.Put((Object)("Saturno_EXE"),(Object)(_retailcursor.GetString("Saturno_EXE")));
                        _mapret.Put((Object)("Flag_RCHXONXOFF"),(Object)(_retailcursor.GetString("Flag_RCHXONXOFF")));
                        _mapret.Put((Object)("Flag_EPSONXONXOFF"),(Object)(_retailcursor.GetString("Flag_EPSONXONXOFF")));
                        _mapret.Put((Object)("ScadenzaRevisioneFiscale"),(Object)(_retailcursor.GetString("ScadenzaRevisioneFiscale")));
                        _mapret.Put((Object)("Olivetti_EXE"),(Object)(_retailcursor.GetString("Olivetti_EXE")));
                        _mapret.Put((Object)("OlivettiSpool"),(Object)(_retailcursor.GetString("OlivettiSpool")));
                        _mapret.Put((Object)("Flag_OLIVETTIXONXOFF"),(Object)(_retailcursor.GetString("Flag_OLIVETTIXONXOFF")));
                        _mapret.Put((Object)("Flag_Totale_SuTavoli"),(Object)(_retailcursor.GetString("Flag_Totale_SuTavoli")));
                        _mapret.Put((Object)("Flag_FDiff_StpMatrice"),(Object)(_retailcursor.GetString("Flag_FDiff_StpMatrice")));
                        _mapret.Put((Object)("Flag_RicordaParamFatture"),(Object)(_retailcursor.GetString("Flag_RicordaParamFatture")));
                        _mapret.Put((Object)("Flag_EPSON_INT"),(Object)(_retailcursor.GetString("Flag_EPSON_INT")));
                        _mapret.Put((Object)("IndirizzoIP"),(Object)(_retailcursor.GetString("IndirizzoIP")));
                        _mapret.Put((Object)("IDPuntoVendita"),(Object)(_retailcursor.GetLong("IDPuntoVendita")));
                        // These columns are read with GetInt and the IDs with GetLong, so they are
                        // serialised as numbers rather than strings.
                        _mapret.Put((Object)("ChiusuraConRiep"),(Object)(_retailcursor.GetInt("ChiusuraConRiep")));
                        _mapret.Put((Object)("LogScontrini"),(Object)(_retailcursor.GetInt("LogScontrini")));
                        _mapret.Put((Object)("Matricola"),(Object)(_retailcursor.GetString("Matricola")));
                        _mapret.Put((Object)("Epson_NrStpFpMate"),(Object)(_retailcursor.GetInt("Epson_NrStpFpMate")));
                        _payload = "";
                        _jsongen = new JSONParser.JSONGenerator();
                        _jsongen.Initialize(_mapret);
                        // Pretty-prints the map with an indent of 1 to form the JSON body.
                        _payload = _jsongen.ToPrettyString((int) (1));
                        anywheresoftware.b4a.keywords.Common.LogImpl("431522880",_payload,0);
                        // Reset for every row, so the value reported at the end reflects only the
                        // last row's upload.
                        _esitopositivo = false;
                        _job = new httpjob();
                        _job._initialize(processBA,"",syncservice.getObject());
                        _job._poststring(_webpath+"/Parametri/ParametriRT/",_payload);
                        _job._getrequest().SetContentType("application/json");
                        // The request is configured after _poststring and before the wait, with a
                        // 15 * 1000 = 15000 ms timeout.
                        _job._getrequest().setTimeout((int) (15*1000));
                        // Credential and device headers come from the main module's session
                        // values.
                        _job._getrequest().SetHeader("Company",parent._main._company_id);
                        _job._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
                        _job._getrequest().SetHeader("PIN",parent._main._accesso_pin);
                        _job._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
                        // wait for the JobDone event of this job
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
                        // Returning here suspends the routine; when jobdone fires for _job, resume
                        // is called again with state 17 and the job in result.
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 4;
                        // The finished job arrives as the event's first argument.
                        _job = (httpjob) result[0];
                        if (true) break;

                    case 4:
                        this.state = 9;
                        // Success branches to case 6, failure to case 8; both then go to case 9.
                        if (_job._success) { 
                            this.state = 6;
                        }
                        else {
                            this.state = 8;
                        }if (true) break;

                    case 6:
                        this.state = 9;
                        _esitopositivo = true;
                        anywheresoftware.b4a.keywords.Common.LogImpl("431522899","RT aggiornato su cloud",anywheresoftware.b4a.keywords.Common.Colors.Green);
                         if (true) break;

                    case 8:
                        this.state = 9;
                        anywheresoftware.b4a.keywords.Common.LogImpl("431522902","Errore Invio",anywheresoftware.b4a.keywords.Common.Colors.Red);
                        // Logs the job's own error text joined with the last error recorded by the
                        // HTTP service.
                        anywheresoftware.b4a.keywords.Common.LogImpl("431522903",_job._errormessage+parent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
                         if (true) break;

                    case 9:
                        this.state = 16;
                        // Each job is released after its outcome is logged and before the index
                        // advances.
                        _job._release();
                        if (true) break;
                    case 10:
                        this.state = 11;
                        // Reached once after the loop ends, whether zero rows or every row was
                        // processed.
                        _retailcursor.Close();
                        if (true) break;

                    case 11:
                        this.state = 14;
                        // Without a callback the routine ends silently.
                        if (_callback!= null) { 
                            this.state = 13;
                        };
                        if (true) break;

                    case 13:
                        this.state = 14;
                        // Posts the outcome to the caller's Invia_Retail_Param_completed sub as a
                        // queued event. With no rows the value passed is false.
                        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callback,"Invia_Retail_Param_completed",(Object)(_esitopositivo));
                        if (true) break;

                    case 14:
                        // State -1 makes the next pass of the while loop hit case -1 and return
                        // for good.
                        this.state = -1;
                        if (true) break;
                    case 15:
                        // loop condition
                        this.state = 10;
                        int step17 = this.step2;
                        int limit17 = this.limit2;
                        // Because step2 is 1, only the upward test applies: rows remain while _d
                        // is at most limit2, otherwise state 10 closes the cursor.
                        if ((step17 > 0 && _d <= limit17) || (step17 < 0 && _d >= limit17)) this.state = 3;
                        if (true) break;
                    case 16:
                        this.state = 15;
                        // Advances to the next row after the current job is released, then goes
                        // back to the loop test.
                        _d = _d + 0 + this.step2;
                        if (true) break;
                }
            }
        }
    }
}
