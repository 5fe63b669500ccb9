/*
 * Builds and drives an Android form for editing one row of Tab_TipiPagamento_Gestione, the
 * management settings of a payment type identified by _idpagamento. _initialize creates the views
 * and leaves them read-only. _refresh attaches the views to the panel and positions them through
 * _disponi. It then fills the payment-type spinner and the meal-voucher issuer spinner from
 * Anagrafica_EntitaContabili and loads the stored row into the fields. _attivamodifica switches
 * editing on or off. _salva turns the selections back into codes and inserts or updates the row,
 * and _elimina deletes it. The spinner index order (0 C, 1 P, 2 CA, 3 T, 4 AC, 5 B, 6 A, 7 NR, 8
 * SP) is shared by _refresh, _salva, _attivamodifica and the item-click handler, so all four must
 * change together.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Each instance owns one PanelWrapper with five label/input rows; callers obtain it through
 * _getview and drive the form through the subs listed in callSub.
 */
public class backoffice_tab_tipipagamento_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of the class's sub methods, filled by the first instance that initializes and
     * reused by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call for this instance, then runs _class_globals so every
     * field gets a fresh wrapper object.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_tipipagamento_gestione");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise the class_globals event
        // is raised through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_tipipagamento_gestione.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
    /**
     * IDTab of the row shown and saved; _salva overwrites it with its argument and _svuotaid
     * resets it to 0.
     */
    public long _idpagamento = 0L;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_tipopagamento = null;
    /**
     * Despite the prefix this is a spinner; its item positions map one-to-one to the stored
     * TipoPagamento codes.
     */
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_tipopagamento = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_tenderassoc = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_tenderassoc = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_defaulttenderassoc = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb_defaulttenderassoc = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_valoreticket = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_valoreticket = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_emettitorebp = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_emettitorebp = null;
    /**
     * Parallel to the issuer spinner items: entry i holds the ID (Long) and Device (String) of
     * spinner item i.
     */
    public anywheresoftware.b4a.objects.collections.Map[] _map_emettitorebp = null;
    public b4a.example.dateutils _dateutils = null;
    /**
     * Supplies the shared SQL connection _ssql, the company id, the xml7 flag, the theme colour
     * and the application name.
     */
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
    * Enables or disables every label and input together, with two exceptions: the tender field
    * stays locked while the default checkbox is ticked, and the voucher fields are enabled only
    * for position 3.
    */
   public String  _attivamodifica(boolean _abilita) throws Exception{
_lbl_tipopagamento.setEnabled(_abilita);
_txt_tipopagamento.setEnabled(_abilita);
_lbl_tenderassoc.setEnabled(_abilita);
 //the tender field stays disabled while the default tender is in use
if (_chb_defaulttenderassoc.getChecked()==__c.False) { 
_txt_tenderassoc.setEnabled(_abilita);
 };
_lbl_defaulttenderassoc.setEnabled(_abilita);
_chb_defaulttenderassoc.setEnabled(_abilita);
_lbl_valoreticket.setEnabled(_abilita);
// Example: _abilita true with position 1 selected gives false, so the voucher value stays
// disabled.
_txt_valoreticket.setEnabled(_abilita && _txt_tipopagamento.getSelectedIndex()==3);
_lbl_emettitorebp.setEnabled(_abilita);
_txt_emettitorebp.setEnabled(_abilita && _txt_tipopagamento.getSelectedIndex()==3);
return "";
}
/**
 * Keeps the tender field editable only while the default-tender checkbox is unticked.
 */
public String  _chb_defaulttenderassoc_checkedchange(boolean _checked) throws Exception{
if (_checked==__c.True) { 
_txt_tenderassoc.setEnabled(__c.False);
 }else {
_txt_tenderassoc.setEnabled(__c.True);
 };
return "";
}
/**
 * The wrappers created here are not usable until _initialize calls Initialize on them.
 */
