/*
 * Tests opening a file with ChooserHelper and picking an app in AssociationsDialog under
 * Robolectric. The first test registers a single activity that resolves a text/plain view intent.
 * It expects openFile to start that activity directly, with the file's Uri and type. The second
 * shows the dialog with forty apps and touches the second cell. It then scrolls that cell out of
 * view and expects no visible cell to look selected. The positive button must still start the app
 * that was picked.
 */
package com.telvaza.morefaster.filemanager.ui.chooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.dialog2.AssociationsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooserHelperTest {

    @Test
    public void fileOpensInTheOnlyAppForItsType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getFilesDir(), "notes.txt");
        Intent view = new Intent(Intent.ACTION_VIEW);
        // The package manager shadow matches on this action, data and type when it resolves the
        // intent.
        view.setDataAndType(Uri.fromFile(file), "text/plain");
        ResolveInfo editor = new ResolveInfo();
        editor.activityInfo = new ActivityInfo();
        editor.activityInfo.packageName = "org.example.editor";
        editor.activityInfo.name = "org.example.editor.EditActivity";
        editor.activityInfo.applicationInfo = new ApplicationInfo();
        editor.activityInfo.applicationInfo.packageName = "org.example.editor";
        // Only one resolve entry exists for this intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, editor);

        // The item has no kind and a size of zero; it names the same file through its parent
        // directory and name.
        FileItem item = new FileItem(file.getName(), file.getParent(), null, null, null, 0,
                new Date(), new Date(), new Date());
        ChooserHelper.openFile(activity, item, false, null, null, null);

        // Takes the intent that openFile started on the activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.editor.EditActivity", started.getComponent().getClassName());
        assertEquals(Uri.fromFile(file), started.getData());
        assertEquals("text/plain", started.getType());
    }

    @Test
    public void theChosenAppStaysChosenWhenTheGridScrollsItAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ResolveInfo> apps = new ArrayList<>();
        // Forty apps give the grid more cells than fit on screen, so scrolling recycles cell
        // views.
        for (int i = 0; i < 40; i++) {
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = "org.example.app" + i;
            app.activityInfo.name = app.activityInfo.packageName + ".Viewer";
            app.activityInfo.applicationInfo = new ApplicationInfo();
            app.activityInfo.applicationInfo.packageName = app.activityInfo.packageName;
            app.nonLocalizedLabel = "App " + i;
            apps.add(app);
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(activity.getFilesDir(), "notes.txt")));
        // Besides the activity, the title, the intent and the app list, every argument is zero,
        // null or false.
        new AssociationsDialog(activity, 0, null, "Open", view, apps, null, false, null, null).show();
        // Runs queued main-looper work so the dialog is shown and laid out before its views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.associations_gridview);
        grid.requestFocusFromTouch(); // a finger, not keys, moves through the grid
        // Child 1 is the second visible cell, which is app 1 because the grid starts at position
        // zero.
        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolls by 2000 pixels, far enough that position 1 leaves the view, as the next assert
        // checks.
        grid.scrollListBy(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.getFirstVisiblePosition() > 1);
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertFalse(grid.getChildAt(i).isSelected()); // no recycled view shows the choice
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the app picked before scrolling, app 1, not whichever cell now
        // occupies its place.
        assertEquals("org.example.app1.Viewer", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
