package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Popup that lists recent unanswered incoming calls over an activity. The user can dismiss a call,
 * or pick takeaway ("ASP") or delivery ("DOM") for it; the choice is passed back to the caller
 * through the "<EventName>_completed" sub.
 */
public class view_incomingcalls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Must run before any field is used, because _class_globals is what creates the view wrappers.
     * _initialize calls it first for that reason.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only once per instance, so calling it again only re-runs the globals.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_incomingcalls");
            // htSubs is static, so the sub table is loaded by the first instance and shared by all
            // later ones.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are invoked through reflection. Otherwise they are raised as
        // the "class_globals" event. Both paths end in _class_globals.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", view_incomingcalls.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_calls = null;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
public Object _mcallback = null;
public String _meventname = "";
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
 * Dismisses one call. It inserts an IDLE row for the call's number, stamped with the current date
 * and time, then rebuilds the list. The caricachiamate query hides any number that has an IDLE row
 * later than its RINGING row, so the dismissed call drops out of the list.
 */
public String  _btnchiudi_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
Object[] _objs = null;
long _nu = 0L;
// The format is set to yyyyMMdd and HHmmss before formatting. The query compares these columns as
// strings, and only fixed-width, most-significant-first text keeps string order equal to time
// order. These setters change the shared DateTime format for the whole process.
String _data = "";
String _time = "";
// Number, customer ID and device are bound as parameters from objs(0), objs(1) and objs(2).
// objs(0) and objs(2) are passed as strings, or as null when absent.
String _sql = "";
 //BA.debugLineNum = 548;BA.debugLine="Sub BtnChiudi_Click";
 //BA.debugLineNum = 549;BA.debugLine="Dim Btn As Button";
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 550;BA.debugLine="Btn = Sender";
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 //BA.debugLineNum = 551;BA.debugLine="Dim objs(7) As Object";
_objs = new Object[(int) (7)];
{
int d0 = _objs.length;
for (int i0 = 0;i0 < d0;i0++) {
_objs[i0] = new Object();
}
}
;
 //BA.debugLineNum = 552;BA.debugLine="objs = Btn.Tag";
_objs = (Object[])(_btn.getTag());
 //BA.debugLineNum = 554;BA.debugLine="Dim nu As Long";
_nu = 0L;
 //BA.debugLineNum = 555;BA.debugLine="nu= DateTime.Now";
_nu = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 //BA.debugLineNum = 556;BA.debugLine="DateTime.DateFormat = \"yyyyMMdd\"";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
 //BA.debugLineNum = 557;BA.debugLine="DateTime.TimeFormat = \"HHmmss\"";
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
 //BA.debugLineNum = 558;BA.debugLine="Dim data As String";
_data = "";
 //BA.debugLineNum = 559;BA.debugLine="data = DateTime.Date(nu)";
_data = anywheresoftware.b4a.keywords.Common.DateTime.Date(_nu);
 //BA.debugLineNum = 560;BA.debugLine="Dim time As String";
_time = "";
 //BA.debugLineNum = 561;BA.debugLine="time = DateTime.time(nu)";
_time = anywheresoftware.b4a.keywords.Common.DateTime.Time(_nu);
 //BA.debugLineNum = 562;BA.debugLine="Dim sql As String";
_sql = "";
 //BA.debugLineNum = 564;BA.debugLine="sql=$\"INSERT INTO Archivio_Chiamate (ID,IDAzienda";
_sql = ("INSERT INTO Archivio_Chiamate (ID,IDAzienda,Numero,IDCliente,DeviceCliente,Ora_Chiamata,Data_Chiamata,Stato,Inviata) VALUES ("+BA.NumberToString(_utils._ottieninuovoid(ba,"Archivio_Chiamate","ID"))+","+_main._company_id+",?,?,?,'"+_time+"','"+_data+"','IDLE','0')");
 //BA.debugLineNum = 566;BA.debugLine="ssql.ExecNonQuery(sql)";
_main._ssql.ExecNonQuery2(_sql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(_objs[(int) (0)]== null ? null : BA.ObjectToString(_objs[(int) (0)])),_objs[(int) (1)],(_objs[(int) (2)]== null ? null : BA.ObjectToString(_objs[(int) (2)]))}));
 //BA.debugLineNum = 569;BA.debugLine="caricachiamate";
_caricachiamate();
 //BA.debugLineNum = 571;BA.debugLine="End Sub";
return "";
}
/**
 * A tap on a call row is handled the same as the takeaway button: objs(3) becomes "ASP" and
 * objs(4) and objs(5) are set to 0.
 */
