/*
 * Runs the settings screen's cloud import through a B4A resumable state machine that pulls a fixed
 * list of up to 23 tables, then calls follow-up steps on the sync service. The import first reads
 * the company's row from Flag_Azienda and picks a base web path by company id. It then posts one
 * request per table and writes each JSON reply into the local database through dbutils. Last, it
 * restores the saved Flag_Azienda values, refreshes the printer IP, calls the sync service,
 * re-enables the UI and shows a summary. The nested subs reach the screen through the static
 * mostCurrent and processBA and share the database held in main_2._ssql; each WaitFor suspends the
 * sub until the named event resumes it.
 */
package com.ZenvoNor.Mate;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * Android Activity acting as a B4A activity; its statics let the nested resumable subs reach the
 * live screen and process context without holding an instance.
 */
public class utility extends Activity implements B4AActivity{
/**
 * Set to true only when the table import reaches its final state (case 233), whether or not errors
 * were recorded.
 */
public static boolean _importato;
/**
 * Read afresh at every step of the import, so widget calls go to whichever instance is current
 * when the sub resumes.
 */
public static utility mostCurrent;
/**
 * Process-level context handed to every WaitFor, CallSubNew2 and setLastException call in the
 * import.
 */
public static BA processBA;
/**
 * Activity-level context used for progress dialogs, word translation and the dbutils panel
 * toggling.
 */
BA activityBA;
/**
 * Disabled through dbutils._abilitapanel at the start of the import and enabled again only in case
 * 227.
 */
public PanelWrapper _panelimportatabelle = null;
/**
 * Shows overall progress as the percentage of the 23 tables handled so far, starting from 0.
 */
public ProgressBarWrapper _progressbar1 = null;
/**
 * Shown when the import starts and hidden after each table in case 192 and again at the end.
 */
public ProgressBarWrapper _progressbar2 = null;
/**
 * Disabled after every table request and re-enabled only once all follow-up sync steps finish.
 */
public TabHostWrapper _tabhst_settings = null;
public main_2 _main = null;
public utils _utils = null;
public syncservice _syncservice = null;
public dbutils _dbutils = null;

/**
 * Keeps all of the import's locals as fields, so their values survive each suspension between
 * resume calls; state picks the next step and catchState picks where an exception goes.
 */
public static class ResumableSub_Importa_TabelleParz_Cloud extends BA.ResumableSub {
    /**
     * Loop bounds for _i: step37 is set to 1 and limit37 to _numtab in case 27, and case 234 tests
     * them.
     */
    int limit37;
    int step37;
    /**
     * Table count, also the divisor for the progress percentage; 23 matches the _i tests in cases
     * 30 to 162.
     */
    int _numtab = 0;
    /**
     * These three hold the company's Flag_Azienda values read before the loop, because table 3
     * re-imports Flag_Azienda and case 210 writes them back; they stay empty if no row exists.
     */
    String _oraapert = "";
    String _orachius = "";
    String _annofiscale = "";
    SQL.CursorWrapper _ocursor = null;
    /**
     * Base URL picked in case 5; case 167 appends the table endpoint to it.
     */
    String _webpath = "";
    /**
     * Becomes true when a table request fails or a category or filter sync reports false, and
     * selects the final message in case 228.
     */
    boolean _importconerrori = false;
    /**
     * 1-based table index; it selects the table name and feeds the progress calculation.
     */
    int _i = 0;
    String _nometabella = "";
    httpjob _job = null;
    JSONParser _json = null;
    /**
     * Raw response body, later replaced by the wrapped JSON text built in case 177.
     */
    String _res = "";
    /**
     * Parsed object whose single key is the table name, passed on to dbutils._importjson.
     */
    Map _mapl = null;
    boolean _impfascorarsucc = false;
    /**
     * Shared by the category and filter syncs; the second result overwrites the first after the
     * first has been checked.
     */
    boolean _listsucc = false;
    SQL.CursorWrapper _tempcursor = null;
    /**
     * Holds the InviaParametri result that decides whether Sincronizza_Parametri runs; case 244
     * later overwrites it with the retail sync result.
     */
    boolean _reqsucc = false;
    boolean _rsucc = false;

