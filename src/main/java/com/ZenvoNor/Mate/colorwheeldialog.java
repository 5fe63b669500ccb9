/*
 * Shows a colour-wheel picker in an asynchronous custom-layout dialog, with optional alpha,
 * luminosita and saturazione sliders, an editable hex code field and a strip of recent colours
 * read from the app database. A pick from the wheel, a history swatch or a typed code sets the
 * base colour `_colorresult`. `_ricalcolacolore` then applies the sliders to it and writes the
 * final colour to `_colorelab`. `_initialize` must run before `_showasync`, which builds the
 * layout and raises `Color_Result` on the caller when the dialog closes. The caller then reads the
 * colour through `_getcolore`.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class colorwheeldialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance and filled from the first one's class, so the reflective method
     * lookup happens only once per process.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the `BA` only on the first call and then always runs `_class_globals`, which resets
	 * every field to its default.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.colorwheeldialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals method is invoked reflectively; otherwise it is raised as an
        // event through the `BA`.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", colorwheeldialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _dialog = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvscolors = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvsoverlay = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcolors = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnloverlay = null;
/**
 * Base colour taken from the wheel, a history swatch or the typed code, before any slider is
 * applied.
 */
public int _colorresult = 0;
/**
 * Final colour after alpha, saturazione and luminosita are applied; this is the value returned to
 * the caller.
 */
public int _colorelab = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_colorpick = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_transpick = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_code = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_alpha = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _skb_alpha = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_luminosita = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _skb_luminosita = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_saturazione = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _skb_saturazione = null;
public anywheresoftware.b4a.objects.PanelWrapper _panellastcolor = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hs_lastcolor = null;
/**
 * When true, the wheel panel gets the `colors_dark.png` asset as its background instead of the
 * layout's default.
 */
public boolean _hasdarkcolors = false;
/**
 * These three flags default to true in `_class_globals` but are overwritten by `_initialize`, and
 * they decide both dialog height and slider visibility.
 */
public boolean _mmostraluminosita = false;
public boolean _mmostraalpha = false;
public boolean _mmostrasaturazione = false;
/**
 * Selects the history source: `A`, `L` or `C` choose a query, and an empty string disables the
 * recent-colour strip.
 */
public String _mstorico = "";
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
 * Runs on every `innerInitialize`, so any value assigned to these fields before it is lost;
 * `_initialize` therefore stores its arguments afterwards.
 */
public String  _class_globals() throws Exception{
_dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
_cvscolors = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvsoverlay = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_pnlcolors = new anywheresoftware.b4a.objects.PanelWrapper();
_pnloverlay = new anywheresoftware.b4a.objects.PanelWrapper();
_colorresult = 0;
_colorelab = 0;
_lbl_colorpick = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_transpick = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_code = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_alpha = new anywheresoftware.b4a.objects.LabelWrapper();
_skb_alpha = new anywheresoftware.b4a.objects.SeekBarWrapper();
_lbl_luminosita = new anywheresoftware.b4a.objects.LabelWrapper();
_skb_luminosita = new anywheresoftware.b4a.objects.SeekBarWrapper();
_lbl_saturazione = new anywheresoftware.b4a.objects.LabelWrapper();
_skb_saturazione = new anywheresoftware.b4a.objects.SeekBarWrapper();
_panellastcolor = new anywheresoftware.b4a.objects.PanelWrapper();
_hs_lastcolor = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_hasdarkcolors = false;
_mmostraluminosita = true;
_mmostraalpha = true;
_mmostrasaturazione = true;
_mstorico = "";
return "";
}
/**
 * Rebuilds the recent-colour strip: it clears old swatches, queries the chosen source, and adds
 * one 32dip tappable panel per row for up to ten rows.
 */
public String  _disponilastcolor() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cols = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bckcolor = null;
String _sql = "";
int _color = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
double _left = 0;
int _i = 0;
int _lim = 0;
// Hidden and emptied first, so an early return leaves no stale swatches from a previous call.
_hs_lastcolor.setVisible(anywheresoftware.b4a.keywords.Common.False);
_hs_lastcolor.getPanel().RemoveAllViews();
if ((_mstorico).equals("")) { 
if (true) return "";};
// the history source picks the table the recent colours are read from
_sql = "";
// The `A` source reads whole booking rows ordered newest first, while `L` and `C` group
// nine-character `#` codes by how often each is used.
if ((_mstorico).equals("A")) { 
_sql = "SELECT * FROM Archivio_Prenotazioni WHERE ID_Azienda = "+main_2._company_id+" ORDER BY Giorno desc, Da_Ora desc ";
 }else if((_mstorico).equals("L")) { 
_sql = "SELECT Listino.Colore AS Colore, COUNT(*) AS ConteggCol FROM Listino WHERE length(Colore) = 9 And Colore Is Not Null And substr(Colore, 1,1) = '#' GROUP BY Listino.Colore ORDER BY ConteggCol DESC ";
 }else if((_mstorico).equals("C")) { 
_sql = "SELECT Tab_Categorie_Gestione.Colore_Sfondo AS Colore, COUNT(*) AS ConteggCol FROM Tab_Categorie_Gestione WHERE length(Colore) = 9 And Colore Is Not Null And substr(Colore, 1,1) = '#' GROUP BY Tab_Categorie_Gestione.Colore_Sfondo ORDER BY ConteggCol DESC ";
 };
