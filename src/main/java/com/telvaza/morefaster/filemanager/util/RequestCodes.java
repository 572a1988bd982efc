/*
 * Two int constants, one apart, shared as request codes.
 */
package com.telvaza.morefaster.filemanager.util;

public class RequestCodes {
    public static final int FLAG_FIRST = 131075;
    public static final int FLAG_SECOND = 131076;
}
