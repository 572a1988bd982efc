/*
 * Exercises the floating action menu without inflation. One test adds a button and checks that it
 * is invisible while the menu is closed, visible with a message view while it is expanded, and
 * invisible again after collapsing. The other tests build the menu from attribute sets. They check
 * the icon width taken from an icon size, and that the opened icon starts fully transparent.
 */
package com.letv.leui.support.widget.floatactionbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.pritelor.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeFloatingActionMenuTest {
    @Test
    public void expandShowsTheButtonsAndCollapseHidesThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeFloatingActionMenu menu = new LeFloatingActionMenu(activity);
        // as after inflation: the menu button goes last and the child count is taken
        menu.onFinishInflate();
        LeFloatingActionButton share = new LeFloatingActionButton(activity);
        share.setMessageText("Share");
        menu.addButton(share);
        activity.setContentView(menu);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, share.getVisibility());

        // Both expand(false) and collapse(false) are followed by a second of looper time, so any
        // posted or timed change is done before isOpened and visibility are read.
        menu.expand(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(menu.isOpened());
        assertEquals(View.VISIBLE, share.getVisibility());
        // The text set by setMessageText is expected to be held by a LeFloatingActionMessage view
        // once the menu is open.
        assertTrue(share.getMessageView() instanceof LeFloatingActionMessage);

        menu.collapse(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(menu.isOpened());
        assertEquals(View.INVISIBLE, share.getVisibility());
    }

    @Test
    public void iconSizeAttributeSizesTheMenuIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(ResourceIds.AttrIds.leFabSizeStyle, "1")
                .addAttribute(ResourceIds.AttrIds.leFabIconSize, "30px")
                .build();
        LeFloatingActionMenu menu = new LeFloatingActionMenu(activity, attrs);
        assertEquals(30, menu.getMenuIconView().getLayoutParams().width);
    }

    @Test
    public void openedIconIsHiddenWhileTheMenuIsClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(ResourceIds.AttrIds.leFabOpendIcon, "#ffff0000")
                .build();
        LeFloatingActionMenu menu = new LeFloatingActionMenu(activity, attrs);
        // children: the menu button, its icon and the opened icon
        assertEquals(0f, menu.getChildAt(2).getAlpha(), 0f);
    }
}
