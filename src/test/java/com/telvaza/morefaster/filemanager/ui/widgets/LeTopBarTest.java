/*
 * Checks that a title given to LeTopBar, built in code from an activity with no attributes,
 * appears in the bar's navigation_title TextView.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeTopBarTest {

    @Test
    public void barShowsTheTitleItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeTopBar bar = new LeTopBar(activity, null);
        bar.setCenterTitle("Music");

        // getText returns a CharSequence, so it is turned into a String before the comparison.
        assertEquals("Music", ((TextView) bar.findViewById(R.id.navigation_title)).getText().toString());
    }
}
