/*
 * Builds a modal loading dialog entirely in code: a 56dp spinner above an optional title line and
 * an optional message line, all centred. The type value picks the spinner (0 builds a
 * LeLoadingView, anything else a LeBezierLoadingView), and together with theme it sets the window
 * background, text sizes and colours. Both values are fixed at construction and checked by every
 * later method. The constructors chain to the last one, which sets up the window, builds the views
 * and then ties the dialog to the destruction of the creating activity. Showing the dialog starts
 * the spinner, and closing it goes through the spinner's stop callback before the base Dialog
 * dismissal runs the optional dismiss runnable.
 */
package com.letv.shared.widget.loadingview;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class LoadingDialog extends Dialog {

	private Context mContext;
	/**
	 * Both are set before setupDialog and initViews run, because those methods branch on them;
	 * theme 0 gives a transparent window with white title text, and type 0 selects the
	 * LeLoadingView spinner.
	 */
	private int theme, type;
	/**
	 * Class name of the creating activity, compared on every activity destruction, so destroying
	 * any instance of that class matches.
	 */
	private String activityClassName;
	private TextView titleView, messageView;
	/**
	 * Only the spinner that matches type is created and the other field stays null, so every use
	 * branches on type first.
	 */
	private LeLoadingView loadingView;
	private LeBezierLoadingView bezierLoadingView;

	/**
	 * Defaults type to 0, the LeLoadingView spinner, with no title and no message.
	 */
	public LoadingDialog(Context context, int theme, Activity activity) {
		this(context, theme, 0, activity);
	}

	public LoadingDialog(Context context, int theme, int type, Activity activity) {
		this(context, theme, null, null, type, activity);
	}

	public LoadingDialog(Context context, int theme, String title,
			String message, int type, Activity activity) {
		this(context, theme, title, message, null, type, activity);
	}

	/**
	 * The activity must not be null, because its class and application are read here; a null title
	 * or message leaves that line hidden.
	 */
	public LoadingDialog(Context context, int theme, String title,
			String message, Runnable onDismissRunnable, int type,
			final Activity activity) {
		super(context, theme);
		this.theme = theme;
		this.type = type;
		mContext = context;
		setupDialog(onDismissRunnable);
		initViews(title, message);
		activityClassName = activity.getClass().getName();
		// dismiss the dialog once the activity that created it is destroyed
		activity.getApplication().registerActivityLifecycleCallbacks(
				new Application.ActivityLifecycleCallbacks() {

					@Override
					public void onActivityStopped(Activity activity) {

					}

					@Override
					public void onActivityStarted(Activity activity) {

					}

					@Override
					public void onActivitySaveInstanceState(
							Activity activity, Bundle outState) {

					}

					@Override
					public void onActivityResumed(Activity activity) {

					}

					@Override
					public void onActivityPaused(Activity activity) {

					}

					@Override
					public void onActivityDestroyed(Activity activity) {
						// Here dismiss() is the animated override below, so closing waits on the
						// spinner's stop callback; the listener then removes itself so it fires at
						// most once.
						if (activity.getClass().getName()
								.equals(activityClassName)) {
							dismiss();
							activity.getApplication()
									.unregisterActivityLifecycleCallbacks(this);
						}
					}

					@Override
					public void onActivityCreated(Activity activity,
							Bundle savedInstanceState) {

					}
				});
	}

	/**
	 * Must run before setContentView in initViews, because requestWindowFeature is only accepted
	 * before content is added.
	 */
	private void setupDialog(final Runnable onDismissRunnable) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ColorDrawable colorDrawable = null;
		if (theme == 0) {
			// A colour value of 0 is fully transparent, so with theme 0 the content shows with no
			// window panel behind it.
			colorDrawable = new ColorDrawable(0);
		} else {
			colorDrawable = new ColorDrawable(Color.parseColor("#f2ffffff"));
		}
		getWindow().setBackgroundDrawable(colorDrawable);
		setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				// For type 0, the callback closes the dialog through super.dismiss(), bypassing
				// the animated override, and the dismiss listener then runs onDismissRunnable.
				if (type == 0) {
					loadingView.startWithCallback(new Runnable() {

						@Override
						public void run() {
							LoadingDialog.super.dismiss();
						}
					});
				} else {
					bezierLoadingView.start();
				}
			}
		});
		// Fires whenever the base Dialog.dismiss closes the dialog, whichever method led there.
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (onDismissRunnable != null) {
					onDismissRunnable.run();
				}
			}
		});
		// Touches outside the dialog do not close it; cancelling with the back key is left at the
		// Dialog default.
		setCanceledOnTouchOutside(false);
	}

	private void initViews(String title, String message) {
		RelativeLayout layout = new RelativeLayout(mContext);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setGravity(Gravity.CENTER);
		// 主垂直线性布局
		LinearLayout mainLayout = new LinearLayout(mContext);
		mainLayout.setGravity(Gravity.CENTER);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.addView(mainLayout);

		// The spinner is a 56dp square; at density 2.0 this is 112px, and the cast drops any
		// fraction.
		int px = (int) dpToPx(mContext, 56);
		LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(
				px, px);
		viewLayoutParams.gravity = Gravity.CENTER;
		if (type == 0) {
			loadingView = new LeLoadingView(mContext);
			loadingView.setLayoutParams(viewLayoutParams);
			mainLayout.addView(loadingView);
		} else {
			bezierLoadingView = new LeBezierLoadingView(mContext);
			bezierLoadingView.setLayoutParams(viewLayoutParams);
			mainLayout.addView(bezierLoadingView);
		}

		// Both lines are always added so that setTitleText and setMessageText can reveal them
		// later; a null or empty string only hides a line with GONE.
		LinearLayout titleLayout = createTitleLayout(title);
		mainLayout.addView(titleLayout);
		if (TextUtils.isEmpty(title)) {
			titleLayout.setVisibility(View.GONE);
		}
		LinearLayout messageLayout = createMessageLayout(message);
		mainLayout.addView(messageLayout);
		if (TextUtils.isEmpty(message)) {
			messageLayout.setVisibility(View.GONE);
		}
		setContentView(layout);

		// Only the transparent theme combined with the LeLoadingView spinner passes a list of six
		// Color.WHITE entries to setColorList.
		if (theme == 0 && type == 0) {
			ArrayList<Integer> list = new ArrayList<Integer>();
			list.add(Color.WHITE);
			list.add(Color.WHITE);
			list.add(Color.WHITE);
			list.add(Color.WHITE);
			list.add(Color.WHITE);
			list.add(Color.WHITE);
			loadingView.setColorList(list);
		}
	}

	private LinearLayout createTitleLayout(String title) {
		LinearLayout titleLayout = new LinearLayout(mContext);
		titleLayout.setGravity(Gravity.CENTER);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutViewParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutViewParams.setMargins(0, (int) dpToPx(mContext, 9), 0, 0);
		titleLayout.setLayoutParams(layoutViewParams);

		TextView textView = new TextView(mContext);
		// The row holds a spacer, the title and a spacer with zero widths weighted 1:8:1, so the
		// title gets 8/10 of the row and stays centred; on a 400px row it is 320px wide with 40px
		// on each side.
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.WRAP_CONTENT);
		textLayoutParams.weight = 1;
		textView.setLayoutParams(textLayoutParams);
		titleLayout.addView(textView);

		titleView = new TextView(mContext);
		textLayoutParams = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textLayoutParams.weight = 8;
		titleView.setGravity(Gravity.CENTER);
		titleView.setLayoutParams(textLayoutParams);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A limit of -1 repeats the marquee forever, and setSelected(true) lets a single-line
		// marquee scroll without focus, so long titles keep moving.
		titleView.setMarqueeRepeatLimit(-1);
		titleView.setSelected(true);

		if (type == 0) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			if (theme == 0) {
				titleView.setTextColor(Color.WHITE);
			} else {
				titleView.setTextColor(Color.parseColor("#575757"));
			}
		} else {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			titleView.setTextColor(Color.parseColor("#808080"));
		}
		titleView.setText(title);
		titleLayout.addView(titleView);

		textView = new TextView(mContext);
		textLayoutParams = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textLayoutParams.weight = 1;
		textView.setLayoutParams(textLayoutParams);
		titleLayout.addView(textView);
		return titleLayout;
	}

	private LinearLayout createMessageLayout(String message) {
		LinearLayout messageLayout = new LinearLayout(mContext);
		messageLayout.setGravity(Gravity.CENTER);
		messageLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutViewParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The message sits 7dp below the title for type 0 and 9dp below it for the other spinner.
		if (type == 0) {
			layoutViewParams.setMargins(0, (int) dpToPx(mContext, 7), 0, 0);
		} else {
			layoutViewParams.setMargins(0, (int) dpToPx(mContext, 9), 0, 0);
		}

		messageLayout.setLayoutParams(layoutViewParams);

		TextView textView = new TextView(mContext);
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.WRAP_CONTENT);
		textLayoutParams.weight = 1;
		textView.setLayoutParams(textLayoutParams);
		messageLayout.addView(textView);

		// Uses the same 1:8:1 spacer layout and marquee setup as the title, with its own text size
		// and colour chosen by type and theme.
		messageView = new TextView(mContext);
		textLayoutParams = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textLayoutParams.weight = 8;
		messageView.setGravity(Gravity.CENTER);
		messageView.setLayoutParams(textLayoutParams);
		messageView.setSingleLine(true);
		messageView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		messageView.setMarqueeRepeatLimit(-1);
		messageView.setSelected(true);

		if (type == 0) {
			messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			if (theme == 0) {
				messageView.setTextColor(Color.parseColor("#99ffffff"));
			} else {
				messageView.setTextColor(Color.parseColor("#717171"));
			}
		} else {
			messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			messageView.setTextColor(Color.parseColor("#808080"));
		}
		messageView.setText(message);
		messageLayout.addView(messageView);

		textView = new TextView(mContext);
		textLayoutParams = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textLayoutParams.weight = 1;
		textView.setLayoutParams(textLayoutParams);
		messageLayout.addView(textView);
		return messageLayout;
	}

	/**
	 * Converts with the device's display metrics; callers cast the float result to int, which
	 * truncates it.
	 */
	private float dpToPx(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * Animated close: for type 0, setCancelAnim(true) is called first; for both types the base
	 * Dialog.dismiss runs only from the spinner's stop callback, so the window stays up until that
	 * callback is invoked.
	 */
	@Override
	public void dismiss() {
		if (type == 0) {
			loadingView.setCancelAnim(true);
			loadingView.stopWithCallback(new Runnable() {

				@Override
				public void run() {
					LoadingDialog.super.dismiss();
				}
			});
		} else {
			bezierLoadingView.stopWithCallback(new Runnable() {

				@Override
				public void run() {
					LoadingDialog.super.dismiss();
				}
			});
		}
	}

	/**
	 * Stops the spinner with no callback and closes at once without waiting for any closing
	 * animation; the dismiss listener still runs.
	 */
	public void dismissWithoutAnim() {
		if (type == 0) {
			loadingView.stopWithCallback(null);
		} else {
			bezierLoadingView.stopWithCallback(null);
		}
		super.dismiss();
	}

	/**
	 * Calls dismissWithoutAnim only while the dialog is on screen.
	 */
	public void dismissIfShowing() {
		if (this.isShowing()) {
			dismissWithoutAnim();
		}
	}

	/**
	 * Returns whichever spinner type built, typed as View because the two spinner classes differ.
	 */
	public View getLoadingView() {
		if (type == 0) {
			return loadingView;
		} else {
			return bezierLoadingView;
		}
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getMessageView() {
		return messageView;
	}

	/**
	 * Makes the title row visible again if it was hidden for an empty title at construction; an
	 * empty string passed here still shows the row, only blank.
	 */
	public void setTitleText(String title) {
		ViewGroup viewGroup = (ViewGroup) titleView.getParent();
		if (viewGroup.getVisibility() == View.GONE) {
			viewGroup.setVisibility(View.VISIBLE);
		}
		titleView.setText(title);
	}

	/**
	 * Applies the same reveal-then-set steps as setTitleText, but to the message row.
	 */
	public void setMessageText(String message) {
		ViewGroup viewGroup = (ViewGroup) messageView.getParent();
		if (viewGroup.getVisibility() == View.GONE) {
			viewGroup.setVisibility(View.VISIBLE);
		}
		messageView.setText(message);
	}
}
