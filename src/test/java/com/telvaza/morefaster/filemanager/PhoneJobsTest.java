/*
 * Runs single app features end to end under Robolectric, on a storage root that
 * Device.mountStorage returns. The features are search suggestions drawn from the test media
 * provider, the folder picker, the update hand-off, removable volumes on the home screen,
 * recording which app made a folder, and the often-used folder list. setUp gives each test the
 * same tree: a Documents folder holding a Letters folder and an empty notes.txt. A test that
 * starts the app's background work calls settle before it reads the intents, views or databases
 * the app produced.
 */
package com.telvaza.morefaster.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.telvaza.morefaster.filemanager.activities.ActivitySearch;
import com.telvaza.morefaster.filemanager.activities.FileManagerActivity;
import com.telvaza.morefaster.filemanager.activities.MainActivity;
import com.telvaza.morefaster.filemanager.activities.SelectActivity;
import com.telvaza.morefaster.filemanager.db.CreatorDbHelper;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ota.OtaUpdater;
import com.telvaza.morefaster.filemanager.providers.SearchSuggestionProvider;
import com.telvaza.morefaster.filemanager.receivers.FileReceiver;
import com.telvaza.morefaster.filemanager.services.FileCreatorService;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.telvaza.morefaster.filemanager.oftenuse.list.OftenUseDirItem;
import com.telvaza.morefaster.filemanager.oftenuse.list.SavingArrayList;
import com.telvaza.morefaster.filemanager.oftenuse.storage.OffenUseDirManager;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.time.Duration;

