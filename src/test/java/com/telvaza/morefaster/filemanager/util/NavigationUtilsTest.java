package com.telvaza.morefaster.filemanager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.exception.FileAccessException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NavigationUtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void childCountsScanPathsAndNames() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = temp.newFolder("d");
        new File(dir, "a").createNewFile();
        new File(dir, ".b").createNewFile();
        new File(dir, "c").mkdir();
        new File(dir, "c/e").createNewFile();
        SettingsStore.putSetting(Setting.SETTINGS_SHOW_HIDDEN, false, false);
        assertEquals(2, NavigationUtils.getChildCount(context, dir.getPath()));
        SettingsStore.putSetting(Setting.SETTINGS_SHOW_HIDDEN, true, false);
        assertEquals(3, NavigationUtils.getChildCount(context, dir.getPath()));
        assertEquals(5, NavigationUtils.getScanPaths(dir.getPath()).length);
        assertTrue(Arrays.asList(NavigationUtils.getScanPaths(dir.getPath())).contains(new File(dir, "c/e").getPath()));
        char[] name = new char[86];
        Arrays.fill(name, '\u6587');
        assertTrue(NavigationUtils.isNameTooLong(new String(name)));
        assertFalse(NavigationUtils.isNameTooLong("short.txt"));
        assertEquals(context.getString(R.string.create_copy_regexp, "a", ""), FileUtils.createCopyName(context,
                Arrays.asList(FileUtils.createFileItem(new File(dir, "a"))), "a", R.string.create_copy_regexp));
    }

    @Test
    public void errorsShowTheirMessageAndReachTheCallback() {
        Context context = RuntimeEnvironment.getApplication();
        final Throwable[] seen = new Throwable[1];
        FileAccessException error = new FileAccessException("/x");
        ErrorReporter.report(context, error, false, true, new ErrorReporter.DialogCallback() {
            public void onSuccess() { }
            public void onError(Throwable e) { seen[0] = e; }
            public void onCancelled() { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(error, seen[0]);
        assertEquals(context.getString(R.string.msgs_insufficient_permissions), ShadowToast.getTextOfLatestToast());
    }
}
