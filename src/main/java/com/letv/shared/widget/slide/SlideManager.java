package com.letv.shared.widget.slide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes an activity closable by sliding its content to the right. attach moves the window's
 * content into a SlideController, so it must run after setContentView.
 */
public class SlideManager {

    public static SlideController attach(Activity activity, SlideConfig config) {
        SlideController controller = new SlideController(activity, config);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup slideLayout = controller.getSlideLayout();
        View content = decor.getChildAt(0);
        if (content != null) {
            decor.removeView(content);
            slideLayout.addView(content);
        }
        decor.addView(slideLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return controller;
    }
}
