/*
 * Downloads a company's configuration and product tables from a cloud endpoint and imports them
 * into the local SQLite database, then runs the sync service's follow-up imports. The activity
 * holds the UI parts the import drives (a panel, two progress bars, the settings tab host), and
 * its static mostCurrent and processBA are what the nested resumable sub uses to reach them. The
 * resumable sub is a state machine: each case sets the next state, and a WaitFor returns control
 * until an event re-enters resume with its results in os. Tables are fetched one at a time in list
 * order, then users, price list, the two Tabacchi imports and parameter sync run in fixed order,
 * and only then is the UI re-enabled and _importato set.
 */
package com.ZenvoNor.Mate;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

/**
 * Activity whose static mostCurrent instance is read by the resumable import to update its
 * widgets, so that instance must be initialized before the import runs.
 */
public class utility extends Activity implements B4AActivity {
    /**
     * Set to true when the import reaches its final state, whether or not errors occurred; it
     * stays unchanged if the user declines the confirmation prompt.
     */
    public static boolean _importato;
    /**
     * Current activity instance; every UI update in the import goes through it rather than through
     * a captured reference.
     */
    public static utility mostCurrent;
    /**
     * Process-wide BA used for WaitFor, message boxes and CallSub calls, so those keep working
     * across activity recreation.
     */
    public static BA processBA;
    /**
     * Activity-scoped BA passed to helpers that need the activity context, such as translation,
     * panel enabling and progress dialogs.
     */
    BA activityBA;
    /**
     * Panel disabled while the import runs and re-enabled when every step has finished.
     */
    public PanelWrapper _panelimportatabelle = null;
    /**
     * Overall progress bar, set to (_inx + 1) * 100 / _numtab after each table or sync step.
     */
    public ProgressBarWrapper _progressbar1 = null;
    /**
     * Indeterminate-style indicator shown when the import starts and hidden again after each table
     * and at the end.
     */
    public ProgressBarWrapper _progressbar2 = null;
    /**
     * Settings tab host disabled during the import so the user cannot leave the screen, and
     * enabled again at the end.
     */
    public TabHostWrapper _tabhst_settings = null;
    public main_2 _main = null;
    public utils _utils = null;
    public syncservice _syncservice = null;
    public dbutils _dbutils = null;

