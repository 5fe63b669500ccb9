/*
 * Builds and manages an editing panel for one row of Tab_IVA_Gestione, selected by its IDTab. The
 * row holds a rate, an exemption text, an exemption nature code and an RT VAT code. _initialize
 * creates the views, fills the nature spinner from FatEl_TabParametri and leaves the editors
 * disabled. _refresh needs the panel to have its final width; it styles and lays out four rows,
 * sizes the panel and loads the stored values. _salva inserts or updates the row from the editors,
 * and _elimina deletes it. All of these share _idiva, the views and the database held in
 * _main._ssql, and callSub exposes some of them by name.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so that the B4A runtime can call the subs listed in callSub by name
 * instead of through reflection.
 */
public class backoffice_tab_iva_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's sub methods, shared by all instances; the first instance to
     * initialize fills it and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA context only on the first call, while ba is still null, and then always runs
	 * the globals sub, which replaces every view wrapper and resets _idiva to 0.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_iva_gestione");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised by name
        // through the event mechanism.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_iva_gestione.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * IDTab of the row being edited: 0 after the globals sub or _svuotaid, set by _initialize and
 * _salva, and used by _refresh and by every UPDATE in _salva.
 */
public long _idiva = 0L;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_esenzione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_aliquota = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_natesenzione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_esenzione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_aliquota = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_natesenzione = null;
/**
 * Runs parallel to the spinner: the entry at each index is the bare nature code for the spinner
 * item at that index, so the two must always be filled together.
 */
public anywheresoftware.b4a.objects.collections.List _lst_natesenzione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codiceivart = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_codiceivart = null;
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
 * Enables or disables only the four editors; the labels are never touched. _initialize calls it
 * with false, so the form starts read-only.
 */
public String  _attivamodifica(boolean _abilita) throws Exception{
_txt_aliquota.setEnabled(_abilita);
_txt_esenzione.setEnabled(_abilita);
_spn_natesenzione.setEnabled(_abilita);
_txt_codiceivart.setEnabled(_abilita);
return "";
}
/**
 * Allocates new, uninitialized wrappers; _initialize must call Initialize on each one before any
 * of them is used.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_idiva = 0L;
_lbl_esenzione = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_aliquota = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_natesenzione = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_esenzione = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_aliquota = new anywheresoftware.b4a.objects.EditTextWrapper();
_spn_natesenzione = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lst_natesenzione = new anywheresoftware.b4a.objects.collections.List();
_lbl_codiceivart = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_codiceivart = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _cntr) throws Exception{
_cntr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_cntr.setTextSize((float) (18));
// The left padding is 10 dip and the other three sides 1 dip; OR-ing the two gravity flags keeps
// the text at the left and centred vertically.
_cntr.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_cntr.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * The background comes from the caller, which lets _refresh shade one row differently; text
 * colour, size and gravity are fixed.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _cntr,int _coloreback) throws Exception{
_cntr.setColor(_coloreback);
_cntr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_cntr.setTextSize((float) (16));
_cntr.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * The spinner gets the same text size and colours as the edit texts. Its underline is then
 * recoloured to _main._pri_theme_color through a styleview helper.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _cntr) throws Exception{
com.ZenvoNor.Mate.styleview _st = null;
_cntr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_cntr.setTextSize((float) (18));
_cntr.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_cntr.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cntr.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_st = new com.ZenvoNor.Mate.styleview();
// The spinner's native view is wrapped in a generic view wrapper so that styleview can work on it
// as a plain view.
_st._initialize(ba,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_cntr.getObject())));
_st._edit_changeunderlinecolor(_main._pri_theme_color);
return "";
}
/**
 * Removes every row with this IDTab. It returns true whenever the statement runs, and a database
 * error surfaces as an exception rather than as false.
 */
public boolean  _elimina(long _idtab) throws Exception{
_main._ssql.ExecNonQuery("DELETE FROM Tab_IVA_Gestione WHERE IDTab = "+BA.NumberToString(_idtab));
return anywheresoftware.b4a.keywords.Common.True;
}
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Order matters here: innerInitialize runs first because it resets the fields, and only then is
 * _idiva stored. After that the views are created, the captions translated into
 * _backoffice._linguabackoffice and the spinner filled. _caller is not used.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _caller,long _idtab) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
