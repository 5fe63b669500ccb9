/*
 * Manages the list of media items (image, video or web page) stored in the Tab_Impostazioni_Pubbl
 * table for the current company, and edits the selected item. _initialize builds the views and the
 * storage folders, and _refresh lays them out and rebuilds the item list through _caricaelementi;
 * callers reach these through callSub as GETVIEW and REFRESH. Tapping a tile either inserts a new
 * row or loads that row into the editor through _caricavalori. Btn_Carica picks a file into shared
 * fields, and Btn_Salva copies that file into the MonitorCortesia folders and updates the row. The
 * spinner positions 0, 1 and 2 stand for IMG, VID and WEB in every method that reads or sets them.
 */
package com.ZenvoNor.Mate;

import android.media.MediaMetadataRetriever;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * View controller whose only named entry points for callSub are GETVIEW and REFRESH; every other
 * method is an event handler reached through the event names passed to Initialize in _initialize,
 * such as Btn_Salva or BtnOggetto.
 */
public class backoffice_secondodisplay extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; the first instance fills it by reflection and
     * later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs _class_globals so every view wrapper exists
     * before _initialize calls Initialize on them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_secondodisplay");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // class_globals event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_secondodisplay.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_oggetti = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _obj_immagine = null;
public anywheresoftware.b4a.audio.VideoViewWrapper _obj_video = null;
public anywheresoftware.b4a.objects.WebViewWrapper _obj_link = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tipo = null;
/**
 * Spinner whose item order, set in _refresh, must stay image, video, web page, because indices 0,
 * 1 and 2 are compared directly everywhere.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_tipo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_durata = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_durata = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_carica = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_url = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_url = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_salva = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_elimina = null;
/**
 * ID of the row being edited; it is the WHERE key for save and delete and also the base of the
 * saved media file name, for example 7 gives 7.png.
 */
public long _elementoselezionato = 0L;
/**
 * Bitmap picked by Btn_Carica; Btn_Salva writes it out as PNG.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img_bitmap = null;
/**
 * Folder and file name of the last picked image; they are cleared when a pick fails or is
 * cancelled.
 */
public String _txt_percorso = "";
public String _txt_immagine = "";
public String _txt_video = "";
/**
 * Source folder, file name and extension of the last picked video; the extension keeps its leading
 * dot.
 */
public String _txt_percorsovideo = "";
public String _txt_videoext = "";
/**
 * True only after a file has been picked since the last _caricavalori; Btn_Salva copies media only
 * when this is set, otherwise the stored path stays as it is.
 */
public boolean _mediaselezionato = false;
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
 * Starts the resumable sub, which runs until its first WaitFor and continues when the file
 * explorer reports back.
 */
public void  _btn_carica_click() throws Exception{
ResumableSub_Btn_Carica_Click rsub = new ResumableSub_Btn_Carica_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for Btn_Carica: each case does one step and sets the next state. Returning leaves
 * it suspended until resume is called again with the event result.
 */
public static class ResumableSub_Btn_Carica_Click extends BA.ResumableSub {
public ResumableSub_Btn_Carica_Click(com.ZenvoNor.Mate.backoffice_secondodisplay parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_secondodisplay parent;
/**
 * Explorer instance and its result, kept as fields so they survive between the suspend and the
 * resume.
 */
com.ZenvoNor.Mate.fileexplorer _fileexp = null;
boolean _fileexpsuccess = false;
String _fileexpfile = "";
String _dir = "";
String _filename = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // "break" only leaves the switch, so the loop runs the next state at once; only state -1 or a
    // WaitFor return leaves the method.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

// Index 0 goes to the image branch, index 1 to the video branch; any other index, such as web
// page, jumps straight to the end state 30 and does nothing.
case 1:
this.state = 30;
if (parent._txt_tipo.getSelectedIndex()==0) { 
this.state = 3;
}else if(parent._txt_tipo.getSelectedIndex()==1) { 
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
_fileexp = new com.ZenvoNor.Mate.fileexplorer();
// The activity comes from the backoffice module's GetActivity sub, because the explorer needs one
// to show its UI.
anywheresoftware.b4a.objects.ActivityWrapper _wrapper1 = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(parent.__c.CallSubNew(ba,backoffice.getObject(),"GetActivity")));
_fileexp._initialize(ba,_wrapper1,parent,"fileExp","1969",1);
// Suspends until fileexp_completed is raised with _fileexp as sender; resume then receives its two
// arguments in result.
parent.__c.WaitFor("fileexp_completed", ba, this, (Object)(_fileexp));
this.state = 31;
return;
// result[0] is the success flag and result[1] the full chosen path.
case 31:
this.state = 4;
_fileexpsuccess = (Boolean) result[0];
_fileexpfile = (String) result[1];
;
if (true) break;

case 4:
this.state = 15;
if (_fileexpsuccess) { 
this.state = 6;
}else {
this.state = 14;
}
if (true) break;

// The full path is split into folder and file name, since LoadBitmap and File.Copy take the two
// separately.
case 6:
this.state = 7;
_dir = _fileexp._getfilepath(_fileexpfile);
_filename = _fileexp._getfilename(_fileexpfile);
if (true) break;

// catchState 11 makes any exception in state 9 jump to state 11 instead of leaving the sub.
case 7:
this.state = 12;
this.catchState = 11;
this.state = 9;
;
if (true) break;

case 9:
this.state = 12;
this.catchState = 11;
// The bitmap is loaded once for the scaled preview and again for _img_bitmap, so the saved copy
// keeps the original size rather than the preview size.
parent._caricaimmagine_adapt((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._obj_immagine.getObject())),parent.__c.LoadBitmap(_dir,_filename));
parent._obj_immagine.setGravity(parent.__c.Gravity.CENTER);
parent._img_bitmap = parent.__c.LoadBitmap(_dir,_filename);
parent._txt_percorso = _dir;
parent._txt_immagine = _filename;
parent._mediaselezionato = parent.__c.True;
if (true) break;

// Image load failed: shows a toast and clears the picked path and bitmap so a later save has no
// stale image data.
case 11:
this.state = 12;
this.catchState = 0;
;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile caricare l’immagine specificata",parent._backoffice._linguabackoffice)),parent.__c.True);
parent._txt_percorso = "";
parent._txt_immagine = "";
parent._img_bitmap = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.__c.Null));
if (true) break;

