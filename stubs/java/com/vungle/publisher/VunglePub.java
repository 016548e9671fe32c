/*
 * Stand-in for the Vungle SDK (an ad service, not rebuilt here): only the members the game calls.
 * Once init has run an ad is playable; it lasts VIDEO_MILLIS and is watched whole. Events are posted
 * to the main looper, never sent inside the call that caused them.
 */
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
	public static final int VIDEO_MILLIS = 15000;
	private static final VunglePub sInstance = new VunglePub();
	private final List<EventListener> mListeners = new ArrayList<EventListener>();
	private boolean mPlayable;

	public static VunglePub getInstance() {
		return sInstance;
	}

	private void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public boolean init(Context context, String appId) {
		post(new Runnable() {
			@Override
			public void run() {
				mPlayable = true;
				for (EventListener l : mListeners) {
					l.onAdPlayableChanged(true);
				}
			}
		});
		return true;
	}

	public void setEventListeners(EventListener... listeners) {
		mListeners.clear();
		mListeners.addAll(Arrays.asList(listeners));
	}

	public void clearEventListeners() {
		mListeners.clear();
	}

	public void playAd() {
		post(new Runnable() {
			@Override
			public void run() {
				for (EventListener l : mListeners) {
					if (!mPlayable) {
						l.onAdUnavailable("no ad is playable");
						continue;
					}
					l.onAdStart();
					l.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
					l.onAdEnd(false);
				}
			}
		});
	}

	/** Nothing plays in the background here, so resume and pause have nothing to hold. */
	public void onResume() {
	}

	public void onPause() {
	}
}
