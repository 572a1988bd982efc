/*
 * Drives preference widgets through a real PreferenceActivity. Each test adds preferences to a
 * screen, taps rows with tap and acts in the dialog or sheet that opens. It then reads back both
 * the preference's value and what was written to the default shared preferences. The list
 * preference is checked in dialog mode and with its default bottom sheet, the multi-select
 * preference for confirm, cancel, storage and restored state, and radio preferences for one
 * checked at a time within a group.
 */
package com.letv.shared.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import com.letv.shared.widget.BottomSheetDialog;
import com.letv.shared.widget.popupwindow.PopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeChoicePreferenceTest {
    /**
     * Entries and values line up by index, so picking position 2 means the entry "Size" and the
     * stored value "size".
     */
    private static final CharSequence[] NAMES = {"Name", "Date", "Size"};
    private static final CharSequence[] IDS = {"name", "date", "size"};

    public static class Settings extends PreferenceActivity {
    }

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and screen
     * from these fields.
     */
    private final PreferenceActivity activity = Robolectric.buildActivity(Settings.class).setup().get();
    private final PreferenceScreen screen = activity.getPreferenceManager().createPreferenceScreen(activity);

    /** Shows the screen and taps the row at position, as a user would. */
    private void tap(int position) {
        // The screen is attached on the first tap only, after the test has added its preferences;
        // later taps reuse it, so the rows stay the same.
        if (activity.getPreferenceScreen() == null) {
            activity.setPreferenceScreen(screen);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = activity.getListView();
        // The looper is idled first so the list has laid out its rows; getChildAt then gives the
        // row at that position, and the position is also passed as the id.
        rows.performItemClick(rows.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences stored() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void listPreferenceStoresTheChosenEntry() {
        LeListPreference sort = new LeListPreference(activity);
        sort.setKey("sort");
        sort.setEntries(NAMES);
        sort.setEntryValues(IDS);
        sort.setMode(LeListPreference.MODE_DIALOG);
        screen.addPreference(sort);
        tap(0);

        ((AlertDialog) sort.getDialog()).getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("size", sort.getValue());
        assertEquals("Size", sort.getEntry());
        assertEquals("size", stored().getString("sort", null));
    }

    @Test
    public void listPreferenceOpensTheBottomSheetByDefault() {
        LeListPreference sort = new LeListPreference(activity);
        sort.setKey("sort");
        sort.setEntries(NAMES);
        sort.setEntryValues(IDS);
        screen.addPreference(sort);
        tap(0);

        // The latest dialog is taken to be the sheet, since no dialog mode was set on this
        // preference.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isShowing());
        assertEquals("date", sort.getValue());
        assertEquals("date", stored().getString("sort", null));
    }

    @Test
    public void multiSelectPreferenceKeepsTheCheckedValuesOnlyWhenConfirmed() {
        LeMultiSelectListPreference columns = new LeMultiSelectListPreference(activity);
        columns.setKey("columns");
        columns.setEntries(NAMES);
        columns.setEntryValues(IDS);
        columns.setPositiveButtonText("OK");
        columns.setNegativeButtonText("Cancel");
        screen.addPreference(columns);

        tap(0);
        PopupDialog dialog = (PopupDialog) ShadowDialog.getLatestDialog();
        // Rows 0 and 2 are checked and then confirmed; in the second round row 1 is checked and
        // cancelled, so the values must stay name and size.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(new HashSet<String>(Arrays.asList("name", "size")), columns.getValues());

        tap(0);
        dialog = (PopupDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<String>(Arrays.asList("name", "size")), columns.getValues());
    }

    @Test
    public void multiSelectPreferenceStoresEverySelectedValue() {
        LeMultiSelectListPreference columns = new LeMultiSelectListPreference(activity);
        columns.setKey("columns");
        screen.addPreference(columns);
        // The values are set after the preference is on the screen, and the next assert reads them
        // straight from storage without any dialog.
        columns.setValues(new HashSet<String>(Arrays.asList("name", "size")));

        assertEquals(new HashSet<String>(Arrays.asList("name", "size")), stored().getStringSet("columns", null));
        // the screen opened again reads the stored selection back
        LeMultiSelectListPreference again = new LeMultiSelectListPreference(activity);
        again.setKey("columns");
        activity.getPreferenceManager().createPreferenceScreen(activity).addPreference(again);
        assertEquals(new HashSet<String>(Arrays.asList("name", "size")), again.getValues());
    }

    @Test
    public void multiSelectPreferenceKeepsTheCommittedValuesAfterStateIsRestored() {
        LeMultiSelectListPreference columns = new LeMultiSelectListPreference(activity);
        columns.setKey("columns");
        columns.setEntries(NAMES);
        columns.setEntryValues(IDS);
        columns.setNegativeButtonText("Cancel");
        screen.addPreference(columns);
        columns.setValues(new HashSet<String>(Arrays.asList("date")));

        Bundle state = new Bundle();
        // The state is saved and restored before the dialog opens; cancelling afterwards must
        // leave the committed date value untouched.
        screen.saveHierarchyState(state);
        screen.restoreHierarchyState(state);
        tap(0);
        PopupDialog dialog = (PopupDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new HashSet<String>(Arrays.asList("date")), columns.getValues());
    }

    @Test
    public void radioPreferencesInAGroupCheckOneAtATime() {
        LeRadioGroupPreference group = new LeRadioGroupPreference(activity);
        screen.addPreference(group);
        LeRadioPreference[] radios = new LeRadioPreference[2];
        for (int i = 0; i < radios.length; i++) {
            radios[i] = new LeRadioPreference(activity);
            radios[i].setKey("radio" + i);
            group.addPreference(radios[i]);
        }

        // The group takes row 0, so its two radios sit at rows 1 and 2.
        tap(1);
        assertTrue(radios[0].isChecked());
        tap(2);
        assertFalse(radios[0].isChecked());
        assertTrue(radios[1].isChecked());
        // Each stored boolean is read with a default opposite to the expected value, so a key that
        // was never written fails the assert.
        assertFalse(stored().getBoolean("radio0", true));
        assertTrue(stored().getBoolean("radio1", false));
    }
}
