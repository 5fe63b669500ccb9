/*
 * Toggles the article back-office screen between a normal layout and a full-width quick edit
 * layout. The resumable sub class is a state machine: each resume call runs cases until it reaches
 * a return, and the state field decides where the next call picks up. It first checks the company
 * and the user's permission, then reads the shared _modificarapida flag to pick a branch. Each
 * branch resizes the list and header, moves the buttons, flips the flag, and then calls
 * _aggiornalista with the new flag value. The routine then waits for the aggiornalista_completed
 * event before it finishes.
 */
package com.ZenvoNor.Mate;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public PanelWrapper _panelmain = null;
    public ScrollViewWrapper _scrolllista = null;
    public ScrollViewWrapper _scrollelemento = null;
    public PanelWrapper _panelintestazione = null;
    public ButtonWrapper _btn_aggiungi = null;
    public ButtonWrapper _btn_modificarapida = null;
    public ButtonWrapper _btn_salvamodificarapida = null;
    /**
     * True while quick edit mode is active. The click handler reads it to choose a branch and sets
     * it to the opposite value before refreshing the list.
     */
    public boolean _modificarapida = false;
    public main_2 _main = null;
    public utils _utils = null;
    public backoffice _backoffice = null;
    /**
     * Sets the sender for the call but never dispatches anything. Every method name gets
     * SubDelegator.SubNotFound.
     */
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Each case sets the next state before its break or return, so the next pass through the
     * switch, or the next resume call, continues from that state. State -1 ends the routine.
     */
    public static class ResumableSub_Btn_ModificaRapida_click extends BA.ResumableSub {
        public ResumableSub_Btn_ModificaRapida_click(com.ZenvoNor.Mate.backoffice_articoli parent) {
            this.parent = parent;
        }
        com.ZenvoNor.Mate.backoffice_articoli parent;
        int step15;
        int limit15;
        int step67;
        int limit67;
        /**
         * Height and width of a toolbar button in pixels: 50 dip, converted for the screen
         * density.
         */
        double _btnsheiht = 0;
        double _left = 0;
        /**
         * Header captions. In quick edit the third to seventh captions pass through _traduciparole
         * with the back-office language.
         */
        String[] _arrint = null;
        int _i = 0;
        anywheresoftware.b4a.objects.LabelWrapper _lbl_int = null;
        double _viewh = 0;
        double _width = 0;
        double _width2 = 0;
        /**
         * Pixel widths stored as strings, one per caption at the same index. They are parsed back
         * to double when each label is added.
         */
        String[] _widthint = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                return;

                    case 0:
this.state = 1;
if (true) break;

case 1:
// demo company: customization not allowed
this.state = 4;
if (parent._main._company_id.equals(BA.NumberToString(46))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Returning here stops the routine without waiting for the message box, so nothing is resized or
// refreshed.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile personalizzare in modalit\u00e0 demo"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
return;

case 4:
// user must be allowed to edit the price list
this.state = 7;
// A False result from the permission check for MODI_LISTINO means the user lacks that right. The
// routine then shows a toast and stops.
if (parent._utils._utenteabilitato(ba,BA.NumberToString(parent._main._abilutente.MODI_LISTINO))==parent.__c.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Utente non abilitato",parent._backoffice._linguabackoffice)),parent.__c.False);
return;

case 7:
this.state = 8;
_btnsheiht = parent.__c.DipToCurrent((int) (50));
if (true) break;

case 8:
// toggle quick edit mode
this.state = 27;
if (parent._modificarapida==parent.__c.True) { 
this.state = 10;
}else {
this.state = 16;
}if (true) break;

case 10:
// leaving quick edit: rebuild the narrow header
this.state = 11;
// The narrow header is two fifths of the main panel minus 15 dip. For example, a 1000 px panel
// with 15 dip = 30 px gives a 370 px header.
parent._panelintestazione.setWidth((int) (parent._panelmain.getWidth()/(double)5*2-parent.__c.DipToCurrent((int) (15))));
parent._panelintestazione.RemoveAllViews();
_left = 0;
_arrint = new String[]{"ID","Descrizione",parent._utils._traduciparole(ba,"Non in uso",parent._backoffice._linguabackoffice)};
if (true) break;

case 11:
this.state = 14;
this.step15 = 1;
// The step is always 1, so states 28 and 29 loop the index from 0 to the last caption.
this.limit15 = (int) (_arrint.length-1);
_i = (int) (0) ;
this.state = 28;
if (true) break;

case 28:
this.state = 14;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 13;
if (true) break;

case 29:
this.state = 28;
_i = _i + step15 ;
if (true) break;

case 13:
this.state = 29;
_lbl_int = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_int.Initialize(ba,"lbl_Int");
parent._disegnaview_label3(_lbl_int,parent.__c.Colors.RGB(59,89,152),parent.__c.Colors.White);
_lbl_int.setPadding(new int[]{parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1))});
_lbl_int.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lbl_int.setText(BA.ObjectToCharSequence(_arrint[_i]));
// Each of the three labels takes a third of the header width. With a 370 px header the labels
// start at 0, 123.3 and 246.7, and these values are truncated to int by the casts.
parent._panelintestazione.AddView(_lbl_int.getObject(),(int) (_left),(int) (0),(int) (parent._panelintestazione.getWidth()/(double)3),parent._panelintestazione.getHeight());
_left = _left+parent._panelintestazione.getWidth()/(double)3;
if (true) break;

case 14:
this.state = 27;
// The add button sits two button widths plus 5 dip to the left of the list's right edge. For
// example, with a 1000 px panel, 100 px buttons and 5 dip = 10 px, it sits at left 400 - 200 - 10
// = 190 and top 100/6 ≈ 16. The quick edit button sits at left 300.
parent._btn_aggiungi.SetLayout((int) (((parent._panelmain.getWidth()/(double)5*2))-(_btnsheiht*2)-parent.__c.DipToCurrent((int) (5))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_modificarapida.SetLayout((int) (((parent._panelmain.getWidth()/(double)5*2))-(_btnsheiht*1)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_salvamodificarapida.setVisible(parent.__c.False);
parent._btn_modificarapida.setTypeface(parent.__c.Typeface.getFONTAWESOME());
parent._btn_modificarapida.setText(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf044))));
parent._btn_modificarapida.setTextColor(parent.__c.Colors.RGB(59,89,152));
parent._btn_modificarapida.setColor(parent.__c.Colors.White);
parent._btn_modificarapida.setTextSize((float) (40));
parent._btn_modificarapida.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
parent._modificarapida = parent.__c.False;
parent._scrollelemento.setVisible(parent.__c.True);
parent._scrolllista.setWidth((int) (parent._panelmain.getWidth()/(double)5*2));
parent._scrolllista.getPanel().setWidth((int) (parent._panelmain.getWidth()/(double)5*2));
parent._scrollelemento.BringToFront();
parent._scrollelemento.setVisible(parent.__c.True);
// The flag was cleared just above, so the list is rebuilt in normal mode.
parent._aggiornalista(parent._modificarapida);
// Returning registers this object to resume at state 30 once aggiornalista_completed fires.
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 30;
return;

case 30:
this.state = 27;
if (true) break;

case 16:
// entering quick edit: full-width list and wide header
this.state = 17;
// In quick edit the add button moves one extra button width left, plus another 5 dip, to make room
// for the save button that appears at its old place.
parent._btn_aggiungi.setLeft((int) (((parent._panelmain.getWidth()/(double)5*2))-(_btnsheiht*3)-parent.__c.DipToCurrent((int) (10))));
parent._btn_salvamodificarapida.SetLayout((int) (((parent._panelmain.getWidth()/(double)5*2))-(_btnsheiht*2)-parent.__c.DipToCurrent((int) (5))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_salvamodificarapida.setVisible(parent.__c.True);
parent._btn_modificarapida.setTypeface(parent.__c.Typeface.getFONTAWESOME());
parent._btn_modificarapida.setText(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf00d))));
parent._btn_modificarapida.setTextColor(parent.__c.Colors.RGB(59,89,152));
parent._btn_modificarapida.setColor(parent.__c.Colors.White);
parent._btn_modificarapida.setTextSize((float) (40));
parent._btn_modificarapida.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
parent._modificarapida = parent.__c.True;
parent._scrollelemento.setVisible(parent.__c.False);
// Five fifths gives the list the full width of the main panel, and the detail scroll view is
// hidden behind it.
parent._scrolllista.setWidth((int) (parent._panelmain.getWidth()/(double)5*5));
parent._scrolllista.getPanel().setWidth((int) (parent._panelmain.getWidth()/(double)5*5));
parent._scrolllista.BringToFront();
parent._scrollelemento.SendToBack();
parent._scrollelemento.setVisible(parent.__c.False);
parent._panelintestazione.setWidth(parent._panelmain.getWidth());
parent._panelintestazione.RemoveAllViews();
_viewh = parent.__c.DipToCurrent((int) (50));
// The column units are one seventh and one fourteenth of the list width. _viewh is the 50 dip row
// height.
_width = parent._scrolllista.getWidth()/(double)7;
_width2 = parent._scrolllista.getWidth()/(double)14;
_left = 0;
_arrint = new String[]{"ID","Descrizione",parent._utils._traduciparole(ba,"Non in uso",parent._backoffice._linguabackoffice),parent._utils._traduciparole(ba,"Categoria",parent._backoffice._linguabackoffice),parent._utils._traduciparole(ba,"IVA",parent._backoffice._linguabackoffice),parent._utils._traduciparole(ba,"Prezzo",parent._backoffice._linguabackoffice),parent._utils._traduciparole(ba,"Stampante",parent._backoffice._linguabackoffice)};
// header column widths, one per entry of _arrint
_widthint = new String[]{BA.NumberToString(_viewh),BA.NumberToString(_width*2+_width2-_viewh),BA.NumberToString(_viewh*2),BA.NumberToString(_viewh+_width),BA.NumberToString(_viewh+_width2),BA.NumberToString(_viewh+_width2),BA.NumberToString(_viewh+_width2)};
if (true) break;

case 17:
this.state = 26;
this.step67 = 1;
this.limit67 = (int) (_arrint.length-1);
_i = (int) (0) ;
this.state = 31;
if (true) break;

case 31:
this.state = 26;
if ((step67 > 0 && _i <= limit67) || (step67 < 0 && _i >= limit67)) this.state = 19;
if (true) break;

case 32:
this.state = 31;
_i = _i + step67 ;
if (true) break;

case 19:
this.state = 20;
_lbl_int = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_int.Initialize(ba,"lbl_Int");
parent._disegnaview_label3(_lbl_int,parent.__c.Colors.RGB(59,89,152),parent.__c.Colors.White);
_lbl_int.setPadding(new int[]{parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1))});
if (true) break;

