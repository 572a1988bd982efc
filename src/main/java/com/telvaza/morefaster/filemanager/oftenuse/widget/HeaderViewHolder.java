/*
 * Header row holding a completed control that is shown only while the adapter is in delete mode.
 * Entering and leaving delete mode toggle that control with show and hide animations. The adapter
 * wires its click to leave delete mode.
 */
package com.telvaza.morefaster.filemanager.oftenuse.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.oftenuse.storage.OffenUseAnimations;

public class HeaderViewHolder extends OftenUseViewHolder {
    private Context mContext;
    private static final String TAG = "ViewHolderHeader";
    private TextView completedView;
    public Animation showAnimation;
    public Animation hideAnimation;

    public HeaderViewHolder(View holderView, Context context) {
        super(holderView);

        mContext = context;
        completedView = (TextView)holderView.findViewById(R.id.completed);
        showAnimation = OffenUseAnimations.getShowAnimation(mContext);
        hideAnimation = OffenUseAnimations.getHideAnimation(mContext);

    }

    /**
     * Changes visibility only when it differs from the requested state, so rebinding a header that
     * is already correct does not restart its animation.
     */
    protected void setCompletedVisible(boolean isShow) {
        if (completedView == null) {
            return;
        }

        if (isShow) {
            if (completedView.getVisibility() != View.VISIBLE) {
                completedView.setVisibility(View.VISIBLE);
                completedView.setAnimation(showAnimation);
                showAnimation.start();
            }
        } else {
            if (completedView.getVisibility() != View.GONE) {
                completedView.setVisibility(View.GONE);
                completedView.setAnimation(hideAnimation);
                hideAnimation.start();
            }
        }
    }

    /**
     * Returns this so the adapter can create and wire the holder in one expression; a null
     * listener clears the view's click handler.
     */
    public HeaderViewHolder setClickListener(OnItemViewClickListener listener) {
        if (completedView != null) {
            completedView.setOnClickListener(listener);
        }

        return this;
    }

    @Override
    public void onExitDeleteMode() {
        setCompletedVisible(false);
    }

    @Override
    public void onEnterDeleteMode() {
        setCompletedVisible(true);
    }
}
