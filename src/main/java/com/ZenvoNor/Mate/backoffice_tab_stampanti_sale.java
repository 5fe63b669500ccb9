/*
 * Builds and persists an editable list of redirections for one printer (_idstampanti), where each
 * row pairs a room of type 'S' with another printer and a replace flag, stored in
 * Tab_Stampanti_Sale. _initialize creates the container, header label, add button and rows panel
 * with zero sizes, and _refresh lays them out and rebuilds one row per stored record through
 * _aggiungiriga. Rows live as child panels of _pnl_stanze, and each row's children sit at fixed
 * indexes that _refresh and _salva read back. _salva deletes the printer's records and inserts one
 * per visible row, turning spinner text back into IDs by re-querying the same tables. After any
 * change in rows height, Redim_obj is called by name on the owner object.
 */
package com.ZenvoNor.Mate;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.widget.CompoundButtonCompat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements BA.SubDelegator so the owner can reach the public subs by name through callSub.
 */
public class backoffice_tab_stampanti_sale extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of sub methods shared by all instances; it is filled by the first instance that
     * runs innerInitialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA once and then resets the globals, so it must run before any field
     * is used; _initialize calls it first.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_stampanti_sale");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches end in _class_globals, by reflection in shell mode or through raiseEvent2
        // otherwise.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", backoffice_tab_stampanti_sale.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * ID of the printer whose redirections are edited; it filters Tab_Stampanti_Sale by IDTab and is
 * left out of the second-printer list.
 */
public long _idstampanti = 0L;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_intestazione = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiungi = null;
/**
 * Holds one row panel per redirection, stacked top to bottom; the child order is the order rows
 * are saved in.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_stanze = null;
/**
 * Owner object on which Redim_obj is called by name whenever the content height changes.
 */
public Object _module = null;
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
 * Adds one empty row at the bottom of _pnl_stanze and returns it so _refresh can fill in stored
 * values; each row is _t (50dip) high.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _aggiungiriga() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _newp = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndel = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spnstanza = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spnprinter = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chksost = null;
int _t = 0;
anywheresoftware.b4a.objects.PanelWrapper _pributtonrow = new anywheresoftware.b4a.objects.PanelWrapper();
int _newviewheight = 0;
int _newviewwidth = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rscont = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
String _query = "";
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rssec = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_newp = new anywheresoftware.b4a.objects.PanelWrapper();
_btndel = new anywheresoftware.b4a.objects.ButtonWrapper();
_spnstanza = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spnprinter = new anywheresoftware.b4a.objects.SpinnerWrapper();
_chksost = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_t = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_pributtonrow = new anywheresoftware.b4a.objects.PanelWrapper();
_newviewheight = 0;
_newviewwidth = 0;
_rscont = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rssec = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
// The new row goes below the last existing row
if (_pnl_stanze.getNumberOfViews()==0) { 
_newviewheight = (int) (0);
 }else {
// The last child is taken as the bottom row, so its top plus height is where the new row starts;
// with two rows at 0 and 50dip the new one starts at 100dip.
_pributtonrow.setObject((android.view.ViewGroup)(_pnl_stanze.GetView(_pnl_stanze.getNumberOfViews()-1).getObject()));
_newviewheight = (int) (_pributtonrow.getTop()+_pributtonrow.getHeight());
 };
