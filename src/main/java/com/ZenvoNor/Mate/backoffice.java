package com.ZenvoNor.Mate;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import java.lang.ref.WeakReference;

/**
 * Back office: a menu built from Tab_Menu_Pagine / Tab_Menu_Gruppi / Tab_Menu_Elementi on the left,
 * and on the right the page of the chosen entry (the backoffice_* classes, which call back this
 * activity for GetActivity, the header and the back-office language).
 */
public class backoffice extends Activity implements B4AActivity{
	public static backoffice mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.backoffice");
			processBA.loadHtSubs(this.getClass());
		}
		// Dialogs and UI keywords called with processBA appear on the activity on screen.
		processBA.activity = this;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.backoffice");
		activityBA.processBA = processBA;
		activityBA.htSubs = processBA.htSubs;
        _activity = new ActivityWrapper();
        _activity.setObject(layout);
        initializeGlobals();
        BA.LogInfo("** Activity (backoffice) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (backoffice) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	private void initializeGlobals() {
		try {
			_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.htSubs.containsKey("activity_keypress"))
			return new HandleKeyDelayed().runDirectly(keyCode);
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		processBA.setActivityPaused(true);
        BA.LogInfo("** Activity (backoffice) Pause, UserClosed = " + isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		if (mostCurrent == this)
			mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        processBA.activity = this;
        if (activityBA != null)
            BA.handler.post(new ResumeMessage(mostCurrent));
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            backoffice current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (backoffice) Resume **");
            processBA.raiseEvent(current._activity, "activity_resume");
		}
    }
	private class HandleKeyDelayed {
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() != 0) {
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
			else
				BA.handler.postDelayed(this, 5);
		}
	}
	public static Class<?> getObject() {
		return backoffice.class;
	}
