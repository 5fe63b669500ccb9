// Stand-in for the code module XUIViewsUtils of the XUI Views library that B4A compiles into the app's package: the
// program only declares it and sets up its (empty) process globals.
package com.ZenvoNor.Mate;

public class xuiviewsutils {
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
