/*
 * Finds the framework's action-bar overlay layout in an activity's window by its resource id name
 * and paints a drawable on it. The action bar itself is either made transparent or given its own
 * drawable. applyBackgroundWithMargin also sets the top margin of the first child of the framework
 * content view, so content starts below an overlaid action bar. That height can be built by adding
 * getStatusBarHeight and getActionBarHeight. Each setter returns false when the overlay view or
 * the action bar cannot be found.
 */
package com.telvaza.morefaster.filemanager.util;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class ActionBarUtils {

    /**
     * Returns true only when the overlay, its content view and the action bar all exist. A
     * positive height with an empty content view returns false before any background changes. A
     * height of zero or less skips the margin and still applies both backgrounds.
     */
    public static boolean applyBackgroundWithMargin(Activity activity,
                                                    int actionBarWithStatusHeight,
                                                    Drawable backgroundDrawable) {
        if (activity instanceof Activity) {
            final int action_bar_overlay_layout_id = getSystemResourceId(activity,
                    "action_bar_overlay_layout");
            final int content_id = getSystemResourceId(activity,
                    "content");
            View overlay = activity.getWindow().getDecorView().findViewById(action_bar_overlay_layout_id);
            // The content view is searched inside the overlay, so a missing overlay leaves it null
            // instead of searching the whole decor view.
            ViewGroup content = overlay != null ? (ViewGroup) overlay.findViewById(content_id) : null;
            ActionBar actionBar = activity.getActionBar();
            if (overlay != null && content != null && actionBar != null) {
                // Push the first content child below the overlaid action bar
                if (content.getChildCount() > 0 && actionBarWithStatusHeight > 0) {
                    View v = content.getChildAt(0);
                    // The child's layout params must be margin params, or the cast throws
                    // ClassCastException. The margin is written into the existing params object,
                    // and no requestLayout call follows here.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    lp.topMargin = actionBarWithStatusHeight;
                } else if (actionBarWithStatusHeight > 0){
                    return false;
                }

                overlay.setBackground(backgroundDrawable);
                // Color 0 is fully transparent, so the overlay background shows through the action
                // bar.
                actionBar.setBackgroundDrawable(new ColorDrawable(0));

                return true;
            }
        }

        return false;
    }

    /**
     * Uses the same overlay lookup without the content view or margin, and succeeds whenever the
     * overlay and action bar both exist.
     */
    public static boolean setOverlayBackground(Activity activity, Drawable backgroundDrawble){
        if(activity instanceof Activity){
            final int action_bar_overlay_layout_id = getSystemResourceId(activity,
                    "action_bar_overlay_layout");
            View overlay = activity.getWindow().getDecorView().findViewById(action_bar_overlay_layout_id);
            ActionBar actionBar = activity.getActionBar();
            if( overlay != null && actionBar != null){
                overlay.setBackground(backgroundDrawble);
                actionBar.setBackgroundDrawable(new ColorDrawable(0));
                return true;
            }
        }

        return false;
    }

    /**
     * Gives the action bar its own drawable instead of a transparent one.
     */
    public static boolean setOverlayBackgroundPair(Activity activity,
                                                   Drawable backgroundDrawable,
                                                   Drawable actionBarBackgroundDrawable){
        if(activity instanceof Activity){
            final int action_bar_overlay_layout_id = getSystemResourceId(activity,
                    "action_bar_overlay_layout");
            View overlay = activity.getWindow().getDecorView().findViewById(action_bar_overlay_layout_id);
            ActionBar actionBar = activity.getActionBar();
            if(overlay != null && actionBar !=null){
                overlay.setBackground(backgroundDrawable);
                actionBar.setBackgroundDrawable(actionBarBackgroundDrawable);
                return true;
            }
        }

        return false;
    }

    /**
     * Looks up a framework view id by its name.
     */
    private static int getSystemResourceId(Context context, String name){
        // getIdentifier returns 0 when the name is not in the android package, and the callers
        // then treat the lookup as a null overlay.
        return context.getResources().getIdentifier(name, "id","android");
    }

    /**
     * Get status bar height.
     */
    public static float getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        // A missing dimen resource gives 0 instead of an exception.
        if (resourceId != 0) {
            return resources.getDimension(resourceId);
        }

        return 0;
    }

    /**
     * Get action bar height.
     */
    public static float getActionBarHeight(Context context){
        // Resolves the theme's actionBarSize attribute, falling back to 0 when it is unset.
        // recycle must come after the read, since the TypedArray cannot be used once returned.
        TypedArray styledAttributes = context.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        float height = styledAttributes.getDimensionPixelSize(0, 0);
        styledAttributes.recycle();
        return height;
    }

}
