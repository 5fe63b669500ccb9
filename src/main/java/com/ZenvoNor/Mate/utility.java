/*
 * Settings screen of the point-of-sale app, with two tabs. The connections tab shows whether
 * printers, socket-linked devices and the weighing PC can be reached. The data tab imports tables
 * from a cloud service into main_2's shared SQL database. The Android lifecycle is bridged to BA
 * event subs: onCreate waits for the first layout, then runs _globals, activity_create and a
 * posted activity_resume. Static subs reach the views through mostCurrent, and long work runs as
 * resumable state machines that post HTTP jobs and wait for sync-service events.
 */
package com.ZenvoNor.Mate;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.phone.Phone;
import uk.co.martinpearman.b4a.tabhostextras.TabHostExtras;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;
import uk.co.martinpearman.android.graphics.Point;
import uk.co.martinpearman.b4a.externaldisplays.BasicPresentation;
import uk.co.martinpearman.b4a.externaldisplays.PresentationHelper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.List;
import android.graphics.PorterDuff;
import anywheresoftware.b4a.objects.SMB;
import anywheresoftware.b4a.objects.streams.File;
import com.airlinemates.mlwifi.MLwifi;
import uk.co.martinpearman.b4a.view.Display;
import android.graphics.Bitmap;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import android.view.KeyEvent;
import android.view.MenuItem;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import java.lang.ref.WeakReference;

/**
 * Each instance of the activity is reached through the static mostCurrent field, so the static
 * event subs below act on the views of whichever instance mostCurrent holds. processBA is shared
 * by all instances for the whole process. activityBA, _activity and the view wrappers belong to
 * one instance and are rebuilt after its first layout.
 */
public class utility extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and again in onResume. onDestroy clears it only while it still refers to the
	 * instance being destroyed, so a late destroy of an older instance leaves a newer one in
	 * place. Posted runnables compare against it to drop work meant for a replaced instance.
	 */
	public static utility mostCurrent;
	/**
	 * Created by the first onCreate of the process from the application context, and loads this
	 * class's handler table. Timers, HTTP jobs, CallSub and WaitFor all use it, so it keeps
	 * working while no instance is shown. Its activity field is pointed at the current instance on
	 * create and on resume.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	/**
	 * True until the first activity_create of the process has been raised. That event receives it
	 * as its first-time flag, and it is then cleared, so later instances get false.
	 */
	static boolean isFirst = true;
	public PanelWrapper _singlelinelayout = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA. Later instances reuse it,
		// keeping process-wide state such as the loaded subs and the target of the timers.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.utility");
			processBA.loadHtSubs(this.getClass());
		}
		// dialogs raised through processBA show on this activity
		processBA.activity = this;
		// Runs on every creation, before any handler here can read main_2's statics such as the
		// database, the company ID and the language.
		main_2.initializeProcessGlobals();
        // The BALayout becomes the content view at once, but its size is unknown until it has been
        // laid out. afterFirstLayout is reset, and WaitForLayout polls every 5 ms, so
        // activity_create can size views from real widths.
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Runs once per instance, from WaitForLayout, after the layout has a width. An instance that
	 * is no longer mostCurrent stops here without creating its BA or raising any event.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// the activity is the events target, so LoadLayout sets its view fields
		activityBA = new BA(this, this, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.utility");
		// Sharing processBA's handler table lets a sub be found whichever BA raises the event.
		// activityBA is the BA that dialogs, LoadLayout and the view Initialize calls in this
		// class receive.
		activityBA.processBA = processBA;
		activityBA.htSubs = processBA.htSubs;
        _activity = new ActivityWrapper();
        _activity.setObject(layout);
        // _globals must run before activity_create, because it creates the wrapper objects that
        // LoadLayout then binds to the views. Any exception is rethrown unchecked, since
        // afterFirstLayout cannot declare it.
        try {
            _globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        BA.LogInfo("** Activity (utility) Create, isFirst = " + isFirst + " **");
        // The event is raised on processBA with the first-time flag. mostCurrent is checked again
        // afterwards because another instance may have become current while the event ran; only
        // the current instance schedules a resume.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        // Resume is posted rather than raised inline, so activity_resume runs after
        // activity_create has returned and after the current message. ResumeMessage also checks
        // that this instance is still current when it runs.
        BA.handler.post(new ResumeMessage(this));
	}
	@Override
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
		processBA.setActivityPaused(true);
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Only the instance that mostCurrent still refers to clears it. Clearing it also ends
		// WaitForLayout polling for an instance destroyed before its first layout.
		if (mostCurrent == this)
			mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        processBA.activity = this;
        if (activityBA != null)
            BA.handler.post(new ResumeMessage(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (activityBA == null || !anywheresoftware.b4a.objects.ViewWrapper.subExists(processBA, "activity_keypress"))
			return super.onKeyDown(keyCode, event);
		HandleKeyDelayed hk = new HandleKeyDelayed();
		hk.kc = keyCode;
		// back is handled after the current message, like the other activities' delayed keys
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BA.handler.post(hk);
			return true;
		}
		return hk.runDirectly(keyCode);
	}
	/**
	 * The class object identifies this activity to the runtime. httppost stores it as the active
	 * activity, HTTP jobs and logutils are initialized with it as their target, CallSub passes it
	 * to the sync service, and _getba derives the class name from it.
	 */
	public static Class<?> getObject() {
		return utility.class;
	}
public anywheresoftware.b4a.objects.PanelWrapper _panelconnessioni = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelimportatabelle = null;
public anywheresoftware.b4a.objects.TabHostWrapper _tabhst_settings = null;
/**
 * Refresh timer for the connections tab, with a 5500 ms interval and the event prefix
 * Tmr_Conn_Agg. _disegna_panelconnessioni starts it, and switching to another tab stops it.
 */
public anywheresoftware.b4a.objects.Timer _tmr_conn_agg = null;
/**
 * Watches secondary displays and raises the PresentationHelper2_ShowPresentation and
 * ClearPresentation subs below. It is initialized only when the second-display conditions in
 * activity_create hold, so activity_pause and activity_resume test IsInitialized first.
 */
public uk.co.martinpearman.b4a.externaldisplays.PresentationHelper _presentationhelper2 = null;
/**
 * Refresh timer for the pending-sync list, with a 15000 ms interval and the event prefix
 * Tmr_Agg_SicnDati. It is enabled only while the import tab is the current tab.
 */
public anywheresoftware.b4a.objects.Timer _tmr_agg_sicndati = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.httppost _httppost = null;
/**
 * Loads the Utility layout and builds the two-tab host across the full width. It then sizes both
 * content panels under the tabs and creates the two refresh timers disabled. Finally it draws the
 * current tab through the tab-changed handler, which also starts the matching timer.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Utility",mostCurrent.activityBA);
// Set again in activity_resume, so coming back to this screen registers it once more as httppost's
// active activity.
mostCurrent._httppost._activeactivity = getObject();
// the second display needs SDK 17 or later and must be neither disabled nor set to NONE
if (Phone.getSdkVersion()<17 || mostCurrent._main._disattivamonitorcortesia || mostCurrent._main._displaycortesia.equals("NONE")){ 
// The presentation helper stays uninitialized in this branch. That is why the pause and resume
// subs test IsInitialized before using it.
anywheresoftware.b4a.keywords.Common.LogImpl("420709390","Device can't support second display because of the android version",0);
 }else {
// Initialize with the prefix PresentationHelper2 binds the show and clear subs below, and Resume
// starts watching the displays right away.
mostCurrent._presentationhelper2.Initialize(processBA,"PresentationHelper2");
mostCurrent._presentationhelper2.Resume();
 };
// The tab strip is 72 pixels high, not 72 dips. The panels below start at y = 72 and take the
// remaining height.
mostCurrent._tabhst_settings.SetLayout((int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (72));
TabHostExtras.setTabTextColor(mostCurrent._tabhst_settings.getObject(),anywheresoftware.b4a.keywords.Common.Colors.White);
// Tab index 0 is the connections panel and index 1 is the import panel.
// _tabhst_settings_tabchanged tests exactly these indexes.
mostCurrent._tabhst_settings.AddTab2("Connessioni",(android.view.View)(mostCurrent._panelconnessioni.getObject()));
mostCurrent._tabhst_settings.AddTab2("Importa dati",(android.view.View)(mostCurrent._panelimportatabelle.getObject()));
// Applied a second time now that the tabs exist, because the first call ran on a tab host with no
// tabs.
TabHostExtras.setTabTextColor(mostCurrent._tabhst_settings.getObject(),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._panelimportatabelle.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
// Places the panel at full width under the tab strip, replacing the placement from the line
// before. On an activity of 1280 by 800 pixels, both panels become x 0, y 72, 1280 wide and 800 -
// 72 = 728 high.
mostCurrent._panelimportatabelle.SetLayout((int) (0),(int) (72),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-72));
mostCurrent._panelconnessioni.SetLayout((int) (0),(int) (72),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-72));
// Each timer gets processBA as its target but is left disabled; the tab logic decides when it
// runs. The IsInitialized test skips initialization for a timer that already has a target.
if (mostCurrent._tmr_conn_agg.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._tmr_conn_agg.Initialize(processBA,"Tmr_Conn_Agg",(long) (5500));
mostCurrent._tmr_conn_agg.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._tmr_agg_sicndati.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._tmr_agg_sicndati.Initialize(processBA,"Tmr_Agg_SicnDati",(long) (15000));
mostCurrent._tmr_agg_sicndati.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._tabhst_settings.setCurrentTab((int) (2));
// Called directly so the shown tab is drawn and its timer started at creation time, not only when
// the user switches tabs later.
_tabhst_settings_tabchanged();
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
// Stops the presentation only if the second-display branch in activity_create initialized the
// helper.
if (mostCurrent._presentationhelper2.IsInitialized()) { 
mostCurrent._presentationhelper2.Pause();
 };
return "";
}
public static String _activity_resume() throws Exception{
// Registers this activity with httppost again, and resumes the presentation helper if it was
// initialized.
mostCurrent._httppost._activeactivity = getObject();
if (mostCurrent._presentationhelper2.IsInitialized()) { 
mostCurrent._presentationhelper2.Resume();
 };
return "";
}
/**
 * Starts a reachability check for one printer and returns at once. The label turns green or red
 * later, when the socket connection event arrives. Each call runs its own
 * ResumableSub_AggiornaStatoStp, so several printers are probed in parallel.
 */
public static void  _aggiornastatostp(anywheresoftware.b4a.objects.LabelWrapper _label,long _disp) throws Exception{
ResumableSub_AggiornaStatoStp rsub = new ResumableSub_AggiornaStatoStp(null,_label,_disp);
rsub.resume(processBA, null);
}
/**
 * Opens the contact page in a browser. If starting it throws, the exception is stored as the last
 * exception and logged, and nothing is shown to the user.
 */
public static String _btn_aprisito_click() throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(Phone.PhoneIntents.OpenBrowser("http://www.vendor.example/Contatti.html/")));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("421954566",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Builds the association QR dialog. The work runs in ResumableSub_Btn_Disp_Ass_Click because it
 * has to wait for the dialog's panel.
 */
public static void  _btn_disp_ass_click() throws Exception{
ResumableSub_Btn_Disp_Ass_Click rsub = new ResumableSub_Btn_Disp_Ass_Click(null);
rsub.resume(processBA, null);
}
/**
 * Empties both fidelity movement tables at once, with no confirmation and no company filter.
 */
public static String _btn_tec_svuotamovfid_click() throws Exception{
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Mov_Fidelity_Apg");
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Mov_Fidelity");
return "";
}
public static String _btn_torna_click() throws Exception{
// Closes the settings screen. onPause and onDestroy then do the usual activity_pause handling.
mostCurrent._activity.Finish();
return "";
}
/**
 * Toggles a kiosk between in service and out of service. The stored Interfaccia value decides the
 * direction: LOCK becomes empty (back in service), and anything else becomes LOCK. The new state
 * is written to Tab_DispositiviApp and to a status file for that kiosk, and the whole connections
 * panel is then redrawn.
 */
public static String _btn_totemfuso_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _my_button = null;
int _progressivo = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
boolean _lock = false;
String _intfc = "";
String _stato_uso = "";
_my_button = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The sender is the button created for that kiosk's row in _disegna_panelconnessioni, with the
// event prefix btn_totemFUso.
_my_button = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// the button's tag holds the kiosk's progressive number
_progressivo = (int)(BA.ObjectToNumber(_my_button.getTag()));
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT Interfaccia FROM Tab_DispositiviApp WHERE Tipo_Applicativo = 'KIOSK' AND IDPuntoVendita = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND Progressivo = "+BA.NumberToString(_progressivo)));
// _lock means the kiosk is locked after this click. It starts true, so a kiosk with no row, or
// with any Interfaccia other than LOCK, gets locked. Only a stored LOCK flips it to false and puts
// the kiosk back in service.
_lock = anywheresoftware.b4a.keywords.Common.True;
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
if (_rs.GetString("Interfaccia")!= null && _rs.GetString("Interfaccia").equals("LOCK")) { 
_lock = anywheresoftware.b4a.keywords.Common.False;
 };
 };
_rs.Close();
_intfc = "";
_stato_uso = "";
// The button text names the next action, so a kiosk just locked shows IMPOSTA IN SERVIZIO. This
// text is immediate feedback; the redraw below rebuilds the button from the updated table row.
if (_lock==anywheresoftware.b4a.keywords.Common.True) { 
((anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_my_button.getObject()))).setText(BA.ObjectToCharSequence("IMPOSTA IN SERVIZIO"));
_intfc = "LOCK";
_stato_uso = "LOCK";
 }else {
((anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_my_button.getObject()))).setText(BA.ObjectToCharSequence("IMPOSTA FUORI SERVIZIO"));
_stato_uso = "UNLOCK";
_intfc = "";
 };
// Only an existing row is updated. For a kiosk with no row in Tab_DispositiviApp the table stays
// as it is, while the file below still records the new state.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_DispositiviApp SET Interfaccia = '"+_intfc+"' WHERE Tipo_Applicativo = 'KIOSK' AND IDPuntoVendita = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND Progressivo = "+BA.NumberToString(_progressivo));
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._main._pathkiosk,BA.NumberToString(_progressivo));
// The state is also written as text to a file named <n>#STATO_USO# in folder <n> under _pathkiosk,
// which MakeDir creates first. For progressive 3, the file 3/3#STATO_USO# holds LOCK or UNLOCK and
// is replaced on each click.
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._pathkiosk+"/"+BA.NumberToString(_progressivo),BA.NumberToString(_progressivo)+"#STATO_USO#",_stato_uso);
// The redraw re-reads each kiosk's Interfaccia, so the button and its icon match the value just
// stored.
_disegna_panelconnessioni();
return "";
}
/**
 * Asks for confirmation in a modal dialog translated to the current language. Only the positive
 * button deletes all sales data.
 */
public static String _btneliminavendite_click() throws Exception{
int _ris = 0;
_ris = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._utils._traduciparole(mostCurrent.activityBA,BA.ObjectToString("Eliminare tutte le vendite?"),mostCurrent._main._linguamate)),BA.ObjectToCharSequence(mostCurrent._main._applicationname),BA.ObjectToString("SI"),mostCurrent._utils._traduciparole(mostCurrent.activityBA,BA.ObjectToString("ANNULLA"),mostCurrent._main._linguamate),BA.ObjectToString("NO"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ris==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
// Child tables are emptied before Vendite_Testa, the header table, so no detail row is left
// without its header at any step.
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM [Vendite_Pagamenti]");
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM [Vendite_Utenti] ");
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM [Vendite_det_MenuFissi]");
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM [Vendite_det]");
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM [Vendite_Testa] ");
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._utils._traduciparole(mostCurrent.activityBA,BA.ObjectToString("Vendite eliminate correttamente!"),mostCurrent._main._linguamate)),BA.ObjectToCharSequence("Ristoramix"),mostCurrent.activityBA);
 };
return "";
}
public com.ZenvoNor.Mate.apiutils _apiutils = null;
public com.ZenvoNor.Mate.dbutils _dbutils = null;
// Writes the active price list as a tab separated file, one product per row.
public static String  _btnexportsagraiol_click() throws Exception{
String _sql = "";
String _tab = "";
int _idlistino = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cres = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _sigla = "";
String _cuc1 = "";
String _cuc2 = "";
String _cuc3 = "";
String _cuc4 = "";
String _cuc5 = "";
String _cuc6 = "";
String _cuc7 = "";
String _singprod = "";
// Fields are separated by the tab character; rows are separated by character 10 followed by 13.
_tab = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)));
// _idlistinoattivo picks the source. 0 exports every Listino row of the company; any other value
// exports only the products listed for that price list.
_idlistino = (int) mostCurrent._main._idlistinoattivo;
// With no active list the printer join is INNER, so products without a row in
// Tab_Stampanti_Gestione are left out. With a list the printer join is LEFT, so SiglaEvasione can
// be null. Only ListiniPrezzi_Coda rows for that list with NonGestito = 0 are kept.
if (_idlistino==0) { 
_sql = "SELECT     Listino.Prodotto AS Prodotto,  Tab_Categorie_Descrizioni.Descrizione AS Cat,  Tab_Categorie_Gestione.Ordinamento AS OrdCat,  Listino.Prezzo AS Prezzo,  Listino.BarCode AS Barcode, Tab_Stampanti_Gestione.SiglaEvasione AS SiglaEvasione,  Listino.OpzStampaSingola AS OpzStampaSingola,  Tab_Categorie_Gestione.Evasione As VediQtaCucina FROM         ((Listino INNER JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab) INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat )  INNER JOIN Tab_Stampanti_Gestione ON Listino.ID_Stampante = Tab_Stampanti_Gestione.IDTab WHERE Listino.IDAzienda = "+mostCurrent._main._company_id;
 }else {
_sql = "SELECT     Listino.Prodotto AS Prodotto,  Tab_Categorie_Descrizioni.Descrizione AS Cat,  Tab_Categorie_Gestione.Ordinamento AS OrdCat,  Listino.Prezzo AS Prezzo,  Listino.BarCode AS Barcode, Tab_Stampanti_Gestione.SiglaEvasione AS SiglaEvasione,  Listino.OpzStampaSingola AS OpzStampaSingola,  Tab_Categorie_Gestione.Evasione As VediQtaCucina FROM         (((Listino INNER JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab) INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat ) LEFT JOIN Tab_Stampanti_Gestione ON Listino.ID_Stampante = Tab_Stampanti_Gestione.IDTab) LEFT JOIN ListiniPrezzi_Coda ON Listino.ID_Prodotto = ListiniPrezzi_Coda.IDProdotto WHERE Listino.IDAzienda = "+mostCurrent._main._company_id+" AND ListiniPrezzi_Coda.IDTab = "+BA.NumberToString(_idlistino)+" AND ListiniPrezzi_Coda.NonGestito = 0 ";
 };
