/*
 * Stand-in for the AdColony SDK (an ad service, not rebuilt here): only the members the game calls.
 * A configured zone has a rewarded video as soon as the SDK is set up; it pays REWARD_AMOUNT of
 * REWARD_NAME. Callbacks are posted to the main looper, never made inside the call that caused them.
 */
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdColony {
	public static final int REWARD_AMOUNT = 25;
	public static final String REWARD_NAME = "coins";

	static final Set<String> sZones = new LinkedHashSet<String>();
	static final Set<AdColonyV4VCListener> sV4VCListeners = new LinkedHashSet<AdColonyV4VCListener>();
	private static final Set<AdColonyAdAvailabilityListener> sAvailabilityListeners = new LinkedHashSet<AdColonyAdAvailabilityListener>();

	static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static void configure(Activity activity, String clientOptions,
			String appId, String... zoneIds) {
		sZones.addAll(Arrays.asList(zoneIds));
		for (final String zone : zoneIds) {
			post(new Runnable() {
				@Override
				public void run() {
					for (AdColonyAdAvailabilityListener l : sAvailabilityListeners) {
						l.onAdColonyAdAvailabilityChange(true, zone);
					}
				}
			});
		}
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		sV4VCListeners.add(listener);
	}

	public static void addAdAvailabilityListener(
			AdColonyAdAvailabilityListener listener) {
		sAvailabilityListeners.add(listener);
	}

	/** Nothing plays in the background here, so resume and pause have nothing to hold. */
	public static void resume(Activity activity) {
	}

	public static void pause() {
	}
}
