/*
 * Dialog that stores an icon, title, message and content view through its setters and builds its
 * window only when shown. show calls applyLayout, which inflates layoutId, hides the title panel
 * when neither icon nor title is set, and either puts the stored content view into the content
 * panel or hides that panel.
 */
package com.letv.shared.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.shared.R;

/**
 * Dialog with an optional icon, title and content view.
 * 
 * 
 */
public class CustomAlertDialog extends Dialog {

	private CharSequence message;
	private int iconRes;
	private CharSequence title;

	/**
	 * Held until applyLayout runs, because the overridden setContentView only stores it.
	 */
	protected View contentView;

	/**
	 * Subclasses can swap the layout. applyLayout looks in it for the ids icon, title,
	 * le_title_panel and le_content_panel, and the content panel must be a ViewGroup.
	 */
	protected int layoutId = R.layout.le_dialog;

	private boolean noTitleRequested;

	public CustomAlertDialog(Context context) {
		super(context);
	}

	public CustomAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public CustomAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public CharSequence getMessage() {
		return message;
	}

	public void setMessage(CharSequence message) {
		this.message = message;
	}

	public void setMessageRes(int msgId) {
		this.message = getContext().getResources().getString(msgId);
	}

	public CharSequence getTitle() {
		return title;
	}

	@Override
	public void setTitle(int titleRes) {
		this.title = getContext().getResources().getString(titleRes);
	}

	@Override
	public void setTitle(CharSequence title) {
		this.title = title;
	}

	public void setIcon(int iconRes) {
		this.iconRes = iconRes;
	}

	@Override
	public void setContentView(View view) {
		this.contentView = view;
	}

	public void applyLayout() {
		// Android rejects a window feature request made after content is set, so the flag limits
		// the request to the first call, which comes before any content.
		if (!noTitleRequested) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			noTitleRequested = true;
		}
		super.setContentView(getLayoutInflater().inflate(layoutId, null));

		ImageView iconView = (ImageView) findViewById(R.id.icon);
		TextView titleView = (TextView) findViewById(R.id.title);

		View titlePanel = findViewById(R.id.le_title_panel);

		View contentPanel = findViewById(R.id.le_content_panel);

		if (titlePanel != null && iconRes == 0 && TextUtils.isEmpty(title)) {
			titlePanel.setVisibility(View.GONE);
		} else {
			if (iconView != null) {
				if (iconRes == 0 && iconView != null) {
					iconView.setVisibility(View.GONE);
				} else {
					iconView.setVisibility(View.VISIBLE);
					iconView.setImageResource(iconRes);
				}
			}

			if (titleView != null) {
				if (TextUtils.isEmpty(title)) {
					titleView.setVisibility(View.GONE);
				} else {
					titleView.setVisibility(View.VISIBLE);
					titleView.setText(title);
				}
			}
		}

		if (contentPanel != null && contentView != null) {
			contentPanel.setVisibility(View.VISIBLE);
			// A view that already has a parent cannot be added again, which matters when show runs
			// more than once.
			if (contentView.getParent() != null)
				((ViewGroup) contentView.getParent()).removeView(contentView);
			((ViewGroup) contentPanel).addView(contentView);
		} else if (contentPanel != null && contentView == null) {
			contentPanel.setVisibility(View.GONE);
		}
	}

	@Override
	public void show() {
		applyLayout();
		super.show();
	}
}