_cres = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery(_sql)));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
{
final int limit33 = (int) (_cres.getRowCount()-1);
// Writes one output row per cursor row. An empty result leaves the builder empty, and an empty
// file is written.
for (int _i = 0 ; _i <= limit33; _i++) {
_cres.setPosition(_i);
_sigla = "";
// A null code becomes the empty string, which falls into the final else branch below.
if (_cres.GetString("SiglaEvasione")!= null) { 
_sigla = _cres.GetString("SiglaEvasione");};
// The code sets one of seven S/N flag columns: B sets the first, C the second, F the third, Z the
// fourth, P the fifth and R the sixth. Any other code sets the first six to N, and sets the
// seventh to A for code A or to N otherwise. For example, code Z gives N, N, N, S, N, N, N.
if ((_sigla).equals("B")) { 
_cuc1 = "S";
_cuc2 = "N";
_cuc3 = "N";
_cuc4 = "N";
_cuc5 = "N";
_cuc6 = "N";
_cuc7 = "N";
 }else if((_sigla).equals("C")) { 
_cuc1 = "N";
_cuc2 = "S";
_cuc3 = "N";
_cuc4 = "N";
_cuc5 = "N";
_cuc6 = "N";
_cuc7 = "N";
 }else if((_sigla).equals("F")) { 
_cuc1 = "N";
_cuc2 = "N";
_cuc3 = "S";
_cuc4 = "N";
_cuc5 = "N";
_cuc6 = "N";
_cuc7 = "N";
 }else if((_sigla).equals("P")) { 
_cuc1 = "N";
_cuc2 = "N";
_cuc3 = "N";
_cuc4 = "N";
_cuc5 = "S";
_cuc6 = "N";
_cuc7 = "N";
 }else if((_sigla).equals("Z")) { 
_cuc1 = "N";
_cuc2 = "N";
_cuc3 = "N";
_cuc4 = "S";
_cuc5 = "N";
_cuc6 = "N";
_cuc7 = "N";
 }else if((_sigla).equals("R")) { 
_cuc1 = "N";
_cuc2 = "N";
_cuc3 = "N";
_cuc4 = "N";
_cuc5 = "N";
_cuc6 = "S";
_cuc7 = "N";
 }else {
_cuc7 = "A";
if ((_sigla).equals("A")) { 
_cuc1 = "N";
_cuc2 = "N";
 }else {
_cuc1 = "N";
_cuc7 = "N";
_cuc2 = "N";
 };
_cuc3 = "N";
_cuc4 = "N";
_cuc5 = "N";
_cuc6 = "N";
 };
_singprod = "";
// OpzStampaSingola equal to 1 becomes S; any other value becomes N.
if ((_cres.GetString("OpzStampaSingola")).equals("1")) { 
_singprod = "S";}
else {
_singprod = "N";};
// rows after the first are preceded by a line break
if (_i!=0) { 
_sb.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))));
 };
// Carriage returns and line feeds are removed from the product name, so a multi-line name cannot
// split its row.
_sb.Append(_cres.GetString("Prodotto").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))),"").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),"")).Append(_tab);
_sb.Append(_cres.GetString("Cat")).Append(_tab);
_sb.Append(_cres.GetString("OrdCat")).Append(_tab);
// Fixed filler values: a dot in the fourth column and 0 in the sixth.
_sb.Append(".").Append(_tab);
_sb.Append(_cres.GetString("Prezzo")).Append(_tab);
_sb.Append("0").Append(_tab);
_sb.Append(_cres.GetString("Barcode")).Append(_tab);
// Five empty columns follow the barcode.
_sb.Append(_tab).Append(_tab).Append(_tab).Append(_tab).Append(_tab);
// Columns 13 to 26 are: the first three flags, a fixed N, the fourth flag, a fixed N, the
// single-print S/N, an empty field, the fifth flag, VediQtaCucina, two empty fields, then the
// sixth and seventh flags. Each of the 26 fields is followed by a tab, so every row ends with a
// tab.
_sb.Append(_cuc1).Append(_tab);
_sb.Append(_cuc2).Append(_tab);
_sb.Append(_cuc3).Append(_tab);
_sb.Append("N").Append(_tab);
_sb.Append(_cuc4).Append(_tab);
_sb.Append("N").Append(_tab);
_sb.Append(_singprod).Append(_tab);
_sb.Append("").Append(_tab);
_sb.Append(_cuc5).Append(_tab);
_sb.Append(_cres.GetString("VediQtaCucina")).Append(_tab);
_sb.Append("").Append(_tab);
_sb.Append("").Append(_tab);
_sb.Append(_cuc6).Append(_tab);
_sb.Append(_cuc7).Append(_tab);
 }
};
_cres.Close();
// Written into main_2's _dirsmb folder as ExportListino.csv, replacing any earlier file. Despite
// the name, the content is tab separated. No completion message is shown from here.
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._dirsmb,"ExportListino.csv",_sb.ToString());
return "";
}
public static String  _btnexportsagraiol_completed() throws Exception{
// Shows a translated, non-blocking confirmation message with the application name as its title.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._utils._traduciparole(mostCurrent.activityBA,"Export effettuato correttamente",mostCurrent._main._linguamate)),BA.ObjectToCharSequence(mostCurrent._main._applicationname),processBA);
return "";
}
/**
 * After confirmation, the import panel and the tab host are disabled, so the user cannot change
 * tab or press the import buttons while the partial import runs. The import enables both again
 * when it finishes.
 */
public static String  _btnimportadati_click() throws Exception{
int _alertid = 0;
// The cancel text is empty, so the dialog offers only Si and No, and only Si counts as positive.
_alertid = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._utils._traduciparole(mostCurrent.activityBA,"Desideri importare i dati da cloud?",mostCurrent._main._linguamate)),BA.ObjectToCharSequence(mostCurrent._main._applicationname),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_alertid == anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._dbutils._abilitapanel(mostCurrent.activityBA,mostCurrent._panelimportatabelle,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tabhst_settings.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_importa_tabelleparz_cloud();
}
return "";
}
public static void  _btninvialog_click() throws Exception{
ResumableSub_BtnInviaLog_Click rsub = new ResumableSub_BtnInviaLog_Click(null);
rsub.resume(processBA, null);
}
public static String  _btnreimportadati_click() throws Exception{
long _iddasinc = 0L;
String _stringacaso = "";
int _alertid = 0;
// Counts the local elements still waiting to be sent, so the warning below can say how many would
// be lost.
_iddasinc = mostCurrent._apiutils._elementidasincronizzare(mostCurrent.activityBA);
_stringacaso = "";
// warns that local changes not yet synchronized will be lost
if (_iddasinc>0) { 
// With 4 pending elements, the prompt gains a new line and the text saying 4 elements will be
// lost; with none, nothing is appended. The appended warning is not passed through the
// translation.
_stringacaso = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"Attenzione, "+BA.NumberToString(_iddasinc)+" elementi, inseriti o modificati nel backoffice locale, andranno persi.";};
_alertid = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._utils._traduciparole(mostCurrent.activityBA,"Desideri importare tutti i dati da cloud?",mostCurrent._main._linguamate)+_stringacaso),BA.ObjectToCharSequence(mostCurrent._main._applicationname),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_alertid == anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._dbutils._abilitapanel(mostCurrent.activityBA,mostCurrent._panelimportatabelle,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tabhst_settings.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Starts the full import, which fetches every table in its list and then runs the sync-service
// steps.
_importa_listino_cloud();
}
return "";
}
// Maps GetDayOfWeek (1 = Sunday ... 7 = Saturday) to a weekday index where Monday is 0.
public static int  _calcolagiornosettimanale() throws Exception{
// Sets the process-wide date format as a side effect; GetDayOfWeek does not depend on it.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// For example, on a Wednesday GetDayOfWeek returns 4 and the method returns 2. Sunday (1) becomes
// 6.
switch (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) {
case 1:
return (int) (6);
case 2:
return (int) (0);
case 3:
return (int) (1);
case 4:
return (int) (2);
case 5:
return (int) (3);
case 6:
return (int) (4);
case 7:
return (int) (5);
}
;
// Reached only for a value outside 1 to 7.
return 0;
}
// Returns the ID of the price list active now for this company and point of sale, 0 when none.
public static int  _calcolaidlistinoattivo() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crestdlista = null;
String _querylistino = "";
int _idtrovato = 0;
// Three sources are unioned: a specific date 'D' (Ordinamento 0), a weekday 'W' (1) and always 'A'
// (2). ORDER BY Ordinamento makes a date rule beat a weekday rule, and a weekday rule beat an
// always rule, and the first row wins. Rows with the same Ordinamento come back in no set order.
// A window within the day needs both bounds; one whose start is after its end runs over midnight
// and needs either.
_querylistino = " SELECT Gestione_Listini.IDListino AS ID, 1 AS Ordinamento   FROM Gestione_Listini INNER JOIN ListiniPrezzi_Testa ON Gestione_Listini.IDListino = ListiniPrezzi_Testa.ID WHERE     (Gestione_Listini.IDAzienda = "+mostCurrent._main._company_id+") AND (Gestione_Listini.IDPuntoVendita = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+") AND (Gestione_Listini.TipoIntervallo = 'W')  AND (Gestione_Listini.Valore = '"+BA.NumberToString(_calcolagiornosettimanale())+"') AND ('"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' >= REPLACE(Gestione_Listini.OraInizio,':','') AND ('"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','')  OR REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) OR '"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','') AND REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) AND ListiniPrezzi_Testa.Obsoleto = '0'  UNION  SELECT Gestione_Listini.IDListino AS ID, 0 AS Ordinamento  FROM Gestione_Listini INNER JOIN ListiniPrezzi_Testa ON Gestione_Listini.IDListino = ListiniPrezzi_Testa.ID WHERE (Gestione_Listini.IDAzienda = "+mostCurrent._main._company_id+") AND (Gestione_Listini.IDPuntoVendita = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+") AND (Gestione_Listini.TipoIntervallo = 'D')  AND (Gestione_Listini.Valore = '"+mostCurrent._utils._calcolagiornoannuale(mostCurrent.activityBA)+"') AND ('"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' >= REPLACE(Gestione_Listini.OraInizio,':','') AND ('"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','')  OR REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) OR '"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','') AND REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) AND ListiniPrezzi_Testa.Obsoleto = '0'  UNION  SELECT Gestione_Listini.IDListino AS ID, 2 AS Ordinamento FROM Gestione_Listini INNER JOIN ListiniPrezzi_Testa ON Gestione_Listini.IDListino = ListiniPrezzi_Testa.ID WHERE (Gestione_Listini.IDAzienda = "+mostCurrent._main._company_id+") AND (Gestione_Listini.IDPuntoVendita = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+") AND (Gestione_Listini.TipoIntervallo = 'A')  AND ListiniPrezzi_Testa.Obsoleto = '0' AND ('"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' >= REPLACE(Gestione_Listini.OraInizio,':','') AND ('"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','')  OR REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) OR '"+mostCurrent._utils._calcolaora(mostCurrent.activityBA).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','') AND REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) ORDER BY Ordinamento ";
// Worked example, with the current time and both bounds written as HH:mm and compared as digit
// strings. For a window from 22:00 to 02:00 at 01:30, 0130 >= 2200 fails, but 0130 <= 0200
// together with 2200 > 0200 holds, so the rule matches. For a window from 08:00 to 12:00 at 13:00,
// 1300 <= 1200 fails and the start is not above the end, so it does not match.
_crestdlista = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery(_querylistino)));
_idtrovato = (int) (0);
// Only the first row counts. An empty result leaves the ID at 0.
if (_crestdlista.getRowCount()!=0) { 
_crestdlista.setPosition((int) (0));
_idtrovato = _crestdlista.GetInt("ID");
 };
_crestdlista.Close();
return _idtrovato;
}
/**
 * Copies the files that sit directly in the source folder into the target folder, under the same
 * names. Subfolders and their contents are skipped, and an empty folder copies nothing.
 */
public static String  _copyfiles(String _sourcefolder,String _targetfolder) throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
String _currentfile = "";
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_sourcefolder);
{
final int limit3 = (int) (_files.getSize()-1);
for (int _i = 0 ; _i <= limit3; _i++) {
_currentfile = BA.ObjectToString(_files.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_sourcefolder,_currentfile)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_sourcefolder,_currentfile,_targetfolder,_currentfile);
 };
 }
};
return "";
}
/**
 * Two label styles for the pending-sync list. true gives the black, bold, size 20 section header;
 * false gives the grey, size 14 item row. Both are left aligned and centred vertically.
 */
public static String  _deflabelsinc(anywheresoftware.b4a.objects.LabelWrapper _lbl,boolean _abilita) throws Exception{
if (_abilita==anywheresoftware.b4a.keywords.Common.True) { 
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTextSize((float) (20));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 }else {
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl.setTextSize((float) (14));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
return "";
}
public LabelWrapper _lbl_conn_cam = null;
public LabelWrapper _lbl_conn_mis = null;
public LabelWrapper _lbl_conn_mis_nome = null;
public LabelWrapper _lbl_conn_mis_stato = null;
/**
 * Header of the printer column. _scr_conn_stp below it holds one row per printer of the company.
 */
public LabelWrapper _lbl_conn_stp = null;
/**
 * Scrolling list under _lbl_conn_cam, in this order: waiters, linked workstations, kiosks, menu
 * monitors, caller IDs, remote viewers, kitchen monitors and the weighing PC.
 */
public ScrollViewWrapper _scr_conn_cam = null;
public ScrollViewWrapper _scr_conn_stp = null;
public LabelWrapper _lbl_disp_ass = null;
public ButtonWrapper _btn_disp_ass = null;
public s_skt _s_skt = null;
/**
 * Rebuilds the connections tab from scratch. It places the fixed labels in three columns, then
 * refills the printer list from the database and the device list from the s_skt arrays. Each
 * status label starts grey, and its tag tells Tmr_Conn_Agg_Tick which device's state should colour
 * it. Called on tab change and after each kiosk toggle.
 */
public static String _disegna_panelconnessioni() throws Exception{
// Example at one pixel per dip on a 1280-pixel panel: rows are 50 high, margins are 100, and each
// column is (1280 - 4 x 100) / 3 = 293 pixels after truncation.
double rowHeight = Common.DipToCurrent(50);
double margin = Common.DipToCurrent(100);
double panelWidth = utility.mostCurrent._panelconnessioni.getWidth();
// three columns separated by four margins
double columnWidth = (panelWidth - margin * 4.0) / 3.0;
int marginInt = (int) margin;
int rowHeightInt = (int) rowHeight;
int columnWidthInt = (int) columnWidth;

// The association row sits 30 dips from the top. Its label is the column width less 70 dips, and
// the 100-dip button follows it directly.
utility.mostCurrent._lbl_disp_ass.SetLayout(marginInt, Common.DipToCurrent(30), (int) (columnWidth - Common.DipToCurrent(70)), rowHeightInt);
utility.mostCurrent._btn_disp_ass.SetLayout(utility.mostCurrent._lbl_disp_ass.getLeft() + utility.mostCurrent._lbl_disp_ass.getWidth(), Common.DipToCurrent(30), Common.DipToCurrent(100), Common.DipToCurrent(60));
// The cash-printer header sits 30 dips below the association row. The printer and device headers
// are placed at top 0 in the next two columns.
utility.mostCurrent._lbl_conn_mis.SetLayout(marginInt, utility.mostCurrent._lbl_disp_ass.getTop() + utility.mostCurrent._lbl_disp_ass.getHeight() + Common.DipToCurrent(30), columnWidthInt, rowHeightInt);
utility.mostCurrent._lbl_conn_stp.SetLayout((int) (utility.mostCurrent._lbl_conn_mis.getLeft() + utility.mostCurrent._lbl_conn_mis.getWidth() + margin), 0, columnWidthInt, rowHeightInt);
utility.mostCurrent._lbl_conn_cam.SetLayout((int) (utility.mostCurrent._lbl_conn_stp.getLeft() + utility.mostCurrent._lbl_conn_stp.getWidth() + margin), 0, columnWidthInt, rowHeightInt);
// Cash-printer row under its header. The name label is one row height narrower than the column,
// and the square status label fills the gap. With a 293 column and 50-pixel rows, the name is 243
// wide and the status sits at x = margin + 243.
utility.mostCurrent._lbl_conn_mis_nome.SetLayout(utility.mostCurrent._lbl_conn_mis.getLeft(), utility.mostCurrent._lbl_conn_mis.getTop() + utility.mostCurrent._lbl_conn_mis.getHeight(), utility.mostCurrent._lbl_conn_mis.getWidth() - utility.mostCurrent._lbl_conn_mis.getHeight(), utility.mostCurrent._lbl_conn_mis.getHeight());
utility.mostCurrent._lbl_conn_mis_stato.SetLayout(utility.mostCurrent._lbl_conn_mis_nome.getLeft() + utility.mostCurrent._lbl_conn_mis_nome.getWidth(), utility.mostCurrent._lbl_conn_mis_nome.getTop(), utility.mostCurrent._lbl_conn_mis_nome.getHeight(), utility.mostCurrent._lbl_conn_mis_nome.getHeight());
utility.mostCurrent._lbl_conn_mis_nome.setTextSize(16.0F);
utility.mostCurrent._lbl_conn_mis_stato.setTextSize(16.0F);
utility.mostCurrent._lbl_conn_mis_nome.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.LEFT));
utility.mostCurrent._lbl_conn_mis_stato.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.CENTER_HORIZONTAL));
// Each list starts under its header and is as tall as the panel less one row, so with the header
// at 0 it reaches the bottom of the panel.
utility.mostCurrent._scr_conn_stp.SetLayout(utility.mostCurrent._lbl_conn_stp.getLeft(), utility.mostCurrent._lbl_conn_stp.getTop() + utility.mostCurrent._lbl_conn_stp.getHeight(), utility.mostCurrent._lbl_conn_stp.getWidth(), (int) (utility.mostCurrent._panelconnessioni.getHeight() - rowHeight));
utility.mostCurrent._scr_conn_cam.SetLayout(utility.mostCurrent._lbl_conn_cam.getLeft(), utility.mostCurrent._lbl_conn_cam.getTop() + utility.mostCurrent._lbl_conn_cam.getHeight(), utility.mostCurrent._lbl_conn_cam.getWidth(), (int) (utility.mostCurrent._panelconnessioni.getHeight() - rowHeight));
// Started on every redraw; switching to the import tab stops it.
utility.mostCurrent._tmr_conn_agg.setEnabled(true);

// printers of the current company
String query = "SELECT Tab_Stampanti_Descrizioni.Descrizione, Tab_Stampanti_Gestione.IndirizzoIp, Tab_Stampanti.ID FROM (Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab) INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti_Descrizioni.IDTab = Tab_Stampanti_Gestione.IDTab WHERE Tab_Stampanti.IDAzienda = " + main_2._company_id;
// The list is rebuilt: old rows are removed, and the inner panel is made rows x row height tall so
// every row can scroll into view. For example, 6 printers give 300 pixels.
SQL.CursorWrapper printers = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(query));
utility.mostCurrent._scr_conn_stp.getPanel().RemoveAllViews();
utility.mostCurrent._scr_conn_stp.getPanel().setHeight((int) (printers.getRowCount() * rowHeight));
int lastPrinter = printers.getRowCount() - 1;
for (int row = 0; row <= lastPrinter; row++) {
printers.setPosition(row);
LabelWrapper descriptionLabel = new LabelWrapper();
LabelWrapper statusLabel = new LabelWrapper();
descriptionLabel.Initialize(utility.mostCurrent.activityBA, "");
statusLabel.Initialize(utility.mostCurrent.activityBA, "");
descriptionLabel.setTextColor(Colors.Black);
// The row text is the description followed by the IP in brackets.
descriptionLabel.setText(BA.ObjectToCharSequence(printers.GetString("Descrizione") + " (" + printers.GetString("IndirizzoIp") + ")"));
// An icon-font glyph, drawn grey until the next status check colours it.
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(Colors.Gray);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.LEFT));
statusLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.CENTER_HORIZONTAL));
// Tags drive the refresh. The description's empty string is skipped. The status label carries the
// printer ID as a String, which the tick parses as a long and passes to AggiornaStatoStp.
descriptionLabel.setTag("");
statusLabel.setTag(printers.GetString("ID"));
int top = (int) (row * rowHeight);
// The description fills the row less one row height, and the status square is placed right after
// it.
utility.mostCurrent._scr_conn_stp.getPanel().AddView((View) descriptionLabel.getObject(), 0, top, (int) (utility.mostCurrent._scr_conn_stp.getWidth() - rowHeight), rowHeightInt);
utility.mostCurrent._scr_conn_stp.getPanel().AddView((View) statusLabel.getObject(), descriptionLabel.getLeft() + descriptionLabel.getWidth(), top, rowHeightInt, rowHeightInt);
}
printers.Close();

