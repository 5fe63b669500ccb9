/*
 * Builds a panel with two labelled numeric fields bound to one row of Tab_UnitaMisura_Gestione,
 * found by its IDTab column, and reads, writes or deletes that row through the SQL connection held
 * by main_2. _initialize must run first: it sets up the framework context, stores the key, and
 * creates the views at zero size inside the panel. _refresh then styles and positions them from
 * the panel's current width and loads the stored values. _salva writes the field contents back,
 * inserting or updating depending on whether a row with the key exists. Other modules reach the
 * public subs by name through callSub.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_tab_unitamisura_gestione  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance fills it with loadHtSubs and
     * later instances pass the filled map to their BA, so the reflective scan of the class runs
     * once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates ba only on the first call for this instance, then runs class_globals on every call
     * (by reflection in shell mode, otherwise through raiseEvent2). That replaces every view field
     * with a fresh, uninitialized wrapper, so it must come before any view is initialized or
     * added.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_unitamisura_gestione");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_unitamisura_gestione.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * Key matched against IDTab by _refresh; _salva overwrites it with the id it saves under and
 * _svuotaid resets it to 0.
 */
public long _idunitamisura = 0L;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_decimali = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_decimali = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_decimaliprzprod = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_decimaliprzprod = null;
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
 * Toggles both text fields together. _disegnaview_edittext disables them on every _refresh, so
 * this must be called after _refresh to make them editable.
 */
public String  _attivamodifica(boolean _modificatabilita) throws Exception{
_txt_decimali.setEnabled(_modificatabilita);
_txt_decimaliprzprod.setEnabled(_modificatabilita);
return "";
}
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_idunitamisura = 0L;
_lbl_decimali = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_decimali = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_decimaliprzprod = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_decimaliprzprod = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Gives a field black 18-size text, 10 dip left padding and left, vertically centred text, and
 * leaves it disabled. It then passes the field and a light blue colour to the backoffice module by
 * name, so that module must expose the named sub.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _txt) throws Exception{
_txt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt.setTextSize((float) (18));
_txt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// the underline color is changed by the backoffice activity
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(backoffice.getObject()),"EditText_ChangeUnderlineColor",(Object)(_txt),(Object)(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (130),(int) (185),(int) (230))));
return "";
}
/**
 * The background comes from the caller (white for the first row, light grey for the second), so
 * the two rows alternate; text colour, size, padding and gravity are fixed.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _color) throws Exception{
_lbl.setColor(_color);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl.setTextSize((float) (16));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Removes every row whose IDTab equals the argument and always reports true; the fields and the
 * stored key are left as they were.
 */
public boolean  _elimina(long _idtab) throws Exception{
_main._ssql.ExecNonQuery("DELETE FROM Tab_UnitaMisura_Gestione WHERE IDTab = "+BA.NumberToString(_idtab));
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Hands the container to the caller, which must size it: _refresh lays everything out from the
 * panel's width at the time it runs.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * The _module argument is accepted to match the shared initialize signature, and the id becomes
 * the row key.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,long _idunitamisura) throws Exception{
innerInitialize(_ba);
this._idunitamisura = _idunitamisura;
// Only the panel and the two text fields get event prefixes; the labels are initialized with an
// empty prefix and so raise no events.
_panelcontainer.Initialize(ba,"PanelContainer");
_lbl_decimali.Initialize(ba,"");
_txt_decimali.Initialize(ba,"Txt_Decimali");
_lbl_decimaliprzprod.Initialize(ba,"");
_txt_decimaliprzprod.Initialize(ba,"Txt_DecimaliPrzProd");
// Label captions are looked up through utils._traduciparole in the backoffice's current language.
_lbl_decimali.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"DECIMALI",_backoffice._linguabackoffice)));
_lbl_decimaliprzprod.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"DECIMALI PREZZI PRODOTTI",_backoffice._linguabackoffice)));
// All four views start at position 0,0 with zero size; _refresh gives them their real bounds.
_panelcontainer.AddView((android.view.View)(_lbl_decimali.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_decimali.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_decimaliprzprod.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_decimaliprzprod.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
return "";
}
/**
 * Example at density 1 with a 900 px panel: h and margine are both 50, so each field starts at
 * 900/3+50 = 350 and is 900/3*2-50 = 550 wide, ending flush at 900. The rows sit at tops 0 and 50,
 * and the panel height becomes 100.
 */
public String  _refresh() throws Exception{
double _h = 0;
double _margine = 0;
int _lightgreycolor = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_h = 0;
_margine = 0;
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_margine = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_lightgreycolor = 0;
_lightgreycolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
_disegnaview_label(_lbl_decimali,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_decimaliprzprod,_lightgreycolor);
_disegnaview_edittext(_txt_decimali);
_disegnaview_edittext(_txt_decimaliprzprod);
// Both fields get the numeric input type; the constant is read from the first field for both.
_txt_decimali.setInputType(_txt_decimali.INPUT_TYPE_NUMBERS);
_txt_decimaliprzprod.setInputType(_txt_decimali.INPUT_TYPE_NUMBERS);
// labels span the full width, the text fields start after the first third
_lbl_decimali.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_h));
_txt_decimali.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margine),(int) (0),(int) (_panelcontainer.getWidth()/(double)3*2-_margine),(int) (_h));
_lbl_decimaliprzprod.SetLayout((int) (0),(int) (_h),_panelcontainer.getWidth(),(int) (_h));
_txt_decimaliprzprod.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margine),(int) (_h),(int) (_panelcontainer.getWidth()/(double)3*2-_margine),(int) (_h));
_panelcontainer.setHeight((int) (_lbl_decimaliprzprod.getTop()+_lbl_decimaliprzprod.getHeight()));
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// When no row matches, the fields keep whatever text they already had; they are not cleared.
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_UnitaMisura_Gestione WHERE IDTab = "+BA.NumberToString(_idunitamisura))));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
// Values are read as integers and shown as text, so a stored 3 appears as "3".
_txt_decimali.setText(BA.ObjectToCharSequence(_rs.GetInt("Decimali")));
_txt_decimaliprzprod.setText(BA.ObjectToCharSequence(_rs.GetInt("DecimaliPrzProdotti")));
 };
