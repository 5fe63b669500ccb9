// Stand-in for the B4A runtime (anywheresoftware.b4a.objects.collections): JSONParser and JSONGenerator on org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		tokener = new JSONTokener(text);
	}

	public Map NextObject() throws JSONException {
		Map m = new Map();
		m.setObject(toMap((JSONObject) tokener.nextValue()));
		return m;
	}

	public List NextArray() throws JSONException {
		List l = new List();
		l.setObject(toList((JSONArray) tokener.nextValue()));
		return l;
	}

	private static Object convert(Object v) throws JSONException {
		if (v instanceof JSONObject)
			return toMap((JSONObject) v);
		if (v instanceof JSONArray)
			return toList((JSONArray) v);
		if (v == JSONObject.NULL)
			return null;
		return v;
	}

	private static Map.MyMap toMap(JSONObject o) throws JSONException {
		Map.MyMap m = new Map.MyMap();
		Iterator<String> keys = o.keys();
		while (keys.hasNext()) {
			String k = keys.next();
			m.put(k, convert(o.get(k)));
		}
		return m;
	}

	private static ArrayList<Object> toList(JSONArray a) throws JSONException {
		ArrayList<Object> l = new ArrayList<Object>(a.length());
		for (int i = 0; i < a.length(); i++)
			l.add(convert(a.get(i)));
		return l;
	}

	public static class JSONGenerator {
		private Object json;

		public void Initialize(Map map) {
			json = new JSONObject(map.getObject());
		}

		public void Initialize2(List list) {
			json = new JSONArray(list.getObject());
		}

		public String ToString() {
			return json.toString();
		}

		public String ToPrettyString(int indent) throws JSONException {
			return json instanceof JSONObject ? ((JSONObject) json).toString(indent) : ((JSONArray) json).toString(indent);
		}
	}
}
