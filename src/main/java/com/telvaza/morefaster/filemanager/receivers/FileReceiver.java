/*
 * Routes two custom file broadcasts to background services by retargeting the received intent
 * itself, so every extra it carries reaches the service. Folder operations go to
 * FileCreatorService and clean requests go to MediaDBService. Other actions start nothing.
 */
package com.telvaza.morefaster.filemanager.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvaza.morefaster.filemanager.services.FileCreatorService;
import com.telvaza.morefaster.filemanager.services.MediaDBService;

/**
 * 文件操作广播
 */
public class FileReceiver extends BroadcastReceiver {
	private String TAG = "fileReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("android.intent.action.MEDIA_FOLDER_OPS")) {
			intent.setClass(context, FileCreatorService.class);
			context.startService(intent);
		}

		if (action.equals("android.intent.action.CLEAN_FILE_ACTION")) {
			intent.setClass(context, MediaDBService.class);
			context.startService(intent);
		}
	}
}
