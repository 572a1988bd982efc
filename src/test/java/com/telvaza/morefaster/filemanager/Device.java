package com.telvaza.morefaster.filemanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.util.StorageUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.function.Predicate;

/** What the tests that play the app share: the phone's storage, the app with its permissions, the views on the screen. */
public final class Device {
    /** Mounts the phone's storage as the device lists it (the primary volume) and returns its folder. */
    public static File mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sdcard = Environment.getExternalStorageDirectory();
        new ShadowStorageManager().addStorageVolume(new StorageVolumeBuilder("emulated;0", sdcard,
                "Internal shared storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        // The app keeps the volume list for the life of the process; each test has its own storage folder.
        ReflectionHelpers.setStaticField(StorageUtils.class, "volumes", null);
        return sdcard;
    }

    /** The app, with the permissions its manifest asks for granted. */
    public static Application app() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        return app;
    }

    /** The visible view showing the text, the topmost window first. */
    static View find(String text) {
        return find(view -> view instanceof TextView && ((TextView) view).getText().toString().equals(text));
    }

    /** The first visible view showing the text in the view's tree. */
    static View find(View root, String text) {
        return find(root, view -> view instanceof TextView && ((TextView) view).getText().toString().equals(text));
    }

    /** The visible view that passes the test, the topmost window first. */
    static View find(Predicate<View> test) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first visible (shown and laid out) view in the view's tree that passes the test. */
    static View find(View view, Predicate<View> test) {
        if (!view.isShown() || view.getWidth() == 0) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