// one extra row for the weighing PC
int scaleRow = main_2._modbilance ? 1 : 0;
// The device list is rebuilt the same way. scaleRow reserves one row for the weighing PC whenever
// the scale module is on.
utility.mostCurrent._scr_conn_cam.getPanel().RemoveAllViews();
// Example: 2 waiters, 1 linked workstation, 3 kiosks, no other devices and the scale module on
// give 2 + 1 + 3 + 1 = 7 rows, which is 350 pixels at 50 per row.
utility.mostCurrent._scr_conn_cam.getPanel().setHeight((int) ((s_skt._cameriere.length + s_skt._slave.length + s_skt._kiosk.length + s_skt._mmenu.length + s_skt._callerid.length + s_skt._remoteviewer.length + s_skt._kitchenmon.length + scaleRow) * rowHeight));

// waiters
int lastWaiter = s_skt._cameriere.length - 1;
for (int index = 0; index <= lastWaiter; index++) {
LabelWrapper descriptionLabel = new LabelWrapper();
LabelWrapper statusLabel = new LabelWrapper();
descriptionLabel.Initialize(utility.mostCurrent.activityBA, "");
statusLabel.Initialize(utility.mostCurrent.activityBA, "");
descriptionLabel.setTextColor(Colors.Black);
// The row shows the device's own progressive number, while the tag stores its position in the
// array.
descriptionLabel.setText(BA.ObjectToCharSequence("CAMERIERE " + BA.NumberToString(s_skt._cameriere[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(Colors.Gray);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.LEFT));
statusLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.CENTER_HORIZONTAL));
// The tag is {kind, array index}. The tick maps C to s_skt._cameriere and reads _connected at that
// index.
String[] tag = new String[]{"C", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Waiters take rows 0 onwards. Every later group starts after the sum of the sizes of the groups
// before it.
int top = (int) (index * rowHeight);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) descriptionLabel.getObject(), 0, top, (int) (utility.mostCurrent._scr_conn_cam.getWidth() - rowHeight), rowHeightInt);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) statusLabel.getObject(), descriptionLabel.getLeft() + descriptionLabel.getWidth(), top, rowHeightInt, rowHeightInt);
}

// connected workstations
int lastSlave = s_skt._slave.length - 1;
for (int index = 0; index <= lastSlave; index++) {
LabelWrapper descriptionLabel = new LabelWrapper();
LabelWrapper statusLabel = new LabelWrapper();
descriptionLabel.Initialize(utility.mostCurrent.activityBA, "");
statusLabel.Initialize(utility.mostCurrent.activityBA, "");
descriptionLabel.setTextColor(Colors.Black);
descriptionLabel.setText(BA.ObjectToCharSequence("POSTAZIONE COLLEGATA " + BA.NumberToString(s_skt._slave[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(Colors.Gray);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.LEFT));
statusLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.CENTER_HORIZONTAL));
String[] tag = new String[]{"S", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Linked workstations start after the waiters, at row cameriere.length + index.
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) descriptionLabel.getObject(), 0, (int) ((s_skt._cameriere.length + index) * rowHeight), (int) (utility.mostCurrent._scr_conn_cam.getWidth() - rowHeight), rowHeightInt);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) statusLabel.getObject(), descriptionLabel.getLeft() + descriptionLabel.getWidth(), (int) ((s_skt._cameriere.length + index) * rowHeight), rowHeightInt, rowHeightInt);
}

// kiosks, with an out-of-service toggle
int lastKiosk = s_skt._kiosk.length - 1;
for (int index = 0; index <= lastKiosk; index++) {
LabelWrapper descriptionLabel = new LabelWrapper();
LabelWrapper statusLabel = new LabelWrapper();
ButtonWrapper serviceButton = new ButtonWrapper();
LabelWrapper serviceIcon = new LabelWrapper();
descriptionLabel.Initialize(utility.mostCurrent.activityBA, "");
statusLabel.Initialize(utility.mostCurrent.activityBA, "");
// The event prefix btn_totemFUso routes clicks to _btn_totemfuso_click. The tag set below holds
// the kiosk's progressive number as text.
serviceButton.Initialize(utility.mostCurrent.activityBA, "btn_totemFUso");
serviceIcon.Initialize(utility.mostCurrent.activityBA, "");
descriptionLabel.setTextColor(Colors.Black);
descriptionLabel.setText(BA.ObjectToCharSequence("CHIOSCO " + BA.NumberToString(s_skt._kiosk[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(Colors.Gray);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
serviceIcon.setPadding(new int[]{0, 0, 0, 0});
serviceIcon.setTypeface(TypefaceWrapper.getMATERIALICONS());
// The default text and glyph describe a kiosk in service. Both are switched just below when the
// stored Interfaccia is LOCK.
serviceIcon.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57399))));
serviceIcon.setGravity(Bit.Or(Common.Gravity.CENTER_HORIZONTAL, Common.Gravity.CENTER_VERTICAL));
serviceIcon.setPadding(new int[]{0, 0, 0, 0});
serviceIcon.setTextSize(26.0F);
serviceButton.setText(BA.ObjectToCharSequence("IMPOSTA FUORI SERVIZIO"));
serviceButton.setTextSize(10.0F);
serviceButton.setTag(BA.NumberToString(s_skt._kiosk[index]._progressivo));
// One query per kiosk, for the row with this point of sale and this progressive number.
SQL.CursorWrapper kioskState = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Interfaccia FROM Tab_DispositiviApp WHERE Tipo_Applicativo = 'KIOSK' AND IDPuntoVendita = " + BA.NumberToString(main_2._idpuntovendita) + " AND Progressivo = " + BA.NumberToString(s_skt._kiosk[index]._progressivo)));
if (kioskState.getRowCount() != 0) {
kioskState.setPosition(0);
// a locked kiosk is currently out of service
if (kioskState.GetString("Interfaccia") != null && kioskState.GetString("Interfaccia").equals("LOCK")) {
serviceButton.setText(BA.ObjectToCharSequence("IMPOSTA IN SERVIZIO"));
serviceIcon.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57396))));
}
}
kioskState.Close();
descriptionLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.LEFT));
statusLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.CENTER_HORIZONTAL));
String[] tag = new String[]{"K", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Kiosk rows follow the waiters and workstations, and are laid out from the right. The status
// square takes the last row height, the icon the one before, and a button two rows wide comes
// before that; the description fills the rest. With a width of 293 and 50-pixel rows: description
// 0 to 93, button 93 to 193, icon 193 to 243, status 243 to 293.
int top = (int) ((s_skt._cameriere.length + index + s_skt._slave.length) * rowHeight);
// Both are distances from the right edge: four row heights and two row heights.
double buttonLeft = rowHeight * 4.0;
double iconLeft = 2.0 * rowHeight;
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) descriptionLabel.getObject(), 0, top, (int) (utility.mostCurrent._scr_conn_cam.getWidth() - buttonLeft), rowHeightInt);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) serviceButton.getObject(), (int) (utility.mostCurrent._scr_conn_cam.getWidth() - buttonLeft), top, (int) iconLeft, rowHeightInt);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) serviceIcon.getObject(), (int) (utility.mostCurrent._scr_conn_cam.getWidth() - iconLeft), top, rowHeightInt, rowHeightInt);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) statusLabel.getObject(), (int) (utility.mostCurrent._scr_conn_cam.getWidth() - 1.0 * rowHeight), top, rowHeightInt, rowHeightInt);
}

// menu monitors
int lastMenuMonitor = s_skt._mmenu.length - 1;
for (int index = 0; index <= lastMenuMonitor; index++) {
LabelWrapper descriptionLabel = new LabelWrapper();
LabelWrapper statusLabel = new LabelWrapper();
descriptionLabel.Initialize(utility.mostCurrent.activityBA, "");
statusLabel.Initialize(utility.mostCurrent.activityBA, "");
descriptionLabel.setTextColor(Colors.Black);
descriptionLabel.setText(BA.ObjectToCharSequence("MONITOR MEN\u00d9 " + BA.NumberToString(s_skt._mmenu[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(Colors.Gray);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.LEFT));
statusLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.CENTER_HORIZONTAL));
String[] tag = new String[]{"M", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Menu monitors start after the waiters, workstations and kiosks.
int top = (int) ((s_skt._cameriere.length + index + s_skt._slave.length + s_skt._kiosk.length) * rowHeight);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) descriptionLabel.getObject(), 0, top, (int) (utility.mostCurrent._scr_conn_cam.getWidth() - rowHeight), rowHeightInt);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) statusLabel.getObject(), descriptionLabel.getLeft() + descriptionLabel.getWidth(), top, rowHeightInt, rowHeightInt);
}

// caller ids
int lastCallerId = s_skt._callerid.length - 1;
for (int index = 0; index <= lastCallerId; index++) {
LabelWrapper descriptionLabel = new LabelWrapper();
LabelWrapper statusLabel = new LabelWrapper();
descriptionLabel.Initialize(utility.mostCurrent.activityBA, "");
statusLabel.Initialize(utility.mostCurrent.activityBA, "");
descriptionLabel.setTextColor(Colors.Black);
descriptionLabel.setText(BA.ObjectToCharSequence("CALLERID " + BA.NumberToString(s_skt._callerid[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(Colors.Gray);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.LEFT));
statusLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.CENTER_HORIZONTAL));
String[] tag = new String[]{"CID", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Caller IDs start after the menu monitors.
int top = (int) ((s_skt._cameriere.length + index + s_skt._slave.length + s_skt._kiosk.length + s_skt._mmenu.length) * rowHeight);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) descriptionLabel.getObject(), 0, top, (int) (utility.mostCurrent._scr_conn_cam.getWidth() - rowHeight), rowHeightInt);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) statusLabel.getObject(), descriptionLabel.getLeft() + descriptionLabel.getWidth(), top, rowHeightInt, rowHeightInt);
}

// remote viewers
int lastRemoteViewer = s_skt._remoteviewer.length - 1;
for (int index = 0; index <= lastRemoteViewer; index++) {
LabelWrapper descriptionLabel = new LabelWrapper();
LabelWrapper statusLabel = new LabelWrapper();
descriptionLabel.Initialize(utility.mostCurrent.activityBA, "");
statusLabel.Initialize(utility.mostCurrent.activityBA, "");
descriptionLabel.setTextColor(Colors.Black);
descriptionLabel.setText(BA.ObjectToCharSequence("REMOTE VIEWER " + BA.NumberToString(s_skt._remoteviewer[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(Colors.Gray);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.LEFT));
statusLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.CENTER_HORIZONTAL));
String[] tag = new String[]{"REVI", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Remote viewers start after the caller IDs.
int top = (int) ((s_skt._cameriere.length + index + s_skt._slave.length + s_skt._kiosk.length + s_skt._mmenu.length + s_skt._callerid.length) * rowHeight);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) descriptionLabel.getObject(), 0, top, (int) (utility.mostCurrent._scr_conn_cam.getWidth() - rowHeight), rowHeightInt);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) statusLabel.getObject(), descriptionLabel.getLeft() + descriptionLabel.getWidth(), top, rowHeightInt, rowHeightInt);
}

// kitchen monitors
int lastKitchenMonitor = s_skt._kitchenmon.length - 1;
for (int index = 0; index <= lastKitchenMonitor; index++) {
LabelWrapper descriptionLabel = new LabelWrapper();
LabelWrapper statusLabel = new LabelWrapper();
descriptionLabel.Initialize(utility.mostCurrent.activityBA, "");
statusLabel.Initialize(utility.mostCurrent.activityBA, "");
descriptionLabel.setTextColor(Colors.Black);
descriptionLabel.setText(BA.ObjectToCharSequence("KITCHEN MONITOR " + BA.NumberToString(s_skt._kitchenmon[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(Colors.Gray);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.LEFT));
statusLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.CENTER_HORIZONTAL));
String[] tag = new String[]{"KITMON", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Kitchen monitors start after the remote viewers.
int top = (int) ((s_skt._cameriere.length + index + s_skt._slave.length + s_skt._kiosk.length + s_skt._mmenu.length + s_skt._callerid.length + s_skt._remoteviewer.length) * rowHeight);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) descriptionLabel.getObject(), 0, top, (int) (utility.mostCurrent._scr_conn_cam.getWidth() - rowHeight), rowHeightInt);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) statusLabel.getObject(), descriptionLabel.getLeft() + descriptionLabel.getWidth(), top, rowHeightInt, rowHeightInt);
}

// weighing PC
if (main_2._modbilance) {
// The row needs a non-blank weighing path. Its tag {PESATE, 1} makes the tick test the path
// through SMB instead of reading a socket.
if (!main_2._path_wscale.trim().equals("")) {
LabelWrapper descriptionLabel = new LabelWrapper();
LabelWrapper statusLabel = new LabelWrapper();
descriptionLabel.Initialize(utility.mostCurrent.activityBA, "");
statusLabel.Initialize(utility.mostCurrent.activityBA, "");
descriptionLabel.setTextColor(Colors.Black);
// Two lines: the interface name in quotes, then characters 10 and 13, then the path.
descriptionLabel.setText(BA.ObjectToCharSequence("PC PESATE '" + main_2._interf_wscale + "'" + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(13)) + main_2._path_wscale));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(Colors.Gray);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.LEFT));
statusLabel.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL, Common.Gravity.CENTER_HORIZONTAL));
String[] tag = new String[]{"PESATE", "1"};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// The last row, after every device group.
int top = (int) ((s_skt._cameriere.length + s_skt._slave.length + s_skt._kiosk.length + s_skt._mmenu.length + s_skt._callerid.length + s_skt._remoteviewer.length + s_skt._kitchenmon.length) * rowHeight);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) descriptionLabel.getObject(), 0, top, (int) (utility.mostCurrent._scr_conn_cam.getWidth() - rowHeight), rowHeightInt);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) statusLabel.getObject(), descriptionLabel.getLeft() + descriptionLabel.getWidth(), top, rowHeightInt, rowHeightInt);
}
}
printers.Close();
return "";
}
	/**
	 * Counters for the table-by-table flow in _jobdone. _progressivotabelle numbers the table
	 * being handled, and _progresstables counts responses for the bar, which is scaled to 54. Both
	 * are reset in _process_globals.
	 */
	public static int _progressivotabelle;
	public static int _progresstables;
	public ProgressBarWrapper _progressbar1 = null;
	public ProgressBarWrapper _progressbar2 = null;
    /**
     * Tints the background of a view with the given colour, such as the underline of an edit text.
     * The call goes through JavaObject to the public instance method
     * inline_View_ChangeUnderlineColor below, which is looked up by name, so that method's name
     * and parameter types must stay as they are.
     */
    public static String _edittext_changeunderlinecolor(ConcreteViewWrapper view, int color) throws Exception {
        JavaObject context = new JavaObject();
        context.InitializeContext(processBA);
        context.RunMethod("inline_View_ChangeUnderlineColor", new Object[]{view.getObject(), color});
        return "";
    }
    /**
     * Logs upload progress in rounded kilobytes of 1000 bytes. 2560 of 10000 bytes gives "Uploaded
     * 3KB out of 10KB"; with a total of 0 or less, only the uploaded part is logged.
     */
    public static String _ftp_uploadprogress(String serverPath, long totalUploaded, long total) throws Exception {
        String message = "Uploaded " + BA.NumberToString(Common.Round((double) totalUploaded / 1000.0)) + "KB";
        if (total > 0L) {
            message = message + " out of " + BA.NumberToString(Common.Round((double) total / 1000.0)) + "KB";
        }
        Common.LogImpl("422806532", message, 0);
        return "";
    }
    /**
     * Returns processBA through reflection. The class's string form is "class
     * com.ZenvoNor.Mate.utility", and dropping its first six characters leaves the name that
     * InitializeStatic needs.
     */
    public static JavaObject _getba() throws Exception {
        JavaObject staticClass = new JavaObject();
        // strips the leading "class " from the class description
        staticClass.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
        return staticClass.GetFieldJO("processBA");
    }
    public static JavaObject _getcontext() throws Exception {
        // Returns the context field of processBA; onCreate built processBA from the application
        // context.
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba().GetField("context"));
    }
    /**
     * Creates fresh, uninitialized wrappers for this instance's views, timers and presentation
     * objects. It runs before activity_create, whose LoadLayout then binds them to the views of
     * the layout. Fields not set here keep their current values.
     */
    public static String _globals() throws Exception {
        mostCurrent._singlelinelayout = new PanelWrapper();
        mostCurrent._btn_aprisito = new LabelWrapper();
        mostCurrent._btnimportadati = new ButtonWrapper();
        mostCurrent._lbl_conn_cam = new LabelWrapper();
        mostCurrent._lbl_conn_mis = new LabelWrapper();
        mostCurrent._lbl_conn_mis_nome = new LabelWrapper();
        mostCurrent._lbl_conn_mis_stato = new LabelWrapper();
        mostCurrent._lbl_conn_stp = new LabelWrapper();
        mostCurrent._panelconnessioni = new PanelWrapper();
        mostCurrent._panelimportatabelle = new PanelWrapper();
        mostCurrent._progressbar1 = new ProgressBarWrapper();
        mostCurrent._progressbar2 = new ProgressBarWrapper();
        mostCurrent._scr_conn_cam = new ScrollViewWrapper();
        mostCurrent._scr_conn_stp = new ScrollViewWrapper();
        mostCurrent._tabhst_settings = new TabHostWrapper();
        mostCurrent._tmr_conn_agg = new Timer();
        mostCurrent._btnexportsagraiol = new ButtonWrapper();
        mostCurrent._btnreimportadati = new ButtonWrapper();
        mostCurrent._basicpresentation2 = new BasicPresentation();
        mostCurrent._presentationhelper2 = new PresentationHelper();
        mostCurrent._presentationhelper_displaysize = new Point();
        mostCurrent._tmr_agg_sicndati = new Timer();
        mostCurrent._btninvialog = new ButtonWrapper();
        mostCurrent._scrolldasincronizzare = new ScrollViewWrapper();
        mostCurrent._lbl_disp_ass = new LabelWrapper();
        mostCurrent._btn_disp_ass = new ButtonWrapper();
        return "";
    }
    public static void _importa_listino_cloud() throws Exception {
        // Each call starts a new state machine from state 0, which returns at its first wait.
        new ResumableSub_Importa_Listino_Cloud(null).resume(processBA, null);
    }
    public static void _importa_tabelleparz_cloud() throws Exception {
        // Starts the partial import the same way.
        new ResumableSub_Importa_TabelleParz_Cloud(null).resume(processBA, null);
    }
    /**
     * Handles finished HTTP jobs whose names carry a kind prefix. Kind 0 continues the
     * table-by-table import, counting each response towards a bar scaled to 54 and starting the
     * next import run. Kind POOL sends the next queued non-query. Jobs of any other kind are only
     * released.
     */
    public static String _jobdone(httpjob job) throws Exception {
        // job names have the form "<kind>#<table>"
        String kind = job._jobname.substring(0, job._jobname.indexOf("#"));
        // The prefix and the # are cut off, leaving the table name in the job: 0#Tab_Lingue gives
        // kind 0 and name Tab_Lingue. A name without # makes substring throw, because indexOf
        // returns -1.
        job._jobname = job._jobname.substring(job._jobname.indexOf("#") + 1, job._jobname.length());
        if (kind.equals("0")) {
            if (job._success) {
                JSONParser parser = new JSONParser();
                String response = job._getstring();
                // An empty array from the cloud empties the local table, except when the
                // incremented counter equals 13. The next run then starts without parsing
                // anything.
                if (response.equals("[]")) {
                    _progresstables++;
                    // Scaled to 54 responses: after 27 responses the bar shows 27 x 100 / 54 = 50.
                    mostCurrent._progressbar1.setProgress((int) ((double) (_progresstables * 100) / 54.0));
                    _progressivotabelle++;
                    if (_progressivotabelle != 13) {
                        main_2._ssql.ExecNonQuery("DELETE FROM " + job._jobname);
                    }
                    _importa_listino_cloud();
                    job._release();
                    return "";
                }
                // A blank body keeps the local data, shows which table was skipped, and moves on.
                if (response.trim().equals("")) {
                    _progresstables++;
                    Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(mostCurrent.activityBA,
                            "Non ho importato ", main_2._linguamate) + "\"" + job._jobname + "\""), true);
                    mostCurrent._progressbar1.setProgress((int) ((double) (_progresstables * 100) / 54.0));
                    _progressivotabelle++;
                    _importa_listino_cloud();
                    job._release();
                    return "";
                }
                // wraps the returned array in an object keyed by the table name
                Map map = new Map();
                try {
                    // For example, table Tab_Lingue with the body [{"ID":1}] is parsed as {
                    // "Tab_Lingue": [{"ID":1}] } plus a line break. A parse or import error shows
                    // a toast, and the flow continues.
                    parser.Initialize("{  \"" + job._jobname + "\": " + response + BA.ObjectToString(Common.Chr(10)) + " }");
                    map = parser.NextObject();
                    // DoEvents lets the UI redraw between the parse and the import.
                    Common.DoEvents();
                    dbutils._importjson(mostCurrent.activityBA, job._jobname, map, main_2._ssql);
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(mostCurrent.activityBA,
                            "Errore formato json ", main_2._linguamate) + job._jobname), false);
                }
                Common.DoEvents();
                _progresstables++;
                mostCurrent._progressbar1.setProgress((int) ((double) (_progresstables * 100) / 54.0));
                // When the counter is 27, every Anagrafica_EntitaContabili row is marked A.
                // _mostraelementidasinc lists only N and M rows, so it no longer counts them as
                // pending.
                if (_progressivotabelle == 27) {
                    main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Modificato = 'A'");
                }
            } else {
                // A failed job still counts towards progress; nothing is imported or deleted.
                _progresstables++;
                mostCurrent._progressbar1.setProgress((int) ((double) (_progresstables * 100) / 54.0));
            }
            // The flow ends when the counter is below 1 or has reached 54. The panel and the tab
            // host are enabled again, the second bar is hidden, and the user PINs are refreshed.
            if (_progressivotabelle < 1 || _progressivotabelle >= 54) {
                // all tables processed
                dbutils._abilitapanel(mostCurrent.activityBA, mostCurrent._panelimportatabelle, true);
                mostCurrent._tabhst_settings.setEnabled(true);
                mostCurrent._progressbar2.setVisible(false);
                Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(mostCurrent.activityBA,
                        "Dispositivo sincronizzato", main_2._linguamate)), true);
                // Each user's PIN becomes the Tab_Parametri Descrizione whose Riga equals the
                // user's ID, under ini ASPXPO. A user with no such row gets NULL from the
                // subquery.
                main_2._ssql.ExecNonQuery("UPDATE Archivio_Utenti SET PIN = (SELECT Tab_Parametri.Descrizione FROM Tab_Parametri WHERE Tab_Parametri.Riga = ID AND ini = 'ASPXPO')");
                job._release();
                return "";
            }
            // Otherwise the counter moves on and a new import run starts.
            _progressivotabelle++;
            _importa_listino_cloud();
        } else if (kind.equals("POOL")) {
            Common.DoEvents();
            // drops the first queued query and sends the next one
            int last = httppost._nonqry_pool.length - 2;
            // The finished head is dropped, whatever the job's outcome, by shifting each entry
            // left and shrinking the array by one. [a, b, c] becomes [b, c, c], then [b, c], and b
            // is posted next. A pool of one entry becomes empty, which ends the chain.
            for (int index = 0; index <= last; index++) {
                httppost._nonqry_pool[index] = httppost._nonqry_pool[index + 1];
            }
            httppost._nonqry_pool = utils._redimarray_string(mostCurrent.activityBA, httppost._nonqry_pool.length - 1, httppost._nonqry_pool);
            if (httppost._nonqry_pool.length > 0) {
                // The POOL# prefix brings this job back to the same branch when it finishes.
                String jobName = "POOL#NONQRY" + BA.NumberToString(httppost._indexqfs);
                String url = "http://" + main_2._percorsoftp + "/index" + main_2._page_name;
                httppost._post(mostCurrent.activityBA, jobName, url, httppost._nonqry_pool[0]);
            }
        }
        // Releases every job that did not return earlier.
        job._release();
        return "";
    }
	public ScrollViewWrapper _scrolldasincronizzare = null;
	public syncservice _syncservice = null;
