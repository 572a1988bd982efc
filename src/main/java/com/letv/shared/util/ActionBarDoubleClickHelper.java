/*
 * Finds the activity's platform action bar view and, once a callback is set, makes two clicks on
 * it within the system double-tap timeout fire that callback. The view is looked up through the
 * "action_bar" id of the "android" package. The nested listener holds the time of the pending
 * first click and is shared across callback changes. scrollListToTop is a separate helper a
 * callback can use to jump a list back to its top.
 */
package com.letv.shared.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ListView;

/**
 * Detects double clicks on the action bar of an activity.
 */
public class ActionBarDoubleClickHelper {

    private static final String TAG = ActionBarDoubleClickHelper.class.getSimpleName();
	
    private View actionBarView;
    private DoubleClickListener clickListener;
    private Activity activity;
    
    public static final int CLICK_COUNT_THRESHOLD = 5;

    /**
     * The view lookup runs only here, so if the action bar is not yet attached, actionBarView
     * stays null and later callback calls do nothing. A null activity makes the lookup return null
     * and then throws.
     */
    public ActionBarDoubleClickHelper(Activity activity) {
        this.activity = activity;
        actionBarView = findActionBarView(this.activity);
        clickListener = new DoubleClickListener();

        if (this.activity == null) {
            throw new IllegalArgumentException("ActionBarDoubleClickHelper constructor paramter must be an Activity object");
        }
    }

    /** Looks up the platform action bar view of the activity; returns null if it can't be found. */
	public static View findActionBarView(Activity activity) {
	    // An activity without an action bar yields null.
	    if (activity != null && activity.getActionBar() != null) {
	        try {
	            Window window = activity.getWindow();
	            
	            View topContainer = window.getDecorView();
	            int action_bar_id = activity.getResources().getIdentifier("action_bar", "id", "android");

	            View ab = topContainer.findViewById(action_bar_id);
	            Log.v(TAG, "actionBarView is " + ab);
	            return ab;
	        } catch (Exception e) {
	            e.printStackTrace();
	        } catch (Throwable e) {
	            // other throwables are swallowed as well
	        }
	    }
	    return null;
	}



    /**
     * 仅当此api被调用后，双击才生效
     * @param callback 回调方法，为null取消双击功能
     */
    public void setDoubleClickCallback(DoubleClickCallback callback) {
        Log.v(TAG, "mActionBarView is " + actionBarView);

        // With no view found, the callback is not stored either.
        if (actionBarView != null) {
            clickListener.setCallback(callback);

            // A null callback detaches the listener so action bar clicks stop being consumed.
            if (callback == null) {
                actionBarView.setOnClickListener(null);
            } else {
                actionBarView.setOnClickListener(clickListener);
            }
        }
    }
    
    /**
     * Scrolls the list smoothly back to the top.
     * @param startScrollPosition if the list is scrolled past this position, it jumps here first.
     */
    public void scrollListToTop(ListView listView, int startScrollPosition) {
        // Example: with the first visible row at 120 and startScrollPosition 20, the list jumps to
        // 20 and then smooth-scrolls only 20 rows instead of 120.
        if (listView.getFirstVisiblePosition() > startScrollPosition) {
            listView.setSelection(startScrollPosition);
        }
        listView.smoothScrollToPosition(0);
    }
    
    public static interface DoubleClickCallback {
        public void onDoubleClick();
    }

    private static class DoubleClickListener implements View.OnClickListener {
        private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        private long lastClickTime = -1;
        private DoubleClickCallback callback;

        public void setCallback(DoubleClickCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // -1 means no first click is pending.
            if (lastClickTime == -1)
                lastClickTime = System.currentTimeMillis();
            else {
                long currentClickTime = System.currentTimeMillis();
                long time = currentClickTime - lastClickTime;

                // A too-close click leaves lastClickTime unchanged, so the window stays measured
                // from the first click. With a 300 ms timeout, clicks at 0, 20 and 250 ms fire
                // once at 250.
                if (time < 40) {
                    // clicks closer than 40 ms are ignored
                } else if (time <= doubleTapTimeout) {
                    lastClickTime = -1;
                    if (callback != null)
                        callback.onDoubleClick();
                } else {
                    // A click after the timeout becomes the new first click of a pair.
                    lastClickTime = currentClickTime;
                }
            }
        }

    }
}