    @Override
    public void resume(BA ba, Object[] os) throws Exception {
        // state machine: each "return" waits for an event, resumed with its results in os
        while (true) {
            // Every step runs inside this try, so an exception thrown by any step reaches the
            // catch below and is routed by catchState.
            try {
                switch (state) {
                    // Finished: any later resume returns at once.
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Fixed count: _i runs 1 to 23, and each value has a matching name test or
                        // skip below.
                        _numtab = 23;
                        utility.mostCurrent._progressbar1.setProgress(0);
                        utility.mostCurrent._progressbar2.setVisible(true);
                        // The import panel stays disabled for the whole run until case 227.
                        dbutils._abilitapanel(utility.mostCurrent.activityBA, utility.mostCurrent._panelimportatabelle, false);
                        // Defaults that remain when the company has no Flag_Azienda row, so case
                        // 210 would then write empty strings back.
                        _oraapert = "";
                        _orachius = "";
                        _annofiscale = "";
                        _ocursor = new SQL.CursorWrapper();
                        // Reads the company's opening time, closing time and year; the first
                        // CursorWrapper created above is replaced here.
                        _ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT OraApertura, OraChiusura, Anno FROM Flag_Azienda WHERE IdAzienda = "
                                        + main_2._company_id));
                        continue;
                    case 1:
                        state = 4;
                        // With no rows, case 3 is skipped and the three values keep their empty
                        // defaults.
                        if (_ocursor.getRowCount() != 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Only the first row is read, even if the query returns several.
                        _ocursor.setPosition(0);
                        _oraapert = _ocursor.GetString("OraApertura");
                        _orachius = _ocursor.GetString("OraChiusura");
                        _annofiscale = _ocursor.GetString("Anno");
                        continue;
                    case 4:
                        state = 5;
                        // Both branches meet here, so the cursor is closed whether or not a row
                        // was found.
                        _ocursor.Close();
                        _webpath = "";
                        continue;
                    case 5:
                        // choose the cloud path for the company
                        state = 26;
                        // company_id is a string, so each id is turned into its text form before
                        // comparing; the first match wins, e.g. company_id "47" leads to case 7.
                        if (main_2._company_id.equals(BA.NumberToString(46))
                                || main_2._company_id.equals(BA.NumberToString(47))) {
                            state = 7;
                        } else if (main_2._company_id.equals(BA.NumberToString(1))) {
                            state = 9;
                        } else if (main_2._pers_casio || main_2._company_id.equals(BA.NumberToString(2250))) {
                            state = 11;
                        } else if (main_2._company_id.equals(BA.NumberToString(1148))
                                || main_2._company_id.equals(BA.NumberToString(1128))) {
                            state = 13;
                        } else if (main_2._company_id.equals(BA.NumberToString(8))) {
                            state = 15;
                        } else if (main_2._company_id.equals(BA.NumberToString(101))) {
                            state = 17;
                        } else if (main_2._company_id.equals(BA.NumberToString(1140))) {
                            state = 19;
                        } else if (main_2._company_id.equals(BA.NumberToString(67))) {
                            state = 21;
                        } else if (main_2._company_id.equals(BA.NumberToString(58))) {
                            state = 23;
                        } else {
                            // Any id not listed falls to case 25, which uses the base path with no
                            // suffix.
                            state = 25;
                        }
                        continue;
                    case 7:
                        state = 26;
                        // Cases 7 to 25 only set the base path and all join at case 26; the table
                        // endpoint is appended later in case 167.
                        _webpath = "https://203.0.113.10/DEMOCLOUD";
                        continue;
                    case 9:
                        state = 26;
                        _webpath = "https://203.0.113.10/CLIENTE_A";
                        continue;
                    case 11:
                        state = 26;
                        _webpath = "https://203.0.113.10/CLIENTE_B";
                        continue;
                    case 13:
                        state = 26;
                        _webpath = "https://203.0.113.10/CLIENTE_C";
                        continue;
                    case 15:
                        state = 26;
                        _webpath = "https://203.0.113.10/DEMOFOOD";
                        continue;
                    case 17:
                        state = 26;
                        _webpath = "https://203.0.113.10/DBII";
                        continue;
                    case 19:
                        state = 26;
                        _webpath = "https://203.0.113.10/CLIENTE_D";
                        continue;
                    case 21:
                        state = 26;
                        _webpath = "https://203.0.113.10/CLIENTE_E";
                        continue;
                    case 23:
                        state = 26;
                        _webpath = "https://203.0.113.10/DBV";
                        continue;
                    case 25:
                        state = 26;
                        _webpath = "https://203.0.113.10";
                        continue;
                    case 26:
                        state = 27;
                        // Cleared once before the loop, so a single failure anywhere marks the
                        // whole run.
                        _importconerrori = false;
                        continue;
                    case 27:
                        // loop over the tables, _i from 1 to _numtab
                        state = 193;
                        step37 = 1;
                        limit37 = _numtab;
                        _i = 1;
                        // Jumps to the loop test; when the test fails, it goes to 193, the steps
                        // after the loop.
                        state = 234;
                        continue;
                    case 29:
                        state = 30;
                        // Blank at the start of each pass; exactly one of the following _i tests
                        // fills it or skips the table.
                        _nometabella = "";
                        continue;
                    case 30:
                        state = 35;
                        // Cases 30 to 164 form a chain of tests, one per index; e.g. _i = 7 fails
                        // every test except case 66, which sets ListiniPrezzi_Testa, and the chain
                        // then reaches 167.
                        if (_i == 1) {
                            state = 32;
                        }
                        continue;
                    case 32:
                        state = 35;
                        _nometabella = "Tab_DispositiviApp";
                        continue;
                    case 35:
                        state = 36;
                        continue;
                    case 36:
                        state = 41;
                        if (_i == 2) {
                            state = 38;
                        }
                        continue;
                    case 38:
                        state = 41;
                        _nometabella = "Fis_azienda";
                        continue;
                    case 41:
                        state = 42;
                        continue;
                    case 42:
                        state = 47;
                        if (_i == 3) {
                            state = 44;
                        }
                        continue;
                    case 44:
                        state = 47;
                        _nometabella = "Flag_Azienda";
                        continue;
                    case 47:
                        state = 48;
                        continue;
                    case 48:
                        state = 53;
                        if (_i == 4) {
                            state = 50;
                        }
                        continue;
                    case 50:
                        state = 53;
                        _nometabella = "Archivio_DispositiviSeriali";
                        continue;
                    case 53:
                        state = 54;
                        continue;
                    case 54:
                        state = 59;
                        if (_i == 5) {
                            state = 56;
                        }
                        continue;
                    case 56:
                        // table 5 is skipped
                        state = 59;
                        // Goes straight to the increment, so no request is sent and the progress
                        // bar is not updated for index 5.
                        state = 235;
                        continue;
                    case 59:
                        state = 60;
                        continue;
                    case 60:
                        state = 65;
                        if (_i == 6) {
                            state = 62;
                        }
                        continue;
                    case 62:
                        state = 65;
                        _nometabella = "Gestione_Listini";
                        continue;
                    case 65:
                        state = 66;
                        continue;
                    case 66:
                        state = 71;
                        if (_i == 7) {
                            state = 68;
                        }
                        continue;
                    case 68:
                        state = 71;
                        _nometabella = "ListiniPrezzi_Testa";
                        continue;
                    case 71:
                        state = 72;
                        continue;
                    case 72:
                        state = 77;
                        if (_i == 8) {
                            state = 74;
                        }
                        continue;
                    case 74:
                        state = 77;
                        _nometabella = "ListiniPrezzi_Coda";
                        continue;
                    case 77:
                        state = 78;
                        continue;
                    case 78:
                        state = 83;
                        if (_i == 9) {
                            state = 80;
                        }
                        continue;
                    case 80:
                        state = 83;
                        _nometabella = "Archivio_Fidelity";
                        continue;
                    case 83:
                        state = 84;
                        continue;
                    case 84:
                        state = 89;
                        if (_i == 10) {
                            state = 86;
                        }
                        continue;
                    case 86:
                        // table 10 is skipped
                        state = 89;
                        // Same shortcut as index 5: index 10 goes to the increment with no request
                        // or progress update.
                        state = 235;
                        continue;
                    case 89:
                        state = 90;
                        continue;
                    case 90:
                        state = 95;
                        if (_i == 11) {
                            state = 92;
                        }
                        continue;
                    case 92:
                        state = 95;
                        _nometabella = "Mag_Parametri";
                        continue;
                    case 95:
                        state = 96;
                        continue;
                    case 96:
                        state = 101;
                        if (_i == 12) {
                            state = 98;
                        }
                        continue;
                    case 98:
                        state = 101;
                        _nometabella = "GYB_TabParametri";
                        continue;
                    case 101:
                        state = 102;
                        continue;
                    case 102:
                        state = 107;
                        if (_i == 13) {
                            state = 104;
                        }
                        continue;
                    case 104:
                        state = 107;
                        _nometabella = "Tab_FasceOrarieAsporto";
                        continue;
                    case 107:
                        state = 108;
                        continue;
                    case 108:
                        state = 113;
                        if (_i == 14) {
                            state = 110;
                        }
                        continue;
                    case 110:
                        state = 113;
                        _nometabella = "Gestione_Abil_Utenti";
                        continue;
                    case 113:
                        state = 114;
                        continue;
                    case 114:
                        state = 119;
                        if (_i == 15) {
                            state = 116;
                        }
                        continue;
                    case 116:
                        state = 119;
                        _nometabella = "Tab_Lingue";
                        continue;
                    case 119:
                        state = 120;
                        continue;
                    case 120:
                        state = 125;
                        if (_i == 16) {
                            state = 122;
                        }
                        continue;
                    case 122:
                        state = 125;
                        _nometabella = "Tab_TipiPagamento";
                        continue;
                    case 125:
                        state = 126;
                        continue;
                    case 126:
                        state = 131;
                        if (_i == 17) {
                            state = 128;
                        }
                        continue;
                    case 128:
                        state = 131;
                        _nometabella = "Tab_TipiPagamento_Descrizioni";
                        continue;
                    case 131:
                        state = 132;
                        continue;
                    case 132:
                        state = 137;
                        if (_i == 18) {
                            state = 134;
                        }
                        continue;
                    case 134:
                        state = 137;
                        _nometabella = "Tab_TipiPagamento_Immagini";
                        continue;
                    case 137:
                        state = 138;
                        continue;
                    case 138:
                        state = 143;
                        if (_i == 19) {
                            state = 140;
                        }
                        continue;
                    case 140:
                        state = 143;
                        _nometabella = "Tab_TipiPagamento_Rate";
                        continue;
                    case 143:
                        state = 144;
                        continue;
                    case 144:
                        state = 149;
                        if (_i == 20) {
                            state = 146;
                        }
                        continue;
                    case 146:
                        state = 149;
                        _nometabella = "Tab_TipiPagamento_Gestione";
                        continue;
                    case 149:
                        state = 150;
                        continue;
                    case 150:
                        state = 155;
                        if (_i == 21) {
                            state = 152;
                        }
                        continue;
                    case 152:
                        state = 155;
                        _nometabella = "FatEl_TabParametri";
                        continue;
                    case 155:
                        state = 156;
                        continue;
                    case 156:
                        state = 161;
                        if (_i == 22) {
                            state = 158;
                        }
                        continue;
                    case 158:
                        state = 161;
                        _nometabella = "Mag_Parametri";
                        continue;
                    case 161:
                        state = 162;
                        continue;
                    case 162:
                        state = 167;
                        if (_i == 23) {
                            state = 164;
                        }
                        continue;
                    case 164:
                        state = 167;
                        _nometabella = "Archivio_Rivenditori";
                        continue;
                    case 167:
                        // request the table from the cloud
                        state = 168;
                        // A new job is created for every table, tied to processBA and to this
                        // activity as the event target.
                        _job = new httpjob();
                        _job._initialize(utility.processBA, "", utility.getObject());
                        // Posts a form-style body, e.g. company id 8 and _i = 7 give
                        // "company=8&table=ListiniPrezzi_Testa".
                        _job._poststring(_webpath + "/API/tables_json/get_table.aspx",
                                "company=" + main_2._company_id + "&table=" + _nometabella);
                        // Timeout of 3000 ms for each table request.
                        _job._getrequest().setTimeout(3000);
                        // Waits for jobdone raised by this job; state 236 then takes the finished
                        // job from os[0].
                        Common.WaitFor("jobdone", utility.processBA, this, _job);
                        state = 236;
                        return;
                    case 168:
                        state = 192;
                        // A failed job goes to case 191; a successful one goes on to read the body
                        // in case 170.
                        if (_job._success) {
                            state = 170;
                        } else {
                            state = 191;
                        }
                        continue;
                    case 170:
                        state = 171;
                        _json = new JSONParser();
                        _res = _job._getstring();
                        continue;
                    case 171:
                        state = 174;
                        // Exact text match only: a body such as "[ ]" with spaces goes on to the
                        // parse path.
                        if (_res.equals("[]")) {
                            state = 173;
                        }
                        continue;
                    case 173:
                        // empty table on the cloud: empty the local one too
                        state = 174;
                        utility.mostCurrent._progressbar1.setProgress((int) ((double) (_i * 100) / _numtab));
                        // Clears every local row of that table, then goes straight to the next
                        // index without running case 192.
                        main_2._ssql.ExecNonQuery("DELETE FROM " + _nometabella);
                        state = 235;
                        continue;
                    case 174:
                        state = 177;
                        // A blank or whitespace-only body shows a toast and skips the table;
                        // _importconerrori is not set in this case.
                        if (_res.trim().equals("")) {
                            state = 176;
                        }
                        continue;
                    case 176:
                        state = 177;
                        utility.mostCurrent._progressbar1.setProgress((int) ((double) (_i * 100) / _numtab));
                        // Only the message prefix is translated, to main_2._linguamate; the table
                        // name is appended as is.
                        Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(utility.mostCurrent.activityBA,
                                "Impossibile importare ", main_2._linguamate) + _nometabella), false);
                        state = 235;
                        continue;
                    case 177:
                        state = 178;
                        // Wraps the array in an object keyed by the table name, e.g. name
                        // Tab_Lingue and body [{"a":1}] give {  "Tab_Lingue": [{"a":1}] followed
                        // by a newline and " }".
                        _res = "{  \"" + _nometabella + "\": " + _res + BA.ObjectToString(Common.Chr(10)) + " }";
                        // This parse is inside the 182 catch region, so an error here shows the
                        // json format toast and the import goes on.
                        catchState = 182;
                        _json.Initialize(_res);
                        _mapl = new Map();
                        _mapl = _json.NextObject();
                        continue;
                    case 178:
                        state = 183;
                        // catchState stays 182 through case 180, so an exception from _importjson
                        // also ends in the format toast.
                        catchState = 182;
                        state = 180;
                        continue;
                    case 180:
                        state = 183;
                        catchState = 182;
                        // Hands the table name and parsed map to dbutils, which writes through the
                        // shared main_2._ssql connection.
                        dbutils._importjson(utility.mostCurrent.activityBA, _nometabella, _mapl, main_2._ssql);
                        continue;
                    case 182:
                        state = 183;
                        // catchState is cleared first, so an exception in the toast itself is
                        // thrown out of resume instead of looping back here.
                        catchState = 0;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(utility.mostCurrent.activityBA,
                                "Errore formato json ", main_2._linguamate) + _nometabella), false);
                        continue;
                    case 183:
                        state = 186;
                        catchState = 0;
                        // Post-processing by table name; it runs both after a successful import
                        // and after a format error.
                        if (_nometabella.equals("Archivio_Utenti")) {
                            state = 185;
                        }
                        continue;
                    case 185:
                        state = 186;
                        // Copies each user's PIN from the Tab_Parametri row whose Riga equals the
                        // user ID and whose ini is 'ASPXPO'; users with no match get NULL from the
                        // subquery.
                        main_2._ssql.ExecNonQuery("UPDATE Archivio_Utenti SET PIN = (SELECT Tab_Parametri.Descrizione FROM Tab_Parametri WHERE Tab_Parametri.Riga = ID AND ini = 'ASPXPO')");
                        continue;
                    case 186:
                        state = 189;
                        if (_nometabella.equals("Anagrafica_EntitaContabili")) {
                            state = 188;
                        }
                        continue;
                    case 188:
                        state = 189;
                        // Sets Modificato to 'A' on every row of the imported table.
                        main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Modificato = 'A'");
                        continue;
                    case 189:
                        state = 192;
                        continue;
                    case 191:
                        state = 192;
                        // A failed request hides the progress bar, disables the panel and tabs,
                        // sets the error flag and logs the table name, then goes on to case 192,
                        // so the loop continues with the next table.
                        utility.mostCurrent._progressbar2.setVisible(false);
                        dbutils._abilitapanel(utility.mostCurrent.activityBA, utility.mostCurrent._panelimportatabelle, false);
                        utility.mostCurrent._tabhst_settings.setEnabled(false);
                        _importconerrori = true;
                        Common.LogImpl("421823631", "IMPORT CON ERRORI TABELLA : " + _nometabella, Colors.Green);
                        continue;
                    case 192:
                        state = 235;
                        // Percentage done, e.g. _i = 7 gives 700 / 23 = 30.43, cast to 30; _i = 23
                        // gives 100.
                        utility.mostCurrent._progressbar1.setProgress((int) ((double) (_i * 100) / _numtab));
                        utility.mostCurrent._progressbar2.setVisible(false);
                        utility.mostCurrent._tabhst_settings.setEnabled(false);
                        continue;
                    case 193:
                        state = 196;
                        // Each sync-service step runs only when IsPaused reports the service as
                        // not paused; otherwise it is skipped.
                        if (!Common.IsPaused(utility.processBA, syncservice.getObject())) {
                            state = 195;
                        }
                        continue;
                    case 195:
                        state = 196;
                        // The dialog shown here is hidden in case 237 once the completion event
                        // arrives.
                        Common.ProgressDialogShow(utility.mostCurrent.activityBA, BA.ObjectToCharSequence("Importo fasce orarie"));
                        // Passing this activity lets the service raise the completion event back;
                        // WaitFor uses the lower-case event name.
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "Importa_FasceOrarieAzienda", utility.getObject());
                        Common.WaitFor("importa_fasceorarieazienda_completed", utility.processBA, this, null);
                        state = 237;
                        return;
                    case 196:
                        state = 203;
                        if (!Common.IsPaused(utility.processBA, syncservice.getObject())) {
                            state = 198;
                        }
                        continue;
                    case 198:
                        state = 199;
                        // A false result from this step, read in case 238, sets the error flag in
                        // case 201.
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "Importa_TabacchiCategorie", utility.getObject());
                        Common.WaitFor("importa_tabacchicategorie_completed", utility.processBA, this, null);
                        state = 238;
                        return;
                    case 199:
                        state = 202;
                        if (!_listsucc) {
                            state = 201;
                        }
                        continue;
                    case 201:
                        state = 202;
                        _importconerrori = true;
                        continue;
                    case 202:
                        state = 203;
                        continue;
                    case 203:
                        state = 210;
                        if (!Common.IsPaused(utility.processBA, syncservice.getObject())) {
                            state = 205;
                        }
                        continue;
                    case 205:
                        state = 206;
                        // Same pattern as the category step: a false result marks the import as
                        // having errors.
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "Importa_TabacchiFiltri", utility.getObject());
                        Common.WaitFor("importa_tabacchifiltri_completed", utility.processBA, this, null);
                        state = 239;
                        return;
                    case 206:
                        state = 209;
                        if (!_listsucc) {
                            state = 208;
                        }
                        continue;
                    case 208:
                        state = 209;
                        _importconerrori = true;
                        continue;
                    case 209:
                        state = 210;
                        continue;
                    case 210:
                        // restore the company's opening hours and fiscal year saved before the import
                        state = 211;
                        // Writes back the values saved before the loop, because table 3 replaced
                        // the company's Flag_Azienda row; the three values are bound as
                        // parameters.
                        main_2._ssql.ExecNonQuery2("UPDATE Flag_Azienda SET OraApertura = ?, OraChiusura = ?, Anno = ?"
                                + " WHERE IdAzienda = " + main_2._company_id,
                                Common.ArrayToList(new Object[]{_oraapert, _orachius, _annofiscale}));
                        _tempcursor = new SQL.CursorWrapper();
                        // Looks up the IP of the printer whose id is in main_2._idstampante; the
                        // id is compared as quoted text.
                        _tempcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("Select     Tab_Stampanti_Gestione.IndirizzoIp AS IP FROM         Tab_Stampanti_Gestione WHERE     Tab_Stampanti_Gestione.IDTab = '"
                                        + BA.NumberToString(main_2._idstampante) + "'"));
                        continue;
                    case 211:
                        state = 216;
                        if (_tempcursor.getRowCount() != 0) {
                            state = 213;
                        } else {
                            state = 215;
                        }
                        continue;
                    case 213:
                        state = 216;
                        _tempcursor.setPosition(0);
                        // The first matching row's IP becomes the IP held in main_2.
                        main_2._ipstampante = _tempcursor.GetString("IP");
                        continue;
                    case 215:
                        state = 216;
                        // With no matching printer, both the stored IP and the printer id are
                        // cleared.
                        main_2._ipstampante = "";
                        main_2._idstampante = 0L;
                        continue;
                    case 216:
                        state = 217;
                        _tempcursor.Close();
                        // Saves the current printer IP (empty if none was found) to config.ini in
                        // main_2._targetdir, with "7" as the first argument.
                        utility._writeini(BA.NumberToString(7), main_2._ipstampante, main_2._targetdir, "config.ini");
                        // Stores the printer id, 0 when none was found, as the IDStampanteCassa
                        // parameter.
                        utils._scriviparametro_tab(utility.mostCurrent.activityBA, "IDStampanteCassa", 1,
                                BA.NumberToString(main_2._idstampante));
                        // This dialog stays up through the remaining sync steps and is hidden in
                        // case 227.
                        Common.ProgressDialogShow(utility.mostCurrent.activityBA, BA.ObjectToCharSequence("Verifico parametri"));
                        continue;
                    case 217:
                        state = 220;
                        if (!Common.IsPaused(utility.processBA, syncservice.getObject())) {
                            state = 219;
                        }
                        continue;
                    case 219:
                        state = 220;
                        // Uses CallSubDelayed2 rather than CallSubNew2; once the license check
                        // completes, case 240 calls getPinTecnico before the parameter steps.
                        Common.CallSubDelayed2(utility.processBA, syncservice.getObject(), "checkLicenzeModuliAttivi", utility.getObject());
                        Common.WaitFor("checklicenzemoduliattivi_completed", utility.processBA, this, null);
                        state = 240;
                        return;
                    case 220:
                        state = 227;
                        if (!Common.IsPaused(utility.processBA, syncservice.getObject())) {
                            state = 222;
                        }
                        continue;
                    case 222:
                        state = 223;
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "InviaParametri", utility.getObject());
                        Common.WaitFor("inviaparametri_completed", utility.processBA, this, null);
                        state = 242;
                        return;
                    case 223:
                        state = 226;
                        // Sincronizza_Parametri runs only when InviaParametri reported success;
                        // the retail parameter step in case 226 runs in both cases.
                        if (_reqsucc) {
                            state = 225;
                        }
                        continue;
                    case 225:
                        state = 226;
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "Sincronizza_Parametri", utility.getObject());
                        Common.WaitFor("sincronizza_parametri_completed", utility.processBA, this, null);
                        state = 243;
                        return;
                    case 226:
                        // Reached after the last sync step or when the service is paused; it
                        // undoes the UI locks set at the start.
                        state = 227;
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "Sicronizza_Retail_Param", utility.getObject());
                        Common.WaitFor("sicronizza_retail_param_completed", utility.processBA, this, null);
                        state = 244;
                        return;
                    case 227:
                        state = 228;
                        Common.ProgressDialogHide();
                        utility.mostCurrent._progressbar2.setVisible(false);
                        dbutils._abilitapanel(utility.mostCurrent.activityBA, utility.mostCurrent._panelimportatabelle, true);
                        utility.mostCurrent._tabhst_settings.setEnabled(true);
                        continue;
                    case 228:
                        state = 233;
                        // The error flag alone picks the message; blank-body skips and JSON format
                        // errors do not affect it.
                        if (_importconerrori) {
                            state = 230;
                        } else {
                            state = 232;
                        }
                        continue;
                    case 230:
                        state = 233;
                        // MsgboxAsync is not awaited, so the sub goes on to finish at once.
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Importazione terminata con errori, verificare la connessione ad Internet"),
                                BA.ObjectToCharSequence(main_2._applicationname), utility.processBA);
                        continue;
                    case 232:
                        state = 233;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Importazione terminata"),
                                BA.ObjectToCharSequence(main_2._applicationname), utility.processBA);
                        continue;
                    case 233:
                        state = -1;
                        // Marks the import as done and ends the state machine.
                        utility._importato = true;
                        return;
                    case 234:
                        state = 193;
                        // Handles either step sign; with step 1 and limit 23, _i = 24 fails the
                        // test and goes to 193.
                        if (step37 > 0 && _i <= limit37 || step37 < 0 && _i >= limit37) {
                            state = 29;
                        }
                        continue;
                    case 235:
                        state = 234;
                        // Moves to the next table and goes back to the loop test.
                        _i = _i + 0 + step37;
                        continue;
                    case 236:
                        state = 168;
                        // The finished job from the event replaces the field before its success
                        // flag is checked.
                        _job = (httpjob) os[0];
                        continue;
                    case 237:
                        state = 196;
                        // Completion result of the time-slot import; the progress dialog opened in
                        // case 195 closes here.
                        _impfascorarsucc = (Boolean) os[0];
                        Common.ProgressDialogHide();
                        continue;
                    case 238:
                        state = 199;
                        _listsucc = (Boolean) os[0];
                        // Logs the category sync result before case 199 checks it.
                        Common.LogImpl("421823655", "Importa_TabacchiCategorie " + BA.ObjectToString(_listsucc), Colors.Blue);
                        continue;
                    case 239:
                        state = 206;
                        _listsucc = (Boolean) os[0];
                        // Logs the filter sync result, overwriting the category result in the same
                        // field.
                        Common.LogImpl("421823664", "Importa_TabacchiFiltri " + BA.ObjectToString(_listsucc), Colors.Blue);
                        continue;
                    case 240:
                        state = 220;
                        // Chained after the license check with no IsPaused test; its completion
                        // event carries nothing that is read.
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "getPinTecnico", utility.getObject());
                        Common.WaitFor("getpintecnico_completed", utility.processBA, this, null);
                        state = 241;
                        return;
                    case 241:
                        state = 220;
                        continue;
                    case 242:
                        state = 223;
                        // The InviaParametri result that case 223 checks to decide on
                        // Sincronizza_Parametri.
                        _reqsucc = (Boolean) os[0];
                        continue;
                    case 243:
                        state = 226;
                        _rsucc = (Boolean) os[0];
                        // The parameter sync result is only logged; it does not set the error
                        // flag.
                        Common.LogImpl("421823715", BA.ObjectToString(_rsucc), 0);
                        continue;
                    case 244:
                        state = 227;
                        // The retail sync result goes into _reqsucc, replacing the InviaParametri
                        // value.
                        _reqsucc = (Boolean) os[0];
                        continue;
                    default:
                        continue;
                }
            } catch (Exception e) {
                // With no active catch region the exception leaves resume; otherwise the sub jumps
                // to catchState and records the exception on processBA.
                if (catchState == 0) {
                    throw e;
                }
                state = catchState;
                utility.processBA.setLastException(e);
            }
        }
    }
}

/**
 * Holds the per-run state of a listino cloud import, with the same base-path, saved-hours and
 * error-flag fields as the table import plus a result, a list, and two indexes.
 */
public static class ResumableSub_Importa_Listino_Cloud extends BA.ResumableSub {
    int limit151;
    int step151;
    int _result = 0;
    String _oraapert = "";
    String _orachius = "";
    String _annofiscale = "";
    SQL.CursorWrapper _ocursor = null;
    String _webpath = "";
    boolean _importconerrori = false;
    List _lsttabelle = null;
    int _numtab = 0;
    int _inx = 0;
    int _i = 0;
    String _nometabella = "";
    httpjob _job = null;
    JSONParser _json = null;
    String _res = "";
    Map _mapl = null;
    boolean _listsucc = false;
    SQL.CursorWrapper _tempcursor = null;
    boolean _reqsucc = false;
    boolean _rsucc = false;
    /**
     * Set by the constructor; the table import above has no such field and reaches the screen
     * through the static mostCurrent instead.
     */
    utility parent;

    /**
     * Keeps the given utility instance so the sub can refer to the activity that started it.
     */
    public ResumableSub_Importa_Listino_Cloud(utility parent) {
        this.parent = parent;
    }
}
}