public static long _linguabackoffice = 0L;
public static long _linguaapp = 0L;
public static Object _referencebackground_item = null;
public static anywheresoftware.b4a.objects.collections.List _lstpvabilitati = null;
public static boolean _raiseevent = false;
public static String _raiseevent_name = "";
public static String _raiseevent_value = "";
public static String _barcodestr = "";
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelpagina = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_intestazione = null;
public Object _paginacorrente = null;
public static String  _process_globals() throws Exception{
_linguabackoffice = 0L;
_linguaapp = 0L;
_referencebackground_item = new Object();
_lstpvabilitati = new anywheresoftware.b4a.objects.collections.List();
_raiseevent = false;
_raiseevent_name = "";
_raiseevent_value = "";
_barcodestr = "";
return "";
}
public static String  _globals() throws Exception{
mostCurrent._scrollmenu = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._panelpagina = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl_intestazione = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._paginacorrente = null;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlsfondo = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
int _wmenu = 0;
// The back office speaks the language of the app; the data's own language is the same.
_linguabackoffice = main_2._linguamate;
_linguaapp = main_2._linguamate;
// Background of an unselected list row: white with a light gray line along its bottom edge.
_pnlsfondo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlsfondo.Initialize(mostCurrent.activityBA,"");
_pnlsfondo.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnlsfondo.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnv.Initialize((android.view.View)(_pnlsfondo.getObject()));
_cnv.DrawLine((float) (0),(float) (_pnlsfondo.getHeight()),(float) (_pnlsfondo.getWidth()),(float) (_pnlsfondo.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_referencebackground_item = (Object)(_pnlsfondo.getBackground());
_wmenu = (int) (mostCurrent._activity.getWidth()/(double)4);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._scrollmenu.Initialize(mostCurrent.activityBA,(int) (100));
mostCurrent._scrollmenu.setColor(main_2._pri_theme_color);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollmenu.getObject()),(int) (0),(int) (0),_wmenu,mostCurrent._activity.getHeight());
mostCurrent._lbl_intestazione.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_intestazione.setTextSize((float) (22));
mostCurrent._lbl_intestazione.setTextColor(main_2._pri_theme_color);
mostCurrent._lbl_intestazione.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_intestazione.getObject()),(int) (_wmenu+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0),(int) (mostCurrent._activity.getWidth()-_wmenu-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._panelpagina.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelpagina.getObject()),_wmenu,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (mostCurrent._activity.getWidth()-_wmenu),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_caricamenu();
return "";
}
public static String  _activity_resume() throws Exception{
// newbarcodeprod_read hands over an unknown barcode: the price-list page opens on a new product
// carrying that barcode.
if (_raiseevent) { 
_raiseevent = false;
if ((_raiseevent_name).equals("Listino_Modifica")) { 
_apripaginaclasse("backoffice_articoli","Listino");
if (mostCurrent._paginacorrente instanceof backoffice_articoli) { 
((backoffice_articoli) mostCurrent._paginacorrente)._setbarcode(_barcodestr);
if ((_raiseevent_value).equals("0")) { 
((backoffice_articoli) mostCurrent._paginacorrente)._btn_aggiungi_click();};
 };
 };
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
// Menu: for each page its title, then the entries of its groups in order; an entry's tag keeps
// FunzioneDLL, FunzioneSpecifica and its description.
public static String  _caricamenu() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _top = 0;
int _w = 0;
long _idpagina = 0L;
_w = mostCurrent._scrollmenu.getWidth();
_top = (int) (0);
_idpagina = (long) (-1);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Tab_Menu_Pagine.ID AS IDPagina, IFNULL(Tab_Menu_Pagine_Descrizioni.Descrizione, Tab_Menu_Pagine.Alias) AS DescPagina, Tab_Menu_Elementi.FunzioneDLL AS FunzioneDLL, Tab_Menu_Elementi.FunzioneSpecifica AS FunzioneSpecifica, IFNULL(Tab_Menu_Elementi_Descrizioni.Descrizione, Tab_Menu_Elementi.Alias) AS DescElemento FROM Tab_Menu_Pagine INNER JOIN Tab_Menu_Gruppi ON Tab_Menu_Gruppi.IDPagina = Tab_Menu_Pagine.ID INNER JOIN Tab_Menu_Elementi ON Tab_Menu_Elementi.IDGruppo = Tab_Menu_Gruppi.ID LEFT JOIN Tab_Menu_Pagine_Descrizioni ON Tab_Menu_Pagine_Descrizioni.IDPagina = Tab_Menu_Pagine.ID AND Tab_Menu_Pagine_Descrizioni.IDLingua = ? LEFT JOIN Tab_Menu_Elementi_Descrizioni ON Tab_Menu_Elementi_Descrizioni.IDElemento = Tab_Menu_Elementi.ID AND Tab_Menu_Elementi_Descrizioni.IDLingua = ? WHERE Tab_Menu_Pagine.Obsoleto = '0' AND Tab_Menu_Gruppi.Obsoleto = '0' AND Tab_Menu_Elementi.Obsoleto = '0' ORDER BY Tab_Menu_Pagine.Indice, Tab_Menu_Pagine.ID, Tab_Menu_Gruppi.Indice, Tab_Menu_Elementi.Indice",new String[]{BA.NumberToString(_linguabackoffice),BA.NumberToString(_linguabackoffice)}));
{
final int limit = (int) (_cur.getRowCount()-1);
for (int _i = 0; _i <= limit; _i++) {
_cur.setPosition(_i);
if (_cur.GetLong("IDPagina")!=_idpagina) { 
_idpagina = _cur.GetLong("IDPagina");
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(_cur.GetString("DescPagina").toUpperCase()));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextSize((float) (18));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._scrollmenu.getPanel().AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_top,(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
 };
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"MenuElemento");
_lbl.setText(BA.ObjectToCharSequence(_cur.GetString("DescElemento")));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextSize((float) (16));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbl.setTag((Object)(new String[]{BA.NumberToString(_cur.GetInt("FunzioneDLL")),_cur.GetString("FunzioneSpecifica")==null ? "" : _cur.GetString("FunzioneSpecifica"),_cur.GetString("DescElemento")}));
mostCurrent._scrollmenu.getPanel().AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),_top,(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }
};
_cur.Close();
mostCurrent._scrollmenu.getPanel().setHeight(_top);
return "";
}
public static String  _menuelemento_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String[] _tag = null;
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tag = (String[])(_lbl.getTag());
_apripagina((int)(Double.parseDouble(_tag[0])),_tag[1],_tag[2]);
return "";
}
// Opens the page of a menu entry: FunzioneDLL 1 is a base table (FunzioneSpecifica =
// Tab_TabelleBase.ID); the other codes are the Tab_UserControl rows, whose NomeUserControl names
// the page class.
public static String  _apripagina(int _funzionedll,String _funzionespecifica,String _descrizione) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _nome = "";
if (_funzionedll==1) { 
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT ID, Nome_Tabella FROM Tab_TabelleBase WHERE ID = ?",new String[]{_funzionespecifica}));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
backoffice_tabellabase _tb = new backoffice_tabellabase();
_tb._initialize(mostCurrent.activityBA,_cur.GetString("Nome_Tabella"),_cur.GetLong("ID"));
_mostrapagina((Object)(_tb),_tb._getview(),_descrizione);
_tb._refresh();
 };
