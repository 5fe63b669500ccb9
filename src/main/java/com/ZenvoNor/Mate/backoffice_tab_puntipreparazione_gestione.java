package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Editor panel for one row of Tab_PuntiPreparazione_Gestione, keyed by IDTab. It holds a "show on
 * dispatch" check box and a one-character code (Sigla). The views start disabled; the caller
 * enables them through AttivaModifica.
 */
public class backoffice_tab_puntipreparazione_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
           /**
            * Static, so it is shared by all instances. The sub table is loaded once, by the first
            * instance that finds it null.
            */
           private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
            /**
             * Runs on every Initialize call. The BA is built only on the first call, but
             * class_globals runs every time, so a second Initialize replaces every view wrapper
             * and the ID before they are set up again.
             */
            private void innerInitialize(BA _ba) throws Exception {
              if (ba == null) {
                ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_puntipreparazione_gestione");
                      if (htSubs == null) {
                          ba.loadHtSubs(this.getClass());
                          htSubs = ba.htSubs;
                      }
          
              }
              // Both branches run _class_globals. Shell mode calls it by reflection; otherwise it
              // is raised as an event.
              if (BA.isShellModeRuntimeCheck(ba)) {
                    this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_puntipreparazione_gestione.class).invoke(this, new Object[] {null});
                } else {
                    ba.raiseEvent2(null, true, "class_globals", false);
                }
            }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public int _idpuntoprep = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_mostraevasione = null;
public animcheckboxwrapper.animCheckBoxWrapper _txt_mostraevasione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_siglaevasione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_siglaevasione = null;
public Object _module = null;
public animcheckboxwrapper.animCheckBoxWrapper[] _animchkvar = null;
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
 * Enables or disables only the two inputs; the labels are unaffected. Refresh and Initialize both
 * end by calling this with False.
 */
public String  _attivamodifica(boolean _attiva) throws Exception{
 //BA.debugLine="Sub AttivaModifica(Attiva As Boolean)";
 //BA.debugLine="Txt_MostraEvasione.Enabled = Attiva";
_txt_mostraevasione.setEnabled(_attiva);
 //BA.debugLine="Txt_SiglaEvasione.Enabled = Attiva";
_txt_siglaevasione.setEnabled(_attiva);
 //BA.debugLine="End Sub";
return "";
}
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
 //BA.debugLine="Dim PanelContainer As Panel";
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Dim IDpuntoprep As Int";
_idpuntoprep = 0;
 //BA.debugLine="Dim lbl_MostraEvasione As Label";
_lbl_mostraevasione = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Dim Txt_MostraEvasione As animCheckBox";
_txt_mostraevasione = new animcheckboxwrapper.animCheckBoxWrapper();
 //BA.debugLine="Dim lbl_SiglaEvasione As Label";
_lbl_siglaevasione = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Dim Txt_SiglaEvasione As EditText";
_txt_siglaevasione = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Dim Module As Object";
_module = new Object();
 //BA.debugLine="Dim AnimChkVar(0) As animCheckBox";
