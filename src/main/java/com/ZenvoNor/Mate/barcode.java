/*
 * Builds Code 128 barcode bitmaps with ZXing and turns bitmaps into ESC/POS raster-image bytes for
 * a receipt printer. Every raster routine follows the same steps. It computes the row width in
 * bytes and the height, writes each as a low byte then a high byte, and walks the image row by
 * row. In each row it packs eight horizontal pixels into one byte, with the leftmost pixel in the
 * high bit, and any non-white pixel becomes a printed dot. The variants differ in where the bytes
 * go: a returned String, an in-memory byte array, or an AsyncStreams writer. _getbytesforbitmap5
 * also cuts tall images into 1000-row strips and runs as a resumable sub that yields between rows.
 * _initialize must run before _drawcode128, because it points _nativeme at this instance.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class barcode extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of sub methods shared by all instances; it is filled from the first instance's
     * class on its first initialization and reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only once per instance, then runs the class globals, through
     * reflection in shell mode and through the class_globals event otherwise. Either way _nativeme
     * is reset to an empty JavaObject.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.barcode");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.barcode.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * After _initialize this wraps the barcode instance itself, so RunMethod can reach the plain Java
 * methods at the end of the class.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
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
 * Resets _nativeme to an unbound JavaObject; _initialize rebinds it afterwards, so this must not
 * be called again after initialization.
 */
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
return "";
}
/**
 * Calls the Java drawCode128 by name through _nativeme and wraps the returned android Bitmap. The
 * fixed 200x100 size comes from drawCode128.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _drawcode128(String _stxt) throws Exception{
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_nativeme.RunMethod("drawCode128",new Object[]{(Object)(_stxt)})));
}
/**
 * Halves the bitmap, then returns one String holding ESC @, the GS v 0 header and all raster rows,
 * one character per packed byte.
 */
public String  _getbitmapescpos(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapname,int _dotsattheleft) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapname2 = null;
String _s = "";
int _tmp = 0;
int _wl = 0;
int _wh = 0;
int _hl = 0;
int _hh = 0;
int _y = 0;
int _k = 0;
int _x = 0;
byte _slice = 0;
int _b = 0;
_bitmapname2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The integer cast truncates odd sizes, e.g. 401x301 becomes 200x150.
_bitmapname2 = _resizebitmap(_bitmapname,(int) (_bitmapname.getWidth()/(double)2),(int) (_bitmapname.getHeight()/(double)2));
anywheresoftware.b4a.keywords.Common.LogImpl("","rastering2 bitmap: "+("width="+BA.NumberToString(_bitmapname2.getWidth())+" height="+BA.NumberToString(_bitmapname2.getHeight())),0);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.BytesToString(new byte[]{},(int) (0),(int) (2),"UTF-8"),0);
// ESC @: printer reset
_s = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(27))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(64));
// left margin rounded down to a multiple of 8 dots
_dotsattheleft = anywheresoftware.b4a.keywords.Common.Bit.And(_dotsattheleft,(int) (65528));
// GS v 0: raster bit image
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+"v"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(48))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(48));
// width in bytes, rounded up to a byte boundary, plus the left margin
_tmp = _bitmapname2.getWidth()+7;
// The two quotients are added as doubles and truncated once. Example: width 200 and margin 20
// (masked to 16) give 207/8 + 16/8 = 25.875 + 2 = 27.875, so 27 bytes.
_tmp = (int) (_tmp/(double)8+_dotsattheleft/(double)8);
// Splits the byte count into low and high bytes; 300 gives 44 and 1, since 44 + 1*256 = 300.
_wl = anywheresoftware.b4a.keywords.Common.Bit.And(_tmp,(int) (255));
_wh = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_tmp,(int) (8));
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_wl))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_wh));
// Height is sent the same way, so heights up to 65535 rows fit in the two bytes.
_hl = anywheresoftware.b4a.keywords.Common.Bit.And(_bitmapname2.getHeight(),(int) (255));
_hh = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_bitmapname2.getHeight(),(int) (8));
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_hl))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_hh));
{
final int step35 = 1;
final int limit35 = (int) (_bitmapname2.getHeight()-1);
_y = (int) (0) ;
// One pass per pixel row; a zero-height bitmap gives limit -1, so no rows are written.
for (;(step35 > 0 && _y <= limit35) || (step35 < 0 && _y >= limit35);_y = ((int)(0 + _y + step35)) ) {
{
final int step36 = 1;
// One padding byte per 8 margin dots; a masked margin of 16 gives k = 0..1, two zero bytes at the
// start of every row.
final int limit36 = (int) (_dotsattheleft/(double)8-1);
_k = (int) (0) ;
for (;(step36 > 0 && _k <= limit36) || (step36 < 0 && _k >= limit36);_k = ((int)(0 + _k + step36)) ) {
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
 }
};
{
final int step40 = 8;
final int limit40 = (int) (_bitmapname2.getWidth()-1);
_x = (int) (0) ;
// Steps 8 pixels at a time; width 203 gives x = 0, 8, …, 200, which is 26 bytes, matching
// (203+7)/8.
for (;(step40 > 0 && _x <= limit40) || (step40 < 0 && _x >= limit40);_x = ((int)(0 + _x + step40)) ) {
// packs 8 horizontal pixels into one byte, every non-white pixel is printed
_slice = (byte) (0);
{
final int step42 = 1;
final int limit42 = (int) (7);
_b = (int) (0) ;
for (;(step42 > 0 && _b <= limit42) || (step42 < 0 && _b >= limit42);_b = ((int)(0 + _b + step42)) ) {
// In the last partial group, bits past the right edge stay 0 and print as blank.
if (_x+_b< _bitmapname2.getWidth()-0) { 
// Masking off the alpha means only pure 0xFFFFFF is blank. 0xFFFEFEFE masks to 0xFEFEFE and
// prints, and a fully transparent 0x00000000 also prints.
if (anywheresoftware.b4a.keywords.Common.Bit.And(_bitmapname2.GetPixel(_x+_b,_y),(int) (0x00ffffff))!=0x00ffffff) { 
// 128 shifted right by b sets bit 7-b, so b = 3 sets 0x10 and the leftmost pixel lands in the top
// bit.
_slice = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Or(_slice,anywheresoftware.b4a.keywords.Common.Bit.ShiftRight((int) (128),_b)));
 };
 };
 }
};
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_slice));
 }
};
 }
};
return _s;
}
/**
 * Doubles the bitmap and streams the raster rows straight to _out. It then writes left alignment,
 * a line feed, ten spaces and _mystr, feeds _feed lines, and cuts only when _issunmiinner is true.
 * All output goes to _out, and the method returns null.
 */
