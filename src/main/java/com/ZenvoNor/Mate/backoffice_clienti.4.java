package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Backoffice screen with a scrollable row list, a detail scroll area, a search box and six icon
 * buttons, all hosted on one root panel. Event names given to Initialize route user actions to the
 * matching handler subs.
 */
public class backoffice_clienti extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scrolllista = null;
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollelemento = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _img_ricerca = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_ricerca = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiungi = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_modifica = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_duplica = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_elimina = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_annulla = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_cognome = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_alias = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_cap = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_citta = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_nazione = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_codicefiscale = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_cellulare = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_fax = null;
    public boolean _isvisibleelemento = false;
    public String[] _lastpanelclick = null;
    /**
     * The resumable body runs at once up to its first wait, and control returns here at that
     * point. Callers cannot count on the work being finished when this returns.
     */
    public void  _elimina_anagrafica_sincrono(long _id,String _spec) throws Exception{
new ResumableSub_Elimina_Anagrafica_Sincrono(this, _id, _spec).resume(ba, null);
}

public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelmain;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
// Child views are added with zero size and need to be laid out later.
_panelmain.Initialize(ba,"PanelMain");
// Both scroll views start with an inner panel 100 pixels high.
_scrolllista.Initialize(ba,(int) (100));
_scrollelemento.Initialize(ba,(int) (100));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_scrolllista.getPanel().getObject());
// Clicks on the list's inner panel raise scrolllista_click through a listener attached by
// reflection.
_r.SetOnClickListener(ba,"scrolllista_click");
_btn_aggiungi.Initialize(ba,"Btn_Aggiungi");
_btn_modifica.Initialize(ba,"Btn_Modifica");
_btn_duplica.Initialize(ba,"Btn_Duplica");
_btn_elimina.Initialize(ba,"Btn_Elimina");
_btn_conferma.Initialize(ba,"Btn_Conferma");
_btn_annulla.Initialize(ba,"Btn_Annulla");
_img_ricerca.Initialize(ba,"");
_txt_ricerca.Initialize(ba,"Txt_Ricerca");
_txt_ricerca.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_panelmain.AddView((android.view.View)(_btn_aggiungi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_modifica.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_duplica.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_elimina.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_conferma.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_annulla.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_btn_aggiungi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_aggiungi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe145))));
_btn_aggiungi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_aggiungi.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_aggiungi.setTextSize((float) (50));
_btn_aggiungi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_modifica.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_modifica.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe254))));
_btn_modifica.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_modifica.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_modifica.setTextSize((float) (40));
_btn_modifica.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_duplica.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_duplica.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe03c))));
_btn_duplica.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_duplica.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_duplica.setTextSize((float) (40));
_btn_duplica.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_elimina.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_elimina.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe872))));
_btn_elimina.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_elimina.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_elimina.setTextSize((float) (40));
_btn_elimina.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_conferma.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_conferma.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe161))));
_btn_conferma.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_conferma.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_conferma.setTextSize((float) (40));
_btn_conferma.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_annulla.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_annulla.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe14c))));
_btn_annulla.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_annulla.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_annulla.setTextSize((float) (40));
_btn_annulla.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Only the add button is visible until a record is selected.
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_duplica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
// These views are added after the buttons, so they are drawn above them wherever they overlap.
_panelmain.AddView((android.view.View)(_img_ricerca.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_txt_ricerca.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_scrolllista.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_scrollelemento.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));

return "";
}
public String  _itemlista_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pannello = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cl = null;
String[] _tags = null;
_pannello = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
// Reset every row to white with a separator line
{
final int step6 = 1;
final int limit6 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scrolllista.getPanel().GetView(_i).getObject())));
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize((android.view.View)(_panel.getObject()));
// Draws a 2dip light gray separator along the row's bottom edge.
_c.DrawLine((float) (0),(float) (_panel.getHeight()),(float) (_panel.getWidth()),(float) (_panel.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
}
};
// Highlight the clicked row
_cl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The same highlight colour marks the selected row in both click paths.
_cl.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_pannello.setBackground((android.graphics.drawable.Drawable)(_cl.getObject()));
_tags = new String[(int) (2)];
java.util.Arrays.fill(_tags,"");
// Each row's tag is a two-element String array: the id at index 0 and the spec at index 1.
_tags = (String[])(_pannello.getTag());
_caricaelemento(_tags[(int) (0)],_tags[(int) (1)]);
_isvisibleelemento = anywheresoftware.b4a.keywords.Common.True;
// Remembers the selected row's id and spec for later actions on it.
_lastpanelclick = (String[])(_pannello.getTag());

