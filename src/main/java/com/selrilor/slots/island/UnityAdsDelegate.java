/*
 * Relays Unity Ads SDK callbacks to SlotsHelper and wraps the SDK's init, readiness check and show
 * calls behind one shared instance. Callers get the instance, pass it an Activity with
 * setActivity, then call init. The same object is registered as the SDK listener, so each event
 * method below forwards to the matching SlotsHelper static method.
 */
package com.selrilor.slots.island;

import android.app.Activity;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.lang.ref.WeakReference;

public class UnityAdsDelegate implements IUnityAdsListener {
	private static UnityAdsDelegate sInstance;
	/**
	 * Held weakly so this long-lived singleton does not keep a finished Activity alive. It starts
	 * empty, so calling init before setActivity only logs a warning and skips.
	 */
	private WeakReference<Activity> mWeakActivity = new WeakReference<Activity>(
			null);

	public void setActivity(Activity activity) {
		mWeakActivity = new WeakReference<Activity>(activity);
	}

	public static UnityAdsDelegate getInstance() {
		if (sInstance == null) {
			sInstance = new UnityAdsDelegate();
		}
		return sInstance;
	}

	public void init() {
		Log.d("ads", "init unityad");
		Activity activity = this.mWeakActivity.get();
		if (activity != null) {
			UnityAds.init(activity, "YOUR_UNITY_GAME_ID", this);
			UnityAds.setDebugMode(true);
		} else
			Log.w("ads", "init unityad, activity is null, skip");
	}

	@Override
	public void onFetchCompleted() {
		Log.i("ads", "********************************UnityAdsDelegate onFetchCompleted===");
		SlotsHelper.onUnityAdFetchCompleted();
	}

	@Override
	public void onFetchFailed() {
		Log.i("ads", "===============================UnityAdsDelegate onFetchFailed===");
		SlotsHelper.onUnityAdFetchFailed();
	}

	@Override
	public void onHide() {
		Log.i("ads", "UnityAdsDelegate onHide===");
		SlotsHelper.onUnityAdHide();
	}

	@Override
	public void onShow() {
		Log.i("ads", "UnityAdsDelegate onShow===");
		SlotsHelper.onUnityAdShow();
	}

	@Override
	public void onVideoCompleted(String key, boolean skipped) {
		Log.i("ads", "UnityAds onVideoCompleted key:" + key + " skipped:"
				+ skipped);
		// A null key becomes an empty string, so SlotsHelper always receives a non-null key.
		if (key == null)
			key = "";
		SlotsHelper.onUnityAdVideoCompleted(key, skipped);
	}

	@Override
	public void onVideoStarted() {
		SlotsHelper.onUnityAdVideoStarted();
		Log.i("ads", "UnityAds onVideoStarted===");
	}

	public boolean isUnityAdReady() {
		// Ready only when both SDK checks pass; if either is false, the result is false.
		boolean canshow = UnityAds.canShow() && UnityAds.canShowAds();
		Log.i("ads", "isUnityAdReady:" + canshow);
		return canshow;
	}

	public void showUnityAd() {
		UnityAds.show();
		Log.i("ads", "showUnityAd===");
	}
}
