/*
 * Checks that settings written through the store read back under their keys and that only writes
 * asking for notification broadcast. A baseline count of recorded broadcasts is taken first. A
 * silent write of the restriction flag must leave that count alone, and a notifying write of the
 * access mode must add exactly one broadcast carrying the setting's id.
 */
package com.telvaza.morefaster.filemanager.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telvaza.morefaster.filemanager.FileManagerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    @Test
    public void settingsAreReadBackUnderTheirKeysAndOnlyANotifyingWriteBroadcasts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Baseline count, since broadcasts sent before this point are not part of the check.
        int before = shadowOf(app).getBroadcastIntents().size();
        // The flag starts out true, so writing false next is a visible change.
        assertTrue(FileManagerApplication.isRestrictSecondaryUsers(app));

        // Third argument false: the value is stored and nothing is sent, as the count check below
        // shows.
        SettingsStore.putSetting(Setting.SETTINGS_RESTRICT_SECONDARY_USERS_ACCESS, false, false);
        assertFalse(FileManagerApplication.isRestrictSecondaryUsers(app));
        assertEquals(before, shadowOf(app).getBroadcastIntents().size());

        SettingsStore.putSetting(Setting.SETTINGS_ACCESS_MODE, RootMode.ROOT, true);
        // Round trip: the id string read back by key maps to the same mode through fromId.
        assertEquals(RootMode.ROOT, RootMode.fromId(SettingsStore.readPreference(app, Setting.SETTINGS_ACCESS_MODE.getId())));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(before + 1, sent.size());
        // Index before is the first broadcast after the baseline, which is the one this write
        // sent.
        assertEquals(SettingsStore.INTENT_SETTING_CHANGED, sent.get(before).getAction());
        assertEquals(Setting.SETTINGS_ACCESS_MODE.getId(), sent.get(before).getStringExtra(SettingsStore.EXTRA_SETTING_CHANGED_KEY));
    }
}
