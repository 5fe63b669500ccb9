/*
 * Shows a modal overlay over an activity that lists accounts for the current room and company,
 * joined with their guests, tables and stay dates, and lets the user pick one and confirm charging
 * extras to it. _initialize stores the callback, event name and host activity, then DoInitialize
 * runs later through CallSubDelayed and builds the views. _aggiorna_elenco rebuilds every row from
 * the filter text, and _aggiungirigasingola appends one row. A row click opens a Si/No dialog and,
 * on yes, raises the callback's event_completed with the row tag and removes the overlay. Closing
 * by tapping the shadow or the close button raises the same event with an empty array.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Instances are driven by the framework through callSub and the subs map, so views raise events
 * such as Pnl_Shadow_Click, Txt_Filtro_TextChanged and RowPanel_Click against these handlers by
 * their event prefix.
 */
public class view_conticliente extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Cache of this class's sub methods, shared by every instance; only the first instance fills
     * it, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Must run before any other member is used: it creates the BA for this instance once, then
     * runs _class_globals so every wrapper field exists before _initialize touches _asaclass.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_conticliente");
            // Only the first instance pays for loading the sub table; each later BA receives the
            // already-filled static map.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
           
        }
        // In shell mode _class_globals is called directly by reflection; otherwise it is raised as
        // the class_globals event, and both routes reset the same fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.view_conticliente.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Full-size overlay added to the activity; it holds every other view, so removing it and its
 * descendants closes the whole popup.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
/**
 * Centered white panel inside the shadow that holds the filter box, search icon, close button,
 * header labels, list and progress bar.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
/**
 * Its inner panel holds the result rows, each 50dip high and stacked by index; its height is set
 * by hand to fit the rows so scrolling covers them.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_lista = null;
/**
 * Indeterminate spinner, shown only after a refresh finds no rows while _asaclass still reports
 * reservations being fetched.
 */
public anywheresoftware.b4a.objects.ProgressBarWrapper _pgr_caricamento = null;
/**
 * Filter text used by both queries as a LIKE pattern, and copied into _asaclass._filtroattivo on
 * every change.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txt_filtro = null;
/**
 * Header labels for the six columns, laid out on the same ten-unit grid as the row labels so
 * headings sit above their values.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbl_int_camera = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_int_cognome = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_int_nome = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_int_tavolo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_int_arrivo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_int_partenza = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_cerca = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_chiudi = null;
/**
 * References to other modules; in this class only _asaclass is assigned (in _class_globals), while
 * _main is read for the database, ids, theme colors and settings.
 */
public b4a.example.dateutils _dateutils = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.starter _starter = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
public com.ZenvoNor.Mate.utility _utility = null;
public com.ZenvoNor.Mate.syncservice _syncservice = null;
public com.ZenvoNor.Mate.s_skt _s_skt = null;
public com.ZenvoNor.Mate.settings _settings = null;
public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
public com.ZenvoNor.Mate.activitysumup _activitysumup = null;
public com.ZenvoNor.Mate.apiutils _apiutils = null;
public com.ZenvoNor.Mate.arubaservice _arubaservice = null;
public com.ZenvoNor.Mate.asaservice _asaservice = null;
public com.ZenvoNor.Mate.asautils _asaclass = null;
public com.ZenvoNor.Mate.printspooler _printspooler = null;
public com.ZenvoNor.Mate.autostart _autostart = null;
public com.ZenvoNor.Mate.dbutils _dbutils = null;
public com.ZenvoNor.Mate.customerdisplay _customerdisplay = null;
public com.ZenvoNor.Mate.ecrutils _ecrutils = null;
public com.ZenvoNor.Mate.gybservice _gybservice = null;
public com.ZenvoNor.Mate.httppost _httppost = null;
public com.ZenvoNor.Mate.idaservice _idaservice = null;
public com.ZenvoNor.Mate.incomingcall _incomingcall = null;
public com.ZenvoNor.Mate.inizializzadb _inizializzadb = null;
public com.ZenvoNor.Mate.models _models = null;
public com.ZenvoNor.Mate.s_smb _s_smb = null;
public com.ZenvoNor.Mate.charts _charts = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
public com.ZenvoNor.Mate.seacservice _seacservice = null;
public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;
public com.ZenvoNor.Mate.utils _utils = null;
/**
 * Receives Initialize_completed, RicercaCamere_completed and the event-name_completed result
 * through CallSubDelayed and CallSubNew2.
 */
public Object _callback = null;
/**
 * Prefix for the result sub on _callback: the result is raised as this name followed by
 * "_completed".
 */
public String _eventname = "";
/**
 * Activity the shadow panel is added to, sized to fill its full width and height.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _baseactivity = null;
/**
 * Template panel drawn once in DoInitialize; every row reuses its background drawable instead of
 * drawing its own.
 */
public anywheresoftware.b4a.objects.PanelWrapper _singlelinelayout = null;
/**
 * Set true only at the end of DoInitialize; until then text changes do not rebuild the list.
 */
public boolean _isinitialied = false;
/**
 * Set when the overlay is closed by tapping the shadow; _aggiungirigasingola checks it and adds
 * nothing afterwards.
 */
public boolean _chiuso = false;
/**
 * Starts true in _class_globals, so text changes update _asaclass._filtroattivo but do not rebuild
 * the list until _bloccasbloccaaggfiltro(false) is called.
 */
