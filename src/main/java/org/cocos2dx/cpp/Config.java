/*
 * Gathers the app's ad-network and analytics IDs and its package name as string constants. It also
 * mirrors a few generated resource IDs as int constants, so other classes read all these values
 * statically through Config.
 */
package org.cocos2dx.cpp;

import com.valtavik.slots.candy.vegas.R;

public class Config {
	public static final String AdColony_APP_ID = "YOUR_ADCOLONY_APP_ID";
	public static final String AdColony_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
	public static final String VUNGLE_ID = "YOUR_VUNGLE_APP_ID";
	public static final String PACKAGE_NAME = "com.valtavik.slots.candy.vegas";
	public static final String TAPJOY_APP_ID = "YOUR_TAPJOY_APP_ID";
	public static final String TAPJOY_SECRET_KEY = "YOUR_TAPJOY_SECRET_KEY";
	public static final String SOLO_APP_ID = "YOUR_SOLO_APP_ID";
	public static final String SOLO_SLOT_ID = "YOUR_SOLO_SLOT_ID";
	public static final String UNITY_GAME_ID = "YOUR_UNITY_GAME_ID";
	public static final String ADMOB_ID = "YOUR_ADMOB_AD_UNIT_ID";
	/**
	 * These ints are resource IDs, not the resources themselves; pass them to a Context to load
	 * the drawable, string or XML.
	 */
	public static final int icon = R.drawable.icon;
	public static final int app_name = R.string.app_name;
	public static final int about_feedback = R.string.about_feedback;
	public static final int analytics = R.xml.analytics;
	public static final int collect_tip = R.string.collect_tip;
	public static final int market_unavaliable = R.string.market_unavaliable;
}
