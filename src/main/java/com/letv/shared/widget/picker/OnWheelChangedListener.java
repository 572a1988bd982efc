package com.letv.shared.widget.picker;

/**
 * Told of every change of a wheel's current item, and of the end of each scroll.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);

    /**
     * delta is the item the scroll started on minus the item it ended on, counted without
     * wrapping, so scrolling on by two items gives -2.
     */
    default void onScrollingFinished(WheelView wheel, int delta) {
    }
}