public boolean _bloccaaggiornamentofiltro = false;
 /**
  * Handles a row tap as a resumable state machine, because it waits for the asynchronous dialog
  * result before acting.
  */
 public static class ResumableSub_RowPanel_Click extends BA.ResumableSub {
public ResumableSub_RowPanel_Click(com.ZenvoNor.Mate.view_conticliente parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_conticliente parent;
/**
 * The tapped row panel, taken from Sender; its tag supplies the ids used by both lookups.
 */
anywheresoftware.b4a.objects.PanelWrapper _row = null;
/**
 * Row tag layout: index 0 is the account ID, 1 the client ID and 2 the client device, as written
 * by _aggiorna_elenco and _aggiungirigasingola.
 */
Object[] _tag = null;
/**
 * Client part of the dialog text; it stays empty when no client row is found.
 */
String _strcli = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
int _result = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
/**
 * Iteration state for removing every descendant of the shadow panel. It is kept in fields so the
 * loop can be spread over states 11, 18, 13 and 19.
 */
anywheresoftware.b4a.BA.IterableList group10;
int index10;
int groupLen10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop. A return suspends the sub until
    // the framework calls resume again, and state -1 ends it.
    while (true) {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
// Sender is the RowPanel view that raised the click, so the tag read next belongs to the row the
// user touched.
_row = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tag = (Object[])(_row.getTag());
_strcli = "";
// The client is looked up by ID together with device, because a client row is identified by both;
// the device goes in as a query argument.
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery2("SELECT Nome, Cognome FROM Anagrafica_EntitaContabili WHERE ID = "+BA.ObjectToString(_tag[(int) (1)])+" AND Device = ? ",new String[]{BA.ObjectToString(_tag[(int) (2)])})));
if (true) break;

case 1:
this.state = 4;
// With no client row the flow skips state 3, so the dialog names only the account.
if (_ccursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_ccursor.setPosition((int) (0));
// With Cognome X and Nome Y this yields " a X Y", which is appended right after the account name
// in the dialog text.
_strcli = " a "+_ccursor.GetString("Cognome")+" "+_ccursor.GetString("Nome");
 if (true) break;

case 4:
this.state = 5;
_ccursor.Close();
// The client cursor is closed before the variable is reused for the account lookup, so only one
// cursor stays open at a time.
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT NomeConto FROM Tab_Conti WHERE ID = "+BA.ObjectToString(_tag[(int) (0)])+"")));
if (true) break;

case 5:
this.state = 16;
// If the account ID is no longer in Tab_Conti, the flow goes straight to state 16, which closes
// the cursor and ends without showing a dialog.
if (_ccursor.getRowCount()!=0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_ccursor.setPosition((int) (0));
// Builds a Si/No prompt from the account name plus the optional client text, titled with the
// application name and with no icon bitmap.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Addebitare questi extra alla camera "+_ccursor.GetString("NomeConto")+_strcli+"?"),BA.ObjectToCharSequence(parent._main._applicationname),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,false);
// Suspends here; when the dialog's msgbox_result event arrives, resume runs state 17 with the
// chosen button in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 17;
return;

case 8:
this.state = 15;
// Only the positive button continues; No or a dismissed dialog goes through state 15 to 16 and
// just closes the cursor.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
// Passes the three-element tag to the callback, so the caller receives the account ID, client ID
// and client device of the chosen row.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._callback,parent._eventname+"_completed",(Object)(_tag));
 if (true) break;

case 11:
this.state = 14;
// States 11, 18, 13 and 19 loop over every view under the shadow and detach each one, and state 14
// then removes the shadow itself.
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group10 = parent._pnl_shadow.GetAllViewsRecursive();
index10 = 0;
groupLen10 = group10.getSize();
this.state = 18;
if (true) break;

case 13:
this.state = 19;
_v.RemoveView();
 if (true) break;

case 14:
this.state = 15;
parent._pnl_shadow.RemoveView();
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = -1;
// Every path that reaches state 16 closes the account cursor here, including the no-account and
// declined-dialog paths.
_ccursor.Close();
 if (true) break;

case 17:
this.state = 8;
// Stores the dialog response and returns to state 8 to test it.
_result = (Integer) result[0];
if (true) break;

case 18:
this.state = 14;
// Once index10 reaches the view count, control moves to state 14; otherwise the next view is
// wrapped and removed in state 13.
if (index10 < groupLen10) {
this.state = 13;
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group10.Get(index10)));}
if (true) break;

case 19:
this.state = 18;
index10++;
if (true) break;

			}
		}
	}
}
/**
 * Rebuilds the whole list from scratch for the current filter. It returns "" without doing
 * anything if the scroll view or its inner panel has not been created yet, that is before
 * DoInitialize.
 */
