// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords): Regex on java.util.regex.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.regex.Pattern;

public class Regex {
	/** Splits `text` around matches of `pattern`; empty text gives an empty array. */
	public static String[] Split(String pattern, String text) {
		if (text.length() == 0)
			return new String[0];
		return text.split(pattern);
	}

	public static boolean IsMatch(String pattern, String text) {
		return Pattern.matches(pattern, text);
	}

	public static MatcherWrapper Matcher(String pattern, String text) {
		MatcherWrapper m = new MatcherWrapper();
		m.setObject(Pattern.compile(pattern).matcher(text));
		return m;
	}

	public static class MatcherWrapper extends AbsObjectWrapper<java.util.regex.Matcher> {
		public boolean Find() {
			return getObject().find();
		}

		public String Group(int index) {
			return getObject().group(index);
		}


	}
}