_cur.Close();
return "";
 };
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT NomeUserControl FROM Tab_UserControl WHERE ID = ?",new String[]{BA.NumberToString(_funzionedll)}));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_nome = _cur.GetString("NomeUserControl").toLowerCase();};
_cur.Close();
_apripaginaclasse(_nome,_descrizione);
return "";
}
public static String  _apripaginaclasse(String _nome,String _descrizione) throws Exception{
switch (BA.switchObjectToInt(_nome,"backoffice_articoli","backoffice_clienti","backoffice_datiazienda","backoffice_fatture","backoffice_fidelity","backoffice_gestionedisponibilita","backoffice_gestionegv","backoffice_log_utente","backoffice_logturni","backoffice_moduliattivi","backoffice_progressividoc","backoffice_secondodisplay","backoffice_stampafrontalino","backoffice_store","backoffice_utenti","layout_gestionesale","backoffice_flagazienda","backoffice_traduzioni")) {
case 0: {
backoffice_articoli _p = new backoffice_articoli();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 1: {
backoffice_clienti _p = new backoffice_clienti();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 2: {
backoffice_datiazienda _p = new backoffice_datiazienda();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 3: {
backoffice_fatture _p = new backoffice_fatture();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 4: {
backoffice_fidelity _p = new backoffice_fidelity();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 5: {
backoffice_gestionedisponibilita _p = new backoffice_gestionedisponibilita();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 6: {
backoffice_gestionegv _p = new backoffice_gestionegv();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 7: {
backoffice_log_utente _p = new backoffice_log_utente();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 8: {
backoffice_logturni _p = new backoffice_logturni();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 9: {
backoffice_moduliattivi _p = new backoffice_moduliattivi();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 10: {
backoffice_progressividoc _p = new backoffice_progressividoc();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 11: {
backoffice_secondodisplay _p = new backoffice_secondodisplay();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 12: {
backoffice_stampafrontalino _p = new backoffice_stampafrontalino();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 13: {
backoffice_store _p = new backoffice_store();
_p._initialize(mostCurrent.activityBA,mostCurrent._activity);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 14: {
backoffice_utenti _p = new backoffice_utenti();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 15: {
layout_gestionesale _p = new layout_gestionesale();
_p._initialize(mostCurrent.activityBA,isFirst,(Object)(mostCurrent._paginacorrente));
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 16: {
backoffice_flagazienda _p = new backoffice_flagazienda();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
case 17: {
backoffice_traduzioni _p = new backoffice_traduzioni();
_p._initialize(mostCurrent.activityBA);
_mostrapagina((Object)(_p),_p._getview(),_descrizione);
_p._refresh();
break; }
default: {
// Entries with no page class (Fatture Riepilogative).
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(mostCurrent.activityBA,"Funzione non disponibile",_linguabackoffice)),false);
break; }
}
return "";
}
public static String  _mostrapagina(Object _pagina,anywheresoftware.b4a.objects.PanelWrapper _vista,String _descrizione) throws Exception{
mostCurrent._panelpagina.RemoveAllViews();
mostCurrent._paginacorrente = _pagina;
_setlabelintestazione(_descrizione);
mostCurrent._panelpagina.AddView((android.view.View)(_vista.getObject()),(int) (0),(int) (0),mostCurrent._panelpagina.getWidth(),mostCurrent._panelpagina.getHeight());
return "";
}
public static anywheresoftware.b4a.BALayout  _getactivity() throws Exception{
return mostCurrent.layout;
}
public static String  _setlabelintestazione(String _titolo) throws Exception{
if (_titolo==null) { 
_titolo = "";};
mostCurrent._lbl_intestazione.setText(BA.ObjectToCharSequence(_titolo));
return "";
}
public static String  _edittext_changeunderlinecolor(anywheresoftware.b4a.objects.EditTextWrapper _edittext,int _color) throws Exception{
mostCurrent.inline_EditText_ChangeUnderlineColor((android.widget.EditText)(_edittext.getObject()),_color);
return "";
}
public void inline_EditText_ChangeUnderlineColor(android.widget.EditText EditText, Integer ColorHtml) {
    EditText.getBackground().setColorFilter(ColorHtml.intValue(), android.graphics.PorterDuff.Mode.SRC_ATOP);
}
}
