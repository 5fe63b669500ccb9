/*
 * Shows a modal dialog over an activity for editing the list of codes linked to one Tab_Conti
 * account, and saves that list back to Tab_Conti_Codici. _initialize builds a dimmed full-screen
 * backdrop with a centered container, loads the account name and its codes, and adds one row per
 * code through _aggiungicodice; the rows inside the scroll panel are the only working copy of the
 * list. Typed codes are appended as rows, and each row's delete button removes its row while
 * _riordinalistacodici closes the gap. _btn_salva_click checks the codes, rewrites the table and
 * writes one JSON file per slave folder, and _close tears the dialog down.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so that calls by sub name reach callSub below.
 */
public class view_codiciconti extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Map of sub names to methods; it is static, so the first instance loads it and all later
 * instances share it.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_container = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_chiudi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_codici = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiungi = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_aggiungi = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_salva = null;
/**
 * Activity passed to _initialize; the backdrop panel is added to it.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * True from the end of _initialize until _close; read through _getvisible.
 */
public boolean _isvisible = false;
/**
 * ID of the Tab_Conti row whose codes are edited; used in every query and in the slave file name.
 */
public int _idconto = 0;
public dateutils _dateutils = null;
public main_2 _main = null;
public utils _utils = null;
public backoffice _backoffice = null;
public utility _utility = null;
public syncservice _syncservice = null;
public s_skt _s_skt = null;
public activitysumup _activitysumup = null;
public apiutils _apiutils = null;
public arubaservice _arubaservice = null;
public asaservice _asaservice = null;
public autostart _autostart = null;
public charts _charts = null;
public customerdisplay _customerdisplay = null;
public dbutils _dbutils = null;
public ecrutils _ecrutils = null;
public gybservice _gybservice = null;
public httppost _httppost = null;
public httputils2service _httputils2service = null;
public idaservice _idaservice = null;
public incomingcall _incomingcall = null;
public inizializzadb _inizializzadb = null;
public models _models = null;
public printspooler _printspooler = null;
public s_smb _s_smb = null;
public seacservice _seacservice = null;
public settings _settings = null;
public sp_skt _sp_skt = null;
public starter _starter = null;
public xuiviewsutils _xuiviewsutils = null;
private void innerInitialize(BA _ba) throws Exception {
// BA is created only on the first call, so a second _initialize on the same instance keeps its BA
// but still reruns class_globals below, replacing every view wrapper.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_codiciconti");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// Shell mode calls _class_globals by reflection, otherwise it is raised as an event; either way
// the wrappers exist before _initialize configures them.
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", view_codiciconti.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
/**
 * Appends one row for _codice at the bottom of the list: a panel holding a delete button at child
 * index 0 and a label with the code at child index 1. _btn_salva_click reads the code from child
 * 1, so this add order must stay.
 */
public String  _aggiungicodice(String _codice) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mpnl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _concv = null;
_mpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_mpnl.Initialize(ba,"");
// This event name sends every row's button clicks to the one handler _btn_elimina_codice_click,
// which finds its row through Sender.
_btn.Initialize(ba,"Btn_Elimina_Codice");
_lbl.Initialize(ba,"");
_concv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Last row currently in the list (not used further)
_concv = _scr_codici.getPanel().GetView((int) (_scr_codici.getPanel().getNumberOfViews()-1));
// Each row is 50dip high and placed below the existing ones
_scr_codici.getPanel().AddView((android.view.View)(_mpnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) ((_scr_codici.getPanel().getNumberOfViews()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_scr_codici.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The count in the AddView call is read before the new row is attached, so with two rows present
// the new one gets top 2*50+10 = 110dip, and this line grows the scroll panel to 110+50+10 =
// 170dip so it can scroll to the end.
_scr_codici.getPanel().setHeight((int) (_mpnl.getTop()+_mpnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The delete button is a square inset 5dip, 50-10 = 40dip per side, at the left of the row.
_mpnl.AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_mpnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_mpnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The label starts at x = row height (50dip), just right of the button, and fills the rest of the
// row, whose width is the scroll view width minus 20dip.
_mpnl.AddView((android.view.View)(_lbl.getObject()),_mpnl.getHeight(),(int) (0),(int) (_mpnl.getWidth()-_mpnl.getHeight()),_mpnl.getHeight());
_lbl.setText(BA.ObjectToCharSequence(_codice));
// The bitmap is loaded at the button's laid-out size, which only exists after the AddView above.
_btn.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"elimina_medium.png",_btn.getWidth(),_btn.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_lbl.setTextSize((float) (19));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),(int) (0),(int) (0)});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * After a code is added the field is cleared and focused again so the next code can be typed or
 * read at once.
 */
public String  _btn_aggiungi_click() throws Exception{
// Empty or blank input is ignored. The text is trimmed before this length check.
if (_txt_aggiungi.getText().trim().length()>0) { 
_aggiungicodice(_txt_aggiungi.getText().trim());
_txt_aggiungi.setText(BA.ObjectToCharSequence(""));
_txt_aggiungi.RequestFocus();
 };
return "";
}
public String  _btn_chiudi_click() throws Exception{
_close();
return "";
}
/**
 * Removes the row whose delete button was tapped: Sender gives the button, its parent is the row
 * panel, which is emptied and detached from the scroll panel. The rows below keep their old tops
 * until _riordinalistacodici moves them up, and the database changes only on save.
 */
public String  _btn_elimina_codice_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.PanelWrapper _mpnl = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_mpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mpnl.setObject((android.view.ViewGroup)(_btn.getParent()));
_mpnl.RemoveAllViews();
_mpnl.RemoveView();
_riordinalistacodici();
return "";
}
/**
 * Saves the current rows as the full code list of the account in three stages: a conflict check
 * that changes nothing, a delete and reinsert in Tab_Conti_Codici, and one queued JSON file per
 * slave. A conflict names the account and returns early; an exception is logged and reported, and
 * stages completed before it remain.
 */
public String  _btn_salva_click() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _mpnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _codice = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.objects.collections.List _listacodici = null;
long _id = 0L;
anywheresoftware.b4a.objects.collections.Map _jmap = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jgen = null;
String _operazione = "";
long _now = 0L;
String _timestampnow = "";
int _k = 0;
try { 
// Stop if any code is already used by another account
{
final int step2 = 1;
final int limit2 = (int) (_scr_codici.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_mpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mpnl.setObject((android.view.ViewGroup)(_scr_codici.getPanel().GetView(_i).getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Child 1 of each row is the label set by _aggiungicodice.
_lbl.setObject((android.widget.TextView)(_mpnl.GetView((int) (1)).getObject()));
_codice = _lbl.getText();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The code is bound as a parameter and this account's ID is excluded, so codes already owned by
// this account never count as a clash.
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery2("SELECT Tab_Conti_Codici.ID AS ID, Tab_Conti.NomeConto AS NomeConto FROM Tab_Conti_Codici INNER JOIN Tab_Conti ON Tab_Conti_Codici.ID_Conto = Tab_Conti.ID"+" WHERE Tab_Conti_Codici.Codice = ? AND Tab_Conti.ID <> "+BA.NumberToString(_idconto)+"",new String[]{_codice})));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
// Only the first clashing account is named, and the cursor is closed before returning.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Impossibile salvare. Codice \""+_codice+"\" gi\u00e0 in uso nel conto "+_rs.GetString("NomeConto")+".",_main._linguamate)),BA.ObjectToCharSequence(_main._applicationname),ba);
_rs.Close();
if (true) return "";
 };
_rs.Close();
 }
};
// Reached only when no code clashes; all of the account's rows are removed and rebuilt from the
// list, so a code deleted in the dialog disappears here, and with zero rows the account ends with
// no codes.
_main._ssql.ExecNonQuery("DELETE FROM Tab_Conti_Codici WHERE ID_Conto = "+BA.NumberToString(_idconto)+" ");
_listacodici = new anywheresoftware.b4a.objects.collections.List();
_listacodici.Initialize();
{
final int step11 = 1;
final int limit11 = (int) (_scr_codici.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_mpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mpnl.setObject((android.view.ViewGroup)(_scr_codici.getPanel().GetView(_i).getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_mpnl.GetView((int) (1)).getObject()));
_codice = _lbl.getText();
// Each row gets a new ID from _utils._ottieninuovoid; a code listed twice is inserted twice, since
// nothing here filters duplicates.
_id = _utils._ottieninuovoid(ba,"Tab_Conti_Codici","ID");
_main._ssql.ExecNonQuery2("INSERT INTO Tab_Conti_Codici (ID, ID_Conto, Codice) VALUES ("+BA.NumberToString(_id)+", "+BA.NumberToString(_idconto)+", ?) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_codice}));
_listacodici.Add((Object)(_codice));
 }
};
// Payload for the slaves, e.g. account 7 with codes A1 and B2 gives ID_Conto 7 and Codici [A1,
// B2].
_jmap = new anywheresoftware.b4a.objects.collections.Map();
_jmap.Initialize();
_jmap.Put((Object)("ID_Conto"),(Object)(_idconto));
_jmap.Put((Object)("Codici"),(Object)(_listacodici.getObject()));
_jgen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jgen.Initialize(_jmap);
_operazione = _jgen.ToString();
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// DateTime formats are process-wide in B4A and stay set after this method. The timestamp is a
// 14-character yyyyMMddHHmmss string.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
_timestampnow = anywheresoftware.b4a.keywords.Common.DateTime.Date(_now)+anywheresoftware.b4a.keywords.Common.DateTime.Time(_now);
// Queue the change for every slave in its own folder
{
final int step18 = 1;
// With an empty _slave array the limit is -1 and no file is written.
final int limit18 = (int) (_s_skt._slave.length-1);
_k = (int) (0) ;
for (;_k <= limit18 ;_k = _k + step18 ) {
if (anywheresoftware.b4a.keywords.Common.File.Exists(_main._pathslave,BA.NumberToString(_s_skt._slave[_k]._progressivo))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(_main._pathslave,BA.NumberToString(_s_skt._slave[_k]._progressivo));
 };
// For slave 3 and account 7 the file is 3#CODICICONTO#<timestamp>#7# in folder <pathslave>/3; two
// saves of one account within the same second produce the same name, and the second replaces the
// first.
anywheresoftware.b4a.keywords.Common.File.WriteString(_main._pathslave+"/"+BA.NumberToString(_s_skt._slave[_k]._progressivo),BA.NumberToString(_s_skt._slave[_k]._progressivo)+"#CODICICONTO#"+_timestampnow+"#"+BA.NumberToString(_idconto)+"#",_operazione);
 }
};
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Salvataggio effettuato correttamente",_main._linguamate)),BA.ObjectToCharSequence(_main._applicationname),ba);
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4284950598",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Errore in fase di salvataggio",_main._linguamate)),BA.ObjectToCharSequence(_main._applicationname),ba);
 };