public String  _aggiorna_elenco() throws Exception{
int _height = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
String _filtro = "";
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _row = null;
Object[] _tag = null;
double _wid = 0;
int _widunt = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_camera = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_cognome = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_nome = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_tav = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_arrivo = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_partenza = null;
if (_scr_lista.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_scr_lista.getPanel().IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// Existing rows are removed first, so each refresh shows only the rows of the new query.
_scr_lista.getPanel().RemoveAllViews();
// Row height is 50dip converted to pixels; every vertical position and the panel height derive
// from this value.
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// the filter text is passed as a query argument
_filtro = "%"+_txt_filtro.getText().trim()+"%";
// Filter "12" becomes "%12%" and matches accounts whose NomeConto, Cognome or Nome contains it.
// The LEFT JOINs keep accounts without guests, with null name columns, and an account with several
// guests yields one row per guest. Rows sort by NomeConto cast to an integer, then by
// PersonaDiRiferimento descending within an account.
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery2("SELECT Tab_Conti.ID, Tab_Conti.NomeConto, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Nome, Tab_Tavoli.Numero_Tavolo, Anagrafica_EntitaContabili.ID AS IDCli, Anagrafica_EntitaContabili.Device AS DeviceCli, Tab_Conti_Ospiti.DataArrivo, Tab_Conti_Ospiti.DataPartenza, Tab_Conti_Ospiti.PersonaDiRiferimento FROM Tab_Conti LEFT JOIN Tab_Tavoli ON Tab_Conti.ID_Tavolo_Collegato = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti_Ospiti ON Tab_Conti.ID = Tab_Conti_Ospiti.ID_Conto LEFT JOIN Anagrafica_EntitaContabili ON Tab_Conti_Ospiti.ID_Cliente = Anagrafica_EntitaContabili.ID AND Tab_Conti_Ospiti.Device_Cliente = Anagrafica_EntitaContabili.Device WHERE (Tab_Conti.NomeConto LIKE ? OR Anagrafica_EntitaContabili.Cognome LIKE ? OR Anagrafica_EntitaContabili.Nome LIKE ?) AND Tab_Conti.IDStanza = "+BA.NumberToString(_main._idstanzaida)+" AND Tab_Conti.IDAzienda = "+_main._company_id+" ORDER BY CAST(Tab_Conti.NomeConto AS Integer), Tab_Conti_Ospiti.PersonaDiRiferimento DESC ",new String[]{_filtro,_filtro,_filtro})));
// The inner panel is sized to hold exactly the rows: 7 rows at 50dip give 350dip, so the scroll
// range matches the content.
_scr_lista.getPanel().setHeight(_ccursor.getRowCount()*_height);
{
final int step22 = 1;
final int limit22 = (int) (_ccursor.getRowCount()-1);
// Runs i from 0 to rowCount-1; with no rows the limit is -1 and the body never executes.
for (_i = (int) (0); (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22))) {
_ccursor.setPosition(_i);
_row = new anywheresoftware.b4a.objects.PanelWrapper();
_tag = new Object[(int) (3)];
{
int d0 = _tag.length;
for (int i0 = 0;i0 < d0;i0++) {
_tag[i0] = new Object();
}
}
;
// Fills the tag that RowPanel_Click reads back: account ID, client ID and client device.
_tag[(int) (0)] = (Object)(_ccursor.GetLong("ID"));
_tag[(int) (1)] = (Object)(_ccursor.GetLong("IDCli"));
_tag[(int) (2)] = (Object)(_ccursor.GetString("DeviceCli"));
// The "RowPanel" event prefix routes taps on this panel to _rowpanel_click.
_row.Initialize(ba,"RowPanel");
_row.setTag((Object)(_tag));
_row.setBackground(_singlelinelayout.getBackground());
// Rows are placed by index, at y = i × height, so row 3 sits at 150dip.
_scr_lista.getPanel().AddView((android.view.View)(_row.getObject()),(int) (0),(int) (_i*_height),_scr_lista.getWidth(),_height);
// The row width is split into ten units: camera 1, cognome 2, nome 2, tavolo 1, arrivo 2, partenza
// 2. For a 1000px row the unit is 100, so cognome starts at 100 and partenza at 800; a 1005px row
// also gives 100, leaving 5px unused.
_wid = (double) (_row.getWidth()/(double)10);
_widunt = (int) (_wid);
_lbl_camera = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_cognome = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_nome = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_tav = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_arrivo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_partenza = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_camera.Initialize(ba,"");
_lbl_cognome.Initialize(ba,"");
_lbl_nome.Initialize(ba,"");
_lbl_tav.Initialize(ba,"");
_lbl_arrivo.Initialize(ba,"");
_lbl_partenza.Initialize(ba,"");
_row.AddView((android.view.View)(_lbl_camera.getObject()),(int) (0),(int) (0),_widunt,_height);
_row.AddView((android.view.View)(_lbl_cognome.getObject()),_widunt,(int) (0),(int) (_widunt*2),_height);
_row.AddView((android.view.View)(_lbl_nome.getObject()),(int) (_widunt*3),(int) (0),(int) (_widunt*2),_height);
_row.AddView((android.view.View)(_lbl_tav.getObject()),(int) (_widunt*5),(int) (0),_widunt,_height);
_row.AddView((android.view.View)(_lbl_arrivo.getObject()),(int) (_widunt*6),(int) (0),(int) (_widunt*2),_height);
_row.AddView((android.view.View)(_lbl_partenza.getObject()),(int) (_widunt*8),(int) (0),(int) (_widunt*2),_height);
_lbl_camera.setText(BA.ObjectToCharSequence(_ccursor.GetString("NomeConto")));
// Null columns from the LEFT JOINs leave the matching label empty instead of showing a null value.
if (_ccursor.GetString("Cognome")!= null) { 
_lbl_cognome.setText(BA.ObjectToCharSequence(_ccursor.GetString("Cognome")));};
if (_ccursor.GetString("Nome")!= null) { 
_lbl_nome.setText(BA.ObjectToCharSequence(_ccursor.GetString("Nome")));};
if (_ccursor.GetString("Numero_Tavolo")!= null) { 
_lbl_tav.setText(BA.ObjectToCharSequence(_ccursor.GetString("Numero_Tavolo")));};
if (_ccursor.GetString("DataArrivo")!= null) { 
_lbl_arrivo.setText(BA.ObjectToCharSequence(_ccursor.GetString("DataArrivo")));
// A date value of ten or more characters is cut to its first ten; shorter values are shown as they
// are.
if (_lbl_arrivo.getText().length()>=10) { 
_lbl_arrivo.setText(BA.ObjectToCharSequence(_lbl_arrivo.getText().substring((int) (0),(int) (10))));};
 };
if (_ccursor.GetString("DataPartenza")!= null) { 
_lbl_partenza.setText(BA.ObjectToCharSequence(_ccursor.GetString("DataPartenza")));
if (_lbl_partenza.getText().length()>=10) { 
_lbl_partenza.setText(BA.ObjectToCharSequence(_lbl_partenza.getText().substring((int) (0),(int) (10))));};
 };
_lbl_camera.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_cognome.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_nome.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_tav.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_arrivo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_partenza.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_camera.setTextSize((float) (20));
_lbl_cognome.setTextSize((float) (20));
_lbl_nome.setTextSize((float) (20));
_lbl_tav.setTextSize((float) (20));
_lbl_arrivo.setTextSize((float) (20));
_lbl_partenza.setTextSize((float) (20));
_lbl_camera.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_cognome.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_nome.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_tav.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_arrivo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_partenza.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 }
};
// The spinner appears only when the query found nothing while
// _asaclass._ottieniprenotazioniincorso is true; in every other case it is hidden.
if (_ccursor.getRowCount()==0 && _asaclass._ottieniprenotazioniincorso /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
_pgr_caricamento.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_pgr_caricamento.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_ccursor.Close();
return "";
}
/**
 * Appends one row for a given account and client, passed as [account ID, client ID, client
 * device], without rebuilding the list.
 */
