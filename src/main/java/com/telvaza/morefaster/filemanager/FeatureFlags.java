/*
 * Holds one constant switch set to false, so isEnabled always returns false.
 */
package com.telvaza.morefaster.filemanager;

public class FeatureFlags {
    private static final boolean featureEnabled = false;

    public static boolean isEnabled() {
        return featureEnabled;
    }
}
