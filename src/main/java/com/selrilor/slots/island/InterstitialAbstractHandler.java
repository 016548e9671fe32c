/*
 * Lets the game screen load, show, check and release interstitial ads.
 */
package com.selrilor.slots.island;

public interface InterstitialAbstractHandler {
	void requestInterstitialAds();

	void clearInterstitialAds();

	boolean showInterstitialAds();

	boolean isInterstitialAdsReady();
}
