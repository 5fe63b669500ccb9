package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Wraps the IminPrintUtils printer instance. Except for the printer setup in Initialize, every
 * print call lets exceptions reach the caller.
 */
public class iminprintutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built once per instance. htSubs is static and shared across instances after
        // the first load.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.iminprintutils");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.iminprintutils.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _context = null;
public anywheresoftware.b4j.object.JavaObject _iminprint = null;
public anywheresoftware.b4j.object.JavaObject _miminprint = null;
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
public String  _class_globals() throws Exception{
		 //BA.debugLineNum = 12;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 13;BA.debugLine="Private context As Object";
_context = new Object();
 //BA.debugLineNum = 14;BA.debugLine="Private iminprint As JavaObject";
_iminprint = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 15;BA.debugLine="Private miminprint As JavaObject";
_miminprint = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 16;BA.debugLine="End Sub";
return "";
}
/**
 * Converts the printer's status result to a long. Nothing here catches an error, so a null
 * miminprint throws to the caller; Initialize calls this inside its try block.
 */
public long  _getprinterstatus() throws Exception{
 //BA.debugLineNum = 71;BA.debugLine="Private Sub getPrinterStatus As Long";
 //BA.debugLineNum = 72;BA.debugLine="Return miminprint.RunMethod(\"getPrinterStatus\", N";
return BA.ObjectToLongNumber(_miminprint.RunMethod("getPrinterStatus",new Object[0]));
 //BA.debugLineNum = 73;BA.debugLine="End Sub";
}
/**
 * Order matters: comp must be bound to the context before getInstance receives it. The instance
 * must also exist before initPrinter and the status query run. getInstance gets comp's context,
 * not nactivity.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _nactivity) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4j.object.JavaObject _comp = null;
anywheresoftware.b4j.object.JavaObject _printcomp = null;
anywheresoftware.b4a.agraham.reflection.Reflection _rf = null;
 //BA.debugLineNum = 19;BA.debugLine="Public Sub Initialize(nactivity As Object)";
 //BA.debugLineNum = 20;BA.debugLine="context = nactivity";
_context = _nactivity;
 //BA.debugLineNum = 22;BA.debugLine="Dim comp As JavaObject";
_comp = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 23;BA.debugLine="comp.InitializeContext(ba)";
_comp.InitializeContext(ba);
// both printer objects start out wrapping null
_iminprint = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), Common.Null);
// Unlike initPrinter, the getInstance lookup that follows sits outside the try block, so if it
// fails, Initialize throws. After it runs, iminprint stays bound to the IminPrintUtils class.
_miminprint = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), Common.Null);
// printer instance obtained from the static IminPrintUtils.getInstance(context)
_miminprint = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _iminprint.InitializeStatic("com.imin.printerlib.IminPrintUtils").RunMethod("getInstance",new Object[]{_comp.getObject()}));
_printcomp = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 36;BA.debugLine="Dim rf As Reflection";
_rf = new anywheresoftware.b4a.agraham.reflection.Reflection();
 //BA.debugLineNum = 37;BA.debugLine="rf.Target = miminprint";
_rf.Target = (Object)(_miminprint.getObject());
 //BA.debugLineNum = 39;BA.debugLine="Try";
try { //BA.debugLineNum = 40;BA.debugLine="rf.RunMethod(\"initPrinter\")";
// Reflection calls initPrinter on the instance found by getInstance. A failure here or in the
// status query below skips the status log line.
_rf.RunMethod("initPrinter");
 //BA.debugLineNum = 41;BA.debugLine="LogColor(\"esito : \" & 	getPrinterStatus, Colors.Cyan)";
anywheresoftware.b4a.keywords.Common.LogImpl("4166920216","esito : "+BA.NumberToString(_getprinterstatus()),Common.Colors.Cyan);
 } 
       catch (Exception e) {
			// The error is recorded first, so the LastException in the log line that follows is
			// this one.
			ba.setLastException(e); 
 //BA.debugLineNum = 44;BA.debugLine="LogColor(\"ERRORE\" & LastException, Colors.Cyan)";
anywheresoftware.b4a.keywords.Common.LogImpl("4166920219","ERRORE"+BA.ObjectToString(Common.LastException(getActivityBA())),Common.Colors.Cyan);
}
 //BA.debugLineNum = 48;BA.debugLine="End Sub";
return "";
}
/**
 * This and the other print helpers have no try block, so library exceptions reach the caller.
 */
public String  _partialcut() throws Exception{
 //BA.debugLineNum = 64;BA.debugLine="Public Sub partialCut";
 //BA.debugLineNum = 65;BA.debugLine="miminprint.RunMethod(\"partialCut\", Null)";
_miminprint.RunMethod("partialCut",new Object[0]);
 //BA.debugLineNum = 66;BA.debugLine="End Sub";
return "";
}
/**
 * height is boxed as an Integer before it is handed to the library.
 */
public String  _printandfeedpaper(int _height) throws Exception{
 //BA.debugLineNum = 68;BA.debugLine="Public Sub printAndFeedPaper (height As Int)";
 //BA.debugLineNum = 69;BA.debugLine="miminprint.RunMethod(\"printAndFeedPaper\", Array(h";
_miminprint.RunMethod("printAndFeedPaper",new Object[]{(Object)(_height)});
 //BA.debugLineNum = 70;BA.debugLine="End Sub";
return "";
}
public String  _printandlinefeed() throws Exception{
 //BA.debugLineNum = 75;BA.debugLine="Public Sub printAndLineFeed";
 //BA.debugLineNum = 76;BA.debugLine="miminprint.RunMethod(\"printAndLineFeed\", Null)";
_miminprint.RunMethod("printAndLineFeed",new Object[0]);
 //BA.debugLineNum = 77;BA.debugLine="End Sub";
return "";
}
/**
 * The first argument is always 6; only the barcode value changes.
 */
