/*
 * Exercises PrivacyFileProvider through the static helpers of LetvPrivacyFile under Robolectric.
 * Each test registers the provider at its authority and inserts rows that pair an original path
 * with a path under a hidden folder. The first test sends the lock broadcast to the receiver and
 * takes the service it starts. It then runs that service's onHandleIntent on a separate thread.
 * The second test calls onHandleIntent directly for a hidden file that was never created. The
 * third inserts, queries and deletes rows by id.
 */
package com.telvaza.morefaster.filemanager.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Environment;

import com.telvaza.morefaster.filemanager.le_model.LetvPrivacyFile;
import com.telvaza.morefaster.filemanager.receivers.PrivacyActionReceiver;
import com.telvaza.morefaster.filemanager.services.PrivacyRestoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** Privacy: the records of files moved into the privacy folder, and their restore when the lock is turned off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyFileProviderTest {

    @Test
    public void theLockBroadcastRestoresEachPendingFileToWhereItCameFrom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The provider has to be registered before any resolver call can reach it, so each test
        // registers it itself.
        Robolectric.setupContentProvider(PrivacyFileProvider.class, PrivacyFileProvider.AUTHORITY);
        ContentResolver resolver = app.getContentResolver();
        File sdcard = Environment.getExternalStorageDirectory();
        File hidden = new File(sdcard, ".FileManagerPrivacy/secret.txt");
        hidden.getParentFile().mkdirs();
        // Creates an empty hidden file so the restore has a real file to move back.
        new FileOutputStream(hidden).close();
        File original = new File(sdcard, "Documents/secret.txt");
        LetvPrivacyFile.insert(resolver, new LetvPrivacyFile(original.getPath(), hidden.getPath()));
        // The target path is queried with a trailing slash appended, and the single inserted row
        // is still expected.
        assertEquals(1, LetvPrivacyFile.queryByTargetPath(resolver, hidden.getPath() + "/").size());

        new PrivacyActionReceiver().onReceive(app, new Intent("com.letv.leui.settings.PRIVACY_LOCK_STATE_CHANGED_ACTION"));
        // getNextStartedService returns the intent the receiver used, and the next line expects it
        // to name the restore service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PrivacyRestoreService.class.getName(), started.getComponent().getClassName());
        // Builds the service from that same intent, so onHandleIntent sees what the receiver sent.
        PrivacyRestoreService service = Robolectric.buildService(PrivacyRestoreService.class, started).create().get();
        // The service waits for the media scanner's callbacks, which the test's scanner never
        // sends: its worker is let go once the files are back.
        Thread worker = new Thread(() -> ReflectionHelpers.callInstanceMethod(service, "onHandleIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, started)));
        worker.start();
        // Polls at most 100 times at 20 ms each, about two seconds in all, and stops early once no
        // pending row remains.
        for (int i = 0; i < 100 && !LetvPrivacyFile.queryPending(resolver).isEmpty(); i++) {
            Thread.sleep(20);
        }
        // Interrupts the worker, which may still be waiting for scanner callbacks, and waits up to
        // two seconds for it to end before asserting.
        worker.interrupt();
        worker.join(2000);

        assertTrue(original.exists());
        assertFalse(hidden.exists());
        assertTrue(LetvPrivacyFile.queryPending(resolver).isEmpty());
        // Only one row was inserted, so the first row returned is that one, and it is expected to
        // be kept with its status changed to restored.
        assertEquals(LetvPrivacyFile.STATUS_RESTORED, LetvPrivacyFile.queryWhere(resolver, null).get(0).status);
    }

    @Test
    public void aFileThatCannotBeMovedBackStaysPending() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PrivacyFileProvider.class, PrivacyFileProvider.AUTHORITY);
        ContentResolver resolver = app.getContentResolver();
        File sdcard = Environment.getExternalStorageDirectory();
        File hidden = new File(sdcard, ".FileManagerPrivacy/missing.txt");
        // No file exists at the hidden path, so the service has nothing to move back.
        LetvPrivacyFile.insert(resolver, new LetvPrivacyFile(new File(sdcard, "Documents/missing.txt").getPath(), hidden.getPath()));
        Intent start = new Intent(app, PrivacyRestoreService.class);
        PrivacyRestoreService service = Robolectric.buildService(PrivacyRestoreService.class, start).create().get();
        // Runs on the test thread, so the call has to return before the assert below is reached.
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, start));

        // The row neither disappears nor changes away from pending.
        assertEquals(1, LetvPrivacyFile.queryPending(resolver).size());
    }

    @Test
    public void rowsAreAddressedByIdAndAnUnknownIdChangesNothing() {
        Robolectric.setupContentProvider(PrivacyFileProvider.class, PrivacyFileProvider.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // insert returns the stored record, and its id addresses the row in the calls below.
        LetvPrivacyFile first = LetvPrivacyFile.insert(resolver, new LetvPrivacyFile("/a/one", "/p/one"));
        LetvPrivacyFile.insert(resolver, new LetvPrivacyFile("/a/two", "/p/two"));

        assertEquals("/p/one", LetvPrivacyFile.queryById(resolver, first.id).targetPath);
        assertTrue(LetvPrivacyFile.delete(resolver, first.id));
        // Deleting the same id a second time reports false because no row matches it any more.
        assertFalse(LetvPrivacyFile.delete(resolver, first.id));
        assertEquals(null, LetvPrivacyFile.queryById(resolver, first.id));
        // Only the second row is left, and it is still pending.
        assertEquals(1, LetvPrivacyFile.queryPending(resolver).size());
    }
}