// An empty event name raises no events; the delete button's "RowDel" routes its clicks to
// _rowdel_click.
_newp.Initialize(ba,"");
_btndel.Initialize(ba,"RowDel");
_spnstanza.Initialize(ba,"");
_spnprinter.Initialize(ba,"");
_chksost.Initialize(ba,"");
_chksost.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Sostituisci",_backoffice._linguabackoffice)));
_chksost.setTextSize((float) (20));
_chksost.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btndel.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS());
// The label is a single icon-font character, so it shows correctly only with the Material Icons
// typeface set above.
_btndel.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe872))));
_btndel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btndel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btndel.setTextSize((float) (40));
_btndel.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// The row is added with its full size before the next line reads its width, since that width comes
// from this AddView.
_pnl_stanze.AddView((android.view.View)(_newp.getObject()),(int) (0),_newviewheight,_pnl_stanze.getWidth(),_t);
// Width left after the square delete button, shared among the other three controls.
_newviewwidth = (int) (_newp.getWidth()-_t);
// The order of these AddView calls fixes child indexes 0 to 3, which _refresh and _salva read with
// GetView.
_newp.AddView((android.view.View)(_btndel.getObject()),(int) (0),(int) (0),_t,_t);
// Each spinner takes a third of the remaining width; for example with a 650 px row and _t = 50 px
// the room spinner spans 50 to 250 and the printer spinner 250 to 450.
_newp.AddView((android.view.View)(_spnstanza.getObject()),_t,(int) (0),(int) (_newviewwidth/(double)3),_t);
_newp.AddView((android.view.View)(_spnprinter.getObject()),(int) (_t+_newviewwidth/(double)3),(int) (0),(int) (_newviewwidth/(double)3),_t);
// The checkbox starts a tenth of the remaining width after the printer spinner; with the figures
// above that is 50 + 400 + 60 = 510 px.
_newp.AddView((android.view.View)(_chksost.getObject()),(int) (_t+_newviewwidth/(double)3*2+_newviewwidth/(double)10),(int) (0),(int) (_newviewwidth/(double)4),_t);
// Tints the spinner underline with the theme color through the inline helper below.
_edit_changeunderlinecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_spnstanza.getObject())),_main._pri_theme_color);
_edit_changeunderlinecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_spnprinter.getObject())),_main._pri_theme_color);
_check_changecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_chksost.getObject())),_main._pri_theme_color,_main._pri_theme_color);
_spnstanza.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spnstanza.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spnstanza.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spnprinter.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spnprinter.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spnprinter.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_rscont = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The spinner receives descriptions only, not IDs, so _salva has to map the chosen text back with
// the same filter and order.
_query = "SELECT Desc_Stanza FROM Tab_Stanze WHERE ID_Azienda = "+_main._company_id+" AND Tipo_Stanza = 'S' ORDER BY ID_Stanza";
_rscont = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery(_query));
{
final int step124 = 1;
// With no matching rooms the limit is -1, the loop does not run and the spinner stays empty.
final int limit124 = (int) (_rscont.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit124 ;_i = _i + step124 ) {
_rscont.setPosition(_i);
_spnstanza.Add(_rscont.GetString("Desc_Stanza"));
 }
};
_rscont.Close();
_rssec = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The printer being edited is left out, so it is never offered as its own second printer.
_query = "SELECT Alias FROM Tab_Stampanti WHERE IDAzienda = "+_main._company_id+" AND ID <> "+BA.NumberToString(_idstampanti)+" ORDER BY ID";
_rssec = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery(_query));
{
final int step136 = 1;
final int limit136 = (int) (_rssec.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit136 ;_i = _i + step136 ) {
_rssec.setPosition(_i);
_spnprinter.Add(_rssec.GetString("Alias"));
 }
};
_rssec.Close();
// Grows the rows panel to the bottom of the new row, and the container adds 150dip of space below
// it.
_pnl_stanze.setHeight((int) (_newp.getTop()+_newp.getHeight()));
_panelcontainer.setHeight((int) (_pnl_stanze.getTop()+_pnl_stanze.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
// Lets the owner resize around the new height.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
return _newp;
}
/**
 * Passes the same flag to _abilitapanel for both the container and the rows panel; _initialize and
 * _refresh call it with False.
 */
public String  _attivamodifica(boolean _stato) throws Exception{
_dbutils._abilitapanel(ba,_panelcontainer,_stato);
_dbutils._abilitapanel(ba,_pnl_stanze,_stato);
return "";
}
public String  _btn_aggiungi_click() throws Exception{
_aggiungiriga();
return "";
}
/**
 * Runs the inline CheckBox helper by name through a JavaObject initialized from ba's context,
 * passing the view and both colors.
 */
public String  _check_changecolor(anywheresoftware.b4a.objects.ConcreteViewWrapper _chkbox,int _coloronchecked,int _coloronnotchecked) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(ba);
_jo.RunMethod("inline_CheckBox_ChangeColor",new Object[]{_chkbox.getObject(),(Object)(_coloronchecked),(Object)(_coloronnotchecked)});
return "";
}
/**
 * Creates uninitialized wrappers; they are initialized in _initialize.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_idstampanti = 0L;
_lbl_intestazione = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_aggiungi = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnl_stanze = new anywheresoftware.b4a.objects.PanelWrapper();
_module = new Object();
return "";
}
/**
 * Base label styling; _refresh overrides the background and text color right after calling it.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _color) throws Exception{
_lbl.setColor(_color);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl.setTextSize((float) (16));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
public String  _edit_changeunderlinecolor(anywheresoftware.b4a.objects.ConcreteViewWrapper _bkg, int _newcolor) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(ba);
_jo.RunMethod("inline_View_ChangeUnderlineColor",new Object[]{_bkg.getObject(),(Object)(_newcolor)});
return "";
}
/**
 * Removes every redirection stored for the given IDTab and returns True; a database exception is
 * not caught here and reaches the caller.
 */
