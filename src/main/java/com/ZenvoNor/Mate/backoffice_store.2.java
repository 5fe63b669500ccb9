/*
 * Runs a store screen that switches between an item list (horizontal scroll, cart button, cart
 * count, status label and spinner) and an order panel that takes their place. The cart click
 * checks the shared _lstcarrello list, hides the list controls, and lays out the order panel
 * relative to the container. It then styles the headers and buttons and reads the first reseller
 * row from the database to build the contact text. Finally it fills the summary through
 * _mostraordine and fades the panel in. The back-button click reverses this, and the other two
 * click handlers start resumable subroutines.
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
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;

/**
 * The public view fields start as null and are used directly by every handler, so they must be
 * assigned before any click arrives.
 */
public class backoffice_store extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public PanelWrapper _panelcontainer = null;
public LabelWrapper _lbl_stato = null;
public SpinnerWrapper _spn_stato = null;
public HorizontalScrollViewWrapper _scroll_items = null;
public ButtonWrapper _btn_carrello = null;
public ButtonWrapper _lbl_carrelloitms = null;
public PanelWrapper _panelordine = null;
public ButtonWrapper _btntornahome = null;
public ScrollViewWrapper _scroll_riepordine = null;
public LabelWrapper _lbl_titledes = null;
public LabelWrapper _lbl_titledur = null;
public LabelWrapper _lbl_titlepre = null;
public LabelWrapper _lbl_richriv_des = null;
public LabelWrapper _lbl_richriv_num = null;
public PanelWrapper _btn_richriv_inv = null;
public LabelWrapper _lbl_richriv_inv = null;
public LabelWrapper _lbl_richriv_invimg = null;
public PanelWrapper _btn_acquista = null;
public LabelWrapper _lbl_acquista = null;
public LabelWrapper _lbl_acquistaimg = null;
/**
 * Holds the cart contents; this code only reads its size, to decide whether the order panel may
 * open.
 */
public List _lstcarrello = null;
/**
 * Both paths return an empty string; the early return leaves the list screen exactly as it was.
 */
public String  _btn_carrello_click() throws Exception{
// empty cart: tell the user and stay on the item list
if (_lstcarrello.getSize()==0) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Carrello vuoto"),BA.ObjectToCharSequence(main_2._applicationname),ba);
// Returning here skips all layout work, so no list control is hidden for an empty cart.
if (true) return "";
 };
