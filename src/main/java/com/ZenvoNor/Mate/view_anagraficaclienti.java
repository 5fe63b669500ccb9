package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Address form of a customer (AnEntCont_Indirizzi), shown over the activity. Refresh(1, "-1") opens a new
 * address, another id loads that address. Saving stores it, links it to the caller's contact and queues
 * the customer for the cloud.
 */
public class view_anagraficaclienti extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_anagraficaclienti");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", view_anagraficaclienti.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public static final String[] _campi = new String[]{"Descrizione","Indirizzo","Citta","CAP","Provincia","Scala","Piano","Interno","Citofono","Note"};
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
public long _idcliente = 0L;
public String _devicecliente = "";
public String _idcontatto = "";
public long _idindirizzo = 0L;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.EditTextWrapper[] _txt = null;
public String  _class_globals() throws Exception{
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_txt = new anywheresoftware.b4a.objects.EditTextWrapper[_campi.length];
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _callback,String _eventname,long _idcli,String _devcli,String _numero,String _idcont,long _idcall,long _tipocar) throws Exception{
innerInitialize(_ba);
_mactivity = _activity;
_idcliente = _idcli;
_devicecliente = _devcli;
_idcontatto = _idcont;
return "";
}
public String  _refresh(int _pagina,String _idind) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _w = _mactivity.getWidth();
int _h = Common.DipToCurrent(45);
int _i = 0;
if (_pnl.IsInitialized()) _pnl.RemoveView();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"pnl");
_pnl.setColor(Common.Colors.White);
_mactivity.AddView((android.view.View)(_pnl.getObject()),0,0,_w,_mactivity.getHeight());
for (_i = 0; _i < _campi.length; _i++) {
_txt[_i] = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt[_i].Initialize(ba,"");
_txt[_i].setHint(_campi[_i]);
_txt[_i].setSingleLine(Common.True);
_txt[_i].setTextColor(Common.Colors.Black);
_pnl.AddView((android.view.View)(_txt[_i].getObject()),Common.DipToCurrent(10),_h*_i+Common.DipToCurrent(10),_w-Common.DipToCurrent(20),_h);
}
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.Initialize(ba,"btn_indir_annulla");
_b.setText(BA.ObjectToCharSequence("Annulla"));
_pnl.AddView((android.view.View)(_b.getObject()),Common.DipToCurrent(10),_h*_campi.length+Common.DipToCurrent(20),Common.DipToCurrent(150),_h);
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.Initialize(ba,"btn_indir_salva");
_b.setText(BA.ObjectToCharSequence("Salva"));
_pnl.AddView((android.view.View)(_b.getObject()),_w-Common.DipToCurrent(160),_h*_campi.length+Common.DipToCurrent(20),Common.DipToCurrent(150),_h);
_idindirizzo = Common.IsNumber(_idind) ? (long) Double.parseDouble(_idind) : -1L;
if (_idindirizzo>0) {
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT * FROM AnEntCont_Indirizzi WHERE ID = ?",new String[]{BA.NumberToString(_idindirizzo)})));
if (_c.getRowCount()>0) {
_c.setPosition(0);
for (_i = 0; _i < _campi.length; _i++) _txt[_i].setText(BA.ObjectToCharSequence(_c.GetString(_campi[_i]) == null ? "" : _c.GetString(_campi[_i])));
}
_c.Close();
}
return "";
}
public String  _btn_indir_salva_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
Object[] _val = new Object[_campi.length];
int _i = 0;
String _set = "";
for (_i = 0; _i < _campi.length; _i++) {
_val[_i] = (Object)(_txt[_i].getText());
_set = _set+(_i==0 ? "" : ", ")+_campi[_i]+" = ?";
}
if (_idindirizzo>0) {
Object[] _args = java.util.Arrays.copyOf(_val,_campi.length+1);
_args[_campi.length] = (Object)(_idindirizzo);
main_2._ssql.ExecNonQuery2("UPDATE AnEntCont_Indirizzi SET "+_set+" WHERE ID = ?",Common.ArrayToList(_args));
} else {
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT IFNULL(MAX(ID),0)+1 AS NuovoID FROM AnEntCont_Indirizzi")));
_c.setPosition(0);
_idindirizzo = _c.GetLong("NuovoID");
_c.Close();
Object[] _args = new Object[_campi.length+4];
_args[0] = (Object)(_idindirizzo);
_args[1] = (Object)(main_2._company_id);
_args[2] = (Object)(_idcliente);
_args[3] = (Object)(_devicecliente);
System.arraycopy(_val,0,_args,4,_campi.length);
main_2._ssql.ExecNonQuery2("INSERT INTO AnEntCont_Indirizzi (ID, IDAzienda, IDEntita, DeviceEntita, "+String.join(", ",_campi)+") VALUES (?, ?, ?, ?"+", ?".repeat(_campi.length)+")",Common.ArrayToList(_args));
}
if (Common.IsNumber(_idcontatto) && Double.parseDouble(_idcontatto)>0) {
main_2._ssql.ExecNonQuery2("UPDATE AnEntCont_Contatti SET IDIndirizzo = ? WHERE ID = ?",Common.ArrayToList(new Object[]{(Object)(_idindirizzo),(Object)(_idcontatto)}));
}
apiutils._prepataagg_anagrafica(ba,_idcliente,_devicecliente,"M");
_btn_indir_annulla_click();
return "";
}
public String  _btn_indir_annulla_click() throws Exception{
if (_pnl.IsInitialized()) _pnl.RemoveView();
return "";
}
public String  _pnl_click() throws Exception{
return "";
}
@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
