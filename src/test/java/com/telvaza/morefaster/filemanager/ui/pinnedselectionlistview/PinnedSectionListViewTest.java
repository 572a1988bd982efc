/*
 * Renders PinnedSectionListView into a bitmap and checks that, once the list is scrolled into a
 * section, that section's header is drawn pinned at the top. The adapter supplies twenty rows of
 * 40 pixels in two view types. Type 0, rows 0 and 10, is pinned and red. The test lays the list
 * out in a 200 by 200 box, jumps to row 3, draws, and samples two pixels.
 */
package com.telvaza.morefaster.filemanager.ui.pinnedselectionlistview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PinnedSectionListViewTest {

    /** Rows 0 and 10 head a section (red); the others are white. */
    private static class SectionAdapter extends BaseAdapter implements PinnedSectionListView.PinnedItemSource {
        @Override
        public int getCount() {
            // Twenty rows of 40 pixels make 800 pixels, more than the 200 pixel list, so the list
            // can scroll.
            return 20;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Colours rows by position with the same modulo rule as getItemViewType, so headers
            // are red and every other row is white.
            return row(parent, position % 10 == 0 ? Color.RED : Color.WHITE);
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Only type 0, the header type, is pinned.
            return viewType == 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns only types 0 and 1, which matches the count of two below.
            return position % 10 == 0 ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getPinnedHeaderView(int position, View convertView, ViewGroup parent) {
            // The pinned copy is always red, whichever position it heads.
            return row(parent, Color.RED);
        }

        @Override
        public GestureDetector getGestureDetector() {
            return null;
        }

        /**
         * Every row is a plain coloured view 40 pixels high, so y from 0 to 39 is the first
         * visible slot and 40 to 79 the second.
         */
        private View row(ViewGroup parent, int color) {
            View view = new View(parent.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            view.setBackgroundColor(color);
            return view;
        }
    }

    @Test
    public void scrolledListKeepsItsSectionHeaderOnTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PinnedSectionListView list = new PinnedSectionListView(activity);
        list.setAdapter(new SectionAdapter());
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 200);

        // Asks for row 3 at the top; the second measure and layout pass applies the new position
        // before it is checked.
        list.setSelectionFromTop(3, 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 200);
        assertEquals(3, list.getFirstVisiblePosition());

        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        // Row 3 lies at the top, but the header of its section (row 0) is drawn over it.
        assertEquals(Color.RED, bitmap.getPixel(100, 20));
        // y 60 is in the second slot, row 4, below the 40 pixel header.
        assertEquals(Color.WHITE, bitmap.getPixel(100, 60));
    }
}
