/*
 * Replays a user session from the file the steps property names, one command per line, booting the
 * app from its manifest and acting as the system around it. play starts any drive servers before
 * the app exists, then sets up storage, the media provider and permissions, and runs each line
 * through step and then settle. The harness keeps its own stack of activity controllers: start
 * pushes onto it, finish pops and delivers results, and settle picks up the activities, services,
 * permission requests and finishes the app produced. find and touch act on visible windows; shot
 * writes images and texts under target/start.
 */
package com.telvaza.morefaster.filemanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import drive.DriveServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * The start harness (README, "Start"): boots the app from its manifest, as the system would, and
 * plays a user's steps from the file that -Dsteps names. Without -Dsteps it is skipped.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Start.RunningServices.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Start {
    /**
     * Makes play count as skipped rather than failed when no steps property is given.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected boolean isIgnored(FrameworkMethod method) {
            return System.getProperty("steps") == null || super.isIgnored(method);
        }
    }

    /** The device lists a service as running from the moment it is started, before it is created. */
    @org.robolectric.annotation.Implements(android.app.ActivityManager.class)
    public static class RunningServices extends org.robolectric.shadows.ShadowActivityManager {
        /**
         * Static and only ever added to, so a service stays listed as running for the rest of the
         * run.
         */
        static final Set<ComponentName> started = new HashSet<>();

        @org.robolectric.annotation.Implementation
        @Override
        protected List<android.app.ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
            // peek leaves the intent queued for settle to take, so a service is listed as soon as
            // it is asked for.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
            if (next != null && next.getComponent() != null) {
                started.add(next.getComponent());
            }
            List<android.app.ActivityManager.RunningServiceInfo> running = new ArrayList<>();
            for (ComponentName name : started) {
                android.app.ActivityManager.RunningServiceInfo info = new android.app.ActivityManager.RunningServiceInfo();
                info.service = name;
                running.add(info);
            }
            return running;
        }
    }

    private final File out = new File("target/start");
    /**
     * Controllers bottom first; top() is the last. start adds to it and finish removes from it.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * -1 marks an activity that expects no result; finish delivers a result only for codes of 0 or
     * more.
     */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /**
     * One instance per service class, created on its first start and reused for every later start.
     */
    private final Map<Class<?>, Service> services = new HashMap<>();
    private Set<Thread> hostThreads;
    private Application app;
    /**
     * The activity whose result the "result" step prints; settle replaces it with an activity that
     * forwards its result.
     */
    private Activity launched;
    private Media media;
    /**
     * The last permission request answered; compared by identity, so the same request object is
     * never answered twice.
     */
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void play() throws Exception {
        out.mkdirs();
        File storage = Device.mountStorage();
        storage.mkdirs();
        // Registers the host disk's total, free and usable space for the storage path, in
        // ShadowStatFs blocks, so StatFs on that path returns them.
        ShadowStatFs.registerStats(storage, (int) (storage.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (storage.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (storage.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("steps")), StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] words = line.trim().split("\\s+");
            // First pass handles only server lines, because the drive URL has to be set before the
            // application is created, and LazyApplication delays creation until getApplication
            // below.
            if (words[0].equals("server")) {
                // Before the app starts, which reads drive.url once.
                DriveServer drive = new DriveServer(new File(words[1]), words[2]).start(0);
                System.setProperty("drive.url", drive.getBaseUrl());
                System.out.println("drive server at " + drive.getBaseUrl() + " keeping " + drive.getFolder());
            }
        }
        // Snapshot taken after the servers start, so their threads count as host threads and do
        // not keep settle busy.
        hostThreads = new HashSet<>(Thread.getAllStackTraces().keySet());
        app = RuntimeEnvironment.getApplication();
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // requestedPermissions is null when the manifest asks for none.
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
        settle();
        for (String line : lines) {
            line = line.trim();
            // Second pass: blank lines and # comments are skipped, and server lines reach step,
            // which ignores them.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            step(line);
            settle();
        }
    }

    private void step(String line) throws Exception {
        String[] words = line.replaceAll("(?<=^|[\\s:/=])/sdcard(?=/|\\s|$)",
                Environment.getExternalStorageDirectory().getPath()).split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "files":
                // Merges a host folder into storage, replacing files with the same name, then
                // rescans the whole storage.
                copy(Paths.get(rest), Environment.getExternalStorageDirectory().toPath());
                media.scan(Environment.getExternalStorageDirectory());
                break;
            case "launch":
                // An empty rest means the launcher intent. Request code -1 means no result goes
                // back, and launched becomes null if the intent leaves the app.
                launched = start(rest.isEmpty()
                        ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                        : intent(rest), -1);
                break;
            case "server":
                break;
            case "signin": {
                String[] accountAndToken = rest.split("\\s+");
                // commit writes the account and token synchronously before the accounts-changed
                // broadcast is sent.
                app.getSharedPreferences("accountInfo", Context.MODE_PRIVATE).edit()
                        .putString("account", accountAndToken[0]).putString("token", accountAndToken[1]).commit();
                app.sendBroadcast(new Intent("android.accounts.LOGIN_ACCOUNTS_CHANGED"));
                break;
            }
            case "app": {
                // An outside app: PACKAGE/ACTIVITY takes ACTION [TYPE] (say a share target, or a crop screen).
                String[] parts = rest.split("\\s+");
                ComponentName component = ComponentName.unflattenFromString(parts[0]);
                IntentFilter filter = new IntentFilter(parts[1]);
                // CATEGORY_DEFAULT is needed for MATCH_DEFAULT_ONLY queries to find the outside
                // activity; start then reports the intent as leaving the app, since the package
                // differs.
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                if (parts.length > 2) {
                    filter.addDataType(parts[2]);
                }
                shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
                break;
            }
            case "volume": {
                // The system's storage list: a removable volume at DIR (on this machine) is now in
                // STATE (mounted, unmounted, removed ...); its broadcast is a step of its own.
                String[] parts = rest.split("\\s+", 3);
                File path = new File(parts[0]).getAbsoluteFile();
                ShadowStorageManager storage = new ShadowStorageManager();
                List<StorageVolume> volumes = new ArrayList<>(Arrays.asList(storage.getVolumeList()));
                // Any volume already at this directory is dropped, so repeating the step changes
                // the volume's state instead of adding a duplicate.
                volumes.removeIf(volume -> path.equals(volume.getDirectory()));
                volumes.add(new StorageVolumeBuilder(path.getName(), path, parts.length > 2 ? parts[2] : path.getName(),
                        Process.myUserHandle(), parts[1]).setIsRemovable(true).build());
                ShadowStatFs.registerStats(path, (int) (path.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                        (int) (path.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (path.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
                // The list is rebuilt whole: the shadow offers only reset and add.
                storage.resetStorageVolumeList();
                volumes.forEach(storage::addStorageVolume);
                break;
            }
            case "broadcast":
                app.sendBroadcast(intent(rest));
                break;
            case "click":
            case "longclick":
                // Both kinds go through touch, which sends a real down and up pair to the view's
                // window.
                touch(find(rest), words[0].equals("longclick"));
                break;
            case "type": {
                String[] idAndText = rest.split("\\s+", 2);
                View found = find(idAndText[0]);
                // A view that holds its field (a search view's EditText has no id of its own).
                TextView field = found instanceof TextView ? (TextView) found : (TextView) found.findFocus();
                // If nothing inside has focus, the holder is focused and whatever takes the focus
                // is used; the cast fails if that view is not a TextView.
                if (field == null) {
                    found.requestFocus();
                    field = (TextView) found.findFocus();
                }
                field.requestFocus();
                // With no text given, the field is cleared.
                field.setText(idAndText.length > 1 ? idAndText[1] : "");
                break;
            }
            case "menu":
                // The item id comes from the @id/NAME form through id().
                if (!top().getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id(rest), 0)) {
                    throw new AssertionError("no options-menu item " + rest);
                }
                break;
            case "back": {
                List<View> windows = windows();
                if (windows.isEmpty()) {
                    break;
                }
                // The topmost visible window gets the key, so an open dialog or popup handles back
                // before the activity does.
                View root = windows.get(windows.size() - 1);
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "shot":
                shot(rest);
                break;
            case "ls": {
                Path root = Environment.getExternalStorageDirectory().toPath().resolve(rest);
                try (Stream<Path> paths = Files.walk(root)) {
                    // Sorted so the listing order is stable; skip(1) drops the root itself.
                    // Folders end in "/", and files show their byte length.
                    paths.sorted().skip(1).forEach(p -> System.out.println(root.relativize(p)
                            + (Files.isDirectory(p) ? "/" : "  " + p.toFile().length())));
                }
                break;
            }
            case "result": {
                if (launched == null) {
                    System.out.println("no activity started by launch");
                    break;
                }
                ShadowActivity shadow = shadowOf(launched);
                Intent data = shadow.getResultIntent();
                // Prints the result code, "(not finished)" while the activity still runs, the data
                // URI, and then every extra.
                System.out.println("code " + shadow.getResultCode()
                        + (launched.isFinishing() ? "" : " (not finished)")
                        + "\ndata " + (data == null ? null : data.getData()));
                Bundle extras = data == null ? null : data.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        System.out.println("extra " + key + "=" + extras.get(key));
                    }
                }
                break;
            }
            default:
                // An unknown command stops the run at that line.
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** ACTION [DATA] [key=value ...]: DATA is a URI, or a MIME type such as * / *; "value" is a string. */
    private static Intent intent(String words) {
        // parts[0] is the action, or PACKAGE/CLASS; every later part is an extra, a data URI or a
        // MIME type.
        String[] parts = words.split("\\s+");
        // PACKAGE/CLASS in place of the action names the component (as another app starts it).
        Intent intent = parts[0].contains("/") ? new Intent().setComponent(ComponentName.unflattenFromString(parts[0]))
                : new Intent(parts[0]);
        for (String part : Arrays.asList(parts).subList(1, parts.length)) {
            int equals = part.indexOf('=');
            // equals > 0 excludes a part that starts with '=', which then falls through to the URI
            // or type cases.
            if (equals > 0) {
                String key = part.substring(0, equals);
                String value = part.substring(equals + 1);
                // For example, ids=[1,2] gives int[]{1,2} and names=[a,1] gives String[]{"a","1"}.
                // The nine-digit limit keeps parseInt from overflowing.
                if (value.length() > 1 && value.startsWith("[") && value.endsWith("]")) {
                    // [a,b]: an int array when every item is a number, else a string array.
                    String[] items = value.substring(1, value.length() - 1).split(",");
                    if (Arrays.stream(items).allMatch(item -> item.matches("-?\\d{1,9}"))) {
                        intent.putExtra(key, Arrays.stream(items).mapToInt(Integer::parseInt).toArray());
                    } else {
                        intent.putExtra(key, items);
                    }
                } else if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    // Quotes keep a value as a string, so n="5" stays "5" rather than becoming an
                    // int. Values cannot hold spaces, since the line is split on whitespace.
                    intent.putExtra(key, value.substring(1, value.length() - 1));
                } else if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else if (value.matches("-?\\d{1,9}")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else {
                    intent.putExtra(key, value);
                }
            } else if (part.contains(":")) {
                intent.setDataAndType(Uri.parse(part), intent.getType());
            } else {
                intent.setDataAndType(intent.getData(), part);
            }
        }
        return intent;
    }

    /** Starts the activity the manifest gives for the intent, on top of the current one. */
    private Activity start(Intent intent, int requestCode) {
        // info stays null when nothing matches, or when the component belongs to another package;
        // either case is reported as leaving the app.
        ActivityInfo info = null;
        if (intent.getComponent() == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (found.size() > 1) {
                System.out.println("(" + found.size() + " activities take " + intent + "; the first starts)");
            }
            if (!found.isEmpty()) {
                info = found.get(0).activityInfo;
            }
        } else if (intent.getComponent().getPackageName().equals(app.getPackageName())) {
            try {
                info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new AssertionError("not in the manifest: " + intent.getComponent(), e);
            }
        }
        if (info == null || !info.packageName.equals(app.getPackageName())) {
            System.out.println("(leaves the app: " + describe(intent) + ")");
            return null;
        }
        intent.setComponent(new ComponentName(info.packageName, info.name));
        Activity top = stack.isEmpty() ? null : top();
        // An activity of the same class on top with LAUNCH_SINGLE_TOP gets onNewIntent through
        // pause, newIntent and resume; no entry is pushed and its request code stays.
        if (top != null && top.getClass().getName().equals(info.name)
                && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            stack.get(stack.size() - 1).pause().newIntent(intent).resume();
            return top;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(info.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(info.name + " is not built", e);
        }
        // The old top pauses before the new activity is created, and stops only after the new one
        // is resumed, the platform's order.
        if (top != null) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (top != null) {
            stack.get(stack.size() - 1).stop();
        }
        stack.add(controller);
        // Remembered per activity so finish knows whether the one below expects a result.
        requestCodes.put(controller.get(), requestCode);
        return controller.get();
    }

    /** The intent with its type, flags and extras (an intent in them, such as a chooser's, in full). */
    private static String describe(Intent intent) {
        // Intent.toString's "(has extras)" is dropped because every extra is printed below, and
        // nested intents are indented two more spaces per level.
        StringBuilder text = new StringBuilder(intent.toString().replace(" (has extras)", ""));
        if (intent.getType() != null) {
            text.append(" type=").append(intent.getType());
        }
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? new HashSet<String>() : extras.keySet()) {
            Object value = extras.get(key);
            text.append("\n  extra ").append(key).append('=')
                    .append(value instanceof Intent ? describe((Intent) value).replace("\n", "\n  ") : value);
        }
        return text.toString();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper and the app's background work until they are idle, as the system would:
     * it starts the activities and services the app asks for, answers its permission requests (the
     * manifest's permissions are granted) and ends the activities that finish.
     */
    private void settle() throws Exception {
        // Each round moves the main looper 10 ms. The loop ends after 50 quiet rounds in a row or
        // 3000 rounds; busy rounds sleep 5 ms and quiet ones do not sleep.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        for (int quiet = 0, round = 0; quiet < 50 && round < 3000; round++) {
            main.idleFor(Duration.ofMillis(10));
            // Activity starts are read from the instrumentation's queue, which keeps the request
            // code, and the application's queue is cleared each round.
            ShadowActivity.IntentForResult started = ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivityForResult");
            shadowOf(app).clearNextStartedActivities();
            // Paths the app handed to MediaScannerConnection are indexed in Media, then the saved
            // list is reset so each path is scanned once; the copy allows that reset.
            for (String path : new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths())) {
                media.scan(new File(path));
            }
            ShadowMediaScannerConnection.reset();
            // At most one activity and one service are taken per round; any further ones wait, and
            // the busy flag makes sure another round follows.
            Intent service = shadowOf(app).getNextStartedService();
            boolean busy = started != null || service != null;
            if (started != null) {
                Activity from = stack.isEmpty() ? null : top();
                Activity next = start(started.intent, started.requestCode);
                // FLAG_ACTIVITY_FORWARD_RESULT: the new activity answers in its starter's place.
                if (next != null && from == launched && (started.intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
                    launched = next;
                }
            }
            if (service != null) {
                startService(service);
            }
            // Answers with checkSelfPermission, so permissions that play granted from the manifest
            // come back granted and any others come back denied.
            ShadowActivity.PermissionsRequest asked = stack.isEmpty() ? null : shadowOf(top()).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                int[] results = new int[asked.requestedPermissions.length];
                for (int i = 0; i < results.length; i++) {
                    results[i] = app.checkSelfPermission(asked.requestedPermissions[i]);
                }
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                busy = true;
            }
            // Walks down from the top, so removing index i does not shift the entries not yet
            // visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    finish(i);
                    busy = true;
                }
            }
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                StackTraceElement[] frames = thread.getValue();
                // Same rule as ScreensTest: a thread the app started counts while it is RUNNABLE
                // or asleep in Thread.sleep, and threads in wait or park count as idle.
                busy |= frames.length > 0 && thread.getKey() != Thread.currentThread() && !hostThreads.contains(thread.getKey())
                        && (thread.getKey().getState() == Thread.State.RUNNABLE || frames[0].getMethodName().equals("sleep"));
            }
            quiet = busy ? 0 : quiet + 1;
            if (busy) {
                Thread.sleep(5);
            }
        }
    }

    private void startService(Intent intent) throws Exception {
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        // A service that does not resolve inside this package is reported and never created.
        if (info == null || !info.serviceInfo.packageName.equals(app.getPackageName())) {
            System.out.println("(service not in the manifest: " + describe(intent) + ")");
            return;
        }
        // Marks the service as running for RunningServices before it is created.
        RunningServices.started.add(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        Service service = services.get(type);
        if (service == null) {
            service = Robolectric.buildService(type, intent).create().get();
            services.put(type, service);
        }
        // onStartCommand is called directly on each start; the start id passed is the number of
        // service classes built so far.
        service.onStartCommand(intent, 0, services.size());
    }

    /** Ends a finishing activity; the one below it comes back and gets its result. */
    private void finish(int index) {
        // The removed activity is paused first and only stopped and destroyed after the one below
        // has resumed, the platform's order.
        ActivityController<? extends Activity> controller = stack.remove(index);
        Activity activity = controller.get();
        controller.pause();
        // Only when the removed activity was the top and something lies below does it get its
        // result and come back. An activity finishing deeper in the stack is just torn down.
        if (index == stack.size() && index > 0) {
            int requestCode = requestCodes.get(activity);
            if (requestCode >= 0) {
                shadowOf(top()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                        shadowOf(activity).getResultIntent());
            }
            stack.get(index - 1).restart().resume();
        }
        controller.stop().destroy();
    }

    /** The windows the user sees, bottom first: the top activity's and those opened above it (dialogs, popups). */
    private List<View> windows() {
        // WindowManagerGlobal's private mViews lists the root views of every added window.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // Windows below the top activity's decor view are dropped. An empty stack yields no
        // windows, and a decor view that is not found gives -1, which the max turns into every
        // window.
        int top = stack.isEmpty() ? roots.size() : roots.indexOf(top().getWindow().getDecorView());
        List<View> windows = new ArrayList<>();
        for (View root : roots.subList(Math.max(top, 0), roots.size())) {
            if (root.getVisibility() == View.VISIBLE) {
                windows.add(root);
            }
        }
        return windows;
    }

    /** The n-th (TARGET #n) visible view showing TEXT or having @id/NAME, the topmost window first. */
    private View find(String target) {
        // A trailing " #n" picks the n-th match; for example, "OK #2" gives n = 2 and target "OK".
        // Without digits after " #", the text is taken as is.
        int n = 1;
        int hash = target.lastIndexOf(" #");
        if (hash > 0 && target.substring(hash + 2).matches("\\d+")) {
            n = Integer.parseInt(target.substring(hash + 2));
            target = target.substring(0, hash);
        }
        List<View> found = new ArrayList<>();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            // Windows are searched topmost first, and each tree depth first, so #1 is the match
            // highest on screen; id 0 means a match by text.
            collect(windows.get(i), target, target.startsWith("@") ? id(target) : 0, found);
        }
        if (found.size() < n) {
            throw new AssertionError("not on the screen: " + target + (n > 1 ? " #" + n : ""));
        }
        return found.get(n - 1);
    }

    private static void collect(View view, String target, int id, List<View> found) {
        // Hidden views and views with no visible part on screen are skipped together with their
        // whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // With an id, only the id counts. Otherwise a match is a TextView's exact text or any
        // view's content description.
        if (id != 0 ? view.getId() == id
                : view instanceof TextView && target.equals(((TextView) view).getText().toString())
                        || target.equals(String.valueOf(view.getContentDescription()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), target, id, found);
            }
        }
    }

    /** @id/NAME (the app's) or @android:id/NAME. */
    private int id(String name) {
        boolean android = name.startsWith("@android:id/");
        String bare = name.substring(name.indexOf('/') + 1);
        // @android:id/ names are looked up in the android package and all others in the app's; an
        // id of 0 means no such resource.
        int id = app.getResources().getIdentifier(bare, "id", android ? "android" : app.getPackageName());
        if (id == 0) {
            throw new AssertionError("no such id: " + name);
        }
        return id;
    }

    /** A finger's tap (or long press: a list waits twice the timeout) at the middle of the view's visible part. */
    private static void touch(View view, boolean longPress) throws InterruptedException {
        // A user's taps come some time apart; the app's click gap (ClickGapUtil) reads the wall clock.
        Thread.sleep(400);
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        View root = view.getRootView();
        // Both events share the down time as the gesture start. Between them the main looper
        // advances, so callbacks posted by the down run; with a 500 ms timeout, a long press waits
        // 1200 ms and a tap waits 50 ms.
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? ViewConfiguration.getLongPressTimeout() * 2 + 200 : 50));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0));
    }

    /** target/start/NAME.png (every window, drawn where it stands) and NAME.txt (the visible texts). */
    private void shot(String name) throws Exception {
        android.util.DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // A screen-sized bitmap on black; each visible window is then drawn over it, bottom first.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        try (PrintWriter texts = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
            for (View root : windows()) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                // A window with FLAG_DIM_BEHIND darkens everything drawn before it by its
                // dimAmount; for example, 0.6 gives alpha 153.
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
                int[] at = new int[2];
                root.getLocationOnScreen(at);
                canvas.save();
                // Each window is shifted to its position on screen, so a dialog is drawn where it
                // stands rather than at the corner.
                canvas.translate(at[0], at[1]);
                // A drawable's state change (a checkbox's tick) animates on the device's render thread,
                // which this host doesn't run: the shot shows where it ends.
                root.jumpDrawablesToCurrentState();
                root.draw(canvas);
                canvas.restore();
                texts(root, texts);
            }
        }
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("target/start/" + name + ".png");
    }

    private static void texts(View view, PrintWriter texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, and newlines become spaces, so each view
            // prints as one line.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.println(shown.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> paths = Files.walk(from)) {
            // Files.walk gives the source folder before its contents, so folders are created
            // before the files copied into them; existing files are replaced and existing folders
            // merged.
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** The device's media provider: the files under external storage, as its scanner indexes them. */
    public static class Media extends ContentProvider {
        /**
         * A kind's index is its media_type value: file 0, image 1, audio 2 and video 3, the
         * MediaStore constants for none, image, audio and video.
         */
        private static final String[] KINDS = {"file", "image", "audio", "video"};
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // An in-memory database that lives only as long as this provider instance.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, _size INTEGER, format INTEGER,"
                    + " parent INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT, title TEXT,"
                    + " _display_name TEXT, media_type INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                    + " datetaken INTEGER, orientation INTEGER, width INTEGER, height INTEGER, duration INTEGER,"
                    + " artist TEXT, album TEXT)");
            return true;
        }

        /** Indexes the file or tree, or forgets it when it is gone. */
        void scan(File file) {
            // Drops the path's row and every row under it first, so a rescan replaces entries and
            // a deleted file drops out of the index.
            db.delete("files", "_data = ? OR _data LIKE ?", new String[] {file.getPath(), file.getPath() + "/%"});
            if (!file.exists()) {
                return;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String type = file.isDirectory() ? null
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            ContentValues values = new ContentValues();
            values.put("_data", file.getPath());
            values.put("_size", file.isDirectory() ? 0 : file.length());
            values.put("format", file.isDirectory() ? 0x3001 : 0x3000);
            values.put("date_added", file.lastModified() / 1000);
            values.put("date_modified", file.lastModified() / 1000);
            values.put("mime_type", type);
            values.put("title", dot > 0 ? name.substring(0, dot) : name);
            values.put("_display_name", name);
            // A type whose first part is not a kind, such as text/plain, gets index -1, and the
            // max turns that into 0.
            values.put("media_type", type == null ? 0 : Math.max(0, Arrays.asList(KINDS).indexOf(type.split("/")[0])));
            // Files in the same folder share a bucket id, the hash of the lower-cased parent path;
            // for example, photo.jpg's bucket is named Camera.
            values.put("bucket_id", file.getParent().toLowerCase().hashCode());
            values.put("bucket_display_name", file.getParentFile().getName());
            // The storage root has no row of its own, but its contents are still scanned below.
            if (!file.equals(Environment.getExternalStorageDirectory())) {
                db.insert("files", null, values);
            }
            File[] children = file.listFiles();
            // listFiles returns null for a plain file, so the recursion stops there.
            for (File child : children == null ? new File[0] : children) {
                scan(child);
            }
        }

        /** content://media/VOLUME/file[/ID] or content://media/VOLUME/{images,audio,video}/media[/ID]. */
        private static String where(Uri uri, String selection) {
            List<String> path = uri.getPathSegments();
            int kind = Arrays.asList(KINDS).indexOf(path.size() > 1 ? path.get(1).replaceAll("s$", "") : "");
            String last = path.get(path.size() - 1);
            String where = kind > 0 ? "media_type = " + kind : "1";
            if (last.matches("\\d+")) {
                where += " AND _id = " + last;
            }
            // The caller's selection is put in parentheses, so an OR inside it cannot escape the
            // kind filter.
            return selection == null || selection.isEmpty() ? where : where + " AND (" + selection + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The row goes into the one files table whatever the URI's kind, and the new id (-1 if
            // the insert fails) is appended to the URI.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update("files", values, where(uri, selection), selectionArgs);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return db.delete("files", where(uri, selection), selectionArgs);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI.
            return null;
        }
    }
}
