/*
 * Loads and shows AdMob interstitials for one activity and records Umeng events for requests,
 * shows and clicks. requestInterstitialAds creates the ad lazily and loads it, up to ten times per
 * cycle. clearInterstitialAds ends a cycle: it cancels any pending retry, resets the counter and
 * drops the ad. The listener drives the cycle: a failed load schedules a retry 45 seconds later on
 * mHandler, and closing an ad clears it and requests a new one. Load, close and failure keep
 * SlotsHelper.gAdmobLoaded up to date.
 */
package com.selrilor.slots.island;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

public class InterstitialAdmobHandler implements InterstitialAbstractHandler {
	private static final String TAG = "ads";

	private static final String INTERSTITIAL_ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final int MSG_REQUEST_ADMOB_INTERSTITIAL = 1020;
	/**
	 * 45 * 1000 = 45000 ms between a failed load and the next request.
	 */
	private static final int DOWNLOAD_INTERSTITIAL_DELAY = 45 * 1000;
	private Activity mActivity = null;
	private InterstitialAd mInterstitialAd = null;
	/**
	 * Counts loadAd calls since the last clear; once it reaches 10, further requests are skipped
	 * until clearInterstitialAds resets it to 0.
	 */
	private int mGetAdTimes = 0;
	/**
	 * A Handler built with no Looper argument binds to the constructing thread's looper, so this
	 * object must be created on a thread that has one.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REQUEST_ADMOB_INTERSTITIAL:
				requestInterstitialAds();
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		}
	};

	public InterstitialAdmobHandler(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void requestInterstitialAds() {
		Log.d(TAG, "request admob interstitial ads");
		if (mActivity.isFinishing()) {
			Log.w(TAG,
					"activity is finishing, skip request admob interstitial ads");
			return;
		}

		if (mInterstitialAd == null) {
			mInterstitialAd = new InterstitialAd(mActivity);
			mInterstitialAd.setAdUnitId(INTERSTITIAL_ADMOB_ID);
			mInterstitialAd.setAdListener(new AdListenerImpl());
		}

		// The Umeng request event fires only on the first attempt of a cycle, so timed retries are
		// not counted as new requests.
		if (mGetAdTimes == 0) {
			MobclickAgent.onEvent(mActivity, "admob_request");
		}
		// at most 10 load attempts until the ad is cleared
		if (mGetAdTimes < 10) {
			Log.d(TAG, "request admob interstitial ads, count="
					+ mGetAdTimes);
			// The counter rises before loadAd. After ten failures the eleventh retry only logs,
			// and since nothing fails there is no further retry to schedule.
			mGetAdTimes++;
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
		} else {
			Log.d(TAG, "retry 10 times for admob interstitial, skip load");
		}
	}

	@Override
	public void clearInterstitialAds() {
		Log.d(TAG, "clear admob interstitial ads");

		// Cancels a retry left over from an earlier failure so it cannot start a load after the
		// clear.
		mHandler.removeMessages(MSG_REQUEST_ADMOB_INTERSTITIAL);
		mGetAdTimes = 0;
		if (mInterstitialAd != null) {
			// Detaches the listener so late callbacks from the dropped ad no longer touch this
			// handler or SlotsHelper.
			mInterstitialAd.setAdListener(null);
			mInterstitialAd = null;
		}
	}

	@Override
	public boolean showInterstitialAds() {
		Log.d(TAG, "show admob interstitial ads");
		boolean show = false;
		if (mActivity.isFinishing()) {
			Log.w(TAG,
					"show admob interstitial ads, activity is finishing, skip");
		} else {
			// Also covers the case where the ad was never created or has been cleared.
			if (isInterstitialAdsReady()) {
				Log.d(TAG, "admob interstitial ads is ready, show it");
				mInterstitialAd.show();
				show = true;
				MobclickAgent.onEvent(mActivity, "admob_show");
			} else {
				Log.d(TAG, "admob interstitial ads NOT ready, skip to show");
			}
		}
		return show;
	}

	@Override
	public boolean isInterstitialAdsReady() {
		return mInterstitialAd != null && mInterstitialAd.isLoaded();
	}

	private class AdListenerImpl extends AdListener {
		@Override
		public void onAdClosed() {
			super.onAdClosed();
			Log.d(TAG, "admob onDismissScreen");
			// Clearing before requesting resets the counter to 0, so the new request starts a
			// fresh cycle and logs the request event again.
			SlotsHelper.gAdmobLoaded = false;
			clearInterstitialAds();
			requestInterstitialAds();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			Log.d(TAG,
					"===============================admob onFailedToReceiveAd, error code="
							+ errorCode);
			// While the activity is finishing, no retry is scheduled, so the load cycle stops
			// here.
			if (mActivity.isFinishing()) {
				Log.w(TAG, "activity is finishing, skip load admob ads");
				return;
			}

			mHandler.sendEmptyMessageDelayed(MSG_REQUEST_ADMOB_INTERSTITIAL,
					DOWNLOAD_INTERSTITIAL_DELAY);
			SlotsHelper.gAdmobLoaded = false;
		}

		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();
			Log.d(TAG, "admob onLeaveApplication");
			MobclickAgent.onEvent(mActivity, "admob_click");
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			Log.d(TAG,
					"********************************admob onReceiveAd");
			MobclickAgent.onEvent(mActivity, "admob_request_success");
			SlotsHelper.gAdmobLoaded = true;
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
			Log.d(TAG, "admob onPresentScreen");
			MobclickAgent.onEvent(mActivity, "admob_show_success");
		}
	}
}
