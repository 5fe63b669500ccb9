/*
 * Settings screen code whose tab host swaps between a connections panel and an import panel. The
 * import tab lays out its controls at runtime from the panel's size, and a timer keeps refreshing
 * a list of items still waiting to be synchronized. Static helpers query Sinc_Tabella through the
 * main module's SQL connection, read and write key/value map files, and show or dismiss a
 * presentation on a second display. All state is shared through static fields and the mostCurrent
 * instance, so any method that touches views needs mostCurrent and its wrappers to be set up
 * first.
 */
package com.ZenvoNor.Mate;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.SMB;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import com.airlinemates.mlwifi.MLwifi;

import uk.co.martinpearman.android.graphics.Point;
import uk.co.martinpearman.b4a.externaldisplays.BasicPresentation;
import uk.co.martinpearman.b4a.view.Display;

public class utility extends Activity implements B4AActivity{
	/**
	 * Created fresh each time _process_globals runs.
	 */
	public static MLwifi _chkcon;
	/**
	 * Cleared to false by _process_globals, together with the two counters below.
	 */
	public static boolean _importato;
	public static int _progressivotabelle;
	public static int _progresstables;
	/**
	 * Static methods reach every view and the main and customerdisplay modules through this
	 * instance.
	 */
	public static utility mostCurrent;
	/**
	 * Passed to StartActivity and used to resume the connection-refresh sub.
	 */
	public static BA processBA;
	BA activityBA;
	public LabelWrapper _btn_aprisito = null;
	public ButtonWrapper _btnimportadati = null;
	public PanelWrapper _panelconnessioni = null;
	public PanelWrapper _panelimportatabelle = null;
	public ProgressBarWrapper _progressbar1 = null;
	public ProgressBarWrapper _progressbar2 = null;
	public TabHostWrapper _tabhst_settings = null;
	public Timer _tmr_conn_agg = null;
	public ButtonWrapper _btnexportsagraiol = null;
	public ButtonWrapper _btnreimportadati = null;
	public BasicPresentation _basicpresentation2 = null;
	public Point _presentationhelper_displaysize = null;
	public Timer _tmr_agg_sicndati = null;
	public ButtonWrapper _btninvialog = null;
	public ScrollViewWrapper _scrolldasincronizzare = null;
	public main_2 _main = null;
	public customerdisplay _customerdisplay = null;

	// Returns the IDTab values still to be synchronized for the given table name
	public static List _ottienilistaprodottidasinc(String tableName) throws Exception {
		List ids = new List();
		ids.Initialize();
		new SQL.CursorWrapper();
		SQL.CursorWrapper cursor = new SQL.CursorWrapper();
		// Rows are filtered by the company id and the device serial id held in main, and tableName
		// is bound to the LIKE parameter, so any % or _ inside it acts as a wildcard.
		cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(cursor,
				mostCurrent._main._ssql.ExecQuery2("SELECT IDTab FROM Sinc_Tabella WHERE IDAzienda = " + mostCurrent._main._company_id
				+ " AND IDDisp = " + BA.NumberToString(mostCurrent._main._disp_seriale_id) + " AND NomeTabella LIKE ? ",
				new String[] {tableName}));
		// With zero rows, last is -1, the loop never runs, and an initialized empty list is
		// returned.
		int last = cursor.getRowCount() - 1;
		for (int row = 0; row <= last; row++) {
			cursor.setPosition(row);
			ids.Add(cursor.GetLong("IDTab"));
		}
		// The cursor is closed before returning; only the copied ids leave the method.
		cursor.Close();
		return ids;
	}

	/**
	 * Only an initialized presentation is dismissed. It is then replaced with a new uninitialized
	 * one, so IsInitialized reports false later and _start2nddisplay can launch the customer
	 * display again.
	 */
	public static String _presentationhelper2_clearpresentation(boolean restartCustomerDisplay) throws Exception {
		Common.LogImpl("420971521", "PresentationHelper2_ClearPresentation", 0);
		if (mostCurrent._basicpresentation2.IsInitialized()) {
			mostCurrent._basicpresentation2.Dismiss();
			mostCurrent._basicpresentation2 = new BasicPresentation();
			if (restartCustomerDisplay) {
				// The customer display is restarted only when the caller asks for it.
				Common.StartActivity(processBA, mostCurrent._customerdisplay.getObject());
			}
		}
		return "";
	}

	public static String _presentationhelper2_showpresentation(Display display) throws Exception {
		new Point();
		// Keeps the target display's size in a shared field for other code to read.
		mostCurrent._presentationhelper_displaysize = display.GetSize();
		// Any presentation already showing is dismissed and replaced first, so this field drives
		// at most one presentation at a time.
		if (mostCurrent._basicpresentation2.IsInitialized()) {
			mostCurrent._basicpresentation2.Dismiss();
			mostCurrent._basicpresentation2 = new BasicPresentation();
		}
		mostCurrent._basicpresentation2.Initialize(mostCurrent.activityBA, display.getObject());
		mostCurrent._basicpresentation2.Show();
		return "";
	}

	public static String _process_globals() throws Exception {
		_progresstables = 0;
		_progressivotabelle = 0;
		_importato = false;
		_chkcon = new MLwifi();
		return "";
	}