_idiva = _idtab;
// The panel and the editors get event prefixes; the labels get an empty prefix and raise no
// events.
_panelcontainer.Initialize(ba,"PanelContainer");
_lbl_aliquota.Initialize(ba,"");
_lbl_esenzione.Initialize(ba,"");
_lbl_natesenzione.Initialize(ba,"");
_lbl_codiceivart.Initialize(ba,"");
_txt_aliquota.Initialize(ba,"Txt_Aliquota");
_txt_esenzione.Initialize(ba,"Txt_Esenzione");
_spn_natesenzione.Initialize(ba,"Spn_NatEsenzione");
_lst_natesenzione.Initialize();
_txt_codiceivart.Initialize(ba,"Txt_CodiceIvaRT");
_lbl_aliquota.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ALIQUOTA",_backoffice._linguabackoffice)));
_lbl_esenzione.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ESENZIONE",_backoffice._linguabackoffice)));
_lbl_natesenzione.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"NATURA ESENZIONE",_backoffice._linguabackoffice)));
// The caption is two translated strings joined by Chr(10), so it shows on two lines.
_lbl_codiceivart.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"CODICE IVA RT",_backoffice._linguabackoffice)+BA.ObjectToString(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+_utils._traduciparole(ba,"(gestito solo da custom WS)",_backoffice._linguabackoffice)));
// the spinner shows "code - meaning", the list keeps the bare code at the same index
_spn_natesenzione.Clear();
// Index 0 is an empty placeholder in both the spinner and the list, so their indexes stay aligned;
// _salva reads index 0 as "no nature".
_spn_natesenzione.Add("");
_lst_natesenzione.Add((Object)(""));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery(("SELECT Valore,Significato FROM FatEl_TabParametri WHERE Tabella = 'VatKind' ORDER BY Valore "))));
{
final int step13 = 1;
// With an empty result the limit is -1 and the loop never runs, which leaves only the blank entry.
final int limit13 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_cur.setPosition(_i);
_spn_natesenzione.Add(_cur.GetString("Valore")+" - "+_cur.GetString("Significato"));
_lst_natesenzione.Add((Object)(_cur.GetString("Valore")));
 }
};
// Every view is added at zero size; _refresh sets the real bounds once the panel width is known.
_cur.Close();
_panelcontainer.AddView((android.view.View)(_lbl_aliquota.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_esenzione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_natesenzione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_aliquota.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_esenzione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_spn_natesenzione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_codiceivart.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_codiceivart.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Positions are computed from _panelcontainer.getWidth(), so the panel must already be sized. If
 * no row matches _idiva, the editors keep whatever text they already had.
 */
public String  _refresh() throws Exception{
double _itemheight = 0;
int _bkg = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _cc = 0;
// Row height is 50 dip, converted to pixels; rows go top to bottom as RT code, rate, exemption and
// nature.
_itemheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the exemption row uses this warm background; the other labels are white.
_bkg = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
_disegnaview_label(_lbl_aliquota,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_esenzione,_bkg);
_disegnaview_label(_lbl_natesenzione,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_codiceivart,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_edittext(_txt_esenzione);
_disegnaview_edittext(_txt_aliquota);
_disegnaview_edittext(_txt_codiceivart);
_disegnaview_spinner(_spn_natesenzione);
// Input type 1 is plain text. For the rate, 2 OR 0 stays 2, the number class, so the keyboard
// offers digits.
_txt_esenzione.setInputType((int) (1));
_txt_aliquota.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (2),(int) (0)));
// one row per field: label across the full width, editor on the right two thirds
_lbl_codiceivart.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_itemheight));
// The 50 is in pixels, not dip. Example: with a width of 900 the editor starts at 300+50 = 350 and
// is 600-50 = 550 wide, so it ends exactly at the right edge, 900.
_txt_codiceivart.SetLayout((int) (_panelcontainer.getWidth()/(double)3+50),(int) (0),(int) (_panelcontainer.getWidth()/(double)3*2-50),(int) (_itemheight));
// The label spans the whole row underneath, so the editor is raised to stay on top of it and
// receive touches.
_txt_codiceivart.BringToFront();
_lbl_aliquota.SetLayout((int) (0),(int) (_itemheight),_panelcontainer.getWidth(),(int) (_itemheight));
_txt_aliquota.SetLayout((int) (_panelcontainer.getWidth()/(double)3+50),(int) (_itemheight),(int) (_panelcontainer.getWidth()/(double)3*2-50),(int) (_itemheight));
_txt_aliquota.BringToFront();
_lbl_esenzione.SetLayout((int) (0),(int) (_itemheight*2),_panelcontainer.getWidth(),(int) (_itemheight));
_txt_esenzione.SetLayout((int) (_panelcontainer.getWidth()/(double)3+50),(int) (_itemheight*2),(int) (_panelcontainer.getWidth()/(double)3*2-50),(int) (_itemheight));
_txt_esenzione.BringToFront();
_lbl_natesenzione.SetLayout((int) (0),(int) (_itemheight*3),_panelcontainer.getWidth(),(int) (_itemheight));
_spn_natesenzione.SetLayout((int) (_panelcontainer.getWidth()/(double)3+50),(int) (_itemheight*3),(int) (_panelcontainer.getWidth()/(double)3*2-50),(int) (_itemheight));
_spn_natesenzione.BringToFront();
_lbl_aliquota.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_esenzione.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_natesenzione.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_codiceivart.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
// The height is the top of the third row plus two row heights, i.e. four rows: with _itemheight
// 100 px the panel becomes 400 px, matching the four rows laid out.
_panelcontainer.setHeight((int) (_lbl_esenzione.getTop()+(_lbl_esenzione.getHeight()*2)));
// The id is concatenated into the SQL as number text; only the first matching row is read.
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_IVA_Gestione WHERE IDTab = "+BA.NumberToString(_idiva))));
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
// Aliquota is read as an integer before it is shown.
_txt_aliquota.setText(BA.ObjectToCharSequence(_cur.GetInt("Aliquota")));
_txt_esenzione.setText(BA.ObjectToCharSequence(_cur.GetString("Esenzione")));
_txt_codiceivart.setText(BA.ObjectToCharSequence(_cur.GetString("CodiceIvaRT")));
// The spinner is searched only when a non-empty nature is stored; otherwise its current selection
// is left as it is.
if (_cur.GetString("NaturaEsenzione")!= null && _cur.GetString("NaturaEsenzione").equals("") == false) { 
{
final int step56 = 1;
final int limit56 = (int) (_spn_natesenzione.getSize()-1);
_cc = (int) (0) ;
for (;_cc <= limit56 ;_cc = _cc + step56 ) {
// Matches against the "code - meaning" text and stops at the first item containing the stored
// code. Index 0 is empty, so it never matches a non-empty code.
if (_spn_natesenzione.GetItem(_cc).contains(_cur.GetString("NaturaEsenzione"))) { 
_spn_natesenzione.setSelectedIndex(_cc);
break;
 };
 }
};
 };
 };