case 12:
this.state = 15;
this.catchState = 0;
;
if (true) break;

// The explorer reported no success, so the picked image fields are emptied and the user is told
// nothing was chosen.
case 14:
this.state = 15;
parent._txt_percorso = "";
parent._txt_immagine = "";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Nessuna Immagine Selezionata",parent._backoffice._linguabackoffice)),parent.__c.True);
;
if (true) break;

case 15:
this.state = 30;
;
if (true) break;

// Video branch: same explorer handshake as the image branch, resuming at state 32.
case 17:
this.state = 18;
_fileexp = new com.ZenvoNor.Mate.fileexplorer();
anywheresoftware.b4a.objects.ActivityWrapper _wrapper2 = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(parent.__c.CallSubNew(ba,backoffice.getObject(),"GetActivity")));
_fileexp._initialize(ba,_wrapper2,parent,"fileExp","1969",1);
parent.__c.WaitFor("fileexp_completed", ba, this, (Object)(_fileexp));
this.state = 32;
return;
case 32:
this.state = 18;
_fileexpsuccess = (Boolean) result[0];
_fileexpfile = (String) result[1];
;
if (true) break;

case 18:
this.state = 29;
if (_fileexpsuccess) { 
this.state = 20;
}else {
this.state = 28;
}
if (true) break;

case 20:
this.state = 21;
_dir = _fileexp._getfilepath(_fileexpfile);
_filename = _fileexp._getfilename(_fileexpfile);
if (true) break;

// catchState 25 guards the video loading in state 23.
case 21:
this.state = 26;
this.catchState = 25;
this.state = 23;
;
if (true) break;

case 23:
this.state = 26;
this.catchState = 25;
parent._txt_video = _filename;
parent._txt_percorsovideo = _dir;
// Extension is taken from the name, for example clip.mp4 gives .mp4, and is later appended to the
// row ID to name the copy.
parent._txt_videoext = parent._getfileext(_filename);
// The previous video is stopped before the new one is loaded; playback starts with the media
// controller turned off.
parent._obj_video.Stop();
parent._obj_video.LoadVideo(_dir,_filename);
parent._obj_video.Play();
parent._obj_video.setMediaControllerEnabled(parent.__c.False);
parent._mediaselezionato = parent.__c.True;
// Duration is read from the full chosen path and shown in seconds as a default for the display
// time.
parent._txt_durata.setText(BA.ObjectToCharSequence(parent._video_ottienilunghezza(_fileexpfile)));
if (true) break;

// Video load failed: only a toast is shown, the picked video fields keep what state 23 managed to
// set.
case 25:
this.state = 26;
this.catchState = 0;
;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile caricare il video specificato",parent._backoffice._linguabackoffice)),parent.__c.True);
if (true) break;

case 26:
this.state = 29;
this.catchState = 0;
;
if (true) break;

case 28:
this.state = 29;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Nessun Video Selezionato",parent._backoffice._linguabackoffice)),parent.__c.True);
;
if (true) break;

case 29:
this.state = 30;
;
if (true) break;

