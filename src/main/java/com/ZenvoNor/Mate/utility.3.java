/*
 * Lays out a connections panel and rebuilds its two lists of devices, reaching every view through
 * the static mostCurrent instance, so that activity and its wrappers must be initialized before
 * the method runs. Column positions and sizes come from the panel's width. The printer list comes
 * from a query on main_2's shared SQL connection, filtered by the current company id. The device
 * list comes from the arrays held statically by s_skt: each group's rows sit below all rows of the
 * groups before it, and an optional weighing-PC row closes the list. Each status label is tagged
 * so it can be matched to its printer or device, and the update timer is switched on during
 * layout.
 */
package com.ZenvoNor.Mate;

import android.app.Activity;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.sql.SQL;

/**
 * Activity whose view wrappers are positioned and filled by the static _disegna_panelconnessioni
 * method.
 */
public class utility extends Activity implements B4AActivity{
	/**
	 * Read by the layout method for every view it touches, so it must point at the live instance,
	 * or the first access throws a NullPointerException.
	 */
	public static utility mostCurrent;
	BA activityBA;
public LabelWrapper _lbl_conn_cam = null;
public LabelWrapper _lbl_conn_mis = null;
public LabelWrapper _lbl_conn_mis_nome = null;
public LabelWrapper _lbl_conn_mis_stato = null;
public LabelWrapper _lbl_conn_stp = null;
public PanelWrapper _panelconnessioni = null;
public ScrollViewWrapper _scr_conn_cam = null;
public ScrollViewWrapper _scr_conn_stp = null;
/**
 * Enabled each time the layout method runs; it is never disabled here.
 */
public Timer _tmr_conn_agg = null;
public LabelWrapper _lbl_disp_ass = null;
public ButtonWrapper _btn_disp_ass = null;
public main_2 _main = null;
public s_skt _s_skt = null;

/**
 * Clears and rebuilds both scroll panels on every call, so calling it again replaces the rows
 * rather than adding to them. It always returns an empty string, and any failure in a query or a
 * view call propagates as an exception.
 */
public static String _disegna_panelconnessioni() throws Exception{
// DipToCurrent scales density-independent units to pixels for the current screen, so every size
// below follows the screen density.
double rowHeight = Common.DipToCurrent(50);
double margin = Common.DipToCurrent(100);
double panelWidth = utility.mostCurrent._panelconnessioni.getWidth();
// three columns separated by four margins
double columnWidth = (panelWidth - margin * 4.0) / 3.0;
// Worked example at density 1 with a panel 1200 px wide: margin is 100, columnWidth is (1200 -
// 400) / 3 = 266.67, and the int cast truncates it to 266.
int marginInt = (int) margin;
int rowHeightInt = (int) rowHeight;
int columnWidthInt = (int) columnWidth;

// The header label is 70 dip narrower than a column, so with the example values it is 196 px wide
// and starts one margin from the left.
utility.mostCurrent._lbl_disp_ass.SetLayout(marginInt, Common.DipToCurrent(30), (int) (columnWidth - Common.DipToCurrent(70)), rowHeightInt);
// The button starts exactly where the header label ends, so it must be laid out after the label
// has its final left and width.
utility.mostCurrent._btn_disp_ass.SetLayout(utility.mostCurrent._lbl_disp_ass.getLeft() + utility.mostCurrent._lbl_disp_ass.getWidth(), Common.DipToCurrent(30), Common.DipToCurrent(100), Common.DipToCurrent(60));
// Top is the header label's top plus its height plus 30 dip, which is 30 + 50 + 30 = 110 px at
// density 1.
utility.mostCurrent._lbl_conn_mis.SetLayout(marginInt, utility.mostCurrent._lbl_disp_ass.getTop() + utility.mostCurrent._lbl_disp_ass.getHeight() + Common.DipToCurrent(30), columnWidthInt, rowHeightInt);
// The second column starts one margin after the first ends: 100 + 266 + 100 = 466 with the example
// values.
utility.mostCurrent._lbl_conn_stp.SetLayout((int) (utility.mostCurrent._lbl_conn_mis.getLeft() + utility.mostCurrent._lbl_conn_mis.getWidth() + margin), 0, columnWidthInt, rowHeightInt);
// The third column follows the same rule: 466 + 266 + 100 = 832.
utility.mostCurrent._lbl_conn_cam.SetLayout((int) (utility.mostCurrent._lbl_conn_stp.getLeft() + utility.mostCurrent._lbl_conn_stp.getWidth() + margin), 0, columnWidthInt, rowHeightInt);
// The name label sits under the first column header and is one row height narrower (266 - 50 =
// 216), which leaves room for the square status label beside it.
utility.mostCurrent._lbl_conn_mis_nome.SetLayout(utility.mostCurrent._lbl_conn_mis.getLeft(), utility.mostCurrent._lbl_conn_mis.getTop() + utility.mostCurrent._lbl_conn_mis.getHeight(), utility.mostCurrent._lbl_conn_mis.getWidth() - utility.mostCurrent._lbl_conn_mis.getHeight(), utility.mostCurrent._lbl_conn_mis.getHeight());
// The status label is a square whose side equals the name label's height, placed right after the
// name label.
utility.mostCurrent._lbl_conn_mis_stato.SetLayout(utility.mostCurrent._lbl_conn_mis_nome.getLeft() + utility.mostCurrent._lbl_conn_mis_nome.getWidth(), utility.mostCurrent._lbl_conn_mis_nome.getTop(), utility.mostCurrent._lbl_conn_mis_nome.getHeight(), utility.mostCurrent._lbl_conn_mis_nome.getHeight());
utility.mostCurrent._lbl_conn_mis_nome.setTextSize(16.0F);
utility.mostCurrent._lbl_conn_mis_stato.setTextSize(16.0F);
// CENTER_VERTICAL | LEFT
utility.mostCurrent._lbl_conn_mis_nome.setGravity(Bit.Or(16, 3));
// CENTER_VERTICAL | CENTER_HORIZONTAL
utility.mostCurrent._lbl_conn_mis_stato.setGravity(Bit.Or(16, 1));
// The scroll view starts under its column header and is one row height shorter than the whole
// panel.
utility.mostCurrent._scr_conn_stp.SetLayout(utility.mostCurrent._lbl_conn_stp.getLeft(), utility.mostCurrent._lbl_conn_stp.getTop() + utility.mostCurrent._lbl_conn_stp.getHeight(), utility.mostCurrent._lbl_conn_stp.getWidth(), (int) (utility.mostCurrent._panelconnessioni.getHeight() - rowHeight));
utility.mostCurrent._scr_conn_cam.SetLayout(utility.mostCurrent._lbl_conn_cam.getLeft(), utility.mostCurrent._lbl_conn_cam.getTop() + utility.mostCurrent._lbl_conn_cam.getHeight(), utility.mostCurrent._lbl_conn_cam.getWidth(), (int) (utility.mostCurrent._panelconnessioni.getHeight() - rowHeight));
utility.mostCurrent._tmr_conn_agg.setEnabled(true);

// printers of the current company
String query = "SELECT Tab_Stampanti_Descrizioni.Descrizione, Tab_Stampanti_Gestione.IndirizzoIp, Tab_Stampanti.ID FROM (Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab) INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti_Descrizioni.IDTab = Tab_Stampanti_Gestione.IDTab WHERE Tab_Stampanti.IDAzienda = " + main_2._company_id;
// The cursor wraps the query result and is positioned row by row below.
SQL.CursorWrapper printers = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(query));
// Removing the old rows first keeps repeated calls from stacking duplicate views.
utility.mostCurrent._scr_conn_stp.getPanel().RemoveAllViews();
// The inner panel's height is one row per printer, which sets the scroll range; three printers at
// 50 px give 150 px.
utility.mostCurrent._scr_conn_stp.getPanel().setHeight((int) (printers.getRowCount() * rowHeight));
// With no printers this is -1, so the loop body never runs and the panel height stays 0.
int lastPrinter = printers.getRowCount() - 1;
for (int row = 0; row <= lastPrinter; row++) {
// The cursor must be moved to the row before any GetString call reads it.
printers.setPosition(row);
LabelWrapper descriptionLabel = new LabelWrapper();
LabelWrapper statusLabel = new LabelWrapper();
descriptionLabel.Initialize(utility.mostCurrent.activityBA, "");
statusLabel.Initialize(utility.mostCurrent.activityBA, "");
descriptionLabel.setTextColor(-16777216);
// The text is built as the description followed by the IP address in parentheses.
descriptionLabel.setText(BA.ObjectToCharSequence(printers.GetString("Descrizione") + " (" + printers.GetString("IndirizzoIp") + ")"));
// Every status label starts with the same FontAwesome glyph in grey; these two values are set only
// here.
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(-7829368);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(16, 3));
statusLabel.setGravity(Bit.Or(16, 1));
descriptionLabel.setTag("");
// The printer's ID string is the status tag here, whereas the device rows below use a two-element
// array tag.
statusLabel.setTag(printers.GetString("ID"));
int top = (int) (row * rowHeight);
// The description fills the scroll width minus one row height, and the square status label is
// placed right after it.
utility.mostCurrent._scr_conn_stp.getPanel().AddView((View) descriptionLabel.getObject(), 0, top, (int) (utility.mostCurrent._scr_conn_stp.getWidth() - rowHeight), rowHeightInt);
utility.mostCurrent._scr_conn_stp.getPanel().AddView((View) statusLabel.getObject(), descriptionLabel.getLeft() + descriptionLabel.getWidth(), top, rowHeightInt, rowHeightInt);
}
printers.Close();