return "";
}
/**
 * Creates empty wrappers for every view field and resets state; the views themselves are created
 * in _initialize.
 */
public String  _class_globals() throws Exception{
_panel_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_panel_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_chiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_scr_codici = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_btn_aggiungi = new anywheresoftware.b4a.objects.ButtonWrapper();
_txt_aggiungi = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_salva = new anywheresoftware.b4a.objects.ButtonWrapper();
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_isvisible = false;
_idconto = 0;
return "";
}
/**
 * Emptying the backdrop removes the container and all rows, then the backdrop is detached from the
 * activity. The wrappers are not reinitialized, so showing the dialog again needs a new
 * _initialize.
 */
public String  _close() throws Exception{
_isvisible = anywheresoftware.b4a.keywords.Common.False;
_panel_shadow.RemoveAllViews();
_panel_shadow.RemoveView();
return "";
}
public boolean  _getvisible() throws Exception{
if (true) return _isvisible;
return false;
}
/**
 * Builds and shows the dialog for account _idc on _parent. Order matters: innerInitialize runs
 * first so ba and the wrappers exist, each parent is added before its children because child
 * positions come from the parent's size, and rows are loaded only after the scroll view is placed
 * because _aggiungicodice sizes rows from its width.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parent,int _idc) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _nomeconto = "";
int _pheight50 = 0;
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd1 = null;
styleview _styleview = null;
_mactivity = _parent;
_idconto = _idc;
// These event names give both panels Click events, handled below by empty subs.
_panel_shadow.Initialize(ba,"Panel_Shadow");
_panel_container.Initialize(ba,"Panel_Container");
_scr_codici.Initialize(ba,(int) (0));
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
_btn_chiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The text is one FontAwesome glyph, drawn with the typeface set next.
_btn_chiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btn_chiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_chiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_btn_chiudi.setTextSize((float) (45));
_btn_chiudi.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_aggiungi.Initialize(ba,"Btn_Aggiungi");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Background with 5dip rounded corners in the theme colour read from _main.
_cd.Initialize(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_btn_aggiungi.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_btn_aggiungi.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"AGGIUNGI",_main._linguamate)));
_btn_aggiungi.setTextSize((float) (18));
_btn_aggiungi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_aggiungi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_aggiungi.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_salva.Initialize(ba,"Btn_Salva");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_btn_salva.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_btn_salva.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SALVA",_main._linguamate)));
_btn_salva.setTextSize((float) (18));
_btn_salva.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_salva.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_salva.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt_aggiungi.Initialize(ba,"Txt_Aggiungi");
_styleview = new styleview();
// styleview wraps the text field to set its underline colour.
_styleview._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_aggiungi.getObject()))));
_styleview._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_aggiungi.setText(BA.ObjectToCharSequence(""));
_txt_aggiungi.setTextSize((float) (18));
_txt_aggiungi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_aggiungi.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_txt_aggiungi.setHint("INSERISCI O LEGGI CODICE");
_txt_aggiungi.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_aggiungi.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// If no account has this ID the name stays empty and the title shows empty quotes.
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT NomeConto FROM Tab_Conti WHERE ID = "+BA.NumberToString(_idconto)+"")));
_nomeconto = "";
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
_nomeconto = _rs.GetString("NomeConto");
 };
_rs.Close();
_lbl_titolo.Initialize(ba,"");
_lbl_titolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_titolo.setTextSize((float) (25));
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_titolo.setText(BA.ObjectToCharSequence("CODICI CONTO \""+_nomeconto+"\""));
_pheight50 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// The backdrop covers the whole activity.
_mactivity.AddView((android.view.View)(_panel_shadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
// Dialog: one third of the screen wide, centered, 200dip shorter than the screen
_panel_shadow.AddView((android.view.View)(_panel_container.getObject()),(int) (((double)(_panel_shadow.getWidth())/(double)2)-((double)(_panel_shadow.getWidth())/(double)3/(double)2)),(int) (((double)(_panel_shadow.getHeight())/(double)2)-((double)(_panel_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)))/(double)2)),(int) ((double)(_panel_shadow.getWidth())/(double)3),(int) (_panel_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))));
// Top row: the close button is a 50dip square at the right edge and the title fills the rest. At a
// density where 1dip is 1px, a 1200x800 backdrop gives a container at x 400 and y 100, 400 wide
// and 600 tall.
_panel_container.AddView((android.view.View)(_btn_chiudi.getObject()),(int) (_panel_container.getWidth()-_pheight50),(int) (0),_pheight50,_pheight50);
_panel_container.AddView((android.view.View)(_lbl_titolo.getObject()),(int) (0),(int) (0),(int) (_panel_container.getWidth()-_pheight50),_pheight50);
// The list fills the space between the title row and the two 50dip bottom rows: top 60dip, height
// equal to the container height minus 150dip minus 20dip, so 430dip for a 600dip container.
_panel_container.AddView((android.view.View)(_scr_codici.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_pheight50+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_panel_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_panel_container.getHeight()-(_pheight50*3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// Save sits in the last row and Add in the row above; both are 140dip wide, 40dip tall and 10dip
// from the right edge.
_panel_container.AddView((android.view.View)(_btn_salva.getObject()),(int) (_panel_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_panel_container.getHeight()-_pheight50),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pheight50-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_panel_container.AddView((android.view.View)(_btn_aggiungi.getObject()),(int) (_panel_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_panel_container.getHeight()-(_pheight50*2)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pheight50-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Added after Add because its width, ending 20dip short of the Add button's left edge, reads that
// button's position.
_panel_container.AddView((android.view.View)(_txt_aggiungi.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_panel_container.getHeight()-(_pheight50*2)),(int) (_btn_aggiungi.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_pheight50-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_main._pre_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_scr_codici.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_scr_codici.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_cd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_panel_container.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
// Translucent black dims the activity behind the dialog, and BringToFront keeps the backdrop above
// views added earlier.
_panel_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_panel_shadow.BringToFront();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Existing codes are shown in cursor order, each going through _aggiungicodice like a typed code.
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT ID, Codice FROM Tab_Conti_Codici WHERE ID_Conto = "+BA.NumberToString(_idconto))));
{
final int step26 = 1;
final int limit26 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit26 ;_i = _i + step26 ) {
_rs.setPosition(_i);
_aggiungicodice(_rs.GetString("Codice"));
 }
};
_rs.Close();
// Marked visible only after all rows are loaded.
_isvisible = anywheresoftware.b4a.keywords.Common.True;
_txt_aggiungi.RequestFocus();
return "";
}
public void  _riordinalistacodici() throws Exception{
// This method returns at the sub's first Sleep, so the caller goes on while rows are still moving.
ResumableSub_RiordinaListaCodici rsub = new ResumableSub_RiordinaListaCodici(this);
rsub.resume(ba, null);
}
// Moves the remaining rows into place one by one, then fits the scroll panel to the last row
public static class ResumableSub_RiordinaListaCodici extends BA.ResumableSub {
public ResumableSub_RiordinaListaCodici(view_codiciconti parent) {
this.parent = parent;
}
view_codiciconti parent;
/**
 * Last row moved; it stays uninitialized if the list is empty.
 */
