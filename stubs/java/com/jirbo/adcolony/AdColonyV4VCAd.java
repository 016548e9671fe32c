/*
 * Stand-in for the AdColony SDK's rewarded video (see AdColony). Shown in a configured zone, it is
 * watched whole and pays the zone's reward; elsewhere the attempt finishes with no fill.
 */
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {
	private final String mZoneId;
	private AdColonyAdListener mListener;

	public AdColonyV4VCAd(String zoneId) {
		mZoneId = zoneId;
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		mListener = listener;
		return this;
	}

	public void show() {
		AdColony.post(new Runnable() {
			@Override
			public void run() {
				mShown = AdColony.sZones.contains(mZoneId);
				if (mShown) {
					mListener.onAdColonyAdStarted(AdColonyV4VCAd.this);
					AdColonyV4VCReward reward = new AdColonyV4VCReward();
					for (AdColonyV4VCListener l : AdColony.sV4VCListeners) {
						l.onAdColonyV4VCReward(reward);
					}
				}
				mListener.onAdColonyAdAttemptFinished(AdColonyV4VCAd.this);
			}
		});
	}
}
