/*
 * Checks the pull-to-search gesture. The header starts hidden by a negative top padding. A
 * downward drag reveals it in proportion to the drag and reports a ready state once the trigger
 * point is passed. Releasing then starts the search, calls the listener and leaves the header
 * fully shown.
 */
package com.letv.shared.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LePullToSearchListViewTest {
    @Test
    public void pullingTheHeaderFarEnoughTriggersTheSearch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LePullToSearchListView list = new LePullToSearchListView(activity);
        FrameLayout header = new FrameLayout(activity);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        list.setHeaderView(header);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c"}));
        // state[0] holds the latest pull-ready flag and state[1] records whether the search was
        // triggered.
        final boolean[] state = new boolean[2];
        list.setListener(new LePullToSearchListView.LePullToSearchListener() {
            @Override
            public void onSearchTriggered() {
                state[1] = true;
            }

            @Override
            public void onSearchReset() {
            }

            @Override
            public void onPullStateChanged(boolean ready) {
                state[0] = ready;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(320, 480));
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        // Before any touch, the header is hidden by a top padding equal to minus its 120 px
        // height.
        assertEquals(-120, header.getPaddingTop());

        long down = SystemClock.uptimeMillis();
        // The finger goes down at y=10, so the moves to y=310 below give the 300 px drag.
        list.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // 300 px of drag at ratio 3 shows 100 of the header's 120 px, past the 0.75 trigger
        list.onTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100, 310, 0));
        // A layout pass runs between the two moves to the same point. By the second move, the pull
        // is expected to be reported as ready.
        list.layout(0, 0, 320, 480);
        list.onTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 100, 310, 0));
        assertTrue(state[0]);
        // Being ready is not enough on its own: the search must not start until the finger is
        // released.
        assertFalse(list.isSearching());
        list.onTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, 100, 310, 0));
        // Idling lets the release animation finish, after which searching is on and the header
        // padding is back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(list.isSearching());
        assertTrue(state[1]);
        assertEquals(0, header.getPaddingTop());
    }
}
