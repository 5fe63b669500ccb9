// Stand-in for the B4A runtime (anywheresoftware.b4a.objects.collections): Map, an insertion-ordered map.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	/** The map that B4A Maps and parsed JSON objects hold. */
	public static class MyMap extends LinkedHashMap<Object, Object> {
	}

	public void Initialize() {
		setObject(new MyMap());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public Object GetDefault(Object key, Object defaultValue) {
		java.util.Map<Object, Object> m = getObject();
		return m.containsKey(key) ? m.get(key) : defaultValue;
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public Object Remove(Object key) {
		return getObject().remove(key);
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}

	private java.util.Map.Entry<Object, Object> entryAt(int index) {
		Iterator<java.util.Map.Entry<Object, Object>> it = getObject().entrySet().iterator();
		for (int i = 0; i < index; i++)
			it.next();
		return it.next();
	}

	public Object GetKeyAt(int index) {
		return entryAt(index).getKey();
	}

	public Object GetValueAt(int index) {
		return entryAt(index).getValue();
	}
}
