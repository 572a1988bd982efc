/*
 * Drives the sliding pager inside a real activity to check two things: fragments added as pages
 * stack on top, and prevPage slides back and removes the top page. A second test checks that a
 * drag that is mostly vertical leaves the top page where it is. Each test gives the pager an id
 * and a fragment manager, then adds two pages. It idles the main looper after each add so that
 * each fragment transaction has run and its view exists before the next step.
 */
package com.letv.shared.widget.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeSlidePagerTest {

    /**
     * Public and static with the default constructor, as the framework needs to create a fragment.
     * Each page's view is an empty FrameLayout.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(getActivity());
        }
    }

    @Test
    public void pagesAreAddedOnTopAndPrevPageGoesBackAndRemovesTheTopPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LeSlidePager pager = new LeSlidePager(activity, null);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        SlideController controller = SlideManager.attach(activity, new SlideConfig.Builder().setSlideEnabled(true).build());
        controller.setEnableSlideToOpen(false);
        pager.setFragmentManager(activity.getFragmentManager());
        // A short settle time lets the one-second idle after prevPage cover the whole slide back.
        pager.setMaxSettleDuration(100);
        // Positions are recorded in the order they are reported. The expected [1, 0] shows that
        // adding the first page reports nothing.
        final List<Integer> selected = new ArrayList<Integer>();
        pager.setOnPageChangeListener(new LeSlidePager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });

        Fragment folders = new PageFragment();
        Fragment images = new PageFragment();
        pager.addPage(folders, false);
        // Fragment transactions run on the main looper, so without this idle the first page's view
        // would not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        pager.addPage(images, false);
        shadowOf(Looper.getMainLooper()).idle();

        // The second page is on top at index 1, its view sits directly in the pager, and the page
        // below it is hidden.
        assertEquals(1, pager.getCurrentItem());
        assertSame(pager, images.getView().getParent());
        assertEquals(View.INVISIBLE, folders.getView().getVisibility());

        pager.prevPage();
        // This moves the looper clock well past the 100 ms settle limit, so the slide and the
        // removal that follows it have both run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(0, pager.getCurrentItem());
        // Going back removes the top page rather than only hiding it, so nothing is left at index
        // 1 and the fragment is no longer added.
        assertNull(pager.getFragmentAt(1));
        assertFalse(images.isAdded());
        assertEquals(View.VISIBLE, folders.getView().getVisibility());
        assertEquals("[1, 0]", selected.toString());
    }

    @Test
    public void aMostlyVerticalDragDoesNotSlideTheTopPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeSlidePager pager = new LeSlidePager(activity, null);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setFragmentManager(activity.getFragmentManager());
        Fragment folders = new PageFragment();
        Fragment images = new PageFragment();
        pager.addPage(folders, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.addPage(images, false);
        shadowOf(Looper.getMainLooper()).idle();

        // Down at (100, 100), then a move to (104, 300) 50 ms later: 4 px sideways against 200 px
        // down.
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 104, 300, 0));

        // The top page has not moved sideways, and the page below stays invisible, so no slide
        // began.
        assertEquals(0f, images.getView().getTranslationX(), 0f);
        assertEquals(View.INVISIBLE, folders.getView().getVisibility());
    }
}
