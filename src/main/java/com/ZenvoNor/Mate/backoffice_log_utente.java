/*
 * Drives a back-office screen that lists user event log entries from the local SQL database,
 * filtered by a date range, a user and one of four log types. `_initialize` builds the view tree
 * on `_panelmain` with zero sizes, and `_refresh` fills the user list and places the views through
 * `_disponi`. `_refresh` must run before any search, print or export, because `_getqueryfiltri`
 * indexes `_map_utenti` by the user spinner's selection. The search, print and export actions all
 * run the query from `_getqueryfiltri`: the first draws a row grid in `_scr_risultati`, the second
 * prints an ESC/POS table, and the third writes a tab-separated file. Print and export run as
 * resumable state machines that suspend on dialogs and resume with their results.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Exposes its subs by name through `callSub` so other modules can reach `ATTIVAMODIFICA`,
 * `GETVIEW` and `REFRESH` without a direct reference.
 */
public class backoffice_log_utente extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table filled by the first instance's `innerInitialize` and then reused by every
     * later instance, since the field is static.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_dadata = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_adata = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_utenti = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _spn_utenti = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_tipolog = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _spn_tipolog = null;
    public anywheresoftware.b4a.objects.LabelWrapper _txt_dadata = null;
    public anywheresoftware.b4a.objects.LabelWrapper _txt_adata = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_elabora = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_stampa = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_esporta = null;
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_risultati = null;
    /**
     * Parallel to the entries of `_spn_utenti`: slot 0 is the blank entry with ID 0, and slot n
     * holds the ID and Alias of the user shown at spinner index n. It starts with length zero and
     * is only sized in `_refresh`.
     */
    public anywheresoftware.b4a.objects.collections.Map []_map_utenti = null;
    /**
     * Of these module references, only `_main`, `_utils` and `_backoffice` are read in this class.
     */
    public b4a.example.dateutils _dateutils = null;
    public com.ZenvoNor.Mate.main_2 _main = null;
    public com.ZenvoNor.Mate.utils _utils = null;
    public com.ZenvoNor.Mate.backoffice _backoffice = null;
    public com.ZenvoNor.Mate.utility _utility = null;
    public com.ZenvoNor.Mate.syncservice _syncservice = null;
    public com.ZenvoNor.Mate.s_skt _s_skt = null;
    public com.ZenvoNor.Mate.activitysumup _activitysumup = null;
    public com.ZenvoNor.Mate.apiutils _apiutils = null;
    public com.ZenvoNor.Mate.arubaservice _arubaservice = null;
    public com.ZenvoNor.Mate.asaservice _asaservice = null;
    public com.ZenvoNor.Mate.autostart _autostart = null;
    public com.ZenvoNor.Mate.charts _charts = null;
    public com.ZenvoNor.Mate.customerdisplay _customerdisplay = null;
    public com.ZenvoNor.Mate.dbutils _dbutils = null;
    public com.ZenvoNor.Mate.ecrutils _ecrutils = null;
    public com.ZenvoNor.Mate.gybservice _gybservice = null;
    public com.ZenvoNor.Mate.httppost _httppost = null;
    public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
    public com.ZenvoNor.Mate.idaservice _idaservice = null;
    public com.ZenvoNor.Mate.incomingcall _incomingcall = null;
    public com.ZenvoNor.Mate.inizializzadb _inizializzadb = null;
    public com.ZenvoNor.Mate.models _models = null;
    public com.ZenvoNor.Mate.printspooler _printspooler = null;
    public com.ZenvoNor.Mate.s_smb _s_smb = null;
    public com.ZenvoNor.Mate.seacservice _seacservice = null;
    public com.ZenvoNor.Mate.settings _settings = null;
    public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
    public com.ZenvoNor.Mate.starter _starter = null;
    public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;

/**
 * Creates the BA context only once per instance, then runs `_class_globals` so that every view
 * wrapper field exists before `_initialize` touches it.
 */
private void innerInitialize(BA _ba) throws Exception{
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_log_utente");
// Only the first instance loads the sub table by reflection; later instances receive the cached
// static map through the BA constructor.
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
}
// In shell mode `_class_globals` is invoked by reflection; otherwise it is raised as an event.
// Both paths end in the same initialisation.
if (BA.isShellModeRuntimeCheck(this.ba))
this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_log_utente.class).invoke(this, new Object[] {null});
else
this.ba.raiseEvent2(null, true, "class_globals", false);
}
/**
 * Export flow as a state machine: each `resume` call advances `state` until a `WaitFor` registers
 * this object and returns, and the framework calls `resume` again with the awaited event's values
 * in `result`.
 */
