/*
 * Android activity for a settings and sync screen that imports tables from a remote server into
 * the local SQLite database (`main_2._ssql`) one table at a time. Each HTTP job's completion
 * arrives in `_jobdone`, which parses the JSON reply and imports it through `dbutils`. It then
 * moves the shared static counters and the progress bar on and calls `_importa_listino_cloud` to
 * request the next table. A second job kind, "POOL", drains the queued non-query posts held in
 * `httppost._nonqry_pool` one at a time. `mostCurrent` gives these static methods the live view
 * wrappers they update.
 */
package com.ZenvoNor.Mate;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import uk.co.martinpearman.android.graphics.Point;
import uk.co.martinpearman.b4a.externaldisplays.BasicPresentation;
import uk.co.martinpearman.b4a.externaldisplays.PresentationHelper;

public class utility extends Activity implements B4AActivity{
	/**
	 * Index of the table being imported; `_jobdone` checks it against 13, 27 and 54 and increments
	 * it before requesting the next table.
	 */
	public static int _progressivotabelle;
	/**
	 * Count of finished table jobs, shown on progressbar1 as a share of 54, so 27 finished jobs
	 * give (27*100)/54 = 50.
	 */
	public static int _progresstables;
	public static utility mostCurrent;
	public static BA processBA;
	BA activityBA;
	public PanelWrapper _panelimportatabelle = null;
	public ProgressBarWrapper _progressbar1 = null;
	public ProgressBarWrapper _progressbar2 = null;
	public TabHostWrapper _tabhst_settings = null;
	public PanelWrapper _singlelinelayout = null;
	public LabelWrapper _btn_aprisito = null;
	public ButtonWrapper _btnimportadati = null;
	public LabelWrapper _lbl_conn_cam = null;
	public LabelWrapper _lbl_conn_mis = null;
	public LabelWrapper _lbl_conn_mis_nome = null;
	public LabelWrapper _lbl_conn_mis_stato = null;
	public LabelWrapper _lbl_conn_stp = null;
	public PanelWrapper _panelconnessioni = null;
	public ScrollViewWrapper _scr_conn_cam = null;
	public ScrollViewWrapper _scr_conn_stp = null;
	public Timer _tmr_conn_agg = null;
	public ButtonWrapper _btnexportsagraiol = null;
	public ButtonWrapper _btnreimportadati = null;
	public BasicPresentation _basicpresentation2 = null;
	public PresentationHelper _presentationhelper2 = null;
	public Point _presentationhelper_displaysize = null;
	public Timer _tmr_agg_sicndati = null;
	public ButtonWrapper _btninvialog = null;
	public ScrollViewWrapper _scrolldasincronizzare = null;
	public LabelWrapper _lbl_disp_ass = null;
	public ButtonWrapper _btn_disp_ass = null;
	public main_2 _main = null;
	public utils _utils = null;
	public dbutils _dbutils = null;
	public httppost _httppost = null;

    /**
     * Runs an inline Java method by name on the process context through reflection, passing the
     * native view and the colour.
     */
    public static String _edittext_changeunderlinecolor(ConcreteViewWrapper view, int color) throws Exception {
        JavaObject context = new JavaObject();
        context.InitializeContext(processBA);
        context.RunMethod("inline_View_ChangeUnderlineColor", new Object[]{view.getObject(), color});
        return "";
    }

    /**
     * Sizes are divided by 1000 and rounded, so 2400 of 10000 bytes logs "Uploaded 2KB out of
     * 10KB"; the "out of" part appears only when total is positive.
     */
    public static String _ftp_uploadprogress(String serverPath, long totalUploaded, long total) throws Exception {
        String message = "Uploaded " + BA.NumberToString(Common.Round((double) totalUploaded / 1000.0)) + "KB";
        if (total > 0L) {
            message = message + " out of " + BA.NumberToString(Common.Round((double) total / 1000.0)) + "KB";
        }
        Common.LogImpl("422806532", message, 0);
        return "";
    }