// Common end of every branch; state -1 makes the next loop pass return.
case 30:
this.state = -1;
;
if (true) break;

            }
        } catch (Exception e) {
            // an error inside a protected block jumps to its catch state
            if (this.catchState == 0)
                throw e;
            // Resumes at the catch state and stores the exception so LastException can read it.
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Deletes the selected row, hides every editor control and rebuilds the tile list from the
 * remaining rows.
 */
public String  _btn_elimina_click() throws Exception{
// Only the table row is removed here; the media file named after the ID is left in its folder.
_main._ssql.ExecNonQuery("DELETE FROM Tab_Impostazioni_Pubbl WHERE ID = "+BA.NumberToString(_elementoselezionato));
_obj_immagine.setVisible(__c.False);
_obj_video.setVisible(__c.False);
_obj_link.setVisible(__c.False);
_lbl_tipo.setVisible(__c.False);
_txt_tipo.setVisible(__c.False);
_lbl_durata.setVisible(__c.False);
_txt_durata.setVisible(__c.False);
_btn_carica.setVisible(__c.False);
_lbl_url.setVisible(__c.False);
_txt_url.setVisible(__c.False);
_btn_salva.setVisible(__c.False);
_btn_elimina.setVisible(__c.False);
_caricaelementi();
return "";
}
/**
 * Starts the save state machine; it suspends once in Sleep so the progress dialog can appear.
 */
public void  _btn_salva_click() throws Exception{
ResumableSub_Btn_Salva_Click rsub = new ResumableSub_Btn_Salva_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for Btn_Salva; it has no catchState, so an exception leaves the sub.
 */
public static class ResumableSub_Btn_Salva_Click extends BA.ResumableSub {
public ResumableSub_Btn_Salva_Click(com.ZenvoNor.Mate.backoffice_secondodisplay parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_secondodisplay parent;
String _tipo = "";
long _durata = 0L;
String _url = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Sleep of 10 ms returns control to the message loop so the dialog is drawn before the file work;
// the sub resumes at state 28.
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Salvataggio in corso"));
parent.__c.Sleep(ba,this,10);
this.state = 28;
return;
case 28:
this.state = 1;
_tipo = "";
_durata = 0L;
_url = "";
;
if (true) break;

// Chooses the type code and source of Percorso from the spinner: 0 is IMG, 1 is VID, 2 is WEB.
case 1:
this.state = 16;
if (parent._txt_tipo.getSelectedIndex()==0) { 
this.state = 3;
}else if(parent._txt_tipo.getSelectedIndex()==1) { 
this.state = 9;
}else if(parent._txt_tipo.getSelectedIndex()==2) { 
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
_tipo = "IMG";
if (true) break;

case 4:
this.state = 7;
if (parent._mediaselezionato) { 
this.state = 6;
}if (true) break;

// Only when a new image was picked is it written, overwriting <ID>.png with quality 100; Percorso
// then becomes that file name.
case 6:
this.state = 7;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = parent.__c.File.OpenOutput(parent.__c.File.getDirDefaultExternal()+"/BackOffice/MonitorCortesia/Immagini",BA.NumberToString(parent._elementoselezionato)+".png",parent.__c.False);
parent._img_bitmap.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Flush();
_out.Close();
_url = BA.NumberToString(parent._elementoselezionato)+".png";
if (true) break;

case 7:
this.state = 16;
;
if (true) break;

case 9:
this.state = 10;
_tipo = "VID";
if (true) break;

case 10:
this.state = 13;
if (parent._mediaselezionato) { 
this.state = 12;
}if (true) break;

// Copies the picked video into the Video folder as the ID plus the original extension, for example
// ID 7 and .mp4 give 7.mp4.
case 12:
this.state = 13;
parent.__c.File.Copy(parent._txt_percorsovideo,parent._txt_video,parent.__c.File.getDirDefaultExternal()+"/BackOffice/MonitorCortesia/Video",BA.NumberToString(parent._elementoselezionato)+parent._txt_videoext);
_url = BA.NumberToString(parent._elementoselezionato)+parent._txt_videoext;
if (true) break;

case 13:
this.state = 16;
;
if (true) break;

// For web pages the text field is stored as typed; a scheme is added only when it is displayed in
// _caricavalori.
case 15:
this.state = 16;
_tipo = "WEB";
_url = parent._txt_url.getText();
if (true) break;

// An empty duration field is replaced by 0 so the parse below gets a number.
case 16:
this.state = 21;
if (parent._txt_durata.getText().trim().equals("")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
parent._txt_durata.setText(BA.ObjectToCharSequence("0"));
if (true) break;

case 21:
this.state = 22;
// Parsed as a double and truncated, so 12.7 is stored as 12.
_durata = (long) (Double.parseDouble(parent._txt_durata.getText()));
if (true) break;

// A non-empty _url means new media or a web address was given, so Percorso is updated too;
// otherwise only type and duration change and the stored path is kept.
case 22:
this.state = 27;
if (_url.equals("")==false) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
parent._main._ssql.ExecNonQuery2("UPDATE Tab_Impostazioni_Pubbl SET Percorso = ?, TipoControlloVisualizzazione = ?, TimerTick = ? WHERE ID = ?",parent.__c.ArrayToList(new Object[]{_url,_tipo,BA.NumberToString(_durata),parent._elementoselezionato}));
if (true) break;

case 26:
this.state = 27;
parent._main._ssql.ExecNonQuery("UPDATE Tab_Impostazioni_Pubbl SET TipoControlloVisualizzazione = '"+_tipo+"', TimerTick = '"+BA.NumberToString(_durata)+"' WHERE ID = "+BA.NumberToString(parent._elementoselezionato));
if (true) break;

// Reloads the row into the editor, rebuilds the tiles, which may now show a different icon, and
// closes the progress dialog.
case 27:
this.state = -1;
parent._caricavalori(parent._elementoselezionato);
parent._caricaelementi();
parent.__c.ProgressDialogHide();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Media salvato correttamente",parent._backoffice._linguabackoffice)),parent.__c.False);
;
if (true) break;

            }
        }
    }
}
/**
 * Handles taps on every tile: the tag "ADD" marks the add tile, and any other tag is a row ID.
 */
public String  _btnoggetto_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _btn = null;
long _nuovoid = 0L;
int _nuovariga = 0;
// Clears the previous preview: white image background, stopped video and an empty web page.
_obj_immagine.setColor(__c.Colors.White);
if (_obj_video.IsInitialized()) { 
_obj_video.Stop();
 };
_obj_link.LoadHtml("");
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the tile panel that raised the BtnOggetto event.
_btn = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Sender(ba)));
// For an ID tag, which is a Long, equals against "ADD" is false, so only the add tile takes this
// branch.
if (_btn.getTag().equals((Object)("ADD"))) { 
_nuovoid = _utils._ottieninuovoid(ba,"Tab_Impostazioni_Pubbl","ID");
_nuovariga = (int) (_utils._ottieninuovoid(ba,"Tab_Impostazioni_Pubbl","Riga"));
// The new row starts as an empty IMG item with duration 0 for monitor C and the current company;
// the list is rebuilt but the new row is not selected.
_main._ssql.ExecNonQuery("INSERT INTO Tab_Impostazioni_Pubbl (ID,Riga,Percorso,TipoControlloVisualizzazione,TimerTick,Monitor,IDAzienda) VALUES ("+BA.NumberToString(_nuovoid)+","+BA.NumberToString(_nuovariga)+",'','IMG',0,'C',"+_main._company_id+")");
_caricaelementi();
 }else {
// Remembers the ID for save and delete, then fills the editor from that row.
_elementoselezionato = BA.ObjectToLongNumber(_btn.getTag());
_caricavalori(BA.ObjectToLongNumber(_btn.getTag()));
 };
