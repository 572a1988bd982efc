/*
 * Listens for a privacy-lock state change action and, when it arrives, starts
 * PrivacyRestoreService with a fresh intent that carries none of the broadcast's extras. Every
 * received action is logged first, and other actions start nothing.
 */
package com.telvaza.morefaster.filemanager.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telvaza.morefaster.filemanager.services.PrivacyRestoreService;

public class PrivacyActionReceiver extends BroadcastReceiver {

	private static final String TAG = "ExampleExplorer";
	private static final String PRIVACY_LOCK_ACTION = "com.letv.leui.settings.PRIVACY_LOCK_STATE_CHANGED_ACTION";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "PrivacyActionReceiver.onReceive action is "+intent.getAction());
		if(PRIVACY_LOCK_ACTION.equals(intent.getAction())){
			Intent intentService = new Intent(context, PrivacyRestoreService.class);
			context.startService(intentService);
		}
	}

}