anywheresoftware.b4a.objects.PanelWrapper _last = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _mpnl = null;
int _step3 = 0;
int _limit3 = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        // Resumable state machine: each case sets the next state, and Sleep leaves state 10 and
        // returns, so execution resumes here after 50ms.
        while (true) {
            switch (state) {
                case -1:
return;
case 0:
this.state = 1;
_last = new anywheresoftware.b4a.objects.PanelWrapper();
if (true) break;

case 1:
this.state = 4;
_step3 = (int) (1);
// The row count is read here and again before each step, since rows can be removed while paused.
_limit3 = (int) (parent._scr_codici.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
this.state = 8;
if (true) break;

// Loop body: animates row _i to top _i*50+10dip over 50ms, then waits 50ms so the moves run one
// after another. After the middle of three rows is removed, the first row stays at 10dip and the
// former third row moves from 110dip to 60dip.
case 3:
this.state = 9;
_mpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mpnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._scr_codici.getPanel().GetView(_i).getObject())));
_mpnl.SetLayoutAnimated((int) (50),_mpnl.getLeft(),(int) (_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_mpnl.getWidth(),_mpnl.getHeight());
_last = _mpnl;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (50));
this.state = 10;
return;
case 10:
this.state = 9;
if (true) break;

// Loop test; when _i passes the current last index the state stays 4 and the loop ends.
case 8:
this.state = 4;
_limit3 = (int) (parent._scr_codici.getPanel().getNumberOfViews()-1);
if (this._step3>0 && _i<=_limit3 || this._step3<0 && _i>=_limit3) this.state = 3;
if (true) break;

