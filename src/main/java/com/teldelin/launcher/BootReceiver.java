/*
 * Broadcast receiver whose onReceive ignores each intent, doing nothing with the context or intent
 * given.
 */
package com.teldelin.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