/**
 * Rebuilds the pending-sync list shown on the import tab. It adds three status lines, then for
 * each group a bold header and, if there are any, one grey row per pending element. _i is the
 * running y offset; headers are 40 dips and rows 25 dips, and the panel height is set to the final
 * offset.
 */
public static String _mostraelementidasinc() throws Exception{
utility.mostCurrent._scrolldasincronizzare.getPanel().RemoveAllViews();
LabelWrapper _alone = new LabelWrapper();
LabelWrapper _vendite = new LabelWrapper();
LabelWrapper _servizi = new LabelWrapper();
LabelWrapper _listino = new LabelWrapper();
LabelWrapper _categorie = new LabelWrapper();
LabelWrapper _sottocategorie = new LabelWrapper();
LabelWrapper _ingredienti = new LabelWrapper();
LabelWrapper _stampanti = new LabelWrapper();
LabelWrapper _tipiva = new LabelWrapper();
LabelWrapper _multigusto = new LabelWrapper();
LabelWrapper _unitadimisura = new LabelWrapper();
LabelWrapper _anagrafiche = new LabelWrapper();
LabelWrapper _movimenti = new LabelWrapper();
int _lheight = Common.DipToCurrent(40);
_alone.Initialize(mostCurrent.activityBA,"");
_vendite.Initialize(mostCurrent.activityBA,"");
_servizi.Initialize(mostCurrent.activityBA,"");
_listino.Initialize(mostCurrent.activityBA,"");
_categorie.Initialize(mostCurrent.activityBA,"");
_sottocategorie.Initialize(mostCurrent.activityBA,"");
_ingredienti.Initialize(mostCurrent.activityBA,"");
_stampanti.Initialize(mostCurrent.activityBA,"");
_tipiva.Initialize(mostCurrent.activityBA,"");
_multigusto.Initialize(mostCurrent.activityBA,"");
_unitadimisura.Initialize(mostCurrent.activityBA,"");
_anagrafiche.Initialize(mostCurrent.activityBA,"");
_movimenti.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_alone,true);
_deflabelsinc(_vendite,true);
_deflabelsinc(_servizi,true);
_deflabelsinc(_listino,true);
_deflabelsinc(_categorie,true);
_deflabelsinc(_sottocategorie,true);
_deflabelsinc(_ingredienti,true);
_deflabelsinc(_stampanti,true);
_deflabelsinc(_tipiva,true);
_deflabelsinc(_multigusto,true);
_deflabelsinc(_unitadimisura,true);
_deflabelsinc(_anagrafiche,true);
_deflabelsinc(_movimenti,true);
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_alone.getObject(),0,0,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
// Example at one pixel per dip with nothing pending: the status lines sit at 0, 40 and 80, the
// divider and the first header at 120, and the ten group headers at 120 to 480 in steps of 40. The
// panel ends 520 high.
int _i = _lheight;
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_vendite.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_servizi.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// The two service flags only choose the wording of the first two status lines.
if (main_2._servizio1) { 
_alone.setText(BA.ObjectToCharSequence("Sincronizzazione articoli e tabelle attiva"));
 }else {
_alone.setText(BA.ObjectToCharSequence("Sincronizzazione articoli e tabelle non attiva"));
 };
if (main_2._servizio2) { 
_vendite.setText(BA.ObjectToCharSequence("Sincronizzazione vendite e movimenti attiva"));
 }else {
_vendite.setText(BA.ObjectToCharSequence("Sincronizzazione vendite e movimenti non attiva"));
 };
// Services count as active only if the sync service is running and all four timers report true
if (!Common.IsPaused(processBA,syncservice.getObject()) && BA.ObjectToBoolean(Common.CallSubNew(processBA,syncservice.getObject(),"ChechTimer1")) && BA.ObjectToBoolean(Common.CallSubNew(processBA,syncservice.getObject(),"ChechTimer2")) && BA.ObjectToBoolean(Common.CallSubNew(processBA,syncservice.getObject(),"ChechTimer3")) && BA.ObjectToBoolean(Common.CallSubNew(processBA,syncservice.getObject(),"ChechTimer4"))) { 
_servizi.setText(BA.ObjectToCharSequence("Servizi attivi"));
 }else {
_servizi.setText(BA.ObjectToCharSequence("I servizi sono in pausa, se il problema persiste riavviare l'app"));
 };
PanelWrapper _divview = new PanelWrapper();
_divview.Initialize(mostCurrent.activityBA,"divView");
_divview.setColor(Colors.Black);
// The divider is drawn at the same offset as the next label
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_divview.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(1));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_listino.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// Products pending for this company and this device, read from Sinc_Listino.
SQL.CursorWrapper _cprodotti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT IDProdotto FROM Sinc_Listino WHERE IDAzienda = "+main_2._company_id+" AND IDDisp = "+BA.NumberToString(main_2._disp_seriale_id)));
if (_cprodotti.getRowCount()==0) { 
_listino.setText(BA.ObjectToCharSequence("Nessun prodotto da sincronizzare"));
 }else {
_listino.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_cprodotti.getRowCount())+" prodotti da sincronizzare"));
final int limit45 = _cprodotti.getRowCount()-1;
for (int _icp = 0; _icp <= limit45; _icp++) {
_cprodotti.setPosition(_icp);
LabelWrapper _lprodotto = new LabelWrapper();
_lprodotto.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lprodotto,false);
// Each row shows the ID and the description looked up in the given table, in the current language.
_lprodotto.setText(BA.ObjectToCharSequence(BA.NumberToString(_cprodotti.GetLong("IDProdotto"))+" - "+utils._getdescelemento(mostCurrent.activityBA,_cprodotti.GetLong("IDProdotto"),"Listino",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lprodotto.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
_cprodotti.Close();
List _lcatelementi = new List();
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_categorie.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// Each group below reuses the same list variable, filled with the IDTab values pending for one
// table name.
_lcatelementi = _ottienilistaprodottidasinc("Tab_Categorie");
if (_lcatelementi.getSize()==0) { 
_categorie.setText(BA.ObjectToCharSequence("Categorie sincronizzate"));
 }else {
_categorie.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" categorie da sincronizzare"));
final int limit83 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit83; _ice++) {
LabelWrapper _lcategoria = new LabelWrapper();
_lcategoria.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lcategoria,false);
_lcategoria.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_Categorie",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lcategoria.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_sottocategorie.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
_lcatelementi = _ottienilistaprodottidasinc("Tab_SottoCategorie");
if (_lcatelementi.getSize()==0) { 
_sottocategorie.setText(BA.ObjectToCharSequence("Sottocategorie sincronizzate"));
 }else {
_sottocategorie.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" sottocategorie da sincronizzare"));
final int limit104 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit104; _ice++) {
LabelWrapper _lingrediente = new LabelWrapper();
_lingrediente.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lingrediente,false);
_lingrediente.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_SottoCategorie",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lingrediente.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_ingredienti.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
_lcatelementi = _ottienilistaprodottidasinc("Tab_Ingredienti");
if (_lcatelementi.getSize()==0) { 
_ingredienti.setText(BA.ObjectToCharSequence("Ingredienti sincronizzati"));
 }else {
_ingredienti.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" ingredienti da sincronizzare"));
final int limit125 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit125; _ice++) {
LabelWrapper _lstampante = new LabelWrapper();
_lstampante.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lstampante,false);
_lstampante.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_Ingredienti",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lstampante.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_stampanti.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
_lcatelementi = _ottienilistaprodottidasinc("Tab_Stampanti");
if (_lcatelementi.getSize()==0) { 
_stampanti.setText(BA.ObjectToCharSequence("Stampanti sincronizzate"));
 }else {
_stampanti.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" stampanti da sincronizzare"));
final int limit146 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit146; _ice++) {
LabelWrapper _ltipoiva = new LabelWrapper();
_ltipoiva.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_ltipoiva,false);
_ltipoiva.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_Stampanti",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_ltipoiva.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_tipiva.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
_lcatelementi = _ottienilistaprodottidasinc("Tab_IVA");
if (_lcatelementi.getSize()==0) { 
_tipiva.setText(BA.ObjectToCharSequence("Tipi IVA sincronizzate"));
 }else {
_tipiva.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" tipi IVA da sincronizzare"));
final int limit167 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit167; _ice++) {
LabelWrapper _ltipomultigusto = new LabelWrapper();
_ltipomultigusto.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_ltipomultigusto,false);
_ltipomultigusto.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_IVA",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_ltipomultigusto.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_multigusto.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
_lcatelementi = _ottienilistaprodottidasinc("Tab_TipiMultiGusto");
if (_lcatelementi.getSize()==0) { 
_multigusto.setText(BA.ObjectToCharSequence("Tipi multigusto sincronizzate"));
 }else {
_multigusto.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" tipi multigusto da sincronizzare"));
final int limit188 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit188; _ice++) {
LabelWrapper _lunita = new LabelWrapper();
_lunita.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lunita,false);
_lunita.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_TipiMultiGusto",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lunita.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_unitadimisura.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
_lcatelementi = _ottienilistaprodottidasinc("Tab_UnitaMisura");
if (_lcatelementi.getSize()==0) { 
_unitadimisura.setText(BA.ObjectToCharSequence("Unit\u00e0 di misura sincronizzate"));
 }else {
_unitadimisura.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_lcatelementi.getSize())+" unit\u00e0 di misura da sincronizzare"));
final int limit209 = _lcatelementi.getSize()-1;
for (int _ice = 0; _ice <= limit209; _ice++) {
LabelWrapper _lanagrafica = new LabelWrapper();
_lanagrafica.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lanagrafica,false);
_lanagrafica.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lcatelementi.Get(_ice))+" - "+utils._getdescelemento(mostCurrent.activityBA,BA.ObjectToLongNumber(_lcatelementi.Get(_ice)),"Tab_UnitaMisura",main_2._linguamate)));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lanagrafica.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_anagrafiche.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// Customer records count as pending while Modificato is N or M; imported records are marked A.
SQL.CursorWrapper _ccepur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID, Device, RagioneSociale, Nome, Cognome FROM Anagrafica_EntitaContabili WHERE Modificato = 'N' OR Modificato = 'M' "));
if (_ccepur.getRowCount()==0) { 
_anagrafiche.setText(BA.ObjectToCharSequence("Anagrafiche sincronizzate"));
 }else {
_anagrafiche.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_ccepur.getRowCount())+" Anagrafiche da sincronizzare"));
final int limit238 = _ccepur.getRowCount()-1;
for (int _ice = 0; _ice <= limit238; _ice++) {
_ccepur.setPosition(_ice);
LabelWrapper _lanagrafica = new LabelWrapper();
_lanagrafica.Initialize(mostCurrent.activityBA,"");
_deflabelsinc(_lanagrafica,false);
String _descrizione = "";
// The company name wins. When it is null or blank, the first and last names are joined with a
// space, so a record with only a last name X shows as a leading space followed by X.
if ((_ccepur.GetString("RagioneSociale")!= null)) { 
_descrizione = _ccepur.GetString("RagioneSociale").trim();
 };
// Without a company name, fall back to first and last name
if (_descrizione.equals("")) { 
if ((_ccepur.GetString("Nome")!= null)) { 
_descrizione = _ccepur.GetString("Nome").trim();};
if ((_ccepur.GetString("Cognome")!= null)) { 
_descrizione = _descrizione+" "+_ccepur.GetString("Cognome").trim();};
 };
// The row text is Device, a dash, the numeric ID, then the description.
_lanagrafica.setText(BA.ObjectToCharSequence(_ccepur.GetString("Device")+"-"+BA.NumberToString(_ccepur.GetLong("ID"))+" - "+_descrizione));
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_lanagrafica.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),Common.DipToCurrent(25));
_i = _i+Common.DipToCurrent(25);
 }
 };
_ccepur.Close();
utility.mostCurrent._scrolldasincronizzare.getPanel().AddView(_movimenti.getObject(),0,_i,utility.mostCurrent._scrolldasincronizzare.getWidth(),_lheight);
_i = _i+_lheight;
// Stock movements not yet transferred are only counted; no item rows are added for them.
SQL.CursorWrapper _cmov = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Mov_Magazzino WHERE Trasferito = '0' AND IDAzienda = "+main_2._company_id+" "));
if (_cmov.getRowCount()==0) { 
_movimenti.setText(BA.ObjectToCharSequence("Movimenti magazzino sincronizzati"));
 }else {
_movimenti.setText(BA.ObjectToCharSequence("Ci sono "+BA.NumberToString(_cmov.getRowCount())+" movimenti di magazzino da sincronizzare"));
 };