public String  _class_globals() throws Exception{
_panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
_idpagamento = 0L;
_lbl_tipopagamento = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_tipopagamento = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_tenderassoc = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_tenderassoc = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_defaulttenderassoc = new anywheresoftware.b4a.objects.LabelWrapper();
_chb_defaulttenderassoc = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lbl_valoreticket = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_valoreticket = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_emettitorebp = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_emettitorebp = new anywheresoftware.b4a.objects.SpinnerWrapper();
// The issuer map array starts with length 0, so the loop below does nothing; _refresh resizes it
// to the issuer count.
_map_emettitorebp = new anywheresoftware.b4a.objects.collections.Map[(int) (0)];
{
int d0 = _map_emettitorebp.length;
for (int i0 = 0;i0 < d0;i0++) {
_map_emettitorebp[i0] = new anywheresoftware.b4a.objects.collections.Map();
}
}
;
return "";
}
/**
 * Shared styling for text inputs: black 18-size text, 10dip left padding and 1dip elsewhere,
 * left-aligned and vertically centred.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _view) throws Exception{
_view.setTextColor(__c.Colors.Black);
_view.setTextSize((float) (18));
_view.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_view.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Labels get a fixed blue text colour; the background comes from the caller so rows can alternate
 * between white and a beige tone.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _view,int _color) throws Exception{
_view.setColor(_color);
_view.setTextColor(__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
_view.setTextSize((float) (16));
_view.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_view.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Styles a spinner like the text inputs, with a white dropdown and black dropdown text.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _view) throws Exception{
com.ZenvoNor.Mate.styleview _style = null;
_view.setTextColor(__c.Colors.Black);
_view.setTextSize((float) (18));
_view.setPadding(new int[]{__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_view.setDropdownBackgroundColor(__c.Colors.White);
_view.setDropdownTextColor(__c.Colors.Black);
 //underline the spinner with the theme colour
_style = new com.ZenvoNor.Mate.styleview();
// The spinner's native view is wrapped as a ConcreteViewWrapper because styleview is initialized
// with a generic view.
_style._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_view.getObject())));
_style._edit_changeunderlinecolor(_main._pri_theme_color);
return "";
}
/**
 * Lays out four rows of height _h, each row a full-width label with its input placed from one
 * third of the panel width plus 50 px.
 */
public String  _disponi() throws Exception{
double _h = 0;
double _top = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursoremettitori = null;
int _coloreriga = 0;
 //_h is the row height, _top the top of the current row
_h = __c.DipToCurrent((int) (50));
_top = 0;
_cursoremettitori = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_coloreriga = __c.Colors.RGB((int) (245),(int) (240),(int) (235));
_lbl_tipopagamento.SetLayout((int) (0),(int) (_top),_panelmain.getWidth(),(int) (_h));
// Example: panel width 900 px gives left 900/3+50 = 350 and width 600-50 = 550, so the spinner
// ends exactly at 900.
_txt_tipopagamento.SetLayout((int) (_panelmain.getWidth()/(double)3+50),(int) (_top),(int) (_panelmain.getWidth()/(double)3*2-50),(int) (_h));
_top = _top+_h;
_lbl_tenderassoc.SetLayout((int) (0),(int) (_top),_panelmain.getWidth(),(int) (_h));
// The tender field takes only a fifth of the width, which leaves room for the default-tender label
// and checkbox on the same row.
_txt_tenderassoc.SetLayout((int) (_panelmain.getWidth()/(double)3+50),(int) (_top),(int) (_panelmain.getWidth()/(double)5),(int) (_h));
// The label starts 5dip after the tender field's right edge and takes only the upper half of the
// row.
_lbl_defaulttenderassoc.SetLayout(_txt_tenderassoc.getLeft()+_txt_tenderassoc.getWidth()+__c.DipToCurrent((int) (5)),(int) (_top),(int) (_panelmain.getWidth()/(double)3),(int) (_h/2));
// The checkbox sits width/16 right of the label's left edge and 5dip lower, as an _h by _h square.
_chb_defaulttenderassoc.SetLayout((int) (_lbl_defaulttenderassoc.getLeft()+_panelmain.getWidth()/(double)16),(int) (__c.DipToCurrent((int) (5))+_top),(int) (_h),(int) (_h));
_top = _top+_h;
_lbl_valoreticket.SetLayout((int) (0),(int) (_top),_panelmain.getWidth(),(int) (_h));
_txt_valoreticket.SetLayout((int) (_panelmain.getWidth()/(double)3+50),(int) (_top),(int) (_panelmain.getWidth()/(double)3*2-50),(int) (_h));
_top = _top+_h;
_lbl_emettitorebp.SetLayout((int) (0),(int) (_top),_panelmain.getWidth(),(int) (_h));
_txt_emettitorebp.SetLayout((int) (_panelmain.getWidth()/(double)3+50),(int) (_top),(int) (_panelmain.getWidth()/(double)3*2-50),(int) (_h));
// After three increments _top is 3*_h, so the panel height is exactly four rows.
_panelmain.setHeight((int) (_top+_h));
_disegnaview_label(_lbl_tipopagamento,__c.Colors.White);
_disegnaview_label(_lbl_tenderassoc,_coloreriga);
_disegnaview_label(_lbl_defaulttenderassoc,_coloreriga);
_disegnaview_label(_lbl_valoreticket,__c.Colors.White);
_disegnaview_label(_lbl_emettitorebp,_coloreriga);
_disegnaview_edittext(_txt_valoreticket);
_disegnaview_spinner(_txt_tipopagamento);
_disegnaview_edittext(_txt_tenderassoc);
_disegnaview_spinner(_txt_emettitorebp);
// Applied after _disegnaview_label, which would otherwise reset size 16 and 10dip padding on this
// smaller caption.
_lbl_defaulttenderassoc.setTextSize((float) (14));
_lbl_defaulttenderassoc.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.TOP));
_lbl_defaulttenderassoc.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Captions pass through _traduciparole using the back-office language.
_lbl_tipopagamento.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TIPO PAGAMENTO",_backoffice._linguabackoffice)));
_lbl_tenderassoc.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"VALORE TENDER RT",_backoffice._linguabackoffice)));
_lbl_defaulttenderassoc.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"USA TENDER RT DI DEFAULT",_backoffice._linguabackoffice)));
_lbl_valoreticket.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"VALORE BUONO PASTO",_backoffice._linguabackoffice)));
_lbl_emettitorebp.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"EMETTITORE BUONI PASTO",_backoffice._linguabackoffice)));
return "";
}
/**
 * Deletes by the id argument rather than _idpagamento, and does not touch Tab_TipiPagamento.
 */
