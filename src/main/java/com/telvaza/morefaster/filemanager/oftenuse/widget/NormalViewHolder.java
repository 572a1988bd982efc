/*
 * One directory tile in the grid, with an icon, a name and a corner delete badge. The adapter
 * supplies an anonymous subclass whose onBindItem forwards data to the adapter's own binding
 * method, then calls bindClickListeners with the adapter position. Delete mode is shown only by
 * fading the badge in or out; the removal itself happens in the adapter's click listener, which
 * receives the position captured here.
 */
package com.telvaza.morefaster.filemanager.oftenuse.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.oftenuse.storage.OffenUseAnimations;

public abstract class NormalViewHolder<T> extends OftenUseViewHolder {
    public View itemRootView;
    public ImageView deleteIcon;
    public ImageView dirIcon;
    public TextView nameView;
    /**
     * Obtained from OffenUseAnimations with this holder's context and reused for every toggle of
     * its delete badge.
     */
    public Animation showAnimation;
    public Animation hideAnimation;
    private Context mContext;

    private static final String TAG = "ViewHolderNormal";

    public NormalViewHolder(View holderView, Context context) {
        super(holderView);
        itemRootView = holderView.findViewById(R.id.itemRootView);
        deleteIcon = (ImageView)holderView.findViewById(R.id.right_top_delete_icon);
        dirIcon = (ImageView)holderView.findViewById(R.id.dirIcon);
        nameView = (TextView)holderView.findViewById(R.id.dir_show_name);
        mContext = context;
        showAnimation = OffenUseAnimations.getShowAnimation(mContext);
        hideAnimation = OffenUseAnimations.getHideAnimation(mContext);
    }

    /**
     * Fills the icon and name for one data item; the adapter calls it just before rebinding click
     * listeners for the same position.
     */
    public abstract void onBindItem(T data);

    /**
     * Animates only on a real change in visibility, so the enter or exit call made on every bind
     * leaves an already correct badge untouched.
     */
    protected void setDeleteIconVisible(boolean isShow) {
        if (deleteIcon == null) {
            return;
        }

        if (isShow) {
            if (deleteIcon.getVisibility() != View.VISIBLE) {
                deleteIcon.setVisibility(View.VISIBLE);
                deleteIcon.setAnimation(showAnimation);
                showAnimation.start();
            }
        } else {
            if (deleteIcon.getVisibility() != View.GONE) {
                deleteIcon.setVisibility(View.GONE);
                deleteIcon.setAnimation(hideAnimation);
                hideAnimation.start();
            }
        }
    }

    /**
     * The position is captured in both listeners at bind time, so when rows shift the adapter must
     * rebind them or clicks would report stale positions.
     */
    @Override
    protected void bindClickListeners(final int position,
                                      final OnItemClickListener clickListener,
                                      final OnItemLongClickListener longClickListener) {
        itemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                } else {
                    Log.w(TAG, "onClick: you are not set item click listener");
                }
            }
        });

        itemRootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onLongClick();
                } else {
                    Log.w(TAG, "onLongClick: you are not set item long click listener");
                }

                // true consumes this event when a long click listener handled it,
                // so the click listener does not also fire on release
                return longClickListener != null;
            }
        });
    }

    @Override
    public void onEnterDeleteMode() {
        setDeleteIconVisible(true);
    }

    @Override
    public void onExitDeleteMode() {
        setDeleteIconVisible(false);
    }
}
