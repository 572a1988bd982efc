package com.letv.shared.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads, writes and calls members that the framework keeps private or hidden. Each lookup starts
 * at the object's own class and walks up through its superclasses, so a field declared by
 * AlertDialog is found from any subclass. A failed lookup or call is printed and yields null.
 */
public class ReflectionUtil {

    private static Field findField(Class<?> type, String name) {
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            try {
                Field field = current.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Method findMethod(Class<?> type, String name, Class<?>[] parameterTypes) {
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            try {
                Method method = current.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /**
     * Returns the value of the named field, or null when the object is null or has no such field.
     */
    public static Object getFieldValue(Object object, String fieldName) {
        if (object == null) {
            return null;
        }
        Field field = findField(object.getClass(), fieldName);
        if (field == null) {
            return null;
        }
        try {
            return field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets the named field. A null object or a missing field leaves everything unchanged.
     */
    public static void setFieldValue(Object object, String fieldName, Object value) {
        if (object == null) {
            return;
        }
        Field field = findField(object.getClass(), fieldName);
        if (field == null) {
            return;
        }
        try {
            field.set(object, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the named method with the given parameter types and arguments (null for none) and
     * returns its result, or null when the method is missing or throws.
     */
    public static Object invokeMethod(Object object, String methodName, Class<?>[] parameterTypes, Object[] args) {
        if (object == null) {
            return null;
        }
        Method method = findMethod(object.getClass(), methodName, parameterTypes);
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(object, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
