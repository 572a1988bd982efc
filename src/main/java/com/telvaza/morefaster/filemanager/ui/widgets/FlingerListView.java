/*
 * Adds sideways flings on rows to a list. While a listener is set, touch events go through a
 * gesture detector. A mostly horizontal fling is mapped to the row under its starting point, and
 * the listener is asked whether that row may go. If so, the row slides off by the list's width and
 * the listener is told, with a callback that slides it back. When the adapter reports a change,
 * every visible row is put back at zero offset.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows can be flung sideways. A flung row slides out and its listener acts on the
 * item; the listener cancels through the callback to bring the row back.
 */
public class FlingerListView extends ListView {

    /**
     * Given to the listener with a fling; cancel returns the row to its place.
     */
    public interface CancelCallback {
        void cancel();
    }

    public interface OnItemFlingerListener {
        /**
         * Returning false leaves the gesture to the normal list handling.
         */
        boolean canFling(AdapterView<?> listView, View view, int index, long itemId);

        /**
         * Called after the row has started sliding out.
         */
        void onFling(CancelCallback callback, AdapterView<?> listView, View view, int index, long itemId);
    }

    private OnItemFlingerListener flingerListener;
    private final GestureDetector gestureDetector;

    public FlingerListView(Context context) {
        this(context, null);
    }

    public FlingerListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public FlingerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // A fling counts only when its horizontal speed is more than twice its vertical
                // speed: 1500 against 700 passes, 1500 against 800 does not.
                if (down == null || flingerListener == null
                        || Math.abs(velocityX) <= Math.abs(velocityY) * 2) {
                    return false;
                }
                return flingRow(down, velocityX > 0);
            }
        });
    }

    public void setOnItemFlingerListener(OnItemFlingerListener listener) {
        flingerListener = listener;
    }

    private boolean flingRow(MotionEvent down, boolean toRight) {
        // Uses the point where the gesture began, so the row touched first is the one flung, even
        // if the finger ends over another row.
        final int position = pointToPosition((int) down.getX(), (int) down.getY());
        if (position == INVALID_POSITION) {
            return false;
        }
        // Turns the adapter position into an index among the visible children.
        final View view = getChildAt(position - getFirstVisiblePosition());
        final long itemId = getItemIdAtPosition(position);
        if (view == null || !flingerListener.canFling(this, view, position, itemId)) {
            return false;
        }
        // Slides the row by the full list width, to the left or right by the fling's direction.
        view.animate().translationX(toRight ? getWidth() : -getWidth()).setDuration(200);
        flingerListener.onFling(new CancelCallback() {
            @Override
            public void cancel() {
                view.animate().translationX(0).setDuration(200);
            }
        }, this, view, position, itemId);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector is fed only while a listener is set, so without one the list behaves as a
        // plain list.
        if (flingerListener != null && gestureDetector.onTouchEvent(ev)) {
            // A copy of the event marked as a cancel tells the list to drop its press, click and
            // scroll state for the consumed gesture. The copy is recycled because it came from
            // obtain.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Rows are reused once the list changes: a row slid out for a fling that went through comes
     * back in place.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (getAdapter() != null) {
            // Detaching from the old adapter keeps its later changes from resetting this list.
            getAdapter().unregisterDataSetObserver(resetObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(resetObserver);
        }
    }

    private final DataSetObserver resetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            for (int i = 0; i < getChildCount(); i++) {
                // Cancelling first keeps an unfinished slide from moving the row again after it is
                // reset.
                getChildAt(i).animate().cancel();
                getChildAt(i).setTranslationX(0);
            }
        }
    };
}