public byte[]  _getbytesforbitmap3(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapname,int _dotsattheleft,anywheresoftware.b4a.randomaccessfile.AsyncStreams _out,String _mystr,boolean _issunmiinner,String _feed) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapname2 = null;
int _tmp = 0;
int _wl = 0;
int _wh = 0;
int _hl = 0;
int _hh = 0;
int _y = 0;
int _k = 0;
int _x = 0;
byte _slice = 0;
int _b = 0;
_bitmapname2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Doubling a 200x100 barcode gives 400x200, so the width field is (400+7)/8 = 50.875, truncated to
// 50.
_bitmapname2 = _resizebitmap(_bitmapname,_bitmapname.getWidth()*2,_bitmapname.getHeight()*2);
// ESC a 0: left alignment
_out.Write((anywheresoftware.b4a.keywords.Common.Chr(27)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(97))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(48))).getBytes("UTF8"));
_out.Write(new byte[]{});
_dotsattheleft = anywheresoftware.b4a.keywords.Common.Bit.And(_dotsattheleft,(int) (65528));
_out.Write(new byte[]{});
// width in bytes, rounded up to a byte boundary, plus the left margin
_tmp = _bitmapname2.getWidth()+7;
_tmp = (int) (_tmp/(double)8+_dotsattheleft/(double)8);
_wl = anywheresoftware.b4a.keywords.Common.Bit.And(_tmp,(int) (255));
_wh = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_tmp,(int) (8));
_hl = anywheresoftware.b4a.keywords.Common.Bit.And(_bitmapname2.getHeight(),(int) (255));
_hh = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_bitmapname2.getHeight(),(int) (8));
// The four size bytes go out in one write: width low, width high, height low, height high.
_out.Write(new byte[]{(byte) (_wl),(byte) (_wh),(byte) (_hl),(byte) (_hh)});
{
final int step29 = 1;
final int limit29 = (int) (_bitmapname2.getHeight()-1);
_y = (int) (0) ;
for (;(step29 > 0 && _y <= limit29) || (step29 < 0 && _y >= limit29);_y = ((int)(0 + _y + step29)) ) {
{
final int step30 = 1;
final int limit30 = (int) (_dotsattheleft/(double)8-1);
_k = (int) (0) ;
for (;(step30 > 0 && _k <= limit30) || (step30 < 0 && _k >= limit30);_k = ((int)(0 + _k + step30)) ) {
_out.Write(new byte[]{});
 }
};
{
final int step34 = 8;
final int limit34 = (int) (_bitmapname2.getWidth()-1);
_x = (int) (0) ;
for (;(step34 > 0 && _x <= limit34) || (step34 < 0 && _x >= limit34);_x = ((int)(0 + _x + step34)) ) {
// packs 8 horizontal pixels into one byte, every non-white pixel is printed
_slice = (byte) (0);
{
final int step36 = 1;
final int limit36 = (int) (7);
_b = (int) (0) ;
for (;(step36 > 0 && _b <= limit36) || (step36 < 0 && _b >= limit36);_b = ((int)(0 + _b + step36)) ) {
if (_x+_b< _bitmapname2.getWidth()-0) { 
if (anywheresoftware.b4a.keywords.Common.Bit.And(_bitmapname2.GetPixel(_x+_b,_y),(int) (0x00ffffff))!=0x00ffffff) { 
_slice = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Or(_slice,anywheresoftware.b4a.keywords.Common.Bit.ShiftRight((int) (128),_b)));
 };
 };
 }
};
// One write per packed byte; a 400x200 image queues 50 writes per row, 10000 in all.
_out.Write(new byte[]{_slice});
 }
};
 }
};
// Left alignment is sent again after the image, so the text line that follows starts at the left
// edge.
_out.Write((anywheresoftware.b4a.keywords.Common.Chr(27)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(97))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(48))).getBytes("UTF8"));
// _mystr is encoded as UTF-8, so non-ASCII characters take more than one byte each.
_out.Write((anywheresoftware.b4a.keywords.Common.Chr(10)+" "+" "+" "+" "+" "+" "+" "+" "+" "+" "+_mystr).getBytes("UTF8"));
// ESC d n: feeds n lines
_out.Write((anywheresoftware.b4a.keywords.Common.Chr(27)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(100))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (Double.parseDouble(_feed))))).getBytes("UTF8"));
if (_issunmiinner) { 
// GS V 0: paper cut
_out.Write((anywheresoftware.b4a.keywords.Common.Chr(29)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(86))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(48))).getBytes("UTF8"));
 };