public static class ResumableSub_Btn_Esporta_Click extends BA.ResumableSub {
public ResumableSub_Btn_Esporta_Click(com.ZenvoNor.Mate.backoffice_log_utente parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_log_utente parent;
/**
 * `step1`, `limit1` and `_i` carry the row loop across states 38 (test), 3 (body) and 39
 * (increment), because a loop cannot stay open across a `return`.
 */
int step1;
int limit1;
String _cs = "";
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
String _strcsv = "";
int _i = 0;
String _strriga = "";
com.ZenvoNor.Mate.fileexplorer _fileexp = null;
boolean _fileexpsuccess = false;
String _fileexpfile = "";
String _path = "";
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
Object _objrif = null;
int _result = 0;
String _filename = "";
Object _objres = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        // State -1 ends the flow; any `return` inside a case leaves the flow suspended or
        // finished, and nothing resumes it unless a `WaitFor` was registered first.
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// tab-separated columns
_cs = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)));
_qry = parent._getqueryfiltri();
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The cursor comes from the same filtered query used by the search grid and the print path, so all
// three show the same rows.
_ccur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry))));
_strcsv = "";
if (true) break;

case 1:
this.state = 4;
step1 = 1;
// With zero rows `limit1` is -1, so the test in state 38 fails at once and the export writes an
// empty file.
limit1 = (int) (_ccur.getRowCount()-1);
_i = (int) (0) ;
this.state = 38;
if (true) break;

case 38:
this.state = 4;
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 3;
if (true) break;

case 39:
this.state = 38;
_i = ((int)(0 + _i + step1)) ;
if (true) break;

case 3:
this.state = 39;
_ccur.setPosition(_i);
_strriga = "";
// Each line ends with character 10 followed by character 13. Example: a row whose four columns are
// a, b, c and d becomes a, tab, b, tab, c, tab, d, then those two characters.
_strriga = _ccur.GetString("Data")+_cs+_ccur.GetString("Ora")+_cs+_ccur.GetString("Alias")+_cs+_ccur.GetString("Descrizione")+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
_strcsv = _strcsv+_strriga;
 if (true) break;

case 4:
this.state = 5;
// The whole text is built and the cursor is closed before the folder dialog opens, so the rows
// written are those matched at click time.
_ccur.Close();
_fileexp = new com.ZenvoNor.Mate.fileexplorer();
// The file explorer needs the back office activity, which is fetched by calling its `GetActivity`
// sub and wrapping the result. The event prefix `fileExp` makes it raise `fileexp_completed`.
_fileexp._initialize(ba,(anywheresoftware.b4a.objects.ActivityWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(parent.__c.CallSubNew(ba,(Object)(parent._backoffice.getObject()),"GetActivity")))),parent,"fileExp","1969",0);
// Suspends until the explorer raises `fileexp_completed`; state 40 then reads `result[0]` as the
// success flag and `result[1]` as the chosen folder.
parent.__c.WaitFor("fileexp_completed", ba, this, (Object)(_fileexp));
this.state = 40;
return;
case 40:
this.state = 5;
_fileexpsuccess = (Boolean) result[0];
_fileexpfile = (String) result[1];
_path = _fileexpfile;
if (true) break;

case 5:
this.state = 37;
// The chosen path is treated as a folder: `File.Exists(path, "")` checks the folder itself. A
// failed or missing selection goes to state 36.
if (_fileexpsuccess && parent.__c.File.Exists(_path,"")) { 
this.state = 7;
}else { 
this.state = 36;
}if (true) break;

case 7:
this.state = 8;
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_objrif = new Object();
// Asks for the file name in a non-modal input dialog; `WaitFor` on `dialog_result` resumes at
// state 41 with the button pressed in `result[0]`.
_objrif = _id.ShowAsync(parent._utils._traduciparole(ba,"Inserire nome del file",parent._backoffice._linguabackoffice),parent._main._applicationname,parent._utils._traduciparole(ba,"CONFERMA",parent._backoffice._linguabackoffice),"","",ba,(android.graphics.Bitmap)(parent.__c.Null),parent.__c.False);
parent.__c.WaitFor("dialog_result", ba, this, (Object)(_objrif));
this.state = 41;
return;
case 41:
this.state = 8;
_result = (Integer) result[0];
;
 if (true) break;

case 8:
this.state = 34;
// Any response other than POSITIVE goes to state 33, which ends the flow without writing anything.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 10;
}else {
this.state = 33;
}if (true) break;

case 10:
this.state = 11;
_filename = "";
_filename = _id.getInput();
 if (true) break;

case 11:
this.state = 14;
// A name with a forbidden character shows the message in state 13 and ends the flow, so the user
// must press the export button again.
if (parent._utils._controllocaratteriammessifile(ba,_filename)==parent.__c.False) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"I caratteri / \\ > < : ? \" | * non sono ammessi",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) return ;
 if (true) break;

case 14:
this.state = 15;
parent.__c.LogImpl("468157497","",0);
if (true) break;

case 15:
this.state = 24;
// Ensures the name ends in `.csv`. Example: "log" (3 chars) becomes "log.csv", "report" becomes
// "report.csv", and "a.csv" stays as it is. A four-character name is always extended, so ".csv"
// becomes ".csv.csv".
if (_filename.length()>=5) { 
this.state = 17;
}else {
this.state = 23;
}if (true) break;

case 17:
this.state = 18;

case 18:
this.state = 21;
if (_filename.substring((int) (_filename.length()-4),_filename.length()).equals(".csv")==parent.__c.False) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_filename = _filename+".csv";
 if (true) break;

