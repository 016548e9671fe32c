/*
 * Checks app start and the game screen's lifecycle under Robolectric. take() is shared with the
 * other test classes: it runs the main looper so posted callbacks arrive, then drains the log. The
 * tests compare the tracker's user id with an MD5 computed here, and check that pause and resume
 * set and clear both reminder alarms and flip the foreground flag.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;
import android.provider.Settings;

import com.selrilor.slots.island.SlotsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** The app and the game screen start; run with logcat on stdout, it shows the game. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/** Runs the main looper, then takes the lines logged under the tag since the last take. */
	static List<String> take(String tag) {
		// Callbacks are posted rather than made inline, so the looper must run before the log
		// holds them.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		// Clears every tag, not only the one asked for, so lines logged under other tags since the
		// last take are lost too.
		ShadowLog.clear();
		return lines;
	}

	@Test
	public void appStartSetsTheDeviceUserIdOnTheTracker() throws Exception {
		// Builds the expected id the way SlotsHelper.getDeviceIdMD5 does, with a missing
		// ANDROID_ID taken as empty, so the test holds whether or not one is set.
		String androidId = Settings.Secure.getString(RuntimeEnvironment.getApplication()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
		byte[] md5 = MessageDigest.getInstance("MD5").digest(
				(androidId == null ? "" : androidId).getBytes());
		assertEquals(String.format("%032x", new BigInteger(1, md5)),
				SlotsApp.sTracker.get("&uid"));
	}

	@Test
	public void gameScreenStartsAdsAndSetsRemindersWhileAway() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class)
				.setup();
		List<String> game = take("game");
		assertTrue(game.toString(), game.contains("onAdColonyAvailabilityChange true"));
		assertTrue(game.contains("onUnityAdFetchCompleted"));
		assertTrue(game.contains("onVungleAdPlayableChanged true"));
		// Checked after take(), because the load result is posted to the main looper.
		assertTrue(SlotsHelper.gAdmobLoaded);

		ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication()
				.getSystemService(AlarmManager.class));
		controller.pause();
		// Two alarms: the 10-minute disconnect and the collect reminder.
		assertEquals(2, alarms.getScheduledAlarms().size());
		assertFalse(SlotsApp.sActivityForeground);
		controller.resume();
		// Resuming cancels both, since the game is in front again.
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertTrue(SlotsApp.sActivityForeground);
		controller.pause().stop().destroy();
	}
}