public void  _aggiungirigasingola(final Object[] _obj) throws Exception{
ResumableSub_AggiungiRigaSingola rsub = new ResumableSub_AggiungiRigaSingola(this,_obj);
rsub.resume(ba, null);
}
/**
 * Resumable so it can end with Sleep(1), which lets queued UI work run before the sub finishes.
 */
public static class ResumableSub_AggiungiRigaSingola extends BA.ResumableSub {
public ResumableSub_AggiungiRigaSingola(com.ZenvoNor.Mate.view_conticliente parent,Object[] _obj) {
this.parent = parent;
this._obj = _obj;
}
com.ZenvoNor.Mate.view_conticliente parent;
Object[] _obj;
long _idconto = 0L;
long _idcli = 0L;
String _devcli = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
int _height = 0;
anywheresoftware.b4a.objects.PanelWrapper _rowpanel = null;
Object[] _tag = null;
int _widunt = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_camera = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_cognome = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_nome = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_tav = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_arrivo = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_partenza = null;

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
this.state = 4;
// Returns at once if the overlay was never built, and state 4 does the same once _chiuso is set,
// so no row is added to a closed popup.
if (parent._pnl_shadow.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) return;
if (true) break;

case 4:
this.state = 9;
if (parent._chiuso==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
if (true) return;
if (true) break;

case 9:
this.state = 10;
_idconto = (long) (0);
_idcli = (long) (0);
_devcli = "";
// The object array elements are converted to the account ID, the client ID and the client device
// string used in the query.
_idconto = anywheresoftware.b4a.BA.ObjectToLongNumber(_obj[(int) (0)]);
_idcli = anywheresoftware.b4a.BA.ObjectToLongNumber(_obj[(int) (1)]);
_devcli = BA.ObjectToString(_obj[(int) (2)]);
// The following query returns at most the rows for this exact account, client ID and device, and
// only while NomeConto still matches the filter. Unlike the full refresh, a Cognome or Nome match
// does not count here, and the WHERE on client columns drops accounts without that client.
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// filter text and device are passed as query arguments
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery2("SELECT Tab_Conti.ID, Tab_Conti.NomeConto, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Nome, Tab_Tavoli.Numero_Tavolo, Anagrafica_EntitaContabili.ID AS IDCli, Anagrafica_EntitaContabili.Device AS DeviceCli, Tab_Conti_Ospiti.DataArrivo, Tab_Conti_Ospiti.DataPartenza, Tab_Conti_Ospiti.PersonaDiRiferimento FROM Tab_Conti LEFT JOIN Tab_Tavoli ON Tab_Conti.ID_Tavolo_Collegato = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti_Ospiti ON Tab_Conti.ID = Tab_Conti_Ospiti.ID_Conto LEFT JOIN Anagrafica_EntitaContabili ON Tab_Conti_Ospiti.ID_Cliente = Anagrafica_EntitaContabili.ID AND Tab_Conti_Ospiti.Device_Cliente = Anagrafica_EntitaContabili.Device WHERE Tab_Conti.NomeConto LIKE ? AND Tab_Conti.ID = "+BA.NumberToString(_idconto)+" AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(_idcli)+" AND Anagrafica_EntitaContabili.Device = ? AND Tab_Conti.IDStanza = "+BA.NumberToString(parent._main._idstanzaida)+" AND Tab_Conti.IDAzienda = "+parent._main._company_id+" ORDER BY CAST(Tab_Conti.NomeConto AS Integer), Tab_Conti_Ospiti.PersonaDiRiferimento DESC ",new String[]{"%"+parent._txt_filtro.getText().trim()+"%",_devcli})));
if (true) break;

case 10:
this.state = 56;
// With no matching row the flow jumps to state 56, which closes the cursor and ends.
if (_ccursor.getRowCount()!=0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// Only the first matching row is used, even if the query returns several.
_ccursor.setPosition((int) (0));
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_rowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_tag = new Object[(int) (3)];
{
int d0 = _tag.length;
for (int i0 = 0;i0 < d0;i0++) {
_tag[i0] = new Object();
}
}
;
// Same tag layout as in _aggiorna_elenco, so a tap on this row goes through RowPanel_Click
// unchanged.
_tag[(int) (0)] = (Object)(_ccursor.GetLong("ID"));
_tag[(int) (1)] = (Object)(_ccursor.GetLong("IDCli"));
_tag[(int) (2)] = (Object)(_ccursor.GetString("DeviceCli"));
_rowpanel.Initialize(ba,"RowPanel");
_rowpanel.setTag((Object)(_tag));
_rowpanel.setBackground(parent._singlelinelayout.getBackground());
 if (true) break;

case 13:
this.state = 16;
// States 13 to 21 each close the cursor and return if a required view is missing, so the cursor is
// closed on every early exit.
if (_rowpanel.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_ccursor.Close();
if (true) return;
if (true) break;

case 16:
this.state = 19;
if (parent._scr_lista.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_ccursor.Close();
if (true) return;
if (true) break;

case 19:
this.state = 22;
if (parent._scr_lista.getPanel().IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_ccursor.Close();
if (true) return;
if (true) break;

case 22:
this.state = 23;
// The new row goes below the existing ones: with 4 rows already in the panel, y is 4 × 50dip =
// 200dip.
parent._scr_lista.getPanel().AddView((android.view.View)(_rowpanel.getObject()),(int) (0),(int) (_height*parent._scr_lista.getPanel().getNumberOfViews()),parent._scr_lista.getWidth(),_height);
// The count read here already includes the new row, so with 5 rows the height becomes 6 × 50dip;
// the panel stays one row taller than its content.
parent._scr_lista.getPanel().setHeight((parent._scr_lista.getPanel().getNumberOfViews()*_height)+_height);
// Uses the same ten-unit column split as _aggiorna_elenco, so appended rows line up with the
// headers.
double _wid = (double) (_rowpanel.getWidth()/(double)10);
_widunt = (int) (_wid);
_lbl_camera = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_cognome = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_nome = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_tav = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_arrivo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_partenza = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_camera.Initialize(ba,"");
_lbl_cognome.Initialize(ba,"");
_lbl_nome.Initialize(ba,"");
_lbl_tav.Initialize(ba,"");
_lbl_arrivo.Initialize(ba,"");
_lbl_partenza.Initialize(ba,"");
_rowpanel.AddView((android.view.View)(_lbl_camera.getObject()),(int) (0),(int) (0),_widunt,_height);
_rowpanel.AddView((android.view.View)(_lbl_cognome.getObject()),_widunt,(int) (0),(int) (_widunt*2),_height);
_rowpanel.AddView((android.view.View)(_lbl_nome.getObject()),(int) (_widunt*3),(int) (0),(int) (_widunt*2),_height);
_rowpanel.AddView((android.view.View)(_lbl_tav.getObject()),(int) (_widunt*5),(int) (0),_widunt,_height);
_rowpanel.AddView((android.view.View)(_lbl_arrivo.getObject()),(int) (_widunt*6),(int) (0),(int) (_widunt*2),_height);
_rowpanel.AddView((android.view.View)(_lbl_partenza.getObject()),(int) (_widunt*8),(int) (0),(int) (_widunt*2),_height);
_lbl_camera.setText(BA.ObjectToCharSequence(_ccursor.GetString("NomeConto")));
if (true) break;

case 23:
this.state = 28;
// States 23 to 54 apply the same null checks and ten-character date cut as the full refresh, one
// field per branch.
if (_ccursor.GetString("Cognome")!= null) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 28;
_lbl_cognome.setText(BA.ObjectToCharSequence(_ccursor.GetString("Cognome")));
 if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 34;
if (_ccursor.GetString("Nome")!= null) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 34;
_lbl_nome.setText(BA.ObjectToCharSequence(_ccursor.GetString("Nome")));
 if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
this.state = 40;
if (_ccursor.GetString("Numero_Tavolo")!= null) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 40;
_lbl_tav.setText(BA.ObjectToCharSequence(_ccursor.GetString("Numero_Tavolo")));
 if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
this.state = 48;
if (_ccursor.GetString("DataArrivo")!= null) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
_lbl_arrivo.setText(BA.ObjectToCharSequence(_ccursor.GetString("DataArrivo")));
if (true) break;

case 44:
this.state = 47;
if (_lbl_arrivo.getText().length()>=10) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
_lbl_arrivo.setText(BA.ObjectToCharSequence(_lbl_arrivo.getText().substring((int) (0),(int) (10))));
 if (true) break;

case 47:
this.state = 48;
 if (true) break;

case 48:
this.state = 55;
if (_ccursor.GetString("DataPartenza")!= null) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
_lbl_partenza.setText(BA.ObjectToCharSequence(_ccursor.GetString("DataPartenza")));
if (true) break;

case 51:
this.state = 54;
if (_lbl_partenza.getText().length()>=10) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
_lbl_partenza.setText(BA.ObjectToCharSequence(_lbl_partenza.getText().substring((int) (0),(int) (10))));
 if (true) break;

case 54:
this.state = 55;
 if (true) break;

case 55:
this.state = 56;
_lbl_camera.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_cognome.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_nome.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_tav.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_arrivo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_partenza.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_camera.setTextSize((float) (20));
_lbl_cognome.setTextSize((float) (20));
_lbl_nome.setTextSize((float) (20));
_lbl_tav.setTextSize((float) (20));
_lbl_arrivo.setTextSize((float) (20));
_lbl_partenza.setTextSize((float) (20));
_lbl_camera.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_cognome.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_nome.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_tav.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_arrivo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_partenza.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 if (true) break;

case 56:
this.state = -1;
// The cursor is closed on both the matched and unmatched paths. Sleep(1) then suspends briefly and
// resume ends the sub in state 57.
_ccursor.Close();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1));
this.state = 57;
return;

case 57:
this.state = -1;
if (true) break;

			}
		}
	}
}
/**
 * Starts data retrieval through _asaclass when the service module is running. With a filter it
 * fetches the single room first, then reservations with false; with an empty filter it fetches
 * reservations with true.
 */
public void  _avviasincronizzazione() throws Exception{
ResumableSub_AvviaSincronizzazione rsub = new ResumableSub_AvviaSincronizzazione(this);
rsub.resume(ba, null);
}
public static class ResumableSub_AvviaSincronizzazione extends BA.ResumableSub {
public ResumableSub_AvviaSincronizzazione(com.ZenvoNor.Mate.view_conticliente parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_conticliente parent;
boolean _uptelenco = false;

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
this.state = 8;
// If the service is paused the sub goes to state 8 and ends without requesting anything.
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,parent._asaservice.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_uptelenco = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 4:
this.state = 7;
// A non-empty filter clears _uptelenco before the reservations request.
if (!(parent._txt_filtro.getText()).equals("")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_uptelenco = anywheresoftware.b4a.keywords.Common.False;
parent._asaclass._ottienicamerasingola(parent._txt_filtro.getText());
// Suspends until ottienicamerasingola_completed is raised; state 9 then routes to state 7 for the
// reservations request.
anywheresoftware.b4a.keywords.Common.WaitFor("ottienicamerasingola_completed", ba, this, null);
this.state = 9;
return;

case 7:
this.state = 8;
parent._asaclass._ottieniprenotazioni(_uptelenco);
// Suspends until ottieniprenotazioni_completed is raised, then ends through states 10 and 8.
anywheresoftware.b4a.keywords.Common.WaitFor("ottieniprenotazioni_completed", ba, this, null);
this.state = 10;
return;

case 8:
this.state = -1;
if (true) break;

case 9:
this.state = 7;
if (true) break;

case 10:
this.state = 8;
if (true) break;

			}
		}
	}
}
/**
 * Sets the gate checked by _txt_filtro_textchanged: true stops text changes from rebuilding the
 * list, false lets them rebuild it.
 */