com.ZenvoNor.Mate.utils._sleep2(getActivityBA(),(long) (100));
// Callers get null; the only output is what was queued on _out.
return null;
}
/**
 * String-building variant with no resize: centered alignment, size header, then the rows. Each
 * header and slice byte is turned into text with the ASCII charset before being appended.
 */
public String  _getbytesforbitmap3_get(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapname,int _dotsattheleft) throws Exception{
String _escpos = "";
int _tmp = 0;
int _wl = 0;
int _wh = 0;
int _hl = 0;
int _hh = 0;
int _y = 0;
int _k = 0;
int _x = 0;
byte _slice = 0;
int _b = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("","rastering2 bitmap: "+("width="+BA.NumberToString(_bitmapname.getWidth())+" height="+BA.NumberToString(_bitmapname.getHeight())),0);
_escpos = "";
// ESC a 1: centered alignment
_escpos = _escpos+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(27))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(97))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(49));
_escpos = _escpos+anywheresoftware.b4a.keywords.Common.BytesToString(new byte[]{},(int) (0),(int) (2),"ASCII");
_dotsattheleft = anywheresoftware.b4a.keywords.Common.Bit.And(_dotsattheleft,(int) (65528));
_escpos = _escpos+anywheresoftware.b4a.keywords.Common.BytesToString(new byte[]{},(int) (0),(int) (4),"ASCII");
// width in bytes, rounded up to a byte boundary, plus the left margin
_tmp = _bitmapname.getWidth()+7;
_tmp = (int) (_tmp/(double)8+_dotsattheleft/(double)8);
_wl = anywheresoftware.b4a.keywords.Common.Bit.And(_tmp,(int) (255));
_wh = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_tmp,(int) (8));
_hl = anywheresoftware.b4a.keywords.Common.Bit.And(_bitmapname.getHeight(),(int) (255));
_hh = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_bitmapname.getHeight(),(int) (8));
// The four size bytes are decoded as ASCII and appended, low byte before high.
_escpos = _escpos+anywheresoftware.b4a.keywords.Common.BytesToString(new byte[]{(byte) (_wl),(byte) (_wh),(byte) (_hl),(byte) (_hh)},(int) (0),(int) (4),"ASCII");
{
final int step24 = 1;
final int limit24 = (int) (_bitmapname.getHeight()-1);
_y = (int) (0) ;
for (;(step24 > 0 && _y <= limit24) || (step24 < 0 && _y >= limit24);_y = ((int)(0 + _y + step24)) ) {
{
final int step25 = 1;
final int limit25 = (int) (_dotsattheleft/(double)8-1);
_k = (int) (0) ;
for (;(step25 > 0 && _k <= limit25) || (step25 < 0 && _k >= limit25);_k = ((int)(0 + _k + step25)) ) {
_escpos = _escpos+anywheresoftware.b4a.keywords.Common.BytesToString(new byte[]{},(int) (0),(int) (1),"ASCII");
 }
};
{
final int step29 = 8;
final int limit29 = (int) (_bitmapname.getWidth()-1);
_x = (int) (0) ;
for (;(step29 > 0 && _x <= limit29) || (step29 < 0 && _x >= limit29);_x = ((int)(0 + _x + step29)) ) {
// packs 8 horizontal pixels into one byte, every non-white pixel is printed
_slice = (byte) (0);
{
final int step31 = 1;
final int limit31 = (int) (7);
_b = (int) (0) ;
for (;(step31 > 0 && _b <= limit31) || (step31 < 0 && _b >= limit31);_b = ((int)(0 + _b + step31)) ) {
if (_x+_b< _bitmapname.getWidth()-0) { 
if (anywheresoftware.b4a.keywords.Common.Bit.And(_bitmapname.GetPixel(_x+_b,_y),(int) (0x00ffffff))!=0x00ffffff) { 
_slice = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Or(_slice,anywheresoftware.b4a.keywords.Common.Bit.ShiftRight((int) (128),_b)));
 };
 };
 }
};
// Each packed byte is converted to a one-character string and appended, so the result grows by one
// character per 8 pixels.
_escpos = _escpos+anywheresoftware.b4a.keywords.Common.BytesToString(new byte[]{_slice},(int) (0),(int) (1),"ASCII");
 }
};
 }
};
return _escpos;
}
/**
 * Streaming variant with no resize and centered alignment. It calls DoEvents after every row, then
 * always feeds 5 lines and cuts, and returns null.
 */
