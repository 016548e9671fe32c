/*
 * Drives each ad service through the game screen's delegates and checks what reaches the game,
 * read back from the "game" and "ads" log tags. Each test starts from a fully set-up activity with
 * its launch callbacks already drained, so every take sees only what that test caused. The
 * delegates are singletons shared with the activity, and no-fill is a static switch, so close()
 * resets it and tears the activity down.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.AppActivityTest.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.selrilor.slots.island.AdColonyDelegate;
import com.selrilor.slots.island.InterstitialAdmobHandler;
import com.selrilor.slots.island.SlotsHelper;
import com.selrilor.slots.island.UnityAdsDelegate;
import com.selrilor.slots.island.VungleVideoDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** The ads that the game screen starts, as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void launch() {
		// setup() runs create, start and resume, so every delegate already has this activity when
		// a test begins.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		// Drops the launch callbacks so each test's first take starts empty.
		take("game");
	}

	@After
	public void close() {
		// No-fill is static and would carry over into later tests.
		InterstitialAd.setNoFill(false);
		controller.pause().stop().destroy();
	}

	/**
	 * Counts the interstitial load requests among the ad log lines.
	 */
	private int loads(List<String> adsLines) {
		int loads = 0;
		for (String line : adsLines) {
			loads += line.startsWith("request admob interstitial ads, count=") ? 1 : 0;
		}
		return loads;
	}

	@Test
	public void adColonySetsUpOnlyWithAnActivityAndPaysForAWholeVideo() {
		AdColonyDelegate adColony = AdColonyDelegate.getInstance();
		// Without an activity, init sends the game nothing.
		adColony.setActivity(null);
		adColony.init();
		assertEquals(List.of(), take("game"));
		adColony.setActivity(activity);
		adColony.init();
		// With an activity, availability reaches the game as true.
		assertEquals(List.of("onAdColonyAvailabilityChange true"), take("game"));
		assertTrue(adColony.isAdAvailable());
		adColony.show();
		// A whole view: started, paid 25 coins, then finished as shown, neither skipped nor
		// cancelled.
		assertEquals(List.of("onAdColonyAdStarted", "onAdColonyV4VCReward true 25 coins",
				"onAdColonyAdAttemptFinished false true false false"), take("game"));
	}

	@Test
	public void unityAdsShowsAVideoWithAnEmptyKey() {
		assertTrue(UnityAdsDelegate.getInstance().isUnityAdReady());
		UnityAdsDelegate.getInstance().showUnityAd();
		// The service passes no key, and the game receives it as an empty string.
		assertEquals(List.of("onUnityAdShow", "onUnityAdVideoStarted",
				"onUnityAdVideoCompleted \"\" false", "onUnityAdHide"), take("game"));
	}

	@Test
	public void vungleSetsUpOncePlaysWholeAndIsSilentAfterDestroy() {
		VungleVideoDelegate vungle = VungleVideoDelegate.getInstance();
		// A second init, after the one at launch, sends the game nothing.
		vungle.initVungle();
		assertEquals(List.of(), take("game"));
		assertTrue(vungle.isVunglePlayable());
		vungle.showVungle();
		// 15000 ms watched of a 15000 ms video counts as a completed view.
		assertEquals(List.of("onVungleAdStart", "onVungleVideoView true 15000 15000",
				"onVungleAdEnd false"), take("game"));
		// After destroy, a show sends the game nothing at all.
		vungle.onDestroy();
		vungle.showVungle();
		assertEquals(List.of(), take("game"));
	}

	@Test
	public void admobShowsOnlyALoadedAdReloadsAfterCloseAndSkipsWhenFinishing() {
		InterstitialAdmobHandler admob = new InterstitialAdmobHandler(activity);
		// Nothing is loaded yet, so show refuses.
		assertFalse(admob.showInterstitialAds());
		// Cleared first, so the assertion below proves that this request set it.
		SlotsHelper.gAdmobLoaded = false;
		admob.requestInterstitialAds();
		take("ads");
		assertTrue(SlotsHelper.gAdmobLoaded);
		assertTrue(admob.showInterstitialAds());
		// Showing spends the loaded ad; closing it makes exactly one new load, after which the ad
		// is ready again.
		assertFalse(admob.isInterstitialAdsReady());
		assertEquals(1, loads(take("ads")));
		assertTrue(admob.isInterstitialAdsReady());

		// Once the activity is finishing, show refuses and a request makes no load.
		activity.finish();
		assertFalse(admob.showInterstitialAds());
		admob.requestInterstitialAds();
		assertEquals(0, loads(take("ads")));
	}

	@Test
	public void admobRetriesNoFill45SecondsLaterAtMost10TimesACycle() {
		// From here on every load fails with no fill.
		InterstitialAd.setNoFill(true);
		InterstitialAdmobHandler admob = new InterstitialAdmobHandler(activity);
		admob.requestInterstitialAds();
		assertEquals(1, loads(take("ads")));
		// No retry at 44 s; it comes at 45 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(44));
		assertEquals(0, loads(take("ads")));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, loads(take("ads")));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		// Eight more follow over the hour, ten in all for the cycle (1 + 1 + 8), and then none.
		assertEquals(8, loads(take("ads")));
		// Clearing and requesting again starts a new cycle with its own count.
		admob.clearInterstitialAds();
		admob.requestInterstitialAds();
		assertEquals(1, loads(take("ads")));
	}
}