public boolean  _elimina(long _idtab) throws Exception{
_main._ssql.ExecNonQuery("DELETE FROM Tab_Stampanti_Sale WHERE IDTab = "+BA.NumberToString(_idtab));
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * The owner places this container in its own layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * _ba must be set up by innerInitialize before the views can be initialized with ba; the views are
 * added with zero size because _refresh gives them their real layout once the container width is
 * known.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mainmodule,long _id) throws Exception{
innerInitialize(_ba);
_module = _mainmodule;
_idstampanti = _id;
_panelcontainer.Initialize(ba,"PanelContainer");
_lbl_intestazione.Initialize(ba,"");
_pnl_stanze.Initialize(ba,"");
_btn_aggiungi.Initialize(ba,"Btn_Aggiungi");
// Header text is translated with the back-office language.
_lbl_intestazione.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"REINDIRIZZA:",_backoffice._linguabackoffice)));
_btn_aggiungi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe148))));
_btn_aggiungi.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS());
// The add order makes the label child 0, the add button child 1 and the rows panel child 2 of the
// container.
_panelcontainer.AddView((android.view.View)(_lbl_intestazione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_btn_aggiungi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_pnl_stanze.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Lays out the header and rows panel from the container width, then adds one row per stored
 * redirection and restores its room, printer and flag.
 */
public String  _refresh() throws Exception{
int _h = 0;
int _colore = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
String _query = "";
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _newp = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.SpinnerWrapper _spnst = new anywheresoftware.b4a.objects.SpinnerWrapper();
anywheresoftware.b4a.objects.SpinnerWrapper _spnpr = new anywheresoftware.b4a.objects.SpinnerWrapper();
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chksost = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_colore = 0;
_colore = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
_disegnaview_label(_lbl_intestazione,_colore);
_lbl_intestazione.setColor(_main._pri_theme_color);
_lbl_intestazione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_intestazione.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_btn_aggiungi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_aggiungi.setTextSize((float) (50));
_btn_aggiungi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_aggiungi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_intestazione.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_h));
// The add button is a square of header height set against the right end of the header; with a 600
// px width and 50 px height it sits at x = 550.
_btn_aggiungi.SetLayout((int) (_lbl_intestazione.getWidth()-_lbl_intestazione.getHeight()),_lbl_intestazione.getTop(),_lbl_intestazione.getHeight(),_lbl_intestazione.getHeight());
// Starts one row high; each _aggiungiriga call then sets the height to the bottom of its row.
_pnl_stanze.SetLayout((int) (0),(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()),_panelcontainer.getWidth(),_h);
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
// LEFT JOINs keep a redirection even when its room or printer has no matching row; the query reads
// the record's room and printer by their text, to match the spinner entries.
_query = "SELECT Tab_Stampanti_Sale.Sostituisce AS Sostituisce, Tab_Stampanti.Alias as SecondaStp, Tab_Stanze.Desc_Stanza AS Stanza FROM (Tab_Stampanti_Sale \t LEFT JOIN Tab_Stampanti ON Tab_Stampanti_Sale.IDSecondaStampante = Tab_Stampanti.ID) LEFT JOIN Tab_Stanze ON Tab_Stampanti_Sale.IDSala = Tab_Stanze.ID_Stanza WHERE Tab_Stampanti_Sale.IDTab = "+BA.NumberToString(_idstampanti);
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery(_query));
{
final int step74 = 1;
final int limit74 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit74 ;_i = _i + step74 ) {
_rs.setPosition(_i);
_newp = new anywheresoftware.b4a.objects.PanelWrapper();
_newp = _aggiungiriga();
_spnst = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spnpr = new anywheresoftware.b4a.objects.SpinnerWrapper();
_chksost = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Row layout: 0 = delete button, 1 = room, 2 = second printer, 3 = replace checkbox
_spnst.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_newp.GetView((int) (1)).getObject()));
_spnpr.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_newp.GetView((int) (2)).getObject()));
_chksost.setObject((android.widget.CheckBox)(_newp.GetView((int) (3)).getObject()));
// The spinners hold only text, so the stored room and printer are selected by matching their
// description and alias.
_spnst.setSelectedIndex(_spnst.IndexOf(_rs.GetString("Stanza")));
_spnpr.setSelectedIndex(_spnpr.IndexOf(_rs.GetString("SecondaStp")));
// _salva writes Sostituisce as '0' or '1'; any non-zero value checks the box.
if (_rs.GetInt("Sostituisce")==0) { 
_chksost.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
_chksost.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 }
};
_rs.Close();
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
// The container ends 150dip below the last row, as in _aggiungiriga.
_panelcontainer.setHeight((int) (_pnl_stanze.getTop()+_pnl_stanze.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
return "";
}
/**
 * Sender is the delete button that raised RowDel, and its parent is the row to remove.
 */
public String  _rowdel_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.PanelWrapper _boundrow = new anywheresoftware.b4a.objects.PanelWrapper();
int _t = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _panel = new anywheresoftware.b4a.objects.PanelWrapper();
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_boundrow = new anywheresoftware.b4a.objects.PanelWrapper();
_t = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_boundrow.setObject((android.view.ViewGroup)(_btn.getParent()));
// Clearing the row's children and then detaching the row removes it from _pnl_stanze, so the
// indexes of later rows shift down by one.
_boundrow.RemoveAllViews();
_boundrow.RemoveView();
// Move the remaining rows up to close the gap
{
final int step10 = 1;
final int limit10 = (int) (_pnl_stanze.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.setObject((android.view.ViewGroup)(_pnl_stanze.GetView(_i).getObject()));
// Restacks assuming every row is _t high; deleting the middle of three rows puts the remaining two
// at 0 and _t.
_panel.setTop((int) (_i*_t));
 }
};
// With no rows left the panel height becomes 0.
_pnl_stanze.setHeight((int) (_t*_pnl_stanze.getNumberOfViews()));
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
return "";
}
/**
 * Replaces the printer's redirections: it deletes every record with IDTab = _idstampanti and
 * inserts one per row, returning True, or logging the message and returning False if any step
 * throws.
 */
