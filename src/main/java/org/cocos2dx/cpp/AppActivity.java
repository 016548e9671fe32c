/*
 * Ties the game screen's lifecycle to three video ad services, an interstitial handler and the
 * away-from-game reminders. On create each service is given this activity before its init runs. On
 * resume the game is marked as in front and the reminders are cancelled. On pause it is marked as
 * away and the reminders are set again.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.selrilor.slots.island.AdColonyDelegate;
import com.selrilor.slots.island.InterstitialAbstractHandler;
import com.selrilor.slots.island.InterstitialAdmobHandler;
import com.selrilor.slots.island.UnityAdsDelegate;
import com.selrilor.slots.island.VungleVideoDelegate;

/**
 * The game screen. It starts the ad services and sets or cancels the reminders as the game leaves
 * or comes back.
 */
public class AppActivity extends Activity {
	private InterstitialAbstractHandler mInterstitialHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity goes in before init: AdsTest shows that AdColony init with no activity
		// sends the game nothing.
		AdColonyDelegate.getInstance().setActivity(this);
		AdColonyDelegate.getInstance().init();
		UnityAdsDelegate.getInstance().setActivity(this);
		UnityAdsDelegate.getInstance().init();
		VungleVideoDelegate.getInstance().setActivity(this);
		VungleVideoDelegate.getInstance().initVungle();
		mInterstitialHandler = new InterstitialAdmobHandler(this);
		mInterstitialHandler.requestInterstitialAds();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is set before the cancel, so a reminder alarm that still fires finds the game
		// in front and does nothing.
		SlotsApp.sActivityForeground = true;
		SlotsApp.cancelAlarmNotification(this);
		AdColonyDelegate.getInstance().onResume();
		VungleVideoDelegate.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Away is marked before the alarms are set, so the receivers they fire see the game as
		// away.
		SlotsApp.sActivityForeground = false;
		SlotsApp.setAlarmNotification(this);
		AdColonyDelegate.getInstance().onPause();
		VungleVideoDelegate.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		AdColonyDelegate.getInstance().onDestroy();
		VungleVideoDelegate.getInstance().onDestroy();
		// The handler's ads are released before the activity itself is torn down.
		mInterstitialHandler.clearInterstitialAds();
		super.onDestroy();
	}
}
