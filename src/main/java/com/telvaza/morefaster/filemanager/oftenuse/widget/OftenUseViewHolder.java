/*
 * Base for every holder in the often-used grid, declaring the delete-mode hooks the adapter calls
 * on each bind. It also gives no-op defaults for empty tips and click binding, which the footer
 * and item holders override.
 */
package com.telvaza.morefaster.filemanager.oftenuse.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class OftenUseViewHolder extends RecyclerView.ViewHolder {
    public OftenUseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onEnterDeleteMode();
    public abstract void onExitDeleteMode();

    /**
     * Marker type over the platform click listener, used for the header's completed control.
     */
    public interface OnItemViewClickListener extends View.OnClickListener {
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onLongClick();
    }

    protected void showEmptyTips(boolean isShow) {
        // nothing
    }

    protected void bindClickListeners(int position, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        // nothing
    }
}