	/**
	 * Reads the whole file into a map on every call and scans it in order, returning the first key
	 * that matches exactly.
	 */
	public static String _readini(String key, String dir, String fileName) throws Exception {
		new Map();
		Map map = File.ReadMap(dir, fileName);
		int last = map.getSize() - 1;
		for (int index = 0; index <= last; index++) {
			if (map.GetKeyAt(index).equals(key)) {
				return BA.ObjectToString(map.GetValueAt(index));
			}
		}
		// This fixed marker string is returned for a missing key or an empty map, where last is
		// -1.
		return "....Errore....";
	}

	public static String _start2nddisplay() throws Exception {
		// Launches the customer display activity only when no presentation is active in this
		// field.
		if (!mostCurrent._basicpresentation2.IsInitialized()) {
			Common.StartActivity(processBA, mostCurrent._customerdisplay.getObject());
		}
		return "";
	}

	public static String _tabhst_settings_tabchanged() throws Exception {
		// The pending-items timer is stopped on every tab change and restarted only when tab 1 is
		// shown.
		mostCurrent._tmr_agg_sicndati.setEnabled(false);
		if (mostCurrent._tabhst_settings.getCurrentTab() == 0) {
			mostCurrent._panelimportatabelle.setVisible(false);
			mostCurrent._panelconnessioni.setVisible(true);
			mostCurrent._panelconnessioni.BringToFront();
			_disegna_panelconnessioni();
			// Runs the connection refresh at once instead of waiting for the timer.
			_tmr_conn_agg_tick();
		} else if (mostCurrent._tmr_conn_agg.IsInitialized()) {
			// Any other tab stops the connection timer, but only if it was ever initialized.
			mostCurrent._tmr_conn_agg.setEnabled(false);
		}
		if (mostCurrent._tabhst_settings.getCurrentTab() == 1) {
			mostCurrent._panelimportatabelle.setVisible(true);
			mostCurrent._panelconnessioni.setVisible(false);
			mostCurrent._panelimportatabelle.BringToFront();
			mostCurrent._progressbar1.setWidth((int) (mostCurrent._panelimportatabelle.getWidth() / 2.0));
			mostCurrent._progressbar2.setWidth((int) (mostCurrent._panelimportatabelle.getWidth() / 2.0));
			// Buttons centred in the left half of the panel
			mostCurrent._btnimportadati.setLeft((int) (mostCurrent._panelimportatabelle.getWidth() / 4.0
					- mostCurrent._btnimportadati.getWidth() / 2.0));
			mostCurrent._btnreimportadati.setLeft(mostCurrent._btnimportadati.getLeft());
			// Right-aligns this button with the import button's right edge: left = 100 + 200 - its
			// own width.
			mostCurrent._btninvialog.setLeft(mostCurrent._btnimportadati.getLeft()
					+ mostCurrent._btnimportadati.getWidth() - mostCurrent._btninvialog.getWidth());
			mostCurrent._btn_aprisito.setLeft((int) (mostCurrent._panelimportatabelle.getWidth() / 4.0
					- mostCurrent._btn_aprisito.getWidth() / 2.0));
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
			// Visible only when main's sales-export flag is set.
			if (mostCurrent._main._inviovendite_sagraiol) {
				mostCurrent._btnexportsagraiol.setVisible(true);
			} else {
				mostCurrent._btnexportsagraiol.setVisible(false);
			}
			// The list is filled before the timer is enabled, so the tab shows data right away.
			_mostraelementidasinc();
			mostCurrent._tmr_agg_sicndati.setEnabled(true);
		}
		return "";
	}

	public static String _tmr_agg_sicndati_tick() throws Exception {
		// The timer is disabled while the list is rebuilt, so another tick cannot run during a
		// slow refresh; it is enabled again afterwards.
		mostCurrent._tmr_agg_sicndati.setEnabled(false);
		_mostraelementidasinc();
		mostCurrent._tmr_agg_sicndati.setEnabled(true);
		return "";
	}

	public static void _tmr_conn_agg_tick() throws Exception {
		// Starts the connection refresh as a resumable sub on processBA.
		new ResumableSub_Tmr_Conn_Agg_Tick(null).resume(processBA, null);
	}

	public static String _writeini(String key, String value, String dir, String fileName) throws Exception {
		Map map = new Map();
		map.Initialize();
		// Writing an empty map when the file is absent lets ReadMap below always find a file.
		if (!File.Exists(dir, fileName)) {
			File.WriteMap(dir, fileName, map);
		}
		Map stored = File.ReadMap(dir, fileName);
		// Put overwrites any earlier value for the same key, and then the whole map is written
		// back.
		stored.Put(key, value);
		File.WriteMap(dir, fileName, stored);
		return "";
	}

	public void inline_View_ChangeUnderlineColor(View view, Integer color) {
		// Tints the view's existing background with SRC_ATOP. The view needs a background, and
		// color must be non-null because it is unboxed.
		view.getBackground().setColorFilter(color.intValue(), PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * This handler and those below have empty bodies, so their events are accepted and ignored.
	 */
	public static void _checklicenzemoduliattivi_completed() throws Exception {}

	public static void _checksocket_connected(boolean connected) throws Exception {}

	public static void _dialog_ready(PanelWrapper dialogPanel) throws Exception {}

	/**
	 * Returns an empty string whatever the result code.
	 */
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

	/**
	 * Ignores the listing result, including the URL, the success flag and any files.
	 */
	public static void _smb_wscale_listcompleted(String url, boolean success, SMB.SmbFileWrapper[] files) throws Exception {}
}