return "";
}
/**
 * Rebuilds the scroll panel with one square tile per row of the current company, followed by the
 * add tile.
 */
public String  _caricaelementi() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _counter = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _btncol = null;
anywheresoftware.b4a.objects.PanelWrapper _btn = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
String _tipocontrollo = "";
anywheresoftware.b4a.objects.LabelWrapper _lblnuovoelemento = null;
_sv_oggetti.getPanel().RemoveAllViews();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT ID,Riga,Percorso,TipoControlloVisualizzazione,TimerTick,Monitor FROM Tab_Impostazioni_Pubbl WHERE IDAzienda = "+_main._company_id));
// one extra row of space for the "add" button
_sv_oggetti.getPanel().setHeight((int) ((_cur.getRowCount()+1)*_sv_oggetti.getWidth()));
// Tiles are laid out vertically with a step equal to the scroll view width, for example width 100
// and 3 rows put tiles at tops 0, 100 and 200 and the add tile at 300.
_counter = 0;
{
final int step15 = 1;
// With no rows the limit is -1, the loop does not run, and _counter stays 0 so the add tile sits
// at the top.
final int limit15 = (int) (_cur.getRowCount()-1);
_counter = (int) (0) ;
for (;(step15 > 0 && _counter <= limit15) || (step15 < 0 && _counter >= limit15) ;_counter = ((int)(0 + _counter + step15))  ) {
_cur.setPosition(_counter);
_btncol = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
_btn.Initialize(ba,"BtnOggetto");
// The row ID is kept in the tag so the click handler knows which row to load.
_btn.setTag((Object)(_cur.GetLong("ID")));
_btncol.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (15)),__c.DipToCurrent((int) (1)),_main._con_theme_color);
_btn.setBackground(_btncol.getObject());
// Tile is 4 dip narrower and 10 dip shorter than the step, leaving a gap between tiles.
_sv_oggetti.getPanel().AddView((android.view.View)(_btn.getObject()),__c.DipToCurrent((int) (2)),(int) (_counter*_sv_oggetti.getWidth()),(int) (_sv_oggetti.getWidth()-__c.DipToCurrent((int) (4))),(int) (_sv_oggetti.getWidth()-__c.DipToCurrent((int) (10))));
_btn.AddView((android.view.View)(_img.getObject()),__c.DipToCurrent((int) (15)),__c.DipToCurrent((int) (15)),(int) (_btn.getWidth()-__c.DipToCurrent((int) (30))),(int) (_btn.getWidth()-__c.DipToCurrent((int) (30))));
_tipocontrollo = "";
// The tile icon is chosen from assets by type code; an unknown code leaves the tile without an
// icon.
_tipocontrollo = _cur.GetString("TipoControlloVisualizzazione");
if (_tipocontrollo.equals("IMG")) { 
_img.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"generic_foto.png",_img.getWidth(),_img.getHeight(),__c.True).getObject()));
 }else if(_tipocontrollo.equals("VID")) { 
_img.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"generic_video.png",_img.getWidth(),_img.getHeight(),__c.True).getObject()));
 }else if(_tipocontrollo.equals("WEB")) { 
_img.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"generic_web.png",_img.getWidth(),_img.getHeight(),__c.True).getObject()));
 };