_cols = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The query runs on the shared `main_2._ssql` connection; the cursor is closed on both exit paths
// below.
_cols = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery(_sql)));
if (_cols.getRowCount()==0) { 
_hs_lastcolor.setVisible(anywheresoftware.b4a.keywords.Common.False);
_cols.Close();
if (true) return "";
 }else {
_hs_lastcolor.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_color = 0;
_left = 0;
_i = 0;
// at most ten colours are shown
_lim = (int) (9);
// `_lim` is the last row index: with 3 rows it becomes 2 and three swatches are drawn, and with 10
// or more rows it stays 9.
if (_cols.getRowCount()>0 && _cols.getRowCount()<10) { 
_lim = (int) (_cols.getRowCount()-1);
 };
{
final int step = 1;
final int limit = _lim;
for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_cols.setPosition(_i);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The event prefix `panelColor` routes each swatch's click to `_panelcolor_click`.
_pnl.Initialize(ba,"panelColor");
// The `A` source stores colours as integers, while the other two store text codes that are
// converted through `utils`.
if ((_mstorico).equals("A")) { 
_color = _cols.GetInt("Colore");
 }else {
_color = utils._convertiargb_colore(ba,_cols.GetString("Colore"));
 };
_bckcolor = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Rounded swatch with a corner radius of 15 and a 2 pixel black border.
_bckcolor.Initialize2(_color,(int) (15),(int) (2),anywheresoftware.b4a.keywords.Common.Colors.Black);
_pnl.setBackground(_bckcolor.getObject());
// The tag carries the colour so the click handler can recover it without querying again.
_pnl.setTag((Object)(_color));
_hs_lastcolor.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (_left),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_left = _left+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (34));
 }
};
// The inner panel is widened to the summed offsets so it can scroll; three swatches give 3 × 34dip
// = 102dip.
_hs_lastcolor.getPanel().setWidth((int) (_left));
_cols.Close();
return "";
}
/**
 * Returns the slider-adjusted colour, not the raw wheel pick.
 */
public int  _getcolore() throws Exception{
return _colorelab;
}
/**
 * Must be called before `_showasync`; the flags only take effect if they are stored after
 * `innerInitialize` resets the globals.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,boolean _hasdarkcolors2,boolean _mostraalpha,boolean _mostraluminosita,boolean _mostrasaturazione,String _storico) throws Exception{
innerInitialize(_ba);
_hasdarkcolors = _hasdarkcolors2;
_mmostraluminosita = _mostraluminosita;
_mmostraalpha = _mostraalpha;
_mmostrasaturazione = _mostrasaturazione;
_mstorico = _storico;
return "";
}
public String  _panelcolor_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _color = 0;
int[] _argb = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// `Sender` identifies which swatch panel was tapped, and its tag holds the colour stored by
// `_disponilastcolor`.
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_color = (int)(BA.ObjectToNumber(_pnl.getTag()));
// `_getargb` returns alpha, red, green and blue at indices 0 to 3, as the indexing here and in
// `_ricalcolacolore` shows.
_argb = utils._getargb(ba,_color);
// Setting the slider may itself fire `_skb_alpha_valuechanged` and recalculate; the explicit
// recalculation below still uses the new base colour.
_skb_alpha.setValue(_argb[(int) (0)]);
// The swatch's alpha goes to the alpha slider and only its RGB becomes the base colour. The slider
// recalculation is then run on it to set _colorelab.
_colorresult = anywheresoftware.b4a.keywords.Common.Colors.RGB(_argb[(int) (1)],_argb[(int) (2)],_argb[(int) (3)]);
_colorelab = _colorresult;
_lbl_colorpick.setColor(_colorresult);
_lbl_colorpick.setColor(_colorresult);
_ricalcolacolore();
// Clears the wheel's selection ring, since the colour no longer comes from a wheel position.
_cvsoverlay.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnloverlay.Invalidate();
// Shows the code of the final colour; `_txt_code_textchanged` skips text equal to that code, so
// this does not feed back into the base colour.
_txt_code.setText(BA.ObjectToCharSequence(utils._converticolore_argb(ba,_colorelab)));
return "";
}
/**
 * Samples the wheel bitmap under the finger, draws a 20dip ring on the overlay, and recalculates
 * the final colour.
 */
