/*
 * Checks that choosing a sort option on the settings screen both stores it and announces it. The
 * test builds the settings activity, takes its list and adapter, and confirms that the row at
 * position 1 is the sort-mode setting. It then clicks that row and reads back the shared
 * preferences and the application's recorded broadcasts. The stored value is first checked to
 * differ from the row's option, so the later equality can only come from the click.
 */
package com.telvaza.morefaster.filemanager.activities.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telvaza.morefaster.filemanager.adapter.SettingsAdapter;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsPreferencesTest {

    @Test
    public void tappingASortOptionStoresItAndTellsTheApp() {
        SettingsPreferences settings = Robolectric.buildActivity(SettingsPreferences.class).setup().get();
        // The activity's content root holds the list as its first child; the casts fail at once if
        // the layout puts anything else there.
        ListView rows = (ListView) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        SettingsAdapter adapter = (SettingsAdapter) rows.getAdapter();
        int position = 1;
        assertEquals(Setting.SETTINGS_SORT_MODE, adapter.getSettingAt(position));
        int option = adapter.getId(position);
        // -1 is the fallback when no sort mode is stored yet, so on a fresh store this
        // precondition holds unless the option id itself is -1.
        assertTrue(option != SettingsStore.getSharedPreferences().getInt(Setting.SETTINGS_SORT_MODE.getId(), -1));

        rows.performItemClick(rows.getChildAt(position), position, position);

        assertEquals(option, SettingsStore.getSharedPreferences().getInt(Setting.SETTINGS_SORT_MODE.getId(), -1));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest recorded broadcast is taken, so broadcasts sent earlier during startup do not
        // matter.
        Intent changed = sent.get(sent.size() - 1);
        assertEquals(SettingsStore.INTENT_SETTING_CHANGED, changed.getAction());
        // The extra names which setting changed, by the same id the value was stored under.
        assertEquals(Setting.SETTINGS_SORT_MODE.getId(), changed.getStringExtra("preference"));
    }
}
