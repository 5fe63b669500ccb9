package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Date field: a panel with a label showing the date as yyyy/MM/dd. A click opens the date picker;
 * the chosen date raises <eventname>_DateSet on the callback.
 */
public class dateview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.dateview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", dateview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public Object _mcallback = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
public int _anno = 0;
public int _mese = 0;
public int _giorno = 0;
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
_mbase.Initialize(ba,"");
_lbl.Initialize(ba,"lbl");
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_mbase.AddView((android.view.View)(_lbl.getObject()),0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(120),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
_setcurrentdate();
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
public String  _refreshlayout() throws Exception{
_lbl.SetLayout(0,0,_mbase.getWidth(),_mbase.getHeight());
return "";
}
public String  _settextsize(float _size) throws Exception{
_lbl.setTextSize(_size);
return "";
}
public String  _setcurrentdate() throws Exception{
java.util.Calendar _c = java.util.Calendar.getInstance();
_setdate(_c.get(java.util.Calendar.YEAR),_c.get(java.util.Calendar.MONTH)+1,_c.get(java.util.Calendar.DAY_OF_MONTH));
return "";
}
public String  _setdate(int _y,int _m,int _d) throws Exception{
_anno = _y;
_mese = _m;
_giorno = _d;
_lbl.setText(BA.ObjectToCharSequence(_gettext()));
return "";
}
/** yyyy/MM/dd */
public String  _gettext() throws Exception{
return String.format(java.util.Locale.ROOT,"%04d/%02d/%02d",_anno,_mese,_giorno);
}
/** yyyyMMdd */
public String  _getdate() throws Exception{
return String.format(java.util.Locale.ROOT,"%04d%02d%02d",_anno,_mese,_giorno);
}
public String  _lbl_click() throws Exception{
android.app.DatePickerDialog _dlg = new android.app.DatePickerDialog(((android.view.View) _lbl.getObject()).getContext(),new android.app.DatePickerDialog.OnDateSetListener() {
public void onDateSet(android.widget.DatePicker _view,int _y,int _m,int _d) {
try {
_setdate(_y,_m+1,_d);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"_DateSet");
} catch (Exception e) { throw new RuntimeException(e); }
}
},_anno,_mese-1,_giorno);
_dlg.show();
return "";
}
@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
