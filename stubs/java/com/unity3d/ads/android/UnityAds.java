/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): only the members the game calls.
 * After init the fetch completes and a video is there; shown, it is watched whole, with no reward
 * item, so its key is null. Callbacks are posted to the main looper, never made inside the call.
 */
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
	private static IUnityAdsListener sListener;
	private static boolean sFetched;

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static void init(Activity activity, String gameId,
			IUnityAdsListener listener) {
		sListener = listener;
		post(new Runnable() {
			@Override
			public void run() {
				sFetched = true;
				sListener.onFetchCompleted();
			}
		});
	}

	public static void setDebugMode(boolean debugMode) {
	}

	public static boolean canShow() {
		return sFetched;
	}

	public static boolean canShowAds() {
		return sFetched;
	}

	public static boolean show() {
		if (!sFetched) {
			return false;
		}
		post(new Runnable() {
			@Override
			public void run() {
				sListener.onShow();
				sListener.onVideoStarted();
				sListener.onVideoCompleted(null, false);
				sListener.onHide();
			}
		});
		return true;
	}
}