public String  _pnlcolors_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmw = null;
// ignore touches outside the colour wheel
if (anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_x-_pnlcolors.getWidth()/(double)2,2)+anywheresoftware.b4a.keywords.Common.Power(_y-_pnlcolors.getHeight()/(double)2,2))>_pnlcolors.getWidth()/(double)2) { 
if (true) return "";
 };
_bmw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmw = _cvscolors.getBitmap();
// Reads from the canvas bitmap, so `_cvscolors` must already be initialised on `_pnlcolors`; the
// dialog setup does this before the user can touch.
_colorresult = _bmw.GetPixel((int) (_x),(int) (_y));
_lbl_colorpick.setColor(_colorresult);
_cvsoverlay.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The overlay is wiped and one unfilled circle with a 3dip stroke is drawn, so only the latest
// touch is marked.
_cvsoverlay.DrawCircle(_x,_y,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_pnloverlay.Invalidate();
_ricalcolacolore();
_txt_code.setText(BA.ObjectToCharSequence(utils._converticolore_argb(ba,_colorelab)));
return "";
}
/**
 * Derives `_colorelab` from the RGB of `_colorresult` and the three slider values; the base alpha
 * is discarded in favour of the alpha slider.
 */
public String  _ricalcolacolore() throws Exception{
int[] _argb = null;
int _red = 0;
int _green = 0;
int _blue = 0;
int _amedia = 0;
int _aperc = 0;
int _rperc = 0;
int _gperc = 0;
int _bperc = 0;
int _rs = 0;
int _gs = 0;
int _bs = 0;
int _lumborder = 0;
int _rl = 0;
int _gl = 0;
int _bl = 0;
int _alpha = 0;
int _colore = 0;
_argb = utils._getargb(ba,_colorresult);
_red = _argb[(int) (1)];
_green = _argb[(int) (2)];
_blue = _argb[(int) (3)];
// channels and their mean as percentages of 255
_amedia = (int) ((_red+_green+_blue)/(double)3);
_aperc = (int) ((_amedia*100)/(double)255);
_rperc = (int) ((_red*100)/(double)255);
_gperc = (int) ((_green*100)/(double)255);
_bperc = (int) ((_blue*100)/(double)255);
// saturation scales each channel's distance from the mean
_rs = (int) (_aperc+(_skb_saturazione.getValue()*(_rperc-_aperc))/(double)100);
_gs = (int) (_aperc+(_skb_saturazione.getValue()*(_gperc-_aperc))/(double)100);
_bs = (int) (_aperc+(_skb_saturazione.getValue()*(_bperc-_aperc))/(double)100);
// luminosity shifts every channel by up to 255 either way
_lumborder = (int) (((_skb_luminosita.getValue()-50)*255)/(double)50);
// Example: RGB (200,100,50) gives a mean of 116 and percentages 45, 78, 39 and 19. A saturazione
// of 50 yields 61, 42 and 32, and a luminosita of 50 adds 0, so red becomes 61 × 255 / 100 = 155.
_rl = (int) ((_rs*255)/(double)100)+_lumborder;
_gl = (int) ((_gs*255)/(double)100)+_lumborder;
_bl = (int) ((_bs*255)/(double)100)+_lumborder;
// Each channel is clamped to 0 to 255 because the luminosita shift can push it past either end.
if (_rl>255) { 
_rl = (int) (255);};
if (_gl>255) { 
_gl = (int) (255);};
if (_bl>255) { 
_bl = (int) (255);};
if (_rl<0) { 
_rl = (int) (0);};
if (_gl<0) { 
_gl = (int) (0);};
if (_bl<0) { 
_bl = (int) (0);};
_alpha = 0;
// Alpha comes only from the slider, even if it is hidden.
_alpha = _skb_alpha.getValue();
_colore = 0;
_colore = anywheresoftware.b4a.keywords.Common.Colors.ARGB(_alpha,_rl,_gl,_bl);
_colorelab = _colore;
_lbl_colorpick.setColor(_colore);
return "";
}
/**
 * Starts the resumable dialog routine; it returns to the caller at the first wait, and the result
 * arrives later as `Color_Result`.
 */