_img.setGravity(__c.Gravity.CENTER);
 }
}
;
// After the loop _counter equals the row count, which is exactly the slot reserved by the extra
// row of height.
_cur.Close();
_btncol = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
_lblnuovoelemento = new anywheresoftware.b4a.objects.LabelWrapper();
_btn.Initialize(ba,"BtnOggetto");
_lblnuovoelemento.Initialize(ba,"");
// The add tile uses the primary theme colour for its border, the item tiles the other theme
// colour.
_btncol.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (15)),__c.DipToCurrent((int) (1)),_main._pri_theme_color);
_btn.setBackground(_btncol.getObject());
_lblnuovoelemento.setTypeface(__c.Typeface.getFONTAWESOME());
_lblnuovoelemento.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf067))));
_lblnuovoelemento.setTextSize((float) (30));
_lblnuovoelemento.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lblnuovoelemento.setTextColor(__c.Colors.Black);
_sv_oggetti.getPanel().AddView((android.view.View)(_btn.getObject()),__c.DipToCurrent((int) (2)),(int) (_counter*_sv_oggetti.getWidth()),(int) (_sv_oggetti.getWidth()-__c.DipToCurrent((int) (4))),(int) (_sv_oggetti.getWidth()-__c.DipToCurrent((int) (10))));
// Tag "ADD" is what _btnoggetto_click tests to insert a new row.
_btn.setTag((Object)("ADD"));
_btn.AddView((android.view.View)(_lblnuovoelemento.getObject()),(int) (0),(int) (0),_btn.getWidth(),_btn.getHeight());
return "";
}
// scales the bitmap to fit the view keeping its aspect ratio and sets it as background
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _caricaimmagine_adapt(anywheresoftware.b4a.objects.ConcreteViewWrapper _cont,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _i = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
double _prop = 0;
double _w = 0;
double _h = 0;
_i = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// prop is the width ratio; comparing it with the height ratio picks the tighter side. Example:
// view 400x300 and bitmap 800x400 give 0.5 against 0.75, so width rules and the target is 400x200.
_prop = _cont.getWidth()/(double)_img.getWidth();
_w = 0;
_h = 0;
if ((_prop>_cont.getHeight()/(double)_img.getHeight())) { 
_w = _img.getWidth()*(_cont.getHeight()/(double)_img.getHeight());
_h = _img.getHeight()*(_cont.getHeight()/(double)_img.getHeight());
 }else {
_w = _img.getWidth()*(_cont.getWidth()/(double)_img.getWidth());
_h = _img.getHeight()*(_cont.getWidth()/(double)_img.getWidth());
 };
// Only bitmaps larger than the view on their long side are resized; smaller ones are shown
// unscaled. For example 200x100 in a 400x300 view stays 200x100.
if (((_img.getWidth()<_img.getHeight())&&(_img.getHeight()>_cont.getHeight()))) { 
_bmp = _img.Resize((float) (_w),(float) (_h),__c.True);
 }else if(((_img.getWidth()>=_img.getHeight())&&(_img.getWidth()>_cont.getWidth()))) { 
_bmp = _img.Resize((float) (_w),(float) (_h),__c.True);
 }else {
// Returns the bitmap actually shown, resized or the original.
_bmp = _img;
 };
_cont.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp.getObject()));
if (true) return _bmp;
return null;
}
/**
 * Loads one row into the editor: duration, path, spinner index, visible controls and a preview
 * matching the type.
 */
public String  _caricavalori(long _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _tipocontrollo = "";
String _url = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT * FROM Tab_Impostazioni_Pubbl WHERE ID = "+BA.NumberToString(_id)));
// An unknown ID leaves the editor as it was and returns early.
if (_cur.getRowCount()==0) { 
_cur.Close();
if (true) return "";};
_cur.setPosition((int) (0));
// TimerTick is shown as an integer number of seconds; Percorso goes into the URL field whatever
// the type.
_txt_durata.setText(BA.ObjectToCharSequence(_cur.GetInt("TimerTick")));
_txt_url.setText(BA.ObjectToCharSequence(_cur.GetString("Percorso")));
_url = _cur.GetString("Percorso");
_tipocontrollo = _cur.GetString("TipoControlloVisualizzazione");
if (_tipocontrollo.equals("IMG")) { 
_txt_tipo.setSelectedIndex((int) (0));
_impsotavisibili((int) (0));
// A missing file or empty Percorso leaves the image view without a new preview; only an existing
// file is loaded and scaled.
if (__c.File.Exists(__c.File.getDirDefaultExternal()+"/BackOffice/MonitorCortesia/Immagini",_cur.GetString("Percorso"))==__c.False || _cur.GetString("Percorso").equals("")) { 
 }else {
_caricaimmagine_adapt((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_obj_immagine.getObject())),__c.LoadBitmap(__c.File.getDirDefaultExternal()+"/BackOffice/MonitorCortesia/Immagini",_cur.GetString("Percorso")));
_obj_immagine.setGravity(__c.Gravity.CENTER);
 };
 }else if(_tipocontrollo.equals("VID")) { 
_txt_tipo.setSelectedIndex((int) (1));
_impsotavisibili((int) (1));
// The video is loaded from the Video folder and played only when the stored file exists.
if (__c.File.Exists(__c.File.getDirDefaultExternal()+"/BackOffice/MonitorCortesia/Video",_cur.GetString("Percorso"))==__c.False || _cur.GetString("Percorso").equals("")) { 
 }else {
_obj_video.LoadVideo(__c.File.getDirDefaultExternal()+"/BackOffice/MonitorCortesia/Video",_cur.GetString("Percorso"));
_obj_video.Play();
 };
 }else if(_tipocontrollo.equals("WEB")) { 
_txt_tipo.setSelectedIndex((int) (2));
_impsotavisibili((int) (2));
if (__c.Not(_url.contains("http://")) && __c.Not(_url.contains("https://"))) { 
_url = "http://"+_url;};
_obj_link.LoadUrl(_url);
 };