_cmov.Close();
// The inner panel is sized to the last offset, so the scroll view covers every row.
utility.mostCurrent._scrolldasincronizzare.getPanel().setHeight(_i);
return "";
}
	public static MLwifi _chkcon;
	/**
	 * Set to true when either import run reaches its end; reset in _process_globals.
	 */
	public static boolean _importato;
	public LabelWrapper _btn_aprisito = null;
	public ButtonWrapper _btnimportadati = null;
	public ButtonWrapper _btnexportsagraiol = null;
	public ButtonWrapper _btnreimportadati = null;
	public BasicPresentation _basicpresentation2 = null;
	public Point _presentationhelper_displaysize = null;
	public ButtonWrapper _btninvialog = null;
	public customerdisplay _customerdisplay = null;
	// Returns the IDTab values still to be synchronized for the given table name
	public static List _ottienilistaprodottidasinc(String tableName) throws Exception {
		List ids = new List();
		ids.Initialize();
		SQL.CursorWrapper cursor = new SQL.CursorWrapper();
		// The table name is bound as a LIKE parameter with no wildcards, so it must match the
		// whole name. An underscore in it still matches any single character, so Tab_IVA would
		// also match a name such as TabXIVA.
		cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(cursor,
				mostCurrent._main._ssql.ExecQuery2("SELECT IDTab FROM Sinc_Tabella WHERE IDAzienda = " + mostCurrent._main._company_id
				+ " AND IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND NomeTabella LIKE ? ",
				new String[] {tableName}));
		int last = cursor.getRowCount() - 1;
		for (int row = 0; row <= last; row++) {
			cursor.setPosition(row);
			ids.Add(cursor.GetLong("IDTab"));
		}
		cursor.Close();
		// The IDs are returned as Long values in query order. An empty list means nothing is
		// pending.
		return ids;
	}
	/**
	 * When a presentation is shown, it is dismissed and replaced with a fresh, uninitialized
	 * object, so the next show starts clean and _start2nddisplay sees no presentation. When the
	 * flag is true, the customer display activity is started again.
	 */
	public static String _presentationhelper2_clearpresentation(boolean restartCustomerDisplay) throws Exception {
		Common.LogImpl("420971521", "PresentationHelper2_ClearPresentation", 0);
		if (mostCurrent._basicpresentation2.IsInitialized()) {
			mostCurrent._basicpresentation2.Dismiss();
			mostCurrent._basicpresentation2 = new BasicPresentation();
			if (restartCustomerDisplay) {
				Common.StartActivity(processBA, mostCurrent._customerdisplay.getObject());
			}
		}
		return "";
	}
	/**
	 * Records the size of the new display, closes any presentation still shown, and shows a new
	 * one on that display.
	 */
	public static String _presentationhelper2_showpresentation(Display display) throws Exception {
		mostCurrent._presentationhelper_displaysize = display.GetSize();
		if (mostCurrent._basicpresentation2.IsInitialized()) {
			mostCurrent._basicpresentation2.Dismiss();
			mostCurrent._basicpresentation2 = new BasicPresentation();
		}
		mostCurrent._basicpresentation2.Initialize(mostCurrent.activityBA, display.getObject());
		mostCurrent._basicpresentation2.Show();
		return "";
	}
	/**
	 * Process-level values, set once per process: both import counters at 0, _importato false, and
	 * a new network checker in _chkcon.
	 */
	public static String _process_globals() throws Exception {
		_progresstables = 0;
		_progressivotabelle = 0;
		_importato = false;
		_chkcon = new MLwifi();
		return "";
	}
	/**
	 * Reads the key-value file with File.ReadMap and returns the value for the key, scanning the
	 * map in order. A missing key returns ....Errore.... instead of throwing.
	 */
	public static String _readini(String key, String dir, String fileName) throws Exception {
		Map map = File.ReadMap(dir, fileName);
		int last = map.getSize() - 1;
		for (int index = 0; index <= last; index++) {
			if (map.GetKeyAt(index).equals(key)) {
				return BA.ObjectToString(map.GetValueAt(index));
			}
		}
		return "....Errore....";
	}
	/**
	 * Opens the customer display activity only while no presentation is shown on a second display.
	 */
	public static String _start2nddisplay() throws Exception {
		if (!mostCurrent._basicpresentation2.IsInitialized()) {
			Common.StartActivity(processBA, mostCurrent._customerdisplay.getObject());
		}
		return "";
	}
	/**
	 * Switches panels and timers for the selected tab. The sync timer is stopped first. Tab 0
	 * shows and redraws the connections panel and runs one status check at once, without waiting
	 * 5.5 s. Any other tab stops the connections timer. Tab 1 places the import widgets, fills the
	 * pending list and starts the 15 s timer.
	 */
	public static String _tabhst_settings_tabchanged() throws Exception {
		mostCurrent._tmr_agg_sicndati.setEnabled(false);
		if (mostCurrent._tabhst_settings.getCurrentTab() == 0) {
			mostCurrent._panelimportatabelle.setVisible(false);
			mostCurrent._panelconnessioni.setVisible(true);
			mostCurrent._panelconnessioni.BringToFront();
			_disegna_panelconnessioni();
			_tmr_conn_agg_tick();
		} else if (mostCurrent._tmr_conn_agg.IsInitialized()) {
			mostCurrent._tmr_conn_agg.setEnabled(false);
		}
		if (mostCurrent._tabhst_settings.getCurrentTab() == 1) {
			mostCurrent._panelimportatabelle.setVisible(true);
			mostCurrent._panelconnessioni.setVisible(false);
			mostCurrent._panelimportatabelle.BringToFront();
			// Both progress bars take half the panel width.
			mostCurrent._progressbar1.setWidth((int) (mostCurrent._panelimportatabelle.getWidth() / 2.0));
			mostCurrent._progressbar2.setWidth((int) (mostCurrent._panelimportatabelle.getWidth() / 2.0));
			// Buttons centred in the left half of the panel
			mostCurrent._btnimportadati.setLeft((int) (mostCurrent._panelimportatabelle.getWidth() / 4.0
					- mostCurrent._btnimportadati.getWidth() / 2.0));
			// Example with a 1280 panel and a 200 button: the import button's left edge is 320 -
			// 100 = 220, centring it on the left quarter line. The reimport button shares that
			// edge, and the log button is right-aligned at 220 + 200 minus its own width. At one
			// pixel per dip, the pending list on the right starts at 650 and is 620 wide.
			mostCurrent._btnreimportadati.setLeft(mostCurrent._btnimportadati.getLeft());
			mostCurrent._btninvialog.setLeft(mostCurrent._btnimportadati.getLeft()
					+ mostCurrent._btnimportadati.getWidth() - mostCurrent._btninvialog.getWidth());
			mostCurrent._btn_aprisito.setLeft((int) (mostCurrent._panelimportatabelle.getWidth() / 4.0
					- mostCurrent._btn_aprisito.getWidth() / 2.0));
			// The site link label is shown for one company ID only.
			if (mostCurrent._main._company_id.equals("46")) {
				mostCurrent._btn_aprisito.setVisible(true);
			} else {
				mostCurrent._btn_aprisito.setVisible(false);
			}
			// List of pending items fills the right half of the panel
			mostCurrent._scrolldasincronizzare.SetLayout(
					(int) (mostCurrent._panelimportatabelle.getWidth() / 2.0 + Common.DipToCurrent(10)),
					Common.DipToCurrent(50),
					(int) (mostCurrent._panelimportatabelle.getWidth() / 2.0 - Common.DipToCurrent(20)),
					mostCurrent._panelimportatabelle.getHeight() - Common.DipToCurrent(100));
			// The export button is offered only when main_2's _inviovendite_sagraiol flag is set.
			if (mostCurrent._main._inviovendite_sagraiol) {
				mostCurrent._btnexportsagraiol.setVisible(true);
			} else {
				mostCurrent._btnexportsagraiol.setVisible(false);
			}
			_mostraelementidasinc();
			// Enabled last, after the list is filled, so the first refresh comes 15 s later.
			mostCurrent._tmr_agg_sicndati.setEnabled(true);
		}
		return "";
	}
	/**
	 * Stopping and restarting the timer makes the next 15 s interval start after this rebuild.
	 */
	public static String _tmr_agg_sicndati_tick() throws Exception {
		mostCurrent._tmr_agg_sicndati.setEnabled(false);
		_mostraelementidasinc();
		mostCurrent._tmr_agg_sicndati.setEnabled(true);
		return "";
	}
	/**
	 * Each tick starts a new state machine. Its printer probes run asynchronously and can still be
	 * pending when the next tick starts.
	 */
	public static void _tmr_conn_agg_tick() throws Exception {
		new ResumableSub_Tmr_Conn_Agg_Tick(null).resume(processBA, null);
	}
	/**
	 * Sets one key in a key-value file. If the file is missing, an empty map is written first so
	 * ReadMap has something to read. The whole map is then read, updated and written back. The
	 * imports store the cash printer's IP under key 7 of config.ini this way.
	 */
	public static String _writeini(String key, String value, String dir, String fileName) throws Exception {
		Map map = new Map();
		map.Initialize();
		if (!File.Exists(dir, fileName)) {
			File.WriteMap(dir, fileName, map);
		}
		Map stored = File.ReadMap(dir, fileName);
		stored.Put(key, value);
		File.WriteMap(dir, fileName, stored);
		return "";
	}
	/**
	 * Called by name from _edittext_changeunderlinecolor. SRC_ATOP tints only the drawn pixels of
	 * the view's background, which must exist.
	 */
	public void inline_View_ChangeUnderlineColor(View view, Integer color) {
		view.getBackground().setColorFilter(color.intValue(), PorterDuff.Mode.SRC_ATOP);
	}
	/**
	 * Empty subs named after the events that the resumable subs in this class wait for with
	 * WaitFor.
	 */
	public static void _checklicenzemoduliattivi_completed() throws Exception {}
	public static void _checksocket_connected(boolean connected) throws Exception {}
	public static void _dialog_ready(PanelWrapper dialogPanel) throws Exception {}
	public static String _dialog_result(int result) throws Exception {
		return "";
	}
	public static void _getpintecnico_completed() throws Exception {}
	public static void _importa_fasceorarieazienda_completed(boolean success) throws Exception {}
	public static void _importa_listino_completed(boolean success) throws Exception {}
	public static void _importa_tabacchicategorie_completed(boolean success) throws Exception {}
	public static void _importa_tabacchifiltri_completed(boolean success) throws Exception {}
	public static void _importautenti_completed() throws Exception {}
	public static void _invia_retail_param_completed(boolean success) throws Exception {}
	public static void _inviaparametri_completed(boolean success) throws Exception {}
	public static void _inviofilelog_completed(boolean success) throws Exception {}
	public static void _msgbox_result(int result) throws Exception {}
	public static void _sicronizza_retail_param_completed(boolean success) throws Exception {}
	public static void _sincronizza_parametri_completed(boolean success) throws Exception {}
	public static void _smb_wscale_listcompleted(String url, boolean success, SMB.SmbFileWrapper[] files) throws Exception {}
/**
 * Partial cloud import. 23 numbered steps fetch one table each, except steps 5 and 10, which fetch
 * nothing. The sync service then imports hours and tobacco data, checks licences, and sends and
 * syncs parameters. Flag_Azienda's hours and year are saved before the import and restored after
 * it, the cash printer IP is refreshed, and a final message says whether any step failed.
 */