_animchkvar = new animcheckboxwrapper.animCheckBoxWrapper[(int) (0)];
{
// AnimChkVar is created with length 0, so this loop never runs.
int d0 = _animchkvar.length;
for (int i0 = 0;i0 < d0;i0++) {
_animchkvar[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
 //BA.debugLine="End Sub";
return "";
}
/**
 * The outer circle uses main's theme colour for both the checked and the unchecked state, so only
 * the tick and the inner circle show the difference.
 */
public String  _disegnaview_chk(animcheckboxwrapper.animCheckBoxWrapper _chkvar) throws Exception{
 //BA.debugLine="Sub DisegnaView_chk (ChkVar As animCheckBox)";
 //BA.debugLine="ChkVar.StrokeWidth = 2";
_chkvar.setStrokeWidth((int) (2));
 //BA.debugLine="ChkVar.InnerCircleColor = Colors.White";
_chkvar.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="ChkVar.InnerCircleAlpha = 50";
_chkvar.setInnerCircleAlpha((int) (50));
 //BA.debugLine="ChkVar.CheckedOuterCircleColor = pri_theme_color";
_chkvar.setCheckedOuterCircleColor(_main._pri_theme_color /*int*/ );
 //BA.debugLine="ChkVar.TickColor = pri_theme_color";
_chkvar.setTickColor(_main._pri_theme_color /*int*/ );
 //BA.debugLine=" ChkVar.OuterCircleAlpha = 50";
_chkvar.setOuterCircleAlpha((int) (50));
 //BA.debugLine="ChkVar.UncheckedOuterCircleColor = pri_theme_colo";
_chkvar.setUncheckedOuterCircleColor(_main._pri_theme_color /*int*/ );
 //BA.debugLine="End Sub";
return "";
}
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _txt) throws Exception{
 //BA.debugLine="Sub DisegnaView_EditText (Txt As EditText)";
 //BA.debugLine="Txt.TextColor = Colors.Black";
_txt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Txt.TextSize = 20";
_txt.setTextSize((float) (20));
 //BA.debugLine="Txt.Padding = Array As Int(1dip, 1dip, 1dip, 1dip";
_txt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLine="Txt.Gravity = Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL)";
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="Txt.SingleLine = True";
_txt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * The right padding is 3/5 of the current label width, so call this only after the label has its
 * layout. With a 500 px label the right padding is 300, which keeps the text in the left 2/5. The
 * check box and the Sigla field are placed in the right 3/5.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _forecolor,int _backcolor) throws Exception{
 //BA.debugLine="Sub DisegnaView_Label(lbl As Label, ForeColor As I";
 //BA.debugLine="lbl.Color = backColor";
_lbl.setColor(_backcolor);
 //BA.debugLine="lbl.TextColor = ForeColor";
_lbl.setTextColor(_forecolor);
 //BA.debugLine="lbl.TextSize = 16";
_lbl.setTextSize((float) (16));
 //BA.debugLine="lbl.Padding = Array As Int(10dip, 1dip, 3/5 * lbl";
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_lbl.getWidth() / 5.0 * 3.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLine="lbl.Gravity = Bit.Or(Gravity.LEFT, Gravity.CENTER_";
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="End Sub";
return "";
}
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _spin) throws Exception{
 //BA.debugLine="Public Sub DisegnaView_Spinner(Spin As Spinner)";
 //BA.debugLine="Spin.color = Colors.Transparent";
_spin.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="Spin.textcolor = Colors.Black";
_spin.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Spin.textsize = 18";
_spin.setTextSize((float) (18));
 //BA.debugLine="Spin.Padding = Array As Int(1dip, 1dip, 1dip, 1di";
_spin.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLine="Spin.DropdownBackgroundColor = Colors.White";
_spin.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="Spin.DropdownTextColor = Colors.Black";
_spin.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Removes every row with this IDTab. It returns True whether or not a row matched.
 */
public boolean  _elimina(long _idtab) throws Exception{
 //BA.debugLine="Sub Elimina (IDtab As Long) As Boolean";
 //BA.debugLine="ssql.ExecNonQuery(\"DELETE FROM Tab_PuntiPreparazi";
_main._ssql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("DELETE FROM Tab_PuntiPreparazione_Gestione WHERE IDTab = "+BA.NumberToString(_idtab));
 //BA.debugLine="Return True";
return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="End Sub";
}
/**
 * Always returns the same panel instance built in Initialize. The caller adds it to a parent, and
 * its height is set by Refresh.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
 //BA.debugLine="Sub GetView As Panel";
 //BA.debugLine="Return PanelContainer";
return _panelcontainer;
 //BA.debugLine="End Sub";
}
/**
 * Order matters here. Views must be initialized and added to PanelContainer before Refresh, which
 * lays them out and fills them. The views are added with zero size because Refresh sizes them from
 * PanelContainer.Width. That width is read at Refresh time, so call Refresh again once the panel
 * has its final width.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _miomodule,long _idpunto) throws Exception{
// Must come first: it rebuilds the fields that the lines below assign.
innerInitialize(_ba);
 //BA.debugLine="Public Sub Initialize(MioModule As Object, IDpunto";
 //BA.debugLine="Module = MioModule";
_module = _miomodule;
 //BA.debugLine="PanelContainer.Initialize(\"PanelContainer\")";
_panelcontainer.Initialize(ba,"PanelContainer");
 //BA.debugLine="IDpuntoprep = IDpunto";
_idpuntoprep = (int) (_idpunto);
 //BA.debugLine="lbl_MostraEvasione.Initialize(\"\")";
_lbl_mostraevasione.Initialize(ba,"");
 //BA.debugLine="Txt_MostraEvasione.Initialize(\"Txt_MostraEvasione";
_txt_mostraevasione.Initialize(ba,"Txt_MostraEvasione");
 //BA.debugLine="lbl_SiglaEvasione.Initialize(\"\")";
_lbl_siglaevasione.Initialize(ba,"");
 //BA.debugLine="Txt_SiglaEvasione.Initialize(\"Txt_SiglaEvasione\")";
_txt_siglaevasione.Initialize(ba,"Txt_SiglaEvasione");
 //BA.debugLine="PanelContainer.AddView(lbl_MostraEvasione, 0, 0,0";
_panelcontainer.AddView((android.view.View)(_lbl_mostraevasione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="PanelContainer.AddView(Txt_MostraEvasione, 0,0,0,";
_panelcontainer.AddView((android.view.View)(_txt_mostraevasione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="PanelContainer.AddView(lbl_SiglaEvasione, 0,0,0,0";
_panelcontainer.AddView((android.view.View)(_lbl_siglaevasione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="PanelContainer.AddView(Txt_SiglaEvasione, 0,0,0,0";
_panelcontainer.AddView((android.view.View)(_txt_siglaevasione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="AttivaModifica(False)";
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Refresh";
_refresh();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Lays out two rows of height h (50dip), loads the row whose IDTab equals IDpuntoprep, and always
 * ends with editing disabled. Example at density 1 with a 500 px wide panel: the check box sits at
 * x = 2/5*500 + 5 = 205, y = 5, size 40x40. The Sigla field sits at x = 200, y = 50, size 50x50.
 * The panel height becomes 50 + 50 = 100. The label styling runs after SetLayout because
 * DisegnaView_Label reads the label width set there. If no row matches, the code is cleared and
 * the check box defaults to checked.
 */
public String  _refresh() throws Exception{
int _h = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
 //BA.debugLine="Sub Refresh";
 //BA.debugLine="Dim h As Int = 50dip";
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 //BA.debugLine="Dim rs As Cursor";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="Dim BackColor As Int = Colors.RGB(245, 240, 235)";
int _backcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
 //BA.debugLine="lbl_MostraEvasione.Text = \"ALL'EVASIONE MOSTRA PUNTO PREPARAZIONE EVASO\"";
_lbl_mostraevasione.setText(BA.ObjectToCharSequence("ALL'EVASIONE MOSTRA PUNTO PREPARAZIONE EVASO"));
 //BA.debugLine="lbl_SiglaEvasione.Text = \"SIGLA EVASIONE\"";
_lbl_siglaevasione.setText(BA.ObjectToCharSequence("SIGLA EVASIONE"));
 //BA.debugLine="lbl_MostraEvasione.SetLayout(0, 0, PanelContainer.Width, h)";
_lbl_mostraevasione.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),_h);
 //BA.debugLine="Txt_MostraEvasione.SetLayout(2/5 * PanelContainer.Width + 5dip, 5dip, h - 10dip, h - 10dip)";
