/*
 * Holds the state of a room-management screen: the table container panel, the selected room id,
 * and the directory, file name and bitmap of the room's background image. callSub routes named
 * calls to the drawing, view and refresh methods. The nested resumable sub runs as a state
 * machine. It opens a file explorer and suspends until that explorer's completion event returns.
 * It then loads the chosen image onto the container panel, saves it as a PNG named after the room
 * id and records that path in Tab_Stanze.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class layout_gestionesale extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public PanelWrapper _panel_tavoli_contenitore = null;
/**
 * Room id used both as the PNG file name and in the WHERE clause of the Tab_Stanze update; for id
 * 7 the image is saved as 7.png.
 */
public long _idsalasel = 0L;
/**
 * Directory and file name of the current room image; both are emptied when no file is chosen or
 * loading fails.
 */
public String _txt_percorso = "";
public String _txt_immagine = "";
public CanvasWrapper.BitmapWrapper _img_bitmap = null;
public ButtonWrapper _btneliminaimg = null;
public main_2 _main = null;
public utils _utils = null;
public backoffice _backoffice = null;
  /**
   * Stores the sender before dispatching so the called sub can read it; an unknown name returns
   * SubNotFound instead of throwing.
   */
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "DISEGNA_TAVOLI")) {
return _disegna_tavoli((Boolean) args[0], ((Number) args[1]).intValue());
}
if (BA.fastSubCompare(sub, "GETVIEW")) {
return _getview();
}
if (BA.fastSubCompare(sub, "REFRESH")) {
return _refresh();
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty handler for the event the resumable sub waits on; the waiting sub receives the success
 * flag and file as result[0] and result[1].
 */
public void _fileexp_completed(boolean success, String file) throws Exception {
}
public String  _panelinserttextform_click() throws Exception{
return "";
}
public static class _ordinesala{
public boolean IsInitialized;
public PanelWrapper pulsante;
public int top;
/**
 * Marks the record initialized and gives it a new empty panel with a top offset of zero.
 */
public void Initialize() {
IsInitialized = true;
pulsante = new PanelWrapper();
top = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
// Lets the user pick a room image, shows it as background and saves a PNG copy whose path is stored in Tab_Stanze.
public static class ResumableSub_BtnAggImgStanza_click extends BA.ResumableSub {
public ResumableSub_BtnAggImgStanza_click(layout_gestionesale parent) {
this.parent = parent;
}
layout_gestionesale parent;
fileexplorer _fileexp = null;
boolean _fileexpsuccess = false;
String _fileexpfile = "";
String _dir = "";
String _filename = "";
String _percorso = "";
CanvasWrapper.BitmapWrapper _mybitmap = null;
File.OutputStreamWrapper _outbitmap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state: break re-enters the switch with the new state, and return suspends
    // or ends the sub.
    while (true) {
try {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_fileexp = new fileexplorer();
// Starts the file explorer on the activity returned by backoffice's GetActivity, with this layout
// as the event target, then suspends until fileexp_completed fires; execution resumes at state 23.
_fileexp._initialize(ba,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.CallSubNew(ba,(Object) (backoffice.getObject()),"GetActivity")),parent,"fileExp","1969",(int) (1));
Common.WaitFor("fileexp_completed", ba, this, _fileexp);
this.state = 23;
return;
case 23:
this.state = 1;
_fileexpsuccess = (Boolean) result[0];
_fileexpfile = (String) result[1];
if (true) break;

case 1:
this.state = 22;
if (_fileexpsuccess) { 
this.state = 3;
}else {
this.state = 21;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 19;
// From here any exception jumps to state 18 instead of leaving the sub.
this.catchState = 18;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 18;
_dir = _fileexp._getfilepath(_fileexpfile);
_filename = _fileexp._getfilename(_fileexpfile);
// The bitmap is read twice: once for the panel background and once for the copy kept in the field
// that is saved below.
parent._panel_tavoli_contenitore.SetBackgroundImageNew(Common.LoadBitmap(_dir,_filename).getObject());
parent._img_bitmap = Common.LoadBitmap(_dir,_filename);
if (true) break;

case 7:
this.state = 10;
// Creates BackOffice and then Sale_Immagini under the default external directory, each only if
// absent, because the PNG is written inside the inner one.
if (Common.Not(File.Exists(File.getDirDefaultExternal(),"BackOffice"))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
File.MakeDir(File.getDirDefaultExternal(),"BackOffice");
 if (true) break;

case 10:
this.state = 13;
if (Common.Not(File.Exists(File.getDirDefaultExternal()+"/BackOffice","Sale_Immagini"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
File.MakeDir(File.getDirDefaultExternal()+"/BackOffice","Sale_Immagini");
 if (true) break;

case 13:
this.state = 16;
if (parent._img_bitmap != null && parent._img_bitmap.IsInitialized()) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent._txt_percorso = File.getDirDefaultExternal() + "/BackOffice/Sale_Immagini";
// For room id 7 this gives 7.png inside .../BackOffice/Sale_Immagini, and that full path is what
// Immagine_Stanza receives.
parent._txt_immagine = BA.NumberToString(parent._idsalasel) + ".png";
_percorso = parent._txt_percorso + "/" + parent._txt_immagine;
main_2._ssql.ExecNonQuery("UPDATE Tab_Stanze SET Immagine_Stanza = '" + _percorso + "' WHERE ID_Stanza = " + BA.NumberToString(parent._idsalasel));
_mybitmap = new CanvasWrapper.BitmapWrapper();
_mybitmap = parent._img_bitmap;
_outbitmap = new File.OutputStreamWrapper();
_outbitmap = File.OpenOutput(parent._txt_percorso, parent._txt_immagine, false);
// Writes the bitmap as PNG at quality 100; since append is false, an earlier file of the same name
// is replaced.
_mybitmap.WriteToStream(_outbitmap.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
_outbitmap.Close();
 if (true) break;

case 16:
this.state = 19;
// Runs after the save as well, so the fields finally point at the picked source file rather than
// the saved copy.
parent._txt_percorso = _dir;
parent._txt_immagine = _filename;
parent._btneliminaimg.setVisible(Common.True);
 if (true) break;

case 18:
this.state = 19;
this.catchState = 0;
// Closes the output only if it was opened before the failure, then clears all image state and
// hides the delete button.
if (_outbitmap != null && _outbitmap.IsInitialized()) { 
_outbitmap.Close();
 };
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile caricare l\u2019immagine specificata",backoffice._linguabackoffice)),Common.True);
parent._txt_percorso = "";
parent._txt_immagine = "";
parent._img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
parent._btneliminaimg.setVisible(Common.False);
 if (true) break;

case 19:
this.state = 22;
this.catchState = 0;
if (true) break;

// No file picked: clears the path fields and hides the delete button, but leaves the panel
// background and bitmap as they were.
case 21:
this.state = 22;
parent._txt_percorso = "";
parent._txt_immagine = "";
parent._btneliminaimg.setVisible(Common.False);
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Nessuna Immagine Selezionata",backoffice._linguabackoffice)),Common.True);
 if (true) break;

case 22:
this.state = -1;
 if (true) break;

default:
if (true) break;
            }
} catch (Exception e) {
// A catchState of 0 means no handler is active, so the exception propagates; otherwise the sub
// records it and resumes at the handler state.
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
        }
    }
}
}