public String  _bloccasbloccaaggfiltro(boolean _stato) throws Exception{
_bloccaaggiornamentofiltro = _stato;
return "";
}
/**
 * The close button behaves exactly like tapping the shadow: it marks the view closed, removes it
 * and reports an empty result.
 */
public String  _btn_chiudi_click() throws Exception{
_pnl_shadow_click();
return "";
}
/**
 * Replaces every view wrapper with a new, uninitialized one and creates the _asaclass instance.
 * Views only become real in DoInitialize, which is why the IsInitialized checks elsewhere guard
 * against early calls.
 */
public String  _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_scr_lista = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_pgr_caricamento = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_txt_filtro = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_int_camera = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_int_cognome = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_int_nome = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_int_tavolo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_int_arrivo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_int_partenza = new anywheresoftware.b4a.objects.LabelWrapper();
_img_cerca = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btn_chiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
_callback = new Object();
_eventname = "";
_baseactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_singlelinelayout = new anywheresoftware.b4a.objects.PanelWrapper();
_isinitialied = anywheresoftware.b4a.keywords.Common.False;
_chiuso = anywheresoftware.b4a.keywords.Common.False;
_bloccaaggiornamentofiltro = anywheresoftware.b4a.keywords.Common.True;
_asaclass = new com.ZenvoNor.Mate.asautils();
return "";
}
/**
 * Builds and places all views on the host activity. It runs through CallSubDelayed after
 * _initialize and finally tells the callback that initialization is complete.
 */
