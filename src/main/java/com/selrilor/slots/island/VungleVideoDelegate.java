/*
 * Owns one Vungle SDK handle, started once from the Activity given through setActivity, and relays
 * every SDK event to SlotsHelper. The playable flag is kept here from onAdPlayableChanged, so
 * isVunglePlayable answers without asking the SDK. Show, resume and pause do nothing until
 * initVungle has set the handle. onDestroy detaches the listeners and clears the handle, so a
 * later initVungle starts over.
 */
package com.selrilor.slots.island;

import android.app.Activity;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.lang.ref.WeakReference;

public class VungleVideoDelegate {
	private static VungleVideoDelegate sInstance;
	private VunglePub mVunglePub;
	/**
	 * False after init until the SDK reports a playable ad; it is written from the listener
	 * callback.
	 */
	private boolean mVunglePlayable;
	/**
	 * Held weakly so the singleton does not keep the Activity alive after it is gone.
	 */
	private WeakReference<Activity> mWeakActivity = new WeakReference<Activity>(
			null);

	public void setActivity(Activity activity) {
		this.mWeakActivity = new WeakReference<Activity>(activity);
	}

	public static VungleVideoDelegate getInstance() {
		if (sInstance == null) {
			sInstance = new VungleVideoDelegate();
		}
		return sInstance;
	}

	public void initVungle() {
		android.util.Log.d("ads", "init vungle");
		Activity activity = this.mWeakActivity.get();
		if (activity == null) {
			android.util.Log.w("ads", "init ads, activity is null, skip");
			return;
		}
		// A non-null handle means init already ran, so repeated calls do not re-register
		// listeners.
		if (this.mVunglePub != null) {
			android.util.Log.d("ads", "mVunglePub already initialized, skip");
			return;
		}
		this.mVunglePub = VunglePub.getInstance();
		this.mVunglePub.init(activity, "YOUR_VUNGLE_APP_ID");
		this.mVunglePlayable = false;
		this.mVunglePub.setEventListeners(new EventListener() {
			@Override
			public void onAdEnd(boolean wasCallToActionClicked) {
				android.util.Log.d("ads", "onAdEnd, wasCallToActionClicked="
						+ wasCallToActionClicked);
				SlotsHelper.onVungleAdEnd(wasCallToActionClicked);
			}

			@Override
			public void onAdPlayableChanged(boolean isAdPlayable) {
				android.util.Log.d("ads", "********************************vungle onAdPlayableChanged, isAdPlayable=" + isAdPlayable);
				// Uses outer-instance access because this runs inside the anonymous listener.
				VungleVideoDelegate.this.mVunglePlayable = isAdPlayable;
				SlotsHelper.onVungleAdPlayableChanged(isAdPlayable);
			}

			@Override
			public void onAdStart() {
				android.util.Log.d("ads", "onAdStart");
				SlotsHelper.onVungleAdStart();
			}

			@Override
			public void onAdUnavailable(String reason) {
				android.util.Log.d("ads", "===============================onAdUnavailable, reason=" + reason);
				SlotsHelper.onVungleAdUnavailable();
			}

			@Override
			public void onVideoView(boolean isCompletedView, int watchedMillis,
					int videoDurationMillis) {
				android.util.Log.d("ads", "onVideoView, isCompletedView=" + isCompletedView
						+ ", watchedMillis=" + watchedMillis
						+ ", videoDurationMillis=" + videoDurationMillis);
				SlotsHelper.onVungleVideoView(isCompletedView, watchedMillis,
						videoDurationMillis);
			}
		});
	}

	public boolean isVunglePlayable() {
		return this.mVunglePlayable;
	}

	public void showVungle() {
		android.util.Log.d("ads", "show vungle, play ads");
		if (this.mVunglePub != null)
			this.mVunglePub.playAd();
	}

	public void onResume() {
		if (this.mVunglePub != null)
			this.mVunglePub.onResume();
	}

	public void onPause() {
		if (this.mVunglePub != null)
			this.mVunglePub.onPause();
	}

	public void onDestroy() {
		if (this.mVunglePub != null) {
			this.mVunglePub.clearEventListeners();
			// Nulling the handle makes show, resume and pause no-ops and lets initVungle run
			// again.
			this.mVunglePub = null;
		}
	}
}
