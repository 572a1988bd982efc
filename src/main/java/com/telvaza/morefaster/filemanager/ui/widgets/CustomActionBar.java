/*
 * Builds an action bar body from the custom_action_bar layout, which holds a clickable button
 * area, a title and an arrow icon. rotateArrow flips the arrow by half a turn. The visible flag
 * decides whether the icon stays on screen once a rotation ends. The animating flag, set while a
 * rotation runs, lets setIconVisible leave the hiding to the rotation's end handler. setTitle and
 * setCustomListener do nothing if their views were not found.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;

public class CustomActionBar extends FrameLayout {
    private View buttonLayout;
    private ImageView arrowIcon;
    private TextView titleView;
    private Context mContext;
    private boolean visible;
    private boolean animating = false;

    public CustomActionBar(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // The view is inflated with no parent, so its wrap-width, full-height params are set by
        // hand before addView attaches it.
        View custom_view = inflate(getContext(), R.layout.custom_action_bar, null);
        custom_view.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        buttonLayout = custom_view.findViewById(R.id.custom_btn_layout);
        arrowIcon = (ImageView) custom_view.findViewById(R.id.custom_arrow_icon);
        titleView = (TextView) custom_view.findViewById(R.id.custom_title);
        addView(custom_view);
    }

    public void setTitle(String string) {
        if (titleView != null) {
            titleView.setText(string);
        }

    }

    /**
     * back true turns the arrow from 180 to 0 degrees, and false turns it from 0 to 180, each
     * about its own center over 200 ms. For example, rotateArrow(false) followed by
     * rotateArrow(true) leaves the arrow at its start angle.
     */
    public void rotateArrow(boolean back) {

        RotateAnimation animation = null;
        if (back) {
            animation = new RotateAnimation(180f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(200);
        animation.setFillAfter(true);      //设置为true，动画转化结束后被应用
        // This stays true until onAnimationEnd runs, and while it is true setIconVisible(false)
        // leaves the icon on screen.
        animating = true;
        arrowIcon.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                // visible is read at the moment the rotation ends, so a setIconVisible(false) made
                // mid-rotation takes effect here.
                if (!visible) {
                    arrowIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Only the flag changes here; the icon's visibility is applied later by setIconVisible or at
     * the end of a rotation.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setIconVisible(boolean visible) {
        this.visible = visible;
        // When the field is unset, the icon is looked up in this view's own tree instead.
        if (arrowIcon == null) {
            arrowIcon = (ImageView) this.findViewById(R.id.custom_arrow_icon);
        }
        if (visible) {
            arrowIcon.setVisibility(View.VISIBLE);
        } else {
            // a running rotation hides the icon itself once it ends
            if (!animating) {
                arrowIcon.clearAnimation();
                arrowIcon.setVisibility(View.GONE);
            }
        }
    }

    public void setCustomListener(OnClickListener listener) {
        if (buttonLayout != null) {
            buttonLayout.setOnClickListener(listener);
        }
    }


}