public boolean  _elimina(long _id) throws Exception{
_main._ssql.ExecNonQuery("DELETE FROM Tab_TipiPagamento_Gestione WHERE IDTab = "+BA.NumberToString(_id));
return false;
}
/**
 * Returns the panel built here; the caller places it in its own layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
if (true) return _panelmain;
return null;
}
/**
 * Must run before _refresh. Only the panel, the type spinner, the tender field and the checkbox
 * get event names, so only those raise events, such as Txt_TipoPagamento_ItemClick and
 * Chb_DefaultTenderAssoc_CheckedChange.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parent,long _id) throws Exception{
innerInitialize(_ba);
_idpagamento = _id;
_panelmain.Initialize(ba,"PanelMain");
_lbl_tipopagamento.Initialize(ba,"");
_txt_tipopagamento.Initialize(ba,"Txt_TipoPagamento");
_lbl_tenderassoc.Initialize(ba,"");
_txt_tenderassoc.Initialize(ba,"Txt_TenderAssoc");
_lbl_defaulttenderassoc.Initialize(ba,"");
_chb_defaulttenderassoc.Initialize(ba,"Chb_DefaultTenderAssoc");
_lbl_valoreticket.Initialize(ba,"");
_txt_valoreticket.Initialize(ba,"");
_lbl_emettitorebp.Initialize(ba,"");
_txt_emettitorebp.Initialize(ba,"");
// The form starts read-only until the caller enables editing.
_attivamodifica(__c.False);
return "";
}
/**
 * Adds the views at zero size before _disponi gives them real bounds, then repopulates both
 * spinners and loads the row for _idpagamento.
 */
