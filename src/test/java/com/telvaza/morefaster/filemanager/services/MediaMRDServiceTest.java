/*
 * Drives MediaMRDService with FileArgs whose first number selects an action. It checks the effect
 * on the MediaStore file rows held by a registered test provider and on the paths handed to the
 * media scanner shadow. send builds the start intent and idles the service's scan thread. rows
 * lists the stored paths relative to the temporary folder. The single test shares one service
 * instance and one set of rows across all its steps, so each assert depends on every step before
 * it.
 */
package com.telvaza.morefaster.filemanager.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.provider.MediaStore;

import com.telvaza.morefaster.filemanager.Start;
import com.telvaza.morefaster.filemanager.model.FileArgs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MediaMRDServiceTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * All inserts and queries in the test go through the external volume's Files URI.
     */
    private final Uri files = MediaStore.Files.getContentUri("external");
    private ContentResolver resolver;
    private ServiceController<MediaMRDService> service;

    /** Starts the service as FileActions and DeleteActionPolicy do, and waits for its scan thread. */
    private void send(FileArgs args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaMRDService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("fileModel", args);
        intent.putExtras(bundle);
        // The service is created only on the first call; later calls start the same instance, so
        // they reach its existing scan thread.
        service = service == null ? Robolectric.buildService(MediaMRDService.class, intent).create() : service;
        service.withIntent(intent).startCommand(0, 1);
        // The scan thread is a private field read by reflection; idling its looper runs the queued
        // work before the caller asserts.
        HandlerThread scanThread = ReflectionHelpers.getField(service.get(), "scanThread");
        shadowOf(scanThread.getLooper()).idle();
    }

    private String rows() {
        TreeSet<String> paths = new TreeSet<String>();
        // No selection is given, so every row is read, and only its _data column.
        Cursor cursor = resolver.query(files, new String[] {"_data"}, null, null, null);
        while (cursor.moveToNext()) {
            // Cuts the temporary root from each path so the expected strings stay fixed; the
            // TreeSet sorts them and drops duplicates.
            paths.add(cursor.getString(0).substring(temp.getRoot().getPath().length()));
        }
        cursor.close();
        return paths.toString();
    }

    @Test
    public void scansDeletesOrMovesTheMediaRowsAsTheActionSays() throws Exception {
        Robolectric.setupContentProvider(Start.Media.class, MediaStore.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String root = temp.getRoot().getPath();
        for (String path : new String[] {"/old", "/old/a.jpg", "/old2.jpg", "/gone.mp3"}) {
            ContentValues values = new ContentValues();
            values.put("_data", root + path);
            resolver.insert(files, values);
        }
        File moved = temp.newFolder("new");
        new File(moved, "a.jpg").createNewFile();

        // Action 2 on one file removes only that file's row and hands nothing to the scanner.
        send(new FileArgs(2, root + "/gone.mp3", null));
        assertEquals("[/old, /old/a.jpg, /old2.jpg]", rows());
        assertEquals(0, ShadowMediaScannerConnection.getSavedPaths().size());

        // Action 3 moves /old into the new folder. The folder row and its child row go, /old2.jpg
        // stays though it starts with the same letters, and the new folder and its file are given
        // to the scanner.
        send(new FileArgs(3, root + "/old/", moved.getPath()));
        assertEquals("[/old2.jpg]", rows());
        assertEquals("[" + moved + ", " + moved + "/a.jpg]",
                new TreeSet<String>(ShadowMediaScannerConnection.getSavedPaths()).toString());

        // Clears the saved scanner paths so the next check sees only what action 1 sends.
        ShadowMediaScannerConnection.reset();
        // Action 1 leaves the rows as they are and gives the one path to the scanner.
        send(new FileArgs(1, root + "/old2.jpg", null));
        assertEquals("[/old2.jpg]", rows());
        assertEquals("[" + root + "/old2.jpg]", ShadowMediaScannerConnection.getSavedPaths().toString());

        // A name with an underscore or in another case than a sibling's takes only its own rows.
        for (String path : new String[] {"/my_dir/b.jpg", "/myXdir/c.jpg", "/MY_DIR/d.jpg"}) {
            ContentValues values = new ContentValues();
            values.put("_data", root + path);
            resolver.insert(files, values);
        }
        // Of the three rows just added, only /my_dir/b.jpg is expected to go, leaving
        // /MY_DIR/d.jpg and /myXdir/c.jpg beside /old2.jpg.
        send(new FileArgs(2, root + "/my_dir", null));
        assertEquals("[/MY_DIR/d.jpg, /myXdir/c.jpg, /old2.jpg]", rows());
    }
}