public String  _doinitialize() throws Exception{
int _wid = 0;
int _widunt = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"");
_scr_lista.Initialize(ba,(int) (0));
_pgr_caricamento.Initialize(ba,"Pgr_Caricamento");
_pgr_caricamento.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
_pgr_caricamento.setVisible(anywheresoftware.b4a.keywords.Common.False);
_txt_filtro.Initialize(ba,"Txt_Filtro");
_img_cerca.Initialize(ba,"Img_Cerca");
_img_cerca.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cerca.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.True).getObject()));
_img_cerca.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
_btn_chiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_chiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btn_chiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_chiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_btn_chiudi.setTextSize((float) (45));
_btn_chiudi.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_int_camera.Initialize(ba,"");
_lbl_int_cognome.Initialize(ba,"");
_lbl_int_nome.Initialize(ba,"");
_lbl_int_tavolo.Initialize(ba,"");
_lbl_int_partenza.Initialize(ba,"");
_lbl_int_arrivo.Initialize(ba,"");
// The row template is built only once per instance: a 300×50dip panel filled with the supporting
// theme color, with a 2dip line in the primary theme color drawn along its bottom edge.
if (_singlelinelayout.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_singlelinelayout.Initialize(ba,"");
_singlelinelayout.setColor(_main._sup_theme_color);
_singlelinelayout.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize((android.view.View)(_singlelinelayout.getObject()));
_c.DrawLine((float) (0),(float) (_singlelinelayout.getHeight()),(float) (_singlelinelayout.getWidth()),(float) (_singlelinelayout.getHeight()),_main._pri_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
// The shadow covers the whole activity, so taps outside the container reach Pnl_Shadow_Click.
_baseactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_baseactivity.getWidth(),_baseactivity.getHeight());
// Centers a panel 400dip narrower and 100dip shorter than the shadow. Its left edge is W/2 −
// (W−400dip)/2 = 200dip and its top edge is 50dip; for W = 1280px at density 1 the width is 880px.
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) ((_pnl_shadow.getWidth()/(double)2)-((_pnl_shadow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)))/(double)2)),(int) ((_pnl_shadow.getHeight()/(double)2)-((_pnl_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))/(double)2)),_pnl_shadow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),_pnl_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_wid = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// The top band is 50dip high: the filter box takes a third of the width, the search icon follows
// it and the close button sits at the right edge.
_pnl_container.AddView((android.view.View)(_txt_filtro.getObject()),(int) (0),(int) (0),(int) (_pnl_container.getWidth()/(double)3),_wid);
_pnl_container.AddView((android.view.View)(_img_cerca.getObject()),_txt_filtro.getWidth(),(int) (0),_wid,_wid);
_pnl_container.AddView((android.view.View)(_btn_chiudi.getObject()),(int) (_pnl_container.getWidth()-_wid),(int) (0),_wid,_wid);
// The list starts at 100dip, below the top band and the header band, and fills the remaining
// height; the spinner sits centered at the top of the list.
_pnl_container.AddView((android.view.View)(_scr_lista.getObject()),(int) (0),(int) (2*_wid),_pnl_container.getWidth(),_pnl_container.getHeight()-(2*_wid));
_pnl_container.AddView((android.view.View)(_pgr_caricamento.getObject()),(int) ((_pnl_container.getWidth()/(double)2)-(_wid/(double)2)),(int) (2*_wid),_wid,_wid);
// Header columns use the scroll view width split into ten units, the same grid the rows use.
_widunt = (int) (_scr_lista.getWidth()/(double)10);
_pnl_container.AddView((android.view.View)(_lbl_int_camera.getObject()),(int) (0),(int) (1*_wid),_widunt,_wid);
_pnl_container.AddView((android.view.View)(_lbl_int_cognome.getObject()),_widunt,(int) (1*_wid),(int) (_widunt*2),_wid);
_pnl_container.AddView((android.view.View)(_lbl_int_nome.getObject()),(int) (_widunt*3),(int) (1*_wid),(int) (_widunt*2),_wid);
_pnl_container.AddView((android.view.View)(_lbl_int_tavolo.getObject()),(int) (_widunt*5),(int) (1*_wid),_widunt,_wid);
_pnl_container.AddView((android.view.View)(_lbl_int_arrivo.getObject()),(int) (_widunt*6),(int) (1*_wid),(int) (_widunt*2),_wid);
_pnl_container.AddView((android.view.View)(_lbl_int_partenza.getObject()),(int) (_widunt*8),(int) (1*_wid),(int) (_widunt*2),_wid);
_lbl_int_camera.setText(BA.ObjectToCharSequence("CAMERA"));
_lbl_int_cognome.setText(BA.ObjectToCharSequence("COGNOME"));
_lbl_int_nome.setText(BA.ObjectToCharSequence("NOME"));
_lbl_int_tavolo.setText(BA.ObjectToCharSequence("TAVOLO"));
_lbl_int_arrivo.setText(BA.ObjectToCharSequence("ARRIVO"));
_lbl_int_partenza.setText(BA.ObjectToCharSequence("PARTENZA"));
_lbl_int_camera.setTextColor(_main._pri_theme_color);
_lbl_int_cognome.setTextColor(_main._pri_theme_color);
_lbl_int_nome.setTextColor(_main._pri_theme_color);
_lbl_int_tavolo.setTextColor(_main._pri_theme_color);
_lbl_int_arrivo.setTextColor(_main._pri_theme_color);
_lbl_int_partenza.setTextColor(_main._pri_theme_color);
_lbl_int_camera.setTextSize((float) (20));
_lbl_int_cognome.setTextSize((float) (20));
_lbl_int_nome.setTextSize((float) (20));
_lbl_int_tavolo.setTextSize((float) (20));
_lbl_int_arrivo.setTextSize((float) (20));
_lbl_int_partenza.setTextSize((float) (20));
_lbl_int_camera.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_int_cognome.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_int_nome.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_int_tavolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_int_arrivo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_int_partenza.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The shadow is black with alpha 100 of 255, dimming the activity behind it, and it is brought to
// the front so it covers other views.
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_pnl_container.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_shadow.BringToFront();
_pnl_container.SetElevationAnimated((int) (500),(float) (50));
_txt_filtro.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_filtro.setHint("Cerca");
_txt_filtro.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_txt_filtro.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_txt_filtro.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_filtro.setPadding(new int[]{(int) (10),(int) (0),(int) (0),(int) (0)});
// The flag is set before the callback is notified, so a refresh triggered from
// Initialize_completed is not skipped.
_isinitialied = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,"Initialize_completed");
return "";
}
public String  _getfiltro() throws Exception{
return _txt_filtro.getText();
}
/**
 * Acts only when _main._filtroasamanuale equals "1": it hands the current filter to _asaclass and
 * notifies the callback with RicercaCamere_completed; otherwise a tap does nothing.
 */
