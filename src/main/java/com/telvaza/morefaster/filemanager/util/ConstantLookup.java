package com.telvaza.morefaster.filemanager.util;

import android.content.res.Resources;

import com.telvaza.morefaster.filemanager.R;

import java.lang.reflect.Field;

public final class ConstantLookup {

    private ConstantLookup(){}

    /**
     * Reads a public static int by name from the nested class R$type. For example, type
     * "string" reads from R$string. Any failure gives 0.
     */
    public static int lookupConstant(Resources resources, String type, String name){
        int result = 0;
        try {
            Class<?> cls = Class.forName(
                    String.format("%s$%s", R.class.getCanonicalName(),type));
            Field f = cls.getField(name);
            result = f.getInt(null);
        } catch (Throwable t){
        }

        return result;
    }

}
