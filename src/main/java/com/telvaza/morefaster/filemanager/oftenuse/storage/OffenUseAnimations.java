/*
 * Loads the show and hide animations for the often-used panel once and caches them in static
 * fields, so every caller shares the same two Animation instances. A null context falls back to
 * the application context. The context passed on the first call is the one used for loading, and
 * later contexts are ignored.
 */
package com.telvaza.morefaster.filemanager.oftenuse.storage;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;

public class OffenUseAnimations {
    private static Animation showAnimation;
    private static Animation hideAnimation;

    public static Animation getShowAnimation(Context context) {
        if (showAnimation == null) {
            if(context == null) {
                context = FileManagerApplication.getInstance().getApplicationContext();
            }
            showAnimation = AnimationUtils.loadAnimation(context, R.anim.offen_use_show);
        }
        return showAnimation;
    }

    public static Animation getHideAnimation(Context context) {
        if (hideAnimation == null) {
            if(context == null) {
                context = FileManagerApplication.getInstance().getApplicationContext();
            }
            hideAnimation = AnimationUtils.loadAnimation(context, R.anim.offen_use_hide);
        }
        return hideAnimation;
    }
}