_scroll_items.setVisible(Common.False);
_btn_carrello.setVisible(Common.False);
_lbl_carrelloitms.setVisible(Common.False);
_lbl_stato.setVisible(Common.False);
_spn_stato.setVisible(Common.False);
_panelordine.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),_panelcontainer.getHeight());
// A 75-dip square placed 90 dip from the right edge, which leaves a 15-dip margin on the right.
_btntornahome.SetLayout((int) (_panelordine.getWidth()-Common.DipToCurrent((int) (90))),(int) (0),Common.DipToCurrent((int) (75)),Common.DipToCurrent((int) (75)));
// The summary starts 50 dip from the left and 2/5 of the panel width wide, with its top at the
// back button's bottom. Its height leaves one button height free below it. With a 1000-px-wide
// panel the summary is 400 px wide.
_scroll_riepordine.SetLayout(Common.DipToCurrent((int) (50)),_btntornahome.getHeight(),(int) (_panelordine.getWidth()/(double)5*2),(int) (_panelordine.getHeight()-(_btntornahome.getHeight()*2)));
// The three header labels split the summary width into fifths: description 3/5, duration 1/5,
// price 1/5, at offsets 0, 3/5 and 4/5. With a 400-px summary that is 240, 80 and 80 px at offsets
// 0, 240 and 320. Each runs from 30 dip down to the summary's top.
_lbl_titledes.SetLayout(_scroll_riepordine.getLeft(),Common.DipToCurrent((int) (30)),(int) ((_scroll_riepordine.getWidth()/(double)5)*3),(int) (_scroll_riepordine.getTop()-Common.DipToCurrent((int) (30))));
_lbl_titledur.SetLayout((int) (_scroll_riepordine.getLeft()+(_scroll_riepordine.getWidth()/(double)5)*3),Common.DipToCurrent((int) (30)),(int) (_scroll_riepordine.getWidth()/(double)5),(int) (_scroll_riepordine.getTop()-Common.DipToCurrent((int) (30))));
_lbl_titlepre.SetLayout((int) (_scroll_riepordine.getLeft()+(_scroll_riepordine.getWidth()/(double)5)*4),Common.DipToCurrent((int) (30)),(int) (_scroll_riepordine.getWidth()/(double)5),(int) (_scroll_riepordine.getTop()-Common.DipToCurrent((int) (30))));
// horizontal centre of the free space to the right of the order summary
int _lngmiddle = (int) (((_panelordine.getWidth()-_scroll_riepordine.getWidth()-_scroll_riepordine.getLeft())/(double)2)+(_scroll_riepordine.getLeft()+_scroll_riepordine.getWidth()));
// The 200-dip labels are centred on _lngmiddle by subtracting 100 dip; the description sits above
// the panel's vertical middle, the phone number just below it.
_lbl_richriv_des.SetLayout((int) (_lngmiddle-Common.DipToCurrent((int) (100))),(int) ((_panelordine.getHeight()/(double)2)-Common.DipToCurrent((int) (100))),Common.DipToCurrent((int) (200)),Common.DipToCurrent((int) (60)));
_lbl_richriv_num.SetLayout((int) (_lngmiddle-Common.DipToCurrent((int) (100))),(int) ((_panelordine.getHeight()/(double)2)-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (200)),Common.DipToCurrent((int) (40)));
// The 160-dip buttons are centred by subtracting 80 dip; the purchase button is placed 30 dip
// below the bottom of the request button.
_btn_richriv_inv.SetLayout((int) (_lngmiddle-Common.DipToCurrent((int) (80))),(int) ((_panelordine.getHeight()/(double)2)+Common.DipToCurrent((int) (30))),Common.DipToCurrent((int) (160)),Common.DipToCurrent((int) (100)));
// Inside each button the caption takes the top third and the icon the remaining two thirds.
_lbl_richriv_inv.SetLayout((int) (0),(int) (0),_btn_richriv_inv.getWidth(),(int) (_btn_richriv_inv.getHeight()/(double)3));
_lbl_richriv_invimg.SetLayout((int) (0),(int) (_btn_richriv_inv.getHeight()/(double)3),_btn_richriv_inv.getWidth(),(int) ((_btn_richriv_inv.getHeight()/(double)3)*2));
_btn_acquista.SetLayout((int) (_lngmiddle-Common.DipToCurrent((int) (80))),(int) ((_btn_richriv_inv.getTop()+_btn_richriv_inv.getHeight())+Common.DipToCurrent((int) (30))),Common.DipToCurrent((int) (160)),Common.DipToCurrent((int) (100)));
_lbl_acquista.SetLayout((int) (0),(int) (0),_btn_acquista.getWidth(),(int) (_btn_acquista.getHeight()/(double)3));
_lbl_acquistaimg.SetLayout((int) (0),(int) (_btn_acquista.getHeight()/(double)3),_btn_acquista.getWidth(),(int) ((_btn_acquista.getHeight()/(double)3)*2));
// the purchase button is laid out but kept hidden and disabled
_btn_acquista.setVisible(Common.False);
_btn_acquista.setEnabled(Common.False);
_lbl_titledes.setText(BA.ObjectToCharSequence("Dettaglio"));
_lbl_titledur.setText(BA.ObjectToCharSequence("Durata"));
_lbl_titlepre.setText(BA.ObjectToCharSequence("Prezzo"));
_lbl_titledes.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lbl_titledur.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lbl_titlepre.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lbl_titledes.setTextSize((float) (16));
_lbl_titledur.setTextSize((float) (16));
_lbl_titlepre.setTextSize((float) (16));
_lbl_titledes.setTextColor(Colors.Black);
_lbl_titledur.setTextColor(Colors.Black);
_lbl_titlepre.setTextColor(Colors.Black);
_lbl_titledes.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
_lbl_titledur.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbl_titlepre.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbl_titledes.setPadding(new int[]{Common.DipToCurrent((int) (40)),(int) (0),(int) (0),(int) (0)});
_lbl_titledur.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titlepre.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// reseller name and phone, with a generic fallback when none is stored
new SQL.CursorWrapper();
SQL.CursorWrapper _crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Archivio_Rivenditori "));
String _riv = "il tuo rivenditore";String _phone = "";
// Only the first row is read; with an empty table the fallback name stays and the phone is an
// empty string.
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
// The company name is wrapped in double quotes so it stands out inside the sentence built below.
_riv = "\""+_crs.GetString("RagioneSociale")+"\"";
_phone = _crs.GetString("Telefono");
 };
