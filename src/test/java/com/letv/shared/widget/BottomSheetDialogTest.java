/*
 * Drives BottomSheetDialog through its button-sheet and list-sheet modes on one instance,
 * recording each click in a shared events list so the final order shows exactly which listeners
 * fired. A second test shows that a custom view set before any list sheet is still in the same
 * window as the list after the list sheet is shown twice.
 */
package com.letv.shared.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomSheetDialogTest {

    @Test
    public void buttonSheetAndListSheetReportTheirClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        final List<String> events = new ArrayList<String>();
        View.OnClickListener confirm = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.add("confirm");
            }
        };
        // Per the assertions below, the texts array gives the right button "Delete" and the left
        // "Cancel", and Color.RED colours the right button's text. The confirm listener is
        // expected to fire on the right button.
        sheet.showSheet(5, confirm, null, null, new String[] {"Delete", "Cancel"}, "Title", "Body", null,
                Color.RED, false);
        sheet.showDialog();
        assertEquals("Delete", sheet.getRightButton().getText().toString());
        assertEquals(Color.RED, sheet.getRightButton().getCurrentTextColor());
        assertEquals("Cancel", sheet.getLeftButton().getText().toString());
        sheet.getRightButton().performClick();

        // The shorter overload reuses the same sheet. With null texts, both buttons are expected
        // to remain visible.
        sheet.showSheet(5, confirm, null, null, null, "Title", "Body", null); // no texts: both buttons as laid out
        assertEquals(View.VISIBLE, sheet.getLeftButton().getVisibility());
        assertEquals(View.VISIBLE, sheet.getRightButton().getVisibility());

        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (String text : new String[] {"Open", "Rename"}) {
            // Each item map uses the key "text", matching the key array passed to showListSheet,
            // so the key array decides which map value each row shows.
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("text", text);
            items.add(item);
        }
        sheet.showListSheet(activity, items, new String[] {"text"}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                events.add("item " + position);
            }
        }, false, 0, false, false, null);
        ListView list = sheet.getListView();
        // performItemClick needs a row view, so one is built from the adapter for position 1. The
        // listener should then log "item 1", and the sheet should record 1 as its selected index.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(1, sheet.getSelectedIndex());

        // The exact list shows that the right-button click and the item click each reached their
        // listener once, in that order, and that nothing else fired.
        assertEquals("[confirm, item 1]", events.toString());
    }

    @Test
    public void customViewIsShownAgainOnASecondListSheet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        View custom = new View(activity);
        sheet.setCustomViewLayout(custom);
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("text", "Open");
        items.add(item);
        sheet.showListSheet(activity, items, new String[] {"text"}, null, false, 0, false, false, null);
        // Showing the list sheet a second time is the case under test. Equal root views mean the
        // custom view is still in the same window as the list.
        sheet.showListSheet(activity, items, new String[] {"text"}, null, false, 0, false, false, null);
        assertSame(sheet.getListView().getRootView(), custom.getRootView());
    }
}