_cur.Close();
return "";
}
/**
 * Sets _idiva to the given id, then inserts when no row exists and otherwise updates field by
 * field. It returns false only when an existing row would get an empty rate.
 */
public boolean  _salva(long _idtab) throws Exception{
String _codicenatura = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curipliquota = null;
long _maxid = 0L;
_idiva = _idtab;
_codicenatura = "";
// Index 0 is the blank entry and gives an empty code; any other index takes the bare code from the
// parallel list.
if (_spn_natesenzione.getSelectedIndex()==0) { 
_codicenatura = "";
 }else {
_codicenatura = BA.ObjectToString(_lst_natesenzione.Get(_spn_natesenzione.getSelectedIndex()));
 };
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_IVA_Gestione WHERE IDTab = "+BA.NumberToString(_idtab))));
if (_cur.getRowCount()==0) { 
// new row: the ID is one past the current maximum
_curipliquota = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// MAX without GROUP BY always returns exactly one row, even on an empty table, so position 0
// always exists.
_curipliquota.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_IVA_Gestione ")));
_curipliquota.setPosition((int) (0));
// Example: with MaxID 41 the new row gets ID 42.
_maxid = (long) (_curipliquota.GetLong("MaxID")+1);
_curipliquota.Close();
// Values are bound through ? placeholders and trimmed; this branch does not check for an empty
// rate.
_main._ssql.ExecNonQuery2("INSERT INTO Tab_IVA_Gestione (ID ,IDTab,Aliquota,Esenzione,NaturaEsenzione,Cod"
+"iceIvaRT) VALUES(?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_maxid),(Object)(_idtab),_txt_aliquota.getText().trim(),_txt_esenzione.getText().trim(),_codicenatura,_txt_codiceivart.getText().trim()}));
 }else {
// Only an exactly empty rate blocks the update; the toast shows the translated message for a long
// duration.
if ((_txt_aliquota.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Campo ALIQUOTA obbligatorio",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.True);
// The cursor is closed before the early return because the common close at the end is skipped.
_cur.Close();
return anywheresoftware.b4a.keywords.Common.False;
 };
_main._ssql.ExecNonQuery2("UPDATE Tab_IVA_Gestione SET Aliquota = ? WHERE IDTab = "+BA.NumberToString(_idiva),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_txt_aliquota.getText().trim()}));
// An empty exemption leaves the stored value unchanged, while the RT code and the nature below are
// always overwritten, even with empty text.
if (anywheresoftware.b4a.keywords.Common.Not(_txt_esenzione.getText().equals(""))) { 
_main._ssql.ExecNonQuery2("UPDATE Tab_IVA_Gestione SET Esenzione = ? WHERE IDTab = "+BA.NumberToString(_idiva),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_txt_esenzione.getText().trim()}));
 };
_main._ssql.ExecNonQuery2("UPDATE Tab_IVA_Gestione SET CodiceIvaRT = ? WHERE IDTab = "+BA.NumberToString(_idiva),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_txt_codiceivart.getText().trim()}));
_main._ssql.ExecNonQuery2("UPDATE Tab_IVA_Gestione SET NaturaEsenzione = ? WHERE IDTab = "+BA.NumberToString(_idiva),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_codicenatura}));
 };
_cur.Close();
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Resets the id to 0, the same value the globals sub sets.
 */
public String  _svuotaid() throws Exception{
_idiva = (long) (0);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so that code running inside the called sub can read it.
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
