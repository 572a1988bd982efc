/*
 * Turns package-added and package-removed broadcasts into starts of ApkStatusService. It reuses
 * the received intent, so its package data string travels along, and tags it with an "apk_status"
 * extra: 1 for added, 2 for removed. Other actions start nothing.
 */
package com.telvaza.morefaster.filemanager.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvaza.morefaster.filemanager.services.ApkStatusService;

public class ApkStatusReceiver extends BroadcastReceiver {
	private String TAG = "ApkStatusReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
			intent.setClass(context, ApkStatusService.class);
			intent.putExtra("apk_status", 1);
			context.startService(intent);
		}
		if(action.equals(Intent.ACTION_PACKAGE_REMOVED)){
			intent.setClass(context, ApkStatusService.class);
			intent.putExtra("apk_status", 2);
			context.startService(intent);
		}
	}
}
