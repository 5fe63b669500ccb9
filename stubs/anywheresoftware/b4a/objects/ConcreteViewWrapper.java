// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): a wrapper of any view (as reached through
// Panel.GetView or Sender).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