return "";
}
public String  _itemlista_longclick() throws Exception{
_caricamenucontestualeriga((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)))));

return "";
}
public String  _itemlistaclick(long _id,String _spec,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pannello = null;
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cl = null;
_pannello = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_pannello = new anywheresoftware.b4a.objects.PanelWrapper();
_pannello = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scrolllista.getPanel().GetView(_i).getObject())));
// Every row is first reset to the shared item background, so only one row stays highlighted.
_pannello.setBackground((android.graphics.drawable.Drawable)(backoffice._referencebackground_item));
// The row tag is compared as a string against the decimal form of the id.
if (BA.ObjectToString(_pannello.getTag()).equals(BA.NumberToString(_id))) {
_cl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cl.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_pannello.setBackground((android.graphics.drawable.Drawable)(_cl.getObject()));
};
}
};
_cl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cl.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// The panel passed in is highlighted whether or not any row tag matched.
_panel.setBackground((android.graphics.drawable.Drawable)(_cl.getObject()));
_caricaelemento(BA.NumberToString(_id),_spec);
_isvisibleelemento = anywheresoftware.b4a.keywords.Common.True;
// Writes into the existing array, so _lastpanelclick must already hold at least two elements.
_lastpanelclick[(int) (0)] = BA.NumberToString(_id);
_lastpanelclick[(int) (1)] = _spec;
// Lets the UI repaint the new highlight before the caller goes on.
anywheresoftware.b4a.keywords.Common.DoEvents();

return "";
}
public String  _itemlistamenu_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_lb = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
// The menu label sits directly inside its row panel, so its parent is the row passed to the
// context menu.
_caricamenucontestualeriga((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_lb.getParent()))));

return "";
}
public String  _modmodificadoposalvataggio() throws Exception{
// Returns to view mode after a save: confirm and cancel are hidden, the record actions are shown,
// then editing is turned off.
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_duplica.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.True);
Common.LogImpl("452494342","DISPONGO BOTTON",0);
Common.LogImpl("452494344","ATTIVO MODIFICA TABELLA BASE",0);
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);

return "";
}
public void  _refresh() throws Exception{
// Same resumable pattern: the refresh may still be running after this call returns.
new ResumableSub_Refresh(this).resume(ba, null);
}
public String  _scorriscroll(Object _sender,boolean _value) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pa = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cba = null;
String[] _tagcba = null;
String[] _tagcb = null;
// Senders that are not CheckBoxes are ignored.
if (_sender instanceof android.widget.CheckBox) { 
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cb.setObject((android.widget.CheckBox)(_sender));
{
final int step4 = 1;
final int limit4 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_pa = new anywheresoftware.b4a.objects.PanelWrapper();
_pa = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scrolllista.getPanel().GetView(_i).getObject())));
_cba = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Each row panel holds its CheckBox at child index 2.
_cba = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_pa.GetView((int) (2)).getObject())));
_tagcba = (String[])(_cba.getTag());
_tagcb = (String[])(_cb.getTag());
// Sync the row whose tag matches the sender's tag
if (_tagcba[(int) (0)].equals(_tagcb[(int) (0)]) && _tagcba[(int) (1)].equals(_tagcb[(int) (1)])) {
_cba.setChecked(_value);
};
}
};
};

