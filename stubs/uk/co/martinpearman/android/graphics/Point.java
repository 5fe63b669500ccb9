// Stand-in for the B4A library (uk.co.martinpearman.android.graphics): Point, a wrapped android.graphics.Point.
package uk.co.martinpearman.android.graphics;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Point extends AbsObjectWrapper<android.graphics.Point> {
	public Point() {
		setObject(new android.graphics.Point());
	}

	public int getX() {
		return getObject().x;
	}

	public int getY() {
		return getObject().y;
	}
}