public void  _showasync(Object _callback,String _title) throws Exception{
ResumableSub_ShowAsync rsub = new ResumableSub_ShowAsync(this,_callback,_title);
rsub.resume(ba, null);
}
/**
 * State machine for the asynchronous dialog: each `WaitFor` stores the next state and returns, and
 * `resume` re-enters with the event's values in `result`.
 */
public static class ResumableSub_ShowAsync extends BA.ResumableSub {
public ResumableSub_ShowAsync(com.ZenvoNor.Mate.colorwheeldialog parent,Object _callback,String _title) {
this.parent = parent;
this._callback = _callback;
this._title = _title;
}
com.ZenvoNor.Mate.colorwheeldialog parent;
Object _callback;
String _title;

/**
 * Locals kept as fields so they survive across the two waits.
 */
Object _sf = null;
int _contheight = 0;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
int _mtop = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bcktr = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bck = null;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_sf = parent._dialog.ShowAsync(_title,"Ok","Cancel","",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
// Base content height is 450dip, and each slider shown adds 40dip; with all three it is 570dip.
_contheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (450));
if (true) break;

case 1:
this.state = 6;
if (parent._mmostraluminosita) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_contheight = (int) (_contheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (parent._mmostraalpha) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_contheight = (int) (_contheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if (parent._mmostrasaturazione) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_contheight = (int) (_contheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 if (true) break;

case 18:
this.state = 19;
// The dialog is sized before waiting for it to be ready, so the layout is loaded into a panel of
// the final size.
parent._dialog.SetSize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),_contheight);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", ba, this, _sf);
this.state = 39;
return;
case 39:
this.state = 19;
// The `dialog_ready` event supplies the content panel; loading `WheelPicker` into it populates the
// view fields used below.
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_dialogpanel.LoadLayout("WheelPicker",ba);
 if (true) break;

case 19:
this.state = 22;
if (parent._hasdarkcolors) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent._pnlcolors.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"colors_dark.png").getObject()));
if (true) break;