case 21:
this.state = 24;
;
 if (true) break;

case 23:
this.state = 24;
_filename = _filename+".csv";
 if (true) break;

case 24:
this.state = 31;
// Only an existing file with the same name in the chosen folder triggers the overwrite question;
// otherwise the flow writes directly in state 31.
if (parent.__c.File.Exists(_path,_filename)) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
_objres = new Object();
// The placeholder in the translated question is replaced by the file name in quotes. The answer
// comes back through `msgbox_result` at state 42.
_objres = parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"File <filename> già esistente, sovrascriverlo?",parent._backoffice._linguabackoffice).replace("<filename>",parent.__c.QUOTE+_filename+parent.__c.QUOTE)),BA.ObjectToCharSequence(parent._main._applicationname),parent._utils._traduciparole(ba,"SI",parent._backoffice._linguabackoffice),"",parent._utils._traduciparole(ba,"ANNULLA",parent._backoffice._linguabackoffice),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,parent.__c.True);
parent.__c.WaitFor("msgbox_result", ba, this, (Object)(_objres));
this.state = 42;
return;
case 42:
this.state = 27;
_result = (Integer) result[0];
;
if (true) break;

case 27:
this.state = 30;
// Declining the overwrite ends the flow in state 29, so the existing file is left untouched.
if (_result!=parent.__c.DialogResponse.POSITIVE) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
if (true) return ;
if (true) break;

case 30:
this.state = 31;
;
 if (true) break;

case 31:
this.state = 34;
// Replaces any previous content of the file with the text built in the first states.
parent.__c.File.WriteString(_path,_filename,_strcsv);
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Esportazione completata",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 if (true) break;

case 33:
this.state = 34;
;
 if (true) break;

case 34:
this.state = 37;
;
 if (true) break;

case 36:
this.state = 37;
// Reached when the explorer reports failure or the returned folder does not exist.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile selezionare la cartella",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 if (true) break;

case 37:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Print flow as a state machine with the same suspend and resume pattern as the export. It also
 * sets `catchState`, so a failure in the query or the printer is absorbed instead of propagating.
 */
public static class ResumableSub_Btn_Stampa_Click extends BA.ResumableSub {
public ResumableSub_Btn_Stampa_Click(com.ZenvoNor.Mate.backoffice_log_utente parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_log_utente parent;
int step1;
int limit1;
Object _objres = null;
int _result = 0;
String[][] _matrice = null;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
com.ZenvoNor.Mate.print _printt = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_objres = new Object();
// Confirmation dialog; the flow suspends here and resumes at state 14 with the pressed button.
_objres = parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Stampare i log utente?",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(parent._main._applicationname),parent._utils._traduciparole(ba,"SI",parent._backoffice._linguabackoffice),"",parent._utils._traduciparole(ba,"NO",parent._backoffice._linguabackoffice),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,parent.__c.True);
parent.__c.WaitFor("msgbox_result", ba, this, (Object)(_objres));
this.state = 14;
return;
case 14:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Any answer other than POSITIVE ends the flow in state 3 before the database is touched.
if (_result!=parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) return ;
if (true) break;

case 4:
this.state = 13;
// From here an exception jumps to state 12, which ends quietly after the catch block has stored it
// with `setLastException`.
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 12;
// The empty array is replaced once the row count is known; every cell is pre-filled with an empty
// string so that no cell is null.
_matrice = new String[(int) (0)][(int) (0)];
{
for (int i0 = 0;i0 < _matrice.length;i0++) {
    Arrays.fill(_matrice[i0],(String) (""));
}
}
;
_qry = parent._getqueryfiltri();
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry))));
// one row per log entry: date, time, user, operation
_matrice = new String[(int) (_ccur.getRowCount())][(int) (4)];
{
for (int i0 = 0;i0 < _matrice.length;i0++) {
    Arrays.fill(_matrice[i0],(String) (""));
}
}
;
if (true) break;

case 7:
this.state = 10;
step1 = 1;
limit1 = (int) (_ccur.getRowCount()-1);
_i = (int) (0) ;
this.state = 15;
if (true) break;

case 9:
this.state = 16;
_ccur.setPosition(_i);
_matrice[_i][(int) (0)] = _ccur.GetString("Data");
_matrice[_i][(int) (1)] = _ccur.GetString("Ora");
_matrice[_i][(int) (2)] = _ccur.GetString("Alias");
_matrice[_i][(int) (3)] = _ccur.GetString("Descrizione");
 if (true) break;

case 10:
this.state = 13;
_ccur.Close();
_printt = new com.ZenvoNor.Mate.print();
_printt._initialize(ba,parent._main._idstampante);
// Sends the four-column table with widths 15, 15, 15 and 55 and translated headers to the printer
// selected by `_main._idstampante`.
_printt._stampaescpos(_matrice,4,parent._utils._traduciparole(ba,"Log operatori",parent._backoffice._linguabackoffice),new int[]{(int) (15),(int) (15),(int) (15),(int) (55)},new String[]{parent._utils._traduciparole(ba,"Data",parent._backoffice._linguabackoffice),parent._utils._traduciparole(ba,"Ora",parent._backoffice._linguabackoffice),parent._utils._traduciparole(ba,"Utente",parent._backoffice._linguabackoffice),parent._utils._traduciparole(ba,"Operazione",parent._backoffice._linguabackoffice)});
 if (true) break;

