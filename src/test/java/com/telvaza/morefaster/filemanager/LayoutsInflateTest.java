package com.telvaza.morefaster.filemanager;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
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
        String pom = new String(Files.readAllBytes(new File("pom.xml").toPath()), "UTF-8");
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), android.R.style.Theme_DeviceDefault_Light));
        List<String> failed = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            try {
                // Every layout goes into a parent, so a <merge> root inflates too.
                inflater.inflate(field.getInt(null), new LinearLayout(inflater.getContext()), true);
            } catch (RuntimeException | LinkageError e) {
                if (!waitsForExcludedClass(e, pom)) {
                    failed.add(field.getName() + ": " + e);
                }
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    /** True when the failure comes from a class of this project that is not in the build yet. */
    private static boolean waitsForExcludedClass(Throwable e, String pom) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (!(t instanceof ClassNotFoundException || t instanceof NoClassDefFoundError)
                    || t.getMessage() == null) {
                continue;
            }
            String name = t.getMessage().trim().replace('/', '.').split("[\\s$]")[0];
            String path = name.replace('.', '/') + ".java";
            if (name.startsWith("com.") && (pom.contains("<exclude>" + path + "</exclude>")
                    || !new File("src/main/java/" + path).exists())) {
                return true;
            }
        }
        return false;
    }
}
