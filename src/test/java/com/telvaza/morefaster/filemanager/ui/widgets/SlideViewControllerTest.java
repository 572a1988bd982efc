/*
 * Checks that SlideViewController, built on the drive screen's inflated layout, opens the drive
 * slide after the main slide has been opened, and that the main slide stays open.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.telvaza.morefaster.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideViewControllerTest {

    @Test
    public void driveSlideOpensWhileTheMainSlideIsOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The drive screen's layout, which holds both slides.
        View popup = LayoutInflater.from(activity).inflate(R.layout.fragment_disk_file, null);
        SlideViewController controller = new SlideViewController(popup);
        // Opens the main slide first; the drive slide is toggled only after that.
        controller.toggleSlide();
        controller.toggleDriveSlideWithArrow(false);

        // The drive slide's content view is looked up in the same inflated layout the controller
        // was given.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.drive_slide_view_content).getVisibility());
        assertTrue(controller.isSlideOpen());
    }
}
