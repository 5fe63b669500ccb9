/*
 * Builds and backs a small settings panel for one deposit: a label plus a spinner of destination
 * accounting entities, tied to the Tab_Depositi_Gestione row whose IDTab equals _iddeposito.
 * _initialize creates the views and leaves the spinner disabled. _refresh lays the views out and
 * fills the spinner from the database, preselecting the stored destination. _salva either creates
 * the deposit with zeroed stock rows or stores the chosen destination, and _elimina removes the
 * deposit and its linked rows. _iddeposito and the view wrappers are the state these methods
 * share, and callSub exposes five of them by name.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_tab_depositi_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name to method map, shared statically by every instance so the reflective lookup in
     * loadHtSubs runs only for the first instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once per instance, then runs class_globals, which replaces the view
     * wrappers with new uninitialized ones; the Initialize calls in _initialize must therefore
     * come after this.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_depositi_gestione");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an event
        // through the BA context.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", backoffice_tab_depositi_gestione.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * Deposit identifier, matched against IDTab in Tab_Depositi_Gestione and against IDDeposito in
 * Listino_Depositi and Tab_Ingredienti_Depositi.
 */
public long _iddeposito = 0L;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_destass = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_destass = null;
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
 * Only the spinner is toggled; the label is never enabled or disabled.
 */
public String  _attivamodifica(boolean _attiva) throws Exception{
_spn_destass.setEnabled(_attiva);
return "";
}
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_iddeposito = 0L;
_lbl_destass = new anywheresoftware.b4a.objects.LabelWrapper();
_spn_destass = new anywheresoftware.b4a.objects.SpinnerWrapper();
return "";
}
/**
 * Styling helper: black 18-size text, 10dip left padding and 1dip on the other sides, left-aligned
 * and vertically centred.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _view) throws Exception{
_view.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_view.setTextSize((float) (18));
_view.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_view.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Background comes from the caller; text color, size, padding and gravity are fixed, with the same
 * padding as the edit-text helper.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _view,int _coloresfondo) throws Exception{
_view.setColor(_coloresfondo);
_view.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_view.setTextSize((float) (16));
_view.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_view.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Spinner padding is 1dip on all four sides, with a transparent background and a white dropdown
 * with black text.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _view) throws Exception{
_view.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_view.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_view.setTextSize((float) (18));
_view.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_view.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_view.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * Removes the deposit row by IDTab and the list and ingredient stock rows by IDDeposito, all with
 * the same id value; each statement runs independently and the result is always true.
 */
public boolean  _elimina(long _id) throws Exception{
_main._ssql.ExecNonQuery("DELETE FROM Tab_Depositi_Gestione WHERE IDTab = "+anywheresoftware.b4a.keywords.Common.NumberToString(_id));
_main._ssql.ExecNonQuery("DELETE FROM Listino_Depositi WHERE IDDeposito = "+anywheresoftware.b4a.keywords.Common.NumberToString(_id));
_main._ssql.ExecNonQuery("DELETE FROM Tab_Ingredienti_Depositi WHERE IDDeposito = "+anywheresoftware.b4a.keywords.Common.NumberToString(_id));
return anywheresoftware.b4a.keywords.Common.True;
}
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Views are added with zero size; their real geometry is set only by _refresh, so _refresh must
 * run once the container has a width.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parentview,long _id) throws Exception{
innerInitialize(_ba);
_iddeposito = _id;
_panelcontainer.Initialize(ba,"PanelContainer");
_lbl_destass.Initialize(ba,"");
_spn_destass.Initialize(ba,"Spn_DestAss");
_lbl_destass.setText(BA.ObjectToCharSequence("Destinazione associata"));
_panelcontainer.AddView((android.view.View)(_lbl_destass.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_spn_destass.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// The spinner starts disabled, so the panel is read-only until _attivamodifica(true) is called.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _refresh() throws Exception{
double _altezza = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ct_entcont = null;
int _colorepari = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur_deposito = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur_entcontab = null;
int _s = 0;
_altezza = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_ct_entcont = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Light tint used as the label background.
_colorepari = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
_disegnaview_label(_lbl_destass,_colorepari);
_disegnaview_spinner(_spn_destass);
_lbl_destass.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_altezza));
// Spinner starts a third of the width plus 50 and spans two thirds minus 50: for a width of 900 it
// starts at 350 and is 550 wide, ending at the right edge while overlapping the full-width label.
_spn_destass.SetLayout((int) (_panelcontainer.getWidth()/(double)3+50),(int) (0),(int) (_panelcontainer.getWidth()/(double)3*2-50),(int) (_altezza));
// The container height is set to zero after its children are positioned.
_panelcontainer.setHeight((int) (0));
_cur_deposito = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur_deposito.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_Depositi_Gestione WHERE IDTab = "+anywheresoftware.b4a.keywords.Common.NumberToString(_iddeposito))));
// Cleared before the lookup, so a deposit with no stored row leaves the spinner empty.
_spn_destass.Clear();
if (_cur_deposito.getRowCount()!=0) { 
_cur_deposito.setPosition((int) (0));
_cur_entcontab = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This filter and ORDER BY ID must stay identical to the one in _salva, which maps the selected
// spinner index back to a row position.
_cur_entcontab.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT     RagioneSociale, ID FROM         Anagrafica_EntitaContabili WHERE     (IDAzienda = "+_main._company_id+") And (Destinazione = '1') AND (Device = 'BO') ORDER BY ID")));
{
final int step41 = 1;
final int limit41 = (int) (_cur_entcontab.getRowCount()-1);
// Spinner items are appended in cursor order, so item index _s equals cursor row _s; with zero
// rows the limit is -1 and the loop body never runs.
for (_s = (int) (0) ; (step41 > 0 && _s <= limit41) || (step41 < 0 && _s >= limit41); _s = ((int)(0 + _s + step41)) ) {
_cur_entcontab.setPosition(_s);
_spn_destass.Add(_cur_entcontab.GetString("RagioneSociale"));
// Preselect the destination currently associated with the deposit
if (_cur_entcontab.GetLong("ID")==_cur_deposito.GetLong("IDDestAssociata")) { 
_spn_destass.setSelectedIndex(_s);
 };
 }
}
;
_cur_entcontab.Close();
 };
_cur_deposito.Close();
return "";
}
/**
 * Overwrites _iddeposito with the argument, so later calls to _refresh and _elimina without an
 * argument work on this deposit.
 */
