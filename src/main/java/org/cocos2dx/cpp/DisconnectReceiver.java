package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fires 10 minutes after the game left the foreground. If it is still away, the app's process ends,
 * so that the next open starts the game afresh.
 */
public class DisconnectReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!SlotsApp.sActivityForeground) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
