package com.ZenvoNor.Mate;

/** Service module that the files name only as a type (a field in every module); no member of it is used. */
public class autostart extends android.app.Service {
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
}
