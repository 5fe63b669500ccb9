/*
 * Lays out and fills a store screen as a resumable routine. On its first run it sizes and styles
 * the filter label and spinner, the scrolling item area, a cart button and its count badge, all
 * placed relative to the container panel's size. It then shows a progress dialog, starts the data
 * download and suspends. When a scaricadati_completed event resumes it, it calls _mostraelementi
 * and hides the dialog. The only shared state is the parent class's view fields, which are used
 * without checks, so they must be set up before the routine runs.
 */
package com.ZenvoNor.Mate;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

/**
 * The view fields are read and changed by ResumableSub_Refresh; _lbl_carrelloitms is a button used
 * as a text badge for the cart count.
 */
public class backoffice_store extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public PanelWrapper _panelcontainer = null;
    public LabelWrapper _lbl_stato = null;
    public SpinnerWrapper _spn_stato = null;
    public HorizontalScrollViewWrapper _scroll_items = null;
    public ButtonWrapper _btn_carrello = null;
    public ButtonWrapper _lbl_carrelloitms = null;

    // Lays out the store view, downloads the data and then shows the items.
    public static class ResumableSub_Refresh extends BA.ResumableSub {
        /**
         * These locals are kept as fields so they survive between resume calls of the state
         * machine.
         */
        styleview _svspn = null;
        ColorDrawable _mbg = null;
        Reflection _r = null;
        backoffice_store parent;

        /**
         * Holding the parent lets every resume step reach the same views and methods.
         */
        public ResumableSub_Refresh(backoffice_store parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each resume runs the case for the current state: 0 does the layout and starts the
            // download, 1 runs after the wait ends, and -1 ends the routine. Setting state to -1
            // at the top of a case makes the loop exit unless the case picks a next state.
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0: {
                        this.state = -1;
                        // Leaves a 15dip margin on each side and starts below the filter row,
                        // reaching the bottom; for a 360x640dip container the area is 330 wide and
                        // 540 high at (15,100).
                        parent._scroll_items.SetLayout(Common.DipToCurrent(15), Common.DipToCurrent(100),
                                parent._panelcontainer.getWidth() - Common.DipToCurrent(30),
                                parent._panelcontainer.getHeight() - Common.DipToCurrent(100));
                        // The label spans x 30 to 100dip, exactly where the spinner begins, so the
                        // two sit side by side on the row at y 50.
                        parent._lbl_stato.SetLayout(Common.DipToCurrent(30), Common.DipToCurrent(50),
                                Common.DipToCurrent(70), Common.DipToCurrent(50));
                        parent._spn_stato.SetLayout(Common.DipToCurrent(100), Common.DipToCurrent(50),
                                Common.DipToCurrent(130), Common.DipToCurrent(50));
                        // Clearing first keeps a repeated refresh from adding the five choices
                        // twice.
                        parent._spn_stato.Clear();
                        parent._spn_stato.AddAll(Common.ArrayToList(new String[]{"TUTTO", "SCADUTI", "ATTIVI", "ALTRO",
                                "IN SCADENZA"}));
                        // white
                        parent._spn_stato.setDropdownBackgroundColor(-1);
                        // black
                        parent._spn_stato.setDropdownTextColor(-16777216);
                        parent._spn_stato.setTextColor(-16777216);
                        parent._spn_stato.setTextSize(18.0F);
                        _svspn = new styleview();
                        // The spinner's underlying View is rewrapped as a generic view so
                        // styleview can take it.
                        _svspn._initialize(ba,
                                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                        (View) parent._spn_stato.getObject()));
                        _svspn._edit_changeunderlinecolor(-16777216);

                        parent._lbl_stato.setText(BA.ObjectToCharSequence("MOSTRA:"));
                        parent._lbl_stato.setTextColor(-16777216);
                        // left | center vertical
                        parent._lbl_stato.setGravity(Bit.Or(3, 16));
                        parent._lbl_stato.setPadding(new int[]{0, 0, 0, 0});
                        parent._lbl_stato.setTextSize(18.0F);

                        // Right edge is width minus 15dip, matching the scroll area's margin; with
                        // a 360dip container the button covers x 270 to 345.
                        parent._btn_carrello.SetLayout(parent._panelcontainer.getWidth() - Common.DipToCurrent(90), 0,
                                Common.DipToCurrent(75), Common.DipToCurrent(75));
                        // item counter sits on the bottom right corner of the cart button
                        parent._lbl_carrelloitms.SetLayout(
                                parent._btn_carrello.getLeft() + parent._btn_carrello.getWidth() - Common.DipToCurrent(30),
                                parent._btn_carrello.getTop() + parent._btn_carrello.getHeight() - Common.DipToCurrent(30),
                                Common.DipToCurrent(30), Common.DipToCurrent(30));
                        parent._btn_carrello.setTextColor(-16777216);
                        parent._btn_carrello.setTextSize(50.0F);
                        // transparent
                        parent._btn_carrello.setColor(0);
                        parent._btn_carrello.setPadding(new int[]{0, 0, 0, 0});
                        parent._btn_carrello.setText(BA.ObjectToCharSequence(Common.Chr(62096)));
                        parent._btn_carrello.setTypeface(TypefaceWrapper.getFONTAWESOME());

                        _mbg = new ColorDrawable();
                        // A corner radius far above the badge's 30dip size fully rounds the opaque
                        // white background.
                        _mbg.Initialize(Colors.ARGB(255, 255, 255, 255), Common.DipToCurrent(100));
                        parent._lbl_carrelloitms.setBackground(_mbg.getObject());
                        parent._lbl_carrelloitms.setTextColor(-16777216);
                        parent._lbl_carrelloitms.setTextSize(18.0F);
                        parent._lbl_carrelloitms.setPadding(new int[]{0, 0, 0, 0});
                        parent._lbl_carrelloitms.setText(BA.ObjectToCharSequence("0"));
                        // center horizontal | center vertical
                        parent._lbl_carrelloitms.setGravity(Bit.Or(1, 16));

                        // 2 = OVER_SCROLL_NEVER
                        _r = new Reflection();
                        _r.Target = parent._scroll_items.getObject();
                        // Reflection converts the string "2" to a primitive int because of the
                        // given type name.
                        _r.RunMethod2("setOverScrollMode", BA.NumberToString(2), "java.lang.int");

                        Common.ProgressDialogShow(ba, BA.ObjectToCharSequence("Aggiornamento prodotti"));
                        parent._scaricadati();
                        // Setting state 1 before returning makes the resume triggered by the
                        // completion event continue in case 1.
                        Common.WaitFor("scaricadati_completed", ba, this, null);
                        this.state = 1;
                        return;
                    }
                    case 1: {
                        this.state = -1;
                        // Runs only after the download signalled completion, and the dialog stays
                        // up until the items are shown.
                        parent._mostraelementi();
                        Common.ProgressDialogHide();
                        // The break returns to the loop, which sees state -1 and ends.
                        break;
                    }
                }
            }
        }
    }
}