public String  _refresh() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursoremettitori = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_panelmain.AddView((android.view.View)(_lbl_tipopagamento.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_txt_tipopagamento.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_lbl_tenderassoc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_txt_tenderassoc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_lbl_defaulttenderassoc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_chb_defaulttenderassoc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_lbl_valoreticket.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_txt_valoreticket.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_lbl_emettitorebp.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_txt_emettitorebp.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disponi();
_txt_tipopagamento.Clear();
// The order of these Add calls defines the index-to-code mapping used in this method and in
// _salva.
_txt_tipopagamento.Add("CONTANTI");
_txt_tipopagamento.Add("BANCOMAT");
_txt_tipopagamento.Add("CARTE DI CREDITO");
_txt_tipopagamento.Add("BUONO PASTO");
_txt_tipopagamento.Add("AUTOMATIC CASH");
_txt_tipopagamento.Add("BONIFICO");
_txt_tipopagamento.Add("ASSEGNO");
_txt_tipopagamento.Add("NON RISCOSSO SF");
// SCONTO A PAGARE (index 8) is offered only when the xml7 flag is on, so an SP row shows no
// matching item otherwise.
if (_main._xml7attivo==__c.True) { 
_txt_tipopagamento.Add("SCONTO A PAGARE");};
_txt_tenderassoc.setText(BA.ObjectToCharSequence(""));
_txt_emettitorebp.Clear();
_cursoremettitori = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only issuers of the current company flagged EmettitoreBP = '1' are listed.
_cursoremettitori.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT ID, Device, RagioneSociale FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+_main._company_id+" AND EmettitoreBP = '1' ")));
// Sized to the cursor's row count so each issuer row gets its own map entry.
_map_emettitorebp = _utils._redimarray_map(ba,_cursoremettitori.getRowCount(),_map_emettitorebp);
{
final int step6 = 1;
final int limit6 = (int) (_cursoremettitori.getRowCount()-1);
// Runs from 0 to rowCount-1; with no issuers the limit is -1 and the body never runs.
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_cursoremettitori.setPosition(_i);
_txt_emettitorebp.Add(_cursoremettitori.GetString("RagioneSociale"));
// Spinner item _i and map entry _i describe the same issuer, which _salva relies on when reading
// the selected index.
_map_emettitorebp[_i].Initialize();
_map_emettitorebp[_i].Put((Object)("ID"),(Object)(_cursoremettitori.GetLong("ID")));
_map_emettitorebp[_i].Put((Object)("Device"),(Object)(_cursoremettitori.GetString("Device")));
 }
};
_cursoremettitori.Close();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_TipiPagamento_Gestione WHERE IDTab = "+BA.NumberToString(_idpagamento)+"")));
// With no stored row the form keeps the spinner's default selection and an empty tender field.
if (_cursor.getRowCount()!=0) { 
_cursor.setPosition((int) (0));
// Reverse of the mapping in _salva; an unrecognised code leaves the selection unchanged.
if ((_cursor.GetString("TipoPagamento")).equals("C")) { 
_txt_tipopagamento.setSelectedIndex((int) (0));}
else if((_cursor.GetString("TipoPagamento")).equals("P")) { 
_txt_tipopagamento.setSelectedIndex((int) (1));}
else if((_cursor.GetString("TipoPagamento")).equals("CA")) { 
_txt_tipopagamento.setSelectedIndex((int) (2));}
else if((_cursor.GetString("TipoPagamento")).equals("T")) { 
_txt_tipopagamento.setSelectedIndex((int) (3));}
else if((_cursor.GetString("TipoPagamento")).equals("AC")) { 
_txt_tipopagamento.setSelectedIndex((int) (4));}
else if((_cursor.GetString("TipoPagamento")).equals("B")) { 
_txt_tipopagamento.setSelectedIndex((int) (5));}
else if((_cursor.GetString("TipoPagamento")).equals("A")) { 
_txt_tipopagamento.setSelectedIndex((int) (6));}
else if((_cursor.GetString("TipoPagamento")).equals("NR")) { 
_txt_tipopagamento.setSelectedIndex((int) (7));}
else if((_cursor.GetString("TipoPagamento")).equals("SP")) { 
_txt_tipopagamento.setSelectedIndex((int) (8));};
// Calls the handler directly so the voucher fields' enabled state and colour match the loaded
// type.
_txt_tipopagamento_itemclick(_txt_tipopagamento.getSelectedIndex(),__c.Null);
// Example: a stored 7.004 is rounded to 2 decimals through _round5up before _formattaprezzo
// formats it.
_txt_valoreticket.setText(BA.ObjectToCharSequence(_utils._formattaprezzo(ba,BA.NumberToString(_utils._round5up(ba,_cursor.GetDouble("ValoreTicket"),(int) (2))))));
{
final int step32 = 1;
final int limit32 = (int) (_map_emettitorebp.length-1);
for (_i = (int) (0) ; (step32 > 0 && _i <= limit32) || (step32 < 0 && _i >= limit32); _i = ((int)(0 + _i + step32)) ) {
// An issuer is selected only when both its ID and its Device match the stored pair; with no match
// the spinner keeps its current selection.
if ((_map_emettitorebp[_i].Get((Object)("ID"))).equals((Object)(_cursor.GetLong("idEmettitoreBP"))) && (_map_emettitorebp[_i].Get((Object)("Device"))).equals((Object)(_cursor.GetString("deviceEmettitoreBP")))) { 
_txt_emettitorebp.setSelectedIndex(_i);
 };
 }
};
// A positive ParametroECR is an explicit tender; 0 or less means the default tender, so the field
// is locked and the checkbox ticked.
if (_cursor.GetInt("ParametroECR")>0) { 
_txt_tenderassoc.setText(BA.ObjectToCharSequence(_cursor.GetString("ParametroECR")));
 }else {
_txt_tenderassoc.setEnabled(__c.False);
_txt_tenderassoc.setText(BA.ObjectToCharSequence(_cursor.GetString("ParametroECR")));
_chb_defaulttenderassoc.setChecked(__c.True);
 };
 };
