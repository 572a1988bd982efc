/*
 * Holds the string keys for drive-operation, choose and download extras, plus a request code kept
 * as a string.
 */
package com.telvaza.morefaster.filemanager.ledrive.extras;

public class LedriveExtras {
    public static final String KEY_LEDRIVE_OPERATION = "ledriveOperation";
    public static final String KEY_CHOOSE = "ledrive.choose";
    public static final String KEY_IS_LEDRIVE_DOWNLOAD = "isLedriveDownload";
    public static final String REQUEST_CODE_LEDRIVE = "10001";
}