// Reached only through the catch block; it clears `catchState` so a later exception is thrown
// instead of looping back here.
case 12:
this.state = 13;
this.catchState = 0;
;
 if (true) break;

case 13:
this.state = -1;
this.catchState = 0;
;
if (true) break;

case 15:
this.state = 10;
// Same counted loop as in the export flow: state 15 tests, state 9 fills row `_i`, and state 16
// increments.
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 9;
if (true) break;

case 16:
this.state = 15;
_i = ((int)(0 + _i + step1)) ;
if (true) break;

            }
        }
        catch (Exception e) {
            // With `catchState` at 0, outside the protected states, the exception propagates to
            // the caller of `resume`.
            if (catchState == 0)
              throw e;
            else {
                state = catchState;
                ba.setLastException(e);
            }
        }
    }
}
}
/**
 * Rebuilds the result grid from scratch: each matching row becomes a panel of four labels stacked
 * at multiples of the row height inside the scroll view's inner panel.
 */
public String  _btn_elabora_click() throws Exception{
double _h = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl4 = null;
// Row height in pixels for 47 dip, reused for the inner panel height and every row's top.
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (47));
_scr_risultati.getPanel().RemoveAllViews();
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery(_getqueryfiltri()))));
// Sizes the inner panel to hold all rows so it can scroll. Example: 100 rows at 47 px each give
// 4700 px.
_scr_risultati.getPanel().setHeight((int) (_ccur.getRowCount()*_h));
{
final int step1 = 1;
final int limit1 = (int) (_ccur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_ccur.setPosition(_i);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1.Initialize(ba,"");
_lbl2.Initialize(ba,"");
_lbl3.Initialize(ba,"");
_lbl4.Initialize(ba,"");
_style_view_lblgrid(_lbl1);
_style_view_lblgrid(_lbl2);
_style_view_lblgrid(_lbl3);
_style_view_lblgrid(_lbl4);
// The row panel takes the scroll view's full width, which the four labels then split by fractions
// of it.
_scr_risultati.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (_i*_h),_scr_risultati.getWidth(),(int) (_h));
// date, time and user take 1/8 of the row each, the description the remaining 5/8
_pnl.AddView((android.view.View)(_lbl1.getObject()),(int) (0),(int) (0),(int) (_pnl.getWidth()/(double)8),(int) (_h));
_pnl.AddView((android.view.View)(_lbl2.getObject()),(int) (_lbl1.getLeft()+_lbl1.getWidth()),(int) (0),(int) (_pnl.getWidth()/(double)8),(int) (_h));
_pnl.AddView((android.view.View)(_lbl3.getObject()),(int) (_lbl2.getLeft()+_lbl2.getWidth()),(int) (0),(int) (_pnl.getWidth()/(double)8),(int) (_h));
_pnl.AddView((android.view.View)(_lbl4.getObject()),(int) (_lbl3.getLeft()+_lbl3.getWidth()),(int) (0),(int) (_pnl.getWidth()/(double)8*5),(int) (_h));
_pnl.setBackground((android.graphics.drawable.Drawable)(_backoffice._referencebackground_item));
_lbl1.setText(BA.ObjectToCharSequence(_ccur.GetString("Data")));
// Time values are shown with colons instead of dots, for example 12.30 becomes 12:30.
_lbl2.setText(BA.ObjectToCharSequence(_ccur.GetString("Ora").replace(".",":")));
_lbl3.setText(BA.ObjectToCharSequence(_ccur.GetString("Alias")));
_lbl4.setText(BA.ObjectToCharSequence(_ccur.GetString("Descrizione")));
// keep the UI responsive and stop if the back office activity was paused
if (_i%15==0) { 
// Runs when `_i` is 0, 15, 30 and so on. After yielding to the message queue, a paused back office
// stops the fill, closes the cursor and leaves the rows drawn so far.
anywheresoftware.b4a.keywords.Common.DoEvents();
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,_backoffice.getObject())) { 
_ccur.Close();
if (true) return "";}
}
 }
};
_ccur.Close();
return "";
}
/**
 * Creates the wrapper objects only; they are not usable views until `_initialize` calls
 * `Initialize` on each of them.
 */
public String  _class_globals() throws Exception{
_panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_dadata = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_adata = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_utenti = new anywheresoftware.b4a.objects.LabelWrapper();
_spn_utenti = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_tipolog = new anywheresoftware.b4a.objects.LabelWrapper();
_spn_tipolog = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_tipolog = new anywheresoftware.b4a.objects.LabelWrapper();
_spn_tipolog = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_dadata = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_adata = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_elabora = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_stampa = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_esporta = new anywheresoftware.b4a.objects.ButtonWrapper();
_scr_risultati = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// Zero-length array; `_refresh` resizes it once the user count is known.
_map_utenti = new anywheresoftware.b4a.objects.collections.Map[(int) (0)];
{
int d0 = _map_utenti.length;
for (int i0 = 0;i0 < d0;i0++) {
_map_utenti[i0] = new anywheresoftware.b4a.objects.collections.Map();
}
}
;
return "";
}
public String  _dat_adata_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("467960833","Date_onCancel",0);
return "";
}
/**
 * Called by the "to date" picker through its `Dat_AData` event prefix. The zero-based month is
 * turned into two digits; for example, month index 2 and day 5 give yyyy/03/05.
 */
