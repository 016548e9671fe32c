/*
 * Stand-in for the AdMob SDK's interstitial (an ad service, not rebuilt here; the real one asks
 * Google's ad servers): only the members the game calls. Every load is filled unless a test has
 * called setNoFill(true). Shown, the ad opens and is closed. Callbacks are posted to the main
 * looper, never made inside the call that caused them, and go to the listener set at that time.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private static boolean sNoFill;
	private AdListener mListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public static void setNoFill(boolean noFill) {
		sNoFill = noFill;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void loadAd(AdRequest request) {
		final boolean noFill = sNoFill;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mLoaded = !noFill;
				if (mListener == null) {
					return;
				}
				if (noFill) {
					mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				} else {
					mListener.onAdLoaded();
				}
			}
		});
	}

	public void show() {
		if (!mLoaded) {
			return;
		}
		mLoaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onAdOpened();
					mListener.onAdClosed();
				}
			}
		});
	}
}