_cursor.Close();
return "";
}
/**
 * Returns True after an insert or update, and False when another NR type exists or an exception is
 * stored through setLastException.
 */
public boolean  _salva(long _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _tipo = "";
String _ticket = "";
String _idemettitorebp = "";
String _parametroecr = "";
String _device = "";
_idpagamento = _id;
try {
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tipo = "";
// Types other than T save ticket 0, issuer 0 and an empty device.
_ticket = "0";
_idemettitorebp = "0";
_parametroecr = "";
_device = "";
 //map the selected spinner item to its payment type code
if (_txt_tipopagamento.getSelectedIndex()==0) { 
_tipo = "C";
 }else if(_txt_tipopagamento.getSelectedIndex()==1) { 
_tipo = "P";
 }else if(_txt_tipopagamento.getSelectedIndex()==2) { 
_tipo = "CA";
 }else if(_txt_tipopagamento.getSelectedIndex()==3) { 
_tipo = "T";
// ID and Device come from the map entry at the issuer spinner's selected position.
_idemettitorebp = BA.ObjectToString(_map_emettitorebp[_txt_emettitorebp.getSelectedIndex()].Get((Object)("ID")));
_device = BA.ObjectToString(_map_emettitorebp[_txt_emettitorebp.getSelectedIndex()].Get((Object)("Device")));
// Non-numeric voucher text is saved as 0; for example "abc" gives _ticket "0".
if (__c.IsNumber(_txt_valoreticket.getText())==__c.True) { 
_ticket = _txt_valoreticket.getText();}
else {
_ticket = "0";}
 }else if(_txt_tipopagamento.getSelectedIndex()==4) { 
_tipo = "AC";
 }else if(_txt_tipopagamento.getSelectedIndex()==5) { 
_tipo = "B";
 }else if(_txt_tipopagamento.getSelectedIndex()==6) { 
_tipo = "A";
 }else if(_txt_tipopagamento.getSelectedIndex()==7) { 
_tipo = "NR";
 }else if(_txt_tipopagamento.getSelectedIndex()==8) { 
_tipo = "SP";
 };
 //only one "NR" payment type may exist
if ((_tipo).equals("NR")) { 
// The current id is excluded, so re-saving the existing NR row passes and only a second NR row is
// refused.
_cursor.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_TipiPagamento INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Gestione.IDTab WHERE TipoPagamento = 'NR' AND  Tab_TipiPagamento.ID <>"+BA.NumberToString(_idpagamento)+"")));
if (_cursor.getRowCount()!=0) { 
_cursor.Close();
__c.MsgboxAsync(BA.ObjectToCharSequence("Attenzione, è possibile configurare un solo pagamento di tipo \"NON RISCOSSO\"."),BA.ObjectToCharSequence(_main._applicationname),ba);
return __c.False;
 };
_cursor.Close();
 };
// Example: checkbox unticked and tender text empty ticks the box and saves 0, the same value as
// the default tender.
if (_chb_defaulttenderassoc.getChecked()==__c.True) { 
_parametroecr = BA.NumberToString(0);
 }else if(_txt_tenderassoc.getText().equals("")) { 
_chb_defaulttenderassoc.setChecked(__c.True);
_parametroecr = BA.NumberToString(0);
 }else {
_parametroecr = _txt_tenderassoc.getText();
 };
// Writes the stored value back into the field so the form shows exactly what was saved.
_txt_tenderassoc.setText(BA.ObjectToCharSequence(_parametroecr));
// The presence of a row for this IDTab decides between INSERT and UPDATE.
_cursor.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_TipiPagamento_Gestione WHERE IDTab = "+BA.NumberToString(_id))));
if (_cursor.getRowCount()==0) { 
// The new row gets its ID from _ottieninuovoid plus fixed values Sconto 0, Rate 1 and RateUguali
// '1'; only ParametroECR is a bound parameter.
_main._ssql.ExecNonQuery2("INSERT INTO Tab_TipiPagamento_Gestione (ID, IDTab, TipoPagamento, ValoreTicket, idEmettitoreBP, deviceEmettitoreBP, ParametroECR, Sconto, Rate, RateUguali) VALUES ("+BA.NumberToString(_utils._ottieninuovoid(ba,"Tab_TipiPagamento_Gestione","ID"))+","+BA.NumberToString(_id)+",'"+_tipo+"',"+_ticket+","+_idemettitorebp+",'"+_device+"',?,0,1,'1')",__c.ArrayToList(new Object[]{(Object)(_parametroecr)}));
 }else {
// An update leaves Sconto, Rate and RateUguali as they were.
_main._ssql.ExecNonQuery2("UPDATE Tab_TipiPagamento_Gestione SET TipoPagamento = '"+_tipo+"', ValoreTicket = "+_ticket+", idEmettitoreBP = "+_idemettitorebp+", deviceEmettitoreBP = '"+_device+"', ParametroECR = ? WHERE IDTab = "+BA.NumberToString(_id),__c.ArrayToList(new Object[]{(Object)(_parametroecr)}));
 };
_cursor.Close();
return __c.True;
} 
       catch (Exception e) {
			// The exception is kept on the BA and the caller sees only False.
			ba.setLastException(e);
return __c.False;
 }
}
/**
 * After this, a _refresh queries IDTab 0.
 */
