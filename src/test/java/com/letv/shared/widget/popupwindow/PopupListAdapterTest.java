/*
 * Checks that a multi-choice popup list row shows the check state its ListView holds for that
 * position, also when one row view is recycled for another position. The checked state is kept by
 * the ListView and not by the adapter, so the list must be in multiple-choice mode with the
 * adapter set before setItemChecked.
 */
package com.letv.shared.widget.popupwindow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.letv.shared.R;
import com.letv.shared.widget.LeCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupListAdapterTest {
    @Test
    public void multiChoiceRowShowsTheCheckStateOfItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        // Without a choice mode, ListView.setItemChecked does nothing, and every row would show
        // unchecked.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        PopupListAdapter adapter = new PopupListAdapter(activity, new CharSequence[]{"Name", "Date"},
                PopupListAdapter.TYPE_MULTI_CHOICE);
        list.setAdapter(adapter);
        list.setItemChecked(0, true);

        View row = adapter.getView(0, null, list);
        LeCheckBox box = (LeCheckBox) row.findViewById(R.id.le_popupwindow_listview_item_chkbox);
        assertTrue(box.isChecked());
        // the same row recycled for the unchecked position
        adapter.getView(1, row, list);
        assertFalse(box.isChecked());
    }
}
