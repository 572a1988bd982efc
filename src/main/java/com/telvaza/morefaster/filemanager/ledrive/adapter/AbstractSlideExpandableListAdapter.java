/*
 * Decorates another ListAdapter: every data, id, view-type and observer call goes straight to the
 * wrapped one, and only getView adds behavior. Each bound row has its content view shown or hidden
 * by comparing its position with openPosition, and its toggle view gets a click listener that
 * opens or shuts that content. openPosition and openContent are shared by all rows, so opening a
 * row first shuts the one already open, keeping at most one open. Subclasses only say which views
 * in a row are the toggle and the content.
 */
package com.telvaza.morefaster.filemanager.ledrive.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps a list adapter so that each row's toggle view slides the row's content view open or
 * shut (with SlideAnimation); one row is open at a time.
 */
public abstract class AbstractSlideExpandableListAdapter extends BaseAdapter implements WrapperListAdapter {

    /**
     * Told when a row's content view opens or shuts.
     */
    public interface OnItemExpandCollapseListener {
        void onExpand(View v, int position);

        void onCollapse(View v, int position);
    }

    /**
     * In milliseconds, as Animation.setDuration takes them.
     */
    private static final int ANIMATION_DURATION = 330;

    protected final ListAdapter wrapped;
    private OnItemExpandCollapseListener expandCollapseListener;
    /**
     * The open row, -1 for none.
     */
    private int openPosition = -1;
    /**
     * The content view of the open row, kept so it can be shut when another row's toggle is
     * tapped.
     */
    private View openContent;

    public AbstractSlideExpandableListAdapter(ListAdapter wrapped) {
        this.wrapped = wrapped;
    }

    public void setItemExpandCollapseListener(OnItemExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    /**
     * The view in a row that opens and shuts it.
     */
    public abstract View findToggleView(View root);

    /**
     * The view in a row that opens and shuts.
     */
    public abstract View findContentView(View root);

    @Override
    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public int getCount() {
        return wrapped.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrapped.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return wrapped.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go to the wrapped adapter, so its data changes reach the list without passing
        // through this one.
        wrapped.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrapped.unregisterDataSetObserver(observer);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is passed on so the wrapped adapter can reuse old rows.
        View row = wrapped.getView(position, convertView, parent);
        final View toggle = findToggleView(row);
        final View content = findContentView(row);
        // Rows lacking either view are returned as they are, with no toggle behavior.
        if (toggle == null || content == null) {
            return row;
        }
        // Measures the content at most as wide as the list and as tall as it likes, so it has a
        // measured size before any slide starts.
        content.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Reused row views keep their last visibility, so each bind sets it again from
        // openPosition.
        if (position == openPosition) {
            openContent = content;
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If row 2 is open and row 5's toggle is tapped, row 2 shuts, row 5 opens and
                // openPosition becomes 5; tapping row 5 again shuts it and sets -1.
                if (openPosition == position) {
                    shut(content, position);
                    openPosition = -1;
                    openContent = null;
                } else {
                    if (openContent != null && openPosition != -1) {
                        shut(openContent, openPosition);
                    }
                    open(content, position);
                    openPosition = position;
                    openContent = content;
                }
            }
        });
        return row;
    }

    private void open(View content, int position) {
        // SlideAnimation.COLLAPSE slides the view from hidden to shown.
        animate(content, SlideAnimation.COLLAPSE);
        // The listener hears of the change as the slide starts, not when it ends.
        if (expandCollapseListener != null) {
            expandCollapseListener.onExpand(content, position);
        }
    }

    private void shut(View content, int position) {
        // SlideAnimation.EXPAND slides the view away and leaves it GONE.
        animate(content, SlideAnimation.EXPAND);
        if (expandCollapseListener != null) {
            expandCollapseListener.onCollapse(content, position);
        }
    }

    private void animate(View content, int direction) {
        // Each slide runs a new animation on the content view.
        Animation animation = new SlideAnimation(content, direction);
        animation.setDuration(ANIMATION_DURATION);
        content.startAnimation(animation);
    }
}
