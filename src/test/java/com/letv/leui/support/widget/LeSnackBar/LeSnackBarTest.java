/*
 * Drives snack bars inside a real activity under Robolectric, running the main looper by hand so
 * that show, click and dismiss steps complete. One test taps the action, then checks that its
 * listener ran once and that the bar has left its parent. The other builds an anchored bar without
 * showing it, then shows a plain bar, and checks that the anchor view was not moved.
 */
package com.letv.leui.support.widget.LeSnackBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeSnackBarTest {
    @Test
    public void actionClickRunsTheListenerAndTakesTheBarAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        // A one-slot array lets the anonymous listener count clicks, because it can capture only
        // effectively final locals.
        final int[] clicks = new int[1];
        LeSnackBar bar = LeSnackBar.make(content, "File deleted", LeSnackBar.LENGTH_LONG)
                .setAction("Undo", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicks[0]++;
                    }
                });
        bar.show();
        // The bar's parent is checked only after the main looper has run its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        // shown in the outermost view group of the window
        assertSame(content.getRootView(), bar.getView().getParent());

        ((LeSnackBar.SnackbarLayout) bar.getView()).getActionView().performClick();
        // One second of looper time lets the dismissal finish before the count and the parent are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, clicks[0]);
        assertNull(bar.getView().getParent());
    }

    @Test
    public void aPlainBarLeavesTheAnchorOfAnEarlierBarInPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        View fab = new View(activity);
        content.addView(fab);
        activity.setContentView(content);
        LeSnackBar.makeWithAnchor(content, fab, "Copied", LeSnackBar.LENGTH_SHORT);

        LeSnackBar.make(content, "File deleted", LeSnackBar.LENGTH_LONG).show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, fab.getTranslationY(), 0f);
    }
}
