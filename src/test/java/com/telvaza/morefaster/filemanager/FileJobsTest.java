/*
 * Plays the file manager's jobs the way a user would. Before each test the storage is mounted, a
 * Documents tree is written and scanned into the media provider. The tests then open screens and
 * press their views with real touch events, found by the text they show. After each step, settle
 * runs whatever the app set going: the main looper, services it started, media scans it asked for,
 * and its background threads. eventually and appears poll for results that arrive later. Threads
 * alive before the app starts are recorded in setUp so that settle can tell the app's threads
 * apart from the test host's.
 */
package com.telvaza.morefaster.filemanager;

import static com.telvaza.morefaster.filemanager.Device.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.app.appstore.DownloadAppInfo;
import com.android.app.appstore.download.AppStoreDownloadInterface;
import com.android.app.appstore.download.OnDownloadListener;
import com.android.app.appstore.externalcall.aidl.StoreGetRecommendListener;
import com.android.app.appstore.externalcall.aidl.StoreInterfaceService;
import com.android.app.appstore.externalcall.aidl.StoreRecommandInfo;
import com.telvaza.morefaster.filemanager.activities.MainActivity;
import com.telvaza.morefaster.filemanager.activities.preferences.SettingsPreferences;
import com.telvaza.morefaster.filemanager.ui.popup.AppPopup;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;

import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.zip.ZipFile;

