/*
 * Checks that an LeProgressBar created with one type through attributes and then switched to
 * another measures and draws with the new type's geometry. The test expects the bar's default
 * height rather than the height the starting type would use.
 */
package com.letv.shared.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.letv.shared.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeProgressBarTest {

    @Test
    public void aTextRingSwitchedToTheBarTypeLaysOutAndDrawsAsABar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute sets the starting type and setType(1) switches it. The assertions below
        // concern only the type after the switch.
        LeProgressBar bar = new LeProgressBar(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.le_type, "2").build());
        bar.setType(1);
        bar.setProgress(40);
        // An exact width with an unspecified height lets the view choose its own height, which is
        // expected to be 9.
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(9, bar.getMeasuredHeight()); // the bar's default height, not the ring's
        bar.layout(0, 0, 200, 9);
        // There is no assertion after drawing. The check passes as long as drawing with the
        // switched type completes without an exception.
        bar.draw(new Canvas(Bitmap.createBitmap(200, 9, Bitmap.Config.ARGB_8888)));
    }
}