public byte[]  _getbytesforbitmap4(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapname,int _dotsattheleft,anywheresoftware.b4a.randomaccessfile.AsyncStreams _out) throws Exception{
int _tmp = 0;
int _wl = 0;
int _wh = 0;
int _hl = 0;
int _hh = 0;
int _y = 0;
int _k = 0;
int _x = 0;
byte _slice = 0;
int _b = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("","rastering2 bitmap: "+("width="+BA.NumberToString(_bitmapname.getWidth())+" height="+BA.NumberToString(_bitmapname.getHeight())),0);
// ESC a 1: centered alignment
_out.Write((anywheresoftware.b4a.keywords.Common.Chr(27)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(97))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(49))).getBytes("UTF8"));
_out.Write(new byte[]{});
_dotsattheleft = anywheresoftware.b4a.keywords.Common.Bit.And(_dotsattheleft,(int) (65528));
_out.Write(new byte[]{});
// width in bytes, rounded up to a byte boundary, plus the left margin
_tmp = _bitmapname.getWidth()+7;
_tmp = (int) (_tmp/(double)8+_dotsattheleft/(double)8);
_wl = anywheresoftware.b4a.keywords.Common.Bit.And(_tmp,(int) (255));
_wh = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_tmp,(int) (8));
_hl = anywheresoftware.b4a.keywords.Common.Bit.And(_bitmapname.getHeight(),(int) (255));
_hh = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_bitmapname.getHeight(),(int) (8));
_out.Write(new byte[]{(byte) (_wl),(byte) (_wh),(byte) (_hl),(byte) (_hh)});
{
final int step20 = 1;
final int limit20 = (int) (_bitmapname.getHeight()-1);
_y = (int) (0) ;
for (;(step20 > 0 && _y <= limit20) || (step20 < 0 && _y >= limit20);_y = ((int)(0 + _y + step20)) ) {
{
final int step21 = 1;
final int limit21 = (int) (_dotsattheleft/(double)8-1);
_k = (int) (0) ;
for (;(step21 > 0 && _k <= limit21) || (step21 < 0 && _k >= limit21);_k = ((int)(0 + _k + step21)) ) {
_out.Write(new byte[]{});
 }
};
{
final int step25 = 8;
final int limit25 = (int) (_bitmapname.getWidth()-1);
_x = (int) (0) ;
for (;(step25 > 0 && _x <= limit25) || (step25 < 0 && _x >= limit25);_x = ((int)(0 + _x + step25)) ) {
// packs 8 horizontal pixels into one byte, every non-white pixel is printed
_slice = (byte) (0);
{
final int step27 = 1;
final int limit27 = (int) (7);
_b = (int) (0) ;
for (;(step27 > 0 && _b <= limit27) || (step27 < 0 && _b >= limit27);_b = ((int)(0 + _b + step27)) ) {
if (_x+_b< _bitmapname.getWidth()-0) { 
if (anywheresoftware.b4a.keywords.Common.Bit.And(_bitmapname.GetPixel(_x+_b,_y),(int) (0x00ffffff))!=0x00ffffff) { 
_slice = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Or(_slice,anywheresoftware.b4a.keywords.Common.Bit.ShiftRight((int) (128),_b)));
 };
 };
 }
};
_out.Write(new byte[]{_slice});
 }
};
// Runs once per finished row, letting queued messages be handled while a tall image is still being
// written.
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
};
// ESC d 5: feeds 5 lines
_out.Write((anywheresoftware.b4a.keywords.Common.Chr(27)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(100))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(5))).getBytes("UTF8"));
// GS V 0: paper cut
_out.Write((anywheresoftware.b4a.keywords.Common.Chr(29)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(86))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(48))).getBytes("UTF8"));
com.ZenvoNor.Mate.utils._sleep2(getActivityBA(),(long) (100));
return null;
}
/**
 * Starts the resumable sub and returns when it first yields at a Sleep, or when it finishes. The
 * caller is told the work is done only through the getBytesForBitmap5_complete call on
 * printspooler.
 */
