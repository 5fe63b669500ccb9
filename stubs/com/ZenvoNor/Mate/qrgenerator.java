// Stand-in for the QR code generator class that B4A compiles into the app's package (older version: Create returns a
// Bitmap wrapper). The code is drawn from a zxing QR matrix, black on white, Size x Size pixels.
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.graphics.Color;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Method;
import java.util.HashMap;

public class qrgenerator extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.qrgenerator");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public int _size = 0;

	public String _class_globals() throws Exception {
		_size = 0;
		return "";
	}

	public String _initialize(BA _ba, int _imagesize) throws Exception {
		innerInitialize(_ba);
		_size = _imagesize;
		return "";
	}

	public CanvasWrapper.BitmapWrapper _create(String _text) throws Exception {
		return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _draw(_text, _size));
	}

	/** The QR code of the text (UTF-8, error correction M, 1 module quiet zone). */
	public static Bitmap _draw(String _text, int _size) throws Exception {
		HashMap<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix m = new QRCodeWriter().encode(_text, BarcodeFormat.QR_CODE, _size, _size, hints);
		int w = m.getWidth(), h = m.getHeight();
		int[] px = new int[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				px[y * w + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
		return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