// The cursor is closed on both branches, after the optional read.
_rs.Close();
return "";
}
/**
 * Stores _id as the current key first, so a later _refresh reads the row just written.
 */
public boolean  _salva(long _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsmax = null;
long _newidgenerale = 0L;
_idunitamisura = _id;
// A field whose text is not a number (for example empty) is reset to "0" before saving. The second
// field falls back to "2" instead. The defaults are written into the fields, so the user sees what
// was stored.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_txt_decimali.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_txt_decimali.setText(BA.ObjectToCharSequence("0"));
 };
if (anywheresoftware.b4a.keywords.Common.IsNumber(_txt_decimaliprzprod.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_txt_decimaliprzprod.setText(BA.ObjectToCharSequence("2"));
 };
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only checks whether any row has this IDTab; the count decides between INSERT and UPDATE.
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_UnitaMisura_Gestione WHERE IDTab = "+BA.NumberToString(_id))));
if (_rs.getRowCount()==0) { 
// the new ID is the highest existing ID plus one
_rsmax = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Example: if the largest ID is 7, the new row gets ID 8.
_rsmax.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_UnitaMisura_Gestione ")));
_rsmax.setPosition((int) (0));
_newidgenerale = _rsmax.GetLong("MaxID")+1L;
_rsmax.Close();
// The other two conversion columns are written with the fixed values 1 and '1'; only the two
// decimal columns come from the user.
_main._ssql.ExecNonQuery("INSERT INTO Tab_UnitaMisura_Gestione (ID ,IDTab,Decimali,FattoreConvPerCarichi,FattoreConvPesoPerRicette,DecimaliPrzProdotti) VALUES("+BA.NumberToString(_newidgenerale)+", "+BA.NumberToString(_id)+", "+_txt_decimali.getText().trim()+", 1 ,'1', "+_txt_decimaliprzprod.getText()+" )");
 }else {
// Filters on _idunitamisura, which equals _id because it was assigned at the start of this method.
_main._ssql.ExecNonQuery("UPDATE Tab_UnitaMisura_Gestione SET Decimali = "+_txt_decimali.getText().trim()+", DecimaliPrzProdotti = "+_txt_decimaliprzprod.getText()+" WHERE IDTab = "+BA.NumberToString(_idunitamisura));
 };
_rs.Close();
// Always returns true once the statements have run; an SQL failure surfaces as an exception rather
// than false.
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * After this, a _refresh queries IDTab = 0.
 */
public String  _svuotaid() throws Exception{
_idunitamisura = (long) (0);
return "";
}
/**
 * Dispatches a sub name to ATTIVAMODIFICA, ELIMINA, GETVIEW, REFRESH or SALVA. Numeric arguments
 * are cast through Number.longValue, so any boxed number type works. Any other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica(((Boolean) args[0]).booleanValue());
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