// one extra row for the weighing PC
int scaleRow = main_2._modbilance ? 1 : 0;
utility.mostCurrent._scr_conn_cam.getPanel().RemoveAllViews();
// Height is the sum of all device counts plus the extra row, times the row height; two waiters,
// one workstation, one kiosk and the extra row give 5 × 50 = 250 px.
utility.mostCurrent._scr_conn_cam.getPanel().setHeight((int) ((s_skt._cameriere.length + s_skt._slave.length + s_skt._kiosk.length + s_skt._mmenu.length + s_skt._callerid.length + s_skt._remoteviewer.length + s_skt._kitchenmon.length + scaleRow) * rowHeight));

// waiters
int lastWaiter = s_skt._cameriere.length - 1;
for (int index = 0; index <= lastWaiter; index++) {
LabelWrapper descriptionLabel = new LabelWrapper();
LabelWrapper statusLabel = new LabelWrapper();
descriptionLabel.Initialize(utility.mostCurrent.activityBA, "");
statusLabel.Initialize(utility.mostCurrent.activityBA, "");
descriptionLabel.setTextColor(-16777216);
// The text shows the device's _progressivo field, while the tag below stores the array index
// instead.
descriptionLabel.setText(BA.ObjectToCharSequence("CAMERIERE " + BA.NumberToString(s_skt._cameriere[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(-7829368);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(16, 3));
statusLabel.setGravity(Bit.Or(16, 1));
// The tag pairs a kind code with the array index, so a status label can be traced back to its
// entry in s_skt._cameriere.
String[] tag = new String[]{"C", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Waiters come first, so their rows start at the top of the panel.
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
descriptionLabel.setTextColor(-16777216);
descriptionLabel.setText(BA.ObjectToCharSequence("POSTAZIONE COLLEGATA " + BA.NumberToString(s_skt._slave[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(-7829368);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(16, 3));
statusLabel.setGravity(Bit.Or(16, 1));
String[] tag = new String[]{"S", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Workstation rows are offset by the number of waiters; with two waiters, index 0 lands at 100 px.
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
// The string passed to Initialize is the event prefix B4A uses to dispatch this button's click.
serviceButton.Initialize(utility.mostCurrent.activityBA, "btn_totemFUso");
serviceIcon.Initialize(utility.mostCurrent.activityBA, "");
descriptionLabel.setTextColor(-16777216);
descriptionLabel.setText(BA.ObjectToCharSequence("CHIOSCO " + BA.NumberToString(s_skt._kiosk[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(-7829368);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
serviceIcon.setPadding(new int[]{0, 0, 0, 0});
serviceIcon.setTypeface(TypefaceWrapper.getMATERIALICONS());
serviceIcon.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57399))));
serviceIcon.setGravity(Bit.Or(1, 16));
serviceIcon.setPadding(new int[]{0, 0, 0, 0});
serviceIcon.setTextSize(26.0F);
serviceButton.setText(BA.ObjectToCharSequence("IMPOSTA FUORI SERVIZIO"));
serviceButton.setTextSize(10.0F);
// The button's tag is the kiosk's _progressivo, not its array index, unlike the status label's
// tag.
serviceButton.setTag(BA.NumberToString(s_skt._kiosk[index]._progressivo));
// One query runs per kiosk, matched on the point-of-sale id and the kiosk's _progressivo.
SQL.CursorWrapper kioskState = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Interfaccia FROM Tab_DispositiviApp WHERE Tipo_Applicativo = 'KIOSK' AND IDPuntoVendita = " + BA.NumberToString(main_2._idpuntovendita) + " AND Progressivo = " + BA.NumberToString(s_skt._kiosk[index]._progressivo)));
// With no matching row, the button keeps its "IMPOSTA FUORI SERVIZIO" text and the default icon.
if (kioskState.getRowCount() != 0) {
kioskState.setPosition(0);
// a locked kiosk is currently out of service
if (kioskState.GetString("Interfaccia") != null && kioskState.GetString("Interfaccia").equals("LOCK")) {
serviceButton.setText(BA.ObjectToCharSequence("IMPOSTA IN SERVIZIO"));
serviceIcon.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57396))));
}
}
// Each kiosk's cursor is closed inside the loop, before the next query opens another.
kioskState.Close();
descriptionLabel.setGravity(Bit.Or(16, 3));
statusLabel.setGravity(Bit.Or(16, 1));
String[] tag = new String[]{"K", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Kiosk rows sit below all the waiters and workstations.
int top = (int) ((s_skt._cameriere.length + index + s_skt._slave.length) * rowHeight);
// These two values are distances back from the right edge. With a 266 px scroll view and 50 px
// rows, the description spans 0 to 66, the button 66 to 166, the icon 166 to 216 and the status
// label 216 to 266.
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
descriptionLabel.setTextColor(-16777216);
descriptionLabel.setText(BA.ObjectToCharSequence("MONITOR MEN\u00d9 " + BA.NumberToString(s_skt._mmenu[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(-7829368);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(16, 3));
statusLabel.setGravity(Bit.Or(16, 1));
String[] tag = new String[]{"M", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Menu monitors follow the waiters, workstations and kiosks.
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
descriptionLabel.setTextColor(-16777216);
descriptionLabel.setText(BA.ObjectToCharSequence("CALLERID " + BA.NumberToString(s_skt._callerid[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(-7829368);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(16, 3));
statusLabel.setGravity(Bit.Or(16, 1));
String[] tag = new String[]{"CID", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Caller-id rows also skip the menu monitors.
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
descriptionLabel.setTextColor(-16777216);
descriptionLabel.setText(BA.ObjectToCharSequence("REMOTE VIEWER " + BA.NumberToString(s_skt._remoteviewer[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(-7829368);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(16, 3));
statusLabel.setGravity(Bit.Or(16, 1));
String[] tag = new String[]{"REVI", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Remote viewers are offset by every group before them, including the caller ids.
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
descriptionLabel.setTextColor(-16777216);
descriptionLabel.setText(BA.ObjectToCharSequence("KITCHEN MONITOR " + BA.NumberToString(s_skt._kitchenmon[index]._progressivo)));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(-7829368);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(16, 3));
statusLabel.setGravity(Bit.Or(16, 1));
String[] tag = new String[]{"KITMON", "" + BA.NumberToString(index)};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// Kitchen monitors are the last device group, offset by all six groups before them.
int top = (int) ((s_skt._cameriere.length + index + s_skt._slave.length + s_skt._kiosk.length + s_skt._mmenu.length + s_skt._callerid.length + s_skt._remoteviewer.length) * rowHeight);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) descriptionLabel.getObject(), 0, top, (int) (utility.mostCurrent._scr_conn_cam.getWidth() - rowHeight), rowHeightInt);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) statusLabel.getObject(), descriptionLabel.getLeft() + descriptionLabel.getWidth(), top, rowHeightInt, rowHeightInt);
}

// weighing PC
if (main_2._modbilance) {
// The row is added only when the path is not blank after trimming, so a path made only of
// whitespace also skips it.
if (!main_2._path_wscale.trim().equals("")) {
LabelWrapper descriptionLabel = new LabelWrapper();
LabelWrapper statusLabel = new LabelWrapper();
descriptionLabel.Initialize(utility.mostCurrent.activityBA, "");
statusLabel.Initialize(utility.mostCurrent.activityBA, "");
descriptionLabel.setTextColor(-16777216);
// The line feed and carriage return characters put the path on a second line, under the quoted
// interface name.
descriptionLabel.setText(BA.ObjectToCharSequence("PC PESATE '" + main_2._interf_wscale + "'" + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(13)) + main_2._path_wscale));
statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61713))));
statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
statusLabel.setTextColor(-7829368);
descriptionLabel.setTextSize(16.0F);
statusLabel.setTextSize(16.0F);
descriptionLabel.setGravity(Bit.Or(16, 3));
statusLabel.setGravity(Bit.Or(16, 1));
// There is only one such row, so its tag uses the fixed index "1".
String[] tag = new String[]{"PESATE", "1"};
descriptionLabel.setTag("");
statusLabel.setTag(tag);
// The weighing-PC row sits after every device row, which matches the extra row counted into the
// panel height.
int top = (int) ((s_skt._cameriere.length + s_skt._slave.length + s_skt._kiosk.length + s_skt._mmenu.length + s_skt._callerid.length + s_skt._remoteviewer.length + s_skt._kitchenmon.length) * rowHeight);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) descriptionLabel.getObject(), 0, top, (int) (utility.mostCurrent._scr_conn_cam.getWidth() - rowHeight), rowHeightInt);
utility.mostCurrent._scr_conn_cam.getPanel().AddView((View) statusLabel.getObject(), descriptionLabel.getLeft() + descriptionLabel.getWidth(), top, rowHeightInt, rowHeightInt);
}
}
printers.Close();
// The return value carries no information; callers receive an empty string every time.
return "";
}
}