public String  _call_rowpanel_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
Object[] _objs = null;
 //BA.debugLineNum = 532;BA.debugLine="Sub Call_RowPanel_Click";
 //BA.debugLineNum = 533;BA.debugLine="Dim Pnl As Panel";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 534;BA.debugLine="Pnl = Sender";
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 //BA.debugLineNum = 538;BA.debugLine="objs = Pnl.Tag";
_objs = (Object[])(_pnl.getTag());
 //BA.debugLineNum = 539;BA.debugLine="objs(3)=\"ASP\"";
_objs[(int) (3)] = (Object)("ASP");
 //BA.debugLineNum = 540;BA.debugLine="objs(5)=objs(4)=0";
_objs[(int) (5)] = (Object) (_objs[(int) (4)]=(int)(0));
 //BA.debugLineNum = 541;BA.debugLine="elaborachiamata(objs)";
_elaborachiamata(_objs);
 //BA.debugLineNum = 542;BA.debugLine="End Sub";
return "";
}
/**
 * Rebuilds the whole list from the database. It is called on open, after a dismissal, and by name
 * through callSub.
 */
public String  _caricachiamate() throws Exception{
anywheresoftware.b4a.objects.collections.List _arrnc = null;
long _nu = 0;
String _data = "";
// Yesterday's date: now minus 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int without
// overflow. Only RINGING rows dated today or yesterday are listed.
String _o_data = "";
// Each row slot is 250dip, and the visible card is 230dip after a 20dip gap. Inside a card the
// unit u is 230dip / 7 ≈ 32.9dip. The number label takes 0..2u, and the next three labels take one
// u each at 2u, 3u and 4u. The two image buttons sit at 5u and are 2u - 5dip ≈ 60.7dip square.
int _panelheight = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
// att stays False. It seeds objs(3) and also turns off the scroll view's vertical scrollbar.
boolean _att = false;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl4 = null;
anywheresoftware.b4a.objects.ButtonWrapper _imgasporto = null;
// The image buttons get their bitmaps only after being added to panel1. LoadBitmapResize reads
// their width and height, and those are set by AddView.
anywheresoftware.b4a.objects.ButtonWrapper _imgdomicilio = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnchiudi = null;
// Layout shared by the row and all of its buttons: 0 = number, 1 = customer ID, 2 = customer
// device, 3 = att, later "ASP" or "DOM", 4 and 5 = set to 0 on selection. The panel and the three
// buttons hold the same array, so a change made through one handler is seen by the others.
Object[] _objs = null;
// Targets the underlying ScrollView so the Android method setVerticalScrollBarEnabled can be
// called with "false".
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _m = 0;
 //BA.debugLineNum = 294;BA.debugLine="Sub caricachiamate";
 //BA.debugLineNum = 295;BA.debugLine="Dim arrNC As List: arrNC.Initialize";
_arrnc = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 295;BA.debugLine="Dim arrNC As List: arrNC.Initialize";
_arrnc.Initialize();
 //BA.debugLineNum = 297;BA.debugLine="DateTime.DateFormat = \"yyyyMMdd\"";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
 //BA.debugLineNum = 299;BA.debugLine="data = DateTime.Date(DateTime.Now)";
_data = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 //BA.debugLineNum = 300;BA.debugLine="nu = DateTime.Now";
_nu = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 //BA.debugLineNum = 306;BA.debugLine="Dim o_data As String";
_o_data = "";
 //BA.debugLineNum = 307;BA.debugLine="o_data = DateTime.Date(nu - (24 * 3600 * 1000))";
_o_data = anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (_nu-(24*3600*1000)));
 //BA.debugLineNum = 309;BA.debugLine="Dim panelheight As Int";
_panelheight = 0;
 //BA.debugLineNum = 310;BA.debugLine="panelheight = 250dip";
_panelheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(250));
 //BA.debugLineNum = 312;BA.debugLine="Dim cur As Cursor";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 313;BA.debugLine="cur = ssql.ExecQuery(\"SELECT \t ACAp.Numero, ACAp.Ora_Chiamata, ACAp.Data_Chiamata, Anagrafica";
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT \t ACAp.Numero, ACAp.Ora_Chiamata, ACAp.Data_Chiamata, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.Indirizzo, ACAp.IDCliente AS ID, ACAp.DeviceCliente AS Device FROM Archivio_Chiamate AS ACAp LEFT JOIN Anagrafica_EntitaContabili ON  (ACAp.IDCliente = Anagrafica_EntitaContabili.ID AND ACAp.DeviceCliente = Anagrafica_EntitaContabili.Device) OR ACAp.Numero = Anagrafica_EntitaContabili.Cellulare OR ACAp.Numero = Anagrafica_EntitaContabili.Telefono WHERE \tACAp.Stato = 'RINGING' AND (ACAp.Data_Chiamata = '"+_data+"' OR Data_Chiamata = '"+_o_data+"') AND ACAp.Numero NOT IN ( SELECT ACCh.Numero FROM Archivio_Chiamate AS ACCh WHERE \tACCh.Stato = 'IDLE' AND (ACCh.Data_Chiamata > ACAp.Data_Chiamata OR (ACCh.Data_Chiamata = ACAp.Data_Chiamata AND ACCh.Ora_Chiamata > ACAp.Ora_Chiamata)) ) ORDER BY ACAp.Data_Chiamata DESC, ACAp.Ora_Chiamata DESC ")));
 //BA.debugLineNum = 325;BA.debugLine="scr_calls.Panel.RemoveAllViews";
