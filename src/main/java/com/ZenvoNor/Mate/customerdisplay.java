package com.ZenvoNor.Mate;

import android.app.Activity;
import android.os.Bundle;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import java.lang.ref.WeakReference;

/**
 * Customer display: the rows and the total of the order open in main_2 (sub get_IDOrdine). It is
 * refreshed on resume and by AggiornaConto, which main_2's CustomerDisplay_AggiornaConto calls.
 */
public class customerdisplay extends Activity implements B4AActivity{
	public static customerdisplay mostCurrent;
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
			processBA = new BA(this.getApplicationContext(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.customerdisplay");
			processBA.loadHtSubs(this.getClass());
		}
		main_2.initializeProcessGlobals();
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.customerdisplay");
		activityBA.processBA = processBA;
		activityBA.htSubs = processBA.htSubs;
        _activity = new ActivityWrapper();
        _activity.setObject(layout);
        BA.LogInfo("** Activity (customerdisplay) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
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
		if (mostCurrent == this)
			mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null)
            BA.handler.post(new ResumeMessage(mostCurrent));
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            customerdisplay current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            processBA.raiseEvent(current._activity, "activity_resume");
		}
    }
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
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
		return customerdisplay.class;
	}

public LabelWrapper _lbl_righe = null;
public LabelWrapper _lbl_totale = null;

public static String  _process_globals() throws Exception{
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(Common.Colors.Black);
mostCurrent._lbl_righe = new LabelWrapper();
mostCurrent._lbl_righe.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_righe.setTextColor(Common.Colors.White);
mostCurrent._lbl_righe.setTextSize((float) (22));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_righe.getObject()),Common.DipToCurrent(20),Common.DipToCurrent(20),(int) (mostCurrent._activity.getWidth()-Common.DipToCurrent(40)),(int) (mostCurrent._activity.getHeight()-Common.DipToCurrent(120)));
mostCurrent._lbl_totale = new LabelWrapper();
mostCurrent._lbl_totale.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_totale.setTextColor(Common.Colors.White);
mostCurrent._lbl_totale.setTextSize((float) (36));
mostCurrent._lbl_totale.setGravity(Common.Gravity.RIGHT);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_totale.getObject()),Common.DipToCurrent(20),(int) (mostCurrent._activity.getHeight()-Common.DipToCurrent(90)),(int) (mostCurrent._activity.getWidth()-Common.DipToCurrent(40)),Common.DipToCurrent(70));
return "";
}
public static String  _activity_resume() throws Exception{
_aggiornaconto();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/** Shows the rows of the current order (quantity, description, amount) and its total. */
public static String  _aggiornaconto() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _idordine = "";
StringBuilder _righe = new StringBuilder();
double _totale = 0;
double _importo = 0;
int _i = 0;
if (mostCurrent == null || mostCurrent._lbl_righe == null) return "";
_idordine = BA.ObjectToString(Common.CallSubNew(processBA,(Object)(main_2.getObject()),"get_IDOrdine"));
if (Common.IsNumber(_idordine)) {
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Qta, Descrizione, Prezzo, IFNULL(ScontoV,0) AS ScontoV FROM Ordine_Det WHERE ID_Ordine = ? ORDER BY Riga",new String[]{_idordine})));
for (_i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_importo = _c.GetDouble("Qta")*_c.GetDouble("Prezzo")-_c.GetDouble("ScontoV");
_totale = _totale+_importo;
_righe.append(Common.NumberFormat(_c.GetDouble("Qta"),1,2)).append(" x ").append(_c.GetString("Descrizione")).append("   ").append(Common.NumberFormat(_importo,1,2)).append(Common.CRLF);
}
_c.Close();
}
mostCurrent._lbl_righe.setText(BA.ObjectToCharSequence(_righe.toString()));
mostCurrent._lbl_totale.setText(BA.ObjectToCharSequence("TOTALE " + Common.NumberFormat(_totale,1,2)));
return "";
}
}