// The cursor can be closed here because both values were already copied into strings.
_crs.Close();
_lbl_richriv_des.setText(BA.ObjectToCharSequence("Contatta "+_riv+" per richiedere l'ordine."));
// With no reseller row this label shows only the prefix symbol.
_lbl_richriv_num.setText(BA.ObjectToCharSequence("\ud83d\udcde "+_phone));
_lbl_richriv_inv.setText(BA.ObjectToCharSequence("Invia richiesta via mail"));
// The code point is drawn by the FontAwesome typeface set on the next line, so the glyph depends
// on that typeface staying in place.
_lbl_richriv_invimg.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr((int) (0xf1d9)))));
_lbl_richriv_invimg.setTypeface(TypefaceWrapper.getFONTAWESOME());
ColorDrawable _bg_richriv = new ColorDrawable();
// White fill with a 15-dip corner radius and a 2-dip black border; the purchase button and summary
// get the same style.
_bg_richriv.Initialize2(Colors.White,Common.DipToCurrent((int) (15)),Common.DipToCurrent((int) (2)),Colors.Black);
_btn_richriv_inv.setBackground(_bg_richriv.getObject());
_lbl_richriv_des.setTextColor(Colors.Black);
_lbl_richriv_num.setTextColor(Colors.Gray);
_lbl_richriv_inv.setTextColor(Colors.Black);
_lbl_richriv_invimg.setTextColor(Colors.Black);
_lbl_richriv_des.setTextSize((float) (16));
_lbl_richriv_num.setTextSize((float) (22));
_lbl_richriv_inv.setTextSize((float) (14));
_lbl_richriv_invimg.setTextSize((float) (40));
_lbl_richriv_des.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbl_richriv_num.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbl_richriv_inv.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbl_richriv_invimg.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_btn_richriv_inv.setElevation(Common.DipToCurrent((int) (5)));
_lbl_acquista.setText(BA.ObjectToCharSequence("Ottieni ora"));
_lbl_acquistaimg.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr((int) (0xf153)))));
_lbl_acquistaimg.setTypeface(TypefaceWrapper.getFONTAWESOME());
ColorDrawable _bg_acquista = new ColorDrawable();
_bg_acquista.Initialize2(Colors.White,Common.DipToCurrent((int) (15)),Common.DipToCurrent((int) (2)),Colors.Black);
_btn_acquista.setBackground(_bg_acquista.getObject());
_lbl_acquista.setTextColor(Colors.Black);
_lbl_acquistaimg.setTextColor(Colors.Black);
_lbl_acquista.setTextSize((float) (14));
_lbl_acquistaimg.setTextSize((float) (40));
_lbl_acquista.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbl_acquistaimg.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_btn_acquista.setElevation(Common.DipToCurrent((int) (5)));
ColorDrawable _bg_riep = new ColorDrawable();
_bg_riep.Initialize2(Colors.White,Common.DipToCurrent((int) (15)),Common.DipToCurrent((int) (2)),Colors.Black);
_scroll_riepordine.setBackground(_bg_riep.getObject());
// The scroll view gets its elevation through the utils helper, after being wrapped as a plain
// view, rather than by the setElevation call used for the panels.
utils._setelevation(ba,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_scroll_riepordine.getObject()))),Common.DipToCurrent((int) (5)));
// hide the scroll bar and disable the over-scroll effect of the summary
Reflection _obj_riep = new Reflection();
_obj_riep.Target = _scroll_riepordine.getObject();
// RunMethod2 takes each argument as text plus a primitive type name, so False and 2 are converted
// to strings first.
_obj_riep.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(Common.False),"java.lang.boolean");
// The value 2 is Android's over-scroll mode that turns the effect off.
_obj_riep.RunMethod2("setOverScrollMode",BA.NumberToString(2),"java.lang.int");
_btntornahome.setTextColor(Colors.Black);
_btntornahome.setTextSize((float) (50));
// A colour of 0 is fully transparent, so only the arrow glyph is visible.
_btntornahome.setColor((int) (0));
_btntornahome.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btntornahome.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr((int) (0xf060)))));
_btntornahome.setTypeface(TypefaceWrapper.getFONTAWESOME());
// Runs after the layout above, so the summary scroll view already has its final size when it is
// filled.
_mostraordine();
// The panel fades in over 500 ms, after the list controls were hidden without animation.
_panelordine.SetVisibleAnimated((int) (500),Common.True);
return "";
}
/**
 * Starts the resumable handler and returns at once; the handler can pause on waits and continue
 * later through ba.
 */
public void  _btn_ottieni_click() throws Exception{
new ResumableSub_Btn_Ottieni_Click(this).resume(ba, null);
}
/**
 * Same pattern as the purchase handler: the work runs in a resumable subroutine, not in this
 * method.
 */
public void  _btn_richriv_inv_click() throws Exception{
new ResumableSub_Btn_RichRiv_Inv_Click(this).resume(ba, null);
}
/**
 * Reverses the cart click: the order panel fades out over 100 ms while the five list controls fade
 * back in over 200 ms. The purchase button's state is left as it was.
 */
public String  _btntornahome_click() throws Exception{
_panelordine.SetVisibleAnimated((int) (100),Common.False);
_scroll_items.SetVisibleAnimated((int) (200),Common.True);
_btn_carrello.SetVisibleAnimated((int) (200),Common.True);
_lbl_carrelloitms.SetVisibleAnimated((int) (200),Common.True);
_lbl_stato.SetVisibleAnimated((int) (200),Common.True);
_spn_stato.SetVisibleAnimated((int) (200),Common.True);
return "";
}
}