public String  _dat_adata_ondateset(int _year,int _month,int _day) throws Exception{
String _sy = "";
String _sm = "";
String _sd = "";
_sy = BA.NumberToString(_year);
_sm = _utils._riempistringasx(ba,BA.NumberToString((_month+1)),(int) (2),"0");
_sd = _utils._riempistringasx(ba,BA.NumberToString(_day),(int) (2),"0");
_txt_adata.setText(BA.ObjectToCharSequence(_sy+"/"+_sm+"/"+_sd));
return "";
}
public String  _dat_adata_ondismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("468026369","Date_onDismiss",0);
return "";
}
public String  _dat_dadata_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("467698689","Date_onCancel",0);
return "";
}
/**
 * Counterpart for the "from date" field, using the same yyyy/MM/dd format that `_getqueryfiltri`
 * turns into a number by removing the slashes.
 */
public String  _dat_dadata_ondateset(int _year,int _month,int _day) throws Exception{
String _sy = "";
String _sm = "";
String _sd = "";
_sy = BA.NumberToString(_year);
_sm = _utils._riempistringasx(ba,BA.NumberToString((_month+1)),(int) (2),"0");
_sd = _utils._riempistringasx(ba,BA.NumberToString(_day),(int) (2),"0");
_txt_dadata.setText(BA.ObjectToCharSequence(_sy+"/"+_sm+"/"+_sd));
return "";
}
public String  _dat_dadata_ondismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("467764225","Date_onDismiss",0);
return "";
}
/**
 * Gives a button the `_txtcolorbtn` background, the `_txtcolor` text, 20 pt text and centred
 * gravity.
 */
