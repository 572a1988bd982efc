/*
 * Checks that the empty view's layout and message ids equal the ids pinned in ResourceIds, then
 * that a message set on a new view shows up in the text view found by that id.
 */
package com.letv.leui.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.TextView;

import com.pritelor.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeEmptyViewTest {
    @Test
    public void inflatesItsLayoutWithThePinnedIds() {
        // If the pinned layout or view id differed from the shared R ids, the lookup below could
        // find nothing, so these asserts fail first and name the cause.
        assertEquals(ResourceIds.LayoutIds.le_empty_view, com.letv.shared.R.layout.le_empty_view);
        assertEquals(ResourceIds.ViewIds.msg, com.letv.shared.R.id.msg);

        LeEmptyView view = new LeEmptyView(RuntimeEnvironment.getApplication());
        view.setMessage("No files");
        TextView message = view.findViewById(com.letv.shared.R.id.msg);
        assertNotNull(message);
        assertEquals("No files", message.getText().toString());
    }
}