    public static JavaObject _getba() throws Exception {
        JavaObject staticClass = new JavaObject();
        // strips the leading "class " from the class description
        staticClass.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
        // Reads the static `processBA` field of the class found by that name.
        return staticClass.GetFieldJO("processBA");
    }

    public static JavaObject _getcontext() throws Exception {
        // Wraps the `context` field of that BA in a `JavaObject`.
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba().GetField("context"));
    }

    public static String _globals() throws Exception {
        // Replaces each view, timer and presentation field of `mostCurrent` with a new, unbound
        // wrapper; the module references `_main`, `_utils`, `_dbutils` and `_httppost` are left as
        // they are.
        mostCurrent._singlelinelayout = new PanelWrapper();
        mostCurrent._btn_aprisito = new LabelWrapper();
        mostCurrent._btnimportadati = new ButtonWrapper();
        mostCurrent._lbl_conn_cam = new LabelWrapper();
        mostCurrent._lbl_conn_mis = new LabelWrapper();
        mostCurrent._lbl_conn_mis_nome = new LabelWrapper();
        mostCurrent._lbl_conn_mis_stato = new LabelWrapper();
        mostCurrent._lbl_conn_stp = new LabelWrapper();
        mostCurrent._panelconnessioni = new PanelWrapper();
        mostCurrent._panelimportatabelle = new PanelWrapper();
        mostCurrent._progressbar1 = new ProgressBarWrapper();
        mostCurrent._progressbar2 = new ProgressBarWrapper();
        mostCurrent._scr_conn_cam = new ScrollViewWrapper();
        mostCurrent._scr_conn_stp = new ScrollViewWrapper();
        mostCurrent._tabhst_settings = new TabHostWrapper();
        mostCurrent._tmr_conn_agg = new Timer();
        mostCurrent._btnexportsagraiol = new ButtonWrapper();
        mostCurrent._btnreimportadati = new ButtonWrapper();
        mostCurrent._basicpresentation2 = new BasicPresentation();
        mostCurrent._presentationhelper2 = new PresentationHelper();
        mostCurrent._presentationhelper_displaysize = new Point();
        mostCurrent._tmr_agg_sicndati = new Timer();
        mostCurrent._btninvialog = new ButtonWrapper();
        mostCurrent._scrolldasincronizzare = new ScrollViewWrapper();
        mostCurrent._lbl_disp_ass = new LabelWrapper();
        mostCurrent._btn_disp_ass = new ButtonWrapper();
        return "";
    }

    public static void _importa_listino_cloud() throws Exception {
        // Starts the resumable sub with no parent; control returns at its first pause and the rest
        // runs later on the process BA.
        new ResumableSub_Importa_Listino_Cloud(null).resume(processBA, null);
    }

    public static void _importa_tabelleparz_cloud() throws Exception {
        new ResumableSub_Importa_TabelleParz_Cloud(null).resume(processBA, null);
    }

    public static String _jobdone(httpjob job) throws Exception {
        // job names have the form "<kind>#<table>"
        String kind = job._jobname.substring(0, job._jobname.indexOf("#"));
        // From here on, `_jobname` holds only the table name, which the DELETE, the JSON key, the
        // import and the toasts use.
        job._jobname = job._jobname.substring(job._jobname.indexOf("#") + 1, job._jobname.length());
        if (kind.equals("0")) {
            if (job._success) {
                JSONParser parser = new JSONParser();
                String response = job._getstring();
                // An empty array counts as a finished job: the local table is cleared, except at
                // index 13, and the next table is requested without the end-of-import check
                // further down.
                if (response.equals("[]")) {
                    _progresstables++;
                    mostCurrent._progressbar1.setProgress((int) ((double) (_progresstables * 100) / 54.0));
                    _progressivotabelle++;
                    if (_progressivotabelle != 13) {
                        main_2._ssql.ExecNonQuery("DELETE FROM " + job._jobname);
                    }
                    _importa_listino_cloud();
                    job._release();
                    return "";
                }
                // A blank reply leaves the local table untouched, reports it by toast and moves
                // on, also skipping the end-of-import check.
                if (response.trim().equals("")) {
                    _progresstables++;
                    Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(mostCurrent.activityBA,
                            "Non ho importato ", main_2._linguamate) + "\"" + job._jobname + "\""), true);
                    mostCurrent._progressbar1.setProgress((int) ((double) (_progresstables * 100) / 54.0));
                    _progressivotabelle++;
                    _importa_listino_cloud();
                    job._release();
                    return "";
                }
                // wraps the returned array in an object keyed by the table name
                Map map = new Map();
                try {
                    // Turns a reply [..] for table T into {"T": [..]} so `NextObject` yields a Map
                    // keyed by the table name, as `_importjson` expects.
                    parser.Initialize("{  \"" + job._jobname + "\": " + response + BA.ObjectToString(Common.Chr(10)) + " }");
                    map = parser.NextObject();
                    // Lets the UI redraw, such as the progress bar, before the import blocks.
                    Common.DoEvents();
                    dbutils._importjson(mostCurrent.activityBA, job._jobname, map, main_2._ssql);
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(mostCurrent.activityBA,
                            "Errore formato json ", main_2._linguamate) + job._jobname), false);
                }
                Common.DoEvents();
                _progresstables++;
                mostCurrent._progressbar1.setProgress((int) ((double) (_progresstables * 100) / 54.0));
                // After table index 27 is imported, every row of Anagrafica_EntitaContabili is
                // flagged 'A'.
                if (_progressivotabelle == 27) {
                    main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Modificato = 'A'");
                }
            } else {
                // A failed HTTP job still counts toward progress, so the bar can reach 100 even
                // when tables are missing.
                _progresstables++;
                mostCurrent._progressbar1.setProgress((int) ((double) (_progresstables * 100) / 54.0));
            }
            // Only paths that fall through reach this check, so the import ends only after a job
            // with content or a failed job, at index 54 or above or below 1.
            if (_progressivotabelle < 1 || _progressivotabelle >= 54) {
                // all tables processed
                dbutils._abilitapanel(mostCurrent.activityBA, mostCurrent._panelimportatabelle, true);
                mostCurrent._tabhst_settings.setEnabled(true);
                mostCurrent._progressbar2.setVisible(false);
                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(mostCurrent.activityBA,
                        "Dispositivo sincronizzato", main_2._linguamate)), true);
                // Copies each user's PIN from the Tab_Parametri row whose Riga equals the user ID
                // and whose ini is 'ASPXPO'.
                main_2._ssql.ExecNonQuery("UPDATE Archivio_Utenti SET PIN = (SELECT Tab_Parametri.Descrizione FROM Tab_Parametri WHERE Tab_Parametri.Riga = ID AND ini = 'ASPXPO')");
                job._release();
                return "";
            }
            // Otherwise it advances the index and asks for the next table, whose completion comes
            // back here.
            _progressivotabelle++;
            _importa_listino_cloud();
        } else if (kind.equals("POOL")) {
            Common.DoEvents();
            // drops the first queued query and sends the next one
            int last = httppost._nonqry_pool.length - 2;
            for (int index = 0; index <= last; index++) {
                httppost._nonqry_pool[index] = httppost._nonqry_pool[index + 1];
            }
            httppost._nonqry_pool = utils._redimarray_string(mostCurrent.activityBA, httppost._nonqry_pool.length - 1, httppost._nonqry_pool);
            if (httppost._nonqry_pool.length > 0) {
                // The "POOL#" prefix routes the next completion back into this branch, so the
                // queue drains one post at a time.
                String jobName = "POOL#NONQRY" + BA.NumberToString(httppost._indexqfs);
                String url = "http://" + main_2._percorsoftp + "/index" + main_2._page_name;
                httppost._post(mostCurrent.activityBA, jobName, url, httppost._nonqry_pool[0]);
            }
        }
        // Releases the job for every path that reaches the end, including kinds other than "0" and
        // "POOL", which are otherwise ignored.
        job._release();
        return "";
    }
}
