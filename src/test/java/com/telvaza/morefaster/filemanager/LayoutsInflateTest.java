/*
 * Inflates every layout that R.layout lists, each into a new LinearLayout under a light
 * device-default theme. It gathers each layout's name and error into one list and checks it once,
 * so a single run reports all broken layouts instead of stopping at the first.
 */
package com.telvaza.morefaster.filemanager;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), android.R.style.Theme_DeviceDefault_Light));
        List<String> failed = new ArrayList<>();
        // Each public field of R.layout is read as a static int resource id, hence the null
        // receiver to getInt.
        for (Field field : R.layout.class.getFields()) {
            try {
                // Every layout goes into a parent, so a <merge> root inflates too.
                inflater.inflate(field.getInt(null), new LinearLayout(inflater.getContext()), true);
            } catch (RuntimeException | LinkageError e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        // The joined failures become the assertion message, one layout per line, and the message
        // is empty when the list is empty.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

}