case 22:
this.state = 23;
// The transparency label and the picked-colour label share the same 40dip square at the right,
// just below the wheel.
parent._lbl_transpick.SetLayout((int) (_dialogpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (parent._pnlcolors.getTop()+parent._pnlcolors.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
parent._lbl_colorpick.SetLayout((int) (_dialogpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (parent._pnlcolors.getTop()+parent._pnlcolors.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The history strip fills the width left of those labels, with 80dip reserved at the right.
parent._panellastcolor.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (parent._pnlcolors.getTop()+parent._pnlcolors.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_dialogpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
parent._panellastcolor.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
parent._hs_lastcolor.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (parent._panellastcolor.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (parent._panellastcolor.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
parent._hs_lastcolor.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
parent._hs_lastcolor.setVisible(anywheresoftware.b4a.keywords.Common.False);
// `_mtop` is a running vertical cursor: the code field is placed here, then each visible slider
// advances it by 40dip.
_mtop = (int) (parent._panellastcolor.getTop()+parent._panellastcolor.getHeight());
// The hex field is editable only when both the alpha and luminosita sliders are shown.
parent._txt_code.setEnabled((parent._mmostraalpha && parent._mmostraluminosita));
parent._txt_code.setTextSize((float) (18));
// The code field is 100dip wide and centred horizontally.
parent._txt_code.SetLayout((int) (_dialogpanel.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))/(double)2),_mtop,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_mtop = (int) (_mtop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
 if (true) break;

case 23:
this.state = 28;
// Each optional slider is either laid out at `_mtop` and shown, or hidden along with its label
// without moving the cursor.
if (parent._mmostraalpha) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
parent._lbl_alpha.SetLayout((int) (0),_mtop,_dialogpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
parent._skb_alpha.SetLayout((int) (0),(int) (_mtop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_dialogpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_mtop = (int) (_mtop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
parent._skb_alpha.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 27:
this.state = 28;
parent._skb_alpha.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._lbl_alpha.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 28:
this.state = 33;
if (parent._mmostraluminosita) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 33;
parent._lbl_luminosita.SetLayout((int) (0),_mtop,_dialogpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
parent._skb_luminosita.SetLayout((int) (0),(int) (_mtop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_dialogpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_mtop = (int) (_mtop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
parent._skb_luminosita.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 32:
this.state = 33;
parent._skb_luminosita.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._lbl_luminosita.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 33:
this.state = 38;
if (parent._mmostrasaturazione) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
parent._lbl_saturazione.SetLayout((int) (0),_mtop,_dialogpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
parent._skb_saturazione.SetLayout((int) (0),(int) (_mtop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_dialogpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_mtop = (int) (_mtop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
parent._skb_saturazione.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 37:
this.state = 38;
parent._skb_saturazione.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._lbl_saturazione.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 38:
this.state = -1;
_bcktr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The corner radius is half the label width, so the 40dip square is drawn as a circle; the same
// holds for the picked-colour label below.
_bcktr.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (240),(int) (240)),(int) (parent._lbl_transpick.getWidth()/(double)2));
parent._lbl_transpick.setBackground(_bcktr.getObject());
parent._lbl_transpick.setText(BA.ObjectToCharSequence("A"));
parent._lbl_transpick.setTextSize((float) (30));
parent._lbl_transpick.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent._lbl_transpick.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
parent._lbl_transpick.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_bck = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bck.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (parent._lbl_colorpick.getWidth()/(double)2));
parent._lbl_colorpick.setBackground(_bck.getObject());
// Puts the picked-colour circle in front of the overlapping transparency circle.
parent._lbl_colorpick.BringToFront();
// The canvases are bound only now, after the layout has sized the panels; touch sampling and
// overlay drawing depend on them.
parent._cvscolors.Initialize((android.view.View)(parent._pnlcolors.getObject()));
parent._cvsoverlay.Initialize((android.view.View)(parent._pnloverlay.getObject()));
// The strip is filled after `_hs_lastcolor` is laid out, because its swatch positions use dip
// offsets inside that view.
parent._disponilastcolor();
// The second wait blocks until the dialog closes; `dialog_result` delivers the button pressed.
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", ba, this, _sf);
this.state = 40;
return;
case 40:
this.state = -1;
_result = (Integer) result[0];
// The callback receives true only for the Ok button; Cancel or any other close gives false, and
// `_colorelab` keeps its last value either way.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_callback,"Color_Result",(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE));
if (true) break;

            }
        }
    }
}
/**
 * All three sliders share one handler body, so any slider movement recomputes the final colour
 * from the unchanged base.
 */
public String  _skb_alpha_valuechanged(int _value,boolean _userchanged) throws Exception{
_ricalcolacolore();
return "";
}
public String  _skb_luminosita_valuechanged(int _value,boolean _userchanged) throws Exception{
_ricalcolacolore();
return "";
}
public String  _skb_saturazione_valuechanged(int _value,boolean _userchanged) throws Exception{
_ricalcolacolore();
return "";
}
/**
 * Accepts a typed `#` plus eight hex digits as a new base colour and rejects input longer than
 * nine characters.
 */
public String  _txt_code_textchanged(String _old,String _new) throws Exception{
String _adesso = "";
boolean _error = false;
int _i = 0;
// Code of the current final colour, used to detect text that this class wrote itself.
_adesso = utils._converticolore_argb(ba,_colorelab);
// Over-long input is reverted to the previous text, cut to nine characters if that was also too
// long.
if (_new.length()>9) { 
if (_old.length()>9) { 
_txt_code.setText(BA.ObjectToCharSequence(_old.substring((int) (0),(int) (9))));}
else {
_txt_code.setText(BA.ObjectToCharSequence(_old));};
if (true) return "";
 };
// Only complete codes that differ from the current colour are parsed; partial input is left alone
// until it reaches nine characters.
if (_new.length()==9 && (_new.substring((int) (0),(int) (1))).equals("#") && _new.toUpperCase().equals(_adesso)==anywheresoftware.b4a.keywords.Common.False) { 
_error = false;
// every character after '#' must be a hex digit, '0' to '9' or 'A' to 'F'
{
final int step = 1;
final int limit = (int) (_new.length()-1);
_i = (int) (1) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step)) ) {
if (anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_new.toUpperCase().substring(_i,(int) (_i+1))))>70 || anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_new.toUpperCase().substring(_i,(int) (_i+1))))<48 || (anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_new.toUpperCase().substring(_i,(int) (_i+1))))>57 && anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_new.toUpperCase().substring(_i,(int) (_i+1))))<65)) { 
_error = anywheresoftware.b4a.keywords.Common.True;};
 }
};
// Lowercase input is accepted because every check and the conversion work on the uppercased text.
if (_error==anywheresoftware.b4a.keywords.Common.False) { 
_cvsoverlay.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnloverlay.Invalidate();
// The typed alpha does not survive, because `_ricalcolacolore` replaces it with the alpha slider
// value.
_colorresult = utils._convertiargb_colore(ba,_new.toUpperCase());
_ricalcolacolore();
 };
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// event targets for Wait For; the values reach the resumable sub instead
public void _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _dialogpanel) throws Exception{
}
public void _dialog_result(int _result) throws Exception{
}
}
