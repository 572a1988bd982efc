/*
 * Footer row under the often-used grid that shows a no-directory tip, animating it in or out as
 * the list becomes empty or filled. Each holder loads its own show and hide animations once and
 * fixes both at 600 ms. The adapter calls showEmptyTips from its footer binding, and delete mode
 * has no visible effect here.
 */
package com.telvaza.morefaster.filemanager.oftenuse.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;

public class FooterViewHolder extends OftenUseViewHolder {
    private TextView tipsView;
    private View footerRoot;
    public Animation showAnimation;
    public Animation hideAnimation;

    public FooterViewHolder(View view) {
        super(view);
        tipsView = (TextView)view.findViewById(R.id.tv_no_dir_tips);
        footerRoot = view.findViewById(R.id.footer_root);
        // Loads the animations with the application context rather than the inflating view's
        // context.
        Context context = FileManagerApplication.getInstance().getApplicationContext();
        showAnimation =  AnimationUtils.loadAnimation(context, R.anim.offen_use_show);
        showAnimation.setDuration(600);
        hideAnimation =  AnimationUtils.loadAnimation(context, R.anim.offen_use_hide);
        hideAnimation.setDuration(600);
    }

    @Override
    protected void showEmptyTips(boolean isShow) {
        // animation
        if (tipsView == null) {
            return;
        }

        // The footer root is shown or hidden on every call, but the tip animates only when its
        // visibility actually changes, so repeated binds do not replay the animation.
        if (isShow) {
                footerRoot.setVisibility(View.VISIBLE);
                    if (tipsView.getVisibility() != View.VISIBLE) {
                        tipsView.setVisibility(View.VISIBLE);
                        tipsView.setAnimation(showAnimation);
                        showAnimation.start();
                    }
                } else {
                    footerRoot.setVisibility(View.GONE);
                    if (tipsView.getVisibility() != View.GONE) {
                        tipsView.setVisibility(View.GONE);
                        tipsView.setAnimation(hideAnimation);
                        hideAnimation.start();
                    }
                }
        }

    @Override
    public void onEnterDeleteMode() {
        // nothing
    }

    @Override
    public void onExitDeleteMode() {
        // nothing
    }
}