_scr_calls.getPanel().RemoveAllViews();
 //BA.debugLineNum = 326;BA.debugLine="Dim att As Boolean: att = False";
_att = false;
 //BA.debugLineNum = 326;BA.debugLine="Dim att As Boolean: att = False";
_att = __c.False;
 //BA.debugLineNum = 327;BA.debugLine="For i=0 To cur.RowCount -1";
{
// With zero rows the limit is -1 and the loop body never runs, so the list is simply left empty
// after RemoveAllViews.
final int step42 = 1;
// Rows come newest first. arrNC keeps the numbers already shown, so each number gets only one
// card: the most recent one. This also drops the extra rows the OR in the LEFT JOIN can produce
// when several customers match.
final int limit42 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit42 ;_i = _i + step42 ) {
 //BA.debugLineNum = 328;BA.debugLine="cur.Position=i";
_cur.setPosition(_i);
 //BA.debugLineNum = 329;BA.debugLine="If arrNC.IndexOf(cur.GetString(\"Numero\"))=-1 The";
if (_arrnc.IndexOf(_cur.GetString("Numero"))==-1) { 
 //BA.debugLineNum = 330;BA.debugLine="arrNC.Add(cur.GetString(\"Numero\"))";
_arrnc.Add((Object)(_cur.GetString("Numero")));
 //BA.debugLineNum = 331;BA.debugLine="Dim panel1 As Panel";
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 332;BA.debugLine="Dim lbl, lbl2, lbl3, lbl4 As Label";
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 333;BA.debugLine="Dim img, imgasporto, imgdomicilio As Button";
_imgasporto = new anywheresoftware.b4a.objects.ButtonWrapper();
_imgdomicilio = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 334;BA.debugLine="Dim btnchiudi As Button";
_btnchiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 335;BA.debugLine="panel1.Initialize(\"Call_RowPanel\")";
_panel1.Initialize(ba,"Call_RowPanel");
 //BA.debugLineNum = 336;BA.debugLine="lbl.Initialize(\"\"): lbl2.Initialize(\"\"): lbl3.Initi";
_lbl.Initialize(ba,"");
 //BA.debugLineNum = 336;BA.debugLine="lbl.Initialize(\"\"): lbl2.Initialize(\"\"): lbl3.Initi";
_lbl2.Initialize(ba,"");
 //BA.debugLineNum = 336;BA.debugLine="lbl.Initialize(\"\"): lbl2.Initialize(\"\"): lbl3.Initi";
_lbl3.Initialize(ba,"");
 //BA.debugLineNum = 336;BA.debugLine="lbl.Initialize(\"\"): lbl2.Initialize(\"\"): lbl3.Initi";
_lbl4.Initialize(ba,"");
 //BA.debugLineNum = 337;BA.debugLine="imgasporto.Initialize(\"ImgAsporto\")";
_imgasporto.Initialize(ba,"ImgAsporto");
 //BA.debugLineNum = 338;BA.debugLine="imgdomicilio.Initialize(\"ImgDomicilio\")";
_imgdomicilio.Initialize(ba,"ImgDomicilio");
 //BA.debugLineNum = 339;BA.debugLine="btnchiudi.Initialize(\"BtnChiudi\")";
_btnchiudi.Initialize(ba,"BtnChiudi");
 //BA.debugLineNum = 340;BA.debugLine="scr_calls.Panel.AddView(panel1, 0, i * panelhei";
_scr_calls.getPanel().AddView((android.view.View)(_panel1.getObject()),(int) (0),(int) (_i*_panelheight),_scr_calls.getWidth(),(int) (_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)));
 //BA.debugLineNum = 341;BA.debugLine="scr_calls.Panel.Height = panel1.Top + panel1.Hei";
_scr_calls.getPanel().setHeight((int) (_panel1.getTop()+_panel1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(20)));
 //BA.debugLineNum = 343;BA.debugLine="Dim objs(7) As Object";
_objs = new Object[(int) (7)];
{
int d0 = _objs.length;
for (int i0 = 0;i0 < d0;i0++) {
_objs[i0] = new Object();
}
}
;
 //BA.debugLineNum = 344;BA.debugLine="objs(0) = cur.GetString(\"Numero\")";
_objs[(int) (0)] = (Object)(_cur.GetString("Numero"));
 //BA.debugLineNum = 345;BA.debugLine="objs(1) = cur.GetLong(\"ID\")";
_objs[(int) (1)] = (Object)(_cur.GetLong("ID"));
 //BA.debugLineNum = 346;BA.debugLine="objs(2) = cur.GetString(\"Device\")";
_objs[(int) (2)] = (Object)(_cur.GetString("Device"));
 //BA.debugLineNum = 347;BA.debugLine="objs(3) = att";
_objs[(int) (3)] = (Object)(_att);
 //BA.debugLineNum = 348;BA.debugLine="panel1.Tag = objs";
_panel1.setTag((Object)(_objs));
 //BA.debugLineNum = 350;BA.debugLine="imgasporto.Tag=objs";
_imgasporto.setTag((Object)(_objs));
 //BA.debugLineNum = 351;BA.debugLine="imgdomicilio.Tag=objs";
_imgdomicilio.setTag((Object)(_objs));
 //BA.debugLineNum = 352;BA.debugLine="btnchiudi.Tag=objs";
_btnchiudi.setTag((Object)(_objs));
 //BA.debugLineNum = 355;BA.debugLine="panel1.AddView(lbl, 0, 0, scr_calls.Width, pane";
_panel1.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_scr_calls.getWidth(),(int) ((_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7*2));
 //BA.debugLineNum = 356;BA.debugLine="panel1.AddView(lbl2, 0,  (panelheight - 20dip)/";
_panel1.AddView((android.view.View)(_lbl2.getObject()),(int) (0),(int) ((_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7*2),_scr_calls.getWidth(),(int) ((_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7));
 //BA.debugLineNum = 357;BA.debugLine="panel1.AddView(lbl3, 0, (panelheight - 20dip)/7";
_panel1.AddView((android.view.View)(_lbl3.getObject()),(int) (0),(int) ((_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7*3),_scr_calls.getWidth(),(int) ((_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7));
 //BA.debugLineNum = 358;BA.debugLine="panel1.AddView(lbl4, 0, (panelheight - 20dip)/7";
_panel1.AddView((android.view.View)(_lbl4.getObject()),(int) (0),(int) ((_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7*4),_scr_calls.getWidth(),(int) ((_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7));
 //BA.debugLineNum = 360;BA.debugLine="panel1.AddView(imgasporto, scr_calls.Width - (pa";
_panel1.AddView((android.view.View)(_imgasporto.getObject()),(int) (_scr_calls.getWidth()-(_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7*2),(int) ((_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7*5),(int) ((_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) ((_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 //BA.debugLineNum = 362;BA.debugLine="panel1.AddView(imgdomicilio, scr_calls.Width - (";
_panel1.AddView((android.view.View)(_imgdomicilio.getObject()),(int) (_scr_calls.getWidth()-(_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7*4-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) ((_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7*5),(int) ((_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) ((_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))/(double)7*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 //BA.debugLineNum = 363;BA.debugLine="panel1.AddView(btnchiudi, scr_calls.Width - 50d";
_panel1.AddView((android.view.View)(_btnchiudi.getObject()),(int) (_scr_calls.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 364;BA.debugLine="btnchiudi.Typeface = Typeface.FONTAWESOME";
_btnchiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
 //BA.debugLineNum = 365;BA.debugLine="btnchiudi.Text = Chr(61453)";
_btnchiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61453))));
 //BA.debugLineNum = 366;BA.debugLine="btnchiudi.TextColor = Colors.Gray";
_btnchiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLineNum = 367;BA.debugLine="btnchiudi.TextSize = 40";
_btnchiudi.setTextSize((float) (40));
 //BA.debugLineNum = 368;BA.debugLine="btnchiudi.Padding = Array As Int(0, 0, 0,0)";
_btnchiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLineNum = 369;BA.debugLine="btnchiudi.Color = Colors.Transparent";
_btnchiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLineNum = 375;BA.debugLine="If  (cur.GetString(\"Numero\")<>Null)   Then lbl.S";
if ((_cur.GetString("Numero")!= null)) { 
// Text fields stay empty when the column is null, for example when the LEFT JOIN found no
// customer.
_lbl.setText(BA.ObjectToCharSequence("📞 "+_cur.GetString("Numero")));};
 //BA.debugLineNum = 376;BA.debugLine="If  (cur.GetString(\"Cognome\")<>Null)   Then lbl2.";
if ((_cur.GetString("Cognome")!= null)) { 
_lbl2.setText(BA.ObjectToCharSequence(_cur.GetString("Cognome")));};
 //BA.debugLineNum = 377;BA.debugLine="If  (cur.GetString(\"Nome\")<>Null)   Then lbl2.Tex";
if ((_cur.GetString("Nome")!= null)) { 
// Surname and name are joined with a space and then trimmed. If the surname is null the text would
// otherwise start with " ".
_lbl2.setText(BA.ObjectToCharSequence(_lbl2.getText()+" "+_cur.GetString("Nome")));};
 //BA.debugLineNum = 378;BA.debugLine="lbl2.Text = lbl2.Text.Trim";
_lbl2.setText(BA.ObjectToCharSequence(_lbl2.getText().trim()));
 //BA.debugLineNum = 379;BA.debugLine="If  (cur.GetString(\"Citta\")<>Null)   Then lbl3.S";
if ((_cur.GetString("Citta")!= null)) { 
_lbl3.setText(BA.ObjectToCharSequence(_cur.GetString("Citta")));};
 //BA.debugLineNum = 380;BA.debugLine="If  (cur.GetString(\"Indirizzo\")<>Null)   Then lbl";
if ((_cur.GetString("Indirizzo")!= null)) { 
_lbl4.setText(BA.ObjectToCharSequence(_cur.GetString("Indirizzo")));};
 //BA.debugLineNum = 383;BA.debugLine="imgasporto.SetBackgroundImageNew(LoadBitmapResi";
_imgasporto.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"take-away.png",_imgasporto.getWidth(),_imgasporto.getHeight(),__c.True).getObject()));
 //BA.debugLineNum = 384;BA.debugLine="imgdomicilio.SetBackgroundImageNew(LoadBitmapRe";
_imgdomicilio.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"delivery.png",_imgdomicilio.getWidth(),_imgdomicilio.getHeight(),__c.True).getObject()));
 //BA.debugLineNum = 387;BA.debugLine="imgasporto.Gravity = Gravity.fill";
_imgasporto.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 388;BA.debugLine="imgdomicilio.Gravity = Gravity.fill";
_imgdomicilio.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 390;BA.debugLine="Dim r As Reflector";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
 //BA.debugLineNum = 391;BA.debugLine="r.Target = scr_calls";
_r.Target = (Object)(_scr_calls.getObject());
 //BA.debugLineNum = 392;BA.debugLine="r.RunMethod2(\"setVerticalScrollBarEnabled\", att";
_r.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(_att),"java.lang.boolean");
 //BA.debugLineNum = 394;BA.debugLine="Dim cd As ColorDrawable";
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 395;BA.debugLine="cd.Initialize2(Colors.White, 15dip, 1dip, Color";
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLineNum = 396;BA.debugLine="panel1.Background = cd";
_panel1.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 //BA.debugLineNum = 400;BA.debugLine="Dim m As Int = Bit.Or(Gravity.CENTER_VERTICAL,";
_m = anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
 //BA.debugLineNum = 401;BA.debugLine="lbl.Gravity=m";
_lbl.setGravity(_m);
 //BA.debugLineNum = 402;BA.debugLine="lbl2.Gravity=m";
_lbl2.setGravity(_m);
 //BA.debugLineNum = 403;BA.debugLine="lbl3.Gravity=m";
_lbl3.setGravity(_m);
 //BA.debugLineNum = 404;BA.debugLine="lbl4.Gravity=m";
_lbl4.setGravity(_m);
 //BA.debugLineNum = 407;BA.debugLine="lbl.TextColor=Colors.Black";
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 408;BA.debugLine="lbl2.TextColor=Colors.Black";
_lbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 409;BA.debugLine="lbl3.TextColor=Colors.Black";
_lbl3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 410;BA.debugLine="lbl4.TextColor=Colors.Black";
_lbl4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 413;BA.debugLine="lbl.TextSize=25";
_lbl.setTextSize((float) (25));
 //BA.debugLineNum = 414;BA.debugLine="lbl2.TextSize=20";
_lbl2.setTextSize((float) (20));
 //BA.debugLineNum = 415;BA.debugLine="lbl3.TextSize=20";
_lbl3.setTextSize((float) (20));
 //BA.debugLineNum = 416;BA.debugLine="lbl4.TextSize=20";
_lbl4.setTextSize((float) (20));
 };
 }
};
 //BA.debugLineNum = 419;BA.debugLine="cur.Close";
_cur.Close();
 //BA.debugLineNum = 421;BA.debugLine="End Sub";
return "";
}
/**
 * Creates every view wrapper and resets the callback fields. The panels are not initialized here;
 * _initialize does that.
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 49;BA.debugLine="Private Sub Class_Globals";
 //BA.debugLineNum = 50;BA.debugLine="Private pnl_shadow, pnl_container As Panel";
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 51;BA.debugLine="Private scr_calls As ScrollView";
_scr_calls = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLineNum = 53;BA.debugLine="Private mActivity As Activity";
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
 //BA.debugLineNum = 54;BA.debugLine="Private mCallback As Object";
_mcallback = new Object();
 //BA.debugLineNum = 55;BA.debugLine="Private mEventName As String";
_meventname = "";
 //BA.debugLineNum = 58;BA.debugLine="End Sub";
return "";
}
/**
 * Hides the popup and detaches the shadow panel, with all its children, from the activity. After
 * this IsOpen reports false because the shadow has no parent.
 */
public String  _close() throws Exception{
 //BA.debugLineNum = 122;BA.debugLine="Public Sub Close";
 //BA.debugLineNum = 123;BA.debugLine="pnl_container.Visible = False";
_pnl_container.setVisible(__c.False);
 //BA.debugLineNum = 124;BA.debugLine="pnl_shadow.Visible = False";
_pnl_shadow.setVisible(__c.False);
 //BA.debugLineNum = 125;BA.debugLine="pnl_shadow.RemoveAllViews";
_pnl_shadow.RemoveAllViews();
 //BA.debugLineNum = 126;BA.debugLine="pnl_shadow.RemoveView";
_pnl_shadow.RemoveView();
 //BA.debugLineNum = 128;BA.debugLine="End Sub";
return "";
}
/**
 * Finishes a selection. When the call has no usable customer, a new customer record is created for
 * this terminal from the phone number. The popup is then closed, and objs is handed to the
 * callback sub mEventName & "_completed".
 */
public String  _elaborachiamata(Object[] _objs) throws Exception{
boolean _new_ = false;
// When objs(1) or objs(2) is null, or new was set above, a customer record is created. Its ID and
// device are then written back into objs(1) and objs(2).
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
// The highest numeric Codice and the highest ID are read only among this company's records whose
// Device is "TB" plus this terminal's number. Codes and IDs are therefore counted per terminal,
// and (ID, Device) is the pair the list query joins on.
String _cod = "";
long _id = 0L;
 //BA.debugLineNum = 493;BA.debugLine="Sub elaborachiamata(objs() As Object)";
 //BA.debugLineNum = 495;BA.debugLine="Dim new As Boolean: new =  False";
_new_ = false;
 //BA.debugLineNum = 495;BA.debugLine="Dim new As Boolean: new =  False";
_new_ = __c.False;
 //BA.debugLineNum = 497;BA.debugLine="If objs(1) <> Null And objs(2) <> Null And (objs(1).";
if (_objs[(int) (1)]!= null && _objs[(int) (2)]!= null && (_objs[(int) (1)].equals((Object)(0)) || _objs[(int) (2)].equals((Object)("")))) { 
_new_ = __c.True;};
 //BA.debugLineNum = 501;BA.debugLine="If objs(1) = Null Or objs(2) = Null Or new Then";
if (_objs[(int) (1)]== null || _objs[(int) (2)]== null || _new_) { 
 //BA.debugLineNum = 502;BA.debugLine="Dim cur As Cursor";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 503;BA.debugLine="cur = ssql.ExecQuery( \"SELECT  \t (SELECT max(ca";
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery( "SELECT  \t (SELECT max(cast(Codice as integer)) As maxCod FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+_main._company_id+" AND Device = 'TB"+BA.NumberToString(_main._progressivoterminale)+"' ) AS maxCod, (Select Max(ID) As maxID FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+_main._company_id+" AND Device = 'TB"+BA.NumberToString(_main._progressivoterminale)+"') AS maxID")));
 //BA.debugLineNum = 509;BA.debugLine="cur.Position = 0";
_cur.setPosition((int) (0));
 //BA.debugLineNum = 511;BA.debugLine="Dim cod As String";
_cod = "";
 //BA.debugLineNum = 512;BA.debugLine="If (cur.GetInt(\"maxCod\") = 0) Then cod = \"000001\" Else cod = riempi";
if ((_cur.GetInt("maxCod")==0)) { 
// No existing code gives "000001".
_cod = "000001";}
else { 
// maxCod is parsed as a double and increased by one, so "41" gives 42.0. That value is passed with
// width 6 and fill "0".
_cod = utils._riempistringasx(ba,BA.NumberToString(((double)(Double.parseDouble(_cur.GetString("maxCod")))+1)),(int) (6),"0");};
 //BA.debugLineNum = 514;BA.debugLine="Dim id As Long";
_id = 0L;
 //BA.debugLineNum = 515;BA.debugLine="id = cur.GetInt(\"maxID\")+1";
_id = (long) (_cur.GetInt("maxID")+1);
 //BA.debugLineNum = 516;BA.debugLine="cur.Close";
_cur.Close();
 //BA.debugLineNum = 518;BA.debugLine="ssql.ExecNonQuery(\"INSERT INTO Anagrafica_Entit";
_main._ssql.ExecNonQuery2("INSERT INTO Anagrafica_EntitaContabili(ID, IDAzienda, Codice, RagioneSociale, Cognome, Nome, Cap, Provincia, Email, Telefono, PartitaIva, CodiceFiscale, Indirizzo, Citta, Device, Modificato,Alias, IDTipoSocietà, IDNazione, IDZona, IDSottozona, IDLingua, Cellulare, Fax, IscrizioneREA, Note, DataNascita, Sesso, PercorsoImg, PIN, PUK, Obsoleto,Layout_OrdiniMobile, InterfacciaWeb, DataModifica, IdIva, IntestatarioFiscale, Destinazione, PuntoVendita, IntFiscDefault, GYBLocationId,PEC,CUU,GYBUserCode,GYBUserId) VALUES ("+BA.NumberToString(_id)+","+_main._company_id+",'"+_cod+"' , '' , '' , '' , '' , '' , '' , ? , '' , '' , '' , '','TB"+BA.NumberToString(_main._progressivoterminale)+"', 'N','',0,"+BA.NumberToString(380)+",0,0,0,'','','','','','','','','',0,'','',''," +
BA.NumberToString(0)+",0,0,0,0,0,'','','','')",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(_objs[(int) (0)])}));
 //BA.debugLineNum = 520;BA.debugLine="objs(1) = id";
_objs[(int) (1)] = (Object)(_id);
 //BA.debugLineNum = 521;BA.debugLine="objs(2) = \"TB\" & progressivoTerminale";
_objs[(int) (2)] = (Object)("TB"+BA.NumberToString(_main._progressivoterminale));
 };
 //BA.debugLineNum = 530;BA.debugLine="close";
_close();
 //BA.debugLineNum = 533;BA.debugLine="CallSubNew2(mCallback, mEventName & \"_completed\",";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_completed",(Object)(_objs));
 //BA.debugLineNum = 535;BA.debugLine="End Sub";
return "";
}
/**
 * Takeaway choice: objs(3) becomes "ASP", and objs(4) and objs(5) are set to 0, before the call is
 * processed.
 */
