/*
 * Base activity that records in onCreate whether it was launched with ACTION_GET_CONTENT and lets
 * subclasses build a MainActivity intent from the launch intent plus a file category extra.
 */
package com.telvaza.morefaster.filemanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;

public abstract class BaseActivity extends Activity {

    protected Boolean isGetContentAction = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent activityIntent = getIntent();
        isGetContentAction = isGetContentIntent(activityIntent);
    }

    /**
     * use the same action and data to create the MainActvity Intent
     */
    protected Intent createMainIntent(FileCategoryHelper.FileCategory fileCategory) {
        // The copy keeps the launch intent's action, data and extras, so a GET_CONTENT launch
        // stays one after setClass retargets it.
        Intent intent = new Intent(getIntent());
        intent.setClass(this, MainActivity.class);
        intent.putExtra("fileCategory", fileCategory);
        return intent;
    }

    protected boolean isGetContentIntent(Intent intent) {
        if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
            return true;
        }
        return false;
    }
}