public String  _img_cerca_click() throws Exception{
if ((_main._filtroasamanuale).equals("1")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4289013762","Asa Manuale"+_txt_filtro.getText(),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
_asaclass._filtroattivo = _txt_filtro.getText();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,"RicercaCamere_completed");
 };
return "";
}
/**
 * The order matters: innerInitialize creates ba and _asaclass before _asaclass._initialize uses
 * them, and the fields are stored before DoInitialize runs. Because DoInitialize is delayed,
 * _baseactivity is already set when the views are built.
 */
public String  _initialize(final anywheresoftware.b4a.BA _ba,Object _cb,String _event,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
innerInitialize(_ba);
_asaclass._initialize(ba,this);
_callback = _cb;
_eventname = _event;
_baseactivity = _activity;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"DoInitialize");
return "";
}
/**
 * Closes without choosing. It marks the view closed, removes every descendant and then the shadow,
 * and raises event_completed with an empty array, so the callback can tell this apart from a row
 * choice, which sends three elements.
 */
public String  _pnl_shadow_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_chiuso = anywheresoftware.b4a.keywords.Common.True;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group5 = _pnl_shadow.GetAllViewsRecursive();
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group5.Get(index5)));
_v.RemoveView();
 }
};
_pnl_shadow.RemoveView();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_eventname+"_completed",(Object)(new Object[]{}));
return "";
}
public void  _rowpanel_click() throws Exception{
ResumableSub_RowPanel_Click rsub = new ResumableSub_RowPanel_Click(this);
rsub.resume(ba, null);
}
/**
 * Replacing the text goes through the same text-changed handling as typing, so the filter gate and
 * _isinitialied still decide whether the list rebuilds.
 */
