package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Fires for the collect alarm that SlotsApp.setAlarmNotification sets. While the game is away it
 * posts the collect notification and records when, which keeps the next one 12 hours later.
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (SlotsApp.sActivityForeground) {
			return;
		}
		long now = System.currentTimeMillis();
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, AppActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(Config.icon)
				.setContentTitle(context.getString(Config.app_name))
				.setContentText(context.getString(Config.collect_tip))
				.setWhen(now).setAutoCancel(true)
				.setContentIntent(contentIntent).build();
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(SlotsApp.NOTI_ID_COLLECT, notification);
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putLong(SlotsApp.KEY_LAST_NOTI_TIME, now).commit();
	}
}
