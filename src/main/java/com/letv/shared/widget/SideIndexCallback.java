/*
 * Contract queried by a side index bar for selection, touch and scroll state, per-section flags,
 * and section-position mapping.
 */
package com.letv.shared.widget;

public interface SideIndexCallback {

    public int getSelectedIndex();

    boolean isTouching();

    boolean isScrolling();

    boolean isIndexEnabled(final int sectionIndex);

    boolean isIndexVisible(final int sectionIndex);

    int getIndexForPosition(final int position);

    int getPositionForIndex(final int index);

}
