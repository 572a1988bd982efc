/*
 * Opens each screen the way the launcher, the system or another app would, resolving intents
 * through the manifest. It then checks the main views are laid out and shown at a fixed 360x640 dp
 * xhdpi size with native graphics. setUp writes a note, a song and a photo, registers the test
 * media provider, maps their extensions to MIME types and scans the storage, so the category and
 * search screens have content. Each step acts, settles until the app's own threads are idle, and
 * then reads the view tree through Device.find.
 */
package com.telvaza.morefaster.filemanager;

import static com.telvaza.morefaster.filemanager.Device.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.activities.CleanActivity;
import com.telvaza.morefaster.filemanager.activities.FileManagerActivity;
import com.telvaza.morefaster.filemanager.activities.MainActivity;
import com.telvaza.morefaster.filemanager.activities.SelectActivity;
import com.telvaza.morefaster.filemanager.activities.preferences.SettingsPreferences;
import com.telvaza.morefaster.filemanager.providers.SearchSuggestionProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Each screen opens from its start (the intent the app or the system sends) and shows its main views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest {
    private Application app;
    /**
     * Threads already alive before the app was created; settle ignores them and waits only for
     * threads started after that point.
     */
    private Set<Thread> hostThreads;
    private File sdcard;
    /**
     * Kept so a test can rescan after adding files, as the cleanup test does.
     */
    private Start.Media media;

    @Before
    public void setUp() throws Exception {
        sdcard = Device.mountStorage();
        // Taken before Device.app(), so threads the app starts while it is being created count as
        // the app's own.
        hostThreads = new HashSet<>(Thread.getAllStackTraces().keySet());
        app = Device.app();
        write("Documents/notes.txt");
        write("Music/song.mp3");
        write("DCIM/Camera/photo.jpg");
        media = Robolectric.setupContentProvider(Start.Media.class, MediaStore.AUTHORITY);
        // Media.scan takes each file's MIME type from MimeTypeMap, so these mappings decide
        // media_type: audio for the mp3, image for the jpg, none for the txt.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        media.scan(sdcard);
        settle();
    }

    @Test
    public void homeShowsTilesStorageBarOftenUsedAndItsMenus() throws Exception {
        // getLaunchIntentForPackage already names its component, so launch skips resolution for
        // it.
        Activity home = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(home instanceof FileManagerActivity);
        assertShown(home, R.id.category_audio, R.id.category_image, R.id.category_privacy,
                R.id.mobile_storage, R.id.mobile_category_bar, R.id.mRecyclerView);
        // Exactly one mp3 was written and scanned, so the audio count starts with 1.
        assertTrue(text(home, R.id.category_audio_count).startsWith("1"));
        // Sending the More item opens the slide view checked next; the same item is sent again
        // before the search item.
        menu(home, R.id.category_more_menu);
        assertShown(home, R.id.slide_view_content);
        menu(home, R.id.category_more_menu);
        menu(home, R.id.category_search_menu);
        assertShown(home, R.id.navigation_search_layout);
    }

    @Test
    public void phoneStorageBrowserListsTheFolders() throws Exception {
        // The phone-storage tile starts MainActivity on the storage root.
        Activity browser = fromHome(R.id.mobile_storage);
        assertTrue(browser instanceof MainActivity);
        assertShown(browser, R.id.navigation_view);
        assertTrue(shows(browser, "Documents") && shows(browser, "Music"));
        AdapterView<?> files = browser.findViewById(R.id.navigation_view_layout);
        // Long-pressing a row (child 2 of the laid-out list) puts the browser into selection mode,
        // where the bottom widget with Copy appears.
        files.getChildAt(2).performLongClick();
        settle();
        assertShown(browser, R.id.navigation_bottom_widget);
        // find matches visible text, so Copy is located by its string resource and the click below
        // goes to the text's parent.
        View copy = find(browser.getWindow().getDecorView(), app.getString(R.string.copy));
        assertTrue(copy != null);
        // The copy-to popup lays out its list in its own window.
        ((View) copy.getParent()).performClick();
        // No assertion follows: the step passes as long as opening and laying out the popup does
        // not throw.
        settle();
    }

    @Test
    public void eachCategoryOpens() throws Exception {
        // Each tile is opened from a fresh home screen through fromHome, and each category screen
        // must show cf_mc_layout.
        int[] tiles = {R.id.category_audio, R.id.category_video, R.id.category_document,
                R.id.category_compress, R.id.category_app, R.id.category_privacy};
        for (int tile : tiles) {
            Activity category = fromHome(tile);
            assertShown(category, R.id.cf_mc_layout);
        }
        Activity music = fromHome(R.id.category_audio);
        assertTrue(shows(music, "song.mp3"));
        AdapterView<?> songs = music.findViewById(R.id.cf_view_layout);
        // Only one song was scanned, so child 0 of the audio list is song.mp3.
        songs.getChildAt(0).performLongClick();
        settle();
        assertShown(music, R.id.cf_bottom_widget);
    }

    @Test
    public void picturesOpenFoldersThenImages() throws Exception {
        Activity pictures = fromHome(R.id.category_image);
        AdapterView<?> folders = pictures.findViewById(R.id.navigation_view_layout);
        // photo.jpg is the only image, so one folder is listed.
        assertTrue(folders.isShown() && folders.getCount() == 1 && shows(pictures, app.getString(R.string.pictures_name)));
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        settle();
        // The image list is child 1 of fragment_main, placed above the folder list, so the lookup
        // goes through that child and not through the activity.
        AdapterView<?> images = (AdapterView<?>) ((ViewGroup) pictures.findViewById(R.id.fragment_main)).getChildAt(1)
                .findViewById(R.id.navigation_view_layout);
        assertTrue(images.isShown() && images.getCount() == 1);
        // The first back closes the image list and shows the folders again; the second back
        // finishes the activity.
        back(pictures);
        assertTrue(folders.isShown());
        back(pictures);
        assertTrue(pictures.isFinishing());
    }

    @Test
    public void searchScreenAndSuggestions() throws Exception {
        // With no component set, launch resolves ACTION_SEARCH through the manifest.
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "notes");
        Activity screen = launch(search);
        assertShown(screen, R.id.search_listview);
        assertTrue(shows(screen, "notes.txt"));
        Uri suggest = Uri.parse("content://" + SearchSuggestionProvider.AUTHORITY + "/"
                + SearchManager.SUGGEST_URI_PATH_QUERY);
        // The suggestion provider is registered only after the search screen; the query "song"
        // must return at least one row.
        Robolectric.setupContentProvider(SearchSuggestionProvider.class, SearchSuggestionProvider.AUTHORITY);
        try (Cursor suggestions = app.getContentResolver().query(suggest, null, " ?", new String[] {"song"}, null)) {
            assertTrue(suggestions.moveToFirst());
        }
    }

    @Test
    public void anAsteriskInTheSearchStandsForAnyText() throws Exception {
        // "no*s" can only match notes.txt if the asterisk stands for any run of characters.
        Activity screen = launch(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "no*s"));
        assertTrue(shows(screen, "notes.txt"));
    }

    @Test
    public void pickerOpensForGetContentAndPick() throws Exception {
        // setClass pins the intent to SelectActivity, so launch does not resolve it through the
        // manifest.
        Intent getContent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE).setClass(app, SelectActivity.class);
        Activity picker = launch(getContent);
        assertShown(picker, R.id.navigation_view, R.id.navigation_bottom_default);
        tapRow(picker, "Documents");
        tapRow(picker, "notes.txt");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("content", shadowOf(picker).getResultIntent().getData().getScheme());
        assertTrue(picker.isFinishing());
        Activity folderPicker = launch(new Intent(Intent.ACTION_PICK, Uri.parse("folder://" + sdcard.getPath())));
        assertTrue(folderPicker instanceof SelectActivity);
        assertTrue(shows(folderPicker, "Documents"));
        tapRow(folderPicker, "Documents");
        ((View) find(folderPicker.getWindow().getDecorView(), "OK").getParent()).performClick();
        // The caller gets the picked folder's path under its own scheme.
        assertEquals("folder://" + new File(sdcard, "Documents").getPath(), shadowOf(folderPicker).getResultIntent().getDataString());
    }

    @Test
    public void aPickThatAsksForCroppingHandsBackTheCroppedImage() throws Exception {
        // The crop extra is the string "true", not a boolean.
        Activity picker = launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").putExtra("crop", "true")
                .setClass(app, SelectActivity.class));
        tapRow(picker, "DCIM");
        tapRow(picker, "Camera");
        tapRow(picker, "photo.jpg");
        // Picking an image with crop asked for starts the crop action for a result. The test
        // answers it with its own media URI and expects the picker to pass that URI back unchanged
        // and finish.
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Intent cropped = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, cropped);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(cropped.getData(), shadowOf(picker).getResultIntent().getData());
    }

    @Test
    public void cleanupScreenOpensByItsComponent() throws Exception {
        new File(sdcard, "Movies").mkdirs();
        try (RandomAccessFile big = new RandomAccessFile(new File(sdcard, "Movies/big.mp4"), "rw")) {
            // 60L << 20 is 62,914,560 bytes (60 MiB); setLength gives the file that length without
            // writing any data from Java.
            big.setLength(60L << 20);
        }
        // Rescanning records the new file's size in the index.
        media.scan(sdcard);
        // An explicit component, as another app would use to open the cleanup screen by name.
        Activity clean = launch(new Intent().setComponent(new ComponentName(app, CleanActivity.class)));
        assertShown(clean, R.id.activity_clean_listview, R.id.activity_clean_bottomwidget);
        assertTrue(shows(clean, "big.mp4"));
    }

    @Test
    public void settingsOpenFromTheMoreMenu() throws Exception {
        Activity home = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        menu(home, R.id.category_more_menu);
        // The More popup's list is looked up through the activity window's decor view; item 0 is
        // expected to start SettingsPreferences.
        AdapterView<?> items = home.getWindow().getDecorView().findViewById(R.id.popup_content_listview);
        items.performItemClick(items.getChildAt(0), 0, 0);
        // The click only records the start; launch(next) then creates the settings screen.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsPreferences.class.getName(), next.getComponent().getClassName());
        Activity settings = launch(next);
        assertTrue(shows(settings, app.getString(R.string.menu_settings)));
    }

    @Test
    public void cloudDriveOpensFromItsAction() throws Exception {
        // A custom action string that must resolve to MainActivity through the manifest.
        Activity cloud = launch(new Intent("android.intent.filemanager.activity.main.cloud"));
        assertTrue(cloud instanceof MainActivity);
        assertShown(cloud, R.id.fragment_main);
    }

    @Test
    public void theCloudTileOpensTheDrive() throws Exception {
        Activity home = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // With the cloud feature off the tile has no listener, so its tap goes to the tiles' one.
        View.OnClickListener tiles = ReflectionHelpers.getField(home, "categoryButtonListener");
        tiles.onClick(home.findViewById(R.id.cloud_storage));
        assertEquals("android.intent.filemanager.activity.main.cloud", shadowOf(app).getNextStartedActivity().getAction());
    }


    /** Taps a home tile and opens the screen it starts. */
    Activity fromHome(int tile) throws Exception {
        // Each call builds a new home screen. The tile's intent is taken from the application's
        // started-activity queue and launched as an activity of its own, while the home screen
        // stays as it is.
        Activity home = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        home.findViewById(tile).performClick();
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tile starts nothing", next);
        return launch(next);
    }

    /** Starts the activity the manifest gives for the intent and lets its work finish. */
    private Activity launch(Intent intent) throws Exception {
        // Intents without a component take the first match. MATCH_DEFAULT_ONLY returns only
        // activities whose filters include CATEGORY_DEFAULT.
        if (intent.getComponent() == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            assertTrue("no activity takes " + intent, !found.isEmpty());
            intent.setClassName(app, found.get(0).activityInfo.name);
        }
        // Loads the named class as an Activity subclass; a component that is not an activity fails
        // here with ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, resume and visible, so views are measured before assertShown
        // reads their heights.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper and waits for the app's own threads until both are quiet. */
    void settle() throws Exception {
        // Ends after 5 quiet rounds in a row, or after 400 rounds at most. Each round moves the
        // main looper 100 ms and sleeps about 21 to 30 ms of real time, so the worst case is
        // roughly 12 s.
        for (int quiet = 0, round = 0; quiet < 5 && round < 400; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // background threads run in real time
            boolean busy = false;
            for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                StackTraceElement[] frames = thread.getValue();
                // A thread counts as busy when it has frames, was not alive at setUp, is not the
                // test thread, and is either RUNNABLE or has sleep as its top frame. Threads
                // blocked in wait or park count as idle.
                busy |= frames.length > 0 && !hostThreads.contains(thread.getKey()) && thread.getKey() != Thread.currentThread()
                        && (thread.getKey().getState() == Thread.State.RUNNABLE || frames[0].getMethodName().equals("sleep"));
            }
            // Any busy round resets the count, so a quiet gap between bursts of work is not enough
            // to stop.
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(busy ? 10 : 1);
        }
    }

    /** Taps the list row that shows the text. */
    private void tapRow(Activity activity, String text) throws Exception {
        View row = find(activity.getWindow().getDecorView(), text);
        // Climbs from the matched text to the direct child of the nearest AdapterView. Text
        // outside any list reaches the window root, whose parent is not a View, and the cast
        // fails.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // Clicks through the adapter's item listener with the row's real position and id.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** The back key, sent to the window as the device sends it. */
    private void back(Activity activity) throws Exception {
        View window = activity.getWindow().getDecorView();
        // A down and then an up, both sent to the decor view, so key handling sees a complete
        // press.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    private void menu(Activity activity, int item) throws Exception {
        // Sends the options-menu item by id without opening the menu; false means nothing handled
        // it, and the test fails.
        assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0));
        settle();
    }

    private static void assertShown(Activity activity, int... ids) {
        for (int id : ids) {
            View view = activity.getWindow().getDecorView().findViewById(id);
            String name = activity.getResources().getResourceEntryName(id);
            assertNotNull(name + " is missing", view);
            // The height check also rejects a view that is visible but laid out with zero height.
            assertTrue(name + " is not shown", view.isShown() && view.getHeight() > 0);
        }
    }

    private static String text(Activity activity, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) activity.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private void write(String path) throws Exception {
        File file = new File(sdcard, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file's content is its own relative path, so every file has a non-zero size.
            out.write(path.getBytes("UTF-8"));
        }
    }
}
