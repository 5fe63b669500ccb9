// Stand-in for the B4A runtime (anywheresoftware.b4a.objects.collections): List, an ArrayList of objects.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List other) {
		getObject().addAll(other.getObject());
	}

	public void InsertAt(int index, Object item) {
		getObject().add(index, item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Set(int index, Object item) {
		getObject().set(index, item);
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	private static int compare(Object a, Object b, boolean ignoreCase) {
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		String sa = BA.ObjectToString(a), sb = BA.ObjectToString(b);
		return ignoreCase ? sa.compareToIgnoreCase(sb) : sa.compareTo(sb);
	}

	/** Sorts numbers by value and anything else by its text. */
	public void Sort(final boolean ascending) {
		Collections.sort(getObject(), new Comparator<Object>() {
			public int compare(Object a, Object b) {
				int c = List.compare(a, b, false);
				return ascending ? c : -c;
			}
		});
	}

	public void SortType(String fieldName, boolean ascending) {
		sortType(fieldName, ascending, false);
	}

	public void SortTypeCaseInsensitive(String fieldName, boolean ascending) {
		sortType(fieldName, ascending, true);
	}

	/** Sorts B4A Type objects by one of their fields (Java field "_" + lower-case name). */
	private void sortType(String fieldName, final boolean ascending, final boolean ignoreCase) {
		java.util.List<Object> l = getObject();
		if (l.isEmpty())
			return;
		final Field f;
		try {
			f = l.get(0).getClass().getField("_" + fieldName.toLowerCase());
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		}
		Collections.sort(l, new Comparator<Object>() {
			public int compare(Object a, Object b) {
				try {
					int c = List.compare(f.get(a), f.get(b), ignoreCase);
					return ascending ? c : -c;
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
}
