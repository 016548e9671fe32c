/*
 * Connects the game to the AdColony SDK for rewarded (V4VC) video ads. One shared instance keeps a
 * weak reference to the current activity and uses it to configure the SDK, show ads and resume.
 * setActivity must run before init, show or onResume; each of those only logs a warning and
 * returns while the reference is empty. SDK callbacks for availability, rewards, ad start and
 * finished attempts are logged and passed to static SlotsHelper methods. Availability is also
 * cached so isAdAvailable can be polled.
 */
package com.selrilor.slots.island;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

import java.lang.ref.WeakReference;

public class AdColonyDelegate implements AdColonyAdListener,
		AdColonyV4VCListener, AdColonyAdAvailabilityListener {
	/**
	 * Created lazily on the first getInstance call, with no locking around the null check.
	 */
	private static AdColonyDelegate sInstance = null;
	/**
	 * Starts out holding null so get() can be called before setActivity. The reference is weak, so
	 * this long-lived static instance does not keep a destroyed activity alive.
	 */
	private WeakReference<Activity> mWeakActivity = new WeakReference<Activity>(
			null);
	/**
	 * Stays false until the SDK reports availability; only onAdColonyAdAvailabilityChange changes
	 * it.
	 */
	private boolean mAdAvailable = false;

	public void setActivity(Activity activity) {
		mWeakActivity = new WeakReference<Activity>(activity);
	}

	public static AdColonyDelegate getInstance() {
		if (sInstance == null) {
			sInstance = new AdColonyDelegate();
		}
		return sInstance;
	}

	public void init() {
		android.util.Log.d("ads", "init AdColony");
		Activity activity = mWeakActivity.get();
		if (activity == null) {
			android.util.Log.w("ads", "init AdColony, activity is null, skip");
			return;
		}
		AdColony.configure(activity, "com.valtavik.slots.candy.vegas",
				"YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
		// Listeners are registered only after configure has run with a live activity.
		AdColony.addV4VCListener(this);
		AdColony.addAdAvailabilityListener(this);
	}

	public boolean isAdAvailable() {
		return mAdAvailable;
	}

	public void show() {
		android.util.Log.d("ads", "show AdColony");
		Activity activity = mWeakActivity.get();
		if (activity == null) {
			android.util.Log.w("ads", "show AdColony, activity is null, skip");
			return;
		}
		// A new ad object is built for each call, with this instance as its listener, so the start
		// and attempt-finished callbacks arrive here.
		new AdColonyV4VCAd("YOUR_ADCOLONY_ZONE_ID").withListener(this).show();
	}

	public void onResume() {
		Activity activity = mWeakActivity.get();
		if (activity == null) {
			android.util.Log.w("ads", "onResume, activity is null, skip");
			return;
		}
		AdColony.resume(activity);
	}

	/**
	 * Unlike onResume, pause takes no activity, so there is no null check.
	 */
	public void onPause() {
		AdColony.pause();
	}

	public void onDestroy() {

	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available,
			String zone_id) {
		if (!available) {
			android.util.Log.i("ads",
					"===============================onAdColonyAdAvailabilityChange available:"
							+ available + " zone_id:" + zone_id);
		} else {
			android.util.Log.i("ads",
					"********************************onAdColonyAdAvailabilityChange available:"
							+ available + " zone_id:" + zone_id);
		}
		// Both log branches print the same fields and differ only in their prefix. The cached flag
		// is updated after logging and before SlotsHelper is told.
		mAdAvailable = available;
		SlotsHelper.onAdColonyAvailabilityChange(available);
	}

	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward ad) {
		android.util.Log.i("ads",
				"-----------------------------------onAdColonyV4VCReward success:"
						+ ad.success() + " amount:" + ad.amount() + " name:"
						+ ad.name());
		SlotsHelper.onAdColonyV4VCReward(ad.success(), ad.amount(), ad.name());
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		android.util.Log.i("ads",
				"-----------------------------------onAdColonyAdAttemptFinished noFill:"
						+ ad.noFill() + " shown:" + ad.shown() + " notshown:"
						+ ad.notShown() + " skipped:" + ad.skipped()
						+ " cancelled:" + ad.canceled());
		// notShown is logged but not forwarded to SlotsHelper.
		SlotsHelper.onAdColonyAdAttemptFinished(ad.noFill(), ad.shown(),
				ad.skipped(), ad.canceled());
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		android.util.Log.i("ads", "-----------------------------------onAdColonyAdStarted ");
		SlotsHelper.onAdColonyAdStarted();
	}
}