/** The phone-side file jobs, played with taps on the browser as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FileJobsTest {
    /**
     * The application with every permission its manifest requests already granted.
     */
    private Application app;
    /**
     * Threads alive before the app ran; settle counts only other threads as the app's work.
     */
    private Set<Thread> hostThreads;
    private File docs;
    /**
     * The content provider under MediaStore.AUTHORITY; settle passes it each path the app asks to
     * scan.
     */
    private Start.Media media;

    @Before
    public void setUp() throws Exception {
        File sdcard = Device.mountStorage();
        sdcard.mkdirs();
        // The storage reports 1,048,576 blocks, of which 524,288 are free and available, so it is
        // half free.
        ShadowStatFs.registerStats(sdcard, 1 << 20, 1 << 19, 1 << 19);
        // Taken before Device.app, so any thread the app starts later is left out of the set.
        hostThreads = new HashSet<>(Thread.getAllStackTraces().keySet());
        app = Device.app();
        docs = new File(sdcard, "Documents");
        // "old letter" is 10 bytes, the size the Old row and the folder details are expected to
        // show.
        write("Old/letter.txt", "old letter");
        write("notes.txt", "notes");
        write("report.txt", "a longer report");
        // The leading dot hides it unless the show-hidden setting is on.
        write(".secret.txt", "hidden");
        write("data.xyz", "?");
        media = Robolectric.setupContentProvider(Start.Media.class, MediaStore.AUTHORITY);
        // Indexing the tree now gives the delete test media rows that must disappear afterwards.
        media.scan(sdcard);
    }

    @Test
    public void browseIntoAFolderAndBackThroughThePathList() throws Exception {
        browse();
        assertTrue(shows("10 B")); // the row of Old gives the size of what it holds
        tap("Old", false);
        assertTrue(shows("letter.txt"));
        // Inside Old the folder's name shows again as the current path. The test expects tapping
        // it to open the list of paths, whose entries end in full paths.
        tap("Old", false);
        tap(find(view -> view instanceof TextView && ((TextView) view).getText().toString().endsWith("/Documents")), false);
        assertTrue(shows("Old") && !shows("letter.txt"));
        // Choosing an entry closes the path list.
        assertFalse(shows(text -> text.endsWith("/Documents")));
    }

    @Test
    public void sortBySizeAndShowHiddenFromSettingsHoldForTheNextBrowser() throws Exception {
        // Settings are set in their own activity before the browser starts, so the browser has to
        // read the stored choices.
        Robolectric.buildActivity(SettingsPreferences.class).setup();
        tap("Size", false);
        tap(app.getString(R.string.cm_filemanager_show_hidden), false);
        browse();
        List<String> rows = screen();
        // Old comes first as a folder, then the files from largest to smallest: report 15 bytes,
        // .secret 6, notes 5, data.xyz 1. The filter drops every other text on screen, and the
        // message shows the whole screen if the order is wrong.
        assertEquals(rows.toString(), List.of("Old", "report.txt", ".secret.txt", "notes.txt", "data.xyz"),
                rows.stream().filter(text -> text.matches("Old|.*\\.(txt|xyz)")).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void aTypeNoAppTakesOffersOpenAsAndHandsOnAContentUri() throws Exception {
        browse();
        tap("data.xyz", false);
        ComponentName editor = new ComponentName("org.example.editor", "org.example.editor.Edit");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(editor);
        // Implicit activity intents only match filters that list CATEGORY_DEFAULT, so without it
        // the editor would not be offered.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(editor, filter);
        tap("Text", false);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("text/plain", started.getType());
        // The file is handed on as a content URI, not a file URI.
        assertEquals("content", started.getData().getScheme());
        // Back from the editor each time, the user taps a file it takes: it opens at once.
        for (String name : new String[] {"notes.txt", "report.txt"}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            tap(name, false);
            // Peeking first makes a missing start fail this assert instead of throwing on null.
            assertTrue(name, shadowOf(app).peekNextStartedActivity() != null
                    && shadowOf(app).getNextStartedActivity().getData().getPath().endsWith("/" + name));
        }
    }

    /** The app store's service; its binder is set in the test. */
    public static class Store extends android.app.Service {
        @Override
        public android.os.IBinder onBind(Intent intent) {
            return null;
        }
    }

    /**
     * Opens the app popup for an unknown file; the store answers on a binder thread of its own.
     * With downloads, the store's download service is that binder.
     */
    private void askTheStore(java.util.function.Consumer<StoreGetRecommendListener> answer,
            AppStoreDownloadInterface.Stub downloads) {
        ComponentName store = new ComponentName(app, Store.class);
        // The service and both action filters let the app's implicit bind intents resolve to this
        // component.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        for (String action : new String[] {"com.letv.mobile.appstore.interfaceservice",
                "com.letv.mobile.appstore.AppStoreDownloadInterface"}) {
            shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter(action));
        }
        if (downloads != null) {
            // This binder is only used when a bind intent carries the download action and the
            // store component. Every other bind to the store gets the binder set next.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent("com.letv.mobile.appstore.AppStoreDownloadInterface").setComponent(store), store, downloads);
        }
        shadowOf(app).setComponentNameAndServiceForBindService(store, new StoreInterfaceService.Stub() {
            @Override
            public void getRecommendList(String type, StoreGetRecommendListener listener) {
                // Answering on a new thread means the app gets the reply off its main thread, as a
                // call from another process would arrive.
                new Thread(() -> answer.accept(listener)).start();
            }
        });
        MainActivity browser = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .setData(Uri.parse(docs.getPath()))).setup().get();
        // The test expects building the popup, anchored on the browser's window, to be enough to
        // show it.
        new AppPopup(browser, new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(docs, "data.xyz"))),
                browser.getWindow().getDecorView());
    }

    @Test
    public void theAppPopupShowsWhatTheStoreRecommends() throws Exception {
        StoreRecommandInfo reader = new StoreRecommandInfo();
        reader.dG = "Reader";
        askTheStore(listener -> {
            try {
                listener.onRecommendResult(List.of(reader));
            } catch (android.os.RemoteException e) {
                throw new AssertionError(e);
            }
        }, null);
        // The answer comes from another thread, so the name is polled for.
        assertTrue(eventually(() -> shows("Reader")));
        tap(find(view -> view.getId() == R.id.noneapp_concel_btn), false);
    }

    @Test
    public void theInstallButtonOfAFinishedDownloadAsksTheStoreAgainAndPausesNothing() throws Exception {
        StoreRecommandInfo reader = new StoreRecommandInfo();
        reader.dG = "Reader";
        reader.packageName = "org.example.reader";
        StoreRecommandInfo notes = new StoreRecommandInfo();
        notes.dG = "Notes";
        notes.packageName = "org.example.notes";
        List<DownloadAppInfo> infos = new ArrayList<>();
        for (String name : new String[] {reader.packageName, notes.packageName}) {
            DownloadAppInfo info = new DownloadAppInfo();
            // Ids run 1 and 2, in the order of the package names.
            info.id = infos.size() + 1;
            info.packageName = name;
            // The second is just queued: its size is not known yet.
            info.status = infos.isEmpty() ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_PENDING;
            // The first download is finished with both fields at 4; the queued one has both at 0.
            info.cL = info.cM = infos.isEmpty() ? 4 : 0;
            infos.add(info);
        }
        // Ids passed to pauseDownload; pressing install must leave this list empty.
        List<Long> paused = new ArrayList<>();
        askTheStore(listener -> {
            try {
                listener.onRecommendResult(List.of(reader, notes));
            } catch (android.os.RemoteException e) {
                throw new AssertionError(e);
            }
        }, new AppStoreDownloadInterface.Stub() {
            @Override
            public List<DownloadAppInfo> getAllDownloadInfo() {
                return infos;
            }

            @Override
            public void registerListener(OnDownloadListener listener) {
            }

            @Override
            public void pauseDownload(long id) {
                paused.add(id);
            }

            @Override
            public void resumeDownload(long id) {
            }
        });
        String install = app.getString(R.string.install_btn_label);
        // The finished download shows the install label and the queued one shows the pending
        // label.
        assertTrue(eventually(() -> shows(install) && shows(app.getString(R.string.pending_btn_label))));
        // Clicked, not touched: the list is redrawn at each of the store's polls, which may end a touch.
        find(install).performClick();
        find(install).performClick();
        assertEquals(List.of(), paused);
        // Each click of install sends one start-download broadcast, so two clicks give two, with
        // no pause between them.
        assertEquals(2, shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> sent.getAction().equals("com.letv.app.appstore.startdownload")).count());
        assertTrue(shows(install));
        tap(find(view -> view.getId() == R.id.noneapp_concel_btn), false);
    }

    @Test
    public void aStoreFailureShowsAMessageAndUnbindsTheStore() throws Exception {
        // The store reports a status change instead of a list; the test expects a message and an
        // unbind.
        askTheStore(listener -> {
            try {
                listener.onStatusChanged(1);
            } catch (android.os.RemoteException e) {
                throw new AssertionError(e);
            }
        }, null);
        // The message may show only for a while, so it is polled for without settle's longer
        // steps.
        assertTrue(appears(app.getString(R.string.msg_not_found_from_store)));
        assertTrue(eventually(() -> !shadowOf(app).getUnboundServiceConnections().isEmpty()));
    }

    @Test
    public void copyKeepsTheSourceAClashKeepsBothAndCutMoves() throws Exception {
        browse();
        // The second paste into Old meets the notes.txt copied there by the first.
        for (int i = 0; i < 2; i++) {
            tap("notes.txt", true);
            tap("Copy", false);
            tap("Documents", false);
            tap("Old", false);
            tap("Paste", false);
        }
        // Keeping both gives the clashing copy the name notes(1).txt, and the files it clashed
        // with stay in place.
        tap(app.getString(R.string.creat_new), false);
        assertTrue(eventually(() -> new File(docs, "Old/notes(1).txt").exists()));
        assertTrue(new File(docs, "notes.txt").exists() && new File(docs, "Old/notes.txt").exists());
        tap("report.txt", true);
        tap("Cut", false);
        tap("Documents", false);
        tap("Old", false);
        // This button pastes a cut; the file must leave Documents once it lands in Old.
        tap(find(view -> view.getId() == R.id.btn_commit), false);
        assertTrue(eventually(() -> new File(docs, "Old/report.txt").exists() && !new File(docs, "report.txt").exists()));
    }

    @Test
    public void aFolderIsCutIntoASiblingWhoseNameBeginsWithItsName() throws Exception {
        // Older begins with the name Old, yet the test expects moving Old inside it to go ahead.
        write("Older/box/keep.txt", "keep");
        browse();
        tap("Old", true);
        tap("Cut", false);
        tap("Documents", false);
        tap("Older", false);
        tap("box", false);
        tap(find(view -> view.getId() == R.id.btn_commit), false);
        assertTrue(eventually(() -> new File(docs, "Older/box/Old/letter.txt").exists() && !new File(docs, "Old").exists()));
    }

    @Test
    public void deleteSeveralAfterTheConfirmationAndTheMediaIndexFollows() throws Exception {
        browse();
        tap("notes.txt", true);
        tap("Old", false);
        tap("Delete", false);
        // The confirmation names the count: notes.txt plus Old makes two items.
        tap("Delete 2 items: delete them?", false);
        assertTrue(eventually(() -> !new File(docs, "notes.txt").exists() && !new File(docs, "Old").exists()));
        // The LIKE pattern matches every path under Old; no sibling like Older exists in this
        // test.
        assertEquals(0, app.getContentResolver().query(MediaStore.Files.getContentUri("external"), null,
                "_data LIKE ?", new String[] {docs.getPath() + "/Old%"}, null).getCount());
        // The same from a category list, whose adapter keeps its selection in a list of its own kind.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("fileCategory", FileCategoryHelper.FileCategory.Doc)).setup();
        // This activity is built directly rather than through browse, so it is settled here.
        settle();
        tap("report.txt", true);
        tap("Delete", false);
        // With a single file selected, the confirmation reads differently from the two-item one.
        tap("Delete file", false);
        assertTrue(eventually(() -> !new File(docs, "report.txt").exists()));
    }

    @Test
    public void renameRefusesABadNameThenRenamesAndANewFolderIsMade() throws Exception {
        browse();
        tap("notes.txt", true);
        tap("More", false);
        tap(app.getString(R.string.rename), false);
        type("");
        // An empty name leaves the save button disabled.
        assertFalse(find(app.getString(R.string.actionbar_button_save_cd)).isEnabled());
        type("n".repeat(300));
        // The field keeps only 254 of the 300 characters typed.
        assertEquals(254, ((TextView) find(view -> view.getId() == R.id.edit_view)).length());
        type("a/b");
        // The slash is refused when saving, not while typing.
        tap(app.getString(R.string.actionbar_button_save_cd), false);
        // The refused name stays in the dialog, open for the next try.
        assertTrue(shows(app.getString(R.string.file_name_wrong)) && shows("a/b"));
        type("memo.txt");
        tap(app.getString(R.string.actionbar_button_save_cd), false);
        assertTrue(eventually(() -> new File(docs, "memo.txt").exists() && !new File(docs, "notes.txt").exists()));
        tap("New folder", false);
        type("Fresh");
        tap(app.getString(R.string.newfile), false);
        // No eventually is needed here: the folder is expected to exist as soon as the tap
        // settles.
        assertTrue(new File(docs, "Fresh").isDirectory());
    }

    @Test
    public void folderDetailsCountTheChildrenAndTheirSize() throws Exception {
        browse();
        tap("Old", true);
        tap("More", false);
        tap(app.getString(R.string.property), false);
        // The details start with the child count, 1 for letter.txt, and give the size 10 B.
        String body = app.getString(R.string.le_file_child) + "1";
        assertTrue(shows(text -> text.startsWith(body) && text.contains(app.getString(R.string.le_file_size) + "10 B")));
    }

    @Test
    public void encryptedZipAsksItsPasswordAndRarExtractsHere() throws Exception {
        File work = new File(app.getCacheDir(), "in");
        work.mkdirs();
        Files.write(new File(work, "s.txt").toPath(), "secret text".getBytes());
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        parameters.setPassword("pw");
        // zip4j keeps the folder name, so the archive holds in/s.txt and extracting it beside
        // secret.zip gives secret/in/s.txt.
        new net.lingala.zip4j.core.ZipFile(new File(docs, "secret.zip")).addFolder(work, parameters);
        Files.write(new File(docs, "Old/tiny.rar").toPath(), new java.math.BigInteger(RAR, 16).toByteArray());
        browse();
        tap("secret.zip", false);
        tap("Extract", false);
        tap("OK", false);
        assertTrue(shows(app.getString(R.string.cancel))); // an empty password leaves the dialog open
        type("guess");
        // A touch without settle, because the wrong-password message shows only for a while and
        // appears must catch it.
        touch(find("OK"), false);
        assertTrue(appears(app.getString(R.string.unzip_passwoed_exception)));
        settle();
        tap("secret.zip", false);
        tap("Extract", false);
        type("pw");
        tap("OK", false);
        // Checking the length, not just whether the file exists, waits until the extracted text
        // has been written.
        assertTrue(eventually(() -> new File(docs, "secret/in/s.txt").length() > 0));
        assertEquals("secret text", new String(Files.readAllBytes(new File(docs, "secret/in/s.txt").toPath())));
        browse();
        tap("Old", false);
        tap("tiny.rar", false);
        tap("Extract", false);
        // The archive is extracted into a folder named after it, tiny, next to it in Old.
        assertTrue(eventually(() -> new File(docs, "Old/tiny/inside.txt").length() > 0));
        assertEquals("rar inside", new String(Files.readAllBytes(new File(docs, "Old/tiny/inside.txt").toPath())));
        browse();
        tap("report.txt", true);
        tap("More", false);
        tap(app.getString(R.string.compress), false);
        tap("OK", false);
        assertTrue(eventually(() -> new File(docs, "report.zip").length() > 0));
        try (ZipFile made = new ZipFile(new File(docs, "report.zip"))) {
            // The new archive holds just the one file.
            assertEquals(1, made.size());
        }
    }

    /** A RAR 4 archive, stored: marker, archive header, file header of inside.txt, its text, end block. */
    private static final String RAR = "526172211a0700cf907300000d0000000000000015097400802a000a0000000a000000005254da70"
            + "0000215c14300a0020000000696e736964652e74787472617220696e73696465c43d7b00400700";

    /**
     * Opens the browser on Documents and lets it finish loading.
     */
    private void browse() throws Exception {
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .setData(Uri.parse(docs.getPath()))).setup();
        settle();
    }

    private void write(String path, String text) throws Exception {
        File file = new File(docs, path);
        // Makes any missing parent folders, so nested paths such as Older/box/keep.txt can be
        // written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }

    /** A finger's tap (a long press with longPress) on the topmost visible view showing the text. */
    private void tap(String text, boolean longPress) throws Exception {
        View view = find(text);
        if (view == null) {
            throw new AssertionError("not on the screen: " + text + " in " + screen());
        }
        tap(view, longPress);
    }

    /**
     * Settles after the touch, so the next step sees the screen the touch led to.
     */
    private void tap(View view, boolean longPress) throws Exception {
        touch(view, longPress);
        settle();
    }

    /** Whether the condition comes true while the app works on (its file jobs run in the background). */
    private boolean eventually(BooleanSupplier condition) throws Exception {
        // Up to 100 rounds, each running settle and then sleeping 20 ms so background threads get
        // time; the last check decides the result.
        for (int round = 0; round < 100 && !condition.getAsBoolean(); round++) {
            settle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Whether the text shows while the app works on (a message may show only for a while). */
    private boolean appears(String text) throws Exception {
        // Up to 500 rounds of 10 ms looper time and 10 ms of sleep, checking every round. Settle
        // would move the clock at least 500 ms before returning, which could let a short message
        // vanish first.
        for (int round = 0; round < 500 && !shows(text); round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return shows(text);
    }

    private void touch(View view, boolean longPress) throws Exception {
        Thread.sleep(400);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates. Sent to the root view, the events reach
        // the view through normal hit testing, so an overlapping view would take them.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // A hold of 1200 ms is past the platform's long-press timeout, while 50 ms stays well
        // under it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? 1200 : 50));
        // The up event keeps the down time, so both belong to one gesture at the same point.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private void type(String text) throws Exception {
        // Every dialog that takes a name uses the edit_view field; setText replaces its whole
        // text.
        TextView field = (TextView) find(view -> view.getId() == R.id.edit_view);
        field.setText(text);
        settle();
    }

    private List<String> screen() {
        List<String> texts = new ArrayList<>();
        // List.add returns true, so the predicate is always false and find walks every visible
        // view of every window, topmost first, collecting each text.
        find(v -> v instanceof TextView && !texts.add(((TextView) v).getText().toString()));
        return texts;
    }

    private boolean shows(String text) {
        return find(text) != null;
    }

    private boolean shows(Predicate<String> test) {
        return find(view -> view instanceof TextView && test.test(((TextView) view).getText().toString())) != null;
    }

    /**
     * Runs the main looper, the services the app starts and the media scans it asks for, and waits
     * for the app's own threads until all are quiet.
     */
    private void settle() throws Exception {
        // Ends after 10 quiet rounds in a row, or after 600 rounds, which is 30 s of looper time
        // in 50 ms steps.
        for (int quiet = 0, round = 0; quiet < 10 && round < 600; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Takes one service start per round. A start counts as work, so a chain of starts
            // keeps the loop going.
            Intent service = shadowOf(app).getNextStartedService();
            boolean busy = service != null;
            if (service != null) {
                Class<?> type = Class.forName(app.getPackageManager().resolveService(service, 0).serviceInfo.name);
                // Resolves the service class from the manifest, then runs onCreate and
                // onStartCommand with flags 0 and start id 1.
                Robolectric.buildService(type.asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
            }
            for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
                media.scan(new File(path));
            }
            // Clearing the saved paths after scanning them means each path is scanned only once.
            ShadowMediaScannerConnection.reset();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // A thread counts as busy only if it is new since setUp, is not this thread and is
                // runnable. Blocked or waiting threads count as quiet.
                busy |= !hostThreads.contains(thread) && thread != Thread.currentThread()
                        && thread.getState() == Thread.State.RUNNABLE;
            }
            // Any busy round starts the quiet count again from zero.
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(busy ? 10 : 1);
        }
    }
}