public String  _disegnaview_button(anywheresoftware.b4a.objects.ButtonWrapper _btn,int _txtcolor,int _txtcolorbtn) throws Exception{
_btn.setColor(_txtcolorbtn);
_btn.setTextColor(_txtcolor);
_btn.setTextSize((float) (20));
_btn.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_btn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Styles an animated checkbox with the theme colour for its tick and outer circle.
 */
public String  _disegnaview_chk(animcheckboxwrapper.animCheckBoxWrapper _chk) throws Exception{
_chk.setStrokeWidth((int) (2));
_chk.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_chk.setInnerCircleAlpha((int) (50));
_chk.setTickColor(_main._pri_theme_color);
_chk.setUncheckedOuterCircleColor(_main._pri_theme_color);
return "";
}
/**
 * Black 18 pt left-aligned style for edit texts; the `_id` variant applies the same look to a
 * label.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _edt) throws Exception{
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edt.setTextSize((float) (18));
_edt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_edt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
public String  _disegnaview_edittext_id(anywheresoftware.b4a.objects.LabelWrapper _edt) throws Exception{
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edt.setTextSize((float) (18));
_edt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_edt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Caption style: background, text colour, text size and text are taken from the arguments, with a
 * 10 dip left padding and centred text.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _colorlbl,int _txtcolorlbl,String _testolbl,int _txtsize) throws Exception{
_lbl.setColor(_colorlbl);
_lbl.setTextColor(_txtcolorlbl);
_lbl.setTextSize((float) (_txtsize));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setText(BA.ObjectToCharSequence(_testolbl));
return "";
}
/**
 * Like `_disegnaview_label`, but with a fixed 16 pt size and left-aligned text.
 */
public String  _disegnaview_label2(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _colorlbl,int _txtcolorlbl,String _testolbl) throws Exception{
_lbl.setColor(_colorlbl);
_lbl.setTextColor(_txtcolorlbl);
_lbl.setTextSize((float) (16));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setText(BA.ObjectToCharSequence(_testolbl));
return "";
}
/**
 * White spinner and dropdown with black 18 pt text.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _spn) throws Exception{
_spn.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spn.setTextSize((float) (18));
_spn.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_spn.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spn.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * Places every view in three rows plus the result area, using `_panelmain`'s current size, so the
 * panel must already be sized. Each row is 50 dip high, with a gap of one fifth of that between
 * rows.
 */
public String  _disponi() throws Exception{
double _h = 0;
double _padu = 0;
double _num = 0;
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_padu = _h;
_num = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// In the first row, each caption is 1/5 of the panel width and each date field 1/4. Example: for a
// width of 1200 they are 240 and 300, with a 50 dip gap between the two pairs.
_lbl_dadata.SetLayout((int) (_padu/(double)2),(int) (_padu/(double)5),(int) (_panelmain.getWidth()/(double)5),(int) (_h));
_txt_dadata.SetLayout((int) (_lbl_dadata.getLeft()+_lbl_dadata.getWidth()),_lbl_dadata.getTop(),(int) (_panelmain.getWidth()/(double)4),(int) (_h));
_lbl_adata.SetLayout((int) (_txt_dadata.getLeft()+_txt_dadata.getWidth()+_padu),(int) (_padu/(double)5),(int) (_panelmain.getWidth()/(double)5),(int) (_h));
_txt_adata.SetLayout((int) (_lbl_adata.getLeft()+_lbl_adata.getWidth()),_lbl_adata.getTop(),(int) (_panelmain.getWidth()/(double)4),(int) (_h));
_lbl_utenti.SetLayout((int) (_padu/(double)2),(int) (_lbl_dadata.getTop()+_lbl_dadata.getHeight()+_padu/(double)5),(int) (_panelmain.getWidth()/(double)5),(int) (_h));
// The spinners reuse the date field width so that the second row lines up with the first.
_spn_utenti.SetLayout((int) (_lbl_utenti.getLeft()+_lbl_utenti.getWidth()),_lbl_utenti.getTop(),_txt_dadata.getWidth(),(int) (_h));
_lbl_tipolog.SetLayout((int) (_txt_dadata.getLeft()+_txt_dadata.getWidth()+_padu),(int) (_lbl_dadata.getTop()+_lbl_dadata.getHeight()+_padu/(double)5),(int) (_panelmain.getWidth()/(double)5),(int) (_h));
_spn_tipolog.SetLayout((int) (_lbl_tipolog.getLeft()+_lbl_tipolog.getWidth()),_lbl_utenti.getTop(),_txt_dadata.getWidth(),(int) (_h));
_btn_elabora.SetLayout((int) (_padu/(double)2),(int) (_spn_tipolog.getTop()+_spn_tipolog.getHeight()+_padu/(double)5),(int) (_panelmain.getWidth()/(double)5),(int) (_h));
// The print and export buttons are aligned to the right, each 1/7 of the width. Example: with a
// width of 1200 and 50 px per 50 dip, export starts at 988 and print at 807, ending about 10 px
// before export.
_btn_stampa.SetLayout((int) (_panelmain.getWidth()-_panelmain.getWidth()*2/(double)7-_panelmain.getWidth()/(double)30-_padu/(double)5),(int) (_spn_tipolog.getTop()+_spn_tipolog.getHeight()+_padu/(double)5),(int) (_panelmain.getWidth()/(double)7),(int) (_h));
_btn_esporta.SetLayout((int) (_panelmain.getWidth()-_panelmain.getWidth()/(double)7-_panelmain.getWidth()/(double)30),(int) (_spn_tipolog.getTop()+_spn_tipolog.getHeight()+_padu/(double)5),(int) (_panelmain.getWidth()/(double)7),(int) (_h));
// The result area starts under the buttons at the first column and keeps 50 dip free on the right
// and at the bottom.
_scr_risultati.SetLayout(_lbl_dadata.getLeft(),(int) (_btn_elabora.getTop()+_btn_elabora.getHeight()+_padu/(double)2),(int) (_panelmain.getWidth()-_num),(int) (_panelmain.getHeight()-_btn_elabora.getTop()-_btn_elabora.getHeight()-_num));
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Builds the SELECT shared by search, print and export. The inner join keeps only log rows whose
 * user exists in `Archivio_Utenti`, and rows come back in log ID order.
 */
public String  _getqueryfiltri() throws Exception{
String _filtroutente = "";
String _filtrotipo = "";
// Slot 0 of `_map_utenti` holds the integer 0, so the blank spinner entry adds no user filter. Any
// other selection adds an equality on that user's ID.
if (!_map_utenti[_spn_utenti.getSelectedIndex()].Get((Object)("ID")).equals((Object)(0))) { 
_filtroutente = "AND Log_Eventi.Utente = "+BA.ObjectToString(_map_utenti[_spn_utenti.getSelectedIndex()].Get((Object)("ID")))+" ";
}
// These indices follow the order of the items added to `_spn_tipolog` in `_refresh`: 0 adds no
// filter, 1 matches deleted orders, 2 matches deleted detail lines, and 3 matches deletions after
// the pre-bill print.
if (_spn_tipolog.getSelectedIndex()==1) { 
_filtrotipo = "AND Log_Eventi.Descrizione LIKE '%ELIMINATO ORDINE%' ";
}else if (_spn_tipolog.getSelectedIndex()==2) { 
_filtrotipo = "AND Log_Eventi.Programma = 'TABLET_ORDINE_DET' AND Log_Eventi.TipoOperazione = 'D' ";
}else if (_spn_tipolog.getSelectedIndex()==3) { 
_filtrotipo = "AND Log_Eventi.Descrizione LIKE '%DOPO STAMPA PRECONTO%' ";
}
// Log_Eventi.Data is stored as dd/MM/yyyy and compared as the number yyyyMMdd
return "SELECT Log_Eventi.Data, Log_Eventi.Ora, Archivio_Utenti.Alias, Log_Eventi.Descrizione FROM Log_Eventi INNER JOIN Archivio_Utenti ON Log_Eventi.Utente = Archivio_Utenti.ID WHERE CAST(substr(Log_Eventi.Data,7,4) || substr(Log_Eventi.Data,4,2) || substr(Log_Eventi.Data,0,3) AS Numeric) >= "+_txt_dadata.getText().replace("/","")+" AND CAST(substr(Log_Eventi.Data,7,4) || substr(Log_Eventi.Data,4,2) || substr(Log_Eventi.Data,0,3) AS Numeric) <= "+_txt_adata.getText().replace("/","")+" "+_filtroutente+_filtrotipo+"ORDER BY Log_Eventi.ID";
}
/**
 * Stores the sender for the duration of the call, then matches the upper-case sub name. Any other
 * name returns `SubNotFound`.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
return BA.SubDelegator.SubNotFound;
}
public String  _attivamodifica(boolean _attiva) throws Exception{
return "";
}
public void  _btn_esporta_click() throws Exception{
// Each click starts a fresh state machine at state 0, and this call returns as soon as the first
// `WaitFor` suspends it.
ResumableSub_Btn_Esporta_Click rsub = new ResumableSub_Btn_Esporta_Click(this);
rsub.resume(ba, null);
}
public void  _btn_stampa_click() throws Exception{
// Same pattern as the export click; the confirmation dialog is the first suspension point.
ResumableSub_Btn_Stampa_Click rsub = new ResumableSub_Btn_Stampa_Click(this);
rsub.resume(ba, null);
}
public void  _dialog_result(int _res) throws Exception{
}
/**
 * Hands the root panel to the host, which must add and size it before `_refresh` lays out its
 * children.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
if (true) return _panelmain;
return null;
}
/**
 * Must be called before `_refresh`. The non-empty event names route taps to the matching
 * `_txt_..._click` and `_btn_..._click` subs, while views given an empty name raise no events.
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
_panelmain.Initialize(this.ba,"panelMain");
_lbl_dadata.Initialize(this.ba,"");
_lbl_adata.Initialize(this.ba,"");
_lbl_utenti.Initialize(this.ba,"");
_txt_dadata.Initialize(this.ba,"Txt_DaData");
_txt_adata.Initialize(this.ba,"Txt_AData");
_spn_utenti.Initialize(this.ba,"Spn_Utenti");
_btn_elabora.Initialize(this.ba,"Btn_Elabora");
_btn_stampa.Initialize(this.ba,"Btn_Stampa");
_btn_esporta.Initialize(this.ba,"Btn_Esporta");
_scr_risultati.Initialize(this.ba,(int) (0));
_lbl_tipolog.Initialize(this.ba,"");
_spn_tipolog.Initialize(this.ba,"");
// The views are added with zero size; their real positions are set later by `_disponi`.
_panelmain.AddView((android.view.View)(_lbl_dadata.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_lbl_adata.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_lbl_utenti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_txt_dadata.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_txt_adata.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_spn_utenti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_elabora.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_stampa.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_esporta.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_lbl_tipolog.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_spn_tipolog.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_scr_risultati.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
return "";
}
public void  _fileexp_completed(boolean _success,String _path) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Restyles and translates every control, resets both dates to today, reloads the users of the
 * current company and lays the views out again. Any previous grid contents stay until the next
 * search.
 */
public String  _refresh() throws Exception{
int _orabar_bckclr = 0;
int _orabar_txtclr = 0;
int _label_color = 0;
long _dt = 0L;
String _data_now = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
_orabar_bckclr = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
_orabar_txtclr = _main._pri_theme_color;
_label_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0));
// Caption labels use the theme colour as background with white text, while the two date fields use
// a white background with black text.
_disegnaview_label(_lbl_dadata,_orabar_txtclr,_orabar_bckclr,_utils._traduciparole(ba,"DA DATA:",_backoffice._linguabackoffice),(int) (18));
_disegnaview_label(_lbl_adata,_orabar_txtclr,_orabar_bckclr,_utils._traduciparole(ba,"A DATA:",_backoffice._linguabackoffice),(int) (18));
_disegnaview_label(_lbl_utenti,_orabar_txtclr,_orabar_bckclr,_utils._traduciparole(ba,"UTENTI",_backoffice._linguabackoffice)+" : ",(int) (18));
_disegnaview_label(_txt_dadata,_orabar_bckclr,_label_color,"",(int) (18));
_disegnaview_label(_txt_adata,_orabar_bckclr,_label_color,"",(int) (18));
_disegnaview_label(_lbl_tipolog,_orabar_txtclr,_orabar_bckclr,_utils._traduciparole(ba,"FILTRA : ",_backoffice._linguabackoffice),(int) (18));
_disegnaview_spinner(_spn_tipolog);
_disegnaview_spinner(_spn_utenti);
_disegnaview_button(_btn_elabora,_orabar_bckclr,_orabar_txtclr);
_disegnaview_button(_btn_esporta,_orabar_bckclr,_orabar_txtclr);
_disegnaview_button(_btn_stampa,_orabar_bckclr,_orabar_txtclr);
_btn_elabora.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"CERCA",_backoffice._linguabackoffice)));
_btn_stampa.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"STAMPA",_backoffice._linguabackoffice)));
_btn_esporta.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ESPORTA .csv",_backoffice._linguabackoffice)));
_dt = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Today's date in the yyyy/MM/dd form that the pickers and `_getqueryfiltri` expect; the month
// from `DateTime.GetMonth` is already one-based here.
_data_now = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_dt))+"/"+_utils._riempistringasx(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_dt)),(int) (2),"0")+"/"+_utils._riempistringasx(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_dt)),(int) (2),"0");
_txt_dadata.setText(BA.ObjectToCharSequence(_data_now));
_txt_adata.setText(BA.ObjectToCharSequence(_data_now));
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The users are limited to the company in `_main._company_id`, and that ID is inserted directly
// into the SQL text.
_ccur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Archivio_Utenti WHERE IDAzienda = "+_main._company_id))));
// slot 0 is the empty "all users" entry
_map_utenti = _utils._redimarray_map(ba,(int) (_ccur.getRowCount()+1),_map_utenti);
_spn_utenti.Clear();
_spn_utenti.Add("");
_map_utenti[(int) (0)].Initialize();
_map_utenti[(int) (0)].Put((Object)("ID"),(Object)(0));
_map_utenti[(int) (0)].Put((Object)("Alias"),(Object)(""));
{
final int step12 = 1;
final int limit12 = (int) (_ccur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
_ccur.setPosition(_i);
_spn_utenti.Add(_ccur.GetString("Alias"));
// Cursor row `_i` goes to map slot `_i + 1`, which keeps each map aligned with the spinner entry
// added just before it.
_map_utenti[(int) (_i+1)].Initialize();
_map_utenti[(int) (_i+1)].Put((Object)("ID"),(Object)(_ccur.GetLong("ID")));
_map_utenti[(int) (_i+1)].Put((Object)("Alias"),(Object)(_ccur.GetString("Alias")));
 }
};
_ccur.Close();
// The spinner always holds at least the blank entry at this point, so index 0 ("all users") ends
// up selected.
if (_spn_utenti.getSize()!=0) { 
_spn_utenti.setSelectedIndex((int) (0));};
_spn_tipolog.Clear();
// The order of these items defines the indices tested in `_getqueryfiltri`.
_spn_tipolog.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"","ORDINI ELIMINATI","RIGHE ELIMINATE","RIGHE ELIMINATE DOPO IL PRECONTO"}));
// Layout runs last so positions use the panel's current size after a resize.
_disponi();
return "";
}
/**
 * Style for the result grid cells: 16 pt black text in the app's regular font, 5 dip side padding
 * and left alignment.
 */