// Clears the picked flag so saving without a new pick keeps the stored path and does not copy
// files.
_mediaselezionato = __c.False;
_lbl_tipo.setVisible(__c.True);
_txt_tipo.setVisible(__c.True);
_lbl_durata.setVisible(__c.True);
_txt_durata.setVisible(__c.True);
_btn_salva.setVisible(__c.True);
_btn_elimina.setVisible(__c.True);
_cur.Close();
return "";
}
/**
 * Creates fresh, uninitialized wrappers and resets the picked-media state; innerInitialize runs it
 * before _initialize sets the views up.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_sv_oggetti = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_obj_immagine = new anywheresoftware.b4a.objects.ImageViewWrapper();
_obj_video = new anywheresoftware.b4a.audio.VideoViewWrapper();
_obj_link = new anywheresoftware.b4a.objects.WebViewWrapper();
_lbl_tipo = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_tipo = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_durata = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_durata = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_carica = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_url = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_url = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_salva = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_elimina = new anywheresoftware.b4a.objects.ButtonWrapper();
_elementoselezionato = 0L;
_img_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_txt_percorso = "";
_txt_immagine = "";
_txt_video = "";
_txt_percorsovideo = "";
_txt_videoext = "";
_mediaselezionato = false;
return "";
}
/**
 * Returns the extension with its dot; the name must contain a dot.
 */
public String  _getfileext(String _filename) throws Exception{
if (true) return _filename.substring(_filename.lastIndexOf("."),_filename.length());
return "";
}
/**
 * Turns a content result into a file path by reading the _data column of the content resolver.
 */
public String  _getpathfromcontentresult(String _uri) throws Exception{
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _u = null;
String[] _s = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _cr = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _f = null;
String _docid = "";
_f = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A value starting with a slash is already a file path and is returned as it is.
if (_uri.startsWith("/")) { 
if (true) return _uri;
 }else {
_u = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_s = new String[(int) (1)];
java.util.Arrays.fill(_s,"");
_s[(int) (0)] = "_data";
_cr = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_cr.Initialize("");
// For media documents the ID follows the encoded colon %3A, for example "...%3A42" gives 42, and
// is looked up in the external images table.
if (_uri.startsWith("content://com.android.providers.media.documents")) { 
_docid = _uri.substring(_uri.indexOf("%3A")+3);
_u.Parse("content://media/external/images/media");
_f = _cr.Query(_u,_s,"_id = ?",new String[]{_docid},"");
 }else {
_u.Parse(_uri);
_f = _cr.Query(_u,_s,"",(String[])(__c.Null),"");
 };
// The query must return at least one row, since the first row is read without checking the count.
_f.setPosition((int) (0));
_uri = _f.GetString("_data");
_f.Close();
if (true) return _uri;
 };
return "";
}
/**
 * Root panel that holds every view of this editor; callers add it to their own layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
if (true) return _panelcontainer;
return null;
}
/**
 * Shows the preview and input controls for one type: 0 shows the image view and load button, 1
 * shows the video view and load button, 2 shows the web view and URL field; other values change
 * nothing.
 */
public String  _impsotavisibili(int _selectedindex) throws Exception{
if (_selectedindex==0) { 
_obj_immagine.setVisible(__c.True);
_obj_video.setVisible(__c.False);
_obj_link.setVisible(__c.False);
_btn_carica.setVisible(__c.True);
_lbl_url.setVisible(__c.False);
_txt_url.setVisible(__c.False);
 }else if(_selectedindex==1) { 
_obj_immagine.setVisible(__c.False);
_obj_video.setVisible(__c.True);
_obj_link.setVisible(__c.False);
_btn_carica.setVisible(__c.True);
_lbl_url.setVisible(__c.False);
_txt_url.setVisible(__c.False);
 }else if(_selectedindex==2) { 
_obj_immagine.setVisible(__c.False);
_obj_video.setVisible(__c.False);
_obj_link.setVisible(__c.True);
_btn_carica.setVisible(__c.False);
_lbl_url.setVisible(__c.True);
_txt_url.setVisible(__c.True);
 };
return "";
}
/**
 * Must run before _refresh: it initializes every view and adds it to the container with zero size,
 * and _refresh gives the sizes later.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The names passed here are event prefixes, so they bind the handlers below, such as Btn_Carica to
// _btn_carica_click.
_panelcontainer.Initialize(ba,"panelContainer");
_sv_oggetti.Initialize(ba,(int) (0));
_obj_immagine.Initialize(ba,"");
_obj_video.Initialize(ba,"Obj_Video");
_obj_link.Initialize(ba,"");
_lbl_tipo.Initialize(ba,"");
_txt_tipo.Initialize(ba,"Txt_Tipo");
_lbl_durata.Initialize(ba,"");
_txt_durata.Initialize(ba,"Txt_Durata");
_btn_carica.Initialize(ba,"Btn_Carica");
_lbl_url.Initialize(ba,"");
_txt_url.Initialize(ba,"Txt_URL");
_btn_salva.Initialize(ba,"Btn_Salva");
_btn_elimina.Initialize(ba,"Btn_Elimina");
// Builds BackOffice/MonitorCortesia/Immagini and Video under the default external folder, parent
// before child, so saving has target folders.
if (__c.File.Exists(__c.File.getDirDefaultExternal(),"BackOffice")==__c.False) { 
__c.File.MakeDir(__c.File.getDirDefaultExternal(),"BackOffice");};
if (__c.File.Exists(__c.File.getDirDefaultExternal()+"/BackOffice","MonitorCortesia")==__c.False) { 
__c.File.MakeDir(__c.File.getDirDefaultExternal()+"/BackOffice","MonitorCortesia");};
if (__c.File.Exists(__c.File.getDirDefaultExternal()+"/BackOffice/MonitorCortesia","Immagini")==__c.False) { 
__c.File.MakeDir(__c.File.getDirDefaultExternal()+"/BackOffice/MonitorCortesia","Immagini");};
if (__c.File.Exists(__c.File.getDirDefaultExternal()+"/BackOffice/MonitorCortesia","Video")==__c.False) { 
__c.File.MakeDir(__c.File.getDirDefaultExternal()+"/BackOffice/MonitorCortesia","Video");};
_panelcontainer.AddView((android.view.View)(_sv_oggetti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_obj_immagine.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_obj_video.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_obj_link.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_tipo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_tipo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_durata.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_durata.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_btn_carica.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_url.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_url.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_btn_salva.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_btn_elimina.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
return "";
}
public void  _fileexp_completed(boolean _success,String _fullfilename) throws Exception{
}
/**
 * Restarting on completion makes the preview video loop.
 */
