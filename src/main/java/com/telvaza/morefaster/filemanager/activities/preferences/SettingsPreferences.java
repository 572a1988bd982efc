/*
 * Shows the settings screen as one ListView, backed by SettingsAdapter over three settings, and
 * saves the option the user taps. onItemClick asks the adapter which setting and option the row
 * stands for and stores that through SettingsStore. reload then builds a new adapter, so the list
 * is rebuilt after every tap.
 */
package com.telvaza.morefaster.filemanager.activities.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.SettingsAdapter;
import com.telvaza.morefaster.filemanager.db.IntEnumOption;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;

import java.util.Arrays;
import java.util.List;

/**
 * The settings screen: the options of each setting, the current one checked. Tapping a row stores
 * it (a switch flips) and tells the app through the setting-changed broadcast.
 */
public class SettingsPreferences extends Activity implements AdapterView.OnItemClickListener {
    private static final String TAG = "SettingsPreferences";

    /**
     * The settings shown, in this order; the adapter receives this list.
     */
    private static final List<Setting> SETTINGS = Arrays.asList(
            Setting.SETTINGS_SORT_MODE, Setting.SETTINGS_LAYOUT_MODE, Setting.SETTINGS_SHOW_HIDDEN);

    private ListView listView;
    private SettingsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_settings);
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        reload();
    }

    private void reload() {
        // Builds a new adapter instead of updating the old one. onItemClick calls this after every
        // save attempt.
        adapter = new SettingsAdapter(this, SETTINGS);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Setting setting = adapter.getSettingAt(position);
        final int optionId = adapter.getId(position);
        try {
            // For a setting whose default is an enum, the tapped option's id is stored wrapped as
            // an IntEnumOption. Any other setting is read as a boolean and flipped.
            if (setting.getDefaultValue() instanceof Enum) {
                SettingsStore.putSetting(setting, new IntEnumOption() {
                    @Override
                    public int getId() {
                        return optionId;
                    }
                }, true);
            } else {
                // Reads the current value, falling back to the setting's default when nothing is
                // stored, and then stores the opposite.
                boolean value = SettingsStore.getSharedPreferences().getBoolean(setting.getId(),
                        (Boolean) setting.getDefaultValue());
                SettingsStore.putSetting(setting, !value, true);
            }
        } catch (Exception e) {
            // A failed save is only logged, and the list is still reloaded after it.
            Log.w(TAG, "can't save " + setting.getId(), e);
        }
        reload();
    }
}
