/*
 * Lays out the article back-office screen and then reloads its list. Refresh runs as a resumable
 * state machine: each call to resume loops over a switch on state, and each case sets the next
 * state before breaking. The steps bring panelmain forward, hide the PDF viewer and button panels,
 * size the search field and header, place the toolbar and both scroll views, then call
 * _aggiornalista and suspend. The list scroll view takes the left two fifths of panelmain's width
 * and the element scroll view the rest.
 */
package com.ZenvoNor.Mate;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelpdfviewer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbottoni = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrolllista = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollelemento = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_ricerca = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_ricerca = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelintestazione = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiungi = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_modificarapida = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_duplica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_elimina = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_catricerca = null;
public boolean _modificarapida = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_applicatopfiltro = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_topfiltro = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_topfiltro = null;
/**
 * Shared module instances read during layout: _main supplies the product count, and _utils with
 * _backoffice supply header translations.
 */
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
/**
 * No sub is resolved by name here, so every dynamic call gets SubNotFound.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
return BA.SubDelegator.SubNotFound;
}
public static class ResumableSub_Refresh extends BA.ResumableSub {
public ResumableSub_Refresh(com.ZenvoNor.Mate.backoffice_articoli parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
/**
 * limit33 and step33 hold the bounds of the header-label loop across its states.
 */
int limit33;
int step33;
double _btnsheiht = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _txtdrw = null;
int _i = 0;
double _left = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_int = null;
String[] _arrint = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Base size for every toolbar button and for the search row's vertical offset, so the search row
// starts at 65 dip.
this._btnsheiht = parent.__c.DipToCurrent((int) (50));
parent._panelmain.BringToFront();
parent._panelpdfviewer.setVisible(parent.__c.False);
parent._panelbottoni.setVisible(parent.__c.False);
parent._panelpdfviewer.SendToBack();
parent._panelbottoni.SendToBack();
// On a 1000-pixel panel at density 1, the field is 400 - 15 = 385 wide, starting at 10.
parent._txt_ricerca.SetLayout(parent.__c.DipToCurrent((int) (10)),(int) (_btnsheiht+parent.__c.DipToCurrent((int) (15))),(int) (parent._panelmain.getWidth()/(double)5*2-parent.__c.DipToCurrent((int) (15))),parent.__c.DipToCurrent((int) (50)));
// The button sits inside the field's right end (10 + 385 - 50 = 345), overlapping it, so it is
// brought to the front next.
parent._btn_ricerca.SetLayout((int) (parent._txt_ricerca.getLeft()+parent._txt_ricerca.getWidth()-parent.__c.DipToCurrent((int) (50))),(int) (_btnsheiht+parent.__c.DipToCurrent((int) (15))),parent.__c.DipToCurrent((int) (50)),parent.__c.DipToCurrent((int) (50)));
parent._btn_ricerca.BringToFront();
 if (true) break;

case 1:
// The search button is shown only for large product catalogues
this.state = 6;
if (parent._main._molenumprodotti>10000) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._btn_ricerca.setVisible(parent.__c.True);
 if (true) break;

case 5:
this.state = 6;
parent._btn_ricerca.setVisible(parent.__c.False);
 if (true) break;

case 6:
this.state = 7;
// The character code is drawn as an icon glyph through the Material Icons typeface set on the next
// line.
parent._btn_ricerca.setText(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xe8b6))));
parent._btn_ricerca.setTypeface(parent.__c.Typeface.getMATERIALICONS());
parent._btn_ricerca.setTextColor(parent.__c.Colors.Black);
parent._btn_ricerca.setColor(parent.__c.Colors.Transparent);
parent._btn_ricerca.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
parent._btn_ricerca.setTextSize((float) (30));
parent._btn_ricerca.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_ricerca.setTextSize((float) (18));
parent._txt_ricerca.setTextColor(parent.__c.Colors.Black);
parent._txt_ricerca.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
_txtdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_txtdrw.Initialize2(parent.__c.Colors.White,parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),parent.__c.Colors.LightGray);
parent._txt_ricerca.setBackground((android.graphics.drawable.Drawable)(_txtdrw.getObject()));
// Padding is given in raw pixels, not scaled by DipToCurrent, unlike the other sizes here.
parent._txt_ricerca.setPadding(new int[]{(int) (60),(int) (0),(int) (0),(int) (0)});
// The header row sits 5 dip under the search field and matches its left edge and width.
parent._panelintestazione.SetLayout(parent._txt_ricerca.getLeft(),(int) (parent._txt_ricerca.getTop()+parent._txt_ricerca.getHeight()+parent.__c.DipToCurrent((int) (5))),parent._txt_ricerca.getWidth(),parent.__c.DipToCurrent((int) (30)));
parent._panelintestazione.setColor(parent.__c.Colors.White);
_left = 0;
// Column titles of the list header
_arrint = new String[]{"ID",parent._utils._traduciparole(ba,"Descrizione",parent._backoffice._linguabackoffice),parent._utils._traduciparole(ba,"Non in uso",parent._backoffice._linguabackoffice)};
if (true) break;