public String  _svuotaid() throws Exception{
_idpagamento = (long) (0);
return "";
}
/**
 * Position 3 (BUONO PASTO) enables the voucher fields with black text; any other position disables
 * them and greys the text.
 */
public String  _txt_tipopagamento_itemclick(int _position,Object _value) throws Exception{
 //position 3 is "BUONO PASTO"
if (_position==3) { 
_txt_valoreticket.setEnabled(__c.True);
_txt_emettitorebp.setEnabled(__c.True);
_txt_valoreticket.setTextColor(__c.Colors.Black);
// The issuer spinner is hidden and shown again around its colour change, and Invalidate then
// requests a redraw.
_txt_emettitorebp.setVisible(__c.False);
_txt_emettitorebp.setTextColor(__c.Colors.Black);
_txt_emettitorebp.setVisible(__c.True);
 }else {
_txt_valoreticket.setEnabled(__c.False);
_txt_emettitorebp.setEnabled(__c.False);
_txt_valoreticket.setTextColor(__c.Colors.Gray);
_txt_emettitorebp.setVisible(__c.False);
_txt_emettitorebp.setTextColor(__c.Colors.Gray);
_txt_emettitorebp.setVisible(__c.True);
 };
_txt_emettitorebp.Invalidate();
return "";
}
/**
 * Dispatches sub names raised by name to five public subs, casting boolean or Number arguments;
 * any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
if (BA.fastSubCompare(sub, "ELIMINA"))
	return _elimina(((Number) args[0]).longValue());
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
if (BA.fastSubCompare(sub, "SALVA"))
	return _salva(((Number) args[0]).longValue());
return BA.SubDelegator.SubNotFound;
}
}
