package com.selrilor.slots.island;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The Java half of the bridge to the game. The natives are implemented by the game's library.
 */
public class SlotsHelper {
	public static boolean gAdmobLoaded = false;

	static {
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * MD5 of the device's ANDROID_ID, as 32 lowercase hex digits. A device that has none (some
	 * emulators, Robolectric) counts as an empty id.
	 */
	public static String getDeviceIdMD5(Context context) {
		String androidId = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId == null) {
			androidId = "";
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					androidId.getBytes());
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static native void onAdColonyAvailabilityChange(boolean available);

	public static native void onAdColonyV4VCReward(boolean success,
			int amount, String name);

	public static native void onAdColonyAdAttemptFinished(boolean noFill,
			boolean shown, boolean skipped, boolean canceled);

	public static native void onAdColonyAdStarted();

	public static native void onUnityAdFetchCompleted();

	public static native void onUnityAdFetchFailed();

	public static native void onUnityAdHide();

	public static native void onUnityAdShow();

	public static native void onUnityAdVideoCompleted(String key,
			boolean skipped);

	public static native void onUnityAdVideoStarted();

	public static native void onVungleAdEnd(boolean wasCallToActionClicked);

	public static native void onVungleAdPlayableChanged(boolean isAdPlayable);

	public static native void onVungleAdStart();

	public static native void onVungleAdUnavailable();

	public static native void onVungleVideoView(boolean isCompletedView,
			int watchedMillis, int videoDurationMillis);
}