public String  _setfiltro(String _filtro) throws Exception{
_txt_filtro.setText(BA.ObjectToCharSequence(_filtro));
return "";
}
/**
 * The new text always reaches _asaclass._filtroattivo, even while updates are blocked. After that,
 * either value of _main._filtroasamanuale leads to the same rebuild, and only once the views
 * exist.
 */
public String  _txt_filtro_textchanged(String _old,String _new) throws Exception{
_asaclass._filtroattivo = _new;
anywheresoftware.b4a.keywords.Common.LogImpl("4288948228","AGG FILTRO BLOCCATO "+BA.ObjectToString(_bloccaaggiornamentofiltro),anywheresoftware.b4a.keywords.Common.Colors.Red);
if (_bloccaaggiornamentofiltro==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "";};
if ((_main._filtroasamanuale).equals("0")) { 
if (_isinitialied==anywheresoftware.b4a.keywords.Common.True) { 
_aggiorna_elenco();};
 }else {
if (_isinitialied==anywheresoftware.b4a.keywords.Common.True) { 
_aggiorna_elenco();};
 };
return "";
}
/**
 * Empty handler with this name, listed in callSub so a raise of ottieniprenotazioni_completed
 * against this instance finds a target.
 */
public String  _ottieniprenotazioni_completed() throws Exception{
return "";
}
/**
 * Dispatches by upper-case sub name for the four subs listed; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender first so Sender(ba) inside the called sub returns the view that raised the
// event.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "AGGIORNA_ELENCO"))
	return _aggiorna_elenco();
if (BA.fastSubCompare(sub, "BLOCCASBLOCCAAGGFILTRO"))
	return _bloccasbloccaaggfiltro((Boolean) args[0]);
if (BA.fastSubCompare(sub, "DOINITIALIZE"))
	return _doinitialize();
if (BA.fastSubCompare(sub, "OTTIENIPRENOTAZIONI_COMPLETED"))
	return _ottieniprenotazioni_completed();
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty body; in RowPanel_Click the WaitFor on msgbox_result receives the dialog result and
 * resumes that sub instead.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Empty body; the WaitFor in AvviaSincronizzazione resumes on this event name.
 */
public void  _ottienicamerasingola_completed() throws Exception{
}
}