public boolean  _salva(long _iddep) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ct_dep = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
long _id = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ct_ing = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ct_plu = null;
_ct_dep = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_id = 0L;
_iddeposito = _iddep;
_ct_dep.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_Depositi_Gestione WHERE IDTab = "+anywheresoftware.b4a.keywords.Common.NumberToString(_iddeposito))));
// New deposit: create its record plus zeroed stock rows for every ingredient and product
if (_ct_dep.getRowCount()==0) { 
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_Depositi_Gestione ")));
_cur.setPosition((int) (0));
// Next ID is the current maximum plus one: with a maximum of 7 the new row gets 8.
_id = (long) (_cur.GetLong("MaxID")+1);
_cur.Close();
_main._ssql.ExecNonQuery("INSERT INTO Tab_Depositi_Gestione (ID ,IDTab,IDDestAssociata) VALUES("+anywheresoftware.b4a.keywords.Common.NumberToString(_id)+", "+anywheresoftware.b4a.keywords.Common.NumberToString(_iddeposito)+", "+anywheresoftware.b4a.keywords.Common.NumberToString(0)+")");
_ct_ing = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ct_ing.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_Ingredienti WHERE IDAzienda = "+_main._company_id)));
{
final int step28 = 1;
final int limit28 = (int) (_ct_ing.getRowCount()-1);
for (int _i = (int) (0) ; (step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28); _i = ((int)(0 + _i + step28)) ) {
_ct_ing.setPosition(_i);
_cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// MAX(ID) is re-read before each insert, so successive ingredients receive consecutive IDs, for
// example 8, 9, 10.
_cur2.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_Ingredienti_Depositi ")));
_cur2.setPosition((int) (0));
_id = (long) (_cur2.GetLong("MaxID")+1);
_cur2.Close();
// IDTab holds the ingredient's own ID, and both Esistenza and ScortaMinima start at 0.
_query = "INSERT INTO [Tab_Ingredienti_Depositi] (ID,IDTab,IDDeposito,Esistenza,ScortaMinima) VALUES "+"("+anywheresoftware.b4a.keywords.Common.NumberToString(_id)+","+anywheresoftware.b4a.keywords.Common.NumberToString(_ct_ing.GetLong("ID"))+","+anywheresoftware.b4a.keywords.Common.NumberToString(_iddeposito)+","+"0,0)";
_main._ssql.ExecNonQuery(_query);
 }
};
_ct_ing.Close();
_ct_plu = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// ID_Prodotto is aliased as ID so the loop below can read it with the same column name as the
// ingredient loop.
_ct_plu.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT ID_Prodotto as ID FROM Listino WHERE IDAzienda = "+_main._company_id)));
{
final int step41 = 1;
final int limit41 = (int) (_ct_plu.getRowCount()-1);
for (int _i = (int) (0) ; (step41 > 0 && _i <= limit41) || (step41 < 0 && _i >= limit41); _i = ((int)(0 + _i + step41)) ) {
_ct_plu.setPosition(_i);
_cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur2.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Listino_Depositi ")));
_cur2.setPosition((int) (0));
_id = (long) (_cur2.GetLong("MaxID")+1);
_cur2.Close();
// Product rows follow the same pattern: product ID in IDTab, stock and minimum stock at 0.
_query = "INSERT INTO [Listino_Depositi] (ID,IDTab,IDDeposito,Esistenza,ScortaMinima) VALUES "+"("+anywheresoftware.b4a.keywords.Common.NumberToString(_id)+","+anywheresoftware.b4a.keywords.Common.NumberToString(_ct_plu.GetLong("ID"))+","+anywheresoftware.b4a.keywords.Common.NumberToString(_iddeposito)+","+"0,0)";
_main._ssql.ExecNonQuery(_query);
 }
};
_ct_plu.Close();
 }
else if(_spn_destass.getSelectedItem().equals("") == false) { 
// Same filter and ordering as the query in _refresh, so the row at the spinner's selected index is
// the entity that was shown at that index.
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery2("SELECT RagioneSociale, ID FROM Anagrafica_EntitaContabili WHERE (IDAzienda = ?) And (Destinazione = '1') AND (Device = 'BO') ORDER BY ID",new String[]{_main._company_id})));
_cur.setPosition(_spn_destass.getSelectedIndex());
_id = _cur.GetLong("ID");
_cur.Close();
_main._ssql.ExecNonQuery("UPDATE Tab_Depositi_Gestione SET IDDestAssociata = "+anywheresoftware.b4a.keywords.Common.NumberToString(_id)+" WHERE IDTab = "+anywheresoftware.b4a.keywords.Common.NumberToString(_iddeposito));
 };
_ct_dep.Close();
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * After this, a _refresh looks up the row with IDTab = 0.
 */
public String  _svuotaid() throws Exception{
_iddeposito = (long) (0);
return "";
}
/**
 * Dispatches by upper-case sub name; numeric arguments are read through Number.longValue, so any
 * boxed numeric type is accepted, and names not listed return SubNotFound.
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
}