/** Jobs 10 to 18 of the phone side, each through the app's own classes as they are joined. */
@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {
    /**
     * The application object from Device.app(), used to reach the content resolver, package
     * manager and started-intent queues.
     */
    private Application app;
    /**
     * Root of the mounted storage; every path a test builds or expects sits under it.
     */
    private File sdcard;

    @Before
    public void setUp() throws Exception {
        sdcard = Device.mountStorage();
        app = Device.app();
        // Letters is a folder and notes.txt a file, so the folder pick test can show that files
        // are left out of the list.
        new File(sdcard, "Documents/Letters").mkdirs();
        new File(sdcard, "Documents/notes.txt").createNewFile();
    }

    /** Runs the main looper while the app's background work goes on. */
    private static void settle() throws InterruptedException {
        // Spends a fixed budget of 20 rounds: 2 s of main-looper time and at least 400 ms of wall
        // time per call. Unlike ScreensTest.settle, it does not check whether the app's own
        // threads are still running.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void aSuggestedFolderOpensInTheBrowser() throws Exception {
        // Indexes the storage tree in the test media provider registered under MediaStore's
        // authority; the suggestion provider is set up after the index exists.
        Start.Media media = Robolectric.setupContentProvider(Start.Media.class, MediaStore.AUTHORITY);
        media.scan(sdcard);
        Robolectric.setupContentProvider(SearchSuggestionProvider.class, SearchSuggestionProvider.AUTHORITY);
        Uri suggest = Uri.parse("content://" + SearchSuggestionProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        String data;
        // The selection " ?" with the typed text as its only argument has the form the search
        // framework uses for suggestion queries.
        try (Cursor suggestions = app.getContentResolver().query(suggest, null, " ?", new String[] {"Letters"}, null)) {
            assertTrue(suggestions.moveToFirst());
            // The suggestion's intent-data column holds the folder path, which the search dialog
            // would hand on as the data of the ACTION_SEARCH intent built next.
            data = suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA));
        }
        // The search dialog sends the suggestion's action and data to the searchable activity.
        Activity search = Robolectric.buildActivity(ActivitySearch.class,
                new Intent(Intent.ACTION_SEARCH, Uri.parse(data))).setup().get();
        // ActivitySearch must finish itself after it forwards to MainActivity, which receives the
        // Letters folder's path as its intent data.
        assertTrue(search.isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(new File(sdcard, "Documents/Letters").getPath(), opened.getData().getPath());
    }

    @Test
    public void aNameWithAnApostropheIsSuggestedAndTheFreshCursorStepsOntoIt() throws Exception {
        // The folder name and the query text "Tom's" both contain an apostrophe, so the suggestion
        // query has to take the quote as part of the name.
        new File(sdcard, "Documents/Tom's Letters").mkdirs();
        Start.Media media = Robolectric.setupContentProvider(Start.Media.class, MediaStore.AUTHORITY);
        media.scan(sdcard);
        Robolectric.setupContentProvider(SearchSuggestionProvider.class, SearchSuggestionProvider.AUTHORITY);
        Uri suggest = Uri.parse("content://" + SearchSuggestionProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        try (Cursor suggestions = app.getContentResolver().query(suggest, null, " ?", new String[] {"Tom's"}, null)) {
            // A fresh cursor sits before its first row, so moveToNext must land on row 0; this
            // checks that the provider does not hand back a cursor already moved onto a row.
            assertTrue(suggestions.moveToNext());
            assertEquals(new File(sdcard, "Documents/Tom's Letters").getPath(),
                    suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
        }
    }

    @Test
    public void aFolderPickListsFoldersAlone() throws Exception {
        Activity picker = Robolectric.buildActivity(SelectActivity.class, new Intent(Intent.ACTION_PICK,
                Uri.parse("folder://" + new File(sdcard, "Documents").getPath()))).setup().get();
        settle();
        AdapterView<?> list = picker.findViewById(R.id.navigation_view_layout);
        StringBuilder names = new StringBuilder();
        // Every name gets a trailing space, so the expected ".. Letters " means the up entry, then
        // Letters, and no notes.txt.
        for (int i = 0; i < list.getCount(); i++) {
            names.append(((FileItem) list.getItemAtPosition(i)).getName()).append(' ');
        }
        assertEquals(".. Letters ", names.toString());
    }

    @Test
    public void theUpdateSheetHandsTheZipToTheSystemUpdateService() {
        // The zip does not need to exist: only the service intent the updater builds is checked.
        String zip = new File(sdcard, "update.zip").getPath();
        new OtaUpdater(app).startOtaUpdate(app, true, false, true, zip, 0);
        // The updater starts a service rather than an activity. The test checks its component,
        // action, the zip path in the updateZip extra, and that a callback binder comes with it.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("com.letv.android.ota.service.UpdateService", sent.getComponent().getClassName());
        assertEquals("com.letv.android.ota.ACTION_LOCAL_UPDATE", sent.getAction());
        assertEquals(zip, sent.getStringExtra("updateZip"));
        assertTrue(sent.getExtras().getBinder("callback") != null);
    }

    @Test
    public void aMountedVolumeShowsOnTheHomeScreenUntilItIsRemoved() throws Exception {
        // At this point only the primary volume exists, so the volume container must start with no
        // children.
        Activity home = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        settle();
        ViewGroup volumes = (ViewGroup) home.findViewById(R.id.expand_container);
        assertEquals(0, volumes.getChildCount());
        // The removable volume points at a real directory in the app's cache folder.
        File usb = new File(RuntimeEnvironment.getApplication().getCacheDir(), "usb");
        usb.mkdirs();
        // Runs twice. The mounted round sends ACTION_MEDIA_MOUNTED and expects one child tagged
        // with the usb path. The unmounted round sends ACTION_MEDIA_EJECT and expects the
        // container to be empty again.
        for (String state : new String[] {Environment.MEDIA_MOUNTED, Environment.MEDIA_UNMOUNTED}) {
            // Each round rebuilds the volume list with only the first listed volume plus usb in
            // the round's state, so the second round replaces the usb entry rather than adding a
            // second one.
            ShadowStorageManager storage = new ShadowStorageManager();
            android.os.storage.StorageVolume primary = storage.getVolumeList()[0];
            storage.resetStorageVolumeList();
            storage.addStorageVolume(primary);
            storage.addStorageVolume(new StorageVolumeBuilder("usb", usb, "USB", Process.myUserHandle(), state)
                    .setIsRemovable(true).build());
            app.sendBroadcast(new Intent(state.equals(Environment.MEDIA_MOUNTED) ? Intent.ACTION_MEDIA_MOUNTED
                    : Intent.ACTION_MEDIA_EJECT, Uri.fromFile(usb)));
            settle();
            // The state string is the failure message, so a failure names the round it came from.
            assertEquals(state, state.equals(Environment.MEDIA_MOUNTED) ? 1 : 0, volumes.getChildCount());
            assertEquals(state.equals(Environment.MEDIA_MOUNTED) ? usb.getPath() : null,
                    volumes.getChildCount() > 0 ? volumes.getChildAt(0).getTag() : null);
        }
    }

    @Test
    public void aFolderMadeByAnotherAppIsLabelledWithThatApp() throws Exception {
        // Installs a package whose uid, 10123, is the same uid the broadcast below reports, so the
        // package manager can give back this package name for it.
        PackageInfo maker = new PackageInfo();
        maker.packageName = "com.example.maker";
        maker.applicationInfo = new ApplicationInfo();
        maker.applicationInfo.packageName = maker.packageName;
        maker.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(maker);
        // The broadcast carries parallel arrays with one entry per folder operation: pid, uid,
        // ops, old path and new path. The paths use the /0/ form, while the row is later looked up
        // by the full path under sdcard.
        new FileReceiver().onReceive(app, new Intent("android.intent.action.MEDIA_FOLDER_OPS")
                .putExtra("pid", new int[] {1}).putExtra("uid", new int[] {10123}).putExtra("ops", new int[] {1})
                .putExtra("path_old", new String[] {"/0/Documents/Letters"})
                .putExtra("path_new", new String[] {"/0/Documents/Letters"}));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FileCreatorService.class.getName(), started.getComponent().getClassName());
        // The receiver only starts FileCreatorService, so the test builds that service from the
        // recorded intent, starts it, and settles for its background work.
        Robolectric.buildService(FileCreatorService.class, started).create().startCommand(0, 1);
        settle();
        // The creators table must hold the maker's package name, keyed by the folder's full
        // storage path.
        SQLiteDatabase db = new CreatorDbHelper(app).getReadableDatabase();
        try (Cursor row = db.query("creators", new String[] {"package_name"}, "path = ?",
                new String[] {new File(sdcard, "Documents/Letters").getPath()}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("com.example.maker", row.getString(0));
        }
    }

    @Test
    public void anOftenUsedFolderShowsOnTheHomeScreenAndALongPressThenATapRemovesIt() throws Exception {
        // The folder becomes a FileItem, then an often-used entry, then a list of one for
        // addAllAndSave.
        ArrayList<OftenUseDirItem> added = new ArrayList<>();
        added.add(OftenUseDirItem.createFromFileEntry(FileUtils.createFileItem(new File(sdcard, "Documents/Letters"))));
        // As the More menu's "add" does it for the selected folders.
        assertEquals(SavingArrayList.AddResult.sucess, OffenUseDirManager.getInstance().getItems().addAllAndSave(added));
        // The manager is told about the added folder before the home screen is built.
        OffenUseDirManager.getInstance().notifyDirAdded();
        FileManagerActivity home = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        settle();
        RecyclerView folders = (RecyclerView) home.findViewByIdSuper(R.id.mRecyclerView);
        // Scrolls toward adapter position 2 so the often-used row gets laid out; the loop then
        // takes the first bound child that has an itemRootView.
        folders.scrollToPosition(2);
        settle();
        View row = null;
        // Rows of other kinds have no itemRootView and are skipped. If none has one, row stays
        // null and the text check throws.
        for (int i = 0; i < folders.getChildCount() && row == null; i++) {
            row = folders.getChildAt(i).findViewById(R.id.itemRootView);
        }
        assertEquals("Letters", ((TextView) row.findViewById(R.id.dir_show_name)).getText().toString());

        // The long press enters delete mode, and the tap that follows removes the item from the
        // in-memory list.
        row.performLongClick();
        row.performClick();
        settle();
        assertTrue(OffenUseDirManager.getInstance().getItems().isEmpty());
        // Back leaves the delete mode and saves the list.
        home.onBackPressed();
        // initData reloads the list, so this second check sees what was saved rather than the list
        // held in memory.
        OffenUseDirManager.getInstance().initData();
        assertTrue(OffenUseDirManager.getInstance().getItems().isEmpty());
    }
}
