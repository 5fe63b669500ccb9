package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Editor of an invoice (Vendite_Testa, NumDoc): document date and extra notes, shown over the activity.
 * Saving raises <eventname>_Done on the callback, which reloads its grid.
 */
public class editfattura extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.editfattura");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", editfattura.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public Object _mcallback = null;
public String _meventname = "";
public String _numdoc = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public dateview _txt_datadoc = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_note = null;
public String  _class_globals() throws Exception{
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_txt_datadoc = new dateview();
_txt_note = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,anywheresoftware.b4a.objects.ActivityWrapper _activity,String _eventname,String _numdocumento,String _tipo) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
String[] _pieces = null;
int _w = _activity.getWidth();
int _h = Common.DipToCurrent(50);
_mcallback = _callback;
_meventname = _eventname;
_numdoc = _numdocumento;
_pnl.Initialize(ba,"pnl");
_pnl.setColor(Common.Colors.White);
_activity.AddView((android.view.View)(_pnl.getObject()),0,0,_w,_activity.getHeight());
_txt_datadoc._initialize(ba,this,"Txt_DataDoc");
_pnl.AddView((android.view.View)(_txt_datadoc._getbase().getObject()),Common.DipToCurrent(10),Common.DipToCurrent(10),Common.DipToCurrent(200),_h);
_txt_datadoc._refreshlayout();
_txt_note.Initialize(ba,"");
_txt_note.setHint("Note");
_txt_note.setTextColor(Common.Colors.Black);
_pnl.AddView((android.view.View)(_txt_note.getObject()),Common.DipToCurrent(10),_h+Common.DipToCurrent(20),_w-Common.DipToCurrent(20),_h*2);
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.Initialize(ba,"btnannulla");
_b.setText(BA.ObjectToCharSequence("Annulla"));
_pnl.AddView((android.view.View)(_b.getObject()),Common.DipToCurrent(10),_h*3+Common.DipToCurrent(30),Common.DipToCurrent(150),_h);
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.Initialize(ba,"btnsalva");
_b.setText(BA.ObjectToCharSequence("Salva"));
_pnl.AddView((android.view.View)(_b.getObject()),_w-Common.DipToCurrent(160),_h*3+Common.DipToCurrent(30),Common.DipToCurrent(150),_h);
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT DataDoc, NoteExtra FROM Vendite_Testa WHERE NumDoc = ?",new String[]{_numdoc})));
if (_c.getRowCount()>0) {
_c.setPosition(0);
_pieces = Common.Regex.Split("/",_c.GetString("DataDoc") == null ? "" : _c.GetString("DataDoc"));
if (_pieces.length==3 && Common.IsNumber(_pieces[0]) && Common.IsNumber(_pieces[1]) && Common.IsNumber(_pieces[2])) _txt_datadoc._setdate((int) Double.parseDouble(_pieces[0]),(int) Double.parseDouble(_pieces[1]),(int) Double.parseDouble(_pieces[2]));
_txt_note.setText(BA.ObjectToCharSequence(_c.GetString("NoteExtra") == null ? "" : _c.GetString("NoteExtra")));
}
_c.Close();
return "";
}
public String  _btnsalva_click() throws Exception{
main_2._ssql.ExecNonQuery2("UPDATE Vendite_Testa SET DataDoc = ?, NoteExtra = ? WHERE NumDoc = ?",Common.ArrayToList(new Object[]{(Object)(_txt_datadoc._gettext()),(Object)(_txt_note.getText()),(Object)(_numdoc)}));
_pnl.RemoveView();
Common.CallSubDelayed(ba,_mcallback,_meventname+"_Done");
return "";
}
public String  _btnannulla_click() throws Exception{
_pnl.RemoveView();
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
