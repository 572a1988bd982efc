package com.telvaza.morefaster.filemanager.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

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
        FrameLayout popup = new FrameLayout(activity);
        int[] ids = {R.id.slide_view_cover, R.id.slide_view_content,
                R.id.drive_slide_view_cover, R.id.drive_slide_view_content};
        for (int id : ids) {
            View panel = new View(activity);
            panel.setId(id);
            panel.setVisibility(View.GONE);
            popup.addView(panel);
        }
        SlideViewController controller = new SlideViewController(popup);
        controller.toggleSlide();
        controller.toggleDriveSlideWithArrow(false);

        assertEquals(View.VISIBLE, popup.findViewById(R.id.drive_slide_view_content).getVisibility());
        assertTrue(controller.isSlideOpen());
    }
}
