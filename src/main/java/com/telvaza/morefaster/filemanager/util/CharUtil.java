package com.telvaza.morefaster.filemanager.util;

/**
 * Case folding for characters outside ASCII, used by the natural name comparison.
 */
public class CharUtil {

    /**
     * Folds a character to one case, so names that differ only in case compare equal. Characters
     * whose lower case form is more than one character keep their plain lower case.
     */
    public static char foldChar(char c) {
        return Character.toLowerCase(Character.toUpperCase(c));
    }
}
