/*
 * Backs a backoffice table screen with two asynchronous routines, each written as a resumable
 * state machine. One lets the user pick an image file and keeps its bitmap, folder and file name
 * in the instance fields. The other sends a row deletion to the sync server and hands the parsed
 * reply back through a delayed call. Each routine keeps its locals in its own object, runs until
 * it reaches WaitFor, returns, and is later resumed with the event's results in the result array.
 * Both read static values of the main_2, backoffice, syncservice and httputils2service modules
 * instead of taking them as arguments.
 */
package com.ZenvoNor.Mate;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * Instances are passed as the event target to fileexplorer and httpjob, so the completion events
 * of those helpers come back to this object.
 */
public class backoffice_tabellabase extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    /**
     * File name of the last picked image; it is set together with _txt_percorso on a successful
     * load and cleared together with it on cancel or load failure.
     */
    public String _txt_immagine = "";
    /**
     * Folder of the last picked image, always updated in step with _txt_immagine.
     */
    public String _txt_percorso = "";
    /**
     * View that shows the picked image as its background; if it is still null when the image
     * routine loads a file, the exception is routed to the load-failure branch.
     */
    public ImageViewWrapper _img_immagine = null;
    /**
     * Bitmap of the picked image, loaded by its own LoadBitmap call; after a load failure it holds
     * a wrapper whose object is null.
     */
    public CanvasWrapper.BitmapWrapper _img_bitmap = null;
    /**
     * Module references; the routines below use the modules' static members directly.
     */
    public main_2 _main = null;
    public utils _utils = null;
    public backoffice _backoffice = null;
    public syncservice _syncservice = null;
    public httputils2service _httputils2service = null;

    // Lets the user pick an image file and shows it in img_immagine.
    public static class ResumableSub_Img_Immagine_Click extends BA.ResumableSub {
        /**
         * Created anew on each run of the routine, so each pick starts from a fresh explorer.
         */
        fileexplorer _fileexp = null;
        /**
         * Filled on resume from result[0]; it decides between the load branch and the no-selection
         * branch.
         */
        boolean _fileexpsuccess = false;
        /**
         * Full path of the chosen file from result[1], later split into folder and file name.
         */
        String _fileexpfile = "";
        String _dir = "";
        String _filename = "";
        backoffice_tabellabase parent;

        public ResumableSub_Img_Immagine_Click(backoffice_tabellabase parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The outer loop restarts the dispatch after the catch block has moved state to the
            // armed handler.
            while (true) {
                try {
                    while (true) {
                        // Each block sets the next state before it acts, so continue moves to that
                        // block and return suspends the routine until WaitFor resumes it.
                        switch (this.state) {
                            case -1:
                                return;
                            case 0:
                                {
                                    this.state = 1;
                                    _fileexp = new fileexplorer();
                                    ActivityWrapper activity = new ActivityWrapper();
                                    // Initialises the explorer with the activity returned by
                                    // backoffice's GetActivity sub, this class instance as the
                                    // event target and the event prefix fileExp; the two remaining
                                    // arguments are passed as given.
                                    _fileexp._initialize(ba,
                                            (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(activity,
                                            (BALayout) Common.CallSubNew(ba, backoffice.getObject(), "GetActivity")),
                                            parent, "fileExp", "1969", 1);
                                    // Registers this routine to be resumed when _fileexp raises
                                    // fileexp_completed; state 13 is set before returning, so the
                                    // resume starts by reading the results.
                                    Common.WaitFor("fileexp_completed", ba, this, _fileexp);
                                    this.state = 13;
                                    return;
                                }
                            case 1:
                                this.state = 12;
                                // A true flag goes through states 3, 4 and 6 to load the file; a
                                // false flag goes to state 11.
                                if (_fileexpsuccess) {
                                    this.state = 3;
                                    continue;
                                }
                                this.state = 11;
                                continue;
                            case 3:
                                this.state = 4;
                                continue;
                            case 4:
                                this.state = 9;
                                // Arms handler 8, so any exception thrown in state 6 jumps there
                                // instead of leaving resume; state 9 is the normal way out.
                                this.catchState = 8;
                                this.state = 6;
                                continue;
                            case 6:
                                {
                                    this.state = 9;
                                    this.catchState = 8;
                                    // Splits the chosen full path into folder and file name with
                                    // the explorer's helpers.
                                    _dir = _fileexp._getfilepath(_fileexpfile);
                                    _filename = _fileexp._getfilename(_fileexpfile);
                                    // The background is set before any field is written; if either
                                    // LoadBitmap call throws, state 8 clears the path fields and
                                    // the bitmap.
                                    parent._img_immagine.SetBackgroundImageNew(Common.LoadBitmap(_dir, _filename).getObject());
                                    parent._img_bitmap = Common.LoadBitmap(_dir, _filename);
                                    parent._txt_percorso = _dir;
                                    parent._txt_immagine = _filename;
                                    continue;
                                }
                            case 8:
                                {
                                    // The selected file could not be loaded as a bitmap
                                    this.state = 9;
                                    // Disarms the handler first, so an exception while showing the
                                    // toast propagates instead of looping back into state 8.
                                    this.catchState = 0;
                                    CharSequence message = BA.ObjectToCharSequence(utils._traduciparole(ba,
                                            "Impossibile caricare l\u2019immagine specificata",
                                            backoffice._linguabackoffice));
                                    Common.ToastMessageShow(message, true);
                                    parent._txt_percorso = "";
                                    parent._txt_immagine = "";
                                    // Leaves _img_bitmap as a non-null wrapper around a null
                                    // bitmap rather than a null field.
                                    CanvasWrapper.BitmapWrapper emptyBitmap = new CanvasWrapper.BitmapWrapper();
                                    parent._img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(emptyBitmap,
                                            (Bitmap) Common.Null);
                                    continue;
                                }
                            // Closes the protected region by resetting catchState to 0.
                            case 9:
                                this.state = 12;
                                this.catchState = 0;
                                continue;
                            // Cancel branch: only the path fields are cleared; _img_bitmap and the
                            // shown background keep whatever they held before.
                            case 11:
                                {
                                    this.state = 12;
                                    parent._txt_percorso = "";
                                    parent._txt_immagine = "";
                                    CharSequence message = BA.ObjectToCharSequence(utils._traduciparole(ba,
                                            "Nessuna Immagine Selezionata", backoffice._linguabackoffice));
                                    Common.ToastMessageShow(message, true);
                                    continue;
                                }
                            // Common exit of the success, failure and cancel paths.
                            case 12:
                                this.state = -1;
                                continue;
                            case 13:
                                this.state = 1;
                                // On resume, result[0] is the success flag and result[1] the
                                // selected path; the routine then returns to state 1 to branch on
                                // them.
                                _fileexpsuccess = (Boolean) result[0];
                                _fileexpfile = (String) result[1];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // A catchState of 0 means no handler is armed, so the exception reaches the
                    // caller of resume.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    // Otherwise the routine jumps to the handler state and records the exception
                    // as the last exception.
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    // Sends a DELETE for one table row to the server and raises Elimina_Tabella_Sincrono_completed with the reply.
    public static class ResumableSub_Elimina_Tabella_Sincrono extends BA.ResumableSub {
        /**
         * Set to true only when the reply's stato is zero or more.
         */
        boolean _succ = false;
        String _res = "";
        /**
         * Reply map handed to Elimina_Tabella_Sincrono_completed; every path leaves it holding the
         * keys stato, messaggioErrore and dipendenze, or whatever the server sent.
         */
        Map _myres = null;
        JSONParser _jsonp = null;
        /**
         * Job that carries the request; it is released in state 28 on every path.
         */
        httpjob _del = null;
        String _errmsg = "";
        backoffice_tabellabase parent;
        /**
         * Table name and row id are placed unchanged in the query string of the request.
         */
        String _tabella;
        long _id_ele;

        public ResumableSub_Elimina_Tabella_Sincrono(backoffice_tabellabase parent, String tabella, long idEle) {
            this.parent = parent;
            _tabella = tabella;
            _id_ele = idEle;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (this.state) {
                            case -1:
                                return;
                            case 0:
                                {
                                    this.state = 1;
                                    _succ = false;
                                    _res = "";
                                    _myres = new Map();
                                    _jsonp = new JSONParser();
                                    // The dialog is hidden only in state 28, which every path
                                    // reaches.
                                    Common.ProgressDialogShow(ba, BA.ObjectToCharSequence("Attendere"));
                                    _del = new httpjob();
                                    // The job is named Put and reports to parent; its request is
                                    // replaced below before anything is sent.
                                    _del._initialize(ba, "Put", parent);
                                    _del._download(syncservice._webpath + "/Tabelle/" + main_2._company_id);
                                    OkHttpClientWrapper.OkHttpRequest request = _del._getrequest();
                                    // Rebuilds the request as a DELETE to the same base path plus
                                    // the device, table and row; with company 7, device 3, table
                                    // Iva and row 12, the address ends
                                    // /Tabelle/7?idDisp=3&Tabella=Iva&idTab=12.
                                    request.InitializeDelete(syncservice._webpath + "/Tabelle/" + main_2._company_id + "?idDisp="
                                            + BA.NumberToString(main_2._disp_seriale_id) + "&Tabella=" + _tabella
                                            + "&idTab=" + BA.NumberToString(_id_ele));
                                    // The timeout is set after InitializeDelete, so it applies to
                                    // the DELETE request: 5000 ms.
                                    _del._getrequest().setTimeout(5000);
                                    // Credentials from main_2 are sent as the User and PIN
                                    // headers.
                                    _del._getrequest().SetHeader("User", BA.NumberToString(main_2._accesso_id));
                                    _del._getrequest().SetHeader("PIN", main_2._accesso_pin);
                                    // Resumes at state 29, where result[0] is the finished job.
                                    Common.WaitFor("jobdone", ba, this, _del);
                                    this.state = 29;
                                    return;
                                }
                            case 1:
                                this.state = 28;
                                // A successful job has its body parsed (state 3); any other
                                // outcome takes the error path from state 9.
                                if (_del._success) {
                                    this.state = 3;
                                    continue;
                                }
                                this.state = 9;
                                continue;
                            case 3:
                                this.state = 4;
                                this.catchState = 26;
                                _res = _del._getstring();
                                // The body is parsed as a single JSON object, which becomes the
                                // reply map.
                                _jsonp.Initialize(_res);
                                _myres = _jsonp.NextObject();
                                continue;
                            case 4:
                                this.state = 7;
                                // A stato of 0 or 1 sets _succ; a negative stato leaves it false.
                                // The map is forwarded unchanged either way.
                                if (BA.ObjectToNumber(_myres.Get("stato")) >= 0.0) {
                                    this.state = 6;
                                }
                                continue;
                            case 6:
                                this.state = 7;
                                _succ = true;
                                continue;
                            case 7:
                                this.state = 28;
                                this.catchState = 0;
                                continue;
                            case 9:
                                this.state = 10;
                                continue;
                            case 10:
                                this.state = 27;
                                // Handler 26 covers the whole error path, so any failure while
                                // reading or parsing the error ends in the generic -400 map.
                                this.catchState = 26;
                                this.state = 12;
                                continue;
                            case 12:
                                this.state = 13;
                                this.catchState = 26;
                                _errmsg = _del._errormessage;
                                continue;
                            case 13:
                                this.state = 24;
                                // The error text is matched on the Java class name of a socket
                                // timeout; any other failure goes on to read the server's error
                                // body.
                                if (_errmsg.contains("java.net.SocketTimeoutException")) {
                                    this.state = 15;
                                    continue;
                                }
                                this.state = 17;
                                continue;
                            case 15:
                                // Timeout: reply with a generic error
                                this.state = 24;
                                // Builds the same shape as state 26: stato -400, empty
                                // messaggioErrore and null dipendenze. The caller therefore sees
                                // one shape for local failures.
                                _myres.Initialize();
                                _myres.Put("stato", -400);
                                _myres.Put("messaggioErrore", "");
                                _myres.Put("dipendenze", Common.Null);
                                continue;
                            case 17:
                                this.state = 18;
                                continue;
                            case 18:
                                this.state = 23;
                                // Narrower handler 22: if reading the body throws, the last error
                                // message of httputils2service is parsed instead.
                                this.catchState = 22;
                                this.state = 20;
                                continue;
                            case 20:
                                this.state = 23;
                                this.catchState = 22;
                                _res = _del._getstring();
                                continue;
                            case 22:
                                this.state = 23;
                                // Falls back to handler 26, so a parse failure of either text
                                // still yields the generic map.
                                this.catchState = 26;
                                _res = httputils2service._lasterrormessage;
                                continue;
                            case 23:
                                this.state = 24;
                                this.catchState = 26;
                                // The error text is parsed like a normal reply, so a server error
                                // with its own stato, messaggioErrore and dipendenze reaches the
                                // caller as sent.
                                _jsonp.Initialize(_res);
                                _myres = _jsonp.NextObject();
                                continue;
                            case 24:
                                this.state = 27;
                                continue;
                            case 26:
                                // The error reply could not be read: reply with a generic error
                                this.state = 27;
                                this.catchState = 0;
                                _myres = new Map();
                                _myres.Initialize();
                                _myres.Put("stato", -400);
                                _myres.Put("messaggioErrore", "");
                                _myres.Put("dipendenze", Common.Null);
                                continue;
                            case 27:
                                this.state = 28;
                                // Closes the protected region, so later exceptions are no longer
                                // caught.
                                this.catchState = 0;
                                continue;
                            case 28:
                                this.state = -1;
                                // Releases the job and hides the dialog, then queues
                                // Elimina_Tabella_Sincrono_completed on parent with _myres. Every
                                // path passes here, so each call raises the event once.
                                _del._release();
                                Common.ProgressDialogHide();
                                Common.CallSubDelayed2(ba, parent, "Elimina_Tabella_Sincrono_completed", _myres);
                                continue;
                            case 29:
                                this.state = 1;
                                _del = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Holds the state of a resumable routine created for one table id: the parent instance, a
     * cursor and query text, layout values, and one field for each backoffice management type it
     * can work with.
     */
    public static class ResumableSub_CaricaSingolo extends BA.ResumableSub {
        int limit204;
        int step204;
        boolean _ridotto = false;
        double _height = 0.0;
        double _margn = 0.0;
        String _top = "";
        SQL.CursorWrapper _ccursor = null;
        String _qry = "";
        double _lastviewbottom = 0.0;
        int _i = 0;
        Object _obj = null;
        String _nomeobj = "";
        /**
         * One reference per backoffice management type; all start as null.
         */
        backoffice_tab_categorie_gestioneo _obj_cat_gesto = null;
        backoffice_tab_categorie_variazioni _obj_cat_variaz = null;
        backoffice_tab_tipimultigusto_gestione _obj_tipimultig_gest = null;
        backoffice_tab_tipipersonalizzazioni_gestione _obj_tipipers_gest = null;
        backoffice_gestione_personalizzazioni _obj_gest_pers = null;
        backoffice_gestione_variazioni _obj_gest_var = null;
        backoffice_tab_tipivariazioni_gestione _obj_tipivargest = null;
        backoffice_tab_stampanti_gestione _obj_stamp_gest = null;
        backoffice_tab_stampanti_sale _obj_stamp_sale = null;
        backoffice_tab_iva_gestione _obj_iva_gest = null;
        backoffice_tab_unitamisura_gestione _obj_unmis_gest = null;
        backoffice_tab_ingredienti_cat _obj_tabingr_cat = null;
        backoffice_tab_ingredienti_magazzino _obj_tabingr_magazzino = null;
        backoffice_tab_ingredienti_depositi _obj_tabingr_depositi = null;
        backoffice_tab_repartireg_gestione _obj_repreg_gestione = null;
        backoffice_tab_tipifidelity_gestione _obj_tipifid_gest = null;
        backoffice_tab_persprodotti_cat _obj_persprod_cat = null;
        backoffice_tab_tipivariazione_cat _obj_tipivar_cat = null;
        backoffice_tab_ingredienti_gestione _obj_ingr_gest = null;
        backoffice_tab_ingredienti_allergeni _obj_ingr_all = null;
        backoffice_tab_tipipagamento_gestione _obj_tipipag_ge = null;
        backoffice_tab_soglievariazioni_gestione _obj_tipivar_sog = null;
        backoffice_tab_tipisocieta _obj_tipisoc = null;
        backoffice_tab_spesetrasporto_gestione _obj_spesetraspgest = null;
        backoffice_tab_spesetrasporto_soglie _obj_spesetraspsoglie = null;
        backoffice_tab_tipimultigusto_prodotti _obj_tipimultiprodotti = null;
        backoffice_tab_puntipreparazione_gestione _obj_puntiprepgest = null;
        backoffice_tab_puntipreparazione_monitor _obj_puntiprepmoni = null;
        backoffice_tab_usciteportate_gestione _obj_uscpor = null;
        backoffice_tab_categorieingredienti_gestione _obj_cating = null;
        backoffice_tab_supplementiordine_gestione _obj_supordgest = null;
        PanelWrapper _obj_baseview = null;
        int _color1 = 0;
        backoffice_tabellabase parent;
        /**
         * Table id given to the constructor.
         */
        long _id_tab;

        public ResumableSub_CaricaSingolo(backoffice_tabellabase parent, long idTab) {
            this.parent = parent;
            _id_tab = idTab;
        }
    }
}
