/*
 * ViewFlipper for a title area, where the child with id tb_breadcrumb is the top level and other
 * children are deeper levels. showNextLevel flips forward with a leftward slide. showPreviousLevel
 * notifies the HistoryListener and flips back with a rightward slide.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.HistoryListener;

public class NavigationCustomTitleView extends ViewFlipper
        {
    public NavigationCustomTitleView(Context context) {
        super(context);
    }

    public NavigationCustomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private HistoryListener historyListener;

    public void setOnHistoryListener(HistoryListener listener) {
        historyListener = listener;
    }

    /**
     * Handles the back action by returning to the previous level
     * when the breadcrumb is not shown.
     */
    public void handleBack() {
        // The guard blocks a back action on the breadcrumb; showPreviousLevel itself has no such
        // check.
        if (getCurrentView().getId() != R.id.tb_breadcrumb) {
            this.showPreviousLevel();
        }
    }

    public void showNextLevel() {
        // Animations are set before each flip because ViewFlipper uses whichever in and out pair
        // is current when the switch happens.
        setInAnimation(getContext(), R.anim.translate_to_left_in);
        setOutAnimation(getContext(), R.anim.translate_to_left_out);
        showNext();
    }

    public void showPreviousLevel() {
        // onHistoryEmpty fires on every step back, before the flip.
        if (historyListener != null) {
            historyListener.onHistoryEmpty();
        }
        setInAnimation(getContext(), R.anim.translate_to_right_in);
        setOutAnimation(getContext(), R.anim.translate_to_right_out);
        showPrevious();
    }

    public boolean isAtSubLevel() {
        return getCurrentView().getId() != R.id.tb_breadcrumb;
    }
}
