/*
 * Shows a dialog built with its builder and checks the button colours taken from the pinned color
 * ids. The positive button gets the expect colour and the negative button the normal one. A style
 * set later recolours a button that is already shown. It then clicks the positive button and
 * checks what the listener saw, and that the reflection helper finds the superclass field and
 * gives null for a name that does not exist.
 */
package com.letv.leui.support.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.letv.shared.util.ReflectionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeAlertDialogTest {

    @Test
    public void builderButtonsRunTheirListenersInTheirStyleColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener stores its which argument here, so the later assert shows which button the
        // click was reported as.
        final int[] clicked = new int[1];
        LeAlertDialog dialog = new LeAlertDialog.Builder(activity)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clicked[0] = which;
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setMessage(android.R.string.dialog_alert_title)
                .create();
        dialog.show();

        // Both colours are read from resources rather than written into the test, so the asserts
        // follow whatever the color resources hold.
        int expect = activity.getResources().getColor(com.pritelor.resources.ResourceIds.ColorIds.dialog_button_text_expect_eui);
        int normal = activity.getResources().getColor(com.pritelor.resources.ResourceIds.ColorIds.dialog_button_text_normal_eui);
        assertEquals(expect, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(normal, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getCurrentTextColor());

        // A style set on a shown dialog recolours the button at once.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Later", null, LeAlertDialog.ButtonStyle.EXPECTATION);
        assertEquals(expect, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getCurrentTextColor());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The listener's result is checked after the looper is idled, so a click delivered through
        // a posted message is counted too.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);

        // Callers reach the platform controller through its superclass field.
        assertNotNull(ReflectionUtil.getFieldValue(dialog, "mAlert"));
        assertNull(ReflectionUtil.getFieldValue(dialog, "noSuchField"));
    }
}
