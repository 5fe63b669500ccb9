// Stand-in for the B4A library BitmapLibrary (com.rootsoft.bitmaplibrary.BitmapLibrary): cuts part of a bitmap.
package com.rootsoft.bitmaplibrary;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;

public class BitmapLibrary {
	public void Initialize(BA ba, String EventName) {
	}

	public Bitmap createBitmap3(Bitmap Source, int X, int Y, double Width, double Height) {
		return Bitmap.createBitmap(Source, X, Y, (int) Width, (int) Height);
	}
}