public boolean  _salva(long _idtab) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chksost = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spnstanza = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spnprinter = null;
anywheresoftware.b4a.objects.PanelWrapper _newp = new anywheresoftware.b4a.objects.PanelWrapper();
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rscont = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
String _query = "";
long _idstanza = 0L;
int _t1 = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rssec = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
long _idsecondastampante = 0L;
int _t2 = 0;
String _sost = "";
try {
_main._ssql.ExecNonQuery("DELETE FROM Tab_Stampanti_Sale WHERE IDTab = "+BA.NumberToString(_idstampanti));
{
final int step9 = 1;
final int limit9 = (int) (_pnl_stanze.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_newp = new anywheresoftware.b4a.objects.PanelWrapper();
// Children 1 to 3 of each row are the room spinner, printer spinner and checkbox, as added by
// _aggiungiriga.
_newp.setObject((android.view.ViewGroup)(_pnl_stanze.GetView(_i).getObject()));
_chksost = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_spnstanza = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spnprinter = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spnstanza.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_newp.GetView((int) (1)).getObject()));
_spnprinter.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_newp.GetView((int) (2)).getObject()));
_chksost.setObject((android.widget.CheckBox)(_newp.GetView((int) (3)).getObject()));
_rscont = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Uses the same filter and order as the room spinner, so each description can be mapped back to
// its ID.
_query = "SELECT ID_Stanza, Desc_Stanza FROM Tab_Stanze WHERE ID_Azienda = "+_main._company_id+" AND Tipo_Stanza = 'S' ORDER BY ID_Stanza";
_rscont = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery(_query));
_idstanza = 0L;
// Find the room ID matching the selected room description
{
final int step28 = 1;
final int limit28 = (int) (_rscont.getRowCount()-1);
_t1 = (int) (0) ;
for (;_t1 <= limit28 ;_t1 = _t1 + step28 ) {
_rscont.setPosition(_t1);
// Each match overwrites _idstanza, so with duplicate descriptions the last matching ID wins; with
// no selection or no match the ID stays 0.
if ((_rscont.GetString("Desc_Stanza")).equals(BA.ObjectToString(_spnstanza.getSelectedItem()))) { 
_idstanza = _rscont.GetLong("ID_Stanza");
 };
 }
};
_rscont.Close();
_rssec = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Same printer filter as the spinner, so the excluded printer can never be resolved here.
_query = "SELECT ID, Alias FROM Tab_Stampanti WHERE IDAzienda = "+_main._company_id+" AND ID <> "+BA.NumberToString(_idstampanti)+" ORDER BY ID";
_rssec = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery(_query));
_idsecondastampante = 0L;
// Find the printer ID matching the selected alias
{
final int step47 = 1;
final int limit47 = (int) (_rssec.getRowCount()-1);
_t2 = (int) (0) ;
for (;_t2 <= limit47 ;_t2 = _t2 + step47 ) {
_rssec.setPosition(_t2);
// Same text match for the alias; with no match the ID stays 0.
if ((_rssec.GetString("Alias")).equals(BA.ObjectToString(_spnprinter.getSelectedItem()))) { 
_idsecondastampante = _rssec.GetLong("ID");
 };
 }
};
_rssec.Close();
_sost = "";
// The flag is written as a quoted '1' or '0', which _refresh reads back with GetInt.
if (_chksost.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_sost = BA.NumberToString(1);
 }else 
{ _sost = BA.NumberToString(0);
 };