public String  _printbarcode(String _value) throws Exception{
 //BA.debugLineNum = 79;BA.debugLine="Public Sub printBarCode (value As String)";
 //BA.debugLineNum = 81;BA.debugLine="miminprint.RunMethod(\"printBarCode\", Array(6,valu";
_miminprint.RunMethod("printBarCode",new Object[]{(Object)(6),(Object)(_value)});
 //BA.debugLineNum = 82;BA.debugLine="End Sub";
return "";
}
/**
 * The arrays go to the library unchanged and in the order text, width, align, style. They are
 * expected to have one entry per column.
 */
public String  _printcolumnstext(String[] _text,int[] _width,int[] _align,int _total,int[] _style) throws Exception{
 //BA.debugLineNum = 84;BA.debugLine="Public Sub printColumnsText (text() As String, wid";
 //BA.debugLineNum = 85;BA.debugLine="miminprint.RunMethod(\"printColumnsText\", Array(te";
_miminprint.RunMethod("printColumnsText",new Object[]{(Object)(_text),(Object)(_width),(Object)(_align),(Object)(_style)});
 //BA.debugLineNum = 86;BA.debugLine="End Sub";
return "";
}
/**
 * The native Bitmap is unwrapped, because the library receives the platform object and not the
 * wrapper.
 */
public String  _printsinglebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pbitmap) throws Exception{
 //BA.debugLineNum = 60;BA.debugLine="Sub printSingleBitmap(pbitmap As Bitmap)";
 //BA.debugLineNum = 61;BA.debugLine="miminprint.RunMethod(\"printSingleBitmap\", Array(pb";
_miminprint.RunMethod("printSingleBitmap",new Object[]{(Object)(_pbitmap.getObject())});
 //BA.debugLineNum = 62;BA.debugLine="End Sub";
return "";
}
public String  _printtext(String _text) throws Exception{
 //BA.debugLineNum = 50;BA.debugLine="Public Sub printText(Text As String)";
 //BA.debugLineNum = 51;BA.debugLine="miminprint.RunMethod(\"printText\", Array(Text))";
_miminprint.RunMethod("printText",new Object[]{(Object)(_text)});
 //BA.debugLineNum = 52;BA.debugLine="End Sub";
return "";
}
/**
 * This calls the same printText as printText, but with two arguments, so the two-argument form is
 * chosen at run time.
 */
public String  _printtext2(String _text,int _fontname) throws Exception{
 //BA.debugLineNum = 56;BA.debugLine="Public Sub printText2(Text As String, fontname As";
 //BA.debugLineNum = 57;BA.debugLine="miminprint.RunMethod(\"printText\", Array(Text, font";
_miminprint.RunMethod("printText",new Object[]{(Object)(_text),(Object)(_fontname)});
 //BA.debugLineNum = 58;BA.debugLine="End Sub";
return "";
}
public String  _setalignment(int _align) throws Exception{
 //BA.debugLineNum = 104;BA.debugLine="Public Sub setAlignment (align As Int)";
 //BA.debugLineNum = 105;BA.debugLine="miminprint.RunMethod(\"setAlignment\", Array(align))";
_miminprint.RunMethod("setAlignment",new Object[]{(Object)(_align)});
 //BA.debugLineNum = 106;BA.debugLine="End Sub";
return "";
}
public String  _settextsize(int _fontsize) throws Exception{
 //BA.debugLineNum = 108;BA.debugLine="Public Sub setTextSize(fontsize As Int)";
 //BA.debugLineNum = 109;BA.debugLine="miminprint.RunMethod(\"setTextSize\", Array(fontsiz";
_miminprint.RunMethod("setTextSize",new Object[]{(Object)(_fontsize)});
 //BA.debugLineNum = 110;BA.debugLine="End Sub";
return "";
}
public String  _settextstyle(int _textstyle) throws Exception{
 //BA.debugLineNum = 112;BA.debugLine="Public Sub setTextStyle(textstyle As Int)";
 //BA.debugLineNum = 113;BA.debugLine="miminprint.RunMethod(\"setTextStyle\", Array(textst";
_miminprint.RunMethod("setTextStyle",new Object[]{(Object)(_textstyle)});
 //BA.debugLineNum = 114;BA.debugLine="End Sub";
return "";
}
/**
 * The native Typeface is unwrapped before it is passed on.
 */
public String  _settexttypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface) throws Exception{
 //BA.debugLineNum = 116;BA.debugLine="Public Sub setTextTypeface(typeface As Typeface)";
 //BA.debugLineNum = 117;BA.debugLine="miminprint.RunMethod(\"setTextTypeface\", Array(typ";
_miminprint.RunMethod("setTextTypeface",new Object[]{(Object)(_typeface.getObject())});
 //BA.debugLineNum = 118;BA.debugLine="End Sub";
return "";
}
public String  _settextwidth(int _textwidth) throws Exception{
 //BA.debugLineNum = 120;BA.debugLine="Public Sub setTextWidth(textwidth As Int)";
 //BA.debugLineNum = 121;BA.debugLine="miminprint.RunMethod(\"setTextWidth\", Array(textwid";
_miminprint.RunMethod("setTextWidth",new Object[]{(Object)(_textwidth)});
 //BA.debugLineNum = 122;BA.debugLine="End Sub";
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// No sub is ever dispatched through this path. The sender is stored and SubNotFound is always
// returned.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