public static class ResumableSub_Importa_TabelleParz_Cloud extends BA.ResumableSub {
    /**
     * Bounds and step of the table loop that states 234 and 235 drive.
     */
    int limit37;
    int step37;
    int _numtab = 0;
    String _oraapert = "";
    String _orachius = "";
    String _annofiscale = "";
    SQL.CursorWrapper _ocursor = null;
    String _webpath = "";
    boolean _importconerrori = false;
    int _i = 0;
    String _nometabella = "";
    httpjob _job = null;
    JSONParser _json = null;
    String _res = "";
    Map _mapl = null;
    /**
     * Result of the hours import, read at state 237; nothing else in this run tests it.
     */
    boolean _impfascorarsucc = false;
    boolean _listsucc = false;
    SQL.CursorWrapper _tempcursor = null;
    boolean _reqsucc = false;
    boolean _rsucc = false;
    utility parent;
    public ResumableSub_Importa_TabelleParz_Cloud(utility parent) {
        this.parent = parent;
    }
    @Override
    public void resume(BA ba, Object[] os) throws Exception {
        // state machine: each "return" waits for an event, resumed with its results in os
        while (true) {
            try {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Progress for step i is i x 100 / 23, so the bar shows 52 after step 12.
                        _numtab = 23;
                        utility.mostCurrent._progressbar1.setProgress(0);
                        utility.mostCurrent._progressbar2.setVisible(true);
                        dbutils._abilitapanel(utility.mostCurrent.activityBA, utility.mostCurrent._panelimportatabelle, false);
                        _oraapert = "";
                        _orachius = "";
                        _annofiscale = "";
                        _ocursor = new SQL.CursorWrapper();
                        // Opening hours and fiscal year are read before the import so that state
                        // 210 can write them back after Flag_Azienda has been replaced. With no
                        // row they stay empty strings.
                        _ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT OraApertura, OraChiusura, Anno FROM Flag_Azienda WHERE IdAzienda = "
                                        + main_2._company_id));
                        continue;
                    case 1:
                        state = 4;
                        if (_ocursor.getRowCount() != 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _ocursor.setPosition(0);
                        _oraapert = _ocursor.GetString("OraApertura");
                        _orachius = _ocursor.GetString("OraChiusura");
                        _annofiscale = _ocursor.GetString("Anno");
                        continue;
                    case 4:
                        state = 5;
                        _ocursor.Close();
                        _webpath = "";
                        continue;
                    case 5:
                        // choose the cloud path for the company
                        state = 26;
                        // Company IDs are compared as text against the decimal form of each
                        // number. Any other ID, unless _pers_casio is set, uses the plain base
                        // path.
                        if (main_2._company_id.equals(BA.NumberToString(46))
                                || main_2._company_id.equals(BA.NumberToString(47))) {
                            state = 7;
                        } else if (main_2._company_id.equals(BA.NumberToString(1))) {
                            state = 9;
                        } else if (main_2._pers_casio || main_2._company_id.equals(BA.NumberToString(2250))) {
                            state = 11;
                        } else if (main_2._company_id.equals(BA.NumberToString(1148))
                                || main_2._company_id.equals(BA.NumberToString(1128))) {
                            state = 13;
                        } else if (main_2._company_id.equals(BA.NumberToString(8))) {
                            state = 15;
                        } else if (main_2._company_id.equals(BA.NumberToString(101))) {
                            state = 17;
                        } else if (main_2._company_id.equals(BA.NumberToString(1140))) {
                            state = 19;
                        } else if (main_2._company_id.equals(BA.NumberToString(67))) {
                            state = 21;
                        } else if (main_2._company_id.equals(BA.NumberToString(58))) {
                            state = 23;
                        } else {
                            state = 25;
                        }
                        continue;
                    case 7:
                        state = 26;
                        _webpath = "https://203.0.113.10/DEMOCLOUD";
                        continue;
                    case 9:
                        state = 26;
                        _webpath = "https://203.0.113.10/CLIENTE_A";
                        continue;
                    case 11:
                        state = 26;
                        _webpath = "https://203.0.113.10/CLIENTE_B";
                        continue;
                    case 13:
                        state = 26;
                        _webpath = "https://203.0.113.10/CLIENTE_C";
                        continue;
                    case 15:
                        state = 26;
                        _webpath = "https://203.0.113.10/DEMOFOOD";
                        continue;
                    case 17:
                        state = 26;
                        _webpath = "https://203.0.113.10/DBII";
                        continue;
                    case 19:
                        state = 26;
                        _webpath = "https://203.0.113.10/CLIENTE_D";
                        continue;
                    case 21:
                        state = 26;
                        _webpath = "https://203.0.113.10/CLIENTE_E";
                        continue;
                    case 23:
                        state = 26;
                        _webpath = "https://203.0.113.10/DBV";
                        continue;
                    case 25:
                        state = 26;
                        _webpath = "https://203.0.113.10";
                        continue;
                    case 26:
                        state = 27;
                        // The chosen base path goes through main_2._indirizzocloud, and its result
                        // prefixes every request in the loop.
                        _webpath = main_2._indirizzocloud(_webpath);
                        _importconerrori = false;
                        continue;
                    case 27:
                        // loop over the tables, _i from 1 to _numtab
                        state = 193;
                        // States 234 and 235 form the loop. 234 goes to 29 while _i is within 1 to
                        // 23, and to 193 otherwise; 235 adds the step and returns to 234. The 193
                        // assigned just above serves only as the exit target.
                        step37 = 1;
                        limit37 = _numtab;
                        _i = 1;
                        state = 234;
                        continue;
                    case 29:
                        state = 30;
                        // The name is cleared, then states 30 to 164 assign the name for this
                        // index: each pair tests one value of _i, and only the matching one sets
                        // _nometabella.
                        _nometabella = "";
                        continue;
                    case 30:
                        state = 35;
                        if (_i == 1) {
                            state = 32;
                        }
                        continue;
                    case 32:
                        state = 35;
                        _nometabella = "Tab_DispositiviApp";
                        continue;
                    case 35:
                        state = 36;
                        continue;
                    case 36:
                        state = 41;
                        if (_i == 2) {
                            state = 38;
                        }
                        continue;
                    case 38:
                        state = 41;
                        _nometabella = "Fis_azienda";
                        continue;
                    case 41:
                        state = 42;
                        continue;
                    case 42:
                        state = 47;
                        if (_i == 3) {
                            state = 44;
                        }
                        continue;
                    case 44:
                        state = 47;
                        _nometabella = "Flag_Azienda";
                        continue;
                    case 47:
                        state = 48;
                        continue;
                    case 48:
                        state = 53;
                        if (_i == 4) {
                            state = 50;
                        }
                        continue;
                    case 50:
                        state = 53;
                        _nometabella = "Archivio_DispositiviSeriali";
                        continue;
                    case 53:
                        state = 54;
                        continue;
                    case 54:
                        state = 59;
                        if (_i == 5) {
                            state = 56;
                        }
                        continue;
                    case 56:
                        // table 5 is skipped
                        state = 59;
                        state = 235;
                        continue;
                    case 59:
                        state = 60;
                        continue;
                    case 60:
                        state = 65;
                        if (_i == 6) {
                            state = 62;
                        }
                        continue;
                    case 62:
                        state = 65;
                        _nometabella = "Gestione_Listini";
                        continue;
                    case 65:
                        state = 66;
                        continue;
                    case 66:
                        state = 71;
                        if (_i == 7) {
                            state = 68;
                        }
                        continue;
                    case 68:
                        state = 71;
                        _nometabella = "ListiniPrezzi_Testa";
                        continue;
                    case 71:
                        state = 72;
                        continue;
                    case 72:
                        state = 77;
                        if (_i == 8) {
                            state = 74;
                        }
                        continue;
                    case 74:
                        state = 77;
                        _nometabella = "ListiniPrezzi_Coda";
                        continue;
                    case 77:
                        state = 78;
                        continue;
                    case 78:
                        state = 83;
                        if (_i == 9) {
                            state = 80;
                        }
                        continue;
                    case 80:
                        state = 83;
                        _nometabella = "Archivio_Fidelity";
                        continue;
                    case 83:
                        state = 84;
                        continue;
                    case 84:
                        state = 89;
                        if (_i == 10) {
                            state = 86;
                        }
                        continue;
                    case 86:
                        // table 10 is skipped
                        state = 89;
                        state = 235;
                        continue;
                    case 89:
                        state = 90;
                        continue;
                    case 90:
                        state = 95;
                        if (_i == 11) {
                            state = 92;
                        }
                        continue;
                    case 92:
                        state = 95;
                        _nometabella = "Mag_Parametri";
                        continue;
                    case 95:
                        state = 96;
                        continue;
                    case 96:
                        state = 101;
                        if (_i == 12) {
                            state = 98;
                        }
                        continue;
                    case 98:
                        state = 101;
                        _nometabella = "GYB_TabParametri";
                        continue;
                    case 101:
                        state = 102;
                        continue;
                    case 102:
                        state = 107;
                        if (_i == 13) {
                            state = 104;
                        }
                        continue;
                    case 104:
                        state = 107;
                        _nometabella = "Tab_FasceOrarieAsporto";
                        continue;
                    case 107:
                        state = 108;
                        continue;
                    case 108:
                        state = 113;
                        if (_i == 14) {
                            state = 110;
                        }
                        continue;
                    case 110:
                        state = 113;
                        _nometabella = "Gestione_Abil_Utenti";
                        continue;
                    case 113:
                        state = 114;
                        continue;
                    case 114:
                        state = 119;
                        if (_i == 15) {
                            state = 116;
                        }
                        continue;
                    case 116:
                        state = 119;
                        _nometabella = "Tab_Lingue";
                        continue;
                    case 119:
                        state = 120;
                        continue;
                    case 120:
                        state = 125;
                        if (_i == 16) {
                            state = 122;
                        }
                        continue;
                    case 122:
                        state = 125;
                        _nometabella = "Tab_TipiPagamento";
                        continue;
                    case 125:
                        state = 126;
                        continue;
                    case 126:
                        state = 131;
                        if (_i == 17) {
                            state = 128;
                        }
                        continue;
                    case 128:
                        state = 131;
                        _nometabella = "Tab_TipiPagamento_Descrizioni";
                        continue;
                    case 131:
                        state = 132;
                        continue;
                    case 132:
                        state = 137;
                        if (_i == 18) {
                            state = 134;
                        }
                        continue;
                    case 134:
                        state = 137;
                        _nometabella = "Tab_TipiPagamento_Immagini";
                        continue;
                    case 137:
                        state = 138;
                        continue;
                    case 138:
                        state = 143;
                        if (_i == 19) {
                            state = 140;
                        }
                        continue;
                    case 140:
                        state = 143;
                        _nometabella = "Tab_TipiPagamento_Rate";
                        continue;
                    case 143:
                        state = 144;
                        continue;
                    case 144:
                        state = 149;
                        if (_i == 20) {
                            state = 146;
                        }
                        continue;
                    case 146:
                        state = 149;
                        _nometabella = "Tab_TipiPagamento_Gestione";
                        continue;
                    case 149:
                        state = 150;
                        continue;
                    case 150:
                        state = 155;
                        if (_i == 21) {
                            state = 152;
                        }
                        continue;
                    case 152:
                        state = 155;
                        _nometabella = "FatEl_TabParametri";
                        continue;
                    case 155:
                        state = 156;
                        continue;
                    case 156:
                        state = 161;
                        if (_i == 22) {
                            state = 158;
                        }
                        continue;
                    case 158:
                        state = 161;
                        _nometabella = "Mag_Parametri";
                        continue;
                    case 161:
                        state = 162;
                        continue;
                    case 162:
                        state = 167;
                        if (_i == 23) {
                            state = 164;
                        }
                        continue;
                    case 164:
                        state = 167;
                        _nometabella = "Archivio_Rivenditori";
                        continue;
                    case 167:
                        // request the table from the cloud
                        state = 168;
                        // POSTs the company and the table name with a 3 s timeout. WaitFor resumes
                        // on jobdone for this job only, and the finished job arrives in os[0] at
                        // state 236.
                        _job = new httpjob();
                        _job._initialize(utility.processBA, "", utility.getObject());
                        _job._poststring(_webpath + "/API/tables_json/get_table.aspx",
                                "company=" + main_2._company_id + "&table=" + _nometabella);
                        _job._getrequest().setTimeout(3000);
                        Common.WaitFor("jobdone", utility.processBA, this, _job);
                        state = 236;
                        return;
                    case 168:
                        state = 192;
                        if (_job._success) {
                            state = 170;
                        } else {
                            state = 191;
                        }
                        continue;
                    case 170:
                        state = 171;
                        _json = new JSONParser();
                        _res = _job._getstring();
                        _job._release();
                        continue;
                    case 171:
                        state = 174;
                        // An empty array from the cloud empties the local table and goes straight
                        // to the next index, skipping the parse and the import.
                        if (_res.equals("[]")) {
                            state = 173;
                        }
                        continue;
                    case 173:
                        // empty table on the cloud: empty the local one too
                        state = 174;
                        utility.mostCurrent._progressbar1.setProgress((int) ((double) (_i * 100) / _numtab));
                        main_2._ssql.ExecNonQuery("DELETE FROM " + _nometabella);
                        state = 235;
                        continue;
                    case 174:
                        state = 177;
                        // A blank body keeps the local table; a toast names it and the loop
                        // continues.
                        if (_res.trim().equals("")) {
                            state = 176;
                        }
                        continue;
                    case 176:
                        state = 177;
                        utility.mostCurrent._progressbar1.setProgress((int) ((double) (_i * 100) / _numtab));
                        Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(utility.mostCurrent.activityBA,
                                "Impossibile importare ", main_2._linguamate) + _nometabella), false);
                        state = 235;
                        continue;
                    case 177:
                        state = 178;
                        _res = "{  \"" + _nometabella + "\": " + _res + BA.ObjectToString(Common.Chr(10)) + " }";
                        // This parse is inside the 182 catch region, so an error here shows the
                        // json format toast and the import goes on.
                        catchState = 182;
                        _json.Initialize(_res);
                        _mapl = new Map();
                        _mapl = _json.NextObject();
                        continue;
                    case 178:
                        state = 183;
                        catchState = 182;
                        state = 180;
                        continue;
                    case 180:
                        state = 183;
                        catchState = 182;
                        // Errors thrown by the import also reach state 182, which only shows the
                        // toast.
                        dbutils._importjson(utility.mostCurrent.activityBA, _nometabella, _mapl, main_2._ssql);
                        continue;
                    case 182:
                        state = 183;
                        catchState = 0;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(utility.mostCurrent.activityBA,
                                "Errore formato json ", main_2._linguamate) + _nometabella), false);
                        continue;
                    case 183:
                        state = 186;
                        catchState = 0;
                        // Table-specific steps after an import: Archivio_Utenti gets its PINs
                        // refreshed, and Anagrafica_EntitaContabili is marked A.
                        if (_nometabella.equals("Archivio_Utenti")) {
                            state = 185;
                        }
                        continue;
                    case 185:
                        state = 186;
                        main_2._ssql.ExecNonQuery("UPDATE Archivio_Utenti SET PIN = (SELECT Tab_Parametri.Descrizione FROM Tab_Parametri WHERE Tab_Parametri.Riga = ID AND ini = 'ASPXPO')");
                        continue;
                    case 186:
                        state = 189;
                        if (_nometabella.equals("Anagrafica_EntitaContabili")) {
                            state = 188;
                        }
                        continue;
                    case 188:
                        state = 189;
                        main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Modificato = 'A'");
                        continue;
                    case 189:
                        state = 192;
                        continue;
                    case 191:
                        state = 192;
                        // A failed request hides the second bar, disables the panel and the tab
                        // host, and flags the run as having errors. The loop still goes on to the
                        // next table.
                        utility.mostCurrent._progressbar2.setVisible(false);
                        dbutils._abilitapanel(utility.mostCurrent.activityBA, utility.mostCurrent._panelimportatabelle, false);
                        utility.mostCurrent._tabhst_settings.setEnabled(false);
                        _importconerrori = true;
                        Common.LogImpl("421823631", "IMPORT CON ERRORI TABELLA : " + _nometabella, Colors.Green);
                        _job._release();
                        continue;
                    case 192:
                        state = 235;
                        // Normal path after a request: progress for this step, the second bar
                        // hidden, and the tab host kept disabled until state 227.
                        utility.mostCurrent._progressbar1.setProgress((int) ((double) (_i * 100) / _numtab));
                        utility.mostCurrent._progressbar2.setVisible(false);
                        utility.mostCurrent._tabhst_settings.setEnabled(false);
                        continue;
                    case 193:
                        state = 196;
                        // Each sync-service step runs only while the service is not paused; a
                        // paused service skips the step without flagging an error. A step is a
                        // CallSub followed by a wait on its _completed event, whose first argument
                        // comes back in os[0].
                        if (!Common.IsPaused(utility.processBA, syncservice.getObject())) {
                            state = 195;
                        }
                        continue;
                    case 195:
                        state = 196;
                        Common.ProgressDialogShow(utility.mostCurrent.activityBA, BA.ObjectToCharSequence("Importo fasce orarie"));
                        // The progress dialog stays up until the hours import reports back at
                        // state 237.
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "Importa_FasceOrarieAzienda", utility.getObject());
                        Common.WaitFor("importa_fasceorarieazienda_completed", utility.processBA, this, null);
                        state = 237;
                        return;
                    case 196:
                        state = 203;
                        if (!Common.IsPaused(utility.processBA, syncservice.getObject())) {
                            state = 198;
                        }
                        continue;
                    case 198:
                        state = 199;
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "Importa_TabacchiCategorie", utility.getObject());
                        Common.WaitFor("importa_tabacchicategorie_completed", utility.processBA, this, null);
                        state = 238;
                        return;
                    case 199:
                        state = 202;
                        // A failed tobacco-categories import marks the run as having errors; the
                        // filter step at 205 does the same.
                        if (!_listsucc) {
                            state = 201;
                        }
                        continue;
                    case 201:
                        state = 202;
                        _importconerrori = true;
                        continue;
                    case 202:
                        state = 203;
                        continue;
                    case 203:
                        state = 210;
                        if (!Common.IsPaused(utility.processBA, syncservice.getObject())) {
                            state = 205;
                        }
                        continue;
                    case 205:
                        state = 206;
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "Importa_TabacchiFiltri", utility.getObject());
                        Common.WaitFor("importa_tabacchifiltri_completed", utility.processBA, this, null);
                        state = 239;
                        return;
                    case 206:
                        state = 209;
                        if (!_listsucc) {
                            state = 208;
                        }
                        continue;
                    case 208:
                        state = 209;
                        _importconerrori = true;
                        continue;
                    case 209:
                        state = 210;
                        continue;
                    case 210:
                        // restore the company's opening hours and fiscal year saved before the import
                        state = 211;
                        // Writes back, for this company only, the values read before the loop.
                        main_2._ssql.ExecNonQuery2("UPDATE Flag_Azienda SET OraApertura = ?, OraChiusura = ?, Anno = ?"
                                + " WHERE IdAzienda = " + main_2._company_id,
                                Common.ArrayToList(new Object[]{_oraapert, _orachius, _annofiscale}));
                        _tempcursor = new SQL.CursorWrapper();
                        // Looks up the IP of the cash printer by its ID. If there is no row, the
                        // IP becomes empty and the ID becomes 0.
                        _tempcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("Select     Tab_Stampanti_Gestione.IndirizzoIp AS IP FROM         Tab_Stampanti_Gestione WHERE     Tab_Stampanti_Gestione.IDTab = '"
                                        + BA.NumberToString(main_2._idstampante) + "'"));
                        continue;
                    case 211:
                        state = 216;
                        if (_tempcursor.getRowCount() != 0) {
                            state = 213;
                        } else {
                            state = 215;
                        }
                        continue;
                    case 213:
                        state = 216;
                        _tempcursor.setPosition(0);
                        main_2._ipstampante = _tempcursor.GetString("IP");
                        continue;
                    case 215:
                        state = 216;
                        main_2._ipstampante = "";
                        main_2._idstampante = 0L;
                        continue;
                    case 216:
                        state = 217;
                        _tempcursor.Close();
                        // The IP goes to key 7 of config.ini in main_2's target folder, and the ID
                        // is saved as the parameter IDStampanteCassa.
                        utility._writeini(BA.NumberToString(7), main_2._ipstampante, main_2._targetdir, "config.ini");
                        utils._scriviparametro_tab(utility.mostCurrent.activityBA, "IDStampanteCassa", 1,
                                BA.NumberToString(main_2._idstampante));
                        Common.ProgressDialogShow(utility.mostCurrent.activityBA, BA.ObjectToCharSequence("Verifico parametri"));
                        continue;
                    case 217:
                        state = 220;
                        if (!Common.IsPaused(utility.processBA, syncservice.getObject())) {
                            state = 219;
                        }
                        continue;
                    case 219:
                        state = 220;
                        // The licence check is started as a delayed call. When it completes, state
                        // 240 chains the technician-PIN request before going on to state 220.
                        Common.CallSubDelayed2(utility.processBA, syncservice.getObject(), "checkLicenzeModuliAttivi", utility.getObject());
                        Common.WaitFor("checklicenzemoduliattivi_completed", utility.processBA, this, null);
                        state = 240;
                        return;
                    case 220:
                        state = 227;
                        if (!Common.IsPaused(utility.processBA, syncservice.getObject())) {
                            state = 222;
                        }
                        continue;
                    case 222:
                        state = 223;
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "InviaParametri", utility.getObject());
                        Common.WaitFor("inviaparametri_completed", utility.processBA, this, null);
                        state = 242;
                        return;
                    case 223:
                        state = 226;
                        // Parameters are synced only after InviaParametri has reported success;
                        // the retail parameter sync at 226 runs either way.
                        if (_reqsucc) {
                            state = 225;
                        }
                        continue;
                    case 225:
                        state = 226;
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "Sincronizza_Parametri", utility.getObject());
                        Common.WaitFor("sincronizza_parametri_completed", utility.processBA, this, null);
                        state = 243;
                        return;
                    case 226:
                        state = 227;
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "Sicronizza_Retail_Param", utility.getObject());
                        Common.WaitFor("sicronizza_retail_param_completed", utility.processBA, this, null);
                        state = 244;
                        return;
                    case 227:
                        state = 228;
                        // Final state on every path: the dialog is hidden, the panel and tab host
                        // are enabled again, and one message reports whether any step failed.
                        Common.ProgressDialogHide();
                        utility.mostCurrent._progressbar2.setVisible(false);
                        dbutils._abilitapanel(utility.mostCurrent.activityBA, utility.mostCurrent._panelimportatabelle, true);
                        utility.mostCurrent._tabhst_settings.setEnabled(true);
                        continue;
                    case 228:
                        state = 233;
                        if (_importconerrori) {
                            state = 230;
                        } else {
                            state = 232;
                        }
                        continue;
                    case 230:
                        state = 233;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Importazione terminata con errori, verificare la connessione ad Internet"),
                                BA.ObjectToCharSequence(main_2._applicationname), utility.processBA);
                        continue;
                    case 232:
                        state = 233;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Importazione terminata"),
                                BA.ObjectToCharSequence(main_2._applicationname), utility.processBA);
                        continue;
                    case 233:
                        state = -1;
                        // Set at the end of the run, whatever the outcome.
                        utility._importato = true;
                        return;
                    case 234:
                        state = 193;
                        // Loop test for either sign of step; with step 1 the loop continues while
                        // _i <= 23.
                        if (step37 > 0 && _i <= limit37 || step37 < 0 && _i >= limit37) {
                            state = 29;
                        }
                        continue;
                    case 235:
                        state = 234;
                        _i = _i + 0 + step37;
                        continue;
                    case 236:
                        state = 168;
                        _job = (httpjob) os[0];
                        continue;
                    case 237:
                        state = 196;
                        _impfascorarsucc = (Boolean) os[0];
                        Common.ProgressDialogHide();
                        continue;
                    case 238:
                        state = 199;
                        _listsucc = (Boolean) os[0];
                        Common.LogImpl("421823655", "Importa_TabacchiCategorie " + BA.ObjectToString(_listsucc), Colors.Blue);
                        continue;
                    case 239:
                        state = 206;
                        _listsucc = (Boolean) os[0];
                        Common.LogImpl("421823664", "Importa_TabacchiFiltri " + BA.ObjectToString(_listsucc), Colors.Blue);
                        continue;
                    case 240:
                        state = 220;
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "getPinTecnico", utility.getObject());
                        Common.WaitFor("getpintecnico_completed", utility.processBA, this, null);
                        state = 241;
                        return;
                    case 241:
                        state = 220;
                        continue;
                    case 242:
                        state = 223;
                        _reqsucc = (Boolean) os[0];
                        continue;
                    case 243:
                        state = 226;
                        _rsucc = (Boolean) os[0];
                        Common.LogImpl("421823715", BA.ObjectToString(_rsucc), 0);
                        continue;
                    case 244:
                        state = 227;
                        _reqsucc = (Boolean) os[0];
                        continue;
                    default:
                        continue;
                }
            } catch (Exception e) {
                // With catchState 0 the exception propagates. Otherwise the machine jumps to the
                // catch state and stores the exception as the last one.
                if (catchState == 0) {
                    throw e;
                }
                state = catchState;
                utility.processBA.setLastException(e);
            }
        }
    }
}
/**
 * Full cloud import. After an optional warning when no user is logged in, every table in the list
 * is fetched and imported one at a time. The sync service then imports users, the price list and
 * tobacco data. Flag_Azienda's hours and year are restored, the cash printer IP is refreshed,
 * parameters are sent and synced, and a final message reports any errors.
 */
