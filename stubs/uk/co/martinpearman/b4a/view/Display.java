// Stand-in for the B4A library (uk.co.martinpearman.b4a.view): Display, a wrapped android.view.Display.
package uk.co.martinpearman.b4a.view;

import anywheresoftware.b4a.AbsObjectWrapper;
import uk.co.martinpearman.android.graphics.Point;

public class Display extends AbsObjectWrapper<android.view.Display> {
	/** The size of the display in pixels. */
	public Point GetSize() {
		Point p = new Point();
		getObject().getRealSize(p.getObject());
		return p;
	}
}