// A new ID is taken for each insert, so the rows get IDs in their on-screen order.
_main._ssql.ExecNonQuery("INSERT INTO Tab_Stampanti_Sale (ID, IDTab, IDSala, IDSecondaStampante, Sostituisce) VALUES ("+BA.NumberToString(utils._ottieninuovoid(ba,"Tab_Stampanti_Sale","ID"))+","+BA.NumberToString(_idstampanti)+","+BA.NumberToString(_idstanza)+","+BA.NumberToString(_idsecondastampante)+",'"+_sost+"')");
 }
};
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e33) {
			ba.setLastException(e33);
// Logs only the exception message before reporting failure.
anywheresoftware.b4a.keywords.Common.LogImpl("4116326452",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Stores the sender so Sender(ba) works in the called sub, then matches the name against the
 * exposed subs and unboxes arguments; an unknown name returns SubNotFound.
 */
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

// Invoked by name through JavaObject.RunMethod
public void inline_View_ChangeUnderlineColor(View view, Integer color) {
    // Tints the view's current background drawable with SRC_ATOP, which recolors what the drawable
    // draws, such as a spinner's underline.
    view.getBackground().setColorFilter(color.intValue(), PorterDuff.Mode.SRC_ATOP);
}

// Invoked by name through JavaObject.RunMethod
public void inline_CheckBox_ChangeColor(CheckBox box, Integer checkedColor, Integer uncheckedColor) {
    // ColorStateList uses the first state set that matches, and the empty set matches any state,
    // so it must stay last, after the checked state.
    int[][] states = {{android.R.attr.state_checked}, new int[0]};
    int[] colors = {checkedColor, uncheckedColor};
    CompoundButtonCompat.setButtonTintList(box, new ColorStateList(states, colors));
}
}
