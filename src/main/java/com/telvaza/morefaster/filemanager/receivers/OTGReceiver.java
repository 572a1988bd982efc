/*
 * Receives broadcasts but does nothing with them, since onReceive has an empty body.
 */
package com.telvaza.morefaster.filemanager.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OTGReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
	}

}
