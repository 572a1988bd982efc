package com.telvaza.morefaster.filemanager.ledrive.cloud;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.telvaza.morefaster.filemanager.ledrive.Activity.ChooseLocationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The drive's open screens, so a finished job or a change of account can close them together.
 * The "logged-in main" is the main screen opened on the drive (the cloud action, or a drive
 * download handed to it).
 */
public class ActivityStack {

    private static final String ACTION_CLOUD = "android.intent.filemanager.activity.main.cloud";

    private static ActivityStack instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public synchronized void finishChooseLocationActivities() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i) instanceof ChooseLocationActivity) {
                activities.remove(i).finish();
            }
        }
    }

    public synchronized void finishLoggedInMain() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (isLoggedInMain(activities.get(i))) {
                activities.remove(i).finish();
            }
        }
    }

    public synchronized void finishAllExceptLoggedInMain() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!isLoggedInMain(activities.get(i))) {
                activities.remove(i).finish();
            }
        }
    }

    private static boolean isLoggedInMain(Activity activity) {
        Intent intent = activity.getIntent();
        return intent != null && (TextUtils.equals(intent.getAction(), ACTION_CLOUD)
                || intent.getBooleanExtra("isLedriveDownload", false));
    }
}