    /**
     * Holds the import's local variables as fields so their values survive between resume calls,
     * since each WaitFor returns from resume and a later event re-enters it with the saved state.
     */
    public static class ResumableSub_Importa_Listino_Cloud extends BA.ResumableSub {
        /**
         * Upper bound of the table loop, the last list index, computed once when the loop starts.
         */
        int limit151;
        /**
         * Loop step, always 1 here, so _i runs from 0 to limit151 inclusive.
         */
        int step151;
        /**
         * Dialog button code returned by the confirmation prompt and compared with
         * DialogResponse.POSITIVE.
         */
        int _result = 0;
        /**
         * Local opening time read before the import and written back afterwards, because
         * Flag_Azienda is itself one of the imported tables.
         */
        String _oraapert = "";
        String _orachius = "";
        String _annofiscale = "";
        SQL.CursorWrapper _ocursor = null;
        String _webpath = "";
        /**
         * Becomes true on any failed HTTP request or failed sync step and decides which final
         * message is shown; a JSON parse error alone does not set it.
         */
        boolean _importconerrori = false;
        List _lsttabelle = null;
        /**
         * Denominator of the progress bar: the number of listed tables plus the four sync steps
         * that follow.
         */
        int _numtab = 0;
        /**
         * Counts completed tables and steps for the progress bar; it advances independently of _i
         * and only for steps that actually ran.
         */
        int _inx = 0;
        int _i = 0;
        String _nometabella = "";
        httpjob _job = null;
        JSONParser _json = null;
        String _res = "";
        Map _mapl = null;
        /**
         * Result of the latest list-type sync step, reused for the price list and both Tabacchi
         * imports.
         */
        boolean _listsucc = false;
        SQL.CursorWrapper _tempcursor = null;
        /**
         * Result of InviaParametri; only when true is Sincronizza_Parametri called.
         */
        boolean _reqsucc = false;
        /**
         * Result of Sincronizza_Parametri, only logged and never used to flag errors.
         */
        boolean _rsucc = false;

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                try {
                    // An exception inside the switch is caught below and, when catchState is set,
                    // redirects execution to that state instead of propagating.
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            continue;
                        case 1:
                            // With a user logged in, the prompt is skipped and the import goes
                            // straight to setup.
                            state = 8;
                            if (main_2._accesso_id == 0L) {
                                state = 3;
                            }
                            continue;
                        case 3:
                            state = 4;
                            // Asks whether to proceed without a valid login, offering a positive
                            // and a cancel button, and then waits for msgbox_result; its first
                            // argument is the pressed button.
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Attenzione, senza l'accesso con un utente valido gli utenti ed il listino potrebbero non sincronizzarsi. Procedere comunque?"),
                                    BA.ObjectToCharSequence(main_2._applicationname),
                                    "PROCEDI", "", "Annulla",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                            (Bitmap) Common.Null), processBA, true);
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            // Resume will re-enter at the state that stores the button result
                            // before checking it.
                            state = 108;
                            return;
                        case 4:
                            state = 7;
                            // Any answer other than the positive button ends the import.
                            if (_result != Common.DialogResponse.POSITIVE) {
                                state = 6;
                            }
                            continue;
                        // Returning without a WaitFor ends the sub here, before any UI change, so
                        // the panel and tab host stay as they were and _importato is not set.
                        case 6:
                            state = 7;
                            return;
                        case 7:
                            state = 8;
                            continue;
                        case 8:
                            state = 9;
                            // Progress is reset, the indicator shown, and the panel disabled, the
                            // counterpart of the call with true once all steps finish.
                            mostCurrent._progressbar1.setProgress(0);
                            mostCurrent._progressbar2.setVisible(true);
                            dbutils._abilitapanel(mostCurrent.activityBA, mostCurrent._panelimportatabelle, false);
                            // These start empty so that, if the company has no Flag_Azienda row,
                            // empty strings are what get written back at the end.
                            _oraapert = "";
                            _orachius = "";
                            _annofiscale = "";
                            _ocursor = new SQL.CursorWrapper();
                            // Reads the current hours and fiscal year for the company before the
                            // import overwrites Flag_Azienda.
                            _ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT OraApertura, OraChiusura, Anno FROM Flag_Azienda WHERE IdAzienda = "
                                            + main_2._company_id));
                            continue;
                        case 9:
                            state = 12;
                            // Only the first row is read when a matching row exists; otherwise the
                            // three values stay empty.
                            if (_ocursor.getRowCount() != 0) {
                                state = 11;
                            }
                            continue;
                        case 11:
                            state = 12;
                            _ocursor.setPosition(0);
                            _oraapert = _ocursor.GetString("OraApertura");
                            _orachius = _ocursor.GetString("OraChiusura");
                            _annofiscale = _ocursor.GetString("Anno");
                            continue;
                        case 12:
                            state = 13;
                            // The cursor is closed on both paths before the endpoint is chosen.
                            _ocursor.Close();
                            _webpath = "";
                            continue;
                        case 13:
                            // pick the cloud endpoint for the company
                            state = 34;
                            // Company ids are compared as strings with the numbers converted by
                            // NumberToString. Branches are tested in order, so a company matching
                            // an earlier id takes that endpoint even when the _pers_casio flag is
                            // set.
                            if (main_2._company_id.equals(BA.NumberToString(46))
                                    || main_2._company_id.equals(BA.NumberToString(47))) {
                                state = 15;
                            } else if (main_2._company_id.equals(BA.NumberToString(1))) {
                                state = 17;
                            } else if (main_2._pers_casio
                                    || main_2._company_id.equals(BA.NumberToString(2250))) {
                                state = 19;
                            } else if (main_2._company_id.equals(BA.NumberToString(1148))
                                    || main_2._company_id.equals(BA.NumberToString(1128))) {
                                state = 21;
                            } else if (main_2._company_id.equals(BA.NumberToString(8))) {
                                state = 23;
                            } else if (main_2._company_id.equals(BA.NumberToString(101))) {
                                state = 25;
                            } else if (main_2._company_id.equals(BA.NumberToString(1140))) {
                                state = 27;
                            } else if (main_2._company_id.equals(BA.NumberToString(67))) {
                                state = 29;
                            } else if (main_2._company_id.equals(BA.NumberToString(58))) {
                                state = 31;
                            } else {
                                // Any company not matched above uses the base endpoint with no
                                // path suffix.
                                state = 33;
                            }
                            continue;
                        case 15:
                            state = 34;
                            // Base address plus a per-company path; the table request appends
                            // /API/tables_json/get_table.aspx to whichever value is chosen here.
                            _webpath = "https://203.0.113.10/DEMOCLOUD";
                            continue;
                        case 17:
                            state = 34;
                            _webpath = "https://203.0.113.10/CLIENTEA";
                            continue;
                        case 19:
                            state = 34;
                            _webpath = "https://203.0.113.10/CLIENTEB";
                            continue;
                        case 21:
                            state = 34;
                            _webpath = "https://203.0.113.10/CLIENTEC";
                            continue;
                        case 23:
                            state = 34;
                            _webpath = "https://203.0.113.10/DEMOFOOD";
                            continue;
                        case 25:
                            state = 34;
                            _webpath = "https://203.0.113.10/DBII";
                            continue;
                        case 27:
                            state = 34;
                            _webpath = "https://203.0.113.10/CLIENTED";
                            continue;
                        case 29:
                            state = 34;
                            _webpath = "https://203.0.113.10/CLIENTEE";
                            continue;
                        case 31:
                            state = 34;
                            _webpath = "https://203.0.113.10/DBV";
                            continue;
                        case 33:
                            state = 34;
                            _webpath = "https://203.0.113.10";
                            continue;
                        case 34:
                            state = 35;
                            // The error flag and list are rebuilt on every run, so a repeated
                            // import starts clean.
                            _importconerrori = false;
                            _lsttabelle = new List();
                            _lsttabelle.Initialize();
                            // Tables are imported in exactly this order, one request each; a name
                            // that appears more than once is fetched and imported again each time
                            // it appears.
                            _lsttabelle.Add("Tab_Categorie");
                            _lsttabelle.Add("Tab_Categorie_Descrizioni");
                            _lsttabelle.Add("Tab_Categorie_Gestione");
                            _lsttabelle.Add("Tab_Categorie_Variazioni");
                            _lsttabelle.Add("Tab_Ingredienti");
                            _lsttabelle.Add("Tab_Ingredienti_Cat");
                            _lsttabelle.Add("Tab_Ingredienti_Descrizioni");
                            _lsttabelle.Add("Tab_PersProdotti");
                            _lsttabelle.Add("Tab_PersProdotti_Descrizioni");
                            _lsttabelle.Add("Tab_SottoCategorie");
                            _lsttabelle.Add("Tab_SottoCategorie_Descrizioni");
                            _lsttabelle.Add("Tab_TipiMultiGusto_Descrizioni");
                            _lsttabelle.Add("Tab_TipiMultiGusto_Gestione");
                            _lsttabelle.Add("Tab_TipiMultiGusto_PrzMenuFissi");
                            _lsttabelle.Add("Tab_TipiPersonalizzazioni");
                            _lsttabelle.Add("Tab_TipiPersonalizzazioni_Descrizioni");
                            _lsttabelle.Add("Tab_TipiVariazioni");
                            _lsttabelle.Add("Tab_TipiVariazioni_Descrizioni");
                            _lsttabelle.Add("Tab_TipiVariazioni_Gestione");
                            _lsttabelle.Add("Tab_DispositiviApp");
                            _lsttabelle.Add("Tab_UnitaMisura_Gestione");
                            _lsttabelle.Add("Gestione_Personalizzazioni");
                            _lsttabelle.Add("Gestione_Variazioni");
                            _lsttabelle.Add("Anagrafica_EntitaContabili");
                            _lsttabelle.Add("Tab_Stampanti");
                            _lsttabelle.Add("Tab_Stampanti_Descrizioni");
                            _lsttabelle.Add("Tab_Stampanti_Gestione");
                            _lsttabelle.Add("Fis_azienda");
                            _lsttabelle.Add("Flag_Azienda");
                            _lsttabelle.Add("Tab_TipiFidelity");
                            _lsttabelle.Add("Tab_TipiFidelity_Descrizioni");
                            _lsttabelle.Add("Tab_TipiFidelity_Gestione");
                            _lsttabelle.Add("Tab_TipiFidelity_SogliePremi");
                            _lsttabelle.Add("Archivio_DispositiviSeriali");
                            _lsttabelle.Add("Gestione_Listini");
                            _lsttabelle.Add("Archivio_Fidelity");
                            _lsttabelle.Add("Tab_TipiFidelity_Gestione");
                            _lsttabelle.Add("Mag_Parametri");
                            _lsttabelle.Add("Tab_Ingredienti_Magazzino");
                            _lsttabelle.Add("Tab_Ingredienti_Consumi");
                            _lsttabelle.Add("Tab_Ingredienti_Depositi");
                            _lsttabelle.Add("Tab_TipiPersonalizzazioni_Gestione");
                            _lsttabelle.Add("Tab_IVA");
                            _lsttabelle.Add("Tab_IVA_Descrizioni");
                            _lsttabelle.Add("Tab_RepartiReg");
                            _lsttabelle.Add("Tab_RepartiReg_Gestione");
                            _lsttabelle.Add("Tab_RepartiReg_Descrizioni");
                            _lsttabelle.Add("Tab_Allergeni");
                            _lsttabelle.Add("Tab_Allergeni_Descrizioni");
                            _lsttabelle.Add("Tab_Allergeni_Immagini");
                            _lsttabelle.Add("Tab_Ingredienti_Allergeni");
                            _lsttabelle.Add("Tab_Nazioni");
                            _lsttabelle.Add("Tab_Nazioni_Descrizioni");
                            _lsttabelle.Add("GYB_TabParametri");
                            _lsttabelle.Add("Tab_IVA_Gestione");
                            _lsttabelle.Add("Tab_TipiPagamento");
                            _lsttabelle.Add("Tab_TipiPagamento_Descrizioni");
                            _lsttabelle.Add("Tab_TipiPagamento_Immagini");
                            _lsttabelle.Add("Tab_TipiPagamento_Rate");
                            _lsttabelle.Add("Tab_TipiPagamento_Gestione");
                            _lsttabelle.Add("AnEntCont_DatiContabili");
                            _lsttabelle.Add("Tab_FasceOrarieAsporto");
                            _lsttabelle.Add("Tab_TipiMultiGusto_Prodotti");
                            _lsttabelle.Add("ListiniPrezzi_Testa");
                            _lsttabelle.Add("Tab_Lingue");
                            _lsttabelle.Add("Tab_TipiMultiGusto");
                            _lsttabelle.Add("Tab_SoglieVariazioni");
                            _lsttabelle.Add("Tab_SoglieVariazioni_Descrizioni");
                            _lsttabelle.Add("Tab_SoglieVariazioni_Gestione");
                            _lsttabelle.Add("Tab_Ingredienti_Gestione");
                            _lsttabelle.Add("Tab_TipiSocieta");
                            _lsttabelle.Add("Tab_TipiSocieta_Descrizioni");
                            _lsttabelle.Add("Tab_TipiSocieta_Gestione");
                            _lsttabelle.Add("Tab_SpeseTrasporto");
                            _lsttabelle.Add("Tab_SpeseTrasporto_Descrizioni");
                            _lsttabelle.Add("Tab_SpeseTrasporto_Gestione");
                            _lsttabelle.Add("Tab_SpeseTrasporto_Soglie");
                            _lsttabelle.Add("Tab_SpeseTrasporto_IndirizziZona");
                            _lsttabelle.Add("FatEl_TabParametri");
                            _lsttabelle.Add("Tab_PuntiPreparazione");
                            _lsttabelle.Add("Tab_PuntiPreparazione_Descrizioni");
                            _lsttabelle.Add("Tab_PuntiPreparazione_Gestione");
                            _lsttabelle.Add("Tab_PuntiPreparazione_Monitor");
                            _lsttabelle.Add("Tab_UscitePortate");
                            _lsttabelle.Add("Tab_UscitePortate_Descrizioni");
                            _lsttabelle.Add("Tab_UscitePortate_Gestione");
                            _lsttabelle.Add("Tab_UnitaMisura");
                            _lsttabelle.Add("Tab_UnitaMisura_Descrizioni");
                            _lsttabelle.Add("Tab_UnitaMisura_Gestione");
                            _lsttabelle.Add("Tab_CategorieIngredienti");
                            _lsttabelle.Add("Tab_CategorieIngredienti_Descrizioni");
                            _lsttabelle.Add("Tab_CategorieIngredienti_Gestione");
                            _lsttabelle.Add("Tab_CategorieIngredienti_Immagini");
                            _lsttabelle.Add("Tab_SupplementiOrdine");
                            _lsttabelle.Add("Tab_SupplementiOrdine_Descrizioni");
                            _lsttabelle.Add("Tab_SupplementiOrdine_Immagini");
                            _lsttabelle.Add("Tab_SupplementiOrdine_Gestione");
                            _lsttabelle.Add("Archivio_Rivenditori");
                            _lsttabelle.Add("Tab_ServiziAgg");
                            _lsttabelle.Add("Tab_ServiziAgg_Descrizioni");
                            _lsttabelle.Add("Tab_ServiziAgg_Edizioni");
                            _lsttabelle.Add("Tab_ServiziAgg_Gestione");
                            _lsttabelle.Add("Tab_ServiziAgg_Immagini");
                            _lsttabelle.Add("Tab_ServiziAgg_Iscritti");
                            // the tables plus the four sync steps run afterwards
                            _numtab = _lsttabelle.getSize() + 4;
                            _inx = 0;
                            continue;
                        case 35:
                            state = 63;
                            step151 = 1;
                            // Together with cases 109 and 110 this forms a for loop over indexes 0
                            // through size - 1; state 63, the sync steps, is where the loop exits.
                            limit151 = _lsttabelle.getSize() - 1;
                            _i = 0;
                            state = 109;
                            continue;
                        case 37:
                            state = 38;
                            // Posts the company id and table name as form data and waits for
                            // jobdone; the completed job arrives as os[0] at the re-entry state.
                            _nometabella = BA.ObjectToString(_lsttabelle.Get(_i));
                            _job = new httpjob();
                            _job._initialize(processBA, "", utility.getObject());
                            _job._poststring(_webpath + "/API/tables_json/get_table.aspx",
                                    "company=" + main_2._company_id + "&table=" + _nometabella);
                            // A 10000 ms timeout; a request that times out arrives with _success
                            // false and takes the failure branch.
                            _job._getrequest().setTimeout(10000);
                            Common.WaitFor("jobdone", processBA, this, _job);
                            state = 111;
                            return;
                        case 38:
                            state = 62;
                            // A successful request goes on to parsing; a failed one goes to the
                            // error branch, and both paths rejoin at the progress update.
                            if (_job._success) {
                                state = 40;
                            } else {
                                state = 61;
                            }
                            continue;
                        case 40:
                            state = 41;
                            _json = new JSONParser();
                            // The body is read into _res before the job is released, so the later
                            // steps only use the string.
                            _res = _job._getstring();
                            _job._release();
                            continue;
                        case 41:
                            state = 44;
                            // Only this table name triggers the extra log entry; processing then
                            // continues as for every other table.
                            if (_nometabella.equals("Tab_SpeseTrasporto_IndirizziZona")) {
                                state = 43;
                            }
                            continue;
                        case 43:
                            state = 44;
                            Common.LogImpl("421758155", "", 0);
                            continue;
                        case 44:
                            state = 47;
                            // An empty JSON array is treated as "no rows": the local table is
                            // emptied rather than left as it was.
                            if (_res.equals("[]")) {
                                state = 46;
                            }
                            continue;
                        case 46:
                            // empty table on the cloud: clear the local one and go to the next table
                            state = 47;
                            // Progress and _inx are advanced here because this path jumps straight
                            // to the next loop index and bypasses the shared progress update.
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            main_2._ssql.ExecNonQuery("DELETE FROM " + _nometabella);
                            Common.LogImpl("421758164", _nometabella + " - vuota su cloud", 0);
                            _inx++;
                            state = 110;
                            continue;
                        case 47:
                            state = 50;
                            // A blank body is different from "[]": the local table is left
                            // untouched, a translated toast names the table, and the loop moves on
                            // without flagging an error.
                            if (_res.trim().equals("")) {
                                state = 49;
                            }
                            continue;
                        case 49:
                            state = 50;
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(mostCurrent.activityBA,
                                    "Impossibile importare ", main_2._linguamate) + _nometabella), false);
                            _inx++;
                            state = 110;
                            continue;
                        case 50:
                            state = 51;
                            // Wraps the array in an object keyed by the table name so NextObject
                            // yields a one-entry Map; for Tab_IVA a body of [{"Id":1}] becomes {
                            // "Tab_IVA": [{"Id":1}] followed by a newline and a closing brace.
                            _res = "{  \"" + _nometabella + "\": " + _res
                                    + BA.ObjectToString(Common.Chr(10)) + " }";
                            // The catch region is opened here, before parsing. A body that is not
                            // valid JSON is therefore handled at case 55.
                            catchState = 55;
                            _json.Initialize(_res);
                            _mapl = new Map();
                            _mapl = _json.NextObject();
                            continue;
                        case 51:
                            state = 56;
                            // The catch target stays at 55 while the import runs, so a failure
                            // while writing rows also ends up at the JSON error toast.
                            catchState = 55;
                            state = 53;
                            continue;
                        case 53:
                            state = 56;
                            catchState = 55;
                            // Writes the parsed rows for this table into the local database using
                            // the table name as the key in _mapl.
                            dbutils._importjson(mostCurrent.activityBA, _nometabella, _mapl, main_2._ssql);
                            continue;
                        case 55:
                            // Reached through the catch block, which has already stored the
                            // exception with setLastException; the table is skipped with a toast
                            // and the loop continues without setting the error flag.
                            state = 56;
                            catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(mostCurrent.activityBA,
                                    "Errore formato json ", main_2._linguamate) + _nometabella), false);
                            continue;
                        case 56:
                            state = 59;
                            // Clearing catchState here means later exceptions in the loop
                            // propagate out of resume instead of jumping back to the toast.
                            catchState = 0;
                            // Runs after both a successful import and a parse failure of this
                            // table, marking every local row with Modificato = 'A'.
                            if (_nometabella.equals("Anagrafica_EntitaContabili")) {
                                state = 58;
                            }
                            continue;
                        case 58:
                            state = 59;
                            main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Modificato = 'A'");
                            continue;
                        case 59:
                            state = 62;
                            continue;
                        case 61:
                            state = 62;
                            // HTTP failure: the error flag is set and the job released, but the
                            // loop does not stop; the remaining tables are still requested.
                            mostCurrent._progressbar2.setVisible(false);
                            dbutils._abilitapanel(mostCurrent.activityBA, mostCurrent._panelimportatabelle, false);
                            mostCurrent._tabhst_settings.setEnabled(false);
                            _importconerrori = true;
                            _job._release();
                            Common.LogImpl("421758220", "IMPORT CON ERRORI TABELLA : " + _nometabella,
                                    Common.Colors.Green);
                            continue;
                        case 62:
                            state = 110;
                            // Shared end of an iteration for success, parse failure and HTTP
                            // failure, with the tab host kept disabled until the final state.
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            mostCurrent._progressbar2.setVisible(false);
                            mostCurrent._tabhst_settings.setEnabled(false);
                            _inx++;
                            continue;
                        case 63:
                            state = 66;
                            // Each sync step runs only while the sync service is not paused; a
                            // skipped step also skips its _inx increment, so the bar then stops
                            // short of 100.
                            if (!Common.IsPaused(processBA, syncservice.getObject())) {
                                state = 65;
                            }
                            continue;
                        case 65:
                            state = 66;
                            // Shows a progress dialog, calls ImportaUtenti on the sync service and
                            // waits for its completion event; the dialog is hidden and progress
                            // advanced when it arrives.
                            Common.ProgressDialogShow(mostCurrent.activityBA,
                                    BA.ObjectToCharSequence("Importazione utenti"));
                            Common.CallSubNew2(processBA, syncservice.getObject(), "ImportaUtenti",
                                    utility.getObject());
                            Common.WaitFor("importautenti_completed", processBA, this, null);
                            state = 112;
                            return;
                        case 66:
                            state = 73;
                            if (!Common.IsPaused(processBA, syncservice.getObject())) {
                                state = 68;
                            }
                            continue;
                        case 68:
                            state = 69;
                            Common.ProgressDialogShow(mostCurrent.activityBA,
                                    BA.ObjectToCharSequence("Importazione listino"));
                            // The extra true argument is passed through to Importa_Listino; the
                            // boolean returned with the completion event goes into _listsucc.
                            Common.CallSubNew3(processBA, syncservice.getObject(), "Importa_Listino",
                                    utility.getObject(), true);
                            Common.WaitFor("importa_listino_completed", processBA, this, null);
                            state = 113;
                            return;
                        case 69:
                            state = 72;
                            // A failed price-list import flags errors and logs, but the following
                            // steps still run.
                            if (!_listsucc) {
                                state = 71;
                            }
                            continue;
                        case 71:
                            state = 72;
                            _importconerrori = true;
                            Common.LogImpl("421758252", "IMPORT CON ERRORI TABELLA : Importazione",
                                    Common.Colors.Green);
                            continue;
                        case 72:
                            state = 73;
                            Common.ProgressDialogHide();
                            _inx++;
                            // After the tables, _inx is 104; the user import makes it 105 and this
                            // step 106, so progress becomes 107 * 100 / 108 = 99.
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            continue;
                        case 73:
                            state = 80;
                            if (!Common.IsPaused(processBA, syncservice.getObject())) {
                                state = 75;
                            }
                            continue;
                        case 75:
                            state = 76;
                            // Unlike the two steps before it, no progress dialog is shown for the
                            // two Tabacchi imports.
                            Common.CallSubNew2(processBA, syncservice.getObject(), "Importa_TabacchiCategorie",
                                    utility.getObject());
                            Common.WaitFor("importa_tabacchicategorie_completed", processBA, this, null);
                            state = 114;
                            return;
                        case 76:
                            state = 79;
                            if (!_listsucc) {
                                state = 78;
                            }
                            continue;
                        case 78:
                            state = 79;
                            _importconerrori = true;
                            continue;
                        case 79:
                            state = 80;
                            _inx++;
                            // _inx becomes 107 here, giving 108 * 100 / 108 = 100; the filter step
                            // then gives 109 * 100 / 108 = 100.9, truncated to 100.
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            continue;
                        case 80:
                            state = 87;
                            if (!Common.IsPaused(processBA, syncservice.getObject())) {
                                state = 82;
                            }
                            continue;
                        case 82:
                            state = 83;
                            Common.CallSubNew2(processBA, syncservice.getObject(), "Importa_TabacchiFiltri",
                                    utility.getObject());
                            Common.WaitFor("importa_tabacchifiltri_completed", processBA, this, null);
                            state = 115;
                            return;
                        case 83:
                            state = 86;
                            if (!_listsucc) {
                                state = 85;
                            }
                            continue;
                        case 85:
                            state = 86;
                            _importconerrori = true;
                            continue;
                        case 86:
                            state = 87;
                            _inx++;
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            continue;
                        case 87:
                            // restore the local opening hours and fiscal year overwritten by the import
                            state = 88;
                            // Parameters are bound with ?, so the empty strings left when no row
                            // was found are written as empty values.
                            main_2._ssql.ExecNonQuery2("UPDATE Flag_Azienda SET OraApertura = ?, OraChiusura = ?, Anno = ?"
                                    + " WHERE IdAzienda = " + main_2._company_id,
                                    Common.ArrayToList(new Object[]{_oraapert, _orachius, _annofiscale}));
                            _tempcursor = new SQL.CursorWrapper();
                            // Looks up the IP of the printer whose id is stored in
                            // main_2._idstampante, in the freshly imported printer table.
                            _tempcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("Select     Tab_Stampanti_Gestione.IndirizzoIp AS IP FROM         Tab_Stampanti_Gestione WHERE     Tab_Stampanti_Gestione.IDTab = '"
                                            + BA.NumberToString(main_2._idstampante) + "'"));
                            continue;
                        case 88:
                            state = 93;
                            // If the stored printer id no longer exists after the import, both its
                            // IP and its id are cleared rather than kept.
                            if (_tempcursor.getRowCount() != 0) {
                                state = 90;
                            } else {
                                state = 92;
                            }
                            continue;
                        case 90:
                            state = 93;
                            _tempcursor.setPosition(0);
                            main_2._ipstampante = _tempcursor.GetString("IP");
                            continue;
                        case 92:
                            state = 93;
                            main_2._ipstampante = "";
                            main_2._idstampante = 0L;
                            continue;
                        case 93:
                            state = 94;
                            // The IP is written to config.ini in the target directory under the
                            // key produced by NumberToString(7), and the printer id is saved as
                            // the IDStampanteCassa parameter; both run whether or not the lookup
                            // matched.
                            _tempcursor.Close();
                            utility._writeini(BA.NumberToString(7), main_2._ipstampante, main_2._targetdir,
                                    "config.ini");
                            utils._scriviparametro_tab(mostCurrent.activityBA, "IDStampanteCassa", 1,
                                    BA.NumberToString(main_2._idstampante));
                            continue;
                        case 94:
                            state = 101;
                            // Parameter sync is also skipped while the service is paused;
                            // InviaParametri must succeed before Sincronizza_Parametri is called.
                            if (!Common.IsPaused(processBA, syncservice.getObject())) {
                                state = 96;
                            }
                            continue;
                        case 96:
                            state = 97;
                            Common.CallSubNew2(processBA, syncservice.getObject(), "InviaParametri",
                                    utility.getObject());
                            Common.WaitFor("inviaparametri_completed", processBA, this, null);
                            state = 116;
                            return;
                        case 97:
                            state = 100;
                            if (_reqsucc) {
                                state = 99;
                            }
                            continue;
                        case 99:
                            state = 100;
                            Common.CallSubNew2(processBA, syncservice.getObject(), "Sincronizza_Parametri",
                                    utility.getObject());
                            Common.WaitFor("sincronizza_parametri_completed", processBA, this, null);
                            state = 117;
                            return;
                        case 100:
                            state = 101;
                            continue;
                        case 101:
                            state = 102;
                            // Reached on every path that gets this far, including after errors, so
                            // the UI is never left disabled once the sync steps finish.
                            mostCurrent._progressbar2.setVisible(false);
                            // The panel and the settings tab host are re-enabled.
                            dbutils._abilitapanel(mostCurrent.activityBA, mostCurrent._panelimportatabelle, true);
                            mostCurrent._tabhst_settings.setEnabled(true);
                            continue;
                        case 102:
                            state = 107;
                            // Only HTTP failures and failed list-type sync steps select the error
                            // message; parse errors and a failed parameter sync do not.
                            if (_importconerrori) {
                                state = 104;
                            } else {
                                state = 106;
                            }
                            continue;
                        case 104:
                            state = 107;
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Importazione terminata con errori, verificare la connessione ad Internet"),
                                    BA.ObjectToCharSequence(main_2._applicationname), processBA);
                            continue;
                        case 106:
                            state = 107;
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Importazione terminata"),
                                    BA.ObjectToCharSequence(main_2._applicationname), processBA);
                            continue;
                        case 107:
                            // Setting -1 ends the sub; _importato is set whether or not the import
                            // had errors.
                            state = -1;
                            utility._importato = true;
                            return;
                        case 108:
                            state = 4;
                            // Re-entry after the confirmation dialog: os[0] is the pressed button
                            // code.
                            _result = (Integer) os[0];
                            continue;
                        case 109:
                            state = 63;
                            // Standard for-loop test written for either step sign; with step151 =
                            // 1 it reads _i <= limit151.
                            if (step151 > 0 && _i <= limit151 || step151 < 0 && _i >= limit151) {
                                state = 37;
                            }
                            continue;
                        case 110:
                            state = 109;
                            // Advances the table index; every iteration, whichever path it took,
                            // comes back through here.
                            _i = _i + 0 + step151;
                            continue;
                        case 111:
                            state = 38;
                            // The completed job delivered by jobdone replaces the reference, and
                            // its _success is checked next.
                            _job = (httpjob) os[0];
                            continue;
                        case 112:
                            state = 66;
                            // The user import reports no result, so it is never treated as an
                            // error; the dialog is hidden and progress advanced.
                            Common.ProgressDialogHide();
                            _inx++;
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            continue;
                        case 113:
                            state = 69;
                            // os[0] is the boolean result of the price-list import.
                            _listsucc = (Boolean) os[0];
                            continue;
                        case 114:
                            state = 76;
                            // Same pattern as the price list: the result overwrites _listsucc and
                            // is also logged.
                            _listsucc = (Boolean) os[0];
                            Common.LogImpl("421758264", "Importa_TabacchiCategorie " + BA.ObjectToString(_listsucc),
                                    Common.Colors.Blue);
                            continue;
                        case 115:
                            state = 83;
                            _listsucc = (Boolean) os[0];
                            Common.LogImpl("421758275", "Importa_TabacchiFiltri " + BA.ObjectToString(_listsucc),
                                    Common.Colors.Blue);
                            continue;
                        case 116:
                            state = 97;
                            // os[0] is the boolean result of InviaParametri and decides whether
                            // Sincronizza_Parametri runs.
                            _reqsucc = (Boolean) os[0];
                            continue;
                        case 117:
                            state = 100;
                            // The result of Sincronizza_Parametri is logged only, with no effect
                            // on the final message.
                            _rsucc = (Boolean) os[0];
                            Common.LogImpl("421758316", BA.ObjectToString(_rsucc), 0);
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    // With no catch target set, the exception leaves resume; otherwise execution
                    // resumes at catchState on the next loop pass.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }
}