public String  _imgasporto_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _img = null;
Object[] _objs = null;
 //BA.debugLineNum = 573;BA.debugLine="Sub ImgAsporto_Click";
 //BA.debugLineNum = 574;BA.debugLine="Dim Img As View";
_img = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
 //BA.debugLineNum = 575;BA.debugLine="Img = Sender";
_img.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 //BA.debugLineNum = 578;BA.debugLine="objs = Img.Tag";
_objs = (Object[])(_img.getTag());
 //BA.debugLineNum = 579;BA.debugLine="objs(3)=\"ASP\"";
_objs[(int) (3)] = (Object)("ASP");
 //BA.debugLineNum = 580;BA.debugLine="objs(5)=objs(4)=0";
_objs[(int) (5)] = (Object) (_objs[(int) (4)]=(int)(0));
 //BA.debugLineNum = 581;BA.debugLine="elaborachiamata(objs)";
_elaborachiamata(_objs);
 //BA.debugLineNum = 582;BA.debugLine="End Sub";
return "";
}
/**
 * Delivery choice: objs(3) ends as "DOM", and objs(4) and objs(5) are set to 0, before the call is
 * processed.
 */
public String  _imgdomicilio_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _img = null;
Object[] _objs = null;
 //BA.debugLineNum = 584;BA.debugLine="Sub ImgDomicilio_Click";
 //BA.debugLineNum = 585;BA.debugLine="Dim Img As View";
