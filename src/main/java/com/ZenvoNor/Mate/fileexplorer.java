package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * File / folder picker shown over the activity: a list of the current folder (".." goes up). Mode 1
 * picks a file by clicking it, mode 0 picks the folder shown with the select button. It ends with
 * <eventname>_Completed(success, full path) on the callback.
 */
public class fileexplorer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.fileexplorer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", fileexplorer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public Object _mcallback = null;
public String _meventname = "";
public int _mmode = 0;
public String _mdir = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldir = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnannulla = null;
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbldir = new anywheresoftware.b4a.objects.LabelWrapper();
_lv = new anywheresoftware.b4a.objects.ListViewWrapper();
_btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnannulla = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _callback,String _eventname,String _id,int _mode) throws Exception{
innerInitialize(_ba);
int _w = _activity.getWidth();
int _h = _activity.getHeight();
_mcallback = _callback;
_meventname = _eventname;
_mmode = _mode;
_mdir = Common.File.getDirRootExternal();
_pnl.Initialize(ba,"pnl");
_pnl.setColor(Common.Colors.White);
_activity.AddView((android.view.View)(_pnl.getObject()),0,0,_w,_h);
_lbldir.Initialize(ba,"");
_lbldir.setTextColor(Common.Colors.Black);
_pnl.AddView((android.view.View)(_lbldir.getObject()),Common.DipToCurrent(10),0,_w-Common.DipToCurrent(20),Common.DipToCurrent(40));
_lv.Initialize(ba,"lv");
_pnl.AddView((android.view.View)(_lv.getObject()),0,Common.DipToCurrent(40),_w,_h-Common.DipToCurrent(100));
_btnannulla.Initialize(ba,"btnannulla");
_btnannulla.setText(BA.ObjectToCharSequence("Annulla"));
_pnl.AddView((android.view.View)(_btnannulla.getObject()),Common.DipToCurrent(10),_h-Common.DipToCurrent(55),Common.DipToCurrent(150),Common.DipToCurrent(50));
_btnok.Initialize(ba,"btnok");
_btnok.setText(BA.ObjectToCharSequence("Seleziona cartella"));
_btnok.setVisible(_mode==0);
_pnl.AddView((android.view.View)(_btnok.getObject()),_w-Common.DipToCurrent(210),_h-Common.DipToCurrent(55),Common.DipToCurrent(200),Common.DipToCurrent(50));
_mostracartella();
return "";
}
public String  _mostracartella() throws Exception{
java.io.File[] _files = new java.io.File(_mdir).listFiles();
java.util.ArrayList<java.io.File> _lst = new java.util.ArrayList<java.io.File>();
if (_files != null) _lst.addAll(java.util.Arrays.asList(_files));
java.util.Collections.sort(_lst,(a,b) -> a.isDirectory()!=b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
_lbldir.setText(BA.ObjectToCharSequence(_mdir));
_lv.Clear();
if (new java.io.File(_mdir).getParent() != null) _lv.AddSingleLine2(BA.ObjectToCharSequence(".."),(Object)(new java.io.File(_mdir).getParent()));
for (java.io.File _f : _lst) {
if (_mmode==0 && _f.isDirectory()==false) continue;
_lv.AddSingleLine2(BA.ObjectToCharSequence(_f.getName()+(_f.isDirectory() ? "/" : "")),(Object)(_f.getAbsolutePath()));
}
return "";
}
public String  _lv_itemclick(int _position,Object _value) throws Exception{
String _path = BA.ObjectToString(_value);
if (new java.io.File(_path).isDirectory()) {
_mdir = _path;
_mostracartella();
} else if (_mmode==1) {
_chiudi(Common.True,_path);
}
return "";
}
public String  _btnok_click() throws Exception{
_chiudi(Common.True,_mdir);
return "";
}
public String  _btnannulla_click() throws Exception{
_chiudi(Common.False,"");
return "";
}
public String  _pnl_click() throws Exception{
return "";
}
public String  _chiudi(boolean _success,String _path) throws Exception{
_pnl.RemoveView();
Common.CallSubDelayed3(ba,_mcallback,_meventname+"_Completed",(Object)(_success),(Object)(_path));
return "";
}
/** Folder of a full path. */
public String  _getfilepath(String _full) throws Exception{
int _p = _full.lastIndexOf("/");
return _p<0 ? "" : _full.substring(0,_p);
}
/** Name of a full path. */
public String  _getfilename(String _full) throws Exception{
return _full.substring(_full.lastIndexOf("/")+1);
}
@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