public void  _getbytesforbitmap5(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapname,int _dotsattheleft,anywheresoftware.b4a.randomaccessfile.AsyncStreams _out,boolean _issunmiinner) throws Exception{
ResumableSub_getBytesForBitmap5 rsub = new ResumableSub_getBytesForBitmap5(this,_bitmapname,_dotsattheleft,_out,_issunmiinner);
rsub.resume(ba, null);
}
// Prints the bitmap in strips of fracunt rows, each sent as its own raster image
public static class ResumableSub_getBytesForBitmap5 extends BA.ResumableSub {
public ResumableSub_getBytesForBitmap5(com.ZenvoNor.Mate.barcode parent,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapname,int _dotsattheleft,anywheresoftware.b4a.randomaccessfile.AsyncStreams _out,boolean _issunmiinner) {
this.parent = parent;
this._bitmapname = _bitmapname;
this._dotsattheleft = _dotsattheleft;
this._out = _out;
this._issunmiinner = _issunmiinner;
}
com.ZenvoNor.Mate.barcode parent;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapname;
int _dotsattheleft;
anywheresoftware.b4a.randomaccessfile.AsyncStreams _out;
boolean _issunmiinner;
/**
 * When true, the per-row and per-strip Sleep calls are skipped.
 */
boolean _issunmi = false;
anywheresoftware.b4a.phone.Phone _thisdevice = null;
int _x = 0;
/**
 * Strip height in rows.
 */
int _fracunt = 0;
com.rootsoft.bitmaplibrary.BitmapLibrary _exbit = null;
/**
 * Number of strips; _mid marks a shorter final strip.
 */
int _nstp = 0;
boolean _mid = false;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _mybitmap = null;
int _i = 0;
String _mystr = "";
int _mbytes = 0;
int _wl = 0;
int _wh = 0;
int _hl = 0;
int _hh = 0;
int _y = 0;
int _k = 0;
byte _slice = (byte)0;
int _b = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_issunmi = parent.__c.False;
_thisdevice = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 1:
this.state = 6;
if ((_thisdevice.getModel()).equals("") || (_thisdevice.getModel()).equals("") || (_thisdevice.getModel()).equals("") || (_thisdevice.getModel()).equals("")) { 
this.state = 3;
}if (true) break;

// Reached only when the model test in case 1 matches.
case 3:
this.state = 6;
_issunmi = parent.__c.True;
 if (true) break;

case 6:
this.state = 7;
;
_x = 0;
_fracunt = (int) (1000);
_exbit = new com.rootsoft.bitmaplibrary.BitmapLibrary();
// Whole strips first; height 2500 gives 2.5, truncated to 2.
_nstp = (int) ((double)(Double.valueOf(_bitmapname.getHeight()))/_fracunt);
_mid = parent.__c.False;
if (true) break;

case 7:
this.state = 10;
// 2500 % 1000 = 500, so a third, partial strip is added and _mid is set. Height 2000 stays at 2
// strips. Height 0 gives 0 strips, so both loops are skipped and only the final steps run.
if (_bitmapname.getHeight()%_fracunt>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_nstp = (int) (_nstp+1);
_mid = parent.__c.True;
 if (true) break;

case 10:
this.state = 11;
;
// Every slot gets a fresh wrapper before case 16 or 18 fills it.
_mybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[_nstp];
{
int d0 = _mybitmap.length;
for (int i0 = 0;i0 < d0;i0++) {
_mybitmap[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
_exbit.Initialize(ba,"exBit");
if (true) break;

// First loop, over i from 0 to _nstp-1: case 59 tests the bound, cases 13 to 19 cut one strip, and
// case 60 increments i.
case 11:
this.state = 20;
step17 = 1;
limit17 = (int) (_nstp-1);
_i = (int) (0) ;
this.state = 59;
if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = 19;
// Only the last strip can be partial, and only when the height was not a multiple of 1000.
if (_mid && _i==_nstp-1) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
// the last strip takes the remaining rows
_mybitmap[_i] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _exbit.createBitmap3(_bitmapname.getObject(),(int) (0),(int) (_fracunt*_i),_bitmapname.getWidth(),_bitmapname.getHeight()-(_fracunt*_i-1)-1)));
 if (true) break;

case 18:
this.state = 19;
// Full strips copy exactly 1000 rows starting at row 1000*i.
_mybitmap[_i] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _exbit.createBitmap3(_bitmapname.getObject(),(int) (0),(int) (_fracunt*_i),_bitmapname.getWidth(),(int) (_fracunt))));
 if (true) break;

case 19:
this.state = 60;
;
 if (true) break;

// Second loop, over strips, driven by cases 61 and 62; i is reused from the first loop and reset
// to 0 here.
case 20:
this.state = 55;
step44 = 1;
limit44 = (int) (_mybitmap.length-1);
_i = (int) (0) ;
this.state = 61;
if (true) break;

case 22:
this.state = 23;
// Each strip gets its own alignment command and size header, so the printer receives it as a
// separate raster image.
anywheresoftware.b4a.keywords.Common.LogImpl("","rastering2 bitmap: "+("width="+BA.NumberToString(_mybitmap[_i].getWidth())+" height="+BA.NumberToString(_mybitmap[_i].getHeight())),0);
// ESC a 1: centered alignment
_mystr = parent.__c.Chr((int) (27))+BA.ObjectToString(parent.__c.Chr((int) (97)))+BA.ObjectToString(parent.__c.Chr((int) (49)));
_out.Write(_mystr.getBytes("UTF8"));
_out.Write(new byte[]{});
// Masking again on every strip gives the same value as the first time: 20 stays 16.
_dotsattheleft = parent.__c.Bit.And(_dotsattheleft,(int) (65528));
_out.Write(new byte[]{});
// width in bytes, rounded up to a byte boundary, plus the left margin
_mbytes = (int) ((_mybitmap[_i].getWidth()+7)/(double)8+_dotsattheleft/(double)8);
_wl = parent.__c.Bit.And(_mbytes,(int) (255));
_wh = parent.__c.Bit.ShiftRight(_mbytes,(int) (8));
_hl = parent.__c.Bit.And(_mybitmap[_i].getHeight(),(int) (255));
_hh = parent.__c.Bit.ShiftRight(_mybitmap[_i].getHeight(),(int) (8));
_out.Write(new byte[]{(byte) (_wl),(byte) (_wh),(byte) (_hl),(byte) (_hh)});
if (true) break;

// Row loop over the current strip: case 63 tests y, case 64 advances it, and the row body starts
// at case 25.
case 23:
this.state = 48;
step60 = 1;
limit60 = (int) (_mybitmap[_i].getHeight()-1);
_y = (int) (0) ;
this.state = 63;
if (true) break;

case 25:
this.state = 26;
 if (true) break;

// Margin loop: cases 65 and 66 run case 28 _dotsattheleft/8 times per row.
case 26:
this.state = 29;
step64 = 1;
limit64 = (int) (_dotsattheleft/(double)8-1);
_k = (int) (0) ;
this.state = 65;
if (true) break;

case 28:
this.state = 66;
_out.Write(new byte[]{});
 if (true) break;

// Column loop in steps of 8, driven by cases 67 and 68.
case 29:
this.state = 44;
step70 = 8;
limit70 = (int) (_mybitmap[_i].getWidth()-1);
_x = (int) (0) ;
this.state = 67;
if (true) break;

case 31:
this.state = 32;
_slice = (byte) (0);
 if (true) break;

// Bit loop from 0 to 7, driven by cases 69 and 70, with the pixel tests in cases 35 to 40.
case 32:
this.state = 43;
step75 = 1;
limit75 = (int) (7);
_b = (int) (0) ;
this.state = 69;
if (true) break;

case 34:
this.state = 35;
;
if (true) break;

case 35:
this.state = 42;
// The edge guard and the white test below work as in the plain variants, split across states.
if (_x+_b< _mybitmap[_i].getWidth()-0) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
;
if (true) break;

case 38:
this.state = 41;
if (parent.__c.Bit.And(_mybitmap[_i].GetPixel(_x+_b,_y),(int) (0x00ffffff))!=0x00ffffff) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_slice = (byte) (parent.__c.Bit.Or(_slice,parent.__c.Bit.ShiftRight((int) (128),_b)));
 if (true) break;

case 41:
this.state = 42;
;
 if (true) break;

case 42:
this.state = 70;
;
 if (true) break;

case 43:
this.state = 68;
;
// One write per packed byte, made after all 8 bits of the group are tested.
_out.Write(new byte[]{_slice});
 if (true) break;

case 44:
this.state = 47;
// After each row, unless _issunmi, the sub yields with Sleep(0) so other messages run between
// rows.
if (parent.__c.Not(_issunmi)) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
parent.__c.Sleep(parent.getActivityBA(),this,(int) (0));
// Resumption comes back at state 71, which continues to case 47 and then to the next row.
this.state = 71;
return;

case 47:
this.state = 64;
;
 if (true) break;

case 48:
this.state = 51;
// After each strip, unless _issunmi, the sub pauses with Sleep(50) before the next strip's header;
// it resumes at state 72.
if (parent.__c.Not(_issunmi)) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
parent.__c.Sleep(parent.getActivityBA(),this,(int) (50));
this.state = 72;
return;

case 51:
this.state = 54;
// With _issunmiinner set, DoEvents runs after each strip instead.
if (_issunmiinner) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
parent.__c.DoEvents();
 if (true) break;

case 54:
this.state = 62;
;
 if (true) break;

case 55:
this.state = 58;
// The feed and cut are sent only when _issunmiinner is false, the opposite of the condition in
// _getbytesforbitmap3.
if (_issunmiinner==parent.__c.False) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
// ESC d 5: feeds 5 lines
_mystr = parent.__c.Chr((int) (27))+BA.ObjectToString(parent.__c.Chr((int) (100)))+BA.ObjectToString(parent.__c.Chr((int) (5)));
_out.Write(_mystr.getBytes("UTF8"));
// GS V 0: paper cut
_mystr = parent.__c.Chr((int) (29))+BA.ObjectToString(parent.__c.Chr((int) (86)))+BA.ObjectToString(parent.__c.Chr((int) (48)));
_out.Write(_mystr.getBytes("UTF8"));
parent.__c.LogImpl("","PASSATO PER TAGLIA PAGINA",0);
 if (true) break;

case 58:
this.state = -1;
;
// Runs once all writes for every strip are queued; state -1 ends the machine at the next turn of
// the loop.
parent.__c.CallSubDelayed(ba,(Object)(parent._printspooler.getObject()),"getBytesForBitmap5_complete");
 if (true) break;

// Loop test for the strip-cutting loop; when it fails, control moves on to the printing loop in
// case 20.
case 59:
this.state = 20;
if ((step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17)) this.state = 13;
if (true) break;

case 60:
this.state = 59;
_i = ((int)(0 + _i + step17)) ;
if (true) break;

case 61:
this.state = 55;
if ((step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44)) this.state = 22;
if (true) break;

case 62:
this.state = 61;
_i = ((int)(0 + _i + step44)) ;
if (true) break;

case 63:
this.state = 48;
if ((step60 > 0 && _y <= limit60) || (step60 < 0 && _y >= limit60)) this.state = 25;
if (true) break;

case 64:
this.state = 63;
_y = ((int)(0 + _y + step60)) ;
if (true) break;

case 65:
this.state = 29;
if ((step64 > 0 && _k <= limit64) || (step64 < 0 && _k >= limit64)) this.state = 28;
if (true) break;

case 66:
this.state = 65;
_k = ((int)(0 + _k + step64)) ;
if (true) break;

case 67:
this.state = 44;
if ((step70 > 0 && _x <= limit70) || (step70 < 0 && _x >= limit70)) this.state = 31;
if (true) break;

case 68:
this.state = 67;
_x = ((int)(0 + _x + step70)) ;
if (true) break;

case 69:
this.state = 43;
if ((step75 > 0 && _b <= limit75) || (step75 < 0 && _b >= limit75)) this.state = 34;
if (true) break;

case 70:
this.state = 69;
_b = ((int)(0 + _b + step75)) ;
if (true) break;

case 71:
this.state = 47;
;
 if (true) break;

case 72:
this.state = 51;
;
 if (true) break;
            }
        }
    }