public String  _obj_video_complete() throws Exception{
_obj_video.Play();
return "";
}
public String  _panelcontainer_click() throws Exception{
return "";
}
/**
 * Lays out all views from the container size, sets texts and colours, hides the editor and
 * rebuilds the tile list; it needs the container to already have its final size.
 */
public String  _refresh() throws Exception{
com.ZenvoNor.Mate.styleview _trust1 = null;
com.ZenvoNor.Mate.styleview _trust2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _btncol = null;
// Example with a 1000x600 px container and a dip scale of 1: the list sits at 100,20 and is 100
// wide and 560 tall.
_sv_oggetti.SetLayout(__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (20)),(int) (_panelcontainer.getWidth()/(double)10),(int) (_panelcontainer.getHeight()-__c.DipToCurrent((int) (40))));
_obj_immagine.setColor(__c.Colors.White);
// Continuing that example, the preview starts at 100+100+20 = 220, is 1000-100-100-300 = 500 wide
// and 300 tall; the other views are placed relative to it.
_obj_immagine.SetLayout(_sv_oggetti.getLeft()+_sv_oggetti.getWidth()+__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (20)),(int) (_panelcontainer.getWidth()-_sv_oggetti.getLeft()-_sv_oggetti.getWidth()-__c.DipToCurrent((int) (300))),(int) (_panelcontainer.getHeight()/(double)2));
_obj_video.SetLayout(_obj_immagine.getLeft(),_obj_immagine.getTop(),_obj_immagine.getWidth(),_obj_immagine.getHeight());
_obj_link.SetLayout(_obj_immagine.getLeft(),_obj_immagine.getTop(),_obj_immagine.getWidth(),_obj_immagine.getHeight());
_lbl_tipo.SetLayout(_obj_immagine.getLeft(),_obj_immagine.getTop()+_obj_immagine.getHeight()+__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (150)),__c.DipToCurrent((int) (40)));
_txt_tipo.SetLayout(_lbl_tipo.getLeft()+_lbl_tipo.getWidth()+__c.DipToCurrent((int) (10)),_obj_immagine.getTop()+_obj_immagine.getHeight()+__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (150)),__c.DipToCurrent((int) (40)));
_lbl_durata.SetLayout(_lbl_tipo.getLeft(),_lbl_tipo.getTop()+_lbl_tipo.getHeight()+__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (150)),__c.DipToCurrent((int) (40)));
_txt_durata.SetLayout(_lbl_tipo.getLeft()+_lbl_tipo.getWidth()+__c.DipToCurrent((int) (10)),_lbl_tipo.getTop()+_lbl_tipo.getHeight()+__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (150)),__c.DipToCurrent((int) (40)));
_btn_carica.SetLayout(_lbl_durata.getLeft(),_lbl_durata.getTop()+_lbl_durata.getHeight()+__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (150)),__c.DipToCurrent((int) (40)));
_lbl_url.SetLayout(_lbl_durata.getLeft(),_lbl_durata.getTop()+_lbl_durata.getHeight()+__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (150)),__c.DipToCurrent((int) (40)));
_txt_url.SetLayout(_lbl_durata.getLeft()+_lbl_durata.getWidth()+__c.DipToCurrent((int) (10)),_lbl_durata.getTop()+_lbl_durata.getHeight()+__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (350)),__c.DipToCurrent((int) (40)));
_btn_salva.SetLayout(_obj_immagine.getLeft()+_obj_immagine.getWidth()-__c.DipToCurrent((int) (150)),_obj_immagine.getTop()+_obj_immagine.getHeight()+__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (150)),__c.DipToCurrent((int) (40)));
_btn_elimina.SetLayout(_obj_immagine.getLeft()+_obj_immagine.getWidth()-__c.DipToCurrent((int) (150)),_btn_salva.getTop()+_btn_salva.getHeight()+__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (150)),__c.DipToCurrent((int) (40)));
_lbl_tipo.setTextSize((float) (16));
_txt_tipo.setTextSize((float) (16));
_lbl_durata.setTextSize((float) (16));
_txt_durata.setTextSize((float) (16));
_btn_carica.setTextSize((float) (16));
_lbl_url.setTextSize((float) (16));
_txt_url.setTextSize((float) (16));
_btn_salva.setTextSize((float) (16));
_btn_elimina.setTextSize((float) (16));
// The items are added in the fixed order image, video, web page, which gives the indices 0, 1 and
// 2 used in every other method.
_txt_tipo.Clear();
_txt_tipo.Add(_utils._traduciparole(ba,"IMMAGINE",_backoffice._linguabackoffice));
_txt_tipo.Add(_utils._traduciparole(ba,"VIDEO",_backoffice._linguabackoffice));
_txt_tipo.Add(_utils._traduciparole(ba,"PAGINA WEB",_backoffice._linguabackoffice));
_lbl_tipo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TIPO MEDIA",_backoffice._linguabackoffice)));
_txt_tipo.setDropdownBackgroundColor(__c.Colors.White);
_txt_tipo.setDropdownTextColor(__c.Colors.Black);
_lbl_durata.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SECONDI DURATA",_backoffice._linguabackoffice)));
_txt_durata.setInputType(_txt_durata.INPUT_TYPE_NUMBERS);
_btn_carica.setText(BA.ObjectToCharSequence("SELEZIONA MEDIA"));
_lbl_url.setText(BA.ObjectToCharSequence("LINK WEB"));
_txt_url.setInputType(_txt_url.INPUT_TYPE_TEXT);
_btn_salva.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SALVA",_backoffice._linguabackoffice)));
_btn_elimina.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ELIMINA",_backoffice._linguabackoffice)));
_lbl_tipo.setTextColor(__c.Colors.Black);
_txt_tipo.setTextColor(__c.Colors.Black);
_lbl_durata.setTextColor(__c.Colors.Black);
_txt_durata.setTextColor(__c.Colors.Black);
_btn_carica.setTextColor(__c.Colors.Black);
_lbl_url.setTextColor(__c.Colors.Black);
_txt_url.setTextColor(__c.Colors.Black);
_btn_salva.setTextColor(__c.Colors.Black);
_btn_elimina.setTextColor(__c.Colors.Black);
_lbl_tipo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_txt_tipo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_durata.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_txt_durata.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_carica.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_url.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_txt_url.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_salva.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_elimina.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_tipo.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbl_durata.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_txt_durata.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lbl_url.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_txt_url.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_btn_salva.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_btn_elimina.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
// styleview objects wrap the two text fields to set their underline to the theme colour.
_trust1 = new com.ZenvoNor.Mate.styleview();
_trust2 = new com.ZenvoNor.Mate.styleview();
_trust1._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_durata.getObject())));
_trust2._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_url.getObject())));
_trust1._edit_changeunderlinecolor(_main._con_theme_color);
_trust2._edit_changeunderlinecolor(_main._con_theme_color);
_btncol = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// One ColorDrawable is shared as the background of the three buttons.
_btncol.Initialize(_main._con_theme_color,__c.DipToCurrent((int) (4)));
_btn_carica.setBackground(_btncol.getObject());
_btn_salva.setBackground(_btncol.getObject());
_btn_elimina.setBackground(_btncol.getObject());
// Everything stays hidden until a tile is tapped and _caricavalori shows it.
_obj_immagine.setVisible(__c.False);
_obj_video.setVisible(__c.False);
_obj_link.setVisible(__c.False);
_lbl_tipo.setVisible(__c.False);
_txt_tipo.setVisible(__c.False);
_lbl_durata.setVisible(__c.False);
_txt_durata.setVisible(__c.False);
_btn_carica.setVisible(__c.False);
_lbl_url.setVisible(__c.False);
_txt_url.setVisible(__c.False);
_btn_salva.setVisible(__c.False);
_btn_elimina.setVisible(__c.False);
_caricaelementi();
return "";
}
/**
 * Switching type only changes which controls are visible; nothing is stored until Btn_Salva.
 */
