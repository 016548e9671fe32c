/*
 * Checks the reminder alarms that SlotsApp sets while the game is away, and the two receivers
 * those alarms fire. The tests call SlotsApp directly on the application, not through the
 * activity, and find each alarm by the receiver class in its PendingIntent. The foreground flag is
 * a static shared across tests, so each test sets it as it needs and the after-hook puts it back
 * to away.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowProcess;

/** The reminders set while the game is away, cancelled when it comes back. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	/**
	 * One hour in milliseconds, for the collect-alarm times.
	 */
	private static final long HOUR = 3600000L;
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
	private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

	@After
	public void backInTheBackground() {
		SlotsApp.sActivityForeground = false;
	}

	/**
	 * Returns null when no scheduled alarm targets that receiver.
	 */
	private ScheduledAlarm alarmFor(Class<?> receiver) {
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()
					.equals(receiver.getName())) {
				return alarm;
			}
		}
		return null;
	}

	private void fire(Class<?> receiver) {
		// Sets the alarms first so there is one to fire; idling then delivers the broadcast to the
		// receiver.
		SlotsApp.setAlarmNotification(app);
		alarms.fireAlarm(alarmFor(receiver));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertAbout(long expected, long actual) {
		// Allows under a second of drift, since the alarm times come from a clock read just after
		// now.
		assertTrue(expected + " vs " + actual, Math.abs(expected - actual) < 1000);
	}

	@Test
	public void leavingSetsDisconnectIn10MinutesAndCollectAtLeast12HoursAfterTheLast() {
		long now = System.currentTimeMillis();
		SlotsApp.setAlarmNotification(app);
		// Type 0 is AlarmManager.RTC_WAKEUP, a wall-clock alarm that wakes the device.
		assertEquals(0, alarmFor(DisconnectReceiver.class).type);
		// 600000 ms is 10 minutes.
		assertAbout(now + 600000L, alarmFor(DisconnectReceiver.class).triggerAtTime);
		// With no collect notification recorded yet, the collect alarm is 3 hours out.
		assertAbout(now + 3 * HOUR, alarmFor(AlarmReceiver.class).triggerAtTime);

		// A last notification 2 hours ago gives now + 10 h, which is 12 h after it; the match is
		// exact because both come from the stored time.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putLong(SlotsApp.KEY_LAST_NOTI_TIME, now - 2 * HOUR).commit();
		SlotsApp.setAlarmNotification(app);
		assertEquals(now + 10 * HOUR, alarmFor(AlarmReceiver.class).triggerAtTime);

		// Cancels first so only what the next call sets remains; with notifications turned off,
		// that call sets just the disconnect alarm.
		SlotsApp.cancelAlarmNotification(app);
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean(SlotsApp.KEY_NOTIFICATION, false).commit();
		SlotsApp.setAlarmNotification(app);
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertAbout(now + 600000L, alarmFor(DisconnectReceiver.class).triggerAtTime);
	}

	@Test
	public void comingBackCancelsBothAlarmsAndTheCollectNotification() {
		// The notification must be shown first, so the check below proves the cancel removes it.
		fire(AlarmReceiver.class);
		assertEquals(1, notifications.getActiveNotifications().length);
		SlotsApp.cancelAlarmNotification(app);
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals(0, notifications.getActiveNotifications().length);
	}

	@Test
	public void collectAlarmPostsTheReminderOnlyWhileAway() throws Exception {
		// With the game in front, the collect alarm fires but posts nothing.
		SlotsApp.sActivityForeground = true;
		fire(AlarmReceiver.class);
		assertEquals(0, notifications.getActiveNotifications().length);

		SlotsApp.sActivityForeground = false;
		fire(AlarmReceiver.class);
		Notification shown = shadowOf(notifications).getNotification(SlotsApp.NOTI_ID_COLLECT);
		assertEquals(app.getString(Config.app_name), shadowOf(shown).getContentTitle());
		assertEquals(app.getString(Config.collect_tip), shadowOf(shown).getContentText());
		// Tapping the notification opens the game screen.
		shown.contentIntent.send();
		assertEquals(AppActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// The receiver stores the notification's own time, and the next collect alarm falls 12
		// hours after it.
		assertEquals(shown.when, PreferenceManager.getDefaultSharedPreferences(app)
				.getLong(SlotsApp.KEY_LAST_NOTI_TIME, 0L));
		SlotsApp.setAlarmNotification(app);
		assertEquals(shown.when + 12 * HOUR, alarmFor(AlarmReceiver.class).triggerAtTime);
	}

	@Test
	public void disconnectAlarmEndsTheProcessOnlyWhileAway() {
		// The process is ended only when the flag says the game is away.
		SlotsApp.sActivityForeground = true;
		fire(DisconnectReceiver.class);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		SlotsApp.sActivityForeground = false;
		fire(DisconnectReceiver.class);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
