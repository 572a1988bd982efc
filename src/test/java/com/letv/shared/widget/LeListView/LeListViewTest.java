/*
 * Checks that a LeListView row opens when dragged to the left. The swipe setup comes only from
 * XML-style attributes: front and back view ids and a left offset. A synthetic touch sequence
 * moves the front view aside, and the settle animation is then run to completion. The Rows adapter
 * builds rows whose ids match those attributes.
 */
package com.letv.shared.widget.LeListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.shared.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeListViewTest {
    @Test
    public void dragToTheLeftOpensTheRowAndRevealsItsBackView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The front and back ids name the ids that Rows assigns, and the left offset is 200 px.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leSwipeFrontView, "@android:id/text1")
                .addAttribute(R.attr.leSwipeBackView, "@android:id/text2")
                .addAttribute(R.attr.leSwipeOffsetLeft, "200px")
                .addAttribute(R.attr.leSwipeActionLeft, "0")
                .build();
        LeListView list = new LeListView(activity, attrs);
        list.setAdapter(new Rows(activity));
        // the open offset counts from the screen width, so the list spans the screen
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        activity.setContentView(list, new ViewGroup.LayoutParams(width, 800));
        // Measuring and laying out explicitly makes the rows exist before any touch events arrive.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 800);

        long down = SystemClock.uptimeMillis();
        // A touch at y=50 falls inside the first row, because each row is 100 px tall.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 50, 0));
        // Ten moves of 25 px each, 20 ms apart, carry the finger from x=300 to x=50, a 250 px drag
        // to the left.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, 300 - i * 25, 50, 0));
        }
        View front = list.getChildAt(0).findViewById(android.R.id.text1);
        // While the drag is in progress, the front view is expected to have already followed the
        // finger to the left.
        assertTrue(front.getTranslationX() < 0);
        // The finger lifts at x=50, 220 ms after the down event.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, 50, 50, 0));
        // Idling for one second lets the list's settle animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // the front view rests aside by the back view's width
        assertEquals(-200f, front.getTranslationX(), 1f);
    }

    /**
     * Each row is a FrameLayout holding the back view underneath and the front view on top, both
     * 100 px tall, with ids matching the swipe attributes. getView ignores convertView and builds
     * a new row on every call. Because getView is overridden, the resource id 0 passed to the
     * superclass is never inflated.
     */
    private static class Rows extends ArrayAdapter<String> {
        Rows(Activity activity) {
            super(activity, 0, new String[]{"a", "b", "c"});
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout row = new FrameLayout(parent.getContext());
            FrameLayout back = new FrameLayout(parent.getContext());
            back.setId(android.R.id.text2);
            back.addView(new TextView(parent.getContext()));
            TextView front = new TextView(parent.getContext());
            front.setId(android.R.id.text1);
            row.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            row.addView(front, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return row;
        }
    }
}