public String  _txt_tipo_itemclick(int _position,Object _value) throws Exception{
_impsotavisibili(_position);
return "";
}
/**
 * Returns the video length in whole seconds, or 0 when it cannot be read.
 */
public long  _video_ottienilunghezza(String _percorsovideo) throws Exception{
anywheresoftware.b4j.object.JavaObject _javaobj = null;
long _duration = 0L;
// JavaObject wraps this instance so RunMethod can call the Java method
// inline_OttieniLunghezzaVideo by name.
_javaobj = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
try {
_duration = BA.ObjectToLongNumber(_javaobj.RunMethod("inline_OttieniLunghezzaVideo",new Object[]{(Object)(_percorsovideo)}));
 } 
       catch (Exception e7) {
			// Any failure, such as a file without duration metadata, is logged and gives 0.
			ba.setLastException(e7);
__c.LogImpl("472024074",__c.LastException(ba).getMessage(),0);
if (true) return (long) (0);
 };
// duration is in milliseconds, returned in seconds
if (true) return (long) ((_duration/(double)1000));
return 0L;
}
/**
 * Dispatches subs called by name from other modules; any other name gives SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first so Sender works inside the called sub.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
return BA.SubDelegator.SubNotFound;
}
// invoked by name through JavaObject.RunMethod
public long inline_OttieniLunghezzaVideo(String _percorsovideo) {
// Reads the duration metadata in milliseconds from the file path.
MediaMetadataRetriever retriever = new MediaMetadataRetriever();
try {
retriever.setDataSource(_percorsovideo);
return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
} finally {
// The retriever is released in every case, and an exception from release is ignored so it cannot
// hide the result or the original error.
try { retriever.release(); } catch (Exception e) { }
}
}
}