_img = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
 //BA.debugLineNum = 586;BA.debugLine="Img = Sender";
_img.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 //BA.debugLineNum = 589;BA.debugLine="objs = Img.Tag";
_objs = (Object[])(_img.getTag());
 //BA.debugLineNum = 590;BA.debugLine="objs(3)=True";
_objs[(int) (3)] = (Object)(__c.True);
 //BA.debugLineNum = 591;BA.debugLine="objs(3)=\"DOM\"";
_objs[(int) (3)] = (Object)("DOM");
 //BA.debugLineNum = 592;BA.debugLine="objs(5)=objs(4)=0";
_objs[(int) (5)] = (Object) (_objs[(int) (4)]=(int)(0));
 //BA.debugLineNum = 593;BA.debugLine="elaborachiamata(objs)";
_elaborachiamata(_objs);
 //BA.debugLineNum = 594;BA.debugLine="End Sub";
return "";
}
/**
 * Builds the popup over the given activity and fills it at once. callback and eventname choose the
 * sub that receives the final objs array.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _callback,String _eventname) throws Exception{
// Must come first: the wrapper fields it creates are used on the next lines.
innerInitialize(_ba);
// The shadow covers the whole activity and the card is a fixed 500dip square centred on it. For
// example, on a 1280-pixel-wide shadow at density 1, x = 640 - 250 = 390. The scroll view is inset
// 15dip on each side, so it is 470dip square.
anywheresoftware.b4a.objects.drawable.ColorDrawable _p_bkg = null;
 //BA.debugLineNum = 63;BA.debugLine="Public Sub Initialize(Activity_ As Activity, Calls";
 //BA.debugLineNum = 64;BA.debugLine="mActivity = Activity_";
_mactivity = _activity;
 //BA.debugLineNum = 65;BA.debugLine="mCallback = CallBack";
_mcallback = _callback;
 //BA.debugLineNum = 66;BA.debugLine="mEventName = EventName";
_meventname = _eventname;
 //BA.debugLineNum = 69;BA.debugLine="pnl_shadow.Initialize(\"Pnl_Shadow\")";
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
 //BA.debugLineNum = 70;BA.debugLine="pnl_container.Initialize(\"Pnl_Container\")";
_pnl_container.Initialize(ba,"Pnl_Container");
 //BA.debugLineNum = 72;BA.debugLine="scr_calls.Initialize(0)";
_scr_calls.Initialize(ba,(int) (0));
 //BA.debugLineNum = 76;BA.debugLine="mActivity.AddView(pnl_shadow, 0, 0, mActivity.Wi";
_mactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
 //BA.debugLineNum = 77;BA.debugLine="pnl_shadow.AddView(pnl_container, pnl_shadow.Wid";
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) (_pnl_shadow.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500))/(double)2),(int) (_pnl_shadow.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
 //BA.debugLineNum = 80;BA.debugLine="pnl_container.AddView(scr_calls, 15dip, 15dip, p";
_pnl_container.AddView((android.view.View)(_scr_calls.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_pnl_container.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
 //BA.debugLineNum = 81;BA.debugLine="pnl_shadow.Color = Colors.ARGB(100, 0, 0, 0)";
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
 //BA.debugLineNum = 82;BA.debugLine="pnl_shadow.BringToFront";
_pnl_shadow.BringToFront();
 //BA.debugLineNum = 84;BA.debugLine="Dim p_bkg As ColorDrawable";
_p_bkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 86;BA.debugLine="p_bkg.Initialize(Colors.White, 15dip)";
_p_bkg.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
 //BA.debugLineNum = 87;BA.debugLine="pnl_container.Background = p_bkg";
_pnl_container.setBackground((android.graphics.drawable.Drawable)(_p_bkg.getObject()));
 //BA.debugLineNum = 88;BA.debugLine="caricachiamate";
_caricachiamate();
 //BA.debugLineNum = 105;BA.debugLine="End Sub";
return "";
}
/**
 * Returns "true" or "false" as a string. It is true only when the shadow panel is initialized,
 * attached to a parent and visible.
 */