public String  _style_view_lblgrid(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
_lbl.setTextSize((float) (16));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTypeface((android.graphics.Typeface)(_main._font_regular.getObject()));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Opens a date picker preset to the field's date when the text has the 10-character yyyy/MM/dd
 * form, or to today otherwise. The year, month and day are cut at offsets 0 to 4, 5 to 7 and 8 to
 * 10.
 */
public String  _txt_adata_click() throws Exception{
String _ss = "";
String _sm = "";
String _sd = "";
de.donmanfred.DatePickerDialogWrapper _dlg = null;
_dlg = new de.donmanfred.DatePickerDialogWrapper();
if (_txt_adata.getText().length()==10) { 
_ss = _txt_adata.getText().substring((int) (0),(int) (4));
_sm = _txt_adata.getText().substring((int) (5),(int) (7));
_sd = _txt_adata.getText().substring((int) (8),(int) (10));
 }else {
// Today's month here is one-based, just like the month cut from the text, so both paths feed the
// same minus-one conversion below.
_ss = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_sm = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_sd = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
// the picker expects a zero-based month
_dlg.Initialize(ba,"Dat_AData",(int) (Double.parseDouble(_ss)),(int) (Double.parseDouble(BA.NumberToString(Double.parseDouble(_sm)-1))),(int) (Double.parseDouble(_sd)));
_dlg.show("");
return "";
}
/**
 * Same picker logic as for the "to" field, but on `_txt_dadata`, with the event prefix
 * `Dat_DaData` routing the result to `_dat_dadata_ondateset`.
 */
public String  _txt_dadata_click() throws Exception{
String _ss = "";
String _sm = "";
String _sd = "";
de.donmanfred.DatePickerDialogWrapper _dlg = null;
_dlg = new de.donmanfred.DatePickerDialogWrapper();
// Any text that is not exactly 10 characters long falls back to today instead of being parsed.
if (_txt_dadata.getText().length()==10) { 
_ss = _txt_dadata.getText().substring((int) (0),(int) (4));
_sm = _txt_dadata.getText().substring((int) (5),(int) (7));
_sd = _txt_dadata.getText().substring((int) (8),(int) (10));
 }else {
_ss = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_sm = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_sd = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
// the picker expects a zero-based month
_dlg.Initialize(ba,"Dat_DaData",(int) (Double.parseDouble(_ss)),(int) (Double.parseDouble(BA.NumberToString(Double.parseDouble(_sm)-1))),(int) (Double.parseDouble(_sd)));
_dlg.show("");
return "";
}
}
