/*
 * On any broadcast it receives, posts a two-second delayed job to the receiving thread's looper;
 * the job builds a BootTaskRunner and prepares its tasks before running them.
 */
package com.telvaza.morefaster.filemanager.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.telvaza.morefaster.filemanager.db.BootTaskRunner;

public class ReBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		new Handler().postDelayed(new Runnable() {
            @Override
			public void run() {
				BootTaskRunner runner = new BootTaskRunner(context);
				runner.prepareTasks();
				runner.runTasks();
			}
		}, 2000);

	}

}