case 20:
this.state = 25;
// Only the ID caption is centred. Every other caption is left-aligned and vertically centred.
if ((_arrint[_i]).equals("ID")) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
_lbl_int.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER,parent.__c.Gravity.CENTER_VERTICAL));
if (true) break;

case 24:
this.state = 25;
_lbl_int.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
if (true) break;

case 25:
this.state = 32;
_lbl_int.setText(BA.ObjectToCharSequence(_arrint[_i]));
// The width comes from the _widthint entry at the same index, so the two arrays must keep the same
// length and order.
parent._panelintestazione.AddView(_lbl_int.getObject(),(int) (_left),(int) (0),(int) (Double.parseDouble(_widthint[_i])),parent._panelintestazione.getHeight());
parent.__c.LogImpl("426149006",_widthint[_i],0);
parent.__c.LogImpl("426149007",BA.NumberToString(_left),0);
// The next label's left edge is taken from the width this label was just given in AddView, so the
// labels sit edge to edge.
_left = _left+_lbl_int.getWidth();
parent.__c.LogImpl("426149009",BA.NumberToString(_left),0);
if (true) break;

case 26:
this.state = 27;
parent.__c.LogImpl("426149011","BTN_MODIFICARAPIDA",0);
// _modificarapida is now true, so the list is rebuilt in quick edit mode.
parent._aggiornalista(parent._modificarapida);
// Resumes at state 33 after the list refresh signals completion, and then ends through state 27.
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 33;
return;

case 33:
this.state = 27;
if (true) break;

case 27:
this.state = -1;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
}
