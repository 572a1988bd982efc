/*
 * Checks that LeBottomWidget tabs, set up by tag, report clicks and long clicks to a single
 * listener along with their position and tag. The listener's boolean answer decides whether a long
 * click counts as handled. Tags also serve as lookup keys: an unknown tag finds no tab.
 */
package com.letv.shared.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeBottomWidgetTest {

    @Test
    public void tabsReportClicksAndLongClicksWithTheirPositionAndTag() {
        LeBottomWidget widget = new LeBottomWidget(RuntimeEnvironment.getApplication(), null);
        final List<String> clicks = new ArrayList<String>();
        widget.setOnClickAndLongClickListener(new LeBottomWidget.OnClickAndLongClickListener() {
            @Override
            public void onClick(int position, String tag) {
                clicks.add("click " + position + " " + tag);
            }

            @Override
            public boolean onLongClick(int position, String tag) {
                clicks.add("long " + position + " " + tag);
                // Only the "more" tab's long click is reported as handled, so performLongClick is
                // expected to return true for "more" and false for "copy".
                return "more".equals(tag);
            }
        });
        // The tab count is set first, and then each position from 0 to 2 is filled in by setTab.
        widget.setTabs(LeBottomWidget.STYLE_ICON_AND_TITLE, 3);
        widget.setTab(0, "copy", android.R.drawable.ic_menu_add, -1, "Copy");
        widget.setTab(1, "share", android.R.drawable.ic_menu_share, -1, "Share");
        widget.setTab(2, "more", android.R.drawable.ic_menu_more, -1, "More");

        View more = widget.findTabByTag("more");
        assertTrue(more.performClick());
        assertTrue(more.performLongClick());
        assertFalse(widget.findTabByTag("copy").performLongClick());
        // A tag that no tab was given returns null rather than a view.
        assertNull(widget.findTabByTag("paste"));

        // The order and content show that the "more" tab reports position 2 for both click kinds,
        // and that the "copy" long click was still delivered even though it was not handled.
        assertEquals("[click 2 more, long 2 more, long 0 copy]", clicks.toString());
    }
}
