/*
 * Builds a Google Analytics tracker when the process starts, and schedules or cancels local
 * reminder alarms. onCreate stores the tracker in a static field, tags it with a device ID hash
 * and sends one sign-in event. setAlarmNotification arms a disconnect broadcast and, when the
 * notification preference allows, a reminder broadcast. cancelAlarmNotification rebuilds matching
 * PendingIntents to cancel both alarms and clears any notification posted with the collect ID.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valtavik.slots.candy.vegas.R;
import com.selrilor.slots.island.Log;
import com.selrilor.slots.island.SlotsHelper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;

public class SlotsApp extends Application {
	public static int NOTI_ID_COLLECT = 1001;
	public static String KEY_LAST_NOTI_TIME = "last_noti_time";
	public static String KEY_NOTIFICATION = "notification";

	public static boolean sActivityForeground = false;

	/**
	 * Null until onCreate runs, so code that reads it earlier sees null.
	 */
	public static Tracker sTracker = null;

	@Override
	public void onCreate() {
		super.onCreate();
		sTracker = GoogleAnalytics.getInstance(this).newTracker(
				R.xml.analytics);
		// Every hit from this tracker carries the value from SlotsHelper.getDeviceIdMD5 as its
		// user ID.
		sTracker.set("&uid", SlotsHelper.getDeviceIdMD5(this));
		sTracker.send(new HitBuilders.EventBuilder().setCategory("UX")
				.setAction("User Sign In").build());
		GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
	}

	public static void setAlarmNotification(Context act) {
		Log.i("si", "===setAlarmNotification===");
		AlarmManager alarmManager = (AlarmManager) act
				.getSystemService(Context.ALARM_SERVICE);
		long now = System.currentTimeMillis();

		Intent disIntent = new Intent(act, DisconnectReceiver.class);
		PendingIntent pendingDisIntent = PendingIntent.getBroadcast(act, 0,
				disIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The disconnect broadcast fires 600000 ms (10 minutes) after now, by wall clock.
		alarmManager.set(AlarmManager.RTC_WAKEUP, now + 600000L, pendingDisIntent);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(act);
		// A missing preference counts as on, so reminders are scheduled unless the preference is
		// stored as false.
		if (sp.getBoolean(KEY_NOTIFICATION, true)) {
			long lastNotiTime = sp.getLong(KEY_LAST_NOTI_TIME, 0L);
			long threeHour = 10800000L;
			long twHour = AlarmManager.INTERVAL_HALF_DAY;
			long nextNotification = now + threeHour;

			Log.i("si", "===setAlarmNotification===nextNotification:" + nextNotification);

			// Keeps reminders at least 12 hours apart. For example, if the last reminder was at
			// 09:00 and it is now 11:00, now plus 3 hours is 14:00, only 5 hours later, so the
			// reminder moves to 21:00. With no stored time, the default of 0 makes the gap huge,
			// and now plus 3 hours stands.
			if (nextNotification - lastNotiTime < twHour) {
				nextNotification = lastNotiTime + twHour;
				Log.i("si", "===setAlarmNotification=== notification is less than 12hour nextNotification:" + nextNotification);
			}

			Intent alarmIntent = new Intent(act, AlarmReceiver.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(act, 0,
					alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(nextNotification);
			Log.i("si", "===setAlarmNotification===" + (c.get(Calendar.MONTH) + 1) + "/"
					+ c.get(Calendar.DAY_OF_MONTH) + " "
					+ c.get(Calendar.HOUR_OF_DAY) + ":"
					+ c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));

			// AlarmManager.set with an equal PendingIntent replaces any earlier alarm, so repeated
			// calls leave one pending reminder.
			alarmManager.set(AlarmManager.RTC_WAKEUP, nextNotification, pendingIntent);
		}
	}

	public static void cancelAlarmNotification(Context act) {
		Log.i("si", "===cancelAlarmNotification===");
		// These intents must match those built in setAlarmNotification, with the same receiver and
		// request code 0, or cancel will not find the scheduled alarms.
		Intent alarmIntent = new Intent(act, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(act, 0,
				alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Intent disIntent = new Intent(act, DisconnectReceiver.class);
		PendingIntent pendingDisIntent = PendingIntent.getBroadcast(act, 0,
				disIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) act
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
		alarmManager.cancel(pendingDisIntent);
		NotificationManager nm = (NotificationManager) act
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(NOTI_ID_COLLECT);
	}
}