return "";
}
public String  _settxt_ricerca(String _v) throws Exception{
_txt_ricerca.setText(BA.ObjectToCharSequence(_v));

return "";
}
public String  _txt_alias_textchanged(String _old,String _new) throws Exception{
// A straight apostrophe is swapped for a typographic one, with the length kept the same. The
// setText raises this event again with the new text, where the length check applies.
if (_new.contains("'")) { 
_txt_alias.setText(BA.ObjectToCharSequence(_txt_alias.getText().replace("'","’")));
_txt_alias.setSelectionStart(_txt_alias.getText().length());
}else if(_new.length()>10) { 
_txt_alias.setText(BA.ObjectToCharSequence(_old));
};

return "";
}
public String  _txt_cap_textchanged(String _old,String _new) throws Exception{
int _maxcharcap = 0;
// Blank input returns before the nation spinner is read.
if (_new.trim().equals("")) { 
if (true) return "";};
_maxcharcap = 0;
// The postcode limit depends on the selected nation: 5 characters for "Italy", 10 otherwise.
if (_txt_nazione.getSelectedItem().equals((Object)("Italy"))) { 
_maxcharcap = (int) (5);}
else {
_maxcharcap = (int) (10);};
// Only text that grows past the limit is reverted. Text already over a new, shorter limit after
// the nation changes can still be shortened.
if (_new.length()>_old.length() && _new.length()>_maxcharcap) { 
_txt_cap.setText(BA.ObjectToCharSequence(_old));
_txt_cap.setSelectionStart(_txt_cap.getText().length());
};

return "";
}
public String  _txt_cellulare_textchanged(String _old,String _new) throws Exception{
_new.replace(_old,"").toUpperCase();
// Mobile number is capped at 15 characters.
if (_new.length()>15) { 
_txt_cellulare.setText(BA.ObjectToCharSequence(_old));
};

return "";
}
public String  _txt_cig_textchanged(String _old,String _new) throws Exception{
if (_new.length()>15) { 
_txt_fax.setText(BA.ObjectToCharSequence(_old));
};

return "";
}
public String  _txt_citta_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_citta.setText(BA.ObjectToCharSequence(_txt_citta.getText().replace("'","’")));
_txt_citta.setSelectionStart(_txt_citta.getText().length());
}else if(_new.length()>100) { 
_txt_citta.setText(BA.ObjectToCharSequence(_old));
};

return "";
}
public String  _txt_codicefiscale_textchanged(String _old,String _new) throws Exception{
String _stringa = "";
try {
// Tag "B" marks a text change made by this handler itself, which is ignored
if ((_txt_codicefiscale.getTag()).equals((Object)("B"))) { 
if (true) return "";};
if (_new.trim().equals("")) { 
if (true) return "";};
_stringa = "";
// Only growth is checked, so deleting characters is never blocked.
if (_new.length()>_old.length()) { 
// Removing the old text isolates the typed part, e.g. old "RSS", new "RSSm" gives "M". The
// upper-casing makes the check below accept lowercase letters, though the field keeps them as
// typed.
_stringa = _new.replace(_old,"").toUpperCase();
// 16 characters at most. Over the limit the old text is restored and the method returns, so the
// character check is skipped.
if (_new.length()>16) { 
_txt_codicefiscale.setTag((Object)("B"));
_txt_codicefiscale.setText(BA.ObjectToCharSequence(_old));
_txt_codicefiscale.setSelectionStart(_txt_codicefiscale.getText().length());
_txt_codicefiscale.setTag((Object)(""));
if (true) return "";
};
// Any added character other than A-Z or 0-9 reverts the field to its previous text. The cursor is
// then moved to the end, because setText resets the selection.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[A-Z0-9]+",_stringa)==anywheresoftware.b4a.keywords.Common.False) { 
_txt_codicefiscale.setTag((Object)("B"));
_txt_codicefiscale.setText(BA.ObjectToCharSequence(_old));
_txt_codicefiscale.setSelectionStart(_txt_codicefiscale.getText().length());
_txt_codicefiscale.setTag((Object)(""));
};
};
 } 
       catch (Exception e) {
			// Exceptions are recorded on the BA and not rethrown, so a failing check leaves the
			// text as typed.
			ba.setLastException(e);
}

return "";
}
public String  _txt_cognome_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_cognome.setText(BA.ObjectToCharSequence(_txt_cognome.getText().replace("'","’")));
_txt_cognome.setSelectionStart(_txt_cognome.getText().length());
}else if(_new.length()>30) { 
_txt_cognome.setText(BA.ObjectToCharSequence(_old));
};

return "";
}
public String  _txt_cup_textchanged(String _old,String _new) throws Exception{
if (_new.length()>15) { 
_txt_fax.setText(BA.ObjectToCharSequence(_old));
};

return "";
}
}
