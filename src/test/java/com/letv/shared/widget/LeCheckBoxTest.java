/*
 * Checks that LeCheckBox recolours a TextView attached to it. Checking shows the given highlight
 * colour, and unchecking restores the text's own colour. Both a programmatic change and a tap must
 * reach the normal checked-change listener.
 */
package com.letv.shared.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeCheckBoxTest {

    @Test
    public void checkingColoursTheAttachedTextAndUncheckingRestoresIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        LeCheckBox checkBox = new LeCheckBox(activity, null);
        TextView title = new TextView(activity);
        title.setTextColor(Color.BLACK);
        root.addView(title);
        root.addView(checkBox);
        activity.setContentView(root);
        // A one-element array lets the anonymous listener update a counter the test method can
        // read.
        final int[] changes = new int[1];
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changes[0]++;
            }
        });
        // The title was set to black beforehand, and that is the colour unchecking is expected to
        // restore. Blue is the colour expected while checked.
        checkBox.attachTextView(title, Color.BLUE);

        checkBox.setChecked(true, true);
        assertTrue(checkBox.isChecked());
        assertEquals(Color.BLUE, title.getCurrentTextColor());

        // A tap toggles it back.
        checkBox.performClick();
        assertFalse(checkBox.isChecked());
        assertEquals(Color.BLACK, title.getCurrentTextColor());
        // Two changes are expected: one from setChecked and one from the tap.
        assertEquals(2, changes[0]);
    }
}
