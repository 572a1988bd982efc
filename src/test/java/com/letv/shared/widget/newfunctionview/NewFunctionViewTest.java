/*
 * Checks that calling NewFunctionView.setItems a second time with the same items leaves the same
 * number of child views. Reloading must replace the shown items rather than add to them.
 */
package com.letv.shared.widget.newfunctionview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewFunctionViewTest {
    @Test
    public void setItemsAgainReplacesTheShownItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewFunctionView view = new NewFunctionView(activity);
        List<NewFunctionView.NewFunctionItem> items = new ArrayList<NewFunctionView.NewFunctionItem>();
        for (String name : new String[]{"Scan", "Share", "Clean"}) {
            // NewFunctionItem is an inner class, so each item needs the view as its enclosing
            // instance.
            NewFunctionView.NewFunctionItem item = view.new NewFunctionItem();
            item.setName(name);
            item.setContent(name);
            items.add(item);
        }
        view.setItems(activity, items);
        // The child count after the first call is the baseline. A second call with the same three
        // items must give that same count.
        int shown = view.getChildCount();

        view.setItems(activity, items);
        assertEquals(shown, view.getChildCount());
    }
}