_txt_mostraevasione.SetLayout((int) (_panelcontainer.getWidth() / 5.0 * 2.0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 //BA.debugLine="lbl_SiglaEvasione.SetLayout(0, lbl_MostraEvasione.Top + lbl_MostraEvasione.Height, PanelContainer.Width, h)";
_lbl_siglaevasione.SetLayout((int) (0),_lbl_mostraevasione.getTop()+_lbl_mostraevasione.getHeight(),_panelcontainer.getWidth(),_h);
 //BA.debugLine="Txt_SiglaEvasione.SetLayout(2/5 * PanelContainer.Width, lbl_MostraEvasione.Top + lbl_MostraEvasione.Height, 50dip, h)";
_txt_siglaevasione.SetLayout((int) (_panelcontainer.getWidth() / 5.0 * 2.0),_lbl_mostraevasione.getTop()+_lbl_mostraevasione.getHeight(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_h);
 //BA.debugLine="DisegnaView_chk(	Txt_MostraEvasione)";
_disegnaview_chk(_txt_mostraevasione);
 //BA.debugLine="DisegnaView_Label(lbl_MostraEvasione, Colors.RGB(";
_disegnaview_label(_lbl_mostraevasione,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="DisegnaView_Label(lbl_SiglaEvasione, Colors.RGB(5";
_disegnaview_label(_lbl_siglaevasione,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),_backcolor);
 //BA.debugLine="DisegnaView_EditText(Txt_SiglaEvasione)";
_disegnaview_edittext(_txt_siglaevasione);
 //BA.debugLine="rs = ssql.ExecQuery(\"SELECT Tab_PuntiPreparazione";
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT Tab_PuntiPreparazione_Gestione.Sigla AS Sigla, Tab_PuntiPreparazione_Gestione.MostraEvasione AS MostraEvasione FROM Tab_PuntiPreparazione_Gestione "+" WHERE "+" Tab_PuntiPreparazione_Gestione.IDTab = "+BA.NumberToString(_idpuntoprep)+"  "));
 //BA.debugLine="If rs.RowCount > 0 Then";
if (_rs.getRowCount()>0) { 
 //BA.debugLine="rs.Position = 0";
_rs.setPosition((int) (0));
 //BA.debugLine="Txt_SiglaEvasione.Text = rs.getstring(\"Sigla\")";
_txt_siglaevasione.setText(BA.ObjectToCharSequence(_rs.GetString("Sigla")));
 //BA.debugLine="If rs.GetInt(\"MostraEvasione\") = 1 Then Txt_MostraEvasione";
if (_rs.GetInt("MostraEvasione")==1) { 
// Only a stored value of exactly 1 counts as checked; any other number leaves the box unchecked.
_txt_mostraevasione.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_txt_mostraevasione.setChecked(anywheresoftware.b4a.keywords.Common.False);};
 }else {
 //BA.debugLine="Txt_SiglaEvasione.Text=\"\"";
_txt_siglaevasione.setText(BA.ObjectToCharSequence(""));
 //BA.debugLine="Txt_MostraEvasione.Checked = True";
_txt_mostraevasione.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLine="rs.Close";
_rs.Close();
 //BA.debugLine="PanelContainer.Height = lbl_SiglaEvasione.Top + lb";
_panelcontainer.setHeight(_lbl_siglaevasione.getTop()+_lbl_siglaevasione.getHeight());
 //BA.debugLine="AttivaModifica(False)";
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Validation runs in this order: exactly one character, then not X in either case, then not used
 * by another IDTab. A failure shows a toast and returns False without writing anything. The row is
 * chosen by the IDTab argument, not by IDpuntoprep. If a row with this IDTab exists it is updated;
 * otherwise a new row is inserted. The duplicate query uses the database's = comparison. Unlike
 * the X check, it therefore sees "a" and "A" as different codes under SQLite's default text
 * comparison.
 */
public boolean  _salva(long _idtab) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _sigla = "";
// Written as the text '1' or '0'. Refresh reads the column back with GetInt and compares it with
// 1.
String _mostrasiglav = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsnumerazione = null;
// Used only on the insert path. It takes the next value of column ID from utils.OttieniNuovoID.
long _id = 0L;
 //BA.debugLine="Sub Salva (IDTab As Long) As Boolean";
 //BA.debugLine="Dim pan As Panel";
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Dim rs As Cursor";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="Dim Sigla As String, MostraSiglav As String, rsNu";
_sigla = "";
_mostrasiglav = "";
_rsnumerazione = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="Dim ID As Long";
_id = 0L;
 //BA.debugLine="Sigla = Txt_SiglaEvasione.Text";
_sigla = _txt_siglaevasione.getText();
 //BA.debugLine="If Sigla.Length <> 1 Then";
if (_sigla.length()!=1) { 
 //BA.debugLine="ToastMessageShow(utils.TraduciParole(\"Sigla obbligatoria\", backoffice.LinguaBackOffice), True)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole /*String*/ (ba,"Sigla obbligatoria",_backoffice._linguabackoffice /*String*/ )),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Return False";
return anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLine="If Sigla.ToUpperCase = \"X\" Then";
if (_sigla.toUpperCase().equals("X")) { 
 //BA.debugLine="ToastMessageShow(utils.TraduciParole(\"Valore sigla non ammesso\", backoffice.LinguaBackOffice), True)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole /*String*/ (ba,"Valore sigla non ammesso",_backoffice._linguabackoffice /*String*/ )),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Return False";
return anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLine="rs = ssql.ExecQuery2(\"SELECT * FROM Tab_PuntiPreparazione_Gestione WHERE Sigla = ? AND IDTab <> \" & IDTab, Array As String(Sigla))";
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery2("SELECT * FROM Tab_PuntiPreparazione_Gestione WHERE Sigla = ? AND IDTab <> "+BA.NumberToString(_idtab),new String[]{_sigla}));
 //BA.debugLine="If rs.RowCount <> 0 Then";
if (_rs.getRowCount()!=0) { 
 //BA.debugLine="rs.Close";
_rs.Close();
 //BA.debugLine="ToastMessageShow(utils.TraduciParole(\"Punto preparazione con sigla ...\", backoffice.LinguaBackOffice), True)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole /*String*/ (ba,"Punto preparazione con sigla \""+_sigla+"\" già presente",_backoffice._linguabackoffice /*String*/ )),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Return False";
return anywheresoftware.b4a.keywords.Common.False;
 }else {
 //BA.debugLine="rs.Close";
_rs.Close();
 };
 //BA.debugLine="If Txt_MostraEvasione.Checked = True Then MostraSi";
if (_txt_mostraevasione.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
// The check box state is saved as the flag; the default for a new row comes from Refresh.
_mostrasiglav = "1";}
else {
_mostrasiglav = "0";};
 //BA.debugLine="rsNumerazione = ssql.ExecQuery(\"SELECT * FROM Tab";
_rsnumerazione = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM Tab_PuntiPreparazione_Gestione WHERE IDTab = "+BA.NumberToString(_idtab)));
 //BA.debugLine="If rsNumerazione.RowCount <> 0 Then";
if (_rsnumerazione.getRowCount()!=0) { 
 //BA.debugLine="ssql.ExecNonQuery2(\"UPDATE Tab_PuntiPreparazione_Gestione SET Sigla = ?, ...\", Array(Sigla))";
_main._ssql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery2("UPDATE Tab_PuntiPreparazione_Gestione SET Sigla = ?, MostraEvasione = '"+_mostrasiglav+"' WHERE IDTab = "+BA.NumberToString(_idtab),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_sigla}));
 }else {
 //BA.debugLine="ID = utils.OttieniNuovoID(\"Tab_PuntiPreparazione";
_id = _utils._ottieninuovoid /*long*/ (ba,"Tab_PuntiPreparazione_Gestione","ID");
 //BA.debugLine="ssql.ExecNonQuery2(\"INSERT INTO Tab_PuntiPreparazione_Gestione ...\", Array(Sigla))";
_main._ssql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery2("INSERT INTO Tab_PuntiPreparazione_Gestione (ID, IDTab, Sigla, MostraEvasione) VALUES ("+BA.NumberToString(_id)+", "+BA.NumberToString(_idtab)+", ?,"+" '"+_mostrasiglav+"')",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_sigla}));
 };
 //BA.debugLine="rsNumerazione.Close";
_rsnumerazione.Close();
 //BA.debugLine="Return True";
return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="End Sub";
}
/**
 * After this, Refresh looks up IDTab 0. If no such row exists, the editor shows the empty
 * defaults.
 */