public String  _isopen() throws Exception{
boolean _status = false;
 //BA.debugLineNum = 107;BA.debugLine="Sub IsOpen() As Boolean";
 //BA.debugLineNum = 108;BA.debugLine="Dim status As Boolean";
_status = false;
 //BA.debugLineNum = 109;BA.debugLine="status = False";
_status = __c.False;
 //BA.debugLineNum = 110;BA.debugLine="Try";
try { //BA.debugLineNum = 111;BA.debugLine="If Not(pnl_shadow = Null) And pnl_shadow.IsIniti";
// The parent check is what makes the result false after Close, because Close removes the shadow
// without clearing it.
if (anywheresoftware.b4a.keywords.Common.Not((_pnl_shadow== null)) && _pnl_shadow.IsInitialized() && _pnl_shadow.getParent()!= null) { 
 //BA.debugLineNum = 112;BA.debugLine="If pnl_shadow.Visible = True Then status = True";
if (_pnl_shadow.getVisible()==__c.True) { 
_status = __c.True;};
 };
 } 
       catch (Exception e10) {
			// Any failure while checking is logged and treated as closed.
			ba.setLastException(e10); //BA.debugLineNum = 115;BA.debugLine="Log(\"\")";
anywheresoftware.b4a.keywords.Common.LogImpl("4291831821","",0);
 };
 //BA.debugLineNum = 118;BA.debugLine="Return status";
if (true) return BA.ObjectToString(_status);
 //BA.debugLineNum = 119;BA.debugLine="End Sub";
return "";
}
/**
 * Because it has a click handler, the card takes taps on itself. They are not passed to the shadow
 * behind it, so they do not close the popup.
 */
public String  _pnl_container_click() throws Exception{
 //BA.debugLineNum = 130;BA.debugLine="Sub Pnl_Container_Click";
 //BA.debugLineNum = 132;BA.debugLine="End Sub";
return "";
}
/**
 * A tap on the dimmed area outside the card closes the popup.
 */
public String  _pnl_shadow_click() throws Exception{
 //BA.debugLineNum = 134;BA.debugLine="Sub Pnl_Shadow_Click";
 //BA.debugLineNum = 136;BA.debugLine="close";
_close();
 //BA.debugLineNum = 138;BA.debugLine="End Sub";
return "";
}
/**
 * Only caricachiamate and close can be called by name from outside. Any other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so that Sender inside the called sub refers to it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CARICACHIAMATE"))
	return _caricachiamate();
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}
}
