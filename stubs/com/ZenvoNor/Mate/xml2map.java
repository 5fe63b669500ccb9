// Stand-in for the library class Xml2Map that B4A compiles into the app's package: parses an XML document into nested
// Maps keyed by element local name (namespace prefixes dropped). An element with only text becomes a String; one with
// attributes gets "Attributes" (Map) and "Text"; an element name that repeats under the same parent becomes a List.
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class xml2map extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.xml2map");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String _class_globals() throws Exception {
		return "";
	}

	public String _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return "";
	}

	public Map _parse(String _xml) throws Exception {
		XmlPullParser p = android.util.Xml.newPullParser();
		p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		p.setInput(new StringReader(_xml));
		Map.MyMap root = new Map.MyMap();
		while (p.next() != XmlPullParser.START_TAG)
			;
		_put(root, p.getName(), _element(p));
		Map m = new Map();
		m.setObject(root);
		return m;
	}

	/** Reads the element the parser stands on, up to its end tag. */
	private Object _element(XmlPullParser p) throws Exception {
		Map.MyMap m = new Map.MyMap();
		if (p.getAttributeCount() > 0) {
			Map.MyMap a = new Map.MyMap();
			for (int i = 0; i < p.getAttributeCount(); i++)
				a.put(p.getAttributeName(i), p.getAttributeValue(i));
			m.put("Attributes", a);
		}
		StringBuilder text = new StringBuilder();
		int ev;
		while ((ev = p.next()) != XmlPullParser.END_TAG) {
			if (ev == XmlPullParser.START_TAG)
				_put(m, p.getName(), _element(p));
			else if (ev == XmlPullParser.TEXT)
				text.append(p.getText());
		}
		String t = text.toString().trim();
		if (m.isEmpty())
			return t;
		if (t.length() > 0)
			m.put("Text", t);
		return m;
	}

	@SuppressWarnings("unchecked")
	private static void _put(Map.MyMap m, String name, Object value) {
		Object old = m.get(name);
		if (old == null)
			m.put(name, value);
		else if (old instanceof ArrayList)
			((ArrayList<Object>) old).add(value);
		else {
			ArrayList<Object> l = new ArrayList<Object>();
			l.add(old);
			l.add(value);
			m.put(name, l);
		}
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
