package com.ZenvoNor.Mate;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.phone.Phone;
import uk.co.martinpearman.b4a.tabhostextras.TabHostExtras;

/**
 * Settings screen with two tabs, connections and data import. It also mirrors to the second
 * display when that display is available.
 */
public class utility extends Activity implements B4AActivity{
	public static utility mostCurrent;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    
public anywheresoftware.b4a.objects.PanelWrapper _panelconnessioni = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelimportatabelle = null;
public anywheresoftware.b4a.objects.TabHostWrapper _tabhst_settings = null;
public anywheresoftware.b4a.objects.Timer _tmr_conn_agg = null;
public uk.co.martinpearman.b4a.externaldisplays.PresentationHelper _presentationhelper2 = null;
public anywheresoftware.b4a.objects.Timer _tmr_agg_sicndati = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.httppost _httppost = null;
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Utility",mostCurrent.activityBA);
// HTTP replies go to this activity.
mostCurrent._httppost._activeactivity = getObject();
// the second display needs SDK 17 or later and must be neither disabled nor set to NONE
if (Phone.getSdkVersion()<17 || mostCurrent._main._disattivamonitorcortesia || mostCurrent._main._displaycortesia.equals("NONE")){ 
anywheresoftware.b4a.keywords.Common.LogImpl("420709390","Device can't support second display because of the android version",0);
 }else {
mostCurrent._presentationhelper2.Initialize(processBA,"PresentationHelper2");
mostCurrent._presentationhelper2.Resume();
 };
// The tab strip is 72 pixels high, and both panels start at that offset.
mostCurrent._tabhst_settings.SetLayout((int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (72));
TabHostExtras.setTabTextColor(mostCurrent._tabhst_settings.getObject(),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._tabhst_settings.AddTab2("Connessioni",(android.view.View)(mostCurrent._panelconnessioni.getObject()));
mostCurrent._tabhst_settings.AddTab2("Importa dati",(android.view.View)(mostCurrent._panelimportatabelle.getObject()));
TabHostExtras.setTabTextColor(mostCurrent._tabhst_settings.getObject(),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._panelimportatabelle.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
// Each panel fills the screen below the tabs. Example: on a 1280-pixel-tall screen the height is
// 1280 - 72 = 1208.
mostCurrent._panelimportatabelle.SetLayout((int) (0),(int) (72),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-72));
mostCurrent._panelconnessioni.SetLayout((int) (0),(int) (72),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-72));
// The timers are created only once and start disabled. Tmr_Conn_Agg fires every 5.5 s and
// Tmr_Agg_SicnDati every 15 s once enabled.
if (mostCurrent._tmr_conn_agg.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._tmr_conn_agg.Initialize(processBA,"Tmr_Conn_Agg",(long) (5500));
mostCurrent._tmr_conn_agg.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._tmr_agg_sicndati.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._tmr_agg_sicndati.Initialize(processBA,"Tmr_Agg_SicnDati",(long) (15000));
mostCurrent._tmr_agg_sicndati.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._tabhst_settings.setCurrentTab((int) (2));
_tabhst_settings_tabchanged();
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
// The helper is initialized only when the second display is supported, so pause and resume must
// check it first.
if (mostCurrent._presentationhelper2.IsInitialized()) { 
mostCurrent._presentationhelper2.Pause();
 };
return "";
}
public static String _activity_resume() throws Exception{
// Set again on resume so that replies target this activity after the user returns from another
// screen.
mostCurrent._httppost._activeactivity = getObject();
if (mostCurrent._presentationhelper2.IsInitialized()) { 
mostCurrent._presentationhelper2.Resume();
 };
return "";
}
public static void  _aggiornastatostp(anywheresoftware.b4a.objects.LabelWrapper _label,long _disp) throws Exception{
// Runs as a resumable sub, so this call returns at its first wait.
ResumableSub_AggiornaStatoStp rsub = new ResumableSub_AggiornaStatoStp(null,_label,_disp);
rsub.resume(processBA, null);
}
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
public static void  _btn_disp_ass_click() throws Exception{
ResumableSub_Btn_Disp_Ass_Click rsub = new ResumableSub_Btn_Disp_Ass_Click(null);
rsub.resume(processBA, null);
}
public static String _btn_tec_svuotamovfid_click() throws Exception{
// Both fidelity movement tables are emptied completely, with no store filter.
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Mov_Fidelity_Apg");
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Mov_Fidelity");
return "";
}
public static String _btn_torna_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String _btn_totemfuso_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _my_button = null;
int _progressivo = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
boolean _lock = false;
String _intfc = "";
String _stato_uso = "";
_my_button = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_my_button = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// the button's tag holds the kiosk's progressive number
_progressivo = (int)(BA.ObjectToNumber(_my_button.getTag()));
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The kiosk row is looked up by store id and the progressive number from the button tag, and the
// button toggles its state. Example: when Interfaccia is "LOCK" the kiosk is put back in service;
// any other value, NULL, or no row at all puts it out of service.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT Interfaccia FROM Tab_DispositiviApp WHERE Tipo_Applicativo = 'KIOSK' AND IDPuntoVendita = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND Progressivo = "+BA.NumberToString(_progressivo)));
// Locking is the default, so a missing row or a NULL column still locks the kiosk.
_lock = anywheresoftware.b4a.keywords.Common.True;
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
// The null check must come first because the column may be NULL, and equals would then fail.
if (_rs.GetString("Interfaccia")!= null && _rs.GetString("Interfaccia").equals("LOCK")) { 
_lock = anywheresoftware.b4a.keywords.Common.False;
 };
 };
_rs.Close();
_intfc = "";
_stato_uso = "";
if (_lock==anywheresoftware.b4a.keywords.Common.True) { 
((anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_my_button.getObject()))).setText(BA.ObjectToCharSequence("IMPOSTA IN SERVIZIO"));
_intfc = "LOCK";
_stato_uso = "LOCK";
 }else {
((anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_my_button.getObject()))).setText(BA.ObjectToCharSequence("IMPOSTA FUORI SERVIZIO"));
_stato_uso = "UNLOCK";
_intfc = "";
 };