public static class ResumableSub_Importa_Listino_Cloud extends BA.ResumableSub {
    int limit151;
    int step151;
    int _result = 0;
    String _oraapert = "";
    String _orachius = "";
    String _annofiscale = "";
    SQL.CursorWrapper _ocursor = null;
    String _webpath = "";
    boolean _importconerrori = false;
    List _lsttabelle = null;
    int _numtab = 0;
    int _inx = 0;
    int _i = 0;
    String _nometabella = "";
    httpjob _job = null;
    JSONParser _json = null;
    String _res = "";
    Map _mapl = null;
    boolean _listsucc = false;
    SQL.CursorWrapper _tempcursor = null;
    boolean _reqsucc = false;
    boolean _rsucc = false;
    utility parent;
    public ResumableSub_Importa_Listino_Cloud(utility parent) {
        this.parent = parent;
    }
        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            continue;
                        case 1:
                            state = 8;
                            // With no logged-in user (_accesso_id is 0), an async dialog asks
                            // whether to go on; its result is read at state 108.
                            if (main_2._accesso_id == 0L) {
                                state = 3;
                            }
                            continue;
                        case 3:
                            state = 4;
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Attenzione, senza l'accesso con un utente valido gli utenti ed il listino potrebbero non sincronizzarsi. Procedere comunque?"),
                                    BA.ObjectToCharSequence(main_2._applicationname),
                                    "PROCEDI", "", "Annulla",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                            (Bitmap) Common.Null), processBA, true);
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            state = 108;
                            return;
                        case 4:
                            state = 7;
                            // Any answer other than PROCEDI ends the run at state 6, which returns
                            // without waiting for anything. Nothing resumes the run, and no table
                            // is touched.
                            if (_result != Common.DialogResponse.POSITIVE) {
                                state = 6;
                            }
                            continue;
                        case 6:
                            state = 7;
                            return;
                        case 7:
                            state = 8;
                            continue;
                        case 8:
                            state = 9;
                            mostCurrent._progressbar1.setProgress(0);
                            mostCurrent._progressbar2.setVisible(true);
                            dbutils._abilitapanel(mostCurrent.activityBA, mostCurrent._panelimportatabelle, false);
                            _oraapert = "";
                            _orachius = "";
                            _annofiscale = "";
                            _ocursor = new SQL.CursorWrapper();
                            // Hours and year are saved here and written back at state 87.
                            _ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT OraApertura, OraChiusura, Anno FROM Flag_Azienda WHERE IdAzienda = "
                                            + main_2._company_id));
                            continue;
                        case 9:
                            state = 12;
                            if (_ocursor.getRowCount() != 0) {
                                state = 11;
                            }
                            continue;
                        case 11:
                            state = 12;
                            _ocursor.setPosition(0);
                            _oraapert = _ocursor.GetString("OraApertura");
                            _orachius = _ocursor.GetString("OraChiusura");
                            _annofiscale = _ocursor.GetString("Anno");
                            continue;
                        case 12:
                            state = 13;
                            _ocursor.Close();
                            _webpath = "";
                            continue;
                        case 13:
                            // pick the cloud endpoint for the company
                            state = 34;
                            // Same company-to-path selection as in the partial import.
                            if (main_2._company_id.equals(BA.NumberToString(46))
                                    || main_2._company_id.equals(BA.NumberToString(47))) {
                                state = 15;
                            } else if (main_2._company_id.equals(BA.NumberToString(1))) {
                                state = 17;
                            } else if (main_2._pers_casio
                                    || main_2._company_id.equals(BA.NumberToString(2250))) {
                                state = 19;
                            } else if (main_2._company_id.equals(BA.NumberToString(1148))
                                    || main_2._company_id.equals(BA.NumberToString(1128))) {
                                state = 21;
                            } else if (main_2._company_id.equals(BA.NumberToString(8))) {
                                state = 23;
                            } else if (main_2._company_id.equals(BA.NumberToString(101))) {
                                state = 25;
                            } else if (main_2._company_id.equals(BA.NumberToString(1140))) {
                                state = 27;
                            } else if (main_2._company_id.equals(BA.NumberToString(67))) {
                                state = 29;
                            } else if (main_2._company_id.equals(BA.NumberToString(58))) {
                                state = 31;
                            } else {
                                state = 33;
                            }
                            continue;
                        case 15:
                            state = 34;
                            _webpath = "https://203.0.113.10/DEMOCLOUD";
                            continue;
                        case 17:
                            state = 34;
                            _webpath = "https://203.0.113.10/CLIENTEA";
                            continue;
                        case 19:
                            state = 34;
                            _webpath = "https://203.0.113.10/CLIENTEB";
                            continue;
                        case 21:
                            state = 34;
                            _webpath = "https://203.0.113.10/CLIENTEC";
                            continue;
                        case 23:
                            state = 34;
                            _webpath = "https://203.0.113.10/DEMOFOOD";
                            continue;
                        case 25:
                            state = 34;
                            _webpath = "https://203.0.113.10/DBII";
                            continue;
                        case 27:
                            state = 34;
                            _webpath = "https://203.0.113.10/CLIENTED";
                            continue;
                        case 29:
                            state = 34;
                            _webpath = "https://203.0.113.10/CLIENTEE";
                            continue;
                        case 31:
                            state = 34;
                            _webpath = "https://203.0.113.10/DBV";
                            continue;
                        case 33:
                            state = 34;
                            _webpath = "https://203.0.113.10";
                            continue;
                        case 34:
                            state = 35;
                            _webpath = main_2._indirizzocloud(_webpath);
                            _importconerrori = false;
                            // The list holds 104 table names, two of which appear twice. _numtab
                            // adds the four sync steps, giving 108. Progress is (_inx + 1) x 100 /
                            // 108, so with _inx at 53 the bar shows 50.
                            _lsttabelle = new List();
                            _lsttabelle.Initialize();
                            _lsttabelle.Add("Tab_Categorie");
                            _lsttabelle.Add("Tab_Categorie_Descrizioni");
                            _lsttabelle.Add("Tab_Categorie_Gestione");
                            _lsttabelle.Add("Tab_Categorie_Variazioni");
                            _lsttabelle.Add("Tab_Ingredienti");
                            _lsttabelle.Add("Tab_Ingredienti_Cat");
                            _lsttabelle.Add("Tab_Ingredienti_Descrizioni");
                            _lsttabelle.Add("Tab_PersProdotti");
                            _lsttabelle.Add("Tab_PersProdotti_Descrizioni");
                            _lsttabelle.Add("Tab_SottoCategorie");
                            _lsttabelle.Add("Tab_SottoCategorie_Descrizioni");
                            _lsttabelle.Add("Tab_TipiMultiGusto_Descrizioni");
                            _lsttabelle.Add("Tab_TipiMultiGusto_Gestione");
                            _lsttabelle.Add("Tab_TipiMultiGusto_PrzMenuFissi");
                            _lsttabelle.Add("Tab_TipiPersonalizzazioni");
                            _lsttabelle.Add("Tab_TipiPersonalizzazioni_Descrizioni");
                            _lsttabelle.Add("Tab_TipiVariazioni");
                            _lsttabelle.Add("Tab_TipiVariazioni_Descrizioni");
                            _lsttabelle.Add("Tab_TipiVariazioni_Gestione");
                            _lsttabelle.Add("Tab_DispositiviApp");
                            _lsttabelle.Add("Tab_UnitaMisura_Gestione");
                            _lsttabelle.Add("Gestione_Personalizzazioni");
                            _lsttabelle.Add("Gestione_Variazioni");
                            _lsttabelle.Add("Anagrafica_EntitaContabili");
                            _lsttabelle.Add("Tab_Stampanti");
                            _lsttabelle.Add("Tab_Stampanti_Descrizioni");
                            _lsttabelle.Add("Tab_Stampanti_Gestione");
                            _lsttabelle.Add("Fis_azienda");
                            _lsttabelle.Add("Flag_Azienda");
                            _lsttabelle.Add("Tab_TipiFidelity");
                            _lsttabelle.Add("Tab_TipiFidelity_Descrizioni");
                            _lsttabelle.Add("Tab_TipiFidelity_Gestione");
                            _lsttabelle.Add("Tab_TipiFidelity_SogliePremi");
                            _lsttabelle.Add("Archivio_DispositiviSeriali");
                            _lsttabelle.Add("Gestione_Listini");
                            _lsttabelle.Add("Archivio_Fidelity");
                            _lsttabelle.Add("Tab_TipiFidelity_Gestione");
                            _lsttabelle.Add("Mag_Parametri");
                            _lsttabelle.Add("Tab_Ingredienti_Magazzino");
                            _lsttabelle.Add("Tab_Ingredienti_Consumi");
                            _lsttabelle.Add("Tab_Ingredienti_Depositi");
                            _lsttabelle.Add("Tab_TipiPersonalizzazioni_Gestione");
                            _lsttabelle.Add("Tab_IVA");
                            _lsttabelle.Add("Tab_IVA_Descrizioni");
                            _lsttabelle.Add("Tab_RepartiReg");
                            _lsttabelle.Add("Tab_RepartiReg_Gestione");
                            _lsttabelle.Add("Tab_RepartiReg_Descrizioni");
                            _lsttabelle.Add("Tab_Allergeni");
                            _lsttabelle.Add("Tab_Allergeni_Descrizioni");
                            _lsttabelle.Add("Tab_Allergeni_Immagini");
                            _lsttabelle.Add("Tab_Ingredienti_Allergeni");
                            _lsttabelle.Add("Tab_Nazioni");
                            _lsttabelle.Add("Tab_Nazioni_Descrizioni");
                            _lsttabelle.Add("GYB_TabParametri");
                            _lsttabelle.Add("Tab_IVA_Gestione");
                            _lsttabelle.Add("Tab_TipiPagamento");
                            _lsttabelle.Add("Tab_TipiPagamento_Descrizioni");
                            _lsttabelle.Add("Tab_TipiPagamento_Immagini");
                            _lsttabelle.Add("Tab_TipiPagamento_Rate");
                            _lsttabelle.Add("Tab_TipiPagamento_Gestione");
                            _lsttabelle.Add("AnEntCont_DatiContabili");
                            _lsttabelle.Add("Tab_FasceOrarieAsporto");
                            _lsttabelle.Add("Tab_TipiMultiGusto_Prodotti");
                            _lsttabelle.Add("ListiniPrezzi_Testa");
                            _lsttabelle.Add("Tab_Lingue");
                            _lsttabelle.Add("Tab_TipiMultiGusto");
                            _lsttabelle.Add("Tab_SoglieVariazioni");
                            _lsttabelle.Add("Tab_SoglieVariazioni_Descrizioni");
                            _lsttabelle.Add("Tab_SoglieVariazioni_Gestione");
                            _lsttabelle.Add("Tab_Ingredienti_Gestione");
                            _lsttabelle.Add("Tab_TipiSocieta");
                            _lsttabelle.Add("Tab_TipiSocieta_Descrizioni");
                            _lsttabelle.Add("Tab_TipiSocieta_Gestione");
                            _lsttabelle.Add("Tab_SpeseTrasporto");
                            _lsttabelle.Add("Tab_SpeseTrasporto_Descrizioni");
                            _lsttabelle.Add("Tab_SpeseTrasporto_Gestione");
                            _lsttabelle.Add("Tab_SpeseTrasporto_Soglie");
                            _lsttabelle.Add("Tab_SpeseTrasporto_IndirizziZona");
                            _lsttabelle.Add("FatEl_TabParametri");
                            _lsttabelle.Add("Tab_PuntiPreparazione");
                            _lsttabelle.Add("Tab_PuntiPreparazione_Descrizioni");
                            _lsttabelle.Add("Tab_PuntiPreparazione_Gestione");
                            _lsttabelle.Add("Tab_PuntiPreparazione_Monitor");
                            _lsttabelle.Add("Tab_UscitePortate");
                            _lsttabelle.Add("Tab_UscitePortate_Descrizioni");
                            _lsttabelle.Add("Tab_UscitePortate_Gestione");
                            _lsttabelle.Add("Tab_UnitaMisura");
                            _lsttabelle.Add("Tab_UnitaMisura_Descrizioni");
                            _lsttabelle.Add("Tab_UnitaMisura_Gestione");
                            _lsttabelle.Add("Tab_CategorieIngredienti");
                            _lsttabelle.Add("Tab_CategorieIngredienti_Descrizioni");
                            _lsttabelle.Add("Tab_CategorieIngredienti_Gestione");
                            _lsttabelle.Add("Tab_CategorieIngredienti_Immagini");
                            _lsttabelle.Add("Tab_SupplementiOrdine");
                            _lsttabelle.Add("Tab_SupplementiOrdine_Descrizioni");
                            _lsttabelle.Add("Tab_SupplementiOrdine_Immagini");
                            _lsttabelle.Add("Tab_SupplementiOrdine_Gestione");
                            _lsttabelle.Add("Archivio_Rivenditori");
                            _lsttabelle.Add("Tab_ServiziAgg");
                            _lsttabelle.Add("Tab_ServiziAgg_Descrizioni");
                            _lsttabelle.Add("Tab_ServiziAgg_Edizioni");
                            _lsttabelle.Add("Tab_ServiziAgg_Gestione");
                            _lsttabelle.Add("Tab_ServiziAgg_Immagini");
                            _lsttabelle.Add("Tab_ServiziAgg_Iscritti");
                            // the tables plus the four sync steps run afterwards
                            _numtab = _lsttabelle.getSize() + 4;
                            _inx = 0;
                            continue;
                        case 35:
                            state = 63;
                            // Loop over list positions 0 to size - 1, driven by states 109 and
                            // 110; the exit target is 63.
                            step151 = 1;
                            limit151 = _lsttabelle.getSize() - 1;
                            _i = 0;
                            state = 109;
                            continue;
                        case 37:
                            state = 38;
                            // POSTs the company and the table name with a 10 s timeout. Only this
                            // job's jobdone resumes the wait, and its result arrives at state 111.
                            _nometabella = BA.ObjectToString(_lsttabelle.Get(_i));
                            _job = new httpjob();
                            _job._initialize(processBA, "", utility.getObject());
                            _job._poststring(_webpath + "/API/tables_json/get_table.aspx",
                                    "company=" + main_2._company_id + "&table=" + _nometabella);
                            _job._getrequest().setTimeout(10000);
                            Common.WaitFor("jobdone", processBA, this, _job);
                            state = 111;
                            return;
                        case 38:
                            state = 62;
                            if (_job._success) {
                                state = 40;
                            } else {
                                state = 61;
                            }
                            continue;
                        case 40:
                            state = 41;
                            _json = new JSONParser();
                            _res = _job._getstring();
                            _job._release();
                            continue;
                        case 41:
                            state = 44;
                            // An empty log line marks when this table arrives.
                            if (_nometabella.equals("Tab_SpeseTrasporto_IndirizziZona")) {
                                state = 43;
                            }
                            continue;
                        case 43:
                            state = 44;
                            Common.LogImpl("421758155", "", 0);
                            continue;
                        case 44:
                            state = 47;
                            // An empty cloud table empties the local one. Progress advances, and
                            // the loop goes to the next table through state 110.
                            if (_res.equals("[]")) {
                                state = 46;
                            }
                            continue;
                        case 46:
                            // empty table on the cloud: clear the local one and go to the next table
                            state = 47;
                            // Progress counts the finished step: with _inx at 53 it is 54 x 100 /
                            // 108 = 50.
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            main_2._ssql.ExecNonQuery("DELETE FROM " + _nometabella);
                            Common.LogImpl("421758164", _nometabella + " - vuota su cloud", 0);
                            _inx++;
                            state = 110;
                            continue;
                        case 47:
                            state = 50;
                            // A blank body keeps the local data and moves on after a toast.
                            if (_res.trim().equals("")) {
                                state = 49;
                            }
                            continue;
                        case 49:
                            state = 50;
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(mostCurrent.activityBA,
                                    "Impossibile importare ", main_2._linguamate) + _nometabella), false);
                            _inx++;
                            state = 110;
                            continue;
                        case 50:
                            state = 51;
                            _res = "{  \"" + _nometabella + "\": " + _res
                                    + BA.ObjectToString(Common.Chr(10)) + " }";
                            // The catch region is opened here, before parsing. A body that is not
                            // valid JSON is therefore handled at case 55.
                            catchState = 55;
                            _json.Initialize(_res);
                            _mapl = new Map();
                            _mapl = _json.NextObject();
                            continue;
                        case 51:
                            state = 56;
                            catchState = 55;
                            state = 53;
                            continue;
                        case 53:
                            state = 56;
                            catchState = 55;
                            // Import errors also land in state 55, which only shows a toast.
                            dbutils._importjson(mostCurrent.activityBA, _nometabella, _mapl, main_2._ssql);
                            continue;
                        case 55:
                            state = 56;
                            catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(mostCurrent.activityBA,
                                    "Errore formato json ", main_2._linguamate) + _nometabella), false);
                            continue;
                        case 56:
                            state = 59;
                            catchState = 0;
                            // After its import, customer records are marked A, so the pending list
                            // stops counting them.
                            if (_nometabella.equals("Anagrafica_EntitaContabili")) {
                                state = 58;
                            }
                            continue;
                        case 58:
                            state = 59;
                            main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Modificato = 'A'");
                            continue;
                        case 59:
                            state = 62;
                            continue;
                        case 61:
                            state = 62;
                            // A failed request disables the panel and the tab host and flags
                            // errors; the loop then moves on.
                            mostCurrent._progressbar2.setVisible(false);
                            dbutils._abilitapanel(mostCurrent.activityBA, mostCurrent._panelimportatabelle, false);
                            mostCurrent._tabhst_settings.setEnabled(false);
                            _importconerrori = true;
                            Common.LogImpl("421758220", "IMPORT CON ERRORI TABELLA : " + _nometabella,
                                    Common.Colors.Green);
                            _job._release();
                            continue;
                        case 62:
                            state = 110;
                            // The normal path advances the step counter here. The empty and blank
                            // cases advance it themselves and skip this state.
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            mostCurrent._progressbar2.setVisible(false);
                            mostCurrent._tabhst_settings.setEnabled(false);
                            _inx++;
                            continue;
                        case 63:
                            state = 66;
                            // Four sync-service steps, each counted in the progress: users, price
                            // list, tobacco categories and tobacco filters. A paused service skips
                            // the step together with its progress increment.
                            if (!Common.IsPaused(processBA, syncservice.getObject())) {
                                state = 65;
                            }
                            continue;
                        case 65:
                            state = 66;
                            Common.ProgressDialogShow(mostCurrent.activityBA,
                                    BA.ObjectToCharSequence("Importazione utenti"));
                            Common.CallSubNew2(processBA, syncservice.getObject(), "ImportaUtenti",
                                    utility.getObject());
                            Common.WaitFor("importautenti_completed", processBA, this, null);
                            state = 112;
                            return;
                        case 66:
                            state = 73;
                            if (!Common.IsPaused(processBA, syncservice.getObject())) {
                                state = 68;
                            }
                            continue;
                        case 68:
                            state = 69;
                            Common.ProgressDialogShow(mostCurrent.activityBA,
                                    BA.ObjectToCharSequence("Importazione listino"));
                            // Importa_Listino receives true as an extra argument. Its result
                            // decides whether the run is flagged with errors.
                            Common.CallSubNew3(processBA, syncservice.getObject(), "Importa_Listino",
                                    utility.getObject(), true);
                            Common.WaitFor("importa_listino_completed", processBA, this, null);
                            state = 113;
                            return;
                        case 69:
                            state = 72;
                            if (!_listsucc) {
                                state = 71;
                            }
                            continue;
                        case 71:
                            state = 72;
                            _importconerrori = true;
                            Common.LogImpl("421758252", "IMPORT CON ERRORI TABELLA : Importazione",
                                    Common.Colors.Green);
                            continue;
                        case 72:
                            state = 73;
                            Common.ProgressDialogHide();
                            _inx++;
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            continue;
                        case 73:
                            state = 80;
                            if (!Common.IsPaused(processBA, syncservice.getObject())) {
                                state = 75;
                            }
                            continue;
                        case 75:
                            state = 76;
                            Common.CallSubNew2(processBA, syncservice.getObject(), "Importa_TabacchiCategorie",
                                    utility.getObject());
                            Common.WaitFor("importa_tabacchicategorie_completed", processBA, this, null);
                            state = 114;
                            return;
                        case 76:
                            state = 79;
                            if (!_listsucc) {
                                state = 78;
                            }
                            continue;
                        case 78:
                            state = 79;
                            _importconerrori = true;
                            continue;
                        case 79:
                            state = 80;
                            _inx++;
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            continue;
                        case 80:
                            state = 87;
                            if (!Common.IsPaused(processBA, syncservice.getObject())) {
                                state = 82;
                            }
                            continue;
                        case 82:
                            state = 83;
                            Common.CallSubNew2(processBA, syncservice.getObject(), "Importa_TabacchiFiltri",
                                    utility.getObject());
                            Common.WaitFor("importa_tabacchifiltri_completed", processBA, this, null);
                            state = 115;
                            return;
                        case 83:
                            state = 86;
                            if (!_listsucc) {
                                state = 85;
                            }
                            continue;
                        case 85:
                            state = 86;
                            _importconerrori = true;
                            continue;
                        case 86:
                            state = 87;
                            _inx++;
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            continue;
                        case 87:
                            // restore the local opening hours and fiscal year overwritten by the import
                            state = 88;
                            main_2._ssql.ExecNonQuery2("UPDATE Flag_Azienda SET OraApertura = ?, OraChiusura = ?, Anno = ?"
                                    + " WHERE IdAzienda = " + main_2._company_id,
                                    Common.ArrayToList(new Object[]{_oraapert, _orachius, _annofiscale}));
                            _tempcursor = new SQL.CursorWrapper();
                            // Looks up the cash printer's IP. A missing row clears the IP and sets
                            // the ID to 0.
                            _tempcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("Select     Tab_Stampanti_Gestione.IndirizzoIp AS IP FROM         Tab_Stampanti_Gestione WHERE     Tab_Stampanti_Gestione.IDTab = '"
                                            + BA.NumberToString(main_2._idstampante) + "'"));
                            continue;
                        case 88:
                            state = 93;
                            if (_tempcursor.getRowCount() != 0) {
                                state = 90;
                            } else {
                                state = 92;
                            }
                            continue;
                        case 90:
                            state = 93;
                            _tempcursor.setPosition(0);
                            main_2._ipstampante = _tempcursor.GetString("IP");
                            continue;
                        case 92:
                            state = 93;
                            main_2._ipstampante = "";
                            main_2._idstampante = 0L;
                            continue;
                        case 93:
                            state = 94;
                            _tempcursor.Close();
                            // Stores the IP under key 7 of config.ini and the printer ID as the
                            // parameter IDStampanteCassa.
                            utility._writeini(BA.NumberToString(7), main_2._ipstampante, main_2._targetdir,
                                    "config.ini");
                            utils._scriviparametro_tab(mostCurrent.activityBA, "IDStampanteCassa", 1,
                                    BA.NumberToString(main_2._idstampante));
                            continue;
                        case 94:
                            state = 101;
                            if (!Common.IsPaused(processBA, syncservice.getObject())) {
                                state = 96;
                            }
                            continue;
                        case 96:
                            state = 97;
                            Common.CallSubNew2(processBA, syncservice.getObject(), "InviaParametri",
                                    utility.getObject());
                            Common.WaitFor("inviaparametri_completed", processBA, this, null);
                            state = 116;
                            return;
                        case 97:
                            state = 100;
                            // Sincronizza_Parametri runs only when InviaParametri succeeded.
                            // Unlike the partial import, this run has no licence check, technician
                            // PIN or retail parameter step.
                            if (_reqsucc) {
                                state = 99;
                            }
                            continue;
                        case 99:
                            state = 100;
                            Common.CallSubNew2(processBA, syncservice.getObject(), "Sincronizza_Parametri",
                                    utility.getObject());
                            Common.WaitFor("sincronizza_parametri_completed", processBA, this, null);
                            state = 117;
                            return;
                        case 100:
                            state = 101;
                            continue;
                        case 101:
                            state = 102;
                            mostCurrent._progressbar2.setVisible(false);
                            // The panel and the settings tab host are re-enabled.
                            dbutils._abilitapanel(mostCurrent.activityBA, mostCurrent._panelimportatabelle, true);
                            mostCurrent._tabhst_settings.setEnabled(true);
                            continue;
                        case 102:
                            state = 107;
                            // The final message depends only on _importconerrori.
                            if (_importconerrori) {
                                state = 104;
                            } else {
                                state = 106;
                            }
                            continue;
                        case 104:
                            state = 107;
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Importazione terminata con errori, verificare la connessione ad Internet"),
                                    BA.ObjectToCharSequence(main_2._applicationname), processBA);
                            continue;
                        case 106:
                            state = 107;
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Importazione terminata"),
                                    BA.ObjectToCharSequence(main_2._applicationname), processBA);
                            continue;
                        case 107:
                            state = -1;
                            utility._importato = true;
                            return;
                        case 108:
                            state = 4;
                            _result = (Integer) os[0];
                            continue;
                        case 109:
                            state = 63;
                            // The loop continues while _i has not passed the last list index.
                            if (step151 > 0 && _i <= limit151 || step151 < 0 && _i >= limit151) {
                                state = 37;
                            }
                            continue;
                        case 110:
                            state = 109;
                            _i = _i + 0 + step151;
                            continue;
                        case 111:
                            state = 38;
                            _job = (httpjob) os[0];
                            continue;
                        case 112:
                            state = 66;
                            Common.ProgressDialogHide();
                            _inx++;
                            mostCurrent._progressbar1.setProgress((int) (((_inx + 1) * 100) / (double) _numtab));
                            continue;
                        case 113:
                            state = 69;
                            _listsucc = (Boolean) os[0];
                            continue;
                        case 114:
                            state = 76;
                            _listsucc = (Boolean) os[0];
                            Common.LogImpl("421758264", "Importa_TabacchiCategorie " + BA.ObjectToString(_listsucc),
                                    Common.Colors.Blue);
                            continue;
                        case 115:
                            state = 83;
                            _listsucc = (Boolean) os[0];
                            Common.LogImpl("421758275", "Importa_TabacchiFiltri " + BA.ObjectToString(_listsucc),
                                    Common.Colors.Blue);
                            continue;
                        case 116:
                            state = 97;
                            _reqsucc = (Boolean) os[0];
                            continue;
                        case 117:
                            state = 100;
                            _rsucc = (Boolean) os[0];
                            Common.LogImpl("421758316", BA.ObjectToString(_rsucc), 0);
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
}
	/**
	 * Static, so all instances share it. onCreate clears it, and WaitForLayout sets it once a
	 * layout has a width.
	 */
	static boolean afterFirstLayout;
	/**
	 * Content view created in onCreate; its measured size decides when afterFirstLayout runs.
	 */
	BALayout layout;