/**
 * Loop bounds are fields so they keep their values across Sleep resumptions.
 */
int step17;
int limit17;
int step44;
int limit44;
int step60;
int limit60;
int step64;
int limit64;
int step70;
int limit70;
int step75;
int limit75;
}
/**
 * The order matters: innerInitialize runs _class_globals, which resets _nativeme, and only then is
 * _nativeme bound to this instance.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_nativeme = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this));
return "";
}
/**
 * Creates a mutable bitmap of the new size and draws the whole original scaled into it. A null
 * source rect means the full image. Android rejects a width or height of 0, which halving a
 * 1-pixel side produces.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _original,int _newwidth,int _newheight) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _kopie = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect1 = null;
_kopie = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_kopie.InitializeMutable(_newwidth,_newheight);
_canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas1.Initialize2((android.graphics.Bitmap)(_kopie.getObject()));
_rect1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect1.Initialize((int) (0),(int) (0),_newwidth,_newheight);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_original.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect1.getObject()));
return _kopie;
}
/**
 * Builds the raster rows into an in-memory byte stream, logs the bytes decoded as UTF-8, and
 * returns them.
 */
public byte[]  _testbarcode(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapname,int _dotsattheleft) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
int _tmp = 0;
int _wl = 0;
int _wh = 0;
int _hl = 0;
int _hh = 0;
int _y = 0;
int _k = 0;
int _x = 0;
byte _slice = 0;
int _b = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("","rastering2 bitmap: "+("width="+BA.NumberToString(_bitmapname.getWidth())+" height="+BA.NumberToString(_bitmapname.getHeight())),0);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The stream starts with capacity 0 and grows as bytes are written.
_out.InitializeToBytesArray((int) (0));
_out.WriteBytes(new byte[]{},(int) (0),(int) (2));
_dotsattheleft = anywheresoftware.b4a.keywords.Common.Bit.And(_dotsattheleft,(int) (65528));
_out.WriteBytes(new byte[]{},(int) (0),(int) (4));
// width in bytes, rounded up to a byte boundary, plus the left margin
_tmp = _bitmapname.getWidth()+7;
_tmp = (int) (_tmp/(double)8+_dotsattheleft/(double)8);
_wl = anywheresoftware.b4a.keywords.Common.Bit.And(_tmp,(int) (255));
_wh = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_tmp,(int) (8));
_hl = anywheresoftware.b4a.keywords.Common.Bit.And(_bitmapname.getHeight(),(int) (255));
_hh = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_bitmapname.getHeight(),(int) (8));
_out.WriteBytes(new byte[]{(byte) (_wl),(byte) (_wh),(byte) (_hl),(byte) (_hh)},(int) (0),(int) (4));
{
final int step20 = 1;
final int limit20 = (int) (_bitmapname.getHeight()-1);
_y = (int) (0) ;
for (;(step20 > 0 && _y <= limit20) || (step20 < 0 && _y >= limit20);_y = ((int)(0 + _y + step20)) ) {
{
final int step21 = 1;
final int limit21 = (int) (_dotsattheleft/(double)8-1);
_k = (int) (0) ;
for (;(step21 > 0 && _k <= limit21) || (step21 < 0 && _k >= limit21);_k = ((int)(0 + _k + step21)) ) {
_out.WriteBytes(new byte[]{},(int) (0),(int) (1));
 }
};
{
final int step25 = 8;
final int limit25 = (int) (_bitmapname.getWidth()-1);
_x = (int) (0) ;
for (;(step25 > 0 && _x <= limit25) || (step25 < 0 && _x >= limit25);_x = ((int)(0 + _x + step25)) ) {
// packs 8 horizontal pixels into one byte, every non-white pixel is printed
_slice = (byte) (0);
{
final int step27 = 1;
final int limit27 = (int) (7);
_b = (int) (0) ;
for (;(step27 > 0 && _b <= limit27) || (step27 < 0 && _b >= limit27);_b = ((int)(0 + _b + step27)) ) {
if (_x+_b< _bitmapname.getWidth()-0) { 
if (anywheresoftware.b4a.keywords.Common.Bit.And(_bitmapname.GetPixel(_x+_b,_y),(int) (0x00ffffff))!=0x00ffffff) { 
_slice = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Or(_slice,anywheresoftware.b4a.keywords.Common.Bit.ShiftRight((int) (128),_b)));
 };
 };
 }
};
// Writes exactly one byte from the one-element array per 8 pixels.
_out.WriteBytes(new byte[]{_slice},(int) (0),(int) (1));
 }
};
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.BytesToString(_out.ToBytesArray(),(int) (0),_out.ToBytesArray().length,"UTF-8"),0);
// ToBytesArray is called again here, returning the same content that was just logged.
return _out.ToBytesArray();
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public Bitmap drawCode128(String txt) {
		// Fixed output size of 200 by 100 pixels.
		return encodeAsBitmap(txt, 200, 100);
}
/**
 * Encodes the text as Code 128 through ZXing at the requested size, then copies the matrix into a
 * bitmap. If encoding throws WriterException, the trace is printed and bitMatrix stays null, so
 * the first get in the loop throws NullPointerException.
 */
public Bitmap encodeAsBitmap(String baec,int vwidth,int vheight) {
	    BitMatrix bitMatrix = null;
	   
	    MultiFormatWriter writer = new MultiFormatWriter();
	    try {
	        bitMatrix = writer.encode(baec, BarcodeFormat.CODE_128, vwidth, vheight);
	    } catch (WriterException e) {
	        e.printStackTrace();
	    }
	    // RGB_565 has no alpha, so set cells become 0xFF000000 and clear cells 0xFFFFFFFF. The
	    // raster routines' mask test then treats bars as printed and gaps as blank.
	    Bitmap mybitmap= Bitmap.createBitmap(vwidth, vheight, Bitmap.Config.RGB_565);
	    // Visits every pixel, column by column, over exactly vwidth by vheight.
	    for(int i = 0; i < vwidth; i++) {
	        for (int j = 0; j < vheight; j++) {
	            mybitmap.setPixel(i, j, bitMatrix.get(i,j)? 0xFF000000: 0xFFFFFFFF);
	        }
	      
	    }
	    return mybitmap;
	}
}