// Advances _i by one and returns to the test.
case 9:
this.state = 8;
_i = ((int)(0 + _i + _step3)) ;
if (true) break;

// After the loop the scroll panel is fitted to the last row only if at least one row was moved;
// with no rows its height is left as is.
case 4:
this.state = 7;
if (_last.IsInitialized()) { 
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
// In the three-to-two example the height becomes 60+50+10 = 120dip.
parent._scr_codici.getPanel().setHeight((int) (_last.getTop()+_last.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
if (true) break;

case 7:
this.state = -1;
if (true) break;

            }
        }
}
}
/**
 * Text still in the field is added as a code when the field loses focus, with the same trim and
 * empty check as the Add button, and focus is then requested back.
 */
public String  _txt_aggiungi_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False && _txt_aggiungi.getText().trim().length()>0) { 
_aggiungicodice(_txt_aggiungi.getText().trim());
_txt_aggiungi.setText(BA.ObjectToCharSequence(""));
_txt_aggiungi.RequestFocus();
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	if (BA.fastSubCompare(sub, "CLOSE"))
		return _close();
	return BA.SubDelegator.SubNotFound;
}
/**
 * Empty handlers: taps on the dialog background or the dimmed backdrop run no action, so the
 * dialog goes away only through _close.
 */
public String  _panel_container_click() throws Exception{
return "";
}
public String  _panel_shadow_click() throws Exception{
return "";
}
}