/**
 * Sends the log archive. The button is disabled and a non-cancellable progress dialog is shown,
 * logutils uploads the log, and a message reports the outcome. Then the button is enabled again
 * and the sync service sends the retail parameters. The progress dialog is hidden only after that
 * last step completes.
 */
public static class ResumableSub_BtnInviaLog_Click extends BA.ResumableSub {
        logutils _loginvio = null;
        boolean _success = false;
        boolean _reqsucc = false;
        utility parent;
        public ResumableSub_BtnInviaLog_Click(utility parent) {
            this.parent = parent;
        }
        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.ProgressDialogShow2(utility.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Invio in corso"), false);
                        utility.mostCurrent._btninvialog.setEnabled(false);
                        _loginvio = new logutils();
                        _loginvio._initialize(utility.processBA, utility.getObject());
                        _loginvio._inviofilelog();
                        Common.WaitFor("inviofilelog_completed", utility.processBA, this, null);
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        if (_success) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.MsgboxAsync(
                                BA.ObjectToCharSequence(utils._traduciparole(utility.mostCurrent.activityBA,
                                        "Archivio Log inviato correttamente", main_2._linguamate)),
                                BA.ObjectToCharSequence(main_2._applicationname), utility.processBA);
                        continue;
                    case 5:
                        state = 6;
                        // On failure, the last stored exception is logged before the message.
                        Common.LogImpl("422741005",
                                BA.ObjectToString(Common.LastException(utility.mostCurrent.activityBA)), 0);
                        Common.MsgboxAsync(
                                BA.ObjectToCharSequence(utils._traduciparole(utility.mostCurrent.activityBA,
                                        "Archivio Log terminato con errori", main_2._linguamate)),
                                BA.ObjectToCharSequence(main_2._applicationname), utility.processBA);
                        continue;
                    case 6:
                        state = -1;
                        utility.mostCurrent._btninvialog.setEnabled(true);
                        // Runs after either outcome of the log upload.
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "Invia_Retail_Param",
                                utility.getObject());
                        Common.WaitFor("invia_retail_param_completed", utility.processBA, this, null);
                        state = 8;
                        return;
                    case 7:
                        state = 1;
                        _success = (Boolean) os[0];
                        continue;
                    case 8:
                        state = -1;
                        _reqsucc = (Boolean) os[0];
                        Common.ProgressDialogHide();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
/**
 * Shows a dialog with a QR code that encodes, as JSON, the company, the point of sale, the device
 * serial ID and this device's IP address.
 */
public static class ResumableSub_Btn_Disp_Ass_Click extends BA.ResumableSub {
        String _ipstr = "";
        SocketWrapper.ServerSocketWrapper _intercon = null;
        InputDialog.CustomLayoutDialog _dialog = null;
        Object _sf = null;
        PanelWrapper _dialogpanel = null;
        ImageViewWrapper _img_disp_ass = null;
        Map _qrmap = null;
        JSONParser.JSONGenerator _qrjson = null;
        CanvasWrapper.BitmapWrapper _qrbtmp = null;
        qrgenerator2 _qrgen = null;
        utility parent;
        public ResumableSub_Btn_Disp_Ass_Click(utility parent) {
            this.parent = parent;
        }
        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _ipstr = "";
                            continue;
                        case 1:
                            state = 10;
                            // The IP lookup runs inside a catch region. Any exception goes to
                            // state 9 and is logged, and the QR is still built, with an empty IP.
                            catchState = 9;
                            state = 3;
                            continue;
                        case 3:
                            state = 4;
                            catchState = 9;
                            _intercon = new SocketWrapper.ServerSocketWrapper();
                            // A server socket on port 0 is opened only so that GetMyIP can report
                            // this device's address.
                            _intercon.Initialize(utility.processBA, 0, "");
                            continue;
                        case 4:
                            state = 7;
                            if (!_intercon.GetMyIP().equals("127.0.0.1")) {
                                state = 6;
                            }
                            continue;
                        case 6:
                            state = 7;
                            _ipstr = _intercon.GetMyIP();
                            continue;
                        case 7:
                            state = 10;
                            continue;
                        case 9:
                            state = 10;
                            catchState = 0;
                            Common.LogImpl("422937610",
                                    BA.ObjectToString(Common.LastException(utility.mostCurrent.activityBA)), 0);
                            continue;
                        case 10:
                            state = -1;
                            catchState = 0;
                            // The socket was only opened to read the IP; it is closed whether or
                            // not the lookup failed.
                            _intercon.Close();
                            _dialog = new InputDialog.CustomLayoutDialog();
                            // ShowAsync returns a sender, and dialog_ready for that sender brings
                            // the dialog's panel at state 11. The dialog is sized to 400 by 400
                            // dips.
                            _sf = _dialog.ShowAsync("Leggi per associare", "Ok", "", "",
                                    utility.mostCurrent.activityBA, (Bitmap) Common.Null, true);
                            _dialog.SetSize(Common.DipToCurrent(400), Common.DipToCurrent(400));
                            Common.WaitFor("dialog_ready", utility.processBA, this, _sf);
                            state = 11;
                            return;
                        case 11: {
                            state = -1;
                            _dialogpanel = (PanelWrapper) os[0];
                            _img_disp_ass = new ImageViewWrapper();
                            _img_disp_ass.Initialize(utility.mostCurrent.activityBA, "");
                            // Center a square image view horizontally in the dialog panel
                            int panelWidth = _dialogpanel.getWidth();
                            // Example at one pixel per dip with a 400 by 400 panel: the image is
                            // 380 square, at left 200 - 190 = 10 and top 10.
                            int panelHeight = _dialogpanel.getHeight();
                            int left = (int) (panelWidth / 2.0 - (panelHeight - Common.DipToCurrent(20)) / 2.0);
                            _dialogpanel.AddView(_img_disp_ass.getObject(), left, Common.DipToCurrent(10),
                                    _dialogpanel.getHeight() - Common.DipToCurrent(20),
                                    _dialogpanel.getHeight() - Common.DipToCurrent(20));
                            _qrmap = new Map();
                            _qrjson = new JSONParser.JSONGenerator();
                            _qrbtmp = new CanvasWrapper.BitmapWrapper();
                            _qrgen = new qrgenerator2();
                            _qrmap.Initialize();
                            // The company ID text is parsed as a number and stored as an int, for
                            // example 46. A non-numeric ID throws, and since catchState is 0 here,
                            // the exception propagates.
                            _qrmap.Put("IDAzienda", (int) Double.parseDouble(main_2._company_id));
                            _qrmap.Put("IDPuntoVendita", main_2._idpuntovendita);
                            _qrmap.Put("IDDispSeriale", main_2._disp_seriale_id);
                            _qrmap.Put("IndirizzoIP", _ipstr);
                            _qrjson.Initialize(_qrmap);
                            // The generator is sized to the image, so the bitmap matches the view.
                            _qrgen._initialize(utility.mostCurrent.activityBA,
                                    _dialogpanel.getHeight() - Common.DipToCurrent(20));
                            _qrbtmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(),
                                    (Bitmap) _qrgen._create(_qrjson.ToString()).getObject());
                            _img_disp_ass.SetBackgroundImageNew(_qrbtmp.getObject());
                            _img_disp_ass.setGravity(Common.Gravity.FILL);
                            continue;
                        }
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    utility.processBA.setLastException(e);
                }
            }
        }
    }
    /**
     * One Tmr_Conn_Agg tick (every 5.5 s while the connections tab shows): the cash printer and each
     * printer row are checked through AggiornaStatoStp, each device row turns green while the server
     * socket of that device is connected (red otherwise), and the weighing PC row turns green when its
     * folder can be listed.
     */
public static class ResumableSub_Tmr_Conn_Agg_Tick extends BA.ResumableSub {
        utility parent;
        PanelWrapper _pnl = null;
        LabelWrapper _lbl = null;
        LabelWrapper _lblpesate = null;
        SMB _smb = null;
        public ResumableSub_Tmr_Conn_Agg_Tick(utility parent) {
            this.parent = parent;
        }
        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The cash-printer row shows the IP held in memory and resets its glyph;
                        // AggiornaStatoStp colours it later.
                        utility.mostCurrent._lbl_conn_mis_nome.setText(BA.ObjectToCharSequence(main_2._ipstampante));
                        utility.mostCurrent._lbl_conn_mis_stato.setTypeface(TypefaceWrapper.getFONTAWESOME());
                        utility.mostCurrent._lbl_conn_mis_stato.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
                        _aggiornastatostp(utility.mostCurrent._lbl_conn_mis_stato, main_2._idstampante);
                        // printer rows: the status label's tag is the printer ID
                        _pnl = utility.mostCurrent._scr_conn_stp.getPanel();
                        // Only views with a non-empty String tag are status labels; descriptions
                        // carry the empty tag.
                        for (int i = 0; i < _pnl.getNumberOfViews(); i++) {
                            Object tag = _pnl.GetView(i).getTag();
                            if (tag instanceof String && !((String) tag).equals("")) {
                                _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _pnl.GetView(i).getObject());
                                _aggiornastatostp(_lbl, Long.parseLong((String) tag));
                            }
                        }
                        // device rows: the status label's tag is {kind, index in the s_skt array of that kind}
                        _lblpesate = null;
                        // Kiosk buttons carry a String tag and descriptions an empty one, so only
                        // String[] tags, which belong to the status labels, are handled.
                        _pnl = utility.mostCurrent._scr_conn_cam.getPanel();
                        for (int i = 0; i < _pnl.getNumberOfViews(); i++) {
                            if (!(_pnl.GetView(i).getTag() instanceof String[]))
                                continue;
                            String[] tag = (String[]) _pnl.GetView(i).getTag();
                            _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _pnl.GetView(i).getObject());
                            // The weighing row is kept aside and checked after the loop, because
                            // its test is asynchronous.
                            if (tag[0].equals("PESATE")) {
                                _lblpesate = _lbl;
                                continue;
                            }
                            // Kind codes map to the s_skt arrays. Any code not listed, including
                            // KITMON, selects the kitchen monitors.
                            serversocketmanager[] devices = tag[0].equals("C") ? s_skt._cameriere : tag[0].equals("S") ? s_skt._slave
                                    : tag[0].equals("K") ? s_skt._kiosk : tag[0].equals("M") ? s_skt._mmenu
                                    : tag[0].equals("CID") ? s_skt._callerid : tag[0].equals("REVI") ? s_skt._remoteviewer : s_skt._kitchenmon;
                            int index = Integer.parseInt(tag[1]);
                            // The index is ignored when the array has shrunk since the rows were
                            // drawn, or when the slot is null.
                            if (index < devices.length && devices[index] != null) {
                                _lbl.setTextColor(devices[index]._connected ? Colors.Green : Colors.Red);
                            }
                        }
                        continue;
                    case 1:
                        state = -1;
                        // Without a weighing row the tick ends here.
                        if (_lblpesate != null) {
                            state = 2;
                        }
                        continue;
                    case 2:
                        state = 3;
                        // The event prefix smb_wscale makes the listing result arrive as
                        // smb_wscale_listcompleted. Its second argument, the success flag, colours
                        // the row.
                        _smb = new SMB();
                        _smb.Initialize("smb_wscale");
                        _smb.ListFiles(utility.processBA, main_2._path_wscale, "");
                        Common.WaitFor("smb_wscale_listcompleted", utility.processBA, this, null);
                        return;
                    case 3:
                        state = -1;
                        // os[1] is the listing's success
                        _lblpesate.setTextColor((Boolean) os[1] ? Colors.Green : Colors.Red);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
/**
 * Probes one printer. Its IP is read from Tab_Stampanti_Gestione, and a valid IP is tested with a
 * TCP connect to port 9100 that gives up after 5000 ms. The label turns green on success and red
 * otherwise, including when no row or no valid IP is found.
 */
public static class ResumableSub_AggiornaStatoStp extends BA.ResumableSub {
        String _qry = "";
        String _ipstp = "";
        SQL.CursorWrapper _ccursor = null;
        boolean _trovata = false;
        SocketWrapper _checksocket = null;
        boolean _sktsucc = false;
        utility parent;
        LabelWrapper _labelstp;
        long _idstp;
        public ResumableSub_AggiornaStatoStp(utility parent, LabelWrapper labelStp, long idStp) {
            this.parent = parent;
            _labelstp = labelStp;
            _idstp = idStp;
        }
        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _qry = "";
                        _ipstp = "";
                        _ccursor = new SQL.CursorWrapper();
                        _qry = "SELECT IndirizzoIp FROM Tab_Stampanti_Gestione WHERE IDTab = "
                                + BA.NumberToString(_idstp);
                        _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(_qry));
                        continue;
                    case 1:
                        state = 4;
                        if (_ccursor.getRowCount() != 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _ccursor.setPosition(0);
                        _ipstp = _ccursor.GetString("IndirizzoIp");
                        continue;
                    case 4:
                        state = 5;
                        _ccursor.Close();
                        _trovata = false;
                        continue;
                    case 5:
                        state = 8;
                        if (utils._isvalidip(utility.mostCurrent.activityBA, _ipstp)) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        _checksocket = new SocketWrapper();
                        _checksocket.Initialize("checkSocket");
                        _checksocket.Connect(utility.processBA, _ipstp, 9100, 5000);
                        // Waits for checksocket_connected with this socket as the sender, so
                        // parallel probes each get their own result, in os[0] at state 14.
                        Common.WaitFor("checksocket_connected", utility.processBA, this, _checksocket);
                        state = 14;
                        return;
                    case 8:
                        state = 13;
                        if (_trovata) {
                            state = 10;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 10:
                        state = 13;
                        _labelstp.setTextColor(Colors.Green);
                        continue;
                    case 12:
                        state = 13;
                        _labelstp.setTextColor(Colors.Red);
                        continue;
                    case 13:
                        state = -1;
                        continue;
                    case 14:
                        state = 8;
                        _trovata = _sktsucc = (Boolean) os[0];
                        // The socket is closed right after the result arrives; it serves only as a
                        // probe.
                        _checksocket.Close();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
    /**
     * Posted to raise activity_resume later. The weak reference keeps a queued message from
     * holding an old activity in memory, and the message does nothing unless its activity is still
     * the current one.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }
        @Override
        public void run() {
            utility current = utility.mostCurrent;
            if (current != null && current == activity.get()) {
                utility.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (utility) Resume **");
                // mostCurrent is read again after logging, so an instance swap in between cancels
                // the event.
                if (current != utility.mostCurrent) {
                    return;
                }
                utility.processBA.raiseEvent(current._activity, "activity_resume", null);
            }
        }
    }
 /**
  * Raises activity_keypress for a key code; a null or true answer consumes the key. When the sub
  * returns false for the back key, the activity finishes itself.
  */
 private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);	
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
        }
    }
    /**
     * Raises <eventName>_click with the item title as the sender, and always reports the click as
     * handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }
/**
 * Polls every 5 ms until the content view has a width, then runs afterFirstLayout once for the
 * current instance.
 */
static class WaitForLayout implements Runnable {
	public void run()  {
		if (afterFirstLayout)
			return;
		// Polling stops when no instance is current, for example after the activity was destroyed.
		if (mostCurrent == null)
			return;
        
		if (mostCurrent.layout.getWidth() != 0) {
			// Fixes the layout parameters to the measured size before any view is created.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
		else {
            BA.handler.postDelayed(this, 5);
		}
	}
}
}
