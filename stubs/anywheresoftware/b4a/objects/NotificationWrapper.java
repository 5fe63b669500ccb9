// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): Notification, shown through NotificationManager.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	public final int IMPORTANCE_LOW = NotificationManager.IMPORTANCE_LOW;
	private Notification.Builder builder;
	private int importance;

	public void Initialize2(int importance) {
		this.importance = importance;
		Context ctx = BA.applicationContext;
		String channel = "channel_" + importance;
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel(channel, ctx.getPackageName(), importance));
		builder = new Notification.Builder(ctx, channel);
		builder.setSmallIcon(android.R.drawable.stat_notify_more);
	}

	/** Icon from the app's drawable resources by name. */
	public void setIcon(String name) {
		Context ctx = BA.applicationContext;
		int id = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
		if (id != 0)
			builder.setSmallIcon(id);
	}

	/** Title, text and the activity (module Class) that a tap opens. */
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		Context ctx = BA.applicationContext;
		builder.setContentTitle(title).setContentText(body);
		if (activity instanceof Class) {
			Intent i = new Intent(ctx, (Class<?>) activity);
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			builder.setContentIntent(PendingIntent.getActivity(ctx, 0, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		}
	}

	public void Notify(int id) {
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(id, builder.build());
	}
}
