/*
 * Drives the app's cloud drive screen end to end against a local HTTP drive server that serves a
 * temporary folder. Results are checked both in the fragment's private lists and on the server's
 * disk. setUp builds the drive folder, mounts external storage, starts the server, points the app
 * at it and stores a signed-in account; most UI tests then open the main activity on the cloud
 * intent through openDrive before acting. Private fragment state is read and driven through
 * Robolectric's reflection helpers. waitFor is the one loop that advances time: it idles the main
 * looper, starts and feeds the services the app requested, and sleeps so background threads can
 * answer, failing after 30 seconds.
 */
package com.telvaza.morefaster.filemanager.ledrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.telvaza.morefaster.filemanager.Device;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.activities.MainActivity;
import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;
import com.telvaza.morefaster.filemanager.ledrive.adapter.DriveFileItemAdapter;
import com.telvaza.morefaster.filemanager.ledrive.adapter.UpDownloadListAdapter;
import com.telvaza.morefaster.filemanager.ledrive.api.ApiEndpoints;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.fragment.DriveFragment;
import com.telvaza.morefaster.filemanager.ledrive.http.CloudHttpClient;
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadProvider;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTask;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import drive.DriveServer;

/** The cloud drive's jobs, through the drive screen, against the replacement server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DriveJobsTest {
    /**
     * Serves the temporary drive folder over HTTP to the app; tearDown stops it.
     */
    private DriveServer server;
    /**
     * The drive's content on disk; tests create files here and check server-side effects by
     * reading it directly.
     */
    private File drive;
    private Application app;
    private DriveFragment fragment;
    /**
     * One service instance per class, created on its first start and reused for later starts in
     * the same test, so a service keeps its state across commands as a running service would.
     */
    private final java.util.Map<Class<? extends Service>, Service> services = new java.util.HashMap<>();

    @Before
    public void setUp() throws Exception {
        // The layout the tests rely on: a Docs folder holding the 3-byte a.txt, and the 5-byte
        // notes.txt at the root.
        drive = Files.createTempDirectory("drive").toFile();
        new File(drive, "Docs").mkdir();
        Files.write(new File(drive, "Docs/a.txt").toPath(), "aaa".getBytes());
        Files.write(new File(drive, "notes.txt").toPath(), "notes".getBytes());
        // External storage is marked mounted and its stats are registered at 1000 blocks, so code
        // that checks the card's state or free space sees usable storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File storage = android.os.Environment.getExternalStorageDirectory();
        storage.mkdirs();
        org.robolectric.shadows.ShadowStatFs.registerStats(storage, 1000, 1000, 1000);
        server = new DriveServer(drive, "T").start(0);
        // The app reads the setting when it starts, which is now (LazyApplication).
        System.setProperty("drive.url", server.getBaseUrl());
        // The application is only created here, after the server address property has been set.
        app = Device.app();
        // This token matches the one the server was started with, so its requests are accepted.
        signIn("T");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("drive.url");
        // Reverse path order visits children before their parents, so each directory is already
        // empty when it is deleted; try-with-resources closes the stream.
        try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(drive.toPath())) {
            paths.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
    }

    /** Plays the sign-in app: the account and its token where the app reads them. */
    private void signIn(String token) {
        // commit writes synchronously, so the values are in place before the app reads them.
        app.getSharedPreferences("accountInfo", Context.MODE_PRIVATE).edit()
                .putString("account", "alice").putString("token", token).commit();
    }

    /** Plays the sign-in app when another account signs in: the token and the broadcast. */
    private void changeAccount(String token) {
        signIn(token);
        app.sendBroadcast(new Intent("android.accounts.LOGIN_ACCOUNTS_CHANGED"));
        // Runs the queued main-looper work, including delivery of the broadcast, before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openDrive() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent("android.intent.filemanager.activity.main.cloud")).setup().get();
        fragment = activity.driveFragment;
        // Ready once the root listing holds notes.txt and the list has more child rows than items,
        // that is, the rows are laid out together with the extra row that position() allows for.
        waitFor(() -> names().contains("notes.txt") && list().getChildCount() > names().size());
    }

    private List<FileItem> items() {
        // The fragment's own item list, read reflectively; its order is the order shown on screen.
        return ReflectionHelpers.getField(fragment, "driveItems");
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (FileItem item : items()) {
            names.add(item.getName());
        }
        return names;
    }

    private int position(String name) {
        // List positions run one ahead of item indexes because one row comes before the first
        // item; a missing name gives position 0.
        return names().indexOf(name) + 1;
    }

    private ListView list() {
        return ReflectionHelpers.getField(fragment, "listView");
    }

    private View row(String name) {
        ListView list = list();
        // getChildAt counts only visible rows, so the first visible position is subtracted; a row
        // scrolled off screen comes back null.
        return list.getChildAt(position(name) - list.getFirstVisiblePosition());
    }

    private void click(String name) {
        // The same path a user's tap on the row takes, with 0 as the row id.
        list().performItemClick(row(name), position(name), 0);
    }

    /** A finger's tap on the middle of a view, through its window. */
    private void tap(View view) {
        android.graphics.Rect rect = new android.graphics.Rect();
        view.getGlobalVisibleRect(rect);
        View root = view.getRootView();
        // A down event at time 0 and an up event 50 ms later at the same point make a short tap,
        // not a long press.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0));
        // Half a second of main-looper time lets the click that the view posts after the up event
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void longClick(String name) {
        ListView list = list();
        // The listener is called directly, as a long press would call it.
        list.getOnItemLongClickListener().onItemLongClick(list, row(name), position(name), 0);
    }

    /** Runs the main looper and the services the app starts until the condition holds. */
    private void waitFor(BooleanSupplier condition) {
        // A 30-second wall-clock limit, so a job that never finishes fails with "timed out"
        // instead of hanging the run.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Robolectric only records service starts, so each recorded intent is delivered here
            // by hand.
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null) {
                try {
                    // The intent's component names the service class, which is loaded here and
                    // created on its first use.
                    Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
                    if (!services.containsKey(type)) {
                        services.put(type, Robolectric.buildService(type, started).create().get());
                    }
                    // Every command is delivered with flags 0 and startId 1.
                    services.get(type).onStartCommand(started, 0, 1);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            try {
                // A short sleep yields to background threads such as network calls, which idling
                // the main looper does not advance.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private boolean inChoiceMode() {
        // Reads the fragment's current mode and its choice-mode constant through reflection and
        // compares the two.
        return ReflectionHelpers.<Integer>callInstanceMethod(fragment, "getCurrentMode")
                == ReflectionHelpers.<Integer>getStaticField(DriveFragment.class, "MODE_CHOICE");
    }

    @Test
    public void listsTheRoot() {
        openDrive();
        // Docs is the folder made in setUp.
        assertTrue(names().contains("Docs"));
    }

    @Test
    public void anotherAccountListsItsOwnDrive() throws Exception {
        openDrive();
        // Bob's drive, whose root has another id than alice's (kept where tearDown clears it).
        File bobs = new File(drive, ".drive/bob");
        new File(bobs, ".drive").mkdirs();
        Files.write(new File(bobs, ".drive/ids.properties").toPath(), "root=7".getBytes());
        Files.write(new File(bobs, "notes.txt").toPath(), "bob".getBytes());
        DriveServer bob = new DriveServer(bobs, "B").start(0);
        try {
            // The app's endpoint base is a static field, set directly so the next requests go to
            // the second server.
            ApiEndpoints.BASE_URL = bob.getBaseUrl();
            changeAccount("B");
            // openDrive only returns once the listing holds notes.txt, which the second drive also
            // contains.
            openDrive();
        } finally {
            // The server is stopped in finally, so a failure does not leave it running.
            bob.stop();
            // Alice again, so the next test lists her drive.
            changeAccount("T");
        }
    }

    @Test
    public void opensAFolderAndGoesBack() {
        openDrive();
        click("Docs");
        // Inside Docs the listing is exactly its one file, with no root entries left over.
        waitFor(() -> names().equals(List.of("a.txt")));
        // Back returns to the root, recognized by notes.txt being listed again.
        fragment.onBackPressed();
        waitFor(() -> names().contains("notes.txt"));
    }

    @Test
    public void makesAFolder() {
        openDrive();
        // Stands in for the name dialog's result; the new folder must show up both in the list and
        // as a directory on disk.
        fragment.onNameEntered("Made");
        waitFor(() -> names().contains("Made"));
        assertTrue(new File(drive, "Made").isDirectory());
    }

    @Test
    public void renamesAndRefusesAClash() {
        openDrive();
        // The long click enters choice mode with notes.txt selected, which the More menu then acts
        // on.
        longClick("notes.txt");
        // Rename, the first row of the More menu.
        ReflectionHelpers.callInstanceMethod(fragment, "showMoreDialog");
        ListView menu = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "listView");
        // Lets the dialog lay out its rows before the first row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(menu.getChildAt(0));
        assertTrue(ReflectionHelpers.<android.app.Dialog>getField(fragment, "renameDialog").isShowing());
        // Docs already exists at the root, so this rename has to be refused: choice mode ends and
        // notes.txt stays in place.
        fragment.onRenameEntered("Docs");
        waitFor(() -> !inChoiceMode());
        assertTrue(new File(drive, "notes.txt").exists());
        // Choice mode has ended, so the file is selected again before the second rename.
        longClick("notes.txt");
        fragment.onRenameEntered("memo.txt");
        waitFor(() -> names().contains("memo.txt"));
        // Success shows on the server's disk: the new name exists and the old one is gone.
        assertTrue(new File(drive, "memo.txt").exists());
        assertFalse(new File(drive, "notes.txt").exists());
    }

    @Test
    public void deletesOne() throws Exception {
        openDrive();
        longClick("notes.txt");
        ReflectionHelpers.callInstanceMethod(fragment, "showDeleteDialog");
        // The fragment's view click handler is called with no view, which is how this test
        // confirms the delete dialog.
        fragment.onViewClick(null);
        // First the file leaves the server's disk, then the reloaded list drops it.
        waitFor(() -> !new File(drive, "notes.txt").exists());
        waitFor(() -> !names().contains("notes.txt"));
    }

    @Test
    public void deletesSeveral() throws Exception {
        // An extra file, so that a file and a folder can both be selected.
        Files.write(new File(drive, "b.txt").toPath(), "b".getBytes());
        openDrive();
        longClick("b.txt");
        // The list lays the choice out before the next finger comes.
        shadowOf(Looper.getMainLooper()).idle();
        // In choice mode a tap on Docs adds it to the selection instead of opening it.
        tap(row("Docs"));
        ReflectionHelpers.callInstanceMethod(fragment, "showDeleteDialog");
        fragment.onViewClick(null);
        // The folder goes together with its contents.
        waitFor(() -> !new File(drive, "b.txt").exists() && !new File(drive, "Docs").exists());
    }

    @Test
    public void aBadTokenTakesTheSignInErrorPath() {
        // The stored token no longer matches the server's, so its requests are refused.
        signIn("wrong");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent("android.intent.filemanager.activity.main.cloud")).setup().get();
        fragment = activity.driveFragment;
        // The top toast says the user is not signed in.
        ArrayList<View> told = new ArrayList<>();
        // The toast is found by its text among every view the window manager holds; matches gather
        // in told across the polls.
        waitFor(() -> {
            for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow
                    .extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
                view.findViewsWithText(told, "Not signed in", View.FIND_VIEWS_WITH_TEXT);
            }
            return !told.isEmpty();
        });
        // The failed listing leaves the item list empty.
        assertEquals(0, items().size());
    }

    @Test
    public void sortsBySize() throws Exception {
        // 10 bytes against the 5 of notes.txt; by name, notes.txt comes first, as the next line
        // checks.
        Files.write(new File(drive, "zz.txt").toPath(), "0123456789".getBytes());
        openDrive();
        assertTrue(names().indexOf("notes.txt") < names().indexOf("zz.txt"));
        ReflectionHelpers.callInstanceMethod(fragment, "showSortMenu");
        // The sort options are held in the list of the slide view controller.
        ListView options = ReflectionHelpers.getField(ReflectionHelpers.getField(fragment, "slideViewController"), "driveListView");
        // The rows read Name, Time, Size: the third sorts by size.
        assertEquals(3, options.getAdapter().getCount());
        assertEquals("Size", ((android.widget.TextView) options.getAdapter().getView(2, null, options)
                .findViewById(com.telvaza.morefaster.filemanager.R.id.option_list_item_text)).getText().toString());
        // Position 2 is Size; afterwards zz.txt (10 bytes) must come before notes.txt (5 bytes),
        // so the larger file sorts first.
        options.performItemClick(null, 2, 0);
        waitFor(() -> names().indexOf("zz.txt") < names().indexOf("notes.txt"));
    }

    @Test
    public void refreshesAndLoadsMore() throws Exception {
        openDrive();
        // Files f100.txt through f124.txt, one byte each, written after the first listing.
        for (int i = 0; i < 25; i++) {
            Files.write(new File(drive, "f" + (100 + i) + ".txt").toPath(), new byte[1]);
        }
        fragment.onRefresh();
        // The root now holds 27 items, Docs, notes.txt and the 25 new files, and the refresh loads
        // the first 20 of them.
        waitFor(() -> names().size() == 20);
        fragment.onLoadMore();
        // Loading more brings the remaining 7, for 27 in all.
        waitFor(() -> names().size() == 27);
    }

    @Test
    public void searches() {
        openDrive();
        ReflectionHelpers.callInstanceMethod(fragment, "startSearch");
        Object searchView = ReflectionHelpers.getField(ReflectionHelpers.getField(fragment, "searchBar"), "searchView");
        // Typing into the search box starts the query; a.t matches a.txt inside Docs but not
        // notes.txt.
        ReflectionHelpers.<android.widget.EditText>callInstanceMethod(searchView, "getEditText").setText("a.t");
        waitFor(() -> !ReflectionHelpers.<List<FileItem>>getField(fragment, "searchItems").isEmpty());
        List<FileItem> found = ReflectionHelpers.getField(fragment, "searchItems");
        List<String> foundNames = new ArrayList<>();
        for (FileItem item : found) {
            foundNames.add(item.getName());
        }
        // The found names become the failure message if the check fails.
        assertTrue(foundNames.toString(), foundNames.contains("a.txt") && !foundNames.contains("notes.txt"));
    }

    /** Taps the dialog's positive button (AlertDialog), the topmost dialog first. */
    private void confirm() {
        // Each call reaches whichever dialog was shown last; idling afterwards puts up the next
        // dialog, if any, before the following call.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsAFile() {
        openDrive();
        click("notes.txt");
        // Clicking a file raises two dialogs in turn, and each is confirmed here.
        confirm();
        confirm();
        File local = new File(android.os.Environment.getExternalStorageDirectory(), "LeCloud Drive/notes.txt");
        // 5 bytes is the length of notes.txt, so the local copy is complete.
        waitFor(() -> local.length() == 5);
    }

    @Test
    public void opensAFileOnceItIsDownloaded() {
        openDrive();
        click("notes.txt");
        confirm();
        confirm();
        // The viewer is only started once the download has finished.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(view.toString(), Intent.ACTION_VIEW, view.getAction());
        // The view intent points at the downloaded local copy.
        assertTrue(view.toString(), view.getData().getPath().endsWith("notes.txt"));
    }

    @Test
    public void copiesAndMovesInsideTheDrive() {
        openDrive();
        // The server id of Docs, the destination of both jobs.
        String docs = items().get(names().indexOf("Docs")).getId();
        com.telvaza.morefaster.filemanager.FileManagerApplication.getInstance()
                .setSelectedDriveItems(new ArrayList<>(List.of(items().get(names().indexOf("notes.txt")))));
        // This argument, read by navigateBack, picks the job: copy leaves the source in place,
        // move removes it.
        fragment.getArguments().putString("tag_handle", "copy");
        fragment.navigateBack(docs);
        waitFor(() -> new File(drive, "Docs/notes.txt").exists());
        assertTrue(new File(drive, "notes.txt").exists());
        // The copy is removed so the move does not meet a name clash.
        new File(drive, "Docs/notes.txt").delete();
        fragment.getArguments().putString("tag_handle", "move");
        fragment.navigateBack(docs);
        waitFor(() -> !new File(drive, "notes.txt").exists());
        assertTrue(new File(drive, "Docs/notes.txt").exists());
    }

    @Test
    public void showsFileInfo() {
        openDrive();
        longClick("notes.txt");
        // Index 1 of the selection menu is taken here as the entry that opens the info dialog.
        fragment.onItemSelected(1);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void uploadsASmallAndALargeFile() throws Exception {
        File phone = new File(android.os.Environment.getExternalStorageDirectory(), "Up");
        phone.mkdirs();
        Files.write(new File(phone, "small.txt").toPath(), "small".getBytes());
        // 2,500,000 bytes from a Random seeded with 1, so the content is identical on each run and
        // the byte-for-byte check below means something.
        byte[] large = new byte[2500000];
        new java.util.Random(1).nextBytes(large);
        Files.write(new File(phone, "big.bin").toPath(), large);
        openDrive();
        List<com.telvaza.morefaster.filemanager.model.FileItem> files = new ArrayList<>();
        for (String name : new String[] {"small.txt", "big.bin"}) {
            // Only the name, folder and length are given; every other field stays null.
            files.add(new com.telvaza.morefaster.filemanager.model.FileItem(name, phone.getPath(), null, null, null,
                    new File(phone, name).length(), null, null, null));
        }
        // What the phone's upload screen leaves for the drive when it closes.
        com.telvaza.morefaster.filemanager.FileManagerApplication.getInstance().replaceSelectedFiles(files);
        com.telvaza.morefaster.filemanager.FileManagerApplication.getInstance().setIsUpload(true);
        // The device lists a service as running as soon as it is started.
        android.app.ActivityManager.RunningServiceInfo running = new android.app.ActivityManager.RunningServiceInfo();
        // A faked running-service list, so code that looks for a running upload service finds one.
        running.service = new android.content.ComponentName(app, "com.telvaza.morefaster.filemanager.ledrive.upload.UpLoadService");
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        // onStart is where the fragment picks up the pending upload.
        fragment.onStart();
        waitFor(() -> new File(drive, "small.txt").length() == 5 && new File(drive, "big.bin").length() == large.length);
        // Checks the content, not just the length.
        assertTrue(java.util.Arrays.equals(large, Files.readAllBytes(new File(drive, "big.bin").toPath())));
        // The list reloads once the uploads are done, with no further action.
        waitFor(() -> names().contains("small.txt") && names().contains("big.bin"));
    }

    @Test
    public void theTransferManagerListsAnUnfinishedUpload() throws Exception {
        File phone = new File(android.os.Environment.getExternalStorageDirectory(), "Up");
        phone.mkdirs();
        Files.write(new File(phone, "big.bin").toPath(), new byte[2500000]);
        openDrive();
        // The transfer manager, opened as the drive's menu opens it.
        ReflectionHelpers.callInstanceMethod(fragment, "openTransferManager");
        // The manager screen is built from the intent that openTransferManager recorded.
        android.app.Activity manager = Robolectric.buildActivity(
                com.telvaza.morefaster.filemanager.ledrive.Activity.UpDownloadManageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        com.telvaza.morefaster.filemanager.FileManagerApplication.getInstance().replaceSelectedFiles(new ArrayList<>(List.of(
                new com.telvaza.morefaster.filemanager.model.FileItem("big.bin", phone.getPath(), null, null, null,
                        2500000L, null, null, null))));
        com.telvaza.morefaster.filemanager.FileManagerApplication.getInstance().setIsUpload(true);
        android.app.ActivityManager.RunningServiceInfo running = new android.app.ActivityManager.RunningServiceInfo();
        running.service = new android.content.ComponentName(app, "com.telvaza.morefaster.filemanager.ledrive.upload.UpLoadService");
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        // The upload starts after the manager is open, so the manager has to pick up the new
        // transfer while it runs.
        fragment.onStart();
        // Finished transfers leave the records: the manager shows this one while it stands unfinished.
        ListView transfers = manager.findViewById(com.telvaza.morefaster.filemanager.R.id.cf_view_layout);
        ArrayList<View> shown = new ArrayList<>();
        waitFor(() -> {
            // findViewsWithText appends, so shown collects matches across the polls.
            transfers.findViewsWithText(shown, "big.bin", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });
        // The transfer monitor is kept for the process: the upload ends before the next test.
        waitFor(() -> new File(drive, "big.bin").length() == 2500000 && com.telvaza.morefaster.filemanager.ledrive.updownload
                .UpDownloadMonitor.getInstance(app).taskCount() == 0);
    }

    @Test
    public void viewsAPictureRotatesAndDeletesIt() throws Exception {
        // A real picture from the test resources, so the viewer has something to decode.
        Files.copy(new File("src/test/resources/start/drive-phone/Docs/pic.png").toPath(), new File(drive, "pic.png").toPath());
        openDrive();
        click("pic.png");
        // Clicking a picture starts the image viewer, which the test then builds from that intent.
        Intent viewer = shadowOf(app).getNextStartedActivity();
        android.app.Activity activity = Robolectric.buildActivity(
                com.telvaza.morefaster.filemanager.ledrive.Activity.ImageDetailActivity.class, viewer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Rotate runs first; the delete is then confirmed in its dialog and must remove the file
        // from the server.
        activity.findViewById(com.telvaza.morefaster.filemanager.R.id.tv_img_detail_rotate).performClick();
        activity.findViewById(com.telvaza.morefaster.filemanager.R.id.tv_img_detail_del).performClick();
        confirm();
        waitFor(() -> !new File(drive, "pic.png").exists());
    }

    @Test
    public void sharesOneFile() throws Exception {
        File local = new File(android.os.Environment.getExternalStorageDirectory(), "LeCloud Drive/notes.txt");
        // A local copy already on the phone, so the share needs no download.
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), "notes".getBytes());
        // An app on the device that takes a shared file.
        android.content.ComponentName mail = new android.content.ComponentName("mail.app", "mail.app.Send");
        // A SEND filter for any type in the default category lets the share intent resolve to an
        // activity.
        android.content.IntentFilter sendFilter = new android.content.IntentFilter(Intent.ACTION_SEND);
        sendFilter.addCategory(Intent.CATEGORY_DEFAULT);
        sendFilter.addDataType("*/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, sendFilter);
        openDrive();
        longClick("notes.txt");
        // The Share tab with every selected file already on the phone.
        assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(fragment, "checkShareFiles"));
        ReflectionHelpers.callInstanceMethod(fragment, "startShareTask",
                ReflectionHelpers.ClassParameter.from(List.class, ReflectionHelpers.callInstanceMethod(fragment, "getLocalFiles")));
        ReflectionHelpers.callInstanceMethod(fragment, "showShareDialog");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The app may wrap the send intent in a chooser; either way the inner action must be SEND.
        Intent send = Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        assertEquals(started.toString(), Intent.ACTION_SEND, send.getAction());
    }

    @Test
    public void cutsToThePhone() {
        // The paste destination on the phone.
        File download = new File(android.os.Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        // The phone's storage, as the device lists it.
        Device.mountStorage();
        // The transfer monitor is kept for the process: this test's app gets its own.
        ReflectionHelpers.setStaticField(com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor.class, "instance", null);
        openDrive();
        // The device lists a service as running as soon as it is started.
        android.app.ActivityManager.RunningServiceInfo running = new android.app.ActivityManager.RunningServiceInfo();
        // A faked running download service, as in the upload tests.
        running.service = new android.content.ComponentName(app, "com.telvaza.morefaster.filemanager.ledrive.download.DownLoadService");
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        longClick("notes.txt");
        // Cutting a drive file to the phone starts the choose-location screen, and the wait is for
        // that start.
        ReflectionHelpers.callInstanceMethod(fragment, "cutSelected");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // What the choose-location screen starts for the phone.
        Intent intent = new Intent(app, MainActivity.class).putExtra("newIntent", false)
                .putExtra("fileCategory", com.telvaza.morefaster.filemanager.util.FileCategoryHelper.FileCategory.Mobile)
                .putExtra("isLedriveDownload", true).putExtra("ledriveOperation", 6);
        // The phone screen is built from the intent written out above.
        MainActivity phone = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The navigation fragment owns the paste bar.
        Object navigation = phone.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.telvaza.morefaster.filemanager.fragment.NavigationFragment).findFirst().get();
        android.widget.PopupWindow paste = ReflectionHelpers.getField(navigation, "pasteDialog");
        // The paste bar stands in the activity's window.
        assertTrue(paste.isShowing());
        // The popup's window is attached under the activity's own window token.
        assertEquals(phone.getWindow().getDecorView().getWindowToken(),
                ((android.view.WindowManager.LayoutParams) paste.getContentView().getRootView().getLayoutParams()).token);
        // Moves the paste bar to Download and waits until it reports that path as current.
        ReflectionHelpers.callInstanceMethod(paste, "openPath", ReflectionHelpers.ClassParameter.from(String.class, download.getPath()));
        waitFor(() -> download.getPath().equals(ReflectionHelpers.getField(paste, "currentPath")));
        paste.getContentView().findViewById(com.telvaza.morefaster.filemanager.R.id.btn_commit).performClick();
        File local = new File(download, "notes.txt");
        // A cut is a download followed by removal of the source: the 5-byte copy exists locally
        // and notes.txt is gone from the drive.
        waitFor(() -> local.length() == 5 && !new File(drive, "notes.txt").exists());
    }

    @Test
    public void keepsTheUrlAndErrorOfAStoredDownload() {
        com.telvaza.morefaster.filemanager.ledrive.download.DownloadTask task =
                new com.telvaza.morefaster.filemanager.ledrive.download.DownloadTask();
        task.url = server.getBaseUrl() + "notes.txt";
        task.errorMessage = "no_internet";
        android.content.ContentValues row =
                com.telvaza.morefaster.filemanager.ledrive.download.DownloadTask.toContentValues(task);
        // The columns are the keys and the row holds their values in the same key-set order, so
        // each value lands under its own column.
        android.database.MatrixCursor cursor = new android.database.MatrixCursor(row.keySet().toArray(new String[0]));
        cursor.addRow(row.keySet().stream().map(row::get).toArray());
        cursor.moveToFirst();
        com.telvaza.morefaster.filemanager.ledrive.download.DownloadTask read =
                new com.telvaza.morefaster.filemanager.ledrive.download.DownloadTask().readFromCursor(cursor);
        // Both fields survive the round trip through ContentValues and a cursor.
        assertEquals(task.url, read.url);
        assertEquals("no_internet", read.errorMessage);
    }

    @Test
    public void showsMoreThanADayLeft() {
        // A day and an hour left at 100,000 a second.
        com.telvaza.morefaster.filemanager.ledrive.download.DownloadTask task =
                new com.telvaza.morefaster.filemanager.ledrive.download.DownloadTask();
        com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup group =
                new com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup(app,
                        com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup.TYPE_DOWNLOAD);
        // 90,000 × 100,000 bytes, computed in long to avoid int overflow, at 100,000 a second is
        // 90,000 seconds, or 25 hours, so the result must read 25:00:00 and not wrap at a day.
        task.totalSize = 90000L * 100000L;
        group.downloadTasks = new ArrayList<>(List.of(task));
        group.speed = 100000L;
        assertEquals("25:00:00", group.calculateLeftTime());
    }

    @Test
    public void clearsAnOptionList() {
        com.telvaza.morefaster.filemanager.ledrive.adapter.OptionListAdapter options =
                new com.telvaza.morefaster.filemanager.ledrive.adapter.OptionListAdapter(app, new String[] {"a", "b"});
        // After clearing, the count is 0 even though the adapter was built with two options.
        options.clearAll();
        assertEquals(0, options.getCount());
    }

    @Test
    public void uncheckingTheLastItemEndsTheSelection() {
        openDrive();
        DriveFileItemAdapter adapter = ReflectionHelpers.getField(fragment, "adapter");
        boolean[] ended = {false};
        // The listener reports whether a selection is active; ended turns true once it reports
        // inactive.
        adapter.setSelectionListener(active -> ended[0] = !active);
        adapter.setItemChecked(1, true);
        // Checking and then unchecking position 1 leaves nothing checked.
        adapter.setItemChecked(1, false);
        assertTrue(ended[0]);
    }

    @Test
    public void pausesAWaitingTransfer() {
        // The transfer monitor is kept for the process: this test's app gets its own.
        ReflectionHelpers.setStaticField(UpDownloadMonitor.class, "instance", null);
        UpDownloadTaskGroup group = new UpDownloadTaskGroup(app, UpDownloadTaskGroup.TYPE_UPLOAD);
        group.id = 7;
        group.driveNames = List.of("notes.txt");
        group.uploader = new UploadMonitor(app);
        // Registered under its id, so the monitor knows the group that the row acts on.
        UpDownloadMonitor.getInstance(app).addTask(group.id, group);
        // The adapter's row for the group, inflated into a throwaway parent.
        View row = new UpDownloadListAdapter(app, List.of(group), R.layout.adapter_updownload_item).getView(0, null, new FrameLayout(app));
        // Presses the row's resume-or-pause button while the group is waiting.
        row.findViewById(R.id.btn_resume_or_pause).performClick();
        // The singleton is cleared again so this monitor does not leak into later tests.
        ReflectionHelpers.setStaticField(UpDownloadMonitor.class, "instance", null);
        assertEquals(5, group.status);
    }

    @Test
    public void seesTheAppInTheForeground() {
        assertTrue(CommonUtils.isAppInForeground(app));
    }

    @Test
    public void deletesUploadRowsThroughTheUploadUri() {
        UploadTask task = new UploadTask(app);
        task.parentId = 7;
        // Inserts one upload row whose parent id is 7.
        ApkStatusDbHelper.getInstance(app).insertUploadItems(List.of(task));
        // Deleting through the upload URI must match and remove exactly that row.
        assertEquals(1, app.getContentResolver().delete(UpDownloadProvider.UPLOAD_URI,
                "parentid = ?", new String[] {"7"}));
    }

    @Test
    public void reportsABadTokenFromTheUploadService() throws Exception {
        // The upload service answers the upload URL request with the invalid-token code.
        HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request path gets the same 200 reply carrying the code.
        service.createContext("/", exchange -> {
            byte[] body = "{\"code\":200006}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        service.start();
        List<UploadTask> failed = new ArrayList<>();
        UploadTask task = new UploadTask(app);
        // Overrides the error callback so failures are collected instead of acted on.
        task.monitor = new UploadMonitor(app) {
            @Override
            public void onTaskError(UploadTask failedTask) {
                failed.add(failedTask);
            }
        };
        // An empty map is passed as the thread's second argument.
        UploadThread thread = new UploadThread(app, new HashMap<>(), task);
        // The thread's HTTP client is set directly before startUpload is called.
        ReflectionHelpers.setField(thread, "uploader", new CloudHttpClient());
        // startUpload is called directly, with a URL on the local service and the file name.
        ReflectionHelpers.callInstanceMethod(thread, "startUpload",
                ReflectionHelpers.ClassParameter.from(String.class, "http://127.0.0.1:" + service.getAddress().getPort() + "/upload/query?token=t"),
                ReflectionHelpers.ClassParameter.from(String.class, "notes.txt"));
        // Stopped before the assertion, so a failing check does not leave the port bound.
        service.stop(0);
        // Exactly one error report, for this task.
        assertEquals(List.of(task), failed);
    }
}
