// Stand-in for the B4A library ContentResolver (anywheresoftware.b4a.objects.ContentResolverWrapper): queries a content
// provider through the application's android.content.ContentResolver.
package anywheresoftware.b4a.objects;

import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper {
	public void Initialize(String EventName) {
	}

	public SQL.CursorWrapper Query(UriWrapper Uri, String[] Projection, String Selection, String[] SelectionArgs, String SortOrder) {
		return AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), BA.applicationContext.getContentResolver()
				.query(Uri.getObject(), Projection, Selection, SelectionArgs, SortOrder == null || SortOrder.length() == 0 ? null : SortOrder));
	}

	public static class UriWrapper extends AbsObjectWrapper<Uri> {
		public void Parse(String UriString) {
			setObject(android.net.Uri.parse(UriString));
		}
	}
}
