package com.telvaza.morefaster.filemanager.ui.chooser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.telvaza.morefaster.filemanager.model.FileItem;

import java.io.File;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooserHelperTest {

    @Test
    public void fileOpensInTheOnlyAppForItsType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getFilesDir(), "notes.txt");
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(Uri.fromFile(file), "text/plain");
        ResolveInfo editor = new ResolveInfo();
        editor.activityInfo = new ActivityInfo();
        editor.activityInfo.packageName = "org.example.editor";
        editor.activityInfo.name = "org.example.editor.EditActivity";
        editor.activityInfo.applicationInfo = new ApplicationInfo();
        editor.activityInfo.applicationInfo.packageName = "org.example.editor";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, editor);

        FileItem item = new FileItem(file.getName(), file.getParent(), null, null, null, 0,
                new Date(), new Date(), new Date());
        ChooserHelper.openFile(activity, item, false, null, null, null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.editor.EditActivity", started.getComponent().getClassName());
        assertEquals(Uri.fromFile(file), started.getData());
        assertEquals("text/plain", started.getType());
    }
}