case 7:
// One header label per column title
this.state = 10;
this.step33 = 1;
this.limit33 = (int) (_arrint.length-1);
// The loop starts at 0 and goes up to limit33 inclusive, so each of the three titles gets one
// label.
_i = (int) (0) ;
this.state = 11;
if (true) break;

case 9:
this.state = 12;
_lbl_int = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_int.Initialize(ba,"lbl_Int");
// Header labels share one fill colour and white text through _disegnaview_label3.
parent._disegnaview_label3(_lbl_int,parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)),parent.__c.Colors.White);
_lbl_int.setPadding(new int[]{parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1))});
_lbl_int.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lbl_int.setText(BA.ObjectToCharSequence(_arrint[_i]));
// Each label is a third of the header width, so three labels at left 0, w/3 and 2w/3 fill it
// exactly; more titles would overflow.
parent._panelintestazione.AddView((android.view.View)(_lbl_int.getObject()),(int) (_left),(int) (0),(int) (parent._panelintestazione.getWidth()/(double)3),parent._panelintestazione.getHeight());
_left = _left+(parent._panelintestazione.getWidth()/(double)3);
if (true) break;

case 10:
// The end state is overwritten with 13 before the wait, so this value only matters if that
// assignment is removed.
this.state = -1;
// The add and quick-edit buttons end at the list's right edge. At width 1000 and 50-pixel buttons,
// the left edges are 400 - 100 - 5 = 295 and 350, with top 50/6 truncated to 8.
parent._btn_aggiungi.SetLayout((int) (parent._panelmain.getWidth()/(double)5*2-_btnsheiht*2-parent.__c.DipToCurrent((int) (5))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_modificarapida.SetLayout((int) (parent._panelmain.getWidth()/(double)5*2-_btnsheiht*1),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_modifica.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*1-parent.__c.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
// Duplicate, delete and confirm step leftward from modify at W - 65. That gives 935, 885 and 835,
// and confirm overlaps delete.
parent._btn_duplica.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*2-parent.__c.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_elimina.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*3-parent.__c.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_conferma.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*3-parent.__c.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
// btn_conferma and btn_annulla take the places of btn_elimina and btn_modifica, which are hidden
// while editing.
parent._btn_annulla.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*1-parent.__c.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
// The filter controls chain leftward from the add button. With add at 295, apply is at 240, and
// the label and text field are at 165 with width 75.
parent._btn_applicatopfiltro.SetLayout((int) (parent._btn_aggiungi.getLeft()-(_btnsheiht+parent.__c.DipToCurrent((int) (5)))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
// The label shares its left and top with the text field but is only 20 dip high, so it overlays
// the field's upper part.
parent._lbl_topfiltro.SetLayout((int) (parent._btn_applicatopfiltro.getLeft()-(_btnsheiht+_btnsheiht/(double)2)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht+_btnsheiht/(double)2),parent.__c.DipToCurrent((int) (20)));
parent._txt_topfiltro.SetLayout((int) (parent._btn_applicatopfiltro.getLeft()-(_btnsheiht+_btnsheiht/(double)2)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht+_btnsheiht/(double)2),(int) (_btnsheiht));
// The category spinner fills from 10 dip up to 20 dip before the filter field. With the field at
// 165, its width is 145.
parent._spn_catricerca.SetLayout(parent.__c.DipToCurrent((int) (10)),(int) (_btnsheiht/(double)6),(int) (parent._txt_topfiltro.getLeft()-parent.__c.DipToCurrent((int) (20))),(int) (_btnsheiht));
// The list starts 5 dip below the header and spans the left two fifths of the width.
parent._scrolllista.SetLayout((int) (0),(int) (parent._panelintestazione.getTop()+parent._panelintestazione.getHeight()+parent.__c.DipToCurrent((int) (5))),(int) (parent._panelmain.getWidth()/(double)5*2),(int) (parent._panelmain.getHeight()-parent.__c.DipToCurrent((int) (70))));
parent._scrollelemento.SetLayout((int) (parent._panelmain.getWidth()/(double)5*2+parent.__c.DipToCurrent((int) (15))),(int) (_btnsheiht+parent.__c.DipToCurrent((int) (15))),(int) (parent._panelmain.getWidth()/(double)5*3-parent.__c.DipToCurrent((int) (30))),parent._panelmain.getHeight());
// The quick-edit flag decides how the list is rebuilt.
parent._aggiornalista(parent._modificarapida);
// Resume once the list refresh has completed
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
// State 13 is stored before returning so that the resume triggered by the completion event
// continues there.
this.state = 13;
return;

case 11:
this.state = 10;
// step33 is always 1 here, so only the first test applies. Once _i passes limit33, control falls
// to state 10.
if (this.step33 > 0 && _i <= this.limit33 || this.step33 < 0 && _i >= this.limit33) this.state = 9;
if (true) break;

case 12:
this.state = 11;
// Advances the index, then state 11 re-tests the bound.
_i = ((int)(0 + _i + this.step33)) ;
if (true) break;

case 13:
// Ending with state -1 makes the next loop pass hit case -1 and return, finishing the sub.
this.state = -1;
if (true) break;
            }
        }
    }
}
}