// Unlocking writes an empty string, not NULL, into Interfaccia.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_DispositiviApp SET Interfaccia = '"+_intfc+"' WHERE Tipo_Applicativo = 'KIOSK' AND IDPuntoVendita = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND Progressivo = "+BA.NumberToString(_progressivo));
// Example: progressive 3 writes "UNLOCK" or "LOCK" to the file "3#STATO_USO#" inside the folder
// pathkiosk + "/3".
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._pathkiosk+"/"+BA.NumberToString(_progressivo),BA.NumberToString(_progressivo)+"#STATO_USO#",_stato_uso);
// Redraws the panel so the kiosk list matches the updated table.
_disegna_panelconnessioni();
return "";
}
public static String _btneliminavendite_click() throws Exception{
int _ris = 0;
_ris = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._utils._traduciparole(mostCurrent.activityBA,BA.ObjectToString("Eliminare tutte le vendite?"),mostCurrent._main._linguamate)),BA.ObjectToCharSequence(mostCurrent._main._applicationname),BA.ObjectToString("SI"),mostCurrent._utils._traduciparole(mostCurrent.activityBA,BA.ObjectToString("ANNULLA"),mostCurrent._main._linguamate),BA.ObjectToString("NO"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// Only "SI" deletes; the cancel and "NO" buttons leave the sales untouched.
if (_ris==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
// The payment, user and detail tables are emptied before Vendite_Testa, so the header table goes
// last.
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM [Vendite_Pagamenti]");
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM [Vendite_Utenti] ");
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM [Vendite_det_MenuFissi]");
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM [Vendite_det]");
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM [Vendite_Testa] ");
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._utils._traduciparole(mostCurrent.activityBA,BA.ObjectToString("Vendite eliminate correttamente!"),mostCurrent._main._linguamate)),BA.ObjectToCharSequence("Ristoramix"),mostCurrent.activityBA);
 };
return "";
}
}
