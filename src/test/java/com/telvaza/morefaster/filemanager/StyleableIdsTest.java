package com.telvaza.morefaster.filemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/**
 * The styleable index constants and arrays of both ResourceIds tables must equal aapt's
 * R.styleable, which follows the pinned attr ids.
 */
public class StyleableIdsTest {

    @Test
    public void tablesAgreeWithRStyleable() throws Exception {
        check(com.pritelor.resources.ResourceIds.StyleableIds.class);
        check(ResourceIds.Styleable.class);
    }

    private static void check(Class<?> table) throws Exception {
        for (Field field : table.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            String name = field.getName();
            // LeAlertDialog's entries past android:layout are private platform attrs, which an
            // app's resources cannot name.
            if (name.startsWith("LeAlertDialog") && !name.equals("LeAlertDialog_android_layout")) {
                continue;
            }
            Field r;
            try {
                r = R.styleable.class.getField(name);
            } catch (NoSuchFieldException e) {
                fail(table.getSimpleName() + "." + name + " is not in R.styleable");
                return;
            }
            if (field.getType() == int.class) {
                assertEquals(table.getSimpleName() + "." + name, field.getInt(null), r.getInt(null));
            } else {
                assertArrayEquals(table.getSimpleName() + "." + name, (int[]) field.get(null), (int[]) r.get(null));
            }
        }
    }
}
