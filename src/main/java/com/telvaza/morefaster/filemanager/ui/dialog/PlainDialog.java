/*
 * Adds no behavior to BaseDialog and only exposes a public Context constructor.
 */
package com.telvaza.morefaster.filemanager.ui.dialog;

import android.content.Context;

public class PlainDialog extends BaseDialog {

	public PlainDialog(Context context) {
		super(context);
	}
}