public String  _svuotaid() throws Exception{
 //BA.debugLine="Sub SvuotaID";
 //BA.debugLine="IDpuntoprep = 0";
_idpuntoprep = (int) (0);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Reverts the field to Old when the new text is longer than one character or is X in either case.
 * Typing therefore cannot leave a longer code or an X. Salva repeats both checks because it must
 * also catch an empty field and text set from code.
 */
public String  _txt_siglaevasione_textchanged(String _old,String _new) throws Exception{
 //BA.debugLine="Sub Txt_SiglaEvasione_TextChanged (Old As String,";
 //BA.debugLine="If New.Length > 1 Then";
if (_new.length()>1) { 
 //BA.debugLine="Txt_SiglaEvasione.Text = Old";
_txt_siglaevasione.setText(BA.ObjectToCharSequence(_old));
 };
 //BA.debugLine="If New.ToUpperCase = \"X\" Then";
if (_new.toUpperCase().equals("X")) { 
 //BA.debugLine="Txt_SiglaEvasione.Text = Old";
_txt_siglaevasione.setText(BA.ObjectToCharSequence(_old));
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Entry point for calls by name. Only these five subs can be reached this way; any other name
 * returns SubNotFound. ID arguments are read through Number, so any boxed numeric type is
 * accepted.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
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
