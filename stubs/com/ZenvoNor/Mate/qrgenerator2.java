// Stand-in for the QR code generator class that B4A compiles into the app's package (newer version: Create returns a
// B4XBitmap). Same drawing as qrgenerator, on zxing.
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class qrgenerator2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.qrgenerator2");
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

	public B4XViewWrapper.B4XBitmapWrapper _create(String _text) throws Exception {
		return new B4XViewWrapper.B4XBitmapWrapper(qrgenerator._draw(_text, _size));
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
