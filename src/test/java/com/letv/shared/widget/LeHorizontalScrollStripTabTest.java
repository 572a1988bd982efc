/*
 * Checks that LeHorizontalScrollStripTab builds one tab per title and that clicking a tab both
 * reports its index to the click listener and marks that tab as selected.
 */
package com.letv.shared.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeHorizontalScrollStripTabTest {
    @Test
    public void clickingATabSelectsItAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeHorizontalScrollStripTab strip = new LeHorizontalScrollStripTab(activity);
        strip.addTabs(new String[]{"Images", "Music", "Video"});
        final int[] clicked = {-1};
        strip.setOnTabClickListener(new LeScrollStripTabWidget.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                clicked[0] = index;
            }
        });
        activity.setContentView(strip);
        // Idling the main looper runs any work posted while the strip was attached, before the
        // tabs are queried.
        shadowOf(Looper.getMainLooper()).idle();

        LeScrollStripTabWidget tabs = strip.getStripTabWidget();
        assertEquals(3, tabs.getTabCount());
        // Index 2 is the "Video" tab, the last of the three titles.
        tabs.getChildTabViewAt(2).performClick();
        assertEquals(2, clicked[0]);
        assertEquals(true, tabs.getChildTabViewAt(2).isSelected());
    }
}
